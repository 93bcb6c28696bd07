/*
 * Binds a list of HomeActInfo goods into cards for one vlayout DelegateAdapter section, using the
 * LayoutHelper and image LayoutParams handed in by the caller. The constructor keeps the caller's
 * list by reference, so noticeAdapter and noticeAdapterNext change that same list before asking
 * for a full rebind. Each bind resets the views it may restyle, then fills in the title, coupon,
 * earnings, sales and price. Large prices are shortened to 万. A tap anywhere on the card goes to
 * the registered OnItemClickListener with the bound position.
 */
package com.talvirio.pdk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.bumptech.glide.Glide;
import com.talvirio.pdk.R;
import com.talvirio.pdk.model.HomeActInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.OtherUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeActAdapter extends DelegateAdapter.Adapter {

    private LayoutInflater inflater;
    private LayoutHelper helper;
    /**
     * Shared with the caller, and every element must be a HomeActInfo because onBindViewHolder
     * casts without checking.
     */
    private List<Object> list;
    /**
     * Holds the list given to the latest noticeAdapterNext call, and starts as an empty ArrayList.
     */
    List<Object> ziGoodList;
    public Context context;
    /**
     * One LayoutParams instance is applied to every card's image, so all images share its size.
     */
    private FrameLayout.LayoutParams params;
    private FrameLayout.LayoutParams paramsText;

    int srceenWidth;
    int srceenHeight;

    public HomeActAdapter(Context context, LayoutHelper helper, FrameLayout.LayoutParams params, FrameLayout.LayoutParams loadParams, List<Object> lists, String flag) {
        this.inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.context = context;
        this.params = params;
        this.paramsText = loadParams;
        this.list = lists;
        srceenWidth = AndroidUtils.getWidth(context);
        srceenHeight = AndroidUtils.getHeight(context);

        ziGoodList = new ArrayList<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.home_goods_item_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final HomeActInfo homeActInfo = (HomeActInfo) list.get(position);
        myViewHolder.good_img.setLayoutParams(params);
        // Holders are recycled, so each bind first hides the hot icon, shop name and red-packet
        // mark and clears the badge. Without this, a card would keep the look of the item it
        // showed before.
        myViewHolder.iv_hongbao_dui.setVisibility(View.GONE);
        myViewHolder.mIvHot.setVisibility(View.GONE);
        myViewHolder.shop_name.setVisibility(View.GONE);
        // Only "1" and "2" restyle the subsidy badge. A null or other bu_type leaves the badge
        // with no background and no text.
        myViewHolder.ll_butie.setBackgroundResource(0);
        myViewHolder.tv_bu_desc.setText("");
        if (homeActInfo.getBu_type() != null) {
            if (homeActInfo.getBu_type().equals("1")) {
                myViewHolder.ll_butie.setBackgroundResource(R.drawable.home_yongjin_shape);
                myViewHolder.tv_bu_desc.setText("定向补贴");
            } else if (homeActInfo.getBu_type().equals("2")) {
                myViewHolder.ll_butie.setBackgroundResource(R.mipmap.limit_butie);
                myViewHolder.tv_bu_desc.setText("抢购补贴");
            }
        }

        // A null subsidy amount clears the text instead of leaving the recycled value.
        if (homeActInfo.getBu_money() != null) {
            myViewHolder.tv_butie.setText(homeActInfo.getBu_money());
        } else {
            myViewHolder.tv_butie.setText("");
        }
        // A null image URL is loaded as an empty string, with the shared Glide options from
        // OtherUtils.getOptions.
        Glide.with(context).load(homeActInfo.getImage() == null ? "" : homeActInfo.getImage()).apply(OtherUtils.getOptions()).into(myViewHolder.good_img);
        int width = AndroidUtils.getWidth(context);
        Log.i("wwwwwwwwwwwwidth", AndroidUtils.getSystemModel());
        // The title gets leading padding whose length depends on the device, measured at bind
        // time. A screen 480 px wide gets two tabs and four carriage returns. The model string "m1
        // note" gets the longest run of carriage returns, and any other device a shorter run.
        if (width == 480) {
            myViewHolder.goods_desc.setText("\t\t" + "\r\r\r\r" + homeActInfo.getGoods_title());
        } else if (AndroidUtils.getSystemModel().equals("m1 note")) {
            myViewHolder.goods_desc.setText("\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r" + homeActInfo.getGoods_title());
        } else {
            myViewHolder.goods_desc.setText("\r\r\r\r\r\r\r\r\r" + homeActInfo.getGoods_title());
        }
        myViewHolder.tv_youhui_number.setText(OtherUtils.zhuanQianJiage(homeActInfo.getCoupon()));
        // Each map entry overwrites invite_number, so with several entries the last one iterated
        // wins. An empty map sets nothing and leaves the recycled text in place.
        Map<BigDecimal, String> map = OtherUtils.hasIntegerNum(homeActInfo.getPromotion());
        for (BigDecimal bigDecimal : map.keySet()) {
            myViewHolder.invite_number.setText("赚" + bigDecimal.toString() + map.get(bigDecimal));
        }
        myViewHolder.sell_number.setText("销量" + homeActInfo.getSold_quantity() + "件");
        String real_price = "0";
        // Prices below 100000 are shown as checkHomePrice returns them. Larger ones are divided by
        // 10000 to two places, rounded half-even, and get 万 appended, e.g. 123456 becomes 12.35万.
        BigDecimal bd_price = new BigDecimal(OtherUtils.checkHomePrice(homeActInfo.getFinal_price()));
        int re = bd_price.compareTo(BigDecimal.valueOf(100000L));
        if (re == -1) {
            //0 ：表示相等。1 ：大于。-1 ：小于
            real_price = OtherUtils.checkHomePrice(homeActInfo.getFinal_price());
        } else if (re >= 0) {
            try {
                real_price = bd_price.divide(BigDecimal.valueOf(10000L), 2, BigDecimal.ROUND_HALF_EVEN) + "万";
            } catch (ArithmeticException e) {
                real_price = OtherUtils.checkHomePrice(homeActInfo.getFinal_price());
            }
        }
        myViewHolder.youhui_price.setText(real_price);

        myViewHolder.mIvHot.setTag(position);

        // The handler captures the position given at bind time and fires only when a listener has
        // been registered.
        myViewHolder.ll_all_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(position);
                }

            }
        });
    }

    /**
     * Replaces the shared list's contents in place and rebinds every item.
     */
    public void noticeAdapter(List<Object> goodsList, int type) {
        this.list.clear();
        this.list.addAll(goodsList);
        notifyDataSetChanged();
    }

    /**
     * Appends a page. clear first empties the list from the previous call (the caller's earlier
     * page, or the initial empty list), then the new list is kept and its items are added to the
     * shared list before a full rebind.
     */
    public void noticeAdapterNext(List<Object> goodsList, int type) {

        ziGoodList.clear();
        ziGoodList = goodsList;
        this.list.addAll(ziGoodList);
        notifyDataSetChanged();
    }

    /**
     * Only triggers a full rebind, without changing any data.
     */
    public void noticAdapterVisible(int visible) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_all_item = (LinearLayout) itemView.findViewById(R.id.ll_all_item);
            good_img = (ImageView) itemView.findViewById(R.id.good_img);
            goods_desc = (TextView) itemView.findViewById(R.id.goods_desc);
            tv_youhui_number = (TextView) itemView.findViewById(R.id.tv_youhui_number);
            invite_number = (TextView) itemView.findViewById(R.id.invite_number);
            youhui_price = (TextView) itemView.findViewById(R.id.youhui_price);
            sell_number = (TextView) itemView.findViewById(R.id.sell_number);
            mIvHot = (ImageView) itemView.findViewById(R.id.iv_hot);
            mIvfree = (ImageView) itemView.findViewById(R.id.iv_free);
            iv_goods_type = (ImageView) itemView.findViewById(R.id.iv_goods_type);
            tv_butie = (TextView) itemView.findViewById(R.id.tv_butie);
            ll_butie = (LinearLayout) itemView.findViewById(R.id.ll_butie);
            mRvYhq = (RelativeLayout) itemView.findViewById(R.id.rv_yhq);
            shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            iv_hongbao_dui = (ImageView) itemView.findViewById(R.id.iv_hongbao_dui);
            tv_bu_desc = (TextView) itemView.findViewById(R.id.tv_bu_desc);
        }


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
        TextView shop_name;
        ImageView iv_hongbao_dui;
        TextView tv_bu_desc;

    }

    /**
     * OnItemClick receives the position the card was bound at when the card is tapped.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnButtonClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Can be set before or after binding, because the handler reads this field at tap time; null
     * turns taps into no-ops.
     */
    public void setOnItemClickListenr(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
