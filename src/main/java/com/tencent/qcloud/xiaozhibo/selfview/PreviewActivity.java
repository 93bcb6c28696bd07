/*
 * Runs the screen where an anchor previews the camera, edits a room name, notice, cover image and
 * one of two room types, and then starts a live broadcast. onCreate looks up the views, encodes a
 * default cover and loads the notice. It also starts the local preview through the shared
 * MLVBLiveRoom and asks the server for a maintenance message. Tapping start goes through a stored
 * permission prompt, a time check that opens a dialog, a start-live check, a three-second
 * countdown, an IM and live-room login and finally the anchor activity. Server calls build a
 * signed parameter map on a worker thread and report back through runOnUiThread. Fields such as
 * videodata, videodataUri, liveType, mNotice and zhiBoJiaoYanModel carry state from one step to
 * the next, and mGoingLive tells onDestroy whether the preview is being handed on.
 */
package com.tencent.qcloud.xiaozhibo.selfview;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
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
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.demo.beauty.BeautyPanel;
import com.tencent.liteav.demo.beauty.BeautyParams;
import com.tencent.liteav.demo.lvb.liveroom.IMLVBLiveRoomListener;
import com.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoom;
import com.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoomImpl;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.LoginInfo;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.tencent.qcloud.uikit.common.utils.UIUtils;
import com.tencent.qcloud.xiaozhibo.QuanXianDialogMain;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.adapter.PreRightViewAdapter;
import com.tencent.qcloud.xiaozhibo.anchor.TCCameraAnchorActivity;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.tencent.qcloud.xiaozhibo.common.utils.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.tencent.qcloud.xiaozhibo.common.utils.TCUtils;
import com.tencent.qcloud.xiaozhibo.common.widget.TCSwipeAnimationController;
import com.tencent.qcloud.xiaozhibo.common.widget.beauty.LiveRoomBeautyKit;
import com.tencent.qcloud.xiaozhibo.info.GoodsHouseInfo;
import com.tencent.qcloud.xiaozhibo.login.TCUserMgr;
import com.tencent.qcloud.xiaozhibo.selfview.dialog.BeautyDialog;
import com.tencent.qcloud.xiaozhibo.selfview.dialog.CommonDialog;
import com.tencent.qcloud.xiaozhibo.selfview.dialog.QuanXianDialog;
import com.tencent.qcloud.xiaozhibo.selfview.dialog.RightDialog;
import com.tencent.qcloud.xiaozhibo.selfview.dialog.YinDaoDialog;
import com.tencent.qcloud.xiaozhibo.selfview.dialog.ZhiBoDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.tencent.qcloud.xiaozhibo.selfview.goodshouse.GoodsAddActivity;
import com.tencent.qcloud.xiaozhibo.selfview.model.LiveTimeCheckModel;
import com.tencent.qcloud.xiaozhibo.selfview.model.LiveYinDaoModel;
import com.tencent.qcloud.xiaozhibo.selfview.model.ZhiBoJiaoYanModel;
import com.tencent.qcloud.xiaozhibo.selfview.utils.APPUtils;
import com.talvirio.pdk.utils.ToastUtils;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * Acts as the listener for two dialogs: the time-check dialog shown by getCheckTime calls back
 * onStartLive, and the permission dialog calls back onStartYinDao. Each show overwrites
 * zhiBoDialog or mQuanXianDialog, so only the latest instance of each is reachable from here.
 */
