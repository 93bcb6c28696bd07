/*
 * Follows the home list's 更多 link into the limited-time buy screen and on to a goods detail, with
 * a stub backend and user PK1001 logged in. The intent captured from the home tap is passed to
 * launch so the test builds that screen itself. The test then reads the texts of its list items
 * and taps one goods item. After a settle, it expects GoodsDetails to have been started with that
 * item's goods id.
 */
package com.talvirio.pdk.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.TimeLimitBuyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.home.HomeJobs.drainStarted;
import static com.talvirio.pdk.home.HomeJobs.has;
import static com.talvirio.pdk.home.HomeJobs.itemTexts;
import static com.talvirio.pdk.home.HomeJobs.startMain;
import static com.talvirio.pdk.AppTestSupport.started;
import static com.talvirio.pdk.home.HomeJobs.tap;
import static com.talvirio.pdk.home.HomeJobs.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The limited-time buy screen from the home's 更多 — the running session's goods; a tap is checked and opens the detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TimeLimitBuyJobTest {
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
    public void theHomesMoreOpensTheRunningSessionsGoodsWhichOpenTheirDetailAfterTheCheck() throws Exception {
        MainActivity main = startMain();
        // 更多 is found by its text inside the home recycler view, not by an id.
        tap(viewWithText(main.findViewById(R.id.recyclerview), "更多"));
        Intent open = started(TimeLimitBuyActivity.class);
        assertNotNull(open);
        // The home's 更多 is expected to pass type 1.
        assertEquals("1", open.getStringExtra("type"));
        TimeLimitBuyActivity a = launch(TimeLimitBuyActivity.class, open).get();
        RecyclerView list = a.findViewById(R.id.rv_limit);
        List<String> shown = itemTexts(list);
        assertTrue(shown.toString(), has(shown, "家用加厚保鲜袋 100只装"));
        drainStarted();
        tap(viewWithText(list, "家用加厚保鲜袋 100只装"));
        // The goods tap goes through a check before the detail opens, so the test settles before
        // looking for the start.
        settle(2);
        Intent next = started(GoodsDetails.class);
        assertNotNull(next);
        // pdd1002 is the id the stub data gives the 家用加厚保鲜袋 item.
        assertEquals("pdd1002", next.getStringExtra("goods_id"));
    }
}
