/*
 * Shows a search screen that looks up the user's contacts and IM groups by a keyword and lets the
 * user pick one as a target for forwarding messages. A search tap runs getAddress on a background
 * thread, which posts a signed request to "/address". On success it builds addressArrayList on the
 * UI thread, then calls getMyGroup, which appends the groups whose name matches and binds the
 * list. Tapping a row either opens ImFriendSearchMoreActivity, returns the updated peerMap to the
 * caller with result 1002 when isMultiple is set, or opens a ForwardDialog whose confirm adds
 * SendMessageTask items to the shared taskQueue. The row lists, the message extras read from the
 * launching Intent, and peerMap are the state these steps share.
 */
package com.tencent.qcloud.uikit.business;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.qcloud.uikit.AUtils;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.business.contact.AddressAdapter;
import com.tencent.qcloud.uikit.business.dialog.ForwardDialog;
import com.tencent.qcloud.uikit.business.dialog.SendMsgDialog;
import com.tencent.qcloud.uikit.business.session.model.Address;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.uikit.common.utils.MQThread.SendMessageTask;
import com.tencent.qcloud.uikit.common.utils.MQThread.TaskModel;
import com.talvirio.pdk.dialog.MQThread.TaskQueue;
import com.tencent.qcloud.uikit.common.utils.MapIntent;
import com.tencent.qcloud.uikit.common.utils.UIUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

public class ImFriendSearchActivity extends Activity {

    /**
     * Holds this activity so that the anonymous callbacks and dialogs below can pass it as their
     * Context.
     */
    private ImFriendSearchActivity mImFriendSearchActivity;
    private ListView list;

    private EditText et_search_text;
    private AddressAdapter addressAdapter;
    /**
     * Only sent as the "page" request parameter, and no shown code changes it, so every search
     * asks for page 1.
     */
    private int page = 1;
    /**
     * Rows on screen, rebuilt on each successful search; the type field marks each row: 99 is a
     * header, 0 a contact, 98 the "more" row, 1 a group.
     */
    private ArrayList<Address> addressArrayList;
    /**
     * Full contact list from the last response, not capped at three; it is handed whole to
     * ImFriendSearchMoreActivity.
     */
    private ArrayList<Address> friendArrayList;
    /**
     * True only when the last response held more than three contacts; the click handler needs it
     * to open the "more" screen.
     */
    private boolean canShowMore = false;
    /**
     * Single-message mode uses messageInfo and messageType; list mode uses messageInfoList and
     * messageTypeList, which are read by the same index.
     */
    private String messageInfo;

    private ArrayList<String> messageInfoList;
    private ArrayList<Integer> messageTypeList;
    private Integer messageType;
    private String toUser;
    private String videoShot;

    private LinearLayout r_all;
    private TextView tv_no_data;

    /**
     * Created with argument 1 and started once in onCreate; each forward confirm adds its send
     * tasks to this same queue.
     */
    private TaskQueue taskQueue;
    /**
     * Running id given to each queued task; reset to 0 at the start of each confirm, so ids count
     * from 0 within one send.
     */
    int num = 0;
    /**
     * Chooses single-message mode (true) or list mode (false) for the forward dialog and the task
     * building in onConfirm.
     */
    private boolean isSinger;
    /**
     * When true, picking a row adds it to peerMap and returns the whole map to the caller instead
     * of forwarding right away.
     */
    private boolean isMultiple;
    /**
     * Peers picked so far, keyed by peer id; it arrives and leaves in a MapIntent under the
     * "peers" extra, and a repeated id overwrites its entry.
     */
    private LinkedHashMap<String, ImUserInfo> peerMap;

