/*
 * Shows a horizontal row of recommended goods cards, one per entry of a model list, and opens a
 * detail screen when a card is tapped. The constructor measures the screen once to size every card
 * image, and onBindViewHolder fills a recycled holder's views from the entry at that position.
 * Because holders are reused, each visibility and text set in binding is written on every pass,
 * both ways. The list is held by reference and can be replaced through nodifyData, which swaps the
 * list but leaves any redraw to the caller.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.MallGoodsDetailInfoActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.model.ModuleIndexDataModel;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.DuoJianLabelView;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.view.LabelView;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ItemHotRecommendAdapter extends RecyclerView.Adapter<ItemHotRecommendAdapter.MyViewHolder> {

    /**
     * Used for inflating, image loading, resources and starting activities; the click handler
     * casts it to Activity, so it must be one.
     */
    Context mContext;
    /**
     * Read by position in binding and by size for the count and the last-item check.
     */
    List<ModuleIndexDataModel.BaoBean.ListBeanXXX> mList;
    private LayoutInflater inflater;
    /**
     * Side length in pixels of each square goods image and the width of each card, fixed at
     * construction.
     */
    int imageWigth;

    public ItemHotRecommendAdapter(Context context, List<ModuleIndexDataModel.BaoBean.ListBeanXXX> list){
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mList = list;
        int w = AndroidUtils.getWidth(context);
        // Half the screen width minus 22dp; for example, a 1080 px screen where dip2px gives 66
        // yields 540 - 66 = 474 px.
        imageWigth = w/2 - UiUtil.dip2px(context,22);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.item_home_hot_recommend,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ModuleIndexDataModel.BaoBean.ListBeanXXX goodsInfo = mList.get(position);

        // The image is forced square at imageWigth on every bind.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageWigth,imageWigth);
        holder.mGoodImg.setLayoutParams(layoutParams);

        // Reset on every bind so a recycled holder never keeps it visible.
        holder.mIvHot.setVisibility(View.GONE);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(imageWigth,ViewGroup.LayoutParams.MATCH_PARENT);

        // The first card gets 15dp on the left, the last gets 10dp on both sides so the row ends
        // with a gap, and the others get 10dp on the left. In a one-item list, position 0 matches
        // first and gets only the 15dp left margin.
        if(position == 0){
            layoutParams1.setMargins(UiUtil.dip2px(mContext,15), 0,0,0);
        }else if(position == mList.size()-1){
            layoutParams1.setMargins(UiUtil.dip2px(mContext,10), 0,UiUtil.dip2px(mContext,10),0);

        }else{
            layoutParams1.setMargins(UiUtil.dip2px(mContext,10), 0,0,0);

        }
        holder.mLlAllItem.setLayoutParams(layoutParams1);

        Glide.with(mContext).load(goodsInfo.getGoods_thumbnail_url()).apply(OtherUtils.getOptions()).into(holder.mGoodImg);

        // The goods name gets a prefix of tab and carriage-return characters whose count depends
        // on the screen width and device model. The checks run in this order: width 480, then the
        // model string, then width 1440, and then the default of nine.
        int w = AndroidUtils.getWidth(mContext);
        if (w == 480) {
            holder.mGoodsDesc.setText("\t\t" + "\r\r\r\r" + goodsInfo.getGoods_name());
        } else {

            if(AndroidUtils.getSystemModel().equals("m1 note")){
                holder.mGoodsDesc.setText("\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r" + goodsInfo.getGoods_name());
            }else{
                if (w == 1440) {
                    holder.mGoodsDesc.setText("\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r" + goodsInfo.getGoods_name());
                } else {
                    holder.mGoodsDesc.setText("\r\r\r\r\r\r\r\r\r" + goodsInfo.getGoods_name());
                }
            }
        }

        // The platform code picks the badge: "0" to "3" each map to their own icon, and any other
        // value, null included, falls through to icon_jindong.
        if ("0".equals(goodsInfo.getGoods_plat())) {
            holder.mIvGoodsType.setBackgroundResource(R.mipmap.pdd);
        } else if ("1".equals(goodsInfo.getGoods_plat())) {
            holder.mIvGoodsType.setBackgroundResource(R.mipmap.icon_taobao);
        } else if ("2".equals(goodsInfo.getGoods_plat())) {
            holder.mIvGoodsType.setBackgroundResource(R.mipmap.icon_tianmao);
        }else if ("3".equals(goodsInfo.getGoods_plat())) {
            holder.mIvGoodsType.setBackgroundResource(R.mipmap.self_icon);
        }  else {
            holder.mIvGoodsType.setBackgroundResource(R.mipmap.icon_jindong);
        }

        //如果是视频
        if ("1".equals(goodsInfo.getView_flag())) {
            holder.iv_play.setVisibility(View.VISIBLE);
        }else{
            holder.iv_play.setVisibility(View.GONE);
        }

        // The subsidy block shows only for a non-empty price that is not the literal "0" or
        // "0.00". bu_type "1" picks the directed label, colors and shape, and any other value
        // picks the flash-sale style.
        if (!TextUtils.isEmpty(goodsInfo.getAct_promotion_price()) && !goodsInfo.getAct_promotion_price().equals("0") && !goodsInfo.getAct_promotion_price().equals("0.00")) {
            holder.mLlButie.setVisibility(View.VISIBLE);
            if ("1".equals(goodsInfo.getBu_type())) {

                holder.mTvBuType.setText("定向补贴");
                holder.mTvBuType.setTextColor(mContext.getResources().getColor(R.color.search));
                holder.mTvButie.setTextColor(mContext.getResources().getColor(R.color.search));
                holder.mLlButie.setBackgroundResource(R.drawable.home_yongjin_shape);
            } else {
                holder.mTvBuType.setText("抢购补贴");
                holder.mTvBuType.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.mTvButie.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.mLlButie.setBackgroundResource(R.drawable.home_qianggou_shape);
            }
            holder.mTvButie.setText("¥ " + goodsInfo.getAct_promotion_price());
        } else {
            holder.mLlButie.setVisibility(View.GONE);
        }


        // A null coupon discount is replaced by "0" before formatting. The coupon area is then
        // hidden with INVISIBLE, which keeps its space, when the formatted text equals "0元".
        holder.mTvYouhuiNumber.setText(OtherUtils.zhuanQianJiage( goodsInfo.getCoupon_discount()==null?"0":goodsInfo.getCoupon_discount()));

        if ("0元".equals(holder.mTvYouhuiNumber.getText())) {
            holder.mRvYhq.setVisibility(View.INVISIBLE);
        } else {
            holder.mRvYhq.setVisibility(View.VISIBLE);
        }

        holder.mSellNumber.setText("销量" + goodsInfo.getSold_quantity() + "件");
        holder.mYouhuiPrice.setText(goodsInfo.getFinal_price());
        //转给自己多少钱
        holder.mInviteNumber.setText("");
        if (goodsInfo.getPromotion_price() != null) {
            Map<BigDecimal, String> myMap = OtherUtils.hasIntegerNum(goodsInfo.getPromotion_price()==null?"0":goodsInfo.getPromotion_price());
            Iterator<BigDecimal> keySet = myMap.keySet().iterator();
            // Each entry overwrites the text, so with several entries only the last one iterated
            // stays visible.
            while (keySet.hasNext()) {
                BigDecimal key = keySet.next();
                holder.mInviteNumber.setText("赚" +key.toString() + myMap.get(key));
            }
        }

        holder.v_lable.setGoodsInfo(goodsInfo);
        // The multi-discount label shows only for non-empty info and is hidden otherwise.
        if(!TextUtils.isEmpty(goodsInfo.getDuo_jian_info())){
            holder.duojian_view.setVisibility(View.VISIBLE);
            holder.duojian_view.setTv_duojian_info(goodsInfo.getDuo_jian_info());
        }else{
            holder.duojian_view.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind. It captures this position's goodsInfo, so a
        // recycled holder always opens the item it currently shows.
        holder.mLlAllItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A true result from isFastClick drops the tap, so repeated quick taps do not
                // start several screens.
                if (OtherUtils.isFastClick()) {
                    return;
                }
                Intent intent;


                // The target screen follows the same platform codes as the badge: "1" and "2"
                // share one screen, "3" has its own, and "0" or any other code opens GoodsDetails.
                // Only the fallback adds intoType 3.
                if ("0".equals(goodsInfo.getGoods_plat())) {
                    intent = new Intent(mContext, GoodsDetails.class);
                } else if ("1".equals(goodsInfo.getGoods_plat())) {
                    intent = new Intent(mContext, TBDetailActivity.class);
                } else if ("2".equals(goodsInfo.getGoods_plat())) {
                    intent = new Intent(mContext, TBDetailActivity.class);
                }else if("3".equals(goodsInfo.getGoods_plat())){
                    intent = new Intent(mContext, MallGoodsDetailInfoActivity.class);
                }else {
                    intent = new Intent(mContext, GoodsDetails.class);
                    intent.putExtra("intoType", 3);//传入的是京东商品
                }

                // Ids are sent by string concatenation, so a null id arrives as the text "null".
                // The same id goes under two keys, and bu_type is likewise sent as both bu_type
                // and ding_bu_flag, for the different receiving screens.
                intent.putExtra("goods_id", "" + goodsInfo.getGoods_id());
                intent.putExtra("goodsId", "" + goodsInfo.getGoods_id());
                intent.putExtra("goodsSign", "" + goodsInfo.getGoodsSign());
                intent.putExtra("zsDuoId", "" + goodsInfo.getZsDuoId());
                intent.putExtra("bu_type", goodsInfo.getBu_type());
                intent.putExtra("ding_bu_flag", goodsInfo.getBu_type());
                intent.putExtra("goods_type", "6");

                // has_coupon is sent only for platform code "4", which is one of the codes that
                // reach the fallback branch.
                if ("4".equals(goodsInfo.getGoods_plat())) {
                    intent.putExtra("has_coupon", goodsInfo.getHasCoupon());
                }

                intent.putExtra("theme_id", goodsInfo.getTheme_id());
                intent.putExtra("coupon_start_time", goodsInfo.getCoupon_start_time());
                intent.putExtra("coupon_end_time", goodsInfo.getCoupon_end_time());
                intent.putExtra("coupon_total_quantity", goodsInfo.getCoupon_total_quantity());
                intent.putExtra("coupon_remain_quantity", goodsInfo.getCoupon_remain_quantity());
                intent.putExtra("coupon_discount", goodsInfo.getCoupon_discount());
                intent.putExtra("quan_id", goodsInfo.getQuan_id());
                intent.putExtra("good_url", goodsInfo.getGood_url());
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);

            }
        });

    }

    @Override
    public int getItemCount() {
        // The row length always follows the current mList, including after nodifyData.
        return mList.size();
    }

    /**
     * Holds view references looked up once per inflated row, so binding avoids repeated
     * findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLlAllItem;
        ImageView mGoodImg;
        ImageView mIvHot;
        ImageView mIvHongbaoDui;
        TextView mTvButie;
        TextView mTvBuType;

        LinearLayout mLlButie;
        ImageView mIvFree;
        ImageView mIvGoodsType;

        TextView mGoodsDesc;
        TextView mTvYouhuiNumber;
        RelativeLayout mRvYhq;
        TextView mSellNumber;
        TextView mYouhuiPrice;

        TextView mInviteNumber;
        TextView mTvShopName;
        LabelView v_lable;
        DuoJianLabelView duojian_view;
        ImageView iv_play;

        public MyViewHolder(View itemView) {
            super(itemView);
            mLlAllItem = itemView.findViewById(R.id.ll_all_item);
            mGoodImg = itemView.findViewById(R.id.good_img);
            mIvHot = itemView.findViewById(R.id.iv_hot);
            mIvHongbaoDui = itemView.findViewById(R.id.iv_hongbao_dui);
            mTvButie = itemView.findViewById(R.id.tv_butie);
            mTvBuType = itemView.findViewById(R.id.tv_bu_desc);
            mLlButie = itemView.findViewById(R.id.ll_butie);
            mIvFree = itemView.findViewById(R.id.iv_free);
            mIvGoodsType = itemView.findViewById(R.id.iv_goods_type);
            mGoodsDesc = itemView.findViewById(R.id.goods_desc);
            mTvYouhuiNumber = itemView.findViewById(R.id.tv_youhui_number);
            mRvYhq = itemView.findViewById(R.id.rv_yhq);
            mSellNumber = itemView.findViewById(R.id.sell_number);
            mYouhuiPrice = itemView.findViewById(R.id.youhui_price);
            mInviteNumber = itemView.findViewById(R.id.invite_number);
            mTvShopName = itemView.findViewById(R.id.tv_shop_name);
            v_lable = itemView.findViewById(R.id.v_lable);
            duojian_view = itemView.findViewById(R.id.duojian_view);
            iv_play = itemView.findViewById(R.id.iv_play);
        }
    }

    /**
     * Only replaces the reference. The caller must then notify the adapter for the RecyclerView to
     * redraw, and the new list must not be null, since getItemCount reads its size.
     */
    public void nodifyData(List<ModuleIndexDataModel.BaoBean.ListBeanXXX> list) {
        this.mList = list;
    }
}
