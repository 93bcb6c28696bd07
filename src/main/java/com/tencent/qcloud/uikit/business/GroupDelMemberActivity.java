/*
 * A screen for removing members from a group whose id arrives in the "peer" intent extra. It loads
 * the members from the IM SDK and wraps each one, and it drops the logged-in user before handing
 * the list to GroupDelMemberAdapter. The adapter and this activity share the teamContactSelected
 * map. Search fetches user profiles for all loaded members and filters them by nickname or the
 * Mobile custom field; clearing the search reloads the full list. The delete button sends the
 * selected identifiers to the SDK, then clears this group's stored ImageDataBean rows and closes
 * the screen.
 */
package com.tencent.qcloud.uikit.business;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.business.chat.c2c.presenter.DatabaseOpenHelper;
import com.tencent.qcloud.uikit.business.chat.model.ImageDataBean;
import com.tencent.qcloud.uikit.business.contact.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class GroupDelMemberActivity extends Activity {

    /**
     * Gives the anonymous SDK callbacks and listeners a handle on this activity.
     */
    private GroupDelMemberActivity mGroupDelMemberActivity;
    private ListView lv_gp_mb;
    private TextView tv_search;
    private ClearEditText ed_sreach;
    private Button btn_save;
    private String groupId;
    /**
     * All loaded members, including the logged-in user; rebuilt on every load.
     */
    private List<MyTIMGroupMemberInfo> timGroupMemberInfos;
    /**
     * Selection map keyed by user id, shared with the adapter; its keys become the delete list.
     */
    private HashMap<String, MyTIMGroupMemberInfo> teamContactSelected;
    /**
     * User id to wrapped member, without the logged-in user; used to map search profiles back to
     * list rows.
     */
    private HashMap<String, MyTIMGroupMemberInfo> groupMemberForSearch;
    private List<String>mUsers;
    private GroupDelMemberAdapter groupDelMemberAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_del_member);
        mGroupDelMemberActivity = this;
        try {
            // Any failure while styling the status bar is only logged, so the screen still opens.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            // setStatusBarColor needs API 21 and the FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to
            // take effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.topcoloryellow));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every SDK call on this screen uses this group id.
        groupId = getIntent().getStringExtra("peer");
        lv_gp_mb = (ListView) findViewById(R.id.lv_gp_mb);
        tv_search = (TextView) findViewById(R.id.tv_search);
        ed_sreach = (ClearEditText) findViewById(R.id.ed_sreach);
        btn_save = (Button) findViewById(R.id.btn_save);
        ed_sreach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Typing alone never filters; search runs only when tv_search is tapped. Once the
                // text is emptied, the list is shown again, in case a search with no match hid it,
                // and reloaded in full.
                if (s.toString().trim().length() > 0) {
                } else {
                    lv_gp_mb.setVisibility(View.VISIBLE);
                    getGroupMembers();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The clear button takes the same reset path as emptying the text by hand.
        ed_sreach.setOnClearInterface(new ClearEditText.onClearInterface() {
            @Override
            public void clearAndReq() {
                lv_gp_mb.setVisibility(View.VISIBLE);
                getGroupMembers();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Does nothing until at least one member is selected.
                if(teamContactSelected != null && teamContactSelected.size()>0){

                    delGroupMember();

                }
            }
        });


        getGroupMembers();
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String trim = ed_sreach.getText().toString().trim();
                // Search is skipped if the member list has not loaded yet.
                if (null != trim && !trim.equals("") && !trim.isEmpty() && timGroupMemberInfos != null) {
                    // The profile query covers every loaded member, the logged-in user included.
                    mUsers=new ArrayList<>();
                    for (int i = 0; i < timGroupMemberInfos.size(); i++) {
                        mUsers.add(timGroupMemberInfos.get(i).getUser());
                    }
                    searchMember(trim, mUsers);
                }
            }
        });
    }

    /**
     * Matching is a case-sensitive substring test on the nickname, or on the Mobile custom field
     * decoded with the platform default charset. Members without custom info are matched on
     * nickname only.
     */
    private void searchMember(final String trim, List<String> mUsers) {

        TIMFriendshipManager.getInstance().getUsersProfile(mUsers, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e("kmw", "getUsersProfile failed: " + code + " desc: " + desc);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> result) {
                Log.i("rererererere", result.toString());

                List<MyTIMGroupMemberInfo> NewtimGroupMemberInfos = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    if (result.get(i).getCustomInfo() != null && result.get(i).getCustomInfo().size() > 0) {
                        byte[] mobiles = result.get(i).getCustomInfo().get("Mobile");
                        String mobile = mobiles != null ? new String(mobiles) : "";
                        Log.i("moon1", mobile);
                        if (result.get(i).getNickName().contains(trim) || mobile.contains(trim)) {
                            // A profile with no entry in groupMemberForSearch, such as the
                            // logged-in user's, adds null here.
                            NewtimGroupMemberInfos.add(groupMemberForSearch.get(result.get(i).getIdentifier()));
                        }
                    } else {

                        if (result.get(i).getNickName().contains(trim)) {
                            NewtimGroupMemberInfos.add(groupMemberForSearch.get(result.get(i).getIdentifier()));
                        }
                    }
                }
                // With no match the list is hidden, and it stays hidden until the search text is
                // cleared.
                if (NewtimGroupMemberInfos.size() > 0) {
                    lv_gp_mb.setVisibility(View.VISIBLE);
                    Log.i("moon2", NewtimGroupMemberInfos.toString());

                    for (int i = 0; i < NewtimGroupMemberInfos.size(); i++) {
                        if (NewtimGroupMemberInfos.get(i) == null) {

                            NewtimGroupMemberInfos.remove(NewtimGroupMemberInfos.get(i));
                        }
                    }
                    // The adapter shows only the matches. The selection map is untouched, so
                    // members picked earlier still count toward the delete.
                    groupDelMemberAdapter.setNotifyDataSetChanged(NewtimGroupMemberInfos);
                } else {
                    lv_gp_mb.setVisibility(View.GONE);
                }
            }
        });
    }

    private void delGroupMember() {
        ArrayList<String> identifierList = new ArrayList<>();
        // The map keys are user ids, so each selected member appears once.
        for (Map.Entry<String,MyTIMGroupMemberInfo> entry:teamContactSelected.entrySet()){
            identifierList.add(entry.getKey());
        }
       TIMGroupManager.DeleteMemberParam param = new TIMGroupManager.DeleteMemberParam(groupId,identifierList);
       param.setReason("1");
        // On failure a toast is shown and the screen stays open. On success, every ImageDataBean
        // row for this groupId is deleted, and the screen closes even if that delete fails.
        TIMGroupManager.getInstance().deleteGroupMember(param, new TIMValueCallBack<List<TIMGroupMemberResult>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e("kmw", "deleteGroupMember failed: " + code + " desc: " + desc);
                ToastUtil.getInstance()._long(mGroupDelMemberActivity, "删除群成员失败");
            }

            @Override
            public void onSuccess(List<TIMGroupMemberResult> result) {
                try {
                    DatabaseOpenHelper.getInstance().delete(ImageDataBean.class, WhereBuilder.b("groupId", "=",groupId));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                finish();

            }
        });
    }


    /**
     * 获取群聊成员
     */
    private void getGroupMembers() {
        // A failed load shows a toast and closes the screen.
        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {
                ToastUtil.getInstance()._long(mGroupDelMemberActivity, "获取群组信息失败");
                finish();
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {

                // Each load builds new wrapper objects with open set to false, copying the SDK
                // member's fields.
                mGroupDelMemberActivity.timGroupMemberInfos = new ArrayList<>();
                for (int i = 0; i < timGroupMemberInfos.size(); i++) {
                    TIMGroupMemberInfo timGroupMemberInfo = timGroupMemberInfos.get(i);
                    MyTIMGroupMemberInfo myTIMGroupMemberInfo = new MyTIMGroupMemberInfo();
                    myTIMGroupMemberInfo.setCustomInfo(timGroupMemberInfo.getCustomInfo());
                    myTIMGroupMemberInfo.setMsgFlag(timGroupMemberInfo.getMsgFlag());
                    myTIMGroupMemberInfo.setMsgSeq(timGroupMemberInfo.getMsgSeq());
                    myTIMGroupMemberInfo.setNameCard(timGroupMemberInfo.getNameCard());
                    myTIMGroupMemberInfo.setRole(timGroupMemberInfo.getRole());
                    myTIMGroupMemberInfo.setOpen(false);
                    myTIMGroupMemberInfo.setUser(timGroupMemberInfo.getUser());
                    mGroupDelMemberActivity.timGroupMemberInfos.add(myTIMGroupMemberInfo);
                }

                // The map is created only once, so selections made before a reload remain in
                // place.
                if (teamContactSelected == null) {
                    teamContactSelected = new HashMap<>();
                }
                groupMemberForSearch = new HashMap<>();
                List<MyTIMGroupMemberInfo> timGroupMemberInfosTemp = new ArrayList<>();
                for (int i = 0; i < mGroupDelMemberActivity.timGroupMemberInfos.size(); i++) {
                    // Reads the SDK list at the same index as the wrapped list, which was built in
                    // the same order, and leaves out the logged-in user so they cannot delete
                    // themselves.
                    if (!timGroupMemberInfos.get(i).getUser().equals(TIMManager.getInstance().getLoginUser())) {
                        timGroupMemberInfosTemp.add(mGroupDelMemberActivity.timGroupMemberInfos.get(i));
                        groupMemberForSearch.put(mGroupDelMemberActivity.timGroupMemberInfos.get(i).getUser(), mGroupDelMemberActivity.timGroupMemberInfos.get(i));
                    }
                }
                // The adapter is created on the first load, and later loads feed the existing
                // adapter the new list.
                if (groupDelMemberAdapter == null) {
                    groupDelMemberAdapter = new GroupDelMemberAdapter(mGroupDelMemberActivity, timGroupMemberInfosTemp);
                    groupDelMemberAdapter.setTeamContactSelected(teamContactSelected);
                    lv_gp_mb.setAdapter(groupDelMemberAdapter);
                } else {
                    groupDelMemberAdapter.setTeamContactSelected(teamContactSelected);
                    groupDelMemberAdapter.setNotifyDataSetChanged(timGroupMemberInfosTemp);
                }

                // onCheck ignores its argument and updates the button from the map size. For
                // example, two selected members give "删除(2)" on shape_menu, and zero gives plain
                // "删除" on shape_menu_gray.
                groupDelMemberAdapter.setOnCallBack(new GroupDelMemberAdapter.OnCallBack() {
                    @Override
                    public void onCheck(TIMGroupMemberInfo timGroupMemberInfo) {
                        if (teamContactSelected.size() <= 0) {
                            btn_save.setText("删除");
                            btn_save.setBackground(getResources().getDrawable(R.drawable.shape_menu_gray));
                        } else {
                            btn_save.setText("删除(" + teamContactSelected.size() + ")");
                            btn_save.setBackground(getResources().getDrawable(R.drawable.shape_menu));

                        }
                    }
                });
            }
        });
    }
}
