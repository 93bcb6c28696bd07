package com.talvirio.pdk.utils.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A grid of cells, rows x cols, filled row by row from a list of views. Cells share a row's
 * width equally unless item layout params are given; they may fade in one after another.
 */
public class AwesomeCellGridLayout extends LinearLayout {

    private int rows = 1;
    private int cols = 1;
    private boolean isPlayAnim = true;
    private int itemGravity = -1;
    private LinearLayout.LayoutParams itemLayoutParams;

    public AwesomeCellGridLayout(Context context) {
        this(context, null);
    }

    public AwesomeCellGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setRowCols(int rows, int cols) {
        this.rows = Math.max(1, rows);
        this.cols = Math.max(1, cols);
    }

    public void setIsPlayAnim(boolean playAnim) {
        this.isPlayAnim = playAnim;
    }

    /** Gravity of each cell's content. */
    public void setMyItemGravity(int gravity) {
        this.itemGravity = gravity;
    }

    /** Layout params of every cell (a copy is used per cell). */
    public void setMyItemLayoutParams(LinearLayout.LayoutParams params) {
        this.itemLayoutParams = params;
    }

    /** Lays out the views, at most rows x cols of them, replacing what was shown. */
    public void setViewList(ArrayList<View> views, Context context) {
        removeAllViews();
        int index = 0;
        for (int r = 0; r < rows && index < views.size(); r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int c = 0; c < cols; c++) {
                LinearLayout cell = new LinearLayout(context);
                if (itemGravity != -1) {
                    cell.setGravity(itemGravity);
                }
                LinearLayout.LayoutParams lp = itemLayoutParams != null
                        ? new LinearLayout.LayoutParams(itemLayoutParams)
                        : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                row.addView(cell, lp);
                if (index < views.size()) {
                    View child = views.get(index);
                    if (child.getParent() instanceof ViewGroup) {
                        ((ViewGroup) child.getParent()).removeView(child);
                    }
                    cell.addView(child);
                    if (isPlayAnim) {
                        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
                        fade.setDuration(300);
                        fade.setStartOffset(index * 60L);
                        child.startAnimation(fade);
                    }
                    index++;
                }
            }
        }
    }
}
