/*
 * Shows a dialog that fills the window and is pinned to the top, with HTML-formatted text, an
 * optional title and a tappable area. Clicks on that area go to an onClickInterface listener. The
 * dialog closes itself three seconds after onCreate.
 */
package com.tencent.qcloud.xiaozhibo.selfview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.xiaozhibo.R;

public class TopDialog extends Dialog {
    private Context mContext;
    private  String dialogTextStr  ;
    /**
     * 0 hides the title and any other value shows it; the constructor that takes a cancel listener
     * leaves it at 0, so that form never shows a title.
     */
    private int title_show; //标题显示隐藏
    private TopDialog.onClickInterface mOnClickInterface;

    public TopDialog(Context context, String dialogTextStr,int title_show) {
        super(context);
        this.mContext = context;
        this.dialogTextStr = dialogTextStr;
        this.title_show = title_show;
    }

    public TopDialog(Context context, int themeResId, String dialogTextStr,int title_show) {
        super(context, themeResId);
        this.mContext = context;
        this.dialogTextStr = dialogTextStr;
        this.title_show = title_show;
    }

    public TopDialog(Context context, String dialogTextStr,boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        this.dialogTextStr = dialogTextStr;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.TOP);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.top_dialog_layout);
        TextView dialog_text = (TextView) findViewById(R.id.dialog_text);
        LinearLayout ll_item = (LinearLayout) findViewById(R.id.ll_item);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        if (title_show == 0){
            tv_title.setVisibility(View.GONE);
        }else {
            tv_title.setVisibility(View.VISIBLE);
        }
        // Tapping the item does not dismiss the dialog; only the listener, if one is set, reacts.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickInterface != null){
                    mOnClickInterface.onclick();
                }
            }
        });
        // The text is parsed as HTML, so tags in dialogTextStr become formatting rather than
        // literal characters.
        dialog_text.setText(Html.fromHtml(dialogTextStr));
        // The Handler binds to the looper of the thread that runs onCreate, and the dismiss fires
        // 3000 ms later whether or not the user tapped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        },3000);
    }

    /**
     * Can be set before or after show, since the click handler reads the field at the moment of
     * the click.
     */
    public void setOnClickInterface(TopDialog.onClickInterface onClickInterface) {
        mOnClickInterface = onClickInterface;
    }

    public interface onClickInterface{
        void onclick();
    }
}
