/*
 * Binds goods rows in a vlayout DelegateAdapter, which places them with the LayoutHelper given at
 * construction. Each row shows a Glide image sized by the shared params, a padded name, an
 * earnings label, a price shortened for large values, an optional play icon and an optional info
 * bar. noticeAdapter, noticeAdapterNext and clearData change the caller's list in place and then
 * refresh every row. The type field is set by those calls or by noticAdapterVisible, and a value
 * of 1 hides every row's content. Taps are passed by position to the registered
 * OnItemClickListener.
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
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.DuoJianLabelView;
import com.talvirio.pdk.utils.OtherUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelfGoodsAdapter extends DelegateAdapter.Adapter {
    private LayoutHelper helper;
    private List<Object> list;
    private LayoutInflater inflater;

    int srceenWidth;

    int srceenHeight;

    public Context context;

    private OnItemClickListener mOnItemClickListener;

    private int type;
    private FrameLayout.LayoutParams params, paramsText;

    /**
     * Staging list for noticeAdapterNext. It holds only the latest page, whose entries are then
     * appended to list.
     */
    List<Object> ziGoodList;

    private int intoType;

    private String isSearch = "";

    public int getIntoType() {
        return intoType;
    }

    /**
     * params sets the size of every goods image at bind time. Screen width and height are read
     * once, here.
     */
    public SelfGoodsAdapter(Context context, LayoutHelper helper, FrameLayout.LayoutParams params, FrameLayout.LayoutParams paramsText, List<Object> list, String isSearch) {
        inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.context = context;
        this.params = params;
        this.paramsText = paramsText;
        this.list = list;
        srceenWidth = AndroidUtils.getWidth(context);

        srceenHeight = AndroidUtils.getHeight(context);

        ziGoodList = new ArrayList<>();

        this.type = 0;

        this.isSearch = isSearch;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_goods_item_self, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * Replaces all rows with goodsList but keeps the same list object.
     */
    public void noticeAdapter(List<Object> goodsList, int type) {
        this.list.clear();
        this.list.addAll(goodsList);
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Appends goodsList after the current rows, so earlier rows stay in place.
     */
    public void noticeAdapterNext(List<Object> goodsList, int type) {
        ziGoodList.clear();
        ziGoodList.addAll(goodsList);
        this.list.addAll(ziGoodList);

        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Changes only the visibility mode and rebinds; the data stays the same.
     */
    public void noticAdapterVisible(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public void clearData() {
        this.list.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception, such as a non-numeric price or a non-GoodsInfo element, ends binding
        // and is logged. The remaining views keep the recycled row's values.
        try {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // When type is 1 the whole item content is set to GONE, so it keeps no space. Any
            // other value shows it.
            if (type == 1) {
                myViewHolder.ll_all_item.setVisibility(View.GONE);
            } else {
                myViewHolder.ll_all_item.setVisibility(View.VISIBLE);
            }
            // Elements are typed Object, so anything other than GoodsInfo throws
            // ClassCastException here and the outer catch logs it.
            GoodsInfo goodsInfo = (GoodsInfo) list.get(position);
            Log.i("ttttuuuuuuuiiiii", goodsInfo.toString());

            Log.i("intoType", intoType + "");

            myViewHolder.good_img.setLayoutParams(params);

            // The thumbnail URL is used first. The full image URL is the fallback when the
            // thumbnail is null or empty, and a null fallback is loaded as an empty string.
            if (goodsInfo.getGoods_thumbnail_url() == null || goodsInfo.getGoods_thumbnail_url().equals("")) {
                Glide.with(context).load((goodsInfo.getGoods_image_url() == null ? "" : goodsInfo.getGoods_image_url())).apply(OtherUtils.getOptions()).into(myViewHolder.good_img);
            } else {
                Glide.with(context).load((goodsInfo.getGoods_thumbnail_url() == null ? "" : goodsInfo.getGoods_thumbnail_url())).apply(OtherUtils.getOptions()).into(myViewHolder.good_img);
            }

            if ("1".equals(goodsInfo.getView_flag())) {
                myViewHolder.iv_play.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.iv_play.setVisibility(View.GONE);
            }

            int width = AndroidUtils.getWidth(context);

            Log.i("wwwwwwwwwwwwidth", AndroidUtils.getSystemModel());

            // The number of tab and carriage-return characters before the name depends on a
            // 480-pixel screen width or on one device model string. All other devices get nine
            // characters.
            if (width == 480) {
                myViewHolder.goods_desc.setText("\t\t\r\r\r\r" + goodsInfo.getGoods_name());
            } else if (AndroidUtils.getSystemModel().equals("m1 note")) {
                myViewHolder.goods_desc.setText("\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r" + goodsInfo.getGoods_name());
            } else {
                myViewHolder.goods_desc.setText("\r\r\r\r\r\r\r\r\r" + goodsInfo.getGoods_name());
            }

            myViewHolder.iv_goods_type.setBackgroundResource(R.mipmap.self_icon);

            BigDecimal invite_bigDecimal = null;
            String good_dd = null;

            // Each entry of the returned map overwrites the label, so the last key read wins. An
            // empty map leaves the label as it was last bound.
            Map<BigDecimal, String> map = OtherUtils.hasIntegerNum(goodsInfo.getPromotion_price());

            for (BigDecimal bb : map.keySet()) {
                invite_bigDecimal = bb;
                good_dd = map.get(bb);
                myViewHolder.invite_number.setText("赚" + invite_bigDecimal.toString() + good_dd);
            }

            String real_price = "0";
            // new BigDecimal throws NumberFormatException if checkHomePrice returns a non-numeric
            // string, and the outer catch logs it.
            BigDecimal bd_price = new BigDecimal(OtherUtils.checkHomePrice(goodsInfo.getFinal_price()));

            int comparison = bd_price.compareTo(BigDecimal.valueOf(100000));

            // BigDecimal.compareTo returns only -1, 0 or 1, so -1 means below 100000, and then the
            // price text is shown unchanged.
            if (comparison == -1) {
                real_price = OtherUtils.checkHomePrice(goodsInfo.getFinal_price());
            } else if (comparison >= 0) {
                // At 100000 or more, the price is shown in units of ten thousand with two
                // decimals, rounded half-even. For example, 123456 gives 12.3456, which rounds to
                // "12.35万", and 250000 gives "25.00万".
                try {
                    real_price = bd_price.divide(BigDecimal.valueOf(10000), 2, BigDecimal.ROUND_HALF_EVEN) + "万";
                } catch (ArithmeticException e) {
                    real_price = OtherUtils.checkHomePrice(goodsInfo.getFinal_price());
                }
            }
            myViewHolder.youhui_price.setText(real_price);

            // A new listener is set on each bind. It captures this bind's position, and that
            // position is what OnItemClick receives.
            myViewHolder.ll_all_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.OnItemClick(position);
                    }
                }
            });

            // The info bar is shown only when play info is non-empty. Otherwise it is GONE and
            // takes no space.
            if (goodsInfo.getPlay_info() != null && goodsInfo.getPlay_info().length() > 0) {
                myViewHolder.goods_info_bottom.setVisibility(View.VISIBLE);
                myViewHolder.tv_play_info.setText(goodsInfo.getPlay_info());
            } else {
                myViewHolder.goods_info_bottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("SelfGoodsAdapter", "bind failed at position " + position, e);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the child views once for each inflated row, so binding does not search the view tree
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_all_item;
        ImageView good_img;
        TextView goods_desc;
        ImageView mIvfree;
        TextView invite_number;
        LinearLayout ll_butie;
        TextView youhui_price;
        ImageView mIvHot;
        ImageView mIvPreSale;
        ImageView iv_hongbao_dui;
        TextView tv_butie;
        TextView tv_bu_desc;
        ImageView iv_goods_type;
        DuoJianLabelView duojian_view;
        ImageView iv_play;
        RelativeLayout goods_info_bottom;
        TextView tv_play_info;
        ImageView iv_m_tui;
        TextView tv_tm_flag;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_all_item = (LinearLayout) itemView.findViewById(R.id.ll_all_item);
            good_img = (ImageView) itemView.findViewById(R.id.good_img);
            goods_desc = (TextView) itemView.findViewById(R.id.goods_desc);
            invite_number = (TextView) itemView.findViewById(R.id.invite_number);
            youhui_price = (TextView) itemView.findViewById(R.id.youhui_price);
            mIvHot = (ImageView) itemView.findViewById(R.id.iv_hot);
            mIvfree = (ImageView) itemView.findViewById(R.id.iv_free);
            iv_goods_type = (ImageView) itemView.findViewById(R.id.iv_goods_type);
            tv_butie = (TextView) itemView.findViewById(R.id.tv_butie);
            mIvPreSale = (ImageView) itemView.findViewById(R.id.iv_presale);
            ll_butie = (LinearLayout) itemView.findViewById(R.id.ll_butie);
            iv_hongbao_dui = (ImageView) itemView.findViewById(R.id.iv_hongbao_dui);
            tv_bu_desc = (TextView) itemView.findViewById(R.id.tv_bu_desc);
            duojian_view = itemView.findViewById(R.id.duojian_view);
            iv_play = itemView.findViewById(R.id.iv_play);

            goods_info_bottom = itemView.findViewById(R.id.goods_info_bottom);
            tv_play_info = itemView.findViewById(R.id.tv_play_info);
            iv_m_tui = itemView.findViewById(R.id.iv_m_tui);
            tv_tm_flag = itemView.findViewById(R.id.tv_tm_flag);
        }
    }


    /**
     * The listener may be null, because binding checks it only when a click happens. So it can be
     * set before or after rows are shown.
     */
    public void setOnItemClickListenr(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setIntoType(int intoType) {
        this.intoType = intoType;
    }

    public interface OnItemClickListener {

        void OnItemClick(int position);

        void OnButtonClick(int position);

    }

    public void setIsSearch(String isSearch) {
        this.isSearch = isSearch;
    }

}
