/*
 * Shows a dialog while images are being saved, then lets the user jump to WeChat. The caller
 * drives it after show(). setPreFinish swaps the two spinning placeholders for check marks once,
 * setSaveImageCount updates the saved-count text, and canGo(true) unlocks the go button. A go tap
 * posts a signed share-count request on a pool thread and starts WeChat's launcher activity;
 * cancel just dismisses. setPreFinish and setSaveImageCount do nothing until onCreate has bound
 * the views.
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
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class TTQSaveImgDialog extends Dialog {

    private Context context;
    private ImageView icon_gou1, im_pre, im_pre1;
    private Button btn_go, btn_cancel;
    private TextView tv_save_count;
    private List<String> mUrls;
    /**
     * This gates the go button and is set only through canGo; it starts false, so taps before
     * saving finishes are ignored.
     */
    private boolean isSaveFinished = false;  //是否保存完毕
    /**
     * Ensures setPreFinish swaps the placeholders at most once.
     */
    private boolean isFirst = true;
    private LinearLayout ll_youhui;
    /**
     * Sent as the id in the share-count request; the one-argument constructor keeps "0".
     */
    private String ttqId = "0";
    private int type = 0;// 为2时隐藏优惠布局

    public TTQSaveImgDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        this.mUrls = mUrls;
    }

    public TTQSaveImgDialog(@NonNull Context context, int themeResId,String ttqId,int type) {
        super(context, themeResId);
        this.context = context;
        this.mUrls = mUrls;
        this.ttqId = ttqId;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ttq_save_img);

        // Pop-in for the check mark: it scales from 0 to full size about its centre over 300 ms,
        // overshoots slightly, and holds the end state because of setFillAfter.
        final ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new OvershootInterpolator(1));

        ll_youhui = (LinearLayout) findViewById(R.id.ll_youhui);
        im_pre = (ImageView) findViewById(R.id.im_pre);
        im_pre1 = (ImageView) findViewById(R.id.im_pre1);
        if (type == 2){
            ll_youhui.setVisibility(View.GONE);
        }
        icon_gou1 = (ImageView) findViewById(R.id.icon_gou1);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_go = (Button) findViewById(R.id.btn_go);
        tv_save_count = (TextView) findViewById(R.id.tv_save_count);
        // The offset is set before the animation starts, so the check mark pops in 100 ms after
        // onCreate runs.
        scaleAnimation.setStartOffset(100);
        icon_gou1.startAnimation(scaleAnimation);
        // One endless, linear spin of one turn per second is shared by both placeholders until
        // setPreFinish clears it.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        im_pre.startAnimation(rotateAnimation);
        im_pre1.startAnimation(rotateAnimation);

        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until canGo(true) has been called, the tap is ignored entirely.
                if (isSaveFinished) {
                    // 统计分享
                    shareCount();
                    try {
                        // Launches WeChat's main screen by explicit component; NEW_TASK lets it
                        // start from any context, and if the app is missing the catch shows a
                        // toast and the dialog stays open.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        ComponentName cmp = new ComponentName("com.tencent.mm",
                                "com.tencent.mm.ui.LauncherUI");
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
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
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    //分享统计
    public void shareCount() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                // The sign is computed last, over the merged base parameters plus code and id, so
                // any parameter added after it would not be covered.
                Map<String, String> params = new HashMap<>();
                params.put("code", OtherUtils.getMyCode(context));
                params.put("id", ttqId+"");
                params = BaseMap.getMapAll(params, context);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // context is cast to Activity here, so the dialog must be built with an Activity;
                // the response is ignored either way.
                HttpSenderPlus.getInstance().doPost((Activity) context, BaseApplication.getAppurl(), "/newPushCircleAdd", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                    }

                    @Override
                    public void onFail(String failMsg) {
                    }
                });
            }
        });
    }

    /**
     * 预处理完毕
     */
    public void setPreFinish() {
        // Skipped before onCreate, while im_pre is still null, and after the first call that ran.
        if (im_pre != null && isFirst) {
            //停止预加载的动画
            im_pre.clearAnimation();
            im_pre.setBackgroundResource(R.mipmap.icon_gou);
            im_pre1.clearAnimation();
            im_pre1.setBackgroundResource(R.mipmap.icon_gou);
            // The same pop-in as the first check mark, now applied to both placeholders after
            // their spin is replaced with the check icon.
            final ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(300);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setInterpolator(new OvershootInterpolator(1));
            im_pre.startAnimation(scaleAnimation);
            im_pre1.startAnimation(scaleAnimation);
            isFirst = false;
        }
    }

    //保存了多少张图片
    public void setSaveImageCount(String count) {
        if (tv_save_count != null) {
            // The count is shown as given, followed by fixed text saying that many images were
            // saved to the phone.
            tv_save_count.setText(count + "张图片已保存到手机");
        }
    }

    /**
     * @param bCan true  保存完毕  可以跳转   false  正在保存  不要跳转
     */
    public void canGo(boolean bCan) {
        isSaveFinished = bCan;
    }
}
