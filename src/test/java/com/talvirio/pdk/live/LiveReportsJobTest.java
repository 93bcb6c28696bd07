/*
 * Robolectric tests follow an anchor, logged in as PK8888, through the live centre: LiveActivity
 * opened with come set to 1. From there the records list in LiveReportActivity leads to a record's
 * LiveReportDetailActivity and then to LiveOrderActivity for session 7004. Other tests change the
 * backend stub while a screen is open and then resume that screen, or leave screens before their
 * requests answer. Further tests save the introduction through LiveUpadateReportActivity and check
 * that another user's request for these orders is refused. The two leaving tests have no
 * assertions, so they pass as long as handling the late answers throws nothing.
 */
package com.talvirio.pdk.live;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.live.LiveActivity;
import com.talvirio.pdk.activity.live.LiveOrderActivity;
import com.talvirio.pdk.activity.live.LiveReportActivity;
import com.talvirio.pdk.activity.live.LiveReportDetailActivity;
import com.talvirio.pdk.activity.live.LiveUpadateReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.find;
import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static com.talvirio.pdk.AppTestSupport.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The anchor's live centre, its live records, a record's report and that session's orders. */
@RunWith(RobolectricTestRunner.class)
public class LiveReportsJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK8888", "3", "13800000002");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void liveCentreLeadsToTheRecordsAndASessionsOrders() throws Exception {
        Intent home = new Intent();
        home.putExtra("come", "1");
        LiveActivity live = launch(LiveActivity.class, home).get();
        // The live centre lists the anchor's session by its title.
        assertTrue(texts(live.getWindow().getDecorView()).toString(), texts(live.getWindow().getDecorView()).contains("团长周末福利场"));
        live.findViewById(R.id.ll_live_record).performClick();
        Intent records = nextStarted();
        assertEquals(LiveReportActivity.class.getName(), records.getComponent().getClassName());

        LiveReportActivity r = launch(LiveReportActivity.class, records).get();
        ListView list = (ListView) r.findViewById(R.id.lv_content);
        List<String> rows = LiveTestRoom.rows(list);
        // Both the session title and the amount 108.90 must be among the row texts.
        assertTrue(rows.toString(), rows.contains("团长周末福利场") && rows.contains("108.90"));
        // getView builds row 0 afresh from the adapter, and that row's ll_item takes the tap.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_item).performClick();
        Intent detail = nextStarted();
        assertEquals(LiveReportDetailActivity.class.getName(), detail.getComponent().getClassName());

        LiveReportDetailActivity d = launch(LiveReportDetailActivity.class, detail).get();
        d.findViewById(R.id.tv_check_order).performClick();
        Intent orders = nextStarted();
        // The order screen is started with the record's session as live_id.
        assertEquals("7004", orders.getStringExtra("live_id"));
        LiveOrderActivity o = launch(LiveOrderActivity.class, orders).get();
        List<String> shown = texts(o.findViewById(R.id.recyclerView));
        // Four texts in all: the first must name the goods and the second the commission.
        assertEquals(shown.toString(), 4, shown.size());
        assertTrue(shown.get(0), shown.get(0).contains("云南小粒咖啡豆 500g"));
        assertTrue(shown.get(1), shown.get(1).contains("佣金￥5.90"));
    }

    @Test
    public void aRecordDeletedMeanwhileLeavesTheLiveCentreOnReturn() throws Exception {
        Intent home = new Intent();
        home.putExtra("come", "1");
        ActivityController<LiveActivity> c = launch(LiveActivity.class, home);
        // The records list is found by name among every window of the activity.
        ListView records = (ListView) find(windows(c.get()), "x_listview");
        assertTrue(LiveTestRoom.rows(records).contains("团长周末福利场"));
        // the only record is deleted; back on the live centre its records load again, now none
        JSONObject hidden = new JSONObject();
        hidden.put("code", "PK8888");
        // The entry pairs the logged-in code PK8888 with session 7004, the record listed above.
        hidden.put("live_id", "7004");
        backend.store().list("live_history_hidden").add(hidden);
        // Pause and then resume is what makes the centre ask for its records again.
        c.pause().resume();
        settle(2);
        // The same ListView is read again, so this shows that the reload replaced the rows it
        // held.
        assertFalse(LiveTestRoom.rows(records).contains("团长周末福利场"));
    }

    @Test
    public void leavingTheLiveCentreAsItReloadsIsQuiet() throws Exception {
        Intent home = new Intent();
        home.putExtra("come", "1");
        ActivityController<LiveActivity> c = launch(LiveActivity.class, home);
        // pulled down, the live centre reloads its profile and records; they arrive as the person leaves
        View list = find(windows(c.get()), "x_listview");
        long t = SystemClock.uptimeMillis();
        // The same 300-pixel pull as on the live home: down at y 100, moves to 250 and 400, up at
        // 400.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 250, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 400, 0));
        // Real time passes so that the reload's answers are still in flight when the activity is
        // torn down.
        Thread.sleep(1500);
        c.pause().stop().destroy();
        // Delivers the answers that come after destroy; the test fails only if handling them
        // throws.
        settle(2);
    }

    @Test
    public void leavingARecordsReportBeforeItHasLoadedIsQuiet() throws Exception {
        Intent i = new Intent();
        i.putExtra("live_id", "7004");
        // back at once, before /live/getLiveDetails has answered
        Robolectric.buildActivity(LiveReportDetailActivity.class, i).create().start().resume().pause().stop().destroy();
        settle(2);
    }

    @Test
    public void theIntroductionIsSavedAndAnEmptyOneRefused() throws Exception {
        Intent i = new Intent();
        i.putExtra("type", "1");
        i.putExtra("myinfo", "每周六晚八点开播");
        LiveUpadateReportActivity a = launch(LiveUpadateReportActivity.class, i).get();
        EditText box = (EditText) a.findViewById(R.id.et_content);
        // Text that is only spaces counts as empty, and the save is refused with the toast checked
        // below.
        box.setText("  ");
        a.findViewById(R.id.tv_save).performClick();
        settle(1);
        assertEquals("个人简介不能为空", ShadowToast.getTextOfLatestToast());
        box.setText("每周六、日晚八点开播");
        a.findViewById(R.id.tv_save).performClick();
        settle(2);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved introduction goes on the anchor's live_rooms record, which is found by
        // anchor_code.
        assertEquals("每周六、日晚八点开播", backend.store().find("live_rooms", "anchor_code", "PK8888").getString("myinfo"));
    }

    @Test
    public void anotherAnchorsOrdersAreRefused() throws Exception {
        // Switches to another user, so that session 7004, which the other tests open as PK8888's
        // record, is not this user's.
        loginAs("PK1001", "1", "13800000001");
        Intent i = new Intent();
        i.putExtra("live_id", "7004");
        LiveOrderActivity o = launch(LiveOrderActivity.class, i).get();
        assertEquals("直播不存在", ShadowToast.getTextOfLatestToast());
        // The refused request leaves the order list with no items.
        assertEquals(0, ((RecyclerView) o.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
