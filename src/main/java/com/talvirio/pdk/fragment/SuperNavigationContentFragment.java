/*
 * Builds a two-pane navigation page: a left RecyclerView of category tabs and a right RecyclerView
 * of entries, kept in step through a shared index map. initData chains two requests,
 * superNavHistory and then superNav. It builds a "最近使用" group from the history and puts it before
 * the server categories. It then flattens everything into one content list: a header row per
 * category, followed by its entries or a single placeholder row. Tapping a tab scrolls the content
 * to that header. Scrolling the content selects the tab of the header at the top. Pull-to-refresh
 * and the content adapter's callback both rerun initData.
 */
package com.talvirio.pdk.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvirio.commonlib.bean.SuperNavHistoryEntity;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.talvirio.pdk.R;
import com.talvirio.pdk.adapter.SuperNavigationTabAdapter;
import com.talvirio.pdk.adapter.SuperNavigationTabContentAdapter;
import com.talvirio.pdk.base.BaseFragment;
import com.talvirio.pdk.model.entity.SuperNavigationEntity;
import com.talvirio.pdk.mvp.view.SearchActivity;
import com.talvirio.pdk.widget.CenterLayoutManager;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SuperNavigationContentFragment extends BaseFragment {

    /*-------------------------------------左侧Tab--------------------------------------*/
    private RecyclerView recyclerViewTab;
    private SuperNavigationTabAdapter superNavigationTabAdapter;


    /*-------------------------------------右侧内容--------------------------------------*/
    private RecyclerView recyclerViewContent;
    private SuperNavigationTabContentAdapter superNavigationTabContentAdapter;

    private View view;

    // 记录是否是第一次加载数据~~~~
    private boolean isTwoTab = true;
    //记录分类
    private List<SuperNavigationEntity.DataBean> superNavigationEntityList = new ArrayList<>();
    //将superNavigationEntityList 的列表内容，转进来~
    private List<SuperNavigationEntity.DataBean.SuperNavEntranceListBean> superNavEntranceListBeanList = new ArrayList<>();
    /**
     * Started by pull-to-refresh or by the content adapter callback, and finished in either
     * superNav callback.
     */
    private SmartRefreshLayout refreshLayout;
    //建立索引表记录Tab position 和 数据源真实position 之间的关系 ！！！！
    private final Map<Integer, Integer> indexMap = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_super_navigation_content, container, false);
        Log.e("TAG", "onCreateView");
        //初始化 View
        initView();
        return view;
    }

    private void initView() {
        //tab
        recyclerViewTab = view.findViewById(R.id.recyclerView);
        //内容
        recyclerViewContent = view.findViewById(R.id.recyclerView_content);
        refreshLayout=view.findViewById(R.id.refreshLayout);
        view.findViewById(R.id.rl_search).setOnClickListener(v->{
            startActivity(new Intent(getContext(), SearchActivity.class));
        });

        // Called before the adapters exist; initData skips the null adapters, and its callbacks
        // arrive later, after the adapters below are set.
        initData();

        // tab 布局适配器
        superNavigationTabAdapter = new SuperNavigationTabAdapter(superNavigationEntityList);
        superNavigationTabContentAdapter = new SuperNavigationTabContentAdapter(getActivity(), superNavEntranceListBeanList,
                () -> {
                    isTwoTab = false;
                    refreshLayout.autoRefreshAnimationOnly();
                    initData();
                }
        );

        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        ((SimpleItemAnimator) Objects.requireNonNull(recyclerViewTab.getItemAnimator())).setSupportsChangeAnimations(false);
        recyclerViewTab.setLayoutManager(centerLayoutManager);
        recyclerViewTab.setAdapter(superNavigationTabAdapter);

        // 内容区域
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewContent.setLayoutManager(linearLayoutManager);
        recyclerViewContent.setAdapter(superNavigationTabContentAdapter);


        superNavigationTabAdapter.setOnItemClickListener((adapter, view, position) -> {

            // 设置选中位置
            superNavigationTabAdapter.setSelectedPosition(position);
            // 尽量使其能够打到中间的位置
            moveToMiddle(recyclerViewTab,position);

            ((LinearLayoutManager) Objects.requireNonNull(recyclerViewContent.getLayoutManager())).scrollToPositionWithOffset(Objects.requireNonNull(indexMap.get(position)), 0);
        });
        recyclerViewContent.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                //获取滑动可见位置
                int topPosition = ((LinearLayoutManager) Objects.requireNonNull(recyclerViewContent.getLayoutManager())).findFirstVisibleItemPosition();
                //指定位置变更
                if (superNavEntranceListBeanList.size() != 0 && superNavEntranceListBeanList.size() > topPosition) {
                    // Rows without a tab index keep the current selection.
                    if (superNavEntranceListBeanList.get(topPosition).position != -1) {
                        moveToMiddle(recyclerViewTab,superNavEntranceListBeanList.get(topPosition).position);
                        //设置选中position
                        superNavigationTabAdapter.setSelectedPosition(superNavEntranceListBeanList.get(topPosition).position);
                    }
                }

            }
        });
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            initData();
        });
    }

    private void initData() {
        // Cleared at once. They are refilled only when superNav returns data, with or without
        // history; that path and a failed superNav request finish the refresh animation.
        superNavigationEntityList.clear();
        superNavEntranceListBeanList.clear();
        if (superNavigationTabAdapter != null) {
            superNavigationTabAdapter.notifyDataSetChanged();
        }
        if (superNavigationTabContentAdapter != null) {
            superNavigationTabContentAdapter.notifyDataSetChanged();
        }
        DataManager.getInstance().superNavHistory(new CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Gson yields the entity's default data here when the body lacks it; a null or
                // empty list leaves the recent group with no entries.
                SuperNavHistoryEntity dataEntity = new Gson().fromJson(data, SuperNavHistoryEntity.class);
                List<SuperNavHistoryEntity.DataBean> dataBean = dataEntity.data;
                DataManager.getInstance().superNav(new CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        SuperNavigationEntity superNavigationEntity = new Gson().fromJson(s, SuperNavigationEntity.class);
                        // When superNav returns no data list, nothing is rebuilt and finishRefresh
                        // is never called here, so both lists stay as initData cleared them.
                        if (superNavigationEntity.data != null) {
                            SuperNavigationEntity.DataBean superData = new SuperNavigationEntity.DataBean();
                            // The recent group is always added first, even when empty, so the
                            // category list has at least one item and server categories start at
                            // index 1.
                            superData.name = "最近使用";
                            if (dataBean != null && dataBean.size() != 0) {
                                for (int i = 0; i < dataBean.size(); i++) {
                                    // History entries are copied into type-1 beans; their
                                    // showStyle decides below whether they become type 2 or type 3
                                    // rows.
                                    SuperNavigationEntity.DataBean.SuperNavEntranceListBean superDataList = new SuperNavigationEntity.DataBean.SuperNavEntranceListBean(1);
                                    superDataList.id = dataBean.get(i).id;
                                    superDataList.showStyle = dataBean.get(i).showStyle;
                                    superDataList.groupId = dataBean.get(i).groupId;
                                    superDataList.imageUrl = dataBean.get(i).imageUrl;
                                    superDataList.mainTitle = dataBean.get(i).mainTitle;
                                    superDataList.deputyTitle = dataBean.get(i).deputyTitle;
                                    superDataList.entranceTypeId = dataBean.get(i).entranceTypeId;
                                    superData.superNavEntranceList.add(superDataList);
                                }
                            }
                            // Cleared again because a second initData may have run between the
                            // request and this callback; this keeps the lists from doubling.
                            superNavigationEntityList.clear();
                            superNavEntranceListBeanList.clear();
                            indexMap.clear();
                            superNavigationEntityList.add(0, superData);
                            superNavigationEntityList.addAll(superNavigationEntity.data);
                            for (int i = 0; i < superNavigationEntityList.size(); i++) {
                                // Header row: title is the category name and position is its tab
                                // index, which is what indexMap and onScrolled rely on.
                                SuperNavigationEntity.DataBean.SuperNavEntranceListBean bean = new SuperNavigationEntity.DataBean.SuperNavEntranceListBean(1);
                                bean.title = superNavigationEntityList.get(i).name;
                                bean.position = i;
                                superNavEntranceListBeanList.add(bean);

                                if (superNavigationEntityList != null && superNavigationEntityList.get(i).superNavEntranceList.size() != 0) {
                                    for (int j = 0; j < superNavigationEntityList.get(i).superNavEntranceList.size(); j++) {
                                        SuperNavigationEntity.DataBean.SuperNavEntranceListBean listBean = superNavigationEntityList.get(i).superNavEntranceList.get(j);
                                        int showStyle = listBean.showStyle;
                                        // Only showStyle 1 and 2 produce rows (types 2 and 3);
                                        // entries with any other style are dropped without a row.
                                        if (showStyle == 1) {
                                            SuperNavigationEntity.DataBean.SuperNavEntranceListBean beanOne = new SuperNavigationEntity.DataBean.SuperNavEntranceListBean(2);
                                            beanOne.id = listBean.id;
                                            beanOne.showStyle = listBean.showStyle;
                                            beanOne.groupId = listBean.groupId;
                                            beanOne.imageUrl = listBean.imageUrl;
                                            beanOne.mainTitle = listBean.mainTitle;
                                            beanOne.deputyTitle = listBean.deputyTitle;
                                            beanOne.entranceTypeId = listBean.entranceTypeId;
                                            superNavEntranceListBeanList.add(beanOne);
                                        } else if (showStyle == 2) {
                                            SuperNavigationEntity.DataBean.SuperNavEntranceListBean beanOne = new SuperNavigationEntity.DataBean.SuperNavEntranceListBean(3);
                                            beanOne.id = listBean.id;
                                            beanOne.showStyle = listBean.showStyle;
                                            beanOne.groupId = listBean.groupId;
                                            beanOne.imageUrl = listBean.imageUrl;
                                            beanOne.mainTitle = listBean.mainTitle;
                                            beanOne.deputyTitle = listBean.deputyTitle;
                                            beanOne.entranceTypeId = listBean.entranceTypeId;
                                            superNavEntranceListBeanList.add(beanOne);
                                        }
                                    }
                                } else {
                                    // A category with no entries gets one type-4 row, so every
                                    // header still has a row after it.
                                    SuperNavigationEntity.DataBean.SuperNavEntranceListBean beanOne = new SuperNavigationEntity.DataBean.SuperNavEntranceListBean(4);
                                    superNavEntranceListBeanList.add(beanOne);
                                }
                            }

                            for (int i = 0; i < superNavEntranceListBeanList.size(); i++) {
                                // 索引功能实现
                                if (superNavEntranceListBeanList.get(i).position != -1) {
                                    // Only rows with a tab index in position enter the map, which
                                    // here are the headers.
                                    indexMap.put(superNavEntranceListBeanList.get(i).position, i);
                                }
                            }
                            superNavigationTabAdapter.notifyDataSetChanged();
                            superNavigationTabContentAdapter.notifyDataSetChanged();
                            if (isTwoTab) {
                                // Size 1 means the server sent an empty list and only the recent
                                // group exists, so tab 0 is chosen.
                                if (superNavigationEntityList.size() == 1) {
                                    superNavigationTabAdapter.setSelectedPosition(0);
                                    moveToMiddle(recyclerViewTab,0);
                                    ((LinearLayoutManager) Objects.requireNonNull(recyclerViewContent.getLayoutManager())).scrollToPositionWithOffset(Objects.requireNonNull(indexMap.get(0)), 0);
                                } else if (superNavigationEntityList.size() >= 2) {
                                    superNavigationTabAdapter.setSelectedPosition(1);
                                    moveToMiddle(recyclerViewTab,1);
                                    ((LinearLayoutManager) Objects.requireNonNull(recyclerViewContent.getLayoutManager())).scrollToPositionWithOffset(Objects.requireNonNull(indexMap.get(1)), 0);
                                }
                                isTwoTab = false;
                            } else {
                                // On reloads only the single-category case resets the selection;
                                // otherwise the previous tab index stays selected.
                                if (superNavigationEntityList.size() == 1) {
                                    superNavigationTabAdapter.setSelectedPosition(0);
                                    moveToMiddle(recyclerViewTab,0);
                                    ((LinearLayoutManager) Objects.requireNonNull(recyclerViewContent.getLayoutManager())).scrollToPositionWithOffset(Objects.requireNonNull(indexMap.get(0)), 0);
                                }
                            }
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Stops the refresh animation on failure; the lists stay empty because
                        // initData cleared them before the request.
                        refreshLayout.finishRefresh();
                    }

                });
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // Without history the categories still load, under an empty recent group.
                onSuccess("{}");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Scrolls the list so that position moves toward the middle of the visible range. moveItem is
     * the distance from the middle item. For example, with items 3 to 9 visible, the middle is 6;
     * for position 8, moveItem is 2, and the list scrolls by the top of child 2.
     */
    public void moveToMiddle(RecyclerView recyclerView,int position) {

        // 第一个可见位置
        int firstItem = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
        //middleItem代表可见区域内的中间项
        int lastItem = (((LinearLayoutManager) recyclerView.getLayoutManager())).findLastVisibleItemPosition();
        int middleItem = (firstItem + lastItem) / 2;
        int moveItem = 0;
        if (position - middleItem >= 0) {
            moveItem = position - middleItem;
        } else {
            moveItem = -(position - middleItem);
        }
        // When the distance reaches the number of attached children, no child can be measured at
        // that index, so it falls back to scrollToPosition.
        if(moveItem>=recyclerView.getChildCount()){
            recyclerView.scrollToPosition(position);
        }
        else {
            if (position < middleItem) {
                // getChildAt takes an index among attached views, not an adapter position. The top
                // of the child at that index gives the scroll distance, and the sign gives the
                // direction.
                recyclerView.scrollBy(0, -recyclerView.getChildAt(moveItem).getTop());
            } else {
                recyclerView.scrollBy(0, recyclerView.getChildAt(moveItem).getTop());
            }
        }
    }

    //固定屏幕字体缩放为 1
    private void initFontScale() {
        // Pins the font scale to 1 and sets scaledDensity equal to density, so sp sizes render
        // like dp regardless of the system font setting.
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = (float) 1;
        DisplayMetrics metrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        // updateConfiguration applies the changed configuration and metrics to the base context
        // resources of the activity.
        getActivity().getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }

}
