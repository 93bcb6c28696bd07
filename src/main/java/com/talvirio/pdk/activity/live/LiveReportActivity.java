/*
 * Lists live sessions page by page with pull-to-refresh and load-more, handing the rows to
 * LiveVideoAdapter2. onCreate normalises the three intent extras, wires the ListView and both
 * refresh gestures, then loads page 1. load signs the request on a worker thread and posts it to
 * /live/getLiveHistoryList; the UI-thread success callback passes the body to showPage. showPage
 * parses the "data" array into LiveCenterVideoInfo objects, replaces or extends mList, and records
 * the page in mPage.
 */
package com.talvirio.pdk.activity.live;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.adapter.LiveVideoAdapter2;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.model.LiveCenterVideoInfo;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.tencent.qcloud.uikit.common.BaseMap;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

/**
 * 直播记录：分页列出全部场次（/live/getLiveHistoryList，extras type / user_id / user_type 原样带上），
 * 每场显示开播时间、观看、订单、收益，点开进入该场的直播报表 LiveReportDetailActivity
 */
public class LiveReportActivity extends BaseActivity {

    private SmartRefreshLayout mRefreshLayout;
    private View mNoData;
    private LiveVideoAdapter2 mAdapter;
    /**
     * Holds the parsed session objects. It is passed to the adapter at construction and handed
     * over again through setNewData after every page.
     */
    private final List<Object> mList = new ArrayList<>();
    private String mType;
    private String mUserId;
    private String mUserType;
    /**
     * Last page that answered successfully; load-more requests mPage + 1, and a failure leaves
     * this value unchanged.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_live_report);
        // Missing extras fall back to defaults ("1" for type, empty for the others), so every
        // request carries all three keys.
        mType = nonNull(getIntent().getStringExtra("type"), "1");
        mUserId = nonNull(getIntent().getStringExtra("user_id"), "");
        mUserType = nonNull(getIntent().getStringExtra("user_type"), "");
        ((TextView) findViewById(R.id.tv_title)).setText("直播记录");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            }
        });
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mNoData = findViewById(R.id.ll_no_data);
        ListView listView = (ListView) findViewById(R.id.lv_content);
        mAdapter = new LiveVideoAdapter2(this, mList);
        listView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                load(1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load(mPage + 1);
            }
        });
        load(1);
    }

    /**
     * Replaces only null; an extra that is present but empty is kept as it is.
     */
    private static String nonNull(String s, String def) {
        return s == null ? def : s;
    }

    /**
     * page is final so showPage can tell a refresh (1) from an append.
     */
    private void load(final int page) {
        final Map<String, String> params0 = new HashMap<>();
        params0.put("code", SplashActivity.code);
        params0.put("page", String.valueOf(page));
        params0.put("type", mType);
        params0.put("user_id", mUserId);
        params0.put("user_type", mUserType);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The common fields are merged before signing, since the signature covers the
                // complete map.
                Map<String, String> params = BaseMap.getMapAll(params0, LiveReportActivity.this);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(LiveReportActivity.this, BaseApplication.getAppurl(), "/live/getLiveHistoryList", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showPage(page, data);
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure, both indicators stop and the message is shown; mList
                                // and mPage stay as they were.
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /** data 的 "data" 为场次数组；第 1 页替换，其后追加 */
    private void showPage(int page, String data) {
        // Skips all work when the response lands after the activity has started finishing.
        if (isFinishing()) {
            return;
        }
        // Both indicators are stopped because this path serves refresh and load-more alike.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        List<Object> items = new ArrayList<>();
        try {
            // A body that fails to parse, a missing "data" value or a literal "[]" all leave items
            // empty; the exception is only logged, so the page still settles below.
            String datas = new JSONObject(data).optString("data");
            if (!TextUtils.isEmpty(datas) && !"[]".equals(datas)) {
                // A null result from parseJsonData is treated the same as no rows.
                List<Object> parsed = ParseJsonCommon.parseJsonData(datas, LiveCenterVideoInfo.class);
                if (parsed != null) {
                    items.addAll(parsed);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Page 1 clears the list even when it comes back empty, so a refresh that finds no
        // sessions shows the empty state; an empty later page keeps the existing rows and only
        // shows a toast.
        if (page == 1) {
            mList.clear();
        } else if (items.isEmpty()) {
            ToastUtils.show("没有更多了");
        }
        mList.addAll(items);
        // mPage advances even on an empty later page, so the next load-more asks for the page
        // after it.
        mPage = page;
        // The adapter is handed mList itself and then told to redraw.
        mAdapter.setNewData(mList);
        mAdapter.notifyDataSetChanged();
        mNoData.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
