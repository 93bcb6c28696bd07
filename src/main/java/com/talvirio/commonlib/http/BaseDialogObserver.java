/*
 * Base RxJava subscriber for EasyHttp requests. It drives a view's loading indicator and turns
 * failures into feedback for the user. Loading shows on start and is hidden on error or
 * completion. Subclasses supply only onNext.
 */
package com.talvirio.commonlib.http;

import android.text.TextUtils;

import com.talvirio.commonlib.R;
import com.talvirio.commonlib.base.view.AbstractView;
import com.talvirio.commonlib.constant.SpConstant;
import com.talvirio.commonlib.dialog.ZHFTDialog;
import com.talvirio.commonlib.utils.SharedPreferencesUtils;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;

import io.reactivex.annotations.NonNull;

public abstract class BaseDialogObserver<T> extends BaseSubscriber<T> {

    private AbstractView view;

    public BaseDialogObserver(AbstractView view) {
        this.view = view;
    }

    @Override
    public abstract void onNext(@NonNull T t);

    @Override
    protected void onStart() {
        super.onStart();
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onError(ApiException e) {
        dismiss();
        // With no view nothing is shown, even for code -99, because the method returns before
        // checkErrorCode is reached.
        if (e == null || view == null) {
            return;
        }
        // Code -99 is handled by checkErrorCode; any other error shows its message, or "网络异常" when
        // the message is empty.
        boolean isIntercept = checkErrorCode(e);
        if (!isIntercept) {
            String s = e.getMessage();
            if (TextUtils.isEmpty(s)) {
                s = "网络异常";
            }
            view.showToast(s);
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        dismiss();
    }
    private boolean checkErrorCode(ApiException e) {
        int code = e.getCode();
        String msg = e.getMessage() == null ? "" : e.getMessage();
        // Example: a -99 error with message M opens a ZHFTDialog showing M if a "code" value is
        // stored, and otherwise shows a fixed ban toast. In both cases true is returned, so the
        // generic toast is skipped.
        if (code == -99) {
            String code1 = SharedPreferencesUtils.getDataString(SpConstant.ONLY_CODE, "");
            if (!TextUtils.isEmpty(code1)) {
                ZHFTDialog zhftDialog = new ZHFTDialog(view.getViewContext(), R.style.custom_dialog2);
                zhftDialog.show();
                zhftDialog.setDesc(msg);
            } else {
                view.showToast("因违规行为，账号已被封停");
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
