/*
 * A RelativeLayout whose only child is a TextView inflated from a label layout, with a setter for
 * that label's text. Each constructor chains to the three-argument one, which does the inflation.
 */
package com.tencent.qcloud.uikit.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.uikit.R;

public class DuoJianLabelView extends RelativeLayout {

    private Context context;

    public DuoJianLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public DuoJianLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DuoJianLabelView(Context context) {
        this(context, null);
    }

    private TextView tv_duojian_info;

    private void initView() {
        // Inflating with a null parent returns the layout's root view, which must be a TextView
        // for this cast. The root's XML layout params are not applied, so addView uses default
        // params.
        tv_duojian_info = (TextView) View.inflate(context, R.layout.duojian_label_view, null);
        addView(tv_duojian_info);
    }

    public void setTv_duojian_info(String duojian_info) {
        // Guards calls made before the view has been inflated.
        if (tv_duojian_info != null) {
            tv_duojian_info.setText(duojian_info);
        }

    }
}
