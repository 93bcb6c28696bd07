/*
 * Opens the right screen after a push notification is tapped. onCreate stores the intent's "data",
 * "getui_flag" and "gt_m" extras in shared preferences. sendMsg then either opens SplashActivity
 * when SplashActivity.code is empty, or reads push_id from the data and runs PushTaskThread on the
 * normal pool. MyHandler receives the thread's result: a what of 99 carries a JSON reply whose
 * "code" picks routing, an error dialog or finishing, and a what of 101 ends with a failure toast.
 * Routing in toDifferentAvitvity parses the reply into fields that its branches, and the second
 * signed request in getRequest, read afterwards.
 */
package com.talvirio.pdk.activity.wode;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.net.L;
import com.talvirio.pdk.thread.PushTaskThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;
import rx.com.httpsender.ZHFTDialog;

/**
 * 点击推送通知后由这个界面做跳转
 */
public class PushTransferActivity extends BaseActivity {
    /**
     * Bound to this activity in onCreate and passed to PushTaskThread so the background result
     * comes back through handleMessage.
     */
    private MyHandler mHandler;
    /**
     * Starts as "0", but toDifferentAvitvity overwrites it with optString, so a reply without
     * "force" leaves "" here, and the forced splash branch runs.
     */
    private String mForce = "0";//是否强制跳转
    /**
     * Either a fully qualified activity class name, for action_type "1", or a URL for the web and
     * helper branches.
     */
    private String mAction_target;
    private String mAction_type;
    /**
     * Read from the launching intent, so it is null when the extra is absent, and that null is
     * what gets saved.
     */
    public String getui_flag = "";
    private String mCuxiaoType;
    private String mThemeId;
    private String mRelation_id;
    private Context mContext;
    private String mTbID;
    /**
     * Defaults to 0 when action_params has no "intoType", because optInt falls back to 0.
     */
    private int intoType;
    private String mData;
    /**
     * Stays null if the push data has no "push_id" or is not valid JSON, and is passed on that way
     * to PushTaskThread.
     */
    private String mPush_id;
    private String mTheme_type;
    private String mAction_params = "";
    /**
     * Created in onCreate and shown only on the path that starts PushTaskThread; both handler
     * outcomes dismiss it.
     */
    private CustomLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_push);
        //创建handler
        mHandler = new MyHandler(this);
        mContext = this;
        // 获取推送数据
        mData = getIntent().getStringExtra("data");
        getui_flag = getIntent().getStringExtra("getui_flag");
        // The flag and data are kept in preferences as well as fields; toDifferentAvitvity blanks
        // them again once the push has been routed.
        SharedPfUtils.saveData(mContext, "getui_flag", getui_flag);
        SharedPfUtils.saveData(mContext, "data", mData);

        SharedPfUtils.saveData(mContext, "gt_m", getIntent().getStringExtra("gt_m"));
        loadingDialog = new CustomLoadingDialog(PushTransferActivity.this, R.style.CustomDialog);
        //给服务器发送通知app收到推送的请求
        sendMsg();
    }

    /**
     * Requires a non-empty SplashActivity.code to contact the server; otherwise it only opens the
     * splash screen and leaves this activity open.
     */
    public void sendMsg() {
        if (SplashActivity.code == null || SplashActivity.code.isEmpty() || SplashActivity.code.equals("")) {
            Intent intent = new Intent(mContext, SplashActivity.class);
            startActivity(intent);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(mData);
                // A parse failure is only logged, so the request still runs, with a null push id.
                mPush_id = jsonObject.getString("push_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadingDialog.show();
            loadingDialog.setLoadText("加载中...");
            // Runs off the main thread; the dialog shown above stays up until MyHandler gets
            // message 99 or 101.
            ThreadPollFactory.getNormalPool().execute(new PushTaskThread(mHandler, mContext, SplashActivity.code, mPush_id, AndroidUtils.getAppVersion(mContext)));
        }
    }


    /**
     * Fetches the data for id from "/tbtheme" in the background and hands a non-blank reply to
     * ShortUrlHelper.openTBFirst, then finishes. It is used for promotion type "2" when the
     * relation id counts as authorised.
     */
    public void getRequest(final String id) {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("code", SplashActivity.code);
                map.put("id", id);
                // BaseMap adds its common parameters before signing, so the sign covers them as
                // well as code and id.
                map = BaseMap.getMapAll(map, PushTransferActivity.this);
                try {
                    // The signature is computed over the full map and then added to it; if
                    // encoding fails, the post goes out with no "sign" entry.
                    map.put("sign", HttpConBase.createSign(map));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost1(PushTransferActivity.this, BaseApplication.getAppurl(), "/tbtheme", map, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        Log.e("zzp", "onSuccessful: ");
                        // "null" is tested as literal text, so a server reply of the word null is
                        // treated like an empty reply and nothing opens.
                        if (data != null && !data.isEmpty() && !data.equals("") && !data.equals("null")) {
                            ShortUrlHelper.getInstance().openTBFirst(PushTransferActivity.this, data);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * Picks the destination from the server's routing JSON. force not "0" always goes to the
     * splash screen. Otherwise action_type "1" opens a named class, "6" opens the main screen, and
     * "5" branches on cuxiao_type. Any other type opens WebActivity.
     */
    private void toDifferentAvitvity(String jsonData) {
        Intent intent = null;
        Class c = null;
        JSONObject jsonData1 = null;
        try {
            jsonData1 = new JSONObject(jsonData);

            L.d("wwwww", jsonData1.toString());
            mAction_target = jsonData1.optString("action_target");//跳转目标(页面类名或链接)
            mAction_type = jsonData1.optString("action_type");//跳转类型
            mForce = jsonData1.optString("force");
            // A missing or non-JSON "action_params" throws here, skipping the later promotion
            // fields, but jsonData1 is already set so routing still runs with the fields read so
            // far.
            JSONObject jsonObject = new JSONObject(jsonData1.getString("action_params"));//跳转页面需要携带的数据
            mCuxiaoType = jsonObject.optString("cuxiao_type");//促销类型，6：京东产品
            mThemeId = jsonObject.optString("themeId");//主题id

            mTbID = jsonObject.optString("taoId");
            mRelation_id = jsonObject.optString("relation_id");
            mTheme_type = jsonObject.optString("theme_type");
            intoType = jsonObject.optInt("intoType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only a top-level parse failure leaves jsonData1 null, and that ends routing with a
        // toast.
        if (jsonData1 == null) {
            ToastUtils.show("跳转数据请求失败");
            return;
        }
        try {
            if ("0".equals(mForce)) {
                if (mAction_type.equals("1")) {
                    // Loads the class named by the server by reflection; an unknown name lands in
                    // the ClassNotFoundException handler and shows a toast.
                    c = Class.forName(mAction_target);
                    intent = new Intent(mContext, c);
                    intent.putExtra("getui_flag", "1");
                    // 把跳转参数全部带给目标页面
                    JSONObject params = new JSONObject(jsonData1.getString("action_params"));
                    if (params.length() != 0) {
                        Iterator<String> iterator = params.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            String keyJSON = params.getString(key);
                            intent.putExtra(key, keyJSON);
                        }
                    }
                    intent.putExtra("intoType", intoType);
                    intent.putExtra("goods_type_prop", mPush_id == null ? "" : mPush_id);
                    startActivity(intent);
                    finish();
                } else if ("6".equals(mAction_type)) {
                    //跳转到主页
                    intent = new Intent(this, MainActivity.class);
                    intent.putExtra("getui_flag", "1");
                    intent.putExtra("push_id", mPush_id);
                    this.startActivity(intent);
                } else if ("5".equals(mAction_type)) {

                    // The stored push flag and data are blanked before any action-type-5 target
                    // opens, whichever promotion branch follows.
                    SharedPfUtils.saveStringData(this, "getui_flag", "");
                    SharedPfUtils.saveStringData(this, "data", "");

                    String mAuth_url = SharedPfUtils.getData(this, "auth_url", "");
                    // Type "6" opens the target through ShortUrlHelper.toJDPager when the named
                    // package is installed, and in WebActivity otherwise; both paths finish.
                    if ("6".equals(mCuxiaoType)) {
                        if (AndroidUtils.checkHasInstalledApp(this, "com.jingdong.app.mall")) {
                            ShortUrlHelper.getInstance().toJDPager(this, mAction_target);
                        } else {
                            Intent intent1 = new Intent(this, WebActivity.class);
                            intent1.putExtra("url", mAction_target);
                            intent1.putExtra("title", "京东");
                            intent1.putExtra("tb_theme_id", "");
                            intent1.putExtra("themeId", "");
                            startActivity(intent1);
                        }
                        finish();
                    } else if ("1".equals(mCuxiaoType) || "5".equals(mCuxiaoType) || "8".equals(mCuxiaoType)) {
                        Intent intent1 = new Intent(this, WebActivity.class);
                        if ("8".equals(mCuxiaoType)) {
                            intent1.putExtra("themeId", mThemeId);
                            intent1.putExtra("theme_type", "2");
                        }
                        intent1.putExtra("url", mAction_target);
                        intent1.putExtra("title", "");
                        intent1.putExtra("isGT", "1");
                        startActivity(intent1);
                        finish();
                    } else if ("2".equals(mCuxiaoType)) {
                        // A relation id counts as authorised only when it is non-empty, not "0"
                        // and has no '-'. So "123" calls getRequest, while "-1" or "" shows the
                        // authorisation dialog instead.
                        if (!TextUtils.isEmpty(mRelation_id) && !"0".equals(mRelation_id) && !mRelation_id.contains("-")) {
                            //已授权
                            getRequest(mTbID);
                        } else {
                            //未授权
                            ShortUrlHelper.getInstance().showAccreditDialogByType2(this, mRelation_id, mAuth_url, "4", mTbID);
                        }
                    } else if ("3".equals(mCuxiaoType)) {
                        // Same authorisation test as type "2", but an authorised user goes
                        // straight to the detail view of the target URL.
                        if (!TextUtils.isEmpty(mRelation_id) && !"0".equals(mRelation_id) && !mRelation_id.contains("-")) {
                            //已授权
                            ShortUrlHelper.getInstance().toTBDetail(PushTransferActivity.this, mAction_target);
                            finish();
                        } else {
                            //未授权
                            ShortUrlHelper.getInstance().showAccreditDialogByType2(this, mRelation_id, mAuth_url, mCuxiaoType, mAction_target);
                        }
                    } else if ("4".equals(mCuxiaoType)) {
                        Intent intent1 = new Intent(this, WebActivity.class);
                        intent1.putExtra("url", mAction_target);
                        intent1.putExtra("title", "");
                        intent1.putExtra("themeId", mThemeId);
                        intent1.putExtra("isGT", "1");
                        // theme_type comes from the theme id length: 11 characters gives "0", 12
                        // gives "1", 13 gives "2". Any other length sends no theme_type.
                        if (mThemeId.length() == 11) {
                            intent1.putExtra("theme_type", "0");
                        } else if (mThemeId.length() == 12) {
                            intent1.putExtra("theme_type", "1");
                        } else if (mThemeId.length() == 13) {
                            intent1.putExtra("theme_type", "2");
                        }
                        startActivity(intent1);
                        finish();
                    }
                } else {
                    intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("url", mAction_target);
                    intent.putExtra("isGT", "1");
                    intent.putExtra("title", "");
                    // Only action_type "4" adds theme extras. The key differs by branch: "taobao"
                    // uses "tb_theme_id", the others use "themeId".
                    if (mAction_type.equals("4")) {
                        if ("taobao".equals(mTheme_type)) {
                            intent.putExtra("theme_type", "1");
                            intent.putExtra("tb_theme_id", mThemeId);
                        } else if ("jd".equals(mTheme_type)) {
                            intent.putExtra("theme_type", "2");
                            intent.putExtra("themeId", mThemeId);
                        } else {
                            intent.putExtra("theme_type", "0");
                            intent.putExtra("themeId", mThemeId);
                        }
                    }
                    startActivity(intent);
                    finish();
                }
            } else {
                //强制跳转闪屏页，并标记为从通知栏进入
                intent = new Intent(mContext, SplashActivity.class);
                intent.putExtra("getui_flag", "1");
                // Closes every tracked activity before the splash screen opens, so the app starts
                // again with getui_flag "1".
                BaseApplication.getBaseApplication().removeALLActivity();
                startActivity(intent);
                finish();
            }

            // Tests the target text, not the branch taken, so a MainActivity target keeps the
            // stored flag and data for a later read.
            if (!mAction_target.contains("MainActivity")) {
                SharedPfUtils.saveStringData(mContext, "getui_flag", "");
                SharedPfUtils.saveStringData(mContext, "data", "");
            }
        } catch (ClassNotFoundException e) {
            ToastUtils.show(e + ":无法连接到该页面");
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Keeps only a weak reference, so a pending message does not hold a closed activity, and drops
     * messages once the activity is gone, finishing or destroyed.
     */
    private class MyHandler extends Handler {
        //定义一个弱引用的HandlerActivity实例
        private WeakReference<PushTransferActivity> mWeakReference = null;

        MyHandler(PushTransferActivity activity) {
            //初始化弱引用的activity实例
            mWeakReference = new WeakReference<PushTransferActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PushTransferActivity demoActivity = mWeakReference.get();
            if (demoActivity != null) {
                // isDestroyed needs API 17 (JELLY_BEAN_MR1); older versions can only test
                // isFinishing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                        ? !demoActivity.isDestroyed() && !demoActivity.isFinishing()
                        : !demoActivity.isFinishing()) {
                    //执行业务逻辑.
                    if (msg.what == 99) {
                        loadingDialog.dismiss();
                        //解析json数据
                        try {
                            JSONObject jsonData = new JSONObject((String) msg.obj);

                            Log.i("jsonnnnnnnnnnnnn", jsonData.toString());
                            LwzLogUtil.d(TAG, "jsonData: " + jsonData.toString());
                            // "0" routes, "-99" shows the server's error text, and "99" closes.
                            // Any other code only dismisses the loading dialog and leaves this
                            // screen open.
                            String code = jsonData.getString("code");//网络请求成功与否
                            if (code.equals("0")) {
                                toDifferentAvitvity(jsonData.getString("data"));
                            } else if ("-99".equals(code)) {
                                // The error dialog is shown only when OtherUtils still holds a
                                // user code.
                                if (!TextUtils.isEmpty(OtherUtils.getMyCode(OtherUtils.getContext()))) {
                                    final String errorMsg = jsonData.getString("errorMsg");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The shared dialogCount lets only one error dialog
                                            // open while the count is nonzero; it rises to 1 after
                                            // the first is shown.
                                            if (ZHFTDialog.dialogCount == 0) {
                                                ZHFTDialog dialog = new ZHFTDialog(OtherUtils.getContext(), R.style.custom_dialog2);
                                                dialog.show();
                                                dialog.setDesc(errorMsg);
                                                ZHFTDialog.dialogCount++;
                                            }
                                        }
                                    });
                                }
                            } else if (code.equals("99")) {
                                finish();
                                return;
                            }

                        } catch (JSONException json) {
                            // A reply that is not JSON, or lacks "code" or "data", shows this
                            // toast and leaves the activity open.
                            ToastUtils.show("跳转数据请求失败");
                            json.printStackTrace();
                        }
                    }
                    // Sent when the request itself failed; the activity closes after the toast.
                    if (msg.what == 101) {
                        loadingDialog.dismiss();
                        ToastUtils.show("发送请求失败");
                        finish();
                    }
                }
            }
        }
    }
}
