/*
 * Shows a pop-up menu dialog built from a list of maps, placed near a screen point given in pixels
 * and opened with a scale animation. onCreate sets the layout and pads the root so the menu sits
 * below dialog_y and ends at dialog_right. It then inflates one row per map and reports a tapped
 * row's index through OnMenuClick. Any touch the rows do not take closes the dialog.
 */
package com.tencent.qcloud.uikit.business.session;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.uikit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RightMenuDialog extends Dialog{
    private Context context;
    private LinearLayout r_conact;
    /**
     * Each map needs an Integer drawable id under "icon" and a non-null "title"; list order is row
     * order.
     */
    ArrayList<HashMap<String, Object>> menuList;
    float dialog_y;
    float dialog_right;
    private OnMenuClick onMenuClick;
    /**
     * The context must be an Activity, since onCreate casts it to read the screen width.
     */
    public RightMenuDialog(@NonNull Context context, int themeResId, ArrayList<HashMap<String, Object>> menuList,float dialog_y,float dialog_right,OnMenuClick onMenuClick) {
        super(context, themeResId);
        this.context = context;
        this.menuList = menuList;
        this.dialog_y = dialog_y;
        this.dialog_right = dialog_right;
        this.onMenuClick = onMenuClick;
    }

    protected RightMenuDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
        setContentView(R.layout.dialog_right_menu);
        //设置dialog的样式
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽
        int width = display.getWidth();
        RelativeLayout r_all = findViewById(R.id.r_all);
        // Right padding is screen width minus dialog_right, so the menu's right edge lands at x =
        // dialog_right; on a 1080 px screen with dialog_right 1000 the padding is 80.
        r_all.setPadding(0, (int) dialog_y, (int) (width - dialog_right), 0);
        r_conact = findViewById(R.id.r_conact);
        for(int i = 0;i<menuList.size();i++){
            LinearLayout item_menu = (LinearLayout)View.inflate(context, R.layout.item_right_menu, null);
            // The row's id is its list index, and the click listener passes that id to menuClick
            // as the position.
            item_menu.setId(i);
            ImageView im_icon = item_menu.findViewById(R.id.im_icon);
            TextView tv_title = item_menu.findViewById(R.id.tv_title);
            View bottom_line = item_menu.findViewById(R.id.bottom_line);
            if(i==menuList.size()-1){
                bottom_line.setVisibility(View.GONE);
            }
            im_icon.setBackgroundResource((Integer) menuList.get(i).get("icon"));
            tv_title.setText(menuList.get(i).get("title").toString());
            r_conact.addView(item_menu);
            item_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuClick.menuClick(v.getId());
                }
            });
        }

        //缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f,1.0f,0f,1.0f, Animation.RELATIVE_TO_SELF,1f, Animation.RELATIVE_TO_SELF,0f);
        // The scale grows from zero and pivots on the top-right corner, so the menu unfolds from
        // its anchor; fill-after keeps full size once the 150 ms run ends.
        scaleAnimation.setDuration(150L);
        scaleAnimation.setInterpolator(new OvershootInterpolator(1f));
        scaleAnimation.setFillAfter(true);
        r_conact.startAnimation(scaleAnimation);
    }

    public interface OnMenuClick{
        void menuClick(int position);
    }
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        //触摸屏幕，关闭弹出框
        dismiss();
        // Reached for touches that no child view consumes, so tapping the padded area around the
        // rows closes the menu.
        return super.onTouchEvent(event);
    }
}
