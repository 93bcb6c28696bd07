/*
 * Declares the view contract for the 蜜语信笺 screen; it adds nothing to AbstractView.
 */
package com.talvirio.pdk.mvp.contract;

import com.talvirio.commonlib.base.view.AbstractView;

/**
 * @Description:蜜语信笺
 */
public class HoneyLetterContract {
    public interface View extends AbstractView {

    }
}
