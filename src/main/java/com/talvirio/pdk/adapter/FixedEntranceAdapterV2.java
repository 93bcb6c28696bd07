/*
 * Shows one home-page block of icon menus, grouped into pages, and sends a tapped icon to the
 * screen, web page, external app or mini program that its server entry names. FixedMenuManager
 * fills voMenuBeanList. The single bound item then builds a horizontal tab strip, a ViewPager with
 * a five-column icon grid per group, and an indicator row. All three read that same list and stay
 * in step through currentPosition, which only the pager's page listener changes. A tap fetches a
 * CheckIndexJGBean via check_indexJG, and onClickMenu dispatches on its type string: it acts at
 * once, stops, or passes through showShuoMing, which may show the shared dialog first. When the
 * dialog is shown, navigation waits for its onKnowNew callback, handled by onClickKnowNew;
 * otherwise jumpActivity navigates immediately.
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
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talvirio.commonlib.bean.CheckIndexJGBean;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.tencent.qcloud.xiaozhibo.utils.AntiShakeUtils;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.commonlib.vo.VoHomeMenuBean;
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
import com.talvirio.pdk.common.FixedMenuManager;
import com.talvirio.pdk.dialog.ShouMingDialog;
import com.talvirio.pdk.dialog.TipDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.IndexFixedEntrance;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.TimeUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.zhouyou.http.exception.ApiException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

/**
 * A vlayout DelegateAdapter with exactly one item; the LayoutHelper supplied by the caller places
 * that item, and all inner lists live inside its view holder.
 */
public class FixedEntranceAdapterV2 extends DelegateAdapter.Adapter<FixedEntranceAdapterV2.MyViewHolder> {

    private String TAG = "FixedEntranceAdapterV2";
    /**
     * Held as an Activity because the code starts activities, posts to runOnUiThread, requests
     * permissions and sets transition animations on it; the constructor's cast makes any
     * non-Activity context fail with ClassCastException.
     */
    public Activity context;
    private LayoutInflater inflater;
    private LayoutHelper helper;
    /**
     * One dialog instance serves every entry; onClickMenu loads the tapped entry into it before
     * showShuoMing may show it.
     */
    private ShouMingDialog dialog;

    private BaseQuickAdapter<VoHomeMenuBean, BaseViewHolder> indicatorAdapter;
    /**
     * The same list object is handed to the tab, indicator and pager adapters, so refresh replaces
     * its contents in place; reassigning the field would leave those adapters on the old list.
     */
    private List<VoHomeMenuBean> voMenuBeanList = new ArrayList<>();
    /**
     * Index of the selected group page, read by the tab and indicator convert methods and by the
     * analytics tag in onClickMenu; it is kept across rebinds so the pager can return to it.
     */
    private int currentPosition = 0;

    /**
     * Recreated on every bind; the page listener and the tab click handler both notify whichever
     * instance was built last.
     */
    private BaseQuickAdapter<VoHomeMenuBean, BaseViewHolder> tabAdapter;

    public FixedEntranceAdapterV2(Context context, LayoutHelper helper) {
        this.inflater = LayoutInflater.from(context);
        this.context = (Activity) context;
        this.helper = helper;
        dialog = new ShouMingDialog(context, R.style.custom_dialog2);
        // Only onKnowNew leads anywhere: it hands the confirmed entry to onClickKnowNew, while
        // onKnow does nothing.
        dialog.setListener(new ShouMingDialog.ShouMingDialogListener() {
            @Override
            public void onKnow(IndexFixedEntrance indexFixedEntrance) {
            }

            @Override
            public void onKnowNew(CheckIndexJGBean indexFixedEntrance) {
                onClickKnowNew(indexFixedEntrance);
            }
        });
        // Starts loading groups right away; until the callback arrives the list is empty, so the
        // pager has zero pages and the tab and indicator rows are blank.
        refresh();
    }


