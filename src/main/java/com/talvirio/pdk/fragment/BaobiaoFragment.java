/*
 * Shows a report summary of money and order figures for today, yesterday, this month and last
 * month, and opens a detail screen when tv_more is tapped. onCreateView binds the views and
 * creates MyHandler, which lazyLoad then hands to a BaobiaoFirstThread on a shared pool when a
 * network connection exists. Messages with what 1 are parsed as a JSON reply and written to the
 * eight text views; what 2 shows an error toast. onDestroyView unbinds the views, after which a
 * late reply finds mTvToday null and is dropped. onResume and onPause report page start and end to
 * MobclickAgent.
 */
package com.talvirio.pdk.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.baobiao.BaobiaoGerenActivity;
import com.talvirio.pdk.activity.baobiao.BaobiaoMoreActivity;
import com.talvirio.pdk.base.BaseFragment;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.BaobiaoFirstInfo;
import com.talvirio.pdk.thread.BaobiaoFirstThread;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.SharedPfUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 报表首页fragment
 */

public class BaobiaoFragment extends BaseFragment {

    /**
     * The first four views show money amounts and the four d-prefixed ones show order counts, per
     * the setters in handleMessage.
     */
    @BindView(R.id.tv_today)
    TextView mTvToday;
    @BindView(R.id.tv_yestoday)
    TextView mTvYestoday;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.tv_lastmonth)
    TextView mTvLastmonth;
    @BindView(R.id.tv_dtoday)
    TextView mTvDtoday;
    @BindView(R.id.tv_dyestoday)
    TextView mTvDyestoday;
    @BindView(R.id.tv_dmonth)
    TextView mTvDmonth;
    @BindView(R.id.tv_dlastmonth)
    TextView mTvDlastmonth;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    /**
     * Returned by bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Created in onCreateView, so lazyLoad must not run before it; it is the channel for the
     * worker thread's results.
     */
    private MyHandler hd;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.baobiao_firstpage, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Only the activity is held weakly; the cast requires the host to be MainActivity.
        hd = new MyHandler((MainActivity) getActivity());
        return view;
    }

    @Override
    public void lazyLoad() {
        // Without a connection nothing is requested and the views keep their current text.
        if (NetJudgeUtils.getNetConnection(getActivity())) {
            ThreadPollFactory.getNormalPool().execute(new BaobiaoFirstThread(hd, getActivity(), SplashActivity.code));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; later handler messages rely on mTvToday being null to stop.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_more)
    public void onViewClicked() {
        // A stored level of "11" opens BaobiaoGerenActivity; any other value, or no stored level,
        // opens BaobiaoMoreActivity.
        String level = SharedPfUtils.getData(getActivity(), "level", "");
        if (level.equals("11")) {
            Intent intent = new Intent(getActivity(), BaobiaoGerenActivity.class);
            startActivity(intent);
            // Both branches play the same slide transition.
            getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
        } else {
            Intent intent = new Intent(getActivity(), BaobiaoMoreActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
        }
    }


    /**
     * handler 中间类 防止内部类消息引起内存泄漏
     */
    private class MyHandler extends Handler {
        /**
         * Weak so that a queued message does not keep a finished activity alive.
         */
        private WeakReference<MainActivity> mWeakReference = null;

        MyHandler(MainActivity a) {
            this.mWeakReference = new WeakReference<>(a);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MainActivity act = mWeakReference.get();
            if (act != null) {
                // isDestroyed exists only from API 17, so older devices check isFinishing alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (act == null || act.isDestroyed() || act.isFinishing()) return;
                } else {
                    if (act == null || act.isFinishing()) return;
                }
                if (msg.what == 1) {//请求成功
                    try {
                        // Example: a reply {"code":"0","data":{...}} fills the views, while any
                        // other code shows the reply's errorMsg; a missing key or a non-string obj
                        // lands in the catch and shows the generic toast.
                        JSONObject jso = new JSONObject((String) msg.obj);
                        String code = jso.getString("code");
                        if (code.equals("0")) {//成功
                            // The views may have been unbound while the request was running; the
                            // result is dropped then.
                            if (mTvToday == null) return;
                            String data = jso.getString("data");
                            // data is parsed into a BaobiaoFirstInfo, whose getters supply the
                            // text for each view.
                            BaobiaoFirstInfo info = ParseJsonCommon.parseJsonDataToObjectInner(data, BaobiaoFirstInfo.class);
                            mTvToday.setText(info.getToday_money());
                            mTvYestoday.setText(info.getYesterday_money());
                            mTvLastmonth.setText(info.getLast_month_money());
                            mTvMonth.setText(info.getCurrent_month_money());
                            mTvDlastmonth.setText(info.getLast_month_order());
                            mTvDtoday.setText(info.getToday_order());
                            mTvDmonth.setText(info.getCurrent_month_order());
                            mTvDyestoday.setText(info.getYesterday_order());

                        } else {
                            String errorMsg = jso.getString("errorMsg");
                            Toast.makeText(act, errorMsg, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(act, "数据返回错误!", Toast.LENGTH_LONG).show();
                    }
                }
                // A separate if rather than else; only what 1 and 2 have any effect, and other
                // values are ignored.
                if (msg.what == 2) {//请求失败
                    Toast.makeText(act, "数据返回错误!", Toast.LENGTH_LONG).show();
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name here must match the one passed to onPageEnd in onPause.
        MobclickAgent.onPageStart("BaobiaoFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BaobiaoFragment");
    }
}
