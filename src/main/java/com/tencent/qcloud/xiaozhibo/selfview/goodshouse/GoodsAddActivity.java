/*
 * Shows a paged list of recommended goods for one session id (changci_id) from the
 * "/live/recommendGoods" endpoint, lets the user tick goods, and opens the search or confirm
 * screens. reqGoodsList posts the request from a worker pool, and the callback hands the JSON to
 * setData on the UI thread. setData fills mList, copies selection numbers from totalChoosedList,
 * and turns load-more on or off. Selection state lives in two static lists that outlive this
 * activity instance, and the number shown to the user is the difference of their sizes. onCreate
 * must run initView before initRv and initClick, because those use the views and the adapter it
 * creates.
 */
package com.tencent.qcloud.xiaozhibo.selfview.goodshouse;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.talvirio.pdk.utils.OtherUtils;
import com.tencent.qcloud.xiaozhibo.common.widget.ClassicHoldLoadView;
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

public class GoodsAddActivity extends AppCompatActivity {
    private LinearLayout mLl_no_goods;
    private GoodsHouseAdapter2 mGoodsHouseAdapter;
    private LinearLayout mLl_back;
    private RecyclerView mRv_goods;
    private List<Object> mList;
    private Context mContext;
    private LinearLayout mLl_search;
    /**
     * Holds GoodsHouseInfo entries in the order they were ticked. After each tick change, each
     * entry's index is rewritten to its 1-based position in this list.
     */
    public static List<Object> totalChoosedList = new ArrayList<>();//全部选中的子项的列表 为0不显示 有子项显示
     /**
      * Its size is subtracted from totalChoosedList's size to get the count of newly chosen goods.
      * This class only clears it and never fills it.
      */
     public static List<Object> goods_id_list = new ArrayList<>();//已经加入过的商品的id集合
    private TextView mTv_choose_num;
    private LinearLayout mLl_sure;
    private String mChangci_id;
    private PtrClassicFrameLayout mPcf;
    /**
     * Page numbers start at 1. Load-more increments this before requesting, and a failed load-more
     * decrements it again.
     */
    private int page = 1;
    private DelegateAdapter mDelegateAdapter;
    private RecyclerAdapterWithHF mAdapter;
    private ClassicHoldLoadView classicLoadView;
    /**
     * Holds only the most recently loaded later page, so setData can tell whether another page may
     * follow.
     */
    private List<Object> zList;
    private int num = 0;
    private int rank = 1;
    /**
     * Screen width in pixels, used to size item views to half of it.
     */
    private int srceenWidth = 0;
    private TextView mTv_sure;
    private FrameLayout.LayoutParams params;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_add_layout);
        try {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.topcoloryellow));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**
         * 简易的商品录入界面
         */

        mContext = this;
        mList = new ArrayList<>();
        zList = new ArrayList<>();
        // May be null; reqGoodsList then sends an empty string instead.
        mChangci_id = getIntent().getStringExtra("changci_id");

        // initView must come first, because initRv and initClick dereference mPcf, mRv_goods and
        // the buttons it looks up.
        initView();
        initRv();
        initClick();

        reqGoodsList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes this screen and empties both shared selection lists before passing the key
        // event on to super.
        finish();
        totalChoosedList.clear();
        GoodsAddActivity.goods_id_list.clear();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 跳转结果处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request code 102 is used for both the search screen and the confirm screen. RESULT_OK
        // from either one closes this screen as well.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            this.finish();
        } else if (requestCode == 102 && resultCode == 0 || requestCode == 102 && resultCode == 1) {
            int size = totalChoosedList.size();
            int size1 = goods_id_list.size();
            // Shows only new choices; for example, 5 chosen with 2 already added displays "3".
            mTv_choose_num.setText((size - size1) + "");
            //响应搜索界面发来的新的数据
            //搜索界面来的结果是所有搜索结果，可能有选中的，需要与当前界面的进行比对，
            // 如果当前界面有相同的添加进去，并去重之后重新拿来展示
            //是否勾选数量重新检测，通过控制提交按钮的颜色判断
            if (mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    GoodsHouseInfo info_i = (GoodsHouseInfo) mList.get(i);
                    // GoodsSearchActivity.totalMap is keyed by goods id. A matching list item
                    // takes the search screen's check state and index, or it is reset to unchecked
                    // with index "0".
                    for (String s : GoodsSearchActivity.totalMap.keySet()) {
                        GoodsHouseInfo info = (GoodsHouseInfo) GoodsSearchActivity.totalMap.get(s);
                        if (info_i.getGoods_id().equals(s)) {
                            if (info.isCheck()) {
                                info_i.setIndex(info.getIndex());
                                info_i.setCheck(true);
                                mList.set(i, info_i);
                            } else {
                                info_i.setIndex("0");
                                info_i.setCheck(false);
                                mList.set(i, info_i);
                            }
                        }
                    }
                }
            }
            mGoodsHouseAdapter.noticeAdapter(mList);
            // A yellow background means at least one new choice exists; grey means none.
            if ((size - size1) > 0) {
                mLl_sure.setBackgroundResource(R.drawable.bg_14_yellow);
            } else {
                mLl_sure.setBackgroundResource(R.drawable.bg_14_9b);
            }
        }
    }

    private void initClick() {
        //刷新控件设置
        mPcf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Advances to the next page; setData then appends the results instead of replacing
                // the list.
                page++;
                reqGoodsList();
            }
        });

        mPcf.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 makes setData replace mList rather than append to it.
                page = 1;
                reqGoodsList();
            }
        });

        mLl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Only the chosen list is cleared here; goods_id_list is left as it is.
                totalChoosedList.clear();
            }
        });

        mLl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick suppresses repeated taps, so the search screen is not started twice.
                if (!OtherUtils.isFastClick()) {
                    Intent intent = new Intent(GoodsAddActivity.this, GoodsSearchActivity.class);
                    intent.putExtra("changci_id", mChangci_id);
                    startActivityForResult(intent, 102);
                }
            }
        });

        //确定就是跳转到已经添加过的界面请求自己的数据，currentList
        mLl_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Proceeds only if at least one good is chosen beyond those already added; for
                // example, 3 chosen with 3 already added shows the toast.
                if (totalChoosedList.size() - goods_id_list.size() <= 0) {
                    Toast.makeText(mContext, "请选择商品", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    //由于跳转后重新请求数据，所以此处不做多余操作，剩下回来刷新数据即可
                    //跳转到已添加，根据changci_id请求
                    Intent intent = new Intent(GoodsAddActivity.this, ChoosedGoodsActivity.class);
                    intent.putExtra("changci_id", mChangci_id);
                    // The "come" extra tells ChoosedGoodsActivity which screen opened it, with
                    // value 0 here.
                    intent.putExtra("come", 0);
                    startActivityForResult(intent, 102);
                }

            }
        });

        mGoodsHouseAdapter.setOnCheckedInterface(new GoodsHouseAdapter2.onCheckedInterface() {
            @Override
            public void onChecked(GoodsHouseInfo info, boolean b, int position) {
                //重新遍历勾选状态，
                //对整体的列表设置序号
                Log.e("iiinfo_check", String.valueOf(info.isCheck()));

                //判断是选中还是取消选中，如果是选中，将当前项加入totalList,如果是取消，对totalList的项进行遍历，并且把当前项清除
                int flag = 0;
                // A newly ticked item is appended, so its number is one past the current count.
                if (info.isCheck()) {
                    flag = 0;
                    totalChoosedList.add(info);
                } else {
                    //不被选中，移除
                    flag = 1;
                    // Unticking removes the entries whose goods id matches the item's id.
                    for (int i = 0; i < totalChoosedList.size(); i++) {
                        GoodsHouseInfo info_i = (GoodsHouseInfo) totalChoosedList.get(i);
                        if (info_i.getGoods_id().equals(info.getGoods_id())) {
                            totalChoosedList.remove(i);
                        }
                    }
                }
                //按选中顺序重新设置序号
                if (totalChoosedList.size() > 0) {
                    // Renumbers the list by position; for example, if A, B and C hold 1, 2 and 3
                    // and B is unticked, A stays 1 and C becomes 2.
                    for (int i = 0; i < totalChoosedList.size(); i++) {
                        ((GoodsHouseInfo) totalChoosedList.get(i)).setIndex((i + 1) + "");
                    }
                }

                //通知adapter变化，传递了选中状态与添加还是切除
                mGoodsHouseAdapter.setRank(totalChoosedList, position, flag);
                Log.e("choosed______s", totalChoosedList.toString());

                int size = totalChoosedList.size();
                int size1 = goods_id_list.size();
                mTv_choose_num.setText((size - size1) + "");
                //是否勾选数量重新检测
                if ((size - size1) > 0) {
                    mLl_sure.setBackgroundResource(R.drawable.bg_14_yellow);
                } else {
                    mLl_sure.setBackgroundResource(R.drawable.bg_14_9b);
                }
            }
        });

    }

    private void initRv() {
        //方案二：delegateingadapter应用
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();

        // Builds a centered square of half the screen width; for example, a 1080-pixel-wide screen
        // gives 540 by 540. The adapter receives these layout params for its items.
        srceenWidth = AndroidUtils.getWidth(mContext);
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = (int) (srceenWidth * 0.5);
        params.height = (int) (srceenWidth * 0.5);
        params.gravity = Gravity.CENTER;
        // The adapter gets the current mList instance. setData later assigns a new list, which is
        // why it calls noticeAdapter afterwards.
        mGoodsHouseAdapter = new GoodsHouseAdapter2(mContext, linearLayoutHelper, params, mList, 0);

        mPcf.disableWhenHorizontalMove(true);
        // Load-more stays off until setData finds a full page.
        mPcf.setLoadMoreEnable(false);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // View type 0 keeps at most one recycled view in this pool.
        viewPool.setMaxRecycledViews(0, 1);//0代表本列表中Type值，1代表缓存大小
        mRv_goods.setRecycledViewPool(viewPool);// 把这个RecycledViewPool应用到 RecycledView中
        //移除越界滑动阴影
        mRv_goods.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);


        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        mRv_goods.setLayoutManager(layoutManager);

        mDelegateAdapter = new DelegateAdapter(layoutManager, false);
        mDelegateAdapter.addAdapter(mGoodsHouseAdapter);

        // The delegate adapter is wrapped in RecyclerAdapterWithHF, and that wrapper is the one
        // set on the RecyclerView.
        mAdapter = new RecyclerAdapterWithHF(mDelegateAdapter);
        mRv_goods.setAdapter(mAdapter);

    }

    private void reqGoodsList() {
        // Re-shows the refresh frame, which initView hides at start and an empty first page hides
        // again.
        mPcf.setVisibility(View.VISIBLE);

        // Without a network connection, only a toast is shown; no request is sent and page is left
        // unchanged.
        if (NetJudgeUtils.getNetConnection(mContext)) {
            ThreadPollFactory.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> params = new HashMap<String, String>();

                    params.put("code", APPUtils.getUserCode(mContext));
                    params.put("page", page + "");
                    params.put("changci_id", mChangci_id == null ? "" : mChangci_id);

                    // BaseMap adds shared fields before signing, so the sign covers every field
                    // sent. Adding a field after this point would leave it out of the sign.
                    params = BaseMap.getMapAll(params, mContext);
                    try {
                        // If encoding fails, the request is still posted, just without a sign.
                        params.put("sign", HttpConBase.createSign(params));

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    HttpSenderPlus.getInstance().doPost(GoodsAddActivity.this, APPUtils.getBaseurl(mContext), "/live/recommendGoods", params, new HttpSenderPlus.HttpCallBack() {
                        @Override
                        public void onSuccessful(final String data) {
                            // The HTTP callbacks touch views, so their work is moved onto the UI
                            // thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mLl_no_goods.setVisibility(View.GONE);
                                        mRv_goods.setVisibility(View.VISIBLE);
                                        Log.e("hooooouse", data);
                                        setData(data);

                                    } catch (Exception e) {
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
                                    // Rolling page back means the next load-more asks for the same
                                    // page again.
                                    if (page > 1) {
                                        page--;
                                        mPcf.loadMoreComplete(true);
                                    }
                                    mPcf.refreshComplete();
                                    mRv_goods.setVisibility(View.GONE);
                                    mLl_no_goods.setVisibility(View.VISIBLE);
                                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    });


                }
            });
        } else {
            ToastUtils.showToast("网络异常", mContext);
        }

    }

    private void setData(String data) {
        try {
            JSONObject objData = new JSONObject(data);
            // An empty page is detected by comparing the "goods" value with the literal "[]".
            String goods_list = objData.optString("goods");
            if (page == 1) {
                if (!goods_list.equals("[]")) {
                    mRv_goods.setVisibility(View.VISIBLE);
                    mLl_no_goods.setVisibility(View.GONE);
                    mList.clear();
                    // Replaces mList with a new list instead of filling the old one, so the
                    // adapter must be given the new reference below.
                    mList = ParseJsonCommon.parseJsonData(goods_list, GoodsHouseInfo.class);
                } else {
                    mPcf.refreshComplete();
                    mPcf.setLoadMoreEnable(false);
                    mLl_no_goods.setVisibility(View.VISIBLE);
                    mPcf.setVisibility(View.GONE);
                }

            } else {
                if (!goods_list.equals("[]")) {
                    zList.clear();
                    zList = ParseJsonCommon.parseJsonData(goods_list, GoodsHouseInfo.class);
                    // Appends the later page, while zList keeps only that page for the size checks
                    // below.
                    mList.addAll(zList);
                } else {
                    // An empty later page sets zList to size 0, so the page > 1 check below turns
                    // load-more off.
                    zList = new ArrayList<>();
                    mPcf.refreshComplete();
                    mPcf.setLoadMoreEnable(false);

                }
            }


            if (mList.size() == 0 || mList.isEmpty()) {
                mPcf.refreshComplete();
                mPcf.setLoadMoreEnable(false);
                mLl_no_goods.setVisibility(View.VISIBLE);
                mPcf.setVisibility(View.GONE);
            } else {

                //判断列表中是否存在已经选中的商品，如果存在则为其设置序号
                Log.e("ttototot", totalChoosedList.toString());
                // Copies the selection number of any listed good that is already chosen, matched
                // by goods id. This keeps the numbers the same across refreshes and pages.
                if (totalChoosedList.size() > 0) {
                    for (int i = 0; i < totalChoosedList.size(); i++) {
                        for (int j = 0; j < mList.size(); j++) {
                            GoodsHouseInfo info_i = (GoodsHouseInfo) totalChoosedList.get(i);
                            GoodsHouseInfo info_j = (GoodsHouseInfo) mList.get(j);

                            if (info_i.getGoods_id().equals(info_j.getGoods_id())) {
                                ((GoodsHouseInfo) mList.get(j)).setIndex(info_i.getIndex());
                            }

                        }
                    }
                }

                Log.e("mmmmmmm", mList.toString());
                mGoodsHouseAdapter.noticeAdapter(mList);
                mGoodsHouseAdapter.notifyDataSetChanged();
                //每次数据切换的时候，重新置位上拉刷新
                mPcf.refreshComplete();
                // Load-more is re-enabled after every successful load; the two checks below can
                // turn it off again.
                mPcf.setLoadMoreEnable(true);
                mPcf.loadMoreComplete(true);

                // Fewer than 10 items in total turns load-more off; for example, a first page of 7
                // items ends paging.
                if (mList.size() < 10 && mList.size() >= 0) {
                    mPcf.refreshComplete();
                    mPcf.setLoadMoreEnable(false);
                    mPcf.loadMoreComplete(false);
                }

                // A later page with fewer than 10 items ends paging; for example, page 3 returning
                // 4 items.
                if ((zList.size() < 10 && zList.size() >= 0) && (page > 1)) {
                    mPcf.refreshComplete();
                    mPcf.setLoadMoreEnable(false);
                    mPcf.loadMoreComplete(false);
                }

            }

            Log.e("sizzzzz", totalChoosedList.size() + "");

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Parses each chosen item's index as an integer, bubble-sorts the values ascending, and sets
     * rank to the largest plus one. For example, indexes "2", "1" and "3" sort to 1, 2, 3, giving
     * a rank of 4. It needs at least one chosen item with a numeric index, or the parse or the
     * last-element read throws.
     */
    private void changeRank() {
        int[] numbers = new int[totalChoosedList.size()];//定义一组初始数据

        for (int i = 0; i < totalChoosedList.size(); i++) {
            numbers[i] = Integer.parseInt(((GoodsHouseInfo) totalChoosedList.get(i)).getIndex());
        }

        for (int i = 0; i < numbers.length - 1; i++) {
            for (int j = 0; j < numbers.length - 1 - i; j++) {//比较会进行多次，需要减去已经排序好的，从后面开始已经有序
                if (numbers[j] > numbers[j + 1]) {
                    int temp = numbers[j];
                    numbers[j] = numbers[j + 1];
                    numbers[j + 1] = temp;
                }
            }
        }

        rank = numbers[numbers.length - 1] + 1;//最大序号加一
        Log.e("rankrank = ", rank + "");
        Log.e("nummbers = ", numbers.toString());

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    private void notifySort() {
        // Walks mList and totalChoosedList in parallel by position, so mList must be at least as
        // long as the chosen list. Where the ids match at a position, it swaps in the chosen
        // instance at that same position.
        for (int i = 0; i < totalChoosedList.size(); i++) {
            GoodsHouseInfo info = (GoodsHouseInfo) mList.get(i);
            GoodsHouseInfo choosedInfo = (GoodsHouseInfo) totalChoosedList.get(i);
            if (choosedInfo.getGoods_id().equals(info.getGoods_id())) {
                mList.remove(info);
                mList.add(i, choosedInfo);//放到特定位置
            }
        }
    }

    private void initView() {
        mLl_back = findViewById(R.id.ll_back);
        mLl_no_goods = findViewById(R.id.ll_no_goods);
        mLl_search = findViewById(R.id.ll_search);
        mRv_goods = findViewById(R.id.rv_goods);
        mTv_choose_num = findViewById(R.id.tv_choose_num);
        mLl_sure = findViewById(R.id.ll_sure);
        mTv_sure = findViewById(R.id.tv_sure);
        // Starts with a count of "0" and the grey confirm background, matching an empty selection.
        mTv_choose_num.setText("0");
        mLl_sure.setBackgroundResource(R.drawable.bg_14_9b);
        mPcf = findViewById(R.id.pcf);
        // Stays hidden until reqGoodsList shows it.
        mPcf.setVisibility(View.GONE);

    }

}
