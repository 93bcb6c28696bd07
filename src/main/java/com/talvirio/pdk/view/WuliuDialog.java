/*
 * Shows a tracking number and a company name in a dialog, and copies the number to the clipboard
 * when the copy row is tapped. The values are given to the constructor and written into the views
 * in onCreate.
 */
package com.talvirio.pdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.OtherUtils;

public class WuliuDialog extends Dialog {

    private Context mContext;
    private TextView tvNum, tvCompany;
    private LinearLayout llCopy;
    /**
     * Fixed at construction; showing different values needs a new dialog.
     */
    private String order_num;
    private String wuliu_conpany;

    public WuliuDialog(Context context, String num, String company) {
        super(context);
        this.mContext = context;
        order_num = num;
        wuliu_conpany = company;
    }

    public WuliuDialog(Context context, int themeResId, String num, String company) {
        super(context, themeResId);
        this.mContext = context;
        order_num = num;
        wuliu_conpany = company;
    }

    public WuliuDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, String num, String company) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        order_num = num;
        wuliu_conpany = company;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wuliu_dialog);
        tvNum = findViewById(R.id.tv_num);
        tvCompany = findViewById(R.id.tv_company);
        llCopy = findViewById(R.id.ll_copy);
        tvNum.setText(order_num);
        tvCompany.setText(wuliu_conpany);
        llCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies order_num with the given toast text, then closes the dialog, so one tap
                // both copies and dismisses.
                OtherUtils.copyToBoard1(order_num, mContext, "复制成功");
                dismiss();
            }
        });
    }
}
