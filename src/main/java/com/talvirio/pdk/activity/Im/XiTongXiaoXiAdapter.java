/*
 * Fills a list with one row per entry of the message list held in a XiTongXiaoXi, showing each
 * entry's time and content, and picks the row's title, extra views and tap action from intoType,
 * which is fixed at construction. With intoType 2 the entry's type string decides whether the
 * content is shown as HTML, gains a details link to QuanYINewActivity, or opens its URL in
 * WebActivity. With intoType 1 only the title changes, by type. With intoType 3 the row shows a
 * second title line and an optional picture, reports taps to the listener given to setOnItemClick,
 * then opens the entry's URL if it has one. setDatas swaps the whole data object and redraws the
 * list.
 */
package com.talvirio.pdk.activity.Im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.Im.model.XiTongXiaoXi;
import com.talvirio.pdk.activity.WebActivity;

public class XiTongXiaoXiAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Holds the whole response; every count and lookup goes through its getMsg_list(), so it must
     * not be null while the list is shown.
     */
    private XiTongXiaoXi Datas;

    private onItemClickInterface mOnItemClickInterface;

    /**
     * Selects the row style: 1, 2 and 3 each have a branch in getView, and any other value shows
     * only time, content and the layout's own title.
     */
    private int intoType;

    public XiTongXiaoXiAdapter(Context context, XiTongXiaoXi datas, int intoType) {
        Datas = datas;
        mContext = context;
        this.intoType = intoType;
    }

    @Override
    public int getCount() {

        // Count and items both read getMsg_list() at call time, so after setDatas the list sees
        // the new entries.
        return Datas.getMsg_list().size();
    }

    @Override
    public Object getItem(int position) {

        return Datas.getMsg_list().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes when entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on each call; attachToRoot is false because the ListView adds the
        // returned view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_xitong_xiaoxi, parent, false);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_time = view.findViewById(R.id.tv_time);
        TextView msg_content = view.findViewById(R.id.msg_content);
        ImageView message_img = view.findViewById(R.id.message_img);
        TextView mssage_title = view.findViewById(R.id.mssage_title);
        LinearLayout ll_all = view.findViewById(R.id.ll_all);
        // Each entry is cast to MsgList, so the list must hold only that type.
        XiTongXiaoXi.MsgList msgInfo = (XiTongXiaoXi.MsgList) Datas.getMsg_list().get(position);
        tv_time.setText(msgInfo.getCreate_time());
        msg_content.setText(msgInfo.getMsg_content());
        // The second title line and the picture are hidden for every intoType but 3, whose branch
        // shows the title line again and decides the picture itself.
        if (intoType != 3) {
            mssage_title.setVisibility(View.GONE);
            message_img.setVisibility(View.GONE);
        }
        if (intoType == 2) {
            tv_title.setText(msgInfo.getMsg_title());
            // Captures the plain content just set, so the HTML branches below parse the raw
            // message text.
            final String str = msg_content.getText().toString();
            if (msgInfo.getType().equals("0") || msgInfo.getType().equals("1")) {
                msg_content.setText(Html.fromHtml(str));
                msg_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            } else if (msgInfo.getType().equals("2")) {
                // Type 2 appends a coloured details link; for content "Hello" the text parsed is
                // "Hello<font color='#108EE9'>  >>查看详情</font>", and any tap on the text opens
                // QuanYINewActivity.
                msg_content.setText(Html.fromHtml(msg_content.getText().toString() + "<font color='#108EE9'>" + "  >>查看详情" + "</font>"));
                msg_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent it = new Intent(mContext, QuanYINewActivity.class);
                        mContext.startActivity(it);
                    }
                });
            } else if (msgInfo.getType().equals("3")) {
                msg_content.setText(Html.fromHtml(str));
                msg_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转到web页面
                        Intent intent = new Intent(mContext, WebActivity.class);
                        // Type 3 opens WebActivity with the entry's URL and an empty title; the
                        // cast below needs the adapter to be built with an Activity context.
                        intent.putExtra("url", msgInfo.getUrl());
                        intent.putExtra("title", "");
                        ((Activity) mContext).startActivity(intent);
                    }
                });
            }
        } else if (intoType == 1) {
            // A null type is checked first and keeps the server's title; types 0 and 1 get fixed
            // titles, and any other type leaves the layout's title.
            if (msgInfo.getType() == null) {
                tv_title.setText(msgInfo.getMsg_title());
            } else if (msgInfo.getType().equals("0")) {
                tv_title.setText("自推订单通知");
            } else if (msgInfo.getType().equals("1")) {
                tv_title.setText("团队订单通知");
            }
        } else if (intoType == 3) {
            // The header text is fixed and the server's title goes on the second line, which keeps
            // the layout's text when the title is null.
            mssage_title.setVisibility(View.VISIBLE);
            tv_title.setText("官方公告");
            if (msgInfo.getMsg_title() != null) {
                mssage_title.setText(msgInfo.getMsg_title());
            }

            // The picture view is shown only for a non-empty picture address, which Glide then
            // loads into it.
            if (!TextUtils.isEmpty(msgInfo.getPicture())) {
                message_img.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(msgInfo.getPicture()).into(message_img);
            } else {
                message_img.setVisibility(View.GONE);
            }


            // For this type the whole row, not just the content text, takes the tap.
            ll_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before any web page opens; it is optional, so a null
                    // listener is skipped.
                    if (mOnItemClickInterface != null) {
                        mOnItemClickInterface.onItemClick(msgInfo);
                    }
                    // TextUtils.isEmpty also treats null as empty. With no URL, a tap opens
                    // no page.
                    if (msgInfo.getUrl() != null && !TextUtils.isEmpty(msgInfo.getUrl())) {
                        Intent webIntent = new Intent(mContext, WebActivity.class);
                        webIntent.putExtra("title", "");
                        webIntent.putExtra("url", msgInfo.getUrl());
                        mContext.startActivity(webIntent);
                    }
                }
            });

        }
        return view;
    }

    /**
     * Only intoType 3 rows call this listener; it is read at tap time, so it may be set after the
     * rows are built.
     */
    public void setOnItemClick(onItemClickInterface onItemClick) {

        mOnItemClickInterface = onItemClick;
    }

    public interface onItemClickInterface {
        void onItemClick(XiTongXiaoXi.MsgList msgInfo);
    }

    /**
     * Replaces the data object and redraws; from here on only the new object is read.
     */
    public void setDatas(XiTongXiaoXi datas) {
        Datas = datas;
        notifyDataSetChanged();
    }
}
