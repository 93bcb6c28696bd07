/*
 * Sends an edited share template to the server. When the response's "code" is 0, it tells the
 * view, passing back the template string it sent rather than anything parsed from the reply. Both
 * a non-zero code and a transport error end in a 保存失败 toast.
 */
package com.talvirio.pdk.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.talvirio.commonlib.base.presenter.BasePresenter;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.mvp.contract.ShareModelEditContract;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

/**
 * @Description:模板
 */
public class ShareModelEditPresenter extends BasePresenter<ShareModelEditContract.View> {
    public void save(final String template) {
        Disposable disposable = DataManager.getInstance().updateShareTemplate(template, new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSONObject.parseObject(s);
                if (jsonObject.containsKey("code") && jsonObject.getInteger("code") == 0) {
                    // The view receives the caller's own template argument, which is why the
                    // parameter is final and captured by the callback.
                    mView.onSaveSuccess(template);
                } else {
                    UiUtil.showToast("保存失败");
                }
            }

            @Override
            public void onError(ApiException e) {
                // The base handler runs first and the toast follows, so a transport error gets
                // both.
                super.onError(e);
                UiUtil.showToast("保存失败");
            }
        });
        addSubscribe(disposable);
    }
}
