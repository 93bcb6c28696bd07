package com.talvirio.pdk.utils;

import android.app.Dialog;

/**
 * The one progress dialog of the report pages; stopProgressDialog closes it wherever it was
 * opened.
 */
public class CustomProgressDialog {

    private static Dialog sDialog;

    /** Closes the progress dialog when one is showing. */
    public static void stopProgressDialog() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = null;
    }
}
