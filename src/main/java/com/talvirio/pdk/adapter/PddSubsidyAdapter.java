/*
 * Supplies a vlayout section that holds zero or one banner image built from a single
 * VoPddSubsidyBean. The section has one item when the bean is non-null and none when it is null.
 * Glide loads the image, as an animated GIF when its address contains ".gif", and a tap opens
 * WebActivity with the bean's url. The LayoutHelper passed to the constructor is returned
 * unchanged so that DelegateAdapter can place the section.
 */
package com.talvirio.pdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.vo.VoPddSubsidyBean;

public class PddSubsidyAdapter extends DelegateAdapter.Adapter<PddSubsidyAdapter.InnerViewHolder> {
    /**
     * A null bean makes the section empty, because getItemCount returns 0.
     */
    private VoPddSubsidyBean voPddSubsidyBean;
    private LayoutHelper helper;
    /**
     * Built once and shared by every load: the same image serves as both the placeholder and the
     * error fallback.
     */
    private RequestOptions option;
    /**
     * Must be an Activity, because the click handler casts it to call overridePendingTransition.
     */
    public Context mContext;

    public PddSubsidyAdapter(Context mContext, LayoutHelper linearLayoutHelper, VoPddSubsidyBean voPddSubsidyBean) {
        this.mContext = mContext;
        this.helper = linearLayoutHelper;
        this.voPddSubsidyBean = voPddSubsidyBean;
        this.option = new RequestOptions().placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        InnerViewHolder viewHolder = new InnerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pdd_subsidy, viewGroup, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder viewHolder, int position) {
        // Repeats the null check that getItemCount already makes.
        if (voPddSubsidyBean != null) {
            // Copied into final locals so the click listener uses the values read at bind time.
            final String image = voPddSubsidyBean.getImage();
            final String url = voPddSubsidyBean.getUrl();
            // A case-sensitive substring test on the whole address, which requires image to be
            // non-null; a match loads the image as an animated GIF.
            if (image.contains(".gif")) {
                Glide.with(mContext).asGif().load(image).apply(option).into(viewHolder.imageView);
            } else {
                Glide.with(mContext).load(image).apply(option).into(viewHolder.imageView);
            }
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sign = new Intent(mContext, WebActivity.class);
                    sign.putExtra("url", url);
                    // An empty title is passed along with the url.
                    sign.putExtra("title", "");
                    mContext.startActivity(sign);
                    ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero or one item, depending only on whether a bean was supplied.
        return voPddSubsidyBean == null ? 0 : 1;
    }

    public static class InnerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
        }
    }
}
