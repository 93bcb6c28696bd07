package com.talvirio.pdk.model;

/**
 * A goods category tab. grade and cid are the JD category level and id the goods list asks with.
 */
public class CategoryInfo {

    private String id;
    private String name;
    private String grade;
    private String cid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
