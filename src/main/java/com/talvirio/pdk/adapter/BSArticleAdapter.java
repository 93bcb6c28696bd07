/*
 * Binds a list of BSArticle items into RecyclerView rows, each showing a cover image, title,
 * optional author, read and like counts, and a layout chosen by the article type string "0", "1"
 * or "2". onCreateViewHolder inflates item_bsarticle and ItemViewHolder looks up its views once.
 * onBindViewHolder then resets and fills those views for the row's item, because rows are reused.
 * setmDatas swaps the whole backing list and redraws all rows. Tapping a row whose type is not "2"
 * opens WebActivity with the article's URL and id.
 */
package com.talvirio.pdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.model.BSArticle;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class BSArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied; getItemCount reports 0 while it is null.
     */
    private List<BSArticle> mDatas;
    private Context context;


    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound
     * against the new list.
     */
    public void setmDatas(List<BSArticle> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public BSArticleAdapter(Context context, List<BSArticle> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing attachToRoot as false lets RecyclerView add the row itself while parent still
        // supplies the layout params.
        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bsarticle, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        final ItemViewHolder holder = (ItemViewHolder) itemViewHolder;
        // Skips binding when the list is null or empty, which matches getItemCount returning 0 in
        // those cases.
        if(mDatas!=null&&mDatas.size()>0){
            final BSArticle itemInfo = mDatas.get(position);
            if (itemInfo.getArticleImage() != null){
                Glide.with(context)
                        .applyDefaultRequestOptions(new RequestOptions()
                                .placeholder(R.mipmap.no_pic)
                                .error(R.mipmap.no_pic))
                        .load(itemInfo.getArticleImage()).into(holder.im_artice_img);
            }else {
                // Clearing the pending Glide request before setting no_pic keeps a recycled row
                // from later showing the previous item's image when that load finishes.
                Glide.with(context).clear(holder.im_artice_img);
                holder.im_artice_img.setImageResource(R.mipmap.no_pic);
            }
            // 动态设置 行间距
            holder.tv_artice_title.setText(itemInfo.getArticleTitle());
            // getLineCount is only reliable after the TextView has laid out the new text, so the
            // margin is set in a posted Runnable. A one-line title gives the author row a 20dp top
            // margin; two or more lines give 5dp.
            holder.tv_artice_title.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams lp =
                            (RelativeLayout.LayoutParams) holder.r_anthor.getLayoutParams();
                         if (holder.tv_artice_title.getLineCount() == 1) {
                             lp.topMargin = UIUtil.dip2px(context, 20);
                       } else {
                                lp.topMargin = UIUtil.dip2px(context, 5);
                        }
                       holder.r_anthor.setLayoutParams(lp);
                }
            });
            // An author is shown only when authorId is non-null and neither "0" nor empty;
            // otherwise the avatar and name are hidden. The avatar falls back to no_pic the same
            // way the cover does.
            if (itemInfo.getAuthorId() != null && !itemInfo.getAuthorId().equals("0") && !itemInfo.getAuthorId().equals(""))  {
                if (itemInfo.getAvatarUrl()!=null){
                    Glide.with(context)
                            .applyDefaultRequestOptions(new RequestOptions()
                                    .placeholder(R.mipmap.no_pic)
                                    .error(R.mipmap.no_pic))
                            .load(itemInfo.getAvatarUrl()).into(holder.im_anthor_head);
                }else {
                    Glide.with(context).clear(holder.im_anthor_head);
                    holder.im_anthor_head.setImageResource(R.mipmap.no_pic);
                }
                holder.im_anthor_head.setVisibility(View.VISIBLE);
                holder.tv_anthor_name.setVisibility(View.VISIBLE);
                holder.tv_anthor_name.setText(itemInfo.getAuthorNickName());
            }else {
                holder.im_anthor_head.setVisibility(View.GONE);
                holder.tv_anthor_name.setVisibility(View.GONE);
            }
            //阅读的数量
            holder.tv_read_count.setText(itemInfo.getArticleReadShowNums()+"阅读");
            //点赞的数量
            holder.tv_fav_count.setText(itemInfo.getArticleZanShowNums()+"点赞");
            //时间
            holder.tv_actice_data.setText(itemInfo.getUpdateTime());
            // Date visibility and the live info are reset before the type branches, because a
            // reused row may still carry the type "2" settings from its last item.
            holder.tv_actice_data.setVisibility(View.VISIBLE);

            holder.tv_live_info.setVisibility(View.GONE);
            // Type "0" is a plain article and "1" a video with the play overlay; both show the
            // counts. Any other value leaves the play and replay views as the previous binding
            // left them.
            if (itemInfo.getArticleType().equals("0")){
                //只是文章
                holder.iv_play.setVisibility(View.GONE);
                holder.ll_hui_fang.setVisibility(View.GONE);
                holder.tv_read_count.setVisibility(View.VISIBLE);
                holder.tv_fav_count.setVisibility(View.VISIBLE);
            }else if (itemInfo.getArticleType().equals("1")){
                //视频
                holder.iv_play.setVisibility(View.VISIBLE);
                holder.ll_hui_fang.setVisibility(View.GONE);
                holder.tv_read_count.setVisibility(View.VISIBLE);
                holder.tv_fav_count.setVisibility(View.VISIBLE);
            }else if (itemInfo.getArticleType().equals("2")){
                //直播
                holder.ll_hui_fang.setVisibility(View.VISIBLE);
                holder.iv_play.setVisibility(View.GONE);
                // Type "2" shows the replay block with the live time and intro, and hides the
                // read, like and date views.
                holder.tv_time_count.setText(itemInfo.getLiveTime());
                //添加简介信息
                holder.tv_live_info.setVisibility(View.VISIBLE);
                holder.tv_live_info.setText(itemInfo.getLiveInfo());
                holder.tv_read_count.setVisibility(View.GONE);
                holder.tv_fav_count.setVisibility(View.GONE);
                holder.tv_actice_data.setVisibility(View.GONE);

            }
            // The item is stored as a tag so the click handler reads the article from the clicked
            // view itself.
            holder.r_all.setTag(R.id.img_id_id,itemInfo);

            holder.r_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "2" rows ignore taps. Other rows pass "url", "shangxy" = "1" and
                    // "articleId" to WebActivity.
                    if (!( itemInfo.getArticleType().equals("2"))) {
                        Intent it = new Intent(context, WebActivity.class);
                        it.putExtra("url", ((BSArticle) (v.getTag(R.id.img_id_id))).getArticleUrl());
                        it.putExtra("shangxy","1");
                        it.putExtra("articleId",((BSArticle) (v.getTag(R.id.img_id_id))).getId());
                        context.startActivity(it);
                    }

                }
            });



        }


    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Caches each child view from item_bsarticle once per inflated row, so binding does no
     * lookups.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout r_artice_img,r_all; // 文章图片布局
        private RoundedImageView im_anthor_head; //作者头像
        private TextView tv_anthor_name, //作者姓名
                tv_artice_title, // 文章标题
                tv_read_count,  //阅读数量
                tv_fav_count, // 点赞数量
                tv_actice_data,   //更新时间
                //直播间回放
                tv_time_count ,//直播时间

                tv_live_info;// 直播间简介



        private ImageView im_artice_img ; //文章图片

        private LinearLayout ll_hui_fang, //直播回访的布局
                iv_play,// 视频播放按钮
                r_anthor;

        public ItemViewHolder(View itemView) {
            super(itemView);
            r_artice_img = (RelativeLayout) itemView.findViewById(R.id.r_artice_img);
            tv_artice_title = (TextView) itemView.findViewById(R.id.tv_artice_title);
            im_artice_img = (ImageView) itemView.findViewById(R.id.im_artice_img);
            im_anthor_head = (RoundedImageView) itemView.findViewById(R.id.im_anthor_head);
            tv_anthor_name = (TextView) itemView.findViewById(R.id.tv_anthor_name);
            tv_read_count = (TextView) itemView.findViewById(R.id.tv_read_count);
            tv_fav_count = (TextView) itemView.findViewById(R.id.tv_fav_count);
            tv_actice_data = (TextView) itemView.findViewById(R.id.tv_actice_data);
            ll_hui_fang = (LinearLayout) itemView.findViewById(R.id.ll_hui_fang);
            tv_time_count = (TextView) itemView.findViewById(R.id.tv_time_count);
            iv_play = (LinearLayout) itemView.findViewById(R.id.iv_play);
            r_all=itemView.findViewById(R.id.r_all);
            r_anthor=itemView.findViewById(R.id.r_anthor);
            tv_live_info = (TextView) itemView.findViewById(R.id.tv_live_info);
        }
    }

}
