package com.talvirio.pdk.message;

import android.content.Intent;

import com.talvirio.pdk.activity.Im.XiTongXiaoXiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertTrue;

/** Job H2: the IM notice inboxes, here 系统消息 as the session list opens it (intoType 2). */
@RunWith(RobolectricTestRunner.class)
public class NoticeInboxJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK1001", "1", "13800000001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void systemInboxListsTheUsersSystemMessages() throws Exception {
        XiTongXiaoXiActivity a = launch(XiTongXiaoXiActivity.class, new Intent().putExtra("intoType", 2)).get();
        List<String> shown = texts(a.getWindow().getDecorView());
        System.out.println("INBOX " + shown);
        assertTrue(shown.toString(), shown.contains("系统消息"));
        assertTrue(shown.toString().contains("您的提现申请已处理"));
    }
}
