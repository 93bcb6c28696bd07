/* Stand-in for the vivo push SDK (not served by any registry): outcome of
 * turning push on or off. */

package com.vivo.push;

public interface IPushActionListener {

    void onStateChanged(int state);
}
