package com.talvirio.pdk.live;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.live.LiveActivity;
import com.talvirio.pdk.scrollpager.my.MyLiveFragment;
import com.tencent.qcloud.xiaozhibo.audience.PageAcitivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job J1: the live home lists the rooms (live ones first) and a tap opens the room pager. */
@RunWith(RobolectricTestRunner.class)
public class LiveHomeJobTest {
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
    public void liveHomeListsTheLiveRooms() throws Exception {
        LiveActivity a = launch(LiveActivity.class, null).get();
        List<String> t = texts(a.getWindow().getDecorView());
        assertTrue(t.toString(), t.contains("夏季穿搭专场") && t.contains("开学数码清单") && t.contains("家常菜好物回放"));
        assertTrue(t.toString(), t.contains("暂无好友，快去关注其他主播吧～"));
    }

    @Test
    public void tappingALiveRoomOpensTheAudiencePager() throws Exception {
        LiveActivity a = launch(LiveActivity.class, null).get();
        MyLiveFragment page = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyLiveFragment) {
                page = (MyLiveFragment) f;
            }
        }
        page.recyclerView.getChildAt(0).findViewById(R.id.r_live_img).performClick();
        Intent next = nextStarted();
        assertEquals(PageAcitivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7001", next.getStringExtra("changci_id"));
        assertEquals("1", next.getStringExtra("state"));
    }
}
