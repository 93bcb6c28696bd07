/*
 * Gathers one live-streaming profile: identity and counters, notice and earnings text, flags, and
 * a history_data list of LiveCenterVideoInfo entries. Values are set and read through plain
 * accessors with no checks. toString prints all eighteen fields, and the list's entries appear
 * through their own toString.
 */
package com.talvirio.pdk.model;

import java.util.List;

/**
 * 直播个人中心数据详情
 */
public class LiveCenterInfo {


    /**
     * Counters such as fans_num, follow_num and zan_num are text, so an increment means parsing,
     * adding and writing back a string, for example "99" becoming "100"; nothing in this class
     * updates them.
     */
    private String image;
    private String nickname;
    private String fans_num;
    private String follow_num;
    private String zan_num;
    private String live_flag;
    private String myinfo;
    private String home_no;
    private String live_notice;
    private String order_yong;
    private String reward_yong;
    private String surplu_times;
    private String buy_times;
    private String history_num;
    private String type;  // 直播间类型
    /**
     * Builds the debug string from all eighteen fields. Text fields are wrapped in single quotes,
     * but history_data is not: it is appended through List.toString, which puts brackets around
     * each entry's LiveCenterVideoInfo string, or prints plain null when unset. With two entries
     * it reads history_data=[LiveCenterVideoInfo{...}, LiveCenterVideoInfo{...}].
     */
    @Override
    public String toString() {
        return "LiveCenterInfo{" +
                "image='" + image + '\'' +
                ", nickname='" + nickname + '\'' +
                ", fans_num='" + fans_num + '\'' +
                ", follow_num='" + follow_num + '\'' +
                ", zan_num='" + zan_num + '\'' +
                ", live_flag='" + live_flag + '\'' +
                ", myinfo='" + myinfo + '\'' +
                ", home_no='" + home_no + '\'' +
                ", live_notice='" + live_notice + '\'' +
                ", order_yong='" + order_yong + '\'' +
                ", reward_yong='" + reward_yong + '\'' +
                ", surplu_times='" + surplu_times + '\'' +
                ", buy_times='" + buy_times + '\'' +
                ", history_num='" + history_num + '\'' +
                ", history_data=" + history_data +
                ", type='" + type + '\'' +
                ", follow_flag='" + follow_flag + '\'' +
                ", feng_flag='" + feng_flag + '\'' +
                '}';
    }

    private String follow_flag;  //是否关注标签
    private String feng_flag;    // 是否封停标签






    /**
     * history_data is null until set, and setHistory_data stores the given list object, so later
     * edits to that list show through getHistory_data and in toString; history_num is a separate
     * text field that is never checked against the list's size.
     */
    private List<LiveCenterVideoInfo> history_data;


    public String getFeng_flag() {
        return feng_flag;
    }

    public void setFeng_flag(String feng_flag) {
        this.feng_flag = feng_flag;
    }


    /**
     * type is read and written independently of live_flag and feng_flag; this class enforces no
     * relation between them.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFollow_flag() {
        return follow_flag;
    }

    public void setFollow_flag(String follow_flag) {
        this.follow_flag = follow_flag;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFans_num() {
        return fans_num;
    }

    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
    }

    public String getZan_num() {
        return zan_num;
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }

    public String getLive_flag() {
        return live_flag;
    }

    public void setLive_flag(String live_flag) {
        this.live_flag = live_flag;
    }

    public String getMyinfo() {
        return myinfo;
    }

    public void setMyinfo(String myinfo) {
        this.myinfo = myinfo;
    }

    public String getHome_no() {
        return home_no;
    }

    public void setHome_no(String home_no) {
        this.home_no = home_no;
    }

    public String getLive_notice() {
        return live_notice;
    }

    public void setLive_notice(String live_notice) {
        this.live_notice = live_notice;
    }

    public String getOrder_yong() {
        return order_yong;
    }

    public void setOrder_yong(String order_yong) {
        this.order_yong = order_yong;
    }

    public String getReward_yong() {
        return reward_yong;
    }

    public void setReward_yong(String reward_yong) {
        this.reward_yong = reward_yong;
    }

    /**
     * surplu_times and buy_times are independent text values; this class neither computes one from
     * the other nor keeps them consistent.
     */
    public String getSurplu_times() {
        return surplu_times;
    }

    public void setSurplu_times(String surplu_times) {
        this.surplu_times = surplu_times;
    }

    public String getBuy_times() {
        return buy_times;
    }

    public void setBuy_times(String buy_times) {
        this.buy_times = buy_times;
    }

    public String getHistory_num() {
        return history_num;
    }

    public void setHistory_num(String history_num) {
        this.history_num = history_num;
    }

    public List<LiveCenterVideoInfo> getHistory_data() {
        return history_data;
    }

    public void setHistory_data(List<LiveCenterVideoInfo> history_data) {
        this.history_data = history_data;
    }




}
