/*
 * Holds one user's profile card as returned by the server. Every field, including the counts and
 * flags, is kept as a String with a plain getter and setter. Nothing is validated or converted, so
 * callers parse numbers such as fansNums or heat themselves and must handle null when a field is
 * absent.
 */
package com.tencent.qcloud.xiaozhibo.selfview.model;

/**
 * /live/liveAnchorInformation 的回复：用户名片（昵称、头像、签名、粉丝数、热度、关注状态 followFlage "0"/"1"、videoStatus）。
 */
public class LiveUserCardModel {
    private String nickName;
    private String headPortrait;
    private String autograph;
    private String fansNums;
    private String heat;
    /**
     * Compared as text by callers, so "1" and "0" are the meaningful values; null means the reply
     * omitted it.
     */
    private String followFlage;
    private String videoStatus;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getFansNums() {
        return fansNums;
    }

    public void setFansNums(String fansNums) {
        this.fansNums = fansNums;
    }

    public String getHeat() {
        return heat;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }

    public String getFollowFlage() {
        return followFlage;
    }

    public void setFollowFlage(String followFlage) {
        this.followFlage = followFlage;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }
}
