/*
 * Launches the mall root with no extras and checks its home tab, then switches to the personal
 * centre through r_menu_user_info. The first test reads the category and goods texts, the centre's
 * name and balance, and the tab that the 待收 shortcut passes. The second finds the centre fragment
 * and opens its parcel dialog.
 */
package com.talvirio.pdk.mall;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.SelfMallMyOrderActivity;
import com.talvirio.pdk.SelfMall.Fragment.SelfMallCenterFragment;
import com.talvirio.pdk.SelfMall.SelfMallRootActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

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

/** The self-run mall's home (categories, goods) and its personal centre with its parcels. */
@RunWith(RobolectricTestRunner.class)
public class SelfMallHomeJobTest {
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
    public void mallHomeShowsCategoriesAndGoodsAndTheCentreOpensOrders() throws Exception {
        SelfMallRootActivity a = launch(SelfMallRootActivity.class, null).get();
        // Only the category strip's texts are searched for 百货.
        assertTrue(texts(a.findViewById(R.id.l_top_text)).contains("百货"));
        ((RecyclerView) a.findViewById(R.id.recyclerview)).scrollBy(0, 400);
        // Scrolling by 400 brings the goods rows into view before their texts are read.
        settle(1);
        List<String> goods = texts(a.findViewById(R.id.recyclerview));
        // The goods title must match exactly, two leading spaces included, because contains
        // compares whole strings in the list.
        assertTrue(goods.toString(), goods.contains("  自营 竹纤维洗碗布 10条"));

        a.findViewById(R.id.r_menu_user_info).performClick();
        settle(1);
        assertEquals("小明", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        // 86.40 is PK1001's balance, the starting point of the balance arithmetic in
        // MallBuyJobTest.
        assertEquals("86.40", ((TextView) a.findViewById(R.id.tv_money)).getText().toString());
        a.findViewById(R.id.ll_wait_shou).performClick();
        settle(1);
        Intent next = nextStarted();
        assertEquals(SelfMallMyOrderActivity.class.getName(), next.getComponent().getClassName());
        // The wait-for-receipt shortcut opens the order list on tab "5".
        assertEquals("5", next.getStringExtra("tab"));
    }

    @Test
    public void theCentresParcelStripOpensTheParcelsLogistics() throws Exception {
        SelfMallRootActivity a = launch(SelfMallRootActivity.class, null).get();
        a.findViewById(R.id.r_menu_user_info).performClick();
        settle(1);
        View centre = null;
        // The centre's view is taken from the attached fragments. If no SelfMallCenterFragment is
        // attached, centre stays null and the next click throws.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelfMallCenterFragment) {
                centre = f.getView();
            }
        }
        centre.findViewById(R.id.r_all).performClick();
        settle(1);
        Dialog d = shownDialog();
        // "1/1" in the dialog's count means one parcel, whose page shows 中通快递 with ZT7730012345.
        assertEquals("1/1", ((TextView) d.findViewById(R.id.tv_count)).getText().toString());
        assertTrue(texts(d.findViewById(R.id.view_pager)).contains("中通快递：ZT7730012345"));
    }
}
