/*
 * Builds one IM message from a TaskModel and sends it, reporting progress through a shared dialog
 * and counter. run waits 800 ms, then sendSingerMessage fills the message by type: a text element,
 * a custom element for goods, links or picture shares, or a copy of an entry in
 * ChatActivity.copyMsgList. C2C sends first fetch the peer's profile and continue only when
 * isEffectiveUser accepts it, while group sends go straight to useTIMsendMessage. Failures
 * reported by addElement or by the SDK callbacks reset the static SendMsgDialog.sendNum to 0 and
 * dismiss the dialog. Successes increment sendNum until the task whose id reaches maxId - 1 closes
 * the batch.
 */
package com.tencent.qcloud.uikit.common.utils.MQThread;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.uikit.api.chat.IChatAdapter;
import com.tencent.qcloud.uikit.business.ImFriendSearchActivity;
import com.tencent.qcloud.uikit.business.chat.model.MessageInfo;
import com.tencent.qcloud.uikit.business.dialog.SendMsgDialog;
import com.tencent.qcloud.uikit.common.utils.CutomUtil;
import com.tencent.qcloud.uikit.common.utils.UIUtils;
import com.tencent.qcloud.uikit.moudle.ImageShare;
import com.tencent.qcloud.uikit.operation.view.ChatActivity;

import java.util.ArrayList;
import java.util.List;

public class SendMessageTask implements ITask {

	/**
	 * Holds everything the send needs: payload, message type, peer, the C2C/group flag, task and
	 * message ids, the progress dialog and the hosting context.
	 */
	private TaskModel taskModel;
	private IChatAdapter adapter;

	public SendMessageTask(TaskModel taskModel) {
		this.taskModel = taskModel;
	}

	@Override
	public void run() {

		try {
			// An interrupt ends the wait early and is swallowed, so the send still goes ahead
			// right away.
			Thread.sleep(800);
		} catch (InterruptedException e) {

		}
		// The payload string is the text for text messages, the custom element description for
		// goods and links, or the image value for picture shares.
		sendSingerMessage(taskModel.getMessageInfo());

	}

