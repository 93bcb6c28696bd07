/*
 * Calls WebActivity's JavaScript bridge the way a page script would, through the object registered
 * under the name Android, and checks what the app does in response. openPage logs in as PK1001,
 * loads the stub's h5/act page in WebActivity, settles, and calls drainStarted. Each test then
 * calls one bridge method by name and settles. It then checks the clipboard and the latest toast,
 * or the intent the call started.
 */
package com.talvirio.pdk.home;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.talvirio.pdk.AppTestSupport;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.started;
import static com.talvirio.pdk.AppTestSupport.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A page in WebActivity calls the app through the "Android" object it registers. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The page's script calls window.Android.name(args); it throws nothing back to the page. */
    private static void callFromPage(WebActivity a, String name, String... args) throws Exception {
        // The bridge is reached through the activity's windows. Every argument is passed as a
        // string, as a page script would pass it.
        assertNull(AppTestSupport.callFromPage(windows(a), "Android", name, args));
    }

    private WebActivity openPage() throws Exception {
        loginAs("PK1001", "1", "13800000001");
        // Page URL on the stub server. The title 活动 goes along as a second extra.
        String url = backend.baseUrl() + "h5/act";
        Intent i = new Intent();
        i.putExtra("url", url);
        i.putExtra("title", "活动");
        WebActivity a = launch(WebActivity.class, i).get();
        settle(1);
        HomeJobs.drainStarted();
        return a;
    }

    @Test
    public void pageCopiesTextToTheClipboard() throws Exception {
        WebActivity a = openPage();
        callFromPage(a, "copyToBoard", "￥AbC123￥ 复制口令");
        settle(1);
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip must hold the exact text given, including the ￥ marks and the space.
        assertEquals("￥AbC123￥ 复制口令", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageOpensGoodsDetail() throws Exception {
        WebActivity a = openPage();
        // The arguments are goods id, sign and an empty third value. With that empty value, the
        // detail is expected to open with goods_type 0.
        callFromPage(a, "toDetail", "pdd1003", "sign3", "");
        settle(1);
        Intent next = started(GoodsDetails.class);
        assertNotNull(next);
        assertEquals("pdd1003", next.getStringExtra("goods_id"));
        assertTrue("0".equals(next.getStringExtra("goods_type")));
    }
}
