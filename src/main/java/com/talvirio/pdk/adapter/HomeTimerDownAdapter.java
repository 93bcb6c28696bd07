/*
 * Shows a list of time-limited goods offers as RecyclerView rows, one row per item. The holder
 * looks up each row's views once when the row is inflated, and onBindViewHolder fills them from
 * the item's string fields every time the row is shown. Binding chooses the image, sold-out state,
 * labels, price wording, platform icon, coupon box, price text, stock counts and progress bar.
 * Taps on a row go to the listener set through setOnItemClickListener. clearData and setData call
 * no notify method, so the RecyclerView redraws only when the caller notifies it.
 */
package com.talvirio.pdk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvirio.pdk.R;
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.model.TimerLimitGoodsInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.DuoJianLabelView;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.view.LabelView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class HomeTimerDownAdapter extends RecyclerView.Adapter<HomeTimerDownAdapter.myHolder> {
    /**
     * The constructor replaces this empty list with its argument, which is kept by reference and
     * not copied.
     */
    private List<TimerLimitGoodsInfo> mArrayList = new ArrayList<>();
    private LayoutInflater inflater;
    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position, TimerLimitGoodsInfo info);
    }

    private Context mContext;

    private String   type;
    public HomeTimerDownAdapter(Context context, List<TimerLimitGoodsInfo> list, String type) {
        this.mContext=context;
        this.mArrayList = list;
        this.type=type;
        inflater = LayoutInflater.from(context);
    }

    public void setData(String type){
        this.type=type;
    }
    public void clearData() {
        // Empties the caller's own list as well, since the adapter shares it; getItemCount returns
        // 0 from then on.
        mArrayList.clear();
    }
    @NonNull
    @Override
    public myHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's root parameters are resolved against it.
        myHolder holder = new myHolder(inflater.inflate(com.talvirio.pdk.R.layout.timer_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull myHolder holder, final int position) {
        final TimerLimitGoodsInfo info=mArrayList.get(position);

        Log.i("mArrayList",info.toString());
        if(info.getImage() != null && !info.getImage().isEmpty() && !info.getImage().equals("")){
            Glide.with(mContext).load(info.getImage()).apply(OtherUtils.getOptions()).into(holder.iv_timer);
        }else {
            // A holder may be recycled from another position, so any pending load is cancelled and
            // the image is cleared; otherwise the earlier item's picture would stay.
            Glide.with(mContext).clear(holder.iv_timer);
            holder.iv_timer.setImageDrawable(null);
        }


        //如果当前商品被抢完
        if("0".equals(info.getYu())){
            // Only a remaining count of exactly "0" counts as sold out: the buy button and both
            // labels are hidden and the sold-out image is shown. The next block may hide the
            // multi-piece label again.
            holder.ll_buy.setVisibility(View.GONE);
            holder.iv_qiangwan.setVisibility(View.VISIBLE);
            //如果抢完则不显示标签
            holder.mLabelView.setVisibility(View.GONE);
            holder.mDuoJianLabelView.setVisibility(View.GONE);
        }else {
            holder.ll_buy.setVisibility(View.VISIBLE);
            holder.iv_qiangwan.setVisibility(View.GONE);
            holder.mLabelView.setVisibility(View.VISIBLE);
            holder.mDuoJianLabelView.setVisibility(View.VISIBLE);
        }


        //多件标签判断
        if (info.getDuo_jian_flag()!=null && info.getDuo_jian_flag().equals("1") && !info.getYu().equals("0")) {
            // The multi-piece label stays visible only when the flag is "1", stock is not "0" and
            // the info text is non-empty; for example, flag "1" with empty info hides it.
            holder.mDuoJianLabelView.setVisibility(View.VISIBLE);
            if(info.getDuo_jian_info()!=null && !info.getDuo_jian_info().equals("")){
                holder.mDuoJianLabelView.setTv_duojian_info(info.getDuo_jian_info());
            }else {
                holder.mDuoJianLabelView.setVisibility(View.GONE);
            }
        }else {
            holder.mDuoJianLabelView.setVisibility(View.GONE);
        }

        //有优惠券显示券后价,否则显示抢购价
        String ss=info.getCoupon();
        // The coupon string is parsed as a double; any positive amount picks the after-coupon
        // wording, and zero or less picks the flash-sale wording.
        if(Double.parseDouble(ss) > 0){
            holder.tv_price_desc.setText("券后价¥");
        }else {
            holder.tv_price_desc.setText("抢购价¥");
        }

        // 标签显示
        GoodsInfo goodsInfo=new GoodsInfo();
        // Only these three flags are copied into a new GoodsInfo, which is then passed to the
        // label view; the item's bu_type is stored as the ding_bu flag.
        goodsInfo.setYong_bu_flag(info.getYong_bu_flag());
        goodsInfo.setHongbao_flag(info.getHongbao_flag());
        goodsInfo.setDing_bu_flag(info.getBu_type());

        holder.mLabelView.setGoodsInfo(goodsInfo);

        //商城图标 0拼多多 1淘宝 3自营 4京东 其他天猫
        if ("4".equals(info.getGoods_plat())){
            holder.iv_goods_type.setBackgroundResource(R.mipmap.icon_jindong);
        }else if("0".equals(info.getGoods_plat())){
            holder.iv_goods_type.setBackgroundResource(R.mipmap.pdd);
        }else if("1".equals(info.getGoods_plat())){
            holder.iv_goods_type.setBackgroundResource(R.mipmap.icon_taobao);
        }else if("3".equals(info.getGoods_plat())){
            holder.iv_goods_type.setBackgroundResource(R.mipmap.self_icon);
        }else {
            // Any other platform code, including null, falls through to this icon.
            holder.iv_goods_type.setBackgroundResource(R.mipmap.icon_tianmao);
        }

        //商品名称,前面留空给商城图标
        int width = AndroidUtils.getWidth(mContext);
        Log.i("wwwwwwwwwwwwidth",AndroidUtils.getSystemModel());
        // Tabs and carriage returns at the start of the title leave room for the platform icon
        // placed over the text. The padding depends on a screen width of exactly 480 or on the
        // device model "m1 note"; every other device gets nine characters.
        if(width==480){
            holder.tv_goods_desc.setText("\t\t"+"\r\r\r\r"+info.getGoods_title());
        }else if(AndroidUtils.getSystemModel().equals("m1 note")) {
            holder.tv_goods_desc.setText("\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r" + info.getGoods_title());
        }else {
            holder.tv_goods_desc.setText("\r\r\r\r\r\r\r\r\r"+info.getGoods_title());
        }

        //优惠劵数据显示
        if(Double.parseDouble(info.getCoupon()) <=0){
            holder.ll_youhui.setVisibility(View.GONE);
        }else {
            holder.ll_youhui.setVisibility(View.VISIBLE);
            holder.tv_youhui_num.setText(info.getCoupon()==null ? "" : OtherUtils.zhuanQianJiage(info.getCoupon()));
        }

        //最终价格显示
        String real_price="0";
        //价格达到10万时以万为单位显示,保留两位小数
        BigDecimal bd_price=new BigDecimal(OtherUtils.checkHomePrice(info.getFinal_price()));
        // Prices below 100000 are shown as checkHomePrice returns them. From 100000 up, the price
        // is divided by 10000 to two decimal places with half-even rounding and 万 is appended; for
        // example, 150000 becomes 15.00万.
        BigDecimal price_standard=BigDecimal.valueOf(100000);
        // compareTo returns -1, 0 or 1, so the two branches below cover every case.
        int re=bd_price.compareTo(price_standard);
        if(re == -1){
            real_price=OtherUtils.checkHomePrice(info.getFinal_price());
        }else if(re >= 0){
            try {
                BigDecimal price_1=bd_price.divide(BigDecimal.valueOf(10000), 2, BigDecimal.ROUND_HALF_EVEN);
                real_price=price_1+"万";
            } catch (ArithmeticException e) {
                real_price=OtherUtils.checkHomePrice(info.getFinal_price());
            }
        }
        holder.tv_price.setText(real_price);

        //类型1、0显示剩余件数,类型2、3显示限量件数
        if("1".equals(info.getType()) || "0".equals(info.getType())){
            // Types "1" and "0" show the remaining stock and an active buy button; types "2" and
            // "3" show the total limit and a waiting button. Any other type leaves these views as
            // the recycled holder last had them.
            holder.tv_remain_num.setVisibility(View.VISIBLE);
            holder.tv_total_num.setVisibility(View.GONE);
            holder.tv_remain_num.setText(info.getYu()==null ? "" :"仅剩"+info.getYu()+"件");
            holder.ll_buy.setBackgroundResource(R.drawable.bg_qianggou);
            holder.tv_buy.setText("立即抢购");
        }else if("2".equals(info.getType()) || "3".equals(info.getType())){
            holder.tv_remain_num.setVisibility(View.GONE);
            holder.tv_total_num.setVisibility(View.VISIBLE);

            holder.tv_total_num.setText(info.getTotal()==null?"":"限量"+info.getTotal()+"件");

            holder.ll_buy.setBackgroundResource(R.drawable.bg_qianggou_wait);

            holder.tv_buy.setText("即将开抢");
        }

        //赚钱显示
        holder.tv_zuan.setText(info.getPromotion()==null ? "" : info.getPromotion());

        //进度条设置
        //判断当前商品是否已经抢完,如果已抢完进度条为0,否则显示剩余数量
        if("0".equals(info.getYu())){
            // The bar's maximum is the total in every branch. Progress is 0 when the item is sold
            // out and otherwise equals the remaining count; for example, a total of 50 with 20
            // left shows 20/50.
            holder.spv.setMax(Integer.parseInt(info.getTotal()));
            holder.spv.setProgress(0);
        }else if(info.getTotal().equals(info.getYu())){
            //如果总数和余量相同,说明还未抢出
            holder.spv.setMax(Integer.parseInt(info.getTotal()));
            holder.spv.setProgress(Integer.parseInt(info.getTotal()));
        }else{
            //已抢数量(未使用)
            int ranString=Integer.parseInt(info.getTotal())-Integer.parseInt(info.getYu());
            holder.spv.setMax(Integer.parseInt(info.getTotal()));
            holder.spv.setProgress(Integer.parseInt(info.getYu()));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed, so it can differ from the row's
                // current position if items move without being bound again.
                mItemClickListener.onItemClick(position,info);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    /**
     * Caches the row's views when the row is inflated, so binding only sets values on them.
     */
    public class myHolder extends RecyclerView.ViewHolder {
        ImageView iv_timer;
        ImageView iv_goods_type;
        TextView tv_goods_desc;
        TextView tv_youhui_num;
        TextView tv_price;
        ZzHorizontalProgressBar spv;
        TextView tv_remain_num;
        TextView tv_zuan;
        LinearLayout ll_buy;
        TextView tv_total_num;
        TextView tv_buy;
        ImageView iv_qiangwan;
        DuoJianLabelView mDuoJianLabelView;
        LabelView mLabelView;
        TextView tv_price_desc;
        LinearLayout ll_youhui;
        public myHolder(View itemView) {
            super(itemView);

            iv_timer=itemView.findViewById(R.id.iv_timer);//商品图片
            iv_goods_type=itemView.findViewById(R.id.iv_goods_type);//商品平台
            tv_goods_desc=itemView.findViewById(R.id.goods_desc);//商品名称
            tv_youhui_num=itemView.findViewById(R.id.tv_youhui_number);//优惠券金额
            tv_price=itemView.findViewById(R.id.tv_price);//优惠券金额后最终价格
            spv=itemView.findViewById(R.id.pb);//进度条
            tv_remain_num=itemView.findViewById(R.id.tv_remain_num);//还剩多少件显示
            tv_zuan=itemView.findViewById(R.id.tv_zuan_money);//赚多少钱显示

            ll_buy=itemView.findViewById(R.id.ll_buy);//购买图标
            tv_total_num=itemView.findViewById(R.id.tv_total_num);//总数量
            tv_buy=itemView.findViewById(R.id.tv_buy);//购买

            iv_qiangwan=itemView.findViewById(R.id.iv_qiangwan);//抢完图标
            mDuoJianLabelView=itemView.findViewById(R.id.limit_duo);//多件标签
            mLabelView=itemView.findViewById(R.id.limit_label);
            tv_price_desc=itemView.findViewById(R.id.tv_price_desc);
            ll_youhui=itemView.findViewById(R.id.ll_youhui);
        }
    }
}
