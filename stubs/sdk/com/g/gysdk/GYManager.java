/* Stand-in for the Getui one-click login SDK (not served by any registry): no one-click login
 * page is ever opened here, so the app's own phone/SMS login is what runs. */

package com.g.gysdk;

public class GYManager {

    private static final GYManager INSTANCE = new GYManager();

    public static GYManager getInstance() {
        return INSTANCE;
    }

    /** Outcome of a one-click login request. */
    public interface ELoginCallBack {
        /** The carrier confirmed the phone: token and gyuid go to the app's backend. */
        void onSuccess(String token, String gyuid);

        void onFailed(String msg);
    }

    /** Asks the carrier for a one-click login; no carrier service is reachable here, so it fails. */
    public void eAccountLogin(ELoginCallBack callBack) {
        callBack.onFailed("一键登录不可用");
    }

    /** Closes the one-click login page; none is open here. */
    public void cancelELogin() {
    }
}
