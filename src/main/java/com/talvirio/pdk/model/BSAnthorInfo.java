/*
 * Pairs one author's profile with a list of BSArticle entries; the outer class only stores and
 * returns the two references.
 */
package com.talvirio.pdk.model;

import java.util.List;

public class BSAnthorInfo {
    private AuthorInfo authorInfo;
    private List<BSArticle> articleData;

    public List<BSArticle> getArticleData() {
        return articleData;
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later changes to that list show
     * through getArticleData; a null argument is stored as null.
     */
    public void setArticleData(List<BSArticle> articleData) {
        this.articleData = articleData;
    }

    public AuthorInfo getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(AuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing BSAnthorInfo and, outside
     * that class, must be created as outer.new AuthorInfo().
     */
    public class AuthorInfo {
        String authorId;
        String avatarUrl;
        String authorNickName;

        public String getAuthorId() {
            return authorId;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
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
