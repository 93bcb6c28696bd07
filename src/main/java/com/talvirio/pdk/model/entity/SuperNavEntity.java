/*
 * Serves both as a response shape (code, errorMsg, and a list of groups that each hold an entrance
 * list) and, through MultiItemEntity, as one row of a multi-type list. The constructor fixes the
 * row type, and getItemType returns it. The four constants are the same values, 1 to 4, that the
 * other navigation entities here use.
 */
package com.talvirio.pdk.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SuperNavEntity implements MultiItemEntity {
    public static final int TITLE = 1;
    public static final int BANNER = 2;
    public static final int COMMODITY = 3;
    public static final int NO_DATA = 4;
    public int code;
    public Object errorMsg;
    private int fieldType;
    public List<DataBean> data;

    /**
     * This is the only constructor. fieldType is private and has no setter, so an object's item
     * type cannot change after it is created.
     */
    public SuperNavEntity(int fieldType) {
        this.fieldType = fieldType;
    }

    @Override
    public int getItemType() {
        return fieldType;
    }

    public static class DataBean {
        /**
         * createTime : 1536643956000
         * idx : 1
         * status : 1
         * id : 3
         * name : 分组名称
         * updateTime : 1536643956000
         */

        public long createTime;
        public int idx;
        public int status;
        public int id;
        public String name;
        public long updateTime;
        public List<SuperNavDataBean> superNavEntranceList;
        public static class SuperNavDataBean {
            /**
             * imageUrl : 图片
             * deputyTitle : 副标题
             * entranceTypeId : 类型
             * showStyle : 样式 1直条 2小图标 3标签
             * groupId :
             * id : 2
             * mainTitle : 主标题
             * parameterVal : 参数值
             */

            public String imageUrl;
            public String deputyTitle;
            public int entranceTypeId;
            public int showStyle;
            public int groupId;
            public int id;
            public String mainTitle;
            public String parameterVal;
        }
    }
}
