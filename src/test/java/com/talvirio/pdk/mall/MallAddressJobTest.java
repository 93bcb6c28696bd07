/*
 * Drives the address-book screens against a stub backend, logged in as PK1001, and checks both the
 * UI and the backend's mall_addresses rows after each action. Each test launches the book with
 * "come" set to 0, clicks rows of the rv_address list and settles before asserting. Adding an
 * address takes two extra steps: the add screen is launched by hand from the intent the book
 * recorded, and the book is paused and resumed before the new row is counted.
 */
package com.talvirio.pdk.mall;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.MallAddressAddActivity;
import com.talvirio.pdk.SelfMall.Activity.MallAddressManageAcitvity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The address book — make an address the default, delete one, add one. */
@RunWith(RobolectricTestRunner.class)
public class MallAddressJobTest {
    /**
     * Each test starts its own stub server and stops it afterwards, so every test begins from the
     * same seeded rows. Its store is read directly to check what each click changed on the server
     * side.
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

    @Test
    public void theSecondAddressBecomesDefaultAndTheOldDefaultIsDeleted() throws Exception {
        Intent i = new Intent();
        i.putExtra("come", 0);
        // The book opens on two addresses: 9001, the default, and 9002.
        MallAddressManageAcitvity a = launch(MallAddressManageAcitvity.class, i).get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_address);
        View second = list.getChildAt(1);
        // ll_checked in the second row makes that address the default. The store must then show
        // isDefault "1" for 9002 and "0" for 9001, so one default remains.
        second.findViewById(R.id.ll_checked).performClick();
        settle(2);
        assertEquals("1", backend.store().find("mall_addresses", "addressId", "9002").getString("isDefault"));
        assertEquals("0", backend.store().find("mall_addresses", "addressId", "9001").getString("isDefault"));

        // the list comes back default first: the old default is now the second row
        list.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        settle(1);
        // The delete icon only opens a confirmation dialog. Nothing leaves the store until ll_sure
        // in that dialog is clicked.
        shownDialog().findViewById(R.id.ll_sure).performClick();
        settle(2);
        assertNull(backend.store().find("mall_addresses", "addressId", "9001"));
        // The two seeded rows minus the deleted one leave the adapter with 1 item.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void anAddressWithItsAreaPickedFromTheListsIsSavedAndListed() throws Exception {
        Intent i = new Intent();
        i.putExtra("come", 0);
        ActivityController<MallAddressManageAcitvity> book = launch(MallAddressManageAcitvity.class, i);
        book.get().findViewById(R.id.ll_add_address).performClick();
        settle(1);
        // Robolectric records started activities instead of launching them, so the add screen is
        // built from the intent the book's add button produced.
        Activity add = launch(MallAddressAddActivity.class, nextStarted()).get();
        ((EditText) add.findViewById(R.id.et_name)).setText("小红");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13700000002");
        ((EditText) add.findViewById(R.id.et_detail_address)).setText("文三路120号 5幢");
        // 省 → 市 → 区: the first row of each list
        for (int picker : new int[]{R.id.ll_province, R.id.ll_city, R.id.ll_country}) {
            // Each picker opens a dialog holding an rv_area list. Its first row is clicked only
            // after settling, so the list has rows by then.
            add.findViewById(picker).performClick();
            settle(2);
            RecyclerView areas = (RecyclerView) shownDialog().findViewById(R.id.rv_area);
            areas.getChildAt(0).performClick();
            settle(1);
        }
        add.findViewById(R.id.ll_add_address).performClick();
        settle(2);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JSONObject saved = backend.store().find("mall_addresses", "trueName", "小红");
        // The first row at each of the three levels gives a province, city and county that
        // concatenate to 广东省广州市荔湾区 on the stored address.
        assertEquals("广东省广州市荔湾区", saved.getString("province") + saved.getString("city") + saved.getString("county"));

        // The pause and resume make the book show the new address. Two seeded addresses plus the
        // added one give an item count of 3.
        book.pause().resume();
        settle(2);
        RecyclerView list = (RecyclerView) book.get().findViewById(R.id.rv_address);
        assertEquals(3, list.getAdapter().getItemCount());
        // Scrolling by 2000 brings the later rows among the laid-out children whose texts are read
        // next.
        list.scrollBy(0, 2000);
        settle(1);
        assertTrue(texts(list).toString(), texts(list).contains("小红"));
    }

    @Test
    public void deletingTheLastAddressLeavesNoRowAndShowsTheNoAddressView() throws Exception {
        Intent i = new Intent();
        i.putExtra("come", 0);
        MallAddressManageAcitvity a = launch(MallAddressManageAcitvity.class, i).get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_address);
        // the two seeded addresses, one after the other: the second delete empties the book
        for (int row = 1; row >= 0; row--) {
            // Rows are deleted from index 1 down to 0, so index 0 still names a remaining row
            // after the first removal. Going upward, row 1 would no longer exist at the second
            // pass.
            list.getChildAt(row).findViewById(R.id.iv_delete).performClick();
            settle(1);
            shownDialog().findViewById(R.id.ll_sure).performClick();
            settle(2);
        }
        // No row left for user PK1001 means both seeded addresses are gone from the store.
        assertNull(backend.store().find("mall_addresses", "user", "PK1001"));
        assertEquals(texts(list).toString(), 0, list.getChildCount());
        // With no rows the list has no children, and the ll_no_address view must be visible
        // instead.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_address).getVisibility());
    }
}
