/*
 * Shows the information screen for one chat group and lets the user change their own settings for
 * it. Each time the screen resumes, getGroupInfo loads the group's details into groupInfo and then
 * calls getGroupmember. That fetches the members and their profiles and fills a five-column grid
 * of member cells, with extra add and remove cells for the owner. The mute switch is written to
 * the IM SDK first; on success it is also stored in a local MessageRemind row and reported through
 * pbqun. The exit button either quits the group through the SDK or, for the owner, dismisses it
 * through the qundismiss request.
 */
package com.tencent.qcloud.uikit.business;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.suke.widget.SwitchButton;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.qcloud.uikit.AUtils;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.business.chat.c2c.ImInfoActivity;
import com.tencent.qcloud.uikit.business.chat.c2c.TouSuJuBaoActivity;
import com.tencent.qcloud.uikit.business.chat.c2c.presenter.DatabaseOpenHelper;
import com.tencent.qcloud.uikit.business.chat.model.MessageRemind;
import com.tencent.qcloud.uikit.business.contact.ContactGroupDialog;
import com.tencent.qcloud.uikit.business.contact.EditGroupNameActivity;
import com.tencent.qcloud.uikit.business.dialog.TipDialog;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.uikit.common.utils.CutomUtil;
import com.tencent.qcloud.uikit.common.utils.UIUtils;
import com.tencent.qcloud.uikit.common.widget.PicassoRoundTransform;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import rx.com.httpsender.HttpSenderPlus;

/**
 * 群聊天信息
 */

public class GroupInfoNewActivity extends AppCompatActivity {

