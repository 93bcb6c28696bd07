/*
 * Wraps whatever adapter is set in a FooterAdapter that reports the inner items followed by one
 * row per added footer view. Footer rows get view types that count down from a base far below
 * zero, so onCreateViewHolder can tell them apart and hand back the stored view. An observer
 * forwards changes in the inner adapter, and it is unregistered when another adapter replaces it.
 */
package com.talvirio.pdk.utils.CustomView;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with footer views below the items of its adapter (the adapter is wrapped).
 */
public class HeaderRecyclerView extends RecyclerView {

    private final List<View> footerViews = new ArrayList<>();
    private FooterAdapter wrapper;

    public HeaderRecyclerView(Context context) {
        super(context);
    }

    public HeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        // Footers added before an adapter is set appear once it is; after that, a full refresh is
        // needed to show the new row.
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        // Unregistering keeps the old inner adapter from notifying a wrapper that is no longer
        // shown.
        if (wrapper != null) {
            wrapper.inner.unregisterAdapterDataObserver(wrapper.observer);
        }
        wrapper = adapter == null ? null : new FooterAdapter(adapter);
        super.setAdapter(wrapper);
    }

    /** The items of the inner adapter, then one row per footer view. */
    private class FooterAdapter extends Adapter<ViewHolder> {

        /** View types of footers count down from here, clear of the inner adapter's types. */
        private static final int FOOTER_TYPE_BASE = Integer.MIN_VALUE / 2;

        private final Adapter<ViewHolder> inner;
        private AdapterDataObserver observer;

        FooterAdapter(Adapter<ViewHolder> inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // Inner positions equal wrapper positions because footers come after all
                    // items, so ranges pass through unchanged.
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A range move has no matching single notify call here, so a full refresh is
                    // sent.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            int count = inner.getItemCount();
            if (position >= count) {
                // Example: with 5 items and 2 footers, positions 5 and 6 get the types base and
                // base-1.
                return FOOTER_TYPE_BASE - (position - count);
            }
            return inner.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Reverses the type mapping: base-1 gives index 1. Inner view types must stay above
            // the base, or they would be taken for footers.
            int index = FOOTER_TYPE_BASE - viewType;
            if (viewType <= FOOTER_TYPE_BASE && index < footerViews.size()) {
                View footer = footerViews.get(index);
                // A view can have only one parent, so the footer leaves any earlier one before it
                // is wrapped in a holder.
                if (footer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                return new ViewHolder(footer) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Footer rows need no binding; their views are shown as they are.
            if (position < inner.getItemCount()) {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + footerViews.size();
        }
    }
}
