/*
 * Provides a single header item for a vlayout home list, with a search box, a message bell and
 * spacer views behind the status bar. The holder constructor stores its views in adapter fields.
 * The public methods such as setRed, colorChange and setTopColor therefore act on the most
 * recently created header, and they do nothing until onCreateViewHolder has run. Creating a holder
 * also starts a background request for the system-message count, whose reply switches the bell
 * icon on the UI thread. The context is cast to Activity for navigation and for posting to the UI
 * thread, so it must be one.
 */
package com.talvirio.pdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.message.MessageActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.home.HomeSearch;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.SystemBarTintManager;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

public class HomeIndexAdapter extends DelegateAdapter.Adapter {

    private LayoutInflater inflater;
    private LayoutHelper helper;

    public HomeIndexAdapter(Context context, LayoutHelper helper) {
        this.inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.mContext = context;

    }

    /**
     * Set by the holder constructor and null until the header is first created, which is why every
     * caller checks it.
     */
    private LinearLayout ll_top;

    public LinearLayout getLLTop() {
        return ll_top;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SharedPfUtils.getData(mContext, "isHasMessage", "0").toString();
        // The inflated view is kept so getViewHeight can measure it later.
        mView = inflater.inflate(R.layout.home_index, parent, false);
        return new MyViewHolder(mView);
    }

    /**
     * setRed and setRedDismiss switch the bell between the red and plain icons, and do nothing
     * before the header exists.
     */
    public void setRed() {
        if (mIv_message_new != null) {
            mIv_message_new.setImageResource(R.mipmap.icon_message_red);
        }
    }


