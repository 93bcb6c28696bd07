/*
 * Turns a list of order records into rows of one vlayout linear section, deciding for each row
 * which time, amount, subsidy, settlement-state and source views appear. Those decisions read the
 * record's fields, the adapter's mTitle, the isCui flag, the static tabType of
 * BaobiaoDetailSearchActivity and a stored preference for showing income. Later steps in
 * onBindViewHolder overwrite views set by earlier ones, so the order of the blocks decides each
 * view's final state. The setters, noticAdapter and setRefreshType change this shared state, and
 * only some of them call notifyDataSetChanged. A tap on the goods image or description calls
 * orderToGoodsDetail on a new thread, which posts a signed request and opens a detail screen
 * chosen by mTitle. A long press hands the row's menu views to GeRenFragment.addMenu, and the
 * static GeRenFragment.lastPosition records which row keeps its menu open.
 */
package com.talvirio.pdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.MallGoodsDetailInfoActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.fragment.baobiao.BaobiaoDetailSearchActivity;
import com.talvirio.pdk.fragment.baobiao.GeRenFragment;
import com.talvirio.pdk.model.BaobiaoDetailSearchModel;
import com.talvirio.pdk.model.OrderToGoodsDetailBean;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.CircleTransform;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.PicassoUtils;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.SizeUtils;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class OrderSearchAdapter extends DelegateAdapter.Adapter {
    private LayoutInflater inflater;
    Context mContext;
    LinearLayoutHelper helper;
    /**
     * Rows are bound by position straight from this list. getItemCount reports 0 when it is null,
     * and noticAdapter replaces the reference.
     */
    List<BaobiaoDetailSearchModel.OrdersBean> mList;
    /**
     * A string code that is compared against "0" and "3" during binding and sent as goods_type
     * when a row is tapped. "3" switches the amount fields to the trade_* getters. Only "0" keeps
     * the payment and receive time rows and the one-yuan subsidy row.
     */
    String mTitle;
    BaobiaoDetailSearchModel mModel;
    /**
     * Text put into tv_starus_cui, but only while isCui is true. It starts as an empty string, and
     * a null set through setStatus_cui leaves the previous text in the view.
     */
    String status_cui="";
    /**
     * When true, each bound row hides its source, time, user, income and mark sections and shows
     * the cui title and status instead.
     */
    boolean isCui=false;
    /**
     * The position whose row shows tv_top_tip. The default of -1 matches no position, so no tip
     * appears until setListAsize is called.
     */
    private int listAsize=-1;
    private int iPage = 1;

    public void setmModel(BaobiaoDetailSearchModel mModel) {
        this.mModel = mModel;
    }

    public void setStatus_cui(String status_cui) {
        this.status_cui = status_cui;
    }

    public void setCui(boolean cui) {
        isCui = cui;
    }

    public void setListAsize(int listAsize) {
        this.listAsize = listAsize;
    }

    public void setiPage(int iPage) {
        this.iPage = iPage;
    }

    /**
     * The inflater is created once from the given context. In orderToGoodsDetail the context is
     * later cast to Activity, so it must be an Activity by the time a row is tapped.
     */
    public OrderSearchAdapter(Context mContext, LinearLayoutHelper helper, List<BaobiaoDetailSearchModel.OrdersBean> mList, String title) {
        this.inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.helper = helper;
        this.mList = mList;
        this.mTitle = title;
    }


    /**
     * Returns the helper passed to the constructor; vlayout uses it to lay out this adapter's
     * section.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    /**
     * Every row inflates the same baobiao_geren_item layout whatever viewType is.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.baobiao_geren_item, parent, false));
    }

    /**
     * Rows are recycled, so where a step sets a view's visibility in both branches, a row cannot
     * keep the previous record's state. Several views, such as ll_mark, ll_zfsj and ll_shsj, are
     * written more than once, and the last applicable write wins.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        final MyViewHolder holder = (MyViewHolder) holder1;
        //触摸时隐藏键盘
        holder.ll_dingdan_item.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                OtherUtils.hideKeyBoard(mContext);
                return false;
            }
        });
        final BaobiaoDetailSearchModel.OrdersBean ordersInfo = mList.get(position);
        // A null thumbnail URL is replaced by an empty string, so the loader always receives a
        // non-null path and shows the no_pic image as placeholder and on error.
        PicassoUtils.loadImageWithHolderAndError(mContext, ordersInfo.getGoods_thumbnail_url() == null ? "" : ordersInfo.getGoods_thumbnail_url(), R.mipmap.no_pic, R.mipmap.no_pic, holder.good_img);
        if (ordersInfo.getImage() != null) {
            Picasso.with(mContext).load(ordersInfo.getImage()).placeholder(R.mipmap.head).transform(new CircleTransform()).into(holder.iv_head);
        }
        holder.tv_name.setText(ordersInfo.getWeixin());
        holder.goods_desc.setText(ordersInfo.getGoods_name());
        // A row's long-press menu stays visible only if this position is
        // GeRenFragment.lastPosition, the row most recently long-pressed; every other row hides
        // its menu when it is rebound.
        if (GeRenFragment.lastPosition != position) {
            holder.longclick_menu.setVisibility(View.GONE);
        }
        // The bound position is stored on the view so the long-press listener reads the position
        // this view currently shows.
        holder.goods_desc.setTag(R.id.img_id_id, position);
        holder.goods_desc.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // notifyDataSetChanged is requested first so every row rebinds. lastPosition is
                // updated right after, so the rebind that follows keeps only this row's menu and
                // hides the others.
                notifyDataSetChanged();
                GeRenFragment.addMenu(mContext, holder.longclick_menu, holder.pop_menu_list, ordersInfo.getGoods_id(),ordersInfo.getGoods_name(), OrderSearchAdapter.this);
                GeRenFragment.lastPosition = (int) view.getTag(R.id.img_id_id);
                return true;
            }
        });
        // For mTitle "3", tv_yifen shows when the trade commission equals zero by
        // BigDecimal.compareTo and the order status is not "2". compareTo ignores scale, so "0.00"
        // compared with "0" gives 0 and counts as zero.
        if ("3".equals(mTitle)) {
            if (ordersInfo.getTrade_pay_time() != null) {
                holder.tv_time.setText(ordersInfo.getTrade_pay_time());
            }
            holder.tv_bianhao.setText(ordersInfo.getTrade_pay_code());
            holder.tv_jine.setText("¥" + ordersInfo.getPay_price());
            holder.tv_sr.setText(ordersInfo.getTrade_comm());
            String Trade_comm=ordersInfo.getTrade_comm();
            if (new BigDecimal(Trade_comm).compareTo(new BigDecimal("0")) == 0&&!ordersInfo.getOrder_status().equals("2")){
                holder.tv_yifen.setVisibility(View.VISIBLE);
            }else {
                holder.tv_yifen.setVisibility(View.GONE);
            }
        } else {
            holder.tv_time.setText(ordersInfo.getOrder_time());
            holder.tv_bianhao.setText(ordersInfo.getOrder_code());
            holder.tv_jine.setText("¥" + ordersInfo.getOrder_amount());
            holder.tv_sr.setText(ordersInfo.getPromotion_price());
            String promotion_price = ordersInfo.getPromotion_price();
            // If either promotion_price or order_status is null, tv_yifen keeps whatever
            // visibility the recycled row last had.
            if (promotion_price != null && ordersInfo.getOrder_status() != null) {
                if (new BigDecimal(promotion_price).compareTo(new BigDecimal("0")) == 0&&!"2".equals(ordersInfo.getOrder_status())) {
                    holder.tv_yifen.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_yifen.setVisibility(View.GONE);
                }
            }
        }
        // The receive-time text comes from tb_paid_time when the static tabType is "1", and from
        // order_receive_time otherwise.
        if ("1".equals(BaobiaoDetailSearchActivity.tabType)) {
            holder.tv_receive_time.setText(ordersInfo.getTb_paid_time());
        } else {
            holder.tv_receive_time.setText(ordersInfo.getOrder_receive_time());
        }
        //0非预售、1预售单
        if ("0".equals(ordersInfo.getPre_sale_flag())) {
            holder.iv_yushou.setVisibility(View.GONE);
        } else if ("1".equals(ordersInfo.getPre_sale_flag())) {
            holder.iv_yushou.setVisibility(View.VISIBLE);
        } else {
            holder.iv_yushou.setVisibility(View.GONE);
        }
        //赠送补贴
        Double butie = 0.0;
        try {
            butie = Double.parseDouble(ordersInfo.getAct_promotion_price());
        } catch (RuntimeException e) {
        }
        // Only the exact spellings "", "0", "0.00" and "0.0" count as zero here, so "0.000" falls
        // into the else branch. That branch makes the row visible only when mjSubsidyType is "0".
        if (TextUtils.isEmpty(ordersInfo.getAct_promotion_price()) || ordersInfo.getAct_promotion_price().equals("0")
                || ordersInfo.getAct_promotion_price().equals("0.00") || ordersInfo.getAct_promotion_price().equals("0.0")) {
            holder.ll_butie.setVisibility(View.GONE);
        } else {

            if (ordersInfo.getMjSubsidyType()!=null&&ordersInfo.getMjSubsidyType().equals("0")){
                holder.ll_butie.setVisibility(View.VISIBLE);
            }else {
                holder.ll_butie.setVisibility(View.GONE);
            }
            // The label is taken from the first test that matches, in this order: is_free,
            // is_zhuli, dingxiang_type "1" together with subsidiesType "1", dingxiang_type "1",
            // dingxiang_type "2", subsidiesType "1", and then the generic label.
            if (!TextUtils.isEmpty(ordersInfo.getIs_free()) && "1".equals(ordersInfo.getIs_free())) {
                //全额返现
                holder.tv_butie.setText("全额返现¥" + ordersInfo.getAct_promotion_price());
            } else if (!TextUtils.isEmpty(ordersInfo.getIs_zhuli()) && "1".equals(ordersInfo.getIs_zhuli())) {
                holder.tv_butie.setText("助力返现¥ " + ordersInfo.getAct_promotion_price());
            } else if("1".equals(ordersInfo.getDingxiang_type())&&"1".equals(ordersInfo.getSubsidiesType())){//定向补贴 + 红包兑现
                // This combined label shows both act_promotion_price and orderSubsidies.
                holder.tv_butie.setText("定向补贴¥ " + ordersInfo.getAct_promotion_price()+" +  红包兑现 ¥ "+ordersInfo.getOrderSubsidies());
            }else if (!TextUtils.isEmpty(ordersInfo.getDingxiang_type()) && "1".equals(ordersInfo.getDingxiang_type())){//定向
                // The text is set only when mjSubsidyType is "0", which is also the only case in
                // which ll_butie was made visible just above.
                if ("0".equals(ordersInfo.getMjSubsidyType())){
                    holder.tv_butie.setText("定向补贴¥ " + ordersInfo.getAct_promotion_price());
                }
            }else if (!TextUtils.isEmpty(ordersInfo.getDingxiang_type()) && "2".equals(ordersInfo.getDingxiang_type())){//抢购
                holder.tv_butie.setText("抢购补贴¥ " + ordersInfo.getAct_promotion_price());
            }else if (!TextUtils.isEmpty(ordersInfo.getSubsidiesType()) && "1".equals(ordersInfo.getSubsidiesType())){//红包兑现
                // This label shows orderSubsidies rather than act_promotion_price.
                holder.tv_butie.setText("红包兑现¥ " + ordersInfo.getOrderSubsidies());
            } else {
                holder.tv_butie.setText("补贴 ¥ " + ordersInfo.getAct_promotion_price());
            }
            // Resizes the label's font from the screen width and height returned by AndroidUtils.
            SizeUtils.changeViewSize(holder.tv_butie, AndroidUtils.getWidth(mContext), AndroidUtils.getHeight(mContext));

        }
        // The no-subsidy reason is set and made visible on every bind; a null reason shows as
        // empty text.
        holder.tv_pdd_shangxian.setText(ordersInfo.getNoSubsidyReason());
        holder.tv_pdd_shangxian.setVisibility(View.VISIBLE);
        //红包兑换
        Double hngbao_money = 0.0;
        try {
            hngbao_money = Double.parseDouble(ordersInfo.getHongbao_money());
        } catch (RuntimeException e) {
        }
        if (ordersInfo.getHongbao_money() == null || "0.00".equals(ordersInfo.getHongbao_money()) || ordersInfo.getHongbao_money().isEmpty() || hngbao_money <= 0) {
            holder.ll_hongbao.setVisibility(View.GONE);
        } else {
            holder.ll_hongbao.setVisibility(View.VISIBLE);
            //修改字体大小
            SizeUtils.changeViewSize(holder.tv_hongbao, AndroidUtils.getWidth(mContext), AndroidUtils.getHeight(mContext));
            holder.tv_hongbao.setText("红包兑换¥" + ordersInfo.getHongbao_money());
        }
        //基础佣金
        Double base_comm = 0.0;
        try {
            base_comm = Double.parseDouble(ordersInfo.getBasis_comm());
        } catch (RuntimeException e) {
        }
        if (ordersInfo.getBasis_comm() == null || base_comm <= 0 || ordersInfo.getBasis_comm().isEmpty()) {
            holder.ll_base_yj.setVisibility(View.GONE);
        } else {
            holder.ll_base_yj.setVisibility(View.VISIBLE);
            //修改字体大小
            SizeUtils.changeViewSize(holder.tv_base_yj, AndroidUtils.getWidth(mContext), AndroidUtils.getHeight(mContext));
            holder.tv_base_yj.setText("基础佣金¥" + ordersInfo.getBasis_comm());
        }
        //主播奖励
        Double live_yj = 0.0;
        try {
            live_yj = Double.parseDouble(ordersInfo.getLive_comm());
        } catch (RuntimeException e) {
        }
        if (ordersInfo.getLive_comm() == null || live_yj <= 0 || ordersInfo.getLive_comm().isEmpty()) {
            holder.ll_live_yj.setVisibility(View.GONE);
        } else {
            holder.ll_live_yj.setVisibility(View.VISIBLE);
            //修改字体大小
            SizeUtils.changeViewSize(holder.tv_live_yj, AndroidUtils.getWidth(mContext), AndroidUtils.getHeight(mContext));
            holder.tv_live_yj.setText("主播奖励¥" + ordersInfo.getLive_comm());
        }
        // Same pattern for fanbei_comm, which is shown under the commission-subsidy label.
        Double fanbei_comm = 0.0;
        try {
            fanbei_comm = Double.parseDouble(ordersInfo.getFanbei_comm());
        } catch (RuntimeException e) {
        }
        if (ordersInfo.getFanbei_comm() == null || fanbei_comm <= 0 || ordersInfo.getFanbei_comm().isEmpty()) {
            holder.ll_yjbt.setVisibility(View.GONE);
        } else {
            holder.ll_yjbt.setVisibility(View.VISIBLE);
            //修改字体大小
            SizeUtils.changeViewSize(holder.tv_yjbt, AndroidUtils.getWidth(mContext), AndroidUtils.getHeight(mContext));
            holder.tv_yjbt.setText("佣金补贴¥" + ordersInfo.getFanbei_comm());
        }
        //多多直播

        if(ordersInfo.getPdd_live_comm()!=null){
            Double pdd_live_comm=0.00;
            try {
                pdd_live_comm=Double.valueOf(ordersInfo.getPdd_live_comm());
                if (pdd_live_comm>0){
                    holder.ll_pdd_live.setVisibility(View.VISIBLE);
                    holder.tv_pdd_live.setVisibility(View.VISIBLE);
                    holder.tv_pdd_live.setText("主播奖励￥"+ordersInfo.getPdd_live_comm());
                }else {
                    holder.ll_pdd_live.setVisibility(View.GONE);
                    holder.tv_pdd_live.setVisibility(View.GONE);
                }
                //修改字体大小
                SizeUtils.changeViewSize(holder.tv_pdd_live, AndroidUtils.getWidth(mContext), AndroidUtils.getHeight(mContext));
            }catch (RuntimeException e){

            }
        }else {
            holder.ll_pdd_live.setVisibility(View.GONE);
            holder.tv_pdd_live.setVisibility(View.GONE);
        }

        if ((base_comm <= 0 && butie <= 0 && hngbao_money <= 0 && fanbei_comm <= 0 && "0".equals(ordersInfo.getOne_yuan_flag()) && live_yj <= 0)) {
            holder.ll_mark.setVisibility(View.GONE);
        } else {
            holder.ll_mark.setVisibility(View.VISIBLE);
        }
        // This check sets ll_mark in both branches, so from here ll_mark depends on
        // promotion_price being a positive number: "0" hides it and "1.5" shows it. The isCui and
        // income-switch blocks below can still change it.
        if (ordersInfo.getPromotion_price() == null||ordersInfo.getPromotion_price().isEmpty()||!(Double.valueOf(ordersInfo.getPromotion_price())>0)) {
            //收入为0，整个隐藏本期奖励布局
            holder.ll_mark.setVisibility(View.GONE);
        } else {
            holder.ll_mark.setVisibility(View.VISIBLE);
        }
        //1元购补贴
        if ("0".equals(mTitle)&&"0".equals(ordersInfo.getOne_yuan_flag())) {
            Double one_yuan = 0.0;
            try {
                String one_yuan_money = ordersInfo.getOne_yuan_money();
                if (!TextUtils.isEmpty(one_yuan_money))
                    one_yuan = Double.parseDouble(one_yuan_money);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (ordersInfo.getOne_yuan_money() == null || ordersInfo.getOne_yuan_money().equals("")
                    || ordersInfo.getOne_yuan_money().equals("0") || one_yuan <= 0) {

                holder.ll_yiyuan_gou.setVisibility(View.GONE);
            } else {
                holder.ll_yiyuan_gou.setVisibility(View.VISIBLE);
                holder.tv_yiyuan_gou.setText("1元购补贴¥" + ordersInfo.getOne_yuan_money());

            }
        } else {
            holder.ll_yiyuan_gou.setVisibility(View.GONE);
        }
        //订单状态：0待结算、1已结算、2结算失败
        if (ordersInfo.getOrder_status()!=null){
            if (ordersInfo.getOrder_status().equals("0")) {
                holder.tv_state.setText("待结算");
                holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.color87));
                if (ordersInfo.getMjSubsidyType()!=null&&ordersInfo.getMjSubsidyType().equals("0")){
                    holder.tv_state.setText("待结算");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.color87));
                }else {
                    holder.tv_state.setVisibility(View.GONE);
                    holder.tv_state_mj.setVisibility(View.VISIBLE);
                    holder.r_mj.setVisibility(View.VISIBLE);
                    holder.tv_state_mj.setText("待结算");
                }
                holder.tv_sr.setTextColor(mContext.getResources().getColor(R.color.color4E));
                holder.tv_base_yj.setBackground(mContext.getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_butie.setBackground(mContext.getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_hongbao.setBackground(mContext.getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_yjbt.setBackground(mContext.getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_live_yj.setBackground(mContext.getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_pdd_live.setBackground(mContext.getResources().getDrawable(R.drawable.order_mark_bg));
            } else if (ordersInfo.getOrder_status().equals("1")) {
                if (ordersInfo.getMjSubsidyType()!=null&&ordersInfo.getMjSubsidyType().equals("0")){
                    holder.tv_state.setText(ordersInfo.getMj_settle_date()+"已结算");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.color87));
                }else {
                    holder.tv_state.setVisibility(View.GONE);
                    holder.tv_state_mj.setVisibility(View.VISIBLE);
                    holder.tv_state_mj.setText(ordersInfo.getMj_settle_date()+"已结算");
                }
                holder.tv_sr.setTextColor(mContext.getResources().getColor(R.color.color4E));
                holder.tv_base_yj.setBackground(mContext.getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_butie.setBackground(mContext.getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_hongbao.setBackground(mContext.getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_yjbt.setBackground(mContext.getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_live_yj.setBackground(mContext.getResources().getDrawable(R.drawable.order_mark_bg));
                holder.tv_pdd_live.setBackground(mContext.getResources().getDrawable(R.drawable.order_mark_bg));
            } else if (ordersInfo.getOrder_status().equals("2")) {
                if (ordersInfo.getMjSubsidyType()!=null&&ordersInfo.getMjSubsidyType().equals("0")){
                    holder.tv_state.setText("结算失败");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.color87));
                }else {
                    holder.tv_state.setVisibility(View.GONE);
                    holder.tv_state_mj.setVisibility(View.VISIBLE);
                    holder.tv_state_mj.setText("结算失败");
                }
                holder.tv_sr.setTextColor(mContext.getResources().getColor(R.color.color9E));
                holder.tv_base_yj.setBackground(mContext.getResources().getDrawable(R.drawable.order_mark_bg_grey));
                holder.tv_butie.setBackground(mContext.getResources().getDrawable(R.drawable.order_mark_bg_grey));
                holder.tv_hongbao.setBackground(mContext.getResources().getDrawable(R.drawable.order_mark_bg_grey));
                holder.tv_yjbt.setBackground(mContext.getResources().getDrawable(R.drawable.order_mark_bg_grey));
                holder.tv_live_yj.setBackground(mContext.getResources().getDrawable(R.drawable.order_mark_bg_grey));
                holder.tv_pdd_live.setBackground(mContext.getResources().getDrawable(R.drawable.order_mark_bg_grey));
            }
        }

        // The mj layout appears only for mjSubsidyType "1", and its label turns grey when
        // mjSubsidySettle is "2". For any other value, the else branch hides r_mj and shows
        // tv_state again. This undoes the tv_state hiding done by the status block above for types
        // other than "0" and "1".
        if (ordersInfo.getMjSubsidyType()!=null&&ordersInfo.getMjSubsidyType().equals("1")){
            SizeUtils.changeViewSize(holder.tv_base_mj, AndroidUtils.getWidth(mContext), AndroidUtils.getHeight(mContext));
            holder.tv_state_desc.setVisibility(View.VISIBLE);
            holder.r_mj.setVisibility(View.VISIBLE);
            holder.tv_base_mj.setText(ordersInfo.getMjSubsidyLable());
            holder.tv_state_desc.setText(ordersInfo.getMjSubsidySettleDesc());
            if (ordersInfo.getMjSubsidySettle().equals("2")){
                //结算状态为2时显示灰色背景
                holder.tv_base_mj.setBackground(mContext.getResources().getDrawable(R.drawable.order_mark_bg_grey));
            }else {
                holder.tv_base_mj.setBackground(mContext.getResources().getDrawable(R.drawable.order_mark_bg));
            }

        }else {
            holder.r_mj.setVisibility(View.GONE);
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state_mj.setVisibility(View.GONE);
            holder.tv_state_desc.setVisibility(View.GONE);
        }

        //0非预售、1预售单
        if (ordersInfo.getPre_sale_flag()!=null&&!ordersInfo.getPre_sale_flag().equals("0")){
            holder.iv_yushou.setVisibility(View.VISIBLE);
            holder.tv_yushou_desc.setVisibility(View.VISIBLE);
        }else {
            holder.iv_yushou.setVisibility(View.GONE);
            holder.tv_yushou_desc.setVisibility(View.GONE);
        }
        // zbStr holds the live tag when is_mijian_live is "1", and str starts with the other live
        // tag when is_pdd_live is "1". Only branches that append to str keep that starting tag.
        // Branches that assign str anew drop it, such as a non-empty pdd_source_str or tabType
        // "1".
        String str="";
        String zbStr="";
        if (!TextUtils.isEmpty(ordersInfo.getIs_mijian_live())&&"1".equals(ordersInfo.getIs_mijian_live())){
            zbStr="[直播订单]";
        }
        if (ordersInfo.getIs_pdd_live()!=null&&"1".equals(ordersInfo.getIs_pdd_live())){
            str="[多多直播订单]";
        }
        //根据订单类型和tab显示订单来源、付款时间和维权标
        if ("0".equals(ordersInfo.getType())) {
            //京东
            if ("4".equals(BaobiaoDetailSearchActivity.tabType)){
                holder.ll_shsj.setVisibility(View.GONE);
                holder.tv_pay_time.setText(ordersInfo.getJd_paid_time());
                holder.tv_order_source.setText(ordersInfo.getJd_source());
                holder.ll_zfsj.setVisibility(View.GONE);
                holder.tv_weiquan.setVisibility(View.GONE);
                str =str+ordersInfo.getSource_str();
                if (!TextUtils.isEmpty(ordersInfo.getMini_order_flag()) && "1".equals(ordersInfo.getMini_order_flag())){
                    str = zbStr+"[小程序]" +  str;
                }else {
                    str = zbStr +  str;
                }
                holder.tv_order_source.setText(str);
            }else if ("0".equals(BaobiaoDetailSearchActivity.tabType)) {
                //拼多多
                holder.ll_shsj.setVisibility(View.VISIBLE);
                if (ordersInfo.getOrder_pay_time()!=null){
                    holder.tv_pay_time.setText(ordersInfo.getOrder_pay_time());
                }else {
                    holder.tv_pay_time.setText("");
                }
                if (ordersInfo.getPdd_source_str().isEmpty()) {
                    str = str + ordersInfo.getSource_str();
                    if (!TextUtils.isEmpty(ordersInfo.getMini_order_flag()) && "1".equals(ordersInfo.getMini_order_flag())){
                        str = zbStr+"[小程序]" +  str;
                    }else {
                        str = zbStr +  str;
                    }
                    holder.tv_order_source.setText(str);
                } else {
                    str = "[" + ordersInfo.getPdd_source_str() + "]" + ordersInfo.getSource_str();
                    if (!TextUtils.isEmpty(ordersInfo.getMini_order_flag()) && "1".equals(ordersInfo.getMini_order_flag())){
                        str = zbStr+"[小程序]" +  str;
                    }else {
                        str = zbStr +  str;
                    }
                    holder.tv_order_source.setText(str);
                }
                holder.tv_weiquan.setVisibility(View.GONE);
            } else if("1".equals(BaobiaoDetailSearchActivity.tabType)){
                holder.ll_shsj.setVisibility(View.GONE);
                holder.tv_pay_time.setText(ordersInfo.getTb_paid_time()==null?"":ordersInfo.getTb_paid_time());
                str="自主推广";
                if (!TextUtils.isEmpty(ordersInfo.getMini_order_flag()) && "1".equals(ordersInfo.getMini_order_flag())){
                    str = zbStr+"[小程序]" +  str;
                }else {
                    str = zbStr +  str;
                }
               if(str!=null){
                   holder.tv_order_source.setText(str);
               }
                if ("1".equals(ordersInfo.getIs_slr())) {
                    holder.tv_weiquan.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_weiquan.setVisibility(View.GONE);
                }
            } else {
                holder.ll_zfsj.setVisibility(View.GONE);
                holder.ll_shsj.setVisibility(View.GONE);
                holder.tv_weiquan.setVisibility(View.GONE);
                // The fallback hides both time rows and the complaint mark, and builds the source
                // from zy_source_str after zbStr and str.
                str=zbStr+str+ordersInfo.getZy_source_str();
                holder.tv_order_source.setText(str);
            }
        } else if ("0".equals(BaobiaoDetailSearchActivity.tabType)) {
            //拼多多
            if (TextUtils.isEmpty(ordersInfo.getPdd_source_str())) {
                str = ordersInfo.getSource_str();
                if (!TextUtils.isEmpty(ordersInfo.getMini_order_flag()) && "1".equals(ordersInfo.getMini_order_flag())){
                    str = zbStr+"[小程序]" +  str;
                }else {
                    str = zbStr +  str;
                }
                holder.tv_order_source.setText(str);
            } else {
                str = "[" + ordersInfo.getPdd_source_str() + "]" + ordersInfo.getSource_str();
                if (!TextUtils.isEmpty(ordersInfo.getMini_order_flag()) && "1".equals(ordersInfo.getMini_order_flag())){
                    str = zbStr+"[小程序]" +  str;
                }else {
                    str = zbStr +  str;
                }
                holder.tv_order_source.setText(str);
            }
            holder.tv_weiquan.setVisibility(View.GONE);
            holder.ll_shsj.setVisibility(View.VISIBLE);
            holder.tv_pay_time.setText(ordersInfo.getOrder_pay_time()==null?"":ordersInfo.getOrder_pay_time());
        } else if("1".equals(BaobiaoDetailSearchActivity.tabType)){
            //淘宝
            str=zbStr+ordersInfo.getSource();
            holder.tv_order_source.setText(str);
            holder.tv_pay_time.setText(ordersInfo.getTb_paid_time()==null?"":ordersInfo.getTb_paid_time());
            if ("1".equals(ordersInfo.getIs_slr())) {
                holder.tv_weiquan.setVisibility(View.VISIBLE);
            } else {
                holder.tv_weiquan.setVisibility(View.GONE);
            }
            holder.ll_shsj.setVisibility(View.GONE);
        }else if("4".equals(BaobiaoDetailSearchActivity.tabType)){
            //京东
            str=ordersInfo.getSource_str();
            if (!TextUtils.isEmpty(ordersInfo.getMini_order_flag()) && "1".equals(ordersInfo.getMini_order_flag())){
                str = zbStr+"[小程序]" +  str;
            }else {
                str = zbStr +  str;
            }
            holder.tv_order_source.setText(str);
            holder.tv_pay_time.setText(ordersInfo.getJd_paid_time()==null?"":ordersInfo.getJd_paid_time());
            if ("1".equals(ordersInfo.getIs_slr())) {
                holder.tv_weiquan.setVisibility(View.VISIBLE);
            } else {
                holder.tv_weiquan.setVisibility(View.GONE);
            }
            holder.ll_shsj.setVisibility(View.GONE);
            holder.ll_zfsj.setVisibility(View.GONE);
        }else {
            holder.ll_zfsj.setVisibility(View.GONE);
            holder.ll_shsj.setVisibility(View.GONE);
            holder.tv_weiquan.setVisibility(View.GONE);
            // Same fallback as for type "0" records: the source text is built from zy_source_str.
            str=zbStr+str+ordersInfo.getZy_source_str();
            holder.tv_order_source.setText(str);
        }

        //点击订单跳转方法
        View.OnClickListener goGoodsClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When OtherUtils.isFastClick returns true the tap does nothing, so a quick repeat
                // tap does not send a second request.
                if (OtherUtils.isFastClick()) {
                    // 双击
                } else {
                    // 单击
                    new Thread() {
                        @Override
                        public void run() {
                            // mTitle is read when the tap happens, not when the row was bound, so
                            // a later setRefreshType2 changes the goods_type sent even for rows
                            // that were not rebound.
                            String titltStr = mTitle;
                            orderToGoodsDetail(titltStr, ordersInfo.getGoods_id(),ordersInfo.getGoodsSign(),ordersInfo.getZsDuoId());
                        }
                    }.start();
                }
            }
        };
        // The image and the description share one listener, so tapping either opens the same goods
        // detail.
        holder.good_img.setOnClickListener(goGoodsClick);
        holder.goods_desc.setOnClickListener(goGoodsClick);
        //根据isCui显示不同的布局
        if (isCui) {
            holder.r_order_source.setVisibility(View.GONE);
            holder.r_time.setVisibility(View.GONE);
            holder.ll_zfsj.setVisibility(View.GONE);
            holder.ll_shsj.setVisibility(View.GONE);
            holder.rl_user_info.setVisibility(View.GONE);
            holder.r_sr.setVisibility(View.GONE);
            holder.ll_mark.setVisibility(View.GONE);


            holder.tv_cd_title.setVisibility(View.VISIBLE);
            holder.r_starus_cui.setVisibility(View.VISIBLE);


            if (status_cui != null) {
                holder.tv_starus_cui.setText(status_cui);
            }

        } else {
            holder.r_order_source.setVisibility(View.VISIBLE);
            holder.r_time.setVisibility(View.VISIBLE);
            holder.ll_zfsj.setVisibility(View.VISIBLE);
            holder.ll_shsj.setVisibility(View.VISIBLE);
            holder.rl_user_info.setVisibility(View.VISIBLE);
            holder.r_sr.setVisibility(View.VISIBLE);
            if (ordersInfo.getBasis_comm() !=null&& !ordersInfo.getBasis_comm().isEmpty() && Double.valueOf(ordersInfo.getBasis_comm()) > 0) {
                holder.ll_mark.setVisibility(View.VISIBLE);
            }
            holder.tv_cd_title.setVisibility(View.GONE);
            holder.r_starus_cui.setVisibility(View.GONE);
        }
        //是否显示收入
        boolean isShow = SharedPfUtils.getData(mContext, "is_show_brokerage", true);//默认显示
        if (isShow) {
            holder.r_sr.setVisibility(View.VISIBLE);
        } else {
            holder.r_sr.setVisibility(View.GONE);
            holder.ll_mark.setVisibility(View.GONE);
            holder.r_mj.setVisibility(View.GONE);
            holder.tv_state_mj.setVisibility(View.GONE);
            holder.tv_state_desc.setVisibility(View.GONE);
        }
        //隐藏服务费模式布局
        holder.r_fuwu_tb.setVisibility(View.GONE);
        holder.r_yj_taobao.setVisibility(View.GONE);

        //根据是否显示比价标识，显示比价
        if (ordersInfo.getBi_flag()!=null&&ordersInfo.getBi_flag().equals("1")){
            holder.r_bijia.setVisibility(View.VISIBLE);
        }else {
            holder.r_bijia.setVisibility(View.GONE);
        }

        //点击弹出解释：
        holder.iv_wenhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens WebActivity with the record's bi_url and a fixed title for the
                // price-comparison rules page.
                if (ordersInfo!=null&&mContext!=null){
                    String bi_url = ordersInfo.getBi_url();
                    Intent intentfaq=new Intent(mContext,WebActivity.class);
                    intentfaq.putExtra("url",bi_url);
                    intentfaq.putExtra("title","比价订单规则解释");
                    mContext.startActivity(intentfaq);
                }
            }
        });


        // With the default listAsize of -1, no row shows the top tip.
        if(listAsize==position){
            holder.tv_top_tip.setVisibility(View.VISIBLE);
        }else {
            holder.tv_top_tip.setVisibility(View.GONE);
        }
        // Runs last, so for any mTitle other than "0", including null since TextUtils.equals
        // accepts null, both time rows end up hidden whatever the earlier blocks set.
        if(!TextUtils.equals("0",mTitle)){
            holder.ll_zfsj.setVisibility(View.GONE);
            holder.ll_shsj.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than throwing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Changes mTitle without notifying, so rows already bound keep their layout until their next
     * rebind, while taps immediately send the new value.
     */
    public void setRefreshType2(String type) {
        mTitle = type;
    }


    /**
     * Changes mTitle and rebinds every row so the new mode takes effect at once.
     */
    public void setRefreshType(String type) {
        mTitle = type;
        notifyDataSetChanged();
    }

    /**
     * Swaps in the new list reference and rebinds all rows; the adapter keeps the caller's list,
     * not a copy.
     */
    public void noticAdapter(List<BaobiaoDetailSearchModel.OrdersBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row, so onBindViewHolder only reads fields.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView good_img;//商品图
        TextView goods_desc;//描述
        TextView tv_yifen;

        TextView tv_state;//结算状态
        TextView tv_time;//交易时间
        TextView tv_jine;//交易金额
        TextView tv_bianhao;//交易编号
        TextView tv_sr;//本期收入
        LinearLayout ll_butie;//补贴
        TextView tv_butie;
        TextView tv_receive_time;
        TextView tv_pay_time;//付款时间
        TextView tv_order_source;//订单来源
        TextView tv_weiquan;//维权标
        TextView tv_sr_text;
        LinearLayout ll_shsj;
        LinearLayout ll_zfsj;
        LinearLayout ll_dingdan_item;
        ImageView iv_head;//微信头像
        TextView tv_name;//微信昵称
        LinearLayout ll_hongbao;
        TextView tv_hongbao;//红包兑换
        LinearLayout ll_base_yj;
        TextView tv_base_yj;//基础佣金
        LinearLayout ll_yjbt;
        TextView tv_yjbt;//佣金补贴
        LinearLayout ll_mark;
        //预售
        ImageView iv_yushou;
        TextView tv_yushou_desc;
        //1元购
        LinearLayout ll_yiyuan_gou;
        TextView tv_yiyuan_gou;
        //主播奖励
        LinearLayout ll_live_yj;
        TextView tv_live_yj;
        TextView tv_cd_title;
        TextView tv_starus_cui;
        LinearLayout r_order_source, r_time, rl_user_info, r_sr,r_starus_cui;
        //服务费模式
        LinearLayout r_fuwu_tb;
        TextView fuwu_fei,fuwu_yongjin;
        TextView  tv_sr_text_taobao,tv_yifen_taobao;
        TextView fuwu_text;
        RelativeLayout r_fuwu_info;
        TextView tv_sr_taobao;
        RelativeLayout fuwu_money;
        TextView tb_fuhao;
        LinearLayout ll_fkje;
        RelativeLayout r_yj_taobao;
        //比价
        TextView tv_bijia;
        LinearLayout r_bijia;
        ImageView iv_wenhao;
        //多多直播
        LinearLayout ll_pdd_live;
        TextView tv_pdd_live;
        //长按弹框
        LinearLayout longclick_menu,pop_menu_list;
        TextView tv_top_tip;
        TextView tv_pdd_shangxian;
        TextView tv_state_mj;
        TextView tv_base_mj;
        TextView tv_state_desc;
        LinearLayout r_mj;


        public MyViewHolder(View view) {
            super(view);
            good_img = (ImageView) view.findViewById(R.id.good_img);
            goods_desc = (TextView) view.findViewById(R.id.goods_desc);
            tv_yifen = (TextView) view.findViewById(R.id.tv_yifen);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_jine = (TextView) view.findViewById(R.id.tv_jine);
            tv_bianhao = (TextView) view.findViewById(R.id.tv_bianhao);
            tv_sr = (TextView) view.findViewById(R.id.tv_sr);
            ll_butie = (LinearLayout) view.findViewById(R.id.ll_butie);
            tv_butie = (TextView) view.findViewById(R.id.tv_butie);
            tv_receive_time = (TextView) view.findViewById(R.id.tv_receive_time);
            tv_pay_time = (TextView) view.findViewById(R.id.tv_pay_time);
            tv_order_source = (TextView) view.findViewById(R.id.tv_order_source);
            tv_weiquan = (TextView) view.findViewById(R.id.tv_weiquan);
            tv_sr_text = (TextView) view.findViewById(R.id.tv_sr_text);
            ll_shsj = (LinearLayout) view.findViewById(R.id.ll_shsj);
            ll_zfsj = (LinearLayout) view.findViewById(R.id.ll_zfsj);
            ll_dingdan_item = (LinearLayout) view.findViewById(R.id.ll_dingdan_item);
            iv_head = (ImageView) view.findViewById(R.id.iv_head);
            // The field tv_name is bound to the view with id tv_we_name.
            tv_name = (TextView) view.findViewById(R.id.tv_we_name);
            ll_hongbao = (LinearLayout) view.findViewById(R.id.ll_hongbao);
            tv_hongbao = (TextView) view.findViewById(R.id.tv_hongbao);
            ll_base_yj = (LinearLayout) view.findViewById(R.id.ll_base_yj);
            tv_base_yj = (TextView) view.findViewById(R.id.tv_base_yj);
            ll_yjbt = (LinearLayout) view.findViewById(R.id.ll_yjbt);
            tv_yjbt = (TextView) view.findViewById(R.id.tv_yjbt);
            ll_mark = (LinearLayout) view.findViewById(R.id.ll_mark);
            iv_yushou = (ImageView) view.findViewById(R.id.iv_yushou);
            tv_yushou_desc = (TextView) view.findViewById(R.id.tv_yushou_desc);
            ll_yiyuan_gou = (LinearLayout) view.findViewById(R.id.ll_yiyuan_gou);
            tv_yiyuan_gou = (TextView) view.findViewById(R.id.tv_yiyuan_gou);
            ll_live_yj = (LinearLayout) view.findViewById(R.id.ll_live_yj);
            tv_live_yj = (TextView) view.findViewById(R.id.tv_live_yj);
            tv_cd_title = (TextView) view.findViewById(R.id.tv_cd_title);
            tv_starus_cui = (TextView) view.findViewById(R.id.tv_starus_cui);
            r_order_source = (LinearLayout) view.findViewById(R.id.r_order_source);
            r_time = (LinearLayout) view.findViewById(R.id.r_time);
            rl_user_info = (LinearLayout) view.findViewById(R.id.rl_user_info);
            r_sr = (LinearLayout) view.findViewById(R.id.r_sr);
            r_starus_cui = (LinearLayout) view.findViewById(R.id.r_starus_cui);
            //服务费模式
            r_fuwu_tb = (LinearLayout) view.findViewById(R.id.r_fuwu_tb);
            fuwu_fei = (TextView) view.findViewById(R.id.fuwu_fei);
            fuwu_yongjin = (TextView) view.findViewById(R.id.fuwu_yongjin);
            tv_sr_text_taobao = (TextView) view.findViewById(R.id.tv_sr_text_taobao);
            tv_yifen_taobao = (TextView) view.findViewById(R.id.tv_yifen_taobao);
            fuwu_text = (TextView) view.findViewById(R.id.fuwu_text);
            r_fuwu_info = (RelativeLayout) view.findViewById(R.id.r_fuwu_info);
            tv_sr_taobao = (TextView) view.findViewById(R.id.tv_sr_taobao);
            fuwu_money = (RelativeLayout) view.findViewById(R.id.fuwu_money);
            tb_fuhao = (TextView) view.findViewById(R.id.tb_fuhao);
            ll_fkje = (LinearLayout) view.findViewById(R.id.ll_fkje);
            r_yj_taobao = (RelativeLayout) view.findViewById(R.id.r_yj_taobao);
            //比价
            tv_bijia = (TextView) view.findViewById(R.id.tv_bijia);
            r_bijia = (LinearLayout) view.findViewById(R.id.r_bijia);
            iv_wenhao = (ImageView) view.findViewById(R.id.iv_wenhao);
            //多多直播
            ll_pdd_live = (LinearLayout) view.findViewById(R.id.ll_pdd_live);
            tv_pdd_live = (TextView) view.findViewById(R.id.tv_pdd_live);
            //长按弹框
            longclick_menu=(LinearLayout)view.findViewById(R.id.longclick_menu);
            pop_menu_list=(LinearLayout)view.findViewById(R.id.pop_menu_list);
            tv_top_tip=(TextView)view.findViewById(R.id.tv_top_tip);
            tv_pdd_shangxian=(TextView)view.findViewById(R.id.tv_pdd_shangxian);
            tv_state_mj=(TextView)view.findViewById(R.id.tv_state_mj);
            tv_base_mj=(TextView)view.findViewById(R.id.tv_base_mj);
            tv_state_desc=(TextView)view.findViewById(R.id.tv_state_desc);
            r_mj=(LinearLayout)view.findViewById(R.id.r_mj);
        }


    }
    /**
     * 订单详情跳转商品详情
     */
    private void orderToGoodsDetail(final String goods_type, String goods_id,String goodsSign,String zsDuoId) {
        // Params hold the user code from SplashActivity.code plus the tapped record's goods_type,
        // goods_id, goodsSign and zsDuoId.
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params.put("goods_type", goods_type);
        params.put("goods_id", goods_id);
        params.put("goodsSign", goodsSign);
        params.put("zsDuoId", zsDuoId);
        // The map returned by BaseMap.getMapAll replaces the local one. The sign is computed after
        // this step, so it covers the merged parameters.
        params = BaseMap.getMapAll(params, mContext);
        try {
            // If createSign throws UnsupportedEncodingException, the trace is printed and the
            // request is sent without a sign entry.
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The context is cast to Activity here, so an adapter built with a non-Activity context
        // fails with ClassCastException when a row is tapped.
        HttpSenderPlus.getInstance().doPost((Activity) mContext, BaseApplication.getAppurl(), "/orderToGoodsDetail", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                // goods_type picks both the response section and the target screen. "4" and "3"
                // read getSelfShop() but open different screens, "0" and "1" read getPdd(), and
                // "2" reads getTaobao().
                OrderToGoodsDetailBean model = JSON.parseObject(data, OrderToGoodsDetailBean.class);
                Intent it = new Intent();
                if (goods_type.equals("4")) {//自营
                    it.setClass(mContext, GoodsDetails.class);
                    it.putExtra("goods_id", model.getSelfShop().getGoods_id());
                    it.putExtra("theme_id", model.getSelfShop().getTheme_id());
                    // For "4", GoodsDetails is opened with intoType 3 and the selfShop goods and
                    // theme ids.
                    it.putExtra("intoType", 3);
                } else if (goods_type.equals("0") || goods_type.equals("1")) {
                    it.setClass(mContext, GoodsDetails.class);
                    it.putExtra("goods_id", model.getPdd().getGoods_id());
                    it.putExtra("goodsSign", model.getPdd().getGoodsSign());
                    it.putExtra("zsDuoId", model.getPdd().getZsDuoId());
                    it.putExtra("goods_type", model.getPdd().getGoods_type());
                    it.putExtra("goods_type_prop", model.getPdd().getGoods_type_prop());
                } else if (goods_type.equals("2")) {
                    it.setClass(mContext, TBDetailActivity.class);
                    it.putExtra("goods_id", model.getTaobao().getGoods_id());
                    it.putExtra("goods_type", model.getTaobao().getGoods_type());
                    it.putExtra("goods_type_prop", model.getTaobao().getGoods_type_prop());
                    it.putExtra("quan_id", model.getTaobao().getQuan_id());
                    it.putExtra("theme_id", model.getTaobao().getTheme_id());
                    it.putExtra("me", model.getTaobao().getMe());
                    it.putExtra("coupon_amount", model.getTaobao().getCoupon_amount());
                } else if (goods_type.equals("3")) {//自营
                    // For "3", the id is passed under the key "goodsId", not "goods_id", and
                    // goods_type is fixed to "16".
                    it.setClass(mContext, MallGoodsDetailInfoActivity.class);
                    it.putExtra("goodsId", model.getSelfShop().getGoods_id());
                    it.putExtra("theme_id", model.getSelfShop().getTheme_id());
                    it.putExtra("goods_type", "16");
                }
                mContext.startActivity(it);
            }

            @Override
            public void onFail(final String msg) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(mContext, msg);
                    }
                });
            }
        });
    }
}
