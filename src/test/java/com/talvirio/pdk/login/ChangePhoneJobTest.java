/*
 * Logs in PK1001 with OLD, then drives the two-step change. verifyOld proves ownership of the old
 * phone by SMS on the first screen. The second screen binds NEW with its own SMS code. The happy
 * path checks the toast and the stored mobile. The wrong-code path checks that nothing is started
 * and OLD is still stored.
 */
package com.talvirio.pdk.login;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.wode.ChangePhoneActivity;
import com.talvirio.pdk.activity.wode.ChangePhoneSureActivity;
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
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Change the bound phone — verify the old phone by SMS, then bind the new one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneJobTest {
    /**
     * OLD is PK1001's seeded number, so the codes for it are issued to that account.
     */
    private static final String OLD = "13800000001";
    private static final String NEW = "13900000009";
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK1001", "1", OLD);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Used by both tests, so the change always starts from the same state. rightCode selects
     * either the real code or one guaranteed to differ from it.
     */
    private ChangePhoneActivity verifyOld(boolean rightCode) throws Exception {
        Intent i = new Intent();
        i.putExtra("old_phone", OLD);
        ChangePhoneActivity a = launch(ChangePhoneActivity.class, i).get();
        // The button shows 获取验证码 before any tap, so the countdown has not started yet.
        assertEquals("获取验证码", ((TextView) a.findViewById(R.id.tv_get_yanzhengma)).getText().toString());
        a.findViewById(R.id.tv_get_yanzhengma).performClick();
        String sent = SmsWait.code(backend, OLD);
        ((EditText) a.findViewById(R.id.et_yanzhengma)).setText(rightCode ? sent : "000000".equals(sent) ? "111111" : "000000");
        // ll_bind_new submits the old-phone check. On success the test expects
        // ChangePhoneSureActivity to be started.
        a.findViewById(R.id.ll_bind_new).performClick();
        settle(2);
        return a;
    }

    @Test
    public void changingThePhoneStoresTheNewNumber() throws Exception {
        verifyOld(true);
        Intent next = nextStarted();
        assertEquals(ChangePhoneSureActivity.class.getName(), next.getComponent().getClassName());
        // The confirm screen is launched by hand from the recorded intent, so it gets whatever
        // extras the first screen passed.
        ChangePhoneSureActivity sure = launch(ChangePhoneSureActivity.class, next).get();
        ((EditText) sure.findViewById(R.id.et_new_phone)).setText(NEW);
        // The second screen has its own code button, which is also untouched at launch.
        assertEquals("获取验证码", ((TextView) sure.findViewById(R.id.tv_get_yanzhengma)).getText().toString());
        sure.findViewById(R.id.tv_get_yanzhengma).performClick();
        ((EditText) sure.findViewById(R.id.et_yanzhengma)).setText(SmsWait.code(backend, NEW));
        sure.findViewById(R.id.ll_bind_sure).performClick();
        settle(2);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The number is read back from the backend store, not from the UI.
        assertEquals(NEW, backend.store().userByCode("PK1001").getString("mobile"));
    }

    @Test
    public void aWrongCodeForTheOldPhoneStopsTheChange() throws Exception {
        verifyOld(false);
        // A rejected code starts no activity, so the flow stops on the first screen.
        assertNull(nextStarted());
        assertEquals(OLD, backend.store().userByCode("PK1001").getString("mobile"));
    }
}
