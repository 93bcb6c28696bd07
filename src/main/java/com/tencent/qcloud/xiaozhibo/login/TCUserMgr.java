/*
 * A lazily created singleton that answers who the current user is. It asks the IM SDK for the
 * login user first and falls back to strings saved in the "pinpinke" preferences. initContext
 * keeps only the application context, so the singleton does not hold on to an activity.
 */
package com.tencent.qcloud.xiaozhibo.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.imsdk.TIMManager;

/**
 * 直播模块的当前用户：IM 登录用户和 app 登录时存进 "pinpinke" 的资料（duoke_id、nick_name、avatar_url）。
 * 先 initContext；之前取到的都是 ""。
 */
public class TCUserMgr {
    private static TCUserMgr sInstance;
    private Context mContext;

    private TCUserMgr() {
    }

    /**
     * synchronized so that two threads cannot create separate instances.
     */
    public static synchronized TCUserMgr getInstance() {
        if (sInstance == null) {
            sInstance = new TCUserMgr();
        }
        return sInstance;
    }

    public void initContext(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    /** IM 登录的用户，未登录时为存下的 duoke_id。 */
    public String getUserId() {
        String user = TIMManager.getInstance().getLoginUser();
        // A null or empty login user means there is no IM login.
        return TextUtils.isEmpty(user) ? pref("duoke_id") : user;
    }

    public String getNickname() {
        return pref("nick_name");
    }

    /** 直播封面：app 没有单独的封面，用头像。 */
    public String getCoverPic() {
        return pref("avatar_url");
    }

    private String pref(String key) {
        // Before initContext every lookup gives "".
        if (mContext == null) {
            return "";
        }
        SharedPreferences sp = mContext.getSharedPreferences("pinpinke", Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }
}
