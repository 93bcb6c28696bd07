/*
 * Shows a permission prompt with a title, content and tip line, and reports the user's choice
 * through OnButtonClick. The caller must set the title, content, tip text, the isTuanYou flag and
 * the listener before the dialog is shown. onCreate reads these once to fill the views and to
 * choose which of two button rows is visible. In the normal row, OK first checks a stored
 * agreement_no value. If none is stored, it hands off to Yinsi to get privacy consent and calls
 * OnOKClick only after consent or the Signed callback. The alternate row calls OnOKClick at once,
 * and its cancel button only closes the dialog.
 */
package com.talvirio.pdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.commonlib.utils.SharedPreferencesUtils;
import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.Yinsi;

public class QuanXianDialog extends Dialog {
    private String tipText="向您提供商品和优惠券信息推送";
    private String title="是否允许蜜饯获取您的以下权限：";
    private String content="";
    private TextView tv_title;
    private TextView tv_content;
    /**
     * Must be set through setOnButtonClick before any button can be pressed, since every OK path
     * and the normal cancel path call it directly.
     */
    private OnButtonClick onButtonClick;
    private  Context context;
    /**
     * Read only in onCreate. True shows bottom_tuanyou instead of bottom_nom, so it has to be set
     * before the dialog is shown.
     */
    private boolean isTuanYou=false;
    private Button btn_canncel,btn_ok;

    public void setTipText(String tipText){
        this.tipText=tipText;
    }
    public QuanXianDialog(Context context,int themeRedId,String tipText) {
        super(context,themeRedId);
        this.context=context;
        this.tipText=tipText;
    }

    public void setTuanYou(boolean isTuanYou) {
        this.isTuanYou = isTuanYou;
    }

    public Button getBtn_canncel() {
        return btn_canncel;
    }

    public Button getBtn_ok() {
        return btn_ok;
    }

    /**
     * btn_ok is looked up in onCreate, so this works only after the dialog has been shown.
     */
    public void setOkBtnText(String text){
        btn_ok.setText(text);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cu_quanxian);
        // The back key cannot close the dialog, so the buttons are the only way to dismiss it.
        setCancelable(false);
        tv_title =findViewById(R.id.tv_title);
        tv_content =findViewById(R.id.tv_content);
        TextView tv_description =findViewById(R.id.tv_description);
        btn_ok =findViewById(R.id.btn_ok);
        btn_canncel =findViewById(R.id.btn_canncel);
        LinearLayout bottom_nom=findViewById(R.id.bottom_nom);
        LinearLayout bottom_tuanyou=findViewById(R.id.bottom_tuanyou);
        Button btn_ok_tuan=findViewById(R.id.btn_ok_tuan);
        Button btn_canncel_tuan=findViewById(R.id.btn_canncel_tuan);


        tv_title.setText(title);
        tv_content.setText(content);
        tv_description.setText(tipText);
        if(isTuanYou){
            bottom_nom.setVisibility(View.GONE);
            bottom_tuanyou.setVisibility(View.VISIBLE);
            btn_ok_tuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick.OnOKClick();
                    dismiss();
                }
            });
            btn_canncel_tuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel in this row only dismisses; OnCanncelClick is not called here.
                    dismiss();
                }
            });

        }else{
            bottom_nom.setVisibility(View.VISIBLE);
            bottom_tuanyou.setVisibility(View.GONE);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A stored agreement_no of 0 or more means consent was already given, so OK
                    // goes straight through. The default -1 means nothing is stored, so consent is
                    // asked for first.
                    int agreement_no=SharedPreferencesUtils.getDataInteger("agreement_no",-1);
                    if(agreement_no>-1){
                        onButtonClick.OnOKClick();
                        dismiss();
                    }else{
                        // The context is cast to Activity here, so this dialog must be built from
                        // an Activity for this path. The agree and Signed callbacks both end with
                        // OnOKClick and dismiss. Cancel only records the refusal and leaves this
                        // dialog open.
                        Yinsi.getInstance().getRequestYinSi1((Activity) context,new YinSiZhengCe1Dialog.YinSiZhengCeListener() {
                            @Override
                            public void cancel() {
                                SharedPfUtils.saveQuanxianData(context,"yinsi",false);
                            }

                            @Override
                            public void agree() {
                                // Consent is stored under yinsi before agreeYinSi runs, and then
                                // the caller's OK handler fires.
                                SharedPfUtils.saveQuanxianData(context,"yinsi",true);
                                Yinsi.getInstance().agreeYinSi((Activity) context);
                                onButtonClick.OnOKClick();
                                dismiss();
                            }
                        }, new Yinsi.Signed() {
                            @Override
                            public void ok() {
                                onButtonClick.OnOKClick();
                                dismiss();
                            }
                        });
                    }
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

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Fixes the window width at 280dp, converted to pixels for the device density; the height
        // stays as the layout gives it.
        lp.width = UiUtil.dip2px(context,280);
        getWindow().setAttributes(lp);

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
     * Takes effect only if called before the dialog is shown, because onCreate copies it into
     * tv_title once; setContent follows the same rule.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    public interface OnButtonClick{
        void OnOKClick();
        void OnCanncelClick();
    }
}
