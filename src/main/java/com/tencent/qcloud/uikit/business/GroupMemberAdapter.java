/*
 * Builds the cells of a group member grid: one cell per member in list order, then two fixed
 * action cells, an add-member icon and a remove-member icon. getCount reports the member count
 * plus two. getView chooses what each cell shows from its position. A position below the list size
 * loads that member's name and avatar through CutomUtil, a position equal to the size shows the
 * add icon, and the position one past that shows the remove icon.
 */
package com.tencent.qcloud.uikit.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.common.utils.CutomUtil;

import java.util.List;

/**
 * 功能：群成员adapter
 */
public class GroupMemberAdapter extends BaseAdapter {


    private List<TIMGroupMemberInfo> Datas;

    private Context mContext;

    private int type;


    public GroupMemberAdapter(Context context, List<TIMGroupMemberInfo> datas, int type) {

        this.Datas = datas;

        mContext = context;

        this.type = type;
    }

    @Override
    public int getCount() {

        // The two extra cells always follow the members: with 5 members this gives 7 cells, where
        // position 5 is the add cell and position 6 is the remove cell.
        return Datas.size() + 2;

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
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_group_member1, parent, false);

        RoundedImageView im_head = (RoundedImageView) view.findViewById(R.id.im_head);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);

        // Member avatars are cropped to fill the image. The action cells hide the name and centre
        // their icon inside the bordered background.
        if (position < Datas.size()) {

            CutomUtil.getInstance().getImUserInfo(mContext, Datas.get(position).getUser(), tv_name, im_head);

            tv_name.setVisibility(View.VISIBLE);
            im_head.setScaleType(ImageView.ScaleType.CENTER_CROP);


        } else if (position == Datas.size()) {

            im_head.setImageResource(R.drawable.add_group_member);
            im_head.setBackgroundResource(R.drawable.bottom_action_border);
            tv_name.setVisibility(View.GONE);
            im_head.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        } else if (position == Datas.size() + 1) {

            im_head.setImageResource(R.drawable.del_group_member);
            im_head.setBackgroundResource(R.drawable.bottom_action_border);
            tv_name.setVisibility(View.GONE);
            im_head.setScaleType(ImageView.ScaleType.CENTER_INSIDE);


        }

        return view;
    }

}
