/*
 * Adds a product to favourites. run copies the goods, coupon, stock and pricing values into a map
 * and substitutes defaults for null optional fields. It then extends the map with getMapAll, signs
 * it and POSTs it to /fav/add. The Handler gets what 29 with the response string, or an empty what
 * 30 on any exception. All values come from the constructor and are only read in run.
 */
package com.talvirio.pdk.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏
 */
public class ShouCangThread implements Runnable {

    /**
     * These empty-string initial values are always replaced by the constructor, so a null
     * goodsSign or zsDuoId argument still reaches the map as null.
     */
    private String goodsSign = "";
    private String zsDuoId = "";
    private String goods_type;
    private String goods_id;
    private String quan_id;
    private String coupon_discount;
    private String duo_jian_flag;
    private String code;
    private Context mContext;
    private Handler hd;
    private String store_quantity;
    private String buy_nums;
    private String coupon_total_count;
    private String coupon_remain_count;
    private String coupon_start_time;
    private String coupon_end_time;
    private String goods_url;
    private String ding_money;
    private String ding_info;
    private String play_info;

    /**
     * goodsSign and zsDuoId are the last two parameters, though run sends them right after
     * goods_id. With twenty String-like arguments, callers must follow this signature's order
     * exactly.
     */
    public ShouCangThread(Context mContext, Handler hd, String code, String goods_type, String goods_id, String quan_id,
                          String coupon_discount, String duo_jian_flag, String store_quantity, String buy_nums,
                          String coupon_total_count, String coupon_remain_count, String coupon_start_time,
                          String coupon_end_time, String goods_url, String ding_money, String ding_info, String play_info, String goodsSign, String zsDuoId) {
        this.mContext = mContext;
        this.hd = hd;
        this.code = code;
        this.goods_type = goods_type;
        this.goods_id = goods_id;
        this.quan_id = quan_id;
        this.coupon_discount = coupon_discount;
        this.duo_jian_flag = duo_jian_flag;
        this.store_quantity = store_quantity;
        this.buy_nums = buy_nums;
        this.coupon_total_count = coupon_total_count;
        this.coupon_remain_count = coupon_remain_count;
        this.coupon_start_time = coupon_start_time;
        this.coupon_end_time = coupon_end_time;
        this.goods_url = goods_url;
        this.ding_money = ding_money;
        this.ding_info = ding_info;
        this.play_info = play_info;
        this.goodsSign = goodsSign;
        this.zsDuoId = zsDuoId;
    }

    @Override
    public void run() {
        try {
            Map<String, String> map0 = new HashMap<String, String>();
            // code, goods_type, goods_id, goodsSign and zsDuoId are put without null checks, so a
            // null here becomes a null map value.
            map0.put("code", code);
            map0.put("goods_type", goods_type);
            map0.put("goods_id", goods_id);
            map0.put("goodsSign", goodsSign);
            map0.put("zsDuoId", zsDuoId);
            map0.put("quan_id", quan_id == null ? "" : quan_id);
            // coupon_discount alone defaults to "0" when null, while every other optional field
            // below defaults to an empty string. An empty coupon_discount is sent unchanged,
            // unlike GetTaoCodeThread's coupon_amount, which also replaces empty.
            map0.put("coupon_discount", coupon_discount == null ? "0" : coupon_discount);
            map0.put("duo_jian_flag", duo_jian_flag == null ? "" : duo_jian_flag);
            map0.put("store_quantity", store_quantity == null ? "" : store_quantity);
            map0.put("buy_nums", buy_nums == null ? "" : buy_nums);
            map0.put("coupon_total_count", coupon_total_count == null ? "" : coupon_total_count);
            map0.put("coupon_remain_count", coupon_remain_count == null ? "" : coupon_remain_count);
            map0.put("coupon_start_time", coupon_start_time == null ? "" : coupon_start_time);
            map0.put("coupon_end_time", coupon_end_time == null ? "" : coupon_end_time);
            map0.put("goods_url", goods_url == null ? "" : goods_url);
            map0.put("ding_money", ding_money == null ? "" : ding_money);
            map0.put("ding_info", ding_info == null ? "" : ding_info);
            map0.put("play_info", play_info == null ? "" : play_info);
            // getMapAll returns the map used afterwards; signing follows it so the sign's input
            // includes the added fields.
            map0 = BaseMap.getMapAll(map0, mContext);
            map0.put("sign", HttpConBase.createSign(map0));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/fav/add", map0,
                    "utf-8");

            Message msg = Message.obtain();
            // The success message carries the raw response string for the handler to parse.
            msg.what = 29;
            msg.obj = result;
            hd.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception before or during the POST ends in this empty what 30, carrying no
            // response text.
            hd.sendEmptyMessage(30);
        }
    }

}
