/*
 * Robolectric tests that open the business-school page from MainActivity's fourth tab and its
 * right title button, against a stub backend started before each test and stopped after it.
 * openSchool does the navigation, stores the activity in main and returns the
 * BusinessSchoolFragment's root view. find, tapTarget and tabText locate views by their text or
 * position. The tests check the texts shown and the Intent the app starts next, and some then
 * launch BSAnthorDetailActivity with that Intent. The last test adds articles to the store and
 * uses requestsAnswered to wait on the app's normal thread pool between steps.
 */
package com.talvirio.pdk.goods;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.BSAnthorDetailActivity;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.fragment.BusinessSchoolFragment;
import com.talvirio.pdk.fragment.TuituiquanFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.scrollDown;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.tap;
import static com.talvirio.pdk.AppTestSupport.texts;
import static com.talvirio.pdk.goods.GoodsTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The business school (authors, entrances, articles) and an author's / entrance's article list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class BusinessSchoolJobTest {
    /**
     * Stub backend for one test: startBackend creates it in setUp and tearDown stops it.
     */
    private BackendServer backend;
    /**
     * Set only by openSchool; the first test reads it after that call, and it stays null in tests
     * that never open the school.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK1001", "1", "13800000001");
        // Static fields of TuituiquanFragment, so they are set here, before any test launches
        // MainActivity, rather than on a fragment instance.
        TuituiquanFragment.type = 1;
        TuituiquanFragment.needGet = true;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The 推推圈 tab, then its 商学院 page (the right title button). */
    private View openSchool() throws Exception {
        // launch returns an ActivityController; get() gives the created activity.
        main = launch(MainActivity.class, null).get();
        ((TabLayout) main.findViewById(R.id.mainactivity_tablayout)).getTabAt(3).select();
        settle(2);
        // tap returns whether the tap happened, so a missing or untappable title button fails here
        // rather than later.
        assertTrue(tap(main.findViewById(R.id.ll_title_right)));
        settle(3);
        // Index 3 of TAB_FMENTS_SHARE matches the tab selected above. Child fragments that have no
        // view yet are skipped, and the first BusinessSchoolFragment with a view is returned.
        for (Fragment f : main.TAB_FMENTS_SHARE[3].getChildFragmentManager().getFragments()) {
            if (f instanceof BusinessSchoolFragment && f.getView() != null) {
                return f.getView();
            }
        }
        // Reached when no such fragment exists or none has a view yet.
        throw new AssertionError("no 商学院 page");
    }

    /** The view a user taps to reach what the text names: the text's nearest clickable ancestor. */
    private static View tapTarget(View root, String text) {
        // Fails right away with the text as the message when no TextView shows exactly that text.
        View v = find(root, text);
        assertNotNull(text, v);
        // Walks up through getParent starting at the text itself. A TextView holding "推广技巧" inside
        // a row whose layout has the listener therefore returns that layout, and a TextView that
        // has its own listener returns itself.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Expects each child of the tab strip to be a ViewGroup whose first child is the tab's
     * TextView.
     */
    private static TextView tabText(ViewGroup tabs, int i) {
        return (TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0);
    }

    /**
     * Depth-first, parent before children. It returns the first TextView whose whole text equals
     * the argument, so a partial match is not enough, and it returns null when nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void theSchoolShowsAuthorsEntrancesAndArticlesAndAnArticleOpensOnTheWeb() throws Exception {
        View school = openSchool();
        ViewGroup tabs = main.findViewById(R.id.r_title);
        // Tab 2 is the chosen tab and shows #4e4e4e, while tab 0 stays white.
        assertEquals("the chosen tab is marked", Color.parseColor("#4e4e4e"), tabText(tabs, 2).getCurrentTextColor());
        assertEquals(Color.WHITE, tabText(tabs, 0).getCurrentTextColor());
        List<String> t = texts(school);
        assertTrue(t.contains("运营老王"));
        assertTrue(t.contains("推广技巧"));
        assertTrue(t.contains("如何用一张海报带来十单"));
        // row is the title's parent; the "播放" mark is searched one level higher, in the row's
        // parent.
        View row = (View) find(school, "如何用一张海报带来十单").getParent();
        assertTrue("a video article shows its play mark", texts((View) row.getParent()).contains("播放"));
        // Scrolls before the tap, so the tap reaches the article only once the list has moved it
        // into view.
        scrollDown(school.findViewById(R.id.nsv_list));
        assertTrue("the article is reached by scrolling", tap(row.findViewById(R.id.r_all)));
        Intent next = nextStarted();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The article with id "1" opens at the stub's base URL plus "h5/article/1", and its id
        // also travels as a separate extra.
        assertEquals(backend.store().baseUrl() + "h5/article/1", next.getStringExtra("url"));
        assertEquals("1", next.getStringExtra("articleId"));
    }

    @Test
    public void anEntranceListsOnlyItsOwnArticles() throws Exception {
        // Clicks the nearest ancestor that has a listener, since the entrance's text view may not
        // have one itself.
        tapTarget(openSchool(), "推广技巧").performClick();
        Intent next = nextStarted();
        // Entrances start the detail screen with type 1 and authors with type 0 (see the next
        // test).
        assertEquals(1, next.getIntExtra("type", -1));
        BSAnthorDetailActivity a = launch(BSAnthorDetailActivity.class, next).get();
        assertTrue(shown(a).contains("推广技巧"));
        assertTrue(shown(a).contains("如何用一张海报带来十单"));
        assertFalse(shown(a).contains("新手三天入门指南"));
        // Both the not-found text and the "being entered" text must be absent while the list has
        // articles.
        assertFalse("no empty-list text over the list", shown(a).contains("该文章列表不存在，去看看其他内容吧…"));
        assertFalse(shown(a).contains("运营小姐姐在全力录入文章中"));
    }

    @Test
    public void anAuthorsPageListsOnlyTheirArticles() throws Exception {
        tapTarget(openSchool(), "运营老王").performClick();
        Intent next = nextStarted();
        assertEquals(0, next.getIntExtra("type", -1));
        BSAnthorDetailActivity a = launch(BSAnthorDetailActivity.class, next).get();
        assertTrue(shown(a).contains("朋友圈文案怎么写"));
        assertFalse(shown(a).contains("如何用一张海报带来十单"));
        // the end-of-list text stands under the list, not above it
        View list = a.findViewById(R.id.rlv_content);
        // getLocationOnScreen fills [x, y]. With a list top at y 200 and a height of 600, the
        // footer's y must be 800 or more, so it sits at or below the list's bottom edge.
        int[] top = new int[2], foot = new int[2];
        list.getLocationOnScreen(top);
        a.findViewById(R.id.tv_lv_foot).getLocationOnScreen(foot);
        assertTrue(list.getHeight() > 0 && foot[1] >= top[1] + list.getHeight());
    }

    @Test
    public void comingBackToAnAuthorsPageWhileItsNextPageLoadsListsEachArticleOnce() throws Exception {
        // Takes author "2"'s first article as a template. The nine clones get ids "20" to "28"
        // (string concatenation) and titles "运营笔记0" to "运营笔记8", which with the author's own
        // articles makes the 12 asserted below.
        JSONObject first = backend.store().find("bs_articles", "authorId", "2");
        for (int i = 0; i < 9; i++) {
            JSONObject more = first.clone();
            more.put("id", "2" + i);
            more.put("articleTitle", "运营笔记" + i);
            backend.store().list("bs_articles").add(more);
        }
        Intent open = new Intent();
        open.putExtra("id", "2");
        open.putExtra("type", 0);
        // Launched with the same extras an author tap sends: id "2" and type 0.
        ActivityController<BSAnthorDetailActivity> c = launch(BSAnthorDetailActivity.class, open);
        RecyclerView list = c.get().findViewById(R.id.rlv_content);
        // With 12 articles, the first page holds 10, so the second page should add 2.
        assertEquals("page 1 of the author's 12", 10, list.getAdapter().getItemCount());
        // back from an article the page reloads page 1, and the person reaches the end before it answers
        c.pause().resume();
        // Waits until the reload request has answered, with its answer left queued on the main
        // looper while the scroll below starts the next-page request.
        requestsAnswered();
        NestedScrollView scroll = c.get().findViewById(R.id.nsv_list);
        // Scrolling by the content's full height goes past the end of the list and starts loading
        // the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        requestsAnswered();
        // Runs the queued answers. The count must come out at 12, which means the page-1 reload
        // and page 2 together did not list any article twice.
        settle(1);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /** Waits until the pool's requests have answered, their answers waiting on the main looper. */
    private static void requestsAnswered() throws InterruptedException {
        // Polls the app's normal pool, which is cast to ThreadPoolExecutor to read its task
        // counters.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPollFactory.getNormalPool();
        // At most 800 checks 25 ms apart, about 20 seconds. It returns quietly when time runs out,
        // so a stuck request only shows up in the asserts that follow. getTaskCount is an
        // approximate count.
        for (int i = 0; i < 800 && pool.getCompletedTaskCount() < pool.getTaskCount(); i++) {
            Thread.sleep(25);
        }
    }
}
