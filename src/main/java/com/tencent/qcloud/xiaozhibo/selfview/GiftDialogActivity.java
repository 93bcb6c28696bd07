/*
 * Bottom-anchored gift picker dialog that loads the gift list and the user's balances from the
 * live server, lays the gifts out two per column in a horizontally scrolling grid, tracks one
 * chosen gift and passes it to a callback when the confirm button is pressed. onCreate binds the
 * views, builds the paged RecyclerView and its adapter (initRV) before wiring clicks (initClick),
 * then starts reqGiftList, whose success path replaces mList and calls initIcons to build the
 * grid. The selection lives in the chosen flag of each GiftInfo plus mGiftInfo, and grid clicks
 * rebuild the whole grid so only the chosen item is highlighted. isPlayBack and live_type decide
 * which type "2" gifts appear unavailable and which confirms are ignored.
 */
package com.tencent.qcloud.xiaozhibo.selfview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.adapter.GiftAdapter;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.AndroidUtils;
import com.tencent.qcloud.xiaozhibo.common.utils.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.SizeUtils;
import com.tencent.qcloud.xiaozhibo.info.GiftInfo;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * 礼物打赏dialog
 */

public class GiftDialogActivity extends Dialog {
    private Context mContext;
    private ImageView mIv_close;
    private RecyclerView mRecyclerView;
    /**
     * Gift data shared by the RecyclerView adapter (given at construction) and initIcons;
     * reqGiftList replaces this reference with the parsed server list.
     */
    private List<Object> mList = new ArrayList<>();
    private GiftAdapter mGiftAdapter;
    private TextView mBobiNum;
    private TextView mTuiNum;
    /**
     * Gift picked by the last grid or adapter click and passed to onDashang on confirm; it stays
     * null until a pick is made.
     */
    private GiftInfo mGiftInfo;
    private TextView mTv_da_shang;
    private LinearLayout mLl_dashang;
    /**
     * Receiver of the confirm action, set from outside through setOnDaShangInterface; confirm does
     * nothing but show the loading overlay while it is null.
     */
    private onDaShangInterface mOnDaShangInterface;
    /**
     * Page count reported by PagerGridLayoutManager; addPoint creates this many page dots.
     */
    private int total_page = 0;
    /**
     * One-based index of the page currently shown, derived from the zero-based index in
     * onPageSelect.
     */
    private int current_page = 0;
    private LinearLayout mLl_point;
    private int count = 0;
    private RequestOptions option;
    private LoadingDialog loadingDialog;
    private RelativeLayout buy_gift_loading;
    private ProgressBar pb_gift;
    HorizontalScrollView hsv_all;
    LinearLayout ll_all;
    private String title_type;   //0使用一个小礼物  1赠送主播一个小礼物
    /**
     * When true, gifts of type "2" are shown with the playback label and clicks on them in the
     * grid are ignored.
     */
    private boolean isPlayBack = false;
    private String  live_type;
    ImageView im_scrollbar_indicator;
    RelativeLayout r_scrollbar_indicator;

