/*
 * Renders navigation tabs with BaseQuickAdapter and draws each one from its selected flag. The
 * flag sets the selector's selected state and shows the indicator view only on the selected tab.
 * setSelectedPosition moves the flag between entries of the list passed to the constructor and
 * rebinds only the rows that changed.
 */
package com.talvirio.pdk.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvirio.pdk.R;
import com.talvirio.pdk.model.entity.SuperNavigationEntity;

import java.util.List;

public class SuperNavigationTabAdapter extends BaseQuickAdapter<SuperNavigationEntity.DataBean, BaseViewHolder> {

    private int mSelectedPosition;

    /**
     * This is the same list object the base adapter renders, so flags set here show on the next
     * bind.
     */
    private List<SuperNavigationEntity.DataBean> tabEntityList;


    public SuperNavigationTabAdapter(@Nullable List<SuperNavigationEntity.DataBean> data) {
        super(R.layout.item_super_navigation_tab, data);

        tabEntityList = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, SuperNavigationEntity.DataBean item) {


        View view = helper.getView(R.id.view);
        RelativeLayout rlSelector = helper.getView(R.id.rl_selector);

        helper.setText(R.id.tv_tab_name, item.name);

        rlSelector.setSelected(item.selected);

        if (item.selected) {
            view.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the indicator's space, so tab sizes do not shift when the selection
            // moves.
            view.setVisibility(View.INVISIBLE);
        }


    }

    public void setSelectedPosition(int position) {
        // When the old index is still in range, its flag is cleared, the new one is set, and both
        // rows are rebound. For example, moving from 0 to 2 in three tabs turns tab 0 off and tab
        // 2 on. Both inner branches do the same steps.
        if (tabEntityList.size() > mSelectedPosition) {
            if (tabEntityList.size() == 1) {
                tabEntityList.get(mSelectedPosition).selected = false;
                notifyItemChanged(mSelectedPosition);
                tabEntityList.get(position).selected = true;
                notifyItemChanged(position);
                mSelectedPosition = position;
            } else if (tabEntityList.size() >= 2) {
                tabEntityList.get(mSelectedPosition).selected = false;
                notifyItemChanged(mSelectedPosition);
                tabEntityList.get(position).selected = true;
                notifyItemChanged(position);
                mSelectedPosition = position;
            }

        } else {
            mSelectedPosition = position;
            tabEntityList.get(mSelectedPosition).selected = true;
            notifyItemChanged(mSelectedPosition);
        }
    }

}
