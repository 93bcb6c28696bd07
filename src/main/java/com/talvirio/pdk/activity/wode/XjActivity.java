/*
 * Shows a paged list of XjInfo rows loaded from the "/nextlevel" endpoint, with a text search, two
 * top tabs that set mType and shenfen, and three order tabs that set mOrder. Each load is a
 * GoodsThread task on the shared normal pool: it reads the current filter fields, posts a signed
 * request, and hands the raw JSON to MyHandler. Message 3 carries page 1 and replaces the list;
 * message 4 carries a later page and appends to it; 5 to 8 report failures or no network.
 * MyHandler runs on the main thread and switches between the list, the empty view and the
 * no-network view. MyAdapter draws goodList and, when its checks pass, follow buttons that call
 * delAndAddFriend, which posts to "/addfriend" and flips the matching rows' flag. page, mType,
 * mobile, mOrder, isSeach, shenfen and goodList are shared by the main thread and the worker
 * tasks.
 */
package com.talvirio.pdk.activity.wode;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.squareup.picasso.Picasso;
import com.tencent.imsdk.TIMManager;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.XjInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.CircleTransform;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.XListView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * Activity that owns every piece of list state; the inner adapter, handler and request task all
 * read and write its fields directly rather than through parameters.
 */
public class XjActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout home_zi_nowifi, ll_back, ll_search, ll_no_team;
    private TextView tv_noone, tv_title;
    private XListView listView;
    /**
     * Page of the last load-more request. It is reset to 1 by every successful page-1 result,
     * moved up in onLoadMore, and moved back down when a later page fails.
     */
    int page = 1;
    /**
     * Taken from "totalpage" in each successful page-1 response.
     */
    int maxPage = 0;
    private MyAdapter adapter;
    /**
     * Rows the adapter shows. A page-1 result replaces the reference, and a later page appends to
     * it.
     */
    private List<Object> goodList;
    private List<Object> ziList;
    private LoadingDialog mCheckDialog;
    private EditText et_phone;
    /**
     * Sent as "mobile" in each list request; filled from the trimmed edit text by the tab, retry
     * and search clicks, and cleared when the field is emptied.
     */
    private String mobile = "";
    /**
     * Sent as "type"; "0" with the first top tab and "1" with the second. The adapter shows follow
     * and chat buttons only while it is "0".
     */
    private String mType = "0";
    /**
     * "1" while a text search is active. In that state page-1 results hide both tab rows, and a
     * single row decides which top tab is underlined.
     */
    private String isSeach = "0";
    private String rights_type;
    /**
     * "0" or "1" after a top-tab click and "" after a search. The handler uses it to force the
     * order tab row shown ("0") or hidden ("1"); "" leaves that row as the search branch set it.
     */
    private String shenfen = "";
    /**
     * Sent as "order"; one of "0", "1", "2", set by the three order tabs.
     */
    private String mOrder = "0";
    /**
     * Order of the last request that was sent without an exception. The order tabs compare against
     * it so tapping the active tab does not fetch again; it starts as "" so the first tap always
     * fetches.
     */
    private String mLastOrder = "";
    ImageView home_arraw;
    private RelativeLayout home_rl_arrow;
    @BindView(R.id.go_to_invite)
    LinearLayout mGoToInvite;
    @BindView(R.id.tv_tab2_one)
    TextView tv_tab2_one;
    @BindView(R.id.tv_tab2_two)
    TextView tv_tab2_two;
    @BindView(R.id.tv_tab2_three)
    TextView tv_tab2_three;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.ll_tab2)
    LinearLayout llTab2;
    @BindView(R.id.ll_tab2_tab2)
    LinearLayout ll_tab2_tab2;
    @BindView(R.id.ll_tab2_tab3)
    LinearLayout ll_tab2_tab3;
    @BindView(R.id.ll_tab2_one)
    LinearLayout ll_tab2_one;
    @BindView(R.id.ll_tab2_tab)
    LinearLayout ll_tab2_tab;
    @BindView(R.id.ll_top_search)
    LinearLayout mLlTopSearch;
    @BindView(R.id.iv_cha)
    ImageView ivCha;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.ll_cha)
    LinearLayout llCha;
    @BindView(R.id.v_tab2_line)
    View v_tab2_line;
    @BindView(R.id.v_tab2_line2)
    View v_tab2_line2;
    @BindView(R.id.v_tab2_line3)
    View v_tab2_line3;
    @BindView(R.id.home_fragment_tv_retro)
    LinearLayout mHomeFragmentTvRetro;
    @BindView(R.id.iv_no_team)
    ImageView mIvNoTeam;
    @BindView(R.id.tv_noone)
    TextView mTvNoone;

    /**
     * MyAdapter reads goodList on each call, so replacing the field and notifying is enough to
     * redraw. Before the first page-1 result the adapter is null and only the field changes.
     */
    public void setGoodList(List<Object> goodList) {
        this.goodList = goodList;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Order matters here. The window feature is requested before any content is set, the layout is
     * set before ButterKnife binds, and the bound fields exist before initView touches llTab,
     * line2 and the tab underlines.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 兼容4.4以上机型状态栏变色
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            // 自定义颜色
            tintManager.setStatusBarTintResource(R.color.topcoloryellow);
        }
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.my_xj);
        // Resolves every @BindView field from the layout set on the line above; calling it earlier
        // would leave them null.
        ButterKnife.bind(this);
        // The dialog cannot be cancelled by the user, so it stays up until a handler result, a
        // failure message or an offline branch dismisses it.
        this.mCheckDialog = new LoadingDialog(this, R.style.custom_dialog2);
        this.mCheckDialog.setLoadingStr("数据加载中");
        this.mCheckDialog.setCancelable(false);
        this.mCheckDialog.show();
        // initData creates hd, which each GoodsThread posts to. onResume starts the first load
        // after onCreate returns, so hd and the lists already exist by then.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        home_arraw = (ImageView) findViewById(R.id.home_arraw);
        home_rl_arrow = findViewById(R.id.home_rl_arrow);
        listView = findViewById(R.id.home_zi_listView);
        ll_no_team = findViewById(R.id.ll_no_team);
        home_zi_nowifi = findViewById(R.id.home_zi_nowefi);
        tv_noone = findViewById(R.id.tv_noone);
        et_phone = (EditText) findViewById(R.id.et_phone);
        // Puts the cursor after any text already in the field.
        et_phone.setSelection(et_phone.getText().length());
        tv_title = findViewById(R.id.tv_title);
        ll_search = findViewById(R.id.ll_search);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ll_back = findViewById(R.id.ll_back);
        // With no extra, rights_type is null and "3".equals(null) is false, so the tab row stays
        // visible.
        rights_type = getIntent().getStringExtra("rights_type");
        if ("3".equals(rights_type)) {
            llTab.setVisibility(View.GONE);
        } else {
            llTab.setVisibility(View.VISIBLE);
            line2.setVisibility(View.INVISIBLE);
        }
        mGoToInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), FazhanXXActivityNew.class);
                startActivity(intent);
            }
        });
        // The first order tab starts underlined, matching the initial mOrder of "0".
        v_tab2_line.setVisibility(View.VISIBLE);
        v_tab2_line2.setVisibility(View.GONE);
        v_tab2_line3.setVisibility(View.GONE);
    }

    /**
     * Sets up the handler and empty lists and picks the first screen: the dialog with everything
     * else hidden when online, or the no-network view when offline. The first fetch itself is
     * started in onResume, not here.
     */
    private void initData() {
        // Created on the main thread, so its messages are handled there and it can touch views.
        hd = new MyHandler(this);
        goodList = new ArrayList<Object>();
        ziList = new ArrayList<Object>();
        if (NetJudgeUtils.getNetConnection(this)) {
            mCheckDialog.show();
            home_zi_nowifi.setVisibility(View.GONE);
            ll_no_team.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            home_rl_arrow.setVisibility(View.GONE);
            // Page and type are reset so the load started in onResume asks for page 1 of the first
            // tab.
            page = 1;
            mType = "0";
        } else {
            mCheckDialog.dismiss();
            home_zi_nowifi.setVisibility(View.VISIBLE);
            ll_no_team.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            home_rl_arrow.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        ll_search.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        ivCha.setOnClickListener(this);
        llTab1.setOnClickListener(this);
        llTab2.setOnClickListener(this);
        home_arraw.setOnClickListener(this);
        mHomeFragmentTvRetro.setOnClickListener(this);

        ll_tab2_one.setOnClickListener(this);
        ll_tab2_tab2.setOnClickListener(this);
        ll_tab2_tab3.setOnClickListener(this);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the clear row and brings back the search button, so a changed
                // query has to be searched again.
                llCha.setVisibility(View.GONE);
                ll_search.setVisibility(View.VISIBLE);
                // Both checks test the same condition: an empty field.
                if (s.toString().length() == 0 || s.toString().isEmpty()) {
                    // Clearing the field entirely reloads page 1. mobile and the search flag are
                    // reset, and keywords go out empty.
                    mobile = "";
                    isSeach = "0";
                    ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // A pull to refresh requests page 1, and its result (message 3) sets page back to
                // 1, so paging restarts from the top.
                if (NetJudgeUtils.getNetConnection(XjActivity.this)) {
                    ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                } else {
                    // No request is made offline; message 7 shows a toast and stops the refresh
                    // spinner.
                    hd.sendEmptyMessage(7);
                }
            }

            @Override
            public void onLoadMore() {
                // Load more only runs while listView.getProgressState() returns true.
                if (listView.getProgressState()) {
                    if (NetJudgeUtils.getNetConnection(XjActivity.this)) {
                        // page is raised before the request, and GoodsThread keeps that value. If
                        // page 3 then fails, message 4's error path or message 6 lowers page to 2,
                        // so the next load more asks for page 3 again.
                        page++;
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(page));
                    } else {
                        // page is not raised on this path, so message 8 only stops the footer.
                        hd.sendEmptyMessage(8);
                    }
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Picasso picasso = Picasso.with(XjActivity.this);
                // Picasso requests tagged with this activity are paused during a fling and resumed
                // once the list is idle or dragged by touch.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    picasso.resumeTag(XjActivity.this);
                } else {
                    picasso.pauseTag(XjActivity.this);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // The back-to-top arrow appears once the first visible row index passes 22 (row 23
                // at the top shows it, row 22 hides it); tapping it calls setSelection(0).
                if (firstVisibleItem > 22) {
                    home_arraw.setVisibility(View.VISIBLE);
                } else {
                    home_arraw.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Each branch that loads data sets mType, mobile, mOrder, isSeach or shenfen before creating
     * GoodsThread. The task reads them only when it runs on the pool thread, so the new values
     * reach the request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
            case R.id.home_arraw:
                listView.setSelection(0);
                break;
            // Retry from the no-network view: it uses the current field text as mobile and asks
            // for page 1.
            case R.id.home_fragment_tv_retro:
                if (NetJudgeUtils.getNetConnection(XjActivity.this)) {
                    mCheckDialog.show();
                    home_zi_nowifi.setVisibility(View.GONE);
                    ll_no_team.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    home_rl_arrow.setVisibility(View.GONE);
                    mobile = et_phone.getText().toString().trim();
                    page = 1;
                    ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                } else {
                    mCheckDialog.dismiss();
                    home_zi_nowifi.setVisibility(View.VISIBLE);
                    ll_no_team.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    home_rl_arrow.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_search:
                // A blank or whitespace-only query does nothing. Otherwise isSeach "1" makes the
                // next page-1 result hide both tab rows, and shenfen "" stops the handler from
                // overriding that.
                if (!TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    isSeach = "1";
                    shenfen = "";
                    if (NetJudgeUtils.getNetConnection(this)) {
                        AndroidUtils.hideInput(XjActivity.this, et_phone);
                        mCheckDialog.show();
                        home_zi_nowifi.setVisibility(View.GONE);
                        ll_no_team.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                        home_rl_arrow.setVisibility(View.GONE);
                        page = 1;
                        mobile = et_phone.getText().toString().trim();
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                    } else {
                        mCheckDialog.dismiss();
                        home_zi_nowifi.setVisibility(View.VISIBLE);
                        ll_no_team.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                        home_rl_arrow.setVisibility(View.GONE);
                    }
                }
                break;
            // Switches to the first top tab: mType "0" and shenfen "0", so the order tab row is
            // shown after the result. page is not reset here because the page-1 result does that.
            case R.id.ll_tab1:
                OtherUtils.hideKeyBoard(XjActivity.this);
                isSeach = "0";
                shenfen = "0";
                if (NetJudgeUtils.getNetConnection(this)) {
                    mCheckDialog.show();
                    home_zi_nowifi.setVisibility(View.GONE);
                    ll_no_team.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    home_rl_arrow.setVisibility(View.GONE);
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.INVISIBLE);
                    mType = "0";
                    mobile = et_phone.getText().toString().trim();
                    ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                } else {
                    mCheckDialog.dismiss();
                    home_zi_nowifi.setVisibility(View.VISIBLE);
                    ll_no_team.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    home_rl_arrow.setVisibility(View.GONE);
                    ToastUtils.show("网络异常，请检查网络设置");
                }
                break;
            // Resets the filters and underlines but starts no request itself. Clearing the field
            // fires the text watcher, whose empty-text branch clears mobile and loads page 1.
            case R.id.iv_cha:
                mType = "0";
                et_phone.setText("");
                isSeach = "0";
                shenfen = "0";
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.INVISIBLE);
                v_tab2_line.setVisibility(View.VISIBLE);
                v_tab2_line2.setVisibility(View.GONE);
                v_tab2_line3.setVisibility(View.GONE);
                break;
            case R.id.ll_cha:
                et_phone.setText("");
                llCha.setVisibility(View.GONE);
                ll_search.setVisibility(View.VISIBLE);
                mobile = "";
                ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                break;
            case R.id.ll_tab2:
                // 二级
                OtherUtils.hideKeyBoard(XjActivity.this);
                // Second top tab: mType "1" hides follow buttons in every row, and shenfen "1"
                // makes the handler hide the order tab row.
                isSeach = "0";
                shenfen = "1";
                if (NetJudgeUtils.getNetConnection(this)) {
                    mCheckDialog.show();
                    home_zi_nowifi.setVisibility(View.GONE);
                    ll_no_team.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    home_rl_arrow.setVisibility(View.GONE);
                    line1.setVisibility(View.INVISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    mType = "1";
                    mobile = et_phone.getText().toString().trim();
                    ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                } else {
                    mCheckDialog.dismiss();
                    home_zi_nowifi.setVisibility(View.VISIBLE);
                    ll_no_team.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    home_rl_arrow.setVisibility(View.GONE);
                    ToastUtils.show("网络异常，请检查网络设置");
                }
                break;
            // For each order tab, the request is skipped when the chosen order equals mLastOrder.
            // Example: after a successful fetch with order "1", tapping the second tab again sends
            // nothing, while tapping the third sends a page-1 request with order "2".
            case R.id.ll_tab2_one:
                mOrder = "0";
                isSeach = "0";
                v_tab2_line.setVisibility(View.VISIBLE);
                v_tab2_line2.setVisibility(View.GONE);
                v_tab2_line3.setVisibility(View.GONE);
                if (!mOrder.equals(mLastOrder)) {
                    ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                }
                break;
            case R.id.ll_tab2_tab2:
                mOrder = "1";
                isSeach = "0";
                v_tab2_line.setVisibility(View.GONE);
                v_tab2_line2.setVisibility(View.VISIBLE);
                v_tab2_line3.setVisibility(View.GONE);
                if (!mOrder.equals(mLastOrder)) {
                    ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                }
                break;
            case R.id.ll_tab2_tab3:
                mOrder = "2";
                isSeach = "0";
                v_tab2_line.setVisibility(View.GONE);
                v_tab2_line2.setVisibility(View.GONE);
                v_tab2_line3.setVisibility(View.VISIBLE);
                if (!mOrder.equals(mLastOrder)) {
                    ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                }
                break;
            default:
                break;
        }
    }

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

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("XjActivity");
        MobclickAgent.onResume(this);
        // Reloads page 1 on each resume, the first start included, so returning from another
        // screen rebuilds the list with the current filters.
        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page opened in onResume, keeping start and end paired.
        MobclickAgent.onPageEnd("XjActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Only the first back event (repeat count 0) is consumed: it finishes with the same slide
        // animation as the back button. Repeats and other keys go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    // 关注（type "0"）或取消关注（type "1"）用户
    public void delAndAddFriend(final String type, final String duoke_id, final GoodHodler holder) {
        // Runs on its own thread rather than the pool used for list loads.
        new Thread(new Runnable() {
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params.put("type", type);
                params.put("friend_id", duoke_id);
                // The map is replaced by what BaseMap.getMapAll returns, and that result is what
                // gets signed.
                params = BaseMap.getMapAll(params, XjActivity.this);
                //获取sign值
                try {
                    // The sign is computed over the finished map, so any entry added after this
                    // line would not be covered by it. If encoding fails, the request still goes
                    // out without a sign entry.
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(XjActivity.this, getResources().getString(R.string.url), "/addfriend", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        // The rest updates goodList and row views, so it is posted to the main
                        // thread.
                        XjActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(data);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // A body that is not JSON leaves jsonObject null, so no row
                                // changes and no toast is shown.
                                if (jsonObject != null) {
                                    // Each row whose duoke_id equals the response's friend_id gets
                                    // its flag flipped. Example: a follow (type "0") sets flag
                                    // "1", so the next redraw shows the cancel button; an unfollow
                                    // sets "0".
                                    for (int i = 0; i < goodList.size(); i++) {
                                        if (jsonObject.optString("friend_id").equals(((XjInfo) goodList.get(i)).getDuoke_id())) {
                                            String tt;
                                            if (type.equals("0")) {
                                                tt = "1";
                                            } else {
                                                tt = "0";
                                            }
                                            ((XjInfo) goodList.get(i)).setFlag(tt);
                                        }
                                    }
                                    // Passes the same list back to notify the adapter, so every
                                    // row is redrawn from the updated flags.
                                    setGoodList(goodList);
                                    if ("0".equals(type)) {
                                        ToastUtils.show("关注成功");
                                        // The holder passed in is updated right away as well, so
                                        // the tapped row changes before the redraw.
                                        holder.go_canncel_add.setVisibility(View.VISIBLE);
                                        holder.go_add.setVisibility(View.GONE);
                                    } else {
                                        ToastUtils.show("取消关注成功");
                                        holder.go_canncel_add.setVisibility(View.GONE);
                                        holder.go_add.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        XjActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window is torn down, so it is not left attached to a
        // destroyed activity.
        mCheckDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Caches one row's child views. It is stored as the row's tag so a recycled row skips the
     * lookups.
     */
    private class GoodHodler {
        TextView tv_zhanghao;
        TextView tv_phone;
        TextView tv_weixin_name;
        TextView tv_up_time;
        RelativeLayout go_chat;
        RelativeLayout go_add;
        RelativeLayout go_canncel_add;
        ImageView iv_head;
        TextView tv_chudan;
        TextView tv_laxin;
    }

    /**
     * Reads the outer goodList on each call instead of keeping its own copy. Count and items
     * therefore follow whatever list the field points to at the moment.
     */
    private class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;

        public MyAdapter(Context context) {
            super();
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return goodList.size();
        }

        public Object getItem(int position) {
            return goodList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            GoodHodler holder;
            View view;

            // A recycled view without a holder tag is not reused; a new row is inflated instead.
            if (convertView == null || convertView.getTag() == null) {
                view = inflater.inflate(R.layout.my_xiaji_item, null);
                holder = new GoodHodler();
                holder.tv_zhanghao = (TextView) view.findViewById(R.id.tv_zhanghao);
                holder.tv_phone = (TextView) view.findViewById(R.id.tv_phone);
                holder.tv_chudan = (TextView) view.findViewById(R.id.tv_chudan);
                holder.tv_laxin = (TextView) view.findViewById(R.id.tv_laxin);
                holder.tv_up_time = (TextView) view.findViewById(R.id.tv_up_time);
                holder.go_chat = (RelativeLayout) view.findViewById(R.id.go_chat);
                holder.go_canncel_add = (RelativeLayout) view.findViewById(R.id.go_canncel_add);
                holder.go_add = (RelativeLayout) view.findViewById(R.id.go_add);
                holder.iv_head = (ImageView) view.findViewById(R.id.iv_head);

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (GoodHodler) convertView.getTag();
            }
            final XjInfo goodsInfo = (XjInfo) goodList.get(position);
            String niceNameStr;
            // Names over 6 characters are cut to 6 and marked: "abcdefgh" becomes "abcdef...".
            if (goodsInfo.getNick_name().length() > 6) {
                niceNameStr = goodsInfo.getNick_name().substring(0, 6) + "...";
            } else {
                niceNameStr = goodsInfo.getNick_name();
            }
            // An empty name shows only the mobile. Otherwise it shows "name(mobile)", or just the
            // name when the mobile is "".
            if (niceNameStr == null || niceNameStr.isEmpty()) {
                holder.tv_zhanghao.setText(goodsInfo.getMobile());
            } else {
                holder.tv_zhanghao.setText(niceNameStr + "(" + goodsInfo.getMobile() + ")");
                if (goodsInfo.getMobile().equals("")) {
                    holder.tv_zhanghao.setText(niceNameStr);
                }
            }

            // With exactly one row and a search active, drawing the row also picks the top tab:
            // type "1" underlines the first tab and sets mType "0", and any other type selects the
            // second with mType "1". This changes which buttons the check below allows and what
            // later requests send.
            if (goodList.size() == 1) {
                if (isSeach.equals("1")) {
                    if ("1".equals(goodsInfo.getType())) {//type 1:一级用户
                        line1.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.INVISIBLE);
                        mType = "0";
                    } else {
                        line2.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.INVISIBLE);
                        mType = "1";
                    }
                }
            }


            // An avatar is loaded only for a non-empty URL, with the head placeholder shown while
            // loading and a circle crop applied.
            if (goodsInfo.getAvatar_url() != null && !goodsInfo.getAvatar_url().isEmpty()) {
                Picasso.with(XjActivity.this).load(goodsInfo.getAvatar_url()).placeholder(getResources().getDrawable(R.mipmap.head)).transform(new CircleTransform()).into(holder.iv_head);
            }
            // Empty counts are shown as "0", and an empty register time as an empty suffix.
            holder.tv_chudan.setText("7天出单：" + ((!TextUtils.isEmpty(goodsInfo.getCount_order())) ? goodsInfo.getCount_order() : "0") + "单");
            holder.tv_laxin.setText("7天拉新：" + ((!TextUtils.isEmpty(goodsInfo.getCount_laxin())) ? goodsInfo.getCount_laxin() : "0") + "人");
            holder.tv_up_time.setText("注册时间：" + ((!TextUtils.isEmpty(goodsInfo.getRegister_time())) ? goodsInfo.getRegister_time() : ""));

            // The 7-day counts are shown only for type "1" rows.
            if ("1".equals(goodsInfo.getType())) {  //type 1:一级用户
                holder.tv_chudan.setVisibility(View.VISIBLE);
                holder.tv_laxin.setVisibility(View.VISIBLE);
            } else {
                holder.tv_chudan.setVisibility(View.GONE);
                holder.tv_laxin.setVisibility(View.GONE);
            }
            // Chat and follow buttons need three things: BaseApplication.isMiXin(), mType "0", and
            // a logged-in TIMManager user. Without the login user all three buttons are hidden.
            if (BaseApplication.isMiXin() && "0".equals(mType)) {
                if (TIMManager.getInstance().getLoginUser() == null) {
                    holder.go_canncel_add.setVisibility(View.GONE);
                    holder.go_add.setVisibility(View.GONE);
                    holder.go_chat.setVisibility(View.GONE);
                } else {
                    holder.go_chat.setVisibility(View.VISIBLE);
                    // flag "1" shows the cancel button and any other value shows the add button;
                    // delAndAddFriend flips this flag.
                    if ("1".equals(goodsInfo.getFlag())) {
                        holder.go_canncel_add.setVisibility(View.VISIBLE);
                        holder.go_add.setVisibility(View.GONE);
                    } else {
                        holder.go_canncel_add.setVisibility(View.GONE);
                        holder.go_add.setVisibility(View.VISIBLE);
                    }
                    // holder is assigned in two branches, so the listeners capture this final copy
                    // instead.
                    final GoodHodler finalHolder = holder;
                    // Listeners are set again on every bind, so a recycled row acts on the
                    // goodsInfo and position it is now showing.
                    holder.go_canncel_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            delAndAddFriend("1", goodsInfo.getDuoke_id(), finalHolder);
                        }
                    });
                    holder.go_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            delAndAddFriend("0", goodsInfo.getDuoke_id(), finalHolder);
                        }
                    });
                    holder.go_chat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only stores the row position under "xj_position".
                            SharedPfUtils.saveStringData(context, "xj_position", position + "");
                        }
                    });
                }
            } else {
                holder.go_canncel_add.setVisibility(View.GONE);
                holder.go_add.setVisibility(View.GONE);
                holder.go_chat.setVisibility(View.GONE);
            }

            return view;
        }
    }

    private MyHandler hd;

    /**
     * Holds the activity only weakly, so a late message cannot keep a closed screen alive. The
     * handler still reads the outer fields for everything else.
     */
    private class MyHandler extends Handler {
        private WeakReference<XjActivity> mWeakReference = null;

        MyHandler(XjActivity activity) {
            mWeakReference = new WeakReference<XjActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final XjActivity mainActivity = mWeakReference.get();
            // Messages are dropped once the activity is gone or finishing, and also once it is
            // destroyed where isDestroyed exists (API 17 and up).
            if (mainActivity == null) {
                return;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (mainActivity == null || mainActivity.isDestroyed() || mainActivity.isFinishing()) {
                    return;
                }
            } else if (mainActivity == null || mainActivity.isFinishing()) {
                return;
            }
            // Page-1 result. The list is replaced and a new adapter is set. Every outcome,
            // including errors, ends in finally, which stops both spinners.
            if (msg.what == 3) {
                try {
                    JSONObject j = new JSONObject((String) msg.obj);
                    if (j.getString("code").equals("0")) {
                        // Reset so the next load more raises page to 2.
                        page = 1;
                        String data = j.getString("data");
                        JSONObject jData = new JSONObject(data);
                        String goods = jData.optString("list");
                        maxPage = jData.optInt("totalpage");
                        // The old list is cleared, then the field is pointed at the newly parsed
                        // list; the adapter created below reads the new one.
                        goodList.clear();
                        goodList = ParseJsonCommon.parseJsonData(goods, XjInfo.class);
                        // An empty or null parse shows the empty view and hides both tab rows.
                        if (goodList == null || goodList.isEmpty() || goodList.size() == 0) {
                            mCheckDialog.dismiss();
                            home_zi_nowifi.setVisibility(View.GONE);
                            ll_no_team.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            home_rl_arrow.setVisibility(View.GONE);
                            llTab.setVisibility(View.GONE);
                            ll_tab2_tab.setVisibility(View.GONE);
                        } else {
                            if (goodList.size() > 0) {
                                // During a search both tab rows are hidden. Otherwise llTab
                                // follows rights_type as in initView and the order row is shown.
                                if (isSeach.equals("1")) {
                                    llTab.setVisibility(View.GONE);
                                    ll_tab2_tab.setVisibility(View.GONE);
                                } else {
                                    if ("3".equals(rights_type)) {
                                        llTab.setVisibility(View.GONE);
                                    } else {
                                        llTab.setVisibility(View.VISIBLE);
                                    }

                                    ll_tab2_tab.setVisibility(View.VISIBLE);
                                }
                                // shenfen overrides the order row's visibility last: "0" shows it
                                // and "1" hides it. After a search shenfen is "", so the search
                                // branch's choice stands.
                                if ("0".equals(shenfen)) {
                                    ll_tab2_tab.setVisibility(View.VISIBLE);
                                } else if ("1".equals(shenfen)) {
                                    ll_tab2_tab.setVisibility(View.GONE);
                                }
                                mCheckDialog.dismiss();
                                home_zi_nowifi.setVisibility(View.GONE);
                                ll_no_team.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                home_rl_arrow.setVisibility(View.VISIBLE);
                                listView.setPullLoadEnable(true);
                                // A fresh adapter is set for every page-1 result, which also
                                // resets the list's scroll position.
                                adapter = new MyAdapter(mainActivity);
                                listView.setAdapter(adapter);
                                listView.stopRefresh();
                                listView.setRefreshTime(new Date().toLocaleString());
                                // A first page of 10 rows or fewer stops load more and sets the
                                // footer text; for example, 7 rows leave nothing to page into.
                                if (goodList.size() <= 10) {
                                    listView.stopLoadMore();
                                    listView.setFootText2();
                                }
                            } else {
                                llTab.setVisibility(View.GONE);
                                mCheckDialog.dismiss();
                                home_zi_nowifi.setVisibility(View.GONE);
                                ll_no_team.setVisibility(View.VISIBLE);
                                ll_tab2_tab.setVisibility(View.GONE);
                                listView.setVisibility(View.GONE);
                                home_rl_arrow.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A code other than "0" is shown the same way as an empty result.
                        mCheckDialog.dismiss();
                        home_zi_nowifi.setVisibility(View.GONE);
                        ll_no_team.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        home_rl_arrow.setVisibility(View.GONE);
                        ll_tab2_tab.setVisibility(View.GONE);
                        llTab.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mCheckDialog.dismiss();
                    home_zi_nowifi.setVisibility(View.GONE);
                    ll_no_team.setVisibility(View.VISIBLE);
                    ll_tab2_tab.setVisibility(View.GONE);
                    llTab.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    home_rl_arrow.setVisibility(View.GONE);
                } finally {
                    listView.stopRefresh();
                    listView.stopLoadMore();
                }
            }
            // Later-page result: parsed rows are appended to goodList and the existing adapter is
            // notified.
            if (msg.what == 4) {
                try {
                    JSONObject j = new JSONObject((String) msg.obj);
                    if (j.getString("code").equals("0")) {
                        String data = j.getString("data");
                        JSONObject jData = new JSONObject(data);
                        String goods = jData.optString("list");
                        ziList.clear();
                        ziList = ParseJsonCommon.parseJsonData(goods, XjInfo.class);
                        goodList.addAll(ziList);
                        // Pull-to-load stays enabled while pages keep returning rows, and is
                        // turned off by the first empty page.
                        if (ziList.size() > 0) {
                            listView.setPullLoadEnable(true);
                        } else {
                            listView.setPullLoadEnable(false);
                        }
                        adapter.notifyDataSetChanged();
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        listView.setFootText2();
                    } else {
                        // A failed page rolls page back so the next load more asks for the same
                        // page. page never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        ToastUtils.show(mainActivity, "网络异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (page > 1) {
                        page--;
                    }
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    listView.setFootText2();
                }

            }
            // Page-1 request threw (for example a network error): the empty view is shown, not the
            // no-network view.
            if (msg.what == 5) {
                listView.stopRefresh();
                listView.stopLoadMore();
                mCheckDialog.dismiss();
                home_zi_nowifi.setVisibility(View.GONE);
                ll_no_team.setVisibility(View.VISIBLE);
                ll_tab2_tab.setVisibility(View.GONE);
                llTab.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                home_rl_arrow.setVisibility(View.GONE);
            }
            // A later page threw: page is rolled back as in message 4's error path.
            if (msg.what == 6) {
                ToastUtils.show(mainActivity, "网络异常");
                if (page > 1) {
                    page--;
                }
                listView.stopLoadMore();
                listView.setFootText2();
            }
            // Refresh pulled while offline; no request was made.
            if (msg.what == 7) {
                ToastUtils.show(mainActivity, "您的网络不给力，请检查更新!");
                listView.stopRefresh();
            }
            // Load more pulled while offline; page was not raised, so only the footer is reset.
            if (msg.what == 8) {
                listView.stopLoadMore();
                listView.setFootText2();
            }
        }
    }

    /**
     * One list request. The page and the edit-text keywords are fixed when the task is created on
     * the main thread; mType, mobile and mOrder are read only when run() executes on the pool
     * thread.
     */
    private class GoodsThread implements Runnable {
        private int ipage;
        private String keywords;

        public GoodsThread(int p) {
            this.ipage = p;
            // The raw, untrimmed field text is captured here, unlike mobile, which is trimmed.
            this.keywords = et_phone.getText().toString();
        }

        @Override
        public void run() {
            try {
                Map<String, String> params = new HashMap<>();
                params.put("type", mType);
                params.put("page", ipage + "");
                params.put("code", SplashActivity.code);
                params.put("mobile", mobile);
                params.put("order", mOrder);
                // Uses the edit text read when the task was created. Empty text is sent as "" and
                // never as null.
                params.put("keywords", !TextUtils.isEmpty(keywords) ? keywords : "");
                // Common entries are merged in before signing; sign must be the last entry added.
                params = BaseMap.getMapAll(params, XjActivity.this);
                params.put("sign", HttpConBase.createSign(params));
                // Blocking POST to the app base URL; this is why the task runs off the main
                // thread.
                String jsonData = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/nextlevel", params, "utf-8");

                Message msg = Message.obtain();
                // Page 1 or lower is sent as message 3 (replace the list) and anything higher as
                // message 4 (append). Example: GoodsThread(1) gives 3 and GoodsThread(2) gives 4.
                if (ipage <= 1) {
                    msg.what = 3;
                    msg.obj = jsonData;
                    hd.sendMessage(msg);
                } else {
                    msg.what = 4;
                    msg.obj = jsonData;
                    hd.sendMessage(msg);
                }
                // Recorded only when no exception was thrown, so after a failed request the same
                // order tab can fetch again. It stores mOrder as it is at this moment.
                mLastOrder = mOrder;
            } catch (Exception e) {
                e.printStackTrace();
                // A page-1 failure becomes message 5 (empty view); any other page becomes message
                // 6 (toast and page rollback).
                if (ipage == 1) {
                    hd.sendEmptyMessage(5);
                } else {
                    hd.sendEmptyMessage(6);
                }
            }
        }
    }

}
