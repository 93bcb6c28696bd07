/*
 * Hosts two child fragments in the content container, a friend list (MyLiveFriendFragment) and a
 * fans list (MyFansFragment), and switches between them with two tab text views. Switching hides
 * one child and shows the other, so each keeps its state. The selected tab is kept in the static
 * currentPosition ("0" or "1", null before any choice) and mirrored in currentPage. The no-data
 * setters check currentPage, so only the visible child's report changes the shared empty-state
 * views. The tab bar is moved by replacing its layout params with a new top margin.
 */
package com.talvirio.pdk.scrollpager.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.live.adapter.LiveFansAdapter;
import com.talvirio.pdk.activity.live.model.FriendLiveFansModel;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;

import java.util.List;

public class FriendLiveFragment extends  Fragment {
	MyFansFragment fansFragment;
	MyLiveFriendFragment fragment;
	private LinearLayout content;
	private TextView tv_guanzhu;
	private TextView tv_my_fans;
	private LiveFansAdapter mLiveFanAdapter;
	private List<Object> mFansList;
	/**
	 * Static, so these empty-state views, like currentPosition, are shared by every instance and
	 * point at the views from the most recent onCreateView.
	 */
	public static LinearLayout ll_no_data;
	public static TextView tv_no_data_desc;
	/**
	 * "0" selects the friend tab and "1" the fans tab; being static, the choice outlives this
	 * instance and is restored in onActivityCreated.
	 */
	public static String currentPosition;

	public int page=1;
	/**
	 * 0 for the friend tab and 1 for fans; the per-tab no-data setters compare against it.
	 */
	public  int currentPage;
	String type = "1";
	private  FriendLiveFansModel mFansModel;
	private View mView;
	private RelativeLayout rl_tab;// 设置高度

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return initview(inflater, container, savedInstanceState);
	}

	/**
	 * Only looks up views; the children are attached later in onActivityCreated, once the content
	 * container exists.
	 */
	private View initview(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_friend_live,container,false);
		content = (LinearLayout) view.findViewById(R.id.content);
		tv_guanzhu = (TextView) view.findViewById(R.id.tv_guanzhu);
		tv_my_fans = (TextView) view.findViewById(R.id.tv_my_fans);
		ll_no_data = (LinearLayout) view.findViewById(R.id.ll_no_data);
		tv_no_data_desc = (TextView) view.findViewById(R.id.tv_no_data_desc);
		rl_tab = (RelativeLayout) view.findViewById(R.id.rl_tab);
		return view;
	}

	/**
	 * Gives the tab bar a height of 70dp and a top margin of 110dp, both converted to pixels; does
	 * nothing until onCreateView has set rl_tab.
	 */
	public void setTabHeight() {
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(getActivity(), 70));
		params3.setMargins(0, UiUtil.dip2px(getActivity(), 110), 0, 0);
		if (rl_tab != null) {
			rl_tab.setLayoutParams(params3);
		}
	}

