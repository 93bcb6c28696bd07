/*
 * Checks the mini-program invite path as PK1001. From the mini-program screen, the open button
 * fails without WeChat, and the invite button starts AppletInviteActivity with yao_type "99". That
 * captured Intent is then launched and the whole window's text is searched for the own code and
 * the invite wording. The second test builds the same kind of Intent by hand and recreates the
 * activity, so the invite card must hold after a configuration change as well as on a first start.
 */
package com.talvirio.pdk.team;

import android.content.Intent;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.wode.AppletInviteActivity;
import com.talvirio.pdk.activity.wode.MyMiniAppletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Mini-program invites (我的小程序 → 邀请会员 cards with the own invite code). */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramInviteJobTest {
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
    public void inviteMemberCardCarriesTheOwnCode() throws Exception {
        MyMiniAppletActivity mini = launch(MyMiniAppletActivity.class, new Intent().putExtra("isBindWexin", "1")).get();
        mini.findViewById(R.id.ll_open_mini).performClick();
        settle(1);
        // opening the mini program needs WeChat, which this device lacks
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());

        mini.findViewById(R.id.ll_invite_member).performClick();
        Intent next = nextStarted();
        // The button must target the invite screen itself; a button wired to another screen fails
        // here before any text is read.
        assertEquals(AppletInviteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("99", next.getStringExtra("yao_type"));
        // The captured Intent is launched as it was started, so the invite screen gets exactly the
        // extras the button put in.
        AppletInviteActivity a = launch(AppletInviteActivity.class, next).get();
        // List.contains matches whole elements, so the invite code must be one entry of its own,
        // not part of a longer string.
        List<String> shown = texts(a.getWindow().getDecorView());
        System.out.println("APPLET " + shown);
        // Passing shown.toString() as the message prints everything found when the code is
        // missing.
        assertTrue(shown.toString(), shown.contains("PK1001"));
        assertTrue(shown.contains("好友将成为你的直属下级超级会员"));
    }

    @Test
    public void inviteMemberCardStaysAfterRotation() throws Exception {
        // The Intent is built by hand with the same yao_type "99" the invite button sends, so this
        // test does not depend on the mini-program screen.
        Intent i = new Intent().putExtra("title", "邀请会员").putExtra("yao_type", "99");
        ActivityController<AppletInviteActivity> c = launch(AppletInviteActivity.class, i);
        // a rotation recreates the screen and the system recreates its pages
        c.recreate();
        // After recreate, c.get() returns the new activity instance. Its text is read only after
        // settle(3), so it comes from the recreated screen and not from the one destroyed.
        settle(3);
        List<String> shown = texts(c.get().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("PK1001"));
        assertTrue(shown.contains("好友将成为你的直属下级超级会员"));
    }
}
