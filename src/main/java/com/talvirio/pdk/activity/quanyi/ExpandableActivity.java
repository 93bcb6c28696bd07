/*
 * Shows a team-overview screen whose layout depends on a type string, which comes first from the
 * launching intent and is then replaced by the server's value. onCreate picks the visible
 * sections, the grouped-section count and the secondary group labels, then getRequest fetches the
 * group summary. Its UI step wires the secondary ExpandableListView through getTemporary when the
 * reply asks for it, and always calls initGroup, which binds the grouped RecyclerView adapters and
 * then starts getTeamRequest for the team counters. Children in both lists load lazily: a header
 * tap or group expansion sends a signed request from a background pool, and the reply is applied
 * on the UI thread before the group is expanded. mModel, mType, mGroups and generals are shared
 * across these steps, so each later step relies on the earlier reply having arrived.
 */
package com.talvirio.pdk.activity.quanyi;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.tencent.imsdk.TIMManager;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.wode.FazhanXXActivityNew;
import com.talvirio.pdk.activity.wode.XjActivity;
import com.talvirio.pdk.adapter.ExpandableAdapter;
import com.talvirio.pdk.adapter.QuanyiTeamAdapter;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.WoDeTuanDuiInfoDialog;
import com.talvirio.pdk.dialog.WoDeTuiDuiCardDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.ExpandableGroupChildItemModel;
import com.talvirio.pdk.model.ExpandableGroupModel;
import com.talvirio.pdk.model.QuanYiTeamModel;
import com.talvirio.pdk.model.entity.ExpandableGroupEntity;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.CircleImageView;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.LogUtils;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.PicassoUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.SizeUtils;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

/**
 * All loaded data lives in instance fields. Network work runs on a shared thread pool, and every
 * view change is posted back with runOnUiThread.
 */
public class ExpandableActivity extends AppCompatActivity {
    /**
     * 开通名片弹框
     */
    private WoDeTuiDuiCardDialog mDialog;
    /**
     * 我的团队仅有涨粉箭头图标(不可点击之处)+面对面扫码邀请涨粉
     */
    private LinearLayout ll_tdxq1;
    /**
     * 我的团队仅有涨粉箭头图标（展示涨粉数据之处）+面对面扫码邀请涨粉
     */
    private LinearLayout ll_tdxq;
    /**
     * Bound to recyclerView in initGroup and refreshed with the team list once getTeamRequest's
     * reply arrives.
     */
    private QuanyiTeamAdapter mTeamAdapter;
    CoordinatorLayout mCoordinatorLayout;
    AppBarLayout mAppBarLayout;
    private RelativeLayout mLayout;
    private RecyclerView recyclerView;
    /**
     * Grouped adapter on rvList, built over mGroups and mChildrens in initGroup. Header taps drive
     * its expand and collapse through getItemRequest.
     */
    private ExpandableAdapter mAdapter;
    /**
     * Secondary list, wired only when the summary reply has is_show equal to "1". Nested scrolling
     * is turned off for it, and setListHeight sets its height by hand.
     */
    private ExpandableListView mExpandableListView;
    /**
     * Pixel height for rvList, worked out in onCreate from the screen height minus the fixed parts
     * above it.
     */
    private int mHeight;
    private LinearLayout ll_bottom;
    /**
     * Container of the secondary list, shown or hidden in getRequest's UI step from is_show.
     */
    private LinearLayout ll_linshi;

    /**
     * Team rows for mTeamAdapter. getTeamRequest replaces the whole list with the reply's list,
     * which may be null.
     */
    List<QuanYiTeamModel.ListBean> list;
    /**
     * One entity per grouped section, appended mGroupCount times in getRequest. The header click
     * handler and getItemRequest index it by group position.
     */
    ArrayList<ExpandableGroupEntity> mGroups;
    /**
     * Starting child list, given both to every group entity and to mAdapter. A group's own list
     * replaces it through setChildren once that group's fetch returns.
     */
    private ArrayList<ExpandableGroupChildItemModel.ListBean> mChildrens;
    /**
     * Summary reply from getRequest. The secondary headers and the header-click checks read their
     * counters from it, so both assume it is already set.
     */
    ExpandableGroupModel mModel;
    /**
     * Last detail reply parsed by either getItemRequest or getItemTemporaryRequest.
     */
    ExpandableGroupChildItemModel mItemModel;
    /**
     * Team reply from getTeamRequest, read on the UI thread to fill the counters.
     */
    QuanYiTeamModel mTeamModel;
    private LinearLayout ll_wdtd;
    private RecyclerView rvList;
    private TextView tv_ddxq;
    private LinearLayout ll_back;
    private LinearLayout ll_rv_list;
    private TextView tvTitle;
    private TextView tv_tuandui_sum;
    private RelativeLayout rl_title;
    private ImageView iv_team_info;
    /**
     * 我的团队占位图
     */
    private View v_khdjldtd;
    /**
     * 客户等级列表头部信息
     */
    private LinearLayout ll_khdjldtd;
    /**
     * 客户等级列表/占位部分
     */
    private StickyHeaderLayout stickyLayout;
    /**
     * Set per type in onCreate. For server type "0" it is rewritten after the summary reply with
     * the percentage from mModel.
     */
    private TextView tv_description;
    /**
     * 直粉采集
     */
    private TextView tv_zscj;
    /**
     * 间接采集
     */
    private TextView tv_jjcj;
    /**
     * 今日新增
     */
    private TextView tv_today_add;
    /**
     * 昨日新增
     */
    private TextView tv_yestoday_add;
    /**
     * 本月新增
     */
    private TextView tv_month_add;
    /**
     * 采集直粉
     */
    private TextView tv_zscj1;
    /**
     * 今日新增
     */
    private TextView tv_today_add1;
    /**
     * 昨日新增
     */
    private TextView tv_yestoday_add1;
    /**
     * 本月新增
     */
    private TextView tv_month_add1;
    /**
     * 面对面扫码邀请涨粉
     */
    private TextView tv_yaoqing;
    /**
     * Same object as this. It serves as the context inside the pool runnables.
     */
    ExpandableActivity mActivity;

