/*
 * Lets the user edit the phone number and WeChat ID on their card, and choose whether each one is
 * visible. onCreate fills both fields and both switches from intent extras, and each switch keeps
 * a "1"/"0" flag in flag_phone or flag_wechat. A save tap checks the network and the formats, then
 * runs a SettingInfoThread on a shared pool with msgHandler. MyHandler treats message 1 as a JSON
 * reply and message 2 as a failed request. On code "0" it posts a CardEvent with the trimmed
 * values and flags through EventBus and closes the screen.
 */
package com.talvirio.pdk.activity.wode;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.event.CardEvent;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.thread.SettingInfoThread;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.ZHFTDialog;

public class SetMyCardActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_eyes)
    ImageView ivEyes;
    @BindView(R.id.sb)
    SwitchButton sb;
    @BindView(R.id.et_card_phone)
    EditText etCardPhone;
    @BindView(R.id.iv_eyes_wechat)
    ImageView ivEyesWechat;
    @BindView(R.id.sb_wechat)
    SwitchButton sbWechat;
    @BindView(R.id.et_card_wechat)
    EditText etCardWechat;
    @BindView(R.id.ll_save_card)
    LinearLayout llSaveCard;

    /**
     * Created in onCreate before any save can start, and passed to SettingInfoThread in toSave.
     */
    private MyHandler msgHandler;
    /**
     * Raw intent extras; any of them may be null when the caller leaves the extra out.
     */
    private String mMe_mobile, mMe_weixin, mIs_open_mobile, mIs_open_weixin;

    /**
     * Visibility flags sent with each save, "1" for shown and "0" for hidden. They stay "0" unless
     * an extra or a user toggle changes them.
     */
    private String flag_phone = "0", flag_wechat = "0";
    private CustomLoadingDialog mCustomLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which is why it sits ahead of the layout being set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.topcoloryellow);
        }
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        setContentView(R.layout.layotu_set_card);
        // Binding has to follow setContentView so the @BindView ids resolve in the inflated
        // layout; every view field is null until then.
        ButterKnife.bind(this);
        mMe_mobile = getIntent().getStringExtra("me_mobile");
        mMe_weixin = getIntent().getStringExtra("me_weixin");
        mIs_open_mobile = getIntent().getStringExtra("is_open_mobile");
        mIs_open_weixin = getIntent().getStringExtra("is_open_weixin");
        // Only a non-null extra replaces the default "0".
        if (mIs_open_mobile != null) {
            flag_phone = mIs_open_mobile;
        }
        if (mIs_open_weixin != null) {
            flag_wechat = mIs_open_weixin;
        }
        msgHandler = new MyHandler(this);
        mCustomLoadingDialog = new CustomLoadingDialog(this, R.style.CustomDialog);
        if (mMe_mobile != null) {
            // The placeholder text "未设置" gives an empty field with the cursor at 0. Any other
            // value puts the cursor after its last character, so an 11-digit number gives
            // selection 11.
            etCardPhone.setText(mMe_mobile.equals("未设置") ? "" : mMe_mobile);
            etCardPhone.setSelection(mMe_mobile.equals("未设置") ? 0 : mMe_mobile.length());
        }
        if (mMe_weixin != null) {
            etCardWechat.setText(mMe_weixin.equals("未设置") ? "" : mMe_weixin);
            etCardWechat.setSelection(mMe_weixin.equals("未设置") ? 0 : mMe_weixin.length());

        }
        // Only the exact string "0" counts as hidden; null or any other value shows the eye icon
        // and a checked switch.
        if ("0".equals(mIs_open_mobile)) {//未开启手机，关闭
            ivEyes.setImageResource(R.mipmap.close);
            sb.setBackColorRes(R.color.colorcdcbcb);
            sb.setChecked(false);
        } else {
            ivEyes.setImageResource(R.mipmap.yanjing);
            sb.setBackColorRes(R.color.switchbutton);
            sb.setChecked(true);
        }
        if ("0".equals(mIs_open_weixin)) {//未开启微信，关闭
            ivEyesWechat.setImageResource(R.mipmap.close);
            sbWechat.setBackColorRes(R.color.colorcdcbcb);
            sbWechat.setChecked(false);
        } else {

            ivEyesWechat.setImageResource(R.mipmap.yanjing);
            sbWechat.setBackColorRes(R.color.switchbutton);
            sbWechat.setChecked(true);
        }

        // The listeners are attached after the initial setChecked calls above, so setting up the
        // switches leaves flag_phone and flag_wechat as the extras set them; after this point the
        // listeners update the flags.
        sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ivEyes.setImageResource(R.mipmap.yanjing);
                    flag_phone = "1";
                    sb.setBackColorRes(R.color.switchbutton);
                    sb.setChecked(isChecked);
                } else {
                    ivEyes.setImageResource(R.mipmap.close);
                    flag_phone = "0";

                    sb.setBackColorRes(R.color.colorcdcbcb);
                    sb.setChecked(isChecked);

                }
            }
        });
        sbWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ivEyesWechat.setImageResource(R.mipmap.yanjing);
                    flag_wechat = "1";

                    sbWechat.setBackColorRes(R.color.switchbutton);
                    sbWechat.setChecked(isChecked);
                } else {
                    ivEyesWechat.setImageResource(R.mipmap.close);
                    flag_wechat = "0";

                    sbWechat.setBackColorRes(R.color.colorcdcbcb);
                    sbWechat.setChecked(isChecked);

                }
            }
        });
    }

    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS in the window's layout params as a bitmask: OR adds
     * the bit, AND with its complement removes it, and other flags keep their values.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
    }

    /**
     * Holds the activity through a WeakReference and drops a message once that reference is
     * cleared, or the activity is finishing, or on API 17 and up is destroyed.
     */
    private class MyHandler extends Handler {
        private WeakReference<SetMyCardActivity> mWeakReference = null;

        MyHandler(SetMyCardActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SetMyCardActivity mainActivity = mWeakReference.get();
            if (mainActivity == null) {
                return;
            }
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check
            // isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (mainActivity == null) {
                    return;
                } else if (mainActivity.isDestroyed() || mainActivity.isFinishing()) {
                    return;
                }
            } else {
                if (mainActivity == null) {
                    return;
                } else if (mainActivity.isFinishing()) {
                    return;
                }
            }

            // Message 1 carries the response body as a String in obj; the loading dialog is
            // dismissed first, whatever the reply holds.
            if (msg.what == 1) {
                mCustomLoadingDialog.dismiss();
                try {

                    JSONObject json = new JSONObject((String) msg.obj);
                    final String code = json.getString("code");
                    // The event carries the current field text and flags, including any flag
                    // toSave forced to "0" for an empty field.
                    if ("0".equals(code)) {
                        ToastUtils.show("保存成功");
                        EventBus.getDefault().post(new CardEvent(etCardPhone.getText().toString().trim(), etCardWechat.getText().toString().trim(), flag_phone, flag_wechat));
                        finish();
                    } else if ("-99".equals(code)) {
                        if (!TextUtils.isEmpty(OtherUtils.getMyCode(OtherUtils.getContext()))) {
                            final String errorMsg = json.getString("errorMsg");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (ZHFTDialog.dialogCount == 0) {
                                        ZHFTDialog dialog = new ZHFTDialog(OtherUtils.getContext(), R.style.custom_dialog2);
                                        dialog.show();
                                        dialog.setDesc(errorMsg);
                                        ZHFTDialog.dialogCount++;
                                    }
                                }
                            });

                        }
                    } else {
                        // Any other code shows the server's errorMsg as a toast and keeps the
                        // screen open for another try.
                        String errormsg = json.getString("errorMsg");
                        ToastUtils.show(errormsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("网络异常，请检查网络设置");
                }


            }
            // Message 2 is the failed-request case: the dialog closes and a failure toast is
            // shown.
            if (msg.what == 2) {
                mCustomLoadingDialog.dismiss();
                ToastUtils.show("请求失败");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled (repeat count 0), closing with the same slide
        // animation as the back button; other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One handler serves both bound views and tells them apart by view id.
     */
    @OnClick({R.id.ll_save_card, R.id.ll_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
            case R.id.ll_save_card:
                // The connection is checked first, so without one no loading dialog appears and no
                // request is queued.
                if (NetJudgeUtils.getNetConnection(this)) {
                    toSave();
                } else {
                    ToastUtils.show("网络异常，请检查网络设置！");
                }
                break;
        }
    }

    private void toSave() {
        // Each field must be empty or pass its format check. The phone check runs first, so one
        // tap shows at most one toast.
        if (!OtherUtils.isMobileNO(etCardPhone.getText().toString().trim()) && !etCardPhone.getText().toString().trim().isEmpty()) {
            ToastUtils.show("手机号格式有误，请重新填写");
        } else if (!OtherUtils.isQQOrWX(etCardWechat.getText().toString().trim()) && !etCardWechat.getText().toString().trim().isEmpty()) {
            ToastUtils.show("微信号格式有误，请重新填写");
        } else {
            // An empty field is always saved as hidden, whatever its switch shows; clearing the
            // phone number with the switch on sends flag_phone "0".
            if (etCardPhone.getText().toString().trim().isEmpty()) {
                flag_phone = "0";
            }
            if (etCardWechat.getText().toString().trim().isEmpty()) {
                flag_wechat = "0";
            }
            mCustomLoadingDialog.show();
            mCustomLoadingDialog.setLoadText("保存中...");
            // The request runs off the UI thread on the normal pool with SplashActivity.code,
            // msgHandler, this activity, the trimmed values and the flags.
            ThreadPollFactory.getNormalPool().execute(new SettingInfoThread(SplashActivity.code, msgHandler, this, etCardPhone.getText().toString().trim(), etCardWechat.getText().toString().trim(), flag_phone, flag_wechat));

        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking: onPageStart and onResume here pair with onPageEnd and onPause in
        // onPause.
        MobclickAgent.onPageStart("SetMyCardActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SetMyCardActivity");
        MobclickAgent.onPause(this);

    }
}
