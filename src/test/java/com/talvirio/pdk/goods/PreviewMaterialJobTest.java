/*
 * Robolectric tests that open the 推推圈 feed in MainActivity, tap the first picture of its first
 * material, and launch PreviewImageVideoActivity with the Intent that tap starts.
 * previewFirstPicture does the navigation, and tagged finds the picture by its tag. One test saves
 * the picture and checks the toast and the media-scanner broadcast. The other first removes the
 * material's post from the stub store and expects the sold-out toast.
 */
package com.talvirio.pdk.goods;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.PreviewImageVideoActivity;
import com.talvirio.pdk.fragment.TuiQuanFragment;
import com.talvirio.pdk.fragment.TuituiquanFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Preview a material's picture from the 推推圈 feed and save it to the photos. */
@RunWith(RobolectricTestRunner.class)
public class PreviewMaterialJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK1001", "1", "13800000001");
        // Static fields, set before MainActivity is launched.
        TuituiquanFragment.type = 1;
        TuituiquanFragment.needGet = true;
        // Storage permissions are granted up front so that saving does not wait on a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Depth-first, parent before children: returns the first view that has a tag under
     * R.id.ttq_num, or null when no view in the tree has one.
     */
    private static View tagged(View v) {
        if (v.getTag(R.id.ttq_num) != null) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = tagged(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the first picture of the first material of the 推推圈 feed and opens the preview it starts. */
    private PreviewImageVideoActivity previewFirstPicture() throws Exception {
        MainActivity a = launch(MainActivity.class, null).get();
        ((TabLayout) a.findViewById(R.id.mainactivity_tablayout)).getTabAt(3).select();
        settle(3);
        View feed = null;
        // Keeps the first TuiQuanFragment that already has a view; if none exists, feed stays null
        // and the next line fails.
        for (Fragment f : a.TAB_FMENTS_SHARE[3].getChildFragmentManager().getFragments()) {
            if (feed == null && f instanceof TuiQuanFragment && f.getView() != null) {
                feed = f.getView();
            }
        }
        // Child 0 of the RecyclerView is the first row on screen, the first material.
        View picture = tagged(((RecyclerView) feed.findViewById(R.id.rlv_content)).getChildAt(0));
        assertNotNull(picture);
        picture.performClick();
        Intent next = nextStarted();
        // The tap passes the material's id, "801", which the second test removes from the store.
        assertEquals("801", next.getStringExtra("id"));
        return launch(PreviewImageVideoActivity.class, next).get();
    }

    @Test
    public void savingThePreviewedGoodsPictureStoresItInThePhotos() throws Exception {
        PreviewImageVideoActivity p = previewFirstPicture();
        p.findViewById(R.id.btn_save).performClick();
        settle(2);
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the action of the last broadcast is checked, not the file.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void aMaterialWhoseGoodsAreGoneIsReportedSoldOut() throws Exception {
        PreviewImageVideoActivity p = previewFirstPicture();
        // Removed after the preview is open, so the screen opened normally and only what the save
        // tap does afterwards sees the post missing.
        backend.store().list("tq_posts").remove(backend.store().find("tq_posts", "id", "801"));
        p.findViewById(R.id.btn_save).performClick();
        settle(2);
        assertEquals("该商品已售罄，请查看其他商品", ShadowToast.getTextOfLatestToast());
    }
}
