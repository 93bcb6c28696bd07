/*
 * Serves one vlayout DelegateAdapter section that lists GoodsHouseInfo items with image, price,
 * platform icon, padded title, shop name, coupon, rank badge and a check mark. Binding works out
 * each item's check flag from its index: a non-empty index other than "0" means checked. A tap is
 * checked against the static goods_id_list and totalChoosedList on GoodsAddActivity, then flips
 * the flag and reports it through onCheckedInterface. Because every rebind works out the flag
 * again from the index, a toggle lasts only if the index also changes, for example through
 * setRank. The adapter keeps the caller's list, and noticeAdapter, noticeAdapterNext and clearData
 * change that same object.
 */
package com.tencent.qcloud.xiaozhibo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.xiaozhibo.R;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.tencent.qcloud.xiaozhibo.common.widget.LabelView;
import com.tencent.qcloud.xiaozhibo.info.GoodsHouseInfo;
import com.tencent.qcloud.xiaozhibo.selfview.goodshouse.GoodsAddActivity;
import com.tencent.qcloud.xiaozhibo.utils.NumberUtils;
import com.talvirio.pdk.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsHouseAdapter2 extends DelegateAdapter.Adapter {
    private LayoutInflater inflater;
    /**
     * Returned from onCreateLayoutHelper, so it decides how vlayout lays out this section.
     */
    private LayoutHelper helper;
    public Context mContext;
    private onCheckedInterface mOnCheckedInterface;
    private FrameLayout.LayoutParams params;
    private List<Object> list;
    private GoodsHouseInfo mGoodsHouseInfo;
    /**
     * Only setChoosed changes this flag, and clicks pass it unchanged to onChecked.
     */
    private boolean isChoosed = true;
    int srceenWidth;
    int srceenHeight;
    /**
     * Holds the most recent batch given to noticeAdapterNext.
     */
    List<Object> ziGoodList;
    /**
     * A value of 0 hides the shop name on every row, whatever the item holds.
     */
    private int show = 0;


    public GoodsHouseAdapter2(Context mContext, LayoutHelper mHelper, FrameLayout.LayoutParams params, List<Object> mGoodsHouseInfoList, int show) {
        this.inflater = LayoutInflater.from(mContext);
        this.helper = mHelper;
        this.mContext = mContext;
        this.params = params;
        this.list = mGoodsHouseInfoList;
        srceenWidth = AndroidUtils.getWidth(mContext);
        srceenHeight = AndroidUtils.getHeight(mContext);
        ziGoodList = new ArrayList<>();
        this.show = show;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.goods_item, parent, false);
        return new HouseHolder(view);
    }

    /**
     * Stores the caller's list itself, so later appends and clears here also change the caller's
     * list.
     */
    public void noticeAdapter(List<Object> data) {
        list = data;
        notifyDataSetChanged();
    }

    /**
     * Adds the new batch to the end of the current list and redraws every row.
     */
    public void noticeAdapterNext(List<Object> data, int flag) {
        // Empties the list object from the previous call, which the caller of that call still
        // holds, before the new batch replaces it.
        ziGoodList.clear();
        ziGoodList = data;
        list.addAll(ziGoodList);
        notifyDataSetChanged();
    }


    /**
     * Empties the shared list in place rather than swapping in a new one.
     */
    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Any exception during binding, such as a bad cast, is logged. The holder then keeps
        // whatever was set before the failure.
        try {
            HouseHolder houseHolder = (HouseHolder) holder;
            mGoodsHouseInfo = (GoodsHouseInfo) list.get(position);
            // Sets the price strip background to alpha 90 out of 255, so it is partly see-through.
            houseHolder.ll_price.getBackground().setAlpha(90);

            if (mGoodsHouseInfo.getGoods_image() != null && !mGoodsHouseInfo.getGoods_image().equals("")) {
                Glide.with(mContext).load(mGoodsHouseInfo.getGoods_image()).into(houseHolder.iv_pic);
            } else {
                // Loads a null model so the recycled view does not keep the picture of the item it
                // showed before.
                Glide.with(mContext).load((String) null).into(houseHolder.iv_pic);
            }

            houseHolder.tv_goods_price.setText(mGoodsHouseInfo.getGoods_price_new());

            // Only type "3" adds these two extra padding characters in front of the title.
            String strSelf = "";
            // The icon is cleared first, so types other than "0", "4" and "3" show no platform
            // icon. For those types the sale-count text and its visibility stay as the recycled
            // row had them.
            houseHolder.iv_platform.setImageDrawable(null);
            if (mGoodsHouseInfo.getGoods_type() != null) {
                if (mGoodsHouseInfo.getGoods_type().equals("0")) {
                    houseHolder.iv_platform.setImageResource(R.mipmap.pdd);
                    // A sold quantity of 120 shows as "销量 120件".
                    houseHolder.tv_sale_num.setText("销量 " + mGoodsHouseInfo.getSold_quantity() + "件");
                    houseHolder.tv_sale_num.setVisibility(View.VISIBLE);
                } else if (mGoodsHouseInfo.getGoods_type().equals("4")) {
                    houseHolder.iv_platform.setImageResource(R.mipmap.icon_jindong);
                    houseHolder.tv_sale_num.setText("销量 " + mGoodsHouseInfo.getSold_quantity() + "件");
                    houseHolder.tv_sale_num.setVisibility(View.VISIBLE);
                } else if (mGoodsHouseInfo.getGoods_type().equals("3")) {
                    houseHolder.iv_platform.setImageResource(R.mipmap.icon_self);
                    houseHolder.tv_sale_num.setText("销量 " + mGoodsHouseInfo.getSold_quantity() + "件");
                    houseHolder.tv_sale_num.setVisibility(View.VISIBLE);
                    strSelf = "\r\r";
                }
            }

            // leading padding of the title depends on screen width and device model
            if (AndroidUtils.getWidth(mContext) == 480) {
                houseHolder.tv_goods_title.setText("\t\t\r\r\r\r" + strSelf + mGoodsHouseInfo.getGoods_name());
            } else if (AndroidUtils.getSystemModel().equals("m1 note")) {
                houseHolder.tv_goods_title.setText("\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r" + strSelf + mGoodsHouseInfo.getGoods_name());
            } else {
                houseHolder.tv_goods_title.setText("\r\r\r\r\r\r\r\r\r\r\r" + strSelf + mGoodsHouseInfo.getGoods_name());
            }

            // Types "1" and "2" never show a shop name.
            if (mGoodsHouseInfo.getMall_name() != null && !mGoodsHouseInfo.getMall_name().equals("") && !"1".equals(mGoodsHouseInfo.getGoods_type()) && !"2".equals(mGoodsHouseInfo.getGoods_type()) && show != 0) {
                houseHolder.tv_shop_name.setVisibility(View.VISIBLE);
                houseHolder.tv_shop_name.setText(mGoodsHouseInfo.getMall_name());
            } else {
                houseHolder.tv_shop_name.setVisibility(View.GONE);
            }


            houseHolder.mLabelView.setGoodsInfo(mGoodsHouseInfo);
            // A null or non-numeric coupon value counts as 0. A value of 0 or less hides the
            // coupon row.
            if (NumberUtils.parseDouble(mGoodsHouseInfo.getCoupon_discount()) <= 0) {
                houseHolder.ll_youhui.setVisibility(View.GONE);
            } else {
                houseHolder.ll_youhui.setVisibility(View.VISIBLE);
                houseHolder.tv_youhui_number.setText(mGoodsHouseInfo.getCoupon_discount() == null ? "" : OtherUtils.zhuanQianJiage(mGoodsHouseInfo.getCoupon_discount()));
            }
            if (mGoodsHouseInfo.getPromotion_price() != null && !mGoodsHouseInfo.getPromotion_price().equals("")) {
                // Each map key overwrites the text, so if the map has more than one key the last
                // one iterated is shown after "¥".
                Map<BigDecimal, String> map = OtherUtils.hasIntegerNum(mGoodsHouseInfo.getPromotion_price());
                for (BigDecimal bigDecimal : map.keySet()) {
                    houseHolder.tv_zuan.setText("¥"
                            + bigDecimal.toString());
                }
            } else {
                houseHolder.tv_zuan.setText("");
            }

            //设置排名
            if (mGoodsHouseInfo.getIndex() != null && !mGoodsHouseInfo.getIndex().equals("") && !mGoodsHouseInfo.getIndex().equals("0")) {
                houseHolder.ll_rank.setVisibility(View.VISIBLE);
                houseHolder.tv_rank.setText(mGoodsHouseInfo.getIndex());
                mGoodsHouseInfo.setCheck(true);
            } else {
                houseHolder.ll_rank.setVisibility(View.GONE);
                mGoodsHouseInfo.setCheck(false);
            }

            if (mGoodsHouseInfo.isCheck()) {
                houseHolder.cb.setImageResource(R.mipmap.checked);
            } else {
                houseHolder.cb.setImageResource(R.mipmap.un_checked);
            }

            // The tag carries the item, so the click handler reads the item bound to this view and
            // not mGoodsHouseInfo, which changes with every bind.
            houseHolder.ll_item.setTag(mGoodsHouseInfo);

            houseHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsHouseInfo goodsHouseInfo = (GoodsHouseInfo) v.getTag();
                    // An item whose goods_id is in GoodsAddActivity.goods_id_list is locked: the
                    // click shows a toast and returns without toggling.
                    for (int i = 0; i < GoodsAddActivity.goods_id_list.size(); i++) {
                        GoodsHouseInfo info_i = (GoodsHouseInfo) GoodsAddActivity.goods_id_list.get(i);
                        if (info_i.getGoods_id().equals(goodsHouseInfo.getGoods_id())) {
                            ToastUtils.showToast("商品库已有商品无法取消勾选", mContext);
                            return;
                        }
                    }
                    // The limit of 50 applies only to checking. With 50 chosen, tapping an
                    // unchecked item shows the toast, while tapping a checked one goes on to
                    // uncheck it.
                    if (GoodsAddActivity.totalChoosedList.size() >= 50 && !goodsHouseInfo.isCheck()) {
                        ToastUtils.showToast("最多添加50款商品哦~", mContext);
                        return;
                    } else {
                        goodsHouseInfo.setCheck(!goodsHouseInfo.isCheck());
                        Log.e("ischooseeee", String.valueOf(isChoosed));
                        // Each list entry with the same goods_id causes the clicked item to be
                        // stored at the bound position.
                        for (int i = 0; i < list.size(); i++) {
                            GoodsHouseInfo info_i = (GoodsHouseInfo) list.get(i);
                            if (info_i.getGoods_id().equals(goodsHouseInfo.getGoods_id())) {
                                list.set(position, goodsHouseInfo);
                            }
                        }
                        // The full rebind that follows works out the check flag again from each
                        // item's index.
                        notifyDataSetChanged();
                        if (mOnCheckedInterface != null) {
                            mOnCheckedInterface.onChecked(goodsHouseInfo, isChoosed, position);
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Exceptions are only logged, so a failed bind shows no error to the user.
            Log.e("eeeeeeeee", e.toString());
        }
    }

    /**
     * Copies index values from mList onto list entries with the same goods_id. When flag is 1, it
     * first clears the index of every entry sharing the goods_id at position. For example, with A
     * at index 2, B at index 1, mList holding only B with index 1, position at A and flag 1, A
     * loses its index and shows unranked and unchecked after the rebind. position must be valid in
     * list, because this code is not inside a try.
     */
    public void setRank(List<Object> mList, int position, int flag) {
        if (mList.size() > 0) {
            GoodsHouseInfo def = (GoodsHouseInfo) list.get(position);
            if (flag == 1) {
                for (int i = 0; i < list.size(); i++) {
                    GoodsHouseInfo temp_i = (GoodsHouseInfo) list.get(i);
                    if (temp_i.getGoods_id().equals(def.getGoods_id())) {
                        temp_i.setIndex(null);
                    }
                }
            }
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < mList.size(); j++) {
                    GoodsHouseInfo info_i = (GoodsHouseInfo) list.get(i);
                    GoodsHouseInfo info_j = (GoodsHouseInfo) mList.get(j);
                    // If several mList entries share a goods_id, the last one sets the index.
                    if (info_i.getGoods_id().equals(info_j.getGoods_id())) {
                        ((GoodsHouseInfo) list.get(i)).setIndex(info_j.getIndex());
                    }
                }
            }

        } else {
            // With an empty mList only the clearing step runs, and only when flag is 1.
            GoodsHouseInfo def = (GoodsHouseInfo) list.get(position);
            if (flag == 1) {
                for (int i = 0; i < list.size(); i++) {
                    GoodsHouseInfo temp_i = (GoodsHouseInfo) list.get(i);
                    if (temp_i.getGoods_id().equals(def.getGoods_id())) {
                        temp_i.setIndex(null);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks each view up once. The title is R.id.tv_name and the label view is R.id.v_lable.
     */
    public class HouseHolder extends RecyclerView.ViewHolder {
        private ImageView cb;
        private ImageView iv_pic;
        private TextView tv_goods_title;
        private ImageView iv_platform;
        private LabelView mLabelView;
        private TextView tv_zuan;
        private TextView tv_youhui_number;
        private LinearLayout ll_youhui;
        private LinearLayout ll_rank;
        private LinearLayout ll_price;
        private LinearLayout ll_item;
        private TextView tv_rank;
        private TextView tv_goods_price;
        private TextView tv_shop_name;
        private TextView tv_sale_num;

        public HouseHolder(@NonNull View itemView) {
            super(itemView);
            cb = itemView.findViewById(R.id.cb);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            iv_platform = itemView.findViewById(R.id.iv_platform);
            tv_goods_title = itemView.findViewById(R.id.tv_name);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
            mLabelView = itemView.findViewById(R.id.v_lable);
            tv_youhui_number = itemView.findViewById(R.id.tv_youhui_number);
            tv_sale_num = itemView.findViewById(R.id.tv_sale_num);
            tv_zuan = itemView.findViewById(R.id.tv_zuan);
            ll_youhui = itemView.findViewById(R.id.ll_youhui);
            ll_rank = itemView.findViewById(R.id.ll_rank);
            tv_rank = itemView.findViewById(R.id.tv_rank);
            tv_goods_price = itemView.findViewById(R.id.tv_goods_price);
            ll_price = itemView.findViewById(R.id.ll_price);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnButtonClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListenr(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnCheckedInterface(onCheckedInterface onCheckedInterface) {
        mOnCheckedInterface = onCheckedInterface;
    }


    /**
     * Gets the clicked item after its flag has flipped, the adapter's isChoosed value and the
     * bound position.
     */
    public interface onCheckedInterface {
        void onChecked(GoodsHouseInfo goodsHouseInfo, boolean ischoosed, int position);
    }
}
