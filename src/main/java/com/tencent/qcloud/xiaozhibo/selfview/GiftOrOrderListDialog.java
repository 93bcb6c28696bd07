/*
 * Shows a full-width dialog pinned to the bottom of the screen that ranks users of one session
 * (changci_id), either by orders placed or by gift value, with a follow or unfollow icon on each
 * row. Tapping a tab sets mType, restyles the two tab headers and posts a signed rank request on a
 * new thread. On the UI thread the parsed HotRankData, which holds both an order list and a gift
 * list, is stored in mHotRankData and then either bound through a new MyAdapter or replaced by an
 * empty-state panel. MyAdapter reads mType and mHotRankData straight from the dialog, so those two
 * fields decide what every row shows. Tapping a follow icon posts a follow or unfollow request,
 * and on success the ranks are fetched again so the icons show the new state.
 */
package com.tencent.qcloud.xiaozhibo.selfview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

/**
 * The context passed to any constructor must be an Activity, because the network callbacks cast
 * mContext to Activity to run work on the UI thread.
 */
public class GiftOrOrderListDialog extends Dialog {
    private RelativeLayout mRl_order;
    private RelativeLayout mRl_gift;
    private TextView mTv_order;
    private TextView mTv_gift;
    private View mLine_order;
    private View mLine_gift;
    private XListView mXListView;
    /**
     * Selects the active tab: 0 is the order ranking and 1 is the gift ranking. It is read both
     * when a response arrives and by every adapter call.
     */
    private int mType =0;
    private Context mContext;
    private LinearLayout mLl_no_people;
    private TextView mTv_no_desc;
    private List<Object> mList;
    /**
     * Session id sent with every rank request. It is set once in the constructor and never
     * changed.
     */
    private String changci_id;
    private LoadingDialoglive mCheckDialog;
    /**
     * The latest rank response, replaced on each successful request. It is assigned before any
     * adapter is created, so it is non-null whenever MyAdapter runs.
     */
    private HotRankData mHotRankData;
    private MyAdapter mMyAdapter;
    /**
     * Scratch fields that getView overwrites for the row it is drawing. They hold no state between
     * rows.
     */
    private HotRankData.OrderRank mOrderRank;
    private HotRankData.GiftRank mGiftRank;
    /**
     * Set after a follow request succeeds. getView declares its own local is_follow, so rows do
     * not read this field.
     */
    int is_follow = 0;
    /**
     * Optional listener, run only when the user taps a follow icon on a row that is not yet
     * followed. It runs before the request is sent, so it cannot know whether the follow succeeds.
     */
    public FollowCallBack followCallBack;
    /**
     * Chooses the unit of the gift value: 0 shows 播币 and any other value shows 推米. Only the
     * four-argument constructor sets it, so the other constructors leave it at 0.
     */
    private int flag=0;

    public interface FollowCallBack{
        public void onFollow();
    }
    public void setFollowCallBack(FollowCallBack followCallBack){
        this.followCallBack = followCallBack;
    }

    /**
     * Takes a theme, the session id and the gift-unit flag. The same context becomes the parent of
     * the loading dialog and the source of every resource lookup.
     */
    public GiftOrOrderListDialog(Context context,int themeResId,String changci_id,int flag) {
        super(context,themeResId);
        this.mContext = context;
        this.changci_id = changci_id;
        this.flag = flag;
    }

    public GiftOrOrderListDialog(Context context,String changci_id) {
        super(context);
        this.mContext = context;
        this.changci_id = changci_id;
    }

