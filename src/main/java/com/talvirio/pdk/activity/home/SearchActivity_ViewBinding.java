/*
 * Binds the widgets of a SearchActivity layout to the activity's fields and routes clicks on seven
 * of them to the activity's onViewClicked. The constructor looks up each id under a source view
 * and assigns the result to the activity's field, failing at once if an id is absent or has the
 * wrong type. For each clickable view it installs a debouncing listener and keeps the view in its
 * own field. unbind, called once, then nulls the activity's fields and detaches those listeners.
 */
package com.talvirio.pdk.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.talvirio.pdk.R;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; the constructor sets it and unbind clears it, so null
     * means the bindings are already released and a second unbind throws.
     */
    private SearchActivity target;

    /**
     * Each of these seven fields holds one view that received a click listener, kept only so
     * unbind can detach that listener; the fields are named as they stand and other code does not
     * read them.
     */
    private View view2131820982;
    private View view2131820882;
    private View view2131822678;
    private View view2131821187;
    private View view2131821189;
    private View view2131821191;
    private View view2131821193;

    /**
     * Uses the window's decor view as the lookup root, so every id is searched across the whole
     * window; the activity's content view must already be set, or the required-view lookups below
     * throw.
     */
    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, which is first found as a plain View, then cast into the
        // field and stored for unbind.
        View view;
        // Butter Knife's findRequiredView throws IllegalStateException if the id is not under
        // source, and the description string becomes part of that message.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view2131820882 = view;
        // The anonymous listener captures the final target, so it keeps the activity reachable
        // until unbind removes it; DebouncingOnClickListener passes a click to doClick only when
        // it is not debouncing an earlier one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven clickable views call the same onViewClicked with the clicked view, so
                // that method must tell them apart, for example by p0's id.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast; a view of another class under
        // this id throws instead of assigning.
        target.searchnewEtHint = Utils.findRequiredViewAsType(source, R.id.searchnew_et_hint, "field 'searchnewEtHint'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_guanbi, "field 'ivGuanbi' and method 'onViewClicked'");
        target.ivGuanbi = Utils.castView(view, R.id.iv_guanbi, "field 'ivGuanbi'", ImageView.class);
        view2131820982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTitleSousuo = Utils.findRequiredViewAsType(source, R.id.rl_title_sousuo, "field 'rlTitleSousuo'", RelativeLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.searchnew_tv_search, "field 'searchnewTvSearch' and method 'onViewClicked'");
        // Although named like a text view, this id is cast to LinearLayout, so the layout element
        // must be a LinearLayout or a subclass.
        target.searchnewTvSearch = Utils.castView(view, R.id.searchnew_tv_search, "field 'searchnewTvSearch'", LinearLayout.class);
        view2131822678 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTb = Utils.findRequiredViewAsType(source, R.id.tv_tb, "field 'tvTb'", TextView.class);
        // Line views are bound as plain View with no cast, so any widget type is accepted under
        // these ids.
        target.lineTb = Utils.findRequiredView(source, R.id.line_tb, "field 'lineTb'");
        target.llTb = Utils.findRequiredViewAsType(source, R.id.ll_tb, "field 'llTb'", LinearLayout.class);
        target.tvPdd = Utils.findRequiredViewAsType(source, R.id.tv_pdd, "field 'tvPdd'", TextView.class);
        target.linePdd = Utils.findRequiredView(source, R.id.line_pdd, "field 'linePdd'");
        target.llPdd = Utils.findRequiredViewAsType(source, R.id.ll_pdd, "field 'llPdd'", LinearLayout.class);
        target.tvZonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'tvZonghe'", TextView.class);
        target.lineZonghe = Utils.findRequiredView(source, R.id.line_zonghe, "field 'lineZonghe'");
        // Same three steps as above: find, cast into the field, store in a field for unbind, then
        // attach the forwarding listener.
        view = Utils.findRequiredView(source, R.id.ll_zonghe, "field 'llZonghe' and method 'onViewClicked'");
        target.llZonghe = Utils.castView(view, R.id.ll_zonghe, "field 'llZonghe'", LinearLayout.class);
        view2131821187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvYongjin = Utils.findRequiredViewAsType(source, R.id.tv_yongjin, "field 'tvYongjin'", TextView.class);
        target.lineYongjin = Utils.findRequiredView(source, R.id.line_yongjin, "field 'lineYongjin'");
        view = Utils.findRequiredView(source, R.id.ll_yongjin, "field 'llYongjin' and method 'onViewClicked'");
        target.llYongjin = Utils.castView(view, R.id.ll_yongjin, "field 'llYongjin'", LinearLayout.class);
        view2131821189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvXiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'tvXiaoliang'", TextView.class);
        target.lineXiaoliang = Utils.findRequiredView(source, R.id.line_xiaoliang, "field 'lineXiaoliang'");
        view = Utils.findRequiredView(source, R.id.ll_xiaoliang, "field 'llXiaoliang' and method 'onViewClicked'");
        target.llXiaoliang = Utils.castView(view, R.id.ll_xiaoliang, "field 'llXiaoliang'", LinearLayout.class);
        view2131821191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvJiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tvJiage'", TextView.class);
        // tvJiage, ivJiage and lineJiage get fields only; only the enclosing llJiage row below
        // receives a click listener here.
        target.ivJiage = Utils.findRequiredViewAsType(source, R.id.iv_jiage, "field 'ivJiage'", ImageView.class);
        target.lineJiage = Utils.findRequiredView(source, R.id.line_jiage, "field 'lineJiage'");
        view = Utils.findRequiredView(source, R.id.ll_jiage, "field 'llJiage' and method 'onViewClicked'");
        target.llJiage = Utils.castView(view, R.id.ll_jiage, "field 'llJiage'", LinearLayout.class);
        view2131821193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on every binding is a field only; none of these views receives a listener in
        // this class, so unbind does not touch their listeners.
        target.llCondition = Utils.findRequiredViewAsType(source, R.id.ll_condition, "field 'llCondition'", LinearLayout.class);
        target.switchDown = Utils.findRequiredViewAsType(source, R.id.switch_down, "field 'switchDown'", ImageView.class);
        target.switchUp = Utils.findRequiredViewAsType(source, R.id.switch_up, "field 'switchUp'", ImageView.class);
        target.rSwitch = Utils.findRequiredViewAsType(source, R.id.r_switch, "field 'rSwitch'", RelativeLayout.class);
        target.rlQuan = Utils.findRequiredViewAsType(source, R.id.rl_quan, "field 'rlQuan'", RelativeLayout.class);
        target.llConditionQuan = Utils.findRequiredViewAsType(source, R.id.ll_condition_quan, "field 'llConditionQuan'", LinearLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.homeArraw = Utils.findRequiredViewAsType(source, R.id.home_arraw, "field 'homeArraw'", ImageView.class);
        target.homeRlArrow = Utils.findRequiredViewAsType(source, R.id.home_rl_arrow, "field 'homeRlArrow'", RelativeLayout.class);
        target.homeZiNogoods = Utils.findRequiredViewAsType(source, R.id.home_zi_nogoods, "field 'homeZiNogoods'", LinearLayout.class);
        target.tvSystemMessage = Utils.findRequiredViewAsType(source, R.id.tv_systemMessage, "field 'tvSystemMessage'", TextView.class);
        target.tvCustorMessage = Utils.findRequiredViewAsType(source, R.id.tv_custorMessage, "field 'tvCustorMessage'", TextView.class);
        target.messageFragmentTvRetro = Utils.findRequiredViewAsType(source, R.id.message_fragment_tv_retro, "field 'messageFragmentTvRetro'", TextView.class);
        target.homeFragmentTvRetro = Utils.findRequiredViewAsType(source, R.id.home_fragment_tv_retro, "field 'homeFragmentTvRetro'", LinearLayout.class);
        target.homeZiNowefi = Utils.findRequiredViewAsType(source, R.id.home_zi_nowefi, "field 'homeZiNowefi'", LinearLayout.class);
        target.llSearchFinish = Utils.findRequiredViewAsType(source, R.id.ll_search_finish, "field 'llSearchFinish'", LinearLayout.class);
        target.llYongjinFanbei = Utils.findRequiredViewAsType(source, R.id.ll_yongjin_fanbei, "field 'llYongjinFanbei'", LinearLayout.class);
        target.ivFanbei = Utils.findRequiredViewAsType(source, R.id.iv_fanbei, "field 'ivFanbei'", ImageView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.llTabTop = Utils.findRequiredViewAsType(source, R.id.ll_tab_top, "field 'llTabTop'", LinearLayout.class);
        // The element with this id must be a PtrClassicFrameLayout or a subclass, or the cast
        // throws.
        target.pcf = Utils.findRequiredViewAsType(source, R.id.pcf, "field 'pcf'", PtrClassicFrameLayout.class);
        target.tvSelf = Utils.findRequiredViewAsType(source, R.id.tv_self, "field 'tvSelf'", TextView.class);
        // lineSelf and lineJd, like the other line views, are bound without a type check.
        target.lineSelf = Utils.findRequiredView(source, R.id.line_self, "field 'lineSelf'");
        target.llSelf = Utils.findRequiredViewAsType(source, R.id.ll_self, "field 'llSelf'", LinearLayout.class);
        target.tvJd = Utils.findRequiredViewAsType(source, R.id.tv_jd, "field 'tvJd'", TextView.class);
        target.lineJd = Utils.findRequiredView(source, R.id.line_jd, "field 'lineJd'");
        target.llJd = Utils.findRequiredViewAsType(source, R.id.ll_jd, "field 'llJd'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // Guards against a second call, which would otherwise fail later on the already-null view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work so that a repeated call always takes the exception
        // path above.
        this.target = null;

        // Nulling every bound field stops the activity from referencing these views after unbind;
        // any code that reads them afterwards gets null.
        target.llBack = null;
        target.searchnewEtHint = null;
        target.ivGuanbi = null;
        target.rlTitleSousuo = null;
        target.rlTitle = null;
        target.searchnewTvSearch = null;
        target.tvTb = null;
        target.lineTb = null;
        target.llTb = null;
        target.tvPdd = null;
        target.linePdd = null;
        target.llPdd = null;
        target.tvZonghe = null;
        target.lineZonghe = null;
        target.llZonghe = null;
        target.tvYongjin = null;
        target.lineYongjin = null;
        target.llYongjin = null;
        target.tvXiaoliang = null;
        target.lineXiaoliang = null;
        target.llXiaoliang = null;
        target.tvJiage = null;
        target.ivJiage = null;
        target.lineJiage = null;
        target.llJiage = null;
        target.llCondition = null;
        target.switchDown = null;
        target.switchUp = null;
        target.rSwitch = null;
        target.rlQuan = null;
        target.llConditionQuan = null;
        target.recyclerview = null;
        target.homeArraw = null;
        target.homeRlArrow = null;
        target.homeZiNogoods = null;
        target.tvSystemMessage = null;
        target.tvCustorMessage = null;
        target.messageFragmentTvRetro = null;
        target.homeFragmentTvRetro = null;
        target.homeZiNowefi = null;
        target.llSearchFinish = null;
        target.llYongjinFanbei = null;
        target.ivFanbei = null;
        target.tvDescription = null;
        target.llTabTop = null;
        target.pcf = null;
        target.tvSelf = null;
        target.lineSelf = null;
        target.llSelf = null;
        target.tvJd = null;
        target.lineJd = null;
        target.llJd = null;

        // Removing each listener drops the reference it holds to the activity, and nulling the
        // stored view leaves this binding holding no views; the stored fields are non-null here
        // because the constructor either set all seven or threw.
        view2131820882.setOnClickListener(null);
        view2131820882 = null;
        view2131820982.setOnClickListener(null);
        view2131820982 = null;
        view2131822678.setOnClickListener(null);
        view2131822678 = null;
        view2131821187.setOnClickListener(null);
        view2131821187 = null;
        view2131821189.setOnClickListener(null);
        view2131821189 = null;
        view2131821191.setOnClickListener(null);
        view2131821191 = null;
        view2131821193.setOnClickListener(null);
        // After this line the binding object holds no references to the activity or its views.
        view2131821193 = null;
    }
}
