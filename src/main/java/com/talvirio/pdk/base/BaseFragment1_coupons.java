/*
 * Splits fragment setup into initView, which builds and returns the content view, and initData,
 * which runs in onActivityCreated after that view exists. Unlike BaseFragment, a visibility hint
 * calls onVisible at once, even before the fragment is resumed. Loading by category happens only
 * when outside code calls lazyLoad(id).
 */
package com.talvirio.pdk.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;

/**
 * 商品列表类 Fragment 的基类：onCreateView 交给 initView，onActivityCreated 时 initData；
 * 页面可见时调用 onVisible()。数据按分类 id 由外部调用 lazyLoad(id) 加载
 */
public abstract class BaseFragment1_coupons extends Fragment {

    protected String TAG = getClass().getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has returned, so initData can reach the view that initView
        // built.
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing here checks isResumed or the view, so an onVisible override that touches views
        // must handle a hint that arrives before onCreateView.
        if (isVisibleToUser) {
            onVisible();
        }
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initData();

    /**
     * 按分类 id 加载数据
     */
    public abstract void lazyLoad(String id);

    /**
     * 页面变为可见时调用；子类先调 super.onVisible()
     */
    protected void onVisible() {
    }

    /**
     * 当前是否有网络
     */
    public boolean getNetConnection() {
        return NetJudgeUtils.getNetConnection(getActivity());
    }

    /**
     * 屏幕宽度（像素）
     */
    public int getFenbianlv1() {
        // Needs an attached activity, because getActivity returns null otherwise.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        return display.getWidth();
    }
}
