/*
 * Shows a SessionFragment in R.id.frameLayout under a top bar with back, contacts and "more"
 * controls. The screen builds on BaseActivity with HoneyLetterPresenter. initView sets up the
 * immersive status bar, attaches the fragment through switchFragment and wires the buttons. The
 * "more" button builds a three-entry popup positioned relative to the tapped view, whose entries
 * open group creation, adding a contact and the user's own info screen. The contacts and
 * add-contact screens are started for a result with request code 200.
 */
package com.talvirio.pdk.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.qcloud.uikit.business.chat.c2c.view.MyChatInfoActivity;
import com.tencent.qcloud.uikit.business.contact.AddContactActivity;
import com.tencent.qcloud.uikit.business.contact.ContactActivity;
import com.tencent.qcloud.uikit.business.contact.NewGroupRentActivity;
import com.tencent.qcloud.uikit.business.session.RightMenuDialog;
import com.tencent.qcloud.uikit.common.utils.UIUtils;
import com.talvirio.commonlib.base.activity.BaseActivity;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.Im.SessionFragment;
import com.talvirio.pdk.mvp.presenter.HoneyLetterPresenter;

import java.util.ArrayList;
import java.util.HashMap;

public class HoneyLetterActivity extends BaseActivity<HoneyLetterPresenter> {

    private SessionFragment sessionFragment = new SessionFragment();
    /**
     * Placeholder until switchFragment records the fragment it shows.
     */
    private Fragment currentFragment = new Fragment();
    private RightMenuDialog rightMenuDialog;

    @Override
    protected HoneyLetterPresenter getPresenter() {
        return new HoneyLetterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_honey_letter;
    }

    @Override
    protected void initView() {
        super.initView();
        View stateBar = findViewById(R.id.topBar);
        RelativeLayout imConcat = (RelativeLayout) findViewById(R.id.im_contcat);
        RelativeLayout imMore = (RelativeLayout) findViewById(R.id.im_more);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        // Treats stateBar as the title bar and uses a dark status bar font.
        ImmersionBar.with(this)
                .titleBar(stateBar)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // The session fragment receives an empty Bundle as its arguments.
        Bundle bundle = new Bundle();
        sessionFragment.setArguments(bundle);
        // switchFragment only builds the transaction, and committing it here is what attaches the
        // fragment.
        switchFragment(sessionFragment).commit();

        imConcat.setOnClickListener(view -> {
            Intent it = new Intent(this, ContactActivity.class);
            startActivityForResult(it, 200);
        });
        imMore.setOnClickListener(this::showRightMenu);
    }

    private void showRightMenu(View view) {
        // Each entry holds "icon" and "title" keys. The list order fixes the positions 0 to 2 that
        // menuClick handles.
        ArrayList<HashMap<String, Object>> menuList = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("icon", R.drawable.menu_add_group);
        map.put("title", "创建群聊");
        menuList.add(map);

        map = new HashMap<>();
        map.put("icon", R.drawable.menu_add_friend);
        map.put("title", "添加关注");
        menuList.add(map);

        map = new HashMap<>();
        map.put("icon", R.drawable.menu_my_info);
        map.put("title", "我的资料");
        menuList.add(map);

        int[] local = new int[2];
        view.getLocationOnScreen(local);

        // The menu is anchored from the tapped view's on-screen position: 50dp right of its left
        // edge and 34dp below its top.
        int dialog_right = local[0] + UIUtils.getPxByDp(50);
        int dialog_y = local[1] + UIUtils.getPxByDp(34);

        // The vertical position comes before the horizontal one in this constructor call.
        rightMenuDialog = new RightMenuDialog(this, R.style.Dialog_menu, menuList, dialog_y, dialog_right,new RightMenuDialog.OnMenuClick() {
            @Override
            public void menuClick(int position) {
                // The menu is dismissed before any navigation. A position outside 0 to 2 only
                // closes it.
                rightMenuDialog.dismiss();
                switch (position) {
                    case 0:
                        startActivity(new Intent(HoneyLetterActivity.this, NewGroupRentActivity.class));
                        break;
                    case 1:
                        Intent intent = new Intent(HoneyLetterActivity.this, AddContactActivity.class);
                        startActivityForResult(intent, 200);
                        break;
                    case 2:
                        startActivity(new Intent(HoneyLetterActivity.this, MyChatInfoActivity.class));
                        break;
                }
            }
        });
        rightMenuDialog.show();
    }

    /**
     * Returns an uncommitted transaction, so the caller must commit it. A new target is added with
     * its class name as the tag after the current fragment is hidden, while a target already added
     * is shown and the current one is hidden.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.frameLayout, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        // currentFragment is updated as soon as the transaction is built, before it is committed.
        currentFragment = targetFragment;
        return transaction;
    }
}
