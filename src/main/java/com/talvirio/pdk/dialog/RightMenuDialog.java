/*
 * Builds a vertical list of text rows in code from a list of maps, reports the tapped row's index
 * through OnMenuClick, and then closes. The caller supplies the menus and listener through the
 * four-argument constructor and the row width through setRootWidth. All of these must be in place
 * before the dialog is shown, since onCreate reads them once.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class RightMenuDialog extends Dialog {

    private OnMenuClick onMenuClick;
    private ArrayList<HashMap<String, Object>> menus;
    private Context context;
    /**
     * Pixel width applied to the container and to every row. It stays 0 unless setRootWidth is
     * called before onCreate.
     */
    private int rootWidth;

    public void setRootWidth(int rootWidth) {
        this.rootWidth = rootWidth;
    }

    public RightMenuDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public RightMenuDialog(@NonNull Context context, int themeResId, ArrayList<HashMap<String, Object>> menus, OnMenuClick onMenuClick) {
        super(context, themeResId);
        this.context = context;
        this.menus = menus;
        this.onMenuClick = onMenuClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setBackgroundColor(Color.parseColor("#cccccc"));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(rootWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(lp);
        linearLayout.setBackgroundResource(R.drawable.shape_white);

        // Creates one TextView per map, in list order, so the index stored as the tag equals the
        // list position. An empty list gives an empty container.
        for (int i = 0; i < menus.size(); i++) {
            TextView textView = new TextView(context);
            textView.setTag(i);
            textView.setLayoutParams(new LinearLayout.LayoutParams(rootWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setPadding(0, UiUtil.dip2px(context, 15), 0, UiUtil.dip2px(context, 15));
            textView.setGravity(Gravity.CENTER);
            // Each map must hold a non-null text entry, because toString is called on it.
            textView.setText(menus.get(i).get("text").toString());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(Color.parseColor("#252525"));
            linearLayout.addView(textView);


            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag holds the boxed row index, so tapping the third row reports 2.
                    onMenuClick.OnClick((Integer) view.getTag());
                    dismiss();
                }
            });

        }
        setContentView(linearLayout);
    }

    public interface OnMenuClick {
        void OnClick(int position);
    }
}
