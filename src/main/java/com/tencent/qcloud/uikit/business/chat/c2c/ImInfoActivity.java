/*
 * Shows a chat peer's profile screen, whose peer id, nickname and avatar arrive as Intent extras,
 * and lets the user pin the conversation, block the peer or end the follow relation. onCreate
 * fills only the header and the complaint and back buttons. Each onResume starts a signed
 * "/iminfo" request whose JSON reply is parsed into iminfo before initView builds the rest of the
 * screen on the UI thread, so initView must not run before iminfo is set. Confirming the
 * CancelDilaog calls onConfirm, which sends "/addfriend" through delFriend and hides the follow
 * row on success.
 */
package com.tencent.qcloud.uikit.business.chat.c2c;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.suke.widget.SwitchButton;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.api.StatusBarUtils;
import com.tencent.qcloud.uikit.business.session.model.Iminfo;
import com.tencent.qcloud.uikit.business.session.model.SessionInfo;
import com.tencent.qcloud.uikit.business.session.model.SessionManager;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.uikit.common.utils.CutomUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class ImInfoActivity extends AppCompatActivity implements CancelDilaog.CancelListener {

    /**
     * Overwritten in onCreate by the "nick_name" extra, so it becomes null when the extra is
     * missing.
     */
    private String nick_name = "";
    private String avatar_url = "";
    /**
     * Peer id that every request, blacklist call and session lookup in this screen uses.
     */
    private String duoke_id;
    private LinearLayout ll_back;
    private TextView tv_left;
    private TextView tv_right;
    private TextView tv_left_title;
    private TextView tv_right_title;
    private SwitchButton swt_pingbi;
    private Iminfo iminfo;
    private RelativeLayout rl_is_hide;
    private RelativeLayout r_gz_flag;
    private ImInfoActivity mImInfoActivity;
    private CancelDilaog mDialog;
    private RelativeLayout go_tousu;
    /**
     * Only ever assigned false, in the pin switch listener.
     */
    private boolean isFirst;
    /**
     * Read with a default of -1, so a missing "position" extra still gives a value here.
     */
    private Integer position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_info);
        mImInfoActivity = this;
        StatusBarUtils.setWindowStatusBarColor(mImInfoActivity, R.color.topcoloryellow);
        // Created once per activity and reused; its confirm callback goes to onConfirm through
        // setCancelListener.
        mDialog = new CancelDilaog(mImInfoActivity, R.style.HongbaoHeightDialog);
        mDialog.setCancelListener(this);

        Intent it = getIntent();
        nick_name = it.getStringExtra("nick_name");
        avatar_url = it.getStringExtra("avatar_url");
        duoke_id = it.getStringExtra("duoke_id");
        // Autoboxed from the int extra, with -1 when the extra is absent.
        position = it.getIntExtra("position", -1);

        ImageView head = (ImageView) findViewById(R.id.head);
        TextView name = (TextView) findViewById(R.id.name);
        name.setText(nick_name);
        // Shows nick_name first, then hands both views to CutomUtil, which is given the peer id
        // for the lookup.
        CutomUtil.getInstance().getImUserInfo(mImInfoActivity, duoke_id, name, head);

        go_tousu = (RelativeLayout) findViewById(R.id.go_tousu);
        go_tousu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(mImInfoActivity, TouSuJuBaoActivity.class);
                it.putExtra("duoke_id", duoke_id);
                // intoType 0 is passed on to the complaint screen along with the peer id.
                it.putExtra("intoType", 0);
                startActivity(it);
            }
        });

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Runs on the UI thread after every successful "/iminfo" reply, so it runs again on each
     * resume and replaces the listeners set before.
     */
    private void initView() {
        String identity = "";
        TextView tv_identity = (TextView) findViewById(R.id.tv_identity);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_left_title = (TextView) findViewById(R.id.tv_left_title);
        tv_right_title = (TextView) findViewById(R.id.tv_right_title);
        TextView tv_reg_time = (TextView) findViewById(R.id.tv_reg_time);

        // Rights types "0" to "2" use the team-size-first layout from setTextByidentity. Type "3"
        // shows orders on the left and members on the right without changing the titles. Any other
        // value leaves the identity text empty.
        if (iminfo.getRights_type().equals("0")) {
            identity = "分公司";
            setTextByidentity();
        } else if (iminfo.getRights_type().equals("1")) {
            identity = "高级总监";
            setTextByidentity();
        } else if (iminfo.getRights_type().equals("2")) {
            identity = "运营总监";
            setTextByidentity();
        } else if (iminfo.getRights_type().equals("3")) {
            identity = "超级会员";

            tv_left.setText(iminfo.getCount_order() + "单");
            tv_right.setText(iminfo.getCount_member() + "人");
        }

        tv_identity.setText(identity);
        rl_is_hide = (RelativeLayout) findViewById(R.id.rl_is_hide);
        r_gz_flag = (RelativeLayout) findViewById(R.id.r_gz_flag);
        r_gz_flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.show();
            }
        });
        // A gz_flag of "0" hides the row that opens the confirm dialog.
        r_gz_flag.setVisibility(iminfo.getGz_flag().equals("0") ? View.GONE : View.VISIBLE);
        tv_reg_time.setText(iminfo.getTime());
        // A flag of "0" hides rl_is_hide, and any other value shows it.
        if (iminfo.getFlag().equals("0")) {
            rl_is_hide.setVisibility(View.GONE);
        } else {
            rl_is_hide.setVisibility(View.VISIBLE);
        }


        final SwitchButton swt_zhiding = (SwitchButton) findViewById(R.id.swt_zhiding);
        swt_zhiding.setEnabled(true);
        // The start state comes from the session list, not from the server reply.
        swt_zhiding.setChecked(isThisUserTop());
        swt_zhiding.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (position != null) {
                    SessionInfo sessionInfo = new SessionInfo();
                    sessionInfo.setPeer(duoke_id);
                    sessionInfo.setTop(isThisUserTop());
                    // Stores the pin state for this peer in SessionManager. The SessionInfo built
                    // just above is not passed to it.
                    SessionManager.getInstance().setSessionTop(duoke_id, isChecked);
                } else {
                    isFirst = false;
                }
            }
        });

        swt_pingbi = (SwitchButton) findViewById(R.id.swt_pingbi);
        // The blacklist is fetched asynchronously. If the peer is found, the block switch is
        // checked. If the call fails, or the peer is absent, the switch stays unchecked.
        TIMFriendshipManager.getInstance().getBlackList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                // The scan stops at the first identifier equal to the peer id.
                for (int i = 0; i < timFriends.size(); i++) {
                    if (timFriends.get(i).getIdentifier().equals(duoke_id)) {
                        swt_pingbi.setChecked(true);
                        break;
                    }
                }
            }
        });

        // Checking the switch adds the peer through addBlackList. Unchecking removes the peer and,
        // on success, sets the switch unchecked again. On an error the switch is set back to its
        // previous state.
        swt_pingbi.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    addBlackList();
                } else {
                    ArrayList<String> users = new ArrayList<>();
                    users.add(duoke_id);
                    TIMFriendshipManager.getInstance().deleteBlackList(users, new TIMValueCallBack<List<TIMFriendResult>>() {
                        @Override
                        public void onError(int i, String s) {
                            // Without the effect, setChecked does not call the listener again.
                            swt_pingbi.setEnableEffect(false);
                            swt_pingbi.setChecked(true);
                            swt_pingbi.setEnableEffect(true);
                        }

                        @Override
                        public void onSuccess(List<TIMFriendResult> timFriendResults) {
                            // Reasserts the unchecked state that the user's toggle already set.
                            swt_pingbi.setChecked(false);
                        }
                    });
                }
            }
        });

    }

    /**
     * Puts team size on the left and monthly orders on the right, each followed by its unit
     * suffix.
     */
    private void setTextByidentity() {
        tv_left_title.setText("团队人数：");
        tv_right_title.setText("本月出单：");
        tv_left.setText(iminfo.getCount_member() + "人");
        tv_right.setText(iminfo.getCount_order() + "单");
    }

    /**
     * Scans SessionManager's provider data source in order and returns the top flag of the first
     * session whose peer equals the peer id. It returns false when no session matches, including
     * for an empty list.
     */
    private boolean isThisUserTop() {
        for (int i = 0; i < SessionManager.getInstance().mProvider.getDataSource().size(); i++) {
            SessionInfo sessionInfo = SessionManager.getInstance().mProvider.getDataSource().get(i);
            if (sessionInfo.getPeer().equals(duoke_id)) {
                return SessionManager.getInstance().mProvider.getDataSource().get(i).isTop();
            }
        }
        return false;
    }

    private void getIminfo() {
        // The stored "code" is sent with the request, and an empty string is used if none was
        // saved.
        SharedPreferences sp = getSharedPreferences("pinpinke", MODE_PRIVATE);
        String code = sp.getString("code", "");
        Map<String, String> params = new HashMap<>();
        params.put("friend_id", duoke_id);
        params.put("code", code);
        // The sign has to be computed after BaseMap adds its shared fields, so that it covers
        // every parameter sent. It is put into the map last, so the sign is not part of its own
        // input. If createSign throws, the request goes out without a sign.
        params = BaseMap.getMapAll(params, mImInfoActivity);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Called from the thread started in onResume. The callbacks switch to the UI thread with
        // runOnUiThread before they touch views.
        HttpSenderPlus.getInstance().doPost(mImInfoActivity,
                getResources().getString(R.string.url), "/iminfo", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                // The parsed object replaces any earlier one before initView reads it.
                iminfo = JSON.parseObject(data, Iminfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initView();
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.getInstance()._short(mImInfoActivity, msg);
                    }
                });
            }
        });
    }

    /**
     * Posts to "/addfriend" with type "1" and the peer id, using the same code, shared fields and
     * sign steps as getIminfo.
     */
    private void delFriend() {
        SharedPreferences sp = getSharedPreferences("pinpinke", MODE_PRIVATE);
        String code = sp.getString("code", "");
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("type", "1");
        params.put("friend_id", duoke_id);
        params = BaseMap.getMapAll(params, mImInfoActivity);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mImInfoActivity,
                mImInfoActivity.getResources().getString(R.string.url), "/addfriend", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                Log.e("ImInfo", "onSuccessful: ");
                Log.e("ImInfo", "onSuccessful: ");
                Log.e("ImInfo", "onSuccessful: ");
                Log.e("ImInfo", "onSuccessful: ");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the follow row so the dialog cannot be reopened for a relation
                        // that has just been removed.
                        r_gz_flag.setVisibility(View.GONE);
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                Log.e("ImInfo", "onFail: ");
                Log.e("ImInfo", "onFail: ");
                Log.e("ImInfo", "onFail: ");
                // This failure path dismisses the dialog and shows the server's message.
                mDialog.dismiss();
                ToastUtil.getInstance()._short(mImInfoActivity, msg);
            }
        });
    }

    /**
     * Adds only the current peer to the blacklist. The block switch listener calls it when the
     * switch is turned on.
     */
    private void addBlackList() {
        ArrayList<String> users = new ArrayList<>();
        users.add(duoke_id);
        TIMFriendshipManager.getInstance().addBlackList(users, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int i, String s) {
                Log.e("ImInfo", "onError: ");
                Log.e("ImInfo", "onError: ");
                Log.e("ImInfo", "onError: ");
                // The switch is returned to unchecked with the effect turned off, the same way as
                // in the delete branch, so the listener does not run again for this change.
                swt_pingbi.setEnableEffect(false);
                swt_pingbi.setChecked(false);
                swt_pingbi.setEnableEffect(true);
            }

            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                // Reasserts the checked state that the user's toggle already set.
                swt_pingbi.setChecked(true);
                Log.e("ImInfo", "onError: ");
                Log.e("ImInfo", "onError: ");
                Log.e("ImInfo", "onError: ");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        new Thread() {
            @Override
            public void run() {
                getIminfo();
            }
        }.start();
    }

    @Override
    public void onConfirm() {
        new Thread() {
            @Override
            public void run() {
                delFriend();
            }
        }.start();
    }
}
