package com.talvirio.pdk.model;

/**
 * Answer of /fav/addMall: the id the favourite is removed with.
 */
public class ShouCangInfo {

    private String fav_id;

    public String getFav_id() {
        return fav_id;
    }

    public void setFav_id(String fav_id) {
        this.fav_id = fav_id;
    }
}
