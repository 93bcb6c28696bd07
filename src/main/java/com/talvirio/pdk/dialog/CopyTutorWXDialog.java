/*
 * Shows a contact ID given by the caller and puts it on the clipboard as soon as the dialog is
 * created. A button then opens the chat app's launcher screen so the user can paste the ID there.
 * Either constructor stores the ID, and onCreate reads it later. The close icon only dismisses,
 * and the dialog cannot be closed by an outside touch or by back.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.ToastUtils;

/**
 * 团队导师复制微信号
 */

public class CopyTutorWXDialog extends Dialog {
    Context context;

    /**
     * Text that is both copied and displayed. It is set only through the constructors, so it is
     * fixed before show() triggers onCreate.
     */
    private String WxNub = "";
    private ClipboardManager clipboard;

    public CopyTutorWXDialog(Context context, int themeResId, String wx) {
        super(context, themeResId);
        this.context = context;
        this.WxNub = wx;

    }

    public CopyTutorWXDialog(Context context, String wx) {
        super(context);
        this.context = context;
        this.WxNub = wx;
    }

    Button btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_copy_tutor_wx);
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy runs on create rather than on a click, so the ID is already on the clipboard
        // before the user taps anything. The clip label is left null.
        clipboard.setPrimaryClip(ClipData.newPlainText(null,WxNub));

        // With both switched off, the close icon and a successful launch are the only ways out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        ImageView iv = (ImageView) findViewById(R.id.iv_guanbi);
        TextView name= (TextView) findViewById(R.id.name);

        name.setText(WxNub);
        btnOk = (Button) findViewById(R.id.btn_ok);

        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoWx();
            }
        });


    }

    /**
     * Starts the chat app's launcher activity by its explicit component name.
     * FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an Activity. The dialog is
     * dismissed only after startActivity returns. If the app is not installed,
     * ActivityNotFoundException is caught, a toast asks for the install, and the dialog stays
     * open.
     */
    private void gotoWx() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
            dismiss();
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("请安装微信");
        }

    }

}
