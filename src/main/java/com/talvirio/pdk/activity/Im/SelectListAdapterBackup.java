/*
 * Shows a row of selected thumbnails from a list of strings, each either an image URL or a group
 * id. Strings containing "http:" or "https:" load through Glide, and any other string is handed to
 * CutomUtil.getGroupMembers as a group id. addTemp, removeTemp and clearAll edit the shared list
 * in place, and each one redraws everything.
 */
package com.talvirio.pdk.activity.Im;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.uikit.business.session.view.SessionIconView;
import com.tencent.qcloud.uikit.common.utils.CutomUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.OtherUtils;

import java.util.List;

public class SelectListAdapterBackup extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    Context mContext;
    List<String> mList;

    public void setmList(List<String> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public SelectListAdapterBackup(Context context, List<String> urlList) {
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

        if (mList.get(position).contains("https:") || mList.get(position).contains("http:"))
        {
            Glide.with(mContext)
                    .load(mList.get(position))
                    .apply(OtherUtils.getOptions())
                    .into(itemHolder.mIvPic);

            itemHolder.mGroupPic.setVisibility(View.GONE);
            itemHolder.mIvPic.setVisibility(View.VISIBLE);
        }
        else
        {
            itemHolder.mGroupPic.setVisibility(View.VISIBLE);
            itemHolder.mIvPic.setVisibility(View.GONE);

            CutomUtil.getInstance().getGroupMembers(mList.get(position), itemHolder.mGroupPic);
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
     * Appends without checking for duplicates, so the same string added twice shows twice.
     */
    public void addTemp(String picUrl) {
        mList.add(picUrl);
        notifyDataSetChanged();
    }

    /**
     * List.remove(Object) drops only the first equal string. With duplicates the others stay, and
     * a string that is not present leaves the list unchanged.
     */
    public void removeTemp(String picUrl) {
        mList.remove(picUrl);
        notifyDataSetChanged();
    }

    /**
     * Empties the caller's list in place, since the adapter holds the same reference.
     */
    public void clearAll() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void nodifyData(){
        notifyDataSetChanged();
    }
}
