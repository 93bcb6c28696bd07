/*
 * Base presenter that holds the attached view and the DataManager, and collects Rx subscriptions
 * so they can end together. attachView stores the view, fetches DataManager and then calls
 * getServiceData, so a subclass can load data as soon as it is attached. detachView clears the
 * subscriptions and nulls mView and mModel, so later callbacks must check mView.
 */
package com.talvirio.commonlib.base.presenter;

import android.text.TextUtils;

import com.talvirio.commonlib.base.view.AbstractView;
import com.talvirio.commonlib.http.DataManager;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * @description Presenter基类
 */
public class BasePresenter<T extends AbstractView> implements AbstractPresenter<T> {
    protected T mView;
    protected DataManager mModel;
    private CompositeDisposable compositeDisposable;
    protected String TAG = this.getClass().getSimpleName();

    @Override
    public void attachView(T baseView) {
        this.mView = baseView;
        mModel = DataManager.getInstance();
        getServiceData();
    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        mView = null;
        mModel = null;
    }

    /**
     * The CompositeDisposable is created on the first add. detachView uses clear, not dispose, so
     * it can accept subscriptions again after reattaching.
     */
    protected void addSubscribe(Disposable subscription) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(subscription);
    }

    protected void getServiceData(){
    }

    /**
     * A null throwable shows nothing. A null or empty message falls back to the fixed error text.
     */
    protected void showErrorMessage(Throwable e) {
        if (e != null) {
            String message = e.getMessage();
            if (TextUtils.isEmpty(message)) {
                message = "请求错误";
            }
            UiUtil.showToast(message);
        }
    }
}
