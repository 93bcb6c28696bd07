/*
 * Covers group work in the IM screens against a stub backend and the Tencent IM SDK. The tests
 * create a group from the team picker, rename and dismiss it from its info screen, open a member's
 * profile and un-follow, and report the group with a photo. The mute switch is checked both
 * writing to the backend and being restored from it. Each test logs in itself, as PK8888 or
 * PK1001, and logs into IM. State is checked at both ends: group info and members through
 * TIMGroupManager, and named store collections such as follows, complaints and muted_groups
 * through list and filter.
 */
package com.talvirio.pdk.im;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.suke.widget.SwitchButton;
import com.talvirio.pdk.PhonePhotos;
import com.talvirio.pdk.R;
import com.talvirio.pdk.mvp.view.HoneyLetterActivity;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.qcloud.uikit.business.GroupInfoNewActivity;
import com.tencent.qcloud.uikit.business.chat.c2c.ImInfoActivity;
import com.tencent.qcloud.uikit.business.chat.c2c.TouSuJuBaoActivity;
import com.tencent.qcloud.uikit.business.chat.c2c.TousuSuccessActivity;
import com.tencent.qcloud.uikit.business.contact.EditGroupNameActivity;
import com.tencent.qcloud.uikit.business.contact.NewGroupRentActivity;
import com.tencent.qcloud.uikit.common.component.titlebar.PageTitleBar;
import com.tencent.qcloud.uikit.operation.view.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.allowInSettings;
import static com.talvirio.pdk.AppTestSupport.find;
import static com.talvirio.pdk.AppTestSupport.findView;
import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.started;
import static com.talvirio.pdk.AppTestSupport.tap;
import static com.talvirio.pdk.AppTestSupport.texts;
import static com.talvirio.pdk.AppTestSupport.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Create a group from my team, the group's info from its chat (members, rename, dismiss, mute, a member's profile and its un-follow, report with a photo), muted groups restored by the session list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class GroupJobTest {
    /**
     * Stub server, started per test by setUp. setUp does no login because the tests log in as
     * different users.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Collects the user ids of a group's members, and onError fails the test with the SDK's
     * description. The list is returned after settle(1), so a callback arriving later would leave
     * it empty.
     */
    private static List<String> members(String groupId) throws Exception {
        final List<String> out = new ArrayList<>();
        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> list) {
                for (TIMGroupMemberInfo m : list) {
                    out.add(m.getUser());
                }
            }
        });
        settle(1);
        return out;
    }

    @Test
    public void createGroupWithATeamMemberOpensTheGroupChat() throws Exception {
        loginAs("PK8888", "3", "13800000002");
        String me = ImTestSupport.imLogin();
        NewGroupRentActivity a = launch(NewGroupRentActivity.class, null).get();
        ((EditText) a.findViewById(R.id.ed_group_name)).setText("  ");
        // A name made only of spaces is rejected with a toast before any picker dialog opens.
        a.findViewById(R.id.btn_doCreateGroup).performClick();
        assertEquals("群名称不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shownDialog());

        ((EditText) a.findViewById(R.id.ed_group_name)).setText("团队交流群");
        a.findViewById(R.id.btn_doCreateGroup).performClick();
        settle(2);
        Dialog picker = shownDialog();
        assertEquals("创建群聊", ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());
        ListView contacts = (ListView) picker.findViewById(R.id.lv_contact);
        // Selects 小明 by clicking his row's r_all control. btn_next then goes ahead with the chosen
        // members.
        ImTestSupport.row(contacts, "小明(138****0001)").findViewById(R.id.r_all).performClick();
        picker.findViewById(R.id.btn_next).performClick();
        settle(1);

        Intent next = nextStarted();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_GROUP", false));
        String group = next.getStringExtra("INTENT_DATA");
        // queryGroupInfo returns the group's details directly, so name and owner can be compared
        // right away.
        TIMGroupDetailInfo info = TIMGroupManager.getInstance().queryGroupInfo(group);
        assertEquals("团队交流群", info.getGroupName());
        assertEquals(me, info.getGroupOwner());
        // Two members: the creator me and the picked dkpk1001.
        assertEquals(2, members(group).size());
        assertTrue(members(group).contains("dkpk1001"));
    }

    @Test
    public void groupInfoOpensFromTheGroupChatAndTheOwnerRenamesIt() throws Exception {
        loginAs("PK1001", "1", "13800000001");
        ImTestSupport.imLogin();
        String group = ImTestSupport.createGroup("周末拼单群", ImTestSupport.fresh("u"), ImTestSupport.fresh("u"));
        // from the group's chat: the title bar's right side opens the group's info
        Intent it = new Intent();
        it.putExtra("IS_GROUP", true);
        it.putExtra("INTENT_DATA", group);
        ChatActivity chat = launch(ChatActivity.class, it).get();
        // The title bar's third child (index 2) is taken as its right-side text.
        TextView right = (TextView) findView(chat.getWindow().getDecorView(), PageTitleBar.class).getChildAt(2);
        assertEquals("群信息", right.getText().toString());
        assertTrue(tap(right));
        Intent open = nextStarted();
        assertEquals(group, open.getStringExtra("group_id"));
        GroupInfoNewActivity info = launch(GroupInfoNewActivity.class, open).get();
        // The 3 in 群信息(3) counts the owner plus the two fresh members the group was created with.
        assertEquals("群信息(3)", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("周末拼单群", ((TextView) info.findViewById(R.id.tv_group_name)).getText().toString());

        info.findViewById(R.id.tv_group_name).performClick();
        Intent edit = nextStarted();
        assertEquals(EditGroupNameActivity.class.getName(), edit.getComponent().getClassName());
        EditGroupNameActivity e = launch(EditGroupNameActivity.class, edit).get();
        ((EditText) e.findViewById(R.id.ed_group_name)).setText("周末拼单二群");
        e.findViewById(R.id.btn_save).performClick();
        settle(1);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("周末拼单二群", TIMGroupManager.getInstance().queryGroupInfo(group).getGroupName());
        // Saving the new name also finishes the edit screen.
        assertTrue(e.isFinishing());

        // the owner dismisses the group: it is gone from the IM for every member
        assertTrue(tap(info.findViewById(R.id.btn_exit_group)));
        tap(shown(info, "我知道了"));
        settle(2);
        // queryGroupInfo returns null once the group no longer exists in the IM.
        assertNull(TIMGroupManager.getInstance().queryGroupInfo(group));
        assertTrue(info.isFinishing());
    }

    /** The view on the screen's windows (the top one first) that shows text; fails when none does. */
    private static View shown(Activity a, String text) {
        // The text is passed to find wrapped in double quotes, the form used with find across
        // these tests.
        View v = find(windows(a), "\"" + text + "\"");
        assertNotNull(text, v);
        return v;
    }

    @Test
    public void fromTheGroupInfoTheOwnerUnfollowsAMemberOnTheProfileAndReportsTheGroupWithAPhoto() throws Exception {
        loginAs("PK8888", "3", "13800000002");
        ImTestSupport.imLogin();
        // The group holds dkpk1001 (小明), so the owner PK8888 can open that profile from the member
        // list.
        String group = ImTestSupport.createGroup("投诉测试群", "dkpk1001");
        PhonePhotos.provide();
        JSONObject follow = new JSONObject();
        follow.put("user", "PK8888");
        follow.put("friend", "dkpk1001");
        // Seeds a follow of dkpk1001 by PK8888 in the store, so the profile opens with a follow
        // that can be cancelled.
        backend.store().list("follows").add(follow);
        Intent it = new Intent();
        it.putExtra("group_id", group);
        GroupInfoNewActivity info = launch(GroupInfoNewActivity.class, it).get();
        assertTrue(tap(shown(info, "小明(13800000001)")));
        // The profile is launched from the intent the member tap started.
        ImInfoActivity peer = launch(ImInfoActivity.class, started(ImInfoActivity.class)).get();
        assertEquals("超级会员", ((TextView) peer.findViewById(R.id.tv_identity)).getText().toString());
        tap(shown(peer, "取消关注"));
        tap(shown(peer, "我知道了"));
        settle(1);
        // After the un-follow, no follow record by PK8888 remains in the store, and the follow
        // marker r_gz_flag is gone.
        assertTrue(backend.store().filter("follows", "user", "PK8888").isEmpty());
        assertEquals(View.GONE, peer.findViewById(R.id.r_gz_flag).getVisibility());

        info.findViewById(R.id.rl_tousu).performClick();
        TouSuJuBaoActivity report = launch(TouSuJuBaoActivity.class, nextStarted()).get();
        tap(shown(report, "发布色情/违法信息"));
        // The first upload tap brings up a prompt with 设置. After tapping it and calling
        // allowInSettings, a second tap opens the picker. Picking IMG_0002.png makes the confirm
        // button read 确定(1).
        tap(report.findViewById(R.id.upload_pic));
        tap(shown(report, "设置"));
        allowInSettings();
        tap(report.findViewById(R.id.upload_pic));
        tap(shown(report, "IMG_0002.png"));
        tap(shown(report, "确定(1)"));
        settle(1);
        report.findViewById(R.id.btn_submit).performClick();
        settle(2);
        // Takes the last complaint in the store, the one just submitted.
        JSONObject complaint = backend.store().list("complaints").getJSONObject(backend.store().list("complaints").size() - 1);
        assertEquals(group, complaint.getString("qun_id"));
        // reason_id 1 is expected for the reason 发布色情/违法信息 tapped above.
        assertEquals("1", complaint.getString("reason_id"));
        // images holds the count of uploaded photos, here one.
        assertEquals(1, complaint.getIntValue("images"));
        assertNotNull(started(TousuSuccessActivity.class));
    }

    @Test
    public void theMuteSwitchBlocksTheGroupAtTheBackend() throws Exception {
        loginAs("PK1001", "1", "13800000001");
        ImTestSupport.imLogin();
        String group = ImTestSupport.createGroup("免打扰测试群", ImTestSupport.fresh("u"));
        Intent it = new Intent();
        it.putExtra("group_id", group);
        GroupInfoNewActivity info = launch(GroupInfoNewActivity.class, it).get();
        SwitchButton mute = (SwitchButton) info.findViewById(R.id.cb_select);
        // Turning the switch off first gives a known start, with no muted_groups record for this
        // group.
        mute.setChecked(false);
        settle(1);
        assertTrue(backend.store().filter("muted_groups", "qun_id", group).isEmpty());
        // Turning it on must write exactly one record, carrying this group and the user PK1001.
        mute.setChecked(true);
        settle(1);
        List<JSONObject> blocked = backend.store().filter("muted_groups", "qun_id", group);
        assertEquals(1, blocked.size());
        assertEquals("PK1001", blocked.get(0).getString("user"));
    }

    @Test
    public void theSessionListRestoresAGroupMutedOnAnotherPhone() throws Exception {
        loginAs("PK1001", "1", "13800000001");
        ImTestSupport.imLogin();
        String group = ImTestSupport.createGroup("另一台手机免打扰群", ImTestSupport.fresh("u"));
        Intent it = new Intent();
        it.putExtra("group_id", group);
        ((SwitchButton) launch(GroupInfoNewActivity.class, it).get().findViewById(R.id.cb_select)).setChecked(false);
        // The switch is off here, so only the record added below can turn it back on.
        settle(1);
        // the same user mutes the group on another phone
        JSONObject muted = new JSONObject();
        muted.put("user", "PK1001");
        muted.put("qun_id", group);
        muted.put("type", "0");
        // The record is added straight to the store, so the mute exists only on the backend and
        // not yet in this app's state.
        backend.store().list("muted_groups").add(muted);

        // Opening the session list is the step that brings the mute back. The same intent then
        // relaunches the info screen, where the switch must show on.
        launch(HoneyLetterActivity.class, null);
        settle(2);
        GroupInfoNewActivity info = launch(GroupInfoNewActivity.class, it).get();
        assertTrue(((SwitchButton) info.findViewById(R.id.cb_select)).isChecked());
    }
}
