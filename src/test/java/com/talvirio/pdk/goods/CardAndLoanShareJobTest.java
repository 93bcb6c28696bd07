/*
 * Robolectric tests of the credit-card share screen, of the loan share sheet that a web page opens
 * through its "Android" interface, and of the loan share screen, each run against a stub backend.
 * The tests check toasts, what was copied to the clipboard, that the WeChat share row is hidden,
 * and that saving a poster sends a media-scanner broadcast for a non-empty file. clipboard and
 * assertPosterSaved read the state the app left in Robolectric's application.
 */
package com.talvirio.pdk.goods;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import com.talvirio.pdk.PhonePhotos;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.DaiKuanShareActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.XYCardShareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.callFromPage;
import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.tap;
import static com.talvirio.pdk.AppTestSupport.windows;
import static com.talvirio.pdk.goods.GoodsTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The credit-card share page and the loan share page and sheet. */
@RunWith(RobolectricTestRunner.class)
public class CardAndLoanShareJobTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so store changes do not carry over between
     * tests.
     */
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

    /**
     * Returns the text of the first item in the primary clip; fails with an exception when nothing
     * has been copied.
     */
    private static String clipboard(Context c) {
        ClipboardManager cm = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void cardShareCopiesTheCardTextWithTheUsersApplyLinkAndNeedsWeChatToShare() throws Exception {
        // Card "7" with share type "1". The card id shows up both in the title text and in the
        // apply link below.
        XYCardShareActivity a = launch(XYCardShareActivity.class, new Intent().putExtra("card_id", "7").putExtra("share_type", "1")).get();
        assertTrue(shown(a).contains("联名信用卡 7"));
        a.findViewById(R.id.ll_copy).performClick();
        settle(1);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The copied text is the fixed blurb, a CRLF, and then the stub's base URL plus
        // "h5/card/7/apply?u=PK1001", built from card id 7 and the user code passed to loginAs.
        assertEquals("在线申请，快至当天审批\r\n 【申请地址】" + backend.store().baseUrl() + "h5/card/7/apply?u=PK1001", clipboard(a));
        a.findViewById(R.id.ll_weixin).performClick();
        settle(1);
        // No WeChat is installed in this environment, so the share tap shows this toast instead of
        // sharing.
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** The saved poster: the gallery is told of a file with the picture. */
    private static String assertPosterSaved() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the latest broadcast is checked, so the save must be the last thing that broadcast.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        // File.length is 0 for a missing file, so this checks that the file exists and is not
        // empty.
        assertTrue(new File(scan.getData().getPath()).length() > 0);
        return scan.getData().getPath();
    }

    @Test
    public void aPagesLoanShareSheetSavesThePosterToTheGallery() throws Exception {
        PhonePhotos.provide();
        String base = backend.store().baseUrl();
        WebActivity web = launch(WebActivity.class, new Intent().putExtra("url", base + "h5/loan").putExtra("title", "借款")).get();
        // Calls shareDaiKuan on the page's "Android" interface with four strings: text, image URL,
        // content and QR link. The result the call returns is expected to be null.
        assertNull(callFromPage(windows(web), "Android", "shareDaiKuan", "极速到账，额度最高5万", base + "img/loan_banner.png",
                "扫码申请", base + "h5/loan?u=PK1001"));
        settle(1);
        Dialog sheet = shownDialog(web);
        // The sheet hides its WeChat row, so only the save and copy rows are left.
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_share_wx).getVisibility());
        assertTrue(tap(sheet.findViewById(R.id.ll_save_image)));
        settle(2);
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());
        String poster = assertPosterSaved();
        // the gallery lists it, newest first
        try (Cursor c = web.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(poster, c.getString(0));
        }
    }

    @Test
    public void loanShareWithoutWeChatOffersOnlySaveAndCopy() throws Exception {
        // Builds the extras the loan share screen reads: title, text, content and qrUrl.
        Intent i = new Intent().putExtra("title", "借款分享").putExtra("text", "极速到账，额度最高5万")
                .putExtra("content", "扫码申请").putExtra("qrUrl", backend.store().baseUrl() + "h5/loan?u=PK1001");
        DaiKuanShareActivity a = launch(DaiKuanShareActivity.class, i).get();
        assertTrue(shown(a).contains("借款分享"));
        assertEquals(View.GONE, a.findViewById(R.id.ll_share_wx).getVisibility());
        a.findViewById(R.id.ll_copy).performClick();
        // Copy takes the "text" extra, not the content or the QR link.
        assertEquals("极速到账，额度最高5万", clipboard(a));
        a.findViewById(R.id.ll_save_image).performClick();
        settle(1);
        // Uses the same broadcast check as the sheet; the gallery query is not repeated here.
        assertPosterSaved();
    }
}
