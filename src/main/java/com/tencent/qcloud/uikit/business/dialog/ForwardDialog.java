/*
 * Shows a confirmation dialog before forwarding one or more chat messages to one or more peers.
 * Callers set the peers map, the message data and a DismissCallBack before the dialog is created,
 * because onCreate reads them all. The message data is either a single messageInfo/messageType
 * pair or parallel messageInfoList/messageTypeList. onCreate picks single or list mode, renders a
 * preview through setMsgInfo, and builds either one header with name and avatar or a row of small
 * avatars for several peers. Confirm hands the peers and the extra typed text to the callback and
 * closes the dialog; cancel only closes it.
 */
package com.tencent.qcloud.uikit.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.uikit.AUtils;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.business.session.view.SessionIconView;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.uikit.common.utils.CutomUtil;
import com.tencent.qcloud.uikit.common.utils.UIUtils;
import com.tencent.qcloud.uikit.common.widget.PicassoRoundTransform;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

public class ForwardDialog extends Dialog {


    private Button btn_canncel;
    private Button btn_go;

    private TextView tv_content;
    private TextView tv_nick_name;
    private TextView tv_send_time;

    private EditText ed_msg_plus;
    private LinearLayout ll_heads;

    private DismissCallBack dismissCallBack;
    /**
     * Keys are peer ids and values are session types. "C2C"/"c2c" take the one-to-one path and
     * "Group" takes the group path; in the batch row, any other value is also drawn as a group
     * icon.
     */
    private HashMap<String,String> peers;
    /**
     * Single-message inputs. If either stays null, onCreate tries list mode instead, unless one of
     * the lists is also null.
     */
    private String messageInfo = null;
    private Integer messageType = null;
    /**
     * True selects the single-message preview; onCreate recomputes it from which inputs were set.
     */
    private boolean isSinger = true;
    private ArrayList<String> messageInfoList;
    private ArrayList<Integer> messageTypeList;
    /**
     * Read only by the video preview, where videoShot takes priority over the first entry of
     * videoUrlList as the thumbnail source.
     */
    private ArrayList<String> videoUrlList;
    private String videoShot;
    private ImageView im_contcat;
    private ImageView im_play;

    public void setVideoUrlList(ArrayList<String> videoUrlList) {
        this.videoUrlList = videoUrlList;
    }
    public void setVideoShot(String videoShot) {
        this.videoShot = videoShot;
    }

