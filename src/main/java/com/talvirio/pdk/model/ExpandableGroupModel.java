/*
 * Holds a set of counts and labels as Strings. For each of type1 and type2 there are zhishu and
 * jianjie counts, each in a nums and a team_nums form, plus a temp_ pair of xiaji counts, along
 * with fen, type and is_show. Each accessor reads or writes only its own field. No code here picks
 * the type1 or type2 group based on type, or sums any of the counts.
 */
package com.talvirio.pdk.model;

public class ExpandableGroupModel {


    /**
     * The counts are text, so a value like "12" must be parsed before arithmetic. A null or
     * non-numeric value fails at that parse, not when it is set.
     */
    private String type1_zhishu_nums;
    private String type1_jianjie_nums;
    private String type1_zhishu_team_nums;
    private String type1_jianjie_team_nums;
    private String type2_zhishu_team_nums;
    private String type2_jianjie_team_nums;
    private String type2_zhishu_nums;
    private String type2_jianjie_nums;
    /**
     * type is a free String. Nothing here restricts its values or ties it to the type1_ or type2_
     * fields.
     */
    private String type;

    public String getTemp_type2_xiaji_team_nums() {
        return temp_type2_xiaji_team_nums;
    }

    public void setTemp_type2_xiaji_team_nums(String temp_type2_xiaji_team_nums) {
        this.temp_type2_xiaji_team_nums = temp_type2_xiaji_team_nums;
    }

    public String getTemp_type2_xiaji_nums() {
        return temp_type2_xiaji_nums;
    }

    public void setTemp_type2_xiaji_nums(String temp_type2_xiaji_nums) {
        this.temp_type2_xiaji_nums = temp_type2_xiaji_nums;
    }

    /**
     * The temp_ fields are separate from the zhishu and jianjie counts and are not derived from
     * them; each holds whatever was last set.
     */
    private String temp_type2_xiaji_team_nums;
    private String temp_type2_xiaji_nums;


    /**
     * fen is declared among the count fields, but its accessors sit further down. Declaration
     * order has no effect on behavior.
     */
    private String fen;



    public String getTemp_type1_xiaji_team_nums() {
        return temp_type1_xiaji_team_nums;
    }

    public void setTemp_type1_xiaji_team_nums(String temp_type1_xiaji_team_nums) {
        this.temp_type1_xiaji_team_nums = temp_type1_xiaji_team_nums;
    }

    public String getTemp_type1_xiaji_nums() {
        return temp_type1_xiaji_nums;
    }

    public void setTemp_type1_xiaji_nums(String temp_type1_xiaji_nums) {
        this.temp_type1_xiaji_nums = temp_type1_xiaji_nums;
    }

    private String temp_type1_xiaji_team_nums;
    private String temp_type1_xiaji_nums;


    public String getFen() {
        return fen;
    }

    public void setFen(String fen) {
        this.fen = fen;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType2_zhishu_team_nums() {
        return type2_zhishu_team_nums;
    }

    public void setType2_zhishu_team_nums(String type2_zhishu_team_nums) {
        this.type2_zhishu_team_nums = type2_zhishu_team_nums;
    }

    public String getType2_zhishu_nums() {
        return type2_zhishu_nums;
    }

    public void setType2_zhishu_nums(String type2_zhishu_nums) {
        this.type2_zhishu_nums = type2_zhishu_nums;
    }

    public String getType1_zhishu_team_nums() {
        return type1_zhishu_team_nums;
    }

    public void setType1_zhishu_team_nums(String type1_zhishu_team_nums) {
        this.type1_zhishu_team_nums = type1_zhishu_team_nums;
    }

    public String getType2_jianjie_nums() {
        return type2_jianjie_nums;
    }

    public void setType2_jianjie_nums(String type2_jianjie_nums) {
        this.type2_jianjie_nums = type2_jianjie_nums;
    }

    public String getType1_jianjie_team_nums() {
        return type1_jianjie_team_nums;
    }

    public void setType1_jianjie_team_nums(String type1_jianjie_team_nums) {
        this.type1_jianjie_team_nums = type1_jianjie_team_nums;
    }

    public String getType2_jianjie_team_nums() {
        return type2_jianjie_team_nums;
    }

    public void setType2_jianjie_team_nums(String type2_jianjie_team_nums) {
        this.type2_jianjie_team_nums = type2_jianjie_team_nums;
    }

    public String getType1_jianjie_nums() {
        return type1_jianjie_nums;
    }

    public void setType1_jianjie_nums(String type1_jianjie_nums) {
        this.type1_jianjie_nums = type1_jianjie_nums;
    }

    public String getType1_zhishu_nums() {
        return type1_zhishu_nums;
    }

    public void setType1_zhishu_nums(String type1_zhishu_nums) {
        this.type1_zhishu_nums = type1_zhishu_nums;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    /**
     * is_show is a String, not a boolean, so callers must compare its text. A null means it was
     * never set.
     */
    private String is_show;

}
