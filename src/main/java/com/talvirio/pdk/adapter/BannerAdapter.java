/*
 * Supplies a vlayout section holding one banner row, present only while the banner list has items.
 * MyViewHolder fills the HomeBannerView from the list when the row is created. As the user scrolls
 * between pages, it blends the background from the current banner's color to the next one's with
 * getColorChanges and passes the same pair to the ColorChange callback. BannerTimerTask and the
 * handler advance the ViewPager one page at a time, wrapping to the first. handlerAcitivtyType
 * either opens a banner's activity URL directly or first fetches it from the server, and
 * goActivityUrl checks authorization before navigating.
 */
package com.talvirio.pdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.fastjson.JSON;
import com.huawei.android.hms.agent.common.ThreadUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.model.BannerInfo;
import com.talvirio.pdk.model.TBActivityUrl;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.banner.HomeBannerView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.com.httpsender.HttpSenderPlus;

public class BannerAdapter extends DelegateAdapter.Adapter {
    public Context context;
    private LayoutInflater inflater;
    /**
     * Returned unchanged by onCreateLayoutHelper, so the caller decides how this section is laid
     * out.
     */
    private LayoutHelper helper; // 布局
    private int width;
    private List<Object> bannerList1; // 传入的数据
    /**
     * vp and mFl_viewpager are assigned in MyViewHolder's constructor, so they stay null until the
     * row is first created; the timer task and noticAdapter check for that.
     */
    public ViewPager vp; //viewpager
    private FrameLayout mFl_viewpager;

    private List<View> views; //viewpager的视图

    private ViewPagerAdapter viewPagerAdapter; // viewpager的适配器
    private int cuPosition = 0; // 当前的节点

    int pageCount;
    /****
     * 轮转图管理代码
     */
    private Timer bannerTimer;
    private BannerTimerTask bannerTimerTask;
    private Activity acitivty;
    private List<Object> bannerListzi;

    /**
     * Holds the most recently created holder; getHolder returns null before the first
     * onCreateViewHolder.
     */
    private MyViewHolder holder;


    public MyViewHolder getHolder() {
        return holder;
    }

    public int getColorStart() {
        return colorStart;
    }

    /**
     * Updated on every scroll callback to the parsed color of the current page, or to #f9e276 when
     * parsing fails.
     */
    private int colorStart;

    public int getCuPosition() {
        return cuPosition;
    }

    public void setCuPosition(int cuPosition) {
        this.cuPosition = cuPosition;
    }

