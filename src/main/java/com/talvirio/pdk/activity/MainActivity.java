/*
 * Runs the app's main tabbed screen: a TabLayout bound both ways to a NoScrollViewPager whose
 * pages come from the fragment array held by BaseApplication, and a chain of startup popups,
 * server requests and an in-app APK updater around it. onCreate checks the signature and the
 * stored login code, shows the one-time consent dialogs, and builds the tabs only after the
 * /appCenter reply arrives. Each onResume starts a VersionThread whose reply reaches mHandler as
 * message 100. That reply opens a chain in which each step's reply or dialog callback starts the
 * next: update dialog, privacy dialog, user agreement, dormant status, home red envelope, newcomer
 * popup, notice and home message. Most requests run on ThreadPollFactory's pool and return to the
 * UI thread with runOnUiThread. They share the static mMainActivity, SplashActivity.code and the
 * flag strings kept on WebActivity.
 */
package com.talvirio.pdk.activity;

import android.Manifest;
import android.accounts.NetworkErrorException;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.gyf.barlibrary.ImmersionBar;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.commonlib.bean.PddAuthBean;
import com.talvirio.commonlib.dialog.CustomTipsDialog;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.talvirio.commonlib.utils.GsonUtil;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.commonlib.utils.SharedPreferencesUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.SelfMallRootActivity;
import com.talvirio.pdk.activity.csj.config.TTAdManagerHolder;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.activity.live.model.PrivateCodeSearchModel;
import com.talvirio.pdk.activity.login.LoginChooseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.base.MyActivityLifecycle;
import com.talvirio.pdk.db.DaoManager;
import com.talvirio.pdk.dialog.ClipboardDialog;
import com.talvirio.pdk.dialog.GoodsSreachDialog;
import com.talvirio.pdk.dialog.GoodsSreachDialogV2;
import com.talvirio.pdk.dialog.HomeHongBaoDialog;
import com.talvirio.pdk.dialog.HomeMessageDialog;
import com.talvirio.pdk.dialog.HomeNewPeopleDialog;
import com.talvirio.pdk.dialog.OutPeopleNoticeDialog;
import com.talvirio.pdk.dialog.PddAuthDialog;
import com.talvirio.pdk.dialog.PrivateCodeDialog;
import com.talvirio.pdk.dialog.QuanXianDialog;
import com.talvirio.pdk.dialog.XiuMianDialog;
import com.talvirio.pdk.dialog.YHQYLayerDialog;
import com.talvirio.pdk.dialog.YinSiZhengCe1Dialog;
import com.talvirio.pdk.dialog.YinSiZhengCe2Dialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.AppCenter;
import com.talvirio.pdk.model.DrawbackDetailModel;
import com.talvirio.pdk.model.HomeMessageModel;
import com.talvirio.pdk.model.HomeNewPeopleModel;
import com.talvirio.pdk.model.OutPeopleNoticeModel;
import com.talvirio.pdk.model.SpecialGiftInfo;
import com.talvirio.pdk.model.UserAgreementModel;
import com.talvirio.pdk.model.UserYinsiModel;
import com.talvirio.pdk.model.VersionInfo;
import com.talvirio.pdk.model.XiuMianModel;
import com.talvirio.pdk.net.L;
import com.talvirio.pdk.thread.VersionThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.BitmapUtisl;
import com.talvirio.pdk.utils.FileUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.LogUtils;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.ShareGoodsDialog;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.SignCheck;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils_erweima.QRCodeUtil;
import com.talvirio.pdk.view.NoScrollViewPager;
import com.talvirio.pdk.vo.VoGoodsSreachDialogBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;
import rx.com.httpsender.ZHFTDialog;

import static android.content.ContentValues.TAG;

/**
 * Besides being the host activity, it implements six dialog listener interfaces. The overrides
 * near the end (onCancel, onNoticeCancel, onNewPeopleClose, onPicColose, onHomeBaoClose, agree,
 * cancel, toExit, toThink) are how the popups created here hand control back, and most of them
 * start the next request in the startup popup chain.
 */
