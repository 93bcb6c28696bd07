/*
 * Builds a flat, mutable view object for a goods search dialog from a private-code search
 * response, using the static factory create; apart from create, the class only stores values
 * through plain getters and setters. create unwraps the response's like-search data and copies
 * each string field across. It also converts the goods type string to an int and derives the
 * saved-amount field from the show flag. Callers get null rather than a partial object when either
 * the response or its nested data is absent, so they must check the result before use.
 */
package com.talvirio.pdk.vo;

import android.text.TextUtils;

import com.talvirio.pdk.activity.live.model.PrivateCodeSearchModel;

public class VoGoodsSreachDialogBean {

    private String id;
    /**
     * These empty-string defaults hold only for objects built with new and left unset; create
     * always replaces both through their setters with whatever the search data returns, which may
     * be null.
     */
    private String goodsSign = "";
    private String zsDuoId = "";
    private String goodsIcon;// 商品图片
    /**
     * Stays at 0 when create receives a null or empty type string, because the parse is skipped in
     * that case.
     */
    private int goodsType;// 商品类型
    private String goodsTitle;// 商品标题
    private String juanMoney;// 优惠券金额
    private String money;// 最终价格
    private String zhuanMoney;// 赚多少
    /**
     * When the show flag is anything other than "1", create copies the earned amount here, so this
     * holds the same string as zhuanMoney.
     */
    private String shengMoney;// 省多少（show_flag为1时为0）
    private String is_auth;
    private String buy_url;// 购买链接
    private String taobao_auth_url;// 授权链接
    private String quan_id;// 商品领取券id
    private String goods_type_prop;
    private String goods_detail_type;
    private String app_id;
    private String user_name;
    private String page_path;
    private String pddOfficialBu;// 拼多多官方活动id
    private String pddActUrl;

