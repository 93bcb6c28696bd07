/*
 * Carries what a share of one live room needs: the link, a text body, an image and an avatar url,
 * and the room's goods as PddZbIndex.GoodsList entries. All fields are strings or a list with no
 * defaults, so each is null until set, and nothing here computes or checks them.
 */
package com.talvirio.pdk.model;

import java.util.List;

/**
 * Share data of a Pinduoduo live room (/live_pdd/url): link, poster pieces and its goods.
 */
public class PddZbShare {

    private String name;
    /**
     * status and message repeat the pair PddZbIndex has; nothing ties them to a PddZbIndex
     * instance.
     */
    private String status;
    private String message;
    private String image;
    private String url;
    private String content;
    private String avatarUrl;
    /**
     * goods_total is its own field, so it can differ from goodsList.size().
     */
    private String goods_total;
    /**
     * Typed as List, unlike PddZbIndex, so any List implementation can be stored.
     */
    private List<PddZbIndex.GoodsList> goodsList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getGoods_total() {
        return goods_total;
    }

    public void setGoods_total(String goods_total) {
        this.goods_total = goods_total;
    }

    public List<PddZbIndex.GoodsList> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<PddZbIndex.GoodsList> goodsList) {
        this.goodsList = goodsList;
    }
}
