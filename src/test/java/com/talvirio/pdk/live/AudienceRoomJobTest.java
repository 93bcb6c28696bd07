/*
 * Robolectric test of a viewer in a live room, run against a fresh backend as PK1001 with an
 * anchor room opened for anchor_a beforehand. enterFromTheHome loads the main screen, scrolls its
 * feed until a live room image can be tapped, and launches the pager screen from the Intent that
 * tap started. It returns the audience activity the pager holds under "0". The test then checks
 * the IM login, the room's name and buttons, follow, chat, like and three gifts, including the
 * wallet and room totals in the store. Finally it ends the pager and checks the audience screen is
 * destroyed and its live-room group cleared.
 */
package com.talvirio.pdk.live;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.activity.MainActivity;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoom;
import com.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoomImpl;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.audience.PageAcitivity;
import com.tencent.qcloud.xiaozhibo.audience.TCAudienceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.find;
import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.pressAction;
import static com.talvirio.pdk.AppTestSupport.scrollDown;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.started;
import static com.talvirio.pdk.AppTestSupport.tap;
import static com.talvirio.pdk.AppTestSupport.texts;
import static com.talvirio.pdk.AppTestSupport.type;
import static com.talvirio.pdk.AppTestSupport.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A viewer opens a live room from the home's live row, chats, likes and sends a gift paid through the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class AudienceRoomJobTest {
    private BackendServer backend;
    /**
     * Assigned in setUp from the anchor side opening room live_7001, so a live room exists before
     * the viewer arrives.
     */
    private MLVBLiveRoomImpl anchor;
    /**
     * The controller is kept so the test can drive the pager's pause, stop and destroy at the end.
     */
    private ActivityController<PageAcitivity> pager;
    private PageAcitivity page;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK1001", "1", "13800000001");
        anchor = LiveTestRoom.anchorOpens("anchor_a", "live_7001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The home loads (and logs the IM in); a finger scrolls to the live row and taps its first room. */
    private TCAudienceActivity enterFromTheHome() throws Exception {
        MainActivity main = launch(MainActivity.class, null).get();
        RecyclerView feed = main.findViewById(com.talvirio.pdk.R.id.recyclerview);
        boolean tapped = false;
        // The loop ends once a tap succeeds or scrollDown returns false, whichever comes first.
        while (!tapped && scrollDown(feed)) {
            settle(1);
            View room = feed.findViewById(com.talvirio.pdk.R.id.r_live_img);
            // Short-circuiting means tap runs only when a live room image is currently in the
            // feed.
            tapped = room != null && tap(room);
        }
        // If the feed cannot scroll further without a room image being tapped, the test fails here
        // with this message.
        assertTrue("the home shows its live row and a finger taps its first room", tapped);
        Intent next = started(PageAcitivity.class);
        assertNotNull(next);
        pager = launch(PageAcitivity.class, next);
        page = pager.get();
        // The audience activity is the one the pager registers under the key "0", cast from the
        // manager's lookup.
        return (TCAudienceActivity) page.manager.getActivity("0");
    }

    @Test
    public void viewerChatsLikesAndSendsAGift() throws Exception {
        TCAudienceActivity a = enterFromTheHome();
        assertEquals("dkpk1001", TIMManager.getInstance().getLoginUser());
        assertEquals("小美好物", ((TextView) a.findViewById(R.id.tv_nick_name)).getText().toString());
        ListView chat = (ListView) a.findViewById(R.id.im_msg_listview);

        // the picture buttons show their words; a finger on 关注 follows, and 已关注 takes its place
        for (String word : new String[]{"分享", "礼物", "点赞", "关闭"}) {
            // Each word is passed to find wrapped in double quotes.
            assertNotNull(word, find(windows(page), "\"" + word + "\""));
        }
        assertTrue(tap(find(windows(page), "\"关注\"")));
        settle(1);
        assertNotNull(find(windows(page), "\"已关注\""));
        // After the tap the 关注 label is gone, replaced rather than shown next to 已关注.
        assertNull(find(windows(page), "\"关注\""));

        EditText box = (EditText) a.findViewById(R.id.ed_send_msg);
        type(box, "主播好");
        assertTrue(pressAction(windows(page)));
        settle(1);
        List<String> rows = LiveTestRoom.rows(chat);
        assertTrue(rows.toString(), rows.toString().contains("主播好"));
        // The input box is empty again once the message has been sent.
        assertEquals("", box.getText().toString());

        a.findViewById(R.id.btn_zan).performClick();
        settle(1);
        // One click on the like button shows a count of exactly "1".
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_dian_zan_count1)).getText().toString());

        // two like gifts toast what each earned; the third gift (火箭) is on the screen too
        String[][] gifts = {{"玫瑰", "+10播币"}, {"玫瑰", "+10播币"}, {"火箭", "+100播币"}};
        for (String[] gift : gifts) {
            a.findViewById(R.id.btn_li_wu).performClick();
            settle(2);
            Dialog dialog = shownDialog();
            assertNotNull(dialog);
            // a live room's gift cells show their names and prices, not the replay's can't-buy label
            assertFalse(texts(dialog.getWindow().getDecorView()).contains("回放视频"));
            assertTrue(gift[0] + " is on the screen", tap(LiveTestRoom.findByTagText(dialog.getWindow().getDecorView(), gift[0])));
            // ll_dashang sends the gift selected just before it; each round reopens the gift
            // dialog.
            assertTrue(tap(dialog.findViewById(R.id.ll_dashang)));
            settle(2);
            assertEquals(gift[1], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(LiveTestRoom.rows(chat).toString(), LiveTestRoom.rows(chat).toString().contains("火箭"));
        JSONObject wallet = backend.store().find("live_wallets", "code", "PK1001");
        assertEquals("0", wallet.getString("tuimi"));
        // The room's bobi is the sum of the three gifts: 10 + 10 + 100 = 120.
        assertEquals("120", backend.store().find("live_rooms", "changci_id", "7001").getString("bobi"));

        // leaving the screen ends the room's page with it, which leaves the live room
        page.finish();
        // After finish, the controller runs the pager's remaining lifecycle steps, as leaving the
        // screen would.
        pager.pause().stop().destroy();
        assertTrue(a.isDestroyed());
        // A null mGroupId shows the shared live-room instance left its group.
        assertNull(((MLVBLiveRoomImpl) MLVBLiveRoom.sharedInstance(a)).mGroupId);
    }
}
