/*
 * Drives the home feed's entrances on the main screen that HomeJobs.startMain starts; startMain
 * signs in PK1001 and forgets the screens started while loading. Each test taps an icon or the
 * banner and lets the app settle. It then reads the next started intent, the dialogs or the latest
 * toast. The fuel icon's result depends on the location permission and on a bound phone.
 */
package com.talvirio.pdk.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.TbPdd2Activity;
import com.talvirio.pdk.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.findView;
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
import static org.robolectric.Shadows.shadowOf;

/** The home feed's icon grid (check_indexJG, once-a-day explanation), banner taps and the fuel card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeEntrancesJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Finds the icon by its trimmed, visible text inside the feed's RecyclerView and taps it,
     * failing the test when the text is not on screen. It then settles once so the click's work
     * runs before the test reads the results.
     */
    private static void tapIcon(MainActivity a, String name) throws InterruptedException {
        tap(viewWithText(a.findViewById(R.id.recyclerview), name));
        settle(1);
    }

    /**
     * Scans every dialog Robolectric has seen shown but returns only one still showing whose
     * window holds the exact text, so a dismissed dialog never matches; null when none does.
     */
    private static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void platformIconOpensItsChannel() throws Exception {
        MainActivity a = startMain();
        tapIcon(a, "京东");
        Intent next = started(TbPdd2Activity.class);
        assertNotNull(next);
        // The channel arrives as the intoType extra, and this icon must pass 3.
        assertEquals("3", next.getStringExtra("intoType"));
    }

    @Test
    public void iconWithExplanationShowsItOnceADay() throws Exception {
        MainActivity a = startMain();
        tapIcon(a, "数码主题");
        assertNull("the first tap only explains", started(WebActivity.class));
        Dialog d = dialogWith("数码主题每日上新，下单可得返佣");
        assertNotNull(d);
        // Confirming the explanation is what opens the page at the theme address built from the
        // backend's base URL.
        viewWithText(d.getWindow().getDecorView(), "知道了").performClick();
        settle(1);
        Intent next = started(WebActivity.class);
        assertNotNull(next);
        assertEquals(backend.store().baseUrl() + "h5/theme/5", next.getStringExtra("url"));
        // Dismissed by hand because dialogWith counts only showing dialogs, so after the second
        // tap it can find only a dialog that tap opened.
        d.dismiss();

        tapIcon(a, "数码主题");
        assertNull("no second explanation today", dialogWith("数码主题每日上新，下单可得返佣"));
        assertNotNull(started(WebActivity.class));
    }

    @Test
    public void bannerTapOpensItsPage() throws Exception {
        MainActivity a = startMain();
        int[] b = new int[2], t = new int[2]; // 常用 follows the banner, no empty pager between
        a.findViewById(R.id.banner_1).getLocationInWindow(b);
        viewWithText(a.findViewById(R.id.recyclerview), "常用").getLocationInWindow(t);
        // The gap from the banner's bottom edge to the 常用 label must be under 40dp in pixels. For
        // example, a banner at y=100 that is 300 px tall and a label at y=420 leave 20 px, which
        // passes at any density above 0.5.
        assertTrue(t[1] - b[1] - a.findViewById(R.id.banner_1).getHeight() < 40 * a.getResources().getDisplayMetrics().density);
        ViewPager pager = findView(a.findViewById(R.id.banner_1), ViewPager.class);
        pager.setCurrentItem(1, false); // the first banner, as the user swipes back to it
        // The loop has no break, so the last child at the pager's scroll position is the one
        // tapped.
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View c = pager.getChildAt(i);
            if (c.getWidth() > 0 && c.getLeft() == pager.getScrollX()) { // the page in view
                page = pager.getChildAt(i);
            }
        }
        tap(page);
        settle(1);
        Intent next = started(WebActivity.class);
        assertNotNull(next);
        assertEquals(backend.store().baseUrl() + "h5/summer", next.getStringExtra("url"));
        assertEquals("夏日清凉节", next.getStringExtra("title"));
    }

    @Test
    public void fuelIconOpensTheFuelPageWithLocation() throws Exception {
        // Granted before the main screen starts, so the fuel icon finds the permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity a = startMain();
        tapIcon(a, "加油");
        Intent next = started(WebActivity.class);
        assertNotNull(next);
        // The page carries the signed-in user's code, PK1001 from startMain, as its u parameter.
        assertEquals(backend.store().baseUrl() + "h5/tuanyou?u=PK1001", next.getStringExtra("url"));
        assertTrue(next.getBooleanExtra("isTuanyou", false));
    }

    @Test
    public void fuelIconAsksForLocationFirst() throws Exception {
        MainActivity a = startMain();
        tapIcon(a, "加油");
        // Without the permission no page opens; only the toast asks for it.
        assertNull(started(WebActivity.class));
        assertEquals("请打开定位权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fuelIconWithoutPhoneAsksToBindOne() throws Exception {
        // The user's mobile is emptied in the stub store before the main screen starts, and
        // location is still granted below, so the missing phone is the only thing that holds the
        // page back.
        backend.store().find("users", "code", "PK1001").put("mobile", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity a = startMain();
        tapIcon(a, "加油");
        Dialog d = dialogWith("需要验证手机号，请先绑定");
        assertNotNull(d);
        List<String> t = texts(d.getWindow().getDecorView());
        assertTrue(t.toString(), t.contains("绑定手机号"));
        assertNull(started(WebActivity.class));
    }
}
