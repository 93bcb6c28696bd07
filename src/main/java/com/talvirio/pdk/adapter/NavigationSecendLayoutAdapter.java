/*
 * Renders one home navigation row inside a vlayout DelegateAdapter. The row shows one large
 * circular image when the bound list has one entry, or two small images when it has two. Each
 * image's click handler checks the entry's type string and opens a mini-applet screen, a
 * WebActivity for a link, or a GoodsDetails screen with goods identifiers. Before a web or goods
 * page opens, getRequest posts the entry id to /miniActCount on a pooled thread and ignores the
 * response. noticAdapter swaps in new data and rebinds the row, and the Context passed in must be
 * an Activity because clicks and requests cast it.
 */
package com.talvirio.pdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.wode.MyMiniAppletActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.HomeSecendNavigationModel;
import com.talvirio.pdk.utils.HttpConBase;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class NavigationSecendLayoutAdapter extends DelegateAdapter.Adapter {
    private LayoutInflater inflater;
    private LayoutHelper helper;
    public Context context;
    /**
     * Holds the navigation entries. Only sizes 1 and 2 produce visible content, and noticAdapter
     * replaces this reference.
     */
    private List<HomeSecendNavigationModel.DataBean> mList;
    /**
     * Built on each bind with a circle crop and the same placeholder and error image. Both display
     * modes share it.
     */
    private RequestOptions option;
    private NavigationSecendListener mListener;
    /**
     * Holds the entry last bound in single-image mode. Its click handler reads this field when
     * clicked, not a local captured at bind time.
     */
    private HomeSecendNavigationModel.DataBean dataBean;

    public NavigationSecendLayoutAdapter(Context context, LayoutHelper helper, List<HomeSecendNavigationModel.DataBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.context = context;
        this.mList = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given at construction, so the caller decides how vlayout places this
        // block.
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so every holder inflates the same layout with both the
        // single-image and pair views.
        MyViewHolder viewHolder = new MyViewHolder(inflater.inflate(R.layout.home_index_secend_navigation, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // A null or empty list goes to the else branch, which hides both modes. With three or more
        // entries neither inner branch runs, so the views keep their earlier visibility and
        // images.
        if (mList != null && mList.size() > 0) {
            // Set before the size check, so the pair branch uses this same option as the single
            // branch.
            option = new RequestOptions().circleCrop().placeholder(R.mipmap.bannerpt).error(R.mipmap.bannerpt);
            if (mList.size() == 1) {
                // Single mode shows mIvFirst and hides the pair container, then loads the big
                // image URL rather than the small one.
                myViewHolder.mIvFirst.setVisibility(View.VISIBLE);
                myViewHolder.mLlSecend.setVisibility(View.GONE);
                dataBean = mList.get(0);
                Glide.with(context)
                        .load(dataBean.getBig_image_url())
                        .apply(option).into(myViewHolder.mIvFirst);
                myViewHolder.mIvFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type "0" opens the mini-applet screen only when point_type is "1". Any
                        // other point type does nothing.
                        if ("0".equals(dataBean.getType())) {
                            if ("1".equals(dataBean.getPoint_type())) {
                                context.startActivity(new Intent(context, MyMiniAppletActivity.class));
                            }

                        } else if ("1".equals(dataBean.getType())) {
                            // With a link, the click is counted and the link opens in WebActivity
                            // with an empty title. Without a link, the mini-applet screen opens
                            // when point_type is "1".
                            if (!TextUtils.isEmpty(dataBean.getLink_url())) {
                                getRequest(dataBean.getId());
                                Intent intent = new Intent(context, WebActivity.class);
                                intent.putExtra("title", "");
                                intent.putExtra("url", dataBean.getLink_url());
                                // The slide transition right after this needs context to be an
                                // Activity, or the cast throws ClassCastException.
                                context.startActivity(intent);
                                ((Activity) context).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                            } else if (TextUtils.isEmpty(mList.get(0).getLink_url()) && "1".equals(mList.get(0).getPoint_type())) {
                                context.startActivity(new Intent(context, MyMiniAppletActivity.class));
                            }

                        } else if ("2".equals(dataBean.getType())) {
                            // A goods page needs a non-empty id, and that id is also the one
                            // counted. The extras are built by string concatenation, so a null
                            // field arrives as the text "null".
                            if (!TextUtils.isEmpty(dataBean.getId())) {
                                getRequest(dataBean.getId());
                                Intent intent1 = new Intent(context, GoodsDetails.class);
                                intent1.putExtra("goods_id", "" + dataBean.getGoodsId());
                                intent1.putExtra("goodsSign", "" + dataBean.getGoodsSign());
                                intent1.putExtra("zsDuoId", "" + dataBean.getZsDuoId());
                                context.startActivity(intent1);
                                ((Activity) context).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                            }
                        }
                    }
                });
            } else if (mList.size() == 2) {
                // Pair mode does the reverse of single mode: it shows the container and hides
                // mIvFirst.
                myViewHolder.mLlSecend.setVisibility(View.VISIBLE);
                myViewHolder.mIvFirst.setVisibility(View.GONE);
                // The loop runs only for i equal to 0 and 1. Entry 0 binds to mIvSecend and entry
                // 1 to mIvThird.
                for (int i = 0; i < mList.size(); i++) {
                    if (i == 0) {
                        // Pair mode uses the small image URL. An empty one is replaced with "1"
                        // before the load, so Glide gets a non-empty model with the placeholder
                        // and error image from option.
                        Glide.with(context).load(TextUtils.isEmpty(mList.get(0).getSmall_image_url()) ? "1" : mList.get(0).getSmall_image_url()).apply(option).into(myViewHolder.mIvSecend);
                        myViewHolder.mIvSecend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the same dispatch as single mode on entry 0. It re-reads
                                // mList when clicked, so it follows data swapped in by
                                // noticAdapter.
                                if ("0".equals(mList.get(0).getType())) {
                                    if ("1".equals(mList.get(0).getPoint_type())) {
                                        context.startActivity(new Intent(context, MyMiniAppletActivity.class));
                                    }

                                } else if ("1".equals(mList.get(0).getType())) {
                                    if (!TextUtils.isEmpty(mList.get(0).getLink_url())) {
                                        getRequest(mList.get(0).getId());
                                        Intent intent = new Intent(context, WebActivity.class);
                                        intent.putExtra("title", "");
                                        intent.putExtra("url", mList.get(0).getLink_url());
                                        context.startActivity(intent);
                                        ((Activity) context).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                                    } else if (TextUtils.isEmpty(mList.get(0).getLink_url()) && "1".equals(mList.get(0).getPoint_type())) {
                                        context.startActivity(new Intent(context, MyMiniAppletActivity.class));
                                    }

                                } else if ("2".equals(mList.get(0).getType())) {
                                    if (!TextUtils.isEmpty(mList.get(0).getId())) {
                                        getRequest(mList.get(0).getId());
                                        Intent intent1 = new Intent(context, GoodsDetails.class);
                                        intent1.putExtra("goods_id", "" + mList.get(0).getGoodsId());
                                        intent1.putExtra("goodsSign", "" + mList.get(0).getGoodsSign());
                                        intent1.putExtra("zsDuoId", "" + mList.get(0).getZsDuoId());
                                        context.startActivity(intent1);
                                        ((Activity) context).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                                    }
                                }
                            }
                        });
                    } else if (i == 1) {
                        Glide.with(context).load(TextUtils.isEmpty(mList.get(1).getSmall_image_url()) ? "1" : mList.get(1).getSmall_image_url()).apply(option).into(myViewHolder.mIvThird);
                        myViewHolder.mIvThird.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the same dispatch for entry 1, also reading mList when
                                // clicked.
                                if ("0".equals(mList.get(1).getType())) {
                                    if ("1".equals(mList.get(1).getPoint_type())) {
                                        context.startActivity(new Intent(context, MyMiniAppletActivity.class));
                                    }

                                } else if ("1".equals(mList.get(1).getType())) {
                                    if (!TextUtils.isEmpty(mList.get(1).getLink_url())) {
                                        getRequest(mList.get(1).getId());
                                        Intent intent = new Intent(context, WebActivity.class);
                                        intent.putExtra("title", "");
                                        intent.putExtra("url", mList.get(1).getLink_url());
                                        context.startActivity(intent);
                                        ((Activity) context).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                                    } else if (TextUtils.isEmpty(mList.get(1).getLink_url()) && "1".equals(mList.get(1).getPoint_type())) {
                                        context.startActivity(new Intent(context, MyMiniAppletActivity.class));
                                    }

                                } else if ("2".equals(mList.get(1).getType())) {
                                    if (!TextUtils.isEmpty(mList.get(1).getId())) {
                                        getRequest(mList.get(1).getId());
                                        Intent intent1 = new Intent(context, GoodsDetails.class);
                                        intent1.putExtra("goods_id", "" + mList.get(1).getGoodsId());
                                        intent1.putExtra("goodsSign", "" + mList.get(1).getGoodsSign());
                                        intent1.putExtra("zsDuoId", "" + mList.get(1).getZsDuoId());
                                        context.startActivity(intent1);
                                        ((Activity) context).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        } else {
            // Hides both modes when there is no data, so the row takes no visible image space.
            myViewHolder.mLlSecend.setVisibility(View.GONE);
            myViewHolder.mIvFirst.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The whole navigation fills one row. The list size picks the layout inside that row; the
        // item count does not change.
        return 1;
    }

    /*刷新适配器*/
    public void noticAdapter(List<HomeSecendNavigationModel.DataBean> list) {
        // Empties the previous list object before the reference moves to list, so any caller still
        // holding that earlier list sees it cleared.
        mList.clear();
        this.mList = list;
        // Rebinds the single row, which picks the display mode again from the new size.
        notifyDataSetChanged();
    }

    /**
     * Holds both the single-image view and the two pair images with their container. Binding
     * toggles visibility between the two modes.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvFirst;
        private ImageView mIvSecend;
        private ImageView mIvThird;
        private LinearLayout mLlSecend;

        public MyViewHolder(View itemView) {
            super(itemView);
            mIvFirst = itemView.findViewById(R.id.iv_first);
            mIvSecend = itemView.findViewById(R.id.iv_secend);
            mIvThird = itemView.findViewById(R.id.iv_third);
            mLlSecend = itemView.findViewById(R.id.ll_secend);
        }
    }

    public void setListener(NavigationSecendListener listener) {
        mListener = listener;
    }

    public interface NavigationSecendListener {
        void onJumpMiNi();

        void onJumpWeb();
    }

    /**
     * Reports a click without waiting for a result. It runs on the shared normal pool, so
     * building, signing and posting stay off the calling thread, and both callbacks are empty, so
     * success and failure are ignored.
     */
    public void getRequest(final String id) {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                // The clicked entry's id is sent as actId, and code is read from a static field on
                // SplashActivity when the task runs.
                map.put("actId", id);
                map.put("code", SplashActivity.code);
                //2.构造公共参数
                Map<String, String> getMap = BaseMap.getMapAll(map, context);
                // The sign is computed over the merged parameter map. If encoding fails, the
                // exception is only printed and the request goes out without a sign entry.
                try {
                    String signStr = HttpConBase.createSign(getMap);
                    getMap.put("sign", signStr);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // Posts to the application base URL at path /miniActCount. The Context is cast to
                // Activity here, as in the click handlers.
                HttpSenderPlus.getInstance()
                        .doPost((Activity) context, BaseApplication.getAppurl(), "/miniActCount", getMap, new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String data) {
                            }

                            @Override
                            public void onFail(String msg) {
                            }
                        });
            }
        });
    }
}
