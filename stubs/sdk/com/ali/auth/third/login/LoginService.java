/* Stand-in for Ali auth (Taobao sign-in, part of the Baichuan SDK; not served by any registry): sign-in service. */

package com.ali.auth.third.login;

import android.app.Activity;

import com.ali.auth.third.core.callback.LoginCallback;

public interface LoginService {

    /** Asks for Taobao authorisation; the outcome arrives through the callback. */
    void auth(Activity activity, LoginCallback callback);
}
