/*
 * Tests the 报表 tab of MainActivity against figures worked out from the stub backend's seeded
 * orders rather than fixed sums. today() filters the store's "orders" by user, platform, today and
 * status and returns the count and the income as strings; these are compared with the tab's text
 * views. openReportTab logs in, launches MainActivity, selects tab 1 and settles. pickMonth opens
 * the 更多 menu and taps one of its rows.
 */
package com.talvirio.pdk.income;

import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static org.junit.Assert.assertEquals;

/** The 报表 tab sums the user's (and the team's) seeded orders of today. */
@RunWith(RobolectricTestRunner.class)
public class IncomeReportJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Seeded orders of today of these users on a platform that are not 结算失败: {count, income}. */
    private String[] today(String platform, String... users) {
        // Count and income are built in one pass over all seeded orders.
        int n = 0;
        double sum = 0;
        for (Object o : backend.store().list("orders")) {
            JSONObject j = (JSONObject) o;
            if (java.util.Arrays.asList(users).contains(j.getString("user")) && platform.equals(j.getString("platform"))
                    && j.getIntValue("days_ago") == 0 && !"2".equals(j.getString("order_status"))) {
                n++;
                sum += Double.parseDouble(j.getString("promotion_price"));
            }
        }
        // Income is formatted with two decimals: orders of 3.50 and 1.40 give "4.90".
        return new String[]{String.valueOf(n), String.format("%.2f", sum)};
    }

    private MainActivity openReportTab(String code, String level, String mobile) throws Exception {
        loginAs(code, level, mobile);
        MainActivity a = launch(MainActivity.class, null).get();
        TabLayout tabs = a.findViewById(R.id.mainactivity_tablayout);
        // Tab 1 is the 报表 tab; settle(3) waits for its report requests.
        tabs.getTabAt(1).select();
        settle(3);
        return a;
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void reportTabShowsTodaysOwnOrdersSummedFromTheSeed() throws Exception {
        MainActivity a = openReportTab("PK1001", "1", "13800000001");
        String[] pdd = today("pdd", "PK1001");
        // The seed holds exactly two of PK1001's PDD orders for today, and the tab must show the
        // same count.
        assertEquals("2", pdd[0]);
        assertEquals(pdd[0], text(a, R.id.tv_pdd_zizhu_count));
        assertEquals(pdd[1], text(a, R.id.tv_pdd_zizhu_shouru));
        assertEquals(today("tb", "PK1001")[1], text(a, R.id.tv_tb_zizhu_shouru));
        // The test expects 0 in the team row for PK1001.
        assertEquals("0", text(a, R.id.tv_pdd_tuandui_count));
    }

    /** Picks the row of the 更多 menu: 0 last month, 1 and 2 the two months before. */
    private static void pickMonth(MainActivity a, int row) throws Exception {
        a.findViewById(R.id.ll_last).performClick();
        // The menu rows are the children of the first child of the dialog's content view.
        ViewGroup rows = (ViewGroup) shownDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        ((ViewGroup) rows.getChildAt(0)).getChildAt(row).performClick();
        settle(1);
    }

    @Test
    public void aMonthWithoutJdFiguresShowsNoneOfTheMonthBefore() throws Exception {
        MainActivity a = openReportTab("PK1001", "1", "13800000001");
        // Row 0 is picked first, so the second pick (row 1) must blank the JD fields rather than
        // keep row 0's figures.
        pickMonth(a, 0);
        pickMonth(a, 1);
        assertEquals("", text(a, R.id.tv_jd_zizhu_count));
        assertEquals("", text(a, R.id.tv_jd_zizhu_shouru));
    }

    @Test
    public void teamLeaderSeesTheTeamsOrdersInTheTeamRow() throws Exception {
        MainActivity a = openReportTab("PK8888", "3", "13800000002");
        // PK8888's team as the test counts it: PK1001, PK1002 and PK4444, summed together by
        // today().
        String[] team = today("pdd", "PK1001", "PK1002", "PK4444");
        assertEquals(team[0], text(a, R.id.tv_pdd_tuandui_count));
        assertEquals(team[1], text(a, R.id.tv_pdd_tuandui_shouru));
        assertEquals(today("pdd", "PK8888")[0], text(a, R.id.tv_pdd_zizhu_count));
    }
}
