/*
 * Turns vertical drags on a ListView into growth of a header row and of the footer's bottom
 * padding, and their release into refresh or load-more callbacks. onTouchEvent measures each move,
 * scales it by OFFSET_RADIO and hands it to updateHeaderHeight or updateFooterHeight; on release
 * it decides whether to fire, then calls resetHeaderHeight or resetFooterHeight, which start the
 * one shared Scroller. computeScroll feeds the Scroller's value back into the header height or the
 * footer padding, with mScrollBack telling which. The flags mPullRefreshing, mPullLoading,
 * mEnablePullLoad and mEndText together decide what updateFooter shows and whether startLoadMore
 * may run.
 */
package com.talvirio.pdk.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的 ListView. Pulling the first row down past the header's height and letting
 * go calls onRefresh; pulling up at the end, scrolling to the end or tapping the footer calls
 * onLoadMore while load-more is enabled. stopRefresh / stopLoadMore close the header / footer.
 * The footer shows "查看更多" while more can be loaded, the end text after setFootText (or the text
 * of setFootTextForZhibo), and nothing while load-more is off. The list adds one header row of its
 * own, so item positions given to an OnItemClickListener count from 1. The header and footer
 * views are built in code.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Hint states for setHeaderState; only STATE_LOADING shows the header spinner.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;
    /**
     * Values of mScrollBack, naming what computeScroll applies the Scroller's current value to.
     */
    private static final int SCROLL_BACK_HEADER = 0;
    private static final int SCROLL_BACK_FOOTER = 1;
    private static final int SCROLL_DURATION = 400;
    /**
     * Finger travel is divided by this, so header and footer grow slower than the finger: a 90 px
     * drag adds 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * Serves both header and footer; starting either spring-back replaces whichever animation was
     * running.
     */
    private final Scroller mScroller;
    private int mScrollBack;
    /**
     * Raw Y of the previous touch event; -1 means no gesture is tracked, and the next event takes
     * its own Y as the start, giving a first delta of 0.
     */
    private float mLastY = -1;
    /**
     * The caller's listener; the list stays the ListView's real scroll listener and forwards both
     * callbacks to this one.
     */
    private OnScrollListener mScrollListener;
    private IXListViewListener mListViewListener;

    private final LinearLayout mHeaderView;
    private final ProgressBar mHeaderProgress;
    private final TextView mHeaderHint;
    private final TextView mHeaderTime;
    /**
     * 60 dp: pulling the header taller than this arms a refresh, and while refreshing the header
     * springs back to this height instead of 0.
     */
    private final int mHeaderContentHeight;
    private boolean mPullRefreshing;

    private final LinearLayout mFooterView;
    private final LinearLayout mFooterContent;
    private final ProgressBar mFooterProgress;
    private final TextView mFooterHint;
    /**
     * 50 dp: the footer pull a release must exceed to start a load, also where the hint switches.
     */
    private final int mPullLoadDelta;
    /**
     * Guards setAdapter so the footer row is added only once across adapters.
     */
    private boolean mFooterAdded;
    private boolean mEnablePullLoad;
    /**
     * True from startLoadMore until stopLoadMore, setPullLoadEnable(false) or one of the
     * setFootText methods.
     */
    private boolean mPullLoading;
    /** End text shown in the footer (setFootText / setFootTextForZhibo); null while more can load. */
    private String mEndText;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // Calls super directly because the overridden setOnScrollListener only stores the listener
        // to forward to.
        super.setOnScrollListener(this);
        mHeaderContentHeight = dp(60);
        mPullLoadDelta = dp(50);

        // 头部：高度随下拉变化，内容贴底显示
        mHeaderView = new LinearLayout(context);
        // Bottom gravity keeps the content at the lower edge, so it comes into view from below as
        // the header's height grows from 0.
        mHeaderView.setGravity(Gravity.BOTTOM);
        LinearLayout headerContent = new LinearLayout(context);
        headerContent.setGravity(Gravity.CENTER);
        headerContent.setOrientation(LinearLayout.HORIZONTAL);
        mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeaderProgress.setVisibility(GONE);
        headerContent.addView(mHeaderProgress, new LinearLayout.LayoutParams(dp(20), dp(20)));
        LinearLayout headerTexts = new LinearLayout(context);
        headerTexts.setOrientation(LinearLayout.VERTICAL);
        headerTexts.setGravity(Gravity.CENTER);
        headerTexts.setPadding(dp(10), 0, 0, 0);
        mHeaderHint = newText(context, 14);
        mHeaderTime = newText(context, 12);
        mHeaderTime.setText("最近更新：刚刚");
        headerTexts.addView(mHeaderHint);
        headerTexts.addView(mHeaderTime);
        headerContent.addView(headerTexts);
        mHeaderView.addView(headerContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderContentHeight));
        // Height 0 at rest; this layout height is the pulled amount that getHeaderVisibleHeight
        // reads and setHeaderVisibleHeight writes.
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setHeaderState(STATE_NORMAL);
        // Added as a non-selectable row ahead of all adapter rows.
        addHeaderView(mHeaderView, null, false);

        // 底部：上拉时以底边距拉高
        mFooterView = new LinearLayout(context);
        mFooterContent = new LinearLayout(context);
        mFooterContent.setGravity(Gravity.CENTER);
        // The 10 dp bottom padding is the resting value; the pull is stored as extra padding above
        // it.
        mFooterContent.setPadding(0, dp(10), 0, dp(10));
        mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mFooterProgress.setVisibility(GONE);
        mFooterContent.addView(mFooterProgress, new LinearLayout.LayoutParams(dp(20), dp(20)));
        mFooterHint = newText(context, 14);
        mFooterHint.setPadding(dp(6), 0, 0, 0);
        mFooterContent.addView(mFooterHint);
        mFooterView.addView(mFooterContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A tap goes through startLoadMore, so its guards also apply to taps.
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Load-more starts off, so this hides the footer content until setPullLoadEnable(true).
        updateFooter();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 底部只加一次，且在 adapter 之前
        if (!mFooterAdded) {
            // The flag is set before adding, and later adapters reuse the footer already in the
            // list.
            mFooterAdded = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * Turns load-more on or off. On clears an end text; off hides the footer unless an end text
     * is shown.
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            // Clearing the end text lifts the block that startLoadMore and updateFooterHeight
            // place on loads.
            mEndText = null;
        } else {
            // Drops a load in progress so updateFooter hides the footer spinner.
            mPullLoading = false;
        }
        updateFooter();
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setHeaderState(STATE_NORMAL);
            // With mPullRefreshing now false, resetHeaderHeight animates the header all the way
            // back to 0.
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            updateFooter();
        }
    }

    /**
     * Shown under the header's hint, after "最近更新：".
     */
    public void setRefreshTime(String time) {
        mHeaderTime.setText("最近更新：" + time);
    }

    /**
     * 没有更多数据：the footer shows the end text and no further load starts until
     * setPullLoadEnable(true) or setFootText2.
     */
    public void setFootText() {
        mPullLoading = false;
        mEndText = "没有更多数据了";
        updateFooter();
    }

    /**
     * Takes the end text away again: the footer shows "查看更多" if load-more is on.
     */
    public void setFootText2() {
        mPullLoading = false;
        mEndText = null;
        updateFooter();
    }

    /**
     * Like setFootText with the given text; "" leaves the footer empty.
     */
    public void setFootTextForZhibo(String text) {
        mPullLoading = false;
        // null becomes "" so an end text is still set and keeps blocking loads while the footer
        // content is hidden.
        mEndText = text == null ? "" : text;
        updateFooter();
    }

    /**
     * True while a load-more started by the list is in progress (the footer shows its spinner).
     */
    public boolean getProgressState() {
        return mPullLoading;
    }

    private void startLoadMore() {
        // One check for taps, releases and reaching the end: no load while disabled, already
        // loading or after an end text.
        if (!mEnablePullLoad || mPullLoading || mEndText != null) {
            return;
        }
        // The flag and footer are updated before the callback, so a listener that calls
        // stopLoadMore at once still ends with the normal footer.
        mPullLoading = true;
        updateFooter();
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void updateFooter() {
        // Order of precedence: loading, then end text, then the pull hint, then hidden; for
        // example an end text of "" hides the content even with load-more on.
        mFooterProgress.setVisibility(mPullLoading ? VISIBLE : GONE);
        if (mPullLoading) {
            mFooterHint.setText("正在加载...");
            mFooterContent.setVisibility(VISIBLE);
        } else if (mEndText != null) {
            mFooterHint.setText(mEndText);
            mFooterContent.setVisibility(TextUtils.isEmpty(mEndText) ? GONE : VISIBLE);
        } else if (mEnablePullLoad) {
            mFooterHint.setText(getFooterBottomMargin() > mPullLoadDelta ? "松开载入更多" : "查看更多");
            mFooterContent.setVisibility(VISIBLE);
        } else {
            mFooterContent.setVisibility(GONE);
        }
    }

    private void setHeaderState(int state) {
        mHeaderProgress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        if (state == STATE_LOADING) {
            mHeaderHint.setText("正在刷新...");
        } else if (state == STATE_READY) {
            mHeaderHint.setText("松开刷新数据");
        } else {
            mHeaderHint.setText("下拉刷新");
        }
    }

    private int getHeaderVisibleHeight() {
        return mHeaderView.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        // Clamped at 0 so an upward drag or the scroller can never give a negative layout height.
        lp.height = Math.max(0, height);
        mHeaderView.setLayoutParams(lp);
    }

    private int getFooterBottomMargin() {
        // Pull amount is the bottom padding minus its resting 10 dp; both use the same dp(10), so
        // at rest this is exactly 0.
        return mFooterContent.getPaddingBottom() - dp(10);
    }

    private void setFooterBottomMargin(int margin) {
        mFooterContent.setPadding(0, dp(10), 0, dp(10) + Math.max(0, margin));
    }

    private void updateHeaderHeight(float delta) {
        // The int cast drops the fraction of every move: a scaled delta of 9.9 adds 9 px.
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        if (!mPullRefreshing) {
            // While refreshing the hint stays on loading; otherwise it reads ready once the header
            // is taller than its content.
            setHeaderState(getHeaderVisibleHeight() > mHeaderContentHeight ? STATE_READY : STATE_NORMAL);
        }
        // Keeps the list on its first row so the growing header pushes the rows down instead of
        // scrolling out of view.
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = getHeaderVisibleHeight();
        // Nothing to animate when closed, or when refreshing with the header no taller than its
        // content.
        if (height == 0 || (mPullRefreshing && height <= mHeaderContentHeight)) {
            return;
        }
        // Refreshing settles at the content height so the loading hint stays in view; otherwise
        // the header closes to 0.
        int finalHeight = mPullRefreshing ? mHeaderContentHeight : 0;
        mScrollBack = SCROLL_BACK_HEADER;
        // Only y is used: it runs from the current height to finalHeight over SCROLL_DURATION and
        // computeScroll applies it.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        // The redraw calls computeScroll, which starts the animation loop.
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // The footer only stretches when a load could start, so nothing is pulled while loading or
        // after an end text.
        if (mEnablePullLoad && !mPullLoading && mEndText == null) {
            setFooterBottomMargin(getFooterBottomMargin() + (int) delta);
            updateFooter();
        }
    }

    private void resetFooterHeight() {
        int margin = getFooterBottomMargin();
        if (margin > 0) {
            mScrollBack = SCROLL_BACK_FOOTER;
            // Scrolls the extra padding down to 0; computeScroll applies each step and refreshes
            // the hint.
            mScroller.startScroll(0, margin, 0, -margin, SCROLL_DURATION);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header takes the move while the first row shows and the header is open or
                // the finger moves down; an upward move then shrinks an open header.
                if (getFirstVisiblePosition() == 0 && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (getLastVisiblePosition() == getCount() - 1
                        && (getFooterBottomMargin() > 0 || deltaY < 0)) {
                    // At the last row, the footer, an upward move or any move while the footer is
                    // pulled changes it; the sign is flipped so pulling up grows it.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            default:
                // Every action other than DOWN and MOVE ends the pull: tracking resets and header
                // and footer settle.
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // Only a release beyond the content height while not already refreshing fires
                    // onRefresh; the height is settled either way.
                    if (!mPullRefreshing && getHeaderVisibleHeight() > mHeaderContentHeight) {
                        mPullRefreshing = true;
                        setHeaderState(STATE_LOADING);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                if (getLastVisiblePosition() == getCount() - 1) {
                    // The release threshold matches the point where updateFooter switches its
                    // hint; startLoadMore still applies its own guards.
                    if (getFooterBottomMargin() > mPullLoadDelta) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // The event always goes on to ListView so normal scrolling and item clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's value to the part named by mScrollBack and posts
        // another redraw until the animation ends.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLL_BACK_HEADER) {
                setHeaderVisibleHeight(mScroller.getCurrY());
            } else {
                setFooterBottomMargin(mScroller.getCurrY());
                updateFooter();
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滑到底部自动加载
        if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            // getCount() includes the header and footer rows, so the last position is the footer;
            // reaching it with scrolling stopped tries a load.
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private TextView newText(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int dp(float value) {
        // The cast truncates: at density 2.75, dp(10) is 27.5 and gives 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
