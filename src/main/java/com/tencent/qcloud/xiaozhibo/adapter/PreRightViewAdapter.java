/*
 * Binds a RecyclerView of goods cards from GoodsHouseInfo items, showing image, price, rank,
 * platform icon, padded name, sold count, coupon and promotion price, plus an optional check box
 * and top button. Selection state lives on each item: tapping a row flips its check flag, writes
 * it back into the list and redraws every row before calling the check listener. The check, speak
 * and top listeners are set through setters, and each is called only when non-null. setShowCheck
 * and notify change what is shown and refresh all rows. rightHolder looks up its views once, so
 * binding resets every visibility it uses.
 */
package com.tencent.qcloud.xiaozhibo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.xiaozhibo.R;
import com.talvirio.pdk.utils.OtherUtils;
import com.tencent.qcloud.xiaozhibo.info.GoodsHouseInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.tencent.qcloud.xiaozhibo.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class PreRightViewAdapter extends RecyclerView.Adapter {

    private List<Object> mList;
    private Context mContext;
    /**
     * Read on every bind to show or hide the check box column.
     */
    private boolean isShowCheck = false;
    private onCheckedInterface mOnCheckedInterface;
    private int type;

    public boolean isShowCheck() {
        return isShowCheck;
    }

    /**
     * 显示选择框
     */
    public void setShowCheck(boolean showCheck) {
        // Set before the refresh so that the rebound rows read the new value.
        isShowCheck = showCheck;
        notifyDataSetChanged();
    }

    public PreRightViewAdapter(Context context, List<Object> list, int type) {
        this.mContext = context;
        this.mList = list;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.right_item, viewGroup, false);
        return new rightHolder(inflate);
    }

    public void notify(List<Object> sproductId) {
        // Swaps in the given list object itself, so later edits to that list are what the adapter
        // shows after the next refresh.
        this.mList = sproductId;
        notifyDataSetChanged();
    }

    public interface doSpeakInterface {
        /**
         * Called with the item at the tapped position and the intro status of the item bound
         * there.
         */
        void doSpeak(GoodsHouseInfo goodsHouseInfo, String status);
    }

    private doSpeakInterface mDoSpeakInterface;

    public void setDoSpeakInterface(doSpeakInterface doSpeakInterface) {
        mDoSpeakInterface = doSpeakInterface;
    }

    public interface doTopInterface {
        /**
         * Receives the row's bound position and the adapter's own list object, so edits the
         * receiver makes to that list are seen by the adapter on its next refresh.
         */
        void doTop(int i, List<Object> list);
    }

    private doTopInterface mDoTopInterface;

    public void setDoTopInterface(doTopInterface doTopInterface) {
        mDoTopInterface = doTopInterface;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        rightHolder holder = (rightHolder) viewHolder;
        // The cast requires that every element of the list is a GoodsHouseInfo.
        final GoodsHouseInfo info = (GoodsHouseInfo) mList.get(i);
        // setAlpha takes 0 to 255, so 30 and 15 make the two badge backgrounds about 12% and 6%
        // opaque.
        holder.ll_speak_status.getBackground().setAlpha(30);
        holder.ll_sell_num.getBackground().setAlpha(15);
        // Holders are recycled, so these views are reset to hidden at the start of every bind.
        holder.ll_speak_status.setVisibility(View.GONE);
        holder.iv_speak_status.setVisibility(View.GONE);
        holder.ll_sell_num.setVisibility(View.GONE);
        if (info.getGoods_image() != null && !info.getGoods_image().equals("")) {
            Glide.with(mContext).load(info.getGoods_image()).into(holder.iv_pic);
        } else {
            // Loading a null model clears any image left over from the item this holder showed
            // before.
            Glide.with(mContext).load((String) null).into(holder.iv_pic);
        }
        holder.tv_price.setText("¥" + info.getGoods_price_new());
        // The rank badge is hidden for a null, empty or "0" index; an index of "2" shows the badge
        // with 2.
        if (info.getIndex() == null || info.getIndex().equals("") || info.getIndex().equals("0")) {
            holder.ll_rank.setVisibility(View.GONE);
        } else {
            holder.ll_rank.setVisibility(View.VISIBLE);
            holder.tv_rank.setText(info.getIndex());
        }
        // Extra padding is only added for goods_type "3". Types "0" and "4" only change the
        // platform icon, and an unknown type shows none.
        String space = "";
        // Cleared first so that a recycled holder does not keep the previous item's icon when the
        // type is null or unknown.
        holder.iv_platform.setImageDrawable(null);
        if (info.getGoods_type() != null) {
            if (info.getGoods_type().equals("0")) {
                //表示拼多多商品
                holder.iv_platform.setImageResource(R.mipmap.pdd);
            } else if (info.getGoods_type().equals("4")) {
                //表示京东商品
                holder.iv_platform.setImageResource(R.mipmap.icon_jindong);
            } else if (info.getGoods_type().equals("3")) {
                //表示自家商品
                holder.iv_platform.setImageResource(R.mipmap.icon_self);
                space = "\r\r";
            }
        }
        // Blank characters are put before the name depending on the device. A screen width of 480
        // gets two tabs and four \r, the "m1 note" model gets 25 \r, and other devices get 11 \r;
        // each prefix is then followed by space. For example, a type "3" item on another device
        // gets 13 \r before its name.
        if (AndroidUtils.getWidth(mContext) == 480) {
            holder.tv_name.setText("\t\t" + "\r\r\r\r" + space + info.getGoods_name());
        } else {
            if (AndroidUtils.getSystemModel().equals("m1 note")) {
                holder.tv_name.setText("\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r" + space + info.getGoods_name());
            } else {
                holder.tv_name.setText("\r\r\r\r\r\r\r\r\r\r\r" + space + info.getGoods_name());
            }
        }
        holder.tv_sell_num.setText(info.getSold_quantity());
        // The coupon row is shown only when the parsed discount is above zero. Its text is
        // OtherUtils.zhuanQianJiage of the raw string, or empty when that string is null.
        if (NumberUtils.parseDouble(info.getCoupon_discount()) <= 0.0) {
            holder.ll_youhui.setVisibility(View.GONE);
        } else {
            holder.ll_youhui.setVisibility(View.VISIBLE);
            holder.tv_youhui_number.setText(info.getCoupon_discount() == null ? "" : OtherUtils.zhuanQianJiage(info.getCoupon_discount()));
        }
        if (info.getPromotion_price() != null && !info.getPromotion_price().equals("")) {
            // The loop sets the text once per key, so when the map has several keys the last one
            // iterated wins. With a single key the label is ¥ followed by that key's decimal text.
            Map<BigDecimal, String> stringMap = OtherUtils.hasIntegerNum(info.getPromotion_price());
            for (BigDecimal key : stringMap.keySet()) {
                holder.tv_zuan.setText("¥" + key.toString());
            }
        } else {
            holder.tv_zuan.setText("");
        }
        if (isShowCheck) {
            holder.ll_check.setVisibility(View.VISIBLE);
            holder.cb.setVisibility(View.VISIBLE);
        } else {
            holder.cb.setVisibility(View.GONE);
            holder.ll_check.setVisibility(View.GONE);
        }
        if (info.isShowTop()) {
            holder.ll_top.setVisibility(View.VISIBLE);
        } else {
            holder.ll_top.setVisibility(View.GONE);
        }
        // The icon comes from the item's own check flag, so the selection survives holder
        // recycling.
        if (info.isCheck()) {
            holder.cb.setImageResource(R.mipmap.checked);
        } else {
            holder.cb.setImageResource(R.mipmap.un_checked);
        }
        // The item is stored in the tag so that the click handler reads the object bound to this
        // holder at click time.
        holder.ll_item.setTag(info);
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final GoodsHouseInfo goodsHouseInfo = (GoodsHouseInfo) v.getTag();
                // Every list entry whose goods_id equals the tapped item's id is replaced by this
                // object, so duplicates by id end up sharing one check state. The equals call
                // requires a non-null goods_id on each entry.
                goodsHouseInfo.setCheck(!goodsHouseInfo.isCheck());
                for (int i = 0; i < mList.size(); i++) {
                    GoodsHouseInfo preProBean = (GoodsHouseInfo) mList.get(i);
                    if (preProBean.getGoods_id().equals(goodsHouseInfo.getGoods_id())) {
                        mList.set(i, goodsHouseInfo);
                    }
                }
                // The full refresh redraws the check icons before the listener is told.
                notifyDataSetChanged();
                if (mOnCheckedInterface != null) {
                    // i is the position from the bind that created this listener.
                    mOnCheckedInterface.onChecked(goodsHouseInfo,i);
                }
            }
        });

        //讲解
        holder.iv_speak_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDoSpeakInterface != null) {
                    // Passes the item at the bound position in the current list, together with the
                    // intro status of the item captured at bind.
                    mDoSpeakInterface.doSpeak((GoodsHouseInfo) mList.get(i),info.getIntro_status());
                }
            }
        });

        holder.ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDoTopInterface != null) {
                    // Hands over the bound position and the live list so the receiver can act on
                    // it.
                    mDoTopInterface.doTop(i, mList);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // There is no placeholder row here: an empty list shows nothing.
        return mList.size();
    }

    public void setOnCheckedInterface(onCheckedInterface onCheckedInterface) {
        mOnCheckedInterface = onCheckedInterface;
    }

    public interface onCheckedInterface {
        void onChecked(GoodsHouseInfo preProBean,int i);
    }

    /**
     * Views are found once when the holder is created and are reused across binds.
     */
    class rightHolder extends RecyclerView.ViewHolder {
        private ImageView iv_pic;
        private LinearLayout ll_rank;
        private TextView tv_rank;
        private LinearLayout ll_sell_num;
        private TextView tv_sell_num;
        private LinearLayout ll_speak_status;
        private TextView tv_speak_status;
        private ImageView iv_platform;
        private TextView tv_name;
        private TextView tv_price;
        private ImageView iv_speak_status;
        private LinearLayout ll_youhui;
        private TextView tv_youhui_number;
        private TextView tv_zuan;
        private LinearLayout ll_top;
        private ImageView cb;
        private LinearLayout ll_check;
        private LinearLayout ll_item;

        public rightHolder(@NonNull View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            ll_rank = itemView.findViewById(R.id.ll_rank);
            tv_rank = itemView.findViewById(R.id.tv_rank);
            ll_sell_num = itemView.findViewById(R.id.ll_sell_num);
            tv_sell_num = itemView.findViewById(R.id.tv_sell_num);
            ll_speak_status = itemView.findViewById(R.id.ll_speak_status);
            tv_speak_status = itemView.findViewById(R.id.tv_speak_status);
            iv_platform = itemView.findViewById(R.id.iv_platform);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            iv_speak_status = itemView.findViewById(R.id.iv_speak_status);
            ll_youhui = itemView.findViewById(R.id.ll_youhui);
            tv_youhui_number = itemView.findViewById(R.id.tv_youhui_number);
            tv_zuan = itemView.findViewById(R.id.tv_zuan);
            ll_top = itemView.findViewById(R.id.ll_top);
            cb = itemView.findViewById(R.id.cb);
            ll_check = itemView.findViewById(R.id.ll_check);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }
}
