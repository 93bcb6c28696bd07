package com.talvirio.pdk.activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.talvirio.pdk.R;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.base.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.GeneraTaskInfoModel;
import com.talvirio.pdk.model.GerenInfo;
import com.talvirio.pdk.model.WebViewShareNewPeopleModel;
import com.talvirio.pdk.thread.HomeHongbaoHaibaoThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.BitmapUtisl;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ShareGoodsDialog;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.TimeUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils.WXUtils;
import com.talvirio.pdk.view.CustomLoadingDialog;
import com.talvirio.pdk.wxapi.WXEntryActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

/**

 * h5原生交互（自定义）
 * 说一说：
 * 1，h5采用html+css代码控制格式样式
 * 2，客户端采用js代码调用h5 处理逻辑代码
 *          js+webview浏览器内核
 *
 */
public class WebActivity extends BaseActivity implements WXEntryActivity.IRefreshWebView {
    @BindView(R.id.iv_ewm)
    ImageView mIvErweima;
    @BindView(R.id.iv_pro_picture)
    ImageView mIvProPicture;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_two_three_row_no_pic)
    ImageView mIvTwoThreeRowNoPic;
    @BindView(R.id.ll_sharepic_two)
    LinearLayout mLlSharepicTwo;
    @BindView(R.id.ll_two_three_row)
    LinearLayout mLlTwoThreeRow;
    @BindView(R.id.ll_sharepic_first)
    LinearLayout mLlSharepicFirst;
    private String mToken;
    private WebViewShareNewPeopleModel.GoodsBean mGoodsBean;
    private WebViewShareNewPeopleModel mModel;
    private String mIsBindWeiXin;
    String path = null;
    private WebActivity mContext;
    /**
     * Set when a share is started from getIsBind. checkPicCount uses it as the start of its 10
     * second limit.
     */
    private long mCurrentClickTime;
    /**
     * True only after both task images in getRequest1 were fetched successfully.
     */
    private boolean mIsError;
    private int count=0;
    private Bitmap mBitmap1, mBitmap2, mBitmap3, mBitmap4, mBitmap5, mBitmap6;
    /**
     * This is a static loading dialog shared across instances. Each path checks it for null before
     * dismissing it.
     */
    public static CustomLoadingDialog cPd;
    /**
     * 获取任务信息，打开小程序或分享
     */
    public void getRequest1(final String taskId, final String type) {
        // Both actions need WeChat installed, so no request is made without it.
        if (!OtherUtils.isWeixinAvilible(mContext)) {
            ToastUtils.show("请安装微信");
        } else {

            // Network I/O and bitmap downloads run off the UI thread. Views are changed only
            // inside runOnUiThread.
            ThreadPollFactory.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    if (!NetWork.isNetworkAvalible(mContext)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } else {
                        Map<String, String> params = new HashMap<>();
                        params.put("taskId", taskId);
                        params.put("code", SplashActivity.code);
                        params = BaseMap.getMapAll(params, mContext);
                        try {
                            // The sign is computed from the map after the shared fields are merged
                            // in. If the encoding throws, the request is still sent without a
                            // sign.
                            params.put("sign", HttpConBase.createSign(params));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        HttpSenderPlus.getInstance().doPost(mContext, BaseApplication.getAppurl(), "/getGeneraTaskInfo", params, new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String data) {
                                final GeneraTaskInfoModel model = JSON.parseObject(data, GeneraTaskInfoModel.class);
                                // These downloads only test whether both images can be fetched.
                                // Glide then loads the same URLs again to display them.
                                final Bitmap bitmap = BitmapUtisl.returnBitmap(model.getCode_url());
                                final Bitmap bitmap1 = BitmapUtisl.returnBitmap(model.getUrl());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                       // mIsError is set to true only when both the code image and
                                       // the picture were fetched, and false otherwise. The title
                                       // is set in either case.
                                       if(bitmap!=null&&bitmap1!=null){
                                           Glide.with(mContext).load(model.getCode_url()).into(mIvErweima);
                                           Glide.with(mContext).load(model.getUrl()).into(mIvProPicture);
                                           mIsError=true;
                                       }else {
                                           mIsError=false;
                                       }
                                        mTvContent.setText(model.getTitle());
                                        // Type "1" opens the mini program at the returned path.
                                        // Any other value, including null, opens the share dialog
                                        // with type 2.
                                        if ("1".equals(type)){//小程序
                                            WXUtils.getInstence().jumpMiNi(getApplicationContext(),model.getPath(),model.getResourceId());
                                        }else {//分享
                                            createWebViewShareNewDialog1(mContext, 2, "", "", "","","",model.getResourceId());
                                        }

                                    }
                                });
                            }

                            @Override
                            public void onFail(final String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show(msg);
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }

    }

    /**
     * 获取Token
     */
    public void getRequest(final String wxsharename ) {
        // This fetches a token first. The share request is chained inside its success callback, so
        // it never runs when the token request fails.
        ThreadPollFactory.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params1 = new HashMap<>();
                params1 = BaseMap.getMapAll(params1, mContext);
                try {
                    params1.put("sign", HttpConBase.createSign(params1));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(mContext, BaseApplication.getAppurl(), "/getAccessToken", params1, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String responses) {
                        mToken = responses;
                        Map<String, String> params = new HashMap<>();
                        // The scene is the stored code with "#4" appended. For example, code
                        // "ab12" gives "ab12#4".
                        params.put("scene", SplashActivity.code + "#4");
                        params.put("page", "page/index/index");
                        // The token is URL-encoded before signing, so the sign is computed over
                        // the encoded value.
                        params.put("access_token", URLEncoder.encode(mToken));
                        params.put("code", SplashActivity.code);
                        // The sign is added last, after BaseMap.getMapAll, so it is built from the
                        // complete parameter map. Any field added after this line is not covered
                        // by it.
                        params = BaseMap.getMapAll(params, mContext);
                        try {
                            params.put("sign", HttpConBase.createSign(params));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        HttpSenderPlus.getInstance().doPost(mContext, BaseApplication.getAppurl(), "/h5/exemption/share", params, new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String data) {
                                Log.d("WebActivity", "onSuccessful: " + data);
                                mModel = JSON.parseObject(data, WebViewShareNewPeopleModel.class);
                                // Exactly one goods item uses the single layout. Its thumbnail
                                // goes to ss1 and the mini program image to ss2, and the handler
                                // gets message 333. If the list is null or empty, no message is
                                // sent and cPd is not dismissed on this path.
                                if (mModel.getGoods() != null && mModel.getGoods().size() == 1) {
                                    mGoodsBean = mModel.getGoods().get(0);
                                    mBitmap1 = BitmapUtisl.returnBitmap(mGoodsBean.getGoods_thumbnail_url());
                                    mBitmap2 = BitmapUtisl.returnBitmap(mModel.getXiaochenxu_url());
                                    BitmapUtisl.saveBitmap1(mContext,mBitmap1,"ss1");
                                    BitmapUtisl.saveBitmap1(mContext,mBitmap2,"ss2");
                                    checkPicCount();
                                    Message msg = Message.obtain();
                                    msg.what = 333;
                                    // The chosen share target name travels with the message so the
                                    // handler knows which WeChat target to use.
                                    msg.obj=wxsharename;
                                    mHandler.sendMessage(msg);
                                } else if (mModel.getGoods() != null && mModel.getGoods().size() > 1) {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mLlSharepicTwo.setVisibility(View.VISIBLE);
                                            mLlSharepicFirst.setVisibility(View.GONE);
                                        }
                                    });
                                    if (mModel.getGoods().size() == 2) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mIvTwoThreeRowNoPic.setVisibility(View.VISIBLE);
                                                mLlTwoThreeRow.setVisibility(View.GONE);

                                            }
                                        });

                                        // File slots are fixed: ss1 is the header image, ss2 and
                                        // up are goods thumbnails, and ss6 is always the mini
                                        // program image. Two goods save four files (ss1, ss2, ss3,
                                        // ss6).
                                        mBitmap1 = BitmapUtisl.returnBitmap(mModel.getImage_url());
                                        mBitmap2 = BitmapUtisl.returnBitmap(mModel.getGoods().get(0).getGoods_thumbnail_url());
                                        mBitmap3 = BitmapUtisl.returnBitmap(mModel.getGoods().get(1).getGoods_thumbnail_url());
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap1,"ss1");
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap2,"ss2");
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap3,"ss3");
                                        mBitmap6 = BitmapUtisl.returnBitmap(mModel.getXiaochenxu_url());
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap6,"ss6");
                                        checkPicCount();

                                    }
                                    if (mModel.getGoods().size() == 3) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mLlTwoThreeRow.setVisibility(View.VISIBLE);
                                                mIvTwoThreeRowNoPic.setVisibility(View.GONE);

                                            }
                                        });
                                        // Three goods save five files: ss1 to ss4 plus ss6. There
                                        // is no ss5.
                                        mBitmap1 = BitmapUtisl.returnBitmap(mModel.getImage_url());
                                        mBitmap2 = BitmapUtisl.returnBitmap(mModel.getGoods().get(0).getGoods_thumbnail_url());
                                        mBitmap3 = BitmapUtisl.returnBitmap(mModel.getGoods().get(1).getGoods_thumbnail_url());
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap1,"ss1");
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap2,"ss2");
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap3,"ss3");
                                        mBitmap4 = BitmapUtisl.returnBitmap(mModel.getGoods().get(2).getGoods_thumbnail_url());
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap4,"ss4");
                                        mBitmap6 = BitmapUtisl.returnBitmap(mModel.getXiaochenxu_url());
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap6,"ss6");
                                        checkPicCount();

                                    } else if (mModel.getGoods().size() == 4) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mLlTwoThreeRow.setVisibility(View.VISIBLE);
                                                mIvTwoThreeRowNoPic.setVisibility(View.GONE);
                                            }
                                        });
                                        // Four goods save all six slots, ss1 to ss6.
                                        mBitmap1 = BitmapUtisl.returnBitmap(mModel.getImage_url());
                                        mBitmap2 = BitmapUtisl.returnBitmap(mModel.getGoods().get(0).getGoods_thumbnail_url());
                                        mBitmap3 = BitmapUtisl.returnBitmap(mModel.getGoods().get(1).getGoods_thumbnail_url());
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap1,"ss1");
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap2,"ss2");
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap3,"ss3");
                                        mBitmap4 = BitmapUtisl.returnBitmap(mModel.getGoods().get(2).getGoods_thumbnail_url());
                                        mBitmap5 = BitmapUtisl.returnBitmap(mModel.getGoods().get(3).getGoods_thumbnail_url());
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap4,"ss4");
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap5,"ss5");
                                        mBitmap6 = BitmapUtisl.returnBitmap(mModel.getXiaochenxu_url());
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap6,"ss6");
                                        checkPicCount();
                                    }
                                    Message msg = Message.obtain();
                                    msg.what = 222;
                                    msg.obj=wxsharename;
                                    mHandler.sendMessage(msg);
                                }
                            }

                            @Override
                            public void onFail(final String msg) {
                              // The loading dialog is dismissed on every failure path, so it is
                              // not left open when a request fails.
                              if (cPd!=null){
                                  cPd.dismiss();
                              }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                       ToastUtils.show(msg);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        if (cPd!=null){
                            cPd.dismiss();
                        }
                        runOnUiThread(new Runnable() {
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

    // Waits until all saved pictures are in the webView folder, at most 10 seconds after the click
    private void checkPicCount() {
        int fileCount = 0;
        // Because fileCount starts at 0, the loop is skipped entirely when BitmapUtisl.picCount is
        // already 0. Otherwise the webView folder is polled every 100 ms. If mCurrentClickTime was
        // never set, the elapsed time is already past 10000 ms, so the first pass breaks out.
        while (BitmapUtisl.picCount != fileCount) {
            if (System.currentTimeMillis() - mCurrentClickTime > 10000) {
                break;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            fileCount = OtherUtils.getFileCount(BitmapUtisl.getFileRoot(BaseApplication.getContext()) + File.separator + "webView");
        }
    }

    private void deleteShareFile() {
        File file2 = new File(BitmapUtisl.getFileRoot(BaseApplication.getContext()) + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg");
        File file3 = new File(BitmapUtisl.getFileRoot(BaseApplication.getContext()) + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg");
        file2.delete();
        file3.delete();
    }

    private void shareWxAndFriend(String wxsharename, Bitmap bitmap) {
        // The webView folder is cleared and picCount reset before the share image is saved, so the
        // next checkPicCount counts from zero again.
        BitmapUtisl.deleteDir(BitmapUtisl.getFileRoot(BaseApplication.getContext()) + File.separator + "webView");
        BitmapUtisl.picCount=0;
        // If the name matches neither WeChat target, nothing is saved or shared, but the loading
        // dialog is still dismissed.
        if (Wechat.NAME.equals(wxsharename)) {
            path = BitmapUtisl.saveBitmap(mContext, bitmap,"weixin");
            ShareGoodsDialog.shareDemoPicture(Wechat.NAME, path);
        } else if (WechatMoments.NAME.equals(wxsharename)) {
            path = BitmapUtisl.saveBitmap(mContext, bitmap, "friend");
            ShareGoodsDialog.shareDemoPicture(WechatMoments.NAME,path);
        }
        if(cPd!=null){
            cPd.dismiss();
        }
    }

    /**
     * Checks the WeChat binding through /myinfo before sharing. Only bound accounts go on to build
     * the share pictures.
     */
    public void getIsBind(final String wxsharename) {
        if (!OtherUtils.isWeixinAvilible(mContext)) {
            if (cPd!=null){
                cPd.dismiss();
            }
            ToastUtils.show("请安装微信");
        } else {
            // This is the start of the 10 second limit that checkPicCount measures against.
            // getRequest relies on it being set here before it runs.
            mCurrentClickTime = System.currentTimeMillis();
            ThreadPollFactory.getSinglePool().execute(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> params = new HashMap<>();
                    params.put("code", SharedPfUtils.getData(mContext, "code", "").toString());
                    params = BaseMap.getMapAll(params, mContext);
                    try {
                        params.put("sign", HttpConBase.createSign(params));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    HttpSenderPlus.getInstance().doPost(mContext, BaseApplication.getAppurl(), "/myinfo", params, new HttpSenderPlus.HttpCallBack() {
                        @Override
                        public void onSuccessful(String data) {
                            GerenInfo model = JSON.parseObject(data, GerenInfo.class);
                            mIsBindWeiXin = model.getIsBindWeiXin();
                            SharedPfUtils.saveStringData(mContext, "isBindWexin", mIsBindWeiXin);
                            // The flag is written and then read back from preferences. Only "1"
                            // counts as bound and continues to getRequest. Any other value
                            // dismisses the loading dialog and starts WeChat authorization.
                            if ("1".equals(SharedPfUtils.getData(mContext, "isBindWexin", ""))) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                            // getRequest is invoked on the UI thread, but it hands
                                            // its work to the single pool itself.
                                            getRequest( wxsharename);
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (cPd!=null){
                                            cPd.dismiss();
                                        }
                                        WXUtils.getInstence().init(mContext, 0);
                                        WXUtils.getInstence().sendAuthRequest(mContext);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFail(final String msg) {
                            if (cPd!=null){
                                cPd.dismiss();
                            }
                            runOnUiThread(new Runnable() {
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
    }

    private void showTipDialog() {
        if (cPd!=null){
            cPd.dismiss();
        }
        final Dialog bindDialog = new Dialog(mContext, R.style.FullHeightDialog);
        bindDialog.setCanceledOnTouchOutside(true);
        if (!bindDialog.isShowing()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.bind_dialog, null);
            // The dialog is 300 dp wide and one fifth of the screen height tall. For example, a
            // 1920 px tall screen gives 384 px.
            bindDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(mContext, 300), AndroidUtils.getHeight(mContext) * 1 / 5));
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
                    // Binding reuses the same WeChat authorization path as the unbound case in
                    // getIsBind, then closes the dialog.
                    WXUtils.getInstence().init(mContext, 0);
                    WXUtils.getInstence().sendAuthRequest(mContext);
                    bindDialog.dismiss();
                }
            });
            bindDialog.show();
        }
    }


    /**
     * 红包弹框
     */
    private void showHongbao() {
        // The poster task reports back through mHandler, so the handler must be ready before this
        // is called.
        ThreadPollFactory.getNormalPool().execute(new HomeHongbaoHaibaoThread(mHandler, mContext, SplashActivity.code));
    }

    private void toTBDetail(String url) {
        ShortUrlHelper.getInstance().openTBFirst(this, url);
    }
}
