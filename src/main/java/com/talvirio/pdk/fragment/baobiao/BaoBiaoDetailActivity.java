/*
 * Shows one of two order lists, team or own, in fr_content for the category held in tabType. The
 * tab, title, type and position extras set the initial state. Each category tab and each team/own
 * click builds fresh fragments with the current tabType, then replaces the container content with
 * the one at the chosen index. The search field opens a search screen with request 100. On return,
 * both lists refresh only if the is_show_brokerage preference changed while that screen was open.
 */
package com.talvirio.pdk.fragment.baobiao;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.view.SlideButton;

import java.util.ArrayList;
import java.util.List;

public class BaoBiaoDetailActivity extends Activity implements SlideButton.OnMClickListener{

    private FragmentTransaction mTransaction;
    private List<Fragment> mFragments;
    @BindView(R.id.fr_content)
    FrameLayout mFrContent;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.ll_tuandui)
    LinearLayout mLlTuandui;
    @BindView(R.id.ll_geren)
    LinearLayout mLlGeren;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_tuandui)
    TextView mTvTuanDui;
    @BindView(R.id.tv_geren)
    TextView mTvGeRen;
    @BindView(R.id.searchnew_et_hint)
    EditText mRlTitleSousuo;
    /**
     * Replaced by initFragment on every switch. onActivityResult refreshes whichever instances are
     * current.
     */
    TuanDuiFragment tdFragment;
    GeRenFragment grFragment;
    private String mTitle;
    /**
     * Index of the shown list as a decimal string, "0" for team and "1" for own. It is re-parsed
     * on each category switch so the same side stays selected.
     */
    private String mPostion;
    private String mTab;
    @BindView(R.id.iv_guanbi)
    ImageView iv_guanbi;
    @BindView(R.id.tv_tb)
    TextView tvTb;
    @BindView(R.id.ll_tb)
    LinearLayout llTb;
    @BindView(R.id.tv_pdd)
    TextView tvPdd;
    @BindView(R.id.ll_pdd)
    LinearLayout llPdd;
    @BindView(R.id.tv_self)
    TextView tvSelf;
    @BindView(R.id.ll_self)
    LinearLayout llSelf;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.rl_title_sousuo)
    RelativeLayout rlTitleSousuo;
    private String tabType = "";//1淘宝，0拼多多，3自营，4京东
    private final String SELECT_TYPE_PDD = "0";
    private final String SELECT_TYPE_TB = "1";
    private final String SELECT_TYPE_ZY = "3";
    @BindView(R.id.btn_choose)
    SlideButton btnChoose;
    private SlideButton mBtnChoose;
    @BindView(R.id.tv_jd)
    TextView tvJd;
    @BindView(R.id.ll_jd)
    LinearLayout llJd;

    private final String SELECT_TYPE_JD = "4";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_baobiao_detail);
        StatusBarUtil.setStatusBarColor(this, R.color.topcoloryellow);
        // Must follow setContentView so the bound views exist. Each binding is required and throws
        // if its view is absent.
        ButterKnife.bind(this);
        mTab = getIntent().getStringExtra("tab");
        mTitle = getIntent().getStringExtra("title");
        // Falls back to "1" when no type extra is given.
        tabType = getIntent().getStringExtra("type") != null ? getIntent().getStringExtra("type") : "1";
        mPostion = getIntent().getStringExtra("position");
        mBtnChoose = (SlideButton) findViewById(R.id.btn_choose);
        mBtnChoose.setOnMbClickListener(this);
        mTvTuanDui.setText("团队订单（" + mTitle + "）");
        mTvGeRen.setText("自推订单（" + mTitle + "）");
        selectTab();
        mTvTitle.setText("");
        initClick();
        initFragment();
        // The position extra must parse to 0 or 1. A null or non-numeric value throws
        // NumberFormatException, and any other number fails in mFragments.get.
        choseFragment(Integer.parseInt(mPostion));
    }

    /**
     * Gives the tab whose constant equals tabType white text on bg_button_3, and gives the other
     * three color4E text on transparent. Example: tabType "0" highlights only llPdd. A type value
     * matching none of the four constants leaves no tab highlighted.
     */
    private void selectTab() {
        tvTb.setTextColor(getResources().getColor(SELECT_TYPE_TB.equals(tabType) ? R.color.white : R.color.color4E));
        tvPdd.setTextColor(getResources().getColor(SELECT_TYPE_PDD.equals(tabType) ? R.color.white : R.color.color4E));
        tvSelf.setTextColor(getResources().getColor(SELECT_TYPE_ZY.equals(tabType) ? R.color.white : R.color.color4E));
        tvJd.setTextColor(getResources().getColor(SELECT_TYPE_JD.equals(tabType) ? R.color.white : R.color.color4E));

        llTb.setBackgroundResource(SELECT_TYPE_TB.equals(tabType) ? R.drawable.bg_button_3 : R.color.transparent);
        llPdd.setBackgroundResource(SELECT_TYPE_PDD.equals(tabType) ? R.drawable.bg_button_3 : R.color.transparent);
        llSelf.setBackgroundResource(SELECT_TYPE_ZY.equals(tabType) ? R.drawable.bg_button_3 : R.color.transparent);
        llJd.setBackgroundResource(SELECT_TYPE_JD.equals(tabType) ? R.drawable.bg_button_3 : R.color.transparent);

    }

    /**
     * All four tabs follow the same order: set tabType, restyle, rebuild, then show the list at
     * the current position. initFragment must run before choseFragment, because the fragments take
     * tabType when they are constructed.
     */
    private void initClick() {
        llTb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tabType = SELECT_TYPE_TB;

                selectTab();
                initFragment();

                choseFragment(Integer.parseInt(mPostion));
            }
        });
        llPdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tabType = SELECT_TYPE_PDD;
                selectTab();
                initFragment();

                choseFragment(Integer.parseInt(mPostion));
            }
        });

        llSelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabType = SELECT_TYPE_ZY;
                selectTab();
                initFragment();

                choseFragment(Integer.parseInt(mPostion));
            }
        });

        llJd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabType = SELECT_TYPE_JD;
                selectTab();
                initFragment();

                choseFragment(Integer.parseInt(mPostion));
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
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

    /**
     * Creates new instances on each call, so fragments built with an older tabType are dropped.
     * Index 0 is the team list and 1 the own list, matching the indexes that choseFragment uses.
     */
    private void initFragment() {
        mFragments = new ArrayList<>();
        tdFragment = new TuanDuiFragment(this, mTab, tabType, "0");
        grFragment = new GeRenFragment(this, mTab, tabType, "0");

        mFragments.add(tdFragment);
        mFragments.add(grFragment);
    }

    /**
     * Shows fragment index in fr_content and restyles the two header items. In each item, child 0
     * is the label and child 1 an indicator that is visible only under the selected side. Any
     * index other than 0 styles the right side.
     */
    private void choseFragment(int index) {
        //开启事务
        FragmentManager fragmentManager = getFragmentManager();
        mTransaction = fragmentManager.beginTransaction();
        //替换
        mTransaction.replace(R.id.fr_content, mFragments.get(index));
        mTransaction.commit();
        TextView tv_color_left = (TextView) mLlTuandui.getChildAt(0);
        TextView tv_color_right = (TextView) mLlGeren.getChildAt(0);
        if (index == 0) {
            tv_color_left.setTextColor(getResources().getColor(R.color.color25));
            tv_color_right.setTextColor(getResources().getColor(R.color.grey));
            mLlTuandui.getChildAt(1).setVisibility(View.VISIBLE);
            mLlGeren.getChildAt(1).setVisibility(View.GONE);
        } else {
            tv_color_left.setTextColor(getResources().getColor(R.color.grey));
            tv_color_right.setTextColor(getResources().getColor(R.color.color25));
            mLlTuandui.getChildAt(1).setVisibility(View.GONE);
            mLlGeren.getChildAt(1).setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_tuandui, R.id.ll_geren, R.id.searchnew_et_hint, R.id.iv_guanbi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
            case R.id.ll_tuandui:
                // mPostion is updated after the switch so that later category switches keep this
                // side.
                initFragment();
                choseFragment(0);
                mPostion = "0";
                break;
            case R.id.ll_geren:
                initFragment();
                choseFragment(1);
                mPostion = "1";
                break;
            case R.id.searchnew_et_hint:
            case R.id.iv_guanbi:
                // Saves the preference before leaving, defaulting to true, so onActivityResult can
                // tell whether the search screen changed it.
                beforFlag = SharedPfUtils.getData(this, "is_show_brokerage", true);
                Intent intent = new Intent(this, BaobiaoDetailSearchActivity.class);
                intent.putExtra("type", tabType);
                startActivityForResult(intent, 100);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            default:
                break;
        }
    }

    private boolean beforFlag;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are not read. Only a change in the stored is_show_brokerage value
        // triggers a refresh of both lists, and each list is null-checked first.
        switch (requestCode) {
            case 100:
                boolean isShow = SharedPfUtils.getData(this, "is_show_brokerage", true);
                if (isShow != beforFlag) {
                    if (tdFragment != null) {
                        tdFragment.refresh();
                    }
                    if (grFragment != null) {
                        grFragment.refresh();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(boolean b) {

    }
}
