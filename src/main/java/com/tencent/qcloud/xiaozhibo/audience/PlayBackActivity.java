/*
 * Plays the recorded replay of one live session and wraps it in the live-room screen: the anchor
 * header, a swipeable goods panel, gift animations, likes and a local chat list. onCreate reads
 * the intent extras and builds the views, then getPlayUrl posts /live/getIntoLive on a pool
 * thread. Back on the UI thread, status "3" fills the header and hands live_view_url to startPlay;
 * statuses "-1", "2" and "4" show a dialog that finishes the screen. Goods rows load through
 * reqGoods and setData, and a tapped row asks the server for a purchase URL, which opens an
 * installed app or an in-app web page. Bought gifts go into the shared list and showImage plays
 * them one at a time on a CountDownTimer. onResume and onPause pair the wake lock with player
 * resume and pause, and onDestroy releases the lock and stops the player through leaveRoom.
 */
package com.tencent.qcloud.xiaozhibo.audience;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoom;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.MLVBCommonDef;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.tencent.qcloud.xiaozhibo.HotGetData;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.adapter.RightViewAdapter;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.tencent.qcloud.xiaozhibo.common.msg.TCChatEntity;
import com.tencent.qcloud.xiaozhibo.common.msg.TCChatMsgListAdapter;
import com.talvirio.pdk.utils.AndroidUtils;
import com.tencent.qcloud.xiaozhibo.common.utils.TCUtils;
import com.tencent.qcloud.xiaozhibo.common.widget.TCInputTextMsgDialog;
import com.tencent.qcloud.xiaozhibo.common.widget.TCSwipeAnimationController;
import com.tencent.qcloud.xiaozhibo.common.widget.like.TCHeartLayout;
import com.tencent.qcloud.xiaozhibo.info.BuyGiftInfo;
import com.tencent.qcloud.xiaozhibo.info.GiftInfo;
import com.tencent.qcloud.xiaozhibo.info.GoodsHouseInfo;
import com.tencent.qcloud.xiaozhibo.info.MsgInfo;
import com.tencent.qcloud.xiaozhibo.info.QInfo;
import com.tencent.qcloud.xiaozhibo.selfview.GiftDialogActivity;
import com.tencent.qcloud.xiaozhibo.selfview.base.BaseMap;
import com.tencent.qcloud.xiaozhibo.selfview.dialog.CommonDialog;
import com.tencent.qcloud.xiaozhibo.selfview.dialog.GuanZhuOrJuBaoDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.tencent.qcloud.xiaozhibo.selfview.model.GetIntoLiveModel;
import com.tencent.qcloud.xiaozhibo.selfview.model.LiveUserCardModel;
import com.tencent.qcloud.xiaozhibo.selfview.utils.APPUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.selfview.utils.PushToast;
import com.talvirio.pdk.utils.ToastUtils;
import com.tencent.qcloud.xiaozhibo.utils.ShortUrlHelper;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * Besides the lifecycle methods, it takes view clicks dispatched by id in onClick, follow and
 * unfollow callbacks from GuanZhuOrJuBaoDialog, and player events from TXVodPlayer through
 * onPlayEvent and onNetStatus.
 */
public class PlayBackActivity extends Activity implements View.OnClickListener, GuanZhuOrJuBaoDialog.GuanZhuOrJuBaoDialogListener, ITXVodPlayListener {
    /**
     * The tag is built from TCAudienceActivity's simple name, so log lines written from this
     * screen carry that class's tag.
     */
    private static final String TAG = TCAudienceActivity.class.getSimpleName();
    private TextView               mTvHot, mTvNickName, mTvDianZanCount1, mTvRoomNumber;
    /**
     * mDianZanCount1 falls back to "0" when the extra is missing, because initView passes it to
     * Integer.parseInt.
     */
    private String                 mNickName, mDianZanCount1;
    private String                 mRoomNumber, mHotNumber;
    private ImageView              mHeadIcon;
    private GuanZhuOrJuBaoDialog   mGuanZhuOrJuBaoDialog;
    private TCHeartLayout          mHeartLayout;
    private TXLivePlayer           mLivePlayer;
    private TXVodPlayer            mTXVodPlayer;
    private ImageView              iv_gz, iv_ygz;
    /**
     * Like counter, seeded from mDianZanCount1 in initView and raised by one on each btn_zan tap
     * in initDianZan.
     */
    private int                    zanNum      = 0;
    private String                 mPlayUrl;
    /**
     * Set from each getIntoLive reply and flipped after each successful /live/follow reply. The
     * two follow buttons send its inverse as the request type, so "1" here sends type "0", the
     * same type guanZhu sends.
     */
    private String                 follow_status;
    protected PlayBackActivity    mPlayBackActivity;
    /**
     * Session id from the "live_id" extra. Requests send it as changci_id, sceneNums, live_id or
     * changciId, depending on the endpoint.
     */
    protected String               changci_id_str;
    private Button                 btn_close_fake;
    private Button                 fake_start_up;
    private Button                 fake_start_down;
    /**
     * Set to true once startPlay gets a zero result, and back to false in stopPlay.
     */
    private boolean                mPlaying;
    /**
     * Stays null until the first successful getIntoLive reply. The follow buttons, the
     * follow-reply toast and the user card dialog all read it afterwards.
     */
    private GetIntoLiveModel       mInfoModle;
    private MLVBLiveRoom           mLiveRoom;
    private LinearLayout           mIvGoods;
    private TextView               mTv_goods_num;
    private LinearLayout           mLl_edit;
    private EditText               mEt_notice;
    private LinearLayout           mLl_no_goods;
    private RecyclerView           mRv_goods;
    /**
     * Goods rows for the side panel; setData replaces it with a freshly parsed list.
     */
    private List<Object>           mList;
    private RightViewAdapter       mRightViewAdapter;
    private LinearLayout           mLl_add;
    private LinearLayout           mLl_three_button;
    private LinearLayout           mLl_sort;
    private LinearLayout           mLl_delete;
    private LinearLayout           mLl_zhui_add;
    private TextView               mTv_add, mTv_delete, mTv_sort, mTv_edit;
    private RelativeLayout         mRl_notice;
    private SVGAImageView    mIv_svga;
    /**
     * Non-null while a gift animation is on screen; showImage does nothing while it is set, so
     * only one gift plays at a time.
     */
    private CountDownTimer         mTimer_svga;
    protected TCSwipeAnimationController mTCSwipeAnimationController;


    private LoadingDialog mLoadingDialog;

