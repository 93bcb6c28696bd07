/*
 * Shows conversation peers (ImUserInfo) in a RecyclerView below a header row, and in multi-select
 * mode tracks which peers are picked. Selection lives in peersMap, keyed by peer id. Row clicks,
 * the header's contacts dialog and nodifyDuoXuan all change the map, and onBindViewHolder reads it
 * to draw the tick icons. Each change is reported through NearlistAdapterListener, so setListner
 * must be called before the user can click anything. Adapter position 0 is the header and list
 * item i sits at position i + 1. In single mode a row click only passes its ImUserInfo to
 * onItemClick.
 */
package com.talvirio.pdk.activity.Im;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.qcloud.uikit.business.ImUserInfo;
import com.tencent.qcloud.uikit.business.contact.ContactGroupDialog;
import com.tencent.qcloud.uikit.business.contact.model.TeamContact;
import com.tencent.qcloud.uikit.business.session.view.SessionIconView;
import com.tencent.qcloud.uikit.common.utils.CutomUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.OtherUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearListAdapterBackup extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    Context mContext;
    List<ImUserInfo> mList;
    /**
     * Selected peers, keyed by peer id. The value is "c2c" for users and "group" for groups picked
     * by row click; the group check in the profile callback also accepts "Group". getSelectPeers
     * returns this same map, so callers see and share live changes.
     */
    HashMap<String, String> peersMap = new HashMap<>();
    final String[] picUrl = new String[]{""};
    /**
     * When true, rows show the select icon and toggle selection on click, and the header shows the
     * contacts entry. Changed only through nodifyDuoXuan.
     */
    boolean IsDuoXuan;
    private NearlistAdapterListener mListener;
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;

    private View mHeaderView;
    private RecyclerView.Adapter adapter;

    public HashMap<String, String> getSelectPeers() {
        return peersMap;
    }

    public void clearSelectPeers() {
        if (peersMap != null) {
            peersMap.clear();
        }
    }

    /**
     * The passed view is never attached. Its presence only makes position 0 TYPE_HEADER, and
     * item_near_list_head is inflated for that row instead.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * The list is kept by reference, so later edits by the caller appear after the next notify
     * call.
     */
    public NearListAdapterBackup(Context context, List<ImUserInfo> urlList) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mList = urlList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header layout is also wrapped in MyViewHolder; ids it lacks come back null from
        // findViewById, and header binding reads only rl_contacts from itemView.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new MyViewHolder(inflater.inflate(R.layout.item_near_list_head, parent, false));
        }

        MyViewHolder holder = new MyViewHolder(inflater.inflate(R.layout.item_near_list, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header's contacts entry is visible only in multi-select mode, and a tap opens a
        // full-screen ContactGroupDialog.
        if (getItemViewType(position) == TYPE_HEADER)
        {
            RelativeLayout rlContacts = holder.itemView.findViewById(R.id.rl_contacts);

            if(IsDuoXuan)
            {
                rlContacts.setVisibility(View.VISIBLE);
            }
            else
            {
                rlContacts.setVisibility(View.GONE);
            }

            rlContacts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContactGroupDialog contactGroupDialog = new ContactGroupDialog(mContext, R.style.Dialog_Fullscreen, "");

                    contactGroupDialog.setIntoType(3);
                    contactGroupDialog.setTitle("通讯录");
                    // The dialog receives the live map rather than a copy, so it sees the current
                    // selections.
                    contactGroupDialog.setPeersMap(peersMap);
                    contactGroupDialog.setOnDisCallBack(new ContactGroupDialog.OnDisCallBack() {
                        @Override
                        public void OnSelectorFinish(ArrayList<String> member, HashMap<String, TeamContact.List> teamContactRmoved, HashMap<String, TeamContact.List> teamContactList) {
                            for (Map.Entry<String, TeamContact.List> entry : teamContactList.entrySet())
                            {
                                // A peer that was already selected first has its avatar reported
                                // as removed, then is cleared so the profile step below adds it
                                // again. mListener must be set before any of these callbacks fire.
                                if(peersMap.get(entry.getKey()) != null)
                                {
                                    mListener.onRemoveTemp(entry.getValue().getAvatar_url());
                                }

                                peersMap.remove(entry.getKey());
                            }

                            // Peers deselected in the dialog are taken out the same way, but
                            // unlike the chosen ones nothing adds them back afterwards.
                            for (Map.Entry<String, TeamContact.List> entry : teamContactRmoved.entrySet())
                            {
                                if(peersMap.get(entry.getKey()) != null)
                                {
                                    mListener.onRemoveTemp(entry.getValue().getAvatar_url());
                                }

                                peersMap.remove(entry.getKey());

                            }

                            // Redraws right away so removed ticks disappear before the
                            // asynchronous profile fetch returns.
                            notifyDataSetChanged();


                            // An empty member list is reported to the listener at once; the
                            // profile request below is still sent with that empty list.
                            if (member.size() <= 0)
                            {
                                mListener.onDataChange(member);
                            }

                            TIMFriendshipManager.getInstance().getUsersProfile(member, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                                @Override
                                public void onError(int i, String s) {

                                    Log.e("zzp", "getUsersProfile failed: " + i + " desc: " + s);
                                }

                                @Override
                                public void onSuccess(List<TIMUserProfile> timUserProfiles) {

                                    Log.e("zzp", "getUsersProfile succ");
                                    ArrayList<String> faces = new ArrayList<>();

                                    // faces is rebuilt from scratch: first every group id still in
                                    // peersMap (in HashMap order), then one face URL per fetched
                                    // profile. For example, group "g1" plus profiles A and B gives
                                    // ["g1", urlA, urlB].
                                    for (Map.Entry<String, String> entry : peersMap.entrySet())
                                    {
                                        if(entry.getValue().equals("Group") || entry.getValue().equals("group"))
                                        {
                                            faces.add(entry.getKey());
                                        }
                                    }

                                    for (int i = 0; i < timUserProfiles.size(); i++)
                                    {
                                        // Only ids not already in peersMap trigger onAddTemp.
                                        // Every fetched id is then stored as "c2c", overwriting
                                        // any earlier value.
                                        if(peersMap.get(timUserProfiles.get(i).getIdentifier()) == null)
                                        {
                                            mListener.onAddTemp(timUserProfiles.get(i).getFaceUrl());
                                        }

                                        faces.add(timUserProfiles.get(i).getFaceUrl());

                                        peersMap.put(timUserProfiles.get(i).getIdentifier(), "c2c");
                                    }

                                    // The listener gets the complete rebuilt list, not just the
                                    // additions.
                                    mListener.onDataChange(faces);
                                }
                            });

                        }

                        @Override
                        public void OnGroupFinish() {

                        }
                    });

                    contactGroupDialog.show();
                }
            });
        }
        else
        {
            final MyViewHolder itemHolder = (MyViewHolder) holder;

            // Subtracts one because position 0 is the header row.
            final ImUserInfo imUserInfo = mList.get(position - 1);

            // Writes the message type onto the shared ImUserInfo object on every bind, so the
            // model itself is changed.
            if (!imUserInfo.isGroup())
            {
                imUserInfo.setMessageType("C2C");
            }
            else
            {
                imUserInfo.setMessageType("Group");
            }

            // The tag lets the single-select click handler read this row's ImUserInfo from the
            // clicked view.
            itemHolder.mLlItem.setTag(imUserInfo);

            if (imUserInfo.isGroup())
            {
                itemHolder.mIvPic.setVisibility(View.GONE);
                itemHolder.iv_pic_group.setVisibility(View.VISIBLE);
                itemHolder.mTvNickName.setText(imUserInfo.getNick_name());

                // Group rows hide the plain image and pass the peer id and the SessionIconView to
                // CutomUtil.getGroupMembers.
                CutomUtil.getInstance().getGroupMembers(imUserInfo.getPeer(), itemHolder.iv_pic_group);
            }
            else
            {
                itemHolder.mIvPic.setVisibility(View.VISIBLE);
                itemHolder.iv_pic_group.setVisibility(View.GONE);
                itemHolder.mTvNickName.setText(imUserInfo.getNick_name());

                // no_pic shows while the face URL loads and again if loading fails.
                Glide.with(mContext)
                        .applyDefaultRequestOptions(new RequestOptions()
                                .placeholder(R.drawable.no_pic)
                                .error(R.drawable.no_pic)
                        )
                        .load(imUserInfo.getFaceUrl())
                        .into(itemHolder.mIvPic);
            }

            // Resets to unselected first because holders are recycled. The loop then marks the row
            // if its peer is any key in peersMap.
            itemHolder.mIvSelect.setBackgroundResource(R.mipmap.icon_no_select);
            for (Map.Entry<String, String> entry : peersMap.entrySet())
            {
                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());

                if (entry.getKey().equals(mList.get(position - 1).getPeer()))
                {
                    itemHolder.mIvSelect.setBackgroundResource(R.mipmap.icon_select);
                }
            }

            if (IsDuoXuan)
            {
                itemHolder.mIvSelect.setVisibility(View.VISIBLE);
                itemHolder.mLlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both lookups use the same peer id. A non-null group info makes the peer
                        // count as a group when it is added.
                        TIMUserProfile userProfile = TIMFriendshipManager.getInstance().queryUserProfile(imUserInfo.getPeer());
                        TIMGroupDetailInfo timGroupDetailInfo = TIMGroupManager.getInstance().queryGroupInfo(imUserInfo.getPeer());
                        // Toggles the selection: absent peers are added, present ones are removed.
                        if (peersMap.get(imUserInfo.getPeer()) == null)
                        {
                            itemHolder.mIvSelect.setBackgroundResource(R.mipmap.icon_select);
                            // The tag holds the list index while the row is selected and is
                            // cleared on deselect.
                            itemHolder.mIvSelect.setTag(position - 1);

                            if (timGroupDetailInfo == null)
                            {
                                // Users report their face URL, or the peer id when no profile is
                                // found or the URL is empty. For example, peer "u1" with an empty
                                // face URL reports "u1".
                                mListener.onAddTemp(userProfile == null || "".equals(userProfile.getFaceUrl()) ? imUserInfo.getPeer() : userProfile.getFaceUrl());
                                peersMap.put(imUserInfo.getPeer(), "c2c");
                            }
                            else if (timGroupDetailInfo != null)
                            {
                                // Groups always report the peer id, matching the group ids that
                                // onDataChange lists.
                                mListener.onAddTemp(imUserInfo.getPeer());
                                peersMap.put(imUserInfo.getPeer(), "group");
                            }
                        }
                        else
                        {
                            itemHolder.mIvSelect.setBackgroundResource(R.mipmap.icon_no_select);
                            itemHolder.mIvSelect.setTag(null);
                            peersMap.remove(imUserInfo.getPeer());
                            // Removal reports the same kind of string as add: the user profile is
                            // checked first, then the group info. If both lookups are null,
                            // nothing is reported.
                            if (userProfile != null)
                            {
                                mListener.onRemoveTemp("".equals(userProfile.getFaceUrl()) ? imUserInfo.getPeer() : userProfile.getFaceUrl());
                            }
                            else if (timGroupDetailInfo != null)
                            {
                                mListener.onRemoveTemp("".equals(timGroupDetailInfo.getFaceUrl()) ? imUserInfo.getPeer() : timGroupDetailInfo.getFaceUrl());
                            }
                        }

                        // Fires after every toggle, whichever branch ran.
                        mListener.onCheckClick();
                    }
                });
            }
            else
            {
                itemHolder.mIvSelect.setVisibility(View.GONE);
                itemHolder.mLlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the ImUserInfo stored in the tag during binding instead of using
                        // the captured position.
                        mListener.onItemClick((ImUserInfo) view.getTag());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the list size for the header slot, whether or not a header view was
        // set.
        return mList.size() + 1;
    }

    /**
     * Used for both header and normal rows.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIvPic;
        private final ImageView mIvSelect;
        private final TextView mTvNickName;
        private final View mVBottomLine;
        private final LinearLayout mLlItem;
        private final SessionIconView iv_pic_group;

        public MyViewHolder(View itemView) {
            super(itemView);

            mIvPic = itemView.findViewById(R.id.iv_pic);
            iv_pic_group = itemView.findViewById(R.id.iv_pic_group);
            mIvSelect = itemView.findViewById(R.id.iv_select);
            mTvNickName = itemView.findViewById(R.id.tv_nickName);
            mVBottomLine = itemView.findViewById(R.id.v_bottom_line);
            mLlItem = itemView.findViewById(R.id.ll_item);
        }
    }

    //重写获取ViewType的方法，根据不同ViewType，创建不同的ViewHolder
    @Override
    public int getItemViewType(int position) {
        // Without a header every position is TYPE_NORMAL, including 0.
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;

        return TYPE_NORMAL;
    }

    /**
     * Entering multi-select mode clears any earlier selection; leaving it keeps peersMap as it is.
     * A full redraw follows so icons and click handlers match the new mode.
     */
    public void nodifyDuoXuan(boolean isDuoXuan) {
        if (isDuoXuan)
        {
            if (peersMap != null)
            {
                peersMap.clear();
            }
        }

        IsDuoXuan = isDuoXuan;
        notifyDataSetChanged();
    }

    /**
     * Fetches the profile of one conversation peer and writes its face and nickname into the given
     * holder. Errors are ignored.
     */
    private void getPeerInfo(final MyViewHolder itemHolder, TIMConversation conversation, final int position) {
        List<String> user = new ArrayList<>();
        user.add(conversation.getPeer());
        TIMFriendshipManager.getInstance().getUsersProfile(user, false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                for (TIMUserProfile res : timUserProfiles)
                {
                    Glide.with(mContext)
                            .load(res.getFaceUrl())
                            .apply(OtherUtils.getOptions())
                            .into(itemHolder.mIvPic);

                    itemHolder.mTvNickName.setText(res.getNickName());
                }
            }
        });
    }

    /**
     * Fetches one peer's profile and fills the title and icon from the first profile returned, so
     * a successful result must hold at least one entry. The head drawable shows while loading, for
     * a null URL and on failure.
     */
    public void getOnlineName(String peer, final TextView title, final ImageView sessionIconView) {
        List<String> users = new ArrayList<>();
        users.add(peer);
        TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {

                Log.e("zzp", "getUsersProfile failed: " + i + " desc: " + s);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {

                Log.e("zzp", "getUsersProfile succ");
                title.setText(timUserProfiles.get(0).getNickName());
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.head)
                        .fallback(R.drawable.head)
                        .error(R.drawable.head);

                Glide.with(mContext).load(timUserProfiles.get(0).getFaceUrl()).apply(options).into(sessionIconView);
            }
        });
    }

    public void setListner(NearlistAdapterListener listner) {
        mListener = listner;
    }

    /**
     * onAddTemp and onRemoveTemp receive either a face URL or a peer id. onDataChange receives the
     * complete list of such strings.
     */
    public interface NearlistAdapterListener {
        void onItemClick(ImUserInfo info);

        void onCheckClick();

        void onAddTemp(String s);

        void onRemoveTemp(String s);

        void onDataChange(List<String> picUrlList);
    }


}
