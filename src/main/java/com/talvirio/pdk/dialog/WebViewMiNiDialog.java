/*
 * Bottom-anchored sheet that shares either a composed picture or a card through WeChat after
 * checking whether the user's account is bound to WeChat. A click shows a loading dialog and calls
 * getIsBind. On a pool thread, getIsBind posts /myinfo, saves the returned bind flag in shared
 * preferences and branches: type "2" goes to shareCard, a bound account goes to getRequest, and an
 * unbound one starts a WeChat auth request. getRequest posts /getAccessToken and then /shareList,
 * overlays the second downloaded image on the first with combineBitmap, and writes the result as a
 * JPEG for shareDemoPicture to send through ShareSDK. mShareType, set at click time, picks Wechat
 * or WechatMoments, and cancelDialog closes both dialogs when a path ends.
 */
package com.talvirio.pdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.GerenInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.BitmapUtisl;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ShareGoodsDialog;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.TimeUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils.WXUtils;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

public class WebViewMiNiDialog extends Dialog {
    /**
     * Raw body of the /getAccessToken reply. Only getRequest assigns it, and shareCard also reads
     * it when its type is "3".
     */
    private String mToken;
    /**
     * Created in onCreate; the success and failure paths shown either dismiss it directly or go
     * through cancelDialog.
     */
    private CustomLoadingDialog mCustomLoadingDialog;
    /**
     * Last bind flag returned by /myinfo. It is also saved under "isBindWexin", and the branch in
     * getIsBind compares the saved value, not this field.
     */
    private String mIsBindWeiXin;
    /**
     * Holds "weixin" or "weixin_friend" and is set only by those two rows. The card row leaves it
     * unchanged. It is read after the /shareList reply to choose the platform.
     */
    private String mShareType;

    @BindView(R.id.ll_weixin)
    LinearLayout mLlWeixin;
    @BindView(R.id.ll_weixin_friend)
    LinearLayout mLlWeixinFriend;
    @BindView(R.id.ll_share_card)
    LinearLayout mLlShareCard;
    /**
     * Cast to Activity for every HTTP call and for runOnUiThread, so the dialog has to be built
     * with an Activity context or those casts throw ClassCastException.
     */
    Context context;

    public WebViewMiNiDialog(Context context) {
        super(context);
        this.context = context;
    }

