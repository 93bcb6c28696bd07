/*
 * Lets the user report another user from a live room. getTsreason runs on a background thread and
 * fetches the list of report reasons. Its callback fills tousulist and then calls initView on the
 * UI thread, which builds one single-choice row per reason and wires the picker and submit button.
 * The user then picks up to three images, each compressed to JPEG and Base64-encoded into picList,
 * and goLiveTouSu posts the chosen reason and images. The submit button becomes active only when a
 * reason id is held in selectorRes and the first entry of picList has non-empty Base64. On success
 * a confirmation activity opens and this screen finishes; on failure the server message appears as
 * a toast.
 */
package com.tencent.qcloud.xiaozhibo.selfview;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.uikit.business.chat.c2c.TousuSuccessActivity;
import com.tencent.qcloud.uikit.business.chat.c2c.model.UpLoadPic;
import com.tencent.qcloud.uikit.business.chat.c2c.view.PicDialog;
import com.tencent.qcloud.uikit.business.chat.view.widget.ImLoadingDialog;
import com.tencent.qcloud.uikit.common.IUIKitCallBack;
import com.tencent.qcloud.uikit.common.component.picture.GifSizeFilter;
import com.tencent.qcloud.uikit.common.component.picture.Matisse;
import com.tencent.qcloud.uikit.common.component.picture.MimeType;
import com.tencent.qcloud.uikit.common.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.uikit.common.component.picture.internal.entity.CaptureStrategy;
import com.tencent.qcloud.uikit.common.component.picture.listener.OnCheckedListener;
import com.tencent.qcloud.uikit.common.component.picture.listener.OnSelectedListener;
import com.tencent.qcloud.uikit.common.utils.UIUtils;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.selfview.base.BaseMap;
import com.tencent.qcloud.xiaozhibo.selfview.utils.APPUtils;
import com.talvirio.pdk.utils.HttpConBase;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * The static mTouSuJuBaoActivity points at the live instance, and the picker, dialogs and network
 * calls use it as their Context.
 */
