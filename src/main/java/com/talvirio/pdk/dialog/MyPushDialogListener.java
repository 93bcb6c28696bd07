/*
 * Package-private callbacks for a push dialog: onShow with a count, onDiss, onPause.
 */
package com.talvirio.pdk.dialog;

import android.content.Context;

interface MyPushDialogListener {

    boolean onShow(Context context, int count);

    void onDiss();
    void onPause();

}
