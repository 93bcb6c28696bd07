/*
 * Checks the login chooser's one-click button. It must refuse and start nothing until the
 * agreement checkbox is ticked. Once ticked, the test expects the one-click attempt to fail under
 * Robolectric, show a toast and open LoginActivity titled for phone login.
 */
package com.talvirio.pdk.login;

import android.content.Intent;
import android.widget.CheckBox;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.login.LoginActivity;
import com.talvirio.pdk.activity.login.LoginChooseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** One-click (carrier) login — needs the agreement ticked; without a carrier it falls back to phone login. */
@RunWith(RobolectricTestRunner.class)
public class OneClickLoginJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void oneClickLoginFallsBackToPhoneLoginOnceTheAgreementIsTicked() throws Exception {
        // Launched with no intent extras and no logged-in user.
        LoginChooseActivity a = launch(LoginChooseActivity.class, null).get();
        a.findViewById(R.id.tv_login).performClick();
        // The toast appears right after the click, with no settle, so the agreement check runs
        // before any asynchronous work.
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        a.findViewById(R.id.tv_login).performClick();
        // The carrier attempt is asynchronous, so its failure toast and the fallback intent appear
        // only after settling.
        settle(2);
        assertEquals("一键登录失败，请使用手机号登录", ShadowToast.getTextOfLatestToast());
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // LoginActivity receives its title through the changeTitle extra.
        assertEquals("手机号登录", next.getStringExtra("changeTitle"));
    }
}
