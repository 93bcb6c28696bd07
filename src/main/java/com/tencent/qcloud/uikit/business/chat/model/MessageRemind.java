/*
 * Maps one reminder setting to a database table through xUtils: the @Table and @Column annotations
 * bind each field to a column of that name, and the getters and setters are how the database layer
 * reads and fills a row.
 */
package com.tencent.qcloud.uikit.business.chat.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Whether a user is reminded of a group's new messages (table of DatabaseOpenHelper, one row per
 * duokeId and groupId).
 */
@Table(name = "MessageRemind")
public class MessageRemind {

    /**
     * The primary key; autoGen lets the database assign it on insert, so a new row can leave it at
     * 0.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    @Column(name = "duokeId")
    private String duokeId;

    @Column(name = "groupId")
    private String groupId;

    @Column(name = "isRemind")
    private boolean isRemind;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDuokeId() {
        return duokeId;
    }

    public void setDuokeId(String duokeId) {
        this.duokeId = duokeId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isRemind() {
        return isRemind;
    }

    public void setRemind(boolean remind) {
        isRemind = remind;
    }
}
