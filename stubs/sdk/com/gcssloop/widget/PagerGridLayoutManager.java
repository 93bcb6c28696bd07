/* Stand-in for PagerGridLayoutManager (gcssloop; not served by any registry), written from the app's callers. */
package com.gcssloop.widget;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays items out in pages of rows x columns that follow each other horizontally (item i goes to
 * page i / (rows * columns), row by row within the page) and scrolls between them. The
 * {@link PageListener} hears the page count and the page that is showing.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int HORIZONTAL = 1;

    private final int mRows;
    private final int mColumns;
    private final int mOnePageSize;
    /** How far the pages are scrolled, in pixels. */
    private int mOffsetX;
    private int mPageCount = -1;
    private int mPageIndex = -1;
    private PageListener mPageListener;

    /**
     * The orientation argument is ignored, so pages here always follow each other horizontally;
     * the library's PagerGridLayoutManager also lays its pages out vertically when it is given its
     * vertical orientation.
     */
    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = Math.max(1, rows);
        mColumns = Math.max(1, columns);
        mOnePageSize = mRows * mColumns;
    }

    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
        if (pageListener != null && mPageCount >= 0) {
            pageListener.onPageSizeChanged(mPageCount);
            pageListener.onPageSelect(Math.max(mPageIndex, 0));
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int itemWidth() {
        return pageWidth() / mColumns;
    }

    private int itemHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / mRows;
    }

    /** Scroll offset at which the page of {@code position} is showing. */
    int offsetOfPosition(int position) {
        return (position / mOnePageSize) * pageWidth();
    }

    int getOffsetX() {
        return mOffsetX;
    }

    /** The first item of the page nearest to the current scroll, or -1. */
    int findPageStartPosition() {
        int width = pageWidth();
        if (width <= 0 || getItemCount() == 0) {
            return -1;
        }
        int page = Math.round(mOffsetX / (float) width);
        return Math.min(page * mOnePageSize, getItemCount() - 1);
    }

    int onePageSize() {
        return mOnePageSize;
    }

    int pageCount() {
        return (getItemCount() + mOnePageSize - 1) / mOnePageSize;
    }

    private int maxOffset() {
        return Math.max(0, (pageCount() - 1) * pageWidth());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffsetX = 0;
            updatePages();
            return;
        }
        mOffsetX = Math.min(mOffsetX, maxOffset());
        fill(recycler);
        updatePages();
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int width = pageWidth();
        int itemWidth = itemWidth();
        int itemHeight = itemHeight();
        if (width <= 0 || itemWidth <= 0 || itemHeight <= 0) {
            return;
        }
        int firstPage = Math.max(0, mOffsetX / width);
        int lastPage = Math.min(pageCount() - 1, (mOffsetX + width - 1) / width);
        int from = firstPage * mOnePageSize;
        int to = Math.min(getItemCount(), (lastPage + 1) * mOnePageSize);
        for (int position = from; position < to; position++) {
            int page = position / mOnePageSize;
            int index = position % mOnePageSize;
            int left = getPaddingLeft() + page * width + (index % mColumns) * itemWidth - mOffsetX;
            int top = getPaddingTop() + (index / mColumns) * itemHeight;
            View view = recycler.getViewForPosition(position);
            addView(view);
            int widthUsed = width - itemWidth;
            int heightUsed = getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight;
            measureChildWithMargins(view, widthUsed, heightUsed);
            layoutDecoratedWithMargins(view, left, top, left + itemWidth, top + itemHeight);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(maxOffset(), mOffsetX + dx));
        int consumed = target - mOffsetX;
        mOffsetX = target;
        fill(recycler);
        updatePages();
        return consumed;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int delta = offsetOfPosition(targetPosition) - mOffsetX;
        return new PointF(Integer.signum(delta), 0);
    }

    private void updatePages() {
        int count = pageCount();
        if (count != mPageCount) {
            mPageCount = count;
            if (mPageListener != null) {
                mPageListener.onPageSizeChanged(count);
            }
        }
        int width = pageWidth();
        int index = width <= 0 ? 0 : Math.round(mOffsetX / (float) width);
        if (index != mPageIndex) {
            mPageIndex = index;
            if (mPageListener != null) {
                mPageListener.onPageSelect(index);
            }
        }
    }

    /**
     * Hears the number of pages and which page shows.
     */
    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }
}
