/*
 * A Robolectric test follows a viewer who reports a user. The path runs from
 * LiveCenterOtherActivity's report button into TouSuJuBaoActivity, where the viewer picks a reason
 * and a photo and sends the complaint to the backend stub. PhonePhotos.provide in setUp gives the
 * phone photos for the picker to list. The helper shown looks a text up across every window of the
 * report screen, so dialogs and the picker are tapped the same way as the screen itself.
 */
package com.talvirio.pdk.live;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.PhonePhotos;
import com.tencent.qcloud.uikit.business.chat.c2c.TousuSuccessActivity;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.selfview.LiveCenterOtherActivity;
import com.tencent.qcloud.xiaozhibo.selfview.TouSuJuBaoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.allowInSettings;
import static com.talvirio.pdk.AppTestSupport.find;
import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.started;
import static com.talvirio.pdk.AppTestSupport.tap;
import static com.talvirio.pdk.AppTestSupport.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A viewer reports a user from their live profile, with a reason and a photo picked on the phone. */
@RunWith(RobolectricTestRunner.class)
public class LiveReportUserJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK1001", "1", "13800000001");
        PhonePhotos.provide();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static View shown(TouSuJuBaoActivity r, String text) {
        List<View> w = windows(r);
        View v = find(w, "\"" + text + "\"");
        // Fails with the text as its message when nothing matches, so a caller gets either a view
        // or an assertion error, never null.
        assertNotNull(text, v);
        return v;
    }

    @Test
    public void aReportGoesOutWithAReasonAndAPhotoOnceStorageIsAllowedInSettings() throws Exception {
        Intent i = new Intent();
        i.putExtra("type", "2");
        // Extras for the profile screen: the reported user and session 7002; the stored complaint
        // must name anchor_b.
        i.putExtra("user_id", "anchor_b");
        i.putExtra("informant_type", "1");
        i.putExtra("changci_id", "7002");
        LiveCenterOtherActivity profile = launch(LiveCenterOtherActivity.class, i).get();
        tap(profile.findViewById(R.id.tv_jubao));
        // Takes the recorded start of TouSuJuBaoActivity caused by the report tap and launches it.
        TouSuJuBaoActivity r = launch(TouSuJuBaoActivity.class, started(TouSuJuBaoActivity.class)).get();
        tap(shown(r, "虚假宣传"));

        // The screen does not ask for storage: it sends the person to the app's system settings.
        tap(r.findViewById(R.id.upload_pic));
        tap(shown(r, "设置"));
        // Choosing 设置 opens the app's details page in system settings, and storage is then granted
        // as if the person allowed it there.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());
        assertTrue(allowInSettings().contains("android.permission.WRITE_EXTERNAL_STORAGE"));

        tap(r.findViewById(R.id.upload_pic));
        // Now that storage is allowed, the second upload_pic tap opens the picker, and one photo
        // picked makes its button read 确定(1).
        tap(shown(r, "IMG_0002.png"));
        tap(shown(r, "确定(1)"));
        settle(1);
        r.findViewById(R.id.btn_submit).performClick();
        settle(3);
        assertNotNull(started(TousuSuccessActivity.class));
        JSONArray complaints = backend.store().list("complaints");
        // The last stored complaint is the one just sent, so its reason and reported user must
        // match the choices made.
        JSONObject c = (JSONObject) complaints.get(complaints.size() - 1);
        assertEquals("虚假宣传", c.getString("reason_value"));
        assertEquals("anchor_b", c.getString("otherCode"));
    }
}
