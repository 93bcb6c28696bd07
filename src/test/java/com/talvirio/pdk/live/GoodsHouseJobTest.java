/*
 * Robolectric tests drive the goods-house screens against a backend stub that each test starts for
 * itself and stops in tearDown. Picked goods collect in GoodsAddActivity's static totalChoosedList
 * and goods_id_list, which outlive a single test, so setUp and tearDown both empty them. The flow
 * goes from the picker's 确定 to ChoosedGoodsActivity, and from there to a confirm dialog. The test
 * then reads the session's live_rooms record in the backend store and checks that the static
 * picked list is empty again. The preview tests reach the same picker through the goods dialog
 * that PreviewActivity's goods button opens.
 */
package com.talvirio.pdk.live;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.info.GoodsHouseInfo;
import com.tencent.qcloud.xiaozhibo.selfview.PreviewActivity;
import com.tencent.qcloud.xiaozhibo.selfview.goodshouse.ChoosedGoodsActivity;
import com.tencent.qcloud.xiaozhibo.selfview.goodshouse.GoodsAddActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The anchor opens the goods house from the preview, picks goods and adds them to the room (also before the first live). */
@RunWith(RobolectricTestRunner.class)
public class GoodsHouseJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        // The default user for every test here; the second test logs in as another user before it
        // starts.
        loginAs("PK8888", "3", "13800000002");
        // Both lists are static, so picks left by an earlier test would otherwise count here;
        // clearing them keeps each test's counts starting from zero.
        GoodsAddActivity.totalChoosedList.clear();
        GoodsAddActivity.goods_id_list.clear();
    }

    @After
    public void tearDown() {
        GoodsAddActivity.totalChoosedList.clear();
        GoodsAddActivity.goods_id_list.clear();
        backend.stop();
    }

    @Test
    public void pickedGoodsAreAddedToTheRoom() throws Exception {
        Intent in = new Intent();
        in.putExtra("changci_id", "7004");
        GoodsAddActivity a = launch(GoodsAddActivity.class, in).get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_goods);
        // The first row is tapped below, so rows must be laid out; the child count goes in the
        // message so a failure shows it.
        assertTrue("rows laid out: " + rv.getChildCount(), rv.getChildCount() > 1);

        // Nothing picked yet: 确定 refuses.
        a.findViewById(R.id.ll_sure).performClick();
        assertEquals(null, nextStarted());

        View row = rv.getChildAt(0);
        row.findViewById(R.id.ll_item).performClick();
        // Lets the tap's work finish before the picked list and the labels are read.
        settle(1);
        assertEquals(1, GoodsAddActivity.totalChoosedList.size());
        // Kept so the backend's goods array can be checked for this id after the add.
        String picked = ((GoodsHouseInfo) GoodsAddActivity.totalChoosedList.get(0)).getGoods_id();
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_choose_num)).getText().toString());
        // The tapped row shows its pick order, and the first pick is numbered 1, matching the
        // count in tv_choose_num.
        assertEquals("1", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_rank)).getText().toString());

        a.findViewById(R.id.ll_sure).performClick();
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(ChoosedGoodsActivity.class.getName(), next.getComponent().getClassName());

        ChoosedGoodsActivity c = launch(ChoosedGoodsActivity.class, next).get();
        c.findViewById(R.id.ll_sure).performClick();
        // ChoosedGoodsActivity's own ll_sure only opens this dialog; the dialog's ll_sure is what
        // sends the goods.
        Dialog sure = shownDialog();
        assertNotNull(sure);
        sure.findViewById(R.id.ll_sure).performClick();
        settle(2);
        // The room is found by session 7004, the changci_id given at launch, and its goods array
        // must now hold the picked id.
        JSONArray goods = backend.store().find("live_rooms", "changci_id", "7004").getJSONArray("goods");
        assertTrue(goods.toString(), goods.contains(picked));
        assertTrue(c.isFinishing());
        // After the add succeeds, the static picked list is empty again.
        assertEquals(0, GoodsAddActivity.totalChoosedList.size());
    }

    @Test
    public void aFirstTimeAnchorFillsTheGoodsHouseFromThePreview() throws Exception {
        // This user replaces the one that setUp logged in.
        loginAs("PK1001", "1", "13800000001");
        PreviewActivity p = launch(PreviewActivity.class, null).get();
        p.findViewById(R.id.iv_goods).performClick();
        settle(2);
        // The goods dialog offers an add button, and tapping it starts GoodsAddActivity.
        shownDialog().findViewById(R.id.ll_add).performClick();
        Intent add = nextStarted();
        assertEquals(GoodsAddActivity.class.getName(), add.getComponent().getClassName());
        GoodsAddActivity a = launch(GoodsAddActivity.class, add).get();
        ((RecyclerView) a.findViewById(R.id.rv_goods)).getChildAt(0).findViewById(R.id.ll_item).performClick();
        // The name is kept rather than the id, because the later check reads the texts shown in
        // the preview's goods dialog.
        String picked = ((GoodsHouseInfo) GoodsAddActivity.totalChoosedList.get(0)).getGoods_name();
        a.findViewById(R.id.ll_sure).performClick();
        ChoosedGoodsActivity c = launch(ChoosedGoodsActivity.class, nextStarted()).get();
        c.findViewById(R.id.ll_sure).performClick();
        shownDialog().findViewById(R.id.ll_sure).performClick();
        settle(2);
        assertTrue(c.isFinishing());

        // Reopening the goods dialog from the same preview must now list the added goods by name.
        p.findViewById(R.id.iv_goods).performClick();
        settle(2);
        String shown = texts(shownDialog().findViewById(R.id.rv_goods)).toString();
        assertTrue(shown, shown.contains(picked));
    }

    @Test
    public void thePreviewsGoodsButtonOpensTheGoodsHouse() throws Exception {
        PreviewActivity p = launch(PreviewActivity.class, null).get();
        p.findViewById(R.id.iv_goods).performClick();
        settle(2);
        Dialog house = shownDialog();
        assertNotNull(house);
        String shown = texts(house.findViewById(R.id.rv_goods)).toString();
        // For the setUp user, the goods dialog must list both named goods.
        assertTrue(shown, shown.contains("新疆阿克苏冰糖心苹果 5斤") && shown.contains("云南小粒咖啡豆 500g"));
        assertEquals(View.VISIBLE, house.findViewById(R.id.ll_three_button).getVisibility());
    }
}
