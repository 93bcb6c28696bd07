/*
 * A list adapter that draws one row per Address and picks the row style from the address type.
 * Type 99 gets a grey background with no head image. Type 1 gets a group icon filled by CutomUtil
 * from the duoke_id. Type 98 gets a white row showing right_icon. Every other type loads the
 * avatar with Picasso. The label joins nickname and mobile. setDatas and setNotifyDataSetChanged
 * both swap in the caller's list and refresh.
 */
package com.tencent.qcloud.uikit.business.contact;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.business.session.model.Address;
import com.tencent.qcloud.uikit.business.session.view.SessionIconView;
import com.tencent.qcloud.uikit.common.utils.CutomUtil;
import com.tencent.qcloud.uikit.common.widget.PicassoRoundTransform;

import java.util.ArrayList;

public class AddressAdapter extends BaseAdapter {
    private ArrayList<Address> Datas;
    private Context mContext;


    public AddressAdapter( Context context, ArrayList<Address> addresses) {

        Datas = addresses;
        mContext = context;
    }
    /**
     * Keeps the caller's list itself as the backing data, the same as setDatas.
     */
    public void setNotifyDataSetChanged(ArrayList<Address> addressList) {
        Datas = addressList;
        notifyDataSetChanged() ;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        //convertView就是上面的View哟,注意不是父容器
        convertView =  LayoutInflater.from(mContext).inflate(R.layout.item_address,parent,false);
        RelativeLayout r_all = (RelativeLayout) convertView.findViewById(R.id.r_all);
        RelativeLayout r_head = (RelativeLayout) convertView.findViewById(R.id.r_head);
        RoundedImageView im_head = (RoundedImageView) convertView.findViewById(R.id.im_head);
        SessionIconView im_head_group = (SessionIconView) convertView.findViewById(R.id.im_head_group);
        TextView tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
        ImageView right_icon = convertView.findViewById(R.id.right_icon);
        Address addressInfo = Datas.get(position);
        if (addressInfo.getType() == 99){
            r_head.setVisibility(View.GONE);
            im_head.setVisibility(View.GONE);
            im_head_group.setVisibility(View.GONE);
            r_all.setBackgroundColor(Color.parseColor("#F6F6F6"));
            tv_user_name.setTextColor(Color.parseColor("#AFAFAF"));
            right_icon.setVisibility(View.GONE);
        }else if (addressInfo.getType() == 1){
            im_head.setVisibility(View.GONE);
            im_head_group.setVisibility(View.VISIBLE);
            tv_user_name.setVisibility(View.VISIBLE);
            // Group rows get their icon from the group members looked up by duoke_id; the lookup
            // fills im_head_group itself.
            CutomUtil.getInstance().getGroupMembers(addressInfo.getDuoke_id(),im_head_group);
            tv_user_name.setTextColor(Color.parseColor("#4e4e4e"));
            right_icon.setVisibility(View.GONE);
        }else if (addressInfo.getType() == 98){
            r_head.setVisibility(View.GONE);
            im_head.setVisibility(View.GONE);
            im_head_group.setVisibility(View.GONE);
            r_all.setBackgroundColor(Color.parseColor("#ffffff"));
            tv_user_name.setTextColor(Color.parseColor("#4e4e4e"));
            right_icon.setVisibility(View.VISIBLE);
          }else {
            // The avatar loads only for a non-empty URL, with the head drawable as placeholder;
            // with no URL the layout's default image stays.
            if (addressInfo.getAvatar_url() != null && !addressInfo.getAvatar_url().equals("")) {
                Picasso.with(mContext).load(addressInfo.getAvatar_url())
                        .placeholder(R.drawable.head)
                        .transform(new PicassoRoundTransform(mContext))
                        .into(im_head);
            }
            tv_user_name.setTextColor(Color.parseColor("#4e4e4e"));
            right_icon.setVisibility(View.GONE);
        }
        // Label rules: nick "Ann" with mobile "123" gives "Ann(123)"; an empty mobile gives "Ann".
        // A null or empty nick gives the mobile alone, which may itself be null.
        String user_name = null;
        if (addressInfo.getMobile()!=null&&!addressInfo.getMobile().equals("")&&!addressInfo.getMobile().isEmpty()){
            user_name = addressInfo.getNick_name()+"("+addressInfo.getMobile()+")";
        }else {
            user_name = addressInfo.getNick_name();
        }
        if (addressInfo.getNick_name()==null||addressInfo.getNick_name().isEmpty()){
            user_name = addressInfo.getMobile();
        }
        tv_user_name.setText(user_name);
        return convertView;
    }

    public void setDatas(ArrayList<Address> datas) {
        Datas = datas;
        notifyDataSetChanged();
    }
}
