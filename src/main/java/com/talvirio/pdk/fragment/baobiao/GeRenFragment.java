/*
 * Shows a paginated list of the user's order and income records for one source, with four status
 * tabs, a failure summary and a switch that hides the amounts. Each list request runs as a
 * GoodsThread on a shared thread pool, signs its parameters, posts them, and hands the raw JSON
 * reply to MyHandler as a Message: code 3 or 5 for page 1, code 4 or 6 for later pages. MyHandler
 * runs on the main thread. It drops replies from superseded requests by comparing a generation
 * number, then replaces or extends goodList and updates the views. MyAdapter draws each
 * PintuanInfo row with its badges and a long-press copy menu, and reads the fields page, mStatus,
 * fail, t_page and goodList that the handler keeps up to date. Tapping a row's image or title
 * first resolves the item through a second request, then opens the matching detail screen.
 */
package com.talvirio.pdk.fragment.baobiao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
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
import com.talvirio.pdk.model.OrderToGoodsDetailBean;
import com.talvirio.pdk.model.PintuanInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.CircleTransform;
import com.talvirio.pdk.utils.CustomProgressDialog;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.LogUtils;
import com.talvirio.pdk.utils.MeasureTextView;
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
 * Acts as the click listener for the status tabs, the income switch and the mTvWeiQuanList link;
 * the other views get their own anonymous listeners in initListener.
 */
public class GeRenFragment extends Fragment implements View.OnClickListener {
    private LinearLayout home_zi_nogoods;
    private LinearLayout home_zi_nowifi;
    private LinearLayout home_zi_retro;
    /**
     * Created in initData, so it is null before that; every sender checks it first, and a message
     * sent before it exists is simply not delivered.
     */
    private MyHandler hd;
    private XListView listView;
    private RelativeLayout home_zi_pb;
    private LinearLayout.LayoutParams params;
    /**
     * Rows shown by MyAdapter, each a PintuanInfo cast in getView. The adapter keeps no copy and
     * reads this field on every call, so the page-1 reply can swap in a new list object and the
     * adapter sees it.
     */
    private List<Object> goodList;
    /**
     * Holds only the most recent later-page batch, parsed from the reply just before it is
     * appended to goodList.
     */
    private List<Object> ziList;
    /**
     * Number of the last page requested. It is reset to 1 for every page-1 request and raised on
     * load more. It is lowered again when a later page fails, so the next load more asks for the
     * same page.
     */
    int page = 1;
    private MyAdapter adapter;
    private TextView tv_systemMessage;
    private TextView tv_custorMessage;
    private LinearLayout ll_back;
    /**
     * Sent as order_status with every list request. The tab clicks set it before setTabStatue
     * queues the task, and the worker reads it when it runs, not when the task is built.
     */
    private String mStatus;
    private LoadingDialog mCheckDialog;
    private LinearLayout home_rl_arrow;
    private LinearLayout ll_tab_type;
    private TextView tv_page;
    private TextView mTvAll;//全部
    private TextView mTvYjs;//已结算
    private TextView mTvDjs;//待结算
    private TextView mTvJssb;//结算失败
    private ImageView mIvBackupTop;

    private ConstraintLayout cl_switch;
    private ImageView iv_switch;
    private TextView mTvWeiQuanList;
    private String content;
    private String content1;
    private LinearLayout mLl_fail;
    private TextView mTv_fail_money;
    private TextView mTv_fail_num;
    /**
     * Running total of fail_money over every page loaded for the current tab, kept as a decimal
     * string and summed with BigDecimal. Tab clicks and pull-to-refresh reset it to "0"; the
     * second constructor may seed it with another starting value.
     */
    String fail = "0";
    /**
     * Number of orders loaded so far for the current tab, shown in mTv_fail_num. It is set to the
     * size of page 1, then raised by the size of each later batch.
     */
    int t_page = 0;
    int maxPage=0;
    String oldStatus="";
    /**
     * Generation of the newest page-1 request. Each page-1 GoodsThread raises it, and every
     * GoodsThread stores the value current at construction. The handler compares that stored value
     * with this field, so a late reply cannot overwrite the list of a newer tab or refresh.
     */
    private int listRequestGen = 0;

    /**
     * Host passed in by the second constructor. initData falls back to getActivity when it is
     * null, and MyHandler holds it only through a weak reference.
     */
    Activity mActivity;
    /**
     * Passed on unchanged as data_tab in every list request.
     */
    private String mTab;
    /**
     * Chooses the data source. "0", "1"/"2" and "4" each select their own list endpoint, and any
     * other value selects a fourth one. getView branches on it for amounts and order source, and a
     * row tap sends it as goods_type.
     */
    private String mTitle;
    private int screenHeight;
    private int screenWidth;

    //0全部 1已结算 2待结算 3结算失败   fail  失败金额

    public GeRenFragment() {

    }

