/*
 * Shows and changes one on/off notification setting, chosen by the intoType extra, against the
 * server. onCreate starts a background thread that posts /getnotifyset, reads the key named after
 * intoType from the JSON reply into isCheck, and turns the switch off on the UI thread when that
 * value is "0". Each switch change is compared with isCheck; only a new value is recorded and
 * posted to /notifyset on another thread, together with the type. Both requests build their
 * parameters the same way: the stored login code, the shared fields from BaseMap, then a sign over
 * all of them. isCheck is written both by the reply thread and by the switch listener on the UI
 * thread.
 */
package com.talvirio.pdk.activity.Im;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.talvirio.pdk.R;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * Notification settings screen for one message category, given as intoType in the intent. Its
 * switch shows that category's current setting from the server and sends the new one.
 */
public class XiaoxiShezhiActivity extends AppCompatActivity {
    /**
     * Last switch state as 1 or 0; Notifyset sends it as the value.
     */
    private int isOn = 0;
    /**
     * Category of setting: the key looked up in the /getnotifyset reply and the type sent with
     * /notifyset. It stays 0 when the intent has no such extra.
     */
    private int intoType = 0;
    XiaoxiShezhiActivity mXiaoxiShezhiActivity;
    private String peer;
    private TextView tv_title;
    /**
     * Last value read from or sent to the server, as "0" or "1"; null until the first reply or
     * change.
     */
    private String isCheck;
    private TextView tv_info;
    private TextView tv_info_tjr;
    private SwitchButton swt_on_off;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_xiaoxi_shezhi);

        mXiaoxiShezhiActivity = this;
        // The translucent, tinted status bar needs API 19 or later, so older devices keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            //开启系统状态栏
            tintManager.setStatusBarTintEnabled(true);
            //设置系统状态栏颜色
            tintManager.setStatusBarTintResource(R.color.topcoloryellow);
        }
        Intent it = getIntent();
        intoType = it.getIntExtra("intoType", 0);
        peer = it.getStringExtra("peer");
        // The fetch starts before the views are looked up; the reply touches the switch only
        // through runOnUiThread, whose runnable is queued behind this onCreate on the UI thread.
        new Thread() {
            @Override
            public void run() {
                getNotifyset();
            }
        }.start();
        tv_title = findViewById(R.id.tv_title);
        tv_info = findViewById(R.id.tv_info);
        tv_info_tjr = findViewById(R.id.tv_info_tjr);
        swt_on_off = findViewById(R.id.swt_on_off);
        // Category 0 shows tv_info_tjr and gets its own title; every other category shows tv_info
        // and keeps the layout's title.
        if ("0".equals(String.valueOf(intoType))) {
            tv_info_tjr.setVisibility(View.VISIBLE);
            tv_info.setVisibility(View.GONE);
        } else {
            tv_info_tjr.setVisibility(View.GONE);
            tv_info.setVisibility(View.VISIBLE);
        }
        if ("0".equals(String.valueOf(intoType))) {
            tv_title.setText("公告详情");
        }

        RelativeLayout rl_jubao = findViewById(R.id.rl_jubao);
        // Categories 1 and 2 hide the rl_jubao row; the others keep it visible.
        if (intoType == 1 || intoType == 2) {
            rl_jubao.setVisibility(View.GONE);
        }
        rl_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The switch starts on. Showing the setting read also reports here, once its animation
        // ends, so only a value other than the one read or sent last is sent.
        swt_on_off.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                isOn = isChecked ? 1 : 0;
                // Example: the reply set isCheck to "1" and the switch stayed on; the user turns
                // it off, isOn becomes 0, "0" differs from "1", so isCheck becomes "0" and one
                // /notifyset request is sent. Turning it on again sends 1.
                if (!String.valueOf(isOn).equals(isCheck)) {
                    isCheck = String.valueOf(isOn);
                    new Thread() {
                        @Override
                        public void run() {
                            // The request runs off the UI thread, and each new value starts its
                            // own thread.
                            Notifyset();
                        }
                    }.start();
                }
            }
        });

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getNotifyset() {
        SharedPreferences sp2 = getSharedPreferences("pinpinke", Context.MODE_PRIVATE);
        // An empty code is sent when no login code is stored.
        String code = sp2.getString("code", "");
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        // BaseMap adds the shared request fields; the map it returns is the one used from here on.
        params = BaseMap.getMapAll(params, mXiaoxiShezhiActivity);
        try {
            // The sign is computed last, over every other parameter, so a field added after this
            // line would not be covered. If encoding fails the request goes out without a sign.
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(this, getResources().getString(R.string.url), "/getnotifyset", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The reply is a JSON object keyed by category number; for intoType 2 the
                    // value under "2" is read. A missing key throws JSONException, which is
                    // caught, leaving the switch as it is and isCheck unchanged.
                    isCheck = jsonObject.getString(String.valueOf(intoType));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only "0" changes the switch; any other value leaves it in its
                            // initial on state.
                            if (isCheck.equals("0")) {
                                swt_on_off.setChecked(false);
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(final String msg) {
                // A failed read shows the server's message as a toast and leaves the switch on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(msg);
                        Log.e("zzp", "onFail: ");
                        Log.e("zzp", "onFail: ");
                    }
                });
            }

        });
    }

    /**
     * Sends isOn as it stands when the thread runs, with intoType as the category.
     */
    private void Notifyset() {
        SharedPreferences sp2 = getSharedPreferences("pinpinke", Context.MODE_PRIVATE);
        String code = sp2.getString("code", "");
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("value", String.valueOf(isOn));
        params.put("type", String.valueOf(intoType));
        params = BaseMap.getMapAll(params, mXiaoxiShezhiActivity);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(this, getResources().getString(R.string.url), "/notifyset", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                // A successful save only logs; the switch already shows the new value.
                Log.e("zzp", "onSuccessful: ");
                Log.e("zzp", "onSuccessful: ");
                Log.e("zzp", "onSuccessful: ");
                Log.e("zzp", "onSuccessful: ");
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


    /**
     * Sets or clears the translucent status bar flag; the attributes must be written back with
     * setAttributes for the change to take effect.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR adds only this flag and AND with its complement clears only it, so the other
            // window flags stay as they are.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


}
