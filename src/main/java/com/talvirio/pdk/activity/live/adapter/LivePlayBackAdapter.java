/*
 * Feeds a vlayout DelegateAdapter section with playback cards that can be switched into a
 * selection mode. The type string "1" turns on each card's check icon, whose drawable follows the
 * bean's own check flag. Tapping the image area hands the position and the check icon view to the
 * registered OnItemClickListener, so the caller can update the icon or the flag. No footer row is
 * used, so the item count equals the list size.
 */
package com.talvirio.pdk.activity.live.adapter;

import android.content.Context;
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
import com.talvirio.pdk.activity.live.model.LivePlayBackModel;
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class LivePlayBackAdapter extends DelegateAdapter.Adapter {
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

    List<Object> ziGoodList;
    private List<Object> list;
    GoodsInfo goodsInfo1 = new GoodsInfo();
    private String isSearch;
    private String type;
    private String isSelectAll;

    public LivePlayBackAdapter(Context context, LayoutHelper helper, RelativeLayout.LayoutParams params, RelativeLayout.LayoutParams paramsText, List<Object> list, String isSearch) {
        inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.context = context;
        this.params = params;
        this.paramsText = paramsText;
        // The caller's list object is kept, not copied, so later appends through noticeAdapterNext
        // change it as well.
        this.list = list;
        srceenWidth = AndroidUtils.getWidth(context);
        srceenHeight = AndroidUtils.getHeight(context);
        ziGoodList = new ArrayList<>();
        type = "0";
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rootView = inflater.inflate(R.layout.item_live_play_back, viewGroup, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(rootView);
        return holder;
    }

    /**
     * Swaps in a new list reference rather than copying it. Later noticeAdapterNext calls append
     * into this newly passed list.
     */
    public void noticeAdapter(List<Object> list, String type) {
        this.list = list;
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * The argument is not read. Selection state lives in each bean's check flag, so this only
     * redraws whatever flags are currently set on the items in list.
     */
    public void noticeAdapterSelectAll(List<Object> list) {
        notifyDataSetChanged();
    }

    /**
     * Appends a page to list. The previous ziGoodList object is emptied before it is replaced by
     * listGoods.
     */
    public void noticeAdapterNext(List<Object> listGoods, String type) {
        ziGoodList.clear();
        ziGoodList = listGoods;
        list.addAll(ziGoodList);
        this.type = type;
        notifyDataSetChanged();
    }

    public void noticAdapterVisible(String type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder Holder, final int position) {
        final LivePlayBackModel.DataBean item = (LivePlayBackModel.DataBean) list.get(position);
        final MyViewHolder myViewHolder = (MyViewHolder) Holder;
        Glide.with(context).load(item.getLive_image()).into(myViewHolder.im_live_img);
        myViewHolder.tv_live_title.setText(item.getLive_title());
        myViewHolder.tv_live_gg.setText(item.getStart_time());//直播时间
        myViewHolder.tv_user_name.setText(item.getNickname());
        // The check icon's visibility depends only on the adapter-wide type, while its drawable
        // depends on the item. Both are reset on every bind because holders are reused.
        if ("1".equals(type)) {//1代表选择
            myViewHolder.iv_check_state.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.iv_check_state.setVisibility(View.GONE);
        }
        if (item.isCheck()) {
            myViewHolder.iv_check_state.setBackgroundResource(R.mipmap.mall_checked);
            item.setCheck(true);
        } else {
            myViewHolder.iv_check_state.setBackgroundResource(R.mipmap.mall_un_checked);
            item.setCheck(false);
        }

        myViewHolder.im_live_img.setLayoutParams(params);

        // position is captured at bind time. mOnItemClickListener must be registered through
        // setOnItemClickListenr before a card can be tapped, since it is called without a check.
        myViewHolder.r_live_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.OnItemClick(position, myViewHolder.iv_check_state);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView im_live_img;
        private TextView tv_live_title;
        private TextView tv_live_gg;
        private TextView tv_user_name;
        private TextView tv_hot_num;
        private ImageView im_is_tj;
        private LinearLayout r_all;
        private RelativeLayout r_live_img;
        private ImageView iv_check_state;

        public MyViewHolder(View itemView) {
            super(itemView);
            im_live_img = itemView.findViewById(R.id.im_live_img);
            tv_live_title = itemView.findViewById(R.id.tv_live_title);
            tv_live_gg = itemView.findViewById(R.id.tv_live_gg);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            iv_check_state = itemView.findViewById(R.id.iv_check_state);
            tv_hot_num = itemView.findViewById(R.id.tv_hot_num);
            im_is_tj = itemView.findViewById(R.id.im_is_tj);
            r_all = itemView.findViewById(R.id.r_all);
            r_live_img = itemView.findViewById(R.id.r_live_img);
        }
    }

    public void setOnItemClickListenr(LivePlayBackAdapter.OnItemClickListener listenr) {
        this.mOnItemClickListener = listenr;
    }

    private LivePlayBackAdapter.OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {

        /**
         * Receives the check icon view of the tapped card along with its position.
         */
        void OnItemClick(int position, ImageView iv_check_state);

        void OnButtonClick(int position);

    }

    public void setIntoType(int intoType) {
        this.intoType = intoType;
    }

    public void setIsSearch(String isSearch) {
        this.isSearch = isSearch;
    }
}
