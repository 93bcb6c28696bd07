/*
 * Shows a non-cancelable account notice whose text is set through setDesc, and sends the user to a
 * login screen when its quit view is clicked. onCreate inflates the layout, blocks outside touches
 * and the back key, and calls exit(), which resets the static dialogCount and reflectively invokes
 * a no-argument method on a new instance of a class loaded by name. The quit click calls
 * jumpLogin, then resets dialogCount and dismisses. HttpSenderPlus reads and increments
 * dialogCount to avoid opening a second dialog while it is nonzero.
 */
package rx.com.httpsender;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 账号异常提示弹窗
 */
public class ZHFTDialog extends Dialog {
    public ZHFTDialog(Context context) {
        super(context);
        mContext = context;
    }

    TextView tv_desc;
    TextView tv_quit;
    Context mContext;

    /**
     * mContext may be an Activity or the application context; jumpLogin finishes it only when it
     * is an Activity.
     */
    public ZHFTDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zhft);
        setCanceledOnTouchOutside(false); //点击对话框外面时对话框是否消失
        setCancelable(false);//返回键是否可用
        exit();

        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_quit = (TextView) findViewById(R.id.tv_quit);
        tv_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击关闭回到登录页面
                jumpLogin();
                dialogCount = 0;
                dismiss();
            }
        });

    }

    public void setDesc(String desc){
        tv_desc.setText(desc);

    }
    public static int dialogCount = 0;

    public void exit(){
        //退出聊天
        try {
            // Any failure, including a class missing at Class.forName, is caught and only printed,
            // so onCreate still goes on to find the views.
            dialogCount = 0;
            Class<?> clazz = Class.forName("com.talvirio.pdk.activity.Im.OutCenterActivity");
            try {
                Method quitAndClearInfo = clazz.getDeclaredMethod("quitAndClearInfo");
                quitAndClearInfo.setAccessible(true);
                quitAndClearInfo.invoke(clazz.newInstance());
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void jumpLogin(){
        try {
            Class<?> aClass = Class.forName("com.talvirio.pdk.activity.login.LoginChooseActivity");
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
            Intent intent = new Intent(mContext, aClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }


}
