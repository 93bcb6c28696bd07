/*
 * Edits one text of up to 100 characters, in one of two modes chosen once from the intent, with a
 * live character counter. onCreate sets the mode, the length filter and the counter watcher. It
 * then seeds the text from the intent or, in notice mode, from a background fetch. save validates
 * the text and posts the trimmed result to the endpoint for the mode on a worker thread. sign adds
 * the common fields and the signature for both requests, and the mSaving flag blocks a new save
 * while one is pending.
 */
package com.talvirio.pdk.activity.live;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.tencent.qcloud.uikit.common.BaseMap;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

/**
 * 编辑直播资料。extra "type"："1" 个人简介（extra "myinfo" 为当前简介，保存到 /live/setMyInfo），
 * "0" 直播公告（当前公告取自 /live/liveNotice，保存到 /live/setUserLiveNotice）
 */
public class LiveUpadateReportActivity extends BaseActivity {

    /**
     * Both the input filter and the counter use this value, so typed text stops at 100 characters,
     * shown as "100/100".
     */
    private static final int MAX_LENGTH = 100;

    private EditText mEtContent;
    private TextView mTvCount;
    /**
     * True only when the "type" extra is exactly "0"; any other value, or no extra at all, gives
     * the profile mode.
     */
    private boolean mIsNotice;
    /**
     * Set before a save request starts and cleared on the UI thread in either callback.
     */
    private boolean mSaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_live_update_report);
        mIsNotice = "0".equals(getIntent().getStringExtra("type"));
        mEtContent = (EditText) findViewById(R.id.et_content);
        mTvCount = (TextView) findViewById(R.id.tv_count);
        ((TextView) findViewById(R.id.tv_title)).setText(mIsNotice ? "直播公告" : "个人简介");
        mEtContent.setHint(mIsNotice ? "请输入直播公告" : "介绍一下自己吧");
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters of the current text, spaces included; for example, 12
                // characters show "12/100".
                mTvCount.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        if (mIsNotice) {
            // Notice mode starts blank, so the counter reads "0/100" until the fetched notice
            // arrives.
            setText("");
            loadNotice();
        } else {
            String myinfo = getIntent().getStringExtra("myinfo");
            setText(myinfo == null ? "" : myinfo);
        }
    }

    /**
     * Moves the cursor to the end so the user continues typing after the loaded text, and updates
     * the counter to match.
     */
    private void setText(String text) {
        mEtContent.setText(text);
        mEtContent.setSelection(mEtContent.getText().length());
        mTvCount.setText(mEtContent.getText().length() + "/" + MAX_LENGTH);
    }

    /**
     * Called on worker threads. The common fields are merged first and the signature is computed
     * over that full map, so "sign" is added last; on an encoding error the map is returned
     * without it.
     */
    private Map<String, String> sign(Map<String, String> params) {
        params = BaseMap.getMapAll(params, this);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return params;
    }

    /** 当前的直播公告 */
    private void loadNotice() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                HttpSenderPlus.getInstance().doPost(LiveUpadateReportActivity.this, BaseApplication.getAppurl(), "/live/liveNotice", sign(params), new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The fetched notice is applied only while the field is still
                                    // empty, so text the user typed while waiting is not
                                    // overwritten.
                                    if (mEtContent.getText().length() == 0) {
                                        // A missing "notice" key yields an empty string through
                                        // optString.
                                        setText(new JSONObject(data).optString("notice"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    // A failed fetch leaves the field blank for the user to fill in.
                    @Override
                    public void onFail(String msg) {
                    }
                });
            }
        }).start();
    }

    private void save() {
        // The text is trimmed before the check, so whitespace-only input is rejected as empty and
        // surrounding spaces are not sent.
        final String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(mIsNotice ? "房间公告不能为空！" : "个人简介不能为空");
            return;
        }
        // The empty check comes first, so a tap with an empty field still shows the warning even
        // while a save is pending.
        if (mSaving) {
            return;
        }
        mSaving = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                String path;
                if (mIsNotice) {
                    params.put("notice", content);
                    // The notice endpoint is sent an empty flow_name alongside the text.
                    params.put("flow_name", "");
                    path = "/live/setUserLiveNotice";
                } else {
                    params.put("myinfo", content);
                    path = "/live/setMyInfo";
                }
                HttpSenderPlus.getInstance().doPost(LiveUpadateReportActivity.this, BaseApplication.getAppurl(), path, sign(params), new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSaving = false;
                                ToastUtils.show("保存成功");
                                // RESULT_OK reports a successful save to the activity that started
                                // this one.
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing the flag allows a retry; the text stays in the field.
                                mSaving = false;
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });
            }
        }).start();
    }
}
