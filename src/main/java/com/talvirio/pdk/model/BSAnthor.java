/*
 * Holds the author strip's show flag and a list of authors, each a TuiAuthor with an id, an avatar
 * URL and a nickname. Getters and setters have no checks, so either top-level value stays null
 * until set.
 */
package com.talvirio.pdk.model;

import java.util.List;

/**
 * Author strip of the business school page. tuiAuthorShow "0" hides the strip.
 */
public class BSAnthor {

    /**
     * Kept as a String rather than a boolean, so callers compare text and must allow for null.
     */
    private String tuiAuthorShow;
    /**
     * The setter stores the list reference as given, so later changes to the caller's list show
     * through here.
     */
    private List<TuiAuthor> tuiAuthor;

    public String getTuiAuthorShow() {
        return tuiAuthorShow;
    }

    public void setTuiAuthorShow(String tuiAuthorShow) {
        this.tuiAuthorShow = tuiAuthorShow;
    }

    public List<TuiAuthor> getTuiAuthor() {
        return tuiAuthor;
    }

    public void setTuiAuthor(List<TuiAuthor> tuiAuthor) {
        this.tuiAuthor = tuiAuthor;
    }

    /**
     * One recommended author.
     */
    public static class TuiAuthor {

        /**
         * All three values are plain Strings, null until set.
         */
        private String id;
        private String avatarUrl;
        private String authorNickName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getAuthorNickName() {
            return authorNickName;
        }

        public void setAuthorNickName(String authorNickName) {
            this.authorNickName = authorNickName;
        }
    }
}
