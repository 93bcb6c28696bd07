package com.talvirio.pdk.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.PhonePhotos;
import com.talvirio.pdk.activity.MainActivity;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.anchor.TCCameraAnchorActivity;
import com.tencent.qcloud.xiaozhibo.selfview.PreviewActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.answerPermissions;
import static com.talvirio.pdk.AppTestSupport.find;
import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.started;
import static com.talvirio.pdk.AppTestSupport.tap;
import static com.talvirio.pdk.AppTestSupport.texts;
import static com.talvirio.pdk.AppTestSupport.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user prepares a room (cover, title, notice), grants the camera and microphone, starts, and the anchor screen opens the room and pushes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoLiveJobTest {
    private BackendServer backend;
    private PhonePhotos photos;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        photos = PhonePhotos.provide();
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

    /** Types the title and notice, then starts past the explanation, the system's prompt (granted) and the time dialog. */
    private static Intent goLive(ActivityController<PreviewActivity> preview) throws Exception {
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
        return started(TCCameraAnchorActivity.class);
    }

    @Test
    public void startingFromThePreviewWithAPickedCoverPastThePermissionPromptOpensTheAnchorRoom() throws Exception {
        ActivityController<PreviewActivity> preview = launch(PreviewActivity.class, null);
        PreviewActivity p = preview.get();
        // the cover: the green photo from the phone's gallery, cropped
        p.findViewById(R.id.iv_feng_mian).performClick();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photos.uriOf("IMG_0003.png")));
        Intent asked = started(UCropActivity.class);
        UCropActivity crop = launch(UCropActivity.class, asked).get();
        tap(find(windows(crop), "\"完成\""));
        shadowOf(p).receiveResult(asked, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Intent next = goLive(preview);
        assertNotNull(next);
        String changci = next.getStringExtra("changci_id");
        JSONObject room = backend.store().find("live_rooms", "changci_id", changci);
        assertEquals("1", room.getString("live_state"));
        // the typed title and notice reached the room before it started
        assertEquals("小明的好物分享", room.getString("live_title"));
        assertEquals("今晚八点上新", room.getString("live_notice"));
        // and the picked cover is the room's picture, served by the stand-in
        BufferedImage cover = ImageIO.read(new URL(room.getString("live_image")));
        Color c = new Color(cover.getRGB(cover.getWidth() / 2, cover.getHeight() / 2));
        assertTrue(c.toString(), Math.abs(c.getRed() - 0x43) + Math.abs(c.getGreen() - 0xA0) + Math.abs(c.getBlue() - 0x47) < 30);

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

    @Test
    public void goingLiveWithoutAPickKeepsTheRoomsPicture() throws Exception {
        Intent next = goLive(launch(PreviewActivity.class, null));
        String changci = next.getStringExtra("changci_id");
        assertEquals(backend.store().baseUrl() + "img/live_" + changci + ".png",
                backend.store().find("live_rooms", "changci_id", changci).getString("live_image"));
    }
}
