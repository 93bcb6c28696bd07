/*
 * Describes one live room for the list screen: identity and display strings, a status code that
 * decides whether message or members is shown, and a preview of its goods. goodsSize and goodsList
 * are separate fields, so the count shown need not equal the number of entries in the list. The
 * nested GoodsList pairs a thumbnail with a money string and is reused by PddZbShare for its
 * goods.
 */
package com.talvirio.pdk.model;

import java.util.ArrayList;

/**
 * One Pinduoduo live room (/live_pdd/list). status "0" shows message, "1" is live and "2" ended
 * (both show members).
 */
public class PddZbIndex {

    private String roomId;
    private String liveName;
    private String nickname;
    private String image;
    /**
     * status, members and goodsSize are text; showing members as a count or comparing goodsSize
     * with anything needs parsing by the reader.
     */
    private String status;
    private String message;
    private String members;
    private String goodsSize;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList; PddZbShare
     * holds the same element type as a List.
     */
    private ArrayList<GoodsList> goodsList;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getGoodsSize() {
        return goodsSize;
    }

    public void setGoodsSize(String goodsSize) {
        this.goodsSize = goodsSize;
    }

    public ArrayList<GoodsList> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(ArrayList<GoodsList> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * One goods of a live room and what it earns.
     */
    public static class GoodsList {

        private String goods_thumbnail_url;
        /**
         * Kept as text; adding amounts, say "1.20" plus "0.80" to get 2.00, needs each parsed
         * first.
         */
        private String money;

        public String getGoods_thumbnail_url() {
            return goods_thumbnail_url;
        }

        public void setGoods_thumbnail_url(String goods_thumbnail_url) {
            this.goods_thumbnail_url = goods_thumbnail_url;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