    /**
     * Asks FixedMenuManager for the groups; on success the shared list is cleared and refilled,
     * and notifyDataSetChanged rebinds the single item, which rebuilds tabs, pages and indicator
     * from the new contents.
     */
    public void refresh() {
        FixedMenuManager.getInstance().refresh(new FixedMenuManager.Callback() {
            @Override
            public void onGetDataSuccess(List<VoHomeMenuBean> menuList) {
                voMenuBeanList.clear();
                voMenuBeanList.addAll(menuList);
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        // The whole menu block is one item; its inner RecyclerViews and ViewPager hold the
        // per-group rows.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(inflater.inflate(R.layout.home_fixed_entrance_v2, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, int i) {

        // Order matters: the page listener set up in initMenuViewPager notifies tabAdapter and
        // indicatorAdapter, so tabAdapter is built first and indicatorAdapter right after, before
        // any swipe can select a page.
        initTabView(myViewHolder);
        initMenuViewPager(myViewHolder);
        initIndicator(myViewHolder);
    }

    private void initTabView(@NonNull final MyViewHolder myViewHolder) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myViewHolder.rv_tab.setLayoutManager(linearLayoutManager);
        // Each tab shows the group name twice: tv_tab for the plain state and tv_name inside
        // ll_select for the highlighted one.
        tabAdapter = new BaseQuickAdapter<VoHomeMenuBean, BaseViewHolder>(R.layout.item_menu_tab, voMenuBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, VoHomeMenuBean item) {
                helper.setText(R.id.tv_tab, item.getName());
                helper.setText(R.id.tv_name, item.getName());
                int adapterPosition = helper.getAdapterPosition();
                // setGone(id, true) makes a view visible and false hides it, so the selected tab
                // shows ll_select and hides tv_tab, and every other tab does the reverse.
                if (adapterPosition == currentPosition) {
                    helper.setGone(R.id.ll_select, true);
                    helper.setGone(R.id.tv_tab, false);
                } else {
                    helper.setGone(R.id.ll_select, false);
                    helper.setGone(R.id.tv_tab, true);

                }
            }
        };
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // currentPosition is not changed here; setCurrentItem moves the pager, and its
                // onPageSelected stores the new index and redraws the tabs again. Example: tapping
                // tab 2 while page 0 is shown fires onPageSelected(2), after which tab 2 renders
                // ll_select. Tapping the tab that is already selected fires no page change.
                tabAdapter.notifyDataSetChanged();
                myViewHolder.vp_menu.setCurrentItem(position);

            }
        });
        myViewHolder.rv_tab.setAdapter(tabAdapter);
    }

    private void initMenuViewPager(@NonNull final MyViewHolder myViewHolder) {
        // One page per menu group; getCount follows the shared list, so pages appear once refresh
        // has filled it.
        myViewHolder.vp_menu.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return voMenuBeanList.size();
            }

            // instantiateItem returns the page's root view itself as the key, so identity
            // comparison is enough here.
            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a freshly inflated LinearLayout whose grid lists the group's
                // ItemMenu entries.
                LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.item_vp_menu, null);
                RecyclerView rv_menu = rootView.findViewById(R.id.rv_menu);

                final VoHomeMenuBean voMenuBean = voMenuBeanList.get(position);
                final List<VoHomeMenuBean.ItemMenu> itemMenuList = voMenuBean.getList();
                // Five columns: a group with 7 icons lays out as one row of 5 and one of 2.
                rv_menu.setLayoutManager(new GridLayoutManager(context, 5));
                BaseQuickAdapter<VoHomeMenuBean.ItemMenu, BaseViewHolder> menuAdapter = new BaseQuickAdapter<VoHomeMenuBean.ItemMenu, BaseViewHolder>(R.layout.item_menu, itemMenuList) {
                    @Override
                    protected void convert(BaseViewHolder helper, VoHomeMenuBean.ItemMenu item) {
                        ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);
                        // Glide shows no_pic while loading and when the icon URL fails to load.
                        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.no_pic).error(R.drawable.no_pic))
                                .load(item.getIcon_image())
                                .into(iv_icon);
                        helper.setText(R.id.tv_menu_name, item.getIcon_name());
                    }
                };
                menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                        // Taps that AntiShakeUtils reports as invalid are dropped before any
                        // request is made.
                        if (!AntiShakeUtils.isInvalidClick(view)) {

                            VoHomeMenuBean.ItemMenu itemMenu = itemMenuList.get(position);
                            if (itemMenu == null) {
                                UiUtil.showToast("数据异常");
                                return;
                            }
                            String icon_id = itemMenu.getIcon_id();
                            // The menu item carries only its icon_id; the full entry with type,
                            // URL and popup settings comes from check_indexJG, and only the
                            // success path reaches onClickMenu. An error shows the exception
                            // message and ends the tap.
                            DataManager.getInstance().check_indexJG(icon_id, new CommonCallback<CheckIndexJGBean>() {
                                @Override
                                public void onSuccess(CheckIndexJGBean checkIndexJGBean) {
                                    onClickMenu(checkIndexJGBean, position);
                                }

                                @Override
                                public void onError(ApiException e) {
                                    if (e != null)
                                        ToastUtils.show(e.getMessage());
                                }

                            });


                        }
                    }
                });
                rv_menu.setAdapter(menuAdapter);
                container.addView(rootView);

                return rootView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });


        // A rebind can reuse the same ViewPager, so old listeners are cleared first; otherwise
        // each bind would add another listener and every page change would run them all.
        myViewHolder.vp_menu.clearOnPageChangeListeners();
        myViewHolder.vp_menu.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The single place currentPosition changes; scrolling the tab strip keeps the
                // selected tab on screen, and both row adapters redraw to move the highlight.
                currentPosition = i;

                myViewHolder.rv_tab.scrollToPosition(i);

                tabAdapter.notifyDataSetChanged();
                indicatorAdapter.notifyDataSetChanged();

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Reapplies the remembered page after the pager adapter is replaced on each bind, for
        // example after refresh; on the first bind currentPosition is 0.
        myViewHolder.vp_menu.setCurrentItem(currentPosition);

    }


    private void initIndicator(@NonNull MyViewHolder myViewHolder) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myViewHolder.rv_indicator.setLayoutManager(linearLayoutManager);
        // One indicator cell per group, drawn in color_F9E774 for currentPosition and colorF5
        // otherwise; it has no click handling, so only swipes and tab taps move the highlight.
        indicatorAdapter = new BaseQuickAdapter<VoHomeMenuBean, BaseViewHolder>(R.layout.item_indicator, voMenuBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, VoHomeMenuBean item) {
                int adapterPosition = helper.getAdapterPosition();
                if (adapterPosition == currentPosition) {
                    helper.setBackgroundColor(R.id.tv_item_indicator, context.getResources().getColor(R.color.color_F9E774));
                } else {
                    helper.setBackgroundColor(R.id.tv_item_indicator, context.getResources().getColor(R.color.colorF5));

                }
            }
        };
        myViewHolder.rv_indicator.setAdapter(indicatorAdapter);
    }

    /**
     * Decides the first step for a checked entry by its type string. Types 15, 16, 18 and 22 act
     * at once and never show the dialog. Types 4 and 5 continue to showShuoMing only when
     * showAccreditDialogByType1 returns true. Type 14 and every unlisted type go straight to
     * showShuoMing.
     */
    private void onClickMenu(CheckIndexJGBean indexFixedEntrance, int index) {
        if (indexFixedEntrance == null) {
            UiUtil.showToast("数据异常");
            return;
        }
        // The tag is built by string concatenation, not arithmetic: currentPosition 0 and index 3
        // give jingangqu-01-31.
        OtherUtils.MobCount(context, "jingangqu-" + currentPosition + "1-" + index + "1");
        // Loaded before branching so that, if showShuoMing shows the dialog, the dialog holds this
        // entry.
        dialog.setCheckIndexJGBean(indexFixedEntrance);
        if (indexFixedEntrance.getType().equals("4")) {
            String relationId = SharedPfUtils.getData(context, "relation_id", "");//淘宝id
            String auth_url = SharedPfUtils.getData(context, "auth_url", "");//淘宝授权链接
            // Types 4 and 5 both use the stored relation_id and auth_url; when the call returns
            // false the tap ends here with nothing opened.
            boolean isAccredit = ShortUrlHelper.getInstance().showAccreditDialogByType1(context, relationId, auth_url, "4", indexFixedEntrance.getTb_theme_id());
            if (isAccredit) {
                showShuoMing(indexFixedEntrance, index);
            }

        } else if (indexFixedEntrance.getType().equals("5")) {
            String relationId = SharedPfUtils.getData(context, "relation_id", "");//淘宝id
            String auth_url = SharedPfUtils.getData(context, "auth_url", "");//淘宝授权链接
            boolean isAccredit = ShortUrlHelper.getInstance().showAccreditDialogByType1(context, relationId, auth_url, "4", indexFixedEntrance.getTb_theme_id());
            if (isAccredit) {
                showShuoMing(indexFixedEntrance, index);
            }

        } else if (indexFixedEntrance.getType().equals("14")) {
            showShuoMing(indexFixedEntrance, index);
        } else if (indexFixedEntrance.getType().equals("15")) {
            Intent it = new Intent(context, PddZhiBoActivity.class);
            context.startActivity(it);
        } else if (indexFixedEntrance.getType().equals("16")) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", indexFixedEntrance.getUrl());
            context.startActivity(intent);
        } else if (indexFixedEntrance.getType().equals("18")) {
            Intent intent = new Intent(context, WebActivity.class);
            // Type 18 differs from 16 only by also passing the type as fixed_type.
            intent.putExtra("fixed_type", indexFixedEntrance.getType());
            intent.putExtra("url", indexFixedEntrance.getUrl());
            context.startActivity(intent);
        } else if (indexFixedEntrance.getType().equals("22")) {
            // Both the mini program's userName and pagePath must be present; if either is missing,
            // a toast is shown and nothing is launched.
            if (indexFixedEntrance.getUserName() == null || indexFixedEntrance.getPagePath() == null) {
                ToastUtils.show("缺少username或pagePath");
                return;
            }
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = indexFixedEntrance.getUserName(); // 填小程序原始id
            req.path = indexFixedEntrance.getPagePath();                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        } else {
            showShuoMing(indexFixedEntrance, index);

        }
    }

    /**
     * Decides whether the entry's dialog comes first. When is_popup is anything but "1", it
     * navigates at once. Otherwise the last show date, a yyyy-MM-dd string, is stored under
     * popup_frequency plus index, the icon's position inside its page, so icons at the same
     * position on different pages share one key.
     */
    @SuppressLint("ResourceType")
    private void showShuoMing(CheckIndexJGBean indexFixedEntrance, int index) {
        if ("1".equals(indexFixedEntrance.getIs_popup())) {
            final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            final String timeNow = df.format(new Date());
            String oldTime = SharedPfUtils.getData(context, "popup_frequency" + index, "");
            // With frequency "1", the dialog shows on the first tap ever and again whenever
            // TimeUtil.compare(oldTime, timeNow) returns true, each time storing today's date. Any
            // other frequency shows it only while no date is stored, so from the second tap on it
            // navigates directly.
            if ("1".equals(indexFixedEntrance.getPopup_frequency())) {
                if ("".equals(oldTime)) {
                    // Once the dialog is shown, its text comes from popup_count (null becomes an
                    // empty string) and this method starts no navigation.
                    dialog.show();
                    dialog.setDescStr(indexFixedEntrance.getPopup_count() == null ? "" : indexFixedEntrance.getPopup_count());
                    SharedPfUtils.saveData(context, "popup_frequency" + index, timeNow);
                } else {
                    boolean isNotToday = TimeUtil.compare(oldTime, timeNow);
                    if (isNotToday) {
                        dialog.show();
                        dialog.setDescStr(indexFixedEntrance.getPopup_count() == null ? "" : indexFixedEntrance.getPopup_count());
                        SharedPfUtils.saveData(context, "popup_frequency" + index, timeNow);
                    } else {
                        // Runs only when the daily dialog was not shown just above; otherwise
                        // onClickKnowNew navigates on confirmation.
                        jumpActivity(indexFixedEntrance);
                    }
                }
            } else {
                if ("".equals(oldTime)) {
                    dialog.show();
                    dialog.setDescStr(indexFixedEntrance.getPopup_count() == null ? "" : indexFixedEntrance.getPopup_count());
                    SharedPfUtils.saveData(context, "popup_frequency" + index, timeNow);
                } else {
                    jumpActivity(indexFixedEntrance);

                }
            }
        } else {
            jumpActivity(indexFixedEntrance);
        }
    }

    /**
     * Opens the destination for an entry directly, without the dialog; any type not listed here,
     * for example 7, starts nothing.
     */
    private void jumpActivity(final CheckIndexJGBean indexFixedEntrance) {
        // The web group 0, 8, 10, 11 and 12 opens WebActivity with an empty title, passing
        // getTheme_id as both themeId and tb_theme_id.
        if (indexFixedEntrance.getType().equals("0") || indexFixedEntrance.getType().equals("8") || indexFixedEntrance.getType().equals("10") || indexFixedEntrance.getType().equals("11") || indexFixedEntrance.getType().equals("12")) {
            Intent webIntent = new Intent(context, WebActivity.class);
            webIntent.putExtra("url", indexFixedEntrance.getUrl());
            webIntent.putExtra("title", "");
            webIntent.putExtra("themeId", indexFixedEntrance.getTheme_id());
            webIntent.putExtra("tb_theme_id", indexFixedEntrance.getTheme_id());
            // Type 8 remaps theme_type: "1" becomes "0", "2" becomes "1", and anything else, null
            // included, becomes "2".
            if (indexFixedEntrance.getType().equals("8")) {
                if ("1".equals(indexFixedEntrance.getTheme_type())) {
                    webIntent.putExtra("theme_type", "0");
                } else if ("2".equals(indexFixedEntrance.getTheme_type())) {
                    webIntent.putExtra("theme_type", "1");
                } else
                    webIntent.putExtra("theme_type", "2");
            }
            context.startActivity(webIntent);
        } else if (indexFixedEntrance.getType().equals("9")) {
            // Uses this class's toPddDetail, whereas onClickKnowNew uses the ShortUrlHelper one
            // for the same type.
            toPddDetail(context, indexFixedEntrance.getUrl());
        } else if (indexFixedEntrance.getType().equals("4")) {
            String relationId = SharedPfUtils.getData(context, "relation_id", "");//淘宝id
            String data = SharedPfUtils.getData(context, "auth_url", "");
            // relation_id is appended with an ampersand, so the entry URL must already carry a
            // query string: a URL ending in ?x=1 with relation id 42 becomes ?x=1&relation_id=42.
            ShortUrlHelper.getInstance().openTBFirst(context, indexFixedEntrance.getUrl() + "&relation_id=" + relationId);
        } else if (indexFixedEntrance.getType().equals("5")) {

            Intent webIntent = new Intent(context, WebActivity.class);
            webIntent.putExtra("url", indexFixedEntrance.getUrl());
            webIntent.putExtra("title", "");
            webIntent.putExtra("themeId", indexFixedEntrance.getTheme_id());
            webIntent.putExtra("tb_theme_id", indexFixedEntrance.getTheme_id());
            context.startActivity(webIntent);
        } else if (indexFixedEntrance.getType().equals("1")) {
            // The intoType values do not equal the types: 1 passes "1", 2 passes "0" and 3 passes
            // "3".
            Intent it = new Intent(context, TbPdd2Activity.class);
            it.putExtra("intoType", "1");
            context.startActivity(it);
        } else if (indexFixedEntrance.getType().equals("2")) {
            Intent it = new Intent(context, TbPdd2Activity.class);
            it.putExtra("intoType", "0");
            context.startActivity(it);
        } else if (indexFixedEntrance.getType().equals("14")) {
            Intent it = new Intent(context, SelfMallRootActivity.class);
            context.startActivity(it);
        } else if (indexFixedEntrance.getType().equals("3")) {
            Intent it = new Intent(context, TbPdd2Activity.class);
            it.putExtra("intoType", "3");
            context.startActivity(it);
        } else if (indexFixedEntrance.getType().equals("13")) {
            Intent it = new Intent(context, HomeGoodsCollectionActivity.class);
            it.putExtra("type", indexFixedEntrance.getType());
            it.putExtra("id", indexFixedEntrance.getId());
            it.putExtra("title", "京粉频道");
            context.startActivity(it);
        } else if (indexFixedEntrance.getType().equals("6")) {
            openJDUrl(indexFixedEntrance);

        } else if (indexFixedEntrance.getType().equals("17")) {//团油
            // Type 17 needs a URL built by the server, which getTuanYouUrl fetches on a background
            // pool.
            getTuanYouUrl(indexFixedEntrance);

        }
    }

    public void toPddDetail(Context context, String hurl) {
        String content = hurl;
        try {
            if (AndroidUtils.getVerName(context) >= 4070) {
                String url = URLEncoder.encode(hurl, "UTF-8");
                String localUrl = URLEncoder.encode("pdd1000020003://home/homeMain?goods_id=&goods_type=&goods_type_prop=", "UTF-8");
                content = "pddopen://?appKey=YOUR_PDD_APP_KEY&packageId=com.talvirio.pdk&backUrl=" + localUrl + "&h5Url=" + url;
            }
        } catch (UnsupportedEncodingException e) {
        }
        // NEW_TASK lets the intent start from any Context. The intent is started only when
        // queryIntentActivities finds at least one handler; otherwise a toast replaces
        // startActivity, which would throw ActivityNotFoundException with no handler.
        Intent pIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(content));
        pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(pIntent, 0);
        boolean isIntentSafe = activities.isEmpty() ? false : true;
        if (isIntentSafe) {
            context.startActivity(pIntent);
        } else {
            Toast.makeText(context, "调用客户端发生错误", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Requests a page URL for the given id from /tbtheme and opens it with openTBFirst. The sign
     * is computed over the map returned by BaseMap.getMapAll and then put into that same map, so
     * it covers every other parameter; if signing throws, the request goes out without sign.
     * onClickKnowNew calls this from a new Thread.
     */
    private void getTaoBaoUrl(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params.put("id", id);
        params = BaseMap.getMapAll(params, context);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(context, BaseApplication.getAppurl(), "/tbtheme", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                // A body that is empty or the text null opens nothing and shows nothing.
                if (data != null && !data.isEmpty() && !data.equals("") && !data.equals("null")) {
                    ShortUrlHelper.getInstance().openTBFirst(context, data);
                }
            }

            @Override
            public void onFail(final String msg) {
                // The toast is posted with runOnUiThread so it runs on the main thread, whatever
                // thread delivers onFail.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(msg);
                    }
                });

            }
        });
    }

    /**
     * If the app package checked here is installed, ShortUrlHelper.toJDPager opens the URL.
     * Otherwise WebActivity loads it, passing getSelf_tb_theme_id as tb_theme_id and
     * getTb_theme_id as themeId, unlike the web group in jumpActivity.
     */
    private void openJDUrl(CheckIndexJGBean indexFixedEntrance) {
        boolean hasInstalled = AndroidUtils.checkHasInstalledApp(context, "com.jingdong.app.mall");
        if (hasInstalled) {
            ShortUrlHelper.getInstance().toJDPager(context, indexFixedEntrance.getUrl());
        } else {
            Intent webIntent = new Intent(context, WebActivity.class);
            webIntent.putExtra("url", indexFixedEntrance.getUrl());
            webIntent.putExtra("title", "京东");
            webIntent.putExtra("tb_theme_id", indexFixedEntrance.getSelf_tb_theme_id());
            webIntent.putExtra("themeId", indexFixedEntrance.getTb_theme_id());
            context.startActivity(webIntent);
        }
    }

    //======================================= 团油 ==============================================

    private void getTuanYouUrl(final CheckIndexJGBean indexFixedEntrance) {
        // Building and sending the request runs on the shared normal thread pool; both callbacks
        // log, then switch to the UI thread through runOnUiThread before showing anything or
        // starting activities.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {

            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params = BaseMap.getMapAll(params, context);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                final HttpSenderPlus.HttpCallBack httpCallBack = new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        LwzLogUtil.d(TAG,"getTuanYouUrl()-->onSuccessful(),data: "+data);
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Empty data ends silently. Without coarse location permission the
                                // user gets a toast and a permission request with request code
                                // 200, and this tap opens nothing; the page opens on a later tap
                                // once permission is granted.
                                if (!TextUtils.isEmpty(data)) {
                                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                        ToastUtils.show("请打开定位权限");
                                        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 200);
                                    } else {
                                        Intent intent = new Intent(context, WebActivity.class);
                                        intent.putExtra("url", data);
                                        // isTuanyou flags the page for WebActivity; the entry's
                                        // theme ids are added only when the entry is non-null.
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
                    public void onFail(String msg) {
                        LwzLogUtil.d(TAG,"getTuanYouUrl()-->onFail(),msg: "+msg);

                        // The state is read on the callback thread before posting; only "1" leads
                        // to the bind-phone dialog, and any other failure is only logged.
                        final String state = HttpSenderPlus.getInstance().getState();
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.equals("1", state)) {
                                    TipDialog tipDialog = new TipDialog(context, R.style.custom_dialog2, "需要验证手机号，请先绑定");
                                    tipDialog.setTitle("绑定手机号");
                                    tipDialog.setTuanYou(true);
                                    // Confirming opens BindPhoneActivity with the stored nick_name
                                    // and bind_type "0", using the to_right/to_left transition.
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
                };
                HttpSenderPlus.getInstance().doPost(context, BaseApplication.getAppurl(), "/tuanyou/index", params, httpCallBack);
            }
        });

    }

    /**
     * Runs when the dialog is confirmed: it mirrors jumpActivity type by type, then dismisses the
     * dialog. Three types differ. Type 9 uses ShortUrlHelper.toPddDetail. Type 4 fetches its URL
     * through getTaoBaoUrl instead of appending relation_id. Type 17 uses the entry's own URL
     * instead of calling getTuanYouUrl.
     */
    private void onClickKnowNew(CheckIndexJGBean indexFixedEntrance) {
        if (dialog != null) {
            if (indexFixedEntrance.getType().equals("0") || indexFixedEntrance.getType().equals("8") || indexFixedEntrance.getType().equals("10") || indexFixedEntrance.getType().equals("11") || indexFixedEntrance.getType().equals("12")) {
                Intent webIntent = new Intent(context, WebActivity.class);
                webIntent.putExtra("url", indexFixedEntrance.getUrl());
                webIntent.putExtra("title", "");
                webIntent.putExtra("themeId", indexFixedEntrance.getTheme_id());
                webIntent.putExtra("tb_theme_id", indexFixedEntrance.getTheme_id());
                if (indexFixedEntrance.getType().equals("8")) {
                    if ("1".equals(indexFixedEntrance.getTheme_type())) {
                        webIntent.putExtra("theme_type", "0");
                    } else if ("2".equals(indexFixedEntrance.getTheme_type())) {
                        webIntent.putExtra("theme_type", "1");
                    } else
                        webIntent.putExtra("theme_type", "2");
                }
                context.startActivity(webIntent);
            } else if (indexFixedEntrance.getType().equals("9")) {
                ShortUrlHelper.getInstance().toPddDetail(context, indexFixedEntrance.getUrl());
            } else if (indexFixedEntrance.getType().equals("4")) {
                String relationId = SharedPfUtils.getData(context, "relation_id", "");//淘宝id
                String data = SharedPfUtils.getData(context, "auth_url", "");
                // Type 4 proceeds only when relation_id is non-empty and contains no hyphen;
                // otherwise the dialog is just dismissed. getTaoBaoUrl runs on a new Thread, and
                // the dialog is dismissed without waiting for the request.
                if (!"".equals(relationId) && !relationId.contains("-")) {
                    new Thread() {
                        @Override
                        public void run() {
                            getTaoBaoUrl(indexFixedEntrance.getTb_theme_id());
                        }
                    }.start();
                }
            } else if (indexFixedEntrance.getType().equals("5")) {
                Intent webIntent = new Intent(context, WebActivity.class);
                webIntent.putExtra("url", indexFixedEntrance.getUrl());
                webIntent.putExtra("title", "");
                webIntent.putExtra("themeId", indexFixedEntrance.getTheme_id());
                webIntent.putExtra("tb_theme_id", indexFixedEntrance.getTheme_id());
                context.startActivity(webIntent);
            } else if (indexFixedEntrance.getType().equals("1")) {
                Intent it = new Intent(context, TbPdd2Activity.class);
                it.putExtra("intoType", "1");
                context.startActivity(it);
            } else if (indexFixedEntrance.getType().equals("2")) {
                Intent it = new Intent(context, TbPdd2Activity.class);
                it.putExtra("intoType", "0");
                context.startActivity(it);
            } else if (indexFixedEntrance.getType().equals("14")) {
                Intent it = new Intent(context, SelfMallRootActivity.class);
                context.startActivity(it);
            } else if (indexFixedEntrance.getType().equals("3")) {
                Intent it = new Intent(context, TbPdd2Activity.class);
                it.putExtra("intoType", "3");
                context.startActivity(it);
            } else if (indexFixedEntrance.getType().equals("13")) {
                Intent it = new Intent(context, HomeGoodsCollectionActivity.class);
                it.putExtra("type", indexFixedEntrance.getType());
                it.putExtra("id", indexFixedEntrance.getId());
                it.putExtra("title", "京粉频道");
                context.startActivity(it);
            } else if (indexFixedEntrance.getType().equals("6")) {
                openJDUrl(indexFixedEntrance);
            } else if (indexFixedEntrance.getType().equals("17")) {
                // An empty URL sends the user to bind a phone and returns before dismiss, leaving
                // the dialog open; otherwise the stored mobile is appended as-is to the end of the
                // URL.
                if (TextUtils.isEmpty(indexFixedEntrance.getUrl())) {
                    Intent bindIntent = new Intent(context, BindPhoneActivity.class);
                    bindIntent.putExtra("nick_name", SharedPfUtils.getData(context, "nick_name", ""));
                    bindIntent.putExtra("bind_type", "0");
                    context.startActivity(bindIntent);
                    context.overridePendingTransition(R.anim.to_right, R.anim.to_left);
                    return;
                } else {
                    Intent webIntent = new Intent(context, WebActivity.class);
                    webIntent.putExtra("url", indexFixedEntrance.getUrl() + SharedPfUtils.getData(context, "mobile", ""));
                    webIntent.putExtra("title", "");
                    webIntent.putExtra("tb_theme_id", indexFixedEntrance.getSelf_tb_theme_id());
                    webIntent.putExtra("themeId", indexFixedEntrance.getTb_theme_id());
                    context.startActivity(webIntent);
                }
            }
            // Reached for every type except the empty-URL case of 17, including types that no
            // branch matches.
            dialog.dismiss();
        }
    }

    /**
     * Holds the three views of home_fixed_entrance_v2 (tab strip, group pager and indicator row);
     * they are looked up once per inflate and reused on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        RecyclerView rv_tab;
        ViewPager vp_menu;
        RecyclerView rv_indicator;

        public MyViewHolder(View itemView) {
            super(itemView);

            rv_tab = itemView.findViewById(R.id.rv_tab);
            vp_menu = itemView.findViewById(R.id.vp_menu);
            rv_indicator = itemView.findViewById(R.id.rv_indicator);

        }
    }
}
