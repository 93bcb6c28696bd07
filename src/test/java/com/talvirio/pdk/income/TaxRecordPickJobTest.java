/*
 * Robolectric test of the tax-record pick dialog, logged in as PK8888. The dialog is shown over a
 * plain Activity with a callback that collects each picked record into a list. The test waits,
 * lays out the ListView so that its rows exist, and checks the single 400.00 row. Clicking it must
 * deliver record 7002 to the callback exactly once and close the dialog.
 */
package com.talvirio.pdk.income;

import android.app.Activity;
import android.widget.ListView;

import com.talvirio.pdk.AppTestSupport;
import com.talvirio.pdk.R;
import com.talvirio.pdk.dialog.PresentRecordDialog;
import com.talvirio.pdk.model.PresentRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The tax-record pick: PresentRecordDialog lists the withdrawals that bore tax
 * (/moneyListByRefundTax) and hands the tapped one to its caller. No screen of the app opens it,
 * so the test opens it over a plain activity.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxRecordPickJobTest {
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
    public void taxedWithdrawalIsListedAndPickedRecordGoesBack() throws Exception {
        // This test logs in on its own, as a different user from the other tests, and does so
        // before the dialog asks for its records.
        loginAs("PK8888", "3", "13800000002");
        AppTestSupport.forgetEarlierTaps();
        // setup() runs the activity through create, start and resume, so the dialog has a live
        // window to attach to.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The list is final so the anonymous callback can add to it; its size shows how many picks
        // reached the caller.
        final List<PresentRecord.Records> picked = new ArrayList<>();
        PresentRecordDialog dialog = new PresentRecordDialog(host, R.style.FullHeightDialog, new PresentRecordDialog.thisCallBack() {
            @Override
            public void onSelected(PresentRecord.Records records) {
                picked.add(records);
            }
        });
        dialog.show();
        settle(2);

        ListView list = dialog.findViewById(R.id.lv_record);
        assertEquals(1, list.getAdapter().getCount());
        // A ListView has no child views until it is measured and laid out, and the 1080x1920
        // bounds give it room for the row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(texts(list).toString(), texts(list).contains("提现金额：400.00"));
        // Position 0 with id 0 simulates a tap on the first row through the list's item-click
        // listener.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(1, picked.size());
        assertEquals("7002", picked.get(0).getId());
        // The dialog must close once a record is picked.
        assertFalse(dialog.isShowing());
    }
}
