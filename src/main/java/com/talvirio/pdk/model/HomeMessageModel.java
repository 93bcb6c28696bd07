/*
 * Holds one entry of text fields (ids, theme data, image and page links, type codes) plus a list
 * of nested GoodsBean items, each carrying its own prices, flags and ids. Both classes only hold
 * data: every value starts as null, each setter stores exactly what it is given, and each getter
 * returns that same reference, so nothing is checked, converted or defaulted here. A caller fills
 * an instance through the setters and reads it back later. GoodsBean is a static nested class, so
 * it can be created without an outer HomeMessageModel.
 */
package com.talvirio.pdk.model;

import java.util.List;

/**
 * 促销数据model
 */
public class HomeMessageModel {

    /**
     * cuxiao_type and taobao_id are declared apart from the other fields but are ordinary text
     * fields, with plain accessors lower in the outer class.
     */
    private String cuxiao_type;
    private String taobao_id;

    /**
     * Accessor names repeat the field names exactly, mixed casing included (message_Id gives
     * getMessage_Id), so renaming a field means renaming its getter and setter too.
     */
    private String message_Id;
    private String themeId;
    private String image_url;
    private String type;
    private String h5_url;
    private String theme_type;

    public String getMessage_Id() {
        return message_Id;
    }

    public void setMessage_Id(String message_Id) {
        this.message_Id = message_Id;
    }

    /**
     * goods is null until setGoods is called, so readers must handle null as well as an empty
     * list; setGoods keeps the caller's list object itself, so later changes to that list show
     * through getGoods.
     */
    private List<GoodsBean> goods;


    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getTheme_type() {
        return theme_type;
    }

    public void setTheme_type(String theme_type) {
        this.theme_type = theme_type;
    }

    public String getCuxiao_type() {
        return cuxiao_type;
    }


    public void setCuxiao_type(String cuxiao_type) {
        this.cuxiao_type = cuxiao_type;
    }

    public String getTaobao_id() {
        return taobao_id;
    }

    public void setTaobao_id(String taobao_id) {
        this.taobao_id = taobao_id;
    }


    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }


    /**
     * One item in goods; like the outer class it stores only text, so prices such as final_price
     * or promotion_price must be parsed before any arithmetic or comparison by value.
     */
    public static class GoodsBean {
        /**
         * hasCoupon is text, not a boolean, and this class fixes no set of allowed values for it.
         */
        private String hasCoupon;

        public String getHasCoupon() {
            return hasCoupon;
        }

        public void setHasCoupon(String hasCoupon) {
            this.hasCoupon = hasCoupon;
        }

        /**
         * Builds a debug string from thirteen of the sixteen fields, leaving out hasCoupon,
         * goodsSign and zsDuoId; a field added later shows up here only if appended by hand. An
         * unset field prints as 'null' inside its quotes, for example final_price='null'.
         */
        @Override
        public String toString() {
            return "GoodsBean{" +
                    "final_price='" + final_price + '\'' +
                    ", goods_id='" + goods_id + '\'' +
                    ", act_promotion_price='" + act_promotion_price + '\'' +
                    ", goods_type='" + goods_type + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    ", pict_url='" + pict_url + '\'' +
                    ", quan_id='" + quan_id + '\'' +
                    ", promotion_price='" + promotion_price + '\'' +
                    ", ding_bu_flag='" + ding_bu_flag + '\'' +
                    ", theme_id='" + theme_id + '\'' +
                    ", theme_type='" + theme_type + '\'' +
                    ", hongbao_flag='" + hongbao_flag + '\'' +
                    ", yong_bu_flag='" + yong_bu_flag + '\'' +
                    '}';
        }

        private String ding_bu_flag;   //顶部标签
        private String theme_id;       //影响活动id
        private String theme_type;     //影响活动类型
        private String hongbao_flag;
        private String yong_bu_flag;

        private String final_price;
        private String goods_id;
        /**
         * goodsSign and zsDuoId have getters and setters like the rest but are not printed by
         * toString.
         */
        private String goodsSign;
        private String zsDuoId;
        private String act_promotion_price;
        private String goods_type;
        private String goods_name;
        private String pict_url;
        private String quan_id;

        public String getFinal_price() {
            return final_price;
        }

        public void setFinal_price(String final_price) {
            this.final_price = final_price;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        /**
         * promotion_price is declared in the middle of the accessors, which Java allows anywhere
         * in a class body; it is still printed by toString.
         */
        private String promotion_price;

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

        public String getAct_promotion_price() {
            return act_promotion_price;
        }

        public void setAct_promotion_price(String act_promotion_price) {
            this.act_promotion_price = act_promotion_price;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public String getQuan_id() {
            return quan_id;
        }

        public void setQuan_id(String quan_id) {
            this.quan_id = quan_id;
        }

        public String getPromotion_price() {
            return promotion_price;
        }

        public void setPromotion_price(String promotion_price) {
            this.promotion_price = promotion_price;
        }

        /**
         * GoodsBean's theme_type is a field separate from the outer class's theme_type, so setting
         * one leaves the other unchanged.
         */
        public String getTheme_type() {
            return theme_type;
        }

        public void setTheme_type(String theme_type) {
            this.theme_type = theme_type;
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

        public String getTheme_id() {
            return theme_id;
        }

        public void setTheme_id(String theme_id) {
            this.theme_id = theme_id;
        }

    }
}
