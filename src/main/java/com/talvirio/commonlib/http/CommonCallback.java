/*
 * Base EasyHttp callback used by DataManager's request methods. It shows the view's loading
 * indicator around each call and reports errors. The view is optional; with the no-argument
 * constructor no loading indicator or toast is ever shown.
 */
package com.talvirio.commonlib.http;

import android.text.TextUtils;

import com.talvirio.commonlib.R;
import com.talvirio.commonlib.base.view.AbstractView;
import com.talvirio.commonlib.constant.SpConstant;
import com.talvirio.commonlib.dialog.ZHFTDialog;
import com.talvirio.commonlib.utils.SharedPreferencesUtils;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

public abstract class CommonCallback<T> extends CallBack<T> {
    private AbstractView view;

    public CommonCallback() {
    }

    public CommonCallback(AbstractView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    @Override
    public void onError(ApiException e) {
        dismiss();
        // checkErrorCode runs even with no view; only the generic toast below needs one.
        if (e == null) {
            return;
        }
        boolean isIntercept = checkErrorCode(e);
        if (!isIntercept && view != null) {
            String s = e.getMessage();
            if (TextUtils.isEmpty(s)) {
                s = "网络异常";
            }
            view.showToast(s);
            e.printStackTrace();
        }
    }

    /**
     * Returns true only for code -99, meaning the error is handled and no generic toast should
     * follow. A null exception message becomes "" before it is shown.
     */
    private boolean checkErrorCode(ApiException e) {
        int code = e.getCode();
        String msg = e.getMessage() == null ? "" : e.getMessage();
        if (code == -99) {
            // 无界面时不弹窗也不提示，只拦截
            if (view != null) {
                String code1 = SharedPreferencesUtils.getDataString(SpConstant.ONLY_CODE, "");
                if (!TextUtils.isEmpty(code1)) {
                    ZHFTDialog zhftDialog = new ZHFTDialog(view.getViewContext(), R.style.custom_dialog2);
                    zhftDialog.show();
                    zhftDialog.setDesc(msg);
                } else {
                    view.showToast("因违规行为，账号已被封停");
                }
            }
            return true;
        }
        return false;
    }

    private void dismiss() {
        if (view != null) {
            view.dismissLoading();
        }
    }

}
