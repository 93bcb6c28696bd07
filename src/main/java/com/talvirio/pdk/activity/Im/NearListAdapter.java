/*
 * A RecyclerView adapter that lists IM peers, both users and groups, below one extra header row at
 * position 0. In single mode, a row tap hands its ImUserInfo to OnCallback. In multiple mode, a
 * tap toggles the peer in peerMap, adds or removes its thumbnail in the header's horizontal strip,
 * and then notifies OnCbCallBack. Binding the header row stores its strip and list views in
 * fields. For that reason, addSelector, removeSelector, setPeerMap and setSelector depend on the
 * header having been bound first. The header can also open ContactActivity for a result with
 * request code 200.
 */
package com.talvirio.pdk.activity.Im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.uikit.business.ImUserInfo;
import com.tencent.qcloud.uikit.business.contact.ContactActivity;
import com.tencent.qcloud.uikit.business.session.view.SessionIconView;
import com.tencent.qcloud.uikit.common.utils.CutomUtil;
import com.tencent.qcloud.uikit.common.utils.MapIntent;
import com.tencent.qcloud.uikit.common.utils.UIUtils;
import com.talvirio.pdk.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NearListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private LayoutInflater inflater;
    /**
     * The caller's list itself is kept, so changes to it show after a notify call.
     */
    List<ImUserInfo> mList;
    private OnCallback onCallback;
    private View mHeaderView;
    private boolean isMultiple;
    /**
     * Current selection keyed by peer id. Its insertion order decides the order of the
     * SelectListAdapter built from it.
     */
    private LinkedHashMap<String,ImUserInfo> peerMap;
    /**
     * The header's selection views are filled in only when the header row is bound, and each new
     * header bind overwrites them.
     */
    private RecyclerView rv_select_list;
    private RecyclerView.Adapter adapter;
    private LinearLayout rv_select_list_h;
    private OnCbCallBack onCbCallBack;
    private HorizontalScrollView mHsv_select_list;

    public void setCanTJR(boolean canTJR) {
        this.canTJR = canTJR;
    }

    /**
     * When true, the header's notice row reacts to taps and its description shows a red label;
     * when false the text is greyed.
     */
    private boolean canTJR=true;
    interface OnCallback {
        void onUserClick(ImUserInfo imUserInfo);
    }
    Context mContext;
    public static final int TYPE_HEADER  = 0;
    public static final int TYPE_NORMAL  = 1;
    /**
     * The selection map starts empty, so no row is checked until peers are added.
     */
    public NearListAdapter(Context context, List<ImUserInfo> list) {
        inflater = LayoutInflater.from(context);
        this.mContext=context;
        this.mList = list;
        peerMap=new LinkedHashMap<>();
    }
    /**
     * Returns the adapter's own map, so changes made by the caller affect row checks on the next
     * bind.
     */
    public LinkedHashMap<String, ImUserInfo> getPeerMap() {
        return peerMap;
    }
    /**
     * Replaces the selection and rebuilds the horizontal SelectListAdapter from its values in
     * order. It then rebinds every row so each row's check state follows the new map.
     */
    public void setPeerMap(LinkedHashMap<String, ImUserInfo> peerMap) {
        this.peerMap = peerMap;
        rv_select_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        ArrayList<ImUserInfo> colorList = new ArrayList<>();

        for (Map.Entry<String,ImUserInfo> map : peerMap.entrySet()) {
            colorList.add(map.getValue());
        }
        SelectListAdapter mAdapter = new SelectListAdapter(mContext, colorList);
        if (rv_select_list != null) {
            rv_select_list.setAdapter(mAdapter);
        }
        notifyDataSetChanged();

    }
    /**
     * Rebinding all rows shows or hides the check icons and switches the header between contact
     * selection and create-chat.
     */
    public void setMultiple(boolean multiple) {
        isMultiple = multiple;
        notifyDataSetChanged();
    }

    /**
     * Only the reference is kept, and it works as a flag. The header row is always inflated from
     * item_near_list_head, not taken from this view.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView(){
        return mHeaderView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With no header view set, every position uses the plain item layout.
        if(mHeaderView == null){
            return new MyViewHolder(inflater.inflate(R.layout.item_near_list,parent,false));
        }else{
            if(viewType == TYPE_HEADER){
                return new MyViewHolder(inflater.inflate(R.layout.item_near_list_head,parent,false));
            }else{
                return new MyViewHolder(inflater.inflate(R.layout.item_near_list,parent,false));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rows sit one below the list index because of the header, so position 3 binds
        // mList.get(2).
        if(getItemViewType(position) != TYPE_HEADER) {
        final ImUserInfo imUserInfo = mList.get(position-1);
        if(imUserInfo.isGroup()){
            imUserInfo.setMessageType("Group");
        }else{
            imUserInfo.setMessageType("C2C");
        }
        final MyViewHolder  holder1=(MyViewHolder)holder;
        // Normal rows are kept out of the recycle pool. This stops their listeners, tags and async
        // icon loads from being reused for another row.
        holder1.setIsRecyclable(false);
        holder1.mTvNickName.setText(imUserInfo.getNick_name());

        // For groups, a stored local head image is shown when its path is non-empty. Otherwise a
        // composite icon is built from the group members. The group name is then fetched into the
        // nickname view, replacing nick_name.
        if(imUserInfo.isGroup()){

            holder1.iv_pic_group.setGroupId(imUserInfo.getPeer());
            String local_path = CutomUtil.getInstance().getLocalGroupHead(imUserInfo.getPeer());
            if(local_path!=null&&local_path.length()>0){
                holder1.im_group_icon_local.setVisibility(View.VISIBLE);
                holder1.iv_pic_group.setVisibility(View.GONE);

                Glide.with(mContext).load(local_path)
                        .into(holder1.im_group_icon_local);

            }else {
                holder1.im_group_icon_local.setVisibility(View.GONE);
                holder1.mIvPic.setVisibility(View.GONE);
                holder1.iv_pic_group.setVisibility(View.VISIBLE);
                CutomUtil.getInstance().getGroupMembers(imUserInfo.getPeer(),holder1.iv_pic_group);
            }
            CutomUtil.getInstance().getGroupInfo(imUserInfo.getPeer(),holder1.mTvNickName);
        }else{
            holder1.im_group_icon_local.setVisibility(View.GONE);
            holder1.mIvPic.setVisibility(View.VISIBLE);
            holder1.iv_pic_group.setVisibility(View.GONE);
            // For users, CutomUtil fills both the nickname and the avatar from the peer id.
            CutomUtil.getInstance().getImUserInfo(mContext,imUserInfo.getPeer(),holder1.mTvNickName,holder1.mIvPic);
        }
        if (isMultiple){
            // The item is stored as a tag so the click handler reads it from the view rather than
            // from the bound variable.
            holder1.cb_select.setTag(imUserInfo);
            holder1.cb_select.setVisibility(View.VISIBLE);
            holder1.mLlItem.setTag(imUserInfo);
            //判断是否已经选中
            if(peerMap!=null){
                if(peerMap.get(imUserInfo.getPeer())!=null){
                    imUserInfo.setChecked(true);
                    if(imUserInfo.isChecked()){
                        holder1.cb_select.setBackgroundResource(R.drawable.icon_select);
                    }else{
                        holder1.cb_select.setBackgroundResource(R.drawable.icon_no_select);
                    }
                }else{
                    imUserInfo.setChecked(false);
                }
            }
            // A tap flips the flag and swaps the icon. A checked item is then added to peerMap and
            // the strip, and an unchecked one is removed from both. onCbCallBack is called without
            // a null check, so it must be set before multiple mode is used.
            holder1.mLlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImUserInfo imUserInfo = (ImUserInfo) view.getTag();
                    imUserInfo.setChecked(!imUserInfo.isChecked());
                    if(imUserInfo.isChecked()){
                        holder1.cb_select.setBackgroundResource(R.drawable.icon_select);
                    }else{
                        holder1.cb_select.setBackgroundResource(R.drawable.icon_no_select);
                    }
                    if(imUserInfo.isChecked()){
                        peerMap.put(imUserInfo.getPeer(),imUserInfo);
                        addSelector(imUserInfo.getPeer(),imUserInfo.isGroup());
                    }else{
                        peerMap.remove(imUserInfo.getPeer());
                        removeSelector(imUserInfo.getPeer());
                    }
                    onCbCallBack.OnCBClick();

                }
            });
        }else {
            // In single mode the check icon is hidden and taps go to onCallback only when one is
            // set.
            holder1.mLlItem.setTag(imUserInfo);
            holder1.cb_select.setVisibility(View.GONE);
            holder1.mLlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCallback != null) {
                        onCallback.onUserClick((ImUserInfo) view.getTag());
                    }

                }
            });
        }
        } else {
            // This branch binds the header. It stores the strip, scroll view and list views in
            // fields for the selection methods to use.
            LinearLayout r_tuijianren = (LinearLayout) holder.itemView.findViewById(R.id.r_tuijianren);
             RelativeLayout rl_contacts = (RelativeLayout) holder.itemView.findViewById(R.id.rl_contacts);
             rv_select_list = (RecyclerView) holder.itemView.findViewById(R.id.rv_select_list);
             rv_select_list_h = (LinearLayout) holder.itemView.findViewById(R.id.rv_select_list_h);
             mHsv_select_list=holder.itemView.findViewById(R.id.hsv_select_list);
             RelativeLayout rl_create_chat = (RelativeLayout) holder.itemView.findViewById(R.id.rl_create_chat);
             TextView tv_description=holder.itemView.findViewById(R.id.tv_description);
             TextView tv_tjr_title=holder.itemView.findViewById(R.id.tv_tjr_title);
             // Only the label is wrapped in red font HTML. When canTJR is false, the same sentence
             // is shown without markup and greyed.
             String tuijian="<font color=\"#FF0000\">推荐人公告</font>";
            if(canTJR){
                tv_description.setText(Html.fromHtml("选择全体直属下级成员后，你所选择的分享内容将以"+tuijian+"的形式向你所有的直属下级成员发送"));
            }else {
                tv_description.setText(Html.fromHtml("选择全体直属下级成员后，你所选择的分享内容将以推荐人公告的形式向你所有的直属下级成员发送"));
                tv_description.setTextColor(Color.parseColor("#d2d2d2"));
                tv_tjr_title.setTextColor(Color.parseColor("#d2d2d2"));
            }
            r_tuijianren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The notice row sends a new non-group ImUserInfo with a fixed peer id, and
                    // only while canTJR is true.
                    if (onCallback != null&&canTJR) {
                        ImUserInfo userInfo=new ImUserInfo();
                        userInfo.setPeer("mijian999");
                        userInfo.setGroup(false);
                        onCallback.onUserClick(userInfo);
                    }
                }
            });
            // Multiple mode shows the contacts entry and the selection strip and hides
            // create-chat. The notice row is hidden in both modes.
            if(isMultiple){
                r_tuijianren.setVisibility(View.GONE);
                rl_contacts.setVisibility(View.VISIBLE);
                rv_select_list_h.setVisibility(View.VISIBLE);
                mHsv_select_list.setVisibility(View.VISIBLE);
                rl_create_chat.setVisibility(View.GONE);
                rl_contacts.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it=new Intent(mContext,ContactActivity.class);
                        it.putExtra("intoType",3);
                        it.putExtra("isMultiple",true);
                        //传入已选的map
                        MapIntent mapIntent = new MapIntent();
                        // The current selection is passed as the "peers" extra through MapIntent
                        // so the contact screen can start from it.
                        mapIntent.setMap(peerMap);
                        it.putExtra("peers", mapIntent);
                        ((Activity)mContext).startActivityForResult(it,200);
                    }
                });

            }else {
                rl_create_chat.setVisibility(View.VISIBLE);
                r_tuijianren.setVisibility(View.GONE);
                rl_contacts.setVisibility(View.GONE);
                rv_select_list_h.setVisibility(View.GONE);
                mHsv_select_list.setVisibility(View.GONE);
                rl_create_chat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Create-chat opens the same contact screen with intoType 3 and request
                        // code 200. It also sets the "exported" flag and passes no selection.
                        Intent it=new Intent(mContext,ContactActivity.class);
                        it.putExtra("exported",true);
                        it.putExtra("isMultiple",isMultiple);
                        it.putExtra("intoType",3);
                        ((Activity)mContext).startActivityForResult(it,200);
                    }
                });
            }
        }
    }
    /**
     * Finds strip children whose R.id.id1 tag matches the peer id; String.valueOf turns an
     * untagged child into "null". It then scrolls toward 60dp per remaining entry. For example, 4
     * entries aim at 240dp, and the scroll view clamps that to its end.
     */
    public void removeSelector(String peer){
        //移除对应的view
        for (int i=0;i<rv_select_list_h.getChildCount();i++){
            String sid = String.valueOf(rv_select_list_h.getChildAt(i).getTag(R.id.id1));
            if(sid.equals(peer)){
                rv_select_list_h.removeView(rv_select_list_h.getChildAt(i));
            }
        }
        mHsv_select_list.smoothScrollTo(UIUtils.getPxByDp(60)*peerMap.size(),0);

    }
    /**
     * Each thumbnail is 45x45dp with a 10dp left margin and is tagged with the peer id under
     * R.id.id1, which is how removeSelector finds it. Groups get a SessionIconView; users get an
     * ImageView, and a throwaway TextView takes the nickname.
     */
    public void addSelector(final String peer,boolean isGroup) {
        if(isGroup){
            SessionIconView sessionIconView=new SessionIconView(mContext);
            sessionIconView.setTag(R.id.id1,peer);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UIUtils.getPxByDp(45),UIUtils.getPxByDp(45));
            lp.leftMargin= UIUtils.getPxByDp(10);
            sessionIconView.setLayoutParams(lp);
            CutomUtil.getInstance().getGroupMembers(peer,sessionIconView);
            rv_select_list_h.addView(sessionIconView);

            sessionIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a thumbnail drops the peer from the map and the strip. setPeerMap
                    // then rebinds the rows so that row's check clears. When the map becomes
                    // empty, mContext is cast to NearListActivity, so this path needs that
                    // activity as the context.
                    peerMap.remove(peer);
                    removeSelector(peer);
                    setPeerMap(peerMap);
                    if (peerMap.size()<=0){
                        ((NearListActivity)mContext).setDuoXuanColor();
                    }
                }
            });
        }else {
            ImageView imageView=new ImageView(mContext);
            imageView.setTag(R.id.id1,peer);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UIUtils.getPxByDp(45),UIUtils.getPxByDp(45));
            lp.leftMargin= UIUtils.getPxByDp(10);
            imageView.setLayoutParams(lp);
            CutomUtil.getInstance().getImUserInfo(mContext,peer,new TextView(mContext),imageView);
            rv_select_list_h.addView(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    peerMap.remove(peer);
                    removeSelector(peer);
                    setPeerMap(peerMap);
                    if (peerMap.size()<=0){
                        ((NearListActivity)mContext).setDuoXuanColor();
                    }
                }
            });
        }

        // The scroll waits 250ms so the new thumbnail is laid out first. The Handler is created on
        // the thread that runs addSelector.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mHsv_select_list.smoothScrollTo(UIUtils.getPxByDp(60)*peerMap.size(),0);
            }
        },250);
    }
    /**
     * Only the strip's views are cleared; peerMap keeps its entries.
     */
    public void clearSelector(){
        if(rv_select_list_h!=null){
            rv_select_list_h.removeAllViews();
        }
    }
    /**
     * Rebuilds the horizontal list from peerMap and wires its remove action to drop the entry and
     * its strip thumbnail. Unlike setPeerMap, it does not rebind the rows.
     */
    public void setSelector(){
        ArrayList<ImUserInfo> colorList = new ArrayList<>();

        for (Map.Entry<String,ImUserInfo> map : peerMap.entrySet()) {
            colorList.add(map.getValue());
        }
        rv_select_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        SelectListAdapter mAdapter = new SelectListAdapter(mContext, colorList);
        if (rv_select_list != null) {
            rv_select_list.setAdapter(mAdapter);
        }
        mAdapter.setOnSelect(new SelectListAdapter.OnSelect() {
            @Override
            public void onRemove(ImUserInfo imUserInfo) {
                peerMap.remove(imUserInfo.getPeer());
                removeSelector(imUserInfo.getPeer());
            }
        });
    }
    @Override
    public int getItemCount() {
        // The count is always one above the list size, and that extra position 0 is the header
        // row.
        return mList.size()+1;
    }

    /**
     * One holder type serves both layouts. Any view missing from the inflated layout is left null.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder{
        private final ImageView mIvPic;
        private final ImageView cb_select;
        private final TextView mTvNickName;
        private final View mVBottomLine;
        private final LinearLayout mLlItem;
        private final RelativeLayout rl_create_chat;
        private final SessionIconView iv_pic_group;
        private final RoundedImageView im_group_icon_local;
        public MyViewHolder(View itemView) {
            super(itemView);
            mIvPic = itemView.findViewById(R.id.iv_pic);
            iv_pic_group = itemView.findViewById(R.id.iv_pic_group);
            cb_select = itemView.findViewById(R.id.cb_select);
            mTvNickName = itemView.findViewById(R.id.tv_nickName);
            mVBottomLine = itemView.findViewById(R.id.v_bottom_line);
            mLlItem = itemView.findViewById(R.id.ll_item);
            rl_create_chat = itemView.findViewById(R.id.rl_create_chat);
            im_group_icon_local = itemView.findViewById(R.id.im_group_icon_local);
        }
    }
    /**
     * Position 0 is the header only when a header view has been set; otherwise every position is a
     * normal row.
     */
    @Override
    public int getItemViewType(int position) {
        if(mHeaderView == null)
            return TYPE_NORMAL;
        if(position == 0)
            return TYPE_HEADER;
        return TYPE_NORMAL;
    }
    public void setOnCallback(OnCallback onCallback) {
        this.onCallback = onCallback;
    }
    public void setOnCbCallBack(OnCbCallBack onCbCallBack) {
        this.onCbCallBack = onCbCallBack;
    }
    /**
     * Called after each multiple-mode row toggle, once peerMap and the strip have been updated.
     */
    interface OnCbCallBack{
        void OnCBClick();
    }

}
