/*
 * Shows a pager of shareable mini-program cards and sends the chosen card to WeChat, in poster
 * mode (live_share_type "0" or absent) or live mode ("1"). lazyLoad checks the network, then
 * reqCodeUrl fetches an access token on a single-thread pool and starts a FazhanXXThread. Its
 * results reach MyHandler, where what 1 carries a JSON string and what 2 shows a load-failure
 * toast. MyHandler copies poster_list into urlList and contentList through downMiniCard, then
 * builds the pager at once in poster mode, or in live mode after getLiveShareInfo has fetched the
 * room title and image. The page listener keeps bannrePositon in step with the pager, and the
 * click handler reads it together with static tab and session fields of AppletInviteActivity to
 * build the share query.
 */
package com.talvirio.pdk.fragment.invite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.wode.AppletInviteActivity;
import com.talvirio.pdk.adapter.MiniCardAdapter;
import com.talvirio.pdk.adapter.MiniCardLiveAdapter;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.base.BaseFragment;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.GuangaoInfo;
import com.talvirio.pdk.thread.FazhanXXThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.MyTransformation;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils.Utils;
import com.talvirio.pdk.utils.WXUtils;
import com.talvirio.pdk.view.MyViewPage2;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;
import rx.com.httpsender.ZHFTDialog;

/**
 * Fragment that loads shareable mini-program cards into a pager and shares the selected one to
 * WeChat. The lint check is suppressed for the constructor that takes yao_type; a fragment the
 * system recreates comes through the no-argument one.
 */
