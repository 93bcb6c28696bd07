/*
 * Binds SearchContract.View to BasePresenter without adding any behaviour of its own.
 */
package com.talvirio.pdk.mvp.presenter;

import com.talvirio.commonlib.base.presenter.BasePresenter;
import com.talvirio.pdk.mvp.contract.SearchContract;

public class SearchPresenter extends BasePresenter<SearchContract.View> {
}
