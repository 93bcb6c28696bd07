/*
 * Plain holder that pairs a MessageInfo with a type string and a text string. Both strings start
 * empty, so their getters return "" until a setter changes them.
 */
package com.tencent.qcloud.uikit.business.chat.model;

public class CutomMessageInfo {
    MessageInfo messageInfo;
    String typeStr="";
    String textStr="";

    public MessageInfo getMessageInfo() {
        return messageInfo;
    }

    public void setMessageInfo(MessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getTextStr() {
        return textStr;
    }

    public void setTextStr(String textStr) {
        this.textStr = textStr;
    }
}
