/*
 * Carries the strings used to share one article (author nickname, avatar, image, title, page URL
 * and the mijianLogo value) through plain getters and setters with no logic between them.
 */
package com.talvirio.pdk.model;

public class ArticleDetailsShare {

    /**
     * These fields have no access modifier, so any class in com.talvirio.pdk.model can read and
     * write them directly, bypassing the setters.
     */
    String authorNickName;
    String articleImage;
    String mijianLogo;
    String articleTitle;
    String H5Url;
    String avatarUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getAuthorNickName() {
        return authorNickName;
    }

    public void setAuthorNickName(String authorNickName) {
        this.authorNickName = authorNickName;
    }

    public String getArticleImage() {
        return articleImage;
    }

    public void setArticleImage(String articleImage) {
        this.articleImage = articleImage;
    }

    public String getMijianLogo() {
        return mijianLogo;
    }

    public void setMijianLogo(String mijianLogo) {
        this.mijianLogo = mijianLogo;
    }

    public String getH5Url() {
        return H5Url;
    }

    /**
     * The parameter differs from the field H5Url only by letter case, so the assignment needs no
     * this prefix.
     */
    public void setH5Url(String h5Url) {
        H5Url = h5Url;
    }
}
