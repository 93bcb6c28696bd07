/*
 * Row type for the MessageInfoTuiJianRen table, mapped column by column through xUtils
 * annotations. Each getter and setter only reads or writes its own field, with no checks or
 * conversion.
 */
package com.tencent.qcloud.uikit.business.chat.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A message forwarded to the 推荐人 (recommender) account, kept locally (table of
 * DatabaseOpenHelper).
 */
@Table(name = "MessageInfoTuiJianRen")
public class MessageInfoTuiJianRen {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    @Column(name = "msgText")
    private String msgText;

    /**
     * msgType is stored as text, while tmMsgType below is a nullable Integer; they are separate
     * columns with different types.
     */
    @Column(name = "msgType")
    private String msgType;

    /**
     * Integer rather than int, so a row can leave this value unset (null).
     */
    @Column(name = "tmMsgType")
    private Integer tmMsgType;

    @Column(name = "dataPath")
    private String dataPath;

    @Column(name = "peer")
    private String peer;

    /**
     * The time is stored as a string, so this class does no date parsing or formatting.
     */
    @Column(name = "datetime")
    private String datetime;

    @Column(name = "goodsTitel")
    private String goodsTitel;

    /**
     * Whether the login user sent the message; false unless setSelf(true) is called.
     */
    @Column(name = "self")
    private boolean self;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMsgText() {
        return msgText;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public Integer getTmMsgType() {
        return tmMsgType;
    }

    public void setTmMsgType(Integer tmMsgType) {
        this.tmMsgType = tmMsgType;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public String getPeer() {
        return peer;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getGoodsTitel() {
        return goodsTitel;
    }

    public void setGoodsTitel(String goodsTitel) {
        this.goodsTitel = goodsTitel;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }
}
