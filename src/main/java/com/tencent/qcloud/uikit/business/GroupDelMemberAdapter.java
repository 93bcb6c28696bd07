/*
 * Shows group members in a list for a member-removal screen. Each row's checkbox adds or removes
 * its member in a caller-supplied map keyed by user id, then reports the change through
 * OnCallBack. Tapping a row's expander starts a background thread that posts a signed request. On
 * success it hops to the UI thread, fills the detail panel from the JSON reply and animates it
 * open or closed. setTeamContactSelected must be called before rows are drawn, setOnCallBack
 * before any checkbox changes, and the Context must be an Activity, because it is cast for the
 * post and for runOnUiThread.
 */
package com.tencent.qcloud.uikit.business;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.uikit.common.utils.CutomUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

public class GroupDelMemberAdapter extends BaseAdapter {

    /**
     * Not read or written by any method here; the open/closed state is kept per member through
     * setOpen/isOpen instead.
     */
    private boolean isopen = false;
    private List<MyTIMGroupMemberInfo> Datas;
    private Context mContext;
    /**
     * Shared with the caller, who passes it in and can read the current selection; it is keyed by
     * getUser(), so two entries with the same user id occupy one slot.
     */
    private HashMap<String, MyTIMGroupMemberInfo> teamContactSelected;

    public GroupDelMemberAdapter(Context mContext, List<MyTIMGroupMemberInfo> Datas) {
        this.Datas = Datas;
        this.mContext = mContext;
    }

    private OnCallBack onCallBack;

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public void setTeamContactSelected(HashMap<String, MyTIMGroupMemberInfo> teamContactSelected) {
        this.teamContactSelected = teamContactSelected;
    }

