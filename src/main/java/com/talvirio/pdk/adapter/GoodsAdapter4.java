/*
 * Binds goods records into rows of a vlayout DelegateAdapter, whose arrangement comes from the
 * LayoutHelper passed to the constructor. The adapter keeps the caller's list by reference:
 * noticeAdapter replaces its contents, noticeAdapterNext appends a page, and both redraw every
 * row. A type flag shared by all rows hides every item when it is 1, and isSearch decides whether
 * shop names appear. Each bind reads one GoodsInfo and sets the image, title, platform icon,
 * coupon, earnings, sales, price, subsidy badge and labels. Row taps go to the listener registered
 * through setOnItemClickListenr, with the bound position.
 */
package com.talvirio.pdk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.DuoJianLabelView;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.view.LabelView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsAdapter4 extends DelegateAdapter.Adapter {

    private LayoutHelper helper;
    private LayoutInflater inflater;
    public Context context;
    /**
     * Applied to every row's product image on each bind, so all images share this one params
     * object.
     */
    private FrameLayout.LayoutParams params;
    private FrameLayout.LayoutParams paramsText;
    /**
     * One scratch GoodsInfo reused by every bind; each row overwrites its three flags before
     * handing it to the label view.
     */
    GoodsInfo goodsInfo1 = new GoodsInfo();
    /**
     * The caller's own list, not a copy, so the notice methods change the caller's data too.
     */
    private List<Object> list;
    /**
     * Holds the list passed on the last noticeAdapterNext call; it starts empty.
     */
    List<Object> ziGoodList;
    int srceenWidth;
    int srceenHeight;
    /**
     * When it equals "0", rows show the shop name; any other value or null hides it.
     */
    private String isSearch;
    /**
     * Shared display mode for all rows: 1 hides each item's content, and other values show it.
     */
    private int type;
    public int getIntoType() {
        return intoType;
    }

    /**
     * Only stored and returned here; nothing in this adapter reads it while binding.
     */
    private int intoType;

    public GoodsAdapter4(Context context, LayoutHelper helper, FrameLayout.LayoutParams params, FrameLayout.LayoutParams paramsText, List<Object> list, String isSearch) {
        inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.context = context;
        this.params = params;
        this.paramsText = paramsText;
        this.list = list;
        this.isSearch = isSearch;
        this.srceenWidth = AndroidUtils.getWidth(context);
        this.srceenHeight = AndroidUtils.getHeight(context);
        ziGoodList = new ArrayList<>();
        type = 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.home_goods_item_new,parent,false));
    }

    /**
     * Clears first and then copies, so passing the adapter's own list leaves it empty. The whole
     * list redraws, not only the changed rows.
     */
    public void noticeAdapter(List<Object> child1List, int type) {
        list.clear();
        list.addAll(child1List);
        this.type = type;
        notifyDataSetChanged();

    }
    /**
     * Clearing ziGoodList empties the list object passed on the previous call, because the field
     * holds the caller's reference. The new page is appended after the existing rows.
     */
    public void noticeAdapterNext(List<Object> child1List, int type){
        ziGoodList.clear();
        ziGoodList = child1List;
        list.addAll(ziGoodList);
        this.type = type;
        notifyDataSetChanged();

    }
    /**
     * Changes only the display mode and redraws, so rows can be hidden or shown without touching
     * the data.
     */
    public void noticAdapterVisible(int type) {
        this.type = type;
        notifyDataSetChanged();
    }


    /**
     * Looks up each child view of home_goods_item_new once, so later binds reuse these references.
     */
    public  class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_all_item;
        ImageView good_img;
        TextView goods_desc;
        TextView tv_youhui_number;
        TextView invite_number;
        TextView youhui_price;
        TextView sell_number;
        ImageView mIvHot;
        ImageView mIvPreSale;
        ImageView mIvfree;
        ImageView iv_goods_type;
        TextView tv_butie;
        LinearLayout ll_butie;
        RelativeLayout mRvYhq;
        TextView shop_name;
        ImageView iv_hongbao_dui;
        TextView tv_bu_desc;

        LabelView v_lable;
        DuoJianLabelView duojian_view;
        ImageView iv_play;
        RelativeLayout goods_info_bottom;
        TextView tv_play_info;
        ImageView iv_m_tui;
        public MyViewHolder(View itemView) {
            super(itemView);
            ll_all_item=(LinearLayout)itemView.findViewById(R.id.ll_all_item);
            good_img = (ImageView) itemView.findViewById(R.id.good_img);
            goods_desc = (TextView) itemView.findViewById(R.id.goods_desc);
            tv_youhui_number = itemView.findViewById(R.id.tv_youhui_number);
            invite_number = (TextView) itemView.findViewById(R.id.invite_number);
            youhui_price = (TextView) itemView.findViewById(R.id.youhui_price);
            sell_number = (TextView) itemView.findViewById(R.id.sell_number);
            mIvHot = (ImageView) itemView.findViewById(R.id.iv_hot);
            mIvPreSale = (ImageView) itemView.findViewById(R.id.iv_presale);
            mIvfree = (ImageView) itemView.findViewById(R.id.iv_free);
            iv_goods_type = (ImageView) itemView.findViewById(R.id.iv_goods_type);
            tv_butie = (TextView) itemView.findViewById(R.id.tv_butie);
            ll_butie = (LinearLayout) itemView.findViewById(R.id.ll_butie);
            mRvYhq = itemView.findViewById(R.id.rv_yhq);
            shop_name =  itemView.findViewById(R.id.tv_shop_name);
            iv_hongbao_dui = itemView.findViewById(R.id.iv_hongbao_dui);
            tv_bu_desc = itemView.findViewById(R.id.tv_bu_desc);
            v_lable = (LabelView) itemView.findViewById(R.id.v_lable);
            duojian_view = (DuoJianLabelView)itemView.findViewById(R.id.duojian_view);
            iv_play = (ImageView)itemView.findViewById(R.id.iv_play);
            goods_info_bottom  = (RelativeLayout) itemView.findViewById(R.id.goods_info_bottom);
            tv_play_info = (TextView)itemView.findViewById(R.id.tv_play_info);
            iv_m_tui = (ImageView)itemView.findViewById(R.id.iv_m_tui);
        }

    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every element of list must be a GoodsInfo, or this cast throws ClassCastException.
        MyViewHolder myViewHolder = (MyViewHolder)holder;
        if(type == 1){
            myViewHolder.ll_all_item.setVisibility(View.GONE);
        }else{
            myViewHolder.ll_all_item.setVisibility(View.VISIBLE);
        }
        final GoodsInfo goodsInfo = (GoodsInfo) list.get(position);
        // Any non-null mijian_flag shows the badge, an empty string included.
        if (goodsInfo.getMijian_flag() !=null){
            myViewHolder.iv_m_tui.setVisibility(View.VISIBLE);
        }else {
            myViewHolder.iv_m_tui.setVisibility(View.GONE);
        }
        if ("1".equals(goodsInfo.getView_flag())){
            myViewHolder.iv_play.setVisibility(View.VISIBLE);
        }else {
            myViewHolder.iv_play.setVisibility(View.GONE);
        }

        myViewHolder.good_img.setLayoutParams(params);
        // The thumbnail URL is used when it is non-empty; otherwise the full image URL loads, with
        // null passed to Glide as "".
        if (TextUtils.isEmpty(goodsInfo.getGoods_thumbnail_url())){
            Glide.with(context)
                    .load(goodsInfo.getGoods_image_url() == null?"":goodsInfo.getGoods_image_url())
                    .apply(OtherUtils.getOptions())
                    .into(myViewHolder.good_img);
        }else {
            Glide.with(context)
                    .load(goodsInfo.getGoods_thumbnail_url() == null?"":goodsInfo.getGoods_thumbnail_url())
                    .apply(OtherUtils.getOptions())
                    .into(myViewHolder.good_img);
        }

        // The title gets one prefix when AndroidUtils.getWidth returns exactly 480, a longer
        // prefix when the system model is "m1 note", and a default prefix otherwise; the width
        // check wins if both apply.
        int width = AndroidUtils.getWidth(context);
        Log.i("wwwwwwwwwwwwidth",AndroidUtils.getSystemModel());
        if (width == 480) {
            myViewHolder.goods_desc.setText("\t\t\r\r\r\r" + goodsInfo.getGoods_name());
        } else if (AndroidUtils.getSystemModel().equals("m1 note")){
            myViewHolder.goods_desc.setText("\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r"+goodsInfo.getGoods_name());
        }else {
           myViewHolder.goods_desc.setText("\r\r\r\r\r\r\r\r\r\r"+goodsInfo.getGoods_name());
        }

        if ("4".equals(goodsInfo.getGoods_plat())){//4-京东，0-拼多多，2-天猫，3-self_icon，其他-淘宝
            myViewHolder.iv_goods_type.setBackgroundResource(R.mipmap.icon_jindong);
        }else if ("0".equals(goodsInfo.getGoods_plat())){
            myViewHolder.iv_goods_type.setBackgroundResource(R.mipmap.pdd);
        }else if ("2".equals(goodsInfo.getGoods_plat())){
            myViewHolder.iv_goods_type.setBackgroundResource(R.mipmap.icon_tianmao);
        }else if ("3".equals(goodsInfo.getGoods_plat())){
            myViewHolder.iv_goods_type.setBackgroundResource(R.mipmap.self_icon);
        }else {
            myViewHolder.iv_goods_type.setBackgroundResource(R.mipmap.icon_taobao);
        }

        // getCoupon_discount must parse as a number when non-empty, or BigDecimal throws
        // NumberFormatException. The check below sets the final visibility of this view, so this
        // result is always overwritten.
        if (!TextUtils.isEmpty(goodsInfo.getCoupon_discount()) && new BigDecimal(goodsInfo.getCoupon_discount()).compareTo(BigDecimal.ZERO) == 0){
            myViewHolder.mRvYhq.setVisibility(View.INVISIBLE);
        }else{
            myViewHolder.mRvYhq.setVisibility(View.VISIBLE);
        }
        if ("0".equals(isSearch)){
            myViewHolder.shop_name.setVisibility(View.VISIBLE);
            myViewHolder.shop_name.setText(goodsInfo.getMall_name() == null?"":goodsInfo.getMall_name());

        }else {
            myViewHolder.shop_name.setVisibility(View.GONE);
        }
        myViewHolder.tv_youhui_number.setText(OtherUtils.zhuanQianJiage(goodsInfo.getCoupon_discount()));
        // The coupon view stays visible only when the discount is non-empty and the formatted text
        // is not "0元"; both conditions must hold.
        if (!"0元".equals(myViewHolder.tv_youhui_number.getText()) && !TextUtils.isEmpty(goodsInfo.getCoupon_discount())) {
            myViewHolder.mRvYhq.setVisibility(View.VISIBLE);
        }else {
            myViewHolder.mRvYhq.setVisibility(View.INVISIBLE);
        }

        // Each map entry overwrites the text, so with more than one entry only the last one
        // iterated stays on screen.
        Map<BigDecimal, String> map = OtherUtils.hasIntegerNum(goodsInfo.getPromotion_price());
        for (BigDecimal bigDecimal : map.keySet()) {
            myViewHolder.invite_number.setText("赚"+bigDecimal.toString()+map.get(bigDecimal));
        }

        myViewHolder.sell_number.setText("销量" + goodsInfo.getSold_quantity() + "件");
        // prices of 100000 and above are shown in units of 万
        String real_price = "0";
        // checkHomePrice's result must parse as a BigDecimal. The unformatted checkHomePrice
        // string is shown for prices under 100000.
        BigDecimal bd_price = new BigDecimal(OtherUtils.checkHomePrice(goodsInfo.getFinal_price()));
        int re = bd_price.compareTo(BigDecimal.valueOf(100000L));
        // compareTo returns -1, 0 or 1, so -1 means below 100000 and the else branch covers 100000
        // and above.
        if (re == -1) {
            real_price = OtherUtils.checkHomePrice(goodsInfo.getFinal_price());
        } else if (re >= 0) {
            try {
                // Rounds to two decimals with half-even rounding, so 123456 becomes 12.3456, then
                // 12.35万.
                real_price = bd_price.divide(BigDecimal.valueOf(10000L), 2, BigDecimal.ROUND_HALF_EVEN) + "万";
            } catch (ArithmeticException e) {
                real_price = OtherUtils.checkHomePrice(goodsInfo.getFinal_price());
            }
        }
        myViewHolder.youhui_price.setText(real_price);
        myViewHolder.mIvHot.setTag(position);


        if ("0".equals(goodsInfo.getHongbao_flag())){
            myViewHolder.iv_hongbao_dui.setVisibility(View.GONE);
        }else {
            myViewHolder.iv_hongbao_dui.setVisibility(View.VISIBLE);
        }
        myViewHolder.mIvHot.setVisibility(View.GONE);
        myViewHolder.iv_hongbao_dui.setVisibility(View.GONE);
        // is_yu_sale must be exactly "1" to show the presale icon.
        if ("1".equals(goodsInfo.getIs_yu_sale())){
            myViewHolder.mIvPreSale.setVisibility(View.VISIBLE);
        }else {
            myViewHolder.mIvPreSale.setVisibility(View.GONE);
        }
        // A free item skips the whole subsidy block, so the subsidy views keep the text, colors
        // and background from the row's earlier bind.
        if ("1".equals(goodsInfo.getIs_free())){
            myViewHolder.mIvfree.setVisibility(View.VISIBLE);
        }else {
            myViewHolder.mIvfree.setVisibility(View.GONE);
            // Platform "0" and every other platform run the same subsidy steps here; only the
            // nesting differs.
            if ("0".equals(goodsInfo.getGoods_plat())){
                if (!TextUtils.isEmpty(goodsInfo.getAct_promotion_price()) ){
                    // Only the exact strings "0" and "0.00" count as zero, so a value such as
                    // "0.0" still takes the subsidy branch.
                    if ( !goodsInfo.getAct_promotion_price().equals("0") && !goodsInfo.getAct_promotion_price().equals("0.00")){
                        if (!TextUtils.isEmpty(goodsInfo.getAct_promotion_price())) {

                            myViewHolder.ll_butie.setVisibility(View.GONE);

                            // bu_type "1" uses the search color with the yongjin shape; any other
                            // value, null included, uses white text with the qianggou shape.
                            if ("1".equals(goodsInfo.getBu_type())){
                                myViewHolder.tv_bu_desc.setText("定向补贴");
                                myViewHolder.tv_bu_desc.setTextColor(context.getResources().getColor(R.color.search));
                                myViewHolder.tv_butie.setTextColor(context.getResources().getColor(R.color.search));
                                myViewHolder.ll_butie.setBackgroundResource(R.drawable.home_yongjin_shape);
                            }else {
                                myViewHolder.tv_bu_desc.setText("抢购补贴");
                                myViewHolder.tv_bu_desc.setTextColor(context.getResources().getColor(R.color.white));
                                myViewHolder.tv_butie.setTextColor(context.getResources().getColor(R.color.white));
                                myViewHolder.ll_butie.setBackgroundResource(R.drawable.home_qianggou_shape);
                            }
                            myViewHolder.tv_butie.setText(" ¥"+goodsInfo.getAct_promotion_price());
                        }
                    }else {
                        myViewHolder.ll_butie.setVisibility(View.GONE);
                    }
                }else {
                    myViewHolder.ll_butie.setVisibility(View.GONE);
                }
            }else {
                // The checks match the platform "0" branch above, without its repeated emptiness
                // test.
                if (!TextUtils.isEmpty(goodsInfo.getAct_promotion_price()) ){
                    if ( !goodsInfo.getAct_promotion_price().equals("0") && !goodsInfo.getAct_promotion_price().equals("0.00")){
                        myViewHolder.ll_butie.setVisibility(View.GONE);
                        if ("1".equals(goodsInfo.getBu_type())){
                            myViewHolder.tv_bu_desc.setText("定向补贴");
                            myViewHolder.tv_bu_desc.setTextColor(context.getResources().getColor(R.color.search));
                            myViewHolder.tv_butie.setTextColor(context.getResources().getColor(R.color.search));
                            myViewHolder.ll_butie.setBackgroundResource(R.drawable.home_yongjin_shape);
                        }else {
                            myViewHolder.tv_bu_desc.setText("抢购补贴");
                            myViewHolder.tv_bu_desc.setTextColor(context.getResources().getColor(R.color.white));
                            myViewHolder.tv_butie.setTextColor(context.getResources().getColor(R.color.white));
                            myViewHolder.ll_butie.setBackgroundResource(R.drawable.home_qianggou_shape);
                        }
                        myViewHolder.tv_butie.setText(" ¥"+goodsInfo.getAct_promotion_price());
                    }else {
                        myViewHolder.ll_butie.setVisibility(View.GONE);
                    }
                }else {
                    myViewHolder.ll_butie.setVisibility(View.GONE);
                }
            }
        }
        // A new listener is set on each bind, and it captures the position from that bind. If no
        // listener has been registered, taps do nothing.
        myViewHolder.ll_all_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.OnItemClick(position);
                }
            }
        });
       // Copies only the subsidy, commission and red-packet flags; the label view sees no other
       // field of the item.
       goodsInfo1.setDing_bu_flag(goodsInfo.getBu_type());
       goodsInfo1.setYong_bu_flag(goodsInfo.getYong_bu_flag());
       goodsInfo1.setHongbao_flag(goodsInfo.getHongbao_flag());
       myViewHolder.v_lable.setGoodsInfo(goodsInfo1);

       // Any non-empty duo_jian_info shows the multi-discount label with that text.
       if (!TextUtils.isEmpty(goodsInfo.getDuo_jian_info())){
            myViewHolder.duojian_view.setVisibility(View.VISIBLE);
            myViewHolder.duojian_view.setTv_duojian_info(goodsInfo.getDuo_jian_info());
       }else {
           myViewHolder.duojian_view.setVisibility(View.GONE);
       }

        // Any non-empty play_info shows the bottom bar; null or "" hides it.
        if (goodsInfo.getPlay_info() != null && goodsInfo.getPlay_info().length()>0){
            myViewHolder.goods_info_bottom.setVisibility(View.VISIBLE);
            myViewHolder.tv_play_info.setText(goodsInfo.getPlay_info());
        }else {
            myViewHolder.goods_info_bottom.setVisibility(View.GONE);
        }
    }
    @Override
    public int getItemCount() {
        // Counts every element even when type is 1, so hidden rows are still bound.
        return list.size();
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Replaces any earlier listener; passing null turns off click callbacks.
     */
    public void setOnItemClickListenr(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener{
        /**
         * Receives the position captured when the tapped row was last bound.
         */
        void OnItemClick(int positon);
        void OnButtonClick(int position);
    }

    /**
     * Only stores the value; getIntoType returns it unchanged.
     */
    public void setIntoType(int intoType){
        this.intoType = intoType;
    };

    /**
     * No redraw is requested, so visible rows change only when they are next bound.
     */
    public void setIsSearch(String isSearch) {
        this.isSearch = isSearch;
    }
}
