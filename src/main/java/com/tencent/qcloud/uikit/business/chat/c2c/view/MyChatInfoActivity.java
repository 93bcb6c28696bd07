/*
 * Shows the signed-in member's chat profile, fetched from the server, and lets them switch a
 * visibility flag. onCreate styles the status bar, opens the "pinpinke" preferences and starts a
 * thread that runs getMyiminfo. That method posts the member code, plus the common parameters and
 * a sign, to "/myiminfo". On success it parses the JSON into myImInfo and calls initInfoView on
 * the UI thread, which fills the views from preferences and myImInfo and wires the switch.
 * Toggling the switch updates an icon at once and posts the new state through setIminfo on another
 * thread. myImInfo is shared between the callback and initInfoView, so views are bound only after
 * the fetch succeeds.
 */
package com.tencent.qcloud.uikit.business.chat.c2c.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.suke.widget.SwitchButton;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.business.session.model.MyImInfo;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.tencent.qcloud.uikit.moudle.CircleTransform1;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class MyChatInfoActivity extends AppCompatActivity {
    /**
     * Reference to this activity, used as the Context for Picasso, SharedPfUtils, HTTP calls and
     * toasts, including from anonymous inner classes.
     */
    MyChatInfoActivity mMyChatInfoActivity;
    private SharedPreferences sharedPreferences;
    /**
     * Written by the success callback of getMyiminfo; initInfoView reads it, so it may run only
     * after that callback.
     */
    private MyImInfo myImInfo;
    private ImageView head;
    private TextView name;
    private TextView tv_identity;
    private TextView tv_left;
    private TextView tv_right;
    private TextView tv_reg_time;
    private TextView tv_upgrade_time;
    private TextView tv_my_code;
    private LinearLayout ll_back;
    private SwitchButton swt_on_off;
    private ImageView im_is_hide;
    private TextView tv_right_title;
    private TextView tv_left_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_chat_info);
        mMyChatInfoActivity = MyChatInfoActivity.this;
        // Status bar styling is wrapped so that a failure only prints a stack trace and the screen
        // still loads.
        try {
            // Asks for dark status bar icons, to suit the coloured bar set below.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//设置状态栏颜色 API 21之后可用
                Window window = getWindow();
                // setStatusBarColor only takes effect while the window draws the system bar
                // backgrounds itself.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.topcoloryellow));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same file is read later for "avatar_url", "nick_name" and "code".
        sharedPreferences = getSharedPreferences("pinpinke", Context.MODE_PRIVATE);
        // The request runs off the main thread; nothing is bound to the views until its success
        // callback posts initInfoView.
        new Thread() {
            @Override
            public void run() {
                getMyiminfo();
            }
        }.start();
    }

    /**
     * Looks up every view, fills it from preferences and myImInfo, then attaches the listeners; it
     * must run on the UI thread after myImInfo is set.
     */
    private void initInfoView() {
        head = findViewById(R.id.head);
        name = findViewById(R.id.name);
        tv_identity = findViewById(R.id.tv_identity);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        tv_reg_time = findViewById(R.id.tv_reg_time);
        tv_upgrade_time = findViewById(R.id.tv_upgrade_time);
        tv_my_code = findViewById(R.id.tv_my_code);
        swt_on_off = findViewById(R.id.swt_on_off);
        im_is_hide = findViewById(R.id.im_is_hide);
        ll_back = findViewById(R.id.ll_back);
        tv_right_title = findViewById(R.id.tv_right_title);
        tv_left_title = findViewById(R.id.tv_left_title);
        // An empty avatar URL shows the default drawable; otherwise Picasso loads the URL with
        // that drawable as placeholder and passes it through CircleTransform1.
        if (sharedPreferences.getString("avatar_url", "") == null || sharedPreferences.getString("avatar_url", "").length() <= 0) {
            head.setBackgroundResource(R.drawable.head);
        } else {
            Picasso.with(mMyChatInfoActivity).load(sharedPreferences.getString("avatar_url", "")).placeholder(getResources().getDrawable(R.drawable.head)).transform(new CircleTransform1()).into(head);
        }
        // The default form is nickname(mobile), e.g. "Amy" and "5550100" give "Amy(5550100)". An
        // empty mobile gives "Amy" alone, and an empty nickname gives "5550100" alone. If both are
        // empty, the mobile check wins and the text is "". The mobile comes from SharedPfUtils,
        // not from sharedPreferences.
        String nameStr = sharedPreferences.getString("nick_name", "") + "(" + SharedPfUtils.getData(mMyChatInfoActivity, "mobile", "").toString() + ")";
        if (SharedPfUtils.getData(mMyChatInfoActivity, "mobile", "").toString().equals("")) {
            nameStr = sharedPreferences.getString("nick_name", "");
        } else if (sharedPreferences.getString("nick_name", "").equals("")) {
            nameStr = SharedPfUtils.getData(mMyChatInfoActivity, "mobile", "").toString();
        }
        name.setText(nameStr);
        // Unknown rights types map to an empty label through getRightText.
        tv_identity.setText(getRightText(myImInfo.getRights_type()));
        tv_reg_time.setText(myImInfo.getReg_time());
        // The upgrade time is hidden only for rights type "3"; its text is still set below.
        if (myImInfo.getRights_type().equals("3")) {
            tv_upgrade_time.setVisibility(View.GONE);
        } else {
            tv_upgrade_time.setVisibility(View.VISIBLE);
        }
        tv_upgrade_time.setText(myImInfo.getUpgrade_time());
        tv_my_code.setText(sharedPreferences.getString("code", ""));


        // Flag "0" means the switch is on and the marker icon is gone; any other value means off
        // and visible. The listener keeps the same pairing and sends "0" or "1" back.
        if (myImInfo.getFlag().equals("0")) {
            swt_on_off.setChecked(true);
            im_is_hide.setVisibility(View.GONE);
        } else {
            swt_on_off.setChecked(false);
            im_is_hide.setVisibility(View.VISIBLE);
        }
        // For type "3" the left slot shows the order count and the right the member count, under
        // seven-day titles. For all other types the two counts swap sides, under team-size and
        // this-month titles.
        if (myImInfo.getRights_type().equals("3")) {
            tv_left_title.setText("近7天出单：");
            tv_right_title.setText("近7天拉新：");
            tv_left.setText(myImInfo.getCount_order() + "单");
            tv_right.setText(myImInfo.getCount_member() + "人");
        } else {
            tv_left_title.setText("团队人数：");
            tv_right_title.setText("本月出单：");
            tv_left.setText(myImInfo.getCount_member() + "人");
            tv_right.setText(myImInfo.getCount_order() + "单");
        }
        // The listener is attached after setChecked above, so setting the initial state does not
        // send a request.
        swt_on_off.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, final boolean isChecked) {
                if (isChecked) {
                    im_is_hide.setVisibility(View.GONE);
                } else {
                    im_is_hide.setVisibility(View.VISIBLE);
                }
                // The icon has already changed before this request starts, whatever the server
                // answers.
                new Thread() {
                    @Override
                    public void run() {
                        setIminfo(isChecked ? "0" : "1");
                    }
                }.start();
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Posts the member code and the new state ("0" on, "1" off) to "/setiminfo". A success is
     * ignored and a failure message is toasted.
     */
    private void setIminfo(String isOpen) {
        SharedPreferences sharedPreferences = getSharedPreferences("pinpinke", Context.MODE_PRIVATE);
        String code = sharedPreferences.getString("code", "");

        Map<String, String> params = new HashMap<>();
        params.put("code", code);//会员的唯一ID
        params.put("type", isOpen);
        // The map returned by BaseMap.getMapAll replaces params, and the sign is computed from
        // that full map afterwards. If createSign throws, the stack trace is printed and the
        // request is sent with no "sign" entry.
        params = BaseMap.getMapAll(params, mMyChatInfoActivity);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The full address is the base from the R.string.url resource followed by the path.
        HttpSenderPlus.getInstance().doPost(mMyChatInfoActivity, getResources().getString(R.string.url), "/setiminfo", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                    }

                    @Override
                    public void onFail(final String msg) {
                        // The toast goes through runOnUiThread so it works whichever thread
                        // delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.getInstance()._short(mMyChatInfoActivity, msg);
                            }
                        });
                    }
                }

        );
    }

    /**
     * Maps the rights type "3", "2", "1" or "0" to its display label; any other value gives "".
     */
    private String getRightText(String right_type) {
        String rightText = "";
        if (right_type.equals("3")) {
            rightText = "超级会员";
        } else if (right_type.equals("2")) {
            rightText = "运营总监";
        } else if (right_type.equals("1")) {
            rightText = "高级总监";
        } else if (right_type.equals("0")) {
            rightText = "分公司";
        }
        return rightText;
    }

    /**
     * Same request pattern as setIminfo, but it sends only the code, to "/myiminfo".
     */
    private void getMyiminfo() {
        String code = sharedPreferences.getString("code", "");
        Map<String, String> params = new HashMap<>();
        params.put("code", code);//会员的唯一ID
        params = BaseMap.getMapAll(params, mMyChatInfoActivity);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mMyChatInfoActivity, getResources().getString(R.string.url), "/myiminfo", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        Log.e("zzp", "onSuccessful: ");
                        Log.e("zzp", "onSuccessful: ");
                        Log.e("zzp", "onSuccessful: ");
                        // The field is assigned before initInfoView is posted, so the posted run
                        // sees the parsed object.
                        myImInfo = JSON.parseObject(data, MyImInfo.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initInfoView();
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.getInstance()._short(mMyChatInfoActivity, msg);
                            }
                        });
                    }
                }

        );
    }
}
