/*
 * Wraps a ViewPager whose pages are made and filled by the caller's callbacks for each entry of
 * mData, with toRealPosition mapping a page index to an item index. With n items above one the
 * adapter has n+2 pages: page 0 copies item n-1, pages 1 to n hold the items and page n+1 copies
 * item 0; when scrolling settles on a copy, PageListener jumps without animation to its original
 * page. A single Runnable on a main-looper Handler turns the pages, and every place that posts it
 * removes it first, so at most one is pending.
 */
package com.talvirio.pdk.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvirio.pdk.view.banner.callback.BindViewCallBack;
import com.talvirio.pdk.view.banner.callback.CreateViewCallBack;
import com.talvirio.pdk.view.banner.callback.OnClickBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图基类. Set up in a chain: createView (makes a page view), bindView (fills it with an item),
 * setOnClickBannerListener, then execute(data) builds the pager. With two or more items paging is
 * endless (a copy of the last item before the first and of the first after the last) and pages
 * auto-advance every 3 s while no finger is down. Page listener, bind and click get the item index
 * (0 = first item). The pager is added as a child when execute first runs, at the index set by
 * setViewIndex (on top of the other children by default).
 */
public class Banner extends FrameLayout {

    private static final long AUTO_PLAY_DELAY = 3000;

    /**
     * Main looper, so page turns run on the UI thread that owns the pager.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mData = new ArrayList<>();
    private ViewPager mViewPager;
    /**
     * -1 or an index above the child count at the time the pager is added puts it last.
     */
    private int mViewIndex = -1;
    /** Item last reported as selected; a jump from an end copy to its original is not reported again. */
    private int mLastSelected = -1;
    private CreateViewCallBack<? extends View> mCreateViewCallBack;
    private BindViewCallBack<? extends View, ?> mBindViewCallBack;
    private OnClickBannerListener<? extends View, ?> mOnClickBannerListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Stops posting itself once there is no pager or fewer than two items; startAutoPlay
            // posts it again.
            if (mViewPager != null && mData.size() > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                // next exceeds n+1 only when the pager already sits on the copy of the first item;
                // with n=3, page 4 gives 5, so it jumps to page 1 without animation.
                if (next > mData.size() + 1) {
                    mViewPager.setCurrentItem(1, false);
                } else {
                    // An animated step may land on page n+1; onPageScrollStateChanged moves it to
                    // page 1 once it settles.
                    mViewPager.setCurrentItem(next);
                }
                mHandler.postDelayed(this, AUTO_PLAY_DELAY);
            }
        }
    };

    public Banner(@NonNull Context context) {
        this(context, null);
    }

    public Banner(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Child index the pager takes among this view's children; -1 (default) puts it last, on top.
     */
    public void setViewIndex(int index) {
        mViewIndex = index;
    }

    public Banner createView(CreateViewCallBack<? extends View> callBack) {
        mCreateViewCallBack = callBack;
        return this;
    }

    public Banner bindView(BindViewCallBack<? extends View, ?> callBack) {
        mBindViewCallBack = callBack;
        return this;
    }

    public Banner setOnClickBannerListener(OnClickBannerListener<? extends View, ?> listener) {
        mOnClickBannerListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * Shows the items (the list is copied) from the first one.
     */
    public Banner execute(List<?> data) {
        // Removing the pending turn first restarts the 3 s count for the new data.
        mHandler.removeCallbacks(mAutoPlayTask);
        mData.clear();
        // Reset so the first selection of the new data is reported even when its index equals the
        // last one reported.
        mLastSelected = -1;
        if (data != null) {
            mData.addAll(data);
        }
        if (mViewPager == null) {
            // Created once; later calls keep the pager and its listener and replace only the
            // adapter.
            mViewPager = new ViewPager(getContext());
            mViewPager.addOnPageChangeListener(new PageListener());
            int index = mViewIndex < 0 || mViewIndex > getChildCount() ? getChildCount() : mViewIndex;
            addView(mViewPager, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A new adapter each call makes the pager build its pages afresh from mData.
        mViewPager.setAdapter(new BannerAdapter());
        if (mData.size() > 1) {
            // Page 1 holds the first item, since page 0 is the copy of the last.
            mViewPager.setCurrentItem(1, false);
        }
        startAutoPlay();
        return this;
    }

    private void startAutoPlay() {
        mHandler.removeCallbacks(mAutoPlayTask);
        // With one or no item there is nothing to rotate, so nothing is posted.
        if (mData.size() > 1) {
            mHandler.postDelayed(mAutoPlayTask, AUTO_PLAY_DELAY);
        }
    }

    private int toRealPosition(int position) {
        int count = mData.size();
        if (count <= 1) {
            return 0;
        }
        // Page p is item (p-1) mod n, wrapped into 0..n-1: with n=3, page 0 gives -1, then 2, and
        // page 4 gives 0.
        int real = (position - 1) % count;
        return real < 0 ? real + count : real;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Pausing on DOWN and restarting on UP or CANCEL means the next turn comes 3 s after the
        // finger lifts; the event still reaches the pager.
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mAutoPlayTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the turns removed when the view left the window.
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // No page turn stays queued for a view that is off the window.
        mHandler.removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mOnPageChangeListener != null) {
                // Positions go out as item indexes, so a scroll across a copy reports the item it
                // copies.
                mOnPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            int real = toRealPosition(position);
            // A jump from a copy to its original keeps the same item index, so it is not reported
            // twice.
            if (real == mLastSelected) {
                return;
            }
            mLastSelected = real;
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageSelected(real);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            int count = mData.size();
            // Jumps only once scrolling settles: with n=3, page 0 moves to page 3 and page 4 to
            // page 1, so paging never reaches an end.
            if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
                int current = mViewPager.getCurrentItem();
                if (current == 0) {
                    mViewPager.setCurrentItem(count, false);
                } else if (current == count + 1) {
                    mViewPager.setCurrentItem(1, false);
                }
            }
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // n+2 pages for two or more items; one item gets a single page with no copies and none
            // gives an empty pager.
            return mData.size() > 1 ? mData.size() + 2 : mData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int real = toRealPosition(position);
            final Object item = mData.get(real);
            // createView always gets type 0 and the item index; without a callback the page is an
            // empty FrameLayout.
            final View view = mCreateViewCallBack != null
                    ? mCreateViewCallBack.createView(getContext(), container, 0, real)
                    : new FrameLayout(getContext());
            // The casts let the wildcard callbacks accept this view and item; their types must
            // match the views that createView returns.
            if (mBindViewCallBack != null) {
                ((BindViewCallBack<View, Object>) mBindViewCallBack).bindView(view, item, real);
            }
            // The listener is read on each click, so one set after the pages were built still gets
            // clicks.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickBannerListener != null) {
                        ((OnClickBannerListener<View, Object>) mOnClickBannerListener).onClickBanner(view, item, real);
                    }
                }
            });
            // The returned key is the page view itself, which isViewFromObject compares by
            // identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
