/*
 * Checks the room's two ranking dialogs against figures seeded straight into the stub backend's
 * room record for 7004. setUp writes the heat, watch-time and gift maps before any dialog opens,
 * so every list the dialogs load reflects those numbers. The first test reads the heat list,
 * follows the top viewer from their row and switches to the watch-time tab. The second test
 * expects the order tab to show its empty message and the gift tab to list the one gifted viewer.
 * The test expects 小明 to be PK1001 and 小红 to be PK1002.
 */
package com.talvirio.pdk.live;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.selfview.ContributionListDialog;
import com.tencent.qcloud.xiaozhibo.selfview.GiftOrOrderListDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.forgetEarlierTaps;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The anchor opens the room's rankings (heat / watch time, orders / gifts) and follows a viewer from them. */
@RunWith(RobolectricTestRunner.class)
public class RankingsJobTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so each test sees only its own seeded
     * rankings.
     */
    private BackendServer backend;
    /**
     * A bare Activity that hosts the dialogs, because they need a window context and no real room
     * screen is required.
     */
    private Activity room;
    /**
     * Counts OnFollowCallback calls, so the test can check the dialog reports exactly one follow.
     */
    private int followed;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK8888", "3", "13800000002");
        // The record is changed in place, so the maps written below are what the dialogs load when
        // they query room 7004.
        JSONObject r = backend.store().find("live_rooms", "changci_id", "7004");
        // PK1001 gets 30 and PK1002 gets 10, so on the heat tab 小明 must come before 小红.
        JSONObject hot = new JSONObject();
        hot.put("PK1002", 10);
        hot.put("PK1001", 30);
        r.put("hot_rank", hot);
        // Only PK1002 has watch time (95), so the time tab must list 小红 and leave out 小明.
        JSONObject time = new JSONObject();
        time.put("PK1002", 95);
        r.put("time_rank", time);
        // Only PK1001 has a gift value (66), and no order ranking is seeded, so the order tab
        // should be empty.
        JSONObject gifts = new JSONObject();
        gifts.put("PK1001", 66);
        r.put("gift_rank", gifts);
        forgetEarlierTaps();
        // setup() runs create, start and resume, so the activity can host a dialog right away.
        room = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void heatAndWatchTimeRanksAndFollowFromTheList() throws Exception {
        // "7004" is the same room id that setUp seeded.
        ContributionListDialog d = new ContributionListDialog(room, R.style.dialog_gift, "7004");
        d.setOnFollowCallback(new ContributionListDialog.OnFollowCallback() {
            @Override
            public void onFollow() {
                followed++;
            }
        });
        d.show();
        // Called after each action that needs a backend reply and before the rows it fills are
        // read.
        settle(2);
        ListView list = (ListView) d.findViewById(R.id.x_listview);
        List<String> rows = LiveTestRoom.rows(list);
        // indexOf returns -1 for a missing name, so this passes only when both names are present
        // and 30 ranks above 10.
        assertTrue(rows.toString(), rows.indexOf("小明") >= 0 && rows.indexOf("小明") < rows.indexOf("小红"));
        assertTrue(rows.toString(), rows.contains("热度贡献 30"));

        // follow 小明 (first row) from the heat list
        rowOf(list, "小明").findViewById(R.id.iv_follow_status).performClick();
        // The follow reply has to arrive before the toast, the callback count and the stored
        // follow can be checked.
        settle(2);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, followed);
        // The follow is recorded in the backend's live_follows table with PK1001 as the followed
        // user.
        assertNotNull(backend.store().find("live_follows", "other", "PK1001"));

        // Switching tabs reloads the same ListView, so the list is read again below.
        d.findViewById(R.id.rl_time).performClick();
        settle(2);
        rows = LiveTestRoom.rows(list);
        assertTrue(rows.toString(), rows.contains("小红") && !rows.contains("小明"));
        // contains compares whole rows, so the label must match exactly, including the two spaces
        // before 95.
        assertTrue(rows.toString(), rows.contains("观看时长  95"));
    }

    /** The row of the list that shows this text. */
    private static View rowOf(ListView list, String text) {
        // getView with a null convertView makes the adapter build and bind a new row. That row is
        // not attached to the list, but clicking its button still runs the listener the adapter
        // set on it.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        // Fails the test when no row in the adapter holds the text. When several rows match, the
        // first one is returned.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void ordersEmptyThenGiftsRanked() throws Exception {
        // The last argument is 0. The test expects the dialog to open on the order tab, which has
        // no seeded data.
        GiftOrOrderListDialog d = new GiftOrOrderListDialog(room, R.style.dialog_gift, "7004", 0);
        d.show();
        settle(2);
        // With no orders, the empty-state view ll_no_people shows instead of rows.
        assertTrue(texts(d.findViewById(R.id.ll_no_people)).contains("快来人下单呀~"));

        d.findViewById(R.id.rl_gift).performClick();
        settle(2);
        List<String> rows = LiveTestRoom.rows((ListView) d.findViewById(R.id.x_listview));
        assertTrue(rows.toString(), rows.contains("小明"));
        // This searches the joined list text, so the value only has to appear inside some row, not
        // make up a whole row.
        assertTrue(rows.toString(), rows.toString().contains("礼物价值 66"));
    }
}
