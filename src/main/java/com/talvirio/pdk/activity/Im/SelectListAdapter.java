/*
 * Shows the selected peers as a row of icons. Group entries fill a SessionIconView through
 * CutomUtil.getGroupMembers, and user entries fill an ImageView through CutomUtil.getImUserInfo.
 * Tapping a user icon passes that ImUserInfo to OnSelect.onRemove. The adapter does not drop the
 * item itself; the caller changes the list and calls setmList or nodifyData. Group icons get no
 * click handler here.
 */
package com.talvirio.pdk.activity.Im;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.uikit.business.ImUserInfo;
import com.tencent.qcloud.uikit.business.session.view.SessionIconView;
import com.tencent.qcloud.uikit.common.utils.CutomUtil;
import com.talvirio.pdk.R;

import java.util.List;

public class SelectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    Context mContext;

    public void setOnSelect(OnSelect onSelect) {
        this.onSelect = onSelect;
    }

    /**
     * Must be set before a user icon can be tapped, because the click handler calls it directly.
     */
    public OnSelect onSelect;
    List<ImUserInfo> mList;

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setmList(List<ImUserInfo> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public SelectListAdapter(Context context, List<ImUserInfo> urlList) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mList = urlList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(inflater.inflate(R.layout.item_select_list, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder itemHolder = (MyViewHolder) holder;

        // Each bind switches visibility both ways because holders are recycled between group and
        // user rows.
        if (mList.get(position).isGroup())
        {
            itemHolder.mGroupPic.setVisibility(View.VISIBLE);
            itemHolder.mIvPic.setVisibility(View.GONE);

            CutomUtil.getInstance().getGroupMembers(mList.get(position).getPeer(), itemHolder.mGroupPic);
        }
        else
        {
            itemHolder.mGroupPic.setVisibility(View.GONE);
            itemHolder.mIvPic.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.head)//图片加载出来前，显示的图片
                    .fallback(R.drawable.head) //url为空的时候,显示的图片
                    .error(R.drawable.head)//图片加载失败后，显示的图片
                    .diskCacheStrategy(DiskCacheStrategy.NONE);//不缓存到磁盘

            // A throwaway TextView fills the name slot because the rows show only a picture.
            CutomUtil.getInstance().getImUserInfo(mContext, mList.get(position).getPeer(), new TextView(mContext), itemHolder.mIvPic);
            // The tag carries this row's item to the click handler, so the click does not depend
            // on a captured position.
            itemHolder.mIvPic.setTag(mList.get(position));

            itemHolder.mIvPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelect.onRemove((ImUserInfo)v.getTag());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIvPic;
        private final SessionIconView mGroupPic;

        public MyViewHolder(View itemView) {
            super(itemView);

            mIvPic = itemView.findViewById(R.id.iv_pic);
            mGroupPic = itemView.findViewById(R.id.mGroupPic);
        }
    }

    /**
     * Clears the caller's list in place, since the adapter holds the same reference.
     */
    public void clearAll() {
        mList.clear();
        notifyDataSetChanged();
    }

    public interface OnSelect
    {
        void onRemove(ImUserInfo info);
    }

    /**
     * Redraws all rows after the caller has changed the shared list.
     */
    public void nodifyData() {
        notifyDataSetChanged();
    }


}
