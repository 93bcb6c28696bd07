package com.tencent.qcloud.uikit.business;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The app's cell grid ({@link com.talvirio.pdk.utils.CustomView.AwesomeCellGridLayout}) with a
 * padding given to every cell, as the group member grids use it.
 */
public class AwesomeCellGridLayout extends com.talvirio.pdk.utils.CustomView.AwesomeCellGridLayout {

    private int itemPaddingLeft;
    private int itemPaddingTop;
    private int itemPaddingRight;
    private int itemPaddingBottom;

    public AwesomeCellGridLayout(Context context) {
        super(context);
    }

    public AwesomeCellGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Padding of each cell, applied from the next setViewList on. */
    public void setMyItempadding(int left, int top, int right, int bottom) {
        itemPaddingLeft = left;
        itemPaddingTop = top;
        itemPaddingRight = right;
        itemPaddingBottom = bottom;
    }

    @Override
    public void setViewList(ArrayList<View> views, Context context) {
        super.setViewList(views, context);
        for (int r = 0; r < getChildCount(); r++) {
            View row = getChildAt(r);
            if (row instanceof ViewGroup) {
                ViewGroup cells = (ViewGroup) row;
                for (int c = 0; c < cells.getChildCount(); c++) {
                    cells.getChildAt(c).setPadding(itemPaddingLeft, itemPaddingTop, itemPaddingRight, itemPaddingBottom);
                }
            }
        }
    }
}
