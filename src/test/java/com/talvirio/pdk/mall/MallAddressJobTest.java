package com.talvirio.pdk.mall;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.MallAddressManageAcitvity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job K8: the address book — make an address the default, delete one. */
@RunWith(RobolectricTestRunner.class)
public class MallAddressJobTest {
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
        MallAddressManageAcitvity a = launch(MallAddressManageAcitvity.class, i).get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_address);
        View second = list.getChildAt(1);
        second.findViewById(R.id.ll_checked).performClick();
        settle(2);
        assertEquals("1", backend.store().find("mall_addresses", "addressId", "9002").getString("isDefault"));
        assertEquals("0", backend.store().find("mall_addresses", "addressId", "9001").getString("isDefault"));

        // the list comes back default first: the old default is now the second row
        list.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        settle(1);
        shownDialog().findViewById(R.id.ll_sure).performClick();
        settle(2);
        assertNull(backend.store().find("mall_addresses", "addressId", "9001"));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
