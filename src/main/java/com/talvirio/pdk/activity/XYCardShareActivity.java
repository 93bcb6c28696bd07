/*
 * Loads one card's details, shows them on screen and in a separate share-card layout, and lets the
 * user copy the card's text or share an image of that layout to WeChat chat or Moments. onCreate
 * reads card_id and share_type from the intent and, when online, submits an XYCardThread with a
 * MyHandler to a thread pool. The handler parses the JSON reply, stores it in mXyCardInfo and
 * fills both sets of views, including a QR code. Copying waits until mXyCardInfo holds share text.
 * Sharing snapshots mLlShareCard into a saved bitmap and passes its path on.
 */
package com.talvirio.pdk.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talvirio.pdk.R;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.XYCardInfo;
import com.talvirio.pdk.thread.XYCardThread;
import com.talvirio.pdk.utils.BitmapUtisl;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.ShareGoodsDialog;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils_erweima.QRCodeUtil;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.ZHFTDialog;

public class XYCardShareActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.iv_card)
    RoundedImageView ivCard;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_card_money)
    TextView tvCardMoney;
    @BindView(R.id.tv_money_desc)
    TextView tvMoneyDesc;
    @BindView(R.id.tv_share_explain)
    TextView tvShareExplain;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.ll_copy)
    LinearLayout llCopy;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.ll_weixin_friend)
    LinearLayout llWeixinFriend;
    /**
     * Receives the request results; it is created in onCreate before the request thread that is
     * given it starts.
     */
    private MyHandler mHandler;
    @BindView(R.id.iv_share_card)
    RoundedImageView mIvShareCard;
    @BindView(R.id.tv_share_card_name)
    TextView mTvShareCardName;
    @BindView(R.id.tv_share_level)
    TextView mTvShareLevel;
    @BindView(R.id.tv_share_policy)
    TextView mTvSharePolicy;
    @BindView(R.id.tv_share_money_type)
    TextView mTvShareMoneyType;
    @BindView(R.id.iv_share_qr_code)
    ImageView mIvShareQrCode;
    /**
     * Root of the layout rendered to a bitmap when sharing, so the image holds whatever its child
     * views show at click time.
     */
    @BindView(R.id.ll_share_card)
    LinearLayout mLlShareCard;
    /**
     * Taken from the intent extras and passed unchanged to XYCardThread; either may be null if the
     * extra is absent.
     */
    private String mCard_id;
    private String mShare_type;
    /**
     * Stays null until a reply with code "0" is parsed, and the copy action checks for that.
     */
    private XYCardInfo mXyCardInfo;
    /**
     * Shown by toShare and dismissed in onResume.
     */
    private CustomLoadingDialog loadingDialog;
    private String mShortUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xycard_layout);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.topcoloryellow);
        loadingDialog = new CustomLoadingDialog(this, R.style.CustomDialog);
        Intent intent = getIntent();
        mCard_id = intent.getStringExtra("card_id");
        mShare_type = intent.getStringExtra("share_type");
        mHandler = new MyHandler(this);
        // With no connection only a toast is shown and no request is made, so mXyCardInfo stays
        // null and copy keeps reporting that data is not loaded.
        if (NetJudgeUtils.getNetConnection(this)) {
            ThreadPollFactory.getNormalPool().execute(new XYCardThread(mHandler, this, SplashActivity.code, mCard_id, mShare_type));
        } else {
            ToastUtils.show("您的网络不给力，请检查更新!");
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_copy, R.id.ll_weixin, R.id.ll_weixin_friend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                // Applied after finish so the closing uses the left-in, right-out slide animation.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
            case R.id.ll_copy:
                // Blocks copying until a reply has been parsed and its share text is non-empty.
                if (mXyCardInfo == null || TextUtils.isEmpty(mXyCardInfo.getShare_text())) {
                    ToastUtils.show("数据未加载完成，请稍后再试！");
                }else {
                    if (!TextUtils.isEmpty(mXyCardInfo.getShare_text())) {
                        // Copies the share text, a CRLF and space, then the labelled apply URL;
                        // for example, text "A" with a null URL copies "A\r\n 【申请地址】".
                        OtherUtils.copyToBoard1(mXyCardInfo.getShare_text() + "\r\n " + "【申请地址】" + (mXyCardInfo.getApply_url() == null ? "" : mXyCardInfo.getApply_url()), this, "复制成功");
                    } else {
                        ToastUtils.show("文案不能为空!");
                    }
                }
               break;
            case R.id.ll_weixin:
                // Sharing goes ahead only when WeChat is reported installed; otherwise a toast
                // asks the user to install it.
                if (!OtherUtils.isWeixinAvilible(this)) {
                    ToastUtils.show("请安装微信");
                } else {
                    toShare(Wechat.NAME);
                }
                break;
            case R.id.ll_weixin_friend:
                if (!OtherUtils.isWeixinAvilible(this)) {
                    ToastUtils.show("请安装微信");
                } else {
                    toShare(WechatMoments.NAME);
                }
                break;
        }
    }

    /**
     * Both branches save the snapshot under a per-target name ("weixin" or "friend") and pass that
     * path to shareDemoPicture with the matching platform name.
     */
    private void toShare(String wxsharename) {
        if (NetJudgeUtils.getNetConnection(this)) {
            // The snapshot is taken before the loading dialog appears, from the share card as
            // currently filled.
            Bitmap bitmap = OtherUtils.loadBitmapFromView(mLlShareCard);
            if (!loadingDialog.isShowing()) {
                // Showing only when not already showing avoids a second show call on repeated
                // taps.
                loadingDialog.show();
            }
            if (Wechat.NAME.equals(wxsharename)) {
               String path= BitmapUtisl.saveBitmap(this,bitmap,"weixin");
                ShareGoodsDialog.shareDemoPicture(Wechat.NAME,path);
            } else if (WechatMoments.NAME.equals(wxsharename)) {
               String path= BitmapUtisl.saveBitmap(this,bitmap,"friend");
                ShareGoodsDialog.shareDemoPicture(WechatMoments.NAME,path);
            }
        } else {
            ToastUtils.show("网络未连接！");
        }
    }

    /**
     * Reaches the activity through a WeakReference and returns early once that reference is
     * cleared.
     */
    private class MyHandler extends Handler {
        private WeakReference<XYCardShareActivity> mWeakReference = null;

        MyHandler(XYCardShareActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            XYCardShareActivity mainActivity = mWeakReference.get();
            if (mainActivity == null) {
                return;
            }
            // isDestroyed exists only from API 17, so older devices check isFinishing alone; the
            // reply is ignored on a destroyed or finishing activity.
            boolean isRun = false;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (mainActivity != null && !mainActivity.isDestroyed() && !mainActivity.isFinishing()) {
                    isRun = true;
                }
            } else {
                if (mainActivity != null && !mainActivity.isFinishing()) {
                    isRun = true;
                }
            }
            if (isRun) {
                // Message 0 carries the reply JSON string in obj; its "code" picks the path: "0"
                // success, "-99" a dialog, anything else an error toast.
                if (msg.what == 0) {
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        String code = json.getString("code");
                        String data = json.getString("data");
                        if ("0".equals(code)) {
                            // The parsed object replaces mXyCardInfo, which the copy action and
                            // later reads depend on.
                            mXyCardInfo = ParseJsonCommon.parseJsonDataToObjectInner(data, XYCardInfo.class);
                            Log.i("111111",mXyCardInfo.toString());
                            // The image is loaded only for a non-empty URL, into both the visible
                            // card and the share card.
                            if (mXyCardInfo.getImage_url() != null && !mXyCardInfo.getImage_url().isEmpty()) {
                                Glide.with(XYCardShareActivity.this).load(mXyCardInfo.getImage_url()).apply(OtherUtils.getOptions()).into(ivCard);
                                Glide.with(XYCardShareActivity.this).load(mXyCardInfo.getImage_url()).apply(OtherUtils.getOptions()).into(mIvShareCard);
                            }
                            // Null fields are shown as empty strings rather than left unset.
                            tvCardName.setText(mXyCardInfo.getCard_name() == null ? "" : mXyCardInfo.getCard_name());
                            mTvShareCardName.setText(mXyCardInfo.getCard_name() == null ? "" : mXyCardInfo.getCard_name());
                            tvTitle.setText(mXyCardInfo.getTitle() == null ? "" : mXyCardInfo.getTitle());
                            mTvShareLevel.setText(mXyCardInfo.getLevel() == null ? "" : mXyCardInfo.getLevel());
                            mTvSharePolicy.setText(mXyCardInfo.getPolicy() == null ? "" : mXyCardInfo.getPolicy());
                            mTvShareMoneyType.setText(mXyCardInfo.getType() == null ? "" : mXyCardInfo.getType());
                            // The QR view's current width is used for both sides, giving a square
                            // image; it is set only when a bitmap is returned.
                            Bitmap bitmap = QRCodeUtil.createQRImage(mXyCardInfo.getUrl(), mIvShareQrCode.getWidth(), mIvShareQrCode.getWidth());
                            if (bitmap != null) {
                                mIvShareQrCode.setImageBitmap(bitmap);
                            }
                            // The apply-address label is added only when the URL is non-null; a
                            // null URL shows nothing.
                            tvUrl.setText(mXyCardInfo.getApply_url() == null ? "" : "【申请地址】" + mXyCardInfo.getApply_url());
                            tvShareExplain.setText(mXyCardInfo.getShare_text() == null ? "" : mXyCardInfo.getShare_text());
                            tvMoneyDesc.setText(mXyCardInfo.getBack_type_str() == null ? "" : mXyCardInfo.getBack_type_str());
                            // The amount is shown with a 元 suffix appended.
                            tvCardMoney.setText(mXyCardInfo.getMoney() + "元");
                        } else if ("-99".equals(code)) {
                            // The -99 dialog appears only when OtherUtils.getMyCode returns a
                            // non-empty value.
                            if (!TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))) {
                                final String errorMsg = json.getString("errorMsg");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // ZHFTDialog.dialogCount is a shared static counter; a
                                        // dialog is shown only while it is zero, and the count is
                                        // raised right after showing, so repeated -99 replies
                                        // don't stack dialogs.
                                        if (ZHFTDialog.dialogCount == 0) {
                                            ZHFTDialog zhftDialog = new ZHFTDialog(XYCardShareActivity.this, R.style.custom_dialog2);
                                            zhftDialog.show();
                                            zhftDialog.setDesc(errorMsg);
                                            ++ZHFTDialog.dialogCount;
                                        }
                                    }
                                });
                            }
                        } else {
                            // A missing "errorMsg" key throws JSONException and falls to the catch
                            // below.
                            String errormsg = json.getString("errorMsg");
                            ToastUtils.show(errormsg);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show("网络异常，请检查网络设置");
                    }
                }
                // Message 2 reports a failed request with a toast.
                if (msg.what == 2) {
                    ToastUtils.show("请求失败");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen, such as after leaving for WeChat, closes any loading dialog
        // that toShare left showing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