    public WebViewMiNiDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_webview_mini);
        ButterKnife.bind(this);
        // Built after binding so it shares the same context. It uses the CustomDialog style.
        mCustomLoadingDialog = new CustomLoadingDialog(context, R.style.CustomDialog);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Anchors the window to the bottom edge and sets its width to the value returned by
        // AndroidUtils.getWidth.
        lp.width = AndroidUtils.getWidth(context) * 1;
        dialogWindow.setAttributes(lp);
    }

    @OnClick({R.id.ll_weixin, R.id.ll_weixin_friend, R.id.ll_share_card})
    public void onViewClicked(View view) {
        // The loading dialog is shown for every click, before the id is examined.
        mCustomLoadingDialog.show();
        switch (view.getId()) {
            case R.id.ll_weixin:
                mShareType = "weixin";
                // Both weixin rows ask for type "3", the composed-picture path. The card row below
                // asks for "2".
                getIsBind("3");
                break;
            case R.id.ll_weixin_friend:
                mShareType = "weixin_friend";
                getIsBind("3");
                break;
            case R.id.ll_share_card:
                getIsBind("2");
                break;
        }
    }

    /**
     * 获取小程序分享图片
     */
    public void getRequest(final String stype) {
        // Chains two signed posts. The first returns the access token as its whole body, and only
        // then is the /shareList request built, so the token is available for the type "3"
        // parameters. In each request the sign is added after BaseMap.getMapAll has merged in the
        // shared parameters, so it is computed over the full map.
        Map<String, String> params0 = new HashMap<String, String>();
        params0 = BaseMap.getMapAll(params0, context);
        try {
            // If signing throws UnsupportedEncodingException, the stack trace is printed and the
            // request is still sent, without a sign entry.
            params0.put("sign", HttpConBase.createSign(params0));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost((Activity) context, BaseApplication.getAppurl(), "/getAccessToken", params0, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                Log.d("ShareNewActivity", "onSuccessful");
                // Stored in a field so shareCard can use the same token.
                mToken = data;
                Map<String, String> params = new HashMap<String, String>();
                params.put("type", stype);
                if ("3".equals(stype)) {
                    // Type "3" adds a scene built from SplashActivity.code followed by "#4" (code
                    // "X" gives "X#4"), a fixed page path and the URL-encoded token. Other types
                    // send only type plus the shared parameters.
                    params.put("scene", SplashActivity.code + "#4");
                    params.put("page", "page/index/index");
                    params.put("access_token", URLEncoder.encode(mToken));
                }
                params = BaseMap.getMapAll(params, context);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Log.d("ShareNewActivity", "onSuccessful");
                HttpSenderPlus.getInstance().doPost((Activity) context, BaseApplication.getAppurl(), "/shareList", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        try {
                            JSONObject json = new JSONObject(data);
                            // getString throws JSONException when a key is absent. That lands in
                            // the catch below, which only dismisses the loading dialog.
                            String title = json.getString("title");
                            String url = json.getString("image_url");
                            String miniUrl = null;
                            if ("3".equals(stype)) {
                                miniUrl = json.getString("xiaochenxu_url");
                                // The file name is the current time to the second, e.g.
                                // "0315142530.jpg" for 14:25:30 on 15 March. Two shares within one
                                // second write the same path.
                                String path = BitmapUtisl.getFileRoot(BaseApplication.getContext()) + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg";
                                FileOutputStream picture = new FileOutputStream(path);
                                // image_url is the background and xiaochenxu_url the overlay. Both
                                // are fetched by BitmapUtisl.returnBitmap before they are
                                // combined.
                                Bitmap delBigBitmap = combineBitmap(BitmapUtisl.returnBitmap(url), BitmapUtisl.returnBitmap(miniUrl));
                                try {
                                    // JPEG at quality 90. The finally block closes the stream even
                                    // if compress throws.
                                    delBigBitmap.compress(Bitmap.CompressFormat.JPEG, 90, picture);
                                } finally {
                                    try {
                                        picture.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // mShareType chooses the platform. If it holds neither value, the
                                // file is written but nothing is shared, and cancelDialog still
                                // closes the sheet.
                                if ("weixin".equals(mShareType)) {
                                    shareDemoPicture(Wechat.NAME, path);
                                } else if ("weixin_friend".equals(mShareType)) {
                                    shareDemoPicture(WechatMoments.NAME, path);
                                }
                            } else if ("2".equals(stype)) {
                                // Type "2" sends a card through WXUtils with the title, an empty
                                // string, the image URL and the literal "type=4".
                                WXUtils.getInstence().shareMiNiCard(title, "", url, "type=4");
                            }
                            Log.d("ShareNewActivity", "url: " + url);
                            Log.d("ShareNewActivity", "miniUrl: " + miniUrl);
                            // Runs as soon as the share call returns, not when sharing finishes.
                            // The ShareSDK listener calls cancelDialog again later, which does
                            // nothing further because both dismissals check isShowing.
                            cancelDialog();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (mCustomLoadingDialog.isShowing()) {
                                mCustomLoadingDialog.dismiss();
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            if (mCustomLoadingDialog.isShowing()) {
                                mCustomLoadingDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFail(final String msg) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                                if (mCustomLoadingDialog.isShowing()) {
                                    mCustomLoadingDialog.dismiss();
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(msg);
                        if (mCustomLoadingDialog.isShowing()) {
                            mCustomLoadingDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * 重叠两张图片
     */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        // A null background yields null without drawing anything.
        if (background == null) {
            return null;
        }
        // The result has the background's size and ARGB_8888 format, so any part of the foreground
        // past the right or bottom edge is clipped.
        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();
        //create the new blank bitmap 创建一个新的和SRC长度宽度一样的位图
        Bitmap newbmp = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        // The background is drawn at the origin and the foreground with its top-left at 2.5/8 of
        // the width and 5/7 of the height. The integer division happens first: an 810x700
        // background gives 810/8 = 101, times 2.5 = 252.5 for x, and 700/7*5 = 500 for y.
        Canvas cv = new Canvas(newbmp);
        //draw bg into
        cv.drawBitmap(background, 0, 0, null);//在 0，0坐标开始画入src
        //draw fg into
        cv.drawBitmap(foreground, background.getWidth() / 8 * 2.5f, background.getHeight() / 7 * 5, null);
        //save all clip
        cv.save();
        //store
        cv.restore();
        return newbmp;
    }

    /**
     * 判断是否绑定微信
     */
    public void getIsBind(final String stype) {
        // When the WeChat check fails, only a toast is shown and no request is made.
        if (!OtherUtils.isWeixinAvilible(context)) {
            ToastUtils.show("请安装微信");
        } else {
            // Runs on a pool thread. HttpSenderPlus receives the activity, and the UI work in the
            // callbacks is posted back with runOnUiThread.
            ThreadPollFactory.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> params = new HashMap<String, String>();
                    // The user code comes from shared preferences, with "" as the default.
                    params.put("code", SharedPfUtils.getData(context, "code", "").toString());
                    params = BaseMap.getMapAll(params, context);
                    try {
                        params.put("sign", HttpConBase.createSign(params));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    HttpSenderPlus.getInstance().doPost((Activity) context, BaseApplication.getAppurl(), "/myinfo", params, new HttpSenderPlus.HttpCallBack() {
                        @Override
                        public void onSuccessful(String data) {
                            // The flag is saved first and then read back from preferences for the
                            // comparison below.
                            GerenInfo model = JSON.parseObject(data, GerenInfo.class);
                            mIsBindWeiXin = model.getIsBindWeiXin();
                            SharedPfUtils.saveStringData(getContext(), "isBindWexin", mIsBindWeiXin);
                            // The card type skips the bind check entirely and goes straight to
                            // shareCard.
                            if ("2".equals(stype)) {//卡片
                                shareCard(stype);
                            } else if ("1".equals(SharedPfUtils.getData(getContext(), "isBindWexin", ""))) {
                                getRequest(stype);
                            } else {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // For an unbound account this starts WeChat authorisation
                                        // and closes both dialogs. Nothing is shared, so the user
                                        // has to tap again afterwards.
                                        WXUtils.getInstence().init(getContext(), 0);
                                        WXUtils.getInstence().sendAuthRequest(context);
                                        cancelDialog();
                                    }
                                });

                            }
                        }

                        @Override
                        public void onFail(final String msg) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(msg);
                                    // Here the loading dialog is dismissed after a null check
                                    // rather than an isShowing check.
                                    if (mCustomLoadingDialog != null) {
                                        mCustomLoadingDialog.dismiss();
                                    }
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * 小程序卡片分享
     */
    public void shareCard(final String stype) {
        // A single /shareList post from a pool thread, with the same parameters as the second step
        // of getRequest but without fetching a token first. getIsBind only reaches this method
        // with "2", so the reply is used to send a card.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("type", stype);
                if ("3".equals(stype)) {
                    params.put("scene", SplashActivity.code + "#4");
                    params.put("page", "page/index/index");
                    // mToken is set only by getRequest, so this line uses whatever token the last
                    // getRequest stored.
                    params.put("access_token", URLEncoder.encode(mToken));
                }
                params = BaseMap.getMapAll(params, context);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Log.d("ShareNewActivity", "onSuccessful");
                HttpSenderPlus.getInstance().doPost((Activity) context, BaseApplication.getAppurl(), "/shareList", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        try {
                            JSONObject json = new JSONObject(data);
                            String title = json.getString("title");
                            String url = json.getString("image_url");
                            String miniUrl = null;
                            if ("3".equals(stype)) {
                                miniUrl = json.getString("xiaochenxu_url");
                                // Same file naming as in getRequest, so the same one-second name
                                // clash applies.
                                String path = BitmapUtisl.getFileRoot(BaseApplication.getContext()) + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg";
                                FileOutputStream picture = new FileOutputStream(path);
                                Bitmap delBigBitmap = combineBitmap(BitmapUtisl.returnBitmap(url), BitmapUtisl.returnBitmap(miniUrl));
                                delBigBitmap.compress(Bitmap.CompressFormat.JPEG, 90, picture);
                                if ("weixin".equals(mShareType)) {
                                    shareDemoPicture(Wechat.NAME, path);
                                } else if ("weixin_friend".equals(mShareType)) {
                                    shareDemoPicture(WechatMoments.NAME, path);
                                }
                            } else if ("2".equals(stype)) {
                                // Same card call as in getRequest: the title, an empty string, the
                                // image URL and "type=4".
                                WXUtils.getInstence().shareMiNiCard(title, "", url, "type=4");
                            }
                            Log.d("ShareNewActivity", "url: " + url);
                            Log.d("ShareNewActivity", "miniUrl: " + miniUrl);
                            // Closes both dialogs right after the share call returns.
                            cancelDialog();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (mCustomLoadingDialog.isShowing()) {
                                mCustomLoadingDialog.dismiss();
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            if (mCustomLoadingDialog.isShowing()) {
                                mCustomLoadingDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFail(final String msg) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                                if (mCustomLoadingDialog.isShowing()) {
                                    mCustomLoadingDialog.dismiss();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 绑定微信弹框
     */
    private void showTipDialog() {
        // Builds a prompt whose bind row starts the same WeChat authorisation as the unbound
        // branch of getIsBind. The cancel row only closes the prompt.
        final Dialog bindDialog = new Dialog(getContext(), R.style.FullHeightDialog);
        bindDialog.setCanceledOnTouchOutside(true);
        if (!bindDialog.isShowing()) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.bind_dialog, null);
            // 300dp wide via dip2px, and one fifth of AndroidUtils.getHeight tall. A height of
            // 1920 gives 384.
            bindDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(getContext(), 300), AndroidUtils.getHeight(getContext()) * 1 / 5));
            LinearLayout ll_cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
            LinearLayout ll_bind = (LinearLayout) view.findViewById(R.id.ll_bind);
            ll_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bindDialog.dismiss();
                }
            });
            ll_bind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WXUtils.getInstence().init(getContext(), 0);
                    WXUtils.getInstence().sendAuthRequest(context);
                    bindDialog.dismiss();
                }
            });
            bindDialog.show();
        }
    }

    /**
     * 微信分享图片
     */
    public void shareDemoPicture(String platfromName, String pathstr) {
        String name = platfromName;
        if (name.equals(Wechat.NAME)) {
            // ShareSDK is configured for the chosen platform before the platform object is
            // fetched. Any other name skips this setup.
            ShareGoodsDialog.settingShareSDK(true, Wechat.NAME, "3", "3");
        } else if (name.equals(WechatMoments.NAME)) {
            ShareGoodsDialog.settingShareSDK(true, WechatMoments.NAME, "4", "4");
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        Platform plat = ShareSDK.getPlatform(name);
        if (name.equals(Wechat.NAME) || name.equals(WechatMoments.NAME)) {
            // Image type is set only for the two WeChat platforms. Other names keep the
            // ShareParams default.
            sp.setShareType(Platform.SHARE_IMAGE);
        }
        // ShareSDK takes an array of paths; here it holds the one composed file.
        String[] img = {pathstr};
        sp.setImageArray(img);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only success sets BaseApplication.isShareSuccess, leaving it for other code to
                // read. Every outcome closes both dialogs.
                BaseApplication.isShareSuccess = true;
                cancelDialog();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                cancelDialog();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                cancelDialog();
            }
        });
        plat.share(sp);
    }

    /**
     * Both dismissals check isShowing first, so the several callbacks that call this in turn cause
     * no further effect once the dialogs are closed.
     */
    private void cancelDialog() {
        if (this.isShowing()) {
            this.dismiss();
        }
        if (mCustomLoadingDialog.isShowing()) {
            mCustomLoadingDialog.dismiss();
        }
    }
}
