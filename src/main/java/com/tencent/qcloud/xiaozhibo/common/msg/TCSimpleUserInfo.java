/*
 * Mutable record of one user in a room, with public fields. The constructor sets four of them, and
 * userTypeOld stays null until it is assigned directly.
 */
package com.tencent.qcloud.xiaozhibo.common.msg;

/**
 * 直播间里的一位用户（进出房间、头像列表、热度榜）。
 * userType 是用户类型；userTypeOld 为 "0" 的用户不进头像行（null 视为可显示）。
 */
public class TCSimpleUserInfo {
    public String userid;
    public String nickname;
    public String avatar;
    public String userType;
    public String userTypeOld;

    public TCSimpleUserInfo(String userid, String nickname, String avatar, String userType) {
        this.userid = userid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.userType = userType;
    }
}
