/*
 * Tells the user this month's activity percentage and offers a details link and a close button.
 * The percentage text is built once in onCreate, so setBaifenbi must be called before the first
 * show; url is read at click time, so setUrl takes effect up to the click. Only the close button
 * records today's date in preferences; the details button opens url in WebActivity and just
 * dismisses.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.utils.SharedPfUtils;

import java.util.Calendar;

public class HuoYueDialog extends Dialog {
    Context context;
    String url;
    /**
     * Inserted verbatim before the percent sign in the message.
     */
    String baifenbi = "";

    public HuoYueDialog(@NonNull Context context, int themeResId,String url) {
        super(context, themeResId);
        this.context = context;
        this.url = url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBaifenbi(String baifenbi) {
        this.baifenbi = baifenbi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_huoyue);
        TextView tv_baifenbi = findViewById(R.id.baifenbi);
        tv_baifenbi.setText("本月活跃度" + this.baifenbi + "%，将会影响您下个月的收入。");

        findViewById(R.id.go_right_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(context, WebActivity.class);
                it.putExtra("url",url);
                context.startActivity(it);
                dismiss();
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar c=Calendar.getInstance();
                int year=c.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so one is added; March is stored as 3.
                int month=c.get(Calendar.MONTH)+1;
                int day=c.get(Calendar.DAY_OF_MONTH);
                // Year, month and day go under three separate int keys, spelled exactly as written
                // here.
                SharedPfUtils.saveData(context,"huoyue_year",year);
                SharedPfUtils.saveData(context,"huoyue_mouth",month);
                SharedPfUtils.saveData(context,"huoyue_day",day);
                dismiss();
            }
        });
    }
}
