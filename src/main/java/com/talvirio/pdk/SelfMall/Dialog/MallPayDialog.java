/*
 * Shows a modal, centered confirmation with a description text and OK and Cancel buttons, and
 * neither an outside touch nor Back dismisses it. OK calls the listener's onPay and leaves the
 * dialog open, so closing it is up to the listener. Cancel dismisses it.
 */
package com.talvirio.pdk.SelfMall.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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

public class MallPayDialog extends Dialog {
    /**
     * Must be set through setListener before OK is tapped; the click handler calls it without a
     * null check.
     */
    private MallPayDialogListener mListener;
    Context context;

    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.btn_canncel)
    Button mBtnCanncel;
    @BindView(R.id.tv_description)
    TextView mTvDescription;

    /**
     * Set only by the three-argument constructor; with the one-argument constructor it stays null
     * when onCreate sets the text.
     */
    String  description;
    public interface MallPayDialogListener {

        void onPay();
    }
    public MallPayDialog(Context context) {
        super(context);
        this.context = context;
    }

    public MallPayDialog(Context context, int themeResId , String desc) {
        super(context, themeResId);
        this.context = context;
        description = desc;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mall_pay);
        ButterKnife.bind(this);
        //点击窗口外及返回键均不可取消
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Width is 80% of AndroidUtils.getWidth; for example 720 gives 576.
        lp.width = (int) (AndroidUtils.getWidth(context) * 0.8);
        dialogWindow.setAttributes(lp);

        mTvDescription.setText(description);

    }
    @OnClick({R.id.btn_canncel, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // No dismiss here; the dialog stays visible until the listener or the caller
                // closes it.
                mListener.onPay();
                break;
            case R.id.btn_canncel:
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
