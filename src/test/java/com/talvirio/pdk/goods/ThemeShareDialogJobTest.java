/*
 * Tests share dialogs of web pages in two ways. Some tests build a WebThemeGoodsShareDialog
 * directly over a bare Activity. Others launch a WebActivity and call a method on its page's
 * Android object, which raises the dialog. Poster output is measured by counting .jpg files in the
 * folder from BitmapUtisl.getFileRoot before and after a share. WeChat is present only when a test
 * calls installWeChat; tests that do not call it expect the install toast.
 */
package com.talvirio.pdk.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.dialog.WebThemeGoodsShareDialog;
import com.talvirio.pdk.utils.BitmapUtisl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.callFromPage;
import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.tap;
import static com.talvirio.pdk.AppTestSupport.texts;
import static com.talvirio.pdk.AppTestSupport.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share dialogs of the web pages — a QR poster of a theme or of its goods, the mini-program shares. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class ThemeShareDialogJobTest {
    private BackendServer backend;
    /**
     * A plain Activity made fresh in setUp. It hosts the dialogs built by show and supplies the
     * package manager that installWeChat changes.
     */
    private Activity page;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK1001", "1", "13800000001");
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void installWeChat() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Adds the package to the shadow package manager, so lookups of that name find it for the
        // rest of the test.
        shadowOf(page.getPackageManager()).installPackage(wx);
    }

    private WebThemeGoodsShareDialog show(String themeId) throws Exception {
        // Built with the given theme id and the FullHeightDialog style; the last two arguments are
        // "" and "0" for every dialog this helper builds.
        WebThemeGoodsShareDialog d = new WebThemeGoodsShareDialog(page, R.style.FullHeightDialog, themeId, "", "0");
        d.show();
        settle(1);
        return d;
    }

    private static int posters(File dir) {
        // list returns null when the folder is missing or unreadable, and that counts as 0. So a
        // first save into a new folder still gives before + 1.
        String[] jpgs = dir.list((f, name) -> name.endsWith(".jpg"));
        return jpgs == null ? 0 : jpgs.length;
    }

    /** The theme page (数码好物) a home icon opens; its script calls window.Android.method(args). */
    private WebActivity themePageCalls(String method, String... args) throws Exception {
        WebActivity web = launch(WebActivity.class, new Intent().putExtra("url", backend.baseUrl() + "h5/theme/5")
                .putExtra("title", "数码主题")).get();
        // callFromPage invokes method with args on the object the page knows as Android, and the
        // call must return null.
        assertNull(callFromPage(windows(web), "Android", method, args));
        settle(1);
        return web;
    }

    @Test
    public void aThemePageSharesItsGoodsAsAPosterWithTheMiniProgramCode() throws Exception {
        // The theme id 5 passed here matches the h5/theme/5 page that was loaded.
        WebActivity web = themePageCalls("toShareThemeGoods", "pdd1003", "0", "5");
        File dir = new File(BitmapUtisl.getFileRoot(web));
        int before = posters(dir);
        Dialog d = shownDialog(web);
        assertTrue(tap(d.findViewById(R.id.ll_weixin_friend)));
        settle(3);
        assertTrue(texts(d.getWindow().getDecorView()).contains("无线蓝牙耳机 半入耳式"));
        // Exactly one new .jpg must appear after the tap.
        assertEquals(before + 1, posters(dir));
        // the goods' picture over its card and the code: taller than wide (the code alone is square)
        BitmapFactory.Options poster = new BitmapFactory.Options();
        poster.inJustDecodeBounds = true;
        // Collections.max would throw on an empty list, but the count check above already
        // guarantees at least one .jpg. The file with the latest lastModified is taken as the
        // poster just written.
        File newest = Collections.max(Arrays.asList(dir.listFiles((f, name) -> name.endsWith(".jpg"))), Comparator.comparingLong(File::lastModified));
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight, so the size
        // is read without loading the pixels.
        BitmapFactory.decodeFile(newest.getPath(), poster);
        assertTrue(poster.outHeight > poster.outWidth);
    }

    @Test
    public void aPageOpensTheMiniProgramSharesWhichNeedWeChat() throws Exception {
        // The call takes no arguments, and WeChat is not registered here, so the card share must
        // end in the install toast.
        WebActivity web = themePageCalls("shareMiniActivity");
        Dialog d = shownDialog(web);
        assertTrue(texts(d.getWindow().getDecorView()).contains("分享小程序卡片"));
        assertTrue(tap(d.findViewById(R.id.ll_share_card)));
        settle(1);
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutWeChatTheDialogAsksToInstallIt() throws Exception {
        // Theme 5 with no WeChat registered: the ll_weixin tap must only toast.
        WebThemeGoodsShareDialog d = show("5");
        d.findViewById(R.id.ll_weixin).performClick();
        settle(1);
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theThemePosterWithItsQrCodeIsComposedAndHandedToWeChat() throws Exception {
        installWeChat();
        // The count is taken from the bare page's file root before the dialog is shown, so only
        // the share's own output is counted.
        File dir = new File(BitmapUtisl.getFileRoot(page));
        int before = posters(dir);
        WebThemeGoodsShareDialog d = show("5");
        d.findViewById(R.id.ll_weixin).performClick();
        settle(3);
        // the QR image and the poster share one time-stamped file name: one new picture
        assertEquals(before + 1, posters(dir));
        // After the share is handed on, the dialog must have closed.
        assertFalse(d.isShowing());
    }

    @Test
    public void anEndedThemeIsReportedAndNothingIsShared() throws Exception {
        installWeChat();
        // Theme 404 is expected to come back ended. Even with WeChat registered, the tap must
        // toast 活动已结束 and close the dialog.
        WebThemeGoodsShareDialog d = show("404");
        d.findViewById(R.id.ll_weixin_friend).performClick();
        settle(2);
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
    }
}
