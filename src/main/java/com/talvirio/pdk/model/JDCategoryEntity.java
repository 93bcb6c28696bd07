/*
 * Wraps the channel page's list of JD categories; the outer class holds only that list, and each
 * CategorysBean holds four strings, all null until set.
 */
package com.talvirio.pdk.model;

import java.util.List;

/**
 * JD categories of the channel page.
 */
public class JDCategoryEntity {

    /**
     * The getter returns this same reference, so a caller's changes show here; check for null
     * before iterating.
     */
    private List<CategorysBean> categorys;

    public List<CategorysBean> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<CategorysBean> categorys) {
        this.categorys = categorys;
    }

    /**
     * One JD category.
     */
    public static class CategorysBean {

        /**
         * id, grade and cid are all text; nothing here relates id to cid or limits grade to a
         * range.
         */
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
}
