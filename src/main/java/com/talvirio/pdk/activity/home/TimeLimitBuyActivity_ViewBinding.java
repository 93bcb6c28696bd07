/*
 * Looks up eight views of a TimeLimitBuyActivity by id under a source view and stores them in that
 * activity's fields, and unbind later sets those fields back to null. The one-argument constructor
 * searches the window's decor view, so it works only after the activity's content view has been
 * set. Each lookup throws if the id is absent or the view has another type, and the quoted field
 * name goes into that error message.
 */
package com.talvirio.pdk.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;
import com.talvirio.pdk.view.countdown.MyCountDown;

public class TimeLimitBuyActivity_ViewBinding implements Unbinder {
    private TimeLimitBuyActivity target;

    @UiThread
    public TimeLimitBuyActivity_ViewBinding(TimeLimitBuyActivity target) {
        // Delegates with the decor view as the root, so every view in the window content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimeLimitBuyActivity_ViewBinding(TimeLimitBuyActivity target, View source) {
        this.target = target;

        target.llTimeCountdown = Utils.findRequiredViewAsType(source, R.id.ll_time_countdown, "field 'llTimeCountdown'", LinearLayout.class);
        target.rvLimit = Utils.findRequiredViewAsType(source, R.id.rv_limit, "field 'rvLimit'", RecyclerView.class);
        target.mycountdownTimer = Utils.findRequiredViewAsType(source, R.id.mycountdown_timer, "field 'mycountdownTimer'", MyCountDown.class);
        target.llNoGoods = Utils.findRequiredViewAsType(source, R.id.ll_no_goods, "field 'llNoGoods'", LinearLayout.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.rvChangci = Utils.findRequiredViewAsType(source, R.id.rv_changci, "field 'rvChangci'", RecyclerView.class);
        // Field refreshLayout is bound to the view with id srl.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot,
                "field 'llFoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeLimitBuyActivity target = this.target;
        // unbind works only once: the first call nulls target, so a second call reaches this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the activity's references to its views once the binding ends.
        target.llTimeCountdown = null;
        target.rvLimit = null;
        target.mycountdownTimer = null;
        target.llNoGoods = null;
        target.llBack = null;
        target.rvChangci = null;
        target.refreshLayout = null;
        target.llFoot = null;
    }
}
