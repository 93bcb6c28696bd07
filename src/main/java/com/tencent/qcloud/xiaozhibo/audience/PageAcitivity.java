/*
 * Shows a vertically swiped pager whose pages are the windows of live or playback activities run
 * inside a LocalActivityManager. On create it starts the page for the intent's changci_id, builds
 * the adapter and, on a background thread, asks the server for one more changci_id with status
 * "1"; the answer appends a second page on the UI thread. Swipe direction is worked out from
 * scroll-state changes and passed to the adapter as "0" or "1", while this screen's lifecycle
 * callbacks are forwarded to the manager.
 */
package com.tencent.qcloud.xiaozhibo.audience;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.talvirio.pdk.dialog.LoadingDialog;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.adapter.VerticalViewPagerAdapter;
import com.tencent.qcloud.xiaozhibo.common.widget.VerticalViewPager2;
import com.tencent.qcloud.xiaozhibo.selfview.utils.APPUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

public class PageAcitivity extends AppCompatActivity {
    private String changci_id;
    private List<Fragment> liveViewList;
    private List<View> mViews;
    private VerticalViewPagerAdapter pagerAdapter;
    private VerticalViewPager2 mViewPager2;
    private int oldPositon;
    private int mposition;
    public static LoadingDialog loadingDialog;
    public LocalActivityManager manager;
    /**
     * Holds one id per page, in the same order as mViews, so index i of both lists describes page
     * i.
     */
    private List<String> changci_id_list;
    private String status = "1";
    private String state;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);
        // The manager must receive dispatchCreate before getView starts any activity in it. It is
        // not in single mode, which would pause the shown page whenever a further page is started:
        // every page follows this screen's resume and pause.
        manager = new LocalActivityManager(this, false);
        manager.dispatchCreate(savedInstanceState);
        mViewPager2 = (VerticalViewPager2) findViewById(R.id.vp);//返回的就是带有子视图的分页视图
        mViewPager2.setOffscreenPageLimit(0);
        Intent it = getIntent();
        changci_id = it.getStringExtra("changci_id");
        state = it.getStringExtra("state");
        liveViewList = new ArrayList<>();
        changci_id_list = new ArrayList<>();
        changci_id_list.add(changci_id);
        mViews = new ArrayList<>();

        Intent intent = new Intent();
        // A state of "2" selects the playback activity for every page; any other value, including
        // null, selects the audience activity.
        if ("2".equals(state)) {
            intent.setClass(this, PlayBackActivity.class);
        } else {
            intent.setClass(this, TCAudienceActivity.class);
        }
        intent.putExtra("changci_id", changci_id);
        intent.putExtra("live_id", changci_id);
        // The first embedded activity is keyed "0" in the manager, while later ones are keyed by
        // their own changci_id.
        mViews.add(getView("0", intent));
        initView();
        // The request is built and sent off the main thread; the callbacks switch back with
        // runOnUiThread before touching the lists or adapter.
        new Thread() {
            @Override public void run() {
                getNextLive("1");
            }
        }.start();
    }

    private void initView() {
        pagerAdapter = new VerticalViewPagerAdapter(this, getSupportFragmentManager(), changci_id_list, mViews);
        pagerAdapter.setState(state);
        mViewPager2.setAdapter(pagerAdapter);
        mViewPager2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Keeps the last position reported while scrolling, which onPageScrollStateChanged
                // compares once the drag ends.
                mposition = position;//滑动的位置
            }

            @Override public void onPageSelected(int position) {
            }

            @Override public void onPageScrollStateChanged(int state) {
                // 1 is ViewPager's dragging state and 0 its idle state.
                if (state == 1) {
                    //开始滑动
                    oldPositon = mposition;
                }
                if (state == 0) {
                    //滑动停止
                    if (mposition < oldPositon) {
                        Log.e("dddddd", "下滑");
                        status = "0";
                        pagerAdapter.onPageChange(status);
                    } else if (mposition > oldPositon) {
                        Log.e("dddddd", "上滑");
                        status = "1";
                        pagerAdapter.onPageChange(status);
                    } else {
                        Log.e("dddddd", "不能滑了");
                    }
                }
            }
        });
    }

    /**
     * The parameter shadows the status field; only the argument is sent.
     */
    private void getNextLive(String status) {
        Map<String, String> params = new HashMap<>();
        params.put("code", APPUtils.getUserCode(this));
        params.put("changci_id", changci_id);
        params.put("status", status);
        // The map returned here replaces params, and the sign is computed last so it covers every
        // key, including those added here; if signing throws, the request is still sent without a
        // sign key.
        params = BaseMap.getMapAll(params, this);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(this, APPUtils.getBaseurl(this), "/live/findUpperLowerByChangci", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject(data);
                            String changci_id = obj.optString("changci_id");
                            // Appended in step with mViews below so the two lists keep matching
                            // indices.
                            changci_id_list.add(changci_id);
                            Intent intent = new Intent();
                            if ("2".equals(state)) {
                                intent.setClass(PageAcitivity.this, PlayBackActivity.class);
                            } else {
                                intent.setClass(PageAcitivity.this, TCAudienceActivity.class);
                            }
                            intent.putExtra("changci_id", changci_id);
                            intent.putExtra("live_id", changci_id);
                            mViews.add(getView(changci_id, intent));
                            // The adapter receives the grown list so the new page can be swiped
                            // to.
                            pagerAdapter.setViews(mViews);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                // A failure changes nothing, so the pager keeps only the pages it already has.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }

    @Override protected void onResume() {
        super.onResume();
        manager.dispatchResume();
    }

    @Override protected void onPause() {
        super.onPause();
        // Passing isFinishing lets the manager tell whether the embedded activities are ending
        // along with this screen.
        manager.dispatchPause(isFinishing());
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        manager.dispatchDestroy(isFinishing());
    }

    private View getView(String id, Intent intent) {
        // The id keys the embedded activity within the manager, and the window's decor view is
        // what the pager shows as the page.
        return manager.startActivity(id, intent).getDecorView();
    }
}
