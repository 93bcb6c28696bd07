/*
 * Asks the user to confirm a group action and reports a confirm through CallBack.onDis. The
 * layout's title and description are replaced with leave-group wording unless groupOwner equals
 * the IM SDK's logged-in user, so only the owner sees the layout's own text. setCallBack must be
 * called before the OK button is tapped.
 */
package com.tencent.qcloud.uikit.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.uikit.R;

public class TipDialog  extends Dialog {

    private Context context;
    private TextView tv_title;
    private TextView tv_description;

    private Button btn_canncel;
    private Button btn_ok;

    private CallBack callBack;
    private String groupId;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public TipDialog(Context context) {
        super(context);
        this.context = context;
    }
    /**
     * Compared with the logged-in user in onCreate. The first two constructors leave it null,
     * which always gives the leave-group wording.
     */
    String groupOwner;
    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }
    public  TipDialog(Context context, int themeResId, String groupOwner){
        super(context, themeResId);
        this.context = context;
        this.groupOwner = groupOwner;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        tv_title = findViewById(R.id.tv_title);
        tv_description = findViewById(R.id.tv_description);
        btn_canncel = findViewById(R.id.btn_canncel);
        btn_ok = findViewById(R.id.btn_ok);


        // A null owner is tested first, so equals is never called on null.
        if (groupOwner == null || !groupOwner.equals(TIMManager.getInstance().getLoginUser())) {
            tv_title.setText("确定退出该群?");
            tv_description.setText("退出后不会再接收此群消息");
        }

        // onDis runs before dismiss, so the callback runs while the dialog is still showing.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onDis();
                dismiss();
            }
        });

        // Cancel closes the dialog without calling the callback.
        btn_canncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public interface  CallBack{
        void onDis();
    }
}
