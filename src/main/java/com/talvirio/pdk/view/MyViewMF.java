/*
 * Builds the views for a marquee, one per DetailBannerInfo, each inflated from my_mf. The row
 * shows the item's info text beside a circular avatar loaded with Picasso and cropped by
 * CircleTransform. MarqueeFactory calls generateMarqueeItemView for each data item.
 */
package com.talvirio.pdk.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.squareup.picasso.Picasso;
import com.talvirio.pdk.R;
import com.talvirio.pdk.model.DetailBannerInfo;
import com.talvirio.pdk.utils.CircleTransform;

public class MyViewMF extends MarqueeFactory<LinearLayout, DetailBannerInfo> {
    private LayoutInflater inflater;
    private Context mContext;

    public MyViewMF(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    protected LinearLayout generateMarqueeItemView(DetailBannerInfo data) {
        LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.my_mf, null);
        final TextView tv_content = (TextView) mView.findViewById(R.id.tv_content);
        tv_content.setText(data.getInfo());
        ImageView head = (ImageView) mView.findViewById(R.id.iv_head);
        // An image value that is null, empty or only whitespace loads the bundled head resource
        // directly. Otherwise the URL is loaded, with head shown as a placeholder while it loads.
        if (TextUtils.isEmpty(data.getImage()) || TextUtils.isEmpty(data.getImage().trim())) {
            Picasso.with(mContext).load(R.mipmap.head).transform(new CircleTransform()).into(head);
        } else
            Picasso.with(mContext).load(data.getImage()).placeholder(mContext.getResources().getDrawable(R.mipmap.head)).transform(new CircleTransform()).into(head);
        return mView;
    }
}
