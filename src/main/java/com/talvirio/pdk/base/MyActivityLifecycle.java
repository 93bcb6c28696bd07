/*
 * Watches every activity's lifecycle to tell when the app comes back from the background, and on
 * such a return reads the clipboard and posts it to a lookup endpoint. The code_type in the reply
 * picks the dialog shown on the current activity. startCount sets isRunInBackground when it falls
 * to zero, and the next resume clears the flag through back2App before scheduling the clipboard
 * check 500 ms later on the application handler. When MainActivity resumes, a stored notification
 * click is replayed: GT2Activity reads push_id, PushTaskThread replies through MyHandler, and
 * toDifferentAvitvity routes the action fields to an activity or a web page. Opening GoodsDetails
 * reports a browse task to the server, which may lead to a reward reminder.
 */
package com.talvirio.pdk.base;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lxj.xpopup.XPopup;
import com.tencent.imsdk.TIMUserConfig;
import com.talvirio.commonlib.bean.PddAuthBean;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.talvirio.commonlib.utils.GsonUtil;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.WelcomeAnimActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.activity.live.model.PrivateCodeSearchModel;
import com.talvirio.pdk.activity.wode.ShareNewActivity;
import com.talvirio.pdk.dialog.ClipboardDialog;
import com.talvirio.pdk.dialog.GoodsSreachDialog;
import com.talvirio.pdk.dialog.GoodsSreachDialogPddV3;
import com.talvirio.pdk.dialog.GoodsSreachDialogV2;
import com.talvirio.pdk.dialog.PddAuthDialog;
import com.talvirio.pdk.dialog.PrivateCodeDialog;
import com.talvirio.pdk.dialog.RewardReminderDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.RewardReminderModel;
import com.talvirio.pdk.net.L;
import com.talvirio.pdk.thread.PushTaskThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.ClickToast;
import com.talvirio.pdk.vo.VoGoodsSreachDialogBean;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.zhouyou.http.exception.ApiException;
import com.evdavel.libs.preferences.PreferencesProviderUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;
import rx.com.httpsender.ZHFTDialog;

/**
 * Also acts as the RewardReminderDialog listener, so ToastMessage can pass this object to the
 * dialog it builds and the dialog's button lands in onReceiveAward.
 */
public class MyActivityLifecycle implements Application.ActivityLifecycleCallbacks, RewardReminderDialog.RewardReminderDialogListener {
    private final String TAG = "MyActivityLifecycle";
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped; when it reaches zero, leaveApp
     * marks the app as backgrounded. getStartCount exposes the live value.
     */
    private int startCount;//记录启动Activity的个数
    /**
     * Set by leaveApp and by the authorization return path in onActivityResumed, and cleared by
     * back2App before the clipboard check, so one return to the foreground triggers at most one
     * check.
     */
    private boolean isRunInBackground;//是否处于后台运行的状态
    /**
     * Last MainActivity seen on resume; push routing, getGTInfo and getRequest use it as their
     * context, so they depend on a MainActivity having resumed first.
     */
    private MainActivity mMa;
    /**
     * The last dialogs built from a code lookup are kept so dismissAllDialog can close them before
     * a new result is shown.
     */
    private PrivateCodeDialog privateCodeDialog;
    private GoodsSreachDialog goodsSreachDialog;
    private GoodsSreachDialogV2 goodsSreachDialogV2;
    /**
     * Updated on every resume. Lookup results and dialog button callbacks build on this activity
     * rather than on the one that started the request, because that one may no longer be on
     * screen.
     */
    private Activity currentActivity;
    /**
     * Written by the delayed clipboard check and read later by smartSearchDialog, so a newer check
     * replaces the text an older pending lookup would show.
     */
    private String clipboardText;


    /**
     * Copied from preferences on each resume; GT2Activity only acts when it is "1".
     */
    private String mGetui_flag;
    /**
     * When "1", a ClipboardDialog already showing for the resumed activity's class is dismissed on
     * resume.
     */
    private String mGt_m;
    private String mPush_id;
    /**
     * Recreated on each MainActivity resume, on the main thread, so the messages PushTaskThread
     * sends to it are handled on that thread.
     */
    private MyHandler mMyHandler;

    /**
     * The push fields below are set and read only in toDifferentAvitvity and keep the previous
     * push's values until the next successful parse.
     */
    private String mAction_target;
    private String mAction_type;
    private String mTab_position;
    /**
     * The latest reward reminder reply. ToastMessage and onReceiveAward read its text and target
     * URL from here, so a newer reply changes what an already open reminder dialog opens.
     */
    private RewardReminderModel mRewardReminderModel;

    private String mCuxiaoType;
    private String mThemeId;
    private String mTbID;
    private String mRelation_id;
    private String mTheme_type;
    private String mForce="0";
    private String mAction_params = "";
    /**
     * Consumed on the next MainActivity resume, where it is reset to false.
     */
    private boolean isAuthBack = false;

    TIMUserConfig userConfig;

