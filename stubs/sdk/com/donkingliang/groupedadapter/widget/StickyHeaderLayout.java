/* Stand-in for GroupedRecyclerViewAdapter (donkingliang; not served by any registry), written from the app's callers. */
package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * Holds a RecyclerView with a {@link GroupedRecyclerViewAdapter}; while sticky, the header of the
 * group at the top of the list stays pinned above it when the header itself scrolls away.
 */
public class StickyHeaderLayout extends FrameLayout {

    private boolean mSticky = true;
    private RecyclerView mList;
    private FrameLayout mStickyBox;
    private BaseViewHolder mStickyHolder;

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSticky(boolean sticky) {
        mSticky = sticky;
        updateStickyHeader();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mList == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof RecyclerView) {
                    mList = (RecyclerView) getChildAt(i);
                    mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            updateStickyHeader();
                        }
                    });
                    break;
                }
            }
        }
    }

    private void updateStickyHeader() {
        GroupedRecyclerViewAdapter adapter = mList != null && mList.getAdapter() instanceof GroupedRecyclerViewAdapter
                ? (GroupedRecyclerViewAdapter) mList.getAdapter() : null;
        View first = mList == null ? null : mList.getChildAt(0);
        int position = first == null ? RecyclerView.NO_POSITION : mList.getChildAdapterPosition(first);
        int group = position == RecyclerView.NO_POSITION || adapter == null ? -1 : adapter.getGroupPositionForPosition(position);
        int headerPosition = group < 0 ? -1 : adapter.getPositionForGroupHeader(group);
        boolean headerShowsItself = headerPosition == position && first.getTop() >= 0;
        if (!mSticky || headerPosition < 0 || headerShowsItself) {
            if (mStickyBox != null) {
                mStickyBox.setVisibility(GONE);
            }
            return;
        }
        if (mStickyBox == null) {
            mStickyBox = new FrameLayout(getContext());
            addView(mStickyBox, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (mStickyHolder == null) {
            mStickyHolder = adapter.onCreateViewHolder(mStickyBox, GroupedRecyclerViewAdapter.TYPE_HEADER);
            mStickyBox.addView(mStickyHolder.itemView);
        }
        // The pinned header is only rebound to the top group's header and never slides, unlike the
        // library's StickyHeaderLayout, which moves the pinned header up as the next group's
        // header reaches it.
        adapter.onBindViewHolder(mStickyHolder, headerPosition);
        mStickyBox.setVisibility(VISIBLE);
    }
}
