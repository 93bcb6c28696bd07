package com.tencent.qcloud.uikit.common.utils;

public class Account {
    public static final String adminTuiJianRen = "mijian999";

    /**
     * 应用 App Account ID ：
     * mijian001
     * mijian002
     * mijian003
     * mijian004
     * mijian999
     */
    public static final String[] adminAccount = {"mijian001", "mijian002", "mijian003","mijian004"};
    public static final String[] adminTempAccount = {"admin1", "admin2", "admin3", "admin4"};
}
