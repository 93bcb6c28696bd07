/*
 * Models a grouped navigation response: a list of groups, where each group carries its own list of
 * entrances, and every entrance is also a row type for a multi-type list. Besides the response
 * fields, each group and each entrance carries client-side state: groups have a selected flag, and
 * both have a position that starts at -1. Both lists start as empty ArrayLists, so a freshly built
 * object can be iterated without a null check. An entrance gets its row type from its constructor
 * argument, and getItemType returns it.
 */
package com.talvirio.pdk.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/*
    超级导航
 */
public class SuperNavigationEntity {


    /**
     * code : 200
     * data : [{"createTime":1536736866000,"idx":0,"status":1,"id":1,"updateTime":1536736866000,"name":"超级应用","superNavEntranceList":[{"createTime":null,"groupId":null,"updateTime":null,"title":"限时秒杀","idx":0,"showStyle":1,"id":1,"type":1},{"createTime":null,"groupId":null,"updateTime":null,"title":"福袋一元秒杀","idx":0,"showStyle":1,"id":2,"type":1},{"createTime":null,"groupId":null,"updateTime":null,"title":"10元封顶券","idx":0,"showStyle":1,"id":3,"type":1},{"createTime":1536737132000,"groupId":1,"updateTime":1536737132000,"title":"轮播图","deputyTitle":"3333","idx":0,"showStyle":1,"imageUrl":"zzwdwd","id":4,"mainTitle":"wdwdw","type":2}]},{"createTime":1536737157000,"idx":1,"status":1,"id":2,"updateTime":1536737157000,"name":"家居日用","superNavEntranceList":[{"createTime":null,"groupId":null,"updateTime":null,"title":"卫浴设备","idx":0,"showStyle":3,"id":5,"type":1},{"createTime":null,"groupId":null,"updateTime":null,"title":"日用必备","idx":0,"showStyle":3,"id":6,"type":1},{"createTime":null,"groupId":null,"updateTime":null,"title":"孕妇床上用品","idx":0,"showStyle":3,"id":7,"type":1},{"createTime":null,"groupId":null,"updateTime":null,"title":"家居用品","idx":0,"showStyle":3,"id":8,"type":1},{"createTime":null,"groupId":null,"updateTime":null,"title":"清洁用品","idx":0,"showStyle":3,"id":9,"type":1},{"createTime":1536737402000,"groupId":2,"updateTime":1536737402000,"title":"轮播图","deputyTitle":"3333","idx":0,"showStyle":1,"imageUrl":"zzwdwd","id":10,"mainTitle":"wdwdw","type":2}]},{"createTime":1536737157000,"idx":1,"status":1,"id":3,"updateTime":1536737157000,"name":"个性时尚","superNavEntranceList":[{"createTime":null,"groupId":null,"updateTime":null,"title":"男鞋","idx":0,"showStyle":3,"id":11,"type":1},{"createTime":null,"groupId":null,"updateTime":null,"title":"女鞋","idx":0,"showStyle":3,"id":12,"type":1},{"createTime":null,"groupId":null,"updateTime":null,"title":"箱包","idx":0,"showStyle":3,"id":13,"type":1},{"createTime":null,"groupId":null,"updateTime":null,"title":"箱包","idx":0,"showStyle":3,"id":14,"type":1},{"createTime":1536737402000,"groupId":3,"updateTime":1536737402000,"title":"轮播图","deputyTitle":"3333","idx":0,"showStyle":1,"imageUrl":"zzwdwd","id":10,"mainTitle":"wdwdw","type":2}]}]
     * errorMsg : null
     */

    public int code;
    /**
     * Declared as Object, so its runtime type depends on what fills it; the sample shows null.
     */
    public Object errorMsg;
    public List<DataBean> data = new ArrayList<>();

    public static class DataBean {
        /**
         * createTime : 1536736866000
         * idx : 0
         * status : 1
         * id : 1
         * updateTime : 1536736866000
         * name : 超级应用
         * superNavEntranceList : [{"createTime":null,"groupId":null,"updateTime":null,"title":"限时秒杀","idx":0,"showStyle":1,"id":1,"type":1},{"createTime":null,"groupId":null,"updateTime":null,"title":"福袋一元秒杀","idx":0,"showStyle":1,"id":2,"type":1},{"createTime":null,"groupId":null,"updateTime":null,"title":"10元封顶券","idx":0,"showStyle":1,"id":3,"type":1},{"createTime":1536737132000,"groupId":1,"updateTime":1536737132000,"title":"轮播图","deputyTitle":"3333","idx":0,"showStyle":1,"imageUrl":"zzwdwd","id":4,"mainTitle":"wdwdw","type":2}]
         */
        public long createTime;
        public int idx;
        public int status;
        public int id;
        public long updateTime;
        public String name;
        /**
         * Not in the sample response above, so it holds client-side state; it defaults to false.
         */
        public boolean selected;//是否被选中
        /**
         * -1 marks the position as unset, because 0 is a valid index; code reading it should treat
         * -1 as not yet placed.
         */
        public int position = -1;//当前位置
        public List<SuperNavEntranceListBean> superNavEntranceList = new ArrayList<>();

        /**
         * Each entrance is both a parsed item and a list row. TITLE through NO_DATA give the
         * values 1 to 4 used for type, the same numbers that SuperNavEntity and the tab content
         * entities use.
         */
        public static class SuperNavEntranceListBean implements MultiItemEntity {
            public static final int TITLE = 1;
            public static final int BANNER = 2;
            public static final int SUPER_NAVIGATION_COMMODITY = 3;
            public static final int NO_DATA = 4;
            /**
             * Times are longs and ids are ints, so a value that is absent reads as 0; the sample
             * shows some of them as null.
             */
            public long createTime;
            public int groupId;
            public long updateTime;
            public int showStyle;
            public int idx;
            public int entranceTypeId;
            public int id;
            /**
             * The field is public, so reassigning it changes what getItemType reports, and so
             * which row layout a multi-type adapter picks.
             */
            public int type;//item类型:1标题，2轮播图,3商品,4空view
            public String parameterName;//层级
            public String parameterUrl;//层级
            public String entranceTypeName;//入口类型名称(字典表中获取)
            public String imageUrl;
            public String deputyTitle;
            public String mainTitle;
            public String title;//标题
            public String parameterVal;//层级
            public int position = -1;//当前位置

            /**
             * This is the only constructor, so every entrance is created with its row type chosen
             * up front; for example, new SuperNavEntranceListBean(TITLE) reports item type 1.
             */
            public SuperNavEntranceListBean(int type) {
                this.type = type;
            }

            /**
             * Reads the public type field on each call, so a later change to type shows up here.
             */
            @Override
            public int getItemType() {
                return type;
            }
        }
    }
}
