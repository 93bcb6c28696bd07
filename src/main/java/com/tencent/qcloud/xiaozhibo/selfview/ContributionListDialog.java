/*
 * A bottom-anchored dialog shows two rankings for one session id: a heat-contribution list and a
 * watch-time list, switched by two tabs that both use mType. Each tab click restyles the tabs and
 * calls reqContribution, which posts a signed request on a new thread and switches to the UI
 * thread to fill an XListView or show the empty panel. The adapter reads the shared mHotRankData
 * and mType to build each row, including a follow icon. Tapping that icon calls goFollow, which on
 * success shows a toast, may notify OnFollowCallback, and reloads the ranking.
 */
package com.tencent.qcloud.xiaozhibo.selfview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.talvirio.pdk.utils.CircleTransform;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.common.utils.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.common.widget.LoadingDialoglive;
import com.tencent.qcloud.xiaozhibo.info.HotRankData;
import com.talvirio.pdk.view.XListView;
import com.tencent.qcloud.xiaozhibo.selfview.utils.APPUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

/**
 * The Context given to any constructor must be an Activity, because every network call and
 * UI-thread hop casts mContext to Activity.
 */
public class ContributionListDialog extends Dialog {

    private Context mContext;
    private RelativeLayout mRl_hot;
    private RelativeLayout mRl_time;
    private TextView mTv_hot;
    private TextView mTv_time;
    private View mLine_hot;
    private View mLine_time;

    //默认热度贡献值
    private int mType = 0;

    /**
     * Holds the last parsed response, with both the hot and time lists; the adapter reads it at
     * bind time, so it is replaced only on the UI thread.
     */
    private HotRankData mHotRankData;
    /**
     * These two fields are overwritten by each row bound in getView, so they hold only the most
     * recently bound row; click handlers look rows up again by position instead.
     */
    private HotRankData.HotRank mHotRank;
    private HotRankData.TimeRank mTimeRank;
    private XListView mXListView;
    private MyAdapter mMyAdapter;
    private LinearLayout mLl_no_people;
    private TextView mTv_no_desc;
    private LoadingDialoglive mCheckDialog;
    /**
     * Session id sent as changci_id with every ranking request; it is fixed at construction.
     */
    private String changci_id;

    /**
     * Each constructor stores the context and session id and differs only in which Dialog super
     * constructor it forwards theme or cancel settings to.
     */
    public ContributionListDialog(Context context, int themeResId, String changci_id) {
        super(context, themeResId);
        this.mContext = context;
        this.changci_id = changci_id;
    }

    public ContributionListDialog(Context context, String changci_id) {
        super(context);
        this.mContext = context;
        this.changci_id = changci_id;
    }

