/*
 * Connects NoZhuXiaoActivity's two LinearLayout fields to views with ids ll_fanhui and ll_back,
 * found under a root view. unbind clears both fields and the stored target.
 */
package com.talvirio.pdk.activity.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

public class NoZhuXiaoActivity_ViewBinding implements Unbinder {
    private NoZhuXiaoActivity target;

    @UiThread
    public NoZhuXiaoActivity_ViewBinding(NoZhuXiaoActivity target) {
        // With no root given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoZhuXiaoActivity_ViewBinding(NoZhuXiaoActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has the wrong type.
        target.llFanhui = Utils.findRequiredViewAsType(source, R.id.ll_fanhui, "field 'llFanhui'", LinearLayout.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoZhuXiaoActivity target = this.target;
        // A second unbind throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llFanhui = null;
        target.llBack = null;
    }
}
