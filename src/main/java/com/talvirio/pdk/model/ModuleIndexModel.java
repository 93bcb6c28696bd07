/*
 * Bundles a set of module entries as String fields, one per module, each exposed by a getter and
 * setter that store and return the value unchanged with no validation. Every field is null until
 * set, and setting one never clears or changes another.
 */
package com.talvirio.pdk.model;

/**
 * 模块数据
 */

public class ModuleIndexModel {

    /**
     * auth_url and pdd_qwbt_act carry no inline note and their accessors are declared apart from
     * each other, but they behave like the rest: plain text, null until set.
     */
    private String auth_url;
    private String pdd_qwbt_act;

    /**
     * The seven noted fields below are independent; the class keeps no link between a module value
     * and relation_id.
     */
    private String relation_id;   //根据地址匹配会员等级页
    private String act;   //会员中心
    private String bao;  //用户权益
    private String live;   //直播
    private String qiang;   //限时抢
    private String cuxiao;   //多客商城
    private String goods_compose;   //好货清单


    public String getPdd_qwbt_act() {
        return pdd_qwbt_act;
    }

    public void setPdd_qwbt_act(String pdd_qwbt_act) {
        this.pdd_qwbt_act = pdd_qwbt_act;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getGoods_compose() {
        return goods_compose;
    }

    public void setGoods_compose(String goods_compose) {
        this.goods_compose = goods_compose;
    }

    public String getQiang() {
        return qiang;
    }

    public void setQiang(String qiang) {
        this.qiang = qiang;
    }

    public String getCuxiao() {
        return cuxiao;
    }

    public void setCuxiao(String cuxiao) {
        this.cuxiao = cuxiao;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getBao() {
        return bao;
    }

    public void setBao(String bao) {
        this.bao = bao;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }


    public String getAuth_url() {
        return auth_url;
    }

    public void setAuth_url(String auth_url) {
        this.auth_url = auth_url;
    }
}
