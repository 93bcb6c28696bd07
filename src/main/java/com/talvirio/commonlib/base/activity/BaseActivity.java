package com.talvirio.commonlib.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talvirio.commonlib.base.presenter.AbstractPresenter;

/**
 * @description MVP 页面基类：onCreate 时创建并绑定 Presenter，onDestroy 时解绑
 */
public abstract class BaseActivity<P extends AbstractPresenter> extends AbstractSimpleActivity {

    protected P mPresenter;

    /**
     * 创建本页面的 Presenter
     */
    protected abstract P getPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Attached before super.onCreate, so initView/initData (run from there) can use mPresenter.
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }
}
