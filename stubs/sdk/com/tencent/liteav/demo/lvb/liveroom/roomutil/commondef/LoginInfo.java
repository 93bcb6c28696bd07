/* Stand-in for the MLVB live-room module of Tencent's LiteAV demo (served by no registry) — written from the app's callers: rooms and room messages go through the IM stand-in, video through the LiteAV stand-in. */
package com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef;

/**
 * Who logs in to the live room.
 */
public class LoginInfo {
    public int sdkAppID;
    public String userID;
    public String userName;
    public String userAvatar;
    public String userSig;

    public LoginInfo(int sdkAppID, String userID, String userName, String userAvatar, String userSig) {
        this.sdkAppID = sdkAppID;
        this.userID = userID;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.userSig = userSig;
    }
}
