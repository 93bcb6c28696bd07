/*
 * Supplies the single header row of a vlayout DelegateAdapter list on a goods screen: a banner
 * loaded from the server, a horizontal strip of category labels built from the given list, and
 * four sort buttons. Each sort or category tap restyles the header and writes the chosen order or
 * category id into the hosting TaoBaoGoodsActivity. It then replays the tap on that activity's
 * matching fake_ view and asks the TaoCallback to reload goods, unless needGetGoods was cleared
 * beforehand. Banner loading starts on a new thread, posts signed parameters, and returns to the
 * UI thread before touching views. A banner tap either opens a web page or resolves an activity
 * URL, sometimes with a second request, and hands it to ShortUrlHelper.
 */
package com.talvirio.pdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.huawei.android.hms.agent.common.ThreadUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.TaoBaoGoodsActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.home.HomeThemeActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.model.BannerInfoTao;
import com.talvirio.pdk.model.CategoryInfo;
import com.talvirio.pdk.model.TBActivityUrl;
import com.talvirio.pdk.utils.BannerView;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.ObservableScrollView;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

/**
 * Reports exactly one item, so the one MyViewHolder created is the one stored in holder2 at bind.
 * The context passed in must be a TaoBaoGoodsActivity, because the holder casts it while being
 * constructed.
 */
public class TaoBaoHeaderAdapter extends DelegateAdapter.Adapter {

    public Context mContext;
    private LayoutHelper helper;
    private LayoutInflater inflater;
    public int intoType;
    private BannerInfoTao banner;
    List<Class<? extends ViewPager.PageTransformer>> transformers = new ArrayList<>();
    /**
     * Screen width in pixels as given by the caller; used only to work out how far the category
     * strip scrolls when a label is tapped.
     */
    private int srceenWidth;
    /**
     * Categories whose list index becomes the id of each label view; the list must be non-null
     * when the holder is built, since its size is read there.
     */
    private List<CategoryInfo> categoryList;
    private TaoBaoGoodsActivity taoBaoGoodsActivity;
    /**
     * Read by the arrow button and by banner taps; while true, a banner tap only calls
     * doTrunTopTextOnOff(1) and opens nothing. The code here never changes it.
     */
    public boolean isCategoryOn = false;
    /**
     * Null until onBindViewHolder runs, so the getButtonN, getLTopText and getHtopText getters
     * must only be called after the header has been bound.
     */
    public MyViewHolder holder2;
    /**
     * Must be set through setCallback before the user taps a sort button, a category label or the
     * arrow, since those handlers call it without a null check.
     */
    public TaoCallback callback;

    public boolean isNeedGetGoods() {
        return needGetGoods;
    }

    /**
     * Clearing the flag makes the next sort or category tap update the header without calling
     * doGetGoods. That tap then sets the flag back to true, so the skip lasts for one tap only.
     */
    public void setNeedGetGoods(boolean needGetGoods) {
        this.needGetGoods = needGetGoods;
    }

    public boolean needGetGoods = true;

    public TaoBaoHeaderAdapter(Context context, LinearLayoutHelper helper, int srceenWidth, int intoType, List<CategoryInfo> categoryList) {
        this.inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.mContext = context;
        this.intoType = intoType;
        this.srceenWidth = srceenWidth;
        this.categoryList = categoryList;
    }


    public LinearLayout getButton1() {
        return holder2.mAllSearchLlQuanbu;
    }

    public LinearLayout getButton2() {
        return holder2.ll_yongjin;
    }

    public LinearLayout getButton3() {
        return holder2.mAllSearchLlSeller;
    }

    public LinearLayout getButton4() {
        return holder2.mAllSearchLlPrice;
    }

    public LinearLayout getLTopText() {
        return holder2.l_top_text;
    }

    public HorizontalScrollView getHtopText() {
        return holder2.h_top_text;
    }

