/*
 * Cancels the user's account in two server checks, driven by the cancel button. A click shows a
 * non-cancellable checking dialog, and a background thread posts a signed "/canOrNotCancel"
 * request. Its status string picks the next step: "-1" opens NoZhuXiaoActivity and closes this
 * screen, "1" starts a WX authorization request, and "2" opens ZhuXiaoPhoneCheckActivity. WXCheck
 * runs the second check, posting "/cancelCheckWX" with the stored union id. On success,
 * zhuxiaoSuccess wipes local login data and offers a logout button. Every network callback moves
 * back to the UI thread to dismiss the dialog before it shows any result.
 */
package com.talvirio.pdk.activity.wode;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.ImmersionBar;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.login.LoginChooseActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.db.DaoManager;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.talvirio.pdk.model.PhoneZhuXiaoInfo;
import com.talvirio.pdk.model.ZhuXiaoCheckInfo;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils.WXUtils;
import com.talvirio.pdk.view.ZhuXiaoDialog;
import com.talvirio.pdk.wxapi.WXEntryActivity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

/**
 * 注销页面
 */
public class ZhuXiaoActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_zhuxiao_time)
    TextView tvZhuxiaoTime;
    @BindView(R.id.ll_zhuxiao)
    LinearLayout llZhuxiao;
    private Context mContext;
    /**
     * Read from the "cancel_day" preference; with the "" default the label shows no number between
     * the words.
     */
    private String mCancel_day;
    /**
     * Shown before each request and dismissed in every callback branch, on both success and
     * failure.
     */
    public LoadingDialog mCheckDialog;
    /**
     * Written on the callback's thread and then read inside the runnable posted to the UI thread.
     */
    private ZhuXiaoCheckInfo mCheckInfo;
    private ZhuXiaoDialog mZhuXiaoDialog;
    /**
     * Set on the UI thread before the worker thread starts, so Thread.start guarantees WXZhuXiao
     * sees the value.
     */
    private String mUnionid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.topcoloryellow);
        }

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // Keeps the soft keyboard from opening automatically on this screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_zhuxiao);
        mContext = this;
        ButterKnife.bind(this);
        mCancel_day = SharedPfUtils.getData(mContext, "cancel_day", "");
        Log.i("mCancel_day",mCancel_day);
        // With cancel_day "7" the label reads "注销后7天内无法重新注册".
        tvZhuxiaoTime.setText("注销后" + mCancel_day + "天内无法重新注册");
        mCheckDialog = new LoadingDialog(this, R.style.custom_dialog2);
        mCheckDialog.setLoadingStr("校验中...");
        // Not cancellable by back or outside touch, so only the request callbacks close it.
        mCheckDialog.setCancelable(false);
        mCheckDialog.setCanceledOnTouchOutside(false);

        // The result dialog is locked the same way and closes only through its button handler.
        mZhuXiaoDialog = new ZhuXiaoDialog(this, R.style.custom_dialog2);
        mZhuXiaoDialog.setCancelable(false);
        mZhuXiaoDialog.setCanceledOnTouchOutside(false);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit in the attributes' flags; other bits are
        // left as they were.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_zhuxiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                // The exit animation is applied right after finish so the closing transition uses
                // in_from_left/out_of_right.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
            case R.id.ll_zhuxiao:
                // The dialog is shown on the UI thread first, and the request then runs off the
                // main thread.
                mCheckDialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        goZhuxiao();
                    }
                }).start();
                break;
        }
    }


    /**
     * 检查注销
     */
    private void goZhuxiao() {
        Map<String, String> params1 = new HashMap<>();
        params1.put("code", SplashActivity.code);
        // The map returned by getMapAll replaces the local one, so the signature below covers
        // whatever that call returned.
        params1 = BaseMap.getMapAll(params1, this);
        try {
            // The sign is computed before the "sign" key is added, so it is not part of its own
            // input; if the encoding throws, the request goes out with no sign entry.
            String sign1 = HttpConBase.createSign(params1);
            params1.put("sign", sign1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(this, BaseApplication.getAppurl(), "/canOrNotCancel", params1, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                // Parsing happens on the callback's thread, and only the view work is posted to
                // the UI thread.
                mCheckInfo = JSON.parseObject(data, ZhuXiaoCheckInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCheckDialog.dismiss();
                        // Calling equals on the literal means a null status falls through to the
                        // final toast instead of throwing.
                        if ("-1".equals(mCheckInfo.getCan_cancel_status())) {
                            Intent intent = new Intent(mContext, NoZhuXiaoActivity.class);
                            startActivity(intent);
                            ZhuXiaoActivity.this.overridePendingTransition(R.anim.to_right, R.anim.to_left);
                            // Only the "-1" branch finishes this screen; in the "2" branch it
                            // stays in the back stack.
                            finish();
                        } else if ("1".equals(mCheckInfo.getCan_cancel_status())) {
                            // The context is handed to WXEntryActivity before the WX init and send
                            // calls, so it is already set before the authorization request goes
                            // out.
                            WXEntryActivity.setContext(ZhuXiaoActivity.this);
                            WXUtils.getInstence().init(ZhuXiaoActivity.this, 0);
                            WXUtils.getInstence().sendAuthRequest(ZhuXiaoActivity.this);
                        } else if ("2".equals(mCheckInfo.getCan_cancel_status())) {
                            Intent intent = new Intent(ZhuXiaoActivity.this, ZhuXiaoPhoneCheckActivity.class);
                            startActivity(intent);
                            ZhuXiaoActivity.this.overridePendingTransition(R.anim.to_right, R.anim.to_left);
                        } else {
                            ToastUtils.show("系统异常");
                        }
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCheckDialog.dismiss();
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }

    /**
     * 读取微信unionid并发起注销校验
     */
    public void WXCheck() {
        mCheckDialog.show();
        // A missing "union_code" preference sends an empty union_id.
        mUnionid = SharedPfUtils.getData(mContext, "union_code", "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXZhuXiao();
            }
        }).start();
    }

    /**
     * 微信验证注销
     */
    private void WXZhuXiao() {
        Map<String, String> params1 = new HashMap<>();
        params1.put("code", SplashActivity.code);
        params1.put("union_id", mUnionid);
        params1 = BaseMap.getMapAll(params1, this);
        try {
            String sign1 = HttpConBase.createSign(params1);
            params1.put("sign", sign1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(this, BaseApplication.getAppurl(), "/cancelCheckWX", params1, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                // Declared final so the UI-thread runnable can capture it.
                final PhoneZhuXiaoInfo checkInfo = JSON.parseObject(data, PhoneZhuXiaoInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCheckDialog.dismiss();
                        // "0" means the verified account does not match the bound one, "1" means
                        // success, and any other value, including null, shows an error toast.
                        if ("0".equals(checkInfo.getCancel_status())) {
                            zhuxiaoFail();
                        } else if ("1".equals(checkInfo.getCancel_status())) {
                            zhuxiaoSuccess();
                        } else {
                            ToastUtils.show("系统异常！");
                        }
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCheckDialog.dismiss();
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }

    /**
     * 注销成功
     */
    private void zhuxiaoSuccess() {
        // The static code is cleared before clearAll runs, which then sets it to null.
        SplashActivity.code="";
        mZhuXiaoDialog.show();
        mZhuXiaoDialog.setTitle("您已注销该账号！");
        mZhuXiaoDialog.setContent("");
        mZhuXiaoDialog.setBt_str("退出登录");
        // The button first closes every tracked activity and MainActivity, then starts
        // LoginChooseActivity from this context.
        mZhuXiaoDialog.setBtCickInterface(new ZhuXiaoDialog.btCickInterface() {
            @Override
            public void btClick() {
                BaseApplication.getBaseApplication().removeALLActivity();
                MainActivity.mMainActivity.finish();
                Intent intent = new Intent(ZhuXiaoActivity.this, LoginChooseActivity.class);
                startActivity(intent);
                ZhuXiaoActivity.this.overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        });
        // Local data is wiped as soon as the dialog is shown, without waiting for the button
        // press.
        clearAll();
    }

    /**
     * 清除缓存
     */
    private void clearAll() {
        // MainActivity's static instance must exist here, or this line throws before any data is
        // cleared.
        MainActivity.mMainActivity.isFirst = true;
        SharedPfUtils.saveData(this, "code", "");
        SharedPfUtils.saveData(this, "level", "");
        SplashActivity.code = null;
        SplashActivity.level = null;
        // IMSwitch is read before clearSp and saved again afterwards, so it is the one setting
        // that survives the wipe.
        String imSwtich = SharedPfUtils.getData(this, "IMSwitch", "");
        SharedPfUtils.clearSp();
        DaoManager.deleteAll();
        //清空时间记录
        SharedPreferences timeSp = getSharedPreferences("time", Context.MODE_PRIVATE);
        SharedPreferences.Editor sp = timeSp.edit();
        // commit writes synchronously, so the "time" file is empty before the flags below are
        // saved.
        sp.clear().commit();
        // These two flags are set to "1" only after the clear, so the wipe cannot remove them.
        SharedPfUtils.saveData(this, "isShowYHQYLayer", "1");
        SharedPfUtils.saveData(this, "showYDY", "1");

        SharedPfUtils.saveData(getApplicationContext(), "IMSwitch", imSwtich);
        SharedPreferences gonggao_xitong = getSharedPreferences("gonggao_xitong", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = gonggao_xitong.edit();
        // The "gonggao_xitong" preference file is cleared the same way as the "time" file.
        editor.clear().commit();
    }

    /**
     * 注销失败
     */
    public void zhuxiaoFail() {
        // The dialog is shown first and its texts are set afterwards, and its button only
        // dismisses it, leaving this screen open.
        mZhuXiaoDialog.show();
        mZhuXiaoDialog.setTitle("注销失败！");
        mZhuXiaoDialog.setContent("当前验证的账号与绑定的不匹配");
        mZhuXiaoDialog.setBt_str("我知道了");
        mZhuXiaoDialog.setBtCickInterface(new ZhuXiaoDialog.btCickInterface() {
            @Override
            public void btClick() {
                mZhuXiaoDialog.dismiss();
            }
        });
    }
}