    /**
     * Replaces the list reference rather than copying it, then asks the AdapterView to redraw
     * every row.
     */
    public void setNotifyDataSetChanged(List<MyTIMGroupMemberInfo> Datas) {
        this.Datas = Datas;
        notifyDataSetChanged();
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
        // Row ids are just positions, so they change whenever the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so each bind
        // attaches new tags and listeners to new views.
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_group_del_member, parent, false);
        final RelativeLayout r_all = (RelativeLayout) item.findViewById(R.id.r_all);
        final RoundedImageView im_head = (RoundedImageView) item.findViewById(R.id.im_head);
        final TextView tv_name = (TextView) item.findViewById(R.id.tv_name);
        final TextView tv_other_type = (TextView) item.findViewById(R.id.tv_other_type);
        final LinearLayout go_chat = (LinearLayout) item.findViewById(R.id.go_chat);
        final RelativeLayout r_im_head = (RelativeLayout) item.findViewById(R.id.r_im_head);
        final LinearLayout r_more_info = (LinearLayout) item.findViewById(R.id.r_more_info);
        LinearLayout ll_open_more = (LinearLayout) item.findViewById(R.id.ll_open_more);
        // The expander's tag carries the member object; getInfo and startOpenAnim read it back
        // from the clicked view.
        ll_open_more.setTag(Datas.get(position));
        if (Datas.get(position) != null) {
            // Binding resets the member to closed, so after any redraw the next expander tap takes
            // the opening branch of startOpenAnim.
            Datas.get(position).setOpen(false);
        }
        // These fields are overwritten on each getView call, so they hold the views of whichever
        // row was bound last.
        more_top = (RelativeLayout) item.findViewById(R.id.more_top);
        more_bottom = (RelativeLayout) item.findViewById(R.id.more_bottom);
        r_im_head.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white));
        CheckBox cb_select = (CheckBox) item.findViewById(R.id.cb_select);
        if (Datas.get(position) != null) {
            // Throws if setTeamContactSelected has not been called; the box is ticked only when
            // the map already holds this member's user id.
            if (teamContactSelected.get(Datas.get(position).getUser()) != null) {
                cb_select.setChecked(true);
            } else {
                cb_select.setChecked(false);
            }
        }
        cb_select.setTag(Datas.get(position));
        cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Setting the same state again does not re-fire this listener, because
                // CompoundButton only notifies on an actual change.
                cb_select.setChecked(isChecked);
                MyTIMGroupMemberInfo timGroupMemberInfo = (MyTIMGroupMemberInfo) buttonView.getTag();
                if (isChecked) {
                    teamContactSelected.put(timGroupMemberInfo.getUser(), timGroupMemberInfo);
                } else {
                    teamContactSelected.remove(timGroupMemberInfo.getUser());
                }
                // Runs after the map is updated, so the callback sees the new selection.
                onCallBack.onCheck(timGroupMemberInfo);
            }
        });
        CutomUtil.getInstance().getImUserInfo(mContext, (Datas.get(position)).getUser(), tv_name, im_head);
        tv_other_type.setVisibility(View.GONE);
        go_chat.setVisibility(View.GONE);
        ll_open_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The click hands off to a plain thread; all view work later returns to the UI
                // thread inside getInfo's success callback.
                new Thread() {
                    @Override
                    public void run() {
                        getInfo(item, view, r_more_info, r_im_head);
                    }
                }.start();
            }
        });
        return item;
    }

    interface OnCallBack {
        void onCheck(TIMGroupMemberInfo timGroupMemberInfo);
    }

    /**
     * Builds the request from the saved code and the member's user id. BaseMap adds its entries,
     * and the sign is computed last over the merged map.
     */
    private void getInfo(final View parentView, final View view, final LinearLayout r_more_info, final RelativeLayout r_im_head) {
        SharedPreferences sp = mContext.getSharedPreferences("pinpinke", Context.MODE_PRIVATE);
        // Falls back to an empty string when no code has been stored.
        String code = sp.getString("code", "");
        MyTIMGroupMemberInfo myTIMGroupMemberInfo = (MyTIMGroupMemberInfo) view.getTag();
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("ids", myTIMGroupMemberInfo.getUser());
        params = BaseMap.getMapAll(params, mContext);
        try {
            // If encoding fails, the stack trace is printed and the post still goes ahead without
            // a sign entry.
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Posts to the path appended to the base URL from resources; the Context is cast to
        // Activity here and again in onSuccessful.
        HttpSenderPlus.getInstance().doPost
                ((Activity) mContext, mContext.getResources().getString(R.string.url),
                        "/info", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startOpenAnim(data, parentView, view, r_more_info, r_im_head);
                            }
                        });
                    }

                    // A failed request leaves the row as it was, and no panel is shown.
                    @Override
                    public void onFail(String data) {

                    }
                });
    }

    private RelativeLayout more_top;
    private RelativeLayout more_bottom;

    private void startOpenAnim
            (String data, View parentView, View view, final LinearLayout r_more_info, final RelativeLayout r_im_head) {

        // Clearing a previous scale and making the panel visible first lets it animate even after
        // a close left it GONE.
        r_more_info.clearAnimation();
        r_more_info.setVisibility(View.VISIBLE);

        final ImageView arrow = (ImageView) parentView.findViewById(R.id.arrow);
        final TextView tv_shenfen = (TextView) parentView.findViewById(R.id.tv_shenfen);
        final TextView tv_shengjishijian = (TextView) parentView.findViewById(R.id.tv_shengjishijian);
        final TextView tv_tuanduirenshu = (TextView) parentView.findViewById(R.id.tv_tuanduirenshu);
        final TextView tv_benyuanchudan = (TextView) parentView.findViewById(R.id.tv_benyuanchudan);

        try {
            JSONObject jsonObject = new JSONObject(data);
            // "list" is read as a string and parsed again as an array; only its first element is
            // used.
            JSONArray jsonArray = new JSONArray(jsonObject.getString("list"));
            JSONObject info = new JSONObject(jsonArray.getString(0));
            // A rights_type outside "0" to "3" leaves the identity label empty.
            String right_type_str = "";
            if (info.optString("rights_type").equals("0")) {
                right_type_str = "分公司";
            } else if (info.optString("rights_type").equals("1")) {
                right_type_str = "高级总监";
            } else if (info.optString("rights_type").equals("2")) {
                right_type_str = "运营总监";
            } else if (info.optString("rights_type").equals("3")) {
                right_type_str = "超级会员";
            }

            tv_shenfen.setText(right_type_str);
            // The defaults cover "0", "3" and any unknown type. Only "1" and "2" switch to the
            // team, monthly and upgrade labels.
            String[] titles = new String[]{"近7天出单：", "近7天拉新：", "注册时间："};
            String[] titlesEnd = new String[]{"单", "人", ""};
            if (info.optString("rights_type").equals("3")) {
                //超级会员
                titles = new String[]{"近7天出单：", "近7天拉新：", "注册时间："};
                titlesEnd = new String[]{"单", "人", ""};
            } else if (info.optString("rights_type").equals("1") || info.optString("rights_type").equals("2")) {
                //高级总监 运营总监
                titles = new String[]{"团队：", "本月出单：", "升级时间："};
                titlesEnd = new String[]{"人", "单", ""};
            }
            // The label-to-field pairing differs by rights_type. For "0", "3", and any other value
            // except "1" and "2", count_member gets titles[1] and count_order gets titles[0].
            // For "1" and "2", with count_member "15" and count_order "3", the texts
            // are "团队：15人" and "本月出单：3单".
            if (!info.optString("rights_type").equals("1") && !info.optString("rights_type").equals("2")) {
                // Worked example for type "3" with count_member "5" and count_order "2":
                // tv_tuanduirenshu reads "近7天拉新：5人", tv_benyuanchudan reads "近7天出单：2单", and the
                // time label has an empty suffix.
                if (info.optString("rights_type").equals("0")) {
                    tv_shengjishijian.setText(titles[2] + info.optString("time") + titlesEnd[2]);
                    tv_tuanduirenshu.setText(titles[1] + info.optString("count_member") + titlesEnd[1]);
                    tv_benyuanchudan.setText(titles[0] + info.optString("count_order") + titlesEnd[0]);
                } else {
                    tv_shengjishijian.setText(titles[2] + info.optString("time") + titlesEnd[2]);
                    tv_tuanduirenshu.setText(titles[1] + info.optString("count_member") + titlesEnd[1]);
                    tv_benyuanchudan.setText(titles[0] + info.optString("count_order") + titlesEnd[0]);
                }
            } else {
                tv_shengjishijian.setText(titles[2] + info.optString("time") + titlesEnd[2]);
                tv_tuanduirenshu.setText(titles[0] + info.optString("count_member") + titlesEnd[0]);
                tv_benyuanchudan.setText(titles[1] + info.optString("count_order") + titlesEnd[1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The tag is the member object itself, so the open flag lives on the data item and not on
        // the view.
        MyTIMGroupMemberInfo myTIMGroupMemberInfo = (MyTIMGroupMemberInfo) view.getTag();
        Log.i("memberinfo",myTIMGroupMemberInfo.toString());
        if (!myTIMGroupMemberInfo.isOpen()) {
            //打开动画
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setDuration(200);
            arrow.startAnimation(rotateAnimation);

            // Scales Y from 0 to 1 with the default pivot at the top edge, so the panel unfolds
            // downward and overshoots slightly.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 0f, 1f);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setDuration(400);
            scaleAnimation.setInterpolator(new OvershootInterpolator(1f));
            r_more_info.startAnimation(scaleAnimation);
            myTIMGroupMemberInfo.setOpen(true);
            r_im_head.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white));
        } else {
            //关闭动画
            RotateAnimation rotateAnimation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setDuration(200);
            arrow.startAnimation(rotateAnimation);

            // Collapses toward the top edge in 300 ms; fillAfter holds it at zero height until the
            // listener hides it.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 1f, 0f);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setDuration(300);
            r_more_info.startAnimation(scaleAnimation);
            myTIMGroupMemberInfo.setOpen(false);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Only after the collapse ends is the panel set to GONE, so the rows below
                    // close the gap once the animation has played.
                    r_more_info.setVisibility(View.GONE);
                    r_im_head.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }
}
