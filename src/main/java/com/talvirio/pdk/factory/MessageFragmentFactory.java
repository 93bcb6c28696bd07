package com.talvirio.pdk.factory;

import android.util.SparseArray;

import com.talvirio.pdk.base.BaseFragment;
import com.talvirio.pdk.fragment.message.SystemMessageFragment;

/**
 * 消息页两个标签（官方通知、订单消息）的页面工厂：每个位置创建一次，之后取回同一个
 */
public class MessageFragmentFactory {

    private static final SparseArray<BaseFragment> fragments = new SparseArray<>();

    private MessageFragmentFactory() {
    }

    public static synchronized BaseFragment getFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        // a page left behind by a closed message screen (detached or finishing) is not reused
        if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            fragment = new SystemMessageFragment();
            fragments.put(position, fragment);
        }
        return fragment;
    }
}
