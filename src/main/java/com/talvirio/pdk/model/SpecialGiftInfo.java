/*
 * Holds seven text fields of one gift record: status, a time, two user fields, a name, a gif image
 * link and an id. It has plain getters and setters and a toString over all seven fields.
 */
package com.talvirio.pdk.model;

public class SpecialGiftInfo {

    private String status;
    private String present_index_time;
    private String liveUser;
    private String viewerUser;
    private String presentName;
    private String present_index_images_gif;
    /**
     * This field is exposed only through getChangci_id and setChangci_id, and toString labels it
     * changci_id. Mapping by accessors therefore uses the key changci_id, while mapping by field
     * name uses live_changci_id, so anything that reads or fills this object must match the style
     * in use.
     */
    private String live_changci_id;

    public String getChangci_id() {
        return live_changci_id;
    }

    public void setChangci_id(String changci_id) {
        this.live_changci_id = changci_id;
    }

    /**
     * Prints every field in declaration order, with unset ones shown as 'null'.
     */
    @Override
    public String toString() {
        return "SpecialGiftInfo{" +
                "status='" + status + '\'' +
                ", present_index_time='" + present_index_time + '\'' +
                ", liveUser='" + liveUser + '\'' +
                ", viewerUser='" + viewerUser + '\'' +
                ", presentName='" + presentName + '\'' +
                ", present_index_images_gif='" + present_index_images_gif + '\'' +
                ", changci_id='" + live_changci_id + '\'' +
                '}';
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPresent_index_time() {
        return present_index_time;
    }

    public void setPresent_index_time(String present_index_time) {
        this.present_index_time = present_index_time;
    }

    public String getLiveUser() {
        return liveUser;
    }

    public void setLiveUser(String liveUser) {
        this.liveUser = liveUser;
    }

    public String getViewerUser() {
        return viewerUser;
    }

    public void setViewerUser(String viewerUser) {
        this.viewerUser = viewerUser;
    }

    public String getPresentName() {
        return presentName;
    }

    public void setPresentName(String presentName) {
        this.presentName = presentName;
    }

    public String getPresent_index_images_gif() {
        return present_index_images_gif;
    }

    public void setPresent_index_images_gif(String present_index_images_gif) {
        this.present_index_images_gif = present_index_images_gif;
    }
}
