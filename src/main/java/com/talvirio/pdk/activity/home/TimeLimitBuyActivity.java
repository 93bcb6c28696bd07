/*
 * Shows a flash-sale screen: a horizontal strip of sessions above a vertical list of goods for the
 * chosen session, with a countdown bar for session types "0" and "1". getGoodsList starts
 * TimerLimitGoodsThread on a pool thread, and MyHandler gets the reply as message 3. The handler
 * parses the sessions, fills ChangciAdapter and TimerDownAdapter, and calls setCuont to set the
 * list margin and restart the countdown. A goods click runs TimerLimitCheckThread, and the
 * handler's cases 19 and 20 open a detail screen or report the failure. The fields mType and
 * change carry the selected session type and a "countdown ended" flag between the listeners and
 * the handler.
 */
package com.talvirio.pdk.activity.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.MallGoodsDetailInfoActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.adapter.ChangciAdapter;
import com.talvirio.pdk.adapter.TimerDownAdapter;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.TimerGoodsInfo;
import com.talvirio.pdk.model.TimerLimitGoodsInfo;
import com.talvirio.pdk.thread.TimerLimitCheckThread;
import com.talvirio.pdk.thread.TimerLimitGoodsThread;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;
import com.talvirio.pdk.view.countdown.MyCountDown;
import com.talvirio.pdk.view.countdown.OnCountDownTimerListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.ZHFTDialog;

/**
 * The launching Intent must carry a "type" string extra, because onCreate calls equals on it and
 * would throw on null.
 */
public class TimeLimitBuyActivity extends BaseActivity{




    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * Countdown bar; it is shown only for session types "0" and "1", and setCuont gives
     * refreshLayout a 40dp top margin to make room for it.
     */
    @BindView(R.id.ll_time_countdown)
    LinearLayout llTimeCountdown;
    @BindView(R.id.ll_no_goods)
    LinearLayout llNoGoods;
    @BindView(R.id.mycountdown_timer)
    MyCountDown mycountdownTimer;

    @BindView(R.id.ll_foot)
    LinearLayout llFoot;

