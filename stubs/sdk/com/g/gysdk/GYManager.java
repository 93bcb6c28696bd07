/* Stand-in for the Getui one-click login SDK (not served by any registry): no one-click login
 * page is ever opened here, so the app's own phone/SMS login is what runs. */

package com.g.gysdk;

public class GYManager {

    private static final GYManager INSTANCE = new GYManager();

    public static GYManager getInstance() {
        return INSTANCE;
    }

    /** Closes the one-click login page; none is open here. */
    public void cancelELogin() {
    }
}
