/*
 * Feeds a vlayout DelegateAdapter section with live-stream cards followed by an end-of-list footer
 * row. The caller supplies the LayoutHelper, the image LayoutParams and the item list. The
 * noticeAdapter* methods replace or append to that list and refresh the view. getItemCount and
 * getItemViewType together decide whether the extra footer position exists. Each card's badges and
 * tap behaviour depend on the item's live_state string, and state "0" cards never open the
 * audience screen.
 */
package com.talvirio.pdk.activity.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.live.model.LiveListModel;
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveMoviceAdapter extends DelegateAdapter.Adapter {
    public Context context;
    private LayoutInflater inflater;
    private LayoutHelper helper;
    private RelativeLayout.LayoutParams params;
    private RelativeLayout.LayoutParams paramsText;
    int srceenWidth;
    int srceenHeight;
    private int intoType;

    public int getIntoType() {
        return intoType;
    }

    /**
     * Holds the most recently delivered page. getItemCount checks whether it is empty to decide if
     * the footer can be dropped. It starts as a copy of the constructor list.
     */
    List<Object> ziGoodList;
    /**
     * Backing data for the cards. The constructor keeps the caller's list object itself, so
     * noticeAdapter and noticeAdapterNext change the caller's list as well.
     */
    private List<Object> list;
    GoodsInfo goodsInfo1 = new GoodsInfo();
    private String isSearch;
    private int type;
    private int TYPE_FOOTER = 1002;
    private int TYPE_NORMAL = 1000;


    public LiveMoviceAdapter(Context context, LayoutHelper helper, RelativeLayout.LayoutParams params, RelativeLayout.LayoutParams paramsText, List<Object> lists, String isSearch) {
        inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.context = context;
        this.params = params;
        this.paramsText = paramsText;
        list = lists;

        srceenWidth = AndroidUtils.getWidth(context);
        srceenHeight = AndroidUtils.getHeight(context);
        ziGoodList = new ArrayList<>();
        // Copied rather than aliased, so clearing ziGoodList later does not empty the card list.
        this.ziGoodList.addAll(lists);

        type = 0;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both layouts are inflated on every call, and only the one matching the view type is
        // wrapped in a holder.
        View rootView = inflater.inflate(R.layout.home_live_fragment_item, viewGroup, false);
        View rootview_Foot = inflater.inflate(R.layout.item_foot, viewGroup, false);
        RecyclerView.ViewHolder holder = i == TYPE_FOOTER ? new myHolder_foot(rootview_Foot) : new MyViewHolder(rootView);
        return holder;
    }

    /**
     * Replaces the contents of list in place (clear, then addAll), so the same list object stays
     * shared with the caller. The type argument is only stored.
     */
    public void noticeAdapter(List<Object> listGoods, int type) {
        list.clear();
        list.addAll(listGoods);
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Appends a further page. The old ziGoodList object is emptied, the reference is switched to
     * listGoods, and its items are added to the end of list. Because listGoods is kept in
     * ziGoodList, an empty next page makes getItemCount add the footer back.
     */
    public void noticeAdapterNext(List<Object> listGoods, int type) {
        ziGoodList.clear();
        ziGoodList = listGoods;
        list.addAll(ziGoodList);
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Updates only ziGoodList, so the cards stay the same but the footer rule in getItemCount is
     * re-evaluated. For example, passing an empty list makes the footer appear.
     */
    public void notifyDataNext(List<Object> listGoods) {
        ziGoodList.clear();
        ziGoodList = listGoods;
        notifyDataSetChanged();
    }

    public void noticAdapterVisible(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder Holder, final int position) {
        // Position list.size() is the footer. Every other position indexes straight into list and
        // is cast to LiveListModel.DataBean, so list must hold only that type.
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_FOOTER) {
            myHolder_foot holder1 = (myHolder_foot) Holder;
            holder1.tv_foot.setText("我们是有底线的");
        } else {
            final LiveListModel.DataBean item = (LiveListModel.DataBean) list.get(position);
            final MyViewHolder myViewHolder = (MyViewHolder) Holder;
            Glide.with(context).load(item.getLive_image()).into(myViewHolder.im_live_img);
            myViewHolder.tv_live_title.setText(item.getLive_title());
            myViewHolder.tv_live_gg.setText(item.getLive_notice());
            myViewHolder.tv_user_name.setText(item.getNickname());

            // State "2" shows the replay block with the recorded duration and the distance text.
            // It hides the live flag, the not-live label and the heat counter.
            if ("2".equals(item.getLive_state())) {
                myViewHolder.ll_hui_fang.setVisibility(View.VISIBLE);
                myViewHolder.ll_zhibo_flag.setVisibility(View.GONE);
                myViewHolder.tv_no_live.setVisibility(View.GONE);
                myViewHolder.ll_fire.setVisibility(View.GONE);

                myViewHolder.tv_time_count.setText(item.getLive_time());
                myViewHolder.tv_back_day.setText(item.getDistance());
            } else if ("1".equals(item.getLive_state())) {
                myViewHolder.ll_hui_fang.setVisibility(View.GONE);
                myViewHolder.ll_zhibo_flag.setVisibility(View.VISIBLE);
                myViewHolder.tv_no_live.setVisibility(View.GONE);
                myViewHolder.ll_fire.setVisibility(View.VISIBLE);

            } else {
                // Any other state, including "0", shows the not-live label filled with the
                // distance text, plus the heat counter. Each branch sets all four views because
                // holders are reused across items.
                myViewHolder.ll_hui_fang.setVisibility(View.GONE);
                myViewHolder.ll_zhibo_flag.setVisibility(View.GONE);
                myViewHolder.tv_no_live.setVisibility(View.VISIBLE);
                myViewHolder.tv_no_live.setText(item.getDistance());
                myViewHolder.ll_fire.setVisibility(View.VISIBLE);

            }

            myViewHolder.tv_hot_num.setText(item.getFire());

            myViewHolder.r_live_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored when OtherUtils.isFastClick() returns true, and state "0"
                    // items never jump. Other states pass the state and live id to
                    // OtherUtils.jumpAudience.
                    if (!OtherUtils.isFastClick())
                        if (!"0".equals(item.getLive_state())) {
                            OtherUtils.jumpAudience(context, item.getLive_state(), item.getLive_id());
                        }
                }
            });

            // im_is_tj is visible only when official_flag is exactly "1".
            myViewHolder.im_is_tj.setVisibility(item.getOfficial_flag().equals("1") ? View.VISIBLE : View.GONE);

            // Every card image gets the same caller-provided LayoutParams instance.
            myViewHolder.im_live_img.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        // The footer row is dropped only when the latest page is non-empty and list already has at
        // least 8 items. For example, 10 items with a non-empty page give 10 rows and no footer. 5
        // items give 6 rows, with position 5 as the footer. An empty page with 10 items gives 11
        // rows.
        if (ziGoodList.size() != 0) {
            if (list.size() >= 8) {
                return list.size();
            } else {
                return list.size() + 1;
            }
        } else {
            return list.size() + 1;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager gets this span lookup; other layout managers keep their own
        // span handling.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (list.isEmpty()) {
                        //空布局占满一行
                        return gridLayoutManager.getSpanCount();
                    } else {
                        //底部占满一行，否则占一列
                        return (getItemViewType(position) == TYPE_FOOTER) ? gridLayoutManager.getSpanCount() : 1;
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == list.size()) {
            //这里我用position去作比较，也可以从实体类中去判断，根据类型来返回int数值。在onCreateViewHolder方法中就可以判断去然后创建不同的holder。
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Caches the card's child views, looked up once per inflated home_live_fragment_item layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView im_live_img;
        private TextView tv_live_title;
        private TextView tv_live_gg;
        private TextView tv_back_day;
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
            tv_back_day = itemView.findViewById(R.id.tv_back_day);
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

    public class myHolder_foot extends RecyclerView.ViewHolder {
        private TextView tv_foot;

        public myHolder_foot(View itemView) {
            super(itemView);
            tv_foot = itemView.findViewById(R.id.tv_foot);
        }
    }

    public void setOnItemClickListenr(LiveMoviceAdapter.OnItemClickListener listenr) {
        this.mOnItemClickListener = listenr;
    }

    private LiveMoviceAdapter.OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick(int position, String state, LiveListModel.DataBean dataBean);

        void OnButtonClick(int position);

    }

    public void setIntoType(int intoType) {
        this.intoType = intoType;
    }

    public void setIsSearch(String isSearch) {
        this.isSearch = isSearch;
    }
}