public class PreviewActivity extends Activity implements ZhiBoDialog.ZhiBoDialogListener, QuanXianDialog.QuanXianDialogListener {
    // IM SDKAppID
    private static final int SDK_APP_ID = 0;
    /**
     * Shared room instance taken in initView. It owns the camera preview, beauty settings,
     * microphone mute and login. It is left running for the anchor screen when going live, which
     * is why onDestroy stops its preview only when mGoingLive is false.
     */
    public MLVBLiveRoom mMlvbLiveRoom;
    /**
     * Default cover decoded from resources in initData and recycled in onDestroy; a cropped cover
     * changes the ImageView but not this field.
     */
    private Bitmap mBitmap;
    /**
     * Base64 JPEG of the current cover. It starts as the default image at quality 50 and is
     * replaced at quality 20 after a crop. The start button refuses to go on while it is empty,
     * and goLiveRoom passes it on as room_image.
     */
    private String videodata;
    /**
     * Stays an empty Uri until a UCrop result arrives; getStartLiveCheck uploads the cover only
     * when its string form is non-empty, and goLiveRoom passes that string on.
     */
    private Uri videodataUri = Uri.parse("");
    /**
     * Output location handed to the platform crop action by crop(); the PHOTO_REQUEST_CUT result
     * is decoded from here, not from the returned intent.
     */
    Uri tempPhotoUri;
    /**
     * Server copy of the notice loaded by getNotice; getStartLiveCheck compares the edit field
     * with it so setNotice runs only when the text changed.
     */
    private String mNotice;
    private String zhiBoXieYi, zhiBoShuoMing;
    //是否前置摄像头 true前置
    boolean frontCamera = true;
    /**
     * liveType holds "0" or "1" as chosen by the two type buttons and is sent to the start-live
     * check and to the anchor screen; mShowFlag "1" makes getNotice show the frequent-broadcast
     * dialog.
     */
    private String liveType, mShowMsg, mShowFlag;
    private LiveTimeCheckModel liveTimeCheckModel;
    /**
     * Parsed reply of the start-live check. countDown and goLiveRoom read the session id,
     * password, heat config, push URL, group id and free-time values from it, so both may run only
     * after getStartLiveCheck has succeeded.
     */
    private ZhiBoJiaoYanModel zhiBoJiaoYanModel;
    private ZhiBoDialog zhiBoDialog;
    private LoadingDialog loadingDialog;
    private LiveYinDaoModel mLiveYinDaoModel;
    private YinDaoDialog mYinDaoDialog;
    /**
     * Three-second countdown started after a successful check; it is cancelled in onDestroy and
     * when the room login fails.
     */
    private CountDownTimer mTimer;
    private LinearLayout mLl_three_button, mLl_add, mLl_edit, mLl_zhui_add, mLl_sort, mLl_delete;
    Button btn_switch;
    private TextView tv_dao_ji_shi, mTv_add, mTv_edit, mTv_sort, mTv_delete;
    Button mBtnSwitch;
    ImageView mIvBack, mIvSetting, mIvFengMian, mIvAnnotation;
    private ImageView iv_image;
    private LinearLayout mLl_no_goods;
    LinearLayout mIvGoods;
    RelativeLayout mRvRoomNotice;
    TextView mTvRoomNumber;
    LinearLayout mLlRoomName;
    EditText mEtRoomName, mEtRoomNotice;
    private EditText mEt_notice;
    TextView mTvXieYi;
    TextView mTvPuTong;
    TextView mTvSiMi;
    TXCloudVideoView mTxPreview;
    TextView mTvStartLive;
    private TextView mTv_goods_num;
    private BeautyPanel mBeautyPanel;
    /**
     * Time of the last accepted tap in onStartLive, used for its 500 ms debounce; rejected taps do
     * not update it.
     */
    private long lastClickTime;//点击开始直播防止连续点击
    private BeautyParams beautyParams;
    private TXCloudVideoView mTXCloudVideoView;//预览画面
    /**
     * Pusher configured in initPreview; the visible preview is started through mMlvbLiveRoom, not
     * through this pusher.
     */
    private TXLivePusher mTXLivePusher;//推流器
    /**
     * Tracks the microphone state shown in the settings menu; it is reset from the stored
     * mai_status each time that menu opens.
     */
    private boolean isOpenMai = true;
    protected TCSwipeAnimationController mTCSwipeAnimationController;
    private BeautyDialog beautyDialog;
    //拍照框参数
    private File tempFile;
    /**
     * Request codes 1 to 3 below are matched in onActivityResult; the UCrop result arrives under
     * the library's own request code instead.
     */
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    private static final int PHOTO_REQUEST_CAREMA = 1;// 相机
    private static final int PHOTO_REQUEST_GALLERY = 2;// 相册
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    private RecyclerView mRv_goods;
    private PreRightViewAdapter mRightViewAdapter;
    int count = 3;
    private List<Object> mList = new ArrayList<>();
    private int type = 1;
    private QuanXianDialog mQuanXianDialog;
    private Dialog mSettingDialog;
    LoginInfo loginInfo = null;
    public static String client_id;
    /**
     * Set just before the anchor activity starts, so that onDestroy leaves the shared preview
     * running.
     */
    private boolean mGoingLive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // Order matters: initView looks up mMlvbLiveRoom and the views that initData, initClick
        // and initPreview then use, and initData's getNotice writes into mEtRoomNotice.
        initView();//初始化
        initData();//数据初始化
        initClick();//点击事件
        initPreview();
        reqSystemTime();

    }

    /**
     * Asks the server for a maintenance message on a plain thread. The map gets the user code,
     * then the common fields from BaseMap, and only then a sign computed over those entries, so
     * the sign must be added last. A non-empty info field opens a one-button dialog on the UI
     * thread; an empty or missing one shows nothing.
     */
    private void reqSystemTime() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("code", APPUtils.getUserCode(PreviewActivity.this));
                params = BaseMap.getMapAll(params, PreviewActivity.this);

                try {
                    // If encoding fails, only the stack trace is printed and the request is still
                    // sent, just without a sign entry.
                    String sig = HttpConBase.createSign(params);
                    params.put("sign", sig);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(PreviewActivity.this, APPUtils.getBaseurl(PreviewActivity.this),
                        "/live/getSystemMaintain", params, new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String data) {
                                Log.e("live/LiveGoods", data);
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    final String desc = jsonObject.optString("info");
                                    // optString returns "" for a missing key, so a reply without
                                    // info shows no dialog.
                                    if (!TextUtils.isEmpty(desc))
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                final CommonDialog mDialog = new CommonDialog(PreviewActivity.this, R.style.custom_dialog2);
                                                mDialog.show();
                                                mDialog.setContext("系统维护通知",
                                                        desc, "我知道了", new CommonDialog.ConfrimListenner() {
                                                            @Override
                                                            public void onConfirm() {
                                                                mDialog.dismiss();
                                                            }
                                                        });
                                            }
                                        });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                // The toast is posted with runOnUiThread so it runs on the UI
                                // thread whatever thread delivers the callback.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showToast(msg, PreviewActivity.this);
                                    }
                                });
                            }
                        });

            }
        }).start();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Must be taken before the beauty kit below, which wraps this same room instance, and
        // before initPreview starts the preview on it.
        mMlvbLiveRoom = MLVBLiveRoom.sharedInstance(this);
        mTXCloudVideoView = (TXCloudVideoView) findViewById(R.id.tx_preview);
        btn_switch = (Button) findViewById(R.id.btn_switch);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvSetting = (ImageView) findViewById(R.id.iv_setting);
        mRvRoomNotice = (RelativeLayout) findViewById(R.id.rv_room_notice);
        mTvRoomNumber = (TextView) findViewById(R.id.tv_room_number);
        mIvFengMian = (ImageView) findViewById(R.id.iv_feng_mian);
        mEtRoomName = (EditText) findViewById(R.id.et_room_name);
        mLlRoomName = (LinearLayout) findViewById(R.id.ll_room_name);
        mEtRoomNotice = (EditText) findViewById(R.id.et_room_notice);
        mIvAnnotation = (ImageView) findViewById(R.id.iv_annotation);
        mIvGoods = (LinearLayout) findViewById(R.id.iv_goods);
        mTv_goods_num = (TextView) findViewById(R.id.tv_goods_num);
        mTvXieYi = (TextView) findViewById(R.id.tv_xie_yi);
        mTvPuTong = (TextView) findViewById(R.id.tv_pu_tong);
        mTvSiMi = (TextView) findViewById(R.id.tv_si_mi);
        mTvStartLive = (TextView) findViewById(R.id.tv_start_live);
        tv_dao_ji_shi = (TextView) findViewById(R.id.tv_dao_ji_shi);

        mBeautyPanel = (BeautyPanel) findViewById(R.id.beauty_panel);
        LiveRoomBeautyKit manager = new LiveRoomBeautyKit(mMlvbLiveRoom);// 美颜库
        // The beauty panel drives its settings through this kit, so its changes act on the shared
        // room's preview.
        mBeautyPanel.setProxy(manager);

        mEtRoomNotice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the field loses focus while empty, the long placeholder hint is set again;
                // a field with text keeps its content.
                if (!hasFocus) {
                    if (mEtRoomNotice.getText().length() == 0 || TextUtils.isEmpty(mEtRoomNotice.getText())) {
                        mEtRoomNotice.setHint("100字以内的房间公告，在个人主页录入，对所有进入 直播间用户可见。100字以内的房间公告，在个人主页 录入，对所有进入直播间用户可见");
                    }
                }
            }
        });

        mEtRoomName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (mEtRoomName.getText().length() == 0 || TextUtils.isEmpty(mEtRoomName.getText())) {
                        mEtRoomName.setHint("欢迎大家来我直播间捧场");
                    }
                }
            }
        });

        // Tapping the preview closes the soft keyboard left open by the name or notice field.
        mTXCloudVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.hideKeyBoard(PreviewActivity.this);
            }
        });

        mIvGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The side dialog is seeded with the current notice text. Its add callback opens
                // the goods editor under request 101 and closes the dialog. The refresh callback
                // reloads the goods count through reqGoods, and the notice callback toggles
                // editing.
                final RightDialog dialog = new RightDialog(PreviewActivity.this, R.style.dialog_gift, mEtRoomNotice.getText().toString());
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

                dialog.setOnAddInterface(new RightDialog.onAddInterface() {
                    @Override
                    public void add() {
                        startActivityForResult(new Intent(PreviewActivity.this, GoodsAddActivity.class), 101);
                        dialog.dismiss();
                    }
                });

                dialog.setSetRefreshInterface(new RightDialog.setRefreshInterface() {
                    @Override
                    public void setRefresh() {
                        reqGoods();
                    }
                });

                dialog.setSetNoticeInterface(new RightDialog.setNoticeInterface() {
                    @Override
                    public void setNotice(EditText et, String trim, TextView tv, String content) {

                        // The label text picks the step. The edit label makes the field focusable,
                        // focuses it and switches the label to the save label. The save label
                        // locks the field and, only when the network is reachable, restores the
                        // edit label and copies the content into mEtRoomNotice. No server call is
                        // made here; getStartLiveCheck sends the changed notice later. Without
                        // network the field stays locked and keeps the save label, so a later tap
                        // tries again.
                        if (trim.equals("编辑")) {

                            tv.setText("保存");
                            et.setFocusable(true);
                            et.setFocusableInTouchMode(true);
                            et.requestFocus();
                        } else if (trim.equals("保存")) {
                            et.setFocusable(false);
                            et.setFocusableInTouchMode(false);
                            if (NetJudgeUtils.getNetConnection(PreviewActivity.this)) {
                                tv.setText("编辑");
                                et.setFocusable(false);
                                et.setFocusableInTouchMode(false);
                                mEtRoomNotice.setText(content);

                            } else {
                                ToastUtils.showToast("网络异常", PreviewActivity.this);
                            }
                        }
                    }
                });


            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The default cover is recycled, and the timer is cancelled so its onFinish cannot start
        // publishing after this screen is gone.
        if (mBitmap != null) {
            mBitmap.recycle();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        // The anchor screen takes over the shared preview when going live.
        if (!mGoingLive) {
            mMlvbLiveRoom.stopLocalPreview();
        }
    }

    /**
     * 数据初始化
     */
    public void initData() {
        // The room number shown is the user code returned by APPUtils.getUserCode.
        mTvRoomNumber.setText("房间号:" + APPUtils.getUserCode(this));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The default cover is encoded here so that videodata is already filled and start works
        // without picking an image. It is compressed as JPEG at quality 50 and Base64 encoded with
        // DEFAULT flags, which insert line breaks into the text.
        mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_live_fm);
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        videodata = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        mIvFengMian.setImageBitmap(mBitmap);
        // getNotice answers in the background and fills mNotice and the notice field once the
        // reply arrives.
        getNotice();
    }

    /**
     * 预览初始化
     */
    private void initPreview() {
        TXLivePushConfig mLivePushConfig = new TXLivePushConfig();
        mTXLivePusher = new TXLivePusher(this);
        mLivePushConfig.setLocalVideoMirrorType(2);
        mTXLivePusher.setConfig(mLivePushConfig);
        mTXCloudVideoView.setLogMargin(10, 10, 45, 55);
        mTXCloudVideoView.setVisibility(View.VISIBLE);
        // The preview runs through the live room, and the on-screen camera button switches
        // through it as well.
        mMlvbLiveRoom.startLocalPreview(true, mTXCloudVideoView);
        // Beauty values are restored from the "pinpinke" preferences. Styles 0, 1 and 2 are each
        // selected in turn and given their stored level, 0 by default, so style 2 is the one left
        // selected. Whitening and ruddy levels come from the same preferences, while face-slim and
        // eye-scale use the field defaults of a new BeautyParams.
        SharedPreferences sp = getSharedPreferences("pinpinke", Context.MODE_PRIVATE);

        beautyParams = new BeautyParams();
        mMlvbLiveRoom.getBeautyManager().setBeautyStyle(0);
        // 美颜
        mMlvbLiveRoom.getBeautyManager().setBeautyLevel(sp.getInt("beautyStyle0", 0));
        mMlvbLiveRoom.getBeautyManager().setBeautyStyle(1);
        mMlvbLiveRoom.getBeautyManager().setBeautyLevel(sp.getInt("beautyStyle1", 0));
        mMlvbLiveRoom.getBeautyManager().setBeautyStyle(2);
        mMlvbLiveRoom.getBeautyManager().setBeautyLevel(sp.getInt("beautyStyle2", 0));
        // 美白
        mMlvbLiveRoom.getBeautyManager().setWhitenessLevel(sp.getInt("mWhiteLevel", 0));
        // 红润
        mMlvbLiveRoom.getBeautyManager().setRuddyLevel(sp.getInt("mRuddyLevel", 0));
        // 瘦脸、大眼
        mMlvbLiveRoom.getBeautyManager().setFaceSlimLevel(beautyParams.mFaceSlimLevel);
        mMlvbLiveRoom.getBeautyManager().setEyeScaleLevel(beautyParams.mBigEyeLevel);
    }

    public void initClick() {
        // liveType starts at "0"; the two type buttons below switch it between "0" and "1" and
        // swap their pink and gray backgrounds to show the choice.
        liveType = "0";
        btn_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeCammera();
            }
        });

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back calls APPUtils.jumpLiveActivity and then finishes. mGoingLive is still
                // false, so onDestroy stops the preview.
                APPUtils.jumpLiveActivity(PreviewActivity.this);
                finish();
            }
        });
        mIvFengMian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cover opens the gallery; the picked image is cropped to 4:3 by UCrop and
                // becomes the new videodata in onActivityResult.
                gallery(v);
            }
        });
        mTvPuTong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvPuTong.setBackground(getResources().getDrawable(R.drawable.common_pink_left));
                mTvSiMi.setBackground(getResources().getDrawable(R.drawable.common_gray_right));
                liveType = "0";
            }
        });
        mTvSiMi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvSiMi.setBackground(getResources().getDrawable(R.drawable.common_pink_right));
                mTvPuTong.setBackground(getResources().getDrawable(R.drawable.common_gray_left));
                liveType = "1";
            }
        });
        mIvAnnotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getZhiBoShuoMing();
            }
        });
        mTvXieYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getZhiBoXieYi();
            }
        });
        mTvStartLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start checks run in order: a cover must be encoded, the name must contain
                // something besides spaces, and OtherUtils.isFastClick1 must not report a repeat
                // tap. For example, a name of three spaces becomes "" after replaceAll and is
                // rejected.
                if (TextUtils.isEmpty(videodata)) {
                    ToastUtil.getInstance()._short(PreviewActivity.this, "请选择默认图");
                } else {
                    if (TextUtils.isEmpty(mEtRoomName.getText().toString().replaceAll(" ", ""))) {
                        ToastUtil.getInstance()._short(PreviewActivity.this, "请输入房间名称");
                    } else {
                        if (!OtherUtils.isFastClick1()) {


                            // The stored flag tanShexiangtou records that the explanation prompt
                            // has been answered. On the first tap it is false, so the prompt is
                            // shown and this tap ends at the return below. OK sets the flag and,
                            // when TCUtils.checkAllPermission passes, goes on to the camera and
                            // microphone check. Cancel sets both tanShexiangtou and
                            // tanShexiangtouJu, which routes every later tap to the refusal toast.
                            Boolean isAllowed = (Boolean) SharedPfUtils.getQuanxianData(PreviewActivity.this, "tanShexiangtou", false);
                            if (!isAllowed) {
                                final QuanXianDialogMain quanXianDialog = new QuanXianDialogMain(PreviewActivity.this, R.style.custom_dialog2, "");

                                quanXianDialog.setContent("录音、摄像头、写入外置储存器");
                                quanXianDialog.setTipText("用于为用户播放直播");
                                quanXianDialog.show();
                                quanXianDialog.setOnButtonClick(new QuanXianDialogMain.OnButtonClick() {
                                    @Override
                                    public void OnOKClick() {
                                        SharedPfUtils.saveQuanxianData(PreviewActivity.this, "tanShexiangtou", true);

                                        if (TCUtils.checkAllPermission(PreviewActivity.this)) {
                                            // If camera or audio is missing, the permission dialog
                                            // opens, and its dismissal leads to the guide only
                                            // when both are granted by then. With both already
                                            // granted, the time check starts at once.
                                            if (!checkPermission(PreviewActivity.this,
                                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}
                                            )) {
                                                mQuanXianDialog = new QuanXianDialog(PreviewActivity.this, R.style.custom_dialog2);
                                                mQuanXianDialog.show();
                                                mQuanXianDialog.setListener(PreviewActivity.this);
                                                mQuanXianDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                    @Override
                                                    public void onDismiss(DialogInterface dialog) {
                                                        if (checkPermission(PreviewActivity.this,
                                                                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})) {
                                                            getZhiBoYinDao();
                                                        }
                                                    }
                                                });
                                            } else {

                                                getCheckTime();
                                            }

                                        }
                                    }

                                    @Override
                                    public void OnCanncelClick() {
                                        SharedPfUtils.saveQuanxianData(PreviewActivity.this, "tanShexiangtou", true);
                                        SharedPfUtils.saveQuanxianData(PreviewActivity.this, "tanShexiangtouJu", true);
                                    }
                                });
                                // The answer to the dialog decides; this tap ends here.
                                return;
                            }
                            // isAlloweds is true here, because a false value returned above, so
                            // the branch turns on tanShexiangtouJu alone. False means OK was
                            // chosen and the same permission check repeats; true means cancel was
                            // chosen and only the refusal toast is shown.
                            Boolean isAlloweds = (Boolean) SharedPfUtils.getQuanxianData(PreviewActivity.this, "tanShexiangtou", false);
                            Boolean isShexiangtou = (Boolean) SharedPfUtils.getQuanxianData(PreviewActivity.this, "tanShexiangtouJu", false);//默认最后点击拒绝是false

                            if (isAlloweds && !isShexiangtou) {
                                if (!checkPermission(PreviewActivity.this,
                                        new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}
                                )) {
                                    mQuanXianDialog = new QuanXianDialog(PreviewActivity.this, R.style.custom_dialog2);
                                    mQuanXianDialog.show();
                                    mQuanXianDialog.setListener(PreviewActivity.this);
                                    mQuanXianDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            if (checkPermission(PreviewActivity.this,
                                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})) {
                                                getZhiBoYinDao();
                                            }
                                        }
                                    });
                                } else {

                                    getCheckTime();
                                }
                            } else {
                                ToastUtil.getInstance()._short(PreviewActivity.this, "您已拒绝授权，如需直播，请卸载重装app再试");

                            }


                        }
                    }

                }

            }
        });
        mIvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The microphone state is stored as mai_status, 1 by default and 0 when muted; the
                // settings menu uses it to pick its icon and label.
                int mai_status = (int) com.talvirio.pdk.utils.SharedPfUtils.getData(PreviewActivity.this, "mai_status", 1);
                showSettingDialog(mai_status);
            }
        });
    }

    /**
     * Asks PackageManager about each permission for this package and returns false at the first
     * one not granted, logging its name; an empty array returns true.
     */
    public static boolean checkPermission(Context context, String[] permissions) {
        boolean result = true;
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        for (String permission : permissions) {
            int per = pm.checkPermission(permission, packageName);
            if (PackageManager.PERMISSION_GRANTED != per) {
                Log.w("loss permission", "required permission not granted . permission = " + permission);
                return false;
            }
        }
        return result;
    }

    private void showSettingDialog(int status) {
        // A new Dialog is built on every call, so the isShowing check passes and each tap inflates
        // a fresh menu.
        mSettingDialog = new Dialog(this, R.style.setting_live_dialog);
        mSettingDialog.setCanceledOnTouchOutside(true);
        if (!mSettingDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_setting, null);
            mSettingDialog.setContentView(view,
                    new ViewGroup.LayoutParams(android.app.ActionBar.LayoutParams.WRAP_CONTENT,
                            android.app.ActionBar.LayoutParams.WRAP_CONTENT));
            LinearLayout ll_camera = (LinearLayout) view.findViewById(R.id.menu_camera);
            LinearLayout menu_jingxiang = (LinearLayout) view.findViewById(R.id.menu_jingxiang);
            LinearLayout ll_beauty = (LinearLayout) view.findViewById(R.id.menu_beauty);
            LinearLayout ll_mai = (LinearLayout) view.findViewById(R.id.menu_mai);
            final TextView tv_mai = (TextView) view.findViewById(R.id.tv_mai_status);
            final ImageView iv_mai = (ImageView) view.findViewById(R.id.iv_mai_status);
            // Status 0 means muted and any other value open. Only the flag, icon and label are set
            // here; muteLocalAudio is called only from the toggle below.
            if (status == 0) {
                isOpenMai = false;
                iv_mai.setImageResource(R.mipmap.close_mai);
                tv_mai.setText("开启麦克风");
            } else {
                iv_mai.setImageResource(R.mipmap.mai);
                tv_mai.setText("关闭麦克风");
                isOpenMai = true;
            }
            // Shared press highlight: light grey on touch down, cleared on touch up. Returning
            // false lets the click listeners still receive the tap.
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

            // Flips the stored zbMirror flag and writes it with commit, so it is saved before the
            // preview is stopped and started again on the same view.
            menu_jingxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences sp = getSharedPreferences("pinpinke", Context.MODE_PRIVATE);
                    SharedPreferences.Editor spE = getSharedPreferences("pinpinke",
                            Context.MODE_PRIVATE).edit();
                    if (sp.getBoolean("zbMirror", false)) {
                        spE.putBoolean("zbMirror", false);
                    } else {
                        spE.putBoolean("zbMirror", true);
                    }
                    spE.commit();
                    mMlvbLiveRoom.stopLocalPreview();
                    mMlvbLiveRoom.startLocalPreview(true, mTXCloudVideoView);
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
            // Toggles mute on the shared room, updates icon and label, and stores 0 or 1 under
            // mai_status so the next opening of the menu shows the same state.
            ll_mai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭音频
                    if (isOpenMai) {
                        isOpenMai = false;
                        mMlvbLiveRoom.muteLocalAudio(true);
                        iv_mai.setImageResource(R.mipmap.close_mai);
                        tv_mai.setText("开启麦克风");
                        ToastUtils.showToast("已关闭麦克风", PreviewActivity.this);
                        com.talvirio.pdk.utils.SharedPfUtils.saveData(PreviewActivity.this, "mai_status", 0);

                    } else { //开启音频
                        isOpenMai = true;
                        mMlvbLiveRoom.muteLocalAudio(false);
                        iv_mai.setImageResource(R.mipmap.mai);
                        tv_mai.setText("关闭麦克风");
                        com.talvirio.pdk.utils.SharedPfUtils.saveData(PreviewActivity.this, "mai_status", 1);
                        ToastUtils.showToast("已开启麦克风", PreviewActivity.this);
                    }
                }
            });

            // The menu hangs from the top-right corner, pushed down by one and a half heights of
            // the settings button and in from the edge by 30 dp. For example, a 48 px button gives
            // params.y = 48 * 3 / 2 = 72 px, using integer arithmetic.
            final ImageView button = (ImageView) findViewById(R.id.iv_setting);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
            int[] local = new int[2];
            button.getLocationOnScreen(local);

            Window window = mSettingDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.y = button.getHeight() * 3 / 2;
            params.x = UIUtils.getPxByDp(30);
            window.setAttributes(params);
            window.setGravity(Gravity.TOP | Gravity.END);

            mSettingDialog.show();

        }
    }

    //美颜
    private void changeBeauty() {
        // Created once and then reused, so the beauty dialog keeps its state between openings
        // while this activity lives.
        if (beautyDialog == null) {
            beautyDialog = new BeautyDialog(this, R.style.dialog_gift, mMlvbLiveRoom);
        }
        beautyDialog.show();
    }

    /**
     * switchCamera runs only when the room instance exists, but frontCamera flips on every call;
     * it is read by goLiveRoom.
     */
    private void changeCammera() {
        if (mMlvbLiveRoom != null) {
            mMlvbLiveRoom.switchCamera();
        }
        if (frontCamera) {
            frontCamera = false;
        } else {
            frontCamera = true;
        }
    }

    //裁切图片
    public void startCrop(Uri uri) {
        // UCrop writes the result to icon_18_2.jpg in the external storage root with a fixed 4:3
        // aspect ratio; start(this) delivers it to onActivityResult under UCrop.REQUEST_CROP.
        Uri destinationUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "icon_18_2.jpg"));
        UCrop.of(uri, destinationUri).withAspectRatio(4, 3).start(this);
    }

    //从相册中选择
    public void gallery(View v) {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // 开启一个带有返回值的Activity，请求码为PHOTO_REQUEST_GALLERY
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * True only when the external storage state is MEDIA_MOUNTED.
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //裁剪图片
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            videodataUri = resultUri;
            if (data != null) {
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    InputStream in = getContentResolver().openInputStream(resultUri);
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // The stream is closed before compressing. An IOException from opening or
                    // closing leaves videodata and the shown cover as they were, though
                    // videodataUri is already set.
                    in.close();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
                    videodata = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                    mIvFengMian.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            try {
                if (tempFile != null) {
                    tempFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            ToastUtil.getInstance()._long(this, "剪裁出错");
        }

        // For a gallery result, a null intent means nothing was picked and no crop starts;
        // otherwise the picked URI goes to UCrop.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                // 得到图片的全路径
                Uri uri = data.getData();
                startCrop(uri);
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // For a camera result, the file in tempFile goes to the platform crop action; without
            // mounted storage only a toast is shown.
            if (hasSdcard()) {
                crop(Uri.fromFile(tempFile));
            } else {
                Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == PHOTO_REQUEST_CUT) {
            // For a platform crop result, the image is read from tempPhotoUri, because crop()
            // asked for return-data false and the result intent carries no bitmap. tempFile is
            // deleted afterwards in either case.
            if (data != null) {
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(tempPhotoUri));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
                    videodata = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                    mIvFengMian.setImageBitmap(bitmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            try {
                if (tempFile != null) {
                    tempFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //裁剪图片
    public void crop(Uri uri) {

        // Uses the platform crop action, with extras asking for a JPEG written to getTempUri() and
        // no bitmap in the result; the answer comes back under PHOTO_REQUEST_CUT.
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        intent.putExtra("circleCrop", false);
        intent.putExtra("return-data", false);
        Uri imageUri = getTempUri();
        intent.putExtra("output", imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Also stores the URI in tempPhotoUri, because onActivityResult reads it from there later.
     */
    private Uri getTempUri() {
        tempPhotoUri = Uri.fromFile(getTempFile());
        return tempPhotoUri;
    }

    /**
     * Creates temp.jpg in the external storage root, where createNewFile leaves an existing file
     * in place, and returns null when storage is not mounted.
     */
    private File getTempFile() {
        // 判断是否挂载了SD卡
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            File f = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
            try {
                f.createNewFile();
            } catch (IOException e) {

                e.printStackTrace();
            }
            return f;
        } else {
            return null;
        }
    }

    /**
     * 获取开播时长
     */
    public void getCheckTime() {
        // Posts liveTimeCheck on the shared pool and parses the reply into liveTimeCheckModel. It
        // then shows the time dialog on the UI thread with this activity as listener, and that
        // dialog's start action enters onStartLive. A failure only toasts.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", APPUtils.getUserCode(PreviewActivity.this));
                params = com.tencent.qcloud.xiaozhibo.selfview.base.BaseMap.getMapAll(params, PreviewActivity.this);
                try {
                    String sig = com.talvirio.pdk.utils.HttpConBase.createSign(params);
                    params.put("sign", sig);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost(PreviewActivity.this, PreviewActivity.this.getResources().getString(R.string.url_live), "/live/liveTimeCheck", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        liveTimeCheckModel = JSON.parseObject(data, LiveTimeCheckModel.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                zhiBoDialog = new ZhiBoDialog(PreviewActivity.this, R.style.custom_dialog2, liveTimeCheckModel);
                                zhiBoDialog.show();
                                zhiBoDialog.setListener(PreviewActivity.this);
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.getInstance()._short(PreviewActivity.this, msg);
                            }
                        });
                    }
                });
            }
        });
    }

    //获取房间公告
    public void getNotice() {
        // Loads notice, show_flag and show_msg; optString turns missing keys into "". show_flag
        // "1" opens a two-button dialog where cancel closes this screen and confirm stays. In both
        // cases the notice text is written into mEtRoomNotice, replacing anything typed there
        // meanwhile. saveNotice also calls this to reload after a save.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", APPUtils.getUserCode(PreviewActivity.this));
                params = com.tencent.qcloud.xiaozhibo.selfview.base.BaseMap.getMapAll(params, PreviewActivity.this);
                try {
                    String sig = com.talvirio.pdk.utils.HttpConBase.createSign(params);
                    params.put("sign", sig);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost(PreviewActivity.this, PreviewActivity.this.getResources().getString(R.string.url_live), "/live/liveNotice", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject json;
                                try {
                                    json = new JSONObject(data);
                                    // This already runs on the UI thread, so the inner post only
                                    // delays the work to a later turn of the message loop.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mNotice = json.optString("notice");
                                            mShowFlag = json.optString("show_flag");
                                            mShowMsg = json.optString("show_msg");
                                            if ("1".equals(mShowFlag)) {
                                                final CommonDialog mDialog = new CommonDialog(PreviewActivity.this, R.style.custom_dialog2);
                                                mDialog.show();
                                                mDialog.setBtnTwoLineContext("频繁直播通知",
                                                        "尊敬的主播，当您频繁开启／关闭直播，直播回放将可能无法查看，若您需查看完整回放记录，可在每次直播结束5分钟后继续开播。",
                                                        "取消", "继续开播",
                                                        new CommonDialog.CancelAndConfirmListenner() {
                                                            @Override
                                                            public void onCancel() {
                                                                mDialog.dismiss();
                                                                finish();
                                                            }

                                                            @Override
                                                            public void onConfirm() {
                                                                mDialog.dismiss();
                                                            }
                                                        });
                                            }
                                            mEtRoomNotice.setText(mNotice);
                                        }
                                    });
                                } catch (JSONException e) {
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
                                ToastUtil.getInstance()._short(PreviewActivity.this, msg);
                            }
                        });
                    }
                });
            }
        });
    }

    //修改主播封面
    private void setFengMian(final String base64Data) {
        // Sends the Base64 cover with an empty flow_name. The success body is ignored and a
        // failure only toasts; the countdown started by getStartLiveCheck does not wait for this
        // request.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("image", base64Data);
                params.put("flow_name", "");
                params.put("code", APPUtils.getUserCode(PreviewActivity.this));
                params = com.tencent.qcloud.xiaozhibo.selfview.base.BaseMap.getMapAll(params, PreviewActivity.this);
                try {
                    String sig = com.talvirio.pdk.utils.HttpConBase.createSign(params);
                    params.put("sign", sig);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost(PreviewActivity.this, PreviewActivity.this.getResources().getString(R.string.url_live), "/live/setLiveRoomImage", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.getInstance()._short(PreviewActivity.this, msg);
                            }
                        });
                    }
                });
            }
        });
    }

    //修改房间公告
    private void setNotice(final String message) {
        // Sends the edited notice with an empty flow_name; as with the cover, success is ignored
        // and a failure only toasts, and the start flow does not wait.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("notice", message);
                params.put("flow_name", "");
                params.put("code", APPUtils.getUserCode(PreviewActivity.this));
                params = com.tencent.qcloud.xiaozhibo.selfview.base.BaseMap.getMapAll(params, PreviewActivity.this);
                try {
                    String sig = com.talvirio.pdk.utils.HttpConBase.createSign(params);
                    params.put("sign", sig);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost(PreviewActivity.this, PreviewActivity.this.getResources().getString(R.string.url_live), "/live/setUserLiveNotice", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.getInstance()._short(PreviewActivity.this, msg);
                            }
                        });
                    }
                });
            }
        });
    }

    //修改直播标题
    private void setTitle(final String title) {
        // Overloads Activity.setTitle: a String argument selects this method, while a CharSequence
        // or resource id would reach the platform one. It sends the room name; success is ignored
        // and a failure toasts.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("title", title);
                params.put("flow_name", "");
                params.put("code", APPUtils.getUserCode(PreviewActivity.this));
                params = com.tencent.qcloud.xiaozhibo.selfview.base.BaseMap.getMapAll(params, PreviewActivity.this);
                try {
                    String sig = com.talvirio.pdk.utils.HttpConBase.createSign(params);
                    params.put("sign", sig);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost(PreviewActivity.this, PreviewActivity.this.getResources().getString(R.string.url_live), "/live/setLiveRoomTitle", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.getInstance()._short(PreviewActivity.this, msg);
                            }
                        });
                    }
                });
            }
        });
    }


    //直播协议
    private void getZhiBoXieYi() {
        // Fetches the protocol page address, keeps it in zhiBoXieYi and opens WebActivity with it
        // as the url extra. The activity is found with Class.forName, so there is no compile-time
        // reference to it; if the class is absent, only a stack trace is printed and nothing
        // opens.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", APPUtils.getUserCode(PreviewActivity.this));
                params = com.tencent.qcloud.xiaozhibo.selfview.base.BaseMap.getMapAll(params, PreviewActivity.this);
                try {
                    String sig = com.talvirio.pdk.utils.HttpConBase.createSign(params);
                    params.put("sign", sig);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost(PreviewActivity.this, PreviewActivity.this.getResources().getString(R.string.url_live), "/live/liveProtocol", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        try {
                            JSONObject json = new JSONObject(data);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    zhiBoXieYi = json.optString("viewProtocolUrl");
                                    Class clazz = null;
                                    try {
                                        clazz = Class.forName("com.talvirio.pdk.activity.WebActivity");
                                        Intent intent = new Intent(PreviewActivity.this, clazz);
                                        intent.putExtra("url", zhiBoXieYi);
                                        startActivity(intent);
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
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
                                ToastUtil.getInstance()._short(PreviewActivity.this, msg);
                            }
                        });
                    }
                });
            }
        });
    }

    //直播说明
    private void getZhiBoShuoMing() {
        // Same flow as getZhiBoXieYi, but for the explanation page: explainUrl is kept in
        // zhiBoShuoMing and opened in WebActivity found by name.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", APPUtils.getUserCode(PreviewActivity.this));
                params = com.tencent.qcloud.xiaozhibo.selfview.base.BaseMap.getMapAll(params, PreviewActivity.this);
                try {
                    String sig = com.talvirio.pdk.utils.HttpConBase.createSign(params);
                    params.put("sign", sig);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost(PreviewActivity.this, PreviewActivity.this.getResources().getString(R.string.url_live), "/live/liveExplain", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        try {
                            JSONObject json = new JSONObject(data);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    zhiBoShuoMing = json.optString("explainUrl");
                                    Class clazz = null;
                                    try {
                                        clazz = Class.forName("com.talvirio.pdk.activity.WebActivity");
                                        Intent intent = new Intent(PreviewActivity.this, clazz);
                                        intent.putExtra("url", zhiBoShuoMing);
                                        startActivity(intent);
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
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
                                ToastUtil.getInstance()._short(PreviewActivity.this, msg);
                            }
                        });
                    }
                });
            }
        });
    }

    private void getStartLive() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", APPUtils.getUserCode(PreviewActivity.this));
                params.put("flow_name", "");
                params.put("room_title", "");
                params.put("room_image", "");
                params.put("room_message", "");
                params = com.tencent.qcloud.xiaozhibo.selfview.base.BaseMap.getMapAll(params, PreviewActivity.this);
                try {
                    String sig = com.talvirio.pdk.utils.HttpConBase.createSign(params);
                    params.put("sign", sig);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost(PreviewActivity.this, PreviewActivity.this.getResources().getString(R.string.url_live), "/live/liveExplain", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        try {
                            JSONObject json = new JSONObject(data);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    zhiBoShuoMing = json.optString("explainUrl");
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
                                ToastUtil.getInstance()._short(PreviewActivity.this, msg);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 获取主播开播校验
     */
    private void getStartLiveCheck() {
        // Server check before going live, sending the user code, an empty buy_live_time and
        // liveType. On success it stores the reply, closes the loading and time dialogs, and
        // checks the name and notice for emoji. It then sends the title, the cover if one was
        // picked and the notice if it changed, and starts the visible countdown that leads to
        // startPublish.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", APPUtils.getUserCode(PreviewActivity.this));
                params.put("buy_live_time", "");
                params.put("type", liveType);
                params = com.tencent.qcloud.xiaozhibo.selfview.base.BaseMap.getMapAll(params, PreviewActivity.this);
                try {
                    String sig = com.talvirio.pdk.utils.HttpConBase.createSign(params);
                    params.put("sign", sig);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost(PreviewActivity.this, PreviewActivity.this.getResources().getString(R.string.url_live), "/live/clickBeginLive", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // The reply is parsed before the UI task is posted, so zhiBoJiaoYanModel
                        // is set by the time countDown and goLiveRoom read it.
                        zhiBoJiaoYanModel = JSON.parseObject(data, ZhiBoJiaoYanModel.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (zhiBoDialog != null) {
                                    zhiBoDialog.dismiss();
                                }
                                // An emoji in the name or notice stops the start after the dialogs
                                // are closed. No title, cover or notice is sent and no countdown
                                // begins, so the anchor can edit and tap start again.
                                if (PreviewActivity.containsEmoji(mEtRoomName.getText().toString())) {
                                    ToastUtils.showToast("房间标题中不能包含表情", PreviewActivity.this);
                                    return;
                                }

                                if (PreviewActivity.containsEmoji(mEtRoomNotice.getText().toString())) {
                                    ToastUtils.showToast("房间公告中不能包含表情", PreviewActivity.this);
                                    return;
                                }
                                setTitle(mEtRoomName.getText().toString());
                                // Only a picked cover is sent (videodata holds the default one until a crop sets videodataUri).
                                if (!TextUtils.isEmpty(videodataUri.toString())) {
                                    setFengMian(videodata);
                                }
                                // Example: with "hello" loaded from the server and still in the
                                // field, no request is sent; with "hello!" typed, setNotice sends
                                // the new text.
                                if (!mEtRoomNotice.getText().toString().equals(mNotice)) {
                                    setNotice(mEtRoomNotice.getText().toString());
                                }

                                // The counter view is shown before the timer starts, so the first
                                // tick has somewhere to write.
                                tv_dao_ji_shi.setVisibility(View.VISIBLE);
                                countDown();
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (zhiBoDialog != null) {
                                    zhiBoDialog.dismiss();
                                }
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                // The HttpSenderPlus state values "1" and "2" select a suspension
                                // dialog whose confirm closes this screen; any other failure only
                                // toasts the message.
                                if ("1".equals(HttpSenderPlus.getInstance().getState()) || ("2".equals(HttpSenderPlus.getInstance().getState()))) {
                                    final CommonDialog mDialog1 = new CommonDialog(PreviewActivity.this, R.style.custom_dialog2);
                                    mDialog1.show();
                                    mDialog1.setOneLineColor("#333333", "#666666", "#F86481");
                                    mDialog1.setContext("直播间已被封停", "\n由于你违反了《小鹿主播服务协议》，\n直播间被系统暂时封停，有任何\n疑问，请咨询客服。\n" +
                                            "                            ", "知道了", new CommonDialog.ConfrimListenner() {
                                        @Override
                                        public void onConfirm() {
                                            mDialog1.dismiss();
                                            finish();
                                        }
                                    });
                                } else {
                                    ToastUtil.getInstance()._short(PreviewActivity.this, msg);
                                }

                            }
                        });
                    }
                });
            }
        });
    }

    //开始直播
    private void startPublish(String changci_id, String livePassword) {
        // Prepares the room and user singletons and starts an IM login if none is active. It then
        // builds LoginInfo from the stored duoke_id, nick_name, avatar_url and im_sig and logs in
        // to the live room. On success goLiveRoom runs on the UI thread; on error the code and
        // info are toasted and the timer is cancelled.
        MLVBLiveRoomImpl.sharedInstance(this);
        TCUserMgr.getInstance().initContext(this.getApplicationContext());
        SharedPreferences sharedPreferences = getSharedPreferences("pinpinke", MODE_PRIVATE);
        loginIm(sharedPreferences);
        LoginInfo loginInfo = new LoginInfo(SDK_APP_ID,
                sharedPreferences.getString("duoke_id", "")
                , com.talvirio.pdk.utils.SharedPfUtils.getData(PreviewActivity.this, "nick_name", "").toString()
                , com.talvirio.pdk.utils.SharedPfUtils.getData(PreviewActivity.this, "avatar_url", "").toString()
                , sharedPreferences.getString("im_sig", ""));
        //登录到mlvb
        MLVBLiveRoom.sharedInstance(this).login(loginInfo, new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onError(final int errCode, final String errInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new Thread() {
                            @Override
                            public void run() {
                            }
                        }.start();
                        ToastUtil.getInstance()._short(PreviewActivity.this, "网络异常" + errCode + "," + errInfo);

                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                    }
                });
            }

            @Override
            public void onSuccess() {
                //登录成功后进入直播间
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        goLiveRoom(changci_id,livePassword);
                    }
                });
            }
        });
    }

    /**
     * Starts an IM auto-login only when TIMManager reports no logged-in user. Both callbacks are
     * empty, so nothing waits for the result, and the live-room login in startPublish begins right
     * after.
     */
    private void loginIm(SharedPreferences sharedPreferences) {
        String name = TIMManager.getInstance().getLoginUser();
        if (name == null) {
            TIMManager.getInstance().autoLogin(sharedPreferences.getString("duoke_id", ""), new TIMCallBack() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess() {
                }
            });
        }
    }


    /**
     * Collects everything the anchor screen reads into one intent: room name, notice, cover data
     * and URI, user fields, liveType, and the session id, password, heat config, push URL and
     * group id from the check reply. It then hands the preview over and closes this screen.
     */
    private void goLiveRoom(String changci_id, String livePassword) {
        SharedPreferences sharedPreferences = getSharedPreferences("pinpinke", MODE_PRIVATE);

        final Intent intent = new Intent(PreviewActivity.this, TCCameraAnchorActivity.class);
        if (intent != null) {
            intent.putExtra("room_title",
                    TextUtils.isEmpty(mEtRoomName.getText().toString()) ? TCUserMgr.getInstance().getNickname() : mEtRoomName.getText().toString());
            intent.putExtra("user_id", TIMManager.getInstance().getLoginUser());
            intent.putExtra("user_nick", sharedPreferences.getString("nick_name", ""));
            intent.putExtra("user_headpic", sharedPreferences.getString("avatar_url", ""));
            intent.putExtra("headPic", sharedPreferences.getString("avatar_url", ""));
            intent.putExtra("cover_pic", TCUserMgr.getInstance().getCoverPic());
            intent.putExtra("room_title", mEtRoomName.getText().toString());
            intent.putExtra("room_image", videodata);
            intent.putExtra("videodataUri", videodataUri.toString());
            intent.putExtra("room_message", mEtRoomNotice.getText().toString());
            intent.putExtra("changci_id", changci_id);
            intent.putExtra("live_type", liveType);
            intent.putExtra("live_password", livePassword);
            intent.putExtra("reduzhi", zhiBoJiaoYanModel.getLive_heat_config());
            intent.putExtra("zhuBoNotice", zhiBoJiaoYanModel.getNotice());
            intent.putExtra("live_broadcast", zhiBoJiaoYanModel.getLive_heat_config().getLive_broadcast());
            intent.putExtra("live_url", zhiBoJiaoYanModel.getLive_url());
            intent.putExtra("im_group_id", zhiBoJiaoYanModel.getIm_group_id());
            //计算直播可用时间
            long live_free_time = Long.parseLong(TextUtils.isEmpty(zhiBoJiaoYanModel.getLive_free_time()) ? "0" : zhiBoJiaoYanModel.getLive_free_time());
            long free_time = Long.parseLong(TextUtils.isEmpty(zhiBoJiaoYanModel.getFree_time()) ? "0" : zhiBoJiaoYanModel.getFree_time());
            // Both inputs come from the check reply, with empty treated as "0", and their sum is
            // multiplied by 60. Example: live_free_time "30" and free_time "15" give (30 + 15) *
            // 60 = 2700, sent as the string "2700".
            long sheng_yu_time = (live_free_time + free_time) * 60;
            intent.putExtra("sheng_yu_time", sheng_yu_time + "");
            SharedPreferences.Editor editor = getSharedPreferences("pinpinke", Context.MODE_PRIVATE).edit();
            // The camera facing is saved with commit() before the anchor screen starts, so that
            // screen can read it. frontCamera is toggled by the on-screen camera button and the
            // camera item in the settings dialog.
            editor.putBoolean("frontCamera", frontCamera);
            editor.commit();
            // The flag is set before finish(), so the onDestroy that follows sees it and does not
            // stop the preview the anchor screen is taking over.
            mGoingLive = true;
            startActivity(intent);
            finish();

        }
    }


    /**
     * 请求商品列表
     */
    private void reqGoods() {


        // Checks connectivity first and only toasts when offline. Otherwise it posts myLiveGoods
        // on a new thread and passes the reply to setData on the UI thread. onResume calls this,
        // so the count is refreshed each time the screen returns, for example from the goods
        // editor.
        if (NetJudgeUtils.getNetConnection(this)) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("code", APPUtils.getUserCode(PreviewActivity.this));
                    params = com.tencent.qcloud.xiaozhibo.selfview.base.BaseMap.getMapAll(params, PreviewActivity.this);
                    try {
                        String sig = com.talvirio.pdk.utils.HttpConBase.createSign(params);
                        params.put("sign", sig);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    HttpSenderPlus.getInstance().doPost(PreviewActivity.this, APPUtils.getBaseurl(PreviewActivity.this),
                            "/live/myLiveGoods", params, new HttpSenderPlus.HttpCallBack() {
                                @Override
                                public void onSuccessful(final String data) {
                                    Log.e("live/myLiveGoods", data);

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            setData(data);

                                        }
                                    });
                                }

                                @Override
                                public void onFail(final String msg) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast(msg, PreviewActivity.this);
                                        }
                                    });
                                }
                            });

                }
            }).start();
        } else {
            ToastUtils.showToast("网络异常", PreviewActivity.this);
        }
    }

    /**
     * Shows the goods count. A goods value of exactly "[]" shows 0 and leaves mList untouched;
     * otherwise the list is replaced by the parsed entries and its size is shown, so three goods
     * show "3". A JSONException leaves the count as it was.
     */
    private void setData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String goods_list = jsonObject.optString("goods");
            if (goods_list.equals("[]")) {
                mTv_goods_num.setText("0");
            } else {

                mList.clear();

                mList = ParseJsonCommon.parseJsonData(goods_list, GoodsHouseInfo.class);
                if (mList.size() <= 0) {
                    mTv_goods_num.setText("0");
                } else {
                    mTv_goods_num.setText(mList.size() + "");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存公告
     */
    private void saveNotice(TextView tv, EditText et, final String content) {
        // Posts the notice text on a new thread. On success it toasts and calls getNotice, which
        // reloads mNotice and rewrites the notice field from the server.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("code", APPUtils.getUserCode(PreviewActivity.this));
                params.put("notice", content);
                params = BaseMap.getMapAll(params, PreviewActivity.this);
                try {
                    String sig = HttpConBase.createSign(params);
                    params.put("sign", sig);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(PreviewActivity.this, APPUtils.getBaseurl(PreviewActivity.this),
                        "/live/setUserLiveNotice", params, new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String data) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showToast("保存成功", PreviewActivity.this);
                                        getNotice();
                                    }
                                });
                            }

                            @Override
                            public void onFail(final String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showToast(msg, PreviewActivity.this);
                                    }
                                });
                            }
                        });
            }
        }).start();

    }

    @Override
    public void onStartLive() {  //开始直播
        // Debounce: taps at 1000 ms and then 1300 ms are 300 ms apart, which is not more than 500,
        // so the second is ignored. An accepted tap shows a non-cancelable loading dialog that
        // getStartLiveCheck dismisses on success or failure.
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) > 500) {
            loadingDialog = new LoadingDialog(this, R.style.custom_dialog2);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            getStartLiveCheck();
            lastClickTime = curClickTime;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the screen returns with camera and audio both granted, the permission dialog is
        // dismissed; its dismiss listener then finds the permissions granted and loads the guide.
        if (checkPermission(PreviewActivity.this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}
        )) {
            if (mQuanXianDialog != null)
                mQuanXianDialog.dismiss();
        }

        reqGoods();
    }

    /**
     * Sends only the BaseMap fields and a sign, with no user code. A reply with a non-empty guide
     * list opens the guide dialog and stores isLiveYinDao as "1", which onStartYinDao reads to
     * skip later requests.
     */
    private void getZhiBoYinDao() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params = com.tencent.qcloud.xiaozhibo.selfview.base.BaseMap.getMapAll(params, PreviewActivity.this);
                try {
                    String sig = com.talvirio.pdk.utils.HttpConBase.createSign(params);
                    params.put("sign", sig);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(PreviewActivity.this, PreviewActivity.this.getResources().getString(R.string.url_live), "/live/liveGuide", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {

                        mLiveYinDaoModel = JSON.parseObject(data, LiveYinDaoModel.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mLiveYinDaoModel != null && mLiveYinDaoModel.getGuideList().size() > 0) {
                                    mYinDaoDialog = new YinDaoDialog(PreviewActivity.this, R.style.custom_dialog2, mLiveYinDaoModel);
                                    mYinDaoDialog.show();
                                    com.talvirio.pdk.utils.SharedPfUtils.saveData(PreviewActivity.this, "isLiveYinDao", "1");
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.getInstance()._short(PreviewActivity.this, msg);
                            }
                        });
                    }
                });
            }
        });
    }

    public void daoJiShi() {

    }

    @Override
    public void onStartYinDao() {
        // Called by the permission dialog. The guide is requested only with both permissions
        // granted and with isLiveYinDao still unset; String.valueOf turns the stored value into
        // text, and after the first guide it reads "1".
        if (checkPermission(PreviewActivity.this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}
        )) {
            //本地未记录已引导时才显示引导
            String isShowGuide = String.valueOf(com.talvirio.pdk.utils.SharedPfUtils.getData(this, "isLiveYinDao", ""));
            if (TextUtils.isEmpty(isShowGuide)) {
                getZhiBoYinDao();
            }
        }
    }


    //3S倒计时
    private void countDown() {
        // Runs 3000 ms with 100 ms ticks and shows whole seconds plus one. Example: 2950 ms left
        // shows 2950 / 1000 + 1 = 3, 1999 shows 2 and 50 shows 1, so the display counts 3, 2, 1.
        mTimer = new CountDownTimer(3000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_dao_ji_shi.setText(millisUntilFinished / 1000 + 1 + "");
            }

            @Override
            public void onFinish() {
                // On finish, publishing starts with the session id and password from the check
                // reply.
                startPublish(zhiBoJiaoYanModel.getChangci_id(), zhiBoJiaoYanModel.getLive_password());
            }
        }.start();
    }

    /**
     * Runs on the calling thread without a worker and posts to /sig on the url base. It stores the
     * returned sig under im_sig with commit, so the value is saved before startPublish reads it on
     * the UI thread. A failure is ignored.
     */
    private void getSig() {

        String code = getSharedPreferences("pinpinke", Context.MODE_PRIVATE).getString("code", "");
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params = com.tencent.qcloud.xiaozhibo.selfview.base.BaseMap.getMapAll(params, PreviewActivity.this);
        try {
            String sig = com.talvirio.pdk.utils.HttpConBase.createSign(params);
            params.put("sign", sig);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(PreviewActivity.this, getResources().getString(R.string.url), "/sig", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {


                try {
                    JSONObject jsonObject = new JSONObject(data);
                    final String sig = jsonObject.optString("sig");
                    SharedPreferences.Editor editor = getSharedPreferences("pinpinke", MODE_PRIVATE).edit();
                    editor.putString("im_sig", sig);
                    editor.commit();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            startPublish(zhiBoJiaoYanModel.getChangci_id(), zhiBoJiaoYanModel.getLive_password());
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Walks the string char by char and returns true at the first char outside the ranges of
     * isEmojiCharacter. Example: "ab" gives false, while U+1F600 is stored as the pair 0xD83D
     * 0xDE00, and 0xD83D lies outside every range, so the result is true. An empty string gives
     * false.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) {
                //如果不能匹配,则该字符是Emoji表情
                return true;
            }

        }
        return false;
    }

    private static boolean isEmojiCharacter(char codePoint) {
        // Returns true for chars the title and notice may contain: NUL, tab, line feed, carriage
        // return, 0x20 to 0xD7FF and 0xE000 to 0xFFFD. Surrogate halves 0xD800 to 0xDFFF and other
        // control chars fall outside, which is how characters above U+FFFF are caught.
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

}
