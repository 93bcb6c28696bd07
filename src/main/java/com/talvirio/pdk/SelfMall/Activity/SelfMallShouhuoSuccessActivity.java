/*
 * Shows the screen that follows a confirmed receipt and sends the user onward from its three
 * buttons. onCreate reads the two extras into fields once, and onClick uses them. mFrom decides
 * whether "查看订单" opens a new order detail screen or only closes this one, and mOrderId is handed
 * to that new screen. Every button ends with finish().
 */
package com.talvirio.pdk.SelfMall.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.SelfMallRootActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.utils.StatusBarUtil;

/**
 * 确认收货成功。extra "from"："0" 从订单列表来，"1" 从订单详情来；"order_id" 为该订单。
 * “查看订单”：从详情来就回到详情（详情在 onResume 里重新加载），否则打开该订单详情；
 * “继续逛逛”回到商城首页。
 */
public class SelfMallShouhuoSuccessActivity extends BaseActivity implements View.OnClickListener {

    private String mFrom;
    private String mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_shouhuo_success);
        // A missing extra leaves mFrom null. onClick tests it with "1".equals, so null behaves
        // like "0" and a detail screen is opened.
        mFrom = getIntent().getStringExtra("from");
        mOrderId = getIntent().getStringExtra("order_id");
        ((TextView) findViewById(R.id.tv_title)).setText("交易成功");
        ((TextView) findViewById(R.id.tv_success)).setText("确认收货成功");
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_check_order).setOnClickListener(this);
        findViewById(R.id.tv_go_look).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
            case R.id.tv_check_order:
                // Coming from the detail screen, finishing is enough to return to it. Any other
                // caller gets a fresh detail screen for mOrderId, flagged "is_back_list" "1".
                if (!"1".equals(mFrom)) {
                    Intent intent = new Intent(this, MallOrderDetailAcitvity.class);
                    intent.putExtra("order_id", mOrderId);
                    intent.putExtra("is_back_list", "1");
                    startActivity(intent);
                    overridePendingTransition(R.anim.to_right, R.anim.to_left);
                }
                finish();
                break;
            case R.id.tv_go_look:
                Intent intent = new Intent(this, SelfMallRootActivity.class);
                // CLEAR_TOP closes every activity above an existing SelfMallRootActivity in the
                // task. SINGLE_TOP then hands that instance the intent instead of recreating it,
                // so the home screen isn't stacked twice.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
            default:
                break;
        }
    }
}
