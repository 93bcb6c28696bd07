/*
 * Shows a withdrawable amount and a description that come from the launching intent, and lets the
 * user withdraw by bank card or by Alipay. Tapping either option stores the choice in mTXType and
 * runs TixianChooseThread on a pool; the thread replies through msgHandler. On code "0" the
 * handler fills the account fields and opens the card screen, the Alipay screen, or a tax
 * confirmation dialog that then leads to the Alipay screen. Each onResume fetches up to five mall
 * goods on a new thread and fills a horizontal RecyclerView, or shows an empty view. A RESULT_OK
 * from either child screen shows the amount as zero and disables both options.
 */
package com.talvirio.pdk.activity.wode;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Adapter.MallGoodsAdapter;
import com.talvirio.pdk.SelfMall.Model.MallGoodsInfo;
import com.talvirio.pdk.SelfMall.SelfMallRootActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.AccountInfo;
import com.talvirio.pdk.thread.TixianChooseThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;
import rx.com.httpsender.ZHFTDialog;

public class TixianChooseActivity extends BaseActivity {

    /**
     * Created in onCreate and handed to every TixianChooseThread; the thread's replies come back
     * through MyHandler.handleMessage.
     */
    private Handler msgHandler;
    private TixianChooseActivity mTixianChooseActivity;
    private CustomLoadingDialog mCustomLoadingDialog;
    /**
     * The fields from here through mTixian_money, plus the title, deduction and real-money fields,
     * are filled by the handler from the server's AccountInfo. They are passed on as extras to the
     * card or Alipay screen, and they stay null until a request succeeds.
     */
    private String mReal_name;
    private String mAlipay;
    private String mBank_card;
    private String mId_card;
    private String mTixian_money;
    private String mTixian_card_title;
    private String mTixian_zfb_title;
    private String mKoushui_money;
    private String mReal_money;
    private String mNumber;
    /**
     * Withdrawal kind: "1" means bank card and "2" means Alipay. onClick sets it just before each
     * request, and the handler reads it later to choose the next screen, so the handler acts on
     * the option that was tapped last.
     */
    private String mTXType;
    /**
     * Intent extra: "0" disables both options, "1" allows Alipay only and "2" allows card only.
     * Any other value, including a missing extra, enables both.
     */
    private String mTixian_able;
    private String mTixian_title;
    private LinearLayout ll_nogoods;
    /**
     * Assigned inside the network callback and read in the runOnUiThread block that follows it.
     */
    private List<MallGoodsInfo> goodsInfoArrayList;

    @BindView(R.id.go_mall)
    LinearLayout go_mall;

    @BindView(R.id.r_arrow)
    RelativeLayout r_arrow;

    @BindView(R.id.ll_alipay_ti)
    LinearLayout mLlAlipayTi;

    @BindView(R.id.ll_card_ti)
    LinearLayout mLlCardTi;

    @BindView(R.id.tv_tixian_desc)
    TextView mTvTixianDesc;

    @BindView(R.id.tv_tixian_money)
    TextView mTvTixianMoney;

    @BindView(R.id.tv_tx_card)
    TextView mTvTxCard;

    @BindView(R.id.ll_zoom)
    LinearLayout ll_zoom;

    @BindView(R.id.zoom_text)
    TextView zoom_text;

    @BindView(R.id.zoom_arrow)
    ImageView zoom_arrow;

