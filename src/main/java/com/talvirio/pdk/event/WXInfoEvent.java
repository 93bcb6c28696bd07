/*
 * Immutable event holding one nickname, fixed at construction and read through getNickName.
 */
package com.talvirio.pdk.event;

/**
 * 微信绑定或解绑后发出（EventBus），带微信昵称（解绑时为空串）
 */
public class WXInfoEvent {
    private final String nickName;

    public WXInfoEvent(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
