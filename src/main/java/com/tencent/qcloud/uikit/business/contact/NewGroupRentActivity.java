/*
 * Runs a screen where the user types a group name and taps a button to create the group. A
 * non-blank name is handed to a ContactGroupDialog; when the dialog reports the new group id, the
 * screen opens ChatActivity for that group and closes itself. The most recent instance is kept in
 * a static field so the static closeKeyBoard can reach it, and onDestroy clears that field.
 * Tapping the title bar also closes the screen.
 */
package com.tencent.qcloud.uikit.business.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.tencent.qcloud.uikit.AUtils;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.api.StatusBarUtils;
import com.tencent.qcloud.uikit.operation.view.ChatActivity;

public class NewGroupRentActivity extends AppCompatActivity {

    private Button btn_doCreateGroup;
    private EditText ed_group_name;
    private Context mContext;
    /**
     * Holds the most recently created instance. It is set in onCreate, so it stays null until the
     * first onCreate runs, and it is cleared again when that instance is destroyed.
     */
    private static NewGroupRentActivity mNewGroupRentActivity;


    /**
     * Hides the soft keyboard on the stored instance; when no instance exists it does nothing, so
     * it can be called at any time.
     */
    public static void closeKeyBoard(){
        if (mNewGroupRentActivity != null) {
            AUtils.hideKeyBoard(mNewGroupRentActivity);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the field only if it still points at this instance, so destroying an older
        // instance does not drop a newer one that has already replaced it.
        if (mNewGroupRentActivity == this) {
            mNewGroupRentActivity = null;
        }
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_group_rent);

        // Must be set before the status bar call below and before any click, because both use the
        // static field rather than this.
        mNewGroupRentActivity = this;

        StatusBarUtils.setWindowStatusBarColor(mNewGroupRentActivity, R.color.topcoloryellow);

        btn_doCreateGroup = (Button) findViewById(R.id.btn_doCreateGroup);

        ed_group_name = (EditText) findViewById(R.id.ed_group_name);


        btn_doCreateGroup.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     // The name is trimmed first, so a name of only
                                                     // spaces such as "   " becomes "" and is rejected
                                                     // with the toast instead of opening the dialog.
                                                     if(ed_group_name.getText().toString().trim().equals("")|| ed_group_name.getText().toString().trim().isEmpty()){
                                                         ToastUtil.getInstance()._short(mNewGroupRentActivity,"群名称不能为空");
                                                     }else{

                                                         // The dialog gets the trimmed name, so " team " is
                                                         // passed on as "team".
                                                         ContactGroupDialog contactDialog = new ContactGroupDialog(mNewGroupRentActivity, R.style.Dialog_Fullscreen,ed_group_name.getText().toString().trim());
                                                         contactDialog.setIntoType(0);
                                                         // Runs after the dialog has created the group;
                                                         // ChatActivity is opened as a group chat with the
                                                         // new id.
                                                         contactDialog.setOnGCCallBack(new ContactGroupDialog.OnGCCallBack() {
                                                             @Override
                                                             public void OnGroupFinished(String groupId) {
                                                                 //        跳转至群聊天
                                                                 Intent intent = new Intent(mNewGroupRentActivity, ChatActivity.class);
                                                                 intent.putExtra("IS_GROUP", true);
                                                                 intent.putExtra("INTENT_DATA", groupId);
                                                                 startActivity(intent);
                                                                 // Finishing here means going back from the chat does
                                                                 // not return to this form.
                                                                 finish();
                                                             }
                                                         });
                                                         contactDialog.show();

                                                     }
                                                 }
                                             }
        );

        // The whole title bar acts as the back control and closes the screen.
        RelativeLayout rl_title = (RelativeLayout) findViewById(R.id.rl_title);

        rl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
