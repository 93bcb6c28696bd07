/*
 * Runs the cashier screen for a committed mall order. The order arrives as a MallCommitOrderInfo
 * intent extra, and the screen shows the goods price, shipping, account balance and tui deduction.
 * The balance and tui switches feed diKou, which splits the final price among tui, balance and a
 * third-party payer and writes each share into a "¥ x.xx" text view. Paying reads those views
 * back, posts a signed /mall/payOrder request after a two-second loading delay, and then either
 * opens MallPayOverAcitvity or launches a WeChat PayReq. A 15-minute countdown closes the screen,
 * and static fields (the order, goodsId, mPayTypeName, UseTuiMiDialog.mChooseCount) carry state
 * beyond the instance.
 */
package com.talvirio.pdk.SelfMall.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Dialog.MallPayDialog;
import com.talvirio.pdk.SelfMall.Dialog.UseTuiMiDialog;
import com.talvirio.pdk.SelfMall.Model.MallCommitOrderInfo;
import com.talvirio.pdk.SelfMall.Model.MallSendPayInfo;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.CheckDialog;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.ChangCiInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.countdown.MyCountDown2;
import com.talvirio.pdk.view.countdown.OnCountDownTimerListener;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * Implements both dialog listeners: UseTuiMiDialog reports a chosen tui amount through onCommit,
 * and MallPayDialog confirms a fully deducted payment through onPay.
 */
public class MallCashierActivity extends BaseActivity implements UseTuiMiDialog.UserTuiMiDialogListener, MallPayDialog.MallPayDialogListener {


