/*
 * Base activity that gives every subclass a layout, a fixed init sequence, a loading dialog and
 * network-change handling. onCreate sets the layout and passes the saved state to initParams. It
 * then runs the init chain once, which registers the activity with ActivityCollector and a
 * connectivity receiver. The receiver flips isAvailable and calls showNormal or showError, which
 * run a subclass hook and then forward to each fragment that implements AbstractView. onDestroy
 * dismisses the dialog, unregisters the receiver, removes the activity from ActivityCollector and
 * clears mActivity.
 */
package com.talvirio.commonlib.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.talvirio.commonlib.base.view.AbstractView;
import com.talvirio.commonlib.common.ActivityCollector;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.commonlib.utils.NetUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;

import java.util.List;

/**
 * @description ACTIVITY统一封装
 */
public abstract class AbstractSimpleActivity extends BaseThemeActivity implements AbstractView {

    /**
     * Kept so that the same instance registered in initNetworkReceiver can be unregistered in
     * onDestroy.
     */
    private NetworkReceiver mNetReceiver;
    /**
     * Last connectivity state seen. It is seeded from NetUtils in init and changed by the receiver
     * only on a transition.
     */
    protected boolean isAvailable;
    protected AbstractSimpleActivity mActivity;
    protected CustomLoadingDialog customLoadingDialog;

    protected String TAG = this.getClass().getSimpleName();
    /**
     * Time in ms of the last broadcast the receiver acted on. It starts at 0, so the first
     * broadcast is never dropped by the 500 ms window.
     */
    long lastTime;

    /**
     * Guards init so its body runs at most once per instance.
     */
    private boolean hasInit = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int layoutId = getLayoutId();
        // A layout id of 0 skips setContentView, leaving the subclass to set its own content.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // initParams runs before the init chain, so values read here are ready for initView and
        // initData.
        initParams(savedInstanceState);
        init();
    }

    private void init() {
        if (!hasInit) {
            hasInit = true;
            mActivity = this;
            ActivityCollector.getInstance().addActivity(this);
            // The state is read before the receiver is registered, so the receiver reacts only to
            // broadcasts that report a different state.
            isAvailable = NetUtils.isConnected();
            initNetworkReceiver();
            // Subclass hooks run in this order: views, then data, then listeners.
            initView();
            initData();
            initListener();
        }
    }

    /**
     * 获取布局文件
     */
    protected abstract
    @LayoutRes
    int getLayoutId();

    //获取参数
    protected void initParams(Bundle savedInstanceState) {
    }

    //初始化View
    protected void initView() {
    }

    //初始化数据
    protected void initData() {
    }

    //初始化监听
    protected void initListener() {
    }

    @Override
    public void showNormal() {
        // The activity's own hook runs before any fragment is told. A null fragment list is
        // skipped, and only fragments implementing AbstractView are notified.
        onNetworkNormal();
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        if (null != fragments) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof AbstractView) {
                    ((AbstractView) fragment).showNormal();
                }
            }
        }
    }

    public void onNetworkNormal() {

    }

    @Override
    public void showError() {
        // Same order as showNormal: the activity hook first, then each AbstractView fragment.
        onNetworkError();
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        if (null != fragments) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof AbstractView) {
                    ((AbstractView) fragment).showError();
                }
            }
        }
    }

    /**
     * Called when network error,can be override
     */
    protected void onNetworkError() {
    }

    @Override
    public void showLoading() {
        // The dialog is created on the first call and reused after that.
        if (customLoadingDialog == null) {
            customLoadingDialog = new CustomLoadingDialog(mActivity);
            customLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // A second call while the dialog is visible does nothing. The dialog is not shown once the
        // activity is finishing.
        if (!customLoadingDialog.isShowing() && !mActivity.isFinishing()) {
            customLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        // Safe to call before any showLoading, because the dialog may still be null.
        if (customLoadingDialog != null && customLoadingDialog.isShowing()) {
            customLoadingDialog.dismiss();
        }
    }

    @Override
    public void reload() {

    }

    @Override
    public void showToast(String msg) {
        UiUtil.showToast(msg);
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    public void finishView() {
        // mActivity is null after onDestroy, so a late call does nothing.
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    private void initNetworkReceiver() {
        // Registered against this activity, and paired with unregisterReceiver in onDestroy.
        mNetReceiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetReceiver, filter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LwzLogUtil.d(TAG, "onActivityResult()");
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        if (null != fragments) {
            for (Fragment fragment : fragments) {
                // Every fragment from getFragments gets the result with the request code
                // unchanged, after the activity's own handling.
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The dialog is dismissed if it is showing, then released.
        if (customLoadingDialog != null) {
            if (customLoadingDialog.isShowing()) {
                customLoadingDialog.dismiss();
            }
            customLoadingDialog = null;
        }

        // Removes the receiver registered in initNetworkReceiver before the activity is dropped
        // from ActivityCollector.
        unregisterReceiver(mNetReceiver);
        ActivityCollector.getInstance().removeActivity(this);
        // Cleared last, so afterwards getViewContext returns null and finishView does nothing.
        mActivity = null;
    }

    protected View inflate(int resId) {
        return inflate(resId, null);
    }

    protected View inflate(int resId, ViewGroup parent) {
        // attachToRoot is false, so the view comes back unattached. With a null parent, the XML
        // root's layout params are not applied.
        return LayoutInflater.from(this).inflate(resId, parent, false);
    }


    //隐藏键盘
    public void hideKeyboard(View view) {
        // Uses the given view's window token, so the view must be attached to a window for the
        // keyboard to close.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //拓展，减少重复代码，Activity跳转
    protected void startActivity(Class<?> cls) {
        // The explicit Intent is built from mActivity, which is null after onDestroy.
        startActivity(new Intent(mActivity, cls));
    }

    /**
     * 动态注册网络变化广播
     */
    public class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // A null result, meaning no active network, is treated as unavailable below.
                NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();

                //perform some operation only after some duration
                long currentTime = System.currentTimeMillis();

                // Drops broadcasts that arrive within 500 ms of the last handled one, unless the
                // state has changed. Example: if one is handled at 10000 ms, one at 10300 with the
                // same state is ignored and one at 10600 is handled.
                boolean available = mNetworkInfo != null && mNetworkInfo.isAvailable();
                if (currentTime - lastTime < 500 && available == isAvailable) {
                    return;
                }
                lastTime = currentTime;

                // Only a change of state calls showNormal or showError. A repeat of the current
                // state only updates lastTime.
                if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
                    if (!isAvailable) {
                        LwzLogUtil.d(TAG, "网络可用");
                        isAvailable = true;
                        showNormal();
                    }
                } else {
                    if (isAvailable) {
                        LwzLogUtil.d(TAG, "当前网络异常");
                        isAvailable = false;
                        showError();
                    }
                }
            }
        }
    }

}
