/*
 * Plain holder for one entrance icon: an id, an image reference and a display name, all Strings
 * with unchecked getters and setters, so each is null until set.
 */
package com.talvirio.pdk.model;

/**
 * One entrance icon of the business school page.
 */
public class BSEntrance {

    private String id;
    private String entranceImage;
    private String entranceName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEntranceImage() {
        return entranceImage;
    }

    public void setEntranceImage(String entranceImage) {
        this.entranceImage = entranceImage;
    }

    public String getEntranceName() {
        return entranceName;
    }

    public void setEntranceName(String entranceName) {
        this.entranceName = entranceName;
    }
}
