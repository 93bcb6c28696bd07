/* Stand-in for Ali auth (Taobao sign-in, part of the Baichuan SDK; not served by any registry): sign-in outcome. */

package com.ali.auth.third.core.callback;

import com.ali.auth.third.core.model.Session;

public interface LoginCallback {

    void onSuccess(Session session);

    void onFailure(int code, String msg);
}
