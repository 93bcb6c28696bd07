package com.talvirio.pdk.im;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.uikit.TUIKit;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.tencent.qcloud.uikit.common.IUIKitCallBack;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rx.com.httpsender.HttpSenderPlus;

import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.texts;

/**
 * What the IM job tests share. The IM stand-in keeps its state for the whole JVM, so every test
 * takes fresh peer and group ids, and logs the app's user in to the IM as the app does.
 */
final class ImTestSupport {
    private static final AtomicInteger SEQ = new AtomicInteger();

    private ImTestSupport() {
    }

    /** An IM id (user or group) no other test uses. */
    static String fresh(String prefix) {
        return prefix + System.nanoTime() % 1000000 + "_" + SEQ.incrementAndGet();
    }

    /**
     * Logs the signed-in app user in to the IM as SessionFragment does: /sig with the user's code,
     * then TUIKit.login with the duoke_id and sig it answers. Returns the IM id.
     */
    static String imLogin() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        Map<String, String> params = new HashMap<>();
        params.put("code", c.getSharedPreferences("pinpinke", 0).getString("code", ""));
        params = BaseMap.getMapAll(params, c);
        params.put("sign", HttpConBase.createSign(params));
        final String[] answer = new String[1];
        HttpSenderPlus.getInstance().doPost2(BaseApplication.getAppurl(), "/sig", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                answer[0] = data;
            }

            @Override
            public void onFail(String msg) {
                throw new AssertionError("/sig refused: " + msg);
            }
        });
        JSONObject sig = new JSONObject(answer[0]);
        final String id = sig.getString("duoke_id");
        final boolean[] done = new boolean[1];
        TUIKit.login(id, sig.getString("sig"), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                done[0] = true;
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                throw new AssertionError("IM login failed: " + errCode + " " + errMsg);
            }
        });
        settle(1);
        if (!done[0] || !id.equals(TIMManager.getInstance().getLoginUser())) {
            throw new AssertionError("IM login did not finish");
        }
        return id;
    }

    /** The texts of every row of list (also those scrolled out of sight), row after row. */
    static List<String> rowTexts(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** The position of the first row of list that shows text; fails when none does. */
    static int rowIndex(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + rowTexts(list));
    }

    /** The first row of list that shows text, as its adapter renders it. */
    static View row(ListView list, String text) {
        return list.getAdapter().getView(rowIndex(list, text), null, list);
    }

    /** Taps the first row of list that shows text; fails when none does. */
    static void clickRow(ListView list, String text) {
        int i = rowIndex(list, text);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
    }

    /** Creates a Private group owned by the IM login user, with these members; returns its id. */
    static String createGroup(String name, String... members) throws Exception {
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("Private", name);
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        for (String m : members) {
            list.add(new TIMGroupMemberInfo(m));
        }
        param.setMembers(list);
        final String[] id = new String[1];
        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError("createGroup: " + code + " " + desc);
            }

            @Override
            public void onSuccess(String groupId) {
                id[0] = groupId;
            }
        });
        settle(1);
        return id[0];
    }

    /** Another user (another client) sends text to a user or a group. */
    static void sendText(String from, TIMConversationType type, String to, String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        msg.setSender(from);
        TIMManager.getInstance().getConversation(type, to).sendMessage(msg, null);
    }
}
