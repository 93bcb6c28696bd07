/*
 * Shows the goods picked for a live session that are not yet in it, lets the user uncheck them,
 * and submits the rest to the server's add-goods endpoint. It reads and changes static state held
 * by other classes: GoodsAddActivity's totalChoosedList and goods_id_list, and
 * GoodsSearchActivity's totalMap. onCreate builds goods_list first, then initView, initRv and
 * initClick must run in that order, because each uses views or the adapter made by the one before.
 * Confirming sends the list from a background pool; the reply either clears the shared lists and
 * finishes with RESULT_OK, or names failed goods that doCheck prunes before a retry.
 */
package com.tencent.qcloud.xiaozhibo.selfview.goodshouse;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.google.gson.Gson;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.adapter.GoodsHouseAdapter2;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.AndroidUtils;
import com.tencent.qcloud.xiaozhibo.common.utils.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.common.widget.LoadingDialoglive;
import com.tencent.qcloud.xiaozhibo.info.GoodsHouseInfo;
import com.tencent.qcloud.xiaozhibo.info.JsonInfo2;
import com.tencent.qcloud.xiaozhibo.selfview.dialog.CommonDialog;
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

/**
 * Returns result 0 or 3 when left without submitting, depending on the come extra, and RESULT_OK
 * after a submit with no failed goods.
 */
public class ChoosedGoodsActivity extends AppCompatActivity {


    private LinearLayout mLl_next;
    private LinearLayout mLl_back;
    private TextView mTv_choose_num;
    private RecyclerView mRv_goods;
    private LoadingDialoglive mCheckDialog;

    private GoodsHouseAdapter2 mGoodsHouseAdapter;
    private DelegateAdapter mDelegateAdapter;
    private RecyclerAdapterWithHF mAdapter;
    private Context mContext;


