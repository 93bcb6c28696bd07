/*
 * Opens a link through the Kepler SDK web-view service and handles the status the SDK reports back
 * to the listener. A shared, lazily created instance owns a Handler. Each status is posted through
 * that Handler, so dialogs, toasts and activity launches run on the thread that built the
 * instance. Status 3 falls back to an H5 web activity loaded by class name.
 */
package com.tencent.qcloud.xiaozhibo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class ShortUrlHelper {
    KelperTask mKelperTask;
    private static ShortUrlHelper instance;
    /**
     * The Handler is static but reassigned by every constructor call, and it binds to the Looper
     * of the constructing thread, so that thread needs a Looper.
     */
    private static Handler handler;
    public ShortUrlHelper(){
        handler = new Handler();
    }
    public static ShortUrlHelper getInstance(){
        if(null == instance){
            instance = new ShortUrlHelper();
        }
        return instance;
    }

    public void toJDPager(Context context, final String url) {
        KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
        OpenAppAction mOpenAppAction = new OpenAppAction() {

            @Override
            public void onStatus(final int status, String s) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                        // Only 0 and 1 count as success. Status 1 takes the dialog branch. Every
                        // other code, including 0, reaches the else branch, which logs, clears
                        // mKelperTask and dismisses the dialog; non-zero codes also show a failure
                        // toast.
                        boolean success = status==1 || status==0;
                        if(status==1){
                            dialogShow(context);
                        }else{
                            if(!success){
                                Toast.makeText(context,"打开京东页面失败，url错误",Toast.LENGTH_SHORT).show();
                            }
                            Log.e("ShortUrlHelper", "run: 京东sdk 运行"+(success?"成功":"失败")+status);
                            mKelperTask=null;
                            dialogDiss();
                            if(status==3){
                                //降级至H5
                                Class pdkWebClazz = null;
                                // The class is looked up by name, so if it is absent at runtime
                                // the exception is only printed and nothing opens.
                                try {
                                    pdkWebClazz = Class.forName("com.talvirio.pdk.activity.WebActivity");
                                    Intent intent = new Intent(context,pdkWebClazz);
                                    intent.putExtra("url",url);
                                    intent.putExtra("title","京东");
                                    intent.putExtra("tb_theme_id","");
                                    intent.putExtra("themeId","");
                                    // The cast requires toJDPager to get an Activity context. The
                                    // launch is skipped if that activity is finishing or destroyed
                                    // by the time the status arrives.
                                    Activity activity = (Activity) context;
                                    if(null != activity && !activity.isFinishing() && !activity.isDestroyed()){
                                        activity.startActivity(intent);
                                    }

                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }


                            }
                        }
                }
            });
            }
        };

        KeplerApiManager.getWebViewService().openAppWebViewPage(context, url, mKeplerAttachParameter, mOpenAppAction);

    }

    private void dialogShow(Context context) {
        //TODO dialog show或取消
    }

    private void dialogDiss() {
        //TODO dialog 取消
    }
}
