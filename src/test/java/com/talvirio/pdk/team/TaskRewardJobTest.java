/*
 * Opens goods details one after another as PK1001 and looks for a showing RewardReminderDialog
 * after each. The counting and reminding happen in the backend. /taskSum adds one to the user's
 * count for the day and task type. /rewardReminder answers the reminder text only the first time
 * that count reaches the task's target, then sets a reminded flag so later checks that day get
 * type "0". The helpers build the Intents each detail screen needs; only the Taobao one returns
 * its controller, which the second test uses to pause and resume that screen.
 */
package com.talvirio.pdk.team;

import android.app.Dialog;
import android.content.Intent;

import com.talvirio.pdk.SelfMall.Activity.MallGoodsDetailInfoActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.dialog.RewardReminderDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Task reward reminders. Each goods detail shown counts towards its browsing task (PDD / JD
 * details through MyActivityLifecycle, Taobao and mall details on their first load); the detail
 * that meets the seeded target of three shows the reminder.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskRewardJobTest {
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
     * Looks through every dialog shown so far, not only the latest, and takes the first
     * RewardReminderDialog still showing; a dismissed one does not count. Null means no reminder
     * is up.
     */
    private static Dialog reminder() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof RewardReminderDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    private static void openPdd(String goodsId) throws Exception {
        // The controller is dropped, since the PDD test only looks at dialogs.
        launch(GoodsDetails.class, new Intent().putExtra("goods_id", goodsId).putExtra("goodsSign", "sign_" + goodsId)
                .putExtra("zsDuoId", "9001").putExtra("goods_type", "0").putExtra("intoType", 0));
    }

    private static ActivityController<TBDetailActivity> openTaobao(String goodsId) throws Exception {
        // Each id gets a quan_id derived from it, so tb2001 gives qtb2001.
        return launch(TBDetailActivity.class, new Intent().putExtra("goods_id", goodsId).putExtra("goods_type", "1")
                .putExtra("quan_id", "q" + goodsId).putExtra("goods_type_prop", "0"));
    }

    @Test
    public void theThirdPddDetailShownShowsTheBrowsingReminder() throws Exception {
        openPdd("pdd1001");
        openPdd("pdd1002");
        // Two details counted are still short of the target, so no reminder may show yet.
        assertNull(reminder());
        openPdd("pdd1003");
        Dialog d = reminder();
        assertNotNull(d);
        assertTrue(texts(d.getWindow().getDecorView()).contains("今日浏览任务已完成，奖励已发放"));
    }

    @Test
    public void taobaoAndMallDetailsCountOncePerDetailTowardsTheShopTask() throws Exception {
        ActivityController<TBDetailActivity> first = openTaobao("tb2001");
        // coming back to the detail reloads it, which is not a detail shown again
        first.pause().resume();
        // If the resume counted as a detail shown, tb2001 would already count twice. tb2002 would
        // then meet the target and the next assertNull would fail.
        settle(2);
        openTaobao("tb2002");
        assertNull(reminder());
        // The mall detail counts towards the same shop task; as the third detail counted, it meets
        // the target.
        launch(MallGoodsDetailInfoActivity.class, new Intent().putExtra("goodsId", "mall4001"));
        Dialog d = reminder();
        assertNotNull(d);
        // The shop task's text differs from the browsing task's, which shows the reminder came
        // from the right task type.
        assertTrue(texts(d.getWindow().getDecorView()).contains("今日逛店铺任务已完成，奖励已发放"));
    }
}
