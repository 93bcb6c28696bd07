/*
 * A complaint and report screen: the user picks one reason from a server-supplied list, may attach
 * up to three pictures, and submits. onCreate reads the Intent extras and fetches the reason list
 * on a background thread. When the response arrives, initView builds one row per reason on the UI
 * thread and wires the picture button and the submit button. Each chosen picture is decoded,
 * compressed to JPEG and Base64-encoded, then kept in step across picList, picPathList,
 * picParentList and picCount by addPic and removePic. Submit posts to "/ts", or to
 * "/live/reportUser" when a flow_name extra is present, and on success opens TousuSuccessActivity
 * and finishes.
 */
package com.tencent.qcloud.uikit.business.chat.c2c;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.business.chat.c2c.model.UpLoadPic;
import com.tencent.qcloud.uikit.business.chat.c2c.view.PicDialog;
import com.tencent.qcloud.uikit.business.chat.view.widget.ImLoadingDialog;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.uikit.common.IUIKitCallBack;
import com.tencent.qcloud.uikit.common.component.picture.GifSizeFilter;
import com.tencent.qcloud.uikit.common.component.picture.Matisse;
import com.tencent.qcloud.uikit.common.component.picture.MimeType;
import com.tencent.qcloud.uikit.common.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.uikit.common.component.picture.internal.entity.CaptureStrategy;
import com.tencent.qcloud.uikit.common.component.picture.listener.OnCheckedListener;
import com.tencent.qcloud.uikit.common.component.picture.listener.OnSelectedListener;
import com.tencent.qcloud.uikit.common.utils.UIUtils;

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
 * 投诉举报
 */

