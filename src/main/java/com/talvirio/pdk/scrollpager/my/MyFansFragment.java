/*
 * Shows the user's fans in a RecyclerView, one page at a time, fetched from /live/getFansList.
 * onResume restarts at page 1, and the scroll listener asks for the next page whenever the list
 * can scroll no further down. The volatile loading flag keeps a second request from starting while
 * one is pending. Requests run on a shared thread pool, and their results are merged into
 * mFansList on the main thread. That step also updates the total count and tells the parent
 * FriendLiveFragment whether to show its empty-state view. Picasso and Glide image loading is
 * paused while the list is settling.
 */
package com.talvirio.pdk.scrollpager.my;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.live.adapter.LiveFansAdapter;
import com.talvirio.pdk.activity.live.model.FriendLiveFansModel;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class MyFansFragment extends Fragment{
	Context context;
	private RecyclerView recyclerView;
	private LiveFansAdapter mLiveFanAdapter;
	private List<Object> mFansList;
	public int page=1;
	/**
	 * Set true when a request starts and cleared when its result is handled. It is volatile
	 * because the null-response branch clears it outside the runOnUiThread block.
	 */
	private volatile boolean loading;
	String type = "1";
	String isFirst = "";
	private  FriendLiveFansModel mFansModel;
	/**
	 * Reused buffer handed to the adapter when a later page comes back empty.
	 */
	List<Object> pageFans = new ArrayList<>();
	private View mView;
	private TextView tv_fans_total;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return initview(inflater, container, savedInstanceState);
	}

	private View initview(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_fans,container,false);
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
		tv_fans_total = (TextView) view.findViewById(R.id.tv_fans_total);
		// Reset here so a recreated view starts at the first page; onResume sets it again before
		// fetching.
		page = 1;
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(mLayoutManager);
		mFansList = new ArrayList<>();
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				Log.e("zzp8", "onScrollStateChanged: " );
//            当手指向上滑到底不能滑动的时候
				if (!loading && !recyclerView.canScrollVertically(1)) {
					loading = true;
					page++;
					getFanRequest();
				}
			}

			@Override
			@RequiresApi(api = Build.VERSION_CODES.M)
			public void onScrollStateChanged(RecyclerView recyclerView,int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				Picasso mPicasso = Picasso.with(getActivity());
				// Dragging or idle resumes image loading; the remaining state, settling, pauses
				// both libraries for this activity.
				if(newState == RecyclerView.SCROLL_STATE_DRAGGING || newState ==RecyclerView.SCROLL_STATE_IDLE ){
					//恢复Picasso下载线程
					if (!getActivity().isDestroyed()) {
						mPicasso.resumeTag(getActivity());
						Glide.with(getActivity()).resumeRequests();

					}
				} else {
					//暂停所有tag为getActivity()的线程
					if (!getActivity().isDestroyed()) {
						mPicasso.pauseTag(getActivity());
						Glide.with(getActivity()).pauseRequests();

					}

				}

			}
		});


		return view;
	}


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	/**
	 * Posts the same signed page request to /live/getFollowList but only stores the parsed model
	 * in mFansModel; nothing here updates the list or clears loading.
	 */
	public void getguanzhu() {
		ThreadPollFactory.getNormalPool().execute(new Runnable() {
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("page",""+page);
				map.put("code",SplashActivity.code);
				// getMapAll receives the page and code pairs, and the map it returns is what gets
				// signed and sent.
				map = BaseMap.getMapAll(map,getActivity());
				try {
					// If signing throws, the request still goes out without a sign entry.
					map.put("sign",HttpConBase.createSign(map));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/live/getFollowList", map, new HttpSenderPlus.HttpCallBack() {
					@Override
					public void onSuccessful(String content) {

						mFansModel = JSON.parseObject(content, FriendLiveFansModel.class);

					}

					@Override
					public void onFail(final String content) {


						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtils.show(content);
							}
						});

					}
				});

			}
		});
	}
	public void getFanRequest() {
		// Captured before the work is queued, so later page changes from scrolling or onResume do
		// not alter this request or how its result is merged.
		final int reqPage = page;
		ThreadPollFactory.getNormalPool().execute(new Runnable() {
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("page",""+reqPage);
				map.put("code",SplashActivity.code);
				map = BaseMap.getMapAll(map,getActivity());
				try {
					map.put("sign",HttpConBase.createSign(map));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/live/getFansList", map, new HttpSenderPlus.HttpCallBack() {
					@Override
					public void onSuccessful(String content) {

						final FriendLiveFansModel mFansModel = JSON.parseObject(content, FriendLiveFansModel.class);
						MyFansFragment.this.mFansModel = mFansModel;
						// A null parse result only clears loading and leaves the list untouched.
						if (mFansModel!=null) {
							if (getActivity()!=null){
								getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										loading = false;
										// Page 1 replaces the list and later pages append to it,
										// on the main thread.
										if (reqPage == 1) {
											mFansList.clear();
											mFansList.addAll(mFansModel.getFans_data());
										} else {
											mFansList.addAll(mFansModel.getFans_data());
										}
										String fans_num = mFansModel.getFans_num();
										tv_fans_total.setText("共有粉丝("+fans_num+")");

										// The cast requires this fragment to be a child of
										// FriendLiveFragment. Its setter ignores the call unless
										// the fans tab is selected.
										FriendLiveFragment fragment = (FriendLiveFragment)getParentFragment();
										if(mFansList.size()<=0){//没有关注和粉丝的数据
											fragment.setFansLiveNoDataDesc("暂无粉丝，快去开播吧～",View.VISIBLE);
										}else{
											fragment.setFansLiveNoDataDesc("暂无粉丝，快去开播吧～",View.GONE);

											// Page 1 builds a new adapter over mFansList. Later
											// pages reuse the existing adapter and only notify it.
											if(reqPage==1) {
												LinearLayoutHelper gridLayoutHelper = new LinearLayoutHelper();
												if (getActivity()!=null) {
													mLiveFanAdapter = new LiveFansAdapter(getActivity(), gridLayoutHelper, mFansList);
													recyclerView.setAdapter(mLiveFanAdapter);
												}
										    }else{
											   if(mFansModel.getFans_data().size()==0){//没有数据了
												   // An empty later page undoes the increment, so the
												   // next scroll to the bottom asks for the same page
												   // number again. For example, an empty page 3 leaves
												   // page at 2, and the next request is for 3 again.
												   page--;
												   pageFans.clear();
												   pageFans.addAll(mFansModel.getFans_data());
												   mLiveFanAdapter.notifyDataNext(pageFans);
											   }else{
												   mLiveFanAdapter.notifyDataSetChanged();
											   }
										   }


								}
							}

								});
							}
					} else { loading = false; }}

					@Override
					public void onFail(final String content) {

						if (getActivity() != null) {
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Cleared on failure too, so reaching the bottom again can
									// trigger another request.
									loading = false;
									ToastUtils.show(content);
								}
							});
						}

					}
				});

			}
		});
	}



	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads from the first page. loading is set before the request so the
		// scroll listener cannot start a second one meanwhile.
		page = 1;
		loading = true;
		getFanRequest();
	}

}
