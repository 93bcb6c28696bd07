/*
 * Drives the anchor's camera live-stream screen: it starts the local camera preview and publishing
 * through the live-room SDK, then keeps the room running until the anchor closes it or the allowed
 * time runs out. Server calls share one pattern: build a parameter map with the user code and the
 * session id changci_id_str, add common fields with BaseMap, sign the map last, then post it and
 * hop back with runOnUiThread to update views. Two Timers feed a main-thread Handler that starts
 * background heartbeat posts, and they send the viewer activity gathered in activeData and
 * leaveData along with the running hot value that commonSetTotalHot changes. Custom room messages
 * (goods count, explained goods, hot rank, gifts, follows, pause and resume) keep audiences in
 * sync. initView must run before onCreate's own steps, because onCreate uses the views bound
 * there; the timers scheduled in initView are cancelled in stopPublish, stopPush, onDestroy and on
 * the im_offline broadcast.
 */
package com.tencent.qcloud.xiaozhibo.anchor;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.squareup.picasso.Picasso;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.liteav.demo.beauty.BeautyPanel;
import com.tencent.liteav.demo.beauty.BeautyParams;
import com.tencent.liteav.demo.lvb.liveroom.IMLVBLiveRoomListener;
import com.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoom;
import com.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoomImpl;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.AnchorInfo;
import com.tencent.qcloud.uikit.common.utils.UIUtils;
import com.tencent.qcloud.uikit.common.widget.PicassoRoundTransform;
import com.tencent.qcloud.xiaozhibo.HotGetData;
import com.tencent.qcloud.xiaozhibo.QuanXianDialogMain;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.adapter.RightViewAdapter;
import com.tencent.qcloud.xiaozhibo.anchor.music.TCAudioControl;
import com.tencent.qcloud.xiaozhibo.audience.TCFrequeControl;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.tencent.qcloud.xiaozhibo.common.msg.TCChatEntity;
import com.tencent.qcloud.xiaozhibo.common.msg.TCSimpleUserInfo;
import com.tencent.qcloud.xiaozhibo.common.report.TCELKReportMgr;
import com.tencent.qcloud.xiaozhibo.common.utils.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.tencent.qcloud.xiaozhibo.common.utils.TCUtils;
import com.tencent.qcloud.xiaozhibo.common.widget.MyDialog;
import com.tencent.qcloud.xiaozhibo.common.widget.TCUserAvatarListAdapter;
import com.tencent.qcloud.xiaozhibo.common.widget.beauty.LiveRoomBeautyKit;
import com.tencent.qcloud.xiaozhibo.common.widget.like.TCHeartLayout;
import com.tencent.qcloud.xiaozhibo.common.widget.video.TCVideoView;
import com.tencent.qcloud.xiaozhibo.common.widget.video.TCVideoViewMgr;
import com.tencent.qcloud.xiaozhibo.info.BuyGiftInfo;
import com.tencent.qcloud.xiaozhibo.info.GiftInfo;
import com.tencent.qcloud.xiaozhibo.info.GoodsHouseInfo;
import com.tencent.qcloud.xiaozhibo.info.MsgInfo;
import com.tencent.qcloud.xiaozhibo.info.QInfo;
import com.tencent.qcloud.xiaozhibo.info.TimeCheckInfo;
import com.tencent.qcloud.xiaozhibo.login.TCUserMgr;
import com.tencent.qcloud.xiaozhibo.selfview.ContributionListDialog;
import com.tencent.qcloud.xiaozhibo.selfview.GiftDialogActivity;
import com.tencent.qcloud.xiaozhibo.selfview.GiftOrOrderListDialog;
import com.tencent.qcloud.xiaozhibo.selfview.LiveFinishActivity;
import com.tencent.qcloud.xiaozhibo.selfview.dialog.BeautyDialog;
import com.tencent.qcloud.xiaozhibo.selfview.dialog.CommonDialog;
import com.tencent.qcloud.xiaozhibo.selfview.dialog.DuiHuanDialog;
import com.tencent.qcloud.xiaozhibo.selfview.dialog.GuanZhuOrJuBaoDialog;
import com.tencent.qcloud.xiaozhibo.selfview.dialog.ShengYuTimeDialog;
import com.tencent.qcloud.xiaozhibo.selfview.dialog.SiMiShareDialog;
import com.tencent.qcloud.xiaozhibo.selfview.dialog.TopDialog;
import com.tencent.qcloud.xiaozhibo.selfview.dialog.ZhiBoShouYiDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.tencent.qcloud.xiaozhibo.selfview.goodshouse.GoodsAddActivity;
import com.tencent.qcloud.xiaozhibo.selfview.model.LiveTimeCheckModel;
import com.tencent.qcloud.xiaozhibo.selfview.model.LiveUserCardModel;
import com.tencent.qcloud.xiaozhibo.selfview.model.ZhiBoShouYiModel;
import com.tencent.qcloud.xiaozhibo.selfview.utils.APPUtils;
import com.talvirio.pdk.utils.AndroidUtils;
import com.tencent.qcloud.xiaozhibo.selfview.utils.PushToast;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * The two interfaces let the follow/report card dialog call back into guanZhu and cancelGuanZhu,
 * and let the remaining-time dialog call onQuDuiHuan and onTimeDown.
 */
public class TCCameraAnchorActivity extends TCBaseAnchorActivity implements GuanZhuOrJuBaoDialog.GuanZhuOrJuBaoDialogListener, ShengYuTimeDialog.onDuiInterface {

  private static final String TAG = TCCameraAnchorActivity.class.getSimpleName();

  /**
   * Request codes for startActivityForResult; gallery() uses PHOTO_REQUEST_GALLERY and crop() uses
   * PHOTO_REQUEST_CUT, and onActivityResult tells the results apart by them.
   */
  private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
  private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
  private static final int PHOTO_REQUEST_CUT = 3;// 结果

  private TXCloudVideoView mTXCloudVideoView;
  /**
   * Static so the static setDianZanCount can reach it; it holds the like-count view of the
   * instance whose initView ran most recently.
   */
  public static TextView mTvDianZanCount;
  private LinearLayout mAudioPluginLayout;       // 背景音乐界面
  private TCUserAvatarListAdapter mAvatarListAdapter;
  private boolean mShowLog;
  private File tempFile;
  /**
   * True while a join-anchor request dialog is on screen; any other request that arrives meanwhile
   * is refused at once in onRequestJoinAnchor.
   */
  private boolean mPendingRequest;
  private ObjectAnimator mObjAnim;
  /**
   * Flipped only after enableTorch reports success, so it always matches the torch state the SDK
   * accepted.
   */
  private boolean mFlashOn;
  private TCVideoViewMgr mPlayerVideoViewList;
  /**
   * Co-anchors whose video is shown, matched by userID ignoring case; onRequestJoinAnchor refuses
   * new requests once it holds 3 entries.
   */
  private List<AnchorInfo> mPusherList;
  /**
   * Created lazily on the first like tap and then reused, so its trigger counting carries over
   * between taps.
   */
  private TCFrequeControl mLikeFrequeControl;

  private TCAudioControl mAudioCtrl;
  private ImageView mRecordBall;
  private EditText mEtMessageInput;
  private RecyclerView mUserAvatarList;
  private BeautyPanel mBeautyControl;
  private TextView mBroadcastTime;
  /**
   * Latest elapsed broadcast time in seconds from onBroadcasterTimeUpdate; the time-exchange
   * dialog and the remaining-minute maths in doDuihuan read it.
   */
  private long mBroadcastTime_second = 0;
  private TextView mMemberCount;
  /**
   * Hot value passed in through the "live_broadcast" extra; initView shows 0 when the extra is
   * missing.
   */
  private String live_broadcast = "0";
  private TextView mtvBobiShouYi;
  private TextView mTvOrderShouYi;
  private HotGetData mHotGetData;
  private TCCameraAnchorActivity mTCCameraAnchorActivity;
  /**
   * Stays false until the first onResume, which lets later resumes be told apart from the first
   * one.
   */
  private boolean isFirst;
  private TCHeartLayout mHeartLayout; //爱心动画布局

  private RelativeLayout rl_talk_goods;
  private ImageView mIvGoodsPic;
  private TextView mTvJiangJie;
  private TextView tv_price;
  private TextView mTvRoomNumber;

  //私密图标
  private ImageView mIvSiMiIcon;

  private ImageView iv_image;
  private ImageView btn_goods;
  private TextView mTvNickName;
  private ImageView mHeadIcon;
  private TextView mTvGzCount;
  private LinearLayout ll_three_head;

  private String roomTitle;
  private String roomImage;
  private String roomMessage;
  private String videodataUri;
  private String liveType;
  private String livePassword;
  private String streamId;
  private String groupId;
  /**
   * Total allowed broadcast seconds as text from the "sheng_yu_time" extra; initView parses it
   * with Long.parseLong, so a missing or non-numeric extra throws there.
   */
  private String mShengYuTime;

  private LinearLayout mIvGoods;
  private TextView mTv_goods_num;


  private Handler timerGiftAnim;
  private Handler animHandler;
  private Runnable animRunnable;
  private ArrayList<String> svgaList;

  private LinearLayout mLl_edit;
  private EditText mEt_notice;
  private LinearLayout mLl_no_goods;
  private RecyclerView mRv_goods;
  private LinearLayout mLl_add;
  private LinearLayout mLl_three_button;
  private LinearLayout mLl_sort;
  private LinearLayout mLl_delete;
  private TextView mTv_add;
  private TextView mTv_delete;
  private TextView mTv_sort;
  private TextView mTv_edit;
  private RightViewAdapter mRightViewAdapter;
  private List<Object> mList;
  /**
   * Mode flag handed to RightViewAdapter; it stays 0 in this screen.
   */
  private int type = 0;
  private LinearLayout mLl_zhui_add;
  private GiftDialogActivity mGiftDialogActivity;

  private BeautyDialog beautyDialog;
  private Dialog mSettingDialog;
  /**
   * Allowed broadcast length in seconds; onBroadcasterTimeUpdate compares elapsed time against it,
   * and doDuihuan raises it by the exchanged minutes times 60.
   */
  private long mTotalSecond;
  private ShengYuTimeDialog mShengYuTimeDialog;
  private DuiHuanDialog mDuiHuanDialog;
  private LiveTimeCheckModel liveTimeCheckModel;

  private GuanZhuOrJuBaoDialog mGuanZhuOrJuBaoDialog;

  private ZhiBoShouYiModel shouYiModel;
  private int mTotalheat;

  /**
   * Ten-minute repeating timer built in countDown and cancelled in onDestroy.
   */
  CountDownTimer mTimer;
  int timeShengYu = 600000;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The theme must be set before super.onCreate so the views inflated during creation pick it
    // up.
    setTheme(R.style.BeautyTheme);
    super.onCreate(savedInstanceState);
    mTCCameraAnchorActivity = this;
    // ELK
    TCELKReportMgr.getInstance().reportELK("camera_push", TCUserMgr.getInstance().getUserId(), 0, "摄像头推流", null);

