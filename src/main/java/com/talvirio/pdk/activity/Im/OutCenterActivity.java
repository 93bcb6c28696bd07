/*
 * Logout screen that wipes the signed-in user's stored data as soon as it is created, then offers
 * two ways out: quit the app or go back to the login choice screen. onCreate calls clearUserInfo
 * before wiring the buttons, so the data is gone whether or not the user taps anything. Both
 * buttons first close every activity tracked by BaseApplication and finish the main screen through
 * the static MainActivity.mMainActivity reference, which must already be set when this screen
 * opens.
 */
package com.talvirio.pdk.activity.Im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.login.LoginChooseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.db.DaoManager;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.SharedPfUtils;

public class OutCenterActivity extends Activity{
    TextView tv_exit;
    TextView tv_relogin;
    OutCenterActivity mOutCenterActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//设置状态栏透明
        setContentView(R.layout.activity_out_center);
        // Kept so the anonymous click listeners can use this activity as a Context.
        mOutCenterActivity=this;
        clearUserInfo();//清除所有用户数据和缓存
        tv_exit= (TextView) findViewById(R.id.tv_exit);
        tv_relogin= (TextView) findViewById(R.id.tv_relogin);
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit tears down every activity, then ends the process through OtherUtils with
                // this activity as the context.
                BaseApplication.getBaseApplication().removeALLActivity();
                MainActivity.mMainActivity.finish();
                OtherUtils.killAppProcess(mOutCenterActivity);
            }
        });
        tv_relogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relogin does the same teardown, but instead of killing the process it starts
                // LoginChooseActivity with the slide animation.
                BaseApplication.getBaseApplication().removeALLActivity();
                MainActivity.mMainActivity.finish();
                Intent intent = new Intent(mOutCenterActivity, LoginChooseActivity.class);
                mOutCenterActivity.startActivity(intent);
                mOutCenterActivity.overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        });
    }

    /**
     * Empty override: the back key does nothing, so the two buttons are the only way off this
     * screen.
     */
    @Override
    public void onBackPressed() {
    }
    /**
     * Resets login state in a fixed order: blank code and level, remember IMSwitch, wipe
     * SharedPfUtils storage and the DAO tables, clear SplashActivity.code, empty the "time" and
     * "gonggao_xitong" preference files, then write back three keys.
     */
    private void clearUserInfo(){
        MainActivity.mMainActivity.isFirst=true;
        SharedPfUtils.saveData(BaseApplication.getContext(),"code","");
        SharedPfUtils.saveData(BaseApplication.getContext(),"level","");
        // IMSwitch is read before the wipe because clearSp would erase it; it is written back at
        // the end so that setting survives logout.
        String IMSwitch= SharedPfUtils.getData(BaseApplication.getContext(),"IMSwitch","");
        SharedPfUtils.clearSp();
        DaoManager.deleteAll();
        SplashActivity.code="";
        SharedPreferences preferences = BaseApplication.getContext().getSharedPreferences("time",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear().commit();
        SharedPfUtils.clearSp();
        // After the second wipe only isShowYHQYLayer and showYDY (both "1") and the saved IMSwitch
        // are written back; every other key stays absent.
        SharedPfUtils.saveData(BaseApplication.getContext(),"isShowYHQYLayer","1");
        SharedPfUtils.saveData(BaseApplication.getContext(),"showYDY","1");
        SharedPfUtils.saveData(BaseApplication.getContext(),"IMSwitch",IMSwitch);
        SharedPreferences.Editor sp =this.getSharedPreferences("gonggao_xitong", Context.MODE_PRIVATE).edit();
        sp.clear().commit();
    }
    /**
     * Runs the clearUserInfo steps, using the application context for "gonggao_xitong"; unlike
     * clearUserInfo it leaves the "time" preference file as it was.
     */
    private void quitAndClearInfo(){
        MainActivity.mMainActivity.isFirst=true;
        SharedPfUtils.saveData(BaseApplication.getContext(),"code","");
        SharedPfUtils.saveData(BaseApplication.getContext(),"level","");
        String IMSwitch= SharedPfUtils.getData(BaseApplication.getContext(),"IMSwitch","");
        SharedPfUtils.clearSp();
        DaoManager.deleteAll();
        SplashActivity.code="";
        SharedPreferences preferences = BaseApplication.getContext().getSharedPreferences("time",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        SharedPfUtils.clearSp();
        SharedPfUtils.saveData(BaseApplication.getContext(),"isShowYHQYLayer","1");
        SharedPfUtils.saveData(BaseApplication.getContext(),"showYDY","1");
        SharedPfUtils.saveData(BaseApplication.getContext(),"IMSwitch",IMSwitch);
        SharedPreferences.Editor sp = BaseApplication.getContext().getSharedPreferences("gonggao_xitong", Context.MODE_PRIVATE).edit();
        sp.clear().commit();
    }
    /**
     * Performs the same clearing as quitAndClearInfo, then opens LoginChooseActivity with the
     * slide animation and finishes this activity.
     */
    private void quitAndClearInfoAndChoose(){
        MainActivity.mMainActivity.isFirst=true;
        SharedPfUtils.saveData(BaseApplication.getContext(),"code","");
        SharedPfUtils.saveData(BaseApplication.getContext(),"level","");
        String IMSwitch= SharedPfUtils.getData(BaseApplication.getContext(),"IMSwitch","");
        SharedPfUtils.clearSp();
        DaoManager.deleteAll();
        SplashActivity.code="";
        SharedPreferences preferences = BaseApplication.getContext().getSharedPreferences("time",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        SharedPfUtils.clearSp();
        SharedPfUtils.saveData(BaseApplication.getContext(),"isShowYHQYLayer","1");
        SharedPfUtils.saveData(BaseApplication.getContext(),"showYDY","1");
        SharedPfUtils.saveData(BaseApplication.getContext(),"IMSwitch",IMSwitch);
        SharedPreferences.Editor sp = BaseApplication.getContext().getSharedPreferences("gonggao_xitong", Context.MODE_PRIVATE).edit();
        sp.clear().commit();
        Intent intent=new Intent(this, LoginChooseActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.to_right, R.anim.to_left);
        finish();
    }
}
