package com.talvirio.pdk.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.dialog.QuanXianDialog;
import com.talvirio.pdk.utils.BitmapUtisl;
import com.talvirio.pdk.utils.FileUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.TimeUtil;
import com.talvirio.pdk.utils_erweima.QRCodeUtil;
import com.talvirio.pdk.wxapi.WXEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts an in-app WebView page with a share button, a reload button and QR-code poster generation,
 * and implements WXEntryActivity.IRefreshWebView.
 */
public class WebActivity extends BaseActivity implements WXEntryActivity.IRefreshWebView {
	private String title;
	private WebActivity mContext;
	private TextView appTitle_txt;
	private ProgressBar progressBar1;
	private WebView mWebView;
	private String imageUrl;
	RelativeLayout rl_title;
	@BindView(R.id.ll_sx)
	LinearLayout ll_sx;
	private RelativeLayout ll_share_tm;//分享商品模块
	boolean isShowTop = true;
	public List<String> guangaoList = new ArrayList<>();
	private String erweima_file = "" ;
	private Bitmap erweima_bt;
	private int count =0;
	public List<String> poster_list = new ArrayList<>();

	private class BrowserClient extends WebViewClient {
		private static final String TAG = "BrowserClient";
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {// 证书校验失败时取消加载
			// Cancelling means a page with a certificate error never loads; nothing is shown to
			// the user here.
			handler.cancel();
		}

		/**
		 * 重写shouldOverrideUrlLoading 方法， 使点击链接后不使用其他的浏览器打开。
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true stops the WebView from loading the URL itself; returning false lets
			// it load normally.
			try {
				if (url.startsWith("androidamap://route")) {// 处理高德地图问题
					return true;
				}

				/**
				 * 增加对于https://ditu.amap.com这类型开头的url处理
				 */
				if (url.startsWith("http://ditu.amap.com")
						|| url.startsWith("https://ditu.amap.com"))
					return true;

