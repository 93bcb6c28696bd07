/*
 * Shows one swipeable card per Logistics entry, each with a goods image, the first tracking line,
 * the carrier and number, and a timeline list. The caller passes the list to the constructor and
 * may call setCuPosition before the dialog is first shown. onCreate finds the header views, then
 * initViewPage inflates every card up front and initRecyclerView attaches a TimeLineAdapter to
 * each. A PagerAdapter serves those prebuilt views, and a page-change listener keeps the one-based
 * "n/total" counter in step with the pager. ScalePageTransformer shrinks pages as they move away
 * from the center.
 */
package com.talvirio.pdk.SelfMall.Dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.MallOrderDetailAcitvity;
import com.talvirio.pdk.SelfMall.Activity.SelfMallMyOrderActivity;
import com.talvirio.pdk.SelfMall.Adapter.TimeLineAdapter;
import com.talvirio.pdk.SelfMall.Model.MallCenterInfo;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;

import java.util.ArrayList;

public class LogisticsDetailDialog extends Dialog {
    private Context context;
    private TextView tv_all_order;
    private TextView tv_count;
    /**
     * Reassigned for each card in initRecyclerView, so afterwards it refers only to the last
     * card's list.
     */
    private RecyclerView recycler_view;
    private ViewPager view_pager;
    private ArrayList<MallCenterInfo.Logistics> logisticsArrayList;
    /**
     * Zero-based index of the card shown first; onCreate is the only reader, so a change after the
     * first show has no effect.
     */
    private int cuPosition = 0;
    private ImageView im_close;

    public LogisticsDetailDialog(Context context, int themeResId, ArrayList<MallCenterInfo.Logistics> logisticsArrayList) {
        super(context, themeResId);
        this.context = context;
        this.logisticsArrayList = logisticsArrayList;
    }

