/*
 * Shows image urls as ViewPager pages loaded by Glide. A main-thread handler advances one page
 * every 3000 ms and wraps back to the first, but only while auto play is on and the view is
 * attached. setImageList and setAutoPlay both reset that timer through restartAutoPlay, and attach
 * and detach start and stop it. The listener hears page selections and taps.
 */
package com.talvirio.pdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvirio.pdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An image banner: pages of pictures from urls, optionally turning every 3 s, reporting the page
 * shown and taps.
 */
public class BannerView extends FrameLayout {

    public interface BannerListener {
        void OnBannerSelect(int position);

        void OnBannerClick(int position);
    }

    private static final long AUTO_PLAY_DELAY = 3000;

    private final ViewPager viewPager;
    private final List<String> images = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerListener bannerListener;
    private boolean autoPlay;

    /**
     * Re-posts itself after each turn, so one post keeps the cycle going until autoPlay is off or
     * fewer than two pictures remain. Example with 3 images: page 2 goes to (2+1)%3 = 0.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (autoPlay && images.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size(), true);
                handler.postDelayed(this, AUTO_PLAY_DELAY);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (bannerListener != null) {
                    bannerListener.OnBannerSelect(position);
                }
            }
        });
    }

    /** Shows the pictures of the urls, from the first. */
    public void setImageList(List<String> urls) {
        images.clear();
        if (urls != null) {
            images.addAll(urls);
        }
        // A fresh adapter makes the pager drop the old pages and build them again for the new
        // list.
        viewPager.setAdapter(new ImageAdapter());
        restartAutoPlay();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        restartAutoPlay();
    }

    public void setBannerListener(BannerListener listener) {
        this.bannerListener = listener;
    }

    private void restartAutoPlay() {
        // Removing first keeps at most one pending turn, so repeated calls never speed up the
        // cycle. Posting only when attached leaves the start to onAttachedToWindow.
        handler.removeCallbacks(turnPage);
        if (autoPlay && isAttachedToWindow()) {
            handler.postDelayed(turnPage, AUTO_PLAY_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the cycle so the handler keeps no pending turn for a detached view.
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Loading with the application context ties the request to the application rather than
            // to the hosting screen. The same picture is shown while loading and on error.
            Glide.with(container.getContext().getApplicationContext()).load(images.get(position))
                    .apply(new RequestOptions().placeholder(R.mipmap.no_pic_banner).error(R.mipmap.no_pic_banner))
                    .into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) {
                        // position is the page index captured when this page was created.
                        bannerListener.OnBannerClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
