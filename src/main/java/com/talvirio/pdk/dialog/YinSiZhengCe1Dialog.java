/*
 * Shows a non-cancelable privacy-policy notice whose wording depends on mYinsi. "1" gives the
 * first-time text and keeps tv_title as inflated, while any other value gives update text and sets
 * an update title. The policy name in the text is a clickable span that opens WebActivity with the
 * agreement URL, and the cancel and agree buttons report to the listener. setListener must be
 * called before either button is tapped. The span relies on the model, which only the
 * four-argument constructor sets.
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

public class YinSiZhengCe1Dialog extends Dialog {

  private static final String TAG = "YinSiZhengCe1Dialog";

  Context mContext;
  String mYinsi;
  /**
   * Supplies the agreement URL for the span. It stays null with the one- and two-argument
   * constructors.
   */
  UserYinsiModel mYiSiModel;

  private YinSiZhengCeListener mListener;

  public YinSiZhengCe1Dialog(Context context) {
    super(context);
    mContext = context;
  }

  public YinSiZhengCe1Dialog(Context context, int themeResId) {
    super(context, themeResId);
    mContext = context;
  }

  public YinSiZhengCe1Dialog(Context context, int themeResId, UserYinsiModel yiSiModel,
      String xieyi) {
    super(context, themeResId);
    mContext = context;
    mYiSiModel = yiSiModel;
    mYinsi = xieyi;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_yinsi);
    ButterKnife.bind(this);
    setCanceledOnTouchOutside(false);
    setCancelable(false);

    TextView mTvTitle = (TextView) findViewById(R.id.tv_title);
    TextView tv1 = (TextView) findViewById(R.id.tv1);
    TextView tv2 = (TextView) findViewById(R.id.tv2);
    TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
    TextView tv_agree = (TextView) findViewById(R.id.tv_agree);

    SpannableStringBuilder style = new SpannableStringBuilder();//利用SpannableString设置部分文字的颜色及点击处理
    int start;
    if ("1".equals(mYinsi)) {
      style.append(
          "感谢您信任并使用蜜饯产品和服务。我们根据业务需要以及最新的法律法规、监管政策要求，向您推送《");
      // start marks the first character after 《. The span's end at start + 6 therefore covers
      // exactly the six-character policy title and leaves 》 unstyled.
      start = style.length();
      style.append("蜜饯隐私政策》条 款。");
    } else {
      mTvTitle.setText("蜜饯隐私政策更新提示");
      style.append(
          "感谢您信任并使用蜜饯产品和服务。我们根据业务需要以及最新的法律法规、监管政策要求，更新了《");
      start = style.length();
      style.append("蜜饯隐私政策》条款，特向您推送本次更新。");
    }

    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        avoidHintColor(widget);
        jump(mYiSiModel.getAgreement_url(), "蜜饯隐私政策");
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#108EE9"));//设置文字颜色
        ds.setUnderlineText(false);//无下划线
      }
    };
    style.setSpan(clickableSpan, start, start + 6,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    tv1.setText(style);
    // LinkMovementMethod routes taps on the text to the ClickableSpan. Without it, the span only
    // changes color.
    tv1.setMovementMethod(LinkMovementMethod.getInstance());
    tv1.setText(style);

    StringBuilder sb = new StringBuilder();
    sb.append(
        "您点击\"同意\"，即表示您已阅读并同意全部条款内容，蜜饯将尽全力保障您的合法权益并继续为您提供优质的产品和服务。如您点击\"不同意,将可能导致无法继续使用我们的产品和服务。");
    tv2.setText(sb.toString());

    tv_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Cancel closes the dialog itself before notifying, while agree leaves closing to the
        // listener.
        dismiss();
        mListener.cancel();
      }
    });
    tv_agree.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mListener.agree();
      }
    });
  }


  /**
   * 避免出现点击后textview的背景显示高亮色
   */
  private void avoidHintColor(View view) {
    if (view instanceof TextView)
      ((TextView) view).setHighlightColor(
          mContext.getResources().getColor(android.R.color.transparent));
  }

  /**
   * Opens the page in WebActivity with url and title extras and applies the slide animations.
   * mContext must be an Activity for the cast.
   */
  private void jump(String url, String title) {
    Intent intentfaq = new Intent(mContext, WebActivity.class);
    intentfaq.putExtra("url", url);
    intentfaq.putExtra("title", title);
    mContext.startActivity(intentfaq);
    ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
  }

  public void setListener(final YinSiZhengCeListener listener) {
    mListener = listener;
  }

  public interface YinSiZhengCeListener {

    void agree();

    void cancel();
  }
}
