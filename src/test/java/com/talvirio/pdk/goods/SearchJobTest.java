/*
 * Drives the search screens under Robolectric against a backend started for each test, with PK1001
 * logged in. Each test launches a screen, types or taps, and then checks the shown text, the next
 * started Intent, a saved history row or the latest toast. Tests that only check the next Intent
 * never open its target. The live search test passes that Intent back into launch to open the
 * result screen. tearDown stops the backend and turns the status bar off, because the live search
 * test turns it on.
 */
package com.talvirio.pdk.goods;

import android.content.Intent;
import android.widget.EditText;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.home.HomeSearch;
import com.talvirio.pdk.activity.home.SearchActivity;
import com.talvirio.pdk.activity.live.LiveSearchActivity;
import com.talvirio.pdk.activity.live.LiveSearchResultActivity;
import com.talvirio.pdk.db.DaoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.belowTheStatusBar;
import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.statusBar;
import static com.talvirio.pdk.AppTestSupport.tap;
import static com.talvirio.pdk.goods.GoodsTestSupport.shown;
import static com.talvirio.pdk.goods.GoodsTestSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Search entry, multi-platform search results, live search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class SearchJobTest {
    /**
     * Set in setUp and stopped in tearDown, so there is one backend per test.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK1001", "1", "13800000001");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        // Reset in @After rather than in the test, so the status bar is off again even when an
        // assertion fails after liveSearchFindsTheRoomOfTheAnchor turned it on.
        statusBar(false);
    }

    @Test
    public void searchEntryShowsHotWordsAndHandsTheTypedKeywordOn() throws Exception {
        HomeSearch a = launch(HomeSearch.class, new Intent().putExtra("intoType", 0)).get();
        // The hot words only need to include 充电宝 among the shown texts; their order is not
        // checked.
        assertTrue(shown(a).contains("充电宝"));
        // the platform tabs sit side by side in one row, first slot to last
        int[] first = new int[2], last = new int[2];
        a.findViewById(R.id.tv_tb).getLocationOnScreen(first);
        a.findViewById(R.id.tv_self).getLocationOnScreen(last);
        // The same y and a smaller x for the first tab mean one horizontal row with the first tab
        // leftmost. If the tabs wrapped onto a second line, the y values would differ and this
        // would fail.
        assertTrue(first[1] == last[1] && first[0] < last[0]);
        ((EditText) a.findViewById(R.id.searchnew_et_hint)).setText(" 苹果 ");
        // The text was typed with a space on each side. The checks below expect 苹果 trimmed, both
        // in the Intent's keyword extra and in the history row stored for PK1001.
        a.findViewById(R.id.searchnew_tv_search).performClick();
        Intent next = nextStarted();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("苹果", next.getStringExtra("keyword"));
        // get(0) holds only if this search is the first row that queryAll returns for the user.
        assertEquals("苹果", DaoManager.queryAll("PK1001").get(0).getHistory());
    }

    @Test
    public void searchResultsListTheMatchingGoodsOfThePlatform() throws Exception {
        SearchActivity a = launch(SearchActivity.class, new Intent().putExtra("intoType", 0)
                .putExtra("keyword", "T恤").putExtra("his", "").putExtra("hot", "").putExtra("find", "")).get();
        // The assertion message is the whole shown text, so a failure prints what the list did
        // show. 运动速干T恤男 also contains T恤, so the keyword alone does not rule it out, yet the test
        // expects it to be absent.
        assertTrue(shown(a).toString(), showsText(a, "纯棉短袖T恤女夏季宽松"));
        assertFalse(showsText(a, "运动速干T恤男"));
    }

    @Test
    public void tapping销量SortsTheResultsBySales() throws Exception {
        SearchActivity a = launch(SearchActivity.class, new Intent().putExtra("intoType", 0)
                .putExtra("keyword", "女").putExtra("his", "").putExtra("hot", "").putExtra("find", "")).get();
        String before = shown(a).toString();
        // Order is read from indexOf positions in the joined shown text. Before the tap, the T恤
        // goods must come before the jeans; after the tap, the jeans must come first.
        assertTrue(before, before.indexOf("纯棉短袖T恤女夏季宽松") < before.indexOf("高腰阔腿牛仔裤女"));
        assertFalse(a.findViewById(R.id.line_xiaoliang).isShown()); // 综合 is underlined until a tap
        // tap returns whether the view could be touched, so a covered or hidden tab fails here
        // rather than at the order check.
        assertTrue(tap(a.findViewById(R.id.tv_xiaoliang)));
        // The underline and the new order are read only after settle(2), because both change as a
        // result of the tap.
        settle(2);
        assertTrue(a.findViewById(R.id.line_xiaoliang).isShown());
        String after = shown(a).toString();
        assertTrue(after, after.indexOf("高腰阔腿牛仔裤女") < after.indexOf("纯棉短袖T恤女夏季宽松"));
    }

    @Test
    public void anEmptyKeywordIsRefusedWhenTheCouponSwitchIsTapped() throws Exception {
        SearchActivity a = launch(SearchActivity.class, new Intent().putExtra("intoType", 0)
                .putExtra("keyword", "T恤").putExtra("his", "").putExtra("hot", "").putExtra("find", "")).get();
        ((EditText) a.findViewById(R.id.searchnew_et_hint)).setText("  ");
        // The field holds only spaces, and the toast is the one outcome checked for it.
        a.findViewById(R.id.r_switch).performClick();
        settle(1);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void liveSearchFindsTheRoomOfTheAnchor() throws Exception {
        // A null Intent opens the live search screen with no extras.
        LiveSearchActivity a = launch(LiveSearchActivity.class, null).get();
        a.findViewById(R.id.searchnew_tv_search).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // An untouched field must toast and start nothing. nextStarted() is null here, and only
        // after 数码 is typed does the result screen get an Intent.
        assertNull(nextStarted());
        ((EditText) a.findViewById(R.id.searchnew_et_hint)).setText("数码");
        a.findViewById(R.id.searchnew_tv_search).performClick();
        Intent next = nextStarted();
        assertEquals(LiveSearchResultActivity.class.getName(), next.getComponent().getClassName());
        // The bar is turned on before the result screen launches, so that belowTheStatusBar has a
        // bar to measure against.
        statusBar(true);
        LiveSearchResultActivity r = launch(LiveSearchResultActivity.class, next).get();
        assertTrue("the top row is below the status bar", belowTheStatusBar(r.findViewById(R.id.ll_back)));
        assertTrue(shown(r).toString(), shown(r).contains("数码阿哲"));
        // 数码阿哲 must appear and 厨房老陈 must not, so the results are narrowed by the typed 数码.
        assertFalse(shown(r).contains("厨房老陈"));
    }
}
