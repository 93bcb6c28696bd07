/*
 * Runs the phone and SMS login screen against the stub backend. requestCode launches the screen,
 * enters a number and asks for a code. The tests then finish the login with the real code, a wrong
 * code or an invite code. A registered phone logs in as its seeded account. An unknown phone shows
 * the invite field and registers under the inviter. The status bar is switched on in one test and
 * switched back off in tearDown.
 */
package com.talvirio.pdk.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.login.LoginActivity;
import com.talvirio.pdk.utils.SharedPfUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.belowTheStatusBar;
import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.statusBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Phone + SMS login. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginJobTest {
    /**
     * Seeded as PK1001's mobile, so a correct code logs in as that account.
     */
    private static final String PHONE = "13800000001";
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        // Restores the status bar setting, so a later test does not lay out with it on.
        statusBar(false);
    }

    /**
     * Stops after the code request settles, so the invite field's visibility already reflects
     * whether the backend knows the number.
     */
    private LoginActivity requestCode(String phone) throws Exception {
        LoginActivity a = launch(LoginActivity.class, null).get();
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        a.findViewById(R.id.tv_getyanzhen).performClick();
        settle(2);
        return a;
    }

    @Test
    public void loginWithTheSmsCodeOpensMainAsTheSeededUser() throws Exception {
        // Switched on before launch, so the layout is built with a status bar present.
        statusBar(true);
        LoginActivity a = requestCode(PHONE);
        assertTrue("the top row is below the status bar", belowTheStatusBar(a.findViewById(R.id.ll_back)));
        // For a registered phone the invite-code field stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.et_real_code).getVisibility());
        // The code is read directly from the backend store. This works here because requestCode
        // has already settled.
        String sms = backend.store().smsCode(PHONE);
        assertNotNull(sms);
        ((EditText) a.findViewById(R.id.et_yanzhen)).setText(sms);
        a.findViewById(R.id.tv_login).performClick();
        settle(3);
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Login stores the account code in shared preferences under "code".
        assertEquals("PK1001", SharedPfUtils.getData(a, "code", ""));
    }

    @Test
    public void aNewPhoneIsAskedForAnInviteCodeAndRegistersUnderItsInviter() throws Exception {
        LoginActivity a = requestCode("13900000011");
        // An unknown number (13900000011) shows both the invite field and the registration tip.
        assertEquals(View.VISIBLE, a.findViewById(R.id.et_real_code).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_reg_tip).getVisibility());
        ((EditText) a.findViewById(R.id.et_yanzhen)).setText(backend.store().smsCode("13900000011"));
        ((EditText) a.findViewById(R.id.et_real_code)).setText("PK8888");
        a.findViewById(R.id.tv_login).performClick();
        settle(3);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The new account is found by its mobile, and its inviter field holds the code that was
        // entered.
        assertEquals("PK8888", backend.store().userByMobile("13900000011").getString("inviter"));
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndNobodyIsLoggedIn() throws Exception {
        LoginActivity a = requestCode(PHONE);
        ((EditText) a.findViewById(R.id.et_yanzhen)).setText("000000".equals(backend.store().smsCode(PHONE)) ? "111111" : "000000");
        a.findViewById(R.id.tv_login).performClick();
        settle(3);
        assertNull(nextStarted());
        // The default "" comes back, so nothing was stored and no session started.
        assertEquals("", SharedPfUtils.getData(a, "code", ""));
        // Only requires that some toast was shown. Its text is not checked.
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShortPhoneNumberIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity a = launch(LoginActivity.class, null).get();
        ((EditText) a.findViewById(R.id.et_phone)).setText("1380000");
        a.findViewById(R.id.tv_getyanzhen).performClick();
        settle(1);
        assertEquals("您输入的手机号有误", ShadowToast.getTextOfLatestToast());
        // No SMS was recorded at all, so the check happens before any request is sent.
        assertNull(backend.store().lastSmsPhone());
    }
}
