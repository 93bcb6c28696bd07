/*
 * Shows SessionManager's sessions in a ListView built entirely in code. The adapter keeps no data
 * of its own: getCount and getItem read the manager's provider on each call. The panel registers
 * the adapter with that provider, so each published load notifies the list. initDefault must run
 * first; it builds the list, attaches the adapter, adds the IM message listener and starts a load.
 * Window attach and detach add and remove the listener and the adapter registration, and each
 * batch of new IM messages reloads all sessions.
 */
package com.tencent.qcloud.uikit.business.session.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.business.session.model.SessionInfo;
import com.tencent.qcloud.uikit.business.session.model.SessionManager;
import com.tencent.qcloud.uikit.business.session.view.wedgit.SessionClickListener;
import com.tencent.qcloud.uikit.common.utils.CutomUtil;
import com.tencent.qcloud.uikit.common.utils.UIUtils;
import com.tencent.qcloud.uikit.common.widget.PicassoRoundTransform;
import com.tencent.qcloud.uikit.common.widget.UnReadCountTextViewForApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The session list: one row per conversation of the login user (from {@link SessionManager}),
 * with its head, title, last message, time and unread count. A new message reloads the list; a
 * tap goes to the SessionClickListener.
 */
public class SessionPanel extends LinearLayout {

    private ListView mSessionList;
    private SessionAdapter mAdapter;
    private SessionClickListener mSessionClickListener;

