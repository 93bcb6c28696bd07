/*
 * Immutable event holding one phone number, set in the constructor and read through getPhone.
 */
package com.talvirio.pdk.event;

/**
 * 绑定或换绑手机号成功后发出（EventBus），带新手机号
 */
public class PhoneInfoEvent {
    private final String phone;

    public PhoneInfoEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
