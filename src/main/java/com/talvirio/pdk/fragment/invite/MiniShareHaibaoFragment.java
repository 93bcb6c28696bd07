/*
 * Shows a swipeable set of share posters, each a downloaded poster image with a mini-program code
 * image drawn onto it, and shares the poster on screen through a dialog when the share row is
 * tapped. Loading runs as a chain of pool threads that report back to one Handler on the UI
 * thread. A token request comes first, then a poster-data request that fills the share text and
 * poster list, then PictureThread, which composes each poster into a local JPEG and hands back the
 * list of file paths. The handler stores each reply in the fragment's fields, so each step reads
 * what the one before it left, and only the handler replaces guangaoList, which the pager and the
 * share click both read. A poster that fails the damage check starts one fresh poster-data request
 * for each new view.
 */
package com.talvirio.pdk.fragment.invite;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.wode.AppletInviteActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.base.BaseFragment;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.GuangaoInfo;
import com.talvirio.pdk.thread.MiniHaibaoThread;
import com.talvirio.pdk.thread.TokenThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.BitmapUtisl;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.LogUtils;
import com.talvirio.pdk.utils.MyTransformation;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.PicassoUtils;
import com.talvirio.pdk.utils.ShareGoodsDialog;
import com.talvirio.pdk.utils.TimeUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils.Utils;
import com.talvirio.pdk.view.MyViewPage2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;
import rx.com.httpsender.ZHFTDialog;

/**
 * Needs an AppletInviteActivity as host: the handler is built from a cast of getActivity, and
 * static fields of that activity supply the loading dialog, the tab type and the live id.
 */
public class MiniShareHaibaoFragment extends BaseFragment {

    @BindView(R.id.vp)
    MyViewPage2 mVp;
    @BindView(R.id.ll_share_haibao)
    LinearLayout mLlShareHaibao;
    @BindView(R.id.ll_vp)
    LinearLayout mLlVp;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, and from then
     * on the bound view fields are null.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;

    @BindView(R.id.tv_share_tip)
    TextView tvShareTip;
    @BindView(R.id.ll_shaore_tip)
    LinearLayout llShaoreTip;

    /**
     * File paths of the composed posters, in poster order; the pager pages and the share click
     * both index into it. It starts empty for each new view, and each what 44 message replaces it
     * rather than adding to it.
     */
    private List<String> guangaoList;
    private String imageUrl = "";
    private String miniCode_file;
    private MyHandler handler;
    /**
     * Code image downloaded at the start of each PictureThread run and drawn onto every poster in
     * that run.
     */
    private Bitmap miniCode_bt;
    private String mXiaochenxu_url;
    private String share_title;
    private String share_content;
    private String share_icon;
    private String download_url;
    /**
     * GuangaoInfo entries parsed from the poster data. PictureThread casts each element, so only
     * GuangaoInfo objects may be put here.
     */
    private List<Object> poster_list;
    /**
     * Token taken from the what 3 reply and passed to each MiniHaibaoThread, including the one a
     * damaged poster starts.
     */
    private String mAccess_token;

    private String mExpires_in;
    /**
     * Index in guangaoList of the poster on screen, read by the share click. The adapter has one
     * page per file, so the modulo in onPageSelected leaves the page index unchanged: page 2 of
     * three posters gives 2 % 3 = 2.
     */
    private int bannrePositon = 0;
    // Set once a damaged poster has asked for the posters again, so a repeat failure is not retried.
    private boolean mRetried;
    /**
     * "99" selects the mode that shows the invite code and asks for poster type 4; any other value
     * asks for type 1.
     */
    private String yao_type = "";
    /**
     * live_share_type from the host's intent, "0" when absent. "1" adds a scene value to each
     * poster request and logs each share; "0" shows the share tip.
     */
    private String mLiveShareType;

    /**
     * Used when the system recreates the fragment (rotation, process restore): yao_type is then
     * read in onCreateView from the host's intent, where the host read it too.
     */
    public MiniShareHaibaoFragment() {
    }

