package com.talvirio.pdk.model;

import java.util.List;

/**
 * Notices of /separateNotice, shown page by page at start when is_tan is "1"; rights_type is saved
 * as the user's rights level.
 */
public class OutPeopleNoticeModel {

    private String is_tan;
    private String rights_type;
    private List<ListBean> list;

    public String getIs_tan() {
        return is_tan;
    }

    public void setIs_tan(String is_tan) {
        this.is_tan = is_tan;
    }

    public String getRights_type() {
        return rights_type;
    }

    public void setRights_type(String rights_type) {
        this.rights_type = rights_type;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One notice line: when and what kind.
     */
    public static class ListBean {

        private String time;
        private String type;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
