/*
 * Shows a centered dialog before a live broadcast that cannot be cancelled from outside. It
 * reports free and purchased minutes from a LiveTimeCheckModel and, when the status is "1", lets
 * the user pick minutes to buy with tuimi. onCreate fills the views from the model and caps the
 * picker at what the balance can buy. It also keeps the shared field time and the cost label in
 * step with picker input. Pressing start either calls ZhiBoDialogListener.onStartLive at once, or
 * first posts time to /live/exchangeLiveTime on a pool thread and calls the listener after the
 * server reports success "0".
 */
package com.tencent.qcloud.xiaozhibo.selfview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.uikit.AUtils;
import com.tencent.qcloud.xiaozhibo.R;
import com.talvirio.pdk.utils.OtherUtils;
import com.tencent.qcloud.xiaozhibo.selfview.base.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.tencent.qcloud.xiaozhibo.selfview.model.ExchangeLiveTimeModel;
import com.tencent.qcloud.xiaozhibo.selfview.model.LiveTimeCheckModel;
import com.tencent.qcloud.xiaozhibo.selfview.utils.APPUtils;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.selfview.view.NumberPickerView3;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

/**
 * The dialog is its own OnClickListener, so initView can register it on both the close icon and
 * the start icon.
 */
public class ZhiBoDialog extends Dialog implements View.OnClickListener {

    private ZhiBoDialogListener mListener;
    ImageView ivClose;
    TextView tv_zhensong;
    Context context;
    TextView tvTotalFreeTime;
    TextView tvShengYuFreeTime;
    RelativeLayout rvJia;
    RelativeLayout rvJian;
    EditText etTmTime;
    TextView tvFreeTime;
    TextView tvDuihuanTuimi;
    TextView tvTmAmount;
    ImageView ivStartLive;
    LinearLayout llDuihuan;
    /**
     * Supplies every value onCreate shows and is read without a null check, so the dialog must be
     * built with the three-argument constructor.
     */
    LiveTimeCheckModel model;
    private int mTotalFreeTime;
    private NumberPickerView3 numberPickerView3;
    /**
     * Minutes sent as live_time by getStartLiveCheck; it starts as model.getLive_time() and is
     * then rewritten by the picker listener.
     */
    private String time;

    public ZhiBoDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ZhiBoDialog(Context context, int themeResId, LiveTimeCheckModel model) {
        super(context, themeResId);
        this.context = context;
        this.model = model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zhibo);
        // Outside touches and the back key do not close it; within this class only the close icon
        // calls dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        final Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Width is 80% of AndroidUtils.getWidth, so a width of 1080 gives 864.
        lp.width = (int) (AndroidUtils.getWidth(context) * 0.8);
        dialogWindow.setAttributes(lp);
        TextView dialog_title = findViewById(R.id.dialog_title);
        // Status "1" marks the exchange path: it picks this title, shows llDuihuan below, and
        // makes the start button exchange tuimi before starting.
        if ("1".equals(model.getStatus())) {
            dialog_title.setText("推米兑换直播时长");
        } else {
            dialog_title.setText("开启免费直播之旅");
        }


        initView();
        tv_zhensong.setText("每月赠送您" + model.getTotal_free_time() + "分钟免费直播时长，" +
                " 用完后可用推米兑换更多哦；");
        tvFreeTime.setText( model.getBuy_surplus_free_time() + "分钟");
        tvShengYuFreeTime.setText(model.getTotal_free_time_used() + "分钟");
        // These strings, and the others parsed below, must hold plain integers, or parseInt throws
        // NumberFormatException and onCreate fails.
        int time1 = Integer.parseInt(model.getBuy_surplus_free_time());
        int time2 = Integer.parseInt(model.getTotal_free_time_used());
        tvTotalFreeTime.setText(model.getTotal_free_time() + "分钟");
        if (mTotalFreeTime == 0) {
            tvTotalFreeTime.setTextColor(context.getResources().getColor(R.color.color9B));
        }
        // A zero amount is drawn in the grey color9B instead of the layout's own color.
        if (time1 == 0) {
            tvFreeTime.setTextColor(context.getResources().getColor(R.color.color9B));

        }
        if (time2 == 0) {
            tvShengYuFreeTime.setTextColor(context.getResources().getColor(R.color.color9B));
        }
        tvTmAmount.setText("当前账户推米数：" + model.getTuimi_number() + "推米");
        tvDuihuanTuimi.setText(Html.fromHtml("<font color='#EE9810'>" + model.getTuimi_exchange() + "</font>") + "推米");
        // The picker's minimum is one exchange unit, that is live_time minutes.
        numberPickerView3.setMinDefaultNum(Integer.parseInt(model.getLive_time()));

        //当前账户推米数
        final int tmCount = Integer.parseInt(model.getTuimi_number());
        //兑换推米数量
        final int tmRatio = Integer.parseInt(model.getTuimi_exchange());
        //兑换分钟数
        final int ratioTime = Integer.parseInt(model.getLive_time());

