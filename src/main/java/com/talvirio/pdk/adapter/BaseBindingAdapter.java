package com.talvirio.pdk.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据绑定列表适配器基类：每一项用 layoutId 的 binding 显示，子类在 bindView 里把数据交给 binding。
 *
 * @param <T> 列表数据类型
 * @param <D> 列表项布局的 binding
 */
public abstract class BaseBindingAdapter<T, D extends ViewDataBinding> extends RecyclerView.Adapter<BaseBindingHolder> {

    private final int layoutId;
    private final List<T> data = new ArrayList<>();

    public BaseBindingAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public BaseBindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        D binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new BaseBindingHolder(binding);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseBindingHolder holder, int position) {
        D binding = (D) holder.getBinding();
        bindView(holder, data.get(position), binding, position);
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Shows one item: hand the bean to the binding and set up the item's clicks.
     */
    protected abstract void bindView(BaseBindingHolder holder, T bean, D binding, int position);

    /**
     * The adapter's own list (not a copy); change it through the methods below.
     */
    public List<T> getData() {
        return data;
    }

    /**
     * Replaces the items (null clears them).
     */
    public void setNewData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a page of items.
     */
    public void addAll(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
