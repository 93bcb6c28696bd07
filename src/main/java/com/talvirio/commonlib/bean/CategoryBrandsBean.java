/*
 * Gson target for the brand-category response: each DataBean is one brand with its name, logo and
 * goods, and each GoodsListBean is one goods item. Fields are filled by name from the JSON, so
 * renaming a field breaks its mapping. tabTitle is the only field with a setter.
 */
package com.talvirio.commonlib.bean;

import java.util.List;

/**
 * 品牌分类下的品牌列表（super/brand/categoryBrands 的 data 为 DataBean 列表）
 */
public class CategoryBrandsBean {

    /**
     * 一个品牌：名称、logo、展示商品；tabTitle 为本地填入的分类名
     */
    public static class DataBean {
        private String brandName;
        private String brandLogo;
        private List<GoodsListBean> goodsList;
        private String tabTitle;

        public String getBrandName() {
            return brandName;
        }

        public String getBrandLogo() {
            return brandLogo;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public String getTabTitle() {
            return tabTitle;
        }

        public void setTabTitle(String tabTitle) {
            this.tabTitle = tabTitle;
        }

        /**
         * 品牌下展示的商品
         */
        public static class GoodsListBean {
            private String goodsImgUrl;
            private String promotionPrice;
            /**
             * Parsed as a number, unlike promotionPrice, which arrives as a string.
             */
            private float finalPrice;
            /**
             * Whole-number amount; a fractional value in the JSON fails Gson's int parsing.
             */
            private int couponMoney;

            public String getGoodsImgUrl() {
                return goodsImgUrl;
            }

            public String getPromotionPrice() {
                return promotionPrice;
            }

            public float getFinalPrice() {
                return finalPrice;
            }

            public int getCouponMoney() {
                return couponMoney;
            }
        }
    }
}
