/*
 * A screen with a vertical tab list of SuperValue titles (rvWxarticle) and a content list
 * (recyclerView) of items for the selected tab, driven by WanFindViewModel LiveData. Tapping a
 * tab, pulling down (previous tab) or pulling up at the end of a tab (next tab) sets the page to 1
 * and calls OnRefresh with that tab's id. Plain load-more increments the page. The title observer
 * replaces the tabs and loads the selected one. The data observer replaces or appends items by
 * page, then setFootAndHeadviewStatus picks a footer mode that is stored in type, which tells
 * onLoadMore what the next pull-up means. currentPosition is the shared selection that all of
 * these read and move.
 */
package com.talvirio.pdk.fragment;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talvirio.commonlib.bean.CategoryBrandsBean;
import com.talvirio.commonlib.bean.SuperValue;
import com.talvirio.pdk.R;
import com.talvirio.pdk.adapter.WanAndroidAdapter;
import com.talvirio.pdk.adapter.WxArticleAdapter;
import com.talvirio.pdk.databinding.FragmenLoadingFootviewBinding;
import com.talvirio.pdk.databinding.FragmentNaviBinding;
import com.talvirio.pdk.utils.PhoneUtils;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.vm.BaseFragment;
import com.talvirio.pdk.vm.WanFindViewModel;

import java.util.List;

public class SuperValueBigNameFragment extends BaseFragment<WanFindViewModel, FragmentNaviBinding> {

    private LinearLayoutManager linearLayoutManager;
    private WxArticleAdapter wxArticleAdapter;
    private WanAndroidAdapter mContentAdapter;
    private FragmenLoadingFootviewBinding mFragmenLoadingFootviewBinding;
    /**
     * The id of the tab whose content was last requested; each OnRefresh call assigns it inline,
     * and plain load-more reuses it.
     */
    private int wxArticleId;
    /**
     * Index of the selected tab. moveToCenter changes it; a shorter title list resets it to 0.
     */
    private int currentPosition = 0;
    /**
     * The footer mode last applied by LoadingView: 1 loads more pages, 2 moves to the next tab, 3
     * means nothing more.
     */
    private int type = 1;


    @Override
    public int setContent() {

        return R.layout.fragment_navi;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * All adapter, listener and observer setup happens here rather than in onViewCreated.
     */
    @Override
    protected void loadData() {
        initView();
    }



    /**
     * The footer is only shown in modes 2 and 3; it starts disabled. The header is set to 100 px
     * and the footer to 50 px.
     */
    private void initFootView() {
        mFragmenLoadingFootviewBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragmen_loading_footview, null, false);
        bindingView.recyclerView.addFooterView(mFragmenLoadingFootviewBinding.getRoot());
        bindingView.recyclerView.setFootViewEnabled(false);

        bindingView.refreshLayout.setHeaderHeightPx(100);
        bindingView.refreshLayout.setFooterHeightPx(50);

    }

