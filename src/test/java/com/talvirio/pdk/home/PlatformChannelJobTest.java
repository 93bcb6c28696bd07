/*
 * Launches the platform channel screen for the signed-in PK1001 with an intoType extra and reads
 * what it shows. Tests check which platform's goods appear and that the commission sort reorders
 * the first page. They also check that the Taobao banner either opens its activity page once a
 * relation id is stored or first asks for authorization.
 */
package com.talvirio.pdk.home;

import android.content.Intent;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.TbPdd2Activity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.utils.SharedPfUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.started;
import static com.talvirio.pdk.AppTestSupport.texts;
import static com.talvirio.pdk.home.HomeJobs.has;
import static com.talvirio.pdk.home.HomeJobs.tapBanner;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A platform channel (PDD / Taobao / JD) — its category tabs, that platform's goods only, its banner. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PlatformChannelJobTest {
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
     * Launches, settles and returns every text under the window; the tests that need the activity
     * itself launch it on their own.
     */
    private List<String> open(String intoType) throws Exception {
        TbPdd2Activity a = launch(TbPdd2Activity.class, new Intent().putExtra("intoType", intoType)).get();
        settle(2);
        return texts(a.getWindow().getDecorView());
    }

    @Test
    public void thePddChannelShowsPddGoods() throws Exception {
        List<String> shown = open("0");
        assertTrue(shown.toString(), has(shown, "纯棉短袖T恤女夏季宽松"));
        assertFalse(shown.toString(), has(shown, "法式复古碎花连衣裙"));
    }

    @Test
    public void aSortOnTheFirstPageReordersItsGoods() throws Exception {
        TbPdd2Activity a = launch(TbPdd2Activity.class, new Intent().putExtra("intoType", "0")).get();
        settle(2);
        a.findViewById(R.id.ll_yongjin).performClick();
        settle(2);
        // 佣金 sorts by commission: the jeans (4.9) before the T-shirt (2.99)
        String shown = texts(a.findViewById(R.id.viewpager)).toString();
        int jeans = shown.indexOf("高腰阔腿牛仔裤女"), tee = shown.indexOf("纯棉短袖T恤女夏季宽松");
        // Both indexes come from one joined string, so a missing T-shirt gives tee -1 and fails
        // the check just as jeans placed after it would.
        assertTrue(shown, jeans >= 0 && jeans < tee);
    }

    @Test
    public void theTaobaoChannelsBannerOpensItsActivityPage() throws Exception {
        // A relation_id is stored before launch, so the banner tap reaches the confirm dialog
        // rather than the authorization one.
        SharedPfUtils.saveData(RuntimeEnvironment.getApplication(), "relation_id", "2601");
        TbPdd2Activity a = launch(TbPdd2Activity.class, new Intent().putExtra("intoType", "1")).get();
        tapBanner(a, 0);
        settle(2);
        // Confirming the dialog starts the web page, whose URL must begin with the backend's
        // activity path; extra parameters may follow.
        shownDialog().findViewById(R.id.btn_ok).performClick();
        settle(1);
        Intent web = started(WebActivity.class);
        assertNotNull(web);
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith(backend.store().baseUrl() + "h5/tb-activity/1571"));
    }

    @Test
    public void theTaobaoChannelsBannerAsksForTheTaobaoAuthorizationFirst() throws Exception {
        TbPdd2Activity a = launch(TbPdd2Activity.class, new Intent().putExtra("intoType", "1")).get();
        tapBanner(a, 0);
        settle(2);
        // With no stored relation_id, the shown dialog holds the ll_bind view and no web page
        // starts.
        assertNotNull(shownDialog().findViewById(R.id.ll_bind));
        assertNull(started(WebActivity.class));
    }

    @Test
    public void theJdChannelShowsJdGoods() throws Exception {
        List<String> shown = open("3");
        // Either of the two seeded goods is accepted, while the PDD T-shirt must be absent.
        assertTrue(shown.toString(), has(shown, "运动速干T恤男") || has(shown, "智能手环 心率血氧监测"));
        assertFalse(shown.toString(), has(shown, "纯棉短袖T恤女夏季宽松"));
    }
}
