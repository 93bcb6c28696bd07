/*
 * Binds a list of MallGoodsInfo to product cards for a vlayout DelegateAdapter, which places them
 * with the LayoutHelper given to the constructor. Each bind sizes the image and card from the
 * screen width and the width and spaceWidth passed in, then loads the image with Glide and fills
 * in the name and prices. It also shows or hides the deduction and earning labels. Tapping a card
 * opens MallGoodsDetailInfoActivity with the goods id and the needbackIndex flag.
 */
package com.talvirio.pdk.SelfMall.Adapter;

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

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.MallGoodsDetailInfoActivity;
import com.talvirio.pdk.SelfMall.Model.MallGoodsInfo;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.TextAndPictureUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 商品
 */

public class MallGoodsAdapter extends DelegateAdapter.Adapter {
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_NORMAL = 1;
    private LayoutInflater inflater;
    private List<MallGoodsInfo> goodsInfos;
    public Context context;
    private LayoutHelper helper;
    /**
     * Pixel width the card size is derived from in onBindViewHolder; spaceWidth is used raw for
     * the image there but passed through UiUtil.dip2px for the inner layout.
     */
    private int width;
    int spaceWidth;
    /**
     * Sent as the needbackIndex extra to the detail screen; the click listener reads the field at
     * tap time, so a later setNeedbackIndex call also affects rows already bound.
     */
    private boolean needbackIndex = false;
    public void setNeedbackIndex(boolean needbackIndex) {
        this.needbackIndex = needbackIndex;
    }

    public MallGoodsAdapter(Context context, List<MallGoodsInfo> goodsInfos,
                            int width, int spaceWidth, LayoutHelper helper) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.goodsInfos = goodsInfos;
        this.width = width;
        this.spaceWidth = spaceWidth;
        this.helper = helper;
    }

    /**
     * Keeps the given list itself and redraws every row; getItemCount reads its size, so it must
     * not be null.
     */
    public void setNotifyDataSetChanged(List<MallGoodsInfo> goodsInfos) {
        this.goodsInfos = goodsInfos;
        this.notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses adapter_mall_goods.
        return new MyViewHolder(inflater.inflate(R.layout.adapter_mall_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        MallGoodsInfo mallGoodsInfo = goodsInfos.get(i);

        // The image is a square of half the display width minus spaceWidth; with a 1080 px display
        // and spaceWidth 20 that is 540 - 20 = 520 px per side. The cast needs the context to be
        // an Activity, otherwise it throws ClassCastException.
        int w = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 2 - spaceWidth;
        viewHolder.im_goods_img.setLayoutParams(new LinearLayout.LayoutParams(w, w));
        RequestOptions options = new RequestOptions().placeholder(R.drawable.no_pic).error(R.drawable.no_pic);
        // no_pic is shown while the image loads and stays if loading fails.
        Glide.with(context).applyDefaultRequestOptions(options).load(mallGoodsInfo.getGoods_image()).into(viewHolder.im_goods_img);
        viewHolder.tv_goods_name.setText(TextAndPictureUtil.getInstance()
                .getText(context, mallGoodsInfo.getGoods_name(), R.mipmap.icon_mjzy));
        viewHolder.tv_final_price.setText(mallGoodsInfo.getGoods_price_new());
        // The new price is shown as given, the old one with a yuan sign in front.
        viewHolder.tv_price.setText("￥" + mallGoodsInfo.getGoods_price_old());

        // The card is half of width after subtracting UiUtil.dip2px(10): if that returns 30 and
        // width is 1080, the card is (1080 - 30) / 2 = 525 px, centered, with a bottom margin of
        // the same 10 dip.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((width - UiUtil.dip2px(10)) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.bottomMargin = UiUtil.dip2px(10);
        viewHolder.r_all.setLayoutParams(layoutParams);

        // The inner goods layout is narrower than the card by UiUtil.dip2px(spaceWidth) and
        // centered inside it.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((layoutParams.width - UiUtil.dip2px(spaceWidth)), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        viewHolder.ll_goods.setLayoutParams(layoutParams1);
        // Only a tui_flag of exactly "1" shows the deduction label; any other value makes it
        // INVISIBLE, so it still takes its space. An empty price or "0", "0.0" or "0.00" is shown
        // as 0, anything else verbatim, e.g. "5.5" gives 推米抵5.5元.
        if ("1".equals(mallGoodsInfo.getTui_flag())) {
            viewHolder.tv_tm_flag.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            sb.append("推米抵");
            if (TextUtils.isEmpty(mallGoodsInfo.getTui_price()) || "0".equals(mallGoodsInfo.getTui_price())
                    || "0.00".equals(mallGoodsInfo.getTui_price()) || "0.0".equals(mallGoodsInfo.getTui_price())) {
                sb.append("0");
                sb.append("元");
            } else {
                sb.append(mallGoodsInfo.getTui_price());
                sb.append("元");
            }
            viewHolder.tv_tm_flag.setText(sb.toString());
        } else {
            viewHolder.tv_tm_flag.setVisibility(View.INVISIBLE);
        }
        // A null promotion price removes the earning label with GONE. Otherwise each map entry
        // from OtherUtils.hasIntegerNum is written as 赚 plus the number plus its string, so with
        // several entries the last one iterated wins, and an empty map keeps the text from the
        // previous bind.
        if (mallGoodsInfo.getPromotion_price() != null) {
            viewHolder.invite_number.setVisibility(View.VISIBLE);
            Map<BigDecimal, String> map = OtherUtils.hasIntegerNum(mallGoodsInfo.getPromotion_price());
            for (BigDecimal b : map.keySet()) {
                viewHolder.invite_number.setText("赚" + b.toString() + map.get(b));
            }
        } else {
            viewHolder.invite_number.setVisibility(View.GONE);
        }
        viewHolder.r_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, MallGoodsDetailInfoActivity.class);
                it.putExtra("goodsId", mallGoodsInfo.getGoods_id());
                it.putExtra("needbackIndex", needbackIndex);
                context.startActivity(it);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsInfos.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_nogoods;
        private final LinearLayout ll_goods;
        private final ImageView im_goods_img;
        private final TextView tv_goods_name;
        private final TextView tv_final_price;
        private final TextView tv_price;
        private final TextView tv_tm_flag;
        private final RelativeLayout r_all;
        private TextView invite_number;

        public MyViewHolder(View itemView) {
            super(itemView);
            invite_number = itemView.findViewById(R.id.invite_number);
            r_all = itemView.findViewById(R.id.r_all);
            ll_goods = itemView.findViewById(R.id.ll_goods);
            im_goods_img = itemView.findViewById(R.id.im_goods_img);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_final_price = itemView.findViewById(R.id.tv_final_price);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_tm_flag = itemView.findViewById(R.id.tv_tm_flag);
            ll_nogoods = itemView.findViewById(R.id.ll_nogoods);
        }
    }
}
