/*
 * Logs in as PK1002 with the mobile number cleared, then binds a phone on the bind screen with the
 * SMS code issued for it. The test checks that the number is stored on the account and that the
 * screen moves on to the success screen. That success screen is then launched by hand from the
 * recorded intent so its award text can be read.
 */
package com.talvirio.pdk.login;

import android.content.Intent;
import android.widget.EditText;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.wode.BindPhoneActivity;
import com.talvirio.pdk.activity.wode.BindSuccessActivity;
import com.talvirio.pdk.mine.SmsWait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A WeChat user without a phone binds one by SMS and is shown the 推米 award. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneJobTest {
    /**
     * A number not used by any other test account, so it can be bound to PK1002 without a clash.
     */
    private static final String PHONE = "13900000008";
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        // Clearing the number in the store and passing an empty phone to loginAs gives PK1002 the
        // state of a WeChat-only user.
        backend.store().userByCode("PK1002").put("mobile", "");
        loginAs("PK1002", "1", "");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void bindingAPhoneStoresItAndShowsTheAward() throws Exception {
        Intent i = new Intent();
        // The extras the bind screen expects from the WeChat flow.
        i.putExtra("nick_name", "小红");
        i.putExtra("bind_type", "1");
        BindPhoneActivity a = launch(BindPhoneActivity.class, i).get();
        ((EditText) a.findViewById(R.id.et_phone)).setText(PHONE);
        a.findViewById(R.id.tv_getyanzhen).performClick();
        ((EditText) a.findViewById(R.id.et_yanzhen)).setText(SmsWait.code(backend, PHONE));
        // The reply must arrive before the stored mobile and the started intent are checked, hence
        // the settle after the tap.
        a.findViewById(R.id.tv_bind_sure).performClick();
        settle(2);
        assertEquals(PHONE, backend.store().userByCode("PK1002").getString("mobile"));
        Intent next = nextStarted();
        assertEquals(BindSuccessActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records started activities, so the success screen is launched here from
        // the intent the bind screen produced, with its extras.
        BindSuccessActivity done = launch(BindSuccessActivity.class, next).get();
        // The joined text is also used as the failure message, so a failed check shows what the
        // screen displayed.
        String shown = texts(done.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("成功获得100推米"));
    }
}
