/*
 * Robolectric tests drive the order-search screen against a backend started fresh before each test
 * and stopped after it, with the user PK1001 logged in. One test types a pending order number,
 * searches, and checks that the single result is really visible. It then taps 催单 and reads the
 * backend's own orders record to confirm that status_cui became "1". The other test searches with
 * the field left empty and expects a toast, with no order urged.
 */
package com.talvirio.pdk.income;

import android.content.Intent;
import android.graphics.Rect;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.R;
import com.talvirio.pdk.fragment.baobiao.BaobiaoDetailSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Order search by number and 催单 of a pending order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class OrderSearchJobTest {
    /**
     * This order number must exist in the backend's orders data. The test both types it into the
     * search field and later looks it up by order_code.
     */
    private static final String PENDING_PDD = "240601-112233001";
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

    /** As BaoBiaoDetailActivity starts it from the PDD tab. */
    private BaobiaoDetailSearchActivity open() throws Exception {
        return launch(BaobiaoDetailSearchActivity.class, new Intent().putExtra("type", "0")).get();
    }

    @Test
    public void aPendingOrderIsFoundAndCanBeUrged() throws Exception {
        BaobiaoDetailSearchActivity a = open();
        ((EditText) a.findViewById(R.id.searchnew_et_hint)).setText(PENDING_PDD);
        a.findViewById(R.id.ll_sousuo).performClick();
        settle(2);
        // startsWith leaves the text after the count unchecked; "1-1" means exactly one row came
        // back.
        assertTrue(((TextView) a.findViewById(R.id.tv_order_top)).getText().toString().startsWith("当前列表（1-1条数据）"));
        TextView goods = a.findViewById(R.id.goods_desc);
        assertEquals("纯棉短袖T恤女夏季宽松", goods.getText().toString());
        // isShown is false if the view or any ancestor is hidden. getGlobalVisibleRect is true
        // only when part of the view lies inside the fixed w360dp-h780dp screen.
        assertTrue("the found order is on the screen", goods.isShown() && goods.getGlobalVisibleRect(new Rect()));
        assertTrue("催单 can be touched", tap(a.findViewById(R.id.btn_cuidan)));
        settle(2);
        assertEquals("提交成功，系统会尽快为您同步订单", ShadowToast.getTextOfLatestToast());
        // Besides the toast, the backend's stored record is read, so the urge must actually have
        // reached it.
        JSONObject order = backend.store().find("orders", "order_code", PENDING_PDD);
        assertEquals("1", order.getString("status_cui"));
    }

    @Test
    public void anEmptyOrderNumberIsRefusedBeforeAnyRequest() throws Exception {
        BaobiaoDetailSearchActivity a = open();
        a.findViewById(R.id.ll_sousuo).performClick();
        settle(1);
        assertEquals("请输入订单编号！", ShadowToast.getTextOfLatestToast());
        // A null find means no order in the store carries status_cui "1", so the empty search
        // urged nothing.
        assertNull(backend.store().find("orders", "status_cui", "1"));
    }
}
