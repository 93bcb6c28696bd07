/*
 * Robolectric tests of sending, claiming and showing red packets in single chats, run against a
 * stub backend that each test starts fresh and stops afterwards. Every test begins as app user
 * PK1001, logged in to the IM through the session list, and keeps that IM id in me. Results are
 * checked in three places: the backend store's "hongbao" rows and user balances, the local IM
 * conversation, and the intents the screens start. The conversation is read through a
 * getLocalMessage callback followed by settle, so the list is filled before it is read.
 */
package com.talvirio.pdk.im;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.Im.FaHongBaoActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.uikit.business.chat.view.HongBaoInfoActivity;
import com.tencent.qcloud.uikit.operation.view.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.findView;
import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.started;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Red packets (FaHongBaoActivity sends through /hongbao/sendHongbao; a tap in the chat opens HongBaoDialog, 拆 /chaiHongbao, HongBaoInfoActivity). */
@RunWith(RobolectricTestRunner.class)
public class RedPacketJobTest {
    private BackendServer backend;
    /**
     * IM id of PK1001 returned by imLogin; the tests use it as the expected sender and as the
     * receiver.
     */
    private String me;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK1001", "1", "13800000001");
        // Must come after loginAs, because imLogin logs in whichever app user is signed in at that
        // moment.
        me = ImTestSupport.imLogin();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void sendingARedPacketChargesTheSenderAndPostsItInTheChat() throws Exception {
        // A fresh peer keeps the local conversation empty apart from this test's message, so
        // msgs.get(0) below is the packet just sent.
        String peer = ImTestSupport.fresh("u");
        String before = backend.store().userByCode("PK1001").getString("balance");
        Intent it = new Intent();
        it.putExtra("to_user_id", peer);
        // false makes the send go to the C2C conversation that is read further down.
        it.putExtra("is_group", false);
        FaHongBaoActivity a = launch(FaHongBaoActivity.class, it).get();
        a.findViewById(R.id.btn_send_hongbao).performClick();
        // Gives the /hongbao/sendHongbao request and the IM send time to finish before the store
        // is read.
        settle(2);

        JSONArray stored = backend.store().list("hongbao");
        assertEquals(1, stored.size());
        String id = stored.getJSONObject(0).getString("id");
        assertEquals("PK1001", stored.getJSONObject(0).getString("user"));
        // The test expects a charge of exactly 1.0: a balance of 10.00 must become 9.0. The 1e-6
        // tolerance covers double rounding after parsing.
        assertEquals(Double.parseDouble(before) - 1.0, Double.parseDouble(backend.store().userByCode("PK1001").getString("balance")), 1e-6);

        final List<TIMMessage> msgs = new ArrayList<>();
        // onError is left empty, so a failed read leaves msgs empty and msgs.get(0) then throws
        // instead of an assertion failing.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).getLocalMessage(5, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> got) {
                msgs.addAll(got);
            }
        });
        settle(1);
        // The packet goes out as a TIMCustomElem whose desc is a JSON object carrying hongbao_id
        // and hongbao_title.
        JSONObject packet = JSON.parseObject(((TIMCustomElem) msgs.get(0).getElement(0)).getDesc());
        assertEquals(id, packet.getString("hongbao_id"));
        assertEquals("送你一个大红包", packet.getString("hongbao_title"));
        assertEquals(me, msgs.get(0).getSender());

        // After sending, the screen opens the chat with the peer's id in INTENT_DATA and finishes
        // itself.
        Intent next = nextStarted();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(peer, next.getStringExtra("INTENT_DATA"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aPacketTappedInTheChatOpensForTheReceiverAndTheNoticeGoesBack() throws Exception {
        // 13800000002 sends one to this user
        loginAs("PK8888", "3", "13800000002");
        // imLogin logs out first, so the IM user is now PK8888's IM id, which acts as the sender.
        String sender = ImTestSupport.imLogin();
        Intent it = new Intent();
        // Unlike the first test, no is_group extra is set here.
        it.putExtra("to_user_id", me);
        launch(FaHongBaoActivity.class, it).get().findViewById(R.id.btn_send_hongbao).performClick();
        settle(2);
        // Row 0 of "hongbao" is taken as the packet PK8888 just sent.
        String id = backend.store().list("hongbao").getJSONObject(0).getString("id");
        // PK1001's balance is read before the claim; the claim must add exactly 1.0 to it.
        double before = Double.parseDouble(backend.store().userByCode("PK1001").getString("balance"));

        // Switches the app and the IM back to PK1001, so the chat is opened by the receiver.
        loginAs("PK1001", "1", "13800000001");
        ImTestSupport.imLogin();
        Intent c = new Intent();
        c.putExtra("INTENT_DATA", sender);
        Activity chat = launch(ChatActivity.class, c).get();
        // The packet row shows "[红包]". Tapping it opens HongBaoDialog, and btn_chai claims the
        // packet through the backend.
        ImTestSupport.clickRow(findView(chat.getWindow().getDecorView(), ListView.class), "[红包]");
        shownDialog(chat).findViewById(R.id.btn_chai).performClick();
        settle(2);
        assertEquals("PK1001", backend.store().find("hongbao", "id", id).getString("opened_by"));
        assertEquals(before + 1.0, Double.parseDouble(backend.store().userByCode("PK1001").getString("balance")), 1e-6);
        // The claim starts HongBaoInfoActivity; its intent has to name the sender as peer and mark
        // the chat as single.
        Intent opened = started(HongBaoInfoActivity.class);
        assertEquals(sender, opened.getStringExtra("peer"));
        assertEquals(false, opened.getBooleanExtra("is_group", true));
        // the red-packet screen says it was received and where the money went
        List<String> info = texts(launch(HongBaoInfoActivity.class, opened).get().getWindow().getDecorView());
        assertTrue(info.toString(), info.contains("领取成功") && info.contains("红包金额已存入余额"));
        // A new chat screen is opened on the same peer, and it must list the "[领取红包]" notice the
        // claim sent back.
        Activity again = launch(ChatActivity.class, c).get();
        assertTrue(ImTestSupport.rowTexts(findView(again.getWindow().getDecorView(), ListView.class)).contains("[领取红包]"));
    }

    @Test
    public void turningThePhoneOnTheReceivedScreenClaimsOnceAndOpensTheChatOnlyOnLeaving() throws Exception {
        // A fresh peer, so the message count below counts only this screen's notice.
        String peer = ImTestSupport.fresh("u");
        Intent it = new Intent();
        it.putExtra("peer", peer);
        it.putExtra("is_group", false);
        // Opened directly with no claim behind it; only the screen's own behaviour is checked.
        ActivityController<HongBaoInfoActivity> c = launch(HongBaoInfoActivity.class, it);
        // recreate stands in for turning the phone. The notice must still go out once, not once
        // per onCreate.
        c.recreate();
        settle(1);
        // While the received screen stays open, no chat may be started.
        assertNull(started(ChatActivity.class));
        final List<TIMMessage> msgs = new ArrayList<>();
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).getLocalMessage(5, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> got) {
                msgs.addAll(got);
            }
        });
        settle(1);
        // Exactly one message even though the activity was created twice.
        assertEquals(1, msgs.size());

        // finish, then the rest of the lifecycle: only at destroy is the chat expected to start,
        // carrying the peer in INTENT_DATA.
        c.get().finish();
        c.pause().stop().destroy();
        Intent chat = started(ChatActivity.class);
        assertNotNull(chat);
        assertEquals(peer, chat.getStringExtra("INTENT_DATA"));
    }
}
