/*
 * A host fragment with two tab buttons that swaps two child fragments inside R.id.frameLayout
 * using the child fragment manager. initView looks up existing children by their class-name tag,
 * so instances the manager restored are reused, creates any that are missing, and shows the
 * navigation content child first. switchFragment hides currentFragment, adds or shows the target,
 * and records it as current. onClick commits that transaction and restyles both tabs through
 * tabSelect. lazyLoad sets up the immersive status bar on the top bar.
 */
package com.talvirio.pdk.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.talvirio.pdk.R;
import com.talvirio.pdk.base.BaseFragment;

import java.util.Objects;

public class SuperNavigationFragment extends BaseFragment implements View.OnClickListener {
    /**
     * A placeholder until the first switchFragment call; after that it holds the child most
     * recently passed to switchFragment, which the next switch hides.
     */
    private Fragment currentFragment = new Fragment();
    private SuperNavigationContentFragment superNavigationContentFragment;
    private SuperValueBigNameFragment superValueBigNameFragment;
    private LinearLayout linSuperNavigation;
    private LinearLayout linValueBigName;
    private TextView tvSuperNavigation;
    private TextView tvValueBigName;

    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_super_navigetion, container, false);
        initView();
        return view;
    }

    private void initView() {
        linSuperNavigation = (LinearLayout) view.findViewById(R.id.lin_super_navigation);
        linValueBigName = (LinearLayout) view.findViewById(R.id.lin_value_big_name);
        tvSuperNavigation = (TextView) view.findViewById(R.id.tv_super_navigation);
        tvValueBigName = (TextView) view.findViewById(R.id.tv_value_big_name);
        // The lookup tags match the tags switchFragment uses when adding, so a recreated host
        // finds the children the manager already holds instead of adding duplicates.
        superNavigationContentFragment = (SuperNavigationContentFragment) getChildFragmentManager().findFragmentByTag(SuperNavigationContentFragment.class.getName());
        superValueBigNameFragment = (SuperValueBigNameFragment) getChildFragmentManager().findFragmentByTag(SuperValueBigNameFragment.class.getName());
        // Newly created child fragments receive this same empty Bundle instance as their arguments.
        Bundle bundle=new Bundle();
        if (superNavigationContentFragment == null) {
            superNavigationContentFragment=new SuperNavigationContentFragment();
            superNavigationContentFragment.setArguments(bundle);
        }
        if (superValueBigNameFragment == null) {
            superValueBigNameFragment = new SuperValueBigNameFragment();
            superValueBigNameFragment.setArguments(bundle);
        } else if (superValueBigNameFragment.isAdded()) {
            currentFragment = superValueBigNameFragment;
        }
        // Every view creation ends on the content child, whichever child was visible before.
        switchFragment((superNavigationContentFragment)).commit();

        linSuperNavigation.setOnClickListener(this);
        linValueBigName.setOnClickListener(this);
    }

    /**
     * Reads from the view inflated in onCreateView, so it depends on being called after it; the
     * top bar is handed to ImmersionBar as the title bar, and dark status-bar text is requested.
     */
    @Override
    public void lazyLoad() {
        View stateBar = view.findViewById(R.id.topBar);
        ImmersionBar.with(this)
                .titleBar(stateBar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * 切换Fragment
     *
     * @param fragment 目的fragment
     * @return 开启事务并返回
     */
    private FragmentTransaction switchFragment(Fragment fragment) {
        // Transactions go through this fragment's child manager, and children land in
        // R.id.frameLayout.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // The first switch to a child adds it under its class-name tag; later switches only toggle
        // visibility, so each child keeps its state. If the target is already current, it is
        // hidden and then shown again in the same transaction, so it stays visible.
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            Log.d(TAG, "switchFragment: " + fragment.getClass().getName());
            fragmentTransaction.add(R.id.frameLayout, fragment, fragment.getClass().getName());
        } else {
            Log.d(TAG, "switchFragment: " + fragment.getClass().getName());

            fragmentTransaction.hide(currentFragment).show(fragment);
        }
        currentFragment = fragment;
        // Nothing is committed here; every caller must call commit on the result.
        return fragmentTransaction;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_super_navigation:
                switchFragment((superNavigationContentFragment)).commit();
                tabSelect(1);
                break;
            case R.id.lin_value_big_name:
                switchFragment((superValueBigNameFragment)).commit();
                tabSelect(2);
                break;

            default:
                break;
        }
    }

    /**
     * Index 1 highlights the first tab and index 2 the second, with a yellow background and
     * color4E text, while the other tab gets a transparent background and white text; any other
     * index leaves both unhighlighted.
     */
    private void tabSelect(int index) {
        linSuperNavigation.setBackgroundResource(index == 1 ? R.drawable.bg_button_100_yellow : R.drawable.bg_button_100_transparent);
        linValueBigName.setBackgroundResource(index == 2 ? R.drawable.bg_button_100_yellow : R.drawable.bg_button_100_transparent);
        tvSuperNavigation.setTextColor(index == 1 ? getResources().getColor(R.color.color4E) : getResources().getColor(R.color.white));
        tvValueBigName.setTextColor(index == 2 ? getResources().getColor(R.color.color4E) : getResources().getColor(R.color.white));
    }
}
