/*
 * Shows the tracking record for one order. onCreate reads the order id, binds views and sets up
 * the list. Each onResume runs getMallLogistics on a pool thread, which posts a signed request.
 * The callbacks switch to the UI thread to fill the number and name, wire the copy button and
 * attach a timeline adapter. mLogisticsDetailActivity is the shared context for the request,
 * adapter and toasts.
 */
package com.talvirio.pdk.SelfMall.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Adapter.DetailTimeLineAdapter;
import com.talvirio.pdk.SelfMall.Model.LogisticeDeatil;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

/**
 * Description 物流详情
 **/

public class LogisticsDetailActivity extends Activity {

    /**
     * Filled by ButterKnife.bind through the generated binding class, which assigns these fields
     * directly, so they cannot be private.
     */
    @BindView(R.id.tv_express_num)
    TextView tv_express_num;
    @BindView(R.id.tv_express_name)
    TextView tv_express_name;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Latest parsed response; the copy listener reads it at click time, so it always copies the
     * most recently loaded number.
     */
    private LogisticeDeatil logisticeDeatil;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_detail);
        StatusBarUtil.setStatusBarColor(this, R.color.topcoloryellow);
        // Set before anything uses it: getMallLogistics, its callbacks and the adapter all take
        // this field as their context.
        mLogisticsDetailActivity = this;
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("order_id");
        // Calling finish() in onCreate closes the activity without onResume running, so no request
        // is sent with a null id; the setup below still executes.
        if (orderId == null) {
            finish();
        }
        // With nested scrolling off the list scrolls with its enclosing container, and fixed size
        // lets RecyclerView skip relayout when the adapter contents change.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs on a pool thread. It builds the code and order_id parameters, merges them through
     * BaseMap.getMapAll, then adds a sign computed from that full map.
     */
    private void getMallLogistics() {
        Map<String, String> code = new HashMap<>();
        code.put("code", SplashActivity.code);
        code.put("order_id", orderId);
        code = BaseMap.getMapAll(code, mLogisticsDetailActivity);
        try {
            // If encoding fails the exception is only printed and the request still goes out, just
            // without a sign entry.
            code.put("sign", HttpConBase.createSign(code));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Posts to the base URL plus /mallLogistics; both callbacks hop to the UI thread with
        // runOnUiThread before touching any view.
        HttpSenderPlus.getInstance()
                .doPost(mLogisticsDetailActivity, BaseApplication.getAppurl(), "/mallLogistics", code,
                        new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(final String data) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Each successful load replaces the stored record, the
                                        // copy listener and the adapter, so repeated resumes do
                                        // not stack state.
                                        logisticeDeatil = JSON.parseObject(data, LogisticeDeatil.class);
                                        tv_express_num.setText(logisticeDeatil.getExpress_num());
                                        tv_express_name.setText(logisticeDeatil.getExpress_name());
                                        tv_copy.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The number is trimmed so that surrounding
                                                // whitespace in the response is not copied to the
                                                // clipboard.
                                                OtherUtils.copyToBoard1(logisticeDeatil.getExpress_num()
                                                        .trim(), mLogisticsDetailActivity, "复制成功");
                                            }
                                        });
                                        // A new adapter is built per response; LinearLayoutHelper
                                        // lays the entries out as a single column of timeline
                                        // rows.
                                        DetailTimeLineAdapter detailTimeLineAdapter = new DetailTimeLineAdapter
                                                (mLogisticsDetailActivity, new LinearLayoutHelper(),
                                                        logisticeDeatil.getLogistics_data());
                                        recyclerView.setAdapter(detailTimeLineAdapter);
                                    }
                                });
                            }

                            @Override
                            public void onFail(final String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show(mLogisticsDetailActivity, msg);
                                    }
                                });

                            }
                        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen reloads the tracking data.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                getMallLogistics();
            }
        });
    }

    private LogisticsDetailActivity mLogisticsDetailActivity;

    //仿数据填充数据
    private void addFakeData() {
        // Builds a sample record with two entries. LogisticsData is an inner class, so each entry
        // needs an enclosing LogisticeDeatil instance, hence the d.new syntax.
        LogisticeDeatil express = new LogisticeDeatil();
        express.setExpress_name("天天快递");
        express.setExpress_num("30212384");

        ArrayList<LogisticeDeatil.LogisticsData> transportList = new ArrayList<>();
        LogisticeDeatil d = new LogisticeDeatil();
        LogisticeDeatil.LogisticsData transport = d.new LogisticsData();
        transport.setContext("您的订单拣货完成，已交付XX快递，运单号为XXXXXXXXXXXXXX");
        transport.setTime("2012.02.09 19:31");
        transportList.add(transport);
        LogisticeDeatil d1 = new LogisticeDeatil();
        LogisticeDeatil.LogisticsData transport1 = d1.new LogisticsData();
        transport1.setContext("[苏州市]【江苏省苏州市常熟市公司】已收件  取件人：王小明（13000000000");
        transport1.setTime("2013.02.09 19:31");
        transportList.add(transport1);


        express.setLogistics_data(transportList);

        logisticeDeatil = express;
        DetailTimeLineAdapter detailTimeLineAdapter = new DetailTimeLineAdapter
                (mLogisticsDetailActivity, new LinearLayoutHelper(),
                        logisticeDeatil.getLogistics_data());
        recyclerView.setAdapter(detailTimeLineAdapter);

    }
}
