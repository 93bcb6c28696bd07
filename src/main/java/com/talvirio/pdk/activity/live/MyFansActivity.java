/*
 * Shows a paged list of either the accounts the user follows or the user's fans, with two tabs to
 * switch between them. Each load starts a new background thread. The thread posts code and page
 * plus signed common parameters to one of two endpoints, then hands the reply to the UI thread.
 * setData either replaces the rows (page 1) or appends a page, and turns pull-to-load-more on or
 * off by whether the page held fewer than 10 rows. The fields intoType and page are shared by the
 * request thread, the reply handler, setData and the adapter, and intoType picks both the endpoint
 * and the model class each row is cast to. On the fans tab, a row's follow button calls
 * addOrCancel, which reloads page 1 when it succeeds.
 */
package com.talvirio.pdk.activity.live;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.model.LiveMyFnasInfo;
import com.talvirio.pdk.model.LiveMyfollowInfo;
import com.talvirio.pdk.utils.CircleTransform;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.XListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * 我的关注和粉丝
 */
public class MyFansActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.line_follow)
    TextView lineFollow;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.line_fans)
    TextView lineFans;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ll_three_title)
    LinearLayout llThreeTitle;
    @BindView(R.id.x_listview)
    XListView xListview;
    @BindView(R.id.ll_my_follow)
    LinearLayout llMyFollow;
    @BindView(R.id.ll_my_fans)
    LinearLayout llMyFans;

    /**
     * Created once in onCreate before initClick, because the tab handlers call
     * notifyDataSetChanged on it; setData attaches it to the list again on every page-1 load.
     */
    private MyFansAdapter mMyFansAdapter;
    /**
     * Comes from the intent extra "type" at start and is then changed by the tab clicks. Any value
     * other than 0 is handled as the fans list.
     */
    private int intoType = 0;//0：关注列表，1：粉丝列表
    private Context mContext;
    /**
     * Rows shown by the adapter. It holds only LiveMyfollowInfo objects while intoType is 0 and
     * only LiveMyFnasInfo objects otherwise, so it is emptied whenever intoType changes, because
     * getView casts each row by the current intoType.
     */
    private List<Object> mFansList;
    /**
     * Set to the row being bound in getView; later getView calls overwrite it, so it says nothing
     * about any fixed position.
     */
    private LiveMyfollowInfo mLiveMyfollowInfo;//关注列表的解析bean
    private LiveMyFnasInfo mMyFnasInfo;//粉丝列表的解析bean
    /**
     * One-based page number sent with each list request; setData replaces the rows when it is 1
     * and appends them when it is higher.
     */
    private int page = 1;
    /**
     * Holds the parsed rows of the latest page after the first, before they are appended to
     * mFansList.
     */
    private List<Object> mziList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_fans_layout);
        // Views must be bound before initClick and initTab run, since both use the bound fields.
        ButterKnife.bind(this);
        BaseApplication.getBaseApplication().addMallActivity(this);
        mContext = this;
        mFansList = new ArrayList<>();
        mziList = new ArrayList<>();
        StatusBarUtil.setStatusBarColor(this, R.color.topcoloryellow);
        // The default is 0, so a missing extra opens the follow tab; a value such as 2 falls into
        // the else branches and opens the fans tab.
        intoType = getIntent().getIntExtra("type", 0);
        mMyFansAdapter = new MyFansAdapter();
        initClick();
        initTab();
        // The first request reads the intoType just set from the intent and page 1.
        reqFansList();
    }

    /**
     * Marks the tab that matches intoType with color25 and a visible underline, and greys the
     * other one with color9B and a hidden underline, the same styling the tab click handlers
     * apply.
     */
    private void initTab() {
        if (intoType == 0) {
            tvFollow.setTextColor(getResources().getColor(R.color.color25));
            lineFollow.setVisibility(View.VISIBLE);
            tvFans.setTextColor(getResources().getColor(R.color.color9B));
            lineFans.setVisibility(View.GONE);
        } else {
            tvFollow.setTextColor(getResources().getColor(R.color.color9B));
            lineFollow.setVisibility(View.GONE);
            tvFans.setTextColor(getResources().getColor(R.color.color25));
            lineFans.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds and sends the list request for the current tab and page on a new thread; the reply is
     * parsed there and its view work is posted back with runOnUiThread.
     */
    private void reqFansList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //直播-用户关注/粉丝列表
                String methods;
                // intoType is captured when the thread runs so the reply can be checked against
                // the tab shown when it arrives. For example, a follow request (0) followed by a
                // tap on the fans tab leaves intoType at 1, so 0 != 1 and the follow reply is
                // ignored.
                final int reqType = intoType;
                if (reqType == 0) {
                    methods = "/live/getFollowList";
                } else {
                    methods = "/live/getFansList";
                }
                Map<String, String> params = new HashMap<>();

                params.put("code", SplashActivity.code);
                // page is read when the thread runs, so onRefresh and onLoadMore must set it
                // before calling reqFansList.
                params.put("page", page + "");

                // The map returned by getMapAll replaces params, and the sign is added only after
                // it, so the sign is built over the full set of entries.
                params = BaseMap.getMapAll(params, mContext);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost(MyFansActivity.this, BaseApplication.getAppurl(), methods, params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        Log.i("live__fansList", data);
                        try {
                            // A reply that is not a JSON object is only printed, and nothing on
                            // screen changes.
                            final JSONObject json = new JSONObject(data);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A reply for a tab that is no longer current is dropped.
                                    if (reqType != intoType) {
                                        return;
                                    }
                                    if (intoType == 0) {
                                        try {
                                            // optString returns "" for a missing key. A reply
                                            // without follow_num therefore shows "共有关注()", and one
                                            // without follow_data sends "" to setData, which on
                                            // page 1 shows the no-data view.
                                            String follow_num = json.optString("follow_num");
                                            tvTotal.setText("共有关注(" + follow_num + ")");
                                            String follow_data = json.optString("follow_data");
                                            setData(follow_data);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // Same handling as the follow branch, using the fans_num
                                        // and fans_data keys.
                                        String fans_num = json.optString("fans_num");
                                        tvTotal.setText("共有粉丝(" + fans_num + ")");
                                        String fans_data = json.optString("fans_data");
                                        setData(fans_data);
                                    }

                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                                xListview.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Takes the JSON array text of one page. Page 1 replaces the rows or shows the no-data view.
     * Later pages are appended. Load-more is turned off once a page holds fewer than 10 rows.
     */
    private void setData(String follow_data) {
        if (page == 1) {
            // Both "[]" and "" count as an empty first page.
            if (follow_data.equals("[]") || follow_data.equals("")) {
                xListview.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
                xListview.stopRefresh();
            } else {
                mFansList.clear();
                llNoData.setVisibility(View.GONE);
                xListview.setVisibility(View.VISIBLE);
                if (intoType == 0) {
                    // The parsed list replaces the reference in mFansList; the adapter reads the
                    // field on every call, so it picks up the new list.
                    mFansList = ParseJsonCommon.parseJsonData(follow_data, LiveMyfollowInfo.class);
                } else {
                    mFansList = ParseJsonCommon.parseJsonData(follow_data, LiveMyFnasInfo.class);
                }
                xListview.setAdapter(mMyFansAdapter);
                xListview.stopRefresh();
                // 10 is treated as the page size. For example, a first page of 7 rows stops
                // loading, sets the footer text and disables load-more, while 10 rows leaves
                // load-more on.
                if (mFansList.size() < 10) {
                    xListview.stopRefresh();
                    xListview.stopLoadMore();
                    xListview.setFootText();
                    xListview.setPullLoadEnable(false);
                } else {
                    xListview.setPullLoadEnable(true);
                }
            }
        } else {
            // Only "[]" is matched here; an empty string goes to the parse branch.
            if (follow_data.equals("[]")) {
                xListview.stopRefresh();
                xListview.stopLoadMore();
                xListview.setFootText();
            } else {
                xListview.setVisibility(View.VISIBLE);
                mziList.clear();
                if (intoType == 0) {
                    mziList = ParseJsonCommon.parseJsonData(follow_data, LiveMyfollowInfo.class);
                } else {
                    mziList = ParseJsonCommon.parseJsonData(follow_data, LiveMyFnasInfo.class);
                }
                // An empty parsed result ends loading the same way the "[]" case does.
                if (mziList.size() > 0) {
                    mFansList.addAll(mziList);
                    mMyFansAdapter.notifyDataSetChanged();
                    // For example, page 3 with 4 rows is appended, then load-more is disabled
                    // because 4 < 10.
                    if (mziList.size() < 10) {
                        xListview.setPullLoadEnable(false);
                        xListview.stopRefresh();
                        xListview.stopLoadMore();
                        xListview.setFootText();
                    } else {
                        xListview.setPullLoadEnable(true);
                    }
                } else {
                    xListview.stopRefresh();
                    xListview.stopLoadMore();
                    xListview.setFootText();
                }
            }
        }
    }

    private void initClick() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each tab handler sets intoType and page = 1 before reqFansList, so the new thread
        // requests page 1 of the new tab. It also clears the rows right away so the adapter never
        // casts old-tab rows to the new type.
        llMyFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFollow.setTextColor(getResources().getColor(R.color.color25));
                lineFollow.setVisibility(View.VISIBLE);
                tvFans.setTextColor(getResources().getColor(R.color.color9B));
                lineFans.setVisibility(View.GONE);
                intoType = 0;
                page = 1;
                mFansList.clear();
                mMyFansAdapter.notifyDataSetChanged();
                reqFansList();
            }
        });

        llMyFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFollow.setTextColor(getResources().getColor(R.color.color9B));
                lineFollow.setVisibility(View.GONE);
                tvFans.setTextColor(getResources().getColor(R.color.color25));
                lineFans.setVisibility(View.VISIBLE);
                intoType = 1;
                page = 1;
                mFansList.clear();
                mMyFansAdapter.notifyDataSetChanged();
                reqFansList();
            }
        });

        xListview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // The network is checked first; when offline, only a toast is shown and page keeps
                // its value.
                if (NetJudgeUtils.getNetConnection(mContext)) {
                    page = 1;
                    xListview.setVisibility(View.VISIBLE);
                    reqFansList();
                } else {
                    ToastUtils.show("网络异常！");
                }
            }

            @Override
            public void onLoadMore() {
                if (NetJudgeUtils.getNetConnection(mContext)) {
                    // page is raised before the request because the request thread reads the field
                    // when it runs.
                    page++;
                    xListview.setVisibility(View.VISIBLE);
                    reqFansList();
                } else {
                    ToastUtils.show("网络异常！");
                }
            }
        });
    }

    /**
     * Sends a follow or unfollow for one fan row. The row's current follow_flag is sent as "type",
     * and the first page of the list is requested again on success.
     */
    private void addOrCancel(final LiveMyFnasInfo info) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> params = new HashMap<>();
                // The row's follow_flag is passed through unchanged; "0" is the value the success
                // toast treats as a follow and the button shows as "关注".
                params.put("type", info.getFollow_flag());
                params.put("code", SplashActivity.code);
                params.put("otherCode", info.getId());
                params.put("sceneNums", "");
                params.put("user_type", info.getFans_type());
                params.put("my_type", "1");

                // As in reqFansList, the sign is added after getMapAll so it covers the merged
                // parameters.
                params = BaseMap.getMapAll(params, MyFansActivity.this);

                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost(MyFansActivity.this, BaseApplication.getAppurl(), "/live/follow", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(data);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The toast text depends on the flag the row had before the
                                // request, not on anything in the reply.
                                if ("0".equals(info.getFollow_flag())) {
                                    ToastUtils.show("关注成功");
                                } else {
                                    ToastUtils.show("取消关注成功");
                                }
                                // If the reply could not be parsed, flag falls back to "".
                                String flag = jsonObject == null ? "" : jsonObject.optString("flag");
                                if ("0".equals(flag)) {
                                }
                                // Reloading page 1 replaces the rows so the changed follow state
                                // is shown; whatever pages were loaded before are dropped.
                                page = 1;
                                reqFansList();
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });
            }
        }).start();
    }


    /**
     * Binds mFansList rows to fans_item views, laid out as a follow row or a fans row according to
     * the current intoType.
     */
    public class MyFansAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mFansList.size();
        }

        @Override
        public Object getItem(int position) {
            return mFansList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as its id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            FansHolder holder = new FansHolder();

            // A new row view is inflated on every call instead of using convertView, so the holder
            // serves only as a local set of view references.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fans_item, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_fans_num = (TextView) convertView.findViewById(R.id.tv_fans_num);
            holder.tv_living_status = (TextView) convertView.findViewById(R.id.tv_living_status);
            holder.tv_follow = (TextView) convertView.findViewById(R.id.tv_follow);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.iv_follow = (ImageView) convertView.findViewById(R.id.iv_follow);
            holder.ll_follow = (LinearLayout) convertView.findViewById(R.id.ll_follow);
            holder.iv_living = (ImageView) convertView.findViewById(R.id.iv_living);
            holder.ll_living_status = (LinearLayout) convertView.findViewById(R.id.ll_living_status);
            holder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);

            // The cast depends on intoType matching the class of the rows in mFansList, which
            // setData and the tab handlers keep in step.
            if (intoType == 0) {
                mLiveMyfollowInfo = (LiveMyfollowInfo) mFansList.get(position);
                if (mLiveMyfollowInfo.getImage() != null && !mLiveMyfollowInfo.getImage().equals("")) {
                    Picasso.with(mContext).load(mLiveMyfollowInfo.getImage()).placeholder(getResources().getDrawable(R.mipmap.head_yuan)).transform(new CircleTransform()).into(holder.iv_head);
                }
                holder.ll_follow.setVisibility(View.GONE);
                holder.iv_living.setVisibility(View.VISIBLE);
                // A null fans count shows an empty text; otherwise the suffix is added, for
                // example "12" becomes "12粉丝".
                holder.tv_fans_num.setText(mLiveMyfollowInfo.getFans_num() == null ? "" : mLiveMyfollowInfo.getFans_num() + "粉丝");
                // live_flag "1" shows the live icon and hides the status text; any other value
                // shows getDistance in the status text.
                if ("1".equals(mLiveMyfollowInfo.getLive_flag())) {
                    holder.ll_living_status.setVisibility(View.GONE);
                    holder.iv_living.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_living_status.setVisibility(View.VISIBLE);
                    holder.iv_living.setVisibility(View.GONE);
                    holder.tv_living_status.setText(mLiveMyfollowInfo.getDistance());
                }
                holder.tv_name.setText(mLiveMyfollowInfo.getNickname());

                // The row is read again by position when tapped, because mLiveMyfollowInfo will
                // already hold another row by then.
                holder.iv_living.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveMyfollowInfo myFnasInfo = (LiveMyfollowInfo) mFansList.get(position);
                        // Hands the row's live_flag and Changci_Id to jumpAudience.
                        OtherUtils.jumpAudience(MyFansActivity.this,myFnasInfo.getLive_flag(),myFnasInfo.getChangci_Id());
                    }
                });
            } else {
                mMyFnasInfo = (LiveMyFnasInfo) mFansList.get(position);
                if (mMyFnasInfo.getImage() != null && !mMyFnasInfo.getImage().equals("")) {
                    Picasso.with(mContext).load(mMyFnasInfo.getImage()).placeholder(getResources().getDrawable(R.mipmap.head_yuan)).transform(new CircleTransform()).into(holder.iv_head);
                }
                // Fan rows hide the fan count and live indicators and show only the follow button.
                holder.tv_fans_num.setVisibility(View.GONE);
                holder.iv_living.setVisibility(View.GONE);
                holder.ll_living_status.setVisibility(View.GONE);
                holder.ll_follow.setVisibility(View.VISIBLE);
                // follow_flag "0" shows "关注" on a yellow background; any other value shows "已互粉"
                // on the f2 background.
                if ("0".equals(mMyFnasInfo.getFollow_flag())) {
                    holder.iv_follow.setImageResource(R.mipmap.follow);
                    holder.tv_follow.setText("关注");
                    holder.ll_follow.setBackground(getResources().getDrawable(R.drawable.bg_yellow_12));
                } else {
                    holder.iv_follow.setImageResource(R.mipmap.both);
                    holder.tv_follow.setText("已互粉");
                    holder.ll_follow.setBackground(getResources().getDrawable(R.drawable.bg_f2_12));
                }
                holder.tv_name.setText(mMyFnasInfo.getNickname());

                // Reads the row by position at tap time, for the same reason as the follow-row
                // click, before sending it to addOrCancel.
                holder.ll_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveMyFnasInfo myFnasInfo = (LiveMyFnasInfo) mFansList.get(position);
                        addOrCancel(myFnasInfo);
                    }
                });

                holder.iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Holds the view references of one fans_item row, filled in getView for each bind.
     */
    public class FansHolder {
        ImageView iv_head;
        TextView tv_name;
        TextView tv_fans_num;
        TextView tv_living_status;
        TextView tv_follow;
        ImageView iv_follow;
        LinearLayout ll_follow;
        ImageView iv_living;
        LinearLayout ll_living_status;
        RelativeLayout rl_all;


    }
}
