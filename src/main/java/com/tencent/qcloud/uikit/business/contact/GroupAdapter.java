/*
 * Lists IM groups, and intoType decides what a tap does: open the group chat, return the group to
 * the calling Activity, or toggle a checkbox for multi-select. Each row shows a local group avatar
 * through Glide when CutomUtil has a path for it. Otherwise CutomUtil fills a SessionIconView from
 * the group's members. In multi-select, checkbox changes add or remove entries in peerMap, keyed
 * by group id, and report each change to multipleCallBack. So setPeerMap and setMultipleCallBack
 * must run before such rows are tapped.
 */
package com.tencent.qcloud.uikit.business.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.business.ImUserInfo;
import com.tencent.qcloud.uikit.business.session.view.SessionIconView;
import com.tencent.qcloud.uikit.common.utils.CutomUtil;
import com.tencent.qcloud.uikit.common.utils.UIUtils;
import com.tencent.qcloud.uikit.operation.view.ChatActivity;

import java.util.LinkedHashMap;
import java.util.List;

public class GroupAdapter extends BaseAdapter {

    private List<TIMGroupBaseInfo> Datas;
    private Context mContext;
    private int intoType = 0;
    private boolean isMultiple = true;
    private int query_type;
    private int select_rights_type;
    private LinkedHashMap<String, TIMGroupBaseInfo> groupSelected;
    /**
     * Selected groups keyed by group id, held by reference from setPeerMap. getView reads it to
     * pre-check rows and the checkbox listener writes it, so it must not be null once a checkbox
     * can change.
     */
    public LinkedHashMap<String, ImUserInfo> peerMap;

    public void setDatas(List<TIMGroupBaseInfo> datas) {
        Datas = datas;
        notifyDataSetChanged();
    }

    public LinkedHashMap<String, ImUserInfo> getPeerMap() {
        return peerMap;
    }

    public void setPeerMap(LinkedHashMap<String, ImUserInfo> peerMap) {
        this.peerMap = peerMap;
        notifyDataSetChanged();
    }

    public LinkedHashMap<String, TIMGroupBaseInfo> getGroupSelected() {
        return groupSelected;
    }


    public void setIntoType(int intoType) {
        this.intoType = intoType;
    }

    public GroupAdapter(Context content, List<TIMGroupBaseInfo> mData) {
        this.Datas = mData;
        this.mContext = content;
        groupSelected = new LinkedHashMap<>();
    }

    public void setMultiple(boolean multiple) {
        isMultiple = multiple;
    }

    public void setQuery_type(int query_type) {
        this.query_type = query_type;
    }

    public int getSelect_rights_type() {
        return select_rights_type;
    }

    public void setSelect_rights_type(int select_rights_type) {
        this.select_rights_type = select_rights_type;
    }

    @Override
    public int getCount() {
        return Datas.size();
    }

