/*
 * Shows a contact picker dialog whose contacts come page by page from HTTP endpoints, and acts on
 * the ticked ones according to intoType: it creates an IM group, invites them into group peer,
 * removes them from it, or returns the selection through OnDisCallBack. onCreate builds the views
 * and starts background threads that call getMyTeamAddress and getQunlimit. Each HTTP callback
 * switches to the UI thread, rebuilds teamContactList and calls setAdapter, which feeds
 * ContactAdapter and refreshes the next button. Selection state is teamContactSelected keyed by
 * duoke id, plus the static counters selectCount and groupMemberCount, which every instance
 * shares. title, intoType, peer and peersMap are read when onCreate runs, so set them before the
 * dialog is first shown.
 */
package com.tencent.qcloud.uikit.business.contact;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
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
import com.tencent.qcloud.uikit.business.chat.c2c.presenter.DatabaseOpenHelper;
import com.tencent.qcloud.uikit.business.chat.model.ImageDataBean;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import rx.com.httpsender.HttpSenderPlus;

/**
 * Holds one list of contacts (teamContactList) that every tab and every page writes into.
 * ContactAdapter renders it, and the selection maps keep their ticks across page loads and tab
 * switches.
 */
public class ContactGroupDialog extends Dialog {
    private Context context;
    private ContactAdapter contactAdapter;
    private ListView lv_contact;
    /**
     * teamContactList stays null until the first page response arrives, and page 1 replaces it
     * with a new list. teamContactListCopy is created once and collects each distinct entry,
     * compared with equals, from every page of the team tab.
     */
    private ArrayList<TeamContact.List> teamContactList, teamContactListCopy = new ArrayList<>();
    private Button btn_all_select, btn_next;
    private LinearLayout r_tab, ll_yellow_tab;
    private RelativeLayout rl_loading;
    /**
     * select_rights_type is the index of the clicked rights tab and is sent as rights_type.
     * query_type is the index of the lower tab row and picks the source: 0 team, 1 IM groups, 2
     * other members.
     */
    private int select_rights_type, query_type;
    private ClearEditText ed_sreach;
    private LinearLayout r_sreach;
    private ImageView im_no_data;
    private TextView tv_no_data, tv_title;
    private LinearLayout ll_no_data;
    /**
     * selectCount is static, so every dialog instance shares it. The groupName constructors reset
     * it, and mode 0 resets it again in onCreate. Check and uncheck callbacks and select-all
     * change it.
     */
    public static int selectCount = 0;
    /**
     * Static and shared like selectCount. It is counted together with selectCount against
     * qunlimit, and select-all raises it to 1 if it is 0 or below.
     */
    private static int groupMemberCount = 0;
    public SwipeRefreshLayout swipeRefreshLayout;
    private OnGCCallBack onGCCallBack;
    private String groupName, title;
    public OnDisCallBack onDisCallBack;
    private String peer;
    /**
     * Ids that are keys in this map, with a non-null value, are pre-checked and added to
     * teamContactSelected each time setAdapter runs.
     */
    HashMap<String, String> peersMap;
    /**
     * The current selection keyed by duoke id. Create, invite, delete and the mode-3 callback all
     * read it. Entries are added by checking, select-all, peersMap and CheckGroupMember.
     */
    private HashMap<String, TeamContact.List> teamContactSelected;
    /**
     * Every contact the user has unchecked, keyed by duoke id. Checking the contact again does not
     * take it out of this map, and it is only passed on in mode 3.
     */
    private HashMap<String, TeamContact.List> teamContactRmoved;
    /**
     * A page number starting at 1 that request methods send to the server. Scrolling, refreshing,
     * searching and switching tabs change it from background threads and from the UI thread.
     */
    int page;
    /**
     * Passed to ContactAdapter. CheckGroupMember overwrites it with the number of group members
     * that are not found in the loaded list.
     */
    private long groupCount = 0;
    int num = 0;

    public void setGroupCount(long count) {
        groupCount = count;
    }