	private void sendSingerMessage(final String messageInfo) {
		// 构造一条消息
		final TIMMessage msg = new TIMMessage();
		// When the type is null, no element is added and the empty message still goes on to the
		// C2C/group send step.
		if (taskModel.getMessageType() != null) {
			if (taskModel.getMessageType() == MessageInfo.MSG_TYPE_TEXT) {
				// 添加文本内容
				TIMTextElem elem = new TIMTextElem();
				elem.setText(messageInfo);
				// A non-zero return from addElement means the element was rejected; the batch
				// counter is reset and the dialog closed before returning without sending.
				if (msg.addElement(elem) != 0) {
					Log.d("zzp", "addElement failed");
					SendMsgDialog.sendNum = 0;
					if (taskModel.getSendMsgDialog() != null) {
						taskModel.getSendMsgDialog().dismiss();
					}
					return;
				}
			} else if (taskModel.getMessageType() == MessageInfo.MSG_TYPE_GOODS) {
				TIMCustomElem elem = new TIMCustomElem();
				// Each of the three custom branches writes a different tag to the element data
				// ("2" here, "4" for links, "1" for picture shares).
				elem.setData("2".getBytes());
				elem.setDesc(messageInfo);
				// The ext bytes hold the text returned by CutomUtil.getMessageInfoTitle1 for the
				// same payload; the push summary below reuses that text.
				elem.setExt(CutomUtil.getMessageInfoTitle1(messageInfo).getBytes());

				String nick_name = "";
				TIMUserProfile userProfile = TIMFriendshipManager.getInstance().queryUserProfile(TIMManager.getInstance().getLoginUser());
				if (userProfile != null) {
					if (userProfile.getNickName() != null) {
						// Nicknames longer than six characters are cut, e.g. "abcdefgh" becomes
						// "abcdef...", while "abc" is kept whole.
						if (userProfile.getNickName().length() > 6) {
							nick_name = userProfile.getNickName().substring(0, 6) + "...";
						} else {
							nick_name = userProfile.getNickName();
						}
					} else {
						// With no nickname, the "Mobile" custom-info bytes are decoded as the
						// sender label; if neither exists, the label stays empty.
						Object mobile = userProfile.getCustomInfo().get("Mobile");
						if (mobile != null) {
							nick_name = new String((byte[]) mobile);
						}
					}
				}

				TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
				// Offline push text is "<label>：<title>", joined with a full-width colon.
				settings.setDescr(nick_name + "：" + new String(CutomUtil.getMessageInfoTitle1(messageInfo).getBytes()));
				msg.setOfflinePushSettings(settings);
				if (msg.addElement(elem) != 0) {
					Log.d("zzp", "addElement failed");
					SendMsgDialog.sendNum = 0;
					if (taskModel.getSendMsgDialog() != null) {
						taskModel.getSendMsgDialog().dismiss();
					}
					return;
				}
			} else if (taskModel.getMessageType() == MessageInfo.MSG_TYPE_LINK) {
				TIMCustomElem elem = new TIMCustomElem();
				elem.setData("4".getBytes());
				elem.setDesc(messageInfo);
				// Links carry a fixed ext and push description instead of a title derived from the
				// payload.
				elem.setExt("[链接]".getBytes());

				TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
				settings.setDescr("[链接]");
				msg.setOfflinePushSettings(settings);

				if (msg.addElement(elem) != 0) {
					Log.d("zzp", "addElement failed");
					SendMsgDialog.sendNum = 0;
					if (taskModel.getSendMsgDialog() != null) {
						taskModel.getSendMsgDialog().dismiss();
					}
					return;
				}

			} else if (taskModel.getMessageType() == MessageInfo.MSG_TYPE_PIC_SHARE) {
				TIMCustomElem elem = new TIMCustomElem();
				elem.setData("1".getBytes());
				ImageShare tmShare = new ImageShare();
				tmShare.setType("1");
				tmShare.setImage(messageInfo);
				// The payload is wrapped in an ImageShare with type "1", serialized to JSON by
				// fastjson, and Base64-encoded with NO_WRAP so the description stays on one line.
				String jsonInfo = JSON.toJSON(tmShare).toString();
				String strBase64 = Base64.encodeToString(jsonInfo.getBytes(), Base64.NO_WRAP).replaceAll("\r\n", "");
				elem.setDesc(strBase64);
				elem.setExt("[图片]".getBytes());

				TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
				settings.setDescr("[图片]");
				msg.setOfflinePushSettings(settings);

				if (msg.addElement(elem) != 0) {
					Log.d("zzp", "addElement failed");
					SendMsgDialog.sendNum = 0;
					if (taskModel.getSendMsgDialog() != null) {
						taskModel.getSendMsgDialog().dismiss();
					}
					return;
				}
			} else {
				// Any other type copies a stored message; getMsgId is used as an index into the
				// shared list, so it must be below its size. A null or empty list leaves the
				// message empty.
				if (ChatActivity.copyMsgList != null && ChatActivity.copyMsgList.size() > 0) {
					msg.copyFrom(ChatActivity.copyMsgList.get(taskModel.getMsgId()).getTIMMessage());
				}
			}
		}

		// Only the exact strings "c2c" and "C2C" select one-to-one sending; any other value is
		// treated as a group, and a null value would throw.
		if (taskModel.getC2cOrGroup().equals("c2c") || taskModel.getC2cOrGroup().equals("C2C")) {
			List<String> users = new ArrayList<>();
			users.add(taskModel.getPeer());
			// The peer's profile is fetched asynchronously, and the message is sent only from
			// inside this callback.
			TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
				@Override
				public void onError(int i, String s) {
					Log.e("zzp_102", "getUsersProfile failed: " + i + " desc: " + s);
					Log.e("zzp_102", "getUsersProfile failed: " + i + " desc: " + s);
					Log.e("zzp_102", "getUsersProfile failed: " + i + " desc: " + s);
					UIUtils.toastLongMessage("部分用户ID无效，请稍后重试");
					SendMsgDialog.sendNum = 0;
					if (taskModel.getSendMsgDialog() != null) {
						taskModel.getSendMsgDialog().dismiss();
					}
				}

				@Override
				public void onSuccess(List<TIMUserProfile> timUserProfiles) {
					// The profile must pass isEffectiveUser (non-empty "Mobile" entry) before the
					// message is sent; otherwise the batch ends here with the same reset as on
					// error.
					if (isEffectiveUser(timUserProfiles)) {
						useTIMsendMessage(msg);
					} else {
						UIUtils.toastLongMessage("部分用户ID无效，请稍后重试");
						SendMsgDialog.sendNum = 0;
						if (taskModel.getSendMsgDialog() != null) {
							taskModel.getSendMsgDialog().dismiss();
						}
					}
				}
			});
		} else {
			useTIMsendMessage(msg);
		}
	}

	// A profile counts as valid only when it carries a non-empty "Mobile" entry
	private boolean isEffectiveUser(List<TIMUserProfile> tim) {
		// Only the first returned profile is examined; null or empty results give false.
		if (tim != null && tim.size() > 0) {
			if (tim.get(0).getNickName() != null && tim.get(0).getNickName().length() > 0) {
				if (tim.get(0).getCustomInfo().get("Mobile") != null) {
					String mobile = new String((byte[]) tim.get(0).getCustomInfo().get("Mobile"));
					return (mobile.length() > 0) ? true : false;
				} else {
					return false;
				}
			} else {
				// Without a nickname, the custom-info map must also be non-null and non-empty
				// before "Mobile" is read.
				if (tim.get(0).getCustomInfo() != null && tim.get(0).getCustomInfo().size() > 0) {
					if (tim.get(0).getCustomInfo().get("Mobile") != null) {
						// The byte value is decoded with the platform default charset, and an
						// empty decoded string counts as invalid.
						String mobile = new String((byte[]) tim.get(0).getCustomInfo().get("Mobile"));
						return (mobile.length() > 0) ? true : false;
					} else {
						return false;
					}
				} else {
					return false;
				}
			}
		} else {
			return false;
		}
	}

	private void useTIMsendMessage(final TIMMessage msg) {
		// Group is the default; it switches to C2C under the same "c2c"/"C2C" test used by
		// sendSingerMessage.
		TIMConversationType type = TIMConversationType.Group;
		if (taskModel.getC2cOrGroup().equals("c2c") || taskModel.getC2cOrGroup().equals("C2C")) {
			type = TIMConversationType.C2C;
		}
		TIMConversation conversation = TIMManager.getInstance().getConversation(type, taskModel.getPeer());
		try {
			// sendMessage is asynchronous; the outcome arrives only through the callback below.
			conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
				@Override
				public void onError(int code, String desc) {
					Log.d("zzp", "send message failed. code: " + code + " errmsg: " + desc);
					// Codes 10017 and 20012 also finish the hosting activity, which requires the
					// context to be an Activity. 80001 and 20003 get their own toasts, and any
					// other code gets a generic one.
					if (code == 10017 || code == 20012) {
						UIUtils.toastLongMessage("你已被禁言，部分用户无法收到消息");
						((Activity) taskModel.getContext()).finish();
					} else if (code == 80001) {
						UIUtils.toastLongMessage("涉及敏感词汇，发送失败");
					} else if (code == 20003) {
						UIUtils.toastLongMessage("部分用户ID无效，请稍后重试");
					} else {
						UIUtils.toastLongMessage("消息发送失败");
					}
					SendMsgDialog.sendNum = 0;
					if (taskModel.getSendMsgDialog() != null) {
						taskModel.getSendMsgDialog().dismiss();
					}
				}

				@Override
				public void onSuccess(TIMMessage timMessage) {
					Log.e("SendMessageTask", "第" + SendMsgDialog.sendNum + "条结束");
					if (taskModel.getSendMsgDialog() != null) {
						// The text is set before the increment, so it shows the count of earlier
						// sends, e.g. "0/5" after the first success.
						taskModel.getSendMsgDialog().setText("正在发送消息:" + SendMsgDialog.sendNum + "/" + taskModel.getMaxId());
					}
					SendMsgDialog.sendNum++;
					// Completion is judged by this task's id, not by sendNum: with maxId 5, the
					// task with id 4 or higher ends the batch.
					if (taskModel.getId() >= taskModel.getMaxId() - 1) {
						if (ChatActivity.copyMsgList != null) {
							// Clearing the shared copy list here means later tasks that copy by
							// msgId find it empty.
							ChatActivity.copyMsgList.clear();
						}
						SendMsgDialog.sendNum = 0;
						if (taskModel.getSendMsgDialog() != null) {
							taskModel.getSendMsgDialog().dismiss();
						}
						cc.shinichi.library.tool.utility.ui.ToastUtil.getInstance()._short(taskModel.getContext(), "已发送");
						// For the "helper001" peer, a ChatActivity already showing that peer is
						// finished; otherwise a new ChatActivity is opened with IS_GROUP and
						// INTENT_DATA set for the peer.
						if (taskModel.getPeer().equals("helper001")) {
							if (taskModel.getContext() instanceof ChatActivity) {
								ChatActivity mChatActivity = (ChatActivity) taskModel.getContext();
								if (mChatActivity.getPeer().equals("helper001")) {
									mChatActivity.finish();
								} else {
									Intent it = new Intent((Activity) taskModel.getContext(), ChatActivity.class);
									if (taskModel.getC2cOrGroup().equals("c2c") || taskModel.getC2cOrGroup().equals("C2C")) {
										it.putExtra("IS_GROUP", false);
									} else {
										it.putExtra("IS_GROUP", true);
									}
									it.putExtra("INTENT_DATA", taskModel.getPeer());
									taskModel.getContext().startActivity(it);
									SendMsgDialog.sendNum = 0;
								}
							} else {
								Intent it = new Intent((Activity) taskModel.getContext(), ChatActivity.class);
								if (taskModel.getC2cOrGroup().equals("c2c") || taskModel.getC2cOrGroup().equals("C2C")) {
									it.putExtra("IS_GROUP", false);
								} else {
									it.putExtra("IS_GROUP", true);
								}
								it.putExtra("INTENT_DATA", taskModel.getPeer());
								taskModel.getContext().startActivity(it);
								SendMsgDialog.sendNum = 0;
							}
						}
						// ImFriendSearchActivity gets result code 1000 before finishing; any other
						// context is simply finished, so the context must be an Activity.
						if (taskModel.getContext() instanceof ImFriendSearchActivity) {
							((Activity) taskModel.getContext()).setResult(1000);
							((Activity) taskModel.getContext()).finish();
						} else {
							((Activity) taskModel.getContext()).finish();
						}
					}
				}
			});
		} catch (final RuntimeException e) {
			// Errors thrown synchronously by sendMessage are swallowed after only a System.gc()
			// request; no callback runs, so sendNum and the dialog are left as they are.
			System.gc();
		} catch (final Exception e) {
			System.gc();
		} catch (OutOfMemoryError e) {
			System.gc();
		}
	}
}
