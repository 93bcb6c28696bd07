/*
 * Shows a paged, tabbed list of orders, fetched with signed HTTP POSTs on a pool thread and drawn
 * by an inner adapter. A tab tap sets mStatus and calls setTabStatue, which starts a GoodsThread
 * for page 1 only when the status changed. Pull-to-refresh and the retry view also start page 1,
 * and load-more starts the next page. Each GoodsThread posts its JSON reply or an error code to
 * MyHandler, with a request generation in arg1, and the handler drops replies from any list
 * request older than the latest page-1 request. The handler fills goodList, which MyAdapter reads,
 * and keeps running totals of row count and failed amount for the current tab. mTitle picks both
 * the endpoint and the order fields each row shows, and tapping a row's goods resolves a detail
 * screen through a second request.
 */
package com.talvirio.pdk.fragment.baobiao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.MallGoodsDetailInfoActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.baobiao.BaobiaoWeiQuanActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.BaobiaoTDDDInfo;
import com.talvirio.pdk.model.OrderToGoodsDetailBean;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.CircleTransform;
import com.talvirio.pdk.utils.CustomProgressDialog;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.LogUtils;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.NumberUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.PicassoUtils;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.SizeUtils;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.XListView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * Implements OnClickListener so that one onClick handles the four tab labels, the complaint-list
 * entry and the brokerage switch.
 */
public class TuanDuiFragment extends Fragment implements View.OnClickListener {

    private LinearLayout home_rl_arrow;
    private XListView listView;
    /**
     * Rows shown by MyAdapter. A page-1 reply replaces this list object and later pages are
     * appended to it, so the adapter reads the field each time rather than a saved reference.
     */
    private List<Object> goodList;
    /**
     * Holds the rows parsed from the latest later-page reply until they are appended to goodList.
     */
    private List<Object> ziList;
    private MyAdapter adapter;
    private MyHandler hd;
    private LoadingDialog mCheckDialog;
    private LinearLayout home_zi_nogoods;
    private LinearLayout home_zi_nowifi;
    private LinearLayout home_zi_retro;
    private RelativeLayout home_zi_pb;

    /**
     * Page number last requested. onLoadMore raises it before sending, and a failed later page
     * lowers it again, so the next load-more asks for the same page.
     */
    int page = 1;
    /**
     * totalpage from the latest successful page-1 reply; optInt leaves it 0 when the key is
     * absent.
     */
    int maxPage = 0;
    private String mTitle;
    /**
     * Order-status filter sent as order_status: "0" for the first tab through "3" for the fourth,
     * set by onClick before setTabStatue runs.
     */
    private String mStatus;
    private TextView mTvAll;
    private TextView mTvYjs;
    private TextView mTvDjs;
    private TextView mTvJssb;
    private ImageView mIvBackupTop;
    private ImageView iv_switch;
    private TextView mTvWeiQuanList;
    private LinearLayout ll_tab_type;
    private String content;
    private String content1;
    private ConstraintLayout cl_switch;
    private int screenWidth;
    private int screenHeight;
    private LinearLayout mLl_fail;
    private TextView mTv_fail_money;
    private TextView mTv_fail_num;
    private TextView tv_page;
    private LinearLayout mLl_pb;
    /**
     * Number of rows loaded for the current tab, shown in tv_fail_num. A page-1 reply sets it and
     * each later page adds to it, e.g. 20 then 20 + 15 = 35.
     */
    int t_page = 0;
    /**
     * Running sum of fail_money over the loaded pages, kept as a decimal string and added with
     * BigDecimal. Tab changes and pull-to-refresh reset it to "0".
     */
    String fail = "0";
    /**
     * Status of the previously selected tab; setTabStatue compares it with mStatus to decide
     * whether a reload is needed.
     */
    String oldStatus="";
    /**
     * Raised by every GoodsThread built for page 1 and copied into that request's messages; the
     * handler ignores list replies whose copy no longer matches.
     */
    private int listRequestGen = 0;
    /**
     * Host activity, from the constructor or from getActivity() in initView; used for network
     * checks, the handler's weak reference and the Picasso tag.
     */
    Activity mActivity;
    /**
     * Sent as data_tab with every list request.
     */
    private String mTab;
    /**
     * Built by showPB.
     */
    private Dialog mInDialog;

    /**
     * The framework recreates fragments through a no-argument constructor. On that path mActivity,
     * mTab and mTitle start null, and initView falls back to getActivity() for mActivity.
     */
    public TuanDuiFragment() {
    }

    /**
     * mTitle chooses the list endpoint, the fields each row shows and the goods type for detail
     * lookups; title "1" also shows the complaint-list entry.
     */
    @SuppressLint("ValidFragment")
    public TuanDuiFragment(Activity activity, String tab, String title,String fail){
        this.mActivity=activity;
        this.mTab=tab;
        this.mTitle=title;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_baobiao_td, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: initView finds the views and creates mCheckDialog, initData creates the
        // handler and lists and starts the first load, and only then are listeners attached.
        initView(view);
        initData();
        initListener();

    }

    private void initView(View view) {
        mStatus="0";
        oldStatus=mStatus;
        // Shown at once so the screen shows a loading state while views are bound. The
        // setTabStatue call below dismisses it, and initData shows it again when online.
        mCheckDialog = new LoadingDialog(getActivity(), R.style.custom_dialog2);
        mCheckDialog.setLoadingStr("数据加载中");
        mCheckDialog.show();
        home_rl_arrow = (LinearLayout) view.findViewById(R.id.home_rl_arrow);
        ll_tab_type = (LinearLayout) view.findViewById(R.id.ll_tab_type);
        // Covers the no-argument constructor, where mActivity was never set.
        if (mActivity == null) mActivity = getActivity();
        screenWidth = AndroidUtils.getWidth(mActivity);
        screenHeight = AndroidUtils.getHeight(mActivity);
        cl_switch = (ConstraintLayout) view.findViewById(R.id.cl_switch);
        iv_switch = (ImageView) view.findViewById(R.id.iv_switch);
        listView = (XListView) view.findViewById(R.id.home_zi_listView);
        home_zi_nogoods = (LinearLayout) view.findViewById(R.id.home_zi_nogoods);
        home_zi_nowifi = (LinearLayout) view.findViewById(R.id.home_zi_nowefi);
        home_zi_retro = (LinearLayout) view.findViewById(R.id.home_fragment_tv_retro);
        home_zi_pb = (RelativeLayout) view.findViewById(R.id.home_zi_pb);
        mTvAll = (TextView) view.findViewById(R.id.tv_all);
        mTvYjs = (TextView) view.findViewById(R.id.tv_yjs);
        mTvDjs = (TextView) view.findViewById(R.id.tv_djs);
        mTvJssb = (TextView) view.findViewById(R.id.tv_jssb);
        mIvBackupTop = (ImageView) view.findViewById(R.id.iv_backup_top);
        mTvWeiQuanList = (TextView) view.findViewById(R.id.tv_weiquan_list);
        mLl_fail = (LinearLayout) view.findViewById(R.id.ll_fail);
        mTv_fail_money = (TextView) view.findViewById(R.id.tv_fail_money);
        mTv_fail_num = (TextView) view.findViewById(R.id.tv_fail_num);
        tv_page = (TextView) view.findViewById(R.id.tv_page);
        mLl_pb = (LinearLayout) view.findViewById(R.id.ll_pb);

        // The failed-amount bar stays hidden until a page-1 reply has a positive fail_money or the
        // fourth tab is selected.
        mLl_fail.setVisibility(View.GONE);
        // This runs after every view above is found, because setTabStatue uses the dialog, the
        // empty and no-network views, and the list. mStatus and oldStatus are both set to "0"
        // first, so this call only selects the tab; initData loads page 1 when online.
        setTabStatue(mTvAll);
        //去掉ListView的滚动显示条
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setVerticalScrollBarEnabled(false);
        // Only title "1" offers the complaint-list entry.
        if ("1".equals(mTitle)){
            mTvWeiQuanList.setVisibility(View.VISIBLE);
        }else {
            mTvWeiQuanList.setVisibility(View.GONE);
        }
        // The brokerage switch is the shared preference is_show_brokerage, default true. The icon
        // mirrors it, and getView reads it again for each row.
        boolean isShow = SharedPfUtils.getData(getActivity(), "is_show_brokerage", true);
        if (isShow) {
            iv_switch.setImageResource(R.mipmap.switch_on);
        } else {
            iv_switch.setImageResource(R.mipmap.switch_off);
        }
    }

