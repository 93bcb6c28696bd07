/*
 * Builds a one-row menu dialog: each string in menuList becomes a centred white text label added
 * to pop_menu_list, with a 1px grey divider between neighbours, and the measured label widths are
 * summed into popWidth.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.MeasureTextView;

import java.util.ArrayList;

public class BlackHoriMenuDialog extends Dialog {
    private ArrayList<String> menuList;
    private Context context;

    public BlackHoriMenuDialog(Context context, int themeResId, ArrayList<String> menuList) {
        super(context, themeResId);
        this.context = context;
        this.menuList = menuList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_black_hori_menu);
        ImageView iv_sanjia = (ImageView) findViewById(R.id.iv_jiantou);
        LinearLayout pop_menu_list = (LinearLayout) findViewById(R.id.pop_menu_list);
        // A null list closes the dialog before any label is added; an empty list leaves the row
        // empty.
        if (menuList == null) {
            dismiss();
            return;
        }
        int popWidth = 0;

        for (int i = 0; i < menuList.size(); i++) {
            MeasureTextView tv = new MeasureTextView(getContext());
            // View ids are the list positions, 0 to size-1.
            tv.setId(i);
            tv.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // Margins are raw pixels, while the padding of 8 below is converted from dp through
            // UiUtil.dip2px.
            params.leftMargin = 8;
            params.rightMargin = 8;
            tv.setLayoutParams(params);
            tv.setPadding(UiUtil.dip2px(8f), 0, UiUtil.dip2px(8f), 0);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(13f);
            tv.setText(menuList.get(i));
            pop_menu_list.addView(tv);
            // The width is measured after setText and after the label is added to the row, through
            // MeasureTextView.getViewWidth.
            popWidth += tv.getViewWidth(tv);
            // Dividers go only between labels, so three entries give two dividers.
            if (i < menuList.size() - 1) {
                View v = new View(getContext());
                // Each divider is 1px wide and as tall as the row.
                ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                v.setLayoutParams(params1);
                v.setBackgroundColor(Color.parseColor("#5F6163"));
                pop_menu_list.addView(v);
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }
}
