/*
 * Issues three user-scoped requests through DataManager and passes each successful JSON response
 * string, unparsed, to the matching SetUpContract.View callback. Every callback takes the same
 * path: parse the body with fastjson, and treat it as success only when a "code" key is present
 * and equals 0. Any other body shows a generic 请求失败 toast. Transport errors go straight to
 * CommonCallback's default onError.
 */
package com.talvirio.pdk.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.talvirio.commonlib.base.presenter.BasePresenter;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.mvp.contract.SetUpContract;
import com.zhouyou.http.exception.ApiException;

/**
 * @Description:设置
 */
public class SetUpPresenter extends BasePresenter<SetUpContract.View> {

    /**
     * 获取我的信息
     * @param user_id
     */
    public void mineInFo(String user_id) {
        DataManager.getInstance().myinfo(user_id, new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSONObject.parseObject(s);
                // Example: a body of {"code":0,...} reaches the view, while {"code":401} or a body
                // without "code" only shows the toast and the view is not called.
                if (jsonObject.containsKey("code") && jsonObject.getInteger("code") == 0) {
                    mView.onMineInFoSuccess(s);
                } else {
                    UiUtil.showToast("请求失败");
                }
            }

            @Override
            public void onError(ApiException e) {
                // Only the base CommonCallback handling runs here, so a transport error produces
                // no view callback and no toast of this presenter's own.
                super.onError(e);
            }
        });
    }

    /**
     * 判断用户是否有需要解绑的信息
     * @param user_id
     */
    public void whetherToUntie(String user_id) {
        DataManager.getInstance().whetherToUntie(user_id, new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSONObject.parseObject(s);
                if (jsonObject.containsKey("code") && jsonObject.getInteger("code") == 0) {
                    mView.onWhetherToUntie(s);
                } else {
                    UiUtil.showToast("请求失败");
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }
        });
    }

    /**
     * 取消授权
     * @param user_id
     */
    public void cancelTaobaoAuth(String user_id) {
        DataManager.getInstance().cancelTaobaoAuth(user_id, new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSONObject.parseObject(s);
                if (jsonObject.containsKey("code") && jsonObject.getInteger("code") == 0) {
                    mView.onCancelTaobaoAuth(s);
                } else {
                    UiUtil.showToast("请求失败");
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }
        });
    }

}
