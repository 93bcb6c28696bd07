/*
 * Shows a one-to-one chat screen for the user id passed in the fragment arguments under
 * "INTENT_DATA". onCreateView inflates the layout, stores that id and calls initView. initView
 * sets up the chat panel, wires the title bar's back button and then asks the IM SDK for the
 * peer's profile. The title is filled in asynchronously once the profile arrives, and each later
 * rule in the callback overrides the earlier ones.
 */
package com.tencent.qcloud.uikit.operation.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.business.chat.c2c.view.C2CChatPanel;
import com.tencent.qcloud.uikit.common.BaseFragment;
import com.tencent.qcloud.uikit.common.Util;
import com.tencent.qcloud.uikit.common.component.titlebar.PageTitleBar;
import com.tencent.qcloud.uikit.common.utils.Account;

import java.util.ArrayList;
import java.util.List;

public class PersonalChatFragment extends BaseFragment {

    private View mBaseView;
    private String chatId;
    private C2CChatPanel chatPanel;
    private PageTitleBar chatTitleBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.chat_fragment_personal, container, false);
        // chatId is read before initView because the panel, the back handler and the profile
        // request all depend on it.
        chatId = getArguments().getString("INTENT_DATA");

        initView();
        return mBaseView;
    }

    private void initView(){
        chatPanel = (C2CChatPanel) mBaseView.findViewById(R.id.chat_panel);
        chatPanel.initDefault();
        chatPanel.setBaseChatId(chatId);
        chatTitleBar = chatPanel.getTitleBar();
        chatTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.hideInput(getActivity());
                // For the "mijian999" id only the hosting activity is finished; every other chat
                // id goes through ActivityStack's removeALLActivity instead.
                if(chatId != null && chatId.equals("mijian999")){
                    getActivity().finish();
                }else {
                    ActivityStack.getInstance().removeALLActivity();
                }

            }
        });

        List<String> users = new ArrayList<>();
        users.add(chatId);
        // Only one id is requested, so the callback reads result.get(0) as that user's profile; on
        // error only a log line is written and the title is left as the panel set it.
        TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e("zzp", "getUsersProfile failed: " + code+" desc: " + desc);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> result) {
                Log.e("zzp", "getUsersProfile succ");
                String nick_name = result.get(0).getNickName();
                // Nicknames longer than six characters are cut, e.g. "abcdefghi" becomes
                // "abcdef..."; a name of exactly six characters is kept whole.
                if(nick_name != null && nick_name.length() > 6){
                    nick_name = nick_name.substring(0,6) + "...";
                }

                // The custom "Mobile" entry is raw bytes, turned into text with the platform
                // default charset and shown in brackets after the nickname.
                if(result.get(0).getCustomInfo().get("Mobile") != null){
                    chatTitleBar.setTitle(nick_name + "(" +  new String(result.get(0).getCustomInfo().get("Mobile"))+")", PageTitleBar.POSITION.CENTER);
                }else {
                    chatTitleBar.setTitle(nick_name , PageTitleBar.POSITION.CENTER);
                }
                // The setTitle calls run in order and each replaces the last: an empty or null
                // nickname falls back to the number alone, and the two fixed ids below override
                // any profile-based title.
                if((nick_name == null || nick_name.isEmpty()) && result.get(0).getCustomInfo().get("Mobile") != null) {
                    chatTitleBar.setTitle(new String(result.get(0).getCustomInfo().get("Mobile")), PageTitleBar.POSITION.CENTER);
                }
                if(chatId.equals(Account.adminAccount[1])){
                    chatTitleBar.setTitle("推荐人公告", PageTitleBar.POSITION.CENTER);
                }
                if(chatId.equals("mijian999")){
                    chatTitleBar.setTitle("全体直属下级成员", PageTitleBar.POSITION.CENTER);
                }
            }
        });

    }

}
