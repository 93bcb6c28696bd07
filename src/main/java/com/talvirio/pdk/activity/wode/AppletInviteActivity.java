/*
 * Shows an invite screen whose two pages, card sharing and poster sharing, sit in a ViewPager
 * linked to a TabLayout and are set up from Intent extras. When live_share_type is "1", two toggle
 * buttons set the static mTabType, swap their highlight and rebuild the fragments and adapter.
 * Otherwise the toggle row is hidden and mTabType is empty. Every resume posts a signed request on
 * a pool thread, and its response overwrites roomTitle and roomImage. Static fields outlive the
 * instance and can be read by other classes without a reference to the activity.
 */
package com.talvirio.pdk.activity.wode;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zhouwei.library.CustomPopWindow;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.adapter.ShareFragmentAdapter;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.base.BaseFragment;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.fragment.invite.MiniShareCardFragment;
import com.talvirio.pdk.fragment.invite.MiniShareHaibaoFragment;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.SizeUtils;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

public class AppletInviteActivity extends FragmentActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.vp_my)
    ViewPager mVpMy;
    @BindView(R.id.ll_si_mi_share)
    LinearLayout ll_si_mi_share;
    @BindView(R.id.ll_yqhy)
    LinearLayout ll_yqhy;
    @BindView(R.id.ll_yqmj)
    LinearLayout ll_yqmj;
    /**
     * Found with findViewById in onCreate, not bound by ButterKnife.
     */
    private TabLayout mTabLayout;
    private List<BaseFragment> mFragmentList;
    private MiniShareCardFragment mMiniShareCardFragment;
    private MiniShareHaibaoFragment mMiniShareHaibaoFragment;
    private List<String> list_title;
    /**
     * The "99" default is overwritten in onCreate and becomes null if the yao_type extra is
     * missing. Both fragments receive it in their constructors.
     */
    private String mYao_type ="99";

    /**
     * Set from the changci_id_str extra and sent as changci_id by getLiveShareInfo.
     */
    public static String mChangciIdStr;
    public static String mLiveShareType;

    private CustomPopWindow mCustomPopWindow;

    public String roomTitle;
    public String roomImage;
    /**
     * Created in onCreate and shown by both toggle handlers. onDestroy dismisses it and sets it to
     * null.
     */
    public static CustomLoadingDialog mCPd;
    /**
     * "0" means invite members, "1" means invite buyers, and "" means the toggle row is hidden.
     */
    public static String mTabType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to be called before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // On API 19 and above, makes the status bar translucent and tints it with the top yellow
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.topcoloryellow);
        }
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_appletinvite);
        // Binds after setContentView so the annotated views already exist in the layout.
        ButterKnife.bind(this);

        String title=getIntent().getStringExtra("title");
        mChangciIdStr =getIntent().getStringExtra("changci_id_str");//场次直播ID
        roomTitle =getIntent().getStringExtra("roomTitle");//直播间名称
        roomImage =getIntent().getStringExtra("roomImage");//直播间封面图
        mTvTitle.setText(title);
        mYao_type=getIntent().getStringExtra("yao_type");
        mLiveShareType = getIntent().getStringExtra("live_share_type");

        // Created before the listeners are attached, because both click handlers show it.
        mCPd = new CustomLoadingDialog(this,R.style.CustomDialog);
        // Using "1".equals keeps a missing live_share_type extra (null) on the else branch instead
        // of throwing.
        if("1".equals(mLiveShareType)){//显示私密分享
            ll_si_mi_share.setVisibility(View.VISIBLE);
            //点击邀请会员
            ll_yqhy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(OtherUtils.isFastClick2()){ return;}
                    if(mCPd!=null){ mCPd.show(); }

                    // Sets the tab type, highlights this button and clears the other. It then
                    // replaces the pages with new fragment instances.
                    mTabType = "0";
                    mTvTitle.setText("邀请会员");
                    ll_yqhy.setBackgroundResource(R.drawable.bg_button_3_yellow);
                    ll_yqmj.setBackground(null);
                    setFragmentTypeList();
                }
            });

            //点击邀请买家
            ll_yqmj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(OtherUtils.isFastClick2()){return;}
                    if(mCPd!=null){ mCPd.show();}

                    mTabType = "1";
                    mTvTitle.setText("邀请买家");
                    ll_yqmj.setBackgroundResource(R.drawable.bg_button_3_yellow);
                    ll_yqhy.setBackground(null);
                    setFragmentTypeList();
                }
            });

        }else {
            ll_si_mi_share.setVisibility(View.GONE);
            mTabType = "";
        }

        mTabLayout = (TabLayout) findViewById(R.id.tl_my);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);//设置为居中

        // Child 0 of the TabLayout is the LinearLayout holding the tab views. Its dividers appear
        // only between tabs, inset 10dp at each end.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        linearLayout.setDividerPadding(SizeUtils.dp2px(10,this));


        // The fragment and title lists have to exist before the adapter is built, because the
        // adapter receives both lists.
        initFragment();
        initTLTitle();

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);//设置为居中
        ShareFragmentAdapter f_adapter = new ShareFragmentAdapter(getSupportFragmentManager(), mFragmentList, list_title);
        mVpMy.setAdapter(f_adapter);
        mTabLayout.setupWithViewPager(mVpMy);

        // In private-share mode, callOnClick runs the invite-member listener. That sets mTabType
        // to "0", shows the dialog and replaces the adapter set just above.
        if("1".equals(mLiveShareType)){
            ll_yqhy.callOnClick();
        }else {
            setDefaultFragment();//默认选中第一项
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 改变下划线宽度
     * @param tabs
     * @param leftDip
     * @param rightDip
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads the TabLayout's private mTabStrip field by reflection and resizes every tab view
        // in it. Each tab gets width 0 with weight 1, so all tabs share the width equally, plus
        // the given side margins.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels with the system display metrics, and the cast truncates. For
        // example, 3dip at density 1.5 gives 4.5, which becomes 4 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * 初始化标题
     */
    private void initTLTitle() {
        // The title order has to match the fragment order in initFragment: card first, then
        // poster.
        list_title = new ArrayList<>();
        list_title.add("分享小程序卡片");
        list_title.add("分享小程序海报");
    }

    /**
     * 默认选中第一项
     */
    private void setDefaultFragment() {
        //设置viewpager初始化选中项
        mVpMy.setCurrentItem(0);
        //设置title的初始化选中项
        mTabLayout.getTabAt(0).select();
    }

    private void setFragmentTypeList(){
        // Each call builds fresh fragments, titles and a new adapter, then selects page 0.
        initFragment();
        initTLTitle();
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);//设置为居中
        ShareFragmentAdapter f_adapter = new ShareFragmentAdapter(getSupportFragmentManager(), mFragmentList, list_title);
        mVpMy.setAdapter(f_adapter);
        mTabLayout.setupWithViewPager(mVpMy);
        setDefaultFragment();//默认选中第一项

        mVpMy.setCurrentItem(0);
        //设置title的初始化选中项
        mTabLayout.getTabAt(0).select();
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        // A new list each time, so an adapter built earlier keeps its own list.
        mFragmentList = new ArrayList<>();
        mMiniShareCardFragment = new MiniShareCardFragment(mYao_type);
        mMiniShareHaibaoFragment = new MiniShareHaibaoFragment(mYao_type);

        mFragmentList.add(mMiniShareCardFragment);
        mFragmentList.add(mMiniShareHaibaoFragment);
    }

    @OnClick({R.id.ll_back, R.id.ll_awards_explain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                // Called after finish so the slide-out animation replaces the default exit
                // transition, the same as in onKeyDown.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
            default:
                break;
        }
    }

    /**
     * 设置透明状态栏
     * @param on
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // OR sets only the translucent-status bit and AND-NOT clears only that bit, so the other
        // window flags stay unchanged.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if(on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here is paired with page end in onPause for Umeng page statistics.
        MobclickAgent.onPageStart("AppletInviteActivity");
        MobclickAgent.onResume(this);
        // Runs the network request off the main thread, once on every resume.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                getLiveShareInfo();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AppletInviteActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCustomPopWindow != null) {
            mCustomPopWindow.dissmiss();
        }
        // Dismisses the dialog and drops the static reference, so it no longer keeps this
        // destroyed activity reachable.
        if (mCPd != null) {
            mCPd.dismiss();
            mCPd = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bottom;
        // Only the first down event of BACK (repeat count 0) closes the screen with the slide
        // animation and returns true. Other keys and repeats go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//是在按下BACK键
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            bottom = true;
        } else {
            bottom = super.onKeyDown(keyCode, event);
        }
        return bottom;
    }

    /**
     * 获取直播分享信息
     */
    private void getLiveShareInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("code", SplashActivity.code);
        map.put("changci_id", mChangciIdStr);
        // Merges in the common parameters from BaseMap. The sign is computed afterwards over the
        // full map, so it covers every parameter. If encoding fails, the request is sent without a
        // sign.
        map = BaseMap.getMapAll(map, this);
        try {
            map.put("sign", HttpConBase.createSign(map));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpSenderPlus.getInstance().doPost(AppletInviteActivity.this, BaseApplication.getAppurl(), "/live/getLiveShareInfo", map, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString returns "" for a missing key, so the values from the Intent are
                    // replaced with empty strings rather than null.
                    roomTitle = jsonObject.optString("live_title");
                    roomImage = jsonObject.optString("live_image");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String result) {

            }
        });

    }

}