    /**
     * Starts as the intent's "type" extra, then is overwritten with the summary reply's type in
     * getRequest. Code that runs after that reply, such as getGroupView, sees the server value.
     */
    private String mType = "";
    /**
     * 客户等级二级列表集合
     */
    private List<String> generalsTypes = new ArrayList<>();
    /**
     * 下级总监对象集合
     */
    private List<ExpandableGroupChildItemModel.ListBean> mTemporaryChildrens = new ArrayList<>();
    /**
     * 下级总监集合，按分组位置缓存各个二级列表数据
     */
    private HashMap<Integer, List<ExpandableGroupChildItemModel.ListBean>> generals = new HashMap<>();
    /**
     * 客户等级二级列表适配器
     */
    final ExpandableListAdapter adapter = new BaseExpandableListAdapter() {


        /**
         * Gets the number of groups.
         *
         * @return the number of groups
         */
        @Override
        public int getGroupCount() {
            // Equals the labels added in onCreate: one for intent type "2", none for "3" or "0",
            // and two for any other value, including a missing extra.
            return generalsTypes.size();
        }


        /**
         * Gets the data associated with the given group.
         *
         * @param groupPosition the position of the group
         * @return the data child for the specified group
         */
        @Override
        public Object getGroup(int groupPosition) {
            return generalsTypes.get(groupPosition);
        }

        /**
         * Gets the ID for the given group, which is its position.
         *
         * @param groupPosition the position of the group
         * @return the ID associated with the group
         */
        @Override
        public long getGroupId(int groupPosition) {
            // The position doubles as the id, in line with hasStableIds returning false.
            return groupPosition;
        }


        /**
         * Gets the number of children in a specified group.
         *
         * @param groupPosition the position of the group for which the children
         *                      count should be returned
         * @return the children count in the specified group
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            // Returns zero until getItemTemporaryRequest caches a non-null list for this position.
            // An expanded group therefore shows no rows while its fetch is pending.
            return generals.get(groupPosition) == null ? 0 : generals.get(groupPosition).size();

        }


        /**
         * Gets the data associated with the given child within the given group.
         *
         * @param groupPosition the position of the group that the child resides in
         * @param childPosition the position of the child with respect to other
         *                      children in the group
         * @return the data of the child
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return generals.get(groupPosition).get(childPosition);

        }


        /**
         * Gets the ID for the given child within the given group.  This ID must be
         * unique across all children within the group.  The combined ID (see
         * {@link #getCombinedChildId(long, long)}) must be unique across ALL items
         * within the data set.
         *
         * @param groupPosition the position of the group that contains the child
         * @param childPosition the position of the child within the group for which
         *                      the ID is wanted
         * @return the ID associated with the child
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are positions within the group. They are only unique per group, and the
            // framework combines them with the group id.
            return childPosition;
        }


        /**
         * Indicates whether the child and group IDs are stable across changes to the
         * underlying data.
         *
         * @return whether or not the same ID always refers to the same object
         */
        @Override
        public boolean hasStableIds() {
            return false;
        }


        /**
         * Gets a View that displays the given group.  This View is only for the
         * group--the Views for the group's children will be fetched using
         * {@link #getChildView(int, int, boolean, View, ViewGroup)}.
         *
         * @param groupPosition the position of the group for which the View is
         *                      returned
         * @param isExpanded    whether the group is expanded or collapsed
         * @param convertView   the old view to reuse, if possible. You should check
         *                      that this view is non-null and of an appropriate type before using. If it is not possible to convert
         *                      this view to display the correct data, this method can create a new view.
         * @param parent        the parent that this view will eventually be attached to
         * @return the View corresponding to the group at the specified position
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Inflates a fresh header on every call and ignores convertView. setListHeight also
            // calls this with a null convertView, only to measure the result.
            View view = getLayoutInflater().inflate(R.layout.adapter_expandable_header, parent, false);
            ImageView iv = view.findViewById(R.id.iv_state);
            TextView tv_expandable_header = view.findViewById(R.id.tv_expandable_header);
            TextView tv_num1 = view.findViewById(R.id.tv_num1);
            TextView tv_num2 = view.findViewById(R.id.tv_num2);
            // Branches on mType, which by now holds the server type from getRequest, not the
            // intent extra. Type "2" has one group, fed by the type1 counters.
            if ("2".equals(mType)) {
                tv_expandable_header.setText(generalsTypes.get(0));
                // The arrow is hidden only when both the team count and the member count equal the
                // string "0". Any other value, including null, leaves it visible.
                if ("0".equals(mModel.getTemp_type1_xiaji_team_nums())
                        && "0".equals(mModel.getTemp_type1_xiaji_nums())) {
                    iv.setVisibility(View.GONE);
                } else {
                    iv.setVisibility(View.VISIBLE);
                }
                // Counts are server strings with a unit suffix appended as text.
                tv_num1.setText(mModel.getTemp_type1_xiaji_team_nums() + "个");
                tv_num2.setText(mModel.getTemp_type1_xiaji_nums() + "人");
            } else if ("1".equals(mType)) {
                switch (groupPosition) {
                    case 0:
                        tv_expandable_header.setText(generalsTypes.get(0));
                        if ("0".equals(mModel.getTemp_type2_xiaji_team_nums())
                                && "0".equals(mModel.getTemp_type2_xiaji_nums())) {
                            iv.setVisibility(View.GONE);
                        } else {
                            iv.setVisibility(View.VISIBLE);
                        }
                        tv_num1.setText(mModel.getTemp_type2_xiaji_team_nums() + "个");
                        tv_num2.setText(mModel.getTemp_type2_xiaji_nums() + "人");
                        break;
                    case 1:
                        tv_expandable_header.setText(generalsTypes.get(1));
                        if ("0".equals(mModel.getTemp_type1_xiaji_team_nums())
                                && "0".equals(mModel.getTemp_type1_xiaji_nums())) {
                            iv.setVisibility(View.GONE);
                        } else {
                            iv.setVisibility(View.VISIBLE);
                        }
                        tv_num1.setText(mModel.getTemp_type1_xiaji_team_nums() + "个");
                        tv_num2.setText(mModel.getTemp_type1_xiaji_nums() + "人");
                        break;
                }
            }
            // The arrow's rotation mirrors the expanded state: 90 degrees when open, 0 when
            // closed.
            if (isExpanded) {
                iv.setRotation(90);
            } else {
                iv.setRotation(0);
            }
            return view;
        }

        /**
         * Gets a View that displays the data for the given child within the given
         * group.
         *
         * @param groupPosition the position of the group that contains the child
         * @param childPosition the position of the child (for which the View is
         *                      returned) within the group
         * @param isLastChild   Whether the child is the last child within the group
         * @param convertView   the old view to reuse, if possible. You should check
         *                      that this view is non-null and of an appropriate type before using. If it is not possible to convert
         *                      this view to display the correct data, this method can create a new view.
         * @param parent        the parent that this view will eventually be attached to
         * @return the View corresponding to the child at the specified position
         */
        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Reads this group's cached list. Rows exist only after getItemTemporaryRequest has
            // stored a non-null list, because getChildrenCount returns zero before that.
            final ExpandableGroupChildItemModel.ListBean entity = generals.get(groupPosition).get(childPosition);
            ViewHolder holder;
            //复用convertView并保存其子view，减少findViewById次数
            if (convertView == null) {
                convertView = View.inflate(ExpandableActivity.this,
                        R.layout.adapter_child, null);
                holder = new ViewHolder();
                holder.circleImageView = convertView.findViewById(R.id.iv_head_image);
                holder.iv_card = convertView.findViewById(R.id.iv_card);
                holder.tvCard = convertView.findViewById(R.id.tv_card);
                holder.tv_guanzhu = convertView.findViewById(R.id.tv_guanzhu);
                holder.iv_send_message = convertView.findViewById(R.id.iv_send_message);
                holder.tv_qtcd = convertView.findViewById(R.id.tv_qtcd);
                holder.tv_child_name = convertView.findViewById(R.id.tv_child_name);
                holder.tv_tdcount = convertView.findViewById(R.id.tv_tdcount);
                holder.tv_sjsj = convertView.findViewById(R.id.tv_sjsj);
                holder.tv_jl_rate = convertView.findViewById(R.id.tv_jl_rate);
                holder.vLine = convertView.findViewById(R.id.v_bottom_line);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
                LogUtils.i("复用了");
            }
            // is_open "0" gets one icon and text colour, any other value gets the other pair.
            // isOpenCard makes its own split on "1".
            if ("0".equals(entity.getIs_open())) {
                holder.iv_card.setImageResource(R.mipmap.icon_by);
                holder.tvCard.setTextColor(getResources().getColor(R.color.color92f));
            } else {
                holder.iv_card.setImageResource(R.mipmap.icon_zy);
                holder.tvCard.setTextColor(getResources().getColor(R.color.color00a));
            }
            // Builds the tier index passed to isOpenCard. With two groups, group 0 maps to 4 and
            // group 1 to 5; with one group, group 0 maps to 5. The index picks the toast text in
            // isOpenCard, whose cases 4 and 5 name the same tiers as the header labels set in
            // onCreate.
            holder.tvCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (generalsTypes.size() == 2) {
                        isOpenCard(entity, groupPosition + 4);
                    } else {
                        isOpenCard(entity, groupPosition + 5);
                    }
                }
            });
            // When isMiXin is true and the IM manager reports a logged-in user, the follow and
            // message controls replace the card controls; otherwise the card controls show. Both
            // branches set all four visibilities because rows are reused and may carry the other
            // state.
            if (BaseApplication.isMiXin() && TIMManager.getInstance().getLoginUser() != null) {
                holder.iv_card.setVisibility(View.GONE);
                holder.tvCard.setVisibility(View.GONE);
                holder.tv_guanzhu.setVisibility(View.VISIBLE);
                holder.iv_send_message.setVisibility(View.VISIBLE);
                // The follow button's background depends on whether is_gz is "0" or anything else.
                if ("0".equals(entity.getIs_gz())) {
                    holder.tv_guanzhu.setBackground(getResources().getDrawable(R.drawable.shape_yellow_yuan));
                } else {
                    holder.tv_guanzhu.setBackground(getResources().getDrawable(R.drawable.shape_gary_yuan));
                }
                holder.tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes "0" or "1" to delAndAddFriend according to is_gz at the time of
                        // the click, together with the row's id and the button.
                        if ("0".equals(entity.getIs_gz())) {
                            delAndAddFriend("0", entity.getDuoke_id(),  holder.tv_guanzhu);
                        } else {
                            delAndAddFriend("1", entity.getDuoke_id(),  holder.tv_guanzhu);
                        }
                    }
                });
                holder.iv_send_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                holder.iv_card.setVisibility(View.VISIBLE);
                holder.tvCard.setVisibility(View.VISIBLE);
                holder.tv_guanzhu.setVisibility(View.GONE);
                holder.iv_send_message.setVisibility(View.GONE);
            }


            // Uses the same tier-index rule as the text listener, so a tap on the icon and a tap
            // on the text behave alike.
            holder.iv_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (generalsTypes.size() == 2) {
                        isOpenCard(entity, groupPosition + 4);
                    } else {
                        isOpenCard(entity, groupPosition + 5);
                    }

                }
            });
            // Builds the monthly order label. When the current calendar year and month equal the
            // constants checked below, a prefix with a day range is used. In every case a null
            // order count prints as "0".
            Calendar CD = Calendar.getInstance();
            int YY = CD.get(Calendar.YEAR);//获取年份
            int MM = CD.get(Calendar.MONTH) + 1;//获取月份
            CD.get(Calendar.DATE);//获取日
            if (YY == 2019 && MM == 4) {
                holder.tv_qtcd.setText("本月出单(4.15-4.30)：" + (entity.getOrders() == null ? "0" : entity.getOrders()));
            } else {
                holder.tv_qtcd.setText("本月出单：" + (entity.getOrders() == null ? "0" : entity.getOrders()));
            }
            // Shows the placeholder while loading and on error.
            PicassoUtils.loadImageWithHolderAndError(ExpandableActivity.this, entity.getImage(), R.mipmap.no_pic, R.mipmap.no_pic, holder.circleImageView);
            // Nicknames longer than 15 characters are cut to their first 15 plus "...": a
            // 20-character name shows 15 characters and the ellipsis. A name of exactly 15 is
            // shown whole.
            holder.tv_child_name.setText(entity.getNickname().length()>15 ?entity.getNickname().substring(0,15)+"..." : entity.getNickname());
            holder.tv_tdcount.setText("团队：" + entity.getTeamNums() + "人");
            holder.tv_sjsj.setText("升级时间" + entity.getLevel_time());
            holder.tv_jl_rate.setText(entity.getRate() + "%");
            // Hides the bottom divider on the group's last row: with 3 children, position 2 hides
            // it and positions 0 and 1 show it.
            if (childPosition == generals.get(groupPosition).size() - 1) {
                holder.vLine.setVisibility(View.GONE);
            } else {
                holder.vLine.setVisibility(View.VISIBLE);
            }
            return convertView;
        }


        private void delAndAddFriend(String type, String duoke_id, TextView tv_guanzhu ) {
        }


        /**
         * Whether the child at the specified position is selectable.
         *
         * @param groupPosition the position of the group that contains the child
         * @param childPosition the position of the child within the group
         * @return whether the child is selectable.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows cannot be selected. Taps are handled only by the listeners on the card and
            // follow views.
            return false;
        }

        // Child views of one row, looked up once and kept in the row's tag.
        class ViewHolder {
            CircleImageView circleImageView;
            ImageView iv_card;
            TextView tvCard;
            TextView tv_guanzhu;
            ImageView iv_send_message;
            TextView tv_qtcd;
            TextView tv_child_name;
            TextView tv_tdcount;
            TextView tv_sjsj;
            TextView tv_child_n;
            TextView tv_jl_rate;
            View vLine;
        }
    };
    /**
     * Expansion flags for the secondary list, indexed by group position: 1 means expanded, 0
     * collapsed. The field is static, so all instances share it. onCreate replaces it with one
     * slot for intent type "2" and two slots for the final else branch.
     */
    static int[] isExpand = {0};

    /**
     * Gives the secondary list a fixed height equal to its content. For example, two 100 px
     * headers with group 0 expanded over three 80 px children give totalHeight = 2 × (100 + 18) +
     * 3 × 80 = 476 and total = 1 + 3 = 4. The height then becomes 476 plus four divider heights.
     */
    public void setListHeight(ExpandableListView listView, ExpandableListAdapter listAdapter) {
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int total = 0;
        int i;
        // Each header adds its measured height plus 18 px. Every header after the first adds one
        // divider to total.
        for (i = 0; i < listAdapter.getGroupCount(); i++) {
            View listItem = listAdapter.getGroupView(i, false, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight()+18;
           total += i > 0 ? 1 : 0;
        }
        // Only groups flagged 1 in isExpand add their children, and each child adds its height and
        // one divider. The loop runs over isExpand's length, so the array needs a slot for every
        // group.
        for (i = 0; i < isExpand.length; i++) {
            if (isExpand[i] == 1) { // 判断是否存在已展开的group，默认的expandList为全部收缩，所以不会进行childView的高度计入
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null, listView);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                    total++;
                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers are counted between headers and below each counted child. In the four-divider
        // example, a 2 px divider gives 476 + 8 = 484.
        params.height = totalHeight + listView.getDividerHeight() * (total);
        listView.setLayoutParams(params);

    }

    /**
     * Shows the card dialog when is_open is "1". Otherwise it shows the toast for index 0 through
     * 5, and any other index shows nothing. The child rows only pass 4 or 5.
     */
    private void isOpenCard(ExpandableGroupChildItemModel.ListBean entity, int i) {
        if ("1".equals(entity.getIs_open())) {
            // Shows the dialog first, then gives it the row and the tier index.
            mDialog.show();
            mDialog.setData(entity, i);
        } else {

            switch (i) {
                case 0:
                    ToastUtils.show("该直属运营总监暂未设置个人名片");
                    break;
                case 1:
                    ToastUtils.show("该间接运营总监暂未设置个人名片");
                    break;
                case 2:
                    ToastUtils.show("该直属高级总监暂未设置个人名片");
                    break;
                case 3:
                    ToastUtils.show("该间接高级总监暂未设置个人名片");
                    break;
                case 4:
                    ToastUtils.show("该下级高级总监暂未设置个人名片");
                    break;
                case 5:
                    ToastUtils.show("该下级运营总监暂未设置个人名片");
                    break;
            }
        }

    }

    /**
     * Binds the secondary list to adapter and installs its expand and collapse listeners.
     * getRequest's UI step calls it only when is_show is "1", so mModel is already set for the
     * header views.
     */
    public void getTemporary() {
        mExpandableListView.setAdapter(adapter);
        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Sets the flag first, so the setListHeight call below counts this group's
                // children.
                isExpand[groupPosition] = 1;
                if (!isExpend) {
                    // Group 0 under type "1" requests detail type 6, and every other case requests
                    // type 5. Both continue the 1 to 4 range that getItemRequest uses on the same
                    // endpoint.
                    if (groupPosition == 0 && "1".equals(mType)) {
                        getItemTemporaryRequest(groupPosition, 6);
                    } else {
                        getItemTemporaryRequest(groupPosition, 5);
                    }
                }
                // Recomputes the height at once. If the children are not cached yet, the group
                // adds nothing, and the height grows when the fetch re-expands the group.
                setListHeight(mExpandableListView, adapter);
            }
        });
        // Sets the starting height with every group collapsed.
        setListHeight(mExpandableListView,adapter);
        mExpandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
                isExpand[groupPosition] = 0;
                setListHeight(mExpandableListView, adapter);
                // Clears the flag that getItemTemporaryRequest sets. Its collapseGroup call also
                // fires this listener, so the following re-expansion calls getItemTemporaryRequest
                // again, which finds the cached list and sends nothing.
                isExpend = false;
            }
        });


    }


    /**
     * Builds the screen from the intent's "type" extra and starts the summary request. The
     * request's UI callbacks are posted to the main thread and run after this method returns, so
     * the views assigned after getRequest are ready when they run.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarColor(this, R.color.pinkyt);
        setContentView(R.layout.activity_group_list);
        // Registers with BaseApplication, so removeALLActivity in the tv_ddxq listener also closes
        // this screen.
        BaseApplication.getBaseApplication().addActivity(this);
        mDialog = new WoDeTuiDuiCardDialog(this, R.style.FullHeightDialog);

        mActivity = this;
        mExpandableListView = findViewById(R.id.expandableListView);
        // Nested scrolling exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mExpandableListView.setNestedScrollingEnabled(false);
        }
        mChildrens = new ArrayList<>();
        mGroups = new ArrayList<>();
        list = new ArrayList<>();
        // A missing extra yields null, which matches none of the string checks and falls to the
        // final else branch.
        mType = getIntent().getStringExtra("type");
        rvList = findViewById(R.id.rv_list);
        tvTitle = findViewById(R.id.tv_title);
        tv_tuandui_sum = findViewById(R.id.tv_tuandui_sum);
        tv_ddxq = findViewById(R.id.tv_ddxq);
        ll_wdtd = findViewById(R.id.ll_wdtd);
        ll_back = findViewById(R.id.ll_back);
        ll_tdxq1 = findViewById(R.id.ll_tdxq1);
        ll_tdxq = findViewById(R.id.ll_tdxq);
        ll_khdjldtd = findViewById(R.id.ll_khdjldtd);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_linshi = findViewById(R.id.ll_linshi);
        ll_rv_list = findViewById(R.id.ll_rv_list);
        rv_appBarLayout = findViewById(R.id.rv_appBarLayout);
        rl_title = findViewById(R.id.rl_title);
        tv_zscj = findViewById(R.id.tv_zscj);
        tv_jjcj = findViewById(R.id.tv_jjcj);
        tv_today_add = findViewById(R.id.tv_today_add);
        tv_yestoday_add = findViewById(R.id.tv_yestoday_add);
        tv_month_add = findViewById(R.id.tv_month_add);
        tv_zscj1 = findViewById(R.id.tv_zscj1);
        tv_today_add1 = findViewById(R.id.tv_today_add1);
        tv_yestoday_add1 = findViewById(R.id.tv_yestoday_add1);
        tv_month_add1 = findViewById(R.id.tv_month_add1);
        tv_yaoqing = findViewById(R.id.tv_yaoqing);
        tv_description = findViewById(R.id.tv_description);
        v_khdjldtd = findViewById(R.id.v_khdjldtd);
        recyclerView = findViewById(R.id.recyclerView);
        mAppBarLayout = findViewById(R.id.appBarLayout);
        mCoordinatorLayout = findViewById(R.id.coordinatorLayout);
        iv_team_info = findViewById(R.id.iv_team_info);
        // Sets the number of grouped sections. It is later used in getRequest to append that many
        // entities to mGroups.
        mGroupCount = 0;
        // Type "3" shows the single-counter header and hides the grouped list and its header. Its
        // app bar child gets no scroll flags, so it stays in place.
        if ("3".equals(mType)) {
            mGroupCount = 0;
            ll_tdxq.setVisibility(View.GONE);
            ll_tdxq1.setVisibility(View.VISIBLE);
            v_khdjldtd.setVisibility(View.GONE);
            ll_khdjldtd.setVisibility(View.GONE);
            ll_rv_list.setVisibility(View.GONE);
            tv_description.setText("升级到运营总监可获取更高收益哦～");
            //禁止AppBar滑动
            View mAppBarChildAt = mAppBarLayout.getChildAt(0);
            AppBarLayout.LayoutParams mAppBarParams = (AppBarLayout.LayoutParams) mAppBarChildAt.getLayoutParams();
            mAppBarParams.setScrollFlags(0);
        } else if ("2".equals(mType)) {
            mGroupCount = 1;
            tv_description.setText("升级到高级运营总监可获取更高收益哦～");
            ll_tdxq.setVisibility(View.VISIBLE);
            ll_tdxq1.setVisibility(View.GONE);
            v_khdjldtd.setVisibility(View.VISIBLE);
            ll_khdjldtd.setVisibility(View.VISIBLE);
            ll_rv_list.setVisibility(View.VISIBLE);
            generalsTypes.add("下级运营总监团队");
            isExpand = new int[]{0};
        } else if ("0".equals(mType)) {
            tv_description.setVisibility(View.VISIBLE);
            ll_tdxq.setVisibility(View.VISIBLE);
            ll_tdxq1.setVisibility(View.GONE);
            v_khdjldtd.setVisibility(View.VISIBLE);
            ll_khdjldtd.setVisibility(View.VISIBLE);
            ll_rv_list.setVisibility(View.VISIBLE);
            mGroupCount = 4;
        } else {
            generalsTypes.add("下级高级总监团队");
            generalsTypes.add("下级运营总监团队");
            isExpand = new int[]{0, 0};
            tv_description.setVisibility(View.GONE);
            ll_tdxq.setVisibility(View.VISIBLE);
            ll_tdxq1.setVisibility(View.GONE);
            v_khdjldtd.setVisibility(View.VISIBLE);
            ll_khdjldtd.setVisibility(View.VISIBLE);
            ll_rv_list.setVisibility(View.VISIBLE);
            mGroupCount = 4;
        }
        // Only queues work on the pool. initGroup and getTemporary run from its UI step, once the
        // summary reply has filled mModel.
        getRequest();
        stickyLayout = findViewById(R.id.sticky_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        //计算出可显示的高度
        mHeight = AndroidUtils.getHeight(this);// 获得屏幕高度
        // Subtracts the title bar, the list header, the status bar and a 9 dp margin from the
        // screen height. For example, 1920 − 150 − 200 − 60 − 27 = 1483 px when 9 dp converts to
        // 27 px.
        mHeight = mHeight
                - SizeUtils.getMeasuredHeight(rl_title)
                - SizeUtils.getMeasuredHeight(ll_khdjldtd)
                - OtherUtils.getStatusBarHeight(this)
                - UiUtil.dip2px(this, 9);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
        rvList.setLayoutParams(layoutParams);

        // Opens a full-height info dialog on each tap.
        iv_team_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WoDeTuanDuiInfoDialog woDeTuanDuiInfoDialog = new WoDeTuanDuiInfoDialog(ExpandableActivity.this, R.style.FullHeightDialog);
                woDeTuanDuiInfoDialog.show();

            }
        });

        // Closes every activity registered with BaseApplication, then calls chooseTab4 on the
        // static MainActivity instance.
        tv_ddxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApplication.getBaseApplication().removeALLActivity();
                MainActivity.mMainActivity.chooseTab4();
            }
        });

        // Passes mType as rights_type. After the summary reply this is the server's type, not the
        // intent extra.
        ll_wdtd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExpandableActivity.this, XjActivity.class);
                intent.putExtra("rights_type", mType);
                startActivity(intent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        });
        // Closes the screen with the reverse slide animation.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            }
        });

        tv_yaoqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExpandableActivity.this, FazhanXXActivityNew.class);
                startActivity(intent);

            }
        });

    }

    /**
     * With true, it sets the scroll and exit-until-collapsed flags and reapplies the params. With
     * false, it clears the flags.
     */
    private void banAppBarScroll(boolean isScroll) {
        View mAppBarChildAt = mAppBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams mAppBarParams = (AppBarLayout.LayoutParams) mAppBarChildAt.getLayoutParams();
        if (isScroll) {
            mAppBarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            mAppBarChildAt.setLayoutParams(mAppBarParams);
        } else {
            mAppBarParams.setScrollFlags(0);
        }
    }

    private RelativeLayout rv_appBarLayout;
    /**
     * Set in onCreate from the intent type: 0 for "3", 1 for "2" and 4 otherwise.
     */
    private int mGroupCount;

    /**
     * Builds both RecyclerView adapters, hooks header taps on the grouped list, then starts the
     * team request. It runs only from getRequest's successful UI step, so mGroups is already
     * filled.
     */
    private void initGroup() {
        mTeamAdapter = new QuanyiTeamAdapter(this, list);
        mAdapter = new ExpandableAdapter(this, mGroups, mChildrens);
        mAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, final int groupPosition) {
                final ExpandableAdapter expandableAdapter = (ExpandableAdapter) adapter;
                // An open group collapses at once. Only group 0 also turns off the sticky header.
                if (expandableAdapter.isExpand(groupPosition)) {
                    count--;
                    expandableAdapter.collapseGroup(groupPosition);
                    if (groupPosition == 0) {
                        stickyLayout.setSticky(false);
                    }
                } else {
                    // A closed group is not expanded here. getItemRequest expands it once its
                    // children arrive.
                    count++;
                    // Every entity holds the same summary model, so the switch on position picks
                    // which pair of counters to check.
                    ExpandableGroupModel model = mGroups.get(groupPosition).getModel();
                    //有数据时先请求子项数据，获取到数据再展开
                    switch (groupPosition) {
                        case 0:
                            // Requests only when at least one counter of the pair is not "0". When
                            // both are "0", nothing is requested and the header stays collapsed,
                            // though count was still incremented.
                            if (!"0".equals(model.getType1_zhishu_nums())
                                    || !"0".equals(model.getType1_zhishu_team_nums())) {
                                getItemRequest(groupPosition, expandableAdapter);
                                // Sticky is enabled as soon as the request starts, before its data
                                // arrives.
                                stickyLayout.setSticky(true);
                            }
                            break;
                        case 1:
                            if (!"0".equals(model.getType1_jianjie_nums())
                                    || !"0".equals(model.getType1_jianjie_team_nums())) {
                                getItemRequest(groupPosition, expandableAdapter);
                                stickyLayout.setSticky(true);
                            }
                            break;
                        case 2:
                            if (!"0".equals(model.getType2_zhishu_nums())
                                    || !"0".equals(model.getType2_zhishu_team_nums())) {
                                getItemRequest(groupPosition, expandableAdapter);
                                stickyLayout.setSticky(true);
                            }
                            break;
                        case 3:
                            if (!"0".equals(model.getType2_jianjie_nums())
                                    || !"0".equals(model.getType2_jianjie_team_nums())) {
                                getItemRequest(groupPosition, expandableAdapter);
                                stickyLayout.setSticky(true);
                            }
                            break;
                    }

                }

            }
        });
        // Team rows go to recyclerView and grouped sections to rvList.
        recyclerView.setAdapter(mTeamAdapter);
        rvList.setAdapter(mAdapter);
        getTeamRequest();

    }

    /**
     * Loads the team list and counters. initGroup calls it after mTeamAdapter exists, which the UI
     * step needs for notifyData.
     */
    public void getTeamRequest() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                // Without a network, the runnable returns and sends no request.
                if (!NetWork.isNetworkAvalible(mActivity)) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    return;
                }
                Map<String, String> params = new HashMap<>();
                // The signature is added after BaseMap.getMapAll, so createSign sees every other
                // entry of the map.
                params.put("code", SplashActivity.code);
                params = BaseMap.getMapAll(params, mActivity);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(mActivity, BaseApplication.getAppurl(), "/myTeamsInfo", params, new HttpSenderPlus.HttpCallBack() {

                    @Override
                    public void onSuccessful(String data) {
                        mTeamModel = JSON.parseObject(data, QuanYiTeamModel.class);
                        list = mTeamModel.getList();
                        Log.i("listtttt", String.valueOf(list));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null list stops the whole UI update, including the counters
                                // below.
                                if (list == null) {
                                    return;
                                }
                                mTeamAdapter.notifyData(list);
                                tv_tuandui_sum.setText(mTeamModel.getTeam_nums());
                                // A server type of "3" fills the single-counter set shown for that
                                // type. Every other type fills the full set.
                                if ("3".equals(mTeamModel.getType())) {
                                    tv_zscj1.setText(mTeamModel.getType0_zhishu_nums() + "人");
                                    tv_today_add1.setText(mTeamModel.getToday_add() + "人");
                                    tv_yestoday_add1.setText(mTeamModel.getYesterday_add() + "人");
                                    tv_month_add1.setText(mTeamModel.getTomonth_add() + "人");
                                } else {
                                    tv_zscj.setText(mTeamModel.getType0_zhishu_nums() + "人");
                                    tv_jjcj.setText(mTeamModel.getType0_jianjie_nums() + "人");
                                    tv_today_add.setText(mTeamModel.getToday_add() + "人");
                                    tv_yestoday_add.setText(mTeamModel.getYesterday_add() + "人");
                                    tv_month_add.setText(mTeamModel.getTomonth_add() + "人");
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });

            }
        });
    }

    /**
     * Loads the group summary that the grouped list, the secondary list and the type-"0"
     * description all depend on.
     */
    public void getRequest() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                if (!NetWork.isNetworkAvalible(mActivity)) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params = BaseMap.getMapAll(params, mActivity);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(mActivity, BaseApplication.getAppurl(), "/myTeamsPlayersInfo", params, new HttpSenderPlus.HttpCallBack() {

                    @Override
                    public void onSuccessful(String data) {
                        mModel = JSON.parseObject(data, ExpandableGroupModel.class);
                        // Replaces the intent type with the server's. Every later mType check uses
                        // this value.
                        mType = mModel.getType();
                        // Appends mGroupCount entities, each holding the same summary model and
                        // the shared starting child list.
                        if (mGroupCount >= 1) {
                            for (int i = 0; i < mGroupCount; i++) {
                                mGroups.add(new ExpandableGroupEntity(mModel, false, mChildrens));
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The secondary list is wired only when is_show is "1".
                                if ("1".equals(mModel.getIs_show())) {
                                    ll_linshi.setVisibility(View.VISIBLE);
                                    getTemporary();
                                } else {
                                    ll_linshi.setVisibility(View.GONE);
                                }

                                if ("0".equals(mType)) {
                                    tv_description.setText("您当前为分公司，可获得全团队所有人出单奖励的" + mModel.getFen() + "%");
                                }
                                // Always runs after a successful reply, so the grouped list and
                                // the team request depend on this step.
                                initGroup();
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        // On failure, the app bar child loses its scroll flags and the message is
                        // shown. initGroup is not reached, so rvList gets no adapter.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //禁止AppBar滑动
                                View mAppBarChildAt = mAppBarLayout.getChildAt(0);
                                AppBarLayout.LayoutParams mAppBarParams = (AppBarLayout.LayoutParams) mAppBarChildAt.getLayoutParams();
                                mAppBarParams.setScrollFlags(0);
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });

            }
        });
    }

    /**
     * Incremented on each header tap that finds its group closed and decremented on each collapse.
     */
    int count = 0;
    int dycount = 0;


    /**
     * 请求某个大类对应子布局数据
     */
    public void getItemRequest(final int currentGroupPosition, final ExpandableAdapter expandableAdapter) {
        // Fetches the children of one grouped section and expands it when they arrive.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                if (!NetWork.isNetworkAvalible(mActivity)) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                // The detail type is the group position plus one: positions 0 to 3 send types 1 to
                // 4.
                params.put("type", (currentGroupPosition + 1) + "");
                params = BaseMap.getMapAll(params, mActivity);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(mActivity, BaseApplication.getAppurl(), "/myTeamsPlayersDetailInfo", params, new HttpSenderPlus.HttpCallBack() {

                    @Override
                    public void onSuccessful(String data) {
                        mItemModel = JSON.parseObject(data, ExpandableGroupChildItemModel.class);
                        final ArrayList<ExpandableGroupChildItemModel.ListBean> children = mItemModel.getList();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //获取到数据再展开
                                ExpandableGroupEntity groupEntity = mGroups.get(currentGroupPosition);
                                // The reply's list replaces this entity's children before the
                                // adapter is refreshed with mGroups.
                                groupEntity.setChildren(children);
                                mAdapter.notifyGroupData(mGroups);
                                // Expands only after the data is in place, without animation. This
                                // is the only expansion path for the grouped list.
                                expandableAdapter.expandGroup(currentGroupPosition, false);
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });

            }
        });
    }

    //数据加载后重新展开分组时置为true，避免再次请求
    boolean isExpend = false;

    /**
     * 客户等级二级列表数据的对象接口
     */
    public void getItemTemporaryRequest(final int currentGroupPosition, final int type) {//类型
        // Sends a request only when nothing non-null is cached for this position. A null stored
        // from an earlier reply counts as not cached and allows a new request.
        if (generals.get(currentGroupPosition) == null) {
            ThreadPollFactory.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    if (!NetWork.isNetworkAvalible(mActivity)) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        return;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("code", SplashActivity.code);
                    params.put("type", type + "");
                    params = BaseMap.getMapAll(params, mActivity);
                    try {
                        params.put("sign", HttpConBase.createSign(params));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    HttpSenderPlus.getInstance().doPost(mActivity, BaseApplication.getAppurl(), "/myTeamsPlayersDetailInfo", params, new HttpSenderPlus.HttpCallBack() {

                        @Override
                        public void onSuccessful(String data) {
                            mItemModel = JSON.parseObject(data, ExpandableGroupChildItemModel.class);
                            // A reply that parses to null stops before any UI work, so the group
                            // stays open with no rows.
                            if (mItemModel == null) {
                                return;
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The list is stored even when null. A null list ends the step
                                    // without re-expanding, and the next expansion requests it
                                    // again.
                                    generals.put(currentGroupPosition, mItemModel.getList());
                                    if (mItemModel.getList() == null) {
                                        return;
                                    }
                                    // Sets the flag before re-expanding. The collapse and expand
                                    // pair makes the open group rebuild its rows from the newly
                                    // cached list and fires both listeners, so isExpand and the
                                    // list height are updated.
                                    isExpend = true;
                                    mExpandableListView.collapseGroup(currentGroupPosition);
                                    mExpandableListView.expandGroup(currentGroupPosition, false);
                                }
                            });
                        }

                        @Override
                        public void onFail(String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(msg);
                                }
                            });
                        }
                    });

                }
            });
        }
    }
}
