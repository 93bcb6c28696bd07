/*
 * Opens the team screen as PK8888 with type "1" and compares its totals with the backend's own
 * count of users whose inviter is PK8888, so the expected number follows the seed instead of being
 * fixed.
 */
package com.talvirio.pdk.team;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.quanyi.ExpandableActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;

/** My team (我的团队), opened from Mine with the user's rights type. */
@RunWith(RobolectricTestRunner.class)
public class MyTeamJobTest {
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
    public void leaderSeesHisSeededTeamCounted() throws Exception {
        // Sign-in happens inside the test, before the launch, since setUp only starts the backend.
        loginAs("PK8888", "3", "13800000002");
        ExpandableActivity a = launch(ExpandableActivity.class, new Intent().putExtra("type", "1")).get();
        System.out.println("TEAM " + texts(a.getWindow().getDecorView()));
        // Both labels must equal this count: the sum label as the bare number, the direct-member
        // label with 人 appended. Four invitees, for example, give "4" and "4人".
        int invited = backend.store().filter("users", "inviter", "PK8888").size();
        assertEquals(String.valueOf(invited), ((TextView) a.findViewById(R.id.tv_tuandui_sum)).getText().toString());
        assertEquals(invited + "人", ((TextView) a.findViewById(R.id.tv_zscj)).getText().toString());
    }
}
