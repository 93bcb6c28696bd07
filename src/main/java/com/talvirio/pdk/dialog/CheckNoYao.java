/*
 * Registers the user with the server without an invitation code, once the user confirms in this
 * dialog. Tapping go runs goApp on a pool thread. goApp builds a map from the mobile number given
 * at construction plus profile values stored in preferences, signs it and posts it to /regwx. A
 * parsed reply updates code and level in SplashActivity and preferences, reports to the callback
 * and closes the dialog.
 */
package com.talvirio.pdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

public class CheckNoYao extends Dialog {
    Context context;
    String mobile;

    /**
     * This field is typed as CheckYaoDialog's callback, so callers pass the same kind of
     * implementation. It is called without a null check, so it must be set before a reply arrives.
     */
    private CheckYaoDialog.DismissCallBack dismissCallBack;

    public void setDismissCallBack(CheckYaoDialog.DismissCallBack dismissCallBack) {
        this.dismissCallBack = dismissCallBack;
    }

    public CheckNoYao(@NonNull Context context, int themeResId, String mobile) {
        super(context, themeResId);
        this.context = context;
        this.mobile = mobile;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_no_yao);
        Button go_app = (Button) findViewById(R.id.go_app);
        Button back = (Button) findViewById(R.id.back);
        go_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request runs off the UI thread. Nothing here blocks repeat taps, so each tap
                // submits another request.
                ThreadPollFactory.getNormalPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        goApp();
                    }
                });
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    public void goApp() {
        // Preference reads default to an empty string, so a missing profile value is sent empty
        // rather than left out.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("union_id", SharedPfUtils.getData(context, "unionid", "").toString());
        params.put("nick_name", SharedPfUtils.getData(context, "nickName", "").toString());
        params.put("avatar_url", SharedPfUtils.getData(context, "headimgurl", "").toString());
        params.put("gender", SharedPfUtils.getData(context, "sex", "").toString());
        params.put("country", SharedPfUtils.getData(context, "country", "").toString());
        params.put("province", SharedPfUtils.getData(context, "province", "").toString());
        params.put("city", SharedPfUtils.getData(context, "city", "").toString());
        // The invitation code is sent empty, and unlike CheckYaoDialog no mark or code entries are
        // added.
        params.put("yao_code", "");
        // The map returned by BaseMap.getMapAll replaces the local one, and the sign is computed
        // over that result. Any parameter added after this point isn't part of the signed input.
        params = BaseMap.getMapAll(params, context);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            // On an encoding failure the request still goes out, only without a sign entry.
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost((Activity) context, BaseApplication.getAppurl(), "/regwx", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws when code or level is missing. That skips saving and
                    // dismiss; a toast is shown and the failure callback runs instead.
                    SplashActivity.code = jsonObject.getString("code");
                    SplashActivity.level = jsonObject.getString("level");
                    SharedPfUtils.saveData(context, "code", SplashActivity.code);
                    SharedPfUtils.saveData(context, "level", SplashActivity.level);
                    // The callback gets values read with optString, which yields an empty string
                    // when flag is absent.
                    dismissCallBack.onSuc(jsonObject.optString("code"), jsonObject.optString("level"), jsonObject.optString("flag"));
                    dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(context, "请求失败");
                            dismissCallBack.onFail();
                        }
                    });
                }
            }

            // A transport failure only shows the message: the dialog stays open and the callback
            // is not told.
            @Override
            public void onFail(final String e) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(context, e);
                    }
                });
            }
        });
    }

    public interface DismissCallBack {
        void onSuc(String code, String level, String flag);

        void onFail();
    }

}
