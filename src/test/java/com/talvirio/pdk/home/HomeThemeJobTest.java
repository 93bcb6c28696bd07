/*
 * Checks that the theme screen lists the goods of the theme named by its ad_id extra. It does this
 * both for a direct launch with an id and for the id a channel's banner passes. The banner test
 * takes the intent that the tap started and launches the theme screen with that same intent, so
 * the id travels exactly as the app wrote it.
 */
package com.talvirio.pdk.home;

import android.content.Intent;

import com.talvirio.pdk.activity.TbPdd2Activity;
import com.talvirio.pdk.activity.home.HomeThemeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.started;
import static com.talvirio.pdk.AppTestSupport.texts;
import static com.talvirio.pdk.home.HomeJobs.has;
import static com.talvirio.pdk.home.HomeJobs.tapBanner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A theme page lists the theme's goods, also when a channel's banner opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeThemeJobTest {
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

    @Test
    public void aThemeListsItsGoods() throws Exception {
        HomeThemeActivity a = launch(HomeThemeActivity.class, new Intent().putExtra("ad_id", "6")).get();
        List<String> shown = texts(a.getWindow().getDecorView());
        assertTrue(shown.toString(), has(shown, "新疆阿克苏冰糖心苹果 5斤"));
        // A good seeded for the home grid must be absent, so a list of all goods fails.
        assertFalse(shown.toString(), has(shown, "纯棉短袖T恤女夏季宽松"));
        // the no-network view's 重试 and the no-goods text stay hidden over a filled list
        assertFalse(shown.toString(), has(shown, "重试") || has(shown, "暂无商品"));
    }

    @Test
    public void thePddChannelsThemeBannerListsItsThemesGoods() throws Exception {
        TbPdd2Activity channel = launch(TbPdd2Activity.class, new Intent().putExtra("intoType", "0")).get();
        // HomeJobs.tapBanner turns the channel's bannerView pager to page 0 without animation and
        // then taps the pager itself.
        tapBanner(channel, 0);
        Intent next = started(HomeThemeActivity.class);
        // The banner carries theme id 81, not the 6 used above, so the goods checked below come
        // from a different theme.
        assertEquals("81", next.getStringExtra("ad_id"));
        List<String> shown = texts(launch(HomeThemeActivity.class, next).get().getWindow().getDecorView());
        assertTrue(shown.toString(), has(shown, "无线蓝牙耳机 半入耳式"));
    }
}
