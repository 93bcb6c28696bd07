/*
 * Holds one card entry as thirteen String properties, with plain accessors and a toString that
 * prints every field. Values that look numeric, such as card_id, level, type and money, stay as
 * text, so sorting or comparing them needs parsing first. The block comment at the end of the
 * class gives the meaning of most fields and the codes that type can take.
 */
package com.talvirio.pdk.model;

public class XYCardInfo {

    /**
     * title : 测试标题
     * share_text : 分享文案测试测试测试
     * card_name : 增利融——二月莲
     * money : 20
     * back_type_str :
     * card_id : 54
     * level : 17
     * policy : 测试
     * type : 2
     * url :
     */

    private String image_url;
    private String title;
    private String share_text;
    private String card_name;
    /**
     * Held as text, so 20 in the sample is the string "20". An empty money and a null money are
     * different here, and the display rule noted at the end of the class depends on emptiness, so
     * callers should check for both.
     */
    private String money;
    private String back_type_str;
    private String apply_url;
    private String card_id;
    private String level;
    private String policy;
    private String type;
    private String url;
    /**
     * Stored next to apply_url rather than derived from it. Nothing here encodes apply_url, so
     * both values have to be filled from the source.
     */
    private String encode_apply_url;

    /**
     * Builds one line that lists all thirteen fields in declaration order, each value in single
     * quotes. Concatenating a null prints the text null, so unset fields do not make it throw. A
     * field added to the class must also be added here, or it will be missing from the output.
     */
    @Override
    public String toString() {
        return "XYCardInfo{" +
                "image_url='" + image_url + '\'' +
                ", title='" + title + '\'' +
                ", share_text='" + share_text + '\'' +
                ", card_name='" + card_name + '\'' +
                ", money='" + money + '\'' +
                ", back_type_str='" + back_type_str + '\'' +
                ", apply_url='" + apply_url + '\'' +
                ", card_id='" + card_id + '\'' +
                ", level='" + level + '\'' +
                ", policy='" + policy + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", encode_apply_url='" + encode_apply_url + '\'' +
                '}';
    }

    public String getEncode_apply_url() {
        return encode_apply_url;
    }

    public void setEncode_apply_url(String encode_apply_url) {
        this.encode_apply_url = encode_apply_url;
    }

    public String getBack_type_str() {
        return back_type_str;
    }

    public void setBack_type_str(String back_type_str) {
        this.back_type_str = back_type_str;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShare_text() {
        return share_text;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getApply_url() {
        return apply_url;
    }

    public void setApply_url(String apply_url) {
        this.apply_url = apply_url;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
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


    /*card_id：卡片ID
    image_url：信用卡图片
    apply_url：申请链接
    back_type_str：返现类型文案（默认空，只有返现为空时展示文案）
    level：等级
    policy：优惠政策
    title：标题
    type：类型(0：普卡 1：银卡 2：金卡 3：白金卡 4：钻石卡)
    money：返现额（前端展示时不加元等字样）
    url：分享链接
    encode_apply_url:微信链接直接跳转*/
}
