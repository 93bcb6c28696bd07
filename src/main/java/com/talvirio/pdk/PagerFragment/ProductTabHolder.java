/*
 * Looks up the TabLayout with id tablayout once, in the constructor, and exposes it as a public
 * field for a RecyclerView row.
 */
package com.talvirio.pdk.PagerFragment;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvirio.pdk.R;

public class ProductTabHolder extends RecyclerView.ViewHolder {
    public TabLayout tabLayout;

    public ProductTabHolder(View itemView) {
        super(itemView);
        tabLayout = (TabLayout) itemView.findViewById(R.id.tablayout);
    }
}