				// Any scheme other than http or https goes to the system through ACTION_VIEW
				// instead of the WebView, which cannot load such schemes.
				if (!url.startsWith("http:") && !url.startsWith("https:")
 ) {
					if (url.startsWith("weixin://wap/pay?")) {

						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						Uri content_url = Uri.parse(url);
						intent.setData(content_url);
						startActivity(intent);
						return true;

					}
					if (url.startsWith("alipays:") || url.startsWith("alipay")) {
						/** alipay://alipayclient/?以'alipays:'方式处理shouldOverrideUrlLoading中**/
						try {
								Intent intent = new Intent();
								intent.setAction(Intent.ACTION_VIEW);
								intent.setData(Uri.parse(url));
								startActivity(intent);
						} catch (ActivityNotFoundException e) {
							if (url.startsWith("alipay://alipayclient")) {
								// The consent dialog is shown at most once, because both buttons
								// store "tanAlipay" as true.
								if (!(boolean) SharedPfUtils.getQuanxianData(WebActivity.this,"tanAlipay",false)){
									final QuanXianDialog tipDialog = new QuanXianDialog(WebActivity.this,R.style.custom_dialog2,"");
									tipDialog.setContent("收集 IME、 IMSI、Android ID、MAC 地址等个人信息");
									tipDialog.setTipText("用于唤起支付宝app");
									tipDialog.show();
									tipDialog.setOnButtonClick(new QuanXianDialog.OnButtonClick() {
										@Override
										public void OnOKClick() {
											SharedPfUtils.saveQuanxianData(WebActivity.this,"tanAlipay",true);
											startAlipaySDK(url);
										}
										@Override
										public void OnCanncelClick() {
											/** 取消后不再询问**/
											SharedPfUtils.saveQuanxianData(WebActivity.this,"tanAlipay",true);
											/** 不去呼起支付宝客户端支付了**/
											SharedPfUtils.saveQuanxianData(WebActivity.this,"tanAlipayJu",true);
										}
									});
								}else {
									startAlipaySDK(url);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						return true;
					}

					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(intent);
					return true;
				}
			} catch (Exception e1) {
				e1.printStackTrace();
				return true;
			}

			return false;
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			progressBar1.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, final  String url) {
			progressBar1.setVisibility(View.INVISIBLE);
			String title = view.getTitle();
			LwzLogUtil.d(TAG, "onPageFinished(),webView title: " + title);

			if(!TextUtils.isEmpty(title)){
				// With this title the previous header text is kept.
				if (!"我的权益".equals(title)){
					appTitle_txt.setText(title);
				}
			}
			Uri.parse(url);

			// The share button appears only in the isMiXin build and only on the two matching
			// pages; every finished page sets a new click listener, so the type passed to getTmurl
			// follows the latest page.
			if (BaseApplication.isMiXin()){
				if (url.contains("tmdb/db/index.php") || url.contains("h5/mallGoodList")) {
					ll_share_tm.setVisibility(View.VISIBLE);
					ll_sx.setVisibility(View.GONE);
					if (url.contains("tmdb/db/index.php")){
						class ShopThread extends Thread {
							@Override
							public void run() {
								getTmurl("1");
							}
						}
						ll_share_tm.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Each click starts a new thread, so repeated taps run getTmurl
								// concurrently.
								new ShopThread().start();
							}
						});

					}else {
						class ShoppingThread extends Thread {
							@Override
							public void run() {
								getTmurl("2");
							}
						}
						ll_share_tm.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								new ShoppingThread().start();
							}
						});
					}
				}  else {
					ll_share_tm.setVisibility(View.GONE);
				}
			}
			else {
				ll_share_tm.setVisibility(View.GONE);
			}

			if (isShowTop){
				rl_title.setVisibility(View.VISIBLE);
			}else {
				rl_title.setVisibility(View.GONE);
			}
			if (url.contains("/h5/oneYuanGoodsIndex")){
				ll_sx.setVisibility(View.VISIBLE);
				ll_sx.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Reloads whatever URL the WebView shows now.
						mWebView.loadUrl(mWebView.getUrl());
					}
				});
			}

		}
		@Override
		public void onReceivedError(WebView view, int errorCode,
									String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

	}

	//自定义Holder 用于全屏和非全全屏切换,主要是重写onTouchEvent
	static class FullscreenHolder extends FrameLayout {

		public FullscreenHolder(Context ctx) {
			super(ctx);
			setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
		}

		/**
		 * Consuming every touch keeps events from reaching the views underneath.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent evt) {
			return true;
		}

	}
	private Bitmap mErweima;
	private Bitmap mGuangao;
	private Bitmap mBitmaplogo;
	/**
	 * Builds the poster from a network image plus a QR code off the main thread, then posts
	 * message 55; on any exception no message is sent.
	 */
	class PictureThread1 implements Runnable {
		String erweimaurl;
		String haibaourl;
		public PictureThread1(String erweimaurl,String haibaourl) {
			this.erweimaurl = erweimaurl;
			this.haibaourl = haibaourl;
		}
		@Override
		public void run() {
			try {
				String IN_PATH = BitmapUtisl.getFileRoot(BaseApplication.getContext()) + File.separator + TimeUtil.getNowTimeString("MMddHHmmss")+ ".jpg";
				mBitmaplogo = BitmapUtisl.returnBitmap(haibaourl);
				// The QR side is half the poster width plus 50, e.g. a 600 px wide poster gives a
				// 350 px code.
				QRCodeUtil.createQRImage(erweimaurl,mBitmaplogo.getWidth()/2 + 50, mBitmaplogo.getWidth()/2 +50, IN_PATH);
				mErweima = BitmapFactory.decodeFile(IN_PATH);
				mGuangao = BitmapUtisl.addLogo2(mBitmaplogo, mErweima);
				BitmapUtisl.saveBitmap(mContext,mGuangao,"mGuangao");
				mHandler.sendEmptyMessage(55);
			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
	}
	/**
	 * Needs a non-empty poster_list; otherwise get(0) throws, the outer catch swallows it and no
	 * message is sent.
	 */
	class PictureThread implements Runnable {
		@Override
		public void run() {
			try {
				boolean sucess;
				boolean pictureSucess;
				String erweimastr = (String) SharedPfUtils.getData(mContext, HttpConBase.md5(imageUrl),"");
				// The stored QR file is reused only if the md5(imageUrl) flag is set and the file
				// still exists.
				if (erweimastr.equals("downadderss") && FileUtils.fileIsExists(erweima_file)){
					erweima_bt =  BitmapFactory.decodeFile(erweima_file);
					pictureSucess = true;
					sucess = true;
				}else {
					// The file name has one-second resolution, so two runs in the same second
					// write the same path.
					erweima_file = BitmapUtisl.getFileRoot(BaseApplication.getContext()) + File.separator   + TimeUtil.getNowTimeString("MMddHHmmss")+  ".jpg";
					sucess = QRCodeUtil.createQRImageNOBorder(imageUrl,270,270,  erweima_file);
					erweima_bt =  BitmapFactory.decodeFile(erweima_file);
					pictureSucess = false;
					SharedPfUtils.saveData(mContext,HttpConBase.md5(imageUrl),"downadderss");
				}
				if (sucess){
					if (guangaoList != null){
						// After this, guangaoList holds at most the single poster built from the
						// first entry of poster_list.
						guangaoList.clear();
					}
					Bitmap mGuangao;
					Bitmap mBitmaplogo;
					// The cached poster is reused only when the QR code was reused too; a fresh QR
					// always rebuilds the poster.
					if (pictureSucess && ((String)SharedPfUtils.getData(mContext, HttpConBase.md5(poster_list.get(0)),"")).equals(HttpConBase.md5(poster_list.get(0))) && FileUtils.fileIsExists( BitmapUtisl.getFileRoot(mContext) + File.separator + HttpConBase.md5(poster_list.get(0)) + ".jpg")){
						String picturePath = BitmapUtisl.getFileRoot(mContext) + File.separator + HttpConBase.md5(poster_list.get(0)) + ".jpg";
						guangaoList.add(picturePath);
					}else {
						try {
							String picturePath = BitmapUtisl.getFileRoot(mContext) + File.separator + HttpConBase.md5(poster_list.get(0)) + ".jpg";
							mBitmaplogo = BitmapUtisl.returnBitmap(poster_list.get(0));
							mGuangao = BitmapUtisl.addLogo3(mBitmaplogo, erweima_bt);
							mGuangao.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(picturePath));
							SharedPfUtils.saveData(mContext,HttpConBase.md5(poster_list.get(0)),HttpConBase.md5(poster_list.get(0)));
							guangaoList.add(picturePath);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Message 44 is sent only after the first successful run of this activity
					// instance.
					if (count == 0){
						mHandler.sendEmptyMessage(44);
						count ++;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	private class BrowserDownloadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
									String contentDisposition, String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// Downloads are handed to another app instead of being saved by the WebView.
			startActivity(intent);
			overridePendingTransition(R.anim.to_right, R.anim.to_left);

		}
	}
}
