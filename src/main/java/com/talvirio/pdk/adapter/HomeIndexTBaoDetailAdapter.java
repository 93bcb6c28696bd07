/*
 * Supplies one vlayout section holding a single full-width image. DelegateAdapter takes the
 * caller's layout helper from onCreateLayoutHelper, and getItemCount gives one row or none
 * depending on the URL. onBindViewHolder loads that URL with Glide, using the shared request
 * options from OtherUtils.
 */
package com.talvirio.pdk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.talvirio.pdk.utils.OtherUtils;

/**
 * 淘宝专题页顶部的专题大图（inner_url），占满屏宽、按图片比例显示；没有图片时整行不显示。
 */
public class HomeIndexTBaoDetailAdapter extends DelegateAdapter.Adapter {

    private Context mContext;
    private LayoutHelper helper;
    private String imageUrl;

    public HomeIndexTBaoDetailAdapter(Context context, LayoutHelper helper, String imageUrl) {
        this.mContext = context;
        this.helper = helper;
        this.imageUrl = imageUrl;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        // Match-parent width with wrap-content height, plus adjustViewBounds, lets the row's
        // height follow the picture's aspect ratio; FIT_XY then fills the resulting bounds.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new MyViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Glide.with(mContext).load(imageUrl).apply(OtherUtils.getOptions()).into(((MyViewHolder) holder).image);
    }

    @Override
    public int getItemCount() {
        // A null or empty URL gives zero items, so RecyclerView creates and binds no row for this
        // section.
        return TextUtils.isEmpty(imageUrl) ? 0 : 1;
    }

    private static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        MyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView;
        }
    }
}
