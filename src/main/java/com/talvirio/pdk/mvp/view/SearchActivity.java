/*
 * Drives a search screen for entrance entries: tapping the search text or pressing the keyboard's
 * search action clears the shared list, resets the page to 1 and calls requestNavSearch. That
 * method sends the page and the current query through DataManager, converts each returned entry
 * into the adapter's item type and appends it, so pull-to-refresh and load-more work on the same
 * list and page counter. Refresh and load-more stay disabled until the first search and are
 * switched off again when a search finds nothing. Focus goes to the query field at once, and the
 * keyboard is requested 200 ms later.
 */
package com.talvirio.pdk.mvp.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvirio.commonlib.base.activity.BaseActivity;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.talvirio.pdk.R;
import com.talvirio.pdk.adapter.SuperNavigationTabContentAdapter;
import com.talvirio.pdk.model.entity.SuperNavSearchEntity;
import com.talvirio.pdk.model.entity.SuperNavigationEntity;
import com.talvirio.pdk.mvp.presenter.SearchPresenter;
import com.talvirio.pdk.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class SearchActivity extends BaseActivity<SearchPresenter> {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout llSearchNoData;
    /**
     * Adapter over superNavigationTabContentEntityList; that same list instance is changed in
     * place everywhere, so each change is followed by notifyDataSetChanged to keep the
     * RecyclerView in step.
     */
    private SuperNavigationTabContentAdapter superNavigationTabContentAdapter;
    private AppCompatEditText etSearchContent;
    //超级入口导航内容列表
    private List<SuperNavigationEntity.DataBean.SuperNavEntranceListBean> superNavigationTabContentEntityList = new ArrayList<>();
    /**
     * 页码
     */
    private int page = 1;
    private boolean isSearch;

    @Override
    protected SearchPresenter getPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        super.initView();
        View topBar = findViewById(R.id.topBar);
        etSearchContent = findViewById(R.id.et_search_content);
        llSearchNoData = findViewById(R.id.ll_search_no_data);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);//刷新
        ImageView ivEmpty = findViewById(R.id.iv_empty);
        llSearchNoData.setVisibility(View.GONE);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        // The clear icon only empties the field; results already listed stay until the next search
        // replaces them.
        findViewById(R.id.iv_empty).setOnClickListener(v -> etSearchContent.setText(""));
        ImmersionBar.with(this).titleBar(topBar).statusBarDarkFont(true,0.2f).init();
        // The third argument is an empty callback, so whatever the adapter reports through it has
        // no effect here.
        superNavigationTabContentAdapter = new SuperNavigationTabContentAdapter(this, superNavigationTabContentEntityList, () -> {

        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(superNavigationTabContentAdapter);
        superNavigationTabContentAdapter.notifyDataSetChanged();
        //设置头部
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //设置脚部
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh restarts at page 1 with whatever query is in the field now; clearing
        // first keeps old pages from staying above the new page 1.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            //下拉刷新
            page = 1;
            superNavigationTabContentEntityList.clear();
            superNavigationTabContentAdapter.notifyDataSetChanged();
            requestNavSearch(page);
        });
        // Load-more increments page before requesting, e.g. after page 1 it asks for page 2, and
        // requestNavSearch appends the results below the items already shown.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            //加载更多
            page += 1;
            requestNavSearch(page);
        });
        TextView tvSearch = findViewById(R.id.tv_search);
        // Same reset as the keyboard search action: hide the keyboard, empty the list, go back to
        // page 1, then request.
        tvSearch.setOnClickListener(v -> {
            AndroidUtils.hideInput(this, etSearchContent);
            superNavigationTabContentEntityList.clear();
            superNavigationTabContentAdapter.notifyDataSetChanged();
            page = 1;
            requestNavSearch(page);
        });
        // Both gestures start off so nothing can be refreshed or paged before a first search;
        // requestNavSearch switches them on.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Only IME_ACTION_SEARCH is consumed by returning true; any other editor action returns
        // false and keeps its default handling.
        etSearchContent.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //搜索功能在此处添加
                ((InputMethodManager) etSearchContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                superNavigationTabContentEntityList.clear();
                superNavigationTabContentAdapter.notifyDataSetChanged();
                page = 1;
                requestNavSearch(page);
                return true;
            }
            return false;
        });
        //实时获取edittext的内容
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while the field has text; INVISIBLE rather than GONE
                // keeps its space in the layout.
                if (!TextUtils.isEmpty(editable.toString())) {
                    ivEmpty.setVisibility(View.VISIBLE);
                }else {
                    ivEmpty.setVisibility(View.INVISIBLE);
                }
            }
        });
        etSearchContent.setFocusable(true);
        etSearchContent.setFocusableInTouchMode(true);
        etSearchContent.requestFocus();
        // One-shot Timer: the keyboard request runs once after 200 ms, and the task cancels its
        // own timer so no thread is left scheduled.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etSearchContent, 0);
                timer.cancel();
            }

        }, 200);
    }

    // 超级入口更多页面
    private void requestNavSearch(int page) {
        // Enabling both gestures here is what unlocks them after the first search; the
        // empty-result branches below turn them off again.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // The query is read when each request is made, so a refresh or load-more sends the text in
        // the field at that moment, not the text of the original search.
        DataManager.getInstance().superNavSearch(page, Objects.requireNonNull(etSearchContent.getText()).toString(), new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                SuperNavSearchEntity superNavEntity = new Gson().fromJson(s, SuperNavSearchEntity.class);
                if (superNavEntity.data != null){
                    // A non-empty page is appended. An empty or missing list switches to the
                    // no-data view only when nothing is listed yet, so an empty page 3 after two
                    // full pages leaves those items and both gestures as they were.
                    if (superNavEntity.data.superNavEntranceList != null && superNavEntity.data.superNavEntranceList.size() != 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        llSearchNoData.setVisibility(View.GONE);
                        for (int i = 0; i < superNavEntity.data.superNavEntranceList.size(); i++) {
                            List<SuperNavSearchEntity.DataBean.SuperNavEntranceListBean> superNavEntranceList = superNavEntity.data.superNavEntranceList;
                            // showStyle 1 becomes an item built with 2 and showStyle 2 one built
                            // with 3; any other value is skipped, so a page can add fewer items
                            // than the response holds.
                            if (superNavEntranceList.get(i).showStyle == 1) {
                                SuperNavigationEntity.DataBean.SuperNavEntranceListBean superNavigationTabContentEntity = new SuperNavigationEntity.DataBean.SuperNavEntranceListBean(2);
                                superNavigationTabContentEntity.id = superNavEntranceList.get(i).id;
                                superNavigationTabContentEntity.mainTitle = superNavEntranceList.get(i).mainTitle;
                                superNavigationTabContentEntity.imageUrl = superNavEntranceList.get(i).imageUrl;
                                superNavigationTabContentEntity.deputyTitle = superNavEntranceList.get(i).deputyTitle;
                                superNavigationTabContentEntity.deputyTitle = superNavEntranceList.get(i).deputyTitle;
                                superNavigationTabContentEntity.entranceTypeId = superNavEntranceList.get(i).entranceTypeId;
                                superNavigationTabContentEntityList.add(superNavigationTabContentEntity);
                            } else if (superNavEntranceList.get(i).showStyle == 2) {
                                SuperNavigationEntity.DataBean.SuperNavEntranceListBean superNavigationTabContentEntity = new SuperNavigationEntity.DataBean.SuperNavEntranceListBean(3);
                                superNavigationTabContentEntity.id = superNavEntranceList.get(i).id;
                                superNavigationTabContentEntity.mainTitle = superNavEntranceList.get(i).mainTitle;
                                superNavigationTabContentEntity.imageUrl = superNavEntranceList.get(i).imageUrl;
                                superNavigationTabContentEntity.deputyTitle = superNavEntranceList.get(i).deputyTitle;
                                superNavigationTabContentEntity.deputyTitle = superNavEntranceList.get(i).deputyTitle;
                                superNavigationTabContentEntity.entranceTypeId = superNavEntranceList.get(i).entranceTypeId;
                                superNavigationTabContentEntityList.add(superNavigationTabContentEntity);
                            }
                        }
                        // A single notify after the loop redraws once for the whole page instead
                        // of once per added item.
                        superNavigationTabContentAdapter.notifyDataSetChanged();
                    } else if (superNavigationTabContentEntityList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        llSearchNoData.setVisibility(View.VISIBLE);
                        refreshLayout.setEnableRefresh(false);
                        refreshLayout.setEnableLoadMore(false);
                    }
                }else {
                    // A response without a data block is handled as no results, even if earlier
                    // pages are already listed.
                    recyclerView.setVisibility(View.GONE);
                    llSearchNoData.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableRefresh(false);
                    refreshLayout.setEnableLoadMore(false);
                }

            }
        });
        // These are called right after superNavSearch is called, not inside onSuccess, so the
        // refresh and load-more indicators end when the request is issued.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
