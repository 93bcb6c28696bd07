/*
 * Shows product detail images as a vlayout section, one row per URL in imageUrls. Glide loads each
 * URL into the row's ImageView, with the no_pic drawable as placeholder and error image. The
 * helper given to the constructor is returned from onCreateLayoutHelper so the outer layout places
 * the section, and setNotifyDataSetChanged swaps the URL list and redraws it.
 */
package com.talvirio.pdk.SelfMall.Adapter;

import android.content.Context;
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

import java.util.List;

public class MallDetailImageAdapter extends DelegateAdapter.Adapter {

    private LayoutInflater inflater;
    public Context context;
    private LayoutHelper helper;
    /**
     * Row count and bind positions both come from this list, so it must be non-null and replaced
     * through setNotifyDataSetChanged for the rows to refresh.
     */
    List<String> imageUrls;
    private int width;
    public void setNotifyDataSetChanged(List<String> imageUrls ) {
        this.imageUrls = imageUrls;
        notifyDataSetChanged();

    }

    public MallDetailImageAdapter(Context context,  List<String> imageUrls,int width, LayoutHelper helper) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.imageUrls = imageUrls;
        this.width = width;
        this.helper = helper;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.adapter_mall_detail_img, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;

        // Each bind starts a new load for the row's URL into the same ImageView; Glide drops an
        // earlier request tied to that view, so a recycled row does not end up with the previous
        // image.
        Glide.with(context).applyDefaultRequestOptions( new RequestOptions()
                .placeholder(R.drawable.no_pic).error(R.drawable.no_pic)).load(imageUrls.get(i)).into(myViewHolder.im_goods_img);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView im_goods_img;


        public MyViewHolder(View itemView) {
            super(itemView);
            im_goods_img = (ImageView) itemView.findViewById(R.id.im_goods_img);
        }
    }
}
