package com.tencent.qcloud.uikit.common.utils.MQThread;

import com.tencent.qcloud.uikit.business.dialog.SendMsgDialog;

/**
 * One message send of a forward batch: the app's task model plus the batch's progress dialog.
 */
public class TaskModel extends com.talvirio.pdk.dialog.MQThread.TaskModel {

    private SendMsgDialog sendMsgDialog;

    public SendMsgDialog getSendMsgDialog() {
        return sendMsgDialog;
    }

    public void setSendMsgDialog(SendMsgDialog sendMsgDialog) {
        this.sendMsgDialog = sendMsgDialog;
    }
}
