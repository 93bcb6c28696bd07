/*
 * Shows the IM session list once the user is logged in to the Tencent IM SDK. Both onCreateView
 * and onResume call checkLogin: a present login user builds or reloads the session panel,
 * otherwise autoLogin with the stored duoke_id is tried, and on failure /sig is fetched, its sig
 * and duoke_id saved and TUIKit.login called, with reLogin retrying after each failure.
 * loginPending keeps a second chain from starting while one runs, and the static tvLoginFailed
 * view is shown or hidden to reflect the result. Side requests store notices, remind settings and
 * muted groups in SharedPreferences and the local database, and a successful login binds the
 * device brand's push service.
 */
package com.talvirio.pdk.activity.Im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.ThirdPushTokenMgr;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.log.QLog;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.liteav.demo.lvb.liveroom.IMLVBLiveRoomListener;
import com.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoomImpl;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.LoginInfo;
import com.tencent.qcloud.uikit.TUIKit;
import com.tencent.qcloud.uikit.business.chat.c2c.presenter.DatabaseOpenHelper;
import com.tencent.qcloud.uikit.business.chat.model.MessageRemind;
import com.tencent.qcloud.uikit.business.session.model.SessionInfo;
import com.tencent.qcloud.uikit.business.session.model.SessionManager;
import com.tencent.qcloud.uikit.business.session.model.SystemSession;
import com.tencent.qcloud.uikit.business.session.view.SessionPanel;
import com.tencent.qcloud.uikit.business.session.view.wedgit.SessionClickListener;
import com.tencent.qcloud.uikit.common.IUIKitCallBack;
import com.tencent.qcloud.uikit.common.utils.Account;
import com.tencent.qcloud.uikit.operation.view.ChatActivity;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.sample.Utils;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.base.BaseFragment;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import rx.com.httpsender.HttpSenderPlus;

public class SessionFragment extends BaseFragment {

