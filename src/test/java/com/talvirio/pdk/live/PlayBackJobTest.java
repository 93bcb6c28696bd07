/*
 * Robolectric tests open the replay of the ended session 7003, either directly as PlayBackActivity
 * or inside PageAcitivity, whose manager holds the replay as page "0". They check the anchor, the
 * goods count, the goods panel and the button labels. They also check that the replay pauses and
 * resumes with the pager. Tapping follow must store one follow in the backend stub's live_follows
 * and swap the two follow icons.
 */
package com.talvirio.pdk.live;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.audience.PageAcitivity;
import com.tencent.qcloud.xiaozhibo.audience.PlayBackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.find;
import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static com.talvirio.pdk.AppTestSupport.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Replay: an ended session plays back with its anchor and goods (opened as the room pager opens it). */
@RunWith(RobolectricTestRunner.class)
public class PlayBackJobTest {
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
    public void anEndedSessionPlaysBackWithItsGoods() throws Exception {
        Intent i = new Intent();
        i.putExtra("changci_id", "7003");
        i.putExtra("live_id", "7003");
        PlayBackActivity a = launch(PlayBackActivity.class, i).get();
        List<String> t = texts(a.getWindow().getDecorView());
        // No dialog may be showing; if one is, its string form becomes the failure message.
        assertNull(String.valueOf(shownDialog()), shownDialog());
        assertEquals("厨房老陈", ((TextView) a.findViewById(R.id.tv_nick_name)).getText().toString());
        // The count reads 2, matching the two goods that the goods panel lists below.
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_goods_num)).getText().toString());
        // the replay plays: the "entering the room" cover is gone
        assertEquals(View.GONE, a.findViewById(R.id.rl_zhun_bei).getVisibility());

        // the replay's picture buttons show their words
        for (String word : new String[]{"分享", "礼物", "点赞"}) {
            // Each word is looked up in quotes across the replay's windows; a miss fails with that
            // word as the message.
            assertNotNull(word, find(windows(a), "\"" + word + "\""));
        }

        // 商品 slides in the room's goods
        a.findViewById(R.id.iv_goods).performClick();
        settle(1);
        RecyclerView goods = (RecyclerView) a.findViewById(R.id.rv_goods);
        t = texts(goods);
        assertTrue(t.toString(), t.toString().contains("家用加厚保鲜袋 100只装") && t.toString().contains("五常大米 10斤"));
    }

    @Test
    public void aReplayInTheRoomPagerPausesAndGoesOnWithTheScreen() throws Exception {
        Intent i = new Intent();
        i.putExtra("changci_id", "7003");
        // With state 2 the pager shows the replay page, which the next line reads back as page
        // "0".
        i.putExtra("state", "2");
        ActivityController<PageAcitivity> pager = launch(PageAcitivity.class, i);
        PlayBackActivity replay = (PlayBackActivity) pager.get().manager.getActivity("0");
        // The replay inside the pager is resumed, then paused and resumed again, in step with the
        // pager's own calls.
        assertTrue(replay.isResumed());
        pager.pause();
        assertFalse(replay.isResumed());
        pager.resume();
        assertTrue(replay.isResumed());
    }

    @Test
    public void tappingFollowInAReplayFollowsItsAnchor() throws Exception {
        Intent i = new Intent();
        i.putExtra("changci_id", "7003");
        i.putExtra("live_id", "7003");
        PlayBackActivity a = launch(PlayBackActivity.class, i).get();
        a.findViewById(R.id.iv_gz).performClick();
        settle(1);
        // Exactly one follow of anchor_c is stored after a single tap.
        assertEquals(1, backend.store().filter("live_follows", "other", "anchor_c").size());
        assertEquals(View.GONE, a.findViewById(R.id.iv_gz).getVisibility());
        // After the follow, the follow icon is hidden and the followed icon shows.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_ygz).getVisibility());
    }
}
