/*
 * Builds a popup menu dialog in code from an array of labels, either single-choice with plain
 * buttons or multi-select with check boxes. onCreate reads the multiselect, animation and duration
 * settings once while building the views, so the setters must be called before the dialog is first
 * shown. In single mode a row tap dismisses the dialog and reports the row index through
 * onMenuClick. In multi mode row taps toggle check boxes and collect indices, and the title's
 * right button dismisses and passes the collected list to onMsMenuClick.
 */
package com.talvirio.pdk.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;

import java.util.ArrayList;

/**
 * 自绘简单菜单栏 可多选
 */

public class MenuDialog extends Dialog {
    /**
     * When false, onCreate skips both animations and makes the rows visible at once; setAnimType
     * also switches it on.
     */
    boolean isPlayAnim = false;
    private String[] menuNames;
    /**
     * Length in milliseconds of the scale animation; the row fade-in starts 50 ms after it ends.
     */
    private int animDuration = 250;
    private boolean isMultiselect = false;
    /**
     * Holds the indices of the checked rows in the order they were ticked; only the row click
     * handler adds or removes entries.
     */
    private ArrayList<Integer> multiselectName = new ArrayList<>();
    private Drawable drawableLeft, drawableRight, drawableTop, drawableBottom;
    /**
     * One of the MENU_DIALOG_ANIM_TYPE constants; LEFT, LEFT_DOWN or any value without a case in
     * onCreate gets the default scale that grows upward from the bottom edge.
     */
    int animType = 0;
    public static final int MENU_DIALOG_ANIM_TYPE_LEFT = 0;
    public static final int MENU_DIALOG_ANIM_TYPE_UP = 1;
    public static final int MENU_DIALOG_ANIM_TYPE_RIGHT = 2;
    public static final int MENU_DIALOG_ANIM_TYPE_DOWN = 3;


    public static final int MENU_DIALOG_ANIM_TYPE_LEFT_DOWN = 4;
    public static final int MENU_DIALOG_ANIM_TYPE_RIGHT_DOWN = 6;

    private Context context;
    private menuCallBack menuCallBack;

    public void setMultiselect(boolean multiselect) {
        isMultiselect = multiselect;
    }

    public void setPlayAnim(boolean playAnim) {
        isPlayAnim = playAnim;
    }

    /**
     * Choosing a type also turns animation on, so a separate setPlayAnim(true) is not needed.
     */
    public void setAnimType(int animType) {
        isPlayAnim = true;
        this.animType = animType;
    }

    public interface menuCallBack {
        void onMenuClick(int which);

        void onMsMenuClick(ArrayList<Integer> msmenu);
    }

    public MenuDialog(@NonNull Context context) {
        super(context);
    }

