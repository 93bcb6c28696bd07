package com.tencent.qcloud.uikit.common.utils;

import com.tencent.qcloud.uikit.business.ImUserInfo;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The picked chat peers (id → peer), in picking order, as passed between the forward screens in
 * an Intent.
 */
public class MapIntent implements Serializable {

    private LinkedHashMap<String, ImUserInfo> map = new LinkedHashMap<>();

    public LinkedHashMap<String, ImUserInfo> getMap() {
        return map;
    }

    public void setMap(LinkedHashMap<String, ImUserInfo> map) {
        this.map = map;
    }
}
