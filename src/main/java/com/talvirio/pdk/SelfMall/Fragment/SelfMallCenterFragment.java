/*
 * Shows the shopping-mall personal centre: profile, balance, rights badge, order shortcuts and a
 * swipeable strip of delivery cards. A background thread signs and posts a request, parses the
 * reply into mMallCenterInfo, and hands off to the UI thread. There, setData fills the header and
 * then calls initViewPage, which builds a card per logistics entry through putLogisticeInfo and
 * positions a sliding indicator with initPoint. The request runs in onActivityCreated when the
 * network is up and again on every onResume, so the whole screen is rebuilt from the latest reply
 * each time.
 */
package com.talvirio.pdk.SelfMall.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.MallAddressManageAcitvity;
import com.talvirio.pdk.SelfMall.Activity.SelfMallMyOrderActivity;
import com.talvirio.pdk.SelfMall.Dialog.LogisticsDetailDialog;
import com.talvirio.pdk.SelfMall.Model.MallCenterInfo;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.base.BaseFragment;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.CircleTransform;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class SelfMallCenterFragment extends BaseFragment {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_tm_count)
    TextView tvTmCount;
    @BindView(R.id.iv_shenfen)
    ImageView ivShenfen;
    @BindView(R.id.ll_all_order)
    LinearLayout llAllOrder;
    @BindView(R.id.ll_wait_fa)
    LinearLayout llWaitFa;
    @BindView(R.id.ll_wait_shou)
    LinearLayout llWaitShou;
    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    @BindView(R.id.rl_my_order)
    RelativeLayout rlMyOrder;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_kefu)
    RelativeLayout rlKefu;
    private View rootView;
    Unbinder unbinder;
    /**
     * Written by the network callback off the main thread and read later by setData on the UI
     * thread; it holds only the most recent reply.
     */
    private MallCenterInfo mMallCenterInfo;
    /**
     * Looked up again on every initViewPage call rather than bound by ButterKnife, and given a new
     * adapter and listener on each refresh.
     */
    private ViewPager view_pager;
    @BindView(R.id.r_point)
    RelativeLayout r_point;
    /**
     * Replaced by the server's logistics list on each refresh; initPoint divides by its size, so
     * it must be non-empty whenever initPoint runs.
     */
    ArrayList<MallCenterInfo.Logistics> logisticsArrayList = new ArrayList<>();
    /**
     * Selected page index, kept across refreshes so a rebuilt pager reopens on the page the user
     * last chose.
     */
    int cuPosition = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mall_center_fragment, container, false);
        // The views stay bound until onDestroyView unbinds them; callbacks that arrive after that
        // must not touch them, which is why the UI runnable checks getView().
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the first load is skipped when offline; onResume below requests again with no
        // network check.
        if (NetJudgeUtils.getNetConnection(getActivity())) {
            getCenterInfo();
        }
    }

    private void getCenterInfo() {
        // The signed request is built and sent off the main thread; every UI change is posted back
        // with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                // BaseMap adds further shared parameters; this must come before signing so the
                // sign covers every parameter actually sent.
                params = BaseMap.getMapAll(params, getActivity());
                try {
                    // If signing throws, the request still goes out without a "sign" entry.
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance(). doPost(getActivity(), BaseApplication.getAppurl(), "/supportPersonCenter", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        Log.i("datasssssss", data);
                        mMallCenterInfo = ParseJsonCommon.parseJsonDataToObjectInner(data, MallCenterInfo.class);
                        final Activity activity = getActivity();
                        // The fragment may already be detached when the reply arrives;
                        // getActivity() then returns null and the reply is dropped, although
                        // mMallCenterInfo was already updated.
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null root view means onDestroyView has run and the bound views
                                // are gone, so setData would fail on them.
                                if (getView() == null) {
                                    return;
                                }
                                setData();
                            }
                        });

                    }

                    @Override
                    public void onFail(final String msg) {
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        // The failure message is shown on the UI thread because the callback's
                        // thread is not known here.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });


            }
        }).start();
    }

    private void setData() {
        // The avatar URL is used only when the stored flag is exactly "1"; a missing flag defaults
        // to "", so the default head image is shown.
        if ("1".equals(SharedPfUtils.getData(getActivity(), "isBindWexin", ""))) {
            if (mMallCenterInfo.getAvatar_url() != null && !mMallCenterInfo.getAvatar_url().isEmpty()) {
                // Picasso shows the default head while loading and crops the result to a circle.
                Picasso.with(getActivity()).load(mMallCenterInfo.getAvatar_url())
                        .placeholder(getResources().getDrawable(R.mipmap.head_yuan)).transform(new CircleTransform())
                        .into(ivHead);
            } else {
                ivHead.setImageResource(R.mipmap.head_yuan);
            }
        } else {
            ivHead.setImageResource(R.mipmap.head_yuan);
        }
        // Null text fields are shown as empty strings rather than passed to setText.
        tvName.setText(mMallCenterInfo.getNick_name() == null ? "" : mMallCenterInfo.getNick_name());
        tvMoney.setText(mMallCenterInfo.getAccount_amount() == null ? "" : mMallCenterInfo.getAccount_amount());
        tvTmCount.setText(mMallCenterInfo.getTui_amount() == null ? "" : mMallCenterInfo.getTui_amount());
        // Only the four codes "0" to "3" map to a badge; any other value leaves whatever image the
        // badge view already shows.
        if ("0".equals(mMallCenterInfo.getRights_type())) {
            ivShenfen.setImageResource(R.mipmap.mall_shenfen_fgs);
        } else if ("1".equals(mMallCenterInfo.getRights_type())) {
            ivShenfen.setImageResource(R.mipmap.mall_shenfen_gjzj);
        } else if ("2".equals(mMallCenterInfo.getRights_type())) {
            ivShenfen.setImageResource(R.mipmap.mall_shenfen_yyzj);
        } else if ("3".equals(mMallCenterInfo.getRights_type())) {
            ivShenfen.setImageResource(R.mipmap.mall_shenfen_cjhy);
        }
        // The pager is rebuilt only after the header is filled, using the logistics list from the
        // same reply.
        initViewPage(rootView);
    }

    @Override public void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        getCenterInfo();
        // The status bar is made transparent with light icons, and the same setup is repeated in
        // onVisible.
        ImmersionBar.with(getActivity())
                .statusBarColor(R.color.transparent)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({2131823347, 2131823348, 2131823349, 2131820882, 2131823341, 2131823343, 2131823344, 2131821615,
            2131823342, 2131822233})
    public void onClick(View view) {
        Intent intent;
        // Each order shortcut opens the same order screen and differs only in the "tab" string:
        // all orders "0", ll_wait_fa "1", ll_finish "2", ll_wait_pay "4", ll_wait_shou "5".
        switch (view.getId()) {
            case R.id.ll_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.ll_wait_shou:
                intent=new Intent(getActivity(), SelfMallMyOrderActivity.class);
                intent.putExtra("tab", "5");
                startActivity(intent);
                // getActivity() is not null-checked here, unlike the back button, so these
                // branches assume the fragment is attached when clicked.
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.ll_all_order:
                intent=new Intent(getActivity(), SelfMallMyOrderActivity.class);
                intent.putExtra("tab", "0");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.ll_wait_pay:
                intent=new Intent(getActivity(), SelfMallMyOrderActivity.class);
                intent.putExtra("tab", "4");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.ll_wait_fa:
                intent=new Intent(getActivity(), SelfMallMyOrderActivity.class);
                intent.putExtra("tab", "1");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.ll_finish:
                intent=new Intent(getActivity(), SelfMallMyOrderActivity.class);
                intent.putExtra("tab", "2");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.rl_my_order:
                // With no "tab" extra, the order screen's own default tab is used.
                intent = new Intent(getActivity(), SelfMallMyOrderActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.rl_address:
                intent = new Intent(getActivity(), MallAddressManageAcitvity.class);
                // The address screen gets the integer extra "come" set to 0.
                intent.putExtra("come", 0);
                startActivity(intent);
                break;
            case R.id.rl_kefu:
                getResources().getString(R.string.kefu);
                break;
            default:
                break;
        }
    }


    private void initViewPage(View view) {
        view_pager = (ViewPager) view.findViewById(R.id.view_pager);
        // A null list from the reply becomes an empty list, so the size checks below and in
        // initPoint never see null.
        logisticsArrayList = mMallCenterInfo.getLogistics();
        if (logisticsArrayList == null) {
            logisticsArrayList = new ArrayList<>();
        }

        final ArrayList<View> viewList = putLogisticeInfo(getActivity(), logisticsArrayList);
        if (viewList != null && viewList.size() > 0) {

            // The adapter serves the pre-built card views directly: instantiateItem adds the
            // stored view and returns it as its key, so isViewFromObject is a plain identity check
            // and destroyItem only detaches the view without discarding it.
            PagerAdapter pagerAdapter = new PagerAdapter() {
                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public int getCount() {
                    return viewList.size();
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView(viewList.get(position));
                }

                @Override
                public int getItemPosition(Object object) {
                    // This is the default behaviour, so existing pages are never repositioned; a
                    // data change is handled by creating a whole new adapter instead.
                    return super.getItemPosition(object);
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    container.addView(viewList.get(position));
                    return viewList.get(position);
                }
            };
            view_pager.setAdapter(pagerAdapter);
            view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // The selection is stored first so a later refresh restores it, then the indicator
                // is moved to match.
                @Override public void onPageSelected(int position) {
                    cuPosition = position;
                    initPoint(view);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // ViewPager clamps an index past the last page, so a stored position from a longer
            // earlier list still lands on a valid page; initPoint reads the pager's actual current
            // item.
            view_pager.setCurrentItem(cuPosition);
            // Only reached when there is at least one card, so the list size used as a divisor
            // inside initPoint is non-zero.
            initPoint(view);
            view_pager.setVisibility(View.VISIBLE);
            r_point.setVisibility(View.VISIBLE);
        } else {
            view_pager.setVisibility(View.GONE);
            r_point.setVisibility(View.GONE);

        }
        // Runs after the branch above and overrides it: with a single card the indicator is
        // hidden, because there is nothing to swipe between.
        if (logisticsArrayList.size() <= 1) {
            r_point.setVisibility(View.GONE);
        } else {
            r_point.setVisibility(View.VISIBLE);
        }


    }

    private void addFakeData() {
         MallCenterInfo.Logistics logistics = new MallCenterInfo().new Logistics();
        logistics.setExpress_name("天天快递");
        logistics.setExpress_num("30212384");
        logistics.setGoods_image("http://assets.example/h5/img/JJTmallHS-tab5.png");

        ArrayList<MallCenterInfo.LogisticsData> logisticsDataArrayList = new ArrayList<>();

        MallCenterInfo.LogisticsData logisticsData = new MallCenterInfo().new LogisticsData();
        logisticsData.setContext("您的订单拣货完成，已交付XX快递，运单号为XXXXXXXXXXXXXX");
        logisticsData.setTime("2012.02.09 19:31");

        logisticsDataArrayList.add(logisticsData);
        logisticsData = new MallCenterInfo().new LogisticsData();
        logisticsData.setContext("[苏州市]【江苏省苏州市常熟市公司】已收件  取件人：王小明（13800000000");
        logisticsData.setTime("2013.02.09 19:31");
        logisticsDataArrayList.add(logisticsData);
        logistics.setLogistics_data(logisticsDataArrayList);
        logisticsArrayList.add(logistics);
        logisticsArrayList.add(logistics);
        logisticsArrayList.add(logistics);

    }

    private void initPoint(View view) {
        View view_point = view.findViewById(R.id.view_point);
        // The indicator track is 30dp wide, converted to pixels; each card gets an equal integer
        // share.
        int width = UiUtil.dip2px(getActivity(), 30f);
        // Integer arithmetic left to right: with a 60px track, 3 cards and page 2, the share is
        // 60/3 = 20 and the offset is 20*2 = 40, so the bar covers pixels 40 to 60. With 7 cards
        // the share is 8 and the bars span only 56 of the 60 pixels.
        int pointX = width / logisticsArrayList.size() * view_pager.getCurrentItem();
        int pbc = width / logisticsArrayList.size();
        view_point.setX(pointX);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view_point.getLayoutParams();
        // The bar's width is set to one card's share so that its position and length together show
        // which card is selected.
        lp.width = pbc;
        view_point.setLayoutParams(lp);
        if (logisticsArrayList.size() <= 0) {
            r_point.setVisibility(View.GONE);
        } else {
            r_point.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onVisible() {
        // Reapplies the status bar style whenever the fragment becomes visible, since another
        // screen may have changed it; skipped when detached because ImmersionBar needs the
        // activity.
        super.onVisible();
        if (getActivity() != null) {

            ImmersionBar.with(getActivity())
                    .statusBarColor(R.color.transparent)
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .init();
        }

    }

    /**
     * Builds one inflated card per logistics entry in list order, so page i of the pager shows
     * entry i. A null list gives an empty result, which makes initViewPage hide the pager. The
     * context must be an Activity, because the click handler casts it to get the display size.
     */
    public ArrayList<View> putLogisticeInfo(final Context context, final ArrayList<MallCenterInfo.Logistics> logisticsArrayList) {
        if (logisticsArrayList == null) {
            return new ArrayList<>();
        }
        ArrayList<View> viewList = new ArrayList<View>();
        for (int i = 0; i < logisticsArrayList.size(); i++) {
            View card_logistics = View.inflate(context, R.layout.suolve_logistics, null);
            RoundedImageView im_goods_img = (RoundedImageView) card_logistics.findViewById(R.id.im_goods_img);
            // Glide shows the no_pic drawable both while loading and when the image URL fails or
            // is empty.
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions()
                    .placeholder(R.drawable.no_pic)
                    .error(R.drawable.no_pic)).load(logisticsArrayList.get(i).getGoods_image()).into(im_goods_img);
            TextView tv_log_status = (TextView) card_logistics.findViewById(R.id.tv_log_status);
            // Every card shows the same fixed status text whatever its logistics data holds.
            tv_log_status.setText("等待收货");
            TextView tv_log_info = (TextView) card_logistics.findViewById(R.id.tv_log_info);
            // Only the first tracking record's text is shown; with no records the info line keeps
            // its layout default.
            if (logisticsArrayList.get(i).getLogistics_data() != null && logisticsArrayList.get(i).getLogistics_data() != null
                    && logisticsArrayList.get(i).getLogistics_data().size() > 0) {
                tv_log_info.setText(logisticsArrayList.get(i).getLogistics_data().get(0).getContext());
            }
            LinearLayout r_all = (LinearLayout) card_logistics.findViewById(R.id.r_all);
            // The card's index is stored on the clickable root so the shared listener below can
            // tell which card was tapped.
            r_all.setTag(R.id.img_id_id, i);
            r_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets the whole list and the tapped index, so it can open on that
                    // entry.
                    final LogisticsDetailDialog logisticsDetailDialog = new LogisticsDetailDialog(context, R.style.dialog, logisticsArrayList);
                    logisticsDetailDialog.setCuPosition((int) v.getTag(R.id.img_id_id));
                    logisticsDetailDialog.show();
                    WindowManager.LayoutParams layoutParams = logisticsDetailDialog.getWindow().getAttributes(); //获取对话框当前的参数值
                    // The window size is set after show(), when the dialog window exists, and is
                    // made as large as the whole display.
                    layoutParams.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
                    layoutParams.height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
                    logisticsDetailDialog.getWindow().setAttributes(layoutParams);

                }
            });
            viewList.add(card_logistics);
        }
        return viewList;
    }

}
