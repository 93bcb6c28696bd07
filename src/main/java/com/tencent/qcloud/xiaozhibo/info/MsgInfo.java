/*
 * Holds nine String fields with getters and setters and a toString. No field is parsed or
 * validated, so duration and the type and name fields accept any text and stay null until set.
 * toString prints eight of the nine fields and leaves out isTopShow.
 */
package com.tencent.qcloud.xiaozhibo.info;

public class MsgInfo {
    private String presentId;
    private String gifImageUrl;

    /**
     * These accessors come before the isTopShow field declaration; the order has no effect in
     * Java.
     */
    public String getIsTopShow() {
        return isTopShow;
    }

    public void setIsTopShow(String isTopShow) {
        this.isTopShow = isTopShow;
    }

    private String svgaImageUrl;
    /**
     * Kept as text; a caller needing a number must parse it and handle a null or non-numeric
     * value.
     */
    private String duration;
    private String presentBobi;
    /**
     * Any String is accepted here, so callers that branch on the value must compare the exact
     * text.
     */
    private String presentType;
    private String presentName;
    private String presentTuimi;
    private String isTopShow;

    @Override
    public String toString() {
        // isTopShow is not included, so a logged MsgInfo does not show that value.
        return "MsgInfo{" +
                "presentId='" + presentId + '\'' +
                ", gifImageUrl='" + gifImageUrl + '\'' +
                ", svgaImageUrl='" + svgaImageUrl + '\'' +
                ", duration='" + duration + '\'' +
                ", presentBobi='" + presentBobi + '\'' +
                ", presentType='" + presentType + '\'' +
                ", presentName='" + presentName + '\'' +
                ", presentTuimi='" + presentTuimi + '\'' +
                '}';
    }

    public String getPresentId() {
        return presentId;
    }

    public void setPresentId(String presentId) {
        this.presentId = presentId;
    }

    public String getGifImageUrl() {
        return gifImageUrl;
    }

    public void setGifImageUrl(String gifImageUrl) {
        this.gifImageUrl = gifImageUrl;
    }

    public String getSvgaImageUrl() {
        return svgaImageUrl;
    }

    public void setSvgaImageUrl(String svgaImageUrl) {
        this.svgaImageUrl = svgaImageUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPresentBobi() {
        return presentBobi;
    }

    public void setPresentBobi(String presentBobi) {
        this.presentBobi = presentBobi;
    }

    public String getPresentType() {
        return presentType;
    }

    public void setPresentType(String presentType) {
        this.presentType = presentType;
    }

    public String getPresentName() {
        return presentName;
    }

    public void setPresentName(String presentName) {
        this.presentName = presentName;
    }

    public String getPresentTuimi() {
        return presentTuimi;
    }

    public void setPresentTuimi(String presentTuimi) {
        this.presentTuimi = presentTuimi;
    }

}
