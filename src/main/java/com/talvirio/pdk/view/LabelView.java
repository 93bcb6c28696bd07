/*
 * Builds a horizontal row of rounded, outlined text badges for one goods item. setGoodsInfo reads
 * flag strings from either of two bean types, turns them into up to four title/color entries in
 * mData, then calls initView to rebuild the child views from that list. The constructors also call
 * initView, but mData is still null then, so nothing is drawn until setGoodsInfo runs. initView
 * reads textSp each time it builds, so setTextSp only takes effect on the next setGoodsInfo.
 */
package com.talvirio.pdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.model.ModuleIndexDataModel;

import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

//商品标签布局
public class LabelView extends LinearLayout {

    /**
     * Each entry holds a "title" and a hex "color" string. It stays null until the first
     * setGoodsInfo call, which keeps initView from drawing anything.
     */
    private ArrayList<HashMap<String, Object>> mData;
    /**
     * Set by the constructor's initView call and passed back into initView by setGoodsInfo.
     */
    private Context context;
    /**
     * Badge text size in sp units. It is read only when the badges are built.
     */
    float textSp = 9;

    public void setTextSp(float sp) {
        this.textSp = sp;
    }

    /**
     * Takes an Object so either bean type can be passed. Any other type, including null, leaves
     * every flag false, so mData ends up empty and any existing badges are removed.
     */
    public void setGoodsInfo(Object goodsInfo) {
        Boolean isYong = false;
        Boolean isHongbao = false;
        Boolean isQiang = false;
        Boolean isDing = false;
        //读取两种bean的标签属性
        if (goodsInfo instanceof GoodsInfo) {
            if (((GoodsInfo) goodsInfo).getYong_bu_flag() != null && ((GoodsInfo) goodsInfo).getYong_bu_flag().equals("1")) {
                isYong = true;
            }
            if (((GoodsInfo) goodsInfo).getHongbao_flag() != null && ((GoodsInfo) goodsInfo).getHongbao_flag().equals("1")) {
                isHongbao = true;
            }
            // For GoodsInfo, a value in either bu_type or ding_bu_flag counts. Both labels can
            // appear together: bu_type "1" with ding_bu_flag "2" sets both isDing and isQiang.
            if ((((GoodsInfo) goodsInfo).getBu_type() != null && ((GoodsInfo) goodsInfo).getBu_type().equals("2")) || ((GoodsInfo) goodsInfo).getDing_bu_flag() != null && ((GoodsInfo) goodsInfo).getDing_bu_flag().equals("2")) {
                isQiang = true;
            }
            if ((((GoodsInfo) goodsInfo).getBu_type() != null && ((GoodsInfo) goodsInfo).getBu_type().equals("1")) || ((GoodsInfo) goodsInfo).getDing_bu_flag() != null && ((GoodsInfo) goodsInfo).getDing_bu_flag().equals("1")) {
                isDing = true;
            }
        } else if (goodsInfo instanceof ModuleIndexDataModel.BaoBean.ListBeanXXX) {
            if (((ModuleIndexDataModel.BaoBean.ListBeanXXX) goodsInfo).getYong_bu_flag() != null && ((ModuleIndexDataModel.BaoBean.ListBeanXXX) goodsInfo).getYong_bu_flag().equals("1")) {
                isYong = true;
            }
            if (((ModuleIndexDataModel.BaoBean.ListBeanXXX) goodsInfo).getHongbao_flag() != null && ((ModuleIndexDataModel.BaoBean.ListBeanXXX) goodsInfo).getHongbao_flag().equals("1")) {
                isHongbao = true;
            }
            // ListBeanXXX only checks bu_type, so at most one of isQiang and isDing can be set.
            if (((ModuleIndexDataModel.BaoBean.ListBeanXXX) goodsInfo).getBu_type() != null && ((ModuleIndexDataModel.BaoBean.ListBeanXXX) goodsInfo).getBu_type().equals("2")) {
                isQiang = true;
            }
            if (((ModuleIndexDataModel.BaoBean.ListBeanXXX) goodsInfo).getBu_type() != null && ((ModuleIndexDataModel.BaoBean.ListBeanXXX) goodsInfo).getBu_type().equals("1")) {
                isDing = true;
            }
        }
        // Each call starts a fresh list. The order of the blocks below fixes the badge order left
        // to right: yong, ding, qiang, hongbao.
        mData = new ArrayList<HashMap<String, Object>>();
        if (isYong) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("title", "佣金补贴");
            map.put("color", "#F93B2E");
            mData.add(map);
        }
        if (isDing) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("title", "定向补贴");
            map.put("color", "#8731E3");
            mData.add(map);
        }
        if (isQiang) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("title", "抢购补贴");
            map.put("color", "#8731E3");
            mData.add(map);
        }
        if (isHongbao) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("title", "红包兑换");
            map.put("color", "#FA712C");
            mData.add(map);
        }
        // Rebuilds the children from the new mData.
        initView(context);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelView(Context context) {
        this(context, null);
    }


    /**
     * GradientDrawable takes eight radii, an x and y value for each corner, all given in pixels.
     * With fill true the shape is solid color with no stroke. With fill false it is transparent
     * with a strokeWidth-pixel outline in the color. initView passes 50, which on a 17dp-high
     * badge gives fully rounded ends.
     */
    public static GradientDrawable getRoundRectDrawable(int radius, int color, boolean fill, int strokeWidth) {
        float[] radiusArr = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radiusArr);
        drawable.setColor(fill ? color : Color.TRANSPARENT);
        drawable.setStroke(fill ? 0 : strokeWidth, color);
        return drawable;
    }


    private void initView(Context context) {
        this.context = context;
        // Null only before the first setGoodsInfo, so constructor calls draw nothing.
        if (mData != null) {
            if (getChildCount() > 0) {
                // Clears the old badges so repeated setGoodsInfo calls replace them instead of
                // appending.
                removeAllViews();
            }
            for (int i = 0; i < mData.size(); i++) {
                RelativeLayout relativeLayout = new RelativeLayout(context);
                relativeLayout.setGravity(Gravity.CENTER);
                // Each badge is wrapped in a RelativeLayout 17dp high with a 5dp right gap, and
                // the text is centred inside it.
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, UIUtil.dip2px(context, 17));
                layoutParams.rightMargin = UIUtil.dip2px(context, 5);
                relativeLayout.setLayoutParams(layoutParams);
                TextView textView = new TextView(context);
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
                textView.setGravity(Gravity.CENTER);
                textView.setText(mData.get(i).get("title").toString());
                // The outline is 1dp wide and uses the same parsed color as the text.
                textView.setBackground(getRoundRectDrawable(50, Color.parseColor(mData.get(i).get("color").toString()), false, UIUtil.dip2px(context, 1)));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp);
                textView.setTextColor(Color.parseColor(mData.get(i).get("color").toString()));
                textView.setPadding(UIUtil.dip2px(context, 5), UIUtil.dip2px(context, 2), UIUtil.dip2px(context, 5), UIUtil.dip2px(context, 2));
                // Long titles stay on one line and are cut with an ellipsis at the end.
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                relativeLayout.addView(textView);
                addView(relativeLayout);
            }
        }

    }

}
