/*
 * Requests a code for sharing a product. run copies the product, coupon, session and pricing
 * values given to the constructor into a request map and fills defaults for absent optional
 * values. It then extends the map with getMapAll, signs it and POSTs it to /taoBaoGoodsGetTaoCode.
 * The result reaches the Handler as what 19 with the response string, or as an empty what 20 if
 * anything throws. All state comes from the constructor; run reads it and may overwrite
 * coupon_amount.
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
 * 获取淘口令
 */
public class GetTaoCodeThread implements Runnable {

    private String goods_name;
    private String goods_image_url;
    private String sold_quantity;
    private String coupon_amount;
    private String goods_price;
    private String goods_type;
    private String code;
    private String good_id;
    private String share_download;
    private String changci_id;
    private String url;

    private Context mContext;
    private Handler mHandler;
    private String duo_jian_info;
    private String ding_money;
    private String ding_info;
    private String is_yu_sale;
    private String old_price;
    private String short_url_flag;
    private String good_source;
    private String good_source_id;
    private String goods_type_prop;
    private String play_info;

    /**
     * Parameter order differs from field order: goods_price comes before sold_quantity, and
     * is_yu_sale comes before ding_money. Callers passing arguments by position must follow this
     * signature, not the field list.
     */
    public GetTaoCodeThread(String goods_name, String goods_image_url, String goods_price, String sold_quantity, String coupon_amount, String goods_type, String code, String good_id, String share_download,
                            String changci_id, String url, Context mContext, Handler mHandler, String duo_jian_info, String is_yu_sale,
                            String ding_money, String ding_info, String old_price, String short_url_flag, String good_source, String good_source_id, String goods_type_prop, String play_info) {
        this.goods_name = goods_name;
        this.goods_image_url = goods_image_url;
        this.goods_price = goods_price;
        this.sold_quantity = sold_quantity;
        this.coupon_amount = coupon_amount;
        this.goods_type = goods_type;
        this.code = code;
        this.good_id = good_id;
        this.share_download = share_download;
        this.changci_id = changci_id;
        this.url = url;
        this.mContext = mContext;
        this.mHandler = mHandler;
        this.duo_jian_info = duo_jian_info;
        this.is_yu_sale = is_yu_sale;
        this.ding_money = ding_money;
        this.ding_info = ding_info;
        this.old_price = old_price;
        this.short_url_flag = short_url_flag;
        this.good_source = good_source;
        this.good_source_id = good_source_id;
        this.goods_type_prop = goods_type_prop;
        this.play_info = play_info;
    }

    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            // 商品名
            map.put("goods_name", goods_name);
            // 商品图
            map.put("goods_image_url", goods_image_url);
            // 付款人数
            map.put("sold_quantity", sold_quantity);
            // 优惠券金额
            if (coupon_amount == null || "".equals(coupon_amount)) {
                // A null or empty coupon amount becomes "0", not the empty string the later
                // optional fields get. Because the field itself is reassigned, the "0" persists if
                // this runnable is run again.
                coupon_amount = "0";
            }
            map.put("coupon_amount", coupon_amount);
            // 现价
            map.put("goods_price", goods_price);
            // 商品类型
            map.put("goods_type", goods_type);
            // code, good_id, share_download, changci_id and url go in without null checks, so a
            // null argument is stored as a null map value.
            map.put("code", code);
            // 商品ID
            map.put("good_id", good_id);
            map.put("share_download", share_download);
            // 场次ID
            map.put("changci_id", changci_id);
            //商品链接
            map.put("url", url);
            // duo_jian_info is also put as is, while every field after it is replaced by an empty
            // string when null.
            map.put("duo_jian_info", duo_jian_info);
            // For example, a null is_yu_sale is sent as "" and a value "1" is sent unchanged.
            map.put("is_yu_sale", is_yu_sale == null ? "" : is_yu_sale);
            map.put("ding_money", ding_money == null ? "" : ding_money);
            map.put("ding_info", ding_info == null ? "" : ding_info);
            map.put("old_price", old_price == null ? "" : old_price);
            map.put("short_url_flag", short_url_flag == null ? "" : short_url_flag);
            map.put("good_source", good_source == null ? "" : good_source);
            map.put("good_source_id", good_source_id == null ? "" : good_source_id);

            map.put("goods_type_prop", goods_type_prop == null ? "" : goods_type_prop);
            map.put("play_info", play_info == null ? "" : play_info);
            // getMapAll returns the map used from here on; the sign is computed only after it, so
            // the signature input includes the added fields.
            map = BaseMap.getMapAll(map, mContext);
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl()
                    + "/taoBaoGoodsGetTaoCode", map, "utf-8");

            Message msg = Message.obtain();
            // The success message carries the raw response string; the caller's handler parses it.
            msg.what = 19;
            msg.obj = result;
            mHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one from signing or the POST, ends in this empty what 20
            // with no response text.
            mHandler.sendEmptyMessage(20);
        }
    }

}
