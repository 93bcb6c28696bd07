/*
 * Describes one article entry as a flat set of strings covering its author (id, nickname, avatar),
 * its content (URL, video, title, type, image), two display counters, live-related fields and
 * create and update times. Every value, counts and times included, is held as text, so converting,
 * formatting or comparing them is left to callers, and each accessor only reads or writes its one
 * field.
 */
package com.talvirio.pdk.model;

public class BSArticle {
    /**
     * Package-private fields: other classes in this package may assign them without going through
     * the setters.
     */
    String authorId;
    String articleUrl;
    String id;
    String articleVideo;
    String articleTitle;
    String articleType;
    String articleImage;

    String avatarUrl;
    /**
     * The two counters are Strings, so a count of 1200 is stored as "1200", and sorting such
     * values as text would put "1200" before "300"; parse them before comparing.
     */
    String articleZanShowNums;
    String articleReadShowNums;
    /**
     * liveInfo, liveId and liveTime are independent strings; nothing ties them to articleType or
     * requires them to be set together.
     */
    String liveInfo;
    String liveId;
    /**
     * Times are text as well; comparing two of them as strings orders them correctly only if both
     * use the same fixed-width format.
     */
    String updateTime;
    String createTime;
    String authorNickName;
    String liveTime;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getArticleImage() {
        return articleImage;
    }

    public void setArticleImage(String articleImage) {
        this.articleImage = articleImage;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getAuthorNickName() {
        return authorNickName;
    }

    public void setAuthorNickName(String authorNickName) {
        this.authorNickName = authorNickName;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArticleVideo() {
        return articleVideo;
    }

    public void setArticleVideo(String articleVideo) {
        this.articleVideo = articleVideo;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getArticleZanShowNums() {
        return articleZanShowNums;
    }

    public void setArticleZanShowNums(String articleZanShowNums) {
        this.articleZanShowNums = articleZanShowNums;
    }

    public String getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(String liveInfo) {
        this.liveInfo = liveInfo;
    }

    /**
     * Returns the raw articleType string; no set of allowed values is defined here, so callers
     * decide how to branch on it.
     */
    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public String getArticleReadShowNums() {
        return articleReadShowNums;
    }

    public void setArticleReadShowNums(String articleReadShowNums) {
        this.articleReadShowNums = articleReadShowNums;
    }
}
