/*
 * Shows a live streamer's own center screen: a header of profile figures and shortcuts above a
 * paged list of live-history videos in an XListView. getCenterInfo posts to /live/getMyInfo and
 * hands the reply to setData, and getRecordList posts to /live/getLiveHistoryList and hands the
 * reply to setList. Each request runs on a new thread, and its reply is moved to the UI thread
 * before any view is touched. The page field is shared between the list loaders and setList and
 * decides whether a reply replaces or extends mList, while mLiveCenterInfo holds the last profile
 * that the click handlers read. Views are bound and EventBus is registered in onCreateView, the
 * header and listeners are set up in onActivityCreated, and reloads come from onVisible, onResume,
 * pull-to-refresh and RefreshPersonalInfoEvent until onDestroyView undoes the binding and the
 * registration.
 */
package com.talvirio.pdk.activity.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.tencent.qcloud.xiaozhibo.info.event.RefreshPersonalInfoEvent;
import com.tencent.qcloud.xiaozhibo.selfview.dialog.CommonDialog;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.live.LiveActivity;
import com.talvirio.pdk.activity.live.LivePlayBackActivity;
import com.talvirio.pdk.activity.live.LiveReportActivity;
import com.talvirio.pdk.activity.live.LiveUpadateReportActivity;
import com.talvirio.pdk.activity.live.MyFansActivity;
import com.talvirio.pdk.adapter.LiveVideoAdapter2;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.base.BaseFragment;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.LiveCenterDialog;
import com.talvirio.pdk.model.LiveCenterInfo;
import com.talvirio.pdk.model.LiveCenterVideoInfo;
import com.talvirio.pdk.utils.CircleTransform;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.XListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * Description: 直播个人中心界面
 */
