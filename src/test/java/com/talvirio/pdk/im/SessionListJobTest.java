/*
 * Tests the IM session list as PK1001 against a fresh stub backend: it logs the app user in to the
 * IM, shows peer chats, and heads the list with the notice inboxes. openSessionList reaches the
 * list the way the app does. It tapped-launches PushTransferActivity with the P1002 push, takes
 * the recorded HoneyLetterActivity intent, launches it, settles, and returns the ListView that is
 * SessionPanel's first child. Taps on rows are checked through the next intent started.
 */
package com.talvirio.pdk.im;

import android.content.Intent;
import android.widget.ListView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.Im.XiTongXiaoXiActivity;
import com.talvirio.pdk.activity.wode.PushTransferActivity;
import com.talvirio.pdk.mvp.view.HoneyLetterActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.uikit.business.session.view.SessionPanel;
import com.tencent.qcloud.uikit.operation.view.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.pushTapped;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The IM session list (its push → HoneyLetterActivity → SessionFragment / SessionPanel), headed by each inbox's latest notice. */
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

    /** The IM home opens as only the app's server-driven navigation opens it: from its push. */
    private ListView openSessionList() throws Exception {
        // Robolectric only records the activities that are started, so the recorded
        // HoneyLetterActivity intent is launched by hand in the next steps.
        launch(PushTransferActivity.class, pushTapped("P1002"));
        Intent next = started(HoneyLetterActivity.class);
        assertNotNull(next);
        HoneyLetterActivity a = launch(HoneyLetterActivity.class, next).get();
        settle(2);
        // The rows are read from the first child of the session panel, cast to ListView.
        return (ListView) ((SessionPanel) a.findViewById(R.id.session_panel)).getChildAt(0);
    }

    @Test
    public void sessionListLogsInToImAndOpensAPeersChat() throws Exception {
        String peer = "dkpk1002";
        // The message is sent to dkpk1001 before the logout, so the conversation already exists
        // when the session list logs PK1001 in.
        ImTestSupport.sendText(peer, TIMConversationType.C2C, "dkpk1001", "你好，在吗");
        TIMManager.getInstance().logout(null);
        settle(1);

        ListView sessions = openSessionList();
        assertEquals("dkpk1001", TIMManager.getInstance().getLoginUser());
        List<String> shown = ImTestSupport.rowTexts(sessions);
        // The peer row shows the name "小红", not the IM id dkpk1002, so the test looks rows up by
        // that name.
        assertTrue(shown.toString(), shown.contains("小红"));
        assertTrue(shown.toString(), shown.contains("你好，在吗"));

        ImTestSupport.clickRow(sessions, "小红");
        Intent next = nextStarted();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(peer, next.getStringExtra("INTENT_DATA"));
        // This intent uses the key IS_GROUP in upper case; the red-packet screens use is_group.
        assertEquals(false, next.getBooleanExtra("IS_GROUP", true));
    }

    @Test
    public void theInboxRowsShowTheirLatestNoticeAndOpenTheInbox() throws Exception {
        ListView sessions = openSessionList();
        List<String> shown = ImTestSupport.rowTexts(sessions);
        // The announcement inbox must be the very first text of the list.
        assertEquals(shown.toString(), "官方公告", shown.get(0));
        assertTrue(shown.toString(), shown.contains("6月1日-6月18日，自营商城全场满99减10，快去看看吧！"));
        // the newest system message of PK1001 is the rights reminder of yesterday
        assertTrue(shown.toString(), shown.contains("再邀请 8 位好友即可升级运营总监，享更高佣金。"));

        // Tapping the 系统消息 row opens the inbox screen with intoType 2, the same value
        // SystemMessagesJobTest opens as 系统消息.
        ImTestSupport.clickRow(sessions, "系统消息");
        Intent next = nextStarted();
        assertEquals(XiTongXiaoXiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("intoType", 0));
    }
}