    private void initData() {
        // The handler is created before the first GoodsThread starts, because threads skip posting
        // while hd is null and such a reply would be lost.
        hd = new MyHandler(mActivity);

        // Square size for each row's goods image, 20.9% of screen width: on a 1080 px wide screen
        // both sides are (int) 225.72 = 225 px.
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = (int) (screenWidth * 0.209);
        params.height = (int) (screenWidth * 0.209);
        // Both lists exist before any reply arrives, because the handler clears them and appends
        // to them.
        goodList = new ArrayList<Object>();
        ziList = new ArrayList<>();

        // Online, the list and the empty views are hidden behind the loading dialog until the
        // page-1 reply decides which to show. Offline, only the no-network view shows.
        if (NetJudgeUtils.getNetConnection(mActivity)) {
            mCheckDialog.show();
            home_zi_nowifi.setVisibility(View.GONE);
            home_zi_nogoods.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);

            page = 1;
            ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
        } else {
            mLl_fail.setVisibility(View.GONE);
            mCheckDialog.dismiss();
            home_zi_nowifi.setVisibility(View.VISIBLE);
            home_zi_nogoods.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);

        }
    }

    /**
     * Creates a dialog that neither the back key nor a touch outside can cancel, and clears the
     * dimming behind its window.
     */
    private void showPB() {
        mInDialog = new Dialog(getActivity(), R.style.FullHeightDialog);
        mInDialog.setCancelable(false);
        mInDialog.setCanceledOnTouchOutside(false);
        mInDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (mInDialog.isShowing()) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pb_dialog, null);
            mInDialog.setContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mInDialog.show();
        }
    }

    private void initListener() {
        mTvAll.setOnClickListener(this);
        mTvYjs.setOnClickListener(this);
        mTvDjs.setOnClickListener(this);
        mTvJssb.setOnClickListener(this);
        mTvWeiQuanList.setOnClickListener(this);
        iv_switch.setOnClickListener(this);
        // Retry from the no-network view follows the same path as initData and also shows or hides
        // the arrow bar with the outcome.
        home_zi_retro.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (NetJudgeUtils.getNetConnection(mActivity)) {
                    mCheckDialog.show();
                    home_zi_nowifi.setVisibility(View.GONE);
                    home_zi_nogoods.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    home_rl_arrow.setVisibility(View.VISIBLE);
                    page = 1;
                    ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                } else {
                    mCheckDialog.dismiss();
                    home_zi_nowifi.setVisibility(View.VISIBLE);
                    home_zi_nogoods.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    home_rl_arrow.setVisibility(View.GONE);
                }

            }
        });
        listView.setXListViewListener(new XListView.IXListViewListener() {
            // Pull-to-refresh restarts the current tab from page 1 and zeroes the row count and
            // the failed-amount sum, so the page-1 reply builds the totals afresh. Offline,
            // message 7 stops the spinner with a toast.
            public void onRefresh() {
                if (NetJudgeUtils.getNetConnection(mActivity)) {
                    page = 1;
                    fail = "0";
                    t_page=0;
                    ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                } else {
                    if (hd != null)
                        hd.sendEmptyMessage(7);
                }
            }

            @Override
            public void onLoadMore() {
                // Acts only when XListView's getProgressState returns true. page is raised before
                // the request; message 6, or a non-zero code in message 4, lowers it again.
                // Offline, message 8 just stops the footer.
                if (listView.getProgressState()) {
                    if(NetJudgeUtils.getNetConnection(mActivity)){
                        page++;
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(page));
                    }else if (hd != null)
                        hd.sendEmptyMessage(8);
                }
            }

        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView view, int scrollState) {
                // Picasso requests tagged with mActivity pause while the list flings and resume on
                // touch scroll or when the list goes idle.
                Picasso picasso = Picasso.with(mActivity);
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        //恢复加载图片
                        picasso.resumeTag(mActivity);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING://快速滑动时
                        //暂停加载图片
                        picasso.pauseTag(mActivity);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        picasso.resumeTag(mActivity);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The back-to-top button appears once the first visible item index passes 6: index
                // 7 shows it and index 6 hides it.
                if (firstVisibleItem > 6) {
                    mIvBackupTop.setVisibility(View.VISIBLE);
                } else {
                    mIvBackupTop.setVisibility(View.GONE);
                }
            }
        });
        mIvBackupTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.setSelection(0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_switch:
                // Flips the stored brokerage flag, e.g. true becomes false and the icon switches
                // off. The adapter is redrawn because getView reads the flag to hide r_sr and
                // ll_mark, and the list goes back to the top.
                boolean isShow = SharedPfUtils.getData(getActivity(), "is_show_brokerage", true);
                if (isShow) {
                    SharedPfUtils.saveData(getActivity(), "is_show_brokerage", false);
                    iv_switch.setImageResource(R.mipmap.switch_off);
                } else {
                    SharedPfUtils.saveData(getActivity(), "is_show_brokerage", true);
                    iv_switch.setImageResource(R.mipmap.switch_on);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (listView != null) {
                    listView.setSelection(0);
                }
                break;
            case R.id.tv_all:
                // Each tab sets its status and resets the totals before setTabStatue, so the
                // page-1 reply for the new tab starts t_page and fail from zero.
                mStatus = "0";
                fail = "0";
                t_page = 0;
                setTabStatue(mTvAll);
                break;
            case R.id.tv_yjs:
                mStatus = "1";
                fail = "0";
                t_page = 0;
                setTabStatue(mTvYjs);
                break;
            case R.id.tv_djs:
                mStatus = "2";
                fail = "0";
                t_page = 0;
                setTabStatue(mTvDjs);
                break;
            case R.id.tv_jssb:
                mStatus = "3";
                fail = "0";
                t_page = 0;
                setTabStatue(mTvJssb);
                break;
            case R.id.tv_weiquan_list:
                // Opens the complaint list with a slide transition. The entry is visible only for
                // title "1".
                startActivity(new Intent(getActivity(), BaobiaoWeiQuanActivity.class));
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            default:
                break;
        }
    }
    /**
     * Marks the tapped label selected and not clickable, and re-enables every other child of
     * ll_tab_type, so the current tab cannot be tapped again. A page-1 request goes out only when
     * mStatus differs from oldStatus: moving from "0" to "2" loads, while "0" again just closes
     * the dialog. oldStatus takes mStatus at the end whether or not a request was sent.
     */
    public void setTabStatue(TextView view) {
        for (int i = 0; i < ll_tab_type.getChildCount(); i++) {
            ll_tab_type.getChildAt(i).setSelected(false);
            ll_tab_type.getChildAt(i).setClickable(true);
        }
        view.setSelected(true);
        view.setClickable(false);
        if (NetJudgeUtils.getNetConnection(getActivity())) {
            mCheckDialog.show();
            home_zi_nowifi.setVisibility(View.GONE);
            home_zi_nogoods.setVisibility(View.GONE);
            page = 1;
           if (!oldStatus.equals(mStatus)){
               ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
           }else {
               mCheckDialog.dismiss();
           }

        } else {
            mLl_fail.setVisibility(View.GONE);
            mCheckDialog.dismiss();
            home_zi_nowifi.setVisibility(View.VISIBLE);
            home_zi_nogoods.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            home_rl_arrow.setVisibility(View.GONE);
        }
        oldStatus=mStatus;
    }

    /**
     * Re-applies the stored brokerage flag to the icon and the rows, so a change saved elsewhere
     * shows here. It does nothing before initView has run, since iv_switch is still null then.
     */
    public void refresh(){
        if (iv_switch!=null) {
            boolean isShow = SharedPfUtils.getData(getActivity(), "is_show_brokerage", true);
            if (isShow) {
                iv_switch.setImageResource(R.mipmap.switch_on);
            } else {
                iv_switch.setImageResource(R.mipmap.switch_off);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (listView != null) {
                listView.setSelection(0);
            }
        }
    }

    /**
     * Shared by every row's goods image; set once in initData.
     */
    private LinearLayout.LayoutParams params;

    /**
     * Built in initData during onViewCreated, so it handles messages on the main thread. It holds
     * the activity weakly and drops every message once that activity is gone, destroyed or
     * finishing.
     */
    private class MyHandler extends Handler {
        private WeakReference<Activity> mWeakReference = null;

        MyHandler(Activity activity) {
            mWeakReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity mainActivity = mWeakReference.get();
            if (mainActivity != null) {
                // isDestroyed exists only from API 17, so older releases check isFinishing alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (mainActivity == null || mainActivity.isDestroyed()
                            || mainActivity.isFinishing()) {
                        return;
                    }
                } else {
                    if (mainActivity == null || mainActivity.isFinishing()) {
                        return;
                    }
                }

                // Replies to a superseded list request are ignored.
                if (msg.what >= 3 && msg.what <= 6 && msg.arg1 != listRequestGen) {
                    return;
                }
                // Every other message code reaches this line, so any current reply or error
                // closes the loading dialog.
                if (mCheckDialog != null) {
                    mCheckDialog.dismiss();
                }
                // Message 3 is a page-1 reply. With code "0" it replaces goodList with the parsed
                // orders, rebuilds the adapter and sets the totals. A non-zero code shows the
                // no-network view, and any parse or missing-field error shows the empty view. The
                // finally block stops both the refresh and the load-more indicators in every case.
                if (msg.what == 3) {
                    try {
                        JSONObject j = new JSONObject((String) msg.obj);
                        if (j.getString("code").equals("0")) {
                            page = 1;
                            String data = j.getString("data");
                            JSONObject jData = new JSONObject(data);
                            String goods = jData.getString("orders");
                            String fail_money = jData.getString("fail_money");
                            content = jData.optString("content");
                            content1 = jData.optString("content1");
                            // maxPage is 0 when totalpage is missing.
                            maxPage = jData.optInt("totalpage");
                            goodList.clear();
                            goodList = ParseJsonCommon.parseJsonData(goods, BaobiaoTDDDInfo.class);
                            LogUtils.i(goodList.toString());
                            if (goodList == null || goodList.isEmpty() || goodList.size() == 0) {
                                mCheckDialog.dismiss();
                                home_zi_nowifi.setVisibility(View.GONE);
                                home_zi_nogoods.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                                mLl_fail.setVisibility(View.GONE);
                            } else {
                                if(goodList.size() > 0){
                                    mCheckDialog.dismiss();
                                    home_zi_nowifi.setVisibility(View.GONE);
                                    home_zi_nogoods.setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                    home_rl_arrow.setVisibility(View.VISIBLE);

                                    // The failed-amount bar shows when this page has a positive
                                    // fail_money, or on the fourth tab (status "3") even when it
                                    // is zero.
                                    if (NumberUtils.parseDouble(fail_money)>0 || mStatus.equals("3")) {
                                        mLl_fail.setVisibility(View.VISIBLE);
                                    }else {
                                        mLl_fail.setVisibility(View.GONE);
                                    }
                                    // For page 1, t_page is replaced and fail_money is added to
                                    // fail. After a reset fail is "0", so fail_money "12.50" gives
                                    // "12.50". BigDecimal keeps the decimal digits exactly, and an
                                    // empty string counts as zero.
                                    t_page = goodList.size();
                                    mTv_fail_num.setText(t_page + "");
                                    BigDecimal b = new BigDecimal(TextUtils.isEmpty(fail) ? "0" : fail);
                                    BigDecimal b1 = new BigDecimal(TextUtils.isEmpty(fail_money) ? "0" : fail_money);
                                    BigDecimal b3 = b.add(b1);
                                    fail = b3.toString();
                                    mTv_fail_money.setText(fail);

                                    listView.setPullLoadEnable(true);

                                    // A new adapter is built for each page-1 reply; later pages
                                    // only notify this one.
                                    adapter = new MyAdapter(mainActivity);
                                    listView.setAdapter(adapter);
                                    listView.stopRefresh();
                                    listView.setRefreshTime(new Date().toLocaleString());
                                }else{
                                    mCheckDialog.dismiss();
                                    home_zi_nowifi.setVisibility(View.GONE);
                                    home_zi_nogoods.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                    mLl_fail.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            mCheckDialog.dismiss();
                            home_zi_nowifi.setVisibility(View.VISIBLE);
                            home_zi_nogoods.setVisibility(View.GONE);
                            listView.setVisibility(View.GONE);
                            mLl_fail.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCheckDialog.dismiss();
                        home_zi_nowifi.setVisibility(View.GONE);
                        home_zi_nogoods.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        mLl_fail.setVisibility(View.GONE);
                    } finally {
                        listView.stopRefresh();
                        listView.stopLoadMore();
                    }
                }
                // Message 4 is a later page. The literal "[]" means no more orders: load-more is
                // disabled, the footer text is set, and page stays as it is. Otherwise the rows
                // are appended and t_page and fail grow by this page, e.g. 20 rows with "12.50",
                // then 15 rows with "3.00", give 35 and "15.50". This relies on the adapter that a
                // page-1 reply created.
                if (msg.what == 4) {
                    try {
                        JSONObject j = new JSONObject((String) msg.obj);
                        if (j.getString("code").equals("0")) {
                            String data = j.getString("data");
                            JSONObject jData = new JSONObject(data);
                            String goods = jData.getString("orders");
                            String fail_money = jData.getString("fail_money");
                            if ("[]".equals(goods)) {
                                listView.setPullLoadEnable(false);
                                listView.setFootText();
                            } else {
                                ziList.clear();
                                ziList = ParseJsonCommon.parseJsonData(goods, BaobiaoTDDDInfo.class);
                                if (ziList.size() > 0) {
                                    t_page = t_page + ziList.size();
                                    mTv_fail_num.setText(t_page + "");
                                    BigDecimal b = new BigDecimal(TextUtils.isEmpty(fail) ? "0" : fail);
                                    BigDecimal b1 = new BigDecimal(TextUtils.isEmpty(fail_money) ? "0" : fail_money);
                                    BigDecimal b3 = b.add(b1);
                                    fail = b3.toString();
                                    mTv_fail_money.setText(fail);
                                }

                                goodList.addAll(ziList);

                                listView.setPullLoadEnable(true);

                                adapter.notifyDataSetChanged();
                                listView.stopRefresh();
                                listView.stopLoadMore();
                            }
                        } else {
                            // A non-zero code undoes onLoadMore's increment, so the next pull asks
                            // for the same page; page never drops below 1.
                            if (page > 1) {
                                page--;
                            }
                            listView.stopRefresh();
                            listView.stopLoadMore();
                            ToastUtils.show(mainActivity, "网络异常");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse error stops paging until a page-1 reply turns load-more back on.
                        listView.setPullLoadEnable(false);
                        listView.setFootText();
                        listView.stopRefresh();
                        listView.stopLoadMore();
                    }
                }
                // Message 5 means the page-1 request threw, so the empty view shows.
                if (msg.what == 5) {
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    mCheckDialog.dismiss();
                    home_zi_nowifi.setVisibility(View.GONE);
                    home_zi_nogoods.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                // Message 6 means a later-page request threw; page goes back one, as it does for a
                // non-zero code.
                if (msg.what == 6) {
                    ToastUtils.show(mainActivity, "网络异常");
                    if (page > 1) {
                        page--;
                    }
                    listView.stopLoadMore();
                }
                // Messages 7 and 8 come from the refresh and load-more listeners when offline.
                // Their codes fall outside 3 to 6, so the generation check above never drops them.
                if (msg.what == 7) {
                    ToastUtils.show(mainActivity, "您的网络不给力，请检查更新!");
                    listView.stopRefresh();
                }
                if (msg.what == 8) {
                    listView.stopLoadMore();
                }
            }
        }
    }

    /**
     * Reads the fragment's goodList field on every call, so a list replaced by the handler is
     * picked up at the next setAdapter or notify.
     */
    private class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;


        public MyAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {

            return goodList.size();
        }

        @Override
        public Object getItem(int position) {
            return goodList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GoodHodler holder = null;
            // A recycled view without a holder tag is inflated afresh; one with the tag reuses its
            // cached views.
            if (convertView == null || convertView.getTag() == null) {
                convertView = inflater.inflate(R.layout.baobiao_geren_td_item, null);
                holder = new GoodHodler();
                holder.good_img = (ImageView) convertView.findViewById(R.id.good_img);
                holder.goods_desc = (TextView) convertView.findViewById(R.id.goods_desc);
                holder.tv_yifen = (TextView) convertView.findViewById(R.id.tv_yifen); // 0元
                holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_receive_time = (TextView) convertView.findViewById(R.id.tv_receive_time);
                holder.tv_jine = (TextView) convertView.findViewById(R.id.tv_jine);
                holder.tv_bianhao = (TextView) convertView.findViewById(R.id.tv_bianhao);
                holder.tv_sr = (TextView) convertView.findViewById(R.id.tv_sr);
                holder.ll_butie = (LinearLayout) convertView.findViewById(R.id.ll_butie);
                holder.tv_butie = (TextView) convertView.findViewById(R.id.tv_butie);
                holder.tv_Source = (TextView) convertView.findViewById(R.id.tv_source);
                holder.tv_weiquan = (TextView) convertView.findViewById(R.id.tv_weiquan);

                holder.ll_shsj = (LinearLayout) convertView.findViewById(R.id.ll_shsj);
                holder.ll_zfsj = (LinearLayout) convertView.findViewById(R.id.ll_zfsj);
                holder.tv_sr_text = (TextView) convertView.findViewById(R.id.tv_sr_text);
                holder.tv_pay_time = (TextView) convertView.findViewById(R.id.tv_pay_time);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);

                holder.ll_hongbao = (LinearLayout) convertView.findViewById(R.id.ll_hongbao);
                holder.tv_hongbao = (TextView) convertView.findViewById(R.id.tv_hongbao);

                holder.ll_base_yj = (LinearLayout) convertView.findViewById(R.id.ll_base_yj);
                holder.tv_base_yj = (TextView) convertView.findViewById(R.id.tv_base_yj);

                holder.ll_yjbt = (LinearLayout) convertView.findViewById(R.id.ll_yjbt);
                holder.tv_yjbt = (TextView) convertView.findViewById(R.id.tv_yjbt);

                holder.ll_mark = (LinearLayout) convertView.findViewById(R.id.ll_mark);
                //预售
                holder.iv_yushou = (ImageView) convertView.findViewById(R.id.iv_yushou);
                holder.tv_yushou_desc = (TextView) convertView.findViewById(R.id.tv_yushou_desc);
                //直播奖励
                holder.ll_live_yj = (LinearLayout) convertView.findViewById(R.id.ll_live_yj);
                holder.tv_live_yj = (TextView) convertView.findViewById(R.id.tv_live_yj);

                holder.r_fuwu_tb = (LinearLayout) convertView.findViewById(R.id.r_fuwu_tb);
                holder.r_sr = (LinearLayout) convertView.findViewById(R.id.r_sr);
                holder.tv_sr_taobao = (TextView) convertView.findViewById(R.id.tv_sr_taobao);
                holder.fuwu_fei = (TextView) convertView.findViewById(R.id.fuwu_fei);
                holder.fuwu_yongjin = (TextView) convertView.findViewById(R.id.fuwu_yongjin);
                holder.tv_sr_text_taobao = (TextView) convertView.findViewById(R.id.tv_sr_text_taobao);
                holder.tv_yifen_taobao = (TextView) convertView.findViewById(R.id.tv_yifen_taobao);
                holder.fuwu_text = (TextView) convertView.findViewById(R.id.fuwu_text);
                holder.r_fuwu_info = (RelativeLayout) convertView.findViewById(R.id.r_fuwu_info);
                holder.fuwu_money = (RelativeLayout) convertView.findViewById(R.id.fuwu_money);
                holder.tb_fuhao = (TextView) convertView.findViewById(R.id.tb_fuhao);
                holder.r_yj_taobao = (RelativeLayout) convertView.findViewById(R.id.r_yj_taobao);
                holder.tv_bijia = (TextView) convertView.findViewById(R.id.tv_bijia);
                holder.r_bijia = (LinearLayout) convertView.findViewById(R.id.r_bijia);
                holder.iv_wenhao = (ImageView) convertView.findViewById(R.id.iv_wenhao);
                // 多多直播奖励
                holder.tv_pdd_live = (TextView) convertView.findViewById(R.id.tv_pdd_live);
                holder.ll_pdd_live = (LinearLayout) convertView.findViewById(R.id.ll_pdd_live);

                holder.longclick_menu = (LinearLayout) convertView.findViewById(R.id.longclick_menu);
                holder.pop_menu_list = (LinearLayout) convertView.findViewById(R.id.pop_menu_list);
                holder.tv_pdd_shangxian = (TextView) convertView.findViewById(R.id.tv_pdd_shangxian);
                convertView.setTag(holder);
            } else {
                holder = (GoodHodler) convertView.getTag();
            }
            final BaobiaoTDDDInfo goodsInfo = (BaobiaoTDDDInfo) goodList.get(position);

            String promotion_price = goodsInfo.getPromotion_price();
            // tv_yifen shows only when the price is numerically zero and the order is not in
            // status "2". compareTo treats "0.00" as zero, where BigDecimal.equals would not.
            if (promotion_price != null) {
                BigDecimal b1 = new BigDecimal(promotion_price);
                BigDecimal b2 = new BigDecimal("0");
                if (b1.compareTo(b2) == 0 && !goodsInfo.getOrder_status().equals("2"))
                    holder.tv_yifen.setVisibility(View.VISIBLE);
                else
                    holder.tv_yifen.setVisibility(View.GONE);
            } else
                holder.tv_yifen.setVisibility(View.GONE);
            LogUtils.i(goodsInfo.toString());
            holder.good_img.setLayoutParams(params);
            //加载图片
            PicassoUtils.loadImageWithHolderAndError(mActivity, goodsInfo.getGoods_thumbnail_url(), R.mipmap.no_pic, R.mipmap.no_pic, holder.good_img);

            // Tapping the image or the name runs orderToGoodsDetail on a new thread, with mTitle
            // as the goods type; OtherUtils.isFastClick filters out repeated taps.
            View.OnClickListener goGoodsClick = new View.OnClickListener() {
                public void onClick(View v) {
                    if (!OtherUtils.isFastClick()) {
                        new Thread() {
                            public void run() {
                                String titltStr = mTitle;
                                orderToGoodsDetail(titltStr, goodsInfo.getGoods_id(), goodsInfo.getGoodsSign(), goodsInfo.getZsDuoId());
                            }

                        }.start();
                    }
                }
            };
            holder.good_img.setOnClickListener(goGoodsClick);
            holder.goods_desc.setOnClickListener(goGoodsClick);
            holder.goods_desc.setText(goodsInfo.getGoods_name());



            // GeRenFragment.lastPosition is shared with that class. Every row except the last
            // long-pressed position hides its menu, so redrawing the list closes a menu opened on
            // another row.
            if (GeRenFragment.lastPosition != position){
                holder.longclick_menu.setVisibility(View.GONE);
            }
            final GoodHodler finalHolder = holder;
            holder.goods_desc.setTag(R.id.img_id_id, position);
            // A long press asks for a redraw, lets GeRenFragment.addMenu fill this row's menu, and
            // records this row's position, read from the tag set above, as lastPosition. When the
            // list re-binds, rows at other positions hide their menus.
            holder.goods_desc.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    adapter.notifyDataSetChanged();
                    GeRenFragment.addMenu(getActivity(), finalHolder.longclick_menu,
                            finalHolder.pop_menu_list,goodsInfo.getGoods_id(),goodsInfo.getGoods_name(), TuanDuiFragment.MyAdapter.this);
                            GeRenFragment.lastPosition = (int) view.getTag(R.id.img_id_id);

                    return true;
                }
            });

            // Title "3" rows take the trade_* fields. All other titles take the order_* fields and
            // show promotion_price as the income.
            if ("3".equals(mTitle)) {
                holder.tv_time.setText(goodsInfo.getTrade_pay_time());
                holder.tv_bianhao.setText(goodsInfo.getTrade_pay_code());
                holder.tv_jine.setText("¥" + goodsInfo.getPay_price());
                holder.tv_sr.setText(goodsInfo.getTrade_comm());
            } else {
                holder.tv_time.setText(goodsInfo.getOrder_time());
                holder.tv_bianhao.setText(goodsInfo.getOrder_code());
                holder.tv_jine.setText("¥" + goodsInfo.getOrder_amount());
                holder.tv_sr.setText(goodsInfo.getPromotion_price());
            }
            holder.tv_receive_time.setText(goodsInfo.getOrder_receive_time());

           // Each bonus line below shows only when its string is non-null, non-empty and parses
           // above zero: "1.5" shows its label with ¥1.5, while "0" or "0.00" hides it. The parsed
           // values are used again further down.
           Double hongbao_money=0.0;
            hongbao_money= NumberUtils.parseDouble(goodsInfo.getHongbao_money(),"0.0");
            if (goodsInfo.getHongbao_money() != null && !(hongbao_money<=0) && !goodsInfo.getHongbao_money().isEmpty()) {
                holder.ll_hongbao.setVisibility(View.VISIBLE);
                SizeUtils.changeViewSize(holder.tv_hongbao, AndroidUtils.getWidth(context), AndroidUtils.getHeight(context));
                holder.tv_hongbao.setText("红包兑换¥"+goodsInfo.getHongbao_money());
            } else {
                holder.ll_hongbao.setVisibility(View.GONE);
            }
            Double base_comm=0.0;
            base_comm=NumberUtils.parseDouble(goodsInfo.getBasis_comm(),"0.00");
            if (goodsInfo.getBasis_comm() != null && !(base_comm<=0) && !goodsInfo.getBasis_comm().isEmpty()) {
                holder.ll_base_yj.setVisibility(View.VISIBLE);
                SizeUtils.changeViewSize(holder.tv_base_yj, AndroidUtils.getWidth(context), AndroidUtils.getHeight(context));
                holder.tv_base_yj.setText("基础佣金¥"+goodsInfo.getBasis_comm());
            } else {
                holder.ll_base_yj.setVisibility(View.GONE);
            }

            Double live_yj=0.0;
            live_yj=NumberUtils.parseDouble(goodsInfo.getLive_comm(),"0.00");
            if (goodsInfo.getLive_comm() != null && !(live_yj<=0) && !goodsInfo.getLive_comm().isEmpty()) {
                holder.ll_live_yj.setVisibility(View.VISIBLE);
                SizeUtils.changeViewSize(holder.tv_live_yj, AndroidUtils.getWidth(context), AndroidUtils.getHeight(context));
                holder.tv_live_yj.setText("主播奖励¥" + goodsInfo.getLive_comm());
            } else {
                holder.ll_live_yj.setVisibility(View.GONE);
            }

            Double fanbei_comm;
            fanbei_comm=0.00;
            fanbei_comm=NumberUtils.parseDouble(goodsInfo.getFanbei_comm(),"0.00");
            if (goodsInfo.getFanbei_comm() != null && !(fanbei_comm<=0) && !goodsInfo.getFanbei_comm().isEmpty()) {
                holder.ll_yjbt.setVisibility(View.VISIBLE);
                SizeUtils.changeViewSize(holder.tv_yjbt, AndroidUtils.getWidth(context), AndroidUtils.getHeight(context));
                holder.tv_yjbt.setText("佣金补贴¥" + goodsInfo.getFanbei_comm());
            } else {
                holder.ll_yjbt.setVisibility(View.GONE);
            }
            //多多直播直播奖
            if (goodsInfo.getPdd_live_comm() != null) {
                Double pdd_live_comm;
                pdd_live_comm = 0.00;
                // A pdd_live_comm that Double.parseDouble cannot read throws
                // NumberFormatException, a RuntimeException, and the catch then hides the line.
                try {
                    pdd_live_comm = Double.parseDouble(goodsInfo.getPdd_live_comm());
                    holder.tv_pdd_live = (TextView) convertView.findViewById(R.id.tv_pdd_live);
                    if (pdd_live_comm > 0) {
                        holder.ll_pdd_live.setVisibility(View.VISIBLE);
                        holder.tv_pdd_live.setText("主播奖励￥"+goodsInfo.getPdd_live_comm());
                    } else {
                        holder.ll_pdd_live.setVisibility(View.GONE);
                    }
                    SizeUtils.changeViewSize(holder.tv_pdd_live, AndroidUtils.getWidth(context), AndroidUtils.getHeight(context));
                }catch (RuntimeException E){
                    holder.ll_pdd_live.setVisibility(View.GONE);
                }
            }else {
                holder.ll_pdd_live.setVisibility(View.GONE);
            }
            // The no-subsidy reason line is always visible and holds whatever text the order
            // carries.
            holder.tv_pdd_shangxian.setText(goodsInfo.getNoSubsidyReason());
            holder.tv_pdd_shangxian.setVisibility(View.VISIBLE);
            //全都是空 不显示
            if ((hongbao_money<=0) && (base_comm<=0) && (fanbei_comm<=0)
                    && (goodsInfo.getOne_yuan_flag()!=null && goodsInfo.getOne_yuan_flag().equals("0"))
                    && (goodsInfo.getLive_comm()!=null && (live_yj<=0))
                    && (goodsInfo.getLive_comm()!=null && goodsInfo.getLive_comm().isEmpty())){
                holder.ll_mark.setVisibility(View.GONE);
            }else {
                holder.ll_mark.setVisibility(View.VISIBLE);
            }
            // ll_mark ends up visible only when basis_comm is a non-empty number above zero, such
            // as "0.8". "0", an empty string or null hide it, and the brokerage switch below can
            // still hide it.
            if (goodsInfo.getBasis_comm() != null && !goodsInfo.getBasis_comm().isEmpty()) {
                Double value = Double.valueOf(goodsInfo.getBasis_comm());
                if (value > 0) {
                    holder.ll_mark.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_mark.setVisibility(View.GONE);
                }
            } else {
                holder.ll_mark.setVisibility(View.GONE);
            }

            // Without an image, any pending Picasso load for this recycled view is cancelled
            // before the default head is set, so a late load for an earlier order cannot replace
            // it.
            if (goodsInfo.getImage()!=null){
                Picasso.with(mActivity)
                        .load(goodsInfo.getImage())
                        .placeholder(getResources().getDrawable(R.mipmap.head))
                        .transform(new CircleTransform())
                        .into(holder.iv_head);
            } else {
                Picasso.with(context).cancelRequest(holder.iv_head);
                holder.iv_head.setImageResource(R.mipmap.head);
            }
            holder.tv_name.setText(goodsInfo.getWeixin());

            if ("0".equals(goodsInfo.getPre_sale_flag())) {
                holder.iv_yushou.setVisibility(View.GONE);
            } else if ("1".equals(goodsInfo.getPre_sale_flag())) {
                holder.iv_yushou.setVisibility(View.VISIBLE);
            } else {
                holder.iv_yushou.setVisibility(View.GONE);
            }

            // Statuses "0" and "1" share the normal colours, with "1" putting the settle date
            // before its label; "2" greys the income and the bonus tags. Any other status leaves
            // these views as the recycled row had them.
            if (goodsInfo.getOrder_status().equals("0")) {
                holder.tv_state.setText("待结算");
                holder.tv_state.setTextColor(getResources().getColor(R.color.color87));
                holder.tv_sr.setTextColor(getResources().getColor(R.color.color4E));
                holder.tv_base_yj.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_butie.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_hongbao.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_yjbt.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_live_yj.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_pdd_live.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));//多多直播奖励
            } else if (goodsInfo.getOrder_status().equals("1")) {
                holder.tv_state.setText(goodsInfo.getMj_settle_date()+"已结算");
                holder.tv_state.setTextColor(getResources().getColor(R.color.color87));
                holder.tv_sr.setTextColor(getResources().getColor(R.color.color4E));
                holder.tv_base_yj.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_butie.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_hongbao.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_yjbt.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_live_yj.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_pdd_live.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));//多多直播奖励
            } else if (goodsInfo.getOrder_status().equals("2")) {
                holder.tv_state.setText("结算失败");
                holder.tv_state.setTextColor(getResources().getColor(R.color.color87));
                holder.tv_sr.setTextColor(getResources().getColor(R.color.color9E));
                holder.tv_base_yj.setBackground(getResources().getDrawable(R.drawable.order_mark_bg_grey));
                holder.tv_butie.setBackground(getResources().getDrawable(R.drawable.order_mark_bg_grey));
                holder.tv_hongbao.setBackground(getResources().getDrawable(R.drawable.order_mark_bg_grey));
                holder.tv_yjbt.setBackground(getResources().getDrawable(R.drawable.order_mark_bg_grey));
                holder.tv_live_yj.setBackground(getResources().getDrawable(R.drawable.order_mark_bg_grey));
                holder.tv_pdd_live.setBackground(getResources().getDrawable(R.drawable.order_mark_bg_grey));//多多直播奖励
            }

            // This block has the final say on iv_yushou: any non-null flag other than "0" shows
            // the pre-sale icon and its text.
            if (goodsInfo.getPre_sale_flag()!=null){
                if (goodsInfo.getPre_sale_flag().equals("0")){
                    holder.iv_yushou.setVisibility(View.GONE);
                    holder.tv_yushou_desc.setVisibility(View.GONE);
                }else {
                    holder.iv_yushou.setVisibility(View.VISIBLE);
                    holder.tv_yushou_desc.setVisibility(View.VISIBLE);
                }
            }else {
                holder.iv_yushou.setVisibility(View.GONE);
                holder.tv_yushou_desc.setVisibility(View.GONE);
            }

            // The source line is built from prefixes: zdStr marks a live order, str starts with
            // the pdd-live mark, and titles "0" and "4" add the mini-program mark. For title "4"
            // with both live flags and mini flag set to "1", and source_str "S", the line is
            // "[直播订单][小程序][多多直播订单]S".
            String str = "";
            String zdStr="";
            if ("1".equals(goodsInfo.getIs_mijian_live())){
                zdStr="[直播订单]";
            }
            if (goodsInfo.getIs_pdd_live()!=null && "1".equals(goodsInfo.getIs_pdd_live())){
                str="[多多直播订单]";
            }

            if ("4".equals(mTitle)) {
                str = str + goodsInfo.getSource_str();
                if (!TextUtils.isEmpty(goodsInfo.getMini_order_flag()) && "1".equals(goodsInfo.getMini_order_flag())){
                    str=zdStr + "[小程序]"+str;
                }else {
                    str=zdStr + str;
                }
                holder.tv_Source.setText(str);
                holder.tv_pay_time.setText(goodsInfo.getTb_paid_time() == null ? "" : goodsInfo.getTb_paid_time());
                if ("1".equals(goodsInfo.getIs_slr())) {
                    holder.tv_weiquan.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_weiquan.setVisibility(View.GONE);
                }

                holder.ll_zfsj.setVisibility(View.GONE);
                holder.tv_Source.setText(str);
                // tv_pay_time ends up as order_time here, or empty when that is null, because it
                // is set after tb_paid_time; both time rows are hidden.
                holder.tv_pay_time.setText((goodsInfo.getOrder_time() == null ? "" : goodsInfo.getOrder_time()));
                if ("1".equals(goodsInfo.getIs_slr())) {
                    holder.tv_weiquan.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_weiquan.setVisibility(View.GONE);
                }
                holder.ll_shsj.setVisibility(View.GONE);

            } else if ("0".equals(mTitle)) {
                // A non-empty pdd_source_str goes in brackets before source_str, e.g. "P" and "S"
                // give "[P]S", before the prefixes are added.
                if (goodsInfo.getPdd_source_str().isEmpty()){
                    str = str + goodsInfo.getSource_str();
                    if (!TextUtils.isEmpty(goodsInfo.getMini_order_flag()) && "1".equals(goodsInfo.getMini_order_flag())){
                        str=zdStr + "[小程序]"+str;
                    }else {
                        str=zdStr + str;
                    }

                    holder.tv_Source.setText(str);
                }else {
                    str = str + "[" + goodsInfo.getPdd_source_str()+ "]" + goodsInfo.getSource_str();
                    if (!TextUtils.isEmpty(goodsInfo.getMini_order_flag()) && "1".equals(goodsInfo.getMini_order_flag())){
                        str=zdStr + "[小程序]"+str;
                    }else {
                        str=zdStr + str;
                    }

                    holder.tv_Source.setText(str);
                }


                holder.tv_weiquan.setVisibility(View.GONE);
                holder.ll_zfsj.setVisibility(View.VISIBLE);
                holder.ll_shsj.setVisibility(View.VISIBLE);
                holder.tv_pay_time.setText(goodsInfo.getOrder_pay_time());
            } else if ("1".equals(mTitle) || "2".equals(mTitle)) {
                str =zdStr + goodsInfo.getSource();
                holder.tv_Source.setText(str);
                holder.tv_pay_time.setText(goodsInfo.getTb_paid_time() == null ? "" : goodsInfo.getTb_paid_time());
                if ("1".equals(goodsInfo.getIs_slr())) {
                    holder.tv_weiquan.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_weiquan.setVisibility(View.GONE);
                }

                holder.ll_zfsj.setVisibility(View.GONE);
                holder.ll_shsj.setVisibility(View.GONE);

            } else if ("3".equals(mTitle)) {
                holder.ll_zfsj.setVisibility(View.GONE);
                holder.ll_shsj.setVisibility(View.GONE);
                holder.tv_weiquan.setVisibility(View.GONE);


                // Title "3" labels the row by trade type: "1" gives the self-promoted text, "2"
                // gives zy_source_str, and anything else keeps the pdd-live mark if there is one.
                if ("1".equals(goodsInfo.getTrade_type())) {
                    str =zdStr+ "自推订单";
                }else if ("2".equals(goodsInfo.getTrade_type())){
                    str =zdStr+ goodsInfo.getZy_source_str();
                } else {
                    str =zdStr+ str;
                }
                holder.tv_Source.setText(str);

            }

            // The stored brokerage flag is read for each row. When it is off, the income block and
            // the bonus tags are hidden, whatever was decided above.
            boolean isShow = SharedPfUtils.getData(getActivity(), "is_show_brokerage", true);
            if (isShow) {
                holder.r_sr.setVisibility(View.VISIBLE);
            } else {
                holder.r_sr.setVisibility(View.GONE);
                holder.ll_mark.setVisibility(View.GONE);
            }
            holder.r_fuwu_tb.setVisibility(View.GONE);
            holder.r_yj_taobao.setVisibility(View.GONE);

            final String bi_url = goodsInfo.getBi_url();
            // The compare-price block shows for bi_flag "1"; its help icon shows only with a
            // non-empty bi_url, which a tap on the icon opens in WebActivity.
            if (goodsInfo.getBi_flag() != null && goodsInfo.getBi_flag().equals("1")) {
                holder.r_bijia.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(bi_url)) {
                    holder.iv_wenhao.setVisibility(View.GONE);
                } else {
                    holder.iv_wenhao.setVisibility(View.VISIBLE);
                }
            } else {
                holder.r_bijia.setVisibility(View.GONE);
            }

            holder.iv_wenhao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodsInfo == null || mActivity == null)
                        return;
                    String bi_url = goodsInfo.getBi_url();
                    Intent intentfaq = new Intent(mActivity, WebActivity.class);
                    intentfaq.putExtra("url", bi_url);
                    intentfaq.putExtra("title", "比价订单规则解释");
                    startActivity(intentfaq);
                    mActivity.overridePendingTransition(R.anim.to_right, R.anim.to_left);
                }
            });
            return convertView;
        }

    }

    /**
     * Fetches one page on a pool thread. The generation is taken in the constructor, on the thread
     * that creates the object, so it follows the order in which requests are made: a page-1
     * request raises listRequestGen, and a later page shares the current value. A tab tap makes
     * generation 2 and a refresh before its reply makes 3, so the generation-2 reply is dropped; a
     * load-more started after that carries 3.
     */
    private class GoodsThread implements Runnable {
        private int ipage;
        private final int gen;

        public GoodsThread(int ipage) {
            this.ipage = ipage;
            if (ipage <= 1) {
                ++listRequestGen;
            }
            gen = listRequestGen;
        }

        @Override
        public void run() {
            try {
                // mStatus, mTab and mTitle are read when run executes on the pool thread, not when
                // the object is built.
                Map<String, String> params = new HashMap<String, String>();
                params.put("page", ipage + "");
                params.put("code", SplashActivity.code);
                params.put("order_status", mStatus);
                params.put("data_tab",mTab);
                String url;
                // mTitle picks the endpoint: "4", "0" and "1" or "2" each have their own path, and
                // any other value, including "3", uses the shop-trade path.
                if ("4".equals(mTitle)) {
                    //京东 团队订单
                    url = BaseApplication.getAppurl() + "/jd/teamOrder";
                } else if ("0".equals(mTitle)) {
                    //自购订单
                    url = BaseApplication.getAppurl() + "/orderlist";
                } else if ("1".equals(mTitle) || "2".equals(mTitle)) {
                    //淘宝快车订单 和 高佣金订单
                    url = BaseApplication.getAppurl() + "/orderlistByTaoBao";
                } else {
                    url = BaseApplication.getAppurl() + "/trade/orderListByShopTrade";
                }

                // sign is computed from the map after BaseMap.getMapAll has returned it, and is
                // added last.
                params = BaseMap.getMapAll(params,mActivity);
                params.put("sign", HttpConBase.createSign(params));
                String jsonData = HttpConBase.getjsonByPost(
                        url, params, "utf-8");
                Message msg = Message.obtain();
                msg.arg1 = gen;
                // Success posts the raw reply as message 3 for page 1 or as message 4 otherwise; a
                // thrown error below posts 5 or 6. Every one of these carries gen in arg1 for the
                // handler's generation check.
                if (ipage <= 1) {//第一页
                    msg.what = 3;
                    msg.obj = jsonData;
                    if (hd != null)
                        hd.sendMessage(msg);
                } else {
                    msg.what = 4;
                    msg.obj = jsonData;
                    if (hd != null)
                        hd.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (ipage == 1) {//第一页
                    if (hd != null)
                        hd.sendMessage(hd.obtainMessage(5, gen, 0));
                } else {
                    if (hd != null)
                        hd.sendMessage(hd.obtainMessage(6, gen, 0));
                }
            }
        }
    }

    /**
     * Returns the display width in pixels through the older Display.getWidth call; the height it
     * reads is discarded.
     */
    public int getFenbianlv1() {
        Display mDisplay = mActivity.getWindowManager().getDefaultDisplay();
        int W = mDisplay.getWidth();
        mDisplay.getHeight();
        return W;
    }

    /**
     * Asks the server for the detail-screen parameters of an order's goods and opens the matching
     * activity. goods_type is the list's mTitle. "0" opens GoodsDetails with the pdd fields, "1"
     * or "2" opens TBDetailActivity with the taobao fields, and "3" opens
     * MallGoodsDetailInfoActivity with the selfShop fields. Any other value opens GoodsDetails in
     * mode 3 with the jd fields.
     */
    private void orderToGoodsDetail(String goods_type,String goods_id,String goodsSign,String zsDuoId) {
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params.put("goods_type", goods_type);
        params.put("goods_id", goods_id);
        params.put("goodsSign", goodsSign);
        params.put("zsDuoId", zsDuoId);
        params = BaseMap.getMapAll(params,getActivity());
        try {
            String str = HttpConBase.createSign(params);
            params.put("sign", str);
        } catch (UnsupportedEncodingException e) {
            // If signing throws, the request goes out without a sign field.
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/orderToGoodsDetail", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                Activity activity = getActivity();
                // Does nothing once the fragment has left its activity, since getActivity() then
                // returns null.
                if (activity != null) {
                    OrderToGoodsDetailBean model = JSON.parseObject(data, OrderToGoodsDetailBean.class);
                    Intent it = new Intent();
                    if (goods_type.equals("0")) {
                        //拼多多商品 跳转详情页
                        it.setClass(getActivity(), GoodsDetails.class);
                        it.putExtra("goods_id", model.getPdd().getGoods_id());
                        it.putExtra("goodsSign", model.getPdd().getGoodsSign());
                        it.putExtra("zsDuoId", model.getPdd().getZsDuoId());
                        //跳转详情类型
                        it.putExtra("goods_type",model.getPdd().getGoods_type());
                        //跳转标记
                        it.putExtra("goods_type_prop",model.getPdd().getGoods_type_prop());
                    } else if (goods_type.equals("1") || goods_type.equals("2") ){
                        //淘宝商品
                        it.setClass(getActivity(), TBDetailActivity.class);
                        it.putExtra("goods_id", model.getTaobao().getGoods_id());
                        it.putExtra("goods_type", model.getTaobao().getGoods_type());
                        it.putExtra("goods_type_prop", model.getTaobao().getGoods_type_prop());
                        it.putExtra("quan_id", model.getTaobao().getQuan_id());
                        it.putExtra("theme_id", model.getTaobao().getTheme_id());
                        it.putExtra("me", model.getTaobao().getMe());
                        //淘宝券面额
                        it.putExtra("coupon_discount", model.getTaobao().getCoupon_amount());
                    }else if (goods_type.equals("3")) {
                        //自有商品
                        it.setClass(getActivity(), MallGoodsDetailInfoActivity.class);
                        it.putExtra("goodsId", model.getSelfShop().getGoods_id());
                        //自有链接的主题id
                        it.putExtra("theme_id", model.getSelfShop().getTheme_id());
                        it.putExtra("goods_type", model.getSelfShop().getGoods_type());
                    }
                    else {
                        //京东商品
                        it.setClass(getActivity(), GoodsDetails.class);
                        it.putExtra("goods_id", model.getJd().getGoods_id());
                        //跳转详情类型3
                        it.putExtra("intoType", 3);
                        it.putExtra("source", model.getJd().getGoods_type());
                        it.putExtra("has_coupon", model.getJd().getHasCoupon());
                        it.putExtra("goods_type", model.getJd().getGoods_type());
                        //跳转标记
                        it.putExtra("goods_type_prop", model.getJd().getGoods_type_prop());
                    }
                    getActivity().startActivity(it);
                }
            }

            @Override
            public void onFail(String msg) {
                Activity activity = getActivity();
                if (activity != null) {
                    // The toast is posted to the UI thread, so onFail may be called from any
                    // thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(getActivity(), msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the shared progress dialog and the loading dialog, so neither stays on screen
        // after the fragment is destroyed.
        CustomProgressDialog.stopProgressDialog();
        if (mCheckDialog != null) {
            mCheckDialog.dismiss();
        }
    }

    /**
     * Caches one row's views, found once at inflation and reused through the row's tag.
     */
    private class GoodHodler {
        TextView tv_yifen;
        ImageView good_img;
        TextView goods_desc;
        TextView tv_state;
        TextView tv_time;
        TextView tv_receive_time;
        TextView tv_jine;
        TextView tv_bianhao;
        TextView tv_sr;
        TextView tv_butie;
        LinearLayout ll_butie;
        LinearLayout ll_hongbao;
        TextView tv_hongbao;
        TextView tv_Source;
        TextView tv_weiquan, tv_base_yj, tv_live_yj, tv_yjbt;//基础佣金	 主播奖励 佣金补贴
        LinearLayout ll_shsj, ll_zfsj,ll_base_yj,ll_live_yj,ll_yjbt;
        TextView tv_sr_text;
        TextView tv_pay_time;
        TextView tv_name;
        ImageView iv_head;
        LinearLayout ll_mark;
        ImageView iv_yushou;
        TextView tv_yushou_desc;

        LinearLayout r_fuwu_tb;
        LinearLayout r_sr;
        TextView tv_sr_taobao;
        TextView fuwu_fei;
        TextView fuwu_yongjin;
        TextView tv_sr_text_taobao;
        TextView tv_yifen_taobao;
        TextView fuwu_text;
        RelativeLayout r_fuwu_info;
        RelativeLayout fuwu_money;
        TextView tb_fuhao;
        RelativeLayout r_yj_taobao;
        TextView tv_bijia;
        LinearLayout r_bijia;
        ImageView iv_wenhao;

        TextView tv_pdd_live;
        LinearLayout ll_pdd_live;

        LinearLayout longclick_menu;
        LinearLayout pop_menu_list;
        TextView tv_pdd_shangxian;
    }
}
