/*
 * Drives account deletion from the ZhuXiao screen. A user with no bound WeChat goes to SMS
 * verification; once the code is entered, the account is removed, the saved code entry is cleared
 * and the app goes to the login choice screen. A user with money left goes to a refusal screen and
 * keeps the account. Each test logs in itself, since the two use different users.
 */
package com.talvirio.pdk.mine;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.login.LoginChooseActivity;
import com.talvirio.pdk.activity.wode.NoZhuXiaoActivity;
import com.talvirio.pdk.activity.wode.ZhuXiaoActivity;
import com.talvirio.pdk.activity.wode.ZhuXiaoPhoneCheckActivity;
import com.talvirio.pdk.utils.SharedPfUtils;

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
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Delete the account (注销) — by SMS when no WeChat is bound; refused while money is left. */
@RunWith(RobolectricTestRunner.class)
public class AccountDeletionJobTest {
    /**
     * The server starts without a login, so each test can change its user before logging in.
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

    /** The last screen the app started (popups of the main screen start some first). */
    private static Intent lastStarted() {
        Intent last = null;
        // Drains every recorded start and keeps the last one, returning null if there was none.
        // The queue is left empty, so later calls see only new starts.
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            last = i;
        }
        return last;
    }

    private Intent askToDelete() throws Exception {
        // The main screen is launched first and its starts drained, so the intent returned at the
        // end comes from the deletion click alone.
        launch(MainActivity.class, null);
        lastStarted();
        ZhuXiaoActivity z = launch(ZhuXiaoActivity.class, null).get();
        z.findViewById(R.id.ll_zhuxiao).performClick();
        settle(2);
        return lastStarted();
    }

    @Test
    public void deletingByTheSmsCodeRemovesTheAccountAndLogsOut() throws Exception {
        // Clearing PK1002's union_id before logging in leaves it with no WeChat binding, so the
        // SMS path is chosen.
        backend.store().userByCode("PK1002").put("union_id", "");
        loginAs("PK1002", "1", "13800000003");
        Intent next = askToDelete();
        assertEquals(ZhuXiaoPhoneCheckActivity.class.getName(), next.getComponent().getClassName());
        ZhuXiaoPhoneCheckActivity check = launch(ZhuXiaoPhoneCheckActivity.class, next).get();
        // The code is requested first, and the value SmsWait.code gives for 13800000003 is then
        // typed in.
        check.findViewById(R.id.tv_get_yanzhengma).performClick();
        ((EditText) check.findViewById(R.id.et_yanzhengma)).setText(SmsWait.code(backend, "13800000003"));
        check.findViewById(R.id.ll_check_zhuxiao).performClick();
        settle(2);
        // The user's row is gone from the store once the check is clicked.
        assertNull(backend.store().userByCode("PK1002"));
        Dialog done = shownDialog();
        assertTrue(texts(done.getWindow().getDecorView()).contains("您已注销该账号！"));
        // The saved "code" entry is cleared along with the server account.
        assertEquals("", SharedPfUtils.getData(RuntimeEnvironment.getApplication(), "code", ""));
        // ll_bt in the done dialog leads to LoginChooseActivity.
        done.findViewById(R.id.ll_bt).performClick();
        assertEquals(LoginChooseActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void anAccountWithMoneyLeftCannotBeDeleted() throws Exception {
        loginAs("PK1001", "1", "13800000001");
        // PK1001 still holds a balance, 86.40 in the mall centre, so deletion is refused and
        // NoZhuXiaoActivity is started instead.
        Intent next = askToDelete();
        assertEquals(NoZhuXiaoActivity.class.getName(), next.getComponent().getClassName());
        NoZhuXiaoActivity no = launch(NoZhuXiaoActivity.class, next).get();
        assertTrue(texts(no.getWindow().getDecorView()).contains("暂不能注销"));
        // The refusal leaves the user's row in the store.
        assertNotNull(backend.store().userByCode("PK1001"));
    }
}
