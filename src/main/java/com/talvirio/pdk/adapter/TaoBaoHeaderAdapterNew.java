/*
 * Supplies the single header row of a vlayout DelegateAdapter list. It inflates one header layout,
 * keeps a weak reference to it for height queries, and lets callers reach the bound holder's
 * buttons and category strip through getters. Creating the holder starts a background request that
 * posts signed parameters to the balance endpoint. The parsed response then fills the banner on
 * the UI thread. Banner clicks either open a web page or resolve an activity link, directly or
 * through a second signed request, and pass it on after an authorisation check. The context passed
 * in must be the goods activity, because the holder casts it to that class.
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
import com.talvirio.pdk.activity.TaoBaoGoodsActivityNew;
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
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

@Deprecated
public class TaoBaoHeaderAdapterNew extends DelegateAdapter.Adapter {

    /**
     * Returned unchanged from onCreateLayoutHelper, so the caller decides how this row is laid
     * out.
     */
    private LayoutHelper helper;

    public Context mContext;
    private LayoutInflater inflater;
    private BannerInfoTao banner;
    private TaoBaoGoodsActivityNew taoBaoGoodsActivity;
    /**
     * While true, the banner click listener ignores every click.
     */
    public boolean isCategoryOn = false;
    public boolean needGetGoods = true;
    List<Class<? extends ViewPager.PageTransformer>> transformers = new ArrayList<>();

    /**
     * Reads the most recently inflated header through the static weak reference. It must only be
     * called after onCreateViewHolder has run and while that view is still alive, or mView or its
     * referent is null.
     */
    public static int getViewHeight() {
        return mView.get().getHeight();
    }

    /**
     * Static, so it is shared by every instance and the latest inflation wins. The weak reference
     * does not keep the header view alive by itself.
     */
    private static WeakReference<View> mView;
    /**
     * Assigned in onBindViewHolder. The getters below dereference it, so they need the row to have
     * been bound first.
     */
    public TaoBaoHeaderAdapterNew.MyViewHolder holder2;

    public boolean isNeedGetGoods() {
        return needGetGoods;
    }

    public void setNeedGetGoods(boolean needGetGoods) {
        this.needGetGoods = needGetGoods;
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

    private int srceenWidth;
    /**
     * Sent as the banner request type and passed as the theme_type extra when a banner opens a
     * page.
     */
    public int intoType;
    /**
     * Read by addHorizontalCatelog, once per entry, to build the category strip.
     */
    private List<CategoryInfo> categoryList;


    /**
     * 类构造方法
     *
     * @param context
     * @param helper
     */
    public TaoBaoHeaderAdapterNew(Context context, LinearLayoutHelper helper, int srceenWidth, int intoType, List<CategoryInfo> categoryList) {

        // The inflater is taken from the given context once and reused for every header this
        // adapter inflates.
        this.inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.mContext = context;
        this.intoType = intoType;
        this.srceenWidth = srceenWidth;
        this.categoryList = categoryList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    /**
     * Every call replaces mView and builds a holder whose constructor starts a new banner request,
     * so each re-created header triggers its own network fetch.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.tao_head_new, parent, false);
        mView = new WeakReference<>(view);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Only keeps a reference to the holder. The banner content comes from the holder's own
        // fetch, not from the bind.
        holder2 = (MyViewHolder) holder;
    }

    @Override
    public int getItemCount() {
        // The adapter always contributes exactly one header row.
        return 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private BannerView bannerView;
        private RelativeLayout btn_allow;
        private LinearLayout ll_condition;
        private LinearLayout l_top_text;
        private ObservableScrollView h_top_text;
        public LinearLayout mAllSearchLlQuanbu;  //综合按钮
        public LinearLayout mAllSearchLlSeller;  //销量按钮
        public LinearLayout mAllSearchLlPrice;       //价格按钮
        public LinearLayout ll_yongjin;       //佣金按钮
        public TextView mAllSearchTvQuanbu;      //综合
        public TextView mAllSearchTvSeller;      //销量
        public TextView mAllSearchTvPrice;       //价格
        public TextView tv_yongjin;       //佣金
        public ImageView mAllSearchIvPrice;      //箭头

        @RequiresApi(api = Build.VERSION_CODES.M)
        public MyViewHolder(View itemView) {
            super(itemView);
            // Throws ClassCastException if the adapter was built with any other kind of context.
            taoBaoGoodsActivity = (TaoBaoGoodsActivityNew) mContext;
            bannerView = itemView.findViewById(R.id.bannerView);

            // The request is started off the calling thread. Its results return to the UI thread
            // through runOnUiThread in the callbacks.
            new Thread(){
                @Override
                public void run() {
                    getBanner();
                }
            }.start();

        }

        private void getBanner() {


            // When there is no network, nothing is requested and the banner keeps its inflated
            // state.
            if (NetWork.isNetworkAvalible(mContext)) {

                Map<String, String> params = new HashMap<>();
                // Type 3 is sent as "2"; every other value is sent as itself. For example,
                // intoType 3 gives "2" and intoType 1 gives "1".
                params.put("type",String.valueOf(intoType == 3 ? 2 : intoType) );
                params.put("code", SplashActivity.code);
                // The returned map replaces params, so the signature below is computed over the
                // map getMapAll returns.
                params = BaseMap.getMapAll(params, mContext);

                // If signing throws, the stack trace is printed and the request is still sent
                // without a sign entry.
                try {
                    String createSign = HttpConBase.createSign(params);
                    params.put("sign", createSign);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost((Activity) mContext, BaseApplication.getAppurl(), "/pddAndTBbalance", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        // Stored in the field because the click listener reads
                        // banner.getBalances() later, when a click arrives.
                        banner = JSON.parseObject(data, BannerInfoTao.class);
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty balance list hides the banner; any entries make it
                                // visible again.
                                if (banner.getBalances().size() <= 0) {
                                    bannerView.setVisibility(View.GONE);
                                } else {
                                    bannerView.setVisibility(View.VISIBLE);
                                }
                                // Image URLs are collected in balance order, so a click position
                                // indexes the same entry in banner.getBalances().
                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < banner.getBalances().size(); i++) {
                                    list.add(banner.getBalances().get(i).getImage_url());
                                }


                                bannerView.setImageList(list);
                                bannerView.setAutoPlay(true);
                                // Each completed fetch installs a fresh listener, which replaces
                                // the previous one.
                                bannerView.setBannerListener(new BannerView.BannerListener() {
                                    @Override
                                    public void OnBannerSelect(int position) {

                                    }

                                    @Override
                                    public void OnBannerClick(int position) {
                                        if (!isCategoryOn) {
                                            //广告点击
                                            BannerInfoTao.balances bannerItem = banner.getBalances().get(position);
                                            // Items of type "4" are routed to the activity-link
                                            // handling. Comparing a non-null type with equals
                                            // avoids a null dereference.
                                            if(bannerItem.getType()!= null && bannerItem.getType().equals("4")){
                                                handlerAcitivtyType(bannerItem);
                                            }
                                            else if (bannerItem.getType() != null && bannerItem.getType().equals("4") && !TextUtils.isEmpty(bannerItem.getUrl())&& !TextUtils.isEmpty(bannerItem.getThemeId())) {  //分类主题 url 和themeid不为空
                                                Intent intent = new Intent(mContext, WebActivity.class);
                                                intent.putExtra("title", bannerItem.getName());
                                                intent.putExtra("url", bannerItem.getUrl());
                                                intent.putExtra("themeId", bannerItem.getThemeId());
                                                intent.putExtra("theme_type", intoType);
                                                mContext.startActivity(intent);
                                                ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);


                                            } else if (!TextUtils.isEmpty(bannerItem.getUrl())) {
                                                // 专场URl
                                                Intent intent = new Intent(mContext, WebActivity.class);
                                                intent.putExtra("title", bannerItem.getName());
                                                intent.putExtra("url", bannerItem.getUrl());
                                                intent.putExtra("theme_type", intoType);
                                                ((Activity) mContext).startActivity(intent);
                                                ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                                            } else if (bannerItem.getType()!=null && bannerItem.getType().equals("4")) {
                                                Intent themeIntent = new Intent(mContext, HomeThemeActivity.class);
                                                themeIntent.putExtra("ad_id", "" + bannerItem.getId());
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
                    public void onFail(String msg) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The failure message is shown as a toast. The banner's visibility
                                // and images are left as they were.
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });
            }

        }

        /**
         * Adds one TextView per category to the top strip. Each view's id is its index and its tag
         * is the category id. With three categories, ids are 0, 1 and 2: index 0 is dark and
         * scaled to 1.1, and index 2 is given a fixed 100dp width. With a single category, the i
         * == 0 branch wins, so that item is scaled but not widened.
         */
        private void addHorizontalCatelog() {
            TaoBaoGoodsActivityNew mContext = (TaoBaoGoodsActivityNew) TaoBaoHeaderAdapterNew.this.mContext;
            for (int i = 0; i < categoryList.size(); i++) {

                TextView textView = new TextView(TaoBaoHeaderAdapterNew.this.mContext);
                textView.setId(i);
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                if (i == 0) {
                    textView.setTextColor(Color.parseColor("#4E4E4E"));
                    textView.setScaleX(1.1f);
                    textView.setScaleY(1.1f);
                } else if (i == categoryList.size() - 1) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UiUtil.dip2px(mContext, 100), ViewGroup.LayoutParams.MATCH_PARENT);
                    textView.setLayoutParams(lp);
                    textView.setTextColor(Color.parseColor("#9D9D9D"));
                } else {
                    textView.setTextColor(Color.parseColor("#9D9D9D"));
                }

                textView.setTag(categoryList.get(i).getId());
                textView.setText(categoryList.get(i).getName());
                textView.setTextSize(15);
                // Only left padding is set, 20dp, so items are spaced from the previous item and
                // none is added at the end.
                textView.setPadding(UiUtil.dip2px(TaoBaoHeaderAdapterNew.this.mContext, 20), 0, 0, 0);

                l_top_text.addView(textView);
            }
        }

        /**
         * Starts another fetch on a new thread. On success it replaces the image list and click
         * listener.
         */
        public void doGetbanner() {
            new Thread(){
                @Override
                public void run() {
                    getBanner();
                }
            }.start();
        }

        //活动类型(0_活动url，1_活动id)
        private void handlerAcitivtyType(BannerInfoTao.balances bannerItem) {
            // "0" means the URL is already on the item. Any other value, null included, is treated
            // as an id that must be resolved by a second request. The constant-first equals keeps
            // null safe.
            if ("0".equals(bannerItem.getActivity_type())) {
                goActivityUrl(bannerItem.getActivity_url());
            } else {
                getAgainActivityUrl(bannerItem.getActivity_id());
            }

        }

        private void getAgainActivityUrl(String activity_id) {
            // The request is handed to ThreadUtil's executor rather than a new Thread, and follows
            // the same sign-then-post steps as getBanner.
            ThreadUtil.INST.excute(() ->{
                Map<String, String> params = new HashMap<>();
                params.put("activityId", activity_id);
                params.put("code", SplashActivity.code);
                params = BaseMap.getMapAll(params, mContext);
                try {
                    String createSign = HttpConBase.createSign(params);
                    params.put("sign", createSign);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost((Activity) mContext, BaseApplication.getAppurl(), "/tb/activityUrl", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Logs the raw response at error level before it is parsed.
                                Log.e("HttpSenderPlus", "run: " + data);
                                // Parsed on the UI thread, so navigation happens right after the
                                // URL is read.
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
         * Reads the stored relation_id and auth_url for the authorisation check. toTBDetail runs
         * only when showAccreditDialogByType returns true.
         */
        private void goActivityUrl(String activity_url) {
            // Both values default to empty strings when nothing has been stored.
            String id = SharedPfUtils.getData(mContext, "relation_id", "");  // 获取授权id
            String auth_url = SharedPfUtils.getData(mContext, "auth_url", "");
            //没授权
            if (!ShortUrlHelper.getInstance().showAccreditDialogByType((Activity) mContext, id, auth_url)) {
                return;
            }
            ShortUrlHelper.getInstance().toTBDetail(mContext,activity_url);
        }

    }

}
