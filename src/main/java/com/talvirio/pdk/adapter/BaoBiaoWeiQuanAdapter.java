/*
 * Shows order records as rows in a vlayout section, with each element of the shared list cast to
 * BaobiaoWeiQuanModel and bound to one item_baobiao_weiquan row. A row shows the goods image,
 * name, times, amounts, settlement status, a presale marker, the return date and a comparison tag.
 * Long-pressing the goods name opens a per-row menu; lastPosition records which row has it open,
 * and the two copy buttons close it again. Tapping the image or name runs orderToGoodsDetail on a
 * new thread, which posts a signed request and opens a detail screen chosen from the reply.
 * noticeAdapter refills the list in place.
 */
package com.talvirio.pdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.fastjson.JSON;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.MallGoodsDetailInfoActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.model.BaobiaoWeiQuanModel;
import com.talvirio.pdk.model.OrderToGoodsDetailBean;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.LogUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.PicassoUtils;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class BaoBiaoWeiQuanAdapter extends DelegateAdapter.Adapter {
    private LayoutHelper helper;
    /**
     * Each element must be a BaobiaoWeiQuanModel, because onBindViewHolder casts it; noticeAdapter
     * clears and refills this same object.
     */
    private List<Object> mList;
    private LayoutInflater inflater;
    private Context mContext;

    /**
     * Index of the row whose long-press menu is open, or -1 when no menu is open; it is set by a
     * long press and reset to -1 by either copy button.
     */
    public int lastPosition = -1;

    /**
     * The list reference is stored as given, not copied, so noticeAdapter later changes the
     * caller's list.
     */
    public BaoBiaoWeiQuanAdapter(Context context, LayoutHelper helper, List<Object> list) {
        this.inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Hands the helper given to the constructor to the DelegateAdapter, which uses it to lay out
     * this section.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.item_baobiao_weiquan, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        final BaobiaoWeiQuanModel goodsInfo = (BaobiaoWeiQuanModel) mList.get(position);
        LogUtils.i(goodsInfo.toString());
        PicassoUtils.loadImageWithHolderAndError(mContext, goodsInfo.getGoods_thumbnail_url(), R.mipmap.picture, R.mipmap.picture, myHolder.good_img);

        myHolder.goods_desc.setText(goodsInfo.getGoods_name());
        myHolder.tv_time.setText(goodsInfo.getOrder_time());
        myHolder.tv_order_number.setText(goodsInfo.getOrder_code());
        myHolder.tv_jiesuan.setText(goodsInfo.getOrder_amount());
        // 付款金额
        myHolder.tv_jine.setText(goodsInfo.getPromotion_price() + "");
        //支付时间
        myHolder.tv_pay_time.setText(goodsInfo.getTb_paid_time() == null ? "" : goodsInfo.getTb_paid_time());
        //预售判断
        if("0".equals(goodsInfo.getPre_sale_flag())){
            // Only a flag of exactly "1" shows the presale icon and its description; "0", any
            // other value or null hides both, because the constant is the receiver of equals.
            myHolder.iv_yushou.setVisibility(View.GONE);
            myHolder.tv_yushou_desc.setVisibility(View.GONE);
        }else if("1".equals(goodsInfo.getPre_sale_flag())){
            myHolder.iv_yushou.setVisibility(View.VISIBLE);
            myHolder.tv_yushou_desc.setVisibility(View.VISIBLE);
        }else{
            myHolder.iv_yushou.setVisibility(View.GONE);
            myHolder.tv_yushou_desc.setVisibility(View.GONE);
        }
        // Restores the return amount's original colour captured in the holder, because a recycled
        // row may still carry the grey that status "2" sets below.
        myHolder.tv_fh.setTextColor(myHolder.fh_default_colors);
        // Status "0" shows pending settlement, "1" shows the settle date followed by the settled
        // text, and "2" shows failure and greys the return amount; any other value leaves tv_state
        // as it was last bound.
        if (goodsInfo.getOrder_status().equals("0")) {
            myHolder.tv_state.setText("待结算");

            myHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.color87));


        } else if (goodsInfo.getOrder_status().equals("1")) {
            // For a settle date X, the label reads X followed by 已结算.
            myHolder.tv_state.setText(goodsInfo.getMj_settle_date() + "已结算");
            myHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.color87));
        } else if (goodsInfo.getOrder_status().equals("2")) {
            myHolder.tv_state.setText("结算失败");

            myHolder.tv_fh.setTextColor(mContext.getResources().getColor(R.color.color9E));
            myHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.color87));

        }



        // Every bind sets the menu's visibility, so a recycled view never keeps a menu opened for
        // another row; only the row equal to lastPosition shows it.
        if(this.lastPosition != position){
            myHolder.longclick_menu.setVisibility(View.GONE);
        }else{
            myHolder.longclick_menu.setVisibility(View.VISIBLE);
        }
        // The row's position is stored as a tag so the long-press listener reads the index from
        // the view it was fired on.
        myHolder.goods_desc.setTag(R.id.img_id_id, position);
        myHolder.goods_desc.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Records this row and rebinds every row, so the menu shown on any other row is
                // hidden; returning true consumes the long press, so the click listener set on
                // goods_desc below does not also fire.
                lastPosition = (int) view.getTag(R.id.img_id_id);
                notifyDataSetChanged();
                return true;
            }
        });

        myHolder.tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the goods name, then sets lastPosition to -1 and rebinds, which hides the
                // menu on every row.
                AndroidUtils.copyToBoard(goodsInfo.getGoods_name(), mContext, "商品标题复制成功");
                lastPosition = -1;
                notifyDataSetChanged();
            }
        });
        myHolder.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the left button, but copies the goods id.
                AndroidUtils.copyToBoard(goodsInfo.getGoods_id(), mContext, "商品ID复制成功");
                lastPosition = -1;
                notifyDataSetChanged();
            }
        });
        myHolder.tv_fh.setText(goodsInfo.getReturn_money());

        String str = goodsInfo.getSource();
        myHolder.tv_Source.setText(str);


        // Only an exactly empty return date hides the line; any other value is shown after the
        // 返还日期 label.
        if ("".equals(goodsInfo.getReturn_date())) {
            myHolder.tv_weiquan.setVisibility(View.GONE);
        } else {
            myHolder.tv_weiquan.setVisibility(View.VISIBLE);
            myHolder.tv_weiquan.setText("返还日期：" + goodsInfo.getReturn_date());
        }

        // The receive-time row is hidden on every row this adapter binds.
        myHolder.ll_receive_time.setVisibility(View.GONE);

        // One listener is shared by the image and the name. When OtherUtils.isFastClick() returns
        // false, it starts a new thread that calls orderToGoodsDetail. The goods type passed is
        // always "1", so only that branch of the reply handling is used from here.
        View.OnClickListener goGoodsClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!OtherUtils.isFastClick()) {
                    new Thread() {
                        @Override
                        public void run() {
                            orderToGoodsDetail("1", goodsInfo.getGoods_id(), goodsInfo.getGoodsSign(), goodsInfo.getZsDuoId());
                        }
                    }.start();
                }
            }
        };

        myHolder.good_img.setOnClickListener(goGoodsClick);
        myHolder.goods_desc.setOnClickListener(goGoodsClick);

        //如果比价的标签，显示
        if (goodsInfo.getBi_flag() != null && goodsInfo.getBi_flag().equals("1")) {
            myHolder.r_bijia.setVisibility(View.VISIBLE);

        } else {
            myHolder.r_bijia.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        // The count is taken from the list shared with noticeAdapter.
        return mList.size();
    }


    /**
     * Finds each child view once per inflated row, so binding only sets values and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView good_img;
        TextView goods_desc;
        TextView tv_state;
        TextView tv_time;
        TextView tv_receive_time;
        TextView tv_jine;
        TextView tv_fh;
        ColorStateList fh_default_colors;
        LinearLayout ll_butie;
        TextView tv_butie;
        TextView tv_Source;
        TextView tv_weiquan;
        LinearLayout ll_receive_time;
        TextView tv_fh_text;
        TextView tv_jiesuan;
        TextView tv_order_number;
        ImageView iv_yushou;
        TextView tv_pay_time;
        LinearLayout ll_zfsj;
        TextView tv_yushou_desc;
        TextView tv_bijia;
        LinearLayout r_bijia;



        LinearLayout longclick_menu;
        LinearLayout pop_menu_list;
        TextView tv_left;
        TextView tv_right;

        public MyViewHolder(View itemView) {
            super(itemView);
            good_img = itemView.findViewById(R.id.good_img);
            goods_desc = itemView.findViewById(R.id.goods_desc);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_receive_time = itemView.findViewById(R.id.tv_receive_time);
            tv_jine = itemView.findViewById(R.id.tv_jine);
            tv_fh = itemView.findViewById(R.id.tv_fh);
            // Captured once on creation, before any bind changes the colour; onBindViewHolder uses
            // it to reset tv_fh on every bind.
            fh_default_colors = tv_fh.getTextColors();
            ll_butie = itemView.findViewById(R.id.ll_butie);
            tv_butie = itemView.findViewById(R.id.tv_butie);
            tv_Source = itemView.findViewById(R.id.tv_source);
            tv_weiquan = itemView.findViewById(R.id.tv_weiquan);
            ll_receive_time = itemView.findViewById(R.id.ll_receive_time);
            tv_fh_text = itemView.findViewById(R.id.tv_fh_text);
            tv_jiesuan = itemView.findViewById(R.id.tv_jiesuan);
            tv_order_number = itemView.findViewById(R.id.tv_order_number);
            iv_yushou = itemView.findViewById(R.id.iv_yushou);
            tv_pay_time = itemView.findViewById(R.id.tv_pay_time);
            ll_zfsj = itemView.findViewById(R.id.ll_zfsj);
            tv_yushou_desc = itemView.findViewById(R.id.tv_yushou_desc);
            tv_bijia = itemView.findViewById(R.id.tv_bijia);
            r_bijia = itemView.findViewById(R.id.r_bijia);



//            长按菜单
            longclick_menu = itemView.findViewById(R.id.longclick_menu);
            pop_menu_list = itemView.findViewById(R.id.pop_menu_list);
            tv_left = itemView.findViewById(R.id.tv_left);
            tv_right = itemView.findViewById(R.id.tv_right);
        }
    }

    /**
     * Copies into the existing list with clear then addAll. If the argument is the same object as
     * the held list, clear empties it first and the adapter ends up with no rows.
     */
    public void noticeAdapter(List<Object> mList) {
        this.mList.clear();
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }


    /**
     * Builds the request parameters from the login code and the goods fields, then passes the map
     * through BaseMap.getMapAll and signs it. It posts the map to the orderToGoodsDetail endpoint.
     * On success it opens a detail activity for goods_type; on failure it shows the server message
     * as a toast.
     */
    private void orderToGoodsDetail(final String goods_type, final String goods_id, String goodsSign, String zsDuoId) {
        Map<String, String> map = new HashMap<>();
        map.put("code", SplashActivity.code);
        map.put("goods_type", goods_type);
        map.put("goods_id", goods_id);
        map.put("goodsSign", goodsSign);
        map.put("zsDuoId", zsDuoId);
        // The map is replaced by what getMapAll returns, so the sign added next covers every entry
        // in the final map.
        map = BaseMap.getMapAll(map, mContext);
        try {
            // If signing throws UnsupportedEncodingException, the stack trace is printed and the
            // request is posted without a sign entry.
            map.put("sign", HttpConBase.createSign(map));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // mContext is cast to Activity, so the adapter must have been built with an Activity
        // context.
        HttpSenderPlus.getInstance().doPost((Activity) mContext, BaseApplication.getAppurl(), "/orderToGoodsDetail", map, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                // The reply is parsed into OrderToGoodsDetailBean, and each branch below reads
                // only the section that matches its goods type.
                OrderToGoodsDetailBean model = JSON.parseObject(data, OrderToGoodsDetailBean.class);

                Intent it = new Intent();
                // Types "4" and "3" both read the self-shop section but open different screens
                // with different extra keys; "1" opens GoodsDetails with the goods section's
                // fields; "2" opens TBDetailActivity with coupon and theme extras.
                if (goods_type.equals("4")) {
                    it.setClass(mContext, GoodsDetails.class);
                    it.putExtra("goods_id", model.getSelfShop().getGoods_id());
                    it.putExtra("theme_id", model.getSelfShop().getTheme_id());
                    it.putExtra("intoType", 3);
                } else if (goods_type.equals("1")) {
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
                } else if (goods_type.equals("3")) {
                    it.setClass(mContext, MallGoodsDetailInfoActivity.class);
                    it.putExtra("goodsId", model.getSelfShop().getGoods_id());
                    it.putExtra("theme_id", model.getSelfShop().getTheme_id());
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
