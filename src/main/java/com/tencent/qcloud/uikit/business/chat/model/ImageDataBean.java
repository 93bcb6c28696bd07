/*
 * Row type for the ImageDataBean table, mapped by xUtils annotations, pairing a group id with the
 * path of its head image.
 */
package com.tencent.qcloud.uikit.business.chat.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A group's locally chosen head picture (table of DatabaseOpenHelper).
 */
@Table(name = "ImageDataBean")
public class ImageDataBean {

    /**
     * autoGen lets the database assign the id when a new row is saved.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    @Column(name = "groupId")
    private String groupId;

    @Column(name = "imgPath")
    private String imgPath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
