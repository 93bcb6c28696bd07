package com.talvirio.pdk.SelfMall.Model;

/**
 * A province, city or county of the address picker.
 */
public class MallAreaInfo {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
