/*
 * Checks the phone binding that follows WeChat sign-in, starting from the profile WXEntryActivity
 * would have saved. enterPhoneAndCode calls WXEntryActivity's onAuthorized by reflection, follows
 * it into LoginBindNewActivity and submits a phone with its SMS code. For an unknown phone, the
 * test expects the invite field, a refusal without a code and a confirm dialog naming the inviter
 * before the account is created with the WeChat union id. For a registered phone, the union id is
 * attached to the existing account and the user is logged in.
 */
package com.talvirio.pdk.login;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.login.LoginBindNewActivity;
import com.talvirio.pdk.mine.SmsWait;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** After WeChat sign-in, bind a phone — a registered phone logs in, a new one registers with an invite code. */
@RunWith(RobolectricTestRunner.class)
public class WeChatBindJobTest {
    private BackendServer backend;
    /**
     * Set by enterPhoneAndCode and used afterwards by both tests, so the helper must run first.
     */
    private LoginBindNewActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        // the WeChat profile WXEntryActivity keeps after the user authorised the app
        SharedPfUtils.saveData(RuntimeEnvironment.getApplication(), "unionid", "wx_union_new");
        SharedPfUtils.saveData(RuntimeEnvironment.getApplication(), "nickName", "微信新人");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** WeChat's servers can't be had here: starts where WXEntryActivity has stored the profile they gave. */
    private void enterPhoneAndCode(String phone) throws Exception {
        SplashActivity.code = ""; // nobody signed in
        // getDeclaredMethod plus setAccessible reaches the method even though it is not public.
        // invoke(null) works only because the method is static.
        Method authorized = WXEntryActivity.class.getDeclaredMethod("onAuthorized");
        authorized.setAccessible(true);
        authorized.invoke(null);
        Intent i = nextStarted();
        // With no session, authorisation leads to the phone-binding screen, not the main screen.
        assertEquals(LoginBindNewActivity.class.getName(), i.getComponent().getClassName());
        screen = launch(LoginBindNewActivity.class, i).get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        screen.findViewById(R.id.tv_getyanzhen).performClick();
        ((EditText) screen.findViewById(R.id.et_yanzhen)).setText(SmsWait.code(backend, phone));
        screen.findViewById(R.id.tv_login).performClick();
        // The first submit must settle before the tests check whether the backend asked for an
        // invite code.
        settle(2);
    }

    @Test
    public void aNewPhoneRegistersUnderTheInviterItConfirms() throws Exception {
        enterPhoneAndCode("13900000007");
        // For a phone the backend does not know, the first submit reveals the invite field instead
        // of logging in.
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.et_real_code).getVisibility());
        Thread.sleep(1000); // the login button ignores a second tap within 1 s
        screen.findViewById(R.id.tv_login).performClick();
        settle(1);
        // The second tap, with an empty invite field, is refused with this toast.
        assertEquals("请输入邀请码或邀请人手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_real_code)).setText("PK8888");
        // The same 1 s gap is needed again before the third tap.
        Thread.sleep(1000);
        screen.findViewById(R.id.tv_login).performClick();
        settle(2);
        // Submitting the invite code shows a confirm dialog instead of registering right away.
        Dialog confirm = shownDialog();
        assertNotNull(confirm);
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("团队长老王"));
        // Registration happens only after the dialog's go button is tapped.
        confirm.findViewById(R.id.go).performClick();
        settle(2);

        JSONObject created = backend.store().userByMobile("13900000007");
        assertEquals("PK8888", created.getString("inviter"));
        // The union id comes from the preference saved in setUp, so it shows the WeChat profile
        // reached the new account.
        assertEquals("wx_union_new", created.getString("union_id"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The stored session code is the one the backend gave the created account.
        assertEquals(created.getString("code"), SharedPfUtils.getData(screen, "code", ""));
    }

    @Test
    public void aRegisteredPhoneLogsInAndKeepsTheWeChatAccount() throws Exception {
        enterPhoneAndCode("13800000001");
        // A known phone skips the invite step, and the first submit already opens the main screen.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("PK1001", SharedPfUtils.getData(screen, "code", ""));
        // PK1001 now holds the WeChat union id from setUp.
        assertEquals("wx_union_new", backend.store().userByCode("PK1001").getString("union_id"));
    }
}
