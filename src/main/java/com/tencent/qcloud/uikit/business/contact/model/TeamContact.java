/*
 * Holds one page of team contacts: an int page number and a list of entries of the inner class
 * List. Each entry carries String profile and count fields plus two UI flags, canEnabled and
 * check_state, which the getters and setters read and write with no other logic. The list entries
 * are mutable, so a screen can toggle the flags on the same objects it displays.
 */
package com.tencent.qcloud.uikit.business.contact.model;

import java.util.ArrayList;

public class TeamContact {

    /**
     * An int, so it is 0 until set, unlike the String page in NextList.
     */
    private int page;
    /**
     * Here List means the inner class below, not java.util.List, because the inner name shadows it
     * throughout this file.
     */
    private ArrayList<List> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Returns the stored list itself, not a copy; it is null until setList is called.
     */
    public ArrayList<List> getList() {
        return list;
    }

    public void setList(ArrayList<List> list) {
        this.list = list;
    }

    /**
     * A non-static inner class, so creating one needs a TeamContact instance, as outer.new List().
     */
    public class List {

        private String duoke_id;
        private String avatar_url;
        private String nick_name;
        private String mobile;
        private String count_order;
        private String count_member;
        private String rights_type;
        private String time;
        private String other_type;
        private String data_flag;
        /**
         * Starts as true, so every entry counts as enabled until setCanEnabled(false) is called.
         */
        private boolean canEnabled=true;
        /**
         * Starts as false, so a new entry is unchecked.
         */
        private boolean check_state;

        public boolean isCanEnabled() {
            return canEnabled;
        }

        public void setCanEnabled(boolean canEnabled) {
            this.canEnabled = canEnabled;
        }

        public boolean isCheck_state() {
            return check_state;
        }

        public void setCheck_state(boolean check_state) {
            this.check_state = check_state;
        }

        public String getOther_type() {
            return other_type;
        }

        public void setOther_type(String other_type) {
            this.other_type = other_type;
        }

        public String getData_flag() {
            return data_flag;
        }

        public void setData_flag(String data_flag) {
            this.data_flag = data_flag;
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

        public String getCount_member() {
            return count_member;
        }

        public void setCount_member(String count_member) {
            this.count_member = count_member;
        }

        public String getRights_type() {
            return rights_type;
        }

        public void setRights_type(String rights_type) {
            this.rights_type = rights_type;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * String fields are quoted and the two booleans are not, for example canEnabled=true,
         * check_state=false for a fresh entry with no other data set.
         */
        @Override
        public String toString() {
            return "List{" +
                    "duoke_id='" + duoke_id + '\'' +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", nick_name='" + nick_name + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", count_order='" + count_order + '\'' +
                    ", count_member='" + count_member + '\'' +
                    ", rights_type='" + rights_type + '\'' +
                    ", time='" + time + '\'' +
                    ", other_type='" + other_type + '\'' +
                    ", data_flag='" + data_flag + '\'' +
                    ", canEnabled=" + canEnabled +
                    ", check_state=" + check_state +
                    '}';
        }
    }
}
