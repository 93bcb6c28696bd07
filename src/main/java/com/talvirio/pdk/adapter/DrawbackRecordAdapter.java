/*
 * Renders tax-refund records as a vlayout section, with one row per entry in the list passed to
 * the constructor. Each row shows the amount, the tax, the date and a status label from
 * getTypeName. Row clicks report their bind-time position to the listener set through
 * setOnItemClickListenr. noticeAdapter refills the same list object in place and refreshes the
 * whole section.
 */
package com.talvirio.pdk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvirio.pdk.R;
import com.talvirio.pdk.model.DrawbackModel;

import java.util.List;

/**
 * 退税记录列表适配器
 */

public class DrawbackRecordAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private LayoutHelper helper;
    private List<DrawbackModel.RecordsBean> mList;
    private OnItemClickListener mOnItemClickListener;
    public DrawbackRecordAdapter(Context context, LayoutHelper helper, List<DrawbackModel.RecordsBean> modelList) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.helper = helper;
        // Kept by reference, not copied: noticeAdapter later clears and refills this same list, so
        // the caller's list changes too.
        mList = modelList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(inflater.inflate(R.layout.item_drawback_record, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder mHolder = (MyViewHolder) holder;
        DrawbackModel.RecordsBean model = mList.get(position);
        // Appending an empty string turns the value into its string form for the TextView.
        mHolder.mTvDrawbackDepositPrice.setText(model.getMoney()+"");
        mHolder.mTvDrawbackState.setText(getTypeName(model.getType()));
        mHolder.mTvDrawbackTime.setText(model.getDate());
        mHolder.mTvRatepaying.setText(model.getTax()+"");
        mHolder.mLlAllItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so a listener must be set with setOnItemClickListenr
                // before any row is clicked; the position passed is the one captured at bind time.
                mOnItemClickListener.OnItemClick(position);
            }
        });
    }

    /**
     * Maps status codes 0 to 3 to labels: 0 error, 1 succeeded, 2 in progress, 3 failed. Any other
     * code returns an empty string, which leaves the status text blank.
     */
    private String getTypeName(int type){
        String str = "";
        switch (type){
            case 0:
                str = "退税异常";
                break;
            case 1:
                str = "退税成功";
                break;
            case 2:
                str = "退税中";
                break;
            case 3:
                str = "退税失败";
                break;
        }
        return str;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mList == null ? 0 : mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLlAllItem;
        TextView mTvDrawbackDepositPrice;
        TextView mTvRatepaying;
        TextView mTvDrawbackTime;
        TextView mTvDrawbackState;
        private OnItemClickListener mOnItemClickListener;

        public MyViewHolder(View itemView) {
            super(itemView);
            mLlAllItem = (LinearLayout) itemView.findViewById(R.id.ll_all_item);
            mTvDrawbackDepositPrice = (TextView) itemView.findViewById(R.id.tv_drawback_deposit_price);
            mTvRatepaying = (TextView) itemView.findViewById(R.id.tv_ratepaying);
            mTvDrawbackTime = (TextView) itemView.findViewById(R.id.tv_drawback_time);
            mTvDrawbackState = (TextView)itemView. findViewById(R.id.tv_drawback_state);
        }
    }

    /**
     * 定义接口
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

    }

    /**
     * 实现点击item
     */
    public void setOnItemClickListenr(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 更新数据集
     *
     * @param goodsList
     */
    public void noticeAdapter(List<DrawbackModel.RecordsBean> goodsList) {
        // mList must be non-null here, unlike in getItemCount. Clearing and then appending
        // replaces the contents; for example, 3 old records and 5 new ones give 5 rows.
        if (mList.size() > 0) {
            mList.clear();
        }
        mList.addAll(goodsList);
        notifyDataSetChanged();
    }
}
