/*
 * Binds brand-zone items into item_brand_zone data-binding rows; tapping a row that has a bean
 * opens TBDetailActivity for that item's goods.
 */
package com.talvirio.pdk.adapter;

import android.content.Intent;
import android.view.View;

import com.talvirio.commonlib.bean.BrandBean;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.databinding.ItemBrandZoneBinding;

public class BrandAdapter extends BaseBindingAdapter<BrandBean.DataBean,ItemBrandZoneBinding> {

    public BrandAdapter() {
        super(R.layout.item_brand_zone);
    }

    @Override
    protected void bindView(BaseBindingHolder holder, final BrandBean.DataBean dataBean, ItemBrandZoneBinding binding, int position) {
        binding.setBean(dataBean);
        // A null bean is still set on the binding but gets no click listener. Ids are passed
        // through String.valueOf so both extras are text, and goods_type is always "0".
        if (dataBean != null){
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(),TBDetailActivity.class);
                    intent.putExtra("goods_id", String.valueOf(dataBean.getGoodsId()));
                    intent.putExtra("quan_id", String.valueOf(dataBean.getCouponId()));
                    intent.putExtra("goods_type", "0");
                    v.getContext().startActivity(intent);
                }
            });
        }
    }
}
