/*
 * Shows one vlayout section that, each time it is bound, fetches the live list from the /live/list
 * endpoint and displays up to five entries in a horizontal nested RecyclerView. Binding starts a
 * background thread that builds and signs the request parameters. The HTTP callbacks switch back
 * to the UI thread through the context cast to Activity, then either fill the nested list or toast
 * the failure message. The holder's constructor stores the empty-state layout and the text view in
 * adapter fields, so the success callback updates the views of the most recently created holder.
 */
package com.talvirio.pdk.activity.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.fastjson.JSON;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.live.model.MainLiveList;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.SpacesItemDecoration;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

public class HomeMainLiveAdapter extends DelegateAdapter.Adapter {
    private LayoutInflater inflater;
    private LayoutHelper helper;
    public Context context;
    /**
     * Reassigned on every onCreateViewHolder call, so it refers to the latest holder only.
     */
    private MyViewHolder holder;
    TextView tv_more;
    private MainLiveListAdapter mMainLiveListAdapter;
    private RelativeLayout zhibo_no_data;
    /**
     * The context must be an Activity, because both HTTP callbacks cast it to Activity to reach
     * runOnUiThread.
     */
    public HomeMainLiveAdapter(Context context, LayoutHelper helper, ArrayList<MainLiveList> mainLiveList) {
        inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.context=context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        holder = new MyViewHolder(inflater.inflate(R.layout.home_live, parent, false));
        return holder;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
                // Every bind issues a fresh request, so a rebind (scrolling back or a notify)
                // refetches the list and replaces the nested adapter.
                new Thread(){
                    @Override
                    public void run() {
                        getLiveList(myViewHolder);
                    }
                }.start();
    }

    @Override
    public int getItemCount() {
        // The section always holds exactly one item, the whole live block.
        return 1;
    }

    //获取直播列表
    private void getLiveList(MyViewHolder itemView) {
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        // The map returned by BaseMap.getMapAll replaces params, so the signature below covers
        // both the code and whatever that call adds.
        params = BaseMap.getMapAll(params, context);
        try {
            // The sign must be computed last, over the complete map; if encoding fails the
            // exception is printed and the request still goes out without a sign.
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost((Activity) context, BaseApplication.getAppurl(), "/live/list", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Reads the "data" string from the response object and parses it as an
                            // array; a null parse result is treated as an empty list, and
                            // malformed JSON is printed and leaves the views untouched.
                            ArrayList<MainLiveList> mainLiveListArrayListJson = (ArrayList<MainLiveList>) JSON.parseArray(new JSONObject(data).optString("data"), MainLiveList.class);
                            if (mainLiveListArrayListJson == null) {
                                mainLiveListArrayListJson = new ArrayList<>();
                            }
                            ArrayList<MainLiveList> mainLiveListArrayList = new ArrayList<>();//用来存储取出来的数据
                            // Caps the list at five items: 8 parsed entries give 5, and 3 give 3.
                            int dataSize = mainLiveListArrayListJson.size() > 5 ? 5 : mainLiveListArrayListJson.size();//取5条,若数据小于5条取其数据数量
                            for (int i = 0; i < dataSize; i++) {
                                mainLiveListArrayList.add(mainLiveListArrayListJson.get(i));
                            }
                            // An empty result shows the no-data layout and changes the text of
                            // tv_more, both taken from the last created holder.
                            if (mainLiveListArrayList.size() == 0) {//容错
                                tv_more.setText("去开直播");
                                zhibo_no_data.setVisibility(View.VISIBLE);//显示无数据界面
                            } else {
                                zhibo_no_data.setVisibility(View.GONE);//隐藏无数据界面
                            }
                            //初始化列表适配器并添加到recyclerView中
                            LinearLayoutManager manager = new LinearLayoutManager(context);
                            // Without this guard each rebind would stack another 5dp spacing
                            // decoration on the nested list.
                            if (itemView.recyclerView.getItemDecorationCount() == 0) {
                                itemView.recyclerView.addItemDecoration(new SpacesItemDecoration(UiUtil.dip2px(context, 5)));
                            }
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            itemView.recyclerView.setLayoutManager(manager);
                            // A new adapter is built for every successful response rather than
                            // updating the existing one.
                            mMainLiveListAdapter = new MainLiveListAdapter(context, mainLiveListArrayList);//列表适配器
                            itemView.recyclerView.setAdapter(mMainLiveListAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(context, msg);
                    }
                });
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        LinearLayout ll_more;

        public MyViewHolder(View itemView) {
            super(itemView);

            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            ll_more=(LinearLayout)itemView.findViewById(R.id.ll_more);
            // These two views are stored in adapter fields, not holder fields, which is how the
            // network callback reaches them.
            zhibo_no_data = (RelativeLayout) itemView.findViewById(R.id.zhibo_no_data);
            tv_more = (TextView) itemView.findViewById(R.id.tv_more);
            ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OtherUtils.isFastClick1()) {
                    }
                }
            });
        }
    }


}
