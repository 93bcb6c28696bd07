/*
 * Pairs a ChangCiInfo list with a TimerLimitGoodsInfo list, both starting as empty ArrayLists. The
 * getters return the stored lists themselves, so callers can change them in place.
 */
package com.talvirio.pdk.model;

import java.util.ArrayList;
import java.util.List;

public class HomeLimitInfo {
    List<ChangCiInfo> changci_list = new ArrayList<>();
    List<TimerLimitGoodsInfo> goods_list = new ArrayList<>();

    /**
     * Calls toString on each list directly, so storing null through either setter makes this throw
     * NullPointerException.
     */
    @Override
    public String toString() {
        return "HomeLimitInfo{" +
                "changci_list=" + changci_list.toString() +
                ", goods_list=" + goods_list.toString() +
                '}';
    }

    public List<ChangCiInfo> getChangci_list() {
        return changci_list;
    }

    public void setChangci_list(List<ChangCiInfo> changci_list) {
        this.changci_list = changci_list;
    }

    public List<TimerLimitGoodsInfo> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<TimerLimitGoodsInfo> goods_list) {
        this.goods_list = goods_list;
    }
}
