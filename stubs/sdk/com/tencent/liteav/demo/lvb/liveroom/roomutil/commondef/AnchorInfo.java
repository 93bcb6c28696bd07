/* Stand-in for the MLVB live-room module of Tencent's LiteAV demo (served by no registry) — written from the app's callers: rooms and room messages go through the IM stand-in, video through the LiteAV stand-in. */
package com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef;

/**
 * A user pushing video in a room (the anchor or a co-anchor).
 */
public class AnchorInfo {
    public String userID;
    public String userName;
    public String userAvatar;
    /** Where the user's stream is played from. */
    public String accelerateURL;

    public AnchorInfo(String userID, String userName, String userAvatar, String accelerateURL) {
        this.userID = userID;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.accelerateURL = accelerateURL;
    }
}
