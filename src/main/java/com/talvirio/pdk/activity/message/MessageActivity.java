/*
 * Hosts MessageFragmentNew in fr_content and takes over the back key. When the stored push_id is
 * "1", back opens MainActivity instead of only closing this page.
 */
package com.talvirio.pdk.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.fragment.MessageFragmentNew;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.StatusBarUtil;

/**
 * 消息中心：承载 MessageFragmentNew（官方通知、订单消息两个标签，每页是 SystemMessageFragment）
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_message);
        // Added only on first creation; after recreation the fragment manager restores the
        // fragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fr_content, new MessageFragmentNew())
                    .commit();
        }
    }

    /**
     * 系统返回键与页面返回按钮一致：从推送进入（push_id 为 "1"）时回到首页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String pushId = SharedPfUtils.getData(this, "push_id", "");
            if ("1".equals(pushId)) {
                // Cleared before leaving so that a later visit opened normally does not also jump
                // to MainActivity.
                SharedPfUtils.saveStringData(this, "push_id", "");
                startActivity(new Intent(this, MainActivity.class));
                finish();
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            } else {
                finish();
                // A normal exit uses the slide-back animation; the push path uses the forward one
                // because it opens a new page.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
