/*
 * Feeds a list view of group members kept as maps. Each row shows the entry's name and its avatar,
 * which Picasso loads through a round transform with the default head as placeholder. The list is
 * stored as passed, not copied, so a caller that changes it afterwards must call
 * notifyDataSetChanged for the rows to follow.
 */
package com.tencent.qcloud.uikit.business.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.common.widget.PicassoRoundTransform;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Group members to pick one to remind (@): each entry holds "icon" (avatar URL) and "name".
 */
public class GroupMemberAdapter extends BaseAdapter {

    private final ArrayList<HashMap<String, Object>> members;
    private final Context mContext;

    public GroupMemberAdapter(ArrayList<HashMap<String, Object>> members, Context context) {
        // A null list becomes an empty one, so getCount returns 0 and nothing is drawn instead of
        // failing.
        this.members = members != null ? members : new ArrayList<HashMap<String, Object>>();
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so every view below is set again on each call, including the
        // default head when an entry has no icon.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_group_member1, parent, false);
        ImageView im_head = (ImageView) view.findViewById(R.id.im_head);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        HashMap<String, Object> member = members.get(position);
        Object name = member.get("name");
        // A missing name shows as empty text; any other value is shown through its toString.
        tv_name.setText(name == null ? "" : name.toString());
        Object icon = member.get("icon");
        // Both a missing icon and one whose text is empty fall back to the bundled head image.
        if (icon != null && !TextUtils.isEmpty(icon.toString())) {
            Picasso.with(mContext).load(icon.toString()).placeholder(R.drawable.head)
                    .transform(new PicassoRoundTransform(mContext)).into(im_head);
        } else {
            im_head.setImageResource(R.drawable.head);
        }
        return view;
    }
}
