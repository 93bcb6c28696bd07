/*
 * Opens the my-orders screen on a chosen tab and acts on the first order row. It confirms receipt
 * of the 待收货 order 8001 and asks for a refund of the unshipped order 8003. After each confirmation
 * dialog it checks the stored order status and what the app showed next: a success screen or a
 * toast.
 */
package com.talvirio.pdk.mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.SelfMallMyOrderActivity;
import com.talvirio.pdk.SelfMall.Activity.SelfMallShouhuoSuccessActivity;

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
import static org.junit.Assert.assertTrue;

/** My mall orders by tab, confirm receipt → success screen, refund of an unshipped order. */
@RunWith(RobolectricTestRunner.class)
public class MallOrdersJobTest {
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
     * ListView counts header views among its children, so the first order row is at index
     * getHeaderViewsCount(), not 0.
     */
    private View firstRow(String tab) throws Exception {
        Intent i = new Intent();
        i.putExtra("tab", tab);
        Activity a = launch(SelfMallMyOrderActivity.class, i).get();
        ListView list = (ListView) a.findViewById(R.id.x_listview);
        return list.getChildAt(list.getHeaderViewsCount());
    }

    @Test
    public void confirmingReceiptOpensTheSuccessScreenAndFinishesTheOrder() throws Exception {
        // Tab "5" is the one the centre's 待收 shortcut opens, and 8001 comes first there.
        View row = firstRow("5");
        assertEquals("待收货", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
        row.findViewById(R.id.iv_button).performClick();
        settle(1);
        Dialog confirm = shownDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认收货"));
        // iv_button only opens a dialog mentioning 确认收货. ll_sure in that dialog sends the
        // confirmation.
        confirm.findViewById(R.id.ll_sure).performClick();
        settle(2);
        Intent next = nextStarted();
        assertEquals(SelfMallShouhuoSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8001", next.getStringExtra("order_id"));
        // The success screen is started with 8001 as its order_id, and the stored status becomes
        // "2".
        assertEquals("2", backend.store().find("mall_orders", "order_id", "8001").getString("status"));
        Activity ok = launch(SelfMallShouhuoSuccessActivity.class, next).get();
        assertEquals("确认收货成功", ((TextView) ok.findViewById(R.id.tv_success)).getText().toString());
    }

    @Test
    public void aRefundOfAnUnshippedOrderShowsItAsRefunding() throws Exception {
        // On tab "1" the first row is order 8003, the 数据线 goods.
        View row = firstRow("1");
        assertEquals("自营 数据线三合一 1.2m", ((TextView) row.findViewById(R.id.tv_goods_title)).getText().toString());
        row.findViewById(R.id.tv_refund).performClick();
        settle(1);
        shownDialog().findViewById(R.id.ll_sure).performClick();
        settle(2);
        assertEquals("已申请退款", ShadowToast.getTextOfLatestToast());
        // The refund turns 8003's stored status to "7".
        assertEquals("7", backend.store().find("mall_orders", "order_id", "8003").getString("status"));
    }
}
