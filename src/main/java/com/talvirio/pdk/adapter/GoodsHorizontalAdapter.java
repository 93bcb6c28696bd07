/*
 * Shows a list of goods cards in a vlayout DelegateAdapter section, followed by a single footer
 * row, and opens a detail screen for the tapped card's platform. The card list comes from the
 * constructor or setNotifyDataSetChanged, and each bind fills a recycled card from one GoodsInfo.
 * A check state, turned on through setCheckState, switches card taps from navigation to selection.
 * Selected items go into checkMap, keyed by fav_id, and each change is reported to the CallBack.
 * Both the cards and checkMap share the same GoodsInfo objects, so an item's check flag and its
 * presence in the map change together.
 */
package com.talvirio.pdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.MallGoodsDetailInfoActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.utils.DuoJianLabelView;
import com.talvirio.pdk.utils.NumberUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.view.LabelView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class GoodsHorizontalAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The adapter keeps this list reference rather than a copy, so clearData empties the caller's
     * list too.
     */
    private ArrayList<GoodsInfo> goodsData;
    private LayoutHelper helper;

    private CallBack callBack;
    private int TYPE_NORMAL = 1000;
    private int TYPE_HEADER = 1001;
    private int TYPE_FOOTER = 1002;
    private boolean isCheckState=false;

    /**
     * Holds the selected GoodsInfo values under their fav_id. A second item with the same fav_id
     * replaces the first, so the map can hold fewer entries than there are checked items.
     */
    private HashMap<String,Object> checkMap;

    public GoodsHorizontalAdapter(Context context, LayoutHelper helper, ArrayList<GoodsInfo> goodsData) {
        this.goodsData = goodsData;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.helper = helper;

        checkMap=new HashMap<>();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Returns the live map, not a snapshot, so later selections show up in the returned object.
     */
    public HashMap<String, Object> getCheckMap() {
        return checkMap;
    }

    public void clearCheckMap(){
        checkMap.clear();
    }

    /**
     * Replaces the map reference, and later selections write into the new map. Items' own check
     * flags are not updated to match its contents.
     */
    public void setCheckMap(HashMap<String, Object> checkMap) {
        this.checkMap = checkMap;
    }

    /**
     * Rebinds every row so checkboxes and footer height follow the new state.
     */
    public void setCheckState(boolean checkState) {
        isCheckState = checkState;
        notifyDataSetChanged();
    }

    public void setNotifyDataSetChanged(ArrayList<GoodsInfo> goodsData) {
        this.goodsData = goodsData;
        notifyDataSetChanged();
    }

    public void clearData(){
        goodsData.clear();
        notifyDataSetChanged();
    }

    public boolean isCheckState() {
        return isCheckState;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // getItemViewType only ever returns the footer type or the normal type, so every
        // non-footer position gets a card holder.
        return viewType == TYPE_FOOTER ?
                new myHolder_foot(LayoutInflater.from(context).inflate(R.layout.item_foot_fav, viewGroup, false)) :
                new MyViewHolder(inflater.inflate(R.layout.goods_item_horizontal, viewGroup, false));
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits one past the last card. That is position 0 when the list is empty, which
        // matches getItemCount returning size + 1.
        return position == goodsData.size() ? TYPE_FOOTER : TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_FOOTER) {
            myHolder_foot myHolder_foot = (myHolder_foot) viewHolder;
            // With no goods, the footer row stays in the list, but its content is hidden.
            if (goodsData.size() <= 0) {
                myHolder_foot.foot_view.setVisibility(View.GONE);
                myHolder_foot.tv_bottom.setVisibility(View.GONE);
            } else {
                myHolder_foot.foot_view.setVisibility(View.VISIBLE);
                myHolder_foot.tv_bottom.setVisibility(View.VISIBLE);
            }

            // In check state the footer gets 70dp of height, and otherwise it collapses to 0. Its
            // visibility is set separately above.
            if (isCheckState) {
                myHolder_foot.foot_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2px(context, 70)));
            } else {
                myHolder_foot.foot_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2px(context, 0)));

            }

        } else {

            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            final GoodsInfo goodsInfo = goodsData.get(position);
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic)).load(goodsInfo.getGoods_thumbnail_url()).into(myViewHolder.im_goods_pic);

            // The name is prefixed with three ideographic spaces (U+3000) before the goods name.
            myViewHolder.goods_name.setText("　　　"+goodsInfo.getGoods_name());

            // A null or non-numeric coupon, or one that is not above zero, hides the coupon box.
            if (goodsInfo.getCoupon_discount() != null && NumberUtils.parseDouble(goodsInfo.getCoupon_discount()) > 0) {
                myViewHolder.youhui_k.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.youhui_k.setVisibility(View.GONE);
            }

            // The coupon text is always set, even when the box above is hidden.
            myViewHolder.tv_youhui_number.setText(OtherUtils.zhuanQianJiage(goodsInfo.getCoupon_discount())+ "");

            String romotion_price="";

            // Prices above 1000 are divided by 10000, cut down to two decimals, and given the 万
            // suffix. For example, "12345.67" becomes 1.2345, then 1.23, shown as "1.23万", and
            // "1500" shows as "0.15万". A price of 1000 or less is shown as its raw string. The
            // setScale call keeps the two-decimal result unchanged.
            if(Float.parseFloat(goodsInfo.getFinal_price())>1000){
                BigDecimal bigDecimal = new BigDecimal(goodsInfo.getFinal_price());
                BigDecimal bigDecimal2 = new BigDecimal(10000);
                BigDecimal bigDecimal3 = bigDecimal.divide(bigDecimal2, 2, BigDecimal.ROUND_DOWN);
                romotion_price = bigDecimal3.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万";

            }else{
                romotion_price = goodsInfo.getFinal_price();

            }

            myViewHolder.youhui_price.setText(romotion_price);
            myViewHolder.invite_number.setText("赚" + goodsInfo.getAct_promotion_price() + "元");
            myViewHolder.tv_xiaoliang.setText("销量" + goodsInfo.getSold_quantity() + "件");


            //多件组合优惠
            if (goodsInfo.getDuo_jian_info() != null) {
                myViewHolder.duojian_view.setVisibility(View.VISIBLE);
                myViewHolder.duojian_view.setTv_duojian_info(goodsInfo.getDuo_jian_info());
            } else {
                myViewHolder.duojian_view.setVisibility(View.GONE);
            }

            myViewHolder.lv_biaoqian.setGoodsInfo(goodsInfo);

            // Only the exact string "1" shows the iv_yushou badge.
            if("1".equals(goodsInfo.getIs_yu_sale())){
                myViewHolder.iv_yushou.setVisibility(View.VISIBLE);
            }else{
                myViewHolder.iv_yushou.setVisibility(View.GONE);
            }




            // These four views are reset to their defaults on every bind before the tag branches
            // run. Without this reset, a recycled holder last bound to a tag "3" item would keep
            // that item's layout.
            myViewHolder.lv_biaoqian.setVisibility(View.VISIBLE);
            myViewHolder.r_youhui.setVisibility(View.VISIBLE);
            myViewHolder.tv_tm_flag.setVisibility(View.GONE);
            myViewHolder.rl_dui.setVisibility(View.INVISIBLE);

            //拼多多
            if (goodsInfo.getGoods_tag() != null && goodsInfo.getGoods_tag().equals("0")) {
                myViewHolder.goods_type.setBackgroundResource(R.mipmap.pdd);

                //淘宝
            } else if (goodsInfo.getGoods_tag() != null && goodsInfo.getGoods_tag().equals("1")) {
                myViewHolder.goods_type.setBackgroundResource(R.mipmap.taobao);

                //天猫
            } else if (goodsInfo.getGoods_tag() != null && goodsInfo.getGoods_tag().equals("2")) {
                myViewHolder.goods_type.setBackgroundResource(R.mipmap.tianmao);

                //自营等
            } else if (goodsInfo.getGoods_tag() != null && goodsInfo.getGoods_tag().equals("3")) {
                myViewHolder.lv_biaoqian.setVisibility(View.INVISIBLE);
                myViewHolder.r_youhui.setVisibility(View.INVISIBLE);
                myViewHolder.tv_tm_flag.setVisibility(View.VISIBLE);
                myViewHolder.rl_dui.setVisibility(View.VISIBLE);
                myViewHolder.goods_type.setBackgroundResource(R.mipmap.icon_ziying);
                //京东
            } else if (goodsInfo.getGoods_tag() != null && goodsInfo.getGoods_tag().equals("4")) {
                myViewHolder.goods_type.setBackgroundResource(R.mipmap.icon_jindong);
            }

            if (isCheckState) {
                myViewHolder.cb.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.cb.setVisibility(View.GONE);

            }

            // The listener reads the item from the tag instead of capturing goodsInfo. Both the
            // tag and the listener are replaced on each bind, so a recycled checkbox acts on its
            // current item.
            myViewHolder.cb.setTag(goodsInfo);
            // The listener is attached before setChecked runs below. The isPressed guard makes
            // that bind-time change a no-op, so only user touches change the item flag, edit
            // checkMap and call the callback.
            myViewHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if(compoundButton.isPressed()){
                        GoodsInfo goods = (GoodsInfo) compoundButton.getTag();
                        goods.setCheck(isChecked);

                        if (isChecked) {
                            checkMap.put(goods.getFav_id(),goods);
                        } else {
                            checkMap.remove(goods.getFav_id());
                        }
                        // The full map is passed after each touch, so receivers can derive the
                        // count or contents themselves.
                        callBack.onSelectSumChange(checkMap);
                    }

                }
            });

            // This restores the checkbox from the item's own flag, so a recycled view shows the
            // right state.
            if (goodsInfo.isCheck()) {
                myViewHolder.cb.setChecked(true);
            } else {
                myViewHolder.cb.setChecked(false);
            }

            myViewHolder.r_all.setTag(goodsInfo);
            // The whole card acts as the click target, with behaviour depending on isCheckState at
            // click time rather than at bind time.
            myViewHolder.r_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isCheckState) {
                        GoodsInfo goods = (GoodsInfo) view.getTag();
                        // Toggles the flag and mirrors it into checkMap under fav_id, like the
                        // checkbox listener does. The full rebind afterwards is what makes the
                        // checkbox show the new flag, because this path does not touch the
                        // checkbox directly.
                        goods.setCheck(!goods.isCheck());

                        if (goods.isCheck()) {
                            checkMap.put(goods.getFav_id(),goods);
                        } else {
                            checkMap.remove(goods.getFav_id());
                        }
                        callBack.onSelectSumChange(checkMap);
                        notifyDataSetChanged();

                    } else {
                        GoodsInfo goodsInfo = (GoodsInfo) view.getTag();
                        Intent it = null;
                        // Each tag builds a different intent. A null tag, or a tag outside "0" to
                        // "4", leaves it null, so the click does nothing.
                        if (goodsInfo.getGoods_tag() != null) {
                            // Tag "0" sends an empty goods_type_prop and no coupon extras.
                            if (goodsInfo.getGoods_tag().equals("0")) {
                                it = new Intent(context, GoodsDetails.class);
                                it.putExtra("goods_id", goodsInfo.getGoods_id());
                                it.putExtra("goodsSign", goodsInfo.getGoodsSign());
                                it.putExtra("zsDuoId", goodsInfo.getZsDuoId());
                                it.putExtra("goods_type", "11");
                                it.putExtra("goods_type_prop", "");
                                it.putExtra("theme_id", goodsInfo.getTheme_id());
                                it.putExtra("ding_bu_flag", goodsInfo.getDing_bu_flag());
                                it.putExtra("goods_plat", goodsInfo.getGoods_tag());
                            } else if (goodsInfo.getGoods_tag().equals("1") ||goodsInfo.getGoods_tag().equals("2") ) {
                                it = new Intent(context, TBDetailActivity.class);
                                it.putExtra("goods_id", goodsInfo.getGoods_id());
                                it.putExtra("goods_type", "11");
                                it.putExtra("quan_id", goodsInfo.getQuan_id());
                                it.putExtra("me", "");
                                it.putExtra("goods_plat", goodsInfo.getGoods_tag());
                                it.putExtra("coupon_start_time", goodsInfo.getCoupon_start_time());
                                it.putExtra("coupon_end_time", goodsInfo.getCoupon_end_time());
                                it.putExtra("coupon_discount", goodsInfo.getCoupon_discount());
                                it.putExtra("coupon_total_quantity", goodsInfo.getCoupon_total_quantity());
                                it.putExtra("coupon_remain_quantity", goodsInfo.getCoupon_remain_quantity());
                                it.putExtra("good_url", goodsInfo.getGoods_url());
                                //自营等
                            } else if (goodsInfo.getGoods_tag().equals("3")) {
                                // This branch passes the id under the key goodsId, unlike the
                                // goods_id key used by the other branches.
                                it = new Intent(context, MallGoodsDetailInfoActivity.class);
                                it.putExtra("goodsId", goodsInfo.getGoods_id());
                                it.putExtra("goods_type", "11");

                                //京东
                            } else if (goodsInfo.getGoods_tag().equals("4")) {
                                it = new Intent(context, GoodsDetails.class);
                                it.putExtra("goods_id", goodsInfo.getGoods_id());
                                it.putExtra("goodsSign", goodsInfo.getGoodsSign());
                                it.putExtra("zsDuoId", goodsInfo.getZsDuoId());
                                it.putExtra("goods_type", "11");
                                it.putExtra("has_coupon", goodsInfo.getHasCoupon());
                                it.putExtra("goods_type_prop", goodsInfo.getCoupon_url());
                                it.putExtra("theme_id", goodsInfo.getTheme_id());
                                it.putExtra("ding_bu_flag", goodsInfo.getDing_bu_flag());
                                it.putExtra("goods_plat", goodsInfo.getGoods_tag());
                                it.putExtra("intoType", 3);
                            }
                        }
                        if (it != null) {
                            context.startActivity(it);
                        }

                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer row, so the count is never zero.
        return goodsData.size() + 1;
    }


    public interface CallBack {
        /**
         * The adapter calls only onSelectSumChange, which fires after each user change to the
         * selection.
         */
        void onFullSelect(boolean isFullSelect);
        void onSelectSumChange(HashMap<String, Object> map);
    }


    /**
     * Looks up every card view once, when the holder is created, so binding only sets values. The
     * view types are fixed by the goods_item_horizontal layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView im_goods_pic;
        RelativeLayout rl_dui;
        ImageView goods_type;
        TextView goods_name;
        LabelView lv_biaoqian;
        RelativeLayout r_youhui;
        TextView tv_youhui_number;
        TextView youhui_price;
        TextView invite_number;
        LinearLayout youhui_k;
        DuoJianLabelView duojian_view;
        CheckBox cb;
        RelativeLayout r_all;
        LinearLayout r_r_all;

        TextView tv_tm_flag;

        TextView tv_xiaoliang;

        ImageView iv_yushou;

        public MyViewHolder(View itemView) {
            super(itemView);
            im_goods_pic = (ImageView) itemView.findViewById(R.id.im_goods_pic);
            rl_dui = (RelativeLayout) itemView.findViewById(R.id.rl_dui);
            goods_type = (ImageView) itemView.findViewById(R.id.goods_type);
            goods_name = (TextView) itemView.findViewById(R.id.goods_name);
            lv_biaoqian = (LabelView) itemView.findViewById(R.id.lv_biaoqian);

            r_youhui = (RelativeLayout) itemView.findViewById(R.id.r_youhui);
            tv_youhui_number = (TextView) itemView.findViewById(R.id.tv_youhui_number);

            tv_xiaoliang = (TextView) itemView.findViewById(R.id.tv_xiaoliang);

            youhui_price = (TextView) itemView.findViewById(R.id.youhui_price);
            invite_number = (TextView) itemView.findViewById(R.id.invite_number);
            tv_tm_flag = (TextView) itemView.findViewById(R.id.tv_tm_flag);
            youhui_k = (LinearLayout) itemView.findViewById(R.id.youhui_k);
            duojian_view = (DuoJianLabelView) itemView.findViewById(R.id.duojian_view);
            cb = (CheckBox) itemView.findViewById(R.id.cb);
            r_all = (RelativeLayout) itemView.findViewById(R.id.r_all);
            r_r_all = (LinearLayout) itemView.findViewById(R.id.r_r_all);

            iv_yushou = (ImageView) itemView.findViewById(R.id.iv_yushou);
        }
    }

    /**
     * Holds the footer's container, whose height is driven by the check state, and its bottom
     * text. Both are hidden when there are no goods.
     */
    public class myHolder_foot extends RecyclerView.ViewHolder {
        private final LinearLayout foot_view;
        TextView tv_bottom;


        public myHolder_foot(View itemView) {
            super(itemView);
            foot_view = (LinearLayout) itemView.findViewById(R.id.foot_view);
            tv_bottom = (TextView) itemView.findViewById(R.id.tv_bottom);
        }
    }

}
