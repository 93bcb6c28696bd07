/* Stand-in for Ali auth (Taobao sign-in, part of the Baichuan SDK; not served by any registry): hands out the
 * sign-in service, which never signs anyone in here. */

package com.ali.auth.third.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.callback.LoginCallback;
import com.ali.auth.third.login.LoginService;

public class MemberSDK {

    /** Sign-in service: there is no Taobao account service here, so every auth reports failure. */
    private static final LoginService LOGIN_SERVICE = new LoginService() {
        @Override
        public void auth(Activity activity, final LoginCallback callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(-1, "未登录淘宝（淘宝授权服务不可用）");
                }
            });
        }
    };

    /** The service for the given interface; only LoginService is known, others give null. */
    public static <T> T getService(Class<T> type) {
        if (type == LoginService.class) {
            return type.cast(LOGIN_SERVICE);
        }
        return null;
    }
}
