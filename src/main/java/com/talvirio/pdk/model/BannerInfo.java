/*
 * Holds one home banner as nineteen String properties, each a private field with a getter and
 * setter of the same spelling. Nothing is computed or checked here: setters store what they
 * receive, getters return it unchanged, and any property never set stays null. Property names
 * follow the field spelling, which mixes snake_case (activity_type, goods_id) with camelCase
 * (themeId, goodsSign), so renaming a field or accessor changes the key that any bean-based
 * mapping reads or writes. Which properties are filled depends on type, so every reader should
 * treat each field as optional.
 */
package com.talvirio.pdk.model;

/**
 * One home banner (/ad). type picks the target (goods detail, theme, web page, mini program ...);
 * color is the background colour behind it, "#f9e276" when the server sends none.
 */
public class BannerInfo {

    private String id;
    private String name;
    /**
     * type is text, so target codes must be matched with string equality, e.g. "4".equals(type); a
     * null type matches no code.
     */
    private String type;
    private String url;
    private String image;
    /**
     * The colour is stored exactly as given and no default is applied in this class, so a missing
     * colour stays null until some caller substitutes one.
     */
    private String color;
    private String activity_type;
    private String activity_url;
    private String activity_id;
    private String source_id;
    private String themeId;
    private String theme_type;
    private String userName;
    private String pagePath;
    private String goods_id;
    private String goodsSign;
    private String zsDuoId;
    private String quanId;
    /**
     * hasCoupon is a String, not a boolean, so an absent value reads as null rather than false,
     * and the caller decides what null means.
     */
    private String hasCoupon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public String getTheme_type() {
        return theme_type;
    }

    public void setTheme_type(String theme_type) {
        this.theme_type = theme_type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPagePath() {
        return pagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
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

    public String getQuanId() {
        return quanId;
    }

    public void setQuanId(String quanId) {
        this.quanId = quanId;
    }

    public String getHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(String hasCoupon) {
        this.hasCoupon = hasCoupon;
    }
}
