/*
 * Shows a red packet dialog. Its button posts a signed request carrying the packet id and a code
 * to a remote endpoint, then reports back through the doSomeThing callback. The network call runs
 * on a new thread, and its results are posted back to the UI thread. On success it calls chai and
 * closes the dialog; on failure it re-enables the button and shows a toast. The context must be an
 * Activity, since it is cast both for runOnUiThread and for the post.
 */
package com.tencent.qcloud.uikit.business.chat.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.TUIKit;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.utils.HttpConBase;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

public class HongBaoDialog extends Dialog {
    public doSomeThing callback;

    public Context context;
    /**
     * Only its "hongbao_id" entry is read, and optString yields an empty string when that key is
     * absent.
     */
    private JSONObject hongbao_info;
    public interface doSomeThing{
        void chai();
    }
    public HongBaoDialog(@NonNull Context context, int themeResId, JSONObject hongbao_info,doSomeThing callback) {
        super(context, themeResId);
        this.context = context;
        this.callback = callback;
        this.hongbao_info = hongbao_info;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hongbao);
        findViewById(R.id.btn_chai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final View btn = view;
                // Disabled at once so further taps cannot start a second request while this one
                // runs; only the failure path turns it back on.
                btn.setEnabled(false);
                new Thread(){
                    @Override
                    public void run() {
                        Map<String, String> params = new HashMap<>();
                        params.put("code", SplashActivity.code);
                        params.put("hongbao_id", hongbao_info.optString("hongbao_id"));
                        // The sign is computed after BaseMap.getMapAll returns its map, so
                        // createSign receives the same map that is posted.
                        params = BaseMap.getMapAll(params, context);
                        try {
                            params.put("sign", HttpConBase.createSign(params));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        HttpSenderPlus.getInstance().doPost((Activity) context, com.talvirio.pdk.base.BaseApplication.getAppurl()+"/hongbao", "/chaiHongbao", params, new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String data) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.chai();
                                        dismiss();
                                    }
                                });
                            }

                            @Override
                            public void onFail(final String msg) {
                                Log.e("zzp", "onFail: " );
                                Log.e("zzp", "onFail: " );
                                Log.e("zzp", "onFail: " );
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        btn.setEnabled(true);
                                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    }
                }.start();
            }
        });
        // The exit button closes the dialog without any request and without calling the callback.
        findViewById(R.id.im_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
