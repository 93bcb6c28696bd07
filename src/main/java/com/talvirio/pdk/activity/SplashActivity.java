/*
 * Runs the app's launch screen. On the first resume it either calls init straight away, when a
 * stored code and level exist, or first fetches the privacy protocol version and may show an
 * agreement dialog. init sets up the layout and starts a background FlashScreenThread with
 * msgHandler; MyHandler then handles its reply messages on the main thread, filling the launch-ad
 * fields or opening the update dialog, and most paths end in initStart, whose countdown calls
 * goNext to pick FlashActivity, MainActivity or LoginChooseActivity. The update path runs
 * showVersionDialog, downLoadApk, saveFile on a worker thread, getFileFromServer with resumable
 * HTTP ranges and installApkNew, with goDown shared between the UI and the download thread.
 */
package com.talvirio.pdk.activity;

import android.Manifest;
import android.accounts.NetworkErrorException;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.commonlib.utils.SharedPreferencesUtils;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.login.LoginActivity;
import com.talvirio.pdk.activity.login.LoginChooseActivity;
import com.talvirio.pdk.base.BaseActivity1;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.QuanXianDialog;
import com.talvirio.pdk.dialog.YinSiZhengCe1Dialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.FlashInfo;
import com.talvirio.pdk.model.UserYinsiModel;
import com.talvirio.pdk.model.VersionInfo;
import com.talvirio.pdk.thread.FlashScreenThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.SharedPfUtils2;
import com.talvirio.pdk.utils.ToastUtils;
import com.evdavel.libs.preferences.PreferencesProviderUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;
import rx.com.httpsender.ZHFTDialog;

/**
 * Several fields here are static, such as splashActivity, code, level and the permission flags, so
 * their values belong to the class rather than to one instance and stay after the activity
 * finishes.
 */
public class SplashActivity extends BaseActivity1 {
    public static final String TAG = "SplashActivity";
    private PackageManager mPkgManager;
    private String pendingValue;
    private MyHandler msgHandler;
    /**
     * Assigned in init and used as the Context for network checks and intents in goNext and
     * MyHandler; it is null until init has run.
     */
    public static SplashActivity splashActivity;
    /**
     * Set true only when onRequestPermissionsResult sees both requested permissions granted, and
     * reset to false on any other result; downLoadApk reads it to choose between requestPermission
     * and saveFile.
     */
    public static boolean sdCardWritePermisson = false;
    public static boolean phoneSatePermission = false;
    public static String client_id;
    public static TextView mTv_wx_id;
    private ComponentName oldCN, newCN;
    private PackageManager packageManager;

    @BindView(R.id.splash_bg)
    ImageView splashBg;

    @BindView(R.id.splash_bg_iv)
    ImageView mSplashBgIv;

    SplashActivity mSplashActivity;
    private TextView tv_getyanzhen, tv_go;
    ProgressBar pd_instal;

    TextView tv_pd_instal;
    /**
     * timeWait is the seconds left for TimeCount, and timeUp turns to 1 after its final step has
     * run so that step runs only once.
     */
    int timeWait = 3;
    int timeUp = 0;
    private Handler mHandler = new Handler();

    private String duoke_id, mark, sig, yaoqing = "";


    /**
     * code and level are loaded from SharedPfUtils in goNext and TimeCount; code is also sent in
     * the protocol request in onResume and compared with "-99" in MyHandler.
     */
    public static String level = "";
    public static String code = "";
    public static String first = "1";


    /**
     * Counter that startCount's timer task reads and decrements once per tick.
     */
    int count = 0;

    private Handler handler = new Handler();


    private TimerTask timerTask;
    private Timer timer;

    /**
     * True until the first click on the update button has shown the mobile-network warning;
     * showVersionDialog resets it each time it builds the dialog.
     */
    boolean isfist = true;
    private String mPicture;
    /**
     * Shared with the download thread: set true by the download dialog's cancel button, it breaks
     * the read loop in getFileFromServer and stops saveFile from installing automatically; init
     * resets it to false.
     */
    private Boolean goDown = false;
    private String mData = "";
    /**
     * The default "1" is replaced by the intent extra in init, and becomes null when that extra is
     * absent.
     */
    private String mGetui_flag = "1";
    private String mGt_m = "";
    private String mFlashInfoURL = "";
    private VersionInfo info;
    /**
     * These three flags stay empty until message 0 in MyHandler fills them from the parsed
     * FlashInfo; goNext compares them to choose the ad screen.
     */
    private String mFlashInfoFlag = "";
    private String mCCJFlashInfoFlag = "";
    private String mYLHFlashInfoFlag = "";
    private FlashInfo mFlashInfo;
    private TextView splash_tv_time;
    /**
     * Set at the start of init so that later onResume calls return at once instead of running the
     * startup flow again.
     */
    private boolean mInitDone = false;


