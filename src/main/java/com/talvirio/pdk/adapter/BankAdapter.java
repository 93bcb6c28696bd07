/*
 * Shows each BankBean as a row with its bank name and an icon picked from the bean's id, using
 * BaseQuickAdapter with the bank_item layout. Clicks on the ll_item child are registered here and
 * delivered through the adapter's child click listener.
 */
package com.talvirio.pdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvirio.pdk.R;
import com.talvirio.pdk.model.BankBean;

import java.util.List;

public class BankAdapter extends BaseQuickAdapter<BankBean,BaseViewHolder> {
    public BankAdapter(List<BankBean> data) {
        // The layout id passed to super is inflated for each row, and the list is handed to
        // BaseQuickAdapter as its data.
        super(R.layout.bank_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BankBean bankBean) {
        TextView tvBank = baseViewHolder.getView(R.id.tv_bank_name);
        ImageView ivBank = baseViewHolder.getView(R.id.iv_bank);
        tvBank.setText(bankBean.getBankName());
        // Registers ll_item as a clickable child, so taps reach the listener given to
        // setOnItemChildClickListener rather than the item click listener.
        baseViewHolder.addOnClickListener(R.id.ll_item);
        // The icon is made visible first because id "21" hides it, and a reused row must not keep
        // that state.
        ivBank.setVisibility(View.VISIBLE);
        // Ids "0" to "20" each map to one icon. An id outside "0" to "21" keeps the icon visible
        // with whatever image the row last showed.
        if (bankBean.getId().equals("0")){
            ivBank.setImageResource(R.mipmap.gongshang);
        }else if (bankBean.getId().equals("1")){
            ivBank.setImageResource(R.mipmap.nongye);
        }else if (bankBean.getId().equals("2")){
            ivBank.setImageResource(R.mipmap.china);
        }else if (bankBean.getId().equals("3")){
            ivBank.setImageResource(R.mipmap.jianshe);
        }else if (bankBean.getId().equals("4")){
            ivBank.setImageResource(R.mipmap.jiaotong);
        }else if (bankBean.getId().equals("5")){
            ivBank.setImageResource(R.mipmap.zhaoshang);
        }else if (bankBean.getId().equals("6")){
            ivBank.setImageResource(R.mipmap.guangda);
        }else if (bankBean.getId().equals("7")){
            ivBank.setImageResource(R.mipmap.huaxia);
        }else if (bankBean.getId().equals("8")){
            ivBank.setImageResource(R.mipmap.youzheng);
        }else if (bankBean.getId().equals("9")){
            ivBank.setImageResource(R.mipmap.minsheng);
        }else if (bankBean.getId().equals("10")){
            ivBank.setImageResource(R.mipmap.guangfa);
        }else if (bankBean.getId().equals("11")){
            ivBank.setImageResource(R.mipmap.zhongxin);
        }else if (bankBean.getId().equals("12")){
            ivBank.setImageResource(R.mipmap.pinan);
        }else if (bankBean.getId().equals("13")){
            ivBank.setImageResource(R.mipmap.xingye);
        }else if (bankBean.getId().equals("14")){
            ivBank.setImageResource(R.mipmap.hengfeng);
        }else if (bankBean.getId().equals("15")){
            ivBank.setImageResource(R.mipmap.dongya);
        }else if (bankBean.getId().equals("16")){
            ivBank.setImageResource(R.mipmap.xinhan);
        }else if (bankBean.getId().equals("17")){
            ivBank.setImageResource(R.mipmap.fubanghua);
        }else if (bankBean.getId().equals("18")){
            ivBank.setImageResource(R.mipmap.hanya);
        }else if (bankBean.getId().equals("19")){
            ivBank.setImageResource(R.mipmap.youli);
        }else if (bankBean.getId().equals("20")){
            ivBank.setImageResource(R.mipmap.qiye);
        }else if (bankBean.getId().equals("21")){
            ivBank.setVisibility(View.GONE);
        }
    }
}
