package com.talvirio.pdk.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.dialog.DaiKuanShareDialog;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.talvirio.pdk.dialog.ShouDanShareDialog;
import com.talvirio.pdk.dialog.ShouDanShareDialogV2;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.BitmapUtisl;
import com.talvirio.pdk.utils.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ShareGoodsDialog;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.TimeUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils_erweima.QRCodeUtil;
import com.talvirio.pdk.wxapi.WXEntryActivity;

import java.io.File;

public class WebActivity extends BaseActivity implements WXEntryActivity.IRefreshWebView {
    private String TAG = "WebActivity";

    private WebView mWebView;
    private LoadingDialog loadingDialog;
    private WebActivity mContext;
    @BindView(R.id.ll_sx)
    LinearLayout ll_sx;
    private String articleId;

    Bitmap qrBitmap;

    //预加载广告
    private String user_code, transId;
    /**
     * Ad slot and tracking event names are chosen by toPlayAd and keep their last values until
     * another listed type arrives.
     */
    private String mVerticalCodeId;
    private String adDoloadEvent, adCloseEvent;

    /**
     * web端进行的js操作
     */
    private class AndroidAndJsInterFace {
        //预加载激励视频广告：按类型选择广告位及埋点事件
        public void toPlayAd(String trans_id, String code, String type) {
            LwzLogUtil.d(TAG, "toCsjVideoPreloading(),trans_id: " + trans_id + " code: " + code + " type: " + type);
            transId = trans_id;
            user_code = code;
            // An unknown type leaves the slot id and both event names at their previous values,
            // but initAd is still called with that type.
            switch (type) {
                case "601":
                    mVerticalCodeId = "AD_SLOT_ID_601";
                    adDoloadEvent = "AD_JL_QD_click";
                    adCloseEvent = "AD_JL_QD_close2";
                    break;
                case "602":
                    mVerticalCodeId = "AD_SLOT_ID_602";
                    adDoloadEvent = "AD_JL_LL_click";
                    adCloseEvent = "AD_JL_LL_close2";
                    break;
                case "603":
                    mVerticalCodeId = "AD_SLOT_ID_603";
                    adDoloadEvent = "AD_JL_FX_click";
                    adCloseEvent = "AD_JL_FX_close2";
                    break;
                case "604":
                    mVerticalCodeId = "AD_SLOT_ID_604";
                    adDoloadEvent = "AD_JL_TTLX_click";
                    adCloseEvent = "AD_JL_TTLX_close2";
                    break;
                case "605":
                    mVerticalCodeId = "AD_SLOT_ID_605";
                    adDoloadEvent = "AD_JL_ZRDD_click";
                    adCloseEvent = "AD_JL_ZRDD_close2";
                    break;
                case "606":
                    mVerticalCodeId = "AD_SLOT_ID_606";
                    adDoloadEvent = "AD_JL_DDLX_click";
                    adCloseEvent = "AD_JL_DDLX_close2";
                    break;
                case "607":
                    mVerticalCodeId = "AD_SLOT_ID_607";
                    adDoloadEvent = "AD_JL_ZJSD_click";
                    adCloseEvent = "AD_JL_ZJSD_close2";
                    break;
                case "608":
                    mVerticalCodeId = "AD_SLOT_ID_608";
                    adDoloadEvent = "AD_JL_PHB_click";
                    adCloseEvent = "AD_JL_PHB_close2";
                    break;
                case "609":
                    mVerticalCodeId = "AD_SLOT_ID_609";
                    adDoloadEvent = "AD_JL_ZC_click";
                    adCloseEvent = "AD_JL_ZC_close2";
                    break;
                case "610":
                    mVerticalCodeId = "AD_SLOT_ID_610";
                    adDoloadEvent = "AD_JL_SQ_click";
                    adCloseEvent = "AD_JL_SQ_close2";
                    break;
                case "611":
                    mVerticalCodeId = "AD_SLOT_ID_611";
                    adDoloadEvent = "AD_JL_SJH_click";
                    adCloseEvent = "AD_JL_SJH_close2";
                    break;
                case "612":
                    mVerticalCodeId = "AD_SLOT_ID_612";
                    adDoloadEvent = "AD_JL_DB_click";
                    adCloseEvent = "AD_JL_DB_close2";
                    break;
                case "613":
                    mVerticalCodeId = "AD_SLOT_ID_613";
                    adDoloadEvent = "AD_JL_YYG_click";
                    adCloseEvent = "AD_JL_YYG_close2";
                    break;
                case "614":
                    mVerticalCodeId = "AD_SLOT_ID_614";
                    adDoloadEvent = "AD_JL_ZYSCGW_click";
                    adCloseEvent = "AD_JL_ZYSCGW_close2";
                    break;
                case "615":
                    mVerticalCodeId = "AD_SLOT_ID_615";
                    adDoloadEvent = "AD_JL_ZRTDDD_click";
                    adCloseEvent = "AD_JL_ZRTDDD_close2";
                    break;
                case "616":
                    mVerticalCodeId = "AD_SLOT_ID_616";
                    adDoloadEvent = "AD_JL_YQCJHY_click";
                    adCloseEvent = "AD_JL_YQCJHY_close2";
                    break;
                case "617":
                    mVerticalCodeId = "AD_SLOT_ID_617";
                    adDoloadEvent = "AD_JL_YQHY_click";
                    adCloseEvent = "AD_JL_YQHY_close2";
                    break;
                case "618":
                    mVerticalCodeId = "AD_SLOT_ID_618";
                    adDoloadEvent = "AD_JL_BY01_click";
                    adCloseEvent = "AD_JL_BY01_close2";
                    break;
                case "619":
                    mVerticalCodeId = "AD_SLOT_ID_619";
                    adDoloadEvent = "AD_JL_BY02_click";
                    adCloseEvent = "AD_JL_BY02_close2";
                    break;
                case "620":
                    mVerticalCodeId = "AD_SLOT_ID_620";
                    adDoloadEvent = "AD_JL_VIDEO_click";
                    adCloseEvent = "AD_JL_VIDEO_close2";
                    break;
            }
            initAd(type);
        }

