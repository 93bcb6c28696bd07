/*
 * Wraps a single HomeLimitInfo.
 */
package com.talvirio.pdk.model;

/**
 * 限时限量抢model类
 */

public class MoudleLimitDataModel {

    private HomeLimitInfo mLimitBean;

    public HomeLimitInfo getLimitBean() {
        return mLimitBean;
    }

    public void setLimitBean(HomeLimitInfo limitBean) {
        mLimitBean = limitBean;
    }

    @Override
    public String toString() {
        // Dereferences the wrapped bean, so setLimitBean must run first; otherwise this throws
        // NullPointerException.
        return "MoudleLimitDataModel{" +
                "mLimitBean=" + mLimitBean.toString() +
                '}';
    }
}
