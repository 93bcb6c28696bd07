/*
 * Shows a personal order report with two single-choice rows: a period row and a platform row. Each
 * row's views sit in arrays parallel to DATE_TABS and PLATFORMS, so view index i maps to code i of
 * the matching constant array. A change of selection stores the new code in mTab or mType and
 * calls refresh. refresh restyles both rows and swaps in a new GeRenFragment built from the two
 * codes.
 */
package com.talvirio.pdk.activity.baobiao;

import android.app.FragmentTransaction;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.fragment.baobiao.GeRenFragment;
import com.talvirio.pdk.utils.StatusBarUtil;

/**
 * 个人报表明细：没有团队的会员（level 11）只看自己的订单。
 * 上排选时段（今日 / 昨日 / 本月，对应 data_tab 1/2/3），下排选平台（淘宝 1、拼多多 0、京东 4、自营 3），
 * 订单列表由 GeRenFragment 按所选时段与平台加载。
 */
public class BaobiaoGerenActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Period codes, in the same order as mDateViews.
     */
    private static final String[] DATE_TABS = {"1", "2", "3"};
    /**
     * Platform codes, ordered like mPlatformViews and mPlatformTexts. They are not in ascending
     * order, so index and code differ; for example, index 1 carries code "0".
     */
    private static final String[] PLATFORMS = {"1", "0", "4", "3"};

    private TextView[] mDateViews;
    private View[] mPlatformViews;
    private TextView[] mPlatformTexts;
    /**
     * Both defaults match the first entry of their array, so the first period button and the first
     * platform start selected.
     */
    private String mTab = "1";
    private String mType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.topcoloryellow);
        setContentView(R.layout.activity_baobiao_geren);
        ((TextView) findViewById(R.id.tv_title)).setText("我的报表");
        findViewById(R.id.ll_back).setOnClickListener(this);
        mDateViews = new TextView[]{
                (TextView) findViewById(R.id.tv_today),
                (TextView) findViewById(R.id.tv_yesterday),
                (TextView) findViewById(R.id.tv_month)};
        // The container layouts receive the clicks. The text views in mPlatformTexts are only
        // recoloured to show the selection.
        mPlatformViews = new View[]{
                findViewById(R.id.ll_tb), findViewById(R.id.ll_pdd),
                findViewById(R.id.ll_jd), findViewById(R.id.ll_self)};
        mPlatformTexts = new TextView[]{
                (TextView) findViewById(R.id.tv_tb), (TextView) findViewById(R.id.tv_pdd),
                (TextView) findViewById(R.id.tv_jd), (TextView) findViewById(R.id.tv_self)};
        for (View v : mDateViews) {
            v.setOnClickListener(this);
        }
        for (View v : mPlatformViews) {
            v.setOnClickListener(this);
        }
        // Draws the initial selection and loads the first fragment.
        refresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            return;
        }
        // Finds the tapped view by identity against the stored views. Tapping the already selected
        // button returns without reloading.
        for (int i = 0; i < mDateViews.length; i++) {
            if (v == mDateViews[i]) {
                if (!DATE_TABS[i].equals(mTab)) {
                    mTab = DATE_TABS[i];
                    refresh();
                }
                return;
            }
        }
        for (int i = 0; i < mPlatformViews.length; i++) {
            if (v == mPlatformViews[i]) {
                if (!PLATFORMS[i].equals(mType)) {
                    mType = PLATFORMS[i];
                    refresh();
                }
                return;
            }
        }
    }

    /** 标出选中的时段与平台，并换上对应的订单列表 */
    private void refresh() {
        // The selected period gets the yellow background and bold text; every other period is
        // reset to white and normal weight.
        for (int i = 0; i < mDateViews.length; i++) {
            boolean selected = DATE_TABS[i].equals(mTab);
            mDateViews[i].setBackgroundResource(selected ? R.drawable.shape_mall_yellow_bk : R.drawable.shape_white);
            mDateViews[i].setTypeface(Typeface.SANS_SERIF, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        for (int i = 0; i < mPlatformTexts.length; i++) {
            boolean selected = PLATFORMS[i].equals(mType);
            mPlatformTexts[i].setTextColor(getResources().getColor(selected ? R.color.color25 : R.color.grey));
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // A new fragment replaces the old one on every change, so the list reloads from scratch.
        // The last argument is always "0" here.
        transaction.replace(R.id.fr_content, new GeRenFragment(this, mTab, mType, "0"));
        transaction.commit();
    }
}
