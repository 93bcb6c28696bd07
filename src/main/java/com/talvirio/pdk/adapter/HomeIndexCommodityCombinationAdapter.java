/*
 * Shows a block of up to four fixed image tiles in a vlayout page. Each tile loads, through Glide,
 * the image of the list entry at the same index and, when tapped, opens a screen chosen by that
 * entry's type. The four ImageView references are fields of the adapter, not the holder. The
 * holder's constructor fills them and attaches the click handlers, and onBindViewHolder then reads
 * them, so images load only after a holder has been created. getItemCount returns isShow, which is
 * set once in the constructor. noticAdapter only triggers a full refresh.
 */
package com.talvirio.pdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.home.HomeGoodsCollectionActivity;
import com.talvirio.pdk.model.HomeIndexCommodityCombinationModle;
import com.talvirio.pdk.model.ModuleIndexDataModel;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;

import java.util.List;

/**
 * 描述：好货清单
 */

public class HomeIndexCommodityCombinationAdapter extends DelegateAdapter.Adapter {
    private LayoutInflater inflater;
    private LayoutHelper helper;
    /**
     * Becomes 1 only if the list passed to the constructor had entries. Later changes to the list
     * never change the row count.
     */
    private int isShow=0;
    public Context mContext;
    /**
     * Kept by reference, so click handlers and binds see whatever the caller's list holds at that
     * moment.
     */
    List<ModuleIndexDataModel.GoodsComposeBean.ListBean> mList;
    /**
     * Shared by the whole adapter; they point at the views of the most recently created holder.
     */
    private ImageView mIvTaoBaoOne;
    private ImageView mIvTaoBaoTwo;
    private ImageView mIvTaoBaoThree;
    private ImageView mIvTaoBaoFour;

