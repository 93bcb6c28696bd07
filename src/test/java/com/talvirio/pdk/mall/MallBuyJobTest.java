package com.talvirio.pdk.mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.MallCashierActivity;
import com.talvirio.pdk.SelfMall.Activity.MallGoodsDetailInfoActivity;
import com.talvirio.pdk.SelfMall.Activity.MallOrderSureActivity;
import com.talvirio.pdk.SelfMall.Activity.MallPayOverAcitvity;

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
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs K3 + K4: order confirm → /mall/confirmOrder → cashier → pay. The payment SDKs can't pay
 * here: the balance-paid result is asserted, and for a third-party part that the app reaches its
 * WeChat Pay step with the order left unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class MallBuyJobTest {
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

    /** Detail → 立即购买 (the goods' only SKU) → confirm → 提交订单; returns the cashier. */
    private Activity toCashier(String goodsId) throws Exception {
        Intent i = new Intent();
        i.putExtra("goodsId", goodsId);
        Activity detail = launch(MallGoodsDetailInfoActivity.class, i).get();
        detail.findViewById(R.id.btn_buy).performClick();
        settle(1);
        shownDialog().findViewById(R.id.btn_submit).performClick();
        settle(2);
        Activity sure = launch(MallOrderSureActivity.class, nextStarted()).get();
        sure.findViewById(R.id.ll_commit_order).performClick();
        settle(2);
        Intent next = nextStarted();
        assertEquals(MallCashierActivity.class.getName(), next.getComponent().getClassName());
        return launch(MallCashierActivity.class, next).get();
    }

    private JSONObject lastOrder() {
        return backend.store().list("mall_orders").getJSONObject(backend.store().list("mall_orders").size() - 1);
    }

    @Test
    public void balancePaysTheWholeOrderAndShowsPaySuccess() throws Exception {
        Activity cashier = toCashier("mall4005");
        assertEquals("39.90", ((TextView) cashier.findViewById(R.id.tv_total_money)).getText().toString());
        cashier.findViewById(R.id.ll_pay).performClick();
        settle(1);
        Dialog confirm = shownDialog();
        assertEquals("使用39.90账户余额抵扣39.90元", ((TextView) confirm.findViewById(R.id.tv_description)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();
        settle(3);
        Intent next = nextStarted();
        assertEquals(MallPayOverAcitvity.class.getName(), next.getComponent().getClassName());
        Activity over = launch(MallPayOverAcitvity.class, next).get();
        assertEquals("支付成功", ((TextView) over.findViewById(R.id.tv_pay_status)).getText().toString());
        assertEquals("余额支付", ((TextView) over.findViewById(R.id.tv_pay_method)).getText().toString());
        JSONObject order = lastOrder();
        assertEquals("1", order.getString("status"));
        assertEquals("46.50", backend.store().userByCode("PK1001").getString("balance"));
    }

    @Test
    public void freightLeftForWeChatReachesThePayStepAndLeavesTheOrderUnpaid() throws Exception {
        Activity cashier = toCashier("mall4004");
        assertEquals("¥ 6.00", ((TextView) cashier.findViewById(R.id.tv_other_pay)).getText().toString());
        cashier.findViewById(R.id.ll_pay).performClick();
        settle(3);
        JSONObject order = lastOrder();
        assertEquals("4", order.getString("status"));
        assertEquals("6.00", order.getString("third_amount"));
        assertTrue(order.getString("deduct_amount"), Double.parseDouble(order.getString("deduct_amount")) > 0);
    }
}
