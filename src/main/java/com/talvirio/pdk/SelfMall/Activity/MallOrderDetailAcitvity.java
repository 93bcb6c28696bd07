/*
 * Shows one mall order, loaded from the server by the order id passed in the intent, and offers
 * actions that depend on the order's status: pay, cancel, confirm receipt, refund, change the
 * address or buy again. Each onResume calls reqDetail. It posts a signed request on a worker
 * thread, stores the parsed MallOrderDetailInfo in mDetailInfo, and then renders it on the UI
 * thread through setData. setData picks the visible rows and buttons from the status and
 * pay_status codes. For a status "4" order it also starts waitOrder, which fetches the detail
 * again to start the payment countdown. Each action that changes the order either refreshes
 * through reqDetail or closes the screen. Every server call shares mOrder_id and the same
 * parameter-signing sequence.
 */
package com.talvirio.pdk.SelfMall.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Model.MallOrderDetailInfo;
import com.talvirio.pdk.SelfMall.Model.MallSendPayInfo;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.CheckDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.ChangCiInfo;
import com.talvirio.pdk.scrollpager.weight.ObservableScrollView1;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.SizeUtils;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.countdown.MyCountDown4;
import com.talvirio.pdk.view.countdown.OnCountDownTimerListener;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

/**
 * Reads its order id from the "order_id" extra. The caller can get RESULT_OK back when the payment
 * countdown runs out.
 */
