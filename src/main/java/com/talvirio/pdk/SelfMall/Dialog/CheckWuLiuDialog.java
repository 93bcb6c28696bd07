/*
 * Shows a modal, centered dialog with a shipment's tracking number and carrier name, which come
 * from the four-argument constructor and are read in onCreate. Its single OK button passes the
 * tracking number to OtherUtils.copyToBoard1 with a confirmation message and then dismisses the
 * dialog.
 */
package com.talvirio.pdk.SelfMall.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.OtherUtils;

public class CheckWuLiuDialog extends Dialog {
    private MallPayDialogListener mListener;
    Context context;

    @BindView(R.id.btn_ok)
    Button mBtnOk;


    String  yunCode;
    String  yunName;
    public interface MallPayDialogListener {

        void onPay();
    }
    public CheckWuLiuDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * code and name may be null or empty; onCreate then leaves the matching TextView with whatever
     * text the layout defines.
     */
    public CheckWuLiuDialog(Context context, int themeResId , String code, String name) {
        super(context, themeResId);
        this.context = context;
        yunCode = code;
        yunName = name;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_wu_liu);
        ButterKnife.bind(this);
        //点击窗口外及返回键均不可取消
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Width is 80% of the value AndroidUtils.getWidth returns, truncated to int; for example
        // 1080 gives 864.
        lp.width = (int) (AndroidUtils.getWidth(context) * 0.8);
        dialogWindow.setAttributes(lp);

        TextView tv_yun_code = (TextView)findViewById(R.id.tv_yun_code);
        TextView  tv_kuaidi_name = (TextView)findViewById(R.id.tv_kuaidi_name);

        // Only a non-empty value replaces the layout's text, so a null or "" code never blanks the
        // view.
        if(!TextUtils.isEmpty(yunCode)){
            tv_yun_code.setText(yunCode);
        }

        if(!TextUtils.isEmpty(yunName)){
            tv_kuaidi_name.setText(yunName);
        }

    }
    @OnClick({ R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // With the one-argument constructor yunCode stays null and that null is what gets
                // passed here.
                OtherUtils.copyToBoard1(yunCode,context,"运单号复制成功");
                dismiss();
                break;
            default:
                break;
        }
    }
    public void setListener(MallPayDialogListener listener){
        mListener = listener;
    }
}
