/*
 * Renders one home-page block made of a top image carousel and a two-column image grid, both fed
 * from the single model object given to the constructor. Binding sets up the carousel and a fresh
 * grid adapter. A click on either records a counter event, then sends the clicked entry's id to
 * DataManager.checkCuXiao, and selectType uses the returned type string to pick the destination: a
 * WebActivity page, an authorization dialog, a ShortUrlHelper page, or a signed background POST
 * through getRequest. Navigation casts the stored Context to Activity, so the adapter must be
 * built with an Activity.
 */
package com.talvirio.pdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvirio.commonlib.bean.CheckCuXiaoBean;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.tencent.qcloud.xiaozhibo.utils.AntiShakeUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.ModuleIndexDataModel;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.MyBanner.MyBanner;
import com.talvirio.pdk.view.MyBanner.listener.OnBannerListener;
import com.zhouyou.http.exception.ApiException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

/**
 * 描    述：新版首页 官方特惠
 */

public class HomeIndexOfficialSaleAdapterV2 extends DelegateAdapter.Adapter<HomeIndexOfficialSaleAdapterV2.MyViewHolder> {

    private LayoutHelper helper;
    public Context mContext;
    private LayoutInflater inflater;
    /**
     * Built once in the constructor and applied to every grid image load, so the same drawable
     * shows while loading and after a failed load.
     */
    private RequestOptions option;
    private ModuleIndexDataModel.CuxiaoBean mCuxiaoBean;
    /**
     * Both are reloaded from SharedPfUtils at the start of each selectType call, so they hold the
     * stored values at click time, not at construction.
     */
    private String mRelation_id;
    private String mAuth_url;

    public HomeIndexOfficialSaleAdapterV2(Context context, LayoutHelper helper, ModuleIndexDataModel.CuxiaoBean cuxiaoBean) {
        inflater = LayoutInflater.from(context);
        this.helper = helper;
        mContext = context;
        mCuxiaoBean = cuxiaoBean;

        option = new RequestOptions()
                .placeholder(R.mipmap.no_pic)//图片加载出来前，显示的图片
                .error(R.mipmap.no_pic);
    }

