/*
 * Signs in PK1001, starts the main screen, taps its iv_first image and takes the intent that
 * starts PddZhiBoActivity. It then launches that activity with the same intent and expects its
 * window to show two texts seeded for the live rooms.
 */
package com.talvirio.pdk.home;

import android.content.Intent;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.PddZhiBoActivity;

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
import static com.talvirio.pdk.AppTestSupport.started;
import static com.talvirio.pdk.AppTestSupport.texts;
import static com.talvirio.pdk.home.HomeJobs.has;
import static com.talvirio.pdk.home.HomeJobs.startMain;
import static com.talvirio.pdk.home.HomeJobs.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The PDD live list, from the home's hot event, shows the rooms with their hosts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PddLiveListJobTest {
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
    public void theHomesHotEventOpensTheLiveListOfTheRooms() throws Exception {
        // startMain signs in again and drains the screens started while loading, so the next
        // started PddZhiBoActivity is the one this tap opened.
        tap(startMain().findViewById(R.id.iv_first));
        Intent open = started(PddZhiBoActivity.class);
        assertNotNull(open);
        // The captured intent is launched by hand because Robolectric records started activities
        // without running them.
        PddZhiBoActivity a = launch(PddZhiBoActivity.class, open).get();
        List<String> shown = texts(a.getWindow().getDecorView());
        assertTrue(shown.toString(), has(shown, "多多直播间"));
        assertTrue(shown.toString(), has(shown, "百货专场"));
    }
}
