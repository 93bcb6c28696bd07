/*
 * Lists the user's favourites page by page from /fav/list and lets them remove selected ones
 * through /fav/del. The adapter works on the same mGoodsList and keeps its own selection map,
 * keyed by fav_id. Its callbacks and the select-all checkbox both feed updateSelectState, which
 * keeps the checkbox and the delete label in step with that map. Each network call builds and
 * signs its parameters on a new thread, then returns to the UI thread to change the list or views.
 * Loading a page and deleting both end in finishLoading, which stops the refresh spinners and
 * switches between the list and the empty view.
 */
package com.talvirio.pdk.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talvirio.pdk.R;
import com.talvirio.pdk.adapter.GoodsHorizontalAdapter;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.model.GoodsInfo;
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
 * 我的收藏：分页列出收藏的商品（拼多多、淘宝、京东、自营），点击进入对应详情；
 * “编辑”后可多选或全选，删除即取消收藏（/fav/del）。
 */
public class FavoritesActivity extends BaseActivity {

    private TextView mTvEdit;
    private SmartRefreshLayout mRefreshLayout;
    private View mLlBottom;
    private CheckBox mCbSelect;
    private TextView mTvDelete;
    private View mNoData;
    private GoodsHorizontalAdapter mAdapter;
    /**
     * This one list object is given to the adapter and later passed to setNotifyDataSetChanged. It
     * is cleared, appended to and pruned in place and never replaced.
     */
    private final ArrayList<GoodsInfo> mGoodsList = new ArrayList<>();
    /**
     * The page number of the last successful load; load-more asks for mPage + 1, and a failed
     * request leaves it unchanged so the same page is retried.
     */
    private int mPage = 1;
    /**
     * True while a /fav/del request is running, so a second tap on delete does not send another
     * request.
     */
    private boolean mDeleting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_favorites);
        LinearLayout llBack = (LinearLayout) findViewById(R.id.ll_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        mTvEdit = (TextView) findViewById(R.id.tv_edit);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLlBottom = findViewById(R.id.ll_bottom);
        mCbSelect = (CheckBox) findViewById(R.id.cb_select);
        mTvDelete = (TextView) findViewById(R.id.tv_delete);
        mNoData = findViewById(R.id.ll_no_data);
        tvTitle.setText("我的收藏");
        // The bottom bar and empty view stay hidden until edit mode starts or the first page
        // answers.
        mLlBottom.setVisibility(View.GONE);
        mNoData.setVisibility(View.GONE);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
        mAdapter = new GoodsHorizontalAdapter(this, new LinearLayoutHelper(), mGoodsList);
        // Keeps the select-all checkbox and the delete count in step when single items are checked
        // or unchecked in the adapter.
        mAdapter.setCallBack(new GoodsHorizontalAdapter.CallBack() {
            @Override
            public void onFullSelect(boolean isFullSelect) {
                mCbSelect.setChecked(isFullSelect);
            }

            @Override
            public void onSelectSumChange(HashMap<String, Object> map) {
                updateSelectState(map);
            }
        });
        delegateAdapter.addAdapter(mAdapter);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            }
        });
        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit button toggles edit mode, based on the adapter's current check state.
                setEditState(!mAdapter.isCheckState());
            }
        });
        // 全选 / 全不选
        mCbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a CheckBox, isChecked already reflects the state after this click, so it
                // says whether the user chose select-all or select-none.
                boolean all = mCbSelect.isChecked();
                HashMap<String, Object> map = mAdapter.getCheckMap();
                // Clears the map first so select-none leaves it empty and select-all rebuilds it
                // from scratch. Items that share a fav_id end up as one entry.
                map.clear();
                for (GoodsInfo info : mGoodsList) {
                    info.setCheck(all);
                    if (all) {
                        map.put(info.getFav_id(), info);
                    }
                }
                mAdapter.notifyDataSetChanged();
                updateSelectState(map);
            }
        });
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from page 1, which replaces the whole list and drops the
                // current selection.
                loadPage(1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPage(mPage + 1);
            }
        });
        loadPage(1);
    }

    /**
     * Entering or leaving edit mode always starts with nothing selected: both the adapter's map
     * and each item's check flag are reset before the mode changes.
     */
    private void setEditState(boolean edit) {
        mAdapter.clearCheckMap();
        for (GoodsInfo info : mGoodsList) {
            info.setCheck(false);
        }
        mAdapter.setCheckState(edit);
        mTvEdit.setText(edit ? "完成" : "编辑");
        mLlBottom.setVisibility(edit ? View.VISIBLE : View.GONE);
        mCbSelect.setChecked(false);
        // Recomputes the labels from the now-empty map, so the button reads plain "删除".
        updateSelectState(mAdapter.getCheckMap());
    }

    private void updateSelectState(HashMap<String, Object> map) {
        int count = map.size();
        // Select-all shows checked only when something is selected and every item is selected; for
        // example 3 of 3 checks it, 2 of 3 does not, and 0 of 0 does not.
        mCbSelect.setChecked(count > 0 && count == mGoodsList.size());
        mTvDelete.setText(count > 0 ? "删除(" + count + ")" : "删除");
    }

    /**
     * 取一页收藏；第 1 页替换列表，其后追加
     */
    private void loadPage(final int page) {
        // The base parameters are collected on the calling thread; the network call and signing
        // happen on a worker thread.
        final Map<String, String> params0 = new HashMap<>();
        params0.put("code", SplashActivity.code);
        params0.put("page", String.valueOf(page));
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = BaseMap.getMapAll(params0, FavoritesActivity.this);
                try {
                    // The sign is added last because it is computed from the map as it stands, so
                    // any parameter added after it would not be covered.
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(FavoritesActivity.this, BaseApplication.getAppurl(), "/fav/list", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        // The callback may arrive off the UI thread, so list and view updates are
                        // posted back to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the update if the activity is already finishing.
                                if (isFinishing()) {
                                    return;
                                }
                                List<GoodsInfo> list = null;
                                JSONObject object = JSON.parseObject(data);
                                // A body that does not parse, or has no "goods" key, counts as an
                                // empty page.
                                if (object != null && object.containsKey("goods")) {
                                    list = JSON.parseArray(object.getString("goods"), GoodsInfo.class);
                                }
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                // Page 1 replaces the list and drops any selection, since the
                                // selected items may no longer exist; later pages are appended.
                                if (page == 1) {
                                    mGoodsList.clear();
                                    mAdapter.clearCheckMap();
                                }
                                mGoodsList.addAll(list);
                                // mPage advances only here, after a successful answer, even when
                                // that page came back empty.
                                mPage = page;
                                mAdapter.setNotifyDataSetChanged(mGoodsList);
                                // An empty page is treated as the end of the list.
                                finishLoading(list.isEmpty());
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the spinners stop and noMore is false, so only the
                                // server message is shown and no "no more" toast.
                                finishLoading(false);
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    private void finishLoading(boolean noMore) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The "no more" toast appears only for pages after the first; an empty first page shows
        // the empty view instead. For example, an empty answer for page 3 sets mPage to 3 and then
        // shows the toast.
        if (noMore && mPage > 1) {
            ToastUtils.show("没有更多了");
        }
        // The empty view and the edit button depend only on whether the list now has items.
        mNoData.setVisibility(mGoodsList.isEmpty() ? View.VISIBLE : View.GONE);
        mTvEdit.setVisibility(mGoodsList.isEmpty() ? View.GONE : View.VISIBLE);
        // Leaves edit mode when the list becomes empty, so the bottom bar does not stay up over
        // nothing.
        if (mGoodsList.isEmpty() && mAdapter.isCheckState()) {
            setEditState(false);
        }
    }

    /**
     * 删除选中的收藏（fav_id 以逗号相连），成功后从列表移除
     */
    private void deleteSelected() {
        // This is the adapter's own selection map, not a copy.
        final HashMap<String, Object> map = mAdapter.getCheckMap();
        if (map.isEmpty()) {
            ToastUtils.show("请选择要删除的商品");
            return;
        }
        // Ignores a second delete while one is already in flight; the empty-selection check comes
        // first so the user still gets its hint.
        if (mDeleting) {
            return;
        }
        mDeleting = true;
        // The ids are copied before the request, so changes to the selection while it runs do not
        // change what is removed on success.
        final ArrayList<String> ids = new ArrayList<>(map.keySet());
        final Map<String, String> params0 = new HashMap<>();
        params0.put("code", SplashActivity.code);
        // The ids are joined in the map's key order, not list order; for example ids "12" and "15"
        // become "12,15".
        params0.put("fav_id", TextUtils.join(",", ids));
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = BaseMap.getMapAll(params0, FavoritesActivity.this);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(FavoritesActivity.this, BaseApplication.getAppurl(), "/fav/del", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clears the in-flight flag first so another delete is possible
                                // once this answer is handled.
                                mDeleting = false;
                                List<GoodsInfo> removed = new ArrayList<>();
                                // Matches are collected first and removed in one step afterwards,
                                // because removing inside the for-each loop would throw
                                // ConcurrentModificationException.
                                for (GoodsInfo info : mGoodsList) {
                                    if (ids.contains(info.getFav_id())) {
                                        removed.add(info);
                                    }
                                }
                                mGoodsList.removeAll(removed);
                                ToastUtils.show("已取消收藏");
                                // Leaving edit mode also clears the now-stale selection map and
                                // item check flags.
                                setEditState(false);
                                mAdapter.setNotifyDataSetChanged(mGoodsList);
                                // noMore is false so no toast appears; this call only refreshes
                                // the empty view and edit button after the removal.
                                finishLoading(false);
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the selection is left as it was so the user can retry
                                // the delete.
                                mDeleting = false;
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });
            }
        }).start();
    }
}
