/*
 * Shows a list of IM conversations as targets for forwarding one or several messages, with a
 * single tap, a multi-select mode or a search screen. onCreate reads the message payload from the
 * Intent and shows a loading spinner, then builds the list 500 ms later. Every pick goes through
 * showforwardDialog. On confirm, that dialog either posts over HTTP via sendmsg when the peer is
 * "mijian999", or queues one SendMessageTask per message per peer on a TaskQueue. Selections made
 * in the search screen come back through onActivityResult and are merged into the adapter's peer
 * map, and onDestroy stops the queue.
 */
package com.talvirio.pdk.activity.Im;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.uikit.api.StatusBarUtils;
import com.tencent.qcloud.uikit.business.ImFriendSearchActivity;
import com.tencent.qcloud.uikit.business.ImUserInfo;
import com.tencent.qcloud.uikit.business.chat.c2c.presenter.DatabaseOpenHelper;
import com.tencent.qcloud.uikit.business.chat.model.MessageInfoTuiJianRen;
import com.tencent.qcloud.uikit.business.dialog.ForwardDialog;
import com.tencent.qcloud.uikit.business.dialog.SendMsgDialog;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.uikit.common.utils.Account;
import com.tencent.qcloud.uikit.common.utils.CutomUtil;
import com.tencent.qcloud.uikit.common.utils.MQThread.SendMessageTask;
import com.tencent.qcloud.uikit.common.utils.MQThread.TaskModel;
import com.talvirio.pdk.dialog.MQThread.TaskQueue;
import com.tencent.qcloud.uikit.common.utils.MapIntent;
import com.tencent.qcloud.uikit.common.utils.UIUtils;
import com.tencent.qcloud.uikit.operation.view.ChatActivity;
import com.talvirio.pdk.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

import rx.com.httpsender.HttpSenderPlus;

/**
 * The payload fields are set once in onCreate and are only read afterwards, by the search, dialog
 * and send code.
 */
public class NearListActivity extends Activity {
     //是否显示推荐人
     private boolean canTJR = true;
     //判断是否是多分享还是单条分享
     private boolean isSinger = true;

    /**
     * Taken from the Intent and only passed on, to the search screen and into each TaskModel.
     */
    private String toUser;
    private String videoShot;
    private String videoUrl;
    private String messageInfo;
    /**
     * Boxed so that the null check in onCreate is possible. getIntExtra supplies -1 when the extra
     * is absent, and a one-element messageTypeList overwrites it.
     */
    private Integer messageType;
    /**
     * Parallel lists for multi-message forwarding: entry i of messageInfoList pairs with entry i
     * of messageTypeList and, when present, of videoUrlList.
     */
    private ArrayList<String> messageInfoList;
    private ArrayList<Integer> messageTypeList;
    private ArrayList<String> videoUrlList;

    private boolean isTuiJianRen;//判断点击的是否是推荐人
    
    /**
     * Image downloaded by sendmsg for type 1024, kept in a field so that the success callback can
     * recycle it after the upload.
     */
    private Bitmap bitmap;
    private boolean toUserIsGroup;
    /**
     * Rebuilt on every confirm with argument 1; onDestroy stops whichever queue is current.
     */
    private TaskQueue taskQueue;
    /**
     * Running task id, reset to 0 on each confirm and incremented once per queued task, so ids run
     * from 0 to n-1.
     */
    private int num;

    
    private View rl_loading;
    
    /**
     * Self reference used inside the anonymous listeners and callbacks.
     */
    NearListActivity mNearListActivity;
    
    private TextView tv_duoxuan;
    
    private RecyclerView rv_near_list;
    private NearListAdapter mNearListAdapter;
    
    
    /**
     * Change this only through setMultiple, so that the button text and the adapter mode stay in
     * step with it.
     */
    boolean isMultiple = false;
    
