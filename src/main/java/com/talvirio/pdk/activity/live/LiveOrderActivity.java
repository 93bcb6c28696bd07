/*
 * Shows the orders of one live session as a paged list with pull-to-refresh and load-more.
 * onCreate reads the session id, wires the RecyclerView and both refresh gestures, then requests
 * page 1. load fills the parameters, then signs and posts them to /live/liveOrders on a worker
 * thread, and its callbacks switch back to the UI thread. On success, page 1 replaces mOrders and
 * later pages append to it, and mPage records the page that answered. The adapter reads mOrders
 * directly, so the list and the adapter share that one list, and the empty-state view shows
 * whenever it ends up empty.
 */
package com.talvirio.pdk.activity.live;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.tencent.qcloud.uikit.common.BaseMap;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

/**
 * 直播订单：某一场直播（extra "live_id"）里成交的订单，分页列出商品、金额、佣金、时间与状态
 */
public class LiveOrderActivity extends BaseActivity {

    private SmartRefreshLayout mRefreshLayout;
    private View mNoData;
    private OrderAdapter mAdapter;
    /**
     * Raw order objects from the server, shared by reference with OrderAdapter; it is changed only
     * inside the UI-thread success callback.
     */
    private final List<JSONObject> mOrders = new ArrayList<>();
    /**
     * Never null after onCreate: a missing extra becomes an empty string, so the live_id parameter
     * is always a string.
     */
    private String mLiveId;
    /**
     * Last page that loaded successfully; load-more asks for mPage + 1. Example: pages 1 and 2
     * loaded, so mPage is 2 and load-more requests 3; if page 3 fails, mPage stays 2 and the next
     * load-more asks for 3 again.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_live_order);
        mLiveId = getIntent().getStringExtra("live_id");
        if (mLiveId == null) {
            mLiveId = "";
        }
        ((TextView) findViewById(R.id.tv_title)).setText("直播订单");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            }
        });
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mNoData = findViewById(R.id.ll_no_data);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderAdapter();
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, which clears the old rows once the answer
                // arrives.
                load(1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load(mPage + 1);
            }
        });
        // Initial page-1 load, the same path a pull-to-refresh takes.
        load(1);
    }

    /**
     * page is final so the callbacks can tell a refresh (1) from an append. The base parameters
     * are built on the calling thread; the common fields and the signature are added on the worker
     * thread before the POST.
     */
    private void load(final int page) {
        final Map<String, String> params0 = new HashMap<>();
        params0.put("code", SplashActivity.code);
        params0.put("live_id", mLiveId);
        params0.put("page", String.valueOf(page));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // BaseMap adds the shared request fields first, because the signature is computed
                // over the complete map and so has to be put last.
                Map<String, String> params = BaseMap.getMapAll(params0, LiveOrderActivity.this);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(LiveOrderActivity.this, BaseApplication.getAppurl(), "/live/liveOrders", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The answer can arrive after the user has left; returning here
                                // keeps a finishing activity from being updated.
                                if (isFinishing()) {
                                    return;
                                }
                                // Both indicators are stopped because the same callback serves
                                // refresh and load-more, and nothing records which gesture started
                                // this request.
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                                JSONObject object = JSON.parseObject(data);
                                // A null parse result or a missing "orders" array counts as zero
                                // new rows rather than as an error.
                                JSONArray orders = object == null ? null : object.getJSONArray("orders");
                                // The list is cleared only once the new page has arrived, so a
                                // refresh keeps showing the old rows until then.
                                if (page == 1) {
                                    mOrders.clear();
                                }
                                int added = 0;
                                if (orders != null) {
                                    for (int i = 0; i < orders.size(); i++) {
                                        mOrders.add(orders.getJSONObject(i));
                                        added++;
                                    }
                                }
                                // An empty later page means there are no more orders, but mPage
                                // still moves to that page. Example: page 3 returns nothing, mPage
                                // becomes 3, and the next load-more requests page 4.
                                if (added == 0 && page > 1) {
                                    ToastUtils.show("没有更多了");
                                }
                                mPage = page;
                                mAdapter.notifyDataSetChanged();
                                // The empty state follows the whole list, not the last page, so an
                                // empty page 3 after two filled pages keeps the list visible.
                                mNoData.setVisibility(mOrders.isEmpty() ? View.VISIBLE : View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure, mOrders and mPage are left untouched; only the
                                // indicators stop and the server message is shown.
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

    /** 一单两行：商品名与实付金额；下单时间、佣金与状态 */
    private class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Uses the platform two-line list item, whose text1 and text2 views the Holder picks
            // up.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Reads straight from the activity's list, so the notifyDataSetChanged call after each
            // page is what refreshes these rows.
            JSONObject order = mOrders.get(position);
            // Fields are read as strings and joined as they are; a missing key is concatenated as
            // "null".
            holder.line1.setText(order.getString("goods_name") + "    ￥" + order.getString("order_money"));
            holder.line2.setText(order.getString("order_time") + "    佣金￥" + order.getString("yongjin")
                    + "    " + order.getString("status_desc"));
        }

        @Override
        public int getItemCount() {
            return mOrders.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView line1;
            TextView line2;

            Holder(View itemView) {
                super(itemView);
                line1 = (TextView) itemView.findViewById(android.R.id.text1);
                line2 = (TextView) itemView.findViewById(android.R.id.text2);
            }
        }
    }
}
