/*
 * Shows a row of outlined, colored text tags for a goods item. setGoodsInfo turns GoodsHouseInfo
 * flags into a list of title/color entries in a fixed order, then rebuilds the child views through
 * initView. The constructors also call initView, but mData is still null then, so nothing is drawn
 * until setGoodsInfo runs. textSp is read only during a rebuild, so setTextSp must come before
 * setGoodsInfo to take effect.
 */
package com.tencent.qcloud.xiaozhibo.common.widget;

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

import com.talvirio.pdk.utils.SizeUtils;
import com.tencent.qcloud.xiaozhibo.info.GoodsHouseInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class LabelView extends LinearLayout {

    /**
     * Each entry holds a "title" string and a "color" string passed to Color.parseColor, so every
     * color must be a valid "#RRGGBB" value.
     */
    private ArrayList<HashMap<String,Object>> mData;
    private Context context;
    /**
     * Label text size in sp, default 9.
     */
    float textSp = 9;
    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setTextSp(float sp){
        textSp = sp;
    }

    /**
     * Any argument that is not a GoodsHouseInfo yields an empty list, which clears the labels
     * shown before. Ding_bu_flag "1" adds 定向补贴 and "2" adds 抢购补贴, so at most one of those two
     * appears. For example, Yong_bu_flag "1" plus Hongbao_flag "1" gives two labels, red then
     * orange.
     */
    public void setGoodsInfo(Object dataDTO){
        Boolean isYong = false;
        Boolean isHongbao = false;
        Boolean isQiang = false;
        Boolean isDing = false;
       if (dataDTO instanceof GoodsHouseInfo){
           if (((GoodsHouseInfo) dataDTO).getYong_bu_flag()!=null&&((GoodsHouseInfo) dataDTO).getYong_bu_flag().equals("1")){
                isYong = true;
            }
           if (((GoodsHouseInfo) dataDTO).getHongbao_flag()!=null&&((GoodsHouseInfo) dataDTO).getHongbao_flag().equals("1")){
               isHongbao = true;
           }
           if (((GoodsHouseInfo) dataDTO).getDing_bu_flag()!=null&&((GoodsHouseInfo) dataDTO).getDing_bu_flag().equals("2")){
               isQiang = true;
           }
           if (((GoodsHouseInfo) dataDTO).getDing_bu_flag()!=null&&((GoodsHouseInfo) dataDTO).getDing_bu_flag().equals("1")){
               isDing = true;
           }
        }
        mData = new ArrayList<>();
        if (isYong){
            HashMap<String,Object> temple = new HashMap<>();
            temple.put("title","佣金补贴");
            temple.put("color","#F93B2E");
            mData.add(temple);
        }
        if (isDing){
            HashMap<String,Object> temple = new HashMap<>();
            temple.put("title","定向补贴");
            temple.put("color","#8731E3");
            mData.add(temple);
        }
        if (isQiang){
            HashMap<String,Object> temple = new HashMap<>();
            temple.put("title","抢购补贴");
            temple.put("color","#8731E3");
            mData.add(temple);
        }
        if (isHongbao){
            HashMap<String,Object> temple= new HashMap<>();
            temple.put("title","红包兑换");
            temple.put("color","#FA712C");
            mData.add(temple);
        }

        // initView removes all children first, so each call replaces the previous labels rather
        // than adding to them.
        initView(context);
    }

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelView(Context context) {
        this(context, null);
    }

    /**
     * The first argument sets all eight corner radii, not a color. When radius is true the shape
     * is filled with color and has no stroke. Otherwise the fill is transparent and the stroke is
     * Corner pixels wide in color. initView passes 50 and false, which gives a rounded outline 1dp
     * wide.
     */
    public static GradientDrawable getRoundRectDrawable(int strokeColor, int color, boolean radius,int Corner) {
        float[] outerR = new float[]{strokeColor, strokeColor, strokeColor, strokeColor, strokeColor, strokeColor, strokeColor, strokeColor};
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setCornerRadii(outerR);
        if (radius) {
            shapeDrawable.setColor(color);
        } else {
            shapeDrawable.setColor(Color.TRANSPARENT);
        }
        int width;
        if (radius) {
            width = 0; //边框宽度
        } else {
            width =Corner;//边框宽度
        }
        shapeDrawable.setStroke(width, color);// 设置边框；
        return shapeDrawable;
    }

    private void initView(Context context) {
        this.context=context;
        // mData is null when this runs from a constructor, so construction adds no children.
        if (mData!=null){
            if (getChildCount() > 0) {
                removeAllViews();
            }
            for (int i=0;i<mData.size();i++){
                RelativeLayout relativeLayout = new RelativeLayout(context);
                relativeLayout.setGravity(Gravity.CENTER);
                // Each label sits in a cell 17dp high and as wide as its text, with 5dp of spacing
                // on the right.
                LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(17.0,context));
                layoutParams.rightMargin=SizeUtils.dp2px(5,context);
                relativeLayout.setLayoutParams(layoutParams);
                TextView textView = new TextView(context);
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                textView.setGravity(Gravity.CENTER);
                textView.setText(mData.get(i).get("title").toString());
                // The outline and the text use the same color from the entry.
                textView.setBackground(getRoundRectDrawable(50,Color.parseColor(mData.get(i).get("color").toString()),false,SizeUtils.dp2px(1,context)));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSp);
                textView.setTextColor(Color.parseColor(mData.get(i).get("color").toString()));
                textView.setPadding(SizeUtils.dp2px(5,context),SizeUtils.dp2px(2,context),SizeUtils.dp2px(5,context),SizeUtils.dp2px(2,context));

                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);

                relativeLayout.addView(textView);
                addView(relativeLayout);
            }
        }
    }
}
