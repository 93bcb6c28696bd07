/*
 * Shows one of three paged message lists, picked by the "intoType" intent extra: 1 order messages,
 * 2 system messages, 3 official announcements. Each fetch method posts the saved login code, the
 * current page and a signature to its own path and, on the UI thread, appends the returned
 * msg_list to one accumulated XiTongXiaoXi that backs a single adapter. The page counter and the
 * loading flag are shared between the scroll listener and the callbacks: page rises before a fetch
 * and falls back on failure, and loading blocks a new request until a callback clears it.
 */
package com.talvirio.pdk.activity.Im;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.Im.model.XiTongXiaoXi;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class XiTongXiaoXiActivity extends AppCompatActivity{
    /*系统消息*/
    private XiTongXiaoXi xiTongXiaoXi;
    private TextView tv_title;
    private RelativeLayout rl_more;
    private ListView lv_content;
    private XiTongXiaoXiAdapter xiTongXiaoXiAdapter;
    XiTongXiaoXiActivity mXiTongXiaoXiActivity;
    /**
     * Page number sent with every request; the first load asks for 1, so after two successful
     * scroll loads it is 3.
     */
    int page=1;
    /**
     * True while a request is in flight; only the scroll listener reads it, and both success and
     * failure callbacks reset it.
     */
    boolean loading;
    private int intoType=0;//1订单2系统3公告


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On API 19 and above the status bar is made translucent and SystemBarTintManager paints a
        // tint in topcoloryellow behind it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.topcoloryellow);//通知栏所需颜色
        }
        setContentView(R.layout.activity_xi_tong_xiao_xi);
        mXiTongXiaoXiActivity=this;
        lv_content= (ListView) findViewById(R.id.lv_content);
        // With no extra, intoType stays 0: no title is set, no item click is wired, no fetch runs
        // and the settings entry stays visible.
        intoType=getIntent().getIntExtra("intoType",0);
        tv_title= (TextView) findViewById(R.id.tv_title);
        if(intoType==2){
            tv_title.setText("系统消息");
        }else if(intoType==3){
            tv_title.setText("官方公告");
        }else if(intoType==1) {
            tv_title.setText("订单消息");
            // Only order messages get a tap action, which copies the tapped row's goods_name; the
            // row position i is used directly as an index into the accumulated msg_list.
            lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(xiTongXiaoXi.getMsg_list().get(i).getGoods_name());
                    ToastUtils.show("复制成功");
                }
            });
        }
        rl_more= (RelativeLayout) findViewById(R.id.rl_more);
        // The settings entry is hidden for announcements; for the other types it opens
        // XiaoxiShezhiActivity with the same intoType.
        if(intoType==3){
            rl_more.setVisibility(View.GONE);
        }else{
            rl_more.setVisibility(View.VISIBLE);
        }
        lv_content.setVisibility(View.VISIBLE);
        lv_content.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                switch (i) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // When scrolling stops with the last row visible, page is raised before
                        // the fetch so the next page is requested. A stop at the bottom triggers
                        // another request unless one is still loading.
                        if (!loading && absListView.getLastVisiblePosition() == (absListView.getCount() - 1)) {
                            // With an empty list, getLastVisiblePosition() returns -1 and
                            // getCount() - 1 is also -1, so the bottom test matches; the loading
                            // flag is what keeps this from stacking requests.
                            loading = true;
                            page++;
                            // The fetch runs on a plain thread; the fetch methods only build the
                            // parameters and call doPost, and every list or adapter change is
                            // posted back with runOnUiThread.
                            new Thread() {
                                @Override
                                public void run() {
                                    if (intoType == 2) {
                                        getSystemmessage();
                                    } else if (intoType == 1) {
                                        getOrdermessage();
                                    } else if (intoType == 3) {
                                        getMessage();
                                    }
                                }
                            }.start();

                        }
                        if (absListView.getFirstVisiblePosition() == 0) {

                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
        // Set before the first fetch so a scroll stop during the initial load cannot raise page
        // and request page 2 alongside page 1.
        loading = true;
        new Thread(){
            @Override
            public void run() {
                if(intoType==2){
                    getSystemmessage();
                }else if(intoType==1){
                    getOrdermessage();
                }else if(intoType==3){
                    getMessage();
                }
            }
        }.start();
        rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the same intoType on so the settings screen knows which message kind it
                // is for.
                Intent it=new Intent(mXiTongXiaoXiActivity, XiaoxiShezhiActivity.class);
                it.putExtra("intoType",intoType);
                startActivity(it);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     *
     * 系统消息
     * */
    private void getSystemmessage() {
        // The login code comes from the "pinpinke" preference file; if absent an empty string is
        // sent.
        SharedPreferences sharedPreferences = getSharedPreferences("pinpinke", Context.MODE_PRIVATE);
        String code = sharedPreferences.getString("code", "");
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("page", String.valueOf(page));
        // The map returned by BaseMap.getMapAll replaces params, and the sign is computed over
        // that full map before being added; if encoding fails the request goes out without a sign.
        params = BaseMap.getMapAll(params,mXiTongXiaoXiActivity);
        try {
            String sign = HttpConBase.createSign(params);
            params.put("sign", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // System messages are posted to /im/systemmessage under the base URL from BaseApplication.
        HttpSenderPlus.getInstance().doPost(mXiTongXiaoXiActivity, BaseApplication.getAppurl(),"/im/systemmessage", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    XiTongXiaoXi xiTongXiaoXiTemp= JSON.parseObject(data,XiTongXiaoXi.class);
                    // The accumulated container is created only on the first success; later pages
                    // append to it, so page 1 with 10 items and page 2 with 10 items leave 20
                    // rows.
                    if(xiTongXiaoXi==null){
                        xiTongXiaoXi=new XiTongXiaoXi();
                        xiTongXiaoXi.setMsg_list(new ArrayList<XiTongXiaoXi.MsgList>());
                    }
                    loading = false;
                    // A missing msg_list in the response is added as an empty list, so the page
                    // still counts as loaded and loading is cleared.
                    xiTongXiaoXi.getMsg_list().addAll(xiTongXiaoXiTemp.getMsg_list()==null? new ArrayList<XiTongXiaoXi.MsgList>():xiTongXiaoXiTemp.getMsg_list());
                    // The adapter is built once with the shared container; later pages hand the
                    // same object back through setDatas to refresh the list.
                    if(xiTongXiaoXiAdapter==null){
                        xiTongXiaoXiAdapter=new XiTongXiaoXiAdapter(mXiTongXiaoXiActivity,xiTongXiaoXi,intoType);
                        lv_content.setAdapter(xiTongXiaoXiAdapter);
                    }else{
                        xiTongXiaoXiAdapter.setDatas(xiTongXiaoXi);
                    }
                    }
                });
            }
            @Override
            public void onFail(final String msg) {
                // On failure a toast is shown and page goes back so the same page is asked for again.
                XiTongXiaoXiActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        page--;
                        loading = false;
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }
    /**订单消息
     */
    private void getOrdermessage() {
        // Same request and merge steps as getSystemmessage, sent to /im/ordermessage.
        SharedPreferences sharedPreferences = getSharedPreferences("pinpinke", Context.MODE_PRIVATE);
        String code= sharedPreferences.getString("code","");
        Map<String,String> params = new HashMap<>();
        params.put("code",code);
        params.put("page",String.valueOf(page));
        params = BaseMap.getMapAll(params,mXiTongXiaoXiActivity);
        try {
            String sign = HttpConBase.createSign(params);
            params.put("sign",sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Results merge into the same container and adapter as the other two kinds, since one
        // screen only ever shows one intoType.
        HttpSenderPlus.getInstance().doPost(mXiTongXiaoXiActivity, BaseApplication.getAppurl(),"/im/ordermessage", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    XiTongXiaoXi xiTongXiaoXiTemp= JSON.parseObject(data,XiTongXiaoXi.class);
                    if(xiTongXiaoXi==null){
                        xiTongXiaoXi=new XiTongXiaoXi();
                        xiTongXiaoXi.setMsg_list(new ArrayList<XiTongXiaoXi.MsgList>());
                    }
                    loading = false;
                        //msg_list 可能为 null
                    xiTongXiaoXi.getMsg_list().addAll(xiTongXiaoXiTemp.getMsg_list()==null? new ArrayList<XiTongXiaoXi.MsgList>():xiTongXiaoXiTemp.getMsg_list());
                    if(xiTongXiaoXiAdapter==null){
                        xiTongXiaoXiAdapter=new XiTongXiaoXiAdapter(mXiTongXiaoXiActivity,xiTongXiaoXi,intoType);
                        lv_content.setAdapter(xiTongXiaoXiAdapter);
                    }else{
                        xiTongXiaoXiAdapter.setDatas(xiTongXiaoXi);
                    }
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                // As with system messages, a failure steps page back and clears loading so the
                // next scroll stop retries that page.
                XiTongXiaoXiActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        page--;
                        loading = false;
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }
    /*
    *
    * 官方公告*/
    private void getMessage() {
        // Same request and merge steps as getSystemmessage, sent to /im/message for announcements.
        SharedPreferences sharedPreferences = getSharedPreferences("pinpinke", Context.MODE_PRIVATE);
        String code= sharedPreferences.getString("code","");
        Map<String,String> params = new HashMap<>();
        params.put("code",code);
        params.put("page",String.valueOf(page));
        params = BaseMap.getMapAll(params,mXiTongXiaoXiActivity);
        try {
            String sign = HttpConBase.createSign(params);
            params.put("sign",sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mXiTongXiaoXiActivity, BaseApplication.getAppurl(),"/im/message", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    XiTongXiaoXi xiTongXiaoXiTemp= JSON.parseObject(data,XiTongXiaoXi.class);
                    if(xiTongXiaoXi==null){
                        xiTongXiaoXi=new XiTongXiaoXi();
                        xiTongXiaoXi.setMsg_list(new ArrayList<XiTongXiaoXi.MsgList>());
                    }
                    // Here the page is appended before loading is cleared; both run in the same
                    // UI-thread task, so the order has no visible effect.
                    xiTongXiaoXi.getMsg_list().addAll(xiTongXiaoXiTemp.getMsg_list()==null? new ArrayList<XiTongXiaoXi.MsgList>():xiTongXiaoXiTemp.getMsg_list());
                    loading = false;
                        // Logs only the page just received, not the accumulated list.
                        Log.i("xiTongXiaoXiTemp",String.valueOf(xiTongXiaoXiTemp.getMsg_list()));

                        if(xiTongXiaoXiAdapter==null){
                        xiTongXiaoXiAdapter=new XiTongXiaoXiAdapter(mXiTongXiaoXiActivity,xiTongXiaoXi,intoType);
                        lv_content.setAdapter(xiTongXiaoXiAdapter);
                    }else{
                        xiTongXiaoXiAdapter.setDatas(xiTongXiaoXi);
                    }
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                // Failure handling matches the other two fetches: page steps back, loading clears
                // and the server message is shown as a toast.
                XiTongXiaoXiActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        page--;
                        loading = false;
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }

    /**
     * 设置状态栏透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        // Sets or clears only the translucent-status bit in the window flags: flags |= bits turns
        // it on, flags &= ~bits turns it off, and other flags keep their values; onCreate calls it
        // only with true.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

}
