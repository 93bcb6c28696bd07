/*
 * Runs the account settings screen: it shows values passed in the launching intent, refreshes them
 * from the server, and handles each settings row, including logout and in-app update. Two
 * background tasks, a profile fetch and a version check, are started in initView and report back
 * through MyHandler. Presenter callbacks (onMineInFoSuccess, onWhetherToUntie, onCancelTaobaoAuth)
 * update shared fields that later clicks read: info, taobaoAuth and versionInfo. The update path
 * runs in order: the handler sets versionInfo and relabels tvVersion, tapping that label opens
 * showVersionDialog, and downLoadApk then downloads on a plain thread and hands the file to
 * installApkNew.
 */
package com.talvirio.pdk.mvp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.talvirio.commonlib.base.activity.BaseActivity;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.login.LoginChooseActivity;
import com.talvirio.pdk.activity.wode.BindPhoneActivity;
import com.talvirio.pdk.activity.wode.ChangePhoneActivity;
import com.talvirio.pdk.activity.wode.TutorActivity;
import com.talvirio.pdk.activity.wode.YongHuXiYiActivity;
import com.talvirio.pdk.activity.wode.ZhuXiaoActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.db.DaoManager;
import com.talvirio.pdk.dialog.TipDialog;
import com.talvirio.pdk.event.WXInfoEvent;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.CardInfo;
import com.talvirio.pdk.model.GerenInfo;
import com.talvirio.pdk.model.VersionInfo;
import com.talvirio.pdk.mvp.contract.SetUpContract;
import com.talvirio.pdk.mvp.presenter.SetUpPresenter;
import com.talvirio.pdk.thread.GerenFirstThread;
import com.talvirio.pdk.thread.VersionThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils.WXUtils;
import com.zhouyou.http.exception.ApiException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.ZHFTDialog;

public class SetUpActivity extends BaseActivity<SetUpPresenter> implements SetUpContract.View {

    /**
     * Assigned in initView before any worker thread is submitted. The same handler is passed to
     * the threads started from onResume and from the download-switch success callback, so all
     * their results arrive in MyHandler.handleMessage.
     */
    private MyHandler msgHandler;

