package com.talvirio.pdk.mvp.presenter;

import com.talvirio.commonlib.base.presenter.BasePresenter;
import com.talvirio.pdk.mvp.contract.HoneyLetterContract;

/**
 * @Description:蜜语信笺
 */
public class HoneyLetterPresenter extends BasePresenter<HoneyLetterContract.View> {
}
