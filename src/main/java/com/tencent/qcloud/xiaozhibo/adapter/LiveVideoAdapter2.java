/*
 * Feeds a list view with past live sessions, one row per LiveCenterVideoInfo. Each row shows a
 * cover image, title, times, view, danmu and like counts, an order count and an amount. Tapping
 * the row or its playback button opens PlayBackActivity with that session's live_id. When the list
 * is empty the adapter still reports one row, and getView turns that row into a no-video
 * placeholder by hiding ll_item and showing ll_no_video. The list given to the constructor is kept
 * by reference, so setNewData refills that same list object.
 */
package com.tencent.qcloud.xiaozhibo.adapter;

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
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.audience.PlayBackActivity;
import com.tencent.qcloud.xiaozhibo.info.LiveCenterVideoInfo;

import java.util.ArrayList;
import java.util.List;

public class LiveVideoAdapter2 extends BaseAdapter {
    private Context mContext;
    private List<Object> mList = new ArrayList<>();

    public LiveVideoAdapter2(Context context, List<Object> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // Reporting 1 for an empty list gives the view one row to draw as the placeholder; a list
        // of 3 items reports 3.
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

    public void setNewData(List<Object> list) {
        // Clears and refills the held list in place rather than swapping the reference, so the
        // list object the constructor received changes too. BaseAdapter redraws only after
        // notifyDataSetChanged, so callers call it afterwards.
        mList.clear();
        mList.addAll(list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each row's views
        // start from the layout's defaults.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.live_video_layout2, null);
        myHolder myHolder = new myHolder();
        myHolder.iv_pic = inflate.findViewById(R.id.iv_pic);
        myHolder.iv_bt_back_play = inflate.findViewById(R.id.iv_bt_back_play);
        myHolder.tv_time = inflate.findViewById(R.id.tv_time);
        myHolder.tv_title = inflate.findViewById(R.id.tv_title);
        myHolder.tv_live_time = inflate.findViewById(R.id.tv_live_time);
        myHolder.tv_looker_num = inflate.findViewById(R.id.tv_looker_num);
        myHolder.tv_dan_mu = inflate.findViewById(R.id.tv_dan_mu);
        myHolder.tv_zan_num = inflate.findViewById(R.id.tv_zan_num);
        myHolder.tv_order_num = inflate.findViewById(R.id.tv_order_num);
        myHolder.tv_order_yj = inflate.findViewById(R.id.tv_order_yj);
        myHolder.ll_item = inflate.findViewById(R.id.ll_item);
        myHolder.ll_no_video = inflate.findViewById(R.id.ll_no_video);
        // Same empty check as getCount: the single reported row becomes the placeholder and no
        // item is read.
        if (mList.size() == 0) {
            myHolder.ll_item.setVisibility(View.GONE);
            myHolder.ll_no_video.setVisibility(View.VISIBLE);
        } else {
            myHolder.ll_item.setVisibility(View.VISIBLE);
            myHolder.ll_no_video.setVisibility(View.GONE);
            // The cast requires that every element of the list is a LiveCenterVideoInfo.
            LiveCenterVideoInfo liveCenterVideoInfo = (LiveCenterVideoInfo) mList.get(position);
            // The cover is loaded only for a non-null, non-empty URL; otherwise iv_pic keeps the
            // layout's default image.
            if (liveCenterVideoInfo.getLive_image() != null && !liveCenterVideoInfo.getLive_image().equals("")) {
                Glide.with(mContext).load(liveCenterVideoInfo.getLive_image()).into(myHolder.iv_pic);
            }
            myHolder.tv_title.setText(liveCenterVideoInfo.getLive_title());
            myHolder.tv_live_time.setText(liveCenterVideoInfo.getLive_time());
            // The counts get the labels 观看, 弹幕 and 赞 (views, danmu, likes) appended, so a show_num
            // of 12 displays as 12观看.
            myHolder.tv_looker_num.setText(liveCenterVideoInfo.getShow_num() + "观看");
            myHolder.tv_dan_mu.setText(liveCenterVideoInfo.getTan_num() + "弹幕");
            myHolder.tv_zan_num.setText(liveCenterVideoInfo.getZan_num() + "赞");
            myHolder.tv_order_num.setText(liveCenterVideoInfo.getOrder_num());
            myHolder.tv_order_yj.setText(liveCenterVideoInfo.getMoney());
            myHolder.tv_time.setText(liveCenterVideoInfo.getStart_time());
            myHolder.iv_bt_back_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured as final, so on tap the listener reads whatever item is
                    // at that index in the list at that moment.
                    LiveCenterVideoInfo liveCenterVideoInfo = (LiveCenterVideoInfo) mList.get(position);
                    Intent intent = new Intent(mContext, PlayBackActivity.class);
                    intent.putExtra("live_id", liveCenterVideoInfo.getLive_id());
                    mContext.startActivity(intent);
                }
            });
            // Tapping anywhere on the row does the same as the playback button: PlayBackActivity
            // opens with this item's live_id.
            myHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveCenterVideoInfo liveCenterVideoInfo = (LiveCenterVideoInfo) mList.get(position);
                    Intent intent = new Intent(mContext, PlayBackActivity.class);
                    intent.putExtra("live_id", liveCenterVideoInfo.getLive_id());
                    mContext.startActivity(intent);
                }
            });
        }
        return inflate;
    }

    public class myHolder {
        private ImageView iv_pic;
        private ImageView iv_bt_back_play;
        private TextView tv_time;
        private TextView tv_title;
        private TextView tv_live_time;
        private TextView tv_looker_num;
        private TextView tv_dan_mu;
        private TextView tv_zan_num;
        private TextView tv_order_num;
        private TextView tv_order_yj;
        private LinearLayout ll_item;
        private LinearLayout ll_no_video;
    }
}
