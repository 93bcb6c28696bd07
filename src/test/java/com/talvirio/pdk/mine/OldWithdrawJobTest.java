/*
 * Withdraws 20 for PK8888 on the old withdrawal screen, with the account details passed in as
 * extras. It then checks that the backend's stored balance, the amount field and the button all
 * show the result.
 */
package com.talvirio.pdk.mine;

import android.content.Intent;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.wode.TixianActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static org.junit.Assert.assertEquals;

/** The old withdrawal screen withdraws to the stored Alipay account and shows the balance left. */
@RunWith(RobolectricTestRunner.class)
public class OldWithdrawJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK8888", "3", "13800000002");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void withdrawingToTheStoredAlipayShowsTheBalanceLeft() throws Exception {
        Intent i = new Intent();
        i.putExtra("alipay", "wang@example.com");
        i.putExtra("name", "王大力");
        i.putExtra("number", "20");
        TixianActivity a = launch(TixianActivity.class, i).get();
        a.findViewById(R.id.tv_tx).performClick();
        settle(2);
        assertEquals("提现成功!", ShadowToast.getTextOfLatestToast());
        // The backend stores the balance as the string 1260.50, which is 20 below the starting
        // balance.
        assertEquals("1260.50", backend.store().userByCode("PK8888").getString("balance"));
        // After success the amount field shows the balance left rather than the 20 passed in, and
        // the button keeps its confirm label.
        assertEquals("1260.50", ((TextView) a.findViewById(R.id.et_number)).getText().toString());
        assertEquals("确认提现", ((TextView) a.findViewById(R.id.tv_tx)).getText().toString());
    }
}