    public ContributionListDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, String changci_id) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        this.changci_id = changci_id;
    }

    /**
     * Set through setOnFollowCallback; goFollow calls it only after a successful follow, not after
     * an unfollow.
     */
    OnFollowCallback onFollowCallback;

    public interface OnFollowCallback {
        public void onFollow();
    }

    public void setOnFollowCallback(final OnFollowCallback onFollowCallback) {
        this.onFollowCallback = onFollowCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contribution_list_layout);

        // The window is set up after setContentView, so the layout is in place before it is placed
        // at the bottom at full width.
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 宽度全屏，高度包裹内容
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        mRl_hot = (RelativeLayout) findViewById(R.id.rl_hot);
        mRl_time = (RelativeLayout) findViewById(R.id.rl_time);
        mTv_hot = (TextView) findViewById(R.id.tv_hot);
        mTv_time = (TextView) findViewById(R.id.tv_time);
        mLine_hot = (View) findViewById(R.id.line_hot);
        mLine_time = (View) findViewById(R.id.line_time);
        mLl_no_people = (LinearLayout) findViewById(R.id.ll_no_people);
        mTv_no_desc = (TextView) findViewById(R.id.tv_no_people_desc);
        mXListView = (XListView) findViewById(R.id.x_listview);

        // A loading dialog is built here with cancel and outside-touch dismissal off.
        mCheckDialog = new LoadingDialoglive(mContext, R.style.custom_dialog_live);
        mCheckDialog.setLoadingStr("请稍后...");
        mCheckDialog.setCancelable(false);
        mCheckDialog.setCanceledOnTouchOutside(false);

        // initTab runs before the first request so the tab styling matches mType, which starts at
        // 0 for the heat tab.
        initTab();
        initClick();

        reqContribution();
    }

    /**
     * Wires both tab clicks and turns the list's pull-to-refresh and load-more into no-ops that
     * only end their animations, since the whole ranking comes back in one response.
     */
    private void initClick() {

        // Each tab restyles itself, then sets mType before requesting, so the response handler
        // picks the matching list.
        mRl_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setHotVisible();
                mType = 0;
                reqContribution();

            }
        });
        mRl_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTimeVisible();
                mType = 1;
                reqContribution();
            }
        });

        // Paging is off; the load-more callback below only stops loading and sets the footer text.
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                mXListView.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                mXListView.stopLoadMore();
                mXListView.setFootText2();
            }
        });
    }

    /**
     * Maps mType to tab styling: 0 selects the heat tab, any other value selects the time tab.
     */
    private void initTab() {
        if (mType == 0) {
            setHotVisible();
        } else {
            setTimeVisible();
        }
    }

    /**
     * Selected text uses color4e with its underline shown, and unselected uses color9b with its
     * underline gone; setHotVisible is the mirror image.
     */
    private void setTimeVisible() {
        mTv_hot.setTextColor(mContext.getResources().getColor(R.color.color9b));
        mLine_hot.setVisibility(View.GONE);
        mTv_time.setTextColor(mContext.getResources().getColor(R.color.color4e));
        mLine_time.setVisibility(View.VISIBLE);
    }

    private void setHotVisible() {
        mTv_hot.setTextColor(mContext.getResources().getColor(R.color.color4e));
        mLine_hot.setVisibility(View.VISIBLE);
        mTv_time.setTextColor(mContext.getResources().getColor(R.color.color9b));
        mLine_time.setVisibility(View.GONE);
    }

    /**
     * Runs the request off the main thread and posts results back through runOnUiThread. The
     * request has no tab parameter: the server returns both lists, and mType, read when the
     * response lands, decides which one is shown.
     */
    private void reqContribution() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> params = new HashMap<String, String>();

                // User code and session id are set first, then BaseMap.getMapAll's result replaces
                // the map, so the sign below is computed from that returned map.
                params.put("code", APPUtils.getUserCode(mContext));
                params.put("changci_id", changci_id);
                params = BaseMap.getMapAll(params, mContext);

                try {
                    // If signing throws, the trace is printed and the request still goes out
                    // without a sign entry.
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The ranking comes from the path /live/getRank under the base URL from
                // APPUtils.getBaseurl.
                HttpSenderPlus.getInstance().doPost((Activity) mContext, APPUtils.getBaseurl(mContext), "/live/getRank", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        // JSON is parsed on the callback's thread, and the result is handed to the
                        // UI thread as a final local.
                        final HotRankData hotRankData = JSON.parseObject(data, HotRankData.class);
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The field is assigned on the UI thread because the adapter reads
                                // it there during layout.
                                mHotRankData = hotRankData;

                                // An empty list for the current tab hides the list and shows the
                                // empty panel, with text that differs by tab.
                                if (mType == 0 && mHotRankData.getHot_rank().size() == 0) {
                                    mXListView.setVisibility(View.GONE);
                                    mTv_no_desc.setText("直播间太冷情啦~");
                                    mLl_no_people.setVisibility(View.VISIBLE);
                                } else if (mType == 1 && mHotRankData.getTime_rank().size() == 0) {
                                    mXListView.setVisibility(View.GONE);
                                    mTv_no_desc.setText("人都去哪了呢~");
                                    mLl_no_people.setVisibility(View.VISIBLE);
                                } else {
                                    // A new adapter is set on each successful load, then Notify
                                    // asks the list to redraw with the current tab.
                                    mMyAdapter = new MyAdapter();
                                    mXListView.setAdapter(mMyAdapter);
                                    mXListView.setVisibility(View.VISIBLE);
                                    mLl_no_people.setVisibility(View.GONE);
                                    mMyAdapter.Notify(mType);
                                }
                            }
                        });

                    }

                    @Override
                    public void onFail(String msg) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the empty panel is shown, but its text is not
                                // changed, so it keeps whatever text was last set or the layout's
                                // default.
                                mXListView.setVisibility(View.GONE);
                                mLl_no_people.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Follow state of the most recently bound row; getView writes it while binding and copies it
     * into each row's click handler, and a successful goFollow also writes it.
     */
    int is_follow = 0;

    /**
     * type is the current follow state as a string: "0" sends a follow, "1" sends an unfollow. For
     * example, a row bound with follow_status "0" passes "0", and on success shows the follow
     * toast and calls onFollow.
     */
    private void goFollow(final String type, final String other_code, final String other_type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("type", type);
                params.put("code", APPUtils.getUserCode(mContext));
                params.put("otherCode", other_code);
                params.put("sceneNums", "");
                params.put("user_type", other_type);
                // Fixed fields sent with every follow request: an empty sceneNums and my_type "1".
                params.put("my_type", "1");
                params = BaseMap.getMapAll(params, mContext);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // This call takes its base URL from the url_live string resource, not from
                // APPUtils.getBaseurl as the ranking call does.
                HttpSenderPlus.getInstance().doPost((Activity) mContext, mContext.getResources().getString(R.string.url_live), "/live/follow", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The toast and the is_follow value depend on the type that was
                                // sent, not on anything in the response body.
                                if ("0".equals(type)) {
                                    // 关注
                                    is_follow = 1;
                                    Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show();
                                    onFollowCallback.onFollow();
                                } else {
                                    Toast.makeText(mContext, "取消关注成功", Toast.LENGTH_SHORT).show();
                                    is_follow = 0;
                                }
                                // The ranking is reloaded after either action, so the follow icons
                                // are redrawn from the server's follow_status values.
                                reqContribution();
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });


            }
        }).start();
    }

    /**
     * Binds rows from mHotRankData and uses the outer mType to choose between the hot and time
     * lists; it is only set after a response has filled mHotRankData.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count follows mType, so the adapter needs Notify after the tab changes for the
            // list to stay consistent.
            return mType == 0 ? mHotRankData.getHot_rank().size() : mHotRankData.getTime_rank().size();
        }

        /**
         * Writes the outer mType, the same field that getCount and getView read, and then triggers
         * a redraw.
         */
        public void Notify(int mType) {
            ContributionListDialog.this.mType = mType;
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return mType == 0 ? mHotRankData.getHot_rank().get(position) : mHotRankData.getTime_rank().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row view is inflated on every call and convertView is ignored; MyHolder only
            // groups this row's view lookups.
            View view = LayoutInflater.from(mContext).inflate(R.layout.contribution_item, null);

            MyHolder myHolder = new MyHolder();
            myHolder.tv_rank = (TextView) view.findViewById(R.id.tv_rank);
            myHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            myHolder.tv_status_living = (TextView) view.findViewById(R.id.tv_status_living);
            myHolder.tv_contri_type = (TextView) view.findViewById(R.id.tv_contri_type);
            myHolder.ll_status_living = (LinearLayout) view.findViewById(R.id.ll_status_living);
            myHolder.iv_head = (ImageView) view.findViewById(R.id.iv_head);
            myHolder.iv_follow_status = (ImageView) view.findViewById(R.id.iv_follow_status);

            // Ranks are 1-based: position 0 shows 1. Ranks 1 to 3 get the colorF86784 highlight,
            // and position 3, shown as rank 4, falls back to color9b.
            int rank = position + 1;
            myHolder.tv_rank.setText(rank + "");

            if (rank <= 3) {
                myHolder.tv_rank.setTextColor(mContext.getResources().getColor(R.color.colorF86784));
            } else {
                myHolder.tv_rank.setTextColor(mContext.getResources().getColor(R.color.color9b));
            }
            if (mType == 0) {
                ArrayList<HotRankData.HotRank> hot_rank = mHotRankData.getHot_rank();
                mHotRank = hot_rank.get(position);
                myHolder.tv_name.setText(mHotRank.getNickname());
                // The avatar loads only for a non-null, non-empty URL, drawn round over a
                // placeholder; otherwise the image view keeps the layout's default.
                if (mHotRank.getAvatar() != null && !mHotRank.getAvatar().equals("")) {
                    Picasso.with(mContext)
                            .load(mHotRank.getAvatar())
                            .placeholder(mContext.getResources().getDrawable(R.mipmap.head_yuan)) // 头像占位图
                            .transform(new CircleTransform()) //圆图显示
                            .into(myHolder.iv_head);
                }
                myHolder.tv_contri_type.setText("热度贡献 " + mHotRank.getHot_value());


                // A live_status of "0" shows the living badge, and any other value hides it.
                if ("0".equals(mHotRank.getLive_status())) {
                    myHolder.ll_status_living.setVisibility(View.VISIBLE);
                } else {
                    myHolder.ll_status_living.setVisibility(View.GONE);
                }
                // A follow_status of "0" shows the red follow icon and "1" shows the followed
                // icon; either sets is_follow to match. Any other value hides the icon.
                if ("0".equals(mHotRank.getFollow_status())) {
                    myHolder.iv_follow_status.setVisibility(View.VISIBLE);
                    myHolder.iv_follow_status.setImageResource(R.mipmap.follow_red);
                    is_follow = 0;
                } else if ("1".equals(mHotRank.getFollow_status())) {
                    myHolder.iv_follow_status.setVisibility(View.VISIBLE);
                    myHolder.iv_follow_status.setImageResource(R.mipmap.has_follow);
                    is_follow = 1;
                } else {
                    myHolder.iv_follow_status.setVisibility(View.GONE);
                }

            } else {
                // The time tab binds its row the same way, but the detail line shows watch_time in
                // place of hot_value.
                mTimeRank = mHotRankData.getTime_rank().get(position);
                myHolder.tv_name.setText(mTimeRank.getNickname());
                if (mTimeRank.getAvatar() != null && !mTimeRank.getAvatar().equals("")) {
                    Picasso.with(mContext)
                            .load(mTimeRank.getAvatar())
                            .placeholder(mContext.getResources().getDrawable(R.mipmap.head_yuan)) // 头像占位图
                            .transform(new CircleTransform()) //圆图显示
                            .into(myHolder.iv_head);
                }
                myHolder.tv_contri_type.setText("观看时长  " + mTimeRank.getWatch_time());


                if ("0".equals(mTimeRank.getLive_status())) {
                    myHolder.ll_status_living.setVisibility(View.VISIBLE);
                } else {
                    myHolder.ll_status_living.setVisibility(View.GONE);
                }
                if ("0".equals(mTimeRank.getFollow_status())) {
                    myHolder.iv_follow_status.setVisibility(View.VISIBLE);
                    myHolder.iv_follow_status.setImageResource(R.mipmap.follow_red);
                    is_follow = 0;
                } else if ("1".equals(mTimeRank.getFollow_status())) {
                    myHolder.iv_follow_status.setVisibility(View.VISIBLE);
                    myHolder.iv_follow_status.setImageResource(R.mipmap.has_follow);
                    is_follow = 1;
                } else {
                    myHolder.iv_follow_status.setVisibility(View.GONE);
                }
            }

            // is_follow is copied at bind time, so each row's click sends the follow state its
            // icon showed when it was drawn.
            final int finalIs_follow = is_follow;
            myHolder.iv_follow_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关注或取消关注
                    if (mType == 0) {
                        // The row's entry is looked up again by position when clicked, which
                        // supplies the duoke_id and user_type sent with the follow request.
                        HotRankData.HotRank hotRank = mHotRankData.getHot_rank().get(position);
                        goFollow(finalIs_follow+"", hotRank.getDuoke_id(), hotRank.getUser_type());
                    } else {
                        HotRankData.TimeRank timeRank = mHotRankData.getTime_rank().get(position);
                        goFollow(finalIs_follow+"", timeRank.getDuoke_id(), timeRank.getUser_type());
                    }
                }
            });
            return view;
        }
    }

    /**
     * Plain bag of one row's views, filled in getView and not kept after the row is built.
     */
    public class MyHolder {
        TextView tv_rank;
        TextView tv_name;
        TextView tv_status_living;
        TextView tv_contri_type;
        LinearLayout ll_status_living;
        ImageView iv_head;
        ImageView iv_follow_status;
    }
}
