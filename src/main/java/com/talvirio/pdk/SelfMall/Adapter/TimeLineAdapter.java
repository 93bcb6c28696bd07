/*
 * Renders logistics entries as a vertical timeline for a vlayout DelegateAdapter laid out by the
 * given LayoutHelper. An entry's position alone decides its connector lines and text colors. Each
 * entry's time string is split into separate date and time views.
 */
package com.talvirio.pdk.SelfMall.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Model.MallCenterInfo;

import java.util.ArrayList;

public class TimeLineAdapter extends DelegateAdapter.Adapter {
    private Context context;
    /**
     * Kept as the caller's list; getItemCount and onBindViewHolder read it directly, so it must
     * not be null.
     */
    private ArrayList<MallCenterInfo.LogisticsData> mData;
    private LayoutHelper helper;
    private LayoutInflater inflater;

    public TimeLineAdapter(Context context, LayoutHelper linearHelper, ArrayList<MallCenterInfo.LogisticsData> l) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.helper = linearHelper;
        this.mData = l;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(inflater.inflate(R.layout.item_time_line, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // The first entry hides the line above it and uses darker #4E4E4E text; every other entry
        // shows that line and uses lighter #A8A8A8.
        if (i==0) {
            viewHolder.top_line.setVisibility(View.INVISIBLE);
            viewHolder.tv_time.setTextColor(Color.parseColor("#4E4E4E"));
            viewHolder.tv_date.setTextColor(Color.parseColor("#4E4E4E"));
        } else {
            viewHolder.top_line.setVisibility(View.VISIBLE);
            viewHolder.tv_time.setTextColor(Color.parseColor("#A8A8A8"));
            viewHolder.tv_date.setTextColor(Color.parseColor("#A8A8A8"));
        }
        // The last entry hides the line below it, so lines only join entries; with a single entry
        // both lines are hidden.
        if (i == mData.size()-1) {
            viewHolder.bottom_line.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.bottom_line.setVisibility(View.VISIBLE);
        }
        viewHolder.tv_content.setText(mData.get(i).getContext());
        try {
            // The time is split on single spaces: "A B" puts A in the date view and B in the time
            // view, and any later parts are ignored, while "A  B" yields an empty time. With no
            // space, index 1 throws before either view is set, and a null time throws too; both
            // are swallowed, leaving whatever a recycled holder last showed.
            String[] time_data = mData.get(i).getTime().split(" ");
            viewHolder.tv_time.setText(time_data[1]);
            viewHolder.tv_date.setText(time_data[0]);
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time;
        TextView tv_date;
        View top_line;
        View bottom_line;
        TextView tv_content;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_date = itemView.findViewById(R.id.tv_date);
            top_line = itemView.findViewById(R.id.top_line);
            bottom_line = itemView.findViewById(R.id.bottom_line);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
