/*
 * Shows the result screen after a mall order payment and, for an unpaid order, lets the user pay
 * again through WeChat. onCreate reads the order id, goods id and amounts from the launching
 * intent and takes the pay-method label from MallCashierActivity.mPayTypeName. A pay_status of "4"
 * leads to the pending layout, which is filled in by waitOrder and paid through payOrder and then
 * toWXPay; any other status leads to the result layout, whose text is chosen from pay_status and
 * the stored isUseThridPay flag. Each network call runs off the main thread and posts its view
 * changes back with runOnUiThread. A separate thread loads recommended goods into a two-column
 * grid, and the navigation buttons close the other registered mall screens before opening the next
 * one.
 */
package com.talvirio.pdk.SelfMall.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Adapter.MallGoodsAdapter;
import com.talvirio.pdk.SelfMall.Model.MallCommitOrderInfo;
import com.talvirio.pdk.SelfMall.Model.MallGoodsInfo;
import com.talvirio.pdk.SelfMall.Model.MallOrderDetailInfo;
import com.talvirio.pdk.SelfMall.Model.MallSendPayInfo;
import com.talvirio.pdk.SelfMall.SelfMallRootActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.CheckDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.ChangCiInfo;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.countdown.MyCountDown3;
import com.talvirio.pdk.view.countdown.OnCountDownTimerListener;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

public class MallPayOverAcitvity extends BaseActivity {
    /**
     * Every view field is null until ButterKnife.bind runs in onCreate, so nothing may touch them
     * before that call.
     */
    @BindView(R.id.tv_pay_money)             TextView      tvPayMoney;
    @BindView(R.id.iv_pay_status)             ImageView      ivPayStatus;
    @BindView(R.id.tv_pay_status)             TextView      tvPayStatus;
    @BindView(R.id.tv_over_close_reason)             TextView      tvOverCloseReason;
    @BindView(R.id.tv_over_pay_return)             TextView      tvOverPayReturn;
    @BindView(R.id.tv_finish)             TextView      tvFinish;
    @BindView(R.id.ll_back)             LinearLayout      llBack;
    @BindView(R.id.tv_pay_method)             TextView      tvPayMethod;
    @BindView(R.id.rv_shouhuo)             RecyclerView      rvShouhuo;
    @BindView(R.id.ll_nogoods)             LinearLayout     llNogoods;
    @BindView(R.id.ll_back_home)             LinearLayout     llBackHome;
    @BindView(R.id.ll_zhifu)             LinearLayout      llZhifu;
    @BindView(R.id.tv_wait_money)             TextView      mTvWaitMoney;
    @BindView(R.id.time_down)             MyCountDown3     mTimeDown;
    @BindView(R.id.tv_zhifu_button)             TextView    mTvZhifuButton;
    @BindView(R.id.wait_pay)             LinearLayout    mWaitPay;
    @BindView(R.id.yes_pay)             LinearLayout    mYesPay;
    @BindView(R.id.ll_fail)             RelativeLayout   llFail;
    @BindView(R.id.tv_button)             TextView    tvButton;

    /**
     * Read from the "orderId" extra; this is the id sent to both order endpoints and passed on to
     * the order detail screen.
     */
    private String orderId="";
    private boolean isAlipay=false;
    private String goodsId="";
    /**
     * Forwarded unchanged to the goods detail screen by toDetail.
     */
    private String changci_id;
    private Context mContext;
    private CheckDialog mDialog;
    private String mOrder_id;
    private String mFrom;
    /**
     * Assigned on the network callback thread and read only inside the runnable that callback
     * posts to the UI thread.
     */
    private MallOrderDetailInfo mDetailInfo;
    private MallCommitOrderInfo mCommitOrderInfo;
    /**
     * Set by payOrder's success callback; toWXPay reads it, so toWXPay is only valid after that
     * callback has stored a non-null value.
     */
    private MallSendPayInfo mWaitPayInfo;
    private List<MallGoodsInfo> mList;//获取推荐好货的集合，只显示6个
    private String mj_pay_price="";//秒金
    private String mFinal_price="";//卖出总金额
    private String mTuiPayPrice="";//推米抵扣
    /**
     * "4" means unpaid. With third-party pay on, "1" means success and "0" means the result is
     * still being looked up, and any other value means failure.
     */
    private String mPay_status="";
    private String mThird_pay_price="";//第三方支付
    private String playUrl;

