/*
 * Shows a non-cancelable permission prompt with a title, a content line and a description, plus
 * either a normal or an alternate button row chosen by the tuanYou flag. The setters only store
 * values. onCreate, which Dialog runs when the dialog is first shown, copies those values into the
 * views and wires the buttons. So setTitle, setContent, setTipText and setTuanYou must be called
 * before show() to take effect, and setOnButtonClick must be called before any button that uses it
 * is tapped.
 */
package com.tencent.qcloud.xiaozhibo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QuanXianDialogMain extends Dialog{
    private Context context;
    private TextView tv_content;
    private TextView tv_title;
    private String tipText = "向您提供商品和优惠券信息推送";
    private String title = "是否允许蜜饯获取您的以下权限：";
    private String content = "";

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    /**
     * modelTips is passed to Dialog as the theme resource id; tipText replaces the default
     * description.
     */
    public QuanXianDialogMain(Context context, int modelTips, String tipText) {
        super(context, modelTips);
        this.context = context;
        this.tipText = tipText;
    }

    public void setTuanYou(boolean tuanYou) {
        isTuanYou = tuanYou;
    }

    private Button btn_ok;
    private Button btn_canncel;
    private boolean isTuanYou = false;

    /**
     * Both button getters return null until onCreate has run.
     */
    public Button getBtn_canncel() {
        return btn_canncel;
    }

    public Button getBtn_ok() {
        return btn_ok;
    }

    private OnButtonClick onButtonClick;
    public interface OnButtonClick{
        void OnOKClick();
        void OnCanncelClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cu_quanxian);
        // With cancelable off, the back key and outside touches do not close the dialog, so only
        // the buttons dismiss it.
        setCancelable(false);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        TextView tv_description = (TextView)findViewById(R.id.tv_description);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_canncel = (Button) findViewById(R.id.btn_canncel);
        LinearLayout bottom_nom = (LinearLayout)findViewById(R.id.bottom_nom);
        LinearLayout bottom_tuanyou = (LinearLayout)findViewById(R.id.bottom_tuanyou);
        Button btn_ok_tuan = (Button) findViewById(R.id.btn_ok_tuan);
        Button btn_canncel_tuan = (Button) findViewById(R.id.btn_canncel_tuan);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_description.setText(tipText);

        if(isTuanYou){
            bottom_nom.setVisibility(View.GONE);
            bottom_tuanyou.setVisibility(View.VISIBLE);
            btn_ok_tuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called before dismiss, so it runs while the dialog is still
                    // showing.
                    onButtonClick.OnOKClick();
                    dismiss();
                }
            });
            btn_canncel_tuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In the alternate row, cancel only dismisses; OnCanncelClick is not called,
                    // unlike in the normal row.
                    dismiss();
                }
            });
        }else {
            bottom_nom.setVisibility(View.VISIBLE);
            bottom_tuanyou.setVisibility(View.GONE);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick.OnOKClick();
                    dismiss();
                }
            });
            tv_description.setText(tipText);
            btn_canncel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick.OnCanncelClick();
                    dismiss();
                }
            });
        }


    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public TextView getTv_title() {
        return tv_title;
    }

    /**
     * As a String overload, setTitle("x") binds here rather than to Dialog's CharSequence version,
     * so the text goes to tv_title on the next onCreate instead of to the window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }


}
