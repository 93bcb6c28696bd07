/*
 * Launches WebActivity with Intents built by hand. With a URL and a title, the screen must hand
 * the URL to its WebView and show the title in its title bar. With an empty Intent, the screen
 * must finish at once.
 */
package com.talvirio.pdk.web;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web screen (promotions, themes, agreements): opens the URL and title its Intent carries. */
@RunWith(RobolectricTestRunner.class)
public class WebScreenJobTest {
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
    public void webScreenOpensTheUrlOfItsIntent() throws Exception {
        // The URL is built from the running backend's base and the same string is compared below,
        // so the test checks that the screen passes it on unchanged.
        String url = backend.baseUrl() + "h5/privacy.html";
        Intent intent = new Intent().putExtra("url", url).putExtra("title", "隐私政策");
        WebActivity a = launch(WebActivity.class, intent).get();
        WebView web = (WebView) a.findViewById(R.id.webviewContent);
        // Robolectric's shadow WebView records the last URL given to loadUrl without fetching it,
        // so this checks what the screen asked for, not a page load.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("隐私政策", ((TextView) a.findViewById(R.id.appTitle_txt)).getText().toString());
    }

    @Test
    public void webScreenWithoutAUrlCloses() throws Exception {
        WebActivity a = launch(WebActivity.class, new Intent()).get();
        // isFinishing is true once finish() has been called, so the screen must finish during its
        // own start-up when the url extra is absent.
        assertTrue(a.isFinishing());
    }
}
