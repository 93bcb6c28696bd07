/*
 * Builds a two-level team list on GroupedRecyclerViewAdapter: four group headers with counts and
 * an arrow, and child rows for the team members. The group position carries the meaning: positions
 * 0 to 3 are the direct and indirect teams of two director levels, and the header text, the count
 * fields and the toast messages all switch on it. Expansion state lives in each
 * ExpandableGroupEntity. getChildrenCount returns children only for expanded groups, so the expand
 * and collapse methods set that flag before asking the base adapter to insert, remove or rebind
 * rows. Tapping a member's card opens one shared dialog when that card is enabled.
 */
package com.talvirio.pdk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.tencent.imsdk.TIMManager;
import com.talvirio.pdk.R;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.dialog.WoDeTuiDuiCardDialog;
import com.talvirio.pdk.model.ExpandableGroupChildItemModel;
import com.talvirio.pdk.model.ExpandableGroupModel;
import com.talvirio.pdk.model.entity.ExpandableGroupEntity;
import com.talvirio.pdk.utils.CircleImageView;
import com.talvirio.pdk.utils.PicassoUtils;
import com.talvirio.pdk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 构建团队管理二级可展开列表
 */

public class ExpandableAdapter extends GroupedRecyclerViewAdapter {

    private Context mContext;
    /**
     * Group list read by every count and bind call; notifyGroupData replaces it.
     */
    private ArrayList<ExpandableGroupEntity> mGroups;
    /**
     * getChildrenCount overwrites this with the children of whichever group it counted last, so it
     * does not hold any fixed group's data.
     */
    private ArrayList<ExpandableGroupChildItemModel.ListBean> mChildrens;
    /**
     * Created once and reused for every card tap; isOpenCard fills it with the tapped member.
     */
    private final WoDeTuiDuiCardDialog mDialog;

