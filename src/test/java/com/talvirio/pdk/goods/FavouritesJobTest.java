/*
 * Robolectric tests of FavoritesActivity against a stub backend seeded before each test with four
 * favourite records. Three belong to PK1001, the logged-in code, with goods types "0", "4" and
 * "1", and one belongs to PK8888. The tests list and open favourites, select all and delete, and
 * try to delete with nothing selected. They read the backend's "favourites" list directly to see
 * what the app's requests changed.
 */
package com.talvirio.pdk.goods;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.FavoritesActivity;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.goods.GoodsTestSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The favourites list — shows the user's favourites of every platform, opens them, deletes several at once. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK1001", "1", "13800000001");
        // F1 to F3 are the logged-in user's. F4 belongs to PK8888, so it must survive every
        // deletion and never be listed.
        fav("F1", "PK1001", "pdd1001", "0");
        fav("F2", "PK1001", "jd3001", "4");
        fav("F3", "PK1001", "tb2001", "1");
        fav("F4", "PK8888", "pdd1002", "0");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds one record with the store's field names and appends it, so the records are stored in
     * the order they were added, F1 first.
     */
    private void fav(String favId, String code, String goodsId, String type) {
        JSONObject f = new JSONObject();
        f.put("fav_id", favId);
        f.put("code", code);
        f.put("goods_id", goodsId);
        f.put("goods_type", type);
        backend.store().list("favourites").add(f);
    }

    @Test
    public void theListShowsOnlyTheUsersFavouritesAndOpensTheirDetail() throws Exception {
        FavoritesActivity a = launch(FavoritesActivity.class, null).get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // newest first; PK8888's favourite is not among them
        assertTrue(showsText(a, "法式复古碎花连衣裙"));
        // The list shows records newest first, so the third row has to be scrolled into view
        // before its text can be found.
        list.scrollToPosition(2);
        settle(1);
        assertTrue(showsText(a, "纯棉短袖T恤女夏季宽松"));
        assertTrue(!showsText(a, "家用加厚保鲜袋"));
        list.scrollToPosition(0);
        settle(1);
        // the Taobao goods opens the Taobao detail
        list.getChildAt(0).findViewById(R.id.r_all).performClick();
        Intent next = nextStarted();
        assertEquals(TBDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tb2001", next.getStringExtra("goods_id"));
    }

    @Test
    public void selectingAllAndDeletingRemovesEveryFavouriteOfTheUser() throws Exception {
        FavoritesActivity a = launch(FavoritesActivity.class, null).get();
        // Edit mode shows the bottom bar that holds the select-all box and the delete button.
        a.findViewById(R.id.tv_edit).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bottom).getVisibility());
        a.findViewById(R.id.cb_select).performClick();
        a.findViewById(R.id.tv_delete).performClick();
        settle(2);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // The three PK1001 records are gone and only PK8888's F4 is left, so "all" means all of
        // this user's favourites.
        assertEquals(1, backend.store().list("favourites").size());
        assertEquals("F4", backend.store().list("favourites").getJSONObject(0).getString("fav_id"));
        // With nothing left, the empty-list view is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void deletingWithNothingSelectedIsRefused() throws Exception {
        FavoritesActivity a = launch(FavoritesActivity.class, null).get();
        a.findViewById(R.id.tv_edit).performClick();
        a.findViewById(R.id.tv_delete).performClick();
        settle(1);
        // The delete is refused in the app itself: all four records stay in the store.
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        assertEquals(4, backend.store().list("favourites").size());
    }
}
