/*
 * Feeds goods cards into a vlayout DelegateAdapter section: the caller supplies the layout helper,
 * the image layout params and a backing list, which the adapter keeps by reference rather than
 * copying. The notice methods replace, extend or only re-flag that list, then redraw everything
 * through notifyDataSetChanged. onBindViewHolder turns each GoodsInfo into text, icons and
 * visibility choices on a MyViewHolder. Two mode fields steer binding: type hides whole cards when
 * 1, and intoType, set through setIntoType and 0 until then, picks the platform icon and the
 * subsidy rule. Taps on a card are forwarded by position to an optional OnItemClickListener.
 */
package com.talvirio.pdk.adapter;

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

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvirio.pdk.R;
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.NumberUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.PicassoUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GoodsAdapter3 extends DelegateAdapter.Adapter {

    private LayoutHelper helper;
    private List<GoodsInfo> list;
    private LayoutInflater inflater;
    /**
     * Holds the last page passed to noticeAdapterNext; its items are also appended to list, which
     * is the only list the adapter draws from.
     */
    List<GoodsInfo> ziGoodList;
    public Context context;
    private FrameLayout.LayoutParams params;
    private FrameLayout.LayoutParams paramsText;
    int srceenWidth, srceenHeight;
    private int type;//0代表非隐藏，1表示隐藏
    private OnItemClickListener mOnItemClickListener;
    /**
     * Zero by default, so cards show the pdd icon and follow the pdd subsidy rule until
     * setIntoType is called with another value.
     */
    private int intoType;

    public GoodsAdapter3(Context mContext, LayoutHelper helper, FrameLayout.LayoutParams params, FrameLayout.LayoutParams paramsText, List<GoodsInfo> goodList2) {
        this.inflater = LayoutInflater.from(mContext);
        this.helper = helper;
        this.context = mContext;
        this.params = params;
        this.paramsText = paramsText;
        this.list = goodList2;
        // Screen size is measured once here, and nothing in this adapter refreshes these fields
        // afterwards.
        this.srceenWidth = AndroidUtils.getWidth(mContext);
        this.srceenHeight = AndroidUtils.getHeight(mContext);
        ziGoodList = new ArrayList<>();
        type = 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.home_goods_item_new, parent, false));
    }

    /**
     * Empties and refills the list object given to the constructor, so the caller holding that
     * list sees the same new items; showOrHide becomes type for every card.
     */
    public void noticeAdapter(List<GoodsInfo> goodList3, int showOrHide) {
        this.list.clear();
        this.list.addAll(goodList3);
        this.type = showOrHide;
        notifyDataSetChanged();
    }

    /**
     * Adds a further page to the end of the drawn list without removing earlier items, so 20 shown
     * plus 10 passed gives 30 cards.
     */
    public void noticeAdapterNext(List<GoodsInfo> ziGoodList2, int showOrHide) {
        this.ziGoodList.clear();
        this.ziGoodList = ziGoodList2;
        this.list.addAll(ziGoodList);
        this.type = showOrHide;
        notifyDataSetChanged();
    }

    /**
     * Changes only the hide flag and rebinds all cards, leaving the data untouched.
     */
    public void noticAdapterVisible(int showOrHide) {
        this.type = showOrHide;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // Copied into a final local so the click listener created below can report the position
        // this holder was bound at.
        final int pos = position;
        MyViewHolder holder = (MyViewHolder) viewholder;
        // When type is 1 the whole card layout is set GONE, yet the holder is still bound and
        // still counted by getItemCount.
        if (type == 1) {
            holder.ll_all_item.setVisibility(View.GONE);
        } else {
            holder.ll_all_item.setVisibility(View.VISIBLE);
        }
        final GoodsInfo goodsInfo = list.get(position);
        //列表图片--
        holder.good_img.setLayoutParams(params);
        PicassoUtils.loadImageWithHolderAndError(context, goodsInfo.getGoods_thumbnail_url(), R.mipmap.picture, R.mipmap.picture, holder.good_img);
        holder.goods_desc.setText("\r" + "\r" + "\r" + "\r" + "\r" + "\r" + "\r" + "\r" + "\r" + goodsInfo.getGoods_name());
        if (intoType == 0) {
            holder.iv_goods_type.setBackgroundResource(R.mipmap.pdd);
        } else {
            if (goodsInfo.getGoods_type().equals("0")) {
                holder.iv_goods_type.setBackgroundResource(R.mipmap.icon_taobao);
            } else {
                holder.iv_goods_type.setBackgroundResource(R.mipmap.icon_tianmao);
            }

        }
        // The coupon box is hidden only when the discount parses to exactly 0. An empty value
        // keeps it visible, and a decimal amount such as "1.5" is compared by its value.
        // The amount text below is set either way.
        if (!TextUtils.isEmpty(goodsInfo.getCoupon_discount()) && new BigDecimal(goodsInfo.getCoupon_discount()).compareTo(BigDecimal.ZERO) == 0) {
            holder.mRvYhq.setVisibility(View.INVISIBLE);
        } else {
            holder.mRvYhq.setVisibility(View.VISIBLE);
        }
        holder.tv_youhui_number.setText(goodsInfo.getCoupon_discount() + "元");
        // Each map entry overwrites the same text view, so with several entries only the last one
        // iterated stays visible; the text reads as 赚 followed by the key and its mapped suffix.
        Map<BigDecimal, String> pairs = OtherUtils.hasIntegerNum(goodsInfo.getPromotion_price());//得到赚多少
        for (Iterator it = pairs.keySet().iterator(); it.hasNext(); ) {
            BigDecimal key = (BigDecimal) it.next();
            holder.invite_number.setText("赚" + key.toString() + pairs.get(key));
        }
        holder.sell_number.setText("销量" + goodsInfo.getSold_quantity() + "件");//销量
        holder.youhui_price.setText(OtherUtils.checkHomePrice(goodsInfo.getFinal_price()));//到手价
        holder.mIvHot.setTag(position);
        // The flag is compared through toString, so any flag object whose text is exactly "1"
        // shows the hot mark, and anything else, or null, hides it.
        if (goodsInfo.getFlag() != null) {
            if ("1".equals(goodsInfo.getFlag().toString())) {
                holder.mIvHot.setVisibility(View.VISIBLE);
            } else {
                holder.mIvHot.setVisibility(View.GONE);
            }
        } else {
            holder.mIvHot.setVisibility(View.GONE);
        }
        //包邮
        if ("1".equals(goodsInfo.getIs_free())) {
            holder.mIvfree.setVisibility(View.VISIBLE);
            holder.ll_butie.setVisibility(View.GONE);
        } else {
            holder.mIvfree.setVisibility(View.GONE);
            // Zero is detected by text, so "0" and "0.00" hide the row while "0.0" or "0.000"
            // counts as a subsidy and shows it.
            if (!TextUtils.isEmpty(goodsInfo.getAct_promotion_price()) && !goodsInfo.getAct_promotion_price().equals("0") && !goodsInfo.getAct_promotion_price().equals("0.00")) {//补贴
                if (intoType == 0) {//拼多多
                    if (TextUtils.isEmpty(goodsInfo.getAct_promotion_price()) || goodsInfo.getAct_promotion_price().equals("0") || goodsInfo.getAct_promotion_price().equals("0.00")) {
                        holder.ll_butie.setVisibility(View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(goodsInfo.getAct_promotion_price())) {
                            holder.ll_butie.setVisibility(View.VISIBLE);
                            holder.tv_butie.setText(" ¥" + NumberUtils.parseDouble(goodsInfo.getAct_promotion_price()));
                        }
                    }
                } else {//淘宝天猫
                    // In the marketplace branch a nonzero amount is shown unless ding_bu_flag is
                    // "0"; for example amount "3.5" with flag "1" shows the row with the parsed
                    // amount after a yuan sign.
                    if (goodsInfo.getDing_bu_flag().equals("0")) {
                        holder.ll_butie.setVisibility(View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(goodsInfo.getAct_promotion_price())) {
                            holder.ll_butie.setVisibility(View.VISIBLE);
                            holder.tv_butie.setText(" ¥" + NumberUtils.parseDouble(goodsInfo.getAct_promotion_price()));
                        }
                    }
                }
            } else {
                holder.ll_butie.setVisibility(View.GONE);
            }
        }
        // A new listener is attached on every bind, replacing the previous one; the null check
        // lets the adapter run when no listener has been set.
        holder.ll_all_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.OnItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up every view of the item layout once at creation, so rebinding a recycled holder
     * reuses these references instead of searching the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_all_item;
        ImageView good_img;
        TextView goods_desc;
        TextView tv_youhui_number;
        TextView invite_number;
        TextView youhui_price;
        TextView sell_number;
        ImageView mIvHot;
        ImageView mIvfree;
        ImageView iv_goods_type;
        TextView tv_butie;
        LinearLayout ll_butie;
        RelativeLayout mRvYhq;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.ll_all_item = (LinearLayout) itemView.findViewById(R.id.ll_all_item);
            this.good_img = (ImageView) itemView.findViewById(R.id.good_img);
            this.goods_desc = (TextView) itemView.findViewById(R.id.goods_desc);
            this.tv_youhui_number = (TextView) itemView.findViewById(R.id.tv_youhui_number);
            this.invite_number = (TextView) itemView.findViewById(R.id.invite_number);
            this.youhui_price = (TextView) itemView.findViewById(R.id.youhui_price);
            this.sell_number = (TextView) itemView.findViewById(R.id.sell_number);
            this.mIvHot = (ImageView) itemView.findViewById(R.id.iv_hot);
            this.mIvfree = (ImageView) itemView.findViewById(R.id.iv_free);
            this.iv_goods_type = (ImageView) itemView.findViewById(R.id.iv_goods_type);
            this.tv_butie = (TextView) itemView.findViewById(R.id.tv_butie);
            this.ll_butie = (LinearLayout) itemView.findViewById(R.id.ll_butie);
            this.mRvYhq = (RelativeLayout) itemView.findViewById(R.id.rv_yhq);
        }
    }

    public void setOnItemClickListenr(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setIntoType(int intoType) {
        this.intoType = intoType;
    }

    /**
     * Card taps reach implementers through OnItemClick with the position captured at bind time.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnButtonClick(int position);
    }

}
