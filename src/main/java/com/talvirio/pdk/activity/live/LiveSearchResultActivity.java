/*
 * Shows live-search results for a keyword and lets the user search again under one of three tabs,
 * each tied to a type code ("1", "3" or "2") that is sent to the server. onCreate reads the intent
 * extras, fills the search box, highlights the tab and builds the list, then calls doSearch.
 * doSearch rebuilds the list and its listeners and calls reqLiveData, which posts a signed request
 * on a background thread and passes the response to setAdapter on the UI thread. The fields page,
 * mType, newkeyword and goodList are shared by all these steps: refresh and new searches reset
 * page to 1, load-more raises it, and setAdapter replaces or extends goodList to match. Follow and
 * unfollow go through addOrCancel, which reloads page 1 on success.
 */
package com.talvirio.pdk.activity.live;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.adapter.LiveSearchAdapter;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.db.LiveDaoManager;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.talvirio.pdk.model.LiveSearchInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * 直播搜索列表
 */
public class LiveSearchResultActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_guanbi)
    ImageView ivGuanbi;
    @BindView(R.id.searchnew_et_hint)
    EditText searchnewEtHint;
    @BindView(R.id.searchnew_tv_search)
    LinearLayout searchnewTvSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.line_title)
    View lineTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.line_id)
    View lineId;
    @BindView(R.id.ll_id)
    LinearLayout llId;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.line_name)
    View lineName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.pcf)
    PtrClassicFrameLayout pcf;
    @BindView(R.id.home_fragment_tv_retro)
    LinearLayout homeFragmentTvRetro;
    @BindView(R.id.home_arraw)
    ImageView homeArraw;
    @BindView(R.id.message_fragment_tv_retro)
    TextView messageFragmentTvRetro;
    @BindView(R.id.home_rl_arrow)
    RelativeLayout homeRlArrow;
    @BindView(R.id.ll_search_finish)
    LinearLayout llSearchFinish;
    @BindView(R.id.tv_systemMessage)
    TextView tvSystemMessage;
    @BindView(R.id.tv_custorMessage)
    TextView tvCustorMessage;
    @BindView(R.id.home_zi_nowefi)
    LinearLayout homeZiNowefi;
    @BindView(R.id.home_zi_nogoods)
    LinearLayout homeZiNogoods;
    @BindView(R.id.rl_title_sousuo)
    RelativeLayout rlTitleSousuo;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;


    /**
     * Trimmed search-box text from the last search or tab click; reqLiveData sends it as "keyword"
     * and reads it on its background thread.
     */
    private String newkeyword;
    private String mHis;
    private String mKeyword;
    /**
     * Type code sent with each search; it picks the highlighted tab in initTab and the list layout
     * in initRV. onCreate replaces this default with the "intoType" extra.
     */
    private String mType = "1";
    /**
     * Items parsed from the most recent page after the first; setAdapter uses its size to decide
     * whether load-more stays on.
     */
    private List<Object> ziList;
    /**
     * Every item currently shown. Adapter callbacks pass positions that index into this list. Page
     * 1 may replace the list object, so setAdapter hands the adapter the current reference through
     * noticeAdapter.
     */
    private List<Object> goodList;
    private DelegateAdapter mDelegateAdapter;
    /**
     * Set to 1 when mType is "2" and to 0 for "1" and "3"; it is given to the adapter when the
     * adapter is built and again through setType.
     */
    private int flag = 0;
    private LoadingDialog mCheckDialog;
    private RecyclerAdapterWithHF mAdapter;
    private LiveSearchAdapter mLiveSearchAdapter;
    /**
     * params is a centered square whose side is half the screen width. It is built once in
     * onCreate and passed to every adapter.
     */
    private FrameLayout.LayoutParams params, paramsText;
    private int srceenWidth = 0;
    /**
     * One-based page number for reqLiveData; refresh, doSearch and addOrCancel reset it to 1, and
     * load-more raises it by one.
     */
    private int page = 1;
    private SystemBarTintManager tintManager;
    /**
     * Held so initClick can remove the previous watcher before adding a new one, because doSearch
     * calls initClick again on every search.
     */
    private TextWatcher mTextWatcher;


    /**
     * The order of steps matters. requestWindowFeature must come before setContentView,
     * ButterKnife.bind must run before any bound view is used, and the extras must be read before
     * initEdittext, initTab and initRV use them. initRV must run before initClick, because
     * initClick registers listeners on the adapter that initRV creates. The final doSearch only
     * shows a toast if the search box is empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_TRANSLUCENT_STATUS exists from API 19 (KITKAT), so the status bar is made
        // translucent and tinted with R.color.pinkyt only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.pinkyt);
        }
        setContentView(R.layout.result_layout);
        ButterKnife.bind(this);
        mType = getIntent().getStringExtra("intoType");
        mHis = getIntent().getStringExtra("his");
        mKeyword = getIntent().getStringExtra("keyword");
        srceenWidth = AndroidUtils.getWidth(BaseApplication.getContext());

        // Example: on a screen 1080 pixels wide, width and height both become 540, centered in
        // their frame.
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = (int) (srceenWidth * 0.5);
        params.height = (int) (srceenWidth * 0.5);
        params.gravity = Gravity.CENTER;
        goodList = new ArrayList<>();
        ziList = new ArrayList<>();
        // initEdittext fills the box from the extras; doSearch later reads the box rather than the
        // extras.
        initEdittext();
        initTab();

        initRV();
        initClick();
        mCheckDialog = new LoadingDialog(this, R.style.custom_dialog2);
        mCheckDialog.setLoadingStr("数据加载中");
        mCheckDialog.setCancelable(false);

        doSearch();

    }

    /**
     * Sets or clears the translucent-status bit in the window attributes and applies them again.
     * Only the "on" case is used here, and the caller checks the SDK level first.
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


    /**
     * Wires the keyboard search key, the clear-icon watcher, item taps, follow and unfollow taps,
     * pull-to-refresh and load-more. It runs from onCreate and again from each doSearch, after
     * initRV has made a new adapter that needs these listeners.
     */
    private void initClick() {


        //针对输入框键盘中的搜索键，这里触发搜索
        searchnewEtHint.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                // On the keyboard search action, the trimmed text is saved to history for the
                // current user code, the keyboard is hidden, and a click on the search button is
                // simulated, which leads to onClick and then doSearch. Returning false leaves the
                // editor's default handling in place.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    LiveDaoManager.insertData(searchnewEtHint.getText().toString().trim(), SplashActivity.code);
                    AndroidUtils.hideInput(LiveSearchResultActivity.this, searchnewEtHint);
                    searchnewTvSearch.callOnClick();
                }
                return false;
            }
        });


        //实时监听搜索框的文字改变
        if (mTextWatcher != null) {
            searchnewEtHint.removeTextChangedListener(mTextWatcher);
        }
        searchnewEtHint.addTextChangedListener(mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The clear icon shows only while the box holds any character; spaces count here,
                // whereas initEdittext checks the trimmed text.
                if (charSequence.length() > 0) {
                    ivGuanbi.setVisibility(View.VISIBLE);
                } else {
                    ivGuanbi.setVisibility(View.GONE);
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // position indexes goodList. For t == 0, status "1" opens the audience view with "1" and
        // the item's changci id, and status "2" does nothing. For any other t, the screen closes
        // only when the item's room id equals SplashActivity.code.
        mLiveSearchAdapter.setOnItemClickListenr(new LiveSearchAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, int t) {
                LiveSearchInfo liveSearchInfo = (LiveSearchInfo) goodList.get(position);
                Log.e("iinnnnffffffoo",liveSearchInfo.toString());
                if (t == 0) {
                    if ("2".equals(liveSearchInfo.getStatus())) {

                    } else if ("1".equals(liveSearchInfo.getStatus())) {
                        OtherUtils.jumpAudience(LiveSearchResultActivity.this, "1", liveSearchInfo.getChangci_id());
                    }
                } else {
                    if (liveSearchInfo.getRoom_id().equals(SplashActivity.code)) {
                        LiveSearchResultActivity.this.finish();
                    }
                }
            }
        });

        // With a network connection, pull-to-refresh reloads from page 1; without one it only
        // shows a toast.
        pcf.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {

                if (NetJudgeUtils.getNetConnection(LiveSearchResultActivity.this)) {
                    page = 1;
                    reqLiveData();
                } else {
                    ToastUtils.show("网络异常");
                }
            }
        });
        pcf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {

                // page is raised before the request, so reqLiveData asks for the next page;
                // without a network connection, page stays unchanged.
                if (NetJudgeUtils.getNetConnection(LiveSearchResultActivity.this)) {
                    page++;
                    reqLiveData();
                } else {
                    ToastUtils.show("网络异常");
                }
            }
        });

        // A follow tap sends type "0" and a cancel tap sends type "1"; both look up the item in
        // goodList by the adapter position.
        mLiveSearchAdapter.setOnAddClickListenr(new LiveSearchAdapter.OnAddClickListener() {
            @Override
            public void OnAddClick(int position) {
                LiveSearchInfo liveSearchInfo= (LiveSearchInfo) goodList.get(position);

                addOrCancel("0",liveSearchInfo);
            }
        });
        mLiveSearchAdapter.setOnCancelClickListenr(new LiveSearchAdapter.OnCancelClickListener() {
            @Override
            public void OnCancelClick(int position) {
                LiveSearchInfo liveSearchInfo= (LiveSearchInfo) goodList.get(position);

                addOrCancel("1",liveSearchInfo);
            }
        });

    }

    /**
     * Posts a follow or unfollow request for the item's duoke id to "/live/follow" from a new
     * thread, and moves both callbacks to the UI thread with runOnUiThread. type is "0" for follow
     * and "1" for cancel, and it also chooses the success toast.
     */
    private void addOrCancel(final String type, final LiveSearchInfo liveSearchInfo) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("type", type);
                params.put("code", SplashActivity.code);
                params.put("otherCode", liveSearchInfo.getDuoke_id());
                params.put("sceneNums", "");
                params.put("user_type", "1");
                params.put("my_type", "1");
                // The common parameters are merged in before signing, so the signature covers them
                // too. The sign is added after it is computed, so it is not part of its own input.
                // If encoding fails, the request is sent without a sign.
                params = BaseMap.getMapAll(params, LiveSearchResultActivity.this);
                try {
                    String sign = HttpConBase.createSign(params);
                    params.put("sign", sign);


                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost(LiveSearchResultActivity.this, BaseApplication.getAppurl(), "/live/follow", params, new HttpSenderPlus.HttpCallBack() {

                    @Override
                    public void onSuccessful(final String data) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // If the body is not valid JSON, a JSONException is thrown and
                                    // only its stack trace is printed, with no toast and no
                                    // reload. For valid JSON, the toast and the page-1 reload
                                    // happen whatever "flag" holds.
                                    JSONObject jsonObject = new JSONObject(data);
                                    String flag = jsonObject.optString("flag");
                                    if ("0".equals(flag)) {

                                    }
                                    if ("0".equals(type)) {
                                        ToastUtils.show("关注成功");
                                    } else {
                                        ToastUtils.show("取消关注成功");
                                    }
                                    // After following or unfollowing, the list is reloaded from the
                                    // first page so the button state comes from the server.
                                    page = 1;
                                    reqLiveData();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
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
        }).start();
    }


    /**
     * Each call builds a new view pool, VirtualLayoutManager, DelegateAdapter and
     * LiveSearchAdapter, so a call from doSearch switches the layout when mType changes. Type "2"
     * gets a single-column linear list and every other type gets a two-column grid. Load-more
     * stays off until setAdapter turns it on.
     */
    private void initRV() {
        pcf.disableWhenHorizontalMove(true);
        //默认关闭加载更多
        pcf.setLoadMoreEnable(false);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps at most one recycled view of view type 0 in this pool.
        viewPool.setMaxRecycledViews(0, 1);
        recyclerview.setRecycledViewPool(viewPool);
        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);

        RecyclerView.LayoutManager layoutManager = new VirtualLayoutManager(BaseApplication.getContext());
        recyclerview.setLayoutManager(layoutManager);


        mDelegateAdapter = new DelegateAdapter((VirtualLayoutManager) layoutManager, false);

        if (mType.equals("2")) {
            initGoodsAdapter2(this);
        } else {
            initGoodsAdapter(this);
        }

        mDelegateAdapter.removeFirstAdapter();
        mDelegateAdapter.addAdapter(mLiveSearchAdapter);

        // The delegate adapter is wrapped in RecyclerAdapterWithHF before it is set on the
        // RecyclerView.
        mAdapter = new RecyclerAdapterWithHF(mDelegateAdapter);
        recyclerview.setAdapter(mAdapter);
    }

    private void initGoodsAdapter(Context context) {
        // Two equal columns, with weights of 50 and 50.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setWeights(new float[]{50, 50});
        mLiveSearchAdapter = new LiveSearchAdapter(context, gridLayoutHelper, params, goodList, flag);
    }

    private void initGoodsAdapter2(Context context) {

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        mLiveSearchAdapter = new LiveSearchAdapter(context, linearLayoutHelper, params, goodList, flag);
    }

    /**
     * The chosen tab gets color25 and a visible underline, and the other two get color9B and an
     * invisible underline. "1" highlights the id tab, "3" the title tab and "2" the name tab, with
     * flag becoming 1 only for "2". Any other mType leaves the views and flag as they were.
     */
    private void initTab() {
        if (mType.equals("1")) {
            flag = 0;
            tvTitle.setTextColor(getResources().getColor(R.color.color9B));
            lineTitle.setVisibility(View.INVISIBLE);
            tvId.setTextColor(getResources().getColor(R.color.color25));
            lineId.setVisibility(View.VISIBLE);
            tvName.setTextColor(getResources().getColor(R.color.color9B));
            lineName.setVisibility(View.INVISIBLE);

        } else if (mType.equals("3")) {
            flag = 0;
            tvTitle.setTextColor(getResources().getColor(R.color.color25));
            lineTitle.setVisibility(View.VISIBLE);
            tvId.setTextColor(getResources().getColor(R.color.color9B));
            lineId.setVisibility(View.INVISIBLE);
            tvName.setTextColor(getResources().getColor(R.color.color9B));
            lineName.setVisibility(View.INVISIBLE);
        } else if (mType.equals("2")) {
            flag = 1;
            tvTitle.setTextColor(getResources().getColor(R.color.color9B));
            lineTitle.setVisibility(View.INVISIBLE);
            tvId.setTextColor(getResources().getColor(R.color.color9B));
            lineId.setVisibility(View.INVISIBLE);
            tvName.setTextColor(getResources().getColor(R.color.color25));
            lineName.setVisibility(View.VISIBLE);
        }
    }


    private void initEdittext() {
        // "his" and "keyword" each apply only when non-null and non-empty. keyword is checked
        // second, so it wins when both are given: with his "a" and keyword "b", the box shows "b".
        if (mHis != null && !mHis.equals("") && mHis.length() > 0) {
            newkeyword = mHis;
            searchnewEtHint.setText(newkeyword);

        }

        if (mKeyword != null && mKeyword.length() > 0 && !mKeyword.equals("")) {

            newkeyword = mKeyword;
            searchnewEtHint.setText(mKeyword);

        }
        if (searchnewEtHint.getText().toString().trim().length() > 0) {
            ivGuanbi.setVisibility(View.VISIBLE);
        } else {
            ivGuanbi.setVisibility(View.GONE);
        }

        //光标移动到文字后面
        searchnewEtHint.setSelection(searchnewEtHint.getText().toString().trim().length());

    }


    /**
     * Each of the three tab cases reads the box first. If the trimmed text is empty, it shows a
     * toast and leaves the tab, mType and flag unchanged. Otherwise it sets mType and flag to
     * match initTab's mapping and calls doSearch, which reads the box again.
     */
    @OnClick({R.id.ll_back, R.id.iv_guanbi, R.id.ll_title, R.id.ll_id, R.id.ll_name, R.id.searchnew_tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back://退出当前直播搜索页面
                this.finish();
                // The exit animation is set right after finish, so the screen slides out to the
                // right as it closes.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
            case R.id.iv_guanbi://清空搜索框
                searchnewEtHint.setText("");
                ivGuanbi.setVisibility(View.GONE);
                break;
            case R.id.ll_title:
                newkeyword = searchnewEtHint.getText().toString().trim();
                if (newkeyword.length() > 0) {

                    mType = "3";
                    flag = 0;
                    tvId.setTextColor(getResources().getColor(R.color.color9B));
                    lineId.setVisibility(View.INVISIBLE);
                    tvTitle.setTextColor(getResources().getColor(R.color.color25));
                    lineTitle.setVisibility(View.VISIBLE);
                    tvName.setTextColor(getResources().getColor(R.color.color9B));
                    lineName.setVisibility(View.INVISIBLE);

                    doSearch();
                } else {
                    ToastUtils.show("请输入关键字");
                }
                break;
            case R.id.ll_id:

                newkeyword = searchnewEtHint.getText().toString().trim();
                if (newkeyword.length() > 0) {

                    mType = "1";
                    flag = 0;
                    tvId.setTextColor(getResources().getColor(R.color.color25));
                    lineId.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(getResources().getColor(R.color.color9B));
                    lineTitle.setVisibility(View.INVISIBLE);
                    tvName.setTextColor(getResources().getColor(R.color.color9B));
                    lineName.setVisibility(View.INVISIBLE);

                    doSearch();
                } else {
                    ToastUtils.show("请输入关键字");
                }

                break;
            case R.id.ll_name:
                newkeyword = searchnewEtHint.getText().toString().trim();
                if (newkeyword.length() > 0) {

                    mType = "2";
                    flag = 1;
                    tvId.setTextColor(getResources().getColor(R.color.color9B));
                    lineId.setVisibility(View.INVISIBLE);
                    tvTitle.setTextColor(getResources().getColor(R.color.color9B));
                    lineTitle.setVisibility(View.INVISIBLE);
                    tvName.setTextColor(getResources().getColor(R.color.color25));
                    lineName.setVisibility(View.VISIBLE);

                    doSearch();
                } else {
                    ToastUtils.show("请输入关键字");
                }
                break;
            case R.id.searchnew_tv_search:
                newkeyword = searchnewEtHint.getText().toString().trim();
                if (newkeyword.length() > 0) {
                    doSearch();
                } else {
                    ToastUtils.show("请输入关键字");
                }
                break;
        }
    }

    /**
     * Reads and trims the box again, and shows only a toast when it is empty. Without a network
     * connection, it shows the no-network panel and hides the arrow and the no-result panel, while
     * the list keeps its old rows. With a connection, it saves the keyword to history, hides the
     * keyboard, resets page to 1, rebuilds the list through initRV so the layout matches mType,
     * and rewires listeners through initClick before the request.
     */
    private void doSearch() {
        newkeyword = searchnewEtHint.getText().toString().trim();
        if (newkeyword.length() > 0) {
            if (NetJudgeUtils.getNetConnection(LiveSearchResultActivity.this)) {
                LiveDaoManager.insertData(newkeyword.trim(), SplashActivity.code);
                AndroidUtils.hideInput(LiveSearchResultActivity.this, searchnewEtHint);
                homeRlArrow.setVisibility(View.VISIBLE);

                // Clears the current adapter's data before initRV replaces that adapter.
                mLiveSearchAdapter.clearData();
                page = 1;
                initRV();
                initClick();
                reqLiveData();
            } else {
                ToastUtils.show("网络异常");
                homeRlArrow.setVisibility(View.GONE);
                homeZiNowefi.setVisibility(View.VISIBLE);
                homeZiNogoods.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.show("请输入关键字");
        }
    }


    /**
     * page, mType and newkeyword are read inside the background thread, so they take the values
     * current when the thread runs. On success, the placeholder panels are hidden and the body
     * goes to setAdapter on the UI thread. On failure, a toast and the no-result panel are shown,
     * the refresh is stopped and load-more is turned off.
     */
    private void reqLiveData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("page", page + "");
                params.put("type", mType);
                params.put("code", SplashActivity.code);
                params.put("keyword", newkeyword);
                params = BaseMap.getMapAll(params, LiveSearchResultActivity.this);
                try {
                    String sign = HttpConBase.createSign(params);
                    params.put("sign", sign);


                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost(LiveSearchResultActivity.this, BaseApplication.getAppurl(), "/search/live", params, new HttpSenderPlus.HttpCallBack() {

                    @Override
                    public void onSuccessful(final String data) {
                        Log.i("liveeeeeee_list", data);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                homeRlArrow.setVisibility(View.VISIBLE);
                                homeZiNogoods.setVisibility(View.GONE);
                                homeZiNowefi.setVisibility(View.GONE);
                                setAdapter(data);
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                                homeRlArrow.setVisibility(View.GONE);
                                homeArraw.setVisibility(View.GONE);
                                homeZiNowefi.setVisibility(View.GONE);
                                homeZiNogoods.setVisibility(View.VISIBLE);
                                pcf.setLoadMoreEnable(false);
                                pcf.refreshComplete();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Parses the "lives" array and updates goodList, the adapter, the empty panels and the refresh
     * and load-more state together.
     */
    private void setAdapter(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String goods = jsonObject.getString("lives");
            // Page 1 replaces goodList with a newly parsed list. Later pages append their items to
            // it. Only the exact text "[]" is treated as an empty result. If "lives" is absent, a
            // JSONException is thrown and only the refresh and load-more indicators are stopped.
            if (page == 1) {

                if (!goods.equals("[]")) {
                    goodList.clear();
                    goodList = ParseJsonCommon.parseJsonData(goods, LiveSearchInfo.class);
                } else {

                    goodList.clear();
                    mLiveSearchAdapter.noticeAdapter(goodList);
                    homeRlArrow.setVisibility(View.GONE);
                    homeArraw.setVisibility(View.GONE);
                    homeZiNowefi.setVisibility(View.GONE);
                    homeZiNogoods.setVisibility(View.VISIBLE);
                    pcf.refreshComplete();
                    pcf.setLoadMoreEnable(false);
                }

            } else {
                // For page 2 onward, ziList holds only this page. With "[]" it stays empty,
                // goodList keeps its earlier items, and the size check below turns load-more off.
                ziList.clear();
                if (!goods.equals("[]")) {
                    ziList = ParseJsonCommon.parseJsonData(goods, LiveSearchInfo.class);
                    goodList.addAll(ziList);

                } else {
                    pcf.refreshComplete();
                    pcf.setLoadMoreEnable(false);
                }


            }

            // A non-empty goodList is pushed to the adapter together with flag, and load-more is
            // turned on. The two checks below can then turn it off again, using a threshold of 10.
            // Example: page 1 returns 10 items, so load-more stays on; page 2 then returns 4, so
            // ziList holds 4 and load-more turns off. A page 1 with 7 items turns it off through
            // the total count.
            if (goodList != null && goodList.size() != 0) {

                if (goodList != null && goodList.size() != 0) {
                    mLiveSearchAdapter.setType(flag);
                    mLiveSearchAdapter.noticeAdapter(goodList);
                    pcf.refreshComplete();
                    pcf.setLoadMoreEnable(true);
                    pcf.loadMoreComplete(true);
                } else {
                    mLiveSearchAdapter.setType(flag);
                    mLiveSearchAdapter.noticeAdapter(goodList);
                    pcf.refreshComplete();
                    pcf.setLoadMoreEnable(false);
                }

                if (goodList.size() < 10 && goodList.size() >= 0) {
                    pcf.refreshComplete();
                    pcf.setLoadMoreEnable(false);
                    pcf.loadMoreComplete(false);
                }

                // The page > 1 guard matters because on page 1 ziList may still hold items from an
                // earlier search.
                if (ziList.size() < 10 && ziList.size() >= 0 && page > 1) {
                    pcf.refreshComplete();
                    pcf.setLoadMoreEnable(false);
                    pcf.loadMoreComplete(false);
                }


            } else {
                // Reached when goodList is null or empty after parsing, including page 1 with
                // "[]"; the no-result panel is shown and load-more is turned off.
                homeRlArrow.setVisibility(View.GONE);
                homeArraw.setVisibility(View.GONE);
                homeZiNowefi.setVisibility(View.GONE);
                homeZiNogoods.setVisibility(View.VISIBLE);
                pcf.refreshComplete();
                pcf.setLoadMoreEnable(false);
            }

        } catch (JSONException e) {
            // goodList and the adapter are left as they were; only the refresh and load-more
            // indicators are stopped.
            e.printStackTrace();
            pcf.refreshComplete();
            pcf.setLoadMoreEnable(false);
            pcf.loadMoreComplete(false);
        }

    }



}