    /**
     * Shown only when the logged-in user owns the group, alongside the darker name colour that
     * marks the name as editable.
     */
    private ImageView mIv_group_name;
    /**
     * Set to the newest instance in onCreate and used as the Context by every listener and
     * callback in this class.
     */
    public static GroupInfoNewActivity mGroupInfoNewActivity;
    private Button btn_exit_group;
    /**
     * Stays null until the first successful getGroupInfo; the exit button ignores taps until then.
     */
    private TIMGroupDetailInfo groupInfo;
    private String groupId;
    private TextView tv_group_name;
    private TextView tv_title;
    /**
     * Read from the "position" extra, defaulting to 0, and passed on unchanged to the member list
     * and member profile screens.
     */
    private Integer position;
    private RelativeLayout r_more_member;
    private RelativeLayout rl_tousu;
    /**
     * Maps each member identifier to the profile built from the SDK profile. It is replaced with a
     * new map on every getGroupmember run.
     */
    private HashMap<String, ImUserInfo> userMap;
    private AwesomeCellGridLayout gv_member;
    /**
     * Checked means messages are received without notification; the initial state comes from the
     * local MessageRemind table.
     */
    private SwitchButton cb_select;
    /**
     * Kept for the toast shown after dismissing the group. It is refreshed from both getGroupInfo
     * and the rename result.
     */
    private String group_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info_new);
        mGroupInfoNewActivity = this;
        try {
            // Light status bar flag gives dark status icons; any exception while styling the
            // window is only printed, so the screen still opens.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // setStatusBarColor exists only from API 21 onward, so older devices keep the default
            // bar colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // 添加Flag把状态栏设为可绘制模式
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // 设置状态栏颜色
                window.setStatusBarColor(getResources().getColor(R.color.topcoloryellow));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent it = getIntent();
        // Every SDK call, database query and backend request in this screen is keyed by this
        // group_id extra.
        groupId = it.getStringExtra("group_id");
        position = it.getIntExtra("position",0);
        tv_title = ((TextView) findViewById(R.id.tv_title));
        tv_group_name = ((TextView) findViewById(R.id.tv_group_name));
        mIv_group_name = (ImageView) findViewById(R.id.iv_group_name);
        rl_tousu = ((RelativeLayout) findViewById(R.id.rl_tousu));
        r_more_member = ((RelativeLayout) findViewById(R.id.r_more_member));
        gv_member = ((AwesomeCellGridLayout) findViewById(R.id.gv_member));
        cb_select = ((SwitchButton) findViewById(R.id.cb_select));
        btn_exit_group = ((Button) findViewById(R.id.btn_exit_group));
        btn_exit_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The owner check in the dialog callback needs groupInfo, which getGroupInfo fills
                // asynchronously after onResume.
                if (groupInfo == null) {
                    return;
                }
                // The dialog receives the owner id and group id; its onDis callback is where the
                // actual exit or dismissal starts.
                TipDialog tipDialog = new TipDialog(mGroupInfoNewActivity, R.style.custom_dialog2,groupInfo.getGroupOwner());
                tipDialog.setGroupId(groupId);
                tipDialog.setCallBack(new TipDialog.CallBack() {
                    @Override
                    public void onDis() {
                        // The owner dismisses the group through the backend request on a new
                        // thread, while any other member leaves through the SDK quitGroup call.
                        if (groupInfo.getGroupOwner().equals(TIMManager.getInstance().getLoginUser())) {
                            new Thread() {
                                @Override
                                public void run() {
                                    qundismiss();
                                }
                            }.start();
                        } else {
                            // On error a toast is shown and the activity stays open. On success the
                            // local conversation is removed before finishing.
                            TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
                                @Override
                                public void onError(int i, String s) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.getInstance()._short(mGroupInfoNewActivity, "退出群聊失败");
                                        }
                                    });
                                }

                                @Override
                                public void onSuccess() {
                                    TIMManager.getInstance().deleteConversation(TIMConversationType.Group, groupId);
                                    finish();
                                }
                            });

                        }
                    }
                });
                tipDialog.show();

            }
        });
        // Looks up the stored remind flag for this login user and group. A query error is printed
        // and leaves the list null, which is then treated as "no row".
        ArrayList<MessageRemind> messageReminds = null;
        try {
            WhereBuilder builder = WhereBuilder.b();
            builder.and("duokeId", "=", TIMManager.getInstance().getLoginUser());
            builder.and("groupId", "=", groupId);
            messageReminds = (ArrayList<MessageRemind>) DatabaseOpenHelper.getInstance()
                    .selector(MessageRemind.class)
                    .where(builder)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // With no stored row the switch starts checked, for example on the first visit to a group.
        if (messageReminds != null && messageReminds.size() > 0) {
            cb_select.setChecked(messageReminds.get(0).isRemind());
        } else {
            cb_select.setChecked(true);
        }
        cb_select.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, final boolean isChecked) {
                TIMGroupManager.ModifyMemberInfoParam param = new TIMGroupManager.ModifyMemberInfoParam(groupId, TIMManager.getInstance().getLoginUser());
                // Checked maps to ReceiveNotNotify and unchecked maps to ReceiveAndNotify; the SDK
                // setting is changed before anything is stored locally.
                param.setReceiveMessageOpt(isChecked ? TIMGroupReceiveMessageOpt.ReceiveNotNotify : TIMGroupReceiveMessageOpt.ReceiveAndNotify);
                TIMGroupManager.getInstance().modifyMemberInfo(param, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        // On failure nothing is stored locally, and the switch is flipped back so
                        // it matches the unchanged server setting.
                        Log.e("zzp", "modifyMemberInfo onError: " + i + " " + s);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Without the effect, setChecked does not call this listener again.
                                view.setEnableEffect(false);
                                view.setChecked(!isChecked);
                                view.setEnableEffect(true);
                                ToastUtil.getInstance()._short(mGroupInfoNewActivity, "设置失败");
                            }
                        });
                    }

                    // 成功
                    @Override
                    public void onSuccess() {
                        // Upserts the local preference: if a row for this user and group exists,
                        // only isRemind is updated; otherwise a new row is saved.
                        try {
                            WhereBuilder builder = WhereBuilder.b();
                            builder.and("duokeId", "=", TIMManager.getInstance().getLoginUser());
                            builder.and("groupId", "=", groupId);
                            ArrayList<MessageRemind> messageReminds = (ArrayList<MessageRemind>) DatabaseOpenHelper.getInstance()
                                    .selector(MessageRemind.class)
                                    .where(builder)
                                    .findAll();
                            if (messageReminds != null && messageReminds.size() > 0) {
                                KeyValue key3 = new KeyValue("isRemind", isChecked);
                                DatabaseOpenHelper.getInstance().update(MessageRemind.class, builder, key3);

                            } else {
                                MessageRemind messageRemind = new MessageRemind();
                                messageRemind.setDuokeId(TIMManager.getInstance().getLoginUser());
                                messageRemind.setGroupId(groupId);
                                messageRemind.setRemind(isChecked);
                                DatabaseOpenHelper.getInstance().save(messageRemind);
                            }
                            // The backend is told "0" when checked and "1" when unchecked. This
                            // happens only after the local write succeeds, because a DbException
                            // skips it.
                            new Thread() {
                                @Override
                                public void run() {
                                    pbqun(isChecked ? "0" : "1");
                                }
                            }.start();
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                });


            }
        });
        // The back control only closes this screen; no result is returned to the caller.
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    protected void onResume() {
        // Reloading on every resume picks up changes made in screens opened from here, such as
        // removed members, when the user returns.
        super.onResume();
        getGroupInfo();
    }

    /**
     * Requests details for the single current group. onError does nothing, so a failed load leaves
     * the views and groupInfo as they were.
     */
    private void getGroupInfo() {
        ArrayList<String> groupList = new ArrayList<>();
        groupList.add(groupId);
        TIMGroupManager.getInstance().getGroupInfo(groupList, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                // Only one id was requested, so the first entry is taken as this group.
                groupInfo = timGroupDetailInfos.get(0);
                // Owner gets the darker name colour and the visible indicator; other members get
                // the grey colour with the indicator hidden.
                if (groupInfo.getGroupOwner().equals(TIMManager.getInstance().getLoginUser())) {
                    tv_group_name.setTextColor(getResources().getColor(R.color.color4E));
                    mIv_group_name.setVisibility(View.VISIBLE);
                } else {
                    tv_group_name.setTextColor(getResources().getColor(R.color.color9b));
                    mIv_group_name.setVisibility(View.GONE);
                }
                // Title shows the member count, e.g. 12 members gives "群信息(12)".
                tv_title.setText("群信息" + "(" + groupInfo.getMemberNum() + ")");
                tv_group_name.setText(groupInfo.getGroupName());
                group_name = groupInfo.getGroupName();
                // Only the owner can open the rename screen. Request code 1001 is matched in
                // onActivityResult to show the new name.
                tv_group_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (groupInfo.getGroupOwner().equals(TIMManager.getInstance().getLoginUser())) {
                            Intent it = new Intent(mGroupInfoNewActivity, EditGroupNameActivity.class);
                            it.putExtra("peer", groupId);
                            it.putExtra("name", groupInfo.getGroupName());
                            startActivityForResult(it, 1001);
                        }
                    }
                });
                // Opens the report screen with intoType 2, passing the group id and its owner.
                rl_tousu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent it = new Intent(mGroupInfoNewActivity, TouSuJuBaoActivity.class);
                        it.putExtra("intoType", 2);
                        it.putExtra("qun_id", groupId);
                        it.putExtra("qun_duoke_id", groupInfo.getGroupOwner());
                        startActivity(it);
                    }
                });
                // Members are loaded only after groupInfo is set, because the ordering and grid
                // layout need the owner id.
                getGroupmember();
            }
        });
    }

    /**
     * Builds the request parameters: code from SharedPreferences (empty if never stored), qun_id,
     * and whatever BaseMap.getMapAll adds. A sign is computed over all of them; if signing throws,
     * the request is sent without one. The POST goes to the base URL resource plus "/qundismiss".
     */
    private void qundismiss() {
        SharedPreferences sp = getSharedPreferences("pinpinke", MODE_PRIVATE);
        String code = sp.getString("code", "");
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("qun_id", groupId);
        params = BaseMap.getMapAll(params, mGroupInfoNewActivity);
        try {
            String sign = HttpConBase.createSign(params);
            params.put("sign", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mGroupInfoNewActivity, mGroupInfoNewActivity.getResources().getString(R.string.url), "/qundismiss", params,
                new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        // On success the local conversation is removed and the screen closes after
                        // a toast with the cached group name.
                        TIMManager.getInstance().deleteConversation(TIMConversationType.Group, groupId);
                        ToastUtil.getInstance()._short(mGroupInfoNewActivity, group_name + " 群已解散");
                        GroupInfoNewActivity.this.finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        // Failure shows the backend's message through runOnUiThread; the screen
                        // stays open.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.getInstance()._short(mGroupInfoNewActivity, msg);
                            }
                        });


                    }
                });
    }

    /**
     * Fetches all members; onError does nothing, so the grid keeps its previous content.
     */
    private void getGroupmember() {
        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                // Moves the owner to the front and keeps the others in order, e.g. [A, B, Owner]
                // becomes [Owner, A, B].
                List<TIMGroupMemberInfo> memberInfoList = new ArrayList<>();
                for (int i = 0; i < timGroupMemberInfos.size(); i++) {
                    if (timGroupMemberInfos.get(i).getUser().equals(groupInfo.getGroupOwner())) {
                        memberInfoList.add(0, timGroupMemberInfos.get(i));
                    } else {
                        memberInfoList.add(timGroupMemberInfos.get(i));
                    }
                }
                Log.i("memberInfoList", memberInfoList.toString());
                // The more-members screen gets the group id, position and the full member count.
                r_more_member.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent it = new Intent(mGroupInfoNewActivity, GroupMemberMoreActivity.class);
                        it.putExtra("peer", groupId);
                        it.putExtra("position", position);
                        it.putExtra("memberNum",groupInfo.getMemberNum());
                        startActivity(it);
                    }
                });
                final ArrayList<View> viewList = new ArrayList<>();
                userMap = new HashMap<>();
                ArrayList<String> users = new ArrayList<>();

                for (int j = 0; j < memberInfoList.size(); j++) {
                    users.add(memberInfoList.get(j).getUser());
                }

                // Profiles are requested for every reordered member; the grid is built only inside
                // this success callback, so a profile failure leaves it empty or stale.
                TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e("zzp", "getUsersProfile failed: " + code + " desc: " + desc);
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> result) {
                        for (int i = 0; i < result.size(); i++) {
                            userMap.put(result.get(i).getIdentifier(), CutomUtil.getInstance().makeImUserInfo(result.get(i)));
                        }
                        Log.i("memssss", userMap.toString());
                        Log.i("songs", groupInfo.getGroupOwner());
                        // The owner gets two extra cells (add and remove member); other members
                        // get none.
                        int plusNum;
                        if (groupInfo.getGroupOwner().equals(TIMManager.getInstance().getLoginUser())) {
                            plusNum = 2;
                        } else {
                            plusNum = 0;
                        }
                        // Member cells are capped at 18, so 18 members plus the owner's two action
                        // cells fill the 20-cell limit.
                        int count;
                        if (timGroupMemberInfos.size() > 18) {
                            count = 18;
                        } else {
                            count = timGroupMemberInfos.size();
                        }

                        // Builds min(members + plusNum, 20) cells. Owner with 7 members: 9 cells,
                        // where indices 0–6 are members, 7 is add and 8 is remove. Owner with 30
                        // members: indices 0–17 are members, 18 is add and 19 is remove. Non-owner
                        // with 30 members: indices 18 and 19 keep the default item layout with no
                        // click listener.
                        for (int i = 0; i < (memberInfoList.size() + plusNum < 20 ? memberInfoList.size() + plusNum : 20); i++) {
                            final LinearLayout layout1 = (LinearLayout) View.inflate(mGroupInfoNewActivity, R.layout.item_group_member1, null);
                            layout1.setGravity(Gravity.CENTER);
                            // Only member cells get the TIMGroupMemberInfo tag read by the member
                            // click handler; the action cells stay untagged.
                            if (i < memberInfoList.size()) {
                                layout1.setTag(memberInfoList.get(i));
                            }
                            TextView tv_name = (TextView) layout1.findViewById(R.id.tv_name);
                            RoundedImageView im_head = (RoundedImageView) layout1.findViewById(R.id.im_head);
                            if (i < count) {
                                // Name and avatar come from userMap, so this needs a profile for
                                // every member shown.
                                tv_name.setText(userMap.get(memberInfoList.get(i).getUser()).getNick_name());
                                Log.i("userMap", String.valueOf(userMap.get(memberInfoList.get(i).getUser()).getFaceUrl()));
                                // The avatar is loaded only for a non-empty face URL; otherwise
                                // the item layout's default image stays.
                                if (userMap.get(memberInfoList.get(i).getUser()).getFaceUrl() != null &&
                                        userMap.get(memberInfoList.get(i).getUser()).getFaceUrl().length() > 0) {
                                    Picasso.with(mGroupInfoNewActivity)
                                            .load(userMap.get(memberInfoList.get(i).getUser())
                                                    .getFaceUrl())
                                            .placeholder(R.drawable.head).transform(new PicassoRoundTransform(mGroupInfoNewActivity)).into(im_head);
                                }
                                tv_name.setVisibility(View.VISIBLE);
                                im_head.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                layout1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The fast-click guard keeps a quick double tap from
                                        // opening the profile twice.
                                        if (!AUtils.isFastClick()) {
                                            TIMGroupMemberInfo timGroupMemberInfo = (TIMGroupMemberInfo) view.getTag();
                                            // Tapping yourself does nothing. The owner can open
                                            // any other member's profile; a non-owner can open
                                            // only the owner's.
                                            if (!timGroupMemberInfo.getUser().equals(TIMManager.getInstance().getLoginUser())) {
                                                if (groupInfo.getGroupOwner().equals(TIMManager.getInstance().getLoginUser()) ||
                                                        (!groupInfo.getGroupOwner().equals(TIMManager.getInstance().getLoginUser()) &&
                                                                timGroupMemberInfo.getUser().equals(groupInfo.getGroupOwner()))) {
                                                    Intent it = new Intent(mGroupInfoNewActivity, ImInfoActivity.class);
                                                    it.putExtra("duoke_id", timGroupMemberInfo.getUser());
                                                    it.putExtra("position", position);
                                                    startActivity(it);
                                                }

                                            }
                                        }
                                    }
                                });
                            } else if (i == count) {
                                if (groupInfo.getGroupOwner().equals(TIMManager.getInstance().getLoginUser())) {
                                    im_head.setImageResource(R.drawable.add_group_member);
                                    im_head.setBackgroundResource(R.drawable.bottom_action_border);
                                    tv_name.setVisibility(View.GONE);
                                    im_head.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    layout1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            if (!AUtils.isFastClick()) {

                                                // Opens the contact dialog with the current member
                                                // count. Its dismissal reloads group info, which
                                                // rebuilds the whole grid.
                                                ContactGroupDialog contactDialog = new ContactGroupDialog(mGroupInfoNewActivity, R.style.Dialog_Fullscreen
                                                        , null,(int)groupInfo.getMemberNum());
                                                contactDialog.setPeer(groupId);
                                                contactDialog.setGroupCount(groupInfo.getMemberNum());
                                                contactDialog.setIntoType(1);
                                                contactDialog.show();
                                                contactDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                    @Override
                                                    public void onDismiss(DialogInterface dialogInterface) {
                                                        getGroupInfo();
                                                    }
                                                });

                                            }
                                        }
                                    });
                                }
                            } else if (i == count + 1) {
                                if (groupInfo.getGroupOwner().equals(TIMManager.getInstance().getLoginUser())) {
                                    im_head.setImageResource(R.drawable.del_group_member);
                                    im_head.setBackgroundResource(R.drawable.bottom_action_border);
                                    tv_name.setVisibility(View.GONE);
                                    im_head.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    layout1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (!AUtils.isFastClick()) {
                                                // The remove-member screen gets only the group id;
                                                // the grid is refreshed through onResume on return.
                                                Intent it = new Intent(mGroupInfoNewActivity, GroupDelMemberActivity.class);
                                                it.putExtra("peer", groupId);
                                                startActivity(it);
                                            }
                                        }
                                    });
                                }

                            }

                            viewList.add(layout1);
                        }
                        // Rows are the number of cells divided by five, rounded up: 9 cells give 2
                        // rows and 20 cells give 4.
                        double row = Math.ceil(viewList.size() / 5.0);

                        gv_member.setRowCols((int) row, 5);
                        gv_member.setIsPlayAnim(false);
                        gv_member.setMyItemGravity(Gravity.CENTER);
                        gv_member.setMyItempadding(0, UIUtils.getPxByDp1(mGroupInfoNewActivity, 10), 0, UIUtils.getPxByDp1(mGroupInfoNewActivity, 10));
                        gv_member.setViewList(viewList, mGroupInfoNewActivity); // 设置数据源
                    }
                });


            }
        });
    }

    /**
     * Only resultCode 2001 with requestCode 1001 and non-null data is handled; it updates the
     * shown and cached group name from "new_name".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (resultCode) {
                case 2001:
                    if (requestCode == 1001) {
                        if (tv_group_name != null) {
                            tv_group_name.setText(data.getStringExtra("new_name"));
                            group_name = data.getStringExtra("new_name");
                        }
                    }
                    break;
            }

        }
    }

    /**
     * Reports the mute choice to the "/pbqun" endpoint, with the same code, qun_id, common
     * parameters and sign as qundismiss plus the type value. Success is ignored, and failure only
     * shows the backend message as a toast on the UI thread.
     */
    private void pbqun(String type) {
        SharedPreferences sp = getSharedPreferences("pinpinke", MODE_PRIVATE);
        String code = sp.getString("code", "");
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("qun_id", groupId);
        params.put("type", type);
        params = BaseMap.getMapAll(params, mGroupInfoNewActivity);
        try {
            String sign = HttpConBase.createSign(params);
            params.put("sign", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mGroupInfoNewActivity, getResources().getString(R.string.url), "/pbqun", params,
                new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {

                    }

                    @Override
                    public void onFail(String msg) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                ToastUtil.getInstance()._short(mGroupInfoNewActivity, msg);
                            }
                        });


                    }
                });
    }
}