    @Override
    public int getItemCount() {
        // The block appears only when both lists exist and at least one has entries. An empty
        // banner list with three grid items gives 1, while a null grid list gives 0 even when
        // there are banners.
        if ((mCuxiaoBean != null) && mCuxiaoBean.getBanner_list() != null && mCuxiaoBean.getList() != null && (mCuxiaoBean.getBanner_list().size() != 0 || mCuxiaoBean.getList().size() != 0)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.home_index_official_sale_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        // Every bind rebuilds the carousel setup and the grid adapter; nothing is kept between
        // binds.
        initBanner(myViewHolder);
        initImages(myViewHolder);
    }

    private void initBanner(@NonNull MyViewHolder myViewHolder) {
        // Captured as final so the page and click listeners index the same list the images were
        // built from; banner positions are used directly as indices into it.
        final List<ModuleIndexDataModel.CuxiaoBean.BannerBean> banner_list = mCuxiaoBean.getBanner_list();
        if (banner_list != null) {
            List<String> imageList = new ArrayList<>();
            for (ModuleIndexDataModel.CuxiaoBean.BannerBean bannerBean : banner_list) {
                imageList.add(bannerBean.getImage());
            }
            myViewHolder.banner_top.setBannerStyle(1);
            myViewHolder.banner_top.setImageLoader(new com.talvirio.pdk.utils.banner.GlideImageLoader());//使用Glide加载图片
            myViewHolder.banner_top.setImages(imageList);// imageList是图片地址的List
            myViewHolder.banner_top.setIndicatorGravity(6);
            myViewHolder.banner_top.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    ModuleIndexDataModel.CuxiaoBean.BannerBean bannerBean = banner_list.get(position);
                    if (bannerBean != null) {
                        String background_color = bannerBean.getBackground_color();
                        if (background_color != null) {
                            // Only #RGB, #RRGGBB and #AARRGGBB shapes get through; any other
                            // string leaves the grid container's background unchanged.
                            if (background_color.startsWith("#") && (background_color.length() == 4 || background_color.length() == 7 || background_color.length() == 9)) {
                                if (background_color.length() == 4) {
                                    char r = background_color.charAt(1), g = background_color.charAt(2), b = background_color.charAt(3);
                                    // The short form is widened by doubling each digit, so #1af
                                    // becomes #11aaff, a form Color.parseColor accepts.
                                    background_color = "#" + r + r + g + g + b + b;
                                }
                                myViewHolder.ll_images.setBackgroundColor(Color.parseColor(background_color));
                            }
                        }
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            myViewHolder.banner_top.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Clicks that AntiShakeUtils reports as invalid for the carousel are dropped
                    // before counting. The counter key puts the position between fixed parts, so
                    // position 2 gives promotion_module_0121.
                    if (!AntiShakeUtils.isInvalidClick(myViewHolder.banner_top)) {
                        //点击统计
                        OtherUtils.MobCount(mContext, "promotion_module_01" + position + "1");
                        ModuleIndexDataModel.CuxiaoBean.BannerBean bannerBean = banner_list.get(position);
                        if (bannerBean == null) {
                            UiUtil.showToast("数据异常");
                            return;
                        }
                        String cuxiao_id = bannerBean.getCuxiao_id();
                        checkCuXiao(position, cuxiao_id);
                    }
                }
            });
            myViewHolder.banner_top.start();
        }
    }

    private void initImages(@NonNull MyViewHolder myViewHolder) {
        List<ModuleIndexDataModel.CuxiaoBean.ListBeanX> itemList = mCuxiaoBean.getList();
        // A new two-column layout manager and adapter replace the previous ones on each bind.
        myViewHolder.rv_main_images.setLayoutManager(new GridLayoutManager(mContext, 2));
        BaseQuickAdapter<ModuleIndexDataModel.CuxiaoBean.ListBeanX, BaseViewHolder> imageAdapter = new BaseQuickAdapter<ModuleIndexDataModel.CuxiaoBean.ListBeanX, BaseViewHolder>(R.layout.item_sale, itemList) {
            @Override
            protected void convert(BaseViewHolder helper, ModuleIndexDataModel.CuxiaoBean.ListBeanX item) {
                ImageView iv_sale_three_one = helper.getView(R.id.iv_sale_three);
                String url = item.getImage();
                // GIF detection is by substring, so any URL containing .gif anywhere goes through
                // asGif; other URLs load as static images.
                if (url.contains(".gif")) {
                    Glide.with(mContext).asGif().load(url).apply(option).into(iv_sale_three_one);
                } else {
                    Glide.with(mContext).load(url).apply(option).into(iv_sale_three_one);
                }
            }
        };
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Grid keys have no zero padding: position 3 gives promotion_module_032 and
                // position 12 gives promotion_module_0122.
                if (!AntiShakeUtils.isInvalidClick(view)) {
                    //点击统计
                    OtherUtils.MobCount(mContext, "promotion_module_0" + position + "2");
                    ModuleIndexDataModel.CuxiaoBean.ListBeanX item = (ModuleIndexDataModel.CuxiaoBean.ListBeanX) adapter.getItem(position);
                    // A null item is reported with a toast, and no request is sent.
                    if (item == null) {
                        UiUtil.showToast("数据异常");
                        return;
                    }
                    String cuxiao_id = item.getCuxiao_id();
                    checkCuXiao(position, cuxiao_id);
                }
            }
        });
        myViewHolder.rv_main_images.setAdapter(imageAdapter);
    }

    /**
     * 请求促销各类接口
     *
     * @param position
     * @param cuxiao_id
     */
    private void checkCuXiao(int position, String cuxiao_id) {
        // On success the result is routed by its type in selectType with the same position. On
        // failure the exception message is shown as a toast and nothing else changes.
        DataManager.getInstance().checkCuXiao(cuxiao_id, new CommonCallback<CheckCuXiaoBean>() {
            @Override
            public void onSuccess(CheckCuXiaoBean checkCuXiaoBean) {
                selectType(checkCuXiaoBean, position);
            }

            @Override
            public void onError(ApiException e) {
                String message = e.getMessage();
                if (TextUtils.isEmpty(message)) {

                }
                ToastUtils.show(e.getMessage());
            }
        });

    }

    /**
     * Dispatches on the server-supplied type string; a null result, or a type outside 1 to 8, does
     * nothing.
     */
    private void selectType(CheckCuXiaoBean checkCuXiaoBean, int postion) {
        if (checkCuXiaoBean != null) {
            mRelation_id = SharedPfUtils.getData(mContext, "relation_id", "");
            mAuth_url = SharedPfUtils.getData(mContext, "auth_url", "");
            String type = checkCuXiaoBean.getType();
            String url = checkCuXiaoBean.getUrl();
            String id = checkCuXiaoBean.getId();
            if ("1".equals(type) || "5".equals(type)) {
                jumpActivity(url);
            }
            else if ("2".equals(type)) {
                // Types 2 and 3 need a stored relation id that is non-empty, not 0 and contains no
                // '-'; otherwise an authorization dialog is shown with the stored auth URL. Type 2
                // passes 4 and the id to the dialog, while type 3 passes its own type and the url.
                if (!TextUtils.isEmpty(mRelation_id) && !"0".equals(mRelation_id) && !mRelation_id.contains("-")) {
                    getRequest(id, type, postion);
                } else {
                    ShortUrlHelper.getInstance().showAccreditDialogByType((Activity) mContext, mRelation_id, mAuth_url, "4", id);
                }
            }
            else if ("3".equals(type)) {
                if (!TextUtils.isEmpty(mRelation_id) && !"0".equals(mRelation_id) && !mRelation_id.contains("-")) {
                    ShortUrlHelper.getInstance().toTBDetail(mContext, url);
                } else {
                    ShortUrlHelper.getInstance().showAccreditDialogByType((Activity) mContext, mRelation_id, mAuth_url, type, url);
                }
            }
            else if ("4".equals(type)) {
                Intent sign = new Intent(mContext, WebActivity.class);
                sign.putExtra("url", url);
                sign.putExtra("title", "");
                sign.putExtra("tb_theme_id", id);
                // theme_type follows the id's length: 11 characters give 0, 12 give 1, 13 give 2,
                // and any other length adds no theme_type extra.
                if (id.length() == 11) {
                    sign.putExtra("theme_type", "0");
                } else if (id.length() == 12) {
                    sign.putExtra("theme_type", "1");
                } else if (id.length() == 13) {
                    sign.putExtra("theme_type", "2");
                }
                // The cast on the next line needs mContext to be an Activity, or it throws
                // ClassCastException after the screen has already been started.
                mContext.startActivity(sign);
                ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
            //跳转京东
            else if ("6".equals(type)) {
                // If the app package is installed, the url goes to ShortUrlHelper.toJDPager;
                // otherwise it opens in WebActivity with a fixed title. The transition runs in
                // both cases.
                boolean hasInstalled = AndroidUtils.checkHasInstalledApp(mContext, "com.jingdong.app.mall");
                if (hasInstalled) {
                    ShortUrlHelper.getInstance().toJDPager(mContext, url);
                } else {
                    Intent webIntent = new Intent(mContext, WebActivity.class);
                    webIntent.putExtra("url", url);
                    webIntent.putExtra("title", "京东");
                    webIntent.putExtra("tb_theme_id", "");
                    webIntent.putExtra("themeId", "");
                    mContext.startActivity(webIntent);
                }
                ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
            else if ("7".equals(type)) {
                Intent sign = new Intent(mContext, WebActivity.class);
                sign.putExtra("url", url);
                sign.putExtra("title", "");
                sign.putExtra("tb_theme_id", id);
                // Unlike type 4, theme_type is fixed at 2 whatever the id's length.
                sign.putExtra("theme_type", "2");
                mContext.startActivity(sign);
                ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
            else if ("8".equals(type)) {
                // Type 8 passes the theme id with no theme_type extra.
                Intent sign = new Intent(mContext, WebActivity.class);
                sign.putExtra("url", url);
                sign.putExtra("title", "");
                sign.putExtra("tb_theme_id", id);
                mContext.startActivity(sign);
                ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        }
    }

    /**
     * Used for types 1 and 5: opens the url in WebActivity with an empty title and the same slide
     * transition as the other branches.
     */
    private void jumpActivity(String url) {
        Intent sign = new Intent(mContext, WebActivity.class);
        sign.putExtra("url", url);
        sign.putExtra("title", "");
        mContext.startActivity(sign);
        ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
    }

    public void getRequest(final String id, String type, int postion) {
        // Runs on the normal pool, so building the signed map and the POST stay off the calling
        // thread.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("code", SplashActivity.code);
                params.put("id", id);
                // The base parameters are merged first, so createSign receives code, id and
                // everything getMapAll adds; sign is added afterwards and is not part of its own
                // input.
                params = BaseMap.getMapAll(params, mContext);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    // If signing throws, the request is still sent, only without a sign entry.
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance()
                        .doPost1((Activity) mContext, BaseApplication.getAppurl(), "/tbtheme", params,
                                new HttpSenderPlus.HttpCallBack() {
                                    @Override
                                    public void onSuccessful(final String data) {
                                        Log.e("zzp", "onSuccessful: ");
                                        // A null body, an empty body or the literal text null
                                        // counts as no result; any other body is handed to
                                        // openTBFirst with the Activity.
                                        if (data == null || data.isEmpty() || data.equals("") || data.equals("null")) {
                                        } else {
                                            ShortUrlHelper.getInstance().openTBFirst((Activity) mContext, data);
                                        }
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        ((Activity) mContext).runOnUiThread(new Runnable() {
                                            public void run() {
                                            }
                                        });
                                    }
                                });
            }
        });
    }

    /**
     * Holds the carousel, the grid's container whose background follows the selected banner's
     * color, and the inner grid list.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        MyBanner banner_top;
        LinearLayout ll_images;
        RecyclerView rv_main_images;

        public MyViewHolder(View itemView) {
            super(itemView);
            banner_top = itemView.findViewById(R.id.banner_top);
            ll_images = itemView.findViewById(R.id.ll_images);
            rv_main_images = itemView.findViewById(R.id.rv_main_images);
        }
    }
}
