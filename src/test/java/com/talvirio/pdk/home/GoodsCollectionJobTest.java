/*
 * Starts HomeGoodsCollectionActivity for one collection and reads every text under its window. The
 * title from the intent and that collection's good must appear, and a good seeded outside it must
 * not. Each test gets a fresh stub backend, and the seeded user is signed in before any launch.
 */
package com.talvirio.pdk.home;

import android.content.Intent;

import com.talvirio.pdk.activity.home.HomeGoodsCollectionActivity;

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
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static com.talvirio.pdk.home.HomeJobs.has;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A goods collection opened from a home module shows that collection's goods under its title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GoodsCollectionJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        // Signed in here rather than through HomeJobs.startMain, because the activity is launched
        // directly and the main screen never starts.
        loginAs("PK1001", "1", "13800000001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aCollectionShowsItsGoods() throws Exception {
        Intent i = new Intent().putExtra("type", "3").putExtra("id", "5").putExtra("title", "数码好物");
        HomeGoodsCollectionActivity a = launch(HomeGoodsCollectionActivity.class, i).get();
        List<String> shown = texts(a.getWindow().getDecorView());
        assertTrue(shown.toString(), has(shown, "数码好物"));
        assertTrue(shown.toString(), has(shown, "无线蓝牙耳机 半入耳式"));
        // A T-shirt seeded for the home grid must be absent, so a list that shows every good fails
        // here.
        assertFalse(shown.toString(), has(shown, "纯棉短袖T恤女夏季宽松"));
    }
}
