/*
 * Shows one IM conversation and keeps it live. initDefault builds the title bar, a weighted
 * message list and an input row. Then setBaseChatId or setGroupChatId switches to a peer, clears
 * the list, registers the shared message listener and loads up to HISTORY_COUNT local messages.
 * mMessages is the one list that the history load, the incoming listener and a successful send all
 * append to. showMessages copies it into the adapter and scrolls to the end, but only once
 * initDefault has run. The listener is removed on detach and added again on attach when a
 * conversation is open.
 */
package com.tencent.qcloud.uikit.business.chat.c2c.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.api.chat.IChatAdapter;
import com.tencent.qcloud.uikit.business.chat.model.MessageInfo;
import com.tencent.qcloud.uikit.business.chat.view.HongBaoInfoActivity;
import com.tencent.qcloud.uikit.business.chat.view.widget.HongBaoDialog;
import com.tencent.qcloud.uikit.common.component.titlebar.PageTitleBar;
import com.tencent.qcloud.uikit.common.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A chat with one user (or, for the chat screen, a group): the title bar, the messages of the
 * conversation, and an input line whose 发送 sends the text through the IM. A sent message joins
 * the list once the IM accepts it; messages others send to this conversation join it as they
 * arrive, and the conversation is marked read while it shows. A tap on a red packet opens it.
 */
public class C2CChatPanel extends LinearLayout {

    /** Messages loaded when the chat opens. */
    private static final int HISTORY_COUNT = 20;

    private PageTitleBar mTitleBar;
    private ListView mMessageList;
    private EditText mInput;
    private Button mSend;
    /**
     * Every message of the open conversation, oldest first. The adapter sees it only through
     * showMessages, which copies it.
     */
    private final List<MessageInfo> mMessages = new ArrayList<>();
    private MessageListAdapter mAdapter;

    /**
     * Kind and peer of the open conversation. isOfThisChat matches incoming messages against both,
     * and openHongBao passes them on to the red-packet screen.
     */
    private TIMConversationType mType = TIMConversationType.C2C;
    private String mPeer;
    /**
     * The IM conversation last opened with a non-empty peer. sendText and markRead do nothing
     * while it is null, and the load callbacks compare against it to drop answers for a
     * conversation no longer shown.
     */
    private TIMConversation mConversation;

