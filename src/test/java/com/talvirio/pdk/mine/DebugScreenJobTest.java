/*
 * Checks the debug TestActivity, where one text field feeds several config buttons. A three-item
 * share-check list is refused on the spot. A value sent through the download button is then found
 * stored on the logged-in user in the backend.
 */
package com.talvirio.pdk.mine;

import android.widget.EditText;

import com.talvirio.pdk.R;
import com.talvirio.pdk.mvp.view.TestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static org.junit.Assert.assertEquals;

/** The debug screen sends the typed value to the config calls; a short share-check list is refused. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreenJobTest {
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
    public void theDownloadSwitchIsSentAndAShortCheckListIsRefused() throws Exception {
        TestActivity a = launch(TestActivity.class, null).get();
        EditText content = (EditText) a.findViewById(R.id.et_content);
        content.setText("1,1,0");
        a.findViewById(R.id.bt_updateShareCheckConfig).performClick();
        // The toast is read without settling, so the length check happens on the click itself.
        assertEquals("长度错误", ShadowToast.getTextOfLatestToast());

        content.setText("0");
        a.findViewById(R.id.bt_goodsShareShowDownload).performClick();
        settle(2);
        // The store keeps the value as the string "0" on PK1001, the user logged in by setUp.
        assertEquals("0", backend.store().userByCode("PK1001").getString("share_app_download"));
    }
}