public class TouSuJuBaoActivity extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy. It serves as the Context for inflation, dialogs,
     * the picker and HTTP calls, so those calls expect a live instance.
     */
    public static TouSuJuBaoActivity mTouSuJuBaoActivity;
    private LinearLayout ll_pic;
    private String duoke_id;
    private String qun_duoke_id;
    private String qun_id;
    private ImageView upload_pic;
    private Button btn_submit;
    /**
     * Holds the chosen reason's "id" as a string. The empty string means nothing is chosen yet,
     * and the submit handler ignores taps while it is empty.
     */
    private String selectorRes = "";
    private TextView tv_title;
    /**
     * Each entry maps "id" and "value" to strings parsed from the /tsreason response. It stays
     * null until that response is parsed, and initView reads it, so initView must run only after
     * the fetch succeeds.
     */
    private ArrayList<HashMap<String, Object>> tousulist;
    private String mPackName = "com.tencent.qcloud.tim.tuikit";
    private AlertDialog mPermissionDialog;
    private PicDialog mPicDialog;
    /**
     * Taken from the "intoType" extra with default 0 and sent as tousu_from by goTouSu only.
     */
    private int intoType;
    private ImLoadingDialog mImLoadingDialog;
    private RelativeLayout mRl_bt;
    private LinearLayout mLl_part;
    private String mFlow_name;
    /**
     * This field and the other live-related extras (user code, other code, live name and URL, and
     * the three type fields) are read only by goLiveTouSu and forwarded unchanged, possibly as
     * null.
     */
    private String mLive_id;
    private String mUser_code;
    private String mOtherCode;
    private String mLive_name;
    private String mLive_url;
    private String mDuoke_type;
    private String mInformant_duoke_type;
    private String mInformant_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tou_su_ju_bao);
        mTouSuJuBaoActivity = this;
        try {
            // Status bar styling is wrapped in try/catch so that a failure here leaves the rest of
            // onCreate running.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // Window.setStatusBarColor exists only from API 21, so older devices keep the default
            // status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.topcoloryellow));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLl_part = (LinearLayout) findViewById(R.id.ll_part);
        mRl_bt = (RelativeLayout) findViewById(R.id.rl_bt);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // Not cancelable, so the user cannot dismiss it while a submit request is in flight. Only
        // the HTTP callbacks dismiss it.
        mImLoadingDialog = new ImLoadingDialog(this, R.style.custom_dialog2);
        mImLoadingDialog.setCancelable(false);
        Intent it = getIntent();
        duoke_id = it.getStringExtra("duoke_id");
        intoType = it.getIntExtra("intoType", 0);
        qun_id = it.getStringExtra("qun_id");
        qun_duoke_id = it.getStringExtra("qun_duoke_id");
        mUser_code = it.getStringExtra("code");
        mOtherCode = it.getStringExtra("otherCode");
        mLive_id = it.getStringExtra("live_id");
        mFlow_name = it.getStringExtra("flow_name");
        mLive_name = it.getStringExtra("live_name");
        mLive_url = it.getStringExtra("live_url");
        mDuoke_type = it.getStringExtra("duoke_type");
        mInformant_duoke_type = it.getStringExtra("informant_duoke_type");
        mInformant_type = it.getStringExtra("informant_type");
        // The reason list is fetched off the main thread. The views that depend on it are built
        // later, when getTsreason's callback posts initView.
        new Thread() {
            @Override
            public void run() {
                getTsreason();
            }
        }.start();

        LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if the static still points at this instance, so destroying an older
        // instance cannot null out a newer one.
        if (mTouSuJuBaoActivity == this) {
            mTouSuJuBaoActivity = null;
        }
    }

    /**
     * Builds one row per tousulist entry and wires the picture and submit buttons. It also creates
     * picList, which addPic and both submit methods read, so pictures cannot be added before this
     * has run.
     */
    private void initView() {
        LinearLayout ll_yuanyin = (LinearLayout) findViewById(R.id.ll_yuanyin);
        picList = new ArrayList<>();
        for (int i = 0; i < tousulist.size(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(mTouSuJuBaoActivity, R.layout.item_tousu, null);
            relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getPxByDp1(mTouSuJuBaoActivity, 50)));
            TextView text = (TextView) relativeLayout.findViewById(R.id.text);
            text.setText(tousulist.get(i).get("value").toString());
            // The row and its CheckBox both carry the index i as their tag. The click handlers use
            // these tags to match the tapped row to its checkbox and to its tousulist entry.
            relativeLayout.setTag(i);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer clickPosition = (Integer) v.getTag();
                    // Enforces single selection by walking every row. For example, tapping the
                    // third row checks the box tagged 2 and unchecks all the others.
                    for (int i = 0; i < ll_yuanyin.getChildCount(); i++) {
                        RelativeLayout relativeLayout = (RelativeLayout) ll_yuanyin.getChildAt(i);
                        CheckBox cb = (CheckBox) relativeLayout.findViewById(R.id.cb);
                        if (cb.getTag() == clickPosition) {
                            cb.setChecked(true);
                        } else {
                            cb.setChecked(false);
                        }

                    }
                    // selectorRes takes the reason's server id, not the row position. goTouSu and
                    // goLiveTouSu later turn that id back into an index.
                    selectorRes = String.valueOf(tousulist.get(clickPosition).get("id"));
                    // If the server sent no id, optString produced "", so the button keeps its
                    // unselected look and submit still does nothing.
                    if(!selectorRes.equals("")){
                        btn_submit.setBackground(getResources().getDrawable(R.drawable.shape_yellow_yuan));
                        btn_submit.setTextColor(Color.parseColor("#4e4e4e"));
                    }
                }
            });
            CheckBox cb = (CheckBox) relativeLayout.findViewById(R.id.cb);
            cb.setTag(i);
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The isPressed check limits this to real user taps. Without it, the
                    // setChecked calls in the loop below would fire this listener again for every
                    // box they change.
                    if (buttonView.isPressed()) {
                        Integer clickPosition = (Integer) buttonView.getTag();
                        for (int i = 0; i < ll_yuanyin.getChildCount(); i++) {
                            RelativeLayout relativeLayout = (RelativeLayout) ll_yuanyin.getChildAt(i);
                            CheckBox cb = (CheckBox) relativeLayout.findViewById(R.id.cb);
                            if (cb.getTag() == clickPosition) {
                                cb.setChecked(true);
                            } else {
                                cb.setChecked(false);
                            }

                        }
                        selectorRes = String.valueOf(tousulist.get(clickPosition).get("id"));
                        if(!selectorRes.equals("")){
                            btn_submit.setBackground(getResources().getDrawable(R.drawable.shape_yellow_yuan));
                            btn_submit.setTextColor(Color.parseColor("#4e4e4e"));
                        }
                    }
                }
            });

            ll_yuanyin.addView(relativeLayout);
        }
        ll_pic = (LinearLayout) findViewById(R.id.ll_pic);
        upload_pic = (ImageView) findViewById(R.id.upload_pic);
        upload_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPic();
            }
        });

        // btn_submit is assigned only here, after the row listeners were created. Those listeners
        // use it only when a row is tapped, by which point it is set.
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Network work runs on a new thread, and the loading dialog blocks further taps
                // until a callback dismisses it.
                if (!selectorRes.equals("")) {
                    mImLoadingDialog.show();
                    new Thread() {
                        @Override
                        public void run() {
                            // An empty or missing flow_name extra selects the ordinary complaint
                            // endpoint. Any other value selects the live-stream report endpoint.
                            if (TextUtils.isEmpty(mFlow_name)) {
                                goTouSu();
                            } else {
                                goLiveTouSu();
                            }
                        }
                    }.start();
                }
            }
        });
    }

    /**
     * Sends the ordinary complaint: the user code, entry type, chosen reason, up to three images
     * and the group/target ids, signed and posted to "/ts".
     */
    private void goTouSu() {
        // The user code comes from the app's private shared preferences and defaults to "" when
        // absent.
        String code = getSharedPreferences("pinpinke", MODE_PRIVATE).getString("code", "");
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("tousu_from",String.valueOf(intoType));
        // The reason index is derived as id minus one, so id "3" reads tousulist entry 2. This
        // requires numeric ids equal to the row position plus one.
        params.put("reason_id", tousulist.get(Integer.parseInt(selectorRes) - 1).get("id").toString());
        params.put("reason_value", tousulist.get(Integer.parseInt(selectorRes) - 1).get("value").toString());
        String image1 = "";
        String image2 = "";
        String image3 = "";
        // Only the first three pictures are sent, and missing slots are "". For example, two
        // pictures fill image1 and image2 and leave image3 as "".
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
        // Absent extras are sent as "" rather than null.
        params.put("qun_id", qun_id == null ? "" : qun_id);
        params.put("qun_duoke_id", qun_duoke_id == null ? "" : qun_duoke_id);
        params.put("duoke_id", duoke_id == null ? "" : duoke_id);
        // BaseMap.getMapAll runs before signing, so whatever it returns is what createSign
        // receives.
        params = BaseMap.getMapAll(params, mTouSuJuBaoActivity);
        try {
            // The sign is computed from the finished map, so it must be added last. If createSign
            // throws UnsupportedEncodingException, the request is still posted, without a sign.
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
                // The dialog is dismissed in both outcomes. Navigation and toasts are posted to
                // the UI thread.
                mImLoadingDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After a successful submit the success screen opens and this screen
                        // finishes, so Back does not return to the form.
                        Intent intent = new Intent(TouSuJuBaoActivity.this, TousuSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                mImLoadingDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the server message is shown and the form stays filled, so the
                        // user can submit again.
                        ToastUtil.getInstance()._short(TouSuJuBaoActivity.this, msg);
                    }
                });
            }
        });

    }

    /**
     * Unlike goTouSu, this takes the user code from the "code" extra instead of preferences, sends
     * only the reason text with no reason id, and posts to "/live/reportUser".
     */
    private void goLiveTouSu() {
        Map<String, String> params = new HashMap<>();
        params.put("code", mUser_code);
        params.put("otherCode", mOtherCode);
        // Uses the same id-minus-one lookup as goTouSu, so the same rule on reason ids applies.
        params.put("reportReason", tousulist.get(Integer.parseInt(selectorRes) - 1).get("value").toString());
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
        //这些参数从上一个页面直接拿

        params.put("live_id", mLive_id);
        params.put("flow_name", mFlow_name);
        params.put("live_name", mLive_name);
        params.put("live_url", mLive_url);
        params.put("duoke_type", mDuoke_type);
        params.put("informant_duoke_type", mInformant_duoke_type);
        params.put("informant_type", mInformant_type);
        params = BaseMap.getMapAll(params, mTouSuJuBaoActivity);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mTouSuJuBaoActivity, getResources().getString(R.string.url), "/live/reportUser", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                Log.e("zzp", "onSuccessful: ");
                Log.e("zzp", "onSuccessful: ");
                Log.e("zzp", "onSuccessful: ");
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
            public void onFail(String msg) {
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
     * Called only from the dialog's own buttons, so mPermissionDialog already exists whenever this
     * runs.
     */
    private void cancelPermissionDialog() {
        mPermissionDialog.cancel();
    }

    /**
     * The dialog is built once, on first need, and the same instance is shown again afterwards.
     */
    private void showPermissionDialog() {
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(mTouSuJuBaoActivity)
                    .setMessage("使用该功能，需要开启权限，鉴于您禁用相关权限，请手动设置开启权限")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            cancelPermissionDialog();

                            // The settings page opens for the package named by mPackName, not for
                            // getPackageName().
                            Uri packageURI = Uri.parse("package:" + mPackName);
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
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
     * Below API 23 this always returns true. From API 23 on, a missing permission shows the
     * settings dialog and returns false; it never requests the permission itself.
     */
    private boolean checkStoragePermisson(Activity activity, String permisson) {
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查是否已经授权
            int permission = ActivityCompat.checkSelfPermission(activity, permisson);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
                hasPermission = false;
            }
        }
        return hasPermission;
    }

    private void selectPic() {
        // The && short-circuits, so if write access is missing the read check is skipped and the
        // dialog is shown only once.
        if (checkStoragePermisson(mTouSuJuBaoActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && checkStoragePermisson(mTouSuJuBaoActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {

            // Opens the picker limited to three items, passing the current picCount, with the
            // camera off and portrait orientation. Chosen URIs arrive in the forResult callback.
            Matisse.from(mTouSuJuBaoActivity)
                    .choose(MimeType.ofAll(), false)
                    .countable(true)
                    .capture(false)
                    .captureStrategy(new CaptureStrategy(true, getApplicationInfo().packageName + ".uikit.fileprovider"))
                    .maxSelectable(3, picCount)
                    .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                    .gridExpectedSize(mTouSuJuBaoActivity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .setOnSelectedListener(new OnSelectedListener() {
                        @Override

                        public void onSelected(
                                @NonNull List<Uri> uriList, @NonNull List<String> pathList) {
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
                            // Each returned Uri is processed in order. Each one that decodes adds
                            // one tile through addPic.
                            if (data instanceof List) {
                                List<Uri> uris = (List<Uri>) data;
                                Bitmap bit = null;
                                for (int i = 0; i < uris.size(); i++) {
                                    Cursor cursor = mTouSuJuBaoActivity.getContentResolver().query(uris.get(i),
                                            new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                                    // A null cursor ends the whole callback, so this Uri and any
                                    // later ones in the batch are not added.
                                    if (null == cursor) {
                                        return;
                                    }
                                    cursor.moveToFirst();

                                    // The file path from the DATA column becomes the tile's tag,
                                    // its Glide source and its key in picPathList.
                                    String picPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                                    cursor.close();
                                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                                    options2.inPreferredConfig = Bitmap.Config.RGB_565;
                                    bit = null;
                                    InputStream in = null;
                                    // The image is decoded from the content stream at full size.
                                    // The stream is closed in finally whether or not decoding
                                    // succeeded.
                                    try {
                                        //把读取的uri转换成bitmap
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
                                    // A Uri that cannot be opened or decoded is skipped without a
                                    // tile, and the remaining URIs are still processed.
                                    if (bit == null) {
                                        continue;
                                    }
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    // The image is re-encoded as JPEG at quality 50 and then
                                    // Base64-encoded with DEFAULT flags. That string is what the
                                    // submit methods send.
                                    bit.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                                    String picBase64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                                    addPic(picPath, picBase64);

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
     * Created in initView; each entry holds a picture's path, its Base64 data and its tile view.
     */
    private ArrayList<UpLoadPic> picList;
    /**
     * Counts the tiles currently shown. addPic increments it and removePic decrements it, and at
     * three or more the add button is hidden.
     */
    int picCount = 0;

    /**
     * Adds one picture tile to ll_pic and records it in picList, picPathList and picParentList,
     * then updates the add button's visibility.
     */
    private void addPic(String picPath, String picBase64) {
        picCount++;
        RelativeLayout relativeLayout = (RelativeLayout) View.inflate(mTouSuJuBaoActivity, R.layout.item_tousu_im, null);
        // Each tile gets a freshly generated id; removePic finds the picList entry by this id.
        relativeLayout.setId(View.generateViewId());
        ImageView im = (ImageView) relativeLayout.findViewById(R.id.im);
        // The path is stored as a tag on the ImageView. The delete handler and the preview dialog
        // read it back from there.
        im.setTag(R.string.tag_pic, picPath);
        // picPathList and picParentList are parallel lists in insertion order, so index n in each
        // refers to the same tile.
        picPathList.add(im.getTag(R.string.tag_pic).toString());
        picParentList.add((View) im.getParent());
        // An empty or null path shows no image, because Glide is not called.
        if (picPath != null && picPath.length() > 0) {
            Glide.with(mTouSuJuBaoActivity).applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.no_pic).error(R.drawable.no_pic)).load(picPath).into(im);
        }
        ll_pic.addView(relativeLayout);
        UpLoadPic upLoadPic = new UpLoadPic();
        upLoadPic.setUri(picPath);
        upLoadPic.setBase64(picBase64);
        upLoadPic.setChildView(relativeLayout);
        picList.add(upLoadPic);
        Log.i("picList", picList.toString());

        // The delete handler takes del_pic's parent as the tile, so del_pic must remain a direct
        // child of the tile's root layout.
        RelativeLayout del_pic = (RelativeLayout) relativeLayout.findViewById(R.id.del_pic);
        del_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removePic((View) v.getParent(), im.getTag(R.string.tag_pic).toString());
            }
        });
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The full-screen preview receives the tapped path, its tile and the shared
                // picPathList. Its delete callback goes through removePic, so the lists stay in
                // step.
                mPicDialog = new PicDialog(mTouSuJuBaoActivity, R.style.Dialog_Fullscreen, im.getTag(R.string.tag_pic).toString(), (View) im.getParent(), picPathList, new PicDialog.PicCallBack() {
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
        // With three tiles the add button is hidden, so no more pictures can be picked. Fewer than
        // three shows it again.
        if (picCount >= 3) {
            upload_pic.setVisibility(View.GONE);
        } else {
            upload_pic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared with PicDialog and updated only by addPic and removePic.
     */
    List<String> picPathList = new ArrayList<>();
    List<View> picParentList = new ArrayList<>();

    /**
     * Removes one tile: it drops the picList entry whose tile id matches, removes the view,
     * removes the path and parent entries, and refreshes the open preview.
     */
    private void removePic(View v, String uri) {
        picCount--;
        for (int i = 0; i < picList.size(); i++) {
            // Entries are matched by the view id set in addPic, not by path, so two tiles with the
            // same path are still told apart here.
            if (v.getId() == picList.get(i).getChildView().getId()) {
                picList.remove(i);
            }
        }
        // Removing one tile out of three brings picCount to 2, so the add button reappears.
        if (picCount >= 3) {
            upload_pic.setVisibility(View.GONE);
        } else {
            upload_pic.setVisibility(View.VISIBLE);
        }
        ll_pic.removeView(v);
        // List.remove(Object) drops the first equal path string, which is the earliest tile with
        // that path.
        picPathList.remove(uri);
        picParentList.remove(v);
        // After a deletion, an open preview switches to the first remaining picture. With none
        // left it is not updated.
        if (picPathList.size() > 0 && mPicDialog != null) {
            mPicDialog.setImageViewUri(picPathList.get(0), picParentList.get(0));
        }
    }

    /**
     * 获取投诉原因列表
     */
    private void getTsreason() {
        // Fetches the complaint reasons with the stored user code, signs the request, and fills
        // tousulist from the response.
        String code = getSharedPreferences("pinpinke", MODE_PRIVATE).getString("code", "");
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params = BaseMap.getMapAll(params, TouSuJuBaoActivity.this);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(TouSuJuBaoActivity.this, getResources().getString(R.string.url), "/tsreason", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                // tousulist is replaced with a fresh list on each successful response, before
                // parsing starts.
                tousulist = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is re-parsed as an object. Missing "id" or "value"
                        // keys become "" through optString.
                        JSONObject jsonObject = new JSONObject(jsonArray.getString(i));
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", jsonObject.optString("id"));
                        map.put("value", jsonObject.optString("value"));
                        tousulist.add(map);
                    }
                    // initView is posted only after the whole array has parsed. A JSONException
                    // prints the stack trace, builds no rows and shows no toast.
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
            public void onFail(String msg) {
                // A failed fetch shows the message but does not retry, so the screen stays without
                // reason rows.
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
