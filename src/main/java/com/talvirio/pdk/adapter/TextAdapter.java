/*
 * Supplies one row for a vlayout DelegateAdapter that shows a text string inside a container whose
 * visibility depends on an integer flag. setView changes the flag and refreshes the row at once.
 * setText only stores the string, so it appears at the next bind, for example after a later
 * setView call.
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

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvirio.pdk.R;

public class TextAdapter extends DelegateAdapter.Adapter {
    private LayoutHelper helper;
    private LayoutInflater inflater;
    public Context context;
    /**
     * A value of 1 shows the container; any other value hides it with GONE, so it takes no space.
     */
    private int vi;
    /**
     * Starts empty, so a row bound before setText shows no text.
     */
    private String text = "";

    public TextAdapter(Context context, LayoutHelper helper, int vi) {
        this.context = context;
        this.helper = helper;
        this.vi = vi;
        inflater = LayoutInflater.from(context);
    }

    public void setView(int vi) {
        this.vi = vi;
        notifyDataSetChanged();
    }

    public void setText(String s) {
        // No notify is issued, so the new text only appears when the row is bound again.
        this.text = s;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.text_adapter, viewGroup, false);
        return new myHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        myHolder myHolder = (myHolder) viewHolder;
        myHolder.tv_content.setText(text);
        if (vi == 1) {
            myHolder.ll_text.setVisibility(View.VISIBLE);
        } else {
            myHolder.ll_text.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The adapter always contributes exactly one row.
        return 1;
    }

    public class myHolder extends RecyclerView.ViewHolder {
        TextView tv_content;
        LinearLayout ll_text;

        public myHolder(@NonNull View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_fen_ge);
            ll_text = itemView.findViewById(R.id.ll_text);
        }
    }
}
