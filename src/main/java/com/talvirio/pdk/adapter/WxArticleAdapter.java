/*
 * Lists SuperValue categories through BaseBindingAdapter's item_wxarticle binding and reports taps
 * through an optional listener.
 */
package com.talvirio.pdk.adapter;

import android.view.View;

import com.talvirio.commonlib.bean.SuperValue;
import com.talvirio.pdk.R;
import com.talvirio.pdk.databinding.ItemWxarticleBinding;

/**
 * 超值大牌左侧的分类标签；点一个标签把它的位置和分类 id 交给 OnSelectListener。
 */
public class WxArticleAdapter extends BaseBindingAdapter<SuperValue, ItemWxarticleBinding> {

    private OnSelectListener onSelectListener;

    public WxArticleAdapter() {
        super(R.layout.item_wxarticle);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void bindView(BaseBindingHolder holder, final SuperValue bean, ItemWxarticleBinding binding, final int position) {
        binding.setBean(bean);
        // A new click listener is set on each bind and captures that bind's position and bean; a
        // tap with no registered listener or with a null bean does nothing.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectListener != null && bean != null) {
                    onSelectListener.onSelected(position, bean.getId());
                }
            }
        });
    }

    public interface OnSelectListener {
        /**
         * position is the adapter position at bind time; id is the category's getId().
         */
        void onSelected(int position, int id);
    }
}
