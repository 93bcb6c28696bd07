/*
 * Key names for values kept in shared preferences, so every reader and writer of a setting uses
 * the same string.
 */
package com.talvirio.commonlib.constant;

/**
 * 所有sp存储
 */
public class SpConstant {

    //全局默认数据
    public static final String TOKEN = "token";  //token
    public static final String ONLY_CODE = "code";  //code
    /**
     * ParamsManager fills the client_id request field from the TOKEN entry, not from this key.
     */
    public static final String CLIENT_ID = "client_id";  //client_id
    public static final String DIALOG_TEXT = "dialog_text";  //弹窗数据
    public static final String AGREEMENT_NO = "agreement_no";  //登陆隐私协议号
    public static final String IS_SHOW_YONGJIN = "is_show_yongjin";  //是否显示佣金
    public static final String IS_SHOW_YAOQINGMA = "is_show_yaoqingma";  //是否显示邀请码
    public static final String IS_SHOW_TAOKOULING = "flag_show_tbcode";  //是否显示淘口令
    public static final String IS_SHOW_XIAZAI = "is_show_xiazai";  //是否显示下载
    public static final String IS_SHOW_BROKERAGE = "is_show_brokerage";  //是否显示佣金详情

    public static final String INDEX_JG = "index_jg"; //app首页的价格

}
