/*
 * Holds paging state and LiveData for a brand goods list and for a link conversion result,
 * fetching each through the DataManager singleton. Callers move the page with mPageAdd,
 * mPageReduce or setPage, then call OnRefresh or OnLoadMore, which read mPage when the request is
 * made. Every reply, success or failure, is posted to the same dataContent LiveData, with null
 * marking failure.
 */
package com.talvirio.pdk.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.talvirio.commonlib.bean.BrandBean;
import com.talvirio.commonlib.bean.ConvestUrlBean;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class BrandViewModel extends BaseViewModel {
    /**
     * Page number sent with the next request; it starts at 1 and the requests never change it, so
     * stepping pages is the caller's job.
     */
    public  int mPage = 1;
    private final MutableLiveData<List<BrandBean.DataBean>> dataContent = new MutableLiveData<>();
    private final MutableLiveData<ConvestUrlBean> tbUrl = new MutableLiveData<>();

    public BrandViewModel(@NonNull Application application) {
        super(application);
    }

    public int getPage() {
        return mPage;
    }
    public void setPage(int mPage) {
        this.mPage = mPage;
    }

    public MutableLiveData<List<BrandBean.DataBean>> getData() {
        return dataContent;
    }
    public MutableLiveData<ConvestUrlBean> getUrl() {
        return tbUrl;
    }
    public void mPageAdd() {
        this.mPage = mPage+1;
    }

    public void mPageReduce() {
        this.mPage = mPage-1;
    }

    /**
     * OnRefresh and OnLoadMore send the same request for the current mPage and post to the same
     * LiveData, so observers cannot tell them apart by the result alone.
     */
    public void OnRefresh(int id){
        Log.d("WanFindViewModel", "OnRefresh: pager是："+mPage);
        DataManager.getInstance().brandGoods(mPage,id,2, new CommonCallback<List<BrandBean.DataBean>>() {
            @Override
            public void onSuccess(List<BrandBean.DataBean> superValues) {
              dataContent.setValue(superValues);
            }
            @Override
            public void onError(ApiException e) {
                // Null tells observers the request failed, so they must handle a null list.
                dataContent.setValue(null);
            }
        });

    }
    public void OnLoadMore(int id){
        Log.d("WanFindViewModel", "OnRefresh: pager是："+mPage);
        DataManager.getInstance().brandGoods(mPage,id,2, new CommonCallback<List<BrandBean.DataBean>>() {
            @Override
            public void onSuccess(List<BrandBean.DataBean> superValues) {
                dataContent.setValue(superValues);
            }
            @Override
            public void onError(ApiException e) {
                dataContent.setValue(null);
            }
        });

    }

    /**
     * Converts a goods id through the API and posts the result to tbUrl, or null on error.
     */
    public void convertUrl(String goodsId){
        DataManager.getInstance().convertUrl(goodsId, new CommonCallback<ConvestUrlBean>() {
            @Override
            public void onSuccess(ConvestUrlBean s) {
                tbUrl.setValue(s);
            }

            @Override
            public void onError(ApiException e) {
                tbUrl.setValue(null);
            }
        });

    }


}
