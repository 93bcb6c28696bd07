/*
 * Static helpers, most of them data-binding adapters, that turn raw strings into display text or
 * images. Prices given in cents are divided by 100 and padded to two decimals, phone numbers are
 * partly masked, pictures are loaded with Glide, and view sizes are applied from two bound
 * attributes. The helpers are independent of each other and keep no state between calls.
 */
package com.talvirio.pdk.utils;

import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvirio.pdk.R;

import java.util.Iterator;
import java.util.List;

public class PhoneUtils {

    /**
     * 手机号码中间几位替换为*
     */
    public static String getStarPhone(String phoneNum) {
        // Masks character positions 3 through 6, so "13812345678" becomes "138****5678". A
        // 6-character input only has positions 3 to 5 masked, so "123456" gives "123***". Null,
        // empty or shorter input is returned unchanged.
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() >= 6) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < phoneNum.length(); i++) {
                char c = phoneNum.charAt(i);
                if (i >= 3 && i <= 6) {
                    stringBuilder.append('*');
                } else {
                    stringBuilder.append(c);
                }
            }
            phoneNum = stringBuilder.toString();
        }

        return phoneNum;

    }

    /**
     * Maps a bound boolean to one of two mipmap icons: true picks icon_taobao, false picks
     * icon_tianmao.
     */
    @BindingAdapter({"diffentImg"})
    public static void diffentImg(ImageView imageView, boolean isTaobao) {
        if (isTaobao) {//TB
            imageView.setImageResource(R.mipmap.icon_taobao);
        } else {//TM
            imageView.setImageResource(R.mipmap.icon_tianmao);
        }
    }

    /**
     * 赚多少钱
     */
    @BindingAdapter({"setMoney"})
    public static void setMoney(TextView textMoney, String money) {
        if (TextUtils.isEmpty(money)) {
            textMoney.setText("赚0.00元");
        }
        // The amount is taken as cents: "1250" becomes 12.5f and prints as "12.5". Its fraction
        // "5" has one digit, so a "0" is appended and the text reads 赚12.50元. "1234" keeps its two
        // digits and shows 赚12.34元.
        String s = String.valueOf(NumberUtils.parseFloat(money) / 100.0f);
        String[] split = s.split("\\.");
        if (split[1].length() == 1) {
            textMoney.setText("赚" + s + "0元");
        } else if (split[1].length() == 0) {
            textMoney.setText("赚" + s + ".00元");
        } else {
            textMoney.setText("赚" + s + "元");
        }
    }

    /**
     * 赚多少钱
     */
    @BindingAdapter({"setZhuanMoney"})
    public static void setZhuanMoney(TextView textMoney, String money) {
        if (TextUtils.isEmpty(money)) {
            textMoney.setText("0元");
        }
        // Only the whole part is shown and the fraction is dropped, not rounded: "1299" gives
        // 12.99 and displays 12元.
        String s = String.valueOf(NumberUtils.parseFloat(money) / 100.0f);
        String[] split = s.split("\\.");
        textMoney.setText(split[0] + "元");
    }


    @BindingAdapter({"NetImage"})
    public static void NetImage(ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            // Glide shows no_pic while the image loads. An empty or null url leaves the ImageView
            // as it was.
            Glide.with(imageView.getContext()).applyDefaultRequestOptions(new RequestOptions()
                    .placeholder(R.mipmap.no_pic)).load(url).into(imageView);
        }
    }

    @BindingAdapter({"finalPrice"})
    public static void finalPrice(TextView finalPrice, String price) {
        if (TextUtils.isEmpty(price)) {
            finalPrice.setText("券后:\u00a50.00");
        }
        // Uses the same cents-to-two-decimals padding as setMoney, with a yuan-sign prefix: "990"
        // gives 9.9 and shows 券后:¥9.90.
        String s = String.valueOf(NumberUtils.parseFloat(price) / 100.0f);
        String[] split = s.split("\\.");
        if (split[1].length() == 1) {
            finalPrice.setText("券后:\u00a5" + s + "0");
        } else if (split[1].length() == 0) {
            finalPrice.setText("券后:\u00a5" + s + ".00");
        } else {
            finalPrice.setText("券后:\u00a5" + s);
        }
    }

    @BindingAdapter({"setFinal"})
    public static void setFinal(TextView textView, String discount) {
        if (discount == null) {
            textView.setText("");
        } else {
            String s = String.valueOf(NumberUtils.parseFloat(discount) / 100.0f);
            String[] split = s.split("\\.");
            if (split[1] != null) {
                String substring = split[1];
                // A one-digit fraction is padded ("50" gives 0.5, shown as 0.50) and a two-digit
                // one is shown as is. Any other fraction length leaves the TextView's previous
                // text in place.
                switch (substring.length()) {
                    case 1:
                        textView.setText(s + "0");
                        break;
                    case 2:
                        textView.setText(s);
                        break;
                }
            } else {
                textView.setText(split[0] + ".00");
            }
        }
    }

    /**
     * Compares the lists as collections of equal size in which each element, matched by equals,
     * appears in the other list. Order is ignored and duplicates are not counted, so [a, a, b] and
     * [a, b, b] are reported equal. The same reference, including both null, gives true; exactly
     * one null gives false. The work grows with the product of the two sizes.
     */
    public static boolean isListEqual(List<?> listA, List<?> listB) throws Exception {
        if (listA == listB) {
            return true;
        }
        if (listA == null || listB == null) {
            return false;
        }
        if (listA.size() != listB.size()) {
            return false;
        }

        for (Object object : listA) {
            if (!listB.contains(object)) {
                return false;

            }
        }
        for (Object object : listB) {
            if (!listA.contains(object)) {
                return false;

            }
        }
        return true;


    }

    /**
     * Both attributes bind together into one call. Layout params are written and re-applied only
     * when the height or width differs, so repeated binding with the same sizes does not request a
     * new layout.
     */
    @BindingAdapter(value = {"setViewHeight", "setViewWidth"})
    public static void setViewLayout(View view, int nHeight, int nWidth) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams.height != nHeight || layoutParams.width != nWidth) {
            layoutParams.width = nWidth;
            layoutParams.height = nHeight;
            view.setLayoutParams(layoutParams);
        }
    }


}
