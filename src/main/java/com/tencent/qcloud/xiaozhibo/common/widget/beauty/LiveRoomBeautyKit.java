/*
 * Receives beauty settings from BeautyPanel, passes each one to the room's beauty manager when
 * there is a room, and saves the levels to preferences. The smoothing level is saved under a key
 * built from the style set most recently, so the style has to be set before the level for the
 * value to land under the right style. Whiteness and ruddiness each use one key shared by all
 * styles.
 */
package com.tencent.qcloud.xiaozhibo.common.widget.beauty;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvirio.pdk.base.BaseApplication;
import com.tencent.liteav.demo.beauty.BeautyPanel;
import com.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoom;

/**
 * 美颜面板（BeautyPanel）背后的美颜：设到直播间的美颜管理器，并把每档风格的级别、美白、红润
 * 记进 "pinpinke"（beautyStyle0..2、mWhiteLevel、mRuddyLevel），开播和再次打开面板时据此恢复。
 * 级别要在选好风格之后设。
 */
public class LiveRoomBeautyKit implements BeautyPanel.IBeautyKit {
    private final MLVBLiveRoom mLiveRoom;
    /**
     * The style chosen last; it starts at 0, so a level set before any style is stored under
     * beautyStyle0.
     */
    private int mStyle;

    public LiveRoomBeautyKit(MLVBLiveRoom liveRoom) {
        mLiveRoom = liveRoom;
    }

    @Override
    public void setBeautyStyle(int style) {
        mStyle = style;
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setBeautyStyle(style);
        }
    }

    @Override
    public void setBeautyLevel(int level) {
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setBeautyLevel(level);
        }
        // The value is saved even with no room, so panel choices persist outside a live session.
        save("beautyStyle" + mStyle, level);
    }

    @Override
    public void setWhitenessLevel(int level) {
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setWhitenessLevel(level);
        }
        save("mWhiteLevel", level);
    }

    @Override
    public void setRuddyLevel(int level) {
        if (mLiveRoom != null) {
            mLiveRoom.getBeautyManager().setRuddyLevel(level);
        }
        save("mRuddyLevel", level);
    }

    private void save(String key, int level) {
        Context context = BaseApplication.getContext();
        // With no application context the value is still applied to the room but not stored.
        if (context == null) {
            return;
        }
        // apply writes in the background, while the in-memory preferences hold the new value at
        // once.
        SharedPreferences.Editor editor = context.getSharedPreferences("pinpinke", Context.MODE_PRIVATE).edit();
        editor.putInt(key, level);
        editor.apply();
    }
}
