/*
 * Bottom input bar for chat, built in code in onCreate. The Send button and the keyboard's send
 * action both call send, which trims the text and checks it. A message that passes goes to the
 * listener, and then the field is cleared and the dialog closes. Empty or over-long text shows a
 * toast and keeps the dialog open.
 */
package com.tencent.qcloud.xiaozhibo.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

/**
 * 直播间底部的发言框：输入文字后"发送"或键盘发送键交给 OnTextSendListener，然后清空并关闭。
 * 空白文字不发；超过 160 个 UTF-8 字节时提示并保留。
 */
public class TCInputTextMsgDialog extends Dialog {
    /**
     * Created in onCreate, so send can only run after the dialog has been shown once.
     */
    private EditText mEditText;
    private OnTextSendListener mOnTextSendListener;

    public TCInputTextMsgDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        mEditText = new EditText(context);
        mEditText.setHint("和大家说点什么");
        mEditText.setSingleLine(true);
        // The keyboard shows a send action, which the editor-action listener below turns into
        // send.
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        root.addView(mEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        root.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        if (getWindow() != null) {
            // The window is anchored to the bottom edge.
            getWindow().setGravity(Gravity.BOTTOM);
        }
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is consumed; any other action returns false and keeps its
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
    }

    private void send() {
        // Leading and trailing spaces are removed, and the trimmed text is what gets sent, so
        // input of only spaces counts as empty.
        String msg = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The limit counts UTF-8 bytes, not characters. A Chinese character is three bytes, so
            // 53 of them (159 bytes) pass and 54 (162 bytes) are refused, while 160 ASCII
            // characters pass. Refused text stays in the field.
            if (msg.getBytes("utf8").length > 160) {
                Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (UnsupportedEncodingException e) {
            // The message is dropped without a toast.
            return;
        }
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg);
        }
        // The field is cleared after the listener has the text, so the next opening starts empty.
        // This also happens when no listener is set.
        mEditText.setText("");
        dismiss();
    }

    /**
     * The listener is read at send time and may be set or replaced at any point.
     */
    public void setmOnTextSendListener(OnTextSendListener listener) {
        mOnTextSendListener = listener;
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }
}
