/*
 * Checks the home message pop-up on the main screen. One test signs in a user the message is
 * published to and closes the notice that shows first. It then counts HomeMessageDialog among all
 * dialogs shown so far, which catches a second pop-up even after the first has gone, and expects
 * the message's picture to open its page. The other test starts the main screen as PK1001 and
 * expects no such dialog.
 */
package com.talvirio.pdk.home;

import android.app.Dialog;
import android.content.Intent;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.dialog.HomeMessageDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.home.HomeJobs.startMain;
import static com.talvirio.pdk.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A published home message pops up once on the main screen; its picture opens its page. */
@RunWith(RobolectricTestRunner.class)
public class HomeMessageJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theMessagePublishedToTheUserShowsOnceAndItsPictureOpensItsPage() throws Exception {
        loginAs("PK8888", "3", "13800000002");
        // Launched directly, because HomeJobs.startMain would sign in PK1001 instead.
        launch(MainActivity.class, null);
        shownDialog().findViewById(R.id.tv_cancel).performClick(); // the team notice comes first
        settle(2);
        int shown = 0;
        Dialog message = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof HomeMessageDialog) {
                shown++;
                message = d;
            }
        }
        // Exactly one: zero means the message never showed, and two means it showed twice.
        assertEquals(1, shown);
        message.findViewById(R.id.tv_home_message_pic).performClick();
        Intent next = started(WebActivity.class);
        assertNotNull(next);
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith("/h5/message-2.html"));
    }

    @Test
    public void aMessageForAnotherUserDoesNotShow() throws Exception {
        // startMain signs in PK1001, and no dialog shown during that start may be the home
        // message.
        startMain();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof HomeMessageDialog);
        }
    }
}
