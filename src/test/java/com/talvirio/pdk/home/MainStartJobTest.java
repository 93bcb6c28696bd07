/*
 * Starts the main screen for PK1001 through HomeJobs.startMain and checks its shell. It covers the
 * five tab names (read in order from the tabs' custom views), the home feed, the signature-check
 * dialog, every tab's fragment loading, the first back press and signing out through the signature
 * dialog. Each test has its own stub backend, and one test stops it before the start so the server
 * cannot be reached.
 */
package com.talvirio.pdk.home;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.utils.SharedPfUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.press;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static com.talvirio.pdk.AppTestSupport.windows;
import static com.talvirio.pdk.home.HomeJobs.feedTexts;
import static com.talvirio.pdk.home.HomeJobs.startMain;
import static com.talvirio.pdk.home.HomeJobs.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A signed-in user starts MainActivity — five tabs, the home feed, the signature check in force. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MainStartJobTest {
    /**
     * The text that picks the signature check's dialog out of the shown ones.
     */
    private static final String SIGN_ERROR = "签名错误，请前往官方渠道下载正版 app";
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
     * Returns a still-showing dialog whose window holds SIGN_ERROR, or null; dismissed dialogs
     * stay in Robolectric's list, so isShowing filters them out.
     */
    private static Dialog signCheckDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(SIGN_ERROR)) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void mainShowsFiveTabsTheHomeFeedAndTheSignCheckDialog() throws Exception {
        MainActivity a = startMain();
        TabLayout tabs = a.findViewById(R.id.mainactivity_tablayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.addAll(texts(tabs.getTabAt(i).getCustomView()));
        }
        assertEquals("[首页, 报表, 超级入口, 推推圈, 我的]", names.toString());
        // Uses contains, not HomeJobs.has, so the label must match exactly, with no padding.
        assertTrue(feedTexts(a).toString(), feedTexts(a).contains("拼多多"));
        assertNotNull("the signature check's dialog shows", signCheckDialog());
    }

    @Test
    public void theTabsKeepTheirNamesWhenTheAppCenterRequestFails() throws Exception {
        // With the server stopped, every request made during the start fails, including the app
        // center request the tab names must survive.
        backend.stop();
        MainActivity a = startMain();
        // A new server goes into the field before the assertions, so tearDown stops a running one.
        backend = startBackend();
        TabLayout tabs = a.findViewById(R.id.mainactivity_tablayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.addAll(texts(tabs.getTabAt(i).getCustomView()));
        }
        assertEquals("[首页, 报表, 超级入口, 推推圈, 我的]", names.toString());
    }

    @Test
    public void everyTabLoadsWhenChosen() throws Exception {
        MainActivity a = startMain();
        ViewPager pager = a.findViewById(R.id.mainactivity_viewpager);
        TabLayout tabs = a.findViewById(R.id.mainactivity_tablayout);
        // Walks from the last tab down to the first, so every select moves away from the current
        // tab; starting at 0 would reselect the tab already shown.
        for (int i = 4; i >= 0; i--) {
            tabs.getTabAt(i).select();
            settle(1);
            assertEquals(i, pager.getCurrentItem());
            Fragment f = a.TAB_FMENTS_SHARE[i];
            // Each tab's fragment, taken from TAB_FMENTS_SHARE by position, must be attached and
            // must have built its view.
            assertTrue(f.getClass().getSimpleName(), f.isAdded() && f.getView() != null);
        }
    }

    @Test
    public void backOnceAsksForASecondBackAndTheAppStays() throws Exception {
        MainActivity a = startMain();
        // press must report the key as handled; one press only shows the toast and leaves the
        // activity running.
        assertTrue(press(windows(a), KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void leavingTheSignCheckDialogSignsOut() throws Exception {
        MainActivity a = startMain();
        Dialog d = signCheckDialog();
        viewWithText(d.getWindow().getDecorView(), "退出").performClick();
        settle(1);
        // The empty default makes the check pass whether the stored code was removed or set to
        // empty.
        assertEquals("", SharedPfUtils.getData(a, "code", ""));
        assertTrue(a.isFinishing());
    }
}
