package com.talvirio.pdk.model;

/**
 * One search history entry of a user, a greenDAO entity (table of HistoryModelDao); id is the row
 * key, null until inserted.
 */
public class HistoryModel {

    private Long id;
    private String history;
    private String userCode;

    public HistoryModel() {
    }

    public HistoryModel(Long id, String history, String userCode) {
        this.id = id;
        this.history = history;
        this.userCode = userCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
