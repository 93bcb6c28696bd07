/*
 * Shows a right-side panel dialog, three quarters of the screen wide, that lists the current
 * user's live goods and the room notice, with buttons to add, append, reorder and delete goods.
 * onCreate binds the views, builds the adapter on mList, wires the click and adapter callbacks,
 * then fetches the list. Each request builds a parameter map, adds a sign, posts from a new
 * thread, and switches back with runOnUiThread before touching views. mList holds the displayed
 * goods and their order, while deleteList collects checked items; the label texts of the sort and
 * delete buttons act as two-step mode flags that a successful save or delete resets before
 * reloading. Adding goods and handling the notice are handed to listeners set by the host.
 */
package com.tencent.qcloud.xiaozhibo.selfview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.adapter.PreRightViewAdapter;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.tencent.qcloud.xiaozhibo.common.utils.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.common.widget.LoadingDialoglive;
import com.tencent.qcloud.xiaozhibo.info.GoodsHouseInfo;
import com.tencent.qcloud.xiaozhibo.info.JsonInfo;
import com.tencent.qcloud.xiaozhibo.selfview.goodshouse.GoodsAddActivity;
import com.tencent.qcloud.xiaozhibo.selfview.utils.APPUtils;
import com.talvirio.pdk.utils.AndroidUtils;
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
 * The Context given to any constructor must be an Activity: every request casts it to Activity for
 * doPost and runOnUiThread, so any other Context throws ClassCastException once a request starts.
 */
public class RightDialog extends Dialog {
    private Context mContext;
    private RecyclerView mRv_goods;
    private LinearLayout mLl_no_goods, mLl_add, mLl_edit, mLl_three_button,
            mLl_sort, mLl_delete, mLl_zhui_add;
    private PreRightViewAdapter mRightViewAdapter;
    /**
     * Replaced by each successful parse in setData and passed to the adapter through notify; doTop
     * reorders it in place and saveSort serialises it in its current order.
     */
    private List<Object> mList;
    private onAddInterface mOnAddInterface;
    private setRefreshInterface mSetRefreshInterface;
    private setNoticeInterface mSetNoticeInterface;
    private EditText mEt_notice;
    private LoadingDialoglive mCheckDialog;
    /**
     * Passed unchanged to the adapter constructor; nothing in this class changes it.
     */
    private int type = 1;
    private TextView mTv_add, mTv_delete, mTv_sort, mTv_edit, mTv_zhui_add;
    /**
     * Goods whose checkbox is ticked in delete mode, kept in step by the adapter's check callback
     * and cleared only after a successful delete.
     */
    private List<GoodsHouseInfo> deleteList;
    /**
     * Initial notice text shown once in onCreate; a null value is displayed as an empty field.
     */
    private String notice;

    /**
     * All three constructors only store the context and the notice; the views exist only after
     * onCreate, so the listener setters may be called before show() but nothing here touches views
     * earlier.
     */
    public RightDialog(Context context, int theme, String notice) {
        super(context, theme);
        this.mContext = context;
        this.notice = notice;
    }

    public RightDialog(Context context, String notice) {
        super(context);
        this.mContext = context;
        this.notice = notice;
    }

