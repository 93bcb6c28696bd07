package com.talvirio.pdk.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.Im.TmShare;
import com.talvirio.pdk.activity.Im.TuiMi;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.base.BaseMap;
import com.talvirio.pdk.utils.BitmapUtisl;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ShareGoodsDialog;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.TimeUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.CustomLoadingDialog;
import com.talvirio.pdk.wxapi.WXEntryActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class WebActivity extends BaseActivity implements WXEntryActivity.IRefreshWebView {


    @BindView(R.id.ll_price_share)
    LinearLayout mLlPriceShare;

    private String url1;
    private String title;
    private String mPush_id;
    ShareGoodsDialog shareGoodsDialog;

    private WebActivity mContext;

    private CustomLoadingDialog mCustomLoadingDialog;

    private boolean mIsError;

    public static  CustomLoadingDialog cPd;

    public static  String mHomeMessageDialog = "0";

    private WebView mWebView;


    private class BrowserDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            // 交给系统处理下载链接
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            overridePendingTransition(R.anim.to_right, R.anim.to_left);
        }
    }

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

    public void initView() {


        mWebView = (WebView) findViewById(R.id.webviewContent);

    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WebActivity"); //统计页面，"WebActivity"为页面名称
        MobclickAgent.onResume(this);

        if (ShareGoodsDialog.cPd != null) {
            ShareGoodsDialog.cPd.dismiss();
        }

        if (mWebView!=null && mWebView.getTitle() != null && title != null
                &&(mWebView.getTitle().contains("新用户免单和佣金...")||title.contains("新用户免单和佣金..."))) {
            mWebView.reload();
        }

        if("1".equals(mHomeMessageDialog)){
            mHomeMessageDialog = "2";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WebActivity");
        MobclickAgent.onPause(this);
    }

    public void initSetting() {


        mWebView.requestFocus();
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        BrowserClient mBorwserClient = new BrowserClient();
        mWebView.setWebViewClient(mBorwserClient);
        mWebView.setDownloadListener(new BrowserDownloadListener());

        AndroidAndJsInterFace mAndroidAndJs = new AndroidAndJsInterFace();
        mWebView.addJavascriptInterface(mAndroidAndJs, "Android");
        CustomNavigationJsObject customNavigation = new CustomNavigationJsObject(this);
        mWebView.addJavascriptInterface(customNavigation, "czb");
        WebSettings mWebSetting = mWebView.getSettings();
        mWebSetting.setSavePassword(false);
        mWebSetting.setSaveFormData(false);
        //设置支持缩放
        mWebSetting.setSupportZoom(true);
        //启用支持Javascript
        mWebSetting.setJavaScriptEnabled(true);
        //开启JavaScript自动弹窗

        mWebSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSetting.setAllowFileAccess(false);
        mWebSetting.setBuiltInZoomControls(false);
        mWebSetting.setUseWideViewPort(false);
        mWebSetting.setDomStorageEnabled(true);

        String dir = this.getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();


        mWebSetting.setGeolocationDatabasePath(dir);
        mWebSetting.setDatabaseEnabled(true);
        mWebSetting.setGeolocationEnabled(true);
        mWebSetting.setDomStorageEnabled(true);
        mWebSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 21) {
            mWebSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, true);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        2);
            }

            @TargetApi(21)
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

            public void onShowCustomView(View view, CustomViewCallback callback) {
                WebActivity.this.showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                WebActivity.this.hideCustomView();
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(intent, "File Browser"),
                        2);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"),
                        2);

            }


        });
    }

    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        View decorView = getWindow().getDecorView();
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new WebActivity.FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public ValueCallback<Uri[]> uploadMessage;
    private ValueCallback<Uri> mUploadMessage;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 100) {
                if (uploadMessage == null)
                    return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;
            }
        } else if (requestCode == 2) {
            if (null == mUploadMessage)
                return;
            Uri result = data == null || resultCode != RESULT_OK ? null
                    : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else
            Toast.makeText(this.getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
    }


    private CookieManager cookieManager;

    public void initData() {
        CookieSyncManager.createInstance(this);
        cookieManager = CookieManager.getInstance();
        String CookieStr = cookieManager.getCookie(url1);
        cookieManager.setCookie(url1, CookieStr);
        CookieSyncManager.getInstance().sync();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

            if("1".equals(mPush_id)){
                SharedPfUtils.saveStringData(this,"push_id","");
                Intent intent = new Intent(this,MainActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }else if("0".equals(mPush_id)){
                this.finish();
            }else{
                this.finish();
                overridePendingTransition(R.anim.in_from_left,R.anim.out_of_right);
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getTmurl(String tm_share_type) {
        final SharedPreferences preferences = getSharedPreferences("pinpinke", MODE_PRIVATE);
        String code = preferences.getString("code", "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        params.put("tm_share_type", tm_share_type);
        params = BaseMap.getMapAll(params, this);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(this, getResources().getString(R.string.url), "/tmurl", params,
                new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        TuiMi htmlanswer = JSON.parseObject(data, TuiMi.class);
                        TmShare tm_share = new TmShare();
                        tm_share.setTuimi(htmlanswer);
                        tm_share.setType("4");
                        String tms = JSON.toJSON(tm_share).toString();
                        String qr = Base64.encodeToString(tms.getBytes(), Base64.NO_WRAP).replaceAll("\r\n", "");
                    }

                    @Override
                    public void onFail(final String msg) {
                        WebActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });
    }

    //初始化LoadingDialog 并显示
    private void initLoadDialog() {
        mCustomLoadingDialog = new CustomLoadingDialog(mContext, R.style.CustomDialog);
        mCustomLoadingDialog.show();
    }


    public void createWebViewShareNewDialog(Context context, final int type, final String trim, final String simpleContent,
                                            final String content,final String downurl,final String picture) {

        shareGoodsDialog = null;

        if (shareGoodsDialog == null) {
            shareGoodsDialog = new ShareGoodsDialog(context, R.style.FullHeightDialog);
            shareGoodsDialog.setCanceledOnTouchOutside(false);
            final Window dialogWindow = shareGoodsDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            if (!shareGoodsDialog.isShowing()) {
                View view = LayoutInflater.from(context).inflate(R.layout.share_goods_dialog, null);
                dialogWindow.setContentView(view);
                dialogWindow.setLayout(-1, -2);
                LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);//好友
                LinearLayout ll_weixin_fd = (LinearLayout) view.findViewById(R.id.ll_weixin_friend);//朋友圈

                TextView share_close = (TextView) view.findViewById(R.id.tv_share_close);
                ArrayList<String> pathList = new ArrayList();
                pathList.add(picture);

                share_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (shareGoodsDialog != null && shareGoodsDialog.isShowing()) {
                            shareGoodsDialog.dismiss();
                        }
                        shareGoodsDialog = null;
                    }
                });

                ll_weixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(type == 1){
                            ShareGoodsDialog.settingShareSDK(false, Wechat.NAME,"3","3");//微信好友
                            ShareGoodsDialog.shareDemo1(Wechat.NAME, downurl, trim, content, simpleContent);
                        }else{
                            //1、弹框
                            cPd.show();
                            getIsBind(Wechat.NAME);
                        }

                    }
                });
                ll_weixin_fd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(type == 1){
                            ShareGoodsDialog.settingShareSDK(false, WechatMoments.NAME,"4","4");
                            ShareGoodsDialog.shareDemo1(WechatMoments.NAME, downurl, trim, content, simpleContent);
                        }else{
                            //1、弹框
                            cPd.show();
                            getIsBind(WechatMoments.NAME);
                        }

                    }
                });

                shareGoodsDialog.show();

            }

        }
    }


    public void createWebViewShareNewDialog1(Context context, final int type, final String trim,
                                             final String simpleContent,
                                            final String content, final String downurl, final String picture,final String appid) {

        cPd = new CustomLoadingDialog(mContext, R.style.CustomDialog);

        shareGoodsDialog = null;

        if (shareGoodsDialog == null) {
            shareGoodsDialog = new ShareGoodsDialog(context, R.style.FullHeightDialog);
            shareGoodsDialog.setCanceledOnTouchOutside(false);
            final Window dialogWindow = shareGoodsDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            if (!shareGoodsDialog.isShowing()) {
                View view = LayoutInflater.from(context).inflate(R.layout.share_goods_dialog, null);
                dialogWindow.setContentView(view);
                dialogWindow.setLayout(-1, -2);
                LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);//好友
                LinearLayout ll_weixin_fd = (LinearLayout) view.findViewById(R.id.ll_weixin_friend);//朋友圈

                TextView share_close = (TextView) view.findViewById(R.id.tv_share_close);
                ArrayList<String> pathList = new ArrayList();
                pathList.add(picture);

                share_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (shareGoodsDialog != null && shareGoodsDialog.isShowing()) {
                            shareGoodsDialog.dismiss();
                        }
                        shareGoodsDialog = null;
                    }
                });

                ll_weixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(!mIsError){
                            WebActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show("文件下载失败");
                                }
                            });
                            if (shareGoodsDialog != null && shareGoodsDialog.isShowing()) {
                                shareGoodsDialog.dismiss();
                            }
                            shareGoodsDialog = null;
                            return;
                        }

                        if(type == 1){
                            ShareGoodsDialog.settingShareSDK(false, Wechat.NAME,"3","3");//微信好友
                            ShareGoodsDialog.shareDemo1(Wechat.NAME, downurl, trim, content, simpleContent);
                        }else{
                            //1、弹框
                            cPd.show();
                            Bitmap bitmap = OtherUtils.loadBitmapFromView(mLlPriceShare);
                            String picturePath = BitmapUtisl.getFileRoot(BaseApplication.getContext())
                                    + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg";
                            try {
                                FileOutputStream fos = new FileOutputStream(picturePath);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                                if(OtherUtils.checkImgDamage(picturePath)){
                                    if(OtherUtils.fileIsExists(picturePath)){

                                        File f = new File(picturePath);
                                        f.delete();

                                        WebActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.show( "文件下载失败");
                                            }
                                        });
                                    }
                                }else{
                                    if(cPd != null){
                                        cPd.dismiss();
                                    }

                                     ShareGoodsDialog.shareDemoPicture(
                                             Wechat.NAME,
                                             picturePath);
                                }

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
                ll_weixin_fd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(!mIsError){
                            WebActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show("文件下载失败");
                                }
                            });
                            if (shareGoodsDialog != null && shareGoodsDialog.isShowing()) {
                                shareGoodsDialog.dismiss();
                            }
                            shareGoodsDialog = null;
                            return;
                        }

                        if(type == 1){
                            ShareGoodsDialog.settingShareSDK(false, WechatMoments.NAME,"4","4");
                            ShareGoodsDialog.shareDemo1(WechatMoments.NAME, downurl, trim, content, simpleContent);
                        }else{
                            //1、弹框
                            cPd.show();
                            Bitmap bitmap = OtherUtils.loadBitmapFromView(mLlPriceShare);
                            String picturePath = BitmapUtisl.getFileRoot(BaseApplication.getContext())
                                    + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg";
                            try {
                                FileOutputStream fos = new FileOutputStream(picturePath);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                                if(OtherUtils.checkImgDamage(picturePath)){
                                    if(OtherUtils.fileIsExists(picturePath)){
                                        File f = new File(picturePath);
                                        f.delete();
                                        WebActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.show("文件下载失败");
                                            }
                                        });
                                    }
                                }else{

                                    if(cPd != null){
                                        cPd.dismiss();
                                    }

                                    ShareGoodsDialog.shareDemoPicture(
                                            WechatMoments.NAME,
                                            picturePath);

                                }

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                });

                shareGoodsDialog.show();

            }

        }
    }

}
