package com.talvirio.pdk.model;

import java.util.List;

/**
 * Hot search words (/keyword); parsed from the whole envelope, so code "0" means success.
 */
public class KeywordInfo {

    private String code;
    private List<String> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