    private void initView() {

        linearLayoutManager = new LinearLayoutManager(getContext());
        bindingView.rvWxarticle.setLayoutManager(linearLayoutManager);
        wxArticleAdapter = new WxArticleAdapter();
        bindingView.rvWxarticle.setAdapter(wxArticleAdapter);

        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentAdapter = new WanAndroidAdapter(getContext());
        bindingView.recyclerView.setAdapter(mContentAdapter);



        initFootView();

        // Tapping a tab clears the old content and loads page 1 of the tapped tab.
        wxArticleAdapter.setOnSelectListener(new WxArticleAdapter.OnSelectListener() {

            @Override
            public void onSelected(int position, int id) {
                bindingView.recyclerView.setFootViewEnabled(false);
                moveToCenter(position);
                mContentAdapter.clear();
                viewModel.setPage(1);
                viewModel.OnRefresh(wxArticleId = id);
            }
        });

        bindingView.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // On the first tab there is no previous tab, so the pull only ends the refresh
                // animation. With currentPosition 3, pulling down selects tab 2 and loads its
                // first page.
                if (currentPosition == 0) {
                    bindingView.refreshLayout.finishRefresh();

                } else {
                    bindingView.recyclerView.setFootViewEnabled(false);

                    int tempPosition = currentPosition - 1;
                    moveToCenter(tempPosition);
                    mContentAdapter.clear();
                    viewModel.setPage(1);
                    viewModel.OnRefresh(wxArticleId = viewModel.getDataTitle().getValue().get(tempPosition).getId());



                }
            }
        });
        bindingView.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // type was set by the last LoadingView call. Mode 1 fetches the next page of the
                // same tab. Mode 2 jumps to the next tab, for example from currentPosition 2 to
                // page 1 of tab 3. Mode 3 only stops the animation.
                switch (type) {
                    case 1:
                        viewModel.mPageAdd();
                        viewModel.OnLoadMore(wxArticleId);
                        break;
                    case 2:
                        int tempPosition = currentPosition + 1;
                        bindingView.refreshLayout.finishLoadMore();
                        getFirst(tempPosition);
                        break;
                    case 3:
                        bindingView.refreshLayout.finishLoadMore();
                        break;
                }

            }
        });
        onObserveViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();


        // Titles are requested again whenever the tab adapter has no items when the fragment
        // resumes.
        if (wxArticleAdapter != null && wxArticleAdapter.getData().size() == 0) {
            viewModel.listTile();
        }
    }

    private void onObserveViewModel() {

        // 监听数据变化
        viewModel.getData().observe(getViewLifecycleOwner(), new Observer<List<CategoryBrandsBean.DataBean>>() {
            @Override
            public void onChanged(List<CategoryBrandsBean.DataBean> articlesBeans) {
                // Page 1 means a fresh tab load that replaces the list; any other page is
                // appended.
                if (viewModel.getPage() == 1) {

                    if (articlesBeans != null) {
                        if (articlesBeans.size() >= 1) {
                            // The first item carries the name of the selected tab.
                            articlesBeans.get(0).setTabTitle(viewModel.getDataTitle().getValue().get(currentPosition).getName());
                        }

                        mContentAdapter.setNewData(articlesBeans);
                        bindingView.recyclerView.smoothScrollToPosition(0);
                        setFootAndHeadviewStatus();
                    } else {
                        ToastUtils.show("获取失败请重试");
                        bindingView.refreshLayout.finishRefresh();
                        mContentAdapter.clear();
                        // After a failed fresh load, the list is cleared and the page counter is
                        // stepped back through mPageReduce.
                        viewModel.mPageReduce();
                    }

                } else {
                    if (articlesBeans != null) {
                        mContentAdapter.addAll(articlesBeans);
                        setFootAndHeadviewStatus();

                    } else {
                        ToastUtils.show("获取失败请重试");
                        bindingView.refreshLayout.finishLoadMore();
                        // A failed page keeps the items already shown and calls mPageReduce, which
                        // pairs with the mPageAdd made in onLoadMore before the request.
                        viewModel.mPageReduce();
                    }
                }
            }
        });
        viewModel.getDataTitle().observe(getViewLifecycleOwner(), new Observer<List<SuperValue>>() {
            @Override
            public void onChanged(List<SuperValue> articlesBeans) {
                try {
                    // Work happens only for a non-null title list that isListEqual reports as
                    // different from the adapter's, so an equal list re-emitted does not reset the
                    // page or reload content.
                    if (articlesBeans != null && !PhoneUtils.isListEqual(wxArticleAdapter.getData(), articlesBeans)) {
                        wxArticleAdapter.setNewData(articlesBeans);

                        // The selection survives a title update while it is in range. If tab 5 was
                        // selected and only 3 titles arrive, tab 0 is selected instead.
                        if (currentPosition >= articlesBeans.size()) {
                            currentPosition = 0;
                        }
                        if (articlesBeans.size() >= 1) {
                            moveToCenter(currentPosition);
                        }
                        viewModel.setPage(1);

                        if (articlesBeans.size() >= 1) {
                            viewModel.OnRefresh(wxArticleId = viewModel.getDataTitle().getValue().get(currentPosition).getId());
                        }
                    }
                } catch (Exception e) {
                    wxArticleAdapter.setNewData(articlesBeans);

                    if (currentPosition >= articlesBeans.size()) {
                        currentPosition = 0;
                    }
                    if (articlesBeans.size() >= 1) {
                        moveToCenter(currentPosition);
                    }
                    viewModel.setPage(1);

                    if (articlesBeans.size() >= 1) {
                        viewModel.OnRefresh(wxArticleId = viewModel.getDataTitle().getValue().get(currentPosition).getId());
                    }
                }
            }
        });

        // At first setup currentPosition is 0, so both pull gestures start disabled. LoadingView
        // later re-enables load-more, and setFootAndHeadviewStatus enables refresh only when a
        // previous tab exists.
        if (currentPosition == 0) {
            bindingView.refreshLayout.setEnableLoadMore(false);
            bindingView.refreshLayout.setEnableRefresh(false);
        }
        // The observers are registered before this request, so the title response is delivered to
        // them.
        viewModel.listTile();
    }

    private void setFootAndHeadviewStatus() {
        // Pull-down is allowed only when a previous tab exists. Its name is placed in the header
        // after a 500 ms delay.
        if (currentPosition <= 0) {
            bindingView.refreshLayout.finishRefresh();
            bindingView.refreshLayout.setEnableRefresh(false);
        } else {
            bindingView.refreshLayout.setEnableRefresh(true);
            bindingView.recycleHead.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The check is repeated because currentPosition may have changed during the
                    // delay.
                    if (currentPosition - 1 >= 0) {
                        bindingView.recycleHead.setNextTabTitle(viewModel.getDataTitle().getValue().get(currentPosition - 1).getName());
                    }
                }
            }, 500);
            bindingView.refreshLayout.finishRefresh();
        }
        // When isTabPagerNoMore and isTabNoMore(currentPosition) both hold, mode 3 is used. When
        // only the first holds, mode 2 offers the next tab. Otherwise mode 1 keeps paging.
        if (viewModel.isTabPagerNoMore() && viewModel.isTabNoMore(currentPosition)) {
            LoadingView(3);
        } else if (viewModel.isTabPagerNoMore() && !viewModel.isTabNoMore(currentPosition)) {
            LoadingView(2);
        } else {
            LoadingView(1);
        }
    }

    /**
     * The parameter shadows the field, and moveToCenter sets the field to the same value. The
     * content is not cleared here; the page-1 response replaces it through setNewData.
     */
    private void getFirst(int currentPosition) {
        moveToCenter(currentPosition);
        viewModel.setPage(1);
        viewModel.OnRefresh(wxArticleId = viewModel.getDataTitle().getValue().get(currentPosition).getId());
    }


    /**
     * 选中指定位置的标签并将其滚动到列表中间
     *
     * @param position 标签位置
     */
    private void moveToCenter(int position) {
        // The previously selected tab is cleared using the old currentPosition, so this must run
        // before the field is reassigned.
        wxArticleAdapter.getData().get(currentPosition).setSelect(false);
        wxArticleAdapter.notifyItemChanged(currentPosition);

        currentPosition = position;
        wxArticleAdapter.getData().get(position).setSelect(true);
        wxArticleAdapter.notifyItemChanged(position);

        // getChildAt takes an index relative to the first visible row, so it returns null when the
        // target tab is off-screen, and then no scroll happens.
        View childAt = bindingView.rvWxarticle.getChildAt(position - linearLayoutManager.findFirstVisibleItemPosition());
        if (childAt != null) {
            // The scroll distance is the child's top minus half the list height. With top 900 and
            // height 1200 the list scrolls 300 px down, which puts the tab's top at the middle.
            int y = (childAt.getTop() - bindingView.rvWxarticle.getHeight() / 2);
            bindingView.rvWxarticle.smoothScrollBy(0, y);
        }
    }

    private void LoadingView(int type) {
        // Load-more is enabled in every mode, which undoes the initial disable made in
        // onObserveViewModel.
        bindingView.refreshLayout.setEnableLoadMore(true);
        switch (type) {
            //加载更多
            case 1:
                bindingView.refreshLayout.finishLoadMore();
                bindingView.recyclerView.setFootViewEnabled(false);
                bindingView.refreshLayout.setEnableAutoLoadMore(true);
                break;
            //上拉下一页
            case 2:
                // Auto load-more is turned off so the user has to pull deliberately to move to the
                // next tab, whose name is shown in the footer.
                bindingView.recyclerView.setFootViewEnabled(true);
                bindingView.refreshLayout.finishLoadMore();
                mFragmenLoadingFootviewBinding.loadingNomore.setVisibility(View.GONE);
                mFragmenLoadingFootviewBinding.loadingFootNext.setVisibility(View.VISIBLE);
                mFragmenLoadingFootviewBinding.loadingFootNextTitle.setText(viewModel.getDataTitle().getValue().get(currentPosition + 1).getName());
                bindingView.refreshLayout.setEnableAutoLoadMore(false);
                break;
            //没有更多数据
            case 3:
                bindingView.refreshLayout.finishLoadMore();
                bindingView.recyclerView.setFootViewEnabled(true);
                mFragmenLoadingFootviewBinding.loadingNomore.setVisibility(View.VISIBLE);
                mFragmenLoadingFootviewBinding.loadingFootNext.setVisibility(View.GONE);
                break;

        }
        // Saved so that onLoadMore can act on the mode chosen here; the adapter is then notified
        // so the footer change is redrawn.
        this.type = type;
        mContentAdapter.notifyDataSetChanged();
    }
}
