/*
 * Keeps the pager, the dots and the callers in step through one mapping, in which pager item p
 * stands for image (p - 1) mod count. start() snapshots the count and rebuilds the dots and the
 * adapter. The pager's change callback maps every item to an image index, moves the selected dot,
 * informs the caller, and snaps an end copy to its original once scrolling settles. Auto play is a
 * Runnable on a main-thread Handler that reposts itself. Touch, attach and detach remove it or
 * post it again.
 */
package com.talvirio.pdk.view.MyBanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvirio.pdk.R;
import com.talvirio.pdk.view.MyBanner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播。Call setImages, then start(). With two or more images the pager holds a copy of the
 * last image before the first and a copy of the first after the last, and jumps between copy and
 * original without animation, so paging looks endless; pages auto-advance every delay time. The
 * page listener and the click listener get the image index (0 = first image); setCurrentItem
 * takes the pager item, where 1 is the first image. Dots sit in getIndicator(), a child of this
 * RelativeLayout at its bottom. Reads the MyBanner attributes (delay, auto play, scale type,
 * indicator size, drawables and margin). With a height other than an exact one the banner is as
 * high as it is wide.
 */
public class MyBanner extends RelativeLayout {

    /**
     * Loads one image path into a page's ImageView.
     */
    public interface ImageLoader {
        void displayImage(Context context, Object path, ImageView imageView);
    }

    /** setBannerStyle: 0 no indicator, 1 one dot per image. */
    private static final int NOT_INDICATOR = 0;
    private static final int CIRCLE_INDICATOR = 1;
    /** setIndicatorGravity values. */
    private static final int LEFT = 5;
    private static final int CENTER = 6;
    private static final int RIGHT = 7;

    /**
     * Indexed by the banner_image_scale_type attribute value.
     */
    private static final ImageView.ScaleType[] SCALE_TYPES = {
            ImageView.ScaleType.CENTER, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE,
            ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END, ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_XY, ImageView.ScaleType.MATRIX};

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final List<String> mImageUrls = new ArrayList<>();
    private final List<ImageView> mIndicatorDots = new ArrayList<>();
    /**
     * Runs the auto-play task on the main thread, where the pager is changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Milliseconds between automatic page changes.
     */
    private int mDelayTime = 3000;
    private boolean mIsAutoPlay = true;
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.CENTER_CROP;
    private int mIndicatorWidth;
    private int mIndicatorHeight;
    private int mIndicatorSelectedWidth;
    private int mIndicatorSelectedHeight;
    private int mIndicatorMargin;
    private Drawable mIndicatorSelected;
    private Drawable mIndicatorUnselected;

