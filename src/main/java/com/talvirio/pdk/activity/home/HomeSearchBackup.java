/*
 * Implements a product search screen. On start it fetches hot keywords on a pool thread and shows
 * them as tappable tags. A keyboard search, the search button, a tag tap, a sort tab or the retry
 * panel each start a GoodsThread for page 1. Pull-to-refresh and load-more request further pages.
 * The worker Runnables never touch views: they post numbered Messages to MyHandler, which parses
 * the JSON on the main thread and switches between the progress, no-network, no-goods and result
 * panels. The shared state behind this is page, maxPage, order, hasLoadMoreFinish and goodList.
 */
package com.talvirio.pdk.activity.home;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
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
import com.talvirio.pdk.activity.wode.ShareNewActivity;
import com.talvirio.pdk.adapter.GoodsAdapter2;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.model.KeywordInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.MyToast;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.AutoNewLineLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 作用:首页的搜索界面
 * 
 */
public class HomeSearchBackup extends BaseActivity{

	/**
	 * Holds the last parsed hot-keyword response; it is written only by MyHandler for message 1.
	 */
	private KeywordInfo info;
	private MyHandler msgHandler;
	/**
	 * Hot keywords in tag order; the position reported by mSearchnewHot is used directly as an
	 * index into this list.
	 */
	private List<String> hotci;

	//设置需要展示的软件的集合
	private DelegateAdapter mDelegateAdapter;
	//设置适配器的可以添加item的集合
	private RecyclerAdapterWithHF mAdapter;

