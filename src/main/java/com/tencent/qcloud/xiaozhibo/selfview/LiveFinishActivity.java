/*
 * Shows the summary screen after a live session ends. onCreate reads the session id from the
 * intent, clears the shared goods selection, binds the views, shows a loading dialog that the user
 * cannot dismiss, and requests the summary. The request is built and posted on a background
 * thread. Its callbacks hop to the UI thread to dismiss the dialog and then either fill the labels
 * from the parsed LiveFinishInfo or toast the failure message. The close button and the back key
 * both call APPUtils.jumpLiveActivity and finish, and the guide button opens a web page whose URL
 * comes from the loaded summary.
 */
package com.tencent.qcloud.xiaozhibo.selfview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.talvirio.pdk.utils.CircleTransform;
import com.tencent.qcloud.xiaozhibo.R;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.tencent.qcloud.xiaozhibo.common.utils.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.common.widget.LoadingDialoglive;
import com.tencent.qcloud.xiaozhibo.info.LiveFinishInfo;
import com.tencent.qcloud.xiaozhibo.selfview.goodshouse.GoodsAddActivity;
import com.tencent.qcloud.xiaozhibo.selfview.utils.APPUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class LiveFinishActivity extends AppCompatActivity {
    private ImageView mIv_close;
    private ImageView mIv_live_method;
    private TextView mTv_name;
    private TextView mTv_time;
    private TextView mTv_total_watcher;
    private TextView mTv_online_watcher;
    private TextView mTv_rise_fans;
    private TextView mTv_danmu_num;
    private TextView mTv_bobi_shouyi;
    private TextView mTv_hot_num;
    private TextView mTv_pay_order;
    private TextView mTv_shouyi;
    private TextView mTv_data_desc;
    private ImageView mIv_head;
    /**
     * Session id from the "changci_id" intent extra, sent as a request parameter; it is null if
     * the extra is absent.
     */
    private String mChangci_id;
    /**
     * Stays null until a summary response is parsed, and the guide click handler checks for that
     * null.
     */
    private LiveFinishInfo mLiveFinishInfo;
    private Context mContext;
    private TextView mTv_live_title;
    private LoadingDialoglive mCheckDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_finish_layout);
        mContext = this;
        // Empties the static selection list held by GoodsAddActivity whenever this screen is
        // created, so state from other screens is reset here.
        GoodsAddActivity.totalChoosedList.clear();
        mChangci_id = getIntent().getStringExtra("changci_id");

        mTv_live_title = (TextView) findViewById(R.id.tv_live_title);
        mIv_close = (ImageView) findViewById(R.id.iv_close);
        mIv_live_method = (ImageView) findViewById(R.id.iv_live_method);
        mIv_head = (ImageView) findViewById(R.id.iv_head);
        mTv_name = (TextView) findViewById(R.id.tv_name);
        mTv_time = (TextView) findViewById(R.id.tv_time);
        mTv_total_watcher = (TextView) findViewById(R.id.tv_total_watcher);
        mTv_online_watcher = (TextView) findViewById(R.id.tv_online_watcher);
        mTv_rise_fans = (TextView) findViewById(R.id.tv_rise_fans);
        mTv_danmu_num = (TextView) findViewById(R.id.tv_danmu_num);
        mTv_bobi_shouyi = (TextView) findViewById(R.id.tv_bobi_shouyi);
        mTv_hot_num = (TextView) findViewById(R.id.tv_hot_num);
        mTv_pay_order = (TextView) findViewById(R.id.tv_pay_order);
        mTv_shouyi = (TextView) findViewById(R.id.tv_shouyi);
        mTv_data_desc = (TextView) findViewById(R.id.tv_data_desc);
        mCheckDialog = new LoadingDialoglive(mContext, R.style.custom_dialog_live);
        mCheckDialog.setLoadingStr("");
        // Neither back nor an outside touch closes the dialog, so only the success or failure
        // callback of the summary request dismisses it.
        mCheckDialog.setCancelable(false);
        mCheckDialog.setCanceledOnTouchOutside(false);
        // Listeners are attached before the request starts, so the guide button works even before
        // data arrives and falls back to an empty URL.
        initClick();
        reqLiveSummary();
    }

    /**
     * Builds the request from changci_id, the user code and the common fields merged by
     * BaseMap.getMapAll. It signs the map last and posts it to the base URL plus
     * "/live/liveSummary".
     */
    private void reqLiveSummary() {
        mCheckDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> parms = new HashMap<String, String>();
                parms.put("changci_id", mChangci_id);
                parms.put("code", APPUtils.getUserCode(mContext));

                parms = BaseMap.getMapAll(parms, mContext);
                try {
                    // The sign is computed over every parameter already in the map, so it must
                    // stay the final put; a parameter added after this would not be covered. If
                    // encoding fails, the request still goes out without a sign.
                    parms.put("sign", HttpConBase.createSign(parms));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(LiveFinishActivity.this, APPUtils.getBaseurl(mContext), "/live/liveSummary", parms, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        // The callback's thread is not assumed, so all view updates are posted to
                        // the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failure while dismissing the dialog is only logged, and the
                                // result is still shown.
                                try{
                                    if (mCheckDialog != null) {
                                    mCheckDialog.dismiss();
                                }}catch (Exception e){
                                    Log.e(LiveFinishActivity.class.getSimpleName(), "run: "+e.getMessage() );
                                }
                                Log.e("finish123", data);
                                mLiveFinishInfo = ParseJsonCommon.parseJsonDataToObjectInner(data, LiveFinishInfo.class);
                                // Picasso loads the avatar only when the URL is non-empty, showing
                                // a placeholder and cropping it to a circle; otherwise the
                                // layout's default image stays.
                                if (mLiveFinishInfo.getAvatar() != null && !mLiveFinishInfo.getAvatar().isEmpty()) {
                                    Picasso.with(mContext).load(mLiveFinishInfo.getAvatar()).placeholder(getResources().getDrawable(R.mipmap.head_yuan)).transform(new CircleTransform()).into(mIv_head);
                                }
                                mTv_live_title.setText(mLiveFinishInfo.getLive_name());
                                mTv_name.setText(mLiveFinishInfo.getNickname());
                                mTv_time.setText("直播时长 " + mLiveFinishInfo.getLive_time());
                                mTv_total_watcher.setText(mLiveFinishInfo.getUser_count());
                                mTv_online_watcher.setText(mLiveFinishInfo.getMax_online());
                                mTv_rise_fans.setText(mLiveFinishInfo.getNew_user());
                                mTv_danmu_num.setText(mLiveFinishInfo.getMessage_count());
                                mTv_bobi_shouyi.setText(mLiveFinishInfo.getIncoming());
                                mTv_hot_num.setText(mLiveFinishInfo.getHot_value());
                                mTv_pay_order.setText(mLiveFinishInfo.getOrder_count());
                                mTv_shouyi.setText(mLiveFinishInfo.getOrder_amount());
                                // The pattern "\\n" is the two characters backslash and n, and
                                // each is replaced by CRLF, so intro text arriving as "a\nb" with
                                // a literal backslash displays on two lines.
                                if (mLiveFinishInfo.getData_intro() != null) {
                                    mLiveFinishInfo.setData_intro(mLiveFinishInfo.getData_intro().replace("\\n", "\r\n"));
                                } else {
                                    mLiveFinishInfo.setData_intro(mLiveFinishInfo.getData_intro());
                                }
                                mTv_data_desc.setText(mLiveFinishInfo.getData_intro());
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The failure path dismisses the loading dialog and then shows the
                                // server's message as a short toast.
                                mCheckDialog.dismiss();
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

            }
        }).start();
    }

    private void initClick() {
        mIv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                APPUtils.jumpLiveActivity(LiveFinishActivity.this);
                finish();
            }
        });
        mIv_live_method.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // WebActivity is resolved by name at runtime, so there is no compile-time
                    // reference to it; if the class is absent, the exception is printed and
                    // nothing opens.
                    Class cls = Class.forName("com.talvirio.pdk.activity.WebActivity");
                    Intent intent = new Intent(LiveFinishActivity.this, cls);
                    // Passes an empty URL when the summary has not loaded or has no guide link.
                    intent.putExtra("url", mLiveFinishInfo == null || mLiveFinishInfo.getLive_guide() == null ? "" : mLiveFinishInfo.getLive_guide());
                    intent.putExtra("title", "直播攻略");
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isContinue = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            APPUtils.jumpLiveActivity(LiveFinishActivity.this);
            finish();
        } else {
            isContinue = super.onKeyUp(keyCode, event);
        }
        return isContinue;
    }
}
