package com.talvirio.pdk.im;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.Im.FaHongBaoActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.uikit.business.chat.view.widget.HongBaoDialog;
import com.tencent.qcloud.uikit.operation.view.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.com.httpsender.HttpSenderPlus;
import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job I10: red packets (FaHongBaoActivity sends through /hongbao/sendHongbao, HongBaoDialog opens). */
@RunWith(RobolectricTestRunner.class)
public class RedPacketJobTest {
    private BackendServer backend;
    private String me;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK1001", "1", "13800000001");
        me = ImTestSupport.imLogin();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void sendingARedPacketChargesTheSenderAndPostsItInTheChat() throws Exception {
        String peer = ImTestSupport.fresh("u");
        String before = backend.store().userByCode("PK1001").getString("balance");
        Intent it = new Intent();
        it.putExtra("to_user_id", peer);
        it.putExtra("is_group", false);
        FaHongBaoActivity a = launch(FaHongBaoActivity.class, it).get();
        a.findViewById(R.id.btn_send_hongbao).performClick();
        settle(2);

        JSONArray stored = backend.store().list("hongbao");
        assertEquals(1, stored.size());
        String id = stored.getJSONObject(0).getString("id");
        assertEquals("PK1001", stored.getJSONObject(0).getString("user"));
        assertEquals(Double.parseDouble(before) - 1.0, Double.parseDouble(backend.store().userByCode("PK1001").getString("balance")), 1e-6);

        final List<TIMMessage> msgs = new ArrayList<>();
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).getLocalMessage(5, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> got) {
                msgs.addAll(got);
            }
        });
        settle(1);
        JSONObject packet = JSON.parseObject(((TIMCustomElem) msgs.get(0).getElement(0)).getDesc());
        assertEquals(id, packet.getString("hongbao_id"));
        assertEquals("送你一个大红包", packet.getString("hongbao_title"));
        assertEquals(me, msgs.get(0).getSender());

        Intent next = nextStarted();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(peer, next.getStringExtra("INTENT_DATA"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void openingAPacketAsksTheStandInAtTheBaseUrl() throws Exception {
        Intent it = new Intent();
        it.putExtra("INTENT_DATA", ImTestSupport.fresh("u"));
        Activity chat = launch(ChatActivity.class, it).get();
        boolean[] opened = new boolean[1];
        HongBaoDialog dialog = new HongBaoDialog(chat, R.style.custom_dialog2, new org.json.JSONObject(), () -> opened[0] = true);
        dialog.show();
        HttpSenderPlus.getInstance().state = null;
        dialog.findViewById(R.id.btn_chai).performClick();
        settle(2);
        // The dialog posts no fields (no user code, no sign), so the stand-in answers "-1" 缺少签名
        // and the dialog stays open.
        assertEquals("-1", HttpSenderPlus.getInstance().getState());
        assertTrue(dialog.isShowing());
        assertEquals(false, opened[0]);
    }
}
