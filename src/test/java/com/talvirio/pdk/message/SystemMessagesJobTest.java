package com.talvirio.pdk.message;

import com.talvirio.pdk.activity.message.MessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The message centre lists the official notices and the user's system messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SystemMessagesJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void noticesAndOnlyTheUsersOwnSystemMessagesAreListed() throws Exception {
        // PK1002 sees the notices for everybody, not PK1001's withdrawal notice
        loginAs("PK1002", "1", "13800000003");
        MessageActivity a = launch(MessageActivity.class, null).get();
        List<String> shown = texts(a.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("618 大促开启"));
        assertTrue(shown.contains("再邀请 8 位好友即可升级运营总监，享更高佣金。"));
        assertFalse(shown.contains("提现到账通知"));
        // 客服 messages belong to the IM inbox, not here
        assertFalse(shown.contains("官方客服"));
    }
}
