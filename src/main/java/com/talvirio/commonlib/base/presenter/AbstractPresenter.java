/*
 * Presenter contract: attachView binds one AbstractView, and detachView releases it.
 */
package com.talvirio.commonlib.base.presenter;

import com.talvirio.commonlib.base.view.AbstractView;

/**
 * @description Presenter基类
 */
public interface AbstractPresenter<T extends AbstractView> {

    void attachView(T baseView);

    void detachView();
}
