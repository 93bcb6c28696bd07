/*
 * Displays a one-button dialog with a title, optional content text and a button label, and
 * forwards button taps to a btCickInterface. The views are looked up in onCreate. The setters
 * write straight into those views, so they must be called only after the dialog has been created,
 * for example after show.
 */
package com.talvirio.pdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.pdk.R;

public class ZhuXiaoDialog extends Dialog {

    private TextView mTv_title, mTv_bt,mTv_content;
    private LinearLayout mLl_bt;
    private String bt_str;
    private btCickInterface mBtCickInterface;
    private String title = "";
    private Context mContext;
    private String content;

    public ZhuXiaoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Overloads Dialog.setTitle(CharSequence); a String argument selects this version, which
     * writes to the layout's own title view rather than the window title.
     */
    public void setTitle(String title) {
        this.title = title;
        // A null or empty title updates the field but leaves the view's current text.
        if (title != null && !title.equals("")) {
            mTv_title.setText(title);
        }
    }

    public String getBt_str() {
        return bt_str;
    }

    public void setBt_str(String bt_str) {
        this.bt_str = bt_str;
        if (bt_str != null && !bt_str.equals("")) {
            mTv_bt.setText(bt_str);
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        // Null or empty content hides the view entirely (GONE), so it takes no space.
        if (content!=null&&!content.equals("")){
            mTv_content.setVisibility(View.VISIBLE);
            mTv_content.setText(content);
        }else {
            mTv_content.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zhuxiao);

        mTv_title = (TextView) findViewById(R.id.tv_title);
        mTv_content = findViewById(R.id.tv_content);
        mTv_bt = (TextView) findViewById(R.id.tv_bt);
        mLl_bt = (LinearLayout) findViewById(R.id.ll_bt);
        mLl_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a callback is set. The dialog is not dismissed here, so
                // it stays open unless the callback closes it.
                if (mBtCickInterface != null) {
                    mBtCickInterface.btClick();
                }
            }
        });
    }

    public interface btCickInterface {
        void btClick();
    }

    public void setBtCickInterface(btCickInterface btCickInterface) {
        this.mBtCickInterface = btCickInterface;
    }
}
