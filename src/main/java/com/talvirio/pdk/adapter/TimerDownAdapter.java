/*
 * Shows a list of time-limited goods as cards, followed by one footer row once the list has any
 * items. Data comes in through the constructor or addAllData. setType picks whether every card
 * shows the remaining stock with the active buy style, or the total quantity with the waiting
 * style. onBindViewHolder turns each TimerLimitGoodsInfo into its card: the image, the platform
 * icon, the padded title, a price shortened above 100000, a coupon row, labels and a stock
 * progress bar. A click on a card is passed to the listener registered with
 * setOnItemClickListener.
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

public class TimerDownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The constructor replaces this with the caller's list reference, so addAllData and clearData
     * clear and refill the caller's own list.
     */
    private List<TimerLimitGoodsInfo> mArrayList = new ArrayList<>();
    private ItemClickListener mItemClickListener;
    /**
     * Set by setType; "0" or "1" selects the remaining-stock style in onBindViewHolder, and any
     * other value, including null, selects the total-quantity style.
     */
    private String type;
    /**
     * View type codes; getItemViewType only ever returns TYPE_NORMAL or TYPE_FOOTER.
     */
    private int TYPE_NORMAL = 1000;
    private int TYPE_HEADER = 1001;
    private int TYPE_FOOTER = 1002;
    private String intoType;
    /**
     * Set once by addHeaderView / addFooterView; a non-null value is what haveHeaderView /
     * haveFooterView report.
     */
    private View VIEW_HEADER;
    private View VIEW_FOOTER;

    public interface ItemClickListener{
        void onItemClick(int pos, TimerLimitGoodsInfo info);
    }

    public TimerDownAdapter(Context context, List<TimerLimitGoodsInfo> timerLimitGoodsInfos) {
        mContext = context;
        mArrayList = timerLimitGoodsInfos;
    }

    //刷新数据
    public void addAllData(List<TimerLimitGoodsInfo> list) {
        // Clearing first makes the new list replace the old contents rather than append; a null
        // list leaves the adapter empty.
        clearData();

        if(list != null) {
            mArrayList.addAll(list);
            Log.i("sizezzzzzzzzzzzzz", mArrayList.size() + "");
            notifyDataSetChanged();
        }
    }

    public void clearData(){
        mArrayList.clear();
        notifyDataSetChanged();
    }

    public void setType(String type){
        this.type = type;
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        int viewType;

        // The slot one past the last data item is the footer; with 3 items, positions 0 to 2 are
        // cards and position 3 is the footer.
        if (position == mArrayList.size()) {
            viewType = TYPE_FOOTER;
        } else {
            viewType = TYPE_NORMAL;
        }

        return viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts are inflated on every call; only the one that matches viewType is wrapped
        // in a holder.
        View normalView = LayoutInflater.from(mContext).inflate(R.layout.timer_item,parent,false);
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.item_foot, parent,false);


        if (viewType == TYPE_FOOTER) {
            return new myHolder_foot(footerView);
        }else {
            return new myHolder(normalView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Log.e("zzp", "onBindViewHolder: "+position );
        // The type is recomputed from the position so the cast below matches the holder class that
        // onCreateViewHolder built for it.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_FOOTER){
            myHolder_foot hold_foot = (myHolder_foot) holder;
            hold_foot.tv_foot.setText("我们是有底线的");
        }else {
            final myHolder holder1 = (myHolder) holder;
            final TimerLimitGoodsInfo info = mArrayList.get(position);
            if (info.getImage() != null && !info.getImage().isEmpty() && !info.getImage().equals("")) {
                Glide.with(mContext).load(info.getImage()).apply(OtherUtils.getOptions()).into(holder1.iv_timer);//加载图片
            } else {
                // When there is no image URL, any pending Glide load is cancelled and the drawable
                // is cleared, so a recycled holder does not keep the previous item's picture.
                Glide.with(mContext).clear(holder1.iv_timer);
                holder1.iv_timer.setImageDrawable(null);
            }
            // A remaining count of "0" means sold out: the sold-out image replaces the buy button,
            // and both labels are hidden.
            if ("0".equals(info.getYu())) {
                holder1.ll_buy.setVisibility(View.GONE);
                holder1.iv_qiangwan.setVisibility(View.VISIBLE);
                holder1.mLabelView.setVisibility(View.GONE); // 是否隐藏绿标
                holder1.mDuoJianLabelView.setVisibility(View.GONE); // 是否多件优惠标签
            } else {
                holder1.ll_buy.setVisibility(View.VISIBLE);
                holder1.iv_qiangwan.setVisibility(View.GONE);
                holder1.mLabelView.setVisibility(View.VISIBLE); // 是否隐藏绿标
                holder1.mDuoJianLabelView.setVisibility(View.VISIBLE); // 是否多件优惠标签
            }
            // The multi-piece label is shown only when its flag is "1", stock is not "0" and its
            // description is non-empty. Otherwise it is hidden, which overrides the visibility set
            // just above.
            if(info.getDuo_jian_flag() != null && info.getDuo_jian_flag().equals("1") && !info.getYu().equals("0")){
                holder1.mDuoJianLabelView.setVisibility(View.VISIBLE); // 是否多件优惠标签
                if(info.getDuo_jian_info() != null && !info.getDuo_jian_info().equals("")){
                    holder1.mDuoJianLabelView.setTv_duojian_info(info.getDuo_jian_info()); // 多件优惠描述
                }else{
                    holder1.mDuoJianLabelView.setVisibility(View.GONE); // 是否多件优惠标签
                }
            }else{
                holder1.mDuoJianLabelView.setVisibility(View.GONE); // 是否多件优惠标签
            }
            String coupon = info.getCoupon();
            // The coupon string is parsed as a double; a positive amount switches the price
            // caption to the after-coupon wording.
            if (Double.parseDouble(coupon) > 0) {//券后价
                holder1.tv_price_desc.setText("券后价\u00a5");
            } else {//抢购价
                holder1.tv_price_desc.setText("抢购价\u00a5");
            }

            // A temporary GoodsInfo carries only the three flags that LabelView reads to decide
            // its content.
            final GoodsInfo goodsInfo = new GoodsInfo();
            goodsInfo.setYong_bu_flag(info.getYong_bu_flag());
            goodsInfo.setHongbao_flag(info.getHongbao_flag());
            goodsInfo.setDing_bu_flag(info.getBu_type());
            holder1.mLabelView.setGoodsInfo(goodsInfo);
            // Platform codes "0", "1", "3" and "4" each map to their own icon; any other value,
            // null included, gets the final icon.
            if ("0".equals(info.getGoods_plat())) {
                holder1.iv_goods_type.setBackgroundResource(R.mipmap.pdd);
            } else if ("1".equals(info.getGoods_plat())){
                holder1.iv_goods_type.setBackgroundResource(R.mipmap.taobao);
            }else if ("3".equals(info.getGoods_plat())){
                holder1.iv_goods_type.setBackgroundResource(R.mipmap.self_icon);
            }else if ("4".equals(info.getGoods_plat())){
                holder1.iv_goods_type.setBackgroundResource(R.mipmap.icon_jindong);
            }else {
                holder1.iv_goods_type.setBackgroundResource(R.mipmap.tianmao);
            }
            int width = AndroidUtils.getWidth(mContext);
            Log.i("wwwwwwwwwwwwidth", AndroidUtils.getSystemModel());

            // The title gets a run of padding characters in front of it. The length of that run
            // depends on whether the screen width is exactly 480, whether the system model string
            // matches one specific value, or neither.
            if (width == 480){
                holder1.tv_goods_desc.setText("\t\t" + "\r\r\r\r" + info.getGoods_title());
            }else if (AndroidUtils.getSystemModel().equals("m1 note")){
                holder1.tv_goods_desc.setText("\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r" + info.getGoods_title());

            }else {
                holder1.tv_goods_desc.setText("\r\r\r\r\r\r\r\r\r" + info.getGoods_title());
            }
            // 优惠券 为0的时候不显示
            if(Double.parseDouble(info.getCoupon()) <= 0){
                // A coupon of zero or less hides the coupon row; a positive one shows the amount
                // formatted by zhuanQianJiage.
                holder1.ll_youhui.setVisibility(View.GONE);
            }else{
                holder1.ll_youhui.setVisibility(View.VISIBLE);
                holder1.tv_youhui_num.setText(info.getCoupon() == null ? "" : OtherUtils.zhuanQianJiage(info.getCoupon()));
            }
            String real_price = "0";
            // Prices below 100000 show the checked string unchanged. From 100000 up, the price is
            // divided by 10000 to two decimals with rounding mode 6 (half-even) and a unit suffix
            // is added. For example, 123456 becomes 12.35 followed by the suffix.
            BigDecimal bd_price=new BigDecimal(OtherUtils.checkHomePrice(info.getFinal_price()));
            int re = bd_price.compareTo(BigDecimal.valueOf(100000));
            if(re == -1){ // 小于10万
                real_price = OtherUtils.checkHomePrice(info.getFinal_price());
            }else if(re >= 0){ // 大于或者等于10万
                try{
                    real_price = (bd_price.divide(BigDecimal.valueOf(10000),2,6))+"万";
                }catch (ArithmeticException e){
                    // If the division throws, the unshortened price string is shown instead.
                    real_price = OtherUtils.checkHomePrice(info.getFinal_price());
                }
            }
            holder1.tv_price.setText(real_price);
            // The in-progress style shows the remaining count with the active button background
            // and text; the other style shows the total quantity with the waiting background.
            if ("1".equals(type) || "0".equals(type)){
                holder1.tv_remain_num.setVisibility(View.VISIBLE);
                holder1.tv_total_num.setVisibility(View.GONE);
                holder1.tv_remain_num.setText(info.getYu() == null ? "" : "仅剩" + info.getYu() + "件");
                holder1.ll_buy.setBackgroundResource(R.drawable.bg_qianggou);
                holder1.tv_buy.setText("立即抢购");
            }else {
                holder1.tv_remain_num.setVisibility(View.GONE);
                holder1.tv_total_num.setVisibility(View.VISIBLE);
                holder1.tv_total_num.setText(info.getTotal() == null ? "" : "限量" + info.getTotal() + "件");
                holder1.ll_buy.setBackgroundResource(R.drawable.bg_qianggou_wait);
                holder1.tv_buy.setText("即将开抢");
            }
            holder1.tv_zuan.setText(info.getPromotion() == null ? "" : info.getPromotion());

            // The bar's maximum is the total, and its progress is the remaining count. With a
            // total of 50 and 20 remaining, it shows 20 of 50; remaining equal to the total fills
            // the bar, and "0" empties it. Both values must parse as integers.
            if ("0".equals(info.getYu())) {
                holder1.spv.setMax(Integer.parseInt(info.getTotal()));
                holder1.spv.setProgress(0);
            } else {
                if (info.getTotal().equals(info.getYu())) {
                    holder1.spv.setMax(Integer.parseInt(info.getTotal()));
                    holder1.spv.setProgress(Integer.parseInt(info.getTotal()));
                } else {
                    int i = Integer.parseInt(info.getTotal()) - Integer.parseInt(info.getYu());
                    holder1.spv.setMax(Integer.parseInt(info.getTotal()));
                    holder1.spv.setProgress(Integer.parseInt(info.getYu()));
                }
            }

            // Position and item are captured per bind; a listener must be registered before a card
            // is clicked, since onClick calls it directly.
            final TimerLimitGoodsInfo finalInfo = info;
            final int finalPosition = position;
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(finalPosition, finalInfo);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows at all, not even the footer; otherwise the footer adds one
        // to the data size.
        if(mArrayList.size() == 0){
            return 0;
        }else{
            return mArrayList.size() + 1;
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener){
        mItemClickListener = itemClickListener;
    }

    /**
     * Holds the card's child views, looked up once by id so that binding does not search the
     * layout again.
     */
    public class myHolder extends RecyclerView.ViewHolder {

        ImageView iv_timer;
        ImageView iv_goods_type;
        TextView tv_goods_desc;
        TextView tv_youhui_num;
        TextView tv_zuan;
        TextView tv_total_num;
        TextView tv_remain_num;
        TextView tv_buy;
        TextView tv_price;
        TextView tv_price_desc; // 抢购价/券后价
        ZzHorizontalProgressBar spv;
        LinearLayout ll_buy;
        ImageView iv_qiangwan;//抢完了
        DuoJianLabelView mDuoJianLabelView;
        LabelView mLabelView;
        LinearLayout ll_youhui; // 是否显示隐藏优惠券

        public myHolder(@NonNull View itemView) {
            super(itemView);
            iv_timer = itemView.findViewById(R.id.iv_timer);
            iv_goods_type = itemView.findViewById(R.id.iv_goods_type);
            tv_goods_desc = itemView.findViewById(R.id.goods_desc);
            tv_youhui_num = itemView.findViewById(R.id.tv_youhui_number);
            tv_price = itemView.findViewById(R.id.tv_price);
            spv = itemView.findViewById(R.id.pb);
            tv_remain_num = itemView.findViewById(R.id.tv_remain_num);
            tv_zuan = itemView.findViewById(R.id.tv_zuan_money);
            ll_buy = itemView.findViewById(R.id.ll_buy);
            tv_total_num = itemView.findViewById(R.id.tv_total_num);
            tv_buy = itemView.findViewById(R.id.tv_buy);
            iv_qiangwan = itemView.findViewById(R.id.iv_qiangwan);
            mDuoJianLabelView = itemView.findViewById(R.id.limit_duo); // 多件优惠标签
            mLabelView = itemView.findViewById(R.id.limit_label); // 绿色标签
            tv_price_desc = itemView.findViewById(R.id.tv_price_desc);
            ll_youhui = itemView.findViewById(R.id.ll_youhui); // 是否显示隐藏优惠券
        }

    }


    /**
     * Holds the footer's single text view; onBindViewHolder sets its fixed text.
     */
    public class myHolder_foot extends RecyclerView.ViewHolder {

        private TextView tv_foot;

        public myHolder_foot(View itemView) {
            super(itemView);
            tv_foot = itemView.findViewById(R.id.tv_foot);
        }
    }

    //之下是关于顶部和底部View相关方法
    //判定是否有Header
    private boolean haveHeaderView() {
        // True once addHeaderView has stored a view.
        if (VIEW_HEADER != null) {
            return true;
        }
        return false;
    }

    //判定是否有Footer
    public boolean haveFooterView() {
        if (VIEW_FOOTER != null) {
            return true;
        }
        return false;
    }

    //判定该位置是否为HeaderView
    private boolean isHeaderView(int position) {
        return haveHeaderView() && position == 0;
    }

    //判定该位置是否为FooterView
    private boolean isFooterView(int position) {
        Log.e("zzp", "haveFooterView(): "+haveFooterView()+",， getItemCount():"+getItemCount()+",,position:"+position );
        // True only when a footer view has been added and the position equals getItemCount(), i.e.
        // one past the last counted position.
        return haveFooterView() && position== getItemCount();
    }

    /**
     * 在Footer添加布局
     */
    public void addFooterView(View footerView) {
        // Only one footer may be added; a second call throws IllegalStateException.
        if (haveFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        } else {
            //重新设置自己的宽高
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full-width, wrap-height params make the footer span the list regardless of the
            // params it came with.
            footerView.setLayoutParams(params);
            VIEW_FOOTER = footerView;
            // Announces the insertion at the current item count, i.e. just after the last
            // position.
            notifyItemInserted(getItemCount());
        }
    }

    /**
     * 在Header添加头布局
     */
    public void addHeaderView(View headerView) {
        // Only one header may be added; a second call throws IllegalStateException, and the first
        // announces an insertion at position 0.
        if (haveHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        } else {
            //重新设置自己的宽高
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            VIEW_HEADER = headerView;
            notifyItemInserted(0);
        }
    }

}
