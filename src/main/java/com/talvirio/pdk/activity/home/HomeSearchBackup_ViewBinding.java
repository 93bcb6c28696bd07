/*
 * Finds the views of the HomeSearchBackup screen under one root view, stores them in the target's
 * fields, and routes clicks on seven of them to the target's single onViewClicked handler. The
 * constructor does every lookup at once on the UI thread. A missing id or a view of the wrong type
 * throws, so the layout must contain every id listed here. The clickable views are also kept in
 * this object, so that unbind can detach their listeners. unbind clears both sets of references
 * and may run only once.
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
import com.talvirio.pdk.view.AutoNewLineLayout;
import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for HomeSearchBackup.
 */
public class HomeSearchBackup_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, and unbind checks for that null to reject a second call.
   */
  private HomeSearchBackup target;

  /**
   * Kept only so unbind can remove this view's click listener; the other six view_ fields serve
   * the same purpose for their views.
   */
  private View view_iv_guanbi;

  private View view_searchnew_tv_search;

  private View view_ll_back;

  private View view_ll_zonghe;

  private View view_ll_yongjin;

  private View view_ll_xiaoliang;

  private View view_ll_jiage;

  @UiThread
  public HomeSearchBackup_ViewBinding(HomeSearchBackup target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchBackup_ViewBinding(final HomeSearchBackup target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched untyped first, so the same reference can be
    // cast into the target field, saved for unbind and given a listener.
    View view;
    // The description string is used only in the IllegalStateException message when the id is
    // absent or the view has a different type.
    target.mHomeArraw = Utils.findRequiredViewAsType(source, R.id.home_arraw, "field 'mHomeArraw'", ImageView.class);
    target.mPcf = Utils.findRequiredViewAsType(source, R.id.pcf, "field 'mPcf'", PtrClassicFrameLayout.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.mRlTitleSousuo = Utils.findRequiredViewAsType(source, R.id.rl_title_sousuo, "field 'mRlTitleSousuo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_guanbi, "field 'mIvGuanbi' and method 'onViewClicked'");
    target.mIvGuanbi = Utils.castView(view, R.id.iv_guanbi, "field 'mIvGuanbi'", ImageView.class);
    view_iv_guanbi = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a reset it
    // posts to the main thread has run, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call this same method with the clicked view, so the target has to
        // branch on that view's id to tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.mSearchnewEtHint = Utils.findRequiredViewAsType(source, R.id.searchnew_et_hint, "field 'mSearchnewEtHint'", EditText.class);
    view = Utils.findRequiredView(source, R.id.searchnew_tv_search, "field 'mSearchnewTvSearch' and method 'onViewClicked'");
    // castView throws unless the view with this id is a LinearLayout.
    target.mSearchnewTvSearch = Utils.castView(view, R.id.searchnew_tv_search, "field 'mSearchnewTvSearch'", LinearLayout.class);
    view_searchnew_tv_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchnewHot = Utils.findRequiredViewAsType(source, R.id.searchnew_hot, "field 'mSearchnewHot'", AutoNewLineLayout.class);
    target.mSearchnewLlHot = Utils.findRequiredViewAsType(source, R.id.searchnew_ll_hot, "field 'mSearchnewLlHot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    view_ll_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as above: look up untyped, cast into the field, keep the reference and attach a
    // debounced click listener.
    view = Utils.findRequiredView(source, R.id.ll_zonghe, "field 'mLlZonghe' and method 'onViewClicked'");
    target.mLlZonghe = Utils.castView(view, R.id.ll_zonghe, "field 'mLlZonghe'", LinearLayout.class);
    view_ll_zonghe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yongjin, "field 'mLlYongjin' and method 'onViewClicked'");
    target.mLlYongjin = Utils.castView(view, R.id.ll_yongjin, "field 'mLlYongjin'", LinearLayout.class);
    view_ll_yongjin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xiaoliang, "field 'mLlXiaoliang' and method 'onViewClicked'");
    target.mLlXiaoliang = Utils.castView(view, R.id.ll_xiaoliang, "field 'mLlXiaoliang'", LinearLayout.class);
    view_ll_xiaoliang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiage, "field 'mLlJiage' and method 'onViewClicked'");
    target.mLlJiage = Utils.castView(view, R.id.ll_jiage, "field 'mLlJiage'", LinearLayout.class);
    view_ll_jiage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the lookups are plain typed lookups with no listeners, so unbind only has to
    // null these fields.
    target.mTvZonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'mTvZonghe'", TextView.class);
    target.mTvYongjin = Utils.findRequiredViewAsType(source, R.id.tv_yongjin, "field 'mTvYongjin'", TextView.class);
    target.mTvXiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'mTvXiaoliang'", TextView.class);
    target.mTvJiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'mTvJiage'", TextView.class);
    target.mIvJiage = Utils.findRequiredViewAsType(source, R.id.iv_jiage, "field 'mIvJiage'", ImageView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below still reaches
    // the old target while any later call sees null and throws.
    HomeSearchBackup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the target no longer holds its views, so its code must not use these fields once
    // unbind has run.
    target.mHomeArraw = null;
    target.mPcf = null;
    target.rl_title = null;
    target.mRlTitleSousuo = null;
    target.mIvGuanbi = null;
    target.mSearchnewEtHint = null;
    target.mSearchnewTvSearch = null;
    target.mSearchnewHot = null;
    target.mSearchnewLlHot = null;
    target.mLlBack = null;
    target.mLlZonghe = null;
    target.mLlYongjin = null;
    target.mLlXiaoliang = null;
    target.mLlJiage = null;
    target.mTvZonghe = null;
    target.mTvYongjin = null;
    target.mTvXiaoliang = null;
    target.mTvJiage = null;
    target.mIvJiage = null;
    target.mRecyclerview = null;

    // Listeners are removed as well as the references, because each anonymous listener captures
    // the target and would keep it reachable from the views.
    view_iv_guanbi.setOnClickListener(null);
    view_iv_guanbi = null;
    view_searchnew_tv_search.setOnClickListener(null);
    view_searchnew_tv_search = null;
    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
    view_ll_zonghe.setOnClickListener(null);
    view_ll_zonghe = null;
    view_ll_yongjin.setOnClickListener(null);
    view_ll_yongjin = null;
    view_ll_xiaoliang.setOnClickListener(null);
    view_ll_xiaoliang = null;
    view_ll_jiage.setOnClickListener(null);
    view_ll_jiage = null;
  }
}
