/*
 * Shows one of four fixed explanations chosen by a type code, with a button that dismisses the
 * dialog.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvirio.pdk.R;

public class LiveCenterDialog extends Dialog{

    /**
     * Chooses the text, 0 by default; set it through setText before the first show, since onCreate
     * reads it only once.
     */
    private int type=0;
    private Context mContext;

    public LiveCenterDialog(Context context, int themeResId) {
        super(context,themeResId);
        mContext = context;
    }

    public void setText(int i){
        type = i;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_center);

        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_know = findViewById(R.id.tv_know);
        // A type outside 0 to 3 leaves whatever title the layout defines.
        if (type==0){
            tv_title.setText("直播或回放，累计获得的点赞数");
        }else if (1==type){
            tv_title.setText("直播或回放推广，累计产生的有效订单的预估佣金。");
        }else if (2==type){
            tv_title.setText("打赏获得的道具累计佣金，道具每天自动结算到账户余额，可用于提现或自营商城消费。");
        }else if (3==type){
            tv_title.setText("免费时长当月有效，已购时长长期有效，系统优先消耗免费时长。");
        }

        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
