/* Stand-in for XPopup (lxj; not served by any registry), written from the app's callers. */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Entry point for showing popups.
 */
public class XPopup {

    /**
     * Collects the options of one popup.
     */
    public static class Builder {

        private boolean dismissOnTouchOutside = true;

        /** {@code context} is the screen the popup will show over; the popup itself carries it. */
        public Builder(Context context) {
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            this.dismissOnTouchOutside = dismiss == null || dismiss;
            return this;
        }

        /** The popup with these options; call show() on it. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            return popupView;
        }
    }
}
