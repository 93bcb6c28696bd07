/*
 * Shows a modal notice that steps through a list of subordinate entries one at a time, each
 * rendered as an HTML sentence carrying that entry's deadline and type. onCreate renders the first
 * entry, and each tap on the next button renders the following one through the shared
 * currentPosition counter. Once the last entry is shown, the next button is swapped for one that
 * opens ExpandableActivity with the rights type. Cancel and that button both hand control to the
 * registered OutPeopleNoticeLister.
 */
package com.talvirio.pdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.quanyi.ExpandableActivity;
import com.talvirio.pdk.model.OutPeopleNoticeModel;

import java.util.List;

public class OutPeopleNoticeDialog extends Dialog implements View.OnClickListener {

    private TextView tv_description;
    private TextView tv_cancel;
    private TextView tv_next;
    private TextView tv_check_tuandui;
    OutPeopleNoticeLister mLister;
    private List<OutPeopleNoticeModel.ListBean> list;
    private String rightType = "";
    /**
     * Index of the next entry to render; getDecriptionText reads it and then advances it, so after
     * showing entry p it holds p + 1.
     */
    private int currentPosition = 0;
    Context context;

    public OutPeopleNoticeDialog(Context context) {
        super(context);
        this.context = context;
    }

    public OutPeopleNoticeDialog(Context context, int themeResId, OutPeopleNoticeModel model) {
        super(context, themeResId);
        this.context = context;
        rightType = model.getRights_type();
        list = model.getList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_out_people_notice);
        // Neither outside touches nor back dismiss the dialog, so closing is left to the listener
        // callbacks or the caller.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window window = getWindow();          // 获取对话框当前的布局窗口
        window.setGravity(Gravity.CENTER);
        tv_description = (TextView) findViewById(R.id.tv_description);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_check_tuandui = (TextView) findViewById(R.id.tv_check_tuandui);

        tv_cancel.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        tv_check_tuandui.setOnClickListener(this);
        // With the one-argument constructor the list stays null, and an empty list also skips
        // rendering, leaving the layout's default text and buttons.
        if (list != null && list.size() > 0) {
            getDecriptionText(currentPosition);
        }
    }

    private void getDecriptionText(int position) {
        String start = "你的直属下级即将升级或已升级。<br/>请在";
        String content_1 = list.get(position).getTime();
        String content_2 = "<font color='#FE7878'>" + content_1 + "</font>";
        String content_3 = "前达到升级";
        String content_4 = list.get(position).getType();
        String content_5 = "<font color='#FE7878'>" + content_4 + "</font>";
        String end = "的条件，否则将永久失去TA的团队奖励";
        String description = start + content_2 + content_3 + content_5 + end;
        // Example with two entries: onCreate shows entry 0 and the counter becomes 1, below 2, so
        // next stays visible; tapping next shows entry 1, the counter becomes 2, and the team
        // button replaces next.
        currentPosition++;
        if (currentPosition < list.size()) {
            tv_next.setVisibility(View.VISIBLE);
            tv_check_tuandui.setVisibility(View.GONE);
        } else {
            tv_next.setVisibility(View.GONE);
            tv_check_tuandui.setVisibility(View.VISIBLE);
        }

        tv_description.setText(Html.fromHtml(description));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // This case and the team case call mLister without a null check, so setListener
                // must run before the user can tap.
                mLister.onNoticeCancel();
                break;
            case R.id.tv_next:
                getDecriptionText(currentPosition);
                break;
            case R.id.tv_check_tuandui:
                Intent intent = new Intent(context, ExpandableActivity.class);
                intent.putExtra("type", rightType);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                mLister.onNoticeCancel();
                break;
        }

    }

    public void setListener(OutPeopleNoticeLister lister) {
        this.mLister = lister;
    }

    public interface OutPeopleNoticeLister {
        void onNoticeCancel();
    }
}
