/*
 * Builds tab rows for screens and shows or hides the soft keyboard. Both tab builders read the
 * screen width from the context, which must be an Activity, and size their cells from it.
 * addTabForYellow also greys tabs depending on the rights and entry type it is given. The keyboard
 * helpers swallow any RuntimeException.
 */
package com.tencent.qcloud.uikit.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.common.utils.UIUtils;

public class Util {
    public static LinearLayout addTab(Context context, String[] tabTexts) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        LinearLayout item_tab = (LinearLayout) View.inflate(context, R.layout.item_tab, null);
        LinearLayout.LayoutParams lp_tab = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        item_tab.setLayoutParams(lp_tab);
        LinearLayout ll_tab = item_tab.findViewById(R.id.ll_tab);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //动态调整每次放标签
        lp.width = dm.widthPixels - UIUtils.getPxByDp(30);
        ll_tab.setLayoutParams(lp);
        // Each cell gets a third of the row width no matter how many tabs there are (330 px in the
        // example above), and one shared params object sizes every cell.
        LinearLayout.LayoutParams lp_title = new LinearLayout.LayoutParams(ll_tab.getLayoutParams().width / 3, UIUtils.getPxByDp(48));
        for (int i = 0; i < tabTexts.length; i++) {
            RelativeLayout ll_text = (RelativeLayout) View.inflate(context, R.layout.item_tab_text, null);
            View line = ll_text.findViewById(R.id.line);
            TextView title = ll_text.findViewById(R.id.title);
            title.setText(tabTexts[i]);
            if (i == tabTexts.length - 1)
                line.setVisibility(View.GONE);
            ll_tab.addView(ll_text, lp_title);
        }
        return item_tab;
    }
    public static LinearLayout addTabForYellow(Context context, String[] tabTexts, String myRight, int intoType) {
        LinearLayout ll_tab = new LinearLayout(context);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Cells split the full screen width equally with integer division, e.g. 1080 / 4 = 270 px;
        // tabTexts must be non-empty or this divides by zero.
        LinearLayout.LayoutParams lp_ll_text = new LinearLayout.LayoutParams(dm.widthPixels / tabTexts.length, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < tabTexts.length; i++) {
            RelativeLayout ll_text = (RelativeLayout) View.inflate(context, R.layout.item_text_yellow, null);
            ll_text.setGravity(Gravity.CENTER);
            ll_text.setLayoutParams(lp_ll_text);

            TextView tv_title = ll_text.findViewById(R.id.tv_title);
            tv_title.setText(tabTexts[i]);

            // intoType 2 gives every tab the white padded style and skips the rights checks below.
            if (intoType == 2) {
                tv_title.setPadding(UIUtils.getPxByDp(15), UIUtils.getPxByDp(5), UIUtils.getPxByDp(15), UIUtils.getPxByDp(5));
                tv_title.setTextColor(Color.parseColor("#9B9B9B"));
                tv_title.setBackgroundResource(R.drawable.shape_white_yuan);
            }
            if (intoType != 2) {
                // myRight must be non-null here; "3" greys tabs 1 and 2 and "2" greys only tab 2,
                // while any other value leaves all tabs in the layout's default look.
                if (myRight.equals("3")) {
                    if (i == 1 || i == 2) {
                        tv_title.setBackgroundResource(R.drawable.shape_gary_yuan_dan);
                        tv_title.setTextColor(Color.parseColor("#9D9D9D"));
                    }

                }
                if (myRight.equals("2")) {

                    if (i == 2) {
                        tv_title.setBackgroundResource(R.drawable.shape_gary_yuan_dan);
                        tv_title.setTextColor(Color.parseColor("#9D9D9D"));
                    }

                }
            }
            ll_tab.addView(ll_text);
        }
        return ll_tab;
    }

    public static void showInput(Activity activity, EditText et) {
        try {

            // Focus is requested first because the input method is shown for the focused view.
            et.requestFocus();
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        } catch (RuntimeException localRuntimeException) {
        }
    }


    public static void hideInput(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) (activity.getSystemService(Context.INPUT_METHOD_SERVICE));
            // peekDecorView returns null before the window has a decor view, in which case there
            // is nothing to hide.
            View v = activity.getWindow().peekDecorView();
            if (null != v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        } catch (RuntimeException localRuntimeException) {
        }
    }

}
