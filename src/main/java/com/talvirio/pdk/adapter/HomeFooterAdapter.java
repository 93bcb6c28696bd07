/*
 * Adds a footer section to a vlayout list that holds either no items or one static "no more data"
 * row from item_default_footer, switched by showNoMoreView and hideMoreView.
 */
package com.talvirio.pdk.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.talvirio.pdk.R;

import java.util.ArrayList;
import java.util.List;

public class HomeFooterAdapter extends DelegateAdapter.Adapter<HomeFooterAdapter.HomeFooterHodler> {

    /**
     * Only its size matters: one placeholder entry shows the footer, and an empty list hides it.
     */
    private List<Object> list = new ArrayList<>();
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns a new LinearLayoutHelper each time the section asks for one.
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public HomeFooterHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new HomeFooterHodler(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_default_footer, viewGroup, false));
    }

    /**
     * 显示不再有数据了的layout
     */
    public void showNoMoreView() {
        // Clearing first keeps the count at one however many times this is called.
        list.clear();
        list.add("");
        notifyDataSetChanged();
    }

    /**
     * 隐藏noMoreView
     */
    public void hideMoreView() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Nothing to bind, because the footer layout is static.
     */
    @Override
    public void onBindViewHolder(@NonNull HomeFooterHodler homeFooterHodler, int position) {

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class HomeFooterHodler extends RecyclerView.ViewHolder {
        public HomeFooterHodler(@NonNull View itemView) {
            super(itemView);
        }
    }
}
