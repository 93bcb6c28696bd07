/*
 * Lists a user's fans with avatar, nickname and a follow toggle, plus a trailing footer row. Rows
 * come from list, whose elements are cast to FriendLiveFansModel.FansDataBean; the position equal
 * to list.size() becomes the footer. ziGoodList holds the most recently loaded page and, together
 * with the size of list, decides whether the footer row is counted. Tapping a toggle flips the two
 * buttons at once, then posts to /live/follow on a background thread and toasts the result on the
 * UI thread.
 */
package com.talvirio.pdk.activity.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.live.model.FriendLiveFansModel;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class LiveFansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view type codes only need to differ from each other; getItemViewType returns one of
     * these two.
     */
    private int TYPE_FOOTER = 1002;  //说明是带有Footer的

    private int TYPE_NORMAL = 1000;  //说明是不带有header和footer的
    private LayoutInflater inflater;
    private LayoutHelper helper;
    public Context context;
    /**
     * This is the caller's own list object, so the clear and addAll calls below also change the
     * list the caller holds.
     */
    private List<Object> list;
    private OnItemClickListener mOnItemClickListener;
    private FrameLayout.LayoutParams params;
    private FrameLayout.LayoutParams paramsText;
    int srceenWidth, srceenHeight;
    private int type;

    //最近一次加载的数据
    List<Object> ziGoodList;
    private String isSearch;//是否是搜索

    private int intoType;

    public int getIntoType() {
        return intoType;
    }

    public LiveFansAdapter(Context context, LayoutHelper helper, List<Object> lists) {
        inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.context = context;
        this.list = lists;
        this.ziGoodList = new ArrayList<>();//用于存储下拉后的数据
        ziGoodList.addAll(lists);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = inflater.inflate(R.layout.item_live_fans, parent, false);
        View foot = inflater.inflate(R.layout.item_foot, parent, false);
        // The layout is chosen by view type: only TYPE_FOOTER gets the footer holder, and every
        // other type gets a fan row.
        if (viewType == TYPE_FOOTER) {

            return new myHolder_foot(foot);
        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        int viewType = getItemViewType(position);
        if (viewType == TYPE_FOOTER) {
            myHolder_foot footerHolder = (myHolder_foot) holder;
            footerHolder.tv_foot.setText("我们是有底线的");
        } else {

            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Every non-footer position must hold a FansDataBean, or the cast throws; a null
            // element skips binding and leaves the recycled holder's old contents.
            final FriendLiveFansModel.FansDataBean model = (FriendLiveFansModel.FansDataBean) list.get(position);
            if (model != null) {

                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.head_yuan)
                        .error(R.mipmap.head_yuan);
                // A null image URL is passed as an empty string, so the placeholder and error
                // avatar apply instead of a null model.
                Glide.with(context)
                        .load(model.getImage() == null ? "" : model.getImage())
                        .apply(requestOptions)
                        .into(myViewHolder.iv_head);
                // "0" shows the follow button and "1" shows the followed state; any other value
                // leaves the visibility from the recycled holder.
                if ("0".equals(model.getFollow_flag())){
                    myViewHolder.rl_guanzhu.setVisibility(View.VISIBLE);
                    myViewHolder.rl_yhf.setVisibility(View.GONE);
                }else if ("1".equals(model.getFollow_flag())){
                    myViewHolder.rl_yhf.setVisibility(View.VISIBLE);
                    myViewHolder.rl_guanzhu.setVisibility(View.GONE);

                }

                myViewHolder.tv_nick_name.setText(model.getNickname());

                myViewHolder.rl_guanzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The buttons are flipped before the request finishes and are not reverted
                        // if it fails; type "0" follows and "1" unfollows.
                        myViewHolder.rl_yhf.setVisibility(View.VISIBLE);
                        myViewHolder.rl_guanzhu.setVisibility(View.GONE);
                        addOrDelFriend(model.getId(), "0",model.getFans_type());

                    }
                });
                myViewHolder.rl_yhf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myViewHolder.rl_guanzhu.setVisibility(View.VISIBLE);
                        myViewHolder.rl_yhf.setVisibility(View.GONE);
                        addOrDelFriend(model.getId(), "1",model.getFans_type());
                    }
                });

                myViewHolder.ll_guanzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });


            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions run from 0 to list.size()-1 for fans, so the index one past the end is the
        // footer.
        if (position == list.size()) {
            return TYPE_FOOTER;
        } else {

            return TYPE_NORMAL;
        }
    }

    /**
     * 首次赋值
     *
     * @param urlLists
     */
    public void noticeAdapter(List<Object> urlLists, int type) {

        // Replaces all rows with the first page; ziGoodList is not touched, so the footer rule
        // still uses the previous page.
        list.clear();
        list.addAll(urlLists);
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * 下拉时赋值
     *
     * @param urlLists
     * @param type
     */
    public void noticeAdapterNext(List<Object> urlLists, int type) {
        // clear() empties the list that ziGoodList referred to before, which after an earlier call
        // is the caller's previous page. The new page is then kept by reference and appended to
        // list.
        ziGoodList.clear();
        ziGoodList = urlLists;
        list.addAll(ziGoodList);
        this.type = type;
        notifyDataSetChanged();
    }

    public void notifyDataNext(List<Object> urlLists) {
        // Updates only the latest-page reference, which changes whether getItemCount counts the
        // footer; list itself is unchanged.
        ziGoodList.clear();
        ziGoodList = urlLists;
        notifyDataSetChanged();
    }

    public void noticAdapterVisible(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The footer is dropped only when the latest page is non-empty and there are at least 8
        // rows. For example, 10 rows with a non-empty page give 10; 5 rows give 6; and 10 rows
        // with an empty page give 11, with the footer at position 10.
        return ziGoodList.size() != 0 && list.size() >= 8 ? list.size() : list.size() + 1;
    }

    public void setOnItemClickListenr(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    // 点击事件回调接口
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnButtonClick(int position);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_head;
        TextView tv_nick_name;
        RelativeLayout rl_guanzhu, rl_yhf;
        LinearLayout ll_guanzhu;

        public MyViewHolder(View itemView) {
            super(itemView);

            rl_guanzhu = (RelativeLayout) itemView.findViewById(R.id.rl_guanzhu);
            rl_yhf = (RelativeLayout) itemView.findViewById(R.id.rl_yhf);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            tv_nick_name = (TextView) itemView.findViewById(R.id.tv_nick_name);
            ll_guanzhu=(LinearLayout) itemView.findViewById(R.id.ll_guanzhu);

        }
    }
    public class myHolder_foot extends RecyclerView.ViewHolder {
        private TextView tv_foot;

        public myHolder_foot(View itemView) {
            super(itemView);
            tv_foot = (TextView) itemView.findViewById(R.id.tv_foot);

        }
    }
    public void setIntoType(int type) {
        intoType = type;
    }

    public void setIsSearch(String isSearch) {
        this.isSearch = isSearch;
    }
    /**
     * Runs on a new thread; the parameters are first merged by BaseMap.getMapAll, and the sign is
     * added last so that it covers every other key.
     */
    private void addOrDelFriend(final String otherCode, final String type,final String user_type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("type", type);
                params.put("code", SplashActivity.code);
                params.put("otherCode", otherCode);
                params.put("sceneNums","");
                params.put("user_type",user_type);
                params.put("my_type","1");
                params = BaseMap.getMapAll(params, context);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost((Activity) context, BaseApplication.getAppurl(), "/live/follow", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The toast follows the requested type, not the reply body, so any
                                // successful response reports the action that was asked for.
                                if ("0".equals(type)) {
                                    ToastUtils.show( "关注成功");
                                } else {
                                    ToastUtils.show("取消关注成功");
                                }

                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show( msg);
                            }
                        });
                    }
                });
            }
        }).start();

    }

}
