/*
 * A Robolectric test marks session 7004 as live in the backend stub and opens LiveFinishActivity
 * for it. It then checks the title, anchor name, watcher count and heat count that the summary
 * shows for the stored session. Opening the summary moves the stored live_state from 1 to 2, and
 * the close button starts LiveActivity and finishes the summary.
 */
package com.talvirio.pdk.live;

import android.content.Intent;
import android.widget.TextView;

import com.talvirio.pdk.activity.live.LiveActivity;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.selfview.LiveFinishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** When the anchor ends the live, the summary of the session shows and closes to the live home. */
@RunWith(RobolectricTestRunner.class)
public class LiveSummaryJobTest {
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
    public void summaryShowsTheSessionAndClosesToLiveHome() throws Exception {
        // The state is set to 1 first, so the later check for 2 shows that the summary screen
        // changed it.
        backend.store().find("live_rooms", "changci_id", "7004").put("live_state", "1");
        Intent in = new Intent();
        in.putExtra("changci_id", "7004");
        LiveFinishActivity a = launch(LiveFinishActivity.class, in).get();
        assertEquals("团长周末福利场", ((TextView) a.findViewById(R.id.tv_live_title)).getText().toString());
        assertEquals("团队长老王", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("36", ((TextView) a.findViewById(R.id.tv_total_watcher)).getText().toString());
        assertEquals("520", ((TextView) a.findViewById(R.id.tv_hot_num)).getText().toString());
        // The description text has a CR-LF line break before the new-fans part.
        assertTrue(((TextView) a.findViewById(R.id.tv_data_desc)).getText().toString().contains("\r\n新增粉丝"));
        assertEquals("2", backend.store().find("live_rooms", "changci_id", "7004").getString("live_state"));

        a.findViewById(R.id.iv_close).performClick();
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());
        // Closing starts the live home and also finishes the summary, so it does not stay behind
        // it.
        assertTrue(a.isFinishing());
    }
}