    @BindView(R.id.tv_other_pay)
    TextView tvOtherPay;
    @BindView(R.id.sw_check_remain)
    Switch swCheckRemain;
    @BindView(R.id.iv_weixin_pay)
    ImageView ivWeixinPay;
    @BindView(R.id.iv_aliay_pay)
    ImageView ivAliayPay;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_remain_money)
    TextView tvRemainMoney;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.time_down)
    MyCountDown2 timeDown;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    @BindView(R.id.tv_button_pay_method)
    TextView tvButtonPayMethod;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_yunfei_money)
    TextView mtvYunfeiMoney;
    @BindView(R.id.tv_reaim_dikou)
    TextView tvReaimDikou;
    @BindView(R.id.tv_tm_total)
    TextView mTvTmTotal;
    @BindView(R.id.tv_tm_description)
    TextView mTvTmDescription;
    @BindView(R.id.tv_tm_dikou)
    TextView tvTmDikou;
    @BindView(R.id.rv_tm_choose)
    RelativeLayout mRvTmChoose;
    @BindView(R.id.sw_tm_remain)
    Switch mSwTmRemain;
    @BindView(R.id.tv_tm_title)
    TextView mTvTmTitle;
    @BindView(R.id.tv_tm_rule)
    TextView mTvTmRule;

    @BindView(R.id.rv_tm_dikou_price)
    RelativeLayout mRvTmDikouPrice;
    @BindView(R.id.ll_tm_dikou)
    LinearLayout mLlTmDikou;
    @BindView(R.id.ll_no_has_tuimi)
    LinearLayout mLlNoHasTuiMi;
    @BindView(R.id.ll_has_tuimi)
    LinearLayout mLlHasTuiMi;

    private String third_pay = "";  //第三方支付类型
    private String remain_pay = ""; //余额抵扣类型
    private boolean remain_pay_flag = true;  //true为 可用支付 false 为 不可用支付

    public static String APP_ID = "YOUR_WECHAT_APP_ID";

    private LoadingDialog mCheckDialog;
    private CheckDialog mDialog;
    /**
     * Static, so it stays reachable after this activity is gone; each onCreate overwrites it with
     * the order from the intent.
     */
    public static MallCommitOrderInfo mCommitOrderInfo;
    private Context mContext;
    /**
     * Static and overwritten on every onCreate; it is forwarded to the result screen in toNext.
     */
    public static String goodsId;
    private String playUrl;
    private MallSendPayInfo mMallSendPayInfo;
    private String changci_id;
    private int count;
    /**
     * sendPay also sets this to "0" when no third-party amount is left.
     */
    private String mPayType = "1";    //默认微信支付 1 微信    2 支付宝
    private String mAddressId;
    private boolean mBoolTmDiKou; //是否使用推米抵扣
    private boolean mBoolYuEDiKou; //是否使用余额抵扣
    private int mTmDKCount;  //推米抵扣率
    private int mTmCount;   //有多少可用的推米
    /**
     * Tui deduction in yuan: initTuiMi sets it from balance or cap divided by the rate, and
     * onCommit sets it from the dialog. diKou only reads it while mBoolTmDiKou is true.
     */
    private double mTmPrice;
    /**
     * Per-order cap on tui, parsed from tui_nums; the "remaining" count in the description is this
     * cap minus UseTuiMiDialog.mChooseCount.
     */
    private int mTmUseMax;
    /**
     * Cap minus balance; its sign picks whether the balance or the cap bounds the deduction in
     * initTuiMi.
     */
    private int mTmDiKouShengYu;
    private MallPayDialog mMallPayDialog;
    /**
     * Static copy of the pay-method label, refreshed whenever setPayMethod or sendPay runs.
     */
    public static String mPayTypeName;

    /**
     * The order of setup calls matters. setdata runs diKou first, with both deduction flags still
     * false. initClick then installs the switch listeners before initTuiMi and the
     * setChecked(true) below run. Because of that, those programmatic checks fire the listeners,
     * which set mBoolTmDiKou and mBoolYuEDiKou and recompute the split through diKou.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cashier_layout);
        StatusBarUtil.setStatusBarColor(this,R.color.topcoloryellow);
        ButterKnife.bind(this);
        mContext = this;
        // Registers with the application's mall activity list so it can be handled together with
        // the other mall screens.
        BaseApplication.getBaseApplication().addMallActivity(this);
        mCommitOrderInfo = (MallCommitOrderInfo) getIntent().getSerializableExtra("info");
        goodsId = getIntent().getStringExtra("goodsId");
        changci_id = getIntent().getStringExtra("changci_id");
        playUrl = getIntent().getStringExtra("playUrl");
        count = getIntent().getIntExtra("count", 1);
        setdata();
        initCount();
        initClick();
        initTuiMi();
        // The switch starts unchecked, so this fires the balance listener. For an order with
        // settle_flag "1", the listener reverts it without a toast because mFirstCount is still 0
        // on this first call.
        swCheckRemain.setChecked(true);
        // The loading dialog is built non-cancelable here; payment progress itself uses the
        // CheckDialog created in the pay paths.
        mCheckDialog = new LoadingDialog(mContext,R.style.custom_dialog2);
        mCheckDialog.setLoadingStr("请稍后...");
        mCheckDialog.setCancelable(false);
    }


    /**
     * Configures the tui section from the order's tui fields. When enough tui is held, it
     * preselects the largest deduction allowed, stores that count in the static
     * UseTuiMiDialog.mChooseCount, and checks the tui switch.
     */
    private void initTuiMi() {
        String tmFlag = mCommitOrderInfo.getTui_flag();
        // Only the exact string "1" shows the tui section; any other value, including null, hides
        // it.
        if ("1".equals(tmFlag)) {
            mRvTmDikouPrice.setVisibility(View.VISIBLE);
            mLlTmDikou.setVisibility(View.VISIBLE);
            mLlHasTuiMi.setVisibility(View.VISIBLE);
            mLlNoHasTuiMi.setVisibility(View.GONE);

            // A null field counts as 0, but a non-numeric string makes Integer.parseInt throw
            // NumberFormatException.
            mTmDKCount = Integer.parseInt(mCommitOrderInfo.getTui_rate() == null ? "0"
                    : mCommitOrderInfo.getTui_rate());
            mTmCount = Integer.parseInt(mCommitOrderInfo.getTui_amount() == null ? "0"
                    : mCommitOrderInfo.getTui_amount());
            mTmUseMax = Integer.parseInt(mCommitOrderInfo.getTui_nums() == null ? "0"
                    : mCommitOrderInfo.getTui_nums());
            mTvTmRule.setText("每" + mTmDKCount + "推米等于1元");
            mTvTmTotal.setText("推米余额" + mTmCount);
            // Below one rate's worth of tui, not even 1 yuan can be deducted, so mTmPrice stays 0
            // and the switch stays unchecked. With rate 100 and balance 60, for example, the
            // warning text is shown in red.
            if (mTmCount < mTmDKCount) {
                mTvTmDescription.setText("推米不足，满" + mTmDKCount + "推米可用");
                mTvTmDescription.setTextColor(Color.parseColor("#FA2509"));
            } else {
                // A positive gap means the balance is below the per-order cap, so the balance
                // limits the deduction. Otherwise the cap limits it. With cap 500 and rate 100, a
                // balance of 250 gives a gap of 250 and a price of 2.50. A balance of 800 gives a
                // gap of -300 and a price of 5.
                mTmDiKouShengYu = mTmUseMax - mTmCount;
                if (mTmDiKouShengYu > 0) {
                    mTmPrice = (double) mTmCount / mTmDKCount;
                    // The static count is shared with UseTuiMiDialog and survives until onDestroy
                    // resets it to 0.
                    UseTuiMiDialog.mChooseCount = mTmCount;
                } else if (mTmDiKouShengYu <= 0) {
                    mTmPrice = (double) mTmUseMax / mTmDKCount;
                    UseTuiMiDialog.mChooseCount = mTmUseMax;
                }
                // With cap 500 and balance 250, this reads 250 deducted and 250 still available.
                // With balance 800, it reads 500 deducted and 0 still available.
                mTvTmDescription.setText("已抵扣" + UseTuiMiDialog.mChooseCount
                        + "推米，还可以抵扣" + (mTmUseMax - UseTuiMiDialog.mChooseCount) + "推米");
                // Checking the switch runs its listener, which makes the chooser row visible, sets
                // mBoolTmDiKou and calls diKou with the new mTmPrice.
                mSwTmRemain.setChecked(true);
            }
        } else {
            mRvTmDikouPrice.setVisibility(View.GONE);
            mLlTmDikou.setVisibility(View.GONE);
            mLlNoHasTuiMi.setVisibility(View.VISIBLE);
            mLlHasTuiMi.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the static price views and the initial third-party amount, then hands off to diKou,
     * which rewrites the three amount views.
     */
    private void setdata() {
        // A non-numeric or missing express price is shown and counted as zero shipping.
        mtvYunfeiMoney.setText("¥ " +
                (OtherUtils.isNumeric(mCommitOrderInfo.getExpress_price()) ?
                        mCommitOrderInfo.getExpress_price() : "0.00"));
        tvTotalMoney.setText(mCommitOrderInfo.getFinal_price());
        tvGoodsPrice.setText("¥ " + mCommitOrderInfo.getFinal_price());
        // With settle_flag "1", the balance cannot be used, so the balance deduction is shown as
        // zero.
        if ("1".equals(mCommitOrderInfo.getSettle_flag())) {
            tvReaimDikou.setText("¥ 0.00");
        } else {
            tvReaimDikou.setText("¥ " + mCommitOrderInfo.getMj_pay_price());
        }
        String yuE = mCommitOrderInfo.getMj_pay_price();
        double othePrice;
        double yunfei = Double.parseDouble(OtherUtils.isNumeric(mCommitOrderInfo.getExpress_price())
                ? mCommitOrderInfo.getExpress_price() : "0");
        // When the server reports a positive balance payment, the third-party share is its
        // third_pay_price; otherwise the whole final_price is. For example, final 100, mj 30,
        // third 70 and shipping 10 show "¥ 80.00".
        if (TextUtils.isEmpty(yuE) == false &&
                OtherUtils.isNumeric(yuE) &&
                Double.parseDouble(yuE) > 0) {
            othePrice = Double.parseDouble(OtherUtils.isNumeric(mCommitOrderInfo.getThird_pay_price())
                    ? mCommitOrderInfo.getThird_pay_price() : "0");
        } else {
            othePrice = Double.parseDouble(OtherUtils.isNumeric(mCommitOrderInfo.getFinal_price())
                    ? mCommitOrderInfo.getFinal_price() : "0");
        }

        DecimalFormat df = new DecimalFormat("######0.00");
        tvOtherPay.setText("¥ " + df.format(othePrice + yunfei));
        // At this point mBoolTmDiKou and mBoolYuEDiKou are both false, so diKou replaces the value
        // above with final_price plus shipping.
        diKou();
        ivWeixinPay.setImageResource(R.mipmap.mall_checked);
    }


    private void setRemain() {
        String mj_pay_price = mCommitOrderInfo.getMj_pay_price();
        // 初始情况 设置 余额和 checkbox的状态
        String account_amount = mCommitOrderInfo.getAccount_amount();
        tvRemainMoney.setText("账户余额¥" + mCommitOrderInfo.getAccount_amount() +
                " 已抵扣¥" + mCommitOrderInfo.getMj_pay_price());
        remain_pay_flag = true;
        remain_pay = "余额抵扣";
        tvButtonPayMethod.setText("余额支付¥" + mj_pay_price);
        setPayMethod();
        if (account_amount == null || account_amount.equals("0") ||
                account_amount.equals("0.00") || account_amount.equals("") || account_amount.contains("-")) {
            tvRemainMoney.setText("账户余额¥" + mCommitOrderInfo.getAccount_amount() +
                    " 请选用其他支付方式");
            remain_pay_flag = false;
            remain_pay = "";
            third_pay = "微信支付";
            ivWeixinPay.setImageResource(R.mipmap.mall_checked);
            mPayType = "1";
            tvButtonPayMethod.setText(third_pay +tvOtherPay.getText());
            setPayMethod();
        }
        String price = mCommitOrderInfo.getFinal_price();
        String amount = mCommitOrderInfo.getAccount_amount();
        BigDecimal priceDecimal = new BigDecimal(price);
        BigDecimal amountDecimal = new BigDecimal(amount);
        if (amountDecimal.compareTo(priceDecimal) != 1 && amountDecimal.compareTo(priceDecimal) != 0) {
            if (mCommitOrderInfo.getSettle_flag().equals("1")) {
                if (account_amount == null || account_amount.equals("0") ||
                        account_amount.equals("0.00") || account_amount.equals("") ||
                        account_amount.contains("-")) {
                    tvRemainMoney.setText("账户余额¥" + mCommitOrderInfo.getAccount_amount() +
                            " 请选用其他支付方式");
                } else {
                    swCheckRemain.setEnabled(true);
                    tvRemainMoney.setText("账户余额¥" + mCommitOrderInfo.getAccount_amount() +
                            " 可抵扣¥" + mCommitOrderInfo.getMj_pay_price());
                }
                tvReaimDikou.setText("¥ 0.00");
                remain_pay_flag = false;
                remain_pay = "";
                third_pay = "微信支付";
                ivWeixinPay.setImageResource(R.mipmap.mall_checked);
                tvButtonPayMethod.setText(third_pay + tvOtherPay.getText());
                setPayMethod();
                mPayType = "1";
            } else {
                ivWeixinPay.setImageResource(R.mipmap.mall_checked);
                third_pay = "微信支付";
                mPayType = "1";
                tvButtonPayMethod.setText(third_pay + tvOtherPay.getText());
                setPayMethod();
            }
        } else {
            if (mCommitOrderInfo.getSettle_flag().equals("1")) {
                if (account_amount == null || account_amount.equals("0") ||
                        account_amount.equals("0.00") || account_amount.equals("") ||
                        account_amount.contains("-")) {
                    tvRemainMoney.setText("账户余额¥" + mCommitOrderInfo.getAccount_amount() +
                            " 请选用其他支付方式");
                } else {
                    swCheckRemain.setEnabled(true);
                    tvRemainMoney.setText("账户余额¥" + mCommitOrderInfo.getAccount_amount() +
                            " 可抵扣¥" + mCommitOrderInfo.getMj_pay_price());
                }
                remain_pay_flag = false;
                remain_pay = "";
                third_pay = "微信支付";
                tvReaimDikou.setText("¥ 0.00");
                ivWeixinPay.setImageResource(R.mipmap.mall_checked);
                tvButtonPayMethod.setText(third_pay + tvOtherPay.getText());
                setPayMethod();
                mPayType = "1";
            } else {
                mPayType = "0";
                ivWeixinPay.setImageResource(R.mipmap.mall_un_checked_grey);
                ivAliayPay.setImageResource(R.mipmap.mall_un_checked_grey);
                remain_pay_flag = true;
                ivWeixinPay.setEnabled(false);
                ivAliayPay.setEnabled(false);
            }
        }
        swCheckRemain.setChecked(remain_pay_flag);
        mBoolYuEDiKou = remain_pay_flag;
    }

    private void setPayMethod() {
        if (TextUtils.isEmpty(third_pay)) {
            tvPayMethod.setText(remain_pay);
        } else if (TextUtils.isEmpty(remain_pay)) {
            tvPayMethod.setText(third_pay);
        } else {
            tvPayMethod.setText(remain_pay + "+" + third_pay);
        }
        mPayTypeName = tvPayMethod.getText().toString();
    }

    private void initClick() {
        // On expiry, the screen closes with a timeout toast; the countdown is cancelled in sendPay
        // once the server answers, and again in onDestroy.
        timeDown.setDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onFinish() {
                ToastUtils.show("支付超时，请重新下单");
                Intent intent = new Intent();
                // The caller gets an OK result even though payment timed out.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Keeps mBoolTmDiKou in step with the tui switch and recomputes the split on every real
        // change.
        mSwTmRemain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When the rate exceeds the balance, the check is refused. setChecked(false)
                // re-enters this listener with isChecked false, which hides the chooser and runs
                // diKou before the flag is cleared here as well.
                if (isChecked && mTmDKCount > mTmCount) {
                    ToastUtils.show("推米不足");
                    mSwTmRemain.setChecked(false);
                    mBoolTmDiKou = false;
                } else {
                    if (isChecked) {
                        mRvTmChoose.setVisibility(View.VISIBLE);
                        mBoolTmDiKou = true;
                        mTvTmDescription.setText("已抵扣" + UseTuiMiDialog.mChooseCount
                                + "推米，还可以抵扣" + (mTmUseMax - UseTuiMiDialog.mChooseCount) + "推米");
                    } else {
                        mRvTmChoose.setVisibility(View.GONE);
                        mBoolTmDiKou = false;
                        // Tui_price must be a numeric string here, or Double.parseDouble throws.
                        double tuiPrice = Double.parseDouble(mCommitOrderInfo.getTui_price());
                        int nextInt = (int) tuiPrice + 1;
                        // For positive prices, nextInt minus the price is below 1 only when there
                        // is a fractional part. So 5.5 gives 6 - 5.5 = 0.5 and prints "5.5元",
                        // while 5.0 gives 1 and prints "5元".
                        if (nextInt - tuiPrice < 1) {
                            mTvTmDescription.setText("最高可使用" + mTmUseMax + "推米抵扣"
                                    + mCommitOrderInfo.getTui_price() + "元");
                        } else {
                            mTvTmDescription.setText("最高可使用" + mTmUseMax + "推米抵扣"
                                    + (int) tuiPrice + "元");
                        }
                    }
                    // mTmPrice is kept while unchecked; diKou ignores it because every branch also
                    // tests mBoolTmDiKou.
                    diKou();
                }
            }
        });

        mRvTmChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick drops rapid repeat taps so only one dialog opens. The dialog gets
                // balance, cap and rate, and reports back through onCommit.
                if (OtherUtils.isFastClick() == false) {
                    UseTuiMiDialog dialog = new UseTuiMiDialog(mContext, R.style.FullHeightDialog, mTmCount,
                            mTmUseMax, mTmDKCount);
                    dialog.setListener(MallCashierActivity.this);
                    dialog.show();
                }
            }
        });

        // Drives mBoolYuEDiKou from the balance switch. Orders in a settlement period (settle_flag
        // "1") can never keep it checked.
        swCheckRemain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if ("1".equals(mCommitOrderInfo.getSettle_flag())) {
                        // The first revert happens during onCreate, so mFirstCount keeps that
                        // automatic check silent and only later user taps show the toast.
                        if (mFirstCount > 0) {
                            ToastUtils.show("结算期内无法使用余额抵扣");
                        }
                        mFirstCount++;
                        // Unchecking re-enters this listener with isChecked false, which clears
                        // the flag and runs diKou; the return below skips a second diKou.
                        swCheckRemain.setChecked(false);
                        mBoolYuEDiKou = false;
                        tvReaimDikou.setText("¥ 0.00");
                        tvRemainMoney.setText("账户余额¥" + mCommitOrderInfo.getAccount_amount() +
                                " 已抵扣¥0.00");
                        return;
                    } else {
                        mBoolYuEDiKou = true;
                    }
                } else {
                    mBoolYuEDiKou = false;
                }
                diKou();
            }
        });

        // Each icon click swaps the two icons and reruns diKou, which disables the icons when
        // nothing is left for a third party and resets them from mPayType.
        ivAliayPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWeixinPay.setImageResource(R.mipmap.mall_un_checked);
                ivAliayPay.setImageResource(R.mipmap.mall_checked);
                diKou();
            }
        });
        ivWeixinPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWeixinPay.setImageResource(R.mipmap.mall_checked);
                ivAliayPay.setImageResource(R.mipmap.mall_un_checked);
                diKou();
            }
        });
        llPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat check only applies when the pay-method label names WeChat, i.e. when
                // diKou left a third-party share with mPayType "1".
                if (tvPayMethod.getText().toString().contains("微信支付") &&
                        AndroidUtils.isWeixinAvilible(MallCashierActivity.this) == false) {
                    ToastUtils.show("未安装微信，无法支付");
                    return;
                } else {
                    //未使用余额和推米时直接第三方支付
                    if (mBoolYuEDiKou == false && mBoolTmDiKou == false) {
                        if (NetJudgeUtils.getNetConnection(MallCashierActivity.this)) {
                            mDialog = new CheckDialog(MallCashierActivity.this,
                                    R.style.custom_dialog2);
                            mDialog.setLoadingStr("正在获取支付结果");
                            mDialog.show();
                            // The loading dialog stays up for two seconds before sendPay runs. The
                            // Handler is created on the main thread inside this click, so the
                            // Runnable runs there too.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sendPay();
                                }
                            }, 2000);
                        } else {
                            ToastUtils.show("网络异常");
                        }
                    } else {
                        // Each view holds "¥ " plus a number written by diKou, so substring(2)
                        // drops the symbol and the space. Any other text format would make
                        // parseDouble throw.
                        double tmPrice = Double.parseDouble(tvTmDikou.getText().toString().substring(2));
                        double yuEPrice = Double.parseDouble(tvReaimDikou.getText().toString().substring(2));
                        double sanFangPrice = Double.parseDouble(tvOtherPay.getText().toString().substring(2));
                        StringBuilder sb = new StringBuilder();
                        // The confirmation dialog appears only when deductions cover everything
                        // and the third-party line is zero. Because tvOtherPay includes shipping,
                        // any shipping above zero sends the order straight to sendPay. For
                        // example, price 100, tui 20, balance 80 and shipping 0 open the dialog.
                        if ((yuEPrice == 0 && tmPrice == 0) || sanFangPrice > 0) {
                            if (NetJudgeUtils.getNetConnection(MallCashierActivity.this)) {
                                mDialog = new CheckDialog(MallCashierActivity.this,
                                        R.style.custom_dialog2);
                                mDialog.setLoadingStr("正在获取支付结果");
                                mDialog.show();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        sendPay();
                                    }
                                }, 2000);
                            } else {
                                ToastUtils.show("网络异常");
                            }
                            return;
                        }
                        //使用了推米
                        if (tmPrice > 0 && yuEPrice <= 0) {
                            sb.append("使用");
                            // The tui count is recovered from the yuan value, so 2.5 yuan at rate
                            // 100 shows round(250.0) = 250.
                            sb.append(Math.round(mTmPrice * mTmDKCount));
                            sb.append("推米抵扣");
                            sb.append(tvTmDikou.getText().toString().substring(2));
                            sb.append("元");
                        } else if (yuEPrice > 0 && tmPrice == 0) {
                            sb.append("使用");
                            sb.append(tvReaimDikou.getText().toString().substring(2));
                            sb.append("账户余额抵扣");
                            sb.append(tvReaimDikou.getText().toString().substring(2));
                            sb.append("元");
                        } else if (yuEPrice > 0 && tmPrice > 0) {
                            sb.append("使用");
                            sb.append("" + Math.round(mTmPrice * mTmDKCount));
                            sb.append("推米抵扣");
                            sb.append(tvTmDikou.getText().toString().substring(2));
                            sb.append("元、使用");
                            sb.append(tvReaimDikou.getText().toString().substring(2));
                            sb.append("账户余额抵扣");
                            sb.append(tvReaimDikou.getText().toString().substring(2));
                            sb.append("元");
                        }
                        // Confirming in this dialog calls onPay, which runs the same delayed
                        // sendPay as the direct path.
                        mMallPayDialog = new MallPayDialog(mContext,
                                R.style.custom_dialog2, sb.toString());
                        mMallPayDialog.setListener(MallCashierActivity.this);
                        mMallPayDialog.show();
                    }
                }
            }
        });
        // Back closes the cashier without any result.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /*
    推米抵扣 额度有限 共多少钱 其中可以抵扣多少 还可以抵扣多少
            余额 抵扣
            第三方支付
     */
    private void diKou() {
        // Splits final_price among tui, balance and a third party from mTmPrice, the account
        // balance and the two flags. Both price strings must be numeric, or parseDouble throws; a
        // negative balance counts as zero.
        double price = Double.parseDouble(mCommitOrderInfo.getFinal_price());
        double amount = Double.parseDouble(mCommitOrderInfo.getAccount_amount());
        double yunfei = Double.parseDouble(OtherUtils.isNumeric(mCommitOrderInfo.getExpress_price())
                ? mCommitOrderInfo.getExpress_price() : "0");
        if (amount < 0) {
            amount = 0;
        }
        StringBuilder sbPayType = new StringBuilder();
        // The pay icons stay disabled unless the fallback branch below leaves something for a
        // third party to pay.
        ivWeixinPay.setEnabled(false);
        ivAliayPay.setEnabled(false);

        double tmPay = 0.00;
        double yuePay = 0.00;
        double sanfangPay = 0.00;
        //当只选择推米抵扣时
        if (mTmPrice >= price && mBoolTmDiKou == true && mBoolYuEDiKou == false) {
            tmPay = price;
            yuePay = 0.00;
            sanfangPay = 0.00;
        } else if (amount >= price && mBoolTmDiKou == false && mBoolYuEDiKou == true) {
        //只选余额抵扣
            tmPay = 0.00;
            yuePay = price;
            sanfangPay = 0.00;
        } else if ((mTmPrice + amount >= price) && mBoolTmDiKou == true && mBoolYuEDiKou == true) {
        //余额 推米抵扣
            if (mTmPrice >= price) {
                tmPay = price;
                yuePay = 0.00;
                sanfangPay = 0.00;
            } else {
                tmPay = mTmPrice;
                yuePay = price - mTmPrice;
                sanfangPay = 0.00;
            }
        } else {
            ivWeixinPay.setEnabled(true);
            ivAliayPay.setEnabled(true);
            // Together with the three branches above, these four cases cover every combination of
            // the two flags. With both on, price 100, tui 30 and balance 50 give a third-party
            // share of 20.
            if (((mTmPrice + amount < price) && mBoolTmDiKou == true && mBoolYuEDiKou == true)) {
            //选择第三方 余额 推米抵扣
                tmPay = mTmPrice;
                yuePay = amount;
                sanfangPay = price - mTmPrice - amount;
            } else if (mTmPrice < price && mBoolTmDiKou == true && mBoolYuEDiKou == false) {
            //只选择推米抵扣
                tmPay = mTmPrice;
                yuePay = 0.00;
                sanfangPay = price - mTmPrice;
            } else if (amount < price && mBoolTmDiKou == false && mBoolYuEDiKou == true) {
            //只选择余额抵扣
                tmPay = 0.00;
                yuePay = amount;
                sanfangPay = price - amount;
            } else if (mBoolTmDiKou == false && mBoolYuEDiKou == false) {
            //第三方
                tmPay = 0.00;
                yuePay = 0.00;
                sanfangPay = price;
            }
        }
        // The label lists the deductions actually used, not the switches, so a zero tui value adds
        // nothing even while its switch is on.
        if (tmPay > 0 && yuePay > 0) {
            sbPayType.append("推米抵扣+余额抵扣");
        } else if (tmPay > 0 && yuePay <= 0) {
            sbPayType.append("推米抵扣");
        } else if (tmPay <= 0 && yuePay > 0) {
            sbPayType.append("余额抵扣");
        }
        // DecimalFormat rounds to two places using its default HALF_EVEN mode, which hides small
        // binary errors from the subtractions above.
        DecimalFormat df = new DecimalFormat("######0.00");
        tvTmDikou.setText("¥ " + df.format(tmPay));
        tvReaimDikou.setText("¥ " + df.format(yuePay));
        // Shipping is never split; it is added only to the third-party line, so deductions cover
        // the goods price alone.
        tvOtherPay.setText("¥ " + df.format(sanfangPay + yunfei));
        if (tmPay > 0 || yuePay > 0) {
            if (sanfangPay > 0) {
                sbPayType.append("+");
            }
        }
        // mPayType picks the label and icon only while a third-party share remains. Otherwise both
        // icons turn grey and the button reads "立即支付".
        if ("1".equals(mPayType) && sanfangPay > 0) {
            sbPayType.append("微信支付");
            ivWeixinPay.setImageResource(R.mipmap.mall_checked);
            tvButtonPayMethod.setText("微信支付¥" + df.format(sanfangPay));
        } else if ("2".equals(mPayType) && sanfangPay > 0) {
            ivAliayPay.setImageResource(R.mipmap.mall_checked);
            sbPayType.append("支付宝支付");
            tvButtonPayMethod.setText("支付宝支付¥" + df.format(sanfangPay));
        } else {
            ivWeixinPay.setImageResource(R.mipmap.mall_un_checked_grey);
            ivAliayPay.setImageResource(R.mipmap.mall_un_checked_grey);
            tvButtonPayMethod.setText("立即支付");
        }
        tvPayMethod.setText(sbPayType.toString());

        // The balance line shows the computed balance share only while balance deduction is on and
        // the balance is a non-negative number.
        if (mBoolYuEDiKou && OtherUtils.isNumeric(mCommitOrderInfo.getAccount_amount()) &&
                Double.parseDouble(mCommitOrderInfo.getAccount_amount()) >= 0) {
            tvRemainMoney.setText("账户余额¥" + mCommitOrderInfo.getAccount_amount() +
                    " 已抵扣¥" + df.format(yuePay));
        } else {
            tvRemainMoney.setText("账户余额¥" + mCommitOrderInfo.getAccount_amount() +
                    " 已抵扣¥0.00");
        }
    }

    //CountDown
    private void initCount() {
        // Cancelling first keeps a restart from leaving an older timer running alongside the new
        // one.
        timeDown.cancelDownTimer();
        ChangCiInfo info = new ChangCiInfo();
        // 15 * 60 = 900 seconds is passed as text to the info object, and the same span in
        // milliseconds (900000) goes to setDownTime.
        info.setTime(15 * 60 + "");
        timeDown.setDownTime(15 * 60 * 1000, info);
        timeDown.startDownTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from calling setResult and finish on a destroyed
        // activity.
        if (timeDown != null) {
            timeDown.cancelDownTimer();
        }
        // The chosen tui count is static, so it is cleared here so the next cashier opening does
        // not inherit it.
        UseTuiMiDialog.mChooseCount = 0;
    }

    /**
     * Builds the payment request on a pool thread and handles the response on the UI thread. The
     * amounts sent are those shown in the views, which diKou keeps current.
     */
    private void sendPay() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                // Any positive third-party line, shipping included, is sent as type "1"; a zero
                // line sends "0".
                mPayType = Double.parseDouble(tvOtherPay.getText().toString().substring(2)) > 0 ?
                        "1" : "0";
                mPayTypeName = tvPayMethod.getText().toString();
                double yuEPrice = Double.parseDouble(tvReaimDikou.getText().toString()
                        .substring(2));
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params.put("order_id", mCommitOrderInfo.getOrder_id());
                params.put("final_price", mCommitOrderInfo.getFinal_price());
                // The balance flag comes from the displayed amount, not from the switch, so a
                // checked switch that deducted 0.00 sends "0".
                params.put("use_mj_pay", yuEPrice > 0 ? "1" : "0");
                params.put("mj_pay_price", yuEPrice > 0 ? tvReaimDikou.getText()
                        .toString().substring(2) : "0");
                params.put("third_pay_price", tvOtherPay.getText().toString().substring(2));
                params.put("third_pay_type", mPayType);
                params.put("use_tui_pay", mBoolTmDiKou ? "1" : "0");
                params.put("tui_pay_price", tvTmDikou.getText().toString().substring(2));
                params.put("tui_rate", mCommitOrderInfo.getTui_rate());
                params = BaseMap.getMapAll(params, mContext);
                try {
                    // The sign is added after every other entry, so HttpConBase.createSign
                    // receives the full map. If encoding fails, the request goes out without a
                    // sign.
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(MallCashierActivity.this, BaseApplication.getAppurl(), "/mall/payOrder", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        mMallSendPayInfo = ParseJsonCommon.parseJsonDataToObjectInner(data, MallSendPayInfo.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Once the server has answered, the countdown is stopped so a
                                // timeout cannot close the screen during the third-party step.
                                if (timeDown != null) {
                                    timeDown.cancelDownTimer();
                                    timeDown.setVisibility(View.GONE);
                                }
                                if (mMallSendPayInfo != null) {
                                    // The payment counts as finished without a third party when
                                    // either the server's third_pay_price or the local third-party
                                    // line is zero or empty.
                                    if ("0".equals(mMallSendPayInfo.getThird_pay_price()) ||
                                            "0.00".equals(mMallSendPayInfo.getThird_pay_price())
                                                    || TextUtils.isEmpty(mMallSendPayInfo.getThird_pay_price())
                                            || "0".equals(tvOtherPay.getText().toString().substring(2))
                                            || "0.00".equals(tvOtherPay.getText().toString().substring(2))) {
                                        SharedPfUtils.saveData(MallCashierActivity.this, "isUseThridPay", "0");
                                        mDialog.dismiss();
                                        toNext(false);
                                    } else {
                                        if ("1".equals(mPayType)) {
                                            SharedPfUtils.saveData(MallCashierActivity.this, "isUseThridPay", "1");
                                            // Only type "1" launches an external payment here;
                                            // toWXPay dismisses the loading dialog itself.
                                            toWXPay();
                                        } else if ("2".equals(mPayType)) {
                                            SharedPfUtils.saveData(MallCashierActivity.this, "isUseThridPay", "1");
                                        } else if ("0".equals(mPayType)) {
                                        }
                                    }
                                } else {
                                    // A response that did not parse into MallSendPayInfo is
                                    // treated as a failed payment.
                                    mDialog.dismiss();
                                    ToastUtils.show("支付失败，请重试");
                                }

                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mDialog.dismiss();
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });

            }
        });
    }

    /**
     * Passes the server's order and price fields plus the locally held goodsId, changci_id and
     * playUrl to the result screen. It then finishes so Back does not return to the cashier.
     */
    private void toNext(boolean isALipay) {
        Intent intent = new Intent(this, MallPayOverAcitvity.class);
        intent.putExtra("orderId", mMallSendPayInfo.getOrder_id());
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("final_price", mMallSendPayInfo.getFinal_price());
        intent.putExtra("mj_pay_price", mMallSendPayInfo.getMj_pay_price());
        intent.putExtra("tui_pay_price", mMallSendPayInfo.getTui_pay_price());
        intent.putExtra("changci_id", changci_id);
        intent.putExtra("playUrl", playUrl);
        SharedPfUtils.saveData(this, "isUseThridPay", "0");
        startActivity(intent);
        finish();
    }

    private void toNextForAlipay(String third_pay_price, String pay_status) {
        Intent intent = new Intent(this, MallPayOverAcitvity.class);
        intent.putExtra("orderId", mMallSendPayInfo.getOrder_id());
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("IS_ALIPAY", true);
        intent.putExtra("final_price", mMallSendPayInfo.getFinal_price());
        intent.putExtra("mj_pay_price", mMallSendPayInfo.getMj_pay_price());
        intent.putExtra("third_pay_price", third_pay_price);
        intent.putExtra("pay_status", pay_status);
        intent.putExtra("payTpyeName", tvPayMethod.getText());
        intent.putExtra("changci_id", changci_id);
        SharedPfUtils.saveData(this, "isUseThridPay", "1");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Every PayReq field except packageValue comes from the server response; "Sign=WXPay" is the
     * fixed package value the WeChat SDK uses for app payment. The boolean returned by sendReq is
     * not checked.
     */
    private void toWXPay() {
        mDialog.dismiss();
        IWXAPI api = WXAPIFactory.createWXAPI(this, mMallSendPayInfo.getAppid(), false);
        api.registerApp(mMallSendPayInfo.getAppid());
        PayReq request = new PayReq();
        request.appId = mMallSendPayInfo.getAppid();
        request.partnerId = mMallSendPayInfo.getPartnerid();
        request.prepayId = mMallSendPayInfo.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = mMallSendPayInfo.getNoncestr();
        request.timeStamp = mMallSendPayInfo.getTimestamp();
        request.sign = mMallSendPayInfo.getSign();
        api.sendReq(request);
    }

    private void checkPayResult() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params.put("order_id", mCommitOrderInfo.getOrder_id());
                params = BaseMap.getMapAll(params, mContext);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(MallCashierActivity.this, BaseApplication.getAppurl(), "/mall/checkPayStatus",
                        params, new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String data) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    final String pay_status = jsonObject.optString("pay_status");
                                    final String third_pay_price = jsonObject.optString("third_pay_price");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            toNextForAlipay(third_pay_price, pay_status);
                                        }
                                    });
                                } catch (Exception e1) {

                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                runOnUiThread(new Runnable() {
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

    //处理 推米抵扣回调
    @Override
    public void onCommit(int tmPrice) {
        mTmPrice = tmPrice;
        int mChooseCount = UseTuiMiDialog.mChooseCount;
        int remainMax = mTmUseMax - UseTuiMiDialog.mChooseCount;
        mTvTmDescription.setText("已抵扣" + mChooseCount + "推米，还可以抵扣" + remainMax + "推米");
        diKou();
    }

    /**
     * Counts entries into the checked branch of the balance listener for settled orders; only
     * counts above zero show the settlement toast.
     */
    private int mFirstCount = 0;
    String MERCHANT_ID = "YOUR_MERCHANT_ID";
    @Override
    public void onPay() {
        mMallPayDialog.dismiss();
        if (NetJudgeUtils.getNetConnection(MallCashierActivity.this)) {
            mDialog = new CheckDialog(MallCashierActivity.this,
                    R.style.custom_dialog2);
            mDialog.setLoadingStr("正在获取支付结果");
            mDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendPay();
                }
            }, 2000);
        } else {
            ToastUtils.show("网络异常");
        }
    }
}
