/* Stand-in for CustomPopWindow (zhouwei; not served by any registry), written from the app's callers. */
package com.example.zhouwei.library;

import android.widget.PopupWindow;

/**
 * A popup window; the app only holds one and closes it.
 */
public class CustomPopWindow extends PopupWindow {

    /** Closes the popup (the name is spelled as the app calls it). */
    public void dissmiss() {
        dismiss();
    }
}
