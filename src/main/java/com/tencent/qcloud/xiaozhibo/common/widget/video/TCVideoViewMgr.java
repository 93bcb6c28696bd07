/*
 * Creates three TCVideoView tiles at construction, stacks them at the bottom right of the
 * activity's content frame, and hands them out by user id. The tiles themselves record who holds
 * them through isUsed and userID. The apply and recycle methods are synchronized on the manager,
 * so two callers cannot take the same free tile.
 */
package com.tencent.qcloud.xiaozhibo.common.widget.video;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播页的三个连麦小画面，竖排在页面右侧（加在页面内容之上）。
 * applyVideoView 给一位连麦者分一个空闲的（已分过的再要返回同一个），recycleVideoView 收回。
 */
public class TCVideoViewMgr {
    private static final int MAX = 3;
    private final List<TCVideoView> mVideoViews = new ArrayList<>();

    public TCVideoViewMgr(Activity activity, TCVideoView.OnRoomViewListener listener) {
        // Tiles are attached only when the content frame is found; otherwise they are still kept
        // in the list but never shown.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        float density = activity.getResources().getDisplayMetrics().density;
        int width = (int) (100 * density);
        int height = (int) (150 * density);
        for (int i = 0; i < MAX; i++) {
            TCVideoView view = new TCVideoView(activity, listener);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height, Gravity.END | Gravity.BOTTOM);
            lp.rightMargin = (int) (10 * density);
            // Each tile sits 60 dp up, plus one tile height and an 8 dp gap per index; at density
            // 2 that is 120, 436 and 752 px.
            lp.bottomMargin = (int) (60 * density) + i * (height + (int) (8 * density));
            view.setVisibility(TCVideoView.GONE);
            if (content != null) {
                content.addView(view, lp);
            }
            mVideoViews.add(view);
        }
    }

    /**
     * @return 分给 userID 的画面，没有空闲的时为 null
     */
    public synchronized TCVideoView applyVideoView(String userID) {
        if (userID == null) {
            return null;
        }
        // A repeat request from a user who already holds a tile gets that same tile, not a second
        // one.
        for (TCVideoView view : mVideoViews) {
            if (view.isUsed && userID.equals(view.userID)) {
                return view;
            }
        }
        // Otherwise the first free tile in creation order is taken, which is the lowest one on
        // screen.
        for (TCVideoView view : mVideoViews) {
            if (!view.isUsed) {
                view.isUsed = true;
                view.userID = userID;
                return view;
            }
        }
        // All three tiles are taken.
        return null;
    }

    public synchronized void recycleVideoView(String userID) {
        for (TCVideoView view : mVideoViews) {
            // Resets every tile with that id; a null userID matches none.
            if (view.userID != null && view.userID.equals(userID)) {
                view.reset();
            }
        }
    }

    /** 收回全部画面（退出页面时）。 */
    public synchronized void recycleVideoView() {
        for (TCVideoView view : mVideoViews) {
            view.reset();
        }
    }

    public void showLog(boolean show) {
        for (TCVideoView view : mVideoViews) {
            // Switches the SDK log overlay on every tile, whether assigned or not.
            view.videoView.showLog(show);
        }
    }
}
