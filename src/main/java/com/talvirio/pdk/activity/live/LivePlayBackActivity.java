/*
 * Shows a two-column grid of live playback history loaded page by page from
 * "/live/getLiveHistoryList", and lets the user mark entries and delete them through
 * "/live/deleteLiveHistory". onCreate styles the status bar and calls initData, which sizes the
 * cells, starts the first page load on a background thread and wires the click and scroll
 * listeners in initEvent. getGoodsList sends a signed request, and its callback moves to the UI
 * thread to replace or extend goodList and to create or refresh the adapter. The listeners and
 * network callbacks share page, goodList, editState, mIsSelectAll and isLoading, and goodList
 * stays null until the first load succeeds.
 */
package com.talvirio.pdk.activity.live;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.live.adapter.LivePlayBackAdapter;
import com.talvirio.pdk.activity.live.model.LivePlayBackModel;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class LivePlayBackActivity extends Activity {
    /**
     * Set to this activity in initData and used as the context for HTTP calls, runOnUiThread, the
     * Picasso pause tag and Glide.
     */
    private LivePlayBackActivity mTaoBaoGoodsActivity;
    /**
     * Screen width in pixels from AndroidUtils.getWidth, used only to size each grid cell.
     */
    private int srceenWidth;
    public RecyclerView recyclerView;
    public LivePlayBackAdapter mLivePlayBackAdapter;
    //是否是编辑模式 0 非编辑 1 编辑
    public String editState;
    /**
     * Page to request next; the scroll listener raises it before loading, a delete resets it to 1,
     * and a failed load lowers it back.
     */
    public int page = 1;
    public int orders;
    String type = "";
    /**
     * Every item loaded so far, across all pages; each element is cast to
     * LivePlayBackModel.DataBean wherever it is read.
     */
    public List<Object> goodList;
    /**
     * Cell size handed to the adapter; initData makes it a square of half the screen width, so a
     * 1080 px screen gives 540 by 540.
     */
    private RelativeLayout.LayoutParams params;
    /**
     * Holds the most recent parsed response and is replaced by an empty model at the start of each
     * load.
     */
    private LivePlayBackModel goods;
    private String Title;
    private String categoryId;
    private LinearLayout ll_back;
    private TextView tv_edit;
    private TextView tv_cancel;
    private RelativeLayout rv_select_all;
    private RelativeLayout rv_un_select_all;
    private RelativeLayout rl_select_and_delete;
    private TextView tv_delete;
    private boolean isEditClick;
    private LinearLayout home_zi_nogoods;
    /**
     * "1" while every loaded item is checked and "0" otherwise; while it is "1", items from later
     * pages arrive already checked.
     */
    private String mIsSelectAll;
    /**
     * Set by the scroll listener and cleared when a load succeeds or fails, so scrolling at the
     * bottom starts only one page load at a time; the first load from initData does not set it.
     */
    private volatile boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws when the feature
        // is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_TRANSLUCENT_STATUS exists from KitKat, so both the flag and the tinted status bar
        // are applied only there and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.topcoloryellow);//通知栏所需颜色
        }
        setContentView(R.layout.activity_live_play_back);
        initData();
    }




    /**
     * Sets or clears only the translucent-status bit in the window flags and leaves the others
     * alone, then writes the attributes back so the window applies the change.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }




    public void initData() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        home_zi_nogoods = (LinearLayout) findViewById(R.id.home_zi_nogoods);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        rv_select_all = (RelativeLayout) findViewById(R.id.rv_select_all);
        rv_un_select_all = (RelativeLayout) findViewById(R.id.rv_un_select_all);
        rl_select_and_delete = (RelativeLayout) findViewById(R.id.rl_select_and_delete);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        mTaoBaoGoodsActivity = this;
        srceenWidth = AndroidUtils.getWidth(mTaoBaoGoodsActivity);
        // Two vertical columns, matching the half-width cell size below.
        recyclerView.setLayoutManager(
                new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.width = (int) (srceenWidth * 0.5);
        params.height = (int) (srceenWidth * 0.5);
        // The first page loads off the main thread; the result reaches the views only through
        // runOnUiThread inside getGoodsList.
        new Thread() {
            @Override
            public void run() {
                getGoodsList();
            }
        }.start();
        initEvent();
    }

    private void initEvent() {
       ll_back.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               finish();
           }
       });
        // Edit mode starts only after a load has built the adapter; it shows cancel and the
        // select/delete bar and hands the list and state "1" to the adapter.
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mLivePlayBackAdapter == null) {
                    return;
                }
                tv_edit.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.VISIBLE);
                rl_select_and_delete.setVisibility(View.VISIBLE);
                editState = "1";
                mLivePlayBackAdapter.noticeAdapter(goodList, editState);
            }
        });
        // Leaves edit mode but keeps each item's check flag, so entries checked earlier are still
        // checked when edit mode is opened again.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_edit.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.GONE);
                rl_select_and_delete.setVisibility(View.GONE);
                editState = "0";
                mLivePlayBackAdapter.noticeAdapter(goodList, editState);
            }
        });
        // This control is the one shown while every item is checked (see initGoodsListener);
        // tapping it clears every check flag, swaps in rv_un_select_all and records "0".
        rv_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rv_select_all.setVisibility(View.GONE);
                rv_un_select_all.setVisibility(View.VISIBLE);
                int toatalCount = goodList.size();
                for (int i = 0; i < toatalCount; i++) {
                    LivePlayBackModel.DataBean item = (LivePlayBackModel.DataBean) goodList.get(i);
                    item.setCheck(false);
                }
               mIsSelectAll="0";
                mLivePlayBackAdapter.noticeAdapterSelectAll(goodList);
            }
        });
        // Tapping this checks every loaded item, swaps back to rv_select_all and records "1", so
        // pages loaded later are checked too.
        rv_un_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rv_select_all.setVisibility(View.VISIBLE);
                rv_un_select_all.setVisibility(View.GONE);
                int toatalCount = goodList.size();
                for (int i = 0; i < toatalCount; i++) {
                    LivePlayBackModel.DataBean item = (LivePlayBackModel.DataBean) goodList.get(i);
                    item.setCheck(true);
                }
                mIsSelectAll="1";
                mLivePlayBackAdapter.noticeAdapterSelectAll(goodList);
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    getRequest();
                }catch (StringIndexOutOfBoundsException e){}
            }
        });
        // Loads the next page when the list can scroll no further down, and pauses image loading
        // during flings.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("zzp8", "onScrollStateChanged: ");
                // canScrollVertically(1) is false once nothing remains below; with page at 1 this
                // raises it to 2 and starts that load, and isLoading blocks further loads until
                // the callback clears it.
                boolean isBot = !recyclerView.canScrollVertically(1);
                if (isBot && !isLoading) {
                    isLoading = true;
                    page++;
                    new Thread() {
                        @Override
                        public void run() {
                            getGoodsList();
                        }
                    }.start();

                }
            }

            // Picasso requests tagged with this activity and all Glide requests pause while the
            // list settles after a fling and resume when it is idle or dragged; the isDestroyed
            // check matters because Glide refuses to start or change loads for a destroyed
            // activity.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Picasso picasso = Picasso.with(mTaoBaoGoodsActivity);
                // 惯性滑动时暂停加载图片，静止或拖动时恢复
                if (newState != RecyclerView.SCROLL_STATE_IDLE
                        && newState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (!mTaoBaoGoodsActivity.isDestroyed()) {
                        picasso.pauseTag(mTaoBaoGoodsActivity);
                        Glide.with(mTaoBaoGoodsActivity).pauseRequests();
                    }
                } else {
                    if (!mTaoBaoGoodsActivity.isDestroyed()) {
                        picasso.resumeTag(mTaoBaoGoodsActivity);
                        Glide.with(mTaoBaoGoodsActivity).resumeRequests();
                    }
                }
                showArrow();
            }
        });
    }

    public void showArrow() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            int last = linearManager.findLastVisibleItemPosition();
            int first = linearManager.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager linearManager = (GridLayoutManager) layoutManager;
            int last = linearManager.findLastVisibleItemPosition();
            int first = linearManager.findFirstVisibleItemPosition();
        }
    }

    /**
     * Joins the live_id of each checked item with a trailing ";", so checked ids 12 and 30 give
     * "12;30;", and that full string is sent; with no item checked nothing is sent.
     */
    public void getRequest() {
        int count = 0;
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < goodList.size(); i++) {
            LivePlayBackModel.DataBean item = (LivePlayBackModel.DataBean) goodList.get(i);
            if (item.isCheck()) {
                sb.append(item.getLive_id() + ";");
                count++;
            }
        }
        try {
            String message = sb.substring(0, sb.length() - 1);
        }catch (StringIndexOutOfBoundsException e1){}
        if (count > 0) {//如果选中的个数大于0
            // The delete request is built and sent on a pooled thread rather than on the UI
            // thread.
            ThreadPollFactory.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    int toatalCount = goodList.size();

                    Map<String, String> params = new HashMap<>();
                    params.put("code", SplashActivity.code);
                    params.put("live_id", sb.toString());
                    // The sign is computed over the map after BaseMap.getMapAll has merged in its
                    // fields, so any parameter added after the sign would not be covered by it.
                    params = BaseMap.getMapAll(params, LivePlayBackActivity.this);

                    try {
                        params.put("sign", HttpConBase.createSign(params));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    HttpSenderPlus.getInstance().doPost1(
                            LivePlayBackActivity.this,
                            BaseApplication.getAppurl(),
                            "/live/deleteLiveHistory",
                            params, new HttpSenderPlus.HttpCallBack() {

                                @Override
                                public void onSuccessful(String data) {
                                    // Resetting page to 1 before reloading makes getGoodsList
                                    // replace the list and build a new adapter instead of
                                    // appending deleted entries again.
                                    page = 1;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Returns the screen to normal mode and shows
                                            // rv_un_select_all with mIsSelectAll "0", since the
                                            // reloaded items come back unchecked.
                                            tv_edit.setVisibility(View.VISIBLE);
                                            tv_cancel.setVisibility(View.GONE);
                                            rl_select_and_delete.setVisibility(View.GONE);
                                            editState = "0";
                                            mIsSelectAll = "0";
                                            rv_select_all.setVisibility(View.GONE);
                                            rv_un_select_all.setVisibility(View.VISIBLE);
                                        }
                                    });
                                    // Reloads from the callback thread; getGoodsList itself moves
                                    // its results onto the UI thread.
                                    getGoodsList();
                                }

                                @Override
                                public void onFail(final String msg) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.show(msg);
                                        }
                                    });

                                }
                            });
                }
            });
        }

    }

    /**
     * Requests the page held in page with a fixed type "2", then merges the response into goodList
     * and updates the grid on the UI thread.
     */
    public void getGoodsList() {
        // Keeps the page this request asked for, because page can change before the answer
        // arrives, for example when a delete resets it to 1 while page 3 is still pending.
        final int requestPage = page;
        Map<String, String> params1 = new HashMap<>();
        params1.put("page", String.valueOf(requestPage));
        params1.put("code", SplashActivity.code);
        params1.put("type", "2");
        params1 = BaseMap.getMapAll(params1, mTaoBaoGoodsActivity);
        try {
            // The sign is added last so it is computed over every other parameter in the map.
            params1.put("sign", HttpConBase.createSign(params1));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        goods = new LivePlayBackModel();
        HttpSenderPlus.getInstance().doPost(mTaoBaoGoodsActivity,
                BaseApplication.getAppurl(), "/live/getLiveHistoryList", params1, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        goods = JSON.parseObject(data, LivePlayBackModel.class);
                        final LivePlayBackModel loaded = goods;
                        mTaoBaoGoodsActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isLoading = false;
                                // Page 1 starts a fresh list, any later page appends to the list
                                // object the adapter was created with.
                                if (requestPage == 1) {
                                    goodList = new ArrayList<Object>();
                                    goodList.addAll(loaded.getData());
                                } else {
                                    goodList.addAll(loaded.getData());
                                }
                                // An empty result after merging removes the adapter and shows the
                                // empty-state view instead of the grid.
                                if (goodList.size() <= 0) {
                                    recyclerView.setAdapter(null);
                                    home_zi_nogoods.setVisibility(View.VISIBLE);
                                } else {
                                    home_zi_nogoods.setVisibility(View.GONE);
                                    // While all items are marked, newly appended items are checked
                                    // too, so the select-all state stays true for the whole list.
                                    if ("1".equals(mIsSelectAll)){
                                        int toatalCount = goodList.size();
                                        for (int i = 0; i < toatalCount; i++) {
                                            LivePlayBackModel.DataBean item = (LivePlayBackModel.DataBean) goodList.get(i);
                                            item.setCheck(true);
                                        }
                                    }

                                    if (requestPage == 1) {
                                        // Two columns with equal weights of 50 and 50, matching
                                        // the GridLayoutManager span count.
                                        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
                                        gridLayoutHelper.setWeights(new float[]{50, 50});
                                        if (LivePlayBackActivity.this != null) {

                                            mLivePlayBackAdapter = new LivePlayBackAdapter(LivePlayBackActivity.this, gridLayoutHelper, params, null, goodList, "");
                                            recyclerView.setAdapter(mLivePlayBackAdapter);
                                        }
                                    } else {
                                        // Later pages reuse the existing adapter and only ask it
                                        // to redraw the grown list.
                                        mLivePlayBackAdapter.notifyDataSetChanged();
                                    }
                                    // The item listener is attached again after each successful
                                    // load, including to a new adapter built for page 1.
                                    if (mLivePlayBackAdapter != null) {
                                        initGoodsListener();
                                    }
                                }

                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        mTaoBaoGoodsActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isLoading = false;
                                // Undoes the increment only if nothing changed page meanwhile: a
                                // failed page 3 sets it back to 2 so the next bottom scroll asks
                                // for 3 again, while a reset to 1 is kept.
                                if (page == requestPage) {
                                    page--;
                                }
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });
    }

    /**
     * In edit mode a tap flips the item's check flag and icon, then recounts: any unchecked item
     * shows rv_un_select_all with "0", none shows rv_select_all with "1"; with four items of which
     * three are checked, checking the fourth gives unCount 0 and "1". Outside edit mode a tap
     * changes nothing here.
     */
    private void initGoodsListener() {
        mLivePlayBackAdapter.setOnItemClickListenr(new LivePlayBackAdapter.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void OnItemClick(int position, ImageView iv_check_state) {
                LivePlayBackModel.DataBean item = (LivePlayBackModel.DataBean) goodList.get(position);
                if ("1".equals(editState)) {
                    if (!item.isCheck()) {
                        item.setCheck(true);
                        iv_check_state.setBackgroundResource(R.mipmap.mall_checked);
                    } else {
                        item.setCheck(false);
                        iv_check_state.setBackgroundResource(R.mipmap.mall_un_checked);
                    }
                    int count = 0;
                    int toatalCount = goodList.size();
                    int unCount = 0;
                    for (int i = 0; i < toatalCount; i++) {
                        LivePlayBackModel.DataBean item1 = (LivePlayBackModel.DataBean) goodList.get(i);
                        if (item1.isCheck()) {
                            count = count + 1;
                        } else {
                            unCount = unCount + 1;
                        }
                    }
                    if (unCount > 0) {
                        rv_select_all.setVisibility(View.GONE);
                        rv_un_select_all.setVisibility(View.VISIBLE);
                        mIsSelectAll="0";
                    } else {
                        rv_select_all.setVisibility(View.VISIBLE);
                        rv_un_select_all.setVisibility(View.GONE);
                        mIsSelectAll="1";
                    }
                }

            }

            @Override
            public void OnButtonClick(int position) {

            }
        });
    }
}
