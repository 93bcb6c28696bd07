/*
 * Holds one page of a list response as plain mutable data. The top-level Circlelist carries paging
 * fields (page, next_flag), relation_id, taobao_auth_url and a list of TuiDataBean entries. Each
 * entry carries its own text fields, one ShowGoodsInfoBean and a list of Circles items. Nothing
 * here validates or converts values: each getter returns the field as last set, and every field
 * starts null except goodsSign and zsDuoId in Circles. All four classes implement Serializable, so
 * an instance graph can be written out whole, provided the lists and theme_id hold serializable
 * objects.
 */
package com.talvirio.pdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that ID, and earlier serialized forms then fail to deserialize with
 * InvalidClassException. The same holds for each nested class.
 */
public class Circlelist implements Serializable {
    /**
     * Every scalar field here is a String, including page and next_flag. A caller that needs a
     * number or a boolean has to parse the text and handle null, which is what each field holds
     * until its setter runs.
     */
    private String relation_id;
    private String page;
    private String taobao_auth_url;
    private String next_flag;
    /**
     * The getter hands back this same List reference, not a copy, so edits made through it change
     * this object. A null list and an empty list are different states that the caller must tell
     * apart.
     */
    private List<TuiDataBean> tui_data;

    public String getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getTaobao_auth_url() {
        return taobao_auth_url;
    }

    public String getNext_flag() {
        return next_flag;
    }

    public void setNext_flag(String next_flag) {
        this.next_flag = next_flag;
    }

    public void setTaobao_auth_url(String taobao_auth_url) {
        this.taobao_auth_url = taobao_auth_url;
    }

    public List<TuiDataBean> getTui_data() {
        return tui_data;
    }

    /**
     * Stores the caller's list as is, so later changes the caller makes to that list show through
     * here. For serialization to work, the list implementation itself must be Serializable.
     */
    public void setTui_data(List<TuiDataBean> tui_data) {
        this.tui_data = tui_data;
    }

    /**
     * Static nested, so it holds no reference to an enclosing Circlelist and can be built, passed
     * around and serialized on its own. One instance stands for one element of tui_data.
     */
    public static class TuiDataBean implements Serializable {
        private String id;

        /**
         * platform_type also exists on Circles and ShowGoodsInfoBean. The three are separate
         * fields, and nothing copies one into another.
         */
        private String platform_type;
        /**
         * open_time and share_times are kept as raw text, and this class enforces no format on
         * them.
         */
        private String open_time;
        private String share_times;
        private String content;
        private String comment_text;
        /**
         * A single ShowGoodsInfoBean held next to the goods_info list. It shares field names with
         * Circles but is a different type, and no code here keeps the two consistent.
         */
        private ShowGoodsInfoBean show_goods_info;


        /**
         * The element type is the nested Circles class below, referenced by its simple name
         * because it is declared inside TuiDataBean.
         */
        private List<Circles> goods_info;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }


        public String getPlatform_type() {
            return platform_type;
        }

        public void setPlatform_type(String platform_type) {
            this.platform_type = platform_type;
        }

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getShare_times() {
            return share_times;
        }

