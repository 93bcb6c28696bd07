/*
 * Wraps one item's data binding in a RecyclerView holder, so BaseBindingAdapter can hand back in
 * onBindViewHolder the binding it inflated in onCreateViewHolder.
 */
package com.talvirio.pdk.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * 数据绑定列表项的 ViewHolder：持有该项的 binding。
 */
public class BaseBindingHolder extends RecyclerView.ViewHolder {

    private final ViewDataBinding binding;

    public BaseBindingHolder(ViewDataBinding binding) {
        // The binding's root view becomes the item view, so the holder and the binding always
        // refer to the same inflated layout.
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
