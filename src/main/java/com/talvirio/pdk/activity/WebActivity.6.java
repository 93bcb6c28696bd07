package com.talvirio.pdk.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import android.widget.Toast;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.wode.FazhanXXActivityNew;
import com.talvirio.pdk.activity.wode.MyMiniAppletActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.base.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.ImageModel;
import com.talvirio.pdk.thread.DownloadHandlerThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.BitmapUtisl;
import com.talvirio.pdk.utils.EncodingUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.ShareGoodsDialog;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils_erweima.QRCodeUtil;
import com.talvirio.pdk.view.CustomLoadingDialog;
import com.talvirio.pdk.wxapi.WXEntryActivity;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

// Web view screen: sharing posters and red packets as images, opening links and mini programs,
// and exposing JavaScript bridges.
public class WebActivity extends BaseActivity implements WXEntryActivity.IRefreshWebView {

    private static String isClose = "";
    private String TAG = "WebActivity";
    Bitmap qrBitmap;
    private String title;
    private String jumpurl;
    private String mType;
    private WebActivity mContext;
    private Disposable checkPddAuth;
    private CustomLoadingDialog mCustomLoadingDialog;
    private Disposable mianDanShareData;
    private ImageModel imageModel = null;
    private List<String> listUrls = new ArrayList<String>();
    private DownloadHandlerThread mDownloadHandlerThread; //子线程
    String path = null;

