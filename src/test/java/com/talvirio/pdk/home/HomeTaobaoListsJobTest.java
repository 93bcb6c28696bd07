/*
 * Launches two list screens directly for the signed-in PK1001 and reads their texts after letting
 * them settle. The Taobao module list gets a category id, an inner URL and a title, and must show
 * only that category's good. The high-commission list must show goods, move its underline to a
 * tapped tab and then put the cheapest good first.
 */
package com.talvirio.pdk.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.home.HomeGaoYongActivity;
import com.talvirio.pdk.activity.home.HomeIndexTaoBaoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static com.talvirio.pdk.home.HomeJobs.has;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The high-commission list and the Taobao module's category list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HomeTaobaoListsJobTest {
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
    public void taobaoModuleListShowsTheCategorysTaobaoGoods() throws Exception {
        Intent i = new Intent();
        i.putExtra("category_id", "2");
        i.putExtra("inner_url", "http://127.0.0.1/h5/tmall/inner");
        i.putExtra("title", "天猫超市");
        HomeIndexTaoBaoActivity a = launch(HomeIndexTaoBaoActivity.class, i).get();
        settle(2);
        List<String> t = texts(a.getWindow().getDecorView());
        assertTrue(t.toString(), has(t, "天猫超市"));
        assertTrue(t.toString(), has(t, "不锈钢保温杯 500ml"));
        assertFalse(t.toString(), has(t, "机械键盘 青轴 87键"));
        // Two other seeded goods must stay out, so a list that ignores the category fails.
        assertFalse(t.toString(), has(t, "家用加厚保鲜袋 100只装"));
    }

    @Test
    public void highCommissionListShowsGoodsAndSortsByTheTappedTab() throws Exception {
        HomeGaoYongActivity a = launch(HomeGaoYongActivity.class, new Intent()).get();
        settle(2);
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        List<String> t = texts(rv);
        assertTrue(t.toString(), has(t, "纯棉短袖T恤女夏季宽松"));
        // the underline (a second child) sits under 综合, then moves to the tapped 价格 tab
        ViewGroup zonghe = a.findViewById(R.id.ll_zonghe);
        ViewGroup jiage = a.findViewById(R.id.ll_jiage);
        // Before any tap the 综合 tab holds its label and the underline, two children.
        assertEquals(2, zonghe.getChildCount());
        jiage.performClick();
        settle(2);
        // After the tap, 综合 has lost the underline (one child) and 价格 has gained it (two
        // children).
        assertEquals(1, zonghe.getChildCount());
        assertEquals(2, jiage.getChildCount());
        // findViewById searches depth-first from the RecyclerView, so this reads the goods_desc of
        // the first laid-out item.
        String first = ((TextView) rv.findViewById(R.id.goods_desc)).getText().toString();
        assertTrue(first, first.endsWith("家用加厚保鲜袋 100只装")); // the cheapest first, after the platform's tag
    }
}
