/*
 * Fills tuijian_item rows through BaseQuickAdapter's convert callback, treating each data element
 * as a TBTuiJianInfo. Each bind sizes the goods image to half the screen width and loads it
 * through PicassoUtils with a placeholder. It then sets the hot marker, type icon, name, coupon
 * block, sales count, final price and promotion text from the item. Taps on ll_all_item are
 * reported through the base adapter's child-click callback, not handled here.
 */
package com.talvirio.pdk.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvirio.pdk.R;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.model.TBTuiJianInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.PicassoUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Data is typed as Object, so callers must supply only TBTuiJianInfo elements or convert throws
 * ClassCastException on the cast.
 */
public class TBTuiJianAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private Context mContext;
    /**
     * Re-read from the application context on every bind rather than cached once.
     */
    private int srceenWidth = 0;
    private FrameLayout.LayoutParams params;


    public TBTuiJianAdapter(List<Object> data, Context context) {
        super(R.layout.tuijian_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        TBTuiJianInfo info = (TBTuiJianInfo) item;
        ImageView good_img = helper.getView(R.id.good_img);
        ImageView iv_hot = helper.getView(R.id.iv_hot);
        ImageView iv_img_type = helper.getView(R.id.iv_img_type);
        TextView tv_goods_desc = helper.getView(R.id.goods_desc);
        TextView tv_yhj_num = helper.getView(R.id.tv_youhui_number);
        TextView tv_sell_num = helper.getView(R.id.sell_number);
        TextView tv_yhj_price = helper.getView(R.id.youhui_price);
        TextView tv_zuan_num = helper.getView(R.id.invite_number);
        RelativeLayout rl_yhq = helper.getView(R.id.rv_yhq);

        // Registers ll_all_item with the base adapter so that its clicks reach the adapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.ll_all_item);
        srceenWidth = AndroidUtils.getWidth(BaseApplication.getContext());

        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Square image at half the screen width; a 1080-pixel screen gives 540 by 540. setMargins
        // takes raw pixels here, not density-scaled values.
        params.width = (int) (srceenWidth * 0.5);
        params.height = (int) (srceenWidth * 0.5);
        params.setMargins(15, 10, 15, 10);
        params.gravity = Gravity.CENTER;
        good_img.setLayoutParams(params);

        PicassoUtils.loadImageWithHolderAndError(mContext, info.getGoods_image_url(), R.mipmap.picture, R.mipmap.picture, good_img);

        // Only a fire_flag of exactly "0" hides the hot marker; null or any other value shows it.
        if ("0".equals(info.getFire_flag())) {
            iv_hot.setVisibility(View.GONE);
        } else {
            iv_hot.setVisibility(View.VISIBLE);
        }
        if ("0".equals(info.getGoods_type())) {
            iv_img_type.setImageResource(R.mipmap.taobao);
        } else {
            iv_img_type.setImageResource(R.mipmap.tianmao);
        }
        tv_goods_desc.setText("\r\r\r\r\r\r\r\r\r" + info.getGoods_name());
        // The text is written before the check. A missing, empty or "0" discount makes the whole
        // block INVISIBLE, which keeps its space in the row.
        tv_yhj_num.setText(info.getCoupon_discount() + "元");
        if (info.getCoupon_discount() == null || info.getCoupon_discount().isEmpty() || info.getCoupon_discount().equals("0")) {
            rl_yhq.setVisibility(View.INVISIBLE);
        } else {
            rl_yhq.setVisibility(View.VISIBLE);
        }
        tv_sell_num.setText("销量" + info.getSold_quantity() + "件");
        tv_yhj_price.setText(info.getFinal_price());
        // Each map entry overwrites tv_zuan_num, so with several entries only the last one
        // iterated stays visible.
        Map<BigDecimal, String> map = OtherUtils.hasIntegerNum(info.getPromotion_price());
        for (BigDecimal key : map.keySet()) {
            tv_zuan_num.setText("赚" + key.toString() + map.get(key));
        }

    }


}
