/* Stand-in for the JD Kepler SDK (not served by any registry): its listeners. */

package com.kepler.jd;

public interface Listener {

    /** Progress and outcome of opening a JD page. */
    interface OpenAppAction {
        void onStatus(int status, String message);
    }
}
