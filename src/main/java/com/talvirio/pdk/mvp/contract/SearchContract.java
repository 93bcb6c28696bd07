/*
 * Declares a view interface that adds no methods to AbstractView.
 */
package com.talvirio.pdk.mvp.contract;

import com.talvirio.commonlib.base.view.AbstractView;

public class SearchContract {
    public interface View extends AbstractView {

    }

}
