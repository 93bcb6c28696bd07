/*
 * Renders a single promotion block on the home page from a list of entries, with a layout that
 * depends on the entry count. MyViewHolder's constructor looks up every view into the adapter's
 * own fields, hides or shows rows by list size, and attaches one click listener. onBindViewHolder
 * then calls nodifyData, which reads those same fields, so binding depends on the holder having
 * been created first. nodifyData loads images with Glide and resizes the first image for the 3-,
 * 5- and 7-entry layouts. A click records an analytics event, then selectType dispatches on the
 * entry's type string. Depending on that type, it opens a web page, opens an installed app or its
 * web fallback, shows an authorization dialog, or posts a signed request on a background pool.
 */
package com.talvirio.pdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.ModuleIndexDataModel;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class HomeIndexOfficialSaleAdapter extends DelegateAdapter.Adapter {
    // 官方促销的adapter

    private LayoutHelper helper;

    public Context mContext;

    private LayoutInflater inflater;
    List<ModuleIndexDataModel.CuxiaoBean.ListBeanX> mList;

    /**
     * Shared Glide options: the no_pic image is shown while loading and again if loading fails.
     */
    private RequestOptions option;

    /**
     * These view fields live on the adapter, not the holder; the holder constructor fills them and
     * clearImage nulls the image ones.
     */
    private ImageView mIvSaleFirst;
    private RelativeLayout mRlvSaleFirst;
    private LinearLayout mLlSaleOne, mLlSaleTwo, mLlSaleThree;
    private ImageView mIvSaleFour, mIvSalefive, mIvSaleSix, mIvSaleOne, mIvSaleTwo, mIvSaleThree;
    /**
     * Both are re-read from SharedPreferences on every click in selectType, so they always reflect
     * the latest stored values.
     */
    private String mAuth_url;
    private String mRelation_id;

    public HomeIndexOfficialSaleAdapter(Context context, LayoutHelper helper,
            List<ModuleIndexDataModel.CuxiaoBean.ListBeanX> mList) {
        this.inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.mContext = context;
        this.mList = mList;
        option = new RequestOptions().placeholder(R.mipmap.no_pic)
                .error(R.mipmap.no_pic);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(
                inflater.inflate(R.layout.home_index_official_sale, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Ignores holder and position; it redraws through the adapter's view fields, which hold
        // whatever the latest holder assigned.
        nodifyData();
    }

    @Override
    public int getItemCount() {
        // A non-empty list always collapses to one section item; an empty or null list hides the
        // block and skips binding entirely.
        return mList == null || mList.size() == 0 ? 0 : 1;
    }

    /**
     * The cast requires mContext to be an Activity; the page is opened with the given URL and an
     * empty title.
     */
    private void jumpActivity(String url) {
        Intent sign = new Intent(mContext, WebActivity.class);
        sign.putExtra("url", url);
        sign.putExtra("title", "");
        mContext.startActivity(sign);
        ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
    }

    /**
     * Runs on the normal pool so the request is built off the calling thread; only id goes into
     * the parameters.
     */
    public void getRequest(final String id, final String type, final int postion) {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String,String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params.put("id", id);
                // The common parameters are merged first, so the sign computed next covers them
                // too.
                params = BaseMap.getMapAll(params, mContext);
                try {
                    // The sign is computed from the map as it stands, so it must be the last entry
                    // added; on an encoding error it is omitted and the post still goes out.
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Posts the signed map to the /tbtheme path under the app base URL.
                HttpSenderPlus.getInstance().doPost1((Activity) mContext, BaseApplication.getAppurl(), "/tbtheme", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String content) {
                        Log.e("devtag","onSuccessful: ");
                        // Only a non-empty body other than the literal text "null" is passed to
                        // openTBFirst; any other reply does nothing.
                        if (!content.isEmpty() && !content.equals("") && content != null
                                && !content.equals("null")) {
                            ShortUrlHelper.getInstance()
                                    .openTBFirst((Activity) mContext, content);
                        }
                    }
                    @Override
                    public void onFail(String error) {
                        ((Activity)mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                });

            }

        });
    }

    int index = 0;

    public void nodifyData() {
        // Switches on the last index: 5 entries give case 4, which loads indices 0 to 4 and sets
        // the first image to 321dp. Entry counts of 2, 4 and 6 hit cases that load nothing. Counts
        // above 7 match no case.
        switch (mList.size() - 1) {
            case 0:
                // A single entry loads only the first image and keeps its layout height.
                loadImage(mList.get(0).getImage(), mIvSaleFirst);

                break;
            case 1:
                break;
            case 2:
                loadImage(mList.get(1).getImage(), mIvSaleOne);
                loadImage(mList.get(2).getImage(), mIvSaleTwo);
                loadImage(mList.get(0).getImage(), mIvSaleFirst);
                // With three entries the first image is resized to 237dp; the null checks skip
                // this once clearImage has run.
                if (mContext != null && mIvSaleFirst != null)
                    mIvSaleFirst.setLayoutParams(
                            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    UiUtil.dip2px(mContext, 237)));

                break;
            case 3:
                break;
            case 4:
                loadImage(mList.get(0).getImage(), mIvSaleFirst);
                loadImage(mList.get(1).getImage(), mIvSaleOne);
                loadImage(mList.get(2).getImage(), mIvSaleTwo);
                loadImage(mList.get(3).getImage(), mIvSaleThree);
                loadImage(mList.get(4).getImage(), mIvSaleFour);
                if (mContext != null && mIvSaleFirst != null)
                    mIvSaleFirst.setLayoutParams(
                            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    UiUtil.dip2px(mContext, 321)));
                break;

            case 5:

                break;
            case 6:
                loadImage(mList.get(0).getImage(), mIvSaleFirst);
                loadImage(mList.get(1).getImage(), mIvSaleOne);
                loadImage(mList.get(2).getImage(), mIvSaleTwo);
                loadImage(mList.get(3).getImage(), mIvSaleThree);
                loadImage(mList.get(4).getImage(), mIvSaleFour);
                loadImage(mList.get(5).getImage(), mIvSalefive);
                loadImage(mList.get(6).getImage(), mIvSaleSix);
                if (mContext != null && mIvSaleFirst != null)
                    mIvSaleFirst.setLayoutParams(
                            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    UiUtil.dip2px(mContext, 405)));
                break;
        }
    }

    /**
     * Does nothing when the view has been cleared or the context is null. A URL containing ".gif"
     * loads as an animated GIF, others as a static image. img must be non-null because contains is
     * called on it.
     */
    private void loadImage(String img, ImageView imageview) {
        if (imageview != null && mContext != null) {
            if (img.contains(".gif")) {
                Glide.with(mContext).asGif().load(img).apply(option).into(imageview);

            } else {
                Glide.with(mContext).load(img).apply(option).into(imageview);
            }
        }
    }

    /**
     * Nulls every image field; loadImage and the resize steps check for null, so later nodifyData
     * calls load nothing.
     */
    public void clearImage() {
        mIvSaleFirst = null;
        mIvSaleOne = null;
        mIvSaleTwo = null;
        mIvSaleThree = null;
        mIvSaleFour = null;
        mIvSalefive = null;
        mIvSaleSix = null;

    }

    /**
     * Each holder overwrites the adapter's view fields. With getItemCount at most 1, these
     * normally come from the single live holder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public MyViewHolder(View itemView) {
            super(itemView);
            mIvSaleFirst = itemView.findViewById(R.id.iv_sale_first);
            mRlvSaleFirst = itemView.findViewById(R.id.rlv_sale_first);
            mLlSaleOne = itemView.findViewById(R.id.ll_sale_one);
            mLlSaleTwo = itemView.findViewById(R.id.ll_sale_two);
            mLlSaleThree = itemView.findViewById(R.id.ll_sale_three);
            mIvSaleOne = itemView.findViewById(R.id.iv_sale_one);
            mIvSaleTwo = itemView.findViewById(R.id.iv_sale_two);
            mIvSaleThree = itemView.findViewById(R.id.iv_sale_three);
            mIvSaleFour = itemView.findViewById(R.id.iv_sale_four);
            mIvSalefive = itemView.findViewById(R.id.iv_sale_five);
            mIvSaleSix = itemView.findViewById(R.id.iv_sale_six);
            isShowView();
            initListener();
        }

        /**
         * Rows shown by entry count: 1 hides all three rows, 5 shows rows one and two, and 7 shows
         * all three. Any other count hides rows two and three and leaves row one as the layout
         * defines it; for example, 3 entries shows row one only.
         */
        private void isShowView() {
            if (mList.size() == 1) {
                mLlSaleOne.setVisibility(View.GONE);
                mLlSaleTwo.setVisibility(View.GONE);
                mLlSaleThree.setVisibility(View.GONE);
            } else if (mList.size() == 5) {
                mLlSaleOne.setVisibility(View.VISIBLE);
                mLlSaleTwo.setVisibility(View.VISIBLE);
                mLlSaleThree.setVisibility(View.GONE);
            } else if (mList.size() == 7) {
                mLlSaleOne.setVisibility(View.VISIBLE);
                mLlSaleTwo.setVisibility(View.VISIBLE);
                mLlSaleThree.setVisibility(View.VISIBLE);
            } else {
                mLlSaleTwo.setVisibility(View.GONE);
                mLlSaleThree.setVisibility(View.GONE);
            }
        }

        public void initListener() {
            // The first image and its container share this listener, but onClick matches only the
            // image ids, so a click reported with the container's id takes no action.
            mIvSaleFirst.setOnClickListener(this);
            mRlvSaleFirst.setOnClickListener(this);
            mIvSaleOne.setOnClickListener(this);
            mIvSaleTwo.setOnClickListener(this);
            mIvSaleThree.setOnClickListener(this);
            mIvSaleFour.setOnClickListener(this);
            mIvSalefive.setOnClickListener(this);
            mIvSaleSix.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Each image id maps to a fixed list index, iv_sale_first to 0 through iv_sale_six to
            // 6, with a matching event name, before selectType dispatches.
            switch (view.getId()) {
                case R.id.iv_sale_first:
                    OtherUtils.MobCount(mContext, "promotion_module_01");
                    selectType(mList.get(0).getType(), 0);

                    break;
                case R.id.iv_sale_one:
                    OtherUtils.MobCount(mContext, "promotion_module_02");
                    selectType(mList.get(1).getType(), 1);

                    break;
                case R.id.iv_sale_two:
                    OtherUtils.MobCount(mContext, "promotion_module_03");
                    selectType(mList.get(2).getType(), 2);
                    break;
                case R.id.iv_sale_three:
                    OtherUtils.MobCount(mContext, "promotion_module_04");
                    selectType(mList.get(3).getType(), 3);
                    break;
                case R.id.iv_sale_four:
                    OtherUtils.MobCount(mContext, "promotion_module_05");
                    selectType(mList.get(4).getType(), 4);

                    break;
                case R.id.iv_sale_five:
                    OtherUtils.MobCount(mContext, "promotion_module_06");
                    selectType(mList.get(5).getType(), 5);
                    break;
                case R.id.iv_sale_six:
                    OtherUtils.MobCount(mContext, "promotion_module_07");
                    selectType(mList.get(6).getType(), 6);
                    break;


            }
        }

        /**
         * postion indexes mList directly, so it must be within the list. Type strings not handled
         * below, for example "5", do nothing.
         */
        private void selectType(String type, int postion) {

            mRelation_id = SharedPfUtils.getData(mContext, "relation_id", "");
            mAuth_url = SharedPfUtils.getData(mContext, "auth_url", "");
            // Type "1" opens the entry URL in WebActivity through jumpActivity.
            if ("1".equals(type)) {//url
                jumpActivity(mList.get(postion).getUrl());
            } else if ("2".equals(type)) {
                // A relation id counts as usable only when it is non-empty, not "0" and has no
                // "-". For example, "-1" or "" leads to the authorization dialog with type "4" and
                // the entry id instead of the request.
                if (!TextUtils.isEmpty(mRelation_id) && !"0".equals(mRelation_id) && !mRelation_id.contains("-")) {
                    getRequest(mList.get(postion).getId(), type, postion);

                } else {
                    ShortUrlHelper.getInstance()
                            .showAccreditDialogByType((Activity) mContext, mRelation_id,
                                    mAuth_url, "4", mList.get(postion).getId());

                }

            } else if ("3".equals(type)) {//淘宝详情
                // The same relation-id check as type "2", but here the entry URL goes to
                // toTBDetail. On failure the dialog gets type "3" and the URL.
                if (!TextUtils.isEmpty(mRelation_id) && !"0".equals(mRelation_id) && !mRelation_id.contains("-")) {
                    ShortUrlHelper.getInstance()
                            .toTBDetail(mContext, mList.get(postion).getUrl());

                } else {
                    ShortUrlHelper.getInstance()
                            .showAccreditDialogByType((Activity) mContext, mRelation_id,
                                    mAuth_url, type, mList.get(postion).getUrl());
                }

            } else if ("4".equals(type)) { //专题活动
                // Types "4", "7" and "8" all open WebActivity with the URL, an empty title and
                // tb_theme_id set to the entry id. Type "7" alone also adds theme_type "2".
                Intent sign = new Intent(mContext, WebActivity.class);
                sign.putExtra("url", mList.get(postion).getUrl());
                sign.putExtra("title", "");
                sign.putExtra("tb_theme_id", mList.get(postion).getId());
                mContext.startActivity(sign);
                ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);


            } else if ("6".equals(type)) {//京东
                // If the named package is installed, the URL goes to toJDPager. Otherwise
                // WebActivity shows it with a fixed title and empty theme extras. The transition
                // below runs in both branches.
                boolean isInstalled = AndroidUtils.checkHasInstalledApp(mContext, "com.jingdong.app.mall");
                if (isInstalled) {
                    ShortUrlHelper.getInstance().toJDPager(mContext, mList.get(postion).getUrl());
                } else {
                    Intent sign1 = new Intent(mContext, WebActivity.class);
                    sign1.putExtra("url", mList.get(postion).getUrl());
                    sign1.putExtra("title", "京东");
                    sign1.putExtra("tb_theme_id", "");
                    sign1.putExtra("themeId", "");
                    mContext.startActivity(sign1);
                }
                ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);


            } else if ("7".equals(type)) {// url内嵌活动
                Intent sign = new Intent(mContext, WebActivity.class);
                sign.putExtra("url", mList.get(postion).getUrl());
                sign.putExtra("title", "");
                sign.putExtra("tb_theme_id", mList.get(postion).getId());
                sign.putExtra("theme_type", "2");
                mContext.startActivity(sign);
                ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);

            } else if ("8".equals(type)) {//活动url

                Intent sign = new Intent(mContext, WebActivity.class);
                sign.putExtra("url", mList.get(postion).getUrl());
                sign.putExtra("title", "");
                sign.putExtra("tb_theme_id", mList.get(postion).getId());
                mContext.startActivity(sign);
                ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);

            }
        }
    }
}
