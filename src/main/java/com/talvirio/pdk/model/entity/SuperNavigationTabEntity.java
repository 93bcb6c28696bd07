/*
 * A tab with a name, a selected flag and a list of content rows. Each row's item type is fixed at
 * construction in a private field with no setter, using the constants 1 to 4 declared beside it.
 * The list has no initializer and stays null until assigned.
 */
package com.talvirio.pdk.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SuperNavigationTabEntity {
    public boolean selected;
    public String tabName;
    public List<TabContentEntity> tabContentEntityList;

    public static class TabContentEntity implements MultiItemEntity {
        public static final int TITLE = 1;
        public static final int BANNER = 2;
        public static final int COMMODITY = 3;
        public static final int NO_DATA = 4;
        public String title;
        public String imageUrl;
        public String commodity;
        public int showStyle;
        public int entranceTypeId;
        public int groupId;
        private int fieldType;

        /**
         * For example, new TabContentEntity(TabContentEntity.BANNER) reports item type 2 for its
         * whole lifetime.
         */
        public TabContentEntity(int fieldType) {
            this.fieldType = fieldType;
        }

        @Override
        public int getItemType() {
            return fieldType;
        }


    }
}
