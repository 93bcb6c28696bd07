/*
 * Shows a two-button confirmation popup on the shared tips_dialog_def layout and fills its title,
 * description and button labels in onCreate. Cancel only dismisses the popup. The confirm button
 * dismisses first and then calls the Callback set through setmCallback, if there is one. The
 * listener reads mCallback at click time, so the callback can be set before or after the popup is
 * shown.
 */
package com.talvirio.pdk.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.talvirio.pdk.R;

/**
 * 拼多多授权提示：购买拼多多商品前需先授权。“去授权”交给 Callback 处理（打开拼多多 App 或网页授权）。
 */
public class PddAuthDialog extends BasePopupView {

    /**
     * Null until setmCallback is called; while it is null, the confirm button only closes the
     * popup.
     */
    private Callback mCallback;

    public PddAuthDialog(@NonNull Context context) {
        super(context);
    }

    public void setmCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.tips_dialog_def;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_desc = (TextView) findViewById(R.id.tv_description);
        Button btn_cancel = (Button) findViewById(R.id.btn_canncel);
        Button btn_ok = (Button) findViewById(R.id.btn_ok);
        tv_title.setText("拼多多授权");
        tv_desc.setText("购买拼多多商品需要先完成拼多多授权，授权后下单才能获得佣金");
        btn_cancel.setText("取消");
        btn_ok.setText("去授权");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) {
                    mCallback.onClickAuth();
                }
            }
        });
    }

    public interface Callback {
        void onClickAuth();
    }
}
