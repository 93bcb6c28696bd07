/*
 * Shows a full-screen, endlessly swipeable pager over a list of image URLs, starting at a given
 * index, with a horizontal dot indicator that follows the current page. The first entry is swapped
 * for a local file path when that file exists, and is then loaded from disk. Paging works by
 * giving the pager Integer.MAX_VALUE items and mapping each page to an entry with a modulo.
 * onPageSelected reduces the page to a list index in currentPosition, which the indicator adapter
 * reads to pick the highlighted dot. Tapping an image or cancel closes the screen.
 */
package com.talvirio.pdk.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.talvirio.commonlib.base.activity.AbstractSimpleActivity;
import com.talvirio.commonlib.view.MyViewPager;
import com.talvirio.pdk.R;

import java.io.File;
import java.util.ArrayList;

/**
 * @Description:图片预览
 */
public class ImagePreviewActivity extends AbstractSimpleActivity {
    @BindView(R.id.vp_content)
    MyViewPager vp_content;
    @BindView(R.id.rv_indicator)
    RecyclerView rv_indicator;
    private ArrayList<String> bannerList = new ArrayList<>();
    /**
     * Holds a pager page number after initParams and a list index once a page has been selected;
     * the indicator compares its adapter positions with this value.
     */
    private int currentPosition = 0;
    /**
     * Null until initIndicator, which runs after initViewPager.
     */
    private BaseQuickAdapter<String, BaseViewHolder> indicatorAdapter;
    private String picturePath;

    /**
     * Uses plain startActivity, so no result comes back to the caller.
     */
    public static void startActivity(Context context, ArrayList<String> bannerList, int position, String picturePath) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("bannerList", bannerList);
        intent.putExtra("position", position);
        intent.putExtra("picturePath", picturePath);
        context.startActivity(intent);
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            bannerList = intent.getStringArrayListExtra("bannerList");
            currentPosition = intent.getIntExtra("position", 0);
            // Offsets the start page by 50 full rounds so the user can swipe backwards from the
            // start; e.g. 4 images and position 1 give page 201, and 201 % 4 = 1.
            currentPosition = currentPosition + bannerList.size() * 50;
            picturePath = intent.getStringExtra("picturePath");
        }
        if (!TextUtils.isEmpty(picturePath)) {
            File file = new File(picturePath);
            if (file.exists()) {
                // Replaces entry 0 with the local path; instantiateItem checks entry 0 for an
                // existing file and loads it from disk.
                bannerList.set(0, picturePath);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).init();
        ButterKnife.bind(this);
        // initViewPager runs before initIndicator, so a page-selected event during setup sees a
        // null indicatorAdapter.
        initViewPager();
        initIndicator();
    }


    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void initViewPager() {
        vp_content.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Effectively unbounded page count; every page maps back into bannerList through
                // position % size.
                return Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                int site = position % bannerList.size();
                ImageView imageView = new ImageView(mActivity);
                ViewGroup.LayoutParams v_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(v_params);
                String url = bannerList.get(site);
                // Only entry 0 is checked against the file system, and it falls back to loading as
                // a URL when no such file exists.
                if (site == 0) {
                    File file = new File(url);
                    if (file.exists()) {
                        Glide.with(mActivity).load(file).into(imageView);
                    } else {
                        Glide.with(mActivity).load(url).into(imageView);
                    }
                } else {
                    Glide.with(mActivity).load(url).into(imageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Adding the view and returning it is what the identity check in isViewFromObject
                // relies on, and destroyItem removes that same view.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reduces the page back to a list index, e.g. page 202 with 4 images gives 2,
                // which becomes the highlighted dot.
                int site = i % bannerList.size();
                rv_indicator.scrollToPosition(site);
                currentPosition = site;
                // This guard is needed because the listener is registered before initIndicator
                // creates the adapter.
                if (indicatorAdapter != null) {
                    indicatorAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Jumps to the offset page computed in initParams, e.g. 201.
        vp_content.setCurrentItem(currentPosition);
    }

    private void initIndicator() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_indicator.setLayoutManager(linearLayoutManager);
        indicatorAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_indicator_v2, bannerList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // A dot is highlighted (point_huang) only when its adapter position equals
                // currentPosition; until onPageSelected runs, currentPosition is still the offset
                // page number and matches no dot.
                int position = helper.getAdapterPosition();
                if (position == currentPosition) {
                    helper.setImageResource(R.id.iv_indicator, R.mipmap.point_huang);
                } else {
                    helper.setImageResource(R.id.iv_indicator, R.mipmap.point_hui);
                }
            }
        };
        rv_indicator.setAdapter(indicatorAdapter);
        // Scrolls to currentPosition, which is a list index only if a page has already been
        // selected.
        rv_indicator.scrollToPosition(currentPosition);
    }
}