    /**
     * Keeps the caller's tab, title and starting failure total. With the no-argument constructor,
     * mTab and mTitle stay null and fail keeps its initial "0".
     */
    @SuppressLint("ValidFragment")
    public GeRenFragment(Activity activity, String tab, String title,String fail) {
        this.mActivity = activity;
        this.mTab = tab;
        this.mTitle = title;
        this.fail = fail;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; lookups and listeners are done in onViewCreated, once the view
        // hierarchy exists.
        View view = inflater.inflate(R.layout.fragment_baobiao_geren, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters. initView assigns the dialog, the views and ll_tab_type that
        // setTabStatue and the listeners use. initData then creates hd, goodList and the row size
        // params, which replies and getView depend on.
        initView(view);
        initListener();
        initData();


    }


    private void initView(View view) {
        // Status "0" matches the tab selected just below, so the first request asks for all
        // orders.
        mStatus = "0";
        //获取dialog的实例
        mCheckDialog = new LoadingDialog(getActivity(),R.style.custom_dialog2);
        mCheckDialog.setLoadingStr("数据加载中");
        // Shown before any request is queued, so the first load is covered; the handler dismisses
        // it on every message it accepts.
        mCheckDialog.show();

        home_rl_arrow = (LinearLayout) view.findViewById(R.id.home_rl_arrow);
        ll_tab_type = (LinearLayout) view.findViewById(R.id.ll_tab_type);

        // The width is used in initData to size each row's square thumbnail.
        screenWidth = AndroidUtils.getWidth(getActivity());
        screenHeight = AndroidUtils.getHeight(getActivity());

        cl_switch = (ConstraintLayout) view.findViewById(R.id.cl_switch);
        iv_switch = (ImageView) view.findViewById(R.id.iv_switch);

        listView = (XListView) view.findViewById(R.id.xListView);
        home_zi_nogoods = (LinearLayout) view.findViewById(R.id.home_zi_nogoods);
        home_zi_nowifi = (LinearLayout) view.findViewById(R.id.home_zi_nowefi);
        home_zi_retro = (LinearLayout) view.findViewById(R.id.home_fragment_tv_retro);
        tv_systemMessage = (TextView) view.findViewById(R.id.tv_systemMessage);
        tv_custorMessage = (TextView) view.findViewById(R.id.tv_custorMessage);
        home_zi_pb = (RelativeLayout) view.findViewById(R.id.home_zi_pb);

        mTvAll = (TextView) view.findViewById(R.id.tv_all);//全部
        mTvYjs = (TextView) view.findViewById(R.id.tv_yjs);//已结算
        mTvDjs = (TextView) view.findViewById(R.id.tv_djs);//待结算
        mTvJssb = (TextView) view.findViewById(R.id.tv_jssb);//结算失败


        mIvBackupTop = (ImageView) view.findViewById(R.id.iv_backup_top);

        mTvWeiQuanList = (TextView) view.findViewById(R.id.tv_weiquan_list);

        mLl_fail = (LinearLayout) view.findViewById(R.id.ll_fail);
        mTv_fail_money = (TextView) view.findViewById(R.id.tv_fail_money);
        mTv_fail_num = (TextView) view.findViewById(R.id.tv_fail_num);


        // The failure summary stays hidden until a page-1 reply reports fail_money above zero or
        // the failed-status tab is active.
        mLl_fail.setVisibility(View.GONE);
        // Selecting the first tab already starts a page-1 request. Its reply is ignored once
        // initData starts a newer page-1 request.
        setTabStatue(mTvAll);

        //去除手机listview阴影
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setVerticalScrollBarEnabled(false);



        // Only title "1" shows mTvWeiQuanList, whose click opens BaobiaoWeiQuanActivity; every
        // other title hides it.
        if ("1".equals(mTitle)) {
            mTvWeiQuanList.setVisibility(View.VISIBLE);

        } else {
            mTvWeiQuanList.setVisibility(View.GONE);
        }

        // The switch icon follows the stored "is_show_brokerage" flag, which is true when unset;
        // getView reads the same key to decide whether amounts are drawn.
        boolean isShow =SharedPfUtils.getData(getActivity(),"is_show_brokerage",true);
        if (isShow){
            iv_switch.setImageResource(R.mipmap.switch_on);
        }else {
            iv_switch.setImageResource(R.mipmap.switch_off);
        }

    }


    private void initData() {
        // The no-argument constructor leaves mActivity null, so the host is taken here before the
        // handler stores it weakly.
        if (mActivity == null) mActivity = getActivity();
        hd = new MyHandler(mActivity);
        // Square thumbnail with a side of 20.9% of the screen width: on a 1080 px wide screen,
        // (int) (1080 * 0.209) = 225 px. getView applies this same object to every row image.
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = (int) (screenWidth * 0.209);
        params.height = (int) (screenWidth * 0.209);
        goodList = new ArrayList<Object>();
        ziList = new ArrayList<Object>();
        // With a connection, the list stays hidden until a reply decides what to show. Without
        // one, only the no-network panel with its retry button appears, and no request starts.
        if (NetJudgeUtils.getNetConnection(getActivity())) {
            mCheckDialog.show();
            home_zi_nowifi.setVisibility(View.GONE);
            home_zi_nogoods.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            page = 1;
            // As a page-1 task this raises listRequestGen, so the request already queued by
            // initView's setTabStatue is superseded and its reply is dropped.
            ThreadPollFactory.getNormalPool().execute(new GoodsThread(page));
        } else {
            mCheckDialog.dismiss();
            home_zi_nowifi.setVisibility(View.VISIBLE);
            home_zi_nogoods.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            home_rl_arrow.setVisibility(View.GONE);
        }
    }

    private void initListener() {

        // These six views share the fragment's onClick, which switches on the view id.
        mTvAll.setOnClickListener(this);
        mTvYjs.setOnClickListener(this);
        mTvDjs.setOnClickListener(this);
        mTvJssb.setOnClickListener(this);
        mTvWeiQuanList.setOnClickListener(this);
        iv_switch.setOnClickListener(this);

        // Retry from the no-network panel. It takes the same branch as initData, but it also makes
        // home_rl_arrow visible again before the request.
        home_zi_retro.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (NetJudgeUtils.getNetConnection(getActivity())) {
                    mCheckDialog.show();
                    home_zi_nowifi.setVisibility(View.GONE);
                    home_zi_nogoods.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    home_rl_arrow.setVisibility(View.VISIBLE);
                    page = 1;
                    ThreadPollFactory.getNormalPool().execute(new GoodsThread(page));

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

            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again at page 1 and clears fail and t_page, because the
                // page-1 reply adds its fail_money to fail and sets the count afresh. Without a
                // network, message 7 shows a toast and stops the refresh indicator.
                if (NetJudgeUtils.getNetConnection(getActivity())) {
                    page = 1;
                    fail = "0";
                    t_page=0;
                    ThreadPollFactory.getNormalPool().execute(new GoodsThread(page));
                } else {
                    if (hd != null) {
                        hd.sendEmptyMessage(7);
                    }
                }
            }

            @Override
            public void onLoadMore() {
                // Nothing happens unless listView.getProgressState() returns true. The later-page
                // task keeps the current generation, so its reply is dropped if a page-1 request
                // starts meanwhile. Without a network, message 8 only stops the footer indicator.
                if (listView.getProgressState()) {
                    if (NetJudgeUtils.getNetConnection(getActivity())) {
                        // page is raised before the task is built, so the task captures the new
                        // number; the failure paths in the handler lower it again.
                        ++page;
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(page));
                    } else {
                        if (hd != null) {
                            hd.sendEmptyMessage(8);
                        }
                    }
                }
            }

        });
        // Row taps do nothing; navigation comes from the image and title listeners set in getView.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        //listview滚动监听
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // While flinging, Picasso requests tagged with the host activity are paused, so
                // images are not fetched for rows that fly past. Idle or touch scrolling resumes
                // them.
                Picasso picasso = Picasso.with(getActivity());
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        //恢复Picasso对网络图片请求
                        picasso.resumeTag(getActivity());
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        //暂停Picasso对网络图片的请求
                        picasso.pauseTag(getActivity());
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // 滚动超过6条时显示回到顶部按钮
                boolean isTop = false;
                int firstVisibleItemForListView = firstVisibleItem;
                // The threshold is strict: with firstVisibleItem 7 the back-to-top button shows,
                // and with 6 it hides again.
                if (firstVisibleItemForListView > 6) {
                    isTop = true;
                } else {
                    isTop = false;
                }
                if (isTop) {
                    mIvBackupTop.setVisibility(View.VISIBLE);
                } else {
                    mIvBackupTop.setVisibility(View.GONE);
                }

            }
        });

        mIvBackupTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the first item without animating the scroll.
                listView.setSelection(0);

            }
        });
    }

    /**
     * Each status tab sets mStatus and clears fail and t_page, then setTabStatue queues a page-1
     * request for that status. The switch and the mTvWeiQuanList link fetch nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Flips the stored flag and the icon. getView reads the flag on every bind, so
            // notifying the adapter is enough to hide or show the amounts in visible rows.
            case R.id.iv_switch:
                //点击是否显示收入
                boolean isShow = SharedPfUtils.getData(getActivity(), "is_show_brokerage",true);
                //如果之前显示收入，则隐藏
                if (isShow) {
                    //隐藏
                    SharedPfUtils.saveData(getActivity(), "is_show_brokerage", false);
                    iv_switch.setImageResource(R.mipmap.switch_off);
                } else {
                    //显示
                    SharedPfUtils.saveData(getActivity(), "is_show_brokerage", true);
                    iv_switch.setImageResource(R.mipmap.switch_on);
                }
                // adapter stays null until the first page-1 reply that contains orders, so the
                // guard covers a switch tap before that.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (listView != null) {
                    listView.setSelection(0);
                }

                break;
            case R.id.tv_all://全部
                mStatus = "0";
                fail = "0";
                t_page=0;
                setTabStatue(mTvAll);
                break;
            case R.id.tv_yjs://已结算
                mStatus = "1";
                fail = "0";
                t_page=0;
                setTabStatue(mTvYjs);
                break;
            case R.id.tv_djs://待结算
                mStatus = "2";
                fail = "0";
                t_page=0;
                setTabStatue(mTvDjs);
                break;
            case R.id.tv_jssb://结算失败
                mStatus = "3";
                setTabStatue(mTvJssb);
                // fail and t_page are reset after setTabStatue here, yet still before the reply is
                // used: replies are handled on the main thread, which cannot run them until this
                // click returns.
                fail = "0";
                t_page=0;
                break;

            case R.id.tv_weiquan_list:
                Intent intent = new Intent(getActivity(), BaobiaoWeiQuanActivity.class);
                startActivity(intent);
                // The slide transition applies to the screen just started.
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
        }
    }
    //改变选中状态
    public void setTabStatue(TextView view) {
        // Every child of ll_tab_type is reset first. Then the chosen tab is selected and made
        // unclickable, so tapping the active tab again starts no duplicate request.
        for (int i = 0; i < ll_tab_type.getChildCount(); i++) {
            ll_tab_type.getChildAt(i).setSelected(false);
            ll_tab_type.getChildAt(i).setClickable(true);
        }
        view.setSelected(true);
        view.setClickable(false);
        // With a connection, page 1 is queued for the current mStatus, and the list keeps its old
        // content until the reply replaces it. Without one, the no-network panel replaces the list
        // and the failure summary.
        if (NetJudgeUtils.getNetConnection(getActivity())) {
            mCheckDialog.show();
            home_zi_nowifi.setVisibility(View.GONE);
            home_zi_nogoods.setVisibility(View.GONE);
            page = 1;
            ThreadPollFactory.getNormalPool().execute(new GoodsThread(page));

        } else {
            mCheckDialog.dismiss();
            home_zi_nowifi.setVisibility(View.VISIBLE);
            home_zi_nogoods.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            home_rl_arrow.setVisibility(View.GONE);
            mLl_fail.setVisibility(View.GONE);
        }
        oldStatus = mStatus;
    }

    //按保存的设置刷新收入开关和列表
    public void refresh() {
        // Does nothing until the view exists, since iv_switch is set in initView. The default is
        // true here, matching getView.
        if (iv_switch != null) {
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
     * One list request per instance, run on the normal thread pool. Page 1 reports as message 3,
     * or 5 on an exception; any later page reports as 4, or 6 on an exception. arg1 always carries
     * the generation.
     */
    private class GoodsThread implements Runnable {
        private int ipage;
        private final int gen;

        public GoodsThread(int page) {
            ipage = page;
            // The constructor runs on the main thread, so listRequestGen only changes there.
            // Example: a tab click builds page 1 with generation 4, a load more builds page 2
            // still with 4, and a refresh then builds page 1 with 5, so the page-2 reply marked 4
            // is dropped.
            if (page <= 1) {
                ++listRequestGen;
            }
            gen = listRequestGen;
        }

        @Override
        public void run() {
            try {
                // mStatus, mTab and mTitle are read here on the pool thread, so a tab change made
                // after the task was queued is what gets sent.
                Map<String, String> params = new HashMap<String, String>();
                params.put("page", "" + ipage);
                params.put("code", SplashActivity.code);
                params.put("order_status", mStatus);
                params.put("data_tab", mTab);
                String url;


                // Titles "0", "1" and "2" also send type "0"; title "4" and any other value send
                // no type parameter.
                if ("0".equals(mTitle)) {
                    url = BaseApplication.getAppurl() + "/order";
                    params.put("type", "0");
                } else if ("1".equals(mTitle) || "2".equals(mTitle)) {
                    url = BaseApplication.getAppurl() + "/orderByTaoBao";
                    params.put("type", "0");
                } else if ("4".equals(mTitle)) {
                    url = BaseApplication.getAppurl() + "/jd/myOrder";
                } else {
                    url = BaseApplication.getAppurl() + "/trade/orderByShopTrade";
                }

                // BaseMap.getMapAll returns the map that is then signed. The sign is computed over
                // every other parameter, so nothing can be added after this step without being
                // left out of the signature.
                params = BaseMap.getMapAll(params, getActivity());
                params.put("sign", HttpConBase.createSign(params));
                String jsonData = HttpConBase.getjsonByPost(url, params, "utf-8");
                Message msg = Message.obtain();
                // The handler compares this with listRequestGen to spot a superseded request.
                msg.arg1 = gen;
                if (ipage <= 1) {
                    msg.what = 3;
                    msg.obj = jsonData;
                    // hd is null if this task finishes before initData has run, and then the reply
                    // is not delivered at all.
                    if (hd != null) {
                        hd.sendMessage(msg);
                    }
                } else {
                    msg.what = 4;
                    msg.obj = jsonData;
                    if (hd != null) {
                        hd.sendMessage(msg);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, from signing or from the POST, lands here. The dialog is
                // dismissed from this pool thread, and 5 or 6 is posted with the same generation,
                // so a superseded failure is ignored too.
                if (mCheckDialog != null) {
                    mCheckDialog.dismiss();
                }
                if (ipage == 1) {
                    if (hd != null) {
                        hd.sendMessage(hd.obtainMessage(5, gen, 0));
                    }
                } else {
                    if (hd != null) {
                        hd.sendMessage(hd.obtainMessage(6, gen, 0));
                    }
                }

            }

        }

    }

    /**
     * Binds goodList entries to baobiao_geren_item rows. Every binding choice depends on mTitle
     * and on fields of the PintuanInfo, and the income switch is applied last.
     */
    private class MyAdapter extends BaseAdapter {
        private Context context;

        public MyAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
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

        private LayoutInflater inflater;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final GoodHodler holder;
            // A convertView without a holder tag is inflated anew; otherwise its cached holder is
            // reused. Because views are recycled, any visibility or text a branch below leaves
            // unset keeps the value from the row this view showed before.
            if (convertView != null && convertView.getTag() != null) {
                holder = (GoodHodler) convertView.getTag();

            } else {
                convertView = inflater.inflate(R.layout.baobiao_geren_item, null);
                holder = new GoodHodler();
                holder.good_img = (ImageView) convertView.findViewById(R.id.good_img);
                holder.goods_desc = (TextView) convertView.findViewById(R.id.goods_desc);
                holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_jine = (TextView) convertView.findViewById(R.id.tv_jine);
                holder.tv_bianhao = (TextView) convertView.findViewById(R.id.tv_bianhao);
                holder.tv_sr = (TextView) convertView.findViewById(R.id.tv_sr);
                holder.ll_butie = (LinearLayout) convertView.findViewById(R.id.ll_butie);
                holder.tv_butie = (TextView) convertView.findViewById(R.id.tv_butie);
                holder.tv_receive_time = (TextView) convertView.findViewById(R.id.tv_receive_time);
                holder.tv_pay_time = (TextView) convertView.findViewById(R.id.tv_pay_time);
                holder.tv_order_source = (TextView) convertView.findViewById(R.id.tv_order_source);
                holder.tv_weiquan = (TextView) convertView.findViewById(R.id.tv_weiquan);
                holder.tv_sr_text = (TextView) convertView.findViewById(R.id.tv_sr_text);
                holder.ll_shsj = (LinearLayout) convertView.findViewById(R.id.ll_shsj);
                holder.ll_zfsj = (LinearLayout) convertView.findViewById(R.id.ll_zfsj);
                holder.tv_yifen = (TextView) convertView.findViewById(R.id.tv_yifen);
                holder.ll_hongbao = (LinearLayout) convertView.findViewById(R.id.ll_hongbao);
                holder.tv_hongbao = (TextView) convertView.findViewById(R.id.tv_hongbao);
                holder.ll_base_yj = (LinearLayout) convertView.findViewById(R.id.ll_base_yj);
                holder.tv_base_yj = (TextView) convertView.findViewById(R.id.tv_base_yj);
                holder.ll_yjbt = (LinearLayout) convertView.findViewById(R.id.ll_yjbt);
                holder.tv_yjbt = (TextView) convertView.findViewById(R.id.tv_yjbt);
                holder.ll_mark = (LinearLayout) convertView.findViewById(R.id.ll_mark);
                holder.iv_yushou = (ImageView) convertView.findViewById(R.id.iv_yushou);
                holder.tv_yushou_desc = (TextView) convertView.findViewById(R.id.tv_yushou_desc);
                holder.ll_yiyuan_gou = (LinearLayout) convertView.findViewById(R.id.ll_yiyuan_gou);
                holder.tv_yiyuan_gou = (TextView) convertView.findViewById(R.id.tv_yiyuan_gou);
                holder.ll_live_yj = (LinearLayout) convertView.findViewById(R.id.ll_live_yj);
                holder.tv_live_yj = (TextView) convertView.findViewById(R.id.tv_live_yj);

                holder.r_starus_cui = (LinearLayout) convertView.findViewById(R.id.r_starus_cui);//默认不显示
                holder.r_sr = (LinearLayout) convertView.findViewById(R.id.r_sr);
                holder.r_fuwu_tb = (LinearLayout) convertView.findViewById(R.id.r_fuwu_tb);
                holder.fuwu_fei = (TextView) convertView.findViewById(R.id.fuwu_fei);
                holder.fuwu_yongjin = (TextView) convertView.findViewById(R.id.fuwu_yongjin);
                holder.tv_sr_text_taobao = (TextView) convertView.findViewById(R.id.tv_sr_text_taobao);
                holder.tv_yifen_taobao = (TextView) convertView.findViewById(R.id.tv_yifen_taobao);
                holder.fuwu_text = (TextView) convertView.findViewById(R.id.fuwu_text);
                holder.r_fuwu_info = (RelativeLayout) convertView.findViewById(R.id.r_fuwu_info);
                holder.ll_fkje = (LinearLayout) convertView.findViewById(R.id.ll_fkje);
                holder.tv_sr_taobao = (TextView) convertView.findViewById(R.id.tv_sr_taobao);
                holder.fuwu_money = (RelativeLayout) convertView.findViewById(R.id.fuwu_money);
                holder.tb_fuhao = (TextView) convertView.findViewById(R.id.tb_fuhao);
                holder.r_yj_taobao = (RelativeLayout) convertView.findViewById(R.id.r_yj_taobao);
                holder.tv_bijia = (TextView) convertView.findViewById(R.id.tv_bijia);
                holder.r_bijia = (LinearLayout) convertView.findViewById(R.id.r_bijia);
                holder.iv_wenhao = (ImageView) convertView.findViewById(R.id.iv_wenhao);
                holder.tv_pdd_live = (TextView) convertView.findViewById(R.id.tv_pdd_live);
                holder.ll_pdd_live = (LinearLayout) convertView.findViewById(R.id.ll_pdd_live);
                holder.longclick_menu = (LinearLayout) convertView.findViewById(R.id.longclick_menu);
                holder.pop_menu_list = (LinearLayout) convertView.findViewById(R.id.pop_menu_list);
                holder.tv_pdd_shangxian = (TextView) convertView.findViewById(R.id.tv_pdd_shangxian);
                holder.tv_state_mj = (TextView) convertView.findViewById(R.id.tv_state_mj);
                holder.tv_base_mj = (TextView) convertView.findViewById(R.id.tv_base_mj);
                holder.tv_state_desc=(TextView)convertView.findViewById(R.id.tv_state_desc);
                holder.r_mj=(LinearLayout)convertView.findViewById(R.id.r_mj);
                convertView.setTag(holder);
            }
            final PintuanInfo goodsInfo = (PintuanInfo) goodList.get(position);
            // Every row image gets the shared square size computed in initData.
            holder.good_img.setLayoutParams(params);
            if (holder.r_starus_cui != null) {
                holder.r_starus_cui.setVisibility(View.GONE);
            }

            // The image and the title share one listener. OtherUtils.isFastClick filters repeated
            // taps, and orderToGoodsDetail is started on a new thread with mTitle as goods_type.
            View.OnClickListener goGoodsClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!OtherUtils.isFastClick()) {
                        new Thread() {
                            @Override
                            public void run() {

                                String titltStr = mTitle;

                                orderToGoodsDetail(titltStr,
                                        goodsInfo.getGoods_id(),
                                        goodsInfo.getGoodsSign(),
                                        goodsInfo.getZsDuoId());
                            }
                        }.start();
                    }
                }
            };


            holder.good_img.setOnClickListener(goGoodsClick);
            holder.goods_desc.setOnClickListener(goGoodsClick);


            // This choice does not last: the pre_sale_flag check further down shows the icon for
            // any non-null value other than "0".
            if ("0".equals(goodsInfo.getPre_sale_flag())) {

                holder.iv_yushou.setVisibility(View.GONE);

            } else if ("1".equals(goodsInfo.getPre_sale_flag())) {
                holder.iv_yushou.setVisibility(View.VISIBLE);

            } else {
                holder.iv_yushou.setVisibility(View.GONE);

            }




            // A null thumbnail url starts no image request, so the view keeps whatever image it
            // held before.
            if (goodsInfo.getGoods_thumbnail_url() != null) {
                PicassoUtils.loadImageWithHolderAndError(mActivity,
                        goodsInfo.getGoods_thumbnail_url() == null ?
                                "" : goodsInfo.getGoods_thumbnail_url(),
                        R.mipmap.no_pic, R.mipmap.no_pic, holder.good_img);
            }


            holder.goods_desc.setText(goodsInfo.getGoods_name());
