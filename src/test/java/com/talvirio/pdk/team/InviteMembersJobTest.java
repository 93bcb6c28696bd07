package com.talvirio.pdk.team;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.wode.FazhanXXActivityNew;
import com.talvirio.pdk.utils.SharedPfUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite members (邀请会员): own invite code, the WeChat id to fill in, share link to WeChat, share logged. */
@RunWith(RobolectricTestRunner.class)
public class InviteMembersJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK1001", "1", "13800000001");
        // the WeChat share consent was answered yes before
        SharedPfUtils.saveQuanxianData(RuntimeEnvironment.getApplication(), "tanDenglu", true);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void inviteShowsOwnCodeAndLogsTheLinkShare() throws Exception {
        FazhanXXActivityNew a = launch(FazhanXXActivityNew.class, new Intent().putExtra("isBindWexin", "1")).get();
        assertEquals("PK1001", ((TextView) a.findViewById(R.id.tv_code)).getText().toString());
        // no WeChat id on the user's card yet: the row to fill it in shows and opens the card editor with it unset
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_write_wechat).getVisibility());
        a.findViewById(R.id.rl_write_wechat).performClick();
        assertEquals("未设置", nextStarted().getStringExtra("me_weixin"));
        settle(1);

        a.findViewById(R.id.share_url).performClick();
        settle(2);
        // no WeChat on this device
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        boolean logged = false;
        for (Object o : backend.store().list("share_log")) {
            logged |= "/logs/share".equals(((JSONObject) o).getString("path")) && "PK1001".equals(((JSONObject) o).getString("code"));
        }
        assertTrue(logged);
    }

    @Test
    public void withoutPostersTheGroundPushCodeStillHoldsTheCode() throws Exception {
        backend.store().list("posters").clear();
        FazhanXXActivityNew a = launch(FazhanXXActivityNew.class, new Intent().putExtra("isBindWexin", "1")).get();
        a.findViewById(R.id.lin_ground_push_code).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_save_code).performClick();
        // the code was saved to the photos, which only a drawn code can be
        boolean saved = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            saved |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction());
        }
        assertTrue(saved);
    }
}
