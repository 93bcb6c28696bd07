/*
 * Keeps a newest-first list of audience members for a horizontal avatar row, capped at 50 and
 * without the pusher. addItem and removeItem change the list by user id and then refresh the whole
 * adapter. Each row is a 32 dp ImageView built in code and filled by Glide, or by the default head
 * image when there is no URL.
 */
package com.tencent.qcloud.xiaozhibo.common.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.common.msg.TCSimpleUserInfo;

import java.util.LinkedList;

/**
 * 主播页顶部的观众头像条：新进的在最前，最多 50 个；主播自己不进列表。
 */
public class TCUserAvatarListAdapter extends RecyclerView.Adapter<TCUserAvatarListAdapter.AvatarViewHolder> {
    private static final int MAX = 50;

    private final Context mContext;
    private final String mPusherId;
    private final LinkedList<TCSimpleUserInfo> mUserAvatarList = new LinkedList<>();

    public TCUserAvatarListAdapter(Context context, String pusherId) {
        mContext = context;
        mPusherId = pusherId;
    }

    /**
     * @return 是否新加入（主播本人或已在列表中时为 false）
     */
    public boolean addItem(TCSimpleUserInfo userInfo) {
        // Null entries, null ids and the pusher's own id are rejected before the duplicate scan.
        if (userInfo == null || userInfo.userid == null || userInfo.userid.equals(mPusherId)) {
            return false;
        }
        // Linear scan by userid over at most 50 entries.
        for (TCSimpleUserInfo info : mUserAvatarList) {
            if (info.userid.equals(userInfo.userid)) {
                return false;
            }
        }
        mUserAvatarList.addFirst(userInfo);
        // Past the cap the oldest viewer, at the tail, is dropped; the 51st add evicts the
        // earliest arrival still listed.
        if (mUserAvatarList.size() > MAX) {
            mUserAvatarList.removeLast();
        }
        notifyDataSetChanged();
        return true;
    }

    public void removeItem(String userId) {
        // Only the first match is removed, and returning at once keeps the for-each loop from
        // going on over the changed list.
        for (TCSimpleUserInfo info : mUserAvatarList) {
            if (info.userid.equals(userId)) {
                mUserAvatarList.remove(info);
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 32 dp in pixels, with a left margin of a sixth of that; at density 3 that is 96 px with
        // a 16 px gap.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, mContext.getResources().getDisplayMetrics());
        ImageView view = new ImageView(mContext);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.leftMargin = size / 6;
        view.setLayoutParams(lp);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new AvatarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AvatarViewHolder holder, int position) {
        TCSimpleUserInfo info = mUserAvatarList.get(position);
        ImageView view = (ImageView) holder.itemView;
        // A null or empty avatar URL uses the local default and starts no network load.
        if (TextUtils.isEmpty(info.avatar)) {
            view.setImageResource(R.mipmap.head_yuan);
        } else {
            // The placeholder and the error image are the same default, and circleCrop draws the
            // avatar round.
            Glide.with(mContext).load(info.avatar)
                    .apply(new RequestOptions().placeholder(R.mipmap.head_yuan).error(R.mipmap.head_yuan).circleCrop())
                    .into(view);
        }
    }

    @Override
    public int getItemCount() {
        return mUserAvatarList.size();
    }

    static class AvatarViewHolder extends RecyclerView.ViewHolder {
        AvatarViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
