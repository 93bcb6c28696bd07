/*
 * Robolectric test that reaches the refund (维权) list the way a user would, starting on the report
 * detail screen with a fixed set of extras and tapping its refund entry. The Intent that the tap
 * starts is caught and used to launch the refund screen, so that screen gets exactly the extras
 * the detail screen gave it. All texts under the refund screen's window are then gathered and
 * checked for one product present, another absent, and no menu or retry text.
 */
package com.talvirio.pdk.income;

import android.content.Intent;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.baobiao.BaobiaoWeiQuanActivity;
import com.talvirio.pdk.fragment.baobiao.BaoBiaoDetailActivity;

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
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The 维权 (refund) orders, reached from the Taobao self-order list. */
@RunWith(RobolectricTestRunner.class)
public class RefundOrdersJobTest {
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
    public void refundListShowsTheSeededTaobaoRefund() throws Exception {
        // These are the extras the report screen passes, given as strings, with the title 本月; the
        // detail screen reads them as they stand.
        Intent fromReport = new Intent().putExtra("tab", "3").putExtra("rights_type", "3").putExtra("title", "本月")
                .putExtra("type", "1").putExtra("position", "1");
        BaoBiaoDetailActivity detail = launch(BaoBiaoDetailActivity.class, fromReport).get();
        detail.findViewById(R.id.tv_weiquan_list).performClick();
        Intent next = nextStarted();
        // The class name is checked first, so a wrong target fails here rather than on a missing
        // text.
        assertEquals(BaobiaoWeiQuanActivity.class.getName(), next.getComponent().getClassName());

        // Launching with the captured Intent hands over whatever extras the detail screen put in
        // it.
        BaobiaoWeiQuanActivity a = launch(BaobiaoWeiQuanActivity.class, next).get();
        List<String> shown = texts(a.getWindow().getDecorView());
        // Printing the gathered texts only helps debugging; the assertions below do not depend on
        // it.
        System.out.println("WEIQUAN " + shown);
        assertTrue(shown.toString(), shown.contains("不锈钢保温杯 500ml"));
        assertFalse(shown.contains("法式复古碎花连衣裙"));
        // the row's long-press menu (复制标题/复制ID) and the no-network 重试 stay hidden
        assertFalse(shown.toString(), shown.contains("复制标题") || shown.contains("重试"));
    }
}
