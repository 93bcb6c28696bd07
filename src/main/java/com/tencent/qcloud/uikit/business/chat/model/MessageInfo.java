package com.tencent.qcloud.uikit.business.chat.model;

import android.net.Uri;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.Charset;

/**
 * One message of a chat as the chat list shows it: its type, its text (extra), the IM message it
 * came from, who sent it and when.
 */
public class MessageInfo {

    /** 文本 */
    public static final int MSG_TYPE_TEXT = 0;
    /** 图片（本地路径） */
    public static final int MSG_TYPE_IMAGE = 32;
    /** 视频（Uri） */
    public static final int MSG_TYPE_VIDEO = 64;
    /** 其他自定义消息 */
    public static final int MSG_TYPE_CUSTOM = 128;
    /** 商品转发：自定义消息 data "2"（红包也用 "2"，desc 为红包 JSON） */
    public static final int MSG_TYPE_GOODS = 3 * 256;
    /** 图片分享：自定义消息 data "1" */
    public static final int MSG_TYPE_PIC_SHARE = 4 * 256;
    /** 链接：自定义消息 data "4" */
    public static final int MSG_TYPE_LINK = 5 * 256;

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private int msgType;
    private Object extra;
    private String dataPath;
    private Uri dataUri;
    private TIMMessage timMessage;
    private boolean self;
    private String fromUser;
    private long msgTime;

    /**
     * The chat-list form of an IM message: a text element gives a text message, a custom element
     * its type by its data ("1" 图片分享, "2" 商品/红包, "4" 链接) and as text its ext (the
     * sender's summary, e.g. "[图片]") or, without one, a summary of its kind.
     */
    public static MessageInfo fromTIMMessage(TIMMessage msg) {
        MessageInfo info = new MessageInfo();
        info.timMessage = msg;
        info.self = msg.isSelf();
        info.fromUser = msg.getSender();
        info.msgTime = msg.timestamp();
        TIMElem elem = msg.getElement(0);
        if (elem instanceof TIMTextElem) {
            info.msgType = MSG_TYPE_TEXT;
            info.extra = ((TIMTextElem) elem).getText();
        } else if (elem instanceof TIMCustomElem) {
            TIMCustomElem custom = (TIMCustomElem) elem;
            String data = custom.getData() == null ? "" : new String(custom.getData(), UTF8);
            String ext = custom.getExt() == null ? "" : new String(custom.getExt(), UTF8);
            if ("1".equals(data)) {
                info.msgType = MSG_TYPE_PIC_SHARE;
            } else if ("2".equals(data)) {
                info.msgType = MSG_TYPE_GOODS;
            } else if ("4".equals(data)) {
                info.msgType = MSG_TYPE_LINK;
            } else {
                info.msgType = MSG_TYPE_CUSTOM;
            }
            if (ext.length() > 0) {
                info.extra = ext;
            } else if ("2".equals(data)) {
                info.extra = "[红包]";
            } else if ("3".equals(data)) {
                info.extra = "[领取红包]";
            } else {
                info.extra = "[消息]";
            }
        } else {
            info.msgType = MSG_TYPE_CUSTOM;
            info.extra = "[消息]";
        }
        return info;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /** The text of a text message; a summary for other kinds. */
    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /** Local path of an image message. */
    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    /** Uri of a video message. */
    public Uri getDataUri() {
        return dataUri;
    }

    public void setDataUri(Uri dataUri) {
        this.dataUri = dataUri;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    /** True when the login user sent it. */
    public boolean isSelf() {
        return self;
    }

    public String getFromUser() {
        return fromUser;
    }

    /** Send time in seconds. */
    public long getMsgTime() {
        return msgTime;
    }
}