    /**
     * Starts true so that the zoomInOut call in onCreate collapses the description; each call
     * flips the value.
     */
    private boolean isZoomOut=true;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // From KitKat on, the status bar is made translucent and tinted with the top bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.topcoloryellow);// 通知栏所需颜色
        }
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_tixian_choose);
        // Binds the @BindView fields; it must run after setContentView, and any use of those
        // fields before this line finds null.
        ButterKnife.bind(this);
        mTixianChooseActivity = this;
        // MyHandler is built on the main thread, so its messages are handled there; the thread
        // posts its replies to it.
        msgHandler = new MyHandler(this);
        mTXType="1";
        mCustomLoadingDialog=new CustomLoadingDialog(this,R.style.CustomDialog);
        mTixian_able=getIntent().getStringExtra("tixian_able");
        mTixian_title=getIntent().getStringExtra("tixian_title");
        mNumber=getIntent().getStringExtra("number");
        // Turns the literal two-character sequences backslash-r and backslash-n into real
        // newlines; for example the text a\r\nb shows as two lines. A missing tixian_title extra
        // makes this call throw.
        mTixian_title=mTixian_title.replace("\\r\\n","\n");
        mTvTixianDesc.setText(mTixian_title);
        mTvTixianMoney.setText(mNumber);
        if("0".equals(mTixian_able)){
            mLlAlipayTi.setEnabled(false);
            mLlAlipayTi.setBackgroundResource(R.drawable.bg_tixian_no_click);
            mLlCardTi.setEnabled(false);
            mLlCardTi.setBackgroundResource(R.drawable.bg_tixian_no_click);
            // In the fully disabled state, the card label is also set to white.
            mTvTxCard.setTextColor(getResources().getColor(R.color.white));
        }else if("1".equals(mTixian_able)){
            mLlAlipayTi.setEnabled(true);
            mLlAlipayTi.setBackgroundResource(R.drawable.bg_cancel_down);
            mLlCardTi.setEnabled(false);
            mLlCardTi.setBackgroundResource(R.drawable.bg_tixian_no_click);
        }else if("2".equals(mTixian_able)){
            mLlAlipayTi.setEnabled(false);
            mLlAlipayTi.setBackgroundResource(R.drawable.bg_tixian_no_click);
            mLlCardTi.setEnabled(true);
            mLlCardTi.setBackgroundResource(R.drawable.bg_tx_card_yellow);
        }else{
            mLlAlipayTi.setEnabled(true);
            mLlAlipayTi.setBackgroundResource(R.drawable.bg_cancel_down);
            mLlCardTi.setEnabled(true);
            mLlCardTi.setBackgroundResource(R.drawable.bg_tx_card_yellow);
        }

        // Looked up by hand rather than bound; it is shown or hidden by the goods-list callback.
        ll_nogoods=(LinearLayout)findViewById(R.id.ll_nogoods);

        // Because isZoomOut starts true, this first call limits the description to two lines and
        // labels the control as expand.
        zoomInOut();

        LinearLayoutManager layoutManager=new LinearLayoutManager(TixianChooseActivity.this);
        // Goods scroll sideways in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);


        //判断行数  设置是否有放大缩小按钮
      mTvTixianDesc.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, when getLineCount holds a real value. A description of two
                // lines or fewer hides the expand/collapse control.
                if(mTvTixianDesc.getLineCount()<=2){
                    ll_zoom.setVisibility(View.GONE);
                }else{
                    ll_zoom.setVisibility(View.VISIBLE);
                }
            }
        });




    }
    /**
     * Requests the first page of mall goods, five per page, for the stored user code. The result
     * goes to the RecyclerView, or to the empty view when nothing comes back.
     */
    private void getGoodsList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("nums","5");
        params.put("code", SplashActivity.code);
        // Common parameters are merged in before signing, so the signature covers them; any
        // parameter added after the sign line is not covered.
        params=BaseMap.getMapAll(params,TixianChooseActivity.this);
        try {
            params.put("sign",HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpSenderPlus.getInstance().doPost(this, BaseApplication.getAppurl(), "/mall/goods_list", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data){
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    // optString gives an empty string when goods_list is absent; the UI block
                    // below treats a null or empty list the same way.
                    goodsInfoArrayList = JSON.parseArray(jsonObject.optString("goods_list"), MallGoodsInfo.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A non-empty list gets a new adapter each time, sized from the screen
                            // width with 10 as the spacing argument. Otherwise the no-goods view
                            // is shown.
                            if (goodsInfoArrayList!=null&&goodsInfoArrayList.size()>0){
                                MallGoodsAdapter mallGoodsAdapter=new MallGoodsAdapter(TixianChooseActivity.this,goodsInfoArrayList
                                        , TixianChooseActivity.this.getWindowManager()
                                        .getDefaultDisplay().getWidth(), 10,new LinearLayoutHelper());
                                mallGoodsAdapter.setNeedbackIndex(true);
                                recyclerView.setAdapter(mallGoodsAdapter);
                                ll_nogoods.setVisibility(View.GONE);
                            }else {
                                ll_nogoods.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onFail(final String msg) {
                // The failure message is shown as a toast on the UI thread.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ToastUtils.show(TixianChooseActivity.this, msg);
                    }
                });
            }
        });
    }

    /**
     * Sets or clears only the translucent status bar bit and keeps the other window flags.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR turns the bit on; the AND with its complement below turns off just that bit.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a child screen fetches the goods list again.
        new Thread() {

            @Override
            public void run() {
                getGoodsList();
            }
        }.start();
        // Page and session timing start here and end in onPause; the two calls must stay paired.
        MobclickAgent.onPageStart("TixianChooseActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TixianChooseActivity");
        MobclickAgent.onPause(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Only the first back key event is handled, finishing with the slide-right animation;
        // repeats from a held key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            // Called right after finish so that the exit uses these animations instead of the
            // default ones.
            overridePendingTransition(R.anim.in_from_left,R.anim.out_of_right);
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @OnClick({R.id.ll_back,R.id.tv_detail,R.id.ll_zoom,R.id.ll_alipay_ti,R.id.ll_card_ti,R.id.r_arrow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.in_from_left,R.anim.out_of_right);
                break;
            case R.id.tv_detail:
                // Opens the withdrawal records list, with type 1, only when the network check
                // passes.
                if (NetJudgeUtils.getNetConnection(TixianChooseActivity.this)) {
                    Intent tx=new Intent(TixianChooseActivity.this,Geren_TixianListActivity.class);
                    tx.putExtra("type",1);
                    startActivity(tx);
                    overridePendingTransition(R.anim.to_right,R.anim.to_left);
                } else {
                    ToastUtils.show("网络异常，请检查网络设置！");
                }
                break;

            case R.id.ll_zoom:
                zoomInOut();
                break;
            case R.id.ll_alipay_ti:
                if (NetJudgeUtils.getNetConnection(TixianChooseActivity.this)) {
                    // The type is set before the thread is built, because the handler later reads
                    // mTXType to route the reply.
                    mTXType="2";
                    // The loading dialog stays up until handleMessage dismisses it, which every
                    // message-1 and message-2 path does.
                    mCustomLoadingDialog.show();
                    mCustomLoadingDialog.setLoadText("加载中！");
                    ThreadPollFactory.getNormalPool().execute(new TixianChooseThread(msgHandler,TixianChooseActivity.this, SplashActivity.code,mNumber,mTXType));
                } else {
                    ToastUtils.show("网络异常，请检查网络设置！");
                }
                break;
            case R.id.ll_card_ti:
                if (NetJudgeUtils.getNetConnection(TixianChooseActivity.this)) {
                    mTXType="1";
                    mCustomLoadingDialog.show();
                    mCustomLoadingDialog.setLoadText("加载中！");
                    ThreadPollFactory.getNormalPool().execute(new TixianChooseThread(msgHandler,TixianChooseActivity.this, SplashActivity.code,mNumber,mTXType));
                } else {
                    ToastUtils.show("网络异常，请检查网络设置！");
                }
                break;

            case R.id.r_arrow:
                // The arrow next to the goods row opens the mall.
                Intent it = new Intent(TixianChooseActivity.this, SelfMallRootActivity.class);
                startActivity(it);
                break;
            default:
                break;
        }
    }


    /**
     * Toggles the description. When isZoomOut is true it caps the text at two lines, turns the
     * arrow 180 degrees and shows 展开; otherwise it removes the cap, resets the arrow and shows 收起.
     */
    private void zoomInOut() {
        if(isZoomOut){
            isZoomOut=false;
            mTvTixianDesc.setMaxLines(2);
            zoom_arrow.setRotation(180);
            zoom_text.setText("展开");
        }else{
            isZoomOut=true;
            zoom_arrow.setRotation(0);
            mTvTixianDesc.setMaxLines(Integer.MAX_VALUE);
            zoom_text.setText("收起");
        }
    }

    /**
     * Builds a 300dp-wide dialog that cannot be closed by tapping outside it and states the tax
     * deduction. Confirming opens the Alipay screen with request code 2; cancelling only closes
     * the dialog.
     */
    private void showTaxDialog(String qizhengdian, String tax,String koushui,String realMoney) {
        final Dialog txDialog = new Dialog(this, R.style.FullHeightDialog);
        txDialog.setCanceledOnTouchOutside(false);
        if (!txDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.tax_dialog, null);
            txDialog.setContentView(view, new ViewGroup.LayoutParams(
                    AndroidUtils.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tax_explain = (TextView)view.findViewById(R.id. tv_tax_explain);
            // Arguments are joined as given. For example, threshold 800, tax 20, deduction 40 and
            // real 160 produce a sentence saying amounts over 800 lose 20%, 40 is deducted and 160
            // arrives.
            tax_explain.setText("当前金额超过"+qizhengdian+"元,支付宝提现需扣除提现金额"+ tax +"%的税金相关费用,扣除金额:"+koushui+"元,实际到账金额:"+realMoney+"元。");
            TextView dialog_no = (TextView)view.findViewById(R.id.dialog_no);
            TextView dialog_ok = (TextView)view.findViewById(R.id.dialog_ok);
            dialog_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // A fast repeat tap only shows a toast and leaves the dialog open. This path sends
                // no id_card_front, id_card_back or real_mobile extras, unlike the direct Alipay
                // path in the handler.
                if (OtherUtils.isFastClick()) {
                    ToastUtils.show("请勿多次点击");
                }else{
                    Intent tx=new Intent(TixianChooseActivity.this,TixianAlipayActivity.class);
                    tx.putExtra("real_name",mReal_name);
                    tx.putExtra("alipay",mAlipay);
                    tx.putExtra("tixian_money",mTixian_money);
                    tx.putExtra("tixian_zfb_title",mTixian_zfb_title);
                    tx.putExtra("kou",mKoushui_money);
                    tx.putExtra("real",mReal_money);
                    startActivityForResult(tx,2);
                    overridePendingTransition(R.anim.to_right,R.anim.to_left);
                    txDialog.dismiss();
                }
                }
            });
                dialog_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        txDialog.dismiss();
                    }
                });
            txDialog.show();
        }
    }

    /**
     * The request code is not checked, so a RESULT_OK from the card screen (1) or the Alipay
     * screen (2) both show the amount as zero and disable both options.
     */
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        if(resultCode==RESULT_OK){
            mTvTixianMoney.setText("0");
            mLlAlipayTi.setEnabled(false);
            mLlAlipayTi.setBackgroundResource(R.drawable.bg_tixian_no_click);
            mLlCardTi.setEnabled(false);
            mLlCardTi.setBackgroundResource(R.drawable.bg_tixian_no_click);
        }
    }

    /**
     * Holds the activity weakly and drops a message once the activity is gone or finishing. The
     * handling body itself uses the enclosing activity's fields directly.
     */
    private class MyHandler extends Handler {
        private WeakReference<TixianChooseActivity> mWeakReference = null;
        MyHandler(TixianChooseActivity activity){
            mWeakReference=new WeakReference<TixianChooseActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TixianChooseActivity mainActivity = mWeakReference.get();
            // isDestroyed exists only from API 17, so older devices check only null and
            // isFinishing.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                if (mainActivity == null || mainActivity.isDestroyed() || mainActivity.isFinishing()){
                    return;
                }
            }else{
                if (mainActivity == null || mainActivity.isFinishing()){
                    return;
                }
            }
            // Message 1 carries the server's JSON reply as a String in obj; message 2 means the
            // request failed.
            if (msg.what == 1) {
                try {
                    // An obj that is not a String, or JSON without a code field, throws here and
                    // lands in the catch block below, which shows the generic failure toast.
                    JSONObject json = new JSONObject((String) msg.obj);
                    String code = json.getString("code");
                    if (code.equals("0")) {
                        mCustomLoadingDialog.dismiss();
                        // The data object is parsed into AccountInfo; the values are kept in
                        // fields so that the tax dialog's confirm button can use them later.
                        AccountInfo accountInfo = ParseJsonCommon.parseJsonDataToObjectInner(json.getString("data"), AccountInfo.class);
                        mReal_name = accountInfo.getReal_name();
                        mAlipay = accountInfo.getAlipay();
                        mBank_card = accountInfo.getBank_card();
                        mId_card = accountInfo.getId_card();
                        mTixian_money = accountInfo.getTixian_money();
                        mTixian_card_title = accountInfo.getTixian_card_title();
                        mTixian_zfb_title = accountInfo.getTixian_zfb_title();
                        String qizhengdian=accountInfo.getQizhengdian();
                        String tax=accountInfo.getTax();
                        mKoushui_money=accountInfo.getKoushui_money();
                        mReal_money=accountInfo.getReal_money();
                        String id_card_front=accountInfo.getId_card_front();
                        String id_card_back=accountInfo.getId_card_back();
                        String real_mobile=accountInfo.getReal_mobile();

                         // Card withdrawal opens the card screen with request code 1; any other
                         // type goes to the Alipay branch.
                         if(mTXType.equals("1")){
                             Intent tx = new Intent(TixianChooseActivity.this, TixianCardActivity.class);
                             tx.putExtra("real_name", mReal_name);
                             tx.putExtra("bank_card", mBank_card);
                             tx.putExtra("id_card", mId_card);
                             tx.putExtra("tixian_money", mTixian_money);
                             tx.putExtra("tixian_card_title", mTixian_card_title);
                             tx.putExtra("id_card_front", id_card_front);
                             tx.putExtra("id_card_back", id_card_back);
                             tx.putExtra("real_mobile", real_mobile);
                             startActivityForResult(tx, 1);
                             overridePendingTransition(R.anim.to_right, R.anim.to_left);
                         }else{
                             // Tangchuan flag "0" opens the Alipay screen directly. Any other
                             // value first shows the tax dialog with the threshold, tax rate,
                             // deduction and real amount. A null flag throws and is handled by the
                             // catch block.
                             if (accountInfo.getTangchuan_flag().equals("0")){
                                 Intent tx=new Intent(TixianChooseActivity.this,TixianAlipayActivity.class);
                                 tx.putExtra("real_name",mReal_name);
                                 tx.putExtra("alipay",mAlipay);
                                 tx.putExtra("tixian_money",mTixian_money);
                                 tx.putExtra("tixian_zfb_title",mTixian_zfb_title);
                                 tx.putExtra("kou",mKoushui_money);
                                 tx.putExtra("real",mReal_money);
                                 tx.putExtra("id_card_front", id_card_front);
                                 tx.putExtra("id_card_back", id_card_back);
                                 tx.putExtra("real_mobile", real_mobile);
                                 startActivityForResult(tx,2);
                                 overridePendingTransition(R.anim.to_right,R.anim.to_left);
                             }else {
                                 showTaxDialog(qizhengdian, tax,mKoushui_money,mReal_money);
                             }
                         }
                    } else {
                        // Code "-99" shows the shared ZHFTDialog only when a user code is stored.
                        // ZHFTDialog.dialogCount keeps it to one dialog at a time. The loading
                        // dialog is dismissed first on this path.
                        if ("-99".equals(code)) {
                            mCustomLoadingDialog.dismiss();
                            if (!TextUtils.isEmpty(OtherUtils.getMyCode(OtherUtils.getContext()))) {
                                // errorMsg is read before posting, so a missing field throws here
                                // and is caught below rather than inside the Runnable.
                                final String errorMsg = json.getString("errorMsg");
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
                        }else{
                            // Any other non-zero code shows the server's errorMsg as a toast.
                            mCustomLoadingDialog.dismiss();
                            ToastUtils.show(mainActivity, json.getString("errorMsg"));
                        }
                            }
                        } catch (Exception e) {
                            // Every exception in handling a reply closes the loading dialog and
                            // shows the same generic failure text as message 2.
                            e.printStackTrace();
                            mCustomLoadingDialog.dismiss();
                            ToastUtils.show(mainActivity, "提现失败，请检查网络或重新尝试!");
                        }
                    }
                    // The thread reported a failure: close the loading dialog and show the generic
                    // failure text.
                    if (msg.what == 2) {
                        mCustomLoadingDialog.dismiss();
                        ToastUtils.show(mainActivity, "提现失败，请检查网络或重新尝试!");
                    }
                }
            }
        }
