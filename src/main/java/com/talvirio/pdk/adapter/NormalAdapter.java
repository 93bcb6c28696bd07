/*
 * Shows goods as a RecyclerView list where each adapter item is a list of goods that is laid out
 * as a grid with two columns. For each bound row, onBindViewHolder calls addListV once per object,
 * which inflates a new product cell. It then hands all the cells to the row's
 * AwesomeCellGridLayout. The field intoType is shared across all cells and switches
 * platform-specific rules: 0 uses the Pinduoduo icon, flag and subsidy amount, and 1 uses quan_id
 * and fire_flag. The layout params passed to the constructor are applied to every product image.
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

import com.talvirio.pdk.R;
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.CustomView.AwesomeCellGridLayout;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.PicassoUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NormalAdapter extends  RecyclerView.Adapter<NormalAdapter.VH> {

    /**
     * Each outer element is one adapter row, and each inner element is cast to GoodsInfo in
     * addListV, so every inner object must be a GoodsInfo or binding throws ClassCastException.
     */
    private List<List<Object>> mDatas;

    /**
     * One shared params instance is set on the image of every cell, so all product images get the
     * same size.
     */
    private FrameLayout.LayoutParams params;
    private FrameLayout.LayoutParams paramsText;
    int srceenWidth;
    public Context context;
    /**
     * 0 selects the Pinduoduo rules and 1 selects the coupon and hot-badge rules based on quan_id
     * and fire_flag; any other value takes the else branches for platform, coupon and subsidy and
     * leaves the hot badge untouched.
     */
    int intoType=0;

    /**
     * Does not notify the adapter, so the new type only shows on rows bound after this call.
     */
    public void setIntoType(int intoType) {
        this.intoType = intoType;
    }
    /**
     * The list is stored by reference, so later changes to it are seen by getItemCount and
     * onBindViewHolder.
     */
    public NormalAdapter(Context context, List<List<Object>> data,FrameLayout.LayoutParams params ) {
        this.context=context;
        mDatas=data;
        this.params=params;
        this.srceenWidth=srceenWidth;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Holders are never reused, so every bind inflates fresh cells instead of clearing old
        // ones.
        holder.setIsRecyclable(false);
        ArrayList<View> objs = new ArrayList<>();
        for (int i = 0; i < mDatas.get(position).size(); i++) {
            // The index i is the position inside this row's inner list, not the adapter position.
            objs.add(addListV(mDatas.get(position), intoType,i));
        }
        holder.awesomeCellGridLayout.setIsPlayAnim(false);
        // Rows are the item count divided by 2, rounded up, so 4 items give 2 rows and 5 items
        // give 3 rows of 2 columns.
        holder.awesomeCellGridLayout.setRowCols((mDatas.get(position).size() + 1) / 2, 2);
        holder.awesomeCellGridLayout.setViewList(objs,context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The inflated item_1 layout must contain R.id.awesomeCellGridLayout, which VH looks up.
     */
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_1, parent, false);
        VH holder = new VH(v);
        return holder;
    }

    /**
     * Builds one product cell from list.get(position), and returns a new view that has no parent.
     */
    private View addListV(List<Object> list, int intoType,int position) {
        View view = View.inflate(context, R.layout.home_goods_item_new, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_all_item);
        ImageView good_img = (ImageView) view.findViewById(R.id.good_img);
        TextView goods_desc = (TextView) view.findViewById(R.id.goods_desc);//商品标题
        TextView tv_youhui_number = (TextView) view.findViewById(R.id.tv_youhui_number);//优惠券
        TextView invite_number = (TextView) view.findViewById(R.id.invite_number);//赚多少钱
        TextView youhui_price = (TextView) view.findViewById(R.id.youhui_price);//价格
        TextView sell_number = (TextView) view.findViewById(R.id.sell_number);//销量
        ImageView mIvHot = (ImageView) view.findViewById(R.id.iv_hot);//hot角标
        ImageView mIvfree = (ImageView) view.findViewById(R.id.iv_free);//免单角标
        ImageView iv_goods_type = (ImageView) view.findViewById(R.id.iv_goods_type);//平台
        TextView tv_butie = (TextView) view.findViewById(R.id.tv_butie);//补贴文字
        LinearLayout ll_butie = (LinearLayout) view.findViewById(R.id.ll_butie);//补贴布局
        RelativeLayout mRvYhq = (RelativeLayout) view.findViewById(R.id.rv_yhq);//优惠券RelativeLayout
        GoodsInfo goodsInfo = (GoodsInfo) list.get(position);
        //设置参数
        good_img.setLayoutParams(params);
        PicassoUtils.loadImageWithHolderAndError(context,
                goodsInfo.getGoods_thumbnail_url(), R.mipmap.picture, R.mipmap.picture, good_img);
        // The leading padding before the title depends on the width reported by AndroidUtils:
        // exactly 480 gets a shorter tab-and-return prefix, and every other width gets nine
        // carriage returns.
        if (AndroidUtils.getWidth(context) == 480) {
            goods_desc.setText("\t\t\r\r\r\r" + goodsInfo.getGoods_name());
        } else {
            goods_desc.setText("\r\r\r\r\r\r\r\r\r" + goodsInfo.getGoods_name());

        }
        //设置平台
        if (intoType == 0) {//拼多多
            iv_goods_type.setBackgroundResource(R.mipmap.pdd);
        } else {
            // If goods_type is null, no background is set and the icon keeps its layout default;
            // "0" picks the Taobao icon and any other value picks the Tmall icon.
            if (goodsInfo.getGoods_type() != null) {
                //0淘宝，1天猫
                if (goodsInfo.getGoods_type().equals("0")) {
                    iv_goods_type.setBackgroundResource(R.mipmap.icon_taobao);
                } else {
                    iv_goods_type.setBackgroundResource(R.mipmap.icon_tianmao);
                }
            }
        }
        // 设置优惠券文字 ，如果没有就显示白色
        if (intoType == 1) {
            // INVISIBLE keeps the coupon block's space, so cells without a coupon stay aligned
            // with cells that have one.
            if (goodsInfo.getQuan_id() != null && !goodsInfo.getQuan_id().equals("")) {
                mRvYhq.setVisibility(View.VISIBLE);
            } else {
                mRvYhq.setVisibility(View.INVISIBLE);
            }
        } else {
            // The coupon is hidden only when coupon_discount is a non-empty amount equal to 0 by
            // value, and an empty value shows it.
            if (!TextUtils.isEmpty(goodsInfo.getCoupon_discount()) && new BigDecimal(goodsInfo.getCoupon_discount()).compareTo(BigDecimal.ZERO) == 0) {//优惠券,,yhq
                mRvYhq.setVisibility(View.INVISIBLE);
            } else {
                mRvYhq.setVisibility(View.VISIBLE);
            }
        }
        // The coupon text is set even when the block is hidden.
        tv_youhui_number.setText(OtherUtils.zhuanQianJiage(goodsInfo.getCoupon_discount()));
        Map<BigDecimal, String> map = OtherUtils.hasIntegerNum(goodsInfo.getPromotion_price());
        // Each map entry overwrites the text, so only the last entry iterated stays visible, and
        // an empty map leaves the layout's default text.
        for (BigDecimal bigDecimal : map.keySet()) {
            invite_number.setText("赚" + bigDecimal.toString() + map.get(bigDecimal));
        }
        sell_number.setText("销量" + goodsInfo.getSold_quantity() + "件");
        String real_price = "0";
        // The normalised price string from checkHomePrice is both parsed here and shown as-is for
        // prices under 100000.
        BigDecimal bd_price = new BigDecimal(OtherUtils.checkHomePrice(goodsInfo.getFinal_price()));
        //大于10万的价格
        int re = bd_price.compareTo(BigDecimal.valueOf(100000));
        if (re == -1) {//小于10万
            real_price = OtherUtils.checkHomePrice(goodsInfo.getFinal_price());
        } else if (re >= 0) {//大于10万
            try{
                real_price = bd_price.divide(BigDecimal.valueOf(10000),2,
                        BigDecimal.ROUND_HALF_EVEN) + "万";
            }catch (ArithmeticException e){

                // Falls back to showing the normalised price without scaling.
                real_price = OtherUtils.checkHomePrice(goodsInfo.getFinal_price());
            }

        }
        youhui_price.setText(real_price);
        //根据类型来确定是显示fire_flag 还是flag
        mIvHot.setTag(position);
        // The flag is compared through toString against "1", so any other value or null hides the
        // badge; for intoType values other than 0 and 1, visibility stays as the layout set it.
        if (intoType == 0) {//拼多多
            if (goodsInfo.getFlag() != null) {
                if ("1".equals(goodsInfo.getFlag().toString())) {
                    mIvHot.setVisibility(View.VISIBLE);
                } else {
                    mIvHot.setVisibility(View.GONE);
                }
            } else {
                mIvHot.setVisibility(View.GONE);
            }
        } else if (intoType == 1) {//淘宝
            if (goodsInfo.getFire_flag() != null) {
                if ("1".equals(goodsInfo.getFire_flag().toString())) {
                    mIvHot.setVisibility(View.VISIBLE);
                } else {
                    mIvHot.setVisibility(View.GONE);
                }
            } else {
                mIvHot.setVisibility(View.GONE);
            }
        }
        //处理is_free的显示
        if ("1".equals(goodsInfo.getIs_free())) {
            mIvfree.setVisibility(View.VISIBLE);
        } else {
            mIvfree.setVisibility(View.GONE);
            //显示补贴
            if (intoType == 0) {//类型，   0拼多多，1淘宝
                // Empty, "0" and "0.00" hide the subsidy; any other value is parsed as a double,
                // so "12.50" shows as " ¥12.5" because the double's text drops trailing zeros.
                if (TextUtils.isEmpty(goodsInfo.getAct_promotion_price()) ||
                        goodsInfo.getAct_promotion_price().equals("0") ||
                        goodsInfo.getAct_promotion_price().equals("0.00")) {
                    ll_butie.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(goodsInfo.getAct_promotion_price())) {
                        ll_butie.setVisibility(View.VISIBLE);
                        tv_butie.setText(" ¥" + Double.parseDouble(goodsInfo.getAct_promotion_price()));
                    }
                }
            } else {
                // A null ding_bu_flag leaves the subsidy as the layout set it; "0" hides it; any
                // other flag shows it only when act_promotion_price is not empty.
                if (goodsInfo.getDing_bu_flag() != null) {
                    if (goodsInfo.getDing_bu_flag().equals("0")) {
                        ll_butie.setVisibility(View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(goodsInfo.getAct_promotion_price())) {
                            ll_butie.setVisibility(View.VISIBLE);
                            tv_butie.setText(" ¥" + Double.parseDouble(goodsInfo.getAct_promotion_price()));
                        }
                    }
                }
            }
        }
        return view;
    }
    /**
     * Holds only the grid, because the cells are rebuilt on every bind.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public AwesomeCellGridLayout awesomeCellGridLayout;

        public VH(View v) {
            super(v);
            awesomeCellGridLayout = (AwesomeCellGridLayout) v.findViewById(R.id.awesomeCellGridLayout);
        }
    }
}
