/*
 * Renders a strip of flash-sale sessions from a ChangCiInfo list that the caller owns. Each row
 * inflates changci_item, shows the start time and a status label chosen from the session's type
 * code, and colours the text and underline by that status. Taps are forwarded by position to an
 * optional ItemClickListener. The adapter keeps the caller's list itself rather than a copy, so
 * changes to it appear after the caller sends a notify call.
 */
package com.talvirio.pdk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.model.ChangCiInfo;
import com.talvirio.pdk.utils.AndroidUtils;

import java.util.List;

/**
 * 首页限时抢购模块的场次条：每个场次显示开始时间和状态，点一个场次交给 ItemClickListener。
 * Sessions under way (type "0"/"1") are underlined.
 */
public class homeChangciAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<ChangCiInfo> changci;
    private ItemClickListener mItemClickListener;

    public homeChangciAdapter(Context context, List<ChangCiInfo> changci) {
        this.mContext = context;
        this.changci = changci;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.changci_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyHolder itemHolder = (MyHolder) holder;
        ChangCiInfo info = changci.get(position);
        // One session spans the screen width, more share it in halves.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Example: on a 1080 px wide screen a single session is 1080 px wide, while each of four
        // sessions is 540 px, so two of them fill the width.
        int width = AndroidUtils.getWidth(mContext);
        params.width = changci.size() == 1 ? width : width / 2;
        // New layout params are set on every bind because the width depends on the current list
        // size, not only on this row.
        itemHolder.ll_changci.setLayoutParams(params);
        itemHolder.tv_time.setText(info.getStart_time());
        int color;
        // Types "0" and "1" get the red colorff4b label and the visible underline; "2" and "3" get
        // green labels, and any other type, including null, gets green with an empty label.
        if ("0".equals(info.getType()) || "1".equals(info.getType())) {
            color = mContext.getResources().getColor(R.color.colorff4b);
            itemHolder.tv_type.setText("抢购中");
            itemHolder.line.setVisibility(View.VISIBLE);
        } else {
            color = mContext.getResources().getColor(R.color.color4eba00);
            if ("2".equals(info.getType())) {
                itemHolder.tv_type.setText("即将开抢");
            } else if ("3".equals(info.getType())) {
                itemHolder.tv_type.setText("明日开抢");
            } else {
                itemHolder.tv_type.setText("");
            }
            // Rows are recycled, so the underline has to be hidden here; otherwise a row that last
            // showed an underway session would keep its line.
            itemHolder.line.setVisibility(View.GONE);
        }
        // The same colour is applied to the time, the label and the underline, so all three match
        // the status chosen above.
        itemHolder.tv_time.setTextColor(color);
        itemHolder.tv_type.setTextColor(color);
        itemHolder.line.setBackgroundColor(color);
        // The listener captures the position at bind time and calls through only when an
        // ItemClickListener has been set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero sessions, so onBindViewHolder is not reached with a null
        // list.
        return changci == null ? 0 : changci.size();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private static class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_changci;
        TextView tv_time;
        TextView tv_type;
        View line;

        MyHolder(View itemView) {
            super(itemView);
            ll_changci = itemView.findViewById(R.id.ll_changci);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_type = itemView.findViewById(R.id.tv_type);
            line = itemView.findViewById(R.id.line);
        }
    }
}
