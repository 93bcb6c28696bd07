/*
 * Declares the single callback through which ShareModelEditPresenter reports a saved template to
 * its view.
 */
package com.talvirio.pdk.mvp.contract;

import com.talvirio.commonlib.base.view.AbstractView;

/**
 * @Description:模板
 */
public class ShareModelEditContract {
    public interface View extends AbstractView {
        void onSaveSuccess(String template);
    }
}
