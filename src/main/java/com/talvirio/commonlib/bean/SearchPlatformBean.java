/*
 * Holds four strings named pdd, tb, jd and mall, each with a getter and setter. In the sample the
 * first three are empty and only mall has text, so callers should test each field for empty as
 * well as null.
 */
package com.talvirio.commonlib.bean;

public class SearchPlatformBean {

    /**
     * pdd :
     * tb :
     * jd :
     * mall : 谷粒多
     */

    private String pdd;
    private String tb;
    private String jd;
    private String mall;

    public String getPdd() {
        return pdd;
    }

    public void setPdd(String pdd) {
        this.pdd = pdd;
    }

    public String getTb() {
        return tb;
    }

    public void setTb(String tb) {
        this.tb = tb;
    }

    public String getJd() {
        return jd;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public String getMall() {
        return mall;
    }

    public void setMall(String mall) {
        this.mall = mall;
    }
}
