/*
 * Single entry point for the app's server calls. Each request method builds a new ParamsManager,
 * which preloads the shared device and login fields. The method then adds its own fields, signs
 * the map with toSign, and posts it through EasyHttp to a relative path. The result goes to a
 * CommonCallback whose type parameter decides how the response is parsed. Every method returns the
 * request's Disposable so the caller can cancel it, and the class keeps no request state of its
 * own. download is the exception: it takes a progress callback and sends no signed fields.
 */
package com.talvirio.commonlib.http;

import android.text.TextUtils;

import com.talvirio.commonlib.bean.BrandBean;
import com.talvirio.commonlib.bean.CategoryBrandsBean;
import com.talvirio.commonlib.bean.CheckCuXiaoBean;
import com.talvirio.commonlib.bean.CheckIndexJGBean;
import com.talvirio.commonlib.bean.ConvestUrlBean;
import com.talvirio.commonlib.bean.GoodsShareConfigBean;
import com.talvirio.commonlib.bean.MianDanShareBean;
import com.talvirio.commonlib.bean.SearchPlatformBean;
import com.talvirio.commonlib.bean.SearchqwbtBean;
import com.talvirio.commonlib.bean.SuperValue;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.request.DownloadRequest;
import com.zhouyou.http.request.PostRequest;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class DataManager {

    private static DataManager instance = null;
    private String TAG = DataManager.class.getSimpleName();

    private DataManager() {
    }

    /**
     * Creates the one instance on first use; the second null check inside the lock stops two
     * threads that both passed the first check from each creating one.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }


    /**
     * 判断是否授权 pdd
     */
    public Disposable checkPddAuth(CommonCallback<String> commonCallback) {
        // Only the default fields and the sign are sent; the callback receives the raw response as
        // a String.
        Map<String, String> paramsMap = new ParamsManager().toSign();
        return EasyHttp.post("pdd/is_auth")
                .params(paramsMap)
                .customExecute(commonCallback);
    }



    /**
     * 公共配置
     */
    public Disposable indexcontent(CommonCallback<String> commonCallback) {
        // No extra fields; like checkPddAuth, it gives the body to the callback as a String.
        Map<String, String> paramsMap = new ParamsManager().toSign();
        return EasyHttp.post("indexcontent")
                .params(paramsMap)
                .customExecute(commonCallback);
    }

    /**
     * 检测是否开起促销
     */
    public Disposable checkCuXiao(String id, CommonCallback<CheckCuXiaoBean> callback) {
        // The promotion id is sent as "cuxiao_id"; it is added before toSign so it is in the map
        // that createSign receives.
        Map<String, String> map = new ParamsManager()
                .params("cuxiao_id", id)
                .toSign();
        return EasyHttp.post("checkCuXiao")
                .params(map)
                .customExecute(callback);
    }

    /**
     * 检测是否开起促销
     */
    public Disposable checkCuXiaoString(String id, CommonCallback<String> callback) {
        // Same endpoint and fields as checkCuXiao; only the callback type differs, so the caller
        // gets the unparsed String instead of a CheckCuXiaoBean.
        Map<String, String> map = new ParamsManager()
                .params("cuxiao_id", id)
                .toSign();
        return EasyHttp.post("checkCuXiao")
                .params(map)
                .customExecute(callback);
    }

    /**
     * 首页价格
     */
    public Disposable indexJG(CommonCallback<String> callback) {
        Map<String, String> map = new ParamsManager()
                .toSign();
        return EasyHttp.post("indexJG")
                .params(map)
                .customExecute(callback);
    }

    /**
     * 检测价格
     */
    public Disposable check_indexJG(String id, CommonCallback<CheckIndexJGBean> callback) {
        // The id is sent under the plain key "id"; check_indexJGString below posts the identical
        // request but leaves parsing to the caller.
        Map<String, String> map = new ParamsManager()
                .params("id", id)
                .toSign();
        return EasyHttp.post("check_indexJG")
                .params(map)
                .customExecute(callback);
    }

    /**
     * 检测价格 返回字符串
     */
    public Disposable check_indexJGString(String id, CommonCallback<String> callback) {
        Map<String, String> map = new ParamsManager()
                .params("id", id)
                .toSign();
        return EasyHttp.post("check_indexJG")
                .params(map)
                .customExecute(callback);
    }

    public Disposable goodsShareConfig(String back, CommonCallback<GoodsShareConfigBean> callback) {
        // The caller's value is sent under "type", the same key that updateShareCheckConfig and
        // goodsShareShowDownload use.
        Map<String, String> map = new ParamsManager()
                .params("type", back)
                .toSign();
        return EasyHttp.post("goodsShareConfig")
                .params(map)
                .customExecute(callback);
    }

    //保存 模板ID
    public Disposable updateShareTemplate(String id, CommonCallback<String> callback) {
        // The template id is sent under the key "template", not "id".
        Map<String, String> map = new ParamsManager()
                .params("template", id).toSign();
        return EasyHttp.post("updateShareTemplate")
                .params(map)
                .customExecute(callback);
    }

    //保存显示设置
    public Disposable updateShareCheckConfig(String type, String yongjinSwitch, String goumaiSwitch
            , String download_url, String show_code, String tao_code
            , CommonCallback<String> callback) {
        // Argument names do not match the keys: yongjinSwitch is sent as show_commission and
        // goumaiSwitch as buy_url, while the other four keep their own names. All six values are
        // put into the map as given.
        Map<String, String> map = new ParamsManager()
                .params("type", type)
                .params("show_commission", yongjinSwitch)
                .params("buy_url", goumaiSwitch)
                .params("download_url", download_url)
                .params("show_code", show_code)
                .params("tao_code", tao_code)
                .toSign();
        return EasyHttp.post("updateShareCheckConfig")
                .params(map)
                .customExecute(callback);
    }

    /**
     * 我的个人信息
     */
    public Disposable myinfo(String back, CommonCallback<String> callback) {
        // A value passed here replaces the "code" that ParamsManager preloaded from preferences,
        // because params overwrites an existing key.
        Map<String, String> map = new ParamsManager()
                .params("code", back).toSign();
        return EasyHttp.post("myinfo")
                .params(map)
                .customExecute(callback);
    }

    /**
     * @param last_btn_type 最后一次点击的类型
     */
    public Disposable goodsShareShowDownload(String last_btn_type, CommonCallback<String> callback) {
        Map<String, String> map = new ParamsManager()
                .params("type", last_btn_type).toSign();
        return EasyHttp.post("goodsShareShowDownload")
                .params(map)
                .customExecute(callback);
    }

    /**
     * 免单分享数据
     */
    public Disposable getMianDanShareData(CommonCallback<MianDanShareBean> callback) {
        Map<String, String> map = new ParamsManager()
                .toSign();
        // Posted under the share/ path, with the body parsed into MianDanShareBean.
        return EasyHttp.post("share/newduoke_examation")
                .params(map)
                .customExecute(callback);
    }

    public Disposable whetherToUntie(String back, CommonCallback<String> request) {
        // Overrides "code" the same way myinfo does; this call and cancelTaobaoAuth send identical
        // fields and differ only in endpoint.
        Map<String, String> map = new ParamsManager()
                .params("code", back)
                .toSign();
        return EasyHttp.post("canOrNotCancelTaobaoAuth")
                .params(map)
                .customExecute(request);
    }

    //取消淘宝授权
    public Disposable cancelTaobaoAuth(String back, CommonCallback<String> request) {
        Map<String, String> map = new ParamsManager()
                .params("code", back)
                .toSign();
        return EasyHttp.post("cancelTaobaoAuth")
                .params(map)
                .customExecute(request);
    }

    //一键登录
    public Disposable oneLogin(String loginToken, String jgy, CommonCallback<String> request) {
        // The login token is sent as "token" and jgy as "gyuid"; checkMobile posts the same two
        // fields to oneClick/checkMobile.
        Map<String, String> map = new ParamsManager()
                .params("token", loginToken)
                .params("gyuid", jgy)
                .toSign();
        return EasyHttp.post("oneClick/login")
                .params(map)
                .customExecute(request);
    }

    //一键登录校验手机号
    public Disposable checkMobile(String loginToken, String jgy, CommonCallback<String> request) {
        Map<String, String> map = new ParamsManager()
                .params("token", loginToken)
                .params("gyuid", jgy)
                .toSign();
        return EasyHttp.post("oneClick/checkMobile")
                .params(map)
                .customExecute(request);
    }

    //一键登录绑定手机号
    public Disposable oldbindMobile(String unionID, String loginToken, String jgy,
                                    CommonCallback<String> request) {
        // Adds union_id to the same token and gyuid pair that oneLogin and checkMobile send.
        Map<String, String> map = new ParamsManager()
                .params("union_id", unionID)
                .params("token", loginToken)
                .params("gyuid", jgy)
                .toSign();
        return EasyHttp.post("oneClick/bindMobile  ")
                .params(map)
                .customExecute(request);
    }

    /**
     * 团队专属会员卡
     */
    public Disposable teamCardInfo(String backCode, CommonCallback<String> callback) {
        // backCode overrides the preloaded "code" field, as in myinfo.
        Map<String, String> map = new ParamsManager()
                .params("code", backCode)
                .toSign();
        return EasyHttp.post("teamCardInfo")
                .params(map)
                .customExecute(callback);
    }

    public Disposable Temp(CommonCallback<String> callback) {
        Map<String, String> map = new ParamsManager()
                .toSign();
        return EasyHttp.post("teamCardInfo")
                .params(map)
                .customExecute(callback);
    }

    //首页的banner
    public Disposable banner(CommonCallback<String> callback) {
        Map<String, String> map = new ParamsManager()
                .toSign();
        // banner, popWin and memberPopWin all send only the default fields and differ only in the
        // mine/ path they post to.
        return EasyHttp.post("mine/adverts")
                .params(map)
                .customExecute(callback);
    }

    //首页的弹窗
    public Disposable popWin(CommonCallback<String> callback) {
        Map<String, String> map = new ParamsManager()
                .toSign();
        return EasyHttp.post("mine/popWin")
                .params(map)
                .customExecute(callback);
    }

    //校验邀请码
    public Disposable check_yao(String people, CommonCallback<String> callback) {
        // The code to check is sent under "yao_code".
        Map<String, String> map = new ParamsManager()
                .params("yao_code", people)
                .toSign();
        return EasyHttp.post("check_yao")
                .params(map)
                .customExecute(callback);
    }

    //提高赚佣金的弹窗
    public Disposable memberPopWin(CommonCallback<String> callback) {
        Map<String, String> map = new ParamsManager()
                .toSign();
        return EasyHttp.post("mine/member/popWin")
                .params(map)
                .customExecute(callback);
    }


    /**
     * 品牌商品分类的接口
     */
    public Disposable category(CommonCallback<List<SuperValue>> callback) {
        // The List type parameter on the callback decides that the response is read as a list of
        // SuperValue, not a single object.
        Map<String, String> map = new ParamsManager()
                .toSign();
        return EasyHttp.post("super/brand/category")
                .params(map)
                .customExecute(callback);
    }

    public Disposable superNav(CommonCallback<String> callback) {
        // superNav and superNavHistory take no extra fields and return raw Strings.
        Map<String, String> map = new ParamsManager()
                .toSign();
        return EasyHttp.post("super/nav")
                .params(map)
                .customExecute(callback);
    }


    public Disposable superNavHistory(CommonCallback<String> callback) {
        Map<String, String> map = new ParamsManager()
                .toSign();
        return EasyHttp.post("super/nav/history")
                .params(map)
                .customExecute(callback);
    }

    public Disposable superNavSearch(int pageNo, String searchContent, CommonCallback<String> callback) {
        // Ints become decimal text before signing, so pageNo 2 is sent as "2"; the search text
        // goes under "keyWord".
        Map<String, String> map = new ParamsManager()
                .params("pageNo", String.valueOf(pageNo))
                .params("keyWord", searchContent)
                .toSign();
        return EasyHttp.post("super/nav/search")
                .params(map)
                .customExecute(callback);
    }


    //品牌分类的 品牌的链接
    public Disposable categoryBrands(int page, int cId,
                                     CommonCallback<List<CategoryBrandsBean.DataBean>> callback) {
        // cId is sent as "categoryId" and page as "page", both as decimal strings.
        Map<String, String> map = new ParamsManager()
                .params("categoryId", String.valueOf(cId))
                .params("page", String.valueOf(page))
                .toSign();
        return EasyHttp.post("super/brand/categoryBrands")
                .params(map)
                .customExecute(callback);
    }

    //品牌 的商品链接
    public Disposable brandGoods(int page, int bId, int order,
                                 CommonCallback<List<BrandBean.DataBean>> callback) {
        // Three ints become strings under brandId, page and order; for example bId 7, page 1 and
        // order 0 are sent as "7", "1" and "0".
        Map<String, String> map = new ParamsManager()
                .params("brandId", String.valueOf(bId))
                .params("page", String.valueOf(page))
                .params("order", String.valueOf(order))
                .toSign();
        return EasyHttp.post("super/brand/brandGoods")
                .params(map)
                .customExecute(callback);
    }

    //超级导航的点击
    public Disposable superNavClick(String groupId, String entranceId, CommonCallback<String> callback) {
        // Both ids are passed through unchanged as strings.
        Map<String, String> map = new ParamsManager()
                .params("groupId", groupId)
                .params("entranceId", entranceId)
                .toSign();
        return EasyHttp.post("super/nav/click")
                .params(map)
                .customExecute(callback);
    }

    public Disposable convertUrl(String brandId, CommonCallback<ConvestUrlBean> callback) {
        // The argument is named brandId but is sent under "brandUserId".
        Map<String, String> map = new ParamsManager()
                .params("brandUserId", brandId)
                .toSign();
        return EasyHttp.post("super/brand/convertUrl")
                .params(map)
                .customExecute(callback);
    }

    /**
     * 自营商品，获取分享商品的original_id
     */
    public Disposable getSelfShopShareOriginalId(CommonCallback<String> callback) {
        // Sends only the default fields; the id comes back as an unparsed String.
        Map<String, String> map = new ParamsManager()
                .toSign();
        return EasyHttp.post("getSelfShopShareOriginalId")
                .params(map)
                .customExecute(callback);
    }

    /**
     * 退货
     */
    public Disposable refundOrder(String order_id, CommonCallback<String> callback) {
        // order_id is the only added field; modifyOrderAddress below sends it together with
        // address_id to a different mall/ path.
        Map<String, String> map = new ParamsManager()
                .params("order_id", order_id)
                .toSign();
        return EasyHttp.post("mall/refundOrder")
                .params(map)
                .customExecute(callback);
    }

    public Disposable modifyOrderAddress(String order_id, String address_id, CommonCallback<String> callback) {
        Map<String, String> map = new ParamsManager()
                .params("order_id", order_id)
                .params("address_id", address_id)
                .toSign();
        // Both ids are strings and are sent under their own names.
        return EasyHttp.post("mall/modifyOrderAddress")
                .params(map)
                .customExecute(callback);
    }

    //使用第三方下载
    public Disposable download(String api, String savePath, String saveName
            , DownloadProgressCallBack pcb) {
        // Unlike the other methods, this builds no ParamsManager, so nothing is signed and no
        // default fields are attached; api is handed straight to EasyHttp.downLoad.
        DownloadRequest request = EasyHttp.downLoad(api);
        // A null or empty path or name is skipped, which leaves EasyHttp's own defaults in place.
        if (!TextUtils.isEmpty(savePath)) {
            request.savePath(savePath);
        }
        if (!TextUtils.isEmpty(saveName)) {
            request.saveName(saveName);
        }
        // Disposing the returned Disposable cancels the download.
        return request.execute(pcb);//返回当前下载的Disposable
    }

    public Disposable searchcpsorder(CommonCallback<SearchPlatformBean> callback) {
        // searchcpsorder and searchqwbt send only the default fields and differ in endpoint and in
        // the bean the response is parsed into.
        Map<String, String> map = new ParamsManager()
                .toSign();
        return EasyHttp.post("searchcpsorder")
                .params(map)
                .customExecute(callback);
    }

    public Disposable searchqwbt(CommonCallback<SearchqwbtBean> callback) {
        Map<String, String> map = new ParamsManager()
                .toSign();
        return EasyHttp.post("searchqwbt")
                .params(map)
                .customExecute(callback);
    }
}
