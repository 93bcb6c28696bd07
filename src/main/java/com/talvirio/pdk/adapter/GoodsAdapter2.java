/*
 * Binds a list of goods records into one section of a DelegateAdapter, which lays the section out
 * with the LayoutHelper passed in, and uses a single item layout for every row. Callers replace,
 * append or clear the backing list through the notice methods and clearData, and each of them ends
 * with notifyDataSetChanged, so every visible row is bound again. Two ints steer binding. type
 * hides the whole row when it is 1. intoType picks the branch: 2 goes to setDataSelf, while 0, 1
 * and 3 share onBindViewHolder, with their own source icon, coupon box and hot badge. intoType and
 * isSearch are only read at bind time, so set them before the next notify.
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
import com.chanven.lib.cptr.circle.CircularProgressView;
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

/**
 * Rows are GoodsInfo objects held as Object, and the click listener reports them by adapter
 * position.
 */
public class GoodsAdapter2 extends DelegateAdapter.Adapter {

    public Context context;
    private LayoutHelper helper;
    private LayoutInflater inflater;
    /**
     * Held by reference from the constructor, so noticeAdapter, noticeAdapterNext and clearData
     * also change the caller's list. Every element must be a GoodsInfo, because onBindViewHolder
     * casts each one.
     */
    private List<Object> list;
    /**
     * Applied to good_img on every bind in both binding paths, so all item images share this one
     * size.
     */
    private FrameLayout.LayoutParams params;
    private FrameLayout.LayoutParams paramsText;
    /**
     * Visibility switch for whole rows: 1 hides ll_all_item on bind and any other value shows it.
     * The constructor sets it to 0, so rows start visible.
     */
    private int type;
    /**
     * May stay null, in which case item clicks are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    int srceenWidth;
    int srceenHeight;
    /**
     * After noticeAdapterNext this refers to the last page passed in, not to a copy of it.
     */
    List<Object> ziGoodList;


    public int getIntoType() {
        return intoType;
    }

    /**
     * The constructor never assigns it, so it reads 0 until setIntoType is called. Values other
     * than 0 to 3 fall into the default branches, which hide the coupon box and the hot badge.
     */
    private int intoType;

    /**
     * Compared as "0".equals(isSearch), so a null value hides the shop name, just as any value
     * other than "0" does.
     */
    private String isSearch;


    /**
     * Screen width and height are read once here, and type is reset to 0, so a new adapter shows
     * its rows until noticeAdapterNext or noticAdapterVisible sets 1.
     */
    public GoodsAdapter2(Context context, LayoutHelper helper, FrameLayout.LayoutParams params,
                         FrameLayout.LayoutParams paramsText, List<Object> lists, String isSearch) {
        super();
        inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.context = context;
        this.params = params;
        this.paramsText = paramsText;
        this.list = lists;
        srceenWidth = AndroidUtils.getWidth(context);
        srceenHeight = AndroidUtils.getHeight(context);
        ziGoodList = new ArrayList<>();
        type = 0;
        this.isSearch = isSearch;


    }

    /**
     * The DelegateAdapter asks for this helper to lay out this section. The same instance given to
     * the constructor is returned every time.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public int getItemCount() {
        // Counts every element of the shared list, including rows hidden by type 1, so hidden rows
        // still hold their positions.
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not inspected: every row, whatever its type, is inflated from the same item
        // layout into a MyViewHolder.
        switch (viewType) {
            default:
                // 加载
                return new MyViewHolder(inflater.inflate(R.layout.home_goods_item_new, parent, false));
        }
    }

    /**
     * Replaces the whole content and sets the row visibility mode. goodsList must not be the same
     * object as the adapter's list: clear() would empty it before addAll, which would leave the
     * list empty.
     */
    public void noticeAdapter(List<Object> goodsList, int type) {
        list.clear();
        list.addAll(goodsList);
        this.type = type;
        Log.e("intoType", "noticeAdapter: " + intoType);
        notifyDataSetChanged();
    }