    public HomeIndexCommodityCombinationAdapter(Context context, LayoutHelper helper, List<ModuleIndexDataModel.GoodsComposeBean.ListBean> list) {
        inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.mContext=context;
        this.mList = list;
        // Reads the size straight away, so the constructor needs a non-null list.
        if (mList.size()>0){
            isShow=1;
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.home_index_commodity_combination, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder itself is not read; binding goes through the adapter-level view fields.
        MyViewHolder myViewHolder= (MyViewHolder) holder;
        // Indexes 0 to 3 are read only when the list holds an entry at that index.
        if (mList!=null&&mList.size()>0){
            // Glide.with is given mContext cast to Activity, so the context must be an Activity.
            // With 2 entries, only tiles one and two load here, and tiles three and four keep
            // whatever they already show.
            if (mIvTaoBaoOne!=null&&mIvTaoBaoOne instanceof ImageView){
                Glide.with((Activity) mContext).load(mList.get(0).getImage()).apply(OtherUtils.getOptions()).into(mIvTaoBaoOne);
            }

            if (mList.size()>1&&mIvTaoBaoTwo!=null&&mIvTaoBaoTwo instanceof ImageView){
                Glide.with((Activity) mContext).load(mList.get(1).getImage()).apply(OtherUtils.getOptions()).into(mIvTaoBaoTwo);
            }
            if (mList.size()>2&&mIvTaoBaoThree!=null&&mIvTaoBaoThree instanceof ImageView){
                Glide.with((Activity) mContext).load(mList.get(2).getImage()).apply(OtherUtils.getOptions()).into(mIvTaoBaoThree);
            }
            if (mList.size()>3&&mIvTaoBaoFour!=null&&mIvTaoBaoFour instanceof ImageView){
                Glide.with((Activity) mContext).load(mList.get(3).getImage()).apply(OtherUtils.getOptions()).into(mIvTaoBaoFour);
            }
        }
    }

    @Override
    public int getItemCount() {
        return isShow;
    }

    public void clearImage(){
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private HomeIndexCommodityCombinationModle mModel;

        public MyViewHolder(View itemView) {
            super(itemView);
            mIvTaoBaoOne = (ImageView) itemView.findViewById(R.id.iv_taobao_one);
            mIvTaoBaoTwo = (ImageView) itemView.findViewById(R.id.iv_taobao_two);
            mIvTaoBaoThree = (ImageView) itemView.findViewById(R.id.iv_taobao_three);
            mIvTaoBaoFour = (ImageView) itemView.findViewById(R.id.iv_taobao_four);
            initListener();
        }

        /**
         * Each tile logs its own event key, goods_module_01 to 04, and passes its fixed index 0 to
         * 3 to choseType.
         */
        private void initListener() {
            //好货清单
            mIvTaoBaoOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherUtils.MobCount(mContext,"goods_module_01");
                    choseType(0);
                }
            });
            mIvTaoBaoTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherUtils.MobCount(mContext,"goods_module_02");
                    choseType(1);
                }
            });
            mIvTaoBaoThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherUtils.MobCount(mContext,"goods_module_03");
                    choseType(2);
                }
            });
            mIvTaoBaoFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherUtils.MobCount(mContext,"goods_module_04");
                    choseType(3);
                }
            });
        }

        /**
         * Does nothing when the index has no entry, so tapping a tile that has no data is ignored.
         * Otherwise it switches on the entry's type string, and type values not listed fall
         * through with no action.
         */
        private void choseType(int position) {
            if (mList!=null&&mList.size()>position&&mList.get(position)!=null) {
                switch (mList.get(position).getType()) {
                    // Type "1" opens WebActivity with the entry's URL, title, id and tb theme id.
                    case "1":  //有跳转链接时跳转H5
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("url", mList.get(position).getUrl());
                        intent.putExtra("title", mList.get(position).getTitle());
                        intent.putExtra("themeId", mList.get(position).getId());
                        intent.putExtra("tb_theme_id", mList.get(position).getSelf_tb_theme_id());
                        // A theme_plat_type of "4" is sent as theme_type "2", and "2" is sent as
                        // "1". Any other value leaves theme_type out.
                        if ("4".equals(mList.get(position).getTheme_plat_type())){
                            intent.putExtra("theme_type","2");
                        }else if("2".equals(mList.get(position).getTheme_plat_type())){
                            intent.putExtra("theme_type","1");
                        }
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                        break;
                    // Types "2", "3" and "4" all open HomeGoodsCollectionActivity, passing type
                    // "1", "2" and "3" respectively. For example, an entry of type "3" arrives
                    // with type "2".
                    case "2":
                        // Reuses the intent variable declared under case "1"; a switch shares one
                        // scope across its cases, and the variable is assigned here before use.
                        intent = new Intent(mContext, HomeGoodsCollectionActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("id", mList.get(position).getId());
                        intent.putExtra("title", mList.get(position).getTitle());
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                        break;
                    case "3":
                        intent = new Intent(mContext, HomeGoodsCollectionActivity.class);
                        intent.putExtra("type", "2");
                        intent.putExtra("id", mList.get(position).getId());
                        intent.putExtra("title", mList.get(position).getTitle());
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                        break;
                    case "4":
                        intent = new Intent(mContext, HomeGoodsCollectionActivity.class);
                        intent.putExtra("type", "3");
                        intent.putExtra("id", mList.get(position).getId());
                        intent.putExtra("title", mList.get(position).getTitle());
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                        break;
                    case "5":
                        // Checks whether that app package is installed. If it is, the entry's URL
                        // is passed to ShortUrlHelper; if not, the URL opens in WebActivity with
                        // empty title and theme extras and no transition animation.
                        boolean hasInstalled = AndroidUtils.checkHasInstalledApp(mContext, "com.jingdong.app.mall");
                        if (hasInstalled) {
                            ShortUrlHelper.getInstance().toJDPager(mContext, mList.get(position).getUrl());
                        } else {
                            Intent webIntent = new Intent(mContext, WebActivity.class);
                            webIntent.putExtra("url", mList.get(position).getUrl());
                            webIntent.putExtra("title", "");
                            webIntent.putExtra("tb_theme_id", "");
                            webIntent.putExtra("themeId", "");
                            mContext.startActivity(webIntent);
                        }
                        break;
                    case "6":
                        intent = new Intent(mContext, HomeGoodsCollectionActivity.class);
                        // Passes the entry's own type, here "6", instead of mapping it as cases
                        // "2" to "4" do, and starts no transition animation.
                        intent.putExtra("type", mList.get(position).getType());
                        intent.putExtra("id", mList.get(position).getId());
                        intent.putExtra("title", mList.get(position).getTitle());
                        mContext.startActivity(intent);
                        break;
                }
            }
        }
    }

    /**
     * Redraws every row but does not recompute isShow, so the count stays as the constructor set
     * it.
     */
    public void noticAdapter() {
        notifyDataSetChanged();
    }

}