    /**
     * Its parent must be a RelativeLayout, because setCuont casts its layout params to
     * RelativeLayout.LayoutParams.
     */
    @BindView(R.id.srl)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_changci)
    RecyclerView rvChangci;
    @BindView(R.id.rv_limit)
    RecyclerView rvLimit;



    private Context mContext;

    private int page;


    /**
     *   主页集合
     **/
    private List<Object> totalList;
    /**
     *   主页集合
     **/
    private List<TimerLimitGoodsInfo> goodsList;

    /**
     * Shown while a goods check runs; cases 19 and 20 of MyHandler dismiss it.
     */
    private CustomLoadingDialog loadingDialog;
    private TimerDownAdapter mTimerDownAdapter;
    private ChangciAdapter mChangciAdapter;
    /**
     * Last clicked goods item, stored before the check thread starts; case 19 reads its platform
     * and ids to build the detail Intent.
     */
    private TimerLimitGoodsInfo mGoodsInfo;
    /**
     * Type of the selected session; the handler uses it to choose which session's goods and
     * countdown to show.
     */
    private String mType;
    /**
     * Set to "1" when the countdown finishes so the next reply switches to the type "1" session;
     * "0" keeps the current mType, and setCuont resets it to "0".
     */
    private String change = "";
    private MyHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // From KitKat on, makes the status bar translucent and tints it with the top colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.topcoloryellow);

        }
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        setContentView(R.layout.time_limit_layout);
        ButterKnife.bind(this);
        mContext = TimeLimitBuyActivity.this;
        loadingDialog = new CustomLoadingDialog(mContext, R.style.CustomDialog);
        page = 1;
        // Applies the status bar colour again after the content view exists.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.topcoloryellow).init();
        mType =  getIntent().getStringExtra("type") ;
        if(mType.equals("1")){
            llTimeCountdown.setVisibility(View.VISIBLE);
        }else{
            llTimeCountdown.setVisibility(View.GONE);
        }

        // The handler and both lists must exist before initRV, which hands the lists to the
        // adapters, and initRV must run before initClick, which sets listeners on those adapters.
        handler = new MyHandler(this);
        goodsList = new ArrayList();
        totalList = new ArrayList();

        initRV();

        /**
         *   绑定监听
         */
        initPcListener();
        initClick();


        getGoodsList();


    }


    private void initPcListener() {
        //刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline refreshes post message 4, which shows the empty view and stops the
                // spinner.
                if (NetJudgeUtils.getNetConnection(BaseApplication.getContext())) {
                    // Both adapters are emptied and change is set to "0", so the reload keeps the
                    // current mType instead of jumping to type "1".
                    mChangciAdapter.clearData();
                    mTimerDownAdapter.clearData();
                    change = "0";
                    getGoodsList();
                } else {
                    handler.sendEmptyMessage(4);
                }
            }
        });
    }


    private void initClick() {
        // When the countdown reaches zero, the data is reloaded with change "1", so the handler
        // selects the type "1" session.
        mycountdownTimer.setDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onFinish() {
                mChangciAdapter.clearData();
                mTimerDownAdapter.clearData();
                change = "1";
                getGoodsList();
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            }
        });

        mChangciAdapter.setOnItemClickListener(new ChangciAdapter.ItemClickListener(){


            @Override
            public void onItemClick(int position) {

                // position indexes totalList, which is the same list the handler passes to
                // ChangciAdapter.setData.
                TimerGoodsInfo timerGoodsInfo = (TimerGoodsInfo) totalList.get(position);
                if(timerGoodsInfo.getType().equals("1")){
                    llTimeCountdown.setVisibility(View.VISIBLE);

                }else{
                    llTimeCountdown.setVisibility(View.INVISIBLE);

                }

                // This check decides the final visibility and overrides the type check above: a
                // type "0"/"1" session with goods shows the countdown bar, any other hides it.
                if((timerGoodsInfo.getType().equals("1") || timerGoodsInfo.getType().equals("0")) && timerGoodsInfo.getList().size()>0){
                    llTimeCountdown.setVisibility(View.VISIBLE);
                }else{
                    llTimeCountdown.setVisibility(View.GONE);
                }
                change = "0";



                // Only the goods adapter is cleared; the reload keeps the session strip and picks
                // goods by the new mType.
                mType = timerGoodsInfo.getType();
                mTimerDownAdapter.clearData();
                getGoodsList();

            }
        });
        mTimerDownAdapter.setOnItemClickListener(new TimerDownAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, TimerLimitGoodsInfo info) {

                mGoodsInfo = info;
                // Items whose getYu() is "0" ignore the click; the others start a server check and
                // show the loading dialog until the handler answers.
                if (!info.getYu().equals("0")) {
                    ThreadPollFactory.getNormalPool().execute(new TimerLimitCheckThread(SplashActivity.code, info.getChangci_id(), info.getGoods_id(), info.getQuan_id(), info.getGoods_plat(), handler, mContext));
                    loadingDialog.show();
                    loadingDialog.setLoadText("校验中...");

                }


            }
        });
    }

    /**
     * Offline, no request is sent; the empty view and a toast are shown directly, and any refresh
     * spinner keeps spinning.
     */
    private void getGoodsList() {
        if (NetJudgeUtils.getNetConnection(mContext)) {
            ThreadPollFactory.getNormalPool().execute(new TimerLimitGoodsThread(mContext, handler, SplashActivity.code));
        } else {
            refreshLayout.setVisibility(View.GONE);
            llNoGoods.setVisibility(View.VISIBLE);
            llTimeCountdown.setVisibility(View.GONE);
            rvChangci.setVisibility(View.GONE);
            rvLimit.setVisibility(View.GONE);

            ToastUtils.show("您的网络不给力，请检查更新!");
        }
    }


    /**
     * Holds the activity weakly and drops messages once it is gone, finishing or (from API 17)
     * destroyed; after that check it works on the outer activity's fields directly.
     */
    private class MyHandler extends Handler {
        private WeakReference<TimeLimitBuyActivity> mWeakReference = null;

        MyHandler(TimeLimitBuyActivity activity) {
            mWeakReference = new WeakReference<TimeLimitBuyActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TimeLimitBuyActivity timeLimitBuyActivity = mWeakReference.get();
            if (timeLimitBuyActivity == null) {
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (timeLimitBuyActivity == null || timeLimitBuyActivity.isDestroyed() || timeLimitBuyActivity.isFinishing()) {
                    return;
                }
            } else {
                if (timeLimitBuyActivity == null || timeLimitBuyActivity.isFinishing()) {
                    return;
                }
            }

            // Reply to the list request: a JSON string with "code" and, on "0", data.changci_list
            // holding the sessions.
            if (msg.what == 3) {
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    String code = jsonObject.getString("code");
                    if (code.equals("0")) {
                        rvLimit.scrollToPosition(0);
                        String data = jsonObject.getString("data");
                        JSONObject jData = new JSONObject(data);
                        String dataString = jData.getString("changci_list");
                        // The raw text "[]" means there are no sessions, so the empty view is
                        // shown without parsing.
                        if(dataString.equals("[]")){
                            refreshLayout.setVisibility(View.GONE);
                            llNoGoods.setVisibility(View.VISIBLE);
                            llTimeCountdown.setVisibility(View.GONE);
                            rvChangci.setVisibility(View.GONE);
                            rvLimit.setVisibility(View.GONE);
                            return;
                        }else{
                            totalList.clear();
                            // totalList is replaced by the parsed list, not filled in place; the
                            // session adapter only sees it through setData below.
                            totalList = ParseJsonCommon.parseJsonData(dataString, TimerGoodsInfo.class);
                            if (totalList.size() == 0 || totalList.isEmpty() ) {
                                refreshLayout.setVisibility(View.GONE);
                                llNoGoods.setVisibility(View.VISIBLE);
                                llTimeCountdown.setVisibility(View.GONE);
                                rvChangci.setVisibility(View.GONE);
                                rvLimit.setVisibility(View.GONE);
                            } else {

                                llNoGoods.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                llFoot.setVisibility(View.VISIBLE);
                                rvChangci.setVisibility(View.VISIBLE);
                                rvLimit.setVisibility(View.VISIBLE);
                                if(totalList.size() > 0){
                                    mChangciAdapter.setData(totalList);
                                    // With several sessions, the strip highlights mType, which is
                                    // forced to "1" after the countdown ends. With one session, it
                                    // highlights that session's own type.
                                    if(totalList.size() > 1){
                                        if(change.equals("1")){
                                            mType = "1";
                                        }
                                        mChangciAdapter.setType(mType);
                                    }else{
                                        TimerGoodsInfo goodsInfo = (TimerGoodsInfo) totalList.get(0);
                                       mChangciAdapter.setType(goodsInfo.getType());
                                    }
                                }else{
                                    refreshLayout.setVisibility(View.GONE);
                                    llNoGoods.setVisibility(View.VISIBLE);
                                    llTimeCountdown.setVisibility(View.GONE);
                                    rvChangci.setVisibility(View.GONE);
                                    rvLimit.setVisibility(View.GONE);
                                    llFoot.setVisibility(View.GONE);
                                }
                                Log.i("totoaltttttttt",dataString);
                                // setCuont runs before the goods are added because it may update
                                // mType. Example: countdown ends, change is "1", and two sessions
                                // arrive; mType becomes "1", the margin becomes 40dp, and the
                                // countdown restarts with the type "1" session's time.
                                setCuont();
                                // With two sessions, goods come from every session in the same
                                // group as mType, either {"0","1"} or {"2","3"}. Example: the
                                // types are "1" and "2" and mType is "2", so only the second
                                // session's list is added. Any other mType adds no goods.
                                if(totalList.size() == 2){
                                    if(mType.equals("1") || mType.equals("0")){
                                        for(int i = 0; i < totalList.size(); i++){
                                            TimerGoodsInfo timerGoodsInfo = (TimerGoodsInfo) totalList.get(i);

                                            if (timerGoodsInfo.getType().equals("1") || timerGoodsInfo.getType().equals("0")) {

                                                mTimerDownAdapter.addAllData(timerGoodsInfo.getList());
                                                mTimerDownAdapter.setType(timerGoodsInfo.getType());

                                            }
                                        }

                                    }else if(mType.equals("2") || mType.equals("3")){

                                        for(int i = 0; i < totalList.size(); i++){
                                            TimerGoodsInfo timerGoodsInfo = (TimerGoodsInfo) totalList.get(i);

                                            if (timerGoodsInfo.getType().equals("2") || timerGoodsInfo.getType().equals("3")) {

                                                    mTimerDownAdapter.addAllData(timerGoodsInfo.getList());
                                                    mTimerDownAdapter.setType(timerGoodsInfo.getType());

                                            }
                                        }
                                    }
                                }else if(totalList.size() == 1){
                                    // A single session's goods are shown whatever mType holds.
                                    TimerGoodsInfo timerGoodsInfo = (TimerGoodsInfo) totalList.get(0);

                                    mTimerDownAdapter.addAllData(timerGoodsInfo.getList());
                                    mTimerDownAdapter.setType(timerGoodsInfo.getType());


                                }else{
                                    refreshLayout.setVisibility(View.GONE);
                                    llNoGoods.setVisibility(View.VISIBLE);
                                    llTimeCountdown.setVisibility(View.GONE);
                                    rvChangci.setVisibility(View.GONE);
                                    rvLimit.setVisibility(View.GONE);
                                    llFoot.setVisibility(View.GONE);
                                }

                                refreshLayout.setRefreshing(false);
                            }
                        }

                    } else {



                        refreshLayout.setRefreshing(false);
                        refreshLayout.setVisibility(View.GONE);
                        llNoGoods.setVisibility(View.VISIBLE);
                        llTimeCountdown.setVisibility(View.GONE);
                        rvChangci.setVisibility(View.GONE);
                        rvLimit.setVisibility(View.GONE);
                        llFoot.setVisibility(View.GONE);
                        String errormsg = jsonObject.getString("errormsg");
                        ToastUtils.show(errormsg);

                    }


                } catch (Exception e) {
                    e.printStackTrace();


                    refreshLayout.setRefreshing(false);
                    refreshLayout.setVisibility(View.GONE);
                    llNoGoods.setVisibility(View.VISIBLE);
                    llTimeCountdown.setVisibility(View.GONE);
                    rvChangci.setVisibility(View.GONE);
                    rvLimit.setVisibility(View.GONE);
                    llFoot.setVisibility(View.GONE);
                    ToastUtils.show("请求失败！");

                } finally {



                    // Runs on every path, including the early return for an empty list, so the
                    // spinner always stops.
                    refreshLayout.setRefreshing(false);
                }
            }

            // Posted by the pull-to-refresh listener when there is no network.
            if (msg.what == 4) {


                refreshLayout.setRefreshing(false);
                refreshLayout.setVisibility(View.GONE);
                llNoGoods.setVisibility(View.VISIBLE);
                llTimeCountdown.setVisibility(View.GONE);
                rvChangci.setVisibility(View.GONE);
                rvLimit.setVisibility(View.GONE);
                llFoot.setVisibility(View.GONE);
                ToastUtils.show("网络异常！");
            }



            switch (msg.what) {

                case 19:
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        String code = jsonObject.getString("code");
                        // The dialog is dismissed before branching, so every code path closes it.
                        loadingDialog.dismiss();
                        if ("0".equals(code)) {

                            Class cl;
                            // Platform "0" or "4" opens GoodsDetails, "3" opens the mall detail
                            // screen, and any other value opens TBDetailActivity.
                            if (mGoodsInfo.getGoods_plat().equals("0") || mGoodsInfo.getGoods_plat().equals("4")) {
                                cl = GoodsDetails.class;
                            } else if (mGoodsInfo.getGoods_plat().equals("3")) {
                                cl = MallGoodsDetailInfoActivity.class;
                            } else {
                                cl = TBDetailActivity.class;
                            }

                            Intent intent = new Intent(TimeLimitBuyActivity.this, cl);
                            // Only platform "4" gets intoType 3.
                            if (mGoodsInfo.getGoods_plat().equals("4")) {
                                intent.putExtra("intoType", 3);
                            }
                            // The goods id is sent under both "goods_id" and "goodsId".
                            intent.putExtra("goods_type", "4");
                            intent.putExtra("goods_type_prop", "");
                            intent.putExtra("quan_id", mGoodsInfo.getQuan_id());
                            intent.putExtra("goods_id", mGoodsInfo.getGoods_id());
                            intent.putExtra("goodsId", mGoodsInfo.getGoods_id());
                            intent.putExtra("goodsSign", mGoodsInfo.getGoodsSign());
                            intent.putExtra("zsDuoId", mGoodsInfo.getZsDuoId());
                            intent.putExtra("theme_id", "");
                            intent.putExtra("goods_plat", mGoodsInfo.getGoods_plat());
                            if(mGoodsInfo.getGoods_plat().equals("3")){
                                intent.putExtra("goods_type_mall","1");
                            }

                            startActivity(intent);
                            overridePendingTransition(R.anim.to_right, R.anim.to_left);


                        } else if ("-99".equals(code)) {
                            if (!TextUtils.isEmpty(OtherUtils.getMyCode(OtherUtils.getContext()))) {
                                final String errorMsg = jsonObject.getString("errorMsg");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (ZHFTDialog.dialogCount == 0) {
                                            ZHFTDialog dialog = new ZHFTDialog(OtherUtils.getContext(), R.style.custom_dialog2);
                                            dialog.show();
                                            dialog.setDesc(errorMsg);
                                            ZHFTDialog.dialogCount++;
                                        }
                                    }
                                });
                            }
                        } else {
                            // Other codes reload the list and show the reply's "errorMsg". This
                            // key is camel case, unlike the list reply's "errormsg".
                            getGoodsList();
                            ToastUtils.show(jsonObject.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        loadingDialog.dismiss();
                        ToastUtils.show("请求失败");
                        e.printStackTrace();
                    }
                    break;
                // The check failed without a usable reply; the dialog closes and the user is asked
                // to retry.
                case 20:
                    loadingDialog.dismiss();
                    ToastUtils.show("请求失败,请重试");
                    break;
            }
        }
    }




    /**
     * Sets or clears only FLAG_TRANSLUCENT_STATUS, using OR and AND-NOT on the window flags and
     * leaving the other bits unchanged.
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
     * The session strip scrolls horizontally and the goods list vertically; each adapter starts
     * with the empty lists made in onCreate.
     */
    private void initRV(){
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

        mChangciAdapter = new ChangciAdapter(totalList, mContext);
        rvChangci.setLayoutManager(manager);
        rvChangci.setAdapter(mChangciAdapter);


        LinearLayoutManager manager1 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvLimit.setLayoutManager(manager1);

        mTimerDownAdapter = new TimerDownAdapter(mContext, goodsList);
        rvLimit.setAdapter(mTimerDownAdapter);
    }



    /**
     * After a countdown end (change "1"), this first settles mType: two sessions give "1", one
     * session gives that session's type. It then sets the list's top margin and restarts the
     * countdown from the matching session's time in seconds.
     */
    private void setCuont() {


        if(change.equals("1")){
            if (totalList.size() == 2) {
                mType = "1";
            } else if (totalList.size() == 1) {
                TimerGoodsInfo timerGoodsInfo = (TimerGoodsInfo) totalList.get(0);

                mType = timerGoodsInfo.getType();
            }
            change = "0";
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
        if (totalList.size() == 2) {
            if(mType.equals("1") || mType.equals("0")){
                lp.setMargins(0, UIUtil.dip2px(this, 40), 0, 0);

            }else{
                lp.setMargins(0, 0, 0, 0);
            }
            // The first session whose type equals mType supplies the countdown time. If none
            // matches, the running timer is left as it is.
            for(int i = 0; i < totalList.size(); i++){
                TimerGoodsInfo info = (TimerGoodsInfo) totalList.get(i);
                Log.i("timeeeeeeeeeeeeeeeeeeee",info.getTime());
                if(mType.equals(info.getType())){

                    // parseInt throws on a non-numeric time; the exception reaches the catch in
                    // MyHandler's message 3 branch.
                    initCount(Integer.parseInt(info.getTime()));
                    return;

                }

            }
        } else if (totalList.size() == 1) {
            TimerGoodsInfo info = (TimerGoodsInfo) totalList.get(0);
            // A single session of another type hides the bar but still counts down, so onFinish
            // triggers a reload when its time ends.
            if(!info.getType().equals("0") && !info.getType().equals("1")){
                llTimeCountdown.setVisibility(View.INVISIBLE);
                initCount(Integer.parseInt(info.getTime()));
                lp.setMargins(0, 0, 0, 0);

            }else{
                llTimeCountdown.setVisibility(View.VISIBLE);
                initCount(Integer.parseInt(info.getTime()));
                lp.setMargins(0, UIUtil.dip2px(this, 40), 0, 0);
            }

        }else{
            // With no sessions the bar is hidden and the timer is not touched.
            llTimeCountdown.setVisibility(View.INVISIBLE);
            lp.setMargins(0, 0, 0, 0);

        }
    }

    /**
     * Cancels any running timer first so only one countdown runs. A time of 0 leaves it cancelled.
     * time*1000 is int arithmetic and stays exact only up to 2147483 seconds.
     */
    private void initCount(int time) {
        mycountdownTimer.cancelDownTimer();
        if(time != 0){
            mycountdownTimer.setDownTime(time * 1000, null);
            mycountdownTimer.startDownTimer();
        }

    }



    /**
     * The timer is cancelled in onPause, onStop and onDestroy; onResume reloads the data, and the
     * reply restarts the timer through setCuont.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mycountdownTimer != null)
            mycountdownTimer.cancelDownTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mycountdownTimer != null)
            mycountdownTimer.cancelDownTimer();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mycountdownTimer != null)
            mycountdownTimer.cancelDownTimer();
    }

    /**
     * Reloads on every resume. On first start this follows the load already made in onCreate, so
     * two list requests go out.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getGoodsList();
    }
}
