/*
 * Runs the viewer side of a live session. onCreate builds the views, then requests the session
 * from /live/getIntoLive and the goods panel from /live/liveGoods at the same time. The session
 * result drives a chain: onIntoLive checks the status and fills the header, loginAndEnterRoom logs
 * into the live-room service, and enterRoom registers this activity as listener and plays the
 * stream into the video view. Only then is mInRoom set, which gates outgoing chat, likes and room
 * messages. Network calls run on a worker pool and hop back with runOnUiThread before touching
 * views.
 */
package com.tencent.qcloud.xiaozhibo.audience;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.ToastUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.demo.lvb.liveroom.IMLVBLiveRoomListener;
import com.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoom;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.AnchorInfo;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.AudienceInfo;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.LoginInfo;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.MLVBCommonDef;
import com.tencent.qcloud.xiaozhibo.HotGetData;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.adapter.RightViewAdapter;
import com.tencent.qcloud.xiaozhibo.common.msg.TCChatEntity;
import com.tencent.qcloud.xiaozhibo.common.msg.TCChatMsgListAdapter;
import com.tencent.qcloud.xiaozhibo.common.utils.TCUtils;
import com.tencent.qcloud.xiaozhibo.common.widget.TCSwipeAnimationController;
import com.tencent.qcloud.xiaozhibo.common.widget.like.TCHeartLayout;
import com.tencent.qcloud.xiaozhibo.info.BuyGiftInfo;
import com.tencent.qcloud.xiaozhibo.info.GiftInfo;
import com.tencent.qcloud.xiaozhibo.info.GoodsHouseInfo;
import com.tencent.qcloud.xiaozhibo.info.MsgInfo;
import com.tencent.qcloud.xiaozhibo.selfview.GiftDialogActivity;
import com.tencent.qcloud.xiaozhibo.selfview.base.BaseMap;
import com.tencent.qcloud.xiaozhibo.selfview.dialog.CommonDialog;
import com.tencent.qcloud.xiaozhibo.selfview.dialog.GuanZhuOrJuBaoDialog;
import com.tencent.qcloud.xiaozhibo.selfview.model.GetIntoLiveModel;
import com.tencent.qcloud.xiaozhibo.selfview.model.LiveUserCardModel;
import com.tencent.qcloud.xiaozhibo.selfview.utils.APPUtils;
import com.tencent.qcloud.xiaozhibo.selfview.utils.PushToast;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

/**
 * 观众看直播：/live/getIntoLive 取场次（status "1" 为直播中），登录直播间后进房播放主播画面。
 * 房间里能发弹幕（聊天列表显示自己和别人发的）、点赞（飘心，自定义消息 4）、送礼物（/live/shopPresent
 * 成功后发 1001）、关注主播（/live/follow，成功后发 1003）、看主播名片和商品。主播关播时提示并退出。
 *
 * <p>Intent：changci_id 或 live_id（场次），可选 group_id（直播间号，空时用场次信息里的 im_group_id）。
 * 布局与回放页相同（activity_play_back）。
 */
