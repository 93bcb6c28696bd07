/*
 * Looks up the views of a goods detail screen by resource id, casts each one to its expected
 * widget type and stores it in the matching field of a GoodsDetails instance, then attaches click
 * handlers. All lookups happen in the two-argument constructor, which the one-argument form
 * reaches by passing the activity window's decor view as the search root. Seventeen views get a
 * DebouncingOnClickListener that forwards the tapped view to target.onViewClicked, and each of
 * those views is also kept in a private field of this class. unbind reverses the work: it nulls
 * every injected field on the target, then detaches and drops those seventeen listeners, and it
 * may run only once per instance.
 */
package com.talvirio.pdk.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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
import com.talvirio.pdk.view.MyBanner.MyBanner;
import com.talvirio.pdk.view.MyViewPage2;
import com.talvirio.pdk.view.countdown.MyCountDown1;

/**
 * Implements Unbinder so the owner can keep this object and release the views when the screen is
 * torn down. The only state shared between construction and unbind is target plus the seventeen
 * view fields below.
 */
public class GoodsDetails_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null here as its "already
   * cleared" marker and refuses a second run.
   */
  private GoodsDetails target;

  /**
   * This field and the sixteen like it each hold one clickable view found in the constructor. They
   * exist so unbind can remove the listener later without reading target fields it has already
   * nulled. For iv_liaojieguize no target field keeps the view at all.
   */
  private View view2131820882;

  private View view2131821343;

  private View view2131822880;

  private View view2131822860;

  private View view2131822868;

  private View view2131822872;

  private View view2131822855;

  private View view2131822871;

  private View view2131821337;

  private View view2131822877;

  private View view2131821356;

  private View view2131821357;

  private View view2131822857;

  private View view2131821618;

  private View view2131822804;

  private View view2131822821;

  private View view2131822870;

  /**
   * The decor view is the window's root, so any id in the activity's content layout can be found
   * from it. This constructor must run after the layout has been set; otherwise the first required
   * lookup, ll_back, throws IllegalStateException and no binding is returned.
   */
  @UiThread
  public GoodsDetails_ViewBinding(GoodsDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in declaration order and stops at the first failure. If a required id is missing or has
   * the wrong type, Utils throws IllegalStateException. The constructor then exits with it, and
   * target fields assigned before that point keep their values.
   */
  @UiThread
  public GoodsDetails_ViewBinding(final GoodsDetails target, View source) {
    // The anonymous listeners capture the final parameter target, not this field. For that reason
    // unbind must detach the listeners themselves; nulling this field alone would not stop them
    // from calling onViewClicked.
    this.target = target;

    // view is scratch storage reused for every clickable id. Each one is found with
    // findRequiredView, cast into the target field, copied into the matching private field, and
    // then given a listener.
    View view;
    // The description string only feeds the error message. For example, if ll_back is absent from
    // the layout, the thrown IllegalStateException names field 'mLlBack' and method
    // 'onViewClicked', which points straight at the binding that failed.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    // castView checks the type separately from the lookup. A layout whose ll_back is not a
    // LinearLayout then fails with a message naming field 'mLlBack' instead of a bare
    // ClassCastException.
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    view2131820882 = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous tap's re-enable has
    // run on the main thread. A fast double tap on the back control therefore reaches
    // onViewClicked once. The enabled flag is shared by all such listeners, so taps on two
    // different controls in the same frame also yield one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. All seventeen listeners call this same method, so onViewClicked
        // must tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which does the lookup and the
    // cast in one call. It throws IllegalStateException if either the id is missing or the view is
    // not of the class given as the last argument.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", LinearLayout.class);
    target.mFlViewpager = Utils.findRequiredViewAsType(source, R.id.fl_viewpager, "field 'mFlViewpager'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.red_cat_name = Utils.findRequiredViewAsType(source, R.id.red_cat_name, "field 'red_cat_name'", TextView.class);
    target.mTvYouhuiNumber = Utils.findRequiredViewAsType(source, R.id.tv_youhui_number, "field 'mTvYouhuiNumber'", TextView.class);
    target.mTvDescripe = Utils.findRequiredViewAsType(source, R.id.tv_descripe, "field 'mTvDescripe'", TextView.class);
    target.mTv_buyself = Utils.findRequiredViewAsType(source, R.id.tv_buyself, "field 'mTv_buyself'", TextView.class);
    target.mTv_buyself2 = Utils.findRequiredViewAsType(source, R.id.tv_buyself2, "field 'mTv_buyself2'", TextView.class);
    target.mLlDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'mLlDetails'", LinearLayout.class);
    // tv_getshare and tv_getbuy, just below, both forward to the shared handler, so onViewClicked
    // separates them by the tapped view's id. The type a field receives comes from the class
    // argument passed to castView.
    view = Utils.findRequiredView(source, R.id.tv_getshare, "field 'mTv_getShare' and method 'onViewClicked'");
    target.mTv_getShare = Utils.castView(view, R.id.tv_getshare, "field 'mTv_getShare'", ImageView.class);
    view2131821343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getbuy, "field 'mTv_getBuy' and method 'onViewClicked'");
    target.mTv_getBuy = Utils.castView(view, R.id.tv_getbuy, "field 'mTv_getBuy'", ImageView.class);
    view2131822880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two price fields and the text fields that follow are plain lookups with no listener.
    // unbind only nulls them; there is nothing to detach.
    target.mTv_price_zimai = Utils.findRequiredViewAsType(source, R.id.tv_price_zimai, "field 'mTv_price_zimai'", TextView.class);
    target.mTv_price_zimai1 = Utils.findRequiredViewAsType(source, R.id.tv_price_zimai1, "field 'mTv_price_zimai1'", TextView.class);
    target.tv_shengyu = Utils.findRequiredViewAsType(source, R.id.tv_shengyu, "field 'tv_shengyu'", TextView.class);
    target.tv_tishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tv_tishi'", TextView.class);
    target.tv_goodspf = Utils.findRequiredViewAsType(source, R.id.tv_goodspf, "field 'tv_goodspf'", TextView.class);
    target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
    target.mTvYjbtMoney = Utils.findRequiredViewAsType(source, R.id.tv_yjbt_money, "field 'mTvYjbtMoney'", TextView.class);
    target.mLlHuodong = Utils.findRequiredViewAsType(source, R.id.ll_huodong, "field 'mLlHuodong'", LinearLayout.class);
    target.mLlNoHuodong = Utils.findRequiredViewAsType(source, R.id.ll_no_huodong, "field 'mLlNoHuodong'", LinearLayout.class);
    target.mLlYongJin = Utils.findRequiredViewAsType(source, R.id.ll_yongjin, "field 'mLlYongJin'", LinearLayout.class);
    target.mTvUnits3 = Utils.findRequiredViewAsType(source, R.id.tv_units3, "field 'mTvUnits3'", TextView.class);
    target.mTvUnits5 = Utils.findRequiredViewAsType(source, R.id.tv_units5, "field 'mTvUnits5'", TextView.class);
    target.mTvBuType = Utils.findRequiredViewAsType(source, R.id.tv_bu_type, "field 'mTvBuType'", TextView.class);
    target.mTvIconQhj = Utils.findRequiredViewAsType(source, R.id.tv_icon_qhj, "field 'mTvIconQhj'", TextView.class);
    target.mTvOriginalPriceText = Utils.findRequiredViewAsType(source, R.id.tv_original_price_text, "field 'mTvOriginalPriceText'", TextView.class);
    // mVp must be a MyViewPage2 in the layout and mScrollview, bound further down, a MyScrollView.
    // A plain framework view under either id would fail the cast when this constructor runs.
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", MyViewPage2.class);
    target.mIvSico = Utils.findRequiredViewAsType(source, R.id.iv_sico, "field 'mIvSico'", ImageView.class);
    target.mLlPartOne = Utils.findRequiredViewAsType(source, R.id.ll_part_one, "field 'mLlPartOne'", LinearLayout.class);
    target.mTvBuyself1 = Utils.findRequiredViewAsType(source, R.id.tv_buyself1, "field 'mTvBuyself1'", TextView.class);
    target.mLlDetailImg = Utils.findRequiredViewAsType(source, R.id.ll_detail_img, "field 'mLlDetailImg'", LinearLayout.class);
    target.mLlPartTwo = Utils.findRequiredViewAsType(source, R.id.ll_part_two, "field 'mLlPartTwo'", LinearLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", LinearLayout.class);
    target.mLlTopTab = Utils.findRequiredViewAsType(source, R.id.ll_top_tab, "field 'mLlTopTab'", LinearLayout.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
    // tab_back gets a listener separate from ll_back's. Both reach onViewClicked with different
    // view ids, so each control can be handled or changed on its own.
    view = Utils.findRequiredView(source, R.id.tab_back, "field 'mTabBack' and method 'onViewClicked'");
    target.mTabBack = Utils.castView(view, R.id.tab_back, "field 'mTabBack'", ImageView.class);
    view2131822860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mButton1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'mButton1'", TextView.class);
    target.mButton2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'mButton2'", TextView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", MyScrollView.class);
    // bt_line1 and bt_line2 use findRequiredView with no cast because their fields accept any
    // View. The lookup still throws if either id is missing.
    target.mBtLine1 = Utils.findRequiredView(source, R.id.bt_line1, "field 'mBtLine1'");
    target.mBtLine2 = Utils.findRequiredView(source, R.id.bt_line2, "field 'mBtLine2'");
    target.mLlDetailTitle = Utils.findRequiredViewAsType(source, R.id.ll_detail_title, "field 'mLlDetailTitle'", LinearLayout.class);
    // iv_to_top and, below, ll_try_again are clickable. Each gets its own private field so unbind
    // can detach its listener after mIvToTop and mLlTryAgain on the target have been nulled.
    view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'mIvToTop' and method 'onViewClicked'");
    target.mIvToTop = Utils.castView(view, R.id.iv_to_top, "field 'mIvToTop'", ImageView.class);
    view2131822868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlOneOne = Utils.findRequiredViewAsType(source, R.id.ll_one_one, "field 'mLlOneOne'", LinearLayout.class);
    target.mMessageFragmentTvRetro = Utils.findRequiredViewAsType(source, R.id.message_fragment_tv_retro, "field 'mMessageFragmentTvRetro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_try_again, "field 'mLlTryAgain' and method 'onViewClicked'");
    target.mLlTryAgain = Utils.castView(view, R.id.ll_try_again, "field 'mLlTryAgain'", LinearLayout.class);
    view2131822872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLlNoData, like llYjbtHuodong, llYjbt, llXiajia and rlBack further down, is cast to
    // RelativeLayout. The layout must declare those ids as RelativeLayout for binding to succeed.
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", RelativeLayout.class);
    target.mLlBtButton = Utils.findRequiredViewAsType(source, R.id.ll_bt_button, "field 'mLlBtButton'", LinearLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // iv_borrow is an ImageView with its own click listener. Its taps reach onViewClicked with the
    // iv_borrow id.
    view = Utils.findRequiredView(source, R.id.iv_borrow, "field 'ivBorrow' and method 'onViewClicked'");
    target.ivBorrow = Utils.castView(view, R.id.iv_borrow, "field 'ivBorrow'", ImageView.class);
    view2131822855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQuanTime = Utils.findRequiredViewAsType(source, R.id.tv_quan_time, "field 'tvQuanTime'", TextView.class);
    target.rlQuan = Utils.findRequiredViewAsType(source, R.id.rl_quan, "field 'rlQuan'", RelativeLayout.class);
    target.llShengyu = Utils.findRequiredViewAsType(source, R.id.ll_shengyu, "field 'llShengyu'", LinearLayout.class);
    target.tvHongbao = Utils.findRequiredViewAsType(source, R.id.tv_hongbao, "field 'tvHongbao'", TextView.class);
    target.llHongbao = Utils.findRequiredViewAsType(source, R.id.ll_hongbao, "field 'llHongbao'", LinearLayout.class);
    target.tvTodayDouble = Utils.findRequiredViewAsType(source, R.id.tv_today_double, "field 'tvTodayDouble'", TextView.class);
    target.tvRemainderDouble = Utils.findRequiredViewAsType(source, R.id.tv_remainder_double, "field 'tvRemainderDouble'", TextView.class);
    target.llYjbtHuodong = Utils.findRequiredViewAsType(source, R.id.ll_yjbt_huodong, "field 'llYjbtHuodong'", RelativeLayout.class);
    target.tvSignedOrder = Utils.findRequiredViewAsType(source, R.id.tv_signed_order, "field 'tvSignedOrder'", TextView.class);
    target.ivGoRegister = Utils.findRequiredViewAsType(source, R.id.iv_go_register, "field 'ivGoRegister'", ImageView.class);
    target.tvDingbuMoney = Utils.findRequiredViewAsType(source, R.id.tv_dingbu_money, "field 'tvDingbuMoney'", TextView.class);
    target.llYjbt = Utils.findRequiredViewAsType(source, R.id.ll_yjbt, "field 'llYjbt'", RelativeLayout.class);
    // view_right, view_mid and, later, viewGooddsLine and view_bottom take any View. Like the
    // bt_line fields, they are found but never cast.
    target.view_right = Utils.findRequiredView(source, R.id.view_right, "field 'view_right'");
    target.tvYjMoney = Utils.findRequiredViewAsType(source, R.id.tv_yj_money, "field 'tvYjMoney'", TextView.class);
    target.rlDingbu = Utils.findRequiredViewAsType(source, R.id.rl_dingbu, "field 'rlDingbu'", RelativeLayout.class);
    target.view_mid = Utils.findRequiredView(source, R.id.view_mid, "field 'view_mid'");
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.tvUnitNohuodong = Utils.findRequiredViewAsType(source, R.id.tv_unit_nohuodong, "field 'tvUnitNohuodong'", TextView.class);
    target.tvUnits4 = Utils.findRequiredViewAsType(source, R.id.tv_units4, "field 'tvUnits4'", TextView.class);
    target.tvLimitNum = Utils.findRequiredViewAsType(source, R.id.tv_limit_num, "field 'tvLimitNum'", TextView.class);
    target.tvTimeTodayTomorow = Utils.findRequiredViewAsType(source, R.id.tv_time_today_tomorow, "field 'tvTimeTodayTomorow'", TextView.class);
    target.tvTimeHour = Utils.findRequiredViewAsType(source, R.id.tv_time_hour, "field 'tvTimeHour'", TextView.class);
    target.tvTimeMinute = Utils.findRequiredViewAsType(source, R.id.tv_time_minute, "field 'tvTimeMinute'", TextView.class);
    target.llBuyDate1 = Utils.findRequiredViewAsType(source, R.id.ll_buy_date1, "field 'llBuyDate1'", LinearLayout.class);
    target.llBuyDate2 = Utils.findRequiredViewAsType(source, R.id.ll_buy_date2, "field 'llBuyDate2'", LinearLayout.class);
    target.llTimerLimit = Utils.findRequiredViewAsType(source, R.id.ll_timer_limit, "field 'llTimerLimit'", LinearLayout.class);
    target.llBuyLimit = Utils.findRequiredViewAsType(source, R.id.ll_buy_limit, "field 'llBuyLimit'", LinearLayout.class);
    target.llBuyNormal = Utils.findRequiredViewAsType(source, R.id.ll_buy_normal, "field 'llBuyNormal'", LinearLayout.class);
    // myCountDown must be a MyCountDown1 in the layout. Any other class under my_count_down fails
    // the cast at bind time.
    target.myCountDown = Utils.findRequiredViewAsType(source, R.id.my_count_down, "field 'myCountDown'", MyCountDown1.class);
    target.tvDingLimit = Utils.findRequiredViewAsType(source, R.id.tv_ding_limit, "field 'tvDingLimit'", TextView.class);
    target.llQiangBg = Utils.findRequiredViewAsType(source, R.id.ll_qiang_bg, "field 'llQiangBg'", LinearLayout.class);
    // ll_no_data_back is a second clickable control alongside ll_try_again. The handler tells the
    // two apart by id.
    view = Utils.findRequiredView(source, R.id.ll_no_data_back, "field 'llNoDataBack' and method 'onViewClicked'");
    target.llNoDataBack = Utils.castView(view, R.id.ll_no_data_back, "field 'llNoDataBack'", LinearLayout.class);
    view2131822871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'ivShoucang'", ImageView.class);
    // The click is attached to the ll_shoucang container, while ivShoucang, bound just above, has
    // no listener. A tap on the icon therefore reaches onViewClicked only if the icon itself does
    // not consume the touch.
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "field 'llShoucang' and method 'onViewClicked'");
    target.llShoucang = Utils.castView(view, R.id.ll_shoucang, "field 'llShoucang'", LinearLayout.class);
    view2131821337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvActMoney = Utils.findRequiredViewAsType(source, R.id.tv_act_money, "field 'tvActMoney'", TextView.class);
    target.llCjhyAct = Utils.findRequiredViewAsType(source, R.id.ll_cjhy_act, "field 'llCjhyAct'", LinearLayout.class);
    target.llXiajiaBack = Utils.findRequiredViewAsType(source, R.id.ll_xiajia_back, "field 'llXiajiaBack'", LinearLayout.class);
    // ll_know is clickable while llXiajia and llXiajiaBack around it are plain lookups.
    view = Utils.findRequiredView(source, R.id.ll_know, "field 'llKnow' and method 'onViewClicked'");
    target.llKnow = Utils.castView(view, R.id.ll_know, "field 'llKnow'", LinearLayout.class);
    view2131822877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llXiajia = Utils.findRequiredViewAsType(source, R.id.ll_xiajia, "field 'llXiajia'", RelativeLayout.class);
    target.llTuijianDesc = Utils.findRequiredViewAsType(source, R.id.ll_tuijian_desc, "field 'llTuijianDesc'", LinearLayout.class);
    target.tvXiajiaDesc = Utils.findRequiredViewAsType(source, R.id.tv_xiajia_desc, "field 'tvXiajiaDesc'", TextView.class);
    target.tvNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_number1, "field 'tvNumber1'", TextView.class);
    // iv_begin_play and iv_zhuanfa, just below, each get a debounced listener. A tap on one
    // followed in the same frame by a tap on the other delivers only the first.
    view = Utils.findRequiredView(source, R.id.iv_begin_play, "field 'ivBeginPlay' and method 'onViewClicked'");
    target.ivBeginPlay = Utils.castView(view, R.id.iv_begin_play, "field 'ivBeginPlay'", ImageView.class);
    view2131821356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zhuanfa, "field 'iv_zhuanfa' and method 'onViewClicked'");
    target.iv_zhuanfa = Utils.castView(view, R.id.iv_zhuanfa, "field 'iv_zhuanfa'", ImageView.class);
    view2131821357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    // ll_download carries the click, while ivDownload, bound later, is a plain lookup with no
    // listener of its own.
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onViewClicked'");
    target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    view2131822857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // The type comes from the class argument, so ivPlay must be declared as LinearLayout in the
    // layout for this cast to pass.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", LinearLayout.class);
    view2131821618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // banner must be a MyBanner in the layout.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MyBanner.class);
    // ll_go_sign is clickable and forwards the tapped view to onViewClicked like the others.
    view = Utils.findRequiredView(source, R.id.ll_go_sign, "field 'llGoSign' and method 'onViewClicked'");
    target.llGoSign = Utils.castView(view, R.id.ll_go_sign, "field 'llGoSign'", LinearLayout.class);
    view2131822804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSico2 = Utils.findRequiredViewAsType(source, R.id.iv_sico2, "field 'ivSico2'", ImageView.class);
    target.ivZico2 = Utils.findRequiredViewAsType(source, R.id.iv_zico2, "field 'ivZico2'", ImageView.class);
    target.ivZico3 = Utils.findRequiredViewAsType(source, R.id.iv_zico3, "field 'ivZico3'", ImageView.class);
    target.tvShareNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_share_number1, "field 'tvShareNumber1'", TextView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.rlYouhuiq = Utils.findRequiredViewAsType(source, R.id.rl_youhuiq, "field 'rlYouhuiq'", RelativeLayout.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    // The description uses the field name ivLingqu while the id is ll_lingqu. An error at this
    // point names 'ivLingqu' and the ll_lingqu id.
    view = Utils.findRequiredView(source, R.id.ll_lingqu, "field 'ivLingqu' and method 'onViewClicked'");
    target.ivLingqu = Utils.castView(view, R.id.ll_lingqu, "field 'ivLingqu'", LinearLayout.class);
    view2131822821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // marqueeView must be a MarqueeView from the com.gongwen.marqueen package; any other class
    // under that id fails the cast.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.flOut = Utils.findRequiredViewAsType(source, R.id.fl_out, "field 'flOut'", FrameLayout.class);
    target.tvJddescripe = Utils.findRequiredViewAsType(source, R.id.tv_jddescripe, "field 'tvJddescripe'", TextView.class);
    target.llJdtuijianDesc = Utils.findRequiredViewAsType(source, R.id.ll_jdtuijian_desc, "field 'llJdtuijianDesc'", LinearLayout.class);
    target.viewGooddsLine = Utils.findRequiredView(source, R.id.view_goodds_line, "field 'viewGooddsLine'");
    target.llOneOneTop = Utils.findRequiredViewAsType(source, R.id.ll_one_one_top, "field 'llOneOneTop'", LinearLayout.class);
    target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
    // The ConstraintLayout, RecyclerView and HorizontalScrollView casts use the classes imported
    // above. The layout must declare these ids with those same classes for the casts to succeed.
    target.cl_pdd_bijia_flag = Utils.findRequiredViewAsType(source, R.id.cl_pdd_bijia_flag, "field 'cl_pdd_bijia_flag'", ConstraintLayout.class);
    target.rvTuijian = Utils.findRequiredViewAsType(source, R.id.rv_tuijian, "field 'rvTuijian'", RecyclerView.class);
    target.ll_tuijian = Utils.findRequiredViewAsType(source, R.id.ll_tuijian, "field 'll_tuijian'", LinearLayout.class);
    target.sv_tuwen = Utils.findRequiredViewAsType(source, R.id.sv_tuwen, "field 'sv_tuwen'", HorizontalScrollView.class);
    target.ll_tuwen = Utils.findRequiredViewAsType(source, R.id.ll_tuwen, "field 'll_tuwen'", LinearLayout.class);
    // iv_liaojieguize is looked up only for its click; no target field receives it. view2131822870
    // is therefore the only reference this class keeps, and unbind needs it to remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_liaojieguize, "method 'onViewClicked'");
    view2131822870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before it is nulled so the rest of the method can still reach
    // the activity.
    GoodsDetails target = this.target;
    // A second call finds target null and throws. Callers must unbind exactly once; after that
    // this object can no longer be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the injected fields lets the views be collected while the activity object itself may
    // live on. Any later use of these fields then fails with NullPointerException instead of
    // touching a detached view.
    target.mLlBack = null;
    target.mIvImage = null;
    target.mFlViewpager = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.red_cat_name = null;
    target.mTvYouhuiNumber = null;
    target.mTvDescripe = null;
    target.mTv_buyself = null;
    target.mTv_buyself2 = null;
    target.mLlDetails = null;
    target.mTv_getShare = null;
    target.mTv_getBuy = null;
    target.mTv_price_zimai = null;
    target.mTv_price_zimai1 = null;
    target.tv_shengyu = null;
    target.tv_tishi = null;
    target.tv_goodspf = null;
    target.mTvOriginalPrice = null;
    target.mTvYjbtMoney = null;
    target.mLlHuodong = null;
    target.mLlNoHuodong = null;
    target.mLlYongJin = null;
    target.mTvUnits3 = null;
    target.mTvUnits5 = null;
    target.mTvBuType = null;
    target.mTvIconQhj = null;
    target.mTvOriginalPriceText = null;
    target.mVp = null;
    target.mIvSico = null;
    target.mLlPartOne = null;
    target.mTvBuyself1 = null;
    target.mLlDetailImg = null;
    target.mLlPartTwo = null;
    target.mRadioGroup = null;
    target.mLlTopTab = null;
    target.mIvType = null;
    target.mTabBack = null;
    target.mButton1 = null;
    target.mButton2 = null;
    target.mScrollview = null;
    target.mBtLine1 = null;
    target.mBtLine2 = null;
    target.mLlDetailTitle = null;
    target.mIvToTop = null;
    target.mLlOneOne = null;
    target.mMessageFragmentTvRetro = null;
    target.mLlTryAgain = null;
    target.mLlNoData = null;
    target.mLlBtButton = null;
    target.tvShopName = null;
    target.ivBorrow = null;
    target.tvQuanTime = null;
    target.rlQuan = null;
    target.llShengyu = null;
    target.tvHongbao = null;
    target.llHongbao = null;
    target.tvTodayDouble = null;
    target.tvRemainderDouble = null;
    target.llYjbtHuodong = null;
    target.tvSignedOrder = null;
    target.ivGoRegister = null;
    target.tvDingbuMoney = null;
    target.llYjbt = null;
    target.view_right = null;
    target.tvYjMoney = null;
    target.rlDingbu = null;
    target.view_mid = null;
    target.llSign = null;
    target.tvUnitNohuodong = null;
    target.tvUnits4 = null;
    target.tvLimitNum = null;
    target.tvTimeTodayTomorow = null;
    target.tvTimeHour = null;
    target.tvTimeMinute = null;
    target.llBuyDate1 = null;
    target.llBuyDate2 = null;
    target.llTimerLimit = null;
    target.llBuyLimit = null;
    target.llBuyNormal = null;
    target.myCountDown = null;
    target.tvDingLimit = null;
    target.llQiangBg = null;
    target.llNoDataBack = null;
    target.ivShoucang = null;
    target.llShoucang = null;
    target.tvActMoney = null;
    target.llCjhyAct = null;
    target.llXiajiaBack = null;
    target.llKnow = null;
    target.llXiajia = null;
    target.llTuijianDesc = null;
    target.tvXiajiaDesc = null;
    target.tvNumber1 = null;
    target.ivBeginPlay = null;
    target.iv_zhuanfa = null;
    target.ivVideo = null;
    target.ivPic = null;
    target.llTwo = null;
    target.llDownload = null;
    target.rlBack = null;
    target.ivPlay = null;
    target.banner = null;
    target.llGoSign = null;
    target.ivSico2 = null;
    target.ivZico2 = null;
    target.ivZico3 = null;
    target.tvShareNumber1 = null;
    target.ivDownload = null;
    target.rlYouhuiq = null;
    target.llView = null;
    target.ivLingqu = null;
    target.marqueeView = null;
    target.flOut = null;
    target.tvJddescripe = null;
    target.llJdtuijianDesc = null;
    target.viewGooddsLine = null;
    target.llOneOneTop = null;
    target.view_bottom = null;
    target.cl_pdd_bijia_flag = null;
    target.rvTuijian = null;
    target.ll_tuijian = null;
    target.sv_tuwen = null;
    target.ll_tuwen = null;

    // Listeners are removed through this class's own copies because the target fields above are
    // already null. Removing them stops a late tap from calling onViewClicked on an activity whose
    // view fields are null.
    view2131820882.setOnClickListener(null);
    view2131820882 = null;
    view2131821343.setOnClickListener(null);
    view2131821343 = null;
    view2131822880.setOnClickListener(null);
    view2131822880 = null;
    view2131822860.setOnClickListener(null);
    view2131822860 = null;
    view2131822868.setOnClickListener(null);
    view2131822868 = null;
    view2131822872.setOnClickListener(null);
    view2131822872 = null;
    view2131822855.setOnClickListener(null);
    view2131822855 = null;
    view2131822871.setOnClickListener(null);
    view2131822871 = null;
    view2131821337.setOnClickListener(null);
    view2131821337 = null;
    view2131822877.setOnClickListener(null);
    view2131822877 = null;
    view2131821356.setOnClickListener(null);
    view2131821356 = null;
    view2131821357.setOnClickListener(null);
    view2131821357 = null;
    view2131822857.setOnClickListener(null);
    view2131822857 = null;
    view2131821618.setOnClickListener(null);
    view2131821618 = null;
    view2131822804.setOnClickListener(null);
    view2131822804 = null;
    view2131822821.setOnClickListener(null);
    view2131822821 = null;
    // This is the only place the iv_liaojieguize listener can be removed, since no target field
    // kept that view.
    view2131822870.setOnClickListener(null);
    view2131822870 = null;
  }
}
