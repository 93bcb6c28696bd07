/*
 * Shows every member of one group in a five-column grid and, when the logged-in user owns the
 * group, adds cells to invite or remove members. onCreate reads the group id, a provisional member
 * count and a position value from the Intent, and wires the back button. Loading starts in
 * onResume, so the grid is rebuilt each time the screen comes back to the foreground. getGroupInfo
 * fetches the group details first and calls getGroupmember only on success, because building the
 * cells needs the owner id kept in groupInfo. The member callback then rebuilds the title, the
 * count and the whole view list, and hands it to the grid.
 */
package com.tencent.qcloud.uikit.business;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.qcloud.uikit.AUtils;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.business.chat.c2c.ImInfoActivity;
import com.tencent.qcloud.uikit.business.contact.ContactGroupDialog;
import com.tencent.qcloud.uikit.common.utils.CutomUtil;
import com.tencent.qcloud.uikit.common.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：查看更多群成员
 */
public class GroupMemberMoreActivity extends Activity {

    private GroupMemberMoreActivity mGroupMemberMoreActivity;

    private AwesomeCellGridLayout gv_member;

    private String groupId;

    private TextView mTv_title;

    /**
     * Starts as the count from the Intent and is replaced by the size of the fetched list. It is
     * passed to ContactGroupDialog as an int.
     */
    private long memberNum;

    /**
     * Set only in getGroupInfo's success callback. getGroupmember and every click listener read
     * the owner id from it.
     */
    private TIMGroupDetailInfo groupInfo;