    /**
     * Keyed by getLocalClassName, so all instances of one activity class share a single dialog.
     * Being static, entries outlive this callbacks object until onActivityDestroyed removes the
     * key.
     */
    public static HashMap<String, ClipboardDialog> map = new HashMap<>();//当界面不同步出dialog
    /**
     * The ClipboardDialog most recently created. This is the only one dismissAllDialog closes;
     * dialogs re-shown from map are not tracked here.
     */
    private ClipboardDialog mClipboardDialog;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        BaseMap.init(activity);//全局初始化变量
        // Each PDD / JD goods detail opened counts towards the browsing task (task_type "2").
        if (activity instanceof GoodsDetails) {
            getBrowseGoods(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.e("==============", "======>onActivityStarted");
        startCount++;
        // A share-success flag survives only until a non-splash activity starts; starting
        // SplashActivity leaves it set.
        if (BaseApplication.isShareSuccess){
            if (!activity.getComponentName().getClassName().contains("SplashActivity")){
                BaseApplication.isShareSuccess=false;
            }
        }

    }

    @Override
    public void onActivityResumed(final Activity activity) {
        // Set before anything else, so the delayed clipboard runnable and any later lookup result
        // show their dialogs on this activity.
        currentActivity = activity;
        if (activity instanceof MainActivity) {
            // showAuthDialogIfNeeded sets isAuthBack when it opens an authorization dialog. Coming back to
            // MainActivity then counts as returning from the background, so the clipboard check
            // runs again even though startCount may never have reached zero.
            if (isAuthBack) {
                isRunInBackground = true;
                isAuthBack = false;
            }
        } else {
            // MainActivity is kept out of the application's activity list; every other activity is
            // added on each resume.
            BaseApplication.getBaseApplication().addActivity(activity);
        }
        // isFinishShare suppresses the clipboard check on this resume. Both branches below leave
        // it false, so it affects only a single resume.
        boolean isFinishAct = PreferencesProviderUtils.getBoolean(activity.getApplicationContext(), "def", "isFinishShare", false);
        Log.e("TAG", "onActivityResumed: " + isRunInBackground + ",isFinishAct" + isFinishAct+",activity"+(activity instanceof ShareNewActivity));
        if (isRunInBackground && !isFinishAct) {//当前应用处于后台运行
            PreferencesProviderUtils.putBoolean(activity.getApplicationContext(), "def", "isFinishShare", false);
            // Clearing the flag here, before the 500 ms delay, means other activities resuming in
            // the meantime do not schedule a second check.
            back2App(activity);
            // 如果处于以下遮罩页面，则不弹窗
            boolean canShowDialog = true;
            // Overlays are checked only on MainActivity; on any other activity canShowDialog stays
            // true.
            if (activity instanceof MainActivity) {
                MainActivity mMa = (MainActivity) activity;
                if ((mMa.mYhqyLayerDialog != null && mMa.mYhqyLayerDialog.isShowing()) //1. MainActivityd的领红包
                        || (mMa.tdDialog != null && mMa.tdDialog.isShowing()) //2. MainActivityd的退出同步出单弹窗
                        || (mMa.inDialog != null && mMa.inDialog.isShowing()) //3. MainActivityd的注册框
                        || (mMa.mExplainDialog != null && mMa.mExplainDialog.isShowing())  //3.1 MainActivityd的抢券框
                        || (mMa.mNoticeDialog != null && mMa.mNoticeDialog.isShowing()) //3. MainActivityd的获取排名
                        || (mMa.privateCodeDialog != null && mMa.privateCodeDialog.isShowing()) //5. app内私单查到的商品和注册订单商品弹窗
                        || (mMa.goodsSreachDialog != null && mMa.goodsSreachDialog.isShowing())//5. app内私单查到的商品和注册订单商品弹窗
                        || (mMa.clipboardDialog != null && mMa.clipboardDialog.isShowing())//5. app内私单查到的商品和注册订单商品弹窗
                        || (mMa.homeMessageDialog != null && mMa.homeMessageDialog.isShowing())//6. MainActivityd的检测版本更新
                ) {
                    canShowDialog = false;
                } else {
                    canShowDialog = true;
                }
            }

            // Needs a non-empty stored login code and skips the splash and welcome screens.
            // Exceptions from the preference reads or the posting are caught and dropped, so a
            // failing check never interrupts the resume.
            try {
                if (SharedPfUtils.getData(activity, "code", "") != null && !SharedPfUtils.getData(activity, "code", "").toString().equals("") && (!(activity instanceof SplashActivity)) && !(activity instanceof WelcomeAnimActivity) && canShowDialog) {
                    BaseApplication.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The clipboard manager is passed on so a lookup result can empty the
                            // clipboard once it has been handled.
                            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboardText = paste(activity);
                            // Whitespace-only text is ignored, and every later comparison uses the
                            // trimmed text.
                            if (clipboardText != null && !clipboardText.trim().equals("") && clipboardText.trim().length() > 0) {
                                // dialog_text holds the text last shown in the clipboard dialog.
                                // Clearing it when the clipboard now differs lets
                                // smartSearchDialog show again for new text.
                                String lastText = SharedPfUtils.getData(activity, "dialog_text", "");
                                if (!TextUtils.equals(lastText, clipboardText.trim())) {//不是上次复制的内容时清空记录
                                    SharedPfUtils.saveData(activity, "dialog_text", "");
                                }
                                // This saved copy_text is refreshed from the provider preferences
                                // whenever isFinishShare was set (see the else branch below).
                                String spText = activity.getSharedPreferences("copy_te", Context.MODE_PRIVATE).getString("copy_text", "").trim();
                                String sysCopyText = clipboardText.trim();
                                if (!TextUtils.equals(spText, sysCopyText)) {
                                    //当SharedPrefences中粘贴板内容与系统粘贴板内容不一致时，需要查询接口
                                    privateCodeSearch(activity, clipboardText.trim(), clipboard);
                                }
                            }
                        }
                    }, 500);
                }
            } catch (RuntimeException e) {

            } catch (Exception e) {

            }
        } else {
            // After a finished share, the provider's copy_text is mirrored into the local copy_te
            // file with a synchronous commit. The next return then finds both values equal and
            // makes no lookup for that text.
            if (isFinishAct) {
                PreferencesProviderUtils.putBoolean(activity.getApplicationContext(), "def", "isFinishShare", false);
                SharedPreferences.Editor spE = activity.getSharedPreferences("copy_te", Context.MODE_PRIVATE).edit();
                spE.putString("copy_text", PreferencesProviderUtils.getString(activity, "copy_te", "copy_text", ""));
                spE.commit();
            }
        }
        // Read on every resume; GT2Activity uses this value later in the same call.
        mGetui_flag = SharedPfUtils.getData(activity, "getui_flag", "");
        mGt_m = SharedPfUtils.getData(activity, "gt_m", "");
        // With gt_m "1", the clipboard dialog of this activity class is closed, and getui_flag is
        // cleared once a MainActivity is known.
        if ("1".equals(mGt_m)) {
            if (map.get(activity.getLocalClassName()) != null && map.get(activity.getLocalClassName()).isShowing()) {
                map.get(activity.getLocalClassName()).dismiss();
                if (mMa != null) {
                    SharedPfUtils.saveStringData(mMa, "getui_flag", "");
                }

            }
        }
        // 消息推送处理
        if (activity instanceof MainActivity) {
            // Order matters here: mMa and a new handler must be set before GT2Activity, because
            // the push request and the routing of its reply use both.
            mMa = (MainActivity) activity;
            mMyHandler = new MyHandler();
            GT2Activity(mMa);
        }

    }

    //获取粘贴版的内容
    public static String paste(Activity activity) {
        // Returns the first clip item's text, or "" when there is no manager, no clip, no item or
        // no text (getText is null for non-text items). It never returns null.
        ClipboardManager manager = (ClipboardManager) (activity.getSystemService(Context.CLIPBOARD_SERVICE));
        if (manager != null) {
            //剪切板没有内容时不取值
            if (manager.hasPrimaryClip() && manager.getPrimaryClip().getItemCount() > 0) {
                ClipData.Item item = manager.getPrimaryClip().getItemAt(0);
                CharSequence addedText = item.getText();
                String addedTextString = addedText == null ? "" : addedText.toString();
                if (!TextUtils.isEmpty(addedTextString)) {
                    return addedTextString;
                }
            }
        }
        return "";
    }


    //口令查询
    private void privateCodeSearch(final Activity activity, String
            searchConext, final ClipboardManager
            clipboard) {
        // The lookup runs on the normal pool and posts the stored login code together with the
        // trimmed clipboard text.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                String code = activity.getSharedPreferences("pinpinke", Context.MODE_PRIVATE).getString("code", "");
                params.put("code", code);
                params.put("privateCode", searchConext);
                // getMapAll adds the common fields first, and sign is computed from the finished
                // map. If encoding fails, the request is sent without a sign.
                params = BaseMap.getMapAll(params, activity);

                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost(activity, BaseApplication.getAppurl(), "/live/privateCodeLive", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {

                        // Parsed with fastjson on the callback thread; the dialogs are built
                        // inside runOnUiThread.
                        final PrivateCodeSearchModel model = JSON.parseObject(data, PrivateCodeSearchModel.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.P)
                            public void run() {
                                // Earlier tracked lookup dialogs are closed first, so they do not
                                // stack under the new one.
                                dismissAllDialog();

                                String code_type = model.getCode_type();
                                // code_type routing: "1" shows the code dialog, "2" a goods
                                // search, "3" showLiveDialog, "4" the V3 goods dialog, and any
                                // other value the generic clipboard dialog. For example, a reply
                                // with code_type "3" ends in showLiveDialog.
                                if (code_type.equals("1")) {//1 口令 2 领券
                                    privateCodeDialog = new PrivateCodeDialog(currentActivity, R.style.custom_dialog2, searchConext, model);
                                    privateCodeDialog.show();

                                    if (clipboard != null) {
                                        // Setting an empty plain-text clip makes the next resume
                                        // read "" and send no request for the same code.
                                        clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
                                    }

                                } else if (code_type.equals("2")) {
                                    goodsSreachDialog = new GoodsSreachDialog(currentActivity, R.style.shareDialog);
                                    goodsSreachDialog.setContent(model.getTao_search_data().getGoods_name());
                                    goodsSreachDialog.setActivity(currentActivity);
                                    goodsSreachDialog.show();
                                } else if (TextUtils.equals(code_type, "3")) {//3直播
                                    showLiveDialog(model, clipboard);
                                } else if (TextUtils.equals(code_type, "4")) {
                                    VoGoodsSreachDialogBean voGoodsSreachDialogBean = VoGoodsSreachDialogBean.create(model);
                                    GoodsSreachDialogPddV3 goodsSreachDialogV3 = new GoodsSreachDialogPddV3(currentActivity, voGoodsSreachDialogBean);
                                    // This dialog is not stored in a field, so dismissAllDialog
                                    // cannot close it.
                                    goodsSreachDialogV3.show();
                                } else {
                                    smartSearchDialog(activity, clipboard);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        activity.runOnUiThread(new Runnable() {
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
     * 剪切板弹窗
     */
    private void smartSearchDialog(final Activity activity, final ClipboardManager clipboard) {
        // Shows, or reuses, the per-class ClipboardDialog for clipboardText. A BadTokenException
        // thrown when the activity's window is already gone is caught and the dialog is dropped.
        try {
            Intent it = activity.getIntent();
            boolean isLogin = it.getBooleanExtra("isLogin", false);
            SharedPreferences sp = activity.getSharedPreferences("copy_te", Context.MODE_PRIVATE);
            boolean aBoolean = sp.getBoolean("isLogin", false);
            // isLogin true in copy_te suppresses exactly one dialog, because the else branch
            // resets it to false.
            if (!aBoolean) {
                String lastText = SharedPfUtils.getData(activity, "dialog_text", "");
                // Returns early when dialog_text equals the trimmed clipboard; an empty
                // dialog_text always lets it through. Example: dialog_text "abc" and clipboard
                // "abc " returns early, while clipboard "abd" shows the dialog.
                if (TextUtils.isEmpty(lastText) ||
                        !(TextUtils.equals(lastText, clipboardText.trim()))) {
                    activity.getLocalClassName();
                    // The first call for a class creates the dialog and stores it in map. Later
                    // calls re-show the stored dialog if hidden and only replace its text.
                    if (map.get(activity.getLocalClassName()) == null) {
                        if (activity != null && activity instanceof Activity) {
                            mClipboardDialog = new ClipboardDialog(activity, R.style.shareDialog, clipboardText, activity);
                            // Not cancelable, so back presses do not close it; its own buttons
                            // have to.
                            mClipboardDialog.setCancelable(false);
                            mClipboardDialog.setCp_text(clipboardText.trim());
                            mClipboardDialog.show();
                            WindowManager.LayoutParams params = mClipboardDialog.getWindow().getAttributes();
                            // The width is fixed at 280 dp, converted to pixels with the screen
                            // density by UIUtil.dip2px.
                            params.width = UIUtil.dip2px(activity, 280);
                            mClipboardDialog.getWindow().setAttributes(params);
                            map.put(activity.getLocalClassName(), mClipboardDialog);
                        }
                    } else {
                        if (!map.get(activity.getLocalClassName()).isShowing()) {
                            map.get(activity.getLocalClassName()).show();
                        }
                        map.get(activity.getLocalClassName()).setCp_text(clipboardText.trim());
                    }

                    // Writes isLogin false into the activity's own launch intent.
                    it.putExtra("isLogin", false);
                } else {
                    LwzLogUtil.d("MyActivityLifecycle", "智能搜索框重复出现，return");
                }
            } else {
                SharedPreferences.Editor spE = activity.getSharedPreferences("copy_te", Context.MODE_PRIVATE).edit();
                spE.putBoolean("isLogin", false);
                spE.commit();
            }
        } catch (WindowManager.BadTokenException e) {

        }
    }

    /**
     * 消失所有弹窗
     */
    private void dismissAllDialog() {
        // Only dialogs that are currently showing are dismissed; any exception is printed and not
        // rethrown.
        try {
            if (goodsSreachDialogV2 != null && goodsSreachDialogV2.isShowing()) {
                goodsSreachDialogV2.dismiss();
            }
            if (goodsSreachDialog != null && goodsSreachDialog.isShowing()) {
                goodsSreachDialog.dismiss();
            }
            if (privateCodeDialog != null && privateCodeDialog.isShowing()) {
                privateCodeDialog.dismiss();
            }
            if (mClipboardDialog != null && mClipboardDialog.isShowing()) {
                mClipboardDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLiveDialog(PrivateCodeSearchModel model, final ClipboardManager clipboard) {
        // A null bean shows nothing. goodsType is captured once, so the button callbacks use the
        // value from this model.
        final VoGoodsSreachDialogBean voGoodsSreachDialogBean = VoGoodsSreachDialogBean.create(model);
        if (voGoodsSreachDialogBean != null) {
            final int goodsType = voGoodsSreachDialogBean.getGoodsType();
            goodsSreachDialogV2 = new GoodsSreachDialogV2(currentActivity, voGoodsSreachDialogBean);
            // Not cancelable, so the user has to leave through one of the three callbacks below,
            // and each of them empties the clipboard.
            goodsSreachDialogV2.setCancelable(false);
            goodsSreachDialogV2.setCallback(new GoodsSreachDialogV2.Callback() {

                @Override
                public void onClickLeft() {
                    // For goods types 1 and 2 that are not authorized, showAuthDialogIfNeeded opens the
                    // authorization dialog and returns true. In that case the detail page is not
                    // opened.
                    if (!showAuthDialogIfNeeded(currentActivity, voGoodsSreachDialogBean)) {
                        // Goods type 0 opens GoodsDetails and types 1 and 2 open TBDetailActivity,
                        // both with the same extras. The clipboard is emptied first, so the return
                        // to the app does not look up the same text again.
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
                        Intent intent = null;
                        if (goodsType == 0) {//拼多多
                            intent = new Intent(currentActivity, GoodsDetails.class);
                        } else if (goodsType == 1 || goodsType == 2) {//淘宝
                            intent = new Intent(currentActivity, TBDetailActivity.class);
                        }

                        // String concatenation turns the id, sign and zsDuoId values into strings
                        // before they go into the extras.
                        intent.putExtra("goods_id", "" + voGoodsSreachDialogBean.getId());
                        intent.putExtra("goodsSign", "" + voGoodsSreachDialogBean.getGoodsSign());
                        intent.putExtra("zsDuoId", "" + voGoodsSreachDialogBean.getZsDuoId());
                        intent.putExtra("quan_id", voGoodsSreachDialogBean.getQuan_id());
                        intent.putExtra("goods_type_prop", voGoodsSreachDialogBean.getGoods_type_prop());
                        intent.putExtra("goods_type", voGoodsSreachDialogBean.getGoods_detail_type());
                        currentActivity.startActivity(intent);
                        currentActivity.overridePendingTransition(R.anim.to_right, R.anim.to_left);
                    }
                }

                @Override
                public void onClickRight() {
                    // After the authorization gate, type 0 goes through checkPddAuth before
                    // buying, and types 1 and 2 open buy_url through ShortUrlHelper.openTBFirst.
                    if (!showAuthDialogIfNeeded(currentActivity, voGoodsSreachDialogBean)) {
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
                        if (goodsType == 0) {//拼多多
                            checkPddAuth(voGoodsSreachDialogBean);
                        } else if (goodsType == 1 || goodsType == 2) {//淘宝
                            ShortUrlHelper.getInstance().openTBFirst(currentActivity, voGoodsSreachDialogBean.getBuy_url());
                        }
                    }
                }

                @Override
                public void onClickClose() {
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
                }
            });
            goodsSreachDialogV2.show();
        }
    }

    private void checkPddAuth(final VoGoodsSreachDialogBean voGoodsSreachDialogBean) {

        // A server code of "1" shows PddAuthDialog; any other code goes straight to buy. A reply
        // that parses to null does nothing, and an error shows a toast.
        DataManager.getInstance().checkPddAuth(new CommonCallback<String>() {
            @Override
            public void onSuccess(final String s) {
                final PddAuthBean pddAuthBean = GsonUtil.json2Bean(s, PddAuthBean.class);
                if (pddAuthBean != null) {
                    if (TextUtils.equals(pddAuthBean.getCode(), "1")) {
                        PddAuthDialog pddAuthDialog = new PddAuthDialog(currentActivity);
                        pddAuthDialog.setmCallback(new PddAuthDialog.Callback() {
                            @Override
                            public void onClickAuth() {
                                // Authorization goes through the scheme URL when the package named
                                // here is installed, and otherwise through the mobile web URL.
                                boolean hasInstalled = AndroidUtils.checkHasInstalledApp(currentActivity, "com.valdanor.pinduoduo");
                                PddAuthBean.DataBean data = pddAuthBean.getData();
                                if (hasInstalled) {
                                    pddAuthByApp(data);
                                } else {
                                    pddAuthByWeb(data);
                                }
                            }
                        });
                        // dismissOnTouchOutside(false) keeps the dialog open until one of its own
                        // controls closes it.
                        new XPopup.Builder(currentActivity).dismissOnTouchOutside(false)
                                .asCustom(pddAuthDialog).show();
                    } else {
                        buy(voGoodsSreachDialogBean);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                UiUtil.showToast("数据异常");
            }
        });
    }

    private void pddAuthByWeb(PddAuthBean.DataBean data) {
        // Null data does nothing. An empty mobile_url shows a toast instead of opening
        // WebActivity.
        if (data != null) {//没有安装app,跳转H5页面
            String buy_url = data.getMobile_url();
            if (!TextUtils.isEmpty(buy_url)) {
                Intent webIntent = new Intent(currentActivity, WebActivity.class);
                webIntent.putExtra("title", "拼多多");
                if (buy_url == null) {
                    buy_url = "";
                }
                webIntent.putExtra("url", buy_url);
                currentActivity.startActivity(webIntent);
                currentActivity.overridePendingTransition(R.anim.to_right, R.anim.to_left);
            } else {
                UiUtil.showToast("数据未加载完成，请稍后再试！");
            }
        }
    }

    private void pddAuthByApp(final PddAuthBean.DataBean data) {
        if (data != null) {
            String schema_url = data.getSchema_url();
            LwzLogUtil.d(TAG, schema_url);
            Intent pIntent = new Intent("android.intent.action.VIEW", Uri.parse(schema_url));
            pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PackageManager packageManager = currentActivity.getPackageManager();
            // The VIEW intent is started only if some activity resolves it, which avoids an
            // ActivityNotFoundException; otherwise a toast is shown.
            List<ResolveInfo> activities = packageManager.queryIntentActivities(pIntent, 0);
            boolean isValid = !activities.isEmpty();
            if (isValid) {
                currentActivity.startActivity(pIntent);
            } else {
                UiUtil.showToast("调用客户端发生错误");
            }

        }
    }

    private boolean showAuthDialogIfNeeded(Activity activity, VoGoodsSreachDialogBean voGoodsSreachDialogBean) {
        // Returns true only for goods types 1 or 2 with is_auth "0", after opening the
        // authorization dialog with the stored relation_id and setting isAuthBack. Examples: type
        // 2 with is_auth "0" gives true; type 0, is_auth "1" or a null bean gives false.
        boolean authDialogShown = false;
        if (voGoodsSreachDialogBean != null) {
            String is_auth = voGoodsSreachDialogBean.getIs_auth();//是否授权：1是，0不是
            int goodsType = voGoodsSreachDialogBean.getGoodsType();//1天猫，2淘宝

            if ((goodsType == 1 || goodsType == 2) && TextUtils.equals(is_auth, "0")) {

                String taobao_auth_url = voGoodsSreachDialogBean.getTaobao_auth_url();
                String id = SharedPfUtils.getData(activity, "relation_id", "");
                ShortUrlHelper.getInstance().showAccreditDialog(activity, id, taobao_auth_url);
                isAuthBack = true;
                authDialogShown = true;
            }
        }
        return authDialogShown;
    }

    public void buy(VoGoodsSreachDialogBean voGoodsSreachDialog) {
        // A null bean does nothing. Otherwise the app deep link is used when the package is
        // installed, and the web page when it is not.
        if (voGoodsSreachDialog != null) {//拼多多
            boolean hasInstalled = AndroidUtils.checkHasInstalledApp(currentActivity, "com.valdanor.pinduoduo");
            if (hasInstalled) {
                getPddShareRequest(voGoodsSreachDialog, currentActivity);
            } else {
                getGoodsShareRequest(voGoodsSreachDialog, currentActivity);
            }

        }
    }

    private void getGoodsShareRequest(VoGoodsSreachDialogBean voGoodsSreachDialog, Activity activity) {
        String buy_url = voGoodsSreachDialog.getBuy_url();
        // An empty buy_url posts a toast through runOnUiThread instead of opening WebActivity.
        if (!TextUtils.isEmpty(buy_url)) {//没有安装app,跳转H5页面
            Intent webIntent = new Intent(activity, WebActivity.class);
            webIntent.putExtra("title", "拼多多");
            if (buy_url == null) {
                buy_url = "";
            }
            webIntent.putExtra("url", buy_url);
            activity.startActivity(webIntent);
            activity.overridePendingTransition(R.anim.to_right, R.anim.to_left);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("数据未加载完成，请稍后再试！");
                }
            });
        }
    }

    private void getPddShareRequest(VoGoodsSreachDialogBean voGoodsSreachDialog, Activity activity) {

        try {
            String content = "";
            // When AndroidUtils.getVerName returns 4070 or more, a pddopen link is built that
            // carries the encoded buy URL and a back link. Below that, goods_id goes straight into
            // the older scheme. Example: 4070 takes the first form, 4069 the second.
            if (AndroidUtils.getVerName(activity) >= 4070) {
                // Both URLs are encoded as UTF-8 because they are embedded as query values; UTF-8
                // is a standard charset, so the declared UnsupportedEncodingException is not
                // expected.
                String url = URLEncoder.encode("" + voGoodsSreachDialog.getBuy_url(), "UTF-8");
                String localUrl = URLEncoder.encode("pdd1000020003://home/homeMain?goods_id=&goods_type=&goods_type_prop=", "UTF-8");
                content = "pddopen://?appKey=YOUR_PDD_APP_KEY&packageId=com.talvirio.pdk&backUrl=" + localUrl + "&h5Url=" + url;
            } else {
                content = "pinduoduo://com.valdanor.pinduoduo/duo_coupon_landing.html?goods_id=" + voGoodsSreachDialog.getId();
            }
            LwzLogUtil.d(TAG, content);
            Intent pIntent = new Intent("android.intent.action.VIEW", Uri.parse(content));
            // NEW_TASK is set before resolving; a link that no activity can resolve shows a toast
            // instead of starting.
            pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PackageManager packageManager = activity.getPackageManager();
            List<ResolveInfo> activities = packageManager.queryIntentActivities(pIntent, 0);
            boolean isValid = !activities.isEmpty();
            if (isValid) {
                activity.startActivity(pIntent);
            } else {
                Toast.makeText(activity, "调用客户端发生错误", Toast.LENGTH_SHORT).show();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onActivityPaused(Activity activity) {
        // The keyboard is hidden for every activity that pauses.
        OtherUtils.hideKeyBoard(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When activity A opens B, B's onStart runs before A's onStop, so the count goes 1, 2, 1
        // and never reaches zero during in-app navigation. Only the last visible activity stopping
        // calls leaveApp.
        startCount--;
        if (startCount == 0) {
            leaveApp(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Drops the dialog entry for this class so map does not hold a dialog bound to a destroyed
        // activity. Because the key is the class name, a still-living instance of the same class
        // loses its entry too.
        if (map.get(activity.getLocalClassName()) != null) {
            map.remove(activity.getLocalClassName());
        }
        if (userConfig != null) {
            userConfig = null;
        }
    }


    public int getStartCount() {
        return startCount;
    }


    /**
     * 调用我的推米浏览商品
     */
    public void getBrowseGoods(final Activity activity) {

        // Reports task_type "2" with the login code to /taskSum. On success, getIsPerfomr is
        // called on the UI thread, so a reward reminder is only requested after a browse has been
        // reported; on failure, the server message is shown as a toast.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();

                params.put("code", SharedPfUtils.getData(activity, "code", "").toString());
                params.put("task_type", "2");
                params = BaseMap.getMapAll(params, activity);

                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost(activity, BaseApplication.getAppurl(), "/taskSum", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 调判断执行任务的接口
                                getIsPerfomr(activity);

                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });
            }
        });
    }

    public void getIsPerfomr(final Activity activity) {

        // Posts the same code and task type to /rewardReminder. Only reply types "1" and "2" reach
        // ToastMessage; a null model or any other type shows nothing.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();

                params.put("code", SharedPfUtils.getData(activity, "code", "").toString());
                params.put("task_type", "2");
                params = BaseMap.getMapAll(params, activity);

                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost(activity, BaseApplication.getAppurl(), "/rewardReminder", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        mRewardReminderModel = JSON.parseObject(data, RewardReminderModel.class);

                        if (mRewardReminderModel != null && ("1".equals(mRewardReminderModel.getType()) || "2".equals(mRewardReminderModel.getType()))) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastMessage(mRewardReminderModel.getType(), activity);

                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(final String msg) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });
            }
        });
    }

    private void ToastMessage(String type, Activity activity) {
        // Type "1" shows RewardReminderDialog with this object as its listener. Any other type,
        // which here can only be "2", shows a clickable toast carrying the remind text and the
        // target URL.
        if ("1".equals(type)) {
            RewardReminderDialog rewardReminderDialog = new RewardReminderDialog(activity, R.style.FullHeightDialog, mRewardReminderModel.getRemind_text());
            rewardReminderDialog.setListener(this);
            rewardReminderDialog.show();
        } else {
            ClickToast.showToast(activity, 0, mRewardReminderModel.getRemind_text(), mRewardReminderModel.getTo_url(), "share", 0);
        }

    }

    @Override
    public void onReceiveAward(Context context) {
        // Opens to_url from the last reminder in WebActivity. The context is cast to Activity for
        // the transition, so the dialog has to pass an Activity here or a ClassCastException
        // follows.
        Intent intentfaq = new Intent(context, WebActivity.class);
        intentfaq.putExtra("url", mRewardReminderModel.getTo_url());
        intentfaq.putExtra("title", "我的推米");
        context.startActivity(intentfaq);
        ((Activity) context).overridePendingTransition(R.anim.to_right, R.anim.to_left);
    }

    /**
     * Handles the messages sent by the PushTaskThread it is passed to: what 101 shows a send
     * failure, and what 99 carries the reply JSON string in obj.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    ToastUtils.show("发送请求失败");
                    break;
                case 99:
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        Log.i("jsonnnnnnnnnnnnn",json.toString());
                        String code = json.getString("code");

                        // Code "0" routes data to toDifferentAvitvity. Code "-99" shows errorMsg
                        // in a ZHFTDialog, but only when a login code exists.
                        if (code.equals("0")) {//请求成功
                            toDifferentAvitvity(json.getString("data"));
                        }
                        else if ("-99".equals(code)){//赠送完成
                            //未登录时不弹窗
                            if (TextUtils.isEmpty(OtherUtils.getMyCode(OtherUtils.getContext()))){
                                return;
                            }
                            final String errorMsg = json.getString("errorMsg");
                            ((Activity) BaseApplication.getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The dialog is shown only while dialogCount is 0, and the
                                    // count is raised right after, so later "-99" replies show
                                    // nothing while it stays above zero.
                                    if (ZHFTDialog.dialogCount == 0) {
                                        ZHFTDialog dialog = new ZHFTDialog(OtherUtils.getContext(), R.style.custom_dialog2);
                                        dialog.show();
                                        dialog.setDesc(errorMsg);
                                        ZHFTDialog.dialogCount++;
                                    }
                                }
                            });
                        }
                    } catch (JSONException e) {
                        ToastUtils.show("跳转数据请求失败");
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }

    /**
     * app从后台回到前台的情况
     */
    private void back2App(Activity activity) {
        isRunInBackground = false;
    }

    /**
     * app回退到后台运行的情况
     */
    private void leaveApp(Activity activity) {

        // Only flips the flag; the clipboard check itself happens on the next resume.
        isRunInBackground = true;
    }

    /**
     * 请求接口，跳转页面getui----data里的数据
     */
    private void GT2Activity(final Activity activity) {
        String data = SharedPfUtils.getData(activity, "gt_M", "");
        String data1 = SharedPfUtils.getData(activity, "data", "");

        // With getui_flag "1", the saved data must be JSON that holds push_id; the id is saved and
        // the push request starts. A parse error is only printed, and getui_flag stays set, so the
        // next MainActivity resume tries again.
        if ("1".equals(mGetui_flag)) {//点击通知接收数据

            try {
                JSONObject jsonObject = new JSONObject(data1);
                mPush_id = jsonObject.getString("push_id");
                SharedPfUtils.saveStringData(activity, "push_id", mPush_id);
                getGTInfo(activity);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Runs PushTaskThread on the pool with the handler, MainActivity, login code, push id and app
     * version; its reply comes back through MyHandler.
     */
    private void getGTInfo(Activity activity) {
        // 请求接口
        ThreadPollFactory.getNormalPool().execute(
                new PushTaskThread(mMyHandler, mMa, SharedPfUtils.getData(activity, "code", "").toString(), mPush_id, AndroidUtils.getAppVersion(mMa)));
    }

    public void getRequest(final String id) {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {

                Map<String, String> params = new HashMap<>();
                // Uses SplashActivity's static code rather than the stored preference, and signs
                // the map after getMapAll, as the other requests do.
                params.put("code", SplashActivity.code);
                params.put("id", id);
                params = BaseMap.getMapAll(params, mMa);

                //签名
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost1(mMa, BaseApplication.getAppurl(), "/tbtheme", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        Log.e("zzp", "onSuccessful: ");
                        // Only a non-empty reply other than the literal "null" is opened through
                        // openTBFirst; a failure does nothing visible.
                        if (!data.isEmpty() && !data.equals("") && data != null && !data.equals("null")) {

                            ShortUrlHelper.getInstance().openTBFirst(mMa, data);

                        }
                    }

                    @Override
                    public void onFail(final String msg) {
                        mMa.runOnUiThread(new Runnable() {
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
     * Turns the push reply's data into a screen. The first try reads the fields, and a JSON error
     * there is only printed, so routing goes on with whatever values the fields already hold.
     */
    private void toDifferentAvitvity(final String data) {

        JSONObject json = null;
        try {

            json = new JSONObject(data);

            L.d("wwwww", json.toString());
            LwzLogUtil.d("MyActivityLifecycle", "jsonData: " + json);

            mAction_target = json.optString("action_target");
            mAction_type = json.optString("action_type");
            mForce = json.optString("force");

            // action_params arrives as a JSON string inside data and is parsed a second time into
            // its own object.
            JSONObject jsonObject = new JSONObject(json.getString("action_params"));
            mCuxiaoType = jsonObject.optString("cuxiao_type");
            mThemeId = jsonObject.optString("themeId");
            mTbID = jsonObject.optString("taoId");
            mRelation_id = jsonObject.optString("relation_id");
            mTheme_type = jsonObject.optString("theme_type");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {

            // With action_type "1", action_target is a fully qualified class name loaded with
            // Class.forName. An unknown name ends in the ClassNotFoundException toast before the
            // flags are cleared, so the push is retried on the next MainActivity resume.
            if (mAction_type.equals("1")) {
                Class<?> clazz = Class.forName(mAction_target);
                Intent intent = new Intent(mMa, clazz);
                JSONObject jsonObject = new JSONObject(json.getString("action_params"));
                if (mAction_target.contains("MainActivity")) {
                    // tab_position is a zero-based tab index, so "2" selects the third tab of the
                    // running MainActivity; the intent is still started afterwards, without
                    // extras.
                    mTab_position = jsonObject.getString("tab_position");
                    mMa.mTabLayout.getTabAt(Integer.parseInt(mTab_position)).select();
                    SharedPfUtils.saveStringData(mMa, "getui_flag", "");
                    SharedPfUtils.saveStringData(mMa, "data", "");
                } else {
                    SharedPfUtils.saveStringData(mMa, "getui_flag", "");
                    SharedPfUtils.saveStringData(mMa, "data", "");
                    if (jsonObject.length() != 0) {
                        // Every action_params key becomes a string extra; for example {"id":"7"}
                        // gives the extra id = "7".
                        for (Iterator iterator = jsonObject.keys(); iterator.hasNext(); ) {
                            String key = (String) iterator.next(); // 获取json键名
                            String keyJSON = jsonObject.getString(key); // 获取json键值
                            intent.putExtra(key, keyJSON);
                        }
                    }
                }
                mMa.startActivity(intent);

            } else if ("5".equals(mAction_type)) {//5类型
                SharedPfUtils.saveStringData(mMa, "getui_flag", "");
                SharedPfUtils.saveStringData(mMa, "data", "");
                String mAuth_url = SharedPfUtils.getData(mMa, "auth_url", "");
                if ("6".equals(mCuxiaoType)) {//京东
                    ShortUrlHelper.getInstance().toJDPager(mMa, mAction_target);//京东商品
                } else if ("1".equals(mCuxiaoType) || "5".equals(mCuxiaoType) || "6".equals(mCuxiaoType) || "8".equals(mCuxiaoType)) {//淘宝

                    Intent sign = new Intent(mMa, WebActivity.class);
                    sign.putExtra("url", mAction_target);//目标地址
                    sign.putExtra("title", "");
                    sign.putExtra("isGT", "1");
                    mMa.startActivity(sign);
                } else if ("2".equals(mCuxiaoType)) {//弹窗
                    // Types 2 and 3 go direct only when relation_id is non-empty, not "0" and has
                    // no "-". For example, "12345" goes direct, while "0" or "-1" opens the
                    // authorization dialog with the stored auth_url.
                    if (!TextUtils.isEmpty(mRelation_id) && !"0".equals(mRelation_id) && (!mRelation_id.contains("-"))) {//返入

                        getRequest(mTbID);
                    } else {
                        ShortUrlHelper.getInstance().showAccreditDialogByType(mMa, mRelation_id, mAuth_url, "4", mTbID);
                    }
                } else if ("3".equals(mCuxiaoType)) {//弹窗
                    if (!TextUtils.isEmpty(mRelation_id) && !"0".equals(mRelation_id) && (!mRelation_id.contains("-"))) {//返入
                        ShortUrlHelper.getInstance().toTBDetail(mMa, mAction_target);
                    } else {
                        ShortUrlHelper.getInstance().showAccreditDialogByType(mMa, mRelation_id, mAuth_url, mCuxiaoType, mAction_target);
                    }

                } else if ("4".equals(mCuxiaoType)) {

                    Intent sign = new Intent(mMa, WebActivity.class);
                    sign.putExtra("url", mAction_target);//目标地址
                    sign.putExtra("title", "");
                    sign.putExtra("themeId", mThemeId);
                    sign.putExtra("isGT", "1");
                    // theme_type is derived from the length of themeId: 11 characters give "0", 12
                    // give "1" and 13 give "2". For example, "12345678901" gives "0"; any other
                    // length adds no theme_type.
                    if (mThemeId.length() == 11) {
                        sign.putExtra("theme_type", "0");
                    } else if (mThemeId.length() == 12) {
                        sign.putExtra("theme_type", "1");
                    } else if (mThemeId.length() == 13) {
                        sign.putExtra("theme_type", "2");
                    }
                    mMa.startActivity(sign);
                } else if ("10".equals(mCuxiaoType)) {

                    // Type 10 builds the same WebActivity page as type 4.
                    Intent sign = new Intent(mMa, WebActivity.class);
                    sign.putExtra("url", mAction_target);//目标地址
                    sign.putExtra("title", "");
                    sign.putExtra("themeId", mThemeId);
                    sign.putExtra("isGT", "1");
                    if (mThemeId.length() == 11) {
                        sign.putExtra("theme_type", "0");
                    } else if (mThemeId.length() == 12) {
                        sign.putExtra("theme_type", "1");
                    } else if (mThemeId.length() == 13) {
                        sign.putExtra("theme_type", "2");
                    }
                    mMa.startActivity(sign);
                }

            } else { // "0"等类型

                // Any other action_type opens action_target in WebActivity with isGT "1".
                SharedPfUtils.saveStringData(mMa, "getui_flag", "");
                SharedPfUtils.saveStringData(mMa, "data", "");
                Intent intent = new Intent(mMa, WebActivity.class);
                intent.putExtra("url", mAction_target);//目标地址
                intent.putExtra("isGT", "1");
                if (mAction_type.equals("4")) {
                    // For type "4", a theme_type equal to this literal sends theme_type "1" with
                    // tb_theme_id; any other value sends "0" with themeId.
                    if ("taobao".equals(mTheme_type)) {
                        intent.putExtra("theme_type", "1");
                        intent.putExtra("tb_theme_id", mThemeId);
                    } else {
                        intent.putExtra("theme_type", "0");
                        intent.putExtra("themeId", mThemeId);
                    }

                }
                mMa.startActivity(intent);
            }
            // getui_flag is cleared once more after every route that finished without exception,
            // so the same push is not replayed on the next MainActivity resume.
            SharedPfUtils.saveStringData(mMa, "getui_flag", "");

        } catch (ClassNotFoundException e) {
            ToastUtils.show(e.toString() + ":无法连接到该页面");
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
