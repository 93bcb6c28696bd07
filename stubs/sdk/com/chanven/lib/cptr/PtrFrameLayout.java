/* Stand-in for CommonPullToRefresh (chanven; not served by any registry), written from the app's callers. */
package com.chanven.lib.cptr;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.OnPullListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

/**
 * Hosts one content view (the layout's child) under a text header. Pulling the content down while
 * the {@link PtrHandler} allows it, and releasing it past the header's height, starts a refresh:
 * the header stays open until {@link #refreshComplete()}. With loading more enabled, scrolling the
 * list inside the content to its end calls the {@link OnLoadMoreListener} once until
 * {@link #loadMoreComplete(boolean)}; a {@link RecyclerAdapterWithHF} list shows a footer row.
 * The methods that change the state may be called from any thread.
 */
public class PtrFrameLayout extends ViewGroup {

    /** Finger distance per pixel of header travel. */
    private static final float RESISTANCE = 1.7f;

    private final TextView mHeaderView;
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private View mContent;
    private TextView mFooterView;

    private PtrHandler mPtrHandler;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnPullListener mOnPullListener;

    private boolean mRefreshing;
    private boolean mLoadMoreEnable;
    private boolean mLoadingMore;
    private boolean mHasMore = true;
    private boolean mDisableWhenHorizontalMove;

    /** How far the content is pulled down, in pixels. */
    private int mOffset;
    private float mDownX;
    private float mDownY;
    private float mPullStartY;
    private boolean mDecided;
    private boolean mHorizontalMove;
    private boolean mPulling;

    private RecyclerView mListenedList;
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                checkLoadMore(recyclerView);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkLoadMore(recyclerView);
            }
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (50 * density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header is a plain TextView built here, while the library's PtrFrameLayout takes its
        // header from the layout or a set header view, and the classic frame supplies the classic
        // header.
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setTextColor(Color.GRAY);
        mHeaderView.setText("下拉刷新");
        addView(mHeaderView, new MarginLayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setOnPullListener(OnPullListener listener) {
        mOnPullListener = listener;
    }

    /** With true, a drag that starts sideways is left to the children (e.g. a ViewPager inside). */
    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    /** Ends a refresh: the header closes. */
    public void refreshComplete() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                mRefreshing = false;
                mPulling = false;
                // The header closes at once here, while the library scrolls it back with an
                // animation.
                mOffset = 0;
                mHeaderView.setText("下拉刷新");
                requestLayout();
            }
        });
    }

    /** Turns loading more at the list's end on or off; off also takes the footer away. */
    public void setLoadMoreEnable(final boolean enable) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                mLoadMoreEnable = enable;
                if (enable) {
                    mHasMore = true;
                    RecyclerView list = listenToList();
                    showFooter(list, "上拉加载更多");
                } else {
                    mLoadingMore = false;
                    removeFooter();
                }
            }
        });
    }

    /** Ends a load-more; {@code hasMore} false stops further loads until enabled again. */
    public void loadMoreComplete(final boolean hasMore) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                mLoadingMore = false;
                mHasMore = hasMore;
                if (mFooterView != null) {
                    mFooterView.setText(hasMore ? "上拉加载更多" : "没有更多了");
                }
            }
        });
    }

    /** Takes the load-more footer off the list. */
    public void doRemoveFooter() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                removeFooter();
            }
        });
    }

    private void runOnUi(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            post(action);
        }
    }

    private View getContent() {
        if (mContent == null || mContent.getParent() != this) {
            mContent = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView) {
                    mContent = child;
                    break;
                }
            }
        }
        return mContent;
    }

    /** The first view of the content tree that scrolls vertically by itself, if any. */
    static View findScrollingView(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof android.support.v4.widget.NestedScrollView || view instanceof android.webkit.WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollingView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private RecyclerView listenToList() {
        View content = getContent();
        RecyclerView list = content == null ? null : findRecyclerView(content);
        if (list != mListenedList) {
            if (mListenedList != null) {
                mListenedList.removeOnScrollListener(mScrollListener);
            }
            mListenedList = list;
            if (list != null) {
                list.addOnScrollListener(mScrollListener);
            }
        }
        return list;
    }

    private void checkLoadMore(RecyclerView list) {
        if (!mLoadMoreEnable || mLoadingMore || !mHasMore || mRefreshing || mOnLoadMoreListener == null) {
            return;
        }
        if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0 || list.canScrollVertically(1)) {
            return;
        }
        mLoadingMore = true;
        final RecyclerView target = list;
        // The footer row may be added here, which the list refuses while it is scrolling.
        target.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingMore) {
                    showFooter(target, "正在加载...");
                }
            }
        });
        mOnLoadMoreListener.loadMore();
    }

    private void showFooter(RecyclerView list, String text) {
        if (list == null || !(list.getAdapter() instanceof RecyclerAdapterWithHF)) {
            return;
        }
        if (mFooterView == null) {
            mFooterView = new TextView(getContext());
            mFooterView.setGravity(Gravity.CENTER);
            mFooterView.setTextColor(Color.GRAY);
            mFooterView.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        }
        mFooterView.setText(text);
        RecyclerAdapterWithHF adapter = (RecyclerAdapterWithHF) list.getAdapter();
        adapter.setFooter(mFooterView);
    }

    private void removeFooter() {
        if (mListenedList != null && mListenedList.getAdapter() instanceof RecyclerAdapterWithHF) {
            ((RecyclerAdapterWithHF) mListenedList.getAdapter()).setFooter(null);
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        // The header jumps open to its full height here, while the library animates the content to
        // the refresh position.
        mOffset = mHeaderHeight;
        mHeaderView.setText("正在刷新...");
        requestLayout();
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = getContent();
        if (!isEnabled() || content == null || mPtrHandler == null || mRefreshing) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mDecided = false;
                mHorizontalMove = false;
                mPulling = false;
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - mDownX;
                float dy = e.getY() - mDownY;
                if (!mDecided && (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop)) {
                    mDecided = true;
                    mHorizontalMove = mDisableWhenHorizontalMove && Math.abs(dx) > Math.abs(dy);
                }
                if (!mPulling) {
                    if (!mDecided || mHorizontalMove || dy <= 0
                            || !mPtrHandler.checkCanDoRefresh(this, content, mHeaderView)) {
                        return super.dispatchTouchEvent(e);
                    }
                    mPulling = true;
                    mPullStartY = e.getY();
                    if (mOnPullListener != null) {
                        mOnPullListener.onPullBegin();
                    }
                    // The children lose the gesture from here on.
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                // The offset follows the finger directly. With RESISTANCE 1.7, a 170-pixel pull
                // gives an offset of 100 pixels.
                mOffset = Math.max(0, (int) ((e.getY() - mPullStartY) / RESISTANCE));
                mHeaderView.setText(mOffset >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    if (mOffset >= mHeaderHeight) {
                        startRefresh();
                    } else {
                        mOffset = 0;
                        mHeaderView.setText("下拉刷新");
                        requestLayout();
                    }
                    return true;
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int contentHeight = 0;
        View content = getContent();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == mHeaderView) {
                measureChildWithMargins(child, widthMeasureSpec, 0,
                        MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY), 0);
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                if (child == content) {
                    contentHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                }
            }
        }
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop;
            if (child == mHeaderView) {
                childTop = top + mOffset - child.getMeasuredHeight();
            } else {
                childTop = top + lp.topMargin + mOffset;
            }
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
