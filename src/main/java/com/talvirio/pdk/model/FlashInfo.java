/*
 * Holds status strings for ylh, csj and fn, a csj_flash_limit, and a Flag, Url and Picture triple,
 * all as text with plain accessors.
 */
package com.talvirio.pdk.model;

public class FlashInfo {

    private String ylh_flash_status;
    /**
     * Flag, Url and Picture start with capitals while their accessors are getFlag, getUrl and
     * getPicture. The bean property names (flag, url, picture) therefore differ from the field
     * names.
     */
    private String Flag;
    private String Url;
    private String Picture;
    private String csj_flash_status;

    public String getCsj_flash_limit() {
        return csj_flash_limit;
    }

    public void setCsj_flash_limit(String csj_flash_limit) {
        this.csj_flash_limit = csj_flash_limit;
    }

    private String csj_flash_limit;

    public String getYlh_flash_status() {
        return ylh_flash_status;
    }

    public void setYlh_flash_status(String ylh_flash_status) {
        this.ylh_flash_status = ylh_flash_status;
    }



    private String fn_flash_status;

    /**
     * Prints only Flag, Url and Picture; the status and limit fields don't appear. A fresh object
     * gives FlashInfo{Flag='null', Url='null', Picture='null'}.
     */
    @Override
    public String toString() {
        return "FlashInfo{" +
                "Flag='" + Flag + '\'' +
                ", Url='" + Url + '\'' +
                ", Picture='" + Picture + '\'' +
                '}';
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String Flag) {
        this.Flag = Flag;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String Picture) {
        this.Picture = Picture;
    }

    public String getCsj_flash_status() {
        return csj_flash_status;
    }

    public void setCsj_flash_status(String csj_flash_status) {
        this.csj_flash_status = csj_flash_status;
    }

    public String getFn_flash_status() {
        return fn_flash_status;
    }

    public void setFn_flash_status(String fn_flash_status) {
        this.fn_flash_status = fn_flash_status;
    }
}
