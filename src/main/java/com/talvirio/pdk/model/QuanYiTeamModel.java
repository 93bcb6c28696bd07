/*
 * Holds the team summary as plain text fields plus a list of per-member notice entries, with a
 * getter and setter for each field and no logic between them. Every numeric value, such as
 * team_nums or today_add, is a String, so a caller that sums or compares them must parse first and
 * handle null or non-numeric text itself. The list is stored and returned by reference, and the
 * setter does not copy it, so later changes to the passed list show through getList.
 */
package com.talvirio.pdk.model;

import java.util.List;

/**
 * Team summary of the rights page (/myTeamsInfo): team size, direct and indirect members,
 * today/yesterday/this month's growth, and the upgrade notices.
 */
public class QuanYiTeamModel {

    /**
     * Kept as raw text; nothing here restricts it to a known set of values.
     */
    private String type;
    /**
     * The counts below are strings, not ints: "12" + "3" concatenates to "123" rather than adding
     * to 15, so parse before doing arithmetic.
     */
    private String team_nums;
    private String type0_zhishu_nums;
    private String type0_jianjie_nums;
    private String today_add;
    private String yesterday_add;
    private String tomonth_add;
    /**
     * Stays null until setList is called, so getList can return null as well as an empty list;
     * check for null before iterating.
     */
    private List<ListBean> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTeam_nums() {
        return team_nums;
    }

    public void setTeam_nums(String team_nums) {
        this.team_nums = team_nums;
    }

    public String getType0_zhishu_nums() {
        return type0_zhishu_nums;
    }

    public void setType0_zhishu_nums(String type0_zhishu_nums) {
        this.type0_zhishu_nums = type0_zhishu_nums;
    }

    public String getType0_jianjie_nums() {
        return type0_jianjie_nums;
    }

    public void setType0_jianjie_nums(String type0_jianjie_nums) {
        this.type0_jianjie_nums = type0_jianjie_nums;
    }

    public String getToday_add() {
        return today_add;
    }

    public void setToday_add(String today_add) {
        this.today_add = today_add;
    }

    public String getYesterday_add() {
        return yesterday_add;
    }

    public void setYesterday_add(String yesterday_add) {
        this.yesterday_add = yesterday_add;
    }

    public String getTomonth_add() {
        return tomonth_add;
    }

    public void setTomonth_add(String tomonth_add) {
        this.tomonth_add = tomonth_add;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One upgrade notice of a member: type "0"/"1" picks the wording; num people, deadline time,
     * target level statusStr.
     */
    public static class ListBean {

        /**
         * Each notice field is independent text and none is parsed here, so an entry with num "5"
         * carries the string "5", not a count.
         */
        private String nickname;
        private String title;
        private String image;
        private String type;
        private String num;
        private String time;
        private String statusStr;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }
    }
}
