/*
 * Shows one category's goods as a paged two-column grid under a header section, with
 * pull-to-refresh and load-more. onCreate reads category_id, inner_url and title from the intent,
 * builds the adapters and starts a page-1 request on a pool thread. GoodsThread posts the request
 * and passes the raw JSON, or a failure code, to MyHandler, which runs on the main thread and
 * updates the list, the status views and the refresh widget. page, hasLoadMoreFinish and goodList
 * are shared by the listeners and the handler: load-more raises page before requesting, and the
 * handler lowers it again when that page fails.
 */
package com.talvirio.pdk.activity.home;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.gyf.barlibrary.ImmersionBar;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.activity.wode.ShareNewActivity;
import com.talvirio.pdk.adapter.GoodsAdapter2;
import com.talvirio.pdk.adapter.HomeIndexTBaoDetailAdapter;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.model.KeywordInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.LogUtils;
import com.talvirio.pdk.utils.MyToast;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 
* @Description: 淘宝
 */
public class HomeIndexTaoBaoActivity extends Activity {
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.pcf)
	PtrClassicFrameLayout mPcf;
	@BindView(R.id.recyclerview)
	RecyclerView mRecyclerview;
	@BindView(R.id.home_zi_pb)
	RelativeLayout mHomeZiPb;
	@BindView(R.id.home_zi_nowefi)
	LinearLayout mHomeZiNowefi;
	@BindView(R.id.home_zi_nogoods)
	LinearLayout mHomeZiNogoods;
	@BindView(R.id.home_fragment_tv_retro)
	LinearLayout mHomeFragmentTvRetro;
	@BindView(R.id.home_arraw)
	ImageView mHomeArraw;
	@BindView(R.id.home_rl_arrow)
	RelativeLayout mHomeRlArrow;
	@BindView(R.id.message_fragment_tv_retro)
	TextView mMessageFragmentTvRetro;
	@BindView(R.id.tv_custorMessage)
	TextView mTvCustorMessage;
	@BindView(R.id.tv_systemMessage)
	TextView mTvSystemMessage;
	/**
	 * Sent as category_id in every goods request.
	 */
	private String category_id;
	/**
	 * Handed to the header adapter when it is built in initData.
	 */
	private String inner_url;
	private String title;
	int maxWidth = 0;
	private int order = 0;
	/**
	 * Page most recently requested by load-more; a successful first-page reply resets it to 1, and
	 * failed later pages step it back down.
	 */
	int page = 1;
	int maxPage = 0;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Same views as the ButterKnife-bound fields, looked up again in initView; the handler toggles
	 * these copies.
	 */
	private RelativeLayout home_zi_pb;
	private LinearLayout home_zi_nowifi;
	private LinearLayout home_zi_nogoods;
	private RelativeLayout home_rl_arrow;
	private FrameLayout.LayoutParams params, paramsText;
	private RecyclerAdapterWithHF mAdapter;
	private DelegateAdapter mDelegateAdapter;
	private GoodsAdapter2 goodsAdapter;
	private HomeIndexTBaoDetailAdapter homeIndexTBaoDetailAdapter;
	/**
	 * Items from the latest load-more reply only; each parse replaces it rather than adding to it.
	 */
	private List<Object> ziList;
	/**
	 * All items shown in the grid; item clicks index into it by adapter position, so it must stay
	 * in step with what goodsAdapter displays.
	 */
	private List<Object> goodList;
	ImageView home_arraw;
	private int srceenWidth = 0;
	/**
	 * False only while a load-more request is in flight; refresh and further load-more check it,
	 * and messages 4 and 6 set it back to true.
	 */
	private boolean hasLoadMoreFinish = true;
	private KeywordInfo info;
	/**
	 * Created in initData on the main thread, so messages sent from GoodsThread are handled there.
	 */
	private MyHandler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// On 4.4 and later the status bar is made translucent and tinted; ImmersionBar then asks
		// for dark status-bar text.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.pinkyt);// 通知栏所需颜色
		}
		ImmersionBar.with(this)
				.statusBarDarkFont(true)
				.init();
		setContentView(R.layout.activity_home_index_taobao);
		// Binding must follow setContentView, since the annotated fields are looked up in the
		// inflated layout.
		ButterKnife.bind(this);
		Intent intent = getIntent();
		category_id = intent.getStringExtra("category_id");
		inner_url = intent.getStringExtra("inner_url");
		title = intent.getStringExtra("title");
		if(!TextUtils.isEmpty(inner_url)){
		}
		if(!TextUtils.isEmpty(title)){
			mTvTitle.setText(title);
		}
		// initView must run before initData, which sizes the item layout params from the screen
		// widths it stores; in the other order both widths would still be 0.
		initView();
		initData();
		page = 1;
		// First request for page 1; its reply arrives as message 3, or as message 5 if the request
		// throws.
		ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
	}
	
	private void initView() {
		home_arraw = (ImageView) findViewById(R.id.home_arraw);
		home_rl_arrow = (RelativeLayout) findViewById(R.id.home_rl_arrow);
		home_zi_nogoods = (LinearLayout) findViewById(R.id.home_zi_nogoods);
		home_zi_nowifi = (LinearLayout) findViewById(R.id.home_zi_nowefi);
		home_zi_pb = (RelativeLayout) findViewById(R.id.home_zi_pb);
		this.screenWidth = AndroidUtils.getWidth(this);
		this.screenHeight = AndroidUtils.getHeight(this);
		srceenWidth = AndroidUtils.getWidth(BaseApplication.getContext());
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end are paired with onPause so analytics count the time spent on this
		// screen.
		MobclickAgent.onPageStart("HomeIndexTaoBaoActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HomeIndexTaoBaoActivity");
		MobclickAgent.onPause(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the first key-down of a back press closes the screen with the slide-out animation;
		// auto-repeats of a held key go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private void initData() {
		goodList = new ArrayList<Object>();
		ziList = new ArrayList<Object>();
		handler = new MyHandler(this);
		params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// The goods image box is a square of half the screen width: on a 1080 px screen it is 540
		// by 540, and the caption strip is 496 by 65 (0.46 and 0.061 of the width, truncated).
		params.width = (int) (srceenWidth * 0.5);
		params.height = (int) (srceenWidth * 0.5);
		params.gravity = Gravity.CENTER;
		paramsText = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		paramsText.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		paramsText.width = (int) (screenWidth * 0.46);
		paramsText.height = (int) (screenWidth * 0.061);
		maxWidth = AndroidUtils.getWidth(this) / 2;
		RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
		// View type 0 keeps at most one recycled view in this pool.
		viewPool.setMaxRecycledViews(0, 1);
		mRecyclerview.setRecycledViewPool(viewPool);
		mRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// VirtualLayoutManager lets each delegate adapter bring its own layout helper: a linear
		// one for the header and a grid for the goods.
		final VirtualLayoutManager manager = new VirtualLayoutManager(BaseApplication.getContext());
		mRecyclerview.setLayoutManager(manager);
		mDelegateAdapter = new DelegateAdapter(manager, false);
		hasLoadMoreFinish = true;
		mPcf.disableWhenHorizontalMove(true);
		// Load-more stays off until a first page arrives with goods (message 3).
		mPcf.setLoadMoreEnable(false);
		// Both adapters are built after params and paramsText, which GoodsAdapter2 receives; the
		// order in which they are added below puts the header section above the grid.
		initHomeIndexTBaoDetailAdapter(BaseApplication.getContext());
		initGoodsAdapter(BaseApplication.getContext(), srceenWidth);
		
		mDelegateAdapter.addAdapter(homeIndexTBaoDetailAdapter);
		mDelegateAdapter.addAdapter(goodsAdapter);
		
		mAdapter = new RecyclerAdapterWithHF(mDelegateAdapter);
		mRecyclerview.setAdapter(mAdapter);
		initPcListener();
		// Needs goodsAdapter, so it must follow the adapter setup.
		initGoodsListener();
		mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
			
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				Picasso with = Picasso.with(BaseApplication.getContext());
				// Picasso requests tagged with the application context are paused while the list
				// settles after a fling, and resumed when it is idle or being dragged.
				if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
					// 滚动停止或者在滚动状态时重新开启加载
					with.resumeTag(BaseApplication.getContext());
				} else {
					with.pauseTag(BaseApplication.getContext());
				}
				RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
				if (layoutManager instanceof LinearLayoutManager) {
					LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
					//获取最后一个可见view的位置
					int lastItemPosition = linearManager.findLastVisibleItemPosition();
					//获取第一个可见view的位置
					int firstItemPosition = linearManager.findFirstVisibleItemPosition();
					// The back-to-top arrow shows once the first visible position passes 18:
					// position 19 shows it, position 18 hides it.
					if(firstItemPosition > 18) {
						mHomeArraw.setVisibility(View.VISIBLE);
					} else {
						mHomeArraw.setVisibility(View.GONE);
					}
					
				} else if (layoutManager instanceof GridLayoutManager) {
					GridLayoutManager linearManager = (GridLayoutManager) layoutManager;
					//获取最后一个可见view的位置
					int lastItemPosition = linearManager.findLastVisibleItemPosition();
					int firstItemPosition = linearManager.findFirstVisibleItemPosition();
					if(firstItemPosition > 18) {
						mHomeArraw.setVisibility(View.VISIBLE);
					} else {
						mHomeArraw.setVisibility(View.GONE);
					}
				}
			}
		});
		mHomeArraw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Jumps to the first item without animation; the arrow is hidden at once rather
				// than waiting for the next scroll-state change.
				mRecyclerview.scrollToPosition(0);
				mHomeArraw.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * Two equal columns, each weighted 50 of a total of 100; setIntoType(1) is passed to the
	 * adapter as is.
	 */
	public void initGoodsAdapter(Context ctx, int wid) {
		GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
		gridLayoutHelper.setWeights(new float[]{50f, 50f});
		goodsAdapter = new GoodsAdapter2(ctx, gridLayoutHelper, params, paramsText, goodList, "");
		goodsAdapter.setIntoType(1);
	}
	
	public void initHomeIndexTBaoDetailAdapter(Context context) {
		LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
		// The header section is laid out as a single column and is given inner_url.
		homeIndexTBaoDetailAdapter = new HomeIndexTBaoDetailAdapter(context, linearLayoutHelper, inner_url);
	}
	
	private void initPcListener() {
		mPcf.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A refresh always asks for page 1, but not while a load-more is in flight: then
				// message 18 only ends the pull indicator. With no network, message 7 shows a
				// toast instead.
				if (NetJudgeUtils.getNetConnection(BaseApplication.getContext())) {
					if (hasLoadMoreFinish) {
						ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
					} else {
						handler.sendEmptyMessage(18);
					}
				} else {
					handler.sendEmptyMessage(7);
				}
			}
		});
		mPcf.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void loadMore() {
				// page is raised and the flag cleared before the request, so a second load-more
				// before the reply sends message 19 instead of another request. Example: after
				// page 1, load-more asks for page 2; if that throws, message 6 puts page back to
				// 1, so the next attempt asks for 2 again.
				if (NetJudgeUtils.getNetConnection(BaseApplication.getContext())) {
					if (hasLoadMoreFinish) {
						page++;
						hasLoadMoreFinish = false;
						ThreadPollFactory.getNormalPool().execute(new GoodsThread(page));
					} else {
						handler.sendEmptyMessage(19);
					}
				} else {
					handler.sendEmptyMessage(8);
				}
			}
		});
	}
	
	private void initGoodsListener() {
		goodsAdapter.setOnItemClickListenr(new GoodsAdapter2.OnItemClickListener() {
			@Override
			public void OnItemClick(int position) {
				// Opens the detail screen with the goods fields as string extras; goods_type is
				// fixed at "3" here.
				GoodsInfo info = (GoodsInfo) goodList.get(position);
				Intent intent = new Intent(BaseApplication.getContext(), TBDetailActivity.class);
				intent.putExtra("goods_id", "" + info.getGoods_id());
				intent.putExtra("quan_id", "" + info.getQuan_id());
				intent.putExtra("goods_type", "3");
				intent.putExtra("goods_type_prop", "");
				intent.putExtra("shop_name", info.getMall_name());
				intent.putExtra("coupon_start_time", info.getCoupon_start_time());
				intent.putExtra("coupon_end_time", info.getCoupon_end_time());
				intent.putExtra("coupon_discount", info.getCoupon_discount());
				intent.putExtra("good_url",info.getGood_url());
				startActivity(intent);
				overridePendingTransition(R.anim.to_right, R.anim.to_left);
			}
			
			@Override
			public void OnButtonClick(int position) {
				// The share screen receives only the goods id.
				GoodsInfo info = (GoodsInfo) goodList.get(position);
				Intent intent = new Intent(BaseApplication.getContext(), ShareNewActivity.class);
				intent.putExtra("goods_id", "" + info.getGoods_id());
				startActivity(intent);
				overridePendingTransition(R.anim.to_right, R.anim.to_left);
			}
		});
	}

	/* 商品请求 */
	private class GoodsThread implements Runnable {
		/**
		 * Page number this request asks for; 1 marks a first-page request.
		 */
		private int ipage;

		public GoodsThread(int ipage) {
			this.ipage = ipage;
		}

		/**
		 * Runs on a pool thread and reports back only through handler: page 1 as message 3 or 5,
		 * later pages as 4 or 6. The sign is made last, from the completed map, so it also covers
		 * the common parameters that getMapAll adds.
		 */
		@Override
		public void run() {
			try {
				Map<String, String> params = new HashMap<String, String>();
				// 添加上传的键值对
				params.put("category_id", category_id);
				params.put("page", "" + ipage);
				params.put("keyword", "");
				params.put("order", "" + 0);
				params.put("isQuan", "2");
				params.put("hasFire", "1");
				params.put("code", SplashActivity.code);
				// 添加其他公共参数
				params = BaseMap.getMapAll(params, HomeIndexTaoBaoActivity.this);
				//请求加入sign
				params.put("sign", HttpConBase.createSign(params));
				// 进行网络请求
				String jsonData = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/taoBaoGoodslist", params, "utf-8");
				Message msg = Message.obtain();
				if (ipage <= 1) {
					msg.what = 3;
					msg.obj = jsonData;
					handler.sendMessage(msg);
				} else {
					msg.what = 4;
					msg.obj = jsonData;
					handler.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (ipage == 1) {
					handler.sendEmptyMessage(5);
				} else {
					handler.sendEmptyMessage(6);
				}
			}
		}
	}
	
	/* 内存引用 */
	private class MyHandler extends Handler {
		private WeakReference<HomeIndexTaoBaoActivity> mWeakReference = null;
		
		MyHandler(HomeIndexTaoBaoActivity activity) {
			mWeakReference = new WeakReference<HomeIndexTaoBaoActivity>(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			HomeIndexTaoBaoActivity activity = mWeakReference.get();
			// Messages are acted on only while the weak reference still yields the activity and it
			// is not finishing or, on API 17 and later where isDestroyed exists, destroyed.
			if (activity != null
					&& (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? (activity != null && !activity.isDestroyed() && !activity.isFinishing()) : (activity != null && !activity.isFinishing()))) {
				if (msg.what == 3) {// 处理商品第一遍请求
					try {
						JSONObject json = new JSONObject((String) msg.obj);
						// Any code other than "0" shows the network error view; the finally block
						// still closes the pull indicator.
						if (json.getString("code").equals("0")) {
							mRecyclerview.scrollToPosition(0);
							page = 1;
							String data = json.getString("data");
							JSONObject jData = new JSONObject(data);
							String goods = jData.getString("goods");
							LogUtils.i(goods);
							// An empty array, or the text "null", counts as no goods and shows the
							// empty view.
							if (!goods.equals("[]") && goods != null&& !goods.equals("null")) {
								goodList.clear();
								goodList = ParseJsonCommon.parseJsonData(goods, GoodsInfo.class);
								if (goodList.size() > 0) {
									home_zi_pb.setVisibility(View.GONE);
									home_zi_nowifi.setVisibility(View.GONE);
									home_zi_nogoods.setVisibility(View.GONE);
									home_rl_arrow.setVisibility(View.VISIBLE);
									// count is read but not kept; if the key is absent or not a
									// number, getInt throws and the catch shows the network error
									// view.
									jData.getInt("count");
									mPcf.setLoadMoreEnable(true);
									goodsAdapter.noticeAdapter(goodList, 0);
									mPcf.refreshComplete();
								} else {
									home_zi_pb.setVisibility(View.GONE);
									home_zi_nowifi.setVisibility(View.GONE);
									home_zi_nogoods.setVisibility(View.VISIBLE);
									home_rl_arrow.setVisibility(View.GONE);
								}
							} else {
								home_zi_pb.setVisibility(View.GONE);
								home_zi_nowifi.setVisibility(View.GONE);
								home_zi_nogoods.setVisibility(View.VISIBLE);
								home_rl_arrow.setVisibility(View.GONE);
							}
						} else {
							home_zi_pb.setVisibility(View.GONE);
							home_zi_nowifi.setVisibility(View.VISIBLE);
							home_zi_nogoods.setVisibility(View.GONE);
							home_rl_arrow.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						e.printStackTrace();
						home_zi_pb.setVisibility(View.GONE);
						home_zi_nowifi.setVisibility(View.VISIBLE);
						home_zi_nogoods.setVisibility(View.GONE);
						home_rl_arrow.setVisibility(View.GONE);
					} finally {
						mPcf.refreshComplete();// 下拉刷新结束
					}
				}
				if (msg.what == 4) {// 加载更多数据回调
					// Cleared first, so every outcome below, including a parse exception, allows
					// the next load-more.
					hasLoadMoreFinish = true;
					try {
						JSONObject json = new JSONObject((String) msg.obj);
						if (json.getString("code").equals("0")) {
							String data = json.getString("data");
							JSONObject jData = new JSONObject(data);
							String goods = jData.getString("goods");
							ziList.clear();
							ziList = ParseJsonCommon.parseJsonData(goods, GoodsInfo.class);
							// A non-empty page is appended and keeps load-more on; an empty page
							// turns load-more off until a later successful refresh turns it on
							// again. Example: if page 3 returns [], paging stops after two pages
							// of data.
							if (ziList.size() > 0) {
								goodList.addAll(ziList);
								mPcf.setLoadMoreEnable(true);
								mPcf.loadMoreComplete(true);
							} else {
								mPcf.setLoadMoreEnable(false);// 无更多数据
								mPcf.loadMoreComplete(false);
							}
							goodsAdapter.noticeAdapterNext(ziList, 0);
							mPcf.refreshComplete();// 下拉刷新结束
						} else {
							// On an error code the failed page number is handed back, so a failed
							// page 3 leaves page at 2.
							if (page > 1) {
								page--;// 这是加入的特殊处理
							}
							mPcf.refreshComplete();// 下拉刷新结束
							mPcf.setLoadMoreEnable(false);// 无更多数据
							mPcf.loadMoreComplete(false);
							ToastUtils.show(BaseApplication.getContext(), "网络异常");
						}
					} catch (Exception e) {
						// A malformed reply turns load-more off but, unlike an error code, leaves
						// page raised.
						e.printStackTrace();
						mPcf.refreshComplete();// 下拉刷新结束
						mPcf.setLoadMoreEnable(false);// 无更多数据
						mPcf.loadMoreComplete(false);
					}
				}
				if (msg.what == 5) {// 异常或无数据处理页面处理
					home_zi_pb.setVisibility(View.GONE);
					home_zi_nowifi.setVisibility(View.VISIBLE);
					home_zi_nogoods.setVisibility(View.GONE);
					home_rl_arrow.setVisibility(View.GONE);
					mPcf.refreshComplete();
				}
				if (msg.what == 6) {// 加载更多请求失败提示
					// The request threw: page is stepped back and loadMoreComplete(true) keeps
					// load-more on, so the same page can be tried again.
					hasLoadMoreFinish = true;
					ToastUtils.show(activity, "网络异常");
					if (page > 1) {
						page--;
					}
					mPcf.refreshComplete();
					mPcf.loadMoreComplete(true);
				}
				if (msg.what == 7) {
					// The custom toast is given the window width from getFenbianlv1 and 45 dp
					// converted to pixels.
					MyToast.show(activity, Toast.LENGTH_SHORT, getFenbianlv1(), AndroidUtils.dip2px(activity, 45), "您的网络不给力，请检查更新!");
					mPcf.refreshComplete();
				}
				// No request was sent and page was not raised, so only the indicators need ending.
				if (msg.what == 8) {// 加载更多时无网络
					mPcf.refreshComplete();// 下拉刷新结束
					mPcf.loadMoreComplete(true);
				}
				// A refresh was asked for while a load-more was pending; nothing was requested, so
				// only the pull indicator is closed.
				if (msg.what == 18) {
					mPcf.refreshComplete();
				}
			}
		}
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// OR sets the translucent-status bit and AND with its complement clears it; all other
			// window flags are kept.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * Returns the default display's width in pixels; the height is read but not returned.
	 */
	public int getFenbianlv1() {
		Display mDisplay = getWindowManager().getDefaultDisplay();
		int windowWidth = mDisplay.getWidth();
		int windowHeight = mDisplay.getHeight();
		return windowWidth;
	}
	
	@OnClick({ R.id.ll_back, R.id.home_fragment_tv_retro })
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_back:
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
				
				break;
			case R.id.home_fragment_tv_retro:
				// Retry asks for page 1 again without checking the network; a failure comes back
				// as message 5.
				ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
				break;
		}
	}
}
