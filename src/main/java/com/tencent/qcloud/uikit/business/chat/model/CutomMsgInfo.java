/*
 * Plain holder that pairs an IM SDK custom element with a MessageInfo. Both fields stay null until
 * their setters run.
 */
package com.tencent.qcloud.uikit.business.chat.model;

import com.tencent.imsdk.TIMCustomElem;

public class CutomMsgInfo {
    TIMCustomElem customElem;
    MessageInfo messageInfo;

    public MessageInfo getMessageInfo() {
        return messageInfo;
    }

    public void setMessageInfo(MessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }

    public TIMCustomElem getCustomElem() {
        return customElem;
    }

    public void setCustomElem(TIMCustomElem customElem) {
        this.customElem = customElem;
    }
}
