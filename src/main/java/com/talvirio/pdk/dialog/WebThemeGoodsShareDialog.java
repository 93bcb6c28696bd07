/*
 * Shows a bottom-anchored sheet with two WeChat targets, chat and Moments, and turns a tap into a
 * shared poster image. The click handler records the target in mShareType and picks a theme id.
 * getShareMorePro then posts to a server endpoint on a worker thread, downloads the returned
 * poster, renders a QR code for the returned URL and overlays it with combineBitmap. It saves the
 * result as a JPEG and passes the file to shareDemoPicture, which sends it through ShareSDK. A
 * loading dialog created in onCreate covers the whole flow, and cancelDialog closes it and this
 * sheet on failure or when the share finishes. getIsBind offers a separate path: it checks WeChat
 * binding through /myinfo and either shares or starts WeChat authorisation.
 */
package com.talvirio.pdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.talvirio.pdk.utils_erweima.QRCodeUtil;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * The context must be an Activity, because the network calls and the UI-thread toasts cast it to
 * Activity.
 */
public class WebThemeGoodsShareDialog extends Dialog {
    @BindView(R.id.ll_weixin)
    LinearLayout mLlWeixin;
    @BindView(R.id.ll_weixin_friend)
    LinearLayout mLlWeixinFriend;
    /**
     * Created only in onCreate, so the click handler, getIsBind and cancelDialog all rely on the
     * sheet having been shown first.
     */
    private CustomLoadingDialog mCustomLoadingDialog;
    Context context;
    private String themeId;
    /**
     * When non-empty, this id takes precedence over themeId on a click, and the request is routed
     * to the /tb endpoint unless theme_type is "2".
     */
    private String tbThemeId;
    private String theme_type;
    /**
     * Written by the click handler as "weixin" or "weixin_friend" before the request; the success
     * callback reads it later to choose Wechat or WechatMoments.
     */
    private String mShareType;
    private String mIsBindWeiXin;

    /**
     * Leaves themeId, tbThemeId and theme_type null, so a click falls through to /themeShare with
     * a null theme id.
     */
    public WebThemeGoodsShareDialog(Context context) {
        super(context);
        this.context = context;
    }

