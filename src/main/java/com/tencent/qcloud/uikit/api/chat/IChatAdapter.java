package com.tencent.qcloud.uikit.api.chat;

import com.tencent.qcloud.uikit.business.chat.model.MessageInfo;

import java.util.List;

/**
 * Adapter of a chat's message list: shows the messages it is given, oldest first.
 */
public interface IChatAdapter {

    void setDataSource(List<MessageInfo> messages);
}
