/*
 * Shows a contact list with three top tabs (team members, IM groups, other members) and, on the
 * team tab, a second row of rights-level tabs; a row either opens a chat or returns the picked
 * peer to the caller. onResume calls updateList, which sets the empty-state art for the current
 * query_type and starts the fetch. Team and other members come from signed HTTP posts paged by the
 * shared page counter, while groups come from the IM SDK through the reused callback cb. Responses
 * are applied on the UI thread, where page 1 replaces teamContactList and later pages append
 * before setAdapter binds it. Multi-select state lives in peerMap and peerMapRemove, which start
 * from the "peers" extra and go back to the caller with result code 1002; single picks in export
 * mode return code 1001 with "peer" and "isGroup".
 */
package com.tencent.qcloud.uikit.business.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.talvirio.pdk.utils.NetWork;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.business.ImUserInfo;
import com.tencent.qcloud.uikit.business.contact.model.TeamContact;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.tencent.qcloud.uikit.common.Util;
import com.tencent.qcloud.uikit.common.utils.MapIntent;
import com.tencent.qcloud.uikit.common.utils.UIUtils;
import com.tencent.qcloud.uikit.operation.view.ChatActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

/**
 * 通讯录页面
 */

public class ContactActivity extends Activity {

    /**
     * Kept so anonymous listeners and callbacks can use the activity as a Context and call its
     * methods.
     */
    private ContactActivity context;
    /**
     * Top tab row built by addTab; setTabOnclick gives its children ids 0 to 2, and showLoading
     * and hideLoaing switch their clickability.
     */
    private LinearLayout ll_tab;
    /**
     * Rights-level tab row; updateList shows it only for query_type 0 and hides it on the other
     * tabs.
     */
    private LinearLayout ll_yellow_tab;
    /**
     * Container that receives, in order, a spacer, ll_tab, a second spacer and ll_yellow_tab.
     */
    private LinearLayout r_tab;
    private ListView lv_contact;
    /**
     * Looked up again on every showLoading and hideLoaing call rather than once in onCreate.
     */
    private RelativeLayout rl_loading;
    public SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout r_r_all;//总颜色
    private Button btn_next;//多选的下一步
    //群聊适配器
    private GroupAdapter groupAdapter;
    /**
     * Reused across pages; setAdapter replaces it on page 1, when it is still null, or when the
     * list is showing a GroupAdapter.
     */
    private ContactAdapter contactAdapter;
    /**
     * Set from the clicked top tab's view id; starts at 0, which matches the tab that addTab marks
     * selected.
     */
    private int query_type;// 0:关注团队成员 ｜ 1:我的群聊  |  2: 其他成员

    /**
     * Set from the clicked yellow tab's view id and sent to the server as "rights_type".
     */
    private int select_rights_type;// 0:超级会员 ｜ 1:运营总监  |  2: 高级总监
    private OnItemClick onItemClick;
    /**
     * onCreate overwrites this from the "exported" extra; when true, a row click returns the peer
     * with result 1001 instead of opening a chat.
     */
    private boolean isExported = false;//是否是导入联系人的时候
    /**
     * Read from the "isMultiple" extra and passed to both GroupAdapter and ContactAdapter.
     */
    private boolean isMultiple;
    /**
     * From the "intoType" extra; value 3 hides the add-contact button, and together with
     * isMultiple it shows btn_next.
     */
    private int intoType;//发起群聊的时候用到的。
    private ImageView im_no_data;
    private TextView tv_no_data;

    public void setExported(boolean e) {
        this.isExported = e;
    }

