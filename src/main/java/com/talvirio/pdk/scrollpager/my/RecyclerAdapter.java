/*
 * Binds GoodsInfo entries from a shared list into RecyclerView rows. Each row shows a Glide-loaded
 * thumbnail, the name, the coupon and earning amounts, the sales count and a price, plus optional
 * hot, free and subsidy markers. The intoType value set before binding chooses which GoodsInfo
 * fields drive the platform icon, the coupon, the hot icon and the subsidy rules. Row clicks are
 * forwarded with the bound position to a listener registered through setOnItemClickListenr.
 */
package com.talvirio.pdk.scrollpager.my;

import android.content.Context;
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
import com.talvirio.pdk.adapter.GoodsAdapter2;
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.OtherUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, and every element is cast to GoodsInfo while binding, so
     * callers must store only GoodsInfo objects here and notify the adapter after changing the
     * list.
     */
    private List<Object> list;
    /**
     * One LayoutParams instance is applied to every thumbnail, so all rows share the same image
     * size.
     */
    private FrameLayout.LayoutParams params;
    private GoodsAdapter2.OnItemClickListener mOnItemClickListener;
    /**
     * Selects the binding rules: 0 and 1 each have their own branches. Any other value takes the
     * type icon from goods_type, the coupon by discount value and the subsidy by ding_bu_flag, and
     * leaves the hot icon untouched.
     */
    private int intoType;

    public void setIntoType(int intoType) {
        this.intoType = intoType;
    }

    private String isSearch;

    public void setIsSearch(String isSearch) {
        this.isSearch = isSearch;
    }

    public RecyclerAdapter(Context context, List<Object> list, FrameLayout.LayoutParams params) {
        this.context = context;
        this.list = list;
        this.params = params;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same item layout and viewType is ignored; attachToRoot false lets
        // RecyclerView attach the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        GoodsInfo goodsInfo = (GoodsInfo) list.get(position);
        myViewHolder.good_img.setLayoutParams(params);
        Glide.with(context).load(goodsInfo.getGoods_thumbnail_url()).apply(OtherUtils.getOptions()).into(myViewHolder.good_img);
        // A screen whose width AndroidUtils reports as exactly 480 gets a different leading prefix
        // before the name; every other width shares one prefix.
        if (AndroidUtils.getWidth(context) == 480) {
            myViewHolder.goods_desc.setText("\t\t" + "\r\r\r\r" + goodsInfo.getGoods_name());
        } else {
            myViewHolder.goods_desc.setText("\r\r\r\r\r\r\r\r\r" + goodsInfo.getGoods_name());
        }

        // intoType 0 always shows the pdd icon. Otherwise goods_type "0" picks one icon and any
        // other non-null type picks the other, while a null type sets no icon here.
        if (intoType == 0) {
            myViewHolder.iv_goods_type.setBackgroundResource(R.mipmap.pdd);
        } else {
            if (goodsInfo.getGoods_type() != null) {
                if (goodsInfo.getGoods_type().equals("0")) {
                    myViewHolder.iv_goods_type.setBackgroundResource(R.mipmap.icon_taobao);
                } else {
                    myViewHolder.iv_goods_type.setBackgroundResource(R.mipmap.icon_tianmao);
                }
            }

        }

        if (intoType == 1) {
            // For intoType 1 a coupon exists when quan_id is non-empty; INVISIBLE rather than GONE
            // keeps the coupon area's space in the layout.
            if (goodsInfo.getQuan_id() != null && !goodsInfo.getQuan_id().equals("")) {
                myViewHolder.mRvYhq.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.mRvYhq.setVisibility(View.INVISIBLE);
            }

        } else {
            // Coupon_discount is compared by value, so decimals such as "1.5" are accepted.
            // Empty text shows the coupon view, and only a value of 0 hides it.
            if ((!TextUtils.isEmpty(goodsInfo.getCoupon_discount())) && (new BigDecimal(goodsInfo.getCoupon_discount()).compareTo(BigDecimal.ZERO) == 0)) {
                myViewHolder.mRvYhq.setVisibility(View.INVISIBLE);
            } else {
                myViewHolder.mRvYhq.setVisibility(View.VISIBLE);
            }
        }
        //优惠券金额
        myViewHolder.tv_youhui_number.setText(OtherUtils.zhuanQianJiage(goodsInfo.getCoupon_discount()));
        //赚钱金额
        Map<BigDecimal, String> map = OtherUtils.hasIntegerNum(goodsInfo.getPromotion_price());
        for (BigDecimal key : map.keySet()) {
            myViewHolder.invite_number.setText("赚" + key.toString() + map.get(key));

        }
        myViewHolder.sell_number.setText("销量" + goodsInfo.getSold_quantity() + "件");

        //校验价钱
        String real_price = "0";
        // The checked price is parsed and compared to 100000; compareTo returns -1, 0 or 1, so re
        // == -1 means the price is below that limit.
        BigDecimal bd_price = new BigDecimal(OtherUtils.checkHomePrice(goodsInfo.getFinal_price()));
        int re = bd_price.compareTo(BigDecimal.valueOf(100000));
        if (re == -1) {
            real_price = OtherUtils.checkHomePrice(goodsInfo.getFinal_price());
        } else if (re >= 0) {
            try {
                real_price = bd_price.divide(BigDecimal.valueOf(10000)
                        , 2, BigDecimal.ROUND_HALF_EVEN) + "万";
            } catch (ArithmeticException e) {
                real_price = OtherUtils.checkHomePrice(goodsInfo.getFinal_price());
            }
        }
        myViewHolder.youhui_price.setText(real_price);
        // Tags the hot icon with this row's adapter position.
        myViewHolder.mIvHot.setTag(position);
        // The hot icon follows flag for intoType 0 and fire_flag for intoType 1, compared as text,
        // so any flag whose toString is "1" shows it and a null flag hides it.
        if (intoType == 0) {
            if (goodsInfo.getFlag() != null) {
                if ("1".equals(goodsInfo.getFlag().toString())) {
                    myViewHolder.mIvHot.setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.mIvHot.setVisibility(View.GONE);
                }
            } else {
                myViewHolder.mIvHot.setVisibility(View.GONE);
            }
        }else if(intoType == 1){
            if (goodsInfo.getFire_flag() != null) {
                if ("1".equals(goodsInfo.getFire_flag().toString())) {
                    myViewHolder.mIvHot.setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.mIvHot.setVisibility(View.GONE);
                }
            } else {
                myViewHolder.mIvHot.setVisibility(View.GONE);
            }
        }

        // A free item shows the free icon and skips the subsidy rules entirely.
        if ("1".equals(goodsInfo.getIs_free())) {
            myViewHolder.mIvfree.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.mIvfree.setVisibility(View.GONE);
            if (intoType == 0) {
                // For intoType 0 the subsidy row is hidden when the promotion price text is empty,
                // "0" or "0.00".
                if (TextUtils.isEmpty(goodsInfo.getAct_promotion_price()) || goodsInfo.getAct_promotion_price().equals("0") || goodsInfo.getAct_promotion_price().equals("0.00")) {
                    myViewHolder.ll_butie.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(goodsInfo.getAct_promotion_price())) {
                        myViewHolder.ll_butie.setVisibility(View.VISIBLE);
                        // The text is parsed to a double before display, so "5.50" is shown as "
                        // ¥5.5".
                        double aDouble = Double.parseDouble(goodsInfo.getAct_promotion_price());
                        myViewHolder.tv_butie.setText(" ¥" + aDouble);
                    }
                }
            } else {
                // Other intoType values use ding_bu_flag: "0" hides the subsidy row, and any other
                // non-null flag shows it when a promotion price is present.
                if (goodsInfo.getDing_bu_flag() != null) {
                    if (goodsInfo.getDing_bu_flag().equals("0")) {
                        myViewHolder.ll_butie.setVisibility(View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(goodsInfo.getAct_promotion_price())) {
                            myViewHolder.ll_butie.setVisibility(View.VISIBLE);
                            double aDouble = Double.parseDouble(goodsInfo.getAct_promotion_price());
                            myViewHolder.tv_butie.setText(" ¥" + aDouble);
                        }
                    }
                }
            }
        }
        // The handler captures the position passed to this bind call and forwards it only when a
        // listener is set.
        myViewHolder.ll_all_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(position);

                }
            }
        });
    }


    /**
     * Replaces any previous listener; passing null makes row clicks do nothing.
     */
    public void setOnItemClickListenr(GoodsAdapter2.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public int getItemCount() {
        // Reads the caller's list size on each call, so the count follows that list.
        return list.size();
    }


    /**
     * Field initializers run after super(itemview) has set itemView, so each view lookup happens
     * once per holder against the inflated item layout.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_all_item = itemView.findViewById(R.id.ll_all_item);
        ImageView good_img = itemView.findViewById(R.id.good_img);
        TextView goods_desc = itemView.findViewById(R.id.goods_desc);
        TextView tv_youhui_number = itemView.findViewById(R.id.tv_youhui_number);
        TextView invite_number = itemView.findViewById(R.id.invite_number);
        TextView youhui_price = itemView.findViewById(R.id.youhui_price);
        TextView sell_number = itemView.findViewById(R.id.sell_number);
        ImageView mIvHot = (ImageView) itemView.findViewById(R.id.iv_hot);
        ImageView mIvfree = (ImageView) itemView.findViewById(R.id.iv_free);
        ImageView iv_goods_type = (ImageView) itemView.findViewById(R.id.iv_goods_type);
        TextView tv_butie = itemView.findViewById(R.id.tv_butie);
        LinearLayout ll_butie = itemView.findViewById(R.id.ll_butie);
        RelativeLayout mRvYhq = (RelativeLayout) itemView.findViewById(R.id.rv_yhq);


        public MyViewHolder(View itemview) {
            super(itemview);
        }
    }
}
