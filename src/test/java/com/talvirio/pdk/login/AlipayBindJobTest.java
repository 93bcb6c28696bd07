/*
 * Runs the phone-binding screen shown after Alipay sign-in, using the extras that screen needs to
 * start. The test first enters a 7-digit number, which must be rejected before any SMS is sent. It
 * then uses a registered phone with the code the stub backend holds for it. Finally it checks that
 * the app moved to the main screen as PK1001 and that the Alipay user id was saved on that
 * account.
 */
package com.talvirio.pdk.login;

import android.content.Intent;
import android.widget.EditText;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.login.LoginBindNewAliayActivity;
import com.talvirio.pdk.mine.SmsWait;
import com.talvirio.pdk.utils.SharedPfUtils;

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

/** After Alipay sign-in, bind a registered phone by SMS and log in as its account. */
@RunWith(RobolectricTestRunner.class)
public class AlipayBindJobTest {
    /**
     * A new stub backend for each test, so the SMS log starts empty and the lastSmsPhone check is
     * meaningful.
     */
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
    public void aRegisteredPhoneLogsInAndKeepsTheAlipayUser() throws Exception {
        Intent i = new Intent();
        // These extras stand in for what the Alipay sign-in step hands over. The user_id is the
        // value expected on the account at the end.
        i.putExtra("bind_type", "1");
        i.putExtra("access_token", "alipay_token_1");
        i.putExtra("user_id", "2088000000000001");
        LoginBindNewAliayActivity a = launch(LoginBindNewAliayActivity.class, i).get();
        ((EditText) a.findViewById(R.id.et_phone)).setText("1380000");
        a.findViewById(R.id.tv_getyanzhen).performClick();
        // "1380000" has 7 digits, so the screen refuses it with a toast.
        assertEquals("您输入的手机号有误", ShadowToast.getTextOfLatestToast());
        // No SMS was recorded, so the refusal happens before any request reaches the backend.
        assertNull(backend.store().lastSmsPhone());

        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000001");
        a.findViewById(R.id.tv_getyanzhen).performClick();
        ((EditText) a.findViewById(R.id.et_yanzhen)).setText(SmsWait.code(backend, "13800000001"));
        a.findViewById(R.id.tv_login).performClick();
        settle(2);
        // nextStarted returns the intent the activity tried to start, which Robolectric records
        // instead of launching.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The logged-in account's code is kept in shared preferences under "code".
        assertEquals("PK1001", SharedPfUtils.getData(a, "code", ""));
        // The binding writes the Alipay id onto the existing account instead of creating a new
        // one.
        assertEquals("2088000000000001", backend.store().userByCode("PK1001").getString("alipay_user_id"));
    }
}