    public void setPeersMap(HashMap<String, String> peersMap) {
        this.peersMap = peersMap;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Beyond the two values noted here, onCreate treats 2 as removing members (the button text
     * changes) and 3 as picking contacts for OnDisCallBack (search is hidden and a second tab row
     * is shown).
     */
    private Integer intoType = 0;//0代表创建群聊 1代表加群成员

    public ContactGroupDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ContactGroupDialog(@NonNull Context context, int themeResId, String groupName) {
        super(context, themeResId);
        this.context = context;
        this.groupName = groupName;
        // checkCount is an instance field, so it resets to 0 per instance anyway. selectCount is
        // static and needs this explicit reset.
        checkCount = 0;
        selectCount = 0;
    }

    public ContactGroupDialog(@NonNull Context context, int themeResId, String groupName, int groupMemberCount) {
        super(context, themeResId);
        this.context = context;
        this.groupName = groupName;
        checkCount = 0;
        selectCount = 0;
        // The assignment goes through this but writes the static field, so the value applies to
        // every open instance until a mode-0 onCreate or a successful create resets it.
        this.groupMemberCount = groupMemberCount;
    }

    public void setIntoType(Integer intoType) {
        this.intoType = intoType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contact_group);
        // Both maps are created here rather than in a constructor. setAdapter, the listeners and
        // the request callbacks all assume onCreate has already run.
        teamContactSelected = new HashMap<>();
        teamContactRmoved = new HashMap<>();
        tv_title = findViewById(R.id.tv_title);
        if (title != null && !title.isEmpty()) {
            tv_title.setText(title);
        }
        r_tab = findViewById(R.id.r_tab);
        // Adds a 10 dp empty view above the rights tabs as spacing.
        r_tab.addView(new View(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getPxByDp(10)));
        addYellowTab();
        lv_contact = findViewById(R.id.lv_contact);
        showLoading();
        // The HTTP calls are started off the UI thread. Their callbacks use runOnUiThread before
        // touching views.
        new Thread() {
            @Override
            public void run() {
                page = 1;
                getMyTeamAddress();
                getQunlimit();
            }
        }.start();
        // This local shadows the field, but it looks up the same view id, so the mode titles below
        // overwrite any title set through setTitle.
        TextView tv_title = findViewById(R.id.tv_title);
        btn_next = findViewById(R.id.btn_next);
        btn_next.setBackground(context.getResources().getDrawable(R.drawable.shape_menu_gray));
        // Creating a group starts from an empty selection, so the shared static counters are
        // cleared here, whatever an earlier dialog left in them.
        if (intoType == 0) {
            selectCount = 0;
            groupMemberCount = 0;
        }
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
        ll_no_data = findViewById(R.id.ll_no_data);
        im_no_data = findViewById(R.id.im_no_data);
        tv_no_data = findViewById(R.id.tv_no_data);
        r_sreach = findViewById(R.id.r_sreach);
        // Picker mode has no search box. Instead it shows a second row of source tabs (team,
        // groups, other), and the lower tab click calls updateList.
        if (intoType == 3 ) {
            r_sreach.setVisibility(View.GONE);
            r_tab.addView(new View(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getPxByDp(10)));
            addTab();
        }
        swipeRefreshLayout = findViewById(R.id.main_srl);
        // Pull-to-refresh is switched off. The listener only reloads page 1 of the team list if
        // something enables the layout later.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Thread() {
                    @Override
                    public void run() {
                        page = 1;
                        getMyTeamAddress();
                    }
                }.start();
            }
        });
        btn_all_select = findViewById(R.id.btn_all_select);
        //全选
        btn_all_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no contacts loaded there is nothing to select.
                if (teamContactList == null || teamContactList.size() == 0 | teamContactList.isEmpty()) {
                    return;
                }
                // qunlimit starts as "0", so this only returns early if the server sent an empty
                // string. With "0", the loop below stops at its first row with the limit toast.
                if (qunlimit == null || qunlimit.equals("") || qunlimit.isEmpty()) {
                    return;
                }
                try {
                    // First marks rows that are already selected as checked, so the next loop does
                    // not count them a second time in selectCount.
                    for (int i = 0; i < teamContactList.size(); i++) {
                        if (teamContactSelected.containsKey(teamContactList.get(i).getDuoke_id())) {
                            teamContactList.get(i).setCheck_state(true);
                        }
                    }
                    for (int i = 0; i < teamContactList.size(); i++) {
                        // At least one member is counted against the limit. Example with qunlimit
                        // "50", groupMemberCount 0 and selectCount 0: groupMemberCount becomes 1,
                        // rows are added while selectCount + 1 < 50, and the loop stops with the
                        // toast once selectCount reaches 49.
                        if (groupMemberCount <= 0) {
                            groupMemberCount = 1;
                        }
                        if ((selectCount + groupMemberCount) >= Integer.parseInt(qunlimit)) {
                            ToastUtil.getInstance()._short(context, "已达人数上限" + qunlimit + "人");
                            break;
                        } else {
                            // Only rows that were unchecked raise selectCount. Rows already
                            // checked are re-put into the map without changing the count.
                            if (!teamContactList.get(i).isCheck_state()) {
                                selectCount++;
                                contactAdapter.changeSelectMemberInfo(selectCount, groupMemberCount);
                            }

                            teamContactList.get(i).setCheck_state(true);
                            teamContactSelected.put(teamContactList.get(i).getDuoke_id(), teamContactList.get(i));
                        }


                    }
                    if (teamContactList != null && teamContactList.size() > 0) {
                        contactAdapter.setDatas(teamContactList);
                        // The button is enabled only when at least one selected entry is still
                        // enabled. In mode 1, existing group members are selected but disabled, so
                        // they do not count.
                        checkCount();
                        if (checkCount > 0) {
                            btn_next.setText("确定(" + selectCount + ")");
                        } else {
                            btn_next.setText("确定");
                        }
                    }
                    if (checkCount > 0) {
                        btn_next.setBackground(context.getResources().getDrawable(R.drawable.shape_menu));
                    } else {
                        btn_next.setBackground(context.getResources().getDrawable(R.drawable.shape_menu_gray));
                    }
                    if (teamContactSelected != null && contactAdapter != null) {
                        contactAdapter.setTeamContactSelectedOlye(teamContactSelected);
                    }

                } catch (NumberFormatException e) {
                    ToastUtil.getInstance()._long(context, "操作失败");
                }
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores repeated taps that AUtils.isFastClick reports as too quick.
                if (AUtils.isFastClick()) {
                    return;
                }
                // Collects every selected id, including pre-checked and disabled ones. Only the
                // mode-3 callback uses this list.
                ArrayList<String> member = new ArrayList<>();
                Iterator<Map.Entry<String, TeamContact.List>> iterator = teamContactSelected.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, TeamContact.List> next = iterator.next();
                    member.add(next.getKey());
                }
                // Invites only ids whose row in the loaded list is still enabled. This leaves out
                // existing members, which CheckGroupMember disabled, and any selected id whose row
                // is not in teamContactList. Nothing is sent when checkCount is 0.
                if (intoType == 1) {
                    if (checkCount > 0) {
                        ArrayList<String> member1 = new ArrayList<>();
                        Iterator<Map.Entry<String, TeamContact.List>> iterator1 = teamContactSelected.entrySet().iterator();
                        while (iterator1.hasNext()) {
                            Map.Entry<String, TeamContact.List> next = iterator1.next();
                            for (int i = 0; i < teamContactList.size(); i++) {
                                if (next.getKey().equals(teamContactList.get(i).getDuoke_id()) && teamContactList.get(i).isCanEnabled()) {
                                    member1.add(next.getKey());
                                    break;
                                }
                            }

                        }
                        addGroupMember(member1);
                    }
                } else if (intoType == 0) {
                    if (teamContactSelected.size() > 0) {
                        doCreateGroup();
                    } else {
                        ToastUtil.getInstance()._long(context, "请选择群成员");
                    }
                } else if (intoType == 2) {
                    doDelMember();
                } else if (intoType == 3) {
                    // onDisCallBack has to be set through setOnDisCallBack before this mode is
                    // used. The dialog closes right after handing over the ids, the removed map
                    // and the selected map.
                    onDisCallBack.OnSelectorFinish(member, teamContactRmoved, teamContactSelected);
                    dismiss();
                }
            }
        });
        lv_contact.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only when scrolling stops with the last adapter position
                // visible. getCount includes the footer view once it has been added.
                if (scrollState == SCROLL_STATE_IDLE) {
                    // 判断滚动到底部
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        new Thread() {
                            @Override
                            public void run() {
                                // Only the team tab (0) and the other-members tab (2) are paged.
                                // The IM group list (1) arrives in one piece and never pages.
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

        ed_sreach = findViewById(R.id.ed_sreach);
        //搜索
        Button go_sreach = findViewById(R.id.go_sreach);
        // Searching always queries the team endpoint from page 1. getMyTeamAddress reads the
        // keyword straight from ed_sreach.
        go_sreach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ed_sreach.getText().toString().length() <= 0) {
                    ToastUtil.getInstance()._short(context, "请输入搜索内容");
                } else {
                    new Thread() {
                        @Override
                        public void run() {
                            InputMethodManager inputMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMgr.hideSoftInputFromWindow(ed_sreach.getWindowToken(), 0);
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
                // Clearing the search box reloads the unfiltered first page of the team list.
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

        //返回键
        LinearLayout ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }

    /**
     * Puts the selected duoke ids in teamContactList into a single delete request for group peer.
     * The dialog closes only on success; an error is shown as a toast.
     */
    private void doDelMember() {
        // Only selected ids that appear in the currently loaded list go into the request.
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < teamContactList.size(); i++) {
            if (teamContactSelected.containsKey(teamContactList.get(i).getDuoke_id()))
                list.add(teamContactList.get(i).getDuoke_id());
        }
        TIMGroupManager.DeleteMemberParam param = new TIMGroupManager.DeleteMemberParam(peer, list);
        // Every delete request sends the same fixed reason text.
        param.setReason("some reason");
        TIMGroupManager.getInstance().deleteGroupMember(param, new TIMValueCallBack<List<TIMGroupMemberResult>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.getInstance()._short(context, desc);
            }

            @Override
            public void onSuccess(List<TIMGroupMemberResult> results) {
                ContactGroupDialog.this.dismiss();
            }
        });
    }

    /**
     * The group size limit as text, as returned by /qunlimit. Select-all parses it as an int. It
     * starts as "0" until the response arrives.
     */
    String qunlimit = "0";

    /**
     * Reads the stored login code, adds the parameters that BaseMap.getMapAll supplies, signs the
     * map and posts it to /qunlimit.
     */
    private void getQunlimit() {
        SharedPreferences spfs;
        spfs = context.getSharedPreferences("pinpinke",
                Context.MODE_PRIVATE);

        String code = spfs.getString("code", "");
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params = BaseMap.getMapAll(params, context);
        try {
            // The sign is computed from the map as it stands, so it has to be added after every
            // other parameter. Anything put in later would not be covered by it.
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost((Activity) context, context.getResources().getString(R.string.url), "/qunlimit", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                // The value is stored at once. The adapter gets it only if setAdapter has already
                // created one by then.
                qunlimit = data;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (contactAdapter != null)
                            contactAdapter.setQunlimit(qunlimit);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.getInstance()._short(context, msg);
                    }
                });
            }
        });
    }

    private void addGroupMember(ArrayList<String> members) {
        TIMGroupManager.getInstance().inviteGroupMember(peer, members, new TIMValueCallBack<List<TIMGroupMemberResult>>() {
            @Override
            public void onError(int i, String s) {
                // These IM error codes get fixed toasts. 10004 shows nothing, and any other code
                // shows the SDK description.
                if (i == 10019) {
                    ToastUtil.getInstance()._short(context, "部分账号未开启蜜信功能，暂无法添加");
                } else if (i == 10004) {

                } else if (i == 10038) {
                    ToastUtil.getInstance()._short(context, "已达人数上限");
                } else {
                    ToastUtil.getInstance()._short(context, s);
                }
            }

            @Override
            public void onSuccess(List<TIMGroupMemberResult> timGroupMemberResults) {
                ToastUtil.getInstance()._short(context, "添加成功");
                try {
                    // After a successful invite, cached ImageDataBean rows for this group id are
                    // deleted before the dialog closes. A database error is only printed.
                    DatabaseOpenHelper.getInstance().delete(ImageDataBean.class, WhereBuilder.b("groupId", "=", peer));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        });
    }


    /**
     * Creates a "Private" group named with the constructor's groupName, with empty introduction
     * and notification, and adds one TIMGroupMemberInfo per selected entry. The key and
     * getDuoke_id are the same id, because every put uses the duoke id as the key.
     */
    public void doCreateGroup() {
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("Private", groupName);
        param.setIntroduction("");
        param.setNotification("");
        List<TIMGroupMemberInfo> infos = new ArrayList<>();
        Iterator<Map.Entry<String, TeamContact.List>> iterator = teamContactSelected.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, TeamContact.List> next = iterator.next();
            TIMGroupMemberInfo member = new TIMGroupMemberInfo(teamContactSelected.get(next.getKey()).getDuoke_id());
            infos.add(member);
        }
        param.setMembers(infos);
        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                // Code 80001 gets its own fixed toast, and every other code shows the SDK
                // description.
                if (80001 == code) {
                    ToastUtil.getInstance()._short(context, "涉及敏感词汇，创建失败");
                } else {
                    ToastUtil.getInstance()._short(context, desc);
                }

            }

            @Override
            public void onSuccess(String s) {
                // onGCCallBack has to be set before creating. On success it gets the new group id,
                // the static counters return to 0 for the next dialog, and this dialog closes.
                onGCCallBack.OnGroupFinished(s);
                selectCount = 0;
                groupMemberCount = 0;
                ContactGroupDialog.this.dismiss();
            }
        });
    }

    public void setOnGCCallBack(OnGCCallBack onGCCallBack) {
        this.onGCCallBack = onGCCallBack;
    }

    /**
     * 我的团队
     */
    private void getMyTeamAddress() {
        // Posts the current page, rights tab and search keyword to /myteamaddress, signed like
        // getQunlimit. The response either replaces the list (page 1) or appends to it.
        SharedPreferences spfs;
        spfs = context.getSharedPreferences("pinpinke",
                Context.MODE_PRIVATE);

        String code = spfs.getString("code", "");
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("page", String.valueOf(page));
        params.put("rights_type", String.valueOf(select_rights_type));
        if (ed_sreach != null)
            params.put("keyword", ed_sreach.getText().toString());
        params = BaseMap.getMapAll(params, context);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Captures the page number at send time. The callback then treats this response by the
        // page it was asked for, even if page changes before it returns.
        final int reqPage = page;
        HttpSenderPlus.getInstance().doPost((Activity) context, getContext().getResources().getString(R.string.url), "/myteamaddress", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                // A parse that yields null goes to the no-data branch below instead of touching
                // the list.
                TeamContact teamContact = JSON.parseObject(data, TeamContact.class);
                Log.i("songs",data);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first page replaces the list object. The adapter is then rebuilt in
                        // setAdapter because page is 1.
                        if (reqPage == 1)
                            teamContactList = new ArrayList<TeamContact.List>();

                        if (teamContact != null) {
                            teamContactList.addAll(teamContact.getList());
                        }
                        for (int i = 0; i < teamContactList.size(); i++) {
                            if (!teamContactListCopy.contains(teamContactList.get(i))) {
                                teamContactListCopy.add(teamContactList.get(i));
                            }
                        }
                        if (teamContact == null) {
                            lv_contact.setVisibility(View.GONE);
                            ll_no_data.setVisibility(View.VISIBLE);
                            hideLoaing();
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            // An empty page after items were loaded means the end of the list. The
                            // footer is inflated and added only once, since footView stays
                            // non-null afterwards.
                            if (teamContactList.size() > 0 && teamContact.getList().size() == 0 && footView == null) {
                                footView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_foot, null);
                                lv_contact.addFooterView(footView);
                            }
                            // The no-data view is shown only when the first page is empty. An
                            // empty later page keeps the list already shown.
                            if (teamContact.getList().size() <= 0 && reqPage == 1) {
                                ll_no_data.setVisibility(View.VISIBLE);
                                lv_contact.setVisibility(View.GONE);
                            } else {
                                lv_contact.setVisibility(View.VISIBLE);
                                ll_no_data.setVisibility(View.GONE);
                                setAdapter(teamContactList);
                            }
                            hideLoaing();
                            swipeRefreshLayout.setRefreshing(false);
                            // An empty later page rolls page back, so the next scroll asks for the
                            // same page number again. Example: page 3 comes back empty, page
                            // becomes 2, and the next scroll requests 3.
                            if ((teamContact.getList().size() == 0) && reqPage > 1) {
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
     * How many selected entries are still enabled. The button text and background depend on it
     * being greater than 0.
     */
    private int checkCount;

    /**
     * Applies peersMap pre-checks, refreshes the next button, then either builds a new
     * ContactAdapter or gives new data to the existing one.
     */
    private void setAdapter(ArrayList<TeamContact.List> teamContactList) {
        if (peersMap != null) {
            for (int i = 0; i < teamContactList.size(); i++) {
                if (peersMap.get(teamContactList.get(i).getDuoke_id()) != null) {
                    teamContactSelected.put(teamContactList.get(i).getDuoke_id(), teamContactList.get(i));
                    teamContactList.get(i).setCheck_state(true);
                }
            }
        }

        // The button count shows selectCount, not checkCount. checkCount only decides whether a
        // count is shown and whether the button looks enabled.
        if (teamContactSelected.size() > 0) {
            checkCount();
            if (checkCount > 0) {
                btn_next.setText("确定(" + selectCount + ")");
            } else {
                btn_next.setText("确定");
            }
        } else {
            btn_next.setText("确定");
        }
        if (checkCount > 0) {
            btn_next.setBackground(context.getResources().getDrawable(R.drawable.shape_menu));
        } else {
            btn_next.setBackground(context.getResources().getDrawable(R.drawable.shape_menu_gray));
        }
        // A new adapter is built for page 1, when none exists yet, or when the list currently
        // shows the group list's GroupAdapter after a tab switch. Otherwise setDatas keeps the
        // current adapter and its scroll position.
        if (page == 1 || contactAdapter == null || (lv_contact.getAdapter() instanceof GroupAdapter)) {
            contactAdapter = new ContactAdapter(context, teamContactList, teamContactSelected);
            contactAdapter.setGroupCount(groupCount);
            contactAdapter.setCheckCallBack(new ContactAdapter.CheckCallBack() {
                @Override
                public void changeNum(TeamContact.List teamContactItem, boolean isCheck) {
                    // Checking a row adds one to selectCount and adds the row to the selection.
                    // Unchecking subtracts one, removes the row from the selection and records it
                    // as removed. The adapter is then told the new counts.
                    if (isCheck) {
                        selectCount++;
                        contactAdapter.changeSelectMemberInfo(selectCount, groupMemberCount);
                        teamContactSelected.put(teamContactItem.getDuoke_id(), teamContactItem);
                    } else {
                        selectCount--;
                        contactAdapter.changeSelectMemberInfo(selectCount, groupMemberCount);
                        teamContactSelected.remove(teamContactItem.getDuoke_id());
                        teamContactRmoved.put(teamContactItem.getDuoke_id(), teamContactItem);
                    }
                    if (teamContactSelected.size() > 0) {
                        checkCount();
                        if (checkCount > 0) {
                            btn_next.setText("确定(" + selectCount + ")");
                        } else {
                            btn_next.setText("确定");
                        }
                    } else {
                        // When the selection is empty, checkCount is cleared directly instead of
                        // being recounted.
                        checkCount = 0;
                        btn_next.setText("确定");
                    }
                    if (checkCount > 0) {
                        btn_next.setBackground(context.getResources().getDrawable(R.drawable.shape_menu));
                    } else {
                        btn_next.setBackground(context.getResources().getDrawable(R.drawable.shape_menu_gray));
                    }
                    if (teamContactSelected != null)
                        contactAdapter.setTeamContactSelectedOlye(teamContactSelected);

                }
            });
            lv_contact.setAdapter(contactAdapter);
        } else {
            contactAdapter.setDatas(teamContactList);
        }

        contactAdapter.setSelect_rights_type(select_rights_type);
        // The adapter always gets 1 here, whatever this dialog's intoType is.
        contactAdapter.setIntoType(1);
        contactAdapter.setShowBTFlag("0");
        // Replaces any click listener left by the group list with one that does nothing. Rows are
        // toggled through the adapter's check callback instead.
        lv_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


            }
        });
        // In add-member mode, each page load fetches the group's members again and marks them in
        // the list.
        if (intoType == 1) {
            CheckGroupMember();
        }

    }

    /**
     * Recounts the selection, skipping entries that are not enabled. Example: 3 selected, 2 of
     * them existing members disabled by CheckGroupMember, gives checkCount 1.
     */
    private void checkCount() {
        checkCount = 0;
        Iterator<Map.Entry<String, TeamContact.List>> iterator = teamContactSelected.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, TeamContact.List> next = iterator.next();
            if (next.getValue().isCanEnabled()) {
                checkCount++;
            }
        }
    }

    /**
     * Highlights the first rights tab, then gives each allowed tab its index as view id and a
     * click listener. With my_right_type "3", tabs 1 and 2 get no listener. With "2", tab 2 gets
     * none.
     */
    private void setYellowTabOnclick(LinearLayout ll_tab) {
        RelativeLayout ll_text = (RelativeLayout) ll_tab.getChildAt(0);
        TextView textView = ll_text.findViewById(R.id.tv_title);
        textView.setBackgroundResource(R.drawable.shape_yellow_yuan);
        String myRight = SharedPfUtils.getData(context, "my_right_type", "");
        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            if (myRight.equals("3") && (i == 1 || i == 2) || (myRight.equals("2") && i == 2)) {
                continue;
            }
            ll_text = (RelativeLayout) ll_tab.getChildAt(i);
            ll_text.setId(i);
            ll_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoading();
                    // Resets every allowed tab to the gray style, skipping the same indexes as
                    // above, before highlighting the tab that was tapped.
                    for (int i = 0; i < ll_tab.getChildCount(); ) {
                        if (((myRight.equals("3") && (i == 1 || i == 2)) || (myRight.equals("2") && i == 2))) {
                            i++;
                            continue;
                        }
                        RelativeLayout ll_text = (RelativeLayout) ll_tab.getChildAt(i);
                        TextView textView = ll_text.findViewById(R.id.tv_title);
                        textView.setBackgroundResource(R.drawable.shape_gary_yuan);
                        i++;
                    }
                    RelativeLayout ll_text = (RelativeLayout) view;
                    TextView textView = ll_text.findViewById(R.id.tv_title);
                    textView.setBackgroundResource(R.drawable.shape_yellow_yuan);
                    // The tab's index becomes rights_type for this request and for the following
                    // page loads, and the list restarts at page 1.
                    select_rights_type = view.getId();
                    page = 1;
                    new Thread() {
                        @Override
                        public void run() {
                            getMyTeamAddress();
                        }
                    }.start();
                }
            });
        }
    }

    /**
     * The end-of-list footer. It is created at most once per dialog.
     */
    LinearLayout footView = null;

    /**
     * Builds the three rights tabs, passing the stored my_right_type to Util.addTabForYellow, and
     * adds them below the spacer.
     */
    private void addYellowTab() {
        String[] tabTexts = new String[]{"超级会员", "运营总监", "高级总监"};
        String myRight = SharedPfUtils.getData(context, "my_right_type", "");
        ll_yellow_tab = Util.addTabForYellow(context, tabTexts, myRight, 0);
        setYellowTabOnclick(ll_yellow_tab);
        r_tab.addView(ll_yellow_tab);
    }

    //显示加载动画
    private void showLoading() {
        // Scales the loading view from 0 to full size around its center over 300 ms with an
        // overshoot. It also disables every rights tab, so no new request starts while one is
        // loading.
        rl_loading = findViewById(R.id.rl_loading);
        if (rl_loading != null) {
            ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setFillAfter(true);
            //添加变化动画
            animation.setDuration(300);
            animation.setInterpolator(new OvershootInterpolator(2.0f));
            rl_loading.startAnimation(animation);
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

    private void hideLoaing() {
        rl_loading = findViewById(R.id.rl_loading);
        if (rl_loading != null) {
            // Waits the same 300 ms as the show animation, then hides the loading view and
            // re-enables the rights tabs.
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

    public void setOnDisCallBack(OnDisCallBack onDisCallBack) {
        this.onDisCallBack = onDisCallBack;
    }

    /**
     * OnSelectorFinish receives all selected ids plus the removed and selected maps when the
     * mode-3 button is pressed.
     */
    public interface OnDisCallBack {
        void OnGroupFinish();

        void OnSelectorFinish(ArrayList<String> members, HashMap<String, TeamContact.List> teamContactRmoved, HashMap<String, TeamContact.List> teamContactSelected);
    }


    /**
     * Receives the id of the group that doCreateGroup created.
     */
    interface OnGCCallBack {
        void OnGroupFinished(String groupId);
    }


    private void CheckGroupMember() {
        // Loads every member of group peer. Contacts who are already members become checked,
        // disabled and selected. An error leaves the list unchanged.
        TIMGroupManager.getInstance().getGroupMembers(peer, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                HashMap<String, TIMGroupMemberInfo> groupMap = new HashMap<>();
                for (int i = 0; i < timGroupMemberInfos.size(); i++) {
                    groupMap.put(timGroupMemberInfos.get(i).getUser(), timGroupMemberInfos.get(i));
                }
                // groupCount ends up as the members not found in the loaded list. Example: a group
                // of 10 with 4 of them on the loaded page gives 10 - 4 = 6.
                groupCount = timGroupMemberInfos.size();
                for (int i = 0; i < teamContactList.size(); i++) {
                    try {
                        if (groupMap.get(teamContactList.get(i).getDuoke_id()) != null) {
                            teamContactList.get(i).setCanEnabled(false);
                            teamContactList.get(i).setCheck_state(true);
                            teamContactList.get(i).setCanEnabled(false);
                            teamContactSelected.put(teamContactList.get(i).getDuoke_id(), teamContactList.get(i));
                            groupCount--;
                        }
                    } catch (NullPointerException e) {
                    }
                }
                checkCount();
                // Hands the grown selection and the adjusted count to the adapter. The button
                // state then follows checkCount, which skips the disabled members.
                contactAdapter.setTeamContactSelected(teamContactSelected);
                contactAdapter.setGroupCount(groupCount);
                if (checkCount > 0) {
                    btn_next.setText("确定(" + selectCount + ")");
                } else {
                    btn_next.setText("确定");
                }
                if (checkCount > 0) {
                    btn_next.setBackground(context.getResources().getDrawable(R.drawable.shape_menu));
                } else {
                    btn_next.setBackground(context.getResources().getDrawable(R.drawable.shape_menu_gray));
                }
            }
        });
    }


    private LinearLayout ll_tab;

    //自定义tab
    private void addTab() {
        String[] tabTexts = new String[]{"我的团队", "我的群聊", "其他成员"};
        ll_tab = Util.addTab(context, tabTexts);
        setTabOnclick(ll_tab);
        View firstTab = ll_tab.getChildAt(0);
        firstTab.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
        ((TextView) firstTab.findViewById(R.id.title)).setTextColor(Color.parseColor("#4e4e4e"));
        r_tab.addView(ll_tab);
    }

    /**
     * Each tab's index becomes its view id. A click copies that id into query_type, restyles the
     * tabs and reloads through updateList.
     */
    private void setTabOnclick(LinearLayout ll_tab) {
        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            RelativeLayout ll_text = (RelativeLayout) ll_tab.getChildAt(i);
            ll_text.setId(i);
            ll_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoading();
                    for (int i = 0; i < ll_tab.getChildCount(); i++) {
                        View tab = ll_tab.getChildAt(i);
                        tab.findViewById(R.id.bottom_line).setVisibility(View.GONE);
                        ((TextView) tab.findViewById(R.id.title)).setTextColor(Color.parseColor("#9B9B9B"));
                    }
                    RelativeLayout ll_text = (RelativeLayout) view;
                    ll_text.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
                    ((TextView) ll_text.findViewById(R.id.title)).setTextColor(Color.parseColor("#4e4e4e"));
                    query_type = view.getId();
                    updateList();
                }
            });
        }
    }


    /**
     * Restarts at page 1 and loads the source for query_type. The rights tabs stay visible only
     * for the team source, and the no-data image and text are set to match the source.
     */
    public void updateList() {
        showLoading();
        page = 1;
        switch (query_type) {
            case 0:
                ll_yellow_tab.clearAnimation();
                ll_yellow_tab.setVisibility(View.VISIBLE);
                im_no_data.setBackgroundResource(R.drawable.no_data_tuandui);
                tv_no_data.setText("暂无关注团队成员");
                new Thread() {
                    @Override
                    public void run() {
                        page = 1;
                        getMyTeamAddress();
                    }
                }.start();
                break;
            case 1:
                im_no_data.setBackgroundResource(R.drawable.no_data_qunliao);
                tv_no_data.setText("暂无群聊");
                ll_yellow_tab.setVisibility(View.GONE);
                // The IM SDK call returns through its callback, so it is started directly instead
                // of on a new thread.
                getMyGroup();
                break;
            case 2:
                im_no_data.setBackgroundResource(R.drawable.no_data_qita);
                tv_no_data.setText("暂无其他成员");
                ll_yellow_tab.setVisibility(View.GONE);
                new Thread() {
                    @Override
                    public void run() {
                        page = 1;
                        getOtheraddress();
                    }
                }.start();
                break;
        }

    }

    /**
     * Same request flow as getMyTeamAddress but posts to /otheraddress without a keyword. It adds
     * no footer, and it does not roll back page after an empty later page.
     */
    private void getOtheraddress() {
        SharedPreferences spfs;
        spfs = context.getSharedPreferences("pinpinke",
                Context.MODE_PRIVATE);

        String code = spfs.getString("code", "");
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
                        if (reqPage == 1)
                            teamContactList = new ArrayList<TeamContact.List>();

                        if (teamContact != null) {
                            teamContactList.addAll(teamContact.getList());
                        }
                        if (teamContact == null) {
                            ll_no_data.setVisibility(View.VISIBLE);
                            lv_contact.setVisibility(View.GONE);
                            hideLoaing();
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            if (teamContact != null && teamContact.getList().size() <= 0 && reqPage == 1) {
                                ll_no_data.setVisibility(View.VISIBLE);
                                lv_contact.setVisibility(View.GONE);
                            } else {
                                lv_contact.setVisibility(View.VISIBLE);
                                ll_no_data.setVisibility(View.GONE);
                                setAdapter(teamContactList);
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
     * Fetches the user's IM group list in one call and shows it through a GroupAdapter. Because
     * that replaces ContactAdapter, the next setAdapter builds a new one.
     */
    private void getMyGroup() {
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
                // An empty group list shows the no-data view with the group-specific text set in
                // updateList.
                if (timGroupInfos.size() <= 0) {
                    lv_contact.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                } else {
                    lv_contact.setVisibility(View.VISIBLE);
                    ll_no_data.setVisibility(View.GONE);
                    groupAdapter = new GroupAdapter(context, timGroupInfos);
                    lv_contact.setAdapter(groupAdapter);
                    lv_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        }
                    });
                }
            }
        };
        TIMGroupManager.getInstance().getGroupList(cb);
    }

}
