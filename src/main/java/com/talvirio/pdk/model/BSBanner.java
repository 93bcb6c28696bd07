package com.talvirio.pdk.model;

/**
 * One banner of the business school page. bannerType "1" is an outer link, "2" an article, "3" an
 * audio, "4" an inner push.
 */
public class BSBanner {

    private String bannerImage;
    private String bannerType;
    private String bannerContent;
    private String articleUrl;

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public String getBannerContent() {
        return bannerContent;
    }

    public void setBannerContent(String bannerContent) {
        this.bannerContent = bannerContent;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }
}
