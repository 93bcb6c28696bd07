/*
 * Implements the account ("mine") tab as a fragment that shows the user's earnings, membership
 * level and invite code and opens the related screens. When the activity is created, and again on
 * each visit to this tab, a pooled background job fetches the personal info. A second job at
 * activity creation checks the app version. Both jobs hand their replies to MyHandler, which fills
 * the views, caches fields and saves values to shared preferences. lazyLoad and onResume load the
 * banner, and lazyLoad also queues promotional popups. The click handler reads the cached fields,
 * and the upgrade path runs showVersionDialog, then downLoadApk, getFileFromServer and
 * installApkNew, with goDown letting the user stop the download.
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
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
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
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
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
import com.talvirio.pdk.adapter.GlideImageLoader;
import com.talvirio.pdk.base.BaseFragment;
import com.talvirio.pdk.dialog.DialogManager;
import com.talvirio.pdk.dialog.PushDialog;
import com.talvirio.pdk.event.PhoneInfoEvent;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.GerenInfo;
import com.talvirio.pdk.model.VersionInfo;
import com.talvirio.pdk.model.entity.BannerEntity;
import com.talvirio.pdk.mvp.view.SetUpActivity;
import com.talvirio.pdk.thread.GerenFirstThread;
import com.talvirio.pdk.thread.VersionThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.CircleTransform;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ToastUtils;
import com.yyydjk.library.BannerLayout;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import rx.com.httpsender.ZHFTDialog;

/**
 * Most of the click targets depend on info, which stays null until the first successful
 * personal-info reply reaches MyHandler, so that reply has to arrive before navigation works.
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.iv_my_head)
    RoundedImageView mIvMyHead;
    @BindView(R.id.tv_wechat_name)
    TextView mTvWechatName;
    @BindView(R.id.tv_jisuan)
    TextView mTvJisuan;
    @BindView(R.id.tv_wait_jie_suan)
    AutofitTextView mTvWaitJieSuan;
    @BindView(R.id.tv_tixian)
    TextView mTvTixian;
    @BindView(R.id.tv_tixian_jine)
    TextView mTvTixianJine;
    @BindView(R.id.lin_my_collection)
    LinearLayout linMyCollection;
    @BindView(R.id.lin_hint_2)
    LinearLayout linHint2;
    @BindView(R.id.lin_contact_us)
    LinearLayout linContactUs;
    @BindView(R.id.lin_hint_3)
    LinearLayout linHint3;
    @BindView(R.id.ll_banner)
    RelativeLayout llBanner;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_super_member)
    ImageView ivSuperMember;
    @BindView(R.id.tv_super_member)
    TextView tvSuperMember;
    @BindView(R.id.tv_upgrade_title)
    TextView tvUpgradeTitle;
    @BindView(R.id.tv_go_upgrade_hint)
    TextView tvGoUpgradeHint;
    @BindView(R.id.tv_my_tuimi)
    TextView tvMyTuimi;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.ll_jiesuan)
    LinearLayout llJiesuan;
    @BindView(R.id.banner)
    BannerLayout banner;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.rl_mine_toolbar)
    RelativeLayout rlMineToolbar;
    @BindView(R.id.topBar)
    View stateBar;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound view fields are only usable
     * between those two calls.
     */
    Unbinder unbinder;
    private String flag = "2";
    private String alipay_account;
    private String real_name;
    private String time;
    private String phone;
    private String rights_type; //3:超级会员 2:运营总监 1:高级总监 0:分公司
    private String mId_card;
    /**
     * Starts as "0" so the withdrawal screen gets a number even before the balance ("yu") has been
     * loaded.
     */
    private String jine = "0";
    private String rights_url;
    private String inviter_mobile;//上级手机号
    private String inviter_code;//上级code
    private String faq_url;
    private String setting_myself = "0";
    private String setting_next = "0";
    private String setting_next_next = "0";
    private String is_contact;
    private String contact_url;
    private String mIsBindWeiXin;
    private String mNick_name;
    private String mAvatar_url;
    private String mTixianType;
    private String mTixian_card_title;
    private String mTixian_zfb_title;
    private String mTixian_able;
    private String mTixian_title;
    private String mMemberType;
    private String mUnion_code;
    private String mMemberName;
    //升级弹窗中首次点击时提示流量消耗
    boolean isfist = true;
    /**
     * Assigned in downLoadApk before the download thread starts, because getFileFromServer sets
     * its max and posts progress to it from that thread.
     */
    ProgressBar pd_instal;
    TextView tv_pd_instal;
    /**
     * The update prompt built by showVersionDialog; a new Dialog is created on every call.
     */
    private Dialog tdDialog;
    private Dialog inDialog;
    /**
     * Created in onCreateView and handed to every background job, so all replies come back through
     * this one handler.
     */
    private MyHandler messageHandler;
    /**
     * Null until a reply with code "0" is parsed; onViewClicked refuses to navigate while it is
     * null.
     */
    private GerenInfo info;
    /**
     * Filled by the what == 100 reply; showVersionDialog and downLoadApk read it without a null
     * check, so it must be set before either is called.
     */
    private VersionInfo versionInfo;
    /**
     * Shared between the install dialog's button and the download thread. Setting it to true stops
     * the write loop in getFileFromServer and skips the install, and showVersionDialog resets it
     * to false for a new attempt.
     */
    private Boolean goDown = false;

    protected ImmersionBar mImmersionBar;
    int temp = 0;

    /**
     * Inner (non-static) handler, so it can write this fragment's fields and views directly while
     * it holds the host activity only weakly.
     */
    private class MyHandler extends Handler {
        /**
         * A weak reference lets the activity be collected after it is gone; any message that
         * arrives later is dropped by the liveness check.
         */
        private WeakReference<MainActivity> mWeakReference = null;

        MyHandler(MainActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices are
            // checked with isFinishing alone.
            MainActivity mainActivity = mWeakReference.get();
            boolean activityAlive;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                activityAlive = (mainActivity != null) && (!mainActivity.isDestroyed()) && (!mainActivity.isFinishing());
            } else {
                activityAlive = (mainActivity != null) && (!mainActivity.isFinishing());
            }
            if (activityAlive) {
                org.json.JSONObject json;
                // what == 1 carries the personal-info reply as a JSON string. Code "0" means
                // success with a "data" object, and "-99" shows the server's error message.
                if (msg.what == 1) {
                    try {
                        json = new org.json.JSONObject((String) msg.obj);
                        String code = json.getString("code");
                        if (code.equals("0")) {
                            // From this point info is non-null, which enables every branch of
                            // onViewClicked.
                            info = ParseJsonCommon.parseJsonDataToObjectInner(json.getString("data"), GerenInfo.class);
                            Log.i("wowowowowow", info.toString());
                            String share_app_download = info.getShare_app_download();//是否显示下载图标


                           // When is_show_fav is "0" the favourites entry is shown and its spacer
                           // removed. For any other value the entry is removed and the spacer is
                           // set INVISIBLE, so it still takes up space in the layout.
                           if ("0".equals(info.getIs_show_fav())) {
                                linMyCollection.setVisibility(View.VISIBLE);
                                linHint2.setVisibility(View.GONE);
                            } else {
                                linMyCollection.setVisibility(View.GONE);
                                linHint2.setVisibility(View.INVISIBLE);
                            }
                            // Settled and pending amounts are shown as the strings the server
                            // sends, with no formatting here.
                            mTvJisuan.setText(info.getJiesuan());
                            mTvWaitJieSuan.setText(info.getDaijiesuan());
                            if (info.getTuimi() != null) {
                                tvMyTuimi.setText(info.getTuimi());
                            }
                            // The invite code comes from the static SplashActivity.code, not from
                            // this reply.
                            tvInviteCode.setText(String.format("邀请码:%s", SplashActivity.code));


                            int widthminus = mTvWaitJieSuan.getMeasuredWidth();
                            int width = AndroidUtils.getWidth(getContext());
                            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) llJiesuan.getLayoutParams();
                            int i1 = width - layoutParams1.leftMargin - layoutParams1.rightMargin;


                            // Fixes the pending-amount text at 16sp after the new value has been
                            // set.
                            mTvWaitJieSuan.setTextSize(16);
                            mTvTixian.setText(info.getTixian());
                            mTvTixianJine.setText(info.getYu());
                            // These fields are cached for the intents built in onViewClicked, so
                            // they stay as they were until a reply with code "0" arrives.
                            rights_type = info.getRights_type();
                            inviter_code = info.getInviter_code();
                            inviter_mobile = info.getInviter_mobile();
                            faq_url = info.getFaq_url();
                            rights_url = info.getRights_url();
                            is_contact=info.getIs_contact();
                            contact_url=info.getContact_url();
                            mIsBindWeiXin = info.getIsBindWeiXin();
                            mNick_name = info.getNick_name();
                            mAvatar_url = info.getAvatar_url();
                            mUnion_code = info.getUnion_code();
                            mTixianType = info.getTixian_type();
                            mTixian_card_title = info.getTixian_card_title();
                            mTixian_zfb_title = info.getTixian_zfb_title();
                            mTixian_able = info.getTixian_able();
                            mTixian_title = info.getTixian_title();
                            // Maps the rights type to a badge. "3" and "2" get an upgrade prompt,
                            // "1" and "0" get the equity-centre text, and any other value leaves
                            // the badge views as they were.
                            if ("3".equals(rights_type)) {
                                ivSuperMember.setImageResource(R.mipmap.super_member);
                                tvSuperMember.setText("超级会员");
                                tvUpgradeTitle.setText("升级享更多权益，提升收益");
                                tvGoUpgradeHint.setText("去升级");
                            } else if ("2".equals(rights_type)) {
                                ivSuperMember.setImageResource(R.mipmap.super_operation);
                                tvSuperMember.setText("运营总监");
                                tvUpgradeTitle.setText("升级享更多权益，提升收益");
                                tvGoUpgradeHint.setText("去升级");
                            } else if ("1".equals(rights_type)) {
                                ivSuperMember.setImageResource(R.mipmap.super_advanced);
                                tvSuperMember.setText("高级总监");
                                tvUpgradeTitle.setText("已获得最高权益");
                                tvGoUpgradeHint.setText("权益中心");
                            } else if ("0".equals(rights_type)) {
                                ivSuperMember.setImageResource(R.mipmap.super_branch_office);
                                tvSuperMember.setText("分公司");
                                tvUpgradeTitle.setText("已获得最高权益");
                                tvGoUpgradeHint.setText("权益中心");
                            }
                            // Persisted so other screens can read them. The bind flag saved here
                            // is read back right away in the check below.
                            SharedPfUtils.saveStringData(getActivity(), "isBindWexin", mIsBindWeiXin);//绑定微信
                            SharedPfUtils.saveStringData(getActivity(), "union_code", mUnion_code);
                            SharedPfUtils.saveStringData(getActivity(), "my_right_type", info.getRights_type());//权益类型
                            SharedPfUtils.saveStringData(getActivity(), "code", SplashActivity.code);//邀请码
                            SharedPfUtils.saveStringData(getActivity(), "avatar_url", info.getAvatar_url());//头像
                            SharedPfUtils.saveStringData(getActivity(), "nick_name", info.getNick_name());//用户名
                            SharedPfUtils.saveStringData(getActivity(), "inviter_mobile", info.getInviter_mobile());//上级手机号
                            SharedPfUtils.saveStringData(getActivity(), "inviter_code", info.getInviter_code());//上级邀请码
                            SharedPfUtils.saveStringData(getActivity(), "time", info.getReg_time());//注册时间
                            SharedPfUtils.saveStringData(getActivity(), "mobile", info.getMobile());//电话
                            SharedPfUtils.saveStringData(getActivity(), "cancel_day", info.getCancel_day());
                            SharedPfUtils.saveStringData(getActivity(), "no_settled_content", info.getNo_settled_content());
                            // "1" means WeChat is bound, so the nickname is shown and the avatar
                            // is loaded into a circle, with the default head image as the
                            // placeholder. Otherwise the name is greyed out as unbound and the
                            // default head is used.
                            if (("1").equals(SharedPfUtils.getData(getActivity(), "isBindWexin", ""))) {
                                mTvWechatName.setText(mNick_name);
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
                            // Same pattern as the favourites row: "0" shows the contact row, and
                            // any other value hides it while its spacer keeps the space.
                            if("0".equals(is_contact)){
                                linContactUs.setVisibility(View.VISIBLE);
                                linHint3.setVisibility(View.GONE);
                            }else{
                                linContactUs.setVisibility(View.GONE);
                                linHint3.setVisibility(View.INVISIBLE);
                            }
                            //获取数据
                            alipay_account = info.getAlipay_account();
                            real_name = info.getReal_name();
                            time = info.getReg_time();
                            phone = info.getMobile();
                            jine = info.getYu();
                            mId_card = info.getId_card();
                        } else if ("-99".equals(code)) {
                            if (TextUtils.isEmpty(OtherUtils.getMyCode(getActivity()))){
                                return;
                            }
                            final String errorMsg = json.getString("errorMsg");
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (ZHFTDialog.dialogCount == 0) {
                                        ZHFTDialog dialog = new ZHFTDialog(getActivity(), R.style.custom_dialog2);
                                        dialog.show();
                                        dialog.setDesc(errorMsg);
                                        ZHFTDialog.dialogCount ++;
                                    }
                                }
                            });
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(mainActivity, "网络异常");
                    }
                }
                // what == 2 only shows the network-error toast.
                if (msg.what == 2) {
                    ToastUtils.show(mainActivity, "网络异常");
                }
                // what == 100 carries the version-check reply. On code "0" it stores versionInfo,
                // and it handles "-99" the same way as the personal-info reply. Only JSONException
                // is caught in this branch.
                if (msg.what == 100) {
                    try {
                        json = new org.json.JSONObject((String) msg.obj);
                        String jcode = json.getString("code");
                        if (jcode.equals("0")) {
                            String date = json.getString("data");
                            versionInfo = ParseJsonCommon.parseJsonDataToObjectInner(date, VersionInfo.class);
                        } else if("-99".equals(jcode)){
                            if (TextUtils.isEmpty(OtherUtils.getMyCode(getActivity()))){
                                return;
                            }
                            final String errorMsg = json.getString("errorMsg");
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (ZHFTDialog.dialogCount == 0) {
                                        ZHFTDialog dialog = new ZHFTDialog(getActivity(), R.style.custom_dialog2);
                                        dialog.show();
                                        dialog.setDesc(errorMsg);
                                        ZHFTDialog.dialogCount ++;
                                    }
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // The cast requires the host to be MainActivity. The handler is created on the main
        // thread, so its messages are handled on the main looper.
        messageHandler = new MyHandler((MainActivity) getActivity());
        // Binds the @BindView fields to this view, and the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void lazyLoad() {
        // titleBar pads stateBar by the status-bar height. Dark status-bar icons are requested
        // with 0.2 as the fallback alpha on devices that cannot darken them.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .titleBar(stateBar)
                .statusBarDarkFont(true,0.2f)
                .init();
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The floating toolbar appears once the page has scrolled more than 50 px. For
                // example, scrollY 50 keeps it hidden and 51 shows it.
                if (scrollY<=50){
                    rlMineToolbar.setVisibility(View.GONE);
                }else {
                    rlMineToolbar.setVisibility(View.VISIBLE);
                }
            }
        });
        // Setting even a null click listener makes the view clickable, so taps on the toolbar are
        // consumed and do not reach the content underneath.
        rlMineToolbar.setOnClickListener(null);
        initData();
        //弹窗的逻辑
        DataManager.getInstance().popWin(new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // A popup is queued only when "code" is present and equals 0 and "data" is not the
                // literal "{}". The PushDialog gets jumpUrl, imageUrl, id and typeId from data.
                JSONObject jsonObject = JSONObject.parseObject(s);
                if (jsonObject.containsKey("code") && jsonObject.getInteger("code") == 0) {
                    String data = jsonObject.getString("data");
                    if (!data.equals("{}")) {
                        JSONObject jdata = JSONObject.parseObject(data);
                        DialogManager.getInstance().pushToQueue(new PushDialog(getContext(), R.style.FullHeightDialog,
                                jdata.getString("jumpUrl"), jdata.getString("imageUrl"), jdata.getInteger("id"),jdata.getInteger("typeId")));
                    }
                }
            }
        });
        //会员弹窗
        DataManager.getInstance().memberPopWin(new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Member popups use the same reply shape and go into the same DialogManager queue
                // as the general popup above.
                JSONObject jsonObject = JSONObject.parseObject(s);
                if (jsonObject.containsKey("code") && jsonObject.getInteger("code") == 0) {
                    String data = jsonObject.getString("data");
                    if (!data.equals("{}")) {
                        JSONObject jdata = JSONObject.parseObject(data);
                        DialogManager.getInstance().pushToQueue(new PushDialog(getContext(), R.style.FullHeightDialog,
                                jdata.getString("jumpUrl"), jdata.getString("imageUrl"), jdata.getInteger("id"),jdata.getInteger("typeId")));
                    }
                }
            }
        });

    }

    /**
     * Expects a non-empty list; initData hides the banner area instead of calling this method with
     * no entries.
     */
    public void initBanner(final List<BannerEntity.DataBean> data) {
        List<String> bannerImages = new ArrayList<>();
        bannerImages.clear();
        for (int i = 0; i < data.size(); i++) {
            bannerImages.add(data.get(i).imageUrl);
        }
        // Exactly one image shows a static ImageView loaded by Glide. Two or more show the
        // carousel. In both cases the carousel still gets its loader and URLs below.
        if (bannerImages.size() == 1) {
            ivBanner.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
            Glide.with(Objects.requireNonNull(getActivity())).load(bannerImages.get(0)).into(ivBanner);
        } else {
            ivBanner.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
        }
        banner.setImageLoader(new GlideImageLoader());
        banner.setViewUrls(bannerImages);
        banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                // Each item opens WebActivity with its typeId as a string and its jumpUrl. The
                // carousel passes the tapped position, and the single image always uses entry 0.
                intent.putExtra("type", String.valueOf(data.get(position).typeId));
                intent.putExtra("url", data.get(position).jumpUrl);
                startActivity(intent);
            }
        });
        ivBanner.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("type", String.valueOf(data.get(0).typeId));
            intent.putExtra("url", data.get(0).jumpUrl);
            startActivity(intent);
        });
    }

    /**
     * Runs from lazyLoad and from every onResume, so the banner is fetched again each time the
     * fragment resumes.
     */
    private void initData() {
        //轮播图
        DataManager.getInstance().banner(new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The area is hidden when data is null or empty, and otherwise made visible before
                // initBanner fills it.
                BannerEntity bannerEntity = new Gson().fromJson(s, BannerEntity.class);
                if (bannerEntity.data != null) {
                    if (bannerEntity.data.size() == 0) {
                        llBanner.setVisibility(View.GONE);
                    } else {
                        llBanner.setVisibility(View.VISIBLE);
                        initBanner(bannerEntity.data);
                    }
                } else {
                    llBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取状态栏高度
     *
     */
    public static int getStatusBarHeight(Activity context) {
        int result = 0;
        // getIdentifier returns 0 when the system has no "status_bar_height" dimension, so the
        // method then returns 0 instead of throwing.
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both jobs start only when a connection is reported. The info job sends
        // SplashActivity.code and the version job sends the installed app version, and both reply
        // through messageHandler.
        if (NetJudgeUtils.getNetConnection(getActivity())) {
            ThreadPollFactory.getNormalPool().execute(new GerenFirstThread(messageHandler, this.getActivity(), SplashActivity.code));
            ThreadPollFactory.getNormalPool().execute(new VersionThread(messageHandler, getActivity(), AndroidUtils.getAppVersion(getActivity())));
        }
    }

    /**
     * Releases the ImmersionBar set up in lazyLoad. The null check covers a fragment destroyed
     * before lazyLoad ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity或Fragment销毁的时候调用
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Refreshes the personal info only when the static MainActivity.fragmentType equals 4 and
        // a connection is reported.
        if (MainActivity.fragmentType == 4) {
            if (NetJudgeUtils.getNetConnection(getActivity())) {
                ThreadPollFactory.getNormalPool().execute(new GerenFirstThread(messageHandler, this.getActivity(), SplashActivity.code));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DialogManager.getInstance().onResume();
        // DialogManager is notified before the banner is reloaded.
        initData();
    }

    /**
     * After unbind the bound views must no longer be touched.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.POSTING)
    public void getPhoneEvent(PhoneInfoEvent event) {
        if (event != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    @OnClick({R.id.lin_contact_us,R.id.iv_my_head, R.id.iv_set_up, R.id.tv_copy_invite_code, R.id.rl_upgrade, R.id.lin_equity_center, R.id.bt_tixian,
            R.id.ll_wait_jie_suan, R.id.js_ll_wode_new, R.id.tx_wode_new, R.id.tv_earn_push_rice, R.id.lin_my_team, R.id.lin_candied_applet,
            R.id.ll_my_info, R.id.ll_set_up, R.id.lin_my_collection, R.id.lin_newbie, R.id.lin_my_professor,R.id.tv_go_look,
            R.id.iv_xiazai_switch,R.id.lin_invite_members})
    public void onViewClicked(View view) {
        // Every click is refused with a retry toast until info has loaded.
        if (info == null) {
            ToastUtils.showToast("网络异常，请稍后重试");
            return;
        }
        switch (view.getId()) {
            // Sends the current share_app_download value to the server.
            case R.id.iv_xiazai_switch://点击是否显示下载app icon隐藏
                String share_app_download = info.getShare_app_download();
                DataManager.getInstance().goodsShareShowDownload(share_app_download,new CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {

                    }
                });
                break;
            // Settings row, settings icon and avatar all open the settings screen with the same
            // cached profile extras and a slide transition.
            case R.id.iv_set_up://设置
            case R.id.ll_set_up://设置
            case R.id.iv_my_head://头像
                Intent setUpIntent = new Intent(getActivity(), SetUpActivity.class);
                setUpIntent.putExtra("time", time);
                setUpIntent.putExtra("phone", phone);
                setUpIntent.putExtra("inviter_mobile", inviter_mobile);
                setUpIntent.putExtra("inviter_code", inviter_code);
                setUpIntent.putExtra("rights_type", rights_type);
                setUpIntent.putExtra("nick_name", mNick_name);
                setUpIntent.putExtra("isBindWexin", mIsBindWeiXin);
                setUpIntent.putExtra("taobaoAuth",info.getIsTaobaoAuth());
                startActivity(setUpIntent);
                Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            // Passes the same extras as the settings screen, so both read identical keys.
            case R.id.ll_my_info://个人信息
                Intent infoIntent = new Intent(getActivity(), GerenCenterActivity.class);
                infoIntent.putExtra("time", time);
                infoIntent.putExtra("phone", phone);
                infoIntent.putExtra("inviter_mobile", inviter_mobile);
                infoIntent.putExtra("inviter_code", inviter_code);
                infoIntent.putExtra("rights_type", rights_type);
                infoIntent.putExtra("nick_name", mNick_name);
                infoIntent.putExtra("isBindWexin", mIsBindWeiXin);
                infoIntent.putExtra("taobaoAuth", info.getIsTaobaoAuth());
                startActivity(infoIntent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            // Copies SplashActivity.code to the clipboard, the same code shown in tvInviteCode.
            case R.id.tv_copy_invite_code://复制
                OtherUtils.copyToBoard1(SplashActivity.code, getContext(), "复制成功");
                break;
            case R.id.lin_equity_center:
            case R.id.rl_upgrade://权益中心
                Intent quanyi = new Intent(getActivity(), QuanYiActivity.class);
                startActivity(quanyi);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            // jine holds the last loaded balance ("yu"), or "0" before any load.
            case R.id.bt_tixian://提现
                Intent bt = new Intent(getActivity(), TixianChooseActivity.class);
                bt.putExtra("tixian_able", mTixian_able);
                bt.putExtra("number", jine);
                bt.putExtra("tixian_title", mTixian_title);
                startActivity(bt);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            // The ledger entries share Geren_TixianListActivity and differ only by the int extra
            // "type".
            case R.id.ll_wait_jie_suan://待结算
                Intent wait = new Intent(getActivity(), Geren_TixianListActivity.class);
                wait.putExtra("type", 3);
                startActivity(wait);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.js_ll_wode_new://已结算
                Intent jsIntent = new Intent(getActivity(), Geren_TixianListActivity.class);
                jsIntent.putExtra("type", 0);
                startActivity(jsIntent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.tx_wode_new://提现
                Intent tx = new Intent(getActivity(), Geren_TixianListActivity.class);
                tx.putExtra("type", 1);
                startActivity(tx);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            // Opens the URL from the last loaded info, so it reflects the most recent successful
            // reply.
            case R.id.tv_earn_push_rice://赚取推米
                Intent tuimi = new Intent(getActivity(), WebActivity.class);
                tuimi.putExtra("title", "我的推米");
                tuimi.putExtra("url", info.getTuimi_url());
                startActivity(tuimi);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.tv_go_look://去逛逛
                Intent it=new Intent(getActivity(), SelfMallRootActivity.class);
                startActivity(it);
                break;
            case R.id.lin_invite_members://邀请会员
                Intent fzintent = new Intent(getActivity(), FazhanXXActivityNew.class);
                fzintent.putExtra("isBindWexin",mIsBindWeiXin);
                startActivity(fzintent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            // Passes the rights type straight from info, not the cached rights_type field; both
            // are set from the same reply.
            case R.id.lin_my_team://我的团队
                Intent xjIntent = new Intent(getActivity(), ExpandableActivity.class);
                xjIntent.putExtra("type", info.getRights_type());
                startActivity(xjIntent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.lin_candied_applet://我的小程序
                Intent intent_mini = new Intent(getActivity(), MyMiniAppletActivity.class);
                intent_mini.putExtra("isBindWexin",mIsBindWeiXin);
                startActivity(intent_mini);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.lin_my_collection://我的收藏
                Intent favIntent = new Intent(getActivity(), FavoritesActivity.class);
                getActivity().startActivity(favIntent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.lin_newbie://新手上路
                Intent newIntent = new Intent(getActivity(), WebActivity.class);
                newIntent.putExtra("title", "新手上路");
                newIntent.putExtra("url", info.getNoob_url());
                getActivity().startActivity(newIntent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.lin_contact_us://联系我们
                Intent LXIntent = new Intent(getActivity(), WebActivity.class);
                LXIntent.putExtra("title", "联系我们");
                LXIntent.putExtra("url", contact_url);
                getActivity().startActivity(LXIntent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.lin_my_professor://团队名片
                Intent intent = new Intent(getActivity(), TuanDuiMingPianActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.rl_liushui://流水
                Intent intent1 = new Intent(getActivity(), Geren_TixianListActivity.class);
                intent1.putExtra("type", 2);
                startActivity(intent1);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            // Opens the privacy page only when a URL was supplied, and otherwise shows a toast.
            case R.id.ll_yscl:
                if (info.getPrivacy_url()!=null) {
                    Intent newYscl = new Intent(getActivity(), WebActivity.class);
                    newYscl.putExtra("title", "隐私策略");
                    newYscl.putExtra("url", info.getPrivacy_url());
                    getActivity().startActivity(newYscl);
                    getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                } else {
                    ToastUtils.show("隐私策略为空");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提示下载安装
     */
    private void showVersionDialog() {
        // Needs versionInfo. Touching outside does not close the prompt, and the force flag
        // decides between the optional two-button layout and the single forced button.
        tdDialog = new Dialog(getActivity(), R.style.FullHeightDialog);
        tdDialog.setCanceledOnTouchOutside(false);
        if (!tdDialog.isShowing()) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.version_dialog_putong, null);
            // Resets the first-tap flag and the stop flag, so each new prompt starts with the
            // data-usage warning and an active download.
            isfist = true;
            goDown = false;
            tdDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(getActivity(), 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            //从布局中获取组件
            TextView tv_title = view.findViewById(R.id.tv_title);
            final TextView tv_content = view.findViewById(R.id.tv_content);
            LinearLayout ll_putong = view.findViewById(R.id.ll_putong);
            LinearLayout ll_must = view.findViewById(R.id.ll_must);
            TextView dialog_no = view.findViewById(R.id.dialog_no);
            final TextView dialog_ok = view.findViewById(R.id.dialog_ok);
            // Force "0" is the optional upgrade. Any other value, including a missing flag, takes
            // the forced branch, which offers no cancel button.
            if (versionInfo.getForce().equals("0")) {
                tv_title.setText("升级提示");
                ll_putong.setVisibility(View.VISIBLE);
                ll_must.setVisibility(View.GONE);
                dialog_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // First tap when NetWork.hasNetConnection is false only swaps in a warning
                        // with the size. For example, apk_size "25" shows "耗费25M", and the button
                        // becomes "继续". The next tap skips this branch and downloads if a
                        // connection is reported.
                        if (isfist && !NetWork.hasNetConnection(getActivity())) {
                            isfist = false;
                            dialog_ok.setText("继续");
                            tv_content.setText("您当前处于移动网络下，此次安装将会耗费" + versionInfo.getApk_size() + "M,是否继续安装?");
                        } else {
                            if (NetJudgeUtils.getNetConnection(getActivity())) {
                                tdDialog.dismiss();
                                downLoadApk();
                            } else {
                                ToastUtils.show(getActivity(), "没有网络！");
                            }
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
            // Set after the listeners are attached, so the description is shown first and the
            // warning text replaces it only after a tap.
            tv_content.setText(versionInfo.getVersion_describe());
            tdDialog.show();
        }
    }

    /**
     * 下载安装
     */
    private void downLoadApk() {
        // The progress dialog cannot be cancelled by back or an outside touch. Its only way out is
        // the ll_must button, or the end of the download.
        inDialog = new Dialog(getActivity(), R.style.FullHeightDialog);
        inDialog.setCancelable(false);
        inDialog.setCanceledOnTouchOutside(false);
        if (!inDialog.isShowing()) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.instal_dialog, null);
            inDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(getActivity(), 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            pd_instal = inDialog.findViewById(R.id.pb_load);
            tv_pd_instal = inDialog.findViewById(R.id.tv_pd);
            LinearLayout ll_must = inDialog.findViewById(R.id.ll_must);
            // The background button is hidden when force is "1", so a forced upgrade cannot be
            // left running in the background.
            if (versionInfo.getForce().equals("1")) {
                ll_must.setVisibility(View.GONE);
            } else {
                ll_must.setVisibility(View.VISIBLE);
            }
            // Sets goDown and closes the dialog; the download loop sees the flag and stops
            // writing, and the install step is skipped.
            ll_must.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goDown = true;
                    inDialog.dismiss();
                }
            });
            // Network and file I/O run on a plain thread because they block. The UI updates are
            // posted back from getFileFromServer.
            new Thread() {
                @Override
                public void run() {
                    try {
                        File file = getFileFromServer(versionInfo.getNew_version_download_url());
                        // Checked after the download returns, so a stop pressed during the
                        // transfer also cancels the install.
                        if (!goDown) {
                            sleep(2000);
                            // Waits 2000 ms before launching the installer, which leaves the final
                            // progress value on screen.
                            installApkNew(getActivity(), file);
                            inDialog.dismiss();
                        }
                    } catch (Exception e) {
                        // Any failure in download or install, including a timeout, shows "下载失败！"
                        // and closes the progress dialog.
                        ToastUtils.show(getActivity(), "下载失败！");
                        inDialog.dismiss();
                        e.printStackTrace();
                    }
                }
            }.start();
            inDialog.show();
        }
    }

    /**
     * 适配android7.0
     */
    private void installApkNew(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.talvirio.pdk.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Older versions can pass a plain file URI to the package installer.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * Must run off the main thread and after downLoadApk has set pd_instal. It returns null
     * without touching the network when external storage is not mounted.
     */
    public File getFileFromServer(String path) throws Exception {
        // 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Connect and read timeouts of 5000 ms each make a stalled server throw, which the
            // caller reports as a failed download.
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            //获取到文件的大小
            int totalNumber = conn.getContentLength();
            // Progress is kept as a percentage, so the bar runs 0 to 100 whatever the file size.
            pd_instal.setMax(100);
            InputStream is = conn.getInputStream();
            // The app-specific Downloads directory on external storage is created if it is
            // missing.
            File tempFile = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (!tempFile.exists()) {//判断文件目录是否存在
                tempFile.mkdirs();
            }
            File file = null;
            String apkName;
            try {
                // The name is fixed, so every download overwrites the previous ttk.apk.
                apkName = "/" + "ttk" + ".apk";
                file = new File(tempFile, apkName);
            } catch (Exception ex) {
                apkName = "/" + "ttk" + ".apk";
                file = new File(tempFile, apkName);
                ex.printStackTrace();
            }
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            try {
                byte[] buffer = new byte[1024 * 4];
                int len;
                int total = 0;
                // Reads in 4 KB chunks until end of stream or until goDown is set. A stopped
                // transfer leaves a partial file, which the caller does not install.
                while ((len = bis.read(buffer)) != -1) {
                    if (!goDown) {
                        fos.write(buffer, 0, len);
                        total += len;
                        // The math is done in double so total * 100 cannot overflow int on large
                        // files. For example, 2,621,440 of 10,485,760 bytes gives 25. When the
                        // length is unknown (-1) the bar stays at 0.
                        int pecent = totalNumber > 0 ? (int) (total * 100.0 / (double) totalNumber) : 0;
                        // Views may only be changed on the UI thread, so each chunk posts its
                        // percentage there.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pd_instal.setProgress(pecent);
                                tv_pd_instal.setText(pecent + "%");
                            }
                        });
                    } else {
                        break;
                    }
                }
            } finally {
                // Closes the file, both streams and the connection even when reading throws,
                // before the exception reaches downLoadApk.
                fos.close();
                bis.close();
                is.close();
                conn.disconnect();
            }
            // The file is returned even after a stop; the caller decides whether to install by
            // checking goDown.
            return file;
        }
        return null;
    }

}
