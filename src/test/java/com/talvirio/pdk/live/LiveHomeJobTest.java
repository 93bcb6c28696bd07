/*
 * Robolectric tests reach the live home the way the app does: from MainActivity's feed, through a
 * replay card, into the room pager and out through the replay's close button. openFromTheHomeRow
 * walks that path and returns the LiveActivity it launches. roomsPage finds that activity's
 * MyLiveFragment so that its room list can be read and tapped. One test checks the listed rooms,
 * the friends page layout and that a room tap starts the pager for that room. The other test
 * changes a room title in the backend store, pulls the list down and expects the new title after
 * the reload.
 */
package com.talvirio.pdk.live;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.live.LiveActivity;
import com.talvirio.pdk.activity.live.fragment.LiveHomeFragment;
import com.talvirio.pdk.scrollpager.my.MyLiveFragment;
import com.tencent.qcloud.xiaozhibo.audience.PageAcitivity;
import com.tencent.qcloud.xiaozhibo.audience.PlayBackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The live home, as the app opens it (the home's live row, a replay, its close button), lists
 * the rooms (live ones first); a tap opens the room pager and a pull reloads the list.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveHomeJobTest {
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

    /** Home → its live row's replay card → the replay → 关闭, which opens the live home. */
    private LiveActivity openFromTheHomeRow() throws Exception {
        MainActivity main = launch(MainActivity.class, null).get();
        RecyclerView feed = main.findViewById(R.id.recyclerview);
        // Scrolls one position at a time until the live row's empty view zhibo_no_data is in the
        // feed or the adapter runs out, idling the main looper each step so that scrolled rows get
        // bound.
        for (int p = 0; p < feed.getAdapter().getItemCount() && feed.findViewById(R.id.zhibo_no_data) == null; p++) {
            feed.scrollToPosition(p);
            ShadowLooper.idleMainLooper();
        }
        settle(2);
        // Finds the cover of the card with this title anywhere under the feed; cardOf matches only
        // views whose parent is a RecyclerView.
        View card = LiveTestRoom.cardOf(feed, "家常菜好物回放");
        // The loop ends only when nextStarted returns null, so the next call below sees just the
        // start that the card tap causes.
        while (nextStarted() != null) {
            // earlier starts of the home
        }
        card.performClick();
        Intent pager = nextStarted();
        assertEquals(PageAcitivity.class.getName(), pager.getComponent().getClassName());
        // The replay card starts the pager with state 2, while a live room's cover starts it with
        // 1, as the first test checks.
        assertEquals("2", pager.getStringExtra("state"));

        // The pager shows its replay page: PlayBackActivity with the room's id.
        PageAcitivity shown = launch(PageAcitivity.class, pager).get();
        // Page "0" of the pager's manager is the replay; the cast fails if it holds another
        // activity.
        PlayBackActivity replay = (PlayBackActivity) shown.manager.getActivity("0");
        replay.findViewById(com.tencent.qcloud.xiaozhibo.R.id.btn_close).performClick();
        Intent home = nextStarted();
        assertEquals(LiveActivity.class.getName(), home.getComponent().getClassName());
        return launch(LiveActivity.class, home).get();
    }

    /**
     * Returns null when no MyLiveFragment is attached, so the callers' recyclerView access would
     * then fail.
     */
    private static MyLiveFragment roomsPage(LiveActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyLiveFragment) {
                return (MyLiveFragment) f;
            }
        }
        return null;
    }

    @Test
    public void liveHomeOpensFromTheHomeRowListsTheRoomsAndOpensOne() throws Exception {
        LiveActivity a = openFromTheHomeRow();
        List<String> t = texts(a.getWindow().getDecorView());
        assertTrue(t.toString(), t.contains("夏季穿搭专场") && t.contains("开学数码清单") && t.contains("家常菜好物回放"));
        assertTrue(t.toString(), t.contains("暂无好友，快去关注其他主播吧～"));
        // the friends page's tabs 关注 / 粉丝 stand in one row above its list
        View follows = a.findViewById(R.id.tv_guanzhu), fans = a.findViewById(R.id.tv_my_fans);
        // Equal tops, with follows ending at or before the left edge of fans, put the two tabs
        // side by side.
        assertTrue(follows.getTop() == fans.getTop() && follows.getRight() <= fans.getLeft());
        // The tabs' row must end at or above the top of the content view.
        assertTrue(((View) follows.getParent()).getBottom() <= a.findViewById(R.id.content).getTop());

        // Taps the first row's cover; the pager start must then carry session 7001 and state 1.
        roomsPage(a).recyclerView.getChildAt(0).findViewById(R.id.r_live_img).performClick();
        Intent next = nextStarted();
        assertEquals(PageAcitivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7001", next.getStringExtra("changci_id"));
        assertEquals("1", next.getStringExtra("state"));
    }

    @Test
    public void pullingTheLiveHomeDownReloadsTheRooms() throws Exception {
        LiveActivity a = openFromTheHomeRow();
        // The title changes only after the list has loaded, so only a reload can bring it to the
        // screen.
        backend.store().find("live_rooms", "changci_id", "7002").put("live_title", "开学数码清单·加场");

        // mPcf is a static field on LiveHomeFragment; this frame takes the pull gesture.
        View frame = LiveHomeFragment.mPcf;
        long t = SystemClock.uptimeMillis();
        // A down at y 100, moves to 250 and 400, then an up at 400 make a 300-pixel downward drag,
        // which is enough to start the refresh asserted next.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 250, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 100, 400, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 400, 0));
        assertTrue(LiveHomeFragment.mPcf.isRefreshing());
        settle(3);

        // Once the reload has answered, the frame is no longer refreshing, and the changed title
        // must be in the room list.
        assertFalse(LiveHomeFragment.mPcf.isRefreshing());
        List<String> rooms = texts(roomsPage(a).recyclerView);
        assertTrue(rooms.toString(), rooms.contains("开学数码清单·加场"));
    }
}
