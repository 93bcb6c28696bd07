/*
 * Builds its layout in code in onCreate: a rounded white column with two lines of text, two pill
 * buttons and a link. The dialog only asks for permissions and checks them; the result goes to the
 * host activity's onRequestPermissionsResult, not to this class. "Start live" closes the dialog
 * before calling the listener, and a missing listener means no call is made.
 */
package com.tencent.qcloud.xiaozhibo.selfview.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 开播前的权限说明：直播要用摄像头和麦克风。"开启权限"向系统申请（请求码 100，授予后由页面关闭本框），
 * "开始直播"在两项都授予后交给 QuanXianDialogListener.onStartLive，"查看开播引导"交给 onStartYinDao。
 */
public class QuanXianDialog extends Dialog {
    /**
     * granted() checks each of these in turn, and any one that is missing blocks the start.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * Kept because the permission request needs the Activity that created the dialog.
     */
    private final Context mContext;
    private QuanXianDialogListener mListener;

    public QuanXianDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public void setListener(QuanXianDialogListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);

        root.addView(text("开启权限后才能直播", 16, "#333333"));
        root.addView(text("直播需要使用摄像头拍摄画面、麦克风录制声音", 13, "#666666"));
        TextView open = button("开启权限", "#F86481");
        TextView start = button("开始直播", "#EE9810");
        TextView guide = text("查看开播引导", 13, "#4FA1F4");
        guide.setPadding(0, pad / 2, 0, 0);
        root.addView(open);
        root.addView(start);
        root.addView(guide);
        // The width is fixed at 280 dp and the height follows the content.
        setContentView(root, new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            // A transparent window background leaves only the rounded drawable visible, not the
            // default dialog frame.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a context that is not an Activity, the tap does nothing.
                if (mContext instanceof Activity) {
                    // Request code 100 marks this request in the activity's result callback.
                    ActivityCompat.requestPermissions((Activity) mContext, PERMISSIONS, 100);
                }
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so permissions granted in the system settings in the
                // meantime also count.
                if (!granted()) {
                    Toast.makeText(mContext, "请先开启摄像头和麦克风权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Closed first so the dialog is not left over the live screen.
                dismiss();
                if (mListener != null) {
                    mListener.onStartLive();
                }
            }
        });
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide link leaves the dialog open.
                if (mListener != null) {
                    mListener.onStartYinDao();
                }
            }
        });
    }

    private boolean granted() {
        for (String permission : PERMISSIONS) {
            // Returns false at the first permission that is missing.
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private TextView text(String s, int sp, String color) {
        TextView tv = new TextView(mContext);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.parseColor(color));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, dp(6), 0, dp(6));
        return tv;
    }

    private TextView button(String s, String color) {
        // Buttons take the text styling with white 15 sp text, then add a fill colour, 20 dp
        // corners, full width, 40 dp height and a 10 dp top margin.
        TextView tv = text(s, 15, "#FFFFFF");
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor(color));
        bg.setCornerRadius(dp(20));
        tv.setBackground(bg);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40));
        lp.topMargin = dp(10);
        tv.setLayoutParams(lp);
        return tv;
    }

    private int dp(float value) {
        // Converts dp to px and truncates; 16 dp at density 2.75 gives 44 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    public interface QuanXianDialogListener {
        void onStartLive();

        void onStartYinDao();
    }
}
