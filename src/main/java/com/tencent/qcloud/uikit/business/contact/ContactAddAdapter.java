/*
 * Backs a list of follow candidates. getView fills each row from one NextList.item_next, chooses
 * labels by intoType and query_type, and wires the follow, unfollow and chat controls. The follow
 * and unfollow clicks start addFriend on a new thread. addFriend posts a signed request to
 * /addfriend. The reply is handled on the UI thread, where it rewrites the matching items' flag
 * and redraws the whole list through setDatas. intoType and query_type are read on each getView,
 * so set them before the list draws.
 */
package com.tencent.qcloud.uikit.business.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.squareup.picasso.Picasso;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.business.contact.model.NextList;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.uikit.common.utils.UIUtils;
import com.tencent.qcloud.uikit.common.widget.PicassoRoundTransform;
import com.tencent.qcloud.uikit.operation.view.ChatActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * One row per NextList.item_next, with stats plus follow, unfollow and chat buttons. showLoading
 * is shown when a follow request starts and hidden after a successful reply is parsed or the request fails.
 */
public class ContactAddAdapter extends BaseAdapter {

    /**
     * Backing list shared by getView, addFriend and the reply handler. addFriend indexes it by the
     * clicked button's id, which getView sets to the row position.
     */
    private ArrayList<NextList.item_next> Datas;
    private Context mContext;
    private  ShowLoading showLoading;
    /**
     * Only read when intoType is 1. Values 0 to 3 pick one of four identity labels; any other
     * value leaves the label empty.
     */
    private int query_type;
    private boolean isAdd;
    /**
     * 1 shows count_team, count_order and upgrade_time, plus the identity label and the tv_linshi
     * tag. Any other value shows count_order, count_laxin and register_time and hides the identity
     * label.
     */
    private int intoType=0;
    private RelativeLayout rl_loading;

    public void setIntoType(int intoType) {
        this.intoType = intoType;
    }