public class TCAudienceActivity extends Activity implements View.OnClickListener, IMLVBLiveRoomListener,
        GuanZhuOrJuBaoDialog.GuanZhuOrJuBaoDialogListener, TCChatMsgListAdapter.OnItemClickListener {
    private static final String TAG = TCAudienceActivity.class.getSimpleName();
    /** 直播中的场次状态。 */
    private static final String STATUS_LIVING = "1";

    /**
     * The same object as this, kept for use inside anonymous classes, where this would refer to
     * the inner object.
     */
    private TCAudienceActivity mActivity;
    private String changci_id_str;
    private String mGroupId;
    /**
     * Null until getIntoLive returns; every reader checks for null before using it.
     */
    private GetIntoLiveModel mInfoModel;
    /**
     * "1" means the viewer follows the anchor; it is set from the session and flipped locally by
     * onFollowed.
     */
    private String follow_status;
    private MLVBLiveRoom mLiveRoom;
    /**
     * True only between enterRoom success and leaveRoom or onRoomDestroy.
     */
    private boolean mInRoom;
    /**
     * A single local like count that includes both this viewer's counted likes and the "4"
     * messages received from others.
     */
    private long mHeartCount;

    private TXCloudVideoView mTXCloudVideoView;
    private RelativeLayout mRl_zhun_bei;
    private ImageView mHeadIcon;
    private ImageView iv_gz;
    private ImageView iv_ygz;
    private TextView mTvHot;
    private TextView mTvNickName;
    private TextView mTvDianZanCount;
    private TextView mTvRoomNumber;
    private TextView mTv_goods_num;
    private EditText mEt_notice;
    private LinearLayout mLl_no_goods;
    private RecyclerView mRv_goods;
    private RightViewAdapter mRightViewAdapter;
    /**
     * Replaced with a new list by setGoods rather than changed in place.
     */
    private List<Object> mList = new ArrayList<>();
    private TCHeartLayout mHeartLayout;
    private ImageView mIv_gif;
    private SVGAImageView mIv_svga;
    private EditText ed_send_msg;
    private TCSwipeAnimationController mTCSwipeAnimationController;
    /**
     * Created lazily on the first like and then reused, so its rate window carries across taps.
     */
    private TCFrequeControl mLikeFrequeControl;
    /**
     * Kept so that a follow result can update the state of the card that is currently open.
     */
    private GuanZhuOrJuBaoDialog mGuanZhuOrJuBaoDialog;

    /**
     * Backing list of the chat adapter; it is mutated only in notifyMsg's UI-thread runnable.
     */
    private final ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<>();
    private TCChatMsgListAdapter mChatMsgListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_back);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mActivity = this;
        Intent intent = getIntent();
        changci_id_str = intent.getStringExtra("changci_id");
        // Falls back to the live_id extra when changci_id is blank.
        if (TextUtils.isEmpty(changci_id_str)) {
            changci_id_str = intent.getStringExtra("live_id");
        }
        mGroupId = intent.getStringExtra("group_id");
        // The shared SVGA parser is initialised before any gift can be shown.
        SVGAParser.Companion.shareParser().init(this);
        // Only the shared instance is fetched here; the listener is set in enterRoom, so room
        // callbacks begin only after entry starts.
        mLiveRoom = MLVBLiveRoom.sharedInstance(this);
        initView();
        initChatView();
        // The goods request does not wait for the session check; both run at the same time.
        getIntoLive();
        reqGoods();
    }

    private void initView() {
        mTXCloudVideoView = (TXCloudVideoView) findViewById(R.id.anchor_video_view);
        mRl_zhun_bei = (RelativeLayout) findViewById(R.id.rl_zhun_bei);
        mHeadIcon = (ImageView) findViewById(R.id.anchor_iv_head_icon);
        iv_gz = (ImageView) findViewById(R.id.iv_gz);
        iv_ygz = (ImageView) findViewById(R.id.iv_ygz);
        mTvHot = (TextView) findViewById(R.id.tv_hot);
        mTvNickName = (TextView) findViewById(R.id.tv_nick_name);
        mTvDianZanCount = (TextView) findViewById(R.id.tv_dian_zan_count1);
        mTvRoomNumber = (TextView) findViewById(R.id.tv_room_number);
        mTv_goods_num = (TextView) findViewById(R.id.tv_goods_num);
        mHeartLayout = (TCHeartLayout) findViewById(R.id.heart_layout);
        mIv_gif = (ImageView) findViewById(R.id.iv_gif_pic);
        mIv_svga = (SVGAImageView) findViewById(R.id.iv_svga_pic);
        mIv_gif.setVisibility(View.GONE);
        mIv_svga.setVisibility(View.GONE);
        // The loading cover stays visible until enterRoom succeeds, and both follow buttons stay
        // hidden until showFollow decides which one applies.
        mRl_zhun_bei.setVisibility(View.VISIBLE);
        iv_gz.setVisibility(View.GONE);
        iv_ygz.setVisibility(View.GONE);
        mTvDianZanCount.setText("0");
        // Placeholder avatar, shown until the session data supplies the anchor's image.
        TCUtils.showPicWithUrl(this, mHeadIcon, null, R.drawable.face);

        // 滑动清屏和右侧商品面板，与回放页相同
        mTCSwipeAnimationController = new TCSwipeAnimationController(this);
        mTCSwipeAnimationController.setAnimationView((RelativeLayout) findViewById(R.id.anchor_rl_controllLayer));
        RelativeLayout pageRight = (RelativeLayout) findViewById(R.id.page_right);
        // The right panel takes three quarters of the width that getWidth reports: 1080 gives 810.
        pageRight.getLayoutParams().width = AndroidUtils.getWidth(this) * 3 / 4;
        mTCSwipeAnimationController.setRightView(pageRight);
        Button btnCloseFake = (Button) findViewById(R.id.btn_close_fake);
        mTCSwipeAnimationController.setCloseView(btnCloseFake);
        findViewById(R.id.rl_root).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mTCSwipeAnimationController.processEvent(event);
            }
        });

        // 商品面板：观众只看，不能编辑
        mEt_notice = (EditText) findViewById(R.id.et_notice);
        // Made unfocusable so that viewers can read the notice but not edit it.
        mEt_notice.setFocusable(false);
        mEt_notice.setFocusableInTouchMode(false);
        mLl_no_goods = (LinearLayout) findViewById(R.id.ll_no_goods);
        findViewById(R.id.ll_edit).setVisibility(View.GONE);
        findViewById(R.id.ll_add).setVisibility(View.GONE);
        findViewById(R.id.ll_three_button).setVisibility(View.GONE);
        findViewById(R.id.rl_notice).setVisibility(View.VISIBLE);
        mRv_goods = (RecyclerView) findViewById(R.id.rv_goods);
        mRv_goods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with the current mList; setGoods later hands it each new list through
        // notify.
        mRightViewAdapter = new RightViewAdapter(this, mList, 2);
        mRv_goods.setAdapter(mRightViewAdapter);
        mRightViewAdapter.setOnItemIntetface(new RightViewAdapter.onItemIntetface() {
            @Override
            public void onItem(GoodsHouseInfo info, int position) {
                // Every goods tap goes through openGoods, which chooses between the web link and
                // the in-app detail page.
                openGoods(info);
            }
        });

        // Ids absent from the layout are skipped.
        int[] clickIds = {R.id.btn_close, R.id.btn_close_fake, R.id.btn_zan, R.id.btn_li_wu, R.id.btn_share,
                R.id.iv_goods, R.id.btn_goods, R.id.iv_gz, R.id.iv_ygz, R.id.anchor_iv_head_icon};
        for (int id : clickIds) {
            View v = findViewById(id);
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    private void initChatView() {
        ListView listView = (ListView) findViewById(R.id.im_msg_listview);
        mChatMsgListAdapter = new TCChatMsgListAdapter(this, listView, mArrayListChatEntity);
        mChatMsgListAdapter.setOnItemClickListener(this);
        listView.setAdapter(mChatMsgListAdapter);
        ed_send_msg = (EditText) findViewById(R.id.ed_send_msg);
        // The keyboard's send key submits the trimmed text; returning true consumes the action.
        ed_send_msg.setImeOptions(EditorInfo.IME_ACTION_SEND);
        ed_send_msg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendTextMsg(ed_send_msg.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 发弹幕：空白不发；超过 160 个 UTF-8 字节提示并保留在输入框；未进房时提示。
     * 发出成功后以"我"加进聊天列表并清空输入框。
     */
    public void sendTextMsg(final String text) {
        // Input is trimmed by the caller, so all-blank input arrives here as empty and is ignored.
        if (text.length() == 0) {
            return;
        }
        try {
            // The limit counts UTF-8 bytes, not characters: 54 Chinese characters at 3 bytes each
            // make 162 bytes and are rejected, while 160 ASCII characters pass.
            if (text.getBytes("utf8").length > 160) {
                Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (UnsupportedEncodingException e) {
            return;
        }
        // Nothing is sent before the room is entered; the text stays in the input box.
        if (!mInRoom) {
            Toast.makeText(this, "正在进入直播间，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        mLiveRoom.sendRoomTextMsg(text, new IMLVBLiveRoomListener.SendRoomTextMsgCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                // On failure the input box keeps the text, so the viewer can resend it.
                Toast.makeText(mActivity, "发送失败：" + errInfo, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                TCChatEntity entity = new TCChatEntity();
                // The viewer's own messages are labelled with a fixed prefix and isWo "0", which
                // OnItemClick ignores.
                entity.setSenderName("我:");
                entity.setContent(text);
                entity.setType(0);
                entity.setIsWo("0");
                entity.setUserType("1");
                entity.setUserId(TIMManager.getInstance().getLoginUser());
                notifyMsg(entity);
                // The box is cleared only after a successful send.
                ed_send_msg.setText("");
            }
        });
    }

    /**
     * 加一条到聊天列表（任何线程可调）；超过 1000 条时删到 900 条。
     */
    private void notifyMsg(final TCChatEntity entity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The same bulk trim as before: 1001 entries are cut to 900, then the new one
                // makes 901.
                if (mArrayListChatEntity.size() > 1000) {
                    while (mArrayListChatEntity.size() > 900) {
                        mArrayListChatEntity.remove(0);
                    }
                }
                mArrayListChatEntity.add(entity);
                mChatMsgListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A system notice has no user id, so tapping it opens no card.
     */
    private void notice(String text) {
        TCChatEntity entity = new TCChatEntity();
        entity.setContent(text);
        entity.setType(1);
        notifyMsg(entity);
    }

    /**
     * 取场次信息：直播中进房，其他状态提示后退出。
     */
    private void getIntoLive() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                // The user code and session id are merged with the common parameters by getMapAll.
                // The sign is computed over the map as it stands and added last.
                params.put("code", APPUtils.getUserCode(mActivity));
                params.put("changci_id", changci_id_str == null ? "" : changci_id_str);
                params = BaseMap.getMapAll(params, mActivity);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    // A signing failure is only logged; the request is still sent without a sign.
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(mActivity, getResources().getString(R.string.url_live), "/live/getIntoLive", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        // The body is parsed on the callback thread and applied on the UI thread,
                        // and only if the page is not finishing.
                        final GetIntoLiveModel model = JSON.parseObject(data, GetIntoLiveModel.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    onIntoLive(model);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A blank failure message is replaced by the generic cannot-enter
                                // text.
                                showQuitDialog(TextUtils.isEmpty(msg) ? "无法进入直播间" : msg);
                            }
                        });
                    }
                });
            }
        });
    }

    private void onIntoLive(GetIntoLiveModel model) {
        mInfoModel = model;
        // A null model, for example from an empty body, ends the page.
        if (model == null) {
            showQuitDialog("无法进入直播间");
            return;
        }
        // Only status "1" continues. "-1" shows the cannot-enter text, and any other value,
        // including null, shows the session-ended text.
        if (!STATUS_LIVING.equals(model.getStatus())) {
            showQuitDialog("-1".equals(model.getStatus()) ? "无法进入直播间" : "本场直播已结束");
            return;
        }
        follow_status = model.getIs_follow();
        TCUtils.showPicWithUrl(this, mHeadIcon, model.getLive_image(), R.drawable.face);
        mTvNickName.setText(model.getLive_nickname());
        // A null heat value is shown as 0.
        mTvHot.setText("热度：" + (model.getLive_hot() == null ? "0" : model.getLive_hot()));
        mTvRoomNumber.setText("房间号：" + (model.getInvite_code() == null ? "" : model.getInvite_code()));
        showFollow();
        // A group id from the intent wins; the session's im_group_id is used only when the intent
        // had none, and with neither the page quits.
        if (TextUtils.isEmpty(mGroupId)) {
            mGroupId = model.getIm_group_id();
        }
        if (TextUtils.isEmpty(mGroupId)) {
            showQuitDialog("无法进入直播间");
            return;
        }
        loginAndEnterRoom();
    }

    private void showFollow() {
        // The viewer counts as self when the anchor id equals the current IM login user, and then
        // both follow buttons are hidden.
        boolean self = mInfoModel != null && mInfoModel.getLive_duokeId() != null
                && mInfoModel.getLive_duokeId().equals(TIMManager.getInstance().getLoginUser());
        // For other viewers, follow_status "1" shows the followed icon, and any other value,
        // including null, shows the follow icon.
        iv_gz.setVisibility(!self && !"1".equals(follow_status) ? View.VISIBLE : View.GONE);
        iv_ygz.setVisibility(!self && "1".equals(follow_status) ? View.VISIBLE : View.GONE);
    }

    /** 以 app 登录的用户登录直播间（IM 未登录时先自动登录），再进房。 */
    private void loginAndEnterRoom() {
        SharedPreferences sp = getSharedPreferences("pinpinke", Context.MODE_PRIVATE);
        String userId = TIMManager.getInstance().getLoginUser();
        // When IM has no logged-in user, autoLogin is started with duoke_id from preferences, but
        // the room login below goes ahead at once without waiting for its result.
        if (TextUtils.isEmpty(userId)) {
            userId = sp.getString("duoke_id", "");
            TIMManager.getInstance().autoLogin(userId, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    Log.w(TAG, "IM autoLogin failed: " + code + " " + desc);
                }

                @Override
                public void onSuccess() {
                }
            });
        }
        // The user's id, nickname, avatar and signature come from the app's shared preferences,
        // each defaulting to "".
        LoginInfo loginInfo = new LoginInfo(0, userId, sp.getString("nick_name", ""), sp.getString("avatar_url", ""), sp.getString("im_sig", ""));
        mLiveRoom.login(loginInfo, new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                // A login error shows the error code and text and then quits.
                showQuitDialog("网络异常" + errCode + "," + errInfo);
            }

            @Override
            public void onSuccess() {
                enterRoom();
            }
        });
    }

    private void enterRoom() {
        // The page may have been closed while the login was in flight.
        if (isFinishing()) {
            return;
        }
        // The listener is set before entering, so messages that arrive during entry are delivered;
        // outgoing actions still wait for mInRoom.
        mLiveRoom.setListener(this);
        mLiveRoom.enterRoom(mGroupId, mTXCloudVideoView, new IMLVBLiveRoomListener.EnterRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                showQuitDialog("进入直播间失败：" + errInfo);
            }

            @Override
            public void onSuccess() {
                // The only place where mInRoom becomes true; it also removes the loading cover.
                mInRoom = true;
                mRl_zhun_bei.setVisibility(View.GONE);
                notice("欢迎来到直播间，文明发言，理性消费");
            }
        });
    }

    private void leaveRoom() {
        if (mLiveRoom == null) {
            return;
        }
        // The listener is cleared first, so no room callback reaches this page after it leaves.
        mLiveRoom.setListener(null);
        if (mInRoom) {
            // The flag is cleared before the asynchronous exit, so a repeated call does not exit
            // twice; exitRoom is called only if the room was actually entered.
            mInRoom = false;
            mLiveRoom.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
                @Override
                public void onSuccess() {
                    Log.i(TAG, "exitRoom success");
                }

                @Override
                public void onError(int errCode, String errInfo) {
                    Log.w(TAG, "exitRoom failed: " + errInfo);
                }
            });
        }
    }

    private void showQuitDialog(String msg) {
        // No dialog is shown when the page is already finishing.
        if (isFinishing()) {
            return;
        }
        final CommonDialog commonDialog = new CommonDialog(this, R.style.custom_dialog2);
        commonDialog.show();
        commonDialog.setOneLineColor("#333333", "#666666", "#F86481");
        commonDialog.setContext("提示", msg, "确认", new CommonDialog.ConfrimListenner() {
            @Override
            public void onConfirm() {
                commonDialog.dismiss();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the room as the page is destroyed.
        leaveRoom();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close || id == R.id.btn_close_fake) {
            finish();
        } else if (id == R.id.btn_zan) {
            like();
        } else if (id == R.id.btn_li_wu) {
            showGiftDialog();
        } else if (id == R.id.iv_goods || id == R.id.btn_goods) {
            mTCSwipeAnimationController.goodsClick();
        } else if (id == R.id.iv_gz || id == R.id.iv_ygz) {
            if (mInfoModel != null) {
                // The third argument is the follow API type: "1" (cancel) when already following,
                // otherwise "0" (follow), so one tap toggles the state; both icons share this
                // path.
                getUserGuanZhu(mInfoModel.getLive_duokeId(), "1", "1".equals(follow_status) ? "1" : "0");
            }
        } else if (id == R.id.anchor_iv_head_icon) {
            if (mInfoModel != null) {
                // Tapping the anchor's avatar opens the anchor's card with user type "2".
                getUserCard(mInfoModel.getLive_duokeId(), "2", "1");
            }
        } else if (id == R.id.btn_share) {
            try {
                // The share page is loaded by class name; if that class is missing, the exception
                // is only logged.
                Class<?> clazz = Class.forName("com.talvirio.pdk.activity.wode.AppletInviteActivity");
                Intent intent = new Intent(this, clazz);
                intent.putExtra("title", "邀请买家");
                intent.putExtra("yao_type", "100");
                intent.putExtra("live_share_type", "1");
                intent.putExtra("changci_id_str", changci_id_str);
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /** 点赞：每次都飘心；每秒最多两次计数并发给房间。 */
    private void like() {
        // The heart animation plays on every tap, whether or not the like is counted.
        if (mHeartLayout != null) {
            mHeartLayout.addFavor();
        }
        if (mLikeFrequeControl == null) {
            mLikeFrequeControl = new TCFrequeControl();
            mLikeFrequeControl.init(2, 1);
        }
        // Before entering the room, likes only animate. Once inside, a like that passes the rate
        // gate raises the local count, adds 1 to the room's "praise" custom field, and sends cmd
        // "4" with an empty body and no callback.
        if (mInRoom && mLikeFrequeControl.canTrigger()) {
            mHeartCount++;
            mTvDianZanCount.setText(String.valueOf(mHeartCount));
            mLiveRoom.setCustomInfo(MLVBCommonDef.CustomFieldOp.INC, "praise", 1, null);
            mLiveRoom.sendRoomCustomMsg(String.valueOf(4), "", null);
        }
    }

    private void showGiftDialog() {
        final GiftDialogActivity dialog = new GiftDialogActivity(this, R.style.dialog_gift, "1", "0");
        // Picking a gift starts the purchase; the dialog is passed along so that it closes only on
        // success.
        dialog.setOnDaShangInterface(new GiftDialogActivity.onDaShangInterface() {
            @Override
            public void onDashang(GiftInfo giftInfo) {
                buyGift(giftInfo, dialog);
            }
        });
        dialog.show();
    }

    /**
     * 买一个礼物送主播（/live/shopPresent）；成功（"1"）后发 1001 给房间，加进聊天列表并播动画。
     */
    private void buyGift(final GiftInfo giftInfo, final GiftDialogActivity dialog) {
        // The user code is read on the UI thread before the work is handed to the pool.
        final String code = APPUtils.getUserCode(this);
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", code);
                params.put("present_id", giftInfo.getId());
                // Each purchase is for exactly one item.
                params.put("present_num", "1");
                params.put("live_id", changci_id_str);
                params = com.tencent.qcloud.uikit.common.BaseMap.getMapAll(params, mActivity);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(mActivity, getResources().getString(R.string.url_live), "/live/shopPresent", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        // The broadcast MsgInfo combines the gift's own definition with the anchor
                        // reward that the server returns.
                        final BuyGiftInfo buyGiftInfo = ParseJsonCommon.parseJsonDataToObjectInner(data, BuyGiftInfo.class);
                        final MsgInfo info = new MsgInfo();
                        info.setPresentId(giftInfo.getId());
                        info.setPresentBobi(buyGiftInfo.getPresent_liver_bobi());
                        info.setGifImageUrl(giftInfo.getPresentImagesGif());
                        info.setSvgaImageUrl(giftInfo.getPresentImagesSvga());
                        info.setDuration(giftInfo.getPresentImagesGifTime());
                        info.setPresentType(giftInfo.getPresentType());
                        info.setPresentName(giftInfo.getPresentName());
                        info.setPresentTuimi(giftInfo.getPresentTuimi());
                        // Normalises the top-show flag to exactly "1" or "0".
                        info.setIsTopShow("1".equals(giftInfo.getIs_top_show()) ? "1" : "0");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onGiftBought(buyGiftInfo, info, dialog);
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }

    private void onGiftBought(BuyGiftInfo buyGiftInfo, final MsgInfo info, GiftDialogActivity dialog) {
        // Success code "1" sends the gift, "2" to "4" show specific toasts, and any other value,
        // including null, shows nothing.
        String success = buyGiftInfo == null ? null : buyGiftInfo.getSuccess();
        if ("1".equals(success)) {
            // The dialog closes only on success, so after a failure the viewer can pick again.
            dialog.dismiss();
            String viewerBobi = buyGiftInfo.getPresent_viewer_bobi();
            // The viewer's own reward is toasted only when it is neither null, empty nor "0".
            if (viewerBobi != null && !viewerBobi.equals("0") && !viewerBobi.equals("")) {
                ToastUtils.showToast("+" + viewerBobi + "播币", mActivity);
            }
            // The body is the MsgInfo as JSON, which other clients parse when they receive cmd
            // 1001. The local chat entry and animation appear only after this send succeeds.
            mLiveRoom.sendRoomCustomMsg(String.valueOf(1001), new Gson().toJson(info), new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    Log.w(TAG, "send gift message failed: " + errInfo);
                }

                @Override
                public void onSuccess() {
                    TCChatEntity entity = new TCChatEntity();
                    entity.setSenderName("我:");
                    entity.setContent("使用了一个#" + info.getPresentName() + "#");
                    entity.setIsWo("0");
                    entity.setUserType("1");
                    entity.setType(1001);
                    entity.setCustomType(1001);
                    notifyMsg(entity);
                    showGift(info);
                }
            });
        } else if ("2".equals(success)) {
            ToastUtils.showToast("推米不足", mActivity);
        } else if ("3".equals(success)) {
            ToastUtils.showToast("上一个特殊道具还未领取", mActivity);
        } else if ("4".equals(success)) {
            ToastUtils.showToast("免费道具不足", mActivity);
        }
    }

    /** 礼物动画：svga（地址最后一段在 assets 里找）或 gif，显示 duration 毫秒（默认 3000）。 */
    private void showGift(MsgInfo info) {
        // The duration must be a positive whole number of milliseconds: "2500" gives 2500, while
        // "0", "2.5" or null fall back to 3000.
        long duration = 3000;
        try {
            if (info.getDuration() != null && Long.parseLong(info.getDuration()) > 0) {
                duration = Long.parseLong(info.getDuration());
            }
        } catch (NumberFormatException e) {
            // 用默认时长
        }
        if (!TextUtils.isEmpty(info.getSvgaImageUrl())) {
            // Only the last path segment of the URL is looked up in assets.
            String[] parts = info.getSvgaImageUrl().split("/");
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
                    mIv_svga.setVisibility(View.GONE);
                }
            });
        } else if (!TextUtils.isEmpty(info.getGifImageUrl())) {
            mIv_svga.setVisibility(View.GONE);
            mIv_gif.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(info.getGifImageUrl()).into(mIv_gif);
        } else {
            // With neither URL set, nothing is shown and no hide is scheduled.
            return;
        }
        // The hide is posted on the gif view, so it runs on the UI thread after the duration and
        // then stops and hides both views.
        mIv_gif.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIv_svga.isAnimating()) {
                    mIv_svga.stopAnimation();
                }
                mIv_svga.setVisibility(View.GONE);
                mIv_gif.setVisibility(View.GONE);
            }
        }, duration);
    }

    /** 商品列表和公告（/live/liveGoods）。 */
    private void reqGoods() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", APPUtils.getUserCode(mActivity));
                // The session id is sent as "" when it is missing.
                params.put("changci_id", changci_id_str == null ? "" : changci_id_str);
                params = com.tencent.qcloud.xiaozhibo.common.utils.BaseMap.getMapAll(params, mActivity);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // This request uses the base URL from APPUtils, not the url_live resource that the
                // session calls use.
                HttpSenderPlus.getInstance().doPost(mActivity, APPUtils.getBaseurl(mActivity), "/live/liveGoods", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setGoods(data);
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        // On failure the panel keeps whatever it showed before.
                        Log.w(TAG, "liveGoods: " + msg);
                    }
                });
            }
        });
    }

    private void setGoods(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // The notice is set before the goods are parsed, so it survives an empty goods field.
            mEt_notice.setText(json.optString("notice"));
            String goods = json.optString("goods");
            // A blank goods field or "[]" gives an empty list without parsing; a body that is not
            // JSON also empties the list.
            mList = TextUtils.isEmpty(goods) || "[]".equals(goods) ? new ArrayList<Object>() : ParseJsonCommon.parseJsonData(goods, GoodsHouseInfo.class);
        } catch (JSONException e) {
            mList = new ArrayList<>();
        }
        // The count label, the list-or-empty toggle and the adapter are all updated from the same
        // new list.
        mTv_goods_num.setText(String.valueOf(mList.size()));
        mRv_goods.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
        mLl_no_goods.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        mRightViewAdapter.notify(mList);
    }

    /**
     * 商品：拼多多（goods_type "0"）和京东（"4"）向后台取购买链接后在网页里打开，其他是自营商品详情。
     */
    private void openGoods(final GoodsHouseInfo info) {
        // goods_type "0" and "4" fetch a purchase link from the server; any other type opens the
        // in-app detail page, passing come_live "2".
        final boolean pdd = "0".equals(info.getGoods_type());
        if (!pdd && !"4".equals(info.getGoods_type())) {
            try {
                Class<?> clazz = Class.forName("com.talvirio.pdk.SelfMall.Activity.MallGoodsDetailInfoActivity");
                Intent intent = new Intent(this, clazz);
                intent.putExtra("goodsId", info.getGoods_id());
                intent.putExtra("changci_id", changci_id_str);
                intent.putExtra("come_live", "2");
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            return;
        }
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", APPUtils.getUserCode(mActivity));
                params.put("goodsId", info.getGoods_id());
                // Type "0" sends the scene, sign and promoter ids to /live/liveGoodsUrl; type "4"
                // sends the session and coupon URL ("" when null) to /live/jdLiveGoodsUrl.
                if (pdd) {
                    params.put("sceneNums", changci_id_str);
                    params.put("goodsSign", info.getGoodsSign());
                    params.put("zsDuoId", info.getZsDuoId());
                } else {
                    params.put("changciId", changci_id_str);
                    params.put("couponUrl", info.getCoupon_url() == null ? "" : info.getCoupon_url());
                }
                params = com.tencent.qcloud.uikit.common.BaseMap.getMapAll(params, mActivity);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(mActivity, APPUtils.getBaseurl(mActivity), pdd ? "/live/liveGoodsUrl" : "/live/jdLiveGoodsUrl", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String url = null;
                                try {
                                    // A missing goodsUrl or an unparsable body both end up as an
                                    // empty URL and show a toast instead.
                                    url = new JSONObject(data).optString("goodsUrl");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (TextUtils.isEmpty(url)) {
                                    Toast.makeText(mActivity, "url为空", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                try {
                                    Class<?> clazz = Class.forName("com.talvirio.pdk.activity.WebActivity");
                                    Intent intent = new Intent(mActivity, clazz);
                                    // The page title follows the goods type, and the link opens in
                                    // the app's web page.
                                    intent.putExtra("title", pdd ? "拼多多" : "京东");
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 名片（/live/liveAnchorInformation）：主播的或聊天里某位观众的。
     */
    private void getUserCard(final String otherCode, final String userType, final String type) {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", APPUtils.getUserCode(mActivity));
                // A null otherCode is sent as "", and a null userType as "1".
                params.put("otherCode", otherCode == null ? "" : otherCode);
                params.put("type", type);
                params.put("userType", userType == null ? "1" : userType);
                params = BaseMap.getMapAll(params, mActivity);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(mActivity, getResources().getString(R.string.url_live), "/live/liveAnchorInformation", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        final LiveUserCardModel cardModel = JSON.parseObject(data, LiveUserCardModel.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The card is dropped if the page is finishing or the body parsed
                                // to null.
                                if (isFinishing() || cardModel == null) {
                                    return;
                                }
                                // The dialog is kept in a field so that onFollowed can update it.
                                // Its listener is set after show, so follow and cancel come back
                                // to guanZhu and cancelGuanZhu.
                                mGuanZhuOrJuBaoDialog = new GuanZhuOrJuBaoDialog(mActivity, R.style.custom_dialog2, cardModel, type,
                                        otherCode == null ? "" : otherCode, userType == null ? "1" : userType, "1", changci_id_str,
                                        mInfoModel == null ? "" : mInfoModel.getInvite_code());
                                mGuanZhuOrJuBaoDialog.show();
                                mGuanZhuOrJuBaoDialog.setListener(mActivity);
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mActivity, "获取卡片信息异常", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void OnItemClick(TCChatEntity item) {
        // Only entries with a user id that are not the viewer's own (isWo "0") open a card; system
        // notices carry no id.
        if (item != null && !TextUtils.isEmpty(item.getUserId()) && !"0".equals(item.getIsWo())) {
            getUserCard(item.getUserId(), item.getUserType(), "1");
        }
    }

    @Override
    public void guanZhu(String otherCode, String user_type, String nickName) {
        // The card's follow action maps to API type "0" and its cancel action to "1".
        getUserGuanZhu(otherCode, user_type, "0");
    }

    @Override
    public void cancelGuanZhu(String otherCode, String user_type) {
        getUserGuanZhu(otherCode, user_type, "1");
    }

    /**
     * 关注（type "0"）或取消关注（"1"）；关注的是主播时更新按钮，新关注时告诉房间（1003）并弹提示。
     */
    private void getUserGuanZhu(final String otherCode, final String user_type, final String type) {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", APPUtils.getUserCode(mActivity));
                params.put("type", type);
                params.put("otherCode", otherCode == null ? "" : otherCode);
                // The session id is sent as sceneNums, and my_type is always "1" from this page.
                params.put("sceneNums", changci_id_str == null ? "" : changci_id_str);
                params.put("user_type", user_type);
                params.put("my_type", "1");
                params = BaseMap.getMapAll(params, mActivity);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(mActivity, getResources().getString(R.string.url_live), "/live/follow", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onFollowed(otherCode, type, data);
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }

    private void onFollowed(String otherCode, String type, String data) {
        // The follow targets the anchor only when the id matches the session's anchor id.
        boolean anchor = mInfoModel != null && otherCode != null && otherCode.equals(mInfoModel.getLive_duokeId());
        if (mGuanZhuOrJuBaoDialog != null && mGuanZhuOrJuBaoDialog.isShowing()) {
            // The open card flips whatever the server flag says: after a cancel ("1") its state
            // becomes "0", after a follow it becomes "1".
            mGuanZhuOrJuBaoDialog.setState("1".equals(type) ? "0" : "1");
        }
        if (anchor) {
            // The header buttons use the same mapping, but only when the target is the anchor.
            follow_status = "1".equals(type) ? "0" : "1";
            showFollow();
        }
        String flag = "";
        try {
            flag = new JSONObject(data).optString("flag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only a new follow (type "0") whose response flag is "0" continues. The room hears cmd
        // 1003 only when the target is the anchor and the viewer is in the room; the toast shows
        // for any target, with the anchor's nickname or an empty name.
        if ("0".equals(type) && "0".equals(flag)) {
            if (anchor && mInRoom) {
                mLiveRoom.sendRoomCustomMsg(String.valueOf(1003), "", null);
            }
            PushToast.getInstance().init(this);
            PushToast.getInstance().createToast(anchor ? mInfoModel.getLive_nickname() : "");
        }
    }

    // ---- 房间里发生的事 ----

    @Override
    public void onRoomDestroy(String roomID) {
        // The flag is cleared first, so chat and likes stop sending before the quit dialog
        // appears.
        mInRoom = false;
        showQuitDialog("本场直播已结束");
    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {
        // Joins are announced in chat; exits are ignored on this page.
        notice((TextUtils.isEmpty(audienceInfo.userName) ? audienceInfo.userID : audienceInfo.userName) + "加入直播");
    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {
    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {
    }

    @Override
    public void onKickoutJoinAnchor() {
    }

    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {
        // Messages from the anchor are detected by id, then get the anchor prefix and user type
        // "2"; everyone else gets "1".
        boolean fromAnchor = mInfoModel != null && userID != null && userID.equals(mInfoModel.getLive_duokeId());
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName((fromAnchor ? "主播" : "") + (TextUtils.isEmpty(userName) ? userID : userName));
        entity.setContent(message);
        entity.setType(0);
        entity.setUserId(userID);
        entity.setAvatar(userAvatar);
        entity.setUserType(fromAnchor ? "2" : "1");
        // isWo "1" lets a tap on the entry open the sender's card.
        entity.setIsWo("1");
        notifyMsg(entity);
    }

    /**
     * 点赞（4）、礼物（1001）、关注（1003）、讲解商品（1005）、商品数（1006）、热度（1007）、
     * 主播暂离（1008）和回来（1009）。
     */
    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message) {
        String name = TextUtils.isEmpty(userName) ? userID : userName;
        // Likes from others raise the same local counter as the viewer's own likes.
        if ("4".equals(cmd)) {
            mHeartCount++;
            mTvDianZanCount.setText(String.valueOf(mHeartCount));
            if (mHeartLayout != null) {
                mHeartLayout.addFavor();
            }
        } else if ("1001".equals(cmd)) {
            MsgInfo info;
            try {
                // A malformed gift message is dropped silently.
                info = new Gson().fromJson(message, MsgInfo.class);
            } catch (RuntimeException e) {
                return;
            }
            if (info == null) {
                return;
            }
            TCChatEntity entity = new TCChatEntity();
            entity.setSenderName(name);
            entity.setContent("使用了一个#" + info.getPresentName() + "#");
            entity.setUserId(userID);
            entity.setIsWo("1");
            entity.setType(1001);
            entity.setCustomType(1001);
            notifyMsg(entity);
            showGift(info);
        } else if ("1003".equals(cmd)) {
            notice(name + "关注了主播");
        } else if ("1005".equals(cmd)) {
            try {
                // Cmd 1005 carries a goods JSON; intro_status "1" announces that goods' index. The
                // goods list reloads either way, even when parsing fails.
                GoodsHouseInfo goods = JSON.parseObject(message, GoodsHouseInfo.class);
                if (goods != null && "1".equals(goods.getIntro_status())) {
                    notice("主播正在讲解" + goods.getIndex() + "号商品");
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "bad 1005: " + message);
            }
            reqGoods();
        } else if ("1006".equals(cmd)) {
            // Cmd 1006 shows the message text as the count at once; the reload that follows then
            // sets it to the fetched list size.
            mTv_goods_num.setText(message);
            reqGoods();
        } else if ("1007".equals(cmd)) {
            try {
                JSONObject json = new JSONObject(message);
                // The payload may wrap the heat object under "data" or be that object directly;
                // both forms are parsed the same way.
                String data = json.has("data") ? json.optString("data") : message;
                HotGetData hot = JSON.parseObject(data, HotGetData.class);
                if (hot != null && hot.getHot() != null) {
                    mTvHot.setText("热度：" + hot.getHot());
                }
            } catch (JSONException | RuntimeException e) {
                // A payload that fails to parse is logged and leaves the heat label unchanged.
                Log.w(TAG, "bad 1007: " + message);
            }
        } else if ("1008".equals(cmd) || "1009".equals(cmd)) {
            // The anchor away (1008) and back (1009) bodies are shown word for word as notices.
            notice(message);
        }
    }
}
