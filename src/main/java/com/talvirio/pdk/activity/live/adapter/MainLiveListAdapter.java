/*
 * Shows at most five live-stream cards in a plain RecyclerView, each sized to about half the
 * screen width. Binding reads MainLiveList entries from the list passed to the constructor and
 * sets badges by the live_state string. Taps on items whose state is not "0" go to
 * OtherUtils.jumpAudience. The context must be an Activity, because card width is computed from
 * its window's display.
 */
package com.talvirio.pdk.activity.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.live.model.MainLiveList;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;

import java.util.List;

public class MainLiveListAdapter extends RecyclerView.Adapter<MainLiveListAdapter.MyViewHolder> {
    public Context context;
    private LayoutInflater inflater;
    private FrameLayout.LayoutParams params;
    private FrameLayout.LayoutParams paramsText;
    private List<MainLiveList> mainLiveArrayList;

    public MainLiveListAdapter(Context context, List<MainLiveList> mainLiveList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
       // The list is aliased, not copied, so caller changes become visible after noticeAdapter.
       this.mainLiveArrayList = mainLiveList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View rootView = inflater.inflate(R.layout.home_live_item, parent, false);
        return new MyViewHolder(rootView);
    }

    /**
     * The arguments are ignored; this only triggers a full redraw of the shared list.
     */
    public void noticeAdapter(List<Object> listGoods, int type) {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, int position) {
        final MainLiveList item = mainLiveArrayList.get(position);
        Glide.with(context).load(item.getLive_image()).into(myViewHolder.im_live_img);
        myViewHolder.tv_live_title.setText(item.getLive_title());
        myViewHolder.tv_live_gg.setText(item.getLive_notice());
        myViewHolder.tv_user_name.setText(item.getNickname());
        // The heat counter is made visible first and hidden again only for state "2". This way a
        // reused holder never keeps a previous item's hidden state.
        myViewHolder.ll_fire.setVisibility(View.VISIBLE);

        if ("2".equals(item.getLive_state())) {//回放
            myViewHolder.ll_hui_fang.setVisibility(View.VISIBLE);
            myViewHolder.ll_zhibo_flag.setVisibility(View.GONE);

            // Replay cards show the recorded duration in place of the heat counter.
            myViewHolder.tv_time_count.setText(item.getLive_time());
            myViewHolder.ll_fire.setVisibility(View.GONE);
            myViewHolder.tv_no_live.setVisibility(View.GONE);

        } else if ("1".equals(item.getLive_state())) {//直播中
            myViewHolder.ll_hui_fang.setVisibility(View.GONE);
            myViewHolder.ll_zhibo_flag.setVisibility(View.VISIBLE);

            myViewHolder.tv_no_live.setVisibility(View.GONE);
        } else {//未直播
            // tv_no_live is shown, but its text is never set in this adapter, so the layout's own
            // text appears.
            myViewHolder.ll_hui_fang.setVisibility(View.GONE);
            myViewHolder.ll_zhibo_flag.setVisibility(View.GONE);

            myViewHolder.tv_no_live.setVisibility(View.VISIBLE);
        }

        myViewHolder.tv_hot_num.setText(item.getFire());

        myViewHolder.r_live_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fast repeated taps are dropped, and state "0" items do nothing.
                if (!OtherUtils.isFastClick())
                    if (!"0".equals(item.getLive_state())) {
                        OtherUtils.jumpAudience(context, item.getLive_state(), item.getLive_id());
                    }
            }
        });

        // im_is_tj is visible only when official_flag equals "1".
        myViewHolder.im_is_tj.setVisibility(item.getOfficial_flag().equals("1") ? View.VISIBLE : View.GONE);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Card width is half the screen width minus 30dp. For example, a 1080 px screen where
        // dip2px(30) returns 90 gives 540 - 90 = 450 px.
        int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        lp.width = screenWidth / 2 - UiUtil.dip2px(context, 30);

        myViewHolder.r_all.setLayoutParams(lp);

        // The image and its container are made square at that same width, 450 x 450 in the
        // example.
        RelativeLayout.LayoutParams lpImg = new RelativeLayout.LayoutParams(lp.width, lp.width);
        myViewHolder.im_live_img.setLayoutParams(lpImg);

        LinearLayout.LayoutParams lpRimg = new LinearLayout.LayoutParams(lp.width, lp.width);
        myViewHolder.r_live_img.setLayoutParams(lpRimg);

    }

    @Override
    public int getItemCount() {
        // Caps the row count at five. For example, 8 items show 5, 3 items show 3, and an empty
        // list shows none.
        return mainLiveArrayList.size() <= 5 ? mainLiveArrayList.size() : 5;
    }

    /**
     * Holds the child views of home_live_item, looked up once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView im_live_img;
        private TextView tv_live_title;
        private TextView tv_live_gg;
        private TextView tv_user_name;
        private TextView tv_hot_num;
        private ImageView im_is_tj;
        private LinearLayout r_all;
        private RelativeLayout r_live_img;
        private LinearLayout ll_hui_fang;
        private LinearLayout ll_zhibo_flag;
        private TextView tv_time_count;
        private TextView tv_no_live;
        private LinearLayout ll_fire;

        public MyViewHolder(View itemView) {
            super(itemView);
            im_live_img = itemView.findViewById(R.id.im_live_img);
            tv_live_title = itemView.findViewById(R.id.tv_live_title);
            tv_live_gg = itemView.findViewById(R.id.tv_live_gg);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_hot_num = itemView.findViewById(R.id.tv_hot_num);
            im_is_tj = itemView.findViewById(R.id.im_is_tj);
            r_all = itemView.findViewById(R.id.r_all);
            r_live_img = itemView.findViewById(R.id.r_live_img);
            ll_hui_fang = itemView.findViewById(R.id.ll_hui_fang);
            ll_zhibo_flag = itemView.findViewById(R.id.ll_zhibo_flag);
            tv_time_count = itemView.findViewById(R.id.tv_time_count);
            tv_no_live = itemView.findViewById(R.id.tv_no_live);
            ll_fire = itemView.findViewById(R.id.ll_fire);
        }
    }

    public void setOnItemClickListenr(LiveFansAdapter.OnItemClickListener listenr) {
        this.mOnItemClickListener = listenr;
    }

    private LiveFansAdapter.OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick(int position, String state, MainLiveList dataBean);

        void OnButtonClick(int position);

    }

}
