/*
 * Shows a two-column grid of goods for one category passed in through the fragment arguments.
 * newInstance stores the id and title, and onCreateView reads them back, sizes a header offset for
 * the inner list and starts a background thread that builds a signed request. The response is
 * parsed in the callback, and the adapter is installed on the UI thread. Touch interception
 * decisions from the inner list are relayed to the host activity, which must be a
 * TaoPinNewActivity.
 */
package com.talvirio.pdk.PagerFragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.model.Goods;
import com.talvirio.pdk.utils.HttpConBase;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class PagerFragment extends Fragment implements InnerRecyclerView1.NeedIntercepectListener{
    private String title;
    private String id;
    private GridLayoutManager gridLayoutManager;
    private InnerRecyclerView1 mRv;
    private float downX;
    private float downY;
    private Goods goods;
    private String search_id_str;
    /**
     * Paging cursor taken from the server response; it starts empty and is reset to empty when the
     * response omits it.
     */
    private String list_id_str = "";
    /**
     * Request mode: with 1, the only value set here, the category falls back to id and
     * taoBaoGoodslist is called without list_id; any other value posts list_id to /goodslist.
     */
    private int intoType = 1;
    private int height;
    /**
     * Sent as the order parameter; it is public, so other code may set it before a load.
     */
    public int orders = 0;
    private int  page=1;
    private String typeId = "";

    /**
     * Arguments go into a Bundle rather than fields so they survive the system recreating the
     * fragment; onCreateView reads them back.
     */
    public static PagerFragment newInstance(String id,String title) {
        PagerFragment pagerFragment = new PagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        bundle.putString("title", title);
        pagerFragment.setArguments(bundle);
        return pagerFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_pager, null);
        mRv = (InnerRecyclerView1) view.findViewById(R.id.rv);
        mRv.setNestedScrollingEnabled(true);
        // Without arguments, id stays null and the request later sends the text "null" as
        // category_id.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            id = getArguments().getString("id");
        }
        int statusBarHeight1 = 0;
        // Looks up the platform status bar height resource; if it is absent, the offset counts
        // only the 54dp part.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        DisplayMetrics dm = getActivity().getApplicationContext().getResources().getDisplayMetrics();
        float density = dm.density;
        // Converts 54dp to pixels with rounding: at density 3.0, 54*3+0.5 = 162.5 truncates to
        // 162, and with a 72px status bar the height becomes 234.
        int dpValue = (int) (54 * density + 0.5f);
        height = statusBarHeight1 + dpValue;
        mRv.setMaxY(height);
        mRv.setNeedIntercepectListener(this);
        // Must come after mRv and id are set, because the load writes into mRv and reads id.
        initView();
        return view;
    }

    private void initView() {
        // Request setup runs off the main thread; results reach the views only through
        // runOnUiThread in the callback.
        new Thread() {

            @Override
            public void run() {
                getGoodsList();
            }
        }.start();

    }

    // Direction codes: 'r', 'l', 'b', 't'
    private int getOrientation(float dx, float dy) {
        // Ties go to the vertical axis: dx=10, dy=-3 gives 114, while dx=5, dy=5 gives 98 because
        // dy is positive.
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx > 0 ? 114 : 108;
        } else {
            return dy > 0 ? 98 : 116;
        }
    }

    @Override
    public void needIntercepect(boolean needIntercepect) {
        Log.e("zzp", "needIntercepect: " );
        Log.e("zzp", "needIntercepect: " );
        Log.e("zzp", "needIntercepect: " );
        Log.e("zzp", "needIntercepect: " );
        ((TaoPinNewActivity)getActivity()).adjustIntercept(!needIntercepect);
    }

    private void getGoodsList() {
        Map<String, String> map = new HashMap<String, String>();
        // Starts from typeId; in mode 1 an empty typeId falls back to id, and id + "" turns a null
        // id into the text "null".
        String category_id = typeId;
        if (intoType == 1) {
            if(typeId.equals("")) {
                category_id = id + "";
            }
        }
        map.put("category_id", category_id);
        map.put("keyword", "");
        map.put("order", orders + "");
        map.put("isQuan", "2");
        map.put("hasFire", "1");
        map.put("isgy", "0");
        map.put("page", page + "");
        map.put("code", SplashActivity.code);
        if (intoType != 1) {
            map.put("list_id", list_id_str == null ? "" : list_id_str);
        }

        // Common fields are merged in before signing, and the returned map replaces the local one.
        map = BaseMap.getMapAll(map, getActivity());
        String sign = null;
        try {
            // The sign covers every parameter already in the map, so it must be the last entry
            // added; if encoding fails, the request is sent without it.
            sign = HttpConBase.createSign(map);
            map.put("sign", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        goods = new Goods();
        String weburl = "/goodslist";
        if (intoType == 1) {
            weburl = "/taoBaoGoodslist";
        }
        HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), weburl, map, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String json) {
                goods = JSON.parseObject(json, Goods.class);
                // Ids from the response are kept for the next request; null values become empty so
                // later use never sees null.
                list_id_str = goods.getList_id();
                search_id_str = goods.getSearch_id();
                if(list_id_str==null){
                    list_id_str="";
                }
                if(search_id_str==null){
                    search_id_str="";
                }

                if(goods.getGoods().size()>0){
                }


                // getActivity returns null once the fragment is detached, so a late response is
                // dropped instead of touching views.
                final FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gridLayoutManager = new GridLayoutManager(activity,2);
                        mRv.setLayoutManager(new GridLayoutManager(activity, 2));
                        // Each load builds a new adapter over this response's goods, which
                        // replaces the earlier list rather than appending to it.
                        PagerListAdapter pagerListAdapter = new PagerListAdapter(activity, goods.getGoods());
                        mRv.setAdapter(pagerListAdapter);
                    }
                });

            }

            @Override
            public void onFail(String json) {

            }


        });
    }
}
