/*
 * Shows a list of sale time slots, each row displaying its start time and a status label coloured
 * by slot type. Each row is as wide as the screen when there is a single slot, and half the screen
 * when there are more. An underline marks every slot whose type equals the selected type; setType
 * changes that selection, and setData and clearData change the rows. Taps are passed by position
 * to the registered ItemClickListener.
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
import com.talvirio.pdk.model.TimerGoodsInfo;
import com.talvirio.pdk.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class ChangciAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The empty initial list is replaced by the constructor argument. setData swaps the reference,
     * and clearData empties whatever list is currently held.
     */
    private List<Object> changci = new ArrayList<>();
    /**
     * The selected slot type, "0" by default. Only rows whose getType() equals it show the
     * underline.
     */
    private String type = "0";

    private Context mContext;

    public ChangciAdapter(List<Object> changci, Context mContext) {
        this.changci = changci;
        this.mContext = mContext;
    }

    /**
     * The list is stored without copying and rebinds every row.
     */
    public void setData(List changci) {
        this.changci = changci;
        notifyDataSetChanged();
    }

    public void clearData() {
        // Clears the held list object itself, which is the list the caller passed in.
        this.changci.clear();
        notifyDataSetChanged();
    }

    public void setType(String type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.changci_item, parent, false);
        return new myHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        myHolder itemHolder = ((myHolder) holder);
        TimerGoodsInfo changCiInfo = (TimerGoodsInfo) changci.get(position);
        // For a screen width of 1080, a single slot gets width 1080, while two or more slots get
        // 540 each.
        int width = AndroidUtils.getWidth(mContext);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        if (changci.size() == 1) {//只有一个场次的时候
            linearParams.width = width;
        } else {
            linearParams.width = width / 2;
        }
        // The params are rebuilt on every bind, so a row recycled after the slot count changes
        // gets the current width.
        itemHolder.ll_changci.setLayoutParams(linearParams);//LayoutParams需要是LinearLayout.LayoutParams类型，否则无效
        itemHolder.tv_time.setText(changCiInfo.getStart_time());
        // Types "0" and "1" both show the active-sale label in colorff4b; all other types use
        // color4eba00. Only "2" and "3" set their own label text; any other type keeps the tv_type
        // text from the row's last bind.
        if ("1".equals(changCiInfo.getType()) || "0".equals(changCiInfo.getType())) {
            itemHolder.tv_time.setTextColor(mContext.getResources().getColor(R.color.colorff4b));
            itemHolder.line.setBackgroundColor(mContext.getResources().getColor(R.color.colorff4b));
            itemHolder.tv_type.setTextColor(mContext.getResources().getColor(R.color.colorff4b));
            itemHolder.tv_type.setText("抢购中");
        } else {
            itemHolder.tv_time.setTextColor(mContext.getResources().getColor(R.color.color4eba00));
            itemHolder.line.setBackgroundColor(mContext.getResources().getColor(R.color.color4eba00));
            itemHolder.tv_type.setTextColor(mContext.getResources().getColor(R.color.color4eba00));
            if ("2".equals(changCiInfo.getType())) {
                itemHolder.tv_type.setText("即将开抢");
            } else if ("3".equals(changCiInfo.getType())) {
                itemHolder.tv_type.setText("明日开抢");
            }
        }
        // The underline is set visible or gone on every bind, so a recycled row never keeps the
        // previous selection's mark.
        if (type.equals(changCiInfo.getType())) {
            itemHolder.line.setVisibility(View.VISIBLE);
        } else {
            itemHolder.line.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed on. A listener must be registered
                // with setOnItemClickListener before any row is tapped.
                mItemClickListener.onItemClick(position);
            }
        });
    }

    public List getList() {
        return changci;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return changci == null ? 0 : changci.size();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    class myHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_changci;
        TextView tv_time;
        TextView tv_type;
        View line;

        public myHolder(View itemView) {
            super(itemView);
            ll_changci = itemView.findViewById(R.id.ll_changci);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_type = itemView.findViewById(R.id.tv_type);
            line = itemView.findViewById(R.id.line);
        }
    }
}