    public void setCuPosition(int cuPosition) {
        this.cuPosition = cuPosition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logistics_detail);
        tv_all_order = (TextView) findViewById(R.id.tv_all_order);
        tv_all_order.setOnClickListener(new View.OnClickListener () {
            public void onClick(View v) {
                Intent intent = new Intent(context, SelfMallMyOrderActivity.class);
                context.startActivity(intent);
            }
        });
        tv_count = (TextView) findViewById(R.id.tv_count);
        // The counter is one-based: cuPosition 2 in a list of 5 shows "3/5".
        tv_count.setText((cuPosition + 1) + "/" + logisticsArrayList.size());
        view_pager = (ViewPager) findViewById(R.id.view_pager);
        im_close = (ImageView) findViewById(R.id.im_close);
        im_close.setOnClickListener(new View.OnClickListener () {
            public void onClick(View v) {
                    dismiss();
            }
        });
        // Must run after view_pager and tv_count are assigned, because initViewPage uses both.
        initViewPage();
    }

    @SuppressLint("SetTextI18n")
    private void initViewPage() {
        ArrayList<View> viewList = new ArrayList<View>();

        // Every card is built here at once; the pager never inflates views later.
        for (int i = 0; i < logisticsArrayList.size(); i++) {
            View card_logistics = getLayoutInflater().inflate(R.layout.card_logistics, null);
            RoundedImageView im_goods_img = (RoundedImageView) card_logistics.findViewById(R.id.im_goods_img);
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.no_pic).error(R.drawable.no_pic)).load(logisticsArrayList.get(i).getGoods_image()).into(im_goods_img);

            TextView tv_log_info = (TextView) card_logistics.findViewById(R.id.tv_goods_name);
            // Only the first tracking entry is shown as the summary line; a null or empty list
            // leaves the layout's text.
            if (logisticsArrayList.get(i).getLogistics_data()!=null&&logisticsArrayList.get(i).getLogistics_data() != null && logisticsArrayList.get(i).getLogistics_data().size() > 0) {
                tv_log_info.setText(logisticsArrayList.get(i).getLogistics_data().get(0).getContext());
            }
            TextView tv_express_num = (TextView) card_logistics.findViewById(R.id.tv_express_num);
            tv_express_num.setText("" + logisticsArrayList.get(i).getExpress_name() + "：" + logisticsArrayList.get(i).getExpress_num());
            viewList.add(card_logistics);

            RelativeLayout go_detail = (RelativeLayout)card_logistics.findViewById(R.id.go_detail);
            go_detail.setTag(i);
            go_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored whenever OtherUtils.isFastClick1 returns true.
                    if (!OtherUtils.isFastClick1()) {
                        Intent it = new Intent(context, MallOrderDetailAcitvity.class);
                        it.putExtra("order_id", logisticsArrayList.get((int) v.getTag()).getOrder_id());
                        it.putExtra("is_back_list", "1");
                        context.startActivity(it);
                    }
                }
            });
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view_pager.getLayoutParams();
        lp.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        // Height is the display height minus 250 dp converted by UiUtil.dip2px; if that gives 750
        // px on a 1920 px display, the pager is 1170 px tall.
        lp.height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight() - UiUtil.dip2px(context, 250);
        view_pager.setLayoutParams(lp);
        // The card at viewList index i gets the timeline of logisticsArrayList index i, so both
        // lists must keep the same order.
        initRecyclerView(viewList, logisticsArrayList);
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object o) {
                // instantiateItem returns the page view itself, so identity is enough to match
                // them.
                return view == o;
            }

            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view is only detached; it stays in viewList so instantiateItem can re-add
                // the same instance later.
                container.removeView(viewList.get(position));
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewList.get(position));
                return viewList.get(position);
            }
        };
        view_pager.setAdapter(pagerAdapter);
        view_pager.setPageMargin(UiUtil.dip2px(context, 1));
        ScalePageTransformer transformer = new ScalePageTransformer(true);
        view_pager.setPageTransformer(true, transformer);
        //设置viewpager打开在指定位置
        view_pager.setCurrentItem(cuPosition);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                tv_count.setText((i + 1) + "/" + logisticsArrayList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * parents and logisticsDataArrayList are walked by the same index; each card must contain a
     * RecyclerView with id recycler_view.
     */
    private void initRecyclerView(ArrayList<View> parents, ArrayList<MallCenterInfo.Logistics> logisticsDataArrayList) {
        for (int i = 0; i < parents.size(); i++) {
            recycler_view = (RecyclerView) parents.get(i).findViewById(R.id.recycler_view);
            recycler_view.setNestedScrollingEnabled(false);
            recycler_view.setHasFixedSize(true);
            recycler_view.setNestedScrollingEnabled(false);
            recycler_view.setLayoutManager(new LinearLayoutManager(context));
            TimeLineAdapter timeLineAdapter = new TimeLineAdapter(context, new LinearLayoutHelper(), logisticsDataArrayList.get(i).getLogistics_data());
            recycler_view.setAdapter(timeLineAdapter);
        }
    }


    /**
     * Scale drops linearly from 1.0 at the center to 0.9 at one page away: position ±0.5 gives
     * 0.95, and anything beyond ±1 is clamped to 0.9.
     */
    public class ScalePageTransformer implements ViewPager.PageTransformer {
        private boolean isFill;
        public static final float MIN_SCALE = 0.9f;
        public static final float MAX_SCALE = 1.0f;


        public ScalePageTransformer(boolean isFill) {
            this.isFill = isFill;
        }

        @Override
        public void transformPage(View page, float position) {
            // position是相对于屏幕中心的偏移，可能小于-1或大于1
            if (position < -1) {
                position = -1;
            } else if (position > 1) {
                position = 1;
            }

            // Equals 1 minus the absolute offset, so it is 1 at the center and 0 at the edges.
            float tempScale = position < 0 ? 1 + position : 1 - position;

            float slope = (MAX_SCALE - MIN_SCALE) / 1;
            float scaleValue = MIN_SCALE + tempScale * slope;
            // Without isFill only the height shrinks; this dialog passes true, so both axes scale.
            if (isFill) {
                page.setScaleX(scaleValue);
            }
            page.setScaleY(scaleValue);
        }
    }
}
