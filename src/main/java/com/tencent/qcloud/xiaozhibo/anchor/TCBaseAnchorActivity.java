/*
 * Runs the anchor side of a live room. onCreate reads the session id, room id, title and heat
 * rules from the intent, registers itself as the shared MLVBLiveRoom listener, and then calls
 * initView and startPublish, both of which a subclass may override. When createRoom succeeds, a
 * main-thread timer ticks once a second. Room callbacks feed the chat list, the member count, the
 * like and gift animations and the heat total, while per-user maps build comma-separated activity
 * lines through makeActiveData. stopPublish and onDestroy cancel the timer and exit the room;
 * mPublishing ensures exitRoom is issued at most once per room.
 */
package com.tencent.qcloud.xiaozhibo.anchor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.demo.lvb.liveroom.IMLVBLiveRoomListener;
import com.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoom;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.AnchorInfo;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.AudienceInfo;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.common.msg.TCChatEntity;
import com.tencent.qcloud.xiaozhibo.common.msg.TCChatMsgListAdapter;
import com.tencent.qcloud.xiaozhibo.common.msg.TCSimpleUserInfo;
import com.tencent.qcloud.xiaozhibo.common.widget.TCInputTextMsgDialog;
import com.tencent.qcloud.xiaozhibo.common.widget.TCSwipeAnimationController;
import com.tencent.qcloud.xiaozhibo.common.widget.like.TCHeartLayout;
import com.tencent.qcloud.xiaozhibo.info.MsgInfo;
import com.tencent.qcloud.xiaozhibo.selfview.model.ZhiBoJiaoYanModel;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 主播页的底座：创建并推流直播间，计时，收发房间消息（聊天列表、进出房间、点赞、礼物、关注），
 * 计算热度和心跳要上报的互动数据。子类（TCCameraAnchorActivity）先 setContentView 再调
 * super.initView()，并在 startPublish 准备好预览后调 super.startPublish() 建房。
 *
 * <p>Intent：changci_id（场次）、im_group_id（直播间号，空时由直播间生成）、room_title、
 * reduzhi（热度规则 {@link ZhiBoJiaoYanModel.LiveHeatConfigBean}）。
 *
 * <p>房间自定义消息：4 点赞、1001 礼物（MsgInfo 的 JSON）、1003 关注、1005 讲解商品、
 * 1006 商品数、1007 热度榜、1008 主播暂离、1009 主播回来。
 */