    /**
     * Swaps which of the two launcher components is enabled; DONT_KILL_APP lets the change apply
     * without stopping the running process.
     */
    private void changeIcon() {
        // 获取默认组件状态
        int state = packageManager.getComponentEnabledSetting(oldCN);
        // Only an explicit ENABLED state keeps oldCN active; a component that has never been
        // changed reports COMPONENT_ENABLED_STATE_DEFAULT and falls into the else branch, which
        // disables oldCN and enables newCN.
        if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            packageManager.setComponentEnabledSetting(oldCN,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(newCN,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } else {
            packageManager.setComponentEnabledSetting(oldCN,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(newCN,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }


    /**
     * onCreate sets no layout; the screen is built later by init, reached from onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish called from onCreate makes the system go straight to onDestroy without onStart or
        // onResume, so init never runs for this instance.
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            //从后台被带到前台时直接结束
            finish();

        }
    }

    /**
     * Builds the screen and starts the launch-data request; reached from onResume directly or
     * after the privacy check.
     */
    private void init() {
        mInitDone = true;
        // setContentView has to come before ButterKnife.bind and findViewById, or the bound views
        // would not be found.
        setContentView(R.layout.splash);
        splashActivity = this;
        mSplashActivity = this;
        getRequest();
        ButterKnife.bind(this);

        //获取个推跳转数据
        Intent intent = getIntent();
        // Each extra is null when the starting intent did not carry it; these values are later
        // passed on and saved in goNext.
        mData = intent.getStringExtra("data");
        mGetui_flag = intent.getStringExtra("getui_flag");
        mGt_m = intent.getStringExtra("gt_m");
        // Saving only when the extra is present keeps any earlier stored value from being
        // overwritten with null.
        if (mGt_m != null) {
            SharedPfUtils.saveData(this, "gt_m", mGt_m);
        }
        PreferencesProviderUtils.putBoolean(getApplicationContext(), "def", "isFinishShare", false);
        BaseApplication.getBaseApplication().addActivity(this);
        new File(getApplicationInfo().nativeLibraryDir + File.separator + "libgetuiext2.so");
        mPkgManager = getPackageManager();
        // msgHandler must exist before FlashScreenThread or startCount is started, because both
        // send their messages through it.
        msgHandler = new MyHandler(this);
        splash_tv_time = (TextView) findViewById(R.id.splash_tv_time);
        SharedPfUtils.saveData(this, "first", "1");
        goDown = false;
        // With a connection the countdown waits for a reply message to MyHandler; without one it
        // starts at once, so the splash still moves on when offline.
        if (NetJudgeUtils.getNetConnection(splashActivity)) {
            //获取启动页信息,启动倒计时
            ThreadPollFactory.getNormalPool().execute(new FlashScreenThread(msgHandler, splashActivity));
        } else {
            //无网络
            initStart();
        }
        //用来获取二维码分享下载渠道
        String share_download = (String) SharedPfUtils2.getData(this, "share_download", "");
        // Seeds the value "1" only when nothing is stored yet, so an existing value is kept.
        if (share_download == null || share_download.equals("")) {
            SharedPfUtils2.saveStringData(this, "share_download", "1");
        }
    }


    public void getSig() {

    }

    public void login() {
    }

    // 每隔1秒发送一次消息
    public void startCount() {
        // With count at 3 the ticks send 9, 9, 9 and then 10; count keeps falling below zero, so
        // each later tick sends 10. The task runs on the Timer's own thread, and the handler
        // delivers the messages on the main thread.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (count > 0) {
                    msgHandler.sendEmptyMessage(9);
                } else {
                    msgHandler.sendEmptyMessage(10);
                }
                count--;
            }
        };
        // 从0开始，每隔1秒执行一次
        timer.schedule(timerTask, 0, 1000);
    }

    private TextView download_ok;

    private void showVersionDialog() {

        // Shows the plain background behind the dialog and hides the image view that the cancel
        // button later reuses.
        splashBg.setVisibility(View.VISIBLE);

        mSplashBgIv.setVisibility(View.GONE);
        // A new Dialog is created on each call, so the isShowing check below is always passed for
        // it.
        tdDialog = new Dialog(this, R.style.FullHeightDialog);
        tdDialog.setCancelable(false);
        tdDialog.setCanceledOnTouchOutside(false);
        tdDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (!tdDialog.isShowing()) {
            //填充对话框的布局
            View view = LayoutInflater.from(this).inflate(R.layout.version_dialog_putong, null);
            isfist = true;
            //将布局设置给Dialog
            tdDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this, 300), -2));
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            final TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            final LinearLayout ll_putong = (LinearLayout) view.findViewById(R.id.ll_putong);
            final LinearLayout ll_must = (LinearLayout) view.findViewById(R.id.ll_must);
            final ImageView ivVersion = (ImageView) view.findViewById(R.id.iv_version);
            TextView dialog_no = (TextView) view.findViewById(R.id.dialog_no);

