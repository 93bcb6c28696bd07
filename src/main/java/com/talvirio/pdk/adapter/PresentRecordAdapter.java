/*
 * Backs a ListView of withdrawal records. getView inflates item_drawback_record only when no
 * recycled row is offered, and caches the row's two text views in a ViewHolder stored as the row's
 * tag. On every call it writes the amount and date of the record at that position.
 */
package com.talvirio.pdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.model.PresentRecord;

import java.util.List;

/**
 * 可申请退税的提现记录列表：每行提现金额和日期。
 */
public class PresentRecordAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<PresentRecord.Records> mList;

    public PresentRecordAdapter(Context context, List<PresentRecord.Records> list) {
        this.inflater = LayoutInflater.from(context);
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index the list directly and rely on a
        // count that is above zero only when the list exists.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row slot, not the record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_drawback_record, parent, false);
            holder = new ViewHolder();
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_drawback_deposit_price);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_drawback_time);
            // The state and tax views of the shared layout are hidden only at inflation; recycled
            // rows stay hidden because nothing in this adapter shows them again.
            convertView.findViewById(R.id.tv_drawback_state).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_ratepaying).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PresentRecord.Records record = mList.get(position);
        // Both labels are rewritten on each bind, so a recycled row does not keep the previous
        // record's text.
        holder.tv_money.setText("提现金额：" + record.getMoney());
        holder.tv_date.setText("提现时间：" + record.getDate());
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_money;
        TextView tv_date;
    }
}
