/*
 * Tests the notice inbox screen and its settings screen as PK1001 against a fresh stub backend.
 * The intoType extra alone selects the inbox: 2 shows 系统消息 with a settings entry, 3 shows 官方公告
 * without one. The settings test reads the switch state, flips it, checks the user's
 * "notify_settings" row in the backend store, then relaunches to see the stored value come back.
 */
package com.talvirio.pdk.im;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.Im.XiTongXiaoXiActivity;
import com.talvirio.pdk.activity.Im.XiaoxiShezhiActivity;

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
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The IM notice inboxes (XiTongXiaoXiActivity) and their message settings (XiaoxiShezhiActivity). */
@RunWith(RobolectricTestRunner.class)
public class SystemMessagesJobTest {
    /**
     * Its store is where the settings test looks for the saved switch.
     */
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

    /**
     * The intent carries only intoType; title, rows and the settings entry all follow from it.
     */
    private XiTongXiaoXiActivity open(int intoType) throws Exception {
        Intent it = new Intent();
        it.putExtra("intoType", intoType);
        return launch(XiTongXiaoXiActivity.class, it).get();
    }

    @Test
    public void systemMessagesListTheUsersMessagesAndOpenTheirSettings() throws Exception {
        XiTongXiaoXiActivity a = open(2);
        assertEquals("系统消息", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        List<String> rows = ImTestSupport.rowTexts((ListView) a.findViewById(R.id.lv_content));
        assertTrue(rows.toString(), rows.contains("提现到账通知"));
        assertTrue(rows.toString(), rows.contains("权益升级提醒"));

        // rl_more opens the settings and passes the same intoType on.
        a.findViewById(R.id.rl_more).performClick();
        Intent next = nextStarted();
        assertEquals(XiaoxiShezhiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("intoType", 0));
    }

    @Test
    public void announcementsHaveNoSettingsEntry() throws Exception {
        XiTongXiaoXiActivity a = open(3);
        assertEquals("官方公告", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(ImTestSupport.rowTexts((ListView) a.findViewById(R.id.lv_content)).contains("618 大促开启"));
        // isShown is false here, so the settings entry is hidden for announcements.
        assertFalse(a.findViewById(R.id.rl_more).isShown());
    }

    @Test
    public void messageSettingsSwitchShowsTheSettingReadAndStoresItsFlip() throws Exception {
        Intent it = new Intent();
        it.putExtra("intoType", 2);
        XiaoxiShezhiActivity a = launch(XiaoxiShezhiActivity.class, it).get();
        assertEquals("消息设置", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // The rl_jubao row is hidden on the settings screen for type 2.
        assertFalse(a.findViewById(R.id.rl_jubao).isShown());
        SwitchButton on = (SwitchButton) a.findViewById(R.id.swt_on_off);
        // Starts checked, as the setting read for PK1001 says.
        assertTrue(on.isChecked());
        // settle(2) lets the save request reach the backend before the store is read.
        on.toggle();
        settle(2);
        // The settings row is keyed by intoType as a string. Flipping type 2 stores "0" under "2",
        // and "1" under key "1" stays as it was.
        assertEquals("0", backend.store().find("notify_settings", "user", "PK1001").getString("2"));
        assertEquals("1", backend.store().find("notify_settings", "user", "PK1001").getString("1"));

        // The same intent launched again must show the stored "0" as an unchecked switch.
        XiaoxiShezhiActivity again = launch(XiaoxiShezhiActivity.class, it).get();
        assertFalse(((SwitchButton) again.findViewById(R.id.swt_on_off)).isChecked());
    }
}
