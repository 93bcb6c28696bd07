/*
 * Shows one block of four images taken from the first four entries of its list; tapping one opens
 * HomeIndexTaoBaoActivity with that entry's category id, inner url and name. getItemCount is fixed
 * at 1, so the block is always laid out, and its container's visibility is used to hide it. The
 * view holder writes its views into the adapter's own fields, so onBindViewHolder, setModuleTitle
 * and noticAdapter all act on the most recently created holder's views. Before any holder exists,
 * the null checks make setModuleTitle and noticAdapter's visibility changes do nothing.
 */
package com.talvirio.pdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.home.HomeIndexTaoBaoActivity;
import com.talvirio.pdk.model.HomeIndexTaobaoModle;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.view.XCRoundRectImageView;

import java.util.List;

public class HomeIndexTBaoAdapter extends DelegateAdapter.Adapter {

    private LayoutHelper helper;
    public Context mContext;
    private LayoutInflater inflater;

    /**
     * Read when an image is clicked, so clicks after noticAdapter use the replaced list's entries
     * at indices 0 to 3.
     */
    List<HomeIndexTaobaoModle.ActsBean> mList;
    /**
     * These view fields are filled by MyViewHolder's constructor, not by the adapter, and stay
     * null until the first holder is created.
     */
    private TextView mModuletitle;
    private XCRoundRectImageView mIvTaoBaoOne;
    private XCRoundRectImageView mIvTaoBaoTwo;
    private XCRoundRectImageView mIvTaoBaoThree;
    private XCRoundRectImageView mIvTaoBaoFour;
    private LinearLayout ll_home_index_taobao;

    public HomeIndexTBaoAdapter(Context context, LayoutHelper helper,List<HomeIndexTaobaoModle.ActsBean> list) {
        inflater = LayoutInflater.from(context);
        this.helper = helper;
        mContext = context;
        mList = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.home_index_taobao, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only MyViewHolder.
        MyViewHolder holder1 = (MyViewHolder) holder;
        if (mList != null && mList.size() > 3) {
            // Indices 0 to 3 are read, so the images are loaded only when the list holds at least
            // four entries. A null or shorter list hides the container instead.
            Glide.with((Activity)mContext).load(mList.get(0).getEnter_url()).apply(OtherUtils.getOptions()).into(mIvTaoBaoOne);
            Glide.with((Activity)mContext).load(mList.get(1).getEnter_url()).apply(OtherUtils.getOptions()).into(mIvTaoBaoTwo);
            Glide.with((Activity)mContext).load(mList.get(2).getEnter_url()).apply(OtherUtils.getOptions()).into(mIvTaoBaoThree);
            Glide.with((Activity)mContext).load(mList.get(3).getEnter_url()).apply(OtherUtils.getOptions()).into(mIvTaoBaoFour);
        } else {
            // This method never sets the container back to VISIBLE; only noticAdapter does.
            ll_home_index_taobao.setVisibility(View.GONE);
        }
    }

    public void setModuleTitle(String title) {
        // The title is not stored, so a call made before a holder exists has no effect.
        if (mModuletitle != null) {
            mModuletitle.setText(title);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at 1 whatever mList holds.
        return 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
    	private HomeIndexTaobaoModle mModel;
        public MyViewHolder(View itemView) {
            super(itemView);
            mModuletitle = (TextView) itemView.findViewById(R.id.tv_taobao_module_title);
            mIvTaoBaoOne = (XCRoundRectImageView) itemView.findViewById(R.id.iv_taobao_one);
            mIvTaoBaoTwo = (XCRoundRectImageView) itemView.findViewById(R.id.iv_taobao_two);
            mIvTaoBaoThree = (XCRoundRectImageView) itemView.findViewById(R.id.iv_taobao_three);
            mIvTaoBaoFour = (XCRoundRectImageView) itemView.findViewById(R.id.iv_taobao_four);
            ll_home_index_taobao = (LinearLayout) itemView.findViewById(R.id.ll_home_index_taobao);
            // Listeners are attached once per holder; each reads its fixed index from mList when
            // clicked, not when bound.
            initListener();
        }

        private void initListener() {
            mIvTaoBaoOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HomeIndexTaoBaoActivity.class);
                    intent.putExtra("category_id", mList.get(0).getCat_id());
                    intent.putExtra("inner_url", mList.get(0).getInner_url());
                    intent.putExtra("title", mList.get(0).getActs_name());
                    mContext.startActivity(intent);
                    ((Activity)mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                }
            });

            mIvTaoBaoTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HomeIndexTaoBaoActivity.class);
                    intent.putExtra("category_id", mList.get(1).getCat_id());
                    intent.putExtra("inner_url", mList.get(1).getInner_url());
                    intent.putExtra("title", mList.get(1).getActs_name());
                    mContext.startActivity(intent);
                    ((Activity)mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                }
            });

            mIvTaoBaoThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HomeIndexTaoBaoActivity.class);
                    intent.putExtra("category_id", mList.get(2).getCat_id());
                    intent.putExtra("inner_url", mList.get(2).getInner_url());
                    intent.putExtra("title", mList.get(2).getActs_name());
                    mContext.startActivity(intent);
                    ((Activity)mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                }
            });
            mIvTaoBaoFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HomeIndexTaoBaoActivity.class);
                    intent.putExtra("category_id", mList.get(3).getCat_id());
                    intent.putExtra("inner_url", mList.get(3).getInner_url());
                    intent.putExtra("title", mList.get(3).getActs_name());
                    mContext.startActivity(intent);
                    ((Activity)mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                }
            });
        }
    }

    public void noticAdapter(List<HomeIndexTaobaoModle.ActsBean> list, String flag) {
        // Flag 1 swaps in the new list only when a list is already held, and it empties the old
        // list object first. The container is then shown for a non-empty list and hidden for an
        // empty one. Any other flag hides it. Visibility changes need a created holder whose
        // container has children.
        if ("1".equals(flag)) {
            if (mList != null) {
                mList.clear();
                mList = list;
                if (ll_home_index_taobao != null && ll_home_index_taobao.getChildCount() > 0) {
                    if (mList.size() > 0) {
                        ll_home_index_taobao.setVisibility(View.VISIBLE);
                    } else {
                        ll_home_index_taobao.setVisibility(View.GONE);
                    }
                }
            }
        } else if (ll_home_index_taobao != null && ll_home_index_taobao.getChildCount() > 0) {
            ll_home_index_taobao.setVisibility(View.GONE);
        }
        // A full rebind follows in every case, so the four images reload from the current list.
        notifyDataSetChanged();
    }

}
