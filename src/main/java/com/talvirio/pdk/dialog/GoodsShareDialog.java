/*
 * A centred confirm dialog with content text and two buttons. Each tap is forwarded to a
 * GoodsShareDialogListen set by the caller, and the dialog never dismisses itself. ButterKnife
 * binds the views and the click handler in onCreate, so setButtonText works only after creation,
 * and setListen must come before any tap. Back and outside touches cannot cancel it.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.AndroidUtils;

public class GoodsShareDialog extends Dialog {
	Context context;
	@BindView(R.id.tv_content)
	TextView mTvContent;
	@BindView(R.id.dialog_no)
	TextView mDialogNo;
	@BindView(R.id.dialog_ok)
	TextView mDialogOk;

	public GoodsShareDialog(Context context) {
		super(context);
		this.context = context;
	}

	public GoodsShareDialog(Context context,int themeResId) {
		super(context, themeResId);
		this.context=context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_goods_share);
		ButterKnife.bind(this);

		setCanceledOnTouchOutside(false);
		setCancelable(false);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);


		// The width is 90% of AndroidUtils.getWidth, for example 1080 px gives 972. setAttributes
		// then applies it.
		lp.width= (int) (AndroidUtils.getWidth(context)*0.9);
		dialogWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ttg_white_msg_shape));
		dialogWindow.setAttributes(lp);
	}

	@OnClick({R.id.dialog_no, R.id.dialog_ok})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.dialog_no:
				mListen.onButtonCancel();
				break;
			case R.id.dialog_ok:
				mListen.onButtonOk();
				break;
		}
	}
	// 设置按钮文字和内容
	public void setButtonText(String okText, String content) {
		// Both texts change only when both are non-null; a null in either leaves both as the
		// layout has them.
		if (okText != null && content != null) {
			mDialogOk.setText(okText);
			mTvContent.setText(content);
		}
	}


	private GoodsShareDialogListen mListen;//监听事件

	public void setListen(GoodsShareDialogListen mListen) {
		this.mListen = mListen;
	}

	/**
	 * onButtonOk fires for dialog_ok and onButtonCancel for dialog_no.
	 */
	public interface  GoodsShareDialogListen{
		void onButtonOk();
		void onButtonCancel();
	}
}
