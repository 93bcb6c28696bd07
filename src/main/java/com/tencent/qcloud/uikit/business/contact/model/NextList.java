/*
 * Holds one page of result data: a page value, a rights type and a list of item_next entries.
 * Every field, counts and times included, is kept as a String, so callers parse numbers or dates
 * themselves. The getters and setters only read and write the fields, and item_next adds a
 * toString that prints every field for debugging.
 */
package com.tencent.qcloud.uikit.business.contact.model;

import java.util.ArrayList;

public class NextList {

    /**
     * Kept as text, unlike the int page in TeamContact, so "1" and 1 are not interchangeable
     * between the two models.
     */
    private String page;
    private String rights_type;
    /**
     * Null until setList is called; callers must check before iterating.
     */
    private ArrayList<item_next> list;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getRights_type() {
        return rights_type;
    }

    public void setRights_type(String rights_type) {
        this.rights_type = rights_type;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public ArrayList<item_next> getList() {
        return list;
    }

    public void setList(ArrayList<item_next> list) {
        this.list = list;
    }

    /**
     * A non-static inner class: each item_next needs an enclosing NextList instance, created as
     * outer.new item_next().
     */
    public class item_next {

        private String duoke_id;
        private String avatar_url;
        private String nick_name;
        private String mobile;
        /**
         * Order and count values are text; a missing value stays null, not "0".
         */
        private String count_order;
        private String count_laxin;
        /**
         * Times are stored as text in whatever form they were set; no parsing happens here.
         */
        private String register_time;
        private String upgrade_time;
        private String count_team;
        private String flag;
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCount_team() {
            return count_team;
        }

        public void setCount_team(String count_team) {
            this.count_team = count_team;
        }

        public String getUpgrade_time() {
            return upgrade_time;
        }

        public void setUpgrade_time(String upgrade_time) {
            this.upgrade_time = upgrade_time;
        }

        public String getDuoke_id() {
            return duoke_id;
        }

        public void setDuoke_id(String duoke_id) {
            this.duoke_id = duoke_id;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCount_order() {
            return count_order;
        }

        public void setCount_order(String count_order) {
            this.count_order = count_order;
        }

        public String getCount_laxin() {
            return count_laxin;
        }

        public void setCount_laxin(String count_laxin) {
            this.count_laxin = count_laxin;
        }

        public String getRegister_time() {
            return register_time;
        }

        public void setRegister_time(String register_time) {
            this.register_time = register_time;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        /**
         * Each field is wrapped in single quotes; a null field prints as 'null', for example
         * nick_name='null' when no nick name was set.
         */
        @Override
        public String toString() {
            return "item_next{" +
                    "duoke_id='" + duoke_id + '\'' +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", nick_name='" + nick_name + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", count_order='" + count_order + '\'' +
                    ", count_laxin='" + count_laxin + '\'' +
                    ", register_time='" + register_time + '\'' +
                    ", upgrade_time='" + upgrade_time + '\'' +
                    ", count_team='" + count_team + '\'' +
                    ", flag='" + flag + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }
}