public class TouSuJuBaoActivity extends AppCompatActivity {
    private LinearLayout mLl_part;
    private RelativeLayout mRl_bt;
    private TextView tv_title;
    private ImLoadingDialog mImLoadingDialog;
    private String duoke_id;
    private String qun_id;
    private String qun_duoke_id;
    /**
     * Read from the "intoType" extra, defaulting to 0; only goTouSu sends it, as tousu_from.
     */
    private int intoType;
    /**
     * Stays null until the reason-list response arrives. Each map holds the string keys "id" and
     * "value", and list order matches the row and checkbox tags set in initView.
     */
    private ArrayList<HashMap<String, Object>> tousulist;
    private Button btn_submit;
    private LinearLayout ll_pic;
    private ImageView upload_pic;
    private AlertDialog mPermissionDialog;
    /**
     * Holds the list index from the tag of the last checkbox the user pressed, not the reason id.
     */
    private Integer mClickPosition;
    /**
     * Id of the chosen reason. The empty string means nothing is chosen yet, and every
     * submit-enabling check tests for it.
     */
    private String selectorRes = "";
    /**
     * Assigned in onCreate and cleared in onDestroy, so it is null once the screen is gone.
     */
    public static TouSuJuBaoActivity mTouSuJuBaoActivity;
    /**
     * Used only to build the package: URI that opens the app-details settings page from the
     * permission dialog.
     */
    private String mPackName = "com.tencent.qcloud.tim.tuikit";
    /**
     * Text of the chosen reason; goLiveTouSu sends it as reportReason.
     */
    private String mReponse;
    /**
     * Created in initView. Entries keep the order the images were added, and indexes 0, 1 and 2
     * become image1, image2 and image3 in the request.
     */
    private ArrayList<UpLoadPic> picList;
    /**
     * Incremented in addPic and decremented in removePic. It is passed to the picker with the
     * limit of 3 and decides whether the upload tile is shown.
     */
    int picCount = 0;
    private PicDialog mPicDialog;
    /**
     * Image paths in the order added. PicDialog receives this list for browsing, and removePic
     * takes entries out by value.
     */
    List<String> picPathList = new ArrayList<>();
    /**
     * Tile views kept in step with picPathList, so index i in both lists refers to the same image.
     */
    List<View> picParentList = new ArrayList<>();
    private String mUser_code;
    private String mLive_id;
    private String mLive_name;
    private String mLive_url;
    private String mFlow_name;
    private String mDuoke_type;
    private String mInformant_duoke_type;
    private String mInformant_type;
    /**
     * Code of the user being reported; sent as otherCode.
     */
    private String mOtherCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tou_su_ju_bao);
        mTouSuJuBaoActivity = this;
        //设置状态栏字体为暗色
        try {
            // Both the light status-bar flag and the colour change sit inside the try, so any
            // exception thrown here is only printed and the screen still loads.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.topcoloryellow));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLl_part = findViewById(R.id.ll_part);
        mRl_bt = findViewById(R.id.rl_bt);
        tv_title = findViewById(R.id.tv_title);
        // The dialog is not cancelable, so the user cannot close it while a submission runs. Only
        // the request callbacks dismiss it.
        mImLoadingDialog = new ImLoadingDialog(this, R.style.custom_dialog2);
        mImLoadingDialog.setCancelable(false);

        // Any missing string extra comes back as null. goLiveTouSu replaces these nulls with ""
        // (or "0" for flow_name) before sending.
        Intent it = getIntent();
        duoke_id = it.getStringExtra("duoke_id");
        intoType = it.getIntExtra("intoType", 0);

        qun_id = it.getStringExtra("qun_id");
        qun_duoke_id = it.getStringExtra("qun_duoke_id");

        mUser_code = it.getStringExtra("code");
        mOtherCode = it.getStringExtra("otherCode");
        // The "roomID" extra is stored as mLive_id and sent as live_id. The "live_id" extra is
        // stored as mFlow_name and sent as flow_name.
        mLive_id = it.getStringExtra("roomID");
        mFlow_name = it.getStringExtra("live_id");
        mLive_name = it.getStringExtra("live_name");
        mLive_url = it.getStringExtra("live_url");
        mDuoke_type = it.getStringExtra("duoke_type");
        mInformant_duoke_type = it.getStringExtra("informant_duoke_type");
        mInformant_type = it.getStringExtra("informant_type");

        // The reason list is requested off the main thread. The reason rows, picList and
        // btn_submit only exist after its success callback runs initView.
        new Thread() {
            @Override
            public void run() {
                getTsreason();
            }
        }.start();


        LinearLayout ll_back = findViewById(R.id.ll_back);
        //点击返回，关闭当前界面
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still points at this instance, so a newer instance that
        // has already replaced it is not wiped.
        if (mTouSuJuBaoActivity == this) {
            mTouSuJuBaoActivity = null;
        }
    }

    /**
     * Precondition: tousulist must be filled. This runs once, from the success callback of
     * getTsreason.
     */
    private void initView() {
        LinearLayout ll_yuanyin = findViewById(R.id.ll_yuanyin);
        picList = new ArrayList<>();
        // Each row and its checkbox are tagged with the list index. With three reasons the tags
        // are 0, 1 and 2, whatever the server ids are.
        for (int i = 0; i < tousulist.size(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(TouSuJuBaoActivity.this, R.layout.item_tousu, null);
            relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getPxByDp1(TouSuJuBaoActivity.this, 50)));
            TextView text = relativeLayout.findViewById(R.id.text);
            text.setText(tousulist.get(i).get("value").toString());
            relativeLayout.setTag(i);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer clickPosition = (Integer) v.getTag();
                    // Checks only the checkbox whose tag matches the tapped row and unchecks the
                    // rest, so at most one reason is ever checked.
                    for (int i = 0; i < ll_yuanyin.getChildCount(); i++) {
                        RelativeLayout relativeLayout = (RelativeLayout) ll_yuanyin.getChildAt(i);
                        CheckBox cb = (CheckBox) relativeLayout.findViewById(R.id.cb);
                        if (cb.getTag() == clickPosition) {
                            cb.setChecked(true);
                        } else {
                            cb.setChecked(false);
                        }
                    }
                    mReponse = String.valueOf(tousulist.get(clickPosition).get("value"));
                    selectorRes = String.valueOf(tousulist.get(clickPosition).get("id"));
                    // Picking a reason enables submit only if an encoded image is already held.
                    // Otherwise addPic enables the button later.
                    if (!selectorRes.equals("") && picList != null && picList.size() > 0 && !"".equals(picList.get(0).getBase64())) {
                        btn_submit.setBackground(getResources().getDrawable(R.drawable.shape_yellow_yuan));
                        btn_submit.setTextColor(Color.parseColor("#4e4e4e"));
                        btn_submit.setEnabled(true);
                    }
                }
            });

            CheckBox cb = relativeLayout.findViewById(R.id.cb);
            cb.setTag(i);
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // 只处理用户点击，忽略代码里 setChecked 引起的回调
                    if (buttonView.isPressed()) {
                        // Same single-choice handling as the row click, but reached by pressing
                        // the checkbox itself; the position is also kept in mClickPosition.
                        mClickPosition = (Integer) buttonView.getTag();
                        for (int i = 0; i < ll_yuanyin.getChildCount(); i++) {
                            RelativeLayout relativeLayout = (RelativeLayout) ll_yuanyin.getChildAt(i);
                            CheckBox cb = (CheckBox) relativeLayout.findViewById(R.id.cb);
                            if (cb.getTag() == mClickPosition) {
                                cb.setChecked(true);
                            } else {
                                cb.setChecked(false);
                            }
                        }
                        selectorRes = String.valueOf(tousulist.get(mClickPosition).get("id"));
                        mReponse = String.valueOf(tousulist.get(mClickPosition).get("value"));
                        if (!selectorRes.equals("") && picList != null && picList.size() > 0 && !"".equals(picList.get(0).getBase64())) {
                            btn_submit.setBackground(getResources().getDrawable(R.drawable.shape_yellow_yuan));
                            btn_submit.setTextColor(Color.parseColor("#4e4e4e"));
                            btn_submit.setEnabled(true);
                        }
                    }
                }
            });
            // Rows are appended in list order, so child index i in ll_yuanyin matches tousulist
            // index i.
            ll_yuanyin.addView(relativeLayout);
        }

        ll_pic = findViewById(R.id.ll_pic);
        upload_pic = findViewById(R.id.upload_pic);
        upload_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPic();
            }
        });
        btn_submit = findViewById(R.id.btn_submit);
        // Starts disabled. Choosing a reason or adding an image can enable it, and removePic can
        // disable it again.
        btn_submit.setEnabled(false);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no reason chosen the tap does nothing. The button is only enabled once
                // picList holds at least one image.
                if (!selectorRes.equals("")) {
                    if ("".equals(picList.get(0).getBase64())) {
                        ToastUtil.getInstance()._short(TouSuJuBaoActivity.this, "请选择至少一张图片");
                    } else {
                        // The dialog is shown on the UI thread before the network thread starts,
                        // and the success or failure callback dismisses it.
                        mImLoadingDialog.show();
                        new Thread() {
                            @Override
                            public void run() {
                                goLiveTouSu();
                            }
                        }.start();
                    }
                }
            }
        });
    }


    /**
     * Posts a report to the "/ts" path on R.string.url, using the stored user code instead of
     * APPUtils and sending tousu_from plus group ids.
     */
    private void goTouSu() {
        SharedPreferences pinpinke = getSharedPreferences("pinpinke", Context.MODE_PRIVATE);
        String code = pinpinke.getString("code", "");

        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("tousu_from", intoType + "");
        // Treats selectorRes as a 1-based position in tousulist. For example, selectorRes "2"
        // reads index 1, so reason_id and reason_value come from the second entry.
        params.put("reason_id", tousulist.get(Integer.parseInt(selectorRes) - 1).get("id").toString());
        params.put("reason_value", tousulist.get(Integer.parseInt(selectorRes) - 1).get("value").toString());

        String image1 = "";
        String image2 = "";
        String image3 = "";
        // Copies the Base64 of the first three images and leaves "" for any missing slot. With two
        // images, image3 is sent as "".
        if (picList != null && picList.size() > 0) {
            image1 = picList.get(0).getBase64();
            if (picList.size() > 1) {
                image2 = picList.get(1).getBase64();
            } else {
                image2 = "";
            }
            if (picList.size() > 2) {
                image3 = picList.get(2).getBase64();
            } else {
                image3 = "";
            }

        }
        params.put("image1", image1);
        params.put("image2", image2);
        params.put("image3", image3);
        params.put("qun_id", qun_id == null ? "" : qun_id);
        params.put("qun_duoke_id", qun_duoke_id == null ? "" : qun_duoke_id);
        params.put("duoke_id", duoke_id == null ? "" : duoke_id);
        // The shared parameters are merged in first, and the signature is computed from the map as
        // it then stands. Any parameter added after createSign would not be covered by it.
        params = BaseMap.getMapAll(params, mTouSuJuBaoActivity);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mTouSuJuBaoActivity, getResources().getString(R.string.url), "/ts", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                Log.e("zzp", "onSuccessful: ");
                Log.e("zzp", "onSuccessful: ");
                Log.e("zzp", "onSuccessful: ");
                mImLoadingDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the confirmation screen opens and this one finishes, so Back
                        // does not return to the filled-in form.
                        Intent intent = new Intent(TouSuJuBaoActivity.this, TousuSuccessActivity.class);

                        startActivity(intent);
                        finish();

                    }
                });

            }

            @Override
            public void onFail(final String msg) {
                mImLoadingDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.getInstance()._short(TouSuJuBaoActivity.this, msg);
                    }
                });
            }
        });

    }

    /**
     * 直播举报接口
     */
    private void goLiveTouSu() {
        // Posts the report to "/live/reportUser" on R.string.url_live, using APPUtils for the
        // reporter code and mOtherCode for the reported user.
        Map<String, String> params = new HashMap<>();
        params.put("code", APPUtils.getUserCode(this));
        params.put("otherCode", mOtherCode);
        // Sent as "" when no reason text was stored.
        params.put("reportReason", TextUtils.isEmpty(mReponse) ? "" : mReponse);

        String image1 = "";
        String image2 = "";
        String image3 = "";
        if (picList != null && picList.size() > 0) {
            image1 = picList.get(0).getBase64();
            if (picList.size() > 1) {
                image2 = picList.get(1).getBase64();
            } else {
                image2 = "";
            }
            if (picList.size() > 2) {
                image3 = picList.get(2).getBase64();
            } else {
                image3 = "";
            }

        }
        params.put("image1", image1);
        params.put("image2", image2);
        params.put("image3", image3);
        params.put("live_id", mLive_id == null ? "" : mLive_id);
        // flow_name is the only field that falls back to "0" instead of "".
        params.put("flow_name", mFlow_name == null ? "0" : mFlow_name);
        params.put("live_name", mLive_name == null ? "" : mLive_name);
        params.put("live_url", mLive_url == null ? "" : mLive_url);
        params.put("duoke_type", mDuoke_type == null ? "" : mDuoke_type);
        // informant_duoke_type is always sent as the constant "1".
        params.put("informant_duoke_type", "1");
        params.put("informant_type", mInformant_type == null ? "" : mInformant_type);
        // As in goTouSu, the shared parameters are merged before signing so the signature covers
        // them.
        params = BaseMap.getMapAll(params, this);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(this, getResources().getString(R.string.url_live), "/live/reportUser", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                Log.e("zzp", "onSuccessful: ");
                Log.e("zzp", "onSuccessful: ");
                Log.e("zzp", "onSuccessful: ");
                // The dialog is dismissed inside the callback itself, and only the screen change
                // is posted to the UI thread.
                mImLoadingDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(TouSuJuBaoActivity.this, TousuSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });

            }

            @Override
            public void onFail(final String msg) {
                mImLoadingDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.getInstance()._short(TouSuJuBaoActivity.this, msg);
                    }
                });
            }
        });

    }


    //关闭权限弹出框
    private void cancelPermissionDialog() {
        // Precondition: showPermissionDialog has already created the dialog; both buttons call
        // this.
        mPermissionDialog.cancel();
    }

    //弹出去设置里设置sd卡权限
    private void showPermissionDialog() {
        // The dialog is built once and reused for later denials.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(mTouSuJuBaoActivity)
                    .setMessage("使用该功能，需要开启权限，鉴于您禁用相关权限，请手动设置开启权限")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            // Opens this package's details page in system settings, because the
                            // app never requests the permission itself.
                            Uri packageURI = Uri.parse("package:" + mPackName);
                            //注意这个是APPLICATION_DETAILS_SETTINGS而不是APPLICATION_MANAGE_APPLICATIONS_SETTINGS!!!
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            //这里一定是跳转：ACTION_APPLICATION_DETAILS_SETTINGS
                            mTouSuJuBaoActivity.startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                        }
                    })
                    .create();
        }
        mPermissionDialog.show();
    }

    /**
     * 检查SD读写权限，没有时弹出去设置的对话框
     *
     * @param activity   权限使用方
     */
    private boolean checkStoragePermisson(Activity activity, String permisson) {
        // Below Android 6.0 permissions are granted at install time, so the method returns true
        // without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ActivityCompat.checkSelfPermission(activity, permisson);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // Instead of requesting the permission, it shows the dialog that points to
                // settings and returns false, so the picker stays closed.
                showPermissionDialog();
                return false;
            }
        }
        return true;
    }

    //选择照片
    private void selectPic() {
        // Write permission is checked first. If it is missing, the && stops there, so the dialog
        // appears once and read permission is not checked.
        if (checkStoragePermisson(mTouSuJuBaoActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && checkStoragePermisson(mTouSuJuBaoActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Matisse.from(mTouSuJuBaoActivity)
                    .choose(MimeType.ofAll(), false)
                    .countable(true)
                    .capture(false)
                    .captureStrategy(
                            new CaptureStrategy(true, getApplicationInfo().packageName + ".uikit.fileprovider"))
                    .maxSelectable(3, picCount)
                    //过滤，限制选择的尺寸和大小
                    .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                    .gridExpectedSize(
                            mTouSuJuBaoActivity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .setOnSelectedListener(new OnSelectedListener() {
                        @Override
                        public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                            Log.e("onSelected", "onSelected: pathList=" + pathList);
                        }
                    })
                    .originalEnable(false)
                    .maxOriginalSize(10)
                    .setOnCheckedListener(new OnCheckedListener() {
                        @Override
                        public void onCheck(boolean isChecked) {
                            Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                        }
                    })
                    .forResult(new IUIKitCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            // Handles the result as a list of Uris. Each one is resolved to a file
                            // path through the MediaStore DATA column, decoded, compressed and
                            // encoded, then handed to addPic.
                            if (data instanceof List) {
                                List<Uri> uris = (List<Uri>) data;
                                Bitmap bit = null;
                                for (int i = 0; i < uris.size(); i++) {
                                    Cursor cursor = mTouSuJuBaoActivity.getContentResolver().query(uris.get(i), new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                                    // A null cursor ends the whole callback, so this Uri and any
                                    // after it in the batch are not added.
                                    if (cursor == null) {
                                        return;
                                    }
                                    cursor.moveToFirst();
                                    String picPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                                    cursor.close();
                                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                                    options2.inPreferredConfig = Bitmap.Config.RGB_565;
                                    bit = null;
                                    InputStream in = null;
                                    try {
                                        in = TouSuJuBaoActivity.this.getContentResolver().openInputStream(uris.get(i));
                                        bit = BitmapFactory.decodeStream(in);
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    } finally {
                                        if (in != null) {
                                            try {
                                                in.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    // An image that cannot be decoded is skipped, and the loop
                                    // moves on to the next Uri.
                                    if (bit == null) {
                                        continue;
                                    }
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    // Uses JPEG quality 50. The Base64 string of these bytes is
                                    // what gets sent as image1 to image3.
                                    bit.compress(Bitmap.CompressFormat.JPEG, 50, baos); //压缩方式可改变
                                    // Base64.DEFAULT inserts line breaks into the output; the
                                    // string is stored and sent as is.
                                    String aPortrait = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                                    addPic(picPath, aPortrait);
                                }
                            }
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {

                        }
                    });
        }
    }

    /**
     * Adds one image tile to ll_pic and a matching UpLoadPic to picList. It also records the path
     * and tile in the parallel lists and wires delete and preview.
     */
    private void addPic(String picPath, String picBase64) {
        picCount++;
        RelativeLayout relativeLayout = (RelativeLayout) View.inflate(mTouSuJuBaoActivity, R.layout.item_tousu_im, null);
        relativeLayout.setId(picList.size() - 1);
        ImageView im = (ImageView) relativeLayout.findViewById(R.id.im);
        im.setTag(R.string.tag_pic, picPath);
        // The path is read back from the view tag, so a null picPath would throw on toString here.
        picPathList.add(im.getTag(R.string.tag_pic).toString());
        picParentList.add((View) im.getParent());
        // Glide loads the thumbnail only for a non-empty path, and a failed load shows the no_pic
        // drawable.
        if (picPath != null && picPath.length() > 0) {
            Glide.with(mTouSuJuBaoActivity)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .placeholder(R.drawable.no_pic)
                            .error(R.drawable.no_pic))
                    .load(picPath)
                    .into(im);
        }
        ll_pic.addView(relativeLayout);
        UpLoadPic upLoadPic = new UpLoadPic();
        upLoadPic.setUri(picPath);
        upLoadPic.setBase64(picBase64);
        // The tile view is stored so removePic can find this entry by view identity.
        upLoadPic.setChildView(relativeLayout);
        picList.add(upLoadPic);
        Log.i("picList", picList.toString());
        RelativeLayout del_pic = (RelativeLayout) relativeLayout.findViewById(R.id.del_pic);
        del_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The parent of the delete button is the tile; removePic matches it against the
                // stored child views.
                removePic((View) view.getParent(), im.getTag(R.string.tag_pic).toString());
            }
        });
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicDialog = new PicDialog(mTouSuJuBaoActivity, R.style.Dialog_Fullscreen,
                        im.getTag(R.string.tag_pic).toString(), (View) im.getParent(), picPathList, new PicDialog.PicCallBack() {
                    @Override
                    public void delPic(View parentView, String uri) {
                        if (picPathList.size() > 0) {
                            removePic(parentView, uri);
                        }
                    }
                });
                mPicDialog.show();
            }
        });
        // At three images the upload tile is hidden, which stops further picks until one is
        // removed.
        if (picCount >= 3) {
            upload_pic.setVisibility(View.GONE);
        } else {
            upload_pic.setVisibility(View.VISIBLE);
        }
        // Repeats the enabling check, because an image added after choosing a reason is what makes
        // the report complete.
        if (!selectorRes.equals("") && picList != null && picList.size() > 0 && !"".equals(picList.get(0).getBase64())) {
            btn_submit.setBackground(getResources().getDrawable(R.drawable.shape_yellow_yuan));
            btn_submit.setTextColor(Color.parseColor("#4e4e4e"));
            btn_submit.setEnabled(true);
        }


    }

    /**
     * Undoes addPic: it decrements picCount, drops the matching UpLoadPic and tile, and removes
     * the path and parent from the parallel lists.
     */
    private void removePic(View childView, String tag) {
        picCount--;
        for (int i = 0; i < picList.size(); i++) {
            if (childView == picList.get(i).getChildView()) {
                picList.remove(i);
            }
        }
        // picCount is at most 2 after a removal, so the upload tile comes back.
        if (picCount >= 3) {
            upload_pic.setVisibility(View.GONE);
        } else {
            upload_pic.setVisibility(View.VISIBLE);
        }

        ll_pic.removeView(childView);
        // List.remove(Object) drops only the first equal string, so if the same path was added
        // twice, only its first entry goes.
        picPathList.remove(tag);
        picParentList.remove(childView);
        // If the preview dialog has been opened, it is pointed at the first remaining image so it
        // never shows a deleted one.
        if (picPathList.size() > 0 && mPicDialog != null) {
            mPicDialog.setImageViewUri(picPathList.get(0), picParentList.get(0));
        }
        // With a reason and an image still present the button keeps its active look; otherwise it
        // turns grey and is disabled.
        if (!selectorRes.equals("") && picList != null && picList.size() > 0 && !"".equals(picList.get(0).getBase64())) {
            btn_submit.setBackground(getResources().getDrawable(R.drawable.shape_yellow_yuan));
            btn_submit.setTextColor(Color.parseColor("#4e4e4e"));
        } else {
            btn_submit.setBackground(getResources().getDrawable(R.drawable.shape_gary_yuan));
            btn_submit.setTextColor(Color.parseColor("#ffffff"));
            btn_submit.setEnabled(false);
        }
    }

    /**
     * Runs on the thread started in onCreate. It signs the stored user code and asks for the
     * reason list.
     */
    private void getTsreason() {
        SharedPreferences pinpinke = getSharedPreferences("pinpinke", Context.MODE_PRIVATE);
        String code = pinpinke.getString("code", "");
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params = BaseMap.getMapAll(params, TouSuJuBaoActivity.this);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(TouSuJuBaoActivity.this, getResources().getString(R.string.url_live), "/live/getReasonList", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                // tousulist is replaced, not appended to. optString stores "" for any missing
                // reasons_id or reasons_value.
                tousulist = new ArrayList<>();
                try {
                    String data1 = new JSONObject(data).optString("reasons");
                    JSONArray jsonArray = new JSONArray(data1);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is read as a string and parsed again, so every
                        // element must be a JSON object.
                        JSONObject jsonObject = new JSONObject(jsonArray.getString(i));

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", jsonObject.optString("reasons_id"));
                        map.put("value", jsonObject.optString("reasons_value"));
                        tousulist.add(map);
                    }
                    // initView creates views, so it is posted to the UI thread instead of running
                    // in the network callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initView();
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(final String msg) {
                // On failure only a toast is shown, and the form is never built.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.getInstance()._short(TouSuJuBaoActivity.this, msg);
                    }
                });

            }
        });

    }

}
