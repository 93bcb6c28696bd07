/* Stand-in for the JD Kepler SDK (not served by any registry): a running open
 * task (spelled as in the SDK); keeps its cancel flag. */

package com.kepler.jd.sdk.bean;

public class KelperTask {

    private volatile boolean cancel;

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }
}
