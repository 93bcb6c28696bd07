/*
 * Wraps the adapter it is given in an inner adapter that lists the header views, then the given
 * adapter's items, then the footer views while footers are enabled. Header and footer rows get
 * view types from two separate negative ranges. Their holders wrap the very View that was added
 * and are never recycled. The inner adapter's change notices are forwarded at positions shifted by
 * the header count. For a GridLayoutManager, a span lookup makes every header and footer fill the
 * whole row.
 */
package com.talvirio.pdk.vm;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header and footer views around the adapter's items (headers first, footers
 * last, each a full row of a grid). Headers and footers may be added before or after setAdapter.
 * setFootViewEnabled shows or hides the footers (hidden by default), e.g. a "no more" row shown
 * once the last page has come. Item changes the adapter reports are passed on at the shifted
 * positions.
 */
public class BBRecyclerView extends RecyclerView {

    /**
     * Header types are MIN_VALUE plus the header's index, so header 2 gets -2147483646; footer
     * types count up from MIN_VALUE / 2 the same way. The inner adapter's own view types must lie
     * outside both ranges, or onCreateViewHolder would hand it a header or footer holder.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    /**
     * False by default, so footers stay out of the item count until setFootViewEnabled(true).
     */
    private boolean mFootViewEnabled;
    /**
     * Null until setAdapter gets a non-null adapter; the add and enable methods then only store
     * their change, and the next adapter picks it up.
     */
    private WrapAdapter mWrapAdapter;

    public BBRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public BBRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        // The View itself is kept and shown as the row, so adding the same View twice would put
        // one view in two rows.
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void setFootViewEnabled(boolean enabled) {
        // Only a real change refreshes the list, so repeated calls with the same value cost
        // nothing.
        if (mFootViewEnabled != enabled) {
            mFootViewEnabled = enabled;
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (mWrapAdapter != null) {
            // Unregisters the old wrapper's observer, so the old adapter's later changes no longer
            // move this list.
            mWrapAdapter.release();
        }
        // A null adapter empties the list, but stored headers and footers stay for the next
        // adapter.
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            // The grid's existing lookup is kept and asked only for item rows, with header rows
            // subtracted. With 2 headers and 3 spans, positions 0 and 1 return 3, and position 5
            // asks the old lookup for position 3. A lookup set on the grid after this call
            // replaces the wrapper.
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (mWrapAdapter != null && mWrapAdapter.isHeaderOrFooter(position)) {
                        return grid.getSpanCount();
                    }
                    int inPosition = position - mHeaderViews.size();
                    return inner == null ? 1 : inner.getSpanSize(inPosition);
                }
            });
        }
    }

    private int footerCount() {
        // getItemCount, and so every footer position, depends on this: disabled footers are simply
        // not counted.
        return mFootViewEnabled ? mFooterViews.size() : 0;
    }

    /**
     * Marks header and footer rows, which the bind and recycle methods pass over because they have
     * no position in the inner adapter.
     */
    private static class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
            // The one header/footer view cannot sit in two holders, so its holder is not pooled.
            setIsRecyclable(false);
        }
    }

    @SuppressWarnings("unchecked")
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter<ViewHolder> mInner;
        /**
         * Shifts each range notice by the header count: with 2 headers, an insert at inner
         * position 0 becomes an insert at 2. A move is reported as a full change instead.
         */
        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        WrapAdapter(Adapter adapter) {
            mInner = adapter;
            // The wrapper listens from creation; setAdapter calls release before dropping it.
            mInner.registerAdapterDataObserver(mObserver);
        }

        void release() {
            mInner.unregisterAdapterDataObserver(mObserver);
        }

        boolean isHeaderOrFooter(int position) {
            // With 2 headers and 5 items, positions 0, 1 and 7 onward are true.
            return position < mHeaderViews.size() || position >= mHeaderViews.size() + mInner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + mInner.getItemCount() + footerCount();
        }

        @Override
        public int getItemViewType(int position) {
            int headers = mHeaderViews.size();
            if (position < headers) {
                return TYPE_HEADER_BASE + position;
            }
            int inPosition = position - headers;
            if (inPosition < mInner.getItemCount()) {
                return mInner.getItemViewType(inPosition);
            }
            // With 2 headers and 5 items, position 8 gives inPosition 6 and type TYPE_FOOTER_BASE
            // + 1, the second footer.
            return TYPE_FOOTER_BASE + inPosition - mInner.getItemCount();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The type's offset from the range base gives back the header or footer index.
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size()) {
                return new FixedHolder(detach(mHeaderViews.get(viewType - TYPE_HEADER_BASE)));
            }
            if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + mFooterViews.size()) {
                return new FixedHolder(detach(mFooterViews.get(viewType - TYPE_FOOTER_BASE)));
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (!(holder instanceof FixedHolder)) {
                // The inner adapter gets its own position: the header count is subtracted.
                mInner.onBindViewHolder(holder, position - mHeaderViews.size());
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!(holder instanceof FixedHolder)) {
                mInner.onBindViewHolder(holder, position - mHeaderViews.size(), payloads);
            }
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            // Only holders the inner adapter created are handed back to it.
            if (!(holder instanceof FixedHolder)) {
                mInner.onViewRecycled(holder);
            }
        }

        /**
         * A header or footer view is a whole row and may only have this list as parent.
         */
        private View detach(View view) {
            // A View can have only one parent, so the view is taken from any earlier parent before
            // it becomes a row.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (view.getLayoutParams() == null) {
                // A view added without layout params gets a full-width, content-high row.
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            return view;
        }
    }
}
