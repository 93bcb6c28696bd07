/*
 * Binds a list of GoodsHouseInfo items into product rows of the right_item layout and passes row
 * taps to callbacks that callers register. The int type set in the constructor picks which blocks
 * a row shows. With 1 it shows the coupon block and hides the sold count and speak icon. With 0 it
 * shows the sold count and speak status. Any other value hides those and the after-coupon block,
 * and shows the coupon only when it is positive. Callers swap data with notify; click handlers
 * read mList when the tap happens, using the position captured at bind time.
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
import com.tencent.qcloud.xiaozhibo.utils.AntiShakeUtils;
import com.tencent.qcloud.xiaozhibo.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class RightViewAdapter extends RecyclerView.Adapter {
    private onCheckedInterface mOnCheckedInterface;
    private Context mContext;
    /**
     * Every element must be a GoodsHouseInfo, because onBindViewHolder and the click handlers cast
     * each one; getItemCount reads its size, so it must not be null.
     */
    private List<Object> mList;
    /**
     * Layout mode fixed at construction: 1, 0 or any other value, read in onBindViewHolder to
     * choose which blocks of a row are visible.
     */
    private int type;
    private doSpeakInterface mDoSpeakInterface;
    private doTopInterface mDoTopInterface;
    private onItemIntetface mOnItemIntetface;
    /**
     * When true, rows whose on_sale is "0" show the ll_fail overlay and their item container is
     * made unclickable.
     */
    private boolean isPlayBack = false;

    public boolean isPlayBack() {
        return isPlayBack;
    }

    public void setPlayBack(boolean playBack) {
        isPlayBack = playBack;
    }

    public RightViewAdapter(Context context, List<Object> list, int type) {
        this.mContext = context;
        this.mList = list;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.right_item, viewGroup, false);
        return new rightHolder(view);
    }

    /**
     * Replaces the list reference instead of copying into it, then redraws every row; listeners
     * already attached read from the new list.
     */
    public void notify(List<Object> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setDoSpeakInterface(doSpeakInterface speakInterface) {
        this.mDoSpeakInterface = speakInterface;
    }

    public void setDoTopInterface(doTopInterface topInterface) {
        this.mDoTopInterface = topInterface;
    }

    public void setOnItemIntetface(onItemIntetface onItemIntetface) {
        this.mOnItemIntetface = onItemIntetface;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        rightHolder holder = (rightHolder) viewHolder;
        final GoodsHouseInfo info = (GoodsHouseInfo) mList.get(i);
        // Alpha runs from 0 to 255, so 50 and 70 leave these backgrounds about 20% and 27% opaque.
        holder.ll_speak_status.getBackground().setAlpha(50);
        holder.ll_sell_num.getBackground().setAlpha(70);
        // Captured for the click listeners below, which fetch the item again from mList at this
        // index when the tap happens.
        final int position = i;
        if (type == 1) {
            // A coupon_discount of, say, "5" shows the coupon block with the value formatted by
            // OtherUtils.zhuanQianJiage; zero or a negative value hides it.
            if (NumberUtils.parseDouble(info.getCoupon_discount()) <= 0) {
                holder.ll_youhui.setVisibility(View.GONE);
            } else {
                holder.ll_youhui.setVisibility(View.VISIBLE);
                holder.tv_youhui_number.setText(info.getCoupon_discount() == null ? "" : OtherUtils.zhuanQianJiage(info.getCoupon_discount()));
            }
            holder.ll_sell_num.setVisibility(View.GONE);
            holder.iv_speak_status.setVisibility(View.GONE);
        } else if (type == 0) {
            holder.ll_sell_num.setVisibility(View.VISIBLE);
            holder.ll_speak_status.setVisibility(View.VISIBLE);
            holder.iv_speak_status.setVisibility(View.VISIBLE);
        } else {
            holder.ll_sell_num.setVisibility(View.GONE);
            holder.ll_speak_status.setVisibility(View.GONE);
            holder.iv_speak_status.setVisibility(View.GONE);
            holder.ll_zuan.setVisibility(View.GONE);
            // Null and empty values are filtered first; any text that reaches Double.parseDouble
            // must be numeric, since it throws NumberFormatException otherwise.
            if (info.getCoupon_discount() == null || info.getCoupon_discount().isEmpty()) {
                holder.ll_youhui.setVisibility(View.GONE);
            } else if (Double.parseDouble(info.getCoupon_discount()) <= 0) {
                holder.ll_youhui.setVisibility(View.GONE);
            } else {
                holder.ll_youhui.setVisibility(View.VISIBLE);
                holder.tv_youhui_number.setText(info.getCoupon_discount() == null ? "" : OtherUtils.zhuanQianJiage(info.getCoupon_discount()));
            }
        }
        // Loading null for a missing image makes Glide clear the target, so a recycled row does
        // not keep the previous row's picture.
        if (info.getGoods_image() != null && !info.getGoods_image().equals(""))
            Glide.with(mContext).load(info.getGoods_image()).into(holder.iv_pic);//圖片
        else
            Glide.with(mContext).load((String) null).into(holder.iv_pic);
        holder.tv_price.setText("¥" + info.getGoods_price_new());//零售價
        // The rank badge shows only for a non-empty index other than "0"; for example, index "3"
        // shows 3, while "0" hides the badge.
        if (info.getIndex()!=null&&!info.getIndex().equals("")&&!info.getIndex().equals("0")) {
            holder.ll_rank.setVisibility(View.VISIBLE);
            holder.tv_rank.setText(info.getIndex());//排序
        } else {
            holder.ll_rank.setVisibility(View.GONE);
        }


        //商品類型
        String sell="";
        // Cleared first so that a recycled row shows no platform icon when goods_type is null or
        // is not one of "0", "4" or "3".
        holder.iv_platform.setImageDrawable(null);
        if (info.getGoods_type()!=null) {
            if (info.getGoods_type().equals("0")) {
                holder.iv_platform.setImageResource(R.mipmap.pdd);
            } else if (info.getGoods_type().equals("4")) {
                holder.iv_platform.setImageResource(R.mipmap.icon_jindong);
            } else if (info.getGoods_type().equals("3")) {
                holder.iv_platform.setImageResource(R.mipmap.icon_self);
                // Only goods_type "3" adds this two-character prefix, which lengthens the padding
                // placed before the name below.
                sell="\r\r";
            }
        }

        // The padding before the name depends on screen width and device model. A width of 480
        // gets a tab-and-return prefix, the model string shown gets the longest run, and all
        // others get a shorter run, each followed by the sell prefix.
        if (AndroidUtils.getWidth(mContext) == 480) {
            holder.tv_name.setText("\t\t\r\r\r\r"+sell + info.getGoods_name());// 商品名
        } else {
            if (AndroidUtils.getSystemModel().equals("m1 note")) {
                holder.tv_name.setText("\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r"+ sell + info.getGoods_name());// 商品名
            } else {
                holder.tv_name.setText("\r\r\r\r\r\r\r\r\r\r\r"+ sell + info.getGoods_name());// 商品名
            }

        }
        holder.tv_sell_num.setText("已售" + info.getSold_quantity() + "单");
        //券后
        if (info.getPromotion_price() != null && !info.getPromotion_price().equals("")) {
            // Each map entry overwrites the text, so only the last key iterated stays visible; it
            // is shown as ¥, the key, then that key's string value.
            Map<BigDecimal, String> map = OtherUtils.hasIntegerNum1(info.getPromotion_price());
            for (BigDecimal b :
                    map.keySet()) {
                holder.tv_zuan.setText("¥" + b.toString() + map.get(b));
            }

        } else {
            holder.tv_zuan.setText("");
        }
        //讲解状态
        if ("0".equals(info.getIntro_status())) {
            holder.iv_speak_status.setImageResource(R.mipmap.speak);
            holder.tv_speak_status.setText("未讲解");
            holder.tv_speak_status.setTextColor(mContext.getResources().getColor(R.color.colorff4161));
        } else if ("2".equals(info.getIntro_status())) {
            holder.iv_speak_status.setImageResource(R.mipmap.speak);
            holder.tv_speak_status.setText("已讲解");
            holder.tv_speak_status.setTextColor(mContext.getResources().getColor(R.color.white));
        } else if ("1".equals(info.getIntro_status())) {
            holder.iv_speak_status.setImageResource(R.mipmap.finish_speak);
            holder.tv_speak_status.setText("讲解中...");
            holder.tv_speak_status.setTextColor(mContext.getResources().getColor(R.color.color71ffc0));
        }

        // Reads the same item as info; an on_sale of "0" only matters while isPlayBack is true.
        if (isPlayBack && "0".equals(((GoodsHouseInfo) mList.get(i)).getOn_sale())) {
            holder.ll_fail.setVisibility(View.VISIBLE);
            holder.ll_item.setClickable(false);
        } else {
            holder.ll_fail.setVisibility(View.GONE);
            holder.ll_item.setClickable(true);
        }

        holder.iv_speak_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the item read from mList now, together with the intro_status captured
                // when the row was bound.
                if (mDoSpeakInterface != null)
                    mDoSpeakInterface.doSpeak((GoodsHouseInfo) mList.get(position), info.getIntro_status());
            }
        });
        holder.ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDoTopInterface != null)
                    mDoTopInterface.doTop(position);
            }
        });
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item callback runs only when AntiShakeUtils.isInvalidClick returns false for
                // this view with a 1000 ms argument; a missing listener is skipped.
                if (!AntiShakeUtils.isInvalidClick(view, 1000)) {
                    if (mOnItemIntetface != null)
                        mOnItemIntetface.onItem((GoodsHouseInfo) mList.get(position), position);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's subviews by id once at creation, so binding reuses these fields instead
     * of searching the view tree each time.
     */
    class rightHolder extends RecyclerView.ViewHolder {
        private ImageView iv_pic,iv_platform,cb;//厂家存放图标，单选按钮
        private TextView tv_name, tv_sell_num, tv_zuan, tv_price, tv_youhui_number, tv_speak_status,tv_rank;//商品名，已售
        //券后，零售  优惠券额度  未讲解
        private LinearLayout ll_speak_status, ll_sell_num, ll_zuan,ll_rank;//未讲解   已售   券后
        private LinearLayout ll_check, ll_youhui, ll_top, ll_item;//选择按钮  优惠券   置顶    item
        private LinearLayout ll_fail;//已下架
        private ImageView iv_speak_status;

        public rightHolder(@NonNull View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            ll_rank=itemView.findViewById(R.id.ll_rank);
            tv_rank=itemView.findViewById(R.id.tv_rank);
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
            ll_zuan = itemView.findViewById(R.id.ll_zuan);
            ll_fail = itemView.findViewById(R.id.ll_fail);

        }
    }

    public void setOnCheckedInterface(onCheckedInterface onCheckedInterface) {
        this.mOnCheckedInterface = onCheckedInterface;
    }

    public interface onCheckedInterface {
        void onChecked(List<Object> mlist, boolean isChecking, int position);
    }

    /**
     * Receives the tapped item and its intro_status string, which the row maps as "0", "1" or "2".
     */
    public interface doSpeakInterface {
        void doSpeak(GoodsHouseInfo mlist, String status);
    }

    /**
     * Receives the adapter position of the row whose ll_top was tapped.
     */
    public interface doTopInterface {
        void doTop(int i);
    }

    /**
     * Receives the item and its position when a row tap passes the click check.
     */
    public interface onItemIntetface {
        void onItem(GoodsHouseInfo mlist, int i);
    }
}