    private View baseView;
    private SessionPanel sessionPanel;
    /**
     * Time in milliseconds of the last session click that got past its branch checks; the click
     * handler compares the clock against it and sets it again after each accepted click.
     */
    private long lastClick = 0;
    long lastLoginTime=0;
    /**
     * Static so that the static showFailedMessage can reach it; it holds the view from the most
     * recent onCreateView.
     */
    private static TextView tvLoginFailed;
    private String mState;
    private String sig;
    private String duoke_id;
    /**
     * Volatile because SDK callbacks, network callbacks and background threads set and clear it
     * while checkLogin reads it on the main thread.
     */
    private volatile boolean loginPending;
    /**
     * Started by onResume to poll for sessions, and interrupted by onPause so it stops when the
     * fragment is paused.
     */
    private Thread sessionPollThread;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // baseView must be assigned before initData runs, because checkLogin can call initView at
        // once, and initView looks up the panel in baseView.
        baseView = inflater.inflate(R.layout.fragment_session, container, false);
        tvLoginFailed = (TextView) baseView.findViewById(R.id.tv_login_failed);
        // At this point sessionPanel is still null, so a successful login chain builds the panel
        // through initView instead of reloading it.
        initData();
        return baseView;
    }

    private void initData() {
        checkLogin();

        // Both requests run on a plain thread; they read getContext and getActivity, which are set
        // while onCreateView runs.
        new Thread(){
            public void run() {
                //获取系统公告
                getNotify();
                //信息屏蔽
                getPbqunlist();
            }
        }.start();

    }


    /**
     * 设置信息提醒
     * notifyset
     *
     */
    private void getNotifyset(){
        // Runs on the shared single-thread pool, so it does not block onResume, which calls it
        // each time the fragment resumes.
        ThreadPollFactory.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                // getMapAll returns the map with the common request fields added, and the result
                // is assigned back so that the sign below covers those fields too.
                params = BaseMap.getMapAll(params, getActivity());
                try {
                    // The sign is computed last over every other entry; if encoding fails it is
                    // left out and the request is still sent.
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(getActivity(), getResources().getString(R.string.url), "/getnotifyset", params,new HttpSenderPlus.HttpCallBack(){

                    @Override
                    public void onSuccessful(String data) {
                        try {
                            // getString throws when a key is missing, and all three reads happen
                            // before any save, so one missing key means none of the three values
                            // is stored.
                            JSONObject jsonObject = new JSONObject(data);
                            String tjrgg=jsonObject.getString("0");
                            String ddxx=jsonObject.getString("1");
                            String xtxx=jsonObject.getString("2");
                            // Stored under the keys tjrgg, ddxx and xtxx for other screens to read
                            // through SharedPfUtils.
                            SharedPfUtils.saveData(getActivity(),"tjrgg",tjrgg);
                            SharedPfUtils.saveData(getActivity(),"ddxx",ddxx);
                            SharedPfUtils.saveData(getActivity(),"xtxx",xtxx);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
            }
        });

    }
    /**
     * Called only while sessionPanel is null (from loginSuc or checkLogin), so the panel is bound
     * and its click listener installed once per view.
     */
    private void initView() {

        sessionPanel = (SessionPanel) baseView.findViewById(R.id.session_panel);

        OtherUtils.initAfterSetContentView(getActivity(), sessionPanel);

        TIMManager.getInstance().getLoginUser();
        sessionPanel.initDefault();
        // A peer is matched by index against both Account.adminAccount and
        // Account.adminTempAccount, and either match marks the adminAccount conversation at that
        // index as read. Index 0, 2 and 3 open XiTongXiaoXiActivity with intoType 3, 2 and 1, and
        // index 1 opens a C2C chat. Any other peer opens a group or C2C chat, chosen by isGroup.
        sessionPanel.setSessionClick(new SessionClickListener() {
            @Override
            public void onSessionClick(SessionInfo session) {
                // isFastClick gives the first debounce; the lastClick comparisons in the branches
                // are a second check against the accepted-click time.
                if (!OtherUtils.isFastClick()) {
                    if (null != session) {
                        if(session.getPeer().equals(Account.adminAccount[0])||session.getPeer().equals(Account.adminTempAccount[0])){
                            setRead(Account.adminAccount[0]);
                            Intent it = new Intent(getActivity(), XiTongXiaoXiActivity.class);
                            it.putExtra("intoType", 3);
                            startActivity(it);
                        }else if(session.getPeer().equals(Account.adminAccount[1])||session.getPeer().equals(Account.adminTempAccount[1])){
                            // Returns without opening anything when the clock has not moved past
                            // lastClick.
                            if (System.currentTimeMillis() <= lastClick) {
                                return;
                            }
                            setRead(Account.adminAccount[1]);
                            // The session is rewritten to the main admin peer, so a session from
                            // the temp account opens the same chat as the main one.
                            session.setPeer(Account.adminAccount[1]);
                            ChatActivity.startC2CChat(getActivity(), session);
                        }else if(session.getPeer().equals(Account.adminAccount[2])||session.getPeer().equals(Account.adminTempAccount[2])){
                            if (System.currentTimeMillis() < lastClick) {
                                return;
                            }
                            setRead(Account.adminAccount[2]);
                            Intent it = new Intent(getActivity(), XiTongXiaoXiActivity.class);
                            it.putExtra("intoType", 2);
                            startActivity(it);
                        }else if(session.getPeer().equals(Account.adminAccount[3])||session.getPeer().equals(Account.adminTempAccount[3])){
                            if (System.currentTimeMillis() <= lastClick) {
                                return;
                            }
                            setRead(Account.adminAccount[3]);
                            Intent it = new Intent(getActivity(), XiTongXiaoXiActivity.class);
                            it.putExtra("intoType", 1);
                            startActivity(it);
                        }else {
                            if (System.currentTimeMillis() <= lastClick) {
                                return;
                            }
                            if (session.isGroup()) {
                                ChatActivity.startGroupChat(getActivity(), session);
                            } else {
                                ChatActivity.startC2CChat(getActivity(), session);
                            }
                        }
                        // Reached only after a branch has run without returning, so ignored clicks
                        // leave lastClick unchanged.
                        lastClick = System.currentTimeMillis();
                    }
                }
            }
        });
    }
    @Override
    public void lazyLoad() {

    }

    /**
     * Marks the C2C conversation with the given peer as read. Both callbacks are empty, so a
     * failure passes without notice and the unread state stays as the SDK has it.
     */
    private void setRead(String peer){
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer);
        conversation.setReadMessage(null, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    private void getHuaWeiPushToken() {
        // The result code passed to onResult is not read; the handler only writes fixed log lines.
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rst) {
                Log.e(TAG, "onResult: " );
                Log.e(TAG, "onResult: " );
                Log.e(TAG, "onResult: " );
                Log.e(TAG, "onResult: " );
            }
        });
    }

    /**
     * Runs on background threads started by checkLogin and reLogin. It reads code from the
     * "pinpinke" preferences, signs the request, and posts it to /sig. A reply that parses goes on
     * to login(); a failed request shows the failure view and schedules reLogin.
     */
    private void getSig() {
        // A detached fragment has no context, so the chain ends here and loginPending is cleared
        // so that a later checkLogin can start again.
        if(getContext()!=null){
            String code = getContext().getSharedPreferences("pinpinke", Context.MODE_PRIVATE).getString("code", "");
            Map<String, String> params = new HashMap<String, String>();
            params.put("code", code);
            params = BaseMap.getMapAll(params, getContext());
            try {
                params.put("sign", HttpConBase.createSign(params));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // getContext is cast to Activity because doPost takes an Activity; for an attached
            // fragment the context is its host activity.
            HttpSenderPlus.getInstance().doPost((Activity)getContext(), getResources().getString(R.string.url),  "/sig", params, new HttpSenderPlus.HttpCallBack() {
                @Override
                public void onSuccessful(String data) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(data);
                        // optString does not throw on a missing key, so only a reply that is not a
                        // JSON object reaches the catch below.
                        sig = jsonObject.optString("sig");
                        duoke_id = jsonObject.optString("duoke_id");
                        SharedPreferences.Editor sharedPreferences =getContext().getSharedPreferences("pinpinke", Context.MODE_PRIVATE).edit();
                        sharedPreferences.putString("im_sig", sig);
                        sharedPreferences.putString("duoke_id", duoke_id);
                        sharedPreferences.putString("im_sig", sig);
                        // commit writes synchronously, so duoke_id is stored before login runs,
                        // and the next autoLogin in checkLogin can read it.
                        sharedPreferences.commit();
                        login();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed reply ends the chain without a retry; clearing the flag lets
                        // the next checkLogin start over.
                        loginPending = false;
                    }
                }

                @Override
                public void onFail(String msg) {
                    ((Activity)getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(msg);
                            showFailedMessage("0");
                            reLogin();
                        }
                    });

                }
            });
        } else {
            loginPending = false;
        }

    }

    /**
     * im登陆
     */
    private void login() {
        // Uses the duoke_id and sig fields that getSig has just set, so this is only valid when
        // called after a successful /sig reply.
        TUIKit.login(duoke_id, sig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                loginSuc();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // When the fragment is detached, nothing is shown or scheduled here and
                // loginPending is left as it is.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showFailedMessage("0");
                            mState = "0";
                            reLogin();
                        }
                    });
                }

            }
        });
    }
    /**
     * Shared end of the autoLogin and TUIKit.login paths. It resets the retry counter, clears
     * loginPending and hides the failure view. It then enables offline push and marks
     * ThirdPushTokenMgr as logged in before bind, so the brand push token can be sent to TIM.
     * Last, it builds the session panel the first time, or reloads the sessions after that.
     */
    private void loginSuc(){
        MainActivity.reLoginNum=0;
        loginPending = false;
        Log.e("imlogin fail","dddddddddddd");
        showFailedMessage("1");
        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        //开启离线离线推送
        settings.setEnabled(true);
        TIMManager.getInstance().setOfflinePushSettings(settings);
        //标识当前账号已经登录
        ThirdPushTokenMgr.getInstance().setIsLogin(true);
        bind();

        if (sessionPanel == null) {
            initView();
        } else {
            SessionManager.getInstance().loadSession(null);
        }
    }
    /**
     * Fetches the groups the user muted and records each one through saveOrUpdate. An empty body
     * or the literal "null" is skipped.
     */
    private void getPbqunlist(){
        String code = getActivity().getSharedPreferences("pinpinke", Context.MODE_PRIVATE).getString("code", "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        params = BaseMap.getMapAll(params, getActivity());
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpSenderPlus.getInstance().doPost(getActivity(), getResources().getString(R.string.url),  "/pbqunlist", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                try {
                    if (!TextUtils.isEmpty(data)&&!"null".equals(data)) {
                        // A DbException or JSONException on any element ends the loop there; the
                        // earlier elements are already saved.
                        JSONArray jsonArray = new JSONArray(data);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Reading the element as a string and parsing it again accepts both
                            // nested objects and strings that hold JSON.
                            JSONObject jsonObject = new JSONObject(jsonArray.getString(i));
                            // Each entry names a muted group by the qun_id /pbqun was sent.
                            saveOrUpdate(jsonObject.getString("qun_id"));
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                // onFail may arrive off the UI thread, so the toast is posted to it.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.getInstance()._short(getActivity(), msg);
                    }
                });
            }
        });
    }
    /**
     * Rows are keyed by the logged-in IM user and the group id. If the query yields no row, a new
     * row is saved with remind on. Otherwise isRemind is set to true on the matching rows.
     */
    private void saveOrUpdate(String groupId) throws DbException {
        // The same builder is passed to update, so the rows updated are exactly the ones the
        // select found.
        WhereBuilder builder = WhereBuilder.b();
        builder.and("duokeId", "=", TIMManager.getInstance().getLoginUser());
        builder.and("groupId", "=", groupId);
        ArrayList<MessageRemind> messageReminds = (ArrayList<MessageRemind>) DatabaseOpenHelper.getInstance().selector(MessageRemind.class).where(builder).findAll();
        if (messageReminds == null || messageReminds.isEmpty()) {
            MessageRemind messageRemind = new MessageRemind();
            messageRemind.setDuokeId(TIMManager.getInstance().getLoginUser());
            messageRemind.setGroupId(groupId);
            messageRemind.setRemind(true);
            DatabaseOpenHelper.getInstance().save(messageRemind);
        } else {
            KeyValue key3 = new KeyValue("isRemind", true);
            DatabaseOpenHelper.getInstance().update(MessageRemind.class, builder, key3);
        }
    }

    /**
     * Fetches system notices and rewrites the "gonggao_xitong" preferences by type. Type "0"
     * stores msg under "0", title under "99" and time under "time0", and types "1" to "3" store
     * msg and time under their own number. For example, a list holding only {type "2", msg "m",
     * time "t"} leaves {"2": "m", "time2": "t"} once committed. Other types are ignored, and a
     * later entry of the same type overwrites an earlier one.
     */
    private void getNotify() {
        String code = getContext().getSharedPreferences("pinpinke", Context.MODE_PRIVATE).getString("code", "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        params = com.tencent.qcloud.uikit.common.BaseMap.getMapAll(params, getContext());
        try {
            params.put("sign", com.talvirio.pdk.utils.HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpSenderPlus.getInstance().doPost((Activity) getContext(), getContext().getResources().getString(R.string.url),  "/notify", params, new HttpSenderPlus.HttpCallBack() {

            @Override
            public void onSuccessful(String data) {
                SystemSession systemSession = JSON.parseObject(data, SystemSession.class);
                SharedPreferences.Editor spE = getActivity().getSharedPreferences("gonggao_xitong", Context.MODE_PRIVATE).edit();
                // Queued on the same editor as the writes, so the first commit removes old keys
                // and stores the new entry in one step.
                spE.clear();
                for (int i = 0; i < systemSession.getList().size(); i++) {
                    if (systemSession.getList().get(i).getType().equals("0")) {
                        spE.putString("0", systemSession.getList().get(i).getMsg());
                        spE.putString("99", systemSession.getList().get(i).getTitle());
                        spE.putString("time0", systemSession.getList().get(i).getTime());
                    } else if (systemSession.getList().get(i).getType().equals("1")) {
                        spE.putString("1", systemSession.getList().get(i).getMsg());
                        spE.putString("time1", systemSession.getList().get(i).getTime());
                    } else if (systemSession.getList().get(i).getType().equals("2")) {
                        spE.putString("2", systemSession.getList().get(i).getMsg());
                        spE.putString("time2", systemSession.getList().get(i).getTime());
                    } else if (systemSession.getList().get(i).getType().equals("3")) {
                        spE.putString("3", systemSession.getList().get(i).getMsg());
                        spE.putString("time3", systemSession.getList().get(i).getTime());
                    }
                    spE.commit();
                }
                // Reloads the session list on the UI thread after the notices are written.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SessionManager.getInstance().loadSession(null);
                    }
                });

            }

            @Override
            public void onFail(String msg) {
                Log.e("zzp", "onFail: ");
            }
        });
    }


    /**
     * Same request and same preference layout as getNotify, but built from the application context
     * and sent with doPost2. It does not clear the old keys first and does not reload the session
     * list.
     */
    private void getNotify1() {
        String code = BaseApplication.getContext().getSharedPreferences("pinpinke", Context.MODE_PRIVATE).getString("code", "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        params = com.tencent.qcloud.uikit.common.BaseMap.getMapAll(params, BaseApplication.getContext());
        try {
            params.put("sign", com.talvirio.pdk.utils.HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpSenderPlus.getInstance().doPost2(BaseApplication.getContext().getResources().getString(R.string.url),  "/notify", params, new HttpSenderPlus.HttpCallBack() {

            @Override
            public void onSuccessful(String data) {
                SystemSession systemSession = JSON.parseObject(data, SystemSession.class);
                SharedPreferences.Editor spE = BaseApplication.getContext().getSharedPreferences("gonggao_xitong", Context.MODE_PRIVATE).edit();
                for (int i = 0; i < systemSession.getList().size(); i++) {
                    if (systemSession.getList().get(i).getType().equals("0")) {
                        spE.putString("0", systemSession.getList().get(i).getMsg());
                        spE.putString("99", systemSession.getList().get(i).getTitle());
                        spE.putString("time0", systemSession.getList().get(i).getTime());
                    } else if (systemSession.getList().get(i).getType().equals("1")) {
                        spE.putString("1", systemSession.getList().get(i).getMsg());
                        spE.putString("time1", systemSession.getList().get(i).getTime());
                    } else if (systemSession.getList().get(i).getType().equals("2")) {
                        spE.putString("2", systemSession.getList().get(i).getMsg());
                        spE.putString("time2", systemSession.getList().get(i).getTime());
                    } else if (systemSession.getList().get(i).getType().equals("3")) {
                        spE.putString("3", systemSession.getList().get(i).getMsg());
                        spE.putString("time3", systemSession.getList().get(i).getTime());
                    }
                    spE.commit();
                }
            }

            @Override
            public void onFail(String msg) {
                Log.e("zzp", "onFail: ");
            }
        });
    }

    /**
     * A present login user means only the panel needs building or refreshing. Otherwise one login
     * chain starts: autoLogin with the stored duoke_id, then getSig and TUIKit.login if autoLogin
     * fails.
     */
    private void checkLogin() {
        String loginUser = TIMManager.getInstance().getLoginUser();
        if (loginUser == null) {
            // onCreateView and onResume both call this in a row; the first call sets the flag, so
            // the second returns here and no second chain starts.
            if (loginPending) {
                return;
            }
            loginPending = true;
            SharedPreferences sharedPreferences= getContext().getSharedPreferences("pinpinke", Context.MODE_PRIVATE);
            TIMManager.getInstance().autoLogin(sharedPreferences.getString("duoke_id",""), new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    // getSig does blocking work before its network call, so it is moved off the
                    // thread this callback runs on.
                    new Thread(){
                        public void run() {
                            getSig();
                        }
                    }.start();
                }

                @Override
                public void onSuccess() {
                    mState = "1";
                    loginSuc();
                }
            });
        } else {
            if (sessionPanel == null) {
                initView();
            }else {
                SessionManager.getInstance().loadSession(null);
            }
        }
    }
    /**
     * MLVB登陆
     */
    private void loginMLVB() {
        // Builds the live-room LoginInfo from the current IM user, the stored nick name and avatar
        // and the saved im_sig, and logs in to MLVBLiveRoomImpl. On success the LoginInfo is saved
        // under "loginInfo"; errors are only logged.
        SharedPreferences sharedPreferences= getActivity().getSharedPreferences("pinpinke", Context.MODE_PRIVATE);
        // SDK app id
        final LoginInfo loginInfo = new LoginInfo(0,
                TIMManager.getInstance().getLoginUser(),
                SharedPfUtils.getData(getActivity(),"nick_name","").toString(),
                SharedPfUtils.getData(getActivity(),"avatar_url","").toString(),
                sharedPreferences.getString("im_sig",""));

        MLVBLiveRoomImpl.sharedInstance(getActivity()).login(loginInfo, new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                Log.e(TAG, "onError: "+errInfo );
            }

            @Override
            public void onSuccess() {
                SharedPfUtils.saveData(getActivity(), "loginInfo", loginInfo);
                Log.e(TAG, "onSuccess: loginInfo" );
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }
    /**
     * Each failure raises MainActivity.reLoginNum, which loginSuc resets to zero, and while no
     * user is logged in a thread calls getSig again about 5 seconds later. For example, three
     * failures in a row log attempts 1, 2 and 3, each roughly 5 seconds after the failure before
     * it.
     */
    private void reLogin() {
        MainActivity.reLoginNum++;

        if(TIMManager.getInstance().getLoginUser()==null){
            String loginUser =TIMManager.getInstance().getLoginUser();
            if (loginUser == null) {
                new Thread() {
                    public void run() {
                        try {
                            sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Log.e("zzp101", "自动登录，第" + MainActivity.reLoginNum + "次");
                        getSig();
                    }
                }.start();
                lastLoginTime=System.currentTimeMillis();
            }
        } else {
            // Another path has already logged in, so the pending chain is ended here.
            loginPending = false;
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // An empty SplashActivity.code closes the host activity instead of logging in.
        if(TextUtils.isEmpty(SplashActivity.code)){
            getActivity().finish();
        }else {
            checkLogin();
            getNotifyset();
            // Polling starts only when the panel exists and its adapter is empty; a list that
            // already has rows returns early and skips the keyboard step below.
            if(sessionPanel!=null&&sessionPanel.getSessionAdapter()!=null) {
                if (sessionPanel.getSessionAdapter().getCount() > 0) {
                    return;
                }else{
                    sessionPollThread = new Thread() {
                        public void run() {
                            int g=0;
                            // The loop ends only through break: when rows appear, or when onPause
                            // interrupts it. An interrupt that lands outside sleep sets the flag,
                            // so the next sleep throws at once.
                            while (g < 1) {
                                try {
                                    sleep(1000);
                                    Log.e("zzp_101", "列表条数：" + sessionPanel.getSessionAdapter().getCount());
                                    SessionManager.getInstance().loadSession(null);
                                    if(sessionPanel!=null&&sessionPanel.getSessionAdapter()!=null) {
                                        if (sessionPanel.getSessionAdapter().getCount() > 0) {
                                            break;
                                        }
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    break;
                                }
                            }
                        }
                    };
                    sessionPollThread.start();
                }
            }
            try {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard only when a focused view with a window token exists;
                // RuntimeException is caught so a missing activity or service does not crash
                // onResume.
                if (imm.isActive() && getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } catch (RuntimeException e) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Interrupting ends the poll loop through the InterruptedException branch.
        if (sessionPollThread != null) {
            sessionPollThread.interrupt();
        }
    }
    /**
     * Chooses push setup by device brand, and other brands get none. On Huawei it connects
     * HMSAgent and requests a token. On vivo it turns push on and, when the state is 0, passes the
     * regId to ThirdPushTokenMgr and sends it to TIM.
     */
    public void bind() {
        if (IMFunc.isBrandHuawei()) {
            HMSAgent.connect(getActivity(), new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                    QLog.i(TAG, "huawei push HMS connect end:" + rst);
                    QLog.i(TAG, "huawei push HMS connect end:" + rst);
                    QLog.i(TAG, "huawei push HMS connect end:" + rst);
                }
            });
            getHuaWeiPushToken();
        }
        if (IMFunc.isBrandVivo()) {
            PushClient.getInstance(getActivity()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // State 0 is treated as success; any other value is only logged.
                    if (state == 0) {
                        String regId = PushClient.getInstance(getActivity()).getRegId();
                        QLog.i(TAG, "vivopush open vivo push success regId = " + regId);
                        ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
                        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                    } else {
                        QLog.i(TAG, "vivopush open vivo push fail state = " + state);
                    }
                }
            });
        }

    }

    /**
     * Turns vivo push off with no brand check and reports the outcome through Utils.updateContent.
     */
    public void unbind() {

        PushClient.getInstance(getActivity()).turnOffPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                if (state != 0) {
                    Utils.updateContent("关闭push异常[" + state + "]");
                } else {
                    Utils.updateContent("关闭push成功");
                }
            }
        });
    }

    /**
     * "0" shows the failure view, and any other flag, including null, hides it. Nothing happens
     * before a view has been created.
     */
    public static void showFailedMessage(String flag) {

        if (tvLoginFailed != null) {

            if ("0".equals(flag)) {
                tvLoginFailed.setVisibility(View.VISIBLE);
            } else {
                tvLoginFailed.setVisibility(View.GONE);
            }
        }

    }

}
