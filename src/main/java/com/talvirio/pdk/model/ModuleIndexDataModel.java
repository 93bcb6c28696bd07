/*
 * Groups the five home page modules into one object. Each module is a nested static class that
 * holds one or two lists of entries or, for the subsidy banner, a single image and url. The
 * top-level class only stores and returns the module objects; nothing is parsed, merged or
 * validated, and every field starts null. A reader therefore walks from a module to its list to an
 * entry, checking for null at each step, and interprets string codes such as type itself.
 */
package com.talvirio.pdk.model;

import java.util.List;

/**
 * Contents of the home page modules (/indexcontent): hot events (act), promotions (cuxiao), hot
 * goods (bao), goods combinations (goods_compose) and the Pinduoduo subsidy banner (pdd_qwbt_act).
 */
public class ModuleIndexDataModel {

    /**
     * Each module is an independent object; any of the five can be null while the others are
     * filled, so the page checks each one before reading it.
     */
    private ActBean act;
    private CuxiaoBean cuxiao;
    private BaoBean bao;
    private GoodsComposeBean goods_compose;
    private PddQwbtActBean pdd_qwbt_act;

    /**
     * Getters here return the stored reference, so a caller changing a module's list changes this
     * model too.
     */
    public ActBean getAct() {
        return act;
    }

    /**
     * Setters store the object as given; passing null removes the module from this model.
     */
    public void setAct(ActBean act) {
        this.act = act;
    }

    public CuxiaoBean getCuxiao() {
        return cuxiao;
    }

    public void setCuxiao(CuxiaoBean cuxiao) {
        this.cuxiao = cuxiao;
    }

    public BaoBean getBao() {
        return bao;
    }

    public void setBao(BaoBean bao) {
        this.bao = bao;
    }

    public GoodsComposeBean getGoods_compose() {
        return goods_compose;
    }

    public void setGoods_compose(GoodsComposeBean goods_compose) {
        this.goods_compose = goods_compose;
    }

    public PddQwbtActBean getPdd_qwbt_act() {
        return pdd_qwbt_act;
    }

    public void setPdd_qwbt_act(PddQwbtActBean pdd_qwbt_act) {
        this.pdd_qwbt_act = pdd_qwbt_act;
    }

    /**
     * Hot events module.
     */
    public static class ActBean {

        /**
         * Null when never set, which differs from an empty list; iterate only after a null check.
         */
        private List<ListBeanXX> list;

        public List<ListBeanXX> getList() {
            return list;
        }

        public void setList(List<ListBeanXX> list) {
            this.list = list;
        }

        /**
         * One hot event: type "4" opens the own mall, "5" the Pinduoduo live list, else url opens a
         * web page.
         */
        public static class ListBeanXX {

            /**
             * Nothing here requires url or image, so an entry of any type can come with either
             * missing; the reader decides what a null means.
             */
            private String image;
            private String type;
            private String url;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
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
        }
    }

    /**
     * Promotion module: its banners and its entries.
     */
    public static class CuxiaoBean {

        /**
         * banner_list and list are filled independently; one can be null or empty while the other
         * has entries.
         */
        private List<BannerBean> banner_list;
        private List<ListBeanX> list;

        public List<BannerBean> getBanner_list() {
            return banner_list;
        }

        public void setBanner_list(List<BannerBean> banner_list) {
            this.banner_list = banner_list;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * One promotion banner with the colour behind it.
         */
        public static class BannerBean {

            /**
             * background_color is kept as the raw string; turning it into a colour, and handling a
             * malformed or null value, is left to the reader.
             */
            private String image;
            private String background_color;
            /**
             * The same key cuxiao_id also sits on each ListBeanX; nothing here checks that a
             * banner's value matches any entry's.
             */
            private String cuxiao_id;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getBackground_color() {
                return background_color;
            }

            public void setBackground_color(String background_color) {
                this.background_color = background_color;
            }

            public String getCuxiao_id() {
                return cuxiao_id;
            }

            public void setCuxiao_id(String cuxiao_id) {
                this.cuxiao_id = cuxiao_id;
            }
        }

        /**
         * One promotion entry.
         */
        public static class ListBeanX {

            /**
             * An entry carries its own id alongside cuxiao_id, so two entries can share a
             * cuxiao_id while keeping distinct ids; no uniqueness is enforced here.
             */
            private String id;
            private String image;
            /**
             * type and url are plain text with no link between them; an entry can have a type and
             * no url, or the reverse.
             */
            private String type;
            private String url;
            private String cuxiao_id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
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

            public String getCuxiao_id() {
                return cuxiao_id;
            }

            public void setCuxiao_id(String cuxiao_id) {
                this.cuxiao_id = cuxiao_id;
            }
        }
    }

