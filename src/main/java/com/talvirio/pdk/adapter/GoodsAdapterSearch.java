/*
 * Turns a list of goods records into product cards for one section of a virtual-layout
 * RecyclerView, using the same item layout for every row. The adapter keeps the caller's backing
 * list and changes it in place: noticeAdapter replaces its contents, noticeAdapterNext appends a
 * page, and both then rebind every row. onBindViewHolder casts each element to GoodsInfo and uses
 * its string flags to choose the image source, badges, coupon, price and subsidy views. intoType
 * (set through setIntoType, 0 by default) and isSearch pick between those branches. The type field
 * set by the notice methods hides or shows every row at once, and clicks go to an optional
 * OnItemClickListener.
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
import com.talvirio.pdk.utils.NumberUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.view.LabelView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsAdapterSearch extends DelegateAdapter.Adapter {
    public Context context;
    int srceenWidth, srceenHeight;
    private LayoutInflater inflater;
    private LayoutHelper helper;
    private FrameLayout.LayoutParams params, paramsText;
    private List<Object> list;
    /**
     * Holds a reference to the list given in the latest noticeAdapterNext call, not a copy of it.
     */
    List<Object> ziGoodList;
    /**
     * Chooses the binding branch for badges, coupon area and subsidy block. Only 0 and 1 have
     * dedicated branches, and it is 0 until setIntoType is called.
     */
    private int intoType;
    private String isSearch;
    private int TYPE_NORMAL = 1000;
    private int TYPE_HEADER = 1001;
    private int TYPE_FOOTER = 1002;
    /**
     * When this is 1, every row's ll_all_item is GONE. Any other value shows the rows.
     */
    private int type;

    /**
     * Stores the list by reference, so later notice calls change the caller's list too. The
     * LayoutHelper is handed back unchanged from onCreateLayoutHelper, and params is applied to
     * every goods image.
     */
    public GoodsAdapterSearch(Context context, LayoutHelper helper, FrameLayout.LayoutParams params, FrameLayout.LayoutParams paramsText, List<Object> list, String isSearch) {
        this.inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.context = context;
        this.params = params;
        this.paramsText = paramsText;
        this.list = list;
        this.isSearch = isSearch;
        srceenWidth = AndroidUtils.getWidth(context);
        srceenHeight = AndroidUtils.getHeight(context);
        this.ziGoodList = new ArrayList<Object>();
        type = 0;
    }

    private int no_local_flag = 1;

    public void setNo_local_flag(int no_local_flag) {
        this.no_local_flag = no_local_flag;
    }

    public int getIntoType() {
        return intoType;
    }

    /**
     * 提供LayoutHelper给VirtualLayoutManager
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, so every position inflates home_goods_item_new and gets a
        // MyViewHolder. onBindViewHolder depends on this for its cast.
        View view = inflater.inflate(R.layout.home_goods_item_new, parent, false);
        GoodsAdapterSearch.MyViewHolder myViewHolder = new GoodsAdapterSearch.MyViewHolder(view);
        return myViewHolder;
    }

    /**
     * Copies the elements of the given list into the shared backing list, so the caller's list is
     * not kept. Passing the backing list itself would clear it before the copy and leave it empty.
     */
    public void noticeAdapter(List<Object> list, int type) {
        this.list.clear();
        this.list.addAll(list);
        this.type = type;
        notifyDataSetChanged();
    }
    public void noticeAdapterNext(List<Object> list,int type){
        // ziGoodList still points at the list passed in the previous call, so this clear() empties
        // that caller-owned list. The new list is then kept by reference and its elements are
        // appended.
        this.ziGoodList.clear();
        this.ziGoodList = list;
        this.list.addAll(ziGoodList);
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Only updates the row-hiding flag and rebinds. For example, noticAdapterVisible(1) collapses
     * every card and leaves the data unchanged.
     */
    public void noticAdapterVisible(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GoodsAdapterSearch.MyViewHolder myViewHolder = (GoodsAdapterSearch.MyViewHolder) holder;

        if (type == 1) {
            myViewHolder.ll_all_item.setVisibility(View.GONE);
        } else {
            myViewHolder.ll_all_item.setVisibility(View.VISIBLE);
        }

        // Every element must be a GoodsInfo, or this cast throws ClassCastException.
        final GoodsInfo goodsInfo = (GoodsInfo) list.get(position);

        if (goodsInfo.getMijian_flag() != null) {
            myViewHolder.iv_m_tui.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.iv_m_tui.setVisibility(View.GONE);
        }
        Log.i("ttttuuuuuuuiiiii", goodsInfo.toString());
        myViewHolder.good_img.setLayoutParams(params);
        // The thumbnail URL is used when it is non-null and not empty. Otherwise the full image
        // URL is loaded, with null turned into an empty string.
        if (goodsInfo.getGoods_thumbnail_url() != null && !goodsInfo.getGoods_thumbnail_url().equals("")) {


            Glide.with(context).load(goodsInfo.getGoods_thumbnail_url() == null ? "" : goodsInfo.getGoods_thumbnail_url()).apply(OtherUtils.getOptions()).into(myViewHolder.good_img);

        } else {

            Glide.with(context).load(goodsInfo.getGoods_image_url() == null ? "" : goodsInfo.getGoods_image_url()).apply(OtherUtils.getOptions()).into(myViewHolder.good_img);
        }
        if ("1".equals(goodsInfo.getView_flag())) {
            myViewHolder.iv_play.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.iv_play.setVisibility(View.GONE);
        }
        // The width is read again on every bind. A width of exactly 480 and the model string "m1
        // note" each get their own count of leading control characters before the goods name.
        int width = AndroidUtils.getWidth(context);
        Log.i("wwwwwwwwwwwwidth", AndroidUtils.getSystemModel());
        if (width == 480) {
            myViewHolder.goods_desc.setText("\t\t\r\r\r\r" + goodsInfo.getGoods_name());
        } else if (AndroidUtils.getSystemModel().equals("m1 note")) {
            myViewHolder.goods_desc.setText("\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r" + goodsInfo.getGoods_name());
        } else {
            myViewHolder.goods_desc.setText("\r\r\r\r\r\r\r\r\r" + goodsInfo.getGoods_name());
        }


        // With intoType 0 the badge is always R.mipmap.pdd. Otherwise goods_type "0" picks
        // icon_taobao and any other non-null value picks icon_tianmao. A null goods_type leaves
        // the recycled view's background as it was.
        if (intoType == 0) {
            myViewHolder.iv_goods_type.setBackgroundResource(R.mipmap.pdd);
        } else {
            if (goodsInfo.getGoods_type() != null) {
                if (goodsInfo.getGoods_type().equals("0")) {//0-淘宝 1-天猫
                    myViewHolder.iv_goods_type.setBackgroundResource(R.mipmap.icon_taobao);
                } else {
                    myViewHolder.iv_goods_type.setBackgroundResource(R.mipmap.icon_tianmao);
                }
            }

        }
        if (intoType == 1) {

            if (goodsInfo.getQuan_id() != null && !goodsInfo.getQuan_id().equals("")) {
                myViewHolder.mRvYhq.setVisibility(View.VISIBLE);
            } else {
                // The coupon area becomes INVISIBLE, keeping its space, only when the discount
                // is exactly 0 by value. For intoType 1, a non-empty quan_id shows it
                // whatever the discount is.
                if (!TextUtils.isEmpty(goodsInfo.getCoupon_discount()) && new BigDecimal(goodsInfo.getCoupon_discount()).compareTo(BigDecimal.ZERO) == 0) {
                    myViewHolder.mRvYhq.setVisibility(View.INVISIBLE);
                } else {
                    myViewHolder.mRvYhq.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // The discount must be numeric when it is not empty, because the BigDecimal
            // constructor throws NumberFormatException on other text. Comparing with compareTo
            // makes "0", "0.0" and "0.00" all count as zero.
            if (!TextUtils.isEmpty(goodsInfo.getCoupon_discount()) && new BigDecimal(goodsInfo.getCoupon_discount()).compareTo(BigDecimal.ZERO) == 0) {
                myViewHolder.mRvYhq.setVisibility(View.INVISIBLE);
            } else {
                myViewHolder.mRvYhq.setVisibility(View.VISIBLE);
            }
        }

        // The shop name shows only when isSearch is exactly "0", and a null mall name is shown as
        // an empty string. Any other value, including null, hides it.
        if ("0".equals(isSearch))//搜索的时候加店铺
        {
            myViewHolder.shop_name.setVisibility(View.VISIBLE);
            myViewHolder.shop_name.setText(goodsInfo.getMall_name() == null ? "" : goodsInfo.getMall_name());
        } else {
            myViewHolder.shop_name.setVisibility(View.GONE);
        }


        // The coupon discount is parsed as a double here when present; a missing or non-numeric
        // value, zero or a negative value hides the whole coupon block.
        if (TextUtils.isEmpty(goodsInfo.getCoupon_discount()) || NumberUtils.parseDouble(goodsInfo.getCoupon_discount()) <= 0) {
            myViewHolder.ll_youhui.setVisibility(View.GONE);
        } else {
            myViewHolder.ll_youhui.setVisibility(View.VISIBLE);
            myViewHolder.tv_youhui_number.setText(goodsInfo.getCoupon_discount() == null ? "" : OtherUtils.zhuanQianJiage(goodsInfo.getCoupon_discount()));
        }
        // Each map entry overwrites the text, so the last entry iterated decides what is shown. An
        // empty map leaves the recycled view's earlier text.
        Map<BigDecimal, String> map = OtherUtils.hasIntegerNum(goodsInfo.getPromotion_price());
        for (BigDecimal bigDecimal : map.keySet()) {
            myViewHolder.invite_number.setText("赚" + bigDecimal.toString() + map.get(bigDecimal));
        }
        myViewHolder.sell_number.setText("销量" + goodsInfo.getSold_quantity() + "件");
        // The price string from checkHomePrice must parse as a BigDecimal. Values below 100000 are
        // shown exactly as checkHomePrice returns them.
        String real_price = "0";
        //大于等于10万
        BigDecimal bd_price = new BigDecimal(OtherUtils.checkHomePrice(goodsInfo.getFinal_price()));
        int re = bd_price.compareTo(BigDecimal.valueOf(100000));
        if (re == -1) {
            real_price = OtherUtils.checkHomePrice(goodsInfo.getFinal_price());
        } else if (re >= 0) {
            //不省略小数
            try {
                // Larger prices are shown in units of 10000, kept to two decimals with half-even
                // rounding. For example, 123456 becomes 12.3456, which rounds to 12.35 and is
                // shown as "12.35万".
                real_price = bd_price.divide(BigDecimal.valueOf(10000), 2, BigDecimal.ROUND_HALF_EVEN) + "万";
            } catch (ArithmeticException e) {
                real_price = OtherUtils.checkHomePrice(goodsInfo.getFinal_price());
            }

        }


        myViewHolder.youhui_price.setText(real_price);
        // The tag records the bound position. The hot badge below reads flag when intoType is 0
        // and fire_flag when intoType is 1. For other intoType values its visibility is left as
        // the recycled view had it.
        myViewHolder.mIvHot.setTag(position);
        if (intoType == 0) {//拼多多角标
            if (goodsInfo.getFlag() != null) {
                if ("1".equals(goodsInfo.getFlag())) {
                    myViewHolder.mIvHot.setVisibility(View.VISIBLE);
                    myViewHolder.mIvHot.setImageResource(R.mipmap.home_jiaobiao);
                } else {
                    myViewHolder.mIvHot.setVisibility(View.GONE);
                }
            } else {
                myViewHolder.mIvHot.setVisibility(View.GONE);
            }
        } else if (intoType == 1) {
            if (goodsInfo.getFire_flag() != null) {
                if ("1".equals(goodsInfo.getFire_flag())) {
                    myViewHolder.mIvHot.setVisibility(View.VISIBLE);
                    myViewHolder.mIvHot.setImageResource(R.mipmap.home_jiaobiao);
                } else {
                    myViewHolder.mIvHot.setVisibility(View.GONE);
                }
            } else {
                myViewHolder.mIvHot.setVisibility(View.GONE);
            }

        }

        // The pre-sale and free icons are shown only when their flags equal "1". null and any
        // other value hide them.
        if ("1".equals(goodsInfo.getIs_yu_sale())) {
            myViewHolder.mIvPreSale.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.mIvPreSale.setVisibility(View.GONE);
        }
        if ("1".equals(goodsInfo.getIs_free())) {
            myViewHolder.mIvfree.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.mIvfree.setVisibility(View.GONE);

            // The subsidy block is handled only when the goods item is not free. "0" and "0.00"
            // are treated as no subsidy, but "0.0" is not.
            if (intoType == 0) {

                if (TextUtils.isEmpty(goodsInfo.getAct_promotion_price()) || goodsInfo.getAct_promotion_price().equals("0") || goodsInfo.getAct_promotion_price().equals("0.00")) {
                    myViewHolder.ll_butie.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(goodsInfo.getAct_promotion_price())) {

                        myViewHolder.ll_butie.setVisibility(View.GONE);
                        // ding_bu_flag "1" picks the targeted-subsidy label, using the search
                        // colour and home_yongjin_shape. Any other value picks the flash-sale
                        // label, using white text and home_qianggou_shape. The amount is prefixed
                        // with " ¥".
                        if ("1".equals(goodsInfo.getDing_bu_flag())) {
                            myViewHolder.tv_bu_desc.setText("定向补贴");
                            myViewHolder.tv_bu_desc.setTextColor(context.getResources().getColor(R.color.search));
                            myViewHolder.tv_butie.setTextColor(context.getResources().getColor(R.color.search));
                            myViewHolder.ll_butie.setBackgroundResource(R.drawable.home_yongjin_shape);
                        } else {
                            myViewHolder.tv_bu_desc.setText("抢购补贴");
                            myViewHolder.tv_bu_desc.setTextColor(context.getResources().getColor(R.color.white));
                            myViewHolder.tv_butie.setTextColor(context.getResources().getColor(R.color.white));
                            myViewHolder.ll_butie.setBackgroundResource(R.drawable.home_qianggou_shape);
                        }
                        myViewHolder.tv_butie.setText(" ¥" + goodsInfo.getAct_promotion_price());
                    }

                }
            } else {
                // When intoType is not 0, a null ding_bu_flag leaves the subsidy block untouched,
                // and "0" hides it before the amount is looked at.
                if (goodsInfo.getDing_bu_flag() != null) {
                    if (goodsInfo.getDing_bu_flag().equals("0")) {
                        myViewHolder.ll_butie.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.isEmpty(goodsInfo.getAct_promotion_price()) || goodsInfo.getAct_promotion_price().equals("0") || goodsInfo.getAct_promotion_price().equals("0.00")) {
                            myViewHolder.ll_butie.setVisibility(View.GONE);
                        } else {

                            myViewHolder.ll_butie.setVisibility(View.GONE);
                            if ("1".equals(goodsInfo.getDing_bu_flag())) {
                                myViewHolder.tv_bu_desc.setText("定向补贴");
                                myViewHolder.tv_bu_desc.setTextColor(context.getResources().getColor(R.color.search));
                                myViewHolder.tv_butie.setTextColor(context.getResources().getColor(R.color.search));
                                myViewHolder.ll_butie.setBackgroundResource(R.drawable.home_yongjin_shape);
                            } else {
                                myViewHolder.tv_bu_desc.setText("抢购补贴");
                                myViewHolder.tv_bu_desc.setTextColor(context.getResources().getColor(R.color.white));
                                myViewHolder.tv_butie.setTextColor(context.getResources().getColor(R.color.white));
                                myViewHolder.ll_butie.setBackgroundResource(R.drawable.home_qianggou_shape);
                            }
                            myViewHolder.tv_butie.setText(" ¥" + goodsInfo.getAct_promotion_price());
                        }
                    }

                }
            }
        }

        // The listener gets the position captured at bind time, not one looked up when the click
        // happens. A new listener replaces the old one on every bind, and nothing happens while no
        // listener is set.
        myViewHolder.ll_all_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(position);
                }
            }
        });

        // The label view gets the whole record. The multi-piece label and bottom play-info bar
        // show only when their strings are non-empty, so a recycled row hides them for items
        // without those strings.
        myViewHolder.v_lable.setGoodsInfo(goodsInfo);
        //多件的view
        if (!TextUtils.isEmpty(goodsInfo.getDuo_jian_info())) {
            myViewHolder.duojian_view.setVisibility(View.VISIBLE);
            myViewHolder.duojian_view.setTv_duojian_info(goodsInfo.getDuo_jian_info());
        } else {
            myViewHolder.duojian_view.setVisibility(View.GONE);
        }
        if (goodsInfo.getPlay_info() != null && goodsInfo.getPlay_info().length() > 0) {
            myViewHolder.goods_info_bottom.setVisibility(View.VISIBLE);
            myViewHolder.tv_play_info.setText(goodsInfo.getPlay_info());
        } else {
            myViewHolder.goods_info_bottom.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Rows hidden by type 1 are still counted, because only their visibility changes.
        return list.size();
    }

    /**
     * Finds tv_fen_ge in the given item view. Inflating and binding in this adapter only ever
     * build MyViewHolder.
     */
    public class myHolder_foot extends RecyclerView.ViewHolder {
        private TextView tv_line;

        public myHolder_foot(View itemView) {
            super(itemView);
            tv_line = (TextView) itemView.findViewById(R.id.tv_fen_ge);
        }
    }

    /**
     * Only OnItemClick is called by this adapter, from the row click. OnButtonClick is never
     * called here.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnButtonClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Replaces any earlier listener. Passing null turns click forwarding off.
     */
    public void setOnItemClickListenr(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setIntoType(int intoType) {
        this.intoType = intoType;
    }

    public void setIsSearch(String isSearch) {
        this.isSearch = isSearch;
    }

    /**
     * Caches every child view that onBindViewHolder sets. Each id must exist in
     * home_goods_item_new, or the matching field is null and binding it throws.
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
        ImageView mIvPreSale;
        LinearLayout ll_butie;
        RelativeLayout mRvYhq;
        TextView shop_name;
        ImageView iv_hongbao_dui;
        TextView tv_bu_desc;
        LabelView v_lable;
        DuoJianLabelView duojian_view;
        LinearLayout ll_youhui;
        ImageView iv_play;
        RelativeLayout goods_info_bottom;
        TextView tv_play_info;
        ImageView iv_m_tui;

        /**
         * The lookups run once per inflated row, and recycled holders reuse them. iv_hongbao_dui
         * is looked up but not bound by this adapter.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ll_all_item = itemView.findViewById(R.id.ll_all_item);
            good_img = itemView.findViewById(R.id.good_img);
            goods_desc = itemView.findViewById(R.id.goods_desc);
            tv_youhui_number = itemView.findViewById(R.id.tv_youhui_number);
            invite_number = itemView.findViewById(R.id.invite_number);
            youhui_price = itemView.findViewById(R.id.youhui_price);
            sell_number = itemView.findViewById(R.id.sell_number);
            mIvHot = itemView.findViewById(R.id.iv_hot);
            mIvfree = itemView.findViewById(R.id.iv_free);
            iv_goods_type = itemView.findViewById(R.id.iv_goods_type);
            tv_butie = itemView.findViewById(R.id.tv_butie);
            mIvPreSale = itemView.findViewById(R.id.iv_presale);
            ll_butie = itemView.findViewById(R.id.ll_butie);
            mRvYhq = itemView.findViewById(R.id.rv_yhq);
            shop_name = itemView.findViewById(R.id.tv_shop_name);
            iv_hongbao_dui = itemView.findViewById(R.id.iv_hongbao_dui);
            tv_bu_desc = itemView.findViewById(R.id.tv_bu_desc);
            v_lable = itemView.findViewById(R.id.v_lable);
            duojian_view = itemView.findViewById(R.id.duojian_view);
            ll_youhui = itemView.findViewById(R.id.ll_youhui);
            iv_play = itemView.findViewById(R.id.iv_play);
            goods_info_bottom = itemView.findViewById(R.id.goods_info_bottom);
            tv_play_info = itemView.findViewById(R.id.tv_play_info);
            iv_m_tui = itemView.findViewById(R.id.iv_m_tui);
        }
    }

}
