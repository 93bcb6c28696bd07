package com.talvirio.pdk.live;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.activity.MainActivity;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.anchor.TCCameraAnchorActivity;
import com.tencent.qcloud.xiaozhibo.selfview.PreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.answerPermissions;
import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.started;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs J3 + J4: the user prepares a room (title, notice), grants the camera and microphone, starts, and the anchor screen opens the room and pushes. */
@RunWith(RobolectricTestRunner.class)
public class GoLiveJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK1001", "1", "13800000001");
        // a fresh app's IM is logged out (the IM stand-in keeps a login of an earlier test); the home
        // loads as after the login, and the app logs in to the IM itself
        TIMManager.getInstance().logout(null);
        launch(MainActivity.class, null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void startingFromThePreviewPastThePermissionPromptOpensTheAnchorRoom() throws Exception {
        ActivityController<PreviewActivity> preview = launch(PreviewActivity.class, null);
        PreviewActivity p = preview.get();
        ((EditText) p.findViewById(R.id.et_room_name)).setText("小明的好物分享");
        ((EditText) p.findViewById(R.id.et_room_notice)).setText("今晚八点上新");
        int toasts = ShadowToast.shownToastCount();
        p.findViewById(R.id.tv_start_live).performClick();
        settle(1);
        assertEquals("nothing is refused yet", toasts, ShadowToast.shownToastCount());
        // the app's own explanation first, then the system's prompt, granted
        shownDialog(p).findViewById(R.id.btn_ok).performClick();
        assertNotNull(answerPermissions(preview, true));
        settle(2);
        p.findViewById(R.id.tv_start_live).performClick();
        settle(2);
        Dialog time = shownDialog(p);
        assertNotNull(time);
        time.findViewById(R.id.iv_start_live).performClick();
        settle(5);
        Intent next = started(TCCameraAnchorActivity.class);
        assertNotNull(next);
        String changci = next.getStringExtra("changci_id");
        JSONObject room = backend.store().find("live_rooms", "changci_id", changci);
        assertEquals("1", room.getString("live_state"));
        // the typed title and notice reached the room before it started
        assertEquals("小明的好物分享", room.getString("live_title"));
        assertEquals("今晚八点上新", room.getString("live_notice"));

        ActivityController<TCCameraAnchorActivity> anchor = launch(TCCameraAnchorActivity.class, next);
        TCCameraAnchorActivity a = anchor.get();
        assertTrue(texts(a.getWindow().getDecorView()).contains("直播已开始，快邀请好友来看吧"));
        // The room is open: its IM group exists, owned by the anchor.
        final List<TIMGroupDetailInfo> found = new ArrayList<>();
        TIMGroupManager.getInstance().getGroupInfo(Collections.singletonList(next.getStringExtra("im_group_id")),
                new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMGroupDetailInfo> infos) {
                        found.addAll(infos);
                    }
                });
        settle(1);
        assertEquals(1, found.size());
        assertEquals("dkpk1001", found.get(0).getGroupOwner());
        // the room's heartbeat stops with the screen, not with the test
        anchor.pause().stop().destroy();
    }
}
