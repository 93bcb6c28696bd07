/*
 * Shows a viewer's live-time balance: a countdown of the remaining seconds, the total free
 * minutes, the free minutes left, the bought minutes left and the time already played. onCreate
 * binds the views, starts the countdown from shengyuTime and then fetches the balance with
 * getCheckTime. That response is reduced by the played seconds stored earlier through
 * setTvPlayTime. The countdown ending and the confirm button go to an onDuiInterface listener,
 * while cancel and close just dismiss. The Context must be an Activity, because the request and
 * the UI updates cast it.
 */
package com.tencent.qcloud.xiaozhibo.selfview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.common.utils.TCUtils;
import com.tencent.qcloud.xiaozhibo.common.widget.MyCountDown3;
import com.tencent.qcloud.xiaozhibo.common.widget.OnCountDownTimerListener;
import com.tencent.qcloud.xiaozhibo.selfview.base.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.tencent.qcloud.xiaozhibo.selfview.model.LiveTimeCheckModel;
import com.tencent.qcloud.xiaozhibo.selfview.utils.APPUtils;
import com.talvirio.pdk.utils.HttpConBase;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class ShengYuTimeDialog extends Dialog{
    private Context mContext;
    private TextView mTv_dao_ji_shi;
    private TextView mTvTotalFreeTime ;//总免费时间
    private  TextView mTvRemainFreeTime; //剩余免费时间
    private  TextView mRemain_buy_time; //购买的剩余时间
    private  TextView mTvPlayTime; //已播放时间
    private MyCountDown3 mTimeDown;

    private  int mTotalFreeTime = 0;
    private  int mBuyTime = 0;
    private onDuiInterface mOnDuiInterface;
    /**
     * Remaining seconds for the countdown; onCreate reads it once, and setShengyuTime restarts the
     * countdown with it when the view already exists.
     */
    private long shengyuTime;

    public void setShengyuTime(long shengyuTime) {
        this.shengyuTime = shengyuTime;
        // Before onCreate mTimeDown is null, so initCount does nothing and the stored value is
        // used when the dialog is first shown.
        initCount((int)shengyuTime);
    }

    public ShengYuTimeDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public ShengYuTimeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public ShengYuTimeDialog(@NonNull Context context, int themeResId,long shengyuTime) {
        super(context, themeResId);
        this.mContext = context;
        this.shengyuTime = shengyuTime;
    }

    protected ShengYuTimeDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sheng_yu_time);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        mTvTotalFreeTime  = (TextView)findViewById(R.id.tv_total_free_time);
        mTvRemainFreeTime  = (TextView)findViewById(R.id.tv_remain_free_time);
        mRemain_buy_time  = (TextView)findViewById(R.id.tv_remain_buy_time);
        mTvPlayTime  = (TextView)findViewById(R.id.tv_play_time);
        LinearLayout ll_cancel = (LinearLayout) findViewById(R.id.ll_cancel);
        LinearLayout ll_sure = (LinearLayout) findViewById(R.id.ll_sure);
        mTimeDown = (MyCountDown3) findViewById(R.id.time_down);
        // Only the timer reaching zero is reported; nothing here dismisses the dialog, so the
        // listener decides what follows.
        mTimeDown.setDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onFinish() {
                if (mOnDuiInterface != null){
                    mOnDuiInterface.onTimeDown();
                }
            }
        });
        initCount((int)shengyuTime);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ll_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDuiInterface != null){
                    mOnDuiInterface.onQuDuiHuan();
                }

            }
        });
        // Runs after initCount, so the countdown is already running while the balance loads; the
        // request deducts whatever secondStr holds at this moment.
        getCheckTime();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * Converts seconds to milliseconds, so 90 becomes 90000, and cancels the current timer before
     * setting the new time and starting again.
     */
    private void initCount(int eachSecond){
        if (mTimeDown != null){
            mTimeDown.cancelDownTimer();
            mTimeDown.setDownTime(eachSecond * 1000,null);
            mTimeDown.startDownTimer();
        }
    }
    public void stopCount(){
        if (mTimeDown != null){
            mTimeDown.cancelDownTimer();
        }
    }
    public void setOnDuiInterface(onDuiInterface onDuiInterface) {
       mOnDuiInterface = onDuiInterface;
    }

    public interface onDuiInterface{
        void onQuDuiHuan();
        void onTimeDown();
    }
    /**
     * Latest played time in seconds, kept so that getCheckTime can subtract the whole minutes
     * already used.
     */
    long secondStr;
    /**
     * Must be called after onCreate, since mTvPlayTime is bound there and is null before that.
     */
    public void setTvPlayTime(long second){
        secondStr = second;
        mTvPlayTime.setText(TCUtils.formattedTime(second));
        if (second % 60 == 0){
            if (mTotalFreeTime > 0){
            }
        }
    }
    /**
     * 获取直播时长
     */
    public void getCheckTime() {
        // Builds and sends the request from ThreadPollFactory's normal pool; both callbacks switch
        // back with runOnUiThread before they touch any views.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> maps = new HashMap<String, String>();
                maps.put("code", APPUtils.getUserCode(getContext()));
                // The map returned by BaseMap.getMapAll replaces the local one, so the sign
                // computed next covers the user code plus whatever that call adds.
                maps = BaseMap.getMapAll(maps, getContext());
                try {
                    // If the encoding fails, the stack trace is printed and the request still goes
                    // out without a sign entry.
                    maps.put("sign",HttpConBase.createSign(maps));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost((Activity)mContext, mContext.getResources().getString(R.string.url_live), "/live/liveTimeCheck", maps, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        final LiveTimeCheckModel model = JSON.parseObject(data, LiveTimeCheckModel.class);
                        ((Activity)mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // shengyu stays 0 unless free minutes remain, so the negative
                                // branch below is reached only when the played minutes exceed the
                                // free minutes.
                                long shengyu = 0;
                                long freeBefore = Long.valueOf(model.getTotal_free_time_used());
                                if (Long.valueOf(model.getTotal_free_time_used()) > 0){
                                    // Played seconds become whole minutes by integer division: 10
                                    // free minutes and 750 seconds played give 10 - 12 = -2, and
                                    // the free time shown is clamped to 0.
                                    shengyu = Long.valueOf(model.getTotal_free_time_used()) - secondStr/60;
                                    model.setTotal_free_time_used(Math.max(shengyu, 0L)+"");
                                }
                                mTvTotalFreeTime.setText(model.getTotal_free_time()+"分钟");
                                mTvRemainFreeTime.setText(Long.valueOf(model.getTotal_free_time_used())+"分钟");
                                // With the -2 above and 30 bought minutes, 28 is shown. When free
                                // minutes remain, bought time is left untouched. With no free
                                // minutes, all played minutes come out of bought time.
                                if (shengyu < 0){
                                    mRemain_buy_time.setText((Long.valueOf(model.getBuy_surplus_free_time()) + shengyu)+"分钟");
                                }else if(freeBefore > 0){
                                    mRemain_buy_time.setText(Long.valueOf(model.getBuy_surplus_free_time())+"分钟");
                                }else {
                                    mRemain_buy_time.setText((Long.valueOf(model.getBuy_surplus_free_time()) - secondStr/60)+"分钟");
                                }

                                // Both values are stored in seconds; the free value is the clamped
                                // remainder written back above.
                                mBuyTime = Integer.parseInt(model.getBuy_surplus_free_time())*60;
                                mTotalFreeTime = Integer.parseInt(model.getTotal_free_time_used())*60;
                            }
                        });
                    }
                    @Override
                    public void onFail(final String msg) {
                        ((Activity)mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.getInstance()._short(getContext(),msg);
                            }
                        });
                    }
                });
            }
        });
    }
}