public class MainActivity extends FragmentActivity implements YHQYLayerDialog.YHQYLayerListener,
        OutPeopleNoticeDialog.OutPeopleNoticeLister, HomeNewPeopleDialog.HomeNewPeopleListener, HomeHongBaoDialog.HomeHongBaoListener, YinSiZhengCe1Dialog.YinSiZhengCeListener, YinSiZhengCe2Dialog.YinSiZhengCeListener {

    /**
     * mTabLayout and mViewPager are assigned only in initView, which runs after the /appCenter
     * reply. Until that reply arrives they stay null, so calls such as chooseTab3 or
     * toDifferentAvitvity's tab branch need the view to have been built first.
     */
    public TabLayout mTabLayout;
    public NoScrollViewPager mViewPager;
    public ClipboardDialog clipboardDialog;
    public GoodsSreachDialog goodsSreachDialog;
    public PrivateCodeDialog privateCodeDialog;

    /**
     * Bound by ButterKnife.bind in onCreate, which runs right after
     * setContentView(R.layout.main_activity); the layout must contain R.id.iv_gif or binding
     * fails.
     */
    @BindView(R.id.iv_gif)
    ImageView ivGif;

    /**
     * Returns mLifecycleRegistry, which is created only near the end of onCreate. Anything that
     * asks for the lifecycle before that line gets null. The shown code moves the registry only to
     * CREATED, so observers of this activity never see a later state from it.
     */
    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    private LifecycleRegistry lifecycleRegistry;

    public MyViewPagerAdapter mAdapter;
    /**
     * The three tab arrays are read from BaseApplication when the activity object is built. COUNT
     * is fixed from TAB_TITLES at that moment, so the adapter reports that many pages even after
     * setNotifyDataSetChanged swaps the fragment array. Any array passed in must therefore hold at
     * least COUNT fragments.
     */
    public int[] TAB_TITLES = BaseApplication.TAB_TITLES;
    public int[] TAB_IMGS = BaseApplication.TAB_IMGS;
    public Fragment[] TAB_FMENTS_SHARE = BaseApplication.TAB_FMENTS_SHARE;
    private final int COUNT = TAB_TITLES.length;
    /**
     * fragmentType holds the index of the selected tab: onTabSelected writes it and onCreate
     * resets it to 0. onResume checks it so that the yellow status bar is reapplied only while the
     * first tab is current.
     */
    public static int fragmentType;
    public static int goSystemMessage;

    /**
     * mMainActivity is the static handle that background callbacks and dialogs use to reach the
     * current instance. It is set in onCreate after super.onCreate, so any request that reads it
     * must start after that line.
     */
    public static MainActivity mMainActivity;
    public static TextView mTvLoginFailed;
    public static int reLoginNum = 0;
    protected MainActivity maActivity1;
    public Dialog inDialog;
    /**
     * mainSave holds the savedInstanceState Bundle passed to the latest onCreate. It is null on a
     * fresh start.
     */
    public static Bundle mainSave = null;
    private ImageView center_button;//首页中间悬浮按钮
    private AppCenter appCenter;
    private ProgressBar pd_instal;
    private TextView tv_pd_instal;
    private File apkFile;
    private TextView download_ok;
    private String clipboardText;
    public SystemBarTintManager mTintManager;
    private XiuMianDialog xiuMianDialog;
    private UserAgreementModel mModel;
    public Dialog mExplainDialog;
    public HomeMessageDialog homeMessageDialog;
    public OutPeopleNoticeDialog mNoticeDialog;
    private OutPeopleNoticeModel mNoticeModel;
    private HomeNewPeopleDialog mHomeNewPeopleDialog;
    private TextView mTvTitle;
    private String mGetui_flag;
    public YHQYLayerDialog mYhqyLayerDialog;
    private SpecialGiftInfo mGiftInfo;
    private List<HomeMessageModel.GoodsBean> mList;
    private RelativeLayout r_unreadText;
    private int searchLayoutTop;
    private View statusBarView;
    /**
     * isExit is static, so the two-press exit window survives recreation of this activity.
     * exitBy2Click sets it, and a Timer task clears it two seconds later.
     */
    private static Boolean isExit = false;
    private String content;
    private String icon;
    private String title;
    private String poster_url;
    private String imageUrl;
    /**
     * erweima_file is the path of the QR image that PictureThread writes. It stays empty until the
     * first run of PictureThread, and later runs reuse the file when the cached marker for the
     * same short URL is present.
     */
    private String erweima_file = "";
    private Bitmap erweima_bt;
    private String short_url;
    private String mRelation_id;
    private String mTheme_type;
    /**
     * guangaoList holds the finished poster file path. PictureThread clears it and adds at most
     * one path per run, and handler message 44 shares entry 0. poster_list likewise holds the
     * single poster URL taken from a message 3 reply.
     */
    public List<String> guangaoList = new ArrayList<>();
    public List<String> poster_list = new ArrayList<>();
    private String mAction_target;
    private String mAction_type;
    private String mCuxiaoType;
    private String mThemeId;
    private String mTbID;
    private String mPush_id;
    public boolean isFirst = true;
    private Dialog mHhongbaoDialog;
    /**
     * mHandler is created with the no-argument Handler constructor while the activity object is
     * built, so it delivers on the main thread. Replies carry a JSON string in msg.obj, and
     * msg.what selects the branch. In each JSON branch, code "0" means success. Code "-99" shows a
     * ZHFTDialog with errorMsg, but only when the user has a code saved and no ZHFTDialog is
     * already counted.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    // Message 3 carries share-poster data: data.short_url becomes imageUrl, the QR
                    // content, and data.poster_url becomes the only entry of poster_list.
                    // PictureThread then runs on the pool, composes the poster and sends message
                    // 44 when it is done.
                    case 3:
                        try {
                            JSONObject json = new JSONObject((String) msg.obj);
                            String code = json.getString("code");
                            if (code.equals("0")) {
                                String data = json.getString("data");
                                JSONObject jData = new JSONObject(data);
                                imageUrl = jData.getString("short_url");
                                poster_url = jData.getString("poster_url");
                                if (poster_list != null) {
                                    poster_list.clear();
                                }
                                poster_list.add(poster_url);
                                ThreadPollFactory.getNormalPool().execute(new PictureThread());
                            } else {
                                // This -99 handling repeats in every JSON branch. With no user
                                // code saved it does nothing. Otherwise it shows a ZHFTDialog only
                                // while ZHFTDialog.dialogCount is 0 and then raises the count, so
                                // a second -99 reply that comes while the count is above 0 opens
                                // no second dialog.
                                if ("-99".equals(code)) {
                                    if (TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))) {
                                    } else {
                                        final String errorMsg = json.getString("errorMsg");
                                        MainActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (ZHFTDialog.dialogCount == 0) {
                                                    ZHFTDialog dialog = new ZHFTDialog(MainActivity.this, R.style.custom_dialog2);
                                                    dialog.show();
                                                    dialog.setDesc(errorMsg);
                                                    ZHFTDialog.dialogCount += 1;
                                                }
                                            }
                                        });
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Message 4: when data.status is "0", today's date, formatted as yyyy年MM月dd日,
                    // is saved under "timeDay", and only when it differs from the stored value. A
                    // second call on the same day therefore writes nothing.
                    case 4:
                        try {
                            JSONObject json = new JSONObject((String) msg.obj);
                            String code = json.getString("code");
                            if (code.equals("0")) {
                                String data = json.getString("data");
                                JSONObject jData = new JSONObject(data);
                                String status = jData.getString("status");
                                if (status != null && "0".equals(status)) {
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
                                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                                    String dateTime = formatter.format(curDate);
                                    String dateTime2 = SharedPfUtils.getData(MainActivity.this, "timeDay", "");//读取上次保存的日期
                                    if (!dateTime.equals(dateTime2)) {//日期变化时保存当天日期
                                        SharedPfUtils.saveStringData(MainActivity.this, "timeDay", dateTime);
                                    }
                                }
                            } else {
                                if ("-99".equals(code)) {
                                    if (TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))) {
                                    } else {
                                        final String errorMsg = json.getString("errorMsg");
                                        MainActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (ZHFTDialog.dialogCount == 0) {
                                                    ZHFTDialog dialog = new ZHFTDialog(MainActivity.this, R.style.custom_dialog2);
                                                    dialog.show();
                                                    dialog.setDesc(errorMsg);
                                                    ZHFTDialog.dialogCount += 1;
                                                }
                                            }
                                        });
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Message 44 is sent by PictureThread once a poster file exists. It opens the
                    // share dialog in mode 2 with the first poster path. If the list is empty, it
                    // shows a "poster still being made" toast instead.
                    case 44:
                        if (guangaoList.size() > 0) {
                            ShareGoodsDialog.createDialog(MainActivity.this, 2, "", "", "", "", guangaoList.get(0));
                        } else {
                            ToastUtils.show(MainActivity.this, "海报正在赶制中");
                        }
                        break;
                    // Message 99 holds push jump data. data is routed by toDifferentAvitvity, and
                    // then "getui_flag" and "data" are cleared in preferences so the same pending
                    // jump is not replayed later. Only JSONException is caught here, and it shows
                    // a toast saying the jump request failed.
                    case 99:
                        try {
                            JSONObject json = new JSONObject((String) msg.obj);
                            Log.i("jsonnnnnnnnnnnnn", json.toString());
                            String code = json.getString("code");
                            if (code.equals("0")) {
                                String data = json.getString("data");
                                toDifferentAvitvity(data);
                                SharedPfUtils.saveStringData(MainActivity.this, "getui_flag", "");
                                SharedPfUtils.saveStringData(MainActivity.this, "data", "");
                            } else {
                                if ("-99".equals(code)) {
                                    if (TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))) {
                                    } else {
                                        final String errorMsg = json.getString("errorMsg");
                                        MainActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (ZHFTDialog.dialogCount == 0) {
                                                    ZHFTDialog dialog = new ZHFTDialog(MainActivity.this, R.style.custom_dialog2);
                                                    dialog.show();
                                                    dialog.setDesc(errorMsg);
                                                    ZHFTDialog.dialogCount += 1;
                                                }
                                            }
                                        });
                                    }

                                }
                            }
                        } catch (JSONException e) {
                            ToastUtils.show("跳转数据请求失败");
                            e.printStackTrace();
                        }
                        break;

                    // Message 100 is the VersionThread reply posted from onResume. Code "0" parses
                    // data into info and shows the update dialog. Any other code except "-99", or
                    // JSON that fails to parse, skips the update and goes straight to the privacy
                    // request. The rest of the startup popup chain starts from this branch.
                    case 100:
                        try {
                            JSONObject json = new JSONObject((String) msg.obj);
                            String jcode = json.getString("code");
                            if (jcode.equals("0")) {
                                String date = json.getString("data");
                                info = ParseJsonCommon.parseJsonDataToObjectInner(date, VersionInfo.class);
                                showVersionDialog();
                            } else if ("-99".equals(jcode)) {
                                if (TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))) {
                                } else {
                                    final String errorMsg = json.getString("errorMsg");
                                    MainActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (ZHFTDialog.dialogCount == 0) {
                                                ZHFTDialog dialog = new ZHFTDialog(MainActivity.this, R.style.custom_dialog2);
                                                dialog.show();
                                                dialog.setDesc(errorMsg);
                                                ZHFTDialog.dialogCount += 1;
                                            }
                                        }
                                    });
                                }

                            } else {
                                getRequestYinSi1();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getRequestYinSi1();
                        }

                        break;
                    case 101:
                        ToastUtils.show("推送请求失败");
                        break;
                    // Message 1 is share-link data. title and icon are checked after trim(), and
                    // if either is empty a "share failed" toast appears. Otherwise the share
                    // dialog opens in mode 1 with title, content, icon and short_url. Other codes
                    // besides -99 show errorMsg as a toast.
                    case 1:
                        try {
                            JSONObject json = new JSONObject((String) msg.obj);
                            String code = json.getString("code");
                            if (code.equals("0")) {
                                String data = json.getString("data");
                                JSONObject jData = new JSONObject(data);
                                short_url = jData.getString("short_url");
                                title = jData.getString("title");
                                content = jData.getString("content");
                                icon = jData.getString("icon");
                                if (TextUtils.isEmpty(title.toString().trim()) || TextUtils.isEmpty(icon.toString().trim())) {
                                    ToastUtils.show(MainActivity.this, "分享失败！");
                                } else {
                                    ShareGoodsDialog.createDialog(MainActivity.this, 1, title, content, icon, short_url, null);
                                }

                            } else if ("-99".equals(code)) {
                                if (TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))) {
                                } else {
                                    final String errorMsg = json.getString("errorMsg");
                                    MainActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (ZHFTDialog.dialogCount == 0) {
                                                ZHFTDialog dialog = new ZHFTDialog(MainActivity.this, R.style.custom_dialog2);
                                                dialog.show();
                                                dialog.setDesc(errorMsg);
                                                ZHFTDialog.dialogCount += 1;
                                            }
                                        }
                                    });
                                }

                            } else {
                                ToastUtils.show(mMainActivity, json.getString("errorMsg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Message 1001 opens MessageActivity from the message package, using a fully
                    // qualified class name.
                    case 1001:
                        Intent intent = new Intent();
                        intent.setClass(MainActivity.this, com.talvirio.pdk.activity.message.MessageActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        }
    };


    private PackageManager mPkgManager;
    /**
     * mForce defaults to "0" and is overwritten by the "force" field of push data in
     * toDifferentAvitvity. The update dialog reads info.getForce(), not this field.
     */
    private String mForce = "0";
    private String mAction_params = "";
    private String mTab_position;

    /**
     * The adapter hands out fragments already built in TAB_FMENTS_SHARE by position, so every page
     * index maps to one fixed fragment instance. getCount returns COUNT rather than the array
     * length, so the array must never be shorter than COUNT.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return TAB_FMENTS_SHARE[position];
        }

        @Override
        public int getCount() {
            return COUNT;
        }

        /**
         * Replaces the shared fragment array and asks the pager to refresh. The outer field
         * TAB_FMENTS_SHARE is reassigned, so getItem reads the new array on its next call.
         */
        public void setNotifyDataSetChanged(Fragment[] list) {
            TAB_FMENTS_SHARE = list;
            notifyDataSetChanged();
        }

    }

    /**
     * Drives the pager from tab taps. Each selection stores the position in fragmentType and
     * recolors the status bar through ImmersionBar: yellow for positions 0 and 1, white for 2 to
     * 4, always with dark font. It then moves the pager, unless the center tab has been replaced
     * by a mini program.
     */
    public class ViewPagerOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        private final ViewPager mViewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            fragmentType = tab.getPosition();
            switch (tab.getPosition()) {
                case 0:

                    ImmersionBar.with(MainActivity.this)
                            .statusBarColor(R.color.topcoloryellow) .statusBarDarkFont(true).init();
                    // Selecting the first tab starts getRequestYinSi1 again, so the privacy,
                    // agreement and later popup requests are queried anew each time the home tab
                    // is chosen.
                    getRequestYinSi1();

                    break;
                case 1:
                    ImmersionBar.with(MainActivity.this)
                            .statusBarColor(R.color.topcoloryellow) .statusBarDarkFont(true).init();

                    break;
                case 2:
                    ImmersionBar.with(MainActivity.this)
                            .statusBarColor(R.color.white) .statusBarDarkFont(true).init();

                    break;
                case 3:
                    ImmersionBar.with(MainActivity.this)
                            .statusBarColor(R.color.white) .statusBarDarkFont(true).init();

                    break;
                case 4:
                    ImmersionBar.with(MainActivity.this)
                            .statusBarColor(R.color.white) .statusBarDarkFont(true).init();

                    break;

            }
            // When appCenter has type "1" and a non-empty center title, tapping position 2
            // launches the mini program named by appCenter through WXLaunchMiniProgram and
            // returns. setCurrentItem is skipped, so the pager stays on the page it was showing.
            if (appCenter != null && appCenter.getType() != null && appCenter.getType().equals("1") && centerTabTitle != null && !centerTabTitle.equals("") && tab.getPosition() == 2) {
                // The request uses appCenter's userName as the mini program id and its pagePath.
                // The type is fixed to the release build.
                IWXAPI api = WXAPIFactory.createWXAPI(mMainActivity, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = appCenter.getUserName(); // 填小程序原始id
                req.path = appCenter.getPagePath();
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
                return;
            }
            mViewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

    }



    private VersionInfo info;

    /**
     * Builds a fresh non-cancellable update dialog from info on every call. force "0" shows the
     * optional layout with OK and No buttons. Any other value shows only the mandatory layout,
     * where the single click target starts the download, so there is no way to skip the update.
     */
    private void showVersionDialog() {
        tdDialog = new Dialog(this, R.style.FullHeightDialog);
        tdDialog.setCancelable(false);
        tdDialog.setCanceledOnTouchOutside(false);
        tdDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The dialog was created two lines above, so isShowing is false here and the body runs on
        // every call. isfist is reset so that the first OK tap of this dialog gets the
        // mobile-network check.
        if (!tdDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.version_dialog_putong, null);
            isfist = true;
            tdDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            LinearLayout ll_putong = (LinearLayout) view.findViewById(R.id.ll_putong);
            LinearLayout ll_must = (LinearLayout) view.findViewById(R.id.ll_must);
            ImageView ivVersion = (ImageView) view.findViewById(R.id.iv_version);
            TextView dialog_no = (TextView) view.findViewById(R.id.dialog_no);
            final TextView dialog_ok = (TextView) view.findViewById(R.id.dialog_ok);
            //判断版本是否强制更新
            if (info.getForce().equals("0")) {    //普通更新
                tv_title.setText("升级提示");
                ll_putong.setVisibility(View.VISIBLE);
                ll_must.setVisibility(View.GONE);
                //确定更新
                dialog_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first OK tap when NetWork.hasNetConnection returns false does not
                        // download. It swaps in the mobile-network icon, shows the APK size (for
                        // example "…耗费 12M…" when getApk_size is 12) and relabels the button "继续".
                        // The next tap skips this check and downloads if NetJudgeUtils reports a
                        // connection.
                        if (isfist && !NetWork.hasNetConnection(MainActivity.this)) {
                            isfist = false;
                            dialog_ok.setText("继续");
                            ivVersion.setImageResource(R.mipmap.mobile_net);
                            tv_content.setText("您当前处于移动网络下，此次安装将会耗费" + info.getApk_size() + "M，是否继续安装?");
                        } else {
                            if (NetJudgeUtils.getNetConnection(MainActivity.this)) {
                                tdDialog.dismiss();
                                downLoadApk();
                            } else {
                                ToastUtils.show("没有网络!");
                            }
                        }
                    }
                });
                //取消更新
                dialog_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        // Skipping an optional update dismisses the dialog and moves on to the
                        // privacy request, the same next step a non-"0" version reply takes.
                        tdDialog.dismiss();
                        getRequestYinSi1();
                    }
                });
            } else {//强制升级
                // Forced update: the optional row is hidden, and the mandatory row's click is the
                // only handler installed, so the user can leave only by downloading.
                ll_putong.setVisibility(View.GONE);
                ll_must.setVisibility(View.VISIBLE);
                tv_title.setText("升级提示");
                ll_must.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetJudgeUtils.getNetConnection(MainActivity.this)) {
                            tdDialog.dismiss();
                            downLoadApk();
                        } else {
                            ToastUtils.show("没有网络!");
                        }
                    }
                });

            }
            tv_content.setText(info.getVersion_describe());
            tdDialog.show();
        }
    }

    /**
     * Prepares the download progress dialog and decides whether to start saveFile now. The cancel
     * button is hidden when info.getForce() is "1". Storage consent is tracked with the "tanXie"
     * flag, and the consent dialog is shown only while that flag is unset.
     */
    private void downLoadApk() {
        boolean sdCardWritePermisson = false;
        // goDown is cleared first, so a cancel from an earlier download neither stops this
        // transfer's read loop nor blocks its install and retry.
        goDown = false;     //上次取消的下载不影响这次
        inDialog = new Dialog(this, R.style.FullHeightDialog);
        inDialog.setCancelable(false);
        inDialog.setCanceledOnTouchOutside(false);
        inDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (!inDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.instal_dialog, null);    //加载dialog
            inDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            pd_instal = (ProgressBar) inDialog.findViewById(R.id.pb_load);
            tv_pd_instal = (TextView) inDialog.findViewById(R.id.tv_pd);
            TextView dialog_no = (TextView) inDialog.findViewById(R.id.dialog_no);
            download_ok = (TextView) inDialog.findViewById(R.id.dialog_ok);
            // The install button stays hidden until saveFile finishes a transfer and shows it from
            // the worker thread through runOnUiThread.
            download_ok.setVisibility(View.GONE);

            //取消更新
            if (info.getForce().equals("1")) {
                dialog_no.setVisibility(View.GONE);
            } else {
                dialog_no.setVisibility(View.VISIBLE);
            }
            // Cancel sets goDown, which ends the read loop in getFileFromServer after the current
            // chunk and stops saveFile from installing or retrying. Control then returns to the
            // privacy request.
            dialog_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goDown = true;
                    inDialog.dismiss();
                    getRequestYinSi1();
                }
            });
            //安装已下载的文件
            download_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (apkFile.exists()) {
                        //点击之后进行安装
                        installApkNew(MainActivity.this, apkFile);
                    } else {
                        saveFile();
                    }
                }
            });
            // First time only: a consent dialog explains the storage use. Both buttons record
            // "tanXie" so it never shows again, and cancel also records "tanXieJu" as a refusal.
            // OK continues as the second block would: request permission or start downloading,
            // then show the progress dialog.
            if (!(boolean) SharedPfUtils.getQuanxianData(this, "tanXie", false)) {
                QuanXianDialog tipDialog = new QuanXianDialog(this,
                        R.style.custom_dialog2,
                        "");
                tipDialog.setContent("写入外置储存器");
                tipDialog.setTipText("用于下载最新版本app");
                tipDialog.show();
                tipDialog.setOnButtonClick(new QuanXianDialog.OnButtonClick() {

                    @Override
                    public void OnOKClick() {
                        SharedPfUtils.saveQuanxianData(MainActivity.this, "tanXie", true);
                        PackageManager pkgManager = getPackageManager();
                        // 读写 sd card 权限非常重要, android6.0默认禁止的, 建议初始化之前就弹窗让用户赋予该权限
                        boolean sdCardWritePermisson = pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
                        // On Android M and later without WRITE_EXTERNAL_STORAGE, permission is
                        // requested with code 100, and onRequestPermissionsResult starts saveFile
                        // only if it is granted. The progress dialog is shown either way.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !sdCardWritePermisson) {
                            requestPermissionDown();
                        } else {
                            saveFile();
                        }
                        inDialog.show();
                    }

                    @Override
                    public void OnCanncelClick() {
                        SharedPfUtils.saveQuanxianData(MainActivity.this, "tanXie", true);
                        SharedPfUtils.saveQuanxianData(MainActivity.this, "tanXieJu", true);
                    }
                });
            }
            // Runs once consent was recorded on an earlier call. OtherUtils.whenRefused is
            // consulted with the "tanXieJu" refusal flag and a reinstall message; when it returns
            // true nothing starts here. On a first call this block is skipped because "tanXie" is
            // still false, and the dialog above handles it.
            if ((boolean) SharedPfUtils.getQuanxianData(this, "tanXie", false) && !OtherUtils.whenRefused(this, "tanXieJu", "您已拒绝授权，如需更新至最新版，请卸载重装app再试")) {

                PackageManager pkgManager = getPackageManager();
                // 读写 sd card 权限非常重要, android6.0默认禁止的, 建议初始化之前就弹窗让用户赋予该权限
                sdCardWritePermisson = pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !sdCardWritePermisson) {
                    requestPermissionDown();
                } else {
                    saveFile();
                }

                inDialog.show();
            }

        }
    }


    /**
     * goDown is the cancel flag shared between the UI thread and the download thread. Cancel sets
     * it to true, and each downLoadApk call sets it back to false.
     */
    private Boolean goDown = false;

    /**
     * 开启线程下载apk文件，并弹出进度条Dialog
     */
    private void saveFile() {
        LwzLogUtil.d(TAG, "saveFile()");
        // The progress dialog is captured so a retry can tell whether downLoadApk has since built
        // a new inDialog. If so, this older chain stops instead of running next to the newer
        // download.
        final Dialog dialog = inDialog;     //本次下载的进度框
        new Thread() {
            public void run() {
                try {
                    //这里开始下载了，那就是在子线程中了，那就直接往下走就行了
                    apkFile = getFileFromServer(info.getNew_version_download_url());
                    // A null result means external storage was not mounted. Turning it into an
                    // exception sends that case through the same wait-and-retry path as a network
                    // failure.
                    if (apkFile == null) {  //存储卡不可用，按下载出错处理
                        throw new FileNotFoundException("sdcard not mounted");
                    }
                    //显示安装按钮
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            download_ok.setVisibility(View.VISIBLE);
                        }
                    });
                    // After a completed transfer, the install starts on its own 1 s later unless
                    // the user cancelled. The visible install button remains as a manual fallback.
                    if (!goDown) {
                        sleep(1000);
                        installApkNew(MainActivity.this, apkFile);  //调用系统方法安装APK文件
                    }

                } catch (Exception e) {
                    if (!NetJudgeUtils.getNetConnection(mMainActivity)) {
                        //提示网络错误
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MainActivity.this, "网络无连接，请检查网络设置", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                    // Example: the connection drops halfway, NetworkErrorException is thrown, a
                    // toast appears, and 5 s later saveFile runs again. getFileFromServer then
                    // finds the partial file and resumes from its length with a Range header.
                    try {
                        sleep(5000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    // 用户已取消更新、已重新开始下载或已离开本页时不再重试
                    if (!goDown && dialog == inDialog && !isFinishing()) {
                        LwzLogUtil.d(TAG, "saveFile(),下载出错了，重试");
                        saveFile();
                    }
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * 获取网络上的文件
     */
    public File getFileFromServer(String path) throws Exception {
        LwzLogUtil.d(TAG, "getFileFromServer(),path: " + path);
        if (!NetJudgeUtils.getNetConnection(this)) {
            LwzLogUtil.d(TAG, "getFileFromServer(),网络中断，抛出异常");
            throw new NetworkErrorException();
        }
        // The file name is the last path segment, so "a/b/app.apk" gives "app.apk". The timestamp
        // name is used only when split returns an empty array, as it does for a path made only of
        // slashes.
        String apkName = System.currentTimeMillis() + ".apk";
        String[] split = path.split("/");
        if (split != null && split.length > 0) {
            apkName = split[split.length - 1];
        }
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            //得到http连接
            URL url = new URL(path);
            // The first connection is opened only to read the full Content-Length, which later
            // serves as the completeness test and the base for the percentage. The second
            // connection is the one that carries the Range header. A length of -1 means the server
            // gave none.
            HttpURLConnection conn1 = (HttpURLConnection) url.openConnection();
            int totalNumber = conn1.getContentLength();
            conn1.disconnect();
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            //创建下载目录
            File tempFile = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            // getExternalFilesDir is app-specific storage, so files there can be written without
            // requesting storage permission on Android 4.4 and later.
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }

            // Every plain file in the directory except the one being downloaded is deleted, so an
            // older APK never lingers beside the current one.
            File[] fs = tempFile.listFiles();
            for (File f : fs) {
                if (f.isFile()) {
                    //删除目录中与本次下载文件名不同的文件
                    String name = f.getName();
                    if (!TextUtils.equals(name, apkName)) {
                        f.delete();
                    }
                }
            }

            File file = new File(tempFile, apkName);   //在上述文件夹下创建名称为apkName的文件。
            // A file at least as long as the reported total is treated as finished and deleted so
            // it is downloaded fresh. If the server gave no length (-1), any existing file counts
            // as finished, and the download restarts from byte 0.
            if (file.exists()) {
                long length = file.length();
                if (length >= totalNumber) {    //判断文件是否下载完成。
                    file.delete();
                }
            }
            // Resume point. Example: a total of 10000000 bytes with 4000000 already on disk gives
            // "bytes=4000000-", and the RandomAccessFile seeks to 4000000 before writing.
            long downloadFinished = 0;      //定义已经下载的长度
            //判断文件是否存在
            if (file.exists()) {
                //获取文件大小
                downloadFinished = file.length();
            }
            LwzLogUtil.d(TAG, "开始位置：" + downloadFinished);
            //设置下载位置
            String range = "bytes=" + downloadFinished + "-";
            LwzLogUtil.d(TAG, "Range: " + range);
            //设置下载位置
            conn.setRequestProperty("Range", range);
            // getContentLength opens the connection, so the Range header must be set before this
            // call or it is never sent. This value is only logged; the percentage uses
            // totalNumber.
            int contentLength = conn.getContentLength();
            LwzLogUtil.d(TAG, "文件大小：" + contentLength);
            // The progress bar works in percent, 0 to 100, which matches the value computed in the
            // loop.
            pd_instal.setMax(100);

            // Mode "rwd" writes each chunk's content straight to the storage device, so bytes
            // already received are on disk if the process dies and can be resumed.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");   //随机写文件
            InputStream is = null;
            BufferedInputStream bis = null;
            try {
            //RandomAccessFile有一个文件指针用于指示下一个写入字节的位置
            raf.seek(downloadFinished);
            is = conn.getInputStream();

            //创建字节流
            bis = new BufferedInputStream(is);
            // The loop reads in 4 KB chunks and stops at end of stream or as soon as goDown
            // becomes true.
            byte[] buffer = new byte[1024 * 4];
            int len = -1;
            long time = System.currentTimeMillis();

            while ((len = bis.read(buffer)) != -1 && !goDown) {

                raf.write(buffer, 0, len);
                downloadFinished += len;
                // The percentage counts bytes from earlier attempts too. Example: 5004096 of
                // 10000000 bytes gives 50. With no known total it stays at 0, so the early break
                // below cannot fire.
                final int pecent = totalNumber > 0 ? (int) (100.0 * downloadFinished / totalNumber) : 0;
                final int pecent1 = pecent;
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pd_instal.setProgress(pecent1);
                        tv_pd_instal.setText(pecent1 + "%");
                    }
                });
                // Reaching 100 percent ends the loop without waiting for end of stream.
                if (pecent >= 100) {
                    break;
                }
                // time is set once before the loop, so after the first second each chunk checks
                // connectivity, and a lost connection throws to start the retry path in saveFile.
                if (System.currentTimeMillis() - time > 1000 && !NetJudgeUtils.getNetConnection(this)) {
                    LwzLogUtil.d(TAG, "getFileFromServer(),网络中断，抛出异常");
                    throw new NetworkErrorException();
                }
            }
            } finally {
                // The file and streams are closed on every exit, including the
                // NetworkErrorException above. After a cancel the partial file is still returned,
                // and saveFile's goDown check keeps it from being installed.
                raf.close();
                if (bis != null) {
                    bis.close();
                }
                if (is != null) {
                    is.close();
                }
            }

            return file;

        } else {
            return null;
        }
    }


    /**
     * 安装APK文件
     */
    private void installApkNew(Context context, File file) {
        //兼容7.0
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.talvirio.pdk.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

        }
        // Request code 18 is passed, but onActivityResult only logs, so nothing happens when the
        // installer returns.
        startActivityForResult(intent, 18);
    }


    /**
     * 动态请求读和写内存卡（sd卡）的权限
     */
    private void requestPermissionDown() {
        // Code 100 ties this request to the branch of onRequestPermissionsResult that starts
        // saveFile when permission is granted.
        LwzLogUtil.d(TAG, "requestPermissionDown(),请求权限");
        ActivityCompat.requestPermissions(this, new String[]
                {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
    }


    /**
     * Runs on the pool. It posts the item id with the user code to /tbtheme and hands any reply
     * other than empty or "null" to ShortUrlHelper.openTBFirst. A failure changes nothing.
     */
    public void getRequest(final String id) {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params.put("id", id);
                // params is replaced by the map that BaseMap.getMapAll returns, and the sign is
                // computed over that final map, so "sign" must be the last entry added. If signing
                // throws, the request still goes out without a sign.
                params = BaseMap.getMapAll(params, MainActivity.this);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost1(MainActivity.this, BaseApplication.getAppurl(), "/tbtheme", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        Log.e("tbtheme",   "onSuccessful: ");
                        if (!data.isEmpty() && !data.equals("") && data != null && !data.equals("null")){
                            ShortUrlHelper.getInstance().openTBFirst(MainActivity.this, data);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                });
            }
        });
    }
    //根据传入的不同类型跳转到不同的页面
    private void toDifferentAvitvity(String data) {
        // Routes a push payload. action_type "1" loads action_target as a class name and falls
        // through to the code after the branches. "5" picks a destination by cuxiao_type and
        // returns. Any other type opens WebActivity with action_target as the URL.
        JSONObject json = null;
        try {
            json = new JSONObject(data);
            L.d("wwwww", json.toString());
            mAction_target = json.optString("action_target");
            mAction_type = json.optString("action_type");
            mForce = json.optString("force");
            // The promo fields all come from the nested action_params object. optString returns ""
            // for missing keys, but getString throws when action_params itself is missing.
            JSONObject jsonObject = new JSONObject(json.getString("action_params"));
            mCuxiaoType = jsonObject.optString("cuxiao_type");
            mThemeId = jsonObject.optString("themeId");//专辑themeId
            mTbID = jsonObject.optString("taoId");
            mRelation_id = jsonObject.optString("relation_id");
            mTheme_type = jsonObject.optString("theme_type");//主题类型

        } catch (JSONException e) {
            // A parse failure is only logged. The routing below then works with whatever values
            // the fields held before this call.
            e.printStackTrace();
        }
        try {
            Intent intent;
            if (mAction_type.equals("1")) {    //原生类型,跳转到原生页面
                Class clazz = Class.forName(mAction_target);
                intent = new Intent(this, clazz);
            } else if ("5".equals(mAction_type)) {
                // auth_url is read from preferences up front because the authorization branches
                // for cuxiao types 2 and 3 pass it to the accredit dialog.
                String mAuth_url = SharedPfUtils.getData(MainActivity.this, "auth_url", "");
                if ("7".equals(mCuxiaoType)) {
                    ShortUrlHelper.getInstance().toJDPager(MainActivity.this, mAction_target);
                    return;
                }
                //跳转到WebActivity类型 1 5 6 8 跳转到活动页
                if ("1".equals(mCuxiaoType) || "5".equals(mCuxiaoType) || "6".equals(mCuxiaoType) || "8".equals(mCuxiaoType)) {
                    // cuxiao types 1, 5, 6 and 8 all open the same web page with an empty title
                    // and isGT "1".
                    Intent sign = new Intent(MainActivity.this, WebActivity.class);
                    sign.putExtra("url", mAction_target);
                    sign.putExtra("title", "");    //标题
                    sign.putExtra("isGT", "1");
                    startActivity(sign);
                    return;
                }
                // 类型2：已授权时请求跳转，否则弹出授权框
                if ("2".equals(mCuxiaoType)) {
                    // A relation id that is empty, "0" or contains "-" counts as not yet
                    // authorized. For example, "-1" opens the accredit dialog with type "4" and
                    // the taoId. A real id goes to getRequest(taoId).
                    if (TextUtils.isEmpty(mRelation_id) || "0".equals(mRelation_id) || mRelation_id.contains("-")) {
                        ShortUrlHelper.getInstance().showAccreditDialogByType(MainActivity.this, mRelation_id, mAuth_url, "4", mTbID);
                    } else {
                        getRequest(mTbID);
                    }
                    return;
                }
                //淘宝商品跳转详情页面 3
                if ("3".equals(mCuxiaoType)) {
                    if (TextUtils.isEmpty(mRelation_id) || "0".equals(mRelation_id) || mRelation_id.contains("-")) {
                        ShortUrlHelper.getInstance().showAccreditDialogByType(MainActivity.this, mRelation_id, mAuth_url, mCuxiaoType, mAction_target);
                    } else {
                        ShortUrlHelper.getInstance().toTBDetail(MainActivity.this, mAction_target);
                    }
                    return;
                }
                //跳转到淘宝大淘客活动页，
                if ("4".equals(mCuxiaoType)) {
                    // Type 4 is the web page again, with themeId added. Any cuxiao type not listed
                    // above falls through to the return below and does nothing.
                    Intent sign = new Intent(MainActivity.this, WebActivity.class);
                    sign.putExtra("url", mAction_target);
                    sign.putExtra("title", "");    //标题
                    sign.putExtra("themeId",mThemeId);
                    sign.putExtra("isGT", "1");
                    startActivity(sign);
                }
                return;

            } else {  //WebActivity类型
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", mAction_target);
                intent.putExtra("isGT", "1");
                intent.putExtra("title", "");    //标题
                // action_type "4" adds theme extras: theme_type "taobao" sends "1" with
                // tb_theme_id, and any other value sends "0" with themeId.
                if (mAction_type.equals("4")) {
                    if ("taobao".equals(mTheme_type)) {
                        intent.putExtra("theme_type", "1");
                        intent.putExtra("tb_theme_id",mThemeId);
                    } else {
                        intent.putExtra("theme_type", "0");
                        intent.putExtra("themeId",mThemeId);
                    }

                }
                startActivity(intent);
                return;
            }
            // Only action_type "1" gets this far. A target containing "MainActivity" selects the
            // tab index from tab_position. The intent is still started afterward.
            JSONObject jsonObject = new JSONObject(json.getString("action_params"));
            if (mAction_target.contains("MainActivity")) {
                mTab_position = jsonObject.getString("tab_position");
                mViewPager.setCurrentItem(Integer.parseInt(mTab_position));
                mTabLayout.getTabAt(Integer.parseInt(mTab_position)).select();
            } else {
                // For other targets, every key in action_params is copied to the intent as a
                // string extra, so the target page reads them under the same names.
                if (jsonObject.length() != 0) {
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String keyJSON = jsonObject.getString(key);
                        intent.putExtra(key, keyJSON);
                    }
                }
            }
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            // A class name that does not load is shown to the user together with the exception
            // text.
            ToastUtils.show(e.toString() + ":无法连接到该页面");
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private GoogleApiClient mClient;

    /**
     * Builds the App Indexing view action for this page. onStart and onStop each build one, and
     * the start and end calls pair up with the connect and disconnect of mClient.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Main Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        /*
         * 1：在打开任意一个子Activity的时候，关闭之前的Activity
         * 2：有一个单例的Activity，记录整个系统每一个之前打开的Activity
         */
        BaseApplication.getBaseApplication().removeALLActivity();
        // mClient is built in onCreate, which always runs before onStart, so it is set here.
        // removeALLActivity runs first, every time this screen starts.
        mClient.connect();
        AppIndex.AppIndexApi.start(mClient, getIndexApiAction());


    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(mClient, getIndexApiAction());
        mClient.disconnect();
    }

    /**
     * Checks four permissions with the PackageManager saved in onCreate. If any is missing, they
     * are requested with code 0, and push initialization is skipped on this call because the
     * result handler has no case 0. Storage is required only on Android M and later, while the
     * phone-state and location checks apply on every version.
     */
    private void initGT() {
        boolean sdCardWritePermission = mPkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean phoneSatePermission = mPkgManager.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean access_fine_location = mPkgManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean access_coarse_location = mPkgManager.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !sdCardWritePermission) || !phoneSatePermission || !access_fine_location || !access_coarse_location) {
            requestPermission();
        } else {
            PushManager.getInstance().initialize(getApplicationContext());
        }
        initXZBAppELKReport();
        // The push SDK's debug logger is installed whether or not initialization ran, and it
        // writes each line under the tag PUSH_LOG.
        PushManager.getInstance().setDebugLogger(this, new IUserLoggerInterface() {
            @Override
            public void log(String s) {
                Log.i("PUSH_LOG", s);
            }
        });
    }

    /**
     * Saves the current base URL under "appurl" so other components can read it from preferences.
     */
    private void initXZBAppELKReport() {
        SharedPfUtils.saveData(this, "appurl", BaseApplication.getAppurl());
    }


    /**
     * 动态请求读写内存卡的权限（主要）、获取手机状态的权限以及位置权限。
     */
    private void requestPermission() {
        // Request code 0 has no case in onRequestPermissionsResult, so a grant here does nothing
        // until initGT runs again.
        ActivityCompat.requestPermissions(this, new String[]
                {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
    }

    /**
     * The center tab's label and icon URL come from the /appCenter reply. The empty defaults make
     * setTabs fall back to the built-in title and image.
     */
    private String centerTabTitle="";
    private String centerTabImage="";

    /**
     * Cancels the subscription from the last checkPddAuth call so its callback cannot open a
     * dialog on this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EasyHttp.cancelSubscription(checkPddAuth);
    }

    /**
     * The two-argument onSaveInstanceState is replaced with an empty body, so nothing is written
     * to outPersistentState. The one-argument version is inherited as is.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    /**
     * Order matters here. The signature and login checks, consent dialogs, setContentView and
     * ButterKnife binding all run before super.onCreate, and the static mMainActivity, the
     * /appCenter request, the App Indexing client and the lifecycle registry follow after it. The
     * tabs are built only later, when /appCenter replies.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //签名校验
        SignCheck signCheck = new SignCheck(this, "00:8C:34:03:1D:31:54:45:29:D6:A4:D2:E9:02:24:CF:6E:26:EF:51");
        // SignCheck compares the app's signing certificate with a fixed fingerprint. On a
        // mismatch, a non-cancellable dialog appears whose two buttons both clear the code and
        // level and finish. They use mMainActivity, which is assigned further down in this method,
        // before any button can be pressed.
        if (!signCheck.check()) {
            final CustomTipsDialog customTipsDialog = new CustomTipsDialog(this, "签名错误，请前往官方渠道下载正版 app", "退出", null, new CustomTipsDialog.BtnBack() {
                @Override
                public void ok() {
                    mMainActivity.isFirst = true;
                    SharedPfUtils.saveData(MainActivity.this, "code", "");
                    SharedPfUtils.saveData(MainActivity.this, "level", "");
                    SplashActivity.code = null;
                    SplashActivity.level = null;
                    BaseApplication.getBaseApplication().removeALLActivity();
                    mMainActivity.finish();
                }

                @Override
                public void cancel() {
                    mMainActivity.isFirst = true;
                    SharedPfUtils.saveData(MainActivity.this, "code", "");
                    SharedPfUtils.saveData(MainActivity.this, "level", "");
                    SplashActivity.code = null;
                    SplashActivity.level = null;
                    BaseApplication.getBaseApplication().removeALLActivity();
                    mMainActivity.finish();
                }
            });
            customTipsDialog.setCancelable(false);
            customTipsDialog.show();
            Toast.makeText(this, "签名错误，请前往官方渠道下载正版 app", Toast.LENGTH_LONG).show();
        }

        // With no saved user code, the activity finishes and the login chooser opens. There is no
        // return, so the rest of onCreate still runs.
        String code = SharedPfUtils.getData(this, "code", "");
        if (TextUtils.isEmpty(code)) {// 当code为空时跳转到登录选择页面（未登录情况）
            finish();
            startActivity(new Intent(this, LoginChooseActivity.class));
        }
        // mPkgManager is stored here because initGT, which may be called just below, reads it.
        mainSave = savedInstanceState;
        mPkgManager = getPackageManager();
        // One-time consent dialogs share a pattern: a "tan…" flag is stored on either button so
        // the dialog never shows again, and cancel also stores a matching "…Ju" refusal flag that
        // other code can read.
        if (!(boolean) SharedPfUtils.getQuanxianData(this, "tanAlipay", false)) {
            QuanXianDialog tipDialog = new QuanXianDialog(this,
                    R.style.custom_dialog2, "");
            tipDialog.setContent("收集 IME、 IMSI、Android ID、MAC 地址等个人信息");
            tipDialog.setTipText("用于唤起支付宝app");
            tipDialog.show();
            tipDialog.setOnButtonClick(new QuanXianDialog.OnButtonClick() {

                @Override
                public void OnOKClick() {
                    SharedPfUtils.saveQuanxianData(MainActivity.this, "tanAlipay", true);
                }

                @Override
                public void OnCanncelClick() {
                    SharedPfUtils.saveQuanxianData(MainActivity.this, "tanAlipay", true);
                    SharedPfUtils.saveQuanxianData(MainActivity.this, "tanAlipayJu", true);
                }
            });
        }

        // initGT runs either when this dialog's OK is pressed or, on later launches, right away.
        // If this first dialog is cancelled, push setup does not run in that session.
        if (!(boolean) SharedPfUtils.getQuanxianData(this, "tanQuanXian", false)) {
            QuanXianDialog tipDialog = new QuanXianDialog(this,
                    R.style.custom_dialog2,
                    "");
            tipDialog.setContent("为了向您提供最新优惠活动及佣金收入情况，我们需要向您申请以下权限：");
            tipDialog.setTipText("设备信息、设备识别码IMEI、应用列表、网络信息、位置信息、设备MAC地址、写入外置储存器");

            tipDialog.show();
            tipDialog.setOnButtonClick(new QuanXianDialog.OnButtonClick() {

                @Override
                public void OnOKClick() {
                    SharedPfUtils.saveQuanxianData(MainActivity.this, "tanQuanXian", true);
                    initGT();
                }

                @Override
                public void OnCanncelClick() {
                    SharedPfUtils.saveQuanxianData(MainActivity.this, "tanQuanXian", true);
                }
            });
        } else {
            initGT();
        }
        // The ad SDK is initialized only from this dialog's OK button. Once the flag is stored,
        // this method never calls TTAdManagerHolder.init again.
        if (!(boolean) SharedPfUtils.getQuanxianData(this, "tanDengluGuangGao", false)) {
            QuanXianDialog quanXianDialog = new QuanXianDialog(this,
                    R.style.custom_dialog2,
                    "");
            quanXianDialog.setContent("为了正常完成推米视频观看任务，我们需要向您申请以下权限：");
            quanXianDialog.setTipText("设备信息、设备识别码IMEI、应用列表、网络信息、位置信息、设备MAC地址、写入外置储存器");
            quanXianDialog.show();
            quanXianDialog.setOnButtonClick(new QuanXianDialog.OnButtonClick() {

                @Override
                public void OnOKClick() {
                    SharedPfUtils.saveQuanxianData(MainActivity.this, "tanDengluGuangGao", true);
                    //       穿山甲广告
                    TTAdManagerHolder.init(MainActivity.this);
                }

                @Override
                public void OnCanncelClick() {
                    SharedPfUtils.saveQuanxianData(MainActivity.this, "tanDengluGuangGao", true);
                    SharedPfUtils.saveQuanxianData(MainActivity.this, "tanDengluGuangGaoJu", true);

                }
            });
        }

        // The content view and ButterKnife binding come before chooseFragment and before the tab
        // views, which are built later in initView.
        setContentView(R.layout.main_activity);
        ButterKnife.bind(this);
        BaseApplication.chooseFragment();
        fragmentType = 0;
        goSystemMessage = 1;
        //更新状态栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                // The status bar is colored 100 ms later on a main-thread Handler. By then
                // mMainActivity, assigned further down in this method, is set.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ImmersionBar.with(mMainActivity) .statusBarColor(R.color.topcoloryellow) .statusBarDarkFont(true).init();
                    }
                }, 100);
        }



        // Clears the saved "color" value, then resets the font configuration so text ignores the
        // system font size.
        SharedPfUtils.saveStringData(getApplicationContext(), "color", "");
        keepFontSize();

        // super.onCreate is called only after the layout is set. The lines above must not depend
        // on anything the framework sets up there.
        super.onCreate(savedInstanceState);

        // Marks "newFirst" so later launches see isFirst as false. commit writes synchronously on
        // the main thread.
        SharedPreferences.Editor spE = getSharedPreferences("newFirst", MODE_PRIVATE).edit();
        spE.putBoolean("isFirst", false);
        spE.commit();
        //token为空时保存个推的clientid
        if (SharedPfUtils.getData(this, "token", "").equals("") || SharedPfUtils.getData(this, "token", "").equals("null")) {
            // When no token is stored, or the stored value is the literal "null", the push client
            // id is saved in its place.
            SharedPfUtils.saveStringData(this, "token", PushManager.getInstance().getClientid(this));
        }

        // SplashActivity.first is filled from preferences only if it is empty, so a value set
        // earlier in this process wins.
        if (TextUtils.isEmpty(SplashActivity.first)) {
            SplashActivity.first = SharedPfUtils.getData(this, "first", "");
        }
        // Every later background request and dialog that reads mMainActivity depends on this
        // assignment.
        mMainActivity = this;
        // The tabs and pager are built only in this request's callbacks, so mTabLayout and
        // mViewPager stay null until the reply arrives.
        getAppCenter();
        Log.i("mmmmmmmmmmmm", "GT2Activity");
        // Created here for onStart, which always runs after onCreate, to connect.
        mClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        String data1 = SharedPfUtils.getData(this, "showYDY", "");
        //监听Activity生命周期
        mLifecycleRegistry = new LifecycleRegistry(this);
        // A new registry starts in INITIALIZED and is marked CREATED here. No other state change
        // is made in this class.
        mLifecycleRegistry.markState(Lifecycle.State.CREATED);

    }
    LifecycleRegistry mLifecycleRegistry;

    //获取APP底部中间按钮设置
    private void getAppCenter() {
        // Runs on the pool and posts to /appCenter. Success parses AppCenter and builds the view
        // with a possibly replaced center tab. Failure shows the message and builds the view with
        // appCenter still null, so setTabs uses the default titles and icons.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params = BaseMap.getMapAll(params, mMainActivity);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(mMainActivity, BaseApplication.getAppurl(), "/appCenter", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        // appCenter is written on the callback thread and read on the UI thread in
                        // the runnable below and later in setTabs and onTabSelected.
                        appCenter = JSON.parseObject(data, AppCenter.class);
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                centerTabTitle = appCenter.getTabName();
                                centerTabImage = appCenter.getIcon();
                                initView();
                                // Both branches hide the floating center button, so it stays
                                // hidden whatever isMiXin returns.
                                if (BaseApplication.isMiXin()) {
                                    center_button.setVisibility(View.GONE);
                                } else {
                                    center_button.setVisibility(View.GONE);

                                }
                            }
                        });

                    }

                    @Override
                    public void onFail(final String msg) {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                                initView();
                            }
                        });

                    }
                });
            }
        });
    }

    private void initAPPLink() {
        Intent appLinkIntent = getIntent();
        String appLinkAction = appLinkIntent.getAction();
        Uri appLinkData = appLinkIntent.getData();
        LogUtils.i("llkk:" + appLinkAction);
        LogUtils.i("llkk:" + appLinkData.getHost());
        LogUtils.i("llkk:" + appLinkData.getPath());
        LogUtils.i("llkk:" + appLinkData.getEncodedPath());
        // Only the link path "/001" leads anywhere: it opens SelfMallRootActivity. Any other path
        // is only logged.
        if ("/001".equals(appLinkData.getPath())) {
            startActivity(new Intent(this, SelfMallRootActivity.class));
        }
    }

    /**
     * The SimpleDateFormat parse only checks the pattern; its result is thrown away, and errors
     * are only logged. The returned value comes from java.sql.Date.valueOf, which needs
     * yyyy-[m]m-[d]d and throws IllegalArgumentException for any other form.
     */
    public static Date stringToDate(String str) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return java.sql.Date.valueOf(str);
    }

    private void initView() {
        // If either static login field was lost, for example after the process was restarted, both
        // are reloaded together from preferences so they stay in step.
        if (TextUtils.isEmpty(SplashActivity.code) || TextUtils.isEmpty(SplashActivity.level)) {

            SplashActivity.code = SharedPfUtils.getData(this, "code", "");
            SplashActivity.level = SharedPfUtils.getData(this, "level", "");
        }

        mTabLayout = (TabLayout) findViewById(R.id.mainactivity_tablayout);
        // Tabs are added before the tab listener is installed below, so preselecting tab 0 does
        // not run ViewPagerOnTabSelectedListener.
        setTabs(mTabLayout, getLayoutInflater(), TAB_TITLES, TAB_IMGS, 0);

        mAdapter = new MyViewPagerAdapter(getSupportFragmentManager());

        mViewPager = (NoScrollViewPager) findViewById(R.id.mainactivity_viewpager);
        //给ViewPager设置适配器
        mViewPager.setAdapter(mAdapter);
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        mViewPager.setOffscreenPageLimit(4);

        //添加页面切换监听器。tab随着viewpager切换
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        //添加标签选择监听器。viewpager随着tab切换切换
        mTabLayout.setOnTabSelectedListener(new ViewPagerOnTabSelectedListener(mViewPager));
        // Pager swipes select the tab through TabLayoutOnPageChangeListener, and tab taps move the
        // pager through the listener above. The center button jumps straight to page index 2.
        center_button = (ImageView) findViewById(R.id.center_button);

        mTvLoginFailed = (TextView) findViewById(R.id.tv_login_failed);
        center_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(2);
            }
        });
    }


    /**
     * 设置Tabs的显示icon
     *
     * @param tabLayout     tabLayout布局
     * @param inflater      LayoutInflate实例
     * @param tabTitlees    标题
     * @param tabImgs       图标
     * @param showTabSubNum 默认选中的位置
     */
    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, int[] tabTitlees, int[] tabImgs, int showTabSubNum) {
        // Rebuilds every tab from scratch. For each index i, the icon and title come from the
        // arrays, except index 2 when appCenter has type "1" and a non-empty server value, which
        // Glide loads instead. TAB_TITLES must be at least as long as tabImgs.
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabImgs.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = inflater.inflate(R.layout.tab_custom, null);
            tab.setCustomView(view);

            ImageView imgTab = (ImageView) view.findViewById(R.id.img_tab);
            if (appCenter != null) {
                // The icon and the title are replaced separately: a server image with an empty
                // title keeps the built-in title and still loads the server icon.
                if (appCenter.getType() != null && appCenter.getType().equals("1") && centerTabImage != null && !centerTabImage.equals("") && i == 2) {
                    Glide.with(mMainActivity).load(centerTabImage).into(imgTab);
                } else {
                    imgTab.setImageResource(tabImgs[i]);
                }

                TextView textView = (TextView) view.findViewById(R.id.tv_tab);

                if (appCenter.getType() != null && appCenter.getType().equals("1") && centerTabTitle != null && !centerTabTitle.equals("") && i == 2) {  //替换中间按钮名称
                    textView.setText(centerTabTitle);
                } else {
                    textView.setText(TAB_TITLES[i]);
                }
            } else {   //没有应用中心数据时用默认图标和名称
                imgTab.setImageResource(tabImgs[i]);
                ((TextView) view.findViewById(R.id.tv_tab)).setText(TAB_TITLES[i]);
            }


            // The unread-badge container is emptied for each tab. The field ends up holding the
            // last tab's container.
            r_unreadText = (RelativeLayout) view.findViewById(R.id.r_unreadText);
            r_unreadText.removeAllViews();

            // Only the tab at showTabSubNum is added as selected. initView passes 0, so the first
            // tab starts selected.
            if (showTabSubNum == i) {
                tabLayout.addTab(tab, true);
            } else {
                tabLayout.addTab(tab, false);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The login check repeats on every resume, so logging out elsewhere sends the user to the
        // login chooser when they come back here.
        String code = SharedPfUtils.getData(this, "code", "");
        if (TextUtils.isEmpty(code)) {// 当code为空时跳转到登录选择页面（未登录情况）
            finish();
            startActivity(new Intent(this, LoginChooseActivity.class));
        }
        //检查更新
        if (NetJudgeUtils.getNetConnection(this)) {
            // Each resume with a connection starts a new version check. Its reply arrives as
            // message 100 and restarts the whole startup popup chain.
            ThreadPollFactory.getNormalPool().execute(new VersionThread(mHandler, this, AndroidUtils.getAppVersion(this)));
        }
        // Reapplies the yellow status bar 200 ms after resume, but only when the first tab is
        // current. Other tabs keep the colors that onTabSelected gave them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fragmentType == 0) {
                    ImmersionBar.with(MainActivity.this) .statusBarColor(R.color.topcoloryellow) .statusBarDarkFont(true).init();
                }
            }
        }, 200);
        // onPageStart and onResume are paired with onPageEnd and onPause in onPause so
        // MobclickAgent can measure time on this page.
        MobclickAgent.onPageStart("MainActivity"); //统计页面("MainScreen"为页面名称，可自定义)
        MobclickAgent.onResume(this);          //统计时长
        Log.i("mmmmmmmmmmmm123", "GT2Activity");
        //分享回来后关闭分享对话框
        if (ShareGoodsDialog.cPd != null) {
            ShareGoodsDialog.cPd.dismiss();
        }
        if (mExplainDialog != null && "1".equals(mGetui_flag)) {
            mExplainDialog.dismiss();
        }
        //公告关闭
        if (mNoticeDialog != null && "0".equals(WebActivity.mNoticeDialog)) {
            // WebActivity.mNoticeDialog works as a cross-screen flag: outNotice sets it to "1"
            // when it shows the notice. Here it is set back to "0" at the end of every resume.
            mNoticeDialog.dismiss();
        }
        if (mYhqyLayerDialog != null && "1".equals(mGetui_flag)) {
            mYhqyLayerDialog.dismiss();
        }
        //首页弹框关闭
        if (homeMessageDialog != null && "0".equals(WebActivity.mHomeMessageDialog)) {
            homeMessageDialog.dismiss();
            WebActivity.mHomeMessageDialog = "0";
        }
        //红包弹框关闭
        if (mHhongbaoDialog != null) {
            mHhongbaoDialog.dismiss();
        }
        WebActivity.mNoticeDialog = "0";
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainActivity");
        MobclickAgent.onPause(this);
        // Only the value "2" closes the home message when leaving this screen, and the flag is
        // then reset to "0".
        if ("2".equals(WebActivity.mHomeMessageDialog)) {
            if (homeMessageDialog != null) {
                homeMessageDialog.dismiss();
                WebActivity.mHomeMessageDialog = "0";
            }
        }
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only the translucent-status bit and leaves the other window flags alone.
        // Example: flags 0x100 with on=true becomes 0x100 | FLAG_TRANSLUCENT_STATUS.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * 还原字体大小，容器内字体大小不跟随系统改变
     */
    private void keepFontSize() {
        // A default Configuration has fontScale 1.0. Applying it to the resources makes text
        // ignore the system font-size setting.
        Resources res = getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /*监听返回键*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press goes to exitBy2Click. Auto-repeat events from a
        // held key fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && ((event.getRepeatCount() == 0))) {
            exitBy2Click();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * The first back press arms isExit and shows a toast, and a Timer clears it after 2000 ms. A
     * second press inside that window finishes the activity and ends the process with
     * System.exit(0). For example, presses 1.5 s apart exit, and presses 2.5 s apart only show the
     * toast twice.
     */
    private void exitBy2Click() {
        Timer tExit;
        if (!isExit) {
            isExit = true; // 准备退出
            ToastUtils.show(this, "再按一次退出程序");
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    tExit.cancel();
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            finish();
            System.exit(0);
        }
    }


    /**
     * The agreement dialog is created once and reused. Each call while it is hidden inflates a new
     * layout sized 300 dp by three-quarters of the screen height, titles it from mModel's
     * agreement type and loads the agreement URL. A stored "checked" value of "0" swaps the
     * checkbox row for a close button.
     */
    private void showTaxExplainDialog(final String details) {
        if (mExplainDialog == null) {
            mExplainDialog = new Dialog(this, R.style.FullHeightDialog);        //设置dialog样式
            mExplainDialog.setCanceledOnTouchOutside(false);
            mExplainDialog.setCancelable(false);
        }
        if (mExplainDialog != null && !mExplainDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.explain_dialog_home, null);  //加载dialog布局
            mExplainDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this, 300), AndroidUtils.getHeight(this) * 3 / 4));
            final WebView webview = (WebView) view.findViewById(R.id.webview);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
            RelativeLayout ll_close = (RelativeLayout) view.findViewById(R.id.ll_close);
            ll_close.setVisibility(View.GONE);
            if ("0".equals(mModel.getAgreement_type())) {
                mTvTitle.setText("蜜饯用户服务协议");
            } else if ("1".equals(mModel.getAgreement_type())) {
                mTvTitle.setText("蜜饯运营商服务协议");
            }
            tvMessage.setText("我已阅读，并同意协议内容");
            final LinearLayout ll_checked = (LinearLayout) view.findViewById(R.id.ll_checked);
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            ll_close = (RelativeLayout) view.findViewById(R.id.ll_close);
            if ((SharedPfUtils.getData(this, "checked", "1")).equals("0")) {
                ll_checked.setVisibility(View.GONE);
                ll_close.setVisibility(View.VISIBLE);
            }
            webview.loadUrl(details);    //加载网络地址

            // Any change to the checkbox, checking or unchecking, sends the agreement confirmation
            // on the pool through checkAragument.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    //复选框的监听
                    ThreadPollFactory.getNormalPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            checkAragument();
                        }
                    });


                }
            });
            ll_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //关闭dialog
                    mExplainDialog.dismiss();
                }
            });
            mExplainDialog.show();
        }

    }

    public void getRequest() {
        // With no network nothing more happens, and the popup chain stops at this step.
        if (!NetWork.isNetworkAvalible(this)) { //判断网络
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        } else {
            Map<String, String> params = new HashMap<>();
            params.put("code", SplashActivity.code);
            params = BaseMap.getMapAll(params, this);
            //签名算法
            try {
                params.put("sign", HttpConBase.createSign(params));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Agreement step of the chain. A reply other than null or "{}" shows the agreement
            // dialog, and confirming it leads to showXiuMian. An empty reply skips straight to
            // showXiuMian. A failure is silent and ends the chain.
            HttpSenderPlus.getInstance().doPost(this, BaseApplication.getAppurl(), "/agreementFirstPage", params, new HttpSenderPlus.HttpCallBack() {
                @Override
                public void onSuccessful(final String data) {
                    mModel = JSON.parseObject(data, UserAgreementModel.class);
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (data != null && !"{}".equals(data)) {
                                showTaxExplainDialog(mModel.getAgreement_url());
                            } else {
                                showXiuMian();
                            }
                        }
                    });
                }

                @Override
                public void onFail(String msg) {

                }
            });

        }
    }
    //获取首页红包
    public void getHongBao() {
        // Red-envelope step. flag "1" shows HomeHongBaoDialog, and closing it calls
        // onHomeBaoClose, which moves on to the newcomer request. Any other flag, or a failed
        // request, moves on directly. A JSON error in the reply ends the chain here.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params = BaseMap.getMapAll(params, mMainActivity);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(mMainActivity, BaseApplication.getAppurl(), "/home/hongbao", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        try {
                            JSONObject jData = new JSONObject(data);
                            final String flag = jData.optString("flag");
                            final String image_url = jData.optString("image_url");
                            final String url = jData.optString("url");
                            MainActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if ("1".equals(flag)) {
                                        HomeHongBaoDialog hongBaoDialog = new HomeHongBaoDialog(mMainActivity, R.style.HongbaoHeightDialog);
                                        hongBaoDialog.setListener(mMainActivity);
                                        hongBaoDialog.show();
                                        hongBaoDialog.setUrl(url, image_url);

                                    } else {
                                        getNewPeopleRequest();
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(String msg) {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getNewPeopleRequest();
                            }
                        });


                    }
                });
            }
        });
    }
    /**
     * Called when the red-envelope dialog closes, and continues the chain with the newcomer
     * request.
     */
    @Override
    public void onHomeBaoClose() {
        getNewPeopleRequest();
    }

    //获取新人红包接口
    public void getNewPeopleRequest() {
        // Newcomer step. is_act_tan "1" builds the dialog with "1" in place of an empty URL or
        // image. act_tan_type "0" shows it every time. "1" shows it once per activity id. In every
        // other case the chain moves on to outNotice, and a failed request only shows a toast.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params = BaseMap.getMapAll(params, MainActivity.this);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(MainActivity.this, BaseApplication.getAppurl(), "/newActTanchuang", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HomeNewPeopleModel model = JSON.parseObject(data, HomeNewPeopleModel.class);
                                //新人领红包是否展示
                                if ("1".equals(model.getIs_act_tan())) {
                                    mHomeNewPeopleDialog = new HomeNewPeopleDialog(MainActivity.this, R.style.FullHeightDialog,
                                            TextUtils.isEmpty(model.getAct_tan_url())?"1":model.getAct_tan_url(),
                                            TextUtils.isEmpty(model.getAct_tan_image())?"1":model.getAct_tan_image());
                                    mHomeNewPeopleDialog.setListener(MainActivity.this);
                                    //活动展示规则
                                    if ("0".equals(model.getAct_tan_type())) {
                                        mHomeNewPeopleDialog.show();
                                    } else if ("1".equals(model.getAct_tan_type())) {
                                        //活动id不为空
                                        if (!TextUtils.isEmpty(model.getAct_id())) {
                                            //比较活动id
                                            if (!model.getAct_id().equals(SharedPfUtils.getData(MainActivity.this, "HomeNewPeopleActId", ""))) {
                                                // The id is saved before showing. Example: after id
                                                // "A" has been shown once, a later reply with "A"
                                                // goes to outNotice, while "B" is saved and shown.
                                                SharedPfUtils.saveStringData(MainActivity.this, "HomeNewPeopleActId", model.getAct_id());
                                                mHomeNewPeopleDialog.show();
                                            } else {
                                                outNotice();
                                            }
                                        } else {
                                            outNotice();
                                        }
                                    } else {
                                        outNotice();
                                    }
                                } else {
                                    outNotice();
                                }
                            }
                        });

                    }

                    @Override
                    public void onFail(final String msg) {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Closing the newcomer dialog continues to the notice step, but only when the dialog exists.
     */
    @Override
    public void onNewPeopleClose() {
        if (mHomeNewPeopleDialog != null) {
            mHomeNewPeopleDialog.dismiss();
            outNotice();
        }
    }

    /**
     * A tap on the newcomer picture skips the notice step. It goes straight to the home message
     * with isFirst 0 and sets the home message flag to "1" so onResume and onPause leave that
     * dialog open.
     */
    @Override
    public void onPicColose() {
        if (mHomeNewPeopleDialog != null) {
            mHomeNewPeopleDialog.dismiss();
            getHomeMessageRequest(0);
            WebActivity.mHomeMessageDialog="1";

        }
    }

    /**
     * Posts agreement_no and agreement_type from mModel, so getRequest must have filled mModel
     * first. With no network nothing is sent. On success the next step, showXiuMian, is queued
     * before the agreement dialog closes.
     */
    public void checkAragument() {
        if (!NetWork.isNetworkAvalible(this)) { //判断网络
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        } else {
            Map<String, String> params = new HashMap<>();
            params.put("agreement_no", mModel.getAgreement_no());
            params.put("agreement_type", mModel.getAgreement_type());
            params.put("code", SplashActivity.code);
            params = BaseMap.getMapAll(params, this);
            //签名算法
            try {
                params.put("sign", HttpConBase.createSign(params));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpSenderPlus.getInstance().doPost(this, BaseApplication.getAppurl(), "/agreementSelect", params, new HttpSenderPlus.HttpCallBack() {
                @Override
                public void onSuccessful(final String data) {
                    final DrawbackDetailModel model = JSON.parseObject(data, DrawbackDetailModel.class);
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Thread.sleep runs here on the UI thread, so the agreement dialog
                                // closes one second after showXiuMian has queued its request.
                                showXiuMian();
                                Thread.sleep(1000);
                                mExplainDialog.dismiss();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }

                @Override
                public void onFail(final String msg) {
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(msg);
                        }
                    });
                }
            });
        }
    }
    /**
     * isfist is true while the next OK tap in the update dialog is the first; showVersionDialog
     * resets it for each new dialog.
     */
    boolean isfist = true;
    public Dialog tdDialog;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Notice step. When is_tan is "1" and the list is not empty, the notice dialog shows, and
     * closing it calls onNoticeCancel. Otherwise the chain goes to the home message with isFirst
     * 0. Failures only show a toast.
     */
    public void outNotice() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                if (!NetWork.isNetworkAvalible(MainActivity.this)) { //判断网络
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("code", SplashActivity.code);
                    params = BaseMap.getMapAll(params, MainActivity.this);
                    //签名算法
                    try {
                        params.put("sign", HttpConBase.createSign(params));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    HttpSenderPlus.getInstance().doPost(MainActivity.this, BaseApplication.getAppurl(), "/separateNotice", params, new HttpSenderPlus.HttpCallBack() {
                        @Override
                        public void onSuccessful(final String data) {
                            mNoticeModel = JSON.parseObject(data, OutPeopleNoticeModel.class);
                            MainActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if ("1".equals(mNoticeModel.getIs_tan()) && mNoticeModel.getList() != null && mNoticeModel.getList().size() > 0) {
                                        // rights_type is saved before the dialog is built, with
                                        // "3" used when the reply has none.
                                        SharedPfUtils.saveData(mMainActivity, "rights_type", mNoticeModel.getRights_type() == null ? "3" : mNoticeModel.getRights_type());
                                        WebActivity.mNoticeDialog = "1";
                                        mNoticeDialog = new OutPeopleNoticeDialog(MainActivity.this, R.style.FullHeightDialog, mNoticeModel);
                                        mNoticeDialog.setListener(MainActivity.this);
                                        mNoticeDialog.show();
                                    } else {
                                            getHomeMessageRequest(0);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFail(final String msg) {
                            MainActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(msg);
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Closing the layer dialog stores showYDY "1" and starts the privacy request. Wrapping it in a
     * Thread only hands the pool a Runnable; the pool thread runs it directly.
     */
    @Override
    public void onCancel() {
        if (mYhqyLayerDialog != null) {
            mYhqyLayerDialog.dismiss();
            SharedPfUtils.saveData(this, "showYDY", "1");
            ThreadPollFactory.getNormalPool().execute(new Thread(new Runnable() {
                @Override
                public void run() {
                    getRequestYinSi1();
                }
            }));
        }
    }

    /**
     * Closing the notice asks for the home message with isFirst 1, which skips the clipboard check
     * that the 0 path schedules.
     */
    @Override
    public void onNoticeCancel() {
        if (mNoticeDialog != null) {
            mNoticeDialog.dismiss();
        }
        getHomeMessageRequest(1);
    }

    /**
     * Last step of the chain. The last seen message_Id (default "0") is sent. A reply id other
     * than "0" that differs from the stored one shows the dialog and stores the new id, so each
     * message appears once. With isFirst 0, a clipboard check is then scheduled.
     */
    public void getHomeMessageRequest(final int isFirst) {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("message_Id", SharedPfUtils.getData(mMainActivity, "message_Id", "0").toString());
                params.put("code", SplashActivity.code);
                params = BaseMap.getMapAll(params, mMainActivity);
                //签名算法
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(mMainActivity, BaseApplication.getAppurl(), "/sendMessageByIndexs", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        final HomeMessageModel model = JSON.parseObject(data, HomeMessageModel.class);
                        mMainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (model != null && !model.getMessage_Id().equals("0")) {
                                    if (!model.getMessage_Id().equals(SharedPfUtils.getData(mMainActivity, "message_Id", "").toString())) {
                                        homeMessageDialog = new HomeMessageDialog(mMainActivity, R.style.FullHeightDialog, model);
                                        homeMessageDialog.show();
                                        SharedPfUtils.saveStringData(mMainActivity, "message_Id", model.getMessage_Id());
                                    }
                                }
                                if (isFirst == 0) {
                                    boolean canShowDialog;
                                    // && binds tighter than ||, so canShowDialog is true only when
                                    // none of the four dialogs is showing.
                                    canShowDialog = !(mYhqyLayerDialog != null && mYhqyLayerDialog.isShowing() || mExplainDialog != null && mExplainDialog.isShowing() || mNoticeDialog != null && mNoticeDialog.isShowing() || homeMessageDialog != null && homeMessageDialog.isShowing());
                                    Intent intent = getIntent();
                                    // The clipboard is read 500 ms later, and only for a logged-in
                                    // user with no dialog on screen.
                                    if (SplashActivity.code != null && !SplashActivity.code.equals("") && canShowDialog) {
                                        //第一次打开
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ClipboardManager clipboardManager = (ClipboardManager) mMainActivity.getSystemService(CLIPBOARD_SERVICE);
                                                // paste returns "" rather than null, so the checks
                                                // below need only the trimmed text.
                                                clipboardText = paste(mMainActivity);//获取剪切板上的复制内容
                                                if (clipboardText != null && !clipboardText.trim().equals("") && clipboardText.trim().length() > 0) {
                                                    String lastText = SharedPfUtils.getData(mMainActivity, "dialog_text", "");
                                                    // When the clipboard holds new text, the saved
                                                    // "dialog_text" is cleared so the earlier text no
                                                    // longer counts as already handled.
                                                    if (!TextUtils.equals(lastText, clipboardText.trim())) {
                                                        SharedPfUtils.saveData(mMainActivity, "dialog_text", "");
                                                    }
                                                    String spText = mMainActivity.getSharedPreferences("copy_te", MODE_PRIVATE).getString("copy_text", "").trim();
                                                    String sysCopyText = clipboardText.trim();
                                                    if (TextUtils.equals(spText, sysCopyText)) {
                                                    }
                                                }
                                            }
                                        }, 500);
                                    }
                                }
                            }
                        });

                    }

                    @Override
                    public void onFail(final String msg) {
                        mMainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 读取剪切板上的文本
     */
    public static String paste(Activity activity) {
        // Returns the text of the first item of the primary clip. No clipboard service, no clip,
        // no items or a null text all give "", so callers never receive null.
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null && cm.hasPrimaryClip() && cm.getPrimaryClip().getItemCount() > 0) {
            CharSequence addedText = cm.getPrimaryClip().getItemAt(0).getText();
            String s = addedText == null ? "" : addedText.toString();
            if (!TextUtils.isEmpty(s)) {
                return s;
            }
        }
        return "";
    }

    /**
     * Opens the goods dialog built from a search result. A null bean shows nothing. Left opens the
     * detail page: GoodsDetails for goodsType 0, TBDetailActivity for 1 or 2. Right starts the buy
     * flow for the type. Every button clears the clipboard so the same copied text does not
     * trigger the dialog again.
     */
    private void showLiveDialog(final PrivateCodeSearchModel model, final ClipboardManager clipboard) {
        VoGoodsSreachDialogBean voGoodsSreachDialogBean = VoGoodsSreachDialogBean.create(model);
        if (voGoodsSreachDialogBean != null) {
            final VoGoodsSreachDialogBean voGoodsSreachDialogBean1 = voGoodsSreachDialogBean;
            final int goodsType = voGoodsSreachDialogBean.getGoodsType();
            GoodsSreachDialogV2 goodsSreachDialogV2 = new GoodsSreachDialogV2(mMainActivity, voGoodsSreachDialogBean);
            goodsSreachDialogV2.setCancelable(false);
            goodsSreachDialogV2.setCallback(new GoodsSreachDialogV2.Callback() {
                @Override
                public void onClickLeft() {
                    // For goodsType 1 or 2 that still needs authorization, the accredit dialog is
                    // shown instead, and the clipboard is left as it is.
                    if (!showAuthDialogIfNeeded(mMainActivity, voGoodsSreachDialogBean1)) {
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
                        Intent intent = null;
                        if (goodsType == 0) {
                            intent = new Intent(mMainActivity, GoodsDetails.class);
                        } else if (goodsType == 1 || goodsType == 2) {
                            intent = new Intent(mMainActivity, TBDetailActivity.class);
                        }
                        intent.putExtra("goods_id", "" + voGoodsSreachDialogBean1.getId());
                        intent.putExtra("goodsSign", "" + voGoodsSreachDialogBean1.getGoodsSign());
                        intent.putExtra("zsDuoId", "" + voGoodsSreachDialogBean1.getZsDuoId());
                        intent.putExtra("quan_id", voGoodsSreachDialogBean1.getQuan_id());
                        intent.putExtra("goods_type_prop", voGoodsSreachDialogBean1.getGoods_type_prop());
                        intent.putExtra("goods_type", voGoodsSreachDialogBean1.getGoods_detail_type());
                        startActivity(intent);
                        overridePendingTransition(R.anim.to_right, R.anim.to_left);
                    }
                }

                @Override
                public void onClickRight() {
                    if (!showAuthDialogIfNeeded(mMainActivity, voGoodsSreachDialogBean1)) {
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
                        // goodsType 0 first checks authorization through checkPddAuth. Types 1 and
                        // 2 open the buy URL through ShortUrlHelper.openTBFirst.
                        if (goodsType == 0) {
                            checkPddAuth(voGoodsSreachDialogBean1);
                        } else if (goodsType == 1 || goodsType == 2) {
                            ShortUrlHelper.getInstance().openTBFirst(mMainActivity, voGoodsSreachDialogBean1.getBuy_url());
                        }
                    }
                }

                @Override
                public void onClickClose() {
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
                }
            });
            goodsSreachDialogV2.show();
        }
    }

    /**
     * Returns true only for goodsType 1 or 2 with is_auth exactly "0", after showing the accredit
     * dialog with the saved relation_id. goodsType 0 and a null bean return false.
     */
    private boolean showAuthDialogIfNeeded(Activity activity, VoGoodsSreachDialogBean voGoodsSreachDialogBean) {
        boolean authDialogShown = false;
        if (voGoodsSreachDialogBean != null) {
            String is_auth = voGoodsSreachDialogBean.getIs_auth();
            int goodsType = voGoodsSreachDialogBean.getGoodsType();
            if ((goodsType == 1 || goodsType == 2) && TextUtils.equals(is_auth, "0")) {
                String taobao_auth_url = voGoodsSreachDialogBean.getTaobao_auth_url();
                String id = SharedPfUtils.getData(activity, "relation_id", "");
                ShortUrlHelper.getInstance().showAccreditDialog(activity, id, taobao_auth_url);
                authDialogShown = true;
            }
        }
        return authDialogShown;
    }

    /**
     * Holds the subscription from the last checkPddAuth call so onDestroy can cancel it. Each call
     * replaces the previous one.
     */
    private Disposable checkPddAuth;

    private void checkPddAuth(final VoGoodsSreachDialogBean voGoodsSreachDialogBean) {
        // Reply code "1" means authorization is needed and shows PddAuthDialog, where the tap goes
        // to the app or the web page depending on whether the package string is installed. Any
        // other code goes straight to buy. An unparsable reply does nothing, and an error shows a
        // toast.
        checkPddAuth = DataManager.getInstance().checkPddAuth(new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                final PddAuthBean pddAuthBean = GsonUtil.json2Bean(s, PddAuthBean.class);
                if (pddAuthBean != null) {
                    if (TextUtils.equals(pddAuthBean.getCode(), "1")) {
                        PddAuthDialog pddAuthDialog = new PddAuthDialog(mMainActivity);
                        pddAuthDialog.setmCallback(new PddAuthDialog.Callback() {
                            @Override
                            public void onClickAuth() {
                                boolean hasInstalled = AndroidUtils.checkHasInstalledApp(mMainActivity, "com.valdanor.pinduoduo");
                                PddAuthBean.DataBean data = pddAuthBean.getData();
                                if (hasInstalled) {
                                    pddAuthByApp(data);
                                } else {
                                    pddAuthByWeb(data);
                                }
                            }
                        });
                        new XPopup.Builder(mMainActivity)
                                .dismissOnTouchOutside(false)
                                .asCustom(pddAuthDialog)
                                .show();
                    } else {
                        buy(voGoodsSreachDialogBean);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                UiUtil.showToast("数据异常");
            }
        });
    }

    private void pddAuthByWeb(PddAuthBean.DataBean data) {
        if (data != null) {
            String buy_url = data.getMobile_url();
            // An empty mobile URL shows a "not loaded yet" toast instead of opening the web page.
            if (!TextUtils.isEmpty(buy_url)) {
                Intent webIntent = new Intent(mMainActivity, WebActivity.class);
                webIntent.putExtra("title", "拼多多");
                if (buy_url == null) {
                    buy_url = "";
                }
                webIntent.putExtra("url", buy_url);
                startActivity(webIntent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            } else {
                UiUtil.showToast("数据未加载完成，请稍后再试！");
            }
        }
    }

    private void pddAuthByApp(PddAuthBean.DataBean data) {
        boolean isValid = false;
        if (data != null) {
            String schema_url = data.getSchema_url();
            LwzLogUtil.d(TAG, schema_url);
            Intent pIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(schema_url));
            pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PackageManager packageManager = mMainActivity.getPackageManager();
            // queryIntentActivities checks that some activity can handle the schema Uri before
            // startActivity, which would otherwise throw ActivityNotFoundException. No match shows
            // a toast instead.
            List<ResolveInfo> activities = packageManager.queryIntentActivities(pIntent, 0);
            isValid = !activities.isEmpty();
            if (isValid) {
                startActivity(pIntent);
            } else {
                UiUtil.showToast("调用客户端发生错误");
            }
        }
    }

    public void buy(VoGoodsSreachDialogBean voGoodsSreachDialog) {
        if (voGoodsSreachDialog != null) {
            // The same installed-package check picks the route: the app link when the package is
            // installed, the buy URL in WebActivity when it is not.
            boolean hasInstalled = AndroidUtils.checkHasInstalledApp(mMainActivity, "com.valdanor.pinduoduo");
            if (hasInstalled) {
                getPddShareRequest(voGoodsSreachDialog, mMainActivity);
            } else {
                getGoodsShareRequest(voGoodsSreachDialog, mMainActivity);
            }
        }
    }

    private void getGoodsShareRequest(VoGoodsSreachDialogBean voGoodsSreachDialog, Activity activity) {
        String buy_url = voGoodsSreachDialog.getBuy_url();
        if (!TextUtils.isEmpty(buy_url)) {
            Intent webIntent = new Intent(activity, WebActivity.class);
            webIntent.putExtra("title", "拼多多");
            if (buy_url == null) {
                buy_url = "";
            }
            webIntent.putExtra("url", buy_url);
            activity.startActivity(webIntent);
            activity.overridePendingTransition(R.anim.to_right, R.anim.to_left);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("数据未加载完成，请稍后再试！");
                }
            });
        }
    }

    private void getPddShareRequest(VoGoodsSreachDialogBean voGoodsSreachDialog, Activity activity) {
        boolean isValid = false;
        try {
            String content;
            // The app-link form depends on the number AndroidUtils.getVerName returns: 4070 or
            // higher uses the open-link form with URL-encoded backUrl and h5Url, and anything
            // lower uses the older coupon page with the goods id.
            if (AndroidUtils.getVerName(activity) >= 4070) {
                // URLEncoder encodes form style, so a space becomes "+" and "/" becomes "%2F",
                // which keeps both embedded URLs as single query values.
                String url = URLEncoder.encode("" + voGoodsSreachDialog.getBuy_url(), "UTF-8");
                String localUrl = URLEncoder.encode("pdd1000020003://home/homeMain?goods_id=&goods_type=&goods_type_prop=", "UTF-8");
                content = "pddopen://?appKey=YOUR_PDD_APP_KEY&packageId=com.talvirio.pdk&backUrl=" + localUrl + "&h5Url=" + url;
            } else {
                content = "pinduoduo://com.valdanor.pinduoduo/duo_coupon_landing.html?goods_id=" + voGoodsSreachDialog.getId();
            }

            LwzLogUtil.d(TAG, content);
            Intent pIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(content));
            pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PackageManager packageManager = activity.getPackageManager();
            List<ResolveInfo> activities = packageManager.queryIntentActivities(pIntent, 0);
            isValid = !activities.isEmpty();
            if (isValid) {
                activity.startActivity(pIntent);
            } else {
                Toast.makeText(activity, "调用客户端发生错误", Toast.LENGTH_SHORT).show();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows a dialog for newly copied text. The "copy_te" isLogin flag acts as a one-time skip:
     * when set it is only cleared and nothing shows. Otherwise the last recorded copy and the
     * current clipboardText are trimmed and compared, and a difference shows or updates the one
     * ClipboardDialog cached in MyActivityLifecycle.map. clipboardText must be set before this is
     * called.
     */
    private void smartSearchDialog(final Activity activity, ClipboardManager mClipboardManager) {

        Intent it = activity.getIntent();
        final Boolean isLogin = it.getBooleanExtra("isLogin", false);
        SharedPreferences sp = activity.getSharedPreferences("copy_te", MODE_PRIVATE);
        if (!sp.getBoolean("isLogin", false)) {
            //最后一次复制的字符串
            String copyText;
            if (sp.getString("copy_text", "") != null) {
                copyText = sp.getString("copy_text", "").trim();
            } else {
                copyText = sp.getString("copy_text", "");
            }

            String clipText = clipboardText.trim();
            // Line endings are normalized so "a\r\nb" and "a\nb" compare equal and do not count as
            // new text.
            copyText = copyText.replaceAll("\r\n", "\n");    //传来参数为\r\n,转为\n
            clipText = clipText.replaceAll("\r\n", "\n");
            if (!copyText.equals(clipText)) {
                if (MyActivityLifecycle.map != null) {
                    // The dialog is cached under this activity's local class name. The first time
                    // it is created, sized to 280 dp wide and stored; later calls reshow it if
                    // hidden and update its text.
                    if (MyActivityLifecycle.map.get(getLocalClassName()) == null) {
                        clipboardDialog = new ClipboardDialog(this, R.style.shareDialog, clipboardText.trim(), this);
                        clipboardDialog.setCancelable(false);// 设置点击屏幕Dialog不消失
                        clipboardDialog.setCp_text(clipboardText.trim());
                        clipboardDialog.show();
                        android.view.WindowManager.LayoutParams params = clipboardDialog.getWindow().getAttributes();
                        params.width = UIUtil.dip2px(this, 280);
                        clipboardDialog.getWindow().setAttributes(params);
                        MyActivityLifecycle.map.put(getLocalClassName(), clipboardDialog);
                    } else {
                        if (!MyActivityLifecycle.map.get(getLocalClassName()).isShowing()) {
                            MyActivityLifecycle.map.get(getLocalClassName()).show();
                        }
                        MyActivityLifecycle.map.get(getLocalClassName()).setCp_text(clipboardText.trim());
                    }
                    it.putExtra("isLogin", false);
                }
                it.putExtra("isLogin", false);
            }
        } else {
            // commit writes at once, so the skip applies only to this single call.
            SharedPreferences.Editor spE = activity.getSharedPreferences("copy_te", MODE_PRIVATE).edit();
            spE.putBoolean("isLogin", false);
            spE.commit();
        }
    }

    private void sendIMRegMsg() {
        // Reads the code from the "pinpinke" preferences file rather than from
        // SplashActivity.code, and posts it to /sendIMRegMsg. Both outcomes are only logged.
        SharedPreferences sharedPreferences = getSharedPreferences("pinpinke", Activity.MODE_PRIVATE);
        String code = sharedPreferences.getString("code", "");
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params = BaseMap.getMapAll(params, mMainActivity);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mMainActivity, BaseApplication.getAppurl(), "/sendIMRegMsg", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                Log.e(TAG, "onSuccessful: ");
                Log.e(TAG, "onSuccessful: ");
                Log.e(TAG, "onSuccessful: ");
            }

            @Override
            public void onFail(String msg) {
                Log.e(TAG, "onSuccessful: ");
                Log.e(TAG, "onSuccessful: ");
                Log.e(TAG, "onSuccessful: ");
                Log.e(TAG, "onSuccessful: ");
            }
        });
    }


    /**
     * Also receives request 18 from installApkNew; every result is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: ");
        Log.e(TAG, "onActivityResult: ");
        Log.e(TAG, "onActivityResult: ");
    }


    /**
     * Holds the latest /privacyProtocolFirstPage reply. It is static, so it outlives this activity
     * instance.
     */
    private static UserYinsiModel mYiSiModel;

    /**
     * When an agreement number is stored (anything above -1), it is posted again to
     * /privacyProtocolSelect. Replies are ignored.
     */
    private void agreeByBefor() {
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);

        params.put("agreement_no", SharedPreferencesUtils.getDataInteger("agreement_no", -1).toString());
        params = BaseMap.getMapAll(params, mMainActivity);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mMainActivity, BaseApplication.getAppurl(), "/privacyProtocolSelect", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    public void getRequestYinSi1() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                // The stored-number confirmation in agreeByBefor is sent before the new privacy
                // request, from the same pool thread.
                if (SharedPreferencesUtils.getDataInteger("agreement_no", -1) > -1) {
                    agreeByBefor();
                }

                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params = BaseMap.getMapAll(params, mMainActivity);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Privacy step of the chain. A reply with both agreement_no and agreement_url
                // shows YinSiZhengCe1Dialog, whose agree callback leads to agreeYinSi. Any other
                // reply skips to the agreement step. A failure is silent and ends the chain.
                HttpSenderPlus.getInstance().doPost(mMainActivity, BaseApplication.getAppurl(), "/privacyProtocolFirstPage", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        mYiSiModel = JSON.parseObject(data, UserYinsiModel.class);

                        if (mYiSiModel != null && !TextUtils.isEmpty(mYiSiModel.getAgreement_no()) && !TextUtils.isEmpty(mYiSiModel.getAgreement_url())) {
                            MainActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // first_flag ("1" on first entry, "0" otherwise, per the
                                    // field's comment) and the agreement number are kept in
                                    // statics: the dialog reads the flag, and agreeYinSi sends the
                                    // number.
                                    mYinsi = mYiSiModel.getFirst_flag();   //首次标识是否第一次进入程序1:是 0:否

                                    agreeId = mYiSiModel.getAgreement_no();

                                    Integer no = SharedPreferencesUtils.getDataInteger("agreement_no", -1);
                                    String agreement_no = mYiSiModel.getAgreement_no();
                                    try {
                                        if(!TextUtils.isEmpty(agreement_no)){
                                            Integer newNo = Integer.parseInt(agreement_no);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (mYiSiModel.getAgreement_no() != null && !mYiSiModel.getAgreement_no().equals("")) {
                                        // The dialog is built once, with the model of the first
                                        // reply. Later calls reuse it and only show it again when
                                        // it is hidden.
                                        if (mYinsidialog1 == null) {
                                            mYinsidialog1 = new YinSiZhengCe1Dialog(mMainActivity, R.style.custom_dialog2, mYiSiModel, mYinsi);
                                            mYinsidialog1.setListener(mMainActivity);
                                        }
                                        if (mYinsidialog1 != null && !mYinsidialog1.isShowing()) {
                                            mYinsidialog1.show();
                                        }
                                    }
                                }
                            });
                        } else {
                            getRequest();
                        }

                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
            }
        });
    }

    /**
     * agreeId is the agreement number that agreeYinSi sends. It is taken from the latest privacy
     * reply.
     */
    static String agreeId;
    static String mYinsi;

    /**
     * Posts acceptance of agreeId. Success and failure both close both privacy dialogs and go on
     * to the agreement step, so the chain continues whatever the server replies.
     */
    public void agreeYinSi() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params.put("agreement_no", agreeId);
                params = BaseMap.getMapAll(params, mMainActivity);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(mMainActivity, BaseApplication.getAppurl(), "/privacyProtocolSelect", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mYinsidialog1 != null) {
                                    mYinsidialog1.dismiss();
                                }
                                if (mYinsidialog2 != null) {
                                    mYinsidialog2.dismiss();
                                }
                            }
                        });
                        getRequest();
                    }

                    @Override
                    public void onFail(String msg) {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mYinsidialog1 != null) {
                                    mYinsidialog1.dismiss();
                                }
                                if (mYinsidialog2 != null) {
                                    mYinsidialog2.dismiss();
                                }
                            }
                        });
                        getRequest();
                    }
                });
            }
        });
    }

    private YinSiZhengCe1Dialog mYinsidialog1;
    private YinSiZhengCe2Dialog mYinsidialog2;

    /**
     * Declining only closes the first privacy dialog. The chain stops until something, such as
     * selecting the first tab, calls getRequestYinSi1 again.
     */
    @Override
    public void cancel() {//不同意按钮
        mYinsidialog1.dismiss();
    }


    @Override
    public void agree() {//同意按钮
        agreeYinSi();

    }

    /**
     * Page indexes are zero-based, so chooseTab3 shows the third page and chooseTab4 the fourth.
     */
    public void chooseTab3() {
        mViewPager.setCurrentItem(2);
    }

    public void chooseTab4() {
        mViewPager.setCurrentItem(3);
    }

    /**
     * Full logout. The login statics and preferences are cleared, every activity is removed, the
     * database tables are deleted, and the "time" and "gonggao_xitong" files are wiped. Then the
     * login chooser opens.
     */
    @Override
    public void toExit() {
        if (mYinsidialog2 != null) {
            mYinsidialog2.dismiss();
        }
        mMainActivity.isFirst = true;
        SharedPfUtils.saveData(this, "code", "");
        SharedPfUtils.saveData(this, "level", "");
        SplashActivity.code = null;
        SplashActivity.level = null;
        BaseApplication.getBaseApplication().removeALLActivity();
        mMainActivity.finish();
        // IMSwitch is read before clearSp and written back afterward, so it is the one setting
        // kept across logout.
        String data = SharedPfUtils.getData(this, "IMSwitch", "");
        SharedPfUtils.clearSp();
        //删除表格
        DaoManager.deleteAll();
        SplashActivity.code = "";
        SharedPreferences.Editor sp = getSharedPreferences("time", MODE_PRIVATE).edit();
        sp.clear().commit();
        // After the clear, isShowYHQYLayer and showYDY are set to "1" so these values are present
        // for the next login.
        SharedPfUtils.saveData(this, "isShowYHQYLayer", "1");
        SharedPfUtils.saveData(this, "showYDY", "1");
        SharedPfUtils.saveData(getApplicationContext(), "IMSwitch", data);
        SharedPreferences.Editor sp1 = getSharedPreferences("gonggao_xitong", MODE_PRIVATE).edit();
        sp1.clear().commit();
        Intent intent = new Intent(this, LoginChooseActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.to_right, R.anim.to_left);
    }

    /**
     * "Think again" reopens the first privacy dialog and closes the second.
     */
    @Override
    public void toThink() {
        if (mYinsidialog1 != null) {
            mYinsidialog1.show();
        }
        if (mYinsidialog2 != null) {
            mYinsidialog2.dismiss();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 1 concerns saving images: a denial shows a toast, and a grant does nothing
            // further here.
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mMainActivity, "您拒绝了储存权限，无法保存图片",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });

                }
                break;
            // Code 100 comes from requestPermissionDown, and a grant starts the pending APK
            // download.
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveFile();
                }
                break;
        }
        // Code 0 from initGT has no case here, so its result is handled only by the super call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Dormant-status step. dormantStatus "1" shows a non-cancellable XiuMianDialog, built once
     * with the first reply's text, and the chain stops there. Any other status goes on to the
     * red-envelope step. A failure only shows a toast.
     */
    private void showXiuMian() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params = BaseMap.getMapAll(params, mMainActivity);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(mMainActivity, BaseApplication.getAppurl(), "/getDuokeDormantStatus", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        final XiuMianModel mModel = JSON.parseObject(data, XiuMianModel.class);
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mModel.getDormantStatus().equals("1")) {
                                    if (xiuMianDialog == null) {
                                        xiuMianDialog = new XiuMianDialog(mMainActivity, R.style.custom_dialog2, mModel.getDormantContent());
                                        xiuMianDialog.setCancelable(false);
                                    }
                                    if (xiuMianDialog != null && !xiuMianDialog.isShowing()) {
                                        xiuMianDialog.show();
                                    }
                                } else {
                                    getHongBao();
                                }
                            }
                        });

                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
            }
        });
    }

    /**
     * Runs on the pool after message 3. It makes or reuses the QR image for imageUrl, then makes
     * or reuses the poster that combines the poster image with that QR code. Each file is reused
     * only when both its preference marker and the file exist, and message 44 is sent when a QR
     * image was produced.
     */
    class PictureThread implements Runnable {
        @Override
        public void run() {
            try {
                boolean sucess = true;
                boolean pictureSucess = true;
                // The QR marker is stored under md5(imageUrl). A hit needs the "downadderss" value
                // and erweima_file still on disk; erweima_file is empty in a new instance, so the
                // first run always regenerates.
                if (SharedPfUtils.getData(MainActivity.this, HttpConBase.md5(imageUrl), "").equals("downadderss") && FileUtils.fileIsExists(erweima_file)) {
                    erweima_bt = BitmapFactory.decodeFile(erweima_file);
                    sucess = true;
                    pictureSucess = true;
                } else {
                    erweima_file = BitmapUtisl.getFileRoot(BaseApplication.getContext()) + File.separator + "erweima.jpg";
                    // Regenerates the QR code at 540 by 540 into erweima.jpg. The marker is saved
                    // whether or not creation succeeded.
                    sucess = QRCodeUtil.createQRImage(imageUrl, 540, 540, erweima_file);
                    erweima_bt = BitmapFactory.decodeFile(erweima_file);
                    SharedPfUtils.saveData(MainActivity.this, HttpConBase.md5(imageUrl), "downadderss");
                    // Setting pictureSucess to false forces the poster to be rebuilt, because a
                    // cached poster could contain an older QR image.
                    pictureSucess = false;
                }

                // If QR creation failed, no poster is built and message 44 is not sent, so neither
                // the share dialog nor the toast appears.
                if (sucess) {
                    if (guangaoList != null) {
                        guangaoList.clear();
                    }

                    // The poster is reused only when the QR image was reused, the marker under
                    // md5(poster URL) equals that same md5, and <root>/<md5>.jpg exists.
                    if (pictureSucess && SharedPfUtils.getData(MainActivity.this, HttpConBase.md5(poster_list.get(0)), "").equals(HttpConBase.md5(poster_list.get(0))) && FileUtils.fileIsExists(BitmapUtisl.getFileRoot(MainActivity.this) + File.separator + HttpConBase.md5(poster_list.get(0)) + ".jpg")) {
                        String picturePath = BitmapUtisl.getFileRoot(MainActivity.this) + File.separator + HttpConBase.md5(poster_list.get(0)) + ".jpg";
                        guangaoList.add(picturePath);
                    } else {
                        try {
                            String picturePath = BitmapUtisl.getFileRoot(MainActivity.this) + File.separator + HttpConBase.md5(poster_list.get(0)) + ".jpg";
                            // Downloads the poster bitmap and adds the QR image with
                            // BitmapUtisl.addLogo1, then writes it as a JPEG at quality 100. Any
                            // failure here is only logged and leaves guangaoList empty.
                            Bitmap bitmaplogo = BitmapUtisl.returnBitmap(poster_list.get(0));
                            Bitmap guangao = BitmapUtisl.addLogo1(bitmaplogo, erweima_bt);
                            FileOutputStream fos = new FileOutputStream(picturePath);
                            guangao.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                            // The marker is saved only after the file has been written, so a
                            // failed write never marks a missing poster as cached.
                            SharedPfUtils.saveData(MainActivity.this, HttpConBase.md5(poster_list.get(0)), HttpConBase.md5(poster_list.get(0)));
                            guangaoList.add(picturePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Message 44 is handled on the main thread and shares guangaoList's first
                    // path, or toasts when the list is empty.
                    mHandler.sendEmptyMessage(44);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
