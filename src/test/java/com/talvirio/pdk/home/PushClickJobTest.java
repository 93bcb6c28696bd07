/*
 * Checks, against a stub backend and a logged-in PK1001, that opening the push transfer screen
 * with the intent for tapped push P1003 starts the settings screen the server names for that push.
 * The test then reads the started intent's extras.
 */
package com.talvirio.pdk.home;

import android.content.Intent;

import com.talvirio.pdk.activity.wode.PushTransferActivity;
import com.talvirio.pdk.activity.wode.SetttingTcActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.pushTapped;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Tapping a push notification opens the screen the server names for that push, with its parameters. */
@RunWith(RobolectricTestRunner.class)
public class PushClickJobTest {
    /**
     * Stub server. setUp starts it before each test and tearDown stops it after each test.
     */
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
    public void aPushOpensTheScreenItNamesWithItsParameters() throws Exception {
        launch(PushTransferActivity.class, pushTapped("P1003"));
        // started returns the intent the app started for that class, or null when none is found,
        // as the null check below relies on.
        Intent next = started(SetttingTcActivity.class);
        assertNotNull(next);
        // These three extras are the parameters attached to push P1003, whose own id comes back as
        // goods_type_prop.
        assertEquals("1", next.getStringExtra("flag"));
        assertEquals("40", next.getStringExtra("myself"));
        assertEquals("P1003", next.getStringExtra("goods_type_prop"));
    }
}
