/*
 * Binds thirteen views of FazhanXXActivityNew into its fields and sends clicks on five views to
 * its onViewClicked method. The clickable ids live in CLICKS, and the view found for each one is
 * stored at the same index in clickViews. One loop attaches the listeners in the constructor, and
 * one loop removes them in unbind. Build it once per view tree and unbind it once; a second unbind
 * throws because target is already null.
 */
package com.talvirio.pdk.activity.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.view.MyViewPage2;
import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for FazhanXXActivityNew.
 */
public class FazhanXXActivityNew_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, which is what makes a repeated unbind throw
   * IllegalStateException.
   */
  private FazhanXXActivityNew target;

  /** The views onViewClicked handles: back, own card, share link, share poster, ground-push code. */
  private static final int[] CLICKS = {R.id.ll_back, R.id.rl_write_wechat, R.id.share_url, R.id.share_picture,
      R.id.lin_ground_push_code};

  /**
   * Parallel to CLICKS: slot i holds the view found for CLICKS[i], kept only so unbind can remove
   * its listener. Because it is sized from CLICKS, adding an id there needs no other change in
   * this class.
   */
  private final View[] clickViews = new View[CLICKS.length];

  @UiThread
  public FazhanXXActivityNew_ViewBinding(FazhanXXActivityNew target) {
    // Searching from the decor view requires the content view to be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FazhanXXActivityNew_ViewBinding(FazhanXXActivityNew target, View source) {
    this.target = target;

    // ll_back, rl_write_wechat, share_url and share_picture are each looked up twice, once here as
    // a typed field and again in the click loop. Both lookups search the same root for the same
    // id.
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.rlWriteWechat = Utils.findRequiredViewAsType(source, R.id.rl_write_wechat, "field 'rlWriteWechat'", RelativeLayout.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mLlYaoQin = Utils.findRequiredViewAsType(source, R.id.ll_yaoqin, "field 'mLlYaoQin'", LinearLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", MyViewPage2.class);
    target.mLlVp = Utils.findRequiredViewAsType(source, R.id.ll_vp, "field 'mLlVp'", LinearLayout.class);
    target.mLlNoHaibao = Utils.findRequiredViewAsType(source, R.id.ll_no_haibao, "field 'mLlNoHaibao'", LinearLayout.class);
    target.mSharePicture = Utils.findRequiredViewAsType(source, R.id.share_picture, "field 'mSharePicture'", LinearLayout.class);
    target.mShareUrl = Utils.findRequiredViewAsType(source, R.id.share_url, "field 'mShareUrl'", LinearLayout.class);
    target.mTvYqText1 = Utils.findRequiredViewAsType(source, R.id.tv_yq_text1, "field 'mTvYqText1'", TextView.class);
    target.mTvYqText2 = Utils.findRequiredViewAsType(source, R.id.tv_yq_text2, "field 'mTvYqText2'", TextView.class);
    target.mTvSharePicture = Utils.findRequiredViewAsType(source, R.id.tv_share_picture, "field 'mTvSharePicture'", TextView.class);
    // Each lookup throws if an id in CLICKS is missing, so binding only completes when all five
    // are present. Each debounced listener forwards a single click, not a fast double tap, to
    // onViewClicked with the tapped view, and the activity tells the five apart from that view.
    for (int i = 0; i < CLICKS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    FazhanXXActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields are nulled before the listeners are detached. Any later code in the
    // activity that reads them after unbind sees null.
    target.mLlBack = null;
    target.mTvTitle = null;
    target.rlWriteWechat = null;
    target.mTvCode = null;
    target.mLlYaoQin = null;
    target.mVp = null;
    target.mLlVp = null;
    target.mLlNoHaibao = null;
    target.mSharePicture = null;
    target.mShareUrl = null;
    target.mTvYqText1 = null;
    target.mTvYqText2 = null;
    target.mTvSharePicture = null;

    // Walks clickViews in CLICKS order, removing each listener and dropping the reference. Every
    // slot is filled, since the constructor throws before finishing if any lookup fails.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