    @BindView(R.id.tv_application_time)
    TextView tvApplicationTime;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_taobao_authorize)
    TextView tvTaobaoAuthorize;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_mytutor)
    RelativeLayout tvMytutor;
    @BindView(R.id.iv_hint_5)
    ImageView ivHint5;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.rl_bind_wechat)
    RelativeLayout rlBindWeChat;
    @BindView(R.id.iv_hint_8)
    ImageView ivHint8;
    @BindView(R.id.wx_name)
    TextView wxName;
    @BindView(R.id.topBar)
    View stateBar;
    /**
     * True while the optional-update confirm button is on its first tap. It is reset each time
     * showVersionDialog builds a dialog, and set false once the data-size warning is shown, so the
     * next tap starts the download.
     */
    boolean isfist = true;
    /**
     * Looked up from the install dialog in downLoadApk and written by getFileFromServer. It stays
     * null until downLoadApk has inflated that dialog, so the download must only start from there.
     */
    ProgressBar pd_instal;
    TextView tv_pd_instal;
    /**
     * Filled from intent extras in initParams; any missing extra stays null. phone also decides
     * whether the rl_phone row opens the bind page or the change-number page.
     */
    private String time, phone, nickName;
    /**
     * The value "0" is shown as 未授权 and any other non-null value as 已授权; null leaves the label as
     * it is. It is first read from the intent, then overwritten by the profile response and by
     * onCancelTaobaoAuth.
     */
    private String taobaoAuth;//淘宝授权
    /**
     * Stays null until the first profile response parses. Until then, the protocol row and the
     * download switch do nothing.
     */
    private GerenInfo info;
    private TipDialog tipDialog;
    /**
     * Set only by MyHandler when the version check returns code "0", in the same step that
     * relabels tvVersion to 更新版本. showVersionDialog is reached only through that label, so it
     * finds this field filled.
     */
    private VersionInfo versionInfo;

    /**
     * Kept as fields so the dialog's click listeners and the download thread can dismiss them.
     * Each call to showVersionDialog or downLoadApk replaces the previous instance.
     */
    private Dialog tdDialog;
    private Dialog inDialog;

    @Override
    protected SetUpPresenter getPresenter() {
        return new SetUpPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_up;
    }

    @Override
    protected void initParams(Bundle parms) {
        super.initParams(parms);
        Intent intent = getIntent();
        time = intent.getStringExtra("time");
        phone = intent.getStringExtra("phone");
        nickName = intent.getStringExtra("nick_name");//微信昵称
        taobaoAuth = intent.getStringExtra("taobaoAuth");

    }

    @Override
    protected void initView() {
        super.initView();
        msgHandler = new MyHandler(SetUpActivity.this);
        ButterKnife.bind(this);
        if (NetJudgeUtils.getNetConnection(SetUpActivity.this)) {
            ThreadPollFactory.getNormalPool().execute(new GerenFirstThread(msgHandler, SetUpActivity.this, SplashActivity.code));
            ThreadPollFactory.getNormalPool().execute(new VersionThread(msgHandler, SetUpActivity.this, AndroidUtils.getAppVersion(this)));
        }

        ImmersionBar.with(this)
                .titleBar(stateBar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        tvApplicationTime.setText(time);
        tvPhone.setText(phone);
        tvVersion.setText(String.format("V%s", AndroidUtils.getAppVersion(SetUpActivity.this)));
        //"1"表示微信绑定过，已经执行过
        if ("1".equals(SharedPfUtils.getData(SetUpActivity.this, "isBindWexin", ""))) {
            ivHint8.setVisibility(View.GONE);
            tvNickName.setText(String.format("%s(已绑定)", nickName));
            rlBindWeChat.setEnabled(false);
        } else {
            ivHint8.setVisibility(View.VISIBLE);
            tvNickName.setText("去绑定");
            rlBindWeChat.setEnabled(true);
        }
        if (taobaoAuth != null) {//授权   1. 已授权;  0. 未授权
            if (taobaoAuth.equals("0")) {
                tvTaobaoAuthorize.setText("未授权");
            } else {
                tvTaobaoAuthorize.setText("已授权");
            }
        }
        //请求个人信息（含淘宝授权状态）
        mPresenter.mineInFo(SplashActivity.code);
        // Runs independently of the profile request; it only fills the wxName label.
        getTeamCardInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @OnClick({R.id.iv_back, R.id.rl_phone,
            R.id.rl_bind_wechat, R.id.rl_taobao_warrant,
            R.id.rl_push_warrant, R.id.iv_hint_5,
            R.id.rl_protocol, R.id.rl_logout,
            R.id.rl_quanxian, R.id.tv_version,
            R.id.tv_mytutor, R.id.tv_quite})
    public void onClick(View view) {
        // Each case handles one bound view id. Several cases use OtherUtils.isFastClick to ignore
        // a repeated tap that follows too closely.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_mytutor:
                Intent intent = new Intent(SetUpActivity.this, TutorActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.rl_phone: //换绑
                // Null, empty, or the placeholder 未绑定 means no phone is linked, so the bind page
                // opens with bind_type "0". Any other value is passed as old_phone to the
                // change-number page.
                if (phone == null || phone.isEmpty() || "未绑定".equals(phone)) {
                    Intent intent1 = new Intent(SetUpActivity.this, BindPhoneActivity.class);
                    intent1.putExtra("nick_name", nickName);//微信昵称
                    intent1.putExtra("bind_type", "0");
                    startActivity(intent1);
                    overridePendingTransition(R.anim.to_right, R.anim.to_left);
                } else {
                    //跳转去换绑手机
                    Intent intent1 = new Intent(SetUpActivity.this, ChangePhoneActivity.class);
                    intent1.putExtra("old_phone", phone);
                    startActivity(intent1);
                    overridePendingTransition(R.anim.to_right, R.anim.to_left);
                }
                break;
            case R.id.rl_bind_wechat:
                // Binding only starts when the client app is reported as installed. The result of
                // the auth request comes back later as a WXInfoEvent, handled in getEvent.
                if (AndroidUtils.isWeixinAvilible(SetUpActivity.this)) {
                    //绑定微信
                    WXUtils.getInstence().init(this, 0);
                    WXUtils.getInstence().sendAuthRequest(SetUpActivity.this);
                } else {
                    ToastUtils.show("请安装微信");
                }
                break;
            case R.id.rl_taobao_warrant:
                //查询解绑权限
                if (!OtherUtils.isFastClick()) {
                    // While taobaoAuth is null, the tap does nothing. "0" shows the authorization
                    // dialog using the stored relation_id and auth_url. Any other value asks the
                    // server whether unbinding is allowed, and the answer goes to
                    // onWhetherToUntie.
                    if (taobaoAuth != null) {
                        //授权   1. 已授权;  0. 未授权
                        if (taobaoAuth.equals("0")) {
                            //跳转去授权
                            String id = SharedPfUtils.getData(SetUpActivity.this, "relation_id", "");
                            // requireNonNull throws NullPointerException if getData returns null
                            // despite the "" default, so the dialog is never shown with a null
                            // URL.
                            String auth_url = Objects.requireNonNull(SharedPfUtils.getData(SetUpActivity.this, "auth_url", "")).toString();
                            if (!ShortUrlHelper.getInstance().showAccreditDialog(this, id, auth_url)) {
                            }
                        } else {
                            ///异步请求  是否允许解绑
                            mPresenter.whetherToUntie(SplashActivity.code);
                        }
                    }
                }

                break;
            case R.id.rl_push_warrant:
                //系统权限设置页

                NotificationManagerCompat.from(this).areNotificationsEnabled();

                // Opens this app's system details page, where notification permission can be
                // changed. From API 9 the standard APPLICATION_DETAILS_SETTINGS action takes a
                // package: URI; the API 8 and lower branch names the settings component directly
                // and passes the package as an extra.
                Intent localIntent = new Intent();
                //跳转到应用详情设置页：
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    localIntent.setAction(Intent.ACTION_VIEW);
                    localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                    localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
                startActivity(localIntent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.iv_hint_5:
                onClickAppDownloadSetting();
                break;
            case R.id.rl_protocol:
                if (!OtherUtils.isFastClick()) {
                    // While the profile has not loaded, the three protocol URLs are unknown, so
                    // the tap is ignored rather than opening an empty page.
                    if (info != null) {
                        String protocol1_url = info.getProtocol1_url();
                        String protocol2_url = info.getProtocol2_url();
                        String protocol3_url = info.getProtocol3_url();
                        Intent intent2 = new Intent(SetUpActivity.this, YongHuXiYiActivity.class);
                        intent2.putExtra("url1", protocol1_url);
                        intent2.putExtra("url2", protocol2_url);
                        intent2.putExtra("url3", protocol3_url);
                        startActivity(intent2);
                    }
                }
                break;
            case R.id.rl_quanxian:
                Intent itQ = new Intent(SetUpActivity.this, QuanXianSheZhiActivity.class);
                startActivity(itQ);
                break;
            case R.id.rl_logout:
                Intent intent1 = new Intent(SetUpActivity.this, ZhuXiaoActivity.class);
                startActivity(intent1);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.tv_version:

                // The label reads 更新版本 only after MyHandler has stored versionInfo, which is what
                // keeps showVersionDialog from reading a null field.
                if (tvVersion.getText().toString().trim().equals("更新版本")) {
                    showVersionDialog();
                }
                break;
            //退出登录
            case R.id.tv_quite:
                // Logout order matters. The login code and level are cleared both in preferences
                // and in SplashActivity's static fields, every open activity is closed, the
                // preference store and database are wiped, and the IM user is logged out. Three
                // more preference files are then cleared, and a few flags are restored before the
                // login chooser opens.
                MainActivity.mMainActivity.isFirst = true;
                SharedPfUtils.saveData(SetUpActivity.this, "code", "");
                SharedPfUtils.saveData(SetUpActivity.this, "level", "");
                SplashActivity.code = null;
                SplashActivity.level = null;
                BaseApplication.getBaseApplication().removeALLActivity();
                MainActivity.mMainActivity.finish();
                // Read before clearSp wipes the store and written back afterwards, so IMSwitch is
                // the one stored value that survives logout.
                String imSwtich = SharedPfUtils.getData(SetUpActivity.this, "IMSwitch", "");
                SharedPfUtils.clearSp();
                DaoManager.deleteAll();
                SplashActivity.code = "";
                // The IM user goes with the account, so the next login logs its own user in.
                TIMManager.getInstance().logout(null);
                // commit writes synchronously, so these files are already empty when the login
                // screen starts reading preferences.
                SharedPreferences sp = getSharedPreferences("time", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.clear().commit();
                // Set to "1" after the wipe, so these flags are present again for the next
                // account.
                SharedPfUtils.saveData(SetUpActivity.this, "isShowYHQYLayer", "1");
                SharedPfUtils.saveData(SetUpActivity.this, "showYDY", "1");
                SharedPfUtils.saveData(getApplicationContext(), "IMSwitch", imSwtich);
                SharedPreferences sp1 = getSharedPreferences("wangxiaocun", Context.MODE_PRIVATE);
                SharedPreferences.Editor spE = sp1.edit();
                spE.clear().commit();
                SharedPreferences sp11 = getSharedPreferences("gonggao_xitong", Context.MODE_PRIVATE);
                SharedPreferences.Editor spE1 = sp11.edit();
                spE1.clear().commit();

                //跳转
                Intent intentLogin = new Intent(SetUpActivity.this, LoginChooseActivity.class);
                startActivity(intentLogin);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);

                break;
                default:
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true, priority = 0)
    public void getEvent(WXInfoEvent event) {
        if (event != null) {
            runOnUiThread(() -> {
                ivHint8.setVisibility(View.GONE);
                tvNickName.setText(String.format("%s(已绑定)", nickName));
                rlBindWeChat.setEnabled(false);
            });
        }
    }

    @Override
    public void onMineInFoSuccess(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String dataJson = jsonObject.getString("data");
            info = new Gson().fromJson(dataJson, GerenInfo.class);

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        String share_app_download = info.getShare_app_download();//1 开启；0，关闭
        if (TextUtils.equals("0", share_app_download)) {
            ivHint5.setImageResource(R.mipmap.setting_switch_off);
        } else {
            ivHint5.setImageResource(R.mipmap.setting_switch_on);
        }
        taobaoAuth = info.getIsTaobaoAuth();//授权   1. 已授权;  0. 未授权
        if (taobaoAuth != null) {
            if (taobaoAuth.equals("0")) {
                tvTaobaoAuthorize.setText("未授权");
            } else {
                tvTaobaoAuthorize.setText("已授权");
            }
        }
    }

    @Override
    public void onWhetherToUntie(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject data1 = jsonObject.getJSONObject("data");
            tipDialog = new TipDialog(SetUpActivity.this, R.style.custom_dialog2, data1.optString("cancel_return_msg"));
            tipDialog.show();
            //can_cancel_status：1允许解绑;  0不允许解绑

            if (jsonObject.optString("can_cancel_status").equals("0")) {
                tipDialog.getBtn_ok().setVisibility(View.GONE);
                tipDialog.getBtn_canncel().setText("知道了");
            } else {
                tipDialog.getBtn_ok().setVisibility(View.VISIBLE);
                tipDialog.getBtn_canncel().setText("取消");
            }
            tipDialog.setOnButtonClick(() -> mPresenter.cancelTaobaoAuth(SplashActivity.code));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelTaobaoAuth(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            //cancel_status：1取消授权成功  0取消授权没有成功
            String optString = jsonObject.optString("cancel_status");
            if (optString.equals("0")) {
                taobaoAuth = "0";
            }

            if (taobaoAuth != null) {
                if (taobaoAuth.equals("0")) {
                    tvTaobaoAuthorize.setText("未授权");
                } else {
                    tvTaobaoAuthorize.setText("已授权");

                }
            }
            SharedPfUtils.saveData(SetUpActivity.this, "relation_id", "");
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            mPresenter.mineInFo(SplashActivity.code);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MainActivity.fragmentType == 4) {
            if (NetJudgeUtils.getNetConnection(SetUpActivity.this)) {
                ThreadPollFactory.getNormalPool().execute(new GerenFirstThread(msgHandler, SetUpActivity.this, SplashActivity.code));
            }
        }
    }

    /**
     * Holds the activity through a WeakReference, so queued messages do not keep a closed screen
     * alive. A message is dropped when the activity is gone or finishing; from API 17 a destroyed
     * activity is also skipped, while older systems can only check isFinishing.
     */
    private class MyHandler extends Handler {

        private WeakReference<SetUpActivity> mWeakReference = null;

        MyHandler(SetUpActivity activity) {
            mWeakReference = new WeakReference<SetUpActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SetUpActivity activity = mWeakReference.get();
            // 只在页面仍然有效时处理消息
            if (activity != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    ? !activity.isDestroyed() && !activity.isFinishing()
                    : !activity.isFinishing())) {
                //异步操作结果
                if (msg.what == 2) {
                    ToastUtils.show(activity, "网络异常");
                }

                if (msg.what == 100) {
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        String jcode = json.getString("code");
                        // Code "0" means a newer version exists: its data becomes versionInfo and
                        // tvVersion turns into a blue 更新版本 prompt. Code "-99" shows errorMsg in a
                        // ZHFTDialog, but only while a login code is stored.
                        if (jcode.equals("0")) {
                            String date = json.getString("data");
                            versionInfo = ParseJsonCommon.parseJsonDataToObjectInner(date, VersionInfo.class);
                            tvVersion.setText("更新版本");
                            tvVersion.setTextColor(getResources().getColor(R.color.textblue));
                        } else if ("-99".equals(jcode)) {
                            if (!TextUtils.isEmpty(OtherUtils.getMyCode(SetUpActivity.this))) {
                                String errorMsg = json.getString("errorMsg");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // dialogCount is a shared static counter, checked and
                                        // incremented here, so a second -99 response while the
                                        // count is above zero opens no further dialog.
                                        if (ZHFTDialog.dialogCount == 0) {
                                            ZHFTDialog dialog = new ZHFTDialog(SetUpActivity.this, R.style.custom_dialog2);
                                            dialog.show();
                                            dialog.setDesc(errorMsg);
                                            ZHFTDialog.dialogCount++;
                                        }
                                    }
                                });
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * A new Dialog is built on every call, so the isShowing check passes. Resetting goDown here
     * means a download sent to the background earlier does not stop the new one. Force "0" shows
     * the optional layout with confirm and cancel buttons; any other value shows only the ll_must
     * button, so the prompt cannot be declined from inside the dialog.
     */
    private void showVersionDialog() {
        tdDialog = new Dialog(this, R.style.FullHeightDialog);
        tdDialog.setCanceledOnTouchOutside(false);
        if (!tdDialog.isShowing()) {
            //填充对话框的布局
            View view = LayoutInflater.from(this).inflate(R.layout.version_dialog_putong, null);
            isfist = true;
            goDown = false;
            //初始化控件
            tdDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_content = view.findViewById(R.id.tv_content);
            LinearLayout ll_putong = view.findViewById(R.id.ll_putong);
            LinearLayout ll_must = view.findViewById(R.id.ll_must);
            TextView dialog_no = view.findViewById(R.id.dialog_no);
            TextView dialog_ok = view.findViewById(R.id.dialog_ok);

            if (versionInfo.getForce().equals("0")) {//不强制更新
                tv_title.setText("升级提示");
                ll_putong.setVisibility(View.VISIBLE);
                ll_must.setVisibility(View.GONE);

                dialog_ok.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 升级按钮
                        if (isfist) {
                            if (!NetWork.hasNetConnection(SetUpActivity.this)) {
                                isfist = false;
                                dialog_ok.setText("继续");
                                tv_content.setText("您当前处于移动网络下，此次安装将会耗费" + versionInfo.getApk_size() + "M,是否继续安装?");
                            } else {
                                if (NetJudgeUtils.getNetConnection(SetUpActivity.this)) {
                                    tdDialog.dismiss();
                                    downLoadApk();
                                } else {
                                    ToastUtils.show(SetUpActivity.this, "没有网络！");
                                }
                            }
                        } else {
                            if (NetJudgeUtils.getNetConnection(SetUpActivity.this)) {
                                tdDialog.dismiss();
                                downLoadApk();
                            } else {
                                ToastUtils.show(SetUpActivity.this, "没有网络！");
                            }
                        }
                    }
                });
                dialog_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 取消按钮
                        tdDialog.dismiss();
                    }
                });
            } else {
                ll_putong.setVisibility(View.GONE);
                ll_must.setVisibility(View.VISIBLE);//强制更新
                tv_title.setText("升级提示");
                ll_must.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 升级按钮
                        if (NetJudgeUtils.getNetConnection(SetUpActivity.this)) {
                            tdDialog.dismiss();
                            downLoadApk();
                        } else {
                            ToastUtils.show(SetUpActivity.this, "没有网络！");
                        }
                    }
                });
            }
            // Set after the listeners are attached; the warning branch above later overwrites this
            // description.
            tv_content.setText(versionInfo.getVersion_describe());
            tdDialog.show();
        }
    }


    /**
     * Set true when the user sends the download to the background. The copy loop in
     * getFileFromServer checks it before each chunk and stops writing, and the thread then skips
     * the install.
     */
    private Boolean goDown = false;

    /**
     * The progress dialog cannot be cancelled by back or outside taps. For a forced update (force
     * "1") its background button is hidden, so that kind of download can only finish or fail. The
     * download runs on a new plain thread, because network I/O is not allowed on the main thread.
     */
    private void downLoadApk() {
        inDialog = new Dialog(this, R.style.FullHeightDialog);
        inDialog.setCancelable(false);
        inDialog.setCanceledOnTouchOutside(false);
        if (!inDialog.isShowing()) {
            //填充对话框的布局
            View view = LayoutInflater.from(this).inflate(R.layout.instal_dialog, null);
            //初始化控件
            inDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            pd_instal = inDialog.findViewById(R.id.pb_load);
            tv_pd_instal = inDialog.findViewById(R.id.tv_pd);
            LinearLayout ll_must = inDialog.findViewById(R.id.ll_must);
            if (versionInfo.getForce().equals("1")) {
                ll_must.setVisibility(View.GONE);
            } else {
                ll_must.setVisibility(View.VISIBLE);
            }
            ll_must.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goDown = true;
                    inDialog.dismiss();
                }
            });
            new Thread() {
                @Override
                public void run() {
                    File file = null;
                    try {
                        file = getFileFromServer(versionInfo.getNew_version_download_url());
                        // The thread waits two seconds after the file is complete before launching
                        // the installer, then closes the progress dialog. Any exception from the
                        // download or install shows 下载失败 and closes the dialog.
                        if (!goDown) {
                            sleep(2000);
                            installApkNew(SetUpActivity.this, file);
                            inDialog.dismiss();
                        }
                    } catch (Exception e) {
                        ToastUtils.show(SetUpActivity.this, "下载失败！");
                        inDialog.dismiss();
                        e.printStackTrace();
                    }
                }
            }.start();
            inDialog.show();
        }
    }

    /**
     * From API 24, a file URI cannot be handed to another app, so a content URI from FileProvider
     * is used with a read grant. Its authority string has to match the provider declared for this
     * package. Older systems receive the plain file URI.
     */
    private void installApkNew(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.talvirio.pdk.fileprovider", file);
            // 通过Intent安装APK文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * Works only while external storage is mounted; otherwise it returns null without touching the
     * network. Connect and read each time out after 5 s, and a timeout throws to the caller. The
     * APK is written as ttk.apk in the app's own Downloads folder, replacing any earlier file, in
     * 4 KB chunks. If goDown stops the loop, the partly written file is still returned.
     */
    public File getFileFromServer(String path) throws Exception {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            //获取到文件的大小
            int totalNumber = conn.getContentLength();
            pd_instal.setMax(100);
            InputStream is = conn.getInputStream();
            File tempFile = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }
            File file1 = null;
            String apkName = "/ttk.apk";
            try {
                file1 = new File(tempFile, apkName);
            } catch (Exception ex) {
                ex.printStackTrace();
                file1 = new File(tempFile, apkName);
            }
            int total = 0;
            FileOutputStream fos = null;
            BufferedInputStream bis = new BufferedInputStream(is);
            try {
                fos = new FileOutputStream(file1);
                byte[] buffer = new byte[1024 * 4];
                int len;
                while ((len = bis.read(buffer)) != -1) {
                    if (goDown) {
                        break;
                    }
                    fos.write(buffer, 0, len);
                    total += len;
                    //计算当前下载进度
                    int pecent = totalNumber > 0 ? (int) (100.00 * total / (double) totalNumber) : 0;
                    int pecent1 = pecent;
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            pd_instal.setProgress(pecent1);
                            tv_pd_instal.setText(pecent1 + "%");
                        }
                    });
                }
            } finally {
                // The nested finally blocks close the file stream, then the input streams, then
                // the connection, and each later step still runs if an earlier close throws.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } finally {
                    try {
                        bis.close();
                        is.close();
                    } finally {
                        conn.disconnect();
                    }
                }
            }
            return file1;


        } else {
            return null;
        }
    }

    /**
     * 下载开关
     */
    private void onClickAppDownloadSetting() {
        // Needs a network connection and a loaded profile; with no loaded profile, the tap does
        // nothing. "0" flips to "1", and any other value, including null, flips to "0". The icon
        // itself changes only after the refreshed profile reaches onMineInFoSuccess.
        if (!NetJudgeUtils.getNetConnection(SetUpActivity.this)) {
            ToastUtils.show("网络异常，请检查网络");
        } else if (info != null) {
            String share_app_download = info.getShare_app_download();//1 开启；0，关闭
            if (TextUtils.equals("0", share_app_download)) {
                share_app_download = "1";
            } else {
                share_app_download = "0";
            }
            DataManager.getInstance().goodsShareShowDownload(share_app_download, new CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    //请求信息接口 更新开关
                    mPresenter.mineInFo(SplashActivity.code);
                    ThreadPollFactory.getNormalPool().execute(new GerenFirstThread(msgHandler, SetUpActivity.this, SplashActivity.code));
                }

                @Override
                public void onError(ApiException e) {
                    // Falls back to 系统异常 when the error or its message is null or empty, so the
                    // toast is never blank.
                    String message = "";
                    if (e != null) message = e.getMessage();
                    if (TextUtils.isEmpty(message)) message = "系统异常";
                    ToastUtils.show(message);
                }
            });

        }
    }

    private void getTeamCardInfo() {
        // Parses data into CardInfo with fastjson and fills wxName in a fixed order. A parent_code
        // equal to 蜜饯君 is shown as is; otherwise a parent_weixin of 未设置 falls back to the number
        // passed through OtherUtils.settingphone; otherwise parent_weixin is shown. Only the
        // success callback is overridden here.
        DataManager.getInstance().teamCardInfo(SplashActivity.code, new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String data = jsonObject.getString("data");
                    CardInfo mCardInfo = JSON.parseObject(data, CardInfo.class);
                    if (mCardInfo.getParent_code().equals("蜜饯君")) {
                        wxName.setText(mCardInfo.getParent_code());
                    } else if (mCardInfo.getParent_weixin().equals("未设置")) {
                        wxName.setText(OtherUtils.settingphone(mCardInfo.getParent_mobile()));
                    } else {
                        wxName.setText(mCardInfo.getParent_weixin());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
