/*
 * Shows the signed-in user's personal center: WeChat binding, phone number, time, inviter and
 * Taobao authorization state. The screen is first filled from the launching Intent's extras and
 * shared preferences, then updated by sticky EventBus events and by a signed /myinfo request sent
 * on every resume. Clicks open the binding, phone, account-cancel and agreement screens, log out,
 * or run the Taobao authorization flow. Network calls run on ThreadPollFactory's normal pool, and
 * their callbacks post each view change back through runOnUiThread. The fields taobaoAuth, phnoe,
 * info and tipDialog are shared between those callbacks and click handling, so a click acts on
 * whatever the latest response or event left there.
 */
package com.talvirio.pdk.activity.wode;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.login.LoginChooseActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.db.DaoManager;
import com.talvirio.pdk.dialog.TipDialog;
import com.talvirio.pdk.event.PhoneInfoEvent;
import com.talvirio.pdk.event.WXInfoEvent;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.GerenInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.PhoneUtils;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.SharedPfUtils2;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils.WXUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

public class GerenCenterActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.tv_wechat_name)
    TextView mTvWechatName;
    @BindView(R.id.rl_bind)
    LinearLayout mRlBind;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.ll_invite_code)
    RelativeLayout mLlInviteCode;
    @BindView(R.id.tv_quite)
    LinearLayout mTvQuite;
    private String time;
    /**
     * Holds the bound phone number or the label "未绑定" when none is bound. PhoneInfoEvent replaces
     * it, and the ll_bind_phone click reads it to choose between binding a phone and changing it.
     */
    private String phnoe;
    private String inviter_mobile;
    private String inviter_code;
    private String rights_type;
    private String mNick_name;
    @BindView(R.id.tv_person)
    TextView tv_person;
    /**
     * Stored from the Intent only. onCreate decides the WeChat row's state from the "isBindWexin"
     * preference instead.
     */
    private String mIsBindWexin;
    @BindView(R.id.rl_shouquan)
    LinearLayout rl_shouquan;
    @BindView(R.id.tv_is_shouquan)
    TextView tv_is_shouquan;
    /**
     * Holds the latest dialog built by canOrNotCancelTaobaoAuth, so cancelTaobaoAuth can dismiss
     * it once the server replies. It stays null until the first check.
     */
    private TipDialog tipDialog;
    /**
     * Holds the last parsed /myinfo response. It is null until a request succeeds, and rl_xieyi
     * clicks do nothing while it is null.
     */
    private GerenInfo info;
    private String mShare_download;
    /**
     * "0" means not authorized and any other non-null value means authorized. While it is null,
     * the label keeps its layout text and rl_shouquan clicks do nothing.
     */
    private String taobaoAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws,
        // so this precedes the layout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A translucent status bar tinted with the top color is applied only on API 19 and later,
        // the level where FLAG_TRANSLUCENT_STATUS exists.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.topcoloryellow);
        }
        setContentView(R.layout.my_gerencenter);
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        // Sticky WXInfoEvent/PhoneInfoEvent instances already posted are delivered during
        // register(), so it follows the binding. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        time = intent.getStringExtra("time");
        phnoe = intent.getStringExtra("phone");
        inviter_mobile = intent.getStringExtra("inviter_mobile");
        inviter_code = intent.getStringExtra("inviter_code");
        rights_type = intent.getStringExtra("rights_type");
        mNick_name = intent.getStringExtra("nick_name");
        mIsBindWexin = intent.getStringExtra("isBindWexin");
        taobaoAuth = intent.getStringExtra("taobaoAuth");

        // With no "taobaoAuth" extra the label is left as laid out until getMyInfo supplies a
        // value.
        if (taobaoAuth!=null) {
            if (taobaoAuth.equals("0")) {
                tv_is_shouquan.setText("未授权");
            } else {
                tv_is_shouquan.setText("已授权");
            }
        }
        // When the stored flag is "1", the row shows the nickname with a bound suffix and is
        // disabled, so taps stop reaching the rl_bind case. Any other value, including a missing
        // one, shows "去绑定" and enables the row.
        if ("1".equals(SharedPfUtils.getData(this,"isBindWexin",""))){
            mIvArrow.setVisibility(View.GONE);
            mTvWechatName.setText(mNick_name + "(已绑定)");
            mTvWechatName.setTextColor(getResources().getColor(R.color.color4E));
            mRlBind.setEnabled(false);
        }else {
            mIvArrow.setVisibility(View.VISIBLE);
            mTvWechatName.setText("去绑定");
            mTvWechatName.setTextColor(getResources().getColor(R.color.colorB6));
            mRlBind.setEnabled(true);
        }
        mTvPhone.setText(phnoe);
        // "未绑定" is the same sentinel that the ll_bind_phone click tests. It is drawn in the gray
        // color, while a real number uses the dark color.
        if ("未绑定".equals(phnoe)) {
            mTvPhone.setTextColor(getResources().getColor(R.color.colorB6));
        } else {
            mTvPhone.setTextColor(getResources().getColor(R.color.color4E));
        }
        mTvTime.setText(time);

        // Two fixed inviter values hide the invite-code row and show the text as given. Any other
        // value is shown masked by PhoneUtils.getStarPhone, with the invite code visible. A null
        // extra leaves both views as laid out.
        if (inviter_mobile != null) {
            if (inviter_mobile.equals("蜜饯君")) {
                tv_person.setText("蜜饯君");
                mLlInviteCode.setVisibility(View.GONE);
            } else if(inviter_mobile.equals("用户已注销")){
                tv_person.setText(inviter_mobile);
                mLlInviteCode.setVisibility(View.GONE);
            }else {
                mLlInviteCode.setVisibility(View.VISIBLE);
                tv_person.setText(PhoneUtils.getStarPhone(inviter_mobile));
                mTvInviteCode.setText(inviter_code);

            }

        }
        mShare_download = (String) SharedPfUtils2.getData(this, "share_download", "");
    }

    /**
     * Sets or clears one window flag without touching the others. For example, on ORs
     * FLAG_TRANSLUCENT_STATUS into the flags and off ANDs with its complement.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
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

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GerenCenterActivity");
        MobclickAgent.onResume(this);
        // Runs on every resume, not only the first, so returning from a binding or authorization
        // screen refetches /myinfo and refreshes the authorization label.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                getMyInfo();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GerenCenterActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with register in onCreate. Without it, EventBus would keep a reference to the
        // destroyed screen and keep calling its handlers.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With POSTING, the handler runs on the poster's thread, so the view changes are wrapped in
     * runOnUiThread. The sticky event is not removed here, so it is delivered again to every later
     * registration.
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.POSTING)
    public void getEvent(WXInfoEvent event) {
        if (event != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIvArrow.setVisibility(View.GONE);
                    mTvWechatName.setText(event.getNickName() + "(已绑定)");
                    mTvWechatName.setTextColor(getResources().getColor(R.color.color4E));
                    mRlBind.setEnabled(false);
                }
            });
        }
    }

    /**
     * Updating phnoe as well as the label makes the next ll_bind_phone click open the change-phone
     * screen instead of the bind screen.
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.POSTING)
    public void getPhoneEvent(PhoneInfoEvent event) {
        if (event != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTvPhone.setText(event.getPhone());
                    phnoe = event.getPhone();
                }
            });
        }
    }

    // 继承onKeyDown方法
    public boolean onKeyDown(int KeyCode, KeyEvent event) {

        // Only the first back-key event closes the screen with the slide-out animation. Repeats
        // from a held key, and all other keys, go to the default handling.
        if (KeyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            return true;
        } else {
            return super.onKeyDown(KeyCode, event);
        }
    }

    /**
     * A single handler for all clickable rows; the view id selects the action.
     */
    @OnClick({R.id.ll_back, R.id.tv_quite, R.id.ll_bind_phone, R.id.rl_bind,R.id.rl_zhuxiao,R.id.rl_xieyi, R.id.rl_shouquan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
            case R.id.tv_quite:
                // Logging out clears the in-memory code and level, closes every tracked activity
                // and the main screen, and wipes stored data before opening the login chooser.
                MainActivity.mMainActivity.isFirst = true;
                SharedPfUtils.saveData(this, "code", "");
                SharedPfUtils.saveData(this, "level", "");
                SplashActivity.code = null;
                SplashActivity.level = null;
                BaseApplication.getBaseApplication().removeALLActivity();
                MainActivity.mMainActivity.finish();
                // The IMSwitch value is read before clearSp and written back afterwards, so it is
                // the one preference setting that survives logout.
                String imSwtich = SharedPfUtils.getData(this,"IMSwitch","");
                SharedPfUtils.clearSp();
                DaoManager.deleteAll();
                SplashActivity.code = "";
                // These three preference files are cleared separately, with commit writing
                // synchronously before the login screen starts.
                android.content.SharedPreferences.Editor sp =  getSharedPreferences("time",
                        Context.MODE_PRIVATE).edit();
                sp.clear().commit();
                // After the wipe, these two flags are set back to "1".
                SharedPfUtils.saveData(this, "isShowYHQYLayer", "1");
                SharedPfUtils.saveData(this, "showYDY", "1");
                SharedPfUtils.saveData(getApplicationContext(),"IMSwitch",imSwtich);
                //清除客服id
                android.content.SharedPreferences.Editor spE =getSharedPreferences("wangxiaocun",
                        Context.MODE_PRIVATE).edit();
                spE.clear().commit();
                //清除推送数据
                android.content.SharedPreferences.Editor sp1 = getSharedPreferences("gonggao_xitong", Context.MODE_PRIVATE)
                        .edit();
                sp1.clear().commit();

                Intent intent = new Intent(this, LoginChooseActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.ll_bind_phone:
                // A null, empty or "未绑定" phone opens BindPhoneActivity with bind_type "0". Any
                // real number opens ChangePhoneActivity with that number as old_phone.
                if (phnoe == null || phnoe.isEmpty() || "未绑定".equals(phnoe)) {
                    Intent intent2 = new Intent(this, BindPhoneActivity.class);
                    intent2.putExtra("nick_name", mNick_name);
                    intent2.putExtra("bind_type", "0");
                    startActivity(intent2);
                    overridePendingTransition(R.anim.to_right, R.anim.to_left);
                } else {
                    Intent intent1 = new Intent(this, ChangePhoneActivity.class);
                    intent1.putExtra("old_phone", phnoe);
                    startActivity(intent1);
                    overridePendingTransition(R.anim.to_right, R.anim.to_left);
                }
                break;
            case R.id.rl_bind:
                // The WeChat authorization request is sent only if WeChat is installed; otherwise
                // a toast asks for it.
                if (AndroidUtils.isWeixinAvilible(this)) {
                    WXUtils.getInstence().init(this, 0);
                    WXUtils.getInstence().sendAuthRequest(this);
                } else {
                    ToastUtils.show("请安装微信");
                }
                break;
            case R.id.rl_zhuxiao:
                Intent intent3 = new Intent(this, ZhuXiaoActivity.class);
                startActivity(intent3);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            case R.id.rl_xieyi:
                // Fast repeated taps are ignored, and the agreement screen opens only after
                // /myinfo has filled info with its three protocol URLs.
                if (!OtherUtils.isFastClick()){
                    if (info!=null){
                        String protocol1_url = info.getProtocol1_url();
                        String protocol2_url = info.getProtocol2_url();
                        String protocol3_url = info.getProtocol3_url();

                        Intent intent4 = new Intent(this, YongHuXiYiActivity.class);
                        intent4.putExtra("url1",protocol1_url);
                        intent4.putExtra("url2",protocol2_url);
                        intent4.putExtra("url3",protocol3_url);
                        startActivity(intent4);
                    }
                }
                break;
            case R.id.rl_shouquan:
                // A fast repeated tap falls into the empty branch and does nothing.
                if(OtherUtils.isFastClick()){

                }else{
                    if (taobaoAuth!=null){
                        if (taobaoAuth.equals("0")){//未授权
                            // For an unauthorized account, the stored relation_id and auth_url
                            // feed ShortUrlHelper's authorization dialog; its boolean result
                            // changes nothing here.
                            String id = SharedPfUtils.getData(this,"relation_id","");
                            String auth_url = SharedPfUtils.getData(this,"auth_url","").toString();
                            if (!ShortUrlHelper.getInstance().showAccreditDialog(this,id,auth_url)){
                            }
                        }else{//已授权
                            // For an authorized account, the server is asked whether authorization
                            // can be cancelled. That check is a network call, so it runs on the
                            // pool thread.
                            ThreadPollFactory.getNormalPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    canOrNotCancelTaobaoAuth();
                                }
                            });
                        }
                    }
                }
                break;
        }
    }

    /**
     * Opens UnBindWexinActivity, passing the current phone value as "phone".
     */
    private void toUnBindWeixin() {
        Intent intent = new Intent(this, UnBindWexinActivity.class);
        intent.putExtra("phone", phnoe);
        startActivity(intent);
        overridePendingTransition(R.anim.to_right, R.anim.to_left);
    }

    /**
     * Runs on a pool thread. It builds the login-code parameters, signs them, and posts them to
     * /myinfo.
     */
    private void getMyInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", SplashActivity.code);

        // The map returned by BaseMap.getMapAll replaces the local one before signing, so the
        // signature is computed over that map. The "sign" key is added only afterwards.
        params = BaseMap.getMapAll(params, this);
        try {
            String sign = HttpConBase.createSign(params);
            params.put("sign", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(this, BaseApplication.getAppurl(), "/myinfo", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                // info and taobaoAuth are assigned on the callback's thread, and only the label
                // update is posted to the UI thread.
                info = ParseJsonCommon.parseJsonDataToObjectInner(data, GerenInfo.class);
                taobaoAuth = info.getIsTaobaoAuth();
                if (taobaoAuth!=null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (taobaoAuth.equals("0")) {
                                tv_is_shouquan.setText("未授权");
                            } else {
                                tv_is_shouquan.setText("已授权");
                            }
                        }
                    });
                }
            }

            @Override
            public void onFail(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(GerenCenterActivity.this,msg);
                    }
                });
            }
        });
    }

    //取消授权
    private void cancelTaobaoAuth(){
        // Uses the same code, BaseMap and sign steps as getMyInfo, posting to /cancelTaobaoAuth.
        // It is reached only from the dialog's OK button.
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", SplashActivity.code);
        params = BaseMap.getMapAll(params, this);
        try {
            String sign = HttpConBase.createSign(params);
            params.put("sign", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(this, BaseApplication.getAppurl(), "/cancelTaobaoAuth", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(data);
                            // optString returns "" for a missing key, so the comparison below
                            // cannot fail on null. Only a cancel_status of "0" marks the account
                            // as unauthorized.
                            ToastUtils.show(jsonObject.optString("cancel_return_msg"));
                            if (jsonObject.optString("cancel_status").equals("0")){
                                taobaoAuth = "0";
                            }
                            if (taobaoAuth != null) {
                                if (taobaoAuth.equals("0")) {
                                    tv_is_shouquan.setText("未授权");
                                } else {
                                    tv_is_shouquan.setText("已授权");
                                }
                            }
                            // The stored relation_id is cleared and the dialog dismissed for any
                            // parsed reply, whatever cancel_status says.
                            SharedPfUtils.saveData(GerenCenterActivity.this,"relation_id","");
                            if (tipDialog!=null){
                                tipDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFail(String msg) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(GerenCenterActivity.this, msg);
                    }
                });


            }
        });
    }

    //查询是否可以取消淘宝授权
    private void canOrNotCancelTaobaoAuth(){
        // The server message is shown in a dialog while the screen is open. can_cancel_status "0"
        // hides OK and leaves only "知道了". Otherwise OK starts cancelTaobaoAuth.
        Map<String, String> params = new HashMap<String, String>();
        // Uses the same signed parameter set as getMyInfo, sent to /canOrNotCancelTaobaoAuth.
        params.put("code", SplashActivity.code);
        params = BaseMap.getMapAll(params, this);
        try {
            String sign = HttpConBase.createSign(params);
            params.put("sign", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(this, BaseApplication.getAppurl(), "/canOrNotCancelTaobaoAuth", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The person may have left the screen before the answer came, and a
                        // dialog cannot be shown over a finished screen.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(data);
                            // A new dialog is built for each reply and stored in tipDialog,
                            // replacing the earlier reference, so cancelTaobaoAuth dismisses the
                            // latest one.
                            tipDialog = new TipDialog(GerenCenterActivity.this, R.style.custom_dialog2,jsonObject.optString("cancel_return_msg"));
                            tipDialog.show();
                            if (jsonObject.optString("can_cancel_status").equals("0")) {
                                tipDialog.getBtn_ok().setVisibility(View.GONE);
                                tipDialog.getBtn_canncel().setText("知道了");
                            } else {
                                tipDialog.getBtn_ok().setVisibility(View.VISIBLE);
                                tipDialog.getBtn_canncel().setText("取消");
                            }
                            // The OK listener runs on the UI thread, so the cancel request is
                            // handed to the pool.
                            tipDialog.setOnButtonClick(new TipDialog.OnButtonClick() {
                                @Override
                                public void OnOKClick() {
                                    ThreadPollFactory.getNormalPool().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            cancelTaobaoAuth();
                                        }
                                    });

                                }
                            });
                        } catch (JSONException e) {
                            // If the reply is not valid JSON, no dialog is shown and the error is
                            // only printed.
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onFail(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(GerenCenterActivity.this, msg);
                    }
                });

            }
        });
    }
}
