/*
 * Checks two screens. The withdraw-choice screen has a strip of mall goods that leads to a goods
 * detail and an arrow that leads to the mall root. The customer-service screen only has to open.
 * Both are launched directly, logged in as PK1001.
 */
package com.talvirio.pdk.mall;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.KeFuActivity;
import com.talvirio.pdk.SelfMall.Activity.MallGoodsDetailInfoActivity;
import com.talvirio.pdk.SelfMall.SelfMallRootActivity;
import com.talvirio.pdk.activity.wode.TixianChooseActivity;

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
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The customer-service screen and the mall strip on the withdraw page. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawMallStripJobTest {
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
    public void withdrawPageShowsMallGoodsThatOpenTheMall() throws Exception {
        Intent i = new Intent();
        i.putExtra("number", "10");
        i.putExtra("tixian_able", "3");
        // The doubled backslashes put a literal backslash-r and backslash-n into the title text,
        // not line breaks.
        i.putExtra("tixian_title", "提现说明\\r\\n1-3个工作日到账");
        TixianChooseActivity choose = launch(TixianChooseActivity.class, i).get();
        RecyclerView strip = choose.findViewById(R.id.recyclerView);
        // A null adapter would mean the strip was never filled, so it is checked before the texts
        // are read.
        assertNotNull(strip.getAdapter());
        List<String> goods = texts(strip);
        // Matching against the joined text of the list finds the name inside a longer title such
        // as 自营 竹纤维洗碗布 10条.
        assertTrue(goods.toString(), goods.toString().contains("竹纤维洗碗布"));

        // Clicking r_all in the first strip item records a start of the goods detail screen.
        strip.getChildAt(0).findViewById(R.id.r_all).performClick();
        settle(1);
        Intent detail = nextStarted();
        assertEquals(MallGoodsDetailInfoActivity.class.getName(), detail.getComponent().getClassName());

        // r_arrow opens the mall root rather than a single goods.
        choose.findViewById(R.id.r_arrow).performClick();
        settle(1);
        assertEquals(SelfMallRootActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void customerServiceScreenOpens() throws Exception {
        KeFuActivity kefu = launch(KeFuActivity.class, null).get();
        // isFinishing being false shows the screen did not close itself on launch.
        assertFalse(kefu.isFinishing());
        assertNotNull(kefu.findViewById(android.R.id.content));
    }
}
