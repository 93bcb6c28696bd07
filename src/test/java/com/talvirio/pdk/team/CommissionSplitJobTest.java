/*
 * Exercises the 提成 setting screen against a backend started fresh for each test, signed in as
 * PK8888 and opened in its first-setting mode. Every case goes through the save helper, which
 * fills all three rate fields and taps save. The shared proof is the "ticheng" record for PK8888
 * in the backend store. One test reads that record back and reopens the screen from a tapped push
 * to see the saved rates filled in. The other checks that no record appears after refused saves.
 */
package com.talvirio.pdk.team;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.wode.PushTransferActivity;
import com.talvirio.pdk.activity.wode.SetttingTcActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.pushTapped;
import static com.talvirio.pdk.AppTestSupport.started;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The commission split (自己卖 / 下级 / 下下级) must be complete and sum to 100. */
@RunWith(RobolectricTestRunner.class)
public class CommissionSplitJobTest {
    private BackendServer backend;
    private SetttingTcActivity a;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK8888", "3", "13800000002");
        // first setting: no current rates ("flag" "0")
        a = launch(SetttingTcActivity.class, new Intent().putExtra("flag", "0")).get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * All three fields are set before the single tap, so each call replaces whatever the previous
     * call typed. A field given "" is left empty rather than kept from before.
     */
    private void save(String myself, String next, String nextNext) throws Exception {
        ((EditText) a.findViewById(R.id.et_myself)).setText(myself);
        ((EditText) a.findViewById(R.id.et_next)).setText(next);
        ((EditText) a.findViewById(R.id.et_next_next)).setText(nextNext);
        a.findViewById(R.id.tv_setting).performClick();
        settle(2);
    }

    @Test
    public void aSplitOfHundredIsSaved() throws Exception {
        save("60", "30", "10");
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        // A successful save closes the screen by itself.
        assertTrue(a.isFinishing());
        // The record is looked up by user code in the "ticheng" collection. Only the first and
        // third rates are compared here; the middle one is checked on the reopened screen.
        JSONObject t = backend.store().find("ticheng", "user", "PK8888");
        assertEquals("60", t.getString("myself"));
        assertEquals("10", t.getString("next_next"));

        // the next 提成 push brings the rates saved
        launch(PushTransferActivity.class, pushTapped("P1003"));
        // A new instance is launched with the Intent the push started, so the fields can only hold
        // what the push carried. /pushTask fills a push's action_params from the user's own record
        // of its params_from collection, which is how saved rates can reach this screen.
        SetttingTcActivity again = launch(SetttingTcActivity.class, started(SetttingTcActivity.class)).get();
        assertEquals("60", ((EditText) again.findViewById(R.id.et_myself)).getText().toString());
        assertEquals("30", ((EditText) again.findViewById(R.id.et_next)).getText().toString());
    }

    @Test
    public void anIncompleteOrWrongSumIsRefused() throws Exception {
        // An empty third field is caught with the incomplete-split toast before any sum is
        // checked.
        save("60", "30", "");
        assertEquals("还有抽成未设置，请检查！", ShadowToast.getTextOfLatestToast());
        // All three fields are filled this time, but 60 + 30 + 20 = 110, so the sum toast replaces
        // the first one.
        save("60", "30", "20");
        assertEquals("自己卖+下级抽成+下下级抽成＝100％！", ShadowToast.getTextOfLatestToast());
        // Neither refused save may reach the backend, so the user still has no ticheng record.
        assertNull(backend.store().find("ticheng", "user", "PK8888"));
    }
}
