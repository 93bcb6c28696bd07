/*
 * Binds recommended goods to item_tb_detail_tuijian rows. Each row gets a square image sized from
 * the screen width, margins that depend on its position, a platform icon, a title, a coupon badge
 * and a price. A tap opens TBDetailActivity when the item's platform is "tb" and GoodsDetails
 * otherwise, copying coupon and goods fields from the bound item into Intent extras, then plays a
 * slide transition on the hosting Activity. The item list is held by reference and replaced whole
 * through nodifyChanged. imageWigth is computed once in the constructor and shared by every bind.
 */
package com.talvirio.pdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.vo.VoGoodsSubsidyBean;

import java.util.List;

/**
 * 淘宝详情推荐商品列表
 */
public class TBDetailTJAdapter extends RecyclerView.Adapter<TBDetailTJAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied; a null list yields zero rows through getItemCount.
     */
    private List<VoGoodsSubsidyBean.InnerGoodsBean> mList;
    /**
     * Must be an Activity, because the click handler casts it to Activity to call
     * overridePendingTransition.
     */
    public Context mContext;
    /**
     * Side length in pixels of each square goods image and width of each row; it is fixed at
     * construction and not recomputed later.
     */
    int imageWigth;

    public TBDetailTJAdapter(Context context, List<VoGoodsSubsidyBean.InnerGoodsBean> list) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        // Half the screen width minus UiUtil.dip2px(context, 22). For example, a 1080-pixel-wide
        // screen with dip2px returning 66 gives 540 - 66 = 474 pixels.
        imageWigth = (AndroidUtils.getWidth(context) / 2) - UiUtil.dip2px(context, 22);
        mList = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false so that the RecyclerView attaches the row itself.
        return new MyViewHolder(inflater.inflate(R.layout.item_tb_detail_tuijian, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        final VoGoodsSubsidyBean.InnerGoodsBean model = mList.get(position);
        final String platform = model.getPlatform();
        final String isQwbt = model.getIsQwbt();
        // Both branches set visibility because holders are recycled; otherwise a row that once
        // showed iv_butie would keep it for an item whose isQwbt is not "1". A null isQwbt hides
        // it.
        if (TextUtils.equals("1",isQwbt)){
            myViewHolder.iv_butie.setVisibility(View.VISIBLE);
        }else{
            myViewHolder.iv_butie.setVisibility(View.GONE);
        }
        // Fresh params on every bind force the image to an imageWigth square, whatever size the
        // XML gives it.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(imageWigth,imageWigth);
        myViewHolder.mGoodImg.setLayoutParams(params1);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWigth,ViewGroup.LayoutParams.MATCH_PARENT);
        // Margins are reset on each bind so that a recycled first or last row does not carry its
        // edge spacing elsewhere. The first item gets dip2px(15) on the left, the last gets
        // dip2px(10) on both sides, and the rest get dip2px(10) on the left. In a one-item list,
        // position 0 matches first, so that item gets no right margin.
        if (position == 0){
            params.setMargins(UiUtil.dip2px(mContext,15),0,0,0);
        }else if (position == mList.size()-1){
            params.setMargins(UiUtil.dip2px(mContext,10),0,UiUtil.dip2px(mContext,10),0);
        }else{
            params.setMargins(UiUtil.dip2px(mContext,10),0,0,0);
        }
        myViewHolder.mLlAllItem.setLayoutParams(params);

        // iv_butie gets a fixed dip2px(45) by dip2px(26) box with the same side margins as its
        // row, so it stays aligned with its card.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(UiUtil.dip2px(mContext,45),UiUtil.dip2px(mContext,26));
        if (position == 0){
            params2.setMargins(UiUtil.dip2px(mContext,15),0,0,0);
        }else if (position == mList.size()-1){
            params2.setMargins(UiUtil.dip2px(mContext,10),0,UiUtil.dip2px(mContext,10),0);
        }else{
            params2.setMargins(UiUtil.dip2px(mContext,10),0,0,0);
        }
        myViewHolder.iv_butie.setLayoutParams(params2);


        // The listener captures the final locals platform and model, so it acts on the item bound
        // now. Rebinding the holder installs a new listener.
        myViewHolder.mLlAllItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either branch starts an activity, then the shared overridePendingTransition call
                // runs with to_right and to_left; this needs mContext to be an Activity.
                if (TextUtils.equals(platform,"tb")) {
                    Intent intent = new Intent(mContext, TBDetailActivity.class);
                    // goods_id is concatenated onto an empty string so it is stored as a String
                    // extra, whatever type the getter returns.
                    intent.putExtra("goods_id", "" + model.getGoods_id());
                    // This branch passes empty bu_type, ding_bu_flag and theme_id and a fixed
                    // goods_type of "0" instead of the item's own values.
                    intent.putExtra("bu_type", "");
                    intent.putExtra("ding_bu_flag", "");
                    intent.putExtra("goods_type", "0");
                    intent.putExtra("theme_id", "");
                    intent.putExtra("coupon_start_time", model.getCoupon_start_time());
                    intent.putExtra("coupon_end_time", model.getCoupon_end_time());
                    intent.putExtra("coupon_total_quantity", model.getCoupon_total_quantity());
                    intent.putExtra("coupon_remain_quantity", model.getCoupon_remain_quantity());
                    intent.putExtra("coupon_discount", model.getCoupon_discount());
                    intent.putExtra("quan_id", model.getQuan_id());
                    intent.putExtra("good_url", model.getGood_url());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, GoodsDetails.class);
                    intent.putExtra("intoType", 0);
                    intent.putExtra("goods_id", "" + model.getGoods_id());
                    intent.putExtra("goodsSign", model.getGoodsSign());
                    intent.putExtra("zsDuoId", model.getZsDuoId());
                    String goodstype = "0";
                    String goods_type_prop = "0";
                    // && binds tighter than ||, so this reads as (flag is "1") or (fire_flag is
                    // "1"), and that case wins over is_free. For example, flag "0", fire_flag "1"
                    // and is_free "1" give goods_type "1" and goods_type_prop "index"; with all
                    // three unset, both stay "0".
                    if (model.getFlag() != null && "1".equals(model.getFlag())
                            || model.getFire_flag() != null && "1".equals(model.getFire_flag())) {
                        goodstype = "1";
                        goods_type_prop = "index";
                    } else if (model.getIs_free() != null && "1".equals(model.getIs_free())) {
                        goodstype = "2";
                        goods_type_prop = "app";
                    }

                    intent.putExtra("fire_flag", model.getFire_flag());
                    intent.putExtra("source", "1");
                    intent.putExtra("goods_type", goodstype);
                    intent.putExtra("goods_type_prop", goods_type_prop);
                    intent.putExtra("quan_id", model.getQuan_id());
                    intent.putExtra("goods_thumbnail_url", model.getGoods_thumbnail_url());
                    intent.putExtra("coupon_total_quantity", model.getCoupon_total_quantity());
                    intent.putExtra("coupon_remain_quantity", model.getCoupon_remain_quantity());
                    // GoodsDetails receives the mall name under the shop_name key.
                    intent.putExtra("shop_name", model.getMall_name());
                    intent.putExtra("ding_bu_flag", model.getDing_bu_flag());
                    intent.putExtra("theme_id", model.getTheme_id());
                    intent.putExtra("coupon_start_time", model.getCoupon_start_time());
                    intent.putExtra("coupon_end_time", model.getCoupon_end_time());
                    intent.putExtra("coupon_discount", model.getCoupon_discount());
                    intent.putExtra("good_url", model.getGood_url());
                    mContext.startActivity(intent);
                }
                ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        });
        // Glide is bound to mContext, and loading into the recycled ImageView replaces any request
        // left on it from a previous item.
        Glide.with(mContext).load(model.getGoods_thumbnail_url()).into(myViewHolder.mGoodImg);
        // A platform of "pdd" picks the pdd icon. For any other platform, goods_type "0" picks one
        // store icon and any other value, null included, picks the other.
        if (TextUtils.equals(platform,"pdd")){
            myViewHolder.iv_pic_type.setImageResource(R.mipmap.pdd);
        }else{
            if ("0".equals(model.getGoods_type())) {
                myViewHolder.iv_pic_type.setImageResource(R.mipmap.taobao);
            } else {
                myViewHolder.iv_pic_type.setImageResource(R.mipmap.tianmao);
            }
        }
        myViewHolder.tv_title.setText(null == model ? "" : model.getGoods_name());
        // The badge shows only for a non-empty discount other than "0" and "0.00", with a coupon
        // suffix appended. Otherwise it is GONE and takes no space.
        if (!TextUtils.isEmpty(model.getCoupon_discount()) && !"0".equals(model.getCoupon_discount()) && !"0.00".equals(model.getCoupon_discount())) {
            myViewHolder.tv_youhui_number.setVisibility(View.VISIBLE);
            myViewHolder.tv_youhui_number.setText(null == model ? "" : model.getCoupon_discount() + "元券");
        } else {
            myViewHolder.tv_youhui_number.setVisibility(View.GONE);
        }
        // The final price is shown as the item's raw string, with no formatting.
        myViewHolder.tv_price.setText(null == model ? "" : model.getFinal_price());

    }


    @Override
    public int getItemCount() {
        // Null-safe, so the adapter can be created or refreshed with a null list.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Swaps in the new list reference and redraws every row, with no per-item diff.
     */
    public void nodifyChanged(List<VoGoodsSubsidyBean.InnerGoodsBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Looks up each row view by id once, so onBindViewHolder does not repeat findViewById on every
     * bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_youhui_number, tv_price;
        ImageView mGoodImg,iv_pic_type,iv_butie;
        LinearLayout mLlAllItem;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mLlAllItem = itemView.findViewById(R.id.ll_all_item);
            mGoodImg = itemView.findViewById(R.id.iv_pic);
            iv_pic_type = itemView.findViewById(R.id.iv_pic_type);
            tv_youhui_number = itemView.findViewById(R.id.tv_youhui_number);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            iv_butie = itemView.findViewById(R.id.iv_butie);
        }
    }
}
