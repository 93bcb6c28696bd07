/*
 * Shows a one-row bulletin block in a vlayout DelegateAdapter. The block holds scrolling bulletin
 * text and opens a web page when tapped. The constructor or nodifyData stores the text list and
 * target URL taken from a BulletinModel. onBindViewHolder then gives the list to the
 * ScrollTextView, decides whether it scrolls and attaches the click handler. The row count is
 * always one, and the row is hidden when there is no text.
 */
package com.talvirio.pdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.model.BulletinModel;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.view.ScrollTextView;

import java.util.List;

public class HomeIndexBulletinAdapter extends DelegateAdapter.Adapter{
    private LayoutInflater inflater;
    private LayoutHelper helper;
    public Context mContext;
    List<String> mList;
    /**
     * Starts empty and is replaced only when a model is supplied, so a null model leaves the click
     * target empty.
     */
    private String mUrl="";

    public HomeIndexBulletinAdapter(Context context, LayoutHelper helper, BulletinModel list) {
        inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.mContext=context;
        // With a null model, mList stays null, which makes binding hide the row.
        if (list!=null){
            this.mList = list.getList();
            mUrl=list.getUrl();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.home_index_bulletin, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder= (MyViewHolder) holder;
        // A null or empty list takes the else branch and sets the block to GONE instead of
        // removing the row.
        if (mList!=null&&mList.size()>0){
            myHolder.ll_bulletin.setVisibility(View.VISIBLE);
            myHolder.marqueeText.setList(mList);
            // Compares the size the ScrollTextView reports after setList with mList's size. With 3
            // bulletins, a reported size of 4 or 0 stops scrolling and a reported size of 3 starts
            // it.
            if ((myHolder.marqueeText.getList().size()-1==mList.size())||myHolder.marqueeText.getList().size()<=0){
                myHolder.marqueeText.stopScroll();
            }else {
                myHolder.marqueeText.startScroll();
            }

            // Attached again on every bind; mUrl is read when the click happens, so the latest
            // value from nodifyData is used.
            myHolder.ll_bulletin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherUtils.MobCount(mContext,"zongjiankuaibao");
                    //总监快报
                    Intent intentfaq = new Intent(mContext, WebActivity.class);
                    intentfaq.putExtra("url", mUrl);
                    intentfaq.putExtra("title", "总监快报");
                    intentfaq.putExtra("zjkb","1");
                    // mContext must be an Activity, because the next statement casts it to set the
                    // transition animation.
                    mContext.startActivity(intentfaq);
                    ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                }
            });
        }else {
            myHolder.ll_bulletin.setVisibility(View.GONE);
        }
   }

    @Override
    public int getItemCount() {
        // Fixed at one; an empty bulletin is handled by visibility in onBindViewHolder, not by the
        // count.
        return 1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private final ScrollTextView marqueeText;
        LinearLayout ll_bulletin;

        public MyViewHolder(View itemView) {
            super(itemView);
            marqueeText=itemView.findViewById(R.id.zjkb);
            ll_bulletin=itemView.findViewById(R.id.ll_bulletin);
        }
    }

    /**
     * Requires a non-null model. It only replaces the fields and does not notify the adapter, so
     * the new text appears on the next bind.
     */
    public void nodifyData(BulletinModel list) {
        this.mList = list.getList();
        mUrl=list.getUrl();
    }
}
