/*
 * Opens with a translucent status bar and, on first creation, sends a custom message to the
 * conversation named by the "peer" extra. The "is_group" extra decides whether that conversation
 * is a group or a one-to-one chat. When the activity finishes, it opens ChatActivity on the same
 * conversation.
 */
package com.tencent.qcloud.uikit.business.chat.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.business.chat.view.widget.HongBaoDialog;
import com.tencent.qcloud.uikit.operation.view.ChatActivity;

public class HongBaoInfoActivity extends Activity {
    private LinearLayout ll_hongbao_info;
    HongBaoDialog hongBaoDialog=null;
    HongBaoInfoActivity mHongBaoInfoActivity;
    private boolean is_group;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_hong_bao_info);
        ll_hongbao_info = (LinearLayout) findViewById(R.id.ll_hongbao_info);
        mHongBaoInfoActivity=this;
        is_group=getIntent().getBooleanExtra("is_group",false);
        // savedInstanceState is null only on first creation, so a recreated activity, for example
        // after a rotation, does not send the message a second time.
        if (savedInstanceState == null) {
            sendLingquMessage(getIntent().getStringExtra("peer"),is_group);
        }
    }


    //发送领取红包消息
    public void sendLingquMessage(String Userid,boolean is_group) {
        TIMConversationType type = TIMConversationType.C2C;
        if (is_group) {
            type = TIMConversationType.Group;
        }
        TIMConversation newConversation = TIMManager.getInstance().getConversation(type, Userid);
        TIMMessage msg = new TIMMessage();
        // The element data is the bytes of this string in the platform's default charset, and the
        // description is empty.
        String sampleXml="3";
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(sampleXml.getBytes());
        elem.setDesc("");
        // addElement returns 0 on success; any other code skips the send and only logs.
        if(msg.addElement(elem) != 0){
            Log.d("zzp","addElement failed");
        }else{
            newConversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    Log.d("zzp","send message failed. code: " + code + " errmsg: " + desc);
                }

                @Override
                public void onSuccess(TIMMessage msg) {
                    Log.e("zzp", "SendMsg ok");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroy without finishing, such as during a configuration change, returns here, so a
        // recreation does not start ChatActivity.
        if (!isFinishing()) {
            return;
        }
        Intent intent = new Intent(mHongBaoInfoActivity, ChatActivity.class);

        intent.putExtra("IS_GROUP", is_group);
        intent.putExtra("INTENT_DATA", getIntent().getStringExtra("peer"));
        startActivity(intent);
    }
}
