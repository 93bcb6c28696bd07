/*
 * Opens order 8001's detail and its logistics screen, each launched directly with the same
 * order_id extra rather than by clicking from one to the other. It checks the status 待收货, the
 * order number MJ8001, the tracking number ZT7730012345 and one of its tracking lines.
 */
package com.talvirio.pdk.mall;

import android.content.Intent;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.LogisticsDetailActivity;
import com.talvirio.pdk.SelfMall.Activity.MallOrderDetailAcitvity;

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
import static org.junit.Assert.assertTrue;

/** A mall order's detail and its logistics. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderDetailJobTest {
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
    public void aShippedOrderShowsItsDetailAndItsTrackingLines() throws Exception {
        Intent i = new Intent();
        i.putExtra("order_id", "8001");
        MallOrderDetailAcitvity detail = launch(MallOrderDetailAcitvity.class, i).get();
        assertEquals("待收货", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        // Every text under the decor view is searched, so the check does not depend on which view
        // holds the order number.
        assertTrue(texts(detail.getWindow().getDecorView()).contains("MJ8001"));

        Intent j = new Intent();
        j.putExtra("order_id", "8001");
        LogisticsDetailActivity logistics = launch(LogisticsDetailActivity.class, j).get();
        assertEquals("ZT7730012345", ((TextView) logistics.findViewById(R.id.tv_express_num)).getText().toString());
        // Only the tracking list's texts are searched, for the whole line including the bracketed
        // city.
        assertTrue(texts(logistics.findViewById(R.id.recyclerView)).contains("【深圳市】快递员正在派送，请保持电话畅通"));
    }
}
