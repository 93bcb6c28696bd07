package com.talvirio.pdk.live;

import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoomImpl;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.audience.TCAudienceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job J2: a viewer in a live room chats, likes and sends a gift paid through the backend. */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomJobTest {
    private BackendServer backend;
    private MLVBLiveRoomImpl anchor;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK1001", "1", "13800000001");
        SharedPfUtils.saveData(RuntimeEnvironment.getApplication(), "duoke_id", "dkpk1001");
        anchor = LiveTestRoom.anchorOpens("anchor_a", "live_7001", "dkpk1001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private TCAudienceActivity enter() throws Exception {
        Intent i = new Intent();
        i.putExtra("changci_id", "7001");
        i.putExtra("live_id", "7001");
        return launch(TCAudienceActivity.class, i).get();
    }

    @Test
    public void viewerChatsLikesAndSendsAGift() throws Exception {
        TCAudienceActivity a = enter();
        assertEquals("小美好物", ((TextView) a.findViewById(R.id.tv_nick_name)).getText().toString());
        ListView chat = (ListView) a.findViewById(R.id.im_msg_listview);

        EditText box = (EditText) a.findViewById(R.id.ed_send_msg);
        box.setText("主播好");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle(1);
        List<String> rows = LiveTestRoom.rows(chat);
        assertTrue(rows.toString(), rows.toString().contains("主播好"));
        assertEquals("", box.getText().toString());

        a.findViewById(R.id.btn_zan).performClick();
        settle(1);
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_dian_zan_count1)).getText().toString());

        a.findViewById(R.id.btn_li_wu).performClick();
        settle(2);
        Dialog gifts = shownDialog();
        assertNotNull(gifts);
        LiveTestRoom.findByTagText(gifts.getWindow().getDecorView(), "玫瑰").performClick();
        gifts.findViewById(R.id.ll_dashang).performClick();
        settle(2);
        assertTrue(LiveTestRoom.rows(chat).toString(), LiveTestRoom.rows(chat).toString().contains("玫瑰"));
        JSONObject wallet = backend.store().find("live_wallets", "code", "PK1001");
        assertEquals("110", wallet.getString("tuimi"));
        assertEquals("10", backend.store().find("live_rooms", "changci_id", "7001").getString("bobi"));
    }
}
