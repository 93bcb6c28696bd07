/*
 * A ViewPager banner that loads image URLs with Glide and loops without end by reporting four
 * times as many pages as images and folding positions with modulo. A main-thread Handler advances
 * it every 3 s, and a row of dots tracks the selected image. setImageList must be called after
 * construction: it attaches the adapter and this view as page listener, schedules the first tick
 * and builds the dots. Scroll callbacks keep isStill current, cancel the tick while moving and
 * post a new one when the pager settles; the tick only moves the pager when it is still and
 * auto-play is on.
 */
package com.talvirio.pdk.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerAndCircleView extends FrameLayout implements ViewPager.OnPageChangeListener {

    private Context context;
    private boolean isRoundedCorners = true;
    /**
     * Dot diameter in dp, turned into pixels with UiUtil.dip2px; values above 4 also add a top
     * margin.
     */
    private int circleWith=4;
    private int rounded=1;
    /**
     * Off by default, so ticks are ignored until setAutoPlay(true).
     */
    private boolean isAutoPlay=false;
    private LinearLayout mCircleIndicator;
    /**
     * 指示器选中状态资源
     */
    public int mIndicatorSelectedResId = R.drawable.gray_radius;
    /**
     * 指示器未选中状态资源
     */
    public int mIndicatorUnselectedResId = R.drawable.gray_radius;

    /**
     * 指示器选中后的宽度
     */
    private int mIndicatorSelectedWidth;
    /**
     * 指示器选中后的高度, 默认和宽度一样
     */
    private int mIndicatorSelectedHeight;
    /**
     * 指示器的宽度 - 未选中
     */
    private int mIndicatorWidth;
    /**
     * 指示器的高度 - 未选中, 默认和宽度一样
     */
    private int mIndicatorHeight;
    /**
     * 指示器间隔
     */
    private int mIndicatorMargin = 5;

    private List<ImageView> indicatorImages;
    private DisplayMetrics dm;
    private int indicatorSize;
    private static final int MESSAGE_PLAY_IMAGE = 1001;
    private static final long FIRST_DELAY = 3000;
    private static final long PLAY_DELAY = 3000;
    private int bannerStyle = 1;
    private List<String> imgUrls;
    /**
     * True only while the pager rests exactly on a page; the handler reads it before advancing.
     */
    private boolean isStill;
    private BannerListener bannerListener;
    private BannerPageAdapter bannerPageAdapter;
    private int cusPosition;
    private ViewPager viewPager;

    public BannerAndCircleView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    /**
     * Every constructor inflates the pager and indicator layout, and setImageList relies on them.
     */
    public BannerAndCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public void setRounded(int rounded){
        this.rounded = rounded;
    }
    public void setCircleWith(int circleWith){
        this.circleWith = circleWith;
    }

    public ViewPager getViewPager(){
        return viewPager;
    }

    public BannerAndCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        dm = context.getResources().getDisplayMetrics();
        // Integer division, e.g. a 1080 px wide screen gives 13 px, used as the default when the
        // attributes are absent.
        indicatorSize = dm.widthPixels / 80;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyBanner);
        mIndicatorSelectedWidth = typedArray.getDimensionPixelSize(9, indicatorSize);
        mIndicatorSelectedHeight = typedArray.getDimensionPixelSize(10, indicatorSize);
        mIndicatorMargin = typedArray.getDimensionPixelSize(11, 5);
        typedArray.recycle();
        init(context);
    }


    public void setBannerListener(BannerListener bannerListener){
        this.bannerListener = bannerListener;
    }

    public void setAutoPlay(boolean isAutoPlay){
        this.isAutoPlay = isAutoPlay;
    }

    public void setRoundedCorners(boolean roundedCorners){
        this.isRoundedCorners = roundedCorners;
    }

    public void setImageList(List<String> imageList){
        this.imgUrls = imageList;
        bannerPageAdapter = new BannerPageAdapter(imageList);
        viewPager.setAdapter(bannerPageAdapter);
        viewPager.addOnPageChangeListener(this);
        indicatorImages = new ArrayList<>();
        mHandler.sendEmptyMessageDelayed(MESSAGE_PLAY_IMAGE, FIRST_DELAY);
        // Must come after imgUrls is assigned, because createIndicator sizes the dots from it; the
        // list must be non-null.
        createIndicator();
    }


    private void createIndicator() {
        if(indicatorImages != null) indicatorImages.clear();
        if(mCircleIndicator!=null)mCircleIndicator.removeAllViews();
        // A single image gets no dots, which matches the adapter's count of 1 for that case.
        if(imgUrls.size() == 1) return;
        for (int i = 0; i < imgUrls.size(); i++) {
            TextView textView=new TextView(context);

            // The first dot starts highlighted because the pager begins on a page that folds to
            // image 0.
            if (i == 0) {
                textView.setBackgroundResource(R.drawable.shape_circle_yellow);
            } else {
                textView.setBackgroundResource(R.drawable.shape_circle_while);
            }
            textView.setWidth(UiUtil.dip2px(context,circleWith));
            textView.setHeight(UiUtil.dip2px(context,circleWith));

            int indicatorWWandWH=UiUtil.dip2px(context,circleWith);
            LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(indicatorWWandWH,indicatorWWandWH);
            // The 10 dp left margin spaces the dots apart; each dot is a square TextView with a
            // drawable background.
            params.leftMargin=UiUtil.dip2px(context,10);

            if(circleWith>4){
                params.topMargin=UiUtil.dip2px(context,10);
            }

            mCircleIndicator.addView(textView,params);
        }
    }




    private void init(Context context) {
        // Inflating with this view as root makes the pager and indicator its children, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_banner_cicle,this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        mCircleIndicator = (LinearLayout) findViewById(R.id.circleIndicator);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Any offset means the pager is moving, by drag or by code, so the pending tick is dropped
        // to avoid a jump mid-swipe.
        if (positionOffset == 0 && positionOffsetPixels == 0) {
            isStill = true;
        } else {
            isStill = false;
            mHandler.removeMessages(MESSAGE_PLAY_IMAGE);

        }
    }

    /**
     * Bound to the main looper so setCurrentItem runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_PLAY_IMAGE:
                    // The tick never posts itself again; the next one is posted by
                    // onPageScrollStateChanged once the move it starts settles.
                    if (isStill && isAutoPlay) {
                        // pos is the folded image index. With three images, item 3 shows image 0,
                        // so the tick jumps to item 0 (also image 0) and then smooth-scrolls to
                        // item 1. Later ticks go to items 2 and 3, and the cycle repeats. isPlay
                        // is set around the jump so finishUpdate does not push item 0 back to item
                        // 3.
                        if (pos == 0) { // 最后一张页面, 避免出现两次画面
                            bannerPageAdapter.setPlayingFirstItem(true); // 播放第一张

                            viewPager.setCurrentItem(0, false);

                            viewPager.setCurrentItem(pos + 1); // 回到第一张

                            bannerPageAdapter.setPlayingFirstItem(false); // 重置
                        } else {
                           viewPager.setCurrentItem(pos + 1);
                            bannerPageAdapter.setPlayingFirstItem(false); // 重置
                        }
                    }
                    break;

            }
        }
    };


    int pos;
    @Override
    public void onPageSelected(int position) {
        // Folds the pager item onto an image index, e.g. three images and item 7 give 1. The
        // result drives the dots and the next tick.
        pos = position % imgUrls.size();
        cusPosition = pos;
        setIndicatorColor(pos);
    }

    private void setIndicatorColor(int position) {
        // Skips the update when no dot exists at that index, as with a single image, where no dots
        // were added.
        if(mCircleIndicator!=null&& mCircleIndicator.getChildAt(position)!=null&& mCircleIndicator.getChildAt(position) instanceof TextView){
            for (int i = 0; i < mCircleIndicator.getChildCount(); i++) {
                TextView child= (TextView) mCircleIndicator.getChildAt(i);
                if(i==position){
                    child.setBackgroundResource(R.drawable.shape_circle_yellow);

                }else{
                    child.setBackgroundResource(R.drawable.shape_circle_while);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is the idle state. Removing first leaves at most one pending tick, so the 3 s
        // count restarts each time the pager settles.
        if (state == 0) {
            isStill = true;
            mHandler.removeMessages(MESSAGE_PLAY_IMAGE);
            mHandler.sendEmptyMessageDelayed(MESSAGE_PLAY_IMAGE, PLAY_DELAY);
        }
    }


    /**
     * Inner class, so it reads the outer view's context, corner settings, listener and pager.
     */
    class BannerPageAdapter extends PagerAdapter {

        private List<String> imgUrls;
        /**
         * True only during the handler's jump to item 0.
         */
        private boolean isPlay = false;

        public BannerPageAdapter(List<String> imageList) {
            this.imgUrls = imageList;
        }

        public void setPlayingFirstItem(boolean isPlay) {
            this.isPlay = isPlay;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Every copy of the list maps back to a real image; the click reports this folded
            // index.
            int pos = position % imgUrls.size();

            View view = LayoutInflater.from(context).inflate(R.layout.item_vp, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.img_item);

            // The corner settings are read each time a page is built, so setters called later only
            // affect pages built afterwards.
            if (isRoundedCorners) {
                RoundedCorners roundedCorners = new RoundedCorners(rounded);
                MultiTransformation multiTransformation = new MultiTransformation<>(new CenterCrop(), roundedCorners);
               RequestOptions options = new RequestOptions();
                options=options.bitmapTransform(multiTransformation);

                Glide.with(context).load(imgUrls.get(pos)).apply(options).into(imageView);
            } else {
                Glide.with(context).load(imgUrls.get(pos)).into(imageView);

            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expects setBannerListener to have been called before the page is tapped.
                    bannerListener.OnBannerClick(pos);
                }
            });

            // The view itself is the page key: isViewFromObject compares by identity and
            // destroyItem removes this same view.
            container.addView(view);
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // One image gives one page and no looping; otherwise there are four copies, e.g. three
            // images give 12 items.
            return imgUrls.size() == 1 ? imgUrls.size() : imgUrls.size() * 4;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void finishUpdate(ViewGroup container) { // 无限轮播: 切换到真实位置

            int position = viewPager.getCurrentItem();
            if (imgUrls.size() == 1) {
                return;
            }

            // Item 0 is moved without animation to item imgUrls.size(), which shows the same
            // image, so there is still a page to swipe back to.
            if (position == 0) {
                position = imgUrls.size();
                if (!isPlay) { // 自动播放不处理
                    viewPager.setCurrentItem(position, false);
                }
            } else if (position > imgUrls.size() + 1) {
                // Keeps the current item within 0 to size+1, e.g. three images and item 5 go to
                // item 2.
                viewPager.setCurrentItem(position % imgUrls.size(), false);
            }
        }

    }

    /**
     * OnBannerClick receives the image-list index, not the pager item.
     */
    public interface BannerListener {
        void OnBannerClick(int position);

        void OnBannerSelect(int position);
    }

    public void stopPlay() {
        if (mHandler != null) {
            // Only drops the pending tick; the next idle scroll state posts a new one.
            mHandler.removeMessages(MESSAGE_PLAY_IMAGE);
        }
    }
}
