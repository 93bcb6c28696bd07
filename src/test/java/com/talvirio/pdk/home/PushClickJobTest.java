package com.talvirio.pdk.home;

import android.content.Intent;

import com.talvirio.pdk.activity.message.MessageActivity;
import com.talvirio.pdk.activity.wode.PushTransferActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.home.HomeJobs.started;
import static org.junit.Assert.assertNotNull;

/** Job B13: tapping a push notification opens the screen the server names for that push. */
@RunWith(RobolectricTestRunner.class)
public class PushClickJobTest {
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
    public void aPushOpensTheScreenItNames() throws Exception {
        Intent push = new Intent().putExtra("data", "{\"push_id\":\"P1001\"}").putExtra("getui_flag", "1").putExtra("gt_m", "1");
        launch(PushTransferActivity.class, push);
        assertNotNull(started(MessageActivity.class));
    }
}
