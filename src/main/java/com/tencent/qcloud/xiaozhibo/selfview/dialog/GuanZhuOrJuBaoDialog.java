/*
 * Shows a centered, non-cancellable user card for a person tapped in a live room. The card is
 * filled from a LiveUserCardModel, and which buttons appear depends on the type, zhuBoType and
 * getFollowFlage strings. onCreate sizes the window, builds the views, wires every button to
 * onClick and fixes jubaoType from jubaoZhubo, so setJubaoZhubo must be called before the dialog
 * is first shown. Taps either open other screens carrying the stored codes, pass the iv_gz and
 * iv_ygz actions to the GuanZhuOrJuBaoDialogListener, or send a room message plus a signed
 * /live/kickOut request. setState lets the caller switch the llGz and llYgz layouts afterwards
 * from any thread.
 */
package com.tencent.qcloud.xiaozhibo.selfview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoom;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.R;
import com.talvirio.pdk.utils.OtherUtils;
import com.tencent.qcloud.xiaozhibo.selfview.LiveCenterOtherActivity;
import com.tencent.qcloud.xiaozhibo.selfview.TouSuJuBaoActivity;
import com.tencent.qcloud.xiaozhibo.selfview.model.LiveUserCardModel;
import com.tencent.qcloud.xiaozhibo.selfview.utils.APPUtils;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class GuanZhuOrJuBaoDialog extends Dialog implements View.OnClickListener {
    public static String zhuBoCode = "";
    Context context;
    LiveUserCardModel model;
    TextView tvSign;
    RoundedImageView ivHead;
    TextView tvNickName;
    TextView tvFansCount;
    TextView tvHotsCount;
    LinearLayout llInfo;
    LinearLayout llGerenTag;
    ImageView ivGz;
    ImageView ivZy;
    LinearLayout llGz;
    ImageView ivYgz;
    LinearLayout llYgz;
    ImageView ivWdzy;
    private TextView tvTiRen;
    ImageView ivClose;
    TextView tvJuBao;
    ImageView zy1;
    private String user_type;
    private String otherCode;
    String state;
    GuanZhuOrJuBaoDialogListener mListener;
    /**
     * Selects the card layout in initView: "0" hides tv_ju_bao and shows iv_wdzy, "1" hides
     * iv_wdzy and shows one of llGz/llYgz, and any other value changes neither. It also decides
     * whether tvTiRen shows.
     */
    String type;
    String description;
    String changci_id;
    String zhuBoType;//是否是主播
    /**
     * Read only once, in onCreate, to derive jubaoType, so a later call to setJubaoZhubo has no
     * effect on a dialog that is already created.
     */
    boolean jubaoZhubo = false;
    String jubaoType;
    private MLVBLiveRoom mLiveRoom;
    /**
     * Defaults to "0" and is overwritten by the full constructor; it is sent as the roomID extra
     * when tv_ju_bao is tapped.
     */
    private String roomId = "0";

    public void setJubaoZhubo(boolean jubaoZhubo) {
        this.jubaoZhubo = jubaoZhubo;
    }

    /**
     * This constructor leaves model null, and initView reads model without a check, so a dialog
     * that will be shown needs the full constructor.
     */
    public GuanZhuOrJuBaoDialog(Context context) {
        super(context);
        this.context = context;
    }

    public GuanZhuOrJuBaoDialog(Context context, int themeResId, LiveUserCardModel model, String type, String otherCode, String user_type, String isZhuBo, String changci_id, String roomId) {
        super(context, themeResId);
        this.context = context;
        this.model = model;
        this.type = type;
        this.otherCode = otherCode;
        this.user_type = user_type;
        this.zhuBoType = isZhuBo;
        this.changci_id = changci_id;
        this.roomId = roomId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zhi_bo_user_card);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Sets the width to 80% of AndroidUtils.getWidth, truncated to int; for example 1080
        // becomes 864.
        lp.width = (int) (AndroidUtils.getWidth(context) * 0.8);
        dialogWindow.setAttributes(lp);
        initView();
        initEvent();
        mLiveRoom = MLVBLiveRoom.sharedInstance(context);
        // jubaoType is "0" when jubaoZhubo is true and "1" otherwise. It goes out as
        // informant_type from both the tv_ju_bao and the profile buttons.
        if (jubaoZhubo) {//是否选定主播
            jubaoType = "0";
        }else {
            jubaoType = "1";
        }
    }

    private void initView() {
        tvJuBao = (TextView) findViewById(R.id.tv_ju_bao);
        tvTiRen = (TextView) findViewById(R.id.tv_ti_ren);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivHead = (RoundedImageView) findViewById(R.id.iv_head);
        tvNickName = (TextView) findViewById(R.id.tv_nick_name);
        tvFansCount = (TextView) findViewById(R.id.tv_fans_count);
        tvHotsCount = (TextView) findViewById(R.id.tv_hots_count);
        llInfo = (LinearLayout) findViewById(R.id.ll_info);
        llGerenTag = (LinearLayout) findViewById(R.id.ll_geren_tag);
        tvSign = (TextView) findViewById(R.id.tv_sign);
        ivWdzy = (ImageView) findViewById(R.id.iv_wdzy);
        ivGz = (ImageView) findViewById(R.id.iv_gz);
        ivZy = (ImageView) findViewById(R.id.iv_zy);
        llGz = (LinearLayout) findViewById(R.id.ll_gz);
        ivYgz = (ImageView) findViewById(R.id.iv_ygz);
        zy1 = (ImageView) findViewById(R.id.zy1);
        llYgz = (LinearLayout) findViewById(R.id.ll_ygz);
        //设置用户头像
        Glide.with(context).load(model.getHeadPortrait()).into(ivHead);
        if ("0".equals(type)) {//点击的是观众头像
            //我的主页显示或屏蔽
            tvJuBao.setVisibility(View.GONE);
            ivWdzy.setVisibility(View.VISIBLE);
        } else if ("1".equals(type)) {//点击的是主播头像
            ivWdzy.setVisibility(View.GONE);
            // A getFollowFlage value other than "0" or "1" leaves both llGz and llYgz at whatever
            // visibility the layout file gives them.
            if ("0".equals(model.getFollowFlage())) {//判断关注或者已关注状态
                llYgz.setVisibility(View.GONE);
                llGz.setVisibility(View.VISIBLE);
            } else if ("1".equals(model.getFollowFlage())) {
                llYgz.setVisibility(View.VISIBLE);
                llGz.setVisibility(View.GONE);
            }
        }
        // zhuBoType "1" hides tvTiRen whatever type is. Otherwise type decides: for example,
        // zhuBoType "0" with type "1" shows it, and with type "0" hides it. Any other type keeps
        // the layout default.
        if ("1".equals(zhuBoType)) {//主播踢人按钮隐藏
            tvTiRen.setVisibility(View.GONE);
        } else if ("1".equals(type)){
            tvTiRen.setVisibility(View.VISIBLE);
        }else if ("0".equals(type)){
            tvTiRen.setVisibility(View.GONE);
        }
        tvNickName.setText(model.getNickName());//设置昵称
        // A null or empty fan count is replaced by "0" before OtherUtils.formatMoney1 formats it.
        tvFansCount.setText("粉丝" + OtherUtils.formatMoney1(TextUtils.isEmpty(model.getFansNums()) ? "0" : model.getFansNums()));
        // Only a videoStatus of exactly "0" shows the fixed label in #F44866. Null or any other
        // value shows the heat text in #4E4E4E.
        if (model.getVideoStatus() != null && model.getVideoStatus().equals("0")) {
            tvHotsCount.setText("从未开播");
            tvHotsCount.setTextColor(Color.parseColor("#F44866"));
        } else {
            tvHotsCount.setText("累计热度"+model.getHeat());
            tvHotsCount.setTextColor(Color.parseColor("#4E4E4E"));
        }
        tvSign.setText(model.getAutograph());
    }

    private void initEvent() {
        tvTiRen.setOnClickListener(this);
        tvJuBao.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        ivWdzy.setOnClickListener(this);
        ivGz.setOnClickListener(this);
        ivZy.setOnClickListener(this);
        ivYgz.setOnClickListener(this);
        zy1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_ju_bao) {//举报
            // The current user's code comes from the "pinpinke" preferences under "code", and is
            // empty if it was never saved.
            SharedPreferences sp = context.getSharedPreferences("pinpinke", Context.MODE_PRIVATE);
            String user_code = sp.getString("code", "");
            // 点击进入针对于个人的举报页面
            Intent intent = new Intent(context, TouSuJuBaoActivity.class);
            intent.putExtra("code", user_code);
            intent.putExtra("otherCode", otherCode);
            intent.putExtra("roomID", roomId);
            intent.putExtra("live_id", changci_id);
            // live_name and live_url are always sent as "0" and informant_duoke_type as "1"; only
            // the codes, room, session and jubaoType vary.
            intent.putExtra("live_name", "0");
            intent.putExtra("live_url", "0");
            intent.putExtra("duoke_type", user_type);
            intent.putExtra("informant_duoke_type", "1");
            intent.putExtra("informant_type", jubaoType);
            context.startActivity(intent);
        } else if (i == R.id.tv_ti_ren) {
            // Sends the custom room message with command 1002 carrying otherCode first, then
            // starts the server request on a background thread. The dialog stays open afterwards.
            mLiveRoom.sendRoomCustomMsg(String.valueOf(1002), otherCode, null);
            tiRen(otherCode, user_type);
        } else if (i == R.id.iv_close) {
            dismiss();
        } else if (i == R.id.iv_wdzy) {//进入主页
            try {
                // The target Activity is loaded by class name. If it cannot be found, only the
                // stack trace is printed and the dismiss below still closes the card.
                Class clazz = Class.forName("com.talvirio.pdk.activity.live.LiveActivity");
                Intent intent = new Intent(context, clazz);
                intent.putExtra("wo_zhubo","1");
                // The same "wo_zhubo" flag is passed both as an Intent extra and as a value saved
                // through SharedPfUtils.
                SharedPfUtils.saveData(context, "wo_zhubo","1");
                context.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            dismiss();
        } else if (i == R.id.iv_gz) {//关注
            // mListener is called without a null check, so setListener must run before iv_gz or
            // iv_ygz can be tapped. The card does not switch llGz/llYgz here; setState does that.
            mListener.guanZhu(otherCode, user_type, model.getNickName());
        } else if (i == R.id.iv_zy||i == R.id.zy1) {//进入主页
            //个人中心我的主页
            Intent intent = new Intent(context, LiveCenterOtherActivity.class);
            intent.putExtra("type", user_type);
            intent.putExtra("user_id", otherCode);//用户code码
            intent.putExtra("informant_type", jubaoType);
            intent.putExtra("changci_id", changci_id);
            context.startActivity(intent);
            dismiss();
        } else if (i == R.id.iv_ygz) {//取消关注
            mListener.cancelGuanZhu(otherCode, user_type);
        }
    }

    //踢出观众
    private void tiRen(final String otherCode, final String user_type) {
        // The request is built and sent off the UI thread. context must be an Activity, because
        // doPost and the failure toast both cast it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", APPUtils.getUserCode(context));
                params.put("sceneNums", changci_id);
                params.put("otherCode", otherCode);
                params.put("user_type", user_type);
                // BaseMap.getMapAll returns the map that replaces params, so the sign computed
                // next covers the merged parameters.
                params = BaseMap.getMapAll(params, context);
                try {
                    // If createSign throws UnsupportedEncodingException, the request is still
                    // posted, only without a "sign" entry.
                    String sign = HttpConBase.createSign(params);
                    params.put("sign", sign);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost((Activity) context, APPUtils.getBaseurl(context), "/live/kickOut", params, new HttpSenderPlus.HttpCallBack() {
                    // Success gives no feedback and does not close the card.
                    @Override
                    public void onSuccessful(String data) {
                    }

                    // The toast is posted through runOnUiThread, so it is created on the UI thread
                    // whichever thread calls onFail.
                    @Override
                    public void onFail(final String msg) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(msg, context);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    public void setListener(GuanZhuOrJuBaoDialogListener listener) {
        this.mListener = listener;
    }

    /**
     * "0" shows llGz and hides llYgz; any other value, null included, does the opposite. Unlike
     * initView, this treats everything that is not "0" like "1". context must be an Activity for
     * the runOnUiThread call.
     */
    public void setState(final String type) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("0".equals(type)) {
                    llYgz.setVisibility(View.GONE);
                    llGz.setVisibility(View.VISIBLE);
                } else {
                    llYgz.setVisibility(View.VISIBLE);
                    llGz.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Receives the iv_gz and iv_ygz taps with the target's code and user_type; guanZhu also
     * receives the model's nick name.
     */
    public interface GuanZhuOrJuBaoDialogListener {
        void guanZhu(String otherCode, String user_type, String changeNickName);

        void cancelGuanZhu(String otherCode, String user_type);
    }
}