    // Created here, after super.onCreate; the kick callback set up in initView loops over this
    // list, so it must exist before any co-anchor joins.
    mPusherList = new ArrayList<>();
    // The beauty kit wraps mLiveRoom and becomes the panel's proxy; mBeautyControl has to be bound
    // already by initView, or setProxy throws.
    LiveRoomBeautyKit manager = new LiveRoomBeautyKit(mLiveRoom);
    mBeautyControl.setProxy(manager);
    // Registers LiveReceiver for "im_offline" and sets the "join_room" flag; onDestroy unregisters
    // it and clears the flag, so both sides must stay paired.
    intentFilter();
    animRunnable = new Runnable() {
      @Override
      public void run() {
        try {
          mIv_gif.setVisibility(View.GONE);
          mIv_svga.stopAnimation();
          mIv_svga.setVisibility(View.GONE);
          if (list.size() > 0) {
            list.remove(0);
          }
          timerGiftAnim = null;
          mIv_svga.setLayerType(View.LAYER_TYPE_NONE, null);
          showImage();
        } catch (OutOfMemoryError e) {
          ToastUtil.getInstance()._long(mTCCameraAnchorActivity, "内存溢出");
        }
      }
    };
    // Handler bound to the creating (main) thread, used by showImage to schedule the end of each
    // gift animation.
    animHandler = new Handler();
  }

  @Override
  protected void initView() {
    // The layout is set before super.initView so the base class can find its own views in it.
    setContentView(R.layout.activity_camera_anchor);
    super.initView();
    mTCCameraAnchorActivity = this;
    Intent intent = getIntent();
    roomTitle = intent.getStringExtra("room_title");
    roomImage = intent.getStringExtra("room_image");
    roomMessage = intent.getStringExtra("room_message");
    videodataUri = intent.getStringExtra("videodataUri");
    liveType = intent.getStringExtra("live_type");
    livePassword = intent.getStringExtra("live_password");
    mShengYuTime = intent.getStringExtra("sheng_yu_time");
    changci_id_str = intent.getStringExtra("changci_id");
    live_broadcast = intent.getStringExtra("live_broadcast");
    // From here on mTotalSecond is the limit that onBroadcasterTimeUpdate and the exchange flow
    // work against.
    mTotalSecond = Long.parseLong(mShengYuTime);
    mTXCloudVideoView = (TXCloudVideoView) findViewById(R.id.anchor_video_view);
    mTXCloudVideoView.setLogMargin(10, 10, 45, 55);
    mUserAvatarList = (RecyclerView) findViewById(R.id.anchor_rv_avatar);
    mAvatarListAdapter = new TCUserAvatarListAdapter(this, TCUserMgr.getInstance().getUserId());
    mUserAvatarList.setAdapter(mAvatarListAdapter);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mUserAvatarList.setLayoutManager(linearLayoutManager);
    mFlashView = (Button) findViewById(R.id.anchor_btn_flash);
    mBroadcastTime = (TextView) findViewById(R.id.anchor_tv_broadcasting_time);
    mTvHot = (TextView) findViewById(R.id.tv_hot);
    // A null extra falls back to showing a hot value of 0.
    if (live_broadcast != null) {
      mTvHot.setText("热度：" + live_broadcast);
    } else {
      mTvHot.setText("热度：" + 0);
    }
    mTvNickName = (TextView) findViewById(R.id.tv_nick_name);
    mHeartCount = 0;
    mBroadcastTime.setText(String.format(Locale.US, "%s", "00:00:00"));
    mRecordBall = (ImageView) findViewById(R.id.anchor_iv_record_ball);
    ((ImageView) findViewById(R.id.btn_gong_xian)).setOnClickListener(this);
    ((ImageView) findViewById(R.id.btn_li_wu)).setOnClickListener(this);

    mHeadIcon = (ImageView) findViewById(R.id.anchor_iv_head_icon);
    mTvGzCount = (TextView) findViewById(R.id.tv_gz_count);
    ll_three_head = (LinearLayout) findViewById(R.id.ll_three_head);
    mTvGzCount.setOnClickListener(this);

    //商品
    mIvGoods = (LinearLayout) findViewById(R.id.iv_goods);
    mTv_goods_num = (TextView) findViewById(R.id.tv_goods_num);
    String headPic = getIntent().getStringExtra("headPic");


    // Shows the head picture from the "headPic" extra first; getOnlineNameForAnchor below may
    // replace it with the IM profile picture once that arrives.
    showHeadIcon(mHeadIcon, headPic);

    mHeadIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // isFastClick1 drops rapid repeat taps; type "0" asks for the anchor's own card.
        if (!OtherUtils.isFastClick1()) getUserCard(null, "0");
      }
    });
    mMemberCount = (TextView) findViewById(R.id.anchor_tv_member_counts);
    mMemberCount.setText(String.format(Locale.CHINA, "%d", 0));
    mAudioCtrl = (TCAudioControl) findViewById(R.id.anchor_audio_control);
    mAudioPluginLayout = (LinearLayout) findViewById(R.id.anchor_ll_audio_plugin);
    //美颜
    mBeautyControl = (BeautyPanel) findViewById(R.id.beauty_panel);
    mIvSiMiIcon = (ImageView) findViewById(R.id.iv_si_mi_icon);
    mTvRoomNumber = (TextView) findViewById(R.id.tv_room_number);

    mTvOrderShouYi = (TextView) findViewById(R.id.tv_order_shou_yi);
    mtvBobiShouYi = (TextView) findViewById(R.id.tv_bobi_shou_yi);
    mTvDianZanCount = (TextView) findViewById(R.id.tv_dian_zan_count);
    mHeartLayout = (TCHeartLayout) findViewById(R.id.heart_layout);
    mHeartLayout = (TCHeartLayout) findViewById(R.id.heart_layout);
    rl_talk_goods = (RelativeLayout) findViewById(R.id.rl_talk_goods);
    mIvGoodsPic = (ImageView) findViewById(R.id.iv_goods_pic);
    mTvJiangJie = (TextView) findViewById(R.id.tv_jiang_jie);
    tv_price = (TextView) findViewById(R.id.tv_price);

    // Loads the logged-in user's IM profile to fill the head icon and the nickname view
    // asynchronously.
    getOnlineNameForAnchor(mTCCameraAnchorActivity, TIMManager.getInstance().getLoginUser(), mHeadIcon);

    rl_talk_goods.setVisibility(View.GONE);
    mTvDianZanCount.setText("" + mHeartCount);
    // Live type "1" shows the private-room icon, which opens the password share dialog when
    // tapped.
    if ("1".equals(liveType)) {
      mIvSiMiIcon.setVisibility(View.VISIBLE);
    } else {
      mIvSiMiIcon.setVisibility(View.GONE);
    }


    // When a co-anchor tile asks to kick a user, the local entry and video view go first through
    // onAnchorExit, then the SDK is asked to kick the user; a null id does nothing.
    mPlayerVideoViewList = new TCVideoViewMgr(this, new TCVideoView.OnRoomViewListener() {
      @Override
      public void onKickUser(String userID) {
        if (userID != null) {
          for (AnchorInfo item : mPusherList) {
            if (userID.equalsIgnoreCase(item.userID)) {
              onAnchorExit(item);
              break;
            }
          }
          mLiveRoom.kickoutJoinAnchor(userID);
        }
      }
    });
    // The "one minute" timer fires first at once and then every 6 × 1000 = 6000 ms; the
    // five-minute one fires at once and then every 1000 × 60 × 5 = 300000 ms.
    timerForOneMin.schedule(timerOneTask, 0, 6 * 1000);
    timerForFiveMin.schedule(timerFiveTask, 0, 1000 * 60 * 5);
    initRight();
    // Seeds the running hot total with liveBroadcast before any later changes add to or subtract
    // from it.
    commonSetTotalHot(liveBroadcast);
    countDown();
  }

  /**
   * Starts a 600-second CountDownTimer whose tick does nothing; only the finish matters.
   */
  private void countDown() {
    mTimer = new CountDownTimer(600 * 1000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {

      }

      @Override
      public void onFinish() {
        // Lowers the hot total by tenMJian each time ten minutes pass, then restarts the same
        // timer, so this repeats every 600 s until onDestroy cancels it.
        commonSetTotalHot(-tenMJian);
        mTimer.start();
      }
    };
    mTimer.start();
  }


  /**
   * Binds the goods side panel, starts it in "add" mode with the action buttons hidden, puts the
   * room notice into the editor, and then wires the list and clicks.
   */
  private void initRight() {
    mLl_edit = (LinearLayout) findViewById(R.id.ll_edit);
    mEt_notice = (EditText) findViewById(R.id.et_notice);
    mLl_no_goods = (LinearLayout) findViewById(R.id.ll_no_goods);
    mRv_goods = (RecyclerView) findViewById(R.id.rv_goods);
    mLl_add = (LinearLayout) findViewById(R.id.ll_add);
    mLl_three_button = (LinearLayout) findViewById(R.id.ll_three_button);
    mLl_sort = (LinearLayout) findViewById(R.id.ll_sort);
    mLl_delete = (LinearLayout) findViewById(R.id.ll_delete);
    mLl_zhui_add = (LinearLayout) findViewById(R.id.ll_zhui_add);
    mTv_add = (TextView) findViewById(R.id.tv_add);
    mTv_delete = (TextView) findViewById(R.id.tv_delete);
    mTv_sort = (TextView) findViewById(R.id.tv_sort);
    mTv_edit = (TextView) findViewById(R.id.tv_edit);

    mLl_three_button.setVisibility(View.GONE);
    mLl_add.setVisibility(View.VISIBLE);
    mList = new ArrayList<>();
    mEt_notice.setText(roomMessage);
    intitRv();
    initClick();
  }

  /**
   * Static so other code can update the hot label without a reference to this activity; it does
   * nothing when no instance has bound mTvHot yet.
   */
  public static void setHotContent(String hotNumber) {
    if (mTvHot != null)
      mTvHot.setText("热度：" + hotNumber);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return super.onTouchEvent(event);
  }

  /**
   * Loads the session's goods list on a new thread, but only when a network connection is present;
   * otherwise it just shows a network-error toast.
   */
  private void reqGoods() {
    if (NetJudgeUtils.getNetConnection(mTCCameraAnchorActivity)) {
      new Thread(new Runnable() {
        @Override
        public void run() {
          Map<String, String> params = new HashMap<>();
          params.put("code", APPUtils.getUserCode(mTCCameraAnchorActivity)); //用户编号
          params.put("changci_id", changci_id_str);
          // "first" is 1 for the very first request and becomes 0 after any reply, success or
          // failure.
          params.put("first", String.valueOf(first));
          // Common parameters are merged in before signing; the sign is computed over the whole
          // map, so every field must be put before createSign.
          params = BaseMap.getMapAll(params, mTCCameraAnchorActivity);
          try {
            params.put("sign", HttpConBase.createSign(params));
          } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
          }
          HttpSenderPlus.getInstance().doPost(mTCCameraAnchorActivity, APPUtils.getBaseurl(mTCCameraAnchorActivity),
              "/live/liveGoods", params, new HttpSenderPlus.HttpCallBack() {
                @Override
                public void onSuccessful(String data) {
                  Log.e("live/LiveGoods", data);
                  // This callback runs on the network library's thread; only the flag is set here
                  // and all view work is posted to the UI thread.
                  first = 0;
                  runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                      // The static selection lists in GoodsAddActivity are emptied before setData
                      // refills them from the server's current list.
                      GoodsAddActivity.totalChoosedList.clear();
                      GoodsAddActivity.goods_id_list.clear();
                      setData(data);
                    }
                  });
                }

                @Override
                public void onFail(final String msg) {
                  runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                      ToastUtils.showToast(msg, mTCCameraAnchorActivity);
                      first = 0;
                    }
                  });
                }
              });
        }
      }).start();
    } else {
      ToastUtils.showToast("网络异常", mTCCameraAnchorActivity);
    }
  }

  /**
   * Parses the reply's "goods" array, tells the room how many goods there are, toggles the list
   * and empty views, and copies the list into GoodsAddActivity's static lists; a JSON error is
   * only logged.
   */
  private void setData(String data) {
    try {
      JSONObject jsonObject = new JSONObject(data);
      String goods_list = jsonObject.optString("goods");
      jsonObject.optString("notice");
      //设置商品
      if (!goods_list.equals("[]")) {
        mList.clear();
        // mList is replaced by a new parsed list, so the adapter receives the new list through
        // notify(mList) below rather than the one it was built with.
        mList = ParseJsonCommon.parseJsonData(goods_list, GoodsHouseInfo.class);
        // Custom command 1006 carries the goods count as text, e.g. "4" for four goods.
        mLiveRoom.sendRoomCustomMsg(String.valueOf(1006), mList.size() + "", new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
          @Override
          public void onError(int errCode, String errInfo) {

          }

          @Override
          public void onSuccess() {
            Log.e("ssss", "通知成功");
          }
        });
        // A non-"[]" reply can still parse to an empty list; that case shows the empty state and
        // labels the button "add goods", while a non-empty list labels it "add more goods".
        if (mList.size() <= 0) {
          mRv_goods.setVisibility(View.GONE);
          mTv_goods_num.setText("0");
          mLl_no_goods.setVisibility(View.VISIBLE);
          mTv_add.setText("添加商品");
        } else {
          mTv_goods_num.setText(mList.size() + "");
          mRv_goods.setVisibility(View.VISIBLE);
          mLl_no_goods.setVisibility(View.GONE);
          mTv_add.setText("追加商品");
        }
        // Hands the replaced list to the adapter so the rows show the new data.
        mRightViewAdapter.notify(mList);
        //获取最新数据给下次增减提供数据支撑
        GoodsAddActivity.totalChoosedList.clear();
        GoodsAddActivity.goods_id_list.clear();
        GoodsAddActivity.totalChoosedList.addAll(mList);
        GoodsAddActivity.goods_id_list.addAll(mList);
      } else {
        mTv_goods_num.setText("0");
        mRv_goods.setVisibility(View.GONE);
        mLl_no_goods.setVisibility(View.VISIBLE);
        mTv_add.setText("添加商品");
      }

    } catch (JSONException e1) {
      e1.printStackTrace();
    }
  }


  /**
   * Sent as the "first" parameter in reqGoods; set to 0 after the first reply.
   */
  private int first = 1;

  /**
   * Wires the refresh, add, notice edit and goods-explain actions of the goods panel.
   */
  private void initClick() {
    mBt_refresh.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        reqGoods();
      }
    });


    // Opens the goods picker for this session; onResume calls reqGoods when the anchor returns,
    // which refreshes the panel.
    mLl_add.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(mTCCameraAnchorActivity, GoodsAddActivity.class);
        intent.putExtra("changci_id", changci_id_str);
        startActivity(intent);
      }
    });


    // The button label itself holds the state: "编辑" (edit) makes the notice editable and switches
    // to "保存" (save); "保存" locks the field and saves, and saveNotice switches the label back only
    // after the server accepts.
    mLl_edit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String trim = mTv_edit.getText().toString().trim();
        if (trim.equals("编辑")) {
          mTv_edit.setText("保存");
          mEt_notice.setFocusable(true);
          mEt_notice.setFocusableInTouchMode(true);
          mEt_notice.requestFocus();
        } else if (trim.equals("保存")) {
          mEt_notice.setFocusable(false);
          mEt_notice.setFocusableInTouchMode(false);
          // Without a connection the field is already locked but the label stays "保存", so a later
          // tap tries the save again.
          if (NetJudgeUtils.getNetConnection(mTCCameraAnchorActivity)) {
            saveNotice();
          } else {
            ToastUtils.showToast("网络异常", mTCCameraAnchorActivity);
          }
        }
      }
    });

    // The adapter reports a goods row's explain status: "0" and "2" lead to a start-explaining
    // confirmation, "1" to an end-explaining one.
    mRightViewAdapter.setDoSpeakInterface(new RightViewAdapter.doSpeakInterface() {
      @Override
      public void doSpeak(GoodsHouseInfo ingo, String intro_status) {
        if ("0".equals(intro_status)) {
          MyDialog myDialog = new MyDialog(mTCCameraAnchorActivity, "确认讲解" + ingo.getIndex() + "号商品吗？", "确认讲解后，直播间观众将会收到" + ingo.getIndex() + "号商品开始讲解的信息");
          myDialog.setOnCancelInterface(new MyDialog.onCancelInterface() {
            @Override
            public void onCancel() {
              myDialog.dismiss();
            }
          });

          myDialog.setOnSureInterface(new MyDialog.onSureInterface() {
            @Override
            public void onSure() {
              talkGoods(ingo, "1");
              myDialog.dismiss();
            }
          });
          myDialog.show();
        } else if ("2".equals(intro_status)) {
          rl_talk_goods.setVisibility(View.GONE);
          MyDialog myDialog = new MyDialog(mTCCameraAnchorActivity, "确认讲解" + ingo.getIndex() + "号商品吗？", "确认讲解后，直播间观众将会收到" + ingo.getIndex() + "号商品开始讲解的信息");
          myDialog.setOnCancelInterface(new MyDialog.onCancelInterface() {
            @Override
            public void onCancel() {
              myDialog.dismiss();
            }
          });
          myDialog.setOnSureInterface(new MyDialog.onSureInterface() {
            @Override
            public void onSure() {
              talkGoods(ingo, "1");
              myDialog.dismiss();
            }
          });
          myDialog.show();

        } else if ("1".equals(intro_status)) {
          MyDialog myDialog = new MyDialog(mTCCameraAnchorActivity, "确认结束讲解" + ingo.getIndex() + "号商品吗？", "");
          myDialog.setOnCancelInterface(new MyDialog.onCancelInterface() {
            @Override
            public void onCancel() {
              myDialog.dismiss();
            }
          });
          myDialog.setOnSureInterface(new MyDialog.onSureInterface() {
            @Override
            public void onSure() {
              talkGoods(ingo, "2");
              myDialog.dismiss();
            }
          });
          myDialog.show();
        }
      }
    });

  }


  /**
   * 开始或结束讲解商品
   */
  private void talkGoods(GoodsHouseInfo ingo, String type) {
    // Posts a start ("1") or end ("2") of explaining one goods item; on success the banner, the
    // audience message and the list are updated on the UI thread.
    new Thread(new Runnable() {
      @Override
      public void run() {
        Map<String, String> params = new HashMap<>();
        params.put("code", APPUtils.getUserCode(mTCCameraAnchorActivity)); //用户编号
        params.put("changci_id", changci_id_str);
        params.put("live_goods_id", ingo.getLive_goods_id());
        params.put("intro_type", type);
        params = BaseMap.getMapAll(params, mTCCameraAnchorActivity);
        try {
          params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mTCCameraAnchorActivity, APPUtils.getBaseurl(mTCCameraAnchorActivity),
            "/live/introGoods", params, new HttpSenderPlus.HttpCallBack() {
              @Override
              public void onSuccessful(String data) {
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    // Start: fills the banner with the goods image, index and price, marks the
                    // item as explaining, and raises the hot total by talkGoodsJia.
                    if ("1".equals(type)) {
                      rl_talk_goods.setVisibility(View.VISIBLE);
                      Glide.with(TCCameraAnchorActivity.this).load(ingo.getGoods_image()).into(mIvGoodsPic);
                      mTvJiangJie.setText(ingo.getIndex());
                      tv_price.setText("¥ " + ingo.getGoods_price_new());
                      ingo.setIntro_status("1");
                      // The item is serialized after its status is set, so audiences receive the
                      // new status in command 1005.
                      String s = JSON.toJSONString(ingo);
                      mLiveRoom.sendRoomCustomMsg(String.valueOf(1005), s, null);
                      commonSetTotalHot(talkGoodsJia);
                    } else if ("2".equals(type)) {
                      // End: hides the banner and sends the same 1005 command with status "2".
                      rl_talk_goods.setVisibility(View.GONE);
                      ingo.setIntro_status("2");
                      String s = JSON.toJSONString(ingo);
                      mLiveRoom.sendRoomCustomMsg(String.valueOf(1005), s, null);
                    }
                    // Reloads the goods list so each row shows the status the server now holds.
                    reqGoods();
                  }
                });
              }

              @Override
              public void onFail(final String msg) {
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    ToastUtils.showToast(msg, mTCCameraAnchorActivity);
                  }
                });
              }
            });
      }
    }).start();
  }


  /**
   * Saves the trimmed notice text for this session on a new thread; success restores the "编辑"
   * label and failure shows the server's message.
   */
  private void saveNotice() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        Map<String, String> params = new HashMap<>();
        params.put("code", APPUtils.getUserCode(mTCCameraAnchorActivity)); //用户编号
        params.put("notice", mEt_notice.getText().toString().trim());
        params.put("changci_id", changci_id_str);
        params = BaseMap.getMapAll(params, mTCCameraAnchorActivity);

        try {
          params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mTCCameraAnchorActivity, APPUtils.getBaseurl(mTCCameraAnchorActivity),
            "/live/setLiveNotice", params, new HttpSenderPlus.HttpCallBack() {
              @Override
              public void onSuccessful(String data) {
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    mTv_edit.setText("编辑");
                    ToastUtils.showToast("保存成功", mTCCameraAnchorActivity);
                  }
                });

              }

              @Override
              public void onFail(final String msg) {
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    ToastUtils.showToast(msg, mTCCameraAnchorActivity);
                  }
                });
              }
            });
      }
    }).start();
  }

  /**
   * 初始化recycleview
   */
  private void intitRv() {
    // Vertical list of goods backed by mList; mRightViewAdapter must exist before initClick
    // registers its explain callback.
    LinearLayoutManager manager = new LinearLayoutManager(mTCCameraAnchorActivity, LinearLayoutManager.VERTICAL, false);
    mRv_goods.setLayoutManager(manager);
    mRightViewAdapter = new RightViewAdapter(mTCCameraAnchorActivity, mList, type);
    mRv_goods.setAdapter(mRightViewAdapter);
  }

  /**
   * Loads a user card and opens the follow/report dialog; type "0" means the anchor's own card and
   * "1" someone else's.
   */
  private void getUserCard(HotGetData.HotRank hotRank, String type) {
    ThreadPollFactory.getNormalPool().execute(new Runnable() {
      @Override
      public void run() {
        Map<String, String> params = new HashMap<>();
        params.put("code", APPUtils.getUserCode(TCCameraAnchorActivity.this));
        // A null hotRank sends an empty otherCode, which is how the anchor's own card is requested
        // from the head icon.
        params.put("otherCode", hotRank == null ? "" : hotRank.getDuoke_id());
        params.put("type", type);
        // userType is "1" when type is "0" or hotRank is null; otherwise it is the rank entry's
        // user type, e.g. type "1" with user type "2" sends "2".
        params.put("userType", "0".equals(type) ? "1" : hotRank == null ? "1" : hotRank.getUser_type());
        params = com.tencent.qcloud.xiaozhibo.selfview.base.BaseMap.getMapAll(params, TCCameraAnchorActivity.this);
        try {
          params.put("sign", com.talvirio.pdk.utils.HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
        // Posts to the url_live string resource, while the goods calls use APPUtils.getBaseurl.
        HttpSenderPlus.getInstance().doPost(TCCameraAnchorActivity.this, TCCameraAnchorActivity.this.getResources().getString(R.string.url_live),
            "/live/liveAnchorInformation", params, new HttpSenderPlus.HttpCallBack() {
              @Override
              public void onSuccessful(String data) {
                final LiveUserCardModel cardModel = JSON.parseObject(data, LiveUserCardModel.class);
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    // The dialog receives the same otherCode and userType that were sent, so its
                    // follow and report actions refer to the same user.
                    mGuanZhuOrJuBaoDialog = new GuanZhuOrJuBaoDialog(TCCameraAnchorActivity.this, R.style.custom_dialog2, cardModel, type,
                        hotRank == null ? "" : hotRank.getDuoke_id(),
                        "0".equals(type) ? "1" : hotRank == null ? "1" : hotRank.getUser_type(),
                        "0",
                        changci_id_str, APPUtils.getUserCode(TCCameraAnchorActivity.this));
                    // Reporting the anchor is turned off in this dialog, and the listener lets it
                    // call guanZhu and cancelGuanZhu here.
                    mGuanZhuOrJuBaoDialog.setJubaoZhubo(false);
                    mGuanZhuOrJuBaoDialog.show();
                    mGuanZhuOrJuBaoDialog.setListener(TCCameraAnchorActivity.this);
                  }
                });

              }

              @Override
              public void onFail(String msg) {
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    ToastUtil.getInstance()._short(TCCameraAnchorActivity.this, "获取卡片信息异常");
                  }
                });
              }
            });
      }
    });
  }

  /**
   * Card lookup for a chat line: the entity's isWo value becomes the type and its user type the
   * userType, e.g. "1" from the join notices built in handleMemberJoinMsg.
   */
  private void getUserCard(TCChatEntity item) {
    ThreadPollFactory.getNormalPool().execute(new Runnable() {
      @Override
      public void run() {
        Map<String, String> params = new HashMap<>();
        params.put("code", APPUtils.getUserCode(TCCameraAnchorActivity.this));
        params.put("otherCode", item == null ? "" : item.getUserId());
        params.put("type", item.getIsWo());
        params.put("userType", item.getUserType());
        params = com.tencent.qcloud.xiaozhibo.selfview.base.BaseMap.getMapAll(params, TCCameraAnchorActivity.this);
        try {
          params.put("sign", com.talvirio.pdk.utils.HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(TCCameraAnchorActivity.this, TCCameraAnchorActivity.this.getResources().getString(R.string.url_live),
            "/live/liveAnchorInformation", params, new HttpSenderPlus.HttpCallBack() {
              @Override
              public void onSuccessful(String data) {
                final LiveUserCardModel cardModel = JSON.parseObject(data, LiveUserCardModel.class);
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    mGuanZhuOrJuBaoDialog = new GuanZhuOrJuBaoDialog(TCCameraAnchorActivity.this, R.style.custom_dialog2, cardModel, item.getIsWo(),
                        item == null ? "" : "" + item.getUserId(),
                        item == null ? "" : "" + item.getUserType(),
                        "0",
                        changci_id_str, APPUtils.getUserCode(TCCameraAnchorActivity.this));
                    mGuanZhuOrJuBaoDialog.show();
                    mGuanZhuOrJuBaoDialog.setJubaoZhubo(false);
                    mGuanZhuOrJuBaoDialog.setListener(TCCameraAnchorActivity.this);
                  }
                });

              }

              @Override
              public void onFail(String msg) {
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    ToastUtil.getInstance()._short(TCCameraAnchorActivity.this, "获取卡片信息异常");
                  }
                });
              }
            });
      }
    });
  }

  /**
   * Card lookup for a user from the avatar list; the type is always "1" and a failure shows the
   * server's message instead of a fixed text.
   */
  private void getUserCard(TCSimpleUserInfo item) {
    ThreadPollFactory.getNormalPool().execute(new Runnable() {
      @Override
      public void run() {
        Map<String, String> params = new HashMap<>();
        params.put("code", APPUtils.getUserCode(TCCameraAnchorActivity.this));
        params.put("otherCode", item == null ? "" : item.userid);
        params.put("type", "1");
        params.put("userType", item.userType);
        params = com.tencent.qcloud.xiaozhibo.selfview.base.BaseMap.getMapAll(params, TCCameraAnchorActivity.this);
        try {
          params.put("sign", com.talvirio.pdk.utils.HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(TCCameraAnchorActivity.this, TCCameraAnchorActivity.this.getResources().getString(R.string.url_live),
            "/live/liveAnchorInformation", params, new HttpSenderPlus.HttpCallBack() {
              @Override
              public void onSuccessful(String data) {
                final LiveUserCardModel cardModel = JSON.parseObject(data, LiveUserCardModel.class);
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    mGuanZhuOrJuBaoDialog = new GuanZhuOrJuBaoDialog(TCCameraAnchorActivity.this, R.style.custom_dialog2, cardModel, "1",
                        item == null ? "" : "" + item.userid,
                        item == null ? "" : "" + item.userType,
                        "0",
                        changci_id_str, APPUtils.getUserCode(TCCameraAnchorActivity.this));
                    mGuanZhuOrJuBaoDialog.show();
                    mGuanZhuOrJuBaoDialog.setJubaoZhubo(false);
                    mGuanZhuOrJuBaoDialog.setListener(TCCameraAnchorActivity.this);
                  }
                });

              }

              @Override
              public void onFail(String msg) {
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    ToastUtil.getInstance()._short(TCCameraAnchorActivity.this, msg);
                  }
                });
              }
            });
      }
    });
  }

  /**
   * Posts params as a JSON body and returns a status as text: "200" when the reply's "success" is
   * true, "-1" when it is false or empty, the HTTP code itself for non-200 answers, and "-1" after
   * an I/O error.
   */
  public String submitPostData(String strUrlPath, Map<String, Object> params, String encode) {
    int response = -1;
    // The body is JSON encoded with the platform default charset; encode is only sent in the
    // "Char-Set" header.
    byte[] data = new JSONObject(params).toString().getBytes(); //获得请求体
    HttpURLConnection httpURLConnection = null;
    try {
      URL url = new URL(strUrlPath);
      httpURLConnection = (HttpURLConnection) url.openConnection();
      // Connect and read timeouts are 3000 ms each.
      httpURLConnection.setConnectTimeout(3000); //设置连接超时时间
      httpURLConnection.setReadTimeout(3000);
      httpURLConnection.setDoInput(true);  //打开输入流，以便从服务器获取数据
      httpURLConnection.setDoOutput(true); //打开输出流，以便向服务器提交数据
      httpURLConnection.setRequestMethod("POST"); //设置以Post方式提交数据
      httpURLConnection.setUseCaches(false); //使用Post方式不能使用缓存
      //设置请求体的类型是json
      httpURLConnection.setRequestProperty("Content-Type", "application/json");
      //设置字符集
      httpURLConnection.setRequestProperty("Char-Set", encode);
      //设置请求体的长度
      httpURLConnection.setRequestProperty("Content-Length", String.valueOf(data.length));
      //获得输出流，向服务器输出数据
      OutputStream outputStream = httpURLConnection.getOutputStream();
      outputStream.write(data);
      outputStream.close();

      //获得响应状态的代码，有可能是失败的状态的代码
      response = httpURLConnection.getResponseCode();
      if (response == HttpURLConnection.HTTP_OK) {
        //获得输入流，从服务器端获得数据
        InputStream inputStream = httpURLConnection.getInputStream();
        String result = dealResponseResult(inputStream); //处理服务器的响应结果
        inputStream.close();
        if (!TextUtils.isEmpty(result)) {
          try {
            JSONObject jsonObject = new JSONObject(result);
            // On any HTTP 200 reply with text, the "data" part is stored in mHotGetData and the
            // whole reply is broadcast to the room as command 1007, before "success" is checked.
            mHotGetData = JSON.parseObject(jsonObject.optString("data"), HotGetData.class);
            mLiveRoom.sendRoomCustomMsg(String.valueOf(1007), result, new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
              @Override
              public void onError(int errCode, String errInfo) {
                Log.w(TAG, "sendRoomDanmuMsg error: " + errInfo);
              }

              @Override
              public void onSuccess() {
                Log.d(TAG, "sendRoomDanmuMsg success");
              }
            });
            // The returned code comes from the body, e.g. HTTP 200 with "success":false gives
            // "-1".
            boolean flag = jsonObject.optBoolean("success", false);
            if (flag) {
              response = 200;
            } else {
              response = -1;
            }

          } catch (JSONException e) {
            e.printStackTrace();
          }
        } else {
          response = -1;
        }
      }
    } catch (IOException e) {
      Log.e(TAG, String.format("err: %s", e.toString()));
    } finally {
      if (httpURLConnection != null) {
        httpURLConnection.disconnect();
      }
    }
    // A JSON parse error leaves the HTTP code, so the caller can get "200" without any "success"
    // flag being read.
    return response + "";
  }

  /**
   * 处理服务器的响应结果（将输入流转化成字符串）
   *
   * @param inputStream 服务器的响应输入流
   */
  public static String dealResponseResult(InputStream inputStream) {
    String resultData = null;      //存储处理结果
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    // Reads 1024-byte chunks until end of stream; a read error stops the loop and returns what was
    // collected so far.
    byte[] data = new byte[1024];
    int len = 0;
    try {
      while ((len = inputStream.read(data)) != -1) {
        byteArrayOutputStream.write(data, 0, len);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    // Bytes are decoded with the platform default charset.
    resultData = new String(byteArrayOutputStream.toByteArray());
    return resultData;
  }

  Timer timerForFiveMin = new Timer();
  /**
   * Runs on the Timer's own thread and only posts message 2 to handler, which starts
   * pushDataByFiveMin on a new thread.
   */
  TimerTask timerFiveTask = new TimerTask() {
    @Override
    public void run() {
      Message message = new Message();
      message.what = 2;
      handler.sendMessage(message);
    }
  };

  /**
   * Runs off the main thread: fetches earnings and the hot rank for this session, updates the
   * earnings labels and top heads on the UI thread, and re-broadcasts the data to the room.
   */
  public void pushDataByFiveMin() {
    SharedPreferences sp = getSharedPreferences("pinpinke", MODE_PRIVATE);
    sp.getString("appurl", "");
    String code = sp.getString("code", "");
    Map<String, String> params = new HashMap<>();
    params.put("code", code);
    params.put("changci_id", changci_id_str == null ? "" : changci_id_str);
    // Parameters go through the uikit BaseMap variant before signing, unlike the goods calls.
    params = com.tencent.qcloud.uikit.common.BaseMap.getMapAll(params, mTCCameraAnchorActivity);
    try {
      params.put("sign", com.talvirio.pdk.utils.HttpConBase.createSign(params));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    HttpSenderPlus.getInstance().doPost(mTCCameraAnchorActivity, getResources().getString(R.string.url_live), "/live/hostGetData",
        params, new HttpSenderPlus.HttpCallBack() {
          @Override
          public void onSuccessful(final String data) {
            Log.e("zzp_heart", "心跳：五分钟获取数据成功：" + data);
            // A reply that fastjson cannot map to HotGetData gives null, and then nothing changes.
            final HotGetData hotGetData = JSON.parseObject(data, HotGetData.class);
            if (hotGetData != null) {
              final int gzCount = hotGetData.getHot_rank().size();
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  mTvOrderShouYi.setText(hotGetData.getAmount() + "");
                  // An empty coin value shows as "0".
                  mtvBobiShouYi.setText(TextUtils.isEmpty(hotGetData.getBobi()) ? "0" : hotGetData.getBobi());
                  // Heads are rebuilt only when the rank has at least as many entries as heads now
                  // shown, e.g. 3 heads and 2 ranks leave the row as it is.
                  if (gzCount >= ll_three_head.getChildCount()) {
                    // Clearing also removes the anchor's own head; addJoinUser then re-adds at
                    // most 3 rank users, skipping duplicates.
                    ll_three_head.removeAllViews();
                    for (int i = 0; i < hotGetData.getHot_rank().size(); i++) {
                      HotGetData.HotRank hotRank = hotGetData.getHot_rank().get(i);
                      TCSimpleUserInfo tcSimpleUserInfo = new TCSimpleUserInfo(hotRank.getDuoke_id(), hotRank.getNickname(), hotRank.getAvatar(), hotRank.getUser_type());
                      addJoinUser(tcSimpleUserInfo);
                    }
                  }
                  // The raw reply is re-sent as command 1007 only when it has a hot value and at
                  // least one rank entry.
                  if (hotGetData.getHot() != null && hotGetData.getHot_rank().size() > 0) {
                    mLiveRoom.sendRoomCustomMsg(String.valueOf(1007), data, new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
                      @Override
                      public void onError(int errCode, String errInfo) {
                        Log.w(TAG, "sendRoomDanmuMsg error: " + errInfo);
                      }

                      @Override
                      public void onSuccess() {
                        Log.d(TAG, "sendRoomDanmuMsg success");
                      }
                    });
                  }
                }
              });

            }
          }

          @Override
          public void onFail(final String msg) {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
              }
            });
          }
        });
  }

  Timer timerForOneMin = new Timer();
  /**
   * Runs on the Timer thread and posts message 1, which starts pushDataByOneMin on a new thread
   * every 6 seconds.
   */
  TimerTask timerOneTask = new TimerTask() {
    @Override
    public void run() {
      Message message = new Message();
      message.what = 1;
      handler.sendMessage(message);
    }
  };

  /**
   * Created during construction, so it runs on the main thread; each message starts a fresh thread
   * because the pushes do blocking network I/O.
   */
  final Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 1) {
        new Thread() {
          @Override
          public void run() {
            pushDataByOneMin();
          }
        }.start();
      } else if (msg.what == 2) {
        new Thread() {
          @Override
          public void run() {
            pushDataByFiveMin();
          }
        }.start();
      }
      super.handleMessage(msg);
    }
  };


  /**
   * Blocking heartbeat run on a worker thread: posts the hot total and the gathered active and
   * leave records as a form, then clears the local collections and reports any non-success answer
   * with a toast.
   */
  public void pushDataByOneMin() {
    SharedPreferences sp = getSharedPreferences("pinpinke", MODE_PRIVATE);
    String appurl = sp.getString("appurl", "");
    // A stored "appurl" wins; an empty one falls back to the url_live resource.
    if (appurl.equals("")) {
      appurl = getResources().getString(R.string.url_live);
    }
    String user_code = sp.getString("code", "");
    String finalActiveDataStr = "";
    String finalLeaveDataStr = "";
    Map<String, String> params = new HashMap<>();
    params.put("code", user_code);
    params.put("changci_id", changci_id_str == null ? "" : changci_id_str);
    // totalHot is the running value kept by commonSetTotalHot.
    params.put("live_hot", totalHot + "");
    String activeDataStr = "";
    // Each entry value gets a leading pipe, e.g. two entries "a" and "b" give "|a|b", and an empty
    // map gives "".
    for (Map.Entry<String, String> entry : activeData.entrySet()) {
      activeDataStr = activeDataStr + "|" + entry.getValue();
    }
    params.put("active_data", activeDataStr);
    Log.e("heart_zzp", activeDataStr + "");
    String leaveDataStr = "";
    for (Map.Entry<String, String> entry : leaveData.entrySet()) {
      leaveDataStr = leaveDataStr + "|" + entry.getValue();
    }
    params.put("leave_data", leaveDataStr);
    params = com.tencent.qcloud.uikit.common.BaseMap.getMapAll(params, mTCCameraAnchorActivity);
    try {
      params.put("sign", com.talvirio.pdk.utils.HttpConBase.createSign(params));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    try {
      String urlPath = appurl + "/live/hostPostData";
      URL url = new URL(urlPath);
      byte[] data = null;
      if (params instanceof HashMap) {
        // The form body comes from HttpSenderPlus.getRequestData with UTF-8, so the signed map is
        // sent as form fields.
        data = HttpSenderPlus.getRequestData(params, "UTF-8").toString().getBytes();
      }
      // Installs the default TLS socket factory before the connection is opened.
      initDefaultSsl();
      HttpURLConnection conn = (HttpURLConnection) url.openConnection();
      conn.setConnectTimeout(15 * 1000);
      conn.setReadTimeout(15 * 1000);
      conn.setDoOutput(true);
      conn.setRequestMethod("POST");
      // Form-encoded POST with 15-second connect and read timeouts.
      conn.setRequestProperty("User-Agent", "Fiddler");
      conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      conn.setRequestProperty("Charset", "UTF-8");
      conn.setRequestProperty("Content-Length", String.valueOf(data.length));
      OutputStream outputStream = conn.getOutputStream();
      outputStream.write(data);
      outputStream.close();
      // The counters and records are replaced right after the body is written and before the reply
      // is read, so the next beat only carries new activity even when this reply fails.
      activeDanMuSum = new HashMap<String, Long>();
      activeDianZanSum = new HashMap<String, Long>();
      activeFengXiangSum = new HashMap<String, Long>();
      activeGuangZhuSum = new HashMap<String, Long>();
      activeData = new HashMap<String, String>();
      leaveData = new HashMap<String, String>();
      int code = conn.getResponseCode();
      if (code == 200) {
        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
        String responseData = "";
        String line = "";
        // Lines are joined without newlines, which is enough to parse a JSON reply.
        while ((line = in.readLine()) != null) {
          responseData = responseData + line;
        }
        in.close();
        conn.disconnect();
        Log.d("ShareNewActivity", "onSuccessful: " + responseData);

        JSONObject json = new JSONObject(responseData);
        String state = json.optString("code");
        final String msg = json.optString("errorMsg");
        json.optString("data");
        // A reply code of "0" ends the beat quietly.
        if ("0".equals(state)) {
          return;
        }
        if (msg != null) {
          Log.e("zzp_heart", "心跳：网络异常: ");
        }
        finalActiveDataStr = activeDataStr.toString();
        finalLeaveDataStr = leaveDataStr.toString();
        String finalActiveDataStr1 = finalActiveDataStr;
        String finalLeaveDataStr1 = finalLeaveDataStr;
        // Any other reply code shows a toast with the state and the sent session id, e.g.
        // "心跳异常：1，入参：changci_id=...".
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            ToastUtil.getInstance()._short(mTCCameraAnchorActivity, "心跳异常：" + state + "，入参：changci_id=" + changci_id_str + "，active_data=" + finalActiveDataStr1 + "，leave_data=" + finalLeaveDataStr1);
          }
        });
      } else if (code == 401) {
        Log.e("zzp_heart", "心跳：网络异常: " + 401);
      } else if (code == 410) {
        Log.e("zzp_heart", "心跳：网络异常: " + 410);
      } else if (code == 403) {
        Log.e("zzp_heart", "心跳：网络异常: " + 403);
      } else {
        Log.e("zzp_heart", "心跳：网络异常: " + code);
        String finalActiveDataStr2 = finalActiveDataStr;
        String finalLeaveDataStr2 = finalLeaveDataStr;
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            ToastUtil.getInstance()._short(mTCCameraAnchorActivity, "心跳异常：" + code + "，入参：changci_id=" + changci_id_str + "，active_data=" + finalActiveDataStr2 + "，leave_data=" + finalLeaveDataStr2);
          }
        });
      }
    } catch (final Exception e) {
      Log.e("zzp_heart", "go: " + e);
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          ToastUtil.getInstance()._short(mTCCameraAnchorActivity, "心跳异常：" + e);
        }
      });
    }
  }

  // Install an SSL socket factory that verifies certificates against the platform trust store
  private void initDefaultSsl() {
    try {
      SSLContext sc = SSLContext.getInstance("TLS");
      sc.init(null, null, new SecureRandom());
      // This is the process-wide default for HttpsURLConnection, so it applies to every HTTPS
      // connection opened after this call.
      HttpsURLConnection
          .setDefaultSSLSocketFactory(sc.getSocketFactory());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //调用相册
  public void gallery(View view) {
    // Asks the system picker for an image; onActivityResult receives it with
    // PHOTO_REQUEST_GALLERY.
    Intent intent = new Intent(Intent.ACTION_PICK);
    //设置选择类型为图片类型
    intent.setType("image/*");
    startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
  }

  /**
   * 调用系统的裁剪功能
   *
   * @param uri
   */
  private void crop(Uri uri) {
    // Asks for a square 1:1 crop scaled to 250 × 250 as JPEG; "return-data" makes the bitmap come
    // back in the "data" extra.
    Intent intent = new Intent("com.android.camera.action.CROP");
    intent.setDataAndType(uri, "image/*");
    intent.putExtra("crop", "true");
    //裁剪框比例
    intent.putExtra("aspectX", 1);
    intent.putExtra("aspectY", 1);
    //输出图片大小
    intent.putExtra("outputX", 250);
    intent.putExtra("outputY", 250);
    intent.putExtra("outputFormat", "JPEG");
    intent.putExtra("noFaceDetection", true);
    intent.putExtra("return-data", true);
    startActivityForResult(intent, PHOTO_REQUEST_CUT);
  }

  /**
   * 判断sdcard是否被挂载
   */
  private boolean hasSdcard() {
    // True only when external storage is in the mounted state.
    if (Environment.getExternalStorageState().equals(
        Environment.MEDIA_MOUNTED)) {
      return true;
    } else {
      return false;
    }
  }

  private void showHeadIcon(ImageView view, String avatar) {
    // Loads the avatar URL into the view, with head_yuan as the fallback image.
    TCUtils.showPicWithUrl(this, view, avatar, R.mipmap.head_yuan);
  }

  @Override
  protected void onDestroy() {
    // Stops the blinking record ball, frees the co-anchor video views, clears pending main-handler
    // work, cancels the timers, the remaining-time dialog's count and the hot countdown, and then
    // undoes the intentFilter registration.
    super.onDestroy();
    stopRecordAnimation();
    mPlayerVideoViewList.recycleVideoView();
    mPlayerVideoViewList = null;
    if (mMainHandler != null) {
      mMainHandler.removeCallbacksAndMessages(null);
    }
    if (timerForFiveMin != null)
      timerForFiveMin.cancel();
    if (timerForOneMin != null)
      timerForOneMin.cancel();
    if (mShengYuTimeDialog != null) {
      mShengYuTimeDialog.stopCount();
    }
    if (mTimer != null) {
      mTimer.cancel();
      mTimer = null;
    }

    // Clears the "join_room" flag that intentFilter set to "1".
    SharedPfUtils.saveData(this, "join_room", "");
    // Must match the registerReceiver in intentFilter; unregistering a receiver that was never
    // registered throws.
    unregisterReceiver(LiveReceiver);
  }

  @Override
  protected void startPublish() {
    // Links the music control to the live room, opens the camera preview, restores saved beauty
    // levels, and then runs the permission steps before the base class starts publishing.
    mAudioCtrl.setPusher(mLiveRoom);
    mTXCloudVideoView.setVisibility(View.VISIBLE);
    mLiveRoom.startLocalPreview(true, mTXCloudVideoView);
    new BeautyParams();
    SharedPreferences sp = getSharedPreferences("pinpinke", MODE_PRIVATE);

    // Each of the styles 0, 1 and 2 is selected and then given its saved level from
    // "beautyStyle0".."beautyStyle2"; whiteness and ruddiness follow, with 0 as default for all.
    mLiveRoom.getBeautyManager().setBeautyStyle(0);
    mLiveRoom.getBeautyManager().setBeautyLevel(sp.getInt("beautyStyle0", 0));
    mLiveRoom.getBeautyManager().setBeautyStyle(1);
    mLiveRoom.getBeautyManager().setBeautyLevel(sp.getInt("beautyStyle1", 0));
    mLiveRoom.getBeautyManager().setBeautyStyle(2);
    mLiveRoom.getBeautyManager().setBeautyLevel(sp.getInt("beautyStyle2", 0));
    mLiveRoom.getBeautyManager().setWhitenessLevel(sp.getInt("mWhiteLevel", 0));
    mLiveRoom.getBeautyManager().setRuddyLevel(sp.getInt("mRuddyLevel", 0));

    // The explanation dialog appears only while "tanShexiangtou" is still false; either button
    // stores it as true, so it shows at most once.
    if (!(Boolean) com.talvirio.pdk.utils.SharedPfUtils.getQuanxianData(this, "tanShexiangtou", false)) {
      QuanXianDialogMain quanXianDialog = new QuanXianDialogMain(this, R.style.custom_dialog2, "");
      quanXianDialog.setContent("录音、摄像头、写入外置储存器");
      quanXianDialog.setTipText("用于为用户播放直播");
      quanXianDialog.show();
      quanXianDialog.setOnButtonClick(new QuanXianDialogMain.OnButtonClick() {
        @Override
        public void OnOKClick() {
          // On OK, startPublish runs again when every permission is granted; the stored flag keeps
          // the dialog from reappearing.
          com.talvirio.pdk.utils.SharedPfUtils.saveQuanxianData(TCCameraAnchorActivity.this, "tanShexiangtou", true);
          if (TCUtils.checkAllPermission(TCCameraAnchorActivity.this)) {
            startPublish();
          }
        }

        @Override
        public void OnCanncelClick() {
          // On cancel, "tanShexiangtouJu" records the refusal, which blocks publishing on every
          // later call.
          com.talvirio.pdk.utils.SharedPfUtils.saveQuanxianData(TCCameraAnchorActivity.this, "tanShexiangtou", true);
          com.talvirio.pdk.utils.SharedPfUtils.saveQuanxianData(TCCameraAnchorActivity.this, "tanShexiangtouJu", true);
        }
      });
    }


    // The base startPublish runs only when the dialog was answered, no refusal is stored, and all
    // permissions are granted.
    if ((Boolean) com.talvirio.pdk.utils.SharedPfUtils.getQuanxianData(this, "tanShexiangtou", false)
        && !(Boolean) com.talvirio.pdk.utils.SharedPfUtils.getQuanxianData(this, "tanShexiangtouJu", false)) {
      if (TCUtils.checkAllPermission(this)) {
        super.startPublish();
      }

    } else {
      ToastUtil.getInstance()._short(this, "您已拒绝授权，如需直播，请卸载重装app再试");
    }
  }

  @Override
  protected void stopPublish() {
    // Releases the music control and cancels both heartbeat timers after the base class stops
    // publishing.
    super.stopPublish();
    // mAudioCtrl is null from here on, which is why the click and touch handlers check it for
    // null.
    if (mAudioCtrl != null) {
      mAudioCtrl.unInit();
      mAudioCtrl.setPusher(null);
      mAudioCtrl = null;
    }
    if (timerForOneMin != null)
      timerForOneMin.cancel();
    if (timerForFiveMin != null)
      timerForFiveMin.cancel();

  }

  public void stopPush() {
    // Leaves the room through the shared live-room instance; the result is only logged.
    MLVBLiveRoomImpl mlvbLiveRoom = (MLVBLiveRoomImpl) MLVBLiveRoom.sharedInstance(this);
    mlvbLiveRoom.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
      @Override
      public void onSuccess() {
        Log.i(TAG, "exitRoom Success");
      }

      @Override
      public void onError(int errCode, String e) {
        Log.e(TAG, "exitRoom failed, errorCode = " + errCode + " errMessage = " + e);
      }
    });
    if (mAudioCtrl != null) {
      mAudioCtrl.unInit();
      mAudioCtrl.setPusher(null);
      mAudioCtrl = null;
    }
    if (timerForOneMin != null)
      timerForOneMin.cancel();
    if (timerForFiveMin != null)
      timerForFiveMin.cancel();
  }

  @Override
  protected void onResume() {
    // The room number label shows the user's own code.
    super.onResume();
    mTvRoomNumber.setText("房间号：" + APPUtils.getUserCode(this));
    // The first resume only sets the flag; each later one tells the room with command 1009 that
    // the anchor is back.
    if (!isFirst) {
      isFirst = true;
    } else {
      mLiveRoom.sendRoomCustomMsg(String.valueOf(1009), "主播回来啦，嗨起来～", null);
    }
    // Reloads goods on each resume, which picks up changes made in GoodsAddActivity.
    reqGoods();
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (mLiveRoom != null) {
      // Command 1008 tells audiences the anchor stepped away.
      mLiveRoom.sendRoomCustomMsg(String.valueOf(1008), "主播离开一下，精彩不中断，不要走开哦", null);
    }

  }

  @Override
  protected void onCreateRoomSuccess() {
    // Saves the stream and group ids from the SDK, starts the record ball, and puts the anchor
    // into the member count and the head row.
    super.onCreateRoomSuccess();
    MLVBLiveRoomImpl mlvbLiveRoom = (MLVBLiveRoomImpl) MLVBLiveRoom.sharedInstance(this);
    streamId = mlvbLiveRoom.mMainStreamId;
    MLVBLiveRoomImpl mlvbLiveRoom1 = (MLVBLiveRoomImpl) MLVBLiveRoom.sharedInstance(this);
    groupId = mlvbLiveRoom1.mGroupId;
    startRecordAnimation();
    // The anchor counts as the first member.
    mCurrentMemberCount++;
    // The anchor's own entry uses the saved nickname and avatar with user type "2"; userTypeOld
    // "2" lets addJoinUser accept it.
    TCSimpleUserInfo tcSimpleUserInfo = new TCSimpleUserInfo(TIMManager.getInstance().getLoginUser(), SharedPfUtils.getData(mTCCameraAnchorActivity, "nick_name", "").toString(), SharedPfUtils.getData(mTCCameraAnchorActivity, "avatar_url", "").toString(), "2");
    tcSimpleUserInfo.userTypeOld = "2";
    addJoinUser(tcSimpleUserInfo);
    mTvGzCount.setText(String.format(Locale.CHINA, "%d", joinCount));
    // The anchor's code goes into mListUserId.
    mListUserId.add(APPUtils.getUserCode(this));
  }

  @Override
  public void onAnchorEnter(final AnchorInfo pusherInfo) {
    // Ignores an enter event without a user id.
    if (null == pusherInfo || null == pusherInfo.userID) {
      return;
    }
    // A null view means no view was given out for this user, and the enter event is dropped.
    final TCVideoView videoView = mPlayerVideoViewList.applyVideoView(pusherInfo.userID);
    if (null == videoView) {
      return;
    }
    // Adds the co-anchor only if no entry with the same id, ignoring case, is already in the list.
    if (mPusherList != null) {
      boolean exist = false;
      for (AnchorInfo item : mPusherList) {
        if (pusherInfo.userID.equalsIgnoreCase(item.userID)) {
          exist = true;
          break;
        }
      }
      if (!exist) {
        mPusherList.add(pusherInfo);
      }
    }
    videoView.startLoading();

    // Play start stops the loading spinner; a play error removes the co-anchor again through
    // onDoAnchorExit.
    mLiveRoom.startRemoteView(pusherInfo, videoView.videoView, new IMLVBLiveRoomListener.PlayCallback() {
      @Override
      public void onBegin() {
        videoView.stopLoading(true);
      }

      @Override
      public void onError(int errCode, String errInfo) {
        videoView.stopLoading(false);
        onDoAnchorExit(pusherInfo);
      }

      @Override
      public void onEvent(int event, Bundle param) {

      }
    });
  }

  @Override
  public void onAnchorExit(AnchorInfo pusherInfo) {
    onDoAnchorExit(pusherInfo);
  }

  private void onDoAnchorExit(AnchorInfo pusherInfo) {
    // Removes only the first entry with the same id ignoring case, then stops its remote view and
    // frees its video view.
    if (mPusherList != null) {
      Iterator<AnchorInfo> it = mPusherList.iterator();
      AnchorInfo item;
      while (it.hasNext()) {
        item = it.next();
        if (pusherInfo.userID.equalsIgnoreCase(item.userID)) {
          it.remove();
          break;
        }
      }
    }
    mLiveRoom.stopRemoteView(pusherInfo);
    mPlayerVideoViewList.recycleVideoView(pusherInfo.userID);
  }

  @Override
  public void onRequestJoinAnchor(final AnchorInfo pusherInfo, String reason) {
    // The dialog offers accept or refuse; either answer replies to the SDK and clears
    // mPendingRequest.
    final AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(true).setTitle("提示")
        .setMessage(pusherInfo.userName + "向您发起连麦请求")
        .setPositiveButton("接受", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            mLiveRoom.responseJoinAnchor(pusherInfo.userID, true, "");
            dialog.dismiss();
            mPendingRequest = false;
          }
        }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            mLiveRoom.responseJoinAnchor(pusherInfo.userID, false, "主播拒绝了您的连麦请求");
            dialog.dismiss();
            mPendingRequest = false;
          }
        });

    // The decision and the dialog run through mMainHandler, so mPendingRequest and mPusherList are
    // checked and changed on that handler's thread.
    mMainHandler.post(new Runnable() {
      @Override
      public void run() {
        // Only one request is handled at a time; a second one is refused with a "please wait"
        // reason.
        if (mPendingRequest) {
          mLiveRoom.responseJoinAnchor(pusherInfo.userID, false, "请稍后，主播正在处理其它人的连麦请求");
        } else if (mPusherList.size() >= 3) {
          mLiveRoom.responseJoinAnchor(pusherInfo.userID, false, "主播端连麦人数超过最大限制");
        } else {
          final AlertDialog alertDialog = builder.create();
          // The dialog can't be cancelled by back or by touching outside, so only its buttons or
          // the timeout close it.
          alertDialog.setCancelable(false);
          alertDialog.setCanceledOnTouchOutside(false);
          alertDialog.show();
          mPendingRequest = true;
          // After 10 × 1000 = 10000 ms a dialog still showing is dismissed and the pending flag
          // cleared, without any reply sent to the requester.
          mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
              if (alertDialog.isShowing()) {
                alertDialog.dismiss();
                mPendingRequest = false;
              }
            }
          }, 10 * 1000);
        }
      }
    });

  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // A touch whose screen Y is above the music control's top edge hides the control, and the
    // touch still goes on to normal dispatch.
    if (mAudioCtrl != null) {
      if (mAudioCtrl.getVisibility() != View.GONE) {
        if (ev.getRawY() < mAudioCtrl.getTop()) {
          mAudioCtrl.setVisibility(View.GONE);
        }
      }
    }
    return super.dispatchTouchEvent(ev);
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (RESULT_OK == resultCode) {
      // A local copy of the field, so a later stopPublish nulling the field can't affect this
      // callback.
      final TCAudioControl mAudioCtrl = this.mAudioCtrl;
      // 选择背景音乐文件
      if (requestCode == TCAudioControl.REQUESTCODE) {
        if (null == data) {
          // 用户没选择文件
          Log.e(TAG, "null data");
        } else {
          Uri uri = data.getData();
          // 用户选择了文件
          if (mAudioCtrl != null) {
            mAudioCtrl.processActivityResult(uri);
          } else {
            Log.e(TAG, "NULL Pointer! Get Music Failed");
          }
        }
      }

    } else {
      if (requestCode == PHOTO_REQUEST_GALLERY) {
        if (data != null) {
          // 得到图片的全路径
          Uri uri = data.getData();
          crop(uri);
        }

      } else if (requestCode == PHOTO_REQUEST_CAREMA && tempFile != null) {
        if (hasSdcard()) {
          crop(Uri.fromFile(tempFile));
        } else {
          Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
              .show();
        }

      } else if (requestCode == PHOTO_REQUEST_CUT) {
        if (data != null) {
          Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          //压缩图片
          bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
          baos.toByteArray();
        }
        try {
          tempFile.delete();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

  }

  private void startRecordAnimation() {
    // Fades the record ball from opaque to clear and back over 1000 ms, repeating until
    // stopRecordAnimation cancels it.
    mObjAnim = ObjectAnimator.ofFloat(mRecordBall, "alpha", 1.0f, 0, 1.0f);
    mObjAnim.setDuration(1000);
    mObjAnim.setRepeatCount(ValueAnimator.INFINITE);
    mObjAnim.start();
  }

  private void stopRecordAnimation() {
    if (null != mObjAnim) {
      mObjAnim.cancel();
    }
  }


  @Override
  protected void onBroadcasterTimeUpdate(long second) {
    super.onBroadcasterTimeUpdate(second);
    // Updates are skipped while the swipe controller is moving, so time-based checks wait until
    // the next tick.
    if (mTCSwipeAnimationController.isMoving()) return;
    mBroadcastTime.setText(TCUtils.formattedTime(second));
    mBroadcastTime_second = second;

    // With 600 seconds or less left the remaining-time dialog opens once; isShowDuiDialog keeps it
    // from reopening, e.g. 3600 total and 3000 elapsed gives 600 left and opens it.
    if ((mTotalSecond - second) <= 600 && !isShowDuiDialog) {
      isShowDuiDialog = true;
      mShengYuTimeDialog = new ShengYuTimeDialog(this, R.style.custom_dialog2, mTotalSecond - second);
      mShengYuTimeDialog.setOnDuiInterface(this);
      mShengYuTimeDialog.show();
    }
    // At zero or less the stream stops and the finish page opens; isFastClick1 keeps two close
    // ticks from doing this twice.
    if ((mTotalSecond - second) <= 0 && !OtherUtils.isFastClick1()) {
      stopPublish();
      Intent intent = new Intent(this, LiveFinishActivity.class);
      intent.putExtra("changci_id", changci_id_str);
      startActivity(intent);
      finish();
    }

    // Each tick passes the elapsed seconds on to the remaining-time dialog.
    if (mShengYuTimeDialog != null) {
      mShengYuTimeDialog.setTvPlayTime(second);
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.switch_cam) {
      if (mLiveRoom != null) {
        mLiveRoom.switchCamera();
      }
    } else if (id == R.id.anchor_btn_flash) {
      // The flash state and icon flip only when a room exists and enableTorch accepts the new
      // state; otherwise a failure toast appears.
      if (mLiveRoom == null || !mLiveRoom.enableTorch(!mFlashOn)) {
        Toast.makeText(getApplicationContext(), "打开闪光灯失败", Toast.LENGTH_SHORT).show();
      } else {
        mFlashOn = !mFlashOn;
        mFlashView.setBackgroundDrawable(mFlashOn ? getResources().getDrawable(R.drawable.flash_on) : getResources().getDrawable(R.drawable.flash_off));
      }

    } else if (id == R.id.beauty_btn) {
      // Toggles the beauty panel.
      if (mBeautyControl.isShown()) {
        mBeautyControl.setVisibility(View.GONE);
      } else {
        mBeautyControl.setVisibility(View.VISIBLE);
      }
    } else if (id == R.id.btn_close) {
      showExitDialog();
    } else if (id == R.id.btn_close_fake) {
      showExitDialog();
    } else if (id == R.id.btn_audio_ctrl) {
      if (mAudioCtrl != null) {
        mAudioCtrl.setVisibility(mAudioCtrl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
      }
    } else if (id == R.id.btn_audio_effect) {
      if (mAudioCtrl != null) {
        mAudioCtrl.setVisibility(mAudioCtrl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
      }
    } else if (id == R.id.btn_audio_close) {
      if (mAudioCtrl != null)
        mAudioCtrl.stopBGM();
      mAudioPluginLayout.setVisibility(View.GONE);
      if (mAudioCtrl != null)
        mAudioCtrl.setVisibility(View.GONE);

    } else if (id == R.id.btn_log) {
      showLog();
    } else if (id == R.id.btn_message_input1) {
      showInputMsgDialog();

    } else if (id == R.id.btn_order_shouy_yi) {
      ZhiBoShouYiDialog zhiBoShouYiDialog = new ZhiBoShouYiDialog(this, R.style.custom_dialog2, "1", changci_id_str);
      zhiBoShouYiDialog.show();
    } else if (id == R.id.btn_bobi_shou_yi) {
      ZhiBoShouYiDialog zhiBoShouYiDialog = new ZhiBoShouYiDialog(this, R.style.custom_dialog2, "2", changci_id_str);
      zhiBoShouYiDialog.show();
    } else if (id == R.id.iv_si_mi_icon) {
      SiMiShareDialog dialog = new SiMiShareDialog(this, R.style.custom_dialog2, livePassword);
      dialog.show();
      AndroidUtils.copyToBoard(livePassword, this, "");
    } else if (id == R.id.btn_setting) {
      // Reads the stored microphone state, 1 by default, so the menu opens with the right label.
      int mai_status = SharedPfUtils.getData(this, "mai_status", 1);
      showSettingDialog(mai_status);
    } else if (id == R.id.btn_share) {
      // Sharing is allowed only after isFinishStart; before that a "please wait" toast appears.
      if (isFinishStart) {
        try {
          // The invite screen is loaded by class name; if the class is absent the
          // ClassNotFoundException is only logged and nothing opens.
          Class<?> aClass = Class.forName("com.talvirio.pdk.activity.wode.AppletInviteActivity");
          Intent intent = new Intent(this, aClass);
          intent.putExtra("title", "邀请会员");
          intent.putExtra("yao_type", "99");
          intent.putExtra("live_share_type", "1");
          intent.putExtra("changci_id_str", changci_id_str);
          intent.putExtra("roomTitle", roomTitle);
          intent.putExtra("roomImage", roomImage);
          intent.putExtra("videodataUri", videodataUri);


          // Sharing raises the hot total by liveShareJia before the invite screen starts.
          commonSetTotalHot(liveShareJia);
          startActivity(intent);
          // The clipboard is set to empty text after the invite screen is launched.
          ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
          if (clipboard != null) {
            clipboard.setText("");
          }
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        }
      } else {
        ToastUtils.showToast("正在初始化直播，请稍后", mTCCameraAnchorActivity);
      }


    } else if (id == R.id.btn_dui_huan) {
      // isFastClick drops repeat taps before the time check request.
      if (!OtherUtils.isFastClick())
        getCheckTime();
    } else if (id == R.id.btn_zan) {
      if (mHeartLayout != null) {
        mHeartLayout.addFavor();
      }
      // The frequency control is built once with init(2, 1) and kept for later taps.
      if (null == mLikeFrequeControl) {
        mLikeFrequeControl = new TCFrequeControl();
        mLikeFrequeControl.init(2, 1);
      }
      // Only allowed taps raise mHeartCount and send command 4; every tap still shows the heart
      // animation.
      if (mLikeFrequeControl.canTrigger()) {
        mHeartCount++;
        mLiveRoom.sendRoomCustomMsg(String.valueOf(4), "", null);
      }
      // The anchor's activity record is "user,1,danmu,hearts,share,follow" from the current
      // counters, e.g. "u1,1,0,5,0,1" after five counted likes and one follow.
      activeData.put(TIMManager.getInstance().getLoginUser(), TIMManager.getInstance().getLoginUser() + ",1," + heartDanMu + "," + mHeartCount + "," + heartShare + "," + heartFollow);
      // Every tap raises the hot total by dianZanJia, even when the frequency control blocks the
      // message.
      commonSetTotalHot(dianZanJia);

    } else if (id == R.id.iv_goods) {
      mTCSwipeAnimationController.goodsClick();
    } else if (id == R.id.btn_li_wu) {
      showGiftDialog();
    } else if (id == R.id.btn_gong_xian) {
      showGiftOrOrderDialog();
    } else if (id == R.id.tv_gz_count) {
      showCOntriDialog();
    } else {
      // Any other view id goes to the base class handler.
      super.onClick(v);
    }
  }

  private void showExitDialog() {
    // The confirmation appears only after isFinishStart, so back and close do nothing before the
    // stream is ready.
    if (isFinishStart) {
      final CommonDialog commonDialog = new CommonDialog(this, R.style.custom_dialog2);
      commonDialog.show();
      commonDialog.setBtnTwoLineContext("提示", "更多观众正在赶来的路上哦\r\n确认关闭直播么？", "取消", "确定", new CommonDialog.CancelAndConfirmListenner() {
        @Override
        public void onCancel() {
          commonDialog.dismiss();
        }

        @Override
        public void onConfirm() {
          Intent i = new Intent(TCCameraAnchorActivity.this, LiveFinishActivity.class);
          i.putExtra("changci_id", changci_id_str);
          startActivity(i);
          if (commonDialog != null) {
            commonDialog.dismiss();
          }
          // Opens the finish page first, then stops publishing and closes this screen.
          stopPublish();
          finish();
        }
      });
    }

  }

  private void showCOntriDialog() {
    ContributionListDialog contributionListDialog = new ContributionListDialog(mTCCameraAnchorActivity, R.style.dialog_gift, changci_id_str);
    contributionListDialog.setOnFollowCallback(new ContributionListDialog.OnFollowCallback() {
      @Override
      public void onFollow() {
        // A follow from the contribution list raises heartFollow and the anchor's entry in
        // activeGuangZhuSum (1 on the first follow, then +1 each time), refreshes the activity
        // record and adds gzzbJia to the hot total.
        heartFollow++;
        if (activeGuangZhuSum != null) {
          Long dianzan = 0L;
          if (activeGuangZhuSum.get(TIMManager.getInstance().getLoginUser()) != null) {
            dianzan = activeGuangZhuSum.get(TIMManager.getInstance().getLoginUser());
            dianzan = dianzan + 1;
            activeGuangZhuSum.put(TIMManager.getInstance().getLoginUser(), dianzan);
          } else {
            activeGuangZhuSum.put(TIMManager.getInstance().getLoginUser(), 1L);
          }
          activeData.put(TIMManager.getInstance().getLoginUser(), makeActiveData(TIMManager.getInstance().getLoginUser(), "1"));
        }
        commonSetTotalHot(gzzbJia);
      }
    });
    contributionListDialog.show();
  }

  private void showGiftOrOrderDialog() {
    // Same follow bookkeeping as the contribution list, for follows made in the gift/order list
    // dialog.
    GiftOrOrderListDialog giftOrOrderListDialog = new GiftOrOrderListDialog(mTCCameraAnchorActivity, R.style.dialog_gift, changci_id_str, 0);
    giftOrOrderListDialog.setFollowCallBack(new GiftOrOrderListDialog.FollowCallBack() {
      @Override
      public void onFollow() {
        heartFollow++;
        if (activeGuangZhuSum != null) {
          Long dianzan = 0L;
          if (activeGuangZhuSum.get(TIMManager.getInstance().getLoginUser()) != null) {
            dianzan = activeGuangZhuSum.get(TIMManager.getInstance().getLoginUser());
            dianzan = dianzan + 1;
            activeGuangZhuSum.put(TIMManager.getInstance().getLoginUser(), dianzan);
          } else {
            activeGuangZhuSum.put(TIMManager.getInstance().getLoginUser(), 1L);
          }
          activeData.put(TIMManager.getInstance().getLoginUser(), makeActiveData(TIMManager.getInstance().getLoginUser(), "1"));
        }
        commonSetTotalHot(gzzbJia);
      }
    });
    giftOrOrderListDialog.show();
  }

  private void showGiftDialog() {
    // The gift dialog opens in mode "0" with the room's live type.
    mGiftDialogActivity = new GiftDialogActivity(mTCCameraAnchorActivity, R.style.dialog_gift, "0", liveType);
    mGiftDialogActivity.setOnDaShangInterface(new GiftDialogActivity.onDaShangInterface() {
      @Override
      public void onDashang(GiftInfo giftInfo) {
        // canBuyGift blocks a second purchase until the current one answers; buyGift adds its own
        // 1500 ms gap.
        if (canBuyGift) {
          canBuyGift = false;
          buyGift(giftInfo);
        }

      }


    });
    mGiftDialogActivity.show();
  }

  private void showSettingDialog(int status) {
    // A new dialog is built on each call, then filled from dialog_setting with camera, beauty,
    // mirror and microphone entries.
    mSettingDialog = new Dialog(this, R.style.setting_live_dialog);
    mSettingDialog.setCanceledOnTouchOutside(true);
    if (!mSettingDialog.isShowing()) {
      View view = LayoutInflater.from(this).inflate(R.layout.dialog_setting, null);
      mSettingDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      LinearLayout ll_camera = (LinearLayout) view.findViewById(R.id.menu_camera);
      LinearLayout ll_beauty = (LinearLayout) view.findViewById(R.id.menu_beauty);
      LinearLayout ll_mai = (LinearLayout) view.findViewById(R.id.menu_mai);
      final TextView tv_mai = (TextView) view.findViewById(R.id.tv_mai_status);
      final ImageView iv_mai = (ImageView) view.findViewById(R.id.iv_mai_status);
      // Status 0 shows the muted icon and "turn on mic"; any other value shows the open icon and
      // "turn off mic".
      if (status == 0) {
        isOpenMai = false;
        iv_mai.setImageResource(R.mipmap.close_mai);
        tv_mai.setText("开启麦克风");
      } else {
        isOpenMai = true;
        iv_mai.setImageResource(R.mipmap.mai);
        tv_mai.setText("关闭麦克风");
      }
      // Grey while pressed and clear on release; returning false lets the click listener still
      // fire.
      View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(Color.parseColor("#f6f6f6"));
          } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setBackgroundColor(Color.TRANSPARENT);
          }
          return false;
        }
      };
      ll_camera.setOnTouchListener(onTouchListener);
      ll_beauty.setOnTouchListener(onTouchListener);
      ll_mai.setOnTouchListener(onTouchListener);

      LinearLayout menu_jingxiang = (LinearLayout) view.findViewById(R.id.menu_jingxiang);
      menu_jingxiang.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          SharedPreferences sp = getSharedPreferences("pinpinke", MODE_PRIVATE);
          SharedPreferences.Editor spE = getSharedPreferences("pinpinke", MODE_PRIVATE).edit();
          // Flips the stored "zbMirror" value and commits it at once, then restarts the local
          // preview.
          if (sp.getBoolean("zbMirror", false)) {
            spE.putBoolean("zbMirror", false);
          } else {
            spE.putBoolean("zbMirror", true);
          }
          spE.commit();
          mLiveRoom.stopLocalPreview();
          mLiveRoom.startLocalPreview(true, mTXCloudVideoView);
        }
      });

      ll_camera.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          changeCammera();
        }
      });

      ll_beauty.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          changeBeauty();
        }
      });

      ll_mai.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Toggles the mic through the shared live room, saves "mai_status" as 0 or 1 for the
          // next time the menu opens, and updates the icon and label.
          if (isOpenMai) {
            isOpenMai = false;
            MLVBLiveRoom.sharedInstance(mTCCameraAnchorActivity).muteLocalAudio(true);
            iv_mai.setImageResource(R.mipmap.close_mai);
            tv_mai.setText("开启麦克风");
            SharedPfUtils.saveData(TCCameraAnchorActivity.this, "mai_status", 0);
            ToastUtil.getInstance()._long(mTCCameraAnchorActivity, "已关闭麦克风");
          } else {
            isOpenMai = true;
            MLVBLiveRoom.sharedInstance(mTCCameraAnchorActivity).muteLocalAudio(false);
            iv_mai.setImageResource(R.mipmap.mai);
            tv_mai.setText("关闭麦克风");
            SharedPfUtils.saveData(TCCameraAnchorActivity.this, "mai_status", 1);
            ToastUtil.getInstance()._long(mTCCameraAnchorActivity, "已开启麦克风");
          }

        }
      });

      Button button = (Button) findViewById(R.id.btn_setting);
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
      int[] local = new int[2];
      button.getLocationOnScreen(local);
      Window window = mSettingDialog.getWindow();
      WindowManager.LayoutParams params = window.getAttributes();
      // The window sits 30 dp in from the end and three button heights plus 10 dp from the top,
      // e.g. a 40 px button at 2× density gives y = 120 + 20 = 140 px.
      params.x = UIUtils.getPxByDp(30);
      params.y = button.getHeight() * 3 + UIUtils.getPxByDp(10);

      window.setAttributes(params);
      window.setGravity(Gravity.END | Gravity.TOP);
      mSettingDialog.show();
    }
  }

  /**
   * Microphone state for the settings menu, reset from "mai_status" each time it opens.
   */
  private boolean isOpenMai = true;

  /**
   * Switches between front and back camera when a room exists.
   */
  private void changeCammera() {
    if (mLiveRoom != null) {
      mLiveRoom.switchCamera();
    } else {
      Toast.makeText(this, "null", Toast.LENGTH_SHORT).show();
    }
  }

  private void changeBeauty() {
    // The beauty dialog is built once and reused, so it keeps its settings between openings.
    if (beautyDialog == null) {
      beautyDialog = new BeautyDialog(mTCCameraAnchorActivity, R.style.dialog_gift, mLiveRoom);
    }
    beautyDialog.show();

  }

  @Override
  protected void showErrorAndQuit(int errorCode, String errorMsg) {
    // The record ball stops before the base class shows the error and quits.
    stopRecordAnimation();
    super.showErrorAndQuit(errorCode, errorMsg);
  }

  private void showLog() {
    // Toggles the SDK log overlay on the main view and on all co-anchor views, and swaps the
    // button icon.
    mShowLog = !mShowLog;
    if (mTXCloudVideoView != null) {
      mTXCloudVideoView.showLog(mShowLog);
    }
    final ImageView liveLog = (ImageView) findViewById(R.id.btn_log);
    if (mShowLog) {
      if (liveLog != null) {
        liveLog.setBackgroundResource(R.drawable.icon_log_on);
      }
    } else if (liveLog != null) {
      liveLog.setBackgroundResource(R.drawable.icon_log_off);
    }
    mPlayerVideoViewList.showLog(mShowLog);
  }

  @Override
  protected void handleMemberJoinMsg(TCSimpleUserInfo userInfo) {
    // The base class handles the join only when the adapter accepts the user.
    if (mAvatarListAdapter.addItem(userInfo)) {
      super.handleMemberJoinMsg(userInfo);
    }
    // The count label, the head row, the member totals and the join notice are updated whatever
    // the adapter returned.
    mTvGzCount.setText(String.format(Locale.CHINA, "%d", joinCount));
    TCSimpleUserInfo userInfoCopy = userInfo;
    addJoinUser(userInfoCopy);
    mTotalMemberCount += 1;
    mCurrentMemberCount += 1;
    // The join notice shows the nickname, or the user id if the nickname is empty, with type 1,
    // custom type 2 and isWo "1", which later decides the card type when it is tapped.
    TCChatEntity entity = new TCChatEntity();
    if (TextUtils.isEmpty(userInfo.nickname)) {
      entity.setContent(userInfo.userid + "加入直播");
    } else {
      entity.setContent(userInfo.nickname + "加入直播");
    }
    entity.setType(1);
    entity.setUserType(userInfo.userType);
    entity.setUserId(userInfo.userid);
    entity.setAvatar(userInfo.avatar);
    entity.setIsWo("1");
    entity.setCustomType(2);
    notifyMsg(entity);
  }

  @Override
  protected void handleMemberQuitMsg(TCSimpleUserInfo userInfo) {
    // The user leaves the avatar list before the base class updates joinCount, which the label
    // then shows.
    mAvatarListAdapter.removeItem(userInfo.userid);
    super.handleMemberQuitMsg(userInfo);
    mTvGzCount.setText(String.format(Locale.CHINA, "%d", joinCount));

  }

  private void addJoinUser(TCSimpleUserInfo userInfo) {


    // A missing userTypeOld counts as "", which is allowed; only "0" is turned away.
    String userTypeOld = "";
    if (userInfo != null && userInfo.userTypeOld != null) {
      userTypeOld = userInfo.userTypeOld;
    }
    // The row holds at most 3 heads: with 3 already shown, or a null user, or userTypeOld "0",
    // nothing is added.
    if (ll_three_head.getChildCount() > 2 || userInfo == null || userTypeOld.equals("0"))
      return;

    boolean canAdd = true;
    // A user already in the row, found by the tag holding its user info, is not added twice.
    for (int i = 0; i < ll_three_head.getChildCount(); i++) {
      TCSimpleUserInfo userInfoChlid = (TCSimpleUserInfo) ll_three_head.getChildAt(i).getTag(R.id.tag_first);
      if (userInfoChlid != null && userInfoChlid.userid.equals(userInfo.userid)) {
        canAdd = false;
        break;
      }
    }
    if (userInfo.userTypeOld != null && userInfo.userTypeOld.equals("0")) {
      canAdd = false;
    }
    if (canAdd) {
      RoundedImageView roundedImageView = new RoundedImageView(mTCCameraAnchorActivity);
      roundedImageView.setTag(R.id.tag_first, userInfo);
      roundedImageView.setOval(false);
      // A 200 dp corner radius on a 32 dp view makes the head look round.
      roundedImageView.setCornerRadius(UiUtil.dip2px(mTCCameraAnchorActivity, 200));
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UIUtils.getPxByDp(32), UIUtils.getPxByDp(32));
      lp.leftMargin = UIUtils.getPxByDp(5);
      roundedImageView.setLayoutParams(lp);
      // The image comes in later from the IM profile; the view is added right away.
      getOnlineName(mTCCameraAnchorActivity, userInfo.userid, roundedImageView);
      ll_three_head.addView(roundedImageView);
      roundedImageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // A tap opens the user's card: type "0" for the anchor's own id and "1" for anyone else.
          if (!OtherUtils.isFastClick1()) {
            HotGetData.HotRank hotRank = new HotGetData().new HotRank();
            hotRank.setDuoke_id(userInfo.userid);
            hotRank.setAvatar(userInfo.avatar);
            hotRank.setNickname(userInfo.nickname);
            hotRank.setUser_type(userInfo.userType);
            if (userInfo.userid.equals(TIMManager.getInstance().getLoginUser())) {
              getUserCard(hotRank, "0");
            } else {
              getUserCard(hotRank, "1");
            }
          }
        }
      });
    }
  }


  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Any refused permission ends the screen through showErrorAndQuit; all granted starts
    // publishing again.
    switch (requestCode) {
      case TCUtils.REQUEST_CODE_PERMISSION:
        for (int ret : grantResults) {
          if (ret != PackageManager.PERMISSION_GRANTED) {
            showErrorAndQuit(-1314, "获取权限失败");
            return;
          }
        }
        startPublish();
        break;
      default:
        break;
    }
  }

  /**
   * Posts the session to /live/specPresent after a gift of present type "2"; a failure is only
   * logged and a success is not used.
   */
  private void reqGeTuiAndAll() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        Map<String, String> params = new HashMap<>();
        params.put("code", APPUtils.getUserCode(mTCCameraAnchorActivity)); //用户编号
        params.put("changci_id", changci_id_str);
        params = BaseMap.getMapAll(params, mTCCameraAnchorActivity);
        try {
          params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mTCCameraAnchorActivity, APPUtils.getBaseurl(mTCCameraAnchorActivity),
            "/live/specPresent", params, new HttpSenderPlus.HttpCallBack() {
              @Override
              public void onSuccessful(String data) {
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {

                  }
                });
              }

              @Override
              public void onFail(final String msg) {
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    Log.e("getttttttt", msg);
                  }
                });
              }
            });
      }
    }).start();
  }

  long lastClickTimeGift = 0L;

  private void buyGift(final GiftInfo giftInfo) {

    // Taps less than 1500 ms after the last accepted one are dropped, e.g. 1000 ms after it
    // returns at once.
    long time = System.currentTimeMillis();
    if ((time - lastClickTimeGift) < 1500) {
      return;
    }
    // The user code is read from the "pinpinke" preferences on the calling thread before the
    // worker starts.
    final String code = getSharedPreferences("pinpinke", MODE_PRIVATE).getString("code", "");
    new Thread(new Runnable() {
      @Override
      public void run() {
        Map<String, String> params = new HashMap<>();
        params.put("code", code); //用户编号
        params.put("present_id", giftInfo.getId()); //礼物id
        // One gift is bought per call.
        params.put("present_num", "1"); //礼物个数
        params.put("live_id", changci_id_str);
        params = com.tencent.qcloud.uikit.common.BaseMap.getMapAll(params, TCCameraAnchorActivity.this);
        try {
          params.put("sign", com.talvirio.pdk.utils.HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(TCCameraAnchorActivity.this, TCCameraAnchorActivity.this.getResources().getString(R.string.url_live),
            "/live/shopPresent", params, new HttpSenderPlus.HttpCallBack() {
              @Override
              public void onSuccessful(String data) {
                Log.i("buy_gift", data);
                // The reply maps to BuyGiftInfo; the room message carries the gift's id, images,
                // duration, type, name, cost and the anchor's share of coins.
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
                // Only an is_top_show of "1" marks the message for top display; anything else
                // becomes "0".
                if (giftInfo.getIs_top_show() != null && giftInfo.getIs_top_show().equals("1")) {
                  info.setIsTopShow("1");
                } else {
                  info.setIsTopShow("0");
                }
                String presentTuimi = giftInfo.getPresentTuimi();
                Gson gson = new Gson();
                final String msg = gson.toJson(info);
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    // Success "1" sends command 1001; "2", "3" and "4" close the dialog and show
                    // why the gift failed.
                    if ("1".equals(buyGiftInfo.getSuccess())) {


                      if (mGiftDialogActivity != null) {
                        mGiftDialogActivity.dismiss();
                      }
                      // The chat line, coin toast and local animation follow only after the room
                      // accepts the message.
                      mLiveRoom.sendRoomCustomMsg(String.valueOf(1001), msg,
                          new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
                            @Override
                            public void onError(int errCode, String errInfo) {

                            }

                            @Override
                            public void onSuccess() {
                              if (mGiftDialogActivity != null) {
                                mGiftDialogActivity.dismiss();
                              }
                              // A non-empty, non-"0" viewer coin value shows the sum of both
                              // shares, e.g. "3" and "2" give "+5播币".
                              if (!buyGiftInfo.getPresent_viewer_bobi().equals("0") && !buyGiftInfo.getPresent_viewer_bobi().equals("")) {
                                BigDecimal total = new BigDecimal(buyGiftInfo.getPresent_viewer_bobi()).add(new BigDecimal(buyGiftInfo.getPresent_liver_bobi()));
                                ToastUtils.showToast("+" + total.toString() + "播币", mTCCameraAnchorActivity);
                              }

                              String s = "使用了一个#" + giftInfo.getPresentName() + "#";
                              TCChatEntity entity = new TCChatEntity();
                              entity.setSenderName("主播" + mTvNickName.getText().toString());
                              entity.setContent(s);
                              entity.setIsWo("0");
                              entity.setUserType("2");
                              entity.setType(1001);
                              entity.setCustomType(1001);
                              notifyMsg(entity);

                              QInfo info = new QInfo();
                              info.setUrl_svga(giftInfo.getPresentImagesSvga());
                              info.setUrl_gif(giftInfo.getPresentImagesGif());
                              info.setDuration(giftInfo.getPresentImagesGifTime());
                              info.setIs_top_show(giftInfo.getIs_top_show());
                              // The animation queue keeps 3 slots: with 3 waiting the last slot is
                              // overwritten, so the one playing at slot 0 and the next one stay.
                              if (list.size() >= 3) {
                                list.set(2, info);
                              } else {
                                list.add(info);
                              }
                              showImage();
                            }
                          });

                      // Present type "2" also triggers reqGeTuiAndAll.
                      if ("2".equals(giftInfo.getPresentType())) {
                        reqGeTuiAndAll();
                      }
                    } else if ("2".equals(buyGiftInfo.getSuccess())) {
                      if (mGiftDialogActivity != null) {
                        mGiftDialogActivity.dismiss();
                      }
                      ToastUtils.showToast("推米不足", mTCCameraAnchorActivity);
                    } else if ("3".equals(buyGiftInfo.getSuccess())) {
                      if (mGiftDialogActivity != null) {
                        mGiftDialogActivity.dismiss();
                      }
                      ToastUtils.showToast("上一个特殊道具还未领取", mTCCameraAnchorActivity);
                    } else if ("4".equals(buyGiftInfo.getSuccess())) {
                      if (mGiftDialogActivity != null) {
                        mGiftDialogActivity.dismiss();
                      }
                      ToastUtils.showToast("免费道具不足", mTCCameraAnchorActivity);
                    }

                    // Hot is added for any reply here, whatever its success code: a free type "0"
                    // adds freeDaojuJia, others add the cost times daoJuJia.
                    if ("0".equals(giftInfo.getPresentType())) {
                      commonSetTotalHot(freeDaojuJia);
                    } else {
                      // The cast applies before the multiply, so a cost of "2.5" gives 2 ×
                      // daoJuJia.
                      commonSetTotalHot((int) Double.parseDouble(presentTuimi) * daoJuJia);
                    }

                    // The next purchase is allowed again once a reply or failure has come back.
                    canBuyGift = true;
                  }
                });
              }

              @Override
              public void onFail(final String msg) {
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    Toast.makeText(TCCameraAnchorActivity.this, msg, Toast.LENGTH_SHORT).show();
                    canBuyGift = true;
                  }
                });
              }
            });
      }
    }).start();

    // The gap is measured from when the request started, not from when it finished.
    lastClickTimeGift = time;
  }

  /**
   * Cleared by showGiftDialog before buying and set again when buyGift gets any answer.
   */
  private boolean canBuyGift = true;

  public static TextView mTvHot;
  private Button mFlashView;

  /**
   * Listens for the "im_offline" broadcast and marks the room as joined in shared preferences.
   */
  private void intentFilter() {
    IntentFilter myIntentFilter = new IntentFilter();
    myIntentFilter.addAction("im_offline");
    // 注册广播
    SharedPfUtils.saveData(this, "join_room", "1");
    registerReceiver(LiveReceiver, myIntentFilter);
  }

  private BroadcastReceiver LiveReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      // When the IM connection is reported offline, publishing stops and both heartbeat timers are
      // cancelled.
      if (action.equals("im_offline")) {
        stopPublish();
        if (timerForFiveMin != null)
          timerForFiveMin.cancel();
        if (timerForOneMin != null)
          timerForOneMin.cancel();
      }
    }
  };

  /**
   * Nickname given to guanZhu and shown by the follow success toast.
   */
  String otherNickName = "";

  /**
   * Posts a follow (type "0") or unfollow (type "1") for another user, tells the room with command
   * 1003, and updates the card dialog's state.
   */
  private void getUserGuanZhu(String otherCode, String user_type, String type) {
    ThreadPollFactory.getNormalPool().execute(new Runnable() {
      @Override
      public void run() {
        Map<String, String> params = new HashMap<>();
        params.put("code", APPUtils.getUserCode(TCCameraAnchorActivity.this));
        params.put("type", type);
        params.put("otherCode", otherCode);
        params.put("sceneNums", "");
        params.put("user_type", user_type);
        params.put("my_type", "1");
        params = com.tencent.qcloud.xiaozhibo.selfview.base.BaseMap.getMapAll(params, TCCameraAnchorActivity.this);
        try {
          params.put("sign", com.talvirio.pdk.utils.HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(TCCameraAnchorActivity.this, TCCameraAnchorActivity.this.getResources().getString(R.string.url_live),
            "/live/follow", params, new HttpSenderPlus.HttpCallBack() {
              @Override
              public void onSuccessful(String data) {
                mLiveRoom.sendRoomCustomMsg(String.valueOf(1003), "", null);
                try {
                  String flag = new JSONObject(data).optString("flag");
                  // Unfollow sets the card to "0"; follow sets it to "1", raises the hot total by
                  // gzzbJia, and shows the nickname toast when the reply's flag is "0".
                  if ("1".equals(type)) {
                    mGuanZhuOrJuBaoDialog.setState("0");
                  } else {
                    if ("0".equals(flag)) {
                      PushToast.getInstance().init(TCCameraAnchorActivity.this);
                      PushToast.getInstance().createToast(otherNickName);
                    }
                    mGuanZhuOrJuBaoDialog.setState("1");
                    commonSetTotalHot(gzzbJia);
                  }
                } catch (JSONException e1) {
                  e1.printStackTrace();
                }
              }

              @Override
              public void onFail(final String msg) {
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

  private void createShareCode() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        Map<String, String> params = new HashMap<>();
        params.put("code", APPUtils.getUserCode(TCCameraAnchorActivity.this));
        params.put("sceneNums", MLVBLiveRoom.sharedInstance(mTCCameraAnchorActivity).streamId);
        params = com.tencent.qcloud.uikit.common.BaseMap.getMapAll(params, TCCameraAnchorActivity.this);
        try {
          params.put("sign", com.talvirio.pdk.utils.HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(TCCameraAnchorActivity.this, TCCameraAnchorActivity.this.getResources().getString(R.string.url_live),
            "/live/createPrivateCode", params, new HttpSenderPlus.HttpCallBack() {
              @Override
              public void onSuccessful(String data) {
                try {
                  final String privateCode = new JSONObject(data).optString("privateCode");
                  runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                      SiMiShareDialog dialog = new SiMiShareDialog(TCCameraAnchorActivity.this, R.style.custom_dialog2, privateCode);
                      dialog.show();
                      AndroidUtils.copyToBoard(privateCode, TCCameraAnchorActivity.this, "");
                    }
                  });
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }

              @Override
              public void onFail(final String msg) {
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
  public void guanZhu(String otherCode, String user_type, String otherNickName) {
    getUserGuanZhu(otherCode, user_type, "0");
    // The nickname is stored for the success callback to show.
    this.otherNickName = otherNickName;
  }

  @Override
  public void cancelGuanZhu(String otherCode, String user_type) {
    getUserGuanZhu(otherCode, user_type, "1");
  }

  /**
   * Opens the exchange dialog with the last time check result and the elapsed seconds; an empty or
   * "0" choice shows a "pick a duration" toast.
   */
  private void showDuiDialog() {
    mDuiHuanDialog = new DuiHuanDialog(mTCCameraAnchorActivity, liveTimeCheckModel, mBroadcastTime_second);
    mDuiHuanDialog.setOnDuiInterface(new DuiHuanDialog.onDuiInterface() {
      @Override
      public void onDuiHuan(Dialog dialog, String time) {
        if (time != null && !time.equals("0") && !time.equals("")) {
          doDuihuan(time);
        } else {
          ToastUtils.showToast("请选择要兑换的时长", mTCCameraAnchorActivity);
        }
      }
    });
    mDuiHuanDialog.show();
  }


  /**
   * Loads the account's time balance, stores it in liveTimeCheckModel, and opens the exchange
   * dialog with it.
   */
  public void getCheckTime() {
    ThreadPollFactory.getNormalPool().execute(new Runnable() {
      @Override
      public void run() {
        Map<String, String> params = new HashMap<>();
        params.put("code", APPUtils.getUserCode(mTCCameraAnchorActivity));
        params = com.tencent.qcloud.xiaozhibo.selfview.base.BaseMap.getMapAll(params, mTCCameraAnchorActivity);
        try {
          params.put("sign", com.talvirio.pdk.utils.HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mTCCameraAnchorActivity, APPUtils.getBaseurl(mTCCameraAnchorActivity),
            "/live/liveTimeCheck", params, new HttpSenderPlus.HttpCallBack() {
              @Override
              public void onSuccessful(String data) {
                liveTimeCheckModel = JSON.parseObject(data, LiveTimeCheckModel.class);
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    showDuiDialog();
                  }
                });

              }

              @Override
              public void onFail(final String msg) {
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    ToastUtil.getInstance()._short(mTCCameraAnchorActivity, msg);
                  }
                });
              }
            });
      }
    });
  }

  /**
   * Exchanges the chosen minutes for live time; success "0" extends mTotalSecond and shows what is
   * left, any other code shows "推米不足".
   */
  private void doDuihuan(String time) {
    ThreadPollFactory.getNormalPool().execute(new Runnable() {
      @Override
      public void run() {
        Map<String, String> params = new HashMap<>();
        params.put("code", APPUtils.getUserCode(mTCCameraAnchorActivity));
        params.put("live_time", time);
        params = com.tencent.qcloud.xiaozhibo.selfview.base.BaseMap.getMapAll(params, mTCCameraAnchorActivity);
        try {
          params.put("sign", com.talvirio.pdk.utils.HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mTCCameraAnchorActivity, APPUtils.getBaseurl(mTCCameraAnchorActivity),
            "/live/exchangeLiveTime", params, new HttpSenderPlus.HttpCallBack() {
              @Override
              public void onSuccessful(String data) {
                final TimeCheckInfo timeCheckInfo = JSON.parseObject(data, TimeCheckInfo.class);
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    if ("0".equals(timeCheckInfo.getSuccess())) {
                      if (mDuiHuanDialog != null) {
                        mDuiHuanDialog.dismiss();
                      }
                      // Remaining free minutes are used free time minus elapsed whole minutes,
                      // floored at 0, e.g. 20 used and 1500 s (25 min) played gives 0.
                      BigDecimal remian_free = new BigDecimal(timeCheckInfo.getTotal_free_time_used());
                      // Integer division drops partial minutes, e.g. 119 s counts as 1 minute.
                      BigDecimal played = new BigDecimal(mBroadcastTime_second / 60);
                      BigDecimal free;
                      if (remian_free.subtract(played).compareTo(new BigDecimal("0")) == -1) {
                        free = new BigDecimal("0");
                      } else {
                        free = remian_free.subtract(played);
                      }


                      BigDecimal remian_buy = new BigDecimal(timeCheckInfo.getBuy_surplus_free_time());
                      BigDecimal buy;

                      // When elapsed minutes pass the free figure, the bought balance shown is
                      // reduced by all elapsed minutes, e.g. 100 − 25 = 75; otherwise it stays as
                      // sent.
                      if (remian_free.subtract(played).compareTo(new BigDecimal("0")) == -1) {
                        buy = remian_buy.subtract(played);
                      } else {
                        buy = remian_buy;
                      }


                      TopDialog topDialog = new TopDialog(mTCCameraAnchorActivity, " 直播时长已增加<font color='#5E94C6'>" + time + "分钟</font>，当前剩余免费时长" + free.toString() + "分钟，剩余已购时长" + buy.toString() + "分钟…", 1);
                      topDialog.show();
                      Long.parseLong(TextUtils.isEmpty(timeCheckInfo.getBuy_surplus_free_time()) ? "0" : timeCheckInfo.getBuy_surplus_free_time());


                      // Minutes become seconds, e.g. "30" adds 1800 to mTotalSecond.
                      if (time != null && !time.equals("")) {
                        mTotalSecond = mTotalSecond + Integer.parseInt(time) * 60;
                      }
                      // The remaining-time dialog gets the new total so its countdown matches.
                      if (mShengYuTimeDialog != null) {
                        mShengYuTimeDialog.setShengyuTime(mTotalSecond);
                      }
                      // Cleared so the warning can open again when the new limit comes within 600
                      // seconds.
                      isShowDuiDialog = false;
                    } else {
                      ToastUtils.showToast("推米不足", mTCCameraAnchorActivity);
                    }
                  }
                });

              }

              @Override
              public void onFail(final String msg) {
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    ToastUtil.getInstance()._short(mTCCameraAnchorActivity, msg);
                    if (mDuiHuanDialog != null) {
                      mDuiHuanDialog.dismiss();
                    }
                  }
                });
              }
            });
      }
    });
  }

  /**
   * Set when the remaining-time warning has opened, so onBroadcasterTimeUpdate opens it only once
   * per limit.
   */
  boolean isShowDuiDialog = false;

  @Override
  public void onQuDuiHuan() {
    // Closing the warning keeps it from reopening, then the balance check starts the exchange.
    if (mShengYuTimeDialog != null) {
      mShengYuTimeDialog.dismiss();
      isShowDuiDialog = true;
    }
    getCheckTime();
  }


  @Override
  public void onTimeDown() {

  }

  @Override
  public void OnItemClick(TCChatEntity item) {
    // A tap on a chat line opens that user's card.
    getUserCard(item);
  }

  public static void setDianZanCount(String zanCount) {
    // Static; it writes to the view held in mTvDianZanCount.
    mTvDianZanCount.setText(zanCount);
  }


  @Override
  public void onBackPressed() {
    // Back goes through the same close confirmation as the close buttons.
    showExitDialog();
  }

  /**
   * Fetches one IM profile and fills the given head view and the anchor nickname label from it.
   */
  public void getOnlineNameForAnchor(final Context context, String peer, final ImageView userHead) {
    List<String> users = new ArrayList<>();
    users.add(peer);
    TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
      @Override
      public void onError(int code, String desc) {
        Log.e("zzp", "getUsersProfile failed: " + code + " desc: " + desc);
      }

      @Override
      public void onSuccess(List<TIMUserProfile> result) {
        // A non-empty face URL is loaded round with a placeholder; otherwise the placeholder is
        // set as background.
        if (result.get(0).getFaceUrl() != null && !result.get(0).getFaceUrl().isEmpty() && result.get(0).getFaceUrl().length() > 0) {
          Picasso.with(context)
              .load(result.get(0).getFaceUrl())
              .placeholder(R.mipmap.head_yuan)
              .transform(new PicassoRoundTransform(context))
              .into(userHead);
        } else {
          userHead.setBackgroundResource(R.mipmap.head_yuan);
        }
        // A missing nickname falls back to the "Mobile" custom field, decoded with the default
        // charset and also saved as "mobile".
        if (result.get(0).getNickName() != null && !result.get(0).getNickName().equals("")) {
          mTvNickName.setText(result.get(0).getNickName());
        } else if (result.get(0).getCustomInfo() != null && result.get(0).getCustomInfo().get("Mobile") != null) {
          mTvNickName.setText(new String((byte[]) result.get(0).getCustomInfo().get("Mobile")));
          SharedPfUtils.saveData(mTCCameraAnchorActivity, "mobile", new String((byte[]) result.get(0).getCustomInfo().get("Mobile")));
        }
      }
    });
  }


  /**
   * Same profile lookup as above, but it fills only the head picture, for the heads in the top
   * row.
   */
  public void getOnlineName(final Context context, String peer, final ImageView userHead) {
    List<String> users = new ArrayList<>();
    users.add(peer);
    TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
      @Override
      public void onError(int code, String desc) {
        Log.e("zzp", "getUsersProfile failed: " + code + " desc: " + desc);
      }

      @Override
      public void onSuccess(List<TIMUserProfile> result) {
        if (result.get(0).getFaceUrl() != null && !result.get(0).getFaceUrl().isEmpty() && result.get(0).getFaceUrl().length() > 0) {
          Picasso.with(context)
              .load(result.get(0).getFaceUrl())
              .placeholder(R.mipmap.head_yuan)
              .transform(new PicassoRoundTransform(context))
              .into(userHead);
        } else {
          userHead.setBackgroundResource(R.mipmap.head_yuan);
        }
      }
    });
  }

  // Reads the asset fully; a missing asset shows a hint to update the app
  private void hadInAsset(String animName) {
    AssetManager am = getResources().getAssets();
    try {
      InputStream is = am.open(animName);
      InputStreamReader isr = new InputStreamReader(is, "UTF-8");
      BufferedReader br = new BufferedReader(isr);
      StringBuilder sb = new StringBuilder();
      String t;
      while ((t = br.readLine()) != null) {
        sb.append(t + "\n");
      }
      br.close();
      isr.close();
      is.close();
    } catch (IOException e) {
      // A missing asset shows a toast asking the user to update the app, and showImage still calls
      // the parser.
      e.printStackTrace();
      ToastUtils.showToast("打赏失败，请更新APP到最新版！", mTCCameraAnchorActivity);
    }
  }

  List<String> mListPic = new ArrayList<>();
  List<String> mListUserId = new ArrayList<>();
  /**
   * Queue of gift animations to play; slot 0 is the one playing or next, and buyGift keeps it at 3
   * entries at most.
   */
  List<QInfo> list = new ArrayList<>();


  @SuppressLint("RestrictedApi")
  private void showImage() {
    // Plays the head of the queue unless an animation is already running, then after its duration
    // removes it and calls itself for the next one.
    if (list.size() > 0) {
      mIv_svga.setLayerType(View.LAYER_TYPE_HARDWARE, null);
      QInfo info = list.get(0);
      int duration;
      // Duration is in milliseconds from the gift; null or "0" falls back to 3000 ms.
      if (info.getDuration() != null && !info.getDuration().equals("0")) {
        duration = Integer.parseInt(info.getDuration());
      } else {
        duration = 3000;
      }
      // isPlayGiftAnim keeps a second call from starting over the animation already playing.
      if (!isPlayGiftAnim) {
        isPlayGiftAnim = true;
        if (info.getUrl_svga() != null && !info.getUrl_svga().equals("")) {
          try {
            mIv_gif.setVisibility(View.GONE);
            mIv_svga.setVisibility(View.VISIBLE);
            String svgaUrl = info.getUrl_svga();
            // The asset name is the last path segment of the URL, e.g. ".../gift/b.svga" gives
            // "b.svga".
            String[] nameList = svgaUrl.split("/");
            String animName = nameList[nameList.length - 1];
            hadInAsset(animName);
            SVGAParser parser = SVGAParser.Companion.shareParser();
            // The SVGA file is decoded from bundled assets, not downloaded; a decode error leaves
            // the view empty until the timer ends.
            parser.decodeFromAssets(animName, new SVGAParser.ParseCompletion() {
              @Override
              public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                mIv_svga.setVideoItem(videoItem);
                mIv_svga.startAnimation();
              }

              @Override
              public void onError() {

              }
            });
          } catch (NullPointerException e) {
          } catch (Exception e) {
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
          Glide.with(mTCCameraAnchorActivity).asGif().load(info.getUrl_gif()).into(mIv_gif);
        } else {
          mIv_gif.setVisibility(View.GONE);
          mIv_svga.setVisibility(View.GONE);
        }
        // After the duration both views are hidden, the head entry removed, the hardware layer
        // dropped and the flag cleared before the next entry starts.
        animHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            if (mIv_svga.isAnimating()) {
              mIv_svga.stopAnimation();
            }
            mIv_gif.setVisibility(View.GONE);
            mIv_svga.setVisibility(View.GONE);
            if (list.size() > 0) {
              list.remove(0);
            }

            System.runFinalization();
            System.gc();
            Runtime.getRuntime().gc();
            mIv_svga.setLayerType(View.LAYER_TYPE_NONE, null);
            isPlayGiftAnim = false;
            showImage();
            animHandler.removeCallbacks(this);
          }
        }, Long.parseLong(String.valueOf(duration)));
      }
    }
  }

  /**
   * True from the start of one gift animation until its end timer runs.
   */
  private boolean isPlayGiftAnim = false;
}
