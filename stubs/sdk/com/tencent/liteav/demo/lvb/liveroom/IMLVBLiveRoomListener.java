/* Stand-in for the MLVB live-room module of Tencent's LiteAV demo (served by no registry) — written from the app's callers: rooms and room messages go through the IM stand-in, video through the LiteAV stand-in. */
package com.tencent.liteav.demo.lvb.liveroom;

import android.os.Bundle;

import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.AnchorInfo;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.AudienceInfo;

/**
 * Hears what happens in the room one is in (set with {@link MLVBLiveRoom#setListener}), and the
 * callbacks of the room's calls. All are called on the main thread.
 */
public interface IMLVBLiveRoomListener {
    /** The anchor closed the room the audience is in. */
    void onRoomDestroy(String roomID);

    /** A co-anchor's stream arrived (the anchor accepted the co-anchor's request). */
    void onAnchorEnter(AnchorInfo anchorInfo);

    /** A co-anchor left the room. */
    void onAnchorExit(AnchorInfo anchorInfo);

    void onAudienceEnter(AudienceInfo audienceInfo);

    void onAudienceExit(AudienceInfo audienceInfo);

    /** An audience member asks the anchor to become a co-anchor. */
    void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason);

    /** The anchor ended this co-anchor's link. */
    void onKickoutJoinAnchor();

    void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message);

    void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message);

    interface LoginCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface CreateRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(String roomID);
    }

    interface EnterRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface ExitRoomCallback {
        void onSuccess();

        void onError(int errCode, String errInfo);
    }

    interface SendRoomTextMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface SendRoomCustomMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface SetCustomInfoCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface RequestJoinAnchorCallback {
        void onAccept();

        void onReject(String reason);

        void onError(int errCode, String errInfo);
    }

    /** Playing a co-anchor's stream: onBegin when it plays, onEvent for the player's other events. */
    interface PlayCallback {
        void onBegin();

        void onError(int errCode, String errInfo);

        void onEvent(int event, Bundle param);
    }
}
