/*
 * Shows a screen whose only actions lead back. The top back row, the bottom button row and the
 * hardware back key all go through goBack, which finishes the activity with the same slide-out
 * animation.
 */
package com.talvirio.pdk.activity.wode;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvirio.pdk.R;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.utils.StatusBarUtil;

/**
 * 暂不能注销：账号仍有未完成的订单、收益或提现时（/canOrNotCancel 为 -1）显示，
 * 顶部返回与底部“返回”都回到上一页
 */
public class NoZhuXiaoActivity extends BaseActivity {

    @BindView(R.id.ll_fanhui)
    LinearLayout llFanhui;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.topcoloryellow);
        setContentView(R.layout.activity_no_zhuxiao);
        mUnbinder = ButterKnife.bind(this);
        // One listener instance serves both rows, so they cannot drift apart in behaviour.
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        };
        llBack.setOnClickListener(back);
        llFanhui.setOnClickListener(back);
    }

    private void goBack() {
        // The transition override is called right after finish, so the screen leaves with the
        // left-to-right slide.
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so goBack's animation plays in place of the default finish.
        // Every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate reached the bind call.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