    private String goods = "";
    /**
     * Starts at 1; changeRank sets it to one past the largest chosen index.
     */
    private int rank = 1;
    /**
     * Read from the come extra; 0 makes leaving return result 0, any other value returns 3.
     */
    private int come = 0;
    private int srceenWidth = 0;
    /**
     * Square item size handed to the adapter, set in initRv.
     */
    private FrameLayout.LayoutParams params;
    private String mChangci_id;
    /**
     * Goods the server rejected in the last submit, parsed as JsonInfo2; a non-empty list sends
     * the reply down the fail-dialog path.
     */
    private List<Object> failList;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choosed_layout);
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
        mContext = this;
        // Starts the shared map empty so it holds only goods whose check state changes on this
        // screen.
        GoodsSearchActivity.totalMap.clear();
        failList = new ArrayList<>();
        // May be null; checkGoods then sends an empty string for it.
        mChangci_id = getIntent().getStringExtra("changci_id");
        come = getIntent().getIntExtra("come", 0);
        goods_list = new ArrayList<>();


        // goods_list is its own list, so the removals below leave totalChoosedList intact, though
        // the GoodsHouseInfo objects are shared with it.
        goods_list.addAll(GoodsAddActivity.totalChoosedList);
        Log.e("llllllll", goods_list.toString());
        if (GoodsAddActivity.goods_id_list.size() > 0) {
            // drop goods that were already added before
            for (int i = 0; i < goods_list.size(); i++) {
                for (int j = 0; j < GoodsAddActivity.goods_id_list.size(); j++) {
                    GoodsHouseInfo goodsHouseInfo2 = (GoodsHouseInfo) goods_list.get(i);
                    GoodsHouseInfo goodsHouseInfo = (GoodsHouseInfo) GoodsAddActivity.goods_id_list.get(j);
                    if (goodsHouseInfo2.getGoods_id().equals(goodsHouseInfo.getGoods_id())) {
                        goods_list.remove(goodsHouseInfo2);
                        i--;
                        break;
                    }
                }
            }
        }
        initView();
        initRv();
        initClick();
    }

    /**
     * Parses each chosen item's index as an int, bubble-sorts them ascending and takes the last,
     * so rank ends one past the largest. Example: indices 3, 1, 2 sort to 1, 2, 3 and rank becomes
     * 4. Every index must parse as an integer.
     */
    private void changeRank() {
        int nummbers[] = new int[GoodsAddActivity.totalChoosedList.size()];
        for (int i = 0; i < GoodsAddActivity.totalChoosedList.size(); i++) {
            nummbers[i] = Integer.parseInt(((GoodsHouseInfo) GoodsAddActivity.totalChoosedList.get(i)).getIndex());
        }
        for (int i = 0; i < nummbers.length - 1; i++) {
            for (int j = 0; j < nummbers.length - 1 - i; j++) {
                if (nummbers[j] > nummbers[j + 1]) {
                    int temp = nummbers[j];
                    nummbers[j] = nummbers[j + 1];
                    nummbers[j + 1] = temp;
                }
            }
        }
        rank = nummbers[nummbers.length - 1] + 1;
        Log.e("rankrank = ", rank + "");
        Log.e("nummbers = ", nummbers.toString());
    }

    private List<Object> goods_list;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both result codes finish the screen, and the key event is still passed on to super
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (come == 0) {
                setResult(0);
                finish();
            } else {
                setResult(3);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initClick() {
        // Uses the same result codes as the hardware back key.
        mLl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (come == 0) {
                    setResult(0);
                    finish();
                } else {
                    setResult(3);
                    finish();
                }
            }
        });
        mLl_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // An empty list never opens the confirm dialog.
                if (goods_list.size() > 0) {
                    showSureDialog();
                }


            }
        });
        mGoodsHouseAdapter.setOnCheckedInterface(new GoodsHouseAdapter2.onCheckedInterface() {
            @Override
            public void onChecked(GoodsHouseInfo goodsHouseInfo, boolean isChecked, int positon) {
                Log.e("iiinfo_check", String.valueOf(goodsHouseInfo.isCheck()));
                int falg = 0;
                // The item's own isCheck, not the isChecked argument, decides add or remove; falg
                // tells setRank which one happened, 0 for add and 1 for remove.
                if (goodsHouseInfo.isCheck()) {
                    falg = 0;
                    GoodsAddActivity.totalChoosedList.add(goodsHouseInfo);
                } else {
                    falg = 1;
                    // Removal matches by goods_id, so any entry with the same id is removed, not
                    // only this object.
                    for (int i = 0; i < GoodsAddActivity.totalChoosedList.size(); i++) {
                        GoodsHouseInfo info = (GoodsHouseInfo) GoodsAddActivity.totalChoosedList.get(i);

                        if (info.getGoods_id().equals(goodsHouseInfo.getGoods_id())) {
                            GoodsAddActivity.totalChoosedList.remove(i);
                        }
                    }
                }
                // Positions are renumbered 1 to n in list order after every change, so unchecking
                // the second of three makes the third become 2.
                if (GoodsAddActivity.totalChoosedList.size() > 0) {
                    for (int i = 0; i < GoodsAddActivity.totalChoosedList.size(); i++) {
                        ((GoodsHouseInfo) GoodsAddActivity.totalChoosedList.get(i)).setIndex(String.valueOf(i + 1));
                    }
                }
                // Records the item's latest state in the shared map, keyed by goods_id.
                GoodsSearchActivity.totalMap.put(goodsHouseInfo.getGoods_id(), goodsHouseInfo);
                mGoodsHouseAdapter.setRank(GoodsAddActivity.totalChoosedList, positon, falg);
                Log.e("choosed______s", GoodsAddActivity.totalChoosedList.toString());
                int size = GoodsAddActivity.totalChoosedList.size();
                int size2 = GoodsAddActivity.goods_id_list.size();
                // The count leaves out goods already in the session: 5 chosen with 2 already added
                // shows 3.
                mTv_choose_num.setText((size - size2) + "");
                // The confirm button is enabled only while that count is positive.
                if (GoodsAddActivity.totalChoosedList.size() > 0 && (size - size2) > 0) {
                    mLl_next.setBackgroundResource(R.drawable.bg_14_yellow);
                    mLl_next.setClickable(true);
                } else {
                    mLl_next.setBackgroundResource(R.drawable.bg_14_9b);
                    mLl_next.setClickable(false);
                }

            }
        });

    }

    private void showSureDialog() {
        final CommonDialog dialog = new CommonDialog(mContext, R.style.custom_dialog2);


        dialog.show();
        dialog.setTwoLineColor("#333333", "#666666", "#666666", "#F86481");
        dialog.setBtnTwoLineContext("确认添加商品", "是否将所选商品添加到本场直播商品库中。",
                "取消", "添加", new CommonDialog.CancelAndConfirmListenner() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        // The loading dialog stays up until one of checkGoods' callbacks dismisses
                        // it.
                        dialog.dismiss();
                        mCheckDialog.show();
                        checkGoods();

                    }
                });
    }

    private void initRv() {

        final LinearLayoutHelper helper = new LinearLayoutHelper();
        srceenWidth = AndroidUtils.getWidth(mContext);
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Items are square at half the screen width; a screen 1080 pixels wide gives 540 by 540.
        params.width = (int) (srceenWidth * 0.5);
        params.height = (int) (srceenWidth * 0.5);
        params.gravity = Gravity.CENTER;
        mGoodsHouseAdapter = new GoodsHouseAdapter2(mContext, helper, params, goods_list, 1);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Only one spare view of type 0 is kept for reuse.
        viewPool.setMaxRecycledViews(0, 1);
        mRv_goods.setRecycledViewPool(viewPool);
        mRv_goods.setOverScrollMode(View.OVER_SCROLL_NEVER);
        final VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        mRv_goods.setLayoutManager(manager);
        mDelegateAdapter = new DelegateAdapter(manager, false);
        mDelegateAdapter.addAdapter(mGoodsHouseAdapter);
        // The RecyclerView gets the delegate adapter wrapped in RecyclerAdapterWithHF, not the
        // delegate adapter itself.
        mAdapter = new RecyclerAdapterWithHF(mDelegateAdapter);
        mRv_goods.setAdapter(mAdapter);

    }

    private void checkGoods() {
        Gson gson = new Gson();
        List<JsonInfo2> jsonInfoList = new ArrayList<>();
        for (int i = 0; i < goods_list.size(); i++) {
            GoodsHouseInfo goodsHouseInfo = (GoodsHouseInfo) goods_list.get(i);
            JsonInfo2 info = new JsonInfo2();
            // Items with an empty index are left out of the request; their JsonInfo2 is created
            // but never added.
            if (!TextUtils.isEmpty(goodsHouseInfo.getIndex())) {
                info.setGoods_id(goodsHouseInfo.getGoods_id());
                info.setGoodsSign(goodsHouseInfo.getGoodsSign());
                info.setZsDuoId(goodsHouseInfo.getZsDuoId());
                info.setGoods_type(goodsHouseInfo.getGoods_type());
                info.setIndex(goodsHouseInfo.getIndex());
                info.setRec_id(goodsHouseInfo.getRec_id());
                info.setCoupon_url(goodsHouseInfo.getCoupon_url());
                jsonInfoList.add(info);
            }

        }
        // The JSON is built on the UI thread before the hop, so later changes to goods_list do not
        // alter this request.
        final String json = gson.toJson(jsonInfoList);
        Log.e("jsssssss", json);
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> httpParams = new HashMap<String, String>();
                httpParams.put("code", APPUtils.getUserCode(mContext));
                httpParams.put("goods", json);
                httpParams.put("changci_id", mChangci_id == null ? "" : mChangci_id);
                // Shared parameters are merged in before signing.
                httpParams = BaseMap.getMapAll(httpParams, mContext);
                try {
                    // The sign is computed over the full map, so it must be the last entry added;
                    // if encoding fails the request goes out without a sign.
                    httpParams.put("sign", HttpConBase.createSign(httpParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost(ChoosedGoodsActivity.this, APPUtils.getBaseurl(mContext),
                        "/live/addLiveGoods", httpParams, new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(final String data) {
                                // Both callbacks hop back to the UI thread before touching views
                                // or dialogs.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCheckDialog.dismiss();
                                        try {
                                            JSONObject j = new JSONObject(data);
                                            // This local string shadows the goods_list field; it
                                            // holds the raw fail_list value from the reply.
                                            String goods_list = j.optString("fail_list");
                                            // An empty or "[]" value keeps the current failList
                                            // rather than replacing it.
                                            if (!goods_list.equals("") && !goods_list.equals("[]")) {
                                                failList.clear();
                                                failList = ParseJsonCommon.parseJsonData(goods_list, JsonInfo2.class);
                                            }
                                            if (failList.size() > 0) {
                                                showFailDialog();
                                            } else {

                                                // Only when nothing failed are both shared lists
                                                // cleared, so the next selection starts from
                                                // nothing.
                                                GoodsAddActivity.totalChoosedList.clear();
                                                GoodsAddActivity.goods_id_list.clear();

                                                setResult(RESULT_OK);
                                                finish();
                                                ToastUtils.showToast("添加成功", mContext);
                                            }

                                        } catch (JSONException e) {
                                            // A malformed reply only prints the trace; the screen
                                            // stays open with the loading dialog already closed.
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
                                        // The list is kept as it was, so the user can confirm
                                        // again.
                                        mCheckDialog.dismiss();
                                        ToastUtils.showToast(msg, mContext);
                                    }
                                });

                            }
                        });
            }
        });
    }

    private void showFailDialog() {
        final CommonDialog dialog = new CommonDialog(mContext, R.style.custom_dialog2);

        dialog.show();
        dialog.setOneLineColor("#333333", "#666666", "#F86481");
        dialog.setContext("所选商品部分失效", "所选商品中有部分失效，确认将自动清理失效商品，请再重新选择。", "确认", new CommonDialog.ConfrimListenner() {
            @Override
            public void onConfirm() {
                // The list is pruned before the dialog closes.
                doCheck();
                dialog.dismiss();
            }
        });
    }

    /**
     * Removes each failed goods_id from goods_list and from the shared chosen list, unchecks the
     * removed items, resets their index to "0" and records them in totalMap. The remaining items
     * are then renumbered after the goods already in the session, and the count and adapter are
     * refreshed.
     */
    private void doCheck() {
        if (failList.size() > 0) {
            for (int i = 0; i < failList.size(); i++) {
                for (int j = 0; j < goods_list.size(); j++) {
                    JsonInfo2 info = (JsonInfo2) failList.get(i);
                    GoodsHouseInfo goodsHouseInfo = (GoodsHouseInfo) goods_list.get(j);
                    if (info.getGoods_id().equals(goodsHouseInfo.getGoods_id())) {
                        goods_list.remove(j);
                        goodsHouseInfo.setCheck(false);
                        goodsHouseInfo.setIndex("0");
                        GoodsSearchActivity.totalMap.put(goodsHouseInfo.getGoods_id(), goodsHouseInfo);
                    }
                }
            }
            //删除已选中的失效商品
            for (int i = 0; i < failList.size(); i++) {
                for (int j = 0; j < GoodsAddActivity.totalChoosedList.size(); j++) {
                    JsonInfo2 info = (JsonInfo2) failList.get(i);
                    GoodsHouseInfo houseInfo = (GoodsHouseInfo) GoodsAddActivity.totalChoosedList.get(j);
                    if (info.getGoods_id().equals(houseInfo.getGoods_id())) {
                        GoodsAddActivity.totalChoosedList.remove(j);
                    }

                }
            }
            // Numbering continues after goods already in the session: with 2 already added and 3
            // left, the indices become 3, 4, 5.
            for (int i = 0; i < goods_list.size(); i++) {
                int index;
                if (GoodsAddActivity.goods_id_list == null || GoodsAddActivity.goods_id_list.size() == 0) {
                    index = i + 1;
                } else {
                    index = GoodsAddActivity.goods_id_list.size() + i + 1;
                }
                ((GoodsHouseInfo) goods_list.get(i)).setIndex(String.valueOf(index));
            }
            // Cleared so that a later reply without fail_list goes down the success path.
            failList.clear();
            // Unlike the check listener's count, this shows the plain list size.
            mTv_choose_num.setText(goods_list.size() + "");
            mGoodsHouseAdapter.noticeAdapter(goods_list);
        }

    }


    private void initView() {
        mLl_back = (LinearLayout) findViewById(R.id.ll_back);
        mTv_choose_num = (TextView) findViewById(R.id.tv_choosed_num);
        mTv_choose_num.setText(goods_list.size() + "");
        mRv_goods = (RecyclerView) findViewById(R.id.rv_goods);
        mLl_next = (LinearLayout) findViewById(R.id.ll_sure);
        // Not cancelable, so only the request callbacks close it.
        mCheckDialog = new LoadingDialoglive(mContext, R.style.custom_dialog_live);
        mCheckDialog.setLoadingStr("请稍后...");
        mCheckDialog.setCancelable(false);
    }

}
