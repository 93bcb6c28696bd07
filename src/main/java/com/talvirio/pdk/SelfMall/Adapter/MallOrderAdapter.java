/*
 * Shows orders in a plain RecyclerView: each bind maps the order's status code to a label, color
 * and button image and fills in title, price and sku name. Taps on the row or on its button are
 * handed out as adapter positions to the listeners set through setOnItemClickInterface and
 * onButtonClick. The list is typed as Object, but every item is cast to MallOrderInfo on bind, so
 * it must hold only those.
 */
package com.talvirio.pdk.SelfMall.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Model.MallOrderInfo;

import java.util.List;

/**
 * 订单列表的adapter
 */
public class MallOrderAdapter extends RecyclerView.Adapter {
    private Context mContext;
    //定义接口回调
    private onButtonInterface mOnButtonInterface;
    private onItemClickInterface mOnItemClickInterface;
    private List<Object> mOrderInfoList;
    /**
     * Holds the order of whichever row was bound most recently; each onBindViewHolder call
     * overwrites it.
     */
    private MallOrderInfo mOrderInfo;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show up after a
     * notify call.
     */
    public MallOrderAdapter(Context context, List<Object> orderInfoList) {
        mContext = context;
        mOrderInfoList = orderInfoList;
    }

    /**
     * Unless the same list is passed again, the old list is emptied in place before the reference
     * is swapped, so anyone else holding that list sees it cleared.
     */
    public void notifyData(List<Object> orderInfos) {
        if (mOrderInfoList != orderInfos) {
            mOrderInfoList.clear();
        }
        mOrderInfoList = orderInfos;
        notifyDataSetChanged();
    }

    public void onButtonClick(onButtonInterface onButtonInterface) {
        this.mOnButtonInterface = onButtonInterface;
    }

    public void setOnItemClickInterface(onItemClickInterface onItemClickInterface) {
        this.mOnItemClickInterface = onItemClickInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_item, viewGroup, false);
        return new orderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final orderHolder holder = (orderHolder) viewHolder;
        // Any element that is not a MallOrderInfo throws ClassCastException here. The status chain
        // below needs a non-null status; a code other than "1", "2" or "3" changes neither label,
        // color nor button image, so a recycled holder keeps those from its previous row.
        mOrderInfo = (MallOrderInfo) mOrderInfoList.get(i);
        //设置订单的一些状态信息
        if (mOrderInfo.getStatus().equals("1")) {
            holder.tv_status.setText("待收货");
            holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.colorFFa200));
            holder.iv_button.setImageResource(R.mipmap.mall_shouhuo);
        } else if (mOrderInfo.getStatus().equals("2")) {
            // "2" and "3" share the colorA8 text color and the mall_buy_again image and differ
            // only in the label.
            holder.tv_status.setText("已完成");
            holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.colorA8));
            holder.iv_button.setImageResource(R.mipmap.mall_buy_again);
        } else if (mOrderInfo.getStatus().equals("3")) {
            holder.tv_status.setText("已关闭");
            holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.colorA8));
            holder.iv_button.setImageResource(R.mipmap.mall_buy_again);
        }
        //加载商品标题
        holder.tv_goods_title.setText(mOrderInfo.getGoods_name());
        //加载商品价格
        holder.tv_price.setText(mOrderInfo.getGoods_price());
        if (mOrderInfo.getGoods_image() != null && !mOrderInfo.getGoods_image().equals("")) {

        }
        // Both callbacks receive the clicked row's position, and a click before a callback is
        // registered is ignored.
        holder.iv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnButtonInterface != null) {
                    // The position is read when the tap happens rather than taken from i, so it
                    // follows later inserts and removals; RecyclerView gives NO_POSITION (-1) if
                    // the holder no longer stands for an item.
                    mOnButtonInterface.onButton(holder.getAdapterPosition());
                }
            }
        });
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickInterface != null) {
                    mOnItemClickInterface.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        if (mOrderInfo!=null) {
            holder.tv_sku_name.setText(mOrderInfo.getSku_name());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the current list, which notifyData may have replaced.
        return mOrderInfoList.size();
    }

    /**
     * 回调接口
     */
    public interface onButtonInterface {
        /**
         * Receives the adapter position of the row whose button image was tapped.
         */
        void onButton(int position);

    }

    public interface onItemClickInterface {
        /**
         * Receives the adapter position of the row that was tapped.
         */
        void onItemClick(int position);
    }

    public class orderHolder extends RecyclerView.ViewHolder {
        TextView tv_status;
        ImageView iv_goods_pic;
        TextView tv_goods_title;
        TextView tv_price;
        ImageView iv_button;
        LinearLayout ll_item;
        TextView tv_sku_name;

        public orderHolder(@NonNull View itemView) {
            super(itemView);
            tv_status = itemView.findViewById(R.id.tv_order_status);
            iv_goods_pic = itemView.findViewById(R.id.iv_goods_pic);
            tv_goods_title = itemView.findViewById(R.id.tv_goods_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            iv_button = itemView.findViewById(R.id.iv_button);
            ll_item = itemView.findViewById(R.id.ll_item);
            tv_sku_name = itemView.findViewById(R.id.tv_sku_name);
        }
    }

}
