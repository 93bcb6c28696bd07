/*
 * Binds goods entries from a HomeMessageModel list into rows that show a picture, a platform icon,
 * the name, two prices and labels. Tapping a row opens a goods detail screen chosen by goods type,
 * writes the message_Id preference back with its current value and then tells the optional
 * HomeMessageListener to close.
 */
package com.talvirio.pdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.MallGoodsDetailInfoActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.model.HomeMessageModel;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.view.LabelView;

import java.util.List;

public class HomeMessageAdapter extends RecyclerView.Adapter {

    Context mContext;
    /**
     * Held by reference, and getItemCount reads its size directly.
     */
    List<HomeMessageModel.GoodsBean> mList;
    private HomeMessageListener mListener;

    public void setListener(HomeMessageListener listener) {
        this.mListener = listener;
    }

    public HomeMessageAdapter(Context context, List<HomeMessageModel.GoodsBean> list) {
        this.mContext = context;
        this.mList = list;
        goodsInfo = new GoodsInfo();
    }

    /**
     * One GoodsInfo instance is shared by all rows. Each bind overwrites its three flags before
     * handing it to that row's LabelView.
     */
    GoodsInfo goodsInfo;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout_ attributes on the row's root in XML
        // are not applied.
        return new MyViewHolder(View.inflate(mContext, R.layout.item_dialog_home_messag, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        Log.i("ssssssss", mList.toString());
        if (mList != null) {
            HomeMessageModel.GoodsBean goodsBean = mList.get(position);
            Glide.with(mContext)
                    .load(goodsBean.getPict_url())
                    .apply(OtherUtils.getOptions())
                    .into(myViewHolder.mIvGoodsPic);

            // Types "0" to "4" each set a platform icon. Any other type clears the icon, so a
            // recycled row does not keep its old one.
            if ("0".equals(goodsBean.getGoods_type())) {
                myViewHolder.mIvGoodsType.setImageResource(R.mipmap.pdd);
            } else if ("1".equals(goodsBean.getGoods_type())) {
                myViewHolder.mIvGoodsType.setImageResource(R.mipmap.icon_taobao);
            } else if ("2".equals(goodsBean.getGoods_type())) {
                myViewHolder.mIvGoodsType.setImageResource(R.mipmap.icon_tianmao);
            } else if ("3".equals(goodsBean.getGoods_type())) {
                myViewHolder.mIvGoodsType.setImageResource(R.mipmap.self_icon);
            } else if ("4".equals(goodsBean.getGoods_type())) {
                myViewHolder.mIvGoodsType.setImageResource(R.mipmap.icon_jindong);
            } else {
                myViewHolder.mIvGoodsType.setImageDrawable(null);
            }
            // Each width case (exactly 1080, up to 480, or any other) sets the same leading spaces
            // before the name.
            if (AndroidUtils.getWidth(mContext) == 1080) {
                myViewHolder.mTvGoodsDesc.setText("            " + goodsBean.getGoods_name());
            } else if (AndroidUtils.getWidth(mContext) <= 480) {
                myViewHolder.mTvGoodsDesc.setText("            " + goodsBean.getGoods_name());
            } else {
                myViewHolder.mTvGoodsDesc.setText("            " + goodsBean.getGoods_name());
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Every ding_bu_flag value ends with both mIvDing and mivLimit hidden.
            if ("1".equals(goodsBean.getDing_bu_flag())) {
                myViewHolder.mIvDing.setVisibility(View.GONE);
                myViewHolder.mIvDing.setVisibility(View.GONE);
                myViewHolder.mivLimit.setVisibility(View.GONE);
            } else if ("2".equals(goodsBean.getDing_bu_flag())) {
                myViewHolder.mIvDing.setVisibility(View.GONE);
                myViewHolder.mIvDing.setVisibility(View.GONE);
                myViewHolder.mivLimit.setVisibility(View.GONE);
            } else {
                myViewHolder.mIvDing.setVisibility(View.GONE);
                myViewHolder.mivLimit.setVisibility(View.GONE);
            }
            // The final price goes through checkHomePrice. The promotion price goes through
            // formatPrice, and that result is turned into a String for the second price view.
            myViewHolder.mTvYohuiPrice.setText(OtherUtils.checkHomePrice(goodsBean.getFinal_price()));
            String after = goodsBean.getPromotion_price();
            String text = OtherUtils.formatPrice(after).toString();
            myViewHolder.mTvInviteNumber.setText(text);
            // A new listener is set on each bind, so a recycled row opens the goods it currently
            // shows.
            myViewHolder.mLlAllItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    // Types "0" and "4" open GoodsDetails, with "4" also adding intoType 3. Type
                    // "3" opens MallGoodsDetailInfoActivity, and "1", "2" and any other type open
                    // TBDetailActivity. Every intent carries goods_type "5" and goods_type_prop
                    // "app".
                    if ("0".equals(goodsBean.getGoods_type())) {
                        intent = new Intent(mContext, GoodsDetails.class);
                    } else if ("3".equals(goodsBean.getGoods_type())) {
                        intent = new Intent(mContext, MallGoodsDetailInfoActivity.class);
                    } else if ("4".equals(goodsBean.getGoods_type())) {
                        intent = new Intent(mContext, GoodsDetails.class);
                        intent.putExtra("intoType", 3);
                    } else {
                        intent = new Intent(mContext, TBDetailActivity.class);
                    }
                    intent.putExtra("goods_type", "5");
                    intent.putExtra("goods_type_prop", "app");
                    intent.putExtra("goods_id", goodsBean.getGoods_id());
                    intent.putExtra("goodsId", goodsBean.getGoods_id());
                    intent.putExtra("goodsSign", goodsBean.getGoodsSign());
                    intent.putExtra("zsDuoId", goodsBean.getZsDuoId());
                    intent.putExtra("quan_id", goodsBean.getQuan_id());
                    intent.putExtra("ding_bu_flag", goodsBean.getDing_bu_flag());
                    intent.putExtra("theme_id", goodsBean.getTheme_id());
                    // has_coupon is added only for type "4".
                    if ("4".equals(goodsBean.getGoods_type())) {
                        intent.putExtra("has_coupon", goodsBean.getHasCoupon());
                    }
                    mContext.startActivity(intent);
                    // Reads message_Id with an empty default and stores that same value under the
                    // same key before the listener is told to close.
                    SharedPfUtils.saveStringData(mContext, "message_Id", SharedPfUtils.getData(mContext, "message_Id", "").toString());
                    // The listener is optional. With none set, a tap only opens the detail screen.
                    if (mListener != null) {
                        mListener.onClose();
                    }
                }
            });
            goodsInfo.setBu_type(goodsBean.getDing_bu_flag());
            goodsInfo.setHongbao_flag(goodsBean.getHongbao_flag());
            goodsInfo.setYong_bu_flag(goodsBean.getYong_bu_flag());
            myViewHolder.v_lable.setGoodsInfo(goodsInfo);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Finds each row's views once when the row is inflated, so binds reuse them.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {

        LabelView v_lable;

        private final ImageView mIvGoodsPic;
        private final ImageView mIvGoodsType;
        private final TextView mTvGoodsDesc;
        private final TextView mTvYohuiPrice;
        private final TextView mTvInviteNumber;
        private final LinearLayout mLlAllItem;
        private final ImageView mIvDing;
        private final ImageView mivLimit;

        public MyViewHolder(View itemView) {
            super(itemView);
            mLlAllItem = itemView.findViewById(R.id.ll_all_item);
            mIvGoodsPic = itemView.findViewById(R.id.iv_goods_pic);
            mIvGoodsType = itemView.findViewById(R.id.iv_goods_type);
            mTvGoodsDesc = itemView.findViewById(R.id.goods_desc);
            mTvYohuiPrice = itemView.findViewById(R.id.youhui_price);
            mTvInviteNumber = itemView.findViewById(R.id.invite_number);
            mIvDing = itemView.findViewById(R.id.iv_ding);
            mivLimit = itemView.findViewById(R.id.iv_limit);
            v_lable = itemView.findViewById(R.id.v_lable);
        }
    }

    /**
     * Called after a row tap has started the detail screen.
     */
    public interface HomeMessageListener {
        void onClose();
    }
}
