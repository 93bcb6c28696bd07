/*
 * Wraps a list of DetailBannerInfo objects with a toString that prints the list; before any list
 * is set it gives DetailBannerList{info_list=null}.
 */
package com.talvirio.pdk.model;

import java.util.List;

public class DetailBannerList {

    private List<DetailBannerInfo> info_list;

    public List<DetailBannerInfo> getInfo_list() {
        return info_list;
    }

    public void setInfo_list(List<DetailBannerInfo> info_list) {
        this.info_list = info_list;
    }

    @Override
    public String toString() {
        return "DetailBannerList{" +
                "info_list=" + info_list +
                '}';
    }
}
