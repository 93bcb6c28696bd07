/*
 * Checks QuanYiActivity as PK1001. With the backend up, the screen shows the member grid. With the
 * backend stopped at launch, it shows its failure view until the retry control is tapped after a
 * restart. The backend field is reassigned mid-test, so tearDown stops the restarted instance
 * rather than the one already stopped.
 */
package com.talvirio.pdk.team;

import android.view.View;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.quanyi.QuanYiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.tap;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rights centre (权益) shows the user's level and activity. */
@RunWith(RobolectricTestRunner.class)
public class RightsCentreJobTest {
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
    public void superMemberSeesTheMemberRights() throws Exception {
        QuanYiActivity a = launch(QuanYiActivity.class, null).get();
        List<String> shown = texts(a.getWindow().getDecorView());
        System.out.println("RIGHTS " + shown);
        // a 超级会员 (rights_type "3") sees the member grid with what the next level earns, not the 分公司 page
        assertTrue(shown.toString(), shown.contains("当前超级会员权益"));
        assertTrue(shown.contains("自买返佣"));
        // Absence of the 分公司 text is what tells the two layouts apart; the member texts alone
        // would not rule out both being present.
        assertFalse(shown.contains("分公司奖励"));
    }

    @Test
    public void retryAfterAFailedLoadLoadsTheRights() throws Exception {
        // Stopping the backend before launch makes the first load fail, and the failure view must
        // then be visible.
        backend.stop();
        QuanYiActivity a = launch(QuanYiActivity.class, null).get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.home_zi_nowefi).getVisibility());
        // The new backend is stored in the same field, so tearDown stops this instance.
        backend = startBackend();
        // Nothing is relaunched: the same screen instance has to load again on the retry tap, and
        // tap's result must be true for the test to go on.
        assertTrue(tap(a.findViewById(R.id.message_fragment_tv_retro)));
        settle(2);
        // the user's level and name, as /myRights gives them
        List<String> shown = texts(a.getWindow().getDecorView());
        // The level name and the nickname must both be present as whole entries.
        assertTrue(shown.toString(), shown.contains("超级会员") && shown.contains("小明"));
    }
}
