/*
 * Shows a screen for sharing an invite link or poster images. On create it fetches the user's card
 * details and runs FazhanXXThread on a pool; MyHandler reads its reply as message 1, which holds
 * the share texts, the link and a poster list. MyHandler stores these in activity fields and
 * starts PictureThread, which writes a QR code for the link to erweima_file, draws it onto each
 * downloaded poster, saves the results as JPEG files and posts their paths back as message 44. The
 * handler hands those paths to guangaoList, a GalleryAdapter shows them in the pager, and the
 * selected page sets bannrePositon. Share taps first pass a stored consent-dialog flag, then the
 * network and isWeixinAvilible checks, before a ShareGoodsDialog opens with the link or the
 * selected poster.
 */
package com.talvirio.pdk.activity.wode;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zhouwei.library.CustomPopWindow;
import com.gyf.barlibrary.ImmersionBar;
import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.QuanXianDialog;
import com.talvirio.pdk.event.CardEvent;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.CardInfo;
import com.talvirio.pdk.model.GuangaoInfo;
import com.talvirio.pdk.thread.FazhanXXThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.BitmapUtisl;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.LogUtils;
import com.talvirio.pdk.utils.MyTransformation;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.PicassoUtils;
import com.talvirio.pdk.utils.ShareGoodsDialog;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.TimeUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils_erweima.QRCodeUtil;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;
import com.talvirio.pdk.view.GroundPushCodeDialog;
import com.talvirio.pdk.view.MyViewPage2;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;
import rx.com.httpsender.ZHFTDialog;

public class FazhanXXActivityNew extends BaseActivity {

