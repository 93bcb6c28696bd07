/*
 * Withdraws to Alipay for PK1001, whose balance starts at 86.40. chooseChannel opens the channel
 * chooser with an amount, taps the Alipay row and returns whatever intent that started. A
 * withdrawal of 50 goes through the Alipay screen and its confirm dialog and then shows in the
 * records list. An amount of 500 is refused at the chooser.
 */
package com.talvirio.pdk.mine;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.wode.Geren_TixianListActivity;
import com.talvirio.pdk.activity.wode.TixianAlipayActivity;
import com.talvirio.pdk.activity.wode.TixianChooseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Choose a channel, withdraw to Alipay, see the record (/balanceDetail type 1). */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobTest {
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

    /**
     * Returns null when the chooser refuses and starts nothing, which the second test relies on.
     */
    private Intent chooseChannel(String amount) throws Exception {
        Intent i = new Intent();
        i.putExtra("number", amount);
        i.putExtra("tixian_able", "3");
        // The title holds a literal backslash-r and backslash-n as characters, not a line break.
        i.putExtra("tixian_title", "提现说明\\r\\n1-3个工作日到账");
        TixianChooseActivity choose = launch(TixianChooseActivity.class, i).get();
        choose.findViewById(R.id.ll_alipay_ti).performClick();
        settle(2);
        return nextStarted();
    }

    @Test
    public void withdrawToAlipayLowersTheBalanceAndShowsInTheRecords() throws Exception {
        Intent next = chooseChannel("50");
        assertEquals(TixianAlipayActivity.class.getName(), next.getComponent().getClassName());
        TixianAlipayActivity alipay = launch(TixianAlipayActivity.class, next).get();
        ((EditText) alipay.findViewById(R.id.et_name)).setText("小明");
        ((EditText) alipay.findViewById(R.id.et_alipay)).setText("xiaoming@example.com");
        alipay.findViewById(R.id.tv_tx_confirm).performClick();
        Dialog confirm = shownDialog();
        assertNotNull(ShadowToast.getTextOfLatestToast(), confirm);
        // The dialog shows the amount with two decimals, so 50 becomes 50.00元.
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("50.00元"));
        confirm.findViewById(R.id.dialog_ok).performClick();
        settle(4);
        JSONObject user = backend.store().userByCode("PK1001");
        // 86.40 less the 50 withdrawn leaves 36.40, and the 0.001 delta absorbs floating-point
        // error.
        assertEquals(36.40, user.getDoubleValue("balance"), 0.001);
        JSONArray ws = backend.store().list("withdrawals");
        // The newest withdrawal record, the last in the list, belongs to the logged-in user.
        assertEquals("PK1001", ((JSONObject) ws.get(ws.size() - 1)).getString("user"));
        assertTrue(alipay.isFinishing());

        Intent records = new Intent();
        // The type goes in as an int extra, unlike the string extras used elsewhere.
        records.putExtra("type", 1);
        Geren_TixianListActivity list = launch(Geren_TixianListActivity.class, records).get();
        String shown = texts(list.getWindow().getDecorView()).toString();
        // The record reads as a withdrawal to Alipay with the amount shown as -50.00.
        assertTrue(shown, shown.contains("提现到支付宝") && shown.contains("-50.00"));
    }

    @Test
    public void anAmountAboveTheBalanceIsRefused() throws Exception {
        Intent next = chooseChannel("500");
        // 500 exceeds the 86.40 balance, so the chooser starts no screen, shows the low-balance
        // toast and leaves the stored balance unchanged.
        assertEquals(null, next);
        assertEquals("可提现余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(86.40, backend.store().userByCode("PK1001").getDoubleValue("balance"), 0.001);
    }
}
