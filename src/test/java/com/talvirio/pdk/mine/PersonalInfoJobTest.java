/*
 * Opens the personal-info screen with the account fields passed as extras and checks what it shows
 * and where its phone row leads. The second test logs in a different user whose taobaoAuth flag is
 * "1". It taps the authorisation row and destroys the screen before the backend answers, and
 * expects no dialog afterwards.
 */
package com.talvirio.pdk.mine;

import android.content.Intent;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.wode.ChangePhoneActivity;
import com.talvirio.pdk.activity.wode.GerenCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Personal info shows phone, registration time and inviter, and leads to the phone change. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoJobTest {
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
    public void personalInfoShowsTheAccountAndOpensThePhoneChange() throws Exception {
        Intent i = new Intent();
        i.putExtra("time", "2023-06-18 09:30:00");
        i.putExtra("phone", "13800000001");
        i.putExtra("inviter_mobile", "13800000002");
        i.putExtra("inviter_code", "PK8888");
        i.putExtra("rights_type", "3");
        i.putExtra("nick_name", "小明");
        i.putExtra("isBindWexin", "0");
        i.putExtra("taobaoAuth", "0");
        GerenCenterActivity a = launch(GerenCenterActivity.class, i).get();
        List<String> shown = texts(a.getWindow().getDecorView());
        // All four texts must be on the screen, and the full list of texts becomes the failure
        // message when one is missing.
        assertTrue(shown.toString(), shown.contains("13800000001") && shown.contains("2023-06-18 09:30:00")
                && shown.contains("PK8888") && shown.contains("去绑定"));
        a.findViewById(R.id.ll_bind_phone).performClick();
        Intent next = nextStarted();
        assertEquals(ChangePhoneActivity.class.getName(), next.getComponent().getClassName());
        // The current phone travels on to the next screen as old_phone.
        assertEquals("13800000001", next.getStringExtra("old_phone"));
    }

    @Test
    public void leavingBeforeTheTaobaoCancelAnswerShowsNoDialog() throws Exception {
        // This login replaces the one from setUp, so the screen acts for PK8888.
        loginAs("PK8888", "3", "13800000002");
        Intent i = new Intent();
        i.putExtra("phone", "13800000002");
        i.putExtra("taobaoAuth", "1");
        // The controller is kept so the lifecycle can be driven by hand below.
        ActivityController<GerenCenterActivity> c = launch(GerenCenterActivity.class, i);
        c.get().findViewById(R.id.rl_shouquan).performClick();
        // back at once, before /canOrNotCancelTaobaoAuth has answered
        c.pause().stop().destroy();
        // Settling after destroy lets the pending answer arrive; a dialog shown in reply to it
        // would fail the null check.
        settle(2);
        assertNull(shownDialog());
    }
}
