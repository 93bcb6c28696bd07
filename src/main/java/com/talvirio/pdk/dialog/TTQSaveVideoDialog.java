/*
 * Shows a progress dialog while videos are being saved. Two spinner images rotate until
 * setPreFinish swaps them for check marks that pop in with a scale animation. The go button does
 * nothing until canGo(true) has been called. Once enabled, it starts a background POST that
 * reports the share with ttqId, then launches another app's launcher activity in a new task.
 * Cancel resets BurstingAdapterNew.sucCount and calls FileUtils.stop_multi before dismissing.
 * Views are bound only in onCreate, so setPreFinish does nothing before the dialog is first shown.
 */
package com.talvirio.pdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvirio.pdk.R;
import com.talvirio.pdk.adapter.BurstingAdapterNew;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.utils.FileUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class TTQSaveVideoDialog extends Dialog{


    private LinearLayout ll_youhui;
    private ImageView im_pre;
    private ImageView im_pre1;
    private ImageView icon_gou1;
    private List<String> mUrls;
    /**
     * Written only by canGo; while false, taps on the go button are ignored.
     */
    private boolean isSaveFinished=false;
    /**
     * Makes the swap to check marks in setPreFinish happen at most once per dialog instance,
     * however often it is called.
     */
    private boolean isFirst=true;
    private Button btn_cancel;
    private Button btn_go;
    private Context context;
    /**
     * Sent as the "id" request parameter by shareCount; stays "0" when the one-argument
     * constructor is used.
     */
    private String ttqId="0";
    /**
     * A value of 2 hides ll_youhui in onCreate; every other value leaves it as the layout defines
     * it.
     */
    private int type=0;
    public TTQSaveVideoDialog(@NonNull Context context) {
        super(context);
        this.context=context;
        mUrls=mUrls;
    }

    public TTQSaveVideoDialog(@NonNull Context context, int themeResId,String ttqId,int type) {
        super(context, themeResId);
        this.context=context;
        this.mUrls=mUrls;
        this.ttqId=ttqId;
        this.type=type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ttq_save_video);
        // Grows from zero to full size around the view's centre. OvershootInterpolator(1) carries
        // it slightly past full size before it settles, and fillAfter keeps the final scale once
        // the animation ends.
        ScaleAnimation scaleAnimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new OvershootInterpolator(1));
        ll_youhui = (LinearLayout) findViewById(R.id.ll_youhui);
        im_pre = (ImageView) findViewById(R.id.im_pre);
        im_pre1 = (ImageView) findViewById(R.id.im_pre1);
        if (type==2){
            ll_youhui.setVisibility(View.GONE);
        }
        icon_gou1 = (ImageView) findViewById(R.id.icon_gou1);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_go = (Button) findViewById(R.id.btn_go);

        // Delays the check-mark pop-in by 100 ms, so the total run is 100 + 300 = 400 ms from
        // start.
        scaleAnimation.setStartOffset(100);
        icon_gou1.startAnimation(scaleAnimation);

        // One full turn per second around each image's centre, repeated forever at a constant
        // linear speed. Both images share one animation object, so they spin in step.
        RotateAnimation rotateAnimation=new RotateAnimation(0,360,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        im_pre.startAnimation(rotateAnimation);
        im_pre1.startAnimation(rotateAnimation);
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSaveFinished) {
                        // shareCount only queues work on a pool thread and returns at once, so the
                        // report is sent whether or not the launch below succeeds.
                        shareCount();
                        try {
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            // NEW_TASK lets startActivity launch the external launcher activity
                            // into its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            context.startActivity(intent);
                            dismiss();
                        } catch (ActivityNotFoundException e) {
                            ToastUtils.show("请安装微信");
                        }
                    }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the shared success counter and stops the multi-file operation before
                // closing, so a later save starts from zero.
                BurstingAdapterNew.sucCount=0;
                FileUtils.stop_multi();
                dismiss();
            }
        });
    }
    /**
     * Builds code and id, merges in BaseMap's common parameters, then signs the merged map, so
     * "sign" must be added last. If encoding fails, the request is sent without a sign. Both
     * callbacks are empty, so the server's reply is ignored. The context is cast to Activity, so
     * the dialog must have been built with one.
     */
    public void shareCount() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", OtherUtils.getMyCode(context));
                params.put("id", ttqId + "");
                params = BaseMap.getMapAll(params, context);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost((Activity) context, BaseApplication.getAppurl(),
                        "/newPushCircleAdd", params, new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String data) {
                            }

                            @Override
                            public void onFail(String msg) {

                            }
                        });
            }
        });


    }

    public void setPreFinish(){
        if (im_pre!=null){
            if (isFirst){
                // Stops the infinite rotation before the background is swapped; otherwise the
                // check mark would keep spinning.
                im_pre.clearAnimation();
                im_pre.setBackgroundResource(R.mipmap.icon_gou);
                im_pre1.clearAnimation();
                im_pre1.setBackgroundResource(R.mipmap.icon_gou);

                ScaleAnimation scaleAnimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                scaleAnimation.setDuration(300);
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setInterpolator(new OvershootInterpolator(1));
                im_pre.startAnimation(scaleAnimation);
                im_pre1.startAnimation(scaleAnimation);
                isFirst=false;
            }
        }
    }

    /**
     * Enables or disables the go button's action; it can be turned off again by passing false.
     */
    public void canGo(boolean isFinish){
        this.isSaveFinished=isFinish;
    }
}
