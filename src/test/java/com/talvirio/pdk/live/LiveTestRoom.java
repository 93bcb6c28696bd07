package com.talvirio.pdk.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.demo.lvb.liveroom.IMLVBLiveRoomListener;
import com.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoomImpl;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.LoginInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.texts;

/** What the live tests (and the start) share: an anchor on the other side of a room, and the texts of a list. */
public final class LiveTestRoom {
    private LiveTestRoom() {
    }

    private static final TIMCallBack IGNORE = new TIMCallBack() {
        @Override
        public void onError(int code, String desc) {
            throw new AssertionError("IM login failed: " + desc);
        }

        @Override
        public void onSuccess() {
        }
    };

    /** Logs the IM in as this user (as the app's IM login leaves it). */
    static void imLogin(String userId) {
        TIMManager.getInstance().login(userId, "sig-" + userId, IGNORE);
    }

    /**
     * A seeded anchor opens the room (IM group) of a seeded live session and pushes to it, as its own
     * phone would; the IM is then left logged in as the viewer.
     */
    static MLVBLiveRoomImpl anchorOpens(String anchorId, String groupId, String viewerId) throws Exception {
        imLogin(anchorId);
        MLVBLiveRoomImpl anchor = new MLVBLiveRoomImpl(RuntimeEnvironment.getApplication());
        anchor.login(new LoginInfo(0, anchorId, anchorId, "", "sig"), null);
        settle(1);
        final String[] created = new String[1];
        anchor.createRoom(groupId, groupId, new IMLVBLiveRoomListener.CreateRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                created[0] = "error " + errInfo;
            }

            @Override
            public void onSuccess(String roomID) {
                created[0] = roomID;
            }
        });
        settle(1);
        if (!groupId.equals(created[0])) {
            throw new AssertionError("anchor room not created: " + created[0]);
        }
        imLogin(viewerId);
        return anchor;
    }

    /**
     * A seeded anchor opens the room (IM group) of a seeded live session and pushes to it from its own
     * phone; this phone's IM is then left logged out, for the app to log in itself.
     */
    public static MLVBLiveRoomImpl anchorOpens(String anchorId, String groupId) throws Exception {
        MLVBLiveRoomImpl anchor = anchorOpens(anchorId, groupId, anchorId);
        TIMManager.getInstance().logout(null);
        settle(1);
        return anchor;
    }

    /** The texts of every row a list view shows. */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.addAll(texts(row));
        }
        return out;
    }

    /** The first view under root whose tag's toString or text contains the given text. */
    static View findByTagText(View root, String text) {
        if (root.getTag() != null && String.valueOf(com.alibaba.fastjson.JSON.toJSONString(root.getTag())).contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findByTagText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The cover (r_live_img, what takes the tap) of the room card (a list row) under root titled this. */
    static View cardOf(View root, String title) {
        if (root.getParent() instanceof RecyclerView) {
            TextView name = root.findViewById(com.talvirio.pdk.R.id.tv_live_title);
            if (name != null && title.equals(name.getText().toString())) {
                return root.findViewById(com.talvirio.pdk.R.id.r_live_img);
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = cardOf(((ViewGroup) root).getChildAt(i), title);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
