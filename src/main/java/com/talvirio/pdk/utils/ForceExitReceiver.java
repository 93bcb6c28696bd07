/*
 * On any broadcast it receives, shows a non-cancelable warning dialog on the current activity. Its
 * single button only dismisses the dialog, and nothing else is done here.
 */
package com.talvirio.pdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public class ForceExitReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        Activity activity = ActivityController.getCurrentActivity();
        // The dialog needs an activity window, so ActivityController must have a current activity
        // when the broadcast arrives.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("Warning");
        dialog.setMessage("您已经被强制退出登录，请重新登录");
        // Back presses and outside taps can't close it, so the button is the only way out.
        dialog.setCancelable(false);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.create().show();
    }
}
