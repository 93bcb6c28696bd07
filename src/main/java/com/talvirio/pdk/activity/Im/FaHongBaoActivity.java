/*
 * Sends a packet into a chat. Tapping the send button posts a signed request on a background
 * thread, and the text the server returns is used as the packet id. sendHongBaoMessage wraps that
 * id in a Tencent IM custom message and sends it to a one-to-one or group conversation. On a
 * successful send it opens the UIKit chat screen for the same peer and closes this screen.
 * to_user_id and is_group are read once in onCreate and shared by the click handler and the send
 * callback.
 */
package com.talvirio.pdk.activity.Im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.uikit.TUIKit;
import com.tencent.qcloud.uikit.business.chat.model.HongBaoMessage;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class FaHongBaoActivity extends AppCompatActivity {

    /**
     * Peer or group id taken from the launching intent; it is null when the extra is absent.
     */
    String to_user_id;
    /**
     * Chooses a group conversation over a one-to-one one; it defaults to false when the extra is
     * missing.
     */
    boolean is_group;
    /**
     * Holds this activity so the anonymous thread and callbacks can pass it as the Context to
     * BaseMap and HttpSenderPlus.
     */
    FaHongBaoActivity mFaHongBaoActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_hong_bao);
        mFaHongBaoActivity=this;
        Intent it=getIntent();
        to_user_id=it.getStringExtra("to_user_id");
        is_group=it.getBooleanExtra("is_group",false);

        findViewById(R.id.btn_send_hongbao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The packet is posted to the chat with the id the server returns for it.
                new Thread(){
                    @Override
                    public void run() {
                        // The request map starts with the splash code, and BaseMap then merges in
                        // its shared parameters.
                        Map<String, String> mapCustom = new HashMap<String, String>();
                        mapCustom.put("code", SplashActivity.code);
                        mapCustom = BaseMap.getMapAll(mapCustom, mFaHongBaoActivity);
                        try {
                            // The sign is computed over the full map, so it must be added after
                            // every other parameter. If encoding fails, the request still goes out
                            // without a sign.
                            mapCustom.put("sign", HttpConBase.createSign(mapCustom));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        HttpSenderPlus.getInstance().doPost(mFaHongBaoActivity, com.talvirio.pdk.base.BaseApplication.getAppurl()+"/hongbao", "/sendHongbao", mapCustom, new HttpSenderPlus.HttpCallBack() {

                            @Override
                            public void onSuccessful(String data) {
                                //发消息给对方
                                sendHongBaoMessage(to_user_id,data,is_group);
                            }
                            @Override
                            public void onFail(String msg) {
                                // On failure nothing is sent to the chat and the screen stays
                                // open.
                                Log.e("zzp", "onFail: ");
                            }
                        });
                    }
                }.start();
            }
        });

    }
    public void sendHongBaoMessage(String userId,String hongbao_id,boolean is_group) {

        TIMConversationType type = TIMConversationType.C2C;
        if(is_group){
            type=TIMConversationType.Group;
        }else {
            type=TIMConversationType.C2C;
        }
        // The conversation is looked up by type and peer id, so a group id with is_group false
        // would address a one-to-one chat.
        TIMConversation newConversation=TIMManager.getInstance().getConversation(
                type,
                userId);
        //构造一条消息
        TIMMessage msg = new TIMMessage();


        String sampleXml = "2";
        TIMCustomElem elem = new TIMCustomElem();
        // The custom element's data is a fixed byte string. The packet details travel in desc as
        // the JSON form of hongBaoMessage, which holds the id and a fixed title.
        elem.setData(sampleXml.getBytes());
        HongBaoMessage hongBaoMessage = new HongBaoMessage();
        hongBaoMessage.setHongbao_id(hongbao_id);
        hongBaoMessage.setHongbao_title("送你一个大红包");
        String data = JSON.toJSON(hongBaoMessage).toString();
        elem.setDesc(data);

        // A non-zero result means the element was not attached, so no message is sent.
        if (msg.addElement(elem) != 0) {
            Log.d("zzp", "addElement failed");
            return;
        }
        newConversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                Log.d("zzp", "send message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                Log.e("zzp", "SendMsg ok");
                try {
                    // ChatActivity is loaded by name through reflection. If the class is absent,
                    // the error is only printed and this screen stays open.
                    Class clazz = Class.forName("com.tencent.qcloud.uikit.operation.view.ChatActivity");
                    Intent intent = new Intent(TUIKit.getAppContext(), clazz);
                    intent.putExtra("IS_GROUP",is_group);
                    intent.putExtra("INTENT_DATA",to_user_id);
                    startActivity(intent);
                    // finish() runs only after a send succeeds. It opens the chat with the
                    // activity's to_user_id field, not the userId argument.
                    finish();
                } catch (ClassNotFoundException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }
}
