/*
 * Tests what the main screen offers for text copied while the app was away. copyWhileAway moves a
 * MainActivity controller through pause and stop, puts the text on the clipboard, then restarts
 * and resumes it. showing searches the dialogs Robolectric recorded for one of a given class still
 * on screen. A copied goods title must raise GoodsSreachDialog and no ClipboardDialog, while other
 * text must raise ClipboardDialog.
 */
package com.talvirio.pdk.home;

import android.app.Dialog;

import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.dialog.ClipboardDialog;
import com.talvirio.pdk.dialog.GoodsSreachDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.copy;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static com.talvirio.pdk.home.HomeJobs.has;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.home.HomeJobs.startMainController;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Text copied while the app was in the background is looked up when it comes back and offered. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardSearchJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static Dialog showing(Class<?> cls) {
        // getShownDialogs keeps dialogs that were closed later, so isShowing picks one still open;
        // null means none of that class is showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (cls.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    /** The user leaves the app, copies the text elsewhere and comes back to the main screen. */
    private static void copyWhileAway(String text) throws Exception {
        ActivityController<MainActivity> c = startMainController();
        c.pause().stop();
        // The copy happens between stop and restart, so only the return to the foreground can pick
        // it up.
        copy(text);
        c.restart().resume();
        settle(2);
    }

    @Test
    public void aCopiedGoodsNameOffersASearchForThatGoods() throws Exception {
        copyWhileAway("快来看【纯棉短袖T恤女夏季宽松】超值");
        Dialog d = showing(GoodsSreachDialog.class);
        assertNotNull(d);
        assertTrue(texts(d.getWindow().getDecorView()).toString(),
                has(texts(d.getWindow().getDecorView()), "纯棉短袖T恤女夏季宽松"));
        // For a goods match, only the goods dialog may show.
        assertNull(showing(ClipboardDialog.class));
    }

    @Test
    public void otherCopiedTextOffersTheClipboardSearch() throws Exception {
        copyWhileAway("夏天穿什么好看");
        Dialog d = showing(ClipboardDialog.class);
        assertNotNull(d);
        assertTrue(texts(d.getWindow().getDecorView()).toString(),
                has(texts(d.getWindow().getDecorView()), "夏天穿什么好看"));
    }
}
