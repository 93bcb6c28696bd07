/*
 * Checks the per-feature consent rows of QuanXianSheZhiActivity without any backend. Tapping a row
 * shows a dialog, and the choice is stored through SharedPfUtils and shown by a label under the
 * row. The WeChat test allows and then refuses; the Alipay test only allows, and checks that the
 * dialog names the service.
 */
package com.talvirio.pdk.mine;

import android.app.Dialog;
import android.view.View;

import com.talvirio.commonlib.utils.SharedPreferencesUtils;
import com.talvirio.pdk.R;
import com.talvirio.pdk.mvp.view.QuanXianSheZhiActivity;
import com.talvirio.pdk.utils.SharedPfUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Per-feature consent in 权限设置 — allow, then refuse again; every row asks for its own. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingsJobTest {

    /**
     * Nothing is prepared here; each test stores the earlier privacy-policy answer itself.
     */
    @Before
    public void setUp() throws Exception {
    }

    @Test
    public void allowingThenRefusingWeChatIsStoredAndShown() throws Exception {
        QuanXianSheZhiActivity a = launch(QuanXianSheZhiActivity.class, null).get();
        // Here the answer is stored after launch but before the first row is tapped.
        SharedPreferencesUtils.saveDataInteger("agreement_no", 2); // the user agreed to the privacy policy before
        View label = a.findViewById(R.id.tv_ju_weixin);
        assertEquals(View.VISIBLE, label.getVisibility());

        a.findViewById(R.id.rl_weixin).performClick();
        Dialog d = shownDialog();
        d.findViewById(R.id.btn_ok).performClick();
        settle(1);
        // Allowing hides the row's label and sets the tanDenglu flag.
        assertEquals(View.GONE, label.getVisibility());
        assertTrue(SharedPfUtils.getQuanxianData(a, "tanDenglu", false));

        a.findViewById(R.id.rl_weixin).performClick();
        shownDialog().findViewById(R.id.btn_canncel).performClick();
        settle(1);
        assertEquals(View.VISIBLE, label.getVisibility());
        // Refusing shows the label again and sets a separate flag, tanDengluJu; the test does not
        // check that tanDenglu was cleared.
        assertTrue(SharedPfUtils.getQuanxianData(a, "tanDengluJu", false));
    }

    @Test
    public void theAlipayRowAsksAndStoresItsConsent() throws Exception {
        // This time the answer is stored before launch.
        SharedPreferencesUtils.saveDataInteger("agreement_no", 2); // the user agreed to the privacy policy before
        QuanXianSheZhiActivity a = launch(QuanXianSheZhiActivity.class, null).get();
        View label = a.findViewById(R.id.tv_ju_alipay);
        assertEquals(View.VISIBLE, label.getVisibility());
        a.findViewById(R.id.rl_alipay).performClick();
        // shownDialog is called again on the next line and finds the same dialog, which is still
        // showing.
        assertTrue("the dialog names the Alipay service", texts(shownDialog().getWindow().getDecorView()).toString().contains("支付宝"));
        shownDialog().findViewById(R.id.btn_ok).performClick();
        settle(1);
        assertEquals(View.GONE, label.getVisibility());
        assertTrue(SharedPfUtils.getQuanxianData(a, "tanAlipay", false));
    }
}