    protected MenuDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Of the three constructors, only this one stores the context, labels and callback, and
     * onCreate uses all three.
     */
    public MenuDialog(@NonNull Context context, @StyleRes int themeResId, String[] menuNames, menuCallBack menuCallBack) {
        super(context, themeResId);
        this.context = context;
        this.menuNames = menuNames;
        this.menuCallBack = menuCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        final LinearLayout r_all = new LinearLayout(context);

        LinearLayout.LayoutParams mpm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margins are raw pixels, not dp: 10 on the left and 10 on the bottom.
        mpm.setMargins(10, 0, 0, 10);


        final ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(mpm);
        final LinearLayout layout = new LinearLayout(context);
        // The rows start fully transparent and stay hidden until the fade-in, or until the
        // non-animated branch sets alpha to 1.
        layout.setAlpha(0.0f);
        layout.setOrientation(LinearLayout.VERTICAL);

        // The top drawable becomes the first child, drawn at alpha 150 out of 255.
        if (drawableTop != null) {
            LinearLayout shadow = new LinearLayout(context);
            drawableTop.setAlpha(150);
            shadow.setBackground(drawableTop);
            layout.addView(shadow);
        }
        if (isMultiselect) {
            RelativeLayout msTitle = (RelativeLayout) View.inflate(context, R.layout.multiselect_title, null);
            msTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dip2px(context, 60)));
            layout.addView(msTitle);
            // The left button only dismisses; the right one also reports the selection.
            Button btnLeft = (Button) msTitle.findViewById(R.id.btn_ms_left),
                    btnRight = (Button) msTitle.findViewById(R.id.btn_ms_right);
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MenuDialog.this.dismiss();
                }
            });
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MenuDialog.this.dismiss();
                    // The live list is passed as it stands, after dismiss has already been called.
                    menuCallBack.onMsMenuClick(multiselectName);
                }
            });
        }
        for (int i = 0; i < menuNames.length; i++) {
            LinearLayout layout1 = new LinearLayout(context);
            // The row id equals its index in menuNames, so click handlers can map the tapped view
            // back to a menu position.
            layout1.setId(i);
            layout1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout1.setGravity(Gravity.CENTER);
            // A CheckBox is a Button subclass, so the same variable holds either kind of control.
            Button b = isMultiselect ? new CheckBox(context) : new Button(context);
            b.setPadding(UiUtil.dip2px(context, 15), 0, UiUtil.dip2px(context, 15), 0);
            b.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UiUtil.dip2px(context, 60)));

            b.setText(menuNames[i]);
            b.setTextColor(Color.parseColor("#333333"));
            b.setTextSize(16);
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
            b.setBackgroundResource(typedValue.resourceId);
            // The inner button takes no clicks or focus, so taps fall through to the row's own
            // listener.
            b.setClickable(false);
            b.setFocusable(false);
            layout1.addView(b);

            if (isMultiselect) {
                layout.addView(layout1);

            } else layout.addView(layout1);

            // The row background is resolved again from the framework attribute and read through a
            // TypedArray, which is recycled once its drawable has been taken.
            TypedValue typedValue1 = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue1, true);
            int[] attribute = new int[]{android.R.attr.selectableItemBackground};
            TypedArray array = getContext().getTheme().obtainStyledAttributes(typedValue1.resourceId, attribute);
            //不在xml中，而是动态使用代码动态设置背景
            layout1.setBackground(array.getDrawable(0));
            array.recycle();
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isMultiselect) {
                        // The check box is always child 0 of its row, because each row holds only
                        // one view.
                        LinearLayout linearLayout = (LinearLayout) layout.findViewById(view.getId());
                        CheckBox cb = (CheckBox) linearLayout.getChildAt(0);
                        if (cb.isChecked()) {
                            cb.setChecked(false);
                            // Removal goes through Integer.valueOf so the index is removed by
                            // value, not by position; for example, ticking 2 and then 0 gives [2,
                            // 0], and unticking 2 leaves [0].
                            multiselectName.remove(Integer.valueOf(view.getId()));
                        } else {
                            cb.setChecked(true);
                            multiselectName.add(view.getId());
                        }
                    } else {
                        MenuDialog.this.dismiss();
                        menuCallBack.onMenuClick(view.getId());
                    }
                }
            });
            // Dividers go between rows only, so n labels produce n - 1 one-pixel grey lines.
            if (i != menuNames.length - 1) {
                TextView line = new TextView(context);
                line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                line.setBackgroundColor(Color.parseColor("#cccccc"));
                layout.addView(line);
            }
        }
        scrollView.addView(layout);
        r_all.addView(scrollView);
        setContentView(r_all);
        // The bottom drawable is added after setContentView, but it still appears because the
        // layout is already part of the content tree.
        if (drawableBottom != null) {
            LinearLayout shadow = new LinearLayout(context);
            drawableBottom.setAlpha(150);
            shadow.setBackground(drawableBottom);
            layout.addView(shadow);
        }
        if (isPlayAnim) {
            ScaleAnimation scaleAnimation = null;
            switch (animType) {
                case MENU_DIALOG_ANIM_TYPE_UP:
                    // UP scales height from 0 around the top edge, so the menu grows downward.
                    scaleAnimation = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, 0f);
                    break;
                case MENU_DIALOG_ANIM_TYPE_DOWN:
                    // DOWN pivots on the bottom edge, so the menu grows upward.
                    scaleAnimation = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, 1f);
                    break;
                case MENU_DIALOG_ANIM_TYPE_RIGHT_DOWN:
                // Both right variants scale width and height from 0 around the top-right corner.
                case MENU_DIALOG_ANIM_TYPE_RIGHT:
                    scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
                    break;
            }
            // This default is reached for LEFT, LEFT_DOWN or any other unmatched type, and it is
            // the same as DOWN.
            if (scaleAnimation == null) {
                scaleAnimation = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, 1f);
            }

            scaleAnimation.setDuration(animDuration);
            scaleAnimation.setInterpolator(new OvershootInterpolator(.5f));
            // The scale runs on the scroll container, while the separate fade below runs on the
            // inner rows.
            scrollView.startAnimation(scaleAnimation);
            // The "Alpha" property name resolves to the view's setAlpha.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(layout, "Alpha", 0f, 1f);
            scaleX.setDuration(100);
            // With the default duration of 250, the rows fade in from 300 ms to 400 ms, after the
            // overshoot has settled.
            scaleX.setStartDelay(animDuration + 50);
            scaleX.start();
        } else layout.setAlpha(1);
    }

    public int getAnimDuration() {
        return animDuration;
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Any touch event that reaches the dialog's own handler dismisses it; returning false
        // leaves the event marked as not consumed.
        dismiss();
        return false;
    }
}
