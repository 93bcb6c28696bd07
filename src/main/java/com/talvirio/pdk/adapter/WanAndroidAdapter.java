package com.talvirio.pdk.adapter;

import android.content.Context;

import com.talvirio.commonlib.bean.CategoryBrandsBean;
import com.talvirio.pdk.R;
import com.talvirio.pdk.databinding.ItemWanAndroidBinding;
import com.talvirio.pdk.utils.AndroidUtils;

/**
 * 超值大牌：每项一个品牌（logo、名称）和它的前三件商品，商品图按屏宽三等分。
 */
public class WanAndroidAdapter extends BaseBindingAdapter<CategoryBrandsBean.DataBean, ItemWanAndroidBinding> {

    /**
     * Side of a goods picture in px: a third of the screen width less the item's margins.
     */
    private final int goodsSize;

    public WanAndroidAdapter(Context context) {
        super(R.layout.item_wan_android);
        goodsSize = (AndroidUtils.getWidth(context) - AndroidUtils.dip2px(context, 40)) / 3;
    }

    @Override
    protected void bindView(BaseBindingHolder holder, CategoryBrandsBean.DataBean bean, ItemWanAndroidBinding binding, int position) {
        binding.setConstrant(goodsSize);
        binding.setBean(bean);
    }
}
