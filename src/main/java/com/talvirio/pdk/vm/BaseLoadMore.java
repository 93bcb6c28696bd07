/*
 * Defines the contract for a load-more footer view. It covers integer state codes, height control
 * driven by drag deltas, and release and completion hooks. Its state values differ from the
 * refresh header's: normal is 4 here but 0 there.
 */
package com.talvirio.pdk.vm;

import android.view.View;

public interface BaseLoadMore {
    //是否跳转到下一页
    boolean NEXT_TAB=true;
   //加载完成
    int STATE_COMPLETE = 1;
   //全部加载完成
    int STATE_NO_MORE  = 2;
   //加载失败
    int STATE_FAILURE  = 3;
   //加载中
    int STATE_LOADING  = 0;
   //上拉加载就绪
    int STATE_NORMAL   = 4;
   //释放该刷新
    int STATE_RELEASE_TO_REFRESH = 5;
   //刷新中
    int STATE_REFRESHING         = 6;
   //加载布局下拉
   int STATE_LOADING_OUT = 7;
   //不可操作
   int STATE_DONE         = 8;

    void setLoadingMoreBottomHeight(float heightDp);

    boolean releaseAction();

    void refreshComplete();

    int getVisibleHeight();

    View getFailureView();

    void setState(int state);

    int getState();

    void onMove(float delta);
}
