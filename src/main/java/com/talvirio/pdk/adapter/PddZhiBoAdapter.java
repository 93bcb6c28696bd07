/*
 * Shows a vlayout section of live-stream entries, one row per PddZbIndex. Each bind fills in the
 * title, nickname and cover, picks a status badge with its size and text colour, and builds up to
 * three goods thumbnails in code. Clicks on the row and on the share button read the item tagged
 * on the view at bind time and pass it to ButtonCallBack. That callback must be set before the
 * user taps anything. setmDatas replaces the list and redraws the whole section.
 */
package com.talvirio.pdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talvirio.pdk.R;
import com.talvirio.pdk.model.PddZbIndex;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class PddZhiBoAdapter  extends DelegateAdapter.Adapter  {
    private List<PddZbIndex> mDatas;
    private LayoutInflater inflater;
    private Context mContext;
    LinearLayoutHelper helper;
    /**
     * Null until setButtonCallBack is called; both click listeners call it without a check.
     */
    private ButtonCallBack buttonCallBack;
    private LayoutInflater mInflater;


    public void setButtonCallBack(ButtonCallBack buttonCallBack) {
        this.buttonCallBack = buttonCallBack;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    /**
     * Swaps the list reference and redraws every row.
     */
    public void setmDatas(List<PddZbIndex> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    /**
     * mDatas must be non-null, because getItemCount calls size on it.
     */
    public PddZhiBoAdapter(Context context, List<PddZbIndex> mDatas, LinearLayoutHelper helper) {
        inflater=LayoutInflater.from(context);
        this.mContext=context;
        this.mDatas = mDatas;
        this.helper = helper;
    }

    //创建ViewHolder
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(inflater.inflate(R.layout.adapter_pddzb,parent
                ,false));
        return holder;
    }
    //用来绑定viewd和数据
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        // onCreateViewHolder only ever returns MyViewHolder, whatever the view type, so this cast
        // holds.
        MyViewHolder holder= (MyViewHolder) baseHolder;
        holder.tv_title.setText(mDatas.get(position).getLiveName());
        holder.tv_nick_name.setText(mDatas.get(position).getNickname());
        final PddZbIndex livePdd = mDatas.get(position);
        final ArrayList<PddZbIndex.GoodsList> goodsList= mDatas.get(position).getGoodsList();
        //设置隐藏参数
        holder.r_all.setTag(R.id.id_gallery,livePdd);
        holder.r_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonCallBack.OnItemClick((PddZbIndex) view.getTag(R.id.id_gallery));
            }
        });
        //设置主题图片
        RequestOptions requestOptions= new RequestOptions()
                .placeholder(R.mipmap.pdd_live_ic)
                .error(R.mipmap.pdd_live_ic);
        Glide.with(mContext).load(livePdd.getImage()).apply(requestOptions
        ).into(holder.im_img);
        //设置直播状态
        RelativeLayout.LayoutParams lp_status= (RelativeLayout.LayoutParams) holder.live_status.getLayoutParams();
        // "0" gives green text with the message and a 40×17 dp badge; "1" gives red text with
        // "N人正在观看" and a 61×17 dp badge; "2" gives grey text with the same viewer text and a 40×17
        // dp badge; any other status leaves what the view showed before.
        if(livePdd.getStatus().equals("0")){//点击
            Glide.with(mContext).load(R.mipmap.pdd_live_tab_op).apply(OtherUtils.getOptions()).into(
                    holder. live_status);
            holder.tv_message.setTextColor(Color.parseColor("#01C595"));
            lp_status.width= UIUtil.dip2px(mContext,40);
            lp_status.height=UIUtil.dip2px(mContext,17);
            holder.tv_message.setText(livePdd.getMessage());
        }else if(livePdd.getStatus().equals("1")){//直播
            Glide.with(mContext).load(R.mipmap.pdd_live_tab_ing).apply(OtherUtils.getOptions()).into(
                    holder. live_status);
            holder.tv_message.setTextColor(Color.parseColor("#FF0E3F"));
            lp_status.width= UIUtil.dip2px(mContext,61);
            lp_status.height=UIUtil.dip2px(mContext,17);
            holder.tv_message.setText(livePdd.getMembers()+"人正在观看");
        }else if(livePdd.getStatus().equals("2")){//已结束
            Glide.with(mContext).load(R.mipmap.pdd_live_tab_ed).apply(OtherUtils.getOptions()).into(
                    holder. live_status);
            holder.tv_message.setTextColor(Color.parseColor("#B3B8BC"));
            lp_status.width= UIUtil.dip2px(mContext,40);
            lp_status.height=UIUtil.dip2px(mContext,17);
            holder.tv_message.setText(livePdd.getMembers()+"人正在观看");
        }
        //设置商品
        holder.ll_goods.removeAllViews();
        // Shows at most three thumbnails, at indices 0, 1 and 2.
        for (int i = 0; i <goodsList.size() &&i<=2 ; i++) {
            // Each tile is a square, one third of the screen width less 180 dp, minus 8 dp; if 180
            // dp is 540 px and 8 dp is 24 px on a 1080 px screen, each tile is 156 px, plus a 5 dp
            // right margin.
            int parentWidth=((Activity)mContext).getWindowManager().getDefaultDisplay().getWidth() - UiUtil.dip2px(mContext,180);
            RelativeLayout r_good=new RelativeLayout(mContext);
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(parentWidth/3 - UiUtil.dip2px(mContext,8), parentWidth/3 - UiUtil.dip2px(mContext,8));
            lp.rightMargin= UIUtil.dip2px(mContext,5);
            r_good.setLayoutParams(lp);
            //商品图片
            RoundedImageView goodImg=new RoundedImageView(mContext);
            goodImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            goodImg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            goodImg.setCornerRadius(UiUtil.dip2px(mContext,5));
            Glide.with(mContext).load(goodsList.get(i).getGoods_thumbnail_url()).apply(OtherUtils.getOptions()).into(goodImg);
            r_good.addView(goodImg);
            // Added after the image so that the dark mask is drawn on top of it.
            RelativeLayout zheZhao=new RelativeLayout(mContext);
            zheZhao.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            //设置黑色遮罩
            zheZhao.setBackgroundResource(R.drawable.shape_touming_hei);
            r_good.addView(zheZhao);
            //如果是最后一个展示几件商品
            if(Integer.parseInt(livePdd.getGoodsSize())>3&&i==2){
                TextView zhuan=new TextView(mContext);
                zhuan.setText(livePdd.getGoodsSize()+"件\r\n商品");
                zhuan.setTextColor(Color.parseColor("#ffffff"));
                zhuan.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
                RelativeLayout.LayoutParams lpZhuan=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                lpZhuan.addRule(RelativeLayout.CENTER_IN_PARENT);
                zhuan.setLayoutParams(lpZhuan);
                r_good.addView(zhuan);
            }else {
                // Every other tile shows the earning at the bottom centre, 5 dp above the edge.
                TextView zhuan=new TextView(mContext);
                zhuan.setText("赚￥"+goodsList.get(i).getMoney());
                zhuan.setTextColor(Color.parseColor("#ffffff"));
                zhuan.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
                RelativeLayout.LayoutParams lpZhuan=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                lpZhuan.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lpZhuan.addRule(RelativeLayout.CENTER_HORIZONTAL);
                lpZhuan.bottomMargin= UIUtil.dip2px(mContext,5);
                zhuan.setLayoutParams(lpZhuan);
                r_good.addView(zhuan);
            }
            holder.ll_goods.addView(r_good);
        }
        // The share button carries the item in its tag in the same way as the row click does.
        holder.btn_share.setTag(R.id.id_gallery,mDatas.get(position));
        holder.btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonCallBack.OnShare((PddZbIndex) view.getTag(R.id.id_gallery));
            }
        });
    }

    //item的位置、类型
    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so holders are not shared between positions.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when the list shifts.
        return position;
    }
    //子条目的个数
    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    /**
     * Both methods receive the item that was tagged on the clicked view during its last bind.
     */
    public interface ButtonCallBack{
        void OnItemClick(PddZbIndex data);
        void OnShare(PddZbIndex data);
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;//标题
        ImageView im_img;//主题图片
        TextView tv_nick_name;//昵称
        TextView tv_message;//状态文字
        ImageView live_status;//三个状态的图片
        LinearLayout ll_goods;//商品布局线性布局
        Button btn_share;//分享按钮
        /**
         * The outer row container, which takes the row-click listener.
         */
        LinearLayout r_all;//整个布局
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title=itemView.findViewById(R.id.tv_title);
            im_img=itemView.findViewById(R.id.im_img);
            tv_nick_name=itemView.findViewById(R.id.tv_nick_name);
            tv_message=itemView.findViewById(R.id.tv_message);
            live_status=itemView.findViewById(R.id.live_status);
            ll_goods=itemView.findViewById(R.id.ll_goods);
            btn_share=itemView.findViewById(R.id.btn_share);
            r_all=itemView.findViewById(R.id.r_all);
        }
    }

}
