/*
 * Shows a RecyclerView list of team entries; each row has a nickname, a title, a round avatar
 * loaded by Glide and an HTML description with highlighted numbers. Rows are read straight from
 * the list passed to the constructor. notifyData refills that same list object in place and then
 * refreshes every row, so the caller's list changes too.
 */
package com.talvirio.pdk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvirio.pdk.R;
import com.talvirio.pdk.model.QuanYiTeamModel;
import com.talvirio.pdk.utils.CircleImageView;
import com.talvirio.pdk.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class QuanyiTeamAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    List<QuanYiTeamModel.ListBean> list;

    public QuanyiTeamAdapter(Context context, List<QuanYiTeamModel.ListBean> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.item_quanyi_team, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        QuanYiTeamModel.ListBean entity = list.get(position);
        // A null entry returns early, so the recycled row keeps the values it showed before.
        if (entity == null) {
            return;
        }
        // The nickname goes through OtherUtils.strString with 11 before it is shown.
        myViewHolder.tv_child_name.setText(OtherUtils.strString(entity.getNickname(), 11));
        myViewHolder.tv_card.setText(entity.getTitle());
        Glide.with(context).load(entity.getImage()).into(myViewHolder.iv_head_image);
        String firstText = "";
        String lastText = "";
        // Only types "0" and "1" pick an opening and a closing sentence. Any other type leaves
        // both empty, so the description holds only the member count and the deadline parts.
        if ("0".equals(entity.getType())) {
            firstText = "该团队即将升级，你仍享有预估";
            lastText = "否则将永久失去TA的团队奖励。";
        } else if ("1".equals(entity.getType())) {
            firstText = "该团队已升级，你暂时失去预估";
            lastText = "即可获得TA的团队奖励和人数。";
        }
        // The member count and the deadline are wrapped in font color tags, which Html.fromHtml
        // renders in that color. The Br tag becomes a line break between the two sentences.
        String nunber="<font color='#FAE774'>"+entity.getNum()+"</font>"+"人的团队奖励。<Br/>请在";
        String time = "<font color='#FAE774'>" + entity.getTime() + "</font>前达到升级" + entity.getStatusStr() + "的条件，";
        String html = firstText + nunber + time + lastText;
        myViewHolder.tv_description.setText(Html.fromHtml(html));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * A null list is replaced by a new ArrayList. Otherwise the existing entries are cleared and
     * the new ones added to the same object, and then every row is rebound.
     */
    public void notifyData(List<QuanYiTeamModel.ListBean> mlist) {
        if (list != null) {
            list.clear();
        } else {
            list = new ArrayList<>();
        }
        list.addAll(mlist);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_child_name;
        private TextView tv_description;
        private CircleImageView iv_head_image;
        private TextView tv_card;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_child_name = (TextView) itemView.findViewById(R.id.tv_child_name);
            tv_description = (TextView) itemView.findViewById(R.id.tv_description);
            iv_head_image = (CircleImageView) itemView.findViewById(R.id.iv_head_image);
            tv_card = (TextView) itemView.findViewById(R.id.tv_card);
        }
    }
}