    /***支付成功*/
    public static final   String  RESULT_WECHAT_PAY_OK = "0";
    public static final   String  RESULT_FFAN_PAY_OK   = "100";
    public static final   String KEY_IS_ALIPAY="IS_ALIPAY";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFullTransparent();
        // The layout must be set before ButterKnife.bind on the next line, or the bound fields
        // stay null.
        setContentView(R.layout.mall_pay_over_layout);
        ButterKnife.bind(this);
        mContext=this;
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .transparentStatusBar();
        // Registers this screen so the later removeALLMallActivity calls can close it together
        // with the other mall screens.
        BaseApplication.getBaseApplication().addMallActivity(this);
        // getStringExtra returns null for an absent key, so each missing extra replaces the ""
        // initializer with null.
        mOrder_id=getIntent().getStringExtra("order_id");
        mFrom=getIntent().getStringExtra("from");
        orderId=getIntent().getStringExtra("orderId");
        goodsId=getIntent().getStringExtra("goodsId");
        mj_pay_price=getIntent().getStringExtra("mj_pay_price");
        mFinal_price=getIntent().getStringExtra("final_price");
        mTuiPayPrice=getIntent().getStringExtra("tui_pay_price");
        mPay_status=getIntent().getStringExtra("pay_status");
        mThird_pay_price=getIntent().getStringExtra("third_pay_price");
        changci_id=getIntent().getStringExtra("changci_id");
        playUrl=getIntent().getStringExtra("playUrl");
        // Starts empty and is filled once, when the goods list request succeeds.
        mList=new ArrayList<>();
        // Kept hidden until the goods request decides between the grid and the empty-state view.
        llNogoods.setVisibility(View.GONE);
            // Listeners are attached before waitOrder can start the countdown, so the timeout
            // listener is in place when the timer runs.
            initClick();
            initRV();

        //设置支付方式
        if(MallCashierActivity.mPayTypeName.equals("推米抵扣")){
            tvPayMethod.setText("推米支付");
        }else if(MallCashierActivity.mPayTypeName.equals("余额抵扣")){
            tvPayMethod.setText("余额支付");
        }else{
            tvPayMethod.setText(MallCashierActivity.mPayTypeName);
        }

        //获取是否开启第三方支付
        String isUseThridPay= SharedPfUtils.getData(this, "isUseThridPay","0");

