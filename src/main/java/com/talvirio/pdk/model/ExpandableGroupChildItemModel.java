/*
 * Carries the members of one team group as an ArrayList of nested member records, each holding
 * eleven String properties with matching accessors. The list is stored and returned by reference,
 * so an adapter that edits it edits this model. No field is parsed or checked: counts, rates and
 * flags stay text and are null when the response omits them.
 */
package com.talvirio.pdk.model;

import java.util.ArrayList;

/**
 * Members of one group of the team page (/myTeamsPlayersDetailInfo).
 */
public class ExpandableGroupChildItemModel {

    /**
     * Typed as ArrayList rather than List, so setList accepts only an ArrayList or a subclass;
     * another List must be copied first, e.g. new ArrayList<>(other).
     */
    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * One team member. is_open "1" means the card is opened, is_gz "0" means not followed yet.
     */
    public static class ListBean {

        private String duoke_id;
        private String nickname;
        private String image;
        private String mobile;
        private String weixin;
        /**
         * orders, rate and teamNums are text, so summing or sorting them needs parsing first;
         * sorting them as strings puts "10" before "9".
         */
        private String orders;
        private String rate;
        private String teamNums;
        private String level_time;
        /**
         * These flags are Strings, so a check written as "1".equals(is_open) treats null and every
         * other value the same as not opened.
         */
        private String is_gz;
        private String is_open;

        public String getDuoke_id() {
            return duoke_id;
        }

        public void setDuoke_id(String duoke_id) {
            this.duoke_id = duoke_id;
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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getOrders() {
            return orders;
        }

        public void setOrders(String orders) {
            this.orders = orders;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getTeamNums() {
            return teamNums;
        }

        public void setTeamNums(String teamNums) {
            this.teamNums = teamNums;
        }

        public String getLevel_time() {
            return level_time;
        }

        public void setLevel_time(String level_time) {
            this.level_time = level_time;
        }

        public String getIs_gz() {
            return is_gz;
        }

        public void setIs_gz(String is_gz) {
            this.is_gz = is_gz;
        }

        public String getIs_open() {
            return is_open;
        }

        public void setIs_open(String is_open) {
            this.is_open = is_open;
        }
    }
}
