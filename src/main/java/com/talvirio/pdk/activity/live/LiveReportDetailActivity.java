/*
 * Shows a report for one live broadcast, named by the "live_id" intent extra. onCreate sets a
 * translucent, tinted status bar on KitKat and later, sets the layout, binds the views through
 * ButterKnife, then calls setPersonSign. setPersonSign builds a signed parameter map on a pool
 * thread and posts it to /live/getLiveDetails. It parses the reply into LiveDetailModel and copies
 * its fields into the views on the UI thread. The back control closes the screen, and the order
 * control opens LiveOrderActivity with the same mLiveId that the request used.
 */
package com.talvirio.pdk.activity.live;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.live.model.LiveDetailModel;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.utils.CircleImageView;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class LiveReportDetailActivity extends BaseActivity {
	@BindView(R.id.ll_back)
	LinearLayout mLlBack;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.ll_three_title)
	LinearLayout mLlThreeTitle;
	@BindView(R.id.rl_title)
	RelativeLayout mRlTitle;
	@BindView(R.id.iv_head)
	CircleImageView mIvHead;
	@BindView(R.id.tv_live_title)
	TextView mTvLiveTitle;
	@BindView(R.id.tv_start_time_text)
	TextView mTvStartTimeText;
	@BindView(R.id.tv_start_time)
	TextView mTvStartTime;
	@BindView(R.id.ll_start_time)
	RelativeLayout mLlStartTime;
	@BindView(R.id.tv_total_time_text)
	TextView mTvTotalTimeText;
	@BindView(R.id.tv_total_time)
	TextView mTvTotalTime;
	@BindView(R.id.ll_start_time1)
	RelativeLayout mLlStartTime1;
	@BindView(R.id.tv_total_watcher)
	TextView mTvTotalWatcher;
	@BindView(R.id.tv_add_fans)
	TextView mTvAddFans;
	@BindView(R.id.tv_dan_mu)
	TextView mTvDanMu;
	@BindView(R.id.tv_dian_zan_count)
	TextView mTvDianZanCount;
	@BindView(R.id.tv_bobi_shouyi)
	TextView mTvBobiShouyi;
	@BindView(R.id.tv_hot_num)
	TextView mTvHotNum;
	@BindView(R.id.tv_zhi_bo_order)
	TextView mTvZhiBoOrder;
	@BindView(R.id.tv_zhibo_yongjin)
	TextView mTvZhiboYongjin;
	@BindView(R.id.tv_play_back_order)
	TextView mTvPlayBackOrder;
	@BindView(R.id.tv_hui_fang_yongjin)
	TextView mTvHuiFangYongjin;
	@BindView(R.id.tv_play_back_count)
	TextView mTvPlayBackCount;
	@BindView(R.id.tv_check_order)
	TextView mTvCheckOrder;

	/**
	 * Read once in onCreate and passed unchanged to both the detail request and the order intent;
	 * getStringExtra gives null when the extra is absent.
	 */
	private String mLiveId;
	/**
	 * Written in the success callback and read inside the runnable posted to the UI thread.
	 */
	private LiveDetailModel mDetailModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this comes ahead of the
		// layout call below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// The status bar is made translucent first so that the tint view drawn by
			// SystemBarTintManager shows through it.
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.topcoloryellow);// 通知栏所需颜色
		}
		setContentView(R.layout.activity_live_report_detail);
		// Binding needs the content view in place, because every bound view is required and a
		// missing one makes binding throw.
		ButterKnife.bind(this);
		// Must be set before setPersonSign, whose background task reads it when building the
		// request map.
		mLiveId = getIntent().getStringExtra("live_id");
		setPersonSign();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// OR adds only the translucent-status bit and AND with its complement clears only that
			// bit, leaving other window flags as they were.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		// Changes to the copied attributes take effect only once they are written back to the
		// window.
		win.setAttributes(winParams);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@OnClick({R.id.ll_back, R.id.tv_check_order})
	public void onClick(View view) {
		// Both bound ids arrive here and are told apart by view id; any other id does nothing.
		switch (view.getId()){
			case R.id.ll_back:
				finish();
				break;
			case R.id.tv_check_order:
				Intent intent = new Intent(LiveReportDetailActivity.this, LiveOrderActivity.class);
				intent.putExtra("live_id", mLiveId);
				startActivity(intent);
				break;
		}
	}

	/**
	 * 请求直播详情（带签名）并显示
	 */
	private void setPersonSign() {
		// The request is started from a pool thread, and every view update is posted back with
		// runOnUiThread.
		ThreadPollFactory.getNormalPool().execute(new Runnable() {
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("code", SplashActivity.code);
				map.put("live_id", mLiveId);
				// The returned map replaces the local one, so the sign below covers whatever
				// getMapAll returns, including code and live_id.
				map = BaseMap.getMapAll(map, LiveReportDetailActivity.this);
				try {
					// The sign is added last, so it is computed over every other parameter but not
					// over itself; on UnsupportedEncodingException the trace is printed and the
					// post still goes out without a sign entry.
					map.put("sign", HttpConBase.createSign(map));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				HttpSenderPlus.getInstance().doPost(LiveReportDetailActivity.this, BaseApplication.getAppurl(), "/live/getLiveDetails", map, new HttpSenderPlus.HttpCallBack() {
					@Override
					public void onSuccessful(String result) {
						mDetailModel = JSON.parseObject(result, LiveDetailModel.class);
						// A null parse result skips all view updates silently, with no toast.
						if (mDetailModel != null) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// The person may have left the screen before the answer came.
									if (isFinishing() || isDestroyed()) {
										return;
									}
									Glide.with(LiveReportDetailActivity.this)
											.load(mDetailModel.getLive_image())
											.into(mIvHead);
									// Each value view gets one model field; the label views such
									// as mTvStartTimeText keep their layout text.
									mTvLiveTitle.setText(mDetailModel.getLive_title());
									mTvStartTime.setText(mDetailModel.getLive_time());
									mTvTotalTime.setText(mDetailModel.getLive_time_long());
									mTvTotalWatcher.setText(mDetailModel.getShow_num());
									mTvAddFans.setText(mDetailModel.getNew_add_fans());
									mTvDanMu.setText(mDetailModel.getTan_num());
									mTvDianZanCount.setText(mDetailModel.getZan_num());
									mTvBobiShouyi.setText(mDetailModel.getBo_money());
									mTvHotNum.setText(mDetailModel.getFire());
									mTvZhiBoOrder.setText(mDetailModel.getZhi_orders());
									mTvZhiboYongjin.setText(mDetailModel.getZhi_money());
									mTvPlayBackOrder.setText(mDetailModel.getHui_orders());
									mTvPlayBackCount.setText(mDetailModel.getHui_show_num());
									mTvHuiFangYongjin.setText(mDetailModel.getHui_money());
								}
							});
						}
					}

					@Override
					public void onFail(String msg) {
						// The failure message is posted to the UI thread in the same way as the
						// success path.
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
