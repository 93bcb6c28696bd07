/*
 * Builds the single header card of a live-streaming personal center inside a vlayout
 * DelegateAdapter. Binding the one row wires each tappable area to its own optional callback and
 * starts a background request for the user's info. The reply is parsed on the UI thread and
 * written into whichever holder was bound most recently. The holder reference and the parsed info
 * are shared between bind and the reply handler. The context must be an Activity, because the
 * request and its callbacks cast it.
 */
package com.talvirio.pdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.squareup.picasso.Picasso;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.model.LiveCenterInfo;
import com.talvirio.pdk.utils.CircleTransform;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class LiveCenterTopAdapter extends DelegateAdapter.Adapter {
    /**
     * Replaced wholesale by setData(List); the row count comes from getItemCount, which returns 1
     * whatever this list holds.
     */
    private List<Object> mList = new ArrayList<>();
    /**
     * Holder from the latest onBindViewHolder call; setData(String) writes the server reply into
     * it, and bind assigns it before starting the request, so it is set by the time a reply
     * arrives.
     */
    private myHolder mMyHolder;
    private Context mContext;
    private LayoutHelper helper;
    /**
     * Result of the most recent successful request; replaced each time a reply is parsed.
     */
    private LiveCenterInfo mLiveCenterInfo;
    private OnItemClickListener mOnItemClickListener;
    /**
     * One optional callback per tappable area; each stays null until its setter is called, and a
     * tap on an area whose callback is null does nothing.
     */
    private OnZanClickListener mOnZanClickListener;
    private OnFansClickListener mOnFansClickListener;
    private OnFollwClickListener mOnFollwClickListener;
    private OnIntroduceClickListener mOnIntroduceClickListener;
    private OnEditClickListener mOnEditClickListener;
    private OnYjClickListener mOnYjClickListener;
    private OndsClickListener mOnDsClickListener;
    private OnFreeTimeClickListener mOnFreetimeClickListener;
    private OnBuyTimeClickListener mOnBuyTimeClickListener;
    private OnMyFansClickListener mOnMyFansClickListener;
    private OnMyFollowClickListener mOnMyFollowClickListener;
    private OnRecordClickListener mOnRecordClickListener;
    private OnNoticeClickListener mOnNoticeClickListener;

    /**
     * The helper is handed back unchanged by onCreateLayoutHelper; the context is used for
     * inflation, resources, preferences and as the Activity for requests and UI-thread posting.
     */
    public LiveCenterTopAdapter(Context context, LayoutHelper helper) {
        this.mContext = context;
        this.helper = helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false so RecyclerView can attach the inflated view itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.live_center_top_layout, viewGroup, false);
        return new myHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Stored before the request starts so the asynchronous reply fills this holder.
        mMyHolder = (myHolder) viewHolder;
        // Each bind issues a fresh request, so rebinding the row reloads its numbers from the
        // server.
        getCenterInfo();

        // Setting a click listener makes the view clickable; setData later sets the introduction's
        // clickability from the reply, and that runs after this bind because the reply is posted
        // back to the UI thread.
        mMyHolder.tv_self_introduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check happens at tap time, so a callback registered after binding still
                // receives taps.
                if (mOnIntroduceClickListener != null) {
                    // Each callback receives the position passed to this bind call, captured by
                    // the anonymous listener.
                    mOnIntroduceClickListener.OnItemClick(position);
                }
            }
        });

        mMyHolder.tv_bt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEditClickListener != null) {
                    mOnEditClickListener.OnItemClick(position);
                }
            }
        });

        mMyHolder.ll_fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFansClickListener != null) {
                    mOnFansClickListener.OnItemClick(position);
                }
            }
        });

        mMyHolder.ll_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFollwClickListener != null) {
                    mOnFollwClickListener.OnItemClick(position);
                }
            }
        });

        mMyHolder.ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnZanClickListener != null) {
                    mOnZanClickListener.OnItemClick(position);
                }
            }
        });

        mMyHolder.ll_yj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnYjClickListener != null) {
                    mOnYjClickListener.OnItemClick(position);
                }
            }
        });

        mMyHolder.ll_ds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDsClickListener != null) {
                    mOnDsClickListener.OnItemClick(position);
                }
            }
        });

        mMyHolder.ll_time_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFreetimeClickListener != null) {
                    mOnFreetimeClickListener.OnItemClick(position);
                }
            }
        });

        mMyHolder.ll_time_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBuyTimeClickListener != null) {
                    mOnBuyTimeClickListener.OnItemClick(position);
                }
            }
        });

        mMyHolder.ll_my_fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMyFansClickListener != null) {
                    mOnMyFansClickListener.OnItemClick(position);
                }
            }
        });

        mMyHolder.ll_my_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMyFollowClickListener != null) {
                    mOnMyFollowClickListener.OnItemClick(position);
                }
            }
        });

        mMyHolder.ll_live_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRecordClickListener != null) {
                    mOnRecordClickListener.OnItemClick(position);
                }
            }
        });

        mMyHolder.ll_my_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNoticeClickListener != null) {
                    mOnNoticeClickListener.OnItemClick(position);
                }
            }
        });
    }

    /**
     * Builds and signs the request on a new thread, posts it, and returns to the UI thread for
     * both outcomes because views may only be touched there.
     */
    private void getCenterInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                // The code value is read from a static field on SplashActivity when the request is
                // built.
                map.put("code", SplashActivity.code);
                // Keeps the map returned by BaseMap.getMapAll, so whatever it holds is what gets
                // signed and sent.
                map = BaseMap.getMapAll(map, mContext);
                try {
                    // The signature is computed before the sign entry is put, so its input is
                    // every other parameter; if encoding fails the stack trace is printed and the
                    // request goes out without a sign entry.
                    String sign = HttpConBase.createSign(map);
                    map.put("sign", sign);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Posts to the application base URL with the /live/getMyInfo path; the cast
                // requires the context to be an Activity.
                HttpSenderPlus.getInstance().doPost((Activity) mContext, BaseApplication.getAppurl(), "/live/getMyInfo", map, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        // Logs the raw reply under the tag live_info before it is parsed.
                        Log.i("live_info", data);
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setData(data);
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure only a toast is shown; the views keep whatever they
                                // displayed before.
                                ToastUtils.show("系统异常，请求失败");
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Parses the reply into LiveCenterInfo and pushes its fields into mMyHolder; it is reached
     * only through runOnUiThread in getCenterInfo.
     */
    private void setData(String data) {
        mLiveCenterInfo = ParseJsonCommon.parseJsonDataToObjectInner(data, LiveCenterInfo.class);
        // The avatar comes from the server only when the stored isBindWexin preference equals "1"
        // and the image is non-empty; an absent preference reads as the empty-string default and
        // falls to the default drawable.
        if ("1".equals(SharedPfUtils.getData(mContext, "isBindWexin", ""))) {
            if (mLiveCenterInfo.getImage() != null && !mLiveCenterInfo.getImage().isEmpty()) {
                // Picasso shows the default drawable while loading and crops the loaded image
                // through CircleTransform before setting it.
                Picasso.with(mContext)
                        .load(mLiveCenterInfo.getImage())
                        .placeholder(mContext.getResources().getDrawable(R.mipmap.head_yuan)) //图片之间的占位
                        .transform(new CircleTransform())
                        .into(mMyHolder.iv_head);
            } else {
                mMyHolder.iv_head.setImageResource(R.mipmap.head_yuan);
            }
        } else {
            mMyHolder.iv_head.setImageResource(R.mipmap.head_yuan);
        }
        mMyHolder.tv_name.setText(mLiveCenterInfo.getNickname());
        mMyHolder.tv_room_num.setText("房间号: " + mLiveCenterInfo.getHome_no());
        // A non-empty introduction is shown in grey with the edit button visible and the text not
        // clickable, so taps go through the edit button; a null or empty one shows an invitation
        // in blue, hides the edit button and keeps the text clickable so the introduce callback
        // fires.
        if (mLiveCenterInfo.getMyinfo() != null && !mLiveCenterInfo.getMyinfo().isEmpty()) {
            mMyHolder.tv_self_introduce.setText(mLiveCenterInfo.getMyinfo());
            mMyHolder.tv_self_introduce.setTextColor(mContext.getResources().getColor(R.color.color9B));
            mMyHolder.tv_bt_edit.setVisibility(View.VISIBLE);
            mMyHolder.tv_self_introduce.setClickable(false);
        } else {
            mMyHolder.tv_self_introduce.setText("你还没有填写个人简介，点击添加...");
            mMyHolder.tv_self_introduce.setClickable(true);
            mMyHolder.tv_self_introduce.setTextColor(mContext.getResources().getColor(R.color.color82BCFF));
            mMyHolder.tv_bt_edit.setVisibility(View.GONE);
        }
        mMyHolder.tv_fans_num.setText(mLiveCenterInfo.getFans_num());
        mMyHolder.tv_guanzhu_num.setText(mLiveCenterInfo.getFollow_num());
        mMyHolder.tv_zan_num.setText(mLiveCenterInfo.getZan_num());
        mMyHolder.tv_yj.setText(mLiveCenterInfo.getOrder_yong());
        mMyHolder.tv_ds.setText(mLiveCenterInfo.getReward_yong());
        mMyHolder.tv_time_free.setText(mLiveCenterInfo.getSurplu_times());
        mMyHolder.tv_time_buy.setText(mLiveCenterInfo.getBuy_times());
        // The live indicator shows only when live_flag is exactly "1"; any other value, including
        // null, hides it.
        if ("1".equals(mLiveCenterInfo.getLive_flag())) { //是否直播中
            mMyHolder.iv_is_living.setVisibility(View.VISIBLE);
        } else {
            mMyHolder.iv_is_living.setVisibility(View.GONE);
        }
        mMyHolder.tv_total_video.setText("共有" + mLiveCenterInfo.getHistory_num() + "个回放视频");
        // The management row is hidden when history_num is null or "0"; for example "3" shows it.
        // The test compares strings, so "00" would count as non-zero and show the row.
        if (mLiveCenterInfo.getHistory_num() == null || mLiveCenterInfo.getHistory_num().equals("0")) {
            mMyHolder.ll_manage_video.setVisibility(View.GONE);
        } else {
            mMyHolder.ll_manage_video.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, the header card.
        return 1;
    }

    public void setOnItemClickListenr(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Returns the helper given to the constructor; DelegateAdapter uses it to lay out this
     * adapter's row.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    /**
     * Each setter replaces any earlier callback for its area; passing null makes taps on that area
     * do nothing.
     */
    public void setOnZanClickListenr(OnZanClickListener listener) {
        this.mOnZanClickListener = listener;
    }

    public void setOnFansClickListenr(OnFansClickListener listener) {
        this.mOnFansClickListener = listener;
    }

    public void setOnFollowClickListenr(OnFollwClickListener listener) {
        this.mOnFollwClickListener = listener;
    }

    public void setOnIntroduceClickListenr(OnIntroduceClickListener listener) {
        this.mOnIntroduceClickListener = listener;
    }

    public void setOnEditClickListenr(OnEditClickListener listener) {
        this.mOnEditClickListener = listener;
    }

    public void setOnYjClickListenr(OnYjClickListener listener) {
        this.mOnYjClickListener = listener;
    }

    public void setOnDsClickListenr(OndsClickListener listener) {
        this.mOnDsClickListener = listener;
    }

    public void setOnFreetimeClickListenr(OnFreeTimeClickListener listener) {
        this.mOnFreetimeClickListener = listener;
    }

    public void setOnBuyTimeClickListener(OnBuyTimeClickListener listener) {
        this.mOnBuyTimeClickListener = listener;
    }

    public void setOnMyFansClickListener(OnMyFansClickListener listener) {
        this.mOnMyFansClickListener = listener;
    }

    public void setOnMyFollowClickListener(OnMyFollowClickListener listener) {
        this.mOnMyFollowClickListener = listener;
    }

    public void setOnRecordClickListener(OnRecordClickListener listener) {
        this.mOnRecordClickListener = listener;
    }

    public void setOnNoticeClickListener(OnNoticeClickListener listener) {
        this.mOnNoticeClickListener = listener;
    }

    /**
     * Copies the given list into mList, so the argument must be non-null because addAll is called
     * on it. The notify leads to a rebind of the visible row, which in turn starts a new info
     * request.
     */
    public void setData(List<Object> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds every view of the header layout, each looked up once when the holder is created; the
     * adapter reads these private fields directly because it is the enclosing class.
     */
    public class myHolder extends RecyclerView.ViewHolder {
        private ImageView iv_head, iv_is_living;
        private TextView tv_name, tv_self_introduce, tv_bt_edit, tv_fans_num, tv_guanzhu_num, tv_yj, tv_ds, tv_time_free, tv_time_buy, tv_zan_num, tv_room_num, tv_total_video;
        private LinearLayout ll_fans, ll_guanzhu, ll_yj, ll_ds, ll_time_free, ll_time_buy, ll_zan, ll_my_fans, ll_my_guanzhu, ll_live_record, ll_my_notice, ll_manage_video;

        public myHolder(@NonNull View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            iv_is_living = itemView.findViewById(R.id.iv_is_living);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_self_introduce = itemView.findViewById(R.id.tv_self_introduce);
            tv_bt_edit = itemView.findViewById(R.id.tv_bt_edit);
            tv_fans_num = itemView.findViewById(R.id.tv_fans_num);
            tv_guanzhu_num = itemView.findViewById(R.id.tv_guanzhu_num);
            tv_yj = itemView.findViewById(R.id.tv_yj);
            tv_ds = itemView.findViewById(R.id.tv_ds);
            tv_time_free = itemView.findViewById(R.id.tv_time_free);
            tv_time_buy = itemView.findViewById(R.id.tv_time_buy);
            tv_zan_num = itemView.findViewById(R.id.tv_zan_num);
            tv_room_num = itemView.findViewById(R.id.tv_room_num);
            tv_total_video = itemView.findViewById(R.id.tv_total_video);
            ll_fans = itemView.findViewById(R.id.ll_fans);
            ll_guanzhu = itemView.findViewById(R.id.ll_guanzhu);
            ll_zan = itemView.findViewById(R.id.ll_zan);
            ll_yj = itemView.findViewById(R.id.ll_yj);
            ll_ds = itemView.findViewById(R.id.ll_ds);
            ll_time_free = itemView.findViewById(R.id.ll_time_free);
            ll_time_buy = itemView.findViewById(R.id.ll_time_buy);
            ll_my_fans = itemView.findViewById(R.id.ll_my_fans);
            ll_my_guanzhu = itemView.findViewById(R.id.ll_my_guanzhu);
            ll_live_record = itemView.findViewById(R.id.ll_live_record);
            ll_my_notice = itemView.findViewById(R.id.ll_my_notice);
            // This row gets no click listener here; setData only toggles its visibility.
            ll_manage_video = itemView.findViewById(R.id.ll_manage_video);
        }
    }

    /**
     * Every callback interface declares the same single method OnItemClick(int); separate types
     * let each area be registered through its own setter.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public interface OnFansClickListener {
        void OnItemClick(int position);
    }

    public interface OnZanClickListener {
        void OnItemClick(int position);
    }

    public interface OnFollwClickListener {
        void OnItemClick(int position);
    }

    public interface OnIntroduceClickListener {
        void OnItemClick(int position);
    }

    public interface OnEditClickListener {
        void OnItemClick(int position);
    }

    public interface OnYjClickListener {
        void OnItemClick(int position);
    }

    public interface OndsClickListener {
        void OnItemClick(int position);
    }

    public interface OnFreeTimeClickListener {
        void OnItemClick(int position);
    }

    public interface OnBuyTimeClickListener {
        void OnItemClick(int position);
    }

    public interface OnMyFansClickListener {
        void OnItemClick(int position);
    }

    public interface OnMyFollowClickListener {
        void OnItemClick(int position);
    }

    public interface OnRecordClickListener {
        void OnItemClick(int position);
    }

    public interface OnNoticeClickListener {
        void OnItemClick(int position);
    }
}
