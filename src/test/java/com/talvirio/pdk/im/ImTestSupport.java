package com.talvirio.pdk.im;

import android.view.View;
import android.widget.ListView;

import com.talvirio.pdk.mvp.view.HoneyLetterActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.texts;

/**
 * What the IM job tests share. The IM stand-in keeps its state for the whole JVM, so every test
 * takes fresh peer and group ids, and lets the app log its user in to the IM as the app does.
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
     * Opens the IM session list (HoneyLetterActivity), which logs the signed-in app user in to the
     * IM itself (/sig, then TUIKit.login), as on a fresh app start with nobody logged in to the IM.
     * Returns the IM id.
     */
    static String imLogin() throws Exception {
        TIMManager.getInstance().logout(null);
        launch(HoneyLetterActivity.class, null);
        settle(2);
        String id = TIMManager.getInstance().getLoginUser();
        if (id == null) {
            throw new AssertionError("the session list did not log in to the IM");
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
