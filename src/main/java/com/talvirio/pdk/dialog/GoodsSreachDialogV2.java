/*
 * Shows a two-button product dialog filled from a VoGoodsSreachDialogBean. The constructor
 * inflates the layout, finds the views, fills them, and wires the clicks in that order, since the
 * later steps use the views found first. Neither button starts anything itself. Each one dismisses
 * the dialog and then reports the choice through the Callback: onClickLeft, onClickRight, or
 * onClickClose for the close icon. The bean is read only while it is being constructed.
 */
package com.talvirio.pdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.xiaozhibo.utils.AntiShakeUtils;
import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.vo.VoGoodsSreachDialogBean;

public class GoodsSreachDialogV2 extends Dialog {


    private Button btn_left;
    private Button btn_right;
    private ImageView iv_close;
    private ImageView iv_flag;
    private ImageView iv_goods_icon;
    private ConstraintLayout cl_youthuijuan;
    private TextView tv_goods_title;
    private TextView tv_youhui_number;
    private TextView tv_youhui_price;

    /**
     * This view holds the commission text, which appears on the left button in the one-button
     * layout.
     */
    private TextView tv_zhuan;

    private String TAG = "GoodsSreachDialogV2";
    private Activity mContext;
    private Callback mCallback;
    private VoGoodsSreachDialogBean voGoodsSreachDialog;

    public GoodsSreachDialogV2(@NonNull Activity context,VoGoodsSreachDialogBean voGoodsSreachDialog) {
        super(context);
        this.mContext = context;
        this.voGoodsSreachDialog = voGoodsSreachDialog;

        // The transparent background leaves only the inflated layout visible, without the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_goods_sreach_v2);
        initView();
        initData();
        initListener();
    }


    //回调接口
    public interface Callback {
        public void onClickLeft();
        public void onClickRight();
        public void onClickClose();


    }

    /**
     * This can be left unset; clicks then only dismiss the dialog.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    private void initView() {
        iv_goods_icon = findViewById(R.id.iv_goods_icon);
        iv_flag = findViewById(R.id.iv_flag);
        tv_goods_title = findViewById(R.id.tv_goods_title);
        tv_youhui_number = findViewById(R.id.tv_youhui_number);
        tv_youhui_price = findViewById(R.id.tv_youhui_price);
        tv_zhuan = findViewById(R.id.tv_zhuan);
        cl_youthuijuan = findViewById(R.id.cl_youthuijuan);
        btn_left = findViewById(R.id.btn_left);
        btn_right = findViewById(R.id.btn_right);
        iv_close = findViewById(R.id.iv_close);

    }




    /**
     * This only stores the bean. initData already ran in the constructor and is not run again, so
     * the displayed values stay as they were built.
     */
    public void setData(VoGoodsSreachDialogBean voGoodsSreachDialog) {
        this.voGoodsSreachDialog = voGoodsSreachDialog;
    }

    private void initData() {
        // A null bean leaves every view with its layout defaults.
        if (voGoodsSreachDialog != null){
            String goodsIcon = voGoodsSreachDialog.getGoodsIcon();
            int goodsType = voGoodsSreachDialog.getGoodsType();
            String goodsTitle = voGoodsSreachDialog.getGoodsTitle();
            String juanMoney = voGoodsSreachDialog.getJuanMoney();
            String money = voGoodsSreachDialog.getMoney();
            String zhuanMoney = voGoodsSreachDialog.getZhuanMoney();
            String shengMoney = voGoodsSreachDialog.getShengMoney();

            // The image is loaded only when there is an icon URL and the activity is not
            // destroyed, since Glide.with rejects destroyed activities.
            if (!TextUtils.isEmpty(goodsIcon)){
                if (!mContext.isDestroyed()){
                    Glide.with(mContext).load(goodsIcon).into(iv_goods_icon);
                }
            }

            // Types 0 to 3 each choose a flag icon. Other values keep the layout's image.
            switch (goodsType){
                case 0:
                    iv_flag.setImageResource(R.mipmap.pdd);
                    break;
                case 1:
                    iv_flag.setImageResource(R.mipmap.icon_taobao);
                    break;
                case 2:
                    iv_flag.setImageResource(R.mipmap.icon_tianmao);
                    break;
                case 3:
                    iv_flag.setImageResource(R.mipmap.self_icon);
                    break;
            }

            // Leading tab and carriage-return padding is chosen by a screen width of exactly 480,
            // then by an exact model-string match, with a third padding otherwise.
            if (AndroidUtils.getWidth(mContext) == 480){
                tv_goods_title.setText("\t\t\r\r\r\r"+goodsTitle);
            }else {
                if (AndroidUtils.getSystemModel().equals("m1 note")){
                    tv_goods_title.setText("\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r\r"+goodsTitle);
                }else {
                    tv_goods_title.setText("\r\r\r\r\r\r\r\r\r"+goodsTitle);
                }
            }
            tv_youhui_number.setText(juanMoney+"元");
            tv_youhui_price.setText(""+money);
            // Commission and savings are concatenated as given, so null values appear as the text
            // "null".
            tv_zhuan.setText("赚"+zhuanMoney+"元");
            btn_right.setText("自买省"+"\u00a5"+shengMoney);

            // Worked cases: "3.5" parses to 3.5 and shows the coupon block. Empty, "0", or "abc"
            // (which throws and leaves 0.0) hide it.
            double juanMoneyNum = 0.0;
            try{
                if (!(TextUtils.isEmpty(juanMoney))){
                    juanMoneyNum = Double.parseDouble(juanMoney);
                }
            }catch (NumberFormatException e){
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(juanMoney) || juanMoneyNum <= 0){
                cl_youthuijuan.setVisibility(View.GONE);
            }else {
                cl_youthuijuan.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps rejected by AntiShakeUtils.isInvalidClick are ignored. An accepted tap
                // dismisses before the callback, so the callback sees a closed dialog.
                if (!AntiShakeUtils.isInvalidClick(v)){
                    dismiss();
                    if (mCallback != null)
                        mCallback.onClickLeft();
                }

            }
        });
        // The right button follows the same pattern and reports through onClickRight.
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AntiShakeUtils.isInvalidClick(v)) {
                    dismiss();
                    if (mCallback != null)
                        mCallback.onClickRight();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close has no click filter: every tap dismisses and notifies.
                dismiss();
                if (mCallback != null)
                    mCallback.onClickClose();
            }
        });
    }
}
