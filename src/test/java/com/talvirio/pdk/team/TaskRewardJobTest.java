package com.talvirio.pdk.team;

import android.app.Activity;
import android.app.Dialog;

import com.talvirio.pdk.base.MyActivityLifecycle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job G9: task reward reminders. No screen of this code calls getBrowseGoods (the detail screens
 * and MyActivityLifecycle only define it), so the test makes the calls a browsing screen would.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskRewardJobTest {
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
    public void theReminderShowsOnceWhenTheBrowseTargetIsReached() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MyActivityLifecycle lifecycle = new MyActivityLifecycle();
        lifecycle.getBrowseGoods(screen);
        settle(1);
        lifecycle.getBrowseGoods(screen);
        settle(1);
        // the seeded browse task (type 2) needs three goods
        assertNull(shownDialog());
        lifecycle.getBrowseGoods(screen);
        settle(1);
        Dialog d = shownDialog();
        assertNotNull(d);
        assertTrue(texts(d.getWindow().getDecorView()).contains("今日浏览任务已完成，奖励已发放"));
    }
}
