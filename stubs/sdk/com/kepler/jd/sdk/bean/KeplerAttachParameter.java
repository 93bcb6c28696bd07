/* Stand-in for the JD Kepler SDK (not served by any registry): extra
 * parameters for opening a page (none are set by the app). */

package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {

    public KeplerAttachParameter() {
    }
}