//关于copy到剪切板
            final GoodHodler finalHolder2 = holder;
            // Only the row at lastPosition may keep its copy menu open; every other row hides its
            // menu when bound. With the default -1, every row hides it.
            if (lastPosition != position) {//如果点击的位置发生改变
                holder.longclick_menu.setVisibility(View.GONE);
            }
            // The position is stored on the view itself, so the long-click listener reads the row
            // the view shows at the time of the press.
            holder.goods_desc.setTag(R.id.img_id_id, position);
            holder.goods_desc.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // notifyDataSetChanged only schedules a rebind. By the time rows are rebound,
                    // lastPosition names this row, so only its menu stays open and the others
                    // close.
                    GeRenFragment.this.adapter.notifyDataSetChanged();//刷新适配器
                    addMenu(getActivity(),finalHolder2.longclick_menu, finalHolder2.pop_menu_list, goodsInfo.getGoods_id(),goodsInfo.getGoods_name(), MyAdapter.this);
                    lastPosition = (int) v.getTag(R.id.img_id_id);
                    return true;
                }
            });


            // Title "3" rows take pay time, code, price and commission from the trade fields;
            // every other title uses the order fields.
            if ("3".equals(mTitle)) {

                holder.tv_time.setText(goodsInfo.getTrade_pay_time());
                holder.tv_bianhao.setText(goodsInfo.getTrade_pay_code());
                holder.tv_jine.setText("¥" + goodsInfo.getPay_price());
                holder.tv_sr.setText(goodsInfo.getTrade_comm());
                String Trade_comm = goodsInfo.getTrade_comm();
                // The commission string must parse as a BigDecimal. A zero commission shows
                // tv_yifen unless order_status is "2": "0.00" with status "0" shows it, "0.00"
                // with status "2" hides it, and "1.20" always hides it.
                if (new BigDecimal(Trade_comm).compareTo(new BigDecimal("0")) == 0 && !goodsInfo.getOrder_status().equals("2")) {
                    holder.tv_yifen.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_yifen.setVisibility(View.GONE);
                }


            } else {

                holder.tv_time.setText(goodsInfo.getOrder_time());
                holder.tv_bianhao.setText(goodsInfo.getOrder_code());
                holder.tv_jine.setText("¥" + goodsInfo.getOrder_amount());
                holder.tv_sr.setText(goodsInfo.getPromotion_price());
                String promotion_price = goodsInfo.getPromotion_price();
                if (new BigDecimal(promotion_price).compareTo(new BigDecimal("0")) == 0 && !goodsInfo.getOrder_status().equals("2")) {
                    holder.tv_yifen.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_yifen.setVisibility(View.GONE);
                }


            }
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_we_name);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);

            holder.tv_receive_time.setText(goodsInfo.getOrder_receive_time());
            //加载头像
            if(goodsInfo.getImage() != null) {
                Picasso.with(mActivity)
                        .load(goodsInfo.getImage())
                        .placeholder(getResources().getDrawable(R.mipmap.head))
                        .transform(new CircleTransform())
                        .into(holder.iv_head);
            } else {
                // With no avatar url, any pending load into iv_head is cancelled before the
                // default head is set. Otherwise a recycled row could still receive the avatar
                // requested for its previous row.
                Picasso.with(context).cancelRequest(holder.iv_head);
                holder.iv_head.setImageResource(R.mipmap.head);
            }

            //加载微信名
            holder.tv_name.setText(goodsInfo.getWeixin());

            Map<String, String> Butie = new HashMap<String, String>();
            Butie.clear();

            //基础佣金
            Double basis_comm = 0.0;
            // The badge shows only for a non-null, non-empty basis_comm that parses above zero.
            // The parsed number is also used later in the ll_mark check.
            basis_comm=NumberUtils.parseDouble(goodsInfo.getBasis_comm(),"0.00");
            if (goodsInfo.getBasis_comm() != null && basis_comm > 0.0 && !goodsInfo.getBasis_comm().isEmpty()) {
                holder.ll_base_yj.setVisibility(View.VISIBLE);
                SizeUtils.changeViewSize(holder.tv_base_yj, AndroidUtils.getWidth(context), AndroidUtils.getHeight(context));//设置textView适应text的宽度
                holder.tv_base_yj.setText("基础佣金￥" + goodsInfo.getBasis_comm());
            } else {
                holder.ll_base_yj.setVisibility(View.GONE);
            }

            //主播奖励
            Double live_yj = 0.0;
            live_yj = NumberUtils.parseDouble(goodsInfo.getLive_comm(),"0.00");
            if (goodsInfo.getLive_comm() != null && live_yj > 0.0 && !goodsInfo.getLive_comm().isEmpty()) {
                holder.ll_live_yj.setVisibility(View.VISIBLE);
                SizeUtils.changeViewSize(holder.tv_live_yj, AndroidUtils.getWidth(context), AndroidUtils.getHeight(context));//设置textView适应text的宽度
                holder.tv_live_yj.setText("主播奖励¥" + goodsInfo.getLive_comm());
            } else {
                holder.ll_live_yj.setVisibility(View.GONE);
            }


            //拼多多补贴 act_promotion_price
            Double butie = 0.00;
            butie=NumberUtils.parseDouble(goodsInfo.getAct_promotion_price(),"0.00");
            // Unlike the other badges, this test is on the string itself: any non-empty value
            // except "0" and "0.00" enters, so "0.0" enters too. ll_butie itself is shown only
            // when mjSubsidyType is "0".
            if (!TextUtils.isEmpty(goodsInfo.getAct_promotion_price()) && !goodsInfo.getAct_promotion_price().equals("0") && !goodsInfo.getAct_promotion_price().equals("0.00")) {
                if (goodsInfo.getMjSubsidyType() != null && goodsInfo.getMjSubsidyType().equals("0")) {
                    holder.ll_butie.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_butie.setVisibility(View.GONE);
                }
                // The first matching case picks the label, in this order: is_free "1"; is_zhuli
                // "1"; dingxiang_type "1" with subsidiesType "1" and mjSubsidyType "0", which adds
                // orderSubsidies; dingxiang_type "1"; dingxiang_type "2"; subsidiesType "1", which
                // shows orderSubsidies alone; else a plain label. Example: is_free "0" and
                // is_zhuli "1" pick the is_zhuli label whatever dingxiang_type holds.
                if (!TextUtils.isEmpty(goodsInfo.getIs_free()) && "1".equals(goodsInfo.getIs_free())) {
                    holder.tv_butie.setText("全额返现¥" + goodsInfo.getAct_promotion_price());
                } else if (!TextUtils.isEmpty(goodsInfo.getIs_zhuli()) && "1".equals(goodsInfo.getIs_zhuli())) {
                    holder.tv_butie.setText("助力返现¥ " + goodsInfo.getAct_promotion_price());//is_zhuli
                } else if ("1".equals(goodsInfo.getDingxiang_type()) && "1".equals(goodsInfo.getSubsidiesType()) && goodsInfo.getMjSubsidyType().equals("0")) {//dingxiang_type
                    holder.tv_butie.setText("定向补贴¥ " + goodsInfo.getAct_promotion_price() + " +  红包兑现 ¥ " + goodsInfo.getOrderSubsidies());
                } else if (!TextUtils.isEmpty(goodsInfo.getDingxiang_type()) && "1".equals(goodsInfo.getDingxiang_type())) {
                    holder.tv_butie.setText("定向补贴¥ " + goodsInfo.getAct_promotion_price());
                } else if (!TextUtils.isEmpty(goodsInfo.getDingxiang_type()) && "2".equals(goodsInfo.getDingxiang_type())) {
                    holder.tv_butie.setText("抢购补贴¥ " + goodsInfo.getAct_promotion_price());
                } else if (!TextUtils.isEmpty(goodsInfo.getSubsidiesType()) && "1".equals(goodsInfo.getSubsidiesType())) {
                    holder.tv_butie.setText("红包兑现¥ " + goodsInfo.getOrderSubsidies());
                } else {
                    holder.tv_butie.setText("补贴 ¥ " + goodsInfo.getAct_promotion_price());
                }
                SizeUtils.changeViewSize(holder.tv_butie, AndroidUtils.getWidth(context), AndroidUtils.getHeight(context));//设置textView适应text的宽度
            } else {
                holder.ll_butie.setVisibility(View.GONE);
            }

            //不补贴原因
            holder.tv_pdd_shangxian.setText(goodsInfo.getNoSubsidyReason());
            // The no-subsidy reason line is made visible on every bind, even when its text is
            // empty.
            holder.tv_pdd_shangxian.setVisibility(View.VISIBLE);

            //1元购
            if (goodsInfo.getOne_yuan_flag() != null && "0".equals(mTitle) && "1".equals(goodsInfo.getOne_yuan_flag())) {
                // Reached only for title "0" rows whose one_yuan_flag is "1". The badge then also
                // needs an amount that is non-empty, not "0" and parses above zero.
                Double one_yuan =0.0;
                one_yuan=NumberUtils.parseDouble(goodsInfo.getOne_yuan_money(),"0.0");
                if (goodsInfo.getOne_yuan_money() != null && !goodsInfo.getOne_yuan_money().equals("") && !goodsInfo.getOne_yuan_money().equals("0") && one_yuan > 0.0) {
                    holder.ll_yiyuan_gou.setVisibility(View.VISIBLE);
                    SizeUtils.changeViewSize(holder.tv_yiyuan_gou, AndroidUtils.getWidth(context), AndroidUtils.getHeight(context));//设置textView适应text的宽度

                    holder.tv_yiyuan_gou.setText("1元购补贴¥" + goodsInfo.getOne_yuan_money());
                } else {
                    holder.ll_yiyuan_gou.setVisibility(View.GONE);
                }
            } else {
                holder.ll_yiyuan_gou.setVisibility(View.GONE);

            }

            //红包兑换
            Double hngbao_money =0.0;
            // Same rule as the base commission badge: a non-null, non-empty hongbao_money that
            // parses above zero.
            hngbao_money = NumberUtils.parseDouble(goodsInfo.getHongbao_money(),"0.0");
            if (goodsInfo.getHongbao_money() != null && hngbao_money > 0.0 && !goodsInfo.getHongbao_money().isEmpty()) {
                holder.ll_hongbao.setVisibility(View.VISIBLE);
                SizeUtils.changeViewSize(holder.tv_hongbao, AndroidUtils.getWidth(context), AndroidUtils.getHeight(context));//设置textView适应text的宽度

                holder.tv_hongbao.setText("红包兑换¥" + goodsInfo.getHongbao_money());
            } else {
                holder.ll_hongbao.setVisibility(View.GONE);
            }

            //佣金补贴
            Double fanbei_comm = 0.00;
            // Same rule again for fanbei_comm; the parsed value also feeds the ll_mark check.
            fanbei_comm = NumberUtils.parseDouble(goodsInfo.getFanbei_comm(),"0.00");
            if (goodsInfo.getFanbei_comm() != null &&   fanbei_comm > 0.00 && !goodsInfo.getFanbei_comm().isEmpty()) {
                holder.ll_yjbt.setVisibility(View.VISIBLE);
                SizeUtils.changeViewSize(holder.tv_yjbt, AndroidUtils.getWidth(context), AndroidUtils.getHeight(context));//设置textView适应text的宽度

                holder.tv_yjbt.setText("佣金补贴¥" + goodsInfo.getFanbei_comm());
            } else {
                holder.ll_yjbt.setVisibility(View.GONE);
            }

            //pdd_live_comm

            if (goodsInfo.getPdd_live_comm() != null) {
                Double pdd_live_comm = 0.00;

                try {
                    // A value that does not parse throws NumberFormatException, which is caught.
                    // ll_pdd_live then keeps the visibility it had from this view's previous bind.
                    pdd_live_comm = Double.valueOf (Double.parseDouble(goodsInfo.getPdd_live_comm()));
                    if (pdd_live_comm > 0.00) {
                        holder.ll_pdd_live.setVisibility(View.VISIBLE);

                        holder.tv_pdd_live.setText("主播奖励￥" + goodsInfo.getPdd_live_comm());
                    } else {
                        holder.ll_pdd_live.setVisibility(View.GONE);
                    }
                    SizeUtils.changeViewSize(holder.tv_pdd_live, AndroidUtils.getWidth(context), AndroidUtils.getHeight(context));//设置textView适应text的宽度
                }catch (RuntimeException e){

                }



            } else {
                holder.ll_pdd_live.setVisibility(View.GONE);
            }




            // ll_mark is hidden here only when all four parsed amounts are zero or less,
            // one_yuan_flag is "0", live_yj is zero or less, and live_comm is non-null and empty.
            if (basis_comm <= 0.00 && butie <= 0.00 && hngbao_money <= 0.00 && fanbei_comm <= 0.00 && goodsInfo.getOne_yuan_flag() != null && goodsInfo.getOne_yuan_flag().equals("0") && live_yj <= 0.0 && goodsInfo.getLive_comm() != null && live_yj <= 0.0 && goodsInfo.getLive_comm().isEmpty()) {
                holder.ll_mark.setVisibility(View.GONE);
            } else {
                holder.ll_mark.setVisibility(View.VISIBLE);
            }

            // For every title except "4", this replaces the decision above: ll_mark shows only
            // when basis_comm is non-empty and Double.valueOf gives a value above zero. A
            // non-numeric basis_comm makes Double.valueOf throw.
            if (!TextUtils.equals("4",mTitle)){
                if (goodsInfo.getBasis_comm() != null&&!goodsInfo.getBasis_comm().isEmpty()&&Double.valueOf(goodsInfo.getBasis_comm()) > 0.00) {
                    holder.ll_mark.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_mark.setVisibility(View.GONE);
                }
            }


            //订单状态  0 待结算 1 已结算  2 结算失败
            if (goodsInfo.getOrder_status().equals("0")) {

                // order_status "0" pending, "1" settled and "2" failed set the status text. When
                // mjSubsidyType is anything but "0", null included, the text goes to tv_state_mj
                // and tv_state is hidden. Only status "2" switches the badge backgrounds and the
                // income colour to grey.
                if (goodsInfo.getMjSubsidyType() != null && goodsInfo.getMjSubsidyType().equals("0")) {
                    holder.tv_state.setText("待结算");
                    holder.tv_state.setTextColor(getResources().getColor(R.color.color87));

                } else {
                    holder.tv_state.setVisibility(View.GONE);
                    holder.tv_state_mj.setVisibility(View.VISIBLE);
                    holder.r_mj.setVisibility(View.VISIBLE);
                    holder.tv_state_mj.setText("待结算");

                }

                holder.tv_sr.setTextColor(getResources().getColor(R.color.color4E));

                holder.tv_base_yj.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_butie.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_hongbao.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_yjbt.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_yiyuan_gou.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_live_yj.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_pdd_live.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));

            } else if (goodsInfo.getOrder_status().equals("1")) {

                if (goodsInfo.getMjSubsidyType() != null && goodsInfo.getMjSubsidyType().equals("0")) {
                    holder.tv_state.setText(goodsInfo.getMj_settle_date()+"已结算");
                    holder.tv_state.setTextColor(getResources().getColor(R.color.color87));

                } else {
                    holder.tv_state.setVisibility(View.GONE);
                    holder.tv_state_mj.setVisibility(View.VISIBLE);
                    holder.tv_state_mj.setText(goodsInfo.getMj_settle_date()+"已结算");

                }

                holder.tv_sr.setTextColor(getResources().getColor(R.color.color4E));

                holder.tv_base_yj.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_butie.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_hongbao.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_yjbt.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_yiyuan_gou.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_live_yj.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_pdd_live.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));

            } else if (goodsInfo.getOrder_status().equals("2")) {
                if (goodsInfo.getMjSubsidyType() != null && goodsInfo.getMjSubsidyType().equals("0")) {
                    holder.tv_state.setText("结算失败");
                    holder.tv_state.setTextColor(getResources().getColor(R.color.color87));

                } else {
                    holder.tv_state.setVisibility(View.GONE);
                    holder.tv_state_mj.setVisibility(View.VISIBLE);
                    holder.tv_state_mj.setText("结算失败");

                }
                holder.tv_sr.setTextColor(getResources().getColor(R.color.color9E));

                holder.tv_base_yj.setBackground(getResources().getDrawable(R.drawable.order_mark_bg_grey));
                holder.tv_butie.setBackground(getResources().getDrawable(R.drawable.order_mark_bg_grey));
                holder.tv_hongbao.setBackground(getResources().getDrawable(R.drawable.order_mark_bg_grey));
                holder.tv_yjbt.setBackground(getResources().getDrawable(R.drawable.order_mark_bg_grey));
                holder.tv_yiyuan_gou.setBackground(getResources().getDrawable( R.drawable.order_mark_bg_grey));
                holder.tv_live_yj.setBackground(getResources().getDrawable(R.drawable.order_mark_bg_grey));
                holder.tv_pdd_live.setBackground(getResources().getDrawable( R.drawable.order_mark_bg_grey));
            }

            //mjSubsidyType为1时显示补贴标签和结算说明
            if (goodsInfo.getMjSubsidyType() != null && goodsInfo.getMjSubsidyType().equals("1")) {
                // mjSubsidyType "1" shows the subsidy label and the settle description;
                // mjSubsidySettle "2" greys the label the way failed orders are greyed.
                SizeUtils.changeViewSize(holder.tv_base_mj, AndroidUtils.getWidth(context), AndroidUtils.getHeight(context));//设置textView适应text的宽度
                holder.r_mj.setVisibility(View.VISIBLE);
                holder.tv_base_mj.setText(goodsInfo.getMjSubsidyLable());
                holder.tv_state_desc.setText(goodsInfo.getMjSubsidySettleDesc());
                holder.tv_state_desc.setVisibility(View.VISIBLE);

                if (goodsInfo.getMjSubsidySettle().equals("2")) {
                    holder.tv_base_mj.setBackground(getResources().getDrawable(R.drawable.order_mark_bg_grey));
                } else {
                    holder.tv_base_mj.setBackground(getResources().getDrawable(R.drawable.order_mark_bg));

                }



            } else {
                // Any other mjSubsidyType, null included, shows tv_state again and hides the
                // subsidy views. This runs after the status block, so it overrides what that block
                // did to these views.
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.r_mj.setVisibility(View.GONE);
                holder.tv_state_mj.setVisibility(View.GONE);
                holder.tv_state_desc.setVisibility(View.GONE);

            }

            // A non-null pre_sale_flag other than "0" shows both the icon and its description,
            // which overrides the earlier flag check.
            if (goodsInfo.getPre_sale_flag() != null && !goodsInfo.getPre_sale_flag().equals("0")) {

                holder.iv_yushou.setVisibility(View.VISIBLE);
                holder.tv_yushou_desc.setVisibility(View.VISIBLE);
            } else {
                holder.iv_yushou.setVisibility(View.GONE);
                holder.tv_yushou_desc.setVisibility(View.GONE);
            }


            //订单来源
            String orderSource = "";


            // The source line is built as zb_str, then "[小程序]" when mini_order_flag is "1", then
            // the title-specific text. Example for title "1" with is_mijian_live "1" and
            // mini_order_flag "1": "[直播订单][小程序]自主推广".
            String zb_str="";

            if("1".equals(goodsInfo.getIs_mijian_live())){
                zb_str="[直播订单]";
            }


            // This prefix starts orderSource, so it lands after zb_str and the mini-program tag,
            // ahead of the title-specific text.
            if(goodsInfo.getIs_pdd_live()!= null&&"1".equals(goodsInfo.getIs_pdd_live())){
                orderSource="[多多直播订单]";
            }
            //商城收入
            if ("3".equals(mTitle)) {
                // Title "3": both time rows are hidden, pay time comes from tb_paid_time with null
                // shown as empty, and the source text comes from zy_source_str. tv_weiquan shows
                // only when is_slr is "1".
                holder.ll_zfsj.setVisibility(View.GONE);
                holder.ll_shsj.setVisibility(View.GONE);
                holder.tv_pay_time.setText(goodsInfo.getTb_paid_time() == null ? "" : goodsInfo.getTb_paid_time());
                orderSource=orderSource+goodsInfo.getZy_source_str();
                if(!TextUtils.isEmpty(goodsInfo.getMini_order_flag())&&"1".equals(goodsInfo.getMini_order_flag())){
                    orderSource=zb_str +"[小程序]"+orderSource;
                }else {
                    orderSource=zb_str +orderSource;
                }
                holder.tv_order_source.setText(orderSource);

                if ("1".equals(goodsInfo.getIs_slr())) {
                    holder.tv_weiquan.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_weiquan.setVisibility(View.GONE);
                }
                if ("1".equals(goodsInfo.getIs_slr())) {
                    holder.tv_weiquan.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_weiquan.setVisibility(View.GONE);
                }

            } else if ("0".equals(mTitle)) {//拼多多收入
                // Title "0": both time rows are shown. An empty pdd_source_str is left out;
                // otherwise it is added in brackets before source_str. pdd_source_str must be
                // non-null here, since isEmpty is called on it.
                holder.ll_zfsj.setVisibility(View.VISIBLE);
                holder.ll_shsj.setVisibility(View.VISIBLE);
                holder.tv_pay_time.setText(goodsInfo.getOrder_pay_time());
                if(goodsInfo.getPdd_source_str().isEmpty()){
                    orderSource=orderSource+goodsInfo.getSource_str();

                    if(!TextUtils.isEmpty(goodsInfo.getMini_order_flag())&&"1".equals(goodsInfo.getMini_order_flag())){
                        orderSource=zb_str +"[小程序]"+orderSource;
                    }else {
                        orderSource=zb_str +orderSource;
                    }
                    holder.tv_order_source.setText(orderSource);
                }else{
                    orderSource=orderSource+"[" + goodsInfo.getPdd_source_str()+"]"+goodsInfo.getSource_str();
                    if(!TextUtils.isEmpty(goodsInfo.getMini_order_flag())&&"1".equals(goodsInfo.getMini_order_flag())){
                        orderSource=zb_str +"[小程序]"+orderSource;
                    }else {
                        orderSource=zb_str +orderSource;
                    }
                    holder.tv_order_source.setText(orderSource);
                }

                holder.tv_weiquan.setVisibility(View.GONE);

            } else if ("1".equals(mTitle) || "2".equals(mTitle)) {//淘宝收入
                // Titles "1" and "2": time rows hidden, a fixed source text, and tv_weiquan when
                // is_slr is "1".
                holder.ll_zfsj.setVisibility(View.GONE);
                holder.ll_shsj.setVisibility(View.GONE);
                holder.tv_pay_time.setText(goodsInfo.getTb_paid_time() == null ? "" : goodsInfo.getTb_paid_time());
                orderSource=orderSource+"自主推广";
                if(!TextUtils.isEmpty(goodsInfo.getMini_order_flag())&&"1".equals(goodsInfo.getMini_order_flag())){
                    orderSource=zb_str +"[小程序]"+orderSource;
                }else {
                    orderSource=zb_str +orderSource;
                }


                holder.tv_order_source.setText(orderSource);



                if ("1".equals(goodsInfo.getIs_slr())) {
                    holder.tv_weiquan.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_weiquan.setVisibility(View.GONE);
                }
            } else if ("4".equals(mTitle)) {//京东收入
                // Title "4": time rows and tv_weiquan hidden; the source text comes from
                // source_str.
                holder.ll_zfsj.setVisibility(View.GONE);
                holder.ll_shsj.setVisibility(View.GONE);
                holder.tv_weiquan.setVisibility(View.GONE);
                orderSource=orderSource+goodsInfo.getSource_str();
                if(!TextUtils.isEmpty(goodsInfo.getMini_order_flag())&&"1".equals(goodsInfo.getMini_order_flag())){
                    orderSource=zb_str +"[小程序]"+orderSource;
                }else {
                    orderSource=zb_str +orderSource;
                }

                holder.tv_order_source.setText(orderSource);
            }


            // This runs after every badge and subsidy decision, so hiding income overrides them
            // all. Showing income only restores r_sr and leaves the other views as decided above.
            boolean isShow = SharedPfUtils.getData(getActivity(), "is_show_brokerage", true);
            if (isShow) {
                holder.r_sr.setVisibility(View.VISIBLE);

            } else {
                holder.r_sr.setVisibility(View.GONE);
                holder.ll_mark.setVisibility(View.GONE);
                holder.r_mj.setVisibility(View.GONE);
                holder.tv_state_mj.setVisibility(View.GONE);
                holder.tv_state_desc.setVisibility(View.GONE);
            }
            // Both views are hidden on every bind, whatever the title.
            holder.r_fuwu_tb.setVisibility(View.GONE);
            holder.r_yj_taobao.setVisibility(View.GONE);


            final String bi_url = goodsInfo.getBi_url();
            // The price-comparison row shows when bi_flag is "1". Its help icon shows only when
            // bi_url is non-empty, since tapping the icon opens that url.
            if (goodsInfo.getBi_flag() != null && goodsInfo.getBi_flag().equals("1")) {
                holder.r_bijia.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(bi_url)){
                    holder.iv_wenhao.setVisibility(View.GONE);
                }else {
                    holder.iv_wenhao.setVisibility(View.VISIBLE);
                }
            } else {
                holder.r_bijia.setVisibility(View.GONE);
            }

            holder.iv_wenhao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens WebActivity with bi_url and a fixed title; nothing happens while
                    // mActivity is null.
                    if (goodsInfo != null) {

                        if (mActivity != null) {
                            Intent intentfaq = new Intent(mActivity, WebActivity.class);
                            intentfaq.putExtra("url", bi_url);
                            intentfaq.putExtra("title", "比价订单规则解释");
                            startActivity(intentfaq);
                            mActivity.overridePendingTransition(R.anim.to_right, R.anim.to_left);
                        }

                    }
                }
            });

            return convertView;
        }
    }


    /**
     * 处理订单列表请求结果
     */
    private class MyHandler extends Handler {
        /**
         * Holding the activity weakly lets a queued message avoid keeping a closed screen alive.
         * handleMessage drops every message once the reference is cleared or the activity is
         * finishing or destroyed.
         */
        private WeakReference<Activity> mWeakReference = null;

        MyHandler(Activity activity) {
            mWeakReference=new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            final Activity mainActivity = mWeakReference.get();
            if (mainActivity == null) {
                return;
            }
            // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices
            // check isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (mainActivity == null) {
                    return;
                } else if (mainActivity.isDestroyed()) {
                    return;
                } else if(mainActivity.isFinishing()){
                    return;
                }
            } else {
                if (mainActivity == null) {
                    return;
                } else if(mainActivity.isFinishing()){
                    return;
                }
            }
            // Replies to a superseded list request are ignored.
            if (msg.what >= 3 && msg.what <= 6 && msg.arg1 != listRequestGen) {
                return;
            }
            // Every message that gets past the checks above closes the loading dialog, whatever
            // its code.
            if (mCheckDialog != null) {
                mCheckDialog.dismiss();
            }
            // Page-1 reply. Code "0" replaces goodList, recomputes the count and failure total,
            // and installs a new adapter. Any other code shows the no-network panel and errorMsg
            // as a toast. A parse error shows the empty panel. The finally block stops both list
            // indicators in every case.
            if (msg.what == 3) {
                try {
                    JSONObject j = new JSONObject((String) msg.obj);

                    String code = j.getString("code");
                    if (code.equals("0")) {
                        page = 1;
                        String data = j.getString("data");
                        JSONObject jData = new JSONObject(data);
                        String goods = jData.getString("orders");//商品
                        // fail_money is required: JSONObject.getString throws when it is missing,
                        // and that reply ends in the catch branch below.
                        String fail_money = jData.getString("fail_money");


                        // optString returns an empty string when the key is absent, so these two
                        // never fail the parse.
                        content = jData.optString("content");
                        content1=jData.optString("content1");
                        goodList.clear();
                        // ParseJsonCommon returns a new list, which replaces the field; the
                        // adapter reads the field and sees it.
                        goodList = ParseJsonCommon.parseJsonData(goods, PintuanInfo.class);
                        NumberUtils.parseDouble(fail_money);
                        LogUtils.i(goodList.toString());
                        if (goodList == null || goodList.isEmpty() || goodList.size() == 0) {
                            mCheckDialog.dismiss();
                            home_zi_nowifi.setVisibility(View.GONE);
                            home_zi_nogoods.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            mLl_fail.setVisibility(View.GONE);
                        } else {

                            if (goodList.size() > 0) {
                                mCheckDialog.dismiss();
                                home_zi_nowifi.setVisibility(View.GONE);
                                home_zi_nogoods.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                home_rl_arrow.setVisibility(View.VISIBLE);

                                // The failure bar shows when this page's fail_money is above zero
                                // or the failed-status tab is active.
                                if ((NumberUtils.parseDouble(fail_money)>0.0)||mStatus.equals("3")) {

                                    mLl_fail.setVisibility(View.VISIBLE);
                                } else {
                                    mLl_fail.setVisibility(View.GONE);
                                }


                                // Worked example: after a tab click fail is "0", so a fail_money
                                // of "12.50" gives "12.50". A later page with "3.1" then gives
                                // "15.60". t_page becomes this page's size, for example 20.
                                t_page = goodList.size();
                                mTv_fail_num.setText(""+t_page);
                                BigDecimal b = new BigDecimal(TextUtils.isEmpty(fail)?"0":fail);
                                BigDecimal b1 = new BigDecimal(TextUtils.isEmpty(fail_money)?"0":fail_money);
                                BigDecimal b3 = b.add(b1);
                                fail = b3.toString();
                                mTv_fail_money.setText(fail);
                                listView.setPullLoadEnable(true);


                                // A new adapter is built for every page-1 reply with orders; later
                                // pages reuse it through notifyDataSetChanged.
                                adapter = new MyAdapter(mainActivity);
                                listView.setAdapter(adapter);

                                listView.stopRefresh();
                                // Date.toLocaleString formats the refresh label in the device's
                                // locale.
                                listView.setRefreshTime(new Date().toLocaleString());
                            } else {
                                mCheckDialog.dismiss();
                                home_zi_nowifi.setVisibility(View.GONE);
                                home_zi_nogoods.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }

                            tv_systemMessage.setText("网络未连接");
                            tv_custorMessage.setVisibility(View.VISIBLE);

                        }

                    } else {

                        mCheckDialog.dismiss();
                        home_zi_nowifi.setVisibility(View.VISIBLE);
                        ToastUtils.show(j.getString("errorMsg").toString());
                        // Code "99" also replaces the panel's message with the system-error text
                        // and hides tv_custorMessage; other codes leave the panel text as it was.
                        if ("99".equals(code)) {
                            tv_systemMessage.setText("系统错误（99）");
                            tv_custorMessage.setVisibility(View.GONE);
                        }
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

            // Later-page reply. If the orders string is exactly "[]", pull-load is turned off and
            // the footer text is shown. Otherwise the batch is appended to goodList and the
            // existing adapter is notified. An error code lowers page by one.
            if (msg.what == 4) {
                try {
                    JSONObject j = new JSONObject((String) msg.obj);
                    String code = j.getString("code");
                    if (code.equals("0")) {
                        String data = j.getString("data");

                        JSONObject jData = new JSONObject(data);
                        String goods = jData.getString("orders");//商品
                        String fail_money = jData.getString("fail_money");

                        if ("[]".equals(goods)) {
                            listView.setPullLoadEnable(false);
                            listView.setFootText();
                        } else {

                            ziList.clear();
                            ziList = ParseJsonCommon.parseJsonData(goods, PintuanInfo.class);

                            //第一次请求数据，在加载更多的数据
                            if (ziList.size() > 0){
                                // Running totals continue from page 1: with t_page at 20 and 20
                                // more orders the count shows 40, and fail_money is added to fail
                                // as on page 1.
                                t_page=t_page+ziList.size();
                                mTv_fail_num.setText(""+t_page);
                                BigDecimal b = new BigDecimal(TextUtils.isEmpty(fail)?"0":fail);
                                BigDecimal b1 = new BigDecimal(TextUtils.isEmpty(fail_money)?"0":fail_money);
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
                        // Example: load more raised page to 3 and the server replied with an error
                        // code. page drops back to 2, so the next onLoadMore raises it to 3 and
                        // asks for the same page again.
                        if (page > 1) {
                            --page;
                        }

                        listView.stopRefresh();
                        listView.stopLoadMore();
                        ToastUtils.show(mainActivity, "网络异常");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    listView.stopRefresh();
                    listView.stopLoadMore();

                }

            }

            // The page-1 request threw on the worker, so the empty panel replaces the list and the
            // failure summary.
            if (msg.what == 5) {
                listView.stopRefresh();
                listView.stopLoadMore();
                mCheckDialog.dismiss();
                home_zi_nowifi.setVisibility(View.GONE);
                home_zi_nogoods.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                mLl_fail.setVisibility(View.GONE);
            }
            // A later page threw: a toast, page stepped back as for an error code, and the footer
            // indicator stopped.
            if (msg.what == 6) {
                ToastUtils.show(mainActivity, "网络异常");
                if (page > 1) {
                    --page;
                }
                listView.stopLoadMore();
            }
            // Codes 7 and 8 come from refresh and load more without a network, and only end the
            // matching indicator.
            if (msg.what == 7) {
                ToastUtils.show(mainActivity, "您的网络不给力，请检查更新!");
                listView.stopRefresh();
            }
            if (msg.what == 8) {
                listView.stopLoadMore();
            }


        }
    }

    /**
     * Runs on a background thread after a row tap. It posts the row's ids with goods_type set to
     * mTitle, then opens the detail screen for that type. "0", and any value other than "1", "2"
     * or "3", opens GoodsDetails; "1" and "2" open TBDetailActivity; "3" opens
     * MallGoodsDetailInfoActivity. If signing throws, the exception is printed and the request
     * goes out without a sign.
     */
    private void orderToGoodsDetail(final String goods_type, final String goods_id, String goodsSign, String zsDuoId) {
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params.put("goods_type", goods_type);
        params.put("goods_id", goods_id);
        params.put("goodsSign", goodsSign);
        params.put("zsDuoId", zsDuoId);

        params = BaseMap.getMapAll(params, getActivity());
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/orderToGoodsDetail", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                // getActivity is null once the fragment is detached, and then the reply is
                // dropped.
                final Activity activity  = getActivity();
                if (activity ==null)return;
                // fastjson maps the reply onto OrderToGoodsDetailBean. Each branch reads a
                // different sub-object, which must be present in the reply.
                OrderToGoodsDetailBean model = JSON.parseObject(data, OrderToGoodsDetailBean.class);
                Intent it = new Intent();
                if (goods_type.equals("0")) {
                    //拼多多
                    it.setClass(getActivity(), GoodsDetails.class);
                    it.putExtra("goods_id", model.getPdd().getGoods_id());
                    it.putExtra("goodsSign", model.getPdd().getGoodsSign());
                    it.putExtra("zsDuoId", model.getPdd().getZsDuoId());
                    it.putExtra("goods_type", model.getPdd().getGoods_type());
                    it.putExtra("goods_type_prop", model.getPdd().getGoods_type_prop());
                } else if (goods_type.equals("1") || goods_type.equals("2")) {
                    //淘宝
                    it.setClass(getActivity(), TBDetailActivity.class);
                    it.putExtra("goods_id", model.getTaobao().getGoods_id());
                    it.putExtra("goods_type", model.getTaobao().getGoods_type());
                    it.putExtra("goods_type_prop", model.getTaobao().getGoods_type_prop());
                    it.putExtra("quan_id", model.getTaobao().getQuan_id());
                    it.putExtra("theme_id", model.getTaobao().getTheme_id());
                    it.putExtra("me", model.getTaobao().getMe());
                    // coupon_amount must be an integer string for Long.valueOf; an empty or
                    // missing value sends "0".
                    if (model.getTaobao().getCoupon_amount() != null && model.getTaobao().getCoupon_amount().length() > 0) {
                        long coupon = Long.valueOf(model.getTaobao().getCoupon_amount());
                        it.putExtra("coupon_discount", String.valueOf(coupon));
                    } else {
                        it.putExtra("coupon_discount", "0");
                    }
                } else if (goods_type.equals("3")) {//自营商城
                    it.setClass(getActivity(), MallGoodsDetailInfoActivity.class);
                    it.putExtra("goodsId", model.getSelfShop().getGoods_id());
                    it.putExtra("theme_id", model.getSelfShop().getTheme_id());
                    it.putExtra("goods_type", model.getSelfShop().getGoods_type());
                }  else {
                    //京东
                    it.setClass(getActivity(), GoodsDetails.class);
                    it.putExtra("goods_id", model.getJd().getGoods_id());
                    // intoType 3, source and has_coupon are sent only for this branch.
                    it.putExtra("intoType", 3);
                    it.putExtra("source", model.getJd().getGoods_type());
                    it.putExtra("goods_type", model.getJd().getGoods_type());
                    it.putExtra("has_coupon", model.getJd().getHasCoupon());
                    it.putExtra("goods_type_prop", model.getJd().getGoods_type_prop());
                }

                getActivity().startActivity(it);
            }

            @Override
            public void onFail(String msg) {
                final Activity activity  = getActivity();
                if (activity ==null)return;
                // The toast is posted to the main thread through runOnUiThread.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtils.show(getActivity(), msg);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared CustomProgressDialog and dismisses this fragment's own dialog so that
        // neither stays on screen after the fragment is destroyed.
        CustomProgressDialog.stopProgressDialog();
        if (mCheckDialog != null) {
            mCheckDialog.dismiss();
        }
    }


    /**
     * View cache stored as a row's tag in getView. tv_name and iv_head are looked up on each bind
     * rather than when the row is inflated.
     */
    private class GoodHodler {
        ImageView good_img;
        ImageView iv_head;
        TextView goods_desc;
        TextView tv_time;
        TextView tv_jine;
        TextView tv_bianhao;
        TextView tv_sr;
        TextView tv_state;
        TextView tv_state_mj;
        TextView tv_butie;
        TextView tv_receive_time;
        TextView tv_pay_time;
        TextView tv_order_source;
        TextView tv_weiquan;
        TextView tv_sr_text;
        TextView tv_yifen;
        LinearLayout r_starus_cui;//默认不显示
        LinearLayout r_sr, r_fuwu_tb, ll_yiyuan_gou, ll_fkje;
        TextView fuwu_yongjin;//服务佣金
        TextView fuwu_fei;//服务费
        TextView tv_sr_text_taobao;//淘宝标签
        TextView tv_sr_taobao;
        TextView tv_yifen_taobao;
        TextView tb_fuhao;
        TextView fuwu_text;
        RelativeLayout r_fuwu_info, fuwu_money;
        RelativeLayout r_yj_taobao;
        TextView tv_yiyuan_gou;
        TextView tv_yyg;
        LinearLayout ll_shsj;
        LinearLayout ll_zfsj;
        TextView tv_state_desc;

        LinearLayout ll_butie, ll_hongbao, ll_base_yj, ll_yjbt;
        LinearLayout r_bijia,ll_pdd_live;
        TextView tv_hongbao;
        TextView tv_base_yj;
        TextView tv_yjbt;
        TextView tv_bijia;
        TextView tv_pdd_live;
        ImageView iv_wenhao;
        TextView tv_pdd_shangxian;


        LinearLayout ll_mark;
        ImageView iv_yushou;
        TextView tv_yushou_desc;

        TextView tv_name;

        //主播奖励
        LinearLayout ll_live_yj;
        TextView tv_live_yj;
        TextView tv_base_mj;
        LinearLayout r_mj;
        //长按复制菜单
        LinearLayout longclick_menu, pop_menu_list;

    }

    /**
     * Position of the row whose copy menu is open, or -1 for none. It is static, so all instances
     * share it, along with any adapter that passes itself to addMenu.
     */
    public static int lastPosition = -1;

    /**
     * Fills pop_menu_list with two copy entries and opens longclick_menu. ob is the adapter to
     * notify after a copy: a BaseAdapter or a vlayout DelegateAdapter.Adapter, while any other
     * type is not notified. If either menu layout is null, it returns without doing anything.
     */
    public static void addMenu(Context context, LinearLayout longclick_menu, LinearLayout pop_menu_list, String goods_id, String goods_desc, final Object ob) {


        if (longclick_menu == null || pop_menu_list == null) return;
        // Clearing first keeps repeated long presses from stacking duplicate entries.
        pop_menu_list.removeAllViews();
        longclick_menu.setVisibility(View.VISIBLE);

        ArrayList<String> menus = new ArrayList<String>();
        menus.add("复制商品标题");
        menus.add("复制商品ID");

        int popWidth = 0;
        for (int i = 0; i < menus.size(); i++) {
            final MeasureTextView tv = new MeasureTextView(context);
            // Id and tag both hold the entry index. The click handler reads the tag: 0 copies the
            // title, and any other value copies the goods id.
            tv.setId(i);
            tv.setTag(i);
            tv.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // The margins are raw pixels, while the horizontal padding is converted from 8 dp.
            params.leftMargin = 8;
            params.rightMargin = 8;

            tv.setLayoutParams(params);
            tv.setPadding(UiUtil.dip2px(8), 0, UiUtil.dip2px(8), 0);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(13);
            tv.setText(menus.get(i));
            pop_menu_list.addView(tv);


            popWidth += tv.getViewWidth(tv);
            // A divider follows every entry except the last, so the two entries get exactly one
            // divider, 1 px wide.
            if (i < menus.size() - 1) {
                //添加分割线
                View v = new View(context);
                ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(1,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                v.setLayoutParams(params1);
                v.setBackgroundColor(Color.parseColor("#5F6163"));
                pop_menu_list.addView(v);
            }

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (((int) view.getTag()) == 0) {
                        AndroidUtils.copyToBoard(goods_desc.trim(), context, "商品标题复制成功");
                    } else {
                        AndroidUtils.copyToBoard(goods_id.trim(), context, "商品ID复制成功");
                    }

                    if (ob instanceof BaseAdapter) {
                        ((BaseAdapter) ob).notifyDataSetChanged();
                    } else if (ob instanceof DelegateAdapter.Adapter) {
                        ((DelegateAdapter.Adapter) ob).notifyDataSetChanged();
                    }

                    // -1 matches no row, so the rebind requested just above hides every copy menu,
                    // including the one just used.
                    lastPosition = -1;
                    return;
                }


            });
        }
    }


}