    public GiftDialogActivity(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Only this constructor sets title_type and live_type; the other two leave both null, so
     * onCreate falls to the "赠送主播" title.
     */
    public GiftDialogActivity(@NonNull Context context,int themeResId,String title_type,String live_type) {
        super(context,themeResId);
        mContext = context;
        this.title_type = title_type;
        this.live_type = live_type;
    }

    /**
     * Passes the cancel settings straight to Dialog and, like the one-argument constructor, leaves
     * title_type and live_type unset.
     */
    protected GiftDialogActivity(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public boolean isPlayBack() {
        return isPlayBack;
    }

    public void setPlayBack(boolean playBack) {
        isPlayBack = playBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_layout);
        // The window is adjusted after setContentView so the panel sits at the bottom of the
        // screen, stretched to full width and only as tall as its content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mIv_close = (ImageView) findViewById(R.id.iv_close);
        mIv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_gift);
        mBobiNum = (TextView) findViewById(R.id.tv_bobi_num);
        mTuiNum = (TextView) findViewById(R.id.tv_tuimi_num);
        mTv_da_shang = (TextView) findViewById(R.id.tv_dashang);
        mLl_dashang = (LinearLayout) findViewById(R.id.ll_dashang);
        TextView tv_title = (TextView) findViewById(R.id.tv_title_type);
        buy_gift_loading = (RelativeLayout) findViewById(R.id.buy_gift_loading);
        pb_gift = (ProgressBar) findViewById(R.id.pb_gift);
        pb_gift.setVisibility(View.VISIBLE);
        // Only the exact string "0" selects the "use a gift" title; null or any other value
        // selects the "give the host a gift" title.
        if ("0".equals(title_type)){
            tv_title.setText("使用一个小礼物吧~");
        }else{
            tv_title.setText("赠送主播一个小礼物吧~");
        }
        mLl_point = (LinearLayout) findViewById(R.id.ll_point);
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        hsv_all = (HorizontalScrollView) findViewById(R.id.hsv_all);
        r_scrollbar_indicator = (RelativeLayout) findViewById(R.id.r_scrollbar_indicator);
        im_scrollbar_indicator = (ImageView) findViewById(R.id.im_scrollbar_indicator);
        // The purchase overlay stays hidden until confirm is pressed, while the spinner stays
        // visible until the request returns.
        buy_gift_loading.setVisibility(View.GONE);
        // initRV must run before initClick, because initClick registers its listener on
        // mGiftAdapter, which initRV creates.
        initRV();
        initClick();
        // Shared Glide options for every gift icon: circular crop, with the no_pic image both
        // while loading and on error.
        option = new RequestOptions()
                .circleCrop()
                .placeholder(R.mipmap.no_pic)
                .error(R.mipmap.no_pic);
        // Started last, so every view and the Glide options are ready before the response can call
        // initIcons.
        reqGiftList();
    }