public abstract class TCBaseAnchorActivity extends Activity implements IMLVBLiveRoomListener, View.OnClickListener,
        TCChatMsgListAdapter.OnItemClickListener {
    private static final String TAG = "TCBaseAnchorActivity";

    /** 直播间（共享实例）。 */
    protected MLVBLiveRoom mLiveRoom;
    /**
     * Created on the main looper in onCreate, so the broadcast timer and the gift-hide runnable
     * run on the UI thread and can touch views directly.
     */
    protected Handler mMainHandler;
    /** 场次 id，与后台的请求都带着它。 */
    protected String changci_id_str;
    /** 礼物动画：gif 和 svga。 */
    protected ImageView mIv_gif;
    protected SVGAImageView mIv_svga;
    /** 商品面板里的"刷新商品"。 */
    protected View mBt_refresh;
    /**
     * Fed every touch on rl_root from initView; only the views that initView finds with the
     * expected types are handed to it.
     */
    protected TCSwipeAnimationController mTCSwipeAnimationController;
    /** 建房成功后为 true：此后才能分享、关闭。 */
    protected boolean isFinishStart;

    /** 房间里的点赞数（主播和观众的）。 */
    protected long mHeartCount;
    /** 主播自己的弹幕、分享、关注次数（主播那条互动数据用）。 */
    protected long heartDanMu;
    protected long heartShare;
    protected long heartFollow;
    /** 当前在头像列表里的观众数。 */
    protected long joinCount;
    /**
     * In this class mCurrentMemberCount is only decremented on audience exit, floored at 0, and
     * mTotalMemberCount is never written; neither one drives the on-screen count.
     */
    protected long mCurrentMemberCount;
    protected long mTotalMemberCount;

    /** 热度：开播初值加上各种互动，每次心跳上报。 */
    protected long totalHot;
    /**
     * Filled by readHeatConfig and left at 0 when the reduzhi extra is absent or a field is blank
     * or unparsable. Only dianZanJia, gzzbJia, freeDaojuJia and daoJuJia are applied in this
     * class; the other values are only stored.
     */
    protected int liveBroadcast;
    protected int tenMJian;
    protected int talkGoodsJia;
    protected int liveShareJia;
    protected int dianZanJia;
    protected int gzzbJia;
    protected int freeDaojuJia;
    protected int daoJuJia;

    /**
     * 每位用户本次心跳间隔的弹幕、点赞、分享、关注数，和要上报的在场（activeData）与离开（leaveData）
     * 数据，键为用户 id，值见 {@link #makeActiveData}。心跳发出后全部换新。
     */
    protected HashMap<String, Long> activeDanMuSum = new HashMap<>();
    protected HashMap<String, Long> activeDianZanSum = new HashMap<>();
    protected HashMap<String, Long> activeFengXiangSum = new HashMap<>();
    protected HashMap<String, Long> activeGuangZhuSum = new HashMap<>();
    protected HashMap<String, String> activeData = new HashMap<>();
    protected HashMap<String, String> leaveData = new HashMap<>();

    /**
     * Taken from the intent and replaced by the id that createRoom reports on success; a null
     * value is passed to createRoom as "".
     */
    private String mRoomId;
    private String mRoomTitle;
    /**
     * Set when createRoom is called and cleared when it fails or when stopPublish runs. It blocks
     * a second startPublish from creating another room, and a second stopPublish from calling
     * exitRoom again.
     */
    private boolean mPublishing;
    /**
     * Seconds since the room was created: reset to 0 in onCreateRoomSuccess and incremented once
     * per tick.
     */
    private long mSecond;
    /**
     * Backing list of the chat adapter; it is mutated only inside notifyMsg's UI-thread runnable.
     */
    private ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<>();
    private TCChatMsgListAdapter mChatMsgListAdapter;
    private TCInputTextMsgDialog mInputTextMsgDialog;
    /**
     * Kept so that a newer gift can cancel the pending hide of an earlier one and get its own full
     * display time.
     */
    private Runnable mGiftHideRunnable;
    /**
     * Reposts itself every 1000 ms from inside run, so one removeCallbacks call ends the whole
     * chain.
     */
    private final Runnable mBroadcastTimer = new Runnable() {
        @Override
        public void run() {
            mSecond++;
            onBroadcasterTimeUpdate(mSecond);
            mMainHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole broadcast.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mMainHandler = new Handler(Looper.getMainLooper());
        Intent intent = getIntent();
        changci_id_str = intent.getStringExtra("changci_id");
        mRoomId = intent.getStringExtra("im_group_id");
        mRoomTitle = intent.getStringExtra("room_title");
        // getSerializableExtra may return null or another type; in both cases readHeatConfig
        // leaves every heat value at 0.
        readHeatConfig(intent.getSerializableExtra("reduzhi"));
        // The shared SVGA parser needs a context before showGift can decode from assets.
        SVGAParser.Companion.shareParser().init(this);
        mLiveRoom = MLVBLiveRoom.sharedInstance(this);
        // Registering before startPublish means room callbacks reach this activity from room
        // creation on; onDestroy removes the registration.
        mLiveRoom.setListener(this);
        // Both calls dispatch to any subclass overrides, and they run before the subclass's own
        // onCreate code that follows super.onCreate.
        initView();
        startPublish();
    }

    private void readHeatConfig(Serializable extra) {
        // instanceof is also false for null, so a missing extra is a no-op.
        if (!(extra instanceof ZhiBoJiaoYanModel.LiveHeatConfigBean)) {
            return;
        }
        ZhiBoJiaoYanModel.LiveHeatConfigBean config = (ZhiBoJiaoYanModel.LiveHeatConfigBean) extra;
        liveBroadcast = toInt(config.getLive_broadcast());
        tenMJian = toInt(config.getTen_minute_reduce());
        talkGoodsJia = toInt(config.getTalk_goods());
        liveShareJia = toInt(config.getLive_share());
        dianZanJia = toInt(config.getDian_zan());
        gzzbJia = toInt(config.getFollow_anchor());
        freeDaojuJia = toInt(config.getFree_present());
        daoJuJia = toInt(config.getPresent());
    }

    /**
     * Parses through Double, so decimal strings work and are truncated toward zero: "12.9" gives
     * 12 and "-3.5" gives -3. A blank or non-numeric string gives 0, and values beyond the int
     * range saturate at Integer.MAX_VALUE or MIN_VALUE because of the cast.
     */
    private static int toInt(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 在子类 setContentView 之后调用：找聊天列表、礼物动画、滑动控制，并把页面按钮的点击交给 onClick。
     */
    protected void initView() {
        // The activity's content root, used only as the parent for fallback gift overlays.
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        View gif = findViewById(R.id.iv_gif_pic);
        // When the layout has no iv_gif_pic, or it is not an ImageView, a centred overlay is
        // created instead, so showGift always has a non-null view to use.
        mIv_gif = gif instanceof ImageView ? (ImageView) gif : overlay(content, new ImageView(this));
        View svga = findViewById(R.id.iv_svga_pic);
        // The same fallback applies to the SVGA view.
        mIv_svga = svga instanceof SVGAImageView ? (SVGAImageView) svga : overlay(content, new SVGAImageView(this));
        mIv_gif.setVisibility(View.GONE);
        mIv_svga.setVisibility(View.GONE);

        View list = findViewById(R.id.im_msg_listview);
        // The adapter is built even without a ListView, so notifyMsg always has an adapter to
        // notify.
        ListView listView = list instanceof ListView ? (ListView) list : null;
        mChatMsgListAdapter = new TCChatMsgListAdapter(this, listView, mArrayListChatEntity);
        mChatMsgListAdapter.setOnItemClickListener(this);
        if (listView != null) {
            listView.setAdapter(mChatMsgListAdapter);
        }

        // Each of the following parts is configured only when its view exists with the matching
        // type; any missing part is simply not set on the controller.
        mTCSwipeAnimationController = new TCSwipeAnimationController(this);
        View controlLayer = findViewById(R.id.anchor_rl_controllLayer);
        if (controlLayer instanceof RelativeLayout) {
            mTCSwipeAnimationController.setAnimationView((RelativeLayout) controlLayer);
        }
        View right = findViewById(R.id.page_right);
        if (right instanceof RelativeLayout) {
            mTCSwipeAnimationController.setRightView((RelativeLayout) right);
        }
        View closeFake = findViewById(R.id.btn_close_fake);
        if (closeFake instanceof Button) {
            mTCSwipeAnimationController.setCloseView((Button) closeFake);
        }
        View root = findViewById(R.id.rl_root);
        if (root != null) {
            // Every touch on the root view goes to the swipe controller, and its return value
            // decides whether the touch is consumed.
            root.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return mTCSwipeAnimationController.processEvent(event);
                }
            });
        }

        // The refresh button is created in code and appended to ll_no_goods only when that view is
        // a ViewGroup; mBt_refresh is set either way.
        Button refresh = new Button(this);
        refresh.setText("刷新商品");
        View noGoods = findViewById(R.id.ll_no_goods);
        if (noGoods instanceof ViewGroup) {
            ((ViewGroup) noGoods).addView(refresh);
        }
        mBt_refresh = refresh;

        // Ids absent from the current layout are skipped; the clicks that are wired go to onClick,
        // which is empty here unless a subclass overrides it.
        int[] clickIds = {R.id.switch_cam, R.id.anchor_btn_flash, R.id.beauty_btn, R.id.btn_close, R.id.btn_close_fake,
                R.id.btn_audio_ctrl, R.id.btn_audio_effect, R.id.btn_audio_close, R.id.btn_log, R.id.btn_message_input1,
                R.id.btn_order_shouy_yi, R.id.btn_bobi_shou_yi, R.id.iv_si_mi_icon, R.id.btn_setting, R.id.btn_share,
                R.id.btn_dui_huan, R.id.btn_zan, R.id.iv_goods};
        for (int id : clickIds) {
            View v = findViewById(id);
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    /** 布局里没有的礼物动画视图：铺在页面中间，先隐藏。 */
    private <T extends View> T overlay(ViewGroup content, T view) {
        if (content != null) {
            // A 240 dp square converted to pixels: at density 3.0 it is 720 px on each side,
            // centred in the content frame.
            int size = (int) (240 * getResources().getDisplayMetrics().density);
            content.addView(view, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        }
        // When content is null the view is returned without a parent and never appears on screen.
        return view;
    }

    /**
     * 建房并开始推流（子类已开好预览）；成功后 onCreateRoomSuccess，失败 showErrorAndQuit。
     */
    protected void startPublish() {
        // Prevents a second createRoom while a room is being created or is already live.
        if (mPublishing) {
            return;
        }
        mPublishing = true;
        // A blank room_title falls back to the session id: with no title and changci_id "88", the
        // room is titled "88".
        String title = TextUtils.isEmpty(mRoomTitle) ? changci_id_str : mRoomTitle;
        mLiveRoom.createRoom(mRoomId == null ? "" : mRoomId, title, new IMLVBLiveRoomListener.CreateRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                // Cleared so that a later startPublish can retry; the stopPublish called inside
                // showErrorAndQuit then sees false and skips exitRoom.
                mPublishing = false;
                showErrorAndQuit(errCode, "创建直播间失败：" + errInfo);
            }

            @Override
            public void onSuccess(String roomID) {
                // A result that arrives while the activity is finishing is ignored and the timer
                // never starts, but mPublishing stays true, so the stopPublish in onDestroy still
                // exits the room.
                if (isFinishing()) {
                    return;
                }
                mRoomId = roomID;
                onCreateRoomSuccess();
            }
        });
    }

    /**
     * 建房成功：可以分享和关闭了，开始每秒计时。
     */
    protected void onCreateRoomSuccess() {
        isFinishStart = true;
        mSecond = 0;
        // Removing before posting ensures that two timer chains never run at once if this method
        // is reached again.
        mMainHandler.removeCallbacks(mBroadcastTimer);
        mMainHandler.postDelayed(mBroadcastTimer, 1000);
        // Type 1 is the system-notice style, used for entries that have no sender.
        TCChatEntity entity = new TCChatEntity();
        entity.setContent("直播已开始，快邀请好友来看吧");
        entity.setType(1);
        notifyMsg(entity);
    }

    /** 停止计时、退出（关闭）直播间；只做一次。 */
    protected void stopPublish() {
        // The timer and the local preview are stopped even when nothing is being published; only
        // the room exit is guarded.
        mMainHandler.removeCallbacks(mBroadcastTimer);
        mLiveRoom.stopLocalPreview();
        if (!mPublishing) {
            return;
        }
        mPublishing = false;
        // Cleared so that the share and close logic treats the room as gone.
        isFinishStart = false;
        mLiveRoom.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "exitRoom success");
            }

            @Override
            public void onError(int errCode, String errInfo) {
                Log.w(TAG, "exitRoom failed: " + errCode + " " + errInfo);
            }
        });
    }

    /** 开播后每秒一次，second 为已播秒数。 */
    protected void onBroadcasterTimeUpdate(long second) {
    }

    /** 出错提示后结束推流并关闭页面。 */
    protected void showErrorAndQuit(int errorCode, String errorMsg) {
        // The stream is stopped first; the dialog is skipped if the activity is already finishing.
        Log.e(TAG, "error " + errorCode + ": " + errorMsg);
        stopPublish();
        if (isFinishing()) {
            return;
        }
        // A non-cancelable dialog, so only the confirm button closes it and finishes the page.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(errorMsg)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }

    /**
     * 热度加 value（可为负，最低 0），显示在 tv_hot。
     */
    protected void commonSetTotalHot(int value) {
        // The total is clamped at zero: with totalHot 5 and value -8 the result is 0, not -3.
        totalHot = Math.max(0, totalHot + value);
        View hot = findViewById(R.id.tv_hot);
        if (hot instanceof TextView) {
            ((TextView) hot).setText("热度：" + totalHot);
        }
    }

    /**
     * 一位用户的互动数据 "用户,类型,弹幕,点赞,分享,关注"，如 "u1,1,3,5,0,1"；类型 "1" 在场，"0" 已离开。
     */
    protected String makeActiveData(String userId, String type) {
        // Users with no entries read as 0 for each count, so a user who has only joined yields
        // "u1,1,0,0,0,0".
        return userId + "," + type + "," + count(activeDanMuSum, userId) + "," + count(activeDianZanSum, userId)
                + "," + count(activeFengXiangSum, userId) + "," + count(activeGuangZhuSum, userId);
    }

    private static long count(Map<String, Long> sums, String userId) {
        // A null map or an unknown user both count as 0.
        Long n = sums == null ? null : sums.get(userId);
        return n == null ? 0 : n;
    }

    private void addSum(HashMap<String, Long> sums, String userId) {
        // Each call bumps one counter and rebuilds the user's whole activeData line. For example,
        // u1 with one message who likes twice ends at "u1,1,1,2,0,0" (messages, likes, shares,
        // follows).
        sums.put(userId, count(sums, userId) + 1);
        activeData.put(userId, makeActiveData(userId, "1"));
    }

    /**
     * 观众进房（头像列表里新加的）：在场人数加一，计入在场数据。
     */
    protected void handleMemberJoinMsg(TCSimpleUserInfo userInfo) {
        joinCount++;
        // Dropping any pending leave entry means a user who leaves and rejoins in the same
        // interval is reported as present, not both present and gone.
        leaveData.remove(userInfo.userid);
        activeData.put(userInfo.userid, makeActiveData(userInfo.userid, "1"));
        showMemberCount();
    }

    /**
     * 观众离开：在场人数减一，从在场数据移到离开数据，聊天列表提示。
     */
    protected void handleMemberQuitMsg(TCSimpleUserInfo userInfo) {
        // Both counts are floored at 0, so an exit with no matching join cannot drive them
        // negative.
        if (joinCount > 0) {
            joinCount--;
        }
        if (mCurrentMemberCount > 0) {
            mCurrentMemberCount--;
        }
        activeData.remove(userInfo.userid);
        // The leave line keeps whatever counts were gathered so far, with type "0".
        leaveData.put(userInfo.userid, makeActiveData(userInfo.userid, "0"));
        showMemberCount();
        TCChatEntity entity = new TCChatEntity();
        entity.setContent((TextUtils.isEmpty(userInfo.nickname) ? userInfo.userid : userInfo.nickname) + "退出直播");
        entity.setType(1);
        entity.setUserId(userInfo.userid);
        entity.setUserType(userInfo.userType);
        // isWo "1" marks other users' entries; only the anchor's own sent text uses "0".
        entity.setIsWo("1");
        notifyMsg(entity);
    }

    /**
     * Shows joinCount, not mCurrentMemberCount.
     */
    private void showMemberCount() {
        View count = findViewById(R.id.anchor_tv_member_counts);
        if (count instanceof TextView) {
            ((TextView) count).setText(String.valueOf(joinCount));
        }
    }

    /**
     * 加一条到聊天列表（任何线程可调）；超过 1000 条时删到 900 条。
     */
    protected void notifyMsg(final TCChatEntity entity) {
        // runOnUiThread runs the body at once on the UI thread and posts it from any other thread,
        // so the list and the adapter are only touched on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Trims in bulk: when the list reaches 1001 entries, the oldest 101 are removed to
                // leave 900, and the new entry makes 901. Trimming therefore happens about once
                // per hundred messages, not on every add.
                if (mArrayListChatEntity.size() > 1000) {
                    while (mArrayListChatEntity.size() > 900) {
                        mArrayListChatEntity.remove(0);
                    }
                }
                mArrayListChatEntity.add(entity);
                // The adapter is null if initView has not run yet; the entry is still kept in the
                // list.
                if (mChatMsgListAdapter != null) {
                    mChatMsgListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 主播发言：发到房间，成功后加进聊天列表并计入主播的弹幕数。
     */
    protected void showInputMsgDialog() {
        // The dialog and its send listener are created once and reused on later calls.
        if (mInputTextMsgDialog == null) {
            mInputTextMsgDialog = new TCInputTextMsgDialog(this, R.style.custom_dialog2);
            mInputTextMsgDialog.setmOnTextSendListener(new TCInputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(final String msg) {
                    // The text is sent to the room first; the chat entry and the heartDanMu count
                    // are added only after the send succeeds.
                    mLiveRoom.sendRoomTextMsg(msg, new IMLVBLiveRoomListener.SendRoomTextMsgCallback() {
                        @Override
                        public void onError(int errCode, String errInfo) {
                            Log.w(TAG, "sendRoomTextMsg error: " + errInfo);
                        }

                        @Override
                        public void onSuccess() {
                            heartDanMu++;
                            TCChatEntity entity = new TCChatEntity();
                            // The sender name is the anchor label followed by nick_name from the
                            // app's shared preferences, or nothing after the label when that is
                            // unset.
                            entity.setSenderName("主播" + getSharedPreferences("pinpinke", Context.MODE_PRIVATE).getString("nick_name", ""));
                            entity.setContent(msg);
                            entity.setType(0);
                            entity.setIsWo("0");
                            entity.setUserType("2");
                            entity.setUserId(TIMManager.getInstance().getLoginUser());
                            notifyMsg(entity);
                        }
                    });
                }
            });
        }
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
        // Stretches the dialog to the full display width before each show.
        lp.width = display.getWidth();
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.setCancelable(true);
        // Opens the soft keyboard together with the dialog.
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.show();
    }

    /** 子类没处理的点击。 */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is removed and the room exited before the listener is cleared, so the exit is
        // issued while this activity is still registered.
        mMainHandler.removeCallbacks(mBroadcastTimer);
        stopPublish();
        mLiveRoom.setListener(null);
        if (mInputTextMsgDialog != null && mInputTextMsgDialog.isShowing()) {
            mInputTextMsgDialog.dismiss();
        }
    }

    // ---- 房间里发生的事 ----

    @Override
    public void onRoomDestroy(String roomID) {
    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {
        // Every audience entry is counted as a member join with user type "1".
        handleMemberJoinMsg(new TCSimpleUserInfo(audienceInfo.userID, audienceInfo.userName, audienceInfo.userAvatar, "1"));
    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {
        handleMemberQuitMsg(new TCSimpleUserInfo(audienceInfo.userID, audienceInfo.userName, audienceInfo.userAvatar, "1"));
    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {
        // Every request to join the stream as a co-anchor is refused with a fixed reason.
        mLiveRoom.responseJoinAnchor(anchorInfo.userID, false, "主播暂不接受连麦");
    }

    @Override
    public void onKickoutJoinAnchor() {
    }

    /** 观众弹幕：加进聊天列表，计入他的弹幕数。 */
    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {
        // The user's message count is bumped before the message is shown.
        addSum(activeDanMuSum, userID);
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(TextUtils.isEmpty(userName) ? userID : userName);
        entity.setContent(message);
        entity.setType(0);
        entity.setUserId(userID);
        entity.setAvatar(userAvatar);
        entity.setUserType("1");
        entity.setIsWo("1");
        notifyMsg(entity);
    }

    /** 观众的点赞（4）、礼物（1001）、关注（1003）；其他命令是主播自己发的。 */
    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message) {
        String name = TextUtils.isEmpty(userName) ? userID : userName;
        // Cmd "4" is a like. It raises the room-wide like count, the sender's like count, the
        // floating-heart animation and the like label, and adds dianZanJia to the heat.
        if ("4".equals(cmd)) {
            mHeartCount++;
            addSum(activeDianZanSum, userID);
            View heart = findViewById(R.id.heart_layout);
            if (heart instanceof TCHeartLayout) {
                ((TCHeartLayout) heart).addFavor();
            }
            View count = findViewById(R.id.tv_dian_zan_count);
            if (count instanceof TextView) {
                ((TextView) count).setText(String.valueOf(mHeartCount));
            }
            commonSetTotalHot(dianZanJia);
        } else if ("1001".equals(cmd)) {
            MsgInfo info;
            // Malformed JSON makes Gson throw a RuntimeException; the message is logged and
            // dropped.
            try {
                info = new Gson().fromJson(message, MsgInfo.class);
            } catch (RuntimeException e) {
                Log.w(TAG, "bad gift message: " + message);
                return;
            }
            // Gson returns null for an empty message body, so there is nothing to show.
            if (info == null) {
                return;
            }
            TCChatEntity entity = new TCChatEntity();
            entity.setSenderName(name);
            entity.setContent("使用了一个#" + info.getPresentName() + "#");
            entity.setUserId(userID);
            entity.setAvatar(userAvatar);
            entity.setUserType("1");
            entity.setIsWo("1");
            entity.setType(1001);
            entity.setCustomType(1001);
            notifyMsg(entity);
            showGift(info);
            // A free gift (presentType "0") adds freeDaojuJia once.
            if ("0".equals(info.getPresentType())) {
                commonSetTotalHot(freeDaojuJia);
            } else {
                // A paid gift adds its tuimi value times daoJuJia: tuimi "10" with daoJuJia 2 adds
                // 20, and an unparsable tuimi adds 0.
                commonSetTotalHot(toInt(info.getPresentTuimi()) * daoJuJia);
            }
        } else if ("1003".equals(cmd)) {
            addSum(activeGuangZhuSum, userID);
            commonSetTotalHot(gzzbJia);
            TCChatEntity entity = new TCChatEntity();
            entity.setContent(name + "关注了主播");
            entity.setType(1);
            entity.setUserId(userID);
            entity.setUserType("1");
            entity.setIsWo("1");
            notifyMsg(entity);
        }
    }

    /** 观众送的礼物：svga（取地址最后一段在 assets 里找）或 gif，显示 duration 毫秒（默认 3000）。 */
    private void showGift(MsgInfo info) {
        // Parsed with toInt, so "1500.7" becomes 1500 ms; a missing, zero or negative duration
        // becomes 3000.
        long duration = toInt(info.getDuration());
        if (duration <= 0) {
            duration = 3000;
        }
        if (!TextUtils.isEmpty(info.getSvgaImageUrl())) {
            // Only the last path segment is used as the asset name: "a/b/rose.svga" looks up
            // "rose.svga".
            String[] parts = info.getSvgaImageUrl().split("/");
            // The other animation view is hidden first, so only one animation shows at a time.
            mIv_gif.setVisibility(View.GONE);
            mIv_svga.setVisibility(View.VISIBLE);
            SVGAParser.Companion.shareParser().decodeFromAssets(parts[parts.length - 1], new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    mIv_svga.setVideoItem(videoItem);
                    mIv_svga.startAnimation();
                }

                @Override
                public void onError() {
                    // A failed decode just hides the SVGA view; the hide timer below is still
                    // scheduled.
                    mIv_svga.setVisibility(View.GONE);
                }
            });
        } else if (!TextUtils.isEmpty(info.getGifImageUrl())) {
            mIv_svga.setVisibility(View.GONE);
            mIv_gif.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(info.getGifImageUrl()).into(mIv_gif);
        } else {
            // With neither URL set, nothing is shown and no hide timer is posted.
            return;
        }
        // Cancels the earlier gift's hide, so a gift that arrives quickly after another is not cut
        // short by the first one's timer.
        if (mGiftHideRunnable != null) {
            mMainHandler.removeCallbacks(mGiftHideRunnable);
        }
        mGiftHideRunnable = new Runnable() {
            @Override
            public void run() {
                // The SVGA animation is stopped before both views are hidden.
                if (mIv_svga.isAnimating()) {
                    mIv_svga.stopAnimation();
                }
                mIv_svga.setVisibility(View.GONE);
                mIv_gif.setVisibility(View.GONE);
            }
        };
        mMainHandler.postDelayed(mGiftHideRunnable, duration);
    }
}
