/*
 * Groups a page value, a count and a list of SearchLocalInfoList rows, with getters and setters
 * that hand the same references in and out.
 */
package com.talvirio.pdk.model;

import java.util.List;

public class SearchLocalInfo {

    private String local_page;
    private String local_count;
    /**
     * The setter stores the list reference it is given and the getter returns that same reference,
     * so later changes a caller makes to the list are seen here. The field is null until set.
     */
    private List<SearchLocalInfoList> local_goods;

    /**
     * SearchLocalInfoList does not override toString, so each row prints in Object's default
     * class-name-and-hash form. A null list prints as null.
     */
    @Override
    public String toString() {
        return "SearchLocalInfo{" +
                "local_page='" + local_page + '\'' +
                ", local_count='" + local_count + '\'' +
                ", local_goods=" + local_goods +
                '}';
    }

    public String getLocal_page() {
        return local_page;
    }

    public void setLocal_page(String local_page) {
        this.local_page = local_page;
    }

    public String getLocal_count() {
        return local_count;
    }

    public void setLocal_count(String local_count) {
        this.local_count = local_count;
    }

    public List<SearchLocalInfoList> getLocal_goods() {
        return local_goods;
    }

    public void setLocal_goods(List<SearchLocalInfoList> local_goods) {
        this.local_goods = local_goods;
    }
}
