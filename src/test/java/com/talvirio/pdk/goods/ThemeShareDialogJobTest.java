package com.talvirio.pdk.goods;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.talvirio.pdk.R;
import com.talvirio.pdk.dialog.WebThemeGoodsShareDialog;
import com.talvirio.pdk.utils.BitmapUtisl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job D5: the theme share dialog of the web pages — a QR poster of the theme handed to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ThemeShareDialogJobTest {
    private BackendServer backend;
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
        shadowOf(page.getPackageManager()).installPackage(wx);
    }

    private WebThemeGoodsShareDialog show(String themeId) throws Exception {
        WebThemeGoodsShareDialog d = new WebThemeGoodsShareDialog(page, R.style.FullHeightDialog, themeId, "", "0");
        d.show();
        settle(1);
        return d;
    }

    private static int posters(File dir) {
        String[] jpgs = dir.list((f, name) -> name.endsWith(".jpg"));
        return jpgs == null ? 0 : jpgs.length;
    }

    @Test
    public void withoutWeChatTheDialogAsksToInstallIt() throws Exception {
        WebThemeGoodsShareDialog d = show("5");
        d.findViewById(R.id.ll_weixin).performClick();
        settle(1);
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theThemePosterWithItsQrCodeIsComposedAndHandedToWeChat() throws Exception {
        installWeChat();
        File dir = new File(BitmapUtisl.getFileRoot(page));
        int before = posters(dir);
        WebThemeGoodsShareDialog d = show("5");
        d.findViewById(R.id.ll_weixin).performClick();
        settle(3);
        // the QR image and the poster share one time-stamped file name: one new picture
        assertEquals(before + 1, posters(dir));
        assertFalse(d.isShowing());
    }

    @Test
    public void anEndedThemeIsReportedAndNothingIsShared() throws Exception {
        installWeChat();
        WebThemeGoodsShareDialog d = show("404");
        d.findViewById(R.id.ll_weixin_friend).performClick();
        settle(2);
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
    }
}
