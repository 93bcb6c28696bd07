/*
 * Opens the main screen for PK1001 and switches to the Mine tab. It checks what the tab's fragment
 * shows, the pop-up laid over it and the withdrawal screen its button opens. Intents started by
 * the start-up pop-ups are drained before the button is tapped, so the next started intent can
 * only be the withdrawal's.
 */
package com.talvirio.pdk.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.wode.TixianChooseActivity;
import com.talvirio.pdk.dialog.PushDialog;
import com.talvirio.pdk.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.tap;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Mine tab shows the user's balances and its pop-up, and leads to the withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class MineTabJobTest {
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
    public void mineTabShowsTheBalanceAndThePopUpAndOpensTheWithdrawal() throws Exception {
        MainActivity main = launch(MainActivity.class, null).get();
        // Tab index 4 is the fifth tab, which holds MineFragment; settle lets the tab's data
        // requests answer.
        main.mTabLayout.getTabAt(4).select();
        settle(3);
        MineFragment mine = null;
        // The fragment manager may hold other tabs' fragments too, so the loop picks out the
        // MineFragment; if none is found, the assertion below fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
        assertNotNull(mine);
        List<String> shown = texts(mine.getView());
        // 86.40 is PK1001's balance, and the invite-code line carries the user's own code; the
        // full text list is the failure message.
        assertTrue(shown.toString(), shown.contains("86.40") && shown.contains("邀请码:PK1001"));
        // the pop-up /mine/popWin answers shows over the tab, and its close icon closes it
        Dialog pop = shownDialog(main);
        // String.valueOf keeps the failure message readable even when no dialog is shown at all.
        assertTrue(String.valueOf(pop), pop instanceof PushDialog);
        assertTrue(tap(pop.findViewById(R.id.tv_close)));
        assertFalse(pop.isShowing());
        // The loop ends only once nextStarted returns null, so every intent started so far is used
        // up.
        while (nextStarted() != null) {
            // screens the start-up popups opened
        }
        mine.getView().findViewById(R.id.bt_tixian).performClick();
        Intent next = nextStarted();
        assertEquals(TixianChooseActivity.class.getName(), next.getComponent().getClassName());
        // The balance shown on the tab is passed on unchanged as the number extra.
        assertEquals("86.40", next.getStringExtra("number"));
    }
}