    /**
     * Views set by ButterKnife.bind in onCreate. mLlYaoQin and mShareUrl are hidden in type "3"
     * mode, and mLlVp is swapped for mLlNoHaibao when the reply has no posters.
     */
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_write_wechat)
    RelativeLayout rlWriteWechat;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.ll_yaoqin)
    LinearLayout mLlYaoQin;
    @BindView(R.id.vp)
    MyViewPage2 mVp;
    @BindView(R.id.ll_vp)
    LinearLayout mLlVp;
    @BindView(R.id.ll_no_haibao)
    LinearLayout mLlNoHaibao;
    @BindView(R.id.share_picture)
    LinearLayout mSharePicture;
    @BindView(R.id.share_url)
    LinearLayout mShareUrl;
    @BindView(R.id.tv_yq_text1)
    TextView mTvYqText1;
    @BindView(R.id.tv_yq_text2)
    TextView mTvYqText2;
    @BindView(R.id.tv_share_picture)
    TextView mTvSharePicture;

    /**
     * Share texts and link, filled from the message 1 reply; they stay null until it arrives, so a
     * link share before then only toasts a failure.
     */
    private String share_title;
    private String share_content;
    private String download_url;
    private String share_icon;
    /**
     * Holds GuangaoInfo objects from ParseJsonCommon, cleared on each reply; PictureThread walks
     * it and casts each entry to GuangaoInfo.
     */
    private List<Object> poster_list;
    /**
     * Fixed file name under BitmapUtisl.getFileRoot, so each PictureThread run overwrites the
     * previous QR image.
     */
    private String erweima_file;
    /**
     * Decoded QR image, null until PictureThread runs; it is passed to GroundPushCodeDialog and
     * recycled in onDestroy.
     */
    private Bitmap erweima_bt;

    /**
     * Link encoded into the QR code; it is the same value as download_url and stays empty until a
     * reply with code "0".
     */
    private String imageUrl = "";
    /**
     * Paths of composed poster files. Message 44 replaces the whole list instead of appending, and
     * its size is the adapter's page count.
     */
    private List<String> guangaoList;
    private MyHandler handler;
    /**
     * Index into guangaoList of the poster the picture share button sends; it is reset to 0 on
     * each message 44.
     */
    private int bannrePositon = 0;
    // Set once a damaged poster has asked for the posters again, so a repeat failure is not retried.
    private boolean mRetried;
    private CustomLoadingDialog mCustomLoadingDialog;
    // 为"3"时进入借款海报分享模式
    private String mType;
    private CardInfo mCardInfo;

    /**
     * Card values from the Temp callback or a CardEvent, whichever came last; they are passed on
     * as extras to SetMyCardActivity.
     */
    private String tvPhone;
    private String tvWeChat;
    private String flagPhone;
    private String flagWeChat;

    private CustomPopWindow mCustomPopWindow;
    /**
     * Intent extra with null turned into "", sent to FazhanXXThread and as the "type" parameter in
     * submitLog.
     */
    private String source_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // From KitKat on the status bar is made translucent and tinted with topcoloryellow;
        // ImmersionBar then asks for dark status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.topcoloryellow);
        }
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.my_fazhanxiaji_new);
        ButterKnife.bind(this);
        // After the binding: a sticky CardEvent is delivered during register() and updates views.
        EventBus.getDefault().register(this);
        // mType picks the link field read in MyHandler and the layout variant below.
        mType = getIntent().getStringExtra("type");
        source_type = getIntent().getStringExtra("source_type");
        if (source_type == null) {
            source_type = "";
        }

        // Type "3" hides the invite code row and the link share button, and rewrites the two
        // prompt lines and the picture button text size; any other value shows both views.
        if (!TextUtils.isEmpty(mType) && "3".equals(mType)) {
            mLlYaoQin.setVisibility(View.GONE);
            mShareUrl.setVisibility(View.GONE);
            mTvYqText1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvYqText1.setText("选择海报分享至微信");
            mTvYqText2.setText("好友成功借款，你将获得高额提成");
            mTvSharePicture.setTextSize(14);
        } else {
            mLlYaoQin.setVisibility(View.VISIBLE);
            mShareUrl.setVisibility(View.VISIBLE);
        }

        //个人名片
        DataManager.getInstance().Temp(new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String data = jsonObject.getString("data");
                    mCardInfo = JSON.parseObject(data, CardInfo.class);
                    tvPhone = mCardInfo.getMe_mobile();
                    tvWeChat = mCardInfo.getMe_weixin();
                    if ("未设置".equals(tvWeChat)) {
                        rlWriteWechat.setVisibility(View.VISIBLE);
                    } else {
                        rlWriteWechat.setVisibility(View.GONE);
                    }
                    flagPhone = mCardInfo.getIs_open_mobile();
                    flagWeChat = mCardInfo.getIs_open_weixin();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });

        // 创建自定义dialog
        mCustomLoadingDialog = new CustomLoadingDialog(this, R.style.CustomDialog);
        bannrePositon = 0;

        // The QR target path; it lives in the same folder as the composed posters that
        // PictureThread writes.
        erweima_file = BitmapUtisl.getFileRoot(this) + File.separator + "downadderss.jpg";
        guangaoList = new ArrayList<String>();
        // Invite code stored under "code", shown as a string; a missing entry shows "".
        mTvCode.setText(SharedPfUtils.getData(this, "code", "").toString());
        handler = new MyHandler(this);

        poster_list = new ArrayList<Object>();
        // Pager width is 3/5 of the screen and height width × 1.7777779. For a 1080 px wide
        // screen: 1080 × 3 / 5 = 648, and 648 × 1.7777779 ≈ 1152, so the pager is 648 × 1152.
        int pagerWidth = (int) ((getResources().getDisplayMetrics().widthPixels) * 3.0f / 5.0f);
        int pagerHeight = (int) ((pagerWidth) * 1.7777779);
        android.view.ViewGroup.LayoutParams lp = mVp.getLayoutParams();
        // Without existing layout params the height is MATCH_PARENT; otherwise new LinearLayout
        // params carry the computed height.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(pagerWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp = new LinearLayout.LayoutParams(pagerWidth, pagerHeight);
        }
        mVp.setLayoutParams(lp);
        // Keeping up to five pages on each side alive lets neighbouring posters stay drawn beside
        // the current one.
        mVp.setOffscreenPageLimit(5);
        mVp.setPageMargin(3);
        mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The modulo keeps the index inside guangaoList; because the adapter has exactly
                // guangaoList.size() pages it equals the page position.
                bannrePositon = position % guangaoList.size();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Offline, no request is made, so the share fields stay null and guangaoList stays empty
        // until the screen is reopened.
        if (NetJudgeUtils.getNetConnection(this)) {
            // The handler reads this worker's reply as message 1 or a network failure as message
            // 2.
            ThreadPollFactory.getNormalPool().execute(new FazhanXXThread(handler, this, SplashActivity.code, 0, source_type));
        } else {
            ToastUtils.show(this, "您的网络不给力，请检查更新！");
        }


    }

    /**
     * A sticky subscriber also receives the last CardEvent posted before registration. POSTING
     * runs it on the poster's thread, so the view and field updates are moved onto the UI thread.
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.POSTING)
    public void getCardEvent(final CardEvent event) {
        if (event != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvPhone = event.getPhone();
                    tvWeChat = event.getWechat();
                    // Unlike the Temp callback, an empty WeChat value also shows the row here.
                    if ("未设置".equals(tvWeChat) || TextUtils.isEmpty(tvWeChat)) {
                        rlWriteWechat.setVisibility(View.VISIBLE);
                    } else {
                        rlWriteWechat.setVisibility(View.GONE);
                    }
                    flagPhone = event.getIs_open_phone();
                    flagWeChat = event.getIs_open_wechat();
                }
            });
        }
    }

    /**
     * 设置状态栏透明
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Sets or clears only the translucent status flag. With on=true the bit is OR-ed into the
        // window flags; with false it is masked out, and all other flags are kept.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page start and resume here are paired with the end and pause calls in onPause.
        MobclickAgent.onPageStart("FazhanXXActivityNew");
        MobclickAgent.onResume(this);
        // A share dialog left open in ShareGoodsDialog.cPd is dismissed when the user returns to
        // this screen.
        if (ShareGoodsDialog.cPd != null) {
            ShareGoodsDialog.cPd.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FazhanXXActivityNew");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press event finishes, with the same slide-out animation as the back
        // button; repeats and other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            FazhanXXActivityNew.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({2131820882, 2131823404, 2131823405, 2131823200, 2131820883, 2131823398, 2131823407})
    public void onViewClicked(View view) {
        // tanDenglu is stored once the consent dialog is answered either way; tanDengluJu is
        // stored only when it is cancelled.
        boolean quanxian = (boolean) SharedPfUtils.getQuanxianData(this, "tanDenglu", false);
        boolean quanxianJu = (boolean) SharedPfUtils.getQuanxianData(this, "tanDengluJu", false);
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                FazhanXXActivityNew.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
            case R.id.rl_write_wechat:
                Intent setIntent = new Intent(this, SetMyCardActivity.class);
                setIntent.putExtra("me_mobile", tvPhone);
                setIntent.putExtra("me_weixin", tvWeChat);
                setIntent.putExtra("is_open_mobile", flagPhone);
                setIntent.putExtra("is_open_weixin", flagWeChat);
                startActivity(setIntent);
                FazhanXXActivityNew.this.overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.share_url:
                // With neither flag stored the consent dialog is shown; type 0 makes its OK button
                // run the same link share as below.
                if (!quanxian && !quanxianJu) {
                    showQuanXianDialog(0);
                } else {
                    // When whenRefused returns true the click ends here with no share and no log;
                    // the cancel button is what stores the key it reads.
                    if (OtherUtils.whenRefused(this, "tanDengluJu", "您已拒绝授权，如需分享，请卸载重装app再试")) {
                        return;
                    } else {
                        // Checks run in order: network, then isWeixinAvilible, then the share
                        // data, each failure showing its own toast.
                        if (NetJudgeUtils.getNetConnection(getApplicationContext())) {
                            if (AndroidUtils.isWeixinAvilible(getApplicationContext())) {
                                // Both title and icon must be non-blank; they are only set by a
                                // successful message 1 reply.
                                if (share_title != null && share_icon != null
                                        && !TextUtils.isEmpty(share_title.toString().trim()) && !TextUtils.isEmpty(share_icon.toString().trim())) {
                                    ShareGoodsDialog.createDialog(this, 1, share_title, share_content, share_icon, download_url,
                                            null);
                                } else {
                                    ToastUtils.show(this, "分享失败！");
                                }
                            } else {
                                ToastUtils.show("请安装微信");
                            }
                        } else {
                            ToastUtils.show("网络异常，请检查网络状态");
                        }
                        //      上传分享日志到服务器
                        ThreadPollFactory.getNormalPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                submitLog();
                            }
                        });
                    }
                }
                break;
            case R.id.share_picture:
                if (!quanxian && !quanxianJu) {
                    showQuanXianDialog(1);
                } else {
                    if (OtherUtils.whenRefused(this, "tanDengluJu", "您已拒绝授权，如需分享，请卸载重装app再试")) {
                        return;
                    } else {
                        if (NetJudgeUtils.getNetConnection(getApplicationContext())) {
                            if (AndroidUtils.isWeixinAvilible(getApplicationContext())) {
                                // guangaoList is empty until message 44 arrives, and also stays
                                // empty when every poster failed.
                                if (guangaoList.size() > 0) {
                                    // Devices whose lowercase model name contains both substrings
                                    // get createYsDialog; all others get createDialog with the
                                    // same arguments.
                                    if (AndroidUtils.getSystemModel().toLowerCase().contains("oppo") &&
                                            AndroidUtils.getSystemModel().toLowerCase().contains("r11")) {
                                        ShareGoodsDialog.createYsDialog(this, 2, share_title, share_content, share_icon,
                                                download_url, guangaoList.get(bannrePositon));
                                    } else {
                                        LogUtils.i(AndroidUtils.getSystemModel().toLowerCase());
                                        ShareGoodsDialog.createDialog(this, 2, share_title, share_content, share_icon, download_url,
                                                guangaoList.get(bannrePositon));
                                    }
                                } else {
                                    ToastUtils.show(this, "海报正在赶制中！");
                                }
                            } else {
                                ToastUtils.show("请安装微信");
                            }
                        } else {
                            ToastUtils.show("网络异常，请检查网络状态");
                        }
                    }
                }
                break;
            case R.id.lin_ground_push_code:
                // erweima_bt is null until PictureThread has decoded the QR file, so the dialog
                // may receive null.
                GroundPushCodeDialog dialog = new GroundPushCodeDialog(this, erweima_bt);
                dialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops sticky CardEvent delivery to a destroyed activity.
        EventBus.getDefault().unregister(this);
        // The QR bitmap is recycled only once; the null assignment keeps a later check from
        // touching the recycled bitmap.
        if (erweima_bt != null && !erweima_bt.isRecycled()) {
            erweima_bt.recycle();
            erweima_bt = null;
        }
        if (mCustomPopWindow != null) {
            mCustomPopWindow.dissmiss();
        }
        System.gc();
    }

    /**
     * Posts a share log to "/logs/share" with the code and source type, plus the entries
     * BaseMap.getMapAll adds.
     */
    private void submitLog() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", SplashActivity.code);
        params.put("type", source_type);
        params = BaseMap.getMapAll(params, this);
        try {
            // The signature is computed over all parameters gathered so far, so nothing may be
            // added after it; if encoding fails the request goes out without "sign".
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(this, BaseApplication.getAppurl(), "/logs/share", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String result) {
            }

            // The callback may arrive off the main thread, so the error toast is posted to the UI
            // thread.
            @Override
            public void onFail(final String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(FazhanXXActivityNew.this, errorMsg);
                    }
                });
            }
        });
    }

    /**
     * Returns true only when the consent dialog was shown, which happens only while tanDenglu is
     * unset.
     */
    private boolean showQuanXianDialog(final int type) {
        boolean isFirst = false;
        boolean isDenglu = (boolean) SharedPfUtils.getQuanxianData(this, "tanDenglu", false);
        if (!isDenglu) {
            QuanXianDialog quanXianDialog = new QuanXianDialog(this, R.style.custom_dialog2, "");
            quanXianDialog.setContent("为了进行微信登录和分享，我们获取以下内容：");
            quanXianDialog.setTipText("网络信息、唯一设备识别码、应用列表、基站信息、地理位置、设备MAC地址");
            quanXianDialog.show();
            // The listener is attached after show(); it is in place before the user can press a
            // button.
            quanXianDialog.setOnButtonClick(new QuanXianDialog.OnButtonClick() {
                @Override
                public void OnOKClick() {
                    // OK stores only tanDenglu, so later clicks skip this dialog and go through
                    // the whenRefused check. The MobSDK consent result and init come before the
                    // share so the share dialog finds the SDK ready.
                    SharedPfUtils.saveQuanxianData(FazhanXXActivityNew.this, "tanDenglu", true);
                    MobSDK.submitPolicyGrantResult(true, null);
                    MobSDK.init(FazhanXXActivityNew.this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
                    // type 0 repeats the link share branch of onViewClicked, including the log
                    // upload; any other value repeats the picture share branch.
                    if (type == 0) {
                        if (NetJudgeUtils.getNetConnection(getApplicationContext())) {
                            if (AndroidUtils.isWeixinAvilible(getApplicationContext())) {
                                if (share_title != null && share_icon != null
                                        && !TextUtils.isEmpty(share_title.toString().trim()) && !TextUtils.isEmpty(share_icon.toString().trim())) {
                                    ShareGoodsDialog.createDialog(FazhanXXActivityNew.this, 1, share_title, share_content, share_icon,
                                            download_url, null);
                                } else {
                                    ToastUtils.show(FazhanXXActivityNew.this, "分享失败！");
                                }
                            } else {
                                ToastUtils.show("请安装微信");
                            }
                        } else {
                            ToastUtils.show("网络异常，请检查网络状态");
                        }
                        //      上传分享日志到服务器
                        ThreadPollFactory.getNormalPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                submitLog();
                            }
                        });
                    } else {
                        if (NetJudgeUtils.getNetConnection(getApplicationContext())) {
                            if (AndroidUtils.isWeixinAvilible(getApplicationContext())) {
                                if (guangaoList.size() > 0) {
                                    if (AndroidUtils.getSystemModel().toLowerCase().contains("oppo") &&
                                            AndroidUtils.getSystemModel().toLowerCase().contains("r11")) {
                                        ShareGoodsDialog.createYsDialog(FazhanXXActivityNew.this, 2, share_title, share_content, share_icon,
                                                download_url, guangaoList.get(bannrePositon));
                                    } else {
                                        LogUtils.i(AndroidUtils.getSystemModel().toLowerCase());
                                        ShareGoodsDialog.createDialog(FazhanXXActivityNew.this, 2, share_title, share_content, share_icon, download_url,
                                                guangaoList.get(bannrePositon));
                                    }
                                } else {
                                    ToastUtils.show(FazhanXXActivityNew.this, "海报正在赶制中！");
                                }
                            } else {
                                ToastUtils.show("请安装微信");
                            }
                        } else {
                            ToastUtils.show("网络异常，请检查网络状态");
                        }
                    }
                }

                @Override
                public void OnCanncelClick() {
                    // Cancel stores both flags, so the next share click passes the dialog check
                    // and reaches whenRefused.
                    SharedPfUtils.saveQuanxianData(FazhanXXActivityNew.this, "tanDenglu", true);
                    SharedPfUtils.saveQuanxianData(FazhanXXActivityNew.this, "tanDengluJu", true);
                }
            });

            isFirst = true;
        }
        return isFirst;
    }


    /**
     * Receives worker results on the main thread; its WeakReference lets messages that arrive
     * after the activity is gone be dropped.
     */
    private class MyHandler extends Handler {

        private WeakReference<FazhanXXActivityNew> mWeakReference = null;

        MyHandler(FazhanXXActivityNew activity) {
            mWeakReference = new WeakReference<FazhanXXActivityNew>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final FazhanXXActivityNew mainActivity = mWeakReference.get();
            boolean isAlive = true;
            // isDestroyed exists only from API 17, so older devices check null and isFinishing
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (mainActivity == null || mainActivity.isDestroyed() || mainActivity.isFinishing()) {
                    isAlive = false;
                }
            } else {
                if (mainActivity == null || mainActivity.isFinishing()) {
                    isAlive = false;
                }
            }
            if (isAlive) {
                // Message codes: 1 carries the JSON response string, 2 shows a network error, and
                // 44 carries the composed posters for guangaoList and the pager.
                if (msg.what == 1) {
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        String code = json.getString("code");
                        // Code "0" is success; "-99" and every other code take the branches
                        // further down.
                        if (code.equals("0")) {
                            String data = json.getString("data");
                            JSONObject jData = new JSONObject(data);
                            try {
                                // In type "3" mode the borrow link is used, otherwise the promote
                                // link; the chosen value goes into both imageUrl and download_url.
                                if (!TextUtils.isEmpty(mType) && "3".equals(mType)) {
                                    imageUrl = jData.getString("borrow_money_url");
                                    download_url = jData.getString("borrow_money_url");
                                } else {
                                    imageUrl = jData.getString("promote_url");
                                    download_url = jData.getString("promote_url");
                                }
                                String guangao = jData.getString("poster_list");
                                share_title = jData.getString("share_title");
                                share_content = jData.getString("share_content");
                                share_icon = jData.getString("share_icon");

                                // Clearing first means an empty poster reply leaves no stale
                                // GuangaoInfo entries for PictureThread to compose.
                                poster_list.clear();

                                LogUtils.i(guangao);

                                // With an empty or "[]" poster list PictureThread only makes the QR
                                // code for the ground push code dialog, so guangaoList stays empty.
                                // The picture share button is greyed out, and tapping it shows the
                                // "poster in progress" toast.
                                if (guangao != null && !guangao.equals("[]") && !guangao.isEmpty()) {
                                    poster_list = ParseJsonCommon.parseJsonData(guangao, GuangaoInfo.class);
                                    ThreadPollFactory.getNormalPool().execute(new PictureThread());
                                } else {
                                    ThreadPollFactory.getNormalPool().execute(new PictureThread());
                                    mLlVp.setVisibility(View.GONE);
                                    mLlNoHaibao.setVisibility(View.VISIBLE);
                                    mSharePicture.setBackgroundResource(R.drawable.fxhb_bg_no);
                                    mTvSharePicture.setTextColor(getResources().getColor(R.color.grey));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if ("-99".equals(code)) {
                            if (!TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))) {
                                final String errorMsg = json.getString("errorMsg");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The static dialogCount lets only one such dialog be
                                        // opened while it stays at 0.
                                        if (ZHFTDialog.dialogCount == 0) {
                                            ZHFTDialog dialog = new ZHFTDialog(FazhanXXActivityNew.this, R.style.custom_dialog2);
                                            dialog.show();
                                            dialog.setDesc(errorMsg);
                                            ZHFTDialog.dialogCount = ZHFTDialog.dialogCount + 1;
                                        }
                                    }
                                });
                            }
                        } else {
                            // Other codes show the server's errorMsg; a missing errorMsg throws
                            // and the outer catch shows the generic network toast instead.
                            String errorMsg = json.getString("errorMsg");
                            ToastUtils.show(mainActivity, errorMsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(mainActivity, "网络异常!");
                    }
                }
                if (msg.what == 2) {
                    ToastUtils.show(mainActivity, "网络异常!");
                }
                if (msg.what == 44) {
                    // guangaoList takes the composed files here, on the UI thread, for a new adapter.
                    guangaoList = (List<String>) msg.obj;
                    // Resetting to 0 matches the fresh adapter until the next page selection.
                    bannrePositon = 0;
                    mVp.setAdapter(new GalleryAdapter());
                    mVp.setPageTransformer(false, new MyTransformation());
                    // With two or more posters the pager opens on the second; with one, ViewPager
                    // limits the index to the only page.
                    mVp.setCurrentItem(1);
                }

            }
        }
    }

    /**
     * Runs on a pool thread. It builds the QR image for imageUrl, then each poster in poster_list
     * with that QR drawn on it, and reports back through handler.
     */
    class PictureThread implements Runnable {
        @Override
        public void run() {
            try {
                // Writes a 540 × 540 QR code for imageUrl into erweima_file and reports whether
                // that worked.
                boolean sucess = QRCodeUtil.createQRImage(imageUrl, 540, 540, erweima_file);
                // The file is decoded before the success check, so erweima_bt may hold an older QR
                // image when creation failed.
                erweima_bt = BitmapFactory.decodeFile(erweima_file);
                if (sucess) {
                    List<String> composed = new ArrayList<>();
                    for (int i = 0; i < poster_list.size(); i++) {

                        try {
                            // File name is the md5 of the image URL plus a MMddHHmmss timestamp,
                            // so runs in different seconds never reuse a file name.
                            String picturePath = BitmapUtisl.getFileRoot(FazhanXXActivityNew.this) + File.separator
                                    + HttpConBase.md5(((GuangaoInfo) poster_list.get(i)).getImg_url()) + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg";
                            // Fetches the poster image from its URL on this pool thread.
                            Bitmap bitmaplogo = BitmapUtisl.returnBitmap(((GuangaoInfo) poster_list.get(i)).getImg_url());
                            // Composites the QR bitmap onto the downloaded poster image.
                            Bitmap guangao = BitmapUtisl.addLogo(bitmaplogo, erweima_bt, "0");
                            // Saves the composite as JPEG at quality 100 before the damage check
                            // reads it back from disk.
                            guangao.compress(
                                    Bitmap.CompressFormat.
                                            JPEG, 100, new FileOutputStream(picturePath));
                            // A damaged image is deleted and not added to the list. A toast is
                            // shown. The first one queues the same request as in onCreate again on
                            // the pool, whose reply composes all posters again, so this run stops
                            // there; a damaged image in that second run is only left out.
                            if (!OtherUtils.checkImgDamage(picturePath)) {
                                composed.add(picturePath);
                            } else {
                                if (OtherUtils.fileIsExists(picturePath)) {
                                    File f = new File(picturePath);
                                    f.delete();

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.show("文件下载失败");
                                        }
                                    });
                                    if (mRetried) {
                                        continue;
                                    }
                                    mRetried = true;
                                    ThreadPollFactory.getNormalPool().execute(new FazhanXXThread(handler, FazhanXXActivityNew.this, SplashActivity.code, 0, source_type));
                                    break;
                                }
                            }
                            LogUtils.i(composed.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // 44 is sent even when no poster succeeded, so the adapter may be set with
                    // zero pages. This runs on a pool thread, and the handler moves the list and
                    // the adapter setup onto the main thread.
                    handler.obtainMessage(44, composed).sendToTarget();
                } else {
                    // With the QR code not created no posters are composed; 45 is sent instead of
                    // 44, so guangaoList keeps its previous contents.
                    handler.sendEmptyMessage(45);

                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(45);
            }
        }
    }

    // 海报轮播适配器
    class GalleryAdapter extends PagerAdapter {

        /**
         * Pages read guangaoList from the activity each time, so the adapter must be replaced
         * whenever that list is replaced, as message 44 does.
         */
        public GalleryAdapter() {
        }

        @Override
        public int getCount() {
            // One page per composed poster; zero when every poster failed.
            return guangaoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its inflated view, so the identity check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without a parent; it is attached with addView below.
            View view = LayoutInflater.from(FazhanXXActivityNew.this)
                    .inflate(R.layout.gallery_item, null);
            ImageView poster = (ImageView) view.findViewById(R.id.poster);
            try {
                // The modulo keeps the index inside the list; any load failure is swallowed, so
                // the page is still added with an empty image.
                PicassoUtils.loadImageWithHolderAndErrorShare(FazhanXXActivityNew.this, new File(guangaoList.get(position % guangaoList.size())), poster);
            } catch (Exception e) {

            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }

}
