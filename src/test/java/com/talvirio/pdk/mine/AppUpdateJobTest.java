/*
 * Drives the in-app update flow under Robolectric against a local backend that is started before
 * each test and stopped after it. The tests reach the offer in two ways: from Settings, by tapping
 * the version label, or from the main screen, where it pops up on its own. They then check the
 * downloaded APK, the install intent, that retries stop once a failing download is cancelled, the
 * dialog shown when storage is not mounted, and a second take-up after a cancel. Main-screen tests
 * first empty FileProvider's static sCache map by reflection.
 */
package com.talvirio.pdk.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.mvp.view.SetUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Settings offers the seeded beta user (13800000003) a newer version, shows what it brings and
 * downloads its APK from the backend stand-in; the current version offers nothing to anyone else.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds the string extras Settings reads and returns the launched activity; each caller
     * passes the same phone here as it gave to loginAs, so the screen and the session describe one
     * user.
     */
    private SetUpActivity openSettings(String phone, String nickName) throws Exception {
        Intent i = new Intent();
        i.putExtra("phone", phone);
        i.putExtra("time", "2024-01-05 20:15:00");
        i.putExtra("nick_name", nickName);
        i.putExtra("isBindWexin", "0");
        i.putExtra("taobaoAuth", "0");
        return launch(SetUpActivity.class, i).get();
    }

    @Test
    public void theBetaUserIsOfferedTheNewerVersionAndDownloadsIt() throws Exception {
        // a phone's storage is mounted (Robolectric's is "removed" unless told otherwise)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        loginAs("PK1002", "1", "13800000003");
        SetUpActivity set = openSettings("13800000003", "小红");
        TextView version = (TextView) set.findViewById(R.id.tv_version);
        // The label reads as an update prompt instead of a version number only when the check
        // finds a newer version; compare the last test, where it shows V3.4.1.0.
        assertEquals("更新版本", version.getText().toString());
        version.performClick();
        Dialog update = shownDialog();
        assertTrue(texts(update.getWindow().getDecorView()).contains("升级提示"));
        assertTrue(texts(update.getWindow().getDecorView()).contains("内测版：\n1. 新功能抢先体验\n2. 修复已知问题"));
        // Confirming starts the download from Settings directly; unlike the main-screen path, no
        // second dialog is tapped before it.
        update.findViewById(R.id.dialog_ok).performClick();
        // the download, then the install two seconds later
        settle(12);
        assertFalse(update.isShowing());
        // Settings saves the file under the fixed name ttk.apk, whereas the main-screen path keeps
        // the versioned name pdk-3.5.0.0.apk checked in the other tests.
        File apk = new File(set.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ttk.apk");
        assertTrue(apk.exists());
        // Comparing the exact body proves the bytes came from the backend's download route, not
        // merely that a file was created.
        assertEquals("placeholder APK pdk-3.5.0.0.apk served by the backend stand-in\n",
                new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // ACTION_VIEW with the APK MIME type is how Android hands a package file to the installer.
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void theMainScreensUpdateKeepsTheUsersOwnFilesInTheDownloadFolder() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a fresh app start knows no storage root of an earlier test's phone
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The user's file sits in a DownLoad folder at the storage root, outside the app's own
        // files directory where the APK lands; the last assertion shows the download does not
        // remove it.
        File own = new File(Environment.getExternalStorageDirectory(), "DownLoad/发票.pdf");
        own.getParentFile().mkdirs();
        Files.write(own.toPath(), "the user's own file".getBytes(StandardCharsets.UTF_8));
        loginAs("PK1002", "1", "13800000003");
        MainActivity main = launch(MainActivity.class, null).get();
        // Eight settle steps give the main screen's start-up update check time to answer and show
        // the offer.
        settle(8);
        Dialog update = shownDialog();
        assertTrue(texts(update.getWindow().getDecorView()).contains("升级提示"));
        update.findViewById(R.id.dialog_ok).performClick();
        // A second dialog follows the offer, and its btn_ok has to be tapped before the download
        // starts.
        shownDialog().findViewById(R.id.btn_ok).performClick();
        settle(12);
        assertTrue(new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "pdk-3.5.0.0.apk").exists());
        assertTrue(own.exists());
    }

    /** The beta user on the main screen takes up the update offered there, past the storage notice. */
    private ActivityController<MainActivity> takeUpTheUpdateOnTheMainScreen() throws Exception {
        // Returns the controller rather than the activity so callers can drive the lifecycle
        // later, as the retake test does with pause and resume; the cache is emptied for the same
        // reason as in the test above.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        loginAs("PK1002", "1", "13800000003");
        ActivityController<MainActivity> c = launch(MainActivity.class, null);
        settle(8);
        shownDialog().findViewById(R.id.dialog_ok).performClick();
        shownDialog().findViewById(R.id.btn_ok).performClick();
        // the download runs on a thread of its own, in real time
        Thread.sleep(2000);
        // One settle step after the real-time wait lets results posted from the download thread
        // reach the UI, so the caller finds the download dialog showing.
        settle(1);
        return c;
    }

    @Test
    public void cancellingAFailingDownloadEndsItsRetries() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the APK's download server answers every request with an error
        AtomicInteger tries = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the download URL.
        HttpServer mirror = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mirror.createContext("/", ex -> {
            tries.incrementAndGet();
            // A response length of -1 sends the 500 status with no body.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        mirror.start();
        // Only the beta version's download_url in the backend's config is redirected, so the offer
        // itself still comes from the backend and only the APK fetch fails.
        backend.store().object("app_config").getJSONObject("beta_version")
                .put("download_url", "http://127.0.0.1:" + mirror.getAddress().getPort() + "/pdk-3.5.0.0.apk");
        try {
            takeUpTheUpdateOnTheMainScreen();
            // At least one attempt must happen before the cancel, otherwise the later equality
            // would prove nothing.
            assertTrue(tries.get() > 0);
            shownDialog().findViewById(R.id.dialog_no).performClick();
            int atCancel = tries.get();
            // a failed download is tried again after 5 s
            Thread.sleep(12000);
            // Twelve seconds span two 5 s retry periods, so an unchanged count means no retry ran
            // after the cancel.
            assertEquals(atCancel, tries.get());
        } finally {
            // It runs in finally so a failed assertion still stops the server and frees its port;
            // a delay of 0 stops it at once.
            mirror.stop(0);
        }
    }

    @Test
    public void withoutMountedStorageNoInstallIsOffered() throws Exception {
        // Robolectric's storage is "removed", as a phone's is while it is not mounted
        takeUpTheUpdateOnTheMainScreen();
        Dialog download = shownDialog();
        // With storage not mounted, the download dialog hides its confirm button and leaves only
        // dialog_no.
        assertEquals(View.GONE, download.findViewById(R.id.dialog_ok).getVisibility());
        download.findViewById(R.id.dialog_no).performClick();
    }

    @Test
    public void anUpdateTakenUpAgainAfterACancelIsDownloaded() throws Exception {
        // the first download finds no storage mounted and is cancelled
        ActivityController<MainActivity> c = takeUpTheUpdateOnTheMainScreen();
        // Storage is mounted only after the cancel, so the first attempt fails for lack of storage
        // while the retake can save the file.
        shownDialog().findViewById(R.id.dialog_no).performClick();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // back on the main screen later, the update is offered again and taken up
        c.pause().resume();
        settle(8);
        // This time only the offer is confirmed; the test expects no second dialog before the
        // download starts.
        shownDialog().findViewById(R.id.dialog_ok).performClick();
        settle(12);
        // A length above 0 checks that the file holds data, not just that it exists.
        assertTrue(new File(c.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "pdk-3.5.0.0.apk").length() > 0);
        assertEquals("application/vnd.android.package-archive", nextStarted().getType());
    }

    @Test
    public void theCurrentVersionIsNotOfferedAnUpdate() throws Exception {
        loginAs("PK1001", "1", "13800000001");
        SetUpActivity set = openSettings("13800000001", "小明");
        // PK1001's version counts as current, so the label keeps the version text instead of the
        // update prompt.
        assertEquals("V3.4.1.0", ((TextView) set.findViewById(R.id.tv_version)).getText().toString());
    }
}