    /**
     * Keeps bannerList by reference as bannerList1 and creates the Timer that banner tasks run on.
     */
    public BannerAdapter(Context context, LayoutHelper helper, int width, Activity activity, List<Object> bannerList, ColorChange colorChange) {
        this.inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.context = context;

        this.width = width;
        this.bannerList1 = bannerList;
        this.colorChange = colorChange;
        this.acitivty = activity;
        this.bannerTimer = new Timer();
        this.bannerListzi = new ArrayList<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    /***
     * 停止播放 自动轮转图
     */
    public void bannerStopPlay() {
        // Cancelling the task stops further page advances; the Timer itself stays alive.
        if (bannerTimerTask != null)
            bannerTimerTask.cancel();
    }

    public void bannerStartPlay() {
    }
    public void noticAdapter(List<Object> bannerNew) {
        // An empty list hides the banner frame and a non-empty one shows it. In both cases the
        // data is copied and the section refreshed, and getItemCount turns emptiness into zero or
        // one rows.
        if (bannerNew.size() > 0) {
            if (mFl_viewpager != null) {
                mFl_viewpager.setVisibility(View.VISIBLE);
            }
            // Copying into bannerListzi before clearing bannerList1 keeps the data when bannerNew
            // is the same object as bannerList1, since clear() would otherwise empty both. The
            // clear also empties the list the field pointed at before, which on the first call is
            // the constructor's argument.
            bannerListzi.clear();
            bannerListzi.addAll(bannerNew);
            bannerList1.clear();
            bannerList1.addAll(bannerListzi);
            // From here on the field is the caller's bannerNew list itself.
            bannerList1=bannerNew;
            notifyDataSetChanged();
        } else {
            if (mFl_viewpager != null) {
                mFl_viewpager.setVisibility(View.GONE);
            }
            bannerListzi.clear();
            bannerListzi.addAll(bannerNew);
            bannerList1.clear();
            bannerList1.addAll(bannerListzi);
            bannerList1=bannerNew;
            notifyDataSetChanged();
        }
    }

    /***
     * 自动轮转图的定时器
     */
    class BannerTimerTask extends TimerTask {
        /**
         * Runs on the Timer thread, so it only computes the next index and posts it to the
         * handler. With 3 banners, page 2 wraps to 0 and page 0 goes to 1. Nothing is sent for a
         * single banner or before vp exists.
         */
        @Override
        public void run() {
            Message msg = new Message();
            if (bannerList1.size() > 1 && vp != null) {
                int currentIndex = vp.getCurrentItem();
                if (currentIndex == (bannerList1.size() - 1)) {
                    msg.what = 0;
                } else {
                    msg.what = currentIndex + 1;
                }
                handler.sendMessage(msg);
            }
        }
    }
    /**
     * Handler() binds to the Looper of the thread that constructs the adapter, and setCurrentItem
     * runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            vp.setCurrentItem(msg.what);
            super.handleMessage(msg);
        }
    };


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The holder's constructor reads bannerList1 and sets vp and mFl_viewpager, so the banner
        // content reflects the list as it was at inflation.
        holder = new MyViewHolder(inflater.inflate(R.layout.home_index_banner, parent, false));
        return holder;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MyViewHolder holder1 = (MyViewHolder) holder;

    }


    @Override
    public int getItemCount() {
        // The whole banner is one row: zero rows for a null or empty list, one otherwise.
        if (bannerList1 == null || bannerList1.size() == 0) {
            return 0;
        }
        return 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_image,ll_out;
        public HomeBannerView bannerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            vp = (ViewPager) itemView.findViewById(R.id.vp);
            ll_image = (LinearLayout) itemView.findViewById(R.id.iv_image);
            mFl_viewpager = (FrameLayout) itemView.findViewById(R.id.fl_viewpager);
            ll_out = (LinearLayout) itemView.findViewById(R.id.ll_out);
            bannerView = (HomeBannerView) itemView.findViewById(R.id.banner_1);
            bannerView.setContext(context);
            //显示轮转图
            final List<String> list = new ArrayList<>();
            List<BannerInfo> bannerInfos = new ArrayList<>();
            // Each element is cast to BannerInfo without a check. Because onBindViewHolder sets
            // nothing, this loop is the only place the banner view receives its data.
            for (int i = 0; i < bannerList1.size(); i++) {
                BannerInfo info = (BannerInfo) (bannerList1.get(i));
                list.add(info.getImage());
                bannerInfos.add(info);
            }
            // context is cast to Activity, so the adapter must be built with an Activity context.
            bannerView.setData(bannerInfos, ((Activity) context));
            bannerView.setPageChangeListener(new HomeBannerView.OnBannerChangeListener() {
                @Override
                public void onPageScrolled(List<BannerInfo> bannerData, int position, float positionOffset, int positionOffsetPixels) {
                    BannerInfo bannerInfo = bannerData.get(position);
                    // The next page wraps to 0 after the last, so scrolling past the final banner
                    // blends toward the first banner's color.
                    BannerInfo bannerInfoNext = bannerData.get(position + 1 == bannerData.size() ? 0 : position + 1);
                    // A missing color is written back into the BannerInfo as "#f9e276", so later
                    // callbacks see it already set.
                    if (bannerInfo.getColor() == null){
                        bannerInfo.setColor("#f9e276");
                    }
                    if (bannerInfoNext.getColor() == null){
                        bannerInfoNext.setColor("#f9e276");
                    }
                    int colorStr =Color.parseColor("#f9e276") ;
                    int colorNextStr =Color.parseColor("#f9e276") ;
                    colorStart = Color.parseColor("#f9e276");
                    // Each parse is caught separately, so an invalid color string leaves that
                    // value at #f9e276 instead of ending the callback.
                    try {
                        colorStr = Color.parseColor(bannerInfo.getColor());
                    }catch (IllegalArgumentException e){



                    }
                    try {
                                colorStart = Color.parseColor(bannerInfo.getColor());
                    }catch (IllegalArgumentException e){

                    }
                    try {
                        colorNextStr = Color.parseColor(bannerInfoNext.getColor());
                    }catch (IllegalArgumentException e){

                    }

                    // positionOffset in [0,1) becomes a whole percent, with 0.37 giving 37, which
                    // getColorChanges uses as flag.
                    mFl_viewpager.setBackgroundColor(getColorChanges((int) (positionOffset * 100), colorStr, colorNextStr));
                    colorChange.change(positionOffset,colorStr,colorNextStr);
                }

                @Override
                public void onPageSelected(BannerInfo data, int i) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
    }

    /**
     * Called on every scroll step with the offset and the unblended current and next colors, so a
     * listener can tint other views to match.
     */
    public interface ColorChange{
        void change(float positionOffset,Integer startColor,Integer endColor);
    }

    public ColorChange colorChange;

    /****
     * 流程
     * 1.设置步长
     * 2。不同RGB变化
     * 3.int类型拼接成 16进制颜色
     */
    //计算rgb变换的百分比
    public static int getColorChanges(int flag, int cl1, int cl2) {
        //不同rgb的差值
        int R = Color.red(cl1) + (((Color.red(cl2) - Color.red(cl1)) * (flag + 1)) / 100);

        // Each channel moves (flag + 1) percent from cl1 toward cl2, with integer division
        // truncating toward zero. Red from 200 to 0 at flag 49 gives 200 + (-200 * 50) / 100 =
        // 100, and flag 99 lands exactly on cl2.
        int G = Color.green(cl1) + (((Color.green(cl2) - Color.green(cl1)) * (flag + 1)) / 100);

        int B = Color.blue(cl1) + (((Color.blue(cl2) - Color.blue(cl1)) * (flag + 1)) / 100);
        int cl = Color.rgb(R, G, B);
        return cl;
    }


    /***
     * 对轮转图类型进行处理
     */
    private void handlerAcitivtyType(BannerInfo info) {
        //0直接跳转活动地址，否则先获取活动地址再跳转
        if ("0".equals(info.getActivity_type())) {

            // The literal comes first in "0".equals, so a null activity type takes the fetch
            // branch instead of throwing.
            goActivityUrl(info.getActivity_url());

        } else {
            getAgainActivityUrl(info.getActivity_id());
        }
    }

    /***
     * 获取活动id的地址
     */
    private void getAgainActivityUrl(String activity_id) {
        // The request is built and sent off the UI thread. params carry activityId and
        // SplashActivity.code, then pass through BaseMap.getMapAll before the sign is computed
        // over the result. If signing throws, the request is still sent without a sign.
        ThreadUtil.INST.excute(() -> {
            Map<String, String> params = new HashMap<>();
            params.put("activityId", activity_id);
            params.put("code", SplashActivity.code);
            params =  BaseMap.getMapAll(params,context);
            try {
                params.put("sign", HttpConBase.createSign(params));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Both callbacks switch to the UI thread through the Activity. On success the body is
            // parsed as TBActivityUrl and its activityUrl goes to goActivityUrl; on failure msg is
            // shown in a toast.
            HttpSenderPlus.getInstance().doPost(((Activity) context), BaseApplication.getAppurl(), "/tb/activityUrl", params, new HttpSenderPlus.HttpCallBack() {
                @Override
                public void onSuccessful(String data) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("HttpSenderPlus", "run: "+data);
                            TBActivityUrl jdCategoryEntity = JSON.parseObject(data, TBActivityUrl.class);
                            goActivityUrl(jdCategoryEntity.getActivityUrl());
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

        });
    }

    /***
     *  跳往跳转页
     */
    private void goActivityUrl(String activity_url) {
        //判断是否授权
        String id = SharedPfUtils.getData(context, "relation_id", "");
        //如果授权了，判断授权渠道
        String auth_url = SharedPfUtils.getData(context, "auth_url", "");
        // Without an authorization only its dialog shows, and toTBDetail does not run.
        if (!ShortUrlHelper.getInstance().showAccreditDialogByType(((Activity) context), id, auth_url)) {
            return;
        }
        // The same activity_url path is used whether the URL came straight from the banner or from
        // the /tb/activityUrl response.
        ShortUrlHelper.getInstance().toTBDetail(context, activity_url);
    }
}