@SuppressLint("ValidFragment")
public class MiniShareCardFragment extends BaseFragment {
    @BindView(R.id.ll_share_card)
    LinearLayout mLlShareCard;
    /**
     * Pager of card images; initBanner sizes it and picks its adapter by mode.
     */
    @BindView(R.id.banner)
    MyViewPage2 mBanner;
    @BindView(R.id.ll_vp)
    LinearLayout mLlBanner;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    /**
     * Visible only when yao_type is "99", where it shows SplashActivity.code.
     */
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.tv_share_tip)
    TextView tvShareTip;
    /**
     * Raw body of the /getAccessToken response; only live mode passes it on to FazhanXXThread.
     */
    String mToken;
    /**
     * "0" selects poster mode and "1" live mode; a missing or empty intent extra becomes "0" in
     * onCreateView.
     */
    private String mLiveShareType;

    Unbinder unbinder;

    /**
     * 5 when yao_type is "99" and 2 otherwise; passed to FazhanXXThread as its request type,
     * except in live mode on tab "0", which always sends 5.
     */
    private int type;
    /**
     * Empty means onCreateView falls back to the host intent's extra.
     */
    private String yao_type = "";
    /**
     * GuangaoInfo items parsed from the reply's poster_list; cleared before each parse.
     */
    private List<Object> poster_list;
    /**
     * Index into urlList and contentList of the card on screen, kept by onPageSelected and read by
     * onClick.
     */
    private int bannrePositon = 0;

    /**
     * Created on the UI thread in onCreateView, so its messages run on the main looper, where
     * views may be changed.
     */
    private MyHandler msgHandler;

    private int mFinalI = 0;


    private String cardPath = "";
    /**
     * Parallel to contentList: index i in both lists refers to the same card, which onClick relies
     * on when it reads both with bannrePositon.
     */
    private List<String> urlList = new ArrayList<>();
    private List<String> contentList = new ArrayList<>();
    private List<String> guangaoList;
    private String content;
    private TextView tv_share_tip_top;

    /**
     * Set only by a live-mode click whose host is an AppletInviteActivity; the share branches
     * check it for null before they read roomTitle.
     */
    private AppletInviteActivity myMiniAppletActivity;

    /**
     * Used when the system recreates the fragment (rotation, process restore): yao_type is then
     * read in onCreateView from the host's intent, where the host read it too.
     */
    public MiniShareCardFragment() {
    }

    /**
     * A non-empty value here stops onCreateView from reading yao_type from the intent.
     */
    public MiniShareCardFragment(String yao_type) {

        this.yao_type = yao_type;
    }

    /**
     * Reads the mode, inflates the layout, binds the views, sets the text and type from yao_type,
     * then resets the card state for the new view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLiveShareType = getActivity().getIntent().getStringExtra("live_share_type");
        if (TextUtils.isEmpty(mLiveShareType))
            mLiveShareType = "0";
        View view = inflater.inflate(R.layout.fragment_card, container, false);

        // Live mode hides both share tips, since it shares one room card and not a poster.
        if (mLiveShareType != null && mLiveShareType.equals("1")) {
            view.findViewById(R.id.tv_share_tip_top).setVisibility(View.GONE);
            view.findViewById(R.id.tv_share_tip).setVisibility(View.GONE);
        }

        // Binding must come before the yao_type branch, which writes to bound views; onDestroyView
        // releases it through unbinder.
        unbinder = ButterKnife.bind(this, view);
        if (TextUtils.isEmpty(yao_type))
            yao_type = getActivity().getIntent().getStringExtra("yao_type");
        // Example: "99" makes the invite code visible, sets the subordinate-member tip and type 5;
        // any other value hides the code row, sets the buyer tip and type 2.
        if (yao_type.equals("99")) {
            llCode.setVisibility(View.VISIBLE);
            mTvInviteCode.setText(SplashActivity.code);
            tvShareTip.setText("好友将成为你的直属下级超级会员");
            type = 5;
        } else {
            llCode.setVisibility(View.INVISIBLE);
            tvShareTip.setText("好友将成为你的买家");
            type = 2;
        }

        // The handler keeps the host only weakly, so a reply that is still pending does not keep a
        // finished activity alive.
        msgHandler = new MyHandler((AppletInviteActivity) getActivity());


        // A new view starts from an empty list and position 0, so an index left over from an
        // earlier view cannot point past the new lists.
        guangaoList = new ArrayList<String>();
        bannrePositon = 0;
        poster_list = new ArrayList<Object>();
        //监听 viewpager
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Folds the pager index into the card list's range: with 3 cards, page 7 gives 7 %
                // 3 = 1.
                bannrePositon = i % urlList.size();

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    /**
     * Requests cards only when a connection exists; otherwise it shows a toast and sends no
     * request.
     */
    @Override
    public void lazyLoad() {
        if (NetJudgeUtils.getNetConnection(Utils.getContext())) {
            reqCodeUrl();
        } else {
            ToastUtils.show(getContext(), "您的网络不给力，请检查更新！");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which is why MyHandler and getLiveShareInfo
        // check getView() before they use them.
        unbinder.unbind();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Checks in order: network, WeChat installed, and a stored isBindWexin value of "1". A user
     * who has not bound WeChat gets the bind dialog instead of a share.
     */
    @OnClick(R.id.ll_share_card)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_share_card:
                if (NetJudgeUtils.getNetConnection(getContext())) {
                    if (AndroidUtils.isWeixinAvilible(getActivity())) {
                        //判断绑定情况 1.已绑定 继续
                        if ("1".equals(SharedPfUtils.getData(getContext(), "isBindWexin", ""))) {

                            String shareImage;
                            // Poster mode shares the image under the current pager index, and
                            // does nothing while there is no card. Live mode logs the share in the
                            // background and takes the room image from the host.
                            if (mLiveShareType != null && mLiveShareType.equals("0")) {
                                if (urlList.isEmpty()) {
                                    break;
                                }
                                shareImage = urlList.get(bannrePositon);
                            } else {
                                ThreadPollFactory.getNormalPool().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        submitLog();
                                    }
                                });
                                if (getActivity() instanceof AppletInviteActivity) {
                                    myMiniAppletActivity = (AppletInviteActivity) getActivity();
                                    shareImage = myMiniAppletActivity.roomImage;
                                } else {
                                    shareImage = urlList.get(bannrePositon);
                                }
                            }

                            // Example: code "A1", session id "77", tab "0" gives
                            // "real_code=A1&type=13&accelerateURL=&fenxiang_changcihao=77&outType=1".
                            // Without a session id the query is "type=11&outType=1". Other tabs
                            // use outType=0.
                            String outType;
                            if (AppletInviteActivity.mTabType.equals("0")) {
                                if (!TextUtils.isEmpty(AppletInviteActivity.mChangciIdStr)) {
                                    // Poster mode with a session id shares through shareMiNiCard1
                                    // with the card's content text. Live mode shares through
                                    // shareMiNiCard2 with the room title.
                                    outType = "real_code=" + SplashActivity.code + "&type=13&accelerateURL=" + "&fenxiang_changcihao=" + AppletInviteActivity.mChangciIdStr + "&outType=1";
                                    if (mLiveShareType.equals("0")) {
                                        WXUtils.getInstence().shareMiNiCard1(contentList.get(bannrePositon), "", shareImage, outType);
                                    } else {
                                        // Stays null when the host is not an AppletInviteActivity,
                                        // so no share is sent then.
                                        if (myMiniAppletActivity != null) {
                                            WXUtils.getInstence().shareMiNiCard2(myMiniAppletActivity.roomTitle, "", shareImage, outType);
                                        }
                                    }

                                } else {
                                    outType = "type=11&outType=1";
                                    if (mLiveShareType.equals("0")) {
                                        WXUtils.getInstence().shareMiNiCard(contentList.get(bannrePositon), "", shareImage, outType);
                                    } else {
                                        if (myMiniAppletActivity != null) {
                                            WXUtils.getInstence().shareMiNiCard2(myMiniAppletActivity.roomTitle, "", shareImage, outType);
                                        }
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(AppletInviteActivity.mChangciIdStr)) {
                                    outType = "real_code=" + SplashActivity.code + "&type=13&accelerateURL=" + "&fenxiang_changcihao=" + AppletInviteActivity.mChangciIdStr + "&outType=0";
                                    // On tabs other than "0", an index outside contentList is
                                    // caught and ignored, so the click then shares nothing.
                                    try {
                                        if (mLiveShareType.equals("0")) {
                                            WXUtils.getInstence().shareMiNiCard1(contentList.get(bannrePositon), "", shareImage, outType);
                                        } else {
                                            if (myMiniAppletActivity != null) {
                                                WXUtils.getInstence().shareMiNiCard2(myMiniAppletActivity.roomTitle, "", shareImage, outType);
                                            }
                                        }
                                    } catch (IndexOutOfBoundsException e) {

                                    }

                                } else {
                                    // Without a session id, poster mode shares through
                                    // shareMiNiCard instead of shareMiNiCard1.
                                    outType = "type=11&outType=0";
                                    try {
                                        if (mLiveShareType.equals("0")) {
                                            WXUtils.getInstence().shareMiNiCard(contentList.get(bannrePositon), "", shareImage, outType);
                                        } else {
                                            if (myMiniAppletActivity != null) {
                                                WXUtils.getInstence().shareMiNiCard2(myMiniAppletActivity.roomTitle, "", shareImage, outType);
                                            }
                                        }

                                    } catch (IndexOutOfBoundsException e) {

                                    }
                                }

                            }

                        } else {
                            //2.未绑定，提示绑定
                            showTipDialog();
                        }


                    } else {
                        ToastUtils.show("请安装微信");
                    }
                } else {
                    ToastUtils.show("网络异常，请检查网络状态");
                }

                break;
            default:
                break;
        }

    }

    /**
     * A dialog 300 dp wide and one fifth of the screen high. Cancel only closes it. Bind starts a
     * WeChat auth request through WXUtils, first calling init with mode 0 and then
     * sendAuthRequest, and then closes the dialog.
     */
    private void showTipDialog() {
        final Dialog bindDialog = new Dialog(getContext(), R.style.FullHeightDialog);
        bindDialog.setCanceledOnTouchOutside(true);
        if (!bindDialog.isShowing()) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.bind_dialog, null);
            bindDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(getContext(), 300), AndroidUtils.getHeight(getContext()) * 1 / 5));

            LinearLayout ll_cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
            LinearLayout ll_bind = (LinearLayout) view.findViewById(R.id.ll_bind);

            ll_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindDialog.dismiss();
                }
            });
            ll_bind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WXUtils.getInstence().init(getContext(), 0);
                    WXUtils.getInstence().sendAuthRequest(getContext());
                    bindDialog.dismiss();
                }
            });

            bindDialog.show();
        }
    }

    /**
     * Sizes the pager to three fifths of the display width, sets its adapter by mode and its page
     * transformer, and then moves to page 1.
     */
    private void initBanner() {
        //初始化 Banner
        float par = getActivity().getWindowManager().getDefaultDisplay().getWidth() / 5;

        // The width is divided as an int before it becomes a float: 1082 px gives 1082 / 5 = 216,
        // so pagerWidth = 648.
        int pagerWidth = (int) (3 * par);
        ViewGroup.LayoutParams lp = mBanner.getLayoutParams();

        // Without layout params the pager gets full height. Existing params are replaced with
        // square LinearLayout params, 648 × 648 in the example.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(pagerWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp = new LinearLayout.LayoutParams(pagerWidth, pagerWidth);
        }
        mBanner.setLayoutParams(lp);
        // Keeps up to five pages on each side alive so that neighbours show beside the centred
        // card, with 3 px between pages.
        mBanner.setOffscreenPageLimit(5);
        mBanner.setPageMargin(3);
        mBanner.setAdapter(new MiniCardAdapter(urlList, getActivity()));
        if (mLiveShareType.equals("0")) {
            mBanner.setAdapter(new MiniCardAdapter(urlList, getActivity()));
        } else {
            ArrayList arrlist = new ArrayList<HashMap<String, Object>>();
            // Live mode shows a single card built from the host's roomImage and roomTitle, which
            // getLiveShareInfo has just written. With any other host no adapter is set in this
            // branch.
            if (getActivity() instanceof AppletInviteActivity) {
                AppletInviteActivity mAppletInviteActivity = (AppletInviteActivity) getActivity();

                HashMap hashMap = new HashMap<String, Object>();
                hashMap.put("roomImage", mAppletInviteActivity.roomImage);
                hashMap.put("roomTitle", mAppletInviteActivity.roomTitle);
                arrlist.addAll(Collections.singleton(hashMap));
                MiniCardLiveAdapter miniCardAdapter = new MiniCardLiveAdapter(arrlist, getActivity());
                mBanner.setAdapter(miniCardAdapter);
            }
        }
        mBanner.setPageTransformer(false, new MyTransformation());
        mBanner.setCurrentItem(1);
    }


    /**
     * Rebuilds both lists from poster_list in the same order, which keeps index i pointing to one
     * card in each. Every element is cast to GuangaoInfo.
     */
    private void downMiniCard() {
        urlList.clear();
        contentList.clear();
        for (int i = 0; i < poster_list.size(); i++) {
            String url = ((GuangaoInfo) poster_list.get(i)).getImg_url();
            String content = ((GuangaoInfo) poster_list.get(i)).getContent();
            urlList.add(url);
            contentList.add(content);
        }

    }


    private void showErrorDialog() {
        final Dialog tipDialog = new Dialog(getActivity(), R.style.FullHeightDialog);
        tipDialog.setCanceledOnTouchOutside(true);
        if (!tipDialog.isShowing()) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.tip_dialog, null);
            tipDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(getActivity(), 300), AndroidUtils.getHeight(getActivity()) * 1 / 5));

            TextView tv_ok = (TextView) view.findViewById(R.id.dialog_ok);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_content.setText("暂无小程序卡片可分享");

            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialog.dismiss();
                }
            });
            tipDialog.show();
        }
    }

    /**
     * Runs on the single-thread pool, signs the shared request parameters and posts them to
     * /getAccessToken. A failure is ignored, so no cards load and no message is shown.
     */
    private void reqCodeUrl() {
        ThreadPollFactory.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap();
                // getMapAll returns the map used from here on, so the sign is computed over the
                // full parameter set.
                params = BaseMap.getMapAll(params, getActivity());
                try {
                    // The sign is added last and covers every entry put before it; an entry added
                    // afterwards would not be signed.
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/getAccessToken", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String response) {
                        // The response is stored as the token unchanged. Once the fragment has
                        // left its activity, the cards are not loaded.
                        mToken = response;
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Live mode sends the token, with type 5 on tab "0" and the field
                                // type on other tabs; poster mode calls the constructor without a
                                // token.
                                if ("1".equals(mLiveShareType)) {
                                    if ("0".equals(AppletInviteActivity.mTabType)) {
                                        ThreadPollFactory.getNormalPool().execute(new FazhanXXThread(msgHandler, getContext(), SplashActivity.code, 5, mToken, "0"));
                                    } else {
                                        ThreadPollFactory.getNormalPool().execute(new FazhanXXThread(msgHandler, getContext(), SplashActivity.code, type, mToken, "0"));
                                    }
                                } else {
                                    ThreadPollFactory.getNormalPool().execute(new FazhanXXThread(msgHandler, getContext(), SplashActivity.code, type, "0"));
                                }
                            }
                        });

                    }

                    @Override
                    public void onFail(String error) {

                    }
                });
            }
        });
    }

    /**
     * Handles FazhanXXThread's replies on the UI thread. It drops a reply when the host is gone,
     * finishing or destroyed, or when the fragment has no view.
     */
    private class MyHandler extends Handler {
        private WeakReference<AppletInviteActivity> mWeakReference = null;

        MyHandler(AppletInviteActivity activity) {
            mWeakReference = new WeakReference<AppletInviteActivity>(activity);
        }

        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            AppletInviteActivity mainActivity = mWeakReference.get();

            // Without the fragment's view the bound views are null; lazyLoad asks again once the
            // page shows with its next view.
            if (mainActivity == null || getView() == null) {
                return;
            }
            // Activity.isDestroyed exists only from API 17, so older releases check isFinishing
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (mainActivity == null || mainActivity.isDestroyed() || mainActivity.isFinishing()) {
                    return;
                }
            } else {
                if (mainActivity == null || mainActivity.isFinishing()) {
                    return;
                }
            }

            // Case 1 parses the JSON reply. Code "0" loads poster_list from data; "-99" shows a
            // ZHFTDialog with errorMsg; any other code shows errorMsg as a toast. Any exception in
            // parsing shows a network toast.
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        String code = json.getString("code");
                        if (code.equals("0")) {
                            String data = json.getString("data");

                            JSONObject object = new JSONObject(data);
                            try {
                                //得到要分享的小程序卡片列表
                                String guangao = object.getString("poster_list");

                                // Cleared before either branch, so an empty reply leaves no
                                // earlier cards in poster_list.
                                poster_list.clear();

                                // Example: a poster_list of "[]" hides the pager and shows a
                                // toast; a non-empty array is parsed into GuangaoInfo items.
                                if (guangao == null || guangao.equals("[]") || guangao.isEmpty()) {
                                    //暂无小程序卡片可分享
                                    mBanner.setVisibility(View.GONE);
                                    ToastUtils.show("暂无小程序卡片可分享");

                                } else {
                                    poster_list = ParseJsonCommon.parseJsonData(guangao, GuangaoInfo.class);
                                    downMiniCard();
                                    // Live mode fetches the room info on the normal pool and
                                    // builds the pager later. Poster mode builds it now from
                                    // urlList.
                                    if (mLiveShareType != null && mLiveShareType.equals("1")) {
                                        ThreadPollFactory.getNormalPool().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                getLiveShareInfo();
                                            }
                                        });
                                    } else {
                                        initBanner();
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if ("-99".equals(code)) {
                            // Shows the -99 dialog only when OtherUtils finds the user's own code.
                            if (!TextUtils.isEmpty(OtherUtils.getMyCode(getActivity()))) {
                                final String errorMsg = json.getString("errorMsg");
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        // The static dialogCount lets only one such dialog open
                                        // while the count stays above zero, so repeated -99
                                        // replies do not stack dialogs.
                                        if (ZHFTDialog.dialogCount == 0) {
                                            ZHFTDialog dialog = new ZHFTDialog(getActivity(), R.style.custom_dialog2);
                                            dialog.show();
                                            dialog.setDesc(errorMsg);
                                            ZHFTDialog.dialogCount++;
                                        }
                                    }
                                });
                            }
                        } else {
                            String errorMsg = json.getString("errorMsg");

                            ToastUtils.show(mainActivity, errorMsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        ToastUtils.show(mainActivity, "网络异常!");
                    }
                    break;


                // A message with what 2 only shows a load-failure toast.
                case 2:
                    ToastUtils.show(mainActivity, "加载失败，请检查网络设置");
                    break;
            }
        }
    }

    /**
     * Runs on the normal pool from a live-mode click. It posts the share to /logs/share and
     * ignores the result.
     */
    private void submitLog() {
        String type;
        // Example: tab "0" logs type "4"; any other tab logs "3".
        if ("0".equals(AppletInviteActivity.mTabType)) {
            type = "4";
        } else {
            type = "3";
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params.put("type", type);
        // A null session id is sent as an empty string, so the key is always present for signing.
        params.put("live_id", AppletInviteActivity.mChangciIdStr == null ? "" : AppletInviteActivity.mChangciIdStr);
        params = BaseMap.getMapAll(params, getActivity());
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/logs/share", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    /**
     * Posts the user code and session id to /live/getLiveShareInfo. On success it writes
     * live_title and live_image into the host's roomTitle and roomImage, which the live branch of
     * initBanner and onClick then read.
     */
    private void getLiveShareInfo() {
        Map<String, String> params = new HashMap();
        params.put("code", SplashActivity.code);
        params.put("changci_id", AppletInviteActivity.mChangciIdStr);
        params = BaseMap.getMapAll(params, getActivity());
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/live/getLiveShareInfo", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    ArrayList arrlist = new ArrayList<HashMap<String, Object>>();
                    HashMap hashMap = new HashMap<String, Object>();
                    hashMap.put("roomImage", jsonObject.optString("live_title"));
                    hashMap.put("roomTitle", jsonObject.optString("live_image"));
                    arrlist.addAll(Collections.singleton(hashMap));

                    // Only an AppletInviteActivity host receives the room fields. With any other
                    // host the later initBanner call sets no live adapter.
                    if (getActivity() instanceof AppletInviteActivity) {
                        AppletInviteActivity mAppletInviteActivity = (AppletInviteActivity) getActivity();
                        mAppletInviteActivity.roomTitle = jsonObject.optString("live_title");
                        mAppletInviteActivity.roomImage = jsonObject.optString("live_image");
                    }

                    // initBanner changes views, so it has to run on the UI thread, and only while
                    // the fragment still has its activity and view.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() != null) {
                                initBanner();
                            }
                        }
                    });

                } catch (JSONException e) {
                    // A reply that does not parse as JSON is only logged, and the pager is not
                    // built.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error) {
            }
        });
    }
}