    /**
     * Appends a page to the existing rows. Pass a new list each time, because clear() empties the
     * object kept from the previous call. If the same object is reused, it is emptied first and
     * nothing is appended.
     */
    public void noticeAdapterNext(List<Object> goodsList, int type) {
        ziGoodList.clear();
        ziGoodList = goodsList;
        list.addAll(ziGoodList);
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Only changes the visibility mode and binds every row again. With 1, all rows are hidden
     * while getItemCount stays the same.
     */
    public void noticAdapterVisible(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Empties the caller's list as well, because the reference is shared.
     */
    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every holder comes from onCreateViewHolder, which only builds MyViewHolder, so this cast
        // matches.
        final MyViewHolder myViewHolder = (MyViewHolder) holder;

        // Holders are recycled, so visibility is set in both directions on each bind rather than
        // only when hiding.
        if (type == 1)
            myViewHolder.ll_all_item.setVisibility(View.GONE);
        else
            myViewHolder.ll_all_item.setVisibility(View.VISIBLE);

        // A non-GoodsInfo element in the list throws ClassCastException here.
        final GoodsInfo goodsInfo = (GoodsInfo) list.get(position);

        //信息流专用逻辑单独处理
        if (intoType == 2) {
            // Mode 2 has its own binding and skips all of the per-source logic below.
            setDataSelf(myViewHolder, goodsInfo, position);
        } else {


            // Only the exact string "1" shows the marker, and null or any other value hides it.
            if (goodsInfo.getMijian_flag() != null && goodsInfo.getMijian_flag().equals("1")) {

                myViewHolder.iv_m_tui.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.iv_m_tui.setVisibility(View.GONE);
            }
            Log.i("ttttuuuuuuuiiiii", goodsInfo.toString());
            Log.e("intoType", intoType + "onBindViewHolder");
            myViewHolder.good_img.setLayoutParams(params);


            // The thumbnail URL is preferred. When it is null or empty, the full image URL is
            // loaded, and a null value there is passed to Glide as an empty string.
            if (goodsInfo.getGoods_thumbnail_url() != null && !goodsInfo.getGoods_thumbnail_url().equals("")) {
                Glide.with(context).load(goodsInfo.getGoods_thumbnail_url() == null ? "" : goodsInfo.getGoods_thumbnail_url()).apply(OtherUtils.getOptions()).into(myViewHolder.good_img);

            } else {
                Glide.with(context).load(goodsInfo.getGoods_image_url() == null ? "" : goodsInfo.getGoods_image_url()).apply(OtherUtils.getOptions()).into(myViewHolder.good_img);
            }

            // A view_flag of "1" overlays the play icon on the image.
            if ("1".equals(goodsInfo.getView_flag())) {
                myViewHolder.iv_play.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.iv_play.setVisibility(View.GONE);
            }
            // The title gets a run of leading whitespace before the goods name. The run depends on
            // an exact screen width of 480, then on one device model string, then on a default. In
            // each case the run is longer when RedCatName is non-empty than when it is null or
            // empty.
            int width = AndroidUtils.getWidth(context);
            Log.i("wwwwwwwwwwwwidth", AndroidUtils.getSystemModel());
            //按屏幕宽度和机型调整标题前的留白

            if (width == 480) {
                if (goodsInfo.getRedCatName() != null && !goodsInfo.getRedCatName().equals("")) {
                    myViewHolder.goods_desc.setText("\t\t\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r" + goodsInfo.getGoods_name());

                } else {
                    myViewHolder.goods_desc.setText("\t\t\r\r\r\r" + goodsInfo.getGoods_name());

                }
            } else if (AndroidUtils.getSystemModel().equals("m1 note")) {

                if (goodsInfo.getRedCatName() != null && !goodsInfo.getRedCatName().equals("")) {
                    myViewHolder.goods_desc.setText("\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r" +
                            goodsInfo.getGoods_name());
                } else {
                    myViewHolder.goods_desc.setText("\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r" +
                            goodsInfo.getGoods_name());
                }
            } else {
                if (goodsInfo.getRedCatName() != null && !goodsInfo.getRedCatName().equals("")) {
                    myViewHolder.goods_desc.setText("\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r" + goodsInfo.getGoods_name());
                } else {
                    myViewHolder.goods_desc.setText("\r\r\r\r\r\r\r\r\r" + goodsInfo.getGoods_name());
                }

            }


            //判断类型

            if (intoType == 3) {
                myViewHolder.red_cat_name.setVisibility(View.GONE);

                myViewHolder.iv_goods_type.setBackgroundResource(R.mipmap.icon_jindong);

            } else if (intoType == 0) {
                myViewHolder.iv_goods_type.setBackgroundResource(R.mipmap.pdd);
                if (goodsInfo != null && goodsInfo.getRedCatName() != null && !goodsInfo.getRedCatName().equals("")) {
                    myViewHolder.red_cat_name.setVisibility(View.VISIBLE);
                    myViewHolder.red_cat_name.setText(goodsInfo.getRedCatName());
                } else {
                    myViewHolder.red_cat_name.setVisibility(View.GONE);
                }

            } else if (intoType == 1) {
                myViewHolder.red_cat_name.setVisibility(View.GONE);
                // With a null goods_type, iv_goods_type keeps whatever background the recycled
                // view already had. "0" picks one icon and any other value picks the other.
                if (goodsInfo.getGoods_type() != null) {
                    if (goodsInfo.getGoods_type().equals("0")) { //0=淘宝, 其他=天猫

                        myViewHolder.iv_goods_type.setBackgroundResource(R.mipmap.icon_taobao);
                    } else {
                        myViewHolder.iv_goods_type.setBackgroundResource(R.mipmap.icon_tianmao);
                    }
                }

            }


            //判断优惠价格是否显示
            if (intoType == 3) {

                // For mode 3, a discount that parses to 0 hides the box but keeps its space.
                // Otherwise the value is cut to an int and written back into the model. For
                // example, "5.8" becomes "5", and the ll_youhui block further down then shows that
                // cut value.
                if (!TextUtils.isEmpty(goodsInfo.getCoupon_discount()) && NumberUtils.parseDouble(goodsInfo.getCoupon_discount()) == 0) {
                    myViewHolder.mRvYhq.setVisibility(View.INVISIBLE);
                } else {
                    myViewHolder.mRvYhq.setVisibility(View.VISIBLE);
                    int yhq = (int) NumberUtils.parseDouble(goodsInfo.getCoupon_discount());
                    goodsInfo.setCoupon_discount(String.valueOf(yhq));
                }


            } else if (intoType == 1) {

                // In mode 1, a non-empty quan_id shows the coupon box whatever the discount is.
                // Only rows without a quan_id fall back to the value check.
                if (goodsInfo.getQuan_id() != null && !goodsInfo.getQuan_id().equals("")) {
                    myViewHolder.mRvYhq.setVisibility(View.VISIBLE);

                } else {
                    // The discount is compared by value, so "0" and "0.00" hide the box and
                    // a decimal such as "5.5" shows it.
                    if (!TextUtils.isEmpty(goodsInfo.getCoupon_discount()) && new BigDecimal(goodsInfo.getCoupon_discount()).compareTo(BigDecimal.ZERO) == 0) {
                        myViewHolder.mRvYhq.setVisibility(View.INVISIBLE);
                    } else {
                        myViewHolder.mRvYhq.setVisibility(View.VISIBLE);

                    }
                }


            } else if (intoType == 0) {

                // Same comparison by value as the intoType 1 path.
                if (!TextUtils.isEmpty(goodsInfo.getCoupon_discount()) && new BigDecimal(goodsInfo.getCoupon_discount()).compareTo(BigDecimal.ZERO) == 0) {
                    myViewHolder.mRvYhq.setVisibility(View.INVISIBLE);
                } else {
                    myViewHolder.mRvYhq.setVisibility(View.VISIBLE);
                }
            } else {
                // INVISIBLE rather than GONE, so the row keeps the space of the coupon box in
                // every mode.
                myViewHolder.mRvYhq.setVisibility(View.INVISIBLE);

            }


            // The shop name is shown only when isSearch is exactly "0", and a null mall name is
            // shown as empty text.
            if ("0".equals(isSearch)) {
                myViewHolder.shop_name.setVisibility(View.VISIBLE);
                myViewHolder.shop_name.setText(goodsInfo.getMall_name() == null ? "" : goodsInfo.getMall_name());
            } else {
                myViewHolder.shop_name.setVisibility(View.GONE);
            }

            // Runs in every mode after the mode-specific coupon handling. A discount that parses
            // to zero or less hides the discount block, and a positive one shows its value
            // formatted by zhuanQianJiage.
            if (NumberUtils.parseDouble(goodsInfo.getCoupon_discount()) <= 0) {
                myViewHolder.ll_youhui.setVisibility(View.GONE);

            } else {
                myViewHolder.ll_youhui.setVisibility(View.VISIBLE);
                myViewHolder.tv_youhui_number.setText(goodsInfo.getCoupon_discount() == null ? "" : OtherUtils.zhuanQianJiage(goodsInfo.getCoupon_discount()));
            }

            if (intoType != 2) {
                // Each map entry overwrites invite_number, so when there are several entries the
                // last one iterated wins. On an empty map the text keeps whatever the recycled
                // view held.
                Map<BigDecimal, String> map = OtherUtils.hasIntegerNum(goodsInfo.getPromotion_price());

                for (BigDecimal bigDecimal : map.keySet()) {
                    myViewHolder.invite_number.setText("赚" + bigDecimal.toString() + map.get(bigDecimal));
                }
            }

            myViewHolder.sell_number.setText("销量" + goodsInfo.getSold_quantity() + "件");

            //大于10万的商品
            String real_price = "0";
            // checkHomePrice's result must be a numeric string, because the BigDecimal constructor
            // throws NumberFormatException on anything else.
            BigDecimal bd_price = new BigDecimal(OtherUtils.checkHomePrice(goodsInfo.getFinal_price()));

            int re = bd_price.compareTo(BigDecimal.valueOf(100000));

            // BigDecimal.compareTo returns -1, 0 or 1, so these two branches cover every price.
            // Prices below 100000 are shown as checkHomePrice returns them.
            if (re == -1) { //小于10万
                real_price = OtherUtils.checkHomePrice(goodsInfo.getFinal_price());

            } else if (re >= 0) {
                //大于等于10万转换为xx万
                try {
                    // The divisor is 10000 with scale 2, and the int rounding mode 6 is
                    // BigDecimal's half-even mode. For example, 123456 becomes 12.35 and shows as
                    // "12.35万", and 100000 shows as "10.00万".
                    real_price = bd_price.divide(BigDecimal.valueOf(10000), 2, 6) + "万";

                } catch (ArithmeticException e) {
                    //等效为小于10^5
                    real_price = OtherUtils.checkHomePrice(goodsInfo.getFinal_price());
                }
            }
            myViewHolder.youhui_price.setText(real_price);

            Log.e("intoType", "" + intoType);
            // The hot badge reads a different field per mode: flag in mode 0 and fire_flag in
            // modes 1 and 3. In both, only "1" shows it, and every other mode hides it.
            if (intoType == 0) { //pdd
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
            } else if (intoType == 1 || intoType == 3) { //淘宝、京东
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
            } else {
                myViewHolder.mIvHot.setVisibility(View.GONE);
            }


            // Only an is_yu_sale of "1" shows the presale marker.
            if ("1".equals(goodsInfo.getIs_yu_sale())) { //预售
                myViewHolder.mIvPreSale.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.mIvPreSale.setVisibility(View.GONE);
            }

            //是否为包邮商品
            if ("1".equals(goodsInfo.getIs_free())) {
                // Free-shipping rows skip the whole subsidy block below, so ll_butie is not
                // touched on those binds.
                myViewHolder.mIvfree.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.mIvfree.setVisibility(View.GONE);

                // In mode 0 the subsidy is styled whenever the price is a non-empty string other
                // than the literal "0" or "0.00". The comparison is on text, so "0.0" still counts
                // as a subsidy.
                if (intoType == 0) { //拼多多补贴信息


                    if (!TextUtils.isEmpty(goodsInfo.getAct_promotion_price()) && !goodsInfo.getAct_promotion_price().equals("0") && !goodsInfo.getAct_promotion_price().equals("0.00")) {
                        if (!TextUtils.isEmpty(goodsInfo.getAct_promotion_price())) {

                            myViewHolder.ll_butie.setVisibility(View.GONE);
                            // A ding_bu_flag of "1" selects the directed-subsidy text with the
                            // search colour and the yongjin background. Any other value, null
                            // included, selects the flash-sale text in white with the qianggou
                            // background.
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

                            // The amount is prefixed with a space and the yuan sign, for example "
                            // ¥3.5" for "3.5".
                            myViewHolder.tv_butie.setText(" ¥" + goodsInfo.getAct_promotion_price());

                        }
                    } else {
                        myViewHolder.ll_butie.setVisibility(View.GONE);

                    }
                } else {
                    // In modes other than 0, a null ding_bu_flag leaves ll_butie as it was, and
                    // "0" hides it. Any other flag runs the same price-text check and styling as
                    // mode 0.
                    if (goodsInfo.getDing_bu_flag() != null) {

                        if (goodsInfo.getDing_bu_flag().equals("0")) {
                            myViewHolder.ll_butie.setVisibility(View.GONE);
                        } else {
                            if (!TextUtils.isEmpty(goodsInfo.getAct_promotion_price()) && !goodsInfo.getAct_promotion_price().equals("0") && !goodsInfo.getAct_promotion_price().equals("0.00")) {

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
                            } else {

                                myViewHolder.ll_butie.setVisibility(View.GONE);
                            }
                        }
                    }

                }

            }
            // The listener captures the position at bind time. Every list change here goes through
            // notifyDataSetChanged, so rows are bound again and the captured value stays current.
            myViewHolder.ll_all_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.OnItemClick(position);
                    }
                }
            });

            if (intoType != 2) {


                // The label view receives the whole GoodsInfo. The multi-discount label is shown
                // only when duo_jian_info is non-empty, and its text is passed through.
                myViewHolder.v_lable.setGoodsInfo(goodsInfo);
                if (!TextUtils.isEmpty(goodsInfo.getDuo_jian_info())) {
                    myViewHolder.duojian_view.setVisibility(View.VISIBLE);
                    myViewHolder.duojian_view.setTv_duojian_info(goodsInfo.getDuo_jian_info());
                } else {
                    myViewHolder.duojian_view.setVisibility(View.GONE);
                }

            } else {
                myViewHolder.v_lable.setVisibility(View.GONE);

            }


            // The bottom play-info strip appears only for a non-null, non-empty play_info.
            if (goodsInfo.getPlay_info() != null && goodsInfo.getPlay_info().length() > 0) {
                myViewHolder.goods_info_bottom.setVisibility(View.VISIBLE);
                myViewHolder.tv_play_info.setText(goodsInfo.getPlay_info());
            } else {
                myViewHolder.goods_info_bottom.setVisibility(View.GONE);

            }
        }


    }

    //信息流商品单独绑定
    private void setDataSelf(MyViewHolder myViewHolder, final GoodsInfo goodsInfo, final int position) {

        // Feed rows start by hiding the recommend marker, the hot badge, both label views, the
        // coupon box, the sales count and the shop name. None of these are shown again in this
        // path.
        Log.i("ttttuuuuuuuiiiii", goodsInfo.toString());
        Log.e("intoType", intoType + "setDataSelf");
        myViewHolder.good_img.setLayoutParams(params);
        myViewHolder.iv_m_tui.setVisibility(View.GONE);
        myViewHolder.mIvHot.setVisibility(View.GONE);
        myViewHolder.duojian_view.setVisibility(View.GONE);
        myViewHolder.v_lable.setVisibility(View.GONE);
        myViewHolder.mRvYhq.setVisibility(View.GONE);
        myViewHolder.sell_number.setVisibility(View.GONE);
        myViewHolder.shop_name.setVisibility(View.GONE);
        if (goodsInfo.getGoods_thumbnail_url() != null && !goodsInfo.getGoods_thumbnail_url().equals("")) {
            Glide.with(context).load(goodsInfo.getGoods_thumbnail_url() == null ? "" : goodsInfo.getGoods_thumbnail_url()).apply(OtherUtils.getOptions()).into(myViewHolder.good_img);

        } else {
            Glide.with(context).load(goodsInfo.getGoods_image_url() == null ? "" : goodsInfo.getGoods_image_url()).apply(OtherUtils.getOptions()).into(myViewHolder.good_img);
        }

        //判断是否是视频商品
        if ("1".equals(goodsInfo.getView_flag())) {
            myViewHolder.iv_play.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.iv_play.setVisibility(View.GONE);
        }
        // Same title padding rules as the main binding path: an exact width of 480, then the
        // device model, then a default, each with a longer run when RedCatName is non-empty.
        int width = AndroidUtils.getWidth(context);
        Log.i("wwwwwwwwwwwwidth", AndroidUtils.getSystemModel());
        //按屏幕宽度和机型调整标题前的留白

        if (width == 480) {
            if (goodsInfo.getRedCatName() != null && !goodsInfo.getRedCatName().equals("")) {
                myViewHolder.goods_desc.setText("\t\t\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r" + goodsInfo.getGoods_name());

            } else {
                myViewHolder.goods_desc.setText("\t\t\r\r\r\r" + goodsInfo.getGoods_name());

            }
        } else if (AndroidUtils.getSystemModel().equals("m1 note")) {

            if (goodsInfo.getRedCatName() != null && !goodsInfo.getRedCatName().equals("")) {
                myViewHolder.goods_desc.setText("\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r" +
                        goodsInfo.getGoods_name());
            } else {
                myViewHolder.goods_desc.setText("\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r" +
                        goodsInfo.getGoods_name());
            }
        } else {
            if (goodsInfo.getRedCatName() != null && !goodsInfo.getRedCatName().equals("")) {
                myViewHolder.goods_desc.setText("\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r" + goodsInfo.getGoods_name());
            } else {
                myViewHolder.goods_desc.setText("\r\r\r\r\r\r\r\r\r" + goodsInfo.getGoods_name());
            }

        }

        //自营图片
        myViewHolder.iv_goods_type.setBackgroundResource(R.mipmap.self_icon);
        // Same earn label as the main path: the last map entry wins, and an empty map leaves the
        // old text.
        Map<BigDecimal, String> map = OtherUtils.hasIntegerNum(goodsInfo.getPromotion_price());

        for (BigDecimal bigDecimal : map.keySet()) {
            myViewHolder.invite_number.setText("赚" + bigDecimal.toString() + map.get(bigDecimal));
        }


        //大于10万的商品
        String real_price = "0";
        // Same price formatting as the main path: below 100000 the checked price is shown, and
        // from 100000 up it is shown in units of 10000 with two decimals and the 万 suffix.
        BigDecimal bd_price = new BigDecimal(OtherUtils.checkHomePrice(goodsInfo.getFinal_price()));

        int re = bd_price.compareTo(BigDecimal.valueOf(100000));

        if (re == -1) { //小于10万
            real_price = OtherUtils.checkHomePrice(goodsInfo.getFinal_price());

        } else if (re >= 0) {
            //大于等于10万转换为xx万
            try {
                real_price = bd_price.divide(BigDecimal.valueOf(10000), 2, 6) + "万";

            } catch (ArithmeticException e) {
                //等效为小于10^5
                real_price = OtherUtils.checkHomePrice(goodsInfo.getFinal_price());
            }
        }
        myViewHolder.youhui_price.setText(real_price);


        // Reports the position captured at bind time to the listener, if one is set.
        myViewHolder.ll_all_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(position);
                }
            }
        });

        //信息流推米独有的抵扣价格
        if (intoType == 2) {
            // tui_price must be numeric, because new BigDecimal throws NumberFormatException
            // otherwise. A value above zero shows it inside the deduction text, for example "2.50"
            // becomes "推米抵扣2.50元". Zero, a negative value or null hides the text but keeps its
            // space.
            if (goodsInfo.getTui_price() != null) {
                BigDecimal b0 = new BigDecimal(0);
                BigDecimal tui = new BigDecimal(goodsInfo.getTui_price());

                if (tui.compareTo(b0) > 0) {
                    myViewHolder.tv_tm_flag.setVisibility(View.VISIBLE);
                    myViewHolder.tv_tm_flag.setText("推米抵扣" + goodsInfo.getTui_price() + "元");

                } else {
                    myViewHolder.tv_tm_flag.setVisibility(View.INVISIBLE);
                }
            } else {
                myViewHolder.tv_tm_flag.setVisibility(View.INVISIBLE);
            }
        }

        // Same play-info strip rule as the main path.
        if (goodsInfo.getPlay_info() != null && goodsInfo.getPlay_info().length() > 0) {
            myViewHolder.goods_info_bottom.setVisibility(View.VISIBLE);
            myViewHolder.tv_play_info.setText(goodsInfo.getPlay_info());
        } else {
            myViewHolder.goods_info_bottom.setVisibility(View.GONE);
        }
    }


    /**
     * Looks up every child view once per inflated row. The two bind methods then only set values
     * and visibility on these cached references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_all_item = (LinearLayout) itemView.findViewById(R.id.ll_all_item);
            good_img = (ImageView) itemView.findViewById(R.id.good_img);
            goods_desc = (TextView) itemView.findViewById(R.id.goods_desc);
            tv_youhui_number = (TextView) itemView.findViewById(R.id.tv_youhui_number);
            invite_number = (TextView) itemView.findViewById(R.id.invite_number);
            youhui_price = (TextView) itemView.findViewById(R.id.youhui_price);
            sell_number = (TextView) itemView.findViewById(R.id.sell_number);
            mIvHot = itemView.findViewById(R.id.iv_hot);
            mIvfree = itemView.findViewById(R.id.iv_free);
            iv_goods_type = itemView.findViewById(R.id.iv_goods_type);
            tv_butie = itemView.findViewById(R.id.tv_butie);
            mIvPreSale = itemView.findViewById(R.id.iv_presale);
            ll_butie = itemView.findViewById(R.id.ll_butie);
            mRvYhq = itemView.findViewById(R.id.rv_yhq);
            shop_name = itemView.findViewById(R.id.tv_shop_name);
            iv_hongbao_dui = itemView.findViewById(R.id.iv_hongbao_dui);
            tv_bu_desc = (TextView) itemView.findViewById(R.id.tv_bu_desc);
            v_lable = (LabelView) itemView.findViewById(R.id.v_lable);
            duojian_view = (DuoJianLabelView) itemView.findViewById(R.id.duojian_view);
            ll_youhui = (LinearLayout) itemView.findViewById(R.id.ll_youhui);
            iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
            goods_info_bottom = (RelativeLayout) itemView.findViewById(R.id.goods_info_bottom);
            tv_play_info = (TextView) itemView.findViewById(R.id.tv_play_info);
            iv_m_tui = (ImageView) itemView.findViewById(R.id.iv_m_tui);
            tv_tm_flag = (TextView) itemView.findViewById(R.id.tv_tm_flag);
            red_cat_name = (TextView) itemView.findViewById(R.id.red_cat_name);
        }

        LinearLayout ll_all_item;
        ImageView good_img;
        TextView goods_desc;
        TextView tv_youhui_number;
        TextView invite_number;
        TextView youhui_price;
        TextView sell_number;
        ImageView mIvHot, mIvfree, iv_goods_type;
        ImageView mIvPreSale;
        TextView tv_butie;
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
        TextView tv_tm_flag;
        TextView red_cat_name;
    }

    /**
     * Holds a footer text view and a circular progress view, found by id in the view it is given.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView footerTv;
        CircularProgressView footerBar1;

        public FooterViewHolder(View itemView) {
            super(itemView);
            footerTv = (TextView) itemView.findViewById(R.id.loadmore_default_footer_tv);
            footerBar1 = (CircularProgressView) itemView.findViewById(R.id.cp_image);

        }
    }

    /**
     * OnItemClick receives the adapter position that was captured when the row was last bound.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnButtonClick(int position);
    }

    /**
     * Replacing the listener takes effect at once, because the click handlers read the field when
     * a click happens, not when the row is bound.
     */
    public void setOnItemClickListenr(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Does not call notify, so rows already on screen keep their old mode until the next notice
     * method or clearData binds them again.
     */
    public void setIntoType(int intoType) {
        this.intoType = intoType;
    }

    /**
     * Like setIntoType, this only affects rows bound after the next notify.
     */
    public void setIsSearch(String isSearch) {
        this.isSearch = isSearch;
    }
}
