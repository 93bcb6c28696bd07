package com.talvirio.pdk.activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import com.qq.e.comm.managers.GDTADManager;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.csj.config.TTAdManagerHolder;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.activity.wode.FazhanXXActivityNew;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.dialog.QuanXianDialog;
import com.talvirio.pdk.dialog.WebThemeShareDialog;
import com.talvirio.pdk.dialog.WebViewMiNiDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.ImageSaveUtils;
import com.talvirio.pdk.utils.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ShareGoodsDialog;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils.WXUtils;
import com.talvirio.pdk.view.CustomLoadingDialog;
import com.talvirio.pdk.wxapi.WXEntryActivity;

import io.reactivex.disposables.Disposable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseActivity implements WXEntryActivity.IRefreshWebView {

    private String TAG = "WebActivity";

    private Disposable checkPddAuth;
    private static String isClose = "";
    private String theme_type;
    private WebActivity mContext;
    public static CustomLoadingDialog cPd;
    RelativeLayout rl_title;
    boolean isShowTop = true;

    private class AndroidAndJsInterFace {


        @JavascriptInterface
        public void shareMiniActivity() {
            LwzLogUtil.d(TAG, "shareMiniActivity()");
            WebViewMiNiDialog miniDialog = new WebViewMiNiDialog(mContext, R.style.shareDialog);
            miniDialog.show();

        }

        @JavascriptInterface
        public void shareNewFreegoods() {
            LwzLogUtil.d(TAG, "shareNewFreegoods()");
            cPd = new CustomLoadingDialog(mContext, R.style.CustomDialog);
            createWebViewShareNewDialog(mContext, 2, "", "", "", "", "");
        }

        //        跳转主题商品详情
        @JavascriptInterface
        public void toThemeDetail(String goods_id, String goods_type, String goods_type_prop,
                                  String goodsSign, String zsDuoId) {
            if (OtherUtils.isFastClick()) {
                LwzLogUtil.d(TAG, "toThemeDetail(),多次点击，return");
                return;
            } else {
                LwzLogUtil.d(TAG, "toThemeDetail(),goods_id: " + goods_id + " goods_type: " + goods_type +
                        " goods_type_prop: " + goods_type_prop);
                Intent intent3 = new Intent(mContext, GoodsDetails.class);
                intent3.putExtra("goods_id", goods_id);
                intent3.putExtra("goodsSign", goodsSign);
                intent3.putExtra("zsDuoId", zsDuoId);
                intent3.putExtra("goods_type", goods_type);
                intent3.putExtra("goods_type_prop", goods_type_prop);
                if ("2".equals(theme_type)) {
                    intent3.putExtra("intoType", 3);
                }
                startActivity(intent3);
            }
        }

        /*
        分享主题商品
        */
        @JavascriptInterface
        public void toShareThemeGoods(String goods_id, String goods_type, String goods_type_prop) {
            LwzLogUtil.d(TAG, "toShareThemeGoods(),goods_id: " + goods_id + " goods_type: " + goods_type +
                    " goods_type_prop: " + goods_type_prop);
            WebThemeShareDialog dialog = new WebThemeShareDialog(mContext,
                    R.style.FullHeightDialog, goods_id, goods_type, goods_type_prop);
            dialog.show();
        }

        @JavascriptInterface
        public void toSpreadMini(String taskid) {
            LwzLogUtil.d(TAG, "toSpreadMini(),taskid: " + taskid);
            getRequest1(taskid, "1");
        }

        @JavascriptInterface
        public void shareGeneraTask(String taskid) {
            LwzLogUtil.d(TAG, "shareGeneraTask(),taskid: " + taskid);
            getRequest1(taskid, "2");
        }


        /**
         * 保存图片到本地
         *
         * @param url 图片地址
         */
        @JavascriptInterface
        public void saveToLocal(String url) {
            LwzLogUtil.d(TAG, "saveToLocal(),url: " + url);
            ImageSaveUtils.onSave(url, mContext);
        }

        @JavascriptInterface
        public void copyToBoard(String text) {
            LwzLogUtil.d(TAG, "copyToBoard(),text: " + text);
            OtherUtils.copyToBoard1(text, mContext, "复制成功！");
        }

        @JavascriptInterface//关闭webview
        public void closeWebview(String relation_id, String author_msg) {
            LwzLogUtil.d(TAG, "closeWebview(),relation_id: " + relation_id + "relation_id: " + relation_id);
            TBDetailActivity.first = 1;
            SharedPfUtils.saveStringData(mContext, "relation_id", relation_id);
            ToastUtils.show(author_msg);
            finish();

            if (!TextUtils.isEmpty(relation_id) && !"0".equals(relation_id)) {
                openWeb();
            }
        }

        /*
         *跳转淘宝详情
         */
        @JavascriptInterface
        public void toTaoBaoDetail(String goods_id, String goods_type, String quan_id, String theme_id) {
            if (OtherUtils.isFastClick()) {
                LwzLogUtil.d(TAG, "toTaoBaoDetail(),多次点击，return");
                return;
            } else {
                LwzLogUtil.d(TAG, "toTaoBaoDetail(),goods_id: " + goods_id + "goods_type: " + goods_type + "quan_id: " + quan_id + "theme_id: " + theme_id);
                Intent intent = new Intent(WebActivity.this, TBDetailActivity.class);
                intent.putExtra("goods_id", goods_id);
                intent.putExtra("goods_type", goods_type);
                intent.putExtra("theme_id", theme_id);
                intent.putExtra("quan_id", quan_id);
                intent.putExtra("me", "");
                startActivity(intent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        }

        @JavascriptInterface
        public void toJDdetail(String goods_id, String goods_type, String quan_id, String theme_id) {
            if (OtherUtils.isFastClick()) {
                LwzLogUtil.d(TAG, "toJDdetail(),多次点击，return");
                return;
            } else {
                LwzLogUtil.d(TAG, "toJDdetail(),goods_id: " + goods_id + "goods_type: " + goods_type + "quan_id: " + quan_id + "theme_id: " + theme_id);
                Intent intent = new Intent(WebActivity.this, GoodsDetails.class);
                intent.putExtra("intoType", 3);
                intent.putExtra("goods_id", goods_id);
                intent.putExtra("goods_type", goods_type);
                intent.putExtra("theme_id", theme_id);
                intent.putExtra("quan_id", quan_id);
                intent.putExtra("me", "");
                startActivity(intent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        }

        @JavascriptInterface//wx授权
        public void toWxAuthor() {
            LwzLogUtil.d(TAG, "toWxAuthor()");
            WXEntryActivity.setListener(mContext);
            WXUtils.getInstence().init(mContext, 0);
            WXUtils.getInstence().sendAuthRequest(mContext);
        }

        @JavascriptInterface//关闭webview
        public void closeWebviewNew() {
            LwzLogUtil.d(TAG, "closeWebviewNew()");
            finish();
        }

        @JavascriptInterface
        public void toiousposter() {
            LwzLogUtil.d(TAG, "toiousposter()");
            if (!OtherUtils.isFastClick()) {
                Intent fzintent = new Intent(mContext, FazhanXXActivityNew.class);
                fzintent.putExtra("btType", "3");
                startActivity(fzintent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        }

        @JavascriptInterface//友盟事件统计
        public void iousLoanCount(String eventId) {
            LwzLogUtil.d(TAG, "iousLoanCount(),eventId: " + eventId);
            MobclickAgent.onEvent(BaseApplication.getContext(), eventId);
        }


        @JavascriptInterface
        public void isOutWebview(String state) {
            LwzLogUtil.d(TAG, "isOutWebview(),state: " + state);
            isClose = state;
        }

        /*
         *跳拼多多列表
         */
        @JavascriptInterface
        public void toappPddlist(String intoType) {
            LwzLogUtil.d(TAG, "toappPddlist(),intoType: " + intoType);
            Intent intent = new Intent(WebActivity.this, TbPdd2Activity.class);
            intent.putExtra("intoType", intoType);
            Log.i("eeeeeeee", intoType);
            Log.i("eeeeeeee", intoType);
            Log.i("eeeeeeee", intoType);
            startActivity(intent);
            overridePendingTransition(R.anim.to_right, R.anim.to_left);
        }

        /**
         * js调用 控制顶部导航栏的显隐
         *
         * @param showOrHide "0" 隐藏，其他值显示
         */
        @JavascriptInterface
        public void showOrHideTopBar(final String showOrHide) {
            LwzLogUtil.d(TAG, "showOrHideTopBar(),showOrHide: " + showOrHide);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (rl_title != null) {
                        if (showOrHide.equals("0")) {
                            rl_title.setVisibility(View.GONE);
                            isShowTop = false;
                        } else {
                            rl_title.setVisibility(View.VISIBLE);
                            isShowTop = true;
                        }
                    }
                }
            });
        }

        /**
         * js 调用 分享到微信好友
         */
        @JavascriptInterface
        public void jdsharetowechat(String title, String img_url, String share_content, String share_url) {
            LwzLogUtil.d(TAG, "jdsharetowechat(),title: " + title + " img_url: " + img_url + " share_content: " + share_content + " share_url: " + share_url);
            if (NetJudgeUtils.getNetConnection(getApplicationContext())) {
                if (AndroidUtils.isWeixinAvilible(WebActivity.this.getApplicationContext())) {
                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(img_url)) {
                        ShareGoodsDialog.createDialog(WebActivity.this, 1, title, share_content, img_url, share_url, null);
                    } else {
                        ToastUtils.show(WebActivity.this, "分享失败，京东商品获取失败，请稍后再试！");
                    }
                } else {
                    ToastUtils.show("请安装微信");
                }
            } else {
                ToastUtils.show("网络异常，请检查网络状态");
            }
        }

        @JavascriptInterface
        public void copyToBoardReturnMessage(String mytext, String message) {
            LwzLogUtil.d(TAG, "copyToBoardReturnMessage(),mytext: " + mytext + " message: " + message);
            OtherUtils.copyToBoard1(mytext, WebActivity.this, message);
        }

        /*
        打开淘宝
         */
        @JavascriptInterface
        public void openTaobaoByURL(String taobaoURL) {
            LwzLogUtil.d(TAG, "openTaobaoByURL(),taobaoURL: " + taobaoURL);
            toTBDetail(taobaoURL);
        }

        @JavascriptInterface
        public void applettuishou(String pkgTitle, String Extras) {
            LwzLogUtil.d(TAG, "applettuishou(),pkgTitle: " + pkgTitle + " Extras: " + Extras);

            try {

                Class clazz = Class.forName(pkgTitle);
                Intent intent = new Intent(WebActivity.this, clazz);

                if (Extras != null && !Extras.isEmpty() && !Extras.equals("")) {
                    JSONObject jsonObject = new JSONObject(Extras);
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String keyJSON = jsonObject.getString(key);
                        intent.putExtra(key, keyJSON);
                    }
                }
                startActivity(intent);

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void sharePosM() {
            LwzLogUtil.d(TAG, "sharePosM()");

            createSharePosDialog(WebActivity.this);
        }

        @JavascriptInterface
        public void toPddGoods(String url, String pid, String goods_id) {
            LwzLogUtil.d(TAG, "toPddGoods(),url: " + url + " pid: " + pid + " goods_id: " + goods_id);
            checkPddAuth(url, pid, goods_id);
        }

        @JavascriptInterface
        public void toPddApp(String url) {
            LwzLogUtil.d(TAG, "toPddApp(),url: " + url);
            checkPddAuth(url, null, null);

        }

        /**
         * 判断京东是否安装，如果安装了直接跳京东，否则就跳转H5
         */
        @JavascriptInterface
        public void toJDGoods(String url, String pid, String goods_id) {
            LwzLogUtil.d(TAG, "toJDGoods(),url: " + url + " pid: " + pid + " goods_id: " + goods_id);

            boolean b = AndroidUtils.checkHasInstalledApp(mContext, "com.jingdong.app.mall");
            if (b) {//安装了京东
                ShortUrlHelper.getInstance().toJDPager(WebActivity.this, url);
            } else {
                Intent web_intent = new Intent(WebActivity.this, WebActivity.class);
                web_intent.putExtra("title", "京东");
                web_intent.putExtra("url", url);
                startActivity(web_intent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        }


        @JavascriptInterface
        public void openJDByURL(String jdURL, String posterUrl) {
            LwzLogUtil.d(TAG, "openJDByURL(),jdURL: " + jdURL + " posterUrl: " + posterUrl);
            boolean b = AndroidUtils.checkHasInstalledApp(mContext, "com.jingdong.app.mall");
            if (b) {//安装了京东
                ShortUrlHelper.getInstance().toJDPager(WebActivity.this, jdURL);
            } else {
                Intent web_intent = new Intent(WebActivity.this, WebActivity.class);
                web_intent.putExtra("title", "京东");
                web_intent.putExtra("url", jdURL);
                startActivity(web_intent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        }

        @JavascriptInterface
        public void shareJDByURL(String jdURL, String posterUrl) {
            LwzLogUtil.d(TAG, "shareJDByURL(),jdURL: " + jdURL + " posterUrl: " + posterUrl);
            if (!OtherUtils.isFastClick()) {
                initLoadDialog();
                ThreadPollFactory.getNormalPool().execute(new PictureThread1(jdURL, posterUrl));
            }
        }

        /**
         * 跳转首页
         */
        @JavascriptInterface
        public void toindexpage() {
            LwzLogUtil.d(TAG, "toindexpage()");
            Intent intent = new Intent(WebActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.to_right, R.anim.to_left);
        }

        ///js 调用   生成和分享图片到微信好友/朋友圈
        @JavascriptInterface
        public void shareGiftposter(String qr_url, String red_number, String background_url) {
            LwzLogUtil.d(TAG, "shareGiftposter(),qr_url: " + qr_url + " red_number: " + red_number + " background_url: " + background_url);
            if (NetJudgeUtils.getNetConnection(getApplicationContext())) {
                if (AndroidUtils.isWeixinAvilible(getApplicationContext())) {
                    if (TextUtils.isEmpty(qr_url)) {
                        ToastUtils.show(WebActivity.this, "分享失败,二维码为空！");
                    } else {
                        createPicture(qr_url, red_number, background_url);
                    }
                } else {
                    ToastUtils.show("请安装微信");
                }
            } else {
                ToastUtils.show("网络异常，请检查网络状态");
            }
        }

        /**
         * 首次调用先弹权限说明，同意后初始化广告SDK并播放广告；拒绝后不再处理
         */
        @JavascriptInterface
        public void toCsjVideoPreloading(String trans_id, final String code, final String type) {
            boolean TUISONGTANCHUANG = (boolean) SharedPfUtils.getQuanxianData(WebActivity.this, "tanDengluGuangGaoJu", false);
            if (!TUISONGTANCHUANG) {
                boolean TUISONGTANCHUANG2 = (boolean) SharedPfUtils.getQuanxianData(WebActivity.this, "tanDengluGuangGao", false);
                if (!TUISONGTANCHUANG2) {
                    final QuanXianDialog quanXianDialog = new QuanXianDialog(WebActivity.this, R.style.custom_dialog2, "");
                    quanXianDialog.setContent("为了正常完成推米视频观看任务，我们需要向您申请以下权限：");
                    quanXianDialog.setTipText("设备信息、设备识别码IMEI、应用列表、网络信息、位置信息、设备MAC地址、写入外置存储器");
                    quanXianDialog.show();
                    quanXianDialog.setOnButtonClick(new QuanXianDialog.OnButtonClick() {
                        @Override
                        public void OnOKClick() {
                            SharedPfUtils.saveQuanxianData(WebActivity.this, "tanDengluGuangGao", true);
                            TTAdManagerHolder.init(WebActivity.this);
                            GDTADManager.getInstance().initWith(WebActivity.this, "YOUR_GDT_APP_ID");
                            toPlayAd(trans_id, code, type);
                        }

                        @Override
                        public void OnCanncelClick() {
                            SharedPfUtils.saveQuanxianData(WebActivity.this, "tanDengluGuangGao", true);
                            SharedPfUtils.saveQuanxianData(WebActivity.this, "tanDengluGuangGaoJu", true);
                        }
                    });
                } else {
                    GDTADManager.getInstance().initWith(WebActivity.this, "YOUR_GDT_APP_ID");
                    TTAdManagerHolder.init(WebActivity.this);
                    toPlayAd(trans_id, code, type);
                }
            }
        }

    }

}
