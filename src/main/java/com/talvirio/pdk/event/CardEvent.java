/*
 * Immutable event carrying a team card's phone, wechat and their two visibility flags; all four
 * are set in the constructor and only read afterwards.
 */
package com.talvirio.pdk.event;

/**
 * 团队名片修改后发出（EventBus）：手机号、微信号及两者是否公开（"1" 公开）
 */
public class CardEvent {
    private final String phone;
    private final String wechat;
    /**
     * Kept as a string, so callers compare it with "1" rather than test a boolean.
     */
    private final String is_open_phone;
    private final String is_open_wechat;

    public CardEvent(String phone, String wechat, String is_open_phone, String is_open_wechat) {
        this.phone = phone;
        this.wechat = wechat;
        this.is_open_phone = is_open_phone;
        this.is_open_wechat = is_open_wechat;
    }

    public String getPhone() {
        return phone;
    }

    public String getWechat() {
        return wechat;
    }

    public String getIs_open_phone() {
        return is_open_phone;
    }

    public String getIs_open_wechat() {
        return is_open_wechat;
    }
}