    public void createPicture(String qrUrl, String red_number, String background_url) {
        initLoadDialog();
        mCustomLoadingDialog.show();
        ThreadPollFactory.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                AndroidUtils.getWidth(WebActivity.this);
                Bitmap bgUrlBitmap;

                bgUrlBitmap = BitmapUtisl.returnBitmap(background_url);
                Paint paint = new Paint();
                paint.setColor(getResources().getColor(R.color.color4E));
                paint.setAntiAlias(true);

                Bitmap.Config config = bgUrlBitmap.getConfig();
                Bitmap bgBitmap = Bitmap.createBitmap(bgUrlBitmap.getWidth(), bgUrlBitmap.getHeight(), config);

                Canvas canvas = new Canvas(bgBitmap);
                canvas.drawBitmap(bgUrlBitmap, 0, 0, paint);
                String hongBaoMoney = "我在蜜饯领了<font color='#ff0000'>" + red_number + "元</font>红包";
                TextView tv = new TextView(WebActivity.this);
                tv.setText(Html.fromHtml(hongBaoMoney));//设置文本内容

                if (AndroidUtils.getWidth((WebActivity.this).mContext) == 1080) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                } else if (AndroidUtils.getWidth((WebActivity.this).mContext) == 1440) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                }
                TextPaint tp = tv.getPaint();
                tp.setFakeBoldText(true);

                tv.setTextColor(getResources().getColor(R.color.color4E));

                // 使textView能够进行Cache
                tv.setDrawingCacheEnabled(true);
                // 获得Bitmap
                tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
                Bitmap bitmap = Bitmap.createBitmap(tv.getDrawingCache());
                // 销毁Cache信息
                tv.destroyDrawingCache();

                TextView textView = new TextView(WebActivity.this);
                String hongBaoPeople = "你也赶紧来领吧!";
                textView.setText(hongBaoPeople);//设置文本内容
                TextPaint tpPeople = textView.getPaint();
                tpPeople.setFakeBoldText(true);
                if (AndroidUtils.getWidth((WebActivity.this).mContext) == 1080) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else if (AndroidUtils.getWidth((WebActivity.this).mContext) == 1440) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                }
                textView.setTextColor(getResources().getColor(R.color.color4E));

                // 使textView能够进行Cache
                textView.setDrawingCacheEnabled(true);
                // 获得Bitmap
                textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
                Bitmap bitmapPeople = Bitmap.createBitmap(textView.getDrawingCache());
                // 销毁Cache信息
                textView.destroyDrawingCache();

                canvas.drawBitmap(bitmap, bgUrlBitmap.getWidth() / 2 - bitmap.getWidth() / 2, (bgUrlBitmap.getHeight() / 18) * 2, paint);
                canvas.drawBitmap(bitmapPeople, bgUrlBitmap.getWidth() / 2 - bitmapPeople.getWidth() / 2, (bgUrlBitmap.getHeight() / 18) * 3, paint);
                File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
                if (!appDir.exists()) {
                    appDir.mkdir();
                }
                String photo = System.currentTimeMillis() + ".jpg";
                String fileName = Environment.getExternalStorageDirectory() + File.separator + "Boohee" + File.separator + photo;

                if (AndroidUtils.getWidth((WebActivity.this).mContext) == 1080) {
                    QRCodeUtil.createQRImage(qrUrl, UiUtil.dip2px(WebActivity.this, 80), UiUtil.dip2px(WebActivity.this, 80), fileName);
                } else if (AndroidUtils.getWidth((WebActivity.this).mContext) == 1440) {
                    QRCodeUtil.createQRImage(qrUrl, UiUtil.dip2px(WebActivity.this, 60), UiUtil.dip2px(WebActivity.this, 60), fileName);
                } else {
                    QRCodeUtil.createQRImage(qrUrl, UiUtil.dip2px(WebActivity.this, 120), UiUtil.dip2px(WebActivity.this, 120), fileName);
                }
                Bitmap bitmapcode = BitmapFactory.decodeFile(fileName);
                canvas.drawBitmap(bitmapcode, bgUrlBitmap.getWidth() / 2 - bitmapcode.getWidth() / 2, (bgUrlBitmap.getHeight() / 9) * 7, null);
                Bitmap bitmap_End = bgBitmap;
                String bitmap_end_name = System.currentTimeMillis() + ".jpg";
                final String file_end_name = Environment.getExternalStorageDirectory() + File.separator + "Boohee" + File.separator + bitmap_end_name;
                try {
                    bitmap_End.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(file_end_name));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShareGoodsDialog.createDialog(WebActivity.this, 2, title, "", "", "", file_end_name);
                            if (mCustomLoadingDialog != null) {
                                mCustomLoadingDialog.dismiss();
                            }
                        }
                    });
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("合成图片失败");
                            if (mCustomLoadingDialog != null) {
                                mCustomLoadingDialog.dismiss();
                            }
                        }
                    });
                } finally {
                    bgUrlBitmap.recycle();
                    bgBitmap.recycle();
                    bitmap.recycle();
                    bitmapPeople.recycle();
                    bitmapcode.recycle();
                }

            }
        });

    }

    public void drawBitMap(final String url, final String qrUrl, final String typeName) {

        ThreadPollFactory.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap1 = BitmapUtisl.returnBitmap(url);
                //这个Bitmap就是我们要最终生成的图片，375,668是图片大小，rgb_565是精度
                qrBitmap = Bitmap.createBitmap(UiUtil.dip2px(WebActivity.this, 375), UiUtil.dip2px(WebActivity.this, 668), Bitmap.Config.RGB_565);
                //填充为白色
                qrBitmap.eraseColor(Color.parseColor("#ffffff"));
                //初始化画布绘制的图像到qrBitmap上
                Canvas canvas = new Canvas(qrBitmap);

                //        bitmap1的宽度为自己的图片的实际宽度,高度类似
                bitmap1 = Bitmap.createScaledBitmap(bitmap1, UiUtil.dip2px(WebActivity.this, 375), UiUtil.dip2px(WebActivity.this, 375), true);
                //向画布绘制图片
                canvas.drawBitmap(bitmap1, new Matrix(), null);

                //画入二维码，197,197是二维码的大小
                final Bitmap codeBmp = EncodingUtils.createQRCode(qrUrl, UiUtil.dip2px(WebActivity.this, 197), UiUtil.dip2px(WebActivity.this, 197),
                        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

                //        85,405为二维码的位置
                canvas.drawBitmap(codeBmp, (int) UIUtil.dip2px(WebActivity.this, 85), (int) UIUtil.dip2px(WebActivity.this, 405), null);

                Bitmap bitmapBo = BitmapFactory.decodeResource(getResources(), R.mipmap.qr_bo, null);
                bitmapBo = Bitmap.createScaledBitmap(bitmapBo, UiUtil.dip2px(WebActivity.this, 207), UiUtil.dip2px(WebActivity.this, 207), true);
                canvas.drawBitmap(bitmapBo, (int) UIUtil.dip2px(WebActivity.this, 81), (int) UIUtil.dip2px(WebActivity.this, 401), null);

                //画入文字，126,631是文字位置
                Paint paint = new Paint();
                paint.setTextSize(UiUtil.dip2px(WebActivity.this, 197) / 10);//单位为像素
                paint.setColor(Color.BLACK);
                canvas.drawText("长按扫码识别", (int) UIUtil.dip2px(WebActivity.this, 126), (int) UIUtil.dip2px(WebActivity.this, 631), paint);

                shareWxAndFriend(typeName, qrBitmap);
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EasyHttp.cancelSubscription(checkPddAuth);
        EasyHttp.cancelSubscription(mianDanShareData);
        isClose = "";
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
        if (mDownloadHandlerThread != null) {
            mDownloadHandlerThread.quit();//结束
            for (int i = 0; i < listUrls.size(); i++) {
                mUiHandler.removeMessages(i, imageModel);
            }
        }
    }

    private void openWeb() {

        String relation_id = (String) SharedPfUtils.getData(mContext, "relation_id", "");

        if ("3".equals(mType)) {
            Intent LXIntent = new Intent(this, WebActivity.class);
            LXIntent.putExtra("title", "");
            LXIntent.putExtra("url", jumpurl + "&relationId=" + relation_id);
            startActivity(LXIntent);
            mType = null;
        } else if ("4".equals(mType)) {

            new Thread() {
                @Override
                public void run() {
                    Map<String, String> params = new HashMap<>();
                    params.put("code", SplashActivity.code);
                    params.put("id", jumpurl);
                    params = BaseMap.getMapAll(params, WebActivity.this);
                    try {
                        params.put("sign", HttpConBase.createSign(params));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    HttpSenderPlus.getInstance().doPost(WebActivity.this, BaseApplication.getAppurl(), "/tbtheme", params, new HttpSenderPlus.HttpCallBack() {

                        @Override
                        public void onSuccessful(final String data) {
                            ShortUrlHelper.getInstance().openTBFirst(WebActivity.this, data);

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
            }.start();
        }

    }

    /**
     * 支付宝SDK
     *
     * @param url
     */
    private void startAlipaySDK(String url) {

        String[] split = url.split("\\?");
        try {
            if (split.length > 1) {
                String s = URLDecoder.decode(split[1], "UTF-8");
                JSONObject jsonObject = new JSONObject(s);
                String orderInfo = jsonObject.getString("dataString");
                new Thread(() -> {
                    PayTask payTask = new PayTask(this);
                    payTask.payV2(orderInfo, true);
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public class CustomNavigationJsObject {

        private Activity activity;
        private String key;
        private String value;

        public CustomNavigationJsObject(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void startNavigate(String startLat, String startLng, String endLat, String endLng) {
            LwzLogUtil.d(TAG, "startNavigate()," + "startLat: " + startLat + " startLat: " + startLat + " startLng: " + startLng + " endLat: " + endLat + " endLng: " + endLng);

            if (TextUtils.isEmpty(startLat) || TextUtils.isEmpty(startLng) || TextUtils.isEmpty(endLat) || TextUtils.isEmpty(endLng)) {
                Toast.makeText(activity, "有不正确的数据", Toast.LENGTH_LONG).show();
                return;
            }

            try {
                StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=");
                stringBuffer.append("softname");
                stringBuffer.append("&slat=");
                //必填-当前位置的纬度
                stringBuffer.append(startLat);
                stringBuffer.append("&slon=");
                //必填-当前位置的经度
                stringBuffer.append(startLng);
                stringBuffer.append("&sname=");
                stringBuffer.append("起点");
                stringBuffer.append("&dlat=");
                //目的地的纬度
                stringBuffer.append(endLat);
                stringBuffer.append("&dlon=");
                //必填-目的地的经度
                stringBuffer.append(endLng);
                stringBuffer.append("&dname=");
                stringBuffer.append("终点");
                stringBuffer.append("&dev=");
                stringBuffer.append("0");
                stringBuffer.append("&m=");
                stringBuffer.append("0");
                stringBuffer.append("&t=");
                stringBuffer.append("0");

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                //将功能Scheme以URI的方式传入data
                String scheme = stringBuffer.toString();
                intent.setData(Uri.parse(scheme));
                intent.setPackage("com.autonavi.minimap");
                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public void setExtraInfoHead(final String key, final String value) {
            LwzLogUtil.d(TAG, "setExtraInfoHead()," + "key: " + key + " value: " + value);
            this.setKey(key);
            this.setValue(value);
            Log.e("添加头信息", key + "," + value);
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @JavascriptInterface
        public void requestPayment(String orderSn, String amount) {
            LwzLogUtil.d(TAG, "requestPayment()," + "orderSn: " + orderSn + " amount: " + amount);

            if (TextUtils.isEmpty(orderSn) || TextUtils.isEmpty(amount)) {
                Toast.makeText(activity, "有不正确的数据", Toast.LENGTH_LONG).show();
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");//设置对话框的标题
            builder.setMessage("订单号：" + orderSn + "\n金额:" + amount);//设置对话框的内容
            //设置对话框的按钮
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setCancelable(false);
            builder.show();
        }
    }

    private class AndroidAndJsInterFace {

        @JavascriptInterface
        public void toMiniApp(String appId, String userName, String path) {
            WebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    IWXAPI api = WXAPIFactory.createWXAPI(WebActivity.this, "YOUR_WX_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = userName; // 填小程序原始id
                    req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                }
            });
        }

        @JavascriptInterface
        public void toInvite(String type) {
            LwzLogUtil.d(TAG, "toInvite(), " + "type:  " + type);
            if (type == null) {
                type = "0";
            }
            if (!OtherUtils.isFastClick()) {
                Intent fzintent = new Intent(mContext, FazhanXXActivityNew.class);
                fzintent.putExtra("source_type", type);
                startActivity(fzintent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        }

        @JavascriptInterface
        public void toMiniprogram() {
            LwzLogUtil.d(TAG, "toMiniprogram()");
            startActivity(new Intent(mContext, MyMiniAppletActivity.class));
            overridePendingTransition(R.anim.to_right, R.anim.to_left);
        }

        @JavascriptInterface
        public void toSharePoster() {
            LwzLogUtil.d(TAG, "toSharePoster()");
            if (NetJudgeUtils.getNetConnection(mContext)) {
                if (!OtherUtils.isFastClick()) {
                    initLoadDialog();
                    showHongbao();
                }
            } else
                ToastUtils.show(mContext, "您的网络不给力，请检查更新！");
        }

        @JavascriptInterface
        public void toSharePoster(String imgurl,String codeurl) {
            LwzLogUtil.d(TAG, "toSharePoster(), " +"imgurl: "+imgurl+" codeurl: "+codeurl);
            if (!OtherUtils.isFastClick()) {
                initLoadDialog();

                ThreadPollFactory.getNormalPool().execute(new PictureThread1(codeurl,imgurl));
            }


        }
        @JavascriptInterface
        public void toDetail(String id,String goodsSign,String zsDuoId) {
            if (OtherUtils.isFastClick()){
             LwzLogUtil.d(TAG, "toDetail(), " + "多次点击，return");
             return;
         }
            LwzLogUtil.d(TAG, "toDetail(), " + "id: " + id);
            Intent intent = new Intent(mContext, GoodsDetails.class);
            intent.putExtra("goods_id", id);
            intent.putExtra("goodsSign", goodsSign);
            intent.putExtra("zsDuoId", zsDuoId);
            intent.putExtra("goods_type", "0");
            intent.putExtra("goods_type_prop", "0");
            startActivity(intent);
        }

        @JavascriptInterface
        public void toFreeDetail(String id, String goods_type, String goods_type_prop,String goodsSign,String zsDuoId) {
            if (OtherUtils.isFastClick()){
                LwzLogUtil.d(TAG, "toFreeDetail(), " + "多次点击，return");
                return;
            }
            LwzLogUtil.d(TAG, "toFreeDetail(), " + "id: " + id + " goods_type: " + goods_type + " goods_type_prop: " + goods_type_prop);
            Intent intent = new Intent(mContext, GoodsDetails.class);
            intent.putExtra("goods_id", id);
            intent.putExtra("goodsSign",goodsSign);
            intent.putExtra("zsDuoId",zsDuoId);
            intent.putExtra("goods_type", goods_type);
            intent.putExtra("goods_type_prop", goods_type_prop);
            startActivity(intent);
        }
    }


}
