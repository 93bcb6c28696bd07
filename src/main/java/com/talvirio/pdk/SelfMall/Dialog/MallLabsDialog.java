/*
 * Lists a goods item's service tags in a full-width dialog. For each entry in the constructor's
 * list it inflates a row with an optional icon, a name and a description, and appends that row to
 * a vertical container. Both the top close area and the bottom button dismiss the dialog.
 */
package com.talvirio.pdk.SelfMall.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Model.MallGoodsDetailInfo;

import java.util.ArrayList;

public class MallLabsDialog extends Dialog {
    private Context context;
    private LinearLayout ll_labsi_nfo;
    private ArrayList<MallGoodsDetailInfo.Goods_service_tags> labsData;

    public MallLabsDialog(Context context, int themeResId, ArrayList<MallGoodsDetailInfo.Goods_service_tags> labsData) {
        super(context, themeResId);
        this.context = context;
        this.labsData = labsData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_labs);
        // Called after setContentView so the window spans the full width and wraps its height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_labsi_nfo = (LinearLayout) findViewById(R.id.ll_labsi_nfo);
        // labsData must be non-null; an empty list gives a dialog with no rows.
        for (int i = 0; i < labsData.size(); i++) {
            MallGoodsDetailInfo.Goods_service_tags labInfo = labsData.get(i);
            // Inflating with a null root drops the row's layout params, so they are set explicitly
            // below.
            LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.view_mall_labs, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 20 dp gap is added above every row, including the first.
            lp.topMargin = UiUtil.dip2px(20);
            layout.setLayoutParams(lp);
            ImageView labs_icon = (ImageView) layout.findViewById(R.id.labs_icon);
            // The icon is loaded only when the URL is non-empty; otherwise the ImageView keeps its
            // layout default.
            if (labInfo.getTags_icon() != null && labInfo.getTags_icon().length() > 0) {
                Glide.with(context).applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.no_pic).error(R.drawable.no_pic)).load(labInfo.getTags_icon()).into(labs_icon);
            }

            TextView labs_name = (TextView) layout.findViewById(R.id.labs_name);
            labs_name.setText(labInfo.getTags_name());

            TextView labs_content = (TextView) layout.findViewById(R.id.labs_content);
            labs_content.setText(labInfo.getTags_content());
            ll_labsi_nfo.addView(layout);
        }

        RelativeLayout r_close = (RelativeLayout) findViewById(R.id.r_close);
        r_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Button btn_bottom_close = (Button) findViewById(R.id.btn_bottom_close);
        btn_bottom_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

}
