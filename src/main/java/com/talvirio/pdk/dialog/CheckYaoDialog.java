/*
 * Confirms a registration that carries an invitation code, showing the avatar and nickname the
 * caller supplied. Callers fill the fields through the setters before show(). Tapping go starts a
 * thread running regwx, which adds stored profile values, signs everything and posts it to /regwx.
 * The canClick flag blocks repeat taps while a request is in flight, and a parsed reply stores
 * code and level, notifies the callback and dismisses.
 */
package com.talvirio.pdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * 验证邀请码界面
 */

public class CheckYaoDialog extends Dialog {
    private Context context;
    private String avatar_url = "";
    private String nick_name = "";
    private String mobile = "";
    private String code = "";
    private String yao_code = "";
    private String mark = "";
    private Button go, canncel;

    /**
     * This is true when a tap may start a request. A tap clears it, and both server callbacks set
     * it again.
     */
    private boolean canClick = true;
    private DismissCallBack dismissCallBack;

    public void setDismissCallBack(DismissCallBack dismissCallBack) {
        this.dismissCallBack = dismissCallBack;
    }

    public CheckYaoDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setCode(String code) {
        this.code = code;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_yao);
        canClick = true;
        RoundedImageView rv_head = (RoundedImageView) findViewById(R.id.rv_head);
        // The setter can store null, so null is turned into an empty string here. Glide then shows
        // no_pic as the placeholder and on error.
        if (avatar_url == null) {
            avatar_url = "";
        }
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions()
                .placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic))
                .load(avatar_url).into(rv_head);

        TextView tv_nick_name = (TextView) findViewById(R.id.tv_nick_name);
        tv_nick_name.setText(nick_name);

        go = (Button) findViewById(R.id.go);
        canncel = (Button) findViewById(R.id.canncel);
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check and the clear both happen on the UI thread, so two quick taps can't
                // both pass. The flag stays false until a callback resets it.
                if (canClick) {
                    canClick = false;
                    new Thread() {
                        @Override
                        public void run() {
                            regwx();
                        }
                    }.start();
                }

            }
        });

        canncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setMobile(String mobile) {
        // An empty or null argument falls back to the number saved under the mobile preference
        // key, or an empty string if none is saved.
        if (TextUtils.isEmpty(mobile)) {
            this.mobile = SharedPfUtils.getData(context, "mobile", "");
        } else {
            this.mobile = mobile;
        }
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setYao_code(String yao_code) {
        this.yao_code = yao_code;
    }

    private void regwx() {
        // Unlike CheckNoYao, this request also carries mark, code and the caller's invitation
        // code. Fields never set are sent as the empty strings they start with.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("mark", mark);
        params.put("code", code);
        params.put("union_id", SharedPfUtils.getData(context, "unionid", "").toString());
        params.put("nick_name", SharedPfUtils.getData(context, "nickName", "").toString());
        params.put("avatar_url", SharedPfUtils.getData(context, "headimgurl", "").toString());
        params.put("gender", SharedPfUtils.getData(context, "sex", "").toString());
        params.put("country", SharedPfUtils.getData(context, "country", "").toString());
        params.put("province", SharedPfUtils.getData(context, "province", "").toString());
        params.put("city", SharedPfUtils.getData(context, "city", "").toString());
        params.put("yao_code", yao_code);
        // The result of getMapAll replaces the map and is what gets signed. If signing fails, the
        // request goes out without a sign entry.
        params = BaseMap.getMapAll(params, context);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost((Activity) context, BaseApplication.getAppurl(), "/regwx", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String s) {
                // Taps are enabled again as soon as any reply arrives, even one that fails to
                // parse, so the user can retry.
                canClick = true;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // If code or level is missing, getString throws. The dialog then stays open,
                    // a toast is shown and the failure callback runs.
                    SplashActivity.code = jsonObject.getString("code");
                    SplashActivity.level = jsonObject.getString("level");
                    SharedPfUtils.saveData(context, "code", SplashActivity.code);
                    SharedPfUtils.saveData(context, "level", SplashActivity.level);
                    // dismissCallBack is called without a null check, so it must be set before the
                    // user taps go.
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

            // On transport failure canClick is reset on the UI thread along with the toast. The
            // dialog stays open and the callback is not called.
            @Override
            public void onFail(final String e) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        canClick = true;
                        ToastUtils.show(context, e);
                    }
                });
            }
        });
    }

    /**
     * onSuc gets code, level and flag from the reply, with flag empty if absent. onFail runs only
     * when the reply can't be parsed, not on transport failure.
     */
    public interface DismissCallBack {
        void onSuc(String code, String level, String flag);

        void onFail();
    }
}
