/*
 * Shows a hot-events block as one large image, a horizontally scrolling strip of rounded images,
 * or both, depending on how many entries mList holds. Tapping an image opens a screen chosen by
 * that entry's type. All the work happens in the holder's constructor: it stores the views in
 * adapter fields, builds the Glide options and adds the images. onBindViewHolder is empty, so the
 * list contents are shown only when a holder is created. The row count is one for a non-empty list
 * and zero otherwise.
 */
package com.talvirio.pdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.SelfMallRootActivity;
import com.talvirio.pdk.activity.PddZhiBoActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.model.ModuleIndexDataModel;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;

import java.util.List;

public class HomeIndexHotEventsAdapter extends DelegateAdapter.Adapter {
    private LayoutInflater inflater;
    private LayoutHelper helper;
    public Context mContext;
    /**
     * Kept by reference from the constructor; images and click targets read it by index.
     */
    List<ModuleIndexDataModel.ActBean.ListBeanXX> mList;
    private ImageView mIvFirst;
    private HorizontalScrollView mHcvPic;
    private LinearLayout mLlHotPic;

    public HomeIndexHotEventsAdapter(Context context, LayoutHelper helper, List<ModuleIndexDataModel.ActBean.ListBeanXX> list) {
        inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.home_index_hot_events, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so no holder is created and showAndAddPic is not
        // reached.
        return mList != null && mList.size() != 0 ? 1 : 0;
    }

    /**
     * Drops the adapter's references to the large image and the strip container; mHcvPic is left
     * as it is.
     */
    public void clearImage(){
        mIvFirst=null;
        mLlHotPic=null;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private RequestOptions option;

        public MyViewHolder(View itemView) {
            super(itemView);
            mIvFirst = (ImageView) itemView.findViewById(R.id.iv_first);
            mHcvPic = (HorizontalScrollView) itemView.findViewById(R.id.hcv_pic);
            mLlHotPic = (LinearLayout) itemView.findViewById(R.id.ll_hot_pic);

            // The same drawable is shown while loading and after a failed load.
            option = new RequestOptions()
                    .placeholder(R.mipmap.no_pic) //加载成功之前占位图
                    .error(R.mipmap.no_pic); //加载错误之后的错误图

            showAndAddPic();
        }

        /**
         * Chooses the layout by list size. With one entry only the large image shows, with two
         * entries only the strip shows. With more than two, the large image shows entry 0 and the
         * strip holds the rest; for 4 entries, the strip holds entries 1, 2 and 3.
         */
        public void showAndAddPic() {
            if (mList.size() == 1) {
                mIvFirst.setVisibility(View.VISIBLE);
                mHcvPic.setVisibility(View.GONE);
                Glide.with(mContext).load(mList.get(0).getImage()).apply(option).into(mIvFirst);
            } else if (mList.size() == 2) {
                mIvFirst.setVisibility(View.GONE);
                mHcvPic.setVisibility(View.VISIBLE);
                addImageView(mList.size());
            } else if (mList.size() > 2) {
                mIvFirst.setVisibility(View.VISIBLE);
                mHcvPic.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mList.get(0).getImage()).apply(option).into(mIvFirst);

                addImageView(mList.size());
            }

            // Attached in every case, including the two-entry case where the large image is
            // hidden. It always opens entry 0.
            mIvFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherUtils.MobCount(mContext,"activity_module_01");
                    jumpActivity(mList.get(0));
                }
            });
        }

        public void addImageView(int size) {
            // Each strip image is half the screen width minus 18dp wide and 100dp high, so roughly
            // two are visible at a time.
            int imageWigth = AndroidUtils.getWidth(mContext) / 2 - UiUtil.dip2px(mContext, 18);
            for (int i = 0; i < size; i++) {
                if (size > 2 && i == 0)//大于2时，第一个图片显示在上面，不显示在hsv里
                    continue;
                RoundedImageView iv = new RoundedImageView(mContext);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);//平铺  不保持原来的比例了
                // A copy of the index is taken so each listener opens its own entry. Its event key
                // is activity_module_0 followed by i+1, so i = 2 logs activity_module_03.
                final int finalI = i;
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherUtils.MobCount(mContext,"activity_module_0"+(finalI+1));
                        jumpActivity(mList.get(finalI));
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWigth, UiUtil.dip2px(mContext, 100));
                // With size 2, image 0 gets a 15dp left margin and image 1, being last, gets 6dp
                // left and 15dp right. With size 4, image 1 gets 15dp left, image 2 gets 6dp left,
                // and image 3 gets 6dp left and 15dp right.
                if (i == 0 || (size > 2 && i == 1)) {//第一个和size>2时第二个左边距需要设置15dp
                    params.leftMargin = UiUtil.dip2px(mContext, 15);
                } else if (i == size - 1) {//最后一个需要设置右边距
                    params.leftMargin = UiUtil.dip2px(mContext, 6);
                    params.rightMargin = UiUtil.dip2px(mContext, 15);
                } else {
                    params.leftMargin = UiUtil.dip2px(mContext, 6);//中间图片只需要设置左边距
                }
                iv.setCornerRadius(UiUtil.dip2px(mContext, 5));//设置圆角
                iv.setLayoutParams(params);
                Glide.with(mContext).load(mList.get(finalI).getImage()).apply(option).into(iv);
                mLlHotPic.addView(iv);
                OtherUtils.releaseImageViewResouce(iv);

            }
        }

        /**
         * 跳转到activity
         */
        private void jumpActivity(ModuleIndexDataModel.ActBean.ListBeanXX listBeanXX) {
            // Type "4" opens SelfMallRootActivity and type "5" opens PddZhiBoActivity. Any other
            // type opens WebActivity only if the URL is non-empty, and otherwise does nothing.
            // equals is called on getType, so the type must be non-null.
            if (listBeanXX.getType().equals("4")) {
                //跳转到自有商城
                Intent it = new Intent(mContext, SelfMallRootActivity.class);
                mContext.startActivity(it);
            } else if (listBeanXX.getType().equals("5")) {
                Intent it = new Intent(mContext, PddZhiBoActivity.class);
                mContext.startActivity(it);
            } else if (!TextUtils.isEmpty(listBeanXX.getUrl())) {
                Intent sign = new Intent(mContext, WebActivity.class);
                sign.putExtra("url", listBeanXX.getUrl());
                sign.putExtra("title", "");
                mContext.startActivity(sign);
            }
        }
    }
}