    /**
     * Copied unchanged into the Intent that opens ImInfoActivity for a member.
     */
    private Integer position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_member_more);
        mGroupMemberMoreActivity = this;

        // Any failure while styling the status bar is only printed, so the screen still opens.
        try {

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // setStatusBarColor is called only on Lollipop and above, together with the flag that
            // lets the window draw the system bar background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.topcoloryellow));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        Intent it = getIntent();

        groupId = it.getStringExtra("peer");

        // Defaults to 0 when the extra is absent. It only feeds the title until the real list
        // arrives.
        memberNum = it.getLongExtra("memberNum", 0);

        gv_member = (AwesomeCellGridLayout) findViewById(R.id.gv_member);

        mTv_title = (TextView) findViewById(R.id.tv_title);
        mTv_title.setText("群成员(" + memberNum + ")");

        position = it.getIntExtra("position", 0);


        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

    }

    private void getGroupInfo() {

        List<String> strings = new ArrayList<>();
        strings.add(groupId);
        TIMGroupManager.getInstance().
                getGroupInfo(strings, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {

                        // The request list holds the single groupId, so only the first result is
                        // read.
                        groupInfo = timGroupDetailInfos.get(0);

                        getGroupmember();


                    }
                });
    }

    private void getGroupmember() {

        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {

                ArrayList<View> viewlist = new ArrayList<>();

                mTv_title.setText("群成员(" + timGroupMemberInfos.size() + ")");
                // From here on the title and memberNum follow the fetched list rather than the
                // Intent value.
                memberNum = timGroupMemberInfos.size();

                // the group owner is listed first
                List<TIMGroupMemberInfo> infos = new ArrayList<TIMGroupMemberInfo>();
                // The owner is inserted at index 0 and every other member is appended in received
                // order. For example, [a, OWNER, b] becomes [OWNER, a, b].
                for (int i = 0; i < timGroupMemberInfos.size(); i++) {
                    if (timGroupMemberInfos.get(i).getUser().equals(groupInfo.getGroupOwner())) {
                        infos.add(0, timGroupMemberInfos.get(i));
                    } else {
                        infos.add(timGroupMemberInfos.get(i));
                    }
                }


                // the owner gets two extra cells: add and remove member
                int is_owner = 0;

                if (groupInfo.getGroupOwner().equals(TIMManager.getInstance().getLoginUser())) {

                    is_owner = 2;


                } else {
                    is_owner = 0;
                }


                // The loop covers the members plus any extra cells. With 4 members and the owner
                // viewing, j runs from 0 to 5: j = 4 is the add cell and j = 5 is the remove cell.
                for (int j = 0; j < (infos.size() + is_owner); j++) {

                    final LinearLayout parent = (LinearLayout) View.inflate(mGroupMemberMoreActivity, R.layout.item_group_member1, null);

                    if (j < infos.size()) {
                        // Only member cells carry a tag. The member click handler reads the member
                        // back from the clicked view's tag and does not use j.
                        parent.setTag(infos.get(j));

                    }

                    final TextView tv_name = (TextView) parent.findViewById(R.id.tv_name);
                    final RoundedImageView im_head = (RoundedImageView) parent.findViewById(R.id.im_head);


                    if (j < infos.size()) {

                        CutomUtil.getInstance().getImUserInfo(mGroupMemberMoreActivity, infos.get(j).getUser(), tv_name, im_head);

                        tv_name.setVisibility(View.VISIBLE);
                        im_head.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        parent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                // A tap does nothing when AUtils.isFastClick returns true.
                                if (!AUtils.isFastClick()) {

                                    TIMGroupMemberInfo info = (TIMGroupMemberInfo) v.getTag();

                                    // The owner can open any member's profile. Other users can
                                    // open only the owner's profile, and their taps on other
                                    // members do nothing.
                                    if (groupInfo.getGroupOwner().equals(TIMManager.getInstance().getLoginUser())) {

                                        Intent it = new Intent(mGroupMemberMoreActivity, ImInfoActivity.class);
                                        it.putExtra("duoke_id", info.getUser());

                                        it.putExtra("position", position);

                                        startActivity(it);


                                    } else {

                                        if (!groupInfo.getGroupOwner().equals(TIMManager.getInstance().getLoginUser()) && info.getUser().equals(groupInfo.getGroupOwner())) {
                                            Intent it = new Intent(mGroupMemberMoreActivity, ImInfoActivity.class);

                                            it.putExtra("duoke_id", info.getUser());

                                            it.putExtra("position", position);

                                            startActivity(it);

                                        }
                                    }
                                }


                            }
                        });


                    } else if (j == infos.size() && groupInfo.getGroupOwner().equals(TIMManager.getInstance().getLoginUser())) {
                        // This branch is reached only for the owner, because j reaches the member
                        // count only when is_owner adds cells.
                        im_head.setImageResource(R.drawable.add_group_member);
                        im_head.setBackgroundResource(R.drawable.bottom_action_border);
                        tv_name.setVisibility(View.GONE);
                        im_head.setScaleType(ImageView.ScaleType.CENTER_INSIDE);


                        parent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (!AUtils.isFastClick()) {

                                    // The dialog gets the current member count, the group id and
                                    // intoType 1 before it is shown.
                                    ContactGroupDialog contactDialog = new ContactGroupDialog(mGroupMemberMoreActivity, R.style.Dialog_Fullscreen, null, (int) memberNum);
                                    contactDialog.setPeer(groupId);
                                    contactDialog.setIntoType(1);
                                    contactDialog.show();

                                    // When the dialog closes, the member list is fetched again so
                                    // that new members appear. The existing groupInfo is reused
                                    // without being refreshed.
                                    contactDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                                        @Override
                                        public void onDismiss(DialogInterface dialog) {

                                            getGroupmember();

                                        }


                                    });

                                }
                            }
                        });


                    } else if (j == (infos.size() + 1) && groupInfo.getGroupOwner().equals(TIMManager.getInstance().getLoginUser())) {

                        im_head.setImageResource(R.drawable.del_group_member);
                        im_head.setBackgroundResource(R.drawable.bottom_action_border);
                        tv_name.setVisibility(View.GONE);
                        im_head.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                        parent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (!AUtils.isFastClick()) {

                                    // Removal happens in GroupDelMemberActivity. When this screen
                                    // resumes, onResume starts a new fetch and the grid reflects
                                    // the change.
                                    Intent it = new Intent(mGroupMemberMoreActivity, GroupDelMemberActivity.class);

                                    it.putExtra("peer", groupId);

                                    startActivity(it);

                                }
                            }
                        });
                    }

                    viewlist.add(parent);

                }


                // The row count rounds up: 12 cells give ceil(12 / 5.0) = 3, which is passed as
                // the first argument to setRowCols with 5 columns.
                double cols = Math.ceil(viewlist.size() / 5.0);

                gv_member.setRowCols((int) cols, 5);
                gv_member.setIsPlayAnim(false);
                gv_member.setMyItemGravity(Gravity.CENTER);
                gv_member.setMyItempadding(0, UIUtils.getPxByDp1(mGroupMemberMoreActivity, 10), 0, UIUtils.getPxByDp1(mGroupMemberMoreActivity, 10));
                gv_member.setViewList(viewlist, mGroupMemberMoreActivity);
            }
        });


    }

    @Override
    protected void onResume() {

        super.onResume();

        // Reloading here covers the first display as well as returns from the profile and
        // remove-member screens.
        getGroupInfo();
    }
}
