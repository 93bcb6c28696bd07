package com.talvirio.pdk.model;

/**
 * Centre tab of the main screen (/appCenter). type "1" replaces the centre tab by tabName/icon and
 * opens the WeChat mini program userName at pagePath.
 */
public class AppCenter {

    private String type;
    private String tabName;
    private String icon;
    private String userName;
    private String pagePath;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPagePath() {
        return pagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }
}
