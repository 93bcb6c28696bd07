/*
 * Shows a confirmation dialog with a title and a description, plus one of two button rows chosen
 * by isTuanYou. In both rows, OK calls the OnButtonClick callback and then dismisses, while cancel
 * only dismisses. onCreate reads title, tipText and isTuanYou once, so setters called after the
 * first show have no effect on the text or the row shown.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.pdk.R;

public class TipDialog extends Dialog {
    private Button btn_canncel, btn_ok;
    private TextView tv_title;
    /**
     * Title shown when setTitle is never called. This String overload only stores the text for
     * onCreate and does not set the window title.
     */
    private String title="取消授权";
    private OnButtonClick onButtonClick;
    private boolean isTuanYou=false;
    private Context context;

    public void setTuanYou(boolean tuanYou) {
        isTuanYou = tuanYou;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnButtonClick(TipDialog.OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }
    private String tipText;
    public TipDialog(Context context, int themeResId,String tipText) {
        super(context, themeResId);
        this.context=context;
        this.tipText=tipText;
    }

    /**
     * The getters return null until onCreate has run. Only the normal row's buttons are exposed,
     * not the alternative row's.
     */
    public Button getBtn_canncel() {
        return btn_canncel;
    }

    public Button getBtn_ok() {
        return btn_ok;
    }

    public TextView getTv_title() {
        return tv_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cu_tip);
        tv_title= (TextView) findViewById(R.id.tv_title);
        TextView tv_description= (TextView) findViewById(R.id.tv_description);
        btn_ok=(Button)findViewById(R.id.btn_ok);
        btn_canncel=(Button)findViewById(R.id.btn_canncel);
        LinearLayout bottom_nom= (LinearLayout) findViewById(R.id.bottom_nom);
        LinearLayout bottom_tuanyou= (LinearLayout) findViewById(R.id.bottom_tuanyou);
        Button btn_ok_tuan=(Button)findViewById(R.id.btn_ok_tuan);
        Button btn_canncel_tuan=(Button)findViewById(R.id.btn_canncel_tuan);
        tv_title.setText(title);
        tv_description.setText(tipText);
        // The flag picks which button row is visible and which buttons get listeners; the hidden
        // row's buttons get no listeners.
        if (isTuanYou){
            bottom_nom.setVisibility(View.GONE);
            bottom_tuanyou.setVisibility(View.VISIBLE);
            btn_ok_tuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss, so setOnButtonClick must be called before
                    // the user can press OK.
                    onButtonClick.OnOKClick();
                    dismiss();
                }
            });
            btn_canncel_tuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }else{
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
                    dismiss();
                }
            });
        }
    }

    /**
     * Callback for the OK button in either row; cancel has no callback.
     */
    public interface OnButtonClick{
        void OnOKClick();
    }
}
