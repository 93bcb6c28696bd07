/*
 * Shows a privacy-policy dialog that the user cannot dismiss by tapping outside or by pressing
 * back. It builds a sentence whose policy title is a blue, non-underlined link that opens
 * WebActivity with the agreement URL. Its two buttons report the user's choice through
 * YinSiZhengCeListener. The value "1" picks the first-prompt wording; any other value, null
 * included, retitles the dialog as a policy-update notice.
 */
package com.talvirio.pdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.model.UserYinsiModel;

public class YinSiZhengCe2Dialog extends Dialog {
    Context mContext;
    UserYinsiModel mYiSiModel;
    String mYinsi;

    public YinSiZhengCe2Dialog(Context context) {
        super(context);
        this.mContext = context;
    }


    /**
     * Only this constructor sets mYiSiModel and mYinsi. With the other two, mYinsi stays null, so
     * onCreate takes the update-notice branch.
     */
    public YinSiZhengCe2Dialog(Context context, int theme, UserYinsiModel yinsi, String ishindYinsi) {
        super(context, theme);
        this.mContext = context;
        this.mYiSiModel = yinsi;
        mYinsi = ishindYinsi;
    }

    public YinSiZhengCe2Dialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    /**
     * A transparent highlight stops the tapped link from keeping a coloured background after the
     * click.
     */
    private void avoidHintColor(View view) {
        if (view instanceof TextView)
            ((TextView) view).setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
    }

    /**
     * 页面跳转
     */
    private void jump(String agreement_url, String name) {
        // mContext must be an Activity, because it is cast to one below to set the slide
        // transition.
        Intent intentfaq = new Intent(mContext, WebActivity.class);
        intentfaq.putExtra("url", agreement_url);
        intentfaq.putExtra("title", name);
        mContext.startActivity(intentfaq);
        ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yinsi);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);//设置点击屏幕dialog是否消失
        //title
        TextView mTvTitle = findViewById(R.id.tv_title);
        //操作
        TextView tv1 = findViewById(R.id.tv1);//需要点击跳转隐私政策
        TextView tv2 = findViewById(R.id.tv2);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_agree = findViewById(R.id.tv_agree);
        //富文本
        SpannableStringBuilder style = new SpannableStringBuilder();
        //设置文字
        if ("1".equals(mYinsi)) {
            style.append("蜜饯将严格按照《");
        } else {
            mTvTitle.setText("蜜饯隐私政策更新提示");
            style.append("蜜饯将严格按照《");
        }
        // 设置部分文字点击事件
        int start = style.length();
        style.append("蜜饯隐私政策》条款为您提供服务。");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                avoidHintColor(widget);
                jump(mYiSiModel.getAgreement_url(), "蜜饯隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#108EE9"));
                ds.setUnderlineText(false); // 去除超链接的下划线
            }
        };
        // The length 6 covers the six characters of the policy title, ending before the closing
        // bracket. Linking more or fewer characters would need this number changed to match.
        style.setSpan(clickableSpan, start, start + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv1.setText(style);
        //富文本
        tv1.setMovementMethod(LinkMovementMethod.getInstance());
        tv1.setText(style);
        //设置文字
        StringBuilder sb = new StringBuilder();
        if ("1".equals(mYinsi)) {
            // For "1" the wording is the first-consent one; otherwise it refers to declining this
            // update.
            sb.append("如您不同意，您可点击“不同意”后退出应用。");
        } else {
            sb.append("如您不同意本次更新，您可点击“不同意” 后退出应用。");
        }
        tv2.setText(sb.toString());
        tv_cancel.setText("不同意并退出");
        tv_cancel.setTextColor(mContext.getResources().getColor(R.color.color66));
        // The positive button reads as a reconsider action and calls toThink, not an accept
        // callback.
        tv_agree.setText("我再想想");
        tv_agree.setTextColor(mContext.getResources().getColor(R.color.color108EE9));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.toExit();
            }
        });
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.toThink();
            }
        });
    }

    private YinSiZhengCeListener mListener;

    public void setListener(YinSiZhengCeListener listener) {
        mListener = listener;
    }

    public interface YinSiZhengCeListener {
        void toExit();

        void toThink();
    }

}
