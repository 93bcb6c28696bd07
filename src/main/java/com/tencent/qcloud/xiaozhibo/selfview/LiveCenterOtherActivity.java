/*
 * Shows another user's profile screen: a header of profile details and counts from
 * /live/getMyInfo, a paged list of replay records from /live/getLiveHistoryList, a follow/unfollow
 * button posting to /live/follow, a report link and an expand/collapse toggle for the
 * introduction. Each request runs on a new thread that builds a parameter map, merges in common
 * fields through BaseMap, adds a sign over the merged map and posts it; each callback switches to
 * the UI thread with runOnUiThread before touching views. The shared state is page, which
 * pull-to-refresh and load-more drive; flag, the follow state that setData writes and addOrCancel
 * sends; and mList, the list the adapter shows. Until getCenterInfo has succeeded once, flag keeps
 * its default "0".
 */
package com.tencent.qcloud.xiaozhibo.selfview;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talvirio.pdk.utils.CircleTransform;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.adapter.LiveVideoAdapter2;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.tencent.qcloud.xiaozhibo.common.utils.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.info.LiveCenterInfo;
import com.tencent.qcloud.xiaozhibo.info.LiveCenterVideoInfo;
import com.talvirio.pdk.view.XListView;
import com.tencent.qcloud.xiaozhibo.selfview.dialog.CommonDialog;
import com.tencent.qcloud.xiaozhibo.selfview.dialog.FollowDialogTip;
import com.tencent.qcloud.xiaozhibo.selfview.utils.APPUtils;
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
 * The intent extras "type", "user_id", "changci_id" and "informant_type" are read in onCreate, and
 * the first two go into every request's user fields.
 */
