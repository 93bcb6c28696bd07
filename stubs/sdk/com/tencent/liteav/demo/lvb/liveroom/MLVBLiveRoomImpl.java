/* Stand-in for the MLVB live-room module of Tencent's LiteAV demo (served by no registry) — written from the app's callers: rooms and room messages go through the IM stand-in, video through the LiteAV stand-in. */
package com.tencent.liteav.demo.lvb.liveroom;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.AnchorInfo;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.AudienceInfo;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.LoginInfo;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.MLVBCommonDef;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The live room over the IM stand-in: a room is an "AVChatRoom" IM group owned by the anchor,
 * and room messages, entering and leaving, and co-anchor requests are IM custom messages sent as
 * this client's user ({@link TIMMessage#setSender}), so every client of the process hears the
 * others. Video is the LiteAV stand-in's pusher and players. Besides the shared instance, a
 * second client (e.g. an audience next to the app's anchor) can be made with the constructor.
 */
public class MLVBLiveRoomImpl extends MLVBLiveRoom implements TIMMessageListener {
    public static final int ERR_NOT_LOGGED_IN = -1;
    public static final int ERR_NOT_IN_ROOM = -2;
    public static final int ERR_PUSH = -3;
    public static final int ERR_PLAY = -4;
    public static final int ERR_BAD_VALUE = -5;

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String KIND = "mlvb";
    /** Custom info of the rooms of this process, by room id; dropped when the anchor leaves. */
    private static final Map<String, Map<String, Object>> sCustomInfo = new HashMap<>();
    private static int sRoomSeq;

    /** This client's stream id once it created a room (same as {@link #streamId}). */
    public String mMainStreamId;
    /** The room (IM group) this client is in, or null. */
    public String mGroupId;

    private final Context mContext;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private LoginInfo mSelf;
    private IMLVBLiveRoomListener mListener;
    private TXLivePusher mPusher;
    private TXLivePlayer mRoomPlayer;
    private final Map<String, TXLivePlayer> mRemotePlayers = new HashMap<>();
    private final Map<String, AnchorInfo> mJoinRequests = new HashMap<>();
    private final Map<String, AnchorInfo> mCoAnchors = new HashMap<>();
    private IMLVBLiveRoomListener.RequestJoinAnchorCallback mJoinCallback;
    private boolean mIsAnchor;
    private String mRoomAnchor;

    public MLVBLiveRoomImpl(Context context) {
        mContext = context;
    }

    /** Where a user's stream in a room is played from. */
    private static String streamUrl(String room, String userID) {
        return "room://" + room + "/" + userID;
    }

    private void post(Runnable r) {
        mMain.post(r);
    }

    /** Takes the identity for this client's room actions; IM login stays with the app. */
    @Override
    public void login(final LoginInfo loginInfo, final IMLVBLiveRoomListener.LoginCallback callback) {
        if (loginInfo == null || TextUtils.isEmpty(loginInfo.userID)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(ERR_NOT_LOGGED_IN, "userID is required");
                    }
                }
            });
            return;
        }
        // The demo's live room logs into IM and its room service itself during login, but this
        // stub only keeps loginInfo and registers as an IM message listener, so the app has to be
        // logged into IM on its own.
        mSelf = loginInfo;
        TIMManager.getInstance().addMessageListener(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void setListener(IMLVBLiveRoomListener listener) {
        mListener = listener;
    }

    /** Reports an error to a callback of any kind (null is fine). */
    private void fail(final Object callback, final int code, final String info) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback instanceof IMLVBLiveRoomListener.CreateRoomCallback) {
                    ((IMLVBLiveRoomListener.CreateRoomCallback) callback).onError(code, info);
                } else if (callback instanceof IMLVBLiveRoomListener.EnterRoomCallback) {
                    ((IMLVBLiveRoomListener.EnterRoomCallback) callback).onError(code, info);
                } else if (callback instanceof IMLVBLiveRoomListener.ExitRoomCallback) {
                    ((IMLVBLiveRoomListener.ExitRoomCallback) callback).onError(code, info);
                } else if (callback instanceof IMLVBLiveRoomListener.SendRoomTextMsgCallback) {
                    ((IMLVBLiveRoomListener.SendRoomTextMsgCallback) callback).onError(code, info);
                } else if (callback instanceof IMLVBLiveRoomListener.SendRoomCustomMsgCallback) {
                    ((IMLVBLiveRoomListener.SendRoomCustomMsgCallback) callback).onError(code, info);
                } else if (callback instanceof IMLVBLiveRoomListener.SetCustomInfoCallback) {
                    ((IMLVBLiveRoomListener.SetCustomInfoCallback) callback).onError(code, info);
                } else if (callback instanceof IMLVBLiveRoomListener.RequestJoinAnchorCallback) {
                    ((IMLVBLiveRoomListener.RequestJoinAnchorCallback) callback).onError(code, info);
                } else if (callback instanceof IMLVBLiveRoomListener.PlayCallback) {
                    ((IMLVBLiveRoomListener.PlayCallback) callback).onError(code, info);
                }
            }
        });
    }

    private TXLivePusher pusher() {
        if (mPusher == null) {
            mPusher = new TXLivePusher(mContext);
        }
        return mPusher;
    }

    @Override
    public void createRoom(String roomID, final String roomInfo, final IMLVBLiveRoomListener.CreateRoomCallback callback) {
        if (mSelf == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in to the live room");
            return;
        }
        final String room;
        synchronized (MLVBLiveRoomImpl.class) {
            room = TextUtils.isEmpty(roomID) ? "room_" + mSelf.userID + "_" + (++sRoomSeq) : roomID;
        }
        final TXLivePusher pusher = pusher();
        pusher.setPushListener(new ITXLivePushListener() {
            @Override
            public void onPushEvent(int event, Bundle param) {
                if (event != TXLiveConstants.PUSH_EVT_PUSH_BEGIN) {
                    return;
                }
                pusher.setPushListener(null);
                TIMGroupManager.CreateGroupParam p = new TIMGroupManager.CreateGroupParam("AVChatRoom", TextUtils.isEmpty(roomInfo) ? room : roomInfo);
                p.setGroupId(room);
                TIMGroupManager.getInstance().createGroup(p, new TIMValueCallBack<String>() {
                    @Override
                    public void onError(int code, String desc) {
                        pusher.stopPusher();
                        fail(callback, code, desc);
                    }

                    @Override
                    public void onSuccess(String id) {
                        mGroupId = id;
                        mIsAnchor = true;
                        mRoomAnchor = mSelf.userID;
                        mMainStreamId = streamId = mSelf.userID + "_" + id;
                        if (callback != null) {
                            callback.onSuccess(id);
                        }
                    }
                });
            }

            @Override
            public void onNetStatus(Bundle status) {
            }
        });
        if (pusher.startPusher(streamUrl(room, mSelf.userID)) != 0) {
            fail(callback, ERR_PUSH, "push failed");
        }
    }

    @Override
    public void enterRoom(final String roomID, final TXCloudVideoView view, final IMLVBLiveRoomListener.EnterRoomCallback callback) {
        if (mSelf == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in to the live room");
            return;
        }
        TIMGroupManager.getInstance().getGroupInfo(Collections.singletonList(roomID), new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {
                fail(callback, code, desc);
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> infos) {
                final String anchor = infos.get(0).getGroupOwner();
                if (!mSelf.userID.equals(TIMManager.getInstance().getLoginUser())) {
                    play(roomID, anchor, view, callback);
                    return;
                }
                TIMGroupManager.getInstance().applyJoinGroup(roomID, "", new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        fail(callback, code, desc);
                    }

                    @Override
                    public void onSuccess() {
                        play(roomID, anchor, view, callback);
                    }
                });
            }
        });
    }

    /** Plays the anchor's stream; once it plays, this client is in the room and says so. */
    private void play(final String room, String anchor, TXCloudVideoView view, final IMLVBLiveRoomListener.EnterRoomCallback callback) {
        final TXLivePlayer player = new TXLivePlayer(mContext);
        player.setPlayerView(view);
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                if (event != TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    return;
                }
                player.setPlayListener(null);
                tell(room, TIMConversationType.Group, room, "enter", new JSONObject(), null);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onNetStatus(Bundle status) {
            }
        });
        mGroupId = room;
        mIsAnchor = false;
        mRoomAnchor = anchor;
        mRoomPlayer = player;
        if (player.startPlay(streamUrl(room, anchor), TXLivePlayer.PLAY_TYPE_LIVE_RTMP) != 0) {
            leaveLocally();
            fail(callback, ERR_PLAY, "play failed");
        }
    }

    @Override
    public void exitRoom(final IMLVBLiveRoomListener.ExitRoomCallback callback) {
        final String room = mGroupId;
        if (room == null || mSelf == null) {
            fail(callback, ERR_NOT_IN_ROOM, "not in a room");
            return;
        }
        final boolean anchor = mIsAnchor;
        tell(room, TIMConversationType.Group, room, anchor ? "destroy" : "exit", new JSONObject(), null);
        if (anchor) {
            synchronized (sCustomInfo) {
                sCustomInfo.remove(room);
            }
        }
        leaveLocally();
        TIMCallBack done = new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                fail(callback, code, desc);
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        };
        if (!mSelf.userID.equals(TIMManager.getInstance().getLoginUser())) {
            final TIMCallBack ok = done;
            post(new Runnable() {
                @Override
                public void run() {
                    ok.onSuccess();
                }
            });
        } else if (anchor) {
            TIMGroupManager.getInstance().deleteGroup(room, done);
        } else {
            TIMGroupManager.getInstance().quitGroup(room, done);
        }
    }

    /** Stops this client's video and forgets the room. */
    private void leaveLocally() {
        if (mIsAnchor && mPusher != null) {
            mPusher.stopPusher();
            mPusher.stopCameraPreview(true);
        }
        if (mRoomPlayer != null) {
            mRoomPlayer.stopPlay(true);
            mRoomPlayer = null;
        }
        for (TXLivePlayer p : mRemotePlayers.values()) {
            p.stopPlay(true);
        }
        mRemotePlayers.clear();
        mJoinRequests.clear();
        mCoAnchors.clear();
        mJoinCallback = null;
        mGroupId = null;
        mRoomAnchor = null;
        mIsAnchor = false;
        mMainStreamId = null;
        streamId = null;
    }

    /**
     * Sends a room notice of the given kind as this client's user: to the room (Group) or to one
     * user of it (C2C, named in "to"). done may be null.
     */
    private void tell(String room, TIMConversationType type, String peer, String kind, JSONObject body, final TIMCallBack done) {
        try {
            body.put(KIND, kind);
            body.put("room", room);
            body.put("userName", mSelf.userName == null ? "" : mSelf.userName);
            body.put("userAvatar", mSelf.userAvatar == null ? "" : mSelf.userAvatar);
            if (type == TIMConversationType.C2C) {
                body.put("to", peer);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(body.toString().getBytes(UTF8));
        elem.setDesc(kind);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        msg.setSender(mSelf.userID);
        TIMManager.getInstance().getConversation(type, peer).sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (done != null) {
                    done.onError(code, desc);
                }
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                if (done != null) {
                    done.onSuccess();
                }
            }
        });
    }

    @Override
    public void sendRoomTextMsg(String message, final IMLVBLiveRoomListener.SendRoomTextMsgCallback callback) {
        if (mGroupId == null || mSelf == null) {
            fail(callback, ERR_NOT_IN_ROOM, "not in a room");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        tell(mGroupId, TIMConversationType.Group, mGroupId, "text", body, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                fail(callback, code, desc);
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void sendRoomCustomMsg(String cmd, String message, final IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        if (mGroupId == null || mSelf == null) {
            fail(callback, ERR_NOT_IN_ROOM, "not in a room");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("cmd", cmd);
            body.put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        tell(mGroupId, TIMConversationType.Group, mGroupId, "custom", body, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                fail(callback, code, desc);
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /** SET stores value; INC/DEC add/subtract a number to the field (0 when unset). */
    @Override
    public void setCustomInfo(MLVBCommonDef.CustomFieldOp op, String key, Object value, final IMLVBLiveRoomListener.SetCustomInfoCallback callback) {
        if (mGroupId == null) {
            fail(callback, ERR_NOT_IN_ROOM, "not in a room");
            return;
        }
        // Custom info is held in a static map, so it is seen only by clients in this same process.
        // The demo's live room keeps these fields on its room service instead.
        synchronized (sCustomInfo) {
            Map<String, Object> info = sCustomInfo.get(mGroupId);
            if (info == null) {
                info = new HashMap<>();
                sCustomInfo.put(mGroupId, info);
            }
            if (op == MLVBCommonDef.CustomFieldOp.SET) {
                info.put(key, value);
            } else {
                if (!(value instanceof Number)) {
                    fail(callback, ERR_BAD_VALUE, "INC and DEC need a number");
                    return;
                }
                Object old = info.get(key);
                long base = old instanceof Number ? ((Number) old).longValue() : 0;
                long step = ((Number) value).longValue();
                info.put(key, op == MLVBCommonDef.CustomFieldOp.INC ? base + step : base - step);
            }
        }
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    @Override
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        TXLivePushConfig config = new TXLivePushConfig();
        config.setFrontCamera(frontCamera);
        pusher().setConfig(config);
        pusher().startCameraPreview(view);
    }

    @Override
    public void stopLocalPreview() {
        if (mPusher != null) {
            mPusher.stopCameraPreview(true);
        }
    }

    @Override
    public void startRemoteView(AnchorInfo anchorInfo, TXCloudVideoView view, final IMLVBLiveRoomListener.PlayCallback callback) {
        TXLivePlayer player = new TXLivePlayer(mContext);
        player.setPlayerView(view);
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                if (callback == null) {
                    return;
                }
                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    callback.onBegin();
                } else {
                    callback.onEvent(event, param);
                }
            }

            @Override
            public void onNetStatus(Bundle status) {
            }
        });
        TXLivePlayer old = mRemotePlayers.put(anchorInfo.userID, player);
        if (old != null) {
            old.stopPlay(true);
        }
        if (player.startPlay(anchorInfo.accelerateURL, TXLivePlayer.PLAY_TYPE_LIVE_RTMP) != 0) {
            mRemotePlayers.remove(anchorInfo.userID);
            fail(callback, ERR_PLAY, "no stream for " + anchorInfo.userID);
        }
    }

    @Override
    public void stopRemoteView(AnchorInfo anchorInfo) {
        TXLivePlayer player = mRemotePlayers.remove(anchorInfo.userID);
        if (player != null) {
            player.stopPlay(true);
        }
    }

    @Override
    public void requestJoinAnchor(String reason, final IMLVBLiveRoomListener.RequestJoinAnchorCallback callback) {
        if (mGroupId == null || mIsAnchor || mRoomAnchor == null) {
            fail(callback, ERR_NOT_IN_ROOM, "not in a room as audience");
            return;
        }
        mJoinCallback = callback;
        JSONObject body = new JSONObject();
        try {
            body.put("reason", reason == null ? "" : reason);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        tell(mGroupId, TIMConversationType.C2C, mRoomAnchor, "join_request", body, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                mJoinCallback = null;
                fail(callback, code, desc);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /** Answers the requester; on agree the requester's stream arrives as {@code onAnchorEnter}. */
    @Override
    public void responseJoinAnchor(String userID, boolean agree, String reason) {
        if (!mIsAnchor || mGroupId == null) {
            return;
        }
        final AnchorInfo requester = mJoinRequests.remove(userID);
        JSONObject body = new JSONObject();
        try {
            body.put("agree", agree);
            body.put("reason", reason == null ? "" : reason);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        tell(mGroupId, TIMConversationType.C2C, userID, "join_response", body, null);
        if (agree && requester != null) {
            mCoAnchors.put(userID, requester);
            post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onAnchorEnter(requester);
                    }
                }
            });
        }
    }

    @Override
    public void kickoutJoinAnchor(String userID) {
        if (!mIsAnchor || mGroupId == null) {
            return;
        }
        mCoAnchors.remove(userID);
        tell(mGroupId, TIMConversationType.C2C, userID, "kickout", new JSONObject(), null);
    }

    @Override
    public void switchCamera() {
        if (mPusher != null) {
            mPusher.switchCamera();
        }
    }

    @Override
    public boolean enableTorch(boolean enable) {
        return mPusher != null && mPusher.turnOnFlashLight(enable);
    }

    @Override
    public void muteLocalAudio(boolean mute) {
        pusher().setMute(mute);
    }

    @Override
    public TXBeautyManager getBeautyManager() {
        return pusher().getBeautyManager();
    }

    /** Room notices of the other clients in this client's room reach the listener here. */
    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            if (mSelf == null || mGroupId == null) {
                return false;
            }
            TIMElem elem = msg.getElement(0);
            if (!(elem instanceof TIMCustomElem) || ((TIMCustomElem) elem).getData() == null) {
                continue;
            }
            JSONObject j;
            try {
                j = new JSONObject(new String(((TIMCustomElem) elem).getData(), UTF8));
            } catch (JSONException e) {
                continue;
            }
            String kind = j.optString(KIND);
            String from = msg.getSender();
            String to = j.optString("to");
            if (kind.isEmpty() || from == null || from.equals(mSelf.userID) || !mGroupId.equals(j.optString("room"))
                    || (!to.isEmpty() && !to.equals(mSelf.userID))) {
                continue;
            }
            handle(kind, from, j);
        }
        return false;
    }

    private void handle(String kind, String from, JSONObject j) {
        String room = mGroupId;
        String name = j.optString("userName");
        String avatar = j.optString("userAvatar");
        IMLVBLiveRoomListener l = mListener;
        if ("join_response".equals(kind)) {
            IMLVBLiveRoomListener.RequestJoinAnchorCallback cb = mJoinCallback;
            mJoinCallback = null;
            if (cb != null) {
                if (j.optBoolean("agree")) {
                    cb.onAccept();
                } else {
                    cb.onReject(j.optString("reason"));
                }
            }
        } else if ("destroy".equals(kind)) {
            if (!mIsAnchor) {
                leaveLocally();
                if (l != null) {
                    l.onRoomDestroy(room);
                }
            }
        } else if ("join_request".equals(kind)) {
            if (mIsAnchor) {
                AnchorInfo a = new AnchorInfo(from, name, avatar, streamUrl(room, from));
                mJoinRequests.put(from, a);
                if (l != null) {
                    l.onRequestJoinAnchor(a, j.optString("reason"));
                }
            }
        } else if (l == null) {
            return;
        } else if ("text".equals(kind)) {
            l.onRecvRoomTextMsg(room, from, name, avatar, j.optString("message"));
        } else if ("custom".equals(kind)) {
            l.onRecvRoomCustomMsg(room, from, name, avatar, j.optString("cmd"), j.optString("message"));
        } else if ("enter".equals(kind)) {
            l.onAudienceEnter(new AudienceInfo(from, name, avatar));
        } else if ("exit".equals(kind)) {
            AnchorInfo co = mCoAnchors.remove(from);
            if (co != null) {
                l.onAnchorExit(co);
            }
            l.onAudienceExit(new AudienceInfo(from, name, avatar));
        } else if ("kickout".equals(kind)) {
            l.onKickoutJoinAnchor();
        }
    }
}
