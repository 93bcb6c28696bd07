/*
 * Drives a category-brand screen: listTile fetches category titles, and OnRefresh and OnLoadMore
 * fetch brands for the current mPage and a category id, posting results to LiveData with null on
 * error. Callers set or step mPage before each request. Subscriptions are registered through
 * addDisposable, and OnRefresh disposes any pending load-more and refresh before starting. mTotal
 * records whether the latest page came back short, which isTabPagerNoMore exposes.
 */
package com.talvirio.pdk.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.talvirio.commonlib.bean.CategoryBrandsBean;
import com.talvirio.commonlib.bean.SuperValue;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Random;

public class WanFindViewModel extends BaseViewModel {
    /**
     * Page number sent with the next request; it starts at 0, and callers step it with mPageAdd,
     * mPageReduce or setPage.
     */
    public  int mPage =0;
    /**
     * True when the latest successful page held fewer than 10 items, meaning there are no more
     * pages.
     */
    public  boolean mTotal=false;
    private Random random = new Random();
    private Disposable refreshDisposable;
    private Disposable loadingDisposable;
    private final MutableLiveData<List<CategoryBrandsBean.DataBean>> dataContent = new MutableLiveData<>();
    private final MutableLiveData<List<SuperValue>> dataTitle = new MutableLiveData<>();

    public WanFindViewModel(@NonNull Application application) {
        super(application);
    }


    public int getPage() {
        return mPage;
    }
    public void setPage(int mPage) {
        this.mPage = mPage;
    }

    public MutableLiveData<List<CategoryBrandsBean.DataBean>> getData() {
        return dataContent;
    }
    public MutableLiveData<List<SuperValue>> getDataTitle() {
        return dataTitle;
    }

    public boolean isTabPagerNoMore() {
        return mTotal;
    }
    /**
     * True only for the last title index; for example, with 5 titles only tab 4 matches. dataTitle
     * must hold a list, since listTile posts null on error or on an empty reply.
     */
    public boolean isTabNoMore(int tab) {
        return tab == dataTitle.getValue().size() - 1;
    }
    public void mPageAdd() {
        this.mPage = mPage+1;
    }

    public void mPageReduce() {
        this.mPage = mPage-1;
    }

    /**
     * Cancels a pending load-more and the previous refresh, so a stale reply cannot overwrite the
     * refreshed list.
     */
    public void OnRefresh(int id){
        if (loadingDisposable != null && !loadingDisposable.isDisposed())
            loadingDisposable.dispose();
        if (refreshDisposable!= null && !refreshDisposable.isDisposed())
            refreshDisposable.dispose();
        refreshDisposable = DataManager.getInstance().categoryBrands(mPage, id, new CommonCallback<List<CategoryBrandsBean.DataBean>>() {
            @Override
            public void onSuccess(List<CategoryBrandsBean.DataBean> superValues) {
                // Fewer than 10 items marks the end: 7 items gives true and 10 gives false.
                mTotal = superValues.size() < 10;
                dataContent.setValue(superValues);
            }

            @Override
            public void onError(ApiException e) {
                dataContent.setValue(null);
            }
        });
        addDisposable(refreshDisposable);
        Log.d("WanFindViewModel", "OnRefresh: pager是："+mPage+"   OnRefresh: id是："+id);
    }
    /**
     * Unlike OnRefresh, this cancels nothing and overwrites the stored handle, so a later
     * OnRefresh can only cancel the most recent load-more.
     */
    public void OnLoadMore(int id){
        loadingDisposable = DataManager.getInstance().categoryBrands(mPage, id, new CommonCallback<List<CategoryBrandsBean.DataBean>>() {
            @Override
            public void onSuccess(List<CategoryBrandsBean.DataBean> superValues) {

                mTotal = superValues.size() < 10;
                dataContent.setValue(superValues);
            }

            @Override
            public void onError(ApiException e) {
                dataContent.setValue(null);
            }
        });
        addDisposable(loadingDisposable);
    }
    public void listTile(){
        // Keeps its own handle, so it does not replace the load-more handle that OnRefresh
        // cancels.
        Disposable titleDisposable = DataManager.getInstance().category(new CommonCallback<List<SuperValue>>() {
            @Override
            public void onSuccess(List<SuperValue> superValues) {
                // An empty title list is posted as null, so observers handle it the same way as a
                // failure.
                dataTitle.setValue(superValues.size()>0?superValues:null);
            }
            @Override
            public void onError(ApiException e) {
                dataTitle.setValue(null);
            }
        });
        addDisposable(titleDisposable);
    }
}
