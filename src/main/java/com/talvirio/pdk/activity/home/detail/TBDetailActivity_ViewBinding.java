/*
 * Finds the detail screen's views by resource id, stores each one in a field of the target
 * activity, and gives fourteen of them debounced click listeners that all forward to the
 * activity's single onClick method. The one-argument constructor takes the root from the
 * activity's window and hands off to the two-argument constructor, which does every lookup in one
 * pass. Clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind nulls every injected field and listener and may run only once per binding; a
 * second call throws IllegalStateException.
 */
package com.talvirio.pdk.activity.home.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gongwen.marqueen.MarqueeView;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.home.detail.widget.MyScrollView;
import com.talvirio.pdk.view.AutoNewLineLayout;
import com.talvirio.pdk.view.MyBanner.MyBanner;
import com.talvirio.pdk.view.MyViewPage2;
import com.talvirio.pdk.view.countdown.MyCountDown1;

/**
 * Implements butterknife's Unbinder, so the owner can hold this object and call unbind when the
 * views should be released, for example when the activity is destroyed.
 */
public class TBDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set first in the constructor and cleared first in unbind; a null value here means the
     * bindings were already cleared, which is how unbind detects a repeated call.
     */
    private TBDetailActivity target;

    /**
     * Each of these fourteen fields holds one view that got a click listener in the constructor,
     * in the order the listeners were set. Only unbind reads them, to remove the listener and drop
     * the reference. The constructor either assigns all fourteen or throws, so unbind can
     * dereference them without null checks.
     */
    private View view2131820814;
    private View view2131820882;
    private View view2131822860;
    private View view2131822880;
    private View view2131821343;
    private View view2131822868;
    private View view2131822872;
    private View view2131822855;
    private View view2131822804;
    private View view2131822871;
    private View view2131821337;
    private View view2131822857;
    private View view2131821357;
    private View view2131822821;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window hierarchy. The activity's content must already be set when this runs; otherwise the
     * required lookups find nothing and the constructor throws.
     */
    @UiThread
    public TBDetailActivity_ViewBinding(TBDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Does all the binding work. Each lookup is "required": if an id is absent under source, or
     * the view is not of the expected class, the ButterKnife helper throws IllegalStateException,
     * and the description string passed with it names the field so the message points at the
     * broken binding.
     */
    @UiThread
    public TBDetailActivity_ViewBinding(final TBDetailActivity target, View source) {
        // Stored before any lookup so unbind has the activity to clear once construction finishes.
        this.target = target;

        // The ViewPager-like custom class MyViewPage2 is the cast target, so the layout element
        // for this id must be that class or a subclass.
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", MyViewPage2.class);
        // Despite its image-like name, this field is bound as a LinearLayout. If the layout
        // element behind this id is changed to another type, the cast fails at runtime rather than
        // at compile time.
        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", LinearLayout.class);
        target.mTvPriceZimai1 = Utils.findRequiredViewAsType(source, R.id.tv_price_zimai1, "field 'mTvPriceZimai1'", TextView.class);
        target.mLlYongjin = Utils.findRequiredViewAsType(source, R.id.ll_yongjin, "field 'mLlYongjin'", LinearLayout.class);
        target.mFlViewpager = Utils.findRequiredViewAsType(source, R.id.fl_viewpager, "field 'mFlViewpager'", RelativeLayout.class);
        target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
        // Bound as an ImageView even though the id has a tv_ prefix; the Java type here, not the
        // id, must match the layout.
        target.mTvIconQhj = Utils.findRequiredViewAsType(source, R.id.tv_icon_qhj, "field 'mTvIconQhj'", ImageView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvOriginalPriceText = Utils.findRequiredViewAsType(source, R.id.tv_original_price_text, "field 'mTvOriginalPriceText'", TextView.class);
        target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
        target.mTvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'mTvTishi'", TextView.class);
        // Clickable views follow a different pattern from plain ones: find the raw View first,
        // then cast it for the field, keep the uncast reference here for unbind, and attach the
        // listener. The description names both the field and the onClick method, so a missing view
        // is reported against both.
        View view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onClick'");
        target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Kept so unbind can call setOnClickListener(null) on exactly this view later.
        view2131820814 = view;
        // DebouncingOnClickListener drops a further click that arrives before the main thread has
        // re-enabled it after the previous one, so a fast double tap on this title does not call
        // onClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged, which lets one activity method
                // serve all fourteen clickable views. The anonymous listener holds the final
                // target parameter, so the view keeps the activity reachable until unbind removes
                // the listener.
                target.onClick(p0);
            }
        });
        target.mTvYouhuiNumber = Utils.findRequiredViewAsType(source, R.id.tv_youhui_number, "field 'mTvYouhuiNumber'", TextView.class);
        target.mTvQuanTime = Utils.findRequiredViewAsType(source, R.id.tv_quan_time, "field 'mTvQuanTime'", TextView.class);
        target.mIvSico = Utils.findRequiredViewAsType(source, R.id.iv_sico, "field 'mIvSico'", ImageView.class);
        target.mTvBuyself = Utils.findRequiredViewAsType(source, R.id.tv_buyself, "field 'mTvBuyself'", TextView.class);
        target.mLlNoHuodong = Utils.findRequiredViewAsType(source, R.id.ll_no_huodong, "field 'mLlNoHuodong'", LinearLayout.class);
        target.mIvSico2 = Utils.findRequiredViewAsType(source, R.id.iv_sico2, "field 'mIvSico2'", ImageView.class);
        target.mTvBuyself2 = Utils.findRequiredViewAsType(source, R.id.tv_buyself2, "field 'mTvBuyself2'", TextView.class);
        target.mTvUnits3 = Utils.findRequiredViewAsType(source, R.id.tv_units3, "field 'mTvUnits3'", TextView.class);
        target.mTvUnits4 = Utils.findRequiredViewAsType(source, R.id.tv_units4, "field 'mTvUnits4'", TextView.class);
        target.mTvUnits5 = Utils.findRequiredViewAsType(source, R.id.tv_units5, "field 'mTvUnits5'", TextView.class);
        target.mTvBuType = Utils.findRequiredViewAsType(source, R.id.tv_bu_type, "field 'mTvBuType'", TextView.class);
        target.mLlHuodong = Utils.findRequiredViewAsType(source, R.id.ll_huodong, "field 'mLlHuodong'", LinearLayout.class);
        target.mLlPartOne = Utils.findRequiredViewAsType(source, R.id.ll_part_one, "field 'mLlPartOne'", LinearLayout.class);
        target.mTvShareNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_share_number1, "field 'mTvShareNumber1'", TextView.class);
        target.mTvBuyself1 = Utils.findRequiredViewAsType(source, R.id.tv_buyself1, "field 'mTvBuyself1'", TextView.class);
        target.mLlDetailTitle = Utils.findRequiredViewAsType(source, R.id.ll_detail_title, "field 'mLlDetailTitle'", LinearLayout.class);
        target.mLlDetailImg = Utils.findRequiredViewAsType(source, R.id.ll_detail_img, "field 'mLlDetailImg'", LinearLayout.class);
        target.mLlPartTwo = Utils.findRequiredViewAsType(source, R.id.ll_part_two, "field 'mLlPartTwo'", LinearLayout.class);
        target.mLlDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'mLlDetails'", LinearLayout.class);
        // Bound as the custom MyScrollView class; the layout must declare that class, not a plain
        // ScrollView, or the cast fails.
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", MyScrollView.class);
        // The local variable view is reused for every clickable view, so each one is saved into
        // its own field straight after the lookup, before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onClick'");
        target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
        view2131820882 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Second back control, at the top tab, wired to the same onClick as the other back
        // control; both reach the activity through the one handler.
        view = Utils.findRequiredView(source, R.id.tab_back, "field 'mTabBack' and method 'onClick'");
        target.mTabBack = Utils.castView(view, R.id.tab_back, "field 'mTabBack'", ImageView.class);
        view2131822860 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mButton1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'mButton1'", LinearLayout.class);
        // Plain View lookup with no cast, so any element type works for this divider-like id; the
        // same applies to the other line view below.
        target.mBtLine1 = Utils.findRequiredView(source, R.id.bt_line1, "field 'mBtLine1'");
        target.mButton2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'mButton2'", LinearLayout.class);
        target.mBtLine2 = Utils.findRequiredView(source, R.id.bt_line2, "field 'mBtLine2'");
        // Bound as a LinearLayout, not a RadioGroup, so only LinearLayout methods are available
        // through this field.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", LinearLayout.class);
        target.mLlTopTab = Utils.findRequiredViewAsType(source, R.id.ll_top_tab, "field 'mLlTopTab'", LinearLayout.class);
        target.mTvPriceZimai = Utils.findRequiredViewAsType(source, R.id.tv_price_zimai, "field 'mTvPriceZimai'", TextView.class);
        // A buy control bound as an ImageView despite its tv_ id prefix; its clicks reach onClick
        // through the same debounced path.
        view = Utils.findRequiredView(source, R.id.tv_getbuy, "field 'mTvGetbuy' and method 'onClick'");
        target.mTvGetbuy = Utils.castView(view, R.id.tv_getbuy, "field 'mTvGetbuy'", ImageView.class);
        view2131822880 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Share control, cast to ImageView and wired to onClick like the buy control above it.
        view = Utils.findRequiredView(source, R.id.tv_getshare, "field 'mTvGetshare' and method 'onClick'");
        target.mTvGetshare = Utils.castView(view, R.id.tv_getshare, "field 'mTvGetshare'", ImageView.class);
        view2131821343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Scroll-to-top control; its listener only forwards the click, so any scrolling happens
        // inside the activity's onClick.
        view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'mIvToTop' and method 'onClick'");
        target.mIvToTop = Utils.castView(view, R.id.iv_to_top, "field 'mIvToTop'", ImageView.class);
        view2131822868 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlTwoButton = Utils.findRequiredViewAsType(source, R.id.ll_two_button, "field 'mLlTwoButton'", LinearLayout.class);
        target.mMessageFragmentTvRetro = Utils.findRequiredViewAsType(source, R.id.message_fragment_tv_retro, "field 'mMessageFragmentTvRetro'", TextView.class);
        // Retry control on the no-data view; like every other clickable view here it reaches
        // onClick, so onClick must tell retries apart from the other clicks by the view it
        // receives.
        view = Utils.findRequiredView(source, R.id.ll_try_again, "field 'mLlTryAgain' and method 'onClick'");
        target.mLlTryAgain = Utils.castView(view, R.id.ll_try_again, "field 'mLlTryAgain'", LinearLayout.class);
        view2131822872 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The no-data container is a RelativeLayout, so the cast requires that exact class or a
        // subclass in the layout.
        target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", RelativeLayout.class);
        // Field names switch from the m prefix to a plain prefix here, but binding works the same
        // way: the field name in the description string is used only in error messages.
        view = Utils.findRequiredView(source, R.id.iv_borrow, "field 'ivBorrow' and method 'onClick'");
        target.ivBorrow = Utils.castView(view, R.id.iv_borrow, "field 'ivBorrow'", ImageView.class);
        view2131822855 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_number1, "field 'tvNumber1'", TextView.class);
        target.tvHongbao = Utils.findRequiredViewAsType(source, R.id.tv_hongbao, "field 'tvHongbao'", TextView.class);
        target.llHongbao = Utils.findRequiredViewAsType(source, R.id.ll_hongbao, "field 'llHongbao'", LinearLayout.class);
        target.tvYjMoney = Utils.findRequiredViewAsType(source, R.id.tv_yj_money, "field 'tvYjMoney'", TextView.class);
        target.tvTodayDouble = Utils.findRequiredViewAsType(source, R.id.tv_today_double, "field 'tvTodayDouble'", TextView.class);
        target.tvRemainderDouble = Utils.findRequiredViewAsType(source, R.id.tv_remainder_double, "field 'tvRemainderDouble'", TextView.class);
        target.llYjbtHuodong = Utils.findRequiredViewAsType(source, R.id.ll_yjbt_huodong, "field 'llYjbtHuodong'", RelativeLayout.class);
        target.tvSignedOrder = Utils.findRequiredViewAsType(source, R.id.tv_signed_order, "field 'tvSignedOrder'", TextView.class);
        target.ivGoRegister = Utils.findRequiredViewAsType(source, R.id.iv_go_register, "field 'ivGoRegister'", ImageView.class);
        // Only the container is clickable; the neighbouring sign views bound as plain fields get
        // no listener, so taps reach onClick only when they land on this LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_go_sign, "field 'llGoSign' and method 'onClick'");
        target.llGoSign = Utils.castView(view, R.id.ll_go_sign, "field 'llGoSign'", LinearLayout.class);
        view2131822804 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
        target.tvUnitNohuodong = Utils.findRequiredViewAsType(source, R.id.tv_unit_nohuodong, "field 'tvUnitNohuodong'", TextView.class);
        target.tvDingbuMoney = Utils.findRequiredViewAsType(source, R.id.tv_dingbu_money, "field 'tvDingbuMoney'", TextView.class);
        target.rlDingbu = Utils.findRequiredViewAsType(source, R.id.rl_dingbu, "field 'rlDingbu'", RelativeLayout.class);
        target.tvYjbtMoney = Utils.findRequiredViewAsType(source, R.id.tv_yjbt_money, "field 'tvYjbtMoney'", TextView.class);
        target.llYjbt = Utils.findRequiredViewAsType(source, R.id.ll_yjbt, "field 'llYjbt'", RelativeLayout.class);
        target.tvLimitNum = Utils.findRequiredViewAsType(source, R.id.tv_limit_num, "field 'tvLimitNum'", TextView.class);
        target.llQiangBg = Utils.findRequiredViewAsType(source, R.id.ll_qiang_bg, "field 'llQiangBg'", LinearLayout.class);
        target.tvTimeTodayTomorow = Utils.findRequiredViewAsType(source, R.id.tv_time_today_tomorow, "field 'tvTimeTodayTomorow'", TextView.class);
        target.tvTimeHour = Utils.findRequiredViewAsType(source, R.id.tv_time_hour, "field 'tvTimeHour'", TextView.class);
        target.tvTimeMinute = Utils.findRequiredViewAsType(source, R.id.tv_time_minute, "field 'tvTimeMinute'", TextView.class);
        target.llBuyDate1 = Utils.findRequiredViewAsType(source, R.id.ll_buy_date1, "field 'llBuyDate1'", LinearLayout.class);
        // Countdown widget bound as the custom MyCountDown1 class; changing the layout to a
        // different countdown class would break this cast.
        target.myCountDown = Utils.findRequiredViewAsType(source, R.id.my_count_down, "field 'myCountDown'", MyCountDown1.class);
        target.llBuyDate2 = Utils.findRequiredViewAsType(source, R.id.ll_buy_date2, "field 'llBuyDate2'", LinearLayout.class);
        target.llTimerLimit = Utils.findRequiredViewAsType(source, R.id.ll_timer_limit, "field 'llTimerLimit'", LinearLayout.class);
        target.llBuyLimit = Utils.findRequiredViewAsType(source, R.id.ll_buy_limit, "field 'llBuyLimit'", LinearLayout.class);
        target.llBuyNormal = Utils.findRequiredViewAsType(source, R.id.ll_buy_normal, "field 'llBuyNormal'", LinearLayout.class);
        target.tvDingLimit = Utils.findRequiredViewAsType(source, R.id.tv_ding_limit, "field 'tvDingLimit'", TextView.class);
        // Back control on the no-data view, separate from the main back control, with its own
        // listener and its own field for unbind.
        view = Utils.findRequiredView(source, R.id.ll_no_data_back, "field 'mLlNoDataBack' and method 'onClick'");
        target.mLlNoDataBack = Utils.castView(view, R.id.ll_no_data_back, "field 'mLlNoDataBack'", LinearLayout.class);
        view2131822871 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDuoDuo = Utils.findRequiredViewAsType(source, R.id.tv_duo_duo, "field 'tvDuoDuo'", TextView.class);
        target.llDuoDuo = Utils.findRequiredViewAsType(source, R.id.ll_duo_duo, "field 'llDuoDuo'", LinearLayout.class);
        target.tvActMoney = Utils.findRequiredViewAsType(source, R.id.tv_act_money, "field 'tvActMoney'", TextView.class);
        target.llCjhyAct = Utils.findRequiredViewAsType(source, R.id.ll_cjhy_act, "field 'llCjhyAct'", LinearLayout.class);
        // The icon itself gets no listener; clicks are taken by the surrounding container bound
        // next.
        target.ivShoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'ivShoucang'", ImageView.class);
        // Container that receives clicks for the icon above; onClick gets this LinearLayout, not
        // the ImageView, as its argument.
        view = Utils.findRequiredView(source, R.id.ll_shoucang, "field 'llShoucang' and method 'onClick'");
        target.llShoucang = Utils.castView(view, R.id.ll_shoucang, "field 'llShoucang'", LinearLayout.class);
        view2131821337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llXiajiaBack = Utils.findRequiredViewAsType(source, R.id.ll_xiajia_back, "field 'llXiajiaBack'", LinearLayout.class);
        target.llKnow = Utils.findRequiredViewAsType(source, R.id.ll_know, "field 'llKnow'", LinearLayout.class);
        target.llXiajia = Utils.findRequiredViewAsType(source, R.id.ll_xiajia, "field 'llXiajia'", RelativeLayout.class);
        // Field name uses underscores unlike its neighbours; the binding only needs the field to
        // exist on the activity with a type that accepts a TextView.
        target.tv_go_finish = Utils.findRequiredViewAsType(source, R.id.tv_go_finish, "field 'tv_go_finish'", TextView.class);
        target.tvXiajiaDesc = Utils.findRequiredViewAsType(source, R.id.tv_xiajia_desc, "field 'tvXiajiaDesc'", TextView.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
        // Clickable container; the download ImageView bound further down has no listener of its
        // own, so clicks arrive here.
        view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onClick'");
        target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
        view2131822857 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MyBanner.class);
        // Bound as a LinearLayout although named like an image; code in the activity that treats
        // it as an ImageView would not compile against this type.
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", LinearLayout.class);
        // Clickable ImageView; like the others, its listener is removed in unbind through the
        // saved field.
        view = Utils.findRequiredView(source, R.id.iv_zhuanfa, "field 'ivZhuanfa' and method 'onClick'");
        target.ivZhuanfa = Utils.castView(view, R.id.iv_zhuanfa, "field 'ivZhuanfa'", ImageView.class);
        view2131821357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_shengyu = Utils.findRequiredViewAsType(source, R.id.tv_shengyu, "field 'tv_shengyu'", TextView.class);
        // Field name and id prefix differ: the field is ivLingqu but the id is ll_lingqu and the
        // cast type is LinearLayout. The description string uses the field name, so failures are
        // reported as ivLingqu.
        view = Utils.findRequiredView(source, R.id.ll_lingqu, "field 'ivLingqu' and method 'onClick'");
        target.ivLingqu = Utils.castView(view, R.id.ll_lingqu, "field 'ivLingqu'", LinearLayout.class);
        view2131822821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlYouhuiq = Utils.findRequiredViewAsType(source, R.id.rl_youhuiq, "field 'rlYouhuiq'", RelativeLayout.class);
        // Bound as the marquee library's MarqueeView, so the layout element must come from that
        // library.
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
        target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
        // Second plain View lookup with no cast, so the element type in the layout is free.
        target.viewGoodsLine = Utils.findRequiredView(source, R.id.view_goods_line, "field 'viewGoodsLine'");
        target.ivPrice11 = Utils.findRequiredViewAsType(source, R.id.iv_price_11, "field 'ivPrice11'", LinearLayout.class);
        target.rlQuanSold = Utils.findRequiredViewAsType(source, R.id.rl_quan_sold, "field 'rlQuanSold'", RelativeLayout.class);
        target.llShengyu = Utils.findRequiredViewAsType(source, R.id.ll_shengyu, "field 'llShengyu'", LinearLayout.class);
        target.rlQuan = Utils.findRequiredViewAsType(source, R.id.rl_quan, "field 'rlQuan'", RelativeLayout.class);
        target.tvYushouTip = Utils.findRequiredViewAsType(source, R.id.tv_yushou_tip, "field 'tvYushouTip'", TextView.class);
        target.ivZico2 = Utils.findRequiredViewAsType(source, R.id.iv_zico2, "field 'ivZico2'", ImageView.class);
        target.ivZico3 = Utils.findRequiredViewAsType(source, R.id.iv_zico3, "field 'ivZico3'", ImageView.class);
        target.llTuijian = Utils.findRequiredViewAsType(source, R.id.ll_tuijian, "field 'llTuijian'", LinearLayout.class);
        target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
        target.ivBuyHead = Utils.findRequiredViewAsType(source, R.id.iv_buy_head, "field 'ivBuyHead'", ImageView.class);
        // Last binding; the custom AutoNewLineLayout type must match the layout, and if any lookup
        // above threw, none of the later fields were assigned.
        target.all_dingjin = Utils.findRequiredViewAsType(source, R.id.all_dingjin, "field 'all_dingjin'", AutoNewLineLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first because the field is cleared on the next lines, yet the activity
        // is still needed to null out its view fields.
        TBDetailActivity target = this.target;
        // Guards against a second unbind: after the first call the field is null, so calling again
        // fails instead of running the clearing a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the per-field work, so this binding no longer references the activity
        // even while the fields are being reset.
        this.target = null;

        // Every field the constructor assigned is reset to null, so views are no longer reachable
        // through the activity after unbind. Activity code that runs later, such as a delayed
        // callback, will see null in these fields.
        target.mVp = null;
        target.mIvImage = null;
        target.mTvPriceZimai1 = null;
        target.mLlYongjin = null;
        target.mFlViewpager = null;
        target.mIvType = null;
        target.mTvIconQhj = null;
        target.mTvPrice = null;
        target.mTvOriginalPriceText = null;
        target.mTvOriginalPrice = null;
        target.mTvTishi = null;
        target.mTvTitle = null;
        target.mTvYouhuiNumber = null;
        target.mTvQuanTime = null;
        target.mIvSico = null;
        target.mTvBuyself = null;
        target.mLlNoHuodong = null;
        target.mIvSico2 = null;
        target.mTvBuyself2 = null;
        target.mTvUnits3 = null;
        target.mTvUnits4 = null;
        target.mTvUnits5 = null;
        target.mTvBuType = null;
        target.mLlHuodong = null;
        target.mLlPartOne = null;
        target.mTvShareNumber1 = null;
        target.mTvBuyself1 = null;
        target.mLlDetailTitle = null;
        target.mLlDetailImg = null;
        target.mLlPartTwo = null;
        target.mLlDetails = null;
        target.mScrollview = null;
        target.mLlBack = null;
        target.mTabBack = null;
        target.mButton1 = null;
        target.mBtLine1 = null;
        target.mButton2 = null;
        target.mBtLine2 = null;
        target.mRadioGroup = null;
        target.mLlTopTab = null;
        target.mTvPriceZimai = null;
        target.mTvGetbuy = null;
        target.mTvGetshare = null;
        target.mIvToTop = null;
        target.mLlTwoButton = null;
        target.mMessageFragmentTvRetro = null;
        target.mLlTryAgain = null;
        target.mLlNoData = null;
        target.ivBorrow = null;
        target.tvShopName = null;
        target.tvNumber1 = null;
        target.tvHongbao = null;
        target.llHongbao = null;
        target.tvYjMoney = null;
        target.tvTodayDouble = null;
        target.tvRemainderDouble = null;
        target.llYjbtHuodong = null;
        target.tvSignedOrder = null;
        target.ivGoRegister = null;
        target.llGoSign = null;
        target.llSign = null;
        target.tvUnitNohuodong = null;
        target.tvDingbuMoney = null;
        target.rlDingbu = null;
        target.tvYjbtMoney = null;
        target.llYjbt = null;
        target.tvLimitNum = null;
        target.llQiangBg = null;
        target.tvTimeTodayTomorow = null;
        target.tvTimeHour = null;
        target.tvTimeMinute = null;
        target.llBuyDate1 = null;
        target.myCountDown = null;
        target.llBuyDate2 = null;
        target.llTimerLimit = null;
        target.llBuyLimit = null;
        target.llBuyNormal = null;
        target.tvDingLimit = null;
        target.mLlNoDataBack = null;
        target.tvDuoDuo = null;
        target.llDuoDuo = null;
        target.tvActMoney = null;
        target.llCjhyAct = null;
        target.ivShoucang = null;
        target.llShoucang = null;
        target.llXiajiaBack = null;
        target.llKnow = null;
        target.llXiajia = null;
        target.tv_go_finish = null;
        target.tvXiajiaDesc = null;
        target.ivVideo = null;
        target.ivPic = null;
        target.llTwo = null;
        target.llDownload = null;
        target.rlBack = null;
        target.banner = null;
        target.ivPlay = null;
        target.ivZhuanfa = null;
        target.tv_shengyu = null;
        target.ivLingqu = null;
        target.rlYouhuiq = null;
        target.marqueeView = null;
        target.llView = null;
        target.viewGoodsLine = null;
        target.ivPrice11 = null;
        target.rlQuanSold = null;
        target.llShengyu = null;
        target.rlQuan = null;
        target.tvYushouTip = null;
        target.ivZico2 = null;
        target.ivZico3 = null;
        target.llTuijian = null;
        target.ivDownload = null;
        target.ivBuyHead = null;
        target.all_dingjin = null;

        // Detaching each listener breaks the link from the view to the anonymous listener and
        // through it to the activity. Each pair removes the listener and then drops this object's
        // own reference to the view. The pairs are independent of the field nulling above, so
        // their order relative to it does not matter.
        view2131820814.setOnClickListener(null);
        view2131820814 = null;
        view2131820882.setOnClickListener(null);
        view2131820882 = null;
        view2131822860.setOnClickListener(null);
        view2131822860 = null;
        view2131822880.setOnClickListener(null);
        view2131822880 = null;
        view2131821343.setOnClickListener(null);
        view2131821343 = null;
        view2131822868.setOnClickListener(null);
        view2131822868 = null;
        view2131822872.setOnClickListener(null);
        view2131822872 = null;
        view2131822855.setOnClickListener(null);
        view2131822855 = null;
        view2131822804.setOnClickListener(null);
        view2131822804 = null;
        view2131822871.setOnClickListener(null);
        view2131822871 = null;
        view2131821337.setOnClickListener(null);
        view2131821337 = null;
        view2131822857.setOnClickListener(null);
        view2131822857 = null;
        view2131821357.setOnClickListener(null);
        view2131821357 = null;
        // Last listener removed; after this the binding holds no references to views or to the
        // activity.
        view2131822821.setOnClickListener(null);
        view2131822821 = null;
    }
}
