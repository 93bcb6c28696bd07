/*
 * Tests the Taobao goods detail screen, opened through open(goodsId) with the goods id, goods type
 * 1 and a quan_id made of q plus that id. setUp starts the backend and saves tanTaoBao as true,
 * but leaves the login to each test, because the tests log in differently: PK8888 with 3 or PK1001
 * with 1. Outcomes are read from the next started Intent, a shown dialog, the latest toast, and
 * rows of the backend's favourites list.
 */
package com.talvirio.pdk.goods;

import android.app.Dialog;
import android.content.Intent;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.utils.SharedPfUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.goods.GoodsTestSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Taobao/Tmall goods detail — show, buy through the Taobao link (web fallback), auth, favourite. */
@RunWith(RobolectricTestRunner.class)
public class TaobaoDetailJobTest {
    /**
     * Also read through store() for the base of the expected buy URL and for favourites rows.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        // the user allowed Taobao hand-offs before (the permission prompt of ShortUrlHelper.openTBFirst)
        SharedPfUtils.saveQuanxianData(RuntimeEnvironment.getApplication(), "tanTaoBao", true);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private TBDetailActivity open(String goodsId) throws Exception {
        // quan_id is derived from the goods id, so open("tb2001") sends qtb2001, the value the buy
        // test expects back in the URL.
        return launch(TBDetailActivity.class, new Intent().putExtra("goods_id", goodsId).putExtra("goods_type", "1")
                .putExtra("quan_id", "q" + goodsId).putExtra("goods_type_prop", "0")).get();
    }

    @Test
    public void anAuthorisedUserBuysThroughTheTaobaoLinkOpenedOnTheWeb() throws Exception {
        // With this login the buy tap goes to the web screen, whereas the PK1001 login of the next
        // test gets a dialog instead.
        loginAs("PK8888", "3", "13800000002");
        TBDetailActivity a = open("tb2001");
        assertTrue(showsText(a, "法式复古碎花连衣裙"));
        a.findViewById(R.id.tv_getbuy).performClick();
        settle(2);
        Intent next = nextStarted();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The URL must carry both the logged-in code PK8888 and the quan_id derived by open, so a
        // change to the login or to open shows up here.
        assertEquals(backend.store().baseUrl() + "buy/tb2001?u=PK8888&quan_id=qtb2001", next.getStringExtra("url"));
    }

    @Test
    public void withoutTaobaoAuthBuyingAsksForItAndOpensNothing() throws Exception {
        loginAs("PK1001", "1", "13800000001");
        TBDetailActivity a = open("tb2002");
        a.findViewById(R.id.tv_getbuy).performClick();
        settle(1);
        Dialog d = shownDialog();
        assertNotNull(d);
        assertNotNull(d.findViewById(R.id.ll_bind));
        // The dialog must hold ll_bind, and no Intent may have been started by the buy tap.
        assertNull(nextStarted());
    }

    @Test
    public void favouritingATaobaoGoodsStoresItAndTappingAgainRemovesIt() throws Exception {
        loginAs("PK8888", "3", "13800000002");
        TBDetailActivity a = open("tb2003");
        a.findViewById(R.id.ll_shoucang).performClick();
        settle(2);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The same button toggles. The first tap must add a favourites row for PK8888 with
        // goods_id tb2003, and the second must remove it, so that find returns null.
        assertEquals("tb2003", backend.store().find("favourites", "code", "PK8888").getString("goods_id"));
        a.findViewById(R.id.ll_shoucang).performClick();
        settle(2);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertNull(backend.store().find("favourites", "code", "PK8888"));
    }
}