        //根据支付状态展示支付失败或者成功，以及金额
        if("4".equals(mPay_status)){
            llZhifu.setVisibility(View.VISIBLE);
            mWaitPay.setVisibility(View.VISIBLE);
            mYesPay.setVisibility(View.GONE);
            llBack.setVisibility(View.GONE);
            waitOrder();//获取带支付倒计时

        }else {
            llZhifu.setVisibility(View.GONE);
            llBack.setVisibility(View.VISIBLE);
            mWaitPay.setVisibility(View.GONE);
            mYesPay.setVisibility(View.VISIBLE);

            // With third-party pay on, the text depends on mPay_status.
            if("1".equals(isUseThridPay)){

                if("1".equals(mPay_status)){
                    // A WeChat payment shows only the third-party part; for example,
                    // third_pay_price "8.00" shows "¥8.00" even if final_price is "10.00".
                    if(tvPayMethod.getText().toString().contains("微信")){
                        tvPayMoney.setText("¥"+mThird_pay_price);
                    }else{
                        tvPayMoney.setText("¥"+mFinal_price);
                    }
                    tvPayMoney.setTextSize(18);
                    tvPayStatus.setText("支付成功");
                    tvPayStatus.setTextSize(18);
                    ivPayStatus.setImageResource(R.drawable.mall_pay_over_success);
                    llFail.setVisibility(View.GONE);
                }else if("0".equals(mPay_status)){
                    tvPayMoney.setTextSize(14);
                    tvPayMoney.setText("请稍后在订单列表中查看本订单");
                    tvPayStatus.setText("订单查询中");
                    tvPayStatus.setTextSize(14);
                    ivPayStatus.setImageResource(R.drawable.mall_pay_over_success);
                    llFail.setVisibility(View.GONE);
                }else{
                    tvPayMoney.setText("¥0.00");
                    tvPayStatus.setText("支付失败");
                    tvPayStatus.setTextSize(18);
                    tvPayMoney.setTextSize(18);
                    ivPayStatus.setImageResource(R.mipmap.mall_pay_over_fail);
                    llFail.setVisibility(View.VISIBLE);
                    tvOverPayReturn.setText("已扣部分金额（¥"+mFinal_price+"）将在三个工作日内原路返回到您的账户。");
                }
            }else{
                if(tvPayMethod.getText().toString().contains("微信")){
                    tvPayMoney.setText("¥"+mThird_pay_price);
                }else {
                    mj_pay_price=getIntent().getStringExtra("mj_pay_price");
                    mFinal_price=getIntent().getStringExtra("final_price");

                    // The shown amount is the tui deduction plus mj_pay_price, and a missing or
                    // non-numeric value counts as 0, shown with two decimals: "3" and "2" give "¥5.00".
                    double tuiPrice=0;
                    double yuEPrice=0;
                    if(OtherUtils.isNumeric(mTuiPayPrice)){
                        tuiPrice=Double.parseDouble(mTuiPayPrice);
                    }
                    if(OtherUtils.isNumeric(mj_pay_price)){
                        yuEPrice=Double.parseDouble(mj_pay_price);
                    }
                    // The pattern gives at least one integer digit and exactly two decimals, so
                    // two missing prices give "¥0.00".
                    tvPayMoney.setText("¥"+new DecimalFormat("######0.00").format(tuiPrice+yuEPrice));
                }
                tvPayStatus.setText("支付成功");
                ivPayStatus.setImageResource(R.drawable.mall_pay_over_success);
                llFail.setVisibility(View.GONE);
            }
        }