    /**
     * In list mode, entry i is the video shot for messageInfoList entry i.
     */
    private ArrayList<String> videoUrlList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_friend_search);
        mImFriendSearchActivity = this;
        // Status bar styling sits in its own try so that a failure there only prints a trace and
        // the rest of the screen still gets set up.
        try {
            // Dark status bar icons
            getWindow().getDecorView().setSystemUiVisibility(View
                    .SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // setStatusBarColor needs API 21, so the colour is applied only from Lollipop on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Custom status bar color
                window.setStatusBarColor(getResources().getColor(com.tencent.qcloud.uikit.R.color.topcoloryellow));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        et_search_text = (EditText) findViewById(R.id.et_search_text);
        et_search_text.requestFocus();
        list = findViewById(R.id.list);

        Intent it = getIntent();
        messageInfo = it.getStringExtra("messageInfo");
        messageType = it.getIntExtra("messageType", 0);

        messageInfoList = it.getStringArrayListExtra("messageInfoList");
        messageTypeList = it.getIntegerArrayListExtra("messageTypeList");
        // Mode rule: a null messageInfoList always gives single mode; a list with a null
        // messageInfo gives list mode; when both are set, isSinger keeps its default false, which
        // is list mode.
        if (messageInfo == null)
            isSinger = false;
        if (messageInfoList == null)
            isSinger = true;
        videoUrlList = it.getStringArrayListExtra("videoUrlList");
        toUser = it.getStringExtra("toUser");
        videoShot = it.getStringExtra("videoShot");
        isMultiple = it.getBooleanExtra("isMultiple", false);
        // The launching Intent must carry a MapIntent under "peers"; its map becomes peerMap,
        // which later picks add to.
        MapIntent mapIntent = (MapIntent) it.getSerializableExtra("peers");
        peerMap = (LinkedHashMap<String, ImUserInfo>) mapIntent.getMap();
        taskQueue = new TaskQueue(1);
        taskQueue.start();

        r_all = (LinearLayout) findViewById(R.id.r_all);
        TextView tv_search = (TextView) findViewById(R.id.tv_search);
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty keyword is ignored, so no request is sent for blank input.
                if (et_search_text.getText().toString().equals("")) {
                    return;
                }
                // A click that AUtils.isFastClick() flags is dropped, which keeps repeated taps
                // from starting parallel requests.
                if (AUtils.isFastClick()) return;
                // The request is started off the main thread; getAddress moves its results back
                // with runOnUiThread before touching views.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        getAddress();
                    }
                }.start();
            }
        });

        tv_no_data = (TextView) findViewById(R.id.tv_no_data);

        ImageView iv_clear_text = findViewById(R.id.iv_clear_text);
        iv_clear_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the screen to its state before any search: no rows, no empty-result
                // message and a transparent background instead of the #f6f6f6 used for results.
                et_search_text.setText("");
                if (addressArrayList != null) {
                    addressArrayList.clear();
                    if (addressAdapter != null) {
                        addressAdapter.notifyDataSetChanged();
                    }
                    tv_no_data.setVisibility(View.GONE);
                    r_all.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
        });

        TextView tv_cancel_search = findViewById(R.id.tv_cancel_search);
        tv_cancel_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel finishes without setting a result, while the back control below sets
                // result code 200; both turn off the transition animation.
                finish();
                overridePendingTransition(0, 0);
            }
        });

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(200);
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * Builds the request map from the stored "code" preference (empty if absent), the keyword and
     * the page, and lets BaseMap.getMapAll add more entries. The sign is computed last, over the
     * full map, so every entry is covered; if the encoding fails, the request is sent without a
     * sign.
     */
    private void getAddress() {

        String code = getSharedPreferences("pinpinke", Activity.MODE_PRIVATE).getString("code", "");
        Map<String, String> params = new HashMap();
        params.put("code", code);
        params.put("keyword", et_search_text.getText().toString());
        params.put("page", String.valueOf(page));
        params = BaseMap.getMapAll(params, mImFriendSearchActivity);

        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The URL is the base from the string resource plus "/address"; both callbacks move back
        // to the UI thread before they touch the list or show a toast.
        HttpSenderPlus.getInstance().doPost(mImFriendSearchActivity, getResources().getString(R.string.url), "/address", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {

                            // The response must hold a "list" array. It is read twice: fastjson
                            // keeps every contact in friendArrayList, and org.json builds the rows
                            // shown here.
                            JSONObject jsonObject = new JSONObject(data);
                            friendArrayList = (ArrayList<Address>) JSON.parseArray(jsonObject.getString("list"), Address.class);

                            addressArrayList = new ArrayList<>();
                            Address addressMy = new Address();
                            // The contacts header row (type 99) is added only when the response
                            // holds at least one contact.
                            if (friendArrayList.size() > 0) {
                                addressMy = new Address();
                                addressMy.setNick_name("我的关注");
                                addressMy.setType(99);
                                addressArrayList.add(addressMy);
                            }

                            JSONArray jsonArray = new JSONArray(jsonObject.getString("list"));
                            // At most three contact rows are shown. With 5 contacts the rows are
                            // header, c0, c1, c2 and then "more", with canShowMore true; with 2
                            // contacts they are header, c0, c1, with canShowMore false.
                            for (int i = 0; i < (jsonArray.length() > 3 ? 3 : jsonArray.length()); i++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);

                                Address address = new Address();
                                address.setNick_name(jsonObject1.optString("nick_name"));
                                address.setDuoke_id(jsonObject1.optString("duoke_id"));
                                address.setAvatar_url(jsonObject1.optString("avatar_url"));
                                address.setMobile(jsonObject1.optString("mobile"));
                                // Type 0 sends a tap on this row to the single-contact branch of
                                // the click handler.
                                address.setType(0);
                                addressArrayList.add(address);
                            }

                            if (jsonArray.length() > 3) {
                                addressMy = new Address();
                                addressMy.setNick_name("更多我的关注");
                                addressMy.setType(98);
                                addressArrayList.add(addressMy);
                                canShowMore = true;
                            } else {
                                canShowMore = false;
                            }


                            // Groups are fetched only after the contact rows are built, so group
                            // rows always follow them. A JSONException skips this call, and the
                            // list on screen stays as it was.
                            getMyGroup();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtil.getInstance()._short(mImFriendSearchActivity, msg);
                    }
                });

            }
        });
    }

    /**
     * Asks the IM SDK for the groups the user has joined and adds the ones that match the keyword
     * to addressArrayList. This step is also where the list is bound to the ListView, or where the
     * no-result message is shown. onError only logs, so a failed group fetch leaves the screen
     * unchanged.
     */
    private void getMyGroup() {
        TIMValueCallBack<List<TIMGroupBaseInfo>> cb = new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e("dbg", "onError: ");
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupInfos) {
                Address addressMy = new Address();
                // The group header is added before filtering, whenever any group exists at all;
                // the step below removes it when no group matches.
                if (timGroupInfos.size() > 0) {
                    addressMy = new Address();
                    addressMy.setNick_name("我的群聊");
                    addressMy.setType(99);
                    addressArrayList.add(addressMy);
                }

                int num = 0;
                for (int i = 0; i < timGroupInfos.size(); i++) {
                    TIMGroupBaseInfo TIMGroupBaseInfo = timGroupInfos.get(i);

                    // Match is a case-sensitive substring test of the group name against the
                    // current search text; group rows get an id and a name but no avatar URL.
                    if (TIMGroupBaseInfo.getGroupName().contains(et_search_text.getText().toString())) {
                        addressMy = new Address();
                        addressMy.setDuoke_id(TIMGroupBaseInfo.getGroupId());
                        addressMy.setNick_name(TIMGroupBaseInfo.getGroupName());
                        addressMy.setType(1);
                        addressArrayList.add(addressMy);
                        num++;
                    }
                }

                // With no matching group, the first row whose nick name equals the group header
                // text is removed, so the header never appears without group rows under it.
                if (num <= 0) {
                    for (int i = 0; i < addressArrayList.size(); i++) {
                        if (addressArrayList.get(i).getNick_name().equals("我的群聊")) {
                            addressArrayList.remove(i);
                            break;
                        }
                    }
                }

                if (addressArrayList.size() <= 0) {
                    addressArrayList = new ArrayList<>();
                    addressArrayList.clear();
                }
                // Each search with results builds a new adapter and a new click listener over the
                // new list, instead of updating the old adapter.
                if (addressArrayList.size() > 0) {
                    // The click handler reads the same list instance the adapter shows.
                    final ArrayList<Address> addressArrayList = ImFriendSearchActivity.this.addressArrayList;
                    addressAdapter = new AddressAdapter(mImFriendSearchActivity, addressArrayList);
                    list.setAdapter(addressAdapter);
                    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // The "more" row opens ImFriendSearchMoreActivity with the full friend
                            // list, the keyword, every message extra and the current peerMap; its
                            // result comes back through onActivityResult with request code 200.
                            if (addressArrayList.get(i).getType() == 98 && canShowMore) {
                                Intent it = new Intent(mImFriendSearchActivity, ImFriendSearchMoreActivity.class);
                                it.putExtra("friendArrayList", friendArrayList);
                                it.putExtra("keyword", et_search_text.getText().toString());
                                it.putExtra("messageInfo", messageInfo);
                                it.putExtra("messageType", messageType);
                                it.putExtra("toUser", toUser);
                                it.putExtra("videoShot", videoShot);

                                it.putExtra("messageInfoList", messageInfoList);
                                it.putExtra("messageTypeList", messageTypeList);
                                it.putExtra("videoUrlList", videoUrlList);

                                MapIntent mapIntent = new MapIntent();
                                mapIntent.setMap(peerMap);
                                it.putExtra("peers", mapIntent);
                                it.putExtra("isMultiple", isMultiple);

                                startActivityForResult(it, 200);
                            } else if (addressArrayList.get(i).getType() == 0) {
                                //个人
                                if (isMultiple) {
                                    ImUserInfo info = new ImUserInfo();
                                    info.setPeer(addressArrayList.get(i).getDuoke_id());
                                    info.setGroup(false);
                                    info.setNick_name(addressArrayList.get(i).getNick_name());
                                    info.setFaceUrl(addressArrayList.get(i).getAvatar_url());
                                    peerMap.put(info.getPeer(), info);
                                    Intent it = new Intent();
                                    MapIntent mapIntent = new MapIntent();
                                    mapIntent.setMap(peerMap);
                                    it.putExtra("peers", mapIntent);
                                    setResult(1002, it);
                                    finish();
                                } else {
                                    // Forwarding to a single contact: a one-entry map from the id
                                    // to "C2C", the value that later becomes each task's
                                    // C2cOrGroup.
                                    HashMap<String, String> peers = new HashMap<>();
                                    peers.put(addressArrayList.get(i).getDuoke_id(), "C2C");
                                    showforwardDialog(peers);
                                }
                            } else if (addressArrayList.get(i).getType() == 1) {
                                //群聊
                                if (isMultiple) {
                                    ImUserInfo info = new ImUserInfo();
                                    info.setPeer(addressArrayList.get(i).getDuoke_id());
                                    info.setGroup(true);
                                    info.setNick_name(addressArrayList.get(i).getNick_name());
                                    info.setFaceUrl(addressArrayList.get(i).getAvatar_url());
                                    peerMap.put(info.getPeer(), info);
                                    Intent it = new Intent();
                                    MapIntent mapIntent = new MapIntent();
                                    mapIntent.setMap(peerMap);
                                    it.putExtra("peers", mapIntent);
                                    setResult(1002, it);
                                    finish();
                                } else {
                                    HashMap<String, String> peers = new HashMap<>();
                                    // Same as the contact branch, but the map value is "Group" and
                                    // the ImUserInfo is flagged as a group.
                                    peers.put(addressArrayList.get(i).getDuoke_id(), "Group");
                                    showforwardDialog(peers);
                                }
                            }
                        }
                    });

                    tv_no_data.setVisibility(View.GONE);
                    r_all.setBackgroundColor(Color.parseColor("#f6f6f6"));
                } else {
                    // No rows: the old adapter, if there is one, gets an empty list, and the
                    // message shows the keyword in red. htmlEncode keeps the keyword's own
                    // characters from being read as markup by Html.fromHtml.
                    addressArrayList = new ArrayList<>();
                    if (addressAdapter != null)
                        addressAdapter.setDatas(addressArrayList);
                    tv_no_data.setVisibility(View.VISIBLE);
                    String content = "没有找到<font color='#ff0000'>\"" + TextUtils.htmlEncode(et_search_text.getText().toString()) + "\" </font>相关结果";
                    tv_no_data.setText(Html.fromHtml(content));
                    r_all.setBackgroundColor(Color.parseColor("#f6f6f6"));
                }
            }
        };

        TIMGroupManager.getInstance().getGroupList(cb);
    }

    /**
     * Shows the forward dialog for the given peers, and does nothing for an empty map. The dialog
     * gets the single message or the message lists depending on isSinger. Its confirm callback
     * turns the peers into queued send tasks.
     */
    private void showforwardDialog(HashMap<String, String> peers) {
        if (peers.size() > 0) {
            ForwardDialog forwardDialog = new ForwardDialog(mImFriendSearchActivity, R.style.custom_dialog2);
            forwardDialog.setVideoShot(videoShot);
            forwardDialog.setPeers(peers);
            if (isSinger) {
                forwardDialog.setMessageInfo(messageInfo);
                forwardDialog.setMessageType(messageType);
            } else {
                forwardDialog.setMessageInfoList(messageInfoList);
                forwardDialog.setMessageTypeList(messageTypeList);
            }


            forwardDialog.show();
            WindowManager.LayoutParams params = forwardDialog.getWindow().getAttributes();
            // Sets the dialog window width to 280dp, converted to pixels, after the dialog is
            // shown.
            params.width = UIUtils.getPxByDp(280);
            forwardDialog.getWindow().setAttributes(params);

            forwardDialog.setDismissCallBack(new ForwardDialog.DismissCallBack() {
                @Override
                public void onCanncel() {

                }

                @Override
                public void onConfirm(final HashMap<String, String> peers, final String msgPlus) {
                    final SendMsgDialog sendMsgDialog = new SendMsgDialog(mImFriendSearchActivity, R.style.custom_dialog2);
                    sendMsgDialog.setText("正在发送");
                    sendMsgDialog.setCancelable(false);
                    sendMsgDialog.show();
                    num = 0;
                    if (isSinger) {

                        // msgPlus must not be null, since isEmpty is called on it. size is
                        // peers.size(), plus one when msgPlus is non-empty, and every task gets it
                        // as maxId. For example, 2 peers with extra text give maxId 3.
                        int size = peers.size();
                        if (!msgPlus.isEmpty()) {
                            if (!msgPlus.equals(""))
                                size = peers.size() + 1;
                        }
                        // For each peer this adds the message task with msgId 0. When msgPlus is
                        // non-empty, it then adds a type-0 text task for msgPlus, so for 2 peers
                        // with extra text the ids run 0 to 3.
                        Iterator<Map.Entry<String, String>> entries = peers.entrySet().iterator();
                        while (entries.hasNext()) {
                            Map.Entry<String, String> entry = entries.next();
                            {
                                TaskModel taskModel = new TaskModel();
                                taskModel.setId(num);
                                taskModel.setMsgId(0);
                                taskModel.setMaxId(size);
                                taskModel.setMessageInfo(messageInfo);
                                taskModel.setMessageType(messageType);
                                taskModel.setC2cOrGroup(entry.getValue());
                                taskModel.setPeer(entry.getKey());
                                taskModel.setSendMsgDialog(sendMsgDialog);
                                taskModel.setContext(mImFriendSearchActivity);
                                taskModel.setMsgPlus(msgPlus);
                                taskModel.setToUser(toUser);
                                taskModel.setVideoShot(videoShot);

                                SendMessageTask task = new SendMessageTask(taskModel);
                                taskQueue.add(task);
                                num++;

                                // The extra text task comes right after the peer's message task,
                                // so each peer gets its message and then the note.
                                if (!msgPlus.isEmpty()) {
                                    if (!msgPlus.equals("")) {
                                        TaskModel taskModel1 = new TaskModel();
                                        taskModel1.setId(num);
                                        taskModel1.setMaxId(size);
                                        taskModel1.setMessageInfo(msgPlus);
                                        taskModel1.setMessageType(0);

                                        taskModel1.setC2cOrGroup(entry.getValue());
                                        taskModel1.setPeer(entry.getKey());
                                        taskModel1.setSendMsgDialog(sendMsgDialog);
                                        taskModel1.setContext(mImFriendSearchActivity);
                                        taskModel1.setMsgPlus(msgPlus);
                                        taskModel1.setToUser(toUser);
                                        taskModel1.setVideoShot(videoShot);

                                        SendMessageTask task1 = new SendMessageTask(taskModel1);
                                        taskQueue.add(task1);
                                        num++;
                                    }
                                }
                            }
                        }
                    } else {
                        // List mode: each peer gets one task per messageInfoList entry, using
                        // messageTypeList and videoUrlList at the same index, so both lists must
                        // be at least as long as messageInfoList. Example: 2 peers, 3 messages and
                        // extra text give size 2*3+2 = 8 and ids 0 to 7, with peer A's messages at
                        // 0–2 and its note at 3, then peer B at 4–7.
                        int size = 0;
                        Iterator<Map.Entry<String, String>> entries = peers.entrySet().iterator();
                        while (entries.hasNext()) {
                            Map.Entry<String, String> entry = entries.next();
                            for (int i = 0; i < messageInfoList.size(); i++) {
                                size = peers.size() * messageInfoList.size();
                                if (!msgPlus.isEmpty()) {
                                    if (!msgPlus.equals(""))
                                        size += peers.size();
                                }
                                {
                                    TaskModel taskModel = new TaskModel();
                                    taskModel.setId(num);
                                    taskModel.setMsgId(i);
                                    taskModel.setMaxId(size);
                                    taskModel.setMessageInfo(messageInfoList.get(i));
                                    taskModel.setMessageType(messageTypeList.get(i));
                                    taskModel.setC2cOrGroup(entry.getValue());
                                    taskModel.setPeer(entry.getKey());
                                    taskModel.setSendMsgDialog(sendMsgDialog);
                                    taskModel.setContext(mImFriendSearchActivity);
                                    taskModel.setMsgPlus(msgPlus);
                                    taskModel.setToUser(toUser);
                                    taskModel.setVideoShot(videoUrlList.get(i));

                                    SendMessageTask task = new SendMessageTask(taskModel);
                                    taskQueue.add(task);
                                    num++;
                                }
                            }

                            // The note task for a peer follows that peer's messages. With an empty
                            // messageInfoList the inner loop never runs, so size stays 0 and only
                            // note tasks are added.
                            if (!msgPlus.isEmpty()) {
                                if (!msgPlus.equals("")) {
                                    TaskModel taskModel = new TaskModel();
                                    taskModel.setId(num);
                                    taskModel.setMaxId(size);
                                    taskModel.setMessageInfo(msgPlus);
                                    taskModel.setMessageType(0);
                                    taskModel.setC2cOrGroup(entry.getValue());
                                    taskModel.setPeer(entry.getKey());
                                    taskModel.setSendMsgDialog(sendMsgDialog);
                                    taskModel.setContext(mImFriendSearchActivity);
                                    taskModel.setMsgPlus(msgPlus);
                                    taskModel.setToUser(toUser);

                                    SendMessageTask task = new SendMessageTask(taskModel);
                                    taskQueue.add(task);
                                    num++;
                                }
                            }
                        }
                    }
                    // start is called only after every task of this confirm has been added, in the
                    // map's iteration order of the peers.
                    taskQueue.start();
                }
            });
        }
    }

    /**
     * Any result that carries "peers", such as one from the "more" screen, is passed back to this
     * activity's caller with result 1002, and this screen finishes too. Request and result codes
     * are not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || data.getSerializableExtra("peers") == null) return;
        MapIntent mapIntent = (MapIntent) data.getSerializableExtra("peers");
        mapIntent.getMap();

        Intent it = new Intent();
        it.putExtra("peers", mapIntent);
        setResult(1002, it);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
