/* Stand-in for GroupedRecyclerViewAdapter (donkingliang; not served by any registry), written from the app's callers. */
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over groups: each group is laid out as an optional header, its children
 * and an optional footer, as the subclass reports them. Row positions are mapped back to
 * (group, child) before binding.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected Context mContext;
    /** Per group {header 0/1, children, footer 0/1}, as counted at the last {@link #getItemCount()}. */
    private final List<int[]> mStructures = new ArrayList<>();
    /**
     * This stub has only a header click listener. The library also offers child and footer click
     * listeners, so child and footer rows get no click handling here.
     */
    private OnHeaderClickListener mOnHeaderClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    private void countStructures() {
        mStructures.clear();
        int groups = getGroupCount();
        for (int i = 0; i < groups; i++) {
            mStructures.add(new int[]{hasHeader(i) ? 1 : 0, getChildrenCount(i), hasFooter(i) ? 1 : 0});
        }
    }

    private static int size(int[] structure) {
        return structure[0] + structure[1] + structure[2];
    }

    @Override
    public int getItemCount() {
        countStructures();
        int count = 0;
        for (int[] structure : mStructures) {
            count += size(structure);
        }
        return count;
    }

    /** {group, kind, child} of a row, kind being TYPE_HEADER, TYPE_CHILD or TYPE_FOOTER. */
    private int[] locate(int position) {
        if (mStructures.size() != getGroupCount()) {
            countStructures();
        }
        int start = 0;
        for (int group = 0; group < mStructures.size(); group++) {
            int[] structure = mStructures.get(group);
            int end = start + size(structure);
            if (position < end) {
                int index = position - start;
                if (index < structure[0]) {
                    return new int[]{group, TYPE_HEADER, -1};
                }
                index -= structure[0];
                if (index < structure[1]) {
                    return new int[]{group, TYPE_CHILD, index};
                }
                return new int[]{group, TYPE_FOOTER, -1};
            }
            start = end;
        }
        return new int[]{-1, TYPE_CHILD, -1};
    }

    /** The group of a row, or -1. */
    public int getGroupPositionForPosition(int position) {
        return locate(position)[0];
    }

    /** The row of a group's header, or -1 when it has none. */
    public int getPositionForGroupHeader(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= mStructures.size() || mStructures.get(groupPosition)[0] == 0) {
            return -1;
        }
        return startOf(groupPosition);
    }

    private int startOf(int groupPosition) {
        int start = 0;
        for (int i = 0; i < groupPosition && i < mStructures.size(); i++) {
            start += size(mStructures.get(i));
        }
        return start;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1];
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        if (viewType == TYPE_HEADER) {
            // Here viewType is always one of the three fixed kinds that getItemViewType returns.
            // This stub has none of the library's per-group view-type hooks, such as
            // getHeaderViewType and getChildViewType, so one layout serves every header, one every
            // footer and one every child.
            layout = getHeaderLayout(viewType);
        } else if (viewType == TYPE_FOOTER) {
            layout = getFooterLayout(viewType);
        } else {
            layout = getChildLayout(viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final int[] place = locate(position);
        if (place[1] == TYPE_HEADER) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder outside the list (the sticky header) keeps the group it was bound to.
                    int layoutPosition = holder.getLayoutPosition();
                    int group = layoutPosition == RecyclerView.NO_POSITION
                            ? place[0] : getGroupPositionForPosition(layoutPosition);
                    if (mOnHeaderClickListener != null && group >= 0) {
                        mOnHeaderClickListener.onHeaderClick(GroupedRecyclerViewAdapter.this, holder, group);
                    }
                }
            });
            onBindHeaderViewHolder(holder, place[0]);
        } else if (place[1] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, place[0]);
        } else {
            onBindChildViewHolder(holder, place[0], place[2]);
        }
    }

    /** Everything may have changed. */
    public void changeDataSet() {
        notifyDataSetChanged();
    }

    /** The group's children were added (the group now reports them). */
    public void insertChildren(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= mStructures.size()) {
            changeDataSet();
            return;
        }
        int[] structure = mStructures.get(groupPosition);
        int before = structure[1];
        int now = getChildrenCount(groupPosition);
        int start = startOf(groupPosition) + structure[0] + before;
        structure[1] = now;
        if (now > before) {
            notifyItemRangeInserted(start, now - before);
        } else if (now < before) {
            notifyItemRangeRemoved(start - (before - now), before - now);
        }
    }

    /** The group's children were taken away (the group now reports none). */
    public void removeChildren(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= mStructures.size()) {
            changeDataSet();
            return;
        }
        int[] structure = mStructures.get(groupPosition);
        int before = structure[1];
        int now = getChildrenCount(groupPosition);
        int start = startOf(groupPosition) + structure[0];
        structure[1] = now;
        if (before > now) {
            notifyItemRangeRemoved(start + now, before - now);
        } else if (now > before) {
            notifyItemRangeInserted(start + before, now - before);
        }
    }

    /**
     * A click on a group's header.
     */
    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }
}
