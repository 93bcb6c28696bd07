/*
 * Shows the user's tutor, meaning the parent WeChat id and parent code, loaded from the team card
 * request. onCreate binds the views and starts getTeamCardInfo. Its callback fills tvTutor and
 * tvCode, stores the WeChat id in wxNub, and shows the copy button only for a real id. Tapping
 * copy opens CopyTutorWXDialog with wxNub. The request's Disposable is disposed in onDestroy.
 */
package com.talvirio.pdk.activity.wode;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.dialog.CopyTutorWXDialog;
import com.talvirio.pdk.model.CardInfo;
import com.talvirio.pdk.utils.SystemBarTintManager;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class TutorActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.turor_arrow)
    ImageView turorArrow;
    @BindView(R.id.chang_tutor)
    RelativeLayout changTutor;
    @BindView(R.id.ll_three_title)
    LinearLayout llThreeTitle;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.code_copy)
    TextView codeCopy;
    @BindView(R.id.ll_invite_code)
    RelativeLayout llInviteCode;
    @BindView(R.id.tv_tutor)
    TextView tvTutor;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Looked up by hand with the same id as llBack, and given its own finish listener.
     */
    private LinearLayout ll_back;
    /**
     * Subscription of the team card request, kept so onDestroy can cancel it.
     */
    private Disposable disposable;
    /**
     * Stays "" until a successful response sets it, and is what the copy dialog receives.
     */
    private String wxNub="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which follows below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The translucent status flag and tint are only applied from API 19 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            // 自定义颜色
            tintManager.setStatusBarTintResource(R.color.pinkyt);
        }
        setContentView(R.layout.my_tutor);
        ButterKnife.bind(this);

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        // Finishes without the slide-back animation that the back key uses.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getTeamCardInfo();
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // With on set, the flag is ORed in; otherwise it is masked out, and other flags keep their
        // values.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Changes to the attributes object take effect only once they are written back here.
        win.setAttributes(winParams);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means a held back key finishes the activity once and plays the
        // slide-back animation.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.in_from_left,R.anim.out_of_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({2131823471, 2131823470, 2131823468})
    public void onClick(View view) {
        // Only code_copy has a case; any other id does nothing here.
        switch (view.getId()) {
            case R.id.code_copy:

                // The dialog gets the current wxNub, which is "" if the response has not arrived
                // yet.
                CopyTutorWXDialog woDeTuanDuiInfoDialog = new CopyTutorWXDialog(TutorActivity.this,R.style.shareDialog,wxNub);
                woDeTuanDuiInfoDialog.show();
                break;
        }
    }
    private void getTeamCardInfo(){
        // The static SplashActivity.code is sent as the request parameter.
        disposable = DataManager.getInstance().teamCardInfo(SplashActivity.code, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // The "data" field is a JSON string parsed into CardInfo by fastjson; if
                    // "data" is missing, a JSONException is thrown and caught below.
                    String data = jsonObject.getString("data");
                    CardInfo mCardInfo = JSON.parseObject(data,CardInfo.class);
                    // The id is shown in every case, but copy is hidden when it is empty or equals
                    // either placeholder string. For example, "未设置" is displayed with the copy
                    // button gone.
                    if("未设置".equals(mCardInfo.getParent_weixin())||TextUtils.isEmpty(mCardInfo.getParent_weixin())||"蜜饯君".equals(mCardInfo.getParent_weixin())){
                        tvTutor.setText(mCardInfo.getParent_weixin());
                        codeCopy.setVisibility(View.GONE);
                    }else {
                        tvTutor.setText(mCardInfo.getParent_weixin());
                        codeCopy.setVisibility(View.VISIBLE);
                    }
                    tvCode.setText(mCardInfo.getParent_code());
                    wxNub = mCardInfo.getParent_weixin();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