    public void setCallback(TaoCallback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the host: doGetGoods reloads the goods list, and doTrunTopTextOnOff receives
     * 1 from the arrow button when isCategoryOn is set and 0 otherwise.
     */
    public interface TaoCallback {
        void doGetGoods();

        void doTrunTopTextOnOff(int flag);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.tao_head, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Only records the holder; all views and listeners are wired in the MyViewHolder constructor,
     * so binding never refreshes the banner or the categories.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder2 = (MyViewHolder) holder;


    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Holds the header views. Its constructor attaches every click listener, builds the category
     * strip and starts the first banner load, so each new holder sends its own banner request.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_allnumber;
        private LinearLayout home_fragment_search;
        private ObservableScrollView h_top_text;
        private LinearLayout l_top_text;
        private LinearLayout top_text_off;
        public LinearLayout mAllSearchLlQuanbu;
        public LinearLayout ll_yongjin;
        public LinearLayout mAllSearchLlSeller;
        public LinearLayout mAllSearchLlPrice;
        public TextView mAllSearchTvQuanbu;
        public TextView mAllSearchTvSeller;
        public TextView mAllSearchTvPrice;
        public ImageView mAllSearchIvPrice;
        public TextView tv_yongjin;
        private RelativeLayout btn_allow;
        private final View line;
        private BannerView bannerView;
        private TextView tv_top_title;
        private LinearLayout ll_condition;


        @RequiresApi(api = Build.VERSION_CODES.M)
        public MyViewHolder(View itemView) {

            super(itemView);
            // Stores the host activity in the adapter's outer field, which the sort and category
            // handlers below use to write orders, typeId and needGetGoods.
            taoBaoGoodsActivity = (TaoBaoGoodsActivity) mContext;

            h_top_text = (ObservableScrollView) itemView.findViewById(R.id.h_top_text);
            // Keeps the activity's fake_h_top_text in step with this strip by scrolling it to the
            // same x whenever this one scrolls; the vertical offset passed is always 0.
            h_top_text.setScrollViewListener1(new ObservableScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                    TaoBaoGoodsActivity taoBaoGoodsActivity = (TaoBaoGoodsActivity) mContext;
                    taoBaoGoodsActivity.fake_h_top_text.smoothScrollTo(x, 0);
                }
            });
            l_top_text = (LinearLayout) itemView.findViewById(R.id.l_top_text);

            btn_allow = (RelativeLayout) itemView.findViewById(R.id.btn_allow);
            line = itemView.findViewById(R.id.line);
            ll_condition = (LinearLayout) itemView.findViewById(R.id.ll_condition);
            // The condition row holding the sort buttons is hidden only for intoType 1; every
            // other value shows it.
            if (intoType == 1) {
                ll_condition.setVisibility(View.GONE);
            } else {
                ll_condition.setVisibility(View.VISIBLE);
            }
            mAllSearchLlQuanbu = (LinearLayout) itemView.findViewById(R.id.all_search_ll_quanbu);
            ll_yongjin = (LinearLayout) itemView.findViewById(R.id.ll_yongjin);
            mAllSearchLlSeller = (LinearLayout) itemView.findViewById(R.id.all_search_ll_seller);
            mAllSearchLlPrice = (LinearLayout) itemView.findViewById(R.id.all_search_ll_price);
            // The sort buttons share one pattern: highlight the pressed label, reset the others
            // and the price arrow, set orders, clear the activity's needGetGoods, mirror the tap
            // onto the activity's matching fake_ view, then fetch or skip based on this adapter's
            // own needGetGoods. These listeners read label and icon fields assigned further down;
            // that works because they only run on a later tap.
            mAllSearchLlQuanbu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAllSearchTvQuanbu.setTextColor(mContext.getResources().getColor(R.color.search));
                    mAllSearchTvSeller.setTextColor(mContext.getResources().getColor(R.color.goodsDetailcolor));
                    mAllSearchTvPrice.setTextColor(mContext.getResources().getColor(R.color.goodsDetailcolor));
                    tv_yongjin.setTextColor(mContext.getResources().getColor(R.color.goodsDetailcolor));
                    mAllSearchIvPrice.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.price_nor));
                    taoBaoGoodsActivity.orders = 0;
                    taoBaoGoodsActivity.needGetGoods = false;
                    taoBaoGoodsActivity.fake_mAllSearchLlQuanbu.callOnClick();
                    // This needGetGoods is the adapter's own field, separate from the activity's
                    // needGetGoods cleared above. When it is false, the fetch is skipped once and
                    // the flag is restored to true.
                    if (needGetGoods)
                        callback.doGetGoods();
                    else
                        needGetGoods = true;
                }
            });
            ll_yongjin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAllSearchTvQuanbu.setTextColor(mContext.getResources().getColor(R.color.goodsDetailcolor));
                    mAllSearchTvSeller.setTextColor(mContext.getResources().getColor(R.color.goodsDetailcolor));
                    mAllSearchTvPrice.setTextColor(mContext.getResources().getColor(R.color.goodsDetailcolor));
                    tv_yongjin.setTextColor(mContext.getResources().getColor(R.color.search));
                    mAllSearchIvPrice.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.price_nor));
                    // Same flow as the first button, with orders set to 2.
                    taoBaoGoodsActivity.orders = 2;
                    taoBaoGoodsActivity.needGetGoods = false;
                    taoBaoGoodsActivity.fake_ll_yongjin.callOnClick();
                    if (needGetGoods)
                        callback.doGetGoods();
                    else
                        needGetGoods = true;
                }
            });
            mAllSearchLlSeller.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAllSearchTvQuanbu.setTextColor(mContext.getResources().getColor(R.color.goodsDetailcolor));
                    mAllSearchTvSeller.setTextColor(mContext.getResources().getColor(R.color.search));
                    mAllSearchTvPrice.setTextColor(mContext.getResources().getColor(R.color.goodsDetailcolor));
                    tv_yongjin.setTextColor(mContext.getResources().getColor(R.color.goodsDetailcolor));
                    mAllSearchIvPrice.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.price_nor));
                    // Same flow again, with orders set to 6.
                    taoBaoGoodsActivity.orders = 6;
                    taoBaoGoodsActivity.needGetGoods = false;
                    taoBaoGoodsActivity.fake_mAllSearchLlSeller.callOnClick();
                    if (needGetGoods)
                        callback.doGetGoods();
                    else
                        needGetGoods = true;
                }
            });
            mAllSearchLlPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAllSearchTvQuanbu.setTextColor(mContext.getResources().getColor(R.color.goodsDetailcolor));
                    mAllSearchTvSeller.setTextColor(mContext.getResources().getColor(R.color.goodsDetailcolor));
                    mAllSearchTvPrice.setTextColor(mContext.getResources().getColor(R.color.search));
                    tv_yongjin.setTextColor(mContext.getResources().getColor(R.color.goodsDetailcolor));
                    // Price toggles between orders 3 and 4. From 3 it shows price_down and moves
                    // to 4; from 4 it shows price_up and moves to 3. From any other order, for
                    // example 0 after the first button, it starts at 3 with price_up.
                    if (taoBaoGoodsActivity.orders == 3 || taoBaoGoodsActivity.orders == 4) {
                        if (taoBaoGoodsActivity.orders == 3) {
                            mAllSearchIvPrice.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.price_down));
                            taoBaoGoodsActivity.orders = 4;
                        } else if (taoBaoGoodsActivity.orders == 4) {
                            mAllSearchIvPrice.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.price_up));
                            taoBaoGoodsActivity.orders = 3;
                        }
                    } else {
                        mAllSearchIvPrice.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.price_up));
                        taoBaoGoodsActivity.orders = 3;
                    }
                    taoBaoGoodsActivity.needGetGoods = false;
                    taoBaoGoodsActivity.fake_mAllSearchLlPrice.callOnClick();
                    if (needGetGoods)
                        callback.doGetGoods();
                    else
                        needGetGoods = true;
                }
            });
            mAllSearchTvQuanbu = (TextView) itemView.findViewById(R.id.all_search_tv_quanbu);
            mAllSearchTvSeller = (TextView) itemView.findViewById(R.id.all_search_tv_seller);
            mAllSearchTvPrice = (TextView) itemView.findViewById(R.id.all_search_tv_price);
            mAllSearchIvPrice = (ImageView) itemView.findViewById(R.id.all_search_iv_price);
            bannerView = (BannerView) itemView.findViewById(R.id.bannerView);
            tv_yongjin = (TextView) itemView.findViewById(R.id.tv_yongjin);
            // Reports the current isCategoryOn state to the host as 1 or 0; the adapter itself
            // does not flip the flag.
            btn_allow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isCategoryOn)
                        callback.doTrunTopTextOnOff(1);
                    else callback.doTrunTopTextOnOff(0);
                }
            });
            // Category labels are built synchronously, while the banner request runs on its own
            // thread so the constructor returns without waiting for the network.
            addHorizontalCatelog();
            new Thread() {
                @Override
                public void run() {
                    getBanner();
                }
            }.start();
        }


        /**
         * Does nothing when NetWork reports no connection, so the banner keeps its layout state
         * until a later doGetbanner call succeeds.
         */
        private void getBanner() {
            if (NetWork.isNetworkAvalible(mContext)) {
                Map<String, String> params1 = new HashMap<>();
                // intoType 3 is sent as 2 and all other values unchanged: intoType 1 sends type 1,
                // intoType 3 sends type 2.
                params1.put("type", String.valueOf(intoType == 3 ? 2 : intoType));
                params1.put("code", SplashActivity.code);
                params1 = BaseMap.getMapAll(params1, mContext);
                try {
                    // The sign is computed from the map after getMapAll has added its entries and
                    // is put in last, so it covers every other parameter; if encoding fails, the
                    // request goes out without a sign.
                    params1.put("sign", HttpConBase.createSign(params1));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost((Activity) mContext, BaseApplication.getAppurl(), "/pddAndTBbalance", params1, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        // Parsed on the callback's thread, with only the view updates posted to
                        // the UI thread. The result is kept in the adapter's banner field, which
                        // later taps read by position.
                        banner = JSON.parseObject(data, BannerInfoTao.class);
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty balances list hides the banner; the image list is still
                                // set, and is empty in that case.
                                if (banner.getBalances().size() <= 0) {
                                    bannerView.setVisibility(View.GONE);
                                } else {
                                    bannerView.setVisibility(View.VISIBLE);
                                }
                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < banner.getBalances().size(); i++) {
                                    list.add(banner.getBalances().get(i).getImage_url());
                                }
                                bannerView.setImageList(list);
                                //设置自动
                                bannerView.setAutoPlay(true);
                                bannerView.setBannerListener(new BannerView.BannerListener() {
                                    @Override
                                    public void OnBannerSelect(int position) {
                                    }

                                    @Override
                                    public void OnBannerClick(int position) {
                                        if (isCategoryOn) {
                                            callback.doTrunTopTextOnOff(1);
                                        } else {
                                            // position indexes balances in the same order as the
                                            // image list built above, so a tap maps to the entry
                                            // whose image was shown.
                                            BannerInfoTao.balances info = banner.getBalances().get(position);
                                            // Entries of type "4" go through handlerAcitivtyType,
                                            // which opens an activity URL instead of a web page.
                                            if (info.getType() != null && info.getType().equals("4")) {
                                                handlerAcitivtyType(info);

                                            } else if (info.getType() != null && info.getType().equals("4") && !TextUtils.isEmpty(info.getUrl()) && !TextUtils.isEmpty(info.getThemeId())) {
                                                Intent intent = new Intent(mContext, WebActivity.class);
                                                intent.putExtra("title", info.getName());
                                                intent.putExtra("url", info.getUrl());
                                                intent.putExtra("themeId", info.getThemeId());
                                                intent.putExtra("theme_type", intoType);
                                                mContext.startActivity(intent);
                                                ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                                            } else if (!TextUtils.isEmpty(info.getUrl())) {
                                                // A non-empty url on an entry not of type "4" opens
                                                // WebActivity with the banner name as title and
                                                // intoType as theme_type.
                                                Intent intent = new Intent(mContext, WebActivity.class);
                                                intent.putExtra("title", info.getName());
                                                intent.putExtra("url", info.getUrl());
                                                intent.putExtra("theme_type", intoType);
                                                ((Activity) mContext).startActivity(intent);
                                                ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                                            } else if (info.getType() != null && info.getType().equals("4")) {
                                                Intent themeIntent = new Intent(mContext, HomeThemeActivity.class);
                                                themeIntent.putExtra("ad_id", "" + info.getId());
                                                themeIntent.putExtra("theme_type", intoType);
                                                ((Activity) mContext).startActivity(themeIntent);
                                                ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                                            }

                                        }

                                    }
                                });
                            }

                        });

                    }

                    @Override
                    public void onFail(final String msg) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });
            }
        }


        /**
         * Adds one TextView per category to l_top_text. The first label starts in the selected
         * colour, scaled to 1.1; the last gets a fixed 100 dp width; the rest get the unselected
         * colour. Each view's id is its index, which the tap handler uses to find its category,
         * the matching fake_ child, and whether it is the last label.
         */
        private void addHorizontalCatelog() {
            TaoBaoGoodsActivity mContext = (TaoBaoGoodsActivity) TaoBaoHeaderAdapter.this.mContext;

            for (int i = 0; i < categoryList.size(); i++) {
                TextView textView = new TextView(TaoBaoHeaderAdapter.this.mContext);

                textView.setId(i);
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                if (i == 0) {
                    textView.setTextColor(Color.parseColor("#4E4E4E"));
                    textView.setScaleX(1.1f);
                    textView.setScaleY(1.1f);
                } else if (i == categoryList.size() - 1) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UiUtil.dip2px(TaoBaoHeaderAdapter.this.mContext, 100), ViewGroup.LayoutParams.MATCH_PARENT);
                    textView.setLayoutParams(lp);
                    textView.setTextColor(Color.parseColor("#9D9D9D"));
                } else {
                    textView.setTextColor(Color.parseColor("#9D9D9D"));
                }
                // The tag holds the category id, but the tap handler reads the id again from
                // categoryList by view id rather than from this tag.
                textView.setTag(categoryList.get(i).getId());
                textView.setText(categoryList.get(i).getName());
                textView.setTextSize(15);
                textView.setPadding(UiUtil.dip2px(TaoBaoHeaderAdapter.this.mContext, 20), 0, 0, 0);
                l_top_text.addView(textView);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        TextView t = (TextView) v;

                        // The underline moves to the label's x plus 22 dp and is as wide as the
                        // measured label width minus 22 dp. For example, a 200 px label with
                        // dip2px(22) returning 66 gives a 134 px line. For the last, fixed-width
                        // label with 2, 3 or 4 characters, 75, 42 or 50 dp is subtracted instead;
                        // other lengths keep the 22 dp rule.
                        int measuredWidth = t.getMeasuredWidth();
                        line.setX(v.getX() + UiUtil.dip2px(TaoBaoHeaderAdapter.this.mContext, 22));
                        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) line.getLayoutParams();
                        int widthText = measuredWidth - UiUtil.dip2px(TaoBaoHeaderAdapter.this.mContext, 22);
                        if (t.getId() == categoryList.size() - 1) {
                            if (t.getText().length() == 2)
                                widthText = measuredWidth - UiUtil.dip2px(TaoBaoHeaderAdapter.this.mContext, 75);
                            else if (t.getText().length() == 3)
                                widthText = measuredWidth - UiUtil.dip2px(TaoBaoHeaderAdapter.this.mContext, 42);
                            else if (t.getText().length() == 4)
                                widthText = measuredWidth - UiUtil.dip2px(TaoBaoHeaderAdapter.this.mContext, 50);
                        }

                        int moveMargin = 0;

                        // moveMargin depends only on text length: 110, 125 or 140 dp for 2, 3 or 4
                        // characters, and 0 for any other length.
                        if (t.getText().length() == 2)
                            moveMargin = UiUtil.dip2px(TaoBaoHeaderAdapter.this.mContext, 110);
                        else if (t.getText().length() == 3)
                            moveMargin = UiUtil.dip2px(TaoBaoHeaderAdapter.this.mContext, 125);
                        else if (t.getText().length() == 4)
                            moveMargin = UiUtil.dip2px(TaoBaoHeaderAdapter.this.mContext, 140);
                        lp.width = widthText;
                        lp.height = UiUtil.dip2px(TaoBaoHeaderAdapter.this.mContext, 2);
                        line.setLayoutParams(lp);
                        // Every other label is reset: its animation cleared, its colour set to
                        // unselected and its scale set to 1.0. Ids are compared, so only the
                        // tapped label keeps its selected state.
                        for (int i = 0; i < l_top_text.getChildCount(); i++) {
                            if (l_top_text.getChildAt(i).getId() != v.getId()) {
                                l_top_text.getChildAt(i).clearAnimation();
                                ((TextView) l_top_text.getChildAt(i)).setTextColor(Color.parseColor("#9D9D9D"));
                                l_top_text.getChildAt(i).setScaleX(1.0f);
                                l_top_text.getChildAt(i).setScaleY(1.0f);
                            }
                        }
                        // The animation runs from 1/1.1 to 1.0 of the view's scale, which is set
                        // to 1.1 right after. Combined, the label grows from 1.0 to 1.1 about its
                        // centre over 200 ms, and fillAfter holds the end state.
                        ScaleAnimation scaleAnimationIn = new ScaleAnimation(1.0f / 1.1f, 1.0f, 1.0f / 1.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        scaleAnimationIn.setDuration(200);
                        scaleAnimationIn.setFillAfter(true);

                        v.startAnimation(scaleAnimationIn);
                        v.setScaleX(1.1f);
                        v.setScaleY(1.1f);
                        t.setTextColor(Color.parseColor("#4E4E4E"));
                        // The scroll target is the label's x minus the screen width plus
                        // moveMargin; a label at x 900 with width 1080 and moveMargin 330 px gives
                        // 150. HorizontalScrollView clamps the target to its range, so negative
                        // results scroll to the start.
                        h_top_text.smoothScrollTo((int) v.getX() - srceenWidth + moveMargin, 0);
                        TaoBaoGoodsActivity taoBaoGoodsActivity = (TaoBaoGoodsActivity) TaoBaoHeaderAdapter.this.mContext;
                        // v.getId() equals the label's index in categoryList, set when the labels
                        // were created, so this picks the tapped category.
                        taoBaoGoodsActivity.typeId = String.valueOf(categoryList.get(v.getId()).getId());
                        taoBaoGoodsActivity.needGetGoods = false;
                        // Unlike the sort buttons, the tap is mirrored onto the fake_l_top_text
                        // child only when a fetch follows; with the flag cleared, neither the
                        // mirror nor doGetGoods runs. In both cases the flag ends up true.
                        if (needGetGoods) {
                            taoBaoGoodsActivity.fake_l_top_text.getChildAt(v.getId()).callOnClick();
                            callback.doGetGoods();
                        } else needGetGoods = true;
                        needGetGoods = true;
                    }
                });
            }
        }


        /**
         * Reloads the banner the same way the constructor does. Each successful call replaces the
         * image list and the banner listener.
         */
        public void doGetbanner() {
            new Thread() {
                @Override
                public void run() {
                    getBanner();
                }
            }.start();
        }


    }

    /**
     * An activity_type of "0" means activity_url can be opened directly. Any other value,
     * including null, leads to a request for the URL by activity_id.
     */
    private void handlerAcitivtyType(BannerInfoTao.balances info) {
        if ("0".equals(info.getActivity_type()))
        {
            goActivityUrl(info.getActivity_url());
        } else {
            getAgainActivityUrl(info.getActivity_id());
        }
    }

    /**
     * The request is issued inside ThreadUtil.INST.excute with parameters signed the same way as
     * the banner request; the response is parsed and opened on the UI thread, and a failure shows
     * the message as a toast.
     */
    private void getAgainActivityUrl(String activity_id) {
        ThreadUtil.INST.excute(() ->
        {
            Map<String, String> params = new HashMap<>();
            params.put("activityId", activity_id);
            params.put("code", SplashActivity.code);
            params = BaseMap.getMapAll(params, mContext);
            try {
                params.put("sign", HttpConBase.createSign(params));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpSenderPlus.getInstance().doPost((Activity) mContext, BaseApplication.getAppurl(), "/tb/activityUrl", params, new HttpSenderPlus.HttpCallBack() {
                @Override
                public void onSuccessful(final String data) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("HttpSenderPlus", "run: " + data);
                            // Only the activityUrl of the parsed response is used; it goes through
                            // the same authorization check as a directly opened URL.
                            TBActivityUrl jdCategoryEntity = JSON.parseObject(data, TBActivityUrl.class);
                            goActivityUrl(jdCategoryEntity.getActivityUrl());
                        }
                    });
                }

                @Override
                public void onFail(String msg) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(msg);

                        }
                    });
                }
            });
        });

    }

    /**
     * Reads relation_id and auth_url from shared preferences, defaulting to empty strings, and
     * passes them to showAccreditDialogByType. Only when that call returns true is the URL handed
     * to toTBDetail.
     */
    private void goActivityUrl(String activity_url) {
        String id = SharedPfUtils.getData(mContext, "relation_id", "");
        String auth_url = SharedPfUtils.getData(mContext, "auth_url", "");
        // While the authorization dialog is shown, the detail page stays closed.
        if (!ShortUrlHelper.getInstance().showAccreditDialogByType((Activity) mContext, id, auth_url)) {
            return;
        }
        ShortUrlHelper.getInstance().toTBDetail(mContext, activity_url);
    }
}
