/*
 * Contract that presenters call on their view: normal or error state, loading on or off, reload,
 * toast, a Context, and closing.
 */
package com.talvirio.commonlib.base.view;

import android.content.Context;

/**
 * @description VIEW层基类
 */
public interface AbstractView {

    void showNormal();

    void showError();

    void showLoading();

    void dismissLoading();

    void reload();

    void showToast(String msg);

    Context getViewContext();

    void finishView();
}