	private RelativeLayout home_zi_pb;
	private LinearLayout home_zi_nowifi,home_zi_nogoods;
	private LinearLayout home_zi_retro;
	private RelativeLayout home_rl_arrow;
	ImageView home_arraw;
	/**
	 * Maximum pixel width of one hot-keyword tag, set to half the screen width in initData (for
	 * example 540 on a 1080px screen).
	 */
	int maxWidth=0;
	private List<Object> goodList;
	private GoodsAdapter2 goodsAdapter;
	private List<Object> ziList;
	private TextView top_taobao_left;
	/**
	 * Sort code sent as the order parameter. The tabs set it to 0, 2 or 6, and the price tab
	 * alternates it between 3 and 4.
	 */
	private int order=0;
	/**
	 * 1-based number of the last page requested or shown. loadMore increments it before sending
	 * the request, and MyHandler steps it back when that page fails.
	 */
	int page = 1;// 分页
	/**
	 * Value of totalpage from the last first-page response; load-more is turned off once page
	 * reaches it.
	 */
	int maxPage = 0;// 最大页数
	private FrameLayout.LayoutParams params;//图片
	private FrameLayout.LayoutParams paramsText;//图片文字
	private SystemBarTintManager tintManager;
	private ProgressBar pb_red;//底部小的进度条
	private LinearLayout ll_search_finish;
	private int screenHeight;
	private int screenWidth;
	private RelativeLayout r_top_left_btn;
	private int srceenWidth = 0;
	/**
	 * Guards load-more so only one next-page request runs at a time. loadMore sets it false, and
	 * MyHandler sets it true again on message 4 or 6.
	 */
	private boolean hasLoadMoreFinish = true;
	/**
	 * Whether the dropdown built by pushDialogOn is currently attached to r_all; the top-left
	 * button reads it to choose show or hide.
	 */
	private boolean isDialogOn = false;
	private int intoType = 1;
	/**
	 * Sent as the list_id parameter of every goods request; nothing in this class changes it from
	 * empty.
	 */
	private String list_id_str = "";
	private LinearLayout ll_condition;
	/**
	 * Id of the sort tab that currently holds the underline view; 0 means no tab has it yet.
	 */
	int lastId=0;
	/**
	 * A single underline view shared by all sort tabs. setConditionLine detaches it from one tab
	 * before attaching it to another, because a view can only have one parent.
	 */
	View line = new View(BaseApplication.getContext());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
			tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.pinkyt);//通知栏所需颜色
		} 
		ImmersionBar.with(this)
		.statusBarDarkFont(true)
		.init();
		setContentView(R.layout.home_search);
		ButterKnife.bind(this);
		//各种初始化
		initView();
		initData();
		initListener();

	}

	/**
	 * Looks up the views not bound by ButterKnife and caches the screen width and height in
	 * pixels. screenWidth and srceenWidth are read through different contexts.
	 */
	private void initView() {
		home_arraw = (ImageView) findViewById(R.id.home_arraw);
		home_rl_arrow = (RelativeLayout) findViewById(R.id.home_rl_arrow);
		home_zi_nogoods = (LinearLayout) findViewById(R.id.home_zi_nogoods);
		home_zi_nowifi = (LinearLayout) findViewById(R.id.home_zi_nowefi);
		home_zi_retro = (LinearLayout) findViewById(R.id.home_fragment_tv_retro);
		home_zi_pb = (RelativeLayout) findViewById(R.id.home_zi_pb);
		ll_condition = (LinearLayout) findViewById(R.id.ll_condition);
		ll_search_finish = (LinearLayout) findViewById(R.id.ll_search_finish);
		screenWidth=AndroidUtils.getWidth(this);
		screenHeight=AndroidUtils.getHeight(this);
		pb_red = (ProgressBar) findViewById(R.id.pb_red);
		srceenWidth= AndroidUtils.getWidth(BaseApplication.getContext());
		r_top_left_btn = (RelativeLayout) findViewById(R.id.r_top_left_btn);
		top_taobao_left = (TextView) findViewById(R.id.top_taobao_left);

	}

	/**
	 * Creates the lists and the handler, sizes the goods cells, and starts the hot-keyword request
	 * only when a connection exists. It then builds the list stack: VirtualLayoutManager, then a
	 * DelegateAdapter holding goodsAdapter, then the header/footer adapter set on the
	 * RecyclerView.
	 */
	private void initData() {
		hotci = new ArrayList<String>();
		goodList = new ArrayList<>();
		ziList = new ArrayList<>();//子集合
		// Created here on the main thread, so its Messages are handled on the main thread and
		// views may be changed there.
		msgHandler = new MyHandler(this);

		// Cell image is a centred square of half the screen width. On a 1080px screen that is
		// 540x540, and the caption below it is 496x65 (1080*0.46 and 1080*0.061, truncated).
		params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.width = (int) (srceenWidth*0.5);
		params.height = (int) (srceenWidth*0.5);
		params.gravity = Gravity.CENTER;
		
		paramsText = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsText.gravity = Gravity.BOTTOM | Gravity.CENTER;
		paramsText.width =(int) (screenWidth*0.46);
		paramsText.height = (int) (screenWidth*0.061);

		maxWidth = AndroidUtils.getWidth(this) / 2;

		ll_search_finish.setVisibility(View.GONE);
		mSearchnewLlHot.setVisibility(View.VISIBLE);

		if (NetJudgeUtils.getNetConnection(this)) {
			ThreadPollFactory.getNormalPool().execute(new HotThread());
		} else {
			mSearchnewLlHot.setVisibility(View.GONE);
		}
		// 修改列表界面的适配器
		RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
		// Keeps at most one recycled view of view type 0 in the pool.
		viewPool.setMaxRecycledViews(0, 1);
		mRecyclerview.setRecycledViewPool(viewPool);
		// 阻止滚动越界
		mRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
		//列表布局
		VirtualLayoutManager manager = new VirtualLayoutManager(BaseApplication.getContext());
		mRecyclerview.setLayoutManager(manager);

		mDelegateAdapter = new DelegateAdapter(manager, false);
		hasLoadMoreFinish = true;
		mPcf.disableWhenHorizontalMove(true);
		// Load-more stays off until a first page reports totalpage greater than 1.
		mPcf.setLoadMoreEnable(false);
		//商品列表
		initGoodsAdapter(BaseApplication.getContext(),srceenWidth);

		mDelegateAdapter.addAdapter(goodsAdapter);
		mAdapter = new RecyclerAdapterWithHF(mDelegateAdapter);

		mRecyclerview.setAdapter(mAdapter);
		//列表的刷新加载
		initPcListener();
		//商品的点击事件
		initGoodsListener();

		// Pauses Picasso requests tagged with the application context while the list settles after
		// a fling, and resumes them when idle or dragging. The back-to-top arrow is shown only
		// once the first visible item is past position 18.
		mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView,dx,dy);
			}
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				Picasso picasso=Picasso.with(BaseApplication.getContext());
				if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
					picasso.resumeTag(BaseApplication.getContext());
				} else {
					picasso.pauseTag(BaseApplication.getContext());
				}
				RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
				if (layoutManager instanceof LinearLayoutManager) {
					LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
					//获取最后一个可见view的位置
					int lastItemPosition = linearManager.findLastVisibleItemPosition();
					//获取第一个可见view的位置
					int firstItemPosition = linearManager.findFirstVisibleItemPosition();
					if(firstItemPosition>18){
						mHomeArraw.setVisibility(View.VISIBLE);
					}else {
						mHomeArraw.setVisibility(View.GONE);
					}
				}else if (layoutManager instanceof GridLayoutManager) {
					GridLayoutManager linearManager = (GridLayoutManager) layoutManager;
					//获取最后一个可见view的位置
					int lastItemPosition = linearManager.findLastVisibleItemPosition();
					//获取第一个可见view的位置
					int firstItemPosition = linearManager.findFirstVisibleItemPosition();
					if(firstItemPosition>18){
						mHomeArraw.setVisibility(View.VISIBLE);
					}else {
						mHomeArraw.setVisibility(View.GONE);
					}
				}

			}
		});
		// Scrolls back to the top and hides the arrow right away; the scroll listener shows it
		// again only once the first visible item is past 18.
		mHomeArraw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mRecyclerview.smoothScrollToPosition(0);
				mHomeArraw.setVisibility(View.GONE);
			}
		});
	}
	/**
	 * 各种界面的点击事件初始化
	 */
	private void initListener() {
		// The top-left button toggles the dropdown: pushDialogOn(1) removes it and pushDialogOn(0)
		// adds it.
		r_top_left_btn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(isDialogOn){
					pushDialogOn(1);//隐藏
				}else
					pushDialogOn(0);
			}
		});
		// 网络刷新
		home_zi_retro.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retry restarts at page 1 with the current order and the trimmed input text. No
				// zonghe flag is passed, so the sort tab underline is left as it is.
				if (NetJudgeUtils.getNetConnection(HomeSearchBackup.this)) {
					ll_search_finish.setVisibility(View.VISIBLE);
					mSearchnewLlHot.setVisibility(View.GONE);
					home_zi_pb.setVisibility(View.VISIBLE);
					home_zi_nowifi.setVisibility(View.GONE);
					home_zi_nogoods.setVisibility(View.GONE);
					home_rl_arrow.setVisibility(View.GONE);

					page = 1;
					ThreadPollFactory.getNormalPool().execute(new GoodsThread(1,order,mSearchnewEtHint.getText().toString().trim()));
				} else {
					ll_search_finish.setVisibility(View.VISIBLE);
					mSearchnewLlHot.setVisibility(View.GONE);
					home_zi_pb.setVisibility(View.GONE);
					home_zi_nowifi.setVisibility(View.VISIBLE);
					home_zi_nogoods.setVisibility(View.GONE);
					home_rl_arrow.setVisibility(View.GONE);
				}

			}

		});
		//流布局的搜索点击事件
		mSearchnewHot.setOnTouchSubprojectListener(new AutoNewLineLayout.OnTouchSubprojectListener() {
			@Override
			public void onTouchSubproject(int position) {
				// When offline at the moment of the tap, nothing happens. Otherwise the tapped
				// word fills the box with the cursor at its end, order is reset to 0, and page 1
				// is requested with zonghe 1 so the mLlZonghe tab is underlined when the result
				// arrives.
				if (NetJudgeUtils.getNetConnection(HomeSearchBackup.this)) {
					mSearchnewEtHint.setText(hotci.get(position));
					mSearchnewEtHint.setSelection(hotci.get(position).length());
					AndroidUtils.hideInput(HomeSearchBackup.this,mSearchnewEtHint);
					order = 0;//排序
					AndroidUtils.hideInput(HomeSearchBackup.this,mSearchnewEtHint);
					if (NetJudgeUtils.getNetConnection(HomeSearchBackup.this)) {
						ll_search_finish.setVisibility(View.VISIBLE);
						mSearchnewLlHot.setVisibility(View.GONE);
						home_zi_pb.setVisibility(View.VISIBLE);
						home_zi_nowifi.setVisibility(View.GONE);
						home_zi_nogoods.setVisibility(View.GONE);
						home_rl_arrow.setVisibility(View.GONE);
						ThreadPollFactory.getNormalPool().execute(new GoodsThread(1,order,mSearchnewEtHint.getText().toString().trim(),1));
					} else {
						ll_search_finish.setVisibility(View.VISIBLE);
						mSearchnewLlHot.setVisibility(View.GONE);
						home_zi_pb.setVisibility(View.GONE);
						home_zi_nowifi.setVisibility(View.VISIBLE);
						home_zi_nogoods.setVisibility(View.GONE);
						home_rl_arrow.setVisibility(View.GONE);
					}
				}
			}
		});

		//输入框的文字更改事件
		mSearchnewEtHint.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the clear icon only when the box has text; clearing it through iv_guanbi
				// hides the icon again.
				if(s.length()>0){
					mIvGuanbi.setVisibility(View.VISIBLE);
				}else {
					mIvGuanbi.setVisibility(View.GONE);
				}
			}
		});
		//搜索框中的点击搜索
		mSearchnewEtHint.setOnEditorActionListener(new TextView.OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				// Only the IME search action triggers onSearch. Returning false leaves any further
				// default editor handling in place.
				if(actionId==EditorInfo.IME_ACTION_SEARCH){
					onSearch();
				}
				return false;
			}
		});
	}
	/**
	 * Two equal-weight columns (50/50). The adapter receives the shared LayoutParams and the
	 * current goodList object. MyHandler later passes each new list through noticeAdapter and
	 * noticeAdapterNext, because goodList is replaced by a new list on every first page.
	 */
	public void initGoodsAdapter(Context context,int wid){
		GridLayoutHelper gridLayoutHelper=new GridLayoutHelper(2);
		gridLayoutHelper.setWeights(new float[]{50,50});
		goodsAdapter=new GoodsAdapter2(context,gridLayoutHelper,params,paramsText,goodList,"");
	}

	private void initPcListener() {
		mPcf.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Refresh always asks for page 1 and snapshots the current order and text. While a
				// load-more is still pending it only sends message 18, which ends the refresh
				// indicator.
				if (NetJudgeUtils.getNetConnection(BaseApplication.getContext())) {
					if (hasLoadMoreFinish) {
						ThreadPollFactory.getNormalPool().execute(
								new GoodsThread(1,order,mSearchnewEtHint.getText().toString().trim()));

					} else {
						msgHandler.sendEmptyMessage(18);
					}
				} else {
					msgHandler.sendEmptyMessage(7);
				}

			}
		});
		mPcf.setOnLoadMoreListener(new OnLoadMoreListener() {

			@Override
			public void loadMore() {
				// The page is incremented and the guard is cleared before the request starts.
				// Example: after page 1 of 3, this requests page 2; a second pull before message 4
				// arrives sends 19 instead.
				if (NetJudgeUtils.getNetConnection(BaseApplication.getContext())) {
					if (hasLoadMoreFinish) {
						page++;
						hasLoadMoreFinish = false;
						ThreadPollFactory.getNormalPool().execute(
								new GoodsThread(page,order,mSearchnewEtHint.getText().toString().trim()));

					} else {
						msgHandler.sendEmptyMessage(19);
					}
				} else {
					msgHandler.sendEmptyMessage(8);
				}

			}

		});
	}

	private void initGoodsListener() {
		goodsAdapter.setOnItemClickListenr(new GoodsAdapter2.OnItemClickListener() {
			@Override
			public void OnItemClick(int position) {
				// The click position indexes goodList directly, so the adapter's positions must
				// match goodList's order. Each id is turned into a String by the "" +
				// concatenation before it goes into the Intent.
				GoodsInfo info = (GoodsInfo) goodList.get(position);

				Intent intent = new Intent(BaseApplication.getContext(), GoodsDetails.class);
				intent.putExtra("goods_id", "" + info.getGoods_id());
				intent.putExtra("goodsSign", "" + info.getGoodsSign());
				intent.putExtra("zsDuoId", info.getZsDuoId());
				intent.putExtra("ding_bu_flag", info.getDing_bu_flag());
				intent.putExtra("theme_id", info.getTheme_id());
				startActivity(intent);
				overridePendingTransition(R.anim.to_right,R.anim.to_left);
			}

			@Override
			public void OnButtonClick(int position) {
				// The share button passes only the goods id, as a String, to ShareNewActivity.
				GoodsInfo info = (GoodsInfo) goodList.get(position);
				Intent intent = new Intent(BaseApplication.getContext(), ShareNewActivity.class);
				intent.putExtra("goods_id", "" + info.getGoods_id());
				startActivity(intent);
				overridePendingTransition(R.anim.to_right,R.anim.to_left);
			}
		});
	}

	/**
	 * 设置透明状态栏
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		// Sets or clears only the FLAG_TRANSLUCENT_STATUS bit, using OR or AND-NOT on the existing
		// flags, then reapplies the attributes. onCreate calls it only on API 19 and up.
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

	@Override
	public void onResume() {
		super.onResume();
		// The page name passed to onPageStart must match the one passed to onPageEnd in onPause
		// for the pair to be counted as one page visit.
		MobclickAgent.onPageStart("HomeSearch"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HomeSearch");
		MobclickAgent.onPause(this);
	}

	// 返回设置
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press closes the screen with the slide-out animation;
		// repeated events from a held key go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
			overridePendingTransition(R.anim.in_from_left,R.anim.out_of_right);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Posts the common parameters, with a sign computed from them, to the keyword endpoint. The
	 * raw JSON goes back as message 1, and any exception becomes message 2.
	 */
	private class HotThread implements Runnable {

		@Override
		public void run() {
			try {
				Map<String, String> params = new HashMap<String, String>();
				params = BaseMap.getMapAll(params, HomeSearchBackup.this);
				// The sign is added after getMapAll so it is computed from the complete parameter
				// map.
				params.put("sign", HttpConBase.createSign(params));
				String jsonData = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/keyword",params, "utf-8");
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = jsonData;
				msgHandler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
				msgHandler.sendEmptyMessage(2);
			}
		}
	}

	/**
	 * Requests one page of goods for a keyword and sort code, captured when the Runnable is built,
	 * so tab changes made later do not alter a request already in flight.
	 */
	private class GoodsThread implements Runnable {
		private int ipage;
		private String keyword;
		private int order;
		/**
		 * When 1, the result message carries arg1 = 1 and MyHandler moves the underline to the
		 * mLlZonghe tab. Searches and hot-tag taps pass 1; the other constructor leaves it 0.
		 */
		private int zonghe=0;
		public GoodsThread(int Page,int order,String keyword) {
			this.ipage = Page;
			this.order=order;
			this.keyword=keyword;
		}
		public GoodsThread(int Page,int order,String keyword,int zonghe) {
			this.ipage = Page;
			this.order=order;
			this.keyword=keyword;
			this.zonghe=zonghe;
		}

		@Override
		public void run() {
			try {
				Map<String, String> params = new HashMap<String, String>();
				params.put("category_id", "");
				params.put("keyword", keyword);
				params.put("order", "" + order);// 综合
				params.put("page", "" + ipage);
				params.put("code", SplashActivity.code);
				params.put("list_id",list_id_str==null?"":list_id_str);
				params = BaseMap.getMapAll(params, HomeSearchBackup.this);
				params.put("sign", HttpConBase.createSign(params));
				String jsonData = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/goodslist", params,"utf-8");
				Message msg = Message.obtain();
				// Pages 1 and below are treated as a fresh list (message 3), and later pages are
				// appended (message 4).
				if (ipage <= 1) {
					msg.what = 3;
					msg.obj = jsonData;
					msg.arg1=zonghe;
					msgHandler.sendMessage(msg);
				} else {
					msg.what = 4;
					msg.obj = jsonData;
					msg.arg1=zonghe;
					msgHandler.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A failure on page 1 sends message 5, which shows the no-network panel. A failure
				// on a later page sends message 6, which rolls page back.
				if (ipage == 1) {
					msgHandler.sendEmptyMessage(5);
				} else {
					msgHandler.sendEmptyMessage(6);
				}
			}

		}

	}

	/**
	 * Runs every UI change for the worker results. The WeakReference check plus the
	 * finishing/destroyed check drops messages that arrive after the screen has closed.
	 */
	private class MyHandler extends Handler {
		private WeakReference<HomeSearchBackup> mWeakReference=null;

		MyHandler(HomeSearchBackup activity){
			mWeakReference = new WeakReference<HomeSearchBackup>(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			HomeSearchBackup mShareIncomeDetails =mWeakReference .get();
			if(mShareIncomeDetails == null){
				return;
			}

			// isDestroyed exists only from API 17, so older versions check isFinishing alone.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? mShareIncomeDetails == null || mShareIncomeDetails.isDestroyed() || mShareIncomeDetails.isFinishing() : mShareIncomeDetails == null || mShareIncomeDetails.isFinishing()) {
				return;
			}
			if (msg.what == 1) {
				try {
					String data = (String) msg.obj;
					info = (KeywordInfo) ParseJsonCommon
							.parseJsonDataToObjectInner(data, KeywordInfo.class);
					// A code of "0" replaces hotci and builds the tags. Any other code, or a parse
					// exception, hides the hot-keyword panel.
					if (info.getCode().equals("0")) {
						hotci.clear();
						hotci = info.getData() == null ? new ArrayList<String>() : info.getData();
						addTags();
						mSearchnewLlHot.setVisibility(View.VISIBLE);
					} else {
						mSearchnewLlHot.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mSearchnewLlHot.setVisibility(View.GONE);
				}
			}
			if (msg.what == 2) {
				mSearchnewLlHot.setVisibility(View.GONE);
			}
			//获取初始的数据
			if (msg.what == 3) {
				try {
					JSONObject j = new JSONObject((String) msg.obj);
					// On success the list scrolls to the top and page is set back to 1, since a
					// refresh runs without resetting page first. An empty goods array, the text
					// "null" or a non-zero code shows the no-goods panel; a parse exception shows
					// the no-network panel.
					if (j.getString("code").equals("0")) {
						mRecyclerview.scrollToPosition(0);
						page = 1;
						String data = j.getString("data");
						JSONObject jData = new JSONObject(data);
						String goods = jData.getString("goods");
						maxPage = jData.getInt("totalpage");
						if (!goods.equals("[]") && goods != null && !goods.equals("null")) {
							goodList.clear();
							goodList = ParseJsonCommon.parseJsonData(goods,GoodsInfo.class);
							if (goodList.size() > 0) {
								ll_search_finish.setVisibility(View.VISIBLE);
								mSearchnewLlHot.setVisibility(View.GONE);
								home_zi_pb.setVisibility(View.GONE);
								home_zi_nowifi.setVisibility(View.GONE);
								home_zi_nogoods.setVisibility(View.GONE);
								home_rl_arrow.setVisibility(View.VISIBLE);
								// Example: totalpage 3 enables load-more; after pages 2 and 3
								// arrive, page >= maxPage turns it off again.
								if (maxPage > 1) {
									mPcf.setLoadMoreEnable(true);
								} else {
									mPcf.setLoadMoreEnable(false);
								}
								// 刷新列表
								goodsAdapter.noticeAdapter(goodList,0);
								mPcf.refreshComplete();
							} else {
								ll_search_finish.setVisibility(View.VISIBLE);
								mSearchnewLlHot.setVisibility(View.GONE);
								home_zi_pb.setVisibility(View.GONE);
								home_zi_nowifi.setVisibility(View.GONE);
								home_zi_nogoods.setVisibility(View.VISIBLE);
								home_rl_arrow.setVisibility(View.GONE);
							}
						} else {
							ll_search_finish.setVisibility(View.VISIBLE);
							mSearchnewLlHot.setVisibility(View.GONE);
							home_zi_pb.setVisibility(View.GONE);
							home_zi_nowifi.setVisibility(View.GONE);
							home_zi_nogoods.setVisibility(View.VISIBLE);
							home_rl_arrow.setVisibility(View.GONE);
						}
					} else {
						ll_search_finish.setVisibility(View.VISIBLE);
						mSearchnewLlHot.setVisibility(View.GONE);
						home_zi_pb.setVisibility(View.GONE);
						home_zi_nowifi.setVisibility(View.GONE);
						home_zi_nogoods.setVisibility(View.VISIBLE);
						home_rl_arrow.setVisibility(View.GONE);
					}

				} catch (Exception e) {
					e.printStackTrace();
					ll_search_finish.setVisibility(View.VISIBLE);
					mSearchnewLlHot.setVisibility(View.GONE);
					home_zi_pb.setVisibility(View.GONE);
					home_zi_nowifi.setVisibility(View.VISIBLE);
					home_zi_nogoods.setVisibility(View.GONE);
					home_rl_arrow.setVisibility(View.GONE);
				}finally {
					// Ends the pull indicator on every outcome of a first-page result, including
					// exceptions.
					mPcf.refreshComplete();
				}
				if(msg.arg1==1){
					setConditionLine(ll_condition,mLlZonghe.getId());
				}
			}

			//获取新的数据并默认追加新的数据哦
			if (msg.what == 4) {
				// Cleared first, so the next load-more is allowed whatever this result turns out
				// to be.
				hasLoadMoreFinish = true;
				try {
					JSONObject j = new JSONObject((String) msg.obj);
					if (j.getString("code").equals("0")) {
						String data = j.getString("data");
						JSONObject jData = new JSONObject(data);
						String goods = jData.getString("goods");
						ziList.clear();
						ziList = ParseJsonCommon.parseJsonData(goods,GoodsInfo.class);
						goodList.addAll(ziList);
						// Example: with maxPage 3, the response for page 3 disables load-more and
						// reports that no more data is available.
						if (page >= maxPage) {
							mPcf.setLoadMoreEnable(false);
							mPcf.loadMoreComplete(false);
						} else {
							mPcf.setLoadMoreEnable(true);
							mPcf.loadMoreComplete(true);
						}
						goodsAdapter.noticeAdapterNext(ziList,0);
						mPcf.refreshComplete();
					} else {
						// Undoes the increment made in loadMore so the same page is requested next
						// time. Example: page 3 fails, page becomes 2, and the next load-more asks
						// for 3 again.
						if (page > 1){
							page--;
						}
						mPcf.refreshComplete();
						mPcf.setLoadMoreEnable(false);
						mPcf.loadMoreComplete(false);
						ToastUtils.show(BaseApplication.getContext(), "网络异常");
					}
				} catch (Exception e) {
					e.printStackTrace();
					mPcf.refreshComplete();
					mPcf.setLoadMoreEnable(false);
					mPcf.loadMoreComplete(false);
				}
				if(msg.arg1==1){
					setConditionLine(ll_condition,mLlZonghe.getId());
				}
			}
			// First-page request threw an exception: shows the no-network panel and stops the
			// refresh indicator.
			if (msg.what == 5) {
				home_zi_pb.setVisibility(View.GONE);
				home_zi_nowifi.setVisibility(View.VISIBLE);
				home_zi_nogoods.setVisibility(View.GONE);
				home_rl_arrow.setVisibility(View.GONE);
				mPcf.refreshComplete();
			}
			// A later page threw an exception. page is rolled back as for a non-zero code, but
			// loadMoreComplete(true) keeps load-more available.
			if (msg.what == 6) {
				hasLoadMoreFinish = true;
				ToastUtils.show(mShareIncomeDetails, "网络异常");
				if (page > 1){
					page--;
				}
				mPcf.refreshComplete();
				mPcf.loadMoreComplete(true);
			}
			if (msg.what == 7) {
				// Refresh attempted with no connection: shows the custom toast, passing the
				// display width and 45dp converted to pixels.
				MyToast.show(mShareIncomeDetails, Toast.LENGTH_SHORT, getFenbianlv1(), AndroidUtils.dip2px(mShareIncomeDetails,45),"您的网络不给力，请检查更新!");
				mPcf.refreshComplete();
			}
			if (msg.what == 8) {
				mPcf.refreshComplete();
			}
			if (msg.what == 18) {
				mPcf.refreshComplete();
			}
		}
	}

	/**
	 * 返回、清空、排序条件和搜索按钮的点击事件
	 */
	@OnClick({R.id.ll_back, R.id.iv_guanbi, R.id.ll_zonghe, R.id.ll_yongjin, R.id.ll_xiaoliang, R.id.ll_jiage, R.id.searchnew_tv_search})
	public void onViewClicked(View view) {
		// The sort tabs move the underline and hide the keyboard first. The 0, 2 and 6 tabs then
		// return without reloading if that order is already active. The price tab always reloads,
		// alternating 3 with the up icon and 4 with the down icon. Every reload restarts at page
		// 1.
		switch (view.getId()) {
			case R.id.ll_back:
				finish();
				overridePendingTransition(R.anim.in_from_left,R.anim.out_of_right);
				break;
			case R.id.iv_guanbi:
				// Clearing the text also hides the clear icon through the TextWatcher.
				mSearchnewEtHint.setText("");
				break;
			case R.id.ll_zonghe:
				setConditionLine(ll_condition,mLlZonghe.getId());
				AndroidUtils.hideInput(this, mSearchnewEtHint);
				if (order == 0) {
					return;
				}
				order = 0;
				// 刷新数据
				if (NetJudgeUtils.getNetConnection(this)) {
					ll_search_finish.setVisibility(View.VISIBLE);
					mSearchnewLlHot.setVisibility(View.GONE);
					home_zi_pb.setVisibility(View.VISIBLE);
					home_zi_nowifi.setVisibility(View.GONE);
					home_zi_nogoods.setVisibility(View.GONE);
					home_rl_arrow.setVisibility(View.GONE);
					ThreadPollFactory.getNormalPool().execute(new GoodsThread(1,order,mSearchnewEtHint.getText().toString().trim()));
				} else {
					ll_search_finish.setVisibility(View.VISIBLE);
					mSearchnewLlHot.setVisibility(View.GONE);
					home_zi_pb.setVisibility(View.GONE);
					home_zi_nowifi.setVisibility(View.VISIBLE);
					home_zi_nogoods.setVisibility(View.GONE);
					home_rl_arrow.setVisibility(View.GONE);
				}
				break;
			case R.id.ll_yongjin:
				setConditionLine(ll_condition,mLlYongjin.getId());
				AndroidUtils.hideInput(this, mSearchnewEtHint);
				if (order == 2) {
					return;
				}
				order = 2;
				// 刷新数据
				if (NetJudgeUtils.getNetConnection(this)) {
					ll_search_finish.setVisibility(View.VISIBLE);
					mSearchnewLlHot.setVisibility(View.GONE);
					home_zi_pb.setVisibility(View.VISIBLE);
					home_zi_nowifi.setVisibility(View.GONE);
					home_zi_nogoods.setVisibility(View.GONE);
					home_rl_arrow.setVisibility(View.GONE);
					ThreadPollFactory.getNormalPool().execute(new GoodsThread(1,order,mSearchnewEtHint.getText().toString().trim()));
				} else {
					ll_search_finish.setVisibility(View.VISIBLE);
					mSearchnewLlHot.setVisibility(View.GONE);
					home_zi_pb.setVisibility(View.GONE);
					home_zi_nowifi.setVisibility(View.VISIBLE);
					home_zi_nogoods.setVisibility(View.GONE);
					home_rl_arrow.setVisibility(View.GONE);
				}
				break;
			case R.id.ll_xiaoliang:
				setConditionLine(ll_condition,mLlXiaoliang.getId());
				AndroidUtils.hideInput(this, mSearchnewEtHint);
				if (order == 6) {
					return;
				}
				order = 6;
				if (NetJudgeUtils.getNetConnection(this)) {
					ll_search_finish.setVisibility(View.VISIBLE);
					mSearchnewLlHot.setVisibility(View.GONE);
					home_zi_pb.setVisibility(View.VISIBLE);
					home_zi_nowifi.setVisibility(View.GONE);
					home_zi_nogoods.setVisibility(View.GONE);
					home_rl_arrow.setVisibility(View.GONE);
					ThreadPollFactory.getNormalPool().execute(new GoodsThread(1,order,mSearchnewEtHint.getText().toString().trim()));
				} else {
					ll_search_finish.setVisibility(View.VISIBLE);
					mSearchnewLlHot.setVisibility(View.GONE);
					home_zi_pb.setVisibility(View.GONE);
					home_zi_nowifi.setVisibility(View.VISIBLE);
					home_zi_nogoods.setVisibility(View.GONE);
					home_rl_arrow.setVisibility(View.GONE);
				}
				break;
			case R.id.ll_jiage:
				if (order!=3) {
					order = 3;
					setConditionLine(ll_condition,mLlJiage.getId());
					// The icon is set after setConditionLine, because setConditionLine resets it
					// to price_nor.
					mIvJiage.setImageDrawable(getResources().getDrawable(R.mipmap.price_up));
					AndroidUtils.hideInput(this, mSearchnewEtHint);
				}else {
					order = 4;
					setConditionLine(ll_condition,mLlJiage.getId());
					mIvJiage.setImageDrawable(getResources().getDrawable(R.mipmap.price_down));
					AndroidUtils.hideInput(this, mSearchnewEtHint);
				}
				if (NetJudgeUtils.getNetConnection(this)) {
					ll_search_finish.setVisibility(View.VISIBLE);
					mSearchnewLlHot.setVisibility(View.GONE);
					home_zi_pb.setVisibility(View.VISIBLE);
					home_zi_nowifi.setVisibility(View.GONE);
					home_zi_nogoods.setVisibility(View.GONE);
					home_rl_arrow.setVisibility(View.GONE);
					ThreadPollFactory.getNormalPool().execute(new GoodsThread(1, order, mSearchnewEtHint.getText().toString().trim()));
				} else {
					ll_search_finish.setVisibility(View.VISIBLE);
					mSearchnewLlHot.setVisibility(View.GONE);
					home_zi_pb.setVisibility(View.GONE);
					home_zi_nowifi.setVisibility(View.VISIBLE);
					home_zi_nogoods.setVisibility(View.GONE);
					home_rl_arrow.setVisibility(View.GONE);
				}
				break;
			case R.id.searchnew_tv_search:
				onSearch();
				break;
			default:
				break;
		}
	}

	/***
	 * 点击搜索的时候调用此方法
	 */
	private void onSearch() {
		// Blank or whitespace-only input only shows a toast. Otherwise the sort is reset to 0 and
		// page 1 is requested with zonghe 1.
		if(TextUtils.isEmpty(mSearchnewEtHint.getText().toString().trim())){
			ToastUtils.show(this,"请输入关键词!");
		}else {
			AndroidUtils.hideInput(HomeSearchBackup.this,mSearchnewEtHint);
			order = 0;//排序
			AndroidUtils.hideInput(HomeSearchBackup.this,mSearchnewEtHint);
			// 刷新数据
			if (NetJudgeUtils.getNetConnection(HomeSearchBackup.this)) {
				ll_search_finish.setVisibility(View.VISIBLE);
				mSearchnewLlHot.setVisibility(View.GONE);
				home_zi_pb.setVisibility(View.VISIBLE);
				home_zi_nowifi.setVisibility(View.GONE);
				home_zi_nogoods.setVisibility(View.GONE);
				home_rl_arrow.setVisibility(View.GONE);
				ThreadPollFactory.getNormalPool().execute(new GoodsThread(1, order,mSearchnewEtHint.getText().toString().trim(),1));
			} else {
				ll_search_finish.setVisibility(View.VISIBLE);
				mSearchnewLlHot.setVisibility(View.GONE);
				home_zi_pb.setVisibility(View.GONE);
				home_zi_nowifi.setVisibility(View.VISIBLE);
				home_zi_nogoods.setVisibility(View.GONE);
				home_rl_arrow.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置排序条件的选中下划线
	 * @param LlContainer
	 * @param position
	 */
	private void setConditionLine(LinearLayout LlContainer, int position){
		// The first loop resets the price icon and the text colour of the tabs. It also detaches
		// the shared line from the tab whose id is lastId. The last child holds its TextView one
		// LinearLayout deeper, hence the extra getChildAt(0). The second loop attaches the line
		// under the tab whose id equals position. The line is 2px high and as wide as that tab's
		// first child. It then records the tab in lastId.
		mIvJiage.setImageDrawable(getResources().getDrawable(R.mipmap.price_nor));
		for (int i=0;i<LlContainer.getChildCount();i++){
			LinearLayout myLl=(LinearLayout) LlContainer.getChildAt(i);

			if(LlContainer.getChildAt(i).getId()==lastId && lastId!=0){
				if(myLl.getChildCount()==2){
					TextView tv ;
					if(i==LlContainer.getChildCount()-1){
						LinearLayout innerLl=(LinearLayout) myLl.getChildAt(0);
						tv=(TextView) innerLl.getChildAt(0);
					}else {
						tv=(TextView) myLl.getChildAt(0);
					}
					tv.setTextColor(getResources().getColor(R.color.search));
					myLl.removeView(line);
				}else if(myLl.getChildCount()==3){
					TextView tv = (TextView) myLl.getChildAt(0);
					tv.setTextColor(getResources().getColor(R.color.search));
					myLl.removeView(line);
				}
			}else if(LlContainer.getChildAt(i).getId()!=position ){
				TextView tv ;
				if(i==LlContainer.getChildCount()-1){
					myLl=(LinearLayout) myLl.getChildAt(0);
					tv=(TextView) myLl.getChildAt(0);
				}else {
					tv=(TextView) myLl.getChildAt(0);
				}
				tv.setTextColor(getResources().getColor(R.color.search));
			}
		}
		for (int i=0;i<LlContainer.getChildCount();i++){
			if(LlContainer.getChildAt(i).getId()==position){
				LinearLayout myLLTextView = (LinearLayout) LlContainer.getChildAt(i);
				// A tab with two children may still hold the line here, so it is detached before
				// addView to keep a single parent.
				if(myLLTextView.getChildCount()==2){
					myLLTextView.removeView(line);
				}
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(myLLTextView.getChildAt(0).getWidth(), 2);
				line.setBackgroundColor(getResources().getColor(R.color.search));
				line.setLayoutParams(params);
				myLLTextView.addView(line);
				lastId=position;
			}
		}
	}

	/**
	 * Returns the default display width in pixels; the height is read but not returned.
	 */
	public int getFenbianlv1() {
		Display mDisplay = getWindowManager().getDefaultDisplay();
		int W = mDisplay.getWidth();
		int H = mDisplay.getHeight();
		return W;
	}

	/**
	 * Appends one inflated TextView per keyword in hotci order, each capped at maxWidth. This
	 * keeps a tag's position equal to its index in hotci.
	 */
	@SuppressLint("ResourceAsColor")
	private void addTags() {

		for (int i = 0; i < hotci.size(); i++) {
			@SuppressLint("WrongViewCast")
			TextView tv1 = (TextView) View.inflate(this, R.layout.searchtext,null).findViewById(R.id.search_text);
			tv1.setMaxWidth(maxWidth);
			tv1.setText(hotci.get(i));
			mSearchnewHot.addView(tv1);
		}
	}
	/**
	 * Each call inflates a new dropdown and gives it id 1 so a later call can find and remove it
	 * from r_all. Its two items copy their first TextView's text into top_taobao_left. When shown
	 * it is 58x50dp and placed 12dp right of the top-left button. Its top is the button's screen y
	 * plus the title height minus twice the button's bottom margin. Example: title 150px and
	 * margin 20px put it 110px below the button's top.
	 */
	@SuppressLint({ "ResourceType", "ResourceAsColor" })
	private void pushDialogOn(int pushOn) {
		ImageView im_arrow = (ImageView) this.findViewById(R.id.im_arrow);
		LinearLayout.LayoutParams lpRlTitle = (LinearLayout.LayoutParams) rl_title.getLayoutParams();
		RelativeLayout.LayoutParams lpV = (RelativeLayout.LayoutParams) r_top_left_btn.getLayoutParams();
		RelativeLayout r_all = (RelativeLayout) this.findViewById(R.id.r_all);

		LinearLayout ll=(LinearLayout)View.inflate(this,R.layout.dialog_fake_selec,null);
		ll.setId(1);
		LinearLayout menu_top = (LinearLayout)ll.findViewById(R.id.menu_top);
		LinearLayout menu_bottom = (LinearLayout)ll.findViewById(R.id.menu_bottom);
		menu_top.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				top_taobao_left.setText(((TextView)((LinearLayout)v).getChildAt(0)).getText());
			}
		});
		menu_bottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				top_taobao_left.setText(((TextView)((LinearLayout)v).getChildAt(0)).getText());
			}
		});
		if(pushOn == 1){
			r_all.removeView(r_all.findViewById(1));
			im_arrow.setBackgroundResource(R.mipmap.down);
			isDialogOn=false;

		}else{
			ll.setLayoutParams(new RelativeLayout.LayoutParams(UiUtil.dip2px(this, 58), UiUtil.dip2px(this, 50)));
			r_all.addView(ll);
			int [] local = new int[2];
			r_top_left_btn.getLocationOnScreen(local);
			ll.setX(local[0] + UiUtil.dip2px(this, 12));
			ll.setY(local[1] + (lpRlTitle.height - lpV.bottomMargin*2));
			im_arrow.setBackgroundResource(R.mipmap.up);
			isDialogOn=true;
		}
	}	

	/**
	 * Filled by ButterKnife.bind in onCreate; these fields are null before that call.
	 */
	@BindView(R.id.home_arraw)
	ImageView mHomeArraw;
	@BindView(R.id.pcf)
	PtrClassicFrameLayout mPcf;
	@BindView(R.id.rl_title)
	RelativeLayout rl_title;
	@BindView(R.id.rl_title_sousuo)
	RelativeLayout mRlTitleSousuo;
	@BindView(R.id.iv_guanbi)
	ImageView mIvGuanbi;
	@BindView(R.id.searchnew_et_hint)
	EditText mSearchnewEtHint;
	@BindView(R.id.searchnew_tv_search)
	LinearLayout mSearchnewTvSearch;
	@BindView(R.id.searchnew_hot)
	AutoNewLineLayout mSearchnewHot;
	@BindView(R.id.searchnew_ll_hot)
	LinearLayout mSearchnewLlHot;
	@BindView(R.id.ll_back)
	LinearLayout mLlBack;
	@BindView(R.id.ll_zonghe)
	LinearLayout mLlZonghe;
	@BindView(R.id.ll_yongjin)
	LinearLayout mLlYongjin;
	@BindView(R.id.ll_xiaoliang)
	LinearLayout mLlXiaoliang;
	@BindView(R.id.ll_jiage)
	LinearLayout mLlJiage;
	@BindView(R.id.tv_zonghe)
	TextView mTvZonghe;
	@BindView(R.id.tv_yongjin)
	TextView mTvYongjin;
	@BindView(R.id.tv_xiaoliang)
	TextView mTvXiaoliang;
	@BindView(R.id.tv_jiage)
	TextView mTvJiage;
	@BindView(R.id.iv_jiage)
	ImageView mIvJiage;
	@BindView(R.id.recyclerview)
	RecyclerView mRecyclerview;
}
