/*
 * Binds the views of LiveSearchResultActivity, taken from its window or from a given root, into
 * the activity's fields, and routes clicks on six of them to the activity's onClick. The
 * constructor looks up every id and throws at once if a required view is missing or has the wrong
 * type. The six clickable views are also stored here so that unbind can detach their listeners.
 * unbind works only once: it clears the target reference first, nulls every bound field, and then
 * removes the listeners.
 */
package com.talvirio.pdk.activity.live;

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

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for LiveSearchResultActivity.
 */
public class LiveSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private LiveSearchResultActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the five View fields below
   * serve the same purpose.
   */
  private View view_ll_back;

  private View view_iv_guanbi;

  private View view_searchnew_tv_search;

  private View view_ll_title;

  private View view_ll_id;

  private View view_ll_name;

  @UiThread
  public LiveSearchResultActivity_ViewBinding(LiveSearchResultActivity target) {
    // This form binds against the activity's decor view, so setContentView must have run before
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveSearchResultActivity_ViewBinding(final LiveSearchResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if ll_back is absent from the layout; castView
    // then checks that it is a LinearLayout before the assignment.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view_ll_back = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Each of the six clickable views
    // forwards to the one target.onClick, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guanbi, "field 'ivGuanbi' and method 'onClick'");
    target.ivGuanbi = Utils.castView(view, R.id.iv_guanbi, "field 'ivGuanbi'", ImageView.class);
    view_iv_guanbi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in a single call.
    target.searchnewEtHint = Utils.findRequiredViewAsType(source, R.id.searchnew_et_hint, "field 'searchnewEtHint'", EditText.class);
    view = Utils.findRequiredView(source, R.id.searchnew_tv_search, "field 'searchnewTvSearch' and method 'onClick'");
    // The cast type must match the view the layout declares, here LinearLayout; a mismatch throws
    // at bind time.
    target.searchnewTvSearch = Utils.castView(view, R.id.searchnew_tv_search, "field 'searchnewTvSearch'", LinearLayout.class);
    view_searchnew_tv_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lineTitle = Utils.findRequiredViewAsType(source, R.id.line_title, "field 'lineTitle'", View.class);
    view = Utils.findRequiredView(source, R.id.ll_title, "field 'llTitle' and method 'onClick'");
    target.llTitle = Utils.castView(view, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view_ll_title = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.lineId = Utils.findRequiredViewAsType(source, R.id.line_id, "field 'lineId'", View.class);
    view = Utils.findRequiredView(source, R.id.ll_id, "field 'llId' and method 'onClick'");
    target.llId = Utils.castView(view, R.id.ll_id, "field 'llId'", LinearLayout.class);
    view_ll_id = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.lineName = Utils.findRequiredViewAsType(source, R.id.line_name, "field 'lineName'", View.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onClick'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    view_ll_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound without listeners, so unbind only needs to null their fields.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.pcf = Utils.findRequiredViewAsType(source, R.id.pcf, "field 'pcf'", PtrClassicFrameLayout.class);
    target.homeFragmentTvRetro = Utils.findRequiredViewAsType(source, R.id.home_fragment_tv_retro, "field 'homeFragmentTvRetro'", LinearLayout.class);
    target.homeArraw = Utils.findRequiredViewAsType(source, R.id.home_arraw, "field 'homeArraw'", ImageView.class);
    target.messageFragmentTvRetro = Utils.findRequiredViewAsType(source, R.id.message_fragment_tv_retro, "field 'messageFragmentTvRetro'", TextView.class);
    target.homeRlArrow = Utils.findRequiredViewAsType(source, R.id.home_rl_arrow, "field 'homeRlArrow'", RelativeLayout.class);
    target.llSearchFinish = Utils.findRequiredViewAsType(source, R.id.ll_search_finish, "field 'llSearchFinish'", LinearLayout.class);
    target.tvSystemMessage = Utils.findRequiredViewAsType(source, R.id.tv_systemMessage, "field 'tvSystemMessage'", TextView.class);
    target.tvCustorMessage = Utils.findRequiredViewAsType(source, R.id.tv_custorMessage, "field 'tvCustorMessage'", TextView.class);
    target.homeZiNowefi = Utils.findRequiredViewAsType(source, R.id.home_zi_nowefi, "field 'homeZiNowefi'", LinearLayout.class);
    target.homeZiNogoods = Utils.findRequiredViewAsType(source, R.id.home_zi_nogoods, "field 'homeZiNogoods'", LinearLayout.class);
    target.rlTitleSousuo = Utils.findRequiredViewAsType(source, R.id.rl_title_sousuo, "field 'rlTitleSousuo'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local before clearing the field lets the rest of unbind use it,
    // while a second call already sees null and throws.
    LiveSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity stops holding its view references after unbind.
    target.llBack = null;
    target.ivGuanbi = null;
    target.searchnewEtHint = null;
    target.searchnewTvSearch = null;
    target.tvTitle = null;
    target.lineTitle = null;
    target.llTitle = null;
    target.tvId = null;
    target.lineId = null;
    target.llId = null;
    target.tvName = null;
    target.lineName = null;
    target.llName = null;
    target.recyclerview = null;
    target.pcf = null;
    target.homeFragmentTvRetro = null;
    target.homeArraw = null;
    target.messageFragmentTvRetro = null;
    target.homeRlArrow = null;
    target.llSearchFinish = null;
    target.tvSystemMessage = null;
    target.tvCustorMessage = null;
    target.homeZiNowefi = null;
    target.homeZiNogoods = null;
    target.rlTitleSousuo = null;
    target.rlTitle = null;

    // Listeners are removed through the views stored here, since the target's fields were nulled
    // just above.
    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
    view_iv_guanbi.setOnClickListener(null);
    view_iv_guanbi = null;
    view_searchnew_tv_search.setOnClickListener(null);
    view_searchnew_tv_search = null;
    view_ll_title.setOnClickListener(null);
    view_ll_title = null;
    view_ll_id.setOnClickListener(null);
    view_ll_id = null;
    view_ll_name.setOnClickListener(null);
    view_ll_name = null;
  }
}