    /**
     * Hot goods module.
     */
    public static class BaoBean {

        /**
         * Same contract as the other module lists: returned by reference and null until set.
         */
        private List<ListBeanXXX> list;

        public List<ListBeanXXX> getList() {
            return list;
        }

        public void setList(List<ListBeanXXX> list) {
            this.list = list;
        }

        /**
         * One hot goods, with the keys of GoodsInfo the section shows.
         */
        public static class ListBeanXXX {

            /**
             * goods_id, goodsSign and zsDuoId mix snake and camel case. The accessor names keep
             * each spelling, so renaming one changes the property name a bean-based mapper uses,
             * and that key would stop being read.
             */
            private String goods_id;
            private String goodsSign;
            private String zsDuoId;
            private String goods_name;
            private String goods_thumbnail_url;
            /**
             * goods_plat and view_flag are codes held as text; compare them as strings, since "2"
             * and "02" differ.
             */
            private String goods_plat;
            private String view_flag;
            /**
             * The three prices are strings, so any sum or comparison needs parsing first. "12.5"
             * and "12.50" are the same amount but unequal strings, and a null or non-numeric value
             * fails only when a reader parses it.
             */
            private String final_price;
            private String promotion_price;
            private String act_promotion_price;
            /**
             * coupon_discount is text like the prices; using it in arithmetic needs it parsed
             * first, and Double.parseDouble throws on null or an empty string.
             */
            private String coupon_discount;
            /**
             * hasCoupon is a String, not a boolean, so a reader tests it against a code rather
             * than as true or false.
             */
            private String hasCoupon;
            private String quan_id;
            /**
             * Coupon times are kept as given; the String type implies no format, so any comparison
             * or display formatting is left to the reader.
             */
            private String coupon_start_time;
            private String coupon_end_time;
            /**
             * Quantities are text as well: working out how many coupons are gone, say total "100"
             * minus remain "30" giving 70, needs both parsed. sold_quantity is likewise never a
             * number here.
             */
            private String coupon_total_quantity;
            private String coupon_remain_quantity;
            private String sold_quantity;
            /**
             * theme_id and good_url are independent strings; nothing here makes one required when
             * the other is absent.
             */
            private String theme_id;
            private String good_url;
            /**
             * duo_jian_info is held whole as a String; any structure inside it is not parsed by
             * this class.
             */
            private String duo_jian_info;
            /**
             * bu_type, yong_bu_flag and hongbao_flag are further string codes with no default, so
             * an absent key reads as null, not as an off value.
             */
            private String bu_type;
            private String yong_bu_flag;
            private String hongbao_flag;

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

            public String getGoods_thumbnail_url() {
                return goods_thumbnail_url;
            }

            public void setGoods_thumbnail_url(String goods_thumbnail_url) {
                this.goods_thumbnail_url = goods_thumbnail_url;
            }

            public String getGoods_plat() {
                return goods_plat;
            }

            public void setGoods_plat(String goods_plat) {
                this.goods_plat = goods_plat;
            }

            public String getView_flag() {
                return view_flag;
            }

            public void setView_flag(String view_flag) {
                this.view_flag = view_flag;
            }

            public String getFinal_price() {
                return final_price;
            }

            public void setFinal_price(String final_price) {
                this.final_price = final_price;
            }

            public String getPromotion_price() {
                return promotion_price;
            }

            public void setPromotion_price(String promotion_price) {
                this.promotion_price = promotion_price;
            }

            public String getAct_promotion_price() {
                return act_promotion_price;
            }

