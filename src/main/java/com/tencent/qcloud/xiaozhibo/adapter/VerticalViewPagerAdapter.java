/*
 * Serves a vertical pager whose pages are plain views, each the decor view of an activity started
 * through a PageAcitivity's manager. changci_id_list holds the session id for each page at the
 * same index. setPrimaryItem records the current index and hands window focus to that page, taking
 * it from its neighbours, at most once every 1500 ms. onPageChange fires hidden start buttons in
 * the current and adjacent pages, then asks the server for the neighbouring session on a worker
 * thread. The reply appends a new page and id and redraws the pager; the context must be an
 * Activity, and a PageAcitivity for new pages.
 */
package com.tencent.qcloud.xiaozhibo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.audience.PageAcitivity;
import com.tencent.qcloud.xiaozhibo.audience.PlayBackActivity;
import com.tencent.qcloud.xiaozhibo.audience.TCAudienceActivity;
import com.tencent.qcloud.xiaozhibo.selfview.utils.APPUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

public class VerticalViewPagerAdapter extends PagerAdapter {
    /**
     * Pages by index; instantiateItem adds the view itself to the container and returns it as the
     * page key, which isViewFromObject compares by identity.
     */
    public List<View> views;
    private FragmentManager fragmentManager;
    private FragmentTransaction mCurTransaction;
    private Context context;
    private Fragment mCurrentPrimaryItem = null;
    /**
     * Index of the last page passed to setPrimaryItem; onPageChange and getNextLive read it.
     */
    private int cuPosition = 0;
    private List<String> changci_id_list;
    private boolean isFirst = false;
    /**
     * Set from outside. "2" makes newly added pages start PlayBackActivity and any other value
     * starts TCAudienceActivity; this is separate from the state argument of onPageChange.
     */
    private String state;

    public void setState(String state) {
        this.state = state;
    }

    public void setViews(List<View> views) {
        this.views = views;
        notifyDataSetChanged();
    }

    public VerticalViewPagerAdapter(Context context, FragmentManager fm, List<String> changci_id_list, List<View> views) {
        fragmentManager = fm;
        this.changci_id_list = changci_id_list;
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        if (mCurTransaction == null) {
            mCurTransaction = fragmentManager.beginTransaction();
        }

        container.addView(views.get(position));
        return views.get(position);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return object == view;
    }

    private String makeFragmentName(int viewId, int index) {
        return "android:switcher:" + viewId + index;
    }

    /**
     * Static, so the 1500 ms throttle in setPrimaryItem is shared by every instance of this
     * adapter.
     */
    public static long lastClickTime = 0;


    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Updated before the throttle check, so the current index stays correct even when the
        // focus dispatch is skipped.
        cuPosition = position;

        long timeD = System.currentTimeMillis();
        Log.e("zzp", "onWindowFocusChanged: " + (timeD - lastClickTime));
        // For example, a call 900 ms after the last dispatch returns here and leaves lastClickTime
        // unchanged, while a call at 1600 ms dispatches and resets it.
        if (timeD - lastClickTime < 1500) {
            return;
        }

        // the neighbouring pages lose focus, the current one gains it
        try {
            // At the first or last page the neighbour index is out of range; the exception is
            // caught so that only the existing side is notified.
            if (views.get(position - 1) != null) {
                views.get(position - 1).dispatchWindowFocusChanged(false);
            }
        } catch (IndexOutOfBoundsException e) {

        }
        try {
            if (views.get(position + 1) != null) {
                views.get(position + 1).dispatchWindowFocusChanged(false);
            }
        } catch (IndexOutOfBoundsException e) {

        }
        views.get(position).dispatchWindowFocusChanged(true);
        lastClickTime = timeD;
    }

    private View getView(String id, Intent intent) {
        // context must be a PageAcitivity. The new page is the decor view of the activity started
        // under the given id.
        return ((PageAcitivity) context).manager.startActivity(id, intent).getDecorView();
    }
    /**
     * "0" targets the page before the current one and any other value the page after. If that
     * neighbour does not exist, the exception also skips the current page's click, but the request
     * below still runs.
     */
    public void onPageChange(final String state){
        if (state.equals("0")) {
            try { views.get(cuPosition - 1).findViewById(R.id.fake_start_up).callOnClick();
                if (views.get(cuPosition) != null) views.get(cuPosition).findViewById(R.id.fake_start_down).callOnClick();
            } catch (IndexOutOfBoundsException e) {
            }
        } else {
            try { views.get(cuPosition + 1).findViewById(R.id.fake_start_up).callOnClick();
                if (views.get(cuPosition) != null) views.get(cuPosition).findViewById(R.id.fake_start_down).callOnClick();
            } catch (IndexOutOfBoundsException e) {
            }
        }
        // Runs the request off the UI thread; getNextLive reads cuPosition at the moment it runs.
        new Thread(){
            @Override
            public void run() {
                getNextLive(state);
            }
        }.start();
    }
    private void getNextLive(final String state) {
        Map<String, String> params = new HashMap<>();
        params.put("code", APPUtils.getUserCode(context));
        // The request is relative to the current page's session id, so changci_id_list must have
        // an entry at cuPosition.
        params.put("changci_id", changci_id_list.get(cuPosition));
        params.put("status", state);
        params = BaseMap.getMapAll(params, context);

        try {
            // Signed after BaseMap adds its common fields, so the sign covers every other
            // parameter; if encoding fails, the request is sent without a sign.
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost((Activity) context, APPUtils.getBaseurl(context), "/live/findUpperLowerByChangci", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(data);

                            // optString returns an empty string for a missing field, and that
                            // value is still appended and passed on.
                            final String changci_id = jsonObject.optString("changci_id");
                            changci_id_list.add(changci_id);
                            Intent intent = new Intent();
                            if ("2".equals(VerticalViewPagerAdapter.this.state)){
                                intent.setClass(context,PlayBackActivity.class);
                            }else {
                                intent.setClass(context,TCAudienceActivity.class);
                            }

                            intent.putExtra("changci_id", changci_id);
                            intent.putExtra("live_id", changci_id);
                            // The new page's id is the current page count, for example "3" when
                            // three pages exist, so ids follow list order.
                            views.add(getView(String.valueOf(views.size()), intent));
                            setViews(views);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFail(String err) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }


}
