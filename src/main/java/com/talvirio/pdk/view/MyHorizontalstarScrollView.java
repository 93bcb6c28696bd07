package com.talvirio.pdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvirio.pdk.R;
import com.talvirio.pdk.adapter.HorizontalScrollViewstarAdapter;

/**
 * Horizontal strip of the share pictures, each with a tick box. initDatas builds one item per
 * picture from the adapter; a tap on an item or its box reaches OnItemClickListener1 with the
 * item's view and index, and changePic shows the box ticked (1) or not (any other value).
 */
public class MyHorizontalstarScrollView extends HorizontalScrollView {

    public interface OnItemClickListener1 {
        void onClick(View view, int pos);
    }

    private final LinearLayout mContainer;
    private OnItemClickListener1 mOnItemClickListener;

    public MyHorizontalstarScrollView(Context context) {
        this(context, null);
    }

    public MyHorizontalstarScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnItemClickListener(OnItemClickListener1 listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Replaces the items with the adapter's views, one per picture.
     */
    public void initDatas(HorizontalScrollViewstarAdapter adapter) {
        mContainer.removeAllViews();
        // The item view is looked up by index here, so a click always reports its own item.
        adapter.setOnclickListener(new HorizontalScrollViewstarAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (mOnItemClickListener != null && position < mContainer.getChildCount()) {
                    mOnItemClickListener.onClick(mContainer.getChildAt(position), position);
                }
            }
        });
        for (int i = 0; i < adapter.getCount(); i++) {
            mContainer.addView(adapter.getView(i, null, mContainer));
        }
    }

    /**
     * @param view  an item view (or a view inside one) given to OnItemClickListener1
     * @param state 1 ticks the item's box, anything else clears it
     */
    public void changePic(View view, Integer state) {
        ImageView select = (ImageView) view.findViewById(R.id.iv_select);
        if (select != null) {
            select.setImageResource(state != null && state == 1 ? R.mipmap.pt_xuanz : R.mipmap.pt);
        }
    }
}
