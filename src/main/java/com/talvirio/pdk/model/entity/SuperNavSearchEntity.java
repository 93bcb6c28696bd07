/*
 * Mirrors a paged search response: an int code, a String errorMsg, and a data block with page
 * counters and a list of entries. Each entry keeps its display fields and ids as typed values.
 * Fields that are null in the sample above are declared as Object, so their runtime type depends
 * on whatever fills them. There is no logic; readers walk data.superNavEntranceList directly.
 */
package com.talvirio.pdk.model.entity;

import java.util.List;

public class SuperNavSearchEntity {

    /**
     * code : 200
     * data : {"totalPage":1,"page":1,"count":3,"superNavEntranceList":[{"parameterName":null,"imageUrl":"图片","createTime":null,"groupId":1,"updateTime":null,"deputyTitle":"副标题","idx":null,"entranceTypeId":1,"entranceTypeName":null,"showStyle":1,"id":1,"mainTitle":"主标题","parameterVal":"参数值"},{"parameterName":null,"imageUrl":"图片","createTime":null,"groupId":2,"updateTime":null,"deputyTitle":"副标题","idx":null,"entranceTypeId":2,"entranceTypeName":null,"showStyle":2,"id":2,"mainTitle":"主标题","parameterVal":"参数值"},{"parameterName":null,"imageUrl":"图片","createTime":null,"groupId":3,"updateTime":null,"deputyTitle":"副标题","idx":null,"entranceTypeId":2,"entranceTypeName":null,"showStyle":3,"id":5,"mainTitle":"主标题","parameterVal":"参数值"}]}
     * errorMsg : null
     */
    public int code;
    /**
     * Has no initializer, so data and the list inside it stay null until assigned; check both
     * before iterating.
     */
    public DataBean data;
    public String errorMsg;
    public static class DataBean {
        /**
         * totalPage : 1
         * page : 1
         * count : 3
         * superNavEntranceList : [{"parameterName":null,"imageUrl":"图片","createTime":null,"groupId":1,"updateTime":null,"deputyTitle":"副标题","idx":null,"entranceTypeId":1,"entranceTypeName":null,"showStyle":1,"id":1,"mainTitle":"主标题","parameterVal":"参数值"},{"parameterName":null,"imageUrl":"图片","createTime":null,"groupId":2,"updateTime":null,"deputyTitle":"副标题","idx":null,"entranceTypeId":2,"entranceTypeName":null,"showStyle":2,"id":2,"mainTitle":"主标题","parameterVal":"参数值"},{"parameterName":null,"imageUrl":"图片","createTime":null,"groupId":3,"updateTime":null,"deputyTitle":"副标题","idx":null,"entranceTypeId":2,"entranceTypeName":null,"showStyle":3,"id":5,"mainTitle":"主标题","parameterVal":"参数值"}]
         */

        public int totalPage;
        /**
         * page, totalPage and count are independent ints, and nothing here checks that page is
         * between 1 and totalPage or that count equals the list size. In the sample, page 1 of
         * totalPage 1 has count 3 and three entries.
         */
        public int page;
        public int count;
        public List<SuperNavEntranceListBean> superNavEntranceList;
        public static class SuperNavEntranceListBean {
            /**
             * parameterName : null
             * imageUrl : 图片
             * createTime : null
             * groupId : 1
             * updateTime : null
             * deputyTitle : 副标题
             * idx : null
             * entranceTypeId : 1
             * entranceTypeName : null
             * showStyle : 1
             * id : 1
             * mainTitle : 主标题
             * parameterVal : 参数值
             */

            public Object parameterName;
            public String imageUrl;
            /**
             * Declared as Object, like updateTime, idx and the name fields, so code that reads
             * them must check the actual type before casting; in the sample they are null.
             */
            public Object createTime;
            /**
             * The ids and showStyle are ints, so a missing value reads as 0, which cannot be told
             * apart from a real 0.
             */
            public int groupId;
            public Object updateTime;
            public String deputyTitle;
            public Object idx;
            public int entranceTypeId;
            public Object entranceTypeName;
            public int showStyle;
            public int id;
            public String mainTitle;
            public String parameterVal;
        }
    }
}
