/*
 * Shows one replay card from a list of LiveVideoInfo entries as a vlayout DelegateAdapter section,
 * laid out by the LayoutHelper given to the constructor. setData copies the entries into an
 * internal list, and onBindViewHolder fills the card from the entry at the bound position and
 * passes taps on the replay button to an optional listener.
 */
package com.talvirio.pdk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.talvirio.pdk.R;
import com.talvirio.pdk.model.LiveVideoInfo;
import com.talvirio.pdk.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveVideoAdapter extends DelegateAdapter.Adapter {
    /**
     * Owned by the adapter: setData copies into it, so the caller's list can change without
     * affecting what is shown.
     */
    private List<Object> mList = new ArrayList<>();
    private Context mContext;
    private LayoutHelper helper;
    private OnItemClickListener mOnItemClickListener;
    private LiveVideoInfo mLiveVideoInfo;
    /**
     * Both fields are overwritten on every bind and hold the most recent row.
     */
    private myHolder mMyHolder;

    public LiveVideoAdapter(Context Context, LayoutHelper helper) {
        this.mContext = Context;
        this.helper = helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_video_layout, viewGroup, false);
        return new myHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        mMyHolder = (myHolder) viewHolder;
        // Cast without a check, so each entry must be a LiveVideoInfo; with getItemCount fixed at
        // 1 this reads index 0, so setData needs to have given at least one entry before the first
        // bind.
        mLiveVideoInfo = (LiveVideoInfo) mList.get(position);
        if (mLiveVideoInfo.getLive_image() != null && !mLiveVideoInfo.getLive_image().equals("")) {
            Glide.with(mContext).load(mLiveVideoInfo.getLive_image()).apply(OtherUtils.getOptions()).into(mMyHolder.iv_pic);
        } else {
            // Loading null still runs a request, so a recycled holder drops its earlier picture
            // and the shared options decide what shows instead.
            Glide.with(mContext).load((String) null).apply(OtherUtils.getOptions()).into(mMyHolder.iv_pic);
        }
        mMyHolder.tv_title.setText(mLiveVideoInfo.getLive_title());
        mMyHolder.tv_live_time.setText(mLiveVideoInfo.getLive_time());
        mMyHolder.tv_looker_num.setText(mLiveVideoInfo.getShow_num());
        mMyHolder.tv_dan_mu.setText(mLiveVideoInfo.getTan_num());
        mMyHolder.tv_zan_num.setText(mLiveVideoInfo.getZan_num());
        mMyHolder.tv_order_num.setText(mLiveVideoInfo.getOrder_num());
        mMyHolder.tv_order_yj.setText(mLiveVideoInfo.getMoney());
        mMyHolder.tv_time.setText(mLiveVideoInfo.getStart_time());

        mMyHolder.iv_bt_back_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is the one captured at bind time, which is 0 while the count
                    // stays at 1.
                    mOnItemClickListener.OnItemClick(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the list holds, so only the first entry is ever bound.
        return 1;
    }

    public class myHolder extends RecyclerView.ViewHolder {
        private ImageView iv_pic, iv_bt_back_play;
        private TextView tv_time, tv_title, tv_live_time, tv_looker_num, tv_dan_mu, tv_zan_num, tv_order_num, tv_order_yj;

        public myHolder(@NonNull View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            iv_bt_back_play = itemView.findViewById(R.id.iv_bt_back_play);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_live_time = itemView.findViewById(R.id.tv_live_time);
            tv_looker_num = itemView.findViewById(R.id.tv_looker_num);
            tv_dan_mu = itemView.findViewById(R.id.tv_dan_mu);
            tv_zan_num = itemView.findViewById(R.id.tv_zan_num);
            tv_order_num = itemView.findViewById(R.id.tv_order_num);
            tv_order_yj = itemView.findViewById(R.id.tv_order_yj);
        }
    }

    public void setOnItemClickListenr(OnItemClickListener onItemClickListenr) {
        this.mOnItemClickListener = onItemClickListenr;
    }

    public interface OnItemClickListener {
        public void OnItemClick(int position);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    /**
     * Clears and refills the owned list with the given entries, then asks the RecyclerView to
     * rebind.
     */
    public void setData(List<Object> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
