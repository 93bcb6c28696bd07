/*
 * Caches one list fragment per position in a static SparseArray and returns the cached one until
 * its host activity is gone. At that point a fresh fragment replaces it at that position. Access
 * is synchronized, so concurrent callers asking for the same position get the same instance.
 */
package com.talvirio.pdk.factory;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;

import com.talvirio.pdk.base.BaseFragment1_coupons;
import com.talvirio.pdk.fragment.Home_zi_fragment_new;

/**
 * 分类商品列表页的工厂：每个位置的页面创建后留存，之后按位置取回同一个（分类 id 由 lazyLoad 传入）。
 * 所在页面已关闭的旧页面不再取回，换新建的。
 */
public class FragmentFactory {

    private static final SparseArray<BaseFragment1_coupons> fragments = new SparseArray<>();

    private FragmentFactory() {
    }

    /**
     * @param position 页面位置
     * @param type     调用方的标记；页面只按位置留存，取回已有页面时不看它
     */
    public static synchronized BaseFragment1_coupons getFragment(int position, String type) {
        BaseFragment1_coupons fragment = fragments.get(position);
        if (fragment == null || hostGone(fragment)) {
            fragment = new Home_zi_fragment_new();
            Bundle args = new Bundle();
            // Every new fragment starts with an empty "tId" argument; neither position nor type is
            // passed to it.
            args.putString("tId", "");
            fragment.setArguments(args);
            fragments.put(position, fragment);
        }
        return fragment;
    }

    private static boolean hostGone(BaseFragment1_coupons fragment) {
        FragmentActivity host = fragment.getActivity();
        return host == null || host.isFinishing() || host.isDestroyed();
    }
}
