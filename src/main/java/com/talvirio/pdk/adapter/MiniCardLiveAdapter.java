/*
 * Shows a swipeable set of pages, each built from one map in the list: a poster image loaded with
 * Picasso and a title. The pager creates and discards pages through instantiateItem and
 * destroyItem. setUrlList swaps the whole list and asks the pager to refresh.
 */
package com.talvirio.pdk.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.wode.AppletInviteActivity;

import java.util.HashMap;
import java.util.List;

public class MiniCardLiveAdapter extends PagerAdapter {
    private List<HashMap<String,Object>> urlList;
    private Context mContext;
    /**
     * Replaces the list reference and triggers a refresh, so getCount reports the new list's size.
     */
    public void setUrlList(List<HashMap<String,Object>> urls){
        this.urlList=urls;
        notifyDataSetChanged();
    }
    public MiniCardLiveAdapter( List<HashMap<String,Object>> urlList , Context  mcontext){
        this.urlList=urlList;
        this.mContext=mcontext;
    }

    @Override
    public int getCount() {
        return urlList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page's key object is its own root view, so an identity comparison is enough.
        return view==o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, then added to the container by hand; the same view is
        // returned as the page key.
        View view= LayoutInflater.from(mContext).inflate(R.layout.gallery_live_item,null);
        ImageView poster=view.findViewById(R.id.poster);
        // Inside AppletInviteActivity, the activity's roomTitle and roomImage overwrite the values
        // in the map at this position, so every page shows that room.
        if (mContext instanceof AppletInviteActivity){

            AppletInviteActivity appletInviteActivity=(AppletInviteActivity)mContext;

            urlList.get(position).put("roomTitle",appletInviteActivity.roomTitle);
            urlList.get(position).put("roomImage",appletInviteActivity.roomImage);
        }

        // A null or empty image value falls back to the no_pic placeholder.
        if (urlList.get(position).get ("roomImage")!=null&&!urlList.get(position).get ("roomImage").equals("")){
            Picasso.with(mContext).load(Uri.parse(urlList.get(position).get("roomImage").toString())).into(poster);
        }else {
            poster.setImageResource(R.mipmap.no_pic);
        }
        TextView title=view.findViewById(R.id.title);
        // A null title leaves the text view as it was inflated.
        if (urlList.get(position).get("roomTitle")!=null){
            title.setText(urlList.get(position).get("roomTitle").toString());
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