    /**
     * Keyed by peer id; LinkedHashMap keeps the order in which peers were checked. The same map
     * instance is handed to each adapter through setPeerMap.
     */
    public LinkedHashMap<String, ImUserInfo> peerMap;//多选发起群聊的时候选择的人的peer。
    /**
     * Each checkOne call puts a peer into one of the two maps and removes it from the other, so
     * afterwards that peer sits in at most one of them.
     */
    public LinkedHashMap<String, ImUserInfo> peerMapRemove;//多选发起群聊的时候取消选择的人的peer。
    private LinearLayout ll_no_data;
    /**
     * Built once in onCreate and passed to every getMyGroup call, so each group-list response goes
     * through this one handler.
     */
    private TIMValueCallBack<List<TIMGroupBaseInfo>> cb;
    /**
     * Serializable wrapper read from the "peers" extra; null when the caller sends no preselected
     * peers.
     */
    MapIntent mapIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏颜色
        try {
            // Only sets the light status-bar flag here; the later setSystemUiVisibility call
            // replaces all flags with fullscreen layout plus light status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // setStatusBarColor exists from API 21 on, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must
            // be set for the window to paint that color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.topcoloryellow));
            }
        } catch (Exception e) {
            // A failure while styling the status bar is only logged, so the rest of onCreate still
            // runs.
            e.printStackTrace();
        }
        // With SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN the content is drawn under the status bar, which
        // is why r_all is later padded by the status bar height.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        context = this;
        setContentView(R.layout.dialog_contact);
        Resources resources = context.getResources();
        // Reads the platform dimen "status_bar_height"; the pixel value becomes the top padding of
        // r_all.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        im_no_data = (ImageView) findViewById(R.id.im_no_data);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        r_r_all = (RelativeLayout) findViewById(R.id.r_r_all);
        btn_next = (Button) findViewById(R.id.btn_next);
        Intent it = getIntent();
        isExported = it.getBooleanExtra("exported", false);
        isMultiple = it.getBooleanExtra("isMultiple", false);
        intoType = it.getIntExtra("intoType", 0);
        mapIntent = (MapIntent)it.getSerializableExtra("peers");
        if(mapIntent!=null){
            peerMap = mapIntent.getMap();
        }
        // Guarantees both maps exist, so the checkOne callbacks and the btn_next handler can use
        // them directly.
        if (peerMap == null){
            peerMap = new LinkedHashMap<>();
        }
        if (peerMapRemove == null){
            peerMapRemove = new LinkedHashMap<>();
        }
        cb = new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int i, final String s) {
                // SDK errors are logged, then the loading overlay is hidden and the SDK's message
                // is toasted on the UI thread.
                Log.e("ContactActivity", "onError: ");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoaing();
                        ToastUtil.getInstance()._short(context, s);
                    }
                });
            }

            @Override
            public void onSuccess(final List<TIMGroupBaseInfo> timGroupInfos) {
                hideLoaing();
                // An empty group list shows the no-data panel; otherwise a new GroupAdapter is
                // built on every response and given the same peerMap, intoType and isMultiple.
                if (timGroupInfos.size() <= 0) {
                    //显示空白页面
                    lv_contact.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                } else {
                    lv_contact.setVisibility(View.VISIBLE);
                    ll_no_data.setVisibility(View.GONE);
                    groupAdapter = new GroupAdapter(context, timGroupInfos);
                    groupAdapter.setIntoType(intoType);
                    groupAdapter.setPeerMap(peerMap);
                    groupAdapter.setMultiple(isMultiple);
                    // Same bookkeeping as the ContactAdapter callback: checking adds the peer to
                    // peerMap and drops it from peerMapRemove, unchecking does the reverse.
                    groupAdapter.setMultipleCallBack(new GroupAdapter.MultipleGroupCallBack() {
                        @Override
                        public void checkOne(ImUserInfo imUserInfo, boolean isCheck) {//做了选择cb
                            if (isCheck) {
                                peerMap.put(imUserInfo.getPeer(), imUserInfo);
                                peerMapRemove.remove(imUserInfo.getPeer());
                            } else {
                                peerMap.remove(imUserInfo.getPeer());
                                peerMapRemove.put(imUserInfo.getPeer(), imUserInfo);
                            }
                            setButtonColor();
                        }
                    });
                    lv_contact.setAdapter(groupAdapter);
                    // Position i indexes the captured timGroupInfos list. In export mode the group
                    // id goes back with isGroup true and code 1001; otherwise ChatActivity opens
                    // with IS_GROUP and the group id.
                    lv_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            //点击了Item
                            if (isExported) {
                                //点击确定，关闭当前页面。
                                Intent it = new Intent();
                                it.putExtra("peer", timGroupInfos.get(i).getGroupId());
                                it.putExtra("isGroup", true);
                                setResult(1001, it);
                                finish();

                            }else {
                                Intent intent = new Intent(context, ChatActivity.class);
                                intent.putExtra("IS_GROUP", true);
                                intent.putExtra("INTENT_DATA", timGroupInfos.get(i).getGroupId());
                                context.startActivity(intent);
                            }
                        }
                    });
                    // Installs the list's entry animation only while page is at most 1.
                    initListAnim();
                }
            }
        };
        // Called before addTab has run, so ll_tab is still null here and showLoading skips its
        // tab-disabling loop.
        showLoading();
        LinearLayout r_all = (LinearLayout) findViewById(R.id.r_all);//设置状态拦高度留白
        r_all.setPadding(0, height, 0, 0);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.main_srl);
        // Stops the spinner at once, then on a worker thread resets page to 1 and refetches the
        // team or other-member list; on the group tab it only clears the refreshing state.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
                new Thread() {
                    public void run() {
                        page = 1;
                        if (query_type == 0) {
                            getMyTeamAddress();
                        } else if (query_type == 1)
                            swipeRefreshLayout.setRefreshing(false);
                        else if (query_type == 2) {
                            //设置其他联系人列表
                            getOtheraddress();
                        }
                    }
                }.start();

            }
        });
        r_tab = (LinearLayout) findViewById(R.id.r_tab);
        lv_contact = (ListView) findViewById(R.id.lv_contact);
        // Adds a 10 dp spacer view before each tab row.
        r_tab.addView(new View(context), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getPxByDp(10)));
        addTab();
        r_tab.addView(new View(context), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getPxByDp(10)));
        addYellowTab();
        RelativeLayout add_contact = (RelativeLayout) findViewById(R.id.add_contact);
        if (intoType == 3) {
            //是"发起群聊"那里跳转过来的，不让增加联系人
            add_contact.setVisibility(View.GONE);
        }
        add_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(context, AddContactActivity.class);
                // Opens AddContactActivity with request code 200; when this screen comes back to
                // the foreground, onResume reloads the current tab.
                context.startActivityForResult(it, 200);
            }
        });

        // Infinite scroll: each time scrolling stops with the last row visible, page is
        // incremented and the next page is fetched. Example: 20 rows, last visible position 19
        // equals count 20 minus 1, so page goes from 1 to 2.
        lv_contact.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollstate) {
                // 当不滚动时
                if (scrollstate == SCROLL_STATE_IDLE) {
                    // 判断是否滚动到底部
                    if (absListView.getLastVisiblePosition() == absListView
                            .getCount() - 1) {
                        // 加载更多功能的代码
                        new Thread() {
                            public void run() {
                                page++;
                                if (query_type == 0) {
                                    getMyTeamAddress();
                                } else if (query_type == 1) {

                                } else if (query_type == 2) {
                                    getOtheraddress();
                                }
                            }
                        }.start();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the multi-select start-group flow shows the next button, and add-contact stays
        // hidden there.
        if (intoType == 3 && isMultiple) {//发起群聊的多选下一步
            btn_next.setVisibility(View.VISIBLE);
            add_contact.setVisibility(View.GONE);
        }
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击确定，关闭当前页面。
                Intent it = new Intent();

                // Both maps go back wrapped in MapIntent, under "peers" and "peerMapRemove", with
                // result code 1002.
                MapIntent mapIntent = new MapIntent();
                mapIntent.setMap(peerMap);
                it.putExtra("peers", mapIntent);
                MapIntent mapIntent1 = new MapIntent();
                mapIntent1.setMap(peerMapRemove);
                it.putExtra("peerMapRemove", mapIntent1);
                setResult(1002, it);
                finish();
            }
        });

    }

    public void setButtonColor() {
    }


    /**
     * Shows loading, resets page to 1, sets the empty-state image and text for query_type, then
     * fetches. HTTP fetches start on a new thread, while the group list goes straight to the IM
     * SDK, which answers through cb.
     */
    public void updateList() {

        showLoading();
        page = 1;
        switch (query_type) {
            case 0: {

                // Clears any animation left on the yellow tab row before making it visible again.
                ll_yellow_tab.clearAnimation();
                ll_yellow_tab.setVisibility(View.VISIBLE);
                im_no_data.setBackgroundResource(R.drawable.no_data_tuandui);
                tv_no_data.setText("暂无关注团队成员");
                //获取我的联系人列表
                new Thread() {
                    public void run() {
                        page = 1;
                        getMyTeamAddress();
                    }
                }.start();
            }
            break;
            case 1: {
                im_no_data.setBackgroundResource(R.drawable.no_data_qunliao);
                tv_no_data.setText("暂无群聊");
                //  设置群聊列表
                ll_yellow_tab.setVisibility(View.GONE);
                getMyGroup();
            }
            break;
            case 2: {
                im_no_data.setBackgroundResource(R.drawable.no_data_qita);
                tv_no_data.setText("暂无其他成员");
                ll_yellow_tab.setVisibility(View.GONE);
                //设置其他联系人列表
                new Thread() {
                    public void run() {
                        page = 1;
                        getOtheraddress();
                    }
                }.start();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // On focus the window is resized to the full screen width in pixels, and -1 (MATCH_PARENT)
        // is used for the height.
        if (hasFocus) {
            DisplayMetrics dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;         // 屏幕宽度（像素）
            int height = dm.heightPixels;       // 屏幕高度（像素）
            getWindow().setLayout(width, -1);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Rows gathered across pages for the current tab; both fetch methods recreate it on a page-1
     * response and append on later pages.
     */
    private ArrayList<TeamContact.List> teamContactList;

    /**
     * 获取我的团队地址簿
     */
    private void getMyTeamAddress() {
        // Login code read from shared preferences, defaulting to an empty string.
        String code = context.getSharedPreferences("pinpinke", Context.MODE_PRIVATE).getString("code", "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        // The page is copied before it is sent, so the request and its UI-thread handler use the
        // same number even if a scroll or a refresh changes page in the meantime.
        final int reqPage = page;
        params.put("page", String.valueOf(reqPage));
        params.put("rights_type", String.valueOf(select_rights_type));
        // params is replaced by what BaseMap.getMapAll returns, and the sign is computed after
        // every other entry is in the map; any parameter added after createSign would be left out
        // of the signature input.
        params = BaseMap.getMapAll(params, context);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            // If the encoding fails, the post still goes out, only without a "sign" entry.
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(context, context.getResources().getString(R.string.url),
                "/myteamaddress", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        // The response is parsed on the callback's thread, and only the resulting
                        // object is passed into the UI-thread block.
                        final TeamContact teamContact = JSON.parseObject(data, TeamContact.class);

                        // Views and the list are changed only inside runOnUiThread, and the page
                        // checked is the one this request was sent with.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (reqPage == 1)
                                    teamContactList = new ArrayList<TeamContact.List>();
                                // A null response adds nothing; on page 1 the list has just been
                                // reset, so it stays empty.
                                if (teamContact != null)
                                    teamContactList.addAll(teamContact.getList());
                                if(teamContact==null){
                                    lv_contact.setVisibility(View.GONE);
                                    ll_no_data.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout.setRefreshing(false);
                                    hideLoaing();
                                }else {
                                    // Only an empty page 1 shows the no-data panel. An empty later
                                    // page takes the else branch and rebinds the unchanged list,
                                    // for example page 3 returning zero rows.
                                    if (teamContact.getList().size() <= 0 && reqPage == 1) {
                                        //显示空白页面
                                        ll_no_data.setVisibility(View.VISIBLE);
                                        lv_contact.setVisibility(View.GONE);
                                    } else {
                                        lv_contact.setVisibility(View.VISIBLE);
                                        ll_no_data.setVisibility(View.GONE);
                                        setAdapter(teamContactList);
                                    }
                                    swipeRefreshLayout.setRefreshing(false);
                                    hideLoaing();
                                }

                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        // Any failure, on any page, hides the list and shows the no-data panel,
                        // then toasts the server message.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoaing();
                                ll_no_data.setVisibility(View.VISIBLE);
                                lv_contact.setVisibility(View.GONE);
                                swipeRefreshLayout.setRefreshing(false);
                                ToastUtil.getInstance()._short(context, msg);
                            }
                        });

                    }
                });
    }

    /**
     * 获取其他成员地址簿
     */
    private void getOtheraddress() {
        // Same request shape and signing as getMyTeamAddress, sent to the "/otheraddress" path.
        String code = context.getSharedPreferences("pinpinke", Context.MODE_PRIVATE).getString("code", "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        final int reqPage = page;
        params.put("page", String.valueOf(reqPage));
        params.put("rights_type", String.valueOf(select_rights_type));
        params = BaseMap.getMapAll(params, context);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(context, context.getResources().getString(R.string.url),
                "/otheraddress", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        final TeamContact teamContact = JSON.parseObject(data, TeamContact.class);

                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Same paging rule as getMyTeamAddress: page 1 replaces the
                                // accumulated list and later pages append.
                                if (reqPage == 1)
                                    teamContactList = new ArrayList<TeamContact.List>();
                                if (teamContact != null)
                                    teamContactList.addAll(teamContact.getList());
                                if(teamContact==null){
                                    ll_no_data.setVisibility(View.VISIBLE);
                                    lv_contact.setVisibility(View.GONE);
                                    swipeRefreshLayout.setRefreshing(false);
                                    hideLoaing();
                                }else {
                                    if (teamContact != null && teamContact.getList().size() <= 0 && reqPage == 1) {
                                        //显示空白页面
                                        ll_no_data.setVisibility(View.VISIBLE);
                                        lv_contact.setVisibility(View.GONE);
                                    } else {
                                        lv_contact.setVisibility(View.VISIBLE);
                                        ll_no_data.setVisibility(View.GONE);
                                        setAdapter(teamContactList);
                                    }
                                    swipeRefreshLayout.setRefreshing(false);
                                    hideLoaing();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        // Unlike the team fetch, a failure here shows no toast; it only switches
                        // to the no-data panel and stops both loading indicators.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                lv_contact.setVisibility(View.GONE);
                                ll_no_data.setVisibility(View.VISIBLE);
                                swipeRefreshLayout.setRefreshing(false);
                                hideLoaing();
                            }
                        });
                    }
                });
    }

    /**
     * A new adapter is needed on page 1, when none exists yet, or after the group tab left a
     * GroupAdapter on the list; otherwise setDatas hands the accumulated list to the existing
     * adapter. The field page is read here, not the request's page copy.
     */
    private void setAdapter(final ArrayList<TeamContact.List> teamContact) {
        if (page == 1 || contactAdapter == null || (lv_contact.getAdapter() instanceof GroupAdapter)) {
            contactAdapter = new ContactAdapter(context, teamContact, null);
            lv_contact.setAdapter(contactAdapter);
        } else
            contactAdapter.setDatas(teamContact);
        // Every flag and callback is applied again on each call, so a reused adapter picks up the
        // current tab, rights type and selection map.
        contactAdapter.setShowBTFlag(getIntent().getStringExtra("is_show_send_button"));
        contactAdapter.setExport(isExported);
        contactAdapter.setMultiple(isMultiple);
        contactAdapter.setSelect_rights_type(select_rights_type);
        contactAdapter.setQuery_type(query_type);
        contactAdapter.setIntoType(intoType);
        contactAdapter.setPeerMap(peerMap);
        contactAdapter.setOnItemClick(new ContactAdapter.OnItemClick() {
            @Override
            public void onClickItem(int i) {
                if (isExported) {
                    // isGroup is true only when query_type is 1. The picked row's duoke id returns
                    // with code 1001, and outside export mode this callback does nothing.
                    boolean isgroup = query_type == 1 ? true : false;
                    //点击确定，关闭当前页面。
                    Intent it = new Intent();
                    it.putExtra("peer", teamContact.get(i).getDuoke_id());
                    it.putExtra("isGroup", isgroup);
                    setResult(1001, it);
                    finish();

                }
            }
        });

        // Keeps peerMap and peerMapRemove exclusive in the same way as the group-list callback in
        // onCreate.
        contactAdapter.setMultipleCallBack(new ContactAdapter.MultipleCallBack() {
            @Override
            public void checkOne(ImUserInfo imUserInfo, boolean isCheck) {//做了选择cb
                if (isCheck) {
                    peerMap.put(imUserInfo.getPeer(), imUserInfo);
                    peerMapRemove.remove(imUserInfo.getPeer());
                } else {
                    peerMap.remove(imUserInfo.getPeer());
                    peerMapRemove.put(imUserInfo.getPeer(), imUserInfo);
                }
                setButtonColor();
            }
        });
        initListAnim();
    }

    /**
     * One-based page number shared by refresh, scroll, the tab handlers and both fetch methods,
     * and written from worker threads.
     */
    int page = 1;


    /**
     * 列表动画
     */
    private void initListAnim() {
        // Restricting this to the first page keeps appended pages from replaying the entry
        // animation. Each row fades in and slides up from half its own height over 300 ms, and
        // each row starts 0.2 × 300 = 60 ms after the one before.
        if (page <= 1) {
            int duration = 300;
            AnimationSet set = new AnimationSet(true);
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(duration);
            set.addAnimation(animation);

            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f
            );
            animation.setDuration(duration);
            set.addAnimation(animation);

            LayoutAnimationController controller = new LayoutAnimationController(set, 0.2f);
            controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
            lv_contact.setLayoutAnimation(controller);
        }
    }

    /**
     * Reloads the current tab every time the screen comes to the foreground, including the first
     * start and the return from a chat or from AddContactActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateList();
    }

    //设置Tab的事件
    private void setTabOnclick(final LinearLayout ll_tab) {
        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            final RelativeLayout ll_text = (RelativeLayout) ll_tab.getChildAt(i);
            ll_text.setId(i);
            ll_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a network connection the click only shows a toast, and the selected
                    // tab and query_type stay unchanged.
                    if (!NetWork.isNetworkAvalible(context)) {
                        ToastUtil.getInstance()._short(context, "网络异常");
                        return;
                    } else {
                        showLoading();
                        // Every tab is reset to the unselected style before the clicked one gets
                        // its underline and darker title color.
                        for (int i = 0; i < ll_tab.getChildCount(); i++) {
                            ll_tab.getChildAt(i).findViewById(R.id.bottom_line).setVisibility(View.GONE);
                            ((TextView) ll_tab.getChildAt(i).findViewById(R.id.title)).setTextColor(Color.parseColor("#9B9B9B"));
                        }
                        RelativeLayout ll_text = (RelativeLayout) view;
                        ll_text.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
                        ((TextView) ll_text.findViewById(R.id.title)).setTextColor(Color.parseColor("#4e4e4e"));
                        query_type = view.getId();
                        updateList();
                    }
                }
            });
        }
    }

    /**
     * Asynchronous call to the IM SDK; the list or the error arrives in cb.
     */
    private void getMyGroup() {
        TIMGroupManager.getInstance().getGroupList(cb); // 获取群组列表
    }

    //设置黄色Tab的事件
    private void setYellowTabOnclick(final LinearLayout ll_tab) {

        ((TextView) ll_tab.getChildAt(0).findViewById(R.id.tv_title)).setBackgroundResource(R.drawable.shape_yellow_yuan);

        // Read once and captured by every listener below. "3" leaves children 1 and 2 without a
        // listener, and "2" leaves child 2 without one; for example, with "2" only the first two
        // yellow tabs respond to clicks.
        String myRight = SharedPfUtils.getData(context, "my_right_type", "");

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            if (myRight.equals("3") && (i == 1 || i == 2))
                continue;
            if (myRight.equals("2") && (i == 2))
                continue;
            final RelativeLayout ll_text = (RelativeLayout) ll_tab.getChildAt(i);

            ll_text.setId(i);
            ll_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!NetWork.isNetworkAvalible(context)) {
                        ToastUtil.getInstance()._short(context, "网络异常");
                        return;
                    } else {
                        showLoading();
                        for (int i = 0; i < ll_tab.getChildCount(); i++) {
                            if (myRight.equals("3") && (i == 1 || i == 2))
                                continue;
                            if (myRight.equals("2") && (i == 2))
                                continue;
                            ((TextView) ll_tab.getChildAt(i).findViewById(R.id.tv_title)).setBackgroundResource(R.drawable.shape_gary_yuan);
                        }
                        RelativeLayout ll_text = (RelativeLayout) view;
                        ((TextView) ll_text.findViewById(R.id.tv_title)).setBackgroundResource(R.drawable.shape_yellow_yuan);
                        // The yellow tab's index is the rights_type sent. Page is reset here
                        // directly rather than through updateList, so the empty-state image and
                        // text stay as they are.
                        select_rights_type = view.getId();
                        page = 1;
                        //请求数据，刷新adapter
                        new Thread() {
                            public void run() {
                                getMyTeamAddress();
                            }
                        }.start();
                    }
                }
            });
        }
    }

    private void addTab() {
        // The order of these titles fixes the query_type values, and query_type starts at 0 to
        // match the first tab being marked selected below.
        String[] titles = {"我的团队", "我的群聊", "其他成员"};
        ll_tab = Util.addTab(context, titles);
        setTabOnclick(ll_tab);
        //默认选定第一个Tab
        ll_tab.getChildAt(0).findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
        ((TextView) ll_tab.getChildAt(0).findViewById(R.id.title)).setTextColor(Color.parseColor("#4e4e4e"));
        r_tab.addView(ll_tab);
    }

    private void addYellowTab() {
        // The index of each title becomes the rights_type sent when that tab is clicked.
        String[] titles = {"超级会员", "运营总监", "高级总监"};
        String myRight = SharedPfUtils.getData(context, "my_right_type", "");
        ll_yellow_tab = Util.addTabForYellow(context, titles, myRight, 0);//  默认选中第一个
        setYellowTabOnclick(ll_yellow_tab);
        r_tab.addView(ll_yellow_tab);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the loading overlay and re-enables the tabs when the screen is torn down.
        hideLoaing();
    }

    public interface OnItemClick {
        void onChooseUser(String peer, boolean isGroup);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    //loading动画
    private void showLoading() {
        // The overlay scales from 0 to full size around its center over 300 ms with an overshoot
        // of tension 2, and fillAfter keeps it at full size afterwards.
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        if (rl_loading != null) {
            ScaleAnimation scaleAnim = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setFillAfter(true);
            scaleAnim.setDuration(300);
            //插值器
            scaleAnim.setInterpolator(new OvershootInterpolator(2));
            rl_loading.startAnimation(scaleAnim);
            rl_loading.setVisibility(View.VISIBLE);
            // Only the top tabs are disabled while loading, which blocks a tab switch in the
            // middle of a fetch; the yellow tabs stay clickable.
            if (ll_tab != null) {
                for (int i = 0; i < ll_tab.getChildCount(); i++) {
                    RelativeLayout ll_text = (RelativeLayout) ll_tab.getChildAt(i);
                    ll_text.setClickable(false);
                    ll_text.setEnabled(false);
                }
            }
        }
    }


    //隐藏loading动画
    private void hideLoaing() {
        // Hiding waits 300 ms, the same length as the show animation, and only then clears the
        // animation, hides the overlay and re-enables the top tabs.
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        if (rl_loading != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_loading.clearAnimation();
                    rl_loading.setVisibility(View.GONE);
                    if (ll_tab != null) {
                        for (int i = 0; i < ll_tab.getChildCount(); i++) {
                            RelativeLayout ll_text = (RelativeLayout) ll_tab.getChildAt(i);
                            ll_text.setClickable(true);
                            ll_text.setEnabled(true);
                        }
                    }
                }
            }, 300);
        }
    }
}
