/*
 * Shows the user's rights and upgrade-progress screen. A signed POST to the /myRights endpoint is
 * sent from a new background thread when the view is built, each time the fragment becomes
 * visible, and on a retry tap; the screen is then rebuilt from the parsed MyRight. View work goes
 * through runOnUiThread, and the response handler fills views only while the fragment is still
 * added. The response is kept in myRight and its type in mType, and the rules button, team buttons
 * and activity link read these when tapped. initGrid builds the two pager pages, initPb fills the
 * progress bars whose value labels come from initPbIndicator, and initHorizontalScrollView fills
 * the card strip, all chosen by the type code "0" to "3".
 */
package com.talvirio.pdk.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.home.detail.widget.MyScrollView;
import com.talvirio.pdk.activity.quanyi.ExpandableActivity;
import com.talvirio.pdk.activity.wode.FazhanXXActivityNew;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.base.BaseFragment1_coupons;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.QYGuiZeDialog;
import com.talvirio.pdk.model.MyRight;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.CircleImageView;
import com.talvirio.pdk.utils.CircleTransform;
import com.talvirio.pdk.utils.CustomView.AwesomeCellGridLayout;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.ProgressScore;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.SystemUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.CircularProgressView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import rx.com.httpsender.HttpSenderPlus;

/**
 * Fragment for the rights page. Its state is split between views bound once in initView and
 * model-derived values (myRight, mType and the TOP_GRID arrays) that each response replaces.
 */
public class QuanyiFragment extends BaseFragment1_coupons {
    private ViewPager mViewPager;
    private int mScreenWidth;
    private MyScrollView mScroll;
    private RelativeLayout mRl_top;
    private LinearLayout mTop_content;
    private LinearLayout mLl_top;
    private LinearLayout mLl_top1;
    private TextView my_right_title;
    private TextView tv_name;
    private TextView tv_name1;
    private CircleImageView im_head;
    private CircleImageView im_head1;
    private TextView tv_dangqianquanyi;
    private ProgressScore pb1;
    private ProgressScore pb2;
    private ProgressScore pb3;
    private ProgressScore pb4;
    private ProgressScore pb5;
    private LinearLayout r_jindu;
    private LinearLayout r_henghua;
    private RelativeLayout r_sj_title;
    private LinearLayout r_zuan_bt;
    private LinearLayout r_zuan_bt2;
    private RelativeLayout r_go_more;
    private LinearLayout r_all;
    private TextView tv_shengji;
    private Button btn_guize;
    private Button bt_go_team;
    private Button bt_go_team1;
    private LinearLayout r_jindu2;
    private RelativeLayout r_shengji;
    private RelativeLayout r_shengji2;
    private TextView tv_shengji_c;
    private TextView tv_shengji_c2;
    private ImageView icon_shengji;
    private ImageView icon_shengji2;
    private RelativeLayout r_r_jindu;
    private int top;
    private ImageView icon_djqy;
    private RelativeLayout ll_cjhy_to_gjzj;
    /**
     * Cell grid shape for the pager pages. The column count stays 3. initGrid raises the row count
     * to 3 for types "2" and "1" and never lowers it, so for later type "3" or "0" responses it
     * keeps any earlier value.
     */
    private int TOP_GRID_ITEM_COL = 3;
    private int TOP_GRID_ITEM_ROW = 2;
    /**
     * Icons, titles and contents are parallel arrays read at the same index when cells are built.
     * initGrid replaces all three together, so their lengths must stay equal or the cell loop goes
     * out of bounds.
     */
    private int[] TOP_GRID_ICONS = new int[]{R.mipmap.icon_g_cjhy, R.mipmap.icon_g_zmfy, R.mipmap.icon_g_fxfy, R.mipmap.icon_g_sscjhy, R.mipmap.icon_g_jjcjhy, R.mipmap.icon_g_zszjtd};
    private String[] TOP_GRID_TITLES = new String[]{"超级会员", "分享返佣", "自买返佣", "直属超级会员", "间接超级会员", "直属总监团队"};
    private String[] TOP_GRID_CONTENT = new String[]{"所有权益", "所有权益", "所有权益", "所有权益", "所有权益", "所有权益"};
    private TextView cpv1;
    private TextView cpv2;
    private LinearLayout r_cirpv;
    private TextView fake_my_right_title;
    private Button go_yao;
    private CircularProgressView cpv_1;
    private CircularProgressView cpv_2;
    private LinearLayout home_zi_nowefi;
    /**
     * Tap target inside the no-network view, used to retry the load.
     */
    private TextView message_fragment_tv_retro;