        //可兑换的总时长（分钟）
        final int totalCovertTime = tmCount / tmRatio * ratioTime;
        // The cap counts whole exchange units only: 250 tuimi at 100 per 30 minutes gives 250/100
        // = 2 units and 2*30 = 60 minutes, and the leftover 50 is dropped. A tmRatio of 0 would
        // throw ArithmeticException.
        numberPickerView3.setMaxValue(totalCovertTime);
        //设置默认值
        numberPickerView3.setEditText(model.getLive_time());
        // Keeps time equal to the picker's default, so pressing start without editing still sends
        // live_time minutes.
        time = model.getLive_time();
        numberPickerView3.setOnInputNumberListener(new NumberPickerView3.OnInputNumberListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Stores the raw text on each change; afterTextChanged may then replace it.
                time = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Splits on the entered minutes: above the cap, below one unit, or in range; each
                // case redraws the cost label.
                if (Integer.parseInt(editable.toString()) > totalCovertTime) {
                    time = (totalCovertTime / ratioTime) + "";
                    // Above the cap, the label shows the price of the most units the balance
                    // covers: a 60-minute cap at 30 minutes and 100 tuimi per unit gives 2 units,
                    // so 200 tuimi.
                    tvDuihuanTuimi.setText(Html.fromHtml("<font color='#EE9810'>" + (totalCovertTime / ratioTime) * tmRatio + "</font>") + "推米");
                } else if (Integer.parseInt(editable.toString()) < ratioTime) {
                    time = model.getLive_time();
                    // Below one unit, time falls back to live_time and the label shows one unit's
                    // price, since ratioTime/ratioTime is 1.
                    tvDuihuanTuimi.setText(Html.fromHtml("<font color='#EE9810'>" + (ratioTime / ratioTime) * tmRatio + "</font>") + "推米");
                } else {
                    // In range, the cost is whole units times tmRatio: 45 minutes at 30 minutes
                    // per 100 tuimi gives 45/30 = 1, so 100 tuimi.
                    tvDuihuanTuimi.setText(Html.fromHtml("<font color='#EE9810'>" + (Integer.parseInt(editable.toString()) / ratioTime) * tmRatio + "</font>") + "推米");
                }
            }
        });

        // The exchange section is visible only on the status "1" path.
        if ("1".equals(model.getStatus())) {
            llDuihuan.setVisibility(View.VISIBLE);
        } else {
            llDuihuan.setVisibility(View.GONE);
        }

    }


    /**
     * Every lookup goes through the inflated layout, so this must run after setContentView;
     * onCreate calls it before touching any view field.
     */
    private void initView() {
        ivClose = (ImageView) findViewById(R.id.iv_close);
        tvTotalFreeTime = (TextView) findViewById(R.id.tv_total_free_time);
        tvShengYuFreeTime = (TextView) findViewById(R.id.tv_sheng_yu_free_time);
        tvFreeTime = (TextView) findViewById(R.id.tv_free_time);
        numberPickerView3 = findViewById(R.id.num_pick);
        tvDuihuanTuimi = (TextView) findViewById(R.id.tv_duihuan_tuimi);
        tvTmAmount = (TextView) findViewById(R.id.tv_tm_amount);
        llDuihuan = (LinearLayout) findViewById(R.id.ll_duihuan);

        ivStartLive = (ImageView) findViewById(R.id.iv_start_live);
        tv_zhensong = findViewById(R.id.tv_zhensong);
        ivClose.setOnClickListener(this);
        ivStartLive.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.iv_start_live) {
            if (!AUtils.isFastClick()) {

                // On status "1" the listener is reached only through a successful
                // getStartLiveCheck; otherwise it is called directly. mListener has no null check,
                // so setListener must be called before this button is pressed.
                if ("1".equals(model.getStatus())) {
                    llDuihuan.setVisibility(View.VISIBLE);
                    //先用推米兑换时长，成功后开始直播
                    getStartLiveCheck();

                } else {
                    mListener.onStartLive();
                }
            }
        }
    }

    /**
     * Callback the host implements to begin broadcasting; the dialog does not dismiss itself when
     * it fires.
     */
    public interface ZhiBoDialogListener {
        void onStartLive();
    }

    public void setListener(ZhiBoDialogListener listener) {
        mListener = listener;
    }

    //推米兑换直播时长
    private void getStartLiveCheck() {
        // The request is built and sent from a pool thread. UI work in the callbacks goes through
        // runOnUiThread, which, like the casts, needs context to be an Activity.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", APPUtils.getUserCode(context));
                // Sends whatever time holds when the pool thread reads it.
                params.put("live_time", time);
                params = BaseMap.getMapAll(params, context);
                try {
                    // The sign is computed from the map after getMapAll has merged it, so it is
                    // put last; if encoding fails, sign is left out.
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost((Activity) context,
                        context.getResources().getString(R.string.url_live),
                        "/live/exchangeLiveTime", params, new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String data) {
                                // This local model is the exchange response and shadows the
                                // dialog's model field.
                                final ExchangeLiveTimeModel model = JSON.parseObject(data, ExchangeLiveTimeModel.class);
                                if ("0".equals(model.getSuccess())) {
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            TopDialog topDialog = new TopDialog(context, " 直播时长已增加<font color='#5E94C6'>" + time + "分钟</font>，当前剩余免费时长" + model.getTotal_free_time_used() + "分钟，剩余已购时长" + model.getBuy_surplus_free_time() + "分钟…", 1);
                                            topDialog.show();
                                            // The listener fires only when OtherUtils.isFastClick1
                                            // returns false; the TopDialog is shown either way.
                                            if (!OtherUtils.isFastClick1()) {
                                                mListener.onStartLive();
                                            }
                                        }
                                    });
                                } else {
                                    // Any success value other than "0" ends here, and the
                                    // broadcast does not start.
                                    ToastUtil.getInstance()._short(context, "兑换失败，请重试！");
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Shows the failure message passed by HttpSenderPlus;
                                        // nothing is started.
                                        ToastUtil.getInstance()._short(context, msg);
                                    }
                                });
                            }
                        });
            }
        });
    }
}
