/*
 * Shows a dialog that cannot be cancelled, with settable description text; tapping its confirm
 * view reports two caller-supplied objects to a listener.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.talvirio.commonlib.bean.CheckIndexJGBean;
import com.talvirio.pdk.R;
import com.talvirio.pdk.model.IndexFixedEntrance;

public class ShouMingDialog extends Dialog{

    private Context context;

    /**
     * This takes effect only after onCreate has bound tv_desc; a call made before the dialog is
     * first shown is silently dropped.
     */
    public void setDescStr(String loadingStr) {
        if (tv_desc != null) {
            tv_desc.setText(loadingStr);
        }
    }

    public ShouMingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    private IndexFixedEntrance indexFixedEntrance;

    public void setIndexFixedEntrance(IndexFixedEntrance indexFixedEntrance) {
        this.indexFixedEntrance = indexFixedEntrance;
    }

    private CheckIndexJGBean checkIndexJGBean;

    public void setCheckIndexJGBean(CheckIndexJGBean checkIndexJGBean) {
        this.checkIndexJGBean = checkIndexJGBean;
    }

    private TextView tv_desc, tv_know;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shuoming);
        //点击外部不消失
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_know = (TextView) findViewById(R.id.tv_know);
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing; with one, onKnow and then onKnowNew are
                // both called, each with whatever was set, possibly null.
                if(mlistener != null){
                    mlistener.onKnow(indexFixedEntrance);
                    mlistener.onKnowNew(checkIndexJGBean);
                }
            }
        });
    }

    public interface ShouMingDialogListener{
        void onKnow(IndexFixedEntrance indexFixedEntrance);

        void onKnowNew(CheckIndexJGBean checkIndexJGBean);
    }

    public void setListener(ShouMingDialogListener listener){
        mlistener = listener;
    }

    private ShouMingDialogListener mlistener;

}
