/*
 * Shows a caller-owned list of chat entries as one styled TextView per row, built in code. getView
 * builds or reuses the row view and fills it from format, which picks colour spans by type.
 * notifyDataSetChanged is overridden to scroll the ListView to the newest entry. A click on a row
 * hands that row's entity to a listener that may be set at any time.
 */
package com.tencent.qcloud.xiaozhibo.common.msg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 直播间的聊天列表：每条一行"发送者 内容"（发送者和礼物消息着色，进房提示整行浅色），
 * 有新消息时滚到最后一条。点一条交给 OnItemClickListener（看发送者的名片）。
 */
public class TCChatMsgListAdapter extends BaseAdapter {
    private static final int COLOR_NAME = Color.parseColor("#FFC94F");
    private static final int COLOR_NOTICE = Color.parseColor("#71FFC0");
    private static final int COLOR_GIFT = Color.parseColor("#FF4161");

    private final Context mContext;
    private final ListView mListView;
    /**
     * The caller's list is kept by reference. The caller adds entries to it and then calls
     * notifyDataSetChanged.
     */
    private final ArrayList<TCChatEntity> mList;
    private OnItemClickListener mOnItemClickListener;

    public TCChatMsgListAdapter(Context context, ListView listView, ArrayList<TCChatEntity> list) {
        mContext = context;
        mListView = listView;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public TCChatEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Only a recycled TextView is reused. Anything else gets a new view with the bubble style,
        // so styling happens once per created view.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(mContext);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(Color.WHITE);
            int pad = dp(6);
            textView.setPadding(pad, pad / 2, pad, pad / 2);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#33000000"));
            bg.setCornerRadius(dp(10));
            textView.setBackground(bg);
            textView.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        final TCChatEntity entity = mList.get(position);
        textView.setText(format(entity));
        // The click handler is set again on every bind so that it captures this position's entity.
        // A recycled view would otherwise report the entry it showed before.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setting it after rows are shown still
                // works.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(entity);
                }
            }
        });
        return textView;
    }

    /**
     * Type 1 rows are the content only, all in the notice colour. Other rows are the sender name
     * in the name colour plus a space, followed by the content. For example, name "abc" with
     * content "hi" gives "abc hi", with the first three characters coloured.
     */
    private CharSequence format(TCChatEntity entity) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Null content is treated as empty text.
        String content = entity.getContent() == null ? "" : entity.getContent();
        if (entity.getType() == 1) {
            sb.append(content);
            sb.setSpan(new ForegroundColorSpan(COLOR_NOTICE), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sb;
        }
        if (!TextUtils.isEmpty(entity.getSenderName())) {
            sb.append(entity.getSenderName());
            sb.setSpan(new ForegroundColorSpan(COLOR_NAME), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(" ");
        }
        // The gift span starts here so it covers only the content and leaves the name in its own
        // colour.
        int start = sb.length();
        sb.append(content);
        if (entity.getType() == 1001 || entity.getCustomType() == 1001) {
            sb.setSpan(new ForegroundColorSpan(COLOR_GIFT), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // An empty list is skipped because size - 1 would be -1.
        if (mListView != null && !mList.isEmpty()) {
            mListView.setSelection(mList.size() - 1);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    public interface OnItemClickListener {
        void OnItemClick(TCChatEntity item);
    }
}
