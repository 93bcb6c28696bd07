/*
 * Forwards a goods item from its detail screen into an existing chat and checks the IM message
 * that arrives. First a text from me to dkpk1002 is sent, so a conversation with that user exists
 * before the recent list opens. The detail is launched with goods id, sign and other extras and
 * scrolled until the forward button can be tapped. The NearListActivity it starts is launched from
 * the captured intent. 小红's row is tapped, and the dialog's btn_go sends. The newest local message
 * of the C2C conversation is then read, and its custom element is decoded to find the goods title.
 */
package com.talvirio.pdk.im;

import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.Im.NearListActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.scrollDown;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.started;
import static com.talvirio.pdk.AppTestSupport.tap;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Forwarding goods to a recent chat (GoodsDetails → NearListActivity → ForwardDialog → SendMessageTask). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ForwardJobTest {
    private BackendServer backend;
    /**
     * IM id of the logged-in user, set in setUp. It must be the sender of the forwarded message.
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

    @Test
    public void goodsForwardedToASeededUsersChatReachIt() throws Exception {
        ImTestSupport.sendText("dkpk1002", TIMConversationType.C2C, me, "有好货记得分享");
        GoodsDetails d = launch(GoodsDetails.class, new Intent().putExtra("goods_id", "pdd1001").putExtra("goodsSign", "sign_pdd1001")
                .putExtra("zsDuoId", "9001").putExtra("goods_type", "0").putExtra("intoType", 0)).get();
        View forwardButton = d.findViewById(R.id.iv_zhuanfa);
        // Each failed tap is followed by one scroll. When scrollDown returns false, the end was
        // reached without the button becoming tappable, and the test fails there instead of
        // looping forever.
        while (!tap(forwardButton)) { // scrolled to, far down the detail
            assertTrue(scrollDown(d.findViewById(R.id.scrollview)));
        }
        Intent next = started(NearListActivity.class);
        assertNotNull(next);
        NearListActivity near = launch(NearListActivity.class, next).get();
        settle(1);
        View list = near.findViewById(R.id.rv_near_list);
        assertTrue(texts(list).toString(), texts(list).contains("小红(13800000003)"));
        // The row is tapped through the text view whose text matches exactly, as found by
        // textView.
        assertTrue(tap(textView(list, "小红(13800000003)")));
        Dialog forward = shownDialog();
        forward.findViewById(R.id.btn_go).performClick();
        settle(8); // each send waits 800 ms first

        TIMMessage sent = newest("dkpk1002");
        assertEquals(me, sent.getSender());
        // The goods data travels in the custom element's description, Base64-encoded without line
        // wraps, and is decoded as UTF-8 before the title is searched.
        String goods = new String(Base64.decode(((TIMCustomElem) sent.getElement(0)).getDesc(), Base64.NO_WRAP), "UTF-8");
        assertTrue(goods, goods.contains("纯棉短袖T恤女夏季宽松"));
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly.
     * Subclasses such as Button match as well, and null comes back when no view matches.
     */
    private static View textView(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = textView(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Reads the single newest local message of the C2C conversation with peer and returns the
     * message itself, so the caller can check sender and element. Errors are ignored. If nothing
     * arrived within the settle, got.get(0) throws IndexOutOfBoundsException.
     */
    private static TIMMessage newest(String peer) throws Exception {
        final List<TIMMessage> got = new ArrayList<>();
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).getLocalMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                got.addAll(msgs);
            }
        });
        settle(1);
        return got.get(0);
    }
}
