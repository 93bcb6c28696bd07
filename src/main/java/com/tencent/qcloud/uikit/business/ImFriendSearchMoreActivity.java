/*
 * Shows a paged list of contacts and groups that match a search keyword, and lets the user pick a
 * target to forward messages to. Each page is fetched on a worker thread by getAddress, and the
 * response is applied on the UI thread, which adds the rows and refreshes the adapter. A tap
 * either adds the row to peerMap and returns it to the caller (multi-select), or opens
 * ForwardDialog for that one peer. Confirming that dialog queues one SendMessageTask per message
 * per peer on taskQueue. page and isLoading are shared by the scroll listener, onResume and the
 * fetch callbacks.
 */
package com.tencent.qcloud.uikit.business;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.api.StatusBarUtils;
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
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

public class ImFriendSearchMoreActivity extends Activity {
    private ListView list;
    private ArrayList<Address> friendArrayList;

    /**
     * 解析分页-已请求的页数
     */
    private int page = 1;
    /**
     * True while a page request is in flight. It is set before the worker thread starts and
     * cleared on the UI thread in both callbacks, so the scroll listener does not start a second
     * fetch in the meantime.
     */
    private boolean isLoading;
    private ImFriendSearchMoreActivity mImFriendSearchMoreActivity;
    private AddressAdapter addressAdapter;

    /**
     * Payload for a single forward, used when isSinger is true.
     */
    private String messageInfo;
    /**
     * Payloads for a multi-message forward. messageTypeList and videoUrlList are read at the same
     * index as this list.
     */
    private ArrayList<String> messageInfoList;
    private Integer messageType;
    private ArrayList<Integer> messageTypeList;
    private String toUser;
    private String videoShot;
    private ArrayList<String> videoUrlList;
    private ForwardDialog forwardDialog;
    private TaskQueue taskQueue;
    /**
     * Running task id. It is reset to 0 on each confirm and goes up by one for every queued task.
     */
    int num = 0;
    /**
     * Chooses between the single payload (messageInfo and messageType) and the list payloads, both
     * when the dialog is built and when tasks are queued.
     */
    private boolean isSinger;

    /**
     * Targets the caller has already picked, taken from the peers extra. Multi-select adds to this
     * map and sends the whole map back.
     */
    private LinkedHashMap<String, ImUserInfo> peerMap;


