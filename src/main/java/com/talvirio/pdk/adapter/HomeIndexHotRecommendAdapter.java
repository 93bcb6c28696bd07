/*
 * Shows one home-page section: a horizontally scrolling row of recommended goods, plus a "more"
 * link. It is either a single item or nothing, depending on whether mList has entries. The holder
 * constructor sets up the inner RecyclerView with ItemHotRecommendAdapter over mList. Binding
 * therefore adds nothing. Tapping "more" records an analytics event and opens
 * HomeGoodsCollectionActivity.
 */
package com.talvirio.pdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.home.HomeGoodsCollectionActivity;
import com.talvirio.pdk.model.ModuleIndexDataModel;
import com.talvirio.pdk.utils.OtherUtils;

import java.util.List;

public class HomeIndexHotRecommendAdapter extends DelegateAdapter.Adapter {

    private LayoutHelper helper;

    public Context mContext;

    private LayoutInflater inflater;
    /**
     * List shared with the inner ItemHotRecommendAdapter created in MyViewHolder; it decides
     * whether this section is shown at all.
     */
    List<ModuleIndexDataModel.BaoBean.ListBeanXXX> mList;

    public HomeIndexHotRecommendAdapter(Context context, LayoutHelper helper,
            List<ModuleIndexDataModel.BaoBean.ListBeanXXX> mList) {
        this.inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.home_index_hot_recommend, parent, false));
    }

    /**
     * Left empty because all wiring, including the inner adapter, is done once in MyViewHolder's
     * constructor.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The section is always one item, or none: 12 entries give 1, an empty or null list gives
        // 0, so no holder is created.
        return mList == null || mList.size() == 0 ? 0 : 1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerView mRecyclerView;
        private final LinearLayout mllMore;

        public MyViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = itemView.findViewById(R.id.recyclerView);
            mllMore = itemView.findViewById(R.id.ll_more);
            // Horizontal orientation makes the recommended items scroll sideways inside the single
            // section item.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(manager);
            ItemHotRecommendAdapter adapter = new ItemHotRecommendAdapter(mContext, mList);
            mRecyclerView.setAdapter(adapter);
            mllMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OtherUtils.MobCount(mContext, "hot_sale");
                    jumpActivity();

                }
            });

        }

        private void jumpActivity() {
            Intent sign = new Intent(mContext, HomeGoodsCollectionActivity.class);
            // The extra "type" is passed as the string "0", not an int, so the receiving activity
            // must read it as a string.
            sign.putExtra("type", "0");
            mContext.startActivity(sign);
            ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
        }


    }
}
