/*
 * Feeds a RecyclerView in which each row gets a newly built product card for the GoodsInfo at its
 * position. onBindViewHolder first removes the card that an earlier bind left in the row's r_all
 * container. It then calls addListV, which inflates home_goods_item_new and fills the image,
 * title, coupon, commission, sales, price, hot, free and subsidy views from that GoodsInfo. Icons
 * and visibilities depend on an intoType argument, and onBindViewHolder always passes 1.
 */
package com.talvirio.pdk.PagerFragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.PicassoUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class PagerListAdapter extends RecyclerView.Adapter{

    /**
     * Screen width in pixels, refreshed on every addListV call and read only there.
     */
    private String title;
    private List<GoodsInfo> goodsList;
    private Context context;
    private int srceenWidth;
    /**
     * Square size for the product image, rebuilt on each addListV call.
     */
    private FrameLayout.LayoutParams params;

    public PagerListAdapter(Context context, List<GoodsInfo> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With no parent passed, the layout_* attributes on the XML root are not applied, so the
        // RecyclerView gives the row default layout params.
        View view = View.inflate(viewGroup.getContext(),R.layout.rv_item_normal1,null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        LinearLayout r_all = (LinearLayout) viewHolder.itemView.findViewById(R.id.r_all);
        // The tag holds the card added by the previous bind of this recycled row. Removing it
        // first keeps cards from piling up in r_all when a holder is reused.
        Object oldCard = r_all.getTag();
        if(oldCard instanceof View){
            r_all.removeView((View) oldCard);
        }
        r_all.setTag(null);
        // When the list is null or empty the row is left with no card and a null tag.
        if(goodsList!=null && goodsList.size()>0){
            View card = addListV(goodsList,1,i);
            r_all.setTag(card);
            r_all.addView(card);
        }

    }

    @Override
    public int getItemCount() {
        // One row per list entry, so the list must not be null when the RecyclerView asks for the
        // count.
        return goodsList.size();
    }

    /**
     * Caches no child views, so every lookup happens in onBindViewHolder and addListV.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * 添加列表要显示的数据
     * @param list
     * top_type:0 拼多多 1淘宝
     * @param intoType
     * @return
     */
    private View addListV(List<GoodsInfo> list, int intoType, int position) {
        // Half the screen width sets both image sides, so a 1080 px screen gives a 540 x 540
        // image, centred in its FrameLayout parent.
        srceenWidth = AndroidUtils.getWidth(context);

        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.width = (int) (srceenWidth*0.5);
        params.height = (int) (srceenWidth*0.5);

        params.gravity = Gravity.CENTER;
        View view = View.inflate(context, R.layout.home_goods_item_new, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_all_item);
        // 1：商品图片
        ImageView good_img = (ImageView) view.findViewById(R.id.good_img);
        // 2.1：商品描述
        TextView goods_desc = (TextView) view.findViewById(R.id.goods_desc);
        // 2.2：优惠价格
        TextView tv_youhui_number = (TextView) view.findViewById(R.id.tv_youhui_number);
        // 2.3：赚钱
        TextView invite_number = (TextView) view.findViewById(R.id.invite_number);
        // 3.1：券后价格
        TextView youhui_price = (TextView) view.findViewById(R.id.youhui_price);
        // 3.2：销量
        TextView sell_number = (TextView) view.findViewById(R.id.sell_number);
        //热
        ImageView mIvHot = (ImageView) view.findViewById(R.id.iv_hot);
        //免费
        ImageView mIvfree = (ImageView) view.findViewById(R.id.iv_free);
        //平台
        ImageView iv_goods_type = (ImageView) view.findViewById(R.id.iv_goods_type);
        //兜底补贴价格显示界面
        TextView tv_butie = (TextView) view.findViewById(R.id.tv_butie);
        LinearLayout ll_butie = (LinearLayout) view.findViewById(R.id.ll_butie);
        //优惠券
        RelativeLayout mRvYhq = (RelativeLayout) view.findViewById(R.id.rv_yhq);
        //根据屏幕大小调整layout
        GoodsInfo goodsInfo = list.get(position);
        good_img.setLayoutParams(params);
        PicassoUtils.loadImageWithHolderAndError(context, goodsInfo.getGoods_thumbnail_url(), R.mipmap.picture, R.mipmap.picture, good_img);//加载商品图片
        // The title prefix depends on the screen width being exactly 480: two tabs and four
        // carriage returns there, nine carriage returns on every other width.
        if(AndroidUtils.getWidth(context) == 480){
            goods_desc.setText("\t\t" + "\r\r\r\r" + goodsInfo.getGoods_name());
        } else {
            goods_desc.setText("" + "\r\r\r\r\r\r\r\r\r" + goodsInfo.getGoods_name());
        }
        // The platform icon is set only for intoType 0, or for other values when goods_type is
        // non-null ("0" gives one icon, any other value the other). A null goods_type leaves the
        // layout's default.
        if(intoType == 0){
            iv_goods_type.setBackgroundResource(R.mipmap.pdd);
        } else {
            if(goodsInfo.getGoods_type()!=null){
                if(goodsInfo.getGoods_type().equals("0")){
                    iv_goods_type.setBackgroundResource(R.mipmap.icon_taobao);
                }else {
                    iv_goods_type.setBackgroundResource(R.mipmap.icon_tianmao);
                }
            }
        }
        // INVISIBLE keeps the coupon area's space in the layout, so the card height does not shift
        // between items.
        if(intoType == 1){
            if(goodsInfo.getQuan_id()==null || goodsInfo.getQuan_id().equals("")){
                mRvYhq.setVisibility(View.INVISIBLE);
            }else{
                mRvYhq.setVisibility(View.VISIBLE);
            }
        }else {
            // For intoType 0 the coupon area is hidden only when coupon_discount is exactly 0 by
            // value. A null or empty value shows it.
            if(!TextUtils.isEmpty(goodsInfo.getCoupon_discount()) && new BigDecimal(goodsInfo.getCoupon_discount()).compareTo(BigDecimal.ZERO) == 0){
                mRvYhq.setVisibility(View.INVISIBLE);
            }else{
                mRvYhq.setVisibility(View.VISIBLE);
            }

        }
        tv_youhui_number.setText(OtherUtils.zhuanQianJiage(goodsInfo.getCoupon_discount()));// 优惠券的信息
        Map<BigDecimal, String> map = OtherUtils.hasIntegerNum(goodsInfo.getPromotion_price());
        // The text is set once per map entry, so with several entries the last one iterated wins.
        // An empty map leaves the layout's text.
        for (BigDecimal key : map.keySet()) {
            invite_number.setText("赚" + key.toString()+map.get(key));
        }

        sell_number.setText("销量" + goodsInfo.getSold_quantity() + "件");
        //处理券后价格，十万及以上按“万”显示
        String real_price = "0";
        // The value returned by checkHomePrice must parse as a decimal. For example, 123456 is at
        // least 100000, so it is divided by 10000 to two places with half-even rounding and shown
        // as "12.35万". A value of 99999 is shown as checkHomePrice returns it.
        BigDecimal bd_price = new BigDecimal(OtherUtils.checkHomePrice(goodsInfo.getFinal_price()));
        int re = bd_price.compareTo(BigDecimal.valueOf(100000));
        if(re==-1){
            real_price = OtherUtils.checkHomePrice(goodsInfo.getFinal_price());
        }else if(re>=0) {
            try{
                real_price = bd_price.divide(BigDecimal.valueOf(10000),2,BigDecimal.ROUND_HALF_EVEN)+"万";
            }catch (ArithmeticException e){
                real_price = OtherUtils.checkHomePrice(goodsInfo.getFinal_price());
            }
        }
        youhui_price.setText(real_price);//券后价格
        // The row position is stored on the hot icon, so code holding that view can map it back to
        // the list.
        mIvHot.setTag(position);
        // For intoType 0 the flag field drives the hot icon, and for intoType 1 fire_flag does.
        // Each is compared through toString() with "1", and null hides the icon. Any other
        // intoType leaves the layout's default.
        if(intoType == 0) {
            if(goodsInfo.getFlag()!=null) {
                if("1".equals(goodsInfo.getFlag().toString())) {
                    mIvHot.setVisibility(View.VISIBLE);
                }else {
                    mIvHot.setVisibility(View.GONE);
                }
            }else{
                mIvHot.setVisibility(View.GONE);
            }
        }else if (intoType == 1) {
            if(goodsInfo.getFire_flag()!=null){
                if("1".equals(goodsInfo.getFire_flag().toString())) {
                    mIvHot.setVisibility(View.VISIBLE);
                }else {
                    mIvHot.setVisibility(View.GONE);
                }
            }else{
                mIvHot.setVisibility(View.GONE);
            }

        }
        // When is_free is "1" only the free icon is shown and the subsidy row keeps its layout
        // default. That default is reliable because the card is inflated fresh on every bind.
        if("1".equals(goodsInfo.getIs_free())){
            mIvfree.setVisibility(View.VISIBLE);
        }else {
            mIvfree.setVisibility(View.GONE);
            if(intoType == 0){
                // Zero is recognised only as the literal text "0" or "0.00"; "0.0" would still
                // show the row. parseDouble reformats the price, so "12.50" appears as " ¥12.5",
                // and non-numeric text throws NumberFormatException.
                if(!TextUtils.isEmpty( goodsInfo.getAct_promotion_price()) && !goodsInfo.getAct_promotion_price().equals("0") && !goodsInfo.getAct_promotion_price().equals("0.00")){
                    if(!TextUtils.isEmpty(goodsInfo.getAct_promotion_price())){
                        ll_butie.setVisibility(View.VISIBLE);
                        tv_butie.setText(" ¥" + Double.parseDouble(goodsInfo.getAct_promotion_price()));
                    }

                }else {
                    ll_butie.setVisibility(View.GONE);
                }
            }else {
                // A null ding_bu_flag, or a non-"0" flag with an empty price, leaves ll_butie at
                // its layout default.
                if(goodsInfo.getDing_bu_flag()!=null){
                    if(goodsInfo.getDing_bu_flag().equals("0")){
                        ll_butie.setVisibility(View.GONE);
                    }else {
                        if(!TextUtils.isEmpty(goodsInfo.getAct_promotion_price())){
                            ll_butie.setVisibility(View.VISIBLE);
                            tv_butie.setText(" ¥" + Double.parseDouble(goodsInfo.getAct_promotion_price()));
                        }
                    }
                }
            }
        }
        return view;
    }

}