    /**
     * The context is kept for image loading, the CutomUtil helpers and the casts to Activity in
     * the thread and network callbacks, so it must be an Activity when those paths run.
     */
    public ForwardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_forward);
        ImageView im_head = findViewById(R.id.im_head);
        im_contcat = findViewById(R.id.im_contcat);
        SessionIconView im_head_group = findViewById(R.id.im_head_group);
        tv_nick_name = findViewById(R.id.tv_nick_name);
        ed_msg_plus = findViewById(R.id.ed_msg_plus);
        LinearLayout r_head = findViewById(R.id.r_head);
        ll_heads = findViewById(R.id.ll_heads);
        tv_content = findViewById(R.id.tv_content);
        btn_canncel = findViewById(R.id.btn_canncel);
        btn_go = findViewById(R.id.btn_go);
        tv_send_time = findViewById(R.id.tv_send_time);
        im_play = findViewById(R.id.im_play);
        // If the single pair is incomplete, list mode is chosen, but a null list switches back to
        // single mode. With both the pair and the lists set, single mode wins.
        if(messageInfo ==null || messageType==null){
            isSinger = false;
        }

        if(messageInfoList ==null || messageTypeList == null){
            isSinger = true;
        }
        if(!isSinger){
            // Estimated send time is 300 ms per message times the number of peers. For example, 4
            // messages to 5 peers gives 1200 * 5 = 6000 ms, which getSpaceTime turns into the
            // under-one-minute text.
            long timeL = 0;
            for(int i =0;i<messageInfoList.size();i++){
                timeL=timeL+300;
            }
            timeL = timeL * peers.size();
            tv_send_time.setVisibility(View.VISIBLE);
            tv_send_time.setText("预计发送时间：" + getSpaceTime(timeL));
        }
        if(isSinger) {
            setMsgInfo(messageType);
        }else{
            im_contcat.setVisibility(View.GONE);
            im_play.setVisibility(View.GONE);
            // Several messages show only a count line. Exactly one message is previewed like a
            // single message, by copying the first list entry into messageInfo and using the first
            // type; the time label is then hidden.
            if (messageInfoList.size() > 1) {
                tv_send_time.setVisibility(View.VISIBLE);
                tv_content.setText("[逐条转发]共" + messageInfoList.size() + "条信息");
            }else {
                tv_send_time.setVisibility(View.GONE);
                if(messageInfoList!=null && messageInfoList.size()>0){
                    messageInfo = messageInfoList.get(0);
                }
                setMsgInfo(messageTypeList.get(0));
            }
        }
        btn_canncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The tap is handled only when AUtils.isFastClick returns false. The peers map and the
        // text typed in ed_msg_plus then go to onConfirm before the dialog closes, so the callback
        // must already be set.
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AUtils.isFastClick()) {
                    dismissCallBack.onConfirm(peers, ed_msg_plus.getText().toString());
                    dismiss();
                }
            }
        });

        // Shared layout params for each avatar in the batch row: a 38 dp square with a 10 dp right
        // gap. The same instance is reused for every added view.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UIUtils.getPxByDp(38),UIUtils.getPxByDp(38));
        lp.rightMargin = UIUtils.getPxByDp(10);

        // Zero or one peer uses the large header. With zero peers the loop body never runs, so the
        // header keeps no name or avatar.
        if(peers.size()<=1) {
            /**
             * 单独转发
             */
            r_head.setVisibility(View.VISIBLE);
            for (Map.Entry<String, String> s : peers.entrySet()) {
                //c2c
                if("C2C".equals(s.getValue()) || "c2c".equals(s.getValue())){
                    im_head.setVisibility(View.VISIBLE);
                    im_head_group.setVisibility(View.GONE);
                    // This hard-coded peer id gets a fixed drawable instead of a profile lookup. A
                    // background thread then calls nextlistcount to put a member count into the
                    // name label.
                    if(s.getKey().equals("mijian999")){
                        im_head.setBackgroundResource(R.drawable.leader_icon);
                        Thread thread=new Thread(){
                            @Override
                            public void run() {
                                nextlistcount();
                            }
                        };
                        thread.start();
                    }else {
                        // Other one-to-one peers have their name label and avatar filled by
                        // CutomUtil from the peer id.
                        CutomUtil.getInstance().getImUserInfo(context, s.getKey(), tv_nick_name, im_head);
                    }
                }else if("Group".equals(s.getValue())){
                    im_head.setVisibility(View.GONE);
                    im_head_group.setVisibility(View.VISIBLE);
                    CutomUtil.getInstance().getGroupMembers(s.getKey(),im_head_group);
                    //群聊
                    CutomUtil.getInstance().getGroupInfo(s.getKey(),tv_nick_name);
                }
            }
        }else{
            /**
             * 批量转发
             *
             */
            r_head.setVisibility(View.GONE);
            for (Map.Entry<String, String> s : peers.entrySet()) {
                if ("c2c".equals(s.getValue()) || "C2C".equals(s.getValue())) {
                    //c2c
                    ImageView im = new ImageView(context);
                    // The profile is queried synchronously from TIMFriendshipManager. A null,
                    // empty or zero-length face URL falls back to the default head drawable;
                    // otherwise Picasso loads it rounded, with that drawable as placeholder.
                    TIMUserProfile userProfile = TIMFriendshipManager.getInstance().queryUserProfile(s.getKey());
                    if (userProfile != null) {
                        im.setLayoutParams(lp);
                        if (userProfile.getFaceUrl() == null || userProfile.getFaceUrl().isEmpty() || userProfile.getFaceUrl().length() <= 0) {
                            //没有头像
                            im.setBackgroundResource(R.drawable.head);
                        } else {
                            //有头像
                            Picasso.with(context).load(userProfile.getFaceUrl()).placeholder(R.drawable.head).transform(new PicassoRoundTransform(context)).into(im);
                        }
                    } else {
                        // Without a profile, CutomUtil resolves the avatar; it is also given
                        // tv_nick_name, which belongs to the header hidden in this branch.
                        im.setLayoutParams(lp);
                        CutomUtil.getInstance().getOnlineName(context, s.getKey(), tv_nick_name,im);
                    }
                    ll_heads.addView(im);
                } else {
                    SessionIconView sessionIconView = new SessionIconView(context);
                    sessionIconView.setLayoutParams(lp);
                    CutomUtil.getInstance().getGroupMembers(s.getKey(),sessionIconView);
                    ll_heads.addView(sessionIconView);
                }
            }
        }
    }

    /**
     * Configures the preview for one message type using the current messageInfo. Text types show
     * tv_content and set im_contcat to wrap height. Picture, video and goods types show a 125 dp
     * tall image. Any other type leaves the views as the layout set them.
     */
    private void setMsgInfo(int messageType) {
        switch(messageType){
            //文本消息
            case 0:
                tv_content.setVisibility(View.VISIBLE);
                im_contcat.setVisibility(View.GONE);
                tv_content.setText(messageInfo);
                im_contcat.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                im_play.setVisibility(View.GONE);
                break;
            case 32://图片
            case 1024://图文
                tv_content.setVisibility(View.GONE);
                im_contcat.setVisibility(View.VISIBLE);
                im_contcat.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getPxByDp(125)));
                Glide.with(context).applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.no_pic).error(R.drawable.no_pic)).load(messageInfo).into(im_contcat);
                im_play.setVisibility(View.GONE);
                break;
            case 64://视频
                tv_content.setVisibility(View.GONE);
                im_contcat.setVisibility(View.VISIBLE);
                im_contcat.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getPxByDp(125)));
                // The video thumbnail is chosen on a worker thread and applied on the UI thread
                // through the Activity. With neither videoShot nor a non-empty videoUrlList, no
                // image load is started and the view keeps its current content.
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        String s =messageInfo;
                        if(messageInfo.contains("file://")) {
                            messageInfo.replace("file://","");
                        }
                        ((Activity) context).runOnUiThread(new Runnable() { // 更新界面
                            @Override
                            public void run() {
                                if(videoShot !=null){
                                    Glide.with(context).applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.no_pic).error(R.drawable.no_pic)).load(videoShot).into(im_contcat);
                                }else if(videoUrlList != null && videoUrlList.size() > 0 ){
                                    Glide.with(context).applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.no_pic).error(R.drawable.no_pic)).load(videoUrlList.get(0)).into(im_contcat);
                                }
                            }
                        });
                    }
                };
                thread.start();
                // The play overlay is shown at once, before the thumbnail load runs.
                im_play.setVisibility(View.VISIBLE);
                break;
            case 768://文本
                tv_content.setVisibility(View.VISIBLE);
                im_contcat.setVisibility(View.GONE);
                im_contcat.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // This type shows text derived from messageInfo by CutomUtil.getMessageInfoTitle1
                // rather than the raw value.
                tv_content.setText(CutomUtil.getMessageInfoTitle1(messageInfo));
                im_play.setVisibility(View.GONE);
                break;
            case 1280:
                /**
                 * 商品
                 */
                tv_content.setVisibility(View.GONE);
                im_play.setVisibility(View.GONE);
                im_contcat.setVisibility(View.VISIBLE);
                im_contcat.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getPxByDp(125)));
                // For goods messages, messageInfo holds Base64 text of a JSON object whose "tuimi"
                // field is itself a JSON string, and its "image" value is loaded as the preview.
                // messageInfo is overwritten with the decoded JSON. A JSON parse error is only
                // logged, and no image load is started.
                try {
                    byte[] b = messageInfo.getBytes();
                    byte[] decode = Base64.decode(b, Base64.DEFAULT);
                    messageInfo = new String(decode);
                    JSONObject jsonObject = new JSONObject(messageInfo);
                    JSONObject jsonObjectGoods = new JSONObject(jsonObject.optString("tuimi"));
                    Glide.with(context).applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.no_pic).error(R.drawable.no_pic)).load(jsonObjectGoods.optString("image")).into(im_contcat);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;

        }

    }
    /**
     * Runs on a background thread. It reads the saved "code" from the "pinpinke" preferences
     * (empty if absent), adds the common parameters from BaseMap, and signs the map under "sign".
     * It then posts to "/nextlistcount" on the base URL string resource.
     */
    private void nextlistcount() {
        String code = context.getSharedPreferences("pinpinke", Context.MODE_PRIVATE).getString("code", "");
        Map<String,String> params = new HashMap<>();
        params.put("code",code);
        // BaseMap adds its fields before signing, so createSign sees the full parameter set.
        params = BaseMap.getMapAll(params, context);
        try {
            // If encoding fails, the exception is only logged and the request is still sent
            // without a sign entry.
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost((Activity) context, context.getResources().getString(R.string.url), "/nextlistcount", params, new
                HttpSenderPlus.HttpCallBack(){

                    @Override
                    public void onSuccessful(String data) {
                        // The "count" field is written into the name label on the UI thread. A
                        // missing field yields an empty string inside the text.
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String count = jsonObject.optString("count");
                            ((Activity) context).runOnUiThread(new Runnable() { // 更新界面
                                @Override
                                public void run() {
                                    tv_nick_name.setText("全体直属下级成员（" + count + "）人");
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failure shows the returned message as a short toast, posted to the UI
                    // thread.
                    @Override
                    public void onFail(String msg) {
                        ((Activity) context).runOnUiThread(new Runnable() { // 更新界面
                            @Override
                            public void run() {
                                ToastUtil.getInstance()._short(context, msg);
                            }
                        });

                    }
                });
    }


    public void setMessageInfoList(ArrayList<String> messageInfoList) {
        this.messageInfoList = messageInfoList;
    }

    public void setMessageTypeList(ArrayList<Integer> messageTypeList) {
        this.messageTypeList = messageTypeList;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public void setMessageInfo(String messageInfo) {
        this.messageInfo = messageInfo;
    }

    public void setDismissCallBack(DismissCallBack dismissCallBack) {
        this.dismissCallBack = dismissCallBack;
    }

    public void setPeers(HashMap<String, String> peers) {
        this.peers = peers;
    }

    /**
     * Turns a duration in milliseconds into a coarse label using whole seconds. Under 60 s gives
     * the under-one-minute text; otherwise it gives whole minutes below an hour, whole hours below
     * a day, or whole days for 1 or 2 days. For example, 7,500,000 ms is 7500 s, or 125 minutes,
     * so the minute test fails and 7500 / 3600 = 2 gives 2 hours. Longer spans fall through to a
     * formatted date.
     */
    public static String getSpaceTime(Long millisecond) {
        Long second = (millisecond / 1000);

        if (second >= 0 && second < 60) {
            return "1分钟以内";
        } else if (second / 60 > 0 && second / 60 < 60) {
            return (second / 60) + "分钟";
        } else if (second / 3600 > 0 && second / 3600 < 24) {
            return (second / 3600) + "小时";
        } else if (second / (24 * 3600) > 0 && second / (24 * 3600) < 3) {
            return (second / (24 * 3600)) + "天";
        } else {
            return getDateTimeFromMillisecond(second);
        }
    }
    /**
     * Formats an epoch value as year-month-day hours:minutes:seconds in the device's default time
     * zone, using a new formatter on each call.
     */
    public static String getDateTimeFromMillisecond(Long millisecond) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(millisecond);
        return simpleDateFormat.format(date);
    }

    /**
     * Within this class only onConfirm is called, receiving the same map passed to setPeers and
     * the extra text; the cancel button just dismisses.
     */
    public interface DismissCallBack{
        void onCanncel();
        void onConfirm(HashMap<String,String> peers,String message);
    }
}