    /**
     * 是否多选，如果是多选，不是点击就发消息，而是返回过去
     */
    private boolean isMultiple;
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_friend_search_more);
        mImFriendSearchMoreActivity = this;
        StatusBarUtils.setWindowStatusBarColor(mImFriendSearchMoreActivity, R.color.topcoloryellow);
        Intent it = getIntent();
        if (it.getSerializableExtra("friendArrayList") == null) {
            this.finish();
        }
        messageInfo = it.getStringExtra("messageInfo");
        // An absent extra yields 0.
        messageType = it.getIntExtra("messageType", 0);
        toUser = it.getStringExtra("toUser");
        videoShot = it.getStringExtra("videoShot");
        videoUrlList = it.getStringArrayListExtra("videoUrlList");

        // The caller must supply the peers extra, because its map is used directly.
        MapIntent mapIntent = (MapIntent) it.getSerializableExtra("peers");
        peerMap = mapIntent.getMap();

        isMultiple = it.getBooleanExtra("isMultiple", false);
        taskQueue = new TaskQueue(1);
        taskQueue.start();
        messageInfoList = it.getStringArrayListExtra("messageInfoList");
        messageTypeList = it.getIntegerArrayListExtra("messageTypeList");

        // The second check wins. With no messageInfoList, isSinger is true even when messageInfo
        // is also missing. With both extras present it keeps its default of false, so the list
        // payload is used.
        if (messageInfo == null) {
            isSinger = false;
        }
        if (messageInfoList == null) {
            isSinger = true;
        }
        // Sent as the search term in every page request.
        keyword = it.getStringExtra("keyword");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImFriendSearchMoreActivity.this.finish();
            }
        });
        list = (ListView) findViewById(R.id.list);

        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Paging is only checked when row 0 is not the first visible row.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = list.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                    }
                } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    // The next page loads only when the last row's bottom sits exactly at the
                    // list's bottom edge and no fetch is running. page is raised before the thread
                    // starts, so getAddress asks for the new page.
                    View lastVisibleItemView = list.getChildAt(list.getChildCount() - 1);
                    if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == list.getHeight() && !isLoading) {
                        isLoading = true;
                        page++;
                        // The request is built off the UI thread, and its results come back
                        // through runOnUiThread.
                        new Thread() {
                            @Override
                            public void run() {
                                getAddress();
                            }
                        }.start();
                    }
                }
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 0 rows are sent as C2C and type 1 rows as Group. A tap on a row of any
                // other type does nothing.
                if (friendArrayList.get(position).getType() == 0) {
                    if (isMultiple) {
                        ImUserInfo imUserInfo = new ImUserInfo();
                        imUserInfo.setPeer(friendArrayList.get(position).getDuoke_id());
                        imUserInfo.setGroup(false);
                        imUserInfo.setNick_name(friendArrayList.get(position).getNick_name());
                        imUserInfo.setFaceUrl(friendArrayList.get(position).getAvatar_url());
                        // The map is keyed by peer id, so picking a target that is already
                        // selected replaces its entry instead of adding a duplicate.
                        peerMap.put(imUserInfo.getPeer(), imUserInfo);

                        Intent it = new Intent();
                        MapIntent mapIntent = new MapIntent();
                        mapIntent.setMap(peerMap);
                        it.putExtra("peers", mapIntent);
                        // Result code 1002 carries the updated map back in the peers extra.
                        setResult(1002, it);
                        ImFriendSearchMoreActivity.this.finish();
                    } else {
                        // A one-entry map of peer id to session type goes down the same dialog
                        // path that handles several targets.
                        HashMap<String, String> map = new HashMap<>();
                        map.put(friendArrayList.get(position).getDuoke_id(), "C2C");
                        showforwardDialog(map);
                    }

                } else if (friendArrayList.get(position).getType() == 1) {
                    if (isMultiple) {
                        ImUserInfo imUserInfo = new ImUserInfo();
                        imUserInfo.setPeer(friendArrayList.get(position).getDuoke_id());
                        imUserInfo.setGroup(true);
                        imUserInfo.setNick_name(friendArrayList.get(position).getNick_name());
                        imUserInfo.setFaceUrl(friendArrayList.get(position).getAvatar_url());
                        peerMap.put(imUserInfo.getPeer(), imUserInfo);

                        Intent it = new Intent();
                        MapIntent mapIntent = new MapIntent();
                        mapIntent.setMap(peerMap);
                        it.putExtra("peers", mapIntent);
                        setResult(1002, it);
                        ImFriendSearchMoreActivity.this.finish();
                    } else {
                        HashMap<String, String> map = new HashMap<>();
                        map.put(friendArrayList.get(position).getDuoke_id(), "Group");
                        showforwardDialog(map);
                    }

                }


            }
        });
    }

    /**
     * Requests the search results for the value of page at call time. The session code comes from
     * the pinpinke preferences. The map returned by BaseMap.getMapAll replaces params before it is
     * signed.
     */
    private void getAddress() {
        SharedPreferences sp = this.getSharedPreferences("pinpinke", this.MODE_PRIVATE);
        String code = sp.getString("code", "");
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("keyword", keyword);
        params.put("page", String.valueOf(page));
        params = BaseMap.getMapAll(params, mImFriendSearchMoreActivity);
        try {
            // The sign is computed last so it covers every other parameter. If encoding fails, the
            // request goes out without a sign.
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Posts to the url string resource followed by /address.
        HttpSenderPlus.getInstance().doPost(mImFriendSearchMoreActivity, getResources().getString(R.string.url),
                "/address", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The flag is cleared before parsing, so a malformed response
                                // still lets a later scroll fetch again.
                                isLoading = false;
                                try {
                                    // fastjson turns the list array inside the response object
                                    // into Address rows. A missing list key throws JSONException
                                    // and leaves the rows as they were.
                                    ArrayList<Address> friendArrayListJson = (ArrayList<Address>) JSON
                                            .parseArray(new JSONObject(data).getString("list"), Address.class);
                                    // Page 1 starts a fresh list, both on the first load and after
                                    // onResume. Later pages add to it: page 3, for example, puts
                                    // its rows after those of pages 1 and 2.
                                    if (page == 1) {
                                        friendArrayList = new ArrayList<>();
                                    }
                                    friendArrayList.addAll(friendArrayListJson);
                                    // The adapter is created once and afterwards is handed the
                                    // grown list.
                                    if (addressAdapter == null) {
                                        addressAdapter = new AddressAdapter(mImFriendSearchMoreActivity, friendArrayList);
                                        list.setAdapter(addressAdapter);
                                    } else {
                                        addressAdapter.setNotifyDataSetChanged(friendArrayList);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isLoading = false;
                                // The failure text is shown as a short toast.
                                ToastUtil.getInstance()._short(mImFriendSearchMoreActivity, msg);
                            }
                        });
                    }
                });
    }

    /**
     * Opens the forward dialog for a map of peer id to session type and queues the sends when the
     * user confirms. An empty map shows nothing.
     */
    private void showforwardDialog(HashMap<String, String> map) {
        if (map.size() > 0) {
            // A new dialog is created on each call, and the field keeps the latest one so
            // onDestroy can dismiss it.
            forwardDialog = new ForwardDialog(mImFriendSearchMoreActivity, R.style.custom_dialog2);
            forwardDialog.setVideoShot(videoShot);
            forwardDialog.setPeers(map);
            // The dialog gets the same payload that onConfirm will send, single or list, as chosen
            // by isSinger.
            if (isSinger) {
                forwardDialog.setMessageInfo(messageInfo);
                forwardDialog.setMessageType(messageType);
            } else {
                forwardDialog.setMessageInfoList(messageInfoList);
                forwardDialog.setMessageTypeList(messageTypeList);
            }
            forwardDialog.show();
            WindowManager.LayoutParams params = forwardDialog.getWindow().getAttributes();
            params.width = UIUtils.getPxByDp(280);
            forwardDialog.getWindow().setAttributes(params);
            forwardDialog.setDismissCallBack(new ForwardDialog.DismissCallBack() {
                @Override
                public void onCanncel() {

                }

                @Override
                public void onConfirm(HashMap<String, String> peers, String msgPlus) {
                    // A progress dialog that cannot be cancelled is shown and handed to every task
                    // model queued below.
                    final SendMsgDialog sendMsgDialog = new SendMsgDialog(mImFriendSearchMoreActivity, R.style.custom_dialog2);
                    sendMsgDialog.setText("正在发送");
                    sendMsgDialog.setCancelable(false);
                    sendMsgDialog.show();
                    // Task ids restart at 0 for each confirm.
                    num = 0;
                    if (isSinger) {
                        int size = peers.size();
                        // msgPlus must not be null here. A non-empty msgPlus adds one extra text
                        // message per peer.
                        if (!msgPlus.isEmpty() && !msgPlus.equals("")) {
                            // With 2 peers and an extra text, size is 3. The first peer's tasks
                            // get ids 0 and 1 and the second peer's get 2 and 3, all with maxId 3.
                            size = peers.size() + 1;
                        }
                        for (Map.Entry<String, String> s : peers.entrySet()) {
                            TaskModel taskModel = new TaskModel();
                            taskModel.setId(num);
                            taskModel.setMsgId(0);
                            taskModel.setMaxId(size);
                            taskModel.setMessageInfo(messageInfo);
                            taskModel.setMessageType(messageType);
                            taskModel.setC2cOrGroup(s.getValue());
                            taskModel.setPeer(s.getKey());
                            taskModel.setSendMsgDialog(sendMsgDialog);
                            taskModel.setContext(mImFriendSearchMoreActivity);
                            taskModel.setMsgPlus(msgPlus);
                            taskModel.setToUser(toUser);
                            taskModel.setVideoShot(videoShot);
                            SendMessageTask sendMessageTask = new SendMessageTask(taskModel);
                            taskQueue.add(sendMessageTask);
                            num++;

                            if (!msgPlus.isEmpty() && !msgPlus.equals("")) {
                                TaskModel plusTaskModel = new TaskModel();
                                plusTaskModel.setId(num);
                                plusTaskModel.setMaxId(size);
                                // The extra text goes out as type 0, queued right after that
                                // peer's main message.
                                plusTaskModel.setMessageInfo(msgPlus);
                                plusTaskModel.setMessageType(0);
                                plusTaskModel.setC2cOrGroup(s.getValue());
                                plusTaskModel.setPeer(s.getKey());
                                plusTaskModel.setSendMsgDialog(sendMsgDialog);
                                plusTaskModel.setContext(mImFriendSearchMoreActivity);
                                plusTaskModel.setMsgPlus(msgPlus);
                                plusTaskModel.setToUser(toUser);
                                plusTaskModel.setVideoShot(videoShot);
                                SendMessageTask plusSendMessageTask = new SendMessageTask(plusTaskModel);
                                taskQueue.add(plusSendMessageTask);
                                num++;
                            }
                        }
                    } else {
                        int msgSize = 0;
                        for (Map.Entry<String, String> s : peers.entrySet()) {
                            for (int i = 0; i < messageInfoList.size(); i++) {
                                // With 2 peers, 3 messages and an extra text, msgSize is 2*3+2=8
                                // and the ids run from 0 to 7: each peer's three messages, then
                                // its extra text. msgSize is only set inside this loop, so an
                                // empty messageInfoList leaves it at 0.
                                msgSize = peers.size() * messageInfoList.size();
                                if (!msgPlus.isEmpty() && !msgPlus.equals("")) {
                                    msgSize = msgSize + peers.size();
                                }
                                TaskModel taskModel = new TaskModel();
                                taskModel.setId(num);
                                taskModel.setMsgId(i);
                                taskModel.setMaxId(msgSize);
                                taskModel.setMessageInfo(messageInfoList.get(i));
                                // messageTypeList and videoUrlList are read at index i, so both
                                // must be at least as long as messageInfoList.
                                taskModel.setMessageType(messageTypeList.get(i));
                                taskModel.setC2cOrGroup(s.getValue());
                                taskModel.setPeer(s.getKey());
                                taskModel.setSendMsgDialog(sendMsgDialog);
                                taskModel.setContext(mImFriendSearchMoreActivity);
                                taskModel.setMsgPlus(msgPlus);
                                taskModel.setToUser(toUser);
                                taskModel.setVideoShot(videoUrlList.get(i));
                                SendMessageTask sendMessageTask = new SendMessageTask(taskModel);
                                taskQueue.add(sendMessageTask);
                                num++;
                            }

                            if (!msgPlus.isEmpty() && !msgPlus.equals("")) {
                                // This peer's extra text follows its list messages, sent as type 0
                                // with no video shot set.
                                TaskModel taskModel = new TaskModel();
                                taskModel.setId(num);
                                taskModel.setMaxId(msgSize);
                                taskModel.setMessageInfo(msgPlus);
                                taskModel.setMessageType(0);
                                taskModel.setC2cOrGroup(s.getValue());
                                taskModel.setPeer(s.getKey());
                                taskModel.setSendMsgDialog(sendMsgDialog);
                                taskModel.setContext(mImFriendSearchMoreActivity);
                                taskModel.setMsgPlus(msgPlus);
                                taskModel.setToUser(toUser);
                                SendMessageTask sendMessageTask = new SendMessageTask(taskModel);
                                taskQueue.add(sendMessageTask);
                                num++;
                            }
                        }


                    }
                    taskQueue.start();
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 1, which replaces the row list. isLoading
        // is set first so a scroll cannot start a second fetch alongside this one.
        page = 1;
        isLoading = true;
        new Thread() {
            @Override
            public void run() {
                getAddress();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so its window does not outlive the activity.
        if (forwardDialog != null) {
            forwardDialog.dismiss();
        }
    }
}
