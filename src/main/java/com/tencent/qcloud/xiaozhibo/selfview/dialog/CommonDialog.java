/*
 * Centered dialog built from dialog_common that can't be cancelled by the user. Callers turn it
 * into either a one-button notice with setContext or a two-choice prompt with
 * setBtnTwoLineContext, then may recolor it with the color setters. All view references are looked
 * up in onCreate, which Dialog runs on the first show() or create(). Until then they are null, and
 * every setter below does nothing because of its null checks, so call show() before configuring.
 * Click handlers only forward to the caller's listener and never dismiss, so the listener has to
 * call dismiss() itself.
 */
package com.tencent.qcloud.xiaozhibo.selfview.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.xiaozhibo.R;
import com.talvirio.pdk.utils.AndroidUtils;

public class CommonDialog extends Dialog {

    /**
     * ll_confirm_or_cancel is the row holding the two choices; setContext hides it for one-button
     * mode.
     */
    LinearLayout ll_confirm_or_cancel, ll_cancel, ll_sure;
    TextView mTvDescription, btn_line1, btn_line2;
    TextView mTvTitle;
    Button btn_ok;
    /**
     * Kept from the constructor for resolving color resources and for the screen width used in
     * onCreate.
     */
    Context context;
    String description, state;
    private LinearLayout mLl_cancel;
    private LinearLayout mLl_sure;

    /**
     * These getters return null until onCreate has run.
     */
    public Button getBtn_ok() {
        return btn_ok;
    }

    public LinearLayout getLl_confirm_or_cancel() {
        return ll_confirm_or_cancel;
    }

    public LinearLayout getmLl_cancel() {
        return mLl_cancel;
    }

    public LinearLayout getmLl_sure() {
        return mLl_sure;
    }

    public CommonDialog(Context context) {
        super(context);
        this.context = context;


    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        mTvDescription = (TextView) findViewById(R.id.tv_description);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        btn_line1 = (TextView) findViewById(R.id.btn_line1);
        btn_line2 = (TextView) findViewById(R.id.btn_line2);
        mLl_cancel=(LinearLayout) findViewById(R.id.ll_cancel);
        mLl_sure=(LinearLayout) findViewById(R.id.ll_sure);

        ll_confirm_or_cancel = (LinearLayout) findViewById(R.id.ll_confirm_or_cancel);
        mLl_cancel = (LinearLayout) findViewById(R.id.ll_cancel);
        mLl_sure = (LinearLayout) findViewById(R.id.ll_sure);

        // Neither the back key nor an outside touch can close the dialog, so it stays up until
        // some code calls dismiss().
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window dialogWindow = this.getWindow();
        // Changes made to lp take effect only when it is passed to setAttributes below.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);

        // Width is 80% of AndroidUtils.getWidth(context), truncated by the int cast. For example,
        // 1080 gives 864, and 1081 also gives 864 (864.8 truncated).
        lp.width = (int) (AndroidUtils.getWidth(context) * 0.8);
        dialogWindow.setAttributes(lp);


    }