            public void setAct_promotion_price(String act_promotion_price) {
                this.act_promotion_price = act_promotion_price;
            }

            public String getCoupon_discount() {
                return coupon_discount;
            }

            public void setCoupon_discount(String coupon_discount) {
                this.coupon_discount = coupon_discount;
            }

            public String getHasCoupon() {
                return hasCoupon;
            }

            public void setHasCoupon(String hasCoupon) {
                this.hasCoupon = hasCoupon;
            }

            public String getQuan_id() {
                return quan_id;
            }

            public void setQuan_id(String quan_id) {
                this.quan_id = quan_id;
            }

            public String getCoupon_start_time() {
                return coupon_start_time;
            }

            public void setCoupon_start_time(String coupon_start_time) {
                this.coupon_start_time = coupon_start_time;
            }

            public String getCoupon_end_time() {
                return coupon_end_time;
            }

            public void setCoupon_end_time(String coupon_end_time) {
                this.coupon_end_time = coupon_end_time;
            }

            public String getCoupon_total_quantity() {
                return coupon_total_quantity;
            }

            public void setCoupon_total_quantity(String coupon_total_quantity) {
                this.coupon_total_quantity = coupon_total_quantity;
            }

            public String getCoupon_remain_quantity() {
                return coupon_remain_quantity;
            }

            public void setCoupon_remain_quantity(String coupon_remain_quantity) {
                this.coupon_remain_quantity = coupon_remain_quantity;
            }

            public String getSold_quantity() {
                return sold_quantity;
            }

            public void setSold_quantity(String sold_quantity) {
                this.sold_quantity = sold_quantity;
            }

            public String getTheme_id() {
                return theme_id;
            }

            public void setTheme_id(String theme_id) {
                this.theme_id = theme_id;
            }

            public String getGood_url() {
                return good_url;
            }

            public void setGood_url(String good_url) {
                this.good_url = good_url;
            }

            public String getDuo_jian_info() {
                return duo_jian_info;
            }

            public void setDuo_jian_info(String duo_jian_info) {
                this.duo_jian_info = duo_jian_info;
            }

            public String getBu_type() {
                return bu_type;
            }

            public void setBu_type(String bu_type) {
                this.bu_type = bu_type;
            }

            public String getYong_bu_flag() {
                return yong_bu_flag;
            }

            public void setYong_bu_flag(String yong_bu_flag) {
                this.yong_bu_flag = yong_bu_flag;
            }

            public String getHongbao_flag() {
                return hongbao_flag;
            }

            /**
             * Like every setter in these beans, this stores the value as given, with no trimming
             * or check.
             */
            public void setHongbao_flag(String hongbao_flag) {
                this.hongbao_flag = hongbao_flag;
            }
        }
    }

    /**
     * Goods combination module.
     */
    public static class GoodsComposeBean {

        /**
         * Null until set; the getter returns this same list, not a copy.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One goods combination; type picks the target, theme_plat_type "4"/"2" the platform of a
         * theme.
         */
        public static class ListBean {

            /**
             * id and title are free text; no uniqueness or length rule is applied here.
             */
            private String id;
            private String title;
            private String image;
            /**
             * type and url carry no link here; a type that needs url can arrive without it.
             */
            private String type;
            private String url;
            /**
             * self_tb_theme_id and theme_plat_type are read together for a theme entry;
             * theme_plat_type is a string code, so "4" and "2" are matched as text.
             */
            private String self_tb_theme_id;
            private String theme_plat_type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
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

            public String getSelf_tb_theme_id() {
                return self_tb_theme_id;
            }

            public void setSelf_tb_theme_id(String self_tb_theme_id) {
                this.self_tb_theme_id = self_tb_theme_id;
            }

            public String getTheme_plat_type() {
                return theme_plat_type;
            }

            public void setTheme_plat_type(String theme_plat_type) {
                this.theme_plat_type = theme_plat_type;
            }
        }
    }

    /**
     * Pinduoduo subsidy banner: picture and the page it opens.
     */
    public static class PddQwbtActBean {

        /**
         * image and url are a single pair rather than a list, so this module holds at most one
         * banner; either field can be null.
         */
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Returns the stored url unchanged; no encoding or check is applied.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