        //播放视频广告
        @JavascriptInterface
        public void toCsjVideo(String type) {
            // When whenRefused returns true, no ad is shown and nothing is logged.
            if (!OtherUtils.whenRefused(WebActivity.this, "tanDengluGuangGaoJu", "您已拒绝授权，如需接收个性化广告，请卸载重装app再试")) {
                LwzLogUtil.d(TAG, "toCsjVideo(),type: " + type);

                // Only type "620" records the play event. Every other type, including null or
                // empty, goes straight to showAd.
                if (type != null && !type.isEmpty() && type.equals("620")) {
                    OtherUtils.MobCount(WebActivity.this, "AD_JL_VIDEO_play");
                }

                showAd();
            }
        }

        /**
         * 开始导航
         */
        @JavascriptInterface
        public void startNavigate(String startLat, String startLng, String endLat, String endLng) {
            LwzLogUtil.d(TAG, "startNavigate(),startLatstartLat: " + startLat + " startLng: " + startLng +
                    " endLatendLat: " + endLat + " endLng: " + endLng);
            // All four coordinates must be non-empty. They are shown as text only and never parsed
            // as numbers.
            if (TextUtils.isEmpty(startLat) || TextUtils.isEmpty(startLng) ||
                    TextUtils.isEmpty(endLat) || TextUtils.isEmpty(endLng)) {
                Toast.makeText(WebActivity.this, "有不正确的数据", Toast.LENGTH_LONG).show();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(WebActivity.this);
            builder.setTitle("提示");
            builder.setMessage("请调用自己的导航\n开始经纬度:" + startLat + "    " + startLng + "\n" + "结束经纬度:" + endLat + "    " + endLng);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // The dialog can be closed only with its button.
            builder.setCancelable(false);
            builder.show();

        }

        /**
         * 刷新页面
         */
        @JavascriptInterface
        public void webviewFreshen() {
            LwzLogUtil.d(TAG, "webviewFreshen()");
            // This only reveals the refresh bar. The page itself is not reloaded here.
            ll_sx.setVisibility(View.VISIBLE);
        }

        /**
         * 下一条文章
         */
        @JavascriptInterface
        public void nextArticle(String id) {
            LwzLogUtil.d(TAG, "nextArticle(),id: " + id);
            // This only records the id. Nothing is loaded here.
            articleId = id;

        }


        @SuppressLint("SetJavaScriptEnabled")
        public void shareFun(final String id) {
            LwzLogUtil.d(TAG, "shareFun(),id: " + id);
            articleId = id;
        }


        /**
         * 回播
         */
        @JavascriptInterface
        public void toLivePlayback(String id) {
            LwzLogUtil.d(TAG, "toLivePlayback(),id: " + id);
        }

        /**
         * 首单活动分享
         */
        @JavascriptInterface
        public void firstOrderActShare(String shareText, String posterImage, String url,
                                       String cardTitle, String cardSubtitle, String cardImage) {
            LwzLogUtil.d(TAG, "firstOrderActShare(),shareText: " + shareText + " posterImage: " + posterImage +
                    " url: " + url + " cardTitle: " + cardTitle + " cardSubtitle: " + cardSubtitle + " cardImage: " + cardImage);
            ShouDanShareDialog shouDanShareDialog = new ShouDanShareDialog(WebActivity.this, R.style.FullHeightDialog,
                    shareText, posterImage, url, cardTitle, cardSubtitle, cardImage);
            shouDanShareDialog.show();
        }

        /**
         * 首单自买
         *
         * @param url
         */
        @JavascriptInterface
        public void shoudanzimai(String url) {
            LwzLogUtil.d(TAG, "shoudanzimai(),url: " + url);
            ShortUrlHelper.getInstance().openTBFirst(WebActivity.this, url);
        }

        @JavascriptInterface
        private void toTaoBaoDetail(String url) {
            LwzLogUtil.d(TAG, "toTaoBaoDetail(),url: " + url);
            ShortUrlHelper.getInstance().openTBFirst(WebActivity.this, url);
        }

        /**
         * 网校分享海报 存数据
         */
        @JavascriptInterface
        public void wangxiaocun(String text) {
            LwzLogUtil.d(TAG, "wangxiaocun(),text: " + text);
            //最多存十条    /  仅保留10条历史记录
            SharedPreferences sp = getSharedPreferences("wangxiaocun", MODE_PRIVATE);
            String wxjson = sp.getString("wxjson", "");
            //把json数组转换成数组
            com.alibaba.fastjson.JSONArray textArr = JSON.parseArray(wxjson);
            //这个数组只显示10条，当数组数量大于9时，删掉倒数第一条
            if (textArr != null && !textArr.equals("null") && textArr.size() >= 10) {
                // The newest entry is always inserted at index 0, so the last index holds the
                // oldest one. With 10 stored, one is dropped and one added, keeping 10. This
                // removal happens before the duplicate check. For a duplicate nothing is
                // committed, so the stored list is unchanged.
                textArr.remove(textArr.size() - 1);
            }

            // A null parse result means nothing has been stored yet, so the list starts empty.
            if (textArr == null) {
                textArr = new com.alibaba.fastjson.JSONArray();
            }

            boolean isGo = true;
            for (int i = 0; i < textArr.size(); i++) {
                if (text.equals(textArr.getString(i))) {
                    isGo = false;
                }
            }
            if (isGo) {
                //textArr.add()：把搜索结果插入到指定位置，0表示第一个位置 / 将数组变为本地json格式并进行存储
                textArr.add(0, text);

                String jsonNew = JSON.toJSONString(textArr);

                SharedPreferences.Editor spE = getSharedPreferences("wangxiaocun", MODE_PRIVATE).edit();
                spE.putString("wxjson", jsonNew);
                // commit writes synchronously, so a following wangxiaoqu call in the same thread
                // sees the new list.
                spE.commit();
            }
        }

        /**
         * 网校分享海报 取数据
         */
        @SuppressLint("SetJavaScriptEnabled")
        @JavascriptInterface
        public void wangxiaoqu() {
            LwzLogUtil.d(TAG, "wangxiaoqu()");
            SharedPreferences sp = getSharedPreferences("wangxiaocun", MODE_PRIVATE);
            String wxjson = sp.getString("wxjson", "");
            //把json数组转换成数组
            com.alibaba.fastjson.JSONArray textArr = JSON.parseArray(wxjson);
            String jsonNew = JSON.toJSONString(textArr);
            // A missing or unparsable history serialises as "null". The page receives an empty
            // string instead.
            if (jsonNew.equals("null")) {
                jsonNew = "";
            }

            //转义后作为js单引号字符串参数传入
            final String finalJsonNew = jsonNew.replace("\\", "\\\\").replace("'", "\\'");
            // loadUrl is posted to the WebView's own thread, because bridge methods are called on
            // a WebView background thread.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:wangxiaoquhtml('" + finalJsonNew + "')");
                }
            });
        }

        /**
         * 网校分享海报 清空数据
         */
        @JavascriptInterface
        public void wangxiaoqingkong() {
            LwzLogUtil.d(TAG, "wangxiaoqingkong()");
            SharedPreferences.Editor sp = getSharedPreferences("wangxiaocun", MODE_PRIVATE).edit();
            // This clears every key in the "wangxiaocun" preferences file, not only "wxjson".
            sp.clear().commit();
        }

        //带宽存钱罐分享
        @JavascriptInterface
        public void shareDaiKuan(String text, String bannerImg, String content, String qrUrl) {
            LwzLogUtil.d(TAG, "shareDaiKuan(),text: " + text + " bannerImg: " + bannerImg + " content: " + content + " qrUrl: " + qrUrl);
            //弹窗展示
            DaiKuanShareDialog daiKuanShareDialog = new DaiKuanShareDialog(WebActivity.this, text, bannerImg, content, qrUrl);
            daiKuanShareDialog.show();
        }

        //分享代金券
        @JavascriptInterface
        public void shareRPDPoster(String shareTitle, String shareImage, String shareContent, String posterContent, String actUrl) {
            LwzLogUtil.d(TAG, "shareRPDPoster(),shareTitle: " + shareTitle + " shareImage: " + shareImage +
                    " shareContent: " + shareContent + " posterContent: " + posterContent + " actUrl: " + actUrl);
            // The activity takes the content before the image, which is the reverse of this
            // method's parameter order.
            DaiKuanShareActivity.startActivity(mContext, shareTitle, shareContent,
                    shareImage, posterContent, actUrl);
        }

        /**
         * 网校新海报
         */
        @SuppressLint("SetJavaScriptEnabled")
        @JavascriptInterface
        public void wangxiaofenxiang(String bannerImg, String title, String content, String qrUrl, final String type) {
            LwzLogUtil.d(TAG, "wangxiaofenxiang(),bannerImg: " + bannerImg + " title: " + title +
                    " content: " + content + " qrUrl: " + qrUrl + " type: " + type);
            // A dialog left from an earlier poster request is dismissed first, so only one loading
            // dialog is shown at a time.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = new LoadingDialog(WebActivity.this, R.style.custom_dialog2);
            loadingDialog.setCancelable(false);// 点击外部不可dismiss
            loadingDialog.show();
            try {
                // This blocks the calling bridge thread for 200 ms before the drawing work is
                // queued.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Image download, QR file writing and drawing run on the pool thread.
            // sendShareImgWangXiao is therefore also called from that thread.
            ThreadPollFactory.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bannerBitmap = BitmapUtisl.returnBitmap(bannerImg);
                    final String filePath = BitmapUtisl.getFileRoot(WebActivity.this) + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg";
                    // The QR code is written to a file named by month-to-second time and then read
                    // back. A 300x300 code is later scaled to 400x400.
                    QRCodeUtil.createQRImage(qrUrl, 300, 300, filePath);
                    Bitmap qrBitmap = BitmapFactory.decodeFile(filePath);
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inSampleSize = 2;   //width，hight设为原来的二分之一

                    Bitmap bmp = Bitmap.createBitmap(1080, 1920,
                            bannerBitmap != null ? bannerBitmap.getConfig() : Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bmp);
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(bmp, 0, 0, null);//参数1：绘制的位图 参数2：左边预留的空白范围 参数3：上边预留的空白范围 参数4：用来做画布的画笔
                    Paint paint = new Paint();
                    if (bannerBitmap != null) {
                        // The banner is stretched to the full poster width and the top 1100 of its
                        // 1920 pixels.
                        Bitmap pyqyd = BitmapUtisl.getbitmap(bannerBitmap, 1080, 1100);
                        canvas.drawBitmap(pyqyd, 0, 0, paint);
                        canvas.save();
                    }

                    TextPaint textPaint = new TextPaint();
                    textPaint.setTextSize(42);
                    textPaint.setColor(Color.parseColor("#4E4E4E"));
                    textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    textPaint.setStyle(Paint.Style.FILL);
                    Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);//设置字体的粗细
                    textPaint.setTypeface(font);
                    // Each translate adds to the previous one, and the save/restore pairs below
                    // undo nothing. The title therefore starts at (61, 1180), the content at (61,
                    // 1280), and the QR code at (61+279, 1280+200) = (340, 1480).
                    canvas.translate(61, 1180);
                    // Titles wider than 1000 pixels wrap onto more centred lines. The content
                    // always starts 100 pixels below the title's first line, so a long title can
                    // overlap it.
                    StaticLayout layout = new StaticLayout(title, textPaint, 1000, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
                    layout.draw(canvas);
                    canvas.save();
                    canvas.restore();

                    TextPaint textPaintC = new TextPaint();
                    textPaintC.setTextSize(38);
                    textPaintC.setColor(Color.parseColor("#828282"));
                    textPaintC.setFlags(Paint.ANTI_ALIAS_FLAG);
                    textPaintC.setStyle(Paint.Style.FILL);
                    canvas.translate(0, 100);
                    StaticLayout layout1 = new StaticLayout(content, textPaintC, 1000, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                    layout1.draw(canvas);
                    canvas.save();
                    canvas.restore();

                    // If the QR file cannot be decoded, the poster is still sent without a code.
                    if (qrBitmap != null) {
                        Bitmap qrBitmapNew = BitmapUtisl.getbitmap(qrBitmap, 400, 400);
                        // At x 340 the 400-pixel code sits centred on the 1080-wide poster ((1080
                        // - 400) / 2 = 340) and ends at y 1880, inside the 1920 height.
                        canvas.drawBitmap(qrBitmapNew, 279, 200, paint);
                        canvas.save();
                    }

                    sendShareImgWangXiao(bmp, type);
                }
            });
        }

        //发送分享链接
        @JavascriptInterface
        public void shareUrl(String title, String content, String image, String url) {
            LwzLogUtil.d(TAG, "shareUrl(),title: " + title + " content: " + content + " image: " + image + " url: " + url);
            // The checks run in order: network, then WeChat installed, then a non-empty title and
            // url. Content and image may be empty.
            if (NetJudgeUtils.getNetConnection(getApplicationContext())) {
                if (AndroidUtils.isWeixinAvilible(getApplicationContext())) {
                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                        ShareGoodsDialog.createDialog(WebActivity.this, 1,
                                title, content, image, url, null);
                    } else {
                        ToastUtils.show(WebActivity.this, "分享失败，商品获取失败，请稍后再试！");
                    }
                } else {
                    ToastUtils.show("请安装微信");
                }
            } else {
                ToastUtils.show("网络异常，请检查网络状态");
            }
        }

        /**
         * 免单分享
         */
        @JavascriptInterface
        public void shareFree() {
            LwzLogUtil.d(TAG, "shareFree()");
            showMianDan();
        }

        @JavascriptInterface       //我的粉丝分享
        public void shareTwoBtn(String share_title, String share_content,
                                String share_image, String share_url,
                                String hb_image) {
            LwzLogUtil.d(TAG, "shareTwoBtn(),share_title: " + share_title + " share_content: " + share_content +
                    " share_image: " + share_image + " share_url: " + share_url + " hb_image: " + hb_image);
            ShouDanShareDialogV2 shouDanShareDialog = new ShouDanShareDialogV2(WebActivity.this, R.style.FullHeightDialog,
                    share_title, share_content, share_image, share_url, hb_image, "");
            shouDanShareDialog.show();
        }


    }


}
