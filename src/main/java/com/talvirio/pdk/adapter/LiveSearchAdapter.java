/*
 * Binds search results, each a LiveSearchInfo held in a shared Object list, into live_item rows
 * for a vlayout DelegateAdapter section laid out by the LayoutHelper given to the constructor. The
 * type field picks one of two row layouts inside the same item view, and each entry's follow
 * state, live status and replay data switch the other views on or off. Clicks go out through three
 * optional listener interfaces, carrying the position the row was bound at. The list can be
 * swapped with noticeAdapter or emptied with clearData, and setStatus acts on whichever holder was
 * bound last.
 */
package com.talvirio.pdk.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.model.LiveSearchInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchAdapter extends DelegateAdapter.Adapter {
    private OnItemClickListener mOnItemClickListener;
    private OnAddClickListener mOnAddClickListener;
    private OnCancelClickListener mOnCancelClickListener;
    /**
     * Held by reference, not copied: the constructor and noticeAdapter store the caller's list,
     * and clearData empties that same object. Every entry must be a LiveSearchInfo, since
     * onBindViewHolder casts each one.
     */
    private List<Object> list;
    /**
     * 0 shows the ll_item layout of each row and any other value shows rl_item with the follow
     * buttons; setType only stores the value, so rows already on screen change only when they are
     * bound again.
     */
    private int type = 0;
    public Context context;
    private LayoutHelper helper;
    private LayoutInflater inflater;
    private FrameLayout.LayoutParams params;
    private LiveSearchInfo mLiveSearchInfo;
    /**
     * The holder from the most recent onBindViewHolder call, which setStatus edits; it stays null
     * until a row has been bound.
     */
    private MyViewHolder mMyViewHolder;
    int srceenWidth;
    int srceenHeight;
    List<Object> ziGoodList;

    public LiveSearchAdapter(Context context, LayoutHelper helper, FrameLayout.LayoutParams params, List<Object> list, int type) {
        this.context = context;
        this.helper = helper;
        this.type = type;
        this.inflater = LayoutInflater.from(context);
        this.params = params;
        this.list = list;
        srceenWidth = AndroidUtils.getWidth(context);
        srceenHeight = AndroidUtils.getHeight(context);
        ziGoodList = new ArrayList<>();

    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Hands vlayout the helper given to the constructor, so the caller's LayoutHelper decides how
     * this section is arranged.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row inflates the same layout, which holds both variants, and onBindViewHolder
        // picks one by visibility, so the view type argument is not read.
        View view = inflater.inflate(R.layout.live_item, viewGroup, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final MyViewHolder mMyViewHolder = (MyViewHolder) viewHolder;
        // Saved in the field so setStatus can reach it later; with several rows on screen this is
        // simply the one bound last.
        this.mMyViewHolder = mMyViewHolder;
        // Cast without a check, so an entry of any other class throws ClassCastException here.
        LiveSearchInfo mLiveSearchInfo = (LiveSearchInfo) list.get(position);
        // Stores the row position on the avatar view under the R.id.img_id_id key.
        mMyViewHolder.iv_head.setTag(R.id.img_id_id, position);
        // Both branches set visibility and listeners on every bind, because a recycled holder may
        // still show the other layout and hold click handlers for its previous position.
        if (type == 0) {
            mMyViewHolder.ll_item.setVisibility(View.VISIBLE);
            mMyViewHolder.rl_item.setVisibility(View.GONE);
            mMyViewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The second argument tells the listener which layout was tapped: 0 for
                        // ll_item here, 1 for rl_item below.
                        mOnItemClickListener.OnItemClick(position, 0);
                    }
                }
            });

        } else {
            mMyViewHolder.ll_item.setVisibility(View.GONE);
            mMyViewHolder.rl_item.setVisibility(View.VISIBLE);
            mMyViewHolder.ll_cancel_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCancelClickListener != null) {
                        mOnCancelClickListener.OnCancelClick(position);
                    }
                }
            });
            mMyViewHolder.ll_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddClickListener != null) {
                        mOnAddClickListener.OnAddClick(position);
                    }
                }
            });
            mMyViewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.OnItemClick(position, 1);
                    }
                }
            });

        }
        // A null avatar skips the load, so the view keeps whatever image it already holds, which
        // on a recycled holder is the previous row's avatar.
        if (mLiveSearchInfo.getAvatar() != null) {
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.head_yuan).error(R.mipmap.head_yuan)).load(mLiveSearchInfo.getAvatar()).into(mMyViewHolder.iv_head);
        }
        mMyViewHolder.tv_name2.setText(mLiveSearchInfo.getNickname());
        mMyViewHolder.tv_room_id.setText(mLiveSearchInfo.getRoom_id());
        mMyViewHolder.tv_fans_num.setText(mLiveSearchInfo.getFans_count() + "粉丝");
        // Only the string "0" counts as not followed: "0" shows ll_add, while "1", null or any
        // other value shows ll_cancel_add.
        if ("0".equals(mLiveSearchInfo.getFollow_status())) {
            mMyViewHolder.ll_add.setVisibility(View.VISIBLE);
            mMyViewHolder.ll_cancel_add.setVisibility(View.GONE);
        } else {
            mMyViewHolder.ll_add.setVisibility(View.GONE);
            mMyViewHolder.ll_cancel_add.setVisibility(View.VISIBLE);
        }
        // When the room id equals SplashActivity.code both buttons are hidden, overriding the
        // follow state set just above, so this check must stay after it; getRoom_id must not
        // return null here or the call throws.
        if (mLiveSearchInfo.getRoom_id().equals(SplashActivity.code)) {
            mMyViewHolder.ll_add.setVisibility(View.GONE);
            mMyViewHolder.ll_cancel_add.setVisibility(View.GONE);
        }
        // Status "1" shows the play flag; every other value, null included, hides it.
        if ("1".equals(mLiveSearchInfo.getStatus())) {
            mMyViewHolder.iv_play_flag.setVisibility(View.VISIBLE);
        } else {
            mMyViewHolder.iv_play_flag.setVisibility(View.GONE);
        }

        // An exception anywhere in this block is caught with nothing done, and the steps after the
        // failing one are skipped, leaving those views as they were.
        try {
            // Status "1" shows the live icon and the hot count and hides the replay panel; any
            // other status does the reverse.
            if ("1".equals(mLiveSearchInfo.getStatus())) {
                mMyViewHolder.iv_live_play.setVisibility(View.VISIBLE);
                mMyViewHolder.ll_back_play.setVisibility(View.GONE);
                mMyViewHolder.ll_hot_num.setVisibility(View.VISIBLE);
                if (mLiveSearchInfo.getTotal_hot() != null) {
                    mMyViewHolder.tv_hot_num.setText(mLiveSearchInfo.getTotal_hot());
                    mMyViewHolder.tv_hot_num.setVisibility(View.VISIBLE);
                } else {
                    mMyViewHolder.tv_hot_num.setVisibility(View.GONE);
                }
            } else {
                mMyViewHolder.iv_live_play.setVisibility(View.GONE);
                mMyViewHolder.ll_back_play.setVisibility(View.VISIBLE);
                mMyViewHolder.iv_back_play.setVisibility(View.VISIBLE);
                mMyViewHolder.ll_hot_num.setVisibility(View.GONE);
            }

            // With a live time the panel shows it over the layout's starting background kept in
            // ll_back_play_bg; without one it shows the distance over bg_red_play and hides the
            // replay icon. Setting the background in both branches clears what a recycled holder
            // carried from its last row.
            if (mLiveSearchInfo.getLive_time() != null) {
                mMyViewHolder.tv_video_time.setText(mLiveSearchInfo.getLive_time());
                mMyViewHolder.ll_back_play.setBackground(mMyViewHolder.ll_back_play_bg);
            } else {
                mMyViewHolder.iv_back_play.setVisibility(View.GONE);
                mMyViewHolder.tv_video_time.setText(mLiveSearchInfo.getDistance());
                mMyViewHolder.ll_back_play.setBackgroundResource(R.drawable.bg_red_play);
            }

            // Only the string "1" shows the official mark.
            if ("1".equals(mLiveSearchInfo.getOfficial_flag())) {
                mMyViewHolder.iv_zan.setVisibility(View.VISIBLE);
            } else {
                mMyViewHolder.iv_zan.setVisibility(View.GONE);
            }

            // The room image is loaded with the shared options from OtherUtils.getOptions(); a
            // null name is passed on as an empty string.
            if (mLiveSearchInfo.getRoom_image() != null && !mLiveSearchInfo.getRoom_image().equals("")) {
                Glide.with(context).load(mLiveSearchInfo.getRoom_image() == null ? "" : mLiveSearchInfo.getRoom_image()).apply(OtherUtils.getOptions()).into(mMyViewHolder.iv_room_image);
            } else {
                Glide.with(context).load(mLiveSearchInfo.getRoom_image() == null ? "" : mLiveSearchInfo.getRoom_image()).apply(OtherUtils.getOptions()).into(mMyViewHolder.iv_room_image);
            }
            // Applies the FrameLayout params given to the constructor, so every room image gets
            // the same size from one shared object.
            mMyViewHolder.iv_room_image.setLayoutParams(params);
            // Null texts become empty strings, so a recycled row does not keep its old text.
            mMyViewHolder.tv_live_name.setText(mLiveSearchInfo.getNickname() == null ? "" : mLiveSearchInfo.getNickname());
            mMyViewHolder.tv_room_desc.setText(mLiveSearchInfo.getRoom_title() == null ? "" : mLiveSearchInfo.getRoom_title());
            mMyViewHolder.tv_room_report.setText(mLiveSearchInfo.getRoom_notice() == null ? "" : mLiveSearchInfo.getRoom_notice());
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // Counts the held list as it is at this moment, so changes the caller makes to that list
        // object show up once notifyDataSetChanged is called.
        return list.size();
    }


    /**
     * Looks up each view once per inflated row so binding need not search the tree again;
     * ll_back_play_bg keeps the panel's starting background so onBindViewHolder can put it back
     * after bg_red_play was set.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_room_image, iv_live_play, iv_zan, iv_back_play, iv_head, iv_play_flag;
        LinearLayout ll_back_play, ll_hot_num;
        Drawable ll_back_play_bg;
        TextView tv_video_time, tv_live_name, tv_hot_num, tv_room_desc, tv_room_report, tv_name2, tv_room_id, tv_fans_num;
        RelativeLayout ll_add, ll_cancel_add, rl_item;
        LinearLayout ll_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_room_image = itemView.findViewById(R.id.iv_room_image);
            iv_live_play = itemView.findViewById(R.id.iv_live_play);
            iv_zan = itemView.findViewById(R.id.iv_zan);
            iv_back_play = itemView.findViewById(R.id.iv_back_play);
            ll_back_play = itemView.findViewById(R.id.ll_back_play);
            ll_back_play_bg = ll_back_play.getBackground();
            ll_hot_num = itemView.findViewById(R.id.ll_hot_num);
            tv_video_time = itemView.findViewById(R.id.tv_video_time);
            tv_live_name = itemView.findViewById(R.id.tv_live_name);
            tv_hot_num = itemView.findViewById(R.id.tv_hot_num);
            tv_room_desc = itemView.findViewById(R.id.tv_room_desc);
            tv_room_report = itemView.findViewById(R.id.tv_room_report);
            iv_head = itemView.findViewById(R.id.iv_head);
            iv_play_flag = itemView.findViewById(R.id.iv_play_flag);
            // Several ids differ from their field names: go_add, go_canncel_add, rl_item2 and
            // ll_all_item.
            ll_add = itemView.findViewById(R.id.go_add);
            ll_cancel_add = itemView.findViewById(R.id.go_canncel_add);
            tv_name2 = itemView.findViewById(R.id.tv_name2);
            tv_room_id = itemView.findViewById(R.id.tv_room_id);
            tv_fans_num = itemView.findViewById(R.id.tv_fans_num);
            rl_item = itemView.findViewById(R.id.rl_item2);
            ll_item = itemView.findViewById(R.id.ll_all_item);
        }
    }

    /**
     * Passing null stops the callback, since each click handler checks for null before calling.
     */
    public void setOnItemClickListenr(OnItemClickListener onItemClickListenr) {
        this.mOnItemClickListener = onItemClickListenr;
    }

    public void setOnAddClickListenr(OnAddClickListener onItemClickListenr) {
        this.mOnAddClickListener = onItemClickListenr;
    }

    public void setOnCancelClickListenr(OnCancelClickListener onItemClickListenr) {
        this.mOnCancelClickListener = onItemClickListenr;
    }

    public interface OnItemClickListener {
        public void OnItemClick(int position, int type);
    }

    public interface OnAddClickListener {
        public void OnAddClick(int position);
    }

    public interface OnCancelClickListener {
        public void OnCancelClick(int position);
    }

    /**
     * Stores list2 itself rather than a copy, logs its size and redraws every row, so later
     * changes the caller makes to list2 reach the adapter directly.
     */
    public void noticeAdapter(List<Object> list2) {
        Log.e("1111", "" + list2.size());
        list = list2;
        Log.e("sizeee", "" + list.size());
        notifyDataSetChanged();
    }

    /**
     * Empties the held list in place, which also empties the list object the caller passed in,
     * then redraws.
     */
    public void clearData() {
        list.clear();
        ziGoodList.clear();
        notifyDataSetChanged();
    }

    /**
     * Changes only the holder saved by the last bind, so at least one row must have been bound
     * first or mMyViewHolder is null. Status 0 shows add and any other value shows cancel. The
     * closing notifyDataSetChanged rebinds rows, and each bind sets the buttons again from
     * follow_status, so the change lasts only if the data agrees.
     */
    public void setStatus(int status) {
        if (status == 0) {
            mMyViewHolder.ll_add.setVisibility(View.VISIBLE);
            mMyViewHolder.ll_cancel_add.setVisibility(View.GONE);
        } else {
            mMyViewHolder.ll_cancel_add.setVisibility(View.VISIBLE);
            mMyViewHolder.ll_add.setVisibility(View.GONE);
        }
        notifyDataSetChanged();
    }


}
