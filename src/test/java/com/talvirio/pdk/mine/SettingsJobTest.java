/*
 * Logs PK1001 in, opens the main screen and then Settings, and taps logout. It checks that the
 * login chooser is started, that the stored code, the static SplashActivity.code and the IM login
 * are all cleared, and that the main screen finishes.
 */
package com.talvirio.pdk.mine;

import android.content.Intent;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.login.LoginChooseActivity;
import com.talvirio.pdk.mvp.view.SetUpActivity;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings — logging out wipes the session and returns to the login chooser. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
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
    public void logoutWipesTheSessionAndOpensTheLoginChooser() throws Exception {
        // The main screen is launched first because it logs the user in to the IM, giving logout
        // something to undo, and its finishing is checked at the end.
        MainActivity main = launch(MainActivity.class, null).get();
        Intent i = new Intent();
        i.putExtra("phone", "13800000001");
        i.putExtra("time", "2023-06-18 09:30:00");
        i.putExtra("nick_name", "小明");
        i.putExtra("isBindWexin", "0");
        i.putExtra("taobaoAuth", "0");
        SetUpActivity set = launch(SetUpActivity.class, i).get();
        // Draining the started intents leaves the login chooser as the first intent started after
        // logout.
        while (nextStarted() != null) {
            // screens the main screen's start-up popups opened
        }
        assertNotNull("the home logs its user in to the IM", TIMManager.getInstance().getLoginUser());
        set.findViewById(R.id.tv_quite).performClick();
        settle(1);
        assertEquals(LoginChooseActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", SharedPfUtils.getData(RuntimeEnvironment.getApplication(), "code", ""));
        // Both the stored code and the static copy in SplashActivity must be emptied; clearing
        // only one would leave the other still holding the session code.
        assertEquals("", SplashActivity.code);
        assertNull(TIMManager.getInstance().getLoginUser());
        assertTrue(main.isFinishing());
    }
}
