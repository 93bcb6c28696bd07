package com.talvirio.pdk.vo;

import com.talvirio.pdk.model.ModuleIndexDataModel;

/**
 * View data of the Pinduoduo subsidy banner on the home page, made from the pdd_qwbt_act module.
 */
public class VoPddSubsidyBean {

    private String image;
    private String url;

    /**
     * Null when the module is missing, so the section then shows nothing.
     */
    public static VoPddSubsidyBean create(ModuleIndexDataModel.PddQwbtActBean act) {
        if (act == null) {
            return null;
        }
        VoPddSubsidyBean bean = new VoPddSubsidyBean();
        bean.setImage(act.getImage());
        bean.setUrl(act.getUrl());
        return bean;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
