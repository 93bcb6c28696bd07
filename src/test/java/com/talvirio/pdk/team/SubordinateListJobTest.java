/*
 * Signs in PK8888, opens XjActivity with rights_type "1", and checks its list against the backend.
 * First the list must hold every user the store records with inviter PK8888. Then a name search
 * must narrow it to a single row.
 */
package com.talvirio.pdk.team;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.wode.XjActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The subordinate list (我的粉丝) with its search, as ExpandableActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class SubordinateListJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK8888", "3", "13800000002");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Counts only data rows. Once a ListView has header or footer views, its adapter's count
     * includes them, so both are subtracted. One header, one footer and three users give 5 - 1 - 1
     * = 3.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void directInviteesAreListedAndSearchNarrowsThem() throws Exception {
        XjActivity a = launch(XjActivity.class, new Intent().putExtra("rights_type", "1")).get();
        ListView list = a.findViewById(R.id.home_zi_listView);
        // The expected count is read from the store, so the check follows whatever users the seed
        // gives PK8888.
        assertEquals(backend.store().filter("users", "inviter", "PK8888").size(), rows(list));

        ((EditText) a.findViewById(R.id.et_phone)).setText("小红");
        // A nickname, not a phone number, is typed into the search field, so the search has to
        // match names for exactly one row to remain.
        a.findViewById(R.id.ll_search).performClick();
        settle(2);
        List<String> shown = texts(list);
        System.out.println("XJ " + shown);
        assertEquals(1, rows(list));
        // The row shows the name with the phone in brackets, its middle four digits masked.
        assertTrue(shown.toString(), shown.contains("小红(138****0003)"));
    }
}
