/*
 * Shows a five-tab, paged list of account records fetched from the /balanceDetail endpoint.
 * onCreate fills three arrays of tab views indexed by tab type, sets up pull-to-refresh and
 * load-more, and selects the tab passed in the intent. selectTab resets the list and calls load
 * for page 1. load signs and posts the request on a new thread, and the callback switches back to
 * the UI thread to apply the page to mRecords, which RecordAdapter renders. mType, mPage and
 * mRequestSeq are read and written only on the UI thread and tie each response to the request that
 * is still current.
 */
package com.talvirio.pdk.activity.wode;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
 * 收支明细：已结算、提现、流水、待结算、消费五个标签，打开时选中 extra "type"
 * （0 已结算，1 提现，2 流水，3 待结算，4 消费），每个标签分页列出 /balanceDetail 的记录。
 */
public class Geren_TixianListActivity extends BaseActivity {

    /**
     * These constants are indexes into the three tab arrays and are also the type value sent to
     * the server. They must therefore stay 0 to 4 with no gaps, matching the array length of five.
     */
    public static final int TYPE_JIESUAN = 0;
    public static final int TYPE_TIXIAN = 1;
    public static final int TYPE_LIUSHUI = 2;
    public static final int TYPE_WAIT = 3;
    public static final int TYPE_XIAOFEI = 4;

    @BindView(R.id.tv_wait_check)
    TextView mTvWaitCheck;
    @BindView(R.id.view_wait)
    View mViewWait;
    @BindView(R.id.ll_wait_check)
    LinearLayout mLlWaitCheck;
    @BindView(R.id.ll_wait_desc)
    LinearLayout mLlWaitDesc;
    @BindView(R.id.tv_xiaofei)
    TextView tvXiaofei;
    @BindView(R.id.view_xiaofei)
    View viewXiaofei;
    @BindView(R.id.ll_xiaofei)
    LinearLayout llXiaofei;

