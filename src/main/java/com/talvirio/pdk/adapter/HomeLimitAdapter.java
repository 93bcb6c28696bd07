/*
 * Shows the home screen's time-limited sale block as one vlayout item that holds a horizontal list
 * of sale sessions, a vertical list of goods and a countdown. Each bind builds both inner adapters
 * from the shared session and goods lists and sets the countdown's visibility. It then calls
 * setData to set and start the timer and addClick to wire the taps. Tapping a session or the go
 * button opens TimeLimitBuyActivity with a session type. Tapping a goods row posts a check request
 * on a worker thread and, on success, opens a detail screen chosen by platform. When the countdown
 * finishes, or the check fails, the adapter asks HomeFragment to fetch limit data again.
 */
package com.talvirio.pdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.MallGoodsDetailInfoActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.TimeLimitBuyActivity;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.fragment.HomeFragment;
import com.talvirio.pdk.model.ChangCiInfo;
import com.talvirio.pdk.model.TimerLimitGoodsInfo;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.countdown.MyCountDown2;
import com.talvirio.pdk.view.countdown.OnCountDownTimerListener;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class HomeLimitAdapter extends DelegateAdapter.Adapter {
    private static final String TAG = "HomeLimitAdapter";
    /**
     * Inner adapters for the session row and the goods list. Both are recreated on every bind, and
     * addClick must run after that so its listeners land on the current instances.
     */
    private homeChangciAdapter mChangciAdapter;
    private HomeTimerDownAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater inflater;
    public Context context;
    private LayoutHelper helper;
    /**
     * Both lists are held by reference from the constructor or setNotifyDataSetChanged. A session
     * whose type is "1" is the one treated as running when deciding countdown visibility.
     */
    private List<ChangCiInfo> changci_list = new ArrayList<>();
    private List<TimerLimitGoodsInfo> goods_list = new ArrayList<>();
    private HomeFragment mHomeFragment;

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
        notifyDataSetChanged();
    }

    private boolean isFirst = true;
    ArrayList<MyHolder> mCachedViews = new ArrayList<>();

    /**
     * Keeps the caller's lists themselves, not copies, so later changes the caller makes to them
     * show up at the next bind.
     */
    public HomeLimitAdapter(Context context, LayoutHelper helper, List<TimerLimitGoodsInfo> goods_list, List<ChangCiInfo> changci_list, HomeFragment hf) {
        this.context = context;
        this.helper = helper;
        this.changci_list = changci_list;
        this.goods_list = goods_list;
        this.mHomeFragment = hf;

    }

    /**
     * Swaps in new list references and rebinds. getItemCount then reports 1 if the new goods list
     * is non-empty.
     */
    public void setNotifyDataSetChanged(List<TimerLimitGoodsInfo> goods_list, List<ChangCiInfo> changci_list) {
        this.changci_list = changci_list;
        this.goods_list = goods_list;
        notifyDataSetChanged();
    }

    /**
     * Empties both lists in place without notifying, so the view keeps its old content until the
     * next notifyDataSetChanged. Because the lists are shared by reference, the caller's lists are
     * emptied too.
     */
    public void clearData() {
        changci_list.clear();
        goods_list.clear();
    }

    /**
     * The last holder bound. onCreateViewHolder hands it back instead of inflating again, and
     * setTimedown, setData, addClick and getLl_home_limit all act on it.
     */
    private MyHolder mMyHolder;

    /**
     * Shows the countdown and its label on the bound holder. It can only be called after a bind,
     * since mMyHolder is null until then.
     */
    public void setTimedown() {
        mMyHolder.mcd2.setVisibility(View.VISIBLE);
        mMyHolder.tv_finish.setVisibility(View.VISIBLE);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyHolder holder;
        mCachedViews.clear();
        if (null == mMyHolder) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.home_limit_layout, parent, false);
            holder = new MyHolder(itemView);
        } else {
            holder = mMyHolder;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        mMyHolder = (MyHolder) holder;
        LinearLayoutManager ll = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mChangciAdapter = new homeChangciAdapter(context, changci_list);
        mMyHolder.rv_time.setLayoutManager(ll);
        mMyHolder.rv_time.setAdapter(mChangciAdapter);
        LinearLayoutManager ll1 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mAdapter = new HomeTimerDownAdapter(context, goods_list, changci_list.get(0).getType());
        mMyHolder.rv_goods.setLayoutManager(ll1);
        mMyHolder.rv_goods.setAdapter(mAdapter);

        // The timer is cancelled before the visibility checks and setData start it again for the
        // current sessions.
        mMyHolder.mcd2.cancelDownTimer();
        // With two sessions the countdown shows if either has type "1". For example, with types
        // ["2","1"], j=0 hides it, then j=1 shows it and stops the loop. With any other count,
        // only element 0 decides.
        if (changci_list.size() == 2) {
            for (int j = 0; j < changci_list.size(); j++) {
                if ("1".equals(changci_list.get(j).getType())) {
                    mMyHolder.tv_finish.setVisibility(View.VISIBLE);
                    mMyHolder.mcd2.setVisibility(View.VISIBLE);
                    break;
                }else {
                    mMyHolder.tv_finish.setVisibility(View.INVISIBLE);
                    mMyHolder.mcd2.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if ("1".equals(changci_list.get(0).getType())) {
                mMyHolder.tv_finish.setVisibility(View.VISIBLE);
                mMyHolder.mcd2.setVisibility(View.VISIBLE);
            } else {
                mMyHolder.tv_finish.setVisibility(View.INVISIBLE);
                mMyHolder.mcd2.setVisibility(View.INVISIBLE);
            }
        }
        // setData and addClick both use mMyHolder and the inner adapters assigned above, so they
        // must stay after those assignments.
        setData();
        addClick();
        mCachedViews.add(mMyHolder);
    }

    private void addClick() {
        // Reports event _01 for types "0" and "1" and _02 for any other type, then opens
        // TimeLimitBuyActivity with the tapped session's type. The cast requires context to be an
        // Activity.
        mChangciAdapter.setOnItemClickListener(new homeChangciAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                ChangCiInfo changCiInfo = changci_list.get(pos);
                String type = changCiInfo.getType();
                if (!"0".equals(changCiInfo.getType()) && !"1".equals(changCiInfo.getType())) {
                    OtherUtils.MobCount(context, "limited_time_sales_02");
                } else {
                    OtherUtils.MobCount(context, "limited_time_sales_01");
                }
                Intent Changci = new Intent(context, TimeLimitBuyActivity.class);
                Changci.putExtra("type", type);
                context.startActivity(Changci);
                ((Activity) context).overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        });
        // Rows whose getYu() is "0" ignore taps. Other taps must pass the fast-click check before
        // checkGoods posts the request.
        mAdapter.setOnItemClickListener(new HomeTimerDownAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos, TimerLimitGoodsInfo timerLimitGoodsInfo) {
                if (timerLimitGoodsInfo.getYu().equals("0")) {
                    return;
                }
                if (OtherUtils.isFastClick()) {
                    return;
                } else {
                    checkGoods(timerLimitGoodsInfo);
                }
            }
        });
        // Chooses the type to open. With two sessions it is "1" if either has it, otherwise the
        // second session's type (["2","3"] gives "3"). With one session it is that session's type.
        // With none, or more than two, it is an empty string.
        mMyHolder.ll_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangCiInfo changCiInfo;
                String type = "";
                if (changci_list.size() == 2) {
                    for (int i = 0; i < changci_list.size(); i++) {
                        changCiInfo = changci_list.get(i);
                        if (changCiInfo.getType().equals("1")) {
                            type = "1";
                            break;
                        } else {
                            type = changCiInfo.getType();
                        }
                    }
                } else if (changci_list.size() == 1) {
                    changCiInfo = changci_list.get(0);
                    type = changCiInfo.getType();
                }
                Intent Changci = new Intent(context, TimeLimitBuyActivity.class);
                Changci.putExtra("type", type);
                context.startActivity(Changci);
                ((Activity) context).overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        });
        // When the countdown ends, the fragment is asked to fetch limit data again.
        mMyHolder.mcd2.setDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onFinish() {
                mHomeFragment.getLimitData();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The whole section is a single item, present only while there are goods. Sessions are not
        // counted.
        return goods_list == null || goods_list.size() == 0 ? 0 : 1;
    }

    /**
     * Looks up the block's views once. mcd2 is the countdown shown together with tv_finish,
     * rv_time and rv_goods host the two inner lists, ll_go opens the sale screen, and
     * ll_home_limit is the part setData hides.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        MyCountDown2 mcd2;
        RecyclerView rv_time, rv_goods;
        LinearLayout ll_go, ll_timer, ll_home_limit;
        TextView tv_finish;

        public MyHolder(View itemView) {
            super(itemView);
            mcd2 = itemView.findViewById(R.id.mcd2);
            rv_time = itemView.findViewById(R.id.rv_time);
            rv_goods = itemView.findViewById(R.id.rv_goods);
            ll_go = itemView.findViewById(R.id.ll_go);
            ll_timer = itemView.findViewById(R.id.ll_timer);
            ll_home_limit = itemView.findViewById(R.id.ll_home_limit);
            tv_finish = itemView.findViewById(R.id.tv_finish);

        }
    }

    /**
     * Returns null before the first bind.
     */
    public LinearLayout getLl_home_limit() {
        return mMyHolder == null ? null : mMyHolder.ll_home_limit;
    }

    public void setOnItemClickListenr(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void OnItemClick(int pos);
    }

    /**
     * Builds the check request for one goods row. quan_id falls back to "0" when null or empty,
     * and coupon_url is sent only for platform "4", as an empty string if absent.
     */
    public void checkGoods(TimerLimitGoodsInfo result) {
        Map<String, String> map = new HashMap<>();
        map.put("code", SplashActivity.code);
        map.put("id", result.getChangci_id());
        map.put("goods_id", result.getGoods_id());
        if (result.getQuan_id() != null && !result.getQuan_id().isEmpty() && !result.getQuan_id().equals("")) {
            map.put("quan_id", result.getQuan_id());
        } else {
            map.put("quan_id", "0");
        }
        if ("4".equals(result.getGoods_plat())) {
            map.put("coupon_url", (result.getCoupon_url() == null ? "" : result.getCoupon_url()));
        }
        map.put("goods_plat", result.getGoods_plat());
        // The map returned by getMapAll replaces the local one, and the sign is computed over that
        // full map, so no key may be added after signing. If signing throws
        // UnsupportedEncodingException, the request is still sent without a sign.
        map = BaseMap.getMapAll(map, context);
        try {
            map.put("sign", HttpConBase.createSign(map));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // An effectively final reference is needed because map is reassigned above and the
        // anonymous classes below capture it.
        Map<String, String> finalMap = map;
        // The POST to /qiang/check starts on a new thread. Both callbacks switch to the UI thread
        // through runOnUiThread before they start activities or touch views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpSenderPlus.getInstance().doPost((Activity) context, BaseApplication.getAppurl(), "/qiang/check", finalMap,
                        new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String data) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Class cl;
                                        // Platforms "0" and "4" open GoodsDetails, "3" opens
                                        // MallGoodsDetailInfoActivity, and any other value opens
                                        // TBDetailActivity.
                                        if (result.getGoods_plat().equals("0")) {
                                            cl = GoodsDetails.class;
                                        } else if (result.getGoods_plat().equals("4")) {
                                            cl = GoodsDetails.class;
                                        } else if (result.getGoods_plat().equals("3")) {
                                            cl = MallGoodsDetailInfoActivity.class;
                                        } else {
                                            cl = TBDetailActivity.class;
                                        }
                                        Intent intent = new Intent(context, cl);
                                        intent.putExtra("goods_type", "4");
                                        intent.putExtra("goods_type_prop", "");
                                        intent.putExtra("quan_id", result.getQuan_id());
                                        intent.putExtra("goods_id", result.getGoods_id());
                                        // The goods id is sent under both goods_id and goodsId.
                                        intent.putExtra("goodsId", result.getGoods_id());
                                        intent.putExtra("goodsSign", result.getGoodsSign());
                                        intent.putExtra("zsDuoId", result.getZsDuoId());
                                        intent.putExtra("theme_id", "");
                                        intent.putExtra("ding_bu_flag", result.getBu_type());
                                        intent.putExtra("goods_plat", result.getGoods_plat());
                                        // Platform "3" adds goods_type_mall, and platform "4" adds
                                        // intoType 3 and has_coupon. Other platforms get neither
                                        // extra.
                                        if (result.getGoods_plat().equals("3")) {
                                            intent.putExtra("goods_type_mall", "1");
                                        }
                                        if (result.getGoods_plat().equals("4")) {
                                            intent.putExtra("intoType", 3);
                                            intent.putExtra("has_coupon", result.getHasCoupon());
                                        }

                                        context.startActivity(intent);
                                        ((Activity) context).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                                    }
                                });
                            }

                            @Override
                            public void onFail(String msg) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On failure the session data is fetched again and the
                                        // server's message is shown.
                                        mHomeFragment.getLimitData();
                                        ToastUtils.show(msg);
                                    }
                                });
                            }
                        });
            }
        }).start();
    }


    /**
     * Formats the instant str1, read as epoch milliseconds, with str placed in the pattern before
     * ":00", and logs the result. It returns the parsed str1 itself, so str1 "1000" gives 1000
     * whatever str is. A non-numeric str1 throws NumberFormatException, and letters in str are
     * read as pattern letters.
     */
    public static long stampToDate(String str, String str1) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd " + str + ":00");
        long lt = new Long(str1);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        Log.e(TAG, "date: " + res);
        long s = date.getTime();
        res = String.valueOf(s);
        Log.e(TAG, "timestamp: " + res);

        return s;
    }

    /**
     * Sets and starts the countdown from the current sessions, and hides the block unless there
     * are one or two sessions. Each session's getTime() is multiplied by 1000 before setDownTime,
     * so "90" becomes 90000. A non-numeric time throws NumberFormatException.
     */
    public void setData() {
        Log.i("ccccccc", changci_list.toString());
        Log.i("ggggggg", goods_list.toString());
        mMyHolder.mcd2.cancelDownTimer();
        List<ChangCiInfo> listback = new ArrayList<>(changci_list);
        List<ChangCiInfo> listTemp = new ArrayList<>();
        for (int i = 0; i < listback.size(); i++) {

            ChangCiInfo changCiInfo = listback.get(i);
            long ds = System.currentTimeMillis();
            long chai = HomeLimitAdapter.stampToDate(changCiInfo.getStart_time(), String.valueOf(ds));
            if (chai > ds) {
                listTemp.add(changCiInfo);
                if (listTemp.size() == 2) {
                    break;
                }
            }
        }
        changci_list.clear();
        changci_list.addAll(listback);
        // The loop stops at the first session of type "1". A non-"1" session before it still sets
        // and starts the timer with its own time, and the "1" session then sets it again. If
        // neither is "1", both are set in turn and the second session's time is the last one
        // given.
        if (changci_list.size() == 2) {
            mMyHolder.ll_home_limit.setVisibility(View.VISIBLE);
            for (int j = 0; j < changci_list.size(); j++) {
                ChangCiInfo changCiInfo = changci_list.get(j);
                if (changCiInfo.getType().equals("1")) { // 抢购中
                    mMyHolder.mcd2.setVisibility(View.VISIBLE);
                    mMyHolder.tv_finish.setVisibility(View.VISIBLE);
                    Log.i("timemememememememememe", changCiInfo.getTime());
                    mMyHolder.mcd2.setDownTime(Integer.parseInt(changCiInfo.getTime()) * 1000, changCiInfo);
                    mMyHolder.mcd2.startDownTimer();
                    break;
                } else {// 即将开始——

                    mMyHolder.mcd2.setVisibility(View.INVISIBLE);
                    mMyHolder.tv_finish.setVisibility(View.INVISIBLE);
                    mMyHolder.mcd2.setDownTime(Integer.parseInt(changCiInfo.getTime()) * 1000, changCiInfo);
                    mMyHolder.mcd2.startDownTimer();
                }
            }
        } else if (changci_list.size() == 1) {
            // A single session follows the same rule: the countdown is set and started in both
            // cases, and the type only decides whether it is visible.
            mMyHolder.ll_home_limit.setVisibility(View.VISIBLE);
            ChangCiInfo changCiInfo = changci_list.get(0);
            // 抢购中
            if (changCiInfo.getType().equals("1")) {

                mMyHolder.mcd2.setVisibility(View.VISIBLE);
                mMyHolder.tv_finish.setVisibility(View.VISIBLE);
                mMyHolder.mcd2.setDownTime(Integer.parseInt(changCiInfo.getTime()) * 1000, changCiInfo);
                mMyHolder.mcd2.startDownTimer();
            } else {
                // 即将开始——
                mMyHolder.mcd2.setVisibility(View.INVISIBLE);
                mMyHolder.tv_finish.setVisibility(View.INVISIBLE);
                mMyHolder.mcd2.setDownTime(Integer.parseInt(changCiInfo.getTime()) * 1000, changCiInfo);
                mMyHolder.mcd2.startDownTimer();
            }
        } else {
            // No sessions, or more than two, hide the whole block with GONE so it takes no space.
            mMyHolder.ll_home_limit.setVisibility(View.GONE);
        }

    }

}
