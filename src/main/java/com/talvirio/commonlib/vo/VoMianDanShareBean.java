/*
 * Adapts a MianDanShareBean into the fields the free-order share popup reads: the copy text and
 * its link, the poster background and QR content, the poster goods, and the WeChat web-share
 * title, text, image and link. The only way to fill an instance is the static create method,
 * because the class has getters and no setters. create turns a null source into a null result.
 * Otherwise it always sets a non-null goods list, which is copied entry by entry into the
 * immutable nested GoodsBean.
 */
package com.talvirio.commonlib.vo;

import com.talvirio.commonlib.bean.MianDanShareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 免单分享弹框用的数据：微信链接分享、复制文案、海报（背景图、二维码、商品九宫格）
 */
public class VoMianDanShareBean {
    /** 复制的文案与链接 */
    private String text;
    private String share_message_url;
    /** 海报背景图与二维码内容 */
    private String bgUrl;
    private String qrUrl;
    /** 海报上的商品 */
    private List<GoodsBean> urlList;
    /** 微信网页分享 */
    private String url;
    private String content;
    private String image;
    private String title;

    /**
     * Each field comes from exactly one source getter: message content becomes text, the hb image
     * and hb url become bgUrl and qrUrl, and the four wx getters become url, content, image and
     * title. A null source yields null rather than an empty object, so callers must check the
     * result.
     */
    public static VoMianDanShareBean create(MianDanShareBean bean) {
        if (bean == null) {
            return null;
        }
        VoMianDanShareBean vo = new VoMianDanShareBean();
        vo.text = bean.getShare_message_content();
        vo.share_message_url = bean.getShare_message_url();
        vo.bgUrl = bean.getShare_hb_image();
        vo.qrUrl = bean.getShare_hb_url();
        vo.url = bean.getShare_wx_url();
        vo.content = bean.getShare_wx_content();
        vo.image = bean.getShare_wx_image();
        vo.title = bean.getShare_wx_title();
        // The list is created before the goods are read, so it is empty, not null, when the source
        // has no goods. Null entries are skipped: a source list of [a, null, b] gives two
        // GoodsBean items, each taking price as money and image as imageUrl.
        vo.urlList = new ArrayList<>();
        if (bean.getGoods_list() != null) {
            for (MianDanShareBean.GoodsBean goods : bean.getGoods_list()) {
                if (goods != null) {
                    vo.urlList.add(new GoodsBean(goods.getPrice(), goods.getImage()));
                }
            }
        }
        return vo;
    }

    public String getText() {
        return text;
    }

    public String getShare_message_url() {
        return share_message_url;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    /**
     * This returns the field itself, not a copy, so a caller that adds to or removes from the list
     * changes this object.
     */
    public List<GoodsBean> getUrlList() {
        return urlList;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 海报上的一个商品：价格与图片
     */
    public static class GoodsBean {
        /**
         * Both values are final and set only in the constructor, so a poster item cannot change
         * after create builds it.
         */
        private final String money;
        private final String imageUrl;

        public GoodsBean(String money, String imageUrl) {
            this.money = money;
            this.imageUrl = imageUrl;
        }

        public String getMoney() {
            return money;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
