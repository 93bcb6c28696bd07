/*
 * Tests the 推推圈 feed inside the main screen's fourth tab. openFeed launches MainActivity, selects
 * tab index 3 and returns the view of the TuiQuanFragment found among that tab fragment's
 * children. setUp saves tanXie as true and resets TuituiquanFragment's static type and needGet
 * before any test opens the feed, because static fields keep their values between tests in one
 * JVM. Tests read rows of rlv_content, the banner's next Intent, dialogs, toasts and the
 * clipboard. One test edits the backend's tq_posts list before sharing.
 */
package com.talvirio.pdk.goods;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.fragment.TuiQuanFragment;
import com.talvirio.pdk.fragment.TuituiquanFragment;
import com.talvirio.pdk.utils.SharedPfUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The 推推圈 material feed (platform tabs, banner) and sharing a material (copy text, sold out). */
@RunWith(RobolectricTestRunner.class)
public class TuiquanFeedJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK1001", "1", "13800000001");
        // the storage prompt of the share button was answered with OK before
        SharedPfUtils.saveQuanxianData(RuntimeEnvironment.getApplication(), "tanXie", true);
        // the tab's static page state as a fresh start of the app leaves it
        TuituiquanFragment.type = 1;
        TuituiquanFragment.needGet = true;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The 推推圈 tab of the main screen; its first page is the 每日爆款 feed. */
    private View openFeed() throws Exception {
        MainActivity a = launch(MainActivity.class, null).get();
        TabLayout tabs = a.findViewById(R.id.mainactivity_tablayout);
        // Index 3 is the fourth tab, and settle(3) lets its child fragments attach before they are
        // searched.
        tabs.getTabAt(3).select();
        settle(3);
        // Only a TuiQuanFragment whose view already exists is returned, so a fragment that has not
        // yet created its view is skipped.
        for (Fragment f : a.TAB_FMENTS_SHARE[3].getChildFragmentManager().getFragments()) {
            if (f instanceof TuiQuanFragment && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no 推推圈 feed");
    }

    private static View firstRow(View feed) {
        // getChildAt(0) is the first laid-out row, which is the first material only while the list
        // sits at the top.
        return ((RecyclerView) feed.findViewById(R.id.rlv_content)).getChildAt(0);
    }

    @Test
    public void theFirstPlatformTabListsItsMaterialsAndItsBannerOpensTheGoods() throws Exception {
        View feed = openFeed();
        assertTrue(texts(feed).contains("拼多多"));
        assertTrue(texts(firstRow(feed)).toString(), texts(firstRow(feed)).contains("夏天必备纯棉T恤，券后29.9！"));
        // The keyboard material must not show, while 拼多多 and the T恤 material in the first row
        // must.
        assertFalse(texts(feed).contains("青轴机械键盘，打字手感一流。"));
        feed.findViewById(R.id.banner).performClick();
        Intent next = nextStarted();
        assertEquals(GoodsDetails.class.getName(), next.getComponent().getClassName());
        // Clicking the banner must start GoodsDetails for pdd1004.
        assertEquals("pdd1004", next.getStringExtra("goods_id"));
    }

    @Test
    public void sharingAMaterialOffersTheShareDialogWhoseWeChatButtonCopiesTheText() throws Exception {
        View feed = openFeed();
        firstRow(feed).findViewById(R.id.tv_share).performClick();
        settle(2);
        android.app.Dialog share = shownDialog();
        assertNotNull(share);
        // the next tap comes after the app's 1 s fast-click guard (OtherUtils.isFastClick)
        Thread.sleep(1000);
        share.findViewById(R.id.ll_weixin).performClick();
        settle(1);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) feed.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the material text shown in the first row.
        assertEquals("夏天必备纯棉T恤，券后29.9！", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aMaterialTakenOffMeanwhileIsReportedAsRemoved() throws Exception {
        View feed = openFeed();
        JSONObject post = backend.store().find("tq_posts", "id", "801");
        // Post 801, expected to be the first row, is removed from the store after the feed is
        // shown. Its row stays on screen while the share request no longer finds it.
        backend.store().list("tq_posts").remove(post);
        firstRow(feed).findViewById(R.id.tv_share).performClick();
        settle(2);
        assertEquals("该推圈已下架", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savingThePicturesOfAPostWithoutGoodsFinishesTheSaveDialog() throws Exception {
        View feed = openFeed();
        // the second 拼多多 material (804) has no goods: its share data is one poster without a goods_id
        View row = ((RecyclerView) feed.findViewById(R.id.rlv_content)).getChildAt(1);
        assertTrue(texts(row).toString(), texts(row).contains("邀请好友一起省钱，海报已备好。"));
        row.findViewById(R.id.tv_share).performClick();
        settle(2);
        android.app.Dialog share = shownDialog();
        assertNotNull(share);
        // the save starts after the app's 1 s fast-click guard (OtherUtils.isFastClick)
        Thread.sleep(1000);
        share.findViewById(R.id.ll_save_img).performClick();
        settle(3);
        // shownDialog() is read again after the save tap, and it must now be the save dialog with
        // its count text.
        android.app.Dialog save = shownDialog();
        assertNotNull(save);
        // the non-cancellable save dialog is told the save has finished (nothing was saved)
        assertEquals("0张图片已保存到手机", ((TextView) save.findViewById(R.id.tv_save_count)).getText().toString());
    }
}
