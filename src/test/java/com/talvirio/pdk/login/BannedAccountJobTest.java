/*
 * Makes the stub backend mark PK4444 as banned partway through a session. It then checks that the
 * next request shows the ban dialog, clears the stored account code and leads to the login chooser
 * once 退出 is tapped. The ban is switched on at different points, so the dialog is reached from two
 * screens: the withdrawal chooser and the change-phone screen. banDialog finds the ban dialog
 * among every dialog Robolectric has recorded, because nothing else holds a reference to it.
 */
package com.talvirio.pdk.login;

import android.app.Dialog;
import android.content.Intent;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.login.LoginChooseActivity;
import com.talvirio.pdk.activity.wode.ChangePhoneActivity;
import com.talvirio.pdk.activity.wode.TixianChooseActivity;
import com.talvirio.pdk.utils.SharedPfUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rx.com.httpsender.ZHFTDialog;
import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A banned account (-99) is shown the 封停 dialog, its session is wiped, and it returns to login. */
@RunWith(RobolectricTestRunner.class)
public class BannedAccountJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        // The session belongs to PK4444, so changing that user's banned flag in the store affects
        // the requests the app makes.
        loginAs("PK4444", "1", "13800000004");
        // dialogCount is static, so it keeps its value across tests in the same JVM unless it is
        // reset here.
        ZHFTDialog.dialogCount = 0;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Keeps the last shown dialog that is still showing and has a tv_quit button. It returns null
     * when there is none, so callers assert not-null before using it.
     */
    private static Dialog banDialog() {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_quit) != null) {
                found = d;
            }
        }
        return found;
    }

    @Test
    public void anAccountBannedWhileInTheAppIsLoggedOutWithTheBanMessage() throws Exception {
        // The account is unbanned while MainActivity starts, so the main screen's start-up
        // requests succeed. The ban is set only afterwards.
        backend.store().userByCode("PK4444").put("banned", "0");
        launch(MainActivity.class, null);
        backend.store().userByCode("PK4444").put("banned", "1");
        Intent i = new Intent();
        // The extras the withdrawal chooser reads when it starts. Its first backend request is the
        // one that meets the ban.
        i.putExtra("number", "10");
        i.putExtra("tixian_able", "3");
        i.putExtra("tixian_title", "");
        launch(TixianChooseActivity.class, i);
        Dialog ban = banDialog();
        assertNotNull(ban);
        assertTrue(texts(ban.getWindow().getDecorView()).contains("因违规行为，账号已被封停"));
        // The stored code is already empty before the dialog is tapped, so the session is cleared
        // when the ban is seen, not when the user quits.
        assertEquals("", SharedPfUtils.getData(RuntimeEnvironment.getApplication(), "code", ""));
        // Drains every intent recorded so far, so the next nextStarted call returns only what the
        // 退出 tap starts.
        while (nextStarted() != null) {
            // screens the main screen's start-up popups opened
        }
        ban.findViewById(R.id.tv_quit).performClick();
        assertEquals(LoginChooseActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** ChangePhoneActivity, like MainActivity and SplashActivity, opens the dialog over the application context. */
    @Test
    public void quittingABanDialogOpenedOverTheApplicationContextReachesTheLoginChooser() throws Exception {
        // The ban is set before launch, so the code request on this screen is the first one
        // rejected.
        backend.store().userByCode("PK4444").put("banned", "1");
        ChangePhoneActivity a = launch(ChangePhoneActivity.class, new Intent().putExtra("old_phone", "13800000004")).get();
        // Asking for a verification code makes the backend call that returns the ban.
        a.findViewById(R.id.tv_get_yanzhengma).performClick();
        settle(2);
        Dialog ban = banDialog();
        assertNotNull(ban);
        ban.findViewById(R.id.tv_quit).performClick();
        // The test expects the tap to start the login chooser even when the dialog was shown over
        // the application context.
        assertEquals(LoginChooseActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
