/*
 * Robolectric test of sharing from the main screen's second tab, run against a fresh backend as
 * PK1001. It marks two permission flags as granted, counts the .jpg posters in the app's file
 * root, and taps share. The first dialog must be the consent dialog; confirming it stores the
 * tanDenglu preference and opens the share dialog. Tapping WeChat must then leave more posters
 * than before and close the share dialog.
 */
package com.talvirio.pdk.income;

import android.app.Dialog;
import android.support.design.widget.TabLayout;

import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.dialog.BaobiaoShareDialog;
import com.talvirio.pdk.dialog.QuanXianDialog;
import com.talvirio.pdk.utils.BitmapUtisl;
import com.talvirio.pdk.utils.SharedPfUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The income report's share part: consent asked once, the report poster drawn from /shareReport and handed to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ReportShareJobTest {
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

    /** The .jpg files the poster drawing left in the app's file root. */
    private static int posters() {
        // File.listFiles returns null when the folder is missing or is not a directory.
        File[] files = new File(BitmapUtisl.getFileRoot(RuntimeEnvironment.getApplication())).listFiles();
        int n = 0;
        // A null listing becomes an empty array, so a missing folder counts as 0 posters rather
        // than throwing.
        for (File f : files == null ? new File[0] : files) {
            // Only names ending in .jpg count; other files in the folder are ignored.
            if (f.getName().endsWith(".jpg")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void sharingTheReportAsksConsentFirstThenDrawsThePosterAndClosesWhenWeChatIsMissing() throws Exception {
        // The permissions granted, as after an earlier share.
        SplashActivity.sdCardWritePermisson = true;
        // Both static flags are set before MainActivity launches, so the screen sees them from its
        // start.
        SplashActivity.phoneSatePermission = true;
        MainActivity a = launch(MainActivity.class, null).get();
        TabLayout tabs = a.findViewById(R.id.mainactivity_tablayout);
        // getTabAt is zero-based, so index 1 selects the second tab.
        tabs.getTabAt(1).select();
        settle(2);
        // The count taken before the share is the baseline, so leftover posters from earlier runs
        // do not make the check pass.
        int before = posters();

        a.findViewById(R.id.iv_share).performClick();
        settle(1);
        // the first tap asks for the share consent, and refuses nothing
        Dialog consent = shownDialog();
        assertTrue(String.valueOf(consent), consent instanceof QuanXianDialog);
        // The refusal message is matched word for word; any toast with this text fails the test.
        assertFalse(ShadowToast.showedToast("您已拒绝该权限，可以到我的->设置->权限设置中重新开启"));
        assertFalse(consent.findViewById(R.id.btn_ok_tuan).isShown()); // one pair of buttons, the one wired
        consent.findViewById(R.id.btn_ok).performClick();
        settle(1);
        // The default is false, so this passes only if confirming wrote tanDenglu as true.
        assertTrue(SharedPfUtils.getQuanxianData(a, "tanDenglu", false));
        Dialog share = shownDialog();
        assertTrue(String.valueOf(share), share instanceof BaobiaoShareDialog);
        assertNotNull(share.findViewById(R.id.ll_weixin));
        share.findViewById(R.id.ll_weixin).performClick();
        settle(3);

        // Strictly greater means at least one new .jpg appeared during the share.
        assertTrue("poster written", posters() > before);
        assertFalse(share.isShowing());
        Dialog left = shownDialog();
        // null instanceof is false, so this also passes when no dialog is left showing.
        assertFalse(String.valueOf(left), left instanceof BaobiaoShareDialog);
    }
}
