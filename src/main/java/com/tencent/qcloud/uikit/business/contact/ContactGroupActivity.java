/*
 * Lets the user pick contacts from paged server lists and then, depending on intoType, create a
 * group, invite contacts into the group named by peer, delete contacts from it, or hand the picks
 * back through onDisCallBack. Lists load on background threads that sign and post a request. Each
 * response is parsed with fastjson and applied on the UI thread, where page 1 replaces
 * teamContactList and later pages append to it. setAdapter then syncs the selection and builds or
 * refreshes the ContactAdapter. teamContactSelected, keyed by duoke_id, is shared by the adapter's
 * check callback, select-all, the group-member check and the next button, and checkCount derives
 * the button's number from it.
 */
package com.tencent.qcloud.uikit.business.contact;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.tencent.qcloud.uikit.AUtils;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.business.contact.model.TeamContact;
import com.tencent.qcloud.uikit.business.contact.view.ClearEditText;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.tencent.qcloud.uikit.common.Util;
import com.tencent.qcloud.uikit.common.utils.UIUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class ContactGroupActivity extends AppCompatActivity {
    private TextView tv_title;
    private Button btn_next;
    private Context context;
    private Button btn_all_select;
    private ContactAdapter contactAdapter;
    private ListView lv_contact;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Accumulated rows of the current list: a page 1 response replaces it and later pages append,
     * so its order follows the pages in the order they arrived.
     */
    private ArrayList<TeamContact.List> teamContactList;
    /**
     * Chosen contacts keyed by duoke_id; a second put for the same id replaces the first, so each
     * id counts once.
     */
    private HashMap<String, TeamContact.List> teamContactSelected;
    /**
     * Contacts unchecked through the adapter's callback, keyed by duoke_id; in mode 3 it is handed
     * to onDisCallBack together with the selection.
     */
    private HashMap<String, TeamContact.List> teamContactRmoved;
    private ClearEditText ed_sreach;
    /**
     * Every distinct row seen across loads, compared with the rows' equals method; it is only ever
     * appended to.
     */
    private ArrayList<TeamContact.List> teamContactListCopy = new ArrayList<>();

    int num = 0;
    /**
     * Page of the current or next request. It is written by background threads and by UI-thread
     * callbacks, and each request copies it into reqPage when the request is built.
     */
    int page;
    /**
     * Index of the clicked bottom tab in mode 3 (0 team, 1 groups, 2 others); scrolling to the end
     * loads more only for 0 and 2.
     */
    private int query_type;
    private RelativeLayout rl_loading;
    private LinearLayout ll_yellow_tab;
    private TextView tv_no_data;
    private ImageView im_no_data;
    private LinearLayout ll_no_data;
    /**
     * Index of the clicked yellow tab, sent as rights_type; it starts at 0.
     */
    private int select_rights_type;
    private LinearLayout r_tab;
    private LinearLayout ll_tab;
    private LinearLayout r_sreach;
    private String groupName;
    private String peer;
    /**
     * Number of selected contacts that are still enabled, as computed by checkCount; it is shown
     * on the next button.
     */
    private int checkCount;
    /**
     * Ids to pre-check: setAdapter checks and selects every loaded row whose duoke_id maps to a
     * non-null value here.
     */
    HashMap<String, String> peersMap;

    public void setPeersMap(HashMap<String, String> peersMap) {
        this.peersMap = peersMap;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 0 creates a group, 1 adds members, 2 deletes members, 3 picks contacts. It chooses the title
     * in onCreate and the action of the next button, so it must be set before those run.
     */
    private Integer intoType = 0;

    public void setIntoType(Integer intoType) {
        this.intoType = intoType;
    }

    /**
     * Member limit, held as the raw response string of /qunlimit. Until that response arrives it
     * is "0", which makes select-all pick nobody.
     */
    String qunlimit  = "0";
    /**
     * List footer, inflated and added at most once, the first time a team page comes back empty.
     */
    LinearLayout footView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contact_group);
        context = this;
        teamContactSelected = new HashMap<>();
        teamContactRmoved = new HashMap<>();

        tv_title = (TextView) findViewById(R.id.tv_title);
        // Only applied if setTitle ran before onCreate. The per-intoType titles set further down
        // overwrite it for intoType 0 to 3.
        if (title != null && !title.isEmpty()) {
            tv_title.setText(title);
        }

        r_tab = (LinearLayout) findViewById(R.id.r_tab);
        // 10dp spacer above the yellow tab row.
        r_tab.addView(new View(context), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getPxByDp(10)));

        addYellowTab();
        lv_contact = (ListView) findViewById(R.id.lv_contact);
        showLoading();
        // The requests run off the UI thread, and their callbacks post UI changes back through
        // runOnUiThread. ed_sreach is assigned later in onCreate, which is why getMyTeamAddress
        // checks it for null.
        new Thread() {
            @Override
            public void run() {
                // 从网络加载数据放在这里
                page = 1;
                getMyTeamAddress();
                getQunlimit();
            }
        }.start();

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        btn_next = (Button) findViewById(R.id.btn_next);
        // Title text per intoType; in delete mode the button also reads 删除 instead of its default.
        if (intoType == 0) {
            tv_title.setText("创建群聊");
        } else if (intoType == 1) {
            tv_title.setText("增加成员");
        } else if (intoType == 2) {
            tv_title.setText("删除成员");
            btn_next.setText("删除");
        } else if (intoType == 3) {
            tv_title.setText("通讯录");
        }


        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        im_no_data = (ImageView) findViewById(R.id.im_no_data);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);

        r_sreach = (LinearLayout) findViewById(R.id.r_sreach);

        // Contact-picker mode hides the search row and adds a second spacer plus the three bottom
        // tabs.
        if (intoType == 3) {
            r_sreach.setVisibility(View.GONE);
            r_tab.addView(new View(context), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getPxByDp(10)));
            addTab();

        }

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.main_srl);
        // The pull gesture is turned off, so the refresh listener below only runs if the layout is
        // enabled again.
        swipeRefreshLayout.setEnabled(false);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Thread() {
                    @Override
                    public void run() {
                        // 从网络加载数据放在这里
                        page = 1;
                        getMyTeamAddress();
                    }
                }.start();
            }
        });
        btn_all_select = (Button) findViewById(R.id.btn_all_select);
        btn_all_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when a list has loaded with rows and a limit string is present.
                if(teamContactList!=null&& !(teamContactList.size()==0|teamContactList.isEmpty())){
                    if(qunlimit!=null&& !qunlimit.equals("")&& !qunlimit.isEmpty()){

                        // Example with qunlimit "5" and nothing selected yet: rows 0 to 3 are
                        // checked and added, then at i = 4 the loop stops with a toast, leaving 4
                        // picks. With the default "0" the first test is already true (size 0 >=
                        // -1), so nothing is picked. A non-numeric limit lands in the catch.
                        try {
                            for (int i = 0; i < teamContactList.size(); i++) {
                                // This test counts earlier picks as well. Re-putting an id that is
                                // already selected does not grow the map.
                                if (teamContactSelected.size() >= Integer.parseInt(qunlimit)-1) {
                                    ToastUtil.getInstance()._short(context,"已达人数上限"+qunlimit+"人");
                                    break;
                                }
                                if (i >= Integer.parseInt(qunlimit)-1) {
                                    ToastUtil.getInstance()._short(context,"已达人数上限"+qunlimit+"人");
                                    break;
                                }else {
                                    teamContactList.get(i).setCheck_state(true);
                                    teamContactSelected.put(teamContactList.get(i).getDuoke_id(), teamContactList.get(i));
                                }
                            }
                            // Pushes the new check states to the adapter and refreshes the count
                            // and the button.
                            if (teamContactList != null && teamContactList.size() > 0) {
                                contactAdapter.setDatas(teamContactList);
                                checkCount();
                                btn_next.setBackground(getResources().getDrawable(R.drawable.shape_menu));
                                btn_next.setText("确定(" + checkCount + ")");
                            }
                            if (teamContactSelected != null && contactAdapter != null) {
                                contactAdapter.setTeamContactSelectedOlye(teamContactSelected);
                            }
                        }catch (NumberFormatException e){
                            ToastUtil.getInstance()._long(context,"操作失败");
                        }
                    }
                }


            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // member is built from the check flags of the rows now in teamContactList. The
                // create branch reads teamContactSelected instead, which keeps ids across reloads.
                ArrayList<String> member = new ArrayList<String>();
                for (int i = 0; i < teamContactList.size(); i++) {
                    if (teamContactList.get(i).isCheck_state()) {
                        member.add(teamContactList.get(i).getDuoke_id());
                    }
                }
                if (intoType == 1) {
                    // Invites only when at least one enabled contact is selected; contacts already
                    // in the group are disabled and not counted.
                    if (checkCount > 0) {
                        addGroupMember(member);
                    }
                } else if (intoType == 0) {
                    // doCreateGroup
                    if (teamContactSelected.size() > 0) {
                        doCreateGroup();
                    } else {
                        ToastUtil.getInstance()._long(context, "请选择群成员");
                    }
                } else if (intoType == 2) {
                    doDelMember();
                } else if (intoType == 3) {
                    // Mode 3 returns the checked ids plus both maps to the registered callback
                    // without closing the screen.
                    onDisCallBack.OnSelectorFinish(member,teamContactRmoved,teamContactSelected);
                }
            }
        });
        lv_contact.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //当不滚动时
                if (scrollState == SCROLL_STATE_IDLE) {
                    //判断滚动到底部
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        new Thread() {
                            @Override
                            public void run() {
                                // 从网络加载数据放在这里
                                if (query_type == 2) {
                                    page++;
                                    getOtheraddress();
                                } else if (query_type == 0) {
                                    page++;
                                    getMyTeamAddress();
                                }
                            }
                        }.start();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                Log.e("zzp", "onScrollStateChanged: ");
                Log.e("zzp", "onScrollStateChanged: ");
                Log.e("zzp", "onScrollStateChanged: ");
            }
        });

        ed_sreach = (ClearEditText) findViewById(R.id.ed_sreach);
        Button go_sreach = (Button) findViewById(R.id.go_sreach);
        go_sreach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty search text only shows a toast. Otherwise the list reloads from page 1,
                // and getMyTeamAddress sends the box text as keyword.
                if (ed_sreach.getText().toString().length() <= 0) {
                    ToastUtil.getInstance()._short(context, "请输入搜索内容");
                } else {
                    new Thread() {
                        @Override
                        public void run() {
                            AUtils.hideKeyBoard(context);
                            page = 1;
                            getMyTeamAddress();
                        }
                    }.start();
                }
            }
        });
        ed_sreach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the box reloads page 1 with an empty keyword, which brings back the
                // unfiltered list.
                if (charSequence.toString().equals("")) {
                    new Thread() {
                        @Override
                        public void run() {
                            page = 1;
                            getMyTeamAddress();
                        }
                    }.start();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Removes the checked contacts from group peer through the IM SDK. A failure toasts the SDK's
     * message, and success closes the screen.
     */
    private void doDelMember() {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < teamContactList.size(); i++) {
            if (teamContactList.get(i).isCheck_state()) {
                list.add(teamContactList.get(i).getDuoke_id());
            }
        }

        TIMGroupManager.DeleteMemberParam param = new TIMGroupManager.DeleteMemberParam(peer, list);
        param.setReason("some reason");
        TIMGroupManager.getInstance().deleteGroupMember(param, new TIMValueCallBack<List<TIMGroupMemberResult>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.getInstance()._short(context, desc);
            }

            @Override
            public void onSuccess(List<TIMGroupMemberResult> results) {
                finish();
            }
        });

    }

    /**
     * Fetches the member limit. The request has the same shape as the list calls: the stored code,
     * the common fields BaseMap merges in, and then a sign computed over the finished map, so sign
     * has to be put last.
     */
    private void getQunlimit() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pinpinke", MODE_PRIVATE);
        String code = sharedPreferences.getString("code", "");

        Map<String, String> params = new HashMap<>();
        params.put("code", code);

        params = BaseMap.getMapAll(params, context);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpSenderPlus.getInstance().doPost((Activity) context, context.getResources().getString(R.string.url), "/qunlimit", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                // Stored before the adapter is told about it; select-all reads this field
                // directly.
                qunlimit = data;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(contactAdapter!=null){
                            contactAdapter.setQunlimit(qunlimit);
                        }
                    }
                });
            }
            @Override
            public void onFail(String msg) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.getInstance()._short(context,msg);
                    }
                });
            }
        });
    }

    /**
     * Invites member into group peer. The SDK's error text is toasted; success toasts 添加成功 and
     * closes the screen.
     */
    private void addGroupMember(ArrayList<String> member) {

        TIMGroupManager.getInstance().inviteGroupMember(peer, member, new TIMValueCallBack<List<TIMGroupMemberResult>>() {//回调接口
            @Override
            public void onError(int i, String s) {
                ToastUtil.getInstance()._short(context, s);
            }

            @Override
            public void onSuccess(List<TIMGroupMemberResult> timGroupMemberResults) {
                ToastUtil.getInstance()._short(context, "添加成功");
                finish();
            }
        });

    }

    public void doCreateGroup() {
        // Creates a Private-type group named groupName, with empty introduction and notification.
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("Private", groupName);

        param.setIntroduction("");
        param.setNotification("");

        List<TIMGroupMemberInfo> infos = new ArrayList<>();
        // Each selected contact's duoke_id becomes one member entry.
        for (Map.Entry<String, TeamContact.List> entry : teamContactSelected.entrySet()) {
            TIMGroupMemberInfo member = new TIMGroupMemberInfo(teamContactSelected.get(entry.getKey()).getDuoke_id());
            infos.add(member);
        }


        param.setMembers(infos);

        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {

                ToastUtil.getInstance()._short(context,desc);

            }

            @Override
            public void onSuccess(String s) {
                // The string the SDK returns goes to onGCCallBack, so that callback has to be set
                // before a create succeeds.
                onGCCallBack.OnGroupFinished(s);
                finish();
            }
        });
    }

    //创建接口
    interface OnGCCallBack {
        void OnGroupFinished(String s);
    }

    /**
     * Takes ContactGroupDialog's callback type, not the interface declared just above.
     */
    public void setOnGCCallBack(ContactGroupDialog.OnGCCallBack onGCCallBack) {
        this.onGCCallBack = onGCCallBack;
    }

        private ContactGroupDialog.OnGCCallBack onGCCallBack;

    /**
     * Loads one page of the team list for the current yellow tab and search text. reqPage freezes
     * the page number at request time, so a later change to page by another load does not alter
     * how this response is merged.
     */
    private void getMyTeamAddress() {

        SharedPreferences sharedPreferences = context.getSharedPreferences("pinpinke", MODE_PRIVATE);
        String code = sharedPreferences.getString("code", "");

        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        final int reqPage = page;
        params.put("page", String.valueOf(reqPage));
        params.put("rights_type", String.valueOf(select_rights_type));
        // If the first load from onCreate builds its request before ed_sreach is assigned, no
        // keyword is sent.
        if (ed_sreach != null) {
            params.put("keyword", ed_sreach.getText().toString());
        }

        params = BaseMap.getMapAll(params, context);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpSenderPlus.getInstance().doPost((Activity) context, getResources().getString(R.string.url), "/myteamaddress", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                // Page 1 starts a new list and later pages append to it. The page value checked
                // here is the one this request was sent with, and the list is changed on the UI
                // thread.
                TeamContact teamContact = JSON.parseObject(data, TeamContact.class);

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (reqPage == 1) {
                            teamContactList = new ArrayList<>();
                        }

                        if (teamContact != null) {
                            teamContactList.addAll(teamContact.getList());
                        }

                        // The copy gains only rows not already in it, with duplicates judged by
                        // equals.
                        for (int i = 0; i < teamContactList.size(); i++) {
                            if (!teamContactListCopy.contains(teamContactList.get(i))) {
                                teamContactListCopy.add(teamContactList.get(i));
                            }
                        }

                        // A null parse result shows the empty state without touching paging.
                        if (teamContact == null) {
                            lv_contact.setVisibility(View.GONE);
                            ll_no_data.setVisibility(View.VISIBLE);

                            hideLoaing();
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            // The first empty page adds the footer; later empty pages find it set
                            // and skip this.
                            if(teamContact.getList().size()==0&&footView==null){
                                footView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_foot, null);
                                lv_contact.addFooterView(footView);
                            }
                            // Example: an empty page 1 shows the empty state, while an empty page
                            // 3 still shows the list with pages 1 and 2.
                            if (teamContact.getList().size() > 0 || reqPage != 1) {
                                lv_contact.setVisibility(View.VISIBLE);
                                ll_no_data.setVisibility(View.GONE);

                                setAdapter(teamContactList);

                            } else {
                                ll_no_data.setVisibility(View.VISIBLE);
                                lv_contact.setVisibility(View.GONE);
                            }
                            hideLoaing();
                            swipeRefreshLayout.setRefreshing(false);
                            // An empty page steps page back. If page 3 comes back empty, page
                            // becomes 2, and the next scroll to the end asks for page 3 again.
                            if (teamContact.getList().size() == 0) {
                                page--;
                            }
                        }

                    }
                });

            }

            @Override
            public void onFail(String msg) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ll_no_data.setVisibility(View.VISIBLE);
                        lv_contact.setVisibility(View.GONE);

                        hideLoaing();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });


    }

    /**
     * Syncs the selection and the button, then binds the rows.
     */
    private void setAdapter(ArrayList<TeamContact.List> teamContact) {
        // Rows whose id is in peersMap are checked and selected on every call, so they come back
        // checked after each reload.
        if (peersMap != null) {
            for (int i = 0; i < teamContact.size(); i++) {
                if (peersMap.get(teamContact.get(i).getDuoke_id()) != null) {
                    teamContactSelected.put(teamContact.get(i).getDuoke_id(), teamContact.get(i));
                    teamContact.get(i).setCheck_state(true);
                }
            }
        }

        if (teamContactSelected.size() > 0) {
            checkCount();
            btn_next.setText("确定(" + checkCount + ")");
            btn_next.setBackground(getResources().getDrawable(R.drawable.shape_menu));
        } else {
            btn_next.setText("确定");
            btn_next.setBackground(getResources().getDrawable(R.drawable.shape_menu_gray));
        }

        // A fresh adapter is built for page 1, for the first load, and when the list is showing
        // the groups tab's GroupAdapter; other loads only swap its data. This test reads the field
        // page, not the page the response was requested for.
        if (page == 1 || contactAdapter == null || lv_contact.getAdapter() instanceof GroupAdapter) {
            contactAdapter = new ContactAdapter(context, teamContact, teamContactSelected);

            // The callback keeps teamContactSelected in step with the checkboxes, records unchecks
            // in teamContactRmoved, recounts, and hands the map back to the adapter.
            contactAdapter.setCheckCallBack(new ContactAdapter.CheckCallBack() {
                @Override
                public void changeNum(TeamContact.List teamContactItem, boolean isCheck) {

                    if(isCheck){
                        teamContactSelected.put(teamContactItem.getDuoke_id(), teamContactItem);

                    }else {
                        teamContactSelected.remove(teamContactItem.getDuoke_id());
                        teamContactRmoved.put(teamContactItem.getDuoke_id(),teamContactItem);
                    }

                    if (teamContactSelected.size() > 0) {
                        checkCount();
                        btn_next.setText("确定(" + checkCount + ")");
                        btn_next.setBackground(getResources().getDrawable(R.drawable.shape_menu));
                    } else {
                        btn_next.setText("确定");
                        btn_next.setBackground(getResources().getDrawable(R.drawable.shape_menu_gray));
                    }

                    if (teamContactSelected != null) {
                        contactAdapter.setTeamContactSelectedOlye(teamContactSelected);
                    }

                }


            });
            lv_contact.setAdapter(contactAdapter);
        } else {
            contactAdapter.setDatas(teamContact);
        }
        contactAdapter.setSelect_rights_type(select_rights_type);
        // The adapter always gets 1 here, whatever this screen's intoType is.
        contactAdapter.setIntoType(1);
        contactAdapter.setShowBTFlag("0");
        lv_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // In add mode, existing group members are marked after each bind.
        if (intoType == 1) {
            CheckGroupMember();
        }


    }

    /**
     * Counts only enabled selections. Example: 3 selected, of which 1 is already in the group and
     * disabled by CheckGroupMember, gives 2.
     */
    private void checkCount() {
        checkCount = 0;
        for (Map.Entry<String, TeamContact.List> entry : teamContactSelected.entrySet()) {
            if (entry.getValue().isCanEnabled()) {
                checkCount++;
            }
        }
    }


    /**
     * The first tab starts highlighted. A child's index doubles as its view id and as rights_type.
     * With my_right_type "3", tabs 1 and 2 get no listener; with "2", tab 2 gets none. The same
     * rule decides which tabs are greyed on a click.
     */
    private void setYellowTabOnclick(LinearLayout ll_tab) {
        TextView tv_text = (TextView) ll_tab.getChildAt(0).findViewById(R.id.tv_title);
        tv_text.setBackgroundResource(R.drawable.shape_yellow_yuan);

        String myRight = SharedPfUtils.getData(context, "my_right_type", "");

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            if (!myRight.equals("3") || (i != 1 && i != 2)) {
                if (!myRight.equals("2") || i != 2) {
                    RelativeLayout ll_text = (RelativeLayout) ll_tab.getChildAt(i);
                    ll_text.setId(i);
                    ll_text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showLoading();
                            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                                if (!myRight.equals("3") || (i != 1 && i != 2)) {
                                    if (!myRight.equals("2") || i != 2) {
                                        TextView tv_text = (TextView) ll_tab.getChildAt(i).findViewById(R.id.tv_title);
                                        tv_text.setBackgroundResource(R.drawable.shape_gary_yuan);

                                    }
                                }
                            }
                            RelativeLayout ll_text = (RelativeLayout) view;
                            TextView tv_text = (TextView) ll_text.findViewById(R.id.tv_title);
                            tv_text.setBackgroundResource(R.drawable.shape_yellow_yuan);

                            // The tab index becomes rights_type for a reload from page 1.
                            select_rights_type = view.getId();
                            page=1;
                            new Thread() {
                                @Override
                                public void run() {
                                    // 从网络加载数据放在这里
                                    getMyTeamAddress();
                                }
                            }.start();

                        }
                    });
                }
            }
        }
    }

    /**
     * 加载顶层tab
     */
    private void addYellowTab() {
        String[] tabTexts = new String[]{
                "超级会员",
                "运营总监",
                "高级总监"
        };
        String myRight = SharedPfUtils.getData(context, "my_right_type", "");

        ll_yellow_tab = Util.addTabForYellow(context, tabTexts, myRight, 0);

        setYellowTabOnclick(ll_yellow_tab);
        r_tab.addView(ll_yellow_tab);
    }

    /**
     * The loading overlay grows from zero to full size about its centre over 300 ms with an
     * overshoot, and setFillAfter keeps it at full size. The yellow tabs are disabled, so their
     * clicks are ignored until hideLoaing re-enables them.
     */
    private void showLoading() {
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);

        if (rl_loading != null) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(
                    0.0f,
                    1.0f,
                    0.0F,
                    1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setDuration(300);
            scaleAnimation.setInterpolator(new OvershootInterpolator(2f));

            rl_loading.startAnimation(scaleAnimation);

            rl_loading.setVisibility(View.VISIBLE);
            if (ll_yellow_tab != null) {
                for (int i = 0; i < ll_yellow_tab.getChildCount(); i++) {
                    RelativeLayout ll_text = (RelativeLayout) ll_yellow_tab.getChildAt(i);
                    ll_text.setClickable(false);
                    ll_text.setEnabled(false);
                }
            }
        }
    }

    /**
     * Hides the overlay after a 300 ms delay, the same length as the show animation, then
     * re-enables the yellow tabs. The Handler binds to the calling thread's looper, so the caller
     * needs a looper thread such as the UI thread.
     */
    private void hideLoaing() {
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);

        if (rl_loading != null) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    rl_loading.clearAnimation();
                    rl_loading.setVisibility(View.GONE);

                    if (ll_yellow_tab != null) {
                        for (int i = 0; i < ll_yellow_tab.getChildCount(); i++) {
                            RelativeLayout ll_text = (RelativeLayout) ll_yellow_tab.getChildAt(i);
                            ll_text.setClickable(true);
                            ll_text.setEnabled(true);
                        }
                    }
                }

            }, 300);
        }
    }

    /**
     * Also takes ContactGroupDialog's type; the next button in mode 3 calls OnSelectorFinish on
     * it.
     */
    public void setOnDisCallBack(ContactGroupDialog.OnDisCallBack onDisCallBack) {
        this.onDisCallBack = onDisCallBack;
    }
    public ContactGroupDialog.OnDisCallBack onDisCallBack;

    public interface OnDisCallBack {
        void OnGroupFinish();
        void OnSelectorFinish(ArrayList<String> member, HashMap<String, TeamContact.List> teamContactRmoved, HashMap<String, TeamContact.List> teamContactSelected);
    }

    /**
     * Marks contacts already in group peer: each is checked, disabled and added to the selection,
     * and checkCount then leaves them out of the count. Errors are ignored.
     */
    private void CheckGroupMember() {
        TIMGroupManager.getInstance().getGroupMembers(peer, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                // The member list is keyed by user id so it can be matched against each row's
                // duoke_id.
                HashMap<String, TIMGroupMemberInfo> groupMap = new HashMap();
                for (int i = 0; i < timGroupMemberInfos.size(); i++) {
                    groupMap.put(timGroupMemberInfos.get(i).getUser(), timGroupMemberInfos.get(i));
                }
                for (int i = 0; i < teamContactList.size(); i++) {
                    if (groupMap.get(teamContactList.get(i).getDuoke_id()) != null) {
                        teamContactList.get(i).setCanEnabled(false);
                        teamContactList.get(i).setCheck_state(true);
                        teamContactList.get(i).setCanEnabled(false);
                        teamContactSelected.put(teamContactList.get(i).getDuoke_id(), teamContactList.get(i));
                    }
                }
                checkCount();
                contactAdapter.setTeamContactSelected(teamContactSelected);
                btn_next.setText("确定(" + checkCount + ")");
                btn_next.setBackground(getResources().getDrawable(R.drawable.shape_menu));

            }
        });

    }

    /**
     * Bottom tabs for mode 3. The first is shown active with its underline and dark text, matching
     * query_type's starting value of 0.
     */
    private void addTab() {
        String[] tabTexts = new String[]{
                "我的团队",
                "我的群聊",
                "其他成员"
        };

        ll_tab = Util.addTab(context, tabTexts);
        setTabOnclick(ll_tab);
        View ll_text = ll_tab.getChildAt(0);
        ll_text.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);

        TextView tv_text = (TextView) ll_text.findViewById(R.id.title);

        tv_text.setTextColor(Color.parseColor("#4e4e4e"));
        r_tab.addView(ll_tab);
    }

    /**
     * 设置tab的点击事件
     */
    private void setTabOnclick(LinearLayout ll_tab) {
        // Each tab's id is its index, read back as query_type on click. A click resets all
        // underlines and colours, then marks the clicked tab.
        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            RelativeLayout ll_text = (RelativeLayout) ll_tab.getChildAt(i);
            ll_text.setId(i);
            ll_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoading();

                    for (int i = 0; i < ll_tab.getChildCount(); i++) {
                        View ll_bottom = ll_tab.getChildAt(i).findViewById(R.id.bottom_line);
                        ll_bottom.setVisibility(View.GONE);
                        TextView tv_text = (TextView) ll_tab.getChildAt(i).findViewById(R.id.title);
                        tv_text.setTextColor(Color.parseColor("#9B9B9B"));
                    }
                    RelativeLayout ll_text = (RelativeLayout) view;
                    View ll_bottom = ll_text.findViewById(R.id.bottom_line);
                    ll_bottom.setVisibility(View.VISIBLE);
                    TextView tv_text = (TextView) ll_text.findViewById(R.id.title);
                    tv_text.setTextColor(Color.parseColor("#4e4e4e"));

                    query_type = view.getId();

                    updateList();
                }
            });
        }
    }

    /**
     * 更新列表信息
     */
    public void updateList() {
        showLoading();
        page=1;
        // Each case sets the empty-state image and text for its list, and only the team list shows
        // the yellow tabs. Cases 0 and 2 load off the UI thread, while case 1 asks the SDK
        // directly.
        switch (query_type) {
            case 0:
                ll_yellow_tab.clearAnimation();
                ll_yellow_tab.setVisibility(View.VISIBLE);

                im_no_data.setBackgroundResource(R.drawable.no_data_tuandui);
                tv_no_data.setText("暂无关注团队成员");
                new Thread() {
                    @Override
                    public void run() {
                        // 从网络加载数据放在这里
                        page = 1;
                        getMyTeamAddress();
                    }
                }.start();

                break;
            case 1:
                im_no_data.setBackgroundResource(R.drawable.no_data_qunliao);
                tv_no_data.setText("暂无群聊");
                ll_yellow_tab.setVisibility(View.GONE);
                getMyGroup();

                break;
            case 2:
                im_no_data.setBackgroundResource(R.drawable.no_data_qita);
                tv_no_data.setText("暂无其他成员");
                ll_yellow_tab.setVisibility(View.GONE);
                new Thread() {
                    @Override
                    public void run() {
                        // 从网络加载数据放在这里
                        page = 1;
                        getOtheraddress();
                    }
                }.start();


                break;
        }
    }


    /**
     * Loads a page of other members. Unlike the team list, it sends no keyword, adds no footer and
     * never steps page back on an empty page.
     */
    private void getOtheraddress() {

        SharedPreferences sharedPreferences = context.getSharedPreferences("pinpinke", MODE_PRIVATE);
        String code = sharedPreferences.getString("code", "");

        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        final int reqPage = page;
        params.put("page", String.valueOf(reqPage));
        params.put("rights_type", String.valueOf(select_rights_type));

        params = BaseMap.getMapAll(params, context);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpSenderPlus.getInstance().doPost((Activity) context, context.getResources().getString(R.string.url), "/otheraddress", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {

                TeamContact teamContact = JSON.parseObject(data, TeamContact.class);

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (reqPage == 1) {
                            teamContactList = new ArrayList<>();
                        }

                        if (teamContact != null) {
                            teamContactList.addAll(teamContact.getList());
                        }

                        if (teamContact == null) {
                            ll_no_data.setVisibility(View.VISIBLE);
                            lv_contact.setVisibility(View.GONE);

                            hideLoaing();
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            // An empty later page keeps the rows already shown.
                            if (teamContact != null && teamContact.getList().size() > 0 || reqPage != 1) {
                                lv_contact.setVisibility(View.VISIBLE);
                                ll_no_data.setVisibility(View.GONE);
                                setAdapter(teamContactList);

                            } else {
                                ll_no_data.setVisibility(View.VISIBLE);
                                lv_contact.setVisibility(View.GONE);
                            }
                            swipeRefreshLayout.setRefreshing(false);
                            hideLoaing();

                        }
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lv_contact.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);

                        swipeRefreshLayout.setRefreshing(false);
                        hideLoaing();
                    }
                });
            }
        });
    }

    /**
     * 我加入的群聊
     */
    private void getMyGroup() {

        // Lists the groups the user has joined, as returned by the IM SDK.
        TIMValueCallBack<List<TIMGroupBaseInfo>> cb = new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            private GroupAdapter groupAdapter;

            @Override
            public void onError(int code, final String desc) {
                Log.e("zzp", "onError: ");
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoaing();
                        ToastUtil.getInstance()._short(context, desc);
                    }
                });
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupInfos) {

                hideLoaing();
                // An empty result shows the groups empty state that updateList set up.
                if (timGroupInfos.size() <= 0) {
                    lv_contact.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                } else {

                    lv_contact.setVisibility(View.VISIBLE);
                    ll_no_data.setVisibility(View.GONE);

                    // Replaces the contact adapter, so the next contact load sees a GroupAdapter
                    // and builds a new ContactAdapter.
                    groupAdapter = new GroupAdapter(context, timGroupInfos);
                    lv_contact.setAdapter(groupAdapter);
                    lv_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        }
                    });

                }
            }
        };
        TIMGroupManager.getInstance().getGroupList(cb);
    }
}