public class LiveCenterOtherActivity extends AppCompatActivity {
    private LiveVideoAdapter2 mLiveVideoAdapter2;
    private LiveCenterInfo mLiveCenterInfo;
    private LiveCenterOtherActivity mLiveCenterOtherActivity;
    private XListView mXListView;
    private ImageView iv_head;
    private ImageView mBt_follow;
    private LinearLayout mLl_back;
    private TextView tv_fans_num;
    private TextView tv_guanzhu_num;
    private TextView tv_name;
    private TextView tv_room_num;
    private TextView tv_self_introduce;
    private TextView tv_zan_num;
    private LinearLayout mLl_no_video;
    private LinearLayout mLl_zoom;
    private TextView tv_total_video;
    private TextView mTvZoomText;
    private TextView mTv_jubao;
    /**
     * The viewed user's type from the intent. "0" hides the room number, the introduction and the
     * zoom label in setData, and keeps zoomInOut from showing the room number again.
     */
    private String mType;
    private String mUser_id;
    private String mInformant_type;
    /**
     * Forwarded unchanged to the report screen as "live_id".
     */
    private String changci_id;
    /**
     * One-based page number for getRecordList. Refresh resets it to 1, load-more increments it
     * before the request, and a failed request takes it back down, never below 1.
     */
    private int page = 1;
    /**
     * Follow state from the last profile response: "0" when getFollow_flag is "0", otherwise "1".
     * addOrCancel sends it as the "type" parameter, and its value also picks the button image.
     */
    private String flag = "0";
    /**
     * Rows backing mLiveVideoAdapter2. Page 1 replaces this list and builds a new adapter over it;
     * later pages are appended to it in place.
     */
    private List<Object> mList = new ArrayList();
    /**
     * Rows parsed from the latest page after the first. Its size decides whether load-more stays
     * enabled.
     */
    private List<Object> ziList = new ArrayList();
    /**
     * True while the introduction is expanded. It starts true, so the zoomInOut call in onCreate
     * collapses it on first display.
     */
    private boolean isZoomOut = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_layout);
        try {
            // Draws dark status bar icons over the yellow bar. Releases below API 23 ignore it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // Without it the setStatusBarColor call below has no visible effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.topcoloryellow));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mLl_back = (LinearLayout) findViewById(R.id.ll_back);
        this.iv_head = (ImageView) findViewById(R.id.iv_head);
        this.tv_name = (TextView) findViewById(R.id.tv_name);
        this.tv_self_introduce = (TextView) findViewById(R.id.tv_self_introduce);
        this.tv_room_num = (TextView) findViewById(R.id.tv_room_num);
        this.tv_fans_num = (TextView) findViewById(R.id.tv_fans_num);
        this.tv_guanzhu_num = (TextView) findViewById(R.id.tv_guanzhu_num);
        this.tv_zan_num = (TextView) findViewById(R.id.tv_zan_num);
        this.mBt_follow = (ImageView) findViewById(R.id.ll_bt_follow);
        this.mTv_jubao = (TextView) findViewById(R.id.tv_jubao);
        this.tv_total_video = (TextView) findViewById(R.id.tv_total_video);
        this.mXListView = (XListView) findViewById(R.id.x_listview);
        this.mLl_no_video = (LinearLayout) findViewById(R.id.ll_no_video);
        this.mLl_zoom = (LinearLayout) findViewById(R.id.ll_zoom);
        this.mTvZoomText = (TextView) findViewById(R.id.zoom_text);
        this.mLiveCenterOtherActivity = this;
        this.mType = getIntent().getStringExtra("type");
        this.mUser_id = getIntent().getStringExtra("user_id");
        this.mInformant_type = getIntent().getStringExtra("informant_type");
        this.changci_id = getIntent().getStringExtra("changci_id");
        // Both requests are skipped when there is no connection. The screen then shows only the
        // toast until a pull-to-refresh, which calls them without checking the network.
        if (NetJudgeUtils.getNetConnection(this.mLiveCenterOtherActivity)) {
            getCenterInfo();
            getRecordList();
        } else {
            ToastUtils.showToast("网络异常", this.mLiveCenterOtherActivity);
        }
        // Collapses the introduction to one line and hides the room number before any data
        // arrives; isZoomOut starts true.
        zoomInOut();
        this.mLl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveCenterOtherActivity.this.finish();
            }
        });
        this.mBt_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveCenterOtherActivity.this.addOrCancel();
            }
        });
        this.mLl_zoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveCenterOtherActivity.this.zoomInOut();
            }
        });
        this.mTv_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report screen gets the viewed user's code and type plus this screen's live
                // id, with both informant fields fixed to "1".
                Intent intent = new Intent(LiveCenterOtherActivity.this, TouSuJuBaoActivity.class);
                intent.putExtra("otherCode", LiveCenterOtherActivity.this.mUser_id);
                intent.putExtra("duoke_type", LiveCenterOtherActivity.this.mType);
                intent.putExtra("informant_duoke_type", "1");
                intent.putExtra("informant_type", "1");
                intent.putExtra("live_id", LiveCenterOtherActivity.this.changci_id);
                LiveCenterOtherActivity.this.startActivity(intent);
            }
        });
        this.mXListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes setList rebuild the adapter instead of appending. The
                // header is fetched again too, so counts and follow state are refreshed.
                LiveCenterOtherActivity.this.page = 1;
                LiveCenterOtherActivity.this.getRecordList();
                LiveCenterOtherActivity.this.getCenterInfo();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; onFail in getRecordList rolls it back
                // so the next try asks for the same page.
                LiveCenterOtherActivity.this.page++;
                LiveCenterOtherActivity.this.getRecordList();
            }
        });
    }

    /**
     * Posts the current flag to the follow endpoint, then reloads the profile so flag and the
     * button image follow the server's new state. When the response's "flag" is "0" and profile
     * data is loaded, a tip dialog with the user's nickname is shown first.
     */
    private void addOrCancel() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("type", LiveCenterOtherActivity.this.flag);
                params.put("code", APPUtils.getUserCode(LiveCenterOtherActivity.this.mLiveCenterOtherActivity));
                params.put("otherCode", LiveCenterOtherActivity.this.mUser_id);
                params.put("sceneNums", "");
                params.put("user_type", LiveCenterOtherActivity.this.mType);
                params.put("my_type", "1");
                // The sign is computed after the common fields are merged in, so it covers the
                // full map. If encoding fails, the request is still sent, without "sign".
                params = BaseMap.getMapAll(params, LiveCenterOtherActivity.this.mLiveCenterOtherActivity);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(LiveCenterOtherActivity.this.mLiveCenterOtherActivity, APPUtils.getBaseurl(LiveCenterOtherActivity.this.mLiveCenterOtherActivity), "/live/follow", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        LiveCenterOtherActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(data);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String flag = jsonObject.optString("flag");
                                if ("0".equals(flag) && LiveCenterOtherActivity.this.mLiveCenterInfo != null) {
                                    FollowDialogTip dialogTip = new FollowDialogTip(LiveCenterOtherActivity.this.mLiveCenterOtherActivity, LiveCenterOtherActivity.this.mLiveCenterInfo.getNickname());
                                    dialogTip.show();
                                }
                                // Runs for both response flags; flag is only updated here through
                                // setData, not from this response.
                                LiveCenterOtherActivity.this.getCenterInfo();
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        LiveCenterOtherActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(msg, LiveCenterOtherActivity.this.mLiveCenterOtherActivity);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches the page numbered by page, read on the worker thread when the map is built, and
     * hands the raw response to setList on the UI thread.
     */
    private void getRecordList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", APPUtils.getUserCode(LiveCenterOtherActivity.this.mLiveCenterOtherActivity));
                params.put("page", LiveCenterOtherActivity.this.page + "");
                params.put("user_type", LiveCenterOtherActivity.this.mType);
                params.put("type", "1");
                params.put("user_id", LiveCenterOtherActivity.this.mUser_id);
                params = BaseMap.getMapAll(params, LiveCenterOtherActivity.this.mLiveCenterOtherActivity);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(LiveCenterOtherActivity.this.mLiveCenterOtherActivity, APPUtils.getBaseurl(LiveCenterOtherActivity.this.mLiveCenterOtherActivity), "/live/getLiveHistoryList", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        Log.i("live+list", data);
                        LiveCenterOtherActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Made visible before parsing; setList hides it again when the
                                // first page is empty.
                                LiveCenterOtherActivity.this.mXListView.setVisibility(View.VISIBLE);
                                LiveCenterOtherActivity.this.setList(data);
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        LiveCenterOtherActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty string makes the JSONObject constructor in setList
                                // throw, and setList catches it, so rows and adapter stay as they
                                // were. Only the refresh and load-more indicators are stopped
                                // below.
                                LiveCenterOtherActivity.this.setList("");
                                LiveCenterOtherActivity.this.mXListView.stopRefresh();
                                LiveCenterOtherActivity.this.mXListView.stopLoadMore();
                                // Undoes the increment from onLoadMore so a retry requests the
                                // same page. A failed first page or refresh leaves it at 1.
                                if (LiveCenterOtherActivity.this.page > 1) {
                                    LiveCenterOtherActivity.this.page--;
                                }
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Applies one page of replay rows. On page 1 an empty "data" ("" or "[]") shows the empty view
     * and disables load-more; otherwise the rows replace mList under a new adapter. Later pages
     * are appended unless "[]", which ends paging with the footer text. A page shorter than 10
     * rows is taken as the last. Example: page 1 with 7 rows gives mList size 7 < 10, so load-more
     * is disabled. Page 2 with 4 rows after 10 gives mList size 14, first enabling load-more, but
     * ziList size 4 < 10 with page 2 then disables it.
     */
    private void setList(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getString throws when the key is missing; the catch at the end then leaves the list
            // unchanged and the indicators running.
            String datas = jsonObject.getString("data");
            if (this.page == 1) {
                if (datas.equals("") || datas.equals("[]")) {
                    this.mXListView.setVisibility(View.GONE);
                    this.mLl_no_video.setVisibility(View.VISIBLE);
                    this.mXListView.stopRefresh();
                    this.mXListView.stopLoadMore();
                    this.mXListView.setPullLoadEnable(false);
                } else {
                    // Cleared before being reassigned, so any adapter that still holds the old
                    // list also sees it emptied.
                    this.mList.clear();
                    this.mXListView.setVisibility(View.VISIBLE);
                    this.mLl_no_video.setVisibility(View.GONE);
                    this.mList = ParseJsonCommon.parseJsonData(datas, LiveCenterVideoInfo.class);
                    this.mLiveVideoAdapter2 = new LiveVideoAdapter2(this.mLiveCenterOtherActivity, this.mList);
                    this.mXListView.setAdapter(this.mLiveVideoAdapter2);
                    this.mXListView.stopRefresh();
                }
            } else if (!datas.equals("[]")) {
                // Cleared before reassignment for the same reason: the old object never keeps rows
                // from an earlier page.
                this.ziList.clear();
                this.ziList = ParseJsonCommon.parseJsonData(datas, LiveCenterVideoInfo.class);
                this.mList.addAll(this.ziList);
                this.mXListView.stopLoadMore();
            } else {
                this.mXListView.stopRefresh();
                this.mXListView.stopLoadMore();
                this.mXListView.setPullLoadEnable(false);
                this.mXListView.setFootText();
            }
            // The adapter, built over mList by page 1, is notified of each further page rather than
            // rebuilt, which would redo every row and scroll the list back to the top.
            if (this.mList.size() > 0) {
                this.mLiveVideoAdapter2.notifyDataSetChanged();
                if (this.mList.size() < 10) {
                    this.mXListView.stopRefresh();
                    this.mXListView.stopLoadMore();
                    this.mXListView.setFootText();
                    this.mXListView.setPullLoadEnable(false);
                } else {
                    this.mXListView.setPullLoadEnable(true);
                }
                // On page 1 this condition is always false, so ziList left from earlier pages
                // plays no part, and the else branch restores load-more once mList has 10 or more
                // rows.
                if ((this.ziList.size() < 10 || datas.equals("[]")) && this.page > 1) {
                    this.mXListView.setPullLoadEnable(false);
                    this.mXListView.stopRefresh();
                    this.mXListView.stopLoadMore();
                    this.mXListView.setFootText();
                } else if (this.mList.size() >= 10) {
                    this.mXListView.setPullLoadEnable(true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the viewed user's profile and passes the raw response to setData on the UI thread.
     * Failures only show the server message, so the header keeps its earlier values.
     */
    private void getCenterInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", APPUtils.getUserCode(LiveCenterOtherActivity.this));
                params.put("user_id", LiveCenterOtherActivity.this.mUser_id);
                params.put("user_type", LiveCenterOtherActivity.this.mType);
                params = BaseMap.getMapAll(params, LiveCenterOtherActivity.this.mLiveCenterOtherActivity);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(LiveCenterOtherActivity.this.mLiveCenterOtherActivity, APPUtils.getBaseurl(LiveCenterOtherActivity.this.mLiveCenterOtherActivity), "/live/getMyInfo", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        Log.i("live_info", data);
                        LiveCenterOtherActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LiveCenterOtherActivity.this.setData(data);
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        LiveCenterOtherActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(msg, LiveCenterOtherActivity.this.mLiveCenterOtherActivity);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Fills the header from the profile response and updates flag. When the room is blocked
     * (getFeng_flag is "1"), a dialog whose only button closes this screen is shown, but the rest
     * of the method still fills the views behind it.
     */
    private void setData(String data) {
        this.mLiveCenterInfo = ParseJsonCommon.parseJsonDataToObjectInner(data, LiveCenterInfo.class);
        // The constant is on the left of equals, so a null flag counts as not blocked without
        // throwing.
        if ("1".equals(this.mLiveCenterInfo.getFeng_flag())) {
            final CommonDialog commonDialog = new CommonDialog(this, R.style.custom_dialog2);
            commonDialog.show();
            commonDialog.setOneLineColor("#333333", "#666666", "#F86481");
            commonDialog.setContext("直播间已被封停", "由于该主播违反了《星河主播服务协议》，直播间被系统暂时封停，正在整改...                            ", "知道了", new CommonDialog.ConfrimListenner() {
                @Override
                public void onConfirm() {
                    commonDialog.dismiss();
                    LiveCenterOtherActivity.this.finish();
                }
            });
        }
        // With no image URL the round default head is set directly. Otherwise Picasso shows that
        // same drawable as placeholder and crops the loaded image with CircleTransform.
        if (this.mLiveCenterInfo.getImage() == null || this.mLiveCenterInfo.getImage().isEmpty()) {
            this.iv_head.setImageResource(R.mipmap.head_yuan);
        } else {
            Picasso.with(this.mLiveCenterOtherActivity).load(this.mLiveCenterInfo.getImage()).placeholder(getResources().getDrawable(R.mipmap.head_yuan)).transform(new CircleTransform()).into(this.iv_head);
        }
        // Only "0" means not following. Any other value, null included, shows the cancel-follow
        // image and sets flag to "1".
        if ("0".equals(this.mLiveCenterInfo.getFollow_flag())) {
            this.mBt_follow.setImageResource(R.mipmap.bt_follow);
            this.flag = "0";
        } else {
            this.mBt_follow.setImageResource(R.mipmap.bt_cancel_follow);
            this.flag = "1";
        }
        this.tv_name.setText(this.mLiveCenterInfo.getNickname());
        // For type "0" the room number, introduction and zoom label are hidden. The introduction
        // check below runs afterwards, so a non-empty introduction is made visible again even
        // then.
        if (!this.mType.equals("0")) {
            this.tv_room_num.setText("房间号: " + this.mLiveCenterInfo.getHome_no());
        } else {
            this.tv_room_num.setVisibility(View.GONE);
            this.tv_self_introduce.setVisibility(View.GONE);
            this.mTvZoomText.setVisibility(View.GONE);
        }
        if (this.mLiveCenterInfo.getMyinfo() == null || this.mLiveCenterInfo.getMyinfo().equals("")) {
            this.tv_self_introduce.setVisibility(View.GONE);
        } else {
            this.tv_self_introduce.setVisibility(View.VISIBLE);
            this.tv_self_introduce.setText(this.mLiveCenterInfo.getMyinfo());
        }
        this.tv_fans_num.setText(this.mLiveCenterInfo.getFans_num());
        this.tv_guanzhu_num.setText(this.mLiveCenterInfo.getFollow_num());
        this.tv_zan_num.setText(this.mLiveCenterInfo.getZan_num());
        // Shows the total replay count from the profile, not the number of rows loaded into the
        // list.
        this.tv_total_video.setText("共有" + this.mLiveCenterInfo.getHistory_num() + "个回放视频");
    }

    /**
     * Toggles between a one-line introduction with the label "展开" and the room number hidden, and
     * an unlimited introduction with the label "收起". In the expanded state the room number is
     * shown again only when mType is not "0".
     */
    private void zoomInOut() {
        if (this.isZoomOut) {
            this.isZoomOut = false;
            this.tv_self_introduce.setMaxLines(1);
            this.mTvZoomText.setText("展开");
            this.tv_room_num.setVisibility(View.GONE);
            return;
        }
        this.isZoomOut = true;
        this.tv_self_introduce.setMaxLines(Integer.MAX_VALUE);
        this.mTvZoomText.setText("收起");
        if (!this.mType.equals("0")) {
            this.tv_room_num.setVisibility(View.VISIBLE);
        }
    }
}
