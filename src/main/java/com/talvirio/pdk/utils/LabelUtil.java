package com.talvirio.pdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talvirio.pdk.view.AutoNewLineLayout;

/**
 * Promotion labels of a goods detail (deposit presale, play rules) laid out in a wrapping row.
 */
public class LabelUtil {

    private static LabelUtil instance;

    public static synchronized LabelUtil getInstance() {
        if (instance == null) {
            instance = new LabelUtil();
        }
        return instance;
    }

    /**
     * Adds a label per fact: for a presale ("1") the deposit and its rule, then each play rule
     * (several are separated by commas). Empty facts add nothing.
     */
    public void addAutoLineLabel(Context context, AutoNewLineLayout layout, String isYuSale, String dingMoney, String dingInfo, String playInfo) {
        if (layout == null) {
            return;
        }
        if ("1".equals(isYuSale)) {
            if (!TextUtils.isEmpty(dingMoney)) {
                addLabel(context, layout, "定金¥" + dingMoney);
            }
            if (!TextUtils.isEmpty(dingInfo)) {
                addLabel(context, layout, dingInfo);
            }
        }
        if (!TextUtils.isEmpty(playInfo)) {
            for (String rule : playInfo.split("[,，]")) {
                if (!TextUtils.isEmpty(rule.trim())) {
                    addLabel(context, layout, rule.trim());
                }
            }
        }
    }

    private void addLabel(Context context, AutoNewLineLayout layout, String text) {
        DuoJianLabelView label = new DuoJianLabelView(context);
        label.setTv_duojian_info(text);
        layout.addView(label);
    }
}
