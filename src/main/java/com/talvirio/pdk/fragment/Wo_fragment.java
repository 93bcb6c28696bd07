/*
 * Drives the personal-profile tab: it binds the layout, starts background jobs that fetch the
 * user's profile and check for a newer app version, and renders their JSON replies on the main
 * thread through a Handler. A parsed profile is kept in info and copied into string fields and
 * shared preferences. The click handler later reads these to fill the extras of the screens it
 * opens, and it refuses every click with a toast until info is set. When the version check reports
 * an update, the about row's label changes. Tapping that row opens a dialog that can download the
 * APK on a worker thread, show its progress and hand the file to the system installer. The goDown
 * flag links the download dialog's cancel row to the download loop.
 */
package com.talvirio.pdk.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.utils.Log;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.SelfMallRootActivity;
import com.talvirio.pdk.activity.FavoritesActivity;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.quanyi.ExpandableActivity;
import com.talvirio.pdk.activity.quanyi.QuanYiActivity;
import com.talvirio.pdk.activity.wode.FazhanXXActivityNew;
import com.talvirio.pdk.activity.wode.GerenCenterActivity;
import com.talvirio.pdk.activity.wode.Geren_TixianListActivity;
import com.talvirio.pdk.activity.wode.MyMiniAppletActivity;
import com.talvirio.pdk.activity.wode.TixianChooseActivity;
import com.talvirio.pdk.activity.wode.TuanDuiMingPianActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.base.BaseFragment;
import com.talvirio.pdk.event.PhoneInfoEvent;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.GerenInfo;
import com.talvirio.pdk.model.VersionInfo;
import com.talvirio.pdk.thread.GerenFirstThread;
import com.talvirio.pdk.thread.VersionThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.CircleTransform;
import com.talvirio.pdk.utils.LogUtils;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ToastUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.ZHFTDialog;

