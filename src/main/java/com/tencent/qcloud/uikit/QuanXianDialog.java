/*
 * A non-cancelable permission prompt that shows a title, content and tip text, and reports button
 * taps through an OnButtonClick listener. The setters for title, content, tip text and the tuanYou
 * flag only store values. onCreate reads them when it builds the layout, so they must be set
 * before the dialog is first shown. The tuanYou flag picks one of two button rows. The normal row
 * reports both OK and cancel. The other row reports only OK, and its cancel button just dismisses.
 */
package com.tencent.qcloud.uikit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QuanXianDialog extends Dialog {

    private Context context;
    private TextView tv_title;
    private String title = "是否允许小橙获取您的以下权限：";
    private TextView tv_content;
    private String content = "";
    private String tipText = "向您提供商品和优惠券信息推送";

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    /**
     * themeResId goes to Dialog; the tipText given here replaces the default tip.
     */
    public QuanXianDialog(Context context, int themeResId, String tipText) {
        super(context, themeResId);
        this.context = context;
        this.tipText = tipText;
    }

    private Button btn_ok;
    private Button btn_canncel;

    public void setTuanYou(boolean tuanYou) {
        isTuanYou = tuanYou;
    }

    private boolean isTuanYou = false;

    /**
     * Both button getters return null until onCreate has run, and in tuanYou mode these buttons
     * sit in the hidden row.
     */
    public Button getBtn_canncel() {
        return btn_canncel;
    }

    public Button getBtn_ok() {
        return btn_ok;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cu_quanxian);
        // Back presses and outside taps do not close the dialog, so the buttons are the only way
        // out.
        setCancelable(false);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        TextView tv_description = (TextView) findViewById(R.id.tv_description);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_canncel = (Button) findViewById(R.id.btn_canncel);
        LinearLayout bottom_nom = findViewById(R.id.bottom_nom);
        LinearLayout bottom_tuanyou = findViewById(R.id.bottom_tuanyou);
        Button btn_ok_tuan = findViewById(R.id.btn_ok_tuan);
        Button btn_canncel_tuan = findViewById(R.id.btn_canncel_tuan);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_description.setText(tipText);
        // Only one bottom row is visible and gets listeners; the other stays GONE with no
        // handlers.
        if (isTuanYou) {
            bottom_nom.setVisibility(View.GONE);
            bottom_tuanyou.setVisibility(View.VISIBLE);
            btn_ok_tuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A listener must be set with setOnButtonClick before the user taps OK, or
                    // this call fails on the null field.
                    onButtonClick.OnOKClick();
                    dismiss();
                }
            });
            btn_canncel_tuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel in this row closes the dialog without telling the listener.
                    dismiss();
                }
            });
        } else {
            bottom_nom.setVisibility(View.VISIBLE);
            bottom_tuanyou.setVisibility(View.GONE);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onButtonClick.OnOKClick();
                    dismiss();
                }
            });
            tv_description.setText(tipText);
            btn_canncel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Unlike the tuanYou row, cancel here notifies the listener before closing.
                    onButtonClick.OnCanncelClick();
                    dismiss();
                }
            });
        }
    }

    public String getContent() {
        return content;
    }

    /**
     * Only stores the text; once onCreate has run, the shown content no longer changes.
     */
    public void setContent(String content) {
        this.content = content;

    }

    /**
     * Null until onCreate has run.
     */
    public TextView getTv_title() {
        return tv_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    private OnButtonClick onButtonClick;

    public interface OnButtonClick {
        void OnOKClick();

        void OnCanncelClick();
    }
}
