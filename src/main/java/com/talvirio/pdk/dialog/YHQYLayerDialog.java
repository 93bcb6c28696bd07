/*
 * Shows a full-screen white series of guide images chosen by the user's rights type. onCreate
 * starts getRequest on a pool thread, which fetches the user's info, picks the image array and
 * shows its first image on the UI thread. Each tap then advances to the next image. The listener's
 * onCancel runs after the last image, on a tap before any array is chosen, or when the request
 * fails. The context must be an Activity, because both the request and runOnUiThread cast it.
 */
package com.talvirio.pdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.GerenInfo;
import com.talvirio.pdk.utils.HttpConBase;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class YHQYLayerDialog extends Dialog {

  private ImageView mIv_yhqy_cancel;

  Context context;

  private int currentPosition = 0;

  /**
   * Index into usePic of the image on screen. It starts at 0 to match the first image shown after
   * the request.
   */
  int count = 0;

  private String mType;

  int [] picUrl = {R.mipmap.icon_ydy1, R.mipmap.icon_ydy2, R.mipmap.icon_ydy3};
  int [] picUrl2 = {R.mipmap.icon_ydy1, R.mipmap.icon_ydy3};
  int [] usePic;

  public YHQYLayerDialog(Context context) {
    super(context);
    this.context = context;
  }

  public YHQYLayerDialog(Context context, int themeResId) {
    super(context, themeResId);
    this.context = context;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_yhqy_layer);
    setCanceledOnTouchOutside(false);
    setCancelable(false);

    mIv_yhqy_cancel = findViewById(R.id.iv_yhqy_cancel);
    getRequest();
    Window window = getWindow();
    // Removing the decor padding and forcing MATCH_PARENT width plus a minimum width equal to the
    // screen width makes the dialog span the whole screen.
    window.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.horizontalMargin = 0;
    window.setAttributes(layoutParams);
    window.getDecorView()
        .setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
    window.getDecorView().setBackgroundColor(Color.WHITE);


    mIv_yhqy_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //切换图片
        if (usePic != null && usePic.length > 0) {
          count++;
          // Example for rights type "3": usePic has 2 images. The first tap sets count to 1 and
          // shows icon_ydy3, and the second sets count to 2 and calls onCancel.
          if (count < usePic.length) {
            mIv_yhqy_cancel.setImageResource(usePic[count]);
          } else {
            mListener.onCancel();
          }
        } else {
          mListener.onCancel();
        }
      }
    });

  }

  public void getRequest(){
    ThreadPollFactory.getNormalPool().execute(new Runnable() {
      @Override
      public void run() {

        Map<String, String> params = new HashMap<>();
        // 传入用户的 Code , 获取我的信息
        params.put("code", SplashActivity.code);
        params = BaseMap.getMapAll(params, context);
        try {
          // The sign is computed over the complete map, so it must be added after all other
          // parameters. If encoding fails, the request is still sent without a sign entry.
          params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }

        HttpSenderPlus.getInstance().doPost((Activity) context, BaseApplication.getAppurl(), "/myinfo", params, new HttpSenderPlus.HttpCallBack() {
          @Override
          public void onSuccessful(String data) {
            GerenInfo model = JSON.parseObject(data, GerenInfo.class);
            if (model != null) {
              mType = model.getRights_type();
              if ("3".equals(mType)) {
                // Rights type "3" skips the middle image. Every other value, including null, uses
                // all three.
                usePic = picUrl2;
              } else {
                usePic = picUrl;
              }
              ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  mIv_yhqy_cancel.setImageResource(usePic[0]);
                }
              });
            }
          }

          @Override
          public void onFail(String msg) {
            mListener.onCancel();
          }
        });

      }
    });
  }

  YHQYLayerListener mListener;

  public void setListener(YHQYLayerListener listener) {
    mListener = listener;
  }

  public interface YHQYLayerListener {
    void onCancel();
  }
}