    /**
     * Sets the mode directly; a null or empty value makes onCreateView read yao_type from the
     * host's intent instead.
     */
    public MiniShareHaibaoFragment(String yao_type) {
        this.yao_type = yao_type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_haibao, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (TextUtils.isEmpty(yao_type)) {
            yao_type = getActivity().getIntent().getStringExtra("yao_type");
        }
        mLiveShareType = getActivity().getIntent().getStringExtra("live_share_type");
        if(TextUtils.isEmpty(mLiveShareType)){
            mLiveShareType = "0";
        }
        // "99" shows the invite code row and the second tip. For any other value the code row is
        // made INVISIBLE, so it still takes up its space, and the first tip shows only when
        // live_share_type is "0".
        if (yao_type.equals("99")) {
            llCode.setVisibility(View.VISIBLE);
            mTvInviteCode.setText(SplashActivity.code);
            tvShareTip.setVisibility(View.GONE);
            llShaoreTip.setVisibility(View.VISIBLE);
        } else {
            llCode.setVisibility(View.INVISIBLE);
            // live_share_type 为 0 时显示提示文案
            if (mLiveShareType != null && mLiveShareType.equals("0")) {
                tvShareTip.setVisibility(View.VISIBLE);
            }
            llShaoreTip.setVisibility(View.GONE);
        }
        // Built here, on the main thread, so the Handler uses the main looper and every message is
        // handled on the UI thread.
        handler = new MyHandler((AppletInviteActivity) getActivity());
        miniCode_file = BitmapUtisl.getFileRoot(getActivity()) + File.separator + "miniCode.jpg";
        guangaoList = new ArrayList<>();
        // onCreateView runs again whenever the view is recreated, so the list, position, retry
        // flag and poster list are reset here, and each new view gets its own single retry.
        bannrePositon = 0;
        mRetried = false;
        poster_list = new ArrayList<>();
        // The pager is three fifths of the screen wide and about 16/9 times as tall: on a screen
        // 1080 pixels wide, width = 648 and height = (int) (648 * 1.7777779) = 1152.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 3.0f / 5.0f);
        int height = (int) (width * 1.7777779);
        ViewGroup.LayoutParams lp1;
        ViewGroup.LayoutParams lp = mVp.getLayoutParams();
        // With no existing params the pager gets plain params that fill the parent's height;
        // otherwise it gets LinearLayout params with the computed height.
        if (lp == null) {
            lp1 = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp1 = new LinearLayout.LayoutParams(width, height);
        }
        mVp.setLayoutParams(lp1);
        // Keeps up to five pages on each side of the current one alive, so swiping back through a
        // small set keeps their views; pages are 3 pixels apart.
        mVp.setOffscreenPageLimit(5);
        mVp.setPageMargin(3);
        mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Also runs when the what 44 branch calls setCurrentItem and the page actually
                // changes.
                bannrePositon = i % guangaoList.size();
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
        // Starts the loading chain. Without a connection only a toast shows and guangaoList stays
        // empty, so a share tap then reports that the posters are still being made.
        if (NetJudgeUtils.getNetConnection(Utils.getContext())) {
            ThreadPollFactory.getNormalPool().execute(new TokenThread(handler, getContext()));
        } else {
            ToastUtils.show(getContext(), "您的网络不给力，请检查更新！");
        }
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the @BindView fields are null, which is why the handler checks getView before
        // it touches them.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ll_share_haibao})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_share_haibao:
                // The checks run in order: connection, WeChat installed, then at least one
                // composed poster. Each failure shows its own toast and nothing is shared.
                if (NetJudgeUtils.getNetConnection(getContext())) {
                    if (AndroidUtils.isWeixinAvilible(getActivity())) {
                        // guangaoList is set only from PictureThread's what 44, so it stays empty
                        // until at least one poster has been composed and passed the damage check.
                        if (guangaoList.size() > 0) {
                            // live_share_type 为 1 时调接口记录 /logs/share
                            if (mLiveShareType != null && mLiveShareType.equals("1")) {
                                // The share log is posted on a pool thread and its reply is
                                // ignored, so the dialog opens without waiting for it.
                                ThreadPollFactory.getNormalPool().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        submitLog();
                                    }
                                });
                            }
                            // OPPO R11 机型使用单独的分享弹框
                            if (AndroidUtils.getSystemModel().toLowerCase().contains("oppo") &&
                                    AndroidUtils.getSystemModel().toLowerCase().contains("r11")) {
                                // Reached when the lowercased model contains both "oppo" and
                                // "r11", so "OPPO R11s" matches too. Both dialogs get the same
                                // share text and the file path of the poster on screen.
                                ShareGoodsDialog.createYsDialog(getActivity(), 2, share_title, share_content, share_icon, download_url, guangaoList.get(bannrePositon));
                            } else {
                                LogUtils.i(guangaoList.get(bannrePositon) + "----" + bannrePositon);
                                ShareGoodsDialog.createDialog(getActivity(), 2, share_title, share_content, share_icon, download_url, guangaoList.get(bannrePositon));
                            }
                        } else {
                            ToastUtils.show(getActivity(), "海报正在赶制中！");
                        }
                    } else {
                        ToastUtils.show("请安装微信");
                    }
                } else {
                    ToastUtils.show("网络异常，请检查网络状态");
                }

                break;
        }
    }

    /**
     * The loading dialog is a static field of the host activity and may be unset, hence the null
     * check. The what 2, 4 and 45 branches and the what 44 branch call this.
     */
    private void hideLoadingDialog() {
        if (AppletInviteActivity.mCPd != null)
            AppletInviteActivity.mCPd.dismiss();
    }

    /**
     * 显示暂无小程序卡片可分享的提示弹框
     */
    private void showErrorDialog() {
        // Each call builds a new Dialog with a fixed message and an OK button that only dismisses
        // it. It is 300 dp wide and one fifth of AndroidUtils.getHeight tall.
        final Dialog tipDialog = new Dialog(getActivity(), R.style.FullHeightDialog);
        tipDialog.setCanceledOnTouchOutside(true);
        if (!tipDialog.isShowing()) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.tip_dialog, null);
            tipDialog.setContentView(contentView, new ViewGroup.LayoutParams(
                    AndroidUtils.dip2px(getActivity(), 300),
                    AndroidUtils.getHeight(getActivity()) * 1 / 5));
            TextView tv_ok = (TextView) contentView.findViewById(R.id.dialog_ok);
            TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
            tv_content.setText("暂无小程序卡片可分享");
            // 确定按钮
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipDialog.dismiss();
                }
            });
            tipDialog.show();
        }
    }

    /**
     *  /logs/share 打点
     */
    private void submitLog() {
        String type;
        // The share type is "4" when the host's tab type is "0", and "3" for any other value,
        // including null.
        if("0".equals(AppletInviteActivity.mTabType)){
            type = "4";
        }else {
            type = "3";
        }
        Map<String, String> mapAll = new HashMap<>();
        mapAll.put("code", SplashActivity.code); //邀请码
        mapAll.put("type", type); //分享类型
        // A null live id is sent as an empty string, so the key is always present.
        mapAll.put("live_id", AppletInviteActivity.mChangciIdStr == null ? "" : AppletInviteActivity.mChangciIdStr);
        // The map that BaseMap.getMapAll returns is the one that gets signed and sent, so the
        // signature covers whatever that call adds.
        mapAll = BaseMap.getMapAll(mapAll, getActivity());
        try {
            // The sign is computed before it goes into the map, so it covers every other parameter
            // but not itself. If signing throws, the request is still posted, without a sign.
            String sign = HttpConBase.createSign(mapAll);
            mapAll.put("sign", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Both callbacks are empty, so the outcome of the log request changes nothing in this
        // screen.
        HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/logs/share",
                mapAll, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String json) {
                    }

                    @Override
                    public void onFail(String mes) {
                    }
                });
    }

    /**
     * Downloads the mini-program code image and composites it onto each poster. Each result is
     * written as a JPEG, and the handler is told with what 44, carrying the list of good files,
     * when the loop ends or 45 when the code image cannot be had.
     */
    class PictureThread implements Runnable {

        @Override
        public void run() {
            try {
                // A null code image ends the run with what 45 before any poster is touched; an
                // exception outside the per-poster try does the same.
                miniCode_bt = BitmapUtisl.returnBitmap(mXiaochenxu_url);
                if (miniCode_bt != null) {
                    List<String> composed = new ArrayList<>();
                    for (int i = 0; i < poster_list.size(); i++) {
                        try {
                            // Each name is the MD5 of the poster URL plus the time to the second.
                            // The same poster composed in a later second gets a new file, while
                            // two runs within one second write to the same name.
                            String guangao_file = BitmapUtisl.getFileRoot(getActivity()) + File.separator + HttpConBase.md5(((GuangaoInfo) poster_list.get(i)).getImg_url()) + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg";
                            //合成二维码
                            Bitmap bitmaplogo = BitmapUtisl.returnBitmap(((GuangaoInfo) poster_list.get(i)).getImg_url());
                            // addLogo draws the code image onto the downloaded poster, and the
                            // result is saved as a JPEG at quality 100.
                            Bitmap guangao = BitmapUtisl.addLogo(bitmaplogo, miniCode_bt, "1");
                            FileOutputStream fos = new FileOutputStream(guangao_file);
                            guangao.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                            // Only files that pass the damage check are listed. A damaged file is
                            // deleted. The first one starts a fresh MiniHaibaoThread request, whose
                            // what 1 reply runs PictureThread again over all posters, so this run
                            // stops there; a damaged file in that second run is only left out.
                            if (!OtherUtils.checkImgDamage(guangao_file)) {
                                composed.add(guangao_file);
                            } else {
                                // If the check fails but the file is not found, nothing is
                                // deleted, no retry starts and the loop moves on to the next
                                // poster.
                                if (OtherUtils.fileIsExists(guangao_file)) {
                                    File f = new File(guangao_file);
                                    f.delete();
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.show("文件下载失败");
                                        }
                                    });
                                    //获取分享的失败图片 需要重试（只重试一次）
                                    if (mRetried) {
                                        continue;
                                    }
                                    mRetried = true;
                                    // With live_share_type "1" the retry request sends scene =
                                    // code + "#13" and type 0 when the tab is "0", else type 1.
                                    // Otherwise it asks for type 1 with no scene.
                                    if (mLiveShareType != null && "1".equals(mLiveShareType)){
                                        String scene = SplashActivity.code + "#13";
                                        //重新请求接口
                                        if ("0".equals(AppletInviteActivity.mTabType)) {
                                            ThreadPollFactory.getNormalPool().execute(new MiniHaibaoThread(handler, getActivity(), SplashActivity.code, 0, scene, mAccess_token, mLiveShareType));
                                        } else {
                                            ThreadPollFactory.getNormalPool().execute(new MiniHaibaoThread(handler, getActivity(), SplashActivity.code, 1, scene, mAccess_token, mLiveShareType));
                                        }
                                    }else {
                                        ThreadPollFactory.getNormalPool().execute(new MiniHaibaoThread(handler, getActivity(), SplashActivity.code, 1, mAccess_token));
                                    }
                                    break;
                                }
                            }
                            LogUtils.i(composed.toString());
                        } catch (Exception e) {
                            ToastUtils.show(getActivity(),e.toString());
                            e.printStackTrace();
                        }
                    }
                    // Sent whether the loop ends normally or through the break. After a retry, the
                    // pager first shows the posters composed before the damaged one, and then the
                    // retried run's what 44 replaces them.
                    handler.obtainMessage(44, composed).sendToTarget();
                } else {
                    handler.sendEmptyMessage(45);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(45);
            }
        }
    }

    /**
     * One page per composed file, read from guangaoList when each page is made. The what 44 branch
     * builds a new adapter each time rather than notifying an existing one.
     */
    class GalleryAdapter extends PagerAdapter {

        public GalleryAdapter() {

        }

        @Override
        public int getCount() {
            return guangaoList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so identity is the match.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.gallery_item, null);
            final ImageView poster = view.findViewById(R.id.poster);
            try {
                // Position is always below getCount, so the modulo leaves it unchanged. A failed
                // load is swallowed and the page is still added.
                PicassoUtils.loadImageWithHolderAndErrorShare(getActivity(),
                        new File(guangaoList.get(position % guangaoList.size())), poster);
            } catch (Exception e) {

            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Holds the activity weakly, so a pending message does not keep a closed activity alive. As an
     * inner class, it still reaches the fragment's fields through its implicit outer reference.
     */
    private class MyHandler extends Handler {
        private WeakReference<AppletInviteActivity> mWeakReference = null;

        MyHandler(AppletInviteActivity activity) {
            this.mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages are dropped once the activity has been collected or is finishing. On API 17
            // and above they are also dropped once it is destroyed. They are also dropped while the
            // fragment has no view, as its bound views are then null; onActivityCreated starts the
            // loading again with the next view.
            final AppletInviteActivity mainActivity = mWeakReference.get();
            if (mainActivity != null) {
                boolean b;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    b = (mainActivity != null && !mainActivity.isDestroyed() && !mainActivity.isFinishing());
                } else {
                    b = (mainActivity != null && !mainActivity.isFinishing());
                }
                if (b && getView() != null) {
                    // Each what value is tested by a separate if, so a message runs only the
                    // branch for its own number.
                    if (msg.what == 1) {
                        try {
                            // A reply that is not a String, is not JSON, or lacks code falls into
                            // the outer catch, which shows a network error toast and hides the
                            // loading dialog.
                            JSONObject json = new JSONObject((String) msg.obj);
                            String code = json.getString("code");
                            if (code.equals("0")) {
                                String data = json.getString("data");
                                JSONObject jData = new JSONObject(data);
                                try {
                                    // xiaochenxu_url falls back to an empty string when absent. A
                                    // missing share field or poster_list makes getString throw,
                                    // which ends the step here and hides the loading dialog.
                                    mXiaochenxu_url = jData.optString("xiaochenxu_url");
                                    share_title = jData.getString("share_title");
                                    share_content = jData.getString("share_content");
                                    share_icon = jData.getString("share_icon");
                                    String guangao = jData.getString("poster_list");
                                    poster_list.clear();
                                    LogUtils.i(guangao);
                                    // An empty poster array, given as "[]" or an empty string,
                                    // hides the pager container instead of starting PictureThread.
                                    if (guangao != null && !guangao.equals("[]") && !guangao.isEmpty()) {
                                        // poster_list is replaced by the parsed list here, and
                                        // PictureThread then reads it from the pool thread.
                                        poster_list = (List<Object>) ParseJsonCommon.parseJsonData(guangao, GuangaoInfo.class);
                                        ThreadPollFactory.getNormalPool().execute(new PictureThread());
                                    } else {
                                        ToastUtils.show("暂无小程序海报可分享");
                                        mLlVp.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    hideLoadingDialog();
                                }
                            } else if ("-99".equals(code)) {
                                // A -99 reply shows its message in a ZHFTDialog only when the user
                                // has a stored code and the static dialogCount is 0. This code
                                // then increments dialogCount, so later -99 replies open no
                                // further dialog.
                                if (!TextUtils.isEmpty(OtherUtils.getMyCode(getActivity()))) {
                                    final String errorMsg = json.getString("errorMsg");
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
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
                                ToastUtils.show(mainActivity, json.getString("errorMsg"));
                                hideLoadingDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(mainActivity, "网络异常!");
                            hideLoadingDialog();
                        }
                    }
                    if (msg.what == 2) {
                        hideLoadingDialog();
                        ToastUtils.show("海报加载失败，请检查网络设置");
                    }
                    // token 返回
                    if (msg.what == 3) {
                        try {
                            JSONObject json = new JSONObject((String) msg.obj);
                            if (json.getString("code").equals("0")) {
                                mAccess_token = json.getString("data");
                                // On code "0" the token is kept and the poster data is requested:
                                // type 4 for yao_type "99", else type 1. With live_share_type "1"
                                // and tab "0", type 4 is always sent with scene = code + "#13".
                                int type = 0;
                                if (yao_type.equals("99")) {
                                    type = 4;
                                } else {
                                    type = 1;
                                }
                                if (mLiveShareType != null && "1".equals(mLiveShareType)){
                                    String scene = SplashActivity.code + "#13";
                                    if ("0".equals(AppletInviteActivity.mTabType)) {
                                        ThreadPollFactory.getNormalPool().execute(new MiniHaibaoThread(handler, getActivity(), SplashActivity.code, 4, scene, mAccess_token, mLiveShareType));
                                    } else {
                                        ThreadPollFactory.getNormalPool().execute(new MiniHaibaoThread(handler, getActivity(), SplashActivity.code, type, scene, mAccess_token, mLiveShareType));
                                    }
                                }else {
                                    ThreadPollFactory.getNormalPool().execute(new MiniHaibaoThread(handler, getActivity(), SplashActivity.code, type, mAccess_token));
                                }
                            } else { // 表示失败
                                // Any other code shows the reply's errorMsg and hides the loading
                                // dialog.
                                String errmsg = json.getString("errorMsg");
                                ToastUtils.show(getActivity(), errmsg);
                                hideLoadingDialog();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show(getActivity(), "token加载失败");
                        }
                    }
                    if (msg.what == 4) {
                        try {
                            // what 4 carries an error JSON whose errcode and errmsg are shown
                            // together as "errcode:errmsg"; a null payload is ignored.
                            if (msg.obj != null) {
                                JSONObject json = new JSONObject((String) msg.obj);
                                String errcode = json.getString("errcode");
                                String errmsg = json.getString("errmsg");
                                ToastUtils.show(getActivity(), errcode + ":" + errmsg);
                                hideLoadingDialog();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideLoadingDialog();
                        }
                    }
                    // PictureThread sends this when the code image is null or when its run fails
                    // outside the per-poster try.
                    if (msg.what == 45) {
                        hideLoadingDialog();
                        ToastUtils.show(mainActivity, "网络异常，请检查网络设置!");
                    }
                    if (msg.what == 44) {
                        // guangaoList takes the composed files here, on the UI thread, and a new
                        // adapter is built for it. The pager then starts at item 1.
                        guangaoList = (List<String>) msg.obj;
                        bannrePositon = 0;
                        mVp.setAdapter(new MiniShareHaibaoFragment.GalleryAdapter());
                        mVp.setPageTransformer(false, new MyTransformation());
                        // With two or more posters this fires onPageSelected(1), so bannrePositon
                        // becomes 1 and a share sends the second file. With one poster, ViewPager
                        // clamps the item to page 0 and the position stays 0.
                        mVp.setCurrentItem(1);
                        hideLoadingDialog();
                    }
                }
            }
        }
    }

}
