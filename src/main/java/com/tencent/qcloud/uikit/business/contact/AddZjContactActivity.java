/*
 * An activity that shows a paged list of contacts fetched from the "/zjnextlist" POST endpoint,
 * which the user can filter and sort through up to two tab rows. onCreate builds the views and
 * adds each tab row only for certain stored "my_right_type" values, then starts the first fetch on
 * a background thread. Pull-to-refresh, tab taps, reaching the list bottom and onResume all rerun
 * getZjNextList, and they share the page, order_type and query_type fields. On success the
 * callback resets or extends nextArrayList depending on the requested page, then switches to the
 * UI thread to toggle the list, tab row and empty-state views and rebind the adapter.
 */
package com.tencent.qcloud.uikit.business.contact;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.talvirio.pdk.utils.NetWork;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.business.contact.model.NextList;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.tencent.qcloud.uikit.common.CustomDialog;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.tencent.qcloud.uikit.common.Util;
import com.tencent.qcloud.uikit.common.utils.UIUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class AddZjContactActivity extends Activity {

    private Context context;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout r_tab;
    private ListView lv_contact;
    private ArrayList<NextList.item_next> nextArrayList;
    private ContactAddAdapter contactAdapter;
    /**
     * One-based page number sent as "page". Refresh, tab taps and onResume reset it to 1, and
     * reaching the list end increments it; all of these writes happen on worker threads.
     */
    private int page = 1;
    /**
     * Index of the tapped tab in the second tab row, sent as "type" and handed to the adapter in
     * setAdapter; 0 matches the tab highlighted at start.
     */
    private int query_type = 0;
    private LoadingDialog loadingDialog;
    private LinearLayout ll_no_data;
    private TextView tv_no_data;
    private ImageView im_no_data;
    /**
     * Index of the tapped sort tab, sent as "order"; 0 matches the first tab, which addTab
     * highlights at start.
     */
    private int order_type = 0;
    /**
     * Stored "my_right_type" value, read once here; when it equals "3", an empty result also hides
     * the tab row.
     */
    private String mMyRight;
    /**
     * Root container that starts hidden and is shown either at once or when the first-visit hint
     * dialog opens.
     */
    private LinearLayout r_r_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //修改状态栏字体颜色
        try {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
// 状态栏返回跟背景状态栏相同的颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// 设置状态栏颜色
                window.setStatusBarColor(getResources().getColor(R.color.topcoloryellow));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
//字体设为黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.dialog_add_zj_contact);
        context = this;
        Resources resources = this.getResources();
        // Looks up the system status bar height so that r_all can be padded down by exactly that
        // amount, keeping its content out from under the status bar.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        r_r_all = (LinearLayout) findViewById(R.id.r_r_all);
        mMyRight = SharedPfUtils.getData(context, "my_right_type", "");
        // The first-visit flag defaults to true, so the hint dialog appears on the first open
        // only.
        boolean b = SharedPfUtils.getData(context, "isFirstIntoAddZj", true);
        if (b){
            // The hint is posted 500 ms later. The flag is saved as false right after show(), so
            // leaving before dismissing the dialog still counts as seen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    r_r_all.setVisibility(View.VISIBLE);
                    final CustomDialog customDialog = new CustomDialog(context, R.style.custom_dialog2, "未关注用户也可直接发起聊天。关注成功后用户信息会保存到消息>通讯录中。如需关注直属总监，请点击界面右上角关注总监查看");
                    customDialog.setCanceledOnTouchOutside(false);
                    customDialog.show();
                    SharedPfUtils.saveData(context,"isFirstIntoAddZj",false);
                    customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            r_r_all.setVisibility(View.VISIBLE);
                        }
                    });
                }
            },500);
        }else {
            r_r_all.setVisibility(View.VISIBLE);
        }
        LinearLayout r_all = (LinearLayout) findViewById(R.id.r_all);
        r_all.setPadding(0,height,0,0);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.main_srl);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared after 200 ms whatever the request does; the callbacks
                // clear it again when they finish.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                },200);
                new Thread(){
                    @Override
                    public void run() {
                        // Resetting to page 1 makes the success callback replace the list instead
                        // of appending to it.
                        page = 1;
                        getZjNextList();
                    }
                }.start();

            }
        });

        LinearLayout ll_tab = (LinearLayout) findViewById(R.id.ll_tab);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        r_tab = (LinearLayout) findViewById(R.id.r_tab);
        // A 10dp spacer goes before each tab row; because the rows themselves are added only for
        // some rights values, a spacer can appear without a row after it.
        r_tab.addView(new View(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getPxByDp(10)));
        addYellowTab();
        r_tab.addView(new View(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getPxByDp(10)));
        addTab();
        lv_contact = (ListView) findViewById(R.id.lv_contact);

        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        im_no_data = (ImageView) findViewById(R.id.im_no_data);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        loadingDialog = new LoadingDialog(context, R.style.Dialog_Fullscreen);
        // Shows the loading dialog before the first fetch; both callbacks dismiss it with
        // showOrCloseLoading(1).
        showOrCloseLoading(0);
        new Thread() {
            @Override
            public void run() {
                getZjNextList();
            }
        }.start();

        lv_contact.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    //到了最底部的时候
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        new Thread() {
                            @Override
                            public void run() {
                                page++;
                                getZjNextList();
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
    }

    /**
     * Builds the query from the stored "code", the current sort and filter tab indexes and the
     * page, merges common fields through BaseMap.getMapAll, and adds "sign" last so the signature
     * is computed over every other parameter. If signing throws, the request goes out without
     * "sign".
     */
    private void getZjNextList() {
        SharedPreferences sp = context.getSharedPreferences("pinpinke", Context.MODE_PRIVATE);
        String code = sp.getString("code", "");
        // Captures the page at call time so the callback decides between reset and append by the
        // page this request asked for, not by whatever page holds when the response arrives.
        final int requestPage = page;
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("order", String.valueOf(order_type));
        params.put("type", String.valueOf(query_type));
        params.put("page", String.valueOf(requestPage));
        params = BaseMap.getMapAll(params, context);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost((Activity) context, getResources().getString(R.string.url), "/zjnextlist", params, new HttpSenderPlus.HttpCallBack() {

            @Override
            public void onSuccessful(String data) {
                // Page 1 starts a fresh list, and later pages add to it. For example, page 1 with
                // 10 items gives 10, page 2 with 10 more gives 20, and a page whose list is null
                // leaves it at 20.
                if (requestPage == 1 || nextArrayList == null) {
                    nextArrayList = new ArrayList<>();
                }
                NextList nextList = JSON.parseObject(data, NextList.class);
                if (null != nextList.getList()) {
                    nextArrayList.addAll(nextList.getList());
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showOrCloseLoading(1);
                        if (nextArrayList == null) {
                            lv_contact.setVisibility(View.GONE);
                            if ("3".equals(mMyRight)) {
                                r_tab.setVisibility(View.GONE);
                            } else {
                                r_tab.setVisibility(View.VISIBLE);
                            }
                            ll_no_data.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            // A non-empty list shows the rows and the tab row and rebinds the
                            // adapter. An empty one shows the empty-state view and hides the tab
                            // row only when mMyRight is "3".
                            if (nextArrayList.size() > 0) {
                                lv_contact.setVisibility(View.VISIBLE);
                                r_tab.setVisibility(View.VISIBLE);
                                ll_no_data.setVisibility(View.GONE);
                                setAdapter(nextArrayList);
                            } else {
                                lv_contact.setVisibility(View.GONE);
                                if ("3".equals(mMyRight)) {
                                    r_tab.setVisibility(View.GONE);
                                } else {
                                    r_tab.setVisibility(View.VISIBLE);
                                }
                                ll_no_data.setVisibility(View.VISIBLE);
                            }
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                // A failure hides the list and shows the empty-state view even if earlier pages
                // had loaded.
                Log.e("AddZjContact", "onFail: ");
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showOrCloseLoading(1);
                        swipeRefreshLayout.setRefreshing(false);
                        lv_contact.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                    }
                });
            }

        });
    }


    /**
     * 设置tab点击事件
     */
    private void setTabOnclick(final LinearLayout ll_tab) {
        // When offline this only shows a toast and attaches no listeners, so the tabs stay inert
        // for this activity instance.
        if (!NetWork.isNetworkAvalible(context)) {
            ToastUtil.getInstance()._short(context, "网络异常");

        } else {
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                RelativeLayout ll_text = (RelativeLayout) ll_tab.getChildAt(i);
                // Each tab's view id becomes its index, which the click handler reads back as
                // order_type. For example, tapping the third tab sends order "2".
                ll_text.setId(i);
                ll_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // All tabs are reset to the grey unselected look before the tapped one is
                        // highlighted, so only one tab appears selected.
                        for (int i = 0; i < ll_tab.getChildCount(); i++) {
                            ll_tab.getChildAt(i).findViewById(R.id.bottom_line).setVisibility(View.GONE);

                            ((TextView) ll_tab.getChildAt(i).findViewById(R.id.title)).setTextColor(Color.parseColor("#9B9B9B"));
                        }
                        RelativeLayout ll_text = (RelativeLayout) v;
                        ll_text.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);

                        ((TextView) ll_text.findViewById(R.id.title)).setTextColor(Color.parseColor("#4e4e4e"));

                        order_type = v.getId();
                        showOrCloseLoading(0);
                        new Thread() {
                            @Override
                            public void run() {
                                page = 1;
                                getZjNextList();
                            }
                        }.start();
                    }
                });
            }
        }

    }

    /**
     * Adds the three sort tabs only for rights values "0", "1" or "2", with the first tab
     * highlighted to match order_type starting at 0.
     */
    private void addTab() {
        String[] tabTexts = {"升级时间", "出单量", "团队人数"};
        String myRight = SharedPfUtils.getData(context, "my_right_type", "");
        if (myRight.equals("0") || myRight.equals("1") || myRight.equals("2")) {
            LinearLayout ll_tab = Util.addTab(context, tabTexts);
            setTabOnclick(ll_tab);
            ll_tab.getChildAt(0).findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
            ((TextView) ll_tab.getChildAt(0).findViewById(R.id.title)).setTextColor(Color.parseColor("#4e4e4e"));
            r_tab.addView(ll_tab);
        }
    }

    /**
     * Adds the four filter tabs only for rights values "0" or "1"; the row is built by
     * Util.addTabForYellow from the rights value.
     */
    private void addYellowTab() {
        String[] tabTexts = {"直属\n运营总监", "间接\n运营总监", "直属\n高级总监", "间接\n高级总监"};
        String myRight = SharedPfUtils.getData(context, "my_right_type", "");
        if (myRight.equals("0") || myRight.equals("1")) {
            LinearLayout ll_tab = Util.addTabForYellow(context, tabTexts, myRight, 2);
            setYellowTabOnclick(ll_tab);
            r_tab.addView(ll_tab);
        }
    }

    /**
     * 设置黄色tab点击事件
     */
    private void setYellowTabOnclick(final LinearLayout ll_tab) {
        // Offline it only toasts, as in setTabOnclick. Otherwise the first tab is pre-highlighted
        // to match query_type starting at 0.
        if (!NetWork.isNetworkAvalible(context)) {
            ToastUtil.getInstance()._short(context, "网络异常");
        } else {
            ((TextView) ll_tab.getChildAt(0).findViewById(R.id.tv_title)).setBackgroundResource(R.drawable.shape_yellow_yuan);
            ((TextView) ll_tab.getChildAt(0).findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#4E4E4E"));
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                RelativeLayout ll_text = (RelativeLayout) ll_tab.getChildAt(i);
                // Each tab's view id becomes its index, which the click handler stores as
                // query_type and then reloads from page 1.
                ll_text.setId(i);
                ll_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        for (int i = 0; i < ll_tab.getChildCount(); i++) {
                            ((TextView) ll_tab.getChildAt(i).findViewById(R.id.tv_title)).setBackgroundResource(R.drawable.shape_white_yuan);
                            ((TextView) ll_tab.getChildAt(i).findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#9B9B9B"));
                        }
                        ((TextView) ll_text.findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#4E4E4E"));
                        RelativeLayout ll_text = (RelativeLayout) v;
                        ((TextView) ll_text.findViewById(R.id.tv_title)).setBackgroundResource(R.drawable.shape_yellow_yuan);
                        query_type = v.getId();
                        showOrCloseLoading(0);
                        new Thread() {
                            @Override
                            public void run() {
                                page = 1;
                                getZjNextList();
                            }
                        }.start();
                    }
                });
            }
        }
    }

    /**
     * Builds a new adapter when none exists, when the list currently holds a GroupAdapter, or when
     * page is 1; otherwise it passes the grown list to setDatas. The ShowLoading callbacks let the
     * adapter drive the same loading dialog.
     */
    private void setAdapter(ArrayList<NextList.item_next> teamContact) {
        if (contactAdapter == null || lv_contact.getAdapter() instanceof GroupAdapter || page == 1) {
            contactAdapter = new ContactAddAdapter(context, teamContact, new ContactAddAdapter.ShowLoading() {
                @Override
                public void show() {
                    showOrCloseLoading(0);
                }

                @Override
                public void hide() {
                    showOrCloseLoading(1);
                }
            });
            lv_contact.setAdapter(contactAdapter);

        } else {
            contactAdapter.setDatas(teamContact);
        }
        // The query type and entry type are applied after both branches, because the adapter may
        // just have been replaced.
        contactAdapter.setQuery_type(query_type);
        contactAdapter.setIntoType(1);

    }

    /**
     * An argument of 0 shows the shared loading dialog, and any other value dismisses it.
     */
    public void showOrCloseLoading(int showOrClose) {
        if (loadingDialog == null && loadingDialog.isShowing()) {
            return;
        } else {
            if (showOrClose == 0) {
                loadingDialog.show();
            } else {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume. Because onResume also follows onCreate, the first open
        // sends two page-1 requests.
        new Thread() {
            @Override
            public void run() {
                page = 1;
                getZjNextList();
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
