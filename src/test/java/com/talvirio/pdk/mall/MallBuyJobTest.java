/*
 * Walks the buy flow from goods detail through the SKU dialog, order confirm and cashier to the
 * payment result, checking the screens' amounts and the backend's mall_orders and user rows.
 * toOrderSure and the two toCashier overloads chain these steps, each launching the next activity
 * from the intent the previous click recorded. That lets a test stop at order confirm, change the
 * quantity and then go on. Balance and 推米 payments are completed and checked on the result screen.
 * A freight amount left for WeChat Pay is checked only in the stored order.
 */
package com.talvirio.pdk.mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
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
 * Order confirm → /mall/confirmOrder → cashier → pay. The payment SDKs can't pay
 * here: the balance-paid result is asserted, and for a third-party part that the app reaches its
 * WeChat Pay step with the order left unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class MallBuyJobTest {
    /**
     * A fresh server per test means each order and balance check starts from the same seeded user
     * and goods.
     */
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

    /** Detail → 立即购买 → the SKU at skuIndex (-1: the dialog's own first choice) → order confirm. */
    private Activity toOrderSure(String goodsId, int skuIndex) throws Exception {
        Intent i = new Intent();
        i.putExtra("goodsId", goodsId);
        Activity detail = launch(MallGoodsDetailInfoActivity.class, i).get();
        detail.findViewById(R.id.btn_buy).performClick();
        settle(1);
        Dialog sku = shownDialog();
        if (skuIndex >= 0) {
            MallTestSupport.tapChild((ViewGroup) sku.findViewById(R.id.search_find), skuIndex);
        }
        // The order confirm screen is built from the intent btn_submit recorded, after settling.
        sku.findViewById(R.id.btn_submit).performClick();
        settle(2);
        return launch(MallOrderSureActivity.class, nextStarted()).get();
    }

    /** Detail → 立即购买 (the goods' only SKU) → confirm → 提交订单; returns the cashier. */
    private Activity toCashier(String goodsId) throws Exception {
        return toCashier(toOrderSure(goodsId, -1));
    }

    /** Order confirm → 提交订单; returns the cashier. */
    private Activity toCashier(Activity sure) throws Exception {
        sure.findViewById(R.id.ll_commit_order).performClick();
        settle(2);
        Intent next = nextStarted();
        // Checking the target class first makes a different next screen fail here, instead of
        // being launched as a cashier.
        assertEquals(MallCashierActivity.class.getName(), next.getComponent().getClassName());
        return launch(MallCashierActivity.class, next).get();
    }

    private JSONObject lastOrder() {
        // The newest order is the last entry of mall_orders. With no orders the index would be -1
        // and the lookup would throw, so call this only after an order has been submitted.
        return backend.store().list("mall_orders").getJSONObject(backend.store().list("mall_orders").size() - 1);
    }

    @Test
    public void balancePaysTheWholeOrderAndShowsPaySuccess() throws Exception {
        Activity cashier = toCashier("mall4005");
        // mall4005, bought once at its only SKU, totals 39.90.
        assertEquals("39.90", ((TextView) cashier.findViewById(R.id.tv_total_money)).getText().toString());
        cashier.findViewById(R.id.ll_pay).performClick();
        settle(1);
        Dialog confirm = shownDialog();
        // The description names each source that covers the total. Here all 39.90 comes from the
        // balance, with no 推米 part.
        assertEquals("使用39.90账户余额抵扣39.90元", ((TextView) confirm.findViewById(R.id.tv_description)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();
        settle(3);
        Intent next = nextStarted();
        assertEquals(MallPayOverAcitvity.class.getName(), next.getComponent().getClassName());
        Activity over = launch(MallPayOverAcitvity.class, next).get();
        assertEquals("支付成功", ((TextView) over.findViewById(R.id.tv_pay_status)).getText().toString());
        assertEquals("余额支付", ((TextView) over.findViewById(R.id.tv_pay_method)).getText().toString());
        JSONObject order = lastOrder();
        // Status "1" is the value the two balance-paid tests here expect once payment shows as
        // successful.
        assertEquals("1", order.getString("status"));
        // The balance falls from the 86.40 the mall centre shows for PK1001 to 86.40 − 39.90 =
        // 46.50.
        assertEquals("46.50", backend.store().userByCode("PK1001").getString("balance"));
    }

    @Test
    public void aSecondSkuBoughtTwiceIsChargedItsPriceWithTuiMiDeductedToTheFenAndShownPaid() throws Exception {
        // SKU index 1 of mall4001 is the 35.80 one, mall4001-2 as MallGoodsDetailJobTest shows.
        Activity sure = toOrderSure("mall4001", 1);
        ((ViewGroup) sure.findViewById(R.id.num_pick)).getChildAt(2).performClick();
        // Clicking the third child of num_pick takes the quantity to 2, as buy_num later confirms,
        // so the total is 2 × 35.80 = 71.60.
        settle(1);
        assertEquals("71.60", ((TextView) sure.findViewById(R.id.tv_total_price)).getText().toString());
        Activity cashier = toCashier(sure);
        assertEquals("71.60", ((TextView) cashier.findViewById(R.id.tv_total_money)).getText().toString());
        // 120 推米 at 100 a yuan
        assertEquals("¥ 1.20", ((TextView) cashier.findViewById(R.id.tv_tm_dikou)).getText().toString());
        // 推米 covers 1.20 first, leaving 71.60 − 1.20 = 70.40 for the balance. The dialog lists the
        // two parts in that order.
        cashier.findViewById(R.id.ll_pay).performClick();
        settle(1);
        Dialog confirm = shownDialog();
        assertEquals("使用120推米抵扣1.20元、使用70.40账户余额抵扣70.40元",
                ((TextView) confirm.findViewById(R.id.tv_description)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();
        settle(3);
        Activity over = launch(MallPayOverAcitvity.class, nextStarted()).get();
        // The result screen shows the full 71.60, including the part 推米 paid.
        assertEquals("¥71.60", ((TextView) over.findViewById(R.id.tv_pay_money)).getText().toString());
        JSONObject order = lastOrder();
        assertEquals("1", order.getString("status"));
        assertEquals("2", order.getString("buy_num"));
        // tui_pay_price stores the yuan value of the 推米 used, 1.20.
        assertEquals("1.20", order.getString("tui_pay_price"));
        JSONObject user = backend.store().userByCode("PK1001");
        assertEquals("0", user.getString("tuimi"));
        // All 120 推米 are spent, leaving 0, and the balance falls from 86.40 to 86.40 − 70.40 =
        // 16.00.
        assertEquals("16.00", user.getString("balance"));
    }

    @Test
    public void freightLeftForWeChatReachesThePayStepAndLeavesTheOrderUnpaid() throws Exception {
        Activity cashier = toCashier("mall4004");
        // tv_other_pay shows the 6.00 that other sources don't cover, which is left for WeChat
        // Pay.
        assertEquals("¥ 6.00", ((TextView) cashier.findViewById(R.id.tv_other_pay)).getText().toString());
        cashier.findViewById(R.id.ll_pay).performClick();
        // No confirmation dialog is clicked here. The pay click alone leads on to the WeChat step,
        // which cannot complete under test.
        settle(3);
        JSONObject order = lastOrder();
        // The order keeps status "4", not the "1" of the paid cases, with third_amount holding the
        // 6.00 WeChat part.
        assertEquals("4", order.getString("status"));
        assertEquals("6.00", order.getString("third_amount"));
        // A positive deduct_amount shows that part of the order was still taken from other sources
        // ahead of the 6.00 remainder.
        assertTrue(order.getString("deduct_amount"), Double.parseDouble(order.getString("deduct_amount")) > 0);
    }
}
