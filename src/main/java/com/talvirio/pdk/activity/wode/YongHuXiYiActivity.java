/*
 * Shows three agreement entries and opens the chosen one in WebActivity. onCreate sets up the
 * status bar and layout, binds the views, and stores three URLs taken from the launching intent's
 * extras "url1" to "url3". A click on an entry passes the matching URL and a fixed title to jump,
 * and the back row closes the screen.
 */
package com.talvirio.pdk.activity.wode;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.utils.SystemBarTintManager;

public class YongHuXiYiActivity extends Activity {

    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.rl_yhxy)
    RelativeLayout mRlYhxy;
    @BindView(R.id.rl_yysxy)
    RelativeLayout mRlYysxy;
    @BindView(R.id.rl_yszc)
    RelativeLayout mRlYszc;
    private String mUrl1;
    private String mUrl2;
    private String mUrl3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws when the window feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KITKAT is API 19, matching the @TargetApi(19) on setTranslucentStatus, so the flag
            // is only used where it exists.
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.topcoloryellow);
        }
        setContentView(R.layout.my_yong_hu_xi_yi);
        // Binding runs after setContentView so the bound ids can be found in the inflated layout.
        ButterKnife.bind(this);

        Intent intent=getIntent();
        // A missing extra leaves the field null, and jump passes that null on to WebActivity
        // unchanged.
        mUrl1=intent.getStringExtra("url1");
        mUrl2=intent.getStringExtra("url2");
        mUrl3=intent.getStringExtra("url3");

    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR-ing sets only the translucent-status bit, and the AND-NOT branch clears only that
            // bit, so other window flags stay untouched.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The changed flags take effect only once the attributes are written back to the window.
        win.setAttributes(winParams);
    }

    @OnClick({R.id.ll_back, R.id.rl_yhxy, R.id.rl_yysxy, R.id.rl_yszc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_yhxy:
                jump(mUrl1,"蜜饯用户协议");
                break;
            case R.id.rl_yysxy:
                jump(mUrl2,"蜜饯运营商协议");
                break;
            case R.id.rl_yszc:
                jump(mUrl3,"蜜饯隐私政策");
                break;
        }
    }

    /**
     * Starts WebActivity with "url" and "title" extras and plays the to_right/to_left animation,
     * while this screen stays in the back stack.
     */
    private void jump(String url,String title){
        Intent intentfaq = new Intent(this, WebActivity.class);
        intentfaq.putExtra("url", url);
        intentfaq.putExtra("title", title);
        startActivity(intentfaq);
        overridePendingTransition(R.anim.to_right, R.anim.to_left);
    }

}