public class Wo_fragment extends BaseFragment {
    @BindView(R.id.tv_phonenumber)
    TextView mTvPhonenumber;
    @BindView(R.id.tv_tixiannumber)
    TextView mTvTixiannumber;
    @BindView(R.id.tv_jisuan)
    TextView mTvJisuan;
    @BindView(R.id.tv_wait_jie_suan)
    AutofitTextView mTvWaitJieSuan;
    @BindView(R.id.js_ll_wode_new)
    LinearLayout mJsLlWodeNew;
    @BindView(R.id.tv_tixian)
    TextView mTvTixian;
    @BindView(R.id.tx_wode_new)
    LinearLayout mTxWodeNew;
    @BindView(R.id.ll_top_myself)
    LinearLayout mLlTopMyself;
    @BindView(R.id.tv_wechat_name)
    TextView mTvWechatName;
    @BindView(R.id.tv_tixian_jine)
    TextView mTvTixianJine;
    @BindView(R.id.iv_my_head)
    ImageView mIvMyHead;
    @BindView(R.id.iv_shenfen)
    ImageView ivShenfen;
    @BindView(R.id.tv_my_tuimi)
    TextView tvMyTuimi;
    @BindView(R.id.iv_duihuan)
    Button ivDuihuan;
    @BindView(R.id.go_mall)
    Button go_mall;
    @BindView(R.id.ll_about)
    LinearLayout mLlAbout;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.ll_kefu)
    LinearLayout mLlKeFu;
    @BindView(R.id.ll_contact)
    LinearLayout mLlContact;
    @BindView(R.id.bt_tixian)
    ImageView mBtTixian;
    @BindView(R.id.ll_wait_jie_suan)
    LinearLayout mLlWaitJieSuan;
    @BindView(R.id.ll_jiesuan)
    LinearLayout llJiesuan;
    @BindView(R.id.ll_my_info)
    LinearLayout llMyInfo;
    @BindView(R.id.rl_liushui)
    RelativeLayout mRlLiushui;
    @BindView(R.id.r_fav)
    RelativeLayout r_fav;
    @BindView(R.id.iv_sf_bg)
    ImageView ivSfBg;
    @BindView(R.id.iv_xiazai_switch)
    ImageView iv_xiazai_switch;
    @BindView(R.id.tv_yaoqing_code)
    TextView tvYaoqingCode;
    @BindView(R.id.ll_tuisong_setting)
    LinearLayout llTuisongSetting;
    /**
     * Handler that receives the results of every background job started here; it holds the
     * activity only weakly and drops replies once the activity is gone or finishing.
     */
    private MyHandler hd;
    /**
     * Set only when a profile reply with code "0" is parsed; until then onViewClicked shows a
     * toast and returns without acting.
     */
    private GerenInfo info;

    /**
     * Copied from info on each successful profile reply, so the click handler can pass them as
     * extras without touching info again.
     */
    private String rights_type, inviter_code, inviter_mobile, faq_url, rights_url, is_contact, mIsBindWeiXin, mNick_name,
            mAvatar_url, mUnion_code, mTixianType, mTixian_card_title, mTixian_zfb_title, mTixian_able, mTixian_title, contact_url;
    private String alipay_account;
    private String real_name;
    private String time;
    private String phone;
    private String flag = "2";
    /**
     * Balance passed to the withdrawal screen as "number"; it starts as "0" and is replaced by
     * info.getYu() on every successful profile reply.
     */
    private String jine = "0";
    private String mId_card;
    private String mMemberName;
    private String mMemberType;
    /**
     * Set only by a version reply with code "0", in the same branch that relabels the about row,
     * so showVersionDialog and downLoadApk are reached only after it is filled.
     */
    private VersionInfo versionInfo;
    private String setting_myself = "0";
    private String setting_next = "0";
    private String setting_next_next = "0";
    /**
     * Reset to true each time the update dialog opens; when NetWork.hasNetConnection returns
     * false, the first OK tap only swaps in a warning with the APK size and relabels the button,
     * and the next tap goes on to the download.
     */
    boolean isfist = true;
    /**
     * Update prompt built by showVersionDialog; the OK and must-update listeners dismiss it before
     * the download starts.
     */
    private Dialog tdDialog;
    /**
     * Non-cancelable progress dialog built by downLoadApk and dismissed by its worker thread or
     * its cancel row.
     */
    private Dialog inDialog;

    protected ImmersionBar mImmersionBar;
    /**
     * Found in downLoadApk before the download thread starts, then updated by getFileFromServer
     * for each chunk read.
     */
    ProgressBar pd_instal;
    TextView tv_pd_instal;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.my_firstpage, container, false);

        // Created here, on the main thread, so handleMessage runs on the main looper and may
        // update views; the cast requires the host activity to be a MainActivity.
        hd = new MyHandler((MainActivity) getActivity());
        // The returned Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);

        // The notification-settings row is shown only when BaseApplication.isMiXin() returns true.
        if (BaseApplication.isMiXin()) {
            llTuisongSetting.setVisibility(View.VISIBLE);
        } else {
            llTuisongSetting.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Looks up the framework dimension by name; getIdentifier returns 0 when the resource is
     * absent, and in that case the method returns 0 instead of a pixel size.
     */
    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Filled by onCreateView and used by onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Starts the profile job and the version job only when a connection is present. The
        // version label first shows "V" plus the installed version, and handleMessage replaces it
        // with 更新版本 if the server reports an update.
        super.onActivityCreated(savedInstanceState);

        if (NetJudgeUtils.getNetConnection(getActivity())) {
            // Both jobs report back through hd; handleMessage treats message what 1 and 2 as
            // profile results and what 100 as the version result.
            ThreadPollFactory.getNormalPool().execute(new GerenFirstThread(hd, getActivity(), SplashActivity.code));
            ThreadPollFactory.getNormalPool().execute(new VersionThread(hd, getActivity(), AndroidUtils.getAppVersion(getActivity())));
        }
        mTvVersion.setText("V" + AndroidUtils.getAppVersion(getActivity()));
        mTvVersion.setTextColor(getResources().getColor(R.color.newzigrey));
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotating_sf);
        // Starts the rotating animation on the badge background each time the activity is created.
        ivSfBg.startAnimation(animation);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the download-toggle request so its callback does not start a profile job after
        // the fragment is destroyed.
        EasyHttp.cancelSubscription(goodsShareShowDownload);
        if (mImmersionBar != null)
            mImmersionBar.destroy();

    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Refreshes the profile on each show, but only when MainActivity.fragmentType is 4 and a
        // connection is present.
        if (MainActivity.fragmentType == 4 && NetJudgeUtils.getNetConnection(getActivity()))
            ThreadPollFactory.getNormalPool().execute(new GerenFirstThread(hd, getActivity(), SplashActivity.code));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //视图销毁
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the next onCreateView binds a fresh view.
        unbinder.unbind();
    }

    /**
     * Because the subscription is sticky, the most recent PhoneInfoEvent is delivered as soon as
     * this object is registered. POSTING runs the method on the poster's thread, so the text is
     * set through runOnUiThread.
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.POSTING)
    public void getPhoneEvent(final PhoneInfoEvent event) {
        if (event != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTvPhonenumber.setText(event.getPhone());
                }
            });

        }
    }

    private Disposable goodsShareShowDownload;

    @OnClick({2131823410, 2131822493, 2131822495, 2131823427, 2131823422, 2131823432, 2131823429, 2131822489,
            2131823413, 2131822491, 2131823417, 2131823418, 2131823419, 2131823420, 2131823428, 2131823415, 2131823339,
            2131823424, 2131823425, 2131821603, 2131823421, 2131823431, 2131821515})
    public void onViewClicked(View view) {
        // Every branch reads profile data, so no click acts until the first successful profile
        // reply has been parsed.
        if (info == null) {
            ToastUtils.showToast("网络异常，请稍后重试");
            return;
        }

        switch (view.getId()) {
            case R.id.go_mall:
                Intent it = new Intent(getActivity(), SelfMallRootActivity.class);
                startActivity(it);
                break;
            // The withdrawal chooser receives whether withdrawal is allowed, the current balance
            // and the title taken from the last profile reply.
            case R.id.bt_tixian: {
                Intent bt = new Intent(this.getActivity(), TixianChooseActivity.class);
                bt.putExtra("tixian_able", mTixian_able);
                bt.putExtra("number", jine);
                bt.putExtra("tixian_title", mTixian_title);
                startActivity(bt);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            }
            // Geren_TixianListActivity serves four rows, told apart by the "type" extra: 3 here, 0
            // for js_ll_wode_new, 1 for tx_wode_new and 2 for rl_liushui.
            case R.id.ll_wait_jie_suan: {
                Intent wait = new Intent(this.getActivity(), Geren_TixianListActivity.class);
                wait.putExtra("type", 3);
                startActivity(wait);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            }
            case R.id.js_ll_wode_new: {
                Intent jsIntent = new Intent(this.getActivity(), Geren_TixianListActivity.class);
                jsIntent.putExtra("type", 0);
                startActivity(jsIntent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            }
            case R.id.tx_wode_new: {
                Intent tx = new Intent(this.getActivity(), Geren_TixianListActivity.class);
                tx.putExtra("type", 1);
                startActivity(tx);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            }
            case R.id.iv_shenfen: {
                Intent quanyi = new Intent(getActivity(), QuanYiActivity.class);
                startActivity(quanyi);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            }

            // The time and phone extras come from the last profile reply, stored as reg_time and
            // mobile.
            case R.id.ll_my_info: {
                Intent intent = new Intent(this.getActivity(), GerenCenterActivity.class);
                intent.putExtra("time", time);
                intent.putExtra("phone", phone);
                intent.putExtra("inviter_mobile", inviter_mobile);
                intent.putExtra("inviter_code", inviter_code);
                intent.putExtra("rights_type", rights_type);
                intent.putExtra("nick_name", mNick_name);
                intent.putExtra("isBindWexin", mIsBindWeiXin);
                intent.putExtra("taobaoAuth", info.getIsTaobaoAuth());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            }
            case R.id.rl_liushui: {
                Intent intent = new Intent(this.getActivity(), Geren_TixianListActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            }
            case R.id.iv_duihuan: {
                Intent tuimi = new Intent(this.getActivity(), WebActivity.class);
                tuimi.putExtra("title", "我的推米");
                tuimi.putExtra("url", info.getTuimi_url());
                startActivity(tuimi);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            }
            // The team screen receives the user's rights_type as its "type" extra.
            case R.id.ll_my_team: {
                Intent xjIntent = new Intent(this.getActivity(), ExpandableActivity.class);
                xjIntent.putExtra("type", info.getRights_type());
                startActivity(xjIntent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            }

            case R.id.r_yaoqing:

                Intent fzintent = new Intent(getActivity(), FazhanXXActivityNew.class);
                startActivity(fzintent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.ll_mini:
                Intent intent_mini = new Intent(getActivity(), MyMiniAppletActivity.class);
                intent_mini.putExtra("isBindWexin", mIsBindWeiXin);
                startActivity(intent_mini);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.ll_newer_help:
                Intent newIntent = new Intent(this.getActivity(), WebActivity.class);
                newIntent.putExtra("title", "新手上路");
                newIntent.putExtra("url", info.getNoob_url());
                getActivity().startActivity(newIntent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.ll_contact:
                Intent LXIntent = new Intent(this.getActivity(), WebActivity.class);
                LXIntent.putExtra("title", "联系我们");
                LXIntent.putExtra("url", contact_url);
                getActivity().startActivity(LXIntent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            // Copies the invitation code as displayed, which handleMessage fills from
            // SplashActivity.code rather than from the reply.
            case R.id.ll_copy_code:
                OtherUtils.copyToBoard1(tvYaoqingCode.getText().toString().trim(), getContext(), "复制成功");
                break;
            case R.id.r_fav:
                Intent favIntent = new Intent(getActivity(), FavoritesActivity.class);
                getActivity().startActivity(favIntent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.ll_team_card:
                Intent intent = new Intent(getActivity(), TuanDuiMingPianActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.ll_tuisong_setting:

                NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
                Intent localIntent = new Intent();
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // On API 9 and later this opens the system app-details page for this package;
                // older releases use the legacy settings component with the package name as an
                // extra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    localIntent.setAction(Intent.ACTION_VIEW);
                    localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                    localIntent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
                }
                startActivity(localIntent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.ll_yscl:
                // Only a null URL is caught here; an empty string still opens WebActivity.
                if (info.getPrivacy_url() == null) {
                    ToastUtils.show("隐私策略为空");
                } else {
                    Intent newYscl = new Intent(this.getActivity(), WebActivity.class);
                    newYscl.putExtra("title", "隐私策略");
                    newYscl.putExtra("url", info.getPrivacy_url());
                    getActivity().startActivity(newYscl);
                    getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                }


                break;
            case R.id.iv_xiazai_switch:
                onClickAppDownloadSetting();
                break;
            case R.id.ll_about:
                // The row acts only after a version reply with code "0" has changed the label to
                // 更新版本; while the label still shows the installed version, taps do nothing.
                if (mTvVersion.getText().toString().trim().equals("更新版本")) {
                    showVersionDialog();
                }
                break;
        }
    }

    /**
     * Flips the server-side share_app_download setting: "0" becomes "1", and any other value, null
     * included, becomes "0". The switch icon is not changed here; a successful request starts a
     * fresh profile fetch, and handleMessage redraws the icon from the server's value.
     */
    private void onClickAppDownloadSetting() {

        // Without a connection no request is sent and the stored value stays as it was.
        if (!NetJudgeUtils.getNetConnection(getActivity())) {
            ToastUtils.show("网络异常，请检查网络");
            return;
        }
        String share_app_download = info.getShare_app_download();
        if (TextUtils.equals("0", share_app_download)) {
            share_app_download = "1";
        } else {
            share_app_download = "0";
        }


        // The Disposable is kept so onDestroy can cancel a request that is still pending.
        goodsShareShowDownload = DataManager.getInstance().goodsShareShowDownload(share_app_download, new CommonCallback<String>() {


            @Override
            public void onSuccess(String s) {
                ThreadPollFactory.getNormalPool().execute(new GerenFirstThread(hd, getActivity(), SplashActivity.code));
            }

            @Override
            public void onError(ApiException e) {
                // Falls back to a generic system-error text when the exception is null or carries
                // an empty message.
                String message = "";
                if (e != null) {
                    message = e.getMessage();
                }
                if (TextUtils.isEmpty(message)) {
                    message = "系统异常";
                }
                ToastUtils.show(message);
            }
        });
    }

    /**
     * An inner (non-static) class so it can write the fragment's fields, while the activity is
     * held weakly so that a queued message does not keep it alive.
     */
    private class MyHandler extends Handler {
        private WeakReference<MainActivity> mWeakReference = null;

        MyHandler(MainActivity activity) {
            mWeakReference = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MainActivity mainActivity = mWeakReference.get();
            if (mainActivity != null) {
                // Activity.isDestroyed exists only from API 17, so older releases check
                // isFinishing alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (mainActivity == null || mainActivity.isDestroyed() || mainActivity.isFinishing()) {
                        return;
                    }
                } else {
                    if (mainActivity == null || mainActivity.isFinishing()) {
                        return;
                    }
                }
            } else {
                return;
            }
            // Profile reply: code "0" refreshes the whole screen, "-99" may show the ZHFTDialog,
            // and any other code shows the server's errorMsg. Any exception thrown during parsing
            // or rendering shows a network-error toast instead.
            if (msg.what == 1) {
                JSONObject json;
                try {
                    json = new JSONObject((String) msg.obj);

                    String code = json.getString("code");
                    if (code.equals("0")) {
                        // Replaces the previous profile, which also unlocks onViewClicked after
                        // the first success.
                        info = ParseJsonCommon.parseJsonDataToObjectInner(json.getString("data"), GerenInfo.class);
                        Log.i("wowowowowow", info.toString());


                        // The switch is drawn off only for exactly "0"; any other value, null
                        // included, draws it on, which matches the toggle rule in
                        // onClickAppDownloadSetting.
                        String share_app_download = info.getShare_app_download();
                        if (TextUtils.equals("0", share_app_download)) {
                            iv_xiazai_switch.setImageResource(R.mipmap.setting_switch_off);
                        } else {
                            iv_xiazai_switch.setImageResource(R.mipmap.setting_switch_on);
                        }

                        // The favorites row is visible only when is_show_fav is exactly "0".
                        if ("0".equals(info.getIs_show_fav())) {
                            r_fav.setVisibility(View.VISIBLE);
                        } else {
                            r_fav.setVisibility(View.GONE);
                        }

                        mTvPhonenumber.setText(info.getMobile());
                        mTvJisuan.setText(info.getJiesuan());
                        mTvWaitJieSuan.setText(info.getDaijiesuan());
                        if (info.getTuimi() != null) {
                            tvMyTuimi.setText(info.getTuimi());
                        }
                        tvYaoqingCode.setText(SplashActivity.code);//直接从启动页获取
                        // 动态设置TEXTVIEW的字体大小
                        float textPaintWidth = mTvWaitJieSuan.getMeasuredWidth();
                        int width = AndroidUtils.getWidth(getContext());
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llJiesuan.getLayoutParams();
                        int textViewWidth = width - params.leftMargin - params.rightMargin;
                        // The pending-settlement text size is reset to 16 on every reply.
                        mTvWaitJieSuan.setTextSize(16);//默认textsize为16

                        mTvTixian.setText(info.getTixian());
                        mTvTixianJine.setText(info.getYu());
                        rights_type = info.getRights_type();
                        inviter_code = info.getInviter_code();
                        inviter_mobile = info.getInviter_mobile();
                        faq_url = info.getFaq_url();
                        rights_url = info.getRights_url();

                        LogUtils.i(info.toString());
                        is_contact = info.getIs_contact();
                        contact_url = info.getContact_url();

                        mIsBindWeiXin = info.getIsBindWeiXin();
                        mNick_name = info.getNick_name();
                        mAvatar_url = info.getAvatar_url();
                        mUnion_code = info.getUnion_code();

                        mTixianType = info.getTixian_type();
                        mTixian_card_title = info.getTixian_card_title();
                        mTixian_zfb_title = info.getTixian_zfb_title();
                        mTixian_able = info.getTixian_able();
                        mTixian_title = info.getTixian_title();

                        // rights_type "0" to "3" each select a badge image; any other value leaves
                        // the badge shown before.
                        if ("3".equals(rights_type)) {
                            ivShenfen.setImageResource(R.mipmap.cjhy);
                        } else if ("2".equals(rights_type)) {
                            ivShenfen.setImageResource(R.mipmap.yyzj);
                        } else if ("1".equals(rights_type)) {
                            ivShenfen.setImageResource(R.mipmap.gjzj);
                        } else if ("0".equals(rights_type)) {
                            ivShenfen.setImageResource(R.mipmap.fgs);
                        }

                        //保存信息
                        SharedPfUtils.saveStringData(getActivity(), "isBindWexin", mIsBindWeiXin);
                        // Every successful reply overwrites these preference keys with the latest
                        // server values, plus the startup code under "code".
                        SharedPfUtils.saveStringData(getActivity(), "union_code", mUnion_code);
                        SharedPfUtils.saveStringData(getActivity(), "my_right_type", info.getRights_type());
                        SharedPfUtils.saveStringData(getActivity(), "code", SplashActivity.code);
                        SharedPfUtils.saveStringData(getActivity(), "avatar_url", info.getAvatar_url());
                        SharedPfUtils.saveStringData(getActivity(), "nick_name", info.getNick_name());
                        SharedPfUtils.saveStringData(getActivity(), "inviter_mobile", info.getInviter_mobile());
                        SharedPfUtils.saveStringData(getActivity(), "inviter_code", info.getInviter_code());
                        SharedPfUtils.saveStringData(getActivity(), "time", info.getReg_time());
                        SharedPfUtils.saveStringData(getActivity(), "mobile", info.getMobile());

                        SharedPfUtils.saveStringData(getActivity(), "cancel_day", info.getCancel_day());
                        SharedPfUtils.saveStringData(getActivity(), "no_settled_content", info.getNo_settled_content());

                        // Reads back the isBindWexin value saved just above: "1" shows the
                        // nickname and avatar, and any other value shows the unbound label and the
                        // default head image.
                        if ("1".equals(SharedPfUtils.getData(getActivity(), "isBindWexin", ""))) {
                            mTvWechatName.setText(mNick_name);

                            // A non-empty avatar URL is loaded through Picasso, cropped to a
                            // circle by CircleTransform, with the default head as placeholder; a
                            // null or empty URL shows the default head directly.
                            if (mAvatar_url != null && !mAvatar_url.isEmpty()) {
                                Picasso.with(getActivity())
                                        .load(mAvatar_url)
                                        .placeholder(getResources().getDrawable(R.mipmap.head))
                                        .transform(new CircleTransform())
                                        .into(mIvMyHead);
                            } else {
                                mIvMyHead.setImageResource(R.mipmap.head);
                            }
                        } else {
                            mTvWechatName.setTextColor(getResources().getColor(R.color.color9E));
                            mTvWechatName.setText("未绑定微信");
                            mIvMyHead.setImageResource(R.mipmap.head);
                        }

                        // The contact row is shown when is_contact is "0"; is_contact must be
                        // non-null here, because a null value throws and ends in the catch below.
                        if (is_contact.equals("0")) {
                            mLlContact.setVisibility(View.VISIBLE);
                        } else {
                            mLlContact.setVisibility(View.GONE);
                        }

                        alipay_account = info.getAlipay_account();
                        real_name = info.getReal_name();
                        time = info.getReg_time();
                        phone = info.getMobile();

                        // Balance later read by the withdrawal click as its "number" extra.
                        jine = info.getYu();

                        mId_card = info.getId_card();

                        // The about row is made visible once a profile has loaded.
                        mLlAbout.setVisibility(View.VISIBLE);

                    } else if ("-99".equals(code)) {
                        // Shown only when OtherUtils.getMyCode returns a non-empty code. The
                        // static ZHFTDialog.dialogCount lets a dialog open only while the count is
                        // 0, and each dialog shown raises it by one.
                        String myCode = OtherUtils.getMyCode(getActivity());
                        if (!TextUtils.isEmpty(myCode)) {//本地登录过
                            final String errorMsg = json.getString("errorMsg");
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (ZHFTDialog.dialogCount == 0) {
                                        ZHFTDialog dialog = new ZHFTDialog(getActivity(), R.style.custom_dialog2);
                                        dialog.show();
                                        dialog.setDesc(errorMsg);
                                        ZHFTDialog.dialogCount++;
                                    }
                                }
                            });

                        }

                    } else {
                        ToastUtils.show(mainActivity, json.getString("errorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(mainActivity, "网络异常");
                }
            }
            // A what 2 message carries no body and only shows the network-error toast.
            if (msg.what == 2) {
                ToastUtils.show(mainActivity, "网络异常");
            }

            // Version reply: code "0" stores the VersionInfo and relabels the about row in blue as
            // 更新版本, which enables showVersionDialog. "-99" follows the same dialog rule as the
            // profile reply, any other code leaves the label unchanged, and a JSONException is
            // only logged.
            if (msg.what == 100) {
                JSONObject json;
                try {
                    json = new JSONObject((String) msg.obj);
                    String jcode = json.getString("code");
                    if (jcode.equals("0")) {
                        String date = json.getString("data");
                        versionInfo = ParseJsonCommon.parseJsonDataToObjectInner(date, VersionInfo.class);

                        mTvVersion.setText("更新版本");
                        mTvVersion.setTextColor(getResources().getColor(R.color.textblue));
                    } else if ("-99".equals(jcode)) {
                        String myCode = OtherUtils.getMyCode(getActivity());
                        if (!TextUtils.isEmpty(myCode)) {//本地登录过
                            final String errorMsg = json.getString("errorMsg");
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (ZHFTDialog.dialogCount == 0) {
                                        ZHFTDialog dialog = new ZHFTDialog(getActivity(), R.style.custom_dialog2);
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

    /**
     * Set to true by the download dialog's cancel row. The read loop in getFileFromServer stops at
     * its next chunk, and the worker thread then skips the install.
     */
    private Boolean goDown = false;
    int temp = 0;

    //版本信息提示框
    private void showVersionDialog() {

        // A new dialog and view are built on every call, so the listeners below always capture
        // this call's views.
        tdDialog = new Dialog(getActivity(),
                R.style.FullHeightDialog);
        tdDialog.setCanceledOnTouchOutside(false);
        if (!tdDialog.isShowing()) {
            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.version_dialog_putong, null);
            // Both flags are reset so that each prompt starts with the mobile-data warning unshown
            // and no pending cancel.
            isfist = true;
            goDown = false;

            tdDialog.setContentView(view, new ViewGroup.LayoutParams(
                    AndroidUtils.dip2px(getActivity(), 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            final TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            LinearLayout ll_putong = (LinearLayout) view.findViewById(R.id.ll_putong);
            LinearLayout ll_must = (LinearLayout) view.findViewById(R.id.ll_must);

            final TextView dialog_no = (TextView) view.findViewById(R.id.dialog_no);
            final TextView dialog_ok = (TextView) view.findViewById(R.id.dialog_ok);


            //force 0:普通更新  1:强制更新
            if (versionInfo.getForce().equals("0")) {
                // force "0" is an optional update: both buttons are shown and the no button just
                // closes the prompt.
                tv_title.setText("升级提示");
                ll_putong.setVisibility(View.VISIBLE);
                ll_must.setVisibility(View.GONE);
                dialog_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: with isfist true and hasNetConnection false, the first tap
                        // changes the text to the size warning and returns; the second tap, with
                        // isfist now false, falls through to the connection check.
                        if (isfist && !NetWork.hasNetConnection(getActivity())) {
                            isfist = false;
                            dialog_ok.setText("继续");
                            tv_content.setText("您当前处于移动网络下，此次安装将会耗费" + versionInfo.getApk_size() + "M,是否继续安装?");
                            return;
                        }
                        // The prompt is dismissed before downLoadApk opens the progress dialog.
                        if (NetJudgeUtils.getNetConnection(getActivity())) {
                            tdDialog.dismiss();
                            downLoadApk();
                        } else {
                            ToastUtils.show(getActivity(), "没有网络！");
                        }
                    }
                });

                dialog_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tdDialog.dismiss();
                    }
                });
            } else {
                // Any force value other than "0" is treated as mandatory: only the single
                // must-update row is shown, with no way to decline from within the dialog.
                ll_putong.setVisibility(View.GONE);
                ll_must.setVisibility(View.VISIBLE);
                tv_title.setText("升级提示");
                ll_must.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetJudgeUtils.getNetConnection(getActivity())) {
                            tdDialog.dismiss();
                            downLoadApk();
                        } else {
                            ToastUtils.show(getActivity(), "没有网络！");
                        }

                    }
                });
            }

            // The release notes are set after the listeners; the OK listener may later replace
            // them with the mobile-data warning.
            tv_content.setText(versionInfo.getVersion_describe());
            tdDialog.show();
        }

    }

    //下载apk
    private void downLoadApk() {
        inDialog = new Dialog(getActivity(),
                R.style.FullHeightDialog);
        // Back presses and outside touches cannot close the progress dialog; only the cancel row
        // or the worker thread dismisses it.
        inDialog.setCancelable(false);
        inDialog.setCanceledOnTouchOutside(false);
        if (!inDialog.isShowing()) {
            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.instal_dialog, null);
            inDialog.setContentView(view, new ViewGroup.LayoutParams(
                    AndroidUtils.dip2px(getActivity(), 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            pd_instal = (ProgressBar) inDialog.findViewById(R.id.pb_load);
            tv_pd_instal = (TextView) inDialog.findViewById(R.id.tv_pd);
            LinearLayout ll_must = (LinearLayout) inDialog.findViewById(R.id.ll_must);
            // Only force "1" hides the cancel row; any other value lets the user abandon the
            // download.
            if (versionInfo.getForce().equals("1")) {
                ll_must.setVisibility(View.GONE);
            } else {
                ll_must.setVisibility(View.VISIBLE);
            }
            ll_must.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting goDown makes the read loop stop at its next chunk and makes the
                    // worker skip the install.
                    goDown = true;
                    inDialog.dismiss();

                }
            });
            // Downloads on a plain thread so the main thread stays free. If not cancelled, it
            // waits 2000 ms, launches the installer and closes the dialog; any exception shows a
            // download-failed toast and closes the dialog.
            new Thread() {
                public void run() {
                    try {
                        File file = getFileFromServer(versionInfo.getNew_version_download_url());
                        if (!goDown) {
                            sleep(2000);
                            installApkNew(getActivity(), file);
                            inDialog.dismiss();
                        }
                    } catch (Exception e) {
                        ToastUtils.show(getActivity(), "下载失败！");
                        inDialog.dismiss();
                        e.printStackTrace();
                    }
                }
            }.start();
            inDialog.show();
        }
    }

    private void installApkNew(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.talvirio.pdk.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * Returns null without a network call when external storage is not mounted. Otherwise it
     * streams the URL into ttk.apk in the app's external Downloads directory and reports progress
     * as a percentage, with connect and read timeouts of 5000 ms each.
     */
    public File getFileFromServer(String path) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            //获取到文件的大小
            int totalNumber = conn.getContentLength();
            pd_instal.setMax(100);
            InputStream is = conn.getInputStream();
            File tempFile = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }
            // The file name is fixed, so each download overwrites the previous one.
            String apkName = "/ttk.apk";
            try {
                apkName = "/ttk.apk";
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            File file = new File(tempFile, apkName);
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            try {
            byte[] buffer = new byte[1024 * 4];
            int len;
            int total = 0;
            while ((len = bis.read(buffer)) != -1) {
                // goDown is checked before each write; a cancelled download leaves a partial file,
                // and the caller skips installing it.
                if (goDown) {
                    break;
                }
                fos.write(buffer, 0, len);
                //获取当前下载量
                total += len;
                // Computed in double so total * 100 cannot overflow int for large files. Example:
                // 30,000,000 bytes times 100 exceeds 2,147,483,647, while 2,048,000 of 4,096,000
                // bytes gives 50.
                final int pecent = totalNumber > 0 ? (int) (total * 100.0 / totalNumber) : 0;

                // Progress is posted to the main thread once per chunk read, so at most every 4
                // KB, because views may only be touched there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pd_instal.setProgress(pecent);
                        tv_pd_instal.setText(pecent + "%");
                    }
                });


            }
            } finally {
                // Runs even when a read or write throws, closing both streams and the connection;
                // the exception still reaches the worker thread's catch.
                fos.close();
                bis.close();
                is.close();
                conn.disconnect();
            }
            return file;

        } else {
            // Reached only when external storage is not mounted; no request is made.
            return null;
        }
    }
}
