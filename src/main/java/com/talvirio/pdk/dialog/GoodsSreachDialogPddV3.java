/*
 * Shows a one-button product dialog built from a VoGoodsSreachDialogBean. The constructor inflates
 * the layout, finds the views, fills them from the bean and then wires the clicks, in that order,
 * because initData and initListener both use the views that initView found. The left button opens
 * WebActivity at the bean's activity URL, dismisses the dialog and then notifies the Callback. The
 * close icon only dismisses and notifies. The bean is rendered once, during construction, so
 * setData afterwards changes only what the left-button click reads.
 */
package com.talvirio.pdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.vo.VoGoodsSreachDialogBean;

public class GoodsSreachDialogPddV3 extends Dialog {


    private Button btn_left;
    private ImageView iv_close;
    private ImageView iv_flag;
    private ImageView iv_goods_icon;
    private ConstraintLayout cl_youthuijuan;
    private TextView tv_goods_title;
    private TextView tv_youhui_number;
    private TextView tv_youhui_price;
    private TextView tv_butie;
    private String TAG = "GoodsSreachDialogV2";
    private Activity mContext;
    private Callback mCallback;
    private VoGoodsSreachDialogBean voGoodsSreachDialog;

    public GoodsSreachDialogPddV3(@NonNull Activity context,VoGoodsSreachDialogBean voGoodsSreachDialog) {
        super(context);
        this.mContext = context;
        this.voGoodsSreachDialog = voGoodsSreachDialog;

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_goods_sreach_v3);
        initView();
        initData();
        initListener();
    }


    //回调接口
    public interface Callback {
        /**
         * Runs after the dialog has dismissed itself and started the web page.
         */
        public void onClickLeft();
        public void onClickRight();
        public void onClickClose();


    }

    /**
     * A null or unset callback is allowed; clicks then only dismiss.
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
        cl_youthuijuan = findViewById(R.id.cl_youthuijuan);
        btn_left = findViewById(R.id.btn_left);
        iv_close = findViewById(R.id.iv_close);
        tv_butie = findViewById(R.id.tv_butie);

    }




    /**
     * This only stores the bean and does not re-run initData, so the shown texts keep the
     * constructor's values. Only the left-button URL lookup sees the new bean.
     */
    public void setData(VoGoodsSreachDialogBean voGoodsSreachDialog) {
        this.voGoodsSreachDialog = voGoodsSreachDialog;
    }

    private void initData() {
        // With a null bean, every view keeps its layout default and the coupon block's visibility
        // is left as the layout sets it.
        if (voGoodsSreachDialog != null){
            String goodsIcon = voGoodsSreachDialog.getGoodsIcon();
            int goodsType = voGoodsSreachDialog.getGoodsType();
            String goodsTitle = voGoodsSreachDialog.getGoodsTitle();
            String juanMoney = voGoodsSreachDialog.getJuanMoney();
            String money = voGoodsSreachDialog.getMoney();
            String zhuanMoney = voGoodsSreachDialog.getZhuanMoney();
            String pddOfficialBu = voGoodsSreachDialog.getPddOfficialBu();

            //设置佣金
            btn_left.setText("去落地页下单 "+"赚"+"\uffe5"+zhuanMoney);

            // Only null hides the subsidy label. An empty string still shows it, with nothing
            // between the two words.
            if (pddOfficialBu != null){
                tv_butie.setText("补贴"+pddOfficialBu+"元");
            }else {
                tv_butie.setVisibility(View.GONE);
            }

            voGoodsSreachDialog.getShengMoney();

            // The load is skipped once the activity is destroyed, because Glide.with rejects a
            // destroyed activity.
            if (!TextUtils.isEmpty(goodsIcon)){
                if (!mContext.isDestroyed()){
                    Glide.with(mContext).load(goodsIcon).into(iv_goods_icon);
                }
            }

            // Types 0 to 3 each set their own flag icon. Any other value leaves the image the
            // layout set.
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

            // The title is prefixed with tab and carriage-return padding. The amount depends on a
            // screen width of exactly 480 and on an exact, case-sensitive match of the device
            // model string, giving three fixed paddings.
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
            // The empty-string prefix turns any value, including null, into text.
            tv_youhui_price.setText(""+money);

            // Worked cases: juanMoney "5" parses to 5.0 and shows the coupon block. "0", an empty
            // value, or "abc" (which throws and leaves 0.0) all hide it. Negative amounts hide it
            // too.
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
                // Clicks that AntiShakeUtils.isInvalidClick rejects do nothing at all.
                if (!AntiShakeUtils.isInvalidClick(v)){
                    // The URL is read at click time, so a bean passed to setData after
                    // construction supplies it.
                    String pddActUrl = voGoodsSreachDialog.getPddActUrl();
                    Intent intent = new Intent(mContext,WebActivity.class);
                    intent.putExtra("url",pddActUrl);
                    mContext.startActivity(intent);
                    // The page is started before dismissing, and the callback runs last, after the
                    // dialog is gone.
                    dismiss();
                    if (mCallback != null)
                        mCallback.onClickLeft();
                }

            }
        });
        // Close is not filtered through AntiShakeUtils, so every tap dismisses and notifies.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null)
                    mCallback.onClickClose();
            }
        });
    }
}
