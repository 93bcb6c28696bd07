/*
 * Shows one category's goods as a two-column grid inside TbPdd2Activity, fetching pages from the
 * server and opening a detail or share screen on taps. getGoodsList builds and signs a request
 * whose endpoint and extra fields depend on the host's intoType. On the UI thread it then either
 * rebuilds the adapter for page 1 or appends to goodList and notifies the adapter. Reaching the
 * bottom of the list bumps page and calls getGoodsList on a new thread, the volatile loading flag
 * keeps further scroll events from starting another request, and a failure steps page back. Each
 * response's list_id is sent with the next request, and the host activity supplies intoType,
 * jdCategoryId, the empty view, the pull-to-refresh control and the back-to-top arrow.
 */
package com.talvirio.pdk.scrollpager.my;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.TbPdd2Activity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.activity.wode.ShareNewActivity;
import com.talvirio.pdk.adapter.GoodsAdapter2;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.model.Goods;
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class MyFragment1 extends Fragment {
    private String Title;//每页标题
    public RecyclerView recyclerView;
    public GoodsAdapter2 goodsAdapter2;
    public List<Object> goodList = new ArrayList<>();
    private Goods goods;
    public int page = 1;
    /**
     * Set true by the scroll listener before it starts a load, and cleared on the UI thread when
     * the response or failure arrives.
     */
    private volatile boolean loading;
    private int srceenWidth;
    private FrameLayout.LayoutParams params;
    private TbPdd2Activity mTbPdd2Activity;
    private String categoryId;
    private String cid;
    private String grade;
    /**
     * Public; its value at request time is sent as the order field.
     */
    public int orders;//排序

    /**
     * Replaced by each response's list_id, with null stored as "". It is sent back as list_id on
     * the next request unless intoType is 1, and passed on to the detail screen.
     */
    private String list_id_str = "";//请求商品列表返回的list_id
    private String search_id_str;//请求商品列表返回的search_id

    public MyFragment1() {
    }

    public void setTitle(String title) {
        Title = title;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set before the view is created. grade and cid may be absent, and
        // getGoodsList then sends them as empty strings.
        categoryId = (String) getArguments().get("id");
        grade = getArguments().getString("grade");
        cid = getArguments().getString("cid");
        final View view = inflater.inflate(R.layout.fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The host must be a TbPdd2Activity; its fields and views are used directly from here on.
        mTbPdd2Activity = (TbPdd2Activity) getActivity();
        // The empty-goods view stays hidden until a response shows the list is empty.
        mTbPdd2Activity.home_zi_nogoods.setVisibility(View.GONE);
        srceenWidth = AndroidUtils.getWidth(mTbPdd2Activity);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Square cells half the screen wide: a 1080-pixel screen gives 540 x 540, centered in the
        // cell.
        params.width = (int) (srceenWidth * 0.5);
        params.height = (int) (srceenWidth * 0.5);
        params.gravity = Gravity.CENTER;
        // get() returns an Object, so only the String "0" matches. Other pages stay empty until
        // getGoodsList or resetPageAndgetGoodsList is called.
        if ("0".equals(getArguments().get("position"))) {
            new Thread() {
                @Override
                public void run() {
                    getGoodsList();
                }
            }.start();
        }
        Log.e("goodList", "onCreateView: " + page);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("zzp8", "onScrollStateChanged: ");
                // canScrollVertically(1) is false once the bottom is reached. loading is set here,
                // before the thread starts, so scroll events during the request are ignored.
                if (!loading && !recyclerView.canScrollVertically(1)) {
                    loading = true;
                    new Thread() {
                        @Override
                        public void run() {
                            // The increment and the request run under the fragment's monitor, so
                            // two scroll-started threads cannot interleave them. The initial load
                            // and resetPageAndgetGoodsList do not take this lock.
                            synchronized (MyFragment1.this) {
                                page += 1;
                                getGoodsList();
                            }
                        }
                    }.start();

                }
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Picasso picasso = Picasso.with(mTbPdd2Activity);
                // A fling (SETTLING) pauses image requests and idle or dragging resumes them, so
                // images are not fetched for rows flying past.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Glide.with throws for a destroyed activity, so both loaders are skipped
                        // once the host is destroyed.
                        if (!mTbPdd2Activity.isDestroyed()) {
                            picasso.resumeTag(mTbPdd2Activity);
                            Glide.with(mTbPdd2Activity).resumeRequests();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (!mTbPdd2Activity.isDestroyed()) {
                            picasso.pauseTag(mTbPdd2Activity);
                            Glide.with(mTbPdd2Activity).pauseRequests();
                        }
                        break;
                }
                showArrow();

            }
        });
        return view;

    }

    /**
     * Shows the host's back-to-top arrow when the first visible position is above 18, and hides it
     * otherwise. GridLayoutManager extends LinearLayoutManager, so the grid set in onCreateView
     * takes this first branch. With two columns, a top row starting at position 18 keeps the arrow
     * hidden and one starting at 20 shows it.
     */
    public void showArrow() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            int lastItemPosition = linearManager.findLastVisibleItemPosition();
            int firstItemPosition = linearManager.findFirstVisibleItemPosition();
            if (firstItemPosition > 18) {
                mTbPdd2Activity.mHomeArraw.setVisibility(View.VISIBLE);

            } else {
                mTbPdd2Activity.mHomeArraw.setVisibility(View.GONE);

            }
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager linearManager = (GridLayoutManager) layoutManager;
            int lastItemPosition = linearManager.findLastVisibleItemPosition();
            int firstItemPosition = linearManager.findFirstVisibleItemPosition();
            if (firstItemPosition > 18) {
                mTbPdd2Activity.mHomeArraw.setVisibility(View.VISIBLE);

            } else {
                mTbPdd2Activity.mHomeArraw.setVisibility(View.GONE);

            }
        }
    }

    /**
     * 获取商品列表
     */
    public void getGoodsList() {
        //1.创建Map
        Map<String, String> params1 = new HashMap<>();
        String method = "";
        // intoType picks the endpoint. 3 posts to /JDGoodsList with source, grade, cid and
        // categoryId; 1 posts to /taoBaoGoodslist; any other value posts to /goodslist.
        if (mTbPdd2Activity.intoType == 3) {
            method = "/JDGoodsList";
            params1.put("source", "2");//1拼多多2京东
            params1.put("grade", grade == null ? "" : grade);
            params1.put("cid", cid == null ? "" : cid);
            params1.put("categoryId", mTbPdd2Activity.jdCategoryId == null ? mTbPdd2Activity.jdCategoryId : mTbPdd2Activity.jdCategoryId);
        } else if (mTbPdd2Activity.intoType == 1) {
            method = "/taoBaoGoodslist";

        } else {
            method = "/goodslist";
        }
        // category_id comes from jdCategoryId for every intoType.
        params1.put("category_id", mTbPdd2Activity.jdCategoryId);
        params1.put("keyword", "");//关键词
        params1.put("order", orders + "");//排序
        params1.put("isQuan", "1");
        if (mTbPdd2Activity.intoType == 3) {
            params1.put("isQuan", "1");
        }
        params1.put("hasFire", "1");
        params1.put("isgy", "0");
        // page is read when the request is built, so a value changed by another thread before this
        // line is the one sent.
        params1.put("page", String.valueOf(page));
        params1.put("code", SplashActivity.code);

        if (mTbPdd2Activity.intoType != 1) {
            params1.put("list_id", list_id_str == null ? "" : list_id_str);//上次请求商品列表返回的list_id
        }

        params1 = BaseMap.getMapAll(params1, mTbPdd2Activity);
        try {
            // If encoding fails, the request is still sent, without a sign field.
            params1.put("sign", HttpConBase.createSign(params1));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        goods = new Goods();
        HttpSenderPlus.getInstance().doPost(mTbPdd2Activity, BaseApplication.getAppurl(), method, params1, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                // Runs in the HTTP callback. The ids are stored here, before the UI work is
                // posted, so a request started right after already carries the new list_id.
                final Goods goods = JSON.parseObject(data, Goods.class);
                MyFragment1.this.goods = goods;
                list_id_str = goods.getList_id();
                search_id_str = goods.getSearch_id();
                if (list_id_str == null)
                    list_id_str = "";
                if (search_id_str == null)
                    search_id_str = "";
                mTbPdd2Activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared first, so every response re-enables loading at the bottom of the
                        // list.
                        loading = false;
                        // For page 1 the list is emptied and the old adapter is told at once, so
                        // it never reports the old count over an empty list.
                        if (page == 1) {
                            goodList.clear();
                            if (goodsAdapter2 != null) {
                                goodsAdapter2.notifyDataSetChanged();
                            }
                        }
                        // A response without goods leaves the list unchanged but still finishes
                        // the refresh below.
                        if (goods != null && goods.getGoods() != null) {
                            goodList.addAll(goods.getGoods());
                        }
                        Log.e("goodList", goodList.size() + ",-------" + page);
                        mTbPdd2Activity.mPcf.refreshComplete();
                        // The empty view depends on the whole list, so a later page that returns
                        // nothing keeps the grid showing.
                        if (goodList.size() <= 0) {
                            mTbPdd2Activity.home_zi_nogoods.setVisibility(View.VISIBLE);
                        } else {
                            mTbPdd2Activity.home_zi_nogoods.setVisibility(View.GONE);
                            if (page == 1) {
                                // Page 1 always gets a new adapter with two equal-width columns,
                                // replacing whatever the RecyclerView held.
                                GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
                                gridLayoutHelper.setWeights(new float[]{50, 50});
                                // getActivity() is null once the fragment is detached; no adapter
                                // is built then.
                                if (getActivity() != null) {
                                    goodsAdapter2 = new GoodsAdapter2(getActivity(), gridLayoutHelper, params, null, goodList, "");
                                    goodsAdapter2.setIntoType(mTbPdd2Activity.intoType);
                                    recyclerView.setAdapter(goodsAdapter2);
                                }
                            } else {
                                goodsAdapter2.notifyDataSetChanged();
                            }

                            // The click handlers are registered again after each load that leaves
                            // goods in the list.
                            if (goodsAdapter2 != null) {
                                initGoodsListener();
                            }
                        }
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                mTbPdd2Activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        if (mTbPdd2Activity != null && mTbPdd2Activity.mPcf != null) {
                            mTbPdd2Activity.mPcf.refreshComplete();
                        }
                        // Undoes the scroll increment: a failed page 2 goes back to 1, so the next
                        // bottom scroll asks for 2 again. A failed page 1 load leaves page at 0.
                        page--;
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }

    /**
     * Sets item and button handlers on goodsAdapter2, which must already exist. Click positions
     * index goodList, whose entries are cast to GoodsInfo.
     */
    private void initGoodsListener() {
        goodsAdapter2.setOnItemClickListenr(new GoodsAdapter2.OnItemClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void OnItemClick(int position) {
                GoodsInfo info = (GoodsInfo) goodList.get(position);
                Intent intent = new Intent();
                Class cl;
                String goods_type;
                String goods_type_prop;
                // intoType 0 or 3 opens GoodsDetails; any other value opens TBDetailActivity.
                if (mTbPdd2Activity.intoType == 0 || mTbPdd2Activity.intoType == 3)
                    cl = GoodsDetails.class;//拼多多+京东
                else
                    cl = TBDetailActivity.class;//淘宝
                intent.setClass(mTbPdd2Activity, cl);
                intent.putExtra("intoType", mTbPdd2Activity.intoType);
                // Concatenating with "" turns a null id into the text "null".
                intent.putExtra("goods_id", info.getGoods_id() + "");//要查询的商品id
                intent.putExtra("goodsSign", info.getGoodsSign() + "");//商品sign
                intent.putExtra("zsDuoId", info.getZsDuoId() + "");

                // The first matching flag wins. An item with both flag and is_free set to "1" gets
                // goods_type "1" and goods_type_prop "index".
                if (info.getFlag() != null && "1".equals(info.getFlag())) {
                    goods_type = "1";
                    goods_type_prop = "index";
                } else if (info.getIs_free() != null && "1".equals(info.getIs_free())) {
                    goods_type = "2";
                    goods_type_prop = "app";
                } else if (info.getFire_flag() != null && info.getFire_flag().equals("1")) {
                    goods_type = "1";
                    goods_type_prop = "0";
                } else {
                    goods_type = "0";
                    goods_type_prop = "0";
                }
                intent.putExtra("goods_type", goods_type);
                // putExtra with the same key replaces the value, so for intoType 3 the item's own
                // goods_type overrides the one just chosen.
                if (mTbPdd2Activity.intoType == 3) {
                    intent.putExtra("goods_type", info.getGoods_type());
                    intent.putExtra("has_coupon", info.getHasCoupon());
                }
                intent.putExtra("goods_type_prop", goods_type_prop);
                intent.putExtra("source", "2");
                intent.putExtra("fire_flag", info.getFire_flag());
                intent.putExtra("quan_id", info.getQuan_id());//优惠券ID
                intent.putExtra("goods_thumbnail_url", info.getGoods_thumbnail_url());//商品缩略图

                intent.putExtra("coupon_total_quantity", info.getCoupon_total_quantity());//优惠券的总数
                intent.putExtra("coupon_remain_quantity", info.getCoupon_remain_quantity());//优惠券剩余量
                intent.putExtra("shop_name", info.getMall_name());
                intent.putExtra("ding_bu_flag", info.getDing_bu_flag());
                intent.putExtra("theme_id", info.getTheme_id());
                intent.putExtra("coupon_start_time", info.getCoupon_start_time());
                intent.putExtra("coupon_end_time", info.getCoupon_end_time());
                intent.putExtra("coupon_discount", info.getCoupon_discount());
                intent.putExtra("good_url", info.getGood_url());
                intent.putExtra("list_id", list_id_str == null ? "" : list_id_str);//请求商品列表返回的list_id
                intent.putExtra("search_id", search_id_str == null ? "" : search_id_str);//请求商品列表返回的search_id
                startActivity(intent);
                mTbPdd2Activity.overridePendingTransition(R.anim.to_right, R.anim.to_left);

            }

            @Override
            public void OnButtonClick(int position) {
                GoodsInfo info = (GoodsInfo) goodList.get(position);
                Intent intent = new Intent(mTbPdd2Activity, ShareNewActivity.class);
                intent.putExtra("goods_id", info.getGoods_id() + "");//要查询的商品id
                // intoType goes to the share screen as a String, while the detail screen gets it
                // as an int.
                intent.putExtra("intoType", mTbPdd2Activity.intoType + "");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        });

    }

    /**
     * Restarts from page 1 on the calling thread, and the list is cleared when the response
     * arrives. list_id_str is kept, so the last list_id is still sent.
     */
    public void resetPageAndgetGoodsList() {
        page = 1;
        getGoodsList();

    }

}