    /**
     * Returns null when the model or its like-search data is null; otherwise every field is copied
     * as-is, including nulls, so a non-null result can still carry null strings.
     */
    public static VoGoodsSreachDialogBean create(PrivateCodeSearchModel searchModel) {
        if (searchModel == null) {
            return null;
        }
        // Both levels must be present; a response without like-search data gives the same null as
        // no response at all.
        PrivateCodeSearchModel.LikeSearchData searchData = searchModel.getLike_search_data();
        if (searchData == null) {
            return null;
        }

        /** 开始赋值 **/
        String goodsId = searchData.getGoods_id();// 商品id
        String goodsSign = searchData.getGoodsSign();
        String zsDuoId = searchData.getZsDuoId();
        String goodsIcon = searchData.getGoods_image();// 商品图片
        String goodsName = searchData.getGoods_name();// 商品标题
        String goodsType = searchData.getGoods_type();// 商品类型
        String juanMoney = searchData.getGoods_coupon_discount();// 优惠券金额
        String money = searchData.getGoods_final_price();// 最终价格
        String earnMoney = searchData.getGoods_zuan();// 赚多少
        String showSaveMoneyFlag = searchData.getShow_flag();// 为1时省多少为0
        String is_auth = searchData.getIs_auth();
        String buy_url = searchData.getBuy_url();// 购买链接
        String taobao_auth_url = searchData.getTaobao_auth_url();// 授权链接

        String quan_id = searchData.getQuan_id();// 商品领取券id
        String goods_type_prop = searchData.getGoods_type_prop();
        String goods_detail_type = searchData.getGoods_detail_type();
        String app_id = searchData.getApp_id();
        String user_name = searchData.getUser_name();
        String page_path = searchData.getPage_path();
        String pddOfficialBu = searchData.getPddOfficialBu();// 拼多多官方活动id
        String pddActUrl = searchData.getPddActUrl();
        // The object is created only after all values are read, and each value is assigned without
        // trimming or validation.
        VoGoodsSreachDialogBean voGoodsSreachDialogBean = new VoGoodsSreachDialogBean();
        voGoodsSreachDialogBean.setId(goodsId);
        voGoodsSreachDialogBean.setGoodsSign(goodsSign);
        voGoodsSreachDialogBean.setZsDuoId(zsDuoId);
        voGoodsSreachDialogBean.setGoodsIcon(goodsIcon);
        voGoodsSreachDialogBean.setGoodsTitle(goodsName);
        // Parsing is skipped for null or empty input, leaving goodsType at 0; for example "3"
        // becomes 3, while a non-numeric string such as "a" makes Integer.parseInt throw
        // NumberFormatException out of create.
        if (!TextUtils.isEmpty(goodsType)) {
            voGoodsSreachDialogBean.setGoodsType(Integer.parseInt(goodsType));
        }

        voGoodsSreachDialogBean.setJuanMoney(juanMoney);
        voGoodsSreachDialogBean.setMoney(money);
        voGoodsSreachDialogBean.setZhuanMoney(earnMoney);
        // Only the exact string "1" selects the zero saved amount: a show flag of "1" gives
        // shengMoney "0", while null, "" or "0" with an earned amount of "2.50" gives shengMoney
        // "2.50".
        if (!TextUtils.isEmpty(showSaveMoneyFlag) && TextUtils.equals("1", showSaveMoneyFlag)) {
            voGoodsSreachDialogBean.setShengMoney("0");
        } else {
            voGoodsSreachDialogBean.setShengMoney(earnMoney);
        }

        voGoodsSreachDialogBean.setIs_auth(is_auth);
        voGoodsSreachDialogBean.setBuy_url(buy_url);
        voGoodsSreachDialogBean.setTaobao_auth_url(taobao_auth_url);
        voGoodsSreachDialogBean.setQuan_id(quan_id);
        voGoodsSreachDialogBean.setGoods_type_prop(goods_type_prop);
        voGoodsSreachDialogBean.setGoods_detail_type(goods_detail_type);
        voGoodsSreachDialogBean.setApp_id(app_id);
        voGoodsSreachDialogBean.setUser_name(user_name);
        voGoodsSreachDialogBean.setPage_path(page_path);
        voGoodsSreachDialogBean.setPddOfficialBu(pddOfficialBu);
        voGoodsSreachDialogBean.setPddActUrl(pddActUrl);
        return voGoodsSreachDialogBean;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsSign() {
        return goodsSign;
    }

    public void setGoodsSign(String goodsSign) {
        this.goodsSign = goodsSign;
    }

    public String getZsDuoId() {
        return zsDuoId;
    }

    public void setZsDuoId(String zsDuoId) {
        this.zsDuoId = zsDuoId;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public void setGoodsIcon(String goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    /**
     * Returns 0 both for a parsed "0" and when create saw no type string, so the two cases cannot
     * be told apart here.
     */
    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getJuanMoney() {
        return juanMoney;
    }

    public void setJuanMoney(String juanMoney) {
        this.juanMoney = juanMoney;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getZhuanMoney() {
        return zhuanMoney;
    }

    public void setZhuanMoney(String zhuanMoney) {
        this.zhuanMoney = zhuanMoney;
    }

    public String getShengMoney() {
        return shengMoney;
    }

    public void setShengMoney(String shengMoney) {
        this.shengMoney = shengMoney;
    }

    public String getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(String is_auth) {
        this.is_auth = is_auth;
    }

    public String getBuy_url() {
        return buy_url;
    }

    public void setBuy_url(String buy_url) {
        this.buy_url = buy_url;
    }

    public String getTaobao_auth_url() {
        return taobao_auth_url;
    }

    public void setTaobao_auth_url(String taobao_auth_url) {
        this.taobao_auth_url = taobao_auth_url;
    }

    public String getQuan_id() {
        return quan_id;
    }

    public void setQuan_id(String quan_id) {
        this.quan_id = quan_id;
    }

    public String getGoods_type_prop() {
        return goods_type_prop;
    }

    public void setGoods_type_prop(String goods_type_prop) {
        this.goods_type_prop = goods_type_prop;
    }

    public String getGoods_detail_type() {
        return goods_detail_type;
    }

    public void setGoods_detail_type(String goods_detail_type) {
        this.goods_detail_type = goods_detail_type;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPage_path() {
        return page_path;
    }

    public void setPage_path(String page_path) {
        this.page_path = page_path;
    }

    public String getPddOfficialBu() {
        return pddOfficialBu;
    }

    public void setPddOfficialBu(String pddOfficialBu) {
        this.pddOfficialBu = pddOfficialBu;
    }

    public String getPddActUrl() {
        return pddActUrl;
    }

    public void setPddActUrl(String pddActUrl) {
        this.pddActUrl = pddActUrl;
    }
}
