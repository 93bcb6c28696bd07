package com.talvirio.pdk.live;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.wode.AppletInviteActivity;
import com.tencent.qcloud.xiaozhibo.audience.PlayBackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.forgetEarlierTaps;
import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static org.junit.Assert.assertEquals;

/** A room is shared as a mini-program card, to buyers or to members. */
@RunWith(RobolectricTestRunner.class)
public class LiveShareJobTest {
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
    public void viewerSharesTheReplayAsTheRoomsCard() throws Exception {
        Intent room = new Intent();
        room.putExtra("changci_id", "7004");
        room.putExtra("live_id", "7004");
        PlayBackActivity replay = launch(PlayBackActivity.class, room).get();
        replay.findViewById(com.tencent.qcloud.xiaozhibo.R.id.btn_share).performClick();
        Intent in = nextStarted();
        assertEquals(AppletInviteActivity.class.getName(), in.getComponent().getClassName());

        AppletInviteActivity a = launch(AppletInviteActivity.class, in).get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_si_mi_share).getVisibility());
        // the room's card as /live/getLiveShareInfo names it
        assertEquals("团长周末福利场", a.roomTitle);

        // the user waits past the screen's 2 s tap guard (set by its own opening tap, on the wall clock)
        forgetEarlierTaps();
        a.findViewById(R.id.ll_yqhy).performClick();
        settle(2);
        assertEquals("邀请会员", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());

        a.findViewById(R.id.ll_share_card).performClick();
        settle(2);
        // WeChat's own signature check can't be met here: no WeChat on this device
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
    }
}
