/*
 * Checks the contacts screen and the my-groups screen for user PK8888, with IM logged in. The
 * contacts test turns the status bar on and checks that the back bar sits below it. It also checks
 * which team members are listed, with masked mobiles, and that a member's chat button starts
 * ChatActivity for that member's IM id. The groups test creates a group, finds its button by name
 * and checks the chat intent it starts. tearDown stops the backend and turns the status bar off
 * again.
 */
package com.talvirio.pdk.im;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.Im.Contacts.ContactsActivity;
import com.tencent.qcloud.uikit.business.contact.ContactActivity;
import com.tencent.qcloud.uikit.operation.view.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.belowTheStatusBar;
import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.statusBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Contacts (ContactActivity, from the session list's contacts entry) and my groups (ContactsActivity). */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK8888", "3", "13800000002");
        ImTestSupport.imLogin();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        // Resets the status bar the contacts test switched on. tearDown runs after a failed
        // assertion too, so the state cannot carry into another test.
        statusBar(false);
    }

    @Test
    public void contactsListMyTeamAndOpenAChatWithAMember() throws Exception {
        statusBar(true);
        ContactActivity a = launch(ContactActivity.class, null).get();
        assertTrue("返回 is below the status bar", belowTheStatusBar(a.findViewById(R.id.ll_back)));
        ListView contacts = (ListView) a.findViewById(R.id.lv_contact);
        List<String> rows = ImTestSupport.rowTexts(contacts);
        // Mobiles show masked, as 138****0001 here, unlike the full number in a chat title.
        assertTrue(rows.toString(), rows.contains("小明(138****0001)"));
        assertTrue(rows.toString(), rows.contains("小红(138****0003)"));
        // 直属高级总监 must not appear as one of the rows.
        assertFalse(rows.toString(), rows.contains("直属高级总监"));
        // the empty-list text (暂无关注团队成员) and its picture stay hidden over the filled list
        assertFalse(a.findViewById(R.id.tv_no_data).isShown() || a.findViewById(R.id.im_no_data).isShown());

        // row finds the list row by its text. The click goes to that row's go_chat button, not to
        // the row itself.
        ImTestSupport.row(contacts, "小明(138****0001)").findViewById(R.id.go_chat).performClick();
        Intent next = nextStarted();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // The member shown as 小明 opens the chat for IM id dkpk1001.
        assertEquals("dkpk1001", next.getStringExtra("INTENT_DATA"));
    }

    @Test
    public void myGroupsListOpensTheGroupChat() throws Exception {
        String group = ImTestSupport.createGroup("团队拼单群", ImTestSupport.fresh("u"));
        ContactsActivity a = launch(ContactsActivity.class, null).get();
        ViewGroup groups = (ViewGroup) a.findViewById(R.id.ll_users);
        Button button = null;
        // Every child of ll_users is cast to Button, and the last one with matching text is kept.
        // If none matches, button stays null and the click below throws.
        for (int i = 0; i < groups.getChildCount(); i++) {
            if ("团队拼单群".equals(((Button) groups.getChildAt(i)).getText().toString())) {
                button = (Button) groups.getChildAt(i);
            }
        }
        button.performClick();
        Intent next = nextStarted();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // The default passed here is false, so this only passes when the extra was set to true.
        assertTrue(next.getBooleanExtra("IS_GROUP", false));
        assertEquals(group, next.getStringExtra("INTENT_DATA"));
    }
}
