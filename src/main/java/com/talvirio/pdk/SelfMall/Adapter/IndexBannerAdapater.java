/*
 * Shows the mall home header: a single row holding an image carousel built from MallBannerInfo
 * items plus a horizontal category tab strip loaded from the server. Creating the row stores its
 * holder and starts a thread that requests the categories; on success the list is parsed on the UI
 * thread, the strip is built by addHorizontalCatelog and the result goes to onGetCallBack. Each
 * bind rebuilds the carousel from bannerList1, and clicking a banner of type "1" opens the goods
 * detail screen. Tab clicks move an underline through moveLine, record the index in cuSeleorted
 * and report the category through onCallBack, while strip scrolls go to onScrollCallBack. The
 * Context is cast to Activity for the request, UI-thread posting and screen width.
 */
package com.talvirio.pdk.SelfMall.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.fastjson.JSON;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.MallGoodsDetailInfoActivity;
import com.talvirio.pdk.SelfMall.Model.MallBannerInfo;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.model.CategoryInfo;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils.banner.GlideImageLoader;
import com.talvirio.pdk.view.MyBanner.MyBanner;
import com.talvirio.pdk.view.MyBanner.listener.OnBannerListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class IndexBannerAdapater extends DelegateAdapter.Adapter {
    private LayoutInflater inflater;
    public Context context;
    private LayoutHelper helper;
    private List<MallBannerInfo> bannerList1;
    /**
     * Holder from the latest bind; the click handler reads its tab strip to mirror a selection
     * made in another strip.
     */
    private MyViewHolder myViewHolder;
    public ViewPager vp;
    private int cuPosition = 0;
    private boolean isUpdate = false;
    /**
     * Index of the selected tab; it decides which tab is drawn highlighted when a strip is built
     * and is updated on every tab click.
     */
    private int cuSeleorted;
    private List<CategoryInfo> categoryList;
    /**
     * Holder from the latest onCreateViewHolder, returned by getHolder so callers can reach this
     * row's tab strip views.
     */
    private MyViewHolder holder;
    private OnCallBack onCallBack;
    private OnScrollCallBack onScrollCallBack;
    private OnGetCallBack onGetCallBack;

    public MyViewHolder getHolder() {
        return holder;
    }

    public IndexBannerAdapater(Context context, LayoutHelper helper, List<MallBannerInfo> bannerList) {
        this.inflater = LayoutInflater.from(context);

        this.helper = helper;
        this.context = context;
        this.bannerList1 = bannerList;
        cuSeleorted = 0;

    }


    public void setOnScrollCallBack(OnScrollCallBack onScrollCallBack) {
        this.onScrollCallBack = onScrollCallBack;
    }

    public void setOnGetCallBack(OnGetCallBack onGetCallBack) {
        this.onGetCallBack = onGetCallBack;
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    /**
     * Replaces the banner list reference and requests a rebind, which recreates the carousel from
     * the new list.
     */
    public void setNotifyDataSetChanged(List<MallBannerInfo> bannerList) {
        this.bannerList1 = bannerList;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept in a field so getHolder and the category fetch started below refer to this same
        // row.
        holder = new IndexBannerAdapater.MyViewHolder(inflater.inflate(R.layout.adapter_banner_index, parent, false));
        // The category request is started off the main thread; its callbacks switch back with
        // runOnUiThread before touching views.
        new Thread() {
            @Override
            public void run() {
                getCategory(holder);
            }
        }.start();

        return holder;
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        myViewHolder = (MyViewHolder) holder;
        // Each bind inflates a fresh carousel, so the previous one is removed first to avoid
        // stacking several in the row.
        myViewHolder.ll_banner.removeAllViews();
        ArrayList<String> bannerListString = new ArrayList<>();
        // URLs keep list order, so the position the click handler receives is used as an index
        // into the same bannerList1.
        for (int i = 0; i < bannerList1.size(); i++) {
            bannerListString.add(bannerList1.get(i).getBanner_image());
        }
        MyBanner bannerView = (MyBanner) View.inflate(context, R.layout.mall_banner_view, null);
        bannerView.setBannerStyle(1);
        bannerView.setImageLoader(new GlideImageLoader());
        // Sets the page indicator's bottom margin to 20 dp inside the carousel's RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bannerView.getIndicator().getLayoutParams();
        lp.bottomMargin = UiUtil.dip2px(20);
        bannerView.getIndicator().setLayoutParams(lp);
        bannerView.setImages(bannerListString);
        bannerView.setIndicatorGravity(6);
        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Only banners whose type is "1" navigate; any other type ignores the click.
                if (bannerList1.get(position).getBanner_type().equals("1")) {
                    Intent it = new Intent(context, MallGoodsDetailInfoActivity.class);
                    it.putExtra("goodsId", bannerList1.get(position).getBanner_goods_id());
                    it.putExtra("goods_type_mall", "2");
                    context.startActivity(it);
                }
            }
        });
        myViewHolder.ll_banner.addView(bannerView);
        // Started only after the carousel is attached to the row.
        bannerView.start();
    }

    @Override
    public int getItemCount() {
        // The whole section is one row holding both the carousel and the tab strip.
        return 1;
    }

    /**
     * Builds one tab per category into l_top_text and wires its click; isParent true adds syncing
     * with the bound row's strip, false adds scroll reporting. It needs categoryList filled and
     * l_top_text placed in a RelativeLayout inside a HorizontalScrollView, since the underline and
     * scroll view are found through its parents. The API 23 requirement comes from
     * View.setOnScrollChangeListener.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void addHorizontalCatelog(LinearLayout l_top_text, boolean isParent) {
        if (l_top_text != null) {
            l_top_text.removeAllViews();
        }
        View line = ((RelativeLayout) l_top_text.getParent()).findViewById(R.id.line);
        HorizontalScrollView hsv_tab = (HorizontalScrollView) l_top_text.getParent().getParent();
        for (int i = 0; i < categoryList.size(); i++) {
            final TextView textView = new TextView(context);
            // View ids are set to the list index, which the click handler compares to tell the
            // tapped tab from the others.
            textView.setId(i);
            // This keyed tag holds the whole CategoryInfo and is kept apart from the plain tag set
            // below, so both values stay readable.
            textView.setTag(R.id.img_id_id, categoryList.get(i));
            textView.setLayoutParams(new LinearLayout.LayoutParams(com.talvirio.pdk.utils.ScreenUtil.UiUtil.dip2px(context, 90), ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // The tab at cuSeleorted starts highlighted at 1.05 scale; every other tab gets the
            // unselected color at normal scale.
            if (i == cuSeleorted) {
                textView.setTextColor(Color.parseColor("#4E4E4E"));
                textView.setScaleX(1.05f);
                textView.setScaleY(1.05f);
            } else {
                if (i == categoryList.size() - 1) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    if (lp != null) {
                        textView.setLayoutParams(lp);
                    }
                    textView.setTextColor(Color.parseColor("#9D9D9D"));
                } else {
                    textView.setTextColor(Color.parseColor("#9D9D9D"));
                }
            }
            textView.setTag(categoryList.get(i).getId());
            textView.setText(categoryList.get(i).getName());
            textView.setTextSize(15);
            textView.setPadding(com.talvirio.pdk.utils.ScreenUtil.UiUtil.dip2px(context, 5), 0, 0, 0);
            l_top_text.addView(textView);
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.M)
                public void onClick(View v) {

                    // Order of steps: moveLine highlights the tapped tab first, then the loop
                    // resets every other tab and stores the tapped index.
                    TextView t = (TextView) v;

                    moveLine(v, t, hsv_tab, line);
                    for (int i = 0; i < l_top_text.getChildCount(); i++) {
                        if (l_top_text.getChildAt(i).getId() != v.getId()) {
                            l_top_text.getChildAt(i).clearAnimation();
                            ((TextView) l_top_text.getChildAt(i)).setTextColor(Color.parseColor("#9D9D9D"));

                            l_top_text.getChildAt(i).setScaleX(1);
                            l_top_text.getChildAt(i).setScaleY(1);

                        } else {
                            cuSeleorted = i;
                        }
                    }

                    // Finds the tab in the bound row's strip with the same category id and applies
                    // the same underline move and highlighting there, so both strips show one
                    // selection; cuSeleorted ends at that matching index.
                    if (isParent) {
                        LinearLayout layout = myViewHolder.l_top_text;
                        for (int i = 0; i < myViewHolder.l_top_text.getChildCount(); i++) {
                            CategoryInfo info = (CategoryInfo) layout.getChildAt(i).getTag(R.id.img_id_id);
                            CategoryInfo tag = (CategoryInfo) v.getTag(R.id.img_id_id);
                            if (info.getId() == ((CategoryInfo) v.getTag(R.id.img_id_id)).getId()) {
                                View line = ((RelativeLayout) layout.getParent()).findViewById(R.id.line);
                                HorizontalScrollView hsv_tab = (HorizontalScrollView) layout.getParent().getParent();
                                moveLine(layout.getChildAt(i), (TextView) layout.getChildAt(i), hsv_tab, line);
                                for (int x = 0; x < layout.getChildCount(); x++) {
                                    if (layout.getChildAt(x).getId() != layout.getChildAt(i).getId()) {
                                        layout.getChildAt(x).clearAnimation();
                                        ((TextView) layout.getChildAt(x)).setTextColor(Color.parseColor("#9D9D9D"));

                                        layout.getChildAt(x).setScaleX(1);
                                        layout.getChildAt(x).setScaleY(1);

                                    } else {
                                        cuSeleorted = i;
                                    }
                                }
                            }
                        }
                    }
                    // Reports the tapped category, read from the keyed tag, after all highlighting
                    // is done.
                    onCallBack.onCategoryClick(((CategoryInfo) t.getTag(R.id.img_id_id)));
                }
            });
        }
        // Only a strip built with isParent false reports its horizontal scroll offset to
        // onScrollCallBack.
        if (!isParent) {
            hsv_tab.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    onScrollCallBack.onCategoryScroll(scrollX);
                }
            });
        }

    }

    /**
     * Highlights the tab, places the underline 32 dp right of the tab's x position, and scrolls
     * the strip to the tab's x minus the screen width plus a margin chosen by text length: 110,
     * 125 or 140 dp for 2, 3 or 4 characters, else 0. Example: a tab at x=900 px on a 1080 px wide
     * screen with a margin worth 330 px scrolls to 150. HorizontalScrollView clamps targets below
     * 0 to the start.
     */
    private void moveLine(View v, TextView t, HorizontalScrollView hsv_tab, View line) {
        t.getMeasuredWidth();
        line.setX(v.getX() + com.talvirio.pdk.utils.ScreenUtil.UiUtil.dip2px(context, 32));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) line.getLayoutParams();
        int moveMargin = 0;
        if (t.getText().length() == 2) {
            moveMargin = com.talvirio.pdk.utils.ScreenUtil.UiUtil.dip2px(context, 110);
        } else {
            if (t.getText().length() == 3) {
                moveMargin = com.talvirio.pdk.utils.ScreenUtil.UiUtil.dip2px(context, 125);
            } else {
                if (t.getText().length() == 4) {
                    moveMargin = com.talvirio.pdk.utils.ScreenUtil.UiUtil.dip2px(context, 140);
                }
            }
        }

        // The animation runs from 1/1.05 to 1 on top of the 1.05 scale set just below, so the
        // visible size grows from 1.0 to 1.05 over 200 ms instead of jumping; the click handler
        // clears it on tabs it deselects.
        ScaleAnimation scaleAnimationIn = new ScaleAnimation(1 / 1.05f, 1f, 1 / 1.05f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);//当前View做相对于自己的动画,参数(0.5f, 0.5f)是以view中点为圆心进行缩小或放大
        scaleAnimationIn.setDuration(200);
        scaleAnimationIn.setFillAfter(true);//防止动画执行完成后又返回初始状态
        v.startAnimation(scaleAnimationIn);
        t.setScaleX(1.05f);
        t.setScaleY(1.05f);

        t.setTextColor(Color.parseColor("#4E4E4E"));
        hsv_tab.smoothScrollTo((int) v.getX() - ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() + moveMargin, 0);
    }

    /**
     * Parameters are added in order: code, then the common entries from BaseMap.getMapAll, then
     * sign computed over everything already in the map, so any entry added after sign would not be
     * covered. If signing throws, the request still goes out without a sign.
     */
    private void getCategory(MyViewHolder myViewHolder) {
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params = BaseMap.getMapAll(params, context);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Both callbacks post to the UI thread because they update views or show a toast.
        HttpSenderPlus.getInstance().doPost((Activity) context, BaseApplication.getAppurl(), "/shopCategory", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void run() {
                        // A null or empty result hides the tab row; onGetCallBack receives the
                        // parsed value either way.
                        categoryList = JSON.parseArray(data, CategoryInfo.class);
                        if (categoryList != null && categoryList.size() > 0) {
                            // false because this is the row's own strip, so it reports scrolling
                            // rather than syncing to another strip.
                            addHorizontalCatelog(myViewHolder.l_top_text, false);
                            myViewHolder.r_hsv_tab.setVisibility(View.VISIBLE);
                        } else {
                            myViewHolder.r_hsv_tab.setVisibility(View.GONE);
                        }
                        onGetCallBack.onCategoryGet(categoryList);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout r_hsv_tab, r_list_top;
        public LinearLayout ll_banner;
        LinearLayout l_top_text;
        View line;
        HorizontalScrollView hsv_tab;

        public MyViewHolder(View itemView) {
            super(itemView);
            r_hsv_tab = itemView.findViewById(R.id.r_hsv_tab);
            r_list_top = itemView.findViewById(R.id.r_list_top);
            ll_banner = (LinearLayout) itemView.findViewById(R.id.ll_banner);
            l_top_text = (LinearLayout) itemView.findViewById(R.id.l_top_text);
            line = itemView.findViewById(R.id.line);
            hsv_tab = itemView.findViewById(R.id.hsv_tab);
        }
    }

    public interface OnGetCallBack {
        void onCategoryGet(List<CategoryInfo> categoryList);
    }

    public interface OnScrollCallBack {
        void onCategoryScroll(int scrollX);
    }

    public interface OnCallBack {
        void onCategoryClick(CategoryInfo categoryInfo);
    }
}
