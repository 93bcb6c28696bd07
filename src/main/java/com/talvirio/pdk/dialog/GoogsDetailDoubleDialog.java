/*
 * A message dialog that cannot be cancelled. It shows the description given to the three-argument
 * constructor and closes only through the OK view. The layout is set and ButterKnife binds the
 * annotated views in onCreate, so those fields are null until then.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvirio.pdk.R;

public class GoogsDetailDoubleDialog extends Dialog {
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @BindView(R.id.dialog_ok)
    TextView mDialogOk;
    Context mContext;
     /**
      * This stays null with the first two constructors. TextView treats null as empty text.
      */
     String description;
    public GoogsDetailDoubleDialog(Context context) {
        super(context);
        mContext = context;
    }

    public GoogsDetailDoubleDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public GoogsDetailDoubleDialog(Context context, int themeResId,String description) {
        super(context, themeResId);
        mContext = context;
        this.description = description;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goodsdetail_double);
        // Binding must follow setContentView, because the views are searched in the inflated
        // layout.
        ButterKnife.bind(this);

        // With back and outside touches disabled, OK is the only way to close.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        mTvDescription.setText(description);
    }


    @OnClick(R.id.dialog_ok)
    public void onClick(View view) {
        // Only the OK id is handled; other ids are ignored.
        switch (view.getId()) {
            case R.id.dialog_ok:
                dismiss();
                break;
        }
    }

}
