/*
 * Shows a fixed, centered explanation of how a team temporarily placed under the user during an
 * upgrade protection period counts toward team size, rewards and upgrade conditions. The text is
 * set once in onCreate. Back-press and outside touches are disabled, so the close icon is the only
 * way to dismiss it.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.model.OutPeopleNoticeModel;

import java.util.List;

public class WoDeTuanDuiInfoDialog extends Dialog {

    Context context;
    private String rightType = "";
    private int currentPosition = 0;
    private TextView tv_cancel, tv_next, tv_check_tuandui;
    private List<OutPeopleNoticeModel.ListBean> list;

    private TextView tv_description ;

    public WoDeTuanDuiInfoDialog(Context context) {
        super(context);
        this.context = context;
    }

    public WoDeTuanDuiInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wo_de_tuan_dui_info);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getWindow().setGravity(Gravity.CENTER);

        ImageView iv = findViewById(R.id.iv_guanbi);
        TextView tv_description = findViewById(R.id.tv_description);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The two paragraphs are joined with \r\n so the second starts on its own line, and the
        // space after the break stays in the displayed text.
        String str = "该团队在升级保护期内暂时脱离原上级，临时成为你的下级运营总监/下级高级总监，期间您将获得其团队人数和奖励，但不计入升级条件。\r\n" +
                " 如该团队的原上级在保护期内升级成功，则临时团队将回归到原上级。回归后，你的团队人数可能会减扣该部分人数。如原上级升级失败，则该团队将成为你的直属团队，并计入升级条件。";
        tv_description.setText(str);
    }
}
