/*
 * A RelativeLayout that holds one TextView inflated from a layout; callers set its text through
 * setTv_duojian_info. The shorter constructors chain to the three-argument one, so each
 * construction path inflates once.
 */
package com.talvirio.pdk.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvirio.pdk.R;

public class DuoJianLabelView extends RelativeLayout {
    private Context context;

    private TextView tv_duojian_info;

    public DuoJianLabelView(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        this.context=context;
        initView();
    }
    public DuoJianLabelView(Context context,AttributeSet attrs) {
        this(context,attrs,0);
    }
    public DuoJianLabelView(Context context) {
        this(context,null);
    }

    private void initView(){
        // The cast needs the layout's root to be a TextView. Inflating with no parent drops the
        // root's layout params, so addView gives it default ones.
        tv_duojian_info=(TextView) View.inflate(context, R.layout.duojian_label_view,null);
        this.addView(tv_duojian_info);

    }

    public void setTv_duojian_info(String duojian_info) {
        if (tv_duojian_info!=null){
            tv_duojian_info.setText(duojian_info);
        }
    }
}