    /**
     * 设置内容
     *
     * @param title    标题
     * @param desc     内容
     * @param btn_line 按钮名称
     */
    public void setContext(String title, String desc, String btn_line, final ConfrimListenner listenner) {
        // One-button mode hides the two-choice row so that only btn_ok remains.
        if (ll_confirm_or_cancel != null) {
            ll_confirm_or_cancel.setVisibility(View.GONE);
        }
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
        if (mTvDescription != null) {
            mTvDescription.setText(desc);
        }

        // Each call replaces btn_ok's previous click listener.
        if (btn_ok != null) {
            btn_ok.setText(btn_line);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is not null-checked; a null listener fails with a
                    // NullPointerException only when the button is tapped.
                    listenner.onConfirm();

                }
            });
        }


    }

    /**
     * @param titleColor 修改color
     * @param descColor  修改color
     * @param btnColor   修改color
     */
    @SuppressLint("ResourceType")
    public void setOneLineColor(String titleColor, String descColor, String btnColor) {
        // Colors are strings for Color.parseColor, such as "#RRGGBB" or "#AARRGGBB". An
        // unparseable string throws IllegalArgumentException at that view, and views already
        // recolored keep their new color.
        if (mTvTitle != null) {
            mTvTitle.setTextColor(Color.parseColor(titleColor));
        }
        if (mTvDescription != null) {
            mTvDescription.setTextColor(Color.parseColor(descColor));
        }
        if (btn_ok != null) {
            btn_ok.setTextColor(Color.parseColor(btnColor));
        }
        ;
    }

    /**
     * @param titleColor 修改color
     * @param descColor  修改color
     * @param btnColor   修改color
     */
    @SuppressLint("ResourceType")
    public void setOneLineColor(int titleColor, int descColor, int btnColor) {
        // Arguments are color resource ids resolved through the context's resources, not ARGB
        // values; an unknown id throws Resources.NotFoundException.
        if (mTvTitle != null) {
            mTvTitle.setTextColor(context.getResources().getColor(titleColor));
        }
        if (mTvDescription != null) {
            mTvDescription.setTextColor(context.getResources().getColor(descColor));
        }
        if (btn_ok != null) {
            btn_ok.setTextColor(context.getResources().getColor(btnColor));
        }
        ;
    }

    /**
     * Two-choice counterpart of the string setter: btn1Color goes to btn_line1 and btn2Color to
     * btn_line2, the labels filled by setBtnTwoLineContext. btn_ok is left untouched.
     */
    @SuppressLint("ResourceType")
    public void setTwoLineColor(String titleColor, String descColor, String btn1Color, String btn2Color) {
        if (mTvTitle != null) {
            mTvTitle.setTextColor(Color.parseColor(titleColor));
        }
        if (mTvDescription != null) {
            mTvDescription.setTextColor(Color.parseColor(descColor));
        }
        if (btn_line1 != null) {
            btn_line1.setTextColor(Color.parseColor(btn1Color));
        }
        if (btn_line2 != null) {
            btn_line2.setTextColor(Color.parseColor(btn2Color));
        }
        ;
    }

    /**
     * @param titleColor 修改color
     * @param descColor  修改color
     * @param btnColor   修改color
     */
    @SuppressLint("ResourceType")
    public void setOneLineColor(int titleColor, int descColor, int btnColor, int btn1color) {
        // Despite its one-line name, this four-id overload colors the two-choice labels: btnColor
        // goes to btn_line1 and btn1color to btn_line2. btn_ok is not touched.
        if (mTvTitle != null) {
            mTvTitle.setTextColor(context.getResources().getColor(titleColor));
        }
        if (mTvDescription != null) {
            mTvDescription.setTextColor(context.getResources().getColor(descColor));
        }
        if (btn_line1 != null) {
            btn_line1.setTextColor(context.getResources().getColor(btnColor));
        }
        if (btn_line2 != null) {
            btn_line2.setTextColor(context.getResources().getColor(btn1color));
        }
        ;
    }

    /**
     * Two-choice mode hides btn_ok and takes clicks on the whole mLl_cancel and mLl_sure rows, not
     * on the btn_line labels. Nothing here makes ll_confirm_or_cancel visible, so the row shows
     * only if the layout leaves it visible and setContext has not hidden it on this instance.
     */
    public void setBtnTwoLineContext(String title, String desc, String line1, String line2, final CancelAndConfirmListenner listenner) {
        if (btn_ok != null) {
            btn_ok.setVisibility(View.GONE);
        }
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
        if (mTvDescription != null) {
            mTvDescription.setText(desc);
        }
        if (btn_line1 != null) {
            btn_line1.setText(line1);
        }
        ;
        if (btn_line2 != null) {
            btn_line2.setText(line2);
        }
        ;

        if (mLl_cancel != null) {
            mLl_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As in setContext, the listener is not null-checked and the dialog is not
                    // dismissed; closing is left to the listener for both choices.
                    listenner.onCancel();
                }
            });
        }
        ;
        if (mLl_sure != null) {
            mLl_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listenner.onConfirm();
                }
            });
        }

    }

    /**
     * Callback for setContext's single button.
     */
    public interface ConfrimListenner {
        public void onConfirm();
    }

    /**
     * Callback for setBtnTwoLineContext: onCancel fires from the mLl_cancel row and onConfirm from
     * the mLl_sure row.
     */
    public interface CancelAndConfirmListenner {
        public void onConfirm();

        public void onCancel();
    }

}