    /**
     * One listener instance is kept, so the same object is added on open and attach and removed on
     * detach.
     */
    private final TIMMessageListener mMessageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            boolean added = false;
            for (TIMMessage msg : msgs) {
                // Messages for other conversations are skipped. The list is redrawn and marked
                // read only when at least one message matched, so a batch meant only for other
                // chats causes no work.
                if (isOfThisChat(msg)) {
                    mMessages.add(MessageInfo.fromTIMMessage(msg));
                    added = true;
                }
            }
            if (added) {
                showMessages();
                markRead();
            }
            return false;
        }
    };

    public C2CChatPanel(Context context) {
        super(context);
    }

    public C2CChatPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the title bar, the message list and the input line (once).
     */
    public void initDefault() {
        // A second call returns at once, so the views and the adapter are built only once.
        if (mTitleBar != null) {
            return;
        }
        Context context = getContext();
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F5F5F5"));

        mTitleBar = new PageTitleBar(context);
        // 48 dp converted to pixels gives the title bar height.
        addView(mTitleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getPxByDp1(context, 48)));

        mMessageList = new ListView(context);
        mMessageList.setDivider(null);
        // ALWAYS_SCROLL keeps the last row in view whenever the data changes.
        mMessageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        mAdapter = new MessageListAdapter();
        mMessageList.setAdapter(mAdapter);
        mMessageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row tap goes to openHongBao, which itself ignores anything that is not a
                // red packet.
                openHongBao((MessageInfo) mAdapter.getItem(position));
            }
        });
        // Height 0 with weight 1 gives the list all the height left after the title bar and the
        // input row.
        addView(mMessageList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputLine = new LinearLayout(context);
        inputLine.setOrientation(HORIZONTAL);
        inputLine.setGravity(Gravity.CENTER_VERTICAL);
        inputLine.setBackgroundColor(Color.WHITE);
        int pad = UIUtils.getPxByDp1(context, 6);
        inputLine.setPadding(pad, pad, pad, pad);
        mInput = new EditText(context);
        mInput.setHint("请输入消息");
        mInput.setMaxLines(4);
        // The same weighting works horizontally: the input takes whatever width the send button
        // leaves.
        inputLine.addView(mInput, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mSend = new Button(context);
        mSend.setText("发送");
        mSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText(mInput.getText().toString());
            }
        });
        inputLine.addView(mSend, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(inputLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Opens the one-to-one chat with the user chatId: loads its latest messages. */
    public void setBaseChatId(String chatId) {
        open(TIMConversationType.C2C, chatId);
    }

    /** Opens the chat of the group groupId: loads its latest messages. */
    public void setGroupChatId(String groupId) {
        open(TIMConversationType.Group, groupId);
    }

    public PageTitleBar getTitleBar() {
        return mTitleBar;
    }

    /**
     * Shared by both public openers. It clears and redraws first, so the previous chat's messages
     * never show under the new peer.
     */
    private void open(TIMConversationType type, String peer) {
        mType = type;
        mPeer = peer;
        mMessages.clear();
        showMessages();
        // An empty or null peer stops here with an empty list. No history request and no listener
        // registration happen.
        if (TextUtils.isEmpty(peer)) {
            return;
        }
        mConversation = TIMManager.getInstance().getConversation(type, peer);
        // Registered on each open. The listener filters by mType and mPeer, which are set above,
        // so it follows the new chat.
        TIMManager.getInstance().addMessageListener(mMessageListener);
        // Captured so the callbacks can tell whether another chat was opened meanwhile. A late
        // answer for an old conversation is dropped, including its error toast.
        final TIMConversation conversation = mConversation;
        conversation.getLocalMessage(HISTORY_COUNT, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                if (conversation != mConversation) {
                    return;
                }
                UIUtils.toastLongMessage("加载历史消息失败");
            }

            @Override
            public void onSuccess(List<TIMMessage> newestFirst) {
                if (conversation != mConversation) {
                    return;
                }
                List<MessageInfo> history = new ArrayList<>();
                for (TIMMessage msg : newestFirst) {
                    history.add(MessageInfo.fromTIMMessage(msg));
                }
                // The IM hands back newest first. Reversing gives oldest first, the order the list
                // shows from top to bottom.
                Collections.reverse(history);
                // Messages that arrived while the history loaded stay after it.
                List<MessageInfo> arrived = new ArrayList<>();
                // Messages the listener added during the load are compared by TIMMessage identity.
                // For example, history [m3, m2, m1] is reversed to [m1, m2, m3]; with mMessages
                // holding [m3, m4], only m4 counts as arrived, giving [m1, m2, m3, m4].
                for (MessageInfo info : mMessages) {
                    if (!containsMessage(history, info)) {
                        arrived.add(info);
                    }
                }
                mMessages.clear();
                mMessages.addAll(history);
                mMessages.addAll(arrived);
                showMessages();
                markRead();
            }
        });
    }

    /**
     * Uses reference equality on the wrapped TIMMessage, not equals: two distinct TIMMessage
     * objects never match, even when their content is equal.
     */
    private static boolean containsMessage(List<MessageInfo> list, MessageInfo info) {
        for (MessageInfo m : list) {
            if (m.getTIMMessage() == info.getTIMMessage()) {
                return true;
            }
        }
        return false;
    }

    /** Sends text (trimmed; nothing when blank). The input empties once the IM accepts it. */
    private void sendText(String text) {
        // Nothing is sent before a conversation has been opened with a non-empty peer.
        if (mConversation == null) {
            return;
        }
        // Surrounding whitespace is dropped before sending, so "  hi " is sent as "hi". An
        // all-space input shows a toast instead.
        final String content = text == null ? "" : text.trim();
        if (content.isEmpty()) {
            UIUtils.toastLongMessage("不能发送空白消息");
            return;
        }
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(content);
        msg.addElement(elem);
        // The button stays disabled until the IM answers, so a second tap cannot send the same
        // text again meanwhile.
        mSend.setEnabled(false);
        mConversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                mSend.setEnabled(true);
                // Codes 10017 and 20012 get the muted toast, 80001 gets the sensitive-words toast,
                // and any other code gets the generic failure toast. The input is left as typed so
                // the user can retry.
                if (code == 10017 || code == 20012) {
                    UIUtils.toastLongMessage("你已被禁言");
                } else if (code == 80001) {
                    UIUtils.toastLongMessage("涉及敏感词汇，发送失败");
                } else {
                    UIUtils.toastLongMessage("消息发送失败");
                }
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                mSend.setEnabled(true);
                // Only the message the IM returns is added, so a failed send never appears in the
                // list. The input is cleared only here.
                mMessages.add(MessageInfo.fromTIMMessage(sent));
                mInput.setText("");
                showMessages();
            }
        });
    }

    /**
     * A red packet (custom data "2" whose description is the packet's JSON with its hongbao_id)
     * opens HongBaoDialog; once it is opened (拆) the received notice goes back to this chat.
     */
    private void openHongBao(MessageInfo info) {
        // Only goods-typed messages (custom data "2") can be red packets; taps on other rows do
        // nothing.
        if (info.getMsgType() != MessageInfo.MSG_TYPE_GOODS) {
            return;
        }
        JSONObject packet;
        try {
            // fromTIMMessage sets the goods type only for a custom element, hence the direct cast
            // of the first element. A desc that is not JSON ends the method silently.
            packet = new JSONObject(String.valueOf(((TIMCustomElem) info.getTIMMessage().getElement(0)).getDesc()));
        } catch (JSONException e) {
            return;
        }
        // Goods cards share data "2", so the hongbao_id key is what marks a red packet. Without it
        // the tap is ignored.
        if (!packet.has("hongbao_id")) {
            return;
        }
        new HongBaoDialog(getContext(), R.style.HongbaoHeightDialog, packet, new HongBaoDialog.doSomeThing() {
            @Override
            public void chai() {
                Intent intent = new Intent(getContext(), HongBaoInfoActivity.class);
                // peer and is_group tell the red-packet screen which conversation, and of which
                // kind, the packet came from.
                intent.putExtra("peer", mPeer);
                intent.putExtra("is_group", mType == TIMConversationType.Group);
                getContext().startActivity(intent);
            }
        }).show();
    }

    /**
     * Matches on both type and peer, so a user id equal to a group id is not confused with it.
     * Returns false while no peer is set or when the message has no conversation.
     */
    private boolean isOfThisChat(TIMMessage msg) {
        TIMConversation conversation = msg.getConversation();
        return mPeer != null && conversation != null && conversation.getType() == mType
                && mPeer.equals(conversation.getPeer());
    }

    /**
     * Does nothing before initDefault. Otherwise it hands the adapter a fresh copy and selects the
     * last row, which is position -1 when the list is empty.
     */
    private void showMessages() {
        if (mAdapter != null) {
            mAdapter.setDataSource(mMessages);
            mMessageList.setSelection(mAdapter.getCount() - 1);
        }
    }

    /**
     * Called after the history loads and after matching incoming messages, while the chat is open.
     */
    private void markRead() {
        if (mConversation != null) {
            mConversation.setReadMessage(null, null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the listener removed in onDetachedFromWindow, but only once a conversation has
        // been opened.
        if (mConversation != null) {
            TIMManager.getInstance().addMessageListener(mMessageListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before the view goes, so incoming messages no longer reach a panel that is off
        // screen. mMessages is kept as it is.
        TIMManager.getInstance().removeMessageListener(mMessageListener);
        super.onDetachedFromWindow();
    }

    /** The panel takes all the height it is offered, so the list fills the screen. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A height of at most N becomes exactly N; for example, AT_MOST 1800 px becomes EXACTLY
        // 1800 px, so the weighted list stretches instead of shrinking to fit its rows.
        // UNSPECIFIED and EXACTLY specs pass through unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The message rows: the time, then the message's text in a bubble, at the right for the
     * login user's messages and at the left for the others'.
     */
    private class MessageListAdapter extends BaseAdapter implements IChatAdapter {

        /**
         * A private copy of the messages, replaced as a whole by setDataSource, so changes to
         * mMessages show only after showMessages.
         */
        private final List<MessageInfo> shown = new ArrayList<>();
        /**
         * One formatter per adapter, used only in getView; times show as month-day hour:minute.
         */
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

        @Override
        public void setDataSource(List<MessageInfo> messages) {
            shown.clear();
            shown.addAll(messages);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public Object getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            LinearLayout row;
            TextView time;
            TextView bubble;
            // Rows are built here once and reused afterwards. The else branch relies on child 0
            // being the time and child 1 the bubble, the order in which they are added here.
            if (convertView == null) {
                row = new LinearLayout(context);
                row.setOrientation(VERTICAL);
                int pad = UIUtils.getPxByDp1(context, 8);
                row.setPadding(pad, pad / 2, pad, pad / 2);
                time = new TextView(context);
                time.setTextColor(Color.parseColor("#999999"));
                time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                row.addView(time, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                bubble = new TextView(context);
                bubble.setTextColor(Color.parseColor("#333333"));
                bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                bubble.setPadding(pad, pad, pad, pad);
                bubble.setMaxWidth(UIUtils.getPxByDp1(context, 260));
                row.addView(bubble, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                row = (LinearLayout) convertView;
                time = (TextView) row.getChildAt(0);
                bubble = (TextView) row.getChildAt(1);
            }
            MessageInfo info = shown.get(position);
            // The gravity of the vertical row moves both the time and the bubble to the end for
            // the login user's messages and to the start for others'.
            row.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
            // The message time is in seconds, so it is multiplied by 1000 for Date; for example,
            // 60 s becomes 60000 ms.
            time.setText(timeFormat.format(new Date(info.getMsgTime() * 1000)));
            // extra holds the message text, or the summary fromTIMMessage chose for other kinds.
            bubble.setText(String.valueOf(info.getExtra()));
            // A new rounded background is made on each bind, so a reused row always takes the
            // colour of its current message.
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(UIUtils.getPxByDp1(context, 6));
            background.setColor(info.isSelf() ? context.getResources().getColor(R.color.topcoloryellow) : Color.WHITE);
            bubble.setBackground(background);
            return row;
        }
    }
}
