/*
 * One row of a multi-type list, typed by the constructor argument. type is public and getItemType
 * reads it on each call, so reassigning it changes the row type. position starts at -1 to mean
 * unset.
 */
package com.talvirio.pdk.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SuperNavigationTabContentEntity implements MultiItemEntity{


    public static final int TITLE = 1;
    public static final int BANNER = 2;
    public static final int SUPER_NAVIGATION_COMMODITY = 3;
    public static final int NO_DATA = 4;
    public int type;
    public String title;
    public String banner;
    public String commodity;
    public int position = -1;//当前位置

    public int entranceTypeId;
    public String imageUrl;
    public int groupId;

    public SuperNavigationTabContentEntity(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
