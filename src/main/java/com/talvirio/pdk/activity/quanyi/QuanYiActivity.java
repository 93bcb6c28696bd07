/*
 * Hosts QuanyiFragment in fr_content, adding it only on first creation so a recreated activity
 * does not stack a second copy.
 */
package com.talvirio.pdk.activity.quanyi;

import android.os.Bundle;

import com.talvirio.pdk.R;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.fragment.QuanyiFragment;

/**
 * 权益中心：整页承载 QuanyiFragment（/myRights：当前身份、活跃度、升级条件），
 * 其布局里的返回按钮关闭本页
 */
public class QuanYiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quanyi);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fr_content, new QuanyiFragment())
                    .commit();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
    }
}
