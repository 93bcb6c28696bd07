/*
 * Turns ViewPager visibility hints into a single onVisible callback, which by default calls
 * lazyLoad. A hint that arrives before the fragment is resumed is held in visibleBeforeView and
 * replayed in onResume. A hint that arrives while the fragment is resumed fires at once.
 */
package com.talvirio.pdk.base;

import android.support.v4.app.Fragment;
import android.view.Display;

import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;

/**
 * 懒加载的 Fragment 基类：页面对用户可见时调用 onVisible()，默认在其中 lazyLoad()
 */
public abstract class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();

    /** The page became visible before its view existed: onVisible() waits for onResume(). */
    private boolean visibleBeforeView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed is false before the first onResume, which covers a page whose hint is set
        // before its view exists.
        if (isVisibleToUser && !isResumed()) {
            visibleBeforeView = true;
        } else if (isVisibleToUser) {
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before onVisible so each deferred hint produces exactly one call.
        if (visibleBeforeView) {
            visibleBeforeView = false;
            onVisible();
        }
    }

    /**
     * 页面变为可见时调用；子类先调 super.onVisible()
     */
    protected void onVisible() {
        lazyLoad();
    }

    /**
     * 加载页面数据；被 onVisible 调用，子类需自行判断视图是否已创建
     */
    public abstract void lazyLoad();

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
        // getActivity is null when the fragment is detached, so this works only while the fragment
        // is attached.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        return display.getWidth();
    }
}
