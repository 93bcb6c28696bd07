/*
 * Adapts a library callback object to three hooks. An exception goes to onError, which does
 * nothing unless overridden. Two maps go to onSuccess, and a string goes to onFail.
 */
package com.g.gysdk.register;

import java.util.Map;

public abstract class BaseResultCallback {

    private com.getui.gtc.dyc.b.c_2 callback = new com.getui.gtc.dyc.b.d() {

        @Override
        public void a(Exception e) {
            BaseResultCallback.this.onError(e);
        }

        @Override
        public void a(Map stringStringMap, Map stringStringMap2) {
            BaseResultCallback.this.onSuccess(stringStringMap, stringStringMap2);
        }

        @Override
        public void b(String s) {
            BaseResultCallback.this.onFail(s);
        }
    };

    /**
     * Returns the same instance on every call, bound to this object.
     */
    public com.getui.gtc.dyc.b.c_2 getCallback() {
        return callback;
    }

    public void onError(Exception e) {
    }

    public abstract void onFail(String s);

    public abstract void onSuccess(Map<String, String> stringStringMap, Map<String, String> stringStringMap2);

}