    @Override
    public Object getItem(int position) {
        return Datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so the tags and
        // listeners below belong to this row only.
        final View v = LayoutInflater.from(mContext).inflate(R.layout.item_my_group, parent, false);
        RoundedImageView im_group_icon_local = (RoundedImageView) v.findViewById(R.id.im_group_icon_local);
        SessionIconView im_group_icon = (SessionIconView) v.findViewById(R.id.im_group_icon);
        TextView tv_group_name = (TextView) v.findViewById(R.id.tv_group_name);
        final CheckBox cb_select = (CheckBox) v.findViewById(R.id.cb_select);
        final LinearLayout r_item = (LinearLayout) v.findViewById(R.id.r_item);

        final ViewHolder holder = new ViewHolder();
        holder.im_group_icon_local = im_group_icon_local;
        holder.im_group_icon = im_group_icon;
        holder.tv_group_name = tv_group_name;
        holder.cb_select = cb_select;
        holder.r_item = r_item;

        v.setTag(holder);
        // The row and, below, its checkbox carry the group as their tag. The listeners read the
        // group back from the clicked view.
        r_item.setTag(Datas.get(position));

        im_group_icon.setGroupId(Datas.get(position).getGroupId());
        //群头像判断
        String groupHeadPath = CutomUtil.getInstance().getLocalGroupHead(Datas.get(position).getGroupId());
        // A non-empty local path wins. Otherwise the member-based icon is shown and loaded.
        if (groupHeadPath != null && groupHeadPath.length() > 0) {
            im_group_icon_local.setVisibility(View.VISIBLE);
            im_group_icon.setVisibility(View.GONE);
            Glide.with(mContext).load(groupHeadPath).into(im_group_icon_local);
        } else {
            im_group_icon_local.setVisibility(View.GONE);
            im_group_icon.setVisibility(View.VISIBLE);
            CutomUtil.getInstance().getGroupMembers(Datas.get(position).getGroupId(), im_group_icon);

        }
        tv_group_name.setText(Datas.get(position).getGroupName());
        if (!isMultiple) {
            cb_select.setVisibility(View.VISIBLE);
        }
        // With the line above, the net result is that the checkbox is visible only when intoType
        // is 3 and isMultiple is true; in every other case it ends GONE.
        if (intoType == 3 && isMultiple) {
            cb_select.setVisibility(View.VISIBLE);
            // Extra 40 dp of left padding makes room for the visible checkbox.
            r_item.setPadding(UIUtils.getPxByDp(40), UIUtils.getPxByDp(10), UIUtils.getPxByDp(10), UIUtils.getPxByDp(10));
            // Pre-checks groups already in peerMap. This runs before the checkbox listener is
            // attached, so it does not call checkOne.
            if (peerMap != null && peerMap.get(Datas.get(position).getGroupId()) != null) {
                cb_select.setChecked(true);
            }
        } else {
            cb_select.setVisibility(View.GONE);
        }

        r_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TIMGroupBaseInfo timGroupBaseInfo = (TIMGroupBaseInfo) v.getTag();
                if (intoType == 3 && isMultiple) {
                    // In multi-select, tapping the row flips the checkbox, and the checkbox
                    // listener then updates peerMap and the callback.
                    holder.cb_select.setChecked(holder.cb_select.isChecked() ? false : true);
                } else if (intoType == 0) {
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtra("IS_GROUP", true);
                    intent.putExtra("INTENT_DATA", timGroupBaseInfo.getGroupId());
                    ((Activity) mContext).startActivity(intent);
                } else {


                    // Returns the group id with isGroup true as result 1001, then closes the host
                    // Activity.
                    Intent it = new Intent();
                    it.putExtra("peer", timGroupBaseInfo.getGroupId());
                    it.putExtra("isGroup", true);
                    ((Activity) mContext).setResult(1001, it);
                    ((Activity) mContext).finish();
                }
            }
        });

        cb_select.setTag(Datas.get(position));
        cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                TIMGroupBaseInfo timGroupBaseInfo = (TIMGroupBaseInfo) buttonView.getTag();
                ImUserInfo imUserInfo = new ImUserInfo();
                imUserInfo.setPeer(timGroupBaseInfo.getGroupId());
                imUserInfo.setGroup(true);
                if (b) {
                    peerMap.put(timGroupBaseInfo.getGroupId(), imUserInfo);
                } else {
                    peerMap.remove(timGroupBaseInfo.getGroupId());
                }
                multipleCallBack.checkOne(imUserInfo, b);
            }
        });


        return v;
    }

    private MultipleGroupCallBack multipleCallBack;

    public void setMultipleCallBack(MultipleGroupCallBack multipleCallBack) {
        this.multipleCallBack = multipleCallBack;
    }

    /**
     * checkOne receives the toggled group as an ImUserInfo, with isCheck true when it was checked
     * and false when it was unchecked.
     */
    interface MultipleGroupCallBack {
        /*
        1、选中
        2、取消选中
         */
        void checkOne(ImUserInfo userInfo, boolean isCheck);
    }

    /**
     * Groups one row's views. It is stored as the row tag, and the row click listener flips the
     * checkbox through it.
     */
    static class ViewHolder {
        RoundedImageView im_group_icon_local;
        SessionIconView im_group_icon;
        TextView tv_group_name;
        CheckBox cb_select;
        LinearLayout r_item;

    }
}
