/*
 * Shows free and bought minutes against the minutes already played, and lets the user type an
 * amount of time while a price is recomputed on every change. onCreate derives all displayed
 * figures once from the LiveTimeCheckModel and has_play_time, so later changes to the model are
 * not reflected. The typed text is kept in time. On confirm it is handed unchanged, together with
 * this dialog, to the onDuiInterface callback, and the dialog is left open for the callback to
 * close. Cancel and the close icon only dismiss.
 */
package com.tencent.qcloud.xiaozhibo.selfview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.selfview.model.LiveTimeCheckModel;
import com.tencent.qcloud.xiaozhibo.selfview.view.NumberPickerView2;

import java.math.BigDecimal;

public class DuiHuanDialog extends Dialog {

    private TextView mTv_remain_buy_time;
    private TextView mTv_remain_free_time;
    private TextView mTv_play_time;
    private TextView mTv_total_free_time;
    private TextView mTv_pay_num;
    private onDuiInterface mOnDuiInterface;
    private String time;
    private LiveTimeCheckModel liveTimeCheckModel;
    private Context mContext;
    /**
     * Only the constructor that takes this value sets it; the other two leave it 0, which shows 0
     * minutes played. It is divided by 60 below, so 150 becomes 2 by integer division.
     */
    private long has_play_time;
    /**
     * Stays "0" unless there are free minutes. In that case it holds remain_free minus the played
     * minutes, which is negative when play went past the free minutes.
     */
    private String kouwanmianfei = "0";

    public DuiHuanDialog(@NonNull Context context, int themeResId, LiveTimeCheckModel liveTimeCheckModel) {
        super(context, themeResId);
        mContext = context;
        this.liveTimeCheckModel = liveTimeCheckModel;
    }

    public DuiHuanDialog(@NonNull Context context, LiveTimeCheckModel liveTimeCheckModel, long has_play_time) {
        super(context);
        mContext = context;
        this.liveTimeCheckModel = liveTimeCheckModel;
        this.has_play_time = has_play_time;
    }

    protected DuiHuanDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener, LiveTimeCheckModel liveTimeCheckModel) {
        super(context, cancelable, cancelListener);
        mContext = context;
        this.liveTimeCheckModel = liveTimeCheckModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_time);


        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        mTv_total_free_time = (TextView) findViewById(R.id.tv_total_free_time);
        mTv_remain_free_time = (TextView) findViewById(R.id.tv_remain_free_time);
        mTv_remain_buy_time = (TextView) findViewById(R.id.tv_remain_buy_time);
        mTv_play_time = (TextView) findViewById(R.id.tv_play_time);
        mTv_pay_num = (TextView) findViewById(R.id.tv_pay_num);
        // Values come from the model's getters and are read as decimals. remain_free holds
        // getTotal_free_time_used and is treated below as the free minutes still available.
        BigDecimal total = new BigDecimal(liveTimeCheckModel.getTotal_free_time());
        BigDecimal remain_free = new BigDecimal(liveTimeCheckModel.getTotal_free_time_used());
        BigDecimal buy_time = new BigDecimal(liveTimeCheckModel.getBuy_surplus_free_time());
        BigDecimal has_play = new BigDecimal(has_play_time);
        long mi = has_play_time / 60;//已玩时间换算成分钟
        // Negative played time is clamped to 0. The parseInt round trip throws
        // NumberFormatException if mi is outside the int range.
        if (Integer.parseInt(String.valueOf(mi)) <= 0) {
            mi = 0;
        }

        if (remain_free.compareTo(BigDecimal.ZERO) == 1) {//免费时间有大于0的
            kouwanmianfei = String.valueOf(remain_free.subtract(new BigDecimal(mi)));//扣免费时间，恢复时间

        }
        // Free minutes are used up (remain_free <= mi). With remain_free 10, mi 15 and buy_time
        // 100, kouwanmianfei is -5, so the last branch shows 100 - (15 + -5) = 90; the 5 extra
        // minutes come out of bought time. With remain_free 0 and mi 15, kouwanmianfei stays 0 and
        // 85 is shown.
        if (remain_free.compareTo(new BigDecimal(mi)) == -1 || remain_free.compareTo(new BigDecimal(mi)) == 0) {//已经用了免费时间或者用了0分钟
            mTv_remain_free_time.setText("0分钟");
            if (buy_time.compareTo(new BigDecimal(mi)) == -1 || buy_time.compareTo(new BigDecimal(mi)) == 0) {//充值时间不超过已玩时间
                mTv_remain_buy_time.setText("0分钟");
            } else if (remain_free.compareTo(new BigDecimal(mi)) == 0) {//免费时间刚好用完，显示充值时间

                mTv_remain_buy_time.setText(buy_time + "分钟");
            } else {//有充值时间和免费时间，用充值时间减去使用的时间减去免费恢复的时间
                mTv_remain_buy_time.setText(buy_time.subtract(new BigDecimal(mi).add(new BigDecimal(kouwanmianfei))) + "分钟");
            }
        } else {//免费时间
            // Free minutes remain: remain_free 30 and mi 12 show 18 free minutes, and bought time
            // is shown unchanged.
            mTv_remain_free_time.setText(remain_free.subtract(new BigDecimal(mi)) + "分钟");
            mTv_remain_buy_time.setText(buy_time.toString() + "分钟");
        }


        mTv_total_free_time.setText(total + "分钟");
        mTv_play_time.setText(String.valueOf(mi) + "分钟");


        //输入数字的view
        final NumberPickerView2 numberPickerView2 = findViewById(R.id.num_pick);
        //点击取消
        LinearLayout ll_cancel = findViewById(R.id.ll_cancel);
        //点击确认
        LinearLayout ll_sure = findViewById(R.id.ll_sure);

        numberPickerView2.setOnInputNumberListener(new NumberPickerView2.OnInputNumberListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                time = charSequence.toString();
                // BigDecimal parsing throws NumberFormatException for text that isn't a decimal
                // number, including an empty field.
                BigDecimal entertime = new BigDecimal(time);

                String shine_num = liveTimeCheckModel.getTuimi_exchange();
                String live_time = liveTimeCheckModel.getLive_time();
                BigDecimal shine_numB = new BigDecimal(shine_num);
                BigDecimal live_timeB = new BigDecimal(live_time);
                // Price = entered / live_time * tuimi_exchange, for example 30 / 60 * 5 = 2.5.
                // divide() without a scale throws ArithmeticException when the quotient doesn't
                // terminate (10 / 3) or when live_time is 0.
                BigDecimal finess_quanB = entertime.divide(live_timeB).multiply(shine_numB);
                mTv_pay_num.setText(finess_quanB.toString());
            }


            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // Confirm sends the raw text, which is null if nothing was ever typed, and does not
        // dismiss. With no callback set, the tap does nothing.
        ll_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mOnDuiInterface != null) {
                    mOnDuiInterface.onDuiHuan(DuiHuanDialog.this, time);

                }
            }
        });
        // The close icon behaves like cancel: it only dismisses, with no callback.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    public void setOnDuiInterface(onDuiInterface onDuiInterface) {
        mOnDuiInterface = onDuiInterface;
    }

    public interface onDuiInterface {
        public void onDuiHuan(Dialog dialog, String number);
    }
}