    public RightDialog(Context context, boolean cancelable,
                       DialogInterface.OnCancelListener cancelListener, String notice) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        this.notice = notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.right_layout);
        // Screen width from AndroidUtils; the goods panel gets three quarters of it with integer
        // division, e.g. 1080 * 3 / 4 = 810, while the window wraps its content at the right edge
        // and fills the height.
        int with = AndroidUtils.getWidth(mContext);
        Window w = getWindow();
        w.setGravity(Gravity.RIGHT);
        w.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout view = (RelativeLayout) findViewById(R.id.rl_goods_house);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view
                .getLayoutParams();
        params.width = with * 3 / 4;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);
        mLl_edit = (LinearLayout) findViewById(R.id.ll_edit);
        mEt_notice = (EditText) findViewById(R.id.et_notice);
        // The notice field starts not clickable and not focusable, so the user cannot type into it
        // in this state; the EditText itself is later handed to the notice listener.
        mEt_notice.setClickable(false);
        mEt_notice.setFocusable(false);
        mEt_notice.setFocusableInTouchMode(false);
        mLl_no_goods = (LinearLayout) findViewById(R.id.ll_no_goods);
        mRv_goods = (RecyclerView) findViewById(R.id.rv_goods);
        mLl_add = (LinearLayout) findViewById(R.id.ll_add);
        mLl_three_button = (LinearLayout) findViewById(R.id.ll_three_button);
        mLl_sort = (LinearLayout) findViewById(R.id.ll_sort);
        mLl_delete = (LinearLayout) findViewById(R.id.ll_delete);
        mLl_zhui_add = (LinearLayout) findViewById(R.id.ll_zhui_add);
        mTv_add = (TextView) findViewById(R.id.tv_add);
        mTv_delete = (TextView) findViewById(R.id.tv_delete);
        mTv_sort = (TextView) findViewById(R.id.tv_sort);
        mTv_edit = (TextView) findViewById(R.id.tv_edit);
        mTv_zhui_add = (TextView) findViewById(R.id.tv_zhui_add);
        // Initial state before any reply: the add button is shown and the three-button row is
        // hidden, until setData picks the right layout.
        mLl_three_button.setVisibility(View.GONE);
        mLl_add.setVisibility(View.VISIBLE);
        // Both lists must exist before intitRv, which hands mList to the adapter constructor, and
        // before any checkbox callback adds to deleteList.
        mList = new ArrayList<>();
        deleteList = new ArrayList<>();
        mEt_notice.setText(notice == null ? "" : notice);
        // Blocking progress dialog shown by the sort and delete uploads; it cannot be cancelled by
        // back or an outside touch, so only the success or failure callbacks dismiss it.
        mCheckDialog = new LoadingDialoglive(mContext, R.style.custom_dialog_live);
        mCheckDialog.setLoadingStr("请稍后...");
        mCheckDialog.setCancelable(false);
        mCheckDialog.setCanceledOnTouchOutside(false);
        // Order matters: intitRv creates the adapter that initRightClick registers callbacks on,
        // and reqGoods runs last so that every view used by setData is already bound.
        intitRv();
        initRightClick();
        reqGoods();
    }

    /**
     * Fetches the user's live goods from /live/myLiveGoods and hands the reply to setData on the
     * UI thread. Without a connection it only shows a toast and leaves the current list as it is;
     * a failed request shows the returned message as a toast.
     */
    private void reqGoods() {
        if (NetJudgeUtils.getNetConnection(mContext)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> params = new HashMap<>();
                    params.put("code", APPUtils.getUserCode(mContext));
                    // The map returned by BaseMap.getMapAll is used from here on, and the sign is
                    // added after it, so createSign sees every entry present at that point, not
                    // only code.
                    params = BaseMap.getMapAll(params, mContext);
                    try {
                        // If encoding fails the exception is only printed and the request is still
                        // posted, without a sign entry.
                        params.put("sign", HttpConBase.createSign(params));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    HttpSenderPlus.getInstance().doPost((Activity) mContext, APPUtils.getBaseurl(mContext), "/live/myLiveGoods",
                            params, new HttpSenderPlus.HttpCallBack() {
                                @Override
                                public void onSuccessful(final String data) {
                                    Log.e("live/myLiveGoods", data);
                                    ((Activity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The shared static lists in GoodsAddActivity are
                                            // emptied before parsing; setData refills them only
                                            // when goods is not "[]", so a reply with no goods
                                            // leaves them empty.
                                            GoodsAddActivity.totalChoosedList.clear();
                                            GoodsAddActivity.goods_id_list.clear();
                                            setData(data);
                                        }
                                    });

                                }

                                @Override
                                public void onFail(final String msg) {
                                    ((Activity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast(msg, mContext);
                                        }
                                    });

                                }
                            });
                }
            }).start();
        } else {
            ToastUtils.showToast("网络异常", mContext);
        }
    }

    /**
     * Parses the reply's goods field and switches between the empty layout (add button, no-goods
     * hint) and the list layout (three-button row and RecyclerView). A reply that is not a JSON
     * object throws JSONException, which is only printed, so every view keeps its previous state.
     */
    private void setData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optString returns "" when the key is missing, which is not "[]", so such a reply
            // goes to the parsing branch rather than the empty branch.
            String goods_list = jsonObject.optString("goods");
            // Only the exact text "[]" takes the else branch; a list that parses to zero items
            // reaches the size check below and ends with the same visible layout.
            if (!goods_list.equals("[]")) {
                mList.clear();
                // mList now refers to the newly parsed list, not the one cleared just above, so
                // the notify call and later code work on this new object.
                mList = ParseJsonCommon.parseJsonData(goods_list, GoodsHouseInfo.class);
                if (mList.size() <= 0) {
                    mLl_add.setVisibility(View.VISIBLE);
                    mLl_three_button.setVisibility(View.GONE);
                    mRv_goods.setVisibility(View.GONE);
                    mLl_no_goods.setVisibility(View.VISIBLE);
                    mTv_add.setText("添加商品");
                } else {
                    mLl_three_button.setVisibility(View.VISIBLE);
                    mLl_add.setVisibility(View.GONE);
                    mRv_goods.setVisibility(View.VISIBLE);
                    mLl_no_goods.setVisibility(View.GONE);
                    mTv_add.setText("追加商品");
                }

                // Turns the check display off, the counterpart of setShowCheck(true) when delete
                // mode starts, so every reload leaves the list without delete checkboxes.
                mRightViewAdapter.setShowCheck(false);
                mRightViewAdapter.notify(mList);
                // Both static lists in GoodsAddActivity are cleared and refilled from mList, so
                // after a non-empty reply they hold exactly the goods shown here.
                GoodsAddActivity.totalChoosedList.clear();
                GoodsAddActivity.goods_id_list.clear();
                GoodsAddActivity.totalChoosedList.addAll(mList);
                GoodsAddActivity.goods_id_list.addAll(mList);
            } else {
                mRv_goods.setVisibility(View.GONE);
                mLl_no_goods.setVisibility(View.VISIBLE);
                mLl_three_button.setVisibility(View.GONE);
                mLl_add.setVisibility(View.VISIBLE);
                mTv_add.setText("添加商品");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Vertical, non-reversed linear layout; the adapter is built on the mList object that exists
     * at this point and on type.
     */
    private void intitRv() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRv_goods.setLayoutManager(manager);
        mRightViewAdapter = new PreRightViewAdapter(mContext,
                mList, type);
        mRv_goods.setAdapter(mRightViewAdapter);
    }

    public void setOnAddInterface(onAddInterface onAddInterface) {
        mOnAddInterface = onAddInterface;
    }

    /**
     * Called by both the add button and the append button; the dialog performs no adding itself,
     * and a click does nothing while no listener is set.
     */
    public interface onAddInterface {
        void add();
    }

    public void setSetNoticeInterface(setNoticeInterface setNoticeInterface) {
        mSetNoticeInterface = setNoticeInterface;
    }

    /**
     * Receives the notice field, the current edit label text as status, the label view itself, and
     * the trimmed notice text.
     */
    public interface setNoticeInterface {
        void setNotice(EditText textView, String status, TextView status_tv, String s);
    }

    /**
     * Wires the buttons and the two adapter callbacks; it must run after intitRv because it
     * dereferences mRightViewAdapter.
     */
    private void initRightClick() {
        mLl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnAddInterface != null) {
                    mOnAddInterface.add();
                }
            }
        });
        mLl_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank or whitespace-only notice is rejected with a toast and the listener is
                // not called, e.g. "   " trims to length 0.
                if (mEt_notice.getText().toString().trim().length() <= 0) {
                    ToastUtils.showToast("房间公告不能为空！", mContext);
                } else {
                    // The current label text is passed as status, so the listener can tell which
                    // state the edit button is in.
                    String status = mTv_edit.getText().toString().trim();
                    if (mSetNoticeInterface != null) {
                        mSetNoticeInterface.setNotice(mEt_notice, status, mTv_edit, mEt_notice.getText().toString().trim());
                    }
                }
            }
        });
        mLl_zhui_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnAddInterface != null) {
                    mOnAddInterface.add();
                }
            }
        });
        // Two-step reorder: a click while the label is "重新排序" switches it to "确定" and sets
        // setShowTop(true) on every item; a click in any other label state uploads the order.
        // Delete and append are greyed and made unclickable on every click, and only a successful
        // save restores them.
        mLl_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLl_delete.setBackgroundResource(R.drawable.bg_14_9b);
                mLl_delete.setClickable(false);
                mTv_delete.setTextColor(mContext.getResources().getColor(R.color.color9b));
                mLl_zhui_add.setBackgroundResource(R.drawable.bg_14_9b);
                mLl_zhui_add.setClickable(false);
                mTv_zhui_add.setTextColor(mContext.getResources().getColor(R.color.color9b));
                if ("重新排序".equals(mTv_sort.getText().toString().trim())) {
                    mTv_sort.setText("确定");
                    for (int i = 0; i < mList.size(); i++) {
                        ((GoodsHouseInfo) mList.get(i)).setShowTop(true);
                        mRightViewAdapter.notify(mList);
                    }
                } else {
                    // Without a connection the label stays "确定", so the next click tries the save
                    // again.
                    if (NetJudgeUtils.getNetConnection(mContext)) {
                        mCheckDialog.show();
                        saveSort();
                    } else {
                        ToastUtils.showToast("网络异常", mContext);
                    }
                }
            }
        });
        // Two-step delete: the first click while the label is "删除商品" switches it to "确认删除" and
        // shows checkboxes; a later click asks for confirmation and deletes the items in
        // deleteList. Sort and append are greyed on every click until a successful delete restores
        // them.
        mLl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLl_sort.setBackgroundResource(R.drawable.bg_14_9b);
                mLl_sort.setClickable(false);
                mTv_sort.setTextColor(mContext.getResources().getColor(R.color.color9b));
                mLl_zhui_add.setBackgroundResource(R.drawable.bg_14_9b);
                mLl_zhui_add.setClickable(false);
                mTv_zhui_add.setTextColor(mContext.getResources().getColor(R.color.color9b));
                if ("删除商品".equals(mTv_delete.getText().toString().trim())) {
                    mTv_delete.setText("确认删除");
                    mRightViewAdapter.setShowCheck(true);
                } else {
                    // With nothing selected a toast is shown and the click returns, staying in
                    // delete mode.
                    if (deleteList.size() <= 0) {
                        ToastUtils.showToast("请选择要删除的商品", mContext);
                        return;
                    }
                    final CommonDialog dialog = new CommonDialog(mContext);
                    dialog.show();
                    dialog.setTwoLineColor("#333333", "#666666", "#666666", "#F86481");
                    dialog.setBtnTwoLineContext("确认删除商品", "是否将所选商品删除。", "取消", "确认", new CommonDialog.CancelAndConfirmListenner() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            // The selection is checked again at confirm time; if it is empty the
                            // confirm dialog stays open with a toast.
                            if (deleteList.size() <= 0) {
                                ToastUtils.showToast("请选择要删除的商品", mContext);
                            } else {
                                dialog.dismiss();
                                // The confirm dialog is closed before the connection check, so
                                // with no network the delete mode and the selection stay as they
                                // are for another try.
                                if (NetJudgeUtils.getNetConnection(mContext)) {
                                    mCheckDialog.show();
                                    doDelete();
                                } else {
                                    ToastUtils.showToast("网络异常", mContext);
                                }
                            }
                        }
                    });
                }
            }
        });
        // Keeps deleteList in step with the checkboxes: a checked item is added and an unchecked
        // one removed; removal uses List.remove(Object), which matches by equals.
        mRightViewAdapter.setOnCheckedInterface(new PreRightViewAdapter.onCheckedInterface() {
            @Override
            public void onChecked(GoodsHouseInfo goodsHouseInfo, int position) {
                if (goodsHouseInfo.isCheck()) {
                    deleteList.add(goodsHouseInfo);
                } else {
                    deleteList.remove(goodsHouseInfo);
                }
            }
        });
        // Moves the item at pos to the front and renumbers every index from 1, e.g. items A, B, C
        // with pos 2 become C, A, B with indexes "1", "2", "3"; these indexes are what saveSort
        // uploads. The item is read from the adapter's list but removed from mList by the same
        // position, so both must hold the same order.
        mRightViewAdapter.setDoTopInterface(new PreRightViewAdapter.doTopInterface() {
            @Override
            public void doTop(int pos, List<Object> object) {
                GoodsHouseInfo goodsHouseInfo = (GoodsHouseInfo) object.get(pos);
                mList.remove(pos);
                mList.add(0, goodsHouseInfo);
                for (int i = 0; i < mList.size(); i++) {
                    ((GoodsHouseInfo) mList.get(i)).setIndex("" + (i + 1));
                }
                mRightViewAdapter.notify(mList);
            }
        });
    }

    /**
     * Uploads the current order of mList to /live/updateLiveGoods. Success dismisses the loading
     * dialog, resets the sort label, re-enables delete and append, and reloads through reqGoods;
     * failure dismisses the dialog and shows the message but leaves the "确定" label and the greyed
     * buttons, so the save can be retried.
     */
    private void saveSort() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                List<JsonInfo> jsonInfoList = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    JsonInfo info = new JsonInfo();
                    info.setLive_goods_id(((GoodsHouseInfo) mList.get(i)).getLive_goods_id());
                    // The index is whatever the item holds now: doTop renumbers all items after a
                    // move, while items that were never moved keep the index they were parsed
                    // with.
                    info.setIndex(((GoodsHouseInfo) mList.get(i)).getIndex());
                    jsonInfoList.add(info);
                }
                // Gson turns the list into one JSON array string, sent as the single goods field
                // next to code.
                String goods = gson.toJson(jsonInfoList);
                final Map<String, String> map = new HashMap<>();
                map.put("code", APPUtils.getUserCode(mContext));
                map.put("goods", goods);
                // Here the map returned by getMapAll is a separate variable, params, and the sign
                // is added to that map, not to map.
                Map<String, String> params = BaseMap.getMapAll(map, mContext);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost((Activity) mContext, APPUtils.getBaseurl(mContext), "/live/updateLiveGoods",
                        params, new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String data) {
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCheckDialog.dismiss();
                                        ToastUtils.showToast("保存成功", mContext);
                                        mTv_sort.setText("重新排序");
                                        mLl_delete.setBackgroundResource(R.drawable.bg_14_424b55);
                                        mLl_delete.setClickable(true);
                                        mTv_delete.setTextColor(mContext.getResources().getColor(R.color.white));
                                        mLl_zhui_add.setBackgroundResource(R.drawable.bg_14_yellow);
                                        mLl_zhui_add.setClickable(true);
                                        mTv_zhui_add.setTextColor(mContext.getResources().getColor(R.color.color4e));
                                        reqGoods();
                                    }
                                });

                            }

                            @Override
                            public void onFail(final String msg) {
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCheckDialog.dismiss();
                                        ToastUtils.showToast(msg, mContext);
                                    }
                                });

                            }
                        });
            }
        }).start();
    }

    /**
     * Joins the live goods ids of deleteList with commas and no trailing comma, e.g. ids 7, 9 and
     * 12 give "7,9,12" and a single id 7 gives "7"; an empty list would give "", but both callers
     * check the size first.
     */
    private void doDelete() {
        String ids = "";
        for (int i = 0; i < deleteList.size(); i++) {
            if (i == deleteList.size() - 1) {
                ids += deleteList.get(i).getLive_goods_id();
            } else {
                ids += deleteList.get(i).getLive_goods_id() + ",";
            }
        }
        Log.e("idssssssss", ids);
        // The Runnable can only capture effectively final locals, and ids is reassigned in the
        // loop, so a final copy is taken.
        final String finalIds = ids;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", APPUtils.getUserCode(mContext));
                params.put("live_goods_id", finalIds);
                params = BaseMap.getMapAll(params, mContext);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost((Activity) mContext, APPUtils.getBaseurl(mContext), "/live/deleteLiveGoods",
                        params, new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String data) {
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On success the delete label is reset and sort and append
                                        // are re-enabled; deleteList is cleared before reqGoods so
                                        // the reloaded list starts with no leftover selection.
                                        mCheckDialog.dismiss();
                                        mTv_delete.setText("删除商品");
                                        mLl_sort.setBackgroundResource(R.drawable.bg_14_424b55);
                                        mLl_sort.setClickable(true);
                                        mTv_sort.setTextColor(mContext.getResources().getColor(R.color.white));
                                        mLl_zhui_add.setBackgroundResource(R.drawable.bg_14_yellow);
                                        mLl_zhui_add.setClickable(true);
                                        mTv_zhui_add.setTextColor(mContext.getResources().getColor(R.color.color4e));
                                        ToastUtils.showToast("删除成功", mContext);
                                        deleteList.clear();
                                        reqGoods();
                                        // The refresh listener is optional and is called only
                                        // after a successful delete, after the reload has been
                                        // started.
                                        if (mSetRefreshInterface != null) {
                                            mSetRefreshInterface.setRefresh();
                                        }
                                    }
                                });

                            }

                            @Override
                            public void onFail(final String msg) {
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On failure the dialog is dismissed but delete mode and
                                        // deleteList are kept, so confirming again resends the
                                        // same ids.
                                        mCheckDialog.dismiss();
                                        ToastUtils.showToast(msg, mContext);
                                    }
                                });

                            }
                        });
            }
        }).start();
    }

    public void setSetRefreshInterface(setRefreshInterface setRefreshInterface) {
        mSetRefreshInterface = setRefreshInterface;
    }

    /**
     * Notified by doDelete only, once the server reports a successful delete.
     */
    public interface setRefreshInterface {
        void setRefresh();
    }

    private void getNotice() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", APPUtils.getUserCode(mContext));
                params.put("notice", mEt_notice.getText().toString().trim());
                params = BaseMap.getMapAll(params, mContext);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost((Activity) mContext, APPUtils.getBaseurl(mContext), "/live/liveNotice", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (data != null && !data.equals("")) {
                                        JSONObject jsonObject = new JSONObject(data);
                                        String notice = jsonObject.optString("notice");
                                        mEt_notice.setText(notice);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }

                    @Override
                    public void onFail(final String msg) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(msg, mContext);
                            }
                        });

                    }
                });
            }
        }).start();
    }

    private void saveNotice() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", APPUtils.getUserCode(mContext));
                params.put("notice", mEt_notice.getText().toString().trim());
                params = BaseMap.getMapAll(params, mContext);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost((Activity) mContext, APPUtils.getBaseurl(mContext), "/live/setUserLiveNotice", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String taskjson) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTv_edit.setText("编辑");
                                mEt_notice.setFocusable(false);
                                mEt_notice.setFocusableInTouchMode(false);
                                ToastUtils.showToast("保存成功", mContext);
                            }
                        });

                    }

                    @Override
                    public void onFail(final String msg) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(msg, mContext);
                            }
                        });

                    }
                });
            }
        }).start();
    }
}