    public ExpandableAdapter(Context context, ArrayList<ExpandableGroupEntity> groups, ArrayList<ExpandableGroupChildItemModel.ListBean> childrens) {
        super(context);
        mContext = context;
        mGroups = groups;
        mChildrens = childrens;
        mDialog = new WoDeTuiDuiCardDialog(mContext,R.style.FullHeightDialog);
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group reports zero children, which is how the base adapter hides its rows.
        if (isExpand(groupPosition)) {
            mChildrens = mGroups.get(groupPosition).getChildren();
            return mChildrens == null ? 0 : mChildrens.size();
        }
        return 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_expandable_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ExpandableGroupEntity groupEntity = mGroups.get(groupPosition);
        // There is one model per group, but the header reads different count fields from it
        // depending on the group position.
        ExpandableGroupModel entity = groupEntity.getModel();

        final ImageView iv = (ImageView) holder.get(R.id.iv_state);
        switch (groupPosition){
            case 0 :
                holder.setText(R.id.tv_expandable_header,"直属运营总监团队");
                // Hides the arrow only when both the member count and the team count are the
                // string "0"; counts of "0" and "2", for example, still show it.
                if ("0".equals(entity.getType1_zhishu_nums()) && "0".equals(entity.getType1_zhishu_team_nums())) {
                    iv.setVisibility(View.GONE);
                } else {
                    iv.setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.tv_num1,entity.getType1_zhishu_team_nums() + "个");
                holder.setText(R.id.tv_num2,entity.getType1_zhishu_nums() + "人");
                break;
            case 1 :
                holder.setText(R.id.tv_expandable_header,"间接运营总监团队");
                if ("0".equals(entity.getType1_jianjie_nums()) && "0".equals(entity.getType1_jianjie_team_nums())) {
                    iv.setVisibility(View.GONE);
                } else {
                    iv.setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.tv_num1,entity.getType1_jianjie_team_nums()+ "个");
                holder.setText(R.id.tv_num2,entity.getType1_jianjie_nums() + "人");
                break;
            case 2 :
                holder.setText(R.id.tv_expandable_header,"直属高级总监团队");
                if ("0".equals(entity.getType2_zhishu_nums()) && "0".equals(entity.getType2_zhishu_team_nums())) {
                    iv.setVisibility(View.GONE);
                } else {
                    iv.setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.tv_num1,entity.getType2_zhishu_team_nums() + "个");
                holder.setText(R.id.tv_num2,entity.getType2_zhishu_nums() + "人");
                break;
            case 3 :
                holder.setText(R.id.tv_expandable_header,"间接高级总监团队");
                if ("0".equals(entity.getType2_jianjie_nums()) && "0".equals(entity.getType2_jianjie_team_nums())) {
                    iv.setVisibility(View.GONE);
                } else {
                    iv.setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.tv_num1, entity.getType2_jianjie_team_nums() + "个");
                holder.setText(R.id.tv_num2, entity.getType2_jianjie_nums() + "人");
                break;
        }

        View view = holder.get(R.id.vv_bottom_line);
        // Group 3 is the last header, so its divider is hidden.
        if (groupPosition == 3){
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        // The arrow stays at 0 degrees when collapsed and turns 90 degrees when expanded; it is
        // set on every bind because holders are recycled.
        if (groupEntity.isExpand()) {
            iv.setRotation(90);
        } else {
            iv.setRotation(0);
        }

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, final int groupPosition, final int childPosition) {
        // Children are read from the group entity, not from mChildrens, so binding does not depend
        // on the last getChildrenCount call.
        final ExpandableGroupChildItemModel.ListBean entity = mGroups.get(groupPosition).getChildren().get(childPosition);

        CircleImageView view = (CircleImageView) holder.get(R.id.iv_head_image);
        final ImageView iv_card = (ImageView) holder.get(R.id.iv_card);
        final TextView tvCard = (TextView) holder.get(R.id.tv_card);
        View vLine = holder.get(R.id.v_bottom_line);

        //关注与消息视图
        final TextView tv_guanzhu = (TextView) holder.get(R.id.tv_guanzhu);
        final RelativeLayout go_canncel_add = (RelativeLayout) holder.get(R.id.go_canncel_add);
        ImageView iv_send_message = (ImageView) holder.get(R.id.iv_send_message);

        //设置颜色
        if ("0".equals(entity.getIs_open())) {
            //未开启
            iv_card.setImageResource(R.mipmap.icon_by);
            tvCard.setTextColor(mContext.getResources().getColor(R.color.color92f));
        } else {
            //已开启
            iv_card.setImageResource(R.mipmap.icon_zy);
            tvCard.setTextColor(mContext.getResources().getColor(R.color.color00a));
        }

        // The card text and the card icon run the same check for this member and group.
        tvCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenCard(entity,groupPosition);
            }
        });

        iv_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenCard(entity,groupPosition);
            }
        });

        // When IM mode is on and an IM user is logged in, the card controls are replaced by follow
        // and message controls. An is_gz value of "0" shows the follow button; any other value
        // shows the cancel control.
        if (BaseApplication.isMiXin() && TIMManager.getInstance().getLoginUser() != null){
            iv_card.setVisibility(View.GONE);
            tvCard.setVisibility(View.GONE);
            tv_guanzhu.setVisibility(View.VISIBLE);
            iv_send_message.setVisibility(View.VISIBLE);
            if ("0".equals(entity.getIs_gz())){
                tv_guanzhu.setVisibility(View.VISIBLE);
                go_canncel_add.setVisibility(View.GONE);
            } else {
                tv_guanzhu.setVisibility(View.GONE);
                go_canncel_add.setVisibility(View.VISIBLE);
            }

            tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The follow button passes type "0", and the cancel control below passes "1",
                    // together with the member's id and both views.
                    delAndAddFriend("0",entity.getDuoke_id(),tv_guanzhu,go_canncel_add);
                }
            });

            go_canncel_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delAndAddFriend("1",entity.getDuoke_id(),tv_guanzhu,go_canncel_add);
                }
            });

            iv_send_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }

        final Calendar CD = Calendar.getInstance();
        int fullYear = CD.get(CD.YEAR);
        int month = CD.get(CD.MONTH) + 1;// 注意此处，如果不加1的话计算结果是错误的
        int day = CD.get(CD.DATE);
        // A null order count is shown as "0".
        holder.setText(R.id.tv_qtcd, "本月出单：" + (entity.getOrders() == null ? "0" : entity.getOrders()));
        PicassoUtils.loadImageWithHolderAndError(mContext, entity.getImage(),
                R.mipmap.no_pic, R.mipmap.no_pic, view);
        // Nicknames longer than 15 characters are cut to the first 15 plus "..."; for example, a
        // 20-character name shows 15 characters and the ellipsis.
        holder.setText(R.id.tv_child_name, entity.getNickname().length() > 15 ? entity.getNickname().substring(0,15) + "..." : entity.getNickname());
        holder.setText(R.id.tv_tdcount, "团队：" + entity.getTeamNums() + "人");
        holder.setText(R.id.tv_sjsj, "升级时间" + entity.getLevel_time());
        holder.setText(R.id.tv_sjsj, "升级时间" + entity.getLevel_time());
        holder.setText(R.id.tv_jl_rate, entity.getRate() + "%");
        // Hides the divider under the group's last child; with 5 children, for example, that is
        // index 4.
        if (childPosition == mGroups.get(groupPosition).getChildren().size() - 1){
            vLine.setVisibility(View.GONE);
        }else{
            vLine.setVisibility(View.VISIBLE);
        }
    }

    private void delAndAddFriend(final String type, final String mix_no, final TextView tv_guanzhu, final RelativeLayout go_canncel_add) {
    }

    private void isOpenCard(ExpandableGroupChildItemModel.ListBean entity,int groupPosition) {
        // Only the string "1" opens the dialog; any other value shows a toast chosen by the group
        // position.
        if ("1".equals(entity.getIs_open())) {
            mDialog.show();
            // show is called before setData, so the dialog is filled after it becomes visible.
            mDialog.setData(entity, groupPosition);
        } else {
            switch (groupPosition){
                case 0 :
                    ToastUtils.show("该直属运营总监暂未设置个人名片");
                    break;
                case 1 :
                    ToastUtils.show("该间接运营总监暂未设置个人名片");
                    break;
                case 2 :
                    ToastUtils.show("该直属高级总监暂未设置个人名片");
                    break;
                case 3 :
                    ToastUtils.show("该间接高级总监暂未设置个人名片");
                    break;
            }
        }
    }

    /**
     * Reads the flag straight from the entity, so it reflects the latest expand or collapse call.
     */
    public boolean isExpand(int groupPosition) {
        ExpandableGroupEntity entity = mGroups.get(groupPosition);
        return entity.isExpand();
    }

    public void expandGroup1(int groupPosition) {
        // Non-animated expand, which rebinds the whole data set.
        expandGroup(groupPosition, false);
    }

    public void expandGroup(int groupPosition) {
        // Sets the flag and rebinds everything, the same outcome as expandGroup(groupPosition,
        // false).
        mGroups.get(groupPosition).setExpand(true);
        changeDataSet();
    }

    public void expandGroup(int groupPosition, boolean animate) {
        // The flag must be set before insertChildren, because the base adapter counts the new rows
        // through getChildrenCount, which returns zero for a collapsed group.
        mGroups.get(groupPosition).setExpand(true);
        if (animate) {
            insertChildren(groupPosition);
        } else {
            changeDataSet();
        }
    }

    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    public void collapseGroup(int groupPosition, boolean animate) {
        // Clears the flag, then either animates removal of the group's rows or rebinds the whole
        // set.
        mGroups.get(groupPosition).setExpand(false);
        if (animate) {
            removeChildren(groupPosition);
        } else {
            changeDataSet();
        }
    }

    public void notifyGroupData(ArrayList<ExpandableGroupEntity> groups){
        // Only swaps the reference and makes no notify call, so the screen shows the new groups on
        // the next refresh, such as an expand, a collapse or changeDataSet.
        mGroups = groups;
    }

}
