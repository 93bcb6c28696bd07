/*
 * Dialog version of the group member list. It stretches its window to the full display size, then
 * loads the group's members and their profiles in two chained requests and binds each profile's
 * face URL and nickname to a list. The group id and an Activity context must come through the
 * three-argument constructor before the dialog is shown, because onCreate casts the context and
 * reads the id.
 */
package com.tencent.qcloud.uikit.business.chat.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.business.chat.GroupMemberAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RemindSelectDialog extends Dialog {
    /**
     * Filled only after both requests succeed; it is null until the member list arrives.
     */
    private ArrayList<HashMap<String, Object>> userForGroup;
    Context context;
    String peer;
    /**
     * Sets neither context nor peer, and onCreate needs both, so only the other constructor
     * prepares a usable dialog.
     */
    public RemindSelectDialog(@NonNull Context context) {
        super(context);
    }

    public RemindSelectDialog(@NonNull Context context, int themeResId,String peer) {
        super(context, themeResId);
        this.context=context;
        this.peer=peer;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_select);
        // Reads the host activity's display size in pixels. For example, a 1080 by 1920 display
        // gives a 1080 by 1920 window centered on the screen, covering the whole display.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams=getWindow().getAttributes();
        layoutParams.width= dm.widthPixels;
        layoutParams.height= dm.heightPixels;
        layoutParams.gravity= Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
        TIMValueCallBack<List<TIMGroupMemberInfo>> callback = new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {
                Log.e("zzp", "getGroupMembers failed: " + i + " " + s);
                Toast.makeText(context, "获取群组信息失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                // The member records become a plain list of user ids, which is the input the
                // profile request takes.
                ArrayList<String> users = new ArrayList<>();
                for (TIMGroupMemberInfo info : timGroupMemberInfos) {
                    Log.d("zzp_1", "user: " + info.getUser() + "join time: " + info.getJoinTime() + "role: " + info.getRole());
                    users.add(info.getUser());
                }

                userForGroup = new ArrayList<HashMap<String,Object>>();
                TIMFriendshipManager.getInstance().getUsersProfile(users,true,new TIMValueCallBack<List<TIMUserProfile>>() {
                    // A failure here is only logged and shows no toast, unlike a member-list
                    // failure.
                    @Override
                    public void onError(int code, String desc) {
                        Log.e("zzp", "getUsersProfile failed: "+code + " desc: " + desc);
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> result) {
                        for (TIMUserProfile info : result) {
                            HashMap<String,Object> map = new HashMap<>();
                            map.put("icon", info.getFaceUrl());
                            map.put("name", info.getNickName());
                            userForGroup.add(map);
                        }
                        // findViewById here searches the dialog's own content view, which onCreate
                        // set.
                        GroupMemberAdapter groupMemberAdapter = new GroupMemberAdapter(userForGroup, context);
                        ListView lv_gm = (ListView) findViewById(R.id.lv_gm);
                        lv_gm.setAdapter(groupMemberAdapter);
                    }
                });
            }
        };

        TIMGroupManager.getInstance().getGroupMembers(peer,callback);
    }

}
