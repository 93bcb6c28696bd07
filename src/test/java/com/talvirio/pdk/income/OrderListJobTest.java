package com.talvirio.pdk.income;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.fragment.baobiao.BaoBiaoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The self / team order lists opened from a report row. */
@RunWith(RobolectricTestRunner.class)
public class OrderListJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** As BaobiaoFragmentNew.jumpActivity starts it. */
    private static Intent fromReport(String type, String position) {
        return new Intent().putExtra("tab", "1").putExtra("rights_type", "3").putExtra("title", "今日")
                .putExtra("type", type).putExtra("position", position);
    }

    /** Order rows the list holds (without the pull header and footer). */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void ownPddOrdersOfTodayAreListed() throws Exception {
        loginAs("PK1001", "1", "13800000001");
        BaoBiaoDetailActivity a = launch(BaoBiaoDetailActivity.class, fromReport("0", "1")).get();
        ListView list = a.findViewById(R.id.xListView);
        // newest first; the two PDD orders of today, not yesterday's
        assertTrue(texts(list).contains("纯棉短袖T恤女夏季宽松"));
        assertEquals(2, rows(list));
    }

    @Test
    public void aFailedOrderOfTodayCountsOnceInTheFailedAmount() throws Exception {
        loginAs("PK1001", "1", "13800000001");
        backend.store().find("orders", "order_code", "240402-556677006").put("time", System.currentTimeMillis() - 60000L);
        BaoBiaoDetailActivity a = launch(BaoBiaoDetailActivity.class, fromReport("0", "1")).get();
        // the reply to the superseded first request is ignored, so its 4.90 is not added twice
        assertEquals("4.90", ((TextView) a.findViewById(R.id.tv_fail_money)).getText().toString());
    }

    @Test
    public void teamListShowsTheMembersOrders() throws Exception {
        loginAs("PK8888", "3", "13800000002");
        BaoBiaoDetailActivity a = launch(BaoBiaoDetailActivity.class, fromReport("1", "0")).get();
        ListView list = a.findViewById(R.id.home_zi_listView);
        // PK1001's TB order of today as a team order of the leader
        List<String> shown = texts(list);
        assertTrue(shown.contains("法式复古碎花连衣裙"));
        assertTrue(shown.contains("团队"));
        assertEquals(1, rows(list));
    }
}