    public GiftOrOrderListDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener,String changci_id) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        this.changci_id = changci_id;
    }

    /**
     * The first request starts before the click listeners are attached. Its result is applied
     * using whatever mType holds when the response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_list_layout);
        Window window = getWindow();
        //设置位置
        window.setGravity(Gravity.BOTTOM);
        //设置宽高
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mRl_order = (RelativeLayout) findViewById(R.id.rl_order);
        mRl_gift = (RelativeLayout) findViewById(R.id.rl_gift);
        mTv_order = (TextView) findViewById(R.id.tv_order);
        mTv_gift = (TextView) findViewById(R.id.tv_gift);
        mLine_order = findViewById(R.id.line_order);
        mLine_gift = findViewById(R.id.line_gift);
        mLl_no_people = (LinearLayout) findViewById(R.id.ll_no_people);
        mTv_no_desc = (TextView) findViewById(R.id.tv_no_people_desc);
        mXListView = (XListView) findViewById(R.id.x_listview);
        // The loading dialog is made non-cancelable by both back press and outside touch.
        mCheckDialog = new LoadingDialoglive(mContext, R.style.custom_dialog_live);
        mCheckDialog.setLoadingStr("请稍后...");
        mCheckDialog.setCancelable(false);
        mCheckDialog.setCanceledOnTouchOutside(false);
        // mType is still 0 at this point, so the first load and the initial tab style both show
        // the order ranking.
        reqContribution();
        initTab();
        initClick();
    }

    /**
     * Both tab listeners follow the same order: set mType, redraw any existing adapter at once
     * from the old data for the new tab, restyle the headers, then fetch again.
     */
    private void initClick() {
        mRl_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 0;
                // Skipped on the first click if no request has succeeded yet, since the adapter is
                // only created when a non-empty list arrives.
                if(mMyAdapter!=null){
                    mMyAdapter.notifyDataSetChanged();
                }
                setHotVisible();
                reqContribution();
            }
        });
        mRl_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 1;
                if(mMyAdapter!=null){
                    mMyAdapter.notifyDataSetChanged();
                }
                setTimeVisible();
                reqContribution();
            }
        });
        // Paging is turned off and pull-to-refresh ends right away, so the list only changes when
        // a tab is tapped or a follow request succeeds.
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
     * Applies the header style that matches mType, so tab 0 gets the order style and any other
     * value gets the gift style.
     */
    private void initTab() {
        if(mType==0){
            setHotVisible();
        }else{
            setTimeVisible();
        }
    }

    /**
     * Styles the headers for the gift tab: the order label turns grey and loses its underline,
     * while the gift label is highlighted and underlined.
     */
    private void setTimeVisible() {
        mTv_order.setTextColor(mContext.getResources().getColor(R.color.color9b));
        mLine_order.setVisibility(View.GONE);
        mTv_gift.setTextColor(mContext.getResources().getColor(R.color.color4e));
        mLine_gift.setVisibility(View.VISIBLE);

    }

    /**
     * Styles the headers for the order tab. It is the mirror of setTimeVisible.
     */
    private void setHotVisible() {
        mTv_order.setTextColor(mContext.getResources().getColor(R.color.color4e));
        mLine_order.setVisibility(View.VISIBLE);
        mTv_gift.setTextColor(mContext.getResources().getColor(R.color.color9b));
        mLine_gift.setVisibility(View.GONE);
    }

    /**
     * Fetches both rankings for changci_id on a new thread and updates the list on the UI thread.
     * Two quick tab taps can start two requests, and the response that lands last decides what is
     * shown.
     */
    private void reqContribution() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("code", APPUtils.getUserCode(mContext));
                params.put("changci_id",changci_id);
                // BaseMap adds its common fields before signing, so the sign covers every
                // parameter that is sent.
                params= BaseMap.getMapAll(params,mContext);
                // If encoding fails, the stack trace is printed and the request is still sent
                // without a sign.
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost((Activity) mContext, APPUtils.getBaseurl(mContext), "/live/getRank", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        Log.e("gittttt", data);
                        // Parsing runs on the callback's thread, and only the finished object is
                        // handed to the UI thread.
                        final HotRankData rankData = JSON.parseObject(data, HotRankData.class);
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mHotRankData = rankData;
                                // mType is read when the response is applied, not when it was
                                // sent. For example, a reply to an order-tab request that arrives
                                // after the gift tab was tapped fills the gift tab.
                                if(mType == 0){
                                    // An empty list hides the ListView and shows the empty panel
                                    // with the message for this tab, here the order tab.
                                    if(mHotRankData.getOrder_rank().size()==0){
                                        mXListView.setVisibility(View.GONE);
                                        mTv_no_desc.setText("快来人下单呀~");
                                        mLl_no_people.setVisibility(View.VISIBLE);
                                    }else{
                                        // A new adapter is made for every non-empty response.
                                        // Notify then sets mType to the value it already has and
                                        // redraws.
                                        mMyAdapter = new MyAdapter();
                                        mXListView.setAdapter(mMyAdapter);
                                        mXListView.setVisibility(View.VISIBLE);
                                        mLl_no_people.setVisibility(View.GONE);
                                        mMyAdapter.Notify(mType);
                                    }
                                }else if(mType == 1){
                                    // Same empty-list check for the gift tab, with its own
                                    // message.
                                    if(mHotRankData.getGift_rank().size()==0){
                                        mXListView.setVisibility(View.GONE);
                                        mTv_no_desc.setText("包裹好空好空");
                                        mLl_no_people.setVisibility(View.VISIBLE);
                                    }else{
                                        mMyAdapter = new MyAdapter();
                                        mXListView.setAdapter(mMyAdapter);
                                        mXListView.setVisibility(View.VISIBLE);
                                        mLl_no_people.setVisibility(View.GONE);
                                        mMyAdapter.Notify(mType);
                                    }
                                }

                            }
                        });
                    }

                    // On failure the empty panel is shown with whatever message it last held, or
                    // the layout's default text if none was set.
                    @Override
                    public void onFail(String msg) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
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
     * type "0" asks the server to follow other_code and any other value asks it to unfollow. The
     * same string picks the toast shown on success.
     */
    private void goFollow(final String type, final String other_code, final String user_type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("type",type);
                params.put("code", APPUtils.getUserCode(mContext));
                params.put("otherCode",other_code);
                params.put("sceneNums","");
                params.put("user_type",user_type);
                params.put("my_type","1");
                params= BaseMap.getMapAll(params,mContext);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Unlike the rank request, this request's base URL comes from the string resource
                // url_live, not from APPUtils.getBaseurl.
                HttpSenderPlus.getInstance().doPost((Activity) mContext, mContext.getResources().getString(R.string.url_live), "/live/follow", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if("0".equals(type)){
                                    is_follow = 1;
                                    Toast.makeText(mContext,"关注成功",Toast.LENGTH_SHORT).show();
                                }else{
                                    is_follow = 0;
                                    Toast.makeText(mContext,"取消关注成功",Toast.LENGTH_SHORT).show();
                                }
                                // Fetches the ranks again so the follow icons show the server's
                                // new state instead of changing the row in place.
                                reqContribution();
                            }
                        });
                    }

                    // The server's failure message is shown as given. The rows stay as they are,
                    // so the icon keeps its old state.
                    @Override
                    public void onFail(String msg) {
                        final String msg2 = msg;
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext,msg2,Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Inner class with no list of its own. Every count, item and row comes from the dialog's mType
     * and mHotRankData, so changing either field and calling notifyDataSetChanged switches what it
     * shows.
     */
    public class MyAdapter extends BaseAdapter{
        public void Notify(int type){
            mType = type;
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            // Count is the size of the list for the current tab. For example, 4 order entries and
            // 0 gift entries give 4 on tab 0 and 0 on tab 1.
            return mType==0?mHotRankData.getOrder_rank().size():mHotRankData.getGift_rank().size();
        }

        @Override
        public Object getItem(int position) {
            return mType==0?mHotRankData.getOrder_rank().get(position):mHotRankData.getGift_rank().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated and a new holder filled on every call, and convertView is
            // never reused.
            View view = LayoutInflater.from(mContext).inflate(R.layout.contribution_item, parent, false);
            MyHolder myHolder = new MyHolder();
            myHolder.tv_rank = (TextView) view.findViewById(R.id.tv_rank);
            myHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            myHolder.tv_status_living = (TextView) view.findViewById(R.id.tv_status_living);
            myHolder.tv_contri_type = (TextView) view.findViewById(R.id.tv_contri_type);
            myHolder.ll_status_living = (LinearLayout) view.findViewById(R.id.ll_status_living);
            myHolder.iv_head = (ImageView) view.findViewById(R.id.iv_head);
            myHolder.iv_follow_status = (ImageView) view.findViewById(R.id.iv_follow_status);
            // Ranks are 1-based, so position 0 shows "1".
            myHolder.tv_rank.setText((position+1)+"");
            // Local copy that shadows the field. It stays 0 unless the follow status is exactly
            // "1" or "0", so a row with an unknown status counts as not followed.
            int is_follow = 0;
            // Positions 0 to 2, shown as ranks 1 to 3, get the highlight colour, and all later
            // ranks are grey.
            if(position+1<=3){
                myHolder.tv_rank.setTextColor(mContext.getResources().getColor(R.color.colorF86784));
            }else{
                myHolder.tv_rank.setTextColor(mContext.getResources().getColor(R.color.color9b));
            }
            if(mType==0){
                mOrderRank = mHotRankData.getOrder_rank().get(position);
                myHolder.tv_name.setText(mOrderRank.getNickname());
                if(mOrderRank.getAvatar()!=null&&!mOrderRank.getAvatar().equals("")){
                    Picasso.with(mContext).load(mOrderRank.getAvatar()).placeholder(mContext.getResources().getDrawable(R.mipmap.head_yuan)).transform(new CircleTransform()).into(myHolder.iv_head);
                }
                myHolder.tv_contri_type.setText("下单数量 "+mOrderRank.getOrder_count()+"单");
                // A live_status of "0" shows the live badge, and any other value or null hides it.
                if("0".equals(mOrderRank.getLive_status())){
                    myHolder.ll_status_living.setVisibility(View.VISIBLE);
                }else{
                    myHolder.ll_status_living.setVisibility(View.GONE);
                }
                // A follow status of "0" shows the follow icon and "1" shows the followed icon.
                // Any other value hides the icon, so that row cannot be tapped.
                if("0".equals(mOrderRank.getFollow_status())){
                    myHolder.iv_follow_status.setVisibility(View.VISIBLE);
                    myHolder.iv_follow_status.setImageResource(R.mipmap.follow_red);
                    is_follow = 0;
                }else if("1".equals(mOrderRank.getFollow_status())){
                    myHolder.iv_follow_status.setVisibility(View.VISIBLE);
                    myHolder.iv_follow_status.setImageResource(R.mipmap.has_follow);
                    is_follow = 1;
                }else{
                    myHolder.iv_follow_status.setVisibility(View.GONE);
                }
            }else{
                mGiftRank = mHotRankData.getGift_rank().get(position);
                myHolder.tv_name.setText(mGiftRank.getNickname());
                if(mGiftRank.getAvatar()!=null&&!mGiftRank.getAvatar().equals("")){
                    Picasso.with(mContext).load(mGiftRank.getAvatar()).placeholder(mContext.getResources().getDrawable(R.mipmap.head_yuan)).transform(new CircleTransform()).into(myHolder.iv_head);
                }
                // Only the unit text depends on flag. The gift value is shown as the server sent
                // it.
                if(flag==0){
                    myHolder.tv_contri_type.setText("礼物价值 "+mGiftRank.getGift_value()+"播币");
                }else{
                    myHolder.tv_contri_type.setText("礼物价值 "+mGiftRank.getGift_value()+"推米");
                }
                if("0".equals(mGiftRank.getLive_status())){
                    myHolder.ll_status_living.setVisibility(View.VISIBLE);
                }else{
                    myHolder.ll_status_living.setVisibility(View.GONE);
                }
                // In this branch the icon's visibility is only set to GONE. For "0" and "1" it
                // keeps the layout's default visibility.
                if("0".equals(mGiftRank.getFollow_status())){
                    myHolder.iv_follow_status.setImageResource(R.mipmap.follow_red);
                    is_follow = 0;
                }else if("1".equals(mGiftRank.getFollow_status())){
                    myHolder.iv_follow_status.setImageResource(R.mipmap.has_follow);
                    is_follow = 1;
                }else{
                    myHolder.iv_follow_status.setVisibility(View.GONE);
                }
            }
            // These three values are captured for the click listener. A later tab switch or a new
            // response then cannot change which list or follow action a tap on this row uses.
            final int finalIs_follow = is_follow;
            final int rowType = mType;
            final HotRankData rowData = mHotRankData;
            myHolder.iv_follow_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs only before a follow, never before an unfollow.
                    if(finalIs_follow==0){
                        if(followCallBack!=null){
                            followCallBack.onFollow();
                        }
                    }
                    // The row is looked up at click time by position, from the list this row
                    // was drawn with.
                    if(rowType==0){
                        HotRankData.OrderRank orderRank=rowData.getOrder_rank().get(position);
                        // The captured status becomes the request type: a row drawn as not
                        // followed (0) sends "0" to follow, and a row drawn as followed (1) sends
                        // "1" to unfollow.
                        goFollow(finalIs_follow+"",orderRank.getDuoke_id(),orderRank.getUser_type());
                    }else {
                        HotRankData.GiftRank giftRank=rowData.getGift_rank().get(position);
                        goFollow(finalIs_follow+"",giftRank.getDuoke_id(),giftRank.getUser_type());
                    }
                }
            });
            return view;
        }
    }

    /**
     * Plain holder for one row's views. It is rebuilt on every getView call and never stored as a
     * view tag.
     */
    public class MyHolder{
        TextView tv_rank;
        ImageView iv_head;
        TextView tv_name;
        TextView tv_status_living;
        TextView tv_contri_type;
        LinearLayout ll_status_living;
        ImageView iv_follow_status;
    }
}
