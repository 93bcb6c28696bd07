/*
 * Shows a report screen with order counts and income per platform, for the user and for their
 * team, over a chosen period. When the fragment becomes visible it posts to "/report" for summary
 * data. Only after that reply is stored does it post to "/reportdetail2" for the personal
 * ("myself") and team figures; both requests run on a pool thread and pass their results to the UI
 * thread. The selected period lives in mTab, which the date tabs and the month menu set, and
 * setPersonAndTeamText reads it together with the three stored responses to fill the labels. Taps
 * on rows and counts open BaoBiaoDetailActivity with period, platform and scope as extras, and the
 * share icon goes through a consent dialog first.
 */
package com.talvirio.pdk.fragment.baobiao;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.base.BaseFragment;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.BaobiaoShareDialog;
import com.talvirio.pdk.dialog.QuanXianDialog;
import com.talvirio.pdk.dialog.RightMenuDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.BaobiaoFirstInfo;
import com.talvirio.pdk.model.TGInfo;
import com.talvirio.pdk.model.TdTCInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.SharedPfUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import rx.com.httpsender.HttpSenderPlus;

public class BaobiaoFragmentNew extends BaseFragment {


    @BindView(R.id.date_arrow)
    ImageView date_arrow;
    @BindView(R.id.tv_today)
    TextView tv_today;
    @BindView(R.id.tv_yesterday)
    TextView tv_yesterday;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_more)
    TextView tv_more;

    @BindView(R.id.ll_tb)
    LinearLayout mLlTb;
    @BindView(R.id.ll_pdd)
    LinearLayout mLlPdd;
    @BindView(R.id.ll_jd)
    LinearLayout llJd;
    @BindView(R.id.ll_self)
    LinearLayout llSelf;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.ll_today)
    LinearLayout mLlToday;
    @BindView(R.id.ll_yesterday)
    LinearLayout mLlYesterday;
    @BindView(R.id.ll_month)
    LinearLayout mLlMonth;
    @BindView(R.id.ll_last)
    LinearLayout mLlLast;
    @BindView(R.id.tv_tb_zizhu_count)
    AutofitTextView mTvTbZizhuCount;
    @BindView(R.id.tv_tb_zizhu_shouru)
    AutofitTextView mTvTbZizhuShouru;
    @BindView(R.id.tv_tb_zizhu_butie)
    TextView mTvTbZizhuButie;
    @BindView(R.id.tv_tb_tuandui_count)
    AutofitTextView mTvTbTuanduiCount;
    @BindView(R.id.tv_tb_tuandui_shouru)
    AutofitTextView mTvTbTuanduiShouru;
    @BindView(R.id.tv_pdd_zizhu_count)
    AutofitTextView mTvPddZizhuCount;
    @BindView(R.id.tv_pdd_zizhu_shouru)
    AutofitTextView mTvPddZizhuShouru;
    @BindView(R.id.tv_pdd_zizhu_butie)
    TextView mTvPddZizhuButie;
    @BindView(R.id.tv_pdd_tuandui_count)
    AutofitTextView mTvPddTuanduiCount;
    @BindView(R.id.tv_pdd_tuandui_shouru)
    AutofitTextView mTvPddTuanduiShouru;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;

    /**
     * Holds the binding returned by ButterKnife in onCreateView so onDestroyView can release it;
     * it is null before the first view is created.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_jd_zizhu_count)
    AutofitTextView tvJdZizhuCount;
    @BindView(R.id.tv_jd_zizhu_shouru)
    AutofitTextView tvJdZizhuShouru;
    @BindView(R.id.tv_jd_zizhu_butie)
    TextView tvJdZizhuButie;
    @BindView(R.id.tv_jd_tuandui_count)
    AutofitTextView tvJdTuanduiCount;
    @BindView(R.id.tv_jd_tuandui_shouru)
    AutofitTextView tvJdTuanduiShouru;
    @BindView(R.id.tv_self_zizhu_count)
    AutofitTextView tvSelfZizhuCount;
    @BindView(R.id.tv_self_zizhu_shouru)
    AutofitTextView tvSelfZizhuShouru;
    @BindView(R.id.tv_self_tuandui_count)
    AutofitTextView tvSelfTuanduiCount;
    @BindView(R.id.tv_self_tuandui_shouru)
    AutofitTextView tvSelfTuanduiShouru;
    @BindView(R.id.tv_self_zizhu_butie)
    TextView tvSelfZizhuButie;

    /**
     * Personal figures parsed from the "myself" object of the "/reportdetail2" reply. They supply
     * the self subsidy in every period and all four subsidy amounts for today; null until that
     * request first succeeds.
     */
    private TGInfo mPerson;
    /**
     * Team figures parsed from the "team" object of the same reply; null until that request first
     * succeeds.
     */
    private TdTCInfo mTd;
    /**
     * Summary parsed from the "/report" reply. For periods "2" to "6" the jd, tb and pdd subsidy
     * amounts are read from here rather than from mPerson.
     */
    private BaobiaoFirstInfo mModel;
    /**
     * These four counts are copied from mModel on the UI thread, with a missing value stored as
     * "0"; mTeamAllNum and mYunyingshang feed the people dialog.
     */
    private String mAllNum;
    private String mTeamAllNum;
    private String mYunyingshangNum;
    private String mYunyingshang;
    private String mTitle; // item 的内容
    /**
     * Period key read by setPersonAndTeamText: "1" today, "2" yesterday, "3" current month, "4"
     * last month, "5" and "6" the two months before that.
     */
    private String mTab; // 时间参数
    /**
     * Platform code sent as the "type" extra: "1" for the tb row, "0" for pdd, "4" for jd and "3"
     * for the self row.
     */
    private String mType; // 参数type
    /**
     * "1" when the own count or the whole row was tapped, "0" when the team count was tapped; sent
     * as the "position" extra.
     */
    private String mPostion; //参数position
    private Dialog dialog;
    /**
     * Overwritten by rights_type from each "/report" reply and forwarded to the detail screen;
     * stays "0" until the first reply arrives.
     */
    private String rights_type = "0"; // 权限
    @BindView(R.id.r_more)
    LinearLayout r_more;
    /**
     * Records which date tab was last picked, "1" to "6"; the month menu callback uses it to
     * choose the text of the more tab.
     */
    private String clickType = "0";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_baobiao, container, false);
        // Binds every @BindView field and @OnClick handler to the inflated layout; nothing below
        // may touch those fields before this runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are released after super has torn the view down, so background callbacks must
        // check getView before touching the labels.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Starts on today: period "1", tab child 0 highlighted, and today's label as the title
        // passed to the detail screen. No data is drawn yet; that waits for the request started in
        // onVisible.
        mTab = "1";
        setTabStatue(0);
        mTitle = "今日";


        // Gives the today label the same bold, yellow look that the ll_today click applies, so the
        // first screen matches a tapped today tab.
        tv_today.setBackgroundResource(R.drawable.shape_mall_yellow_bk);
        tv_today.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (NetJudgeUtils.getNetConnection(getActivity())) {
            initRequest();
        }
    }

    @Override
    public void lazyLoad() {

    }

    private void initRequest() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reloads the report every time the fragment becomes visible, so returning to it refreshes
        // all figures.
        getReportRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the start of this page for Umeng page tracking.
        MobclickAgent.onPageStart("BaobiaoFragment");
        if (MainActivity.fragmentType == 1) {
            if (NetJudgeUtils.getNetConnection(getActivity())) {
                initRequest();
            }
        }
    }

    /**
     * Fetches the personal and team breakdown. In this class it is started only from the "/report"
     * callback after mModel is set, which matters because setPersonAndTeamText reads mModel for
     * periods "2" to "6".
     */
    public void getReportDetailRequest() {
        ThreadPollFactory.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                // Without a connection the request is dropped; the runnable posted here does
                // nothing, so the labels keep their previous values.
                if (!NetWork.isNetworkAvalible(getActivity())) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    return;
                }
                // The request carries SplashActivity.code plus whatever BaseMap.getMapAll merges
                // in. A sign computed over that full map is added last, so the signature does not
                // cover itself.
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params = BaseMap.getMapAll(params, getActivity());
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/reportdetail2", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        // The reply must contain "team" and "myself" objects. Each is turned back
                        // into a string and parsed into its own bean, and both fields are assigned
                        // on this callback thread before the UI hop.
                        JSONObject jsonObject = JSON.parseObject(data);
                        mTd = JSON.parseObject(jsonObject.get("team").toString(), TdTCInfo.class);
                        mPerson = JSON.parseObject(jsonObject.get("myself").toString(), TGInfo.class);
                        // A detached fragment has no activity, so the beans are kept in the fields
                        // but nothing is drawn.
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Drawing needs both beans and a live view; when the view is gone
                                // the figures stay in mTd and mPerson and a later choseTab can
                                // draw them.
                                if (mTd != null && mPerson != null && getView() != null) {
                                    setPersonAndTeamText();
                                }
                            }
                        });
                    }

                    // A failed call changes no field, so previously loaded figures remain on
                    // screen.
                    @Override
                    public void onFail(String msg) {

                    }
                });
            }
        });
    }


    /**
     * Fills the jd, tb, pdd and self rows for the period in mTab. In each row the own count and
     * income come from mPerson and the team count and income from mTd. An mTab outside "1" to "6"
     * leaves every label unchanged. mPerson and mTd must be loaded, and mModel too for periods "2"
     * to "6".
     */
    private void setPersonAndTeamText() {
        if ("1".equals(mTab)) {
            tvJdZizhuCount.setText(mPerson.getJd_today_order());
            tvJdZizhuShouru.setText(mPerson.getJd_today_money());
            tvJdTuanduiCount.setText(mTd.getJd_today_order());
            tvJdTuanduiShouru.setText(mTd.getJd_today_money());
            // A subsidy label is shown only when its amount is non-empty and parses to more than
            // 0: "0.00" hides it, "1.5" shows it. A non-empty amount must be numeric, because
            // Float.parseFloat throws otherwise. The text is set either way, so a hidden label
            // still holds the current amount.
            if (!TextUtils.isEmpty(mPerson.getJd_act_today_money()) && Float.parseFloat(mPerson.getJd_act_today_money()) > 0) {
                if (tvJdZizhuButie != null) {
                    tvJdZizhuButie.setVisibility(View.VISIBLE);
                }
            } else {
                if (tvJdZizhuButie != null) {
                    tvJdZizhuButie.setVisibility(View.GONE);
                }
            }
            tvJdZizhuButie.setText("补贴¥" + mPerson.getJd_act_today_money());

            mTvTbZizhuCount.setText(mPerson.getTb_today_order());
            mTvTbZizhuShouru.setText(mPerson.getTb_today_money());
            mTvTbTuanduiCount.setText(mTd.getTb_today_order());
            mTvTbTuanduiShouru.setText(mTd.getTb_today_money());
            if (!TextUtils.isEmpty(mPerson.getTb_act_today_money()) && Float.parseFloat(mPerson.getTb_act_today_money()) > 0) {
                if (mTvTbZizhuButie != null) {
                    mTvTbZizhuButie.setVisibility(View.VISIBLE);
                }
            } else {
                if (mTvTbZizhuButie != null) {
                    mTvTbZizhuButie.setVisibility(View.GONE);
                }
            }
            mTvTbZizhuButie.setText("补贴¥" + mPerson.getTb_act_today_money());

            // The pdd figures use the getters with no platform prefix.
            mTvPddZizhuCount.setText(mPerson.getToday_order());
            mTvPddZizhuShouru.setText(mPerson.getToday_money());

            mTvPddTuanduiCount.setText(mTd.getToday_order());
            mTvPddTuanduiShouru.setText(mTd.getToday_money());

            if (!TextUtils.isEmpty(mPerson.getAct_today_money()) && Float.parseFloat(mPerson.getAct_today_money()) > 0) {
                mTvPddZizhuButie.setVisibility(View.VISIBLE);
            } else {
                mTvPddZizhuButie.setVisibility(View.GONE);
            }
            mTvPddZizhuButie.setText("补贴¥" + mPerson.getAct_today_money());

            // The self row uses the zy getters, and its subsidy comes from mPerson in every
            // period.
            tvSelfZizhuCount.setText(mPerson.getZy_today_order());
            tvSelfZizhuShouru.setText(mPerson.getZy_today_money());
            tvSelfTuanduiCount.setText(mTd.getZy_today_order());
            tvSelfTuanduiShouru.setText(mTd.getZy_today_money());
            if (!TextUtils.isEmpty(mPerson.getZy_act_today_money()) && Float.parseFloat(mPerson.getZy_act_today_money()) > 0) {
                tvSelfZizhuButie.setVisibility(View.VISIBLE);
            } else {
                tvSelfZizhuButie.setVisibility(View.GONE);
            }
            tvSelfZizhuButie.setText("补贴¥" + mPerson.getZy_act_today_money());

        } else if ("2".equals(mTab)) {
            // From this period on, the jd, tb and pdd subsidy amounts come from mModel, while
            // counts, incomes and the self subsidy still come from mPerson and mTd.
            tvJdZizhuCount.setText(mPerson.getJd_yesterday_order());
            tvJdZizhuShouru.setText(mPerson.getJd_yesterday_money());
            tvJdTuanduiCount.setText(mTd.getJd_yesterday_order());
            tvJdTuanduiShouru.setText(mTd.getJd_yesterday_money());
            if (!TextUtils.isEmpty(mModel.getJd_act_yesterday_money()) && Float.parseFloat(mModel.getJd_act_yesterday_money()) > 0) {
                tvJdZizhuButie.setVisibility(View.VISIBLE);
            } else {
                tvJdZizhuButie.setVisibility(View.GONE);
            }
            tvJdZizhuButie.setText("补贴¥" + mModel.getJd_act_yesterday_money());

            mTvTbZizhuCount.setText(mPerson.getTb_yesterday_order());
            mTvTbZizhuShouru.setText(mPerson.getTb_yesterday_money());
            mTvTbTuanduiCount.setText(mTd.getTb_yesterday_order());
            mTvTbTuanduiShouru.setText(mTd.getTb_yesterday_money());
            if (!TextUtils.isEmpty(mModel.getTb_act_yesterday_money()) && Float.parseFloat(mModel.getTb_act_yesterday_money()) > 0) {
                mTvTbZizhuButie.setVisibility(View.VISIBLE);
            } else {
                mTvTbZizhuButie.setVisibility(View.GONE);
            }
            mTvTbZizhuButie.setText("补贴¥" + mModel.getTb_act_yesterday_money());

            mTvPddZizhuCount.setText(mPerson.getYesterday_order());
            mTvPddZizhuShouru.setText(mPerson.getYesterday_money());

            mTvPddTuanduiCount.setText(mTd.getYesterday_order());
            mTvPddTuanduiShouru.setText(mTd.getYesterday_money());

            if (!TextUtils.isEmpty(mModel.getAct_yesterday_money()) && Float.parseFloat(mModel.getAct_yesterday_money()) > 0) {
                mTvPddZizhuButie.setVisibility(View.VISIBLE);
            } else {
                mTvPddZizhuButie.setVisibility(View.GONE);
            }
            mTvPddZizhuButie.setText("补贴¥" + mModel.getAct_yesterday_money());

            tvSelfZizhuCount.setText(mPerson.getZy_yesterday_order());
            tvSelfZizhuShouru.setText(mPerson.getZy_yesterday_money());
            tvSelfTuanduiCount.setText(mTd.getZy_yesterday_order());
            tvSelfTuanduiShouru.setText(mTd.getZy_yesterday_money());
            if (!TextUtils.isEmpty(mPerson.getZy_act_yesterday_money()) && Float.parseFloat(mPerson.getZy_act_yesterday_money()) > 0) {
                tvSelfZizhuButie.setVisibility(View.VISIBLE);
            } else {
                tvSelfZizhuButie.setVisibility(View.GONE);
            }
            tvSelfZizhuButie.setText("补贴¥" + mPerson.getZy_act_yesterday_money());

        } else if ("3".equals(mTab)) {
            // Same split as the yesterday branch, using the current_month getters.
            tvJdZizhuCount.setText(mPerson.getJd_current_month_order());
            tvJdZizhuShouru.setText(mPerson.getJd_current_month_money());
            tvJdTuanduiCount.setText(mTd.getJd_current_month_order());
            tvJdTuanduiShouru.setText(mTd.getJd_current_month_money());
            if (!TextUtils.isEmpty(mModel.getJd_act_current_month_money()) && Float.parseFloat(mModel.getJd_act_current_month_money()) > 0) {
                tvJdZizhuButie.setVisibility(View.VISIBLE);
            } else {
                tvJdZizhuButie.setVisibility(View.GONE);
            }
            tvJdZizhuButie.setText("补贴¥" + mModel.getJd_act_current_month_money());

            mTvTbZizhuCount.setText(mPerson.getTb_current_month_order());
            mTvTbZizhuShouru.setText(mPerson.getTb_current_month_money());
            mTvTbTuanduiCount.setText(mTd.getTb_current_month_order());
            mTvTbTuanduiShouru.setText(mTd.getTb_current_month_money());
            if (!TextUtils.isEmpty(mModel.getTb_act_current_month_money()) && Float.parseFloat(mModel.getTb_act_current_month_money()) > 0) {
                mTvTbZizhuButie.setVisibility(View.VISIBLE);
            } else {
                mTvTbZizhuButie.setVisibility(View.GONE);
            }
            mTvTbZizhuButie.setText("补贴¥" + mModel.getTb_act_current_month_money());

            mTvPddZizhuCount.setText(mPerson.getCurrent_month_order());
            mTvPddZizhuShouru.setText(mPerson.getCurrent_month_money());

            mTvPddTuanduiCount.setText(mTd.getCurrent_month_order());
            mTvPddTuanduiShouru.setText(mTd.getCurrent_month_money());

            if (!TextUtils.isEmpty(mModel.getAct_current_month_money()) && Float.parseFloat(mModel.getAct_current_month_money()) > 0) {
                mTvPddZizhuButie.setVisibility(View.VISIBLE);
            } else {
                mTvPddZizhuButie.setVisibility(View.GONE);
            }
            mTvPddZizhuButie.setText("补贴¥" + mModel.getAct_current_month_money());

            tvSelfZizhuCount.setText(mPerson.getZy_current_month_order());
            tvSelfZizhuShouru.setText(mPerson.getZy_current_month_money());
            tvSelfTuanduiCount.setText(mTd.getZy_current_month_order());
            tvSelfTuanduiShouru.setText(mTd.getZy_current_month_money());
            if (!TextUtils.isEmpty(mPerson.getZy_act_current_month_money()) && Float.parseFloat(mPerson.getZy_act_current_month_money()) > 0) {
                tvSelfZizhuButie.setVisibility(View.VISIBLE);
            } else {
                tvSelfZizhuButie.setVisibility(View.GONE);
            }
            tvSelfZizhuButie.setText("补贴¥" + mPerson.getZy_act_current_month_money());

        } else if ("4".equals(mTab)) {
            // Same split again, using the last_month getters.
            tvJdZizhuCount.setText(mPerson.getJd_last_month_order());
            tvJdZizhuShouru.setText(mPerson.getJd_last_month_money());
            tvJdTuanduiCount.setText(mTd.getJd_last_month_order());
            tvJdTuanduiShouru.setText(mTd.getJd_last_month_money());
            if (!TextUtils.isEmpty(mModel.getJd_act_last_month_money()) && Float.parseFloat(mModel.getJd_act_last_month_money()) > 0) {
                tvJdZizhuButie.setVisibility(View.VISIBLE);
            } else {
                tvJdZizhuButie.setVisibility(View.GONE);
            }
            tvJdZizhuButie.setText("补贴¥" + mModel.getJd_act_last_month_money());

            mTvTbZizhuCount.setText(mPerson.getTb_last_month_order());
            mTvTbZizhuShouru.setText(mPerson.getTb_last_month_money());
            mTvTbTuanduiCount.setText(mTd.getTb_last_month_order());
            mTvTbTuanduiShouru.setText(mTd.getTb_last_month_money());
            if (!TextUtils.isEmpty(mModel.getTb_act_last_month_money()) && Float.parseFloat(mModel.getTb_act_last_month_money()) > 0) {
                mTvTbZizhuButie.setVisibility(View.VISIBLE);
            } else {
                mTvTbZizhuButie.setVisibility(View.GONE);
            }
            mTvTbZizhuButie.setText("补贴¥" + mModel.getTb_act_last_month_money());

            mTvPddZizhuCount.setText(mPerson.getLast_month_order());
            mTvPddZizhuShouru.setText(mPerson.getLast_month_money());

            mTvPddTuanduiCount.setText(mTd.getLast_month_order());
            mTvPddTuanduiShouru.setText(mTd.getLast_month_money());

            if (!TextUtils.isEmpty(mModel.getAct_last_month_money()) && Float.parseFloat(mModel.getAct_last_month_money()) > 0) {
                mTvPddZizhuButie.setVisibility(View.VISIBLE);
            } else {
                mTvPddZizhuButie.setVisibility(View.GONE);
            }
            mTvPddZizhuButie.setText("补贴¥" + mModel.getAct_last_month_money());

            tvSelfZizhuCount.setText(mPerson.getZy_last_month_order());
            tvSelfZizhuShouru.setText(mPerson.getZy_last_month_money());
            tvSelfTuanduiCount.setText(mTd.getZy_last_month_order());
            tvSelfTuanduiShouru.setText(mTd.getZy_last_month_money());
            if (!TextUtils.isEmpty(mPerson.getZy_act_last_month_money()) && Float.parseFloat(mPerson.getZy_act_last_month_money()) > 0) {
                tvSelfZizhuButie.setVisibility(View.VISIBLE);
            } else {
                tvSelfZizhuButie.setVisibility(View.GONE);
            }
            tvSelfZizhuButie.setText("补贴¥" + mPerson.getZy_act_last_month_money());
        } else if ("5".equals(mTab)) { //上上月
            // The beans hold no JD figures for tabs "5" and "6", so the JD row is cleared there
            // instead of keeping the values of whichever tab was shown before.
            tvJdZizhuCount.setText("");
            tvJdZizhuShouru.setText("");
            tvJdTuanduiCount.setText("");
            tvJdTuanduiShouru.setText("");
            tvJdZizhuButie.setVisibility(View.GONE);
            // The tb, pdd and self rows follow the yesterday pattern with the last_last_month
            // getters.
            mTvTbZizhuCount.setText(mPerson.getTb_last_last_month_order());
            mTvTbZizhuShouru.setText(mPerson.getTb_last_last_month_money());
            mTvTbTuanduiCount.setText(mTd.getTb_last_last_month_order());
            mTvTbTuanduiShouru.setText(mTd.getTb_last_last_month_money());
            if (!TextUtils.isEmpty(mModel.getTb_act_last_last_month_money()) && Float.parseFloat(mModel.getTb_act_last_last_month_money()) > 0) {
                mTvTbZizhuButie.setVisibility(View.VISIBLE);
            } else {
                mTvTbZizhuButie.setVisibility(View.GONE);
            }
            mTvTbZizhuButie.setText("补贴¥" + mModel.getTb_act_last_last_month_money());

            mTvPddZizhuCount.setText(mPerson.getLast_last_month_order());
            mTvPddZizhuShouru.setText(mPerson.getLast_last_month_money());

            mTvPddTuanduiCount.setText(mTd.getLast_last_month_order());
            mTvPddTuanduiShouru.setText(mTd.getLast_last_month_money());
            if (!TextUtils.isEmpty(mModel.getAct_last_last_month_money()) && Float.parseFloat(mModel.getAct_last_last_month_money()) > 0) {
                mTvPddZizhuButie.setVisibility(View.VISIBLE);
            } else {
                mTvPddZizhuButie.setVisibility(View.GONE);
            }
            mTvPddZizhuButie.setText("补贴¥" + mModel.getAct_last_last_month_money());

            tvSelfZizhuCount.setText(mPerson.getZy_last_last_month_order());
            tvSelfZizhuShouru.setText(mPerson.getZy_last_last_month_money());
            tvSelfTuanduiCount.setText(mTd.getZy_last_last_month_order());
            tvSelfTuanduiShouru.setText(mTd.getZy_last_last_month_money());
            if (!TextUtils.isEmpty(mPerson.getZy_act_last_last_month_money()) && Float.parseFloat(mPerson.getZy_act_last_last_month_money()) > 0) {
                tvSelfZizhuButie.setVisibility(View.VISIBLE);
            } else {
                tvSelfZizhuButie.setVisibility(View.GONE);
            }
            tvSelfZizhuButie.setText("补贴¥" + mPerson.getZy_act_last_last_month_money());
        } else if ("6".equals(mTab)) {
            // Same as period "5" one month further back: the jd row is emptied and the other rows
            // use the last_last_last_month getters.
            tvJdZizhuCount.setText("");
            tvJdZizhuShouru.setText("");
            tvJdTuanduiCount.setText("");
            tvJdTuanduiShouru.setText("");
            tvJdZizhuButie.setVisibility(View.GONE);
            mTvTbZizhuCount.setText(mPerson.getTb_last_last_last_month_order());
            mTvTbZizhuShouru.setText(mPerson.getTb_last_last_last_month_money());
            mTvTbTuanduiCount.setText(mTd.getTb_last_last_last_month_order());
            mTvTbTuanduiShouru.setText(mTd.getTb_last_last_last_month_money());
            if (!TextUtils.isEmpty(mModel.getTb_act_last_last_last_month_money()) && Float.parseFloat(mModel.getTb_act_last_last_last_month_money()) > 0) {
                mTvTbZizhuButie.setVisibility(View.VISIBLE);
            } else {
                mTvTbZizhuButie.setVisibility(View.GONE);
            }
            mTvTbZizhuButie.setText("补贴¥" + mModel.getTb_act_last_last_last_month_money());

            mTvPddZizhuCount.setText(mPerson.getLast_last_last_month_order());
            mTvPddZizhuShouru.setText(mPerson.getLast_last_last_month_money());

            mTvPddTuanduiCount.setText(mTd.getLast_last_last_month_order());
            mTvPddTuanduiShouru.setText(mTd.getLast_last_last_month_money());

            if (!TextUtils.isEmpty(mModel.getAct_last_last_last_month_money()) && Float.parseFloat(mModel.getAct_last_last_last_month_money()) > 0) {
                mTvPddZizhuButie.setVisibility(View.VISIBLE);
            } else {
                mTvPddZizhuButie.setVisibility(View.GONE);
            }
            mTvPddZizhuButie.setText("补贴¥" + mModel.getAct_last_last_last_month_money());

            tvSelfZizhuCount.setText(mPerson.getZy_last_last_last_month_order());
            tvSelfZizhuShouru.setText(mPerson.getZy_last_last_last_month_money());
            tvSelfTuanduiCount.setText(mTd.getZy_last_last_last_month_order());
            tvSelfTuanduiShouru.setText(mTd.getZy_last_last_last_month_money());
            if (!TextUtils.isEmpty(mPerson.getZy_act_last_last_last_month_money()) && Float.parseFloat(mPerson.getZy_act_last_last_last_month_money()) > 0) {
                tvSelfZizhuButie.setVisibility(View.VISIBLE);
            } else {
                tvSelfZizhuButie.setVisibility(View.GONE);
            }
            tvSelfZizhuButie.setText("补贴¥" + mPerson.getZy_act_last_last_last_month_money());
        }
    }

    /**
     * First request of the chain. It posts to "/report" with the same signed parameters as the
     * detail request, stores the summary in mModel and then starts getReportDetailRequest.
     */
    public void getReportRequest() {
        ThreadPollFactory.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                // As in the detail request, no connection means no request and no change on
                // screen.
                if (!NetWork.isNetworkAvalible(getActivity())) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params = BaseMap.getMapAll(params, getActivity());
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/report", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        // mModel is assigned before the UI hop, so it is already set by the time
                        // getReportDetailRequest's reply needs it.
                        mModel = JSON.parseObject(data, BaobiaoFirstInfo.class);
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null count from the server becomes "0"; for example, a reply
                                // without team_all_num makes the people dialog show 0. rights_type
                                // is copied as is, so a null value would also be forwarded to the
                                // detail screen.
                                rights_type = mModel.getRights_type();
                                mTeamAllNum = (mModel.getTeam_all_num() == null) ? "0" : mModel.getTeam_all_num();
                                mAllNum = (mModel.getAll_num() == null) ? "0" : mModel.getAll_num();
                                mYunyingshang = (mModel.getYunyingshang_team_num() == null) ? "0" : mModel.getYunyingshang_team_num();
                                mYunyingshangNum = (mModel.getYunyingshang_num() == null) ? "0" : mModel.getYunyingshang_num();
                                // The detail request is chained only while the view exists, so a
                                // reply that arrives after the view is destroyed stops here.
                                if (getView() != null) {
                                    getReportDetailRequest();
                                }
                            }
                        });
                    }

                    // A failed summary call leaves mModel and the counts as they were and does not
                    // start the detail request.
                    @Override
                    public void onFail(String msg) {
                    }
                });
            }
        });
    }

    /**
     * Dispatches every bound tap. Row and count taps set mType and mPostion and open the detail
     * screen, date tabs switch the period, and the share icon runs the consent flow.
     */
    @OnClick({R.id.ll_month, R.id.ll_last, R.id.ll_tb, R.id.ll_pdd, R.id.ll_jd, R.id.iv_share,
            R.id.ll_self, R.id.tv_tb_zizhu_count, R.id.tv_tb_tuandui_count,
            R.id.tv_jd_zizhu_count, R.id.tv_jd_tuandui_count, R.id.tv_pdd_zizhu_count, R.id.tv_pdd_tuandui_count,

            R.id.tv_self_zizhu_count, R.id.tv_self_tuandui_count,
            R.id.ll_today, R.id.ll_yesterday, R.id.tv_yesterday, R.id.tv_today, R.id.month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A whole-row tap opens the detail screen for the own figures, the same as tapping
            // that row's own count.
            case R.id.ll_tb:
                mType = "1";
                mPostion = "1";
                jumpActivity(BaoBiaoDetailActivity.class);
                break;
            case R.id.ll_pdd:
                mType = "0";
                mPostion = "1";
                jumpActivity(BaoBiaoDetailActivity.class);
                break;
            case R.id.ll_jd:
                mType = "4";
                mPostion = "1";
                jumpActivity(BaoBiaoDetailActivity.class);
                break;
            case R.id.ll_self:
                mType = "3";
                mPostion = "1";
                jumpActivity(BaoBiaoDetailActivity.class);
                break;

            case R.id.iv_share:

                // The tanDenglu preference is false until either consent button is pressed. Until
                // then a consent dialog listing the collected data is shown instead of sharing.
                if (!(Boolean) SharedPfUtils.getQuanxianData(getContext(), "tanDenglu", false)) {
                    QuanXianDialog quanXianDialog = new QuanXianDialog(getContext(), R.style.custom_dialog2, "");
                    quanXianDialog.setContent("为了进行微信登录和分享，我们获取以下内容：");
                    quanXianDialog.setTipText("网络信息、唯一设备识别码、应用列表、基站信息、地理位置、设备MAC地址");
                    // The share dialog is opened from OnOKClick, so this tap ends with the
                    // consent dialog.
                    quanXianDialog.show();

                    quanXianDialog.setOnButtonClick(new QuanXianDialog.OnButtonClick() {
                        @Override
                        public void OnOKClick() {
                            // Accepting stores tanDenglu, reports the grant to MobSDK and
                            // initializes it, so MobSDK is set up before any share dialog opens.
                            SharedPfUtils.saveQuanxianData(getContext(), "tanDenglu", true);
                            MobSDK.submitPolicyGrantResult(true, null);
                            MobSDK.init(getContext(), "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
                            // Permissions are requested when SplashActivity's static flags show
                            // storage write missing on API 23+ or phone state missing. On that
                            // path the share dialog is not opened; otherwise it opens at once.
                            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !SplashActivity.sdCardWritePermisson) || (!SplashActivity.phoneSatePermission)) {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                        "android.permission.READ_PHONE_STATE"}, 0x00);
                                SplashActivity.sdCardWritePermisson = !SplashActivity.sdCardWritePermisson;
                                SplashActivity.phoneSatePermission = !SplashActivity.phoneSatePermission ? true : false;

                            } else {
                                BaobiaoShareDialog dialog = new BaobiaoShareDialog(getActivity(), R.style.FullHeightDialog);
                                dialog.show();
                            }
                        }

                        @Override
                        public void OnCanncelClick() {
                            // Declining also stores tanDenglu, so the consent dialog is not shown
                            // again, and sets the tanDengluJu key that the whenRefused check below
                            // reads.
                            SharedPfUtils.saveQuanxianData(getContext(), "tanDenglu", true);
                            SharedPfUtils.saveQuanxianData(getContext(), "tanDengluJu", true);
                        }
                    });
                    break;
                }

                // On later taps tanDenglu is set. whenRefused is given the tanDengluJu key and a
                // message, and a false result opens the share dialog. Any other outcome falls
                // through to the toast.
                if ((Boolean) SharedPfUtils.getQuanxianData(getContext(), "tanDenglu", false)) {
                    if (!OtherUtils.whenRefused(getContext(), "tanDengluJu", "您已拒绝该权限，可以到我的->设置->权限设置中重新开启。")) {
                        BaobiaoShareDialog dialog = new BaobiaoShareDialog(getActivity(), R.style.FullHeightDialog);
                        dialog.show();
                        break;
                    }
                }
                Toast.makeText(getActivity(), "您已拒绝该权限，可以到我的->设置->权限设置中重新开启", Toast.LENGTH_LONG).show();
                break;

            // Today: period "1" at tab child 0. The font and background changes leave exactly one
            // of the date labels bold with the yellow background, and the more label goes back to
            // 更多.
            case R.id.ll_today:
                clickType = "1";
                choseTab("1", "今日", 0);
                tv_today.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                tv_yesterday.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                tv_month.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                tv_more.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

                tv_today.setBackgroundResource(R.drawable.shape_mall_yellow_bk);
                tv_yesterday.setBackgroundResource(R.drawable.shape_gary);
                tv_month.setBackgroundResource(R.drawable.shape_gary);
                r_more.setBackgroundResource(R.drawable.shape_gary);
                tv_more.setText("更多");
                break;
            // Yesterday: period "2" at tab child 2. Tabs are addressed by even indices 0, 2, 4 and
            // 6 because setTabStatue only treats some children as tabs.
            case R.id.ll_yesterday:
                clickType = "2";
                choseTab("2", "昨日", 2);
                tv_today.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                tv_yesterday.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                tv_month.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                tv_more.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

                tv_today.setBackgroundResource(R.drawable.shape_gary);
                tv_yesterday.setBackgroundResource(R.drawable.shape_mall_yellow_bk);
                tv_month.setBackgroundResource(R.drawable.shape_gary);
                r_more.setBackgroundResource(R.drawable.shape_gary);
                tv_more.setText("更多");
                break;
            // Current month: period "3" at tab child 4.
            case R.id.ll_month:
                clickType = "3";
                choseTab("3", "本月", 4);
                tv_today.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                tv_yesterday.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                tv_month.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                tv_more.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

                tv_today.setBackgroundResource(R.drawable.shape_gary);
                tv_yesterday.setBackgroundResource(R.drawable.shape_gary);
                tv_month.setBackgroundResource(R.drawable.shape_mall_yellow_bk);
                r_more.setBackgroundResource(R.drawable.shape_gary);
                tv_more.setText("更多");
                break;
            // The more tab highlights itself but leaves the period alone; the period changes only
            // when a month is picked from the menu opened below.
            case R.id.ll_last:
                clickType = "4";
                tv_today.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                tv_yesterday.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                tv_month.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                tv_more.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

                tv_today.setBackgroundResource(R.drawable.shape_gary);
                tv_yesterday.setBackgroundResource(R.drawable.shape_gary);
                tv_month.setBackgroundResource(R.drawable.shape_gary);
                r_more.setBackgroundResource(R.drawable.shape_mall_yellow_bk);
                // The menu width follows the measured width of the today label, which is 0 if that
                // label has not been laid out yet.
                final int root_width = tv_today.getMeasuredWidth();
                final RightMenuDialog menuDialog = new RightMenuDialog(getActivity(), R.style.dialog, getMouthMap(), new RightMenuDialog.OnMenuClick() {
                    @Override
                    public void OnClick(int num) {
                        // Recomputes the two older month names the menu shows, from the 1-based
                        // current month. From April to December they are two and three months
                        // back: in July (7) that is getMouthStr(5) and getMouthStr(4). January to
                        // March use fixed values instead, wrapping into the previous year: January
                        // 11 and 10, February 12 and 11, March 1 and 12.
                        Calendar cd = Calendar.getInstance();
                        int mouth = cd.get(Calendar.MONTH) + 1;
                        String str_m1 = getMouthStr(mouth - 2);
                        String str_m2 = getMouthStr(mouth - 3);
                        if (mouth == 1) {
                            str_m1 = getMouthStr(11);
                            str_m2 = getMouthStr(10);
                        } else if (mouth == 2) {
                            str_m1 = getMouthStr(12);
                            str_m2 = getMouthStr(11);
                        } else if (mouth == 3) {
                            str_m1 = getMouthStr(1);
                            str_m2 = getMouthStr(12);
                        }
                        // Menu positions 0, 1 and 2 map to periods "4", "5" and "6", all on tab
                        // child 6. The month text becomes mTitle, the title sent to the detail
                        // screen.
                        if (num == 0) {
                            choseTab("4", "上月", 6);
                            clickType = "4";
                        } else if (num == 1) {
                            choseTab("5", str_m1 + "月", 6);
                            clickType = "5";
                        } else if (num == 2) {
                            choseTab("6", str_m2 + "月", 6);
                            clickType = "6";
                        }

                        // The more label then shows the picked month; for example, picking
                        // position 1 in July sets it to 五月.
                        if (clickType.equals("0") || clickType.equals("1") || clickType.equals("2") || clickType.equals("3")) {
                            tv_more.setText("本月");

                        } else if (clickType.equals("4")) {
                            tv_more.setText("上月");
                        } else if (clickType.equals("5")) {
                            tv_more.setText(str_m1 + "月");
                        } else if (clickType.equals("6")) {
                            tv_more.setText(str_m2 + "月");
                        }

                    }
                });
                // The width must be set before show so the menu can size itself to the today
                // label.
                menuDialog.setRootWidth(root_width);
                menuDialog.show();

                int[] local = new int[2];
                view.getLocationOnScreen(local);
                // With the TOP|RIGHT gravity set below, x and y are offsets from the top-right
                // corner, so the menu sits 10dp from the right edge and 135dp from the top.
                int dialog_y = UiUtil.dip2px(getActivity(), 135);
                Window window = menuDialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.x = UiUtil.dip2px(getActivity(), 10);
                params.y = dialog_y;
                window.setAttributes(params);

                menuDialog.show();

                window.setGravity(Gravity.TOP | Gravity.RIGHT);
                // The arrow points up while the menu is open, and the dismiss listener sets it
                // back to the down icon however the menu closes.
                date_arrow.setBackgroundResource(R.mipmap.icon_jiantou_shang);
                menuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        date_arrow.setBackgroundResource(R.mipmap.icon_jiantou_xia);
                    }
                });


                break;
            // Count taps choose the scope: "1" for an own count, "0" for a team count, with the
            // same platform codes as the rows.
            case R.id.tv_tb_zizhu_count:
                mPostion = "1";
                mType = "1";
                jumpActivity(BaoBiaoDetailActivity.class);
                break;
            case R.id.tv_tb_tuandui_count:
                mPostion = "0";
                mType = "1";
                jumpActivity(BaoBiaoDetailActivity.class);
                break;
            case R.id.tv_pdd_zizhu_count:
                mPostion = "1";
                mType = "0";
                jumpActivity(BaoBiaoDetailActivity.class);
                break;
            case R.id.tv_pdd_tuandui_count:
                mType = "0";
                mPostion = "0";
                jumpActivity(BaoBiaoDetailActivity.class);
                break;
            case R.id.tv_jd_zizhu_count:
                mPostion = "1";
                mType = "4";
                jumpActivity(BaoBiaoDetailActivity.class);
                break;
            case R.id.tv_jd_tuandui_count:
                mPostion = "0";
                mType = "4";
                jumpActivity(BaoBiaoDetailActivity.class);
                break;
            case R.id.tv_self_zizhu_count:
                mPostion = "1";
                mType = "3";
                jumpActivity(BaoBiaoDetailActivity.class);
                break;
            case R.id.tv_self_tuandui_count:
                mPostion = "0";
                mType = "3";
                jumpActivity(BaoBiaoDetailActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Switches the period: stores key and title, restyles the tab strip, and redraws at once when
     * both detail beans are loaded. Otherwise the new period takes effect when the detail reply
     * arrives, because setPersonAndTeamText reads mTab at that point.
     */
    private void choseTab(String tab, String title, int itemIndex) {
        mTab = tab;
        mTitle = title;
        setTabStatue(itemIndex);
        if (mTd != null && mPerson != null) {
            setPersonAndTeamText();
        }
    }

    /**
     * Opens the given activity with the current period, rights, title, platform and scope as
     * string extras, so mType and mPostion must be set before the call. It then applies the slide
     * transition.
     */
    private void jumpActivity(Class activity) {
        Intent intent = new Intent(getActivity(), activity);
        intent.putExtra("tab", mTab);
        intent.putExtra("rights_type", rights_type);
        intent.putExtra("title", mTitle);
        intent.putExtra("type", mType);
        intent.putExtra("position", mPostion);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
    }

    /**
     * Highlights child index of mLlType. The chosen tab gets color25, shows its second child and
     * stops taking clicks. Every other tab turns grey, hides that child and becomes clickable
     * again.
     */
    public void setTabStatue(int index) {

        for (int i = 0; i < mLlType.getChildCount(); i++) {
            // Only LinearLayout children with exactly two children count as tabs; any other child
            // is skipped, and an index that hits no tab leaves all tabs unselected.
            if (!(mLlType.getChildAt(i) instanceof LinearLayout) || ((LinearLayout) mLlType.getChildAt(i)).getChildCount() != 2)
                continue;
            if (i != index) {
                ((TextView) ((LinearLayout) mLlType.getChildAt(i)).getChildAt(0)).setTextColor(getResources().getColor(R.color.grey));
                ((LinearLayout) mLlType.getChildAt(i)).getChildAt(1).setVisibility(View.GONE);
                ((LinearLayout) mLlType.getChildAt(i)).setClickable(true);
            } else {
                ((TextView) ((LinearLayout) mLlType.getChildAt(i)).getChildAt(0)).setTextColor(getResources().getColor(R.color.color25));
                ((LinearLayout) mLlType.getChildAt(i)).getChildAt(1).setVisibility(View.VISIBLE);
                ((LinearLayout) mLlType.getChildAt(i)).setClickable(false);
            }
        }
    }

    /**
     * Builds a fresh 300dp-wide dialog on each call. It shows mTeamAllNum as the total and
     * mYunyingshang in tv_operator_people_count, both loaded by "/report"; tapping ll_top or
     * outside closes it.
     */
    private void showPeopleDialog() {
        dialog = new Dialog(getActivity(), R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(true);
        if (!dialog.isShowing()) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_report_people, null);
            dialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(getActivity(), 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView view1 = (ImageView) view.findViewById(R.id.tv_close);
            RelativeLayout llClose = (RelativeLayout) view.findViewById(R.id.ll_top);
            TextView tv_total_people = (TextView) view.findViewById(R.id.tv_total_people);
            TextView tvOperatorPeopleCount = (TextView) view.findViewById(R.id.tv_operator_people_count);
            // Before the first "/report" reply these strings are still null, so the labels start
            // out empty.
            tv_total_people.setText(mTeamAllNum);
            tvOperatorPeopleCount.setText(mYunyingshang);

            llClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * Builds the three entries of the month menu, each a map with a "text" key. 上月 comes first,
     * then the two older months with the same January-to-March wrap as the click handler, so
     * positions 0, 1 and 2 line up with periods "4", "5" and "6".
     */
    public static ArrayList<HashMap<String, Object>> getMouthMap() {
        ArrayList<HashMap<String, Object>> menus = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> menu = new HashMap<String, Object>();
        Calendar cd = Calendar.getInstance();
        int mouth = cd.get(Calendar.MONTH) + 1;

        HashMap<String, Object> menusMap = new HashMap<String, Object>();
        menusMap.put("text", "上月");
        menus.add(menusMap);

        // In January, for example, the older months are getMouthStr(11) and getMouthStr(10); the
        // subtraction in the else branch would give -1 and -2 there.
        if (mouth == 1) {
            HashMap<String, Object> menusMap1 = new HashMap<String, Object>();
            menusMap1.put("text", getMouthStr(11) + "月");
            menus.add(menusMap1);

            HashMap<String, Object> menusMap2 = new HashMap<String, Object>();
            menusMap2.put("text", getMouthStr(10) + "月");
            menus.add(menusMap2);
        } else if (mouth == 2) {
            HashMap<String, Object> menusMap1 = new HashMap<String, Object>();
            menusMap1.put("text", getMouthStr(12) + "月");
            menus.add(menusMap1);

            HashMap<String, Object> menusMap2 = new HashMap<String, Object>();
            menusMap2.put("text", getMouthStr(11) + "月");
            menus.add(menusMap2);

        } else if (mouth == 3) {
            HashMap<String, Object> menusMap1 = new HashMap<String, Object>();
            menusMap1.put("text", getMouthStr(1) + "月");
            menus.add(menusMap1);

            HashMap<String, Object> menusMap2 = new HashMap<String, Object>();
            menusMap2.put("text", getMouthStr(12) + "月");
            menus.add(menusMap2);

        } else {
            HashMap<String, Object> menusMap1 = new HashMap<String, Object>();
            menusMap1.put("text", getMouthStr(mouth - 2) + "月");
            menus.add(menusMap1);

            HashMap<String, Object> menusMap2 = new HashMap<String, Object>();
            menusMap2.put("text", getMouthStr(mouth - 3) + "月");
            menus.add(menusMap2);
        }

        return menus;
    }

    /**
     * Maps 1 to 12 to Chinese month numerals. Any other value, such as 0 or a negative number from
     * unwrapped subtraction, returns an empty string.
     */
    public static String getMouthStr(int mouth) {
        String text = "";
        switch (mouth) {
            case 1:
                text = "一";
                break;
            case 2:
                text = "二";
                break;
            case 3:
                text = "三";
                break;
            case 4:
                text = "四";
                break;
            case 5:
                text = "五";
                break;
            case 6:
                text = "六";
                break;
            case 7:
                text = "七";
                break;
            case 8:
                text = "八";
                break;
            case 9:
                text = "九";
                break;
            case 10:
                text = "十";
                break;
            case 11:
                text = "十一";
                break;
            case 12:
                text = "十二";
                break;

        }
        return text;
    }

}
