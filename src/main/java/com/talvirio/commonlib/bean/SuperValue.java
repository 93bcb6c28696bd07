/*
 * One brand category parsed by Gson, with id and name from the response and a select flag that the
 * app sets; select is false unless the JSON carries it.
 */
package com.talvirio.commonlib.bean;

/**
 * 超值大牌的品牌分类（super/brand/category 的一项）；select 为本地记录的选中状态
 */
public class SuperValue {
    private int id;
    private String name;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
