/*
 * Shows the result of a private-code lookup in a centered dialog sized to 80% of the screen width:
 * the code text plus a card for the matching live room. The constructor keeps only the model's
 * live data; onCreate inflates the layout, then initView looks up the card views and initData
 * fills them, so initData relies on initView having run first. When the lookup returned no live
 * data the card is left as the layout defines it. Tapping the room image may open the room through
 * OtherUtils.jumpAudience1 and always closes the dialog.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.live.model.PrivateCodeSearchModel;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.OtherUtils;

public class PrivateCodeDialog extends Dialog {

    Button mBtnOk;
    TextView mTvDescription;
    TextView mTvTitle;
    String state;
    String desc;
    String description;
    Context context;
    PrivateCodeSearchModel.LiveData model;
    private ClipboardManager clipboard;
    private ImageView im_live_img;
    private TextView tv_live_title;
    private TextView tv_live_gg;
    private ImageView iv_check_state;
    private TextView tv_user_name;
    private TextView tv_hot_num;
    private LinearLayout r_all;
    private RelativeLayout r_live_img;
    private LinearLayout ll_hui_fang;
    private ImageView im_is_tj;
    private TextView tv_time_count;
    private LinearLayout ll_zhibo_flag;
    private TextView tv_no_live;
    String privateCode;

    public PrivateCodeDialog(Context context) {
        super(context);
        this.context = context;

    }


    public PrivateCodeDialog(Context context, int themeResId, String privateCode, PrivateCodeSearchModel privateCodeSearchModel) {
        super(context, themeResId);
        this.context = context;
        // A null search model leaves model null, which initData treats as no room to show.
        if (privateCodeSearchModel != null) {
            model = privateCodeSearchModel.getLive_data();
        }

        this.privateCode = privateCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_private_code_search);
        mBtnOk = (Button) findViewById(R.id.btn_ok);
        mTvDescription = (TextView) findViewById(R.id.tv_description);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);    //这里显示在中央
        // Example: on a 1080-pixel-wide screen the width becomes (int)(1080 * 0.8) = 864.
        lp.width = (int) (AndroidUtils.getWidth(context) * 0.8);
        dialogWindow.setAttributes(lp);

        mTvDescription.setText(privateCode);
        // The clipboard service is fetched here, before initData, because the image click handler
        // set up there uses it.
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        initView();
        initData();
    }

    private void initView() {
        im_live_img = findViewById(R.id.im_live_img);
        tv_live_title = findViewById(R.id.tv_live_title);
        tv_live_gg = findViewById(R.id.tv_live_gg);
        tv_user_name = findViewById(R.id.tv_user_name);
        iv_check_state = findViewById(R.id.iv_check_state);
        tv_hot_num = findViewById(R.id.tv_hot_num);
        im_is_tj = findViewById(R.id.im_is_tj);
        r_all = findViewById(R.id.r_all);
        r_live_img = findViewById(R.id.r_live_img);
        ll_hui_fang = findViewById(R.id.ll_hui_fang);
        ll_zhibo_flag = findViewById(R.id.ll_zhibo_flag);
        tv_time_count = findViewById(R.id.tv_time_count);
        tv_no_live = findViewById(R.id.tv_no_live);
    }

    //将秒数转化为时分秒的一般表达方式
    public static String getTime(int second) {
        if (second < 10) {
            return "00:00:0" + second;
        } else if (second < 60) {
            return "00:00:" + second;
        } else if (second < 3600) {
            // Example: 75 seconds gives ts1 = 1 minute and ts2 = 15, returning 00:01:15.
            int ts1 = second / 60;
            int ts2 = second - ts1 * 60;
            if (ts1 < 10) {
                if (ts2 < 10) {
                    return "00:0" + ts1 + ":0" + ts2;
                } else {
                    return "00:0" + ts1 + ":" + ts2;
                }
            } else {
                if (ts2 < 10) {
                    return "00:" + ts1 + ":0" + ts2;
                } else {
                    return "00:" + ts1 + ":" + ts2;
                }
            }
        } else {
            // Example: 3725 seconds gives ts1 = 1 hour and leaves 125 seconds, which gives ts2 = 2
            // minutes and ts3 = 5, so the result is 01:02:05.
            int ts1 = second / 3600;
            second = second - ts1 * 3600;
            int ts2 = second / 60;
            int ts3 = second - ts2 * 60;

            if (ts1 < 10) {
                if (ts2 < 10) {
                    if (ts3 < 10) {
                        return "0" + ts1 + ":0" + ts2 + ":0" + ts3;
                    } else {
                        return "0" + ts1 + ":0" + ts2 + ":" + ts3;
                    }
                } else {
                    if (ts3 < 10) {
                        return "0" + ts1 + ":" + ts2 + ":0" + ts3;
                    } else {
                        return "0" + ts1 + ":" + ts2 + ":" + ts3;
                    }
                }
            } else {
                if (ts2 < 10) {
                    if (ts3 < 10) {
                        return ts1 + ":0" + ts2 + ":0" + ts3;
                    } else {
                        return ts1 + ":0" + ts2 + ":" + ts3;
                    }
                } else {
                    if (ts3 < 10) {
                        return ts1 + ":" + ts2 + ":0" + ts3;
                    } else {
                        return ts1 + ":" + ts2 + ":" + ts3;
                    }
                }
            }
        }
    }

    private void initData() {
        if (model != null) {
            tv_live_title.setText(model.getRoom_title());
            tv_user_name.setText(model.getNick_name());
            tv_hot_num.setText(model.getLive_hot());
            // Status "1" shows the replay section with the room's duration; any other status shows
            // the live flag instead, and both branches hide tv_no_live.
            if ("1".equals(model.getLive_status())) {
                tv_live_gg.setText(model.getNotice());
                ll_hui_fang.setVisibility(View.VISIBLE);
                ll_zhibo_flag.setVisibility(View.GONE);
                tv_no_live.setVisibility(View.GONE);
                // A null or empty duration string is treated as 0 seconds, giving 00:00:00; any
                // other non-numeric value makes Integer.parseInt throw NumberFormatException.
                tv_time_count.setText(getTime(Integer.parseInt(TextUtils.isEmpty(model.getRoom_live_time()) ? "0" : model.getRoom_live_time())));
            } else {
                tv_live_gg.setText(model.getNotice());
                ll_hui_fang.setVisibility(View.GONE);
                ll_zhibo_flag.setVisibility(View.VISIBLE);
                tv_no_live.setVisibility(View.GONE);
            }
            Glide.with(context).load(model.getRoom_image()).into(im_live_img);
            r_live_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clipboard.setText("");
                    // Rooms with status "2" are not opened; the dialog still closes, so for them
                    // the tap just dismisses it.
                    if (!"2".equals(model.getLive_status())) {
                        OtherUtils.jumpAudience1(context, model.getLive_status(), model.getLive_id());
                    }
                    dismiss();
                }
            });
        }
    }


}
