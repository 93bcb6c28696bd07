package com.talvirio.pdk.activity.Im.model;

import java.util.List;

/**
 * One page of IM inbox messages (/im/message, /im/ordermessage, /im/systemmessage): the list under
 * msg_list.
 */
public class XiTongXiaoXi {

    private List<MsgList> msg_list;

    public List<MsgList> getMsg_list() {
        return msg_list;
    }

    public void setMsg_list(List<MsgList> msg_list) {
        this.msg_list = msg_list;
    }

    /**
     * One inbox row. Among system messages type "2" opens the rights page and "3" opens url; among
     * order messages type "0" is an own order, "1" a team order, and a tap copies goods_name.
     */
    public static class MsgList {

        private String msg_title;
        private String msg_content;
        private String create_time;
        private String picture;
        private String url;
        private String type;
        private String goods_name;

        public String getMsg_title() {
            return msg_title;
        }

        public void setMsg_title(String msg_title) {
            this.msg_title = msg_title;
        }

        public String getMsg_content() {
            return msg_content;
        }

        public void setMsg_content(String msg_content) {
            this.msg_content = msg_content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }
    }
}
