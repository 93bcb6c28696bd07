/*
 * Declares the three callbacks through which SetUpPresenter hands raw JSON response strings back
 * to the 设置 view.
 */
package com.talvirio.pdk.mvp.contract;

import com.talvirio.commonlib.base.view.AbstractView;

/**
 * @Description:设置
 */
public class SetUpContract {
    public interface View extends AbstractView {
        void onMineInFoSuccess(String data);
        void onWhetherToUntie(String data);
        void onCancelTaobaoAuth(String data);
    }
}
