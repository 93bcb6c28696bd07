/*
 * Binds the dialog's two button views into its fields and clears them again; unbind may run once,
 * and a second call throws IllegalStateException.
 */
package com.talvirio.pdk.activity.Im.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

public class TiMessageDilaog_ViewBinding implements Unbinder {
    private TiMessageDilaog target;

    @UiThread
    public TiMessageDilaog_ViewBinding(TiMessageDilaog target) {
        // Without an explicit view, the dialog window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TiMessageDilaog_ViewBinding(TiMessageDilaog target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view is not a TextView,
        // naming the field in its message.
        target.mDialogNo = Utils.findRequiredViewAsType(source, R.id.dialog_no, "field 'mDialogNo'", TextView.class);
        target.mDialogOk = Utils.findRequiredViewAsType(source, R.id.dialog_ok, "field 'mDialogOk'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TiMessageDilaog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDialogNo = null;
        target.mDialogOk = null;
    }
}
