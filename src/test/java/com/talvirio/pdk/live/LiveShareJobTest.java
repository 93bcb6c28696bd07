package com.talvirio.pdk.live;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.wode.AppletInviteActivity;
import com.talvirio.pdk.utils.SharedPfUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.forgetEarlierTaps;
import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static org.junit.Assert.assertEquals;

/** Job J11: the anchor shares the live room as a mini-program card, to members or to buyers. */
@RunWith(RobolectricTestRunner.class)
public class LiveShareJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK8888", "3", "13800000002");
        SharedPfUtils.saveData(RuntimeEnvironment.getApplication(), "isBindWexin", "1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void anchorPicksBuyersAndSharesTheRoomCard() throws Exception {
        // as the anchor room's share button starts it
        Intent in = new Intent();
        in.putExtra("title", "邀请会员");
        in.putExtra("yao_type", "99");
        in.putExtra("live_share_type", "1");
        in.putExtra("changci_id_str", "7004");
        AppletInviteActivity a = launch(AppletInviteActivity.class, in).get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_si_mi_share).getVisibility());
        assertEquals("团长周末福利场", a.roomTitle);

        // the user waits past the screen's 2 s tap guard (set by its own opening 邀请会员 tap, on the wall clock)
        forgetEarlierTaps();
        a.findViewById(R.id.ll_yqmj).performClick();
        settle(2);
        assertEquals("邀请买家", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());

        a.findViewById(R.id.ll_share_card).performClick();
        settle(2);
        // WeChat's own signature check can't be met here: no WeChat on this device
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
    }
}
