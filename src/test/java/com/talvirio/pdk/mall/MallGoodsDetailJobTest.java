/*
 * Checks the detail screen of mall4001. Choosing a SKU in its buy dialog and submitting leads to
 * order confirm with that SKU and the default address. Submitting with none chosen is refused with
 * a toast, and the share button opens a share screen with the sales count and a poster.
 * openSkuDialog is the shared path from launch to the open dialog. The class runs with native
 * graphics on a 360×780 dp screen.
 */
package com.talvirio.pdk.mall;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.MallGoodsDetailInfoActivity;
import com.talvirio.pdk.SelfMall.Activity.MallOrderSureActivity;
import com.talvirio.pdk.SelfMall.Model.MallGoodsDetailInfo;
import com.talvirio.pdk.activity.wode.ShareNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Mall goods detail, the SKU dialog and 立即购买 → order confirm, and its share screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class MallGoodsDetailJobTest {
    /**
     * A fresh stub backend per test keeps mall4001 and address 9001 at their seeded state.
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

    private Dialog openSkuDialog() throws Exception {
        Intent i = new Intent();
        i.putExtra("goodsId", "mall4001");
        MallGoodsDetailInfoActivity a = launch(MallGoodsDetailInfoActivity.class, i).get();
        // Checking the goods name first makes a failed detail load fail here, before the buy
        // button is clicked.
        assertEquals("自营 竹纤维洗碗布 10条", ((TextView) a.findViewById(R.id.tv_goods_name)).getText().toString());
        a.findViewById(R.id.btn_buy).performClick();
        settle(1);
        return shownDialog();
    }

    @Test
    public void choosingASkuAndBuyingOpensOrderConfirmWithThatSku() throws Exception {
        Dialog d = openSkuDialog();
        // SKU index 1 is tapped through tapChild because search_find reads touches itself. The
        // dialog's price then shows that SKU's 35.80.
        MallTestSupport.tapChild((ViewGroup) d.findViewById(R.id.search_find), 1);
        assertEquals("35.80", ((TextView) d.findViewById(R.id.tv_sku_prrice)).getText().toString());
        d.findViewById(R.id.btn_submit).performClick();
        settle(2);
        Intent next = nextStarted();
        assertEquals(MallOrderSureActivity.class.getName(), next.getComponent().getClassName());
        // The chosen SKU reaches order confirm as a serialized goods_skus extra. Index 1 is
        // mall4001-2.
        MallGoodsDetailInfo.Goods_skus sku = (MallGoodsDetailInfo.Goods_skus) next.getSerializableExtra("goods_skus");
        assertEquals("mall4001-2", sku.getSku_id());
        // 9001, PK1001's default address, is passed along with the SKU.
        assertEquals("9001", next.getStringExtra("addressId"));
    }

    @Test
    public void sharingTheGoodsShowsItsSalesCountAndPoster() throws Exception {
        Intent i = new Intent();
        i.putExtra("goodsId", "mall4001");
        MallGoodsDetailInfoActivity a = launch(MallGoodsDetailInfoActivity.class, i).get();
        // tap returns a boolean, checked with the message so an untouchable 分享 fails with a clear
        // reason.
        assertTrue("分享 can be touched", tap(a.findViewById(R.id.tv_getshare)));
        settle(1);
        ShareNewActivity share = launch(ShareNewActivity.class, nextStarted()).get();
        assertEquals("销量：3021", ((TextView) share.findViewById(R.id.tv_pin_number)).getText().toString());
        // Settling after the sales count check gives the poster time to reach iv_picture before
        // its drawable is read.
        settle(3);
        assertNotNull("the mall poster shows in its slot", ((ImageView) share.findViewById(R.id.iv_picture)).getDrawable());
    }

    @Test
    public void buyingWithoutASkuIsRefused() throws Exception {
        Dialog d = openSkuDialog();
        // Nothing is tapped in search_find, so no SKU is chosen. The toast 请选择规格 follows, and
        // nextStarted returning null shows that no activity was started.
        d.findViewById(R.id.btn_submit).performClick();
        settle(1);
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