    public WebThemeGoodsShareDialog(Context context, int themeResId, String themeId, String tbThemeId,String theme_type) {
        super(context, themeResId);
        this.context = context;
        this.themeId = themeId;
        this.tbThemeId= tbThemeId;
        this.theme_type= theme_type;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_web_theme_goods_share);
        ButterKnife.bind(this);
        mCustomLoadingDialog = new CustomLoadingDialog(context, R.style.CustomDialog);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Anchors the sheet to the bottom edge and stretches it to the full screen width, since
        // the multiplier is 1.
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = AndroidUtils.getWidth(context) * 1;
        dialogWindow.setAttributes(lp);
    }


    @OnClick({R.id.ll_weixin, R.id.ll_weixin_friend})
    public void onViewClicked(View view) {
        // The spinner appears before the WeChat check, so the early return must call cancelDialog
        // to close it together with this sheet.
        mCustomLoadingDialog.show();
        switch (view.getId()) {
            case R.id.ll_weixin:
                if (!OtherUtils.isWeixinAvilible(getContext())) {
                    ToastUtils.show("请安装微信");
                    cancelDialog();
                    return;
                }
                mShareType = "weixin";
                // Both branches reduce to one rule: tbThemeId is used whenever it is non-empty,
                // otherwise themeId. For example, theme_type "1" with an empty tbThemeId sends
                // themeId.
                if ("1".equals(theme_type) || !TextUtils.isEmpty(tbThemeId)){
                    if(!TextUtils.isEmpty(tbThemeId))
                    getShareMorePro(tbThemeId);
                    else
                     getShareMorePro(themeId);
                }else {
                    getShareMorePro(themeId);
                }
                break;

            case R.id.ll_weixin_friend:
                if (!OtherUtils.isWeixinAvilible(getContext())) {
                    ToastUtils.show("请安装微信");
                    cancelDialog();
                    return;
                }
                mShareType = "weixin_friend";
                // Applies the same id choice as the chat branch; only the stored share type
                // differs.
                if ("1".equals(theme_type) || !TextUtils.isEmpty(tbThemeId)){
                    if(!TextUtils.isEmpty(tbThemeId))
                        getShareMorePro(tbThemeId);
                    else
                        getShareMorePro(themeId);
                }else {
                    getShareMorePro(themeId);
                }
                break;
        }
    }

    /**
     * 获取主题分享信息，生成二维码并与海报图片合成后分享
     */
    public void getShareMorePro(final String themeId) {
        // The request is queued on the shared pool; toasts from the callbacks are posted back with
        // runOnUiThread.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                // The parameter themeId shadows the field, so the id chosen by the caller is what
                // gets sent.
                params.put("theme_id", themeId);
                params.put("type", "0");
                params.put("code", SplashActivity.code);
                // The sign is computed after BaseMap adds its common parameters, so the signature
                // covers them too; if encoding fails, the request goes out without a sign.
                params = BaseMap.getMapAll(params, context);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Endpoint choice: theme_type "2" wins even when tbThemeId is set; otherwise "1"
                // or a non-empty tbThemeId selects /tb/themeShare, and everything else uses
                // /themeShare.
                String urlMethod="/themeShare";
                if ("2".equals(theme_type)){
                    urlMethod="/jdThemeShare";
                }else if ("1".equals(theme_type) || !TextUtils.isEmpty(tbThemeId)){
                    urlMethod="/tb/themeShare";
                }
                HttpSenderPlus.getInstance().doPost((Activity) context, BaseApplication.getAppurl(), urlMethod, params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        // The _qr suffix keeps the temporary QR file apart from the poster file at
                        // the next path, even when both get the same second-level timestamp.
                        final String filePath = BitmapUtisl.getFileRoot(context) + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + "_qr.jpg";
                        FileOutputStream picture = null;
                        try {
                            JSONObject json = new JSONObject(data);
                            // Both keys are required; if either is missing, a JSONException is
                            // thrown and handled by closing the dialogs.
                            final String hb_image_url = json.getString("hb_image_url");
                            final String url = json.getString("url");
                            final String path = BitmapUtisl.getFileRoot(BaseApplication.getContext()) + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg";
                            picture = new FileOutputStream(path);
                            // The poster is fetched from the returned image URL and passed to
                            // getNewBitmap with 1080 by 1920 as the target size.
                            Bitmap hb = BitmapUtisl.getNewBitmap(BitmapUtisl.
                                    returnBitmap(hb_image_url), 1080, 1920);
                            // The QR code is a square half the poster's width; a 1080-wide poster
                            // gives a 540 by 540 code.
                            boolean sucess = QRCodeUtil.createQRImage(url, hb.getWidth() / 2,
                                    hb.getWidth() / 2, filePath);
                            if (sucess) {
                                Bitmap erweima = BitmapFactory.decodeFile(filePath);
                                // The QR file is deleted once decoded, so only the combined poster
                                // stays on disk.
                                new File(filePath).delete();
                                // Writes the overlaid poster as JPEG at quality 90 into the stream
                                // opened on path, and that same path is what gets shared.
                                boolean isSucess = combineBitmap(hb, erweima).
                                        compress(Bitmap.CompressFormat.JPEG, 90, picture);
                                if (isSucess) {
                                    if ("weixin".equals(mShareType)) {
                                         shareDemoPicture(Wechat.NAME,path);
                                    } else if ("weixin_friend".equals(mShareType)) {
                                        shareDemoPicture(WechatMoments.NAME,path);
                                    }
                                } else {
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.show("商品分享失败");
                                            cancelDialog();
                                        }
                                    });

                                }
                            } else {
                                // Reached when QR generation reports failure; the dialogs close
                                // without a toast.
                                cancelDialog();
                            }
                        } catch (JSONException e) {
                            cancelDialog();
                            e.printStackTrace();
                        } catch (FileNotFoundException e) {
                            cancelDialog();
                            e.printStackTrace();
                        } finally {
                            // The stream is closed on every path through the try block, including
                            // after the share has been started.
                            if (picture != null) {
                                try {
                                    picture.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(final String msg) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                                cancelDialog();
                            }
                        });
                    }
                });
            }
        });
    }
    /**
     * Builds a new ARGB_8888 bitmap the size of the background and draws the background at the
     * origin. It then draws the foreground at x equal to a quarter of the background width and a
     * fixed y of 1300. Neither input is modified. With a 1080 by 1920 poster and a 540 QR code,
     * the code lands at x 270, centred horizontally, and spans y 1300 to 1840. A null background
     * returns null.
     */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        if (background == null) {
            return null;
        }
        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();
        int fgWidth = foreground.getWidth();
        int fgHeight = foreground.getHeight();
        //create the new blank bitmap 创建一个新的和SRC长度宽度一样的位图
        Bitmap newbmp = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newbmp);
        //draw bg into
        cv.drawBitmap(background, 0, 0, null);//在 0，0坐标开始画入src
        //draw fg into
        //在 src的(宽度/4, 1300)处画入二维码
        cv.drawBitmap(foreground, background.getWidth()/4, 1300, null);
        //save all clip
        cv.save();//保存
        //restore
        cv.restore();//恢复
        return newbmp;
    }

    /**
     * Shows only a toast when WeChat is missing; otherwise it queries /myinfo on the shared pool
     * to learn whether the account is bound to WeChat.
     */
    public void getIsBind(final String stype){
        if (!OtherUtils.isWeixinAvilible(context)){
            ToastUtils.show("请安装微信");
        }else {
            ThreadPollFactory.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> params = new HashMap<String, String>();
                    // The login code comes from SharedPreferences here, whereas getShareMorePro
                    // reads SplashActivity.code.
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
                            GerenInfo model = JSON.parseObject(data, GerenInfo.class);
                            mIsBindWeiXin = model.getIsBindWeiXin();
                            // The flag is cached in preferences and then read back from them; "1"
                            // counts as bound.
                            SharedPfUtils.saveStringData(getContext(), "isBindWexin", mIsBindWeiXin);

                            if ("1".equals(SharedPfUtils.getData(getContext(), "isBindWexin", ""))){
                                // Shares with the themeId field directly, without the tbThemeId
                                // preference used by the click handler.
                                getShareMorePro(themeId);
                            }else {
                                // Starts WeChat authorisation and closes only the spinner, so this
                                // sheet stays open behind the WeChat screen.
                                WXUtils.getInstence().init(context, 0);
                                WXUtils.getInstence().sendAuthRequest(context);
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
                                    cancelDialog();
                                }
                            });

                        }
                    });
                }
            });

        }

    }
    /**
     * Builds a prompt 300dp wide and one fifth of the screen tall. Cancel just dismisses it; bind
     * starts WeChat authorisation and then dismisses it.
     */
    private void showTipDialog() {
        final Dialog bindDialog = new Dialog(getContext(), R.style.FullHeightDialog);
        bindDialog.setCanceledOnTouchOutside(true);
        if (!bindDialog.isShowing()) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.bind_dialog, null);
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
                    WXUtils.getInstence().sendAuthRequest(getContext());
                    bindDialog.dismiss();
                }
            });
            bindDialog.show();
        }
    }
    /**
     * Applies a ShareSDK setting for the chosen platform, then shares the single image file at
     * picture. Any of the three listener outcomes closes the dialogs; only completion also sets
     * BaseApplication.isShareSuccess.
     */
    public void shareDemoPicture(String name,String picture){
        if(name.equals(Wechat.NAME)){
            ShareGoodsDialog.settingShareSDK(true,Wechat.NAME,"3","3");
        }else if(name.equals(WechatMoments.NAME)){
            ShareGoodsDialog.settingShareSDK(true,WechatMoments.NAME,"4","4");
        }
        cn.sharesdk.framework.Platform.ShareParams sp = new cn.sharesdk.framework.Platform.ShareParams();
        cn.sharesdk.framework.Platform plat = cn.sharesdk.framework.ShareSDK.getPlatform(name);
        // The image share type is set only for the two WeChat platforms; any other name keeps
        // ShareParams' default type.
        if (name.equals(Wechat.NAME)||name.equals(WechatMoments.NAME)){
            sp.setShareType(Platform.SHARE_IMAGE);
        }
        String[] imageArray={
                picture
        };
        sp.setImageArray(imageArray);

        plat.setPlatformActionListener(new cn.sharesdk.framework.PlatformActionListener(){
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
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
     * Each dismiss is guarded by isShowing, so this can run more than once across the error and
     * listener paths.
     */
    private void cancelDialog() {
        if (isShowing()) {
            this.dismiss();
        }
        if (mCustomLoadingDialog.isShowing()) {
            mCustomLoadingDialog.dismiss();
        }

    }
}
