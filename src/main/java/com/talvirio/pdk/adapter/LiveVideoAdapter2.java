/*
 * Feeds a plain adapter view with replay cards built from LiveCenterVideoInfo entries, or with a
 * single placeholder row when the list is empty. getCount reports one row for an empty list, and
 * getView then shows the no-video panel stretched to full height instead of a card. A tapped card
 * opens LiveReportDetailActivity with that entry's live id. The list is shared with the caller,
 * stored by reference in both the constructor and setNewData.
 */
package com.talvirio.pdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.live.LiveReportDetailActivity;
import com.talvirio.pdk.model.LiveCenterVideoInfo;
import com.talvirio.pdk.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveVideoAdapter2 extends BaseAdapter {
    private List<Object> mList = new ArrayList<>();
    private Context mContext;

    /**
     * Keeps the caller's list object, replacing the empty one set at the field.
     */
    public LiveVideoAdapter2(Context context, List<Object> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // Never less than 1, so the placeholder gets a slot: an empty list gives 1, and a list of
        // 3 entries gives 3.
        return mList.size() == 0 ? 1 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Swaps in the list without notifying, so the caller must call notifyDataSetChanged for the
     * view to redraw.
     */
    public void setNewData(List<Object> list) {
        this.mList = list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not read, so the holder lives
        // only for this call.
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_video_layout, null);
        myHolder mMyHolder = new myHolder();
        mMyHolder.iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        mMyHolder.iv_bt_back_play = (ImageView) view.findViewById(R.id.iv_bt_back_play);
        mMyHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
        mMyHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        mMyHolder.tv_live_time = (TextView) view.findViewById(R.id.tv_live_time);
        mMyHolder.tv_looker_num = (TextView) view.findViewById(R.id.tv_looker_num);
        mMyHolder.tv_dan_mu = (TextView) view.findViewById(R.id.tv_dan_mu);
        mMyHolder.tv_zan_num = (TextView) view.findViewById(R.id.tv_zan_num);
        mMyHolder.tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
        mMyHolder.tv_order_yj = (TextView) view.findViewById(R.id.tv_order_yj);
        mMyHolder.ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
        mMyHolder.ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
        mMyHolder.ll_no_video = (LinearLayout) view.findViewById(R.id.ll_no_video);
        // ll_all gets new params on each call: MATCH_PARENT height so the placeholder fills the
        // view, or WRAP_CONTENT for a card.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Emptiness is tested on the list rather than on position, because getCount gives position
        // 0 a slot even when there are no entries.
        if (mList.size() == 0) {
            mMyHolder.ll_item.setVisibility(View.GONE);
            mMyHolder.ll_no_video.setVisibility(View.VISIBLE);
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            mMyHolder.ll_all.setLayoutParams(params);
        }else {
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            mMyHolder.ll_all.setLayoutParams(params);

            // Cast without a check, so every entry must be a LiveCenterVideoInfo.
            LiveCenterVideoInfo liveVideoInfo = (LiveCenterVideoInfo) mList.get(position);
            mMyHolder.ll_item.setVisibility(View.VISIBLE);
            mMyHolder.ll_no_video.setVisibility(View.GONE);
            // With no image name, no load is made.
            if (liveVideoInfo.getLive_image() != null && !liveVideoInfo.getLive_image().equals("")) {
                Glide.with(mContext).load(liveVideoInfo.getLive_image()).apply(OtherUtils.getOptions()).into(mMyHolder.iv_pic);
            }
            mMyHolder.tv_title.setText(liveVideoInfo.getLive_title());
            mMyHolder.tv_live_time.setText(liveVideoInfo.getLive_time());
            // The counts are joined to fixed text suffixes before display.
            mMyHolder.tv_looker_num.setText(liveVideoInfo.getShow_num() + "观看");
            mMyHolder.tv_dan_mu.setText(liveVideoInfo.getTan_num() + "弹幕");
            mMyHolder.tv_zan_num.setText(liveVideoInfo.getZan_num() + "赞");
            mMyHolder.tv_order_num.setText(liveVideoInfo.getOrder_num());
            mMyHolder.tv_order_yj.setText(liveVideoInfo.getMoney());
            mMyHolder.tv_time.setText(liveVideoInfo.getStart_time());

            mMyHolder.iv_bt_back_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Reads the entry again at tap time by this call's position and sends its live id
            // under the "live_id" extra; mContext starts the activity, so it needs to be an
            // Activity or the intent would need FLAG_ACTIVITY_NEW_TASK.
            mMyHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveCenterVideoInfo liveCenterVideoInfo = (LiveCenterVideoInfo) mList.get(position);
                    Intent intent = new Intent(mContext, LiveReportDetailActivity.class);
                    intent.putExtra("live_id", liveCenterVideoInfo.getLive_id());
                    mContext.startActivity(intent);
                }
            });
        }
        return view;
    }

    /**
     * Plain set of view fields filled by getView and not stored on the view.
     */
    public class myHolder {
        private ImageView iv_pic, iv_bt_back_play;
        private LinearLayout ll_all, ll_item, ll_no_video;
        private TextView tv_time, tv_title, tv_live_time, tv_looker_num, tv_dan_mu, tv_zan_num, tv_order_num, tv_order_yj;
    }
}
