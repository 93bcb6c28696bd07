/*
 * Robolectric test of the records screen, opened with the int extra type 3. It first counts
 * PK1001's orders in the backend store with order_status "0" and expects the list to hold exactly
 * that many rows, one of which shows a 2.99 income. It then switches to the first tab and expects
 * a single withdrawal row.
 */
package com.talvirio.pdk.income;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.wode.Geren_TixianListActivity;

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
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settlement / withdrawal records (Mine: 待结算 type 3, 提现 type 1). */
@RunWith(RobolectricTestRunner.class)
public class SettlementRecordsJobTest {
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
    public void pendingTabListsTheSeededPendingOrdersThenWithdrawalsTab() throws Exception {
        // As MineFragment's 待结算 entry starts it
        Geren_TixianListActivity a = launch(Geren_TixianListActivity.class, new Intent().putExtra("type", 3)).get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The expected row count comes from the backend's data rather than a fixed number, so the
        // check follows whatever orders are seeded.
        int pending = 0;
        for (Object o : backend.store().list("orders")) {
            JSONObject j = (JSONObject) o;
            // Both fields are compared as strings; an order belonging to another user or in any
            // other status is not counted.
            if ("PK1001".equals(j.getString("user")) && "0".equals(j.getString("order_status"))) {
                pending++;
            }
        }
        assertEquals(pending, list.getAdapter().getItemCount());
        // The row text must match exactly, including the four spaces between the label and the
        // amount.
        assertTrue(texts(list).contains("预估收入    +2.99"));

        a.findViewById(R.id.ll_tab1).performClick();
        settle(2);
        List<String> shown = texts(list);
        // After the tab switch the same RecyclerView holds one row, the 150.00 withdrawal to
        // Alipay.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(shown.toString(), shown.contains("提现到支付宝    -150.00"));
    }
}
