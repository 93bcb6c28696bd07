/*
 * Fetches the current user's group list through the Tencent IM SDK when the screen is created and
 * shows one button per group inside ll_users. Tapping a button opens a chat screen for that group.
 * The callback is built first and the request is sent last in onCreate. Results arrive later
 * through the callback, and buttons are appended in the order the list returns them. Each button
 * carries its group info as a tag, so the click handler can tell which group was tapped.
 */
package com.talvirio.pdk.activity.Im.Contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.qcloud.uikit.TUIKit;
import com.talvirio.pdk.R;

import java.util.List;

public class ContactsActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate so the anonymous callbacks can pass the activity as the Context for
     * the buttons they create.
     */
    private ContactsActivity mContactsActivity;
    private Button doCreateGroup;
    private String [] users;
    private LinearLayout ll_users;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        mContactsActivity = this;

        LinearLayout ii_all = (LinearLayout) this.findViewById(R.id.ii_all);

        // Container that receives the group buttons; nothing is removed from it, so buttons only
        // accumulate.
        ll_users = (LinearLayout)this.findViewById(R.id.ll_users);
        doCreateGroup = (Button) this.findViewById(R.id.doCreateGroup);

        //get gruop list
        TIMValueCallBack<List<TIMGroupBaseInfo>> getGroupListCallBack = new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int code, String desc) {
                // On failure only the error code and description are logged, and no buttons are
                // added.
                Log.e("zzp", "get gruop list failed: " + code+" desc: " + desc);
                Log.e("zzp", "get gruop list failed: " + code+" desc: " + desc);
                Log.e("zzp", "get gruop list failed: " + code+" desc: " + desc);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupInfos) {
                Log.d("zzp", "get gruop list succ");
                Log.d("zzp", "get gruop list succ");
                Log.d("zzp", "get gruop list succ");
                // An empty list adds no buttons. Otherwise there is exactly one button per group,
                // labelled with the group name.
                for(TIMGroupBaseInfo info : timGroupInfos){
                    Log.d("zzp", "group id: " + info.getGroupId() + " group name: " + info.getGroupName() + " group type: " + info.getGroupType());
                    Button button = new Button(mContactsActivity);
                    // The group info rides on the view as its tag, so the listener reads it back
                    // from the clicked view instead of capturing the loop variable.
                    button.setTag(info);
                    button.setText(info.getGroupName());
                    ll_users.addView(button);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Button btn = (Button) v;
                            TIMGroupBaseInfo groupBaseInfo = (TIMGroupBaseInfo)btn.getTag();
                            Class chatActivity = null;
                            //目前写到开发者自己的聊天界面
                            try {
                                // The chat screen is looked up by class name at run time. If that
                                // class cannot be loaded, the exception is caught, only its stack
                                // trace is printed, and the tap does nothing.
                                chatActivity = Class.forName("com.tencent.qcloud.uikit.operation.view.ChatActivity");
                                Intent intent = new Intent(TUIKit.getAppContext(), chatActivity);
                                // Marks the chat as a group chat and passes the group id as its
                                // data.
                                intent.putExtra("IS_GROUP", true);
                                intent.putExtra("INTENT_DATA", groupBaseInfo.getGroupId());
                                startActivity(intent);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        };

        //get gruop list
        TIMGroupManager.getInstance().getGroupList(getGroupListCallBack);
    }
}
