/*
 * Screen for manual endpoint calls: each public method taking a View has the signature used by
 * layout onClick attributes and calls one DataManager request, most of them passing the text typed
 * into etContent. Each response only goes to the log under the activity's TAG; nothing is shown on
 * screen except the toast for bad input in updateShareCheckConfig.
 */
package com.talvirio.pdk.mvp.view;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvirio.commonlib.base.activity.AbstractSimpleActivity;
import com.talvirio.commonlib.bean.GoodsShareConfigBean;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.R;

public class TestActivity extends AbstractSimpleActivity {
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test2;
    }

    @Override
    protected void initView() {
        super.initView();
        // ButterKnife fills etContent here; every handler that reads the field depends on this
        // having run first.
        ButterKnife.bind(this);
    }

    public void jingang(View view) {
        DataManager.getInstance().indexJG(new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LwzLogUtil.d(TestActivity.this.TAG, "jingang(),-->" + s);
            }
        });
    }

    public void jgCheck(View view) {
        // The typed text is sent exactly as entered, without trimming or checks.
        DataManager.getInstance().check_indexJGString(etContent.getText().toString(), new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LwzLogUtil.d(TestActivity.this.TAG, "jgCheck(),-->" + s);

            }
        });
    }

    public void index(View view) {
        DataManager.getInstance().indexcontent(new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LwzLogUtil.d(TestActivity.this.TAG, "index(),-->" + s);
            }
        });
    }

    public void checkIndex(View view) {
        DataManager.getInstance().checkCuXiaoString(etContent.getText().toString(), new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LwzLogUtil.d(TestActivity.this.TAG, "checkIndex(),-->" + s);
            }
        });
    }

    public void goodsShareConfig(View view) {
        // This request's callback receives a GoodsShareConfigBean, so the log line holds that
        // object's string form rather than the raw response.
        DataManager.getInstance().goodsShareConfig(etContent.getText().toString(), new CommonCallback<GoodsShareConfigBean>() {
            @Override
            public void onSuccess(GoodsShareConfigBean s) {
                LwzLogUtil.d(TestActivity.this.TAG, "goodsShareConfig(),-->" + s);
            }

        });
    }

    /**
     * Empty handler: clicking the view bound to it does nothing.
     */
    public void myinfo(View view) {
    }

    public void updateShareTemplate(View view) {
        DataManager.getInstance().updateShareTemplate(etContent.getText().toString(), new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LwzLogUtil.d(TestActivity.this.TAG, "updateShareTemplate(),-->" + s);
            }
        });
    }

    public void updateShareCheckConfig(View view) {
        // Needs at least six comma-separated values sent in order, e.g. "a,b,c,d,e,f" gives six.
        // split drops trailing empty strings, so "a,b,c,d,e," gives five parts and is rejected;
        // values after the sixth are ignored.
        String[] split = etContent.getText().toString().split(",");
        if(split.length<6){
            // Shows a toast and sends nothing when fewer than six values are given.
            UiUtil.showToast("长度错误");
            return;
        }
        DataManager.getInstance().updateShareCheckConfig(split[0],split[1],split[2],split[3],split[4],split[5], new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LwzLogUtil.d(TestActivity.this.TAG, "updateShareCheckConfig(),-->" + s);
            }
        });
    }

    public void goodsShareShowDownload(View view) {
        DataManager.getInstance().goodsShareShowDownload(etContent.getText().toString(), new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LwzLogUtil.d(TestActivity.this.TAG, "goodsShareShowDownload(),-->" + s);
            }
        });
    }
}
