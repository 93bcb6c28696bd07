/* Stand-in for the MLVB live-room module of Tencent's LiteAV demo (served by no registry) — written from the app's callers: rooms and room messages go through the IM stand-in, video through the LiteAV stand-in. */
package com.tencent.liteav.demo.lvb.liveroom;

import android.content.Context;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.AnchorInfo;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.LoginInfo;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.MLVBCommonDef;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * A live room: the anchor creates it and pushes video, the audience enters it and plays that
 * video, and everybody in it exchanges room messages. The app uses the one shared instance.
 */
public abstract class MLVBLiveRoom {
    private static MLVBLiveRoom sInstance;

    /** The id of this client's own stream, once it created a room. */
    public String streamId;

    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MLVBLiveRoomImpl(context == null ? null : context.getApplicationContext());
        }
        return sInstance;
    }

    public abstract void login(LoginInfo loginInfo, IMLVBLiveRoomListener.LoginCallback callback);

    public abstract void setListener(IMLVBLiveRoomListener listener);

    /** Creates a room (a new id when roomID is empty) with this client as anchor, and starts pushing. */
    public abstract void createRoom(String roomID, String roomInfo, IMLVBLiveRoomListener.CreateRoomCallback callback);

    /** Enters a room as audience and plays the anchor's video in view. */
    public abstract void enterRoom(String roomID, TXCloudVideoView view, IMLVBLiveRoomListener.EnterRoomCallback callback);

    /** Leaves the room; the anchor leaving closes it. */
    public abstract void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback callback);

    public abstract void sendRoomTextMsg(String message, IMLVBLiveRoomListener.SendRoomTextMsgCallback callback);

    public abstract void sendRoomCustomMsg(String cmd, String message, IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback);

    /** Changes a field of the room's custom info. */
    public abstract void setCustomInfo(MLVBCommonDef.CustomFieldOp op, String key, Object value, IMLVBLiveRoomListener.SetCustomInfoCallback callback);

    public abstract void startLocalPreview(boolean frontCamera, TXCloudVideoView view);

    public abstract void stopLocalPreview();

    public abstract void startRemoteView(AnchorInfo anchorInfo, TXCloudVideoView view, IMLVBLiveRoomListener.PlayCallback callback);

    public abstract void stopRemoteView(AnchorInfo anchorInfo);

    /** Audience: asks the anchor to become a co-anchor. */
    public abstract void requestJoinAnchor(String reason, IMLVBLiveRoomListener.RequestJoinAnchorCallback callback);

    /** Anchor: answers a co-anchor request. */
    public abstract void responseJoinAnchor(String userID, boolean agree, String reason);

    /** Anchor: ends a co-anchor's link. */
    public abstract void kickoutJoinAnchor(String userID);

    public abstract void switchCamera();

    /** @return whether the torch is now as asked */
    public abstract boolean enableTorch(boolean enable);

    public abstract void muteLocalAudio(boolean mute);

    public abstract TXBeautyManager getBeautyManager();
}