    /**
     * Builds the grid by hand into ll_all: gifts fill each vertical column top to bottom, two rows
     * per column, and columns run left to right inside hsv_all; it is rerun after each selection
     * to redraw the highlight.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initIcons() {
        // Each item is a quarter of the screen wide, so eight gifts (four columns of two) fit
        // without scrolling; the custom scroll indicator only appears above that count.
        if (mList.size()<=8){
            r_scrollbar_indicator.setVisibility(View.GONE);
        }else {
            r_scrollbar_indicator.setVisibility(View.VISIBLE);
        }
        // Clearing first lets repeat calls rebuild the grid instead of appending a second copy.
        if (ll_all != null) {
            ll_all.removeAllViews();
        }
        int row = 2;    //行
        int num = 0;    //总共多少个
        int allW = AndroidUtils.getWidth(mContext); //屏幕宽
        // One layout object is shared by every item: width is a quarter of the screen, and a 10dp
        // top margin separates the two rows.
        final LinearLayout.LayoutParams lpY = new LinearLayout.LayoutParams(allW / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpY.topMargin = UiUtil.dip2px(mContext, 10);
        // Column count is gifts divided by rows, rounded up; for example 5 gifts give ceil(2.5) =
        // 3 columns holding indexes 0-1, 2-3 and 4, so the last column has a single item.
        final double maxX = Math.ceil((double) mList.size() / (double) row);  //总共多少列

        for (int x = 0; x < maxX; x++) {
            //垂直方向的LinearLayout
            LinearLayout layoutY = new LinearLayout(mContext);
            layoutY.setOrientation(LinearLayout.VERTICAL);
            // num runs across columns; the second condition stops the inner loop once every gift
            // has been placed, which leaves the last column short when the count is odd.
            for (int y = 0; y < row && num <= mList.size() - 1; y++, num++) {
                //XML > View
                final RelativeLayout item = (RelativeLayout) View.inflate(mContext, R.layout.gift_item1, null);
                //设置id
                item.setId(num);
                //设置数据
                item.setTag(mList.get(num));
                //设置参数
                item.setLayoutParams(lpY);
                TextView tv_fan_bobi = (TextView) item.findViewById(R.id.tv_fan_bobi);
                TextView tv_gift_name = (TextView) item.findViewById(R.id.tv_gift_name);
                TextView tv_gift_price = (TextView) item.findViewById(R.id.tv_gift_price);
                ImageView iv_gift_pic = (ImageView) item.findViewById(R.id.iv_gift_pic);
                FrameLayout fl_item = (FrameLayout) item.findViewById(R.id.fl_item);
                LinearLayout ll_fan = (LinearLayout) item.findViewById(R.id.ll_fan);
                LinearLayout layout1 = (LinearLayout) item.findViewById(R.id.ll_time_out);
                TextView view1 = (TextView) item.findViewById(R.id.tv_time_out);
                LinearLayout cant_buy = (LinearLayout) item.findViewById(R.id.cant_buy);
                TextView tv_can_type = (TextView) item.findViewById(R.id.tv_type_can);
                // The id is the list index and the tag is the GiftInfo itself; the click handler
                // reads the gift back from the tag.
                final GiftInfo info = (GiftInfo) mList.get(num);
                //防止文字太长
                tv_gift_name.setSingleLine();
                tv_gift_name.setEllipsize(TextUtils.TruncateAt.END);

                // A null name becomes an empty label; a long name is cut to one line with an
                // ellipsis at the end.
                if (((GiftInfo) mList.get(num)).getPresentName() == null) {
                    tv_gift_name.setText("");
                } else {
                    tv_gift_name.setText(((GiftInfo) mList.get(num)).getPresentName());
                }
                // The unavailable overlay applies only to type "2": during playback it reads
                // "回放视频", otherwise when live_type is "1" it reads "私密直播", and in all other cases
                // it is hidden.
                if (isPlayBack() && (info.getPresentType().equals("2"))){
                    tv_can_type.setText("回放视频");
                    cant_buy.setVisibility(View.VISIBLE);
                }else {
                    if (live_type.equals("1") && info.getPresentType().equals("2")){
                        tv_can_type.setText("私密直播");
                        cant_buy.setVisibility(View.VISIBLE);
                    }else {
                        cant_buy.setVisibility(View.GONE);
                    }
                }
                // With no image URL, the local no_pic image is loaded through the same
                // circular-crop options.
                if (((GiftInfo) mList.get(num)).getPresentImages() == null) {
                    Glide.with(mContext).load(R.mipmap.no_pic)
                            .apply(option)
                            .into(iv_gift_pic);
                } else {
                    Glide.with(mContext).load(((GiftInfo) mList.get(num)).getPresentImages())
                            .apply(option)
                            .into(iv_gift_pic);
                }
                // The choosed flag, set by the click handler just before it calls initIcons again,
                // selects the highlighted background.
                if (info.isChoosed()){
                    fl_item.setBackgroundResource(R.drawable.bg_black_5_chhoosed);
                }else {
                    fl_item.setBackgroundResource(R.drawable.bg_black_5);
                }
                // The cashback row shows only for a non-empty value other than "0", for example
                // "返5播币"; the type checks below can still override its visibility.
                if (info.getFan_bobi() != null && !info.getFan_bobi().equals("") && !info.getFan_bobi().equals("0")) {
                    ll_fan.setVisibility(View.VISIBLE);
                    tv_fan_bobi.setText("返" + info.getFan_bobi() + "播币");
                } else {
                    ll_fan.setVisibility(View.GONE);
                }
                // Type "0" is free and shows how many the user owns with the cashback row hidden,
                // type "1" forces the cashback row visible, and types "1" and "2" show the 推米
                // price.
                if ("0".equals(info.getPresentType())) {
                    tv_gift_price.setText("免费 " + info.getHaveNums() + "个");
                    ll_fan.setVisibility(View.GONE);
                } else if ("1".equals(info.getPresentType())) {
                    ll_fan.setVisibility(View.VISIBLE);
                    tv_gift_price.setText(info.getPresentTuimi() + "推米");
                } else if ("2".equals(info.getPresentType())) {
                    tv_gift_price.setText(info.getPresentTuimi() + "推米");
                }
                // Captures the loop index in a final copy so the anonymous listener can use it
                // after num has moved on.
                final int finalNum = num;
                item.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void onClick(View view) {
                        RelativeLayout item = (RelativeLayout) view;
                        // The tapped gift is read from the item's tag and stored in mGiftInfo
                        // before the type check, so a blocked type "2" tap during playback still
                        // changes mGiftInfo.
                        mGiftInfo = (GiftInfo) item.getTag();
                        // The selection change is skipped only when the gift is type "2" and the
                        // dialog is in playback.
                        if (!(mGiftInfo.getPresentType()).equals("2") || !(isPlayBack()) ){
                            // Clears every other chosen flag so that at most one gift is marked.
                            for (int i=0;i<mList.size();i++){
                                if (finalNum == i){
                                    ((GiftInfo)mList.get(finalNum)).setChoosed(true);
                                }else {
                                    ((GiftInfo)mList.get(i)).setChoosed(false);
                                }
                            }
                            // Rebuilds the entire grid so the backgrounds reflect the new flags,
                            // then switches the confirm button to its active style and text.
                            initIcons();
                            mLl_dashang.setBackgroundResource(R.drawable.bg_dashang_sure);
                            mTv_da_shang.setText("确认使用");
                            mTv_da_shang.setTextColor(mContext.getResources().getColor(R.color.white));
                        }
                    }
                });
                layoutY.addView(item);
            }
            //添加
            ll_all.addView(layoutY);
        }
        // The scroll listener is attached only from Lollipop on; on older versions, or when the
        // listener class cannot be loaded, the custom indicator is hidden.
        try {
            if (android.os.Build.VERSION. SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                hsv_all.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Scroll progress is scrollX divided by the scrollable range (content
                        // width minus viewport width), giving 0 at the left edge and 1 at the
                        // right.
                        double pbh = scrollX / ((double) ll_all.getWidth() - hsv_all.getWidth());

                        Log.e("zzp3","pbh： "+pbh);
                        // The indicator moves at most 20dp; for example content 1000px wide in a
                        // 720px viewport, scrolled 140px, gives 0.5 and a 10dp offset.
                        double real_scoll_x = SizeUtils.dp2px(20,mContext) * pbh;
                        im_scrollbar_indicator.setX((float) real_scoll_x);
                    }
                });
            }else{
                im_scrollbar_indicator.setVisibility(View.GONE);
            }
        } catch (NoClassDefFoundError e) {
            im_scrollbar_indicator.setVisibility(View.GONE);
        }

    }


    /**
     * Fetches the gift list on a worker thread, and both callbacks switch to the UI thread before
     * touching views; mContext must be an Activity because it is cast to one for the request and
     * for runOnUiThread.
     */
    private void reqGiftList() {
        // The stored code is read on the calling thread before the worker starts; an empty string
        // is sent if none is saved.
        final String code = mContext.getSharedPreferences("pinpinke", Context.MODE_PRIVATE).getString("code", "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("code", code);
                // BaseMap adds the shared request parameters, and the signature is computed only
                // afterwards so it covers all of them.
                params = BaseMap.getMapAll(params, mContext);

                // If signing throws an encoding error, the request still goes out without a sign
                // parameter.
                try {
                    String sign = HttpConBase.createSign(params);
                    params.put("sign", sign);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Posts to the presentListing path on the live base URL held in string resources.
                HttpSenderPlus.getInstance().doPost((Activity) mContext, mContext.getResources().getString(R.string.url_live), "/live/presentListing", params, new HttpSenderPlus.HttpCallBack() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onSuccessful(final String data) {
                        Log.i("giftttttt", data);
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The spinner is hidden before parsing, so a malformed response
                                // leaves an empty panel with no spinner and no message.
                                pb_gift.setVisibility(View.GONE);
                                try {
                                    // The response must contain presentList, present_bobi and
                                    // present_duoke_tuimi; if any is missing, getString throws,
                                    // the catch only logs it, and mList and the grid are left as
                                    // they were.
                                    final JSONObject j = new JSONObject(data);
                                    final String presentList = j.getString("presentList");
                                    final String present_bobi = j.getString("present_bobi");
                                    final String present_duoke_tuimi = j.getString("present_duoke_tuimi");
                                    mBobiNum.setText("播币：" + present_bobi);
                                    mTuiNum.setText("可用推米：" + present_duoke_tuimi);
                                    // The parsed list replaces mList outright, and initIcons then
                                    // builds the grid from it.
                                    mList = ParseJsonCommon.parseJsonData(presentList, GiftInfo.class);

                                    initIcons();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    // Runs on the request's callback thread and therefore hops to the UI thread
                    // before changing views.
                    @Override
                    public void onFail(final String msg) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the spinner, grid area and page dots are hidden and the
                                // server message is shown.
                                pb_gift.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.GONE);
                                mLl_point.setVisibility(View.GONE);
                                Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
                            }
                        });


                    }
                });
            }
        }).start();

    }

    /**
     * Wires the adapter's item clicks and the confirm button; it relies on mGiftAdapter already
     * existing, so it runs after initRV.
     */
    private void initClick() {
        // Adapter clicks pass the position and the adapter's list; the list is marked so only that
        // position is chosen, then handed back to the adapter.
        mGiftAdapter.setOnItemClickInterface(new GiftAdapter.onItemClickInterface() {
            @Override
            public void onItemClick(int i,List<Object>list) {
                for (int j=0;j<list.size();j++){
                    if (i == j){
                            ((GiftInfo)list.get(i)).setChoosed(true);
                    }else {
                        ((GiftInfo)list.get(j)).setChoosed(false);
                    }
                }
                Log.e("giftchoosed",list.toString());

                mGiftAdapter.setGiftData(list);
                // The adapter's playback flag is set to true on every item click, whatever the
                // dialog's own isPlayBack value.
                mGiftAdapter.setPlayBack(true);
                // The chosen gift is taken from mList at the clicked position, not from the list
                // the adapter passed in.
                mGiftInfo = (GiftInfo) mList.get(i);
                mLl_dashang.setBackgroundResource(R.drawable.bg_dashang_sure);
                mTv_da_shang.setText("确认使用");
                mTv_da_shang.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        });

        mLl_dashang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OtherUtils.isFastClick gates repeated taps, so a tap it reports as too fast is
                // dropped.
                if (!OtherUtils.isFastClick()){
                    // A confirm is ignored when the chosen gift is type "2" and live_type is "1";
                    // with nothing chosen it proceeds and passes a null gift.
                    if (!(mGiftInfo!=null && mGiftInfo.getPresentType().equals("2") && live_type.equals("1"))){
                        // The loading overlay is shown before the callback, and nothing in this
                        // dialog hides it again.
                        buy_gift_loading.setVisibility(View.VISIBLE);
                        if (mOnDaShangInterface != null) {
                            mOnDaShangInterface.onDashang(mGiftInfo);
                        }
                    }
                }
            }
        });
    }

    /**
     * Only the last interface set is kept; pass it before the user can press confirm.
     */
    public void setOnDaShangInterface(onDaShangInterface onDaShangInterface) {
        this.mOnDaShangInterface = onDaShangInterface;
    }

    /**
     * Sets up a horizontal paged grid of 2 rows by 4 columns backed by mList, with a snap helper
     * so a swipe settles on whole pages and a listener that keeps the page dots in step.
     */
    private void initRV() {
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(
                2, 4, PagerGridLayoutManager.HORIZONTAL);
        layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
                Log.e("TAG", "总页数 = " + pageSize);
                // The page count is stored before addPoint, which reads total_page to decide how
                // many dots to add.
                total_page = pageSize;
                addPoint();
            }

            @Override
            public void onPageSelect(int pageIndex) {
                Log.e("TAG", "选中页码 = " + pageIndex);
                // pageIndex is zero-based, so the first page stores current_page = 1.
                current_page = pageIndex + 1;
                // Highlights the dot at pageIndex and greys every other one; a null child, where a
                // dot was never added, is skipped.
                for (int i = 0; i < total_page; i++) {
                    TextView child = (TextView) mLl_point.getChildAt(i);
                    if (i == pageIndex) {
                        if (child != null) {
                            child.setBackgroundResource(R.drawable.bg_point);
                        }
                    } else {
                        if (child != null) {
                            child.setBackgroundResource(R.drawable.bg_point_grey);
                        }
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        // The snap helper makes swipes stop on page boundaries, which triggers the page selection
        // callback.
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(mRecyclerView);
        // The adapter receives the current mList, which is still the initial empty list at this
        // point in onCreate.
        mGiftAdapter = new GiftAdapter(mList, mContext);
        mRecyclerView.setAdapter(mGiftAdapter);

    }

    /**
     * Appends total_page dots to mLl_point with the first one highlighted; a page count of zero or
     * less adds nothing.
     */
    private void addPoint() {
        if (total_page > 0) {
            for (int i = 0; i < total_page; i++) {
                TextView view = new TextView(mContext);
                // -2 is WRAP_CONTENT, but both sizes are overwritten just below.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-
                        2, -2);
                // Each dot is a 5dp square with a 12dp gap on its left.
                params.width = SizeUtils.dp2px(5, mContext);
                params.height = SizeUtils.dp2px(5, mContext);
                params.leftMargin = SizeUtils.dp2px(12, mContext);
                view.setLayoutParams(params);
                if (i == 0) {
                    view.setBackgroundResource(R.drawable.bg_point);
                } else {
                    view.setBackgroundResource(R.drawable.bg_point_grey);
                }
                mLl_point.addView(view);
            }
        }
    }

    /**
     * Callback fired by the confirm button, receiving the chosen gift, or null if none has been
     * picked.
     */
    public interface onDaShangInterface {
        void onDashang(GiftInfo info);
    }
}
