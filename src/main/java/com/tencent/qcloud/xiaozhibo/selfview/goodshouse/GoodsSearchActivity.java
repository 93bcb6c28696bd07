/*
 * Lets the user search goods by keyword, page through the results and pick goods, then passes the
 * picks on to ChoosedGoodsActivity. Click handlers in initCLick set the source tab, sort order,
 * switch state or page, then call doSearch or reqGoodsList. The request is signed and posted from
 * a pool thread, and the reply comes back on the UI thread to setData, which fills mList and
 * pushes it into GoodsHouseAdapter2. Picks live in GoodsAddActivity's static totalChoosedList and
 * in the static totalMap here, so they outlive this screen. Wherever the counter is set, it shows
 * the totalChoosedList size minus the goods_id_list size.
 */
package com.tencent.qcloud.xiaozhibo.selfview.goodshouse;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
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
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.adapter.GoodsHouseAdapter2;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.AndroidUtils;
import com.tencent.qcloud.xiaozhibo.common.utils.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.common.widget.LoadingDialoglive;
import com.tencent.qcloud.xiaozhibo.info.GoodsHouseInfo;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.tencent.qcloud.xiaozhibo.selfview.utils.APPUtils;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

public class GoodsSearchActivity extends AppCompatActivity {


    private LinearLayout mLl_zonghe,mLl_yongjin,mLl_xiaoliang,mLl_jiage,mLl_continue,mLl_next,mLl_back,mLl_no_goods,mLl_search,ll_condition;
    private TextView mTv_zonghe,mTv_yongjin,mTv_xiaoliang,mTv_jiage,mTv_choose_num;
    private EditText mEt_search;
    private ImageView mIv_guanbi,mIv_jiage,mSwitch_down,mSwitch_up,mIv_search;
    private View mLine_zonghe,mLine_yongjin,mLine_xiaoliang,mLine_jiage;
    private RelativeLayout mR_switch,mRl_bottom,rl_quan;
    private LinearLayout mLl_tab;
    /**
     * Page number sent with each request, starting at 1. Every tab, sort or switch change resets
     * it to 1, load-more increments it, and a failed request with a page above 1 steps it back.
     */
    private int page = 1;
    /**
     * Sort code sent as "order". mLl_zonghe, mLl_yongjin and mLl_xiaoliang set "0", "2" and "6",
     * and mLl_jiage toggles between "3" and "4".
     */
    private String order="0";
    /**
     * State of the mR_switch toggle; reqGoodsList sends it as is_quan "1" when true and "0" when
     * false.
     */
    private boolean  isQuan = false;
    /**
     * Trimmed search text. doSearch rereads it from mEt_search, while load-more and
     * pull-to-refresh reuse whatever value was stored last.
     */
    private  String keyword = "";
    /**
     * Square image slot size handed to the adapter; initRv sets both sides to half the screen
     * width.
     */
    private FrameLayout.LayoutParams params;
    LinearLayout llSelf;
    TextView tvSelf;
    View lineSelf;

    LinearLayout llPdd;
    TextView tvPdd;
    View linePdd;


    LinearLayout llJd;
    TextView tvJd;
    View lineJd;

    /**
     * Source tab values. reqGoodsList maps them to goods_type "3" for SELF, "4" for JD and "0" for
     * PDD.
     */
    private final int SELECT_TAB_TYPE_SELF = 0;
    private final int SELECT_TAB_TYPE_PDD = 2;
    private final int SELECT_TAB_TYPE_JD = 3;

    /**
     * Current source tab, SELF until one of llSelf, llPdd or llJd is clicked.
     */
    int currentType = SELECT_TAB_TYPE_SELF;

//数据
    private List<Object> mList,zList;
    private RecyclerView mRv_goods;
    private GoodsHouseAdapter2 mGoodsHouseAdapter;
    private  Context mContext;
    private PtrClassicFrameLayout mPcf;
    private RecyclerAdapterWithHF mAdapter;
    private LoadingDialoglive mCheckDialog;
    private  int srceenWidth = 0;
    /**
     * Read from the "changci_id" extra. It is sent with every request (as an empty string when
     * null) and forwarded to ChoosedGoodsActivity.
     */
    private  String mChangci_id;