    /**
     * Inflates the embedded layout, binds every view field, wires the click handlers, and starts
     * the first load on a background thread. It returns the view before any data has arrived, so
     * every data-driven view starts with its layout defaults.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_quanyi_embed, container, false);
        r_all = view.findViewById(R.id.r_all);
        // The back row may be absent from this layout. The null check lets the same code run
        // whether or not the host shows a back control, and a tap finishes the whole host
        // activity.
        ll_back = (LinearLayout) view.findViewById(R.id.ll_back);
        if (ll_back!=null){
            ll_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
        // From API 21 the status bar colour is set to transparent. On API 19 and 20 the
        // translucent-status flag is used instead, and older versions are left unchanged.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4到5.0
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The card pager holds at most two pages built by initGrid. A margin of 5 px separates
        // them, and an offscreen limit of 2 keeps both instantiated, so the adapter never has to
        // rebuild a page.
        mViewPager = (ViewPager) view.findViewById(R.id.vp_card);
        mViewPager.setPageMargin(5);
        mViewPager.setOffscreenPageLimit(2);
        // 若希望两边的页面围绕中心页面的顶边和底边对齐，
        // 将 android:clipChildren=”false” 和 android:clipToPadding=”false”
        // 添加到 ViewPager 父组件和 ViewPager 自身。
        mViewPager.setClipChildren(false);
        // The screen width is captured once here. initGrid later derives the grid width and the
        // cell widths from it, so those widths do not follow later changes to the screen width.
        mScreenWidth = AndroidUtils.getWidth(getActivity());
        mScroll = (MyScrollView) view.findViewById(R.id.scroll);
        mTop_content = (LinearLayout) view.findViewById(R.id.top_content);
        mLl_top = (LinearLayout) view.findViewById(R.id.ll_top);
        mLl_top1 = (LinearLayout) view.findViewById(R.id.ll_top1);
        // The second top bar starts fully transparent. Its name and head views are still filled on
        // every response alongside the first bar.
        mLl_top1.setAlpha(0);
        mRl_top = (RelativeLayout) view.findViewById(R.id.rl_top);
        my_right_title = (TextView) view.findViewById(R.id.my_right_title);
        fake_my_right_title = (TextView) view.findViewById(R.id.fake_my_right_title);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name1 = (TextView) view.findViewById(R.id.tv_name1);
        im_head = (CircleImageView) view.findViewById(R.id.im_head);
        im_head1 = (CircleImageView) view.findViewById(R.id.im_head1);
        tv_dangqianquanyi = (TextView) view.findViewById(R.id.tv_dangqianquanyi);
        pb1 = (ProgressScore) view.findViewById(R.id.pb1);
        pb2 = (ProgressScore) view.findViewById(R.id.pb2);
        pb3 = (ProgressScore) view.findViewById(R.id.pb3);
        pb4 = (ProgressScore) view.findViewById(R.id.pb4);
        pb5 = (ProgressScore) view.findViewById(R.id.pb5);
        r_pb1 = view.findViewById(R.id.r_pb1);
        r_pb2 = view.findViewById(R.id.r_pb2);
        r_pb3 = view.findViewById(R.id.r_pb3);
        r_pb4 = view.findViewById(R.id.r_pb4);
        r_pb5 = view.findViewById(R.id.r_pb5);
        pb1_rule_num = (TextView) view.findViewById(R.id.pb1_rule_num);
        pb2_rule_num = (TextView) view.findViewById(R.id.pb2_rule_num);
        pb3_rule_num = (TextView) view.findViewById(R.id.pb3_rule_num);
        pb4_rule_num = (TextView) view.findViewById(R.id.pb4_rule_num);
        pb5_rule_num = (TextView) view.findViewById(R.id.pb5_rule_num);
        r_r_pb1 = (RelativeLayout) view.findViewById(R.id.r_r_pb1);
        r_r_pb2 = (RelativeLayout) view.findViewById(R.id.r_r_pb2);
        r_r_pb3 = (RelativeLayout) view.findViewById(R.id.r_r_pb3);
        r_r_pb4 = (RelativeLayout) view.findViewById(R.id.r_r_pb4);
        r_r_pb5 = (RelativeLayout) view.findViewById(R.id.r_r_pb5);
        r_jindu = view.findViewById(R.id.r_jindu);
        r_jindu2 = view.findViewById(R.id.r_jindu2);
        r_henghua = view.findViewById(R.id.r_henghua);
        r_sj_title = (RelativeLayout) view.findViewById(R.id.r_sj_title);

        r_zuan_bt = view.findViewById(R.id.r_zuan_bt);
        r_zuan_bt2 = view.findViewById(R.id.r_zuan_bt2);
        tv_shengji = (TextView) view.findViewById(R.id.tv_shengji);
        btn_guize = (Button) view.findViewById(R.id.btn_guize);
        bt_go_team = (Button) view.findViewById(R.id.bt_go_team);
        bt_go_team1 = (Button) view.findViewById(R.id.bt_go_team1);
        r_r_jindu = (RelativeLayout) view.findViewById(R.id.r_r_jindu);
        r_shengji = (RelativeLayout) view.findViewById(R.id.r_shengji);
        r_shengji2 = (RelativeLayout) view.findViewById(R.id.r_shengji2);
        icon_shengji = (ImageView) view.findViewById(R.id.icon_shengji);
        icon_shengji2 = (ImageView) view.findViewById(R.id.icon_shengji2);
        tv_shengji_c = (TextView) view.findViewById(R.id.tv_shengji_c);
        tv_shengji_c2 = (TextView) view.findViewById(R.id.tv_shengji_c2);
        go_yao = (Button) view.findViewById(R.id.go_yao);
        home_zi_nowefi = view.findViewById(R.id.home_zi_nowefi);
        ll_cjhy_to_gjzj = (RelativeLayout) view.findViewById(R.id.ll_cjhy_to_gjzj);
        icon_djqy = (ImageView) view.findViewById(R.id.icon_djqy);
        cpv1 = view.findViewById(R.id.cpv1);
        cpv2 = view.findViewById(R.id.cpv2);
        r_cirpv = view.findViewById(R.id.r_cirpv);
        r_go_more = view.findViewById(R.id.r_go_more);
        cpv_1 = view.findViewById(R.id.cpv_1);
        cpv_2 = view.findViewById(R.id.cpv_2);
        message_fragment_tv_retro = view.findViewById(R.id.message_fragment_tv_retro);
        // A tap rechecks connectivity and swaps the two views; with a network it fetches again.
        message_fragment_tv_retro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetWork.isNetworkAvalible(getActivity())) {
                    mScroll.setVisibility(View.GONE);
                    home_zi_nowefi.setVisibility(View.VISIBLE);
                } else {
                    mScroll.setVisibility(View.VISIBLE);
                    home_zi_nowefi.setVisibility(View.GONE);
                    new Thread() {
                        @Override
                        public void run() {
                            getMyRights();
                        }
                    }.start();
                }
            }
        });
        // Initial visibility only. The same network check repeats in getMyRights, so the views are
        // corrected again once the background load starts.
        if (!NetWork.isNetworkAvalible(getActivity())) {
            mScroll.setVisibility(View.GONE);
            home_zi_nowefi.setVisibility(View.VISIBLE);

        } else {
            mScroll.setVisibility(View.VISIBLE);
            home_zi_nowefi.setVisibility(View.GONE);
        }
        // Opens the team screen with the current type code. Before any response arrives, mType is
        // still the empty string.
        bt_go_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ExpandableActivity.class);
                intent.putExtra("type", mType);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        });
        // Same destination and extra as the button above, but without the slide transition.
        bt_go_team1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ExpandableActivity.class);
                intent.putExtra("type", mType);
                startActivity(intent);
            }
        });
        // Type "3" shows the type0 rule text, "2" shows the type1 text, and any other type gets an
        // empty string. Before a response has arrived there are no rules, and the tap does nothing.
        btn_guize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myRight == null) {
                    return;
                }
                String text = "";
                if (myRight.getType().equals("3")) {
                    text = myRight.getType0_rule_text();
                } else if (myRight.getType().equals("2")) {
                    text = myRight.getType1_rule_text();
                }
                // The dialog is shown first and then resized. Setting its width to the display
                // width minus 50 dp only takes effect on the window once the dialog is showing.
                QYGuiZeDialog qyGuiZeDialog = new QYGuiZeDialog(getActivity(), R.style.FullHeightDialog, text);
                qyGuiZeDialog.show();
                WindowManager.LayoutParams params = qyGuiZeDialog.getWindow().getAttributes();
                int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                params.width = width - UiUtil.dip2px(getActivity(), 50);
                params.gravity = Gravity.CENTER;
                qyGuiZeDialog.getWindow().setAttributes(params);
            }
        });
        // Opens the development screen with the same slide animation as the team button.
        go_yao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent fzintent = new Intent(getActivity(), FazhanXXActivityNew.class);
                startActivity(fzintent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        });
        // The first load runs off the UI thread. getMyRights itself posts any view changes back
        // through runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                getMyRights();
            }
        }.start();
        return view;

    }

    /**
     * Left empty because loading is driven by initView, onVisible and the retry tap instead.
     */
    @Override
    public void initData() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        top = mTop_content.getBottom();
    }

    /**
     * Left empty; the id-based lazy load is not used by this fragment.
     */
    @Override
    public void lazyLoad(String id) {
    }

    /**
     * Builds two pager pages from the response and installs a new adapter each call, so repeated
     * responses replace the pages instead of adding to them. The page-0 cell arrays are chosen
     * only for types "3", "2" and "1". Type "0" gets a fixed three-text layout on page 0. Any
     * exception here is caught by the caller, which then hides the progress block.
     */
    private void initGrid(MyRight myRight) {
        // Receives one view per page, two in all. The adapter's page count follows the size of
        // this list.
        List<View> list = new ArrayList<View>();
        // Type "3" shows six reward cells, 2 rows by 3. Types "2" and "1" share the same nine
        // type2_* cells, 3 rows by 3. Every content string is the rate with a percent sign
        // appended.
        if (myRight.getType().equals("3")) {

            TOP_GRID_TITLES = new String[]{"超级会员", "自买返佣", "分享返佣", "直属超级会员", "间接超级会员", "直属总监团队"};
            TOP_GRID_CONTENT = new String[]{"所有权益", "出单奖励 " + myRight.getType1_buyself() + "%", "出单奖励 " + myRight.getType1_buyself() + "%", "出单奖励 " + myRight.getType1_zhishu_type0() + "%", "出单奖励 " + myRight.getType1_jianjie_type0() + "%", "出单奖励 " + myRight.getType1_zhishu_type1() + "%"};
            TOP_GRID_ICONS = new int[]{R.mipmap.icon_g_cjhy, R.mipmap.icon_g_zmfy, R.mipmap.icon_g_fxfy, R.mipmap.icon_g_sscjhy, R.mipmap.icon_g_jjcjhy, R.mipmap.icon_g_zszjtd};
        } else if (myRight.getType().equals("2")) {
            TOP_GRID_ICONS = new int[]{R.mipmap.icon_yz_yyzj, R.mipmap.icon_yz_zmfy, R.mipmap.icon_yz_fxfy, R.mipmap.icon_yz_zscjhy, R.mipmap.icon_yz_jjcjhy, R.mipmap.icon_yz_zszjtd, R.mipmap.icon_yz_jjzjtd, R.mipmap.icon_yz_zsgjzjtd, R.mipmap.icon_yz_jjgjzjtd};
            TOP_GRID_TITLES = new String[]{"运营总监", "自买返佣", "分享返佣", "直属超级会员", "间接超级会员", "直属总监团队", "间接总监团队", "直属高级总监团队", "间接高级总监团队"};
            TOP_GRID_CONTENT = new String[]{"所有权益", "出单奖励 " + myRight.getType2_buyself() + "%", "出单奖励 " + myRight.getType2_buyself() + "%", "出单奖励 " + myRight.getType2_zhishu_type0() + "%", "出单奖励 " + myRight.getType2_jianjie_type0() + "%", "出单奖励 " + myRight.getType2_zhishu_type1() + "%", "出单奖励 " + myRight.getType2_jianjie_type1() + "%", "出单奖励 " + myRight.getType2_zhishu_type2() + "%", "出单奖励 " + myRight.getType2_jianjie_type2() + "%"};
            TOP_GRID_ITEM_ROW = 3;
        } else if (myRight.getType().equals("1")) {
            TOP_GRID_ICONS = new int[]{R.mipmap.icon_yz_yyzj, R.mipmap.icon_yz_zmfy, R.mipmap.icon_yz_fxfy, R.mipmap.icon_yz_zscjhy, R.mipmap.icon_yz_jjcjhy, R.mipmap.icon_yz_zszjtd, R.mipmap.icon_yz_jjzjtd, R.mipmap.icon_yz_zsgjzjtd, R.mipmap.icon_yz_jjgjzjtd};
            TOP_GRID_TITLES = new String[]{"运营总监", "自买返佣", "分享返佣", "直属超级会员", "间接超级会员", "直属总监团队", "间接总监团队", "直属高级总监团队", "间接高级总监团队"};
            TOP_GRID_CONTENT = new String[]{"所有权益", "出单奖励 " + myRight.getType2_buyself() + "%", "出单奖励 " + myRight.getType2_buyself() + "%", "出单奖励 " + myRight.getType2_zhishu_type0() + "%", "出单奖励 " + myRight.getType2_jianjie_type0() + "%", "出单奖励 " + myRight.getType2_zhishu_type1() + "%", "出单奖励 " + myRight.getType2_jianjie_type1() + "%", "出单奖励 " + myRight.getType2_zhishu_type2() + "%", "出单奖励 " + myRight.getType2_jianjie_type2() + "%"};
            TOP_GRID_ITEM_ROW = 3;
        }
        /**
         * 用第0个做出单奖励
         * 用第一个做专属福利
         */
        for (int i = 0; i < 2; i++) {
            if (i == 1) {
                // The number of groups with free cloud posting comes from a different field per
                // type: type1_yun for "3", type2_yun for "2" and "1", and type3_yun for "0". Any
                // other type leaves it empty.
                String yun_num = "";//云发单的个数
                if (myRight.getType().equals("3")) {
                    yun_num = myRight.getType1_yun();
                } else if (myRight.getType().equals("2")) {
                    yun_num = myRight.getType2_yun();
                } else if (myRight.getType().equals("1")) {
                    yun_num = myRight.getType2_yun();
                } else if (myRight.getType().equals("0")) {
                    yun_num = myRight.getType3_yun();
                }
                // Page 1 has four cells for type "0" and five for the others. Either way it fits
                // in 2 rows of 3, and it reuses the row count chosen for page 0.
                if (myRight.getType().equals("0")) {
                    TOP_GRID_ICONS = new int[]{R.mipmap.icon_g_yfdmf, R.mipmap.icon_g_tdkczd, R.mipmap.icon_q_dtwlzc, R.mipmap.icon_g_gdqy};
                    TOP_GRID_TITLES = new String[]{"一对一服务", "地推物料领取", "云发单免费", "更多权益"};
                    TOP_GRID_CONTENT = new String[]{"SVIP服务", "物料免费领取", yun_num + "个群免费发单", "敬请期待"};
                } else {
                    TOP_GRID_ICONS = new int[]{R.mipmap.icon_g_ydyfw, R.mipmap.icon_g_tdkczd, R.mipmap.icon_q_dtwlzc, R.mipmap.icon_g_yfdmf, R.mipmap.icon_g_gdqy};
                    TOP_GRID_TITLES = new String[]{"团队课程指导", "地推物料支持", "云发单免费", "一对一服务", "更多权益"};
                    TOP_GRID_CONTENT = new String[]{"助你用户裂变", "物料推米兑换", yun_num + "个群免费发单", "随时答疑解惑", "敬请期待"};
                }
            }


            // Type "0" page 0 is a heading plus a 180 dp inflated block of three texts instead of
            // a cell grid.
            if (i == 0 && myRight.getType().equals("0")) {
                LinearLayout r_grid = new LinearLayout(getActivity());
                r_grid.setBackgroundResource(R.mipmap.grid_bk);
                r_grid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                r_grid.setOrientation(LinearLayout.VERTICAL);
                r_grid.setGravity(Gravity.CENTER_HORIZONTAL);
                TextView textView = new TextView(getActivity());
                textView.setPadding(0, UIUtil.dip2px(getActivity(), 10), 0, UIUtil.dip2px(getActivity(), 16));
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setText("分公司奖励");
                textView.setTextColor(Color.parseColor("#4D3F3B"));
                textView.setTextSize(18f);
                r_grid.addView(textView);
                RelativeLayout linearLayoutFgs = (RelativeLayout) View.inflate(getActivity(), R.layout.item_grid_fgs, null);
                linearLayoutFgs.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtil.dip2px(getActivity(), 180)));
                TextView left_text = (TextView) linearLayoutFgs.findViewById(R.id.left_text);
                TextView center_text = (TextView) linearLayoutFgs.findViewById(R.id.center_text);
                TextView right_text = (TextView) linearLayoutFgs.findViewById(R.id.right_text);
                // The left and right texts both show type3_buyself, and only the centre text shows
                // type3_rate.
                left_text.setText("出单奖励" + myRight.getType3_buyself() + "%");
                right_text.setText("出单奖励" + myRight.getType3_buyself() + "%");
                center_text.setText("出单奖励" + myRight.getType3_rate() + "%");
                r_grid.addView(linearLayoutFgs);
                list.add(r_grid);
            } else {
                // One inflated cell per title; icon and content are read at the same index x.
                ArrayList<View> objs = new ArrayList<View>();
                for (int x = 0; x < TOP_GRID_TITLES.length; x++) {
                    View item_quanyi_img = View.inflate(getActivity(), R.layout.item_quanyi_img, null);
                    ImageView q_icon = (ImageView) item_quanyi_img.findViewById(R.id.q_icon);
                    q_icon.setBackgroundResource(TOP_GRID_ICONS[x]);
                    TextView q_title = (TextView) item_quanyi_img.findViewById(R.id.q_title);
                    q_title.setText(TOP_GRID_TITLES[x]);
                    TextView q_content = (TextView) item_quanyi_img.findViewById(R.id.q_content);
                    q_content.setText(TOP_GRID_CONTENT[x]);
                    objs.add(item_quanyi_img);
                }
                AwesomeCellGridLayout awesomeCellGridLayout = new AwesomeCellGridLayout(getActivity());
                // The grid is 25 dp narrower than the screen. For example, a 1080 px screen at
                // density 3 gives 1080 − 75 = 1005 px.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mScreenWidth - UIUtil.dip2px(getActivity(), 25), LinearLayout.LayoutParams.WRAP_CONTENT);
                awesomeCellGridLayout.setLayoutParams(lp);
                awesomeCellGridLayout.setIsPlayAnim(false);
                /*设置行数和列数*/
                awesomeCellGridLayout.setRowCols(TOP_GRID_ITEM_ROW, TOP_GRID_ITEM_COL);
                awesomeCellGridLayout.setMyItemGravity(Gravity.CENTER);
                // Each cell is one third of the grid width and 100 dp tall. For a 1005 px grid,
                // 1005 / 3 = 335 px per cell.
                LinearLayout.LayoutParams lpItem = new LinearLayout.LayoutParams((awesomeCellGridLayout.getLayoutParams().width / TOP_GRID_ITEM_COL), UIUtil.dip2px(getActivity(), 100));
                awesomeCellGridLayout.setMyItemLayoutParams(lpItem);
                awesomeCellGridLayout.setViewList(objs, getActivity());
                LinearLayout linearLayout = new LinearLayout(getActivity());
                linearLayout.setBackgroundResource(R.mipmap.grid_bk);
                // The page height is 100 dp per row plus 80 dp for the heading. For example, 3
                // rows give 380 dp, and 2 rows give 280 dp.
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(mScreenWidth - UIUtil.dip2px(getActivity(), 25), UIUtil.dip2px(getActivity(), 100) * TOP_GRID_ITEM_ROW + UIUtil.dip2px(getActivity(), 80)));
                linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                TextView textView = new TextView(getActivity());
                textView.setPadding(0, UIUtil.dip2px(getActivity(), 10), 0, UIUtil.dip2px(getActivity(), 16));
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                // The heading depends on both the type and the page: page 0 names the reward and
                // page 1 names the exclusive benefits. A type outside "0" to "3" leaves the
                // heading empty.
                String shengjiStr = "";
                if (myRight.getType().equals("0")) {
                    if (i == 0) {
                        shengjiStr = "分公司奖励";
                    } else {
                        shengjiStr = "分公司精选权益";
                    }

                } else if (myRight.getType().equals("1")) {
                    if (i == 0) {
                        shengjiStr = "高级总监奖励";
                    } else {
                        shengjiStr = "高级总监专享权益";
                    }
                } else if (myRight.getType().equals("2")) {
                    if (i == 0) {
                        shengjiStr = "升级高级总监奖励";
                    } else {
                        shengjiStr = "升级高级总监专享权益";
                    }
                } else if (myRight.getType().equals("3")) {
                    if (i == 0) {
                        shengjiStr = "升级运营总监奖励";
                    } else {
                        shengjiStr = "升级运营总监专享权益";
                    }
                }
                textView.setText(shengjiStr);
                textView.setTextColor(Color.parseColor("#4D3F3B"));
                textView.setTextSize(18f);
                linearLayout.addView(textView);
                linearLayout.addView(awesomeCellGridLayout);
                list.add(linearLayout);
            }
        }
        // A new adapter on every call drops the previous pages together with their views.
        MyVpAdater adater = new MyVpAdater(getActivity(), list);
        mViewPager.setAdapter(adater);
        // The pager is given the same height as a grid page, 100 dp per row plus 80 dp. It uses
        // the row count left by the last page built.
        RelativeLayout.LayoutParams lpViewPage = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
        lpViewPage.height = UIUtil.dip2px(getActivity(), 100) * TOP_GRID_ITEM_ROW + UIUtil.dip2px(getActivity(), 80);

    }


    /**
     * Pager adapter over a fixed list of prebuilt page views. Each page is wrapped in a fresh
     * LinearLayout, and that wrapper is the key the pager tracks.
     */
    public class MyVpAdater extends PagerAdapter {
        private Context context;
        private List<View> list;

        public MyVpAdater(Context context, List<View> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * The key returned by instantiateItem is the wrapper view itself, so identity comparison
         * is enough.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {//判断instantiateItem(ViewGroup, int)函数所返回来的Key与一个页面视图是否是 同一个关系
            return view == object;
        }

        //实例化一个页面，用ViewGroup容器装载它
        //position参数就是页面的坐标。
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The prebuilt page becomes the wrapper's only child, and the wrapper is what goes
            // into the pager.
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.addView(list.get(position));

            container.addView(linearLayout);
            return linearLayout;//返回Key
        }

        /**
         * Removes only the wrapper. With two pages and an offscreen limit of 2, this is not
         * reached during normal paging.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private LinearLayout r_pb1;
    private LinearLayout r_pb2;
    private LinearLayout r_pb3;
    private LinearLayout r_pb4;
    private LinearLayout r_pb5;
    private TextView pb1_rule_num;
    private TextView pb2_rule_num;
    private TextView pb3_rule_num;
    private TextView pb4_rule_num;
    private TextView pb5_rule_num;
    private RelativeLayout r_r_pb1;
    private RelativeLayout r_r_pb2;
    private RelativeLayout r_r_pb3;
    private RelativeLayout r_r_pb4;
    private RelativeLayout r_r_pb5;
    /**
     * Type code from the last response, passed to the team screen. It starts empty until a
     * response arrives.
     */
    String mType = "";
    /**
     * Last parsed response, shared by the rules button and the activity link. It stays null until
     * the first successful load.
     */
    private MyRight myRight;

    /**
     * Each time the fragment becomes visible it reloads on a new thread, so the data refreshes on
     * every return to this page.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        new Thread() {
            @Override
            public void run() {
                getMyRights();
            }
        }.start();
    }

    /**
     * Runs on a background thread. It refreshes the network views on the UI thread, builds and
     * signs the request parameters, and posts them. The callbacks return to the UI thread before
     * touching any view. Each call is an independent request, so overlapping calls can each
     * rebuild the screen as their responses arrive.
     */
    private void getMyRights() {
        // Once the user has left the screen there is no activity, and nothing is fetched.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The network check is posted to the UI thread because visibility changes must not run on
        // the caller's thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!NetWork.isNetworkAvalible(activity)) {
                    mScroll.setVisibility(View.GONE);
                    home_zi_nowefi.setVisibility(View.VISIBLE);
                } else {
                    mScroll.setVisibility(View.VISIBLE);
                    home_zi_nowefi.setVisibility(View.GONE);

                }
            }
        });

        // The request carries the code saved by the splash screen. BaseMap.getMapAll then merges
        // in further parameters.
        Map<String, String> params = new HashMap<String, String>();

        params.put("code", SplashActivity.code);
        params = BaseMap.getMapAll(params, activity);

        // The signature is computed over the parameters before "sign" is added. If encoding fails,
        // the request is sent without a signature.
        try {
            //签名
            String sign = HttpConBase.createSign(params);
            params.put("sign", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Posts to the app base URL plus "/myRights". The callbacks capture the local activity
        // instead of calling getActivity again.
        HttpSenderPlus.getInstance().doPost(activity, BaseApplication.getAppurl(), "/myRights", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A response that arrives after the user has left fills nothing.
                        if (!isAdded()) {
                            return;
                        }
                        // Replaces the shared myRight, so later taps on the rules button and the
                        // activity link use the newest response.
                        myRight = JSON.parseObject(data, MyRight.class);
                        /**
                         * 活动进度
                         * **/
                        if (myRight.getActivity_flag() != null && myRight.getActivity_flag().equals("1")) {
                            if (myRight.getActivity_last_month() != null && !myRight.getActivity_last_month().isEmpty()) {
                                cpv_1.setProgress(Integer.parseInt(myRight.getActivity_last_month()));
                            }
                            if (myRight.getActivity_this_month() != null && !myRight.getActivity_this_month().isEmpty()) {
                                cpv_2.setProgress(Integer.parseInt(myRight.getActivity_this_month()));
                            }
                            cpv1.setText(myRight.getActivity_last_month() + "%");
                            cpv2.setText(myRight.getActivity_this_month() + "%");
                            r_cirpv.setVisibility(View.VISIBLE);
                        } else if (r_cirpv != null) {
                            r_cirpv.setVisibility(View.GONE);

                        }
                        // The link reads myRight when tapped, not when bound, so it always opens
                        // the URL from the latest response, with an empty title.
                        r_go_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent sign = new Intent(getActivity(), WebActivity.class);
                                sign.putExtra("url", myRight.getActivity_url());
                                sign.putExtra("title", "");
                                getActivity().startActivity(sign);

                            }
                        });

                        // The visible title and the fake title, the two name views and the two
                        // head images are filled in pairs, so both top bars show the same data.
                        my_right_title.setText(myRight.getTypeStr());
                        fake_my_right_title.setText(myRight.getTypeStr());
                        tv_name.setText(myRight.getNickname());
                        tv_name1.setText(myRight.getNickname());
                        // Stored for the team buttons, which read it only when tapped.
                        mType = myRight.getType();
                        // Both head images load the same URL with a circular transform, showing
                        // the default head drawable until the image arrives.
                        Picasso.with(getActivity())
                                .load(myRight.getImage_url())
                                .placeholder(getResources().getDrawable(R.mipmap.head))
                                .transform(new CircleTransform())
                                .into(im_head);
                        Picasso.with(getActivity())
                                .load(myRight.getImage_url())
                                .placeholder(getResources().getDrawable(R.mipmap.head))
                                .transform(new CircleTransform())
                                .into(im_head1);
                        // Grid and progress building share one guard. A null type flag or an
                        // unparseable number throws here, and the catch hides the whole progress
                        // block while the card strip below is still built.
                        try {
                            if (myRight.getType().equals("1")) {
                                icon_djqy.setVisibility(View.VISIBLE);
                            } else {
                                icon_djqy.setVisibility(View.GONE);
                            }
                            // Only types "3" and "2" change this caption, and the others keep the
                            // layout's text.
                            if (myRight.getType().equals("3")) {
                                tv_dangqianquanyi.setText("当前超级会员权益");

                            } else if (myRight.getType().equals("2")) {
                                tv_dangqianquanyi.setText("当前运营总监权益");

                            }
                            initGrid(myRight);
                            initPb(myRight);
                        } catch (Exception e) {
                            r_r_jindu.setVisibility(View.GONE);
                        }
                        // Outside the try, so the card strip is rebuilt even when the grid or the
                        // progress bars failed.
                        initHorizontalScrollView(myRight);
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mScroll.setVisibility(View.GONE);
                        home_zi_nowefi.setVisibility(View.VISIBLE);
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }

    /**
     * Sets the progress layout by type, then computes five ratios and animates each bar. Rows
     * whose rule is "0" are hidden. Each ratio is current over rule, capped at 1. A null pair
     * gives 0, and a non-numeric value throws to the caller's catch.
     */
    private void initPb(MyRight myRight) {
        float ptg1;
        float ptg2;
        float ptg3;
        float ptg4;
        float ptg5;
        myRight.getType();
        // Type "3" uses the large background with rows 1–3. If type0_is_update is "1", those rows
        // give way to an upgrade notice, and the second block with row 5 or its own notice
        // appears. A null flag throws and ends up in the caller's catch.
        if (myRight.getType().equals("3")) {
            r_r_pb1.setVisibility(View.VISIBLE);
            r_r_pb2.setVisibility(View.VISIBLE);
            r_r_pb3.setVisibility(View.VISIBLE);
            r_r_pb4.setVisibility(View.GONE);
            r_jindu.setBackgroundResource(R.mipmap.bk_jindu_da);
            r_sj_title.setVisibility(View.VISIBLE);
            r_zuan_bt.setVisibility(View.VISIBLE);
            tv_shengji.setText("升级运营总监进度");

            if (myRight.getType0_is_update().equals("1")) {
                r_r_pb1.setVisibility(View.GONE);
                r_r_pb2.setVisibility(View.GONE);
                r_r_pb3.setVisibility(View.GONE);
                r_r_pb4.setVisibility(View.GONE);
                r_shengji.setVisibility(View.VISIBLE);
                icon_shengji.setBackgroundResource(R.mipmap.icon_shengji1);
                tv_shengji_c.setText(myRight.getType0_update_time() + "将自动升级为运营总监");
                // For type "3" this 150 dp height does not last, because the row-count rule at the
                // end of this method sets the final height.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) r_jindu.getLayoutParams();
                lp.height = UiUtil.dip2px(getActivity(), 150);
                r_jindu.setLayoutParams(lp);
                ll_cjhy_to_gjzj.setVisibility(View.VISIBLE);
                r_jindu2.setBackgroundResource(R.mipmap.bk_jindu_da);
                // Row 5 becomes INVISIBLE rather than GONE here, so it keeps its space behind the
                // notice. Its block is made 150 dp tall, or 100 dp when there is no pending
                // upgrade.
                if (myRight.getType1_is_update() != null && myRight.getType1_is_update().equals("1")) {
                    r_r_pb5.setVisibility(View.INVISIBLE);
                    r_shengji2.setVisibility(View.VISIBLE);
                    icon_shengji2.setBackgroundResource(R.mipmap.icon_shengji2);
                    tv_shengji_c2.setText(myRight.getType1_update_time() + "将自动升级为高级总监");
                    RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) r_jindu2.getLayoutParams();
                    lp2.height = UiUtil.dip2px(getActivity(), 150);
                    r_jindu2.setLayoutParams(lp2);
                } else {
                    r_r_pb5.setVisibility(View.VISIBLE);
                    r_shengji2.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) r_jindu2.getLayoutParams();
                    lp2.height = UiUtil.dip2px(getActivity(), 100);
                    r_jindu2.setLayoutParams(lp2);
                }

            } else {
                r_shengji.setVisibility(View.GONE);
                ll_cjhy_to_gjzj.setVisibility(View.GONE);
            }
        } else if (myRight.getType().equals("2")) {
            r_r_pb1.setVisibility(View.GONE);
            r_r_pb2.setVisibility(View.GONE);
            r_r_pb3.setVisibility(View.GONE);
            r_r_pb4.setVisibility(View.VISIBLE);
            r_jindu.setBackgroundResource(R.mipmap.bk_jindu_xiao);
            r_sj_title.setVisibility(View.VISIBLE);
            r_zuan_bt.setVisibility(View.VISIBLE);
            tv_shengji.setText("升级高级总监进度");

            if (myRight.getType1_is_update().equals("1")) {
                r_r_pb1.setVisibility(View.GONE);
                r_r_pb2.setVisibility(View.GONE);
                r_r_pb3.setVisibility(View.GONE);
                r_r_pb4.setVisibility(View.GONE);
                r_shengji.setVisibility(View.VISIBLE);
                icon_shengji.setBackgroundResource(R.mipmap.icon_shengji2);
                tv_shengji_c.setText(myRight.getType1_update_time() + "将自动升级为高级总监");
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) r_jindu.getLayoutParams();
                lp.height = UiUtil.dip2px(getActivity(), 150);
                r_jindu.setLayoutParams(lp);
            } else {
                r_shengji.setVisibility(View.GONE);
            }

        } else if (myRight.getType().equals("1")) {

            // Types "1" and "0" hide every row, the progress block, its title and its button. The
            // bars below are still computed, but they stay hidden.
            r_r_pb1.setVisibility(View.GONE);
            r_r_pb2.setVisibility(View.GONE);
            r_r_pb3.setVisibility(View.GONE);
            r_r_pb4.setVisibility(View.GONE);
            r_jindu.setVisibility(View.GONE);
            r_sj_title.setVisibility(View.GONE);
            r_zuan_bt.setVisibility(View.GONE);
            r_shengji.setVisibility(View.GONE);
        } else if (myRight.getType().equals("0")) {
            r_r_pb1.setVisibility(View.GONE);
            r_r_pb2.setVisibility(View.GONE);
            r_r_pb3.setVisibility(View.GONE);
            r_r_pb4.setVisibility(View.GONE);
            r_jindu.setVisibility(View.GONE);
            r_sj_title.setVisibility(View.GONE);
            r_zuan_bt.setVisibility(View.GONE);
            r_shengji.setVisibility(View.GONE);
        }

        /**
         * 人数
         */
        if (myRight.getTo_type1_nums() != null && myRight.getTo_type1_nums_rule() != null) {
            // Float division. For example, 3 of 10 people gives 0.3, and the bar runs to 30. A
            // rule of "0" gives Infinity, which the cap turns into 1, or NaN for 0/0, which
            // becomes 0 after the int cast. Either way the row is hidden further down.
            ptg1 = (Float.parseFloat(myRight.getTo_type1_nums()) / Float.parseFloat(myRight.getTo_type1_nums_rule()));
        } else {
            ptg1 = 0f;
        }
        if (ptg1 >= 1f) {
            ptg1 = 1f;
        }
        // The cap keeps the bar value within 0 to 100.
        pb1.setProgressAndStartAnim((int) (ptg1 * 100));
        float pb1X = 0f;
        // progressSingleWidth is multiplied by the whole percentage, so the label's anchor x for
        // 30 percent is 30 times that width.
        pb1X = pb1.progressSingleWidth * ((int) (ptg1 * 100));
        // Position 0 tells initPbIndicator which field and unit to show on the label.
        initPbIndicator(r_pb1, pb1X, myRight, 0, (int) (ptg1 * 100));

        /**
         * 订单数量
         */
        if (myRight.getTo_type1_orders() != null && myRight.getTo_type1_orders_rule() != null) {
            ptg2 = (Float.parseFloat(myRight.getTo_type1_orders()) / Float.parseFloat(myRight.getTo_type1_orders_rule()));
        } else {
            ptg2 = 0f;
        }
        if (ptg2 >= 1) {
            ptg2 = 1f;
        }
        pb2.setProgressAndStartAnim((int) (ptg2 * 100));
        float pb2X = 0f;
        pb2X = pb2.progressSingleWidth * ((int) (ptg2 * 100));
        initPbIndicator(r_pb2, pb2X, myRight, 1, (int) (ptg2 * 100));


        /**
         * 金额
         */
        if (myRight.getTo_type1_moneys() != null && myRight.getTo_type1_moneys_rule() != null) {
            ptg3 = (Float.parseFloat(myRight.getTo_type1_moneys()) / Float.parseFloat(myRight.getTo_type1_moneys_rule()));
        } else {
            ptg3 = 0f;
        }
        if (ptg3 >= 1f) {
            ptg3 = 1f;
        }
        pb3.setProgressAndStartAnim((int) (ptg3 * 100));
        float pb3X = 0f;
        pb3X = pb3.progressSingleWidth * ((int) (ptg3 * 100));
        initPbIndicator(r_pb3, pb3X, myRight, 2, (int) (ptg3 * 100));

        /**
         * 人数
         */
        if (myRight.getTo_type2_nums() != null && myRight.getTo_type2_nums_rule() != null) {
            ptg4 = (Float.parseFloat(myRight.getTo_type2_nums()) / Float.parseFloat(myRight.getTo_type2_nums_rule()));
        } else {
            ptg4 = 0;
        }
        if (ptg4 >= 1f) {
            ptg4 = 1f;
        }
        pb4.setProgressAndStartAnim((int) (ptg4 * 100));
        float pb4X = 0f;
        pb4X = pb4.progressSingleWidth * ((int) (ptg4 * 100));
        initPbIndicator(r_pb4, pb4X, myRight, 3, (int) (ptg4 * 100));


        /**
         * 人数
         */
        if (myRight.getTo_type2_nums() != null && myRight.getTo_type2_nums_rule() != null) {
            ptg5 = (Float.parseFloat(myRight.getTo_type2_nums()) / Float.parseFloat(myRight.getTo_type2_nums_rule()));
        } else {
            ptg5 = 0;
        }
        if (ptg5 >= 1f) {
            ptg5 = 1f;
        }
        pb5.setProgressAndStartAnim((int) (ptg5 * 100));
        float pb5X = 0f;
        pb5X = pb5.progressSingleWidth * ((int) (ptg5 * 100));
        initPbIndicator(r_pb5, pb5X, myRight, 4, (int) (ptg5 * 100));


        // The rule texts are set even for rows about to be hidden. A null rule shows as "null"
        // followed by the unit.
        pb1_rule_num.setText(myRight.getTo_type1_nums_rule() + "人");
        pb2_rule_num.setText(myRight.getTo_type1_orders_rule() + "单");
        pb3_rule_num.setText(myRight.getTo_type1_moneys_rule() + "元");
        pb4_rule_num.setText(myRight.getTo_type2_nums_rule() + "人");
        pb5_rule_num.setText(myRight.getTo_type2_nums_rule() + "人");
        // Counts the visible type1 rows, starting from 3 and dropping one for each rule equal to
        // "0".
        int num = 3;
        if (myRight.getTo_type1_nums_rule() != null && myRight.getTo_type1_nums_rule().equals("0")) {
            r_r_pb1.setVisibility(View.GONE);
            num--;
        }
        if (myRight.getTo_type1_orders_rule() != null && myRight.getTo_type1_orders_rule().equals("0")) {
            r_r_pb2.setVisibility(View.GONE);
            num--;
        }
        if (myRight.getTo_type1_moneys_rule() != null && myRight.getTo_type1_moneys_rule().equals("0")) {
            r_r_pb3.setVisibility(View.GONE);
            num--;

        }
        // Type "3" block height is 65 dp per visible row plus one more for the title. For example,
        // three rows give 260 dp and one zero rule gives 195 dp. This overrides the earlier 150
        // dp.
        if (myRight.getType().equals("3")) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) r_jindu.getLayoutParams();
            lp.height = UiUtil.dip2px(getActivity(), 65) * (num + 1);
            r_jindu.setLayoutParams(lp);
        }

        // Rows 4 and 5 share the type2 nums rule, so a rule of "0" hides both.
        if (myRight.getTo_type2_nums_rule() != null && myRight.getTo_type2_nums_rule().equals("0")) {
            r_r_pb4.setVisibility(View.GONE);
        }
        if (myRight.getTo_type2_nums_rule() != null && myRight.getTo_type2_nums_rule().equals("0")) {
            r_r_pb5.setVisibility(View.GONE);
        }

    }

    /**
     * Places a value label above a progress bar. pbX is the bar-end offset in pixels, position
     * selects the field and unit, and pbp is the whole percentage 0–100. A null container is
     * skipped.
     */
    public void initPbIndicator(LinearLayout r_pb, float pbX, MyRight myRight, int position, int pbp) {
        if (r_pb != null) {
            // The label always sits at child index 1 and is replaced on each call, so repeated
            // responses do not stack labels.
            if (r_pb.getChildAt(1) != null) {
                r_pb.removeViewAt(1);
            }
            LinearLayout view = (LinearLayout) View.inflate(getActivity(), R.layout.seebar, null);
            TextView textView = (TextView) view.findViewById(R.id.isb_progress);
            ImageView arrow = (ImageView) view.findViewById(R.id.arrow);
            // A null field shows as "0" with its unit rather than "null".
            String num = "0";
            switch (position) {
                case 0:
                    if (myRight.getTo_type1_nums() != null) {
                        num = myRight.getTo_type1_nums();
                    }
                    textView.setText(num + "人");
                    break;
                case 1:
                    if (myRight.getTo_type1_orders() != null) {
                        num = myRight.getTo_type1_orders();
                    }
                    textView.setText(num + "单");
                    break;
                case 2:
                    if (myRight.getTo_type1_moneys() != null) {
                        num = myRight.getTo_type1_moneys();
                    }
                    textView.setText(num + "元");
                    break;
                case 3:
                    if (myRight.getTo_type2_nums() != null) {
                        num = myRight.getTo_type2_nums();
                    }
                    textView.setText(num + "人");
                case 4:
                    if (myRight.getTo_type2_nums() != null) {
                        num = myRight.getTo_type2_nums();
                    }
                    textView.setText(num + "人");
                    break;
            }
            // UNSPECIFIED specs measure the text at its natural width, which is what the offsets
            // below subtract.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            textView.measure(w, h);
            int measuredWidthTicketNum = textView.getMeasuredWidth();
            view.setLayoutParams(new LinearLayout.LayoutParams(UIUtil.dip2px(getActivity(), measuredWidthTicketNum), LinearLayout.LayoutParams.WRAP_CONTENT));
            r_pb.addView(view);
            float px = 0;

            // At 90 percent or more the label ends at the bar end: x = pbX − labelWidth, with the
            // arrow at the label's right edge. For example, pbX 900 and width 120 give x 780.
            if (pbp >= 90) {
                view.setGravity(Gravity.LEFT);
                px = pbX - measuredWidthTicketNum;
                arrow.setX(measuredWidthTicketNum);
            } else {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int screenWidth = dm.widthPixels;
                int heightPixels = dm.heightPixels;

                // On screens under 600 px wide, or the matched model, the label is shifted left by
                // its width only. Elsewhere it moves another 10 dp. For example, pbX 500, width
                // 100 and density 3 give 370.
                if (SystemUtil.getSystemModel().toLowerCase().contains("x5s l") || screenWidth < 600) {
                    px = pbX - measuredWidthTicketNum;
                } else {
                    px = pbX - measuredWidthTicketNum - UIUtil.dip2px(getActivity(), 10);
                }
                // Above 5 percent the label content is centred. At 5 percent or less the label
                // starts at pbX, so a near-empty bar is not pushed off its left end.
                if (pbp > 5) {
                    view.setGravity(Gravity.CENTER);
                } else {
                    view.setGravity(Gravity.LEFT);
                    px = pbX;
                }
                // Clamps the offset at 0 so the label never starts left of its container.
                if (px <= 0) {
                    px = 0f;
                }
                arrow.setX(0);
            }
            view.setX(px);
        }

    }

    /**
     * Rebuilds the horizontal strip of 153×73 dp benefit cards. It clears the old cards first, so
     * repeated responses replace them. Type "3" gets three cards and type "2" gets nine, and any
     * other type keeps the three defaults.
     */
    private void initHorizontalScrollView(MyRight myRight) {
        if (r_henghua != null) {
            r_henghua.removeAllViews();
            // Defaults use type0 values with no percent sign. Type "3" replaces them with the same
            // values plus "%".
            String[] titles = {"自买返佣", "分享返佣", "直属超级会员"};
            String[] contents = {"出单奖励" + myRight.getType0_buyself(), "出单奖励" + myRight.getType0_buyself(), "出单奖励" + myRight.getType0_zhishu_type0()};
            int[] icons = {R.mipmap.icon_bo_zmfy, R.mipmap.icon_bo_fxfy, R.mipmap.icon_bo_zscjhy};
            if (myRight.getType().equals("3")) {
                titles = new String[]{"自买返佣", "分享返佣", "直属超级会员"};
                contents = new String[]{"出单奖励" + myRight.getType0_buyself() + "%",
                        "出单奖励" + myRight.getType0_buyself() + "%",
                        "出单奖励" + myRight.getType0_zhishu_type0() + "%"};
                icons = new int[]{R.mipmap.icon_bo_zmfy, R.mipmap.icon_bo_fxfy, R.mipmap.icon_bo_zscjhy};
            } else if (myRight.getType().equals("2")) {
                // Type "2" shows nine cards: five type1 rates with "%" and four fixed benefit
                // texts, one of which carries type1_yun.
                icons = new int[]{R.mipmap.icon_bo_zmfy, R.mipmap.icon_bo_fxfy, R.mipmap.icon_bo_zscjhy, R.mipmap.icon_bo_jjcjhy, R.mipmap.icon_bo_zszjtd, R.mipmap.icon_bo_tdkczd, R.mipmap.icon_bo_dtwlzc, R.mipmap.icon_bo_yfdmf, R.mipmap.icon_bo_ydyfw};
                titles = new String[]{"自买返佣", "分享返佣", "直属超级会员", "间接超级会员", "直属总监团队", "团队课程指导", "地推物料支持", "云发单免费", "一对一服务"};
                contents = new String[]{"出单奖励" + myRight.getType1_buyself() + "%",
                        "出单奖励" + myRight.getType1_buyself() + "%",
                        "出单奖励" + myRight.getType1_zhishu_type0() + "%",
                        "出单奖励" + myRight.getType1_jianjie_type0() + "%",
                        "出单奖励" + myRight.getType1_zhishu_type1() + "%",
                        "助你用户裂变",
                        "物料推米兑换",
                        myRight.getType1_yun() + "个群免费发单",
                        "随时答疑解惑"};
            } else if (myRight.getType().equals("1")) {
                // 高级总监
                r_henghua.setVisibility(View.GONE);
            } else if (myRight.getType().equals("0")) {
                // Types "1" and "0" hide the strip, but the loop still adds the three default
                // cards to it while hidden.
                r_henghua.setVisibility(View.GONE);
            }
            // Titles, contents and icons are read at the same index, so the three arrays must keep
            // equal lengths.
            for (int i = 0; i < titles.length; i++) {
                RelativeLayout relativeLayout = (RelativeLayout) (View.inflate(getActivity(), R.layout.item_bo, null));
                relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams((UiUtil.dip2px(getActivity(), 153)), (UiUtil.dip2px(getActivity(), 73))));
                TextView title = (TextView) relativeLayout.findViewById(R.id.title);
                title.setText(titles[i]);
                TextView content = (TextView) relativeLayout.findViewById(R.id.content);
                content.setText(contents[i]);
                ImageView icon = (ImageView) relativeLayout.findViewById(R.id.icon);
                icon.setBackgroundResource(icons[i]);
                r_henghua.addView(relativeLayout);
            }
        }
    }

    private LinearLayout ll_back;

    /**
     * Looks up the internal status_bar_height dimension id by reflection and converts it to
     * pixels. Any failure is printed and the method returns 0.
     */
    private int getStatusBarHeight() {
        Class<?> c = null;
        Object obj = null;
        int x = 0, sbar = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            x = Integer.parseInt(c.getField("status_bar_height").get(obj).toString());
            sbar = getContext().getResources().getDimensionPixelSize(x);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }

}
