/*
 * Shows a paged, sortable and searchable list of subordinate contacts fetched from the "/nextlist"
 * endpoint. Every trigger (resume, tab tap, search, clearing the search box, pull-to-refresh,
 * scrolling to the bottom) shows the loading dialog, sets page and sometimes isSearch on a new
 * thread, and calls getNextlist. The HTTP callback moves back to the UI thread. There it merges
 * the page into nextArrayList and picks which of the tabs, search bar, list and no-data views are
 * visible, using isSearch and the search text. setAdapter then removes duplicates and either
 * rebuilds the adapter or hands it the new data.
 */
package com.tencent.qcloud.uikit.business.contact;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.talvirio.pdk.utils.NetWork;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.business.contact.model.NextList;
import com.tencent.qcloud.uikit.business.contact.model.NextList.item_next;
import com.tencent.qcloud.uikit.business.contact.view.ClearEditText;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.tencent.qcloud.uikit.common.CustomDialog;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.tencent.qcloud.uikit.common.Util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import rx.com.httpsender.HttpSenderPlus;
import rx.com.httpsender.HttpSenderPlus.HttpCallBack;

public class AddContactActivity extends Activity {
	private AddContactActivity context;
	private ClearEditText ed_sreach;
	private SwipeRefreshLayout swipeRefreshLayout;
	private ListView lv_contact;
	private ContactAddAdapter contactAdapter;
	/**
	 * 1-based page number sent to the server; reset to 1 by every trigger except the
	 * scroll-to-bottom, which increments it.
	 */
	private int page = 1;
	/**
	 * Matches the tab index, because setTabOnclick sets each tab's view id to its position and
	 * copies that id here.
	 */
	private int order_type = 0;// 0注册时间 1出单量 2拉新人数
	private ArrayList<item_next> nextArrayList = new ArrayList<item_next>();// 下级分销商
	/**
	 * 0 until a search or reload sets it, 1 after the search button, 2 after clearing the box or
	 * pull-to-refresh; only the visibility choices in getNextlist read it.
	 */
	private int isSearch = 0;//判断是否搜索
	private LinearLayout r_tab,mLl_search;// 标题tab
	/**
	 * 加载进度Dialog
	 */
	private LoadingDialog loadingDialog;
	private LinearLayout ll_no_data;// 暂无数据提示

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 设置状态栏为亮色，字体为暗色
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(getResources().getColor(R.color.topcoloryellow));
			}
		}catch(Exception e){
			e.printStackTrace();
		}


		context = AddContactActivity.this;
		// Replaces the flags set above with light status bar plus layout-fullscreen, so content is
		// drawn under the status bar; the top padding added to r_all below makes room for it.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		setContentView(R.layout.dialog_add_contact);

		Resources resources = context.getResources();
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		int height = resources.getDimensionPixelSize(resourceId);
		r_r_all = (RelativeLayout) findViewById(R.id.r_r_all);

		// Read once and captured by the delayed hint dialog and the add_zj visibility check below.
		String myRight = SharedPfUtils.getData(context,
				"my_right_type", "");

		Object isFirst = SharedPfUtils.getData(context,
				"isFirstIntoAdd", true);
		// The hint dialog is shown only while the "isFirstIntoAdd" flag is still true, and the
		// flag is saved as false once the dialog shows; otherwise the root layout is made visible
		// at once.
		if((Boolean)isFirst){
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					r_r_all.setVisibility(View.VISIBLE);
					String hintText = "未关注用户也可直接发起聊天。关注成功后用户信息会保存到消息>通讯录中。";

					// A value of "3" keeps the base hint, and "0", "1" or "2" add a second line
					// pointing to the follow-director button. That button is hidden for "3"
					// further down.
					if (myRight.equals("3")) {
						hintText = "未关注用户也可直接发起聊天。关注成功后用户信息会保存到消息>通讯录中。";
					} else if (myRight.equals("2") || myRight.equals("1") || myRight.equals("0")) {
						hintText = "未关注用户也可直接发起聊天。关注成功后用户信息会保存到消息>通讯录中。\n" +
								"如需关注直属总监，请点击界面右上角关注总监查看。";
					}
					final CustomDialog dialog = new CustomDialog(context, R.style.custom_dialog2,
							hintText);
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();

					SharedPfUtils.saveData(context,
							"isFirstIntoAdd", false);
					dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {

						}
					});
				}
			}, 500);
		}else{
			r_r_all.setVisibility(View.VISIBLE);
		}
		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);


		// Shown at once; onResume also starts the first load, and the success or failure callback
		// closes this dialog.
		loadingDialog = new LoadingDialog(context,
				R.style.Dialog_Fullscreen);
		loadingDialog.setCanceledOnTouchOutside(false);
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}

		// 标题,动态添加状态栏高度
		LinearLayout r_all = (LinearLayout) findViewById(R.id.r_all);
		r_all.setPadding(0, height, 0, 0);

		r_tab= (LinearLayout) findViewById(R.id.r_tab);
		r_tab.setVisibility(View.VISIBLE);
		mLl_search = (LinearLayout)findViewById(R.id.ll_search);

		String[] tabTexts = {"注册时间", "出单量", "拉新人数"};
		//动态添加tab
		LinearLayout ll_tab = Util.addTab(context, tabTexts);
		setTabOnclick(ll_tab);
		// Highlights the first tab to match the starting order_type of 0.
		ll_tab.getChildAt(0).findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
		((TextView)ll_tab.getChildAt(0).findViewById(R.id.title)).setTextColor(Color.parseColor("#4e4e4e"));
		r_tab.addView(ll_tab);

		findViewById(R.id.add_zj).setVisibility(myRight.equals("3") ? View.GONE : View.VISIBLE);
		findViewById(R.id.add_zj).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!NetWork.isNetworkAvalible(context)){
					ToastUtil.getInstance()._short(context, "网络异常");
				}else {
					Intent it = new Intent(context, AddZjContactActivity.class);
					startActivity(it);
				}
			}
		});

		ed_sreach = (ClearEditText) findViewById(R.id.ed_sreach);
		Button go_sreach = (Button) findViewById(R.id.go_sreach);
		go_sreach.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!NetWork.isNetworkAvalible(context)){
					ToastUtil.getInstance()._short(context, "网络异常");
				}else {
					// Blank or whitespace-only input does nothing; a non-blank query is sent as
					// typed, untrimmed, as the keywords parameter.
					if (!ed_sreach.getText().toString().trim().equals("")) {
						showOrCloseLoading(0);
						new Thread() {
							public void run() {
								page = 1;
								isSearch = 1;
								getNextlist();
							}
						}.start();
					}
				}
			}
		});

		//使用接口回调方法一键清空并搜索
		ed_sreach.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//当使用一键清空控件清空搜索框之后，实时重新请求一遍数据
				String text = s.toString();
				int size = text.length();
				// Fires only when the box becomes empty. It drops the old results and reloads page
				// 1 without a keyword, with isSearch 2 so tabs and search bar stay visible.
				if(size <= 0){
					showOrCloseLoading(0);
					new Thread() {
						public void run() {
							page = 1;
							isSearch = 2;
							nextArrayList.clear();
							getNextlist();
						}
					}.start();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		ed_sreach.setOnClearInterface(new ClearEditText.onClearInterface() {
			@Override
			public void clearAndReq() {
				showOrCloseLoading(0);
				new Thread() {
					public void run() {
						page = 1;
						isSearch = 2;
						nextArrayList.clear();
						getNextlist();
					}
				}.start();
			}
		});

		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.main_srl);
		swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The swipe spinner is stopped at once and the loading dialog stands in for it
				// during the reload.
				swipeRefreshLayout.setRefreshing(false);
				showOrCloseLoading(0);

				new Thread() {
					public void run() {
						page = 1;
						isSearch = 2;
						getNextlist();
					}
				}.start();

			}
		});
		lv_contact = (ListView) findViewById(R.id.lv_contact);
		lv_contact.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int i) {
				// 滚动到最底部
				if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& absListView.getLastVisiblePosition() == absListView
						.getCount() - 1) {
					showOrCloseLoading(0);
					new Thread() {
						public void run() {
							// isSearch and the search text are left as they are, so the next page
							// uses the same keywords and order as the current list.
							page++;

							//在又搜索和没有搜索的情况发，再次获取更多数据
							getNextlist();
						}
					}.start();

				}
			}

			@Override
			public void onScroll(AbsListView absListView, int i, int i1, int i2) {
			}
		});

		LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				setResult(1001);
			}
		});

	}

	private void setTabOnclick(LinearLayout ll_tab){
		// Each tab's view id is set to its index, so the click handler reads the sort order
		// straight from v.getId(); tapping the second tab sets order_type to 1.
		for (int i = 0; i < ll_tab.getChildCount(); i++) {
			RelativeLayout ll_text = (RelativeLayout) ll_tab.getChildAt(i);
			ll_text.setId(i);
			ll_text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!NetWork.isNetworkAvalible(context)){
						ToastUtil.getInstance()._short(context, "网络异常");
					}else {
						// Every tab is dimmed and its underline hidden before the tapped one is
						// highlighted, so only one tab is marked at a time.
						for (int j = 0; j < ll_tab.getChildCount(); j++) {
							ll_tab.getChildAt(j).findViewById(R.id.bottom_line).setVisibility(View.GONE);
							((TextView) ll_tab.getChildAt(j).findViewById(R.id.title)).setTextColor(Color.parseColor("#9B9B9B"));
						}
						RelativeLayout ll_text = (RelativeLayout) v;
						ll_text.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);

						((TextView) ll_text.findViewById(R.id.title)).setTextColor(Color.parseColor("#4e4e4e"));
						order_type = v.getId();
						showOrCloseLoading(0);
						new Thread() {
							public void run() {
								page = 1;
								getNextlist();
							}
						}.start();
					}
				}
			});
		}
	}

	// 获取下级通讯录
	private void getNextlist() {
		// Runs on the worker thread that the caller started; only the callbacks below touch views.
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"pinpinke", Context.MODE_PRIVATE);
		String code = sharedPreferences.getString("code", "");

		final Map<String, String> map_param = new HashMap<String, String>();
		map_param.put("code", code);
		map_param.put("keywords", ed_sreach.getText().toString());
		map_param.put("order", String.valueOf(order_type));
		map_param.put("page", String.valueOf(page));

		// The request parameters pass through BaseMap.getMapAll before signing, and the signature
		// is computed over the whole returned map.
		Map<String, String> map = BaseMap.getMapAll(map_param, context);

		// 生成签名
		try {
			// If encoding fails, the stack trace is printed and the request is still sent without
			// a sign entry.
			map.put("sign", HttpConBase.createSign(map));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		HttpSenderPlus.getInstance()
				.doPost(context,
						getResources().getString(R.string.url),
						"/nextlist", map, new HttpCallBack() {
					@Override
					public void onSuccessful(final String data) {
						context.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Page 1 starts a fresh list, so a reload or new sort replaces the
								// rows; later pages are appended.
								if(page == 1){
									nextArrayList = new ArrayList<item_next>();
									nextArrayList.clear();
								}
								NextList model = JSON.parseObject(data, NextList.class);
								if(model.getList() != null){
									nextArrayList.addAll(model.getList());
								}

								// An empty or missing page is taken as the end of the data. The
								// footView null check adds the footer at most once for the life of
								// the activity.
								if((model.getList() == null || model.getList().size() == 0) && footView == null){
									footView = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_foot, null);
									lv_contact.addFooterView(footView);
								}

								showOrCloseLoading(1);

								if (nextArrayList == null) {
									if (isSearch == 0) {
										r_tab.setVisibility(View.GONE);
										mLl_search.setVisibility(View.GONE);
									} else if (isSearch == 1) {
										r_tab.setVisibility(View.GONE);
										mLl_search.setVisibility(View.VISIBLE);
									} else {
										r_tab.setVisibility(View.VISIBLE);
										mLl_search.setVisibility(View.VISIBLE);
									}
									lv_contact.setVisibility(View.GONE);
									ll_no_data.setVisibility(View.VISIBLE);
									swipeRefreshLayout.setRefreshing(false);
								} else {

									// With rows, the tabs are hidden while searching (isSearch 1)
									// or whenever the box holds any text, so sorting applies only
									// to the unfiltered list.
									if(nextArrayList.size() > 0) {
										if (isSearch == 1) {
											r_tab.setVisibility(View.GONE);
											mLl_search.setVisibility(View.VISIBLE);
										} else {
											r_tab.setVisibility(View.VISIBLE);
											mLl_search.setVisibility(View.VISIBLE);
										}
										if (ed_sreach.getText().toString().length() > 0) {
											r_tab.setVisibility(View.GONE);
										}

										ll_no_data.setVisibility(View.GONE);
										lv_contact.setVisibility(View.VISIBLE);

										setAdapter(nextArrayList);

									} else {
										// With no rows, isSearch 0 (a plain load) hides both tabs
										// and search bar and leaves only the no-data view, while a
										// search keeps the search bar visible.
										if (isSearch == 0) {
											r_tab.setVisibility(View.GONE);
											mLl_search.setVisibility(View.GONE);
										} else if (isSearch == 1) {
											r_tab.setVisibility(View.GONE);
											mLl_search.setVisibility(View.VISIBLE);
										} else {
											r_tab.setVisibility(View.VISIBLE);
											mLl_search.setVisibility(View.VISIBLE);
										}
										ll_no_data.setVisibility(View.VISIBLE);
										lv_contact.setVisibility(View.GONE);
									}

									// Only a fresh first page jumps back to the top; appended
									// pages keep the scroll position.
									if (page == 1) {
										if(lv_contact != null){
											lv_contact.scrollTo(0, 0);
										}
									}

									swipeRefreshLayout.setRefreshing(false);
								}
							}
						});

					}
					@Override
					public void onFail(final String msg) {
						context.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Any failure hides tabs, search bar and list regardless of
								// isSearch and shows the server's message as a toast.
								showOrCloseLoading(1);
								r_tab.setVisibility(View.GONE);
								mLl_search.setVisibility(View.GONE);
								lv_contact.setVisibility(View.GONE);
								ll_no_data.setVisibility(View.VISIBLE);
								swipeRefreshLayout.setRefreshing(false);
								ToastUtil.getInstance()._short(context, msg);
							}
						});
					}

				});
	}

	/**
	 * Receives nextArrayList itself, so the duplicate removal changes the shared list in place.
	 */
	private void setAdapter(ArrayList<item_next> teamContact) {
		// Keeps the first occurrence of each item by the item's equals and hashCode, in original
		// order; for example [A, B, A] becomes [A, B].
		Set<item_next> set = new HashSet<item_next>();
		ArrayList<item_next> newList = new ArrayList<item_next>();
		for (Iterator<item_next> iter = teamContact.iterator(); iter.hasNext(); ) {
			item_next element = iter.next();
			if (set.add(element))
				newList.add(element);
		}
		teamContact.clear();
		teamContact.addAll(newList);

		Log.i("sizeeeee",""+teamContact.size());

		// A new adapter is built when none exists, when the list holds a GroupAdapter, or on page
		// 1; otherwise the existing adapter gets the current sort order and the merged list.
		if (contactAdapter == null || lv_contact.getAdapter() instanceof GroupAdapter || page == 1) {
			// The callback lets the adapter show and hide this activity's loading dialog while it
			// handles its own actions.
			contactAdapter = new ContactAddAdapter(context, teamContact, new ContactAddAdapter.ShowLoading() {
				@Override
				public void show() {
					showOrCloseLoading(0);
				}

				@Override
				public void hide() {
					showOrCloseLoading(1);
				}
			});
			lv_contact.setAdapter(contactAdapter);
		} else {
			contactAdapter.setQuery_type(order_type);
			contactAdapter.setDatas(teamContact);
		}
		// Set on every call, both for a new adapter and a reused one.
		contactAdapter.setIntoType(0);
	}

	/**
	 * 显示和隐藏加载Dialog
	 *
	 * @param showOrClose 0显示 1隐藏
	 */
	public void showOrCloseLoading(int showOrClose) {
		if (loadingDialog != null) {
			if (showOrClose == 0) {
				if (!loadingDialog.isShowing()) {
					loadingDialog.show();
				}
			} else {
				loadingDialog.dismiss();
			}
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	private RelativeLayout r_r_all;
	/**
	 * 尾布局
	 */
	LinearLayout footView = null;

	@Override
	protected void onResume() {

		super.onResume();
		// Reloads page 1 each time the screen comes back to the foreground, keeping the current
		// sort tab and search text, so changes made on other screens appear.
		showOrCloseLoading(0);
		new Thread() {
			public void run() {
				page = 1;
				getNextlist();
			}
		}.start();


	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
