/*
 * Fetches the privacy agreement from the server, shows it in a dialog when it has an agreement
 * number, and posts the user's acceptance back. The single shared instance keeps the last response
 * model and dialog. The static agreeId set by getRequestYinSi1 is what agreeYinSi sends, so a
 * fetch must finish first. Both requests build a signed parameter map on a pool thread, post it
 * through HttpSenderPlus, and switch to the activity's UI thread for dialog work.
 */
package com.talvirio.pdk.utils;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.talvirio.commonlib.utils.SharedPreferencesUtils;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.YinSiZhengCe1Dialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.UserYinsiModel;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class Yinsi {
    /**
     * Created lazily by getInstance; the method is synchronized, so threads calling it at the same
     * time get the same object.
     */
    private static Yinsi instance = null;
    private Signed signed;

    private Yinsi() {
    }

    public static synchronized Yinsi getInstance() {
        if (instance == null) {
            instance = new Yinsi();
        }
        return instance;
    }

    private UserYinsiModel mYiSiModel;
    private YinSiZhengCe1Dialog mYinsidialog1;
    /**
     * first_flag from the last fetch, handed to the dialog.
     */
    static String mYinsi;
    /**
     * Agreement number from the last successful fetch; agreeYinSi sends whatever this holds.
     */
    static String agreeId;

    /**
     * The request runs on a pool thread and the response is handled on the UI thread. signed.ok()
     * is called when the agreement number is null or empty. After a failed request, signed.ok()
     * is called on the UI thread so the caller continues.
     */
    public void getRequestYinSi1(final Activity mMainActivity, YinSiZhengCe1Dialog.YinSiZhengCeListener listener, Signed signed) {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                // SplashActivity.code is read when the pool task runs, not when the method is
                // called.
                params.put("code", SplashActivity.code);
                // params is replaced by the map that getMapAll returns, so the sign below covers
                // whatever that call adds.
                params = BaseMap.getMapAll(params, mMainActivity);
                try {
                    // The sign is computed over every other entry and added last. If encoding
                    // fails, the request is still sent without a sign.
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(mMainActivity, BaseApplication.getAppurl(),
                        "/privacyProtocolFirstPage", params,
                        new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String data) {
                                // Parsing happens before the switch to the UI thread; only the
                                // fields and dialog work below run there.
                                mYiSiModel = JSON.parseObject(data, UserYinsiModel.class);
                                mMainActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mYinsi = mYiSiModel.getFirst_flag();
                                        agreeId = mYiSiModel.getAgreement_no();
                                        int mAgreement_no = (Integer) SharedPreferencesUtils.
                                                getDataInteger("agreement_no", -1);
                                        // With a number present, the dialog takes over and reports
                                        // the user's choice through listener; signed.ok() is not
                                        // called on this path.
                                        if (mYiSiModel.getAgreement_no() != null
                                                && !mYiSiModel.getAgreement_no().equals("")) {
                                            mYinsidialog1 = new YinSiZhengCe1Dialog(mMainActivity,
                                                    R.style.custom_dialog2, mYiSiModel, mYinsi);
                                            mYinsidialog1.setListener(listener);
                                            mYinsidialog1.show();
                                        } else {
                                            signed.ok();
                                        }

                                    }
                                });
                            }

                            @Override
                            public void onFail(String msg) {
                                mMainActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        signed.ok();
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * Sends agreeId to /privacyProtocolSelect, then dismisses the dialog whether the request
     * succeeds or fails.
     */
    public void agreeYinSi(final Activity mMainActivity) {

        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                // agreeId is static and set only by a successful getRequestYinSi1.
                params.put("agreement_no", agreeId);
                params = BaseMap.getMapAll(params, mMainActivity);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(mMainActivity, BaseApplication.getAppurl(),
                        "/privacyProtocolSelect", params,
                        new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String data) {
                                mMainActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The field is null if no dialog has been shown, in which
                                        // case nothing is dismissed.
                                        if (mYinsidialog1 != null) {
                                            mYinsidialog1.dismiss();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFail(String msg) {
                                mMainActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mYinsidialog1 != null) {
                                            mYinsidialog1.dismiss();
                                        }
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * Tells the caller it can go on when no agreement dialog is shown.
     */
    public interface Signed {
        void ok();

    }
}