    /**
     * The list is kept by reference. showLoading must not be null, because both click handlers
     * call it with no check.
     */
    public ContactAddAdapter(Context content, ArrayList<NextList.item_next> mData, ShowLoading showLoading) {
        this.Datas = mData;
        this.mContext = content;
        this.showLoading=showLoading;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored, so margins, ids and
        // listeners set below apply only to this row.
        final View v = LayoutInflater.from(mContext).inflate(R.layout.item_contact_add, parent, false);
        ImageView im_head = (ImageView) v.findViewById(R.id.im_head);
        final TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
        TextView tv_laxin = (TextView) v.findViewById(R.id.tv_laxin);
        TextView tv_chudan = (TextView) v.findViewById(R.id.tv_chudan);
        TextView tv_up_time = (TextView) v.findViewById(R.id.tv_up_time);
        TextView tv_identity = (TextView) v.findViewById(R.id.tv_identity);
        TextView tv_linshi = (TextView) v.findViewById(R.id.tv_linshi);
        rl_loading= (RelativeLayout) v.findViewById(R.id.rl_loading);
        // mContext is cast to Activity here and in the handlers, so the adapter needs an Activity
        // context. The width is the display width in pixels.
        int width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        int height = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
        final RelativeLayout go_add = (RelativeLayout) v.findViewById(R.id.go_add);
        RelativeLayout go_chat = (RelativeLayout) v.findViewById(R.id.go_chat);
        final RelativeLayout go_canncel_add = (RelativeLayout) v.findViewById(R.id.go_canncel_add);
        RelativeLayout.LayoutParams lpAdd = (RelativeLayout.LayoutParams) go_add.getLayoutParams();
        RelativeLayout.LayoutParams lpCanAdd = (RelativeLayout.LayoutParams) go_canncel_add.getLayoutParams();
        RelativeLayout.LayoutParams lpChat = (RelativeLayout.LayoutParams) go_chat.getLayoutParams();
        // On displays 1280 px wide or narrower, both follow buttons move down 20 dp. The margin is
        // added to the freshly inflated value, so it does not build up across redraws.
        if (width <= 1280) {
            lpAdd.topMargin += UIUtils.getPxByDp(20);
            lpCanAdd.topMargin += UIUtils.getPxByDp(20);
        }
        go_add.setLayoutParams(lpAdd);
        go_canncel_add.setLayoutParams(lpCanAdd);
        go_chat.setLayoutParams(lpChat);
        // The row position is stored as both button ids. The click handlers read it back with
        // view.getId() to tell addFriend which item to act on.
        go_add.setId(position);
        go_canncel_add.setId(position);
        final NextList.item_next nextList = Datas.get(position);

        // The avatar is loaded only for a non-empty URL; otherwise the layout's own image stays.
        if (nextList.getAvatar_url() != null && !nextList.getAvatar_url().equals("")) {
            Picasso.with(mContext).load(nextList.getAvatar_url()).placeholder(R.drawable.head).transform(new PicassoRoundTransform(mContext)).into(im_head);
        }

        String niceNameStr = "";
        // Nicknames longer than 6 characters show their first 6 plus "...", so a 9-character name
        // loses its last 3. getNick_name() must not be null.
        if (nextList.getNick_name().length() > 6) {
            niceNameStr = nextList.getNick_name().substring(0, 6) + "...";
        } else {
            niceNameStr = nextList.getNick_name();
        }


        // The name shows as "name(mobile)", as just the name when mobile is empty, or as just the
        // mobile when the nickname is empty.
        if (niceNameStr != null && !niceNameStr.isEmpty()) {
            tv_name.setText(niceNameStr + "(" + nextList.getMobile() + ")");
            if (nextList.getMobile().equals("")) {
                tv_name.setText(niceNameStr);
            }

        } else {
            tv_name.setText(nextList.getMobile());
        }
        // Prefixes and suffixes pair by index: 0 goes to tv_chudan, 1 to tv_laxin, and 2 to
        // tv_up_time, which has an empty suffix.
        String[] titles = new String[]{"7天出单：", "7天拉新：", "注册时间："};
        String[] titlesEnd = new String[]{"单", "人", ""};
        if (intoType == 1) {
            titles = new String[]{"团队：", "本月出单：", "升级时间："};
            titlesEnd = new String[]{"人", "单", ""};
        }
        // With intoType 1, tv_chudan shows count_team and tv_laxin shows count_order, so the view
        // names don't match the fields shown in this mode.
        if (intoType == 1) {
            tv_chudan.setText(titles[0] + nextList.getCount_team() + titlesEnd[0]);
            tv_up_time.setText(titles[2] + nextList.getUpgrade_time());
            tv_laxin.setText(titles[1] + nextList.getCount_order() + titlesEnd[1]);
        } else {
            tv_chudan.setText(titles[0] + nextList.getCount_order() + titlesEnd[0]);
            tv_up_time.setText(titles[2] + nextList.getRegister_time());
            tv_laxin.setText(titles[1] + nextList.getCount_laxin() + titlesEnd[1]);
        }

        // The identity text comes from the adapter-wide query_type, so every row shows the same
        // label. A type of "0" hides tv_linshi and any other value shows it; getType() must not be
        // null.
        if (intoType == 1) {
            String identityStr = "";
            if (query_type == 0) {
                identityStr = "直属运营总监";
            } else if (query_type == 1) {
                identityStr = "间接运营总监";
            } else if (query_type == 2) {
                identityStr = "直属高级总监";
            } else if (query_type == 3) {
                identityStr = "间接高级总监";
            }
            tv_identity.setText(identityStr);
            if (nextList.getType().equals("0")) {
                tv_linshi.setVisibility(View.GONE);
            } else {
                tv_linshi.setVisibility(View.VISIBLE);
            }
        } else {
            tv_identity.setVisibility(View.GONE);
        }


        // Flag "0" shows the follow button and any other value hides it. A null flag keeps the
        // layout default. go_canncel_add's visibility is not touched here.
        if (nextList.getFlag() != null) {
            if (nextList.getFlag().equals("0")) {
                go_add.setVisibility(View.VISIBLE);
            } else {
                go_add.setVisibility(View.GONE);
            }
        }

        go_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading view is shown on the UI thread before addFriend starts on its own
                // thread.
                showLoading.show();
                new Thread() {
                    @Override
                    public void run() {
                        // Type "0" is a follow request; the reply handler treats "1" as unfollow
                        // and anything else as follow.
                        addFriend(view.getId(), "0", view);
                    }
                }.start();

            }
        });


        go_canncel_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showLoading.show();
                new Thread() {
                    @Override
                    public void run() {
                        // Type "1" requests an unfollow. The position comes from this button's own
                        // id, which equals go_add's.
                        addFriend(view.getId(), "1", go_add);
                    }
                }.start();


            }
        });
        go_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a one-to-one chat whose target is the item's getDuoke_id().
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("IS_GROUP", false);

                intent.putExtra("INTENT_DATA", nextList.getDuoke_id());
                ((Activity) mContext).startActivity(intent);
            }
        });


        return v;
    }

    /**
     * Builds params from the stored "code" (empty if absent), the request type and the item's id,
     * then merges shared fields through BaseMap.getMapAll. The map is signed last, so sign is not
     * part of its own input. If signing throws, the request still goes out without a sign field.
     */
    private void addFriend(final int position, final String addOrCanncel, final View animView) {
        SharedPreferences sp = mContext.getSharedPreferences("pinpinke", Context.MODE_PRIVATE);
        String code = sp.getString("code", "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        params.put("type", addOrCanncel);
        params.put("friend_id", Datas.get(position).getDuoke_id());
        params = BaseMap.getMapAll(params, mContext);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Both callbacks switch to the UI thread before touching views, Datas or toasts.
        HttpSenderPlus.getInstance().doPost((Activity) mContext, mContext.getResources().getString(R.string.url), "/addfriend", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                                JSONObject jsonObject = new JSONObject(data);
                                // The reply echoes friend_id and type. Every item with that id is
                                // updated: "1" resets the flag to "0", so the follow button shows
                                // again, and any other type sets "1".
                                String friend_id = jsonObject.optString("friend_id");
                                String type = jsonObject.optString("type");

                                for (int i = 0; i < Datas.size(); i++) {
                                    if (Datas.get(i).getDuoke_id().equals(friend_id)) {
                                        if (type.equals("1")) {
                                            Datas.get(i).setFlag("0");
                                            ToastUtil.getInstance()._short(mContext, "取消关注成功");
                                        } else {
                                            Datas.get(i).setFlag("1");
                                            ToastUtil.getInstance()._short(mContext, "关注成功");
                                        }
                                    }
                                }
                                // Passes the same list back in, so notifyDataSetChanged redraws
                                // every row with its new flag.
                                setDatas(Datas);
                                showLoading.hide();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onFail(String msg) {
                Log.e("zzp", "onFail: ");
                Log.e("zzp", "onFail: ");
                Log.e("zzp", "onFail: ");
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the flags stay as they were; only the loading view is hidden
                        // and a toast is shown.
                        showLoading.hide();
                        ToastUtil.getInstance()._short(mContext, "操作失败");
                    }
                });
            }
        });


    }


    private void animOut(View view) {
        view.setVisibility(View.GONE);
    }

    private void animIn(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void setQuery_type(int query_type) {
        this.query_type = query_type;
    }

    /**
     * Replaces the backing list and redraws it. The reply handler also calls this with the current
     * list to force a refresh.
     */
    public void setDatas(ArrayList<NextList.item_next> Datas) {
        this.Datas = Datas;
        notifyDataSetChanged();

    }

    /**
     * show() runs before each follow or cancel request. hide() runs after a successful reply
     * is parsed or the request fails.
     */
    interface ShowLoading {
        void show();

        void hide();
    }

    public void showOrCloseLoading(int show_close) {

    }
}