        public void setShare_times(String share_times) {
            this.share_times = share_times;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getComment_text() {
            return comment_text;
        }

        public void setComment_text(String comment_text) {
            this.comment_text = comment_text;
        }

        /**
         * Returns the same ShowGoodsInfoBean instance, so setters called on the result write into
         * this entry.
         */
        public ShowGoodsInfoBean getShow_goods_info() {
            return show_goods_info;
        }

        public void setShow_goods_info(ShowGoodsInfoBean show_goods_info) {
            this.show_goods_info = show_goods_info;
        }

        /**
         * Same reference behavior as getTui_data: the returned list is the stored one and may be
         * null.
         */
        public List<Circles> getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(List<Circles> goods_info) {
            this.goods_info = goods_info;
        }


        /**
         * Static nested inside TuiDataBean, so outside code refers to it as
         * Circlelist.TuiDataBean.Circles. Every field is a String, so prices, counts and flags
         * arrive and leave as text.
         */
        public static class Circles implements Serializable {

            private String show_type;
            private String position_no;
            private String goods_id;
            /**
             * Starts as the empty string rather than null, so getGoodsSign returns "" for an item
             * that was never given one. A setter call with null still puts null back.
             */
            private String goodsSign ="";
            /**
             * Has the same empty-string default as goodsSign. The fields of the same names in
             * ShowGoodsInfoBean default to null instead, so code reading both types needs both
             * checks.
             */
            private String zsDuoId ="";
            private String image_url;
            private String video_url;
            private String video_image_url;
            private String statue;
            /**
             * money, final_price and coupon_discount are all text. Arithmetic on them needs
             * parsing first, and a non-numeric or null value fails at that parse, not here.
             */
            private String money;
            private String goods_name;
            private String platform_type;
            private String goods_thumbnail_url;
            /**
             * hongbao_flag, yong_bu_flag and ding_bu_flag are plain strings, with no allowed
             * values defined or checked here.
             */
            private String hongbao_flag;
            private String yong_bu_flag;
            private String ding_bu_flag;
            private String theme_id;
            private String detail_id;
            private String final_price;
            private String quan_id;
            private String coupon_discount;
            private String sold_quantity;
            private String buy_url;
            private String price;

            /**
             * duo_jian_info pairs with duo_jian_flag below. Both are free text and are set
             * independently.
             */
            private String duo_jian_info;

            private String buy_nums;
            private String store_quanntity;
            private String duo_jian_flag;

            public String getDuo_jian_info() {
                return duo_jian_info;
            }

            public void setDuo_jian_info(String duo_jian_info) {
                this.duo_jian_info = duo_jian_info;
            }

            /**
             * Builds a one-line debug string of most fields in the form name='value', with null
             * printed as 'null'. goodsSign, zsDuoId, sold_quantity, buy_url and price do not
             * appear in it, so logs made from it won't show those values. For example, a fresh
             * item with only goods_id set to 42 yields Circles{show_type='null',
             * position_no='null', goods_id='42', ...}.
             */
            @Override
            public String toString() {
                return "Circles{" +
                        "show_type='" + show_type + '\'' +
                        ", position_no='" + position_no + '\'' +
                        ", goods_id='" + goods_id + '\'' +
                        ", image_url='" + image_url + '\'' +
                        ", video_url='" + video_url + '\'' +
                        ", video_image_url='" + video_image_url + '\'' +
                        ", statue='" + statue + '\'' +
                        ", money='" + money + '\'' +
                        ", goods_name='" + goods_name + '\'' +
                        ", platform_type='" + platform_type + '\'' +
                        ", goods_thumbnail_url='" + goods_thumbnail_url + '\'' +
                        ", hongbao_flag='" + hongbao_flag + '\'' +
                        ", yong_bu_flag='" + yong_bu_flag + '\'' +
                        ", ding_bu_flag='" + ding_bu_flag + '\'' +
                        ", theme_id='" + theme_id + '\'' +
                        ", detail_id='" + detail_id + '\'' +
                        ", final_price='" + final_price + '\'' +
                        ", quan_id='" + quan_id + '\'' +
                        ", coupon_discount='" + coupon_discount + '\'' +
                        ", duojian_jian_info='" + duo_jian_info + '\'' +
                        ", buy_nums='" + buy_nums + '\'' +
                        ", store_quanntity='" + store_quanntity + '\'' +
                        ", duo_jian_flag='" + duo_jian_flag + '\'' +
                        '}';
            }

            public String getCoupon_discount() {
                return coupon_discount;
            }

            public void setCoupon_discount(String coupon_discount) {
                this.coupon_discount = coupon_discount;
            }

            public String getBuy_nums() {
                return buy_nums;
            }

            public void setBuy_nums(String buy_nums) {
                this.buy_nums = buy_nums;
            }

            public String getStore_quanntity() {
                return store_quanntity;
            }

            public void setStore_quanntity(String store_quanntity) {
                this.store_quanntity = store_quanntity;
            }

            public String getDuo_jian_flag() {
                return duo_jian_flag;
            }

            public void setDuo_jian_flag(String duo_jian_flag) {
                this.duo_jian_flag = duo_jian_flag;
            }

            public String getQuan_id() {
                return quan_id;
            }

            public void setQuan_id(String quan_id) {
                this.quan_id = quan_id;
            }

            public String getFinal_price() {
                return final_price;
            }

            public void setFinal_price(String final_price) {
                this.final_price = final_price;
            }

            public String getShow_type() {
                return show_type;
            }

            public void setShow_type(String show_type) {
                this.show_type = show_type;
            }

            public String getPosition_no() {
                return position_no;
            }

            public void setPosition_no(String position_no) {
                this.position_no = position_no;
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

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getVideo_image_url() {
                return video_image_url;
            }

            public void setVideo_image_url(String video_image_url) {
                this.video_image_url = video_image_url;
            }

            public String getTheme_id() {
                return theme_id;
            }

            public void setTheme_id(String theme_id) {
                this.theme_id = theme_id;
            }

            public String getStatue() {
                return statue;
            }

            public void setStatue(String statue) {
                this.statue = statue;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getPlatform_type() {
                return platform_type;
            }

            public void setPlatform_type(String platform_type) {
                this.platform_type = platform_type;
            }

            public String getGoods_thumbnail_url() {
                return goods_thumbnail_url;
            }

            public void setGoods_thumbnail_url(String goods_thumbnail_url) {
                this.goods_thumbnail_url = goods_thumbnail_url;
            }

            public String getHongbao_flag() {
                return hongbao_flag;
            }

            public void setHongbao_flag(String hongbao_flag) {
                this.hongbao_flag = hongbao_flag;
            }

            public String getYong_bu_flag() {
                return yong_bu_flag;
            }

            public void setYong_bu_flag(String yong_bu_flag) {
                this.yong_bu_flag = yong_bu_flag;
            }

            public String getDing_bu_flag() {
                return ding_bu_flag;
            }

            public void setDing_bu_flag(String ding_bu_flag) {
                this.ding_bu_flag = ding_bu_flag;
            }

            public String getDetail_id() {
                return detail_id;
            }

            public void setDetail_id(String detail_id) {
                this.detail_id = detail_id;
            }
        }


        /**
         * Static nested type of the one item stored in show_goods_info, using a subset of the
         * field names in Circles. Unlike Circles, goodsSign and zsDuoId have no initializer and so
         * start null, and theme_id is typed Object rather than String.
         */
        public static class ShowGoodsInfoBean implements Serializable {

            private String goods_id;
            private String goods_name;
            private String final_price;
            private String platform_type;
            private String goods_thumbnail_url;
            private String hongbao_flag;
            private String yong_bu_flag;
            private String goodsSign;
            private String zsDuoId;
            private String ding_bu_flag;
            /**
             * Declared as Object, so whatever value was set comes back untyped and callers must
             * check and cast it. Serializing this bean throws NotSerializableException if theme_id
             * holds an object that isn't Serializable.
             */
            private Object theme_id;
            private String detail_id;
            private String quan_id;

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

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getFinal_price() {
                return final_price;
            }

            public void setFinal_price(String final_price) {
                this.final_price = final_price;
            }

            public String getPlatform_type() {
                return platform_type;
            }

            public void setPlatform_type(String platform_type) {
                this.platform_type = platform_type;
            }

            public String getGoods_thumbnail_url() {
                return goods_thumbnail_url;
            }

            public void setGoods_thumbnail_url(String goods_thumbnail_url) {
                this.goods_thumbnail_url = goods_thumbnail_url;
            }

            public String getHongbao_flag() {
                return hongbao_flag;
            }

            public void setHongbao_flag(String hongbao_flag) {
                this.hongbao_flag = hongbao_flag;
            }

            public String getYong_bu_flag() {
                return yong_bu_flag;
            }

            public void setYong_bu_flag(String yong_bu_flag) {
                this.yong_bu_flag = yong_bu_flag;
            }

            public String getDing_bu_flag() {
                return ding_bu_flag;
            }

            public void setDing_bu_flag(String ding_bu_flag) {
                this.ding_bu_flag = ding_bu_flag;
            }

            /**
             * Returns Object. A cast to String fails with ClassCastException when a non-String was
             * set, so check with instanceof or use String.valueOf.
             */
            public Object getTheme_id() {
                return theme_id;
            }

            public void setTheme_id(Object theme_id) {
                this.theme_id = theme_id;
            }

            public String getDetail_id() {
                return detail_id;
            }

            public void setDetail_id(String detail_id) {
                this.detail_id = detail_id;
            }

            public String getQuan_id() {
                return quan_id;
            }

            public void setQuan_id(String quan_id) {
                this.quan_id = quan_id;
            }
        }
    }


}
