package com.talvirio.pdk.activity.live.model;

import java.util.List;

/**
 * Fans or followed users of the signed-in live user (/live/getFansList, /live/getFollowList):
 * fans_num and the fans_data rows.
 */
public class FriendLiveFansModel {

    private String fans_num;
    private List<FansDataBean> fans_data;

    public String getFans_num() {
        return fans_num;
    }

    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }

    public List<FansDataBean> getFans_data() {
        return fans_data;
    }

    public void setFans_data(List<FansDataBean> fans_data) {
        this.fans_data = fans_data;
    }

    /**
     * One fan. follow_flag is "1" when the user already follows back, "0" otherwise; fans_type goes
     * back to the server with a follow/unfollow.
     */
    public static class FansDataBean {

        private String id;
        private String image;
        private String nickname;
        private String follow_flag;
        private String fans_type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getFollow_flag() {
            return follow_flag;
        }

        public void setFollow_flag(String follow_flag) {
            this.follow_flag = follow_flag;
        }

        public String getFans_type() {
            return fans_type;
        }

        public void setFans_type(String fans_type) {
            this.fans_type = fans_type;
        }
    }
}
