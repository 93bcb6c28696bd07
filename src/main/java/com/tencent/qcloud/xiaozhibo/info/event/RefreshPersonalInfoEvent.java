package com.tencent.qcloud.xiaozhibo.info.event;

/**
 * EventBus 事件：个人直播信息有变，直播中心重新加载资料和记录。
 */
public class RefreshPersonalInfoEvent {
}