    private final TIMMessageListener mMessageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            // Reloads every session with no callback; the list refreshes through the adapter
            // registered with the provider.
            SessionManager.getInstance().loadSession(null);
            return false;
        }
    };

    public SessionPanel(Context context) {
        super(context);
    }

    public SessionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the list (once), follows the IM's new messages and loads the sessions.
     */
    public void initDefault() {
        // Guards the one-time build, so a second call to initDefault only re-registers and
        // reloads.
        if (mAdapter == null) {
            setOrientation(VERTICAL);
            mSessionList = new ListView(getContext());
            mAdapter = new SessionAdapter();
            mSessionList.setAdapter(mAdapter);
            mSessionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mSessionClickListener != null) {
                        // The position is looked up in the provider's list at tap time, which is
                        // the list the adapter last drew.
                        mSessionClickListener.onSessionClick(mAdapter.getItem(position));
                    }
                }
            });
            addView(mSessionList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // attachAdapter ignores an adapter that is already listed, so both this call and
        // onAttachedToWindow can make it.
        SessionManager.getInstance().mProvider.attachAdapter(mAdapter);
        TIMManager.getInstance().addMessageListener(mMessageListener);
        SessionManager.getInstance().loadSession(null);
    }

    public void setSessionClick(SessionClickListener listener) {
        this.mSessionClickListener = listener;
    }

    /** The list's adapter, or null before initDefault. */
    public BaseAdapter getSessionAdapter() {
        return mAdapter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Before initDefault there is nothing to register. The explicit notify catches up on loads
        // published while the adapter was detached and received no notification.
        if (mAdapter != null) {
            SessionManager.getInstance().mProvider.attachAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            TIMManager.getInstance().addMessageListener(mMessageListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Off screen, the panel stops reloading on messages and stops being notified;
        // onAttachedToWindow restores both.
        TIMManager.getInstance().removeMessageListener(mMessageListener);
        if (mAdapter != null) {
            SessionManager.getInstance().mProvider.detachAdapter(mAdapter);
        }
        super.onDetachedFromWindow();
    }

    /** The panel takes all the height it is offered, so the list fills the screen. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height becomes EXACTLY at the same size, so at most 1200 px becomes exactly
        // 1200 px; UNSPECIFIED and EXACTLY pass through unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The views of one row, stored as the row's tag by makeRow so that getView can refill a
     * recycled row directly.
     */
    private static class RowHolder {
        FrameLayout head;
        TextView title;
        TextView lastMessage;
        TextView time;
        UnReadCountTextViewForApp unread;
    }

    /**
     * Rows of the sessions SessionManager holds.
     */
    private class SessionAdapter extends BaseAdapter {

        /**
         * Used only to compare a session's day with today's.
         */
        private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        @Override
        public int getCount() {
            // Reads the provider's current list on every call instead of keeping a copy.
            return SessionManager.getInstance().mProvider.getDataSource().size();
        }

        @Override
        public SessionInfo getItem(int position) {
            return SessionManager.getInstance().mProvider.getDataSource().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            RowHolder holder;
            View row = convertView;
            // A null convertView gets a new row; a recycled row already carries its RowHolder tag.
            if (row == null) {
                row = makeRow(context);
            }
            holder = (RowHolder) row.getTag();
            SessionInfo session = getItem(position);
            holder.title.setText(session.getTitle());
            holder.lastMessage.setText(session.getLastMessage());
            // Session times are in seconds, so they are converted to milliseconds for Date. A time
            // of 0, such as a session with no message or a notice whose time failed to parse,
            // gives millis 0 and an empty time text.
            long millis = session.getLastMessageTime() * 1000;
            String day = dayFormat.format(new Date(millis));
            // Checks for the same day by comparing formatted dates. A message from today shows
            // hour and minute, such as 14:05; an older one shows month and day.
            boolean today = day.equals(dayFormat.format(new Date(System.currentTimeMillis())));
            holder.time.setText(millis <= 0 ? "" : new SimpleDateFormat(today ? "HH:mm" : "MM-dd", Locale.CHINA).format(new Date(millis)));
            long unread = session.getUnRead();
            // Counts above 99 are capped, so 150 shows 99+; a count of 0 hides the badge.
            holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            // Every row sets a color, so a recycled pinned row does not keep its grey background.
            row.setBackgroundColor(session.isTop() ? Color.parseColor("#F2F2F2") : Color.WHITE);
            // The head is rebuilt on every bind, since a recycled row may have shown a session of
            // the other kind.
            showHead(context, holder.head, session);
            return row;
        }

        private View makeRow(Context context) {
            // 12 dp in pixels, used as the row padding and as the side padding of the text column.
            int pad = UIUtils.getPxByDp1(context, 12);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            RowHolder holder = new RowHolder();

            holder.head = new FrameLayout(context);
            int headSize = UIUtils.getPxByDp1(context, 48);
            // The head is a fixed 48 dp square. It is a FrameLayout so showHead can put either a
            // group grid or a single image in it.
            row.addView(holder.head, new LayoutParams(headSize, headSize));

            LinearLayout middle = new LinearLayout(context);
            middle.setOrientation(VERTICAL);
            middle.setPadding(pad, 0, pad, 0);
            holder.title = new TextView(context);
            holder.title.setTextColor(Color.parseColor("#333333"));
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.title.setTypeface(Typeface.DEFAULT_BOLD);
            holder.title.setSingleLine(true);
            holder.title.setEllipsize(TextUtils.TruncateAt.END);
            middle.addView(holder.title);
            holder.lastMessage = new TextView(context);
            holder.lastMessage.setTextColor(Color.parseColor("#999999"));
            holder.lastMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.lastMessage.setSingleLine(true);
            holder.lastMessage.setEllipsize(TextUtils.TruncateAt.END);
            middle.addView(holder.lastMessage);
            // Width 0 with weight 1 gives the text column the space left between the head and the
            // time column, so long titles are ellipsized instead of pushing the time out.
            row.addView(middle, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            LinearLayout right = new LinearLayout(context);
            right.setOrientation(VERTICAL);
            // Right-aligns the time and the unread badge.
            right.setGravity(Gravity.END);
            holder.time = new TextView(context);
            holder.time.setTextColor(Color.parseColor("#999999"));
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            right.addView(holder.time);
            holder.unread = new UnReadCountTextViewForApp(context);
            right.addView(holder.unread, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(right, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            row.setTag(holder);
            return row;
        }

        /** A group shows its members' heads; a user the face of its profile, or the default. */
        private void showHead(Context context, FrameLayout head, SessionInfo session) {
            // Drops the previous head of a recycled row before adding the new one.
            head.removeAllViews();
            if (session.isGroup()) {
                SessionIconView icon = new SessionIconView(context);
                icon.setGroupId(session.getPeer());
                head.addView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The icon is handed to CutomUtil.getGroupMembers with the group id; until its
                // URLs are set, it shows the default head.
                CutomUtil.getInstance().getGroupMembers(session.getPeer(), icon);
                return;
            }
            ImageView face = new ImageView(context);
            face.setScaleType(ImageView.ScaleType.CENTER_CROP);
            head.addView(face, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A null profile or an empty face URL falls back to the default head. Otherwise
            // Picasso loads the face, rounded, with the head drawable as placeholder.
            TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(session.getPeer());
            if (profile != null && !TextUtils.isEmpty(profile.getFaceUrl())) {
                Picasso.with(context).load(profile.getFaceUrl()).placeholder(R.drawable.head)
                        .transform(new PicassoRoundTransform(context)).into(face);
            } else {
                face.setImageResource(R.drawable.head);
            }
        }
    }
}
