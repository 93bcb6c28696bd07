/*
 * Checks the home feed of the main screen that HomeJobs.startMain starts. It looks at which seeded
 * sections and goods appear among the texts under the RecyclerView, what an emptied module
 * position removes, and where the grid goods, the Taobao tab, the floating icon and the search box
 * lead. The 8000dp-tall screen gives the RecyclerView room to lay out sections far down the feed,
 * which feedTexts can read only once they have views.
 */
package com.talvirio.pdk.home;

import android.content.Intent;
import android.view.View;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.HomeSearch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.home.HomeJobs.feedTexts;
import static com.talvirio.pdk.home.HomeJobs.has;
import static com.talvirio.pdk.home.HomeJobs.startMain;
import static com.talvirio.pdk.AppTestSupport.started;
import static com.talvirio.pdk.home.HomeJobs.tap;
import static com.talvirio.pdk.home.HomeJobs.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home feed (tab 0) — its sections, the goods grid and its platform tabs, the floating icon. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h8000dp")
public class HomeFeedJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void homeFeedShowsTheSectionsAndTheSeededPddGoods() throws Exception {
        MainActivity a = startMain();
        List<String> feed = feedTexts(a);
        assertTrue(feed.toString(), has(feed, "拼多多"));                    // icon grid
        assertTrue(feed.toString(), has(feed, "家用加厚保鲜袋 100只装"));      // limited-time buy
        assertTrue(feed.toString(), has(feed, "夏季穿搭专场"));               // live strip
        assertTrue(feed.toString(), has(feed, "纯棉短袖T恤女夏季宽松"));        // goods grid (PDD first)
        // The dress from the Taobao grid must be absent while the PDD tab is the chosen one.
        assertFalse(feed.toString(), has(feed, "法式复古碎花连衣裙"));
    }

    @Test
    public void aModuleWithAnEmptyPositionIsLeftOutAndTheOthersShow() throws Exception {
        // Blanks the live module's position in the stored home config before the main screen loads
        // it. The feed must then drop only that module and keep the limited-time buy.
        backend.store().object("home_config").getJSONObject("order").put("live", "");
        MainActivity a = startMain();
        List<String> feed = feedTexts(a);
        assertTrue(feed.toString(), has(feed, "不锈钢保温杯 500ml"));         // limited-time buy
        assertFalse(feed.toString(), has(feed, "夏季穿搭专场"));              // live strip left out
    }

    @Test
    public void tappingGridGoodsOpensItsDetail() throws Exception {
        MainActivity a = startMain();
        // HomeJobs.tap fails the test if the title is not on screen; the detail screen must then
        // get the good's id as goods_id.
        tap(viewWithText(a.findViewById(R.id.recyclerview), "纯棉短袖T恤女夏季宽松"));
        Intent next = started(GoodsDetails.class);
        assertNotNull(next);
        assertEquals("pdd1001", next.getStringExtra("goods_id"));
    }

    @Test
    public void theTaobaoTabFillsTheGridWithTaobaoGoods() throws Exception {
        MainActivity a = startMain();
        tap(a.findViewById(R.id.tv_tbao));
        // Settled before reading so the tab's reload has reached the grid; the PDD T-shirt must be
        // gone afterwards.
        settle(2);
        List<String> feed = feedTexts(a);
        assertTrue(feed.toString(), has(feed, "法式复古碎花连衣裙"));
        assertFalse(feed.toString(), has(feed, "纯棉短袖T恤女夏季宽松"));
    }

    @Test
    public void theRightFloatingIconOpensItsPage() throws Exception {
        MainActivity a = startMain();
        View icon = a.findViewById(R.id.iv_hongbao);
        // The icon must be visible before the click, so a hidden icon fails here rather than
        // through a click that does nothing.
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        Intent next = started(WebActivity.class);
        assertNotNull(next);
        // Only the end of the path is fixed, so the check holds whatever host serves the page.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith("/h5/right-act.html"));
    }

    @Test
    public void theSearchBoxOpensSearch() throws Exception {
        MainActivity a = startMain();
        a.findViewById(R.id.home_fragment_search).performClick();
        assertNotNull(started(HomeSearch.class));
    }
}
