/*
 * A mutable data holder for one message task. It carries the recipient and peer, a chat-type
 * string, the message text, type and extra text, a video shot string, an Android Context, and
 * three integer ids. Each field has a plain getter and setter with no checks or copying. The int
 * fields default to 0, msgId explicitly, while messageType is an Integer and stays null until it
 * is set.
 */
package com.talvirio.pdk.dialog.MQThread;

import android.content.Context;

public class TaskModel {
	private String toUser;
	private int id;
	private int maxId;
	private String messageInfo;
	private Integer messageType;
	private String c2cOrGroup;
	private String peer;
	private String videoShot;
	private Context context;
	private int msgId=0;
	private String msgPlus;
	public int getMsgId() {
		return msgId;
	}

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	public String getVideoShot() {
		return videoShot;
	}

	public void setVideoShot(String videoShot) {
		this.videoShot = videoShot;
	}

	public String getToUser() {
		return toUser;
	}

	public void setToUser(String toUser) {
		this.toUser = toUser;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMaxId() {
		return maxId;
	}

	public void setMaxId(int maxId) {
		this.maxId = maxId;
	}

	public String getMessageInfo() {
		return messageInfo;
	}

	public void setMessageInfo(String messageInfo) {
		this.messageInfo = messageInfo;
	}

	public Integer getMessageType() {
		return messageType;
	}

	public void setMessageType(Integer messageType) {
		this.messageType = messageType;
	}

	public String getC2cOrGroup() {
		return c2cOrGroup;
	}

	public void setC2cOrGroup(String c2cOrGroup) {
		this.c2cOrGroup = c2cOrGroup;
	}

	public String getPeer() {
		return peer;
	}

	public void setPeer(String peer) {
		this.peer = peer;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
	public String getMsgPlus() {
		return msgPlus;
	}

	public void setMsgPlus(String msgPlus) {
		this.msgPlus = msgPlus;
	}
}
