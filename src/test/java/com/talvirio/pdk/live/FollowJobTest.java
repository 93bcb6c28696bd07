/*
 * Robolectric tests of following an anchor from their live profile, run against a fresh backend as
 * PK1001. profile() opens the profile screen for a given user id with fixed extras. The first test
 * follows anchor_b: the fan count must go from 41 to 42, the button picture must switch, and a
 * follow row must appear in the store. My follows list must then show the anchor with the live
 * marker. The second test opens the user's own profile, where following is refused with a toast
 * and nothing is stored.
 */
package com.talvirio.pdk.live;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvirio.pdk.activity.live.MyFansActivity;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.selfview.LiveCenterOtherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Follow an anchor from their live profile; the anchor is then in my follows. */
@RunWith(RobolectricTestRunner.class)
public class FollowJobTest {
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

    private LiveCenterOtherActivity profile(String userId) throws Exception {
        Intent i = new Intent();
        // All extras are strings here, with changci_id left empty.
        i.putExtra("type", "2");
        i.putExtra("user_id", userId);
        i.putExtra("informant_type", "1");
        i.putExtra("changci_id", "");
        return launch(LiveCenterOtherActivity.class, i).get();
    }

    @Test
    public void followingAnAnchorFromTheirProfileListsThemInMyFollows() throws Exception {
        LiveCenterOtherActivity p = profile("anchor_b");
        assertEquals("数码阿哲", ((TextView) p.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("41", ((TextView) p.findViewById(R.id.tv_fans_num)).getText().toString());
        ImageView follow = (ImageView) p.findViewById(R.id.ll_bt_follow);
        // getCreatedFromResId reports which drawable resource the button's picture came from, so
        // the follow state is read from the resource, not from text.
        assertEquals(R.mipmap.bt_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());
        follow.performClick();
        settle(2);
        // The visible fan count rises by one, from 41 to 42, after the follow.
        assertEquals("42", ((TextView) p.findViewById(R.id.tv_fans_num)).getText().toString());
        // 已关注 has its own picture, told apart from 关注's by its colour
        assertEquals(R.mipmap.bt_cancel_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());
        // The store must hold a follow record whose other field is anchor_b.
        assertNotNull(backend.store().find("live_follows", "other", "anchor_b"));

        Intent i = new Intent();
        // Unlike the profile's extras, type is put here as the int 0.
        i.putExtra("type", 0);
        MyFansActivity f = launch(MyFansActivity.class, i).get();
        ListView list = (ListView) f.findViewById(com.talvirio.pdk.R.id.x_listview);
        List<String> rows = LiveTestRoom.rows(list);
        assertTrue(rows.toString(), rows.contains("数码阿哲"));
        // the anchor is live: the row shows 直播中, its distance line is off with its container
        View row = null;
        for (int k = 0; k < list.getChildCount(); k++) {
            // The last child whose texts include the name wins; if no visible child matches, row
            // stays null and the lookup below throws.
            row = texts(list.getChildAt(k)).contains("数码阿哲") ? list.getChildAt(k) : row;
        }
        assertTrue(row.findViewById(com.talvirio.pdk.R.id.iv_living).isShown());
        // isShown is false when the view or any ancestor is hidden, so a hidden container is
        // enough to pass.
        assertFalse(row.findViewById(com.talvirio.pdk.R.id.tv_living_status).isShown());
    }

    @Test
    public void oneCannotFollowOneself() throws Exception {
        LiveCenterOtherActivity p = profile("PK1001");
        p.findViewById(R.id.ll_bt_follow).performClick();
        settle(2);
        assertEquals("不能关注自己", ShadowToast.getTextOfLatestToast());
        // No follow record may exist after the refused attempt.
        assertTrue(backend.store().list("live_follows").isEmpty());
    }
}
