/*
 * Shows a list of records fetched from the server's /moneyListByRefundTax endpoint and lets the
 * user pick one. onCreate inflates the layout, then a background thread builds signed POST
 * parameters and sends them through HttpSenderPlus. The success callback parses the JSON into
 * PresentRecord and, on the UI thread, fills the ListView, while failure shows the returned text
 * as a toast. Picking a row hands that record to thisCallBack and closes the dialog.
 */
package com.talvirio.pdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.adapter.PresentRecordAdapter;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.model.PresentRecord;
import com.talvirio.pdk.utils.HttpConBase;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class PresentRecordDialog extends Dialog {
    Context context;
    ListView lv_record;
    LinearLayout l_content;
    Button btn_exit;

    public PresentRecordDialog(Context context) {
        super(context);
        this.context = context;
    }

    public PresentRecordDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Set only by the three-argument constructor, which must be used whenever rows can be tapped,
     * because the item click calls it unguarded.
     */
    thisCallBack callBack;

    public PresentRecordDialog(Context context, int themeResId, thisCallBack callBack) {
        super(context, themeResId);
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.present_record);
        lv_record = (ListView) findViewById(R.id.lv_record);
        l_content = (LinearLayout) findViewById(R.id.l_content);
        btn_exit = (Button) findViewById(R.id.btn_exit);
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The context must be an Activity: it is cast for the display lookup, the HTTP call and
        // both UI-thread hand-offs.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        display.getWidth();
        display.getHeight();
        new Thread() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                // getMapAll receives the map holding the code entry, and its return value replaces
                // params, so the signed map is whatever that call returns.
                params = BaseMap.getMapAll(params, context);
                try {
                    // The sign is computed from the map as it stands and added last, so it covers
                    // every other entry; if encoding fails the exception is printed and the
                    // request goes out without a sign entry.
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost((Activity) context, BaseApplication.getAppurl(), "/moneyListByRefundTax", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        final PresentRecord presentRecord = JSON.parseObject(data, PresentRecord.class);
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // runOnUiThread hands this block to the main thread whichever
                                // thread the callback arrives on, since the adapter and listener
                                // must be set there.
                                final PresentRecordAdapter presentRecordAdapter = new PresentRecordAdapter(context, presentRecord.getRecords());
                                lv_record.setAdapter(presentRecordAdapter);
                                lv_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // The tapped position i indexes the same records list that
                                        // backs the adapter, so the chosen row maps directly to
                                        // its record.
                                        callBack.onSelected((PresentRecord.Records) presentRecord.getRecords().get(i));
                                        dismiss();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFail(final String data) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        }.start();
    }

    public interface thisCallBack {
        void onSelected(PresentRecord.Records records);
    }
}
