/*
 * Supplies one placeholder row, inflated from mall_nogoods, to a vlayout DelegateAdapter,
 * positioned by the LayoutHelper given to the constructor. The row exists only while the last
 * isShowNoGoods call passed true, and binding puts no data into it.
 */
package com.talvirio.pdk.SelfMall.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvirio.pdk.R;

/**
 * 暂无商品
 */

public class NoGoodsAdapter extends DelegateAdapter.Adapter {
    private LayoutInflater inflater;
    public Context context;
    private LayoutHelper helper;
    private boolean isShow;

    /**
     * Switches the item count between 0 and 1 and redraws, which adds or removes the placeholder
     * row.
     */
    public void isShowNoGoods(boolean isShow) {
        this.isShow = isShow;
        this.notifyDataSetChanged();
    }

    public NoGoodsAdapter(Context context, LayoutHelper helper) {
        this.context = context;
        this.helper = helper;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The holder field keeps only the most recently created holder.
        holder = new MyViewHolder(inflater.inflate(R.layout.mall_nogoods, viewGroup, false));
        return holder;
    }

    private MyViewHolder holder;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder holder = this.holder;
    }

    @Override
    public int getItemCount() {
        // One row when shown, none otherwise; the flag starts false, so the row is absent until
        // isShowNoGoods(true).
        return isShow ? 1 : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_nogoods;
        public RelativeLayout r_all;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_nogoods = itemView.findViewById(R.id.ll_nogoods);
            r_all = itemView.findViewById(R.id.r_all);
        }
    }
}
