package com.talvirio.pdk.mine;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.mvp.view.SetUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job L9: Settings offers a newer version and shows what it brings; the current version offers nothing. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateJobTest {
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

    private SetUpActivity openSettings() throws Exception {
        Intent i = new Intent();
        i.putExtra("phone", "13800000001");
        i.putExtra("time", "2023-06-18 09:30:00");
        i.putExtra("nick_name", "小明");
        i.putExtra("isBindWexin", "0");
        i.putExtra("taobaoAuth", "0");
        return launch(SetUpActivity.class, i).get();
    }

    @Test
    public void aNewerVersionIsOfferedWithItsDescription() throws Exception {
        backend.store().object("app_config").getJSONObject("version").put("latest_version", "3.5.0.0");
        SetUpActivity set = openSettings();
        TextView version = (TextView) set.findViewById(R.id.tv_version);
        assertEquals("更新版本", version.getText().toString());
        version.performClick();
        Dialog update = shownDialog();
        assertTrue(texts(update.getWindow().getDecorView()).contains("升级提示"));
        assertTrue(texts(update.getWindow().getDecorView()).contains("1. 优化首页加载速度\n2. 修复已知问题"));
        update.findViewById(R.id.dialog_no).performClick();
        assertFalse(update.isShowing());
    }

    @Test
    public void theCurrentVersionIsNotOfferedAnUpdate() throws Exception {
        SetUpActivity set = openSettings();
        assertEquals("V3.4.1.0", ((TextView) set.findViewById(R.id.tv_version)).getText().toString());
    }
}