public class MallOrderDetailAcitvity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.s_all)
    ObservableScrollView1        s_all;
    @BindView(R.id.tv_title)
    TextView                     tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout               rlTitle;
    @BindView(R.id.iv_status)
    ImageView                    ivStatus;
    @BindView(R.id.tv_status_desc)
    TextView                     tvStatusDesc;
    @BindView(R.id.iv_check_wuliu)
    TextView                    mIvCheckWuliu;
    @BindView(R.id.ll_close_desc)
    LinearLayout llCloseDesc;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.tv_order_pay_method)
    TextView tvOrderPayMethod;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_need_pay)
    TextView tvNeedPay;
    @BindView(R.id.tv_yunfei_money)
    TextView tvYunfeiMoney;
    @BindView(R.id.tv_kuaidi)
    TextView tvKuaidi;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.iv_button_shouhuo)
    ImageView ivButtonShouhuo;
    @BindView(R.id.iv_button_cancel)
    TextView ivButtonCancel;
    @BindView(R.id.iv_button_pay)
    TextView ivButtonPay;
    @BindView(R.id.ll_order_wait_pay)
    LinearLayout llOrderWaitPay;
    @BindView(R.id.rl_tm_dikou)
    RelativeLayout rlTmDikou;
    @BindView(R.id.tv_yunfei_money1)
    TextView tvYunfeiMoney1;
    @BindView(R.id.tv_pay_dikou_money)
    TextView tvPayDikouMoney;
    @BindView(R.id.tv_pay_2_money)
    TextView tvPay2Money;
    @BindView(R.id.tv_order_dikou)
    TextView tvOrderDikou;
    @BindView(R.id.tv_order_dikou_money)
    TextView tvOrderDikouMoney;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.time_down)
    MyCountDown4 timeDown;
    @BindView(R.id.tv_close_by)
    TextView tvCloseBy;
    @BindView(R.id.tv_pay_2_method)
    TextView tvPay2Method;
    @BindView(R.id.rl_pay_2_method)
    RelativeLayout rlPay2Method;
    @BindView(R.id.tv_tm_dikou_money)
    TextView tvTmDikouMoney;
    @BindView(R.id.content_top)
    View content_top;
    @BindView(R.id.r_bottom)
    RelativeLayout r_bottom;
    @BindView(R.id.home_fragment_tv_retro)
    LinearLayout home_fragment_tv_retro;
    @BindView(R.id.home_zi_nowefi)
    LinearLayout homeZiNowefi;
    @BindView(R.id.tv_update_site)
    TextView tv_update_site;
    @BindView(R.id.tv_update_site1)
    TextView tv_update_site1;
    @BindView(R.id.tv_yun_yin_close)
    TextView tv_yun_yin_close;

    @BindView(R.id.ll_dikou)
    LinearLayout llDikou;

    @BindView(R.id.rl_pay_dikou)
    RelativeLayout rlPayDikou;
    @BindView(R.id.ll_dikou_money)
    LinearLayout llDikouMoney;
    @BindView(R.id.tv_return_money)
    TextView     tvReturnMoney;
    @BindView(R.id.ll_daifahuo)
    LinearLayout ll_daifahuo;
    @BindView(R.id.tv_sku_name)
    TextView tv_sku_name;
    @BindView(R.id.tv_close_three_line)
    TextView tv_close_three_line;
    @BindView(R.id.tv_refund)
    TextView tv_refund;
    @BindView(R.id.ll_three_title)
    LinearLayout llThreeTitle;

    /**
     * Each dialog is kept in a field so that a second tap, while that dialog is still showing,
     * does not stack another copy on top.
     */
    private Dialog mShouhuoDialog;
    private Dialog mCancelDialog;
    private Dialog mRefundDialog;

    private Context mContext;
    /**
     * Loading dialog shown while payOrder waits for the server. It is dismissed on failure, on an
     * empty response, or in toWXPay just before the payment request is sent.
     */
    private CheckDialog mDialog;
    private String mIs_back_list;
    /**
     * Taken from the intent in onCreate and sent as "order_id" in every request this screen makes,
     * except shouhuo, which uses the id passed to it.
     */
    private String mOrder_id;
    /**
     * Payment parameters returned by /mall/unpaidPayment. payOrder sets this field, and toWXPay
     * reads it.
     */
    private MallSendPayInfo mWaitPayInfo;
    /**
     * Written on a network callback thread by reqDetail and waitOrder, and read on the UI thread
     * through runOnUiThread. It is null until the first successful response, so the click handlers
     * that read it check for null first.
     */
    private MallOrderDetailInfo mDetailInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the window flags are set before any content is laid out.
        // ButterKnife.bind must come after setContentView because the bound views only exist once
        // the layout is inflated.
        setStatusBarFullTransparent();
        setContentView(R.layout.order_detail_latout);
        ButterKnife.bind(this);
        mContext = this;
        // Registers this activity through BaseApplication.addMallActivity.
        BaseApplication.getBaseApplication().addMallActivity(this);

        ImmersionBar.with(this).statusBarColor(R.color.transparent).transparentStatusBar();
        mOrder_id = getIntent().getStringExtra("order_id");
        mIs_back_list = getIntent().getStringExtra("is_back_list");
        // Both setup calls use the views that ButterKnife bound just above, so they must stay
        // after bind.
        initClick();
        initScroll();

    }

    /**
     * Reloads the order every time the screen comes back to the front. This covers returning from
     * the payment app, from the receipt-success screen or from the address picker, as well as the
     * first launch.
     */
    protected void onResume() {
        super.onResume();
        reqDetail();
    }

    private void initScroll() {
        // Switches the title bar between transparent and solid yellow depending on how far the
        // content has scrolled.
        s_all.setOnScrollViewListener(new ObservableScrollView1.OnScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                int[] local = new int[2];
                // Fills local with content_top's on-screen x and y; only local[1], the y, is
                // compared.
                content_top.getLocationOnScreen(local);
                // Once the top of the content has scrolled up to within 60dp of the screen top,
                // the title bar turns solid and shows the title. For example, at a density of 3
                // the threshold is 180px, so a y of 150px shows the title and a y of 400px hides
                // it.
                if (local[1] <= UiUtil.dip2px(60)) {
                    tvTitle.setText("订单详情");
                    rlTitle.setBackgroundColor(getResources().getColor(R.color.topcoloryellow));
                } else {
                    tvTitle.setText("");
                    rlTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onBack();
    }

    /**
     * 点击返回
     */
    private void onBack() {

        finish();

    }

    /**
     * Restarts the payment countdown from count seconds. For example, 900 becomes 900000 ms passed
     * to setDownTime. The old timer is cancelled first, so a repeat call made on each refresh of
     * an unpaid order does not leave two timers running.
     */
    private void initCount(int count) {
        timeDown.cancelDownTimer();
        ChangCiInfo info = new ChangCiInfo();
        info.setTime(count + "");
        timeDown.setDownTime(count * 1000, info);
        timeDown.startDownTimer();
    }


    private void initClick() {

        // When the payment window runs out, the screen closes with RESULT_OK and an empty intent,
        // so a caller that started it for a result can react.
        timeDown.setDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onFinish() {
                ToastUtils.show("支付超时，请重新下单");
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Retry button on the no-network panel that reqDetail shows.
        home_fragment_tv_retro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqDetail();
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });

        // 复制
        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is copied until the first detail response has arrived.
                if (mDetailInfo == null) {
                    return;
                }
                OtherUtils.copyToBoard1(mDetailInfo.getTrade_no(), mContext, "复制成功");
            }
        });

        // 客服
        llKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String kefu = getResources().getString(R.string.kefu);
            }
        });

        // 确认收货或再来一单
        ivButtonShouhuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailInfo == null) {
                    return;
                }
                // Status "5" is the only status where this button confirms receipt. For every
                // other status the same button opens the goods page again, and setData changes its
                // image to match.
                if ("5".equals(mDetailInfo.getStatus())) {
                    showShouhuoDialog(mOrder_id);
                } else {
                    toDetail();
                }
            }
        });

        // 取消订单
        ivButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelOrderDialog();
            }
        });

        // 立即支付
        ivButtonPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payOrder();
            }
        });

        // 跳商品详情
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail();
            }
        });

        tv_update_site.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both address buttons use request code 100, which onActivityResult handles by
                // sending the chosen address to the server.
                Intent intent1 = new Intent(MallOrderDetailAcitvity.this, MallAddressManageAcitvity.class);
                intent1.putExtra("come", 2);
                startActivityForResult(intent1, 100);
            }
        });
        tv_update_site1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(MallOrderDetailAcitvity.this, MallAddressManageAcitvity.class);
                intent1.putExtra("come", 2);
                startActivityForResult(intent1, 100);
            }
        });

        tv_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRefundDialogDialog();
            }
        });
    }

    /**
     * 取消订单
     */
    public void cancelOrder() {
        // Runs on a pooled worker thread because the request is built and sent from the run
        // method. UI work in the callbacks goes back through runOnUiThread.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            public void run() {
                Map<String, String> params = new HashMap<>();
                // Every request in this screen builds its parameters in the same order: code and
                // order_id, then BaseMap.getMapAll, then sign. The sign is computed last so that
                // it covers every parameter merged in before it. If encoding fails, the request is
                // still sent without a sign entry.
                params.put("code", SplashActivity.code);
                params.put("order_id", mOrder_id);
                params = BaseMap.getMapAll(params, mContext);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(MallOrderDetailAcitvity.this, BaseApplication.getAppurl(), "/mall/cancelOrder", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // A cancelled order closes the screen instead of refreshing it.
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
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
     * 待支付
     */
    public void waitOrder() {
        // Fetches the same detail endpoint as reqDetail a second time for an unpaid order, only to
        // read the remaining pay time and the amounts for the pay bar. This response replaces
        // mDetailInfo.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params.put("order_id", mOrder_id);
                params = BaseMap.getMapAll(params, mContext);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(MallOrderDetailAcitvity.this, BaseApplication.getAppurl(), "/supportOrderDetail", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        mDetailInfo = ParseJsonCommon.parseJsonDataToObjectInner(data, MallOrderDetailInfo.class);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (mDetailInfo != null) {
                                    // A null pay_time_remain becomes 0. Any other value must be an
                                    // integer string, or Integer.parseInt throws
                                    // NumberFormatException on the UI thread.
                                    int count = mDetailInfo.getPay_time_remain() == null ? 0 : Integer.parseInt(mDetailInfo.getPay_time_remain());
                                    initCount(count);
                                    tvNeedPay.setText(mDetailInfo.getThird_amount() + "");
                                    tv_sku_name.setText(mDetailInfo.getSku_name());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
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
     * 立即支付
     */
    public void payOrder() {
        // The loading dialog is created fresh on every tap and stays open until the server
        // answers.
        mDialog = new CheckDialog(MallOrderDetailAcitvity.this, R.style.custom_dialog2);
        mDialog.setLoadingStr("正在获取支付结果");
        mDialog.show();
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params.put("order_id", mOrder_id);
                params = BaseMap.getMapAll(params, mContext);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(MallOrderDetailAcitvity.this, BaseApplication.getAppurl(), "/mall/unpaidPayment", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        // A null result means the response could not be parsed into payment
                        // parameters. In that case only the loading dialog is dismissed, and no
                        // message is shown.
                        mWaitPayInfo = ParseJsonCommon.parseJsonDataToObjectInner(data, MallSendPayInfo.class);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (mWaitPayInfo == null) {
                                    mDialog.dismiss();
                                    return;
                                }
                                // Sets a static flag on SelfMallMyOrderActivity before leaving for
                                // payment.
                                SelfMallMyOrderActivity.myOrderWaitPay = "1";
                                toWXPay();
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                ToastUtils.show(msg);
                                mDialog.dismiss();
                            }
                        });
                    }
                });
            }
        });


    }


    /**
     * 微信支付
     */
    private void toWXPay() {
        // Builds a WeChat open SDK PayReq entirely from server-supplied fields; only packageValue
        // is a fixed string. registerApp is called with the same app id before sendReq. The
        // payment result is not read here: the order is reloaded by onResume when the user comes
        // back.
        mDialog.dismiss();
        IWXAPI api = WXAPIFactory.createWXAPI(MallOrderDetailAcitvity.this, mWaitPayInfo.getAppid(), false);
        api.registerApp(mWaitPayInfo.getAppid());
        PayReq request = new PayReq();
        request.appId = mWaitPayInfo.getAppid();
        request.partnerId = mWaitPayInfo.getPartnerid();
        request.prepayId = mWaitPayInfo.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = mWaitPayInfo.getNoncestr();
        request.timeStamp = mWaitPayInfo.getTimestamp();
        request.sign = mWaitPayInfo.getSign();
        api.sendReq(request);
    }

    /**
     * 跳转商品详情
     */
    private void toDetail() {
        // Reads goods_id from mDetailInfo, so it relies on the detail having loaded already.
        Intent it = new Intent(mContext, MallGoodsDetailInfoActivity.class);
        it.putExtra("goodsId", mDetailInfo.getGoods_id());
        startActivity(it);
    }

    /**
     * 点击确认收货后的dialog
     */
    private void showShouhuoDialog(final String id) {
        // A new dialog is built only when no confirm-receipt dialog is currently showing. The id
        // captured here is the one the confirm button sends to shouhuo.
        if (mShouhuoDialog == null || !mShouhuoDialog.isShowing()) {
            mShouhuoDialog = new Dialog(mContext, R.style.FullHeightDialog);
            mShouhuoDialog.setCanceledOnTouchOutside(false);
            if (!mShouhuoDialog.isShowing()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_shouhuo, null);
                mShouhuoDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(mContext, 300), WindowManager.LayoutParams.WRAP_CONTENT));
                LinearLayout ll_cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
                LinearLayout ll_sure = (LinearLayout) view.findViewById(R.id.ll_sure);

                ll_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mShouhuoDialog.dismiss();
                    }
                });

                ll_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is started before the dialog is dismissed. Its result
                        // arrives later on shouhuo's own callbacks.
                        shouhuo(id);
                        mShouhuoDialog.dismiss();
                    }
                });

                mShouhuoDialog.show();
            }
        }
    }

    /**
     * 取消订单的dialog
     */
    private void showCancelOrderDialog() {
        // Same build-once-per-showing pattern as the receipt dialog; confirming calls cancelOrder.
        if (mCancelDialog == null || !mCancelDialog.isShowing()) {
            mCancelDialog = new Dialog(mContext, R.style.FullHeightDialog);
            mCancelDialog.setCanceledOnTouchOutside(false);
            if (!mCancelDialog.isShowing()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_cancel_order, null);
                mCancelDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(mContext, 300), WindowManager.LayoutParams.WRAP_CONTENT));
                LinearLayout ll_cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
                LinearLayout ll_sure = (LinearLayout) view.findViewById(R.id.ll_sure);

                ll_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCancelDialog.dismiss();
                    }
                });

                ll_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder();
                        mCancelDialog.dismiss();
                    }
                });

                mCancelDialog.show();
            }
        }
    }

    private void showRefundDialogDialog() {
        // Same build-once-per-showing pattern as the receipt dialog; confirming calls refundOrder.
        if (mRefundDialog == null || !mRefundDialog.isShowing()) {
            mRefundDialog = new Dialog(mContext, R.style.FullHeightDialog);
            mRefundDialog.setCanceledOnTouchOutside(false);
            if (!mRefundDialog.isShowing()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_refund, null);
                mRefundDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(mContext, 300), WindowManager.LayoutParams.WRAP_CONTENT));
                LinearLayout ll_cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
                LinearLayout ll_sure = (LinearLayout) view.findViewById(R.id.ll_sure);

                ll_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRefundDialog.dismiss();
                    }
                });

                ll_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refundOrder();
                        mRefundDialog.dismiss();
                    }
                });

                mRefundDialog.show();
            }
        }
    }

    /**
     * The response is a JSON object whose "code" is "0" on success. Any other code shows the
     * server's "errorMsg" instead. On success the order is reloaded, so setData shows the new
     * status.
     */
    private void refundOrder() {
        DataManager.getInstance().refundOrder(mOrder_id, new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSONObject.parseObject(s);
                String code = jsonObject.getString("code");
                if (!TextUtils.equals("0", code)) {
                    String msg = jsonObject.getString("errorMsg");
                    UiUtil.showToast(msg);
                } else {
                    UiUtil.showToast("已申请退款");
                    reqDetail();
                }

            }
        });
    }

    /**
     * Runs on a new Thread rather than the shared pool. On success it opens the receipt-success
     * screen with from "1" and this order id, and it keeps this screen on the stack. The order
     * then reloads through onResume when the user comes back.
     */
    private void shouhuo(final String order_id) {
        new Thread(new Runnable() {
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params.put("order_id", order_id);
                params = BaseMap.getMapAll(params, mContext);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(MallOrderDetailAcitvity.this, BaseApplication.getAppurl(), "/confirmHarvestOrder", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Intent intent = new Intent(MallOrderDetailAcitvity.this, SelfMallShouhuoSuccessActivity.class);
                                intent.putExtra("from", "1");
                                intent.putExtra("order_id", order_id);
                                startActivity(intent);
                            }
                        });

                    }

                    @Override
                    public void onFail(String msg) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                ToastUtils.show("网络延迟，请稍后再试。");
                                // The failure path shows a fixed message rather than the server's
                                // own msg.
                                mShouhuoDialog.dismiss();
                            }
                        });
                    }
                });


            }
        }).start();
    }

    /**
     * 获取订单详情
     */
    private void reqDetail() {
        // With no network, the order content and bottom bar are hidden and the no-network panel is
        // shown. The title bar is forced solid because the scroll listener cannot run while the
        // content is hidden.
        if (!NetWork.isNetworkAvalible(MallOrderDetailAcitvity.this)) {
            ToastUtils.show("网络异常");
            s_all.setVisibility(View.GONE);
            r_bottom.setVisibility(View.GONE);
            homeZiNowefi.setVisibility(View.VISIBLE);
            rlTitle.setBackgroundColor(getResources().getColor(R.color.topcoloryellow));
            tvTitle.setText("订单详情");
        } else {
            // When online, the title bar returns to the transparent state that the scroll listener
            // expects at the top of the page, before the request is sent.
            tvTitle.setText("");
            rlTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
            r_bottom.setVisibility(View.VISIBLE);
            s_all.setVisibility(View.VISIBLE);
            homeZiNowefi.setVisibility(View.GONE);
            new Thread(new Runnable() {
                public void run() {
                    Map<String, String> params = new HashMap<>();
                    params.put("code", SplashActivity.code);
                    params.put("order_id", mOrder_id);
                    params = BaseMap.getMapAll(params, mContext);
                    try {
                        params.put("sign", HttpConBase.createSign(params));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    HttpSenderPlus.getInstance().doPost(MallOrderDetailAcitvity.this, BaseApplication.getAppurl(), "/supportOrderDetail", params, new HttpSenderPlus.HttpCallBack() {
                        @Override
                        public void onSuccessful(final String data) {
                            // Parsed on the callback thread, but it is only read by setData once
                            // the UI-thread runnable runs.
                            mDetailInfo = ParseJsonCommon.parseJsonDataToObjectInner(data, MallOrderDetailInfo.class);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    homeZiNowefi.setVisibility(View.GONE);
                                    setData();
                                }
                            });

                        }


                        @Override
                        public void onFail(final String msg) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    ToastUtils.show(msg);
                                    homeZiNowefi.setVisibility(View.VISIBLE);
                                    s_all.setVisibility(View.GONE);
                                    r_bottom.setVisibility(View.GONE);
                                    homeZiNowefi.setVisibility(View.VISIBLE);
                                    rlTitle.setBackgroundColor(getResources().getColor(R.color.topcoloryellow));
                                }
                            });
                        }
                    });


                }
            }).start();
        }
    }

    /**
     * Renders mDetailInfo and must only be called once it is non-null. It runs on every refresh,
     * so it first resets the pay bar, cancel and pay buttons, address button, countdown and
     * receipt button to a common default. Each status branch then turns on only what that status
     * needs. A status that no branch matches keeps those defaults.
     */
    private void setData() {
        tv_sku_name.setText(mDetailInfo.getSku_name());
        tvOrderPayTime.setText(mDetailInfo.getPay_time());
        tvGoodsPrice.setText("¥" + mDetailInfo.getGoods_price());
        tvYunfeiMoney.setText("¥" + mDetailInfo.getFreight_amount());
        tvYunfeiMoney1.setText("¥" + (mDetailInfo.getFreight_amount() == null ? "0" : mDetailInfo.getFreight_amount()));
        tvPayDikouMoney.setText("¥" + mDetailInfo.getDeduct_amount());
        // tvNeedPay first gets pay_time_remain here. For status "4", waitOrder later overwrites it
        // with third_amount when its own response arrives.
        tvNeedPay.setText(mDetailInfo.getPay_time_remain());
        tvKuaidi.setText(mDetailInfo.getExpress_name());
        tvRemark.setText(mDetailInfo.getBuyer_message());
        tvPay2Money.setText("¥" + mDetailInfo.getThird_amount());
        tvName.setText(mDetailInfo.getAddress_person());
        tvAddress.setText(mDetailInfo.getAddress_detail());
        tvPhone.setText(mDetailInfo.getAddress_mobile());
        tvGoodsNum.setText(mDetailInfo.getBuy_num());
        ivButtonCancel.setVisibility(View.GONE);
        ivButtonPay.setVisibility(View.GONE);
        llOrderWaitPay.setVisibility(View.GONE);
        tv_update_site.setVisibility(View.GONE);
        tvStatusDesc.setVisibility(View.VISIBLE);
        timeDown.cancelDownTimer();
        ivButtonShouhuo.setVisibility(View.VISIBLE);
        // Status codes arrive as strings and are compared with "x".equals(...), so a null status
        // matches no branch.
        if ("5".equals(mDetailInfo.getStatus())) {
            // 5待收货
            ivStatus.setImageResource(R.mipmap.mall_order_detail_wait);
            tvStatus.setText("待收货");
            tvStatusDesc.setText("您的宝贝正在向你飞奔而来");
            llCloseDesc.setVisibility(View.GONE);
            mIvCheckWuliu.setVisibility(View.VISIBLE);
            // The listener is attached only when the status is "5". It reads mOrder_id when
            // clicked, so it follows whatever order this screen shows.
            mIvCheckWuliu.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent it = new Intent(MallOrderDetailAcitvity.this, LogisticsDetailActivity.class);
                    it.putExtra("order_id", mOrder_id);
                    startActivity(it);
                }
            });
            ivButtonShouhuo.setImageResource(R.mipmap.mall_shouhuo_yellow);
        } else if ("2".equals(mDetailInfo.getStatus())) {
            // 2已完成
            ivStatus.setImageResource(R.mipmap.mall_order_detail_finish);
            tvStatus.setText("已完成");
            tvStatusDesc.setText("欢迎您的下次选购");
            ivButtonShouhuo.setImageResource(R.mipmap.mall_buy_again_yellow);
            llCloseDesc.setVisibility(View.GONE);
        } else if ("3".equals(mDetailInfo.getStatus())) {
            // 3已关闭
            ivStatus.setImageResource(R.mipmap.mall_order_detail_fail);
            // close_status chooses the headline and the reason text. A value of "2" also shows the
            // close message from the server. For any other value, the headline text from the
            // previous render stays as it was.
            if ("0".equals(mDetailInfo.getClose_status())) {
                tvStatus.setText("系统关闭订单");
                tvCloseBy.setText("您的订单由于支付失败，已被系统关闭");
            } else if ("1".equals(mDetailInfo.getClose_status())) {
                tvStatus.setText("用户关闭订单");
                tvCloseBy.setText("您关闭了本订单。");
            } else if ("2".equals(mDetailInfo.getClose_status())){
                tvCloseBy.setText("您的订单已被系统关闭。");
                tvStatus.setText("运营关闭订单");
                tv_yun_yin_close.setVisibility(View.VISIBLE);
                tv_yun_yin_close.setText("关闭原因："+mDetailInfo.getClose_message());
            }
            ivButtonShouhuo.setImageResource(R.mipmap.mall_buy_again);

            tvStatusDesc.setVisibility(View.GONE);
            llCloseDesc.setVisibility(View.VISIBLE);
        } else if ("4".equals(mDetailInfo.getStatus())) {
            // 4待付款
            waitOrder();
            ivStatus.setImageResource(R.mipmap.mall_order_detail_wait);
            tvStatus.setText("待付款");
            tvStatusDesc.setText("您的宝贝正在向你飞奔而来");
            tvStatusDesc.setVisibility(View.GONE);
            llCloseDesc.setVisibility(View.GONE);
            ivButtonShouhuo.setImageResource(R.mipmap.mall_shouhuo_yellow);
            ivButtonShouhuo.setVisibility(View.GONE);
            llOrderWaitPay.setVisibility(View.VISIBLE);
            ivButtonCancel.setVisibility(View.VISIBLE);
            ivButtonPay.setVisibility(View.VISIBLE);
            tv_update_site.setVisibility(View.VISIBLE);
        } else if ("1".equals(mDetailInfo.getStatus())) {
            // 1待发货
            ivStatus.setImageResource(R.mipmap.mall_order_detail_wait);
            tvStatus.setText("待发货");
            tvStatusDesc.setText("您的订单已开始处理");
            llCloseDesc.setVisibility(View.GONE);
            ivButtonShouhuo.setImageResource(R.mipmap.mall_shouhuo_yellow);
            ivButtonShouhuo.setVisibility(View.GONE);
            ll_daifahuo.setVisibility(View.VISIBLE);
        } else if ("6".equals(mDetailInfo.getStatus())) {
            // 6待发货
            ivStatus.setImageResource(R.mipmap.mall_order_detail_wait);
            tvStatus.setText("待发货");
            tvStatusDesc.setText("您的订单已开始处理");
            llCloseDesc.setVisibility(View.GONE);
            ivButtonShouhuo.setImageResource(R.mipmap.mall_shouhuo_yellow);
            ivButtonShouhuo.setVisibility(View.GONE);
            ll_daifahuo.setVisibility(View.GONE);
        } else if ("7".equals(mDetailInfo.getStatus())) {
            // 7退款中
            ivStatus.setImageResource(R.mipmap.mall_order_detail_wait);
            tvStatus.setText("退款中");
            tvStatusDesc.setText("您的订单已开始处理");
            llCloseDesc.setVisibility(View.GONE);
            ivButtonShouhuo.setImageResource(R.mipmap.mall_shouhuo_yellow);
            ivButtonShouhuo.setVisibility(View.GONE);
            ll_daifahuo.setVisibility(View.GONE);
        }
        // 设置图片
        if (mDetailInfo.getGoods_image() != null && !mDetailInfo.getGoods_image().equals("")) {
            String imgurl = "";
            String[] imgs = mDetailInfo.getGoods_image().split(",");
            if (imgs.length > 0) {
                imgurl = imgs[0];
            }

            try {
                if (imgurl.length() > 0 && mContext != null) {
                    Glide.with(mContext)
                            .applyDefaultRequestOptions(new RequestOptions()
                                    .placeholder(R.mipmap.no_pic)
                                    .error(R.mipmap.no_pic)).load(imgurl).into(ivGoodsPic);
                }
            } catch (java.lang.IllegalArgumentException e) {

            }

        }
        tvGoodsTitle.setText(mDetailInfo.getGoods_name());
        tvPrice.setText(mDetailInfo.getUnit_price());
        tvOrderNum.setText(mDetailInfo.getTrade_no());
        tvOrderTime.setText(mDetailInfo.getOrder_time());
        // Only the exact string "1" shows "是"; null or any other value shows "否".
        if ("1".equals(mDetailInfo.getDeduct_flag())) {
            tvOrderDikou.setText("是");
        } else {
            tvOrderDikou.setText("否");
        }
        tvOrderDikouMoney.setText(mDetailInfo.getDeduct_amount());


        StringBuilder sb = new StringBuilder();

        // Both flags start at View.VISIBLE. A pay status that no case matches therefore leaves
        // both the balance row and the third-party row showing.
        int rlPayDikouState = View.VISIBLE;    //余额
        int rlPay2MethodState = View.VISIBLE;  //第三方支付

        // Each amount counts as 0 unless it is non-empty and passes OtherUtils.isNumeric, so bad
        // input never reaches parseDouble. For example, tui_price "5", deduct_amount "10.5",
        // freight_amount null and third_amount "20" give 5 + 10.5 + 0 + 20 = 35.5.
        double tmPrice = Double.parseDouble(!TextUtils.isEmpty(mDetailInfo.getTui_price())&&OtherUtils.isNumeric(mDetailInfo.getTui_price())?mDetailInfo.getTui_price():"0");
        double yuePrice = Double.parseDouble(!TextUtils.isEmpty(mDetailInfo.getDeduct_amount())&&OtherUtils.isNumeric(mDetailInfo.getDeduct_amount())?mDetailInfo.getDeduct_amount():"0");
        double yunfei = Double.parseDouble(!TextUtils.isEmpty(mDetailInfo.getFreight_amount())&&OtherUtils.isNumeric(mDetailInfo.getFreight_amount())?mDetailInfo.getFreight_amount():"0");
        double sanfangPrice = Double.parseDouble(!TextUtils.isEmpty(mDetailInfo.getThird_amount())&&OtherUtils.isNumeric(mDetailInfo.getThird_amount())?mDetailInfo.getThird_amount():"0");

        double totalPrice = tmPrice + yuePrice + yunfei + sanfangPrice;

        // The switch is on a String, so a null pay_status throws NullPointerException in Java.
        // pay_status must always be present. Each case appends the payment-method label and picks
        // the visibility of the balance row and the third-party row, which are applied only after
        // the switch.
        switch (mDetailInfo.getPay_status()) {
            case "1":
                //余额抵扣
                sb.append("余额抵扣");

                rlPayDikouState = View.VISIBLE;
                rlPay2MethodState = View.GONE;

                break;
            case "2":
                //微信支付
                sb.append("微信支付");
                // In the single-method cases "2" and "4", the balance row is hidden and the
                // third-party row gets fresh wrap-content LayoutParams with a 10dp top margin.
                // These LayoutParams replace whatever the layout file gave the row.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = SizeUtils.dp2px(10, mContext);
                rlPay2Method.setLayoutParams(params);
                tvPay2Method.setText("微信支付");

                rlPayDikouState = View.GONE;
                rlPay2MethodState = View.VISIBLE;

                break;
            case "3":
                //余额抵扣+微信支付
                sb.append("余额抵扣+微信支付");

                rlPayDikouState = View.VISIBLE;
                rlPay2MethodState = View.VISIBLE;
                tvPay2Method.setText("微信支付");
                break;
            case "4":
                //支付宝支付
                sb.append("支付宝支付");
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.topMargin = SizeUtils.dp2px(10, mContext);
                rlPay2Method.setLayoutParams(params1);
                tvPay2Method.setText("支付宝支付");

                rlPayDikouState = View.GONE;
                rlPay2MethodState = View.VISIBLE;
                break;
            case "5":
                //余额抵扣+支付宝支付
                sb.append("余额抵扣+支付宝支付");

                rlPayDikouState = View.VISIBLE;
                rlPay2MethodState = View.VISIBLE;
                tvPay2Method.setText("支付宝支付");
                break;
            case "6":
                //推米抵扣
                sb.append("推米抵扣");
                // Cases "6", "7" and "10" hide the third-party row, the balance row or both; the
                // tui row is controlled separately by tui_flag further down.
                rlPayDikouState = View.GONE;
                rlPay2MethodState = View.GONE;
                break;
            case "7":
                //推米抵扣+余额抵扣
                sb.append("推米抵扣+余额抵扣");

                rlPayDikouState = View.VISIBLE;
                rlPay2MethodState = View.GONE;

                break;
            case "8":
                //推米抵扣+微信支付
                sb.append("推米抵扣+微信支付");

                rlPayDikouState = View.GONE;
                rlPay2MethodState = View.VISIBLE;
                tvPay2Method.setText("微信支付");
                break;
            case "9":
                //推米抵扣+余额抵扣+微信支付
                sb.append("推米抵扣+余额抵扣+微信支付");

                rlPayDikouState = View.VISIBLE;
                rlPay2MethodState = View.VISIBLE;
                tvPay2Method.setText("微信支付");
                break;
            case "10":
                //推米抵扣+支付宝支付
                sb.append("推米抵扣+支付宝支付");

                rlPayDikouState = View.GONE;
                rlPay2MethodState = View.VISIBLE;
                tvPay2Method.setText("支付宝支付");
                break;
            case "11":
                //推米抵扣+余额抵扣+支付宝支付
                sb.append("推米抵扣+余额抵扣+支付宝支付");

                rlPayDikouState = View.VISIBLE;
                rlPay2MethodState = View.VISIBLE;
                tvPay2Method.setText("支付宝支付");
                break;
        }
        // Only closed orders (status "3") show the refund sentence, using the sum computed above.
        // Java prints the double as it stands, so 35.5 shows as "35.5" and 30 shows as "30.0".
        if ("3".equals(mDetailInfo.getStatus())){
            tvReturnMoney.setText("已扣部分金额（"+"¥"+totalPrice+"）将在3个工作日内原路返回到您的账户。"); }
        tvOrderPayMethod.setText(sb.toString());


        //推米抵扣
        if ("1".equals(mDetailInfo.getTui_flag())) {
            rlTmDikou.setVisibility(View.VISIBLE);
            tvTmDikouMoney.setText("¥" + mDetailInfo.getTui_price());
        } else {
            rlTmDikou.setVisibility(View.GONE);
        }

        // The two visibility values from the switch are applied here in one place, after every
        // case has had its chance to change them.
        rlPayDikou.setVisibility(rlPayDikouState);
        rlPay2Method.setVisibility(rlPay2MethodState);

    }

    /**
     * 完全透明状态栏
     */
    protected void setStatusBarFullTransparent() {
        // From API 21, the translucent flag is cleared and the layout is extended under a fully
        // transparent status bar, with this window drawing the bar's background. From API 19 to
        // 20, only the translucent status flag is available. Below API 19, nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19表示4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Converts an epoch timestamp string to "yyyy-MM-dd HH:mm" in the device's default time zone.
     * A 10-digit value is treated as seconds and gets "000" appended, so "1600000000" becomes
     * "1600000000000" milliseconds. Any other length is taken as milliseconds already. A null
     * string throws NullPointerException, and non-digits throw NumberFormatException.
     */
    public static String stampToDate(String s) {
        if (s.length() == 10) {
            s = s + "000";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long lt = new Long(s);
        Date date = new Date(lt);
        return simpleDateFormat.format(date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data was returned. The address id may be null if
        // the picker did not set that extra.
        if (requestCode == 100 && data != null) {
            String address_id = data.getStringExtra("address_id");
            LwzLogUtil.d("拿到地址id", "address_id： " + address_id);
            // The server's reply uses the same "code"/"errorMsg" shape as refundOrder. A
            // successful change reloads the order so that the new address shows.
            DataManager.getInstance().modifyOrderAddress(mOrder_id, address_id, new CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    JSONObject jsonObject = JSONObject.parseObject(s);
                    String code = jsonObject.getString("code");
                    if (!TextUtils.equals("0", code)) {
                        String msg = jsonObject.getString("errorMsg");
                        UiUtil.showToast(msg);
                    } else {
                        UiUtil.showToast("修改地址成功");
                        reqDetail();
                    }

                }
            });
        }
    }
}
