/*
 * Opens TutorActivity as PK1001 with a null Intent, checks the tutor's code and WeChat id, then
 * taps copy and looks for that id in the dialog that opens. The expected values are the seed's:
 * PK8888 as PK1001's inviter, and laowang_pk as the WeChat id on his card. TeamCardJobTest expects
 * the same id on the team card.
 */
package com.talvirio.pdk.team;

import android.app.Dialog;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.wode.TutorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My tutor (我的导师) from Settings: the inviter's WeChat id and code, copy dialog. */
@RunWith(RobolectricTestRunner.class)
public class MyTutorJobTest {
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
    public void tutorIsTheInviterAndHisWechatCanBeCopied() throws Exception {
        TutorActivity a = launch(TutorActivity.class, null).get();
        // tv_code holds the tutor's invite code, not the signed-in user's own code.
        assertEquals("PK8888", ((TextView) a.findViewById(R.id.tv_code)).getText().toString());
        assertEquals("laowang_pk", ((TextView) a.findViewById(R.id.tv_tutor)).getText().toString());
        a.findViewById(R.id.code_copy).performClick();
        settle(1);
        // The dialog is fetched after settle(1), so one opened by the copy tap can be seen.
        // assertNotNull stops the test with a clear failure before getWindow would throw on null.
        Dialog d = shownDialog();
        assertNotNull(d);
        System.out.println("TUTOR DIALOG " + texts(d.getWindow().getDecorView()));
        // The texts list is joined with toString, so the id may sit inside a longer line, unlike
        // the exact whole-entry checks elsewhere.
        assertTrue(texts(d.getWindow().getDecorView()).toString().contains("laowang_pk"));
    }
}
