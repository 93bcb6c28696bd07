/*
 * Exercises one-to-one and group chat with the Tencent IM SDK. The user is logged into the app as
 * PK1001 and into IM by imLogin, whose returned id is kept as me. openChat launches ChatActivity
 * with IS_GROUP and INTENT_DATA extras and returns the C2CChatPanel inside it. type fills the
 * input and taps 发送. newest reads back the last locally stored message of a conversation, to prove
 * what was actually sent. Incoming messages are injected with ImTestSupport.sendText, and the
 * panel's texts and list rows are then checked.
 */
package com.talvirio.pdk.im;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.talvirio.pdk.AppTestSupport;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.uikit.business.chat.c2c.view.C2CChatPanel;
import com.tencent.qcloud.uikit.operation.view.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.find;
import static com.talvirio.pdk.AppTestSupport.findView;
import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.tap;
import static com.talvirio.pdk.AppTestSupport.texts;
import static com.talvirio.pdk.AppTestSupport.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One-to-one and group chat (ChatActivity / PersonalChatFragment / C2CChatPanel). */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
    private BackendServer backend;
    /**
     * IM id of the logged-in user, set in setUp. It is expected as the sender of every message
     * typed into the panel.
     */
    private String me;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK1001", "1", "13800000001");
        me = ImTestSupport.imLogin();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private C2CChatPanel openChat(String peer, boolean group) throws Exception {
        Intent it = new Intent();
        it.putExtra("IS_GROUP", group);
        it.putExtra("INTENT_DATA", peer);
        Activity a = launch(ChatActivity.class, it).get();
        // The panel is found by its type anywhere under the decor view, however the chat screen
        // nests it.
        return findView(a.getWindow().getDecorView(), C2CChatPanel.class);
    }

    /** Types into the chat's input (found by its hint) and taps 发送. */
    private static void type(C2CChatPanel chat, String text) throws Exception {
        // The input and the button are both looked up across the activity's windows with a
        // quoted-text selector. The input is matched by its hint 请输入消息.
        List<View> w = windows((Activity) chat.getContext());
        AppTestSupport.type((EditText) find(w, "\"请输入消息\""), text);
        tap(find(w, "\"发送\""));
        settle(1);
    }

    /** The newest text the login user's conversation holds, as "sender: text". */
    private static String newest(TIMConversationType type, String peer) {
        final List<TIMMessage> got = new ArrayList<>();
        // getLocalMessage(1, null, …) asks the local store for one message, starting from the
        // newest, and delivers it through the callback. Errors are ignored and leave got empty.
        TIMManager.getInstance().getConversation(type, peer).getLocalMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                got.addAll(msgs);
            }
        });
        // The callback can arrive later, so the test settles before reading got. An interrupt
        // becomes an AssertionError because newest declares no checked exception.
        try {
            settle(1);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Throws IndexOutOfBoundsException when no message arrived. The first element is cast to a
        // text element, so a message that is not text fails here.
        TIMMessage m = got.get(0);
        return m.getSender() + ": " + ((TIMTextElem) m.getElement(0)).getText();
    }

    @Test
    public void oneToOneChatShowsHistorySendsAndReceives() throws Exception {
        String peer = ImTestSupport.fresh("u");
        ImTestSupport.sendText(peer, TIMConversationType.C2C, me, "在吗？");
        C2CChatPanel chat = openChat(peer, false);
        // The message sent before the chat opened must show as history.
        assertTrue(texts(chat).toString(), texts(chat).contains("在吗？"));

        type(chat, "在的，有什么事");
        assertEquals(me + ": 在的，有什么事", newest(TIMConversationType.C2C, peer));
        // After a send, the input is empty again.
        assertEquals("", findView(chat, EditText.class).getText().toString());

        ImTestSupport.sendText(peer, TIMConversationType.C2C, me, "想问下返利");
        settle(1);
        List<String> rows = ImTestSupport.rowTexts(findView(chat, ListView.class));
        // Rows are in time order, so the reply typed here comes before the later incoming text.
        assertTrue(rows.toString(), rows.indexOf("在的，有什么事") < rows.indexOf("想问下返利"));
    }

    @Test
    public void aSeededUsersChatIsTitledWithTheNickAndMobileTheImHolds() throws Exception {
        // dkpk1002 is a seeded IM user. The title is expected to join the nick 小红 with the full
        // mobile the IM profile holds.
        C2CChatPanel chat = openChat("dkpk1002", false);
        settle(1);
        assertTrue(texts(chat).toString(), texts(chat).contains("小红(13800000003)"));
    }

    @Test
    public void groupChatShowsTheGroupNameAndSendsToTheGroup() throws Exception {
        String member = ImTestSupport.fresh("u");
        String group = ImTestSupport.createGroup("拼团交流群", member);
        C2CChatPanel chat = openChat(group, true);
        assertTrue(texts(chat).toString(), texts(chat).contains("拼团交流群"));

        type(chat, "大家好");
        // Typing in a group chat sends to the group's conversation, with me as sender.
        assertEquals(me + ": 大家好", newest(TIMConversationType.Group, group));
        ImTestSupport.sendText(member, TIMConversationType.Group, group, "欢迎");
        settle(1);
        // A message another member posts to the group id shows up in the open chat.
        assertTrue(ImTestSupport.rowTexts(findView(chat, ListView.class)).contains("欢迎"));
    }

    @Test
    public void aBlankMessageIsNotSent() throws Exception {
        String peer = ImTestSupport.fresh("u");
        C2CChatPanel chat = openChat(peer, false);
        // Input made only of spaces counts as blank: a toast appears and nothing is added.
        type(chat, "   ");
        assertEquals("不能发送空白消息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, findView(chat, ListView.class).getAdapter().getCount());
    }
}