            final TextView dialog_ok = (TextView) view.findViewById(R.id.dialog_ok);

            // Only "0" gives the optional update with its cancel button; any other value shows the
            // forced layout, whose only button starts the download.
            if (info.getForce().equals("0")) {
                //0普通升级提示
                tv_title.setText("升级提示");
                ll_putong.setVisibility(View.VISIBLE);
                ll_must.setVisibility(View.GONE);
                dialog_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //并且是第一次点击且不是wifi提示移动网络
                        if (isfist && !NetWork.hasNetConnection(SplashActivity.this)) {
                            isfist = false;
                            dialog_ok.setText("继续");
                            ivVersion.setImageResource(R.mipmap.mobile_net);
                            tv_content.setText("您当前处于移动网络下，此次安装将会耗费" + info.getApk_size() + "M，是否继续安装?");
                        } else {
                            // A second connection check before downloading; with no connection the
                            // dialog stays open and only a toast is shown.
                            if (NetJudgeUtils.getNetConnection(SplashActivity.this)) {
                                tdDialog.dismiss();

                                downLoadApk();

                            } else {
                                ToastUtils.show("没有网络!");
                            }
                        }
                    }
                });
                dialog_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Turns the splash image view into a full-screen background before
                        // dismissing, so the screen is not blank while the countdown runs.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        mSplashBgIv.setLayoutParams(params); //使layout更新
                        mSplashBgIv.setVisibility(View.VISIBLE);
                        mSplashBgIv.setImageResource(R.mipmap.bg_login);
                        tdDialog.dismiss();
                        // Declining the update continues the normal startup through the countdown
                        // and goNext.
                        initStart();
                    }
                });
            } else {
                //升级提示1(强制升级提示）
                ll_putong.setVisibility(View.GONE);
                ll_must.setVisibility(View.VISIBLE);
                tv_title.setText("升级提示");
                // The forced layout has no way to skip; the dialog cannot be cancelled, and it
                // closes only when a connection allows the download.
                ll_must.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetJudgeUtils.getNetConnection(SplashActivity.this)) {
                            tdDialog.dismiss();
                            downLoadApk();
                        } else {
                            ToastUtils.show("没有网络!");
                        }
                    }
                });
            }
            // Set after the branch for both layouts; in the optional case the warning text
            // replaces it later when the first click sees no connection.
            tv_content.setText(info.getVersion_describe());
            tdDialog.show();

        }

    }

    private File apkFile;

    private void downLoadApk() {
        // Builds the non-cancellable progress dialog and starts the permission step that leads to
        // saveFile.
        inDialog = new Dialog(this, R.style.FullHeightDialog);
        inDialog.setCancelable(false);
        inDialog.setCanceledOnTouchOutside(false);
        inDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (!inDialog.isShowing()) {
            //填充对话框的布局
            View view = LayoutInflater.from(this).inflate(R.layout.instal_dialog, null);
            //将布局设置给Dialog
            inDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this, 300), -2));
            pd_instal = (ProgressBar) inDialog.findViewById(R.id.pb_load);
            tv_pd_instal = (TextView) inDialog.findViewById(R.id.tv_pd);
            TextView dialog_no = (TextView) inDialog.findViewById(R.id.dialog_no);
            download_ok = (TextView) inDialog.findViewById(R.id.dialog_ok);
            // Stays hidden until saveFile's worker thread reports the download finished.
            download_ok.setVisibility(View.GONE);
            // Here only the value "1" hides the cancel button.
            if (info.getForce().equals("1")) {
                //强制升级
                dialog_no.setVisibility(View.GONE);
            } else {
                dialog_no.setVisibility(View.VISIBLE);
            }
            dialog_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // goDown stops the running download loop and the automatic install, then the
                    // startup continues with the countdown.
                    goDown = true;
                    inDialog.dismiss();
                    initStart();
                }
            });
            download_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // apkFile is assigned by saveFile's thread before it makes this button
                    // visible; a missing file starts a new download.
                    if (apkFile.exists()) {
                        installApkNew(SplashActivity.this, apkFile);
                    } else {
                        saveFile();
                    }
                }
            });
            // The tip dialog appears only while "tanXie" is unset; both of its buttons set it, so
            // it is shown once.
            if (!(boolean) SharedPfUtils.getQuanxianData(SplashActivity.this, "tanXie", false)) {
                final QuanXianDialog tipDialog = new QuanXianDialog(SplashActivity.this, R.style.custom_dialog2, "");
                tipDialog.setContent("设备信息、写入外置储存器");
                tipDialog.setTipText("用于下载最新版本app");
                tipDialog.show();
                tipDialog.setOnButtonClick(new QuanXianDialog.OnButtonClick() {
                    @Override
                    public void OnOKClick() {
                        SharedPfUtils.saveQuanxianData(SplashActivity.this, "tanXie", true);
                        // When permissions are requested, the download starts later from
                        // onRequestPermissionsResult once both are granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !sdCardWritePermisson || !phoneSatePermission) {
                            requestPermission();
                        } else {
                            saveFile();
                        }
                    }

                    @Override
                    public void OnCanncelClick() {
                        SharedPfUtils.saveQuanxianData(SplashActivity.this, "tanXie", true);
                        // "tanXieJu" records the refusal, and the check below reads it through
                        // OtherUtils.whenRefused.
                        SharedPfUtils.saveQuanxianData(SplashActivity.this, "tanXieJu", true);
                    }
                });
            }
            // The tip dialog above is asynchronous, so on the run where it is first shown "tanXie"
            // is still false here and the download waits for its OK button; on later runs the code
            // goes straight to the permission check, unless whenRefused returns true for
            // "tanXieJu".
            if ((boolean) SharedPfUtils.getQuanxianData(SplashActivity.this, "tanXie", false)
                    && !OtherUtils.whenRefused(SplashActivity.this, "tanXieJu", "您已拒绝授权，如需更新至最新版，请卸载重装app再试")) {
                getPackageManager();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !sdCardWritePermisson || !phoneSatePermission) {
                    requestPermission();
                } else {
                    saveFile();
                }
            }

            inDialog.show();
        }
    }

    /**
     * Called by init right after setContentView; it delegates to BaseApplication.chooseFragment.
     */
    public void getRequest() {
        BaseApplication.chooseFragment();
    }


    /**
     * 读取apk并安装
     */
    private void saveFile() {
        // Downloads on a new thread so the blocking network calls in getFileFromServer stay off
        // the main thread, then installs.
        LwzLogUtil.d(TAG, "saveFile()");
        new Thread() {
            @Override
            public void run() {
                try {
                    // getFileFromServer also reads the progress views and goDown, so the download
                    // dialog must already be built.
                    apkFile = getFileFromServer(info.getNew_version_download_url());
                    //下载完成
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // View changes have to run on the main thread, so this is posted
                            // through runOnUiThread.
                            download_ok.setVisibility(View.VISIBLE);
                        }
                    });
                    //如果不是手动取消
                    if (!goDown) {
                        // goDown is read after the download has returned, so a cancel during the
                        // download also skips this install.
                        sleep(1000);
                        installApkNew(SplashActivity.this, apkFile);
                    }
                } catch (Exception e) {
                    // The toast is shown only when the failure came with no connection; other
                    // errors retry silently.
                    if (!NetJudgeUtils.getNetConnection(splashActivity)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SplashActivity.this, "网络无连接，请检查网络设置", Toast.LENGTH_LONG)
                                        .show();
                            }
                        });
                    }
                    try {
                        // After a 5 second pause a fresh call starts a new thread and this one
                        // ends; the retries have no count limit, and each one resumes from the
                        // partial file through the Range header in getFileFromServer.
                        sleep(5000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    LwzLogUtil.d(TAG, "saveFile()," + "下载出错了，重试");
                    saveFile();
                    e.printStackTrace();
                }
            }
        }.start();

    }

    //安装app
    private void installApkNew(Context context, File installFile) {
        // Hands the APK to the system package installer with the MIME type for Android packages.
        Intent intent = new Intent(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 判读版本是否在7.0以上
            // From Android 7.0 on, file URIs cannot be passed to other apps, so a FileProvider
            // content URI is used; the authority string has to match the provider declared in the
            // manifest.
            Uri contentUri = FileProvider.getUriForFile(context, "com.talvirio.pdk.fileprovider", installFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(installFile),
                    "application/vnd.android.package-archive");
        }
        // The result comes back to onActivityResult with request code 18, which does nothing with
        // it.
        startActivityForResult(intent, 18);

    }


    //倒计时
    private CountDownTimer mCountDownTimer = new CountDownTimer(1000, 1000) {
        // Runs a single one-second countdown; millisUntilFinished is divided with integer
        // division, so 999 shows as 0 and 1000 as 1.
        @Override
        public void onTick(long millisUntilFinished) {
            splash_tv_time.setText(millisUntilFinished / 1000 + "");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, goNext decides where the app goes next.
            goNext();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Every path that should leave the splash, with or without launch data, calls this; goNext
     * runs after one second.
     */
    private void initStart() {
        //延迟执行去下一页
        mCountDownTimer.start();
    }

    /**
     * 执行去下一页操作
     */
    private void goNext() {

        // The toast only informs; navigation goes on even without a connection.
        if (!NetJudgeUtils.getNetConnection(this)) {
            Toast.makeText(this, "网络无连接，请检查网络设置", Toast.LENGTH_SHORT)
                    .show();
        }
            // While the update dialog is showing, goNext does nothing, so the splash stays until
            // that dialog leads to initStart or a download.
            if (tdDialog != null && tdDialog.isShowing()) {

            } else {
                // A stored code and level mean a logged-in user; without both the app goes to
                // LoginChooseActivity.
                if (!TextUtils.isEmpty(SharedPfUtils.getData(this, "code", "")) && !TextUtils.isEmpty(SharedPfUtils.getData(this, "level", ""))) {
                    code = SharedPfUtils.getData(this, "code", "");
                    level = SharedPfUtils.getData(this, "level", "");
                    Boolean can = true;
                    Intent intent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Before Android 6.0 the permission is granted at install, so can stays
                        // true.
                        can = checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
                    }
                    // The ad screen is chosen when any flag has its enabling value and phone state
                    // can be read. Example: mFlashInfoFlag "1", mCCJFlashInfoFlag "1" and
                    // permission granted picks FlashActivity; all flags still empty picks
                    // MainActivity.
                    if (("0".equals(mFlashInfoFlag) || "1".equals(mCCJFlashInfoFlag) || "1".equals(mYLHFlashInfoFlag)) && can) {
                        //开屏广告
                        intent = new Intent(splashActivity, FlashActivity.class);
                        intent.putExtra("url", mFlashInfoURL);
                        intent.putExtra("picture", mPicture);
                        intent.putExtra("csj_flash_status", mCCJFlashInfoFlag);
                        // The flags are only filled from mFlashInfo, so it has been assigned
                        // whenever one of them matches above.
                        intent.putExtra("ylh_flash_status", mFlashInfo.getYlh_flash_status());
                        intent.putExtra("csj_flash_limit", mFlashInfo.getCsj_flash_limit());
                    } else {
                        intent = new Intent(this, MainActivity.class);
                    }
                    intent.putExtra("getui_flag", mGetui_flag);
                    intent.putExtra("data", mData);
                    // The push values are both passed in the intent and stored, so the next screen
                    // can read them either way.
                    SharedPfUtils.saveStringData(this, "getui_flag", mGetui_flag);
                    SharedPfUtils.saveStringData(this, "data", mData);
                    startActivity(intent);
                    finish();
                    // Zero animations make the switch to the next screen instant.
                    overridePendingTransition(0, 0);
                } else {
                    Intent intent;
                    intent = new Intent(splashActivity, LoginChooseActivity.class);
                    startActivity(intent);
                    finish();
                }
            }


    }

    /**
     * Handles the reply messages for launch data and version checks on the main thread; the weak
     * reference lets a finished activity be collected while messages are still pending.
     */
    private class MyHandler extends Handler {
        private WeakReference<SplashActivity> mWeakReference = null;

        MyHandler(SplashActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages for an activity that is gone, destroyed or finishing are dropped, so no
            // dialog or navigation runs for a dead screen.
            SplashActivity mainActivity = mWeakReference.get();
            if (mainActivity != null) {
                boolean isAlive = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // isDestroyed exists only from API 17, so older versions can check only
                    // isFinishing.
                    isAlive = !(mainActivity == null || mainActivity.isDestroyed() || mainActivity.isFinishing());
                } else {
                    isAlive = !(mainActivity == null || mainActivity.isFinishing());
                }
                if (isAlive) {
                    // Message 0 carries a JSON string; when its "code" is "0" the "data" part
                    // becomes FlashInfo and fills the ad fields that goNext reads.
                    if (msg.what == 0) {

                        try {
                            JSONObject json = new JSONObject((String) msg.obj);
                            String jcode = json.getString("code");
                            if ("0".equals(jcode)) {
                                String date = json.getString("data");
                                mFlashInfo = ParseJsonCommon.parseJsonDataToObjectInner(date, FlashInfo.class);

                                mYLHFlashInfoFlag = mFlashInfo.getYlh_flash_status();
                                mCCJFlashInfoFlag = mFlashInfo.getCsj_flash_status();

                                mFlashInfoFlag = mFlashInfo.getFlag();
                                mFlashInfoURL = mFlashInfo.getUrl();
                                mPicture = mFlashInfo.getPicture();
                                // Every outcome of message 0, including a JSON error, starts the
                                // countdown, so the splash always moves on.
                                initStart();
                            } else {
                                initStart();
                            }
                        } catch (JSONException e) {
                            initStart();
                            e.printStackTrace();
                        }

                    }
                    if (msg.what == 1) {
                        initStart();
                    }

                    // Message 100 carries the version reply; "code" "0" means an update exists and
                    // opens the update dialog, which then holds goNext back.
                    if (msg.what == 100) {
                        try {
                            JSONObject json = new JSONObject((String) msg.obj);
                            if (json.getString("code").equals("0")) {

                                String date = json.getString("data");
                                info = ParseJsonCommon.parseJsonDataToObjectInner(date, VersionInfo.class);
                                showVersionDialog();
                            } else {
                                // When the static code is "-99", nothing in this branch starts the
                                // countdown; the dialog appears only when OtherUtils.getMyCode is
                                // not empty.
                                if ("-99".equals(SplashActivity.code)) {

                                    if (!TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))) {
                                        final String errorMsg = json.getString("errorMsg");
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The static dialogCount lets only one ZHFTDialog
                                                // open while it is above zero.
                                                if (ZHFTDialog.dialogCount == 0) {
                                                    final ZHFTDialog dialog = new ZHFTDialog(SplashActivity.this, R.style.custom_dialog2);
                                                    dialog.show();
                                                    dialog.setDesc(errorMsg);
                                                    ZHFTDialog.dialogCount++;
                                                }
                                            }
                                        });
                                    }

                                } else {
                                    // Any other failure code asks FlashScreenThread again when
                                    // online, or starts the countdown when offline.
                                    if (NetJudgeUtils.getNetConnection(splashActivity)) {
                                        ThreadPollFactory.getNormalPool().execute(new FlashScreenThread(msgHandler, splashActivity));
                                    } else {
                                        initStart();
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            initStart();
                        }
                    }

                    // Messages 1 and 101 only start the countdown.
                    if (msg.what == 101) {
                        initStart();
                    }


                }
            }
        }
    }

    /**
     * Counts timeWait down on its own thread and then routes the user once on the main thread.
     */
    class TimeCount implements Runnable {

        @Override
        public void run() {
            // With timeWait at 3 the label gets 2, 1 and 0 with two one-second sleeps between
            // them, so the loop lasts about two seconds; no sleep follows the last step.
            while (timeWait > 0) {
                timeWait--;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        splash_tv_time.setText(timeWait + "");
                    }
                });
                if (timeWait > 0) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // timeUp turns to 1 after the first run, so this routing happens only once.
                    if (timeUp == 0) {
                        getSharedPreferences("newFirst", MODE_PRIVATE);
                        if (TextUtils.isEmpty(SharedPfUtils.getData(SplashActivity.this, "code", "")) || TextUtils.isEmpty(SharedPfUtils.getData(SplashActivity.this, "level", ""))) {
                            startActivity(new Intent(splashActivity, LoginChooseActivity.class));
                            finish();
                        } else {
                            // With mFlashInfoFlag "0" this path starts nothing, and the activity
                            // stays open.
                            if ("0".equals(mFlashInfoFlag)) {
                            } else {
                                code = SharedPfUtils.getData(SplashActivity.this, "code", "");
                                level = SharedPfUtils.getData(SplashActivity.this, "level", "");

                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                intent.putExtra("getui_flag", mGetui_flag);
                                intent.putExtra("data", mData);
                                SharedPfUtils.saveStringData(SplashActivity.this, "getui_flag", mGetui_flag);
                                SharedPfUtils.saveStringData(SplashActivity.this, "data", mData);
                                startActivity(intent);
                                finish();
                                // Unlike goNext, this path uses a slide animation.
                                overridePendingTransition(R.anim.to_right, R.anim.to_left);
                            }
                        }
                    }
                    timeUp = 1;
                }
            });
        }

    }

    private Dialog dialog;

    private Dialog inDialog;
    private Dialog phoneDialog;
    /**
     * goNext checks tdDialog to hold navigation while the update dialog is open.
     */
    private Dialog tdDialog;

    /**
     * 从服务器中下载APK
     */
    public File getFileFromServer(String path) throws Exception {

        // Runs on saveFile's worker thread; it returns the downloaded file, returns null when
        // external storage is not mounted, and throws when the connection drops.
        LwzLogUtil.d(TAG, "getFileFromServer()," + "path: " + path);

        //先判断网络问题
        if (!NetJudgeUtils.getNetConnection(this)) {
            LwzLogUtil.d(TAG, "getFileFromServer()," + "网络中断，抛出异常");
            //网络中断，抛出异常
            throw new NetworkErrorException();
        }

        // The timestamp name is only a fallback; split on "/" always gives at least one element,
        // so a path ending in /dir/app.apk gives app.apk.
        String name = System.currentTimeMillis() + ".apk";
        String[] split = path.split("/");
        if (split != null && split.length > 0) {
            name = split[split.length - 1];
        }

        // 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // The first connection only reads the full file size; the second carries the Range
            // header, whose reply length would only count the bytes still missing.
            URL url = new URL(path);
            HttpURLConnection conn1 = (HttpURLConnection) url.openConnection();
            int totalNumber = conn1.getContentLength();
            conn1.disconnect();
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Connect and read timeouts of 5 seconds each make a stalled download throw, and
            // saveFile retries it.
            conn.setConnectTimeout(1000 * 5);
            conn.setReadTimeout(1000 * 5);

            //下载目录
            File myTempFile = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (!myTempFile.exists()) {
                myTempFile.mkdirs();
            }
            //清除其他缓存
            File[] fs = myTempFile.listFiles();
            // Every file but the one with the same name is deleted, so an earlier partial download
            // of this file is kept for resuming.
            for (File f : fs) {
                if (f.isFile()) {
                    String name1 = f.getName();
                    if (TextUtils.equals(name1, name)) {

                    } else {
                        f.delete();
                    }
                }
            }

            File file = new File(myTempFile, name);
            if (file.exists()) {
                long length = file.length();
                // A file already at or above the full size is deleted and downloaded again.
                // Example: 10000 of 10000 bytes starts over at 0; when the size is unknown,
                // totalNumber is -1 and any existing file is deleted.
                if (length >= totalNumber) {
                    file.delete();
                }
            }

            //文件开始下载的位置
            long start = 0;
            // Example: 4096 bytes already on disk give start 4096, and the header below becomes
            // "bytes=4096-".
            if (file.exists()) {
                start = file.length();
            }
            LwzLogUtil.d(TAG, "开始位置：" + start);

            //断点续传的开始位置
            String head = "bytes=" + start + "-";
            LwzLogUtil.d(TAG, "Range: " + head);

            // Asks the server to send only from start onwards, so the new bytes join the partial
            // file.
            conn.setRequestProperty("Range", head);

            //文件大小
            int fileSize = conn.getContentLength();
            LwzLogUtil.d(TAG, "文件大小：" + fileSize);
            // Progress is shown as a percentage of 0 to 100, not in bytes.
            pd_instal.setMax(100);
            // 断点续传
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            InputStream is = null;
            BufferedInputStream bis = null;
            try {
            // Writing starts after the bytes already on disk.
            raf.seek(start);
            is = conn.getInputStream();
            bis = new BufferedInputStream(is);
            // The stream is read in 4 KB chunks.
            byte buffer[] = new byte[1024 * 4];
            int len = -1;
            //记时
            long lastTime = System.currentTimeMillis();
            long nowTime;
            while ((len = bis.read(buffer)) != -1) {
                // A cancel from the download dialog ends the loop with a partial file, which is
                // still returned.
                if (goDown) {
                    break;
                }
                raf.write(buffer, 0, len);
                start += len;
                // Progress counts against the full size from the first request. Example: start
                // 5000 of 10000 gives 50; an unknown size gives 0.
                int progress = totalNumber > 0 ? (int) (100.0 * start / totalNumber) : 0;
                final int finalProgress = progress;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pd_instal.setProgress(finalProgress);
                        tv_pd_instal.setText(finalProgress + "%");
                    }
                });

                // The loop ends once the percentage reaches 100, even if the stream has more
                // bytes.
                if (progress >= 100) {
                    break;
                }

                nowTime = System.currentTimeMillis();
                // lastTime changes only right before a throw, so after the first second the
                // connection is checked after every chunk.
                if ((nowTime - lastTime) > 1000) {
                    //判断网络
                    if (!NetJudgeUtils.getNetConnection(this)) {
                        LwzLogUtil.d(TAG, "getFileFromServer()," + "网络中断，抛出异常");
                        //网络中断，抛出异常
                        lastTime = System.currentTimeMillis();
                        throw new NetworkErrorException();
                    }
                }

            }
            } finally {
                // Runs on success, on cancel and on error, so the file and streams are closed in
                // every case.
                raf.close();
                if (bis != null) {
                    bis.close();
                }
                if (is != null) {
                    is.close();
                }
            }

            return file;
        }
        // Reached only when external storage is not mounted.
        return null;
    }

    //个推初始化
    private void initGT() {
    }

    private void requestPermission() {
        // Request code 100 is matched in onRequestPermissionsResult, which starts the download
        // once both permissions are granted.
        LwzLogUtil.d(TAG, "requestPermission()," + "请求权限");
        //申请SDCard写入权限和设备信息权限
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE}, 100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        LwzLogUtil.d(TAG, "onRequestPermissionsResult()," + "请求权限完成,requestCode: " + requestCode);
        if (requestCode == 100) {
            // The results come back in the order requested, storage write first and phone state
            // second, and both must be granted.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                sdCardWritePermisson = true;

                saveFile();
            } else {
                sdCardWritePermisson = false;

                // Without both grants nothing restarts the download; the download dialog stays
                // open.
                Log.e("GetuiSplashActivity", "We highly recommend that you need to grant the special permissions before initializing the SDK, otherwise some functions will not work");
            }
        } else {
            // Other request codes go to the parent class.
            sdCardWritePermisson = false;
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The startup flow runs on the first resume only; onCreate does not start it.
     */
    @Override
    public void onResume() {
        super.onResume();
        // After init has run once, later resumes, for example coming back from the installer, do
        // nothing here.
        if (mInitDone) {
            return;
        }
        // A logged-in user skips the privacy check.
        if (!TextUtils.isEmpty(SharedPfUtils.getData(this, "code", "")) && !TextUtils.isEmpty(SharedPfUtils.getData(this, "level", ""))) {
            init();
        } else {
            // 未登录时先检查隐私协议版本
            ThreadPollFactory.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    // The params are extended by BaseMap.getMapAll and signed with createSign over
                    // the full map, so the signature is computed last.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("code", code);
                    params = BaseMap.getMapAll(params, SplashActivity.this);
                    try {
                        params.put("sign", HttpConBase.createSign(params));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The request runs on a pool thread, and both callbacks switch to the main
                    // thread before touching views or dialogs.
                    HttpSenderPlus.getInstance().doPost(SplashActivity.this, BaseApplication.getAppurl()
                            , "/getNewProtocolList", params, new HttpSenderPlus.HttpCallBack() {
                                @Override
                                public void onSuccessful(final String data) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // A reply that does not parse into a model starts the
                                            // normal flow without asking anything.
                                            UserYinsiModel mYiSiModel = JSON.parseObject(data, UserYinsiModel.class);
                                            if (mYiSiModel == null) {
                                                init();
                                            } else {
                                                // -1 marks a version that was never stored or could
                                                // not be read. Example: stored -1 and server "3"
                                                // shows the dialog as a first agreement; stored 3
                                                // and server "3" goes on to init; an empty or
                                                // non-numeric server value gives -1, so init runs.
                                                int oldVersion = SharedPreferencesUtils.getDataInteger("agreement_no", -1);
                                                int newVersion = -1;
                                                String agreement_no = mYiSiModel.getAgreement_no();
                                                try {
                                                    if (!TextUtils.isEmpty(agreement_no)) {
                                                        newVersion = Integer.parseInt(agreement_no);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                if (oldVersion >= newVersion) {
                                                    init();
                                                } else {
                                                    String isFirst = "0";
                                                    // isFirst is "1" only when no version was ever
                                                    // agreed to, which the dialog receives as its last
                                                    // argument.
                                                    if (oldVersion == -1) {
                                                        isFirst = "1";
                                                    } else {
                                                        isFirst = "0";
                                                    }
                                                    final YinSiZhengCe1Dialog mYinsidialog1 = new YinSiZhengCe1Dialog(SplashActivity.this, R.style.custom_dialog2, mYiSiModel, isFirst);
                                                    final int finalNewVersion = newVersion;
                                                    // Only agree stores the new version, so a cancelled
                                                    // dialog appears again on the next check.
                                                    mYinsidialog1.setListener(new YinSiZhengCe1Dialog.YinSiZhengCeListener() {
                                                        @Override
                                                        public void cancel() {
                                                            mYinsidialog1.dismiss();
                                                            // Cancelling without a stored login opens
                                                            // LoginActivity and leaves this activity open;
                                                            // because init has not run, coming back here repeats
                                                            // the check in onResume.
                                                            if (!TextUtils.isEmpty(SharedPfUtils.getData(SplashActivity.this, "code", "")) && !TextUtils.isEmpty(SharedPfUtils.getData(SplashActivity.this, "level", ""))) {
                                                                init();
                                                            } else {
                                                                Intent intent = new Intent(SplashActivity.this,
                                                                        LoginActivity.class);
                                                                intent.putExtra("changeTitle", "手机号登录");
                                                                startActivity(intent);
                                                                overridePendingTransition(R.anim.to_right, R.anim.to_left);
                                                            }

                                                        }

                                                        @Override
                                                        public void agree() {
                                                            mYinsidialog1.dismiss();
                                                            // The stored number makes later checks pass until
                                                            // the server reports a higher version.
                                                            SharedPreferencesUtils.saveDataInteger("agreement_no", finalNewVersion);
                                                            init();
                                                        }
                                                    });
                                                    mYinsidialog1.show();

                                                }

                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onFail(String msg) {
                                    // A failed request still starts the normal flow, so the splash
                                    // is not left waiting.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            init();
                                        }
                                    });

                                }
                            });
                }
            });

        }
    }

    /**
     * Reports the page end and the pause to MobclickAgent analytics.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * A first Back press closes the splash with a slide animation and consumes the event; repeated
     * key events and other keys go to the parent class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            finish();
            overridePendingTransition(R.anim.in_from_left,
                    R.anim.out_of_right);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
