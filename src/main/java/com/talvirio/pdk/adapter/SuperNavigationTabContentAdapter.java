/*
 * Renders a sectioned list of navigation entries in four row layouts (a title, a tappable banner,
 * a tappable product card with a round image, and a static empty row) and turns each tap into
 * navigation. A tap posts the entry's group and id through DataManager and parses the JSON reply.
 * A reply with code 99 shows its message and asks the host to reload through SuperNavCallback. Any
 * other reply becomes a CheckIndexJGBean that onClickMenu routes either straight to a screen or
 * through showShuoMing. showShuoMing keeps a per-position date in shared preferences and either
 * opens the single shared ShouMingDialog, whose confirm callback leads to onClickKnowNew, or calls
 * jumpActivity at once. Entries that need a server-issued URL post a signed request off the main
 * thread and return to the UI thread through runOnUiThread before showing anything.
 */
package com.talvirio.pdk.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.talvirio.commonlib.bean.CheckIndexJGBean;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.SelfMallRootActivity;
import com.talvirio.pdk.activity.PddZhiBoActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.TbPdd2Activity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.home.HomeGoodsCollectionActivity;
import com.talvirio.pdk.activity.wode.BindPhoneActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.ShouMingDialog;
import com.talvirio.pdk.dialog.TipDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.IndexFixedEntrance;
import com.talvirio.pdk.model.entity.SuperNavClickEntity;
import com.talvirio.pdk.model.entity.SuperNavigationEntity;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.TimeUtil;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class SuperNavigationTabContentAdapter extends BaseMultiItemQuickAdapter<SuperNavigationEntity.DataBean.SuperNavEntranceListBean, BaseViewHolder> {

    /**
     * Cast to Activity in the constructor, so passing a plain non-Activity Context throws
     * ClassCastException there. The Activity is needed for runOnUiThread, requestPermissions and
     * overridePendingTransition.
     */
    private Activity context;
    /**
     * One dialog serves every row. onClickMenu stores the tapped entry in it before any show, so
     * the dialog always holds the latest tap.
     */
    private ShouMingDialog dialog;
    /**
     * Called when a click reply has code 99, so the host can reload the list.
     */
    public SuperNavCallback superNavCallback;

    /**
     * The numbers registered here are the item types that convert switches on. Each item's own
     * type must be one of 1 to 4 to get a layout.
     */
    public SuperNavigationTabContentAdapter(Context context, List<SuperNavigationEntity.DataBean.SuperNavEntranceListBean> data , SuperNavCallback callback) {
        super(data);
        this.context = (Activity) context;
        this.superNavCallback = callback;
        //Item类型的布局
        addItemType(1, R.layout.item_super_navigation_tab_title);
        addItemType(2, R.layout.item_super_navigation_banner);
        addItemType(3, R.layout.item_super_navigation_super_navigation_commodity);
        addItemType(4, R.layout.item_super_navigation_no_data);
        // Built once per adapter with the Activity context. Only its onKnowNew callback leads to
        // navigation.
        dialog = new ShouMingDialog(context, R.style.custom_dialog2);
        dialog.setListener(new ShouMingDialog.ShouMingDialogListener() {
            @Override
            public void onKnow(IndexFixedEntrance indexFixedEntrance) {

            }

            @Override
            public void onKnowNew(CheckIndexJGBean indexFixedEntrance) {
                // Navigation for entries that went through the popup runs here, after the user
                // confirms, instead of in jumpActivity.
                onClickKnowNew(indexFixedEntrance);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperNavigationEntity.DataBean.SuperNavEntranceListBean item) {
        // Any view type other than 1 to 4 binds nothing. Type 4 only shows its static layout.
        switch (helper.getItemViewType()) {
            case 1:
                displayTitle(helper, item);
                break;
            case 2:
                displayBanner(helper, item);
                break;
            case 3:
                displayCommodity(helper, item);
                break;
            case 4:
                displayNoData(helper, item);
                break;
            default:break;
        }
    }

    // tab标题
    private void displayTitle(BaseViewHolder helper, SuperNavigationEntity.DataBean.SuperNavEntranceListBean item) {
        helper.setText(R.id.tv_title, item.title);
    }

    // tab轮播图
    private void displayBanner(BaseViewHolder helper, SuperNavigationEntity.DataBean.SuperNavEntranceListBean item) {
        ImageView ivBanner = helper.getView(R.id.iv_banner);
        // Glide is bound to the row's context, so the load follows that screen's lifecycle.
        Glide.with(helper.itemView.getContext()).load(item.imageUrl).into(ivBanner);

        // A new listener is set on every bind, replacing the old one, so a recycled row always
        // reports the item it currently shows.
        helper.itemView.setOnClickListener(v -> {
            // 轮播图点击事件
            DataManager.getInstance().superNavClick(
                String.valueOf(item.groupId),
                String.valueOf(item.id),
                new CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Log.e(TAG, "onSuccess: s = " + s);
                        // Code 99 means the server refused the entry. Its message is shown and the
                        // list is reloaded rather than navigating.
                        SuperNavClickEntity clickEntity = new Gson().fromJson(s, SuperNavClickEntity.class);
                        if (clickEntity.code == 99) {
                            ToastUtils.show(clickEntity.errorMsg);
                            superNavCallback.onRefreshCallback();
                        } else if (TextUtils.isEmpty(clickEntity.data.url) && clickEntity.code == 99) {
                            ToastUtils.show("该入口无法访问");
                            superNavCallback.onRefreshCallback();
                        } else {
                            CheckIndexJGBean checkIndexJGBean = new CheckIndexJGBean();
                            // Server types are one higher than the routing codes. For example,
                            // server type 5 becomes "4" (the authorization branch of onClickMenu)
                            // and server type 1 becomes "0" (a web page in jumpActivity).
                            // String.valueOf keeps the type non-null, so the later
                            // getType().equals calls cannot hit null here.
                            checkIndexJGBean.setType(String.valueOf(clickEntity.data.type - 1));
                            checkIndexJGBean.setUrl(clickEntity.data.url);
                            checkIndexJGBean.setId(clickEntity.data.id);
                            // The position is read when the reply arrives, not when the row was
                            // bound. RecyclerView gives -1 if the row has left the adapter by
                            // then. The position feeds both the analytics tag and the popup
                            // preference key.
                            onClickMenu(checkIndexJGBean, helper.getAdapterPosition());
                        }
                    }
                });
        });
    }

    // tab主推商品
    private void displayCommodity(BaseViewHolder helper, SuperNavigationEntity.DataBean.SuperNavEntranceListBean item) {
        ImageView ivCommodity = helper.getView(R.id.iv_commodity);
        // A circle crop, unlike the rectangular banner image.
        RequestOptions requestOptions = RequestOptions.circleCropTransform();
        Glide.with(helper.itemView.getContext()).load(item.imageUrl).apply(requestOptions).into(ivCommodity);
        helper.setText(R.id.tv_commodity_title, item.mainTitle)
            .setText(R.id.tv_deputyTitle, item.deputyTitle);

        // The same click flow as the banner, only without logging the reply.
        helper.itemView.setOnClickListener(v -> {
            // 商品点击事件
            DataManager.getInstance().superNavClick(
                String.valueOf(item.groupId),
                String.valueOf(item.id),
                new CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        SuperNavClickEntity clickEntity = new Gson().fromJson(s, SuperNavClickEntity.class);
                        if (clickEntity.code == 99) {
                            ToastUtils.show(clickEntity.errorMsg);
                            superNavCallback.onRefreshCallback();
                        } else if (TextUtils.isEmpty(clickEntity.data.url) && clickEntity.code == 99) {
                            ToastUtils.show("该入口无法访问");
                            superNavCallback.onRefreshCallback();
                        } else {
                            CheckIndexJGBean checkIndexJGBean = new CheckIndexJGBean();
                            checkIndexJGBean.setType(String.valueOf(clickEntity.data.type - 1));
                            checkIndexJGBean.setUrl(clickEntity.data.url);
                            checkIndexJGBean.setId(clickEntity.data.id);
                            onClickMenu(checkIndexJGBean, helper.getAdapterPosition());
                        }
                    }
                });
        });
    }

    // 没有数据
    private void displayNoData(BaseViewHolder helper, SuperNavigationEntity.DataBean.SuperNavEntranceListBean item) {
    }

    /**
     * The first routing step. Types 15, 16 and 18 open a screen at once. Every other type goes
     * through showShuoMing, so it may show the popup first.
     */
    private void onClickMenu(CheckIndexJGBean indexFixedEntrance, int position) {
        if (indexFixedEntrance == null) {
            UiUtil.showToast("数据异常");
            return;
        }
        //埋点
        OtherUtils.MobCount(context, "jingangqu-" + position + "1-" + position + "1");
        // 弹窗
        dialog.setCheckIndexJGBean(indexFixedEntrance);
        //弹窗未授权{ type=4 }
        if (indexFixedEntrance.getType().equals("4")) {
            String id = SharedPfUtils.getData(context, "relation_id", "");
            String auth_url = SharedPfUtils.getData(context, "auth_url", "");
            // Types "4" and "5" both pass "4" here. Either result leads to showShuoMing, so the
            // returned flag does not change what happens next.
            boolean isShowingProgressDialog = ShortUrlHelper.getInstance().showAccreditDialogByType1(context, id, auth_url, "4",
                    indexFixedEntrance.getTb_theme_id());
            if (!isShowingProgressDialog)
                showShuoMing(indexFixedEntrance, position);
            else {
                showShuoMing(indexFixedEntrance, position);
            }
        } else if (indexFixedEntrance.getType().equals("5")) {
            String id = SharedPfUtils.getData(context, "relation_id", "");
            String auth_url = SharedPfUtils.getData(context, "auth_url", "");
            boolean isShowingProgressDialog = ShortUrlHelper.getInstance().showAccreditDialogByType1(context, id, auth_url, "4",
                    indexFixedEntrance.getTb_theme_id());
            if (!isShowingProgressDialog)
                showShuoMing(indexFixedEntrance, position);
            else {
                showShuoMing(indexFixedEntrance, position);
            }
        }else if (indexFixedEntrance.getType().equals("14")){
            // Type 14 also goes through the popup check before opening the self-operated mall
            // screen.
            showShuoMing(indexFixedEntrance, position);
        }else if(indexFixedEntrance.getType().equals("15")){
            // Type 15 never shows the popup and carries no extras.
            Intent it=new Intent(context, PddZhiBoActivity.class);
            context.startActivity(it);
        }else if(indexFixedEntrance.getType().equals("16")) {
            // Type 16 opens the entry's URL in the web screen with no popup.
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", indexFixedEntrance.getUrl());
            context.startActivity(intent);
        }else if(indexFixedEntrance.getType().equals("18")) {
            //pdd城市
            Intent intent = new Intent(context, WebActivity.class);
            // Type 18 differs from 16 only by also passing its type as fixed_type.
            intent.putExtra("fixed_type", indexFixedEntrance.getType());
            intent.putExtra("url", indexFixedEntrance.getUrl());
            context.startActivity(intent);
        }else {
            // Every type not matched above, including the web and list routes, is decided by the
            // popup logic.
            showShuoMing(indexFixedEntrance, position);
        }
    }

    @SuppressLint("ResourceType")
    private void showShuoMing(CheckIndexJGBean indexFixedEntrance, int position) {

        // An is_popup value that is null or anything other than "1" skips the dialog entirely.
        if (!"1".equals(indexFixedEntrance.getIs_popup())) {

            jumpActivity(indexFixedEntrance);

        } else {
            // Dates are compared as day strings, so one stored value covers a whole calendar day.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
            String timeNow = df.format(new Date());

            // The key comes from the adapter position, not the entry id. An entry later shown at
            // the same position reads the same stored date. For example, position 2 uses
            // "popup_frequency2".
            String oldTime = SharedPfUtils.getData(context, "popup_frequency" + position, "");

            // With frequency "1", the popup shows on the first tap and again whenever
            // TimeUtil.compare accepts the stored date against today. Today's date is saved each
            // time it shows.
            if ("1".equals(indexFixedEntrance.getPopup_frequency())) {

                if ("".equals(oldTime)) {
                    // When the dialog shows, navigation is left to onClickKnowNew. A null
                    // popup_count becomes an empty description.
                    dialog.show();
                    dialog.setDescStr(indexFixedEntrance.getPopup_count() == null ? "" : indexFixedEntrance.getPopup_count());
                    // Saving today makes the next tap compare against this show.
                    SharedPfUtils.saveData(context, "popup_frequency" + position, timeNow);
                } else {

                    if (TimeUtil.compare(oldTime, timeNow)) {

                        dialog.show();
                        dialog.setDescStr(indexFixedEntrance.getPopup_count() == null ? "" : indexFixedEntrance.getPopup_count());
                        SharedPfUtils.saveData(context, "popup_frequency" + position, timeNow);
                    } else {
                        // Runs only when the dialog was not shown again; otherwise onClickKnowNew
                        // navigates on confirmation.
                        jumpActivity(indexFixedEntrance);
                    }
                }
            } else {
                // Any other frequency shows the popup only once per position: after a date is
                // stored, later taps go straight to jumpActivity.
                if ("".equals(oldTime)) {
                    dialog.show();
                    dialog.setDescStr(indexFixedEntrance.getPopup_count() == null ? "" : indexFixedEntrance.getPopup_count());
                    SharedPfUtils.saveData(context, "popup_frequency" + position, timeNow);
                } else {
                    jumpActivity(indexFixedEntrance);
                }
            }
        }
    }

    /**
     * Direct navigation used when no popup is needed. It matches onClickKnowNew except for three
     * types: 9 uses this adapter's toPddDetail, 4 opens the URL with the stored relation id
     * appended, and 17 fetches its URL from the server. A type matched by no branch does nothing.
     */
    private void jumpActivity(CheckIndexJGBean indexFixedEntrance) {
        // Types 0, 8, 10, 11 and 12 share one web route. Both themeId and tb_theme_id carry
        // getTheme_id.
        if (indexFixedEntrance.getType().equals("0") || indexFixedEntrance.getType().equals("8") || indexFixedEntrance.getType().equals("10") || indexFixedEntrance.getType().equals("11")
                || indexFixedEntrance.getType().equals("12")) {//webview
            Intent webIntent = new Intent(context, WebActivity.class);
            webIntent.putExtra("url", indexFixedEntrance.getUrl());
            webIntent.putExtra("title", "");
            webIntent.putExtra("themeId", indexFixedEntrance.getTheme_id());
            webIntent.putExtra("tb_theme_id", indexFixedEntrance.getTheme_id());
            // Only type 8 sends theme_type, shifted down one: "1" gives "0", "2" gives "1", and
            // anything else, including null, gives "2".
            if (indexFixedEntrance.getType().equals("8")) {//type=8
                if ("1".equals(indexFixedEntrance.getTheme_type())) {//字符串‘1’
                    webIntent.putExtra("theme_type", "0");
                }
                else if ("2".equals(indexFixedEntrance.getTheme_type())) //字符串‘2’
                {
                    webIntent.putExtra("theme_type", "1");
                } else
                {
                    webIntent.putExtra("theme_type", "2");
                }
            }
            context.startActivity(webIntent);

        } else if(indexFixedEntrance.getType().equals("9")) {//pdd appUrl
            toPddDetail(context, indexFixedEntrance.getUrl());

        }else if (indexFixedEntrance.getType().equals("4")) {//淘宝单品
            String id = SharedPfUtils.getData(context, "relation_id", "");
            String authUrl = SharedPfUtils.getData(context, "auth_url", "");
            // The stored relation id is appended as a query value. For example, URL "x?a=1" with
            // id "77" gives "x?a=1&relation_id=77". If no id is stored, an empty relation_id is
            // appended.
            ShortUrlHelper.getInstance().openTBFirst(context, indexFixedEntrance.getUrl() + "&relation_id=" + id);

        } else if (indexFixedEntrance.getType().equals("5")) {//多多单品

            Intent webIntent = new Intent(context, WebActivity.class);
            webIntent.putExtra("url", indexFixedEntrance.getUrl());
            webIntent.putExtra("title", "");
            webIntent.putExtra("themeId", indexFixedEntrance.getTheme_id());
            webIntent.putExtra("tb_theme_id", indexFixedEntrance.getTheme_id());
            context.startActivity(webIntent);

        } else if (indexFixedEntrance.getType().equals("1")) { //淘宝列表

            // The same list screen serves three types through intoType: type 1 sends "1", type 2
            // sends "0", and type 3 sends "3".
            Intent it = new Intent(context, TbPdd2Activity.class);
            it.putExtra("intoType", "1");
            context.startActivity(it);

        } else if (indexFixedEntrance.getType().equals("2")) { //拼多多列表

            Intent it = new Intent(context, TbPdd2Activity.class);
            it.putExtra("intoType", "0");
            context.startActivity(it);
        }else if (indexFixedEntrance.getType().equals("14")){
            Intent it = new Intent(context, SelfMallRootActivity.class);
            context.startActivity(it);
        }  else if (indexFixedEntrance.getType().equals("3")) { //拼多多海淘

            Intent it = new Intent(context, TbPdd2Activity.class);
            it.putExtra("intoType", "3");
            context.startActivity(it);
        }else if (indexFixedEntrance.getType().equals("13")) {//商品集合(京粉频道)
            // The title is fixed, and the routing type and id are passed on so the screen can load
            // that collection.
            Intent it = new Intent(context, HomeGoodsCollectionActivity.class);
            it.putExtra("type", indexFixedEntrance.getType());
            it.putExtra("id", indexFixedEntrance.getId());
            it.putExtra("title", "京粉频道");
            context.startActivity(it);

        } else if (indexFixedEntrance.getType().equals("6")) {//京东单品
           // Type 6 picks between an installed app and a web page in openJDUrl.
           openJDUrl(indexFixedEntrance);

        }else if(indexFixedEntrance.getType().equals("17")){//团油
            // Type 17 needs a URL from the server, so nothing opens until that request returns.
            getTuanYouUrl(indexFixedEntrance);
        }
    }

    /**
     * From app version 4070 up, the target URL is wrapped in a pddopen deep link. The back URL and
     * the H5 URL are both URL-encoded so they survive as query values. Below that version, the raw
     * URL is used.
     */
    public void toPddDetail(Context context, String hurl) {
        String content = hurl;
        try {
            if (AndroidUtils.getVerName(context) >= 4070) {
                String url = URLEncoder.encode(hurl, "UTF-8");
                String localUrl = URLEncoder.encode("pdd1000020003://home/homeMain?goods_id=&goods_type=&goods_type_prop=", "UTF-8");
                content = "pddopen://?appKey=YOUR_PDD_APP_KEY&packageId=com.talvirio.pdk&backUrl=" + localUrl + "&h5Url=" + url;
            } else {
                content = hurl;
            }
        } catch (UnsupportedEncodingException e) {
        }
        // NEW_TASK lets the link start from any context passed in.
        Intent pIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(content));
        pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager packageManager = context.getPackageManager();
        // Resolving first avoids ActivityNotFoundException. When nothing can handle the link, a
        // toast is shown instead.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(pIntent, 0);
        boolean isValid = !activities.isEmpty();
        if (isValid) {
            context.startActivity(pIntent);
        } else {
            Toast.makeText(context, "调用客户端发生错误", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Runs on the plain thread started in onClickKnowNew. The code and entry id are merged with
     * the common parameters by BaseMap.getMapAll, and then a signature over that map is added. If
     * signing throws, the request is still posted without a sign.
     */
    private void getTaoBaoUrl(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params.put("id", id);
        params = BaseMap.getMapAll(params, context);
        try {
            String sign = HttpConBase.createSign(params);
            params.put("sign", sign);

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(
                context,
                BaseApplication.getAppurl(),
                "/tbtheme",
                params,
                new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        // A body that is null, empty or the literal text "null" is ignored, so
                        // nothing opens.
                        if (data != null && !data.isEmpty() && !data.equals("") && !data.equals("null")) { //授权中，确定返回淘宝url
                            ShortUrlHelper.getInstance().openTBFirst(context, data);
                        }
                    }

                    @Override
                    public void onFail(final String msg) {
                        // Failures show their message on the UI thread because this callback is
                        // not assumed to be on it.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });
    }

    //京东url
    private void openJDUrl(CheckIndexJGBean indexFixedEntrance) {
        // Checks for a fixed package name. When it is installed, ShortUrlHelper opens the page in
        // that app. Otherwise the page opens in the web screen.
        boolean hasInstalled = AndroidUtils.checkHasInstalledApp(context, "com.jingdong.app.mall");
        if (hasInstalled) {//京东app
            ShortUrlHelper.getInstance().toJDPager(context, indexFixedEntrance.getUrl());

        } else { //h5跳转
            Intent webIntent = new Intent(context, WebActivity.class);
            webIntent.putExtra("url", indexFixedEntrance.getUrl());
            webIntent.putExtra("title", "京东");
            // Here tb_theme_id comes from getSelf_tb_theme_id and themeId from getTb_theme_id,
            // unlike the web routes in jumpActivity, which use getTheme_id for both.
            webIntent.putExtra("tb_theme_id", indexFixedEntrance.getSelf_tb_theme_id());
            webIntent.putExtra("themeId", indexFixedEntrance.getTb_theme_id());
            context.startActivity(webIntent);
        }
    }

    //type＝17：团油
    private void getTuanYouUrl(CheckIndexJGBean indexFixedEntrance) {

        // The parameters are built, signed and posted on the shared normal pool, away from the
        // main thread.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params = BaseMap.getMapAll(params, context);
                try {
                    String sign = HttpConBase.createSign(params);
                    params.put("sign", sign);

                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(
                        context,
                        BaseApplication.getAppurl(),
                        "/tuanyou/index",
                        params,
                        new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(final String data) {

                                LwzLogUtil.d(TAG, "getTuanYouUrl()-->onSuccessful(),data: " + data);

                                // The permission check and startActivity both need the UI thread.
                                // An empty reply does nothing.
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!TextUtils.isEmpty(data)) { //授权中，确定返回团油url
                                            //申请定位权限
                                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                                ToastUtils.show("请打开定位权限");
                                                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 200);
                                            }else {
                                                Intent intent = new Intent(context, WebActivity.class);
                                                intent.putExtra("url", data);
                                                // isTuanyou marks this web page for the web screen.
                                                // The bean's theme ids are added only when the bean
                                                // is present.
                                                intent.putExtra("isTuanyou", true);
                                                intent.putExtra("title", "");
                                                if (indexFixedEntrance != null) {
                                                    intent.putExtra("tb_theme_id", indexFixedEntrance.getSelf_tb_theme_id());
                                                    intent.putExtra("themeId", indexFixedEntrance.getTb_theme_id());
                                                }
                                                context.startActivity(intent);
                                            }
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFail(final String msg) {
                                LwzLogUtil.d(TAG, "getTuanYouUrl()-->onFail(),msg: " + msg);
                                // The state is read on the callback thread before the hop. Only
                                // state "1" offers phone binding, and any other failure stays
                                // silent apart from the log.
                                final String state = HttpSenderPlus.getInstance().getState();
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (TextUtils.equals("1", state)) {
                                            // Confirming opens phone binding with the stored
                                            // nickname and bind_type "0", using the same slide
                                            // transition as onClickKnowNew.
                                            TipDialog tipDialog = new TipDialog(context, R.style.custom_dialog2, "需要验证手机号，请先绑定");
                                            tipDialog.setTitle("绑定手机号");
                                            tipDialog.setTuanYou(true);
                                            tipDialog.setOnButtonClick(new TipDialog.OnButtonClick() {
                                                @Override
                                                public void OnOKClick() {
                                                    Intent bindIntent = new Intent(context, BindPhoneActivity.class);
                                                    bindIntent.putExtra("nick_name", SharedPfUtils.getData(context, "nick_name", ""));
                                                    bindIntent.putExtra("bind_type", "0");
                                                    context.startActivity(bindIntent);
                                                    context.overridePendingTransition(R.anim.to_right, R.anim.to_left);
                                                }
                                            });
                                            tipDialog.show();
                                        }
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * The host's hook for reloading the list after the server refuses an entry.
     */
    public interface SuperNavCallback {
        void onRefreshCallback();
    }

    // 手机端用户点击我知道了按钮的处理逻辑
    private void onClickKnowNew(CheckIndexJGBean indexFixedEntrance) {
        // The dialog is assigned in the constructor and never cleared here, so this guard always
        // passes.
        if (dialog != null) {
            if (indexFixedEntrance.getType().equals("0") || indexFixedEntrance.getType().equals("8") || indexFixedEntrance.getType().equals("10") || indexFixedEntrance.getType().equals("11")
                    || indexFixedEntrance.getType().equals("12")) {//webview
                Intent webIntent = new Intent(context, WebActivity.class);
                webIntent.putExtra("url", indexFixedEntrance.getUrl());
                webIntent.putExtra("title", "");
                webIntent.putExtra("themeId", indexFixedEntrance.getTheme_id());
                webIntent.putExtra("tb_theme_id", indexFixedEntrance.getTheme_id());
                if (indexFixedEntrance.getType().equals("8")) {//type=8
                    if ("1".equals(indexFixedEntrance.getTheme_type())) {//字符串‘1’
                        webIntent.putExtra("theme_type", "0");
                    } else if ("2".equals(indexFixedEntrance.getTheme_type())) //字符串‘2’
                    {
                        webIntent.putExtra("theme_type", "1");
                    } else
                    {
                        webIntent.putExtra("theme_type", "2");
                    }
                }
                context.startActivity(webIntent);

            } else if (indexFixedEntrance.getType().equals("9")) {//pdd appUrl
                // Type 9 uses ShortUrlHelper's toPddDetail here, not this adapter's own method.
                ShortUrlHelper.getInstance().toPddDetail(context, indexFixedEntrance.getUrl());

            } else if (indexFixedEntrance.getType().equals("4")) {//淘宝单品
                String id = SharedPfUtils.getData(context, "relation_id", "");
                String authUrl = SharedPfUtils.getData(context, "auth_url", "");
                // The link is fetched only when a relation id is stored and it contains no "-".
                // Otherwise this branch only leads to the dismiss below.
                if (!"".equals(id)) {
                    if (!id.contains("-")) {
                        new Thread() {
                            public void run() {
                                getTaoBaoUrl(indexFixedEntrance.getTb_theme_id());
                            }
                        }.start();
                    }
                }

            } else if (indexFixedEntrance.getType().equals("5")) {//多多单品

                Intent webIntent = new Intent(context, WebActivity.class);
                webIntent.putExtra("url", indexFixedEntrance.getUrl());
                webIntent.putExtra("title", "");
                webIntent.putExtra("themeId", indexFixedEntrance.getTheme_id());
                webIntent.putExtra("tb_theme_id", indexFixedEntrance.getTheme_id());
                context.startActivity(webIntent);
            } else if (indexFixedEntrance.getType().equals("1")) { //淘宝列表

                Intent it = new Intent(context, TbPdd2Activity.class);
                it.putExtra("intoType", "1");
                context.startActivity(it);

            } else if (indexFixedEntrance.getType().equals("2")) { //拼多多列表

                Intent it = new Intent(context, TbPdd2Activity.class);
                it.putExtra("intoType", "0");
                context.startActivity(it);
            } else if (indexFixedEntrance.getType().equals("14")) { //自营商城
                Intent it = new Intent(context, SelfMallRootActivity.class);
                context.startActivity(it);
            } else if (indexFixedEntrance.getType().equals("3")) { //拼多多海淘

                Intent it = new Intent(context, TbPdd2Activity.class);
                it.putExtra("intoType", "3");
                context.startActivity(it);
            } else if (indexFixedEntrance.getType().equals("13")) {//商品集合(京粉频道)
                Intent it = new Intent(context, HomeGoodsCollectionActivity.class);
                it.putExtra("type", indexFixedEntrance.getType());
                it.putExtra("id", indexFixedEntrance.getId());
                it.putExtra("title", "京粉频道");
                context.startActivity(it);
            } else if (indexFixedEntrance.getType().equals("6")) {//京东单品
                openJDUrl(indexFixedEntrance);

            } else if (indexFixedEntrance.getType().equals("17")) {//团油
                // With no URL the user is sent to phone binding. The return skips the dismiss, so
                // the dialog stays open.
                if (TextUtils.isEmpty(indexFixedEntrance.getUrl())) {
                    Intent bindIntent = new Intent(context, BindPhoneActivity.class);
                    bindIntent.putExtra("nick_name", SharedPfUtils.getData(context, "nick_name", ""));
                    bindIntent.putExtra("bind_type", "0");
                    context.startActivity(bindIntent);
                    context.overridePendingTransition(R.anim.to_right, R.anim.to_left);
                    return;
                } else {
                    Intent webIntent = new Intent(context, WebActivity.class);
                    // The stored mobile number is appended directly. For example, URL "x?m=" with
                    // mobile "123" gives "x?m=123". If no number is stored, the URL is unchanged.
                    webIntent.putExtra("url",indexFixedEntrance.getUrl()+ SharedPfUtils.getData(context, "mobile", ""));
                    webIntent.putExtra("title", "");
                    webIntent.putExtra("tb_theme_id", indexFixedEntrance.getSelf_tb_theme_id());
                    webIntent.putExtra("themeId", indexFixedEntrance.getTb_theme_id());
                    context.startActivity(webIntent);
                }
            }
            // Reached after every branch except the type 17 return. An unmatched type just closes
            // the dialog.
            dialog.dismiss();
        }
    }
}
