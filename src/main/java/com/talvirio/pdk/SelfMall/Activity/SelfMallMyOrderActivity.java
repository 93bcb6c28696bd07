/*
 * Shows the user's mall orders in a tabbed, paged list and lets each row act on its order: pay,
 * cancel, confirm receipt, request a refund, change the delivery address, view tracking or buy
 * again. A tab click or a pull gesture sets the shared type and page fields and calls
 * reqOrderList. reqOrderList posts a signed request on a background thread and passes the returned
 * records string to setOrders on the UI thread, which replaces or extends mOrderInfoList.
 * MyAdapter draws that list and picks each row's controls from the order status, and its click
 * handlers start the dialogs, requests and screens. Cancelling or refunding reloads page 1 on
 * success, and onResume reloads page 1 every time the screen comes back.
 */
package com.talvirio.pdk.SelfMall.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Model.MallOrderInfo;
import com.talvirio.pdk.SelfMall.Model.MallSendPayInfo;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.CheckDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.WuliuDialog;
import com.talvirio.pdk.view.XListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * The activity registers itself in BaseApplication's mall activity list when it is created. The
 * five filter tabs each pair a label with an underline view: the selected tab uses color25 with
 * its underline visible, and every other tab uses color9B with its underline gone.
 */
public class SelfMallMyOrderActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_order_all)
    TextView tvOrderAll;
    @BindView(R.id.line_order_all)
    TextView lineOrderAll;
    @BindView(R.id.ll_order_all)
    LinearLayout llOrderAll;
    @BindView(R.id.tv_order_wait_pay)
    TextView tvOrderWaitPay;
    @BindView(R.id.line_order_wait_pay)
    TextView lineOrderWaitPay;
    @BindView(R.id.ll_order_wait_pay)
    LinearLayout llOrderWaitPay;
    @BindView(R.id.tv_order_wait_send)
    TextView tvOrderWaitSend;
    @BindView(R.id.line_order_wait_send)
    TextView lineOrderWaitSend;
    @BindView(R.id.ll_order_wait_send)
    LinearLayout llOrderWaitSend;
    @BindView(R.id.tv_order_wait)
    TextView tvOrderWait;
    @BindView(R.id.line_order_wait)
    TextView lineOrderWait;
    @BindView(R.id.ll_order_wait)
    LinearLayout llOrderWait;
    @BindView(R.id.tv_order_finish)
    TextView tvOrderFinish;
    @BindView(R.id.line_order_finish)
    TextView lineOrderFinish;
    @BindView(R.id.ll_order_finish)
    LinearLayout llOrderFinish;
    @BindView(R.id.x_listview)
    XListView xListview;
    @BindView(R.id.ll_no_order)
    LinearLayout llNoOrder;
    /**
     * Order filter sent as the "type" parameter. The values are 0 for ll_order_all, 4 for
     * ll_order_wait_pay, 1 for ll_order_wait_send, 5 for ll_order_wait and 2 for ll_order_finish;
     * initTab also uses it to pick the highlighted tab.
     */
    private int type = 0;
    /**
     * Page number, starting at 1. It goes back to 1 on every tab click, refresh, successful cancel
     * or refund and resume, and onLoadMore is the only place that raises it.
     */
    private int page = 1;
    private Context mContext;
    /**
     * Rows drawn by MyAdapter, held as Object but always cast to MallOrderInfo. Page 1 replaces
     * the whole field with the parsed list, and later pages are appended with addAll.
     */
    private List<Object> mOrderInfoList;
    private MyAdapter mMallOrderAdapter;
    /**
     * Holds the most recent parsed page after page 1, just before it is appended to
     * mOrderInfoList.
     */
    private List<Object> mziList;
    /**
     * Loading dialog that payOrder creates; toWXPay, the null-reply path and the failure path each
     * dismiss it, so all of them rely on payOrder having run first.
     */
    private CheckDialog mDialog;
    /**
     * getView sets this to the row it is currently drawing, so after a layout pass it holds the
     * last row drawn. Click handlers do not use it; they read the list by position or from a view
     * tag.
     */
    private MallOrderInfo mOrderInfo;
    private Dialog mShouhuoDialog;
    /**
     * Order whose address-change screen is open. The two address buttons set it and
     * onActivityResult reads it to get the order id.
     */
    private MallOrderInfo mallOrderInfo;

    /**
     * If the "tab" extra is present it must be a decimal string, because Integer.parseInt throws
     * on anything else. It sets type before initTab so the matching tab is highlighted. The lists
     * and adapter are built before initClick and reqOrderList because the callbacks those start
     * read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_layout);
        ButterKnife.bind(this);
        BaseApplication.getBaseApplication().addMallActivity(this);
        String tab = getIntent().getStringExtra("tab");
        if (tab != null) {
            type = Integer.parseInt(tab);
        }
        initTab();
        mContext = this;
        mOrderInfoList = new ArrayList<>();
        mziList = new ArrayList<>();
        mMallOrderAdapter = new MyAdapter(mContext);
        //设置状态栏颜色
        StatusBarUtil.setStatusBarColor(this, R.color.topcoloryellow);
        initClick();
        reqOrderList();
    }

    /**
     * Applies the tab styling for the current type. Any value other than 0, 1, 2, 4 or 5 leaves
     * the layout's own styling, although reqOrderList still sends that value.
     */
    private void initTab() {
        if (type == 0) {
            tvOrderAll.setTextColor(getResources().getColor(R.color.color25));
            lineOrderAll.setVisibility(View.VISIBLE);
            tvOrderWaitPay.setTextColor(getResources().getColor(R.color.color9B));
            lineOrderWaitPay.setVisibility(View.GONE);
            tvOrderWaitSend.setTextColor(getResources().getColor(R.color.color9B));
            lineOrderWaitSend.setVisibility(View.GONE);
            tvOrderWait.setTextColor(getResources().getColor(R.color.color9B));
            lineOrderWait.setVisibility(View.GONE);
            tvOrderFinish.setTextColor(getResources().getColor(R.color.color9B));
            lineOrderFinish.setVisibility(View.GONE);
        } else if (type == 1) {
            tvOrderAll.setTextColor(getResources().getColor(R.color.color9B));
            lineOrderAll.setVisibility(View.GONE);
            tvOrderWaitPay.setTextColor(getResources().getColor(R.color.color9B));
            lineOrderWaitPay.setVisibility(View.GONE);
            tvOrderWaitSend.setTextColor(getResources().getColor(R.color.color25));
            lineOrderWaitSend.setVisibility(View.VISIBLE);
            tvOrderWait.setTextColor(getResources().getColor(R.color.color9B));
            lineOrderWait.setVisibility(View.GONE);
            tvOrderFinish.setTextColor(getResources().getColor(R.color.color9B));
            lineOrderFinish.setVisibility(View.GONE);
        } else if (type == 4) {
            tvOrderAll.setTextColor(getResources().getColor(R.color.color9B));
            lineOrderAll.setVisibility(View.GONE);
            tvOrderWaitPay.setTextColor(getResources().getColor(R.color.color25));
            lineOrderWaitPay.setVisibility(View.VISIBLE);
            tvOrderWaitSend.setTextColor(getResources().getColor(R.color.color9B));
            lineOrderWaitSend.setVisibility(View.GONE);
            tvOrderWait.setTextColor(getResources().getColor(R.color.color9B));
            lineOrderWait.setVisibility(View.GONE);
            tvOrderFinish.setTextColor(getResources().getColor(R.color.color9B));
            lineOrderFinish.setVisibility(View.GONE);
        } else if (type == 5) {
            tvOrderAll.setTextColor(getResources().getColor(R.color.color9B));
            lineOrderAll.setVisibility(View.GONE);
            tvOrderWaitPay.setTextColor(getResources().getColor(R.color.color9B));
            lineOrderWaitPay.setVisibility(View.GONE);
            tvOrderWaitSend.setTextColor(getResources().getColor(R.color.color9B));
            lineOrderWaitSend.setVisibility(View.GONE);
            tvOrderWait.setTextColor(getResources().getColor(R.color.color25));
            lineOrderWait.setVisibility(View.VISIBLE);
            tvOrderFinish.setTextColor(getResources().getColor(R.color.color9B));
            lineOrderFinish.setVisibility(View.GONE);
        } else if (type == 2) {
            tvOrderAll.setTextColor(getResources().getColor(R.color.color9B));
            lineOrderAll.setVisibility(View.GONE);
            tvOrderWaitPay.setTextColor(getResources().getColor(R.color.color9B));
            lineOrderWaitPay.setVisibility(View.GONE);
            tvOrderWaitSend.setTextColor(getResources().getColor(R.color.color9B));
            lineOrderWaitSend.setVisibility(View.GONE);
            tvOrderWait.setTextColor(getResources().getColor(R.color.color9B));
            lineOrderWait.setVisibility(View.GONE);
            tvOrderFinish.setTextColor(getResources().getColor(R.color.color25));
            lineOrderFinish.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each tab handler repeats initTab's styling inline for its own value. It then sets type,
     * resets page to 1 and reloads, so switching tabs always starts from the first page.
     */
    private void initClick() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        llOrderAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvOrderAll.setTextColor(getResources().getColor(R.color.color25));
                lineOrderAll.setVisibility(View.VISIBLE);
                tvOrderWaitPay.setTextColor(getResources().getColor(R.color.color9B));
                lineOrderWaitPay.setVisibility(View.GONE);
                tvOrderWaitSend.setTextColor(getResources().getColor(R.color.color9B));
                lineOrderWaitSend.setVisibility(View.GONE);
                tvOrderWait.setTextColor(getResources().getColor(R.color.color9B));
                lineOrderWait.setVisibility(View.GONE);
                tvOrderFinish.setTextColor(getResources().getColor(R.color.color9B));
                lineOrderFinish.setVisibility(View.GONE);
                // type and page must be set before reqOrderList, because that method copies both
                // at the moment it is called.
                type = 0;
                page = 1;
                reqOrderList();
            }
        });
        llOrderWaitPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvOrderAll.setTextColor(getResources().getColor(R.color.color9B));
                lineOrderAll.setVisibility(View.GONE);
                tvOrderWaitPay.setTextColor(getResources().getColor(R.color.color25));
                lineOrderWaitPay.setVisibility(View.VISIBLE);
                tvOrderWaitSend.setTextColor(getResources().getColor(R.color.color9B));
                lineOrderWaitSend.setVisibility(View.GONE);
                tvOrderWait.setTextColor(getResources().getColor(R.color.color9B));
                lineOrderWait.setVisibility(View.GONE);
                tvOrderFinish.setTextColor(getResources().getColor(R.color.color9B));
                lineOrderFinish.setVisibility(View.GONE);
                type = 4;
                page = 1;
                reqOrderList();
            }
        });
        llOrderWaitSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvOrderAll.setTextColor(getResources().getColor(R.color.color9B));
                lineOrderAll.setVisibility(View.GONE);
                tvOrderWaitPay.setTextColor(getResources().getColor(R.color.color9B));
                lineOrderWaitPay.setVisibility(View.GONE);
                tvOrderWaitSend.setTextColor(getResources().getColor(R.color.color25));
                lineOrderWaitSend.setVisibility(View.VISIBLE);
                tvOrderWait.setTextColor(getResources().getColor(R.color.color9B));
                lineOrderWait.setVisibility(View.GONE);
                tvOrderFinish.setTextColor(getResources().getColor(R.color.color9B));
                lineOrderFinish.setVisibility(View.GONE);
                type = 1;
                page = 1;
                reqOrderList();
            }
        });
        llOrderWait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvOrderAll.setTextColor(getResources().getColor(R.color.color9B));
                lineOrderAll.setVisibility(View.GONE);
                tvOrderWaitPay.setTextColor(getResources().getColor(R.color.color9B));
                lineOrderWaitPay.setVisibility(View.GONE);
                tvOrderWaitSend.setTextColor(getResources().getColor(R.color.color9B));
                lineOrderWaitSend.setVisibility(View.GONE);
                tvOrderWait.setTextColor(getResources().getColor(R.color.color25));
                lineOrderWait.setVisibility(View.VISIBLE);
                tvOrderFinish.setTextColor(getResources().getColor(R.color.color9B));
                lineOrderFinish.setVisibility(View.GONE);
                type = 5;
                page = 1;
                reqOrderList();
            }
        });
        llOrderFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvOrderAll.setTextColor(getResources().getColor(R.color.color9B));
                lineOrderAll.setVisibility(View.GONE);
                tvOrderWaitPay.setTextColor(getResources().getColor(R.color.color9B));
                lineOrderWaitPay.setVisibility(View.GONE);
                tvOrderWaitSend.setTextColor(getResources().getColor(R.color.color9B));
                lineOrderWaitSend.setVisibility(View.GONE);
                tvOrderWait.setTextColor(getResources().getColor(R.color.color9B));
                lineOrderWait.setVisibility(View.GONE);
                tvOrderFinish.setTextColor(getResources().getColor(R.color.color25));
                lineOrderFinish.setVisibility(View.VISIBLE);
                type = 2;
                page = 1;
                reqOrderList();
            }
        });
        // Both gestures check the network first. Refresh resets page to 1 even when offline.
        // Load-more raises page only after the check passes, so a failed attempt skips no page: at
        // page 2, an offline load-more keeps 2 and the next successful one asks for 3.
        xListview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (NetJudgeUtils.getNetConnection(mContext)) {
                    // The empty-state view is hidden before reloading so the list is on screen
                    // when setOrders fills it.
                    llNoOrder.setVisibility(View.GONE);
                    xListview.setVisibility(View.VISIBLE);
                    reqOrderList();
                } else {
                    ToastUtils.show("网络异常！");
                }
            }

            @Override
            public void onLoadMore() {
                if (NetJudgeUtils.getNetConnection(mContext)) {
                    page++;
                    llNoOrder.setVisibility(View.GONE);
                    xListview.setVisibility(View.VISIBLE);
                    reqOrderList();
                } else {
                    ToastUtils.show("网络异常！");
                }
            }
        });
    }

    /**
     * Static flag that starts at "0". In this class it is only ever set to "1", just before a
     * payment is handed to the pay SDK. Because it is static it outlives this activity and other
     * classes can see it.
     */
    public static String myOrderWaitPay = "0";

    /**
     * Counts list requests. Each request keeps its own number, and its success is applied only if
     * no later request has started.
     */
    private final AtomicInteger mListReqSeq = new AtomicInteger();

    /**
     * The sequence number, type and page are copied on the calling thread, so changing the fields
     * later does not change this request. Example: opening the screen runs onCreate and then
     * onResume, which makes requests 1 and 2 for the same tab and page. When request 1 answers,
     * the counter already reads 2, so its records are dropped and only request 2 fills the list.
     */
    private void reqOrderList() {
        //获取订单列表
        final int seq = mListReqSeq.incrementAndGet();
        final int reqType = type;
        final int reqPage = page;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();

                params.put("code", SplashActivity.code);
                params.put("type", reqType + "");
                params.put("page", reqPage + "");
                // BaseMap.getMapAll merges the common parameters in before signing. createSign
                // works on the map as it stands here, so any parameter added after this point
                // would not be covered by the sign. If the encoding exception is caught, the
                // request is still sent, only without a sign.
                params = BaseMap.getMapAll(params, mContext);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // Posts to /supportOrder under the base URL from BaseApplication. Both outcomes
                // post their view work through runOnUiThread.
                HttpSenderPlus.getInstance().doPost(SelfMallMyOrderActivity.this, BaseApplication.getAppurl(), "/supportOrder",
                        params, new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String data) {
                                Log.i("orderssss", data);
                                try {
                                    JSONObject object = new JSONObject(data);
                                    // Only the "records" field of the reply is used. optString
                                    // returns an empty string when that field is missing, and a
                                    // reply that is not JSON is only logged, leaving the list
                                    // unchanged.
                                    final String orders = object.optString("records");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A success is applied only if it is still the newest
                                            // request and neither tab nor page has changed since
                                            // it was sent. For example, if the user switches from
                                            // tab 0 to tab 4 before the reply arrives, type no
                                            // longer equals reqType and the old records are not
                                            // shown.
                                            if (seq == mListReqSeq.get() && reqType == type && reqPage == page) {
                                                setOrders(orders);
                                            }
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(final String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A failure checks only the sequence number. A stale
                                        // failure is ignored, but the newest one always shows the
                                        // server message and swaps the list for the empty-state
                                        // view, whatever the page.
                                        if (seq != mListReqSeq.get()) {
                                            return;
                                        }
                                        ToastUtils.show(msg);
                                        xListview.setVisibility(View.GONE);
                                        llNoOrder.setVisibility(View.VISIBLE);

                                    }
                                });
                            }
                        });
            }
        }).start();
    }

    /**
     * The records arrive as a JSON array string, and only the exact literal "[]" counts as no
     * records. Page 1 replaces the list and reattaches the adapter; later pages append and notify.
     * Fewer than 10 records marks the last page: load-more is turned off and the footer text is
     * set. Example: page 1 with 10 rows turns load-more on; if page 2 then returns 3, the list
     * grows to 13 and load-more is turned off.
     */
    private void setOrders(String orders) {
        if (page == 1) {
            if (!orders.equals("[]")) {
                mOrderInfoList.clear();
                xListview.setVisibility(View.VISIBLE);
                // The parser's result replaces the field. The adapter reads the field on every
                // call, so it sees the new list without being rebuilt.
                mOrderInfoList = ParseJsonCommon.parseJsonData(orders, MallOrderInfo.class);
                xListview.setAdapter(mMallOrderAdapter);
                xListview.stopRefresh();
                if (mOrderInfoList.size() < 10) {
                    xListview.stopRefresh();
                    xListview.stopLoadMore();
                    xListview.setFootText();
                    xListview.setPullLoadEnable(false);
                } else {
                    xListview.setPullLoadEnable(true);
                }
            } else {
                // An empty first page swaps the list for the empty-state view.
                xListview.setVisibility(View.GONE);
                llNoOrder.setVisibility(View.VISIBLE);
            }

        } else {
            // On later pages, a "[]" reply or an empty parsed list only stops the loading
            // indicators and sets the footer text. Load-more is left as it was.
            if (!orders.equals("[]")) {
                xListview.setVisibility(View.VISIBLE);
                mziList.clear();
                mziList = ParseJsonCommon.parseJsonData(orders, MallOrderInfo.class);
                if (mziList.size() > 0) {
                    mOrderInfoList.addAll(mziList);
                    mMallOrderAdapter.notifyDataSetChanged();
                    if (mziList.size() < 10) {
                        xListview.setPullLoadEnable(false);
                        xListview.stopRefresh();
                        xListview.stopLoadMore();
                        xListview.setFootText();
                    } else {
                        xListview.setPullLoadEnable(true);
                    }
                } else {
                    xListview.stopRefresh();
                    xListview.stopLoadMore();
                    xListview.setFootText();
                }
            } else {
                xListview.stopRefresh();
                xListview.stopLoadMore();
                xListview.setFootText();
            }
        }
    }

    /**
     * Posts a confirm-receipt request for one order id on a new thread, using the same signing
     * steps as the list request. On success it opens the receipt success screen with from "0" and
     * the order id. The list is not reloaded here; onResume reloads page 1 when the user comes
     * back.
     */
    private void shouhuo(final String order_id) {
        //确认收货
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();

                params.put("code", SplashActivity.code);
                params.put("order_id", order_id);

                params = BaseMap.getMapAll(params, mContext);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost(SelfMallMyOrderActivity.this, BaseApplication.getAppurl(), "/confirmHarvestOrder",
                        params, new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String data) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(SelfMallMyOrderActivity.this, SelfMallShouhuoSuccessActivity.class);
                                        intent.putExtra("from", "0");
                                        intent.putExtra("order_id", order_id);
                                        startActivity(intent);
                                    }
                                });
                            }

                            @Override
                            public void onFail(String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Failures show a fixed message instead of the server's
                                        // text.
                                        ToastUtils.show("网络延迟，请稍后再试。");
                                        mShouhuoDialog.dismiss();
                                    }
                                });
                            }
                        });
            }
        }).start();
    }

    /**
     * A new confirm-receipt dialog is built only when none is showing, so repeated taps cannot
     * stack dialogs; the inner isShowing check passes for the dialog just built. The confirm
     * button captures the order id, sends the request and then closes the dialog. The dialog width
     * is 300 dp, converted to pixels by AndroidUtils.dip2px.
     */
    private void showShouhuoDialog(final String id) {
        if (mShouhuoDialog == null || !mShouhuoDialog.isShowing()) {
            mShouhuoDialog = new Dialog(mContext, R.style.FullHeightDialog);
            mShouhuoDialog.setCanceledOnTouchOutside(false);//触摸其他地方不可取消
            if (!mShouhuoDialog.isShowing()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_shouhuo, null);
                mShouhuoDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(mContext, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout ll_cancel = view.findViewById(R.id.ll_cancel);
                LinearLayout ll_sure = view.findViewById(R.id.ll_sure);
                ll_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mShouhuoDialog.dismiss();
                    }
                });
                ll_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shouhuo(id);
                        mShouhuoDialog.dismiss();
                    }
                });
                mShouhuoDialog.show();
            }
        }
    }

    private void showWuliuDialog(MallOrderInfo info) {
        WuliuDialog dialog = new WuliuDialog(this, info.getExpress_num(), info.getExpress_name());
        dialog.show();
    }

    /**
     * Pay parameters from /mall/unpaidPayment. They are written on the network callback's thread
     * and read by toWXPay on the UI thread.
     */
    private MallSendPayInfo mWaitPayInfo;

    /**
     * Needs a non-null mWaitPayInfo and an mDialog created by payOrder; payOrder checks the first
     * before calling. The app id from the reply is used both to create and to register the WeChat
     * API object. Every PayReq field except packageValue is copied unchanged from the reply,
     * including the sign. packageValue is the fixed value the WeChat SDK uses for app payment.
     */
    private void toWXPay() {
        //微信支付
        mDialog.dismiss();
        IWXAPI api = WXAPIFactory.createWXAPI(this, mWaitPayInfo.getAppid(), false);
        api.registerApp(mWaitPayInfo.getAppid());
        PayReq request = new PayReq();

        request.appId = mWaitPayInfo.getAppid();
        request.partnerId = mWaitPayInfo.getPartnerid();
        request.prepayId = mWaitPayInfo.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = mWaitPayInfo.getNoncestr();
        request.timeStamp = mWaitPayInfo.getTimestamp();
        request.sign = mWaitPayInfo.getSign();
        api.sendReq(request);

    }

    /**
     * Shows the loading dialog, then posts the order id to /mall/unpaidPayment on the shared
     * normal thread pool to fetch pay parameters. The reply is parsed into MallSendPayInfo. If
     * parsing gives null, the dialog just closes with no message. Otherwise myOrderWaitPay becomes
     * "1" and toWXPay starts the payment.
     */
    public void payOrder(final String mOrder_id) {
        mDialog = new CheckDialog(this, R.style.custom_dialog2);
        mDialog.setLoadingStr("正在获取支付结果");
        mDialog.show();
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();

                params.put("code", SplashActivity.code);
                params.put("order_id", mOrder_id);
                params = BaseMap.getMapAll(params, mContext);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The parse runs on the callback's thread, and the result is stored in the field
                // before the UI runnable reads it.
                HttpSenderPlus.getInstance().doPost(SelfMallMyOrderActivity.this, BaseApplication.getAppurl(), "/mall/unpaidPayment", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        mWaitPayInfo = ParseJsonCommon.parseJsonDataToObjectInner(data, MallSendPayInfo.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mWaitPayInfo == null) {
                                    mDialog.dismiss();
                                    return;
                                }
                                myOrderWaitPay = "1";
                                toWXPay();
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                                mDialog.dismiss();
                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * Posts a cancel request for one order on the shared pool. Success shows no message; it resets
     * page and reloads. The reload is started from the callback; reqOrderList copies type and page
     * right there and then runs its own request on a new thread.
     */
    public void cancelOrder(final String mOrder_id) {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();

                params.put("code", SplashActivity.code);
                params.put("order_id", mOrder_id);
                params = BaseMap.getMapAll(params, mContext);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost(SelfMallMyOrderActivity.this, BaseApplication.getAppurl(), "/mall/cancelOrder", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        page = 1;
                        reqOrderList();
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


    private Dialog mCancelDialog;

    /**
     * Works like the receipt dialog: it is built only when none is showing and uses
     * dialog_cancel_order. Confirming calls cancelOrder with the captured order id and then closes
     * the dialog.
     */
    private void showCancelOrderDialog(final String orderId) {
        if (mCancelDialog == null || !mCancelDialog.isShowing()) {
            mCancelDialog = new Dialog(mContext, R.style.FullHeightDialog);
            mCancelDialog.setCanceledOnTouchOutside(false);//触摸其他地方不可取消
            if (!mCancelDialog.isShowing()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_cancel_order, null);
                mCancelDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(mContext, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout ll_cancel = view.findViewById(R.id.ll_cancel);
                LinearLayout ll_sure = view.findViewById(R.id.ll_sure);
                ll_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCancelDialog.dismiss();
                    }
                });
                ll_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder(orderId);
                        mCancelDialog.dismiss();
                    }
                });
                mCancelDialog.show();
            }
        }
    }

    /**
     * Reloads page 1 every time the screen returns, which is how the list reflects changes made in
     * the pay, receipt, detail and address screens. On first start, onCreate has already requested
     * once; the sequence counter keeps only this second result.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        reqOrderList();
    }

    private Dialog mRefundDialog;

    /**
     * Works like the other confirmation dialogs, using dialog_refund. Confirming calls refundOrder
     * for the captured order id and then closes the dialog.
     */
    private void showRefundDialogDialog(final String order_id) {
        if (mRefundDialog == null || !mRefundDialog.isShowing()) {
            mRefundDialog = new Dialog(mContext, R.style.FullHeightDialog);
            mRefundDialog.setCanceledOnTouchOutside(false);//触摸其他地方不可取消
            if (!mRefundDialog.isShowing()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_refund, null);
                mRefundDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(mContext, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout ll_cancel = view.findViewById(R.id.ll_cancel);
                LinearLayout ll_sure = view.findViewById(R.id.ll_sure);
                ll_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRefundDialog.dismiss();
                    }
                });
                ll_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refundOrder(order_id);
                        mRefundDialog.dismiss();
                    }
                });
                mRefundDialog.show();
            }
        }
    }

    /**
     * Reads mOrderInfoList straight from the activity, so a replacement or append shows after
     * setAdapter or notifyDataSetChanged. The item id is simply the position.
     */
    private class MyAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private Context context;

        public MyAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mOrderInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return mOrderInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new row on every call instead of reusing convertView, so no row keeps
         * visibility or listeners from another order. Defaults come first: the commit area is
         * shown, and the wait-order and daifahuo areas are hidden. The status branch then
         * overrides them, and a status outside "1" to "7" keeps the defaults.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            orderHolder holder = new orderHolder();
            mOrderInfo = (MallOrderInfo) mOrderInfoList.get(position);
            convertView = inflater.inflate(R.layout.order_item, null);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_order_status);
            holder.iv_goods_pic = (RoundedImageView) convertView.findViewById(R.id.iv_goods_pic);
            holder.tv_goods_title = (TextView) convertView.findViewById(R.id.tv_goods_title);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.iv_button = (ImageView) convertView.findViewById(R.id.iv_button);
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.rl_commit = (RelativeLayout) convertView.findViewById(R.id.rl_commit);
            holder.rl_wait_order = (RelativeLayout) convertView.findViewById(R.id.rl_wait_order);
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.tv_zhifu_button = (TextView) convertView.findViewById(R.id.tv_zhifu_button);
            holder.tv_cancel_order = (TextView) convertView.findViewById(R.id.tv_cancel_order);
            holder.tv_goods_num = (TextView) convertView.findViewById(R.id.tv_goods_num);
            holder.tv_goods_num.setText(mOrderInfo.getBuy_num());
            holder.iv_check_wuliu = (ImageView) convertView.findViewById(R.id.iv_check_wiliu);
            holder.tv_sku_name = (TextView) convertView.findViewById(R.id.tv_sku_name);
            holder.tv_update_site = convertView.findViewById(R.id.tv_update_site);
            holder.ll_daifahuo = convertView.findViewById(R.id.ll_daifahuo);
            holder.tv_tip = convertView.findViewById(R.id.tv_tip);
            holder.tv_update_site1 = convertView.findViewById(R.id.tv_update_site1);
            holder.tv_refund = convertView.findViewById(R.id.tv_refund);
            holder.tv_refunding = convertView.findViewById(R.id.tv_refunding);

            // The cancel button stores the order being drawn now as a tag. The other handlers
            // instead look up the order by position when they are clicked.
            holder.tv_cancel_order.setTag(R.id.img_id_id, mOrderInfo);
            holder.rl_commit.setVisibility(View.VISIBLE);
            holder.rl_wait_order.setVisibility(View.GONE);
            holder.ll_daifahuo.setVisibility(View.GONE);
            // Statuses are compared as strings. "5" labels the row 待收货, shows the logistics button
            // and leaves iv_button visible; clicking iv_button then confirms receipt.
            if ("5".equals(mOrderInfo.getStatus())) {
                holder.tv_status.setText("待收货");
                holder.rl_wait_order.setVisibility(View.GONE);
                holder.iv_check_wuliu.setVisibility(View.VISIBLE);
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.colorFFa200));
                holder.iv_button.setVisibility(View.VISIBLE);
            } else if ("2".equals(mOrderInfo.getStatus())) {
                holder.tv_status.setText("已完成");
                holder.iv_check_wuliu.setVisibility(View.GONE);
                holder.rl_wait_order.setVisibility(View.GONE);
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.colorA8));
                holder.iv_button.setVisibility(View.VISIBLE);
                holder.iv_button.setImageResource(R.mipmap.mall_buy_again);

            } else if ("3".equals(mOrderInfo.getStatus())) {
                holder.tv_status.setText("已关闭");
                holder.rl_wait_order.setVisibility(View.GONE);
                holder.iv_check_wuliu.setVisibility(View.GONE);
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.colorA8));
                holder.iv_button.setVisibility(View.VISIBLE);
                holder.iv_button.setImageResource(R.mipmap.mall_buy_again);
            } else if ("4".equals(mOrderInfo.getStatus())) {
                holder.tv_status.setText("待付款");
                holder.iv_check_wuliu.setVisibility(View.GONE);
                holder.rl_commit.setVisibility(View.GONE);
                holder.rl_wait_order.setVisibility(View.VISIBLE);
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.colorFFa200));
                holder.iv_button.setImageResource(R.mipmap.mall_buy_again);
            } else if ("1".equals(mOrderInfo.getStatus())) {
                holder.tv_status.setText("待发货");
                holder.rl_wait_order.setVisibility(View.GONE);
                holder.rl_commit.setVisibility(View.GONE);
                holder.iv_check_wuliu.setVisibility(View.GONE);
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.colorFFa200));
                holder.ll_daifahuo.setVisibility(View.VISIBLE);
                holder.tv_tip.setVisibility(View.GONE); // 提示发货
                holder.tv_update_site1.setVisibility(View.VISIBLE);
                holder.tv_refund.setVisibility(View.VISIBLE);
                holder.tv_refunding.setVisibility(View.GONE);

            } else if ("6".equals(mOrderInfo.getStatus())) {
                holder.tv_status.setText("待发货");
                holder.rl_wait_order.setVisibility(View.GONE);
                holder.rl_commit.setVisibility(View.GONE);
                holder.iv_check_wuliu.setVisibility(View.GONE);
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.colorFFa200));
                holder.ll_daifahuo.setVisibility(View.VISIBLE);
                holder.tv_tip.setVisibility(View.VISIBLE);
                holder.tv_update_site1.setVisibility(View.GONE);
                holder.tv_refund.setVisibility(View.GONE);
                holder.tv_refunding.setVisibility(View.GONE);

            } else if ("7".equals(mOrderInfo.getStatus())) {
                holder.tv_status.setText("待发货");
                holder.rl_wait_order.setVisibility(View.GONE);
                holder.rl_commit.setVisibility(View.GONE);
                holder.iv_check_wuliu.setVisibility(View.GONE);
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.colorFFa200));
                holder.ll_daifahuo.setVisibility(View.VISIBLE);
                holder.tv_tip.setVisibility(View.GONE);
                holder.tv_update_site1.setVisibility(View.GONE);
                holder.tv_refund.setVisibility(View.GONE);
                holder.tv_refunding.setVisibility(View.VISIBLE);
            }

            holder.tv_sku_name.setText(mOrderInfo.getSku_name());
            holder.tv_goods_title.setText(mOrderInfo.getGoods_name());
            holder.tv_price.setText(mOrderInfo.getGoods_price());
            // goods_image may list several URLs separated by commas, and only the first is loaded,
            // with no_pic shown while loading and on error. For "a.jpg,b.jpg", a.jpg is loaded.
            // For ",b.jpg" the first entry is empty and for "," the split is empty, so nothing is
            // loaded and the layout's image stays.
            if (mOrderInfo.getGoods_image() != null && !mOrderInfo.getGoods_image().equals("")) {
                String imgurl = "";
                String[] imgs = mOrderInfo.getGoods_image().split(",");
                if (imgs.length > 0) {
                    imgurl = imgs[0];
                }
                if (imgurl.length() > 0) {
                    Glide.with(mContext)
                            .applyDefaultRequestOptions(new RequestOptions()
                                    .placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic))
                            .load(imgurl)
                            .into(holder.iv_goods_pic);
                }
            }
            // Position-based handlers read the order from mOrderInfoList when clicked, so they
            // expect the list to still have an entry at that position.
            holder.iv_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status "5" opens the confirm-receipt dialog. Every other status opens the
                    // goods detail screen with the order's goods id.
                    MallOrderInfo info = (MallOrderInfo) mOrderInfoList.get(position);
                    if ("5".equals(info.getStatus())) {//确认收货
                        showShouhuoDialog(info.getOrder_id());
                    } else {//再次购买
                        Intent it = new Intent(SelfMallMyOrderActivity.this, MallGoodsDetailInfoActivity.class);
                        it.putExtra("goodsId", info.getGoods_id());
                        startActivity(it);
                    }

                }
            });
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MallOrderInfo info = (MallOrderInfo) mOrderInfoList.get(position);
                    Intent intent = new Intent(SelfMallMyOrderActivity.this, MallOrderDetailAcitvity.class);
                    intent.putExtra("order_id", info.getOrder_id());
                    startActivity(intent);
                }
            });
            holder.tv_cancel_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the order stored in the tag when the row was drawn, not the list's
                    // current entry.
                    showCancelOrderDialog(((MallOrderInfo) v.getTag(R.id.img_id_id)).getOrder_id());
                }
            });
            holder.tv_zhifu_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MallOrderInfo info = (MallOrderInfo) mOrderInfoList.get(position);
                    // Starts the pay flow for this row's order.
                    payOrder(info.getOrder_id());
                }
            });
            holder.iv_check_wuliu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MallOrderInfo info = (MallOrderInfo) mOrderInfoList.get(position);
                    Intent it = new Intent(SelfMallMyOrderActivity.this, LogisticsDetailActivity.class);
                    it.putExtra("order_id", info.getOrder_id());
                    startActivity(it);
                }
            });

            // Both address buttons store the order in mallOrderInfo and then open the address
            // screen with come set to 2 and request code 100. onActivityResult needs that field to
            // know which order to change.
            holder.tv_update_site.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mallOrderInfo = (MallOrderInfo) mOrderInfoList.get(position);
                    Intent intent = new Intent(SelfMallMyOrderActivity.this, MallAddressManageAcitvity.class);
                    intent.putExtra("come", 2);
                    startActivityForResult(intent, 100);
                }
            });

            holder.tv_update_site1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mallOrderInfo = (MallOrderInfo) mOrderInfoList.get(position);
                    Intent intent = new Intent(SelfMallMyOrderActivity.this, MallAddressManageAcitvity.class);
                    intent.putExtra("come", 2);
                    startActivityForResult(intent, 100);
                }
            });

            holder.tv_refund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MallOrderInfo info = (MallOrderInfo) mOrderInfoList.get(position);
                    String order_id = info.getOrder_id();
                    showRefundDialogDialog(order_id);
                }
            });

            // Opens the order detail screen, the same one a tap on the row opens.
            holder.tv_refunding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MallOrderInfo info = (MallOrderInfo) mOrderInfoList.get(position);
                    Intent intent = new Intent(SelfMallMyOrderActivity.this, MallOrderDetailAcitvity.class);
                    intent.putExtra("order_id", info.getOrder_id());
                    startActivity(intent);
                }
            });
            return convertView;
        }


    }

    /**
     * Handles only request code 100 and does not check resultCode, so any returned intent counts
     * as a chosen address. The address id and the stored order's id go to
     * DataManager.modifyOrderAddress. A reply code of "0" means success and shows a confirmation;
     * any other code shows errorMsg. The list is not reloaded here; onResume, which runs after
     * this callback, reloads page 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null) {
                String address_id = data.getStringExtra("address_id");
                LwzLogUtil.d("拿到地址id", "address_id： " + address_id);
                // With no stored order, only a log line is written and no request is sent.
                if (mallOrderInfo == null) {
                    LwzLogUtil.d(TAG, "商品信息不存在");
                } else {
                    String order_id = mallOrderInfo.getOrder_id();
                    DataManager.getInstance().modifyOrderAddress(order_id, address_id, new CommonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(s);
                            String code = jsonObject.getString("code");
                            if (!TextUtils.equals("0", code)) {
                                String msg = jsonObject.getString("errorMsg");
                                UiUtil.showToast(msg);
                            } else {
                                UiUtil.showToast("修改地址成功");
                            }
                        }
                    });

                }
            }
        }

    }

    /**
     * Sends the refund through DataManager instead of the signed HttpSenderPlus path. A reply code
     * of "0" shows a confirmation, resets page and reloads. Any other code shows the server's
     * errorMsg and leaves the list as it is.
     */
    private void refundOrder(String order_id) {
        DataManager.getInstance().refundOrder(order_id, new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(s);
                String code = jsonObject.getString("code");
                if (!TextUtils.equals("0", code)) {
                    String msg = jsonObject.getString("errorMsg");
                    UiUtil.showToast(msg);
                } else {
                    UiUtil.showToast("已申请退款");
                    page = 1;
                    reqOrderList();
                }
            }
        });
    }

    /**
     * Plain holder for one row's views. It is filled anew in every getView call and never stored
     * on the row, so it lives only for that call.
     */
    public class orderHolder {
        TextView tv_cancel_order;
        TextView tv_status;
        RoundedImageView iv_goods_pic;
        TextView tv_goods_title;
        TextView tv_price;
        TextView tv_goods_num;
        TextView tv_sku_name;
        TextView tv_zhifu_button;
        ImageView iv_button;
        RelativeLayout rl_commit;
        RelativeLayout rl_wait_order;
        LinearLayout ll_item;
        ImageView iv_check_wuliu;
        TextView tv_update_site;
        LinearLayout ll_daifahuo;
        TextView tv_tip;
        TextView tv_update_site1;
        TextView tv_refund;
        TextView tv_refunding;
    }
}
