/*
 * Holds the reply that lets a stream begin: session identifiers, push address, chat group, notice,
 * time allowances and the heat rules. All values are Strings with getter/setter pairs and no
 * conversion. Only the nested heat-rule bean is Serializable, because it alone travels to the next
 * screen inside an Intent; the outer object is read field by field on this side.
 */
package com.tencent.qcloud.xiaozhibo.selfview.model;

import java.io.Serializable;

/**
 * /live/clickBeginLive 的回复：开播校验通过后的场次（changci_id、私密口令、推流地址、直播间 im_group_id、公告、
 * 可用时长）和热度规则 live_heat_config（随 Intent 的 "reduzhi" 带进主播页）。
 */
public class ZhiBoJiaoYanModel {
    /**
     * Session id used to identify this broadcast in later calls; null if the check did not pass.
     */
    private String changci_id;
    private String live_password;
    /**
     * Push address handed to the streaming code; an empty or null value leaves nothing to push to.
     */
    private String live_url;
    /**
     * Chat group the room's messages go through.
     */
    private String im_group_id;
    private String notice;
    /**
     * Both time allowances are kept as raw text; which one a caller reads is decided outside this
     * class.
     */
    private String free_time;
    private String live_free_time;
    /**
     * Stays null when the reply omits the rules, so readers must check before unpacking it.
     */
    private LiveHeatConfigBean live_heat_config;

    public String getChangci_id() {
        return changci_id;
    }

    public void setChangci_id(String changci_id) {
        this.changci_id = changci_id;
    }

    public String getLive_password() {
        return live_password;
    }

    public void setLive_password(String live_password) {
        this.live_password = live_password;
    }

    public String getLive_url() {
        return live_url;
    }

    public void setLive_url(String live_url) {
        this.live_url = live_url;
    }

    public String getIm_group_id() {
        return im_group_id;
    }

    public void setIm_group_id(String im_group_id) {
        this.im_group_id = im_group_id;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getFree_time() {
        return free_time;
    }

    public void setFree_time(String free_time) {
        this.free_time = free_time;
    }

    public String getLive_free_time() {
        return live_free_time;
    }

    public void setLive_free_time(String live_free_time) {
        this.live_free_time = live_free_time;
    }

    public LiveHeatConfigBean getLive_heat_config() {
        return live_heat_config;
    }

    public void setLive_heat_config(LiveHeatConfigBean live_heat_config) {
        this.live_heat_config = live_heat_config;
    }

    /**
     * 热度规则：开播初值和各种互动加减的热度值（整数字符串）。
     */
    public static class LiveHeatConfigBean implements Serializable {
        /** 开播的初始热度 */
        private String live_broadcast;
        /** 每 10 分钟减少的热度 */
        private String ten_minute_reduce;
        /** 讲解商品 */
        private String talk_goods;
        /** 分享直播间 */
        private String live_share;
        /** 点赞一次 */
        private String dian_zan;
        /** 关注一次 */
        private String follow_anchor;
        /** 送免费道具 */
        private String free_present;
        /** 付费道具每 1 推米 */
        private String present;

        public String getLive_broadcast() {
            return live_broadcast;
        }

        public void setLive_broadcast(String live_broadcast) {
            this.live_broadcast = live_broadcast;
        }

        /**
         * Returned as text, for example "5"; a caller subtracting it every ten minutes must parse
         * it and handle null or non-numeric input.
         */
        public String getTen_minute_reduce() {
            return ten_minute_reduce;
        }

        public void setTen_minute_reduce(String ten_minute_reduce) {
            this.ten_minute_reduce = ten_minute_reduce;
        }

        public String getTalk_goods() {
            return talk_goods;
        }

        public void setTalk_goods(String talk_goods) {
            this.talk_goods = talk_goods;
        }

        public String getLive_share() {
            return live_share;
        }

        public void setLive_share(String live_share) {
            this.live_share = live_share;
        }

        public String getDian_zan() {
            return dian_zan;
        }

        public void setDian_zan(String dian_zan) {
            this.dian_zan = dian_zan;
        }

        public String getFollow_anchor() {
            return follow_anchor;
        }

        public void setFollow_anchor(String follow_anchor) {
            this.follow_anchor = follow_anchor;
        }

        public String getFree_present() {
            return free_present;
        }

        public void setFree_present(String free_present) {
            this.free_present = free_present;
        }

        /**
         * Per-unit value: a gift worth 3 units with present "2" would add 3 × 2 = 6 heat once
         * parsed.
         */
        public String getPresent() {
            return present;
        }

        public void setPresent(String present) {
            this.present = present;
        }
    }
}
