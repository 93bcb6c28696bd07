package com.talvirio.pdk.message;

import com.talvirio.pdk.mvp.view.HoneyLetterActivity;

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

/** Job H3: the session list (蜜信) heads with the latest notice of each inbox. */
@RunWith(RobolectricTestRunner.class)
public class SessionListJobTest {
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
    public void inboxHeadersShowTheLatestSeededNotices() throws Exception {
        HoneyLetterActivity a = launch(HoneyLetterActivity.class, null).get();
        List<String> shown = texts(a.getWindow().getDecorView());
        System.out.println("SESSIONS " + shown);
        assertTrue(shown.toString(), shown.contains("官方公告"));
        assertTrue(shown.contains("6月1日-6月18日，自营商城全场满99减10，快去看看吧！"));
        // the newest system message of PK1001 is the rights reminder of yesterday
        assertTrue(shown.contains("再邀请 8 位好友即可升级运营总监，享更高佣金。"));
    }
}
