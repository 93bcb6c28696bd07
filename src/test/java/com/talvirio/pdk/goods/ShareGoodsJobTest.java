/*
 * Checks the share screen for a goods, reached the way a user reaches it. The test launches the
 * detail of pdd1001, taps its 分享 label and then launches the Intent that tap recorded. The tests
 * then read the clipboard, the latest toast, the save dialog's count text, a share log row in the
 * backend store, or the rows of the images media store. Each test starts its own backend and logs
 * in as PK1001 before anything opens.
 */
package com.talvirio.pdk.goods;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.PhonePhotos;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.wode.ShareNewActivity;
import com.talvirio.pdk.utils.SharedPfUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share a goods — the text template filled for the goods, copy it (not when empty), WeChat missing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class ShareGoodsJobTest {
    /**
     * Besides being stopped in tearDown, it is read through store() to find the share log written
     * after a copy.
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

    /** The word a picture button shows, laid over its picture. */
    private static View word(View button, String text) {
        // Only the button's siblings are searched, so the label must be a TextView in the same
        // parent as the picture button. contentEquals compares against the shown CharSequence by
        // content, so styled text matches as well.
        ViewGroup g = (ViewGroup) button.getParent();
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof TextView && text.contentEquals(((TextView) g.getChildAt(i)).getText())) {
                return g.getChildAt(i);
            }
        }
        // Failing with the word names the label that was not found, instead of letting a later
        // call fail on null.
        throw new AssertionError("no word " + text);
    }

    /** Opens the share screen as the PDD detail's share button does. */
    private ShareNewActivity openFromDetail() throws Exception {
        // The extras give the detail what it loads pdd1001 with: the goods id, its sign, a zsDuoId
        // and intoType 0.
        GoodsDetails d = launch(GoodsDetails.class, new Intent().putExtra("goods_id", "pdd1001")
                .putExtra("goodsSign", "sign_pdd1001").putExtra("zsDuoId", "9001").putExtra("intoType", 0)).get();
        // The tap goes to the label laid over tv_getshare, not to the picture, so a label that
        // cannot be touched fails here.
        assertTrue("分享 can be touched", tap(word(d.findViewById(R.id.tv_getshare), "分享")));
        settle(1);
        // Robolectric only records a started activity, so the Intent from the tap is launched by
        // hand to get the share screen.
        return launch(ShareNewActivity.class, nextStarted()).get();
    }

    @Test
    public void copyingPutsTheGoodsTextWithTheUsersCodeOnTheClipboard() throws Exception {
        ShareNewActivity a = openFromDetail();
        a.findViewById(R.id.ll_copy).performClick();
        settle(2);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = cm.getPrimaryClip().getItemAt(0).getText().toString();
        // The first clipboard item must open with the title, the original price and the coupon
        // price on three lines. It must also contain the rebate line and PK1001, the code of the
        // logged-in user.
        assertTrue(text, text.startsWith("纯棉短袖T恤女夏季宽松\n【原价】￥39.90\n【券后价】￥29.90"));
        assertTrue(text, text.contains("【下单返利】下单最低返利2.99元"));
        assertTrue(text, text.contains("【邀请码】PK1001"));
        // The copy is also expected to leave a share log under /logs/share_pdd_goods that carries
        // the user's code.
        JSONObject log = backend.store().find("share_log", "path", "/logs/share_pdd_goods");
        assertEquals("PK1001", log.getString("code"));
    }

    @Test
    public void copyingAnEmptyTextIsRefused() throws Exception {
        ShareNewActivity a = openFromDetail();
        ((TextView) a.findViewById(R.id.et_content)).setText("");
        ((TextView) a.findViewById(R.id.et_content_check)).setText(" ");
        // Both text fields are blanked, one left empty and the other holding only a space, before
        // the copy is tried.
        a.findViewById(R.id.ll_copy).performClick();
        settle(1);
        assertEquals("文案不能为空!", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // hasPrimaryClip being false shows that nothing reached the clipboard, not only that a
        // toast appeared.
        assertFalse(cm.hasPrimaryClip());
    }

    @Test
    public void sharingToWeChatWithoutWeChatAsksToInstallIt() throws Exception {
        // the share-permission prompt was answered before
        SharedPfUtils.saveQuanxianData(RuntimeEnvironment.getApplication(), "tanDenglu", true);
        // No WeChat package is registered in this test, so the tap must end in the install toast.
        ShareNewActivity a = openFromDetail();
        a.findViewById(R.id.ll_weixin).performClick();
        settle(1);
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePosterIsDrawnAndSavingItFinishes() throws Exception {
        ShareNewActivity a = openFromDetail();
        settle(3);
        // getDrawable stays null until an image is set on the view, so a non-null value means the
        // poster reached iv_picture after settle(3).
        assertNotNull("the poster shows in its slot", ((ImageView) a.findViewById(R.id.iv_picture)).getDrawable());
        a.findViewById(R.id.ll_save_img).performClick();
        settle(4);
        // The count text is read from the dialog that shownDialog() returns after settle(4).
        assertEquals("图片已保存到手机", ((TextView) shownDialog().findViewById(R.id.tv_save_count)).getText().toString());
    }

    @Test
    public void savingPickedBannersSaysSavedOnlyOnceAllAreInTheAlbum() throws Exception {
        // Called before the share screen opens, so the media store already holds the phone's
        // photos that the final count starts from.
        PhonePhotos.provide();
        ShareNewActivity a = openFromDetail();
        RecyclerView row = a.findViewById(R.id.rv_banner);
        // the first banner's slot is the poster's; the other two are picked
        assertTrue(tap(row.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_select)));
        assertTrue(tap(row.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_select)));
        a.findViewById(R.id.ll_save_img).performClick();
        // The count view is taken once and then polled, because its text only changes once the
        // saves have finished.
        TextView said = shownDialog().findViewById(R.id.tv_save_count);
        // Runs at most 400 rounds, each idling the main looper by 100 ms and sleeping the test
        // thread 25 ms. That bounds the wait at 40 s of looper time and 10 s of real time. The
        // loop stops as soon as the text reads 图片已保存到手机.
        for (int i = 0; i < 400 && !"图片已保存到手机".contentEquals(said.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        // Asserted again after the loop, so a timeout fails showing the text the dialog did have.
        assertEquals("图片已保存到手机", said.getText().toString());
        // the phone's 4 photos, then the poster and both picked banners
        try (Cursor c = a.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(4 + 3, c.getCount());
        }
    }
}