    private LinkedHashMap<String, ImUserInfo> userMap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_near_list);
		
		mNearListActivity=this;
		StatusBarUtils.setWindowStatusBarColor(mNearListActivity, R.color.topcoloryellow);
        
        Intent it = getIntent();
        toUser = it.getStringExtra("toUser");
        toUserIsGroup = it.getBooleanExtra("toUserIsGroup", false);//获取对方是否是群
        videoShot = it.getStringExtra("videoShot");//视频第一帧图片路径
        videoUrl = it.getStringExtra("videoUrl");//视频路径
        
        messageInfo = it.getStringExtra("messageInfo");
        messageType = it.getIntExtra("messageType", -1);
        messageInfoList = it.getStringArrayListExtra("messageInfoList");
        messageTypeList = it.getIntegerArrayListExtra("messageTypeList");
        videoUrlList = it.getStringArrayListExtra("videoUrlList");
        
        // A one-element list is treated as a single message: its entry moves into messageType and
        // messageInfo and both lists become null, so later code takes the single-message path.
        // videoUrlList is left as it is.
        if(messageTypeList != null&&messageTypeList.size()==1){
     	   messageType=messageTypeList.get(0);
     	   messageInfo=messageInfoList.get(0);
     	   messageTypeList=null;
     	   messageInfoList=null;
        }
        // canTJR is passed to the adapter. It is cleared when several messages are forwarded or
        // when the single message has type 64.
        if(messageTypeList != null){
     	   canTJR=false;
        }
        if(messageType!=null&&messageType==64){
     	   canTJR=false;
        }
        // isSinger ends false only when messageInfo is null and messageInfoList is not. If both
        // are set the single message wins, and if both are null isSinger stays true.
        if(messageInfo==null){
     	   isSinger=false; 
        }
        if(messageInfoList==null){
     	   isSinger=true;
        }
        
        // The list is built 500 ms later on the main thread, so the spinner appears first.
        // mNearListAdapter stays null until then, which is why the click handlers below check it.
        showLoading();
        
        new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				initChatList();
			}
		}, 500);
        
        tv_duoxuan = (TextView) findViewById(R.id.tv_duoxuan);
        tv_duoxuan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The click is ignored only when multi-select is on, the adapter exists and
				// nothing is picked; otherwise it toggles the mode. Example: in multi mode with 2
				// peers picked, a click leaves multi mode and opens the forward dialog for those 2
				// peers.
				if(!isMultiple||mNearListAdapter==null||mNearListAdapter.getPeerMap().size()>0){
					setMultiple(!isMultiple);
					if(!isMultiple&&mNearListAdapter!=null){
						LinkedHashMap<String, ImUserInfo> users=mNearListAdapter.getPeerMap();
						HashMap<String, String> sendUsers=new HashMap<>();
						for(Map.Entry<String, ImUserInfo> map:users.entrySet()){
							// The strings "Group" and "C2C" are what ForwardDialog and TaskModel
							// receive as the c2cOrGroup value.
							sendUsers.put(map.getKey(), map.getValue().isGroup() ? "Group" : "C2C");
						}
						isTuiJianRen=false;
						showforwardDialog(sendUsers);
						// The selection is cleared once the dialog is open; the dialog was handed
						// the separate sendUsers map.
						mNearListAdapter.getPeerMap().clear();
		    			mNearListAdapter.clearSelector();
					}
				} 
			}
		});
     
        LinearLayout ll_search = (LinearLayout) findViewById(R.id.ll_search);
        ll_search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The search screen gets the current selection and the full payload, and its
				// results come back through onActivityResult under request code 200.
				Intent it = new Intent(mNearListActivity, ImFriendSearchActivity.class);
				MapIntent mapIntent = new MapIntent();
				mapIntent.setMap(mNearListAdapter!=null?mNearListAdapter.getPeerMap():new LinkedHashMap<String, ImUserInfo>());
				it.putExtra("peers", mapIntent);
				it.putExtra("isMultiple", isMultiple);
				it.putExtra("messageInfo", messageInfo);
         		it.putExtra("messageType", messageType);
         		it.putExtra("messageInfoList", messageInfoList);
         		it.putExtra("messageTypeList",messageTypeList);
         		if(videoUrlList != null)
         		it.putExtra("videoUrlList", videoUrlList);
         		it.putExtra("toUser", toUser);
         		it.putExtra("videoShot", videoShot);
         		
         		startActivityForResult(it, 200);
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
	 * Entering multi mode shows "完成" in grey until something is picked; leaving it restores "多选"
	 * in blue. The adapter is updated only if it already exists.
	 */
	private void setMultiple(boolean isMultiple){
		if(isMultiple){
			tv_duoxuan.setText("完成");
			tv_duoxuan.setTextColor(Color.parseColor("#cccccc"));
		}else{
			tv_duoxuan.setText("多选");
			tv_duoxuan.setTextColor(Color.parseColor("#1DA0F3"));
		}
		if(mNearListAdapter!=null){
			mNearListAdapter.setMultiple(isMultiple);
		}
		this.isMultiple=isMultiple;
	}
	
	
	
	private void initChatList(){
		
		// 获取会话列表，过滤掉推荐人、管理员、系统和房间会话
        List<TIMConversation> listTemp = TIMManager.getInstance().getConversationList();
        ArrayList<ImUserInfo> imUserInfos=new ArrayList<>();
        // A conversation is kept unless its peer equals "mijian999" or one of the first four
        // entries of Account.adminAccount or Account.adminTempAccount, its type name is "System",
        // or its peer contains "room_".
        for (int i = 0; i < listTemp.size(); i++) {
        	if(!listTemp.get(i).getPeer().equals("mijian999")&&!listTemp.get(i).getPeer().equals(Account.adminAccount[0])&&!listTemp.get(i).getPeer().equals(Account.adminTempAccount[0])
        			&&!listTemp.get(i).getPeer().equals(Account.adminAccount[1])&&!listTemp.get(i).getPeer().equals(Account.adminTempAccount[1])
        			&&!listTemp.get(i).getPeer().equals(Account.adminAccount[2])&&!listTemp.get(i).getPeer().equals(Account.adminTempAccount[2])
        			&&!listTemp.get(i).getPeer().equals(Account.adminAccount[3])&&!listTemp.get(i).getPeer().equals(Account.adminTempAccount[3])
   					&&!listTemp.get(i).getType().name().equals("System")&&!listTemp.get(i).getPeer().contains("room_")){

        		// The nick name starts empty, and any conversation type other than C2C is marked
        		// as a group.
        		ImUserInfo imUserInfo=new ImUserInfo();
        		imUserInfo.setNick_name("");
        		imUserInfo.setGroup(listTemp.get(i).getType() != TIMConversationType.C2C);
        		imUserInfo.setPeer(listTemp.get(i).getPeer());
        		
        		imUserInfos.add(imUserInfo);
        		
        	}
        	
			
        }
        
        // Runs on the main thread from the delayed Runnable, so the views can be touched here
        // directly.
        setmNearListAdapter(imUserInfos);
        
	}
	
	
	
	/**
	 * Hides the spinner, creates the adapter with the canTJR flag, sets an empty View as its
	 * header and installs both callbacks.
	 */
	private void setmNearListAdapter(ArrayList<ImUserInfo> imUserInfos){
		 hideLoaing();
		 rv_near_list=(RecyclerView) findViewById(R.id.rv_near_list);
			rv_near_list.setLayoutManager(new LinearLayoutManager(this));
			mNearListAdapter=new NearListAdapter(this, imUserInfos);
			mNearListAdapter.setCanTJR(canTJR);
			rv_near_list.setAdapter(mNearListAdapter);
			 mNearListAdapter.setHeaderView(new View(this));
			 mNearListAdapter.setOnCallback(new NearListAdapter.OnCallback() {
				
				@Override
				public void onUserClick(ImUserInfo imUserInfo) {
					// A single tap forwards to just that peer. isTuiJianRen is set from the peer
					// id, so confirm takes the HTTP path for "mijian999" and the task queue for
					// anyone else.
					HashMap<String, String> sendUser = new HashMap<>();
					sendUser.put(imUserInfo.getPeer(), imUserInfo.isGroup() ? "Group" : "C2C");
					if(imUserInfo.getPeer().equals("mijian999")){
						isTuiJianRen=true;
					}else{
						isTuiJianRen=false;
					}
					showforwardDialog(sendUser);
				}
			});
			 
			 mNearListAdapter.setOnCbCallBack(new NearListAdapter.OnCbCallBack() {
				@Override
				public void OnCBClick() {
					// Runs after each checkbox change: the button is grey while nothing is picked
					// and dark once at least one peer is picked.
					if (mNearListAdapter.getPeerMap().size() <= 0) {
						tv_duoxuan.setTextColor(Color.parseColor("#cccccc"));
					}else{
						tv_duoxuan.setTextColor(Color.parseColor("#4E4E4E"));
					}
				}
			 });
			
	}
	
    
    /**
     * Does nothing for an empty map. Depending on isSinger, the dialog gets either the single
     * message or the parallel lists, along with videoShot and any videoUrlList.
     */
    private void showforwardDialog(HashMap<String, String> peers) {
        if (peers.size() > 0) {
            ForwardDialog forwardDialog = new ForwardDialog(NearListActivity.this, R.style.custom_dialog2);
            forwardDialog.setVideoShot(videoShot);
            if(videoUrlList != null)
           	 forwardDialog.setVideoUrlList(videoUrlList);
            forwardDialog.setPeers(peers);
            if(isSinger){
           	 forwardDialog.setMessageInfo(messageInfo);
           	 forwardDialog.setMessageType(messageType);
            }else{
           	 forwardDialog.setMessageInfoList(messageInfoList);
           	 forwardDialog.setMessageTypeList(messageTypeList);
            }
            forwardDialog.show();
            
            // The 280 dp width is applied after show(), once the dialog's window attributes are in
            // place.
            WindowManager.LayoutParams params =
                    forwardDialog.getWindow().getAttributes();
            params.width = UIUtils.getPxByDp(280);
            forwardDialog.getWindow().setAttributes(params);
            forwardDialog.setDismissCallBack(new ForwardDialog.DismissCallBack() {
                @Override
                public void onCanncel() {

                }

                @Override
                public void onConfirm(final HashMap<String, String> peers,final String msgPlus) {
                	// A fresh queue is built for each confirm, and it is the one that onDestroy
                	// stops.
                	taskQueue =new TaskQueue(1);
                	
                	if(isTuiJianRen){
                		// The "mijian999" path sends on a background thread because sendmsg may
                		// download an image. needOpenAct marks the last send: with an empty
                		// msgPlus the message itself is last; otherwise msgPlus follows as type 0,
                		// and that second send opens the chat on success.
                		new Thread(){
                			public void run() {
                				boolean needOpenAct=false;
                				if(msgPlus.length()<=0){
                					needOpenAct=true;
                				}
                			
                				sendmsg(messageInfo, messageType,needOpenAct);
                				if(msgPlus.length()>0&&!needOpenAct){
                					sendmsg(msgPlus, 0,true);
                				}
                			};
                		}.start();
	                	
                	}else{
                		// The user cannot cancel the progress dialog; the same dialog instance is
                		// handed to every task.
                		final SendMsgDialog sendMsgDialog = new SendMsgDialog(mNearListActivity, R.style.custom_dialog2);
                		sendMsgDialog.setText("正在发送");
                		sendMsgDialog.setCancelable(false);
                		sendMsgDialog.show();
                		
                		 num =0;
                		if(isSinger){
                			// Single message: each peer gets the message, followed by msgPlus as
                			// type 0 when msgPlus is non-empty. Example: 3 peers and a non-empty
                			// msgPlus give size 6 and ids 0 to 5, with each peer's message on an
                			// even id and its extra text on the next odd id.
                			int size=peers.size();
                			if(!msgPlus.isEmpty()&& !msgPlus.equals("")){			
                				size = (peers.size()*2);
                			}
                			for(Map.Entry<String , String> s : peers.entrySet()){
                				
                				TaskModel taskModel=new TaskModel();
                				taskModel.setId(num);
                				taskModel.setMsgId(0);
                				taskModel.setMaxId(size);
                				taskModel.setMessageInfo(messageInfo);
                				taskModel.setMessageType(messageType);
                				taskModel.setC2cOrGroup(s.getValue());
                				taskModel.setPeer(s.getKey());
                				taskModel.setSendMsgDialog(sendMsgDialog);
                				taskModel.setContext(mNearListActivity);
                				taskModel.setMsgPlus(msgPlus);
                				taskModel.setToUser(toUser);
                				taskModel.setVideoShot(videoShot);
                				SendMessageTask task=new SendMessageTask(taskModel);
                	    		
                	    		
                	    		taskQueue.add(task);
                				num++;
                				if(!msgPlus.isEmpty()&& !msgPlus.equals("")){
                    				TaskModel taskModel1 = new TaskModel();
                    				taskModel1.setId(num);
                    				taskModel1.setMaxId(size);
                    				taskModel1.setMessageInfo(msgPlus);
                    				taskModel1.setMessageType(0);
                    				taskModel1.setC2cOrGroup(s.getValue());
                    				taskModel1.setPeer(s.getKey());
                    				taskModel1.setSendMsgDialog(sendMsgDialog);
                    				taskModel1.setContext(mNearListActivity);
                    				taskModel1.setMsgPlus(msgPlus);
                    				taskModel1.setToUser(toUser);
                    				taskModel1.setVideoShot(videoShot);
                    				SendMessageTask task1=new SendMessageTask(taskModel1);
                    				
                    				taskQueue.add(task1);
                    				num++;
                				}
                				
                			}
                		}else{
                			// Multiple messages: each peer gets every list entry in order, then
                			// msgPlus if it is non-empty. Example: 2 peers, 3 messages and a
                			// msgPlus give msgSize 8 and ids 0 to 7, four per peer. With an empty
                			// messageInfoList the inner loop never runs and msgSize stays 0.
                			int msgSize=0;
                			for(Map.Entry<String , String> s : peers.entrySet()){
                			
                				for (int i = 0; i < messageInfoList.size(); i++) {
                					msgSize=(peers.size()*messageInfoList.size());
                					if(!msgPlus.isEmpty()&& !msgPlus.equals("")){
                						msgSize=(msgSize+peers.size());
                    				}
                					TaskModel taskModel=new TaskModel();
                					taskModel.setId(num);
                					taskModel.setMsgId(i);
                					taskModel.setMaxId(msgSize);
                					taskModel.setMessageInfo(messageInfoList.get(i));
                					taskModel.setMessageType(messageTypeList.get(i));
                					taskModel.setC2cOrGroup(s.getValue());
                					taskModel.setPeer(s.getKey());
                					taskModel.setSendMsgDialog(sendMsgDialog);
                					taskModel.setContext(mNearListActivity);
                					taskModel.setMsgPlus(msgPlus);
                					taskModel.setToUser(toUser);
                					// Entry i of videoUrlList becomes the task's videoShot, so
                					// when that list is present it must be at least as long as
                					// messageInfoList.
                					if(videoUrlList != null)
                					taskModel.setVideoShot(videoUrlList.get(i));
                					SendMessageTask task=new SendMessageTask(taskModel);
                					
                					
                					taskQueue.add(task);
                					num++;
    							}
                				if(!msgPlus.isEmpty()&& !msgPlus.equals("")){
                					TaskModel taskModel=new TaskModel();
                					taskModel.setId(num);
                					taskModel.setMaxId(msgSize);
                					taskModel.setMessageInfo(msgPlus);
                					taskModel.setMessageType(0);
                					taskModel.setC2cOrGroup(s.getValue());
                					taskModel.setPeer(s.getKey());
                					taskModel.setSendMsgDialog(sendMsgDialog);
                					taskModel.setContext(mNearListActivity);
                					taskModel.setMsgPlus(msgPlus);
                					taskModel.setToUser(toUser);
                					SendMessageTask task=new SendMessageTask(taskModel);
                					
                					taskQueue.add(task);
                					num++;
                    			}
	            				
                			}
                			
                    		
                		}
                		// The queue starts only after every task for every peer has been added.
                		taskQueue.start();
                		
                	}
					
                    
                }
            });
        }
    }
    
  	/**
  	 * Posts one message to the "/sendmsg" endpoint. The IM type maps to a type string: 0 to "0",
  	 * 32 and 1024 to "1", 768 to "2" and 1280 to "4". Any other value stays "0", and its text is
  	 * sent unchanged.
  	 */
  	private void sendmsg(final String messageInfo,final Integer messageType,final boolean needOpenAct){
    	SharedPreferences sharedPreferences = getSharedPreferences("pinpinke", MODE_PRIVATE); //私有数据
   		// The stored "code" is sent with every request, and it is empty if it was never saved.
   		String code = sharedPreferences.getString("code", "");
           String type = "0";
           switch (messageType){
               case 0:
                   type = "0";
                   break;
               case 32:
            	   type = "1";
                   break;
               case 1024:
                   type = "1";
                   break;
               case 768:
                   type = "2";
                   break;
               case 1280:
                   type = "4";
                   break;
           }

   		Map<String ,String > params = new HashMap<>();
		params.put("code", code);
		params.put("type", type);
		JSONObject goods = null;
		// Type "2" and type "4" payloads are Base64-encoded JSON, and only their "goods" or
		// "tuimi" object is sent. A JSON error returns early, so nothing is posted and no toast
		// appears.
		if (type.equals("2")){
			try {
				String base64Str = new String(Base64.decode(messageInfo.getBytes(), Base64.NO_WRAP));
	    		JSONObject chatinfo = new JSONObject(base64Str);
	    		goods = chatinfo.getJSONObject("goods");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			params.put("text", goods.toString());
		}else if(type.equals("1")) {
			// 图片消息下载后压缩上传，其余按原文 Base64 编码
			if(messageType==1024){
				// The message text is used as an image URL. The download blocks the calling
				// thread, and a failed download ends the send without any notice.
				bitmap = GetImageInputStream(messageInfo);
				if(bitmap==null){
					return;
				}
					// Re-encoded as JPEG at quality 50 before being Base64-encoded into the "text"
					// parameter.
					String base64Str = bitmapToBase64Low(bitmap);
					params.put("text", base64Str);
			}else{
				params.put("text",CutomUtil.getInstance().makeBase64(messageInfo));
			}
		}else if (type.equals("4")){
			try {
				String base64Str = new String(Base64.decode(messageInfo.getBytes(), Base64.NO_WRAP));
	    		JSONObject chatinfo = new JSONObject(base64Str);
	    		goods = chatinfo.getJSONObject("tuimi");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			params.put("text", goods.toString());
		}else {
			params.put("text", messageInfo);
		}
		
		// Common parameters from BaseMap are merged in before signing, so the sign covers them. If
		// signing throws, the request is still posted, but without a "sign" entry.
		params = BaseMap.getMapAll(params,mNearListActivity);
		try {
			params.put("sign", HttpConBase.createSign(params));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Final copy so that the callback below can read the mapped type.
		final String finalType = type;
		HttpSenderPlus.getInstance().doPost(mNearListActivity, getResources().getString(R.string.url), "/sendmsg", params, new HttpSenderPlus.HttpCallBack() {
    		@Override
    		public void onSuccessful(String data) {
    			// Only state "0" stores a local record and reports success. State "1" shows the
    			// muted notice, and any other state does nothing.
    			if(HttpSenderPlus.getInstance().getState().equals("0")){
    				MessageInfoTuiJianRen messageInfoTuiJianRen = new MessageInfoTuiJianRen();
	    			// An image is recorded as the text "[图片]", with its URL kept as the data path.
	    			// The record is marked as sent by the logged-in user and is stamped with the
	    			// current local time.
	    			messageInfoTuiJianRen.setMsgText(finalType.equals("1")?"[图片]":messageInfo);
		            messageInfoTuiJianRen.setMsgType(finalType);
		            messageInfoTuiJianRen.setTmMsgType(messageType);
		            messageInfoTuiJianRen.setDataPath(finalType.equals("1")?messageInfo:null);
		            messageInfoTuiJianRen.setPeer(TIMManager.getInstance().getLoginUser());
		            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		            messageInfoTuiJianRen.setDatetime(df.format(new Date()));
		            if(finalType.equals("2"))messageInfoTuiJianRen.setGoodsTitel(CutomUtil.getMessageInfoTitle1(messageInfo));
		            try {
		            	messageInfoTuiJianRen.setSelf(true);
		                DatabaseOpenHelper.getInstance().save(messageInfoTuiJianRen);
		                runOnUiThread(new Runnable() {
	                        @Override
	                        public void run() {
	                        	ToastUtil.getInstance()._short(mNearListActivity,"转发成功");
	                        	// The bitmap is recycled only after a successful post. After a
	                        	// failure it stays in the field until the next image replaces it.
	                        	if(bitmap != null && !bitmap.isRecycled()){
	                        		bitmap.recycle();
	                                bitmap = null;
	                                System.gc();
	                        	}
		        		    	// Only the final send of a batch opens a one-to-one chat with
		        		    	// "mijian999", resets SendMsgDialog.sendNum and closes this
		        		    	// screen.
		        		    	if(needOpenAct){
		        		    		Intent it = new Intent(NearListActivity.this,ChatActivity.class);
	                                 ChatActivity.isPhoto=false;
	                                 it.putExtra("IS_GROUP", false);
	                                 it.putExtra(
	                                         "INTENT_DATA",
	                                         "mijian999");
	                                 startActivity(it);
	                                 SendMsgDialog.sendNum=0;
	                                 finish();
		        		    	}
	                        }
                        });
		            } catch (DbException e) {
		                // A failed database save is only logged, with no toast and no navigation.
		                e.printStackTrace();
		            }
    			}else if(HttpSenderPlus.getInstance().getState().equals("1")){
    				ToastUtil.getInstance()._short(mNearListActivity,"你已被系统禁言");
    			}
    			
    		}
    		@Override
    		public void onFail(final String msg) {
    			// The failure message from the HTTP layer is shown as a toast on the main thread.
    			runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    	ToastUtil.getInstance()._short(mNearListActivity,msg);
                    }
                });
    		}
    	});
     }
  	
  	/**
  	 * Encodes at JPEG quality 100 with Base64.DEFAULT, which inserts line breaks. Returns null for
  	 * a null bitmap or on an IOException.
  	 */
  	private static String bitmapToBase64(Bitmap bitmap) {
	    String result = null;
	    ByteArrayOutputStream baos = null;
	    try {
	      if (bitmap != null) {
	        baos = new ByteArrayOutputStream();
	        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
	        
	        baos.flush();
	        baos.close();

	        byte[] bitmapBytes = baos.toByteArray();
	        result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
	      }
	    } catch (IOException e) {
	      e.printStackTrace();
	    } finally {
	      try {
	        if (baos != null) {
	          baos.flush();
	          baos.close();
	        }
	      } catch (IOException e) {
	        e.printStackTrace();
	      }
	    }
	    return result;
	}
  	/**
  	 * Same as bitmapToBase64 but at JPEG quality 50, which gives a smaller upload; sendmsg uses
  	 * this variant.
  	 */
  	private static String bitmapToBase64Low(Bitmap bitmap) {
	    String result = null;
	    ByteArrayOutputStream baos = null;
	    try {
	      if (bitmap != null) {
	        baos = new ByteArrayOutputStream();
	        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
	        
	        baos.flush();
	        baos.close();

	        byte[] bitmapBytes = baos.toByteArray();
	        result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
	      }
	    } catch (IOException e) {
	      e.printStackTrace();
	    } finally {
	      try {
	        if (baos != null) {
	          baos.flush();
	          baos.close();
	        }
	      } catch (IOException e) {
	        e.printStackTrace();
	      }
	    }
	    return result;
	}
  	/**
  	 * Downloads and decodes an image synchronously, so it must not run on the main thread. Connect
  	 * and read each time out after 6000 ms, and caching is off. Returns null on any exception or
  	 * when the stream cannot be decoded; the finally block closes the stream and disconnects in
  	 * every case.
  	 */
  	public Bitmap GetImageInputStream(String imageurl){  
        HttpURLConnection connection=null; 
        InputStream inputStream=null;
        try {
        	URL url;  
            Bitmap bitmap=null;  
            url = new URL(imageurl);  
            connection = (HttpURLConnection)url.openConnection();  
            connection.setConnectTimeout(6000); //超时设置  
            connection.setReadTimeout(6000);
            connection.setDoInput(true);   
            connection.setUseCaches(false); //设置不使用缓存  
            inputStream = connection.getInputStream();  
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close(); 
            return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(inputStream!=null){
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(connection!=null){
				connection.disconnect();
			}
		}
		return null;  
        
    }
	
	// 显示加载圈 避免刚开始没有数据 空白界面
	private void showLoading() {
	// The spinner scales from zero to full size about its center over 300 ms with an overshoot.
	// fillAfter holds it at full size once the animation ends.
	rl_loading = findViewById(R.id.rl_loading);
	if (rl_loading != null) {
		ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF
			, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setDuration(300);
		scaleAnimation.setInterpolator(new OvershootInterpolator(2f));
		rl_loading.startAnimation(scaleAnimation);
		rl_loading.setVisibility(View.VISIBLE);
		}
	}

	 // 隐藏加载圈
	private void hideLoaing() {
	
		// The 300 ms delay matches the show animation. clearAnimation drops the held fillAfter
		// state before the view is set to GONE.
		rl_loading = findViewById(R.id.rl_loading);
		if (rl_loading != null) {
			new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
		
	                rl_loading.clearAnimation();
	                rl_loading.setVisibility(View.GONE);
            }
        }, 300);
    }
}
	
	/**
	 * Result codes 1001 and 1002 are handled whatever the request code. Only request 100 with
	 * result 200, and request 200 with result 1000, close this screen, both without a transition
	 * animation.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 100&&resultCode == 200){
			finish();
			overridePendingTransition(0, 0);
			return;
		}
		// 1001: the search screen picked one peer, which is forwarded alone through the task-queue
		// path.
		if(resultCode==1001){
			if (null != data) {
				LinkedHashMap<String, String> peers = new LinkedHashMap<>();
            	
            	peers.put(data.getStringExtra("peer"), data.getBooleanExtra("isGroup", false) ? "Group" : "C2C");
            	isTuiJianRen=false;
            	showforwardDialog(peers);
            }
            return;
		}
		// 1002: the search screen returns its selection and the peers it deselected. The new map
		// is the adapter's current picks plus the returned peers, minus the removed ones. Example:
		// current {A}, returned {B} and removed {A} give {B}. Checkboxes are added for new peers
		// and removed for dropped ones, then the merged map replaces the adapter's.
		if(resultCode==1002){
			LinkedHashMap<String, ImUserInfo> usersAll=new LinkedHashMap<>();
			MapIntent mapIntent=(MapIntent) data.getSerializableExtra("peers");
			LinkedHashMap<String, ImUserInfo> users = mapIntent.getMap();
			mapIntent=(MapIntent) data.getSerializableExtra("peerMapRemove");
			LinkedHashMap<String, ImUserInfo> peerMapRemove=null;
			if(mapIntent!=null){
				peerMapRemove=mapIntent.getMap();
			}
			for(Map.Entry<String, ImUserInfo> map:mNearListAdapter.getPeerMap().entrySet()){
				usersAll.put(map.getKey(),map.getValue());
				if(mNearListAdapter.getPeerMap().get(map.getKey())==null){
    				mNearListAdapter.addSelector(map.getValue().getPeer(),map.getValue().isGroup());
    			}
			}
			if(users!=null)
			for(Map.Entry<String, ImUserInfo> map:users.entrySet()){
				usersAll.put(map.getKey(),map.getValue());
				if(mNearListAdapter.getPeerMap().get(map.getKey())==null){
					mNearListAdapter.addSelector(map.getValue().getPeer(),map.getValue().isGroup());
				}
			}
			if(peerMapRemove!=null)
				for(Map.Entry<String, ImUserInfo> map:peerMapRemove.entrySet()){
					usersAll.remove(map.getKey());
					mNearListAdapter.removeSelector(map.getValue().getPeer());
				}
			// The button color follows the merged selection: grey when it is empty, dark
			// otherwise.
			if(usersAll.size()<=0){
				tv_duoxuan.setTextColor(Color.parseColor("#cccccc"));
			}else{
				tv_duoxuan.setTextColor(Color.parseColor("#4E4E4E"));
			}
			mNearListAdapter.setPeerMap(usersAll);
			return;
		}
		if(requestCode == 200&&resultCode == 1000){
			finish();
			overridePendingTransition(0, 0);
			return;
		}
	}
	
	
	 /**
	  * Public so that code outside this class can grey the multi-select button. It does nothing
	  * before onCreate has found the view.
	  */
	 public void setDuoXuanColor(){
    	if(tv_duoxuan!=null){
    		tv_duoxuan.setTextColor(Color.parseColor("#cccccc"));
    	}
    	
    }
	 
	 
	/**
	 * Stops the current send queue, if any, and clears the static ChatActivity.copyMsgList.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(taskQueue!=null)
			taskQueue.stop();
		if(ChatActivity.copyMsgList!=null){ChatActivity.copyMsgList.clear();}
	}
}
