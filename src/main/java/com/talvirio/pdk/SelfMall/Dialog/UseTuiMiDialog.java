/*
 * Bottom-anchored, non-cancelable dialog in which the user picks an amount in steps of mTmDKCount,
 * limited by mTmUseMax and mTmCount, and commits the number of whole steps to a listener. onCreate
 * fills the field from the static mChooseCount, or from one step when that value is 0. A custom
 * keyboard edits the field, and both its OK key and the close-keyboard area run chooseTuiMi to
 * snap the typed text to a valid amount. The step buttons and commit work from mChooseCount, so
 * each path writes the field and then reads mChooseCount back from it.
 */
package com.talvirio.pdk.SelfMall.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.KeyBoard.KeyboardUtil;
import com.talvirio.pdk.SelfMall.KeyBoard.MyKeyBoardView;
import com.talvirio.pdk.utils.AndroidUtils;

public class UseTuiMiDialog extends Dialog {

    /**
     * Sets only the context; the amounts come from the five-argument constructor.
     */
    public UseTuiMiDialog(Context context) {
        super(context);
        this.context = context;
    }
    /**
     * Static, so the chosen amount is shared by all instances and kept after dismiss; 0 means
     * nothing has been chosen yet.
     */
    public  static int mChooseCount = 0;
    @BindView(R.id.ll_close_keyboard)
    LinearLayout ll_close_keyboard;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_tm_total)
    TextView mTvTmTotal;
    /**
     * Has no binding annotation, so onCreate looks it up by id after ButterKnife.bind.
     */
    EditText mEtTmCount;
    @BindView(R.id.tv_tm_description)
    TextView mTvTmDescription;
    @BindView(R.id.rv_jian)
    RelativeLayout mRvJian;
    @BindView(R.id.rv_jia)
    RelativeLayout mRvJia;
    @BindView(R.id.tv_tm_duihuan)
    TextView mTvTmDuihuan;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;

    /**
     * mTmCount is the balance, mTmUseMax the maximum usable amount and mTmDKCount the step size.
     * After chooseTuiMi, every amount shown is a whole multiple of the step.
     */
    private int mTmCount;
    private int mTmDKCount;
    private int mTmUseMax;
    private UserTuiMiDialogListener mListener;
    Context context;

    public UseTuiMiDialog(Context context, int themeResId, int tmCount,int tmUseMax,int tmDKCount) {
        super(context, themeResId);
        this.context = context;
        mTmCount = tmCount;
        mTmDKCount = tmDKCount;
        mTmUseMax = tmUseMax;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_tuimi);
        //绑定布局
        ButterKnife.bind(this);
        mEtTmCount = (EditText)findViewById(R.id.et_tm_count);

        // Neither back nor an outside tap closes the dialog; within this class only the close icon
        // and commit call dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Spans the full screen width at the bottom.
        lp.width = AndroidUtils.getWidth(context) * 1;
        dialogWindow.setAttributes(lp);
        // When the balance equals the maximum, both step buttons start disabled.
        if (mTmCount == mTmUseMax){
            mRvJia.setEnabled(false);
            mRvJian.setEnabled(false);
        }

        mTvTmTotal.setText(mTmCount +"推米");
        mTvTmDescription.setText("最高可用"+mTmUseMax+"推米");
        // A reopened dialog reuses the last chosen amount. On first opening the amount starts at
        // one step, so step 100 shows 100.
        if (mChooseCount == 0){
            mEtTmCount.setText(""+mTmDKCount);
            mChooseCount = mTmDKCount;
        }else {
            mEtTmCount.setText(""+mChooseCount);
        }

        // Whole units are the amount divided by the step, using integer division: with step 100,
        // both 300 and 350 give 3.
        mTvTmDuihuan.setText("抵扣"+(mChooseCount/mTmDKCount)+"元");
        mTvCommit.setText("确定使用，实扣"+mChooseCount+"推米");
        Editable etext = mEtTmCount.getText();
        Selection.setSelection(etext, etext.length());

        MyKeyBoardView keyboardView = ((MyKeyBoardView)findViewById(R.id.keyboard_view));
        // The context is cast to Activity here, so this dialog needs an Activity context.
        final KeyboardUtil keyboardUtil = new KeyboardUtil((Activity)context, false, keyboardView);
        keyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {
                chooseTuiMi() ;
                mTvCommit.setVisibility(View.VISIBLE);

            }
        });


        mEtTmCount.setFocusable(true);
        mEtTmCount.setFocusableInTouchMode(true);
        mEtTmCount.requestFocus();
        // Tapping the field reattaches the keyboard and hides the commit label while editing;
        // INVISIBLE keeps the label's space in the layout.
        mEtTmCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardUtil.attachTo(mEtTmCount);
                mTvCommit.setVisibility(View.INVISIBLE);
            }
        });
        keyboardUtil.attachTo1(mEtTmCount);

        ll_close_keyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardUtil.hideKeyboard();
                chooseTuiMi() ;
                mTvCommit.setVisibility(View.VISIBLE);

            }
        });

    }

    /**
     * Empty, 0 or below one unit resets to one unit. Above the maximum while the maximum is under
     * the balance clamps to the maximum. Above the maximum while the maximum is not under the
     * balance uses the balance rounded down, so 350 with unit 100 gives 300. Otherwise the value rounds
     * down, so 270 gives 200.
     */
    private void chooseTuiMi() {
        String ans = mEtTmCount.getText().toString();
        // an empty input falls back to the minimum amount below
        int count = ans.isEmpty() ? 0 : Integer.parseInt(ans);
        if (count != 0 && count >= mTmDKCount) {
            if (count > mTmUseMax && mTmUseMax < mTmCount) {
                count = mTmUseMax;
                mEtTmCount.setText("" + count);
            } else if (count > mTmUseMax && mTmUseMax >= mTmCount) {
                count = (mTmCount / mTmDKCount) * mTmDKCount;
                mEtTmCount.setText("" + count);
            } else {
                count = (count / mTmDKCount) * mTmDKCount;
                mEtTmCount.setText("" + count);
            }
        } else {
            mEtTmCount.setText("" + mTmDKCount);
        }
        // The amount is read back from the field, so the static value matches what is shown.
        mChooseCount = Integer.parseInt(mEtTmCount.getText().toString());
        int value = mChooseCount/mTmDKCount;
        mTvTmDuihuan.setText("抵扣"+value+"元");
        mTvCommit.setText("确定使用，实扣"+mChooseCount+"推米");
        Editable etext = mEtTmCount.getText();
        Selection.setSelection(etext, etext.length());
    }


    @OnClick({R.id.iv_close, R.id.rv_jian, R.id.rv_jia, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.rv_jian:
                // At or below one step, minus disables itself and leaves the amount unchanged.
                // Otherwise it subtracts one step, for example 300 to 200 with step 100, and
                // re-enables plus.
                if (mChooseCount<=mTmDKCount){

                    mRvJian.setEnabled(false);
                }else {
                    mRvJia.setEnabled(true);
                    mEtTmCount.setText(""+(mChooseCount-mTmDKCount));
                    mChooseCount = Integer.parseInt(mEtTmCount.getText().toString());
                }

                int value = mChooseCount / mTmDKCount;
                mTvTmDuihuan.setText("抵扣" +value+"元");
                mTvCommit.setText("确定使用，实扣"+mChooseCount+"推米");
                break;
            case R.id.rv_jia:
                // Plus steps by one unit only while the result stays within the maximum.
                // Otherwise it disables itself.
                if (mChooseCount>=mTmDKCount && mChooseCount+mTmDKCount<=mTmUseMax){
                    // Stepping up re-enables minus. With step 100 and maximum 500, 400 becomes
                    // 500, and the next press disables plus.
                    mRvJian.setEnabled(true);
                    mEtTmCount.setText(""+(mChooseCount+mTmDKCount));
                    mChooseCount = Integer.parseInt(mEtTmCount.getText().toString());
                }else {
                    mRvJia.setEnabled(false);
                }
                int newValue = mChooseCount / mTmDKCount;
                mTvTmDuihuan.setText("抵扣" +newValue+"元");
                mTvCommit.setText("确定使用，实扣"+mChooseCount+"推米");
                break;
            case R.id.tv_commit:
                // The listener gets the whole-step count, not the raw amount: 300 with step 100
                // sends 3. setListener must have been called first.
                mListener.onCommit(mChooseCount/mTmDKCount);
                this.dismiss();
                break;
        }
    }

    public void setListener(UserTuiMiDialogListener listener) {
        mListener = listener;
    }

    public interface UserTuiMiDialogListener{
        void onCommit(int count);
    }
}