//	设置高度
	public void setTabHeight(int space) {
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(getActivity(), 70));
		// Unlike the no-argument version, space is used as a pixel value without dip conversion.
		params3.setMargins(0, space, 0, 0);
		if (rl_tab != null) {
			rl_tab.setLayoutParams(params3);
		}

	}

	public void resetTabHeight() {
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(getActivity(), 70));
		// Zero margins put the bar back at the top of its parent, and the 70dp height stays.
		params3.setMargins(0, 0, 0, 0);
		if (rl_tab != null) {
			rl_tab.setLayoutParams(params3);
		}
	}



	/**
	 * Unconditional version of the per-tab setters below: visibility always changes, while a null
	 * or empty str keeps the previous text.
	 */
	public void setNoDataDesc(String str, int visable) {
		ll_no_data.setVisibility(visable);
		if (!TextUtils.isEmpty(str)) {
			tv_no_data_desc.setText(str);
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FragmentManager fragmentManager = getChildFragmentManager();
		// A child already in the container means the child fragment manager restored it, so adding
		// another would stack a second copy.
		boolean hasChild = fragmentManager.findFragmentById(R.id.content) != null;
		// Children are looked up by their class-name tag, the same tag that switchFragment and the
		// add below use, so restored instances are reused rather than created again.
		fansFragment = (MyFansFragment) fragmentManager.findFragmentByTag(MyFansFragment.class.getName());
		if (fansFragment == null) {
			fansFragment = new MyFansFragment();
		}
		fragment = (MyLiveFriendFragment) fragmentManager.findFragmentByTag(MyLiveFriendFragment.class.getName());
		if (fragment == null) {
			fragment = new MyLiveFriendFragment();
		}
		if (!hasChild) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.content, fragment, MyLiveFriendFragment.class.getName());
			transaction.commit();
		}
		tv_guanzhu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking the already-selected tab does nothing. mCurrentFragment is set to the
				// fans fragment first so that switchFragment hides it before showing the friend
				// list.
				if (!"0".equals(currentPosition)){
					currentPage = 0;
					mCurrentFragment = fansFragment;
					switchFragment(fragment);
					tv_guanzhu.setBackground(getActivity().getResources().getDrawable(R.drawable.common_pink_yellow));
					tv_my_fans.setBackground(getActivity().getResources().getDrawable(R.drawable.common_pink_gray));
					currentPosition = "0";
				}
			}
		});

		tv_my_fans.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mirror of the friend tab handler: it hides the friend list and shows the fans
				// list.
				if (!"1".equals(currentPosition)){
					currentPage = 1;
					mCurrentFragment = fragment;
					switchFragment(fansFragment);
					currentPosition = "1";
					tv_my_fans.setBackground(getActivity().getResources().getDrawable(R.drawable.common_pink_yellow));
					tv_guanzhu.setBackground(getActivity().getResources().getDrawable(R.drawable.common_pink_gray));

				}

			}
		});
		// Restores the tab saved in the static currentPosition. currentPage is set to match it.
		if ("1".equals(currentPosition)) {
			currentPage = 1;
			switchFragment(fansFragment);
			tv_my_fans.setBackground(getActivity().getResources().getDrawable(R.drawable.common_pink_yellow));
			tv_guanzhu.setBackground(getActivity().getResources().getDrawable(R.drawable.common_pink_gray));
		}else if("0".equals(currentPosition)){
			// When currentPosition is null, neither branch runs. The friend fragment added above
			// stays visible and currentPage keeps its default 0.
			currentPage = 0;
			switchFragment(fragment);
			tv_guanzhu.setBackground(getActivity().getResources().getDrawable(R.drawable.common_pink_yellow));
			tv_my_fans.setBackground(getActivity().getResources().getDrawable(R.drawable.common_pink_gray));
		}
	}

	/**
	 * The child last shown by switchFragment, hidden when the next one is shown; it is null until
	 * the first switch.
	 */
	private Fragment mCurrentFragment;
	private void switchFragment(Fragment f) {

				FragmentManager manager = this.getChildFragmentManager();
				FragmentTransaction transaction = manager.beginTransaction();
				// A fragment not yet added goes in with add, or with replace when no fragment is
				// current, which also removes whatever the container holds. An added one is just
				// shown, keeping its state.
				if (!f.isAdded()) {
					// 初始化操作
					if (mCurrentFragment == null) {
						transaction.replace(R.id.content, f, f.getClass().getName()).commit();
					} else {
						transaction.hide(mCurrentFragment).add(R.id.content, f, f.getClass().getName()).commit();
					}
					System.out.println("还没添加呢");
				} else {
					if (mCurrentFragment == null) {
						transaction.show(f).commit();
					} else {
						transaction.hide(mCurrentFragment).show(f).commit();
					}
					System.out.println("添加了( ⊙o⊙ )哇");
				}
				// Recorded after the commit so the next switch knows which child to hide.
				mCurrentFragment = f;


	}
	/**
	 * Called by the fans child. It is ignored unless the fans tab is selected, so a late response
	 * cannot overwrite the friend tab's empty state. A null or empty str keeps the old text.
	 */
	public void setFansLiveNoDataDesc(String str, int visable) {
			if(currentPage==1) {
				ll_no_data.setVisibility(visable);
				if (!TextUtils.isEmpty(str)) {
					tv_no_data_desc.setText(str);
				}
			}
	}
	/**
	 * Same as the fans version for the friend tab, active only while currentPage is 0.
	 */
	public void setFriendNoDataDesc(String str, int visable) {
			if(currentPage==0){
				ll_no_data.setVisibility(visable);
				if (!TextUtils.isEmpty(str)) {
					tv_no_data_desc.setText(str);
				}
			}
	}
}