    private List<GoodsHouseInfo> choosedList =new ArrayList<>();

    private DelegateAdapter mDelegateAdapter;
    /**
     * Latest state of each goods item the user toggled, keyed by goods id. It is static, so it
     * survives across activity instances, and onActivityResult reads it to restore check marks
     * after ChoosedGoodsActivity returns with result 3.
     */
    public static HashMap<String, Object> totalMap = new HashMap<>();
    /**
     * Becomes true after the first successful reply and is never reset. Until then changerTab
     * leaves the filter rows as laid out.
     */
    private boolean isLoadSuccess;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_search_layout);
        // Any exception from status bar styling is only printed, so the layout setup below still
        // runs.
        try {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // setStatusBarColor exists only from Lollipop on, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.topcoloryellow));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // mList holds every loaded item shown in the list; zList holds the latest batch from a
        // page after the first. Both start empty so the size checks in setData work before any
        // load.
        mList = new ArrayList<>();
        zList = new ArrayList<>();
        mChangci_id = getIntent().getStringExtra("changci_id");
        mContext = this;
        // Order matters here: initRv needs mPcf and mRv_goods from initView, and initCLick
        // registers a listener on the adapter that initRv creates.
        initView();
        initRv();
        initCLick();
        // Non-cancelable loading dialog. doSearch shows it and either request callback dismisses
        // it; load-more and refresh never show it.
        mCheckDialog =new LoadingDialoglive(mContext,R.style.custom_dialog_live);
        mCheckDialog.setLoadingStr("请稍后...");
        mCheckDialog.setCancelable(false);
        mCheckDialog.setCanceledOnTouchOutside(false);
    }

    private void initRv(){
        LinearLayoutHelper helper = new LinearLayoutHelper();
        srceenWidth = AndroidUtils.getWidth(mContext);
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Example: a 1080-pixel-wide screen gives 540 by 540 image slots.
        params.width = (int) (srceenWidth * 0.5);
        params.height = (int) (srceenWidth * 0.5);
        params.gravity = Gravity.CENTER;
        mGoodsHouseAdapter = new GoodsHouseAdapter2(mContext,helper,params,mList,1);
        mPcf.disableWhenHorizontalMove(true);
        // Load-more stays off until setData enables it for a result of at least 10 items.
        mPcf.setLoadMoreEnable(false);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps at most one spare recycled view of view type 0.
        viewPool.setMaxRecycledViews(0, 1);
        mRv_goods.setRecycledViewPool(viewPool);
        mRv_goods.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        mRv_goods.setLayoutManager(manager);
        mDelegateAdapter = new DelegateAdapter(manager, false);
        //婚尔加入商品选择区域
        mDelegateAdapter.addAdapter(mGoodsHouseAdapter);
        // Wrapping the delegate adapter in RecyclerAdapterWithHF lets the pull-to-refresh frame
        // add its load-more footer around the goods rows.
        mAdapter =new RecyclerAdapterWithHF(mDelegateAdapter);
        mRv_goods.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 103 is the ChoosedGoodsActivity launch from mLl_next. RESULT_OK means the picks
        // were confirmed, so this screen passes RESULT_OK up and closes.
        if(requestCode ==  103 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }else if(requestCode ==103 && resultCode == 3){
            int size = GoodsAddActivity.totalChoosedList.size();
            int size1 = GoodsAddActivity.goods_id_list.size();
            // Example: 5 goods in totalChoosedList and 2 in goods_id_list show 3.
            mTv_choose_num.setText(""+(size-size1));
            if(mList.size() > 0){
                for (int i=0;i<mList.size();i++){
                    GoodsHouseInfo info_i = (GoodsHouseInfo) mList.get(i);
                    for (String key : totalMap.keySet()){
                        GoodsHouseInfo info = (GoodsHouseInfo) totalMap.get(key);
                        if(info_i.getGoods_id().equals(key)){
                            if(info.isCheck()){
                                info_i.setIndex(info.getIndex());
                                info_i.setCheck(true);
                                mList.set(i,info_i);
                            }else {
                                info_i.setIndex("0");
                                info_i.setCheck(false);
                                mList.set(i,info_i);
                            }
                        }
                    }
                }
            }
            // Hands the updated list to the adapter so the restored check marks are drawn.
            mGoodsHouseAdapter.noticeAdapter(mList);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the keyboard and finishes with result 1, the same as mLl_back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AndroidUtils.hideInput(mContext, mEt_search);
            setResult(1);
            finish();
        }
        return super.onKeyDown(keyCode,event);
    }

    private  int rank = 1;
    private void initCLick(){

        // Each source tab click sets currentType, restyles the tabs and starts a new search from
        // page 1; doSearch still refuses an empty keyword.
        llSelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentType = SELECT_TAB_TYPE_SELF;
                changerSelectTabRes();
                page = 1;
                doSearch();
            }
        });
        llPdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentType = SELECT_TAB_TYPE_PDD;
                changerSelectTabRes();
                page = 1;
                doSearch();
            }
        });
        llJd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentType = SELECT_TAB_TYPE_JD;
                changerSelectTabRes();
                page = 1;
                doSearch();
            }
        });
        // Load-more and pull-to-refresh call reqGoodsList directly. They skip doSearch's keyword
        // and network checks, the dialog and the adapter clear, and reuse the stored keyword.
        mPcf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                page++;
                reqGoodsList();
            }
        });
        mPcf.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                reqGoodsList();
            }
        });
        // The search button hides the keyboard first so the results are not covered.
        mLl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtils.hideInput(mContext, mEt_search);
                doSearch();
            }
        });
        mLl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtils.hideInput(mContext, mEt_search);
                setResult(1);
                finish();
            }
        });
        // Shows the clear icon instead of the search icon while the field has text, and switches
        // back when it is empty.
        mEt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(s.toString().length() > 0){
                        mIv_guanbi.setVisibility(View.VISIBLE);
                        mIv_search.setVisibility(View.GONE);
                    }else {
                        mIv_guanbi.setVisibility(View.GONE);
                        mIv_search.setVisibility(View.VISIBLE);
                    }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clearing the text fires onTextChanged, which restores the search icon; no new search is
        // started.
        mIv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEt_search.setText("");
            }
        });

        // Each sort tab hides the keyboard, moves the underline with setVisitible and searches
        // again from page 1 with its order code.
        mLl_zonghe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtils.hideInput(mContext, mEt_search);
                setVisitible(0);
                page = 1;
                order="0";
                doSearch();
            }
        });
        mLl_yongjin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtils.hideInput(mContext, mEt_search);
                setVisitible(2);
                page = 1;
                order="2";
                doSearch();
            }
        });
        mLl_xiaoliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtils.hideInput(mContext, mEt_search);
                setVisitible(6);
                page = 1;
                order="6";
                doSearch();
            }
        });
        mLl_jiage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                AndroidUtils.hideInput(mContext, mEt_search);
                setVisitible(3);
                // Price sort toggles. Coming from any other order it starts at "3" with the up
                // arrow; a second click gives "4" with the down arrow, and a third returns to "3".
                if(!order.equals("3")){
                    order="3";
                    mIv_jiage.setImageDrawable(getResources().getDrawable(R.mipmap.price_up));
                }else {
                    order="4";
                    mIv_jiage.setImageDrawable(getResources().getDrawable(R.mipmap.price_down));
                }
                doSearch();
            }
        });
        // Flips isQuan, animates the switch to match the new state and searches again from page 1.
        mR_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtils.hideInput(mContext, mEt_search);
                keyword = mEt_search.getText().toString().trim();
                if(isQuan){
                    switchButtonAnim(false);
                    isQuan = false;
                }else {
                    switchButtonAnim(true);
                    isQuan = true;
                }
                page = 1;
                doSearch();
            }
        });
        // Runs when the adapter reports a toggle, and info.isCheck() decides the outcome. True
        // appends the item to totalChoosedList; false removes entries with the same goods id.
        mGoodsHouseAdapter.setOnCheckedInterface(new GoodsHouseAdapter2.onCheckedInterface() {
            @Override
            public void onChecked(GoodsHouseInfo info, boolean isChecked, int position) {
                // Tells setRank whether this was an add (0) or a removal (1).
                int flag = 0;
                if(info.isCheck()){
                    flag = 0;
                    GoodsAddActivity.totalChoosedList.add(info);
                }else {
                    flag = 1;
                    for (int i=0;i<GoodsAddActivity.totalChoosedList.size();i++){
                        GoodsHouseInfo info_i = (GoodsHouseInfo) GoodsAddActivity.totalChoosedList.get(i);
                        if(info_i.getGoods_id().equals(info.getGoods_id()))
                        GoodsAddActivity.totalChoosedList.remove(i);
                    }
                }
                // Records the item's latest state by goods id so onActivityResult can replay it on
                // loaded rows.
                totalMap.put(info.getGoods_id(),info);

                // Renumbers the picks 1 to n in list order so the indexes stay contiguous. For
                // example, removing the second of three picks leaves indexes 1 and 2.
                if(GoodsAddActivity.totalChoosedList.size() >0){
                    for (int i=0;i<GoodsAddActivity.totalChoosedList.size();i++){
                        ((GoodsHouseInfo) GoodsAddActivity.totalChoosedList.get(i)).setIndex(String.valueOf(i+1));
                    }
                }

                mGoodsHouseAdapter.setRank(GoodsAddActivity.totalChoosedList,position,flag);
                Log.e("choosed______s",GoodsAddActivity.totalChoosedList.toString());
                int size = GoodsAddActivity.totalChoosedList.size();
                int size1 = GoodsAddActivity.goods_id_list.size();
                mTv_choose_num.setText(""+(size-size1));
                // The next button gets the grey background when no new pick remains, and the
                // yellow one otherwise.
                if((size-size1)<=0){
                    mLl_next.setBackgroundResource(R.drawable.bg_14_9b);
                }else {
                    mLl_next.setBackgroundResource(R.drawable.bg_14_yellow);
                }
            }
        });
        mLl_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue runs the back button's listener, so it hides the keyboard and finishes
                // with result 1.
                mLl_back.callOnClick();
            }
        });
        mLl_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a toast and stays put unless totalChoosedList holds more entries than
                // goods_id_list. Otherwise it opens ChoosedGoodsActivity as request 103 with the
                // session id and come set to 1.
                if((GoodsAddActivity.totalChoosedList.size()-GoodsAddActivity.goods_id_list.size()) <= 0){
                    ToastUtils.showToast("请选择商品",mContext);
                }else {
                    Intent intent = new Intent(GoodsSearchActivity.this,ChoosedGoodsActivity.class);
                    intent.putExtra("changci_id",mChangci_id);
                    intent.putExtra("come",1);
                    startActivityForResult(intent,103);
                }

            }
        });
    }

    /**
     * Shows the underline of one sort tab and hides the rest. The values 0, 2 and 6 select the
     * first three tabs, and any other value, such as 3 from the price tab, selects mLine_jiage.
     * INVISIBLE keeps each line's space, so the tabs do not shift.
     */
    private void setVisitible(int t){
        if(t == 0){
            mLine_zonghe.setVisibility(View.VISIBLE);
            mLine_yongjin.setVisibility(View.INVISIBLE);
            mLine_xiaoliang.setVisibility(View.INVISIBLE);
            mLine_jiage.setVisibility(View.INVISIBLE);
        }else if(t == 2){
            mLine_zonghe.setVisibility(View.INVISIBLE);
            mLine_yongjin.setVisibility(View.VISIBLE);
            mLine_xiaoliang.setVisibility(View.INVISIBLE);
            mLine_jiage.setVisibility(View.INVISIBLE);
        }else  if(t == 6){
            mLine_zonghe.setVisibility(View.INVISIBLE);
            mLine_yongjin.setVisibility(View.INVISIBLE);
            mLine_xiaoliang.setVisibility(View.VISIBLE);
            mLine_jiage.setVisibility(View.INVISIBLE);
        }else {
            mLine_zonghe.setVisibility(View.INVISIBLE);
            mLine_yongjin.setVisibility(View.INVISIBLE);
            mLine_xiaoliang.setVisibility(View.INVISIBLE);
            mLine_jiage.setVisibility(View.VISIBLE);
        }
    }

    private  void doSearch(){
        keyword = mEt_search.getText().toString().trim();
        // The list frame becomes visible even when the keyword or network check below stops the
        // search.
        mPcf.setVisibility(View.VISIBLE);
        if(keyword.length() <= 0){
            Toast.makeText(mContext, "请输入关键字", Toast.LENGTH_SHORT).show();
        }else {
            if(NetJudgeUtils.getNetConnection(mContext)){
                mCheckDialog.show();
                // Clears the old rows before the request, so they are gone while the dialog waits.
                mGoodsHouseAdapter.clearData();
                reqGoodsList();
            }else {
                Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds and sends the request on a pool thread, reading page, order, isQuan, keyword and
     * currentType as they are when the task runs. Both callbacks post back to the UI thread
     * because they touch views.
     */
    private void reqGoodsList(){
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                String isQ;
                if(isQuan){
                    isQ = "1";
                }else {
                    isQ = "0";
                }
                Map<String, String> params = new HashMap<>();
                params.put("code", APPUtils.getUserCode(mContext));
                params.put("page", page+"");
                params.put("order",order);
                params.put("is_quan",isQ);
                params.put("keyword",keyword);
                // SELF sends "3", JD sends "4", and any other value, that is PDD, sends "0".
                params.put("goods_type",currentType == SELECT_TAB_TYPE_SELF ? "3" : currentType == SELECT_TAB_TYPE_JD ? "4" : "0");
                params.put("changci_id",mChangci_id == null ? "" : mChangci_id);
                // BaseMap merges its common fields in before signing, so the sign is computed over
                // the merged map; the sign itself is added last.
                params = BaseMap.getMapAll(params, mContext);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(GoodsSearchActivity.this, APPUtils.getBaseurl(mContext), "/live/searchGoods", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLl_no_goods.setVisibility(View.GONE);
                                mRv_goods.setVisibility(View.VISIBLE);
                                mRl_bottom.setVisibility(View.VISIBLE);
                                mLl_tab.setVisibility(View.VISIBLE);

                                // Set before changerTab so that the first successful reply already
                                // reveals the filter rows on non-SELF tabs.
                                isLoadSuccess = true;

                                changerTab();

                                Log.e("hooooouse",data);

                                // The dialog is dismissed before parsing, so a parse error cannot
                                // leave it showing.
                                mCheckDialog.dismiss();

                                setData(data);
                            }
                        });

                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mCheckDialog.dismiss();
                                mPcf.refreshComplete();
                                // A failed load-more steps page back so the next attempt asks for
                                // the same page. For example, failing on page 3 leaves page 2, and
                                // the next load-more requests 3 again.
                                if(page > 1){
                                    page--;
                                    mPcf.loadMoreComplete(true);
                                }
                                // Any failure, first page or not, hides the list and shows the
                                // empty view along with the message.
                                mRv_goods.setVisibility(View.GONE);
                                mLl_no_goods.setVisibility(View.VISIBLE);
                                mRl_bottom.setVisibility(View.VISIBLE);
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }

    private void changeRank(){
        int[] numbers = new int[GoodsAddActivity.totalChoosedList.size()];
        for (int i=0;i<GoodsAddActivity.totalChoosedList.size();i++){
            numbers[i] = Integer.parseInt(((GoodsHouseInfo) GoodsAddActivity.totalChoosedList.get(i)).getIndex());
        }
        for (int i = 0; i < numbers.length - 1; i++) {
            for (int j = 0; j < numbers.length - 1 - i; j++) {
                if (numbers[j] > numbers[j + 1]) {
                    int temp = numbers[j];
                    numbers[j] = numbers[j + 1];
                    numbers[j + 1] = temp;
                }
            }
        }
        rank = numbers[numbers.length-1] +1;
        Log.e("rankrank = ",""+rank);
        Log.e("nummbers = ",numbers.toString());
    }
    private  void notifySort(){

        for (int i=0;i<GoodsAddActivity.totalChoosedList.size();i++){
            GoodsHouseInfo info = (GoodsHouseInfo) mList.get(i);
            GoodsHouseInfo choosedInfo = (GoodsHouseInfo) GoodsAddActivity.totalChoosedList.get(i);
            if(choosedInfo.getGoods_id().equals(info.getGoods_id())){
                mList.remove(info);
                mList.add(i,choosedInfo);
            }
        }
    }

    /**
     * Parses the "goods" array from the reply. Page 1 replaces mList and later pages append to it
     * through zList. It then copies pick indexes onto the loaded items, refreshes the adapter and
     * decides whether load-more stays on.
     */
    private void setData(String data){

        try {
            JSONObject json = new JSONObject(data);
            String goods_list = json.optString("goods");
            if(page == 1){
                // Only the exact text "[]" counts as an empty page here.
                if(!goods_list.equals("[]")){
                    mList.clear();
                    // mList becomes a new list object; the adapter receives it through
                    // noticeAdapter below.
                    mList =   ParseJsonCommon.parseJsonData(goods_list,GoodsHouseInfo.class);
                }else {
                    // An empty first page ends the refresh, turns off load-more, shows the empty
                    // view and hides the list frame.
                    mPcf.refreshComplete();
                    mPcf.setLoadMoreEnable(false);
                    mLl_no_goods.setVisibility(View.VISIBLE);
                    mPcf.setVisibility(View.GONE);
                }
            }else {
                if(!goods_list.equals("[]")){
                    zList.clear();
                    zList =   ParseJsonCommon.parseJsonData(goods_list,GoodsHouseInfo.class);
                    mList.addAll(zList);
                }else {
                    // An empty later page only ends the refresh and turns off load-more, keeping
                    // the rows already shown.
                    mPcf.refreshComplete();
                    mPcf.setLoadMoreEnable(false);
                }
            }


            if(mList.size() == 0 || mList.isEmpty()){
                mPcf.refreshComplete();
                mPcf.setLoadMoreEnable(false);
                mLl_no_goods.setVisibility(View.VISIBLE);
                mPcf.setVisibility(View.GONE);
            }else {
                if(GoodsAddActivity.totalChoosedList.size() >0 && mList.size()>0){
                    //移动选中逻辑
                    for(int i=0;i<GoodsAddActivity.totalChoosedList.size();i++){
                        for(int j=0;j<mList.size();j++){
                            GoodsHouseInfo info_i = (GoodsHouseInfo) GoodsAddActivity.totalChoosedList.get(i);
                            GoodsHouseInfo info_j = (GoodsHouseInfo) mList.get(j);
                            if(info_i.getGoods_id().equals(info_j.getGoods_id())){
                                ((GoodsHouseInfo) mList.get(j)).setIndex(info_i.getIndex());
                            }
                        }
                    }
                }
               int size = GoodsAddActivity.totalChoosedList.size();
                int size1 = GoodsAddActivity.goods_id_list.size();
                // Same counter formula as elsewhere: picks minus the goods already in
                // goods_id_list.
                mTv_choose_num.setText(""+(size-size1));
                mGoodsHouseAdapter.noticeAdapter(mList);
                mPcf.refreshComplete();
                // Load-more is enabled by default here, then switched off below when the page
                // looks like the last one.
                mPcf.setLoadMoreEnable(true);
                mPcf.loadMoreComplete(true);
                // Fewer than 10 items in total means one short first page, so there is nothing
                // more to load. For example, 7 results on page 1 disable load-more.
                if(mList.size()<10 && mList.size() >= 0){
                    mPcf.refreshComplete();
                    mPcf.setLoadMoreEnable(false);
                    mPcf.loadMoreComplete(false);
                }
                // On later pages a batch of fewer than 10 ends paging. For example, page 2
                // returning 4 items turns load-more off.
                if(zList.size()<10 && zList.size() >= 0 && page>1){
                    mPcf.refreshComplete();
                    mPcf.setLoadMoreEnable(false);
                    mPcf.loadMoreComplete(false);
                }
            }
            Log.e("sizzzzz",""+GoodsAddActivity.totalChoosedList.size());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Binds the views. mPcf starts hidden until doSearch shows it, and the counter and next button
     * are set from the current picks, so a return visit shows the carried-over count.
     */
    private void initView(){
        lineSelf = (View) findViewById(R.id.line_self);
        llSelf = (LinearLayout) findViewById(R.id.ll_self);
        tvSelf = (TextView) findViewById(R.id.tv_self);
        linePdd = (View) findViewById(R.id.line_pdd);
        llPdd = (LinearLayout) findViewById(R.id.ll_pdd);
        tvPdd = (TextView) findViewById(R.id.tv_pdd);

        lineJd = (View) findViewById(R.id.line_jd);
        llJd = (LinearLayout) findViewById(R.id.ll_jd);
        tvJd = (TextView) findViewById(R.id.tv_jd);

        mRv_goods = (RecyclerView)findViewById(R.id.rv_goods);
        mPcf = (PtrClassicFrameLayout)findViewById(R.id.pcf);
        mPcf.setVisibility(View.GONE);
        mLl_back = (LinearLayout)findViewById(R.id.ll_back);
        mIv_search = (ImageView)findViewById(R.id.iv_search);
        mIv_guanbi = (ImageView)findViewById(R.id.iv_guanbi);
        mEt_search = (EditText)findViewById(R.id.searchnew_et_hint);
        mLl_search = (LinearLayout)findViewById(R.id.searchnew_tv_search);
        mLl_tab = (LinearLayout)findViewById(R.id.ll_tab);
        mLl_zonghe = (LinearLayout)findViewById(R.id.ll_zonghe);
        mTv_zonghe = (TextView)findViewById(R.id.tv_zonghe);
        mLine_zonghe = findViewById(R.id.line_zonghe);
        mLl_yongjin = (LinearLayout)findViewById(R.id.ll_yongjin);
        mTv_yongjin = (TextView) findViewById(R.id.tv_yongjin);
        mLine_yongjin = findViewById(R.id.line_yongjin);
        mLl_xiaoliang = (LinearLayout)findViewById(R.id.ll_xiaoliang);
        mTv_xiaoliang = (TextView)findViewById(R.id.tv_xiaoliang);
        mLine_xiaoliang = findViewById(R.id.line_xiaoliang);
        mLl_jiage = (LinearLayout)findViewById(R.id.ll_jiage);
        mTv_jiage = (TextView)findViewById(R.id.tv_jiage);
        mIv_jiage = (ImageView)findViewById(R.id.iv_jiage);
        mLine_jiage  = findViewById(R.id.line_jiage);
        mR_switch = (RelativeLayout)findViewById(R.id.r_switch);
        mSwitch_down = (ImageView)findViewById(R.id.switch_down);
        mSwitch_up = (ImageView)findViewById(R.id.switch_up);
        mTv_choose_num = (TextView)findViewById(R.id.tv_choose_num);
        mLl_continue = (LinearLayout)findViewById(R.id.ll_continue);
        mLl_next = (LinearLayout)findViewById(R.id.ll_next);
        mRl_bottom = (RelativeLayout)findViewById(R.id.rl_bottom);
        mLl_no_goods = (LinearLayout)findViewById(R.id.ll_no_goods);
        ll_condition = (LinearLayout)findViewById(R.id.ll_condition);
        rl_quan = (RelativeLayout)findViewById(R.id.rl_quan);

        if((GoodsAddActivity.totalChoosedList.size()-GoodsAddActivity.goods_id_list.size()) <= 0){
            mLl_next.setBackgroundResource(R.drawable.bg_14_9b);
        }

        // All three source underlines share one color; changerSelectTabRes only switches which one
        // is visible.
        lineSelf.setBackgroundColor(getResources().getColor(R.color.black));
        lineJd.setBackgroundColor(getResources().getColor(R.color.black));
        linePdd.setBackgroundColor(getResources().getColor(R.color.black));

        int size = GoodsAddActivity.totalChoosedList.size();
        int size1 = GoodsAddActivity.goods_id_list.size();
        mTv_choose_num.setText(""+(size-size1));

    }

    /**
     * 滑动动画
     * @param isOn
     */
    private void switchButtonAnim(final boolean isOn) {
        // Slides the knob mSwitch_up along the track by the width difference between mSwitch_down
        // and mSwitch_up (for example 100 minus 40 gives 60 pixels), while the track fades in with
        // its on or off image.
        final RelativeLayout.LayoutParams lpDown = (RelativeLayout.LayoutParams) mSwitch_down.getLayoutParams();
        final RelativeLayout.LayoutParams lpUp = (RelativeLayout.LayoutParams) mSwitch_up.getLayoutParams();

        ObjectAnimator alphaOn = ObjectAnimator.ofFloat(mSwitch_down, "alpha", 0f, 1f);
        alphaOn.setDuration(300);
        if (isOn) {
            mSwitch_down.setBackgroundResource(R.mipmap.switch_down_on);
            alphaOn.start();
            TranslateAnimation translateAnimation = new TranslateAnimation(0, lpDown.width - lpUp.width, 0, 0);
            translateAnimation.setDuration(300);
            // Fill-after keeps the knob drawn at the end point until the listener moves the real
            // view there.
            translateAnimation.setFillAfter(true);//动画结束后保留现在状态
            translateAnimation.setInterpolator(new OvershootInterpolator(1));
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // A TranslateAnimation moves only the drawing, so the listener clears it and
                    // sets translationX to the end offset so the view really sits there. Clearing
                    // first keeps the fill-after offset from being added on top of the new
                    // translationX.
                    mSwitch_up.clearAnimation();
                    mSwitch_up.setTranslationX(lpDown.width - lpUp.width);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mSwitch_up.startAnimation(translateAnimation);
        } else {
            mSwitch_down.setBackgroundResource(R.mipmap.switch_down_off);
            alphaOn.start();
            // Moving back uses the negative distance from the shifted position and ends at
            // translationX 0, the start.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, -(lpDown.width - lpUp.width), 0, 0);
            translateAnimation.setDuration(300);
            translateAnimation.setFillAfter(true);
            translateAnimation.setInterpolator(new OvershootInterpolator(2));
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mSwitch_up.clearAnimation();
                    mSwitch_up.setTranslationX(0);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mSwitch_up.startAnimation(translateAnimation);
        }
    }


    /**
     * Highlights the chosen source tab in black with its underline and greys the other two, then
     * updates the filter rows.
     */
    private void changerSelectTabRes(){
        tvPdd.setTextColor(getResources().getColor(currentType == SELECT_TAB_TYPE_PDD ? R.color.black : R.color.color9b));
        tvSelf.setTextColor(getResources().getColor(currentType == SELECT_TAB_TYPE_SELF ? R.color.black : R.color.color9b));
        tvJd.setTextColor(getResources().getColor(currentType == SELECT_TAB_TYPE_JD ? R.color.black : R.color.color9b));
        linePdd.setVisibility(currentType == SELECT_TAB_TYPE_PDD ? View.VISIBLE : View.INVISIBLE);
        lineJd.setVisibility(currentType == SELECT_TAB_TYPE_JD ? View.VISIBLE : View.INVISIBLE);
        lineSelf.setVisibility(currentType == SELECT_TAB_TYPE_SELF ? View.VISIBLE : View.INVISIBLE);
        changerTab();
    }

    /**
     * After the first successful load, hides the sort row and the switch on the SELF tab and shows
     * them on the others. Before that it changes nothing.
     */
    private void changerTab(){
        if(isLoadSuccess){
            ll_condition.setVisibility(currentType == SELECT_TAB_TYPE_SELF ? View.GONE : View.VISIBLE);
            rl_quan.setVisibility(currentType == SELECT_TAB_TYPE_SELF ? View.GONE : View.VISIBLE);
        }
    }

}
