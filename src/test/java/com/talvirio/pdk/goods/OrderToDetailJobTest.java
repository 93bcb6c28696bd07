/*
 * Robolectric tests that open BaoBiaoDetailActivity as a report row would, tap the goods of the
 * first order, and check which detail screen is started and with which extras. tapFirstOrderGoods
 * does the launch and tap for a platform type, "0" or "1", and returns the Intent; each test then
 * checks the target class and ids for that platform. A stub backend runs for each test and
 * supplies the orders.
 */
package com.talvirio.pdk.goods;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.fragment.baobiao.BaoBiaoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Tapping the goods of an order row opens the goods detail of its platform. */
@RunWith(RobolectricTestRunner.class)
public class OrderToDetailJobTest {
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

    /** The own order list of a platform, as the report row opens it, and a tap on the first order's goods. */
    private Intent tapFirstOrderGoods(String type) throws Exception {
        // All extras are strings; type picks the platform, and the other values stay the same for
        // both tests.
        BaoBiaoDetailActivity a = launch(BaoBiaoDetailActivity.class, new Intent().putExtra("tab", "1").putExtra("rights_type", "3")
                .putExtra("title", "今日").putExtra("type", type).putExtra("position", "1")).get();
        ListView list = a.findViewById(R.id.xListView);
        View goods = null;
        // Goes through the visible ListView rows and stops at the first that has a goods_desc
        // view, skipping rows without one.
        for (int i = 0; i < list.getChildCount() && goods == null; i++) {
            goods = list.getChildAt(i).findViewById(R.id.goods_desc);
        }
        assertNotNull(goods);
        goods.performClick();
        settle(2);
        // Returns the Intent the tap started, for the caller to check.
        return nextStarted();
    }

    @Test
    public void aPddOrderOpensThePddDetailOfItsGoods() throws Exception {
        Intent next = tapFirstOrderGoods("0");
        assertEquals(GoodsDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("pdd1001", next.getStringExtra("goods_id"));
        // A PDD order passes both its goods id and its goodsSign, which here is "sign_" plus the
        // id.
        assertEquals("sign_pdd1001", next.getStringExtra("goodsSign"));
    }

    @Test
    public void aTaobaoOrderOpensTheTaobaoDetailWithItsCoupon() throws Exception {
        Intent next = tapFirstOrderGoods("1");
        assertEquals(TBDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tb2001", next.getStringExtra("goods_id"));
        // A Taobao order passes its coupon id as quan_id.
        assertEquals("qtb2001", next.getStringExtra("quan_id"));
    }
}
