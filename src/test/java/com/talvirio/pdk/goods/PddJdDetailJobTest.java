/*
 * Robolectric tests of GoodsDetails for PDD and JD goods, and of the material screen it opens,
 * against a stub backend. open launches the detail with the extras for a goods id and an intoType;
 * the tests check what is shown, the Intent started by buying or sharing, the backend's
 * "favourites" list after favouriting, and the layout of a video material.
 */
package com.talvirio.pdk.goods;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.detail.TuWenDetailActivity;
import com.talvirio.pdk.activity.wode.ShareNewActivity;
import com.talvirio.pdk.model.GoodsDetailsInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static com.talvirio.pdk.goods.GoodsTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The PDD / JD goods detail — show, buy (web fallback), favourite, share, off the shelf. */
@RunWith(RobolectricTestRunner.class)
public class PddJdDetailJobTest {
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
     * goodsSign is derived from the id, so pdd1001 gets "sign_pdd1001". zsDuoId and goods_type
     * stay fixed, so JD goods are told apart only by intoType, 3 instead of 0.
     */
    private GoodsDetails open(String goodsId, int intoType) throws Exception {
        return launch(GoodsDetails.class, new Intent().putExtra("goods_id", goodsId).putExtra("goodsSign", "sign_" + goodsId)
                .putExtra("zsDuoId", "9001").putExtra("goods_type", "0").putExtra("intoType", intoType)).get();
    }

    @Test
    public void pddDetailShowsTheGoodsAndBuyingOpensItsPromotionPageOnTheWeb() throws Exception {
        GoodsDetails a = open("pdd1001", 0);
        assertTrue(shown(a).contains("纯棉短袖T恤女夏季宽松"));
        assertTrue(shown(a).contains("拼团价"));
        // The commission block must hold exactly these two texts, in this order.
        assertEquals(Arrays.asList("预估佣金", "2.99"), texts(a.findViewById(R.id.ll_yongjin)));
        a.findViewById(R.id.tv_getbuy).performClick();
        Intent next = nextStarted();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The buy URL includes the user code from loginAs and the goods' coupon id, qpdd1001.
        assertEquals(backend.store().baseUrl() + "buy/pdd1001?u=PK1001&quan_id=qpdd1001", next.getStringExtra("url"));
    }

    @Test
    public void jdBuyingFallsBackToTheWebPageWithoutTheJdApp() throws Exception {
        // intoType 3 opens the JD variant, which shows the JD price label.
        GoodsDetails a = open("jd3001", 3);
        assertTrue(shown(a).contains("京东价"));
        a.findViewById(R.id.tv_getbuy).performClick();
        settle(1);
        Intent next = nextStarted();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("京东", next.getStringExtra("title"));
        // Only the goods path is checked; query parameters are not checked in the JD case.
        assertTrue(next.getStringExtra("url").contains("buy/jd3001"));
    }

    @Test
    public void favouritingStoresTheGoodsAndTappingAgainRemovesIt() throws Exception {
        GoodsDetails a = open("pdd1002", 0);
        a.findViewById(R.id.ll_shoucang).performClick();
        settle(2);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // No favourites are seeded in this class, so the first record must be the one just added.
        JSONObject fav = (JSONObject) backend.store().list("favourites").get(0);
        assertEquals("pdd1002", fav.getString("goods_id"));
        assertEquals("0", fav.getString("goods_type"));
        a.findViewById(R.id.ll_shoucang).performClick();
        settle(2);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // A second tap on the same goods removes the record instead of adding another.
        assertTrue(backend.store().list("favourites").isEmpty());
    }

    @Test
    public void shareOpensTheShareScreenWithTheGoodsLinks() throws Exception {
        GoodsDetails a = open("pdd1001", 0);
        a.findViewById(R.id.tv_getshare).performClick();
        Intent next = nextStarted();
        assertEquals(ShareNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("pdd1001", next.getStringExtra("goods_id"));
        // The share screen gets a link starting with the stub's base URL plus "s/".
        assertTrue(next.getStringExtra("goods_url").startsWith(backend.store().baseUrl() + "s/"));
    }

    /** A video material, opened as the detail's material row opens it: its play mark lies over its picture. */
    @Test
    public void aVideoMaterialOpensWithItsPlayMarkOverThePicture() throws Exception {
        // MaterialList is an inner class, so an instance needs a GoodsDetailsInfo to belong to.
        // Type "2" is the material kind this test treats as video.
        GoodsDetailsInfo.MaterialList m = new GoodsDetailsInfo().new MaterialList();
        m.setType("2");
        m.setThumbnail_url(backend.store().baseUrl() + "img/goods_pdd1001.png");
        TuWenDetailActivity t = launch(TuWenDetailActivity.class, new Intent().putExtra("item", m)).get();
        View top = t.findViewById(R.id.im_top), play = t.findViewById(R.id.iv_play);
        assertEquals(Arrays.asList("播放"), texts(play));
        // getTop and getBottom are parent-relative; the play mark must lie strictly inside the
        // picture's vertical range.
        assertTrue(top.getTop() < play.getTop() && play.getBottom() < top.getBottom());
    }

    @Test
    public void anUnknownGoodsShowsTheOffTheShelfPage() throws Exception {
        // pdd9999 is not in the store, so the detail shows its off-the-shelf view instead of
        // goods.
        GoodsDetails a = open("pdd9999", 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_xiajia).getVisibility());
        assertTrue(shown(a).contains("商品已下架"));
    }
}
