/*
 * Holds the ordered list of guide pages, each reduced to one image string. Callers read guideList
 * in order; it stays null if the reply had none.
 */
package com.tencent.qcloud.xiaozhibo.selfview.model;

import java.util.List;

/**
 * /live/liveGuide 的回复：开播引导的图片页。
 */
public class LiveYinDaoModel {
    private List<GuideListBean> guideList;

    public List<GuideListBean> getGuideList() {
        return guideList;
    }

    public void setGuideList(List<GuideListBean> guideList) {
        this.guideList = guideList;
    }

    /**
     * Each entry carries only its image string; the list order is the display order.
     */
    public static class GuideListBean {
        private String images;

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }
    }
}
