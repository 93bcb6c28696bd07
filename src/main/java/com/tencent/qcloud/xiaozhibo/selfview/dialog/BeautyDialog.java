/*
 * Bottom-anchored dialog that hosts a BeautyPanel for the live room passed to the constructor.
 * onCreate builds a LiveRoomBeautyKit for that room, reapplies levels stored in the "pinpinke"
 * preferences, and then hands the kit to the panel as its proxy. getBeautyPanel returns null until
 * onCreate has run, which happens when the dialog is first shown.
 */
package com.tencent.qcloud.xiaozhibo.selfview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.liteav.demo.beauty.BeautyPanel;
import com.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoom;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.common.widget.beauty.LiveRoomBeautyKit;

public class BeautyDialog extends Dialog {
    private BeautyPanel beautyPanel;
    private MLVBLiveRoom mMLVBLiveRoom;
    private Context mContext;

    public BeautyPanel getBeautyPanel() {
        return beautyPanel;
    }

    public BeautyDialog(@NonNull Context context, MLVBLiveRoom room) {
        super(context);
        mContext = context;
        mMLVBLiveRoom = room;
    }

    public BeautyDialog(@NonNull Context context, int themeResId, MLVBLiveRoom room) {
        super(context, themeResId);
        mContext = context;
        mMLVBLiveRoom = room;
    }

    protected BeautyDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener, MLVBLiveRoom room) {
        super(context, cancelable, cancelListener);
        mContext = context;
        mMLVBLiveRoom = room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beauty_dialog_layout);
        Window window = getWindow();
        // Places the dialog at the bottom of the screen, full width and as tall as its content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        beautyPanel = findViewById(R.id.beauty_panel);
        LiveRoomBeautyKit manager = new LiveRoomBeautyKit(mMLVBLiveRoom);
        SharedPreferences sp = getContext().getSharedPreferences("pinpinke", Context.MODE_PRIVATE);

        //恢复已保存的美颜效果
        manager.setBeautyStyle(0);
        // Each setBeautyLevel applies to the style selected just before it, so every style/level
        // pair must stay in this order. Keys that were never saved restore as level 0.
        manager.setBeautyLevel(sp.getInt("beautyStyle0", 0));
        manager.setBeautyStyle(1);
        manager.setBeautyLevel(sp.getInt("beautyStyle1", 0));
        manager.setBeautyStyle(2);
        manager.setBeautyLevel(sp.getInt("beautyStyle2", 0));
        manager.setWhitenessLevel(sp.getInt("mWhiteLevel", 0));
        manager.setRuddyLevel(sp.getInt("mRuddyLevel", 0));
        // The proxy is set after the restore, so the panel controls the same kit whose levels were
        // just applied.
        beautyPanel.setProxy(manager);
    }
}
