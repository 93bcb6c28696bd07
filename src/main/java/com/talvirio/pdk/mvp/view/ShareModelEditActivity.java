/*
 * Edits a share message template. startActivity puts a GoodsShareConfigBean into the intent,
 * initParams reads it back, and initView fills the editor with the bean's template. Save passes
 * the edited text to the presenter, whose onSaveSuccess callback returns the text to the caller
 * under REQUEST_MODEL_TEXT with RESULT_OK and closes the screen. The restore button refills the
 * editor with the bean's default template.
 */
package com.talvirio.pdk.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvirio.commonlib.base.activity.BaseActivity;
import com.talvirio.commonlib.bean.GoodsShareConfigBean;
import com.talvirio.pdk.R;
import com.talvirio.pdk.mvp.contract.ShareModelEditContract;
import com.talvirio.pdk.mvp.presenter.ShareModelEditPresenter;
import com.talvirio.pdk.utils.StatusBarUtil;

/**
 * 自定义分享模板
 */
public class ShareModelEditActivity extends BaseActivity<ShareModelEditPresenter> implements ShareModelEditContract.View {
    /**
     * Extra key under which the caller finds the saved template text in the result intent.
     */
    public static final String REQUEST_MODEL_TEXT = "modelText";
   @BindView(R.id.et_model)
    EditText etModel;
    private GoodsShareConfigBean goodsShareConfigBean;

    /**
     * Started for result so the caller gets the saved text back with this requestCode; the extra
     * key must match the one read in initParams.
     */
    public static void startActivity(Activity context, int requestCode, GoodsShareConfigBean goodsShareConfigBean){
        Intent intent = new Intent(context,ShareModelEditActivity.class);
        intent.putExtra("goodsShareConfigBean",goodsShareConfigBean);
        context.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when the extra is absent; initView and the restore button then leave the
            // editor as it is.
            goodsShareConfigBean = (GoodsShareConfigBean) intent.getSerializableExtra("goodsShareConfigBean");
        }
    }

    @Override
    protected ShareModelEditPresenter getPresenter() {
        return new ShareModelEditPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_model_edit;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.topcoloryellow);
        ButterKnife.bind(this);
        if (goodsShareConfigBean != null) {
            String modelText = goodsShareConfigBean.getTemplate();//分享消息模板
            if (!TextUtils.isEmpty(modelText)) {
                etModel.setText(modelText);
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.btn_save,R.id.iv_huifu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_save:
                String string = etModel.getText().toString();
                // No result is set here; the screen closes only once the presenter calls
                // onSaveSuccess.
                mPresenter.save(string);
                break;
            case R.id.iv_huifu:
                if (goodsShareConfigBean != null) {
                    String modelText = goodsShareConfigBean.getDefault_template();//分享消息默认模板
                    // An empty default template leaves the current text untouched rather than
                    // clearing it.
                    if (!TextUtils.isEmpty(modelText)) {
                        etModel.setText(modelText);
                    }
                }
                break;

        }
    }

    @Override
    public void onSaveSuccess(String text) {
        Intent intent=new Intent();
        intent.putExtra(REQUEST_MODEL_TEXT,text);
        setResult(RESULT_OK,intent);
        finish();
    }
}
