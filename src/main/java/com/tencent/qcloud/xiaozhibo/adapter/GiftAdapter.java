/*
 * Shows a list of gifts in a RecyclerView, with each element of the list cast to GiftInfo when its
 * row is bound. Binding loads the gift image with Picasso and marks the chosen gift with a
 * different background. It also sets the rebate row and the price text from the present type, and
 * in playback mode puts a can't-buy overlay on type "2" gifts. A tap passes the bound position and
 * the whole list to the listener set through setOnItemClickInterface. The adapter keeps the
 * caller's list itself, so the caller's later changes show after a notify.
 */
package com.tencent.qcloud.xiaozhibo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.info.GiftInfo;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<Object> mList = new ArrayList<>();
    /**
     * Holds only the item of the latest bind and is overwritten on every bind, so code outside
     * onBindViewHolder sees the last bound row, not a chosen one.
     */
    private GiftInfo mGiftInfo;
    private onItemClickInterface mOnItemClickInterface;
    private boolean isPlayBack = false;//回放不能购买道具

    public GiftAdapter(List<Object> giftInfoList, Context context) {
        mList = giftInfoList;
        mContext = context;
    }

    public boolean isPlayBack() {
        return isPlayBack;
    }

    /**
     * Visible rows are not notified here, so they keep their old overlay state until they are
     * bound again.
     */
    public void setPlayBack(boolean playBack) {
        isPlayBack = playBack;
    }

    public void setGiftData(List<Object> data) {
        mList = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickInterface(onItemClickInterface onItemClickInterface) {
        mOnItemClickInterface = onItemClickInterface;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.gift_item1, parent, false);
        return new GiftHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        GiftHolder giftHolder = (GiftHolder) holder;

        // Every element must be a GiftInfo, or this cast throws ClassCastException.
        mGiftInfo = (GiftInfo) mList.get(position);

        // For a null or empty URL, any pending Picasso load into this recycled view is cancelled
        // before the image is cleared, so an older request cannot fill it with another gift's
        // picture.
        if (mGiftInfo.getPresentImages() != null && !mGiftInfo.getPresentImages().equals("")) {
            Picasso.with(mContext).load(mGiftInfo.getPresentImages()).into(giftHolder.iv_gift_pic);
        } else {
            Picasso.with(mContext).cancelRequest(giftHolder.iv_gift_pic);
            giftHolder.iv_gift_pic.setImageDrawable(null);
        }


        if (mGiftInfo.isChoosed()) {
            giftHolder.fl_item.setBackgroundResource(R.drawable.bg_black_5_chhoosed);
        } else {
            giftHolder.fl_item.setBackgroundResource(R.drawable.bg_black_5);
        }

        // Shows the rebate only for a non-empty value other than "0", so "5" gives "返5播币". The
        // type checks below can override this visibility: type "0" hides the row and type "1"
        // shows it even with no rebate.
        if (mGiftInfo.getFan_bobi() != null && !mGiftInfo.getFan_bobi().equals("") && !mGiftInfo.getFan_bobi().equals("0")) {
            giftHolder.ll_fan.setVisibility(View.VISIBLE);
            giftHolder.tv_fan_bobi.setText("返"+mGiftInfo.getFan_bobi()+"播币");
        }else {
            giftHolder.ll_fan.setVisibility(View.GONE);
        }


        // A free gift shows its owned count, so haveNums 3 gives "免费 3个". A type other than "0",
        // "1" or "2" sets no price text, so a recycled row keeps its previous text.
        if ("0".equals(mGiftInfo.getPresentType())) {//免费
            giftHolder.tv_gift_price.setText("免费 " + mGiftInfo.getHaveNums() + "个");

            giftHolder.ll_fan.setVisibility(View.GONE);

        } else if ("1".equals(mGiftInfo.getPresentType())) {
            giftHolder.ll_fan.setVisibility(View.VISIBLE);
            giftHolder.tv_gift_price.setText( mGiftInfo.getPresentTuimi() + "推米");
        } else if ("2".equals(mGiftInfo.getPresentType())) {
            giftHolder.tv_gift_price.setText(mGiftInfo.getPresentTuimi() + "推米");
        }


        // The overlay needs both playback mode and type "2". Every other case hides it, which also
        // resets recycled rows.
        if (isPlayBack&&"2".equals(mGiftInfo.getPresentType())){
            giftHolder.cant_buy.setVisibility(View.VISIBLE);
        }else {
            giftHolder.cant_buy.setVisibility(View.GONE);
        }


        giftHolder.tv_gift_name.setText(mGiftInfo.getPresentName());
        // A new listener replaces the old one on each bind and captures that bind's position.
        giftHolder.fl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickInterface != null) {
                    mOnItemClickInterface.onItemClick(position, mList);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Receives the bound position and the full list, so the receiver looks up the GiftInfo itself.
     */
    public interface onItemClickInterface {
        void onItemClick(int position, List<Object> list);
    }

    class GiftHolder extends RecyclerView.ViewHolder {

        TextView tv_fan_bobi;
        TextView tv_gift_name;
        TextView tv_gift_price;
        ImageView iv_gift_pic;
        FrameLayout fl_item;
        LinearLayout ll_fan;
        LinearLayout ll_time_out,cant_buy;
        TextView tv_time_out;

        public GiftHolder(@NonNull View itemView) {
            super(itemView);
            tv_fan_bobi = itemView.findViewById(R.id.tv_fan_bobi);
            tv_gift_name = itemView.findViewById(R.id.tv_gift_name);
            tv_gift_price = itemView.findViewById(R.id.tv_gift_price);
            iv_gift_pic = itemView.findViewById(R.id.iv_gift_pic);
            fl_item = itemView.findViewById(R.id.fl_item);
            ll_fan = itemView.findViewById(R.id.ll_fan);
            ll_time_out = itemView.findViewById(R.id.ll_time_out);
            tv_time_out = itemView.findViewById(R.id.tv_time_out);
            cant_buy = itemView.findViewById(R.id.cant_buy);
        }
    }
}
