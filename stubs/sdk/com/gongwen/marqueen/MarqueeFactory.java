/* Stand-in for MarqueeView (gongwen; not served by any registry), written from the app's callers. */
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns each data item into the view that a {@link MarqueeView} flips through.
 */
public abstract class MarqueeFactory<V extends View, E> {

    protected Context mContext;
    private final List<V> mViews = new ArrayList<>();
    private MarqueeView<V, E> mMarqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    protected abstract V generateMarqueeItemView(E data);

    /** Builds one view per item; a marquee already showing this factory shows the new views. */
    public void setData(List<E> data) {
        mViews.clear();
        if (data != null) {
            for (E item : data) {
                mViews.add(generateMarqueeItemView(item));
            }
        }
        if (mMarqueeView != null) {
            mMarqueeView.showViews(mViews);
        }
    }

    void attach(MarqueeView<V, E> marqueeView) {
        mMarqueeView = marqueeView;
        marqueeView.showViews(mViews);
    }
}