        //获取好物推荐数据
        new Thread(){
            @Override
            public void run() {
                getGoodsList();
            }
        }.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // getIntent is not replaced here, so the fields keep the extras from the first launch.
        super.onNewIntent(intent);
    }
    //待支付订单
    public void waitOrder(){
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                // The sign is computed over every parameter after the common fields are merged in,
                // so it has to be added last; if encoding fails, the request is sent without a
                // sign.
                Map<String, String> params = new HashMap<>();
                params.put("code",SplashActivity.code);
                params.put("order_id",orderId);
                params = BaseMap.getMapAll(params, mContext);
                try {
                    String sign = HttpConBase.createSign(params);
                    params.put("sign", sign);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost(MallPayOverAcitvity.this, BaseApplication.getAppurl(), "/supportOrderDetail", params, new HttpSenderPlus.HttpCallBack() {

                    @Override
                    public void onSuccessful(String data) {
                        // Parsed on the callback thread. A null result leaves the pending layout
                        // without an amount or a countdown.
                        mDetailInfo= ParseJsonCommon.parseJsonDataToObjectInner(data, MallOrderDetailInfo.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(mDetailInfo!=null){
                                    // pay_time_remain is a count of seconds, with null treated as
                                    // 0; for example "900" gives a 900-second countdown.
                                    int count=Integer.parseInt(mDetailInfo.getPay_time_remain()==null?"0":mDetailInfo.getPay_time_remain());
                                    initCount(count);
                                    // Concatenating with "" turns the third-party amount into
                                    // display text, whatever its type.
                                    mTvWaitMoney.setText(mDetailInfo.getThird_amount()+"");
                                    tvPayStatus.setText("待支付");
                                    ivPayStatus.setImageResource(R.mipmap.order_wait_pay);
                                }
                            }
                        });


                    }

                    @Override
                    public void onFail(final String msg) {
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
    //待支付订单去支付
    public void payOrder(){
        // A new dialog is made on each call; toWXPay dismisses it, and so do the null-result path
        // and the failure path.
        mDialog=new CheckDialog(this, R.style.custom_dialog2);
        mDialog.setLoadingStr("正在获取支付结果");
        mDialog.show();
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code",SplashActivity.code);
                params.put("order_id",orderId);
                params = BaseMap.getMapAll(params, mContext);
                try {
                    String sign = HttpConBase.createSign(params);
                    params.put("sign", sign);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // Returns the WeChat pay parameters for the already-created unpaid order, which
                // toWXPay sends on.
                HttpSenderPlus.getInstance().doPost(MallPayOverAcitvity.this, BaseApplication.getAppurl(), "/mall/unpaidPayment", params, new HttpSenderPlus.HttpCallBack() {

                    @Override
                    public void onSuccessful(String data) {
                        mWaitPayInfo= ParseJsonCommon.parseJsonDataToObjectInner(data, MallSendPayInfo.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A response that cannot be parsed only closes the dialog, with no
                                // message shown.
                                if(mWaitPayInfo==null){
                                    mDialog.dismiss();
                                    return;
                                }
                                // This static flag on the order list screen is set before WeChat
                                // is opened.
                                SelfMallMyOrderActivity.myOrderWaitPay="1";
                                toWXPay();//去微信支付
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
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
    //跳转到微信支付
    private void toWXPay(){
        // Uses mDialog and mWaitPayInfo as set by payOrder, so it must only be called from
        // payOrder's success path.
        mDialog.dismiss();
        // The app id is registered with the WeChat SDK before the request is sent; "Sign=WXPay" is
        // the fixed package value of the SDK's app-pay request.
        IWXAPI api = WXAPIFactory.createWXAPI(this, mWaitPayInfo.getAppid(), false);
        api.registerApp(mWaitPayInfo.getAppid());
        PayReq request = new PayReq();
        request.appId = mWaitPayInfo.getAppid();
        request.partnerId = mWaitPayInfo.getPartnerid();
        request.prepayId= mWaitPayInfo.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr= mWaitPayInfo.getNoncestr();
        request.timeStamp= mWaitPayInfo.getTimestamp();
        request.sign= mWaitPayInfo.getSign();
        // Hands the request to the WeChat app; the payment result is not delivered back to this
        // method.
        api.sendReq(request);
    }

    private void initRV() {
        // Two columns, matching the two-column GridLayoutHelper that getGoodsList gives the
        // adapter.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2);
        rvShouhuo.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed has already finished this screen; the other mall screens are closed
        // and the goods detail screen opens after it.
        BaseApplication.getBaseApplication().removeALLMallActivity(1);//关闭前面所有的支付状态页面
        toDetail();//跳转到实物商场详情页面
    }
    /**
    * 动态倒计时
    */
    private void initCount(int count) {
        // Cancelling first keeps repeated calls from running two timers at once.
        mTimeDown.cancelDownTimer();
        ChangCiInfo info=new ChangCiInfo();
        info.setTime(count+"");
        // The timer takes milliseconds, so 900 seconds becomes 900000.
        mTimeDown.setDownTime(count*1000,info);
        mTimeDown.startDownTimer();
    }

    private void initClick(){
        /**
         * 支付倒计时结束
         */
        mTimeDown.setDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onFinish() {
                ToastUtils.show("支付超时，请重新下单");
                Intent intent=new Intent();
                setResult(RESULT_OK,intent);
            }
        });
        llZhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reached only in the pending layout, the only layout where llZhifu is visible.
                payOrder();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApplication.getBaseApplication().removeALLMallActivity(1);
                toDetail();
                finish();
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice rests on the status text set in onCreate, so a change to the "支付成功"
                // wording there must be made here too.
                if(tvPayStatus.getText().toString().trim().equals("支付成功")){
                    // On success it passes 0 rather than 1 and opens the order detail with
                    // is_back_list "0" instead of the goods detail.
                    BaseApplication.getBaseApplication().removeALLMallActivity(0);
                    Intent it=new Intent(MallPayOverAcitvity.this, MallOrderDetailAcitvity.class);
                    it.putExtra("order_id",orderId);
                    it.putExtra("is_back_list","0");
                    startActivity(it);
                    if(changci_id!=null&&!changci_id.isEmpty()){

                    }

                }else{
                    BaseApplication.getBaseApplication().removeALLMallActivity(1);
                    toDetail();
                }
            }
        });
        llBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApplication.getBaseApplication().removeALLMallActivity(1);
                Intent it=new Intent(MallPayOverAcitvity.this, SelfMallRootActivity.class);
                startActivity(it);
                finish();
            }
        });
    }
    /**
     * 到实物详情
     */

    private void toDetail(){
        // Passes the goods id, changci_id and playUrl from the launching intent, with
        // needbackIndex set to true.
        Intent it=new Intent(mContext,MallGoodsDetailInfoActivity.class);
        it.putExtra("goodsId",goodsId);
        it.putExtra("needbackIndex",true);
        it.putExtra("changci_id",changci_id);
        it.putExtra("playUrl",playUrl);
        startActivity(it);
    }

    /**
     * 全透明状态栏
     * */
    protected void setStatusBarFullTransparent()
    {
        // From Lollipop the layout extends behind a transparent, app-drawn status bar; on KitKat
        // only the translucent flag is available; below KitKat nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {//5.0及以上
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {//4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    /**
     * 获取推荐好货商品
     */
    private void getGoodsList() {
        // Asks for the first page of 10 goods, of which at most six are shown.
        Map<String, String> params = new HashMap<>();
        params.put("page","1");
        params.put("nums","10");
        params.put("code",SplashActivity.code);
        params = BaseMap.getMapAll(params, this);
        try {
            String sign = HttpConBase.createSign(params);
            params.put("sign", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpSenderPlus.getInstance().doPost(MallPayOverAcitvity.this, BaseApplication.getAppurl(), "/mall/goods_list", params, new HttpSenderPlus.HttpCallBack() {

            @Override
            public void onSuccessful(String data) {
                // Built on the callback thread with equal weights and captured by the adapter
                // created on the UI thread.
                GridLayoutHelper gridLayoutHelper=new GridLayoutHelper(2);
                gridLayoutHelper.setWeights(new float[]{50f, 50f});
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    // The list is parsed from the response's "goods_list" field before switching
                    // to the UI thread.
                    final List<MallGoodsInfo> goodsInfoArrayList=JSON.parseArray(jsonObject.optString("goods_list"),MallGoodsInfo.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null or empty list shows the empty-state view instead of the grid.
                            if(goodsInfoArrayList==null||goodsInfoArrayList.size()==0){
                                rvShouhuo.setVisibility(View.GONE);
                                llNogoods.setVisibility(View.VISIBLE);
                                return;
                            }
                            rvShouhuo.setVisibility(View.VISIBLE);
                            llNogoods.setVisibility(View.GONE);
                            // Only the first six are kept: 10 goods give 6, and 4 goods give all
                            // 4.
                            if(goodsInfoArrayList.size()>6){
                                for(int i=0;i<6;i++){
                                    mList.add(goodsInfoArrayList.get(i));
                                }
                            }else{
                                mList.addAll(goodsInfoArrayList);
                            }

                            //初始化adapter
                            rvShouhuo.setAdapter(new MallGoodsAdapter(MallPayOverAcitvity.this,
                                    mList, getWindowManager().getDefaultDisplay().getWidth(), 10, gridLayoutHelper));
                        }
                    });
                } catch (JSONException e) {
                    // A malformed response is only logged, and no view is changed.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the empty-state view and the error message, and leaves the grid's
                        // visibility as it was.
                        llNogoods.setVisibility(View.VISIBLE);
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }

}