    public void setRedDismiss() {
        if (mIv_message_new != null) {
            mIv_message_new.setImageResource(R.mipmap.lingdang);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder holder1 = ((MyViewHolder) holder);
        // Only when BaseApplication.isMiXin() holds does binding restore the bell from the stored
        // "isHasMessage" preference: "0" shows the plain bell, and any other value the red one.
        // This reads the preference, not the isHasMessage field set by getSystemMessage.
        if (BaseApplication.isMiXin()) {
            String isHasMessage = SharedPfUtils.getData(mContext, "isHasMessage", "0").toString();
            if ("0".equals(isHasMessage)) {
                setRedDismiss();
            } else {
                setRed();
            }
        }
    }

    private View v_top;
    private View v_top1;
    /**
     * The last count parsed from the /systemMessages reply.
     */
    private int mCount;
    private ImageView mIvMessage;
    public Context mContext;
    private ImageView mIv_message_new;
    private View mView;
    /**
     * Written in the network callback and read in the UI-thread runnable it posts. It is true only
     * when the server count is greater than the stored one.
     */
    public boolean isHasMessage;
    private RelativeLayout ll_message;
    private RelativeLayout mHomeFragmentSearch;

    public int getViewHeight() {
        // Before the header is inflated, this falls back to 75 dp converted to pixels. After that
        // it returns the view's laid-out height, which is 0 until layout has happened.
        return mView == null ? UiUtil.dip2px(mContext, 75) : mView.getHeight();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_top = (LinearLayout) itemView.findViewById(R.id.ll_top);
            v_top = itemView.findViewById(R.id.v_top);
            v_top1 = itemView.findViewById(R.id.v_top1);
            mHomeFragmentSearch = (RelativeLayout) itemView.findViewById(R.id.home_fragment_search);
            ll_message = (RelativeLayout) itemView.findViewById(R.id.ll_message);
            mIvMessage = (ImageView) itemView.findViewById(R.id.iv_message);
            mIv_message_new = (ImageView) itemView.findViewById(R.id.iv_message_new);
            // Each new holder fetches the message count at once and wires the click handlers. The
            // view fields above must already be assigned, because both steps read them.
            getSystemMessage();
            initListener();
            // Only under MainActivity is v_top sized to the status bar height, so the header
            // content sits below the status bar.
            if (mContext instanceof MainActivity) {
                mTintManager = ((MainActivity) mContext).mTintManager;
                v_top.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(mContext)));
            }

        }

        private SystemBarTintManager mTintManager = null;

        /**
         * Reads the platform dimen named status_bar_height from the android package, as pixels.
         */
        public int getStatusBarHeight(Context context) {
            int result = 0;
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            result = resources.getDimensionPixelSize(resourceId);
            return result;
        }

        private void initListener() {
            ll_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Navigation happens only when OtherUtils.isFastClick returns false.
                    if (!OtherUtils.isFastClick()) {
                        mContext.startActivity(new Intent(mContext, MessageActivity.class));
                    }
                }
            });
            mHomeFragmentSearch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!OtherUtils.isFastClick()) {
                        Intent intent = new Intent(mContext, HomeSearch.class);
                        // After the search screen starts, the transition uses the to_right and
                        // to_left animations. The cast requires mContext to be an Activity.
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                    }
                }
            });
        }
    }

    /**
     * Public entry point for repeating the message-count request.
     */
    public void refreshMsg() {
        getSystemMessage();
    }

    private void getSystemMessage() {
        // The request is built and sent off the UI thread, and view changes are posted back
        // through runOnUiThread.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("page", "1");
                // The map gets page 1 and SplashActivity.code, and is then replaced by what
                // BaseMap.getMapAll returns. HttpConBase.createSign then signs all its entries. If
                // encoding fails, the request goes out without a sign entry.
                params.put("code", SplashActivity.code);
                params = BaseMap.getMapAll(params, mContext);
                try {
                    String sign = HttpConBase.createSign(params);
                    params.put("sign", sign);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost((Activity) mContext,
                        BaseApplication.getAppurl(),
                        "/systemMessages",
                        params, new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String data) {
                                Log.i("shuang", data);
                                try {
                                    JSONObject jBase = new JSONObject(data);
                                    String count1 = jBase.getString("count");
                                    mCount = Integer.parseInt(count1);
                                    // The server count is compared with the stored "messageCount"
                                    // preference, which defaults to "0". A count of 5 against a
                                    // stored 3 turns the bell red, while 3 against 3 shows the
                                    // plain bell. This method does not write messageCount.
                                    int oldCount = Integer.parseInt(SharedPfUtils.getData(mContext, "messageCount", "0").toString());

                                    if (mCount > oldCount) {
                                        isHasMessage = true;
                                    } else {
                                        isHasMessage = false;
                                    }
                                    ((Activity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isHasMessage) {
                                                if (mIv_message_new != null) {
                                                    mIv_message_new.setImageResource(R.mipmap.icon_message_red);
                                                }
                                            } else {
                                                if (mIv_message_new != null) {
                                                    mIv_message_new.setImageResource(R.mipmap.lingdang);
                                                }
                                            }
                                        }
                                    });

                                } catch (JSONException e1) {
                                    // A reply without a readable count is logged, and the bell
                                    // stays as it was.
                                    e1.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(String data) {
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                        }
                );
            }
        });
    }

    @Override
    public int getItemCount() {

        // The header section always has exactly one item.
        return 1;
    }

    /**
     * true shows the red bell. false shows the plain bell and also hides mIvMessage, which a later
     * true does not show again.
     */
    public void setIsShow(boolean show) {

        if (show) {
            if (mIv_message_new != null) {
                mIv_message_new.setImageResource(R.mipmap.icon_message_red);
            }
        } else {
            if (mIv_message_new != null) {
                mIv_message_new.setImageResource(R.mipmap.lingdang);
            }
            if (mIvMessage != null) {
                mIvMessage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * offsetRage is multiplied by 100 and cast to an int percentage before it goes to
     * BannerAdapter.getColorChanges with both colours; e.g. 0.456 becomes 45 because the cast
     * truncates. The resulting colour is applied to ll_top, v_top and v_top1.
     */
    public void colorChange(float offsetRage, Integer startColor, Integer endColor) {
        if (ll_top != null) {
            ll_top.setBackgroundColor(BannerAdapter.getColorChanges((int) (offsetRage * 100), startColor, endColor));
        }
        if (v_top != null) {
            v_top.setBackgroundColor(BannerAdapter.getColorChanges((int) (offsetRage * 100), startColor, endColor));
        }
        if (v_top1 != null) {
            v_top1.setBackgroundColor(BannerAdapter.getColorChanges((int) (offsetRage * 100), startColor, endColor));
        }
        if (mContext instanceof Activity && MainActivity.mMainActivity != null
                && MainActivity.mMainActivity.mTabLayout != null &&
                MainActivity.mMainActivity.mTabLayout.getSelectedTabPosition() == 0) {
            ColorUtils.calculateLuminance(endColor);
        }
    }

    /**
     * Applies one fixed colour to the same three views that colorChange updates, skipping any that
     * are still null.
     */
    public void setTopColor(Integer topColor) {
        if (ll_top != null) {
            ll_top.setBackgroundColor(topColor);
        }

        if (v_top != null) {
            v_top.setBackgroundColor(topColor);
        }
        if (v_top1 != null) {
            v_top1.setBackgroundColor(topColor);
        }
    }

    /**
     * Before the header exists, a fixed default colour is returned. Otherwise the cast requires
     * v_top's background to be a ColorDrawable, as setTopColor and colorChange leave it.
     */
    public int getTopColor() {
        if (v_top == null) {
            return Color.parseColor("#f9e276");
        }
        ColorDrawable background = (ColorDrawable) v_top.getBackground();
        return background.getColor();
    }
}
