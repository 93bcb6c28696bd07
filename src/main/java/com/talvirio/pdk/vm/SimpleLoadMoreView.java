/*
 * Implements a load-more footer as a LinearLayout wrapping an inflated data-bound layout, showing
 * or hiding it by changing that inner root's height. Drag deltas arrive through onMove.
 * releaseAction animates back to the height measured at construction, and refreshComplete resets
 * to STATE_NORMAL and animates to zero. setState records the state and toggles the failure, next
 * and loading children, and getFailureView exposes the failure child.
 */
package com.talvirio.pdk.vm;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvirio.pdk.R;
import com.talvirio.pdk.databinding.FragmenLoadingMoreBinding;

public class SimpleLoadMoreView extends LinearLayout implements BaseLoadMore {
    private FragmenLoadingMoreBinding mContainer;
    private int mState=STATE_NORMAL;
    /**
     * Height measured once in initView; it is the target height that releaseAction expands the
     * footer to.
     */
    private int mMeasuredHeight;
    public SimpleLoadMoreView(Context context) {
        super(context);
        initView(context);
    }
    private void initView(Context context) {
        // The inner root is added with height 0, so the footer starts collapsed until onMove or an
        // animation gives it height.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        mContainer = DataBindingUtil.inflate(inflater,R.layout.fragmen_loading_more, null, false);
        addView(mContainer.getRoot(), lp);
        setGravity(Gravity.TOP);
        measure(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        mMeasuredHeight = getMeasuredHeight();
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setLoadingMoreBottomHeight(float value) {

    }
    /**
     * Expands the footer back to its full measured height and always reports false.
     */
    @Override
    public boolean releaseAction() {
        boolean isOnRefresh = false;
        int destHeight = mMeasuredHeight;
        smoothScrollTo(destHeight);
        return isOnRefresh;
    }

    @Override
    public void refreshComplete() {
        // The state goes back to normal before the collapse animation starts, so getState reads
        // STATE_NORMAL while the footer is still shrinking.
        setState(STATE_NORMAL);

        smoothScrollTo(0);

    }

    @Override
    public void onMove(float delta) {
        // The footer only resizes while part of it is already showing or the drag is positive. For
        // example, visible 0 with delta -5 does nothing, while visible 20 with delta -30 gives
        // -10, which setVisibleHeight clamps to 0.
        if (getVisibleHeight() > 0 || delta > 0) {
            int visibleHeight = (int) delta + getVisibleHeight();
            setVisibleHeight(visibleHeight);
        }
    }

    @Override
    public int getVisibleHeight() {
        // Reads the inner root's laid-out height, not the height last written to its layout
        // params, so it updates only after the next layout pass.
        return mContainer.getRoot().getHeight();
    }

    @Override
    public View getFailureView() {
        return  mContainer.loadingFailed;
    }

    @Override
    public void setState(int state) {
        // The whole view is made visible for every state, including ones that hide all children.
        setVisibility(View.VISIBLE);
        mState = state;
        // States with no case here, such as STATE_NORMAL or STATE_REFRESHING, only update mState
        // and leave the children as they were.
        switch (state) {
            case STATE_COMPLETE:
                mContainer.loadingFailed.setVisibility(View.GONE);
                mContainer.loadingNext.setVisibility(View.GONE);
                mContainer.loadingIng.setVisibility(View.GONE);
                break;
            case STATE_NO_MORE:
                mContainer.loadingFailed.setVisibility(View.GONE);
                mContainer.loadingNext.setVisibility(View.GONE);
                mContainer.loadingIng.setVisibility(View.GONE);
                break;
            case STATE_FAILURE:
                mContainer.loadingFailed.setVisibility(View.VISIBLE);
                mContainer.loadingNext.setVisibility(View.GONE);
                mContainer.loadingIng.setVisibility(View.GONE);
                break;

            case STATE_LOADING:
                mContainer.loadingFailed.setVisibility(View.GONE);
                mContainer.loadingNext.setVisibility(View.GONE);
                mContainer.loadingIng.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public int getState() {
        return mState;
    }

    /**
     * Animates the inner root's height from its current visible height to destHeight over 300 ms,
     * applying each frame through setVisibleHeight.
     */
    private void smoothScrollTo(int destHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (destHeight == 0) {
                }
            }
        });
        animator.start();
    }

    private void setVisibleHeight(int height) {
        // Negative heights from onMove are clamped to 0; the new height goes into the inner root's
        // layout params, and the root is made visible.
        if (height < 0) height = 0;
        LayoutParams lp = (LayoutParams) mContainer.getRoot().getLayoutParams();
        lp.height = height;
        mContainer.getRoot().setLayoutParams(lp);
        mContainer.getRoot().setVisibility(View.VISIBLE);
    }

}