    private int mBannerStyle = CIRCLE_INDICATOR;
    /**
     * Number of images taken at the last start(). The pager, the dots and auto play all use this
     * count, not the live list.
     */
    private int mCount;
    /** Image last reported as selected; a jump from an end copy to its original is not reported again. */
    private int mLastSelected = -1;
    private ImageLoader mImageLoader;
    private OnBannerListener mOnBannerListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            // The task is not posted again when it finds fewer than two images or auto play off,
            // which ends the loop.
            if (mCount > 1 && mIsAutoPlay) {
                int next = mViewPager.getCurrentItem() + 1;
                // Past the end copy, which can happen when the idle snap has not run, the pager
                // jumps straight to item 1, the first image.
                if (next > mCount + 1) {
                    mViewPager.setCurrentItem(1, false);
                } else {
                    // An animated step. Landing on the end copy is handled by the idle snap in
                    // onPageScrollStateChanged.
                    mViewPager.setCurrentItem(next);
                }
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public MyBanner(Context context) {
        this(context, null);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int dot = dp(6);
        mIndicatorWidth = dot;
        mIndicatorHeight = dot;
        mIndicatorSelectedWidth = dot;
        mIndicatorSelectedHeight = dot;
        mIndicatorMargin = dp(4);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyBanner);
            mDelayTime = a.getInt(R.styleable.MyBanner_banner_delay_time, mDelayTime);
            mIsAutoPlay = a.getBoolean(R.styleable.MyBanner_banner_is_auto_play, mIsAutoPlay);
            // The default, 1, selects CENTER_CROP; values out of range keep the default.
            int scale = a.getInt(R.styleable.MyBanner_banner_image_scale_type, 1);
            if (scale >= 0 && scale < SCALE_TYPES.length) {
                mScaleType = SCALE_TYPES[scale];
            }
            mIndicatorWidth = a.getDimensionPixelSize(R.styleable.MyBanner_banner_indicator_width, mIndicatorWidth);
            mIndicatorHeight = a.getDimensionPixelSize(R.styleable.MyBanner_banner_indicator_height, mIndicatorHeight);
            // The selected dot's size defaults to the unselected size just read, so both match
            // unless set.
            mIndicatorSelectedWidth = a.getDimensionPixelSize(R.styleable.MyBanner_banner_indicator_selected_width, mIndicatorWidth);
            mIndicatorSelectedHeight = a.getDimensionPixelSize(R.styleable.MyBanner_banner_indicator_selected_height, mIndicatorHeight);
            mIndicatorMargin = a.getDimensionPixelSize(R.styleable.MyBanner_banner_indicator_margin, mIndicatorMargin);
            mIndicatorSelected = a.getDrawable(R.styleable.MyBanner_banner_indicator_drawable_selected);
            mIndicatorUnselected = a.getDrawable(R.styleable.MyBanner_banner_indicator_drawable_unselected);
            a.recycle();
        }

        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null) {
                    // Receivers get the image index instead of the pager item.
                    mOnPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = toRealPosition(position);
                // The dot moves on every selection, but the listener hears each image only once.
                // With 3 images, moving to item 4 reports 0; the snap to item 1 that follows also
                // maps to 0 and stays silent.
                selectDot(real);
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
                // Landing on a copy at either end jumps to the original it copies.
                if (state == ViewPager.SCROLL_STATE_IDLE && mCount > 1) {
                    int current = mViewPager.getCurrentItem();
                    if (current == 0) {
                        // Example with 3 images: item 0 shows image 2 and jumps to item 3, and
                        // item 4 shows image 0 and jumps to item 1. There is no animation, so the
                        // swap is not visible.
                        mViewPager.setCurrentItem(mCount, false);
                    } else if (current == mCount + 1) {
                        mViewPager.setCurrentItem(1, false);
                    }
                }
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });

        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        mIndicator.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        // The dots start centred at the bottom, 10 dp above the edge.
        lp.bottomMargin = dp(10);
        addView(mIndicator, lp);
    }

    public void setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    /**
     * The list is copied; call start() to show it.
     */
    public void setImages(List<String> imageUrls) {
        mImageUrls.clear();
        if (imageUrls != null) {
            mImageUrls.addAll(imageUrls);
        }
    }

    /**
     * The dot row; its layout params are RelativeLayout.LayoutParams.
     */
    public LinearLayout getIndicator() {
        return mIndicator;
    }

    /**
     * LEFT (5), CENTER (6) or RIGHT (7); other values keep the current placement.
     */
    public void setIndicatorGravity(int gravity) {
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        if (gravity == LEFT || gravity == CENTER || gravity == RIGHT) {
            // All three horizontal rules are cleared first, since RelativeLayout would keep an old
            // rule next to the new one.
            lp.removeRule(ALIGN_PARENT_LEFT);
            lp.removeRule(CENTER_HORIZONTAL);
            lp.removeRule(ALIGN_PARENT_RIGHT);
            // Only the side the row is aligned to gets a 10 dp margin.
            lp.leftMargin = gravity == LEFT ? dp(10) : 0;
            lp.rightMargin = gravity == RIGHT ? dp(10) : 0;
            lp.addRule(gravity == LEFT ? ALIGN_PARENT_LEFT : gravity == RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
            mIndicator.setLayoutParams(lp);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        mOnBannerListener = listener;
    }

    /**
     * Pager item: 1 is the first image, 2 the second; 0 and count + 1 are the end copies.
     */
    public void setCurrentItem(int item) {
        // Ignored with fewer than two images and for items outside the pager; the move is
        // animated.
        if (mCount > 1 && item >= 0 && item <= mCount + 1) {
            mViewPager.setCurrentItem(item);
        }
    }

    /**
     * Builds the pages and the dots from the images set, shows the first image and starts auto
     * play when there are two or more.
     */
    public MyBanner start() {
        // Removing the pending task first keeps repeated start() calls from running two auto-play
        // loops.
        mHandler.removeCallbacks(mAutoPlayTask);
        mCount = mImageUrls.size();
        // Cleared so the first selection after a rebuild is reported, even when it is the same
        // image as before.
        mLastSelected = -1;
        // Dots are built before the adapter is set, so selection callbacks raised from here find
        // them.
        createIndicator();
        mViewPager.setAdapter(new BannerPagerAdapter());
        if (mCount > 1) {
            // Item 0 is the copy of the last image; item 1 is the first image itself.
            mViewPager.setCurrentItem(1, false);
        }
        // Sizes and colours the dots even when no page selection callback fires.
        selectDot(0);
        startAutoPlay();
        return this;
    }

    private void startAutoPlay() {
        mHandler.removeCallbacks(mAutoPlayTask);
        if (mIsAutoPlay && mCount > 1) {
            mHandler.postDelayed(mAutoPlayTask, mDelayTime);
        }
    }

    private int toRealPosition(int position) {
        if (mCount <= 1) {
            return 0;
        }
        // Example with 3 images: item 0 gives -1, which wraps to 2; item 4 gives 3 % 3 = 0; items
        // 1 to 3 give 0 to 2.
        int real = (position - 1) % mCount;
        return real < 0 ? real + mCount : real;
    }

    private void createIndicator() {
        mIndicator.removeAllViews();
        mIndicatorDots.clear();
        // A single image gets no dots.
        if (mBannerStyle == NOT_INDICATOR || mCount <= 1) {
            mIndicator.setVisibility(GONE);
            return;
        }
        mIndicator.setVisibility(VISIBLE);
        // The dots get no size or drawable here; selectDot supplies both.
        for (int i = 0; i < mCount; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setScaleType(ImageView.ScaleType.FIT_XY);
            mIndicator.addView(dot);
            mIndicatorDots.add(dot);
        }
    }

    private void selectDot(int real) {
        for (int i = 0; i < mIndicatorDots.size(); i++) {
            ImageView dot = mIndicatorDots.get(i);
            boolean selected = i == real;
            // Every dot gets new params on each change, so the selected dot can differ in size
            // from the others.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    selected ? mIndicatorSelectedWidth : mIndicatorWidth,
                    selected ? mIndicatorSelectedHeight : mIndicatorHeight);
            lp.leftMargin = mIndicatorMargin;
            lp.rightMargin = mIndicatorMargin;
            dot.setLayoutParams(lp);
            Drawable d = selected ? mIndicatorSelected : mIndicatorUnselected;
            if (d != null) {
                // Each dot gets a fresh drawable from the constant state, so one drawable object
                // is not shared by several views.
                dot.setImageDrawable(d.getConstantState() != null ? d.getConstantState().newDrawable() : d);
            } else {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                // Default dots are white circles; unselected ones are a translucent white.
                circle.setColor(selected ? Color.WHITE : Color.parseColor("#88FFFFFF"));
                dot.setImageDrawable(circle);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any height mode but EXACTLY becomes an exact height equal to the width, so 1080 px wide
        // gives 1080 px high. A zero width leaves the spec unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (width > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A finger on the banner holds auto play; lifting it starts the delay again.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Watched at dispatch, before the pager and its pages, so the hold works even when a child
        // consumes the touch.
        int action = ev.getActionMasked();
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
        // Restarts auto play on reattach, since the task was removed at detach.
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps the reposting task from running while the banner is detached from the window.
        mHandler.removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Two extra items for the end copies; a single image, or none, gets no copies.
            return mCount > 1 ? mCount + 2 : mCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The image index is fixed when the page is created, so an end copy loads and reports
            // the same image as its original.
            final int real = toRealPosition(position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(mScaleType);
            // Without a loader the page stays empty.
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImageUrls.get(real), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBannerListener != null) {
                        mOnBannerListener.OnBannerClick(real);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are not reused; instantiateItem makes a new ImageView each time.
            container.removeView((View) object);
        }
    }
}
