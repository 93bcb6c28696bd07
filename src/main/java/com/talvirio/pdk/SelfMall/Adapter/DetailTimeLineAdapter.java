/*
 * Shows logistics tracking entries as a vertical timeline inside a vlayout DelegateAdapter
 * section, one row per LogisticsData in list order. The constructor keeps the caller's list and
 * LayoutHelper, and onCreateLayoutHelper hands the helper back so the outer layout can place this
 * section. Binding fills each row's text and hides the connector lines at the two ends, so the
 * timeline starts at the first entry and stops at the last.
 */
package com.talvirio.pdk.SelfMall.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Model.LogisticeDeatil;

import java.util.ArrayList;

public class DetailTimeLineAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper helper;
    /**
     * Held by reference, so changes the caller makes to this list reach the screen only after a
     * notify call on this adapter.
     */
    private ArrayList<LogisticeDeatil.LogisticsData> mData;

    private LayoutInflater inflater;

    public DetailTimeLineAdapter(Context context, LayoutHelper helper, ArrayList<LogisticeDeatil.LogisticsData> mData) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.helper = helper;
        this.mData = mData;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(inflater.inflate(R.layout.item_detail_time_line,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
       MyViewHolder myViewHolder = (MyViewHolder) viewHolder;

        // The first row has nothing above it, so its upper connector is hidden; INVISIBLE rather
        // than GONE keeps the space it takes.
        if (i == 0){
            myViewHolder.top_line.setVisibility(View.INVISIBLE);
        }else {
            myViewHolder.top_line.setVisibility(View.VISIBLE);
        }

        // With a single entry both checks match index 0, so a lone row shows neither connector.
        if (i == mData.size()-1){
            myViewHolder.bottom_line.setVisibility(View.INVISIBLE);
        }else {
            myViewHolder.bottom_line.setVisibility(View.VISIBLE);
        }

        // Both texts come from the entry at the adapter position, so row order equals list order.
        myViewHolder.tv_content.setText(mData.get(i).getContext());

        myViewHolder.tv_date.setText(mData.get(i).getTime());

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_date;
        View top_line;
        View bottom_line;
        TextView tv_content;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            top_line =  itemView.findViewById(R.id.top_line);
            bottom_line =  itemView.findViewById(R.id.bottom_line);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
