/*
 * Opens the WeChat unbind screen for PK1002 with its bound phone. The test first taps confirm
 * without a code and expects the screen to refuse locally. It then requests and enters the real
 * SMS code. After confirming, it checks the success toast, that union_id is cleared in the store
 * and that the screen is finishing.
 */
package com.talvirio.pdk.login;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.wode.UnBindWexinActivity;
import com.talvirio.pdk.mine.SmsWait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Unbind WeChat after an SMS check of the bound phone. */
@RunWith(RobolectricTestRunner.class)
public class UnbindWeChatJobTest {
    /**
     * Passed to loginAs and also to the screen through the "phone" extra, so the SMS is sent to
     * the logged-in account's number.
     */
    private static final String PHONE = "13800000003";
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK1002", "1", PHONE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void unbindingWeChatClearsItAfterTheSmsCheck() throws Exception {
        Intent i = new Intent();
        i.putExtra("phone", PHONE);
        UnBindWexinActivity a = launch(UnBindWexinActivity.class, i).get();
        // Confirming with an empty code field is refused by a toast before any request.
        a.findViewById(R.id.ll_bind_sure).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        settle(1);
        // The code button still shows its initial label, so the refused tap did not start a
        // countdown.
        assertEquals("获取验证码", ((TextView) a.findViewById(R.id.tv_get_yanzhengma)).getText().toString());
        a.findViewById(R.id.tv_get_yanzhengma).performClick();
        ((EditText) a.findViewById(R.id.et_yanzhengma)).setText(SmsWait.code(backend, PHONE));
        a.findViewById(R.id.ll_bind_sure).performClick();
        settle(2);
        assertEquals("微信解绑成功", ShadowToast.getTextOfLatestToast());
        // Unbinding leaves an empty string in union_id rather than removing the field.
        assertEquals("", backend.store().userByCode("PK1002").getString("union_id"));
        // The screen calls finish after a successful unbind.
        assertTrue(a.isFinishing());
    }
}
