/*
 * Provides a single-row block for a vlayout DelegateAdapter page: a sort bar with four tappable
 * options. Each tap recolors the option texts so that only the chosen one uses the highlight
 * color, resets or flips the price arrow, stores a sort code in the adapter-level order field, and
 * passes that code to the registered listener. The price option toggles between ascending and
 * descending on repeated taps. The LayoutHelper passed to the constructor decides where vlayout
 * places the block.
 */
package com.talvirio.pdk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvirio.pdk.R;

public class TypelayoutAdapter extends DelegateAdapter.Adapter {
    private LayoutInflater inflater;

    private LayoutHelper helper;
    private OnItemClickListener mOnItemClickListener;
    /**
     * The current sort code: 0 for quanbu, 6 for seller, 2 for yongjin, 3 for price ascending and
     * 4 for price descending. It starts at 0 and lives on the adapter rather than the holder, so
     * it outlives holder recreation.
     */
    private int order;
    public Context context;

    /**
     * Keeps the context for color and drawable lookups in the click handlers, and the inflater for
     * onCreateViewHolder.
     */
    public TypelayoutAdapter(Context context, LayoutHelper helper) {
        this.inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.context = context;
        order = 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout asks for this helper to lay out the block; the same instance from the
        // constructor is always returned.
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.home_index_type, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding changes nothing; the bar's look is changed only by the click handlers set up in
        // MyViewHolder.
        MyViewHolder mholder = (MyViewHolder) holder;
    }

    @Override
    public int getItemCount() {
        // The whole sort bar is a single item, so the count is always 1.
        return 1;
    }

    /**
     * Looks up the bar's views and wires their click handlers, which read and write the outer
     * adapter's order field.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mAllSearchTvQuanbu;
        LinearLayout mAllSearchLlQuanbu;
        TextView mAllSearchTvSeller;
        LinearLayout mAllSearchLlSeller;
        TextView mAllSearchTvPrice;
        ImageView mAllSearchIvPrice;
        LinearLayout mAllSearchLlPrice;

        LinearLayout ll_yongjin;
        TextView tv_yongjin;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.mAllSearchTvQuanbu = (TextView) itemView.findViewById(R.id.all_search_tv_quanbu);
            this.mAllSearchLlQuanbu = (LinearLayout) itemView.findViewById(R.id.all_search_ll_quanbu);
            this.mAllSearchTvSeller = (TextView) itemView.findViewById(R.id.all_search_tv_seller);
            this.mAllSearchLlSeller = (LinearLayout) itemView.findViewById(R.id.all_search_ll_seller);
            this.mAllSearchTvPrice = (TextView) itemView.findViewById(R.id.all_search_tv_price);
            this.mAllSearchIvPrice = (ImageView) itemView.findViewById(R.id.all_search_iv_price);
            this.mAllSearchLlPrice = (LinearLayout) itemView.findViewById(R.id.all_search_ll_price);

            this.ll_yongjin = (LinearLayout) itemView.findViewById(R.id.ll_yongjin);
            this.tv_yongjin = (TextView) itemView.findViewById(R.id.tv_yongjin);
            mAllSearchLlQuanbu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Highlights quanbu, dims the other three texts and resets the price arrow to
                    // its neutral icon before reporting order 0.
                    mAllSearchTvQuanbu.setTextColor(context.getResources().getColor(R.color.search));
                    mAllSearchTvSeller.setTextColor(context.getResources().getColor(R.color.goodsDetailcolor));
                    mAllSearchTvPrice.setTextColor(context.getResources().getColor(R.color.goodsDetailcolor));
                    tv_yongjin.setTextColor(context.getResources().getColor(R.color.goodsDetailcolor));
                    mAllSearchIvPrice.setImageDrawable(context.getResources().getDrawable(R.mipmap.price_nor));
                    order = 0;
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.quanbuClick(order);
                }
            });
            mAllSearchLlSeller.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The seller option reports order 6 after the same highlight-and-reset step.
                    order = 6;
                    mAllSearchTvSeller.setTextColor(context.getResources().getColor(R.color.search));
                    mAllSearchTvQuanbu.setTextColor(context.getResources().getColor(R.color.goodsDetailcolor));
                    mAllSearchTvPrice.setTextColor(context.getResources().getColor(R.color.goodsDetailcolor));
                    tv_yongjin.setTextColor(context.getResources().getColor(R.color.goodsDetailcolor));
                    mAllSearchIvPrice.setImageDrawable(context.getResources().getDrawable(R.mipmap.price_nor));

                    if (mOnItemClickListener != null)
                        mOnItemClickListener.sellerClick(order);
                }
            });

            ll_yongjin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The yongjin option reports order 2 and highlights only tv_yongjin.
                    order = 2;
                    mAllSearchTvSeller.setTextColor(context.getResources().getColor(R.color.goodsDetailcolor));
                    mAllSearchTvQuanbu.setTextColor(context.getResources().getColor(R.color.goodsDetailcolor));
                    mAllSearchTvPrice.setTextColor(context.getResources().getColor(R.color.goodsDetailcolor));
                    tv_yongjin.setTextColor(context.getResources().getColor(R.color.search));
                    mAllSearchIvPrice.setImageDrawable(context.getResources().getDrawable(R.mipmap.price_nor));

                    if (mOnItemClickListener != null)
                        mOnItemClickListener.yonjinClick(order);

                }
            });


            mAllSearchLlPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Any order other than 3 becomes 3 with the up arrow, and 3 becomes 4 with the
                    // down arrow. Starting from 0, taps give 3, 4, 3, 4; tapping another option
                    // and then price starts again at 3.
                    if (order != 3) { //升序
                        order = 3;
                        mAllSearchTvQuanbu.setTextColor(context.getResources().getColor(R.color.goodsDetailcolor));
                        mAllSearchTvPrice.setTextColor(context.getResources().getColor(R.color.search));
                        mAllSearchTvSeller.setTextColor(context.getResources().getColor(R.color.goodsDetailcolor));
                        tv_yongjin.setTextColor(context.getResources().getColor(R.color.goodsDetailcolor));
                        mAllSearchIvPrice.setImageDrawable(context.getResources().getDrawable(R.mipmap.price_up));
                    } else { //降序
                        order = 4;
                        tv_yongjin.setTextColor(context.getResources().getColor(R.color.goodsDetailcolor));
                        mAllSearchTvQuanbu.setTextColor(context.getResources().getColor(R.color.goodsDetailcolor));
                        mAllSearchTvPrice.setTextColor(context.getResources().getColor(R.color.search));
                        mAllSearchTvSeller.setTextColor(context.getResources().getColor(R.color.goodsDetailcolor));
                        mAllSearchIvPrice.setImageDrawable(context.getResources().getDrawable(R.mipmap.price_down));
                    }
                    // Every handler checks for a listener, so taps before registration only update
                    // colors and order.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.priceClick(order);
                    }

                }
            });

        }
    }

    /**
     * Optional; replaces any earlier listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Each callback receives the order value that was just stored, so the receiver can sort
     * without reading adapter state.
     */
    public interface OnItemClickListener {
        void quanbuClick(int order);

        void sellerClick(int order);

        void yonjinClick(int order);

        void priceClick(int order);
    }
}
