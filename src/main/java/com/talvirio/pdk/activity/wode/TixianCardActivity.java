/*
 * Collects a payee's real name, ID number, bank card number, phone and front and back ID photos,
 * then submits a withdrawal request. onCreate fills the form from intent extras. Tapping a photo
 * area opens an image picker; onActivityResult checks the file size and, on a pool thread,
 * Base64-encodes it and posts it with uploadImage, whose reply string becomes id_card_front or
 * id_card_back. Confirm validates every field and opens a summary dialog whose OK button runs
 * TXRealThread with the handler hd. MyHandler reads the reply; on code "0" it shows a success
 * dialog and finishes with RESULT_OK 2.5 seconds later.
 */
package com.talvirio.pdk.activity.wode;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.lcw.library.imagepicker.ImagePicker;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.thread.TXRealThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.BankCardTextWatcher;
import com.tencent.qcloud.uikit.api.GlideLoader;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;
import com.talvirio.pdk.view.CustomStatus.CustomStatusView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;
import rx.com.httpsender.ZHFTDialog;

public class TixianCardActivity extends BaseActivity{


    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_id_card)
    EditText mEtIdCard;
    @BindView(R.id.et_back_card)
    EditText mEtBackCard;
    @BindView(R.id.tv_desc_card)
    TextView mTvDescCard;
    /**
     * Set in onCreate from the intent extras of the same names; onCreate copies them into the
     * views once, and later reads go to the views.
     */
    private String mReal_name;
    private String mBank_card;
    private String mId_card;
    /**
     * A reference to this activity, assigned in onCreate. It serves as the Context for the image
     * picker, Glide, dialogs and toasts, including inside anonymous callbacks.
     */
    private TixianCardActivity mTouSuJuBaoActivity;
    private String mTixian_money;
    private String mTixian_card_title;
    private CustomLoadingDialog mCustomLoadingDialog;
    /**
     * Created in onCreate on the main thread. It is passed to TXRealThread to receive the submit
     * result and also schedules the delayed success-dialog steps.
     */
    private MyHandler hd;
    /**
     * Kept in a field so the delayed runnable posted after a successful submit can dismiss it.
     */
    private Dialog mSuccessDialog;

    @BindView(R.id.tv_number)
    TextView mTvNumber;
    private CustomStatusView mStatusView;
    /**
     * Used only to build the package: URI that the permission dialog's settings button opens.
     */
    private String mPackName = "com.tencent.qcloud.tim.tuikit";
    private AlertDialog mPermissionDialog;

    @BindView(R.id.im_id_card_zheng)
    ImageView im_id_card_zheng;
    @BindView(R.id.et_id_card_zheng)
    RelativeLayout et_id_card_zheng;
    @BindView(R.id.zheng_close)
    ImageView zheng_close;

    @BindView(R.id.im_id_card_fan)
    ImageView im_id_card_fan;
    @BindView(R.id.et_id_card_fan)
    RelativeLayout et_id_card_fan;
    @BindView(R.id.fan_close)
    ImageView fan_close;

    @BindView(R.id.et_phone)
    EditText et_phone;

    String zheng = "";
    String fan = "";

    /**
     * Hold the photo value to send: first the intent extra, then the upload reply. A close tap
     * sets it to "", and confirm rejects both null and "".
     */
    private String id_card_front;
    private String id_card_back;
    /**
     * Starts from the extra and is overwritten with the phone field on each confirm.
     * showTixianDialog displays it and TXRealThread submits it.
     */
    private String real_mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            {
                setTranslucentStatus(true);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintResource(R.color.topcoloryellow);
            }
        }
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_tixian_card);
        mTouSuJuBaoActivity = this;
        // ButterKnife.bind has to follow setContentView; before that the @BindView views cannot be
        // found.
        ButterKnife.bind(this);
        // The card number field can hold spaces, so the OK handler strips them before submitting.
        BankCardTextWatcher.bind(mEtBackCard);
        mReal_name = getIntent().getStringExtra("real_name");
        mBank_card = getIntent().getStringExtra("bank_card");
        mId_card = getIntent().getStringExtra("id_card");
        mTixian_money = getIntent().getStringExtra("tixian_money");
        mTixian_card_title = getIntent().getStringExtra("tixian_card_title");

        id_card_front = getIntent().getStringExtra("id_card_front");
        id_card_back = getIntent().getStringExtra("id_card_back");
        real_mobile = getIntent().getStringExtra("real_mobile");

        // A preview is loaded only for a non-null extra. An empty string still reaches addPic, but
        // confirm rejects it.
        if (id_card_front != null) {
            addPic(id_card_front, 0);//身份证
        }
        if (id_card_back != null) {
            addPic(id_card_back, 1);//身份证
        }
        if (real_mobile != null) {
            et_phone.setText(real_mobile);
        }


        mTvNumber.setText(mTixian_money);
        mEtName.setText(mReal_name);
        mEtName.setSelection(mEtName.getText().toString().trim().length());
        mEtIdCard.setText(mId_card);
        mEtBackCard.setText(mBank_card);
        // Turns the literal four-character sequence backslash-r-backslash-n into a real line
        // break. The extra must be present, or this call throws a NullPointerException.
        mTixian_card_title = mTixian_card_title.replace("\\r\\n", "\n");
        mTvDescCard.setText(mTixian_card_title);

        mCustomLoadingDialog = new CustomLoadingDialog(this, R.style.CustomDialog);
        hd = new MyHandler(this);
        // This dialog covers the photo upload. onActivityResult shows it, and every upload path
        // dismisses it.
        loadingDialog = new LoadingDialog(mTouSuJuBaoActivity, R.style.custom_dialog2);
        loadingDialog.setLoadingStr("图片上传中");
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TixianCardActivity");
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TixianCardActivity");
        MobclickAgent.onPause(this);
        // getCurrentFocus() returns null when no view has focus. The resulting
        // NullPointerException is caught here, so the keyboard hide is simply skipped.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (RuntimeException e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a held back key counts, so repeats cannot call finish twice.
        // The slide animation is the same as the back button's.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_back, R.id.tv_tx_confirm, R.id.et_id_card_zheng, R.id.zheng_close, R.id.et_id_card_fan, R.id.fan_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;

            case R.id.et_id_card_zheng:
                // Request code 100 marks the front photo; onActivityResult maps it to upload type
                // 0.
                ImagePicker.getInstance().setTitle("标题").showCamera(true).showImage(true).showVideo(false).setMaxCount(1).setSingleType(true).setImageLoader(new GlideLoader()).start(mTouSuJuBaoActivity, 100);
                break;

            case R.id.zheng_close:
                // Clearing to "" makes the confirm check fail until a new front photo is uploaded.
                id_card_front = "";
                zheng_close.setVisibility(View.GONE);
                im_id_card_zheng.setImageBitmap(null);
                break;

            case R.id.et_id_card_fan:
                // Request code 200 marks the back photo, upload type 1.
                ImagePicker.getInstance().setTitle("标题").showCamera(true).showImage(true).showVideo(false).setMaxCount(1).setSingleType(true).setImageLoader(new GlideLoader()).start(mTouSuJuBaoActivity, 200);
                break;

            case R.id.fan_close:
                id_card_back = "";
                fan_close.setVisibility(View.GONE);
                im_id_card_fan.setImageBitmap(null);
                break;

            // Checks run in a fixed order, and the first failure shows a toast and returns. Empty
            // fields come first, then phone length, both photos, ID format and network.
            case R.id.tv_tx_confirm:
                String name = mEtName.getText().toString().trim();
                String idCard = mEtIdCard.getText().toString().trim();
                String banckCard = mEtBackCard.getText().toString().trim();
                String etPhone = et_phone.getText().toString().trim();
                real_mobile=et_phone.getText().toString().trim();

                if (name.isEmpty()) {
                    ToastUtils.show("请填写真实姓名");
                    return;
                }
                if (idCard.isEmpty()) {
                    ToastUtils.show("请填写身份证号");
                    return;
                }
                if (banckCard.isEmpty()) {
                    ToastUtils.show("请填写银行卡号");
                    return;
                }
                if (etPhone.isEmpty()) {
                    ToastUtils.show("请填写手机号");
                    return;
                }
                // Only a minimum length is enforced. "1380013800" (10 characters) is rejected; a
                // 12-character entry passes.
                if (etPhone.length() < 11) {
                    ToastUtils.show("手机号不正确");
                    return;
                }
                if (TextUtils.isEmpty(id_card_front)) {
                    ToastUtils.show("请选择身份证照片");
                    return;
                }
                if (TextUtils.isEmpty(id_card_back)) {
                    ToastUtils.show("请选择身份证照片");
                    return;
                }

                if (!OtherUtils.isIDNumber(idCard)) {
                    ToastUtils.show("身份证号格式有误,请重新填写");
                    return;
                }
                if (NetJudgeUtils.getNetConnection(this)) {
                    // Passes the trimmed form values and the amount from the extra. The dialog
                    // reads real_mobile, which was just refreshed above.
                    showTixianDialog(idCard, name, mTixian_money, banckCard);
                } else {
                    ToastUtils.show("网络异常，请检查网络设置！");
                }

                break;
        }
    }


    /*
    展示提示框
     */
    private void showTipDialog(String content) {
        // Each call builds a new dialog, so the isShowing check is always false and every call
        // shows a dialog.
        final Dialog tipDialog = new Dialog(this, R.style.FullHeightDialog);
        tipDialog.setCanceledOnTouchOutside(true);
        if (!tipDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.tip_dialog, null);
            // Width is 300dp converted to pixels, and height is one fifth of the screen height; a
            // 1920px screen gives 384px.
            tipDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this, 300), (AndroidUtils.getHeight(this)) * 1 / 5));
            TextView tv_ok = (TextView) view.findViewById(R.id.dialog_ok);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_content.setText(content);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipDialog.dismiss();
                }
            });
            tipDialog.show();
        }
    }


    /*
     提现
     */
    private void showTixianDialog(final String id_card, final String name, final String money, final String bank_card) {
        final Dialog txDialog = new Dialog(this, R.style.FullHeightDialog);
        // Outside touches do not close this dialog, so only OK or Cancel ends it.
        txDialog.setCanceledOnTouchOutside(false);
        if (!txDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.tx_dialog_card, null);
            txDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this, 300), LinearLayout.LayoutParams.WRAP_CONTENT));

            TextView dialog_id_card = (TextView) view.findViewById(R.id.tv_id_card);
            TextView dialog_name = (TextView) view.findViewById(R.id.tv_name);
            TextView dialog_money = (TextView) view.findViewById(R.id.tv_tx_money);
            TextView dialog_bank_card = (TextView) view.findViewById(R.id.tv_bank_card);
            TextView tv_bank_phone = (TextView) view.findViewById(R.id.tv_bank_phone);


            dialog_id_card.setText(id_card);
            dialog_name.setText(name);
            // The amount is shown as the raw string with the 元 suffix.
            dialog_money.setText(money + "元");
            dialog_bank_card.setText(bank_card);
            tv_bank_phone.setText(real_mobile);

            final TextView dialog_no = (TextView) view.findViewById(R.id.dialog_no);
            final TextView dialog_ok = (TextView) view.findViewById(R.id.dialog_ok);
            // When OtherUtils.isFastClick() reports a fast click on OK, only a toast is shown.
            // Cancel always works in this dialog.
                dialog_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fast click only shows a toast and leaves the dialog open, which blocks
                        // duplicate submissions.
                        if (OtherUtils.isFastClick()) {
                            ToastUtils.show("请勿多次点击");
                            return;
                        }
                        if (NetJudgeUtils.getNetConnection(TixianCardActivity.this)) {
                            /*
                            提交提现请求
                             */
                            String bankCard = bank_card.replace(" ", "");
                            // The request runs on a pool thread, and its result returns through
                            // hd. The arguments are positional: login code, name, ID number,
                            // stripped card, amount, "1", both photo values and phone; every other
                            // slot is an empty string.
                            ThreadPollFactory.getNormalPool().execute(new TXRealThread(hd, TixianCardActivity.this, SplashActivity.code, "", name,
                                    id_card, "", bankCard, "", "", money, "", "", "1", "", id_card_front, id_card_back, real_mobile));
                            // The dialog closes only after the request is dispatched. Without a
                            // network it stays open so the user can retry.
                            txDialog.dismiss();
                        } else {
                            ToastUtils.show("网络异常，请检查网络设置！");
                        }
                    }
                });
            dialog_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txDialog.dismiss();
                }
            });
            txDialog.show();
        }
    }


    /*
   handler 弱引用
    */
    private class MyHandler extends Handler {
        /**
         * The activity is held weakly, so a reply arriving after the screen is gone finds null and
         * is dropped.
         */
        private WeakReference<TixianCardActivity> mWeakReference = null;

        MyHandler(TixianCardActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final TixianCardActivity mainActivity = mWeakReference.get();
            boolean isDeath = false;
            // isDestroyed exists from API 17. On older versions only isFinishing can be checked.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (mainActivity != null && !mainActivity.isDestroyed() && !mainActivity.isFinishing()) {
                    isDeath = true;
                }
            } else {
                if (mainActivity != null && !mainActivity.isFinishing()) {
                    isDeath = true;
                }
            }
            // isDeath is true only when the activity is alive and not finishing. In any other
            // state the message is ignored.
            if (isDeath) {
                // what 1 carries a JSON string in obj. Code "0" means success; "-99" shows a
                // shared dialog; any other code toasts the server's errorMsg.
                if (msg.what == 1) {
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        String code = json.getString("code");
                        if (code.equals("0")) {
                            showSuccessDialog();
                            // After 2500 ms the amount is reset to "0", the success dialog closes,
                            // and the activity finishes with RESULT_OK. The dialog's 800 ms
                            // animation runs inside this wait.
                            hd.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mTvNumber.setText("0");
                                    mSuccessDialog.dismiss();
                                    setResult(RESULT_OK, new Intent());
                                    finish();
                                }
                            }, 2500);
                        } else if ("-99".equals(code)) {
                            // Shown only when a stored code exists. The static dialogCount keeps
                            // this to one such dialog while the count is nonzero.
                            if (!TextUtils.isEmpty(OtherUtils.getMyCode(OtherUtils.getContext()))) {
                                final String errorMsg = json.getString("errorMsg");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (ZHFTDialog.dialogCount == 0) {
                                            ZHFTDialog dialog12 = new ZHFTDialog(OtherUtils.getContext(), R.style.custom_dialog2);
                                            dialog12.show();
                                            dialog12.setDesc(errorMsg);
                                            ZHFTDialog.dialogCount++;
                                        }
                                    }
                                });
                            }
                        } else {
                            ToastUtils.show(mainActivity, json.getString("errorMsg"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(mainActivity, "提现失败!");
                    }
                }
                // what 2 is the failure signal and gets the same generic toast.
                if (msg.what == 2) {
                    ToastUtils.show(mainActivity, "提现失败!");
                }

            }
        }
    }

    /**
     * The dialog starts in its loading state and switches to success after 800 ms. It is stored in
     * mSuccessDialog so the handler's 2500 ms runnable can dismiss it.
     */
    private void showSuccessDialog() {
        mSuccessDialog = new Dialog(this, R.style.FullHeightDialog);
        mSuccessDialog.setCanceledOnTouchOutside(true);
        if (!mSuccessDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.success_dialog, null);
            mSuccessDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this, 300), LinearLayout.LayoutParams.WRAP_CONTENT));
            mStatusView = (CustomStatusView) view.findViewById(R.id.success_status);
            final TextView tvSuccess = (TextView) view.findViewById(R.id.tv_success);
            mStatusView.loadLoading();
            hd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mStatusView.loadSuccess();
                    tvSuccess.setText("提现成功");

                }
            }, 800);
            mSuccessDialog.show();
        }
    }

    /*
    取消权限对话框
     */
    private void cancelPermissionDialog() {
        // Assumes the dialog already exists; only the dialog's own buttons call this.
        mPermissionDialog.cancel();
    }

    /*
    显示权限对话框
    */
    private void showPermissionDialog() {
        // The dialog is built once and reused on later calls.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder((mTouSuJuBaoActivity)).setMessage("使用该功能，需要开启权限，鉴于您禁用相关权限，请手动设置开启权限").
                    setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();

                            // Opens the system app-details settings page for the package named in
                            // mPackName.
                            Uri packageURI = Uri.parse("package:" + mPackName);
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            mTouSuJuBaoActivity.startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                        }
                    }).create();
        }
        mPermissionDialog.show();
    }

    /*
权限申请
 */
    private boolean checkStoragePermisson(Activity activity, String permisson) {
        // Below API 23 this always returns true. On 23 and up, a missing permission shows the
        // settings dialog and returns false; no runtime request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ActivityCompat.checkSelfPermission(activity, permisson);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                this.showPermissionDialog();
                return false;
            }
        }
        return true;
    }


    /**
     * type 0 loads into the front image view and any other value into the back view. picPath is
     * whatever string is stored, either an extra or an upload reply, and goes straight to Glide.
     */
    private void addPic(String picPath, Integer type) {
        ImageView view = (ImageView) findViewById(R.id.im_id_card_zheng);
        if (type == 0) {
            ImageView im = (ImageView) findViewById(R.id.im_id_card_zheng);
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.id_card_fan).error(R.mipmap.id_card_fan);
            Glide.with(mTouSuJuBaoActivity).applyDefaultRequestOptions(options).load(picPath).into(im);
        } else {
            ImageView im = (ImageView) findViewById(R.id.im_id_card_fan);
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.id_card_zheng).error(R.mipmap.id_card_zheng);
            Glide.with(mTouSuJuBaoActivity).applyDefaultRequestOptions(options).load(picPath).into(im);
        }
    }

    private LoadingDialog loadingDialog;

    /*
    上传图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The loading dialog appears before the result is checked. The size, error, null-data and
        // upload callback paths each dismiss it.
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
        if (data != null) {
            final ArrayList<String> mImagePaths = data.getStringArrayListExtra("selectItems");
            if (mImagePaths != null) {
                // The picker was limited to one item, so only the first path is used.
                File file = new File(mImagePaths.get(0));
                FileInputStream mFIS = null;
                try {
                    mFIS = new FileInputStream(file);
                    // available() serves as the file size. The limit is 2 × 1024 × 1024 =
                    // 2,097,152 bytes, so a 3,000,000-byte photo is rejected with a toast.
                    if (mFIS.available() > 1024 * 1024 * 2) {
                        Toast.makeText(mTouSuJuBaoActivity, "请上传不超过2M的照片", Toast.LENGTH_LONG).show();
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                    } else {
                        if (requestCode == 100) {
                            // Encoding and upload run on a pool thread to keep file reads and the
                            // network off the UI thread. Code 100 uploads as type 0 (front) and
                            // 200 as type 1 (back).
                            ThreadPollFactory.getSinglePool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    uploadImage(imageToBase64(mImagePaths.get(0)), 0);
                                }
                            });
                        } else if (requestCode == 200) {
                            ThreadPollFactory.getSinglePool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    uploadImage(imageToBase64(mImagePaths.get(0)), 1);
                                }
                            });
                        }
                    }
                } catch (FileNotFoundException fnfe) {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    fnfe.printStackTrace();
                } catch (IOException ioe) {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    ioe.printStackTrace();
                }
            }
        } else {
            if (loadingDialog != null)
                loadingDialog.dismiss();
        }
    }

    private void uploadImage(final String image, final Integer type) {
        // The login code comes from the "pinpinke" preferences and is "" when it was never stored.
        SharedPreferences pinpinke = getSharedPreferences("pinpinke", Activity.MODE_PRIVATE);
        String code = pinpinke.getString("code", "");

        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("image", image);
        params.put("spaceCode", "common.sfz");

        // The map is merged with common fields before signing, so the signature covers them all.
        // Any parameter added after this line would be sent unsigned.
        params = BaseMap.getMapAll(params, mTouSuJuBaoActivity);
        try {
            // If createSign throws, the request still goes out with no "sign" entry.
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The reply string itself becomes the photo value that TXRealThread later sends.
        HttpSenderPlus.getInstance().doPost(mTouSuJuBaoActivity, BaseApplication.getAppurl(), "/uploadImage", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (type == 0) {
                    zheng = data;
                    id_card_front = data;
                    // View updates are posted to the UI thread, since this callback is not assumed
                    // to arrive there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addPic(data, 0);
                            zheng_close.setVisibility(View.VISIBLE);
                        }
                    });

                } else {
                    fan = data;
                    id_card_back = data;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addPic(data, 1);
                            fan_close.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            @Override
            public void onFail(final String msg) {
                // On failure the stored photo value is left unchanged; the loading dialog closes
                // and the server message is shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.show(mTouSuJuBaoActivity, msg);
                    }
                });
            }
        });
    }

    /**
     * Returns null for an empty path or any read error, and otherwise returns the whole file as
     * Base64.
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);
            // Base64.NO_CLOSE only affects Base64OutputStream. Here the output is default-encoded,
            // with line breaks every 76 characters.
            result = Base64.encodeToString(data, Base64.NO_CLOSE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
