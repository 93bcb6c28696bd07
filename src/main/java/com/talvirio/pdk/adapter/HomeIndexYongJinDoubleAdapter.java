/*
 * Shows a single-item info row that it fills from a signed POST to "/fanbeiQfInfo" rather than
 * from bound data. The holder constructor stores its views in adapter fields and starts the
 * request, and notifiData repeats it. Parameters are built and signed on a pooled thread; the view
 * changes are posted back to the UI thread of the Activity held in mContext. A failed request
 * shows a toast and hides the row.
 */
package com.talvirio.pdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.fastjson.JSON;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.FanbeiQfInfoModel;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class HomeIndexYongJinDoubleAdapter extends DelegateAdapter.Adapter {
    private LayoutInflater inflater;
    private LayoutHelper helper;
    public Context mContext;
    private View mView;
    /**
     * The three view fields below are filled by MyViewHolder's constructor, so the fetch callbacks
     * update whichever holder was created most recently.
     */
    private String mCount1;
    public boolean isHasMessage;
    private ImageView mIvFanBei;
    private TextView mTvDescription;
    private LinearLayout ll_yongjin_fanbei;

    public HomeIndexYongJinDoubleAdapter(Context context, LayoutHelper helper) {
        inflater = LayoutInflater.from(context);
        this.helper = helper;
        mContext = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = inflater.inflate(R.layout.home_index_yongjin_double, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(mView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
//        position是第几个元素
        MyViewHolder holder1 = (MyViewHolder) holder;
        // Binding only logs; the row's content comes only from getFanbeiQfInfo's callbacks.
        Log.i("fanbeibeibei", "11111");

    }

    public void notifiData() {
        // Refetches and updates the row in place, without notifying the adapter.
        getFanbeiQfInfo();

    }

    @Override
    public int getItemCount() {
        return 1;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
            mTvDescription = itemView.findViewById(R.id.tv_description);
            mIvFanBei = itemView.findViewById(R.id.iv_fanbei);
            ll_yongjin_fanbei = itemView.findViewById(R.id.ll_yongjin_fanbei);
            // Each holder creation fires its own request as soon as the views are found.
            getFanbeiQfInfo();
        }
    }

    private void getFanbeiQfInfo() {
        // Parameter building and signing run on the shared normal pool, off the UI thread.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                // The map returned by BaseMap.getMapAll replaces params, so the sign covers
                // whatever entries it returns.
                params = BaseMap.getMapAll(params,mContext);
                try {
                    // If signing throws UnsupportedEncodingException, the stack trace is printed
                    // and the request is sent without a "sign" entry.
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // mContext must be an Activity; the cast here and in both callbacks fails for any
                // other Context.
                HttpSenderPlus.getInstance().doPost((Activity) mContext, BaseApplication.getAppurl(), "/fanbeiQfInfo", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        // The JSON is parsed on the callback's thread, and only the view updates
                        // are posted to the UI thread.
                        final FanbeiQfInfoModel model = JSON.parseObject(data, FanbeiQfInfoModel.class);
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The row shows only when is_info_show is exactly "1", and it then
                                // shows fanbei_info; any other value hides it.
                                if (!TextUtils.isEmpty(model.getIs_info_show()) && "1".equals(model.getIs_info_show())) {
                                    if (ll_yongjin_fanbei != null && mTvDescription != null) {
                                        ll_yongjin_fanbei.setVisibility(View.VISIBLE);
                                        mTvDescription.setText(model.getFanbei_info());
                                    }
                                } else {
                                    if (ll_yongjin_fanbei != null && mTvDescription != null) {
                                        ll_yongjin_fanbei.setVisibility(View.GONE);

                                    }

                                }


                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {

                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the message is shown as a toast and the row is
                                // hidden, whatever it showed before.
                                ToastUtils.show(msg);
                                if (ll_yongjin_fanbei != null)
                                    ll_yongjin_fanbei.setVisibility(View.GONE);

                            }
                        });
                    }
                });
            }

        });
    }
}
