/*
 * Carries the replay list: each entry's id, cover image, title, host nickname and start time as
 * sent, plus a local check flag that the list's edit mode toggles.
 */
package com.talvirio.pdk.activity.live.model;

import java.util.List;

/**
 * Replays of the signed-in user's past lives (/live/getLiveHistoryList).
 */
public class LivePlayBackModel {

    /**
     * Null until setData is called, so a missing list and an empty list are different states here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One replay; check is the local selection state of the edit mode, never sent by the server.
     */
    public static class DataBean {

        private String live_id;
        private String live_image;
        private String live_title;
        private String nickname;
        /**
         * Stored as received; this class does no parsing or formatting.
         */
        private String start_time;
        /**
         * Defaults to false on every new entry, so freshly loaded rows start unselected, and
         * selections are lost whenever the list is reloaded into new objects.
         */
        private boolean check;

        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public String getLive_image() {
            return live_image;
        }

        public void setLive_image(String live_image) {
            this.live_image = live_image;
        }

        public String getLive_title() {
            return live_title;
        }

        public void setLive_title(String live_title) {
            this.live_title = live_title;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