public class LiveCenterFragment extends BaseFragment {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.x_listview)
    XListView xListview;
    @BindView(R.id.ll_three_title)
    LinearLayout llThreeTitle;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    /**
     * Rows shown by the adapter. A first-page load replaces this reference with the freshly parsed
     * list, and later pages are added to that same object, which is why notifyDataSetChanged is
     * enough for them.
     */
    private List<Object> mList = new ArrayList<>();
    /**
     * Rows of the last non-empty page after the first. setList tests its size to decide whether
     * paging stops; a first-page load does not touch it.
     */
    private List<Object> ziList = new ArrayList<>();
    Unbinder unbinder;
    private LiveVideoAdapter2 mLiveVideoAdapter2;
    private ImageView iv_head;
    /**
     * One-based page number sent with the history request. Callers set it before calling
     * getRecordList, because setList reads it to choose between replacing and appending.
     */
    private int page = 1;
    private ImageView iv_is_living;
    private TextView tv_ds;
    private TextView tv_name;
    private TextView tv_self_introduce;
    private TextView tv_bt_edit;
    private TextView tv_room_num;
    private TextView tv_fans_num;
    private TextView tv_guanzhu_num;
    private TextView tv_yj;
    private TextView tv_time_free;
    private TextView tv_time_buy;
    private TextView tv_zan_num;
    private ImageView mBt_follow;
    private LinearLayout mLl_two;
    private ImageView mIv_bt_jubao;
    private TextView tv_total_video;
    private LinearLayout ll_fans;
    private LinearLayout ll_guanzhu;
    private LinearLayout ll_zan;
    private LinearLayout ll_yj;
    private LinearLayout ll_ds;
    private LinearLayout ll_time_free;
    private LinearLayout ll_time_buy;
    private LinearLayout ll_my_fans;
    private LinearLayout ll_my_guanzhu;
    private LinearLayout ll_live_record;
    private LinearLayout ll_my_notice;
    private LinearLayout ll_manage_video;
    /**
     * Null until the first successful setData. The follow button and both introduction entry
     * points read it when clicked.
     */
    private LiveCenterInfo mLiveCenterInfo;
    /**
     * The profile code from the host intent's "user_code" extra, or SplashActivity.code when that
     * extra is missing or empty. In this class it is only sent, as otherCode, with the follow
     * request.
     */
    private String user_code = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_center_fragment, container, false);
        // Binding must come before anything reads the @BindView fields; addHead, called later from
        // onActivityCreated, already uses xListview.
        unbinder = ButterKnife.bind(this, view);
        // Needed for handlerEventBus to receive events; it is paired with the unregister call in
        // onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getStringExtra returns null when the extra is absent, so the check below covers both
        // null and an empty string before falling back.
        user_code = getActivity().getIntent().getStringExtra("user_code");
        if (user_code == null || user_code.equals("") || user_code.isEmpty()) {
            user_code = SplashActivity.code;
        }
        // The header views are looked up in addHead, and initClick attaches listeners to them, so
        // this order must stay. Both run before onResume starts the first list load.
        addHead();
        initClick();

    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time BaseFragment reports the fragment as visible, the profile header is fetched
        // again. The video list is reloaded separately, from onResume.
        getCenterInfo();
    }

    private void addHead() {
        // Inflated without a parent, so the header gets its layout parameters from the list when
        // it is added below.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.center_top, null, false);
        iv_head = (ImageView) view.findViewById(R.id.iv_head);
        iv_is_living = (ImageView) view.findViewById(R.id.iv_is_living);
        tv_ds = (TextView) view.findViewById(R.id.tv_ds);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_self_introduce = (TextView) view.findViewById(R.id.tv_self_introduce);
        tv_bt_edit = (TextView) view.findViewById(R.id.tv_bt_edit);
        tv_room_num = (TextView) view.findViewById(R.id.tv_room_num);
        tv_fans_num = (TextView) view.findViewById(R.id.tv_fans_num);
        tv_guanzhu_num = (TextView) view.findViewById(R.id.tv_guanzhu_num);
        tv_yj = (TextView) view.findViewById(R.id.tv_yj);
        tv_time_free = (TextView) view.findViewById(R.id.tv_time_free);
        tv_time_buy = (TextView) view.findViewById(R.id.tv_time_buy);
        tv_zan_num = (TextView) view.findViewById(R.id.tv_zan_num);
        mBt_follow = (ImageView) view.findViewById(R.id.ll_bt_follow);
        mLl_two = (LinearLayout) view.findViewById(R.id.ll_two);
        mIv_bt_jubao = (ImageView) view.findViewById(R.id.iv_bt_jubao);
        tv_total_video = (TextView) view.findViewById(R.id.tv_total_video);
        ll_fans = (LinearLayout) view.findViewById(R.id.ll_fans);
        ll_guanzhu = (LinearLayout) view.findViewById(R.id.ll_guanzhu);
        ll_zan = (LinearLayout) view.findViewById(R.id.ll_zan);
        ll_yj = (LinearLayout) view.findViewById(R.id.ll_yj);
        ll_ds = (LinearLayout) view.findViewById(R.id.ll_ds);
        ll_time_free = (LinearLayout) view.findViewById(R.id.ll_time_free);
        ll_time_buy = (LinearLayout) view.findViewById(R.id.ll_time_buy);
        ll_my_fans = (LinearLayout) view.findViewById(R.id.ll_my_fans);
        ll_my_guanzhu = (LinearLayout) view.findViewById(R.id.ll_my_guanzhu);
        ll_live_record = (LinearLayout) view.findViewById(R.id.ll_live_record);
        ll_my_notice = (LinearLayout) view.findViewById(R.id.ll_my_notice);
        ll_manage_video = view.findViewById(R.id.ll_manage_video);

        // The header becomes the first row of the list and scrolls together with the videos.
        // Adapter positions for videos therefore sit one after it.
        xListview.addHeaderView(view);
    }

    /**
     * Loads one page of live history for the current value of page. page must be set before the
     * call: onLoadMore increments it first, and refresh and onResume reset it to 1. The request
     * sends SplashActivity.code, not user_code.
     */
    private void getRecordList() {
        // The request is started from a plain new thread. Every path that changes views below is
        // routed through runOnUiThread first.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("code", SplashActivity.code);
                params.put("page", page + "");
                params.put("type", "1");
                params.put("user_id", "");
                params.put("user_type", "");
                // BaseMap.getMapAll returns the map that is sent. createSign is given that
                // complete map, so "sign" is added only after every other key is in place.
                params = BaseMap.getMapAll(params, getActivity());
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/live/getLiveHistoryList", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        Log.i("live+list", data);
                        // getActivity() is null once the fragment is detached. The result is then
                        // dropped instead of touching views, and the views are only changed on the
                        // UI thread, where it is dropped too if the view has gone meanwhile.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getView() == null) {
                                        return;
                                    }
                                    // The video section becomes visible only after a successful
                                    // reply; a failed request never shows it.
                                    rlVideo.setVisibility(View.VISIBLE);
                                    setList(data);
                                }
                            });
                        }

                    }

                    @Override
                    public void onFail(String msg) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // An empty string is not valid JSON, so setList's
                                    // JSONException is caught at once and returns, leaving the
                                    // list and its refresh and load-more indicators as they were.
                                    setList("");
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    private void setList(String data) {
        try {
            // Android's JSONObject.getString turns a non-string value into its JSON text, so an
            // empty array arrives as "[]". A missing "data" key throws and ends the method without
            // any change.
            String datas = new JSONObject(data).getString("data");
            // The first page replaces everything and builds a new adapter. Any other page is
            // merged into the existing list and adapter.
            if (page == 1) {
                if (datas.equals("") || datas.equals("[]")) {
                    mList.clear();
                    xListview.setVisibility(View.VISIBLE);
                    xListview.stopRefresh();
                    xListview.stopLoadMore();
                    xListview.setPullLoadEnable(false);
                } else {
                    mList.clear();
                    xListview.setVisibility(View.VISIBLE);

                    // Reassigning mList means the adapter created just below holds this new list
                    // object. The clear above only empties the old object.
                    mList = ParseJsonCommon.parseJsonData(datas, LiveCenterVideoInfo.class);
                    xListview.stopRefresh();
                }
                mLiveVideoAdapter2 = new LiveVideoAdapter2(getActivity(), mList);
                xListview.setAdapter(mLiveVideoAdapter2);
            } else {
                // An empty later page ends paging. A non-empty one is appended and the adapter is
                // notified, not rebuilt.
                if (!datas.equals("[]")) {
                    ziList.clear();
                    ziList = ParseJsonCommon.parseJsonData(datas, LiveCenterVideoInfo.class);
                    mList.addAll(ziList);
                    mLiveVideoAdapter2.notifyDataSetChanged();
                    xListview.stopLoadMore();
                } else {
                    // The empty-page branch hands the adapter the same list it already shows, then
                    // stops both indicators and turns paging off.
                    mLiveVideoAdapter2.setNewData(mList);
                    xListview.stopRefresh();
                    xListview.stopLoadMore();
                    xListview.setPullLoadEnable(false);
                    xListview.setFootText();
                }
            }
            // These two checks run after either branch and can override the settings made there.
            // The threshold is ten rows: for example, a first page of 25 rows leaves mList at 25
            // and enables load-more.
            if (mList.size() < 10) {
                xListview.stopRefresh();
                xListview.stopLoadMore();
                xListview.setFootText();
                xListview.setPullLoadEnable(false);
            } else {
                xListview.setPullLoadEnable(true);

            }
            // This check runs last, so its setPullLoadEnable call is the one that stands. For
            // example, if page 3 returns 4 rows onto 20 existing ones, mList reaches 24 and the
            // first check enables paging, but ziList has 4 rows with page greater than 1, so
            // paging is disabled and the footer text is set.
            if (ziList.size() < 10 && page > 1) {
                xListview.setPullLoadEnable(false);
                xListview.stopRefresh();
                xListview.stopLoadMore();
                xListview.setFootText();
            } else {
                xListview.setPullLoadEnable(true);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the signed-in user's profile, using SplashActivity.code rather than user_code. A
     * successful reply goes to setData, and a failure shows the server message as a toast.
     */
    private void getCenterInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("code", SplashActivity.code);
                params.put("user_id", "");
                params.put("user_type", "");
                // As in getRecordList, the signature is computed only after getMapAll has filled
                // in the full parameter set.
                params = BaseMap.getMapAll(params, getActivity());
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/live/getMyInfo", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        Log.i("live_info", data);
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The person may have left the screen before this runs.
                                    if (getView() == null) {
                                        return;
                                    }
                                    setData(data);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(final String msg) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(msg);
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    private void setData(String data) {
        // The parsed profile is kept in the field so that the click handlers set up in initClick
        // can read it later.
        mLiveCenterInfo = ParseJsonCommon.parseJsonDataToObjectInner(data, LiveCenterInfo.class);
        // When feng_flag is "1", a dialog that outside taps cannot dismiss is shown. Its confirm
        // button closes it and asks the activity held in LiveActivity.mLiveActivity to switch
        // tabs. The method does not return here, so the header is still filled in behind the
        // dialog.
        if ("1".equals(mLiveCenterInfo.getFeng_flag())){
            final CommonDialog commonDialog = new CommonDialog(getActivity(), R.style.custom_dialog2);
            commonDialog.setCanceledOnTouchOutside(false);
            commonDialog.show();
            commonDialog.setOneLineColor("#333333", "#666666", "#F86481");
            commonDialog.setContext("直播间已被封停", "由于你违反了《示例主播服务协议》，直播间被系统暂时封停，有任何疑问，请咨询客服", "知道了", new CommonDialog.ConfrimListenner() {
                @Override
                public void onConfirm() {
                    commonDialog.dismiss();
                    LiveActivity.mLiveActivity.chooseTab0();
                }
            });
        }
        // Picasso rejects an empty path, so null and empty image URLs use the bundled round head
        // image directly. Otherwise that image serves as the placeholder while CircleTransform
        // crops the downloaded picture.
        if (mLiveCenterInfo.getImage() != null && !mLiveCenterInfo.getImage().isEmpty()) {
            Picasso.with(getActivity()).load(mLiveCenterInfo.getImage()).placeholder(getResources().getDrawable(R.mipmap.head_yuan)).transform(new CircleTransform()).into(iv_head);
        } else {
            iv_head.setImageResource(R.mipmap.head_yuan);
        }

        tv_name.setText(mLiveCenterInfo.getNickname());
        tv_room_num.setText("房间号: " + mLiveCenterInfo.getHome_no());
        // Exactly one of the two routes to the introduction editor is live. With text present, the
        // edit button is shown and the text is made non-clickable; without it, a prompt is shown
        // clickable and the button is hidden. setClickable here runs after initClick's
        // setOnClickListener made the text clickable, so this setting is the one that holds.
        if (mLiveCenterInfo.getMyinfo() != null && !mLiveCenterInfo.getMyinfo().isEmpty()) {
            tv_self_introduce.setText(mLiveCenterInfo.getMyinfo());
            tv_self_introduce.setTextColor(getResources().getColor(R.color.color9B));
            tv_bt_edit.setVisibility(View.VISIBLE);
            tv_self_introduce.setClickable(false);
        } else {
            tv_self_introduce.setText("你还没有填写个人简介，点击添加...");
            tv_self_introduce.setClickable(true);
            tv_self_introduce.setTextColor(getResources().getColor(R.color.color82BCFF));
            tv_bt_edit.setVisibility(View.GONE);
        }
        tv_fans_num.setText(mLiveCenterInfo.getFans_num());
        tv_guanzhu_num.setText(mLiveCenterInfo.getFollow_num());
        tv_zan_num.setText(mLiveCenterInfo.getZan_num());
        tv_yj.setText(mLiveCenterInfo.getOrder_yong());
        tv_ds.setText(mLiveCenterInfo.getReward_yong());
        tv_time_free.setText(mLiveCenterInfo.getSurplu_times());
        tv_time_buy.setText(mLiveCenterInfo.getBuy_times());
        // The live badge shows only for the exact string "1"; null or any other value hides it.
        if ("1".equals(mLiveCenterInfo.getLive_flag())) {//是否在直播
            iv_is_living.setVisibility(View.VISIBLE);
        } else {
            iv_is_living.setVisibility(View.GONE);
        }
        tv_total_video.setText("共有" + mLiveCenterInfo.getHistory_num() + "个回放视频");
        // Null and "0" hide the manage-video entry. Any other string, even one that is not a
        // number, shows it.
        if (mLiveCenterInfo.getHistory_num()==null||mLiveCenterInfo.getHistory_num().equals("0")) {//不等于0会显示管理视频
            ll_manage_video.setVisibility(View.GONE);
        } else {
            ll_manage_video.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * The history list is fetched again from its first page only when NetJudgeUtils reports a
     * connection. Otherwise a toast is shown and the current list stays as it is.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NetJudgeUtils.getNetConnection(getActivity())) {
            // Resetting to 1 makes setList rebuild the list rather than append to whatever page
            // was last loaded.
            page = 1;
            getRecordList();
        } else {
            ToastUtils.show("网络异常");
        }
    }

    /**
     * unbind clears the ButterKnife-bound views, so a late network answer is dropped once
     * getView() is null rather than reaching setList.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the back row is bound here, and it closes the host activity. Every other tap target is
     * wired up by hand in initClick.
     */
    @OnClick({R.id.ll_back})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ll_back:
                 getActivity().finish();
                break;
        }
    }

    /**
     * Posts to /live/follow with the user's own code as "code" and the target as "otherCode". The
     * type is chosen by the follow button's listener.
     */
    private void addOrCancel(final String type, final String otherCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("type", type);
                params.put("code", SplashActivity.code);
                params.put("otherCode", otherCode);
                params.put("sceneNums", "");
                params.put("user_type", "");
                params.put("my_type", "1");

                params = BaseMap.getMapAll(params, getActivity());
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }


                HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/live/follow", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The toast text is chosen from follow_flag as it was before
                                    // the request. mLiveCenterInfo is not updated after a success,
                                    // so the next tap sends the same type until getCenterInfo
                                    // reloads the profile.
                                    if ("0".equals(mLiveCenterInfo.getFollow_flag())) {
                                        ToastUtils.show("关注成功");
                                    } else {
                                        ToastUtils.show("取消关注成功");
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(final String msg) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(msg);
                                }
                            });
                        }
                    }
                });

            }
        }).start();
    }

    private void initClick() {
        // Pull-to-refresh restarts paging and reloads the profile as well. Load-more increments
        // page first, so setList sees a value above 1 and appends.
        xListview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getRecordList();
                getCenterInfo();
            }

            @Override
            public void onLoadMore() {
                page++;
                getRecordList();
            }
        });
        mIv_bt_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }

        });
        mBt_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type;
                // A follow_flag of "0" sends type "0", and any other value, including null, sends
                // type "1". The target is user_code, which comes from the host intent or falls
                // back to the user's own code.
                if ("0".equals(mLiveCenterInfo.getFollow_flag())) {//No
                    type = "0";
                } else {//Yes
                    type = "1";
                }
                addOrCancel(type, user_code);
            }
        });

        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveCenterDialog mDialog = new LiveCenterDialog(getActivity(), R.style.custom_dialog2);
                mDialog.setCanceledOnTouchOutside(false);
                // Each figure row opens LiveCenterDialog with its own index: likes 0, the tv_yj
                // row 1 and the tv_ds row 2. Both time rows below pass 3.
                mDialog.setText(0);
                mDialog.show();
            }
        });
        ll_yj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveCenterDialog mDialog1 = new LiveCenterDialog(getActivity(), R.style.custom_dialog2);
                mDialog1.setCanceledOnTouchOutside(false);
                mDialog1.setText(1);
                mDialog1.show();
            }
        });
        ll_ds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveCenterDialog mDialog2 = new LiveCenterDialog(getActivity(), R.style.custom_dialog2);
                mDialog2.setCanceledOnTouchOutside(false);
                mDialog2.setText(2);
                mDialog2.show();
            }
        });
        ll_time_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveCenterDialog mDialog3 = new LiveCenterDialog(getActivity(), R.style.custom_dialog2);
                mDialog3.setCanceledOnTouchOutside(false);
                mDialog3.setText(3);
                mDialog3.show();
            }
        });
        ll_time_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveCenterDialog mDialog4 = new LiveCenterDialog(getActivity(), R.style.custom_dialog2);
                mDialog4.setCanceledOnTouchOutside(false);
                mDialog4.setText(3);
                mDialog4.show();
            }
        });
        ll_fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyFansActivity.class);
                // The fans row and ll_my_fans both open MyFansActivity with an int "type" of 1.
                // The follow-count row and ll_my_guanzhu both pass 0.
                intent.putExtra("type", 1);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        });
        ll_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(getActivity(), MyFansActivity.class);
                intent1.putExtra("type", 0);
                startActivity(intent1);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        });
        tv_self_introduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(getActivity(), LiveUpadateReportActivity.class);
                intent2.putExtra("type", "1");
                // Sends the current introduction, which may be null or empty, along with a string
                // "type" of "1". tv_bt_edit below starts the same screen with the same extras.
                intent2.putExtra("myinfo",mLiveCenterInfo.getMyinfo());
                startActivity(intent2);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        });
        tv_bt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(getActivity(), LiveUpadateReportActivity.class);
                intent2.putExtra("type", "1");
                intent2.putExtra("myinfo",mLiveCenterInfo.getMyinfo());
                startActivity(intent2);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        });

        ll_manage_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(getActivity(), LivePlayBackActivity.class);
                // Reachable only when setData found a history count other than null or "0",
                // because otherwise the row is hidden.
                intent2.putExtra("type", 1);
                startActivity(intent2);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        });
        ll_my_fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(getActivity(), MyFansActivity.class);
                intent2.putExtra("type", 1);
                startActivity(intent2);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        });
        ll_my_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent3 = new Intent(getActivity(), MyFansActivity.class);
                intent3.putExtra("type",0);
                startActivity(intent3);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        });
        ll_my_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(getActivity(), LiveUpadateReportActivity.class);
                // The notice entry opens the same editor as the introduction, but with a "type" of
                // "0" and no "myinfo" extra.
                intent2.putExtra("type", "0");
                startActivity(intent2);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        });
        ll_live_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(getActivity(), LiveReportActivity.class);
                // The history report screen gets a string "type" of "1" and empty user fields,
                // matching the empty user_id and user_type sent with the requests above.
                intent2.putExtra("type", "1");
                intent2.putExtra("user_id", "");
                intent2.putExtra("user_type", "");
                startActivity(intent2);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        });
    }

    /**
     * Delivered on the main thread and handled like a pull-to-refresh: paging restarts at page 1,
     * and both the history list and the profile are fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEventBus(RefreshPersonalInfoEvent message) {
        page =1;
        getRecordList();
        getCenterInfo();
    }
}
