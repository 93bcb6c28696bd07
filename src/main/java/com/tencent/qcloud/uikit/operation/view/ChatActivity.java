package com.tencent.qcloud.uikit.operation.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.api.StatusBarUtils;
import com.tencent.qcloud.uikit.business.GroupInfoNewActivity;
import com.tencent.qcloud.uikit.business.chat.c2c.view.C2CChatPanel;
import com.tencent.qcloud.uikit.business.chat.model.MessageInfo;
import com.tencent.qcloud.uikit.business.session.model.SessionInfo;
import com.tencent.qcloud.uikit.common.Util;
import com.tencent.qcloud.uikit.common.component.titlebar.PageTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen. Extras: "INTENT_DATA" the peer (a user id, or a group id when "IS_GROUP" is
 * true). A one-to-one chat is shown by PersonalChatFragment, a group chat by a chat panel on the
 * group's conversation, whose title bar's right side opens the group's info.
 */
public class ChatActivity extends AppCompatActivity {

    /** Whether the chat is away picking a photo; screens that forward set it back to false. */
    public static boolean isPhoto = false;
    /** Messages picked in a chat to be forwarded; SendMessageTask resends them by index. */
    public static List<MessageInfo> copyMsgList = new ArrayList<>();

    private String peer;
    private C2CChatPanel groupPanel;

    public static void startC2CChat(Activity activity, SessionInfo session) {
        start(activity, session.getPeer(), false);
    }

    public static void startGroupChat(Activity activity, SessionInfo session) {
        start(activity, session.getPeer(), true);
    }

    private static void start(Activity activity, String peer, boolean isGroup) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("IS_GROUP", isGroup);
        intent.putExtra("INTENT_DATA", peer);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.topcoloryellow);
        ActivityStack.getInstance().addActivity(this);
        peer = getIntent().getStringExtra("INTENT_DATA");
        boolean isGroup = getIntent().getBooleanExtra("IS_GROUP", false);
        if (TextUtils.isEmpty(peer)) {
            finish();
            return;
        }
        if (isGroup) {
            C2CChatPanel panel = new C2CChatPanel(this);
            panel.initDefault();
            panel.setGroupChatId(peer);
            groupPanel = panel;
            panel.getTitleBar().setLeftClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.hideInput(ChatActivity.this);
                    finish();
                }
            });
            panel.getTitleBar().setTitle("群信息", PageTitleBar.POSITION.RIGHT);
            panel.getTitleBar().setRightClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChatActivity.this, GroupInfoNewActivity.class);
                    intent.putExtra("group_id", peer);
                    startActivity(intent);
                }
            });
            setContentView(panel);
        } else if (savedInstanceState == null) {
            PersonalChatFragment fragment = new PersonalChatFragment();
            Bundle args = new Bundle();
            args.putString("INTENT_DATA", peer);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the group's name, also as renamed on its info screen
        if (groupPanel != null) {
            TIMGroupDetailInfo group = TIMGroupManager.getInstance().queryGroupInfo(peer);
            groupPanel.getTitleBar().setTitle(group != null && !TextUtils.isEmpty(group.getGroupName())
                    ? group.getGroupName() : peer, PageTitleBar.POSITION.CENTER);
        }
    }

    /** The user or group this chat is with. */
    public String getPeer() {
        return peer;
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
