package com.talvirio.pdk.mine;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.settle;

/** Waits (up to 10 s of app time) for the SMS code the app asked the stand-in to send, then lets its reply land. */
public final class SmsWait {
    private SmsWait() {
    }

    public static String code(BackendServer backend, String phone) throws InterruptedException {
        for (int i = 0; i < 10 && backend.store().smsCode(phone) == null; i++) {
            settle(1);
        }
        settle(1);
        return backend.store().smsCode(phone);
    }
}