    /**
     * Held from onResume to onPause, and also released in onDestroy.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Gift queue: index 0 is the item showing now, and buyGift keeps at most three entries.
     */
    List<QInfo> list = new ArrayList<>();
    private RelativeLayout mRl_zhun_bei;
    private TXCloudVideoView mTXCloudVideoView;
    private ImageView        mIv_gif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_back);
        mPlayBackActivity = this;
        Intent intent = getIntent();
        mNickName = intent.getStringExtra("nick_name");
        // getStringExtra is called twice here, and a missing value becomes "0" so the later
        // parseInt in initView gets a number.
        mDianZanCount1 = intent.getStringExtra("dian_zan_count1") == null ? "0" : intent.getStringExtra("dian_zan_count1");
        mRoomNumber = intent.getStringExtra("room_number");
        mHotNumber = intent.getStringExtra("hot_number");
        // The shared SVGA parser is initialised before showImage calls decodeFromAssets on it.
        SVGAParser.Companion.shareParser().init(mPlayBackActivity);
        mTXCloudVideoView = (TXCloudVideoView) findViewById(R.id.anchor_video_view);
        // First player instance; startPlay builds a new one if leaveRoom has since set the field
        // to null.
        mTXVodPlayer = new TXVodPlayer(this);
        changci_id_str = getIntent().getStringExtra("live_id");
        //headIcon
        mHeadIcon = (ImageView) findViewById(R.id.anchor_iv_head_icon);
        //关注
        iv_gz = (ImageView) findViewById(R.id.iv_gz);
        //已关注
        iv_ygz = (ImageView) findViewById(R.id.iv_ygz);
        //准备界面
        mRl_zhun_bei = (RelativeLayout) findViewById(R.id.rl_zhun_bei);
        fake_start_up = (Button) findViewById(R.id.fake_start_up);
        fake_start_down = (Button) findViewById(R.id.fake_start_down);
        mRl_zhun_bei = (RelativeLayout) findViewById(R.id.rl_zhun_bei);
        // initView must come after mDianZanCount1 is set, since it parses that value. It also
        // builds the goods panel and starts reqGoods.
        initView();
        iv_gz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type sent is the inverse of follow_status, e.g. follow_status "1" sends "0".
                // The user type is fixed at "1" and the target is the anchor id from mInfoModle.
                getUserGuanZhu(mInfoModle.getLive_duokeId(), "1", "1".equals(follow_status) ? "0" : "1");
            }
        });
        iv_ygz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getUserGuanZhu(mInfoModle.getLive_duokeId(), "1", "1".equals(follow_status) ? "0" : "1");
            }
        });
        // Fills the head icon first through TCUtils with the literal "user_headpic" and the face
        // placeholder. A status-"3" getIntoLive reply later loads live_image into the same view
        // through Glide.
        showHeadIcon(mHeadIcon, "user_headpic");
        // initChatView also runs initDianZan, which assigns mHeartLayout, so the null check just
        // below sees the real view.
        initChatView();
        // First request for the session data; the retry button below calls it again.
        getPlayUrl();
        if (mHeartLayout != null) {
            mHeartLayout.addFavor();
        }
        Button fake_start_up = (Button) findViewById(R.id.fake_start_up);
        fake_start_up.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading dialog cannot be cancelled and is kept in mLoadingDialog, so both
                // the success and failure callbacks of getPlayUrl can dismiss it.
                LoadingDialog loadingDialog = new LoadingDialog(mPlayBackActivity, R.style.custom_dialog2);
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                mLoadingDialog = loadingDialog;
                getPlayUrl();
            }
        });
        Button fake_start_down = (Button) findViewById(R.id.fake_start_down);
        fake_start_down.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops and drops the player but leaves the activity open; a later getPlayUrl
                // success builds a new player in startPlay.
                leaveRoom();
            }
        });
    }

    /**
     * Applies the shared config and view to the player and starts mPlayUrl. A non-zero start
     * result stops the player, returns result code 100 with an "activity_result" text and closes
     * the screen.
     */
    private void startPlay() {
        // leaveRoom sets the field to null, so a replay started after the stop button gets a new
        // player here.
        if (mTXVodPlayer == null) {
            mTXVodPlayer = new TXVodPlayer(this);
        }
        // getExternalFilesDir returns null when external storage is unavailable; the cache folder
        // is then left unset.
        File sdcardDir = getExternalFilesDir(null);
        if (sdcardDir != null)
            mTXConfig.setCacheFolderPath(sdcardDir.getAbsolutePath() + "/xzbcache");
        // The config keeps at most three cached items.
        mTXConfig.setMaxCacheItems(3);
        mTXVodPlayer.setPlayerView(mTXCloudVideoView);
        mTXVodPlayer.setRenderRotation(0);
        mTXVodPlayer.setRenderMode(0);
        // Registers this activity so onPlayEvent hears start and end events; stopPlay removes the
        // registration again.
        mTXVodPlayer.setVodListener(this);
        mTXVodPlayer.setConfig(mTXConfig);
        // With auto play on, playback begins as soon as the stream loads, with no separate resume
        // call.
        mTXVodPlayer.setAutoPlay(true);
        int result = mTXVodPlayer.startPlay(mPlayUrl);
        // Zero means the start was accepted. -1 and every other non-zero value take the failure
        // path; they differ only in the log line.
        if (0 != result) {
            Intent rstData = new Intent();
            if (-1 == result) {
                Log.d(TAG, "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
                rstData.putExtra("activity_result", "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
            } else {
                Log.d(TAG, "视频流播放失败，Error:");
                rstData.putExtra("activity_result", "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
            }
            // Clears the last frame and detaches the listener before the activity finishes.
            stopPlay(true);
            // Code 100 with the "activity_result" extra goes back to a caller that used
            // startActivityForResult.
            setResult(100, rstData);
            finish();
        } else {
            mPlaying = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the wake lock as well, in case onPause did not already release it.
        PlayBackActivity.this.keepScreenOn(mPlayBackActivity, false);
        leaveRoom();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new wake lock is acquired on every resume. onPause releases it with
        // keepScreenOn(false).
        PlayBackActivity.this.keepScreenOn(mPlayBackActivity, true);
        // The player may be null after leaveRoom, so resume is skipped then.
        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the wake lock taken in onResume; keepScreenOn does nothing when no lock is
        // held.
        PlayBackActivity.this.keepScreenOn(mPlayBackActivity, false);
        if (mTXVodPlayer != null) {
            mTXVodPlayer.pause();
        }
    }

    /**
     * Stops whichever player objects exist and then drops the VOD player reference.
     */
    private void leaveRoom() {
        //直播
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true); // true代表清除最后一帧画面
            mLivePlayer.stopRecord();
        }
        //点播
        if (mTXVodPlayer != null) {
            // Pauses first, then stops with true so the last frame is cleared from the view.
            mTXVodPlayer.pause();
            mTXVodPlayer.stopPlay(true); // true代表清除最后一帧画面
        }
        // With the field null, onResume and onPause skip the player and startPlay creates a new
        // one.
        mTXVodPlayer = null;
    }


    /**
     * A single config object reused by every startPlay call, so the cache settings apply to each
     * new player as well.
     */
    private TXVodPlayConfig mTXConfig = new TXVodPlayConfig();

    /**
     * Fetches the session record on a pool thread and applies it on the UI thread. It runs when
     * the screen opens and each time the retry button is pressed.
     */
    private void getPlayUrl() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("code", APPUtils.getUserCode(PlayBackActivity.this));
                params.put("changci_id", changci_id_str);
                // BaseMap.getMapAll adds its shared fields to the map first. The sign is computed
                // last so it covers every other entry.
                params = BaseMap.getMapAll(params, PlayBackActivity.this);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    // If signing throws, the request still goes out, just without a "sign" entry.
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(PlayBackActivity.this, getResources().getString(R.string.url_live), "/live/getIntoLive", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        // The model is parsed before the switch to the UI thread and stored in the
                        // field that the button handlers read.
                        mInfoModle = JSON.parseObject(data, GetIntoLiveModel.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // mLoadingDialog is null on the first load and set only by the
                                // retry button.
                                if (mLoadingDialog != null) {
                                    mLoadingDialog.dismiss();
                                }
                                // The follow buttons and the follow reply read "1" as not yet
                                // followed, the reverse of is_follow.
                                follow_status = "1".equals(mInfoModle.getIs_follow()) ? "0" : "1";
                                //播放用的模型**********************************************************************
                                if ("3".equals(mInfoModle.getStatus())) {
                                    // Glide shows no_pic while loading and also on failure.
                                    Glide.with(mPlayBackActivity).applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.no_pic).error(R.drawable.no_pic)).load(mInfoModle.getLive_image()).into(mHeadIcon);
                                    mPlayUrl = mInfoModle.getLive_view_url();
                                    // mPlayUrl must be set before startPlay, which reads it.
                                    startPlay();

                                    // Without an invite code the room label ends after its prefix.
                                    if (mInfoModle.getInvite_code() != null) {
                                        mTvRoomNumber.setText("房间号：" + mInfoModle.getInvite_code());
                                    } else {
                                        mTvRoomNumber.setText("房间号：");
                                    }
                                    mTvHot.setText("热度：" + mInfoModle.getLive_hot());
                                    mTvNickName.setText(mInfoModle.getLive_nickname());
                                    if (mInfoModle != null) {
                                        // An is_follow of "0" shows the follow button; any other
                                        // value shows the followed button.
                                        if (mInfoModle.getIs_follow().equals("0")) {
                                            iv_gz.setVisibility(View.VISIBLE);
                                            iv_ygz.setVisibility(View.GONE);
                                        } else {
                                            iv_gz.setVisibility(View.GONE);
                                            iv_ygz.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // When the anchor id equals the logged-in IM user, both follow
                                    // buttons are hidden, so viewers cannot follow themselves.
                                    if (mInfoModle.getLive_duokeId().equals(TIMManager.getInstance().getLoginUser())) {
                                        iv_gz.setVisibility(View.GONE);
                                        iv_ygz.setVisibility(View.GONE);
                                    }
                                } else if ("-1".equals(mInfoModle.getStatus())) {
                                    // The same one-button dialog layout is used for statuses "-1",
                                    // "2" and "4"; only the message differs.
                                    final CommonDialog commonDialog = new CommonDialog(PlayBackActivity.this.mPlayBackActivity, R.style.custom_dialog2);
                                    commonDialog.show();
                                    commonDialog.setOneLineColor("#333333", "#666666", "#F86481");
                                    commonDialog.setContext("提示", "无法进入直播间", "确认", new CommonDialog.ConfrimListenner() {
                                        @Override
                                        public void onConfirm() {
                                            commonDialog.dismiss();
                                            finish();
                                        }
                                    });
                                } else if ("2".equals(mInfoModle.getStatus())) {
                                    final CommonDialog commonDialog = new CommonDialog(PlayBackActivity.this.mPlayBackActivity, R.style.custom_dialog2);
                                    commonDialog.show();
                                    commonDialog.setOneLineColor("#333333", "#666666", "#F86481");
                                    commonDialog.setContext("提示", "本场直播已结束", "确认", new CommonDialog.ConfrimListenner() {
                                        @Override
                                        public void onConfirm() {
                                            commonDialog.dismiss();
                                            finish();
                                        }
                                    });
                                } else if ("4".equals(mInfoModle.getStatus())) {
                                    final CommonDialog commonDialog = new CommonDialog(PlayBackActivity.this.mPlayBackActivity, R.style.custom_dialog2);
                                    commonDialog.show();
                                    commonDialog.setOneLineColor("#333333", "#666666", "#F86481");
                                    commonDialog.setContext("提示", "回放准备准备中", "确认", new CommonDialog.ConfrimListenner() {
                                        @Override
                                        public void onConfirm() {
                                            commonDialog.dismiss();
                                            finish();
                                        }
                                    });
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mLoadingDialog != null) {
                                    mLoadingDialog.dismiss();
                                }

                            }
                        });
                    }
                });
            }
        });
    }

    private void initView() {
        RelativeLayout relativeLayout = findViewById(R.id.rl_root);
        // Every touch on the root goes to the swipe controller. The listener can only fire after
        // onCreate returns, by which time the controller exists.
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return mTCSwipeAnimationController.processEvent(event);
            }
        });
        RelativeLayout controllLayer = findViewById(R.id.anchor_rl_controllLayer);
        // The controller animates the control layer and also holds the right panel and close
        // button registered below.
        mTCSwipeAnimationController = new TCSwipeAnimationController(this);
        mTCSwipeAnimationController.setAnimationView(controllLayer);
        RelativeLayout page_right = findViewById(R.id.page_right);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) page_right.getLayoutParams();
        // The right panel takes three quarters of the screen width: 1080 px gives 1080 * 3 / 4 =
        // 810 px. The multiply runs before the integer divide.
        params.width = AndroidUtils.getWidth(mPlayBackActivity) * 3 / 4;
        page_right.setLayoutParams(params);
        mTCSwipeAnimationController.setRightView(page_right);

        // Same view as the one found in onCreate; the lookup is repeated here.
        mHeadIcon = (ImageView) findViewById(R.id.anchor_iv_head_icon);
        mTvHot = (TextView) findViewById(R.id.tv_hot);
        mTvNickName = (TextView) findViewById(R.id.tv_nick_name);
        mTvDianZanCount1 = (TextView) findViewById(R.id.tv_dian_zan_count1);
        mTvRoomNumber = (TextView) findViewById(R.id.tv_room_number);

        showHeadIcon(mHeadIcon, "user_headpic");
        mHeadIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mTvDianZanCount1.setText(mDianZanCount1);
        // Integer.parseInt throws NumberFormatException on a non-numeric extra such as "1.2k".
        zanNum = Integer.parseInt(mDianZanCount1);

        // Shared room instance; the like branch of onClick uses it to send praise updates.
        mLiveRoom = MLVBLiveRoom.sharedInstance(this);
        //商品
        mIvGoods = (LinearLayout) findViewById(R.id.iv_goods);
        mTv_goods_num = (TextView) findViewById(R.id.tv_goods_num);
        //close
        btn_close_fake = (Button) findViewById(R.id.btn_close_fake);
        //初始化 right
        initRight();
        btn_close_fake.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Passes the close button to the swipe controller as well.
        mTCSwipeAnimationController.setCloseView(btn_close_fake);
        //商品
        mIvGoods.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The goods button only forwards the tap to the swipe controller, which owns the
                // right panel.
                mTCSwipeAnimationController.goodsClick();
            }
        });
    }

    /**
     * Puts the goods panel into read-only playback mode: the add, edit and three-button rows are
     * hidden, and the notice is shown but cannot take focus. It then creates mList, builds the
     * adapter, attaches row clicks and requests the goods. intitRv needs mList and mRv_goods, and
     * initClick needs the adapter, hence this order.
     */
    private void initRight() {
        //编辑
        mLl_edit = (LinearLayout) findViewById(R.id.ll_edit);
        //notice
        mEt_notice = (EditText) findViewById(R.id.et_notice);
        //没有数据
        mLl_no_goods = (LinearLayout) findViewById(R.id.ll_no_goods);
        //列表
        mRv_goods = (RecyclerView) findViewById(R.id.rv_goods);
        //添加商品
        mLl_add = (LinearLayout) findViewById(R.id.ll_add);
        //三个按钮
        mLl_three_button = (LinearLayout) findViewById(R.id.ll_three_button);
        //三个按钮的
        mLl_sort = (LinearLayout) findViewById(R.id.ll_sort);
        mLl_delete = (LinearLayout) findViewById(R.id.ll_delete);
        mLl_zhui_add = (LinearLayout) findViewById(R.id.ll_zhui_add);
        mTv_add = (TextView) findViewById(R.id.tv_add);
        mTv_delete = (TextView) findViewById(R.id.tv_delete);
        mTv_sort = (TextView) findViewById(R.id.tv_sort);
        mTv_edit = (TextView) findViewById(R.id.tv_edit);
        mRl_notice = (RelativeLayout) findViewById(R.id.rl_notice);
        //svga
        mIv_svga = (SVGAImageView) findViewById(R.id.iv_svga_pic);
        mLl_three_button.setVisibility(View.GONE);
        mLl_add.setVisibility(View.GONE);
        mRl_notice.setVisibility(View.VISIBLE);
        // Without focus the notice text cannot be edited; setData still fills it.
        mEt_notice.setFocusable(false);
        mEt_notice.setFocusableInTouchMode(false);
        //gif
        mIv_gif = (ImageView) findViewById(R.id.iv_gif_pic);
        mList = new ArrayList<>();
        mLl_edit.setVisibility(View.GONE);
        mEt_notice.setVisibility(View.VISIBLE);
        intitRv();
        initClick();
        reqGoods();
    }

    /**
     * Opens the gift dialog in playback mode. A chosen gift whose present type is "2" is not
     * bought here; every other type goes to buyGift with the dialog, so the dialog can be
     * dismissed on success.
     */
    private void dashang() {
        final GiftDialogActivity   dialog         = new GiftDialogActivity(mPlayBackActivity, R.style.dialog_gift, "1", "0");
        GiftDialogActivity.onDaShangInterface onDaShangInterface = new GiftDialogActivity.onDaShangInterface() {
            @Override
            public void onDashang(GiftInfo giftInfo) {

                if (!giftInfo.getPresentType().equals("2")) {
                    buyGift(giftInfo, dialog);
                }
            }
        };
        dialog.setOnDaShangInterface(onDaShangInterface);
        // The dialog is told it is running inside a replay.
        dialog.setPlayBack(true);
        dialog.show();
    }

    /**
     * Buys one unit of the gift on a new thread. The user code comes from the "pinpinke"
     * preferences, not from APPUtils.getUserCode, and the map is completed by the uikit BaseMap
     * before signing.
     */
    private void buyGift(final GiftInfo giftInfo, final GiftDialogActivity mGiftDialogActivity) {
        SharedPreferences sp   = getSharedPreferences("pinpinke", Context.MODE_PRIVATE);
        final String      code = sp.getString("code", "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("code", code);
                params.put("present_id", giftInfo.getId());
                params.put("present_num", "1");
                params.put("live_id", changci_id_str);
                // The sign is added after getMapAll so it covers the shared fields too.
                params = com.tencent.qcloud.uikit.common.BaseMap.getMapAll(params, mPlayBackActivity);
                try {
                    params.put("sign", com.talvirio.pdk.utils.HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(mPlayBackActivity, getResources().getString(R.string.url_live), "/live/shopPresent", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        Log.i("buy_gift", data);
                        // The reply is parsed into BuyGiftInfo; its success field picks the branch
                        // taken on the UI thread.
                        final BuyGiftInfo buyGiftInfo = ParseJsonCommon.parseJsonDataToObjectInner(data, BuyGiftInfo.class);
                        MsgInfo           msgInfo     = new MsgInfo();
                        msgInfo.setPresentId(giftInfo.getId());
                        msgInfo.setPresentBobi(buyGiftInfo.getPresent_liver_bobi());
                        msgInfo.setGifImageUrl(giftInfo.getPresentImagesGif());
                        msgInfo.setSvgaImageUrl(giftInfo.getPresentImagesSvga());
                        msgInfo.setDuration(giftInfo.getPresentImagesGifTime());
                        msgInfo.setPresentType(giftInfo.getPresentType());
                        msgInfo.setPresentName(giftInfo.getPresentName());
                        Gson gson         = new Gson();
                        gson.toJson(msgInfo);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Success "1" closes the dialog, shows any viewer reward, adds a
                                // local chat line and queues the animation. "2", "3" and "4" show
                                // a toast, and any other value leaves the dialog open with no
                                // feedback.
                                if ("1".equals(buyGiftInfo.getSuccess())) {
                                    mGiftDialogActivity.dismiss();
                                    // The reward toast is skipped when the viewer amount is "0" or
                                    // empty.
                                    if (!buyGiftInfo.getPresent_viewer_bobi().equals("0") && !buyGiftInfo.getPresent_viewer_bobi().equals("")) {
                                        ToastUtils.showToast("+" + buyGiftInfo.getPresent_viewer_bobi() + "播币", mPlayBackActivity);
                                    }
                                    String s         = "使用了一个" + giftInfo.getPresentName();
                                    TCChatEntity entity = new TCChatEntity();
                                    entity.setSenderName("我:");
                                    entity.setContent(s);
                                    entity.setIsWo("0");
                                    entity.setUserType("2");
                                    entity.setType(0);
                                    // notifyMsg posts to the UI thread itself, so calling it from
                                    // here is fine as well.
                                    PlayBackActivity.this.notifyMsg(entity);
                                    // 添加到 list 直播送礼物
                                    QInfo info = new QInfo();
                                    info.setUrl_svga(giftInfo.getPresentImagesSvga());
                                    info.setUrl_gif(giftInfo.getPresentImagesGif());
                                    info.setDuration(giftInfo.getPresentImagesGifTime());
                                    //已有3个时，替换第3个
                                    if (list.size() >= 3) {
                                        list.set(2, info);
                                    } else {
                                        list.add(info);
                                    }
                                    // If a gift is already showing, the timer is set and this call
                                    // does nothing; the new item plays when the current timer
                                    // ends.
                                    showImage();
                                } else if ("2".equals(buyGiftInfo.getSuccess())) {
                                    ToastUtils.showToast("推米不足", mPlayBackActivity);
                                } else if ("3".equals(buyGiftInfo.getSuccess())) {
                                    ToastUtils.showToast("上一个特殊道具还未领取", mPlayBackActivity);
                                } else if ("4".equals(buyGiftInfo.getSuccess())) {
                                    ToastUtils.showToast("免费道具不足", mPlayBackActivity);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mPlayBackActivity, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Plays the head of the gift queue when no timer is running. It picks SVGA if an SVGA URL is
     * present, otherwise GIF, otherwise shows nothing. A timer of the item's duration then hides
     * the views, drops the head and calls this method again, so the queue empties one item per
     * duration.
     */
    private void showImage() {
        if (list.size() > 0) {
            // Hardware layer while animating; onFinish and the error path reset it to
            // LAYER_TYPE_NONE.
            mIv_svga.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            mIv_svga.setClearsAfterStop(true);
            QInfo info = list.get(0);
            int   duration;
            // The duration is in milliseconds; null or "0" falls back to 3000 ms.
            if (info.getDuration() != null && !info.getDuration().equals("0")) {
                duration = Integer.parseInt(info.getDuration());
            } else {
                duration = 3000;
            }
            if (mTimer_svga == null) {
                if (info.getUrl_svga() != null && !info.getUrl_svga().equals("")) {
                    try {
                        mIv_gif.setVisibility(View.GONE);
                        mIv_svga.setVisibility(View.VISIBLE);
                        // Only the last path segment is used, e.g. "a/b/c.svga" becomes "c.svga",
                        // and that name is decoded from the app's assets rather than downloaded.
                        String[] nameList = info.getUrl_svga().split("/");
                        String animName = nameList[nameList.length-1];
                        SVGAParser.Companion.shareParser().decodeFromAssets(animName, new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                                mIv_svga.setVideoItem(videoItem);
                                mIv_svga.startAnimation();
                            }

                            @Override
                            public void onError() {
                                // Decoding fails when the named asset is not in the app's assets.
                                ToastUtils.showToast("打赏失败，请更新APP到最新版！",mPlayBackActivity);
                            }
                        });
                    } catch (NullPointerException e) {
                    }catch (Exception e){
                        System.runFinalization();
                        System.gc();
                        Runtime.getRuntime().gc();
                        if (mIv_svga.isAnimating()) {
                            mIv_svga.stopAnimation();
                        }
                        mIv_gif.setVisibility(View.GONE);
                        mIv_svga.setVisibility(View.GONE);
                        mIv_svga.setLayerType(View.LAYER_TYPE_NONE, null);
                    }
                } else if (info.getUrl_gif() != null && !info.getUrl_gif().equals("")) {
                    mIv_gif.setVisibility(View.VISIBLE);
                    mIv_svga.setVisibility(View.GONE);
                    // GIFs load through Glide from the URL itself.
                    Glide.with(mPlayBackActivity).asGif().load(info.getUrl_gif()).into(mIv_gif);
                } else {
                    mIv_gif.setVisibility(View.GONE);
                    mIv_svga.setVisibility(View.GONE);
                }
                // 判断显示直播上的礼物
                mTimer_svga = new CountDownTimer(Long.parseLong(String.valueOf(duration)), Long.parseLong(String.valueOf(duration))) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        if (mIv_svga.isAnimating()) {
                            mIv_svga.stopAnimation();
                        }
                        mIv_gif.setVisibility(View.GONE);
                        mIv_svga.setVisibility(View.GONE);
                        // Guards the removal in case the list was emptied in the meantime.
                        if (list.size() > 0) {
                            list.remove(0);
                        }
                        mTimer_svga.cancel();
                        // The timer is cleared before the recursive call, otherwise showImage
                        // would see a busy timer and stop the queue.
                        mTimer_svga = null;
                        mIv_svga.setLayerType(View.LAYER_TYPE_NONE, null);
                        showImage();
                    }
                };
                mTimer_svga.start();
            }
        }
    }

    /**
     * Checks connectivity first and shows a network-error toast without sending anything when
     * offline. The request uses APPUtils.getBaseurl and the common.utils BaseMap, not the url_live
     * string used elsewhere.
     */
    private void reqGoods() {
        if (NetJudgeUtils.getNetConnection(mPlayBackActivity)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("code", APPUtils.getUserCode(mPlayBackActivity));
                    params.put("changci_id", changci_id_str);
                    params = com.tencent.qcloud.xiaozhibo.common.utils.BaseMap.getMapAll(params, mPlayBackActivity);
                    try {
                        params.put("sign", com.talvirio.pdk.utils.HttpConBase.createSign(params));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    HttpSenderPlus.getInstance().doPost(mPlayBackActivity, APPUtils.getBaseurl(mPlayBackActivity), "/live/liveGoods", params, new HttpSenderPlus.HttpCallBack() {
                        @Override
                        public void onSuccessful(final String data) {
                            Log.e("live/liveGoods", data);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // setData touches views, so it runs on the UI thread.
                                    setData(data);
                                }
                            });
                        }

                        @Override
                        public void onFail(String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast(msg, mPlayBackActivity);
                                }
                            });
                        }
                    });
                }
            }).start();
        } else {
            ToastUtils.showToast("网络异常", mPlayBackActivity);
        }
    }

    /**
     * Fills the notice and the goods panel from the /live/liveGoods reply. A goods value of
     * exactly "[]" and a parsed list of size 0 both give the empty state with count "0". A missing
     * "goods" key yields "", which goes down the parse branch. JSON errors are printed and leave
     * the panel as it was.
     */
    private void setData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            mEt_notice.setText(jsonObject.optString("notice"));
            //商品
            String goods_list = jsonObject.optString("goods");
            if (!goods_list.equals("[]")) {
                // The old list is emptied, then mList points at the newly parsed list, which
                // notify hands to the adapter.
                mList.clear();
                mList = ParseJsonCommon.parseJsonData(goods_list, GoodsHouseInfo.class);
                if (mList.size() <= 0) {
                    mTv_goods_num.setText("0");
                    mRv_goods.setVisibility(View.GONE);
                    mLl_no_goods.setVisibility(View.VISIBLE);
                    mTv_add.setText("添加商品");
                } else {
                    // With e.g. 5 parsed rows the badge shows "5" and the add label switches to
                    // its append text.
                    mTv_goods_num.setText("" + mList.size());
                    mRv_goods.setVisibility(View.VISIBLE);
                    mLl_no_goods.setVisibility(View.GONE);
                    mTv_add.setText("追加商品");
                }
                mRightViewAdapter.notify(mList);
            } else {
                mTv_goods_num.setText("0");
                mRv_goods.setVisibility(View.GONE);
                mLl_no_goods.setVisibility(View.VISIBLE);
                mTv_add.setText("添加商品");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes a tapped goods row by goods_type. "0" fetches a purchase URL through reqBuyUrl on a
     * new thread, and "4" goes through reqbuyJdUrl on the pool. Any other type opens the mall
     * detail activity with the goods id, the session id and come_live "2".
     */
    private void initClick() {
        mRightViewAdapter.setOnItemIntetface(new RightViewAdapter.onItemIntetface() {
            @Override
            public void onItem(final GoodsHouseInfo info, int position) {
                if ("0".equals(info.getGoods_type())) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            reqBuyUrl(info);
                        }
                    }.start();
                } else if ("4".equals(info.getGoods_type())) {
                    ThreadPollFactory.getNormalPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            reqbuyJdUrl(info);
                        }
                    });
                } else {
                    try {
                        // The activity class is looked up by name at run time; if it cannot be
                        // found, the stack trace is printed and nothing opens.
                        Class  clazz  = Class.forName("com.talvirio.pdk.SelfMall.Activity.MallGoodsDetailInfoActivity");
                        Intent intent = new Intent(mPlayBackActivity, clazz);
                        intent.putExtra("goodsId", info.getGoods_id());
                        intent.putExtra("changci_id", changci_id_str);
                        intent.putExtra("come_live", "2");
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Runs on the calling worker thread and posts /live/jdLiveGoodsUrl with the goods id, the
     * session id and the coupon URL, sending "" when there is none. A non-empty goodsUrl goes to
     * goJd.
     */
    private void reqbuyJdUrl(final GoodsHouseInfo info) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", APPUtils.getUserCode(mPlayBackActivity));
        params.put("changciId", changci_id_str);
        params.put("couponUrl", info.getCoupon_url() == null ? "" : info.getCoupon_url());
        params.put("goodsId", info.getGoods_id());
        params = com.tencent.qcloud.uikit.common.BaseMap.getMapAll(params, mPlayBackActivity);
        try {
            params.put("sign", com.talvirio.pdk.utils.HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mPlayBackActivity, APPUtils.getBaseurl(mPlayBackActivity), "/live/jdLiveGoodsUrl", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                Log.e("liveGoodsUrl", data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // optString yields "" for a missing key, which lands in the "url为空"
                            // toast branch.
                            String url = new JSONObject(data).optString("goodsUrl");
                            if (url != null && !url.equals("")) {
                                goJd(url, info);
                            } else {
                                Toast.makeText(mPlayBackActivity, "url为空", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mPlayBackActivity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
    /**
     * Runs on the calling worker thread and posts /live/liveGoodsUrl with the goods id, goodsSign,
     * zsDuoId and the session id as sceneNums. A non-empty goodsUrl goes to goPdd.
     */
    private void reqBuyUrl(final GoodsHouseInfo info) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", APPUtils.getUserCode(mPlayBackActivity));
        params.put("sceneNums", changci_id_str);
        params.put("goodsId", info.getGoods_id());
        params.put("goodsSign", info.getGoodsSign());
        params.put("zsDuoId", info.getZsDuoId());
        params = com.tencent.qcloud.uikit.common.BaseMap.getMapAll(params, mPlayBackActivity);
        try {
            params.put("sign", com.talvirio.pdk.utils.HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mPlayBackActivity, APPUtils.getBaseurl(mPlayBackActivity), "/live/liveGoodsUrl", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                Log.e("liveGoodsUrl", data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Parsing and navigation share one try block, so a malformed reply is
                            // printed and nothing opens.
                            String url = new JSONObject(data).optString("goodsUrl");
                            if (url != null && !url.equals("")) {
                                goPdd(url, info);
                            } else {
                                Toast.makeText(mPlayBackActivity, "url为空", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mPlayBackActivity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * If the package checked below is installed, a confirm dialog appears with the single OK
     * button hidden and the two-button row shown; confirming hands the URL to
     * ShortUrlHelper.toJDPager. Otherwise the URL opens in the in-app WebActivity.
     */
    private void goJd(final String url, final GoodsHouseInfo info) {
        boolean hasInstalled = AndroidUtils.checkHasInstalledApp(mPlayBackActivity, "com.jingdong.app.mall");
        if (hasInstalled) {
            final CommonDialog commonDialog = new CommonDialog(mPlayBackActivity, R.style.custom_dialog2);
            commonDialog.show();
            commonDialog.getBtn_ok().setVisibility(View.GONE);
            commonDialog.getmLl_cancel().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    commonDialog.dismiss();
                }
            });
            // The listener given to setContext is empty because btn_ok is hidden; the sure row set
            // below does the work.
            commonDialog.setContext("确认跳转", "即将离开悦享app,打开京东app。", "", new CommonDialog.ConfrimListenner() {
                @Override
                public void onConfirm() {
                }
            });
            commonDialog.getLl_confirm_or_cancel().setVisibility(View.VISIBLE);
            commonDialog.getmLl_sure().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShortUrlHelper.getInstance().toJDPager(PlayBackActivity.this,url);
                }
            });
        } else {
            Class clazz;
            try {
                // WebActivity is resolved by name, so a missing class just prints a stack trace.
                clazz = Class.forName("com.talvirio.pdk.activity.WebActivity");
                Intent webIntent = new Intent(mPlayBackActivity, clazz);
                webIntent.putExtra("title", "京东");
                webIntent.putExtra("url", url);
                startActivity(webIntent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same confirm-dialog flow as goJd for a different package. The confirm builds a VIEW intent
     * from the URL and opens it only when some activity can handle it, so the app never launches
     * an intent that nothing handles.
     */
    private void goPdd(final String url, final GoodsHouseInfo info) {
        final String urlStr = url;
        boolean hasInstalled = AndroidUtils.checkHasInstalledApp(mPlayBackActivity, "com.valdanor.pinduoduo");
        if (hasInstalled) {
            final CommonDialog commonDialog = new CommonDialog(mPlayBackActivity, R.style.custom_dialog2);
            commonDialog.show();
            commonDialog.getBtn_ok().setVisibility(View.GONE);
            commonDialog.getmLl_cancel().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    commonDialog.dismiss();
                }
            });
            commonDialog.setContext("确认跳转", "即将离开悦享app,打开拼多多app。", "", new CommonDialog.ConfrimListenner() {
                @Override
                public void onConfirm() {

                }
            });
            commonDialog.getLl_confirm_or_cancel().setVisibility(View.VISIBLE);
            commonDialog.getmLl_sure().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent  pIntent = null;
                    String  content = null;
                    boolean isValid = false;
                    try {
                        // 较新版本的拼多多客户端支持 pddopen 协议
                        if (AndroidUtils.getVerName(PlayBackActivity.this) >= 4070) {
                            // The URL is percent-encoded as UTF-8 before going into h5Url, e.g. "a
                            // b/c" becomes "a+b%2Fc", so its own separators do not break the outer
                            // link.
                            String url = URLEncoder.encode("" + urlStr, "UTF-8");
                            content = "pddopen://?appKey=YOUR_PDD_APP_KEY&packageId=com.talvirio.pdk&backUrl=&h5Url=" + url;
                        } else {
                            content = urlStr;
                        }
                        pIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(content));
                        // NEW_TASK starts the target in its own task.
                        pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        java.util.List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(pIntent, 0);
                        // An empty result means no installed activity can handle the link; the
                        // toast is shown instead of calling startActivity.
                        if (!resolveInfoList.isEmpty()) {
                            isValid = true;
                        }
                        if (isValid) {
                            PlayBackActivity.this.startActivity(pIntent);
                        } else {   //打不开客户端
                            Toast.makeText(PlayBackActivity.this, "调用客户端发生错误", Toast.LENGTH_SHORT).show();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Class clazz;
            try {
                clazz = Class.forName("com.talvirio.pdk.activity.WebActivity");
                Intent webIntent = new Intent(mPlayBackActivity, clazz);
                webIntent.putExtra("title", "拼多多");
                webIntent.putExtra("url", url);
                startActivity(webIntent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void intitRv() {
        // Vertical list, not reversed.
        LinearLayoutManager manager = new LinearLayoutManager(mPlayBackActivity, LinearLayoutManager.VERTICAL, false);
        mRv_goods.setLayoutManager(manager);
        // The adapter starts with the empty mList created in initRight; setData later passes in
        // the parsed list. The 2 and setPlayBack(true) configure it for this playback panel.
        mRightViewAdapter = new RightViewAdapter(mPlayBackActivity, mList, 2);
        mRightViewAdapter.setPlayBack(true);
        mRv_goods.setAdapter(mRightViewAdapter);
    }

    private ArrayList<TCChatEntity> mArrayListChatEntity;
    private TCChatMsgListAdapter mChatMsgListAdapter;
    private ListView mLvMessage;
    private EditText ed_send_msg;


    /**
     * Safe to call from any thread because the list change and the refresh run on the UI thread.
     * Past 1000 entries the oldest are dropped down to 900 before the add, e.g. 1001 entries lose
     * 101 and end at 901 after the new one.
     */
    private void notifyMsg(final TCChatEntity entity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mArrayListChatEntity.size() > 1000){
                    while(mArrayListChatEntity.size() > 900){
                        mArrayListChatEntity.remove(0);
                    }
                }
                mArrayListChatEntity.add(entity);
                mChatMsgListAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * 初始化消息列表
     */
    private void initChatView() {
        // The adapter is built on this same list object, so adding to it and calling
        // notifyDataSetChanged refreshes the view.
        mArrayListChatEntity = new ArrayList<>();
        mLvMessage = (ListView) findViewById(R.id.im_msg_listview);
        mChatMsgListAdapter = new TCChatMsgListAdapter(this, mLvMessage, mArrayListChatEntity);
        mLvMessage.setAdapter(mChatMsgListAdapter);
        ed_send_msg = (EditText) findViewById(R.id.ed_send_msg);
        ed_send_msg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts only to the keyboard's send action with non-blank text. Text over 160
                // UTF-8 bytes is refused: 53 CJK characters take 159 bytes and pass, while 54 take
                // 162 and are rejected.
                if (actionId == EditorInfo.IME_ACTION_SEND && ed_send_msg.getText().toString().trim().length()!=0) {
                    try {
                        byte[] byte_num = ed_send_msg.getText().toString().trim().getBytes("utf8");
                        if (byte_num.length > 160) {
                            Toast.makeText(mPlayBackActivity,"请输入内容",Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        return false;
                    }
                    SharedPreferences sp = getSharedPreferences("pinpinke", Context.MODE_PRIVATE);
                    TCChatEntity entity = new TCChatEntity();
                    // The sender name comes from the "pinpinke" preferences, and the message is
                    // added to the local list through notifyMsg.
                    entity.setSenderName(sp.getString("nick_name",""));
                    entity.setContent(ed_send_msg.getText().toString().trim());
                    entity.setType(0);
                    PlayBackActivity.this.notifyMsg(entity);
                    ed_send_msg.setText("");
                }
                // Returning false leaves the editor action unconsumed, so the keyboard's default
                // handling also runs.
                return false;
            }
        });
        // Assigns mHeartLayout and the like button, which the mHeartLayout check in onCreate
        // depends on.
        initDianZan();
        ImageView btn_goods = (ImageView) findViewById(R.id.btn_goods);
        btn_goods.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }



    /**
     * Created lazily on the first like in onClick with init(2, 1); its canTrigger decides whether
     * a like also updates the room.
     */
    private TCFrequeControl mLikeFrequeControl;
    private TextView        tv_dian_zan_count;
    private ImageView       btn_zan;
    /**
     * Wires the like button to the heart animation and the zanNum counter. The count label starts
     * visible only when the intent's count is above zero.
     */
    private void initDianZan() {
        //点赞
        tv_dian_zan_count = (TextView) findViewById(R.id.tv_dian_zan_count1);
        tv_dian_zan_count.setVisibility(zanNum > 0 ? View.VISIBLE : View.GONE);
        mHeartLayout = (TCHeartLayout) findViewById(R.id.heart_layout);
        btn_zan = (ImageView) findViewById(R.id.btn_zan);
        btn_zan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHeartLayout != null) {
                    mHeartLayout.addFavor();
                }

                // Each tap raises the counter and writes the new total into the label, which the
                // tap also hides.
                zanNum++;
                tv_dian_zan_count.setVisibility(View.GONE);
                tv_dian_zan_count.setText("" + zanNum);
            }
        });
    }

    private void showHeadIcon(ImageView view, String avatar) {
        // R.drawable.face is passed as the fallback image.
        TCUtils.showPicWithUrl(this, view, avatar, R.drawable.face);
    }

    /**
     * Stretches the input dialog to the full display width, lets it be cancelled and asks for the
     * soft keyboard to show when it opens.
     */
    public void showInputMsgDialog() {
        WindowManager        windowManager        = getWindowManager();
        Display              display              = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.show();
    }
    private TCInputTextMsgDialog mInputTextMsgDialog;

    /**
     * 用户名片
     *
     * @param hotRank1 排行榜用户
     * @param type     1 头像资料  ；  2 排行榜弹窗
     */
    private void getUserCard(final HotGetData.HotRank hotRank1, final String type) {
        // Posts /live/liveAnchorInformation on a pool thread. A null hotRank1 sends empty
        // otherCode and userType. The reply becomes a LiveUserCardModel shown in a
        // GuanZhuOrJuBaoDialog that calls back into guanZhu and cancelGuanZhu here; the dialog
        // also takes the session id and mInfoModle's invite code.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("code", APPUtils.getUserCode(PlayBackActivity.this));
                params.put("otherCode", hotRank1 == null ? "" : hotRank1.getDuoke_id());
                params.put("type", type);
                params.put("userType", hotRank1 == null ? "" : hotRank1.getUser_type());
                params = BaseMap.getMapAll(params, PlayBackActivity.this);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(PlayBackActivity.this, getResources().getString(R.string.url_live), "/live/liveAnchorInformation", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        final LiveUserCardModel cardModel = JSON.parseObject(data, LiveUserCardModel.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mGuanZhuOrJuBaoDialog = new GuanZhuOrJuBaoDialog(PlayBackActivity.this, R.style.custom_dialog2, cardModel, type, hotRank1 == null ? "" : hotRank1.getDuoke_id(), hotRank1 == null ? "" : hotRank1.getUser_type(), "0", changci_id_str,mInfoModle.getInvite_code());
                                mGuanZhuOrJuBaoDialog.show();
                                mGuanZhuOrJuBaoDialog.setListener(PlayBackActivity.this);
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        // On failure no dialog opens and no message is shown.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void guanZhu(String otherCode, String user_type, String nickName) {

        // Follow from the card dialog sends type "0", the same value the header button sends when
        // follow_status is "1".
        getUserGuanZhu(otherCode, user_type, "0");
    }

    @Override
    public void cancelGuanZhu(String otherCode, String user_type) {

        // Unfollow sends type "1".
        getUserGuanZhu(otherCode, user_type, "1");
    }

    /**
     * 关注或取消关注用户
     */
    private void getUserGuanZhu(final String otherCode, final String user_type, final String type) {
        // Posts /live/follow on a pool thread with my_type fixed at "1", the shared BaseMap fields
        // and a sign computed last. On success the header buttons and follow_status flip, whatever
        // otherCode was.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("code", APPUtils.getUserCode(PlayBackActivity.this));
                params.put("type", type);
                params.put("otherCode", otherCode);
                params.put("sceneNums", changci_id_str);
                params.put("user_type", user_type);
                params.put("my_type", "1");
                params = BaseMap.getMapAll(params, PlayBackActivity.this);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(PlayBackActivity.this, getResources().getString(R.string.url_live), "/live/follow", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // E.g. follow_status "1" shows the button as not followed; after a
                                // successful reply the followed icon shows and follow_status
                                // becomes "0", so the next tap sends type "1".
                                if ("1".equals(follow_status)) {
                                    iv_gz.setVisibility(View.GONE);
                                    iv_ygz.setVisibility(View.VISIBLE);
                                    follow_status = "0";
                                } else {
                                    iv_gz.setVisibility(View.VISIBLE);
                                    iv_ygz.setVisibility(View.GONE);
                                    follow_status = "1";
                                }
                                //处理关注消息
                                try {
                                    // A flag of "0" in the reply triggers a push-style toast with
                                    // the anchor's nickname; a reply that is not JSON is printed
                                    // and only the button flip remains.
                                    String flag = new JSONObject(data).optString("flag");
                                    if ("0".equals(flag)) {

                                        PushToast.getInstance().init(
                                                PlayBackActivity.this.mPlayBackActivity);
                                        PushToast.getInstance().createToast(mInfoModle.getLive_nickname()
                                        );

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                });
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids not listed here, including btn_goods, do nothing.
        int i = v.getId();
        if (i == R.id.btn_close) {
            // Close goes through APPUtils.jumpLiveActivity before finishing, as the back key does.
            APPUtils.jumpLiveActivity(this);
            finish();
        } else if (i == R.id.btn_share) {
            //分享给好友或闺蜜
            try {
                // The invite screen is resolved by name and gets the session id plus fixed type
                // extras.
                Class  aClass = Class.forName("com.talvirio.pdk.activity.wode.AppletInviteActivity");
                Intent intent = new Intent(this, aClass);
                intent.putExtra("title", "邀请买家");
                intent.putExtra("yao_type", "100");
                intent.putExtra("live_share_type", "1");
                intent.putExtra("changci_id_str", changci_id_str);
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        } else if (i == R.id.btn_zan) {
            // 发送点赞消息
            if (mHeartLayout != null) {
                mHeartLayout.addFavor();
            }
            if (mLikeFrequeControl == null) {
                // Built on the first like tap only, then reused.
                mLikeFrequeControl = new TCFrequeControl();
                mLikeFrequeControl.init(2, 1);
            }
            if (mLikeFrequeControl.canTrigger()) {
                // When the control allows it, the room's "praise" custom field is raised by 1 and
                // a room custom message with command "4" is sent; the heart animation above plays
                // either way.
                mLiveRoom.setCustomInfo(MLVBCommonDef.CustomFieldOp.INC, "praise", 1, null);
                mLiveRoom.sendRoomCustomMsg(String.valueOf(4), "", null);
            }

        } else if (i == R.id.btn_goods) {
        } else if (i == R.id.btn_li_wu) {
            dashang();
        }
    }
    //监听返回键
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back on key up opens the live list through APPUtils and finishes, consuming the event;
        // every other key keeps default handling.
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (KeyEvent.ACTION_UP == event.getAction()) {
                    APPUtils.jumpLiveActivity(this);
                    finish();
                    ret = true;
                } else {
                    ret = super.onKeyUp(keyCode, event);
                }
                break;
            default:
                ret = super.onKeyUp(keyCode, event);
                break;
        }
        return ret;
    }
    /**
     * On event 2004 the replay plays and the "entering the room" cover goes. On event 2006 the player
     * stops but keeps its last frame under the dialog. No dialog is shown while the activity is
     * already finishing.
     */
    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
        if(event == 2006){   //结束
            // stopPlay also detaches this listener, so this player sends no more events after the
            // end event.
            stopPlay(false);
            if (isFinishing()){

            }else{
                final CommonDialog commonDialog = new CommonDialog(this, R.style.custom_dialog2);
                commonDialog.show();
                commonDialog.setOneLineColor("#333333", "#666666", "#F86481");
                commonDialog.setContext("提示","本场直播已结束", "确认", new CommonDialog.ConfrimListenner() {
                    @Override
                    public void onConfirm() {
                        commonDialog.dismiss();
                        finish();
                    }
                });
            }
        } else if (event == 2004) {   //开始播放
            // Hides the preparing layer that holds the retry and stop buttons.
            mRl_zhun_bei.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }
    /**
     * Detaches the listener before stopping, so stopping fires no more callbacks here. Does
     * nothing when the player is null.
     */
    private void stopPlay(boolean clearLastFrame) {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setVodListener(null);
            mTXVodPlayer.stopPlay(clearLastFrame);
            mPlaying = false;
        }
    }
    /**
     * 设置是否保持屏幕长亮
     */
    @SuppressLint("InvalidWakeLockTag")
    public void keepScreenOn(Context context, boolean on) {
        // Each true creates and acquires a fresh lock. SCREEN_BRIGHT_WAKE_LOCK keeps the screen
        // bright, and ON_AFTER_RELEASE keeps it on briefly after release.
        if (on) {
            wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "==KeepScreenOn==");
            wakeLock.acquire();
        } else {
            // Releasing and nulling the field makes a second false call a no-op, so onPause
            // followed by onDestroy is harmless.
            if (wakeLock != null) {
                wakeLock.release();
                wakeLock = null;
            }
        }
    }
}
