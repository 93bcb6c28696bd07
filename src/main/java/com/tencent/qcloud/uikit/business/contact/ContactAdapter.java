/*
 * Builds one Android list row per team contact, showing an avatar, a name with the phone number, a
 * rank label and three statistics whose captions depend on query_type, select_rights_type and the
 * row's rights code. Each row's checkbox starts from the item's own flag, is then overridden by
 * the teamContactSelected map keyed by duoke id, and is finally forced on by any peerMap entry for
 * that id. Toggling a box reports through CheckCallBack, with a group-size check against qunlimit,
 * or, when intoType is 3, through MultipleCallBack with an ImUserInfo built from the row. Callers
 * set the mode fields and callbacks before rows are drawn, because getView reads them for every
 * row.
 */
package com.tencent.qcloud.uikit.business.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.business.ImUserInfo;
import com.tencent.qcloud.uikit.business.contact.model.TeamContact;
import com.tencent.qcloud.uikit.common.utils.UIUtils;
import com.tencent.qcloud.uikit.common.widget.PicassoRoundTransform;
import com.tencent.qcloud.uikit.operation.view.ChatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 联系人的adapter
 */
public class ContactAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Static, so one value is shared by every adapter instance. A null or empty value turns the
     * limit check off; any other value goes through Integer.parseInt when a box is checked, so a
     * non-numeric value throws NumberFormatException there.
     */
    static String qunlimit;
    /**
     * 联系人的数据源
     */
    private ArrayList<TeamContact.List> Datas;
    /**
     * Keyed by duoke id. It stays null when the constructor receives null and no setter is called,
     * and getView then skips the override.
     */
    private HashMap<String,TeamContact.List> teamContactSelected;
    private MultipleCallBack multipleCallBack;
    /**
     * Any entry for a row's duoke id forces that row's box on, whatever the other sources say.
     */
    public LinkedHashMap<String, ImUserInfo> peerMap;
    private CheckCallBack checkCallBack;
    private OnItemClick onItemClick;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param Datas   数据源
     */
    public ContactAdapter(Context context, ArrayList<TeamContact.List> Datas,HashMap<String,TeamContact.List> teamContactSelected) {
        // The list is kept by reference, so addDatas appends into the caller's own list.
        this.Datas = Datas;
        this.mContext = context;
        if (teamContactSelected!=null) {
            this.teamContactSelected=teamContactSelected;
        }
    }

    public void setGroupCount(long groupCount) {
        this.groupCount = groupCount;
    }

    public LinkedHashMap<String, ImUserInfo> getPeerMap() {
        return peerMap;
    }

    /**
     * Replaces the map and redraws so every row applies the forced check again.
     */
    public void setPeerMap(LinkedHashMap<String, ImUserInfo> peerMap) {
        this.peerMap = peerMap;
        notifyDataSetChanged();
    }

    public void setQunlimit(String qun){
        qunlimit = qun;
    }
    private boolean isExport=false;
    private boolean isMultiple=true;

    public void setTeamContactSelected(HashMap<String, TeamContact.List> teamContactSelected) {
        this.teamContactSelected = teamContactSelected;
        notifyDataSetChanged();
    }
    /**
     * Same as the setter above but without notifyDataSetChanged, so rows already on screen keep
     * their old state until the next redraw.
     */
    public void setTeamContactSelectedOlye(HashMap<String, TeamContact.List> teamContactSelected) {
        this.teamContactSelected = teamContactSelected;
    }

    /**
     * Defaults to true. getView applies this after the intoType rule, so it alone decides whether
     * the checkbox shows.
     */
    public void setMultiple(boolean Mutiple) {
        this.isMultiple = Mutiple;
        notifyDataSetChanged();
    }

    /**
     * When true, row clicks go to onItemClick instead of toggling the box, so onItemClick must be
     * set before a row is clicked.
     */
    public void setExport(boolean export) {
        isExport = export;
    }

    public void setCheckCallBack(CheckCallBack checkCallBack) {
        this.checkCallBack = checkCallBack;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Receives the adapter position stored in the clicked row's tag.
     */
    interface OnItemClick {
        void onClickItem(int position);
    }

    public void setIntoType(int intoType) {
        this.intoType = intoType;
    }
    //默认type=-1
    private  int intoType=-1;
    //群成员数量
    private long groupCount=0;
    /**
     * 0 selects the staff rank table and captions; 2 hides the statistics unless data_flag is "0";
     * any other value uses the second rank table.
     */
    private int query_type;
    private int select_rights_type;
    //标签，是否显示发送按钮
    private String is_show_send_button;

    public int getSelect_rights_type() {
        return select_rights_type;
    }

    public void setQuery_type(int query_type) {
        this.query_type = query_type;
    }

    public void setSelect_rights_type(int select_rights_type) {
        this.select_rights_type = select_rights_type;
    }

    /**
     * "0" hides the chat button. Any other value, null included, shows it unless intoType is 3.
     */
    public void setShowBTFlag(String s){
        is_show_send_button = s;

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
        // The position doubles as the id, so ids change when setDatas or addDatas reorders the
        // list.
        return position;
    }
    /**
     * Supplied by changeSelectMemberInfo and read only by the group limit check in the checkbox
     * listener.
     */
    int selectCount=0;
    int groupMemberCount=0;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not used, so the listeners
        // bound below always belong to this row's own views.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_contact, parent, false);
        ImageView im_head = (ImageView) view.findViewById(R.id.im_head);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_identity = (TextView) view.findViewById(R.id.tv_identity);
        TextView tv_teamcount = (TextView) view.findViewById(R.id.tv_team_count);
        TextView tv_order_count = (TextView) view.findViewById(R.id.tv_order_count);
        TextView tv_up_time = (TextView) view.findViewById(R.id.tv_up_time);
        TextView tv_other_type = (TextView) view.findViewById(R.id.tv_other_type);
        LinearLayout go_chat = (LinearLayout) view.findViewById(R.id.go_chat);
        CheckBox cb_select = (CheckBox) view.findViewById(R.id.cb_select);

        RelativeLayout r_all = (RelativeLayout) view.findViewById(R.id.r_all);
        // The position is kept in the tag so the click listener can find the item in Datas.
        r_all.setTag(position);

        // This first rule is partly overridden below: isMultiple decides the checkbox and
        // is_show_send_button decides the chat button. For example, intoType 1 with isMultiple
        // false ends with the checkbox hidden.
        if (intoType>=0&&intoType==1) {
            //若果来自群成员
            go_chat.setVisibility(View.GONE);
            cb_select.setVisibility(View.VISIBLE);
        }else {
            go_chat.setVisibility(View.VISIBLE);
            cb_select.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cb_select.getLayoutParams();
        RelativeLayout.LayoutParams lpIm = (RelativeLayout.LayoutParams) im_head.getLayoutParams();
        // In intoType 3 multi-select mode the box sits on the left and the avatar moves 40dp right
        // to make room; otherwise the box sits on the right with no margin. Because every view is
        // freshly inflated, the two alignment rules never pile up on the same params.
        if (intoType==3&&isMultiple){
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lpIm.leftMargin= UIUtils.getPxByDp(40);
            im_head.setLayoutParams(lpIm);
        }else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lpIm.leftMargin=UIUtils.getPxByDp(0);
            im_head.setLayoutParams(lpIm);
        }
        cb_select.setLayoutParams(lp);
        if (isMultiple) {
            cb_select.setVisibility(View.VISIBLE);
        }else {
            cb_select.setVisibility(View.GONE);
        }

        // Example: is_show_send_button null and intoType 0 shows the button; intoType 3 hides it
        // whatever the flag says.
        if (!"0".equals(is_show_send_button)&&intoType!=3){

            go_chat.setVisibility(View.VISIBLE);

        }else {
            go_chat.setVisibility(View.GONE);
        }

        final TeamContact.List teamContact = Datas.get(position);
        Log.i("dataaaa",Datas.toString());
        cb_select.setTag(teamContact);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.head)
                .error(R.drawable.head);
        //设置头像
        if (teamContact.getAvatar_url() != null && !teamContact.getAvatar_url().equals("")) {
            Picasso.with(mContext).load(teamContact.getAvatar_url()).placeholder(R.drawable.head).transform(new PicassoRoundTransform(mContext)).into(im_head);
        }
        String niceName;
        // Nicknames longer than six characters are cut to their first six plus "...", so an
        // eight-character name shows six characters and the dots.
        if (teamContact.getNick_name() != null && teamContact.getNick_name().length()>6){
            niceName = teamContact.getNick_name().substring(0,6)+"...";
        }
        else {
            niceName= teamContact.getNick_name();
        }
        //设置名字
        if (niceName == null || niceName.isEmpty()) {
            tv_name.setText(teamContact.getMobile());
        } else {
            tv_name.setText(niceName+"("+teamContact.getMobile()+")");
           if(teamContact.getMobile().equals("")){
               tv_name.setText(niceName);
           }
        }
        String rightsTypeStr="";
        // Switching on a null rights code throws NullPointerException. A code not listed leaves
        // the label empty and its visibility as the layout sets it. In the staff table, code 0
        // hides the label.
        if (query_type == 0) {
            //0员工列表1直属2直属3高级4高级
            switch (teamContact.getRights_type()) {
                case "0":
                    rightsTypeStr="超级会员";
                    tv_identity.setVisibility(View.GONE);
                    break;
                case "1":
                    rightsTypeStr="直属运营总监";
                    tv_identity.setVisibility(View.VISIBLE);
                    break;

                case "2":
                    rightsTypeStr="间接运营总监";
                    tv_identity.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    rightsTypeStr="直属高级总监";
                    tv_identity.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    rightsTypeStr="间接高级总监";
                    tv_identity.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            switch (teamContact.getRights_type()) {
                case "3":
                    rightsTypeStr="超级会员";
                    tv_identity.setVisibility(View.VISIBLE);
                    break;
                case "0":
                    rightsTypeStr="分公司";
                    tv_identity.setVisibility(View.VISIBLE);
                    break;

                case "2":
                    rightsTypeStr="运营总监";
                    tv_identity.setVisibility(View.VISIBLE);

                    break;
                case "1":
                    rightsTypeStr="高级总监";
                    tv_identity.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
        }
        tv_identity.setText(rightsTypeStr);

        //团队人数赋值
        String[] ss = {"7天出单：","7天拉新：","注册时间："};
        // ss holds caption prefixes and ss1 unit suffixes, indexed 0 for orders, 1 for team and 2
        // for time.
        String[] ss1 = {"单","人",""};

        //团队人数赋值
        if (query_type == 0) {
            //切换身份后
            if (select_rights_type==0) {
                // A select_rights_type of 0 keeps the 7-day captions; any other value switches to
                // monthly orders, team size and upgrade time.
                ss = new String[]{"7天出单：","7天拉新：","注册时间："};
                ss1 = new String[]{"单","人",""};
            }else {
                ss = new String[]{"本月出单：", "团队：", "升级时间："};
                ss1 = new String[]{"单", "人", ""};
            }
        } else {
            //高级总监和运营总监-升级
            if (teamContact.getRights_type().equals("1")||teamContact.getRights_type().equals("2")) {
                // For other query types, rights "1" or "2" show upgrade time, "0" shows monthly
                // figures with registration time, and every other code gets the 7-day captions.
                ss = new String[]{"本月出单：", "团队：", "升级时间："};
                ss1 = new String[]{"单", "人", ""};
            } else {
                //分公司-注册
                if (teamContact.getRights_type().equals("0")) {
                    ss = new String[]{"本月出单：", "团队：", "注册时间："};
                    ss1 = new String[]{"单", "人", ""};
                } else {
                    //超级会员
                    ss = new String[]{"7天出单：","7天拉新：","注册时间："};
                    ss1 = new String[]{"单","人",""};
                }
            }
        }
        // Example: count_member 12 with the "团队：" caption gives "团队：12人". The time line has no
        // unit suffix.
        tv_teamcount.setText(ss[1]+teamContact.getCount_member()+ss1[1]);
        tv_order_count.setText(ss[0]+teamContact.getCount_order()+ss1[0]);
        tv_up_time.setText(ss[2]+teamContact.getTime());
        // query_type 0 forces both statistics visible and 2 hides them; any other value leaves the
        // layout's visibility.
        if (query_type==0){
            tv_teamcount.setVisibility(View.VISIBLE);
            tv_order_count.setVisibility(View.VISIBLE);
        }
        //下级不显示
        else {
            //（没有单量和团队）
            if (query_type==2){
                tv_teamcount.setVisibility(View.GONE);
                tv_order_count.setVisibility(View.GONE);

            }
        }
        if (query_type == 2) {
            // For query_type 2, data_flag "0" shows the statistics again and any other non-null
            // value keeps them hidden. A null flag leaves them hidden from the step above.
            if (teamContact.getData_flag()!=null) {
                tv_teamcount.setVisibility(teamContact.getData_flag().equals("0") ? View.VISIBLE : View.GONE);
                tv_order_count.setVisibility(teamContact.getData_flag().equals("0") ? View.VISIBLE : View.GONE);
            }
            String strOtherType = "";
            // Maps other_type codes 0, 1 and 2 to label text. The view ends hidden in every branch
            // here.
            if (teamContact.getOther_type()!=null) {
                if (teamContact.getOther_type().equals("0")) {
                    strOtherType = "无关系用户";
                    tv_other_type.setVisibility(View.GONE);
                } else if (teamContact.getOther_type().equals("1")) {
                    strOtherType = "临时抽成";
                } else if (teamContact.getOther_type().equals("2")) {
                    strOtherType = "上级用户";
                }
                tv_other_type.setText(strOtherType);
                tv_other_type.setVisibility(View.GONE);
            }else {
                tv_other_type.setVisibility(View.GONE);

            }

        } else {
            tv_other_type.setVisibility(View.GONE);
        }
        //跳转聊天详情
        go_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a one-to-one chat with the row's duoke id. The cast requires mContext to
                // be an Activity.
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("IS_GROUP", false);
                intent.putExtra("INTENT_DATA", teamContact.getDuoke_id());
                ((Activity) mContext).startActivity(intent);
            }
        });


        // Outside export mode the box is toggled only when the item is enabled, and that toggle
        // fires the change listener below.
        r_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击
                if (isExport) {
                    onItemClick.onClickItem((Integer) v.getTag());
                } else {
                    //可以点击的话
                    if (Datas.get((Integer) v.getTag()).isCanEnabled()) {
                        cb_select.setChecked(!cb_select.isChecked());
                    }
                }


            }
        });
        // The initial state is applied before the listener is attached at the next step, so
        // filling the row fires no callbacks. Order matters: item flag, then the selected map,
        // then peerMap, with the later source winning. A selected entry that is not enabled also
        // locks the box.
        cb_select.setChecked(teamContact.isCheck_state());
        if (teamContactSelected!=null&&teamContactSelected.get(teamContact.getDuoke_id())!=null) {
            cb_select.setChecked(teamContactSelected.get(teamContact.getDuoke_id()).isCheck_state());
            if (!teamContactSelected.get(teamContact.getDuoke_id()).isCanEnabled()){
                cb_select.setEnabled(false);
                cb_select.setClickable(false);
            }
        }
        if ( peerMap!=null&&peerMap.get(teamContact.getDuoke_id())!=null) {
            cb_select.setChecked(true);
        }
        // The listener acts only for enabled items whose box is visible, so a hidden box never
        // reports a change.
        cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (((TeamContact.List) compoundButton.getTag()).isCanEnabled()&&cb_select.getVisibility()==View.VISIBLE) {

                    TeamContact.List teamContact1 = (TeamContact.List) compoundButton.getTag();
                    if (intoType!=3) {
                        // The item's flag is updated and the change reported first, so
                        // checkCallBack must be set. Then, if the limit is exceeded, the check is
                        // undone.
                        teamContact1.setCheck_state(b);
                        checkCallBack.changeNum((TeamContact.List) compoundButton.getTag(),b);
                        //群人数上限制
                        if (qunlimit != null && !qunlimit .equals("") && !qunlimit.isEmpty()) {
                            // This writes the field, so a count of 0 stays 1 from then on.
                            if (groupMemberCount<=0){
                                groupMemberCount=1;
                            }
                            // Example: qunlimit "50", selectCount 49 and groupMemberCount 2 give
                            // 51 > 50, so the box is unchecked, false is reported and a toast
                            // names the limit. setChecked(false) re-enters this listener with b
                            // false, which runs the same steps again before control returns here.
                            if ((selectCount+groupMemberCount)>Integer.parseInt(qunlimit)){
                                compoundButton.setChecked(false);
                                teamContact1.setCheck_state(false);
                                checkCallBack.changeNum((TeamContact.List) compoundButton.getTag(),false);
                                ToastUtil.getInstance()._short(mContext, "已达人数上限"+qunlimit +"人");
                            }
                        }
                    }else {
                        // In intoType 3 the item's flag is left unchanged. Instead a user record
                        // built from the row is passed to multipleCallBack, which must be set.
                        ImUserInfo imUserInfo=new ImUserInfo();
                        imUserInfo.setPeer(teamContact1.getDuoke_id());
                        imUserInfo.setGroup(false);
                        imUserInfo.setNick_name(teamContact1.getNick_name());
                        imUserInfo.setFaceUrl(teamContact1.getAvatar_url());
                        imUserInfo.setMobile(teamContact1.getMobile());
                        multipleCallBack.checkOne(imUserInfo,b);
                    }
                }
            }
        });
        return view;
    }
    public void setMultipleCallBack(MultipleCallBack multipleCallBack) {
        this.multipleCallBack = multipleCallBack;
    }

    /**
     * Called with the item and its new checked state whenever a box changes outside intoType 3.
     */
    interface CheckCallBack{
        public void changeNum(TeamContact.List teamContact1,boolean state);
    }
    /**
     * Called with a user record and the new checked state in intoType 3 mode.
     */
    interface MultipleCallBack{
        public void checkOne(ImUserInfo imUserInfo,boolean b);
    }
    /**
     * Replaces the list reference, so later addDatas calls append to this new list.
     */
    public void setDatas(ArrayList<TeamContact.List> datas) {
        Datas = datas;
        notifyDataSetChanged();
    }
    /**
     * Appends in place to the current list and redraws.
     */
    public void addDatas(ArrayList<TeamContact.List> datas) {
        Datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Stores the counts without a redraw. They are read the next time a box changes.
     */
    public void changeSelectMemberInfo(int selectCount, int groupMemberCount) {
        this.selectCount=selectCount;
        this.groupMemberCount=groupMemberCount;

    }
}
