/*
 * A plain holder of nine String values read when entering a live session. status and is_follow are
 * codes kept as text, so comparisons must use string equality, and any value left unset is null.
 */
package com.tencent.qcloud.xiaozhibo.selfview.model;

/**
 * /live/getIntoLive 的回复：场次状态（"1" 直播中，"2" 已结束，"3" 可回放，"4" 回放准备中，"-1" 不能进入）、主播、播放地址、直播间（im_group_id）、热度、房间号和关注状态。
 */
public class GetIntoLiveModel {
    /**
     * Codes such as "-1" are text, so "-1" and a numeric -1 never match.
     */
    private String status;
    private String live_duokeId;
    private String live_nickname;
    private String live_image;
    private String live_view_url;
    private String im_group_id;
    /**
     * The heat is text too and has to be parsed before any numeric use.
     */
    private String live_hot;
    private String invite_code;
    private String is_follow;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLive_duokeId() {
        return live_duokeId;
    }

    public void setLive_duokeId(String live_duokeId) {
        this.live_duokeId = live_duokeId;
    }

    public String getLive_nickname() {
        return live_nickname;
    }

    public void setLive_nickname(String live_nickname) {
        this.live_nickname = live_nickname;
    }

    public String getLive_image() {
        return live_image;
    }

    public void setLive_image(String live_image) {
        this.live_image = live_image;
    }

    public String getLive_view_url() {
        return live_view_url;
    }

    public void setLive_view_url(String live_view_url) {
        this.live_view_url = live_view_url;
    }

    public String getIm_group_id() {
        return im_group_id;
    }

    public void setIm_group_id(String im_group_id) {
        this.im_group_id = im_group_id;
    }

    public String getLive_hot() {
        return live_hot;
    }

    public void setLive_hot(String live_hot) {
        this.live_hot = live_hot;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }
}
