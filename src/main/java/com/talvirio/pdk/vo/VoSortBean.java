package com.talvirio.pdk.vo;

/**
 * A search platform and its sort weight; the search tabs are sorted by value.
 */
public class VoSortBean {

    private String key;
    private int value;

    public VoSortBean(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
