/*
 * Drives the main screen's third tab (index 2) against a stub backend. Tapping an entrance must
 * open its web page and record the tap in the store's super_nav_history list. The 超值大牌 section
 * must list brand goods with after-coupon price and earnings. An entrance removed on the server
 * after the tab has drawn must show a toast instead of opening anything. Each test selects the
 * tab, settles, and then finds views by their text inside that tab's fragment view.
 */
package com.talvirio.pdk.home;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static com.talvirio.pdk.home.HomeJobs.startMain;
import static com.talvirio.pdk.AppTestSupport.started;
import static com.talvirio.pdk.home.HomeJobs.tap;
import static com.talvirio.pdk.home.HomeJobs.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The super entrance tab (tab 2) — an entrance tap asks super/nav/click and opens its target; its 超值大牌 brands. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class SuperNavigationJobTest {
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
    public void entranceTapOpensItsPageAndIsRemembered() throws Exception {
        MainActivity a = startMain();
        ((TabLayout) a.findViewById(R.id.mainactivity_tablayout)).getTabAt(2).select();
        settle(1);
        View tab = a.TAB_FMENTS_SHARE[2].getView();
        tap(viewWithText(tab, "话费充值"));
        settle(1);
        Intent next = started(WebActivity.class);
        assertNotNull(next);
        // The page URL is the stub's base URL plus h5/nav/22, the path expected for entrance 22,
        // the one shown as 话费充值.
        assertEquals(backend.store().baseUrl() + "h5/nav/22", next.getStringExtra("url"));
        // The test reads the first record of the history list, so it expects this click at index
        // 0.
        JSONObject last = backend.store().list("super_nav_history").getJSONObject(0);
        assertEquals("PK1001", last.getString("code"));
        assertEquals("22", last.getJSONObject("entrance").getString("id"));
    }

    @Test
    public void theBrandTabShowsBrandGoodsPricedInYuan() throws Exception {
        MainActivity a = startMain();
        ((TabLayout) a.findViewById(R.id.mainactivity_tablayout)).getTabAt(2).select();
        settle(1);
        // Tapping lin_value_big_name brings up the brand goods checked below. It gets a longer
        // settle than the tab switch.
        tap(a.findViewById(R.id.lin_value_big_name));
        settle(2);
        List<String> shown = texts(a.TAB_FMENTS_SHARE[2].getView());
        assertTrue(shown.toString(), shown.contains("声享"));
        assertTrue(shown.toString(), shown.contains("券后:\u00a569.00") && shown.contains("赚6.90元"));
    }

    @Test
    public void removedEntranceSaysItCannotBeOpened() throws Exception {
        MainActivity a = startMain();
        ((TabLayout) a.findViewById(R.id.mainactivity_tablayout)).getTabAt(2).select();
        settle(1);
        // Removes entrance index 1 of the second super_nav group straight from the store after the
        // tab has drawn. The tab still shows 话费充值, but the server no longer has that entrance when
        // the click is asked about.
        backend.store().list("super_nav").getJSONObject(1).getJSONArray("entrances").remove(1);
        tap(viewWithText(a.TAB_FMENTS_SHARE[2].getView(), "话费充值"));
        settle(1);
        assertEquals("该入口无法访问", ShadowToast.getTextOfLatestToast());
        // No web page may start for a removed entrance.
        assertNull(started(WebActivity.class));
    }
}
