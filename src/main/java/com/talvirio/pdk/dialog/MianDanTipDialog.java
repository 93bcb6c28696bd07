/*
 * Shows a notice that puts the given price into a highlighted message, and lets the user either
 * leave or go on to buy. Both leave buttons finish the host activity and then close the dialog.
 * The buy button hands off to the host's own purchase method.
 */
package com.talvirio.pdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;

public class MianDanTipDialog extends Dialog {

    private Activity activity;
    private String price;

    public MianDanTipDialog(Activity activity, int themeResId, String price) {
        super(activity, themeResId);
        this.activity = activity;
        this.price = price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mian_dan_tip);
        // Back and go_back_list behave the same way: they finish the host activity, not just the
        // dialog.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
                dismiss();
            }
        });

        findViewById(R.id.go_back_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
                dismiss();
            }
        });

        findViewById(R.id.go_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only GoodsDetails and TBDetailActivity hosts get a purchase call; any other
                // activity type just closes the dialog.
                if (activity instanceof GoodsDetails) {
                    GoodsDetails goodsDetails = (GoodsDetails) activity;
                    goodsDetails.buy();
                } else if (activity instanceof TBDetailActivity){
                    TBDetailActivity tbDetailActivity = (TBDetailActivity) activity;
                    tbDetailActivity.clickBuy();
                }
                dismiss();
            }
        });

        TextView tv_tip = (TextView) findViewById(R.id.tv_tip);
        // The same price string fills both red font tags in the HTML message and is inserted
        // exactly as passed in.
        tv_tip.setText(Html.fromHtml("商品付款<font color='#ff0000'>" + price + "</font>元，" +
                "免单返现<font color='#ff0000'>" + price + "</font>元"));
    }
}