    private Unbinder mUnbinder;
    /** 各标签的容器、文字、下划线，下标即 type */
    private final View[] mTabs = new View[5];
    private final TextView[] mTabTexts = new TextView[5];
    private final View[] mTabLines = new View[5];
    private SmartRefreshLayout mRefreshLayout;
    private View mNoData;
    private RecordAdapter mAdapter;
    /**
     * The rows RecordAdapter shows. The list is changed only on the UI thread: selectTab clears
     * it, a page-1 response replaces it, and later pages append to it.
     */
    private final List<JSONObject> mRecords = new ArrayList<>();
    private int mType;
    /**
     * Last page whose response was applied, and load-more asks for mPage + 1. It changes only on
     * success, so after a failed load-more the next attempt asks for the same page again.
     */
    private int mPage = 1;
    /** 每次切换标签加一，旧标签的迟到结果据此丢弃 */
    private int mRequestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_geren_tixian_list);
        // Binding has to happen before the tab arrays are filled, because the wait and xiaofei
        // slots reuse the bound fields rather than calling findViewById.
        mUnbinder = ButterKnife.bind(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("收支明细");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            }
        });
        // The slot index is the tab type. The first three tabs are found by id here, and the last
        // two come from the ButterKnife fields.
        mTabs[TYPE_JIESUAN] = findViewById(R.id.ll_jiesuan);
        mTabTexts[TYPE_JIESUAN] = (TextView) findViewById(R.id.tv_jiesuan);
        mTabLines[TYPE_JIESUAN] = findViewById(R.id.view_mid);
        mTabs[TYPE_TIXIAN] = findViewById(R.id.ll_tab1);
        mTabTexts[TYPE_TIXIAN] = (TextView) findViewById(R.id.tv_tixian);
        mTabLines[TYPE_TIXIAN] = findViewById(R.id.view_right);
        mTabs[TYPE_LIUSHUI] = findViewById(R.id.ll_all);
        mTabTexts[TYPE_LIUSHUI] = (TextView) findViewById(R.id.tv_all);
        mTabLines[TYPE_LIUSHUI] = findViewById(R.id.view_bottom);
        mTabs[TYPE_WAIT] = mLlWaitCheck;
        mTabTexts[TYPE_WAIT] = mTvWaitCheck;
        mTabLines[TYPE_WAIT] = mViewWait;
        mTabs[TYPE_XIAOFEI] = llXiaofei;
        mTabTexts[TYPE_XIAOFEI] = tvXiaofei;
        mTabLines[TYPE_XIAOFEI] = viewXiaofei;
        for (int i = 0; i < mTabs.length; i++) {
            // Copied into a final local so each listener keeps its own tab index, not the loop
            // counter.
            final int type = i;
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab already shown does nothing, so it never triggers a reload;
                    // pull-to-refresh is the way to reload the current tab.
                    if (type != mType) {
                        selectTab(type);
                    }
                }
            });
        }

        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mNoData = findViewById(R.id.ll_no_data);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecordAdapter();
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, and that response replaces the whole list
                // when it arrives.
                load(1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load(mPage + 1);
            }
        });

        // An out-of-range extra, for example 7 or -1, falls back to tab 0 instead of indexing past
        // the arrays.
        int type = getIntent().getIntExtra("type", TYPE_JIESUAN);
        if (type < 0 || type >= mTabs.length) {
            type = TYPE_JIESUAN;
        }
        // selectTab issues the first request, so onCreate needs no separate initial load.
        selectTab(type);
    }

    private void selectTab(int type) {
        // Set before load so the request built there carries the new tab's type.
        mType = type;
        for (int i = 0; i < mTabs.length; i++) {
            boolean selected = i == type;
            mTabTexts[i].setTextColor(getResources().getColor(selected ? R.color.newziblack : R.color.newzigrey));
            mTabLines[i].setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
        // 待结算的说明只在待结算标签下显示
        mLlWaitDesc.setVisibility(type == TYPE_WAIT ? View.VISIBLE : View.GONE);
        // Old rows are removed at once so the previous tab's records are not shown while the new
        // page loads. The empty view stays hidden until a response decides whether to show it.
        mRecords.clear();
        mAdapter.notifyDataSetChanged();
        mNoData.setVisibility(View.GONE);
        load(1);
    }

    /**
     * 取当前标签的一页记录；第 1 页替换列表，其后追加
     */
    private void load(final int page) {
        // Every load call bumps the counter, whether it comes from a tab switch, a refresh or a
        // load-more, and only the response carrying the latest value is applied. For example, a
        // refresh takes seq 5 and a load-more started before it returns takes seq 6, so the seq-5
        // response is dropped.
        final int seq = ++mRequestSeq;
        // type and page are captured now, on the UI thread, so a later tab switch changes mType
        // but not this request's parameters.
        final int type = mType;
        final Map<String, String> params0 = new HashMap<>();
        params0.put("code", SplashActivity.code);
        params0.put("type", String.valueOf(type));
        params0.put("page", String.valueOf(page));
        // Signing and posting run off the UI thread, and every path back touches views only inside
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = BaseMap.getMapAll(params0, Geren_TixianListActivity.this);
                try {
                    // If createSign throws, the stack trace is printed, the put is skipped and the
                    // request is still posted.
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(Geren_TixianListActivity.this, BaseApplication.getAppurl(), "/balanceDetail", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Drops the response if the activity is finishing or a newer load
                                // has begun. For example, a seq-3 reply arriving after a tab
                                // switch moved mRequestSeq to 4 is ignored, so the old tab's rows
                                // never mix into the new one.
                                if (isFinishing() || seq != mRequestSeq) {
                                    return;
                                }
                                JSONObject object = JSON.parseObject(data);
                                // A null parse result or a missing list key counts as zero
                                // records. On page 1 that empties the list and shows the no-data
                                // view.
                                JSONArray list = object == null ? null : object.getJSONArray("list");
                                if (page == 1) {
                                    mRecords.clear();
                                }
                                int added = 0;
                                if (list != null) {
                                    for (int i = 0; i < list.size(); i++) {
                                        mRecords.add(list.getJSONObject(i));
                                        added++;
                                    }
                                }
                                // mPage moves to this page even when the page added no rows.
                                mPage = page;
                                mAdapter.notifyDataSetChanged();
                                // Both indicators are stopped because this callback does not know
                                // whether a refresh or a load-more started the request.
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                                // A later page that adds nothing shows a no-more toast. An empty
                                // first page shows the no-data view instead.
                                if (added == 0 && page > 1) {
                                    ToastUtils.show("没有更多了");
                                }
                                mNoData.setVisibility(mRecords.isEmpty() ? View.VISIBLE : View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            // Clears the ButterKnife fields. The callbacks above guard against a finishing
            // activity only on the success path.
            mUnbinder.unbind();
        }
    }

    /**
     * 一条记录两行：标题与金额；时间与备注
     */
    private class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows use the platform's two-line list item, whose text1 and text2 views Holder picks
            // up.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            JSONObject record = mRecords.get(position);
            // Line one is the title and the money joined by four spaces, for example a title of
            // Withdraw and money of 10.00 gives Withdraw followed by four spaces and 10.00.
            holder.line1.setText(record.getString("title") + "    " + record.getString("money"));
            String remark = record.getString("remark");
            // The remark, with its four-space gap, is appended only when it is non-null and
            // non-empty. A record with time t and an empty remark shows just t.
            holder.line2.setText(record.getString("time") + (remark == null || remark.isEmpty() ? "" : "    " + remark));
        }

        @Override
        public int getItemCount() {
            return mRecords.size();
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
