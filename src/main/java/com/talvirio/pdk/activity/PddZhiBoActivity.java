/*
 * Shows a paged list of live rooms loaded from /live_pdd/list, plus a banner image and a web link
 * loaded from /live_pdd/index, and builds shareable poster images for a chosen room. Requests are
 * started from the shared normal thread pool through HttpSenderPlus, and their callbacks post view
 * updates back with runOnUiThread. The page field is shared by pull-to-refresh, load-more and the
 * scroll listener, and each list response compares its own page with it to drop answers that a
 * refresh has superseded. Tapping a row, or its share button, stores the row in chooseData and
 * fetches /live_pdd/url into shareData. Sharing then fills the user card with setShareView,
 * renders a poster with mergeThumbnailBitmap and hands it to ShareSDK for WeChat friends or
 * Moments.
 */
package com.talvirio.pdk.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talvirio.pdk.R;
import com.talvirio.pdk.adapter.PddZhiBoAdapter;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.talvirio.pdk.dialog.PddLiveTipsDialog;
import com.talvirio.pdk.dialog.PddShareDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.PddZbIndex;
import com.talvirio.pdk.model.PddZbShare;
import com.talvirio.pdk.utils.BitmapFillet;
import com.talvirio.pdk.utils.BitmapUtisl;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.RVNestedScrollView;
import com.talvirio.pdk.utils.ShareGoodsDialog;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.TimeUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils_erweima.QRCodeUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

public class PddZhiBoActivity extends Activity
{
    /**
     * Self reference, used as the Context inside the many anonymous callbacks, where a bare this
     * would mean the callback object.
     */
    private PddZhiBoActivity       mPddZhiBoActivity;
    private RecyclerView           lv_pdd_list;
    private LinearLayout           ll_no_live;
    /**
     * Rows gathered across all loaded pages. A page 1 response replaces it with a new list and
     * later pages append to it, so it always holds pages 1 through the last successful one in
     * order.
     */
    List<PddZbIndex>               pddZbIndexArrayList;
    /**
     * Page number of the newest list request. Refresh resets it to 1, load-more and the scroll
     * listener increment it, and a failed later page steps it back. It is written from pool
     * threads and read on the UI thread.
     */
    private int                    page     = 1;
    private PtrClassicFrameLayout  mPcf;
    private PddZhiBoAdapter        pddZhiBoAdapter;
    private ImageView              im_banner;
    private Button                 btn_kaibo;
    /**
     * Banner image address from the last /live_pdd/index response, loaded into im_banner with
     * Glide.
     */
    private String                 image_url;
    /**
     * Web address from the last /live_pdd/index response. The open-live button reads it at click
     * time, so the latest banner response wins.
     */
    private String                 h5_url;
    private RVNestedScrollView     nsv_list;
    /**
     * Card holding avatar, nickname and status message. setShareView fills it and
     * mergeThumbnailBitmap snapshots it into the poster, so it must be filled first.
     */
    private LinearLayout           r_share_user_info;
    /**
     * Shown while a WeChat friend poster is being built and dismissed by whichever ShareSDK
     * callback fires. It stays null until the first friend share.
     */
    private LoadingDialog          loadingDialog;
    /**
     * Parsed /live_pdd/url response for chooseData. The share dialog, the user card and the poster
     * all read it, so each one shows the room fetched most recently.
     */
    private PddZbShare             shareData;
    /**
     * Row picked by the last tap. getShareData sends its room id, so it must be set before any
     * share request starts.
     */
    private PddZbIndex             chooseData;
    private LinearLayout           ll_activity_content;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdd_zhi_bo);
        mPddZhiBoActivity = this;
        ImmersionBar.with(mPddZhiBoActivity)
            .statusBarColor(R.color.topcoloryellow)
            .statusBarDarkFont(true)
            .init();
        lv_pdd_list = (RecyclerView)findViewById(R.id.lv_pdd_list);
        ll_no_live = (LinearLayout)findViewById(R.id.ll_no_live);
        mPcf = (PtrClassicFrameLayout)findViewById(R.id.pcf);
        im_banner = (ImageView)findViewById(R.id.im_banner);
        btn_kaibo = (Button)findViewById(R.id.btn_kaibo);
        r_share_user_info = (LinearLayout)findViewById(R.id.r_share_user_info);
        ll_activity_content = (LinearLayout)findViewById(R.id.ll_activity_content);
        nsv_list = (RVNestedScrollView)findViewById(R.id.nsv_list);
        // Turns off the RecyclerView's own nested scrolling, so the list scrolls as part of the
        // enclosing RVNestedScrollView. That scroll view's position is what drives refresh
        // enabling and load-more further down.
        lv_pdd_list.setNestedScrollingEnabled(false);
        lv_pdd_list.setHasFixedSize(true);
        lv_pdd_list.setNestedScrollingEnabled(false);
        lv_pdd_list.setLayoutManager(new LinearLayoutManager(mPddZhiBoActivity));
        // Listeners are attached before the first load, so a pull that starts during the initial
        // fetch is already handled.
        initPcListener();
        // The list must exist before any response arrives, because the JSON error path calls
        // isEmpty on it.
        pddZbIndexArrayList = new ArrayList<>();
        // Both calls only start asynchronous posts, so the banner and the list can answer in
        // either order. The page field is still 1 here, so the list request asks for the first
        // page.
        ThreadPollFactory.getNormalPool().execute(new Runnable()
        {
            @Override public void run()
            {
                getBanner();
                getPddZbList();
            }
        });
        findViewById(R.id.rl_fanhui).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                finish();
            }
        });
    }

    /**
     * Runs on the UI thread and fills the share card with the avatar bitmap, the nickname and a
     * status message. Its color depends on the status: "0" gives green #01C595, "1" gives red
     * #FF0E3F, and any other value gives gray #B3B8BC. mergeThumbnailBitmap renders this card into
     * the poster afterward, so the card has to be filled before the poster is drawn.
     */
    private void setShareView(Bitmap headBitmap)
    {
        RoundedImageView share_head = (RoundedImageView)findViewById(R.id.share_head);
        TextView share_nickname = (TextView)findViewById(R.id.share_nickname);
        TextView pdd_live_message = (TextView)findViewById(R.id.pdd_live_message);
        share_head.setImageBitmap(headBitmap);
        share_nickname.setText(shareData.getName());
        ImageView pdd_live_status = (ImageView)findViewById(R.id.pdd_live_status);
        LinearLayout.LayoutParams layoutParams =
            (LinearLayout.LayoutParams)pdd_live_status.getLayoutParams();
        if (shareData.getStatus().equals("0"))
        {
            pdd_live_message.setTextColor(Color.parseColor("#01C595"));
            pdd_live_message.setText(shareData.getMessage());
        }
        else if (shareData.getStatus().equals("1"))
        {
            pdd_live_message.setTextColor(Color.parseColor("#FF0E3F"));
            pdd_live_message.setText(shareData.getMessage());
        }
        else
        {
            pdd_live_message.setTextColor(Color.parseColor("#B3B8BC"));
            pdd_live_message.setText(shareData.getMessage());
        }
    }

    /**
     * Wires pull-to-refresh and load-more on the PtrClassicFrameLayout. Both check connectivity
     * first and run the fetches on the pool.
     */
    private void initPcListener()
    {
        mPcf.setPtrHandler(new PtrDefaultHandler()
        {
            @Override public void onRefreshBegin(PtrFrameLayout frame)
            {
                if (NetWork.isNetworkAvalible(mPddZhiBoActivity))
                {
                    ThreadPollFactory.getNormalPool().execute(new Runnable()
                    {
                        @Override public void run()
                        {
                            // Resetting page before fetching makes the list request ask for page
                            // 1. A slower response for an older page then carries a requestPage
                            // greater than page and is discarded. For example, after pages 1 to 3
                            // have loaded, page is 3; a refresh sets it to 1, and a late page 3
                            // answer fails the requestPage > page check.
                            page = 1;
                            getPddZbList();
                            getBanner();
                        }
                    });
                }
                else
                {
                    // Offline, the header is closed at once, because no response will arrive to
                    // call refreshComplete.
                    ToastUtils.show(mPddZhiBoActivity, "网络异常");
                    frame.refreshComplete();
                }
            }

            @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                                       View header)
            {
                // Keeps the default rule for when a pull may start. The scroll listener also
                // disables the whole layout once the scroll view leaves the top.
                return super.checkCanDoRefresh(frame, content, header);
            }
        });
        mPcf.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override public void loadMore()
            {
                if (!NetWork.isNetworkAvalible(mPddZhiBoActivity))
                {
                    ToastUtils.show(mPddZhiBoActivity, "网络异常");
                }
                else
                {
                    ThreadPollFactory.getNormalPool().execute(new Runnable()
                    {
                        @Override public void run()
                        {
                            // Page moves forward before the request, so getPddZbList captures the
                            // new number. If the request fails, onFail steps it back.
                            page++;
                            getPddZbList();
                            getBanner();
                        }
                    });
                }
            }
        });
    }

    /**
     * Posts the page held in page to /live_pdd/list and merges the rows into pddZbIndexArrayList
     * on the UI thread. It also rebuilds or updates the adapter, toggles the empty and activity
     * panels, and ends the refresh animation.
     */
    private void getPddZbList()
    {
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        // Captures page now, because other threads may change page before the response arrives.
        // The callbacks compare this copy with the live field.
        final int requestPage = page;
        params.put("page", String.valueOf(requestPage));
        // Common parameters are merged in through BaseMap.getMapAll before signing, so the sign
        // covers them as well.
        params = BaseMap.getMapAll(params, mPddZhiBoActivity);
        try
        {
            // The sign is computed last, over every entry already in the map. If createSign
            // throws, the request is sent without a sign entry.
            params.put("sign", HttpConBase.createSign(params));
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance()
            .doPost(mPddZhiBoActivity, BaseApplication.getAppurl(), "/live_pdd/list", params,
                new HttpSenderPlus.HttpCallBack()
                {
                    @Override public void onSuccessful(String data)
                    {
                        runOnUiThread(new Runnable()
                        {
                            @TargetApi(Build.VERSION_CODES.M) @RequiresApi(
                                api = Build.VERSION_CODES.M) @Override public void run()
                            {
                                // Drops a response whose page is newer than the current page,
                                // which happens after a refresh has reset page to 1 while a later
                                // page was still loading.
                                if (requestPage > page)
                                {
                                    return;
                                }
                                try
                                {
                                    JSONObject jsonObject = new JSONObject(data);
                                    List<PddZbIndex> pddZbIndexArrayListTemp =
                                        JSON.parseArray(jsonObject.optString("live_pdd"),
                                            PddZbIndex.class);
                                    // A first page starts a new list, so refreshed data replaces
                                    // old rows instead of being appended to them.
                                    if (requestPage == 1)
                                    {
                                        pddZbIndexArrayList = new ArrayList<>();
                                    }
                                    pddZbIndexArrayList.addAll(pddZbIndexArrayListTemp);
                                    // The empty panel reflects the whole accumulated list, not
                                    // only this response, so an empty later page keeps the rows on
                                    // screen.
                                    if (pddZbIndexArrayList.size() <= 0)
                                    {
                                        ll_no_live.setVisibility(View.VISIBLE);
                                    }
                                    else
                                    {
                                        ll_no_live.setVisibility(View.GONE);
                                    }
                                    if (mPcf != null)
                                    {
                                        mPcf.refreshComplete();
                                    }
                                    // Page 1 gets a fresh adapter bound to the new list. Later
                                    // pages pass the grown list to the existing adapter, which is
                                    // set on page 1 before any later page can succeed.
                                    if (requestPage == 1)
                                    {
                                        pddZhiBoAdapter = new PddZhiBoAdapter(mPddZhiBoActivity,
                                            pddZbIndexArrayList, new LinearLayoutHelper());
                                        lv_pdd_list.setAdapter(pddZhiBoAdapter);
                                    }
                                    else
                                    {
                                        pddZhiBoAdapter.setmDatas(pddZbIndexArrayList);
                                    }
                                    // The callbacks are set again after every response, on
                                    // whichever adapter is current, so a new page 1 adapter is
                                    // never left without them.
                                    pddZhiBoAdapter.setButtonCallBack(
                                        new PddZhiBoAdapter.ButtonCallBack()
                                        {
                                            @Override public void OnShare(PddZbIndex data)
                                            {
                                                // Share button: fetch share data with type 1, which
                                                // opens the share dialog when it returns.
                                                chooseData = data;
                                                ThreadPollFactory.getNormalPool()
                                                    .execute(new Runnable()
                                                    {
                                                        @Override public void run()
                                                        {
                                                            getShareData(1);
                                                        }
                                                    });
                                            }

                                            @Override public void OnItemClick(PddZbIndex data)
                                            {
                                                chooseData = data;
                                                // The first row tap ever only shows the tips dialog
                                                // and then stores false under the flag. Every later
                                                // tap fetches share data with type 0, which opens
                                                // the room through ShortUrlHelper. The first tap
                                                // therefore opens nothing.
                                                if (SharedPfUtils.getData(
                                                    mPddZhiBoActivity, "pdd_live_tips_status_show",
                                                    true))
                                                {
                                                    PddLiveTipsDialog pddLiveTipsDialog =
                                                        new PddLiveTipsDialog(mPddZhiBoActivity,
                                                            R.style.custom_dialog2);
                                                    pddLiveTipsDialog.show();
                                                    Window window = pddLiveTipsDialog.getWindow();
                                                    WindowManager.LayoutParams lp =
                                                        window.getAttributes();
                                                    // Fixes the dialog width at 265 dp, while its height
                                                    // follows its content.
                                                    lp.width = UIUtil.dip2px(mPddZhiBoActivity,
                                                        265.0);
                                                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                                    pddLiveTipsDialog.getWindow().setAttributes(lp);
                                                    SharedPfUtils.saveData(mPddZhiBoActivity,
                                                        "pdd_live_tips_status_show", false);
                                                }
                                                else
                                                {
                                                    ThreadPollFactory.getNormalPool()
                                                        .execute(new Runnable()
                                                        {
                                                            @Override public void run()
                                                            {
                                                                getShareData(0);
                                                            }
                                                        });
                                                }
                                            }
                                        });
                                    // View.setOnScrollChangeListener exists only from API 23, so
                                    // older devices get no scroll-driven refresh gating or
                                    // load-more. The listener is replaced on each successful
                                    // response.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                    {
                                        //设置滚动监听
                                        nsv_list.setOnScrollChangeListener(
                                            new View.OnScrollChangeListener()
                                            {
                                                @Override public void onScrollChange(View v,
                                                                                     int scrollX,
                                                                                     int scrollY,
                                                                                     int oldScrollX,
                                                                                     int oldScrollY)
                                                {
                                                    // Pull-to-refresh is enabled only when the scroll
                                                    // view is at its top, so a downward drag lower in
                                                    // the list scrolls instead of refreshing.
                                                    if (scrollY == 0)
                                                    {
                                                        //表示滚动到顶端
                                                        mPcf.setEnabled(true);
                                                    }
                                                    else
                                                    {
                                                        mPcf.setEnabled(false);
                                                    }
                                                    View view = ((RVNestedScrollView)v).getChildAt(0);
                                                    // At the bottom, scrollY equals content height minus
                                                    // viewport height. For example, with content 3000 px
                                                    // tall in a 1800 px viewport, the bottom is reached
                                                    // at scrollY 1200, and page is advanced before the
                                                    // fetch.
                                                    if (scrollY ==
                                                        view.getMeasuredHeight() - v.getMeasuredHeight())
                                                    {
                                                        //加载更多
                                                        ThreadPollFactory.getNormalPool()
                                                            .execute(new Runnable()
                                                            {
                                                                @Override public void run()
                                                                {
                                                                    page++;
                                                                    getPddZbList();
                                                                }
                                                            });
                                                    }
                                                }
                                            });
                                    }
                                    // The activity banner text is shown only when the response has
                                    // a non-empty activity_content value, and hidden otherwise.
                                    String activity_content =
                                        jsonObject.optString("activity_content");
                                    LinearLayout ll_activity_content =
                                        (LinearLayout)findViewById(R.id.ll_activity_content);
                                    if (activity_content != null && !activity_content.isEmpty())
                                    {
                                        ll_activity_content.setVisibility(View.VISIBLE);
                                        TextView tv_activity_content =
                                            (TextView)findViewById(R.id.tv_activity_content);
                                        tv_activity_content.setText(activity_content);
                                    }
                                    else
                                    {
                                        ll_activity_content.setVisibility(View.GONE);
                                    }
                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                    // On a parse error, the empty panel appears only when no rows
                                    // are held, so rows already on screen stay visible.
                                    if (pddZbIndexArrayList.isEmpty())
                                    {
                                        ll_no_live.setVisibility(View.VISIBLE);
                                    }
                                    if (mPcf != null)
                                    {
                                        mPcf.refreshComplete();
                                    }
                                }
                            }
                        });
                    }

                    @Override public void onFail(String msg)
                    {
                        runOnUiThread(new Runnable()
                        {
                            @Override public void run()
                            {
                                ToastUtils.show(mPddZhiBoActivity, msg);
                                // A failure on the first page swaps in an empty adapter and shows
                                // the empty panel. A later page keeps the rows on screen and
                                // steps page back so that page is requested again.
                                if (requestPage > 1)
                                {
                                    // Example: load-more raised page from 2 to 3 and page 3
                                    // failed, so page returns to 2 and the next load-more asks for
                                    // 3 again. If a refresh has meanwhile set page to 1, page no
                                    // longer equals 3 and is left alone.
                                    if (page == requestPage)
                                    {
                                        page--;
                                    }
                                }
                                else
                                {
                                    // Binds an empty adapter, so rows from before a failed refresh
                                    // are cleared along with showing the empty panel.
                                    pddZhiBoAdapter =
                                        new PddZhiBoAdapter(mPddZhiBoActivity, new ArrayList<>(),
                                            new LinearLayoutHelper());
                                    lv_pdd_list.setAdapter(pddZhiBoAdapter);
                                    ll_no_live.setVisibility(View.VISIBLE);
                                }
                                // The refresh header is closed on both paths, so a failed request
                                // never leaves the spinner running.
                                if (mPcf != null)
                                {
                                    mPcf.refreshComplete();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Posts to /live_pdd/index, stores image_url and h5_url, loads the banner, and points the
     * open-live button at the web page.
     */
    private void getBanner()
    {
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params = BaseMap.getMapAll(params, mPddZhiBoActivity);
        try
        {
            params.put("sign", HttpConBase.createSign(params));
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance()
            .doPost(mPddZhiBoActivity, BaseApplication.getAppurl(), "/live_pdd/index", params,
                new HttpSenderPlus.HttpCallBack()
                {
                    @Override public void onSuccessful(String data)
                    {
                        try
                        {
                            JSONObject jsonObject = new JSONObject(data);
                            // optString returns a string even when a key is absent, so these
                            // fields are set on every successful parse.
                            image_url = jsonObject.optString("image_url");
                            h5_url = jsonObject.optString("h5_url");
                            runOnUiThread(new Runnable()
                            {
                                @Override public void run()
                                {
                                    if (image_url != null)
                                    {
                                        // Glide must be started on the UI thread, which is why the
                                        // load is posted through runOnUiThread.
                                        Glide.with(mPddZhiBoActivity)
                                            .load(image_url)
                                            .apply(OtherUtils.getOptions())
                                            .into(im_banner);
                                    }
                                }
                            });
                            // The listener reads h5_url when clicked, so a later banner response
                            // changes where the button leads without setting a new listener.
                            btn_kaibo.setOnClickListener(new View.OnClickListener()
                            {
                                @Override public void onClick(View v)
                                {
                                    Intent webIntent =
                                        new Intent(mPddZhiBoActivity, WebActivity.class);
                                    webIntent.putExtra("url", h5_url);
                                    startActivity(webIntent);
                                }
                            });
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override public void onFail(String msg)
                    {
                        runOnUiThread(new Runnable()
                        {
                            @Override public void run()
                            {
                                ToastUtils.show(mPddZhiBoActivity, msg);
                            }
                        });
                    }
                });
    }

    /***
     * 合并bitmap
     *
     * @param shareType
     */
    private Bitmap mergeThumbnailBitmap(String shareType)
    {
        //合并背景和图片
        Bitmap bannerBitmap = OtherUtils.returnBitmap(shareData.getImage());
        // Runs on a pool thread, because it downloads the banner, every goods thumbnail and no
        // avatar, then draws the poster and starts sharing. The QR code for the share address is
        // written to a timestamped jpg, decoded back into a bitmap and the file deleted, so only
        // the in-memory bitmap is kept.
        String fileName = BitmapUtisl.getFileRoot(mPddZhiBoActivity) + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg";
        QRCodeUtil.createQRImage(shareData.getUrl(), 300, 300, fileName);
        Bitmap qrBitmap = BitmapFactory.decodeFile(fileName);
        new File(fileName).delete();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        boolean isHaveGoodsList = false;
        ArrayList<Bitmap> goodsImageList = new ArrayList<>();
        // Thumbnails are downloaded in list order. A failed download is kept as null, so indexes
        // still line up with getGoodsList for prices.
        if (shareData.getGoodsList() != null && shareData.getGoodsList().size() > 0)
        {
            isHaveGoodsList = true;
            for (int i = 0; i < shareData.getGoodsList().size(); i++)
            {
                Bitmap goodsBitmap =
                    OtherUtils.returnBitmap(shareData.getGoodsList().get(i).getGoods_thumbnail_url());
                goodsImageList.add(goodsBitmap);
            }
        }
        // The canvas is 1080 px wide and 1671 px tall. Goods add 249 px of height, giving 1920,
        // for the row of tiles at y 1100.
        int h=1671;
        if (isHaveGoodsList){
            h=1920;
        }
        // Uses the banner's pixel config when there is a banner and ARGB_8888 otherwise.
        Bitmap bitmap = Bitmap.createBitmap(1080, h,
            bannerBitmap != null ? bannerBitmap.getConfig() : Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //实例化原图位图，判断不为空，绘制位图
        //绘制背景
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        Paint paint = new Paint();//创建画笔
        //1.绘制banner
        if (bannerBitmap != null)
        {
            // The banner is scaled to a 1080 × 1080 square at the top, so it fills the width above
            // the goods row at y 1100.
            Bitmap newbitmap = BitmapUtisl.getbitmap(bannerBitmap, 1080, 1080);
            canvas.drawBitmap(newbitmap, 0, 0, paint);
            canvas.save();
        }
        //2.绘制商品
        if (isHaveGoodsList)
        {
            int goods_size = 249;
            int padding_left=27;
            int padding_height=1100;
            isHaveGoodsList = true;
            //绘制商品图片
            for (int i = 0; i < goodsImageList.size(); i++)
            {
                // A null thumbnail leaves its slot empty, but the dark overlay and its text are
                // still drawn there by the next loop.
                if (goodsImageList.get(i) != null)
                {
                    Bitmap newbitmap = BitmapUtisl.getbitmap(goodsImageList.get(i), goods_size, goods_size);
                    if (i == 0)
                    {
                        canvas.drawBitmap(BitmapFillet.fillet(newbitmap,10,15), 27, padding_height, paint);
                    }
                    else
                    {
                        // Tiles are 249 px wide with 10 px gaps after a 27 px margin, so x is 27 +
                        // i × 259. That gives x 27, 286, 545 and 804 for i from 0 to 3; the i == 0
                        // branch yields the same 27.
                        canvas.drawBitmap(BitmapFillet.fillet(newbitmap,10,15), goods_size * i + i * 10 + padding_left, padding_height, paint);
                    }
                    canvas.save();
                }
            }
            //遮罩层
            for (int i = 0; i < goodsImageList.size(); i++)
            {
                // Each overlay is a black 249 px square drawn with alpha 100 of 255, so the
                // thumbnail below shows through at reduced brightness.
                Bitmap target = Bitmap.createBitmap(goods_size, goods_size, Bitmap.Config.RGB_565);
                target.eraseColor(Color.parseColor("#000000"));
                Paint alphaPaint = new Paint();
                alphaPaint.setAlpha(100);
                //绘制券后文字
                Paint paintZhezhao = new Paint();
                paintZhezhao.setTextSize((float)32);
                paintZhezhao.setColor(Color.WHITE);
                paintZhezhao.setFlags(Paint.ANTI_ALIAS_FLAG);
                paintZhezhao.setStyle(Paint.Style.FILL);
                Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
                paintZhezhao.setTypeface(font);
                //绘制金额文字
                Paint paintJiage = new Paint();
                paintJiage.setTextSize((float)45);
                paintJiage.setColor(Color.WHITE);
                paintJiage.setFlags(Paint.ANTI_ALIAS_FLAG);
                paintJiage.setStyle(Paint.Style.FILL);
                paintJiage.setTypeface(font);
                if (i == 0)
                {
                    //绘制遮罩
                    canvas.drawBitmap(BitmapFillet.fillet(target,10,15), 27, padding_height, alphaPaint);
                    //绘制文字
                    canvas.drawText("券后￥", 27 + 12, padding_height + 230, paintZhezhao);
                    // For price tiles, the label "券后￥" sits 12 px in and the amount 112 px in,
                    // both on baseline y 1330, which is 230 px into the tile.
                    canvas.drawText(shareData.getGoodsList().get(i).getMoney(), 27 + 112, padding_height + 230, paintJiage);
                }
                else
                {
                    //绘制遮罩
                    canvas.drawBitmap(BitmapFillet.fillet(target,10,15), goods_size * i + i * 10 + padding_left, padding_height, alphaPaint);
                    //绘制文字
                    if (i == 3){
                        // The fourth tile shows a goods count instead of a price: the total with
                        // "件" on baseline 1210 and "商品" on 1260, both at x 884 and size 40.
                        paintZhezhao.setTextSize((float)40);
                        canvas.drawText(shareData.getGoods_total()+"件", goods_size * i + i * 10 + padding_left+80, padding_height+110, paintZhezhao);
                        canvas.drawText("商品", goods_size * i + i * 10 + padding_left+80, padding_height+160, paintZhezhao);
                    }else {
                        canvas.drawText("券后￥", goods_size * i + i * 10 + padding_left + 12, padding_height + 230, paintZhezhao);
                        canvas.drawText(shareData.getGoodsList().get(i).getMoney(), goods_size * i + i * 10 + padding_left + 112, padding_height + 230, paintJiage);
                    }
                }
            }
        }else {
            isHaveGoodsList=false;
        }
        //3.绘制shareuserinfo
        int top=0;
        // The 249 upward shift of the user card, QR code and caption applies only when
        // getGoodsList() is null or empty. When shifted, the user card moves from y 1400 to 1151.
        if (isHaveGoodsList){
            // top shifts the lower block up by exactly one tile height when there are no goods,
            // matching the shorter 1671 px canvas.
            top=0;
        }else {
            top=249;
        }
        // Snapshots the share card that setShareView filled and draws it 40 px from the left.
        Bitmap newBmp = OtherUtils.loadBitmapFromView(r_share_user_info);
        canvas.drawBitmap(newBmp, 40, 1400-top, paint);
        canvas.save();
        //4.绘制二维码
        if (qrBitmap != null)
        {
            Bitmap newbitmap = BitmapUtisl.getbitmap(qrBitmap, 300, 300);
            // The QR code is scaled to 300 px at x 760. With goods it spans y 1400 to 1700;
            // without goods it spans 1151 to 1451.
            canvas.drawBitmap(newbitmap, 760, 1400-top, paint);
            canvas.save();
        }
        //5.绘制文字
        Paint paint1 = new Paint();//实例化画笔
        paint1.setStyle(Paint.Style.FILL);
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        paint1.setTypeface(font);
        paint1.setColor(Color.parseColor("#000000"));
        paint1.setStrokeWidth(12);
        paint1.setTextSize((float)38);
        // The caption baseline is 50 px below the QR code's bottom edge: 1750 with goods, 1501
        // without.
        canvas.drawText("长按识别二维码", 770, 1750-top, paint1);
        canvas.save();
        //分享
        sendShareImg(bitmap, shareType);
        return bitmap;
    }

    /**
     * 分享到微信
     *
     * @param bitma
     * @param shareType
     */
    private void sendShareImg(Bitmap bitma, String shareType)
    {
        // Share type "0" targets WeChat friends and any other value targets Moments. The same
        // value is tested again below to pick the platform.
        if (shareType.equals("0"))
        {
            ShareGoodsDialog.settingShareSDK(true, Wechat.NAME, "3", "3");
        }
        else
        {
            ShareGoodsDialog.settingShareSDK(true, WechatMoments.NAME, "4", "4");
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        // The poster is passed as image data, so nothing is written to disk for the share.
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(bitma);
        Platform plat = null;
        if (shareType.equals("0"))
        {
            plat = ShareSDK.getPlatform(Wechat.NAME);
        }
        else
        {
            plat = ShareSDK.getPlatform(WechatMoments.NAME);
        }
        plat.setPlatformActionListener(new PlatformActionListener()
        {
            @Override public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap)
            {
                // 分享回调
                BaseApplication.isShareSuccess = true;
                runOnUiThread(new Runnable()
                {
                    @Override public void run()
                    {
                        // The dialog is created only by the friend share path, so the null check
                        // covers Moments shares made before any friend share.
                        if (loadingDialog != null)
                        {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }

            @Override public void onError(Platform platform, int i, Throwable throwable)
            {
                // 分享回调
                runOnUiThread(new Runnable()
                {
                    @Override public void run()
                    {
                        if (loadingDialog != null)
                        {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }

            @Override public void onCancel(Platform platform, int i)
            {
                // 分享回调
                runOnUiThread(new Runnable()
                {
                    @Override public void run()
                    {
                        if (loadingDialog != null)
                        {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }
        });
        plat.share(sp);
    }

    /**
     * Fetches /live_pdd/url for chooseData's room. Type 1 opens the share dialog and type 0 opens
     * the room through ShortUrlHelper. It needs chooseData to be set beforehand.
     */
    private void getShareData(int type)
    {
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params.put("room_id", chooseData.getRoomId());
        params.put("type", String.valueOf(type));
        params = BaseMap.getMapAll(params, mPddZhiBoActivity);
        try
        {
            params.put("sign", HttpConBase.createSign(params));
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance()
            .doPost(mPddZhiBoActivity, BaseApplication.getAppurl(), "/live_pdd/url", params,
                new HttpSenderPlus.HttpCallBack()
                {
                    @Override public void onSuccessful(String data)
                    {
                        // shareData is replaced on the network callback's thread, before the UI
                        // step that reads it.
                        shareData = JSON.parseObject(data, PddZbShare.class);
                        runOnUiThread(new Runnable()
                        {
                            @Override public void run()
                            {
                                if (type == 1)
                                {
                                    showShareDialog();
                                }
                                else
                                {
                                    ShortUrlHelper.getInstance()
                                        .toPddDetail(mPddZhiBoActivity, shareData.getUrl());
                                }
                            }
                        });
                    }

                    @Override public void onFail(String msg)
                    {
                        runOnUiThread(new Runnable()
                        {
                            @Override public void run()
                            {
                                ToastUtils.show(mPddZhiBoActivity, msg);
                            }
                        });
                    }
                });
    }

    /**
     * Opens the share dialog for shareData. Both share choices fetch the avatar on the pool, fill
     * the card on the UI thread, then return to the pool to build the poster. The friend path
     * differs only in showing a non-cancelable loading dialog and passing "0".
     */
    private void showShareDialog()
    {
        PddShareDialog pddShareDialog =
            new PddShareDialog(mPddZhiBoActivity, R.style.FullHeightDialog, shareData.getContent(),
                shareData.getUrl());
        pddShareDialog.show();
        pddShareDialog.setOnChooseShareType(new PddShareDialog.OnChooseShareType()
        {
            @Override public void OnCopy()
            {
            }

            @Override public void OnFriend()
            {
                ThreadPollFactory.getNormalPool().execute(new Runnable()
                {
                    @Override public void run()
                    {
                        // The avatar download runs on the pool and setShareView runs on the UI
                        // thread, so the card has its picture before the poster snapshots it.
                        Bitmap headBitmap = OtherUtils.returnBitmap(shareData.getAvatarUrl());
                        runOnUiThread(new Runnable()
                        {
                            @Override public void run()
                            {
                                setShareView(headBitmap);
                                ImageView view = (ImageView)findViewById(R.id.test);
                                // An earlier loading dialog that is still showing is closed, so
                                // only the newest one is tracked and later dismissed by the share
                                // callbacks.
                                if (loadingDialog != null && loadingDialog.isShowing())
                                {
                                    loadingDialog.dismiss();
                                }
                                loadingDialog =
                                    new LoadingDialog(mPddZhiBoActivity, R.style.custom_dialog2);
                                loadingDialog.setCancelable(false);
                                loadingDialog.show();
                                ThreadPollFactory.getNormalPool().execute(new Runnable()
                                {
                                    @Override public void run()
                                    {
                                        try
                                        {
                                            // Waits 200 ms on the pool thread after setShareView
                                            // has updated the card on the UI thread, before
                                            // mergeThumbnailBitmap snapshots that card.
                                            Thread.sleep(200);
                                        }
                                        catch (InterruptedException e)
                                        {
                                            e.printStackTrace();
                                        }
                                        mergeThumbnailBitmap("0");
                                    }
                                });
                            }
                        });
                    }
                });
            }

            @Override public void OnMoments()
            {
                ThreadPollFactory.getNormalPool().execute(new Runnable()
                {
                    @Override public void run()
                    {
                        Bitmap headBitmap = OtherUtils.returnBitmap(shareData.getAvatarUrl());
                        runOnUiThread(new Runnable()
                        {
                            @Override public void run()
                            {
                                setShareView(headBitmap);
                                ImageView view = (ImageView)findViewById(R.id.test);
                                ThreadPollFactory.getNormalPool().execute(new Runnable()
                                {
                                    @Override public void run()
                                    {
                                        try
                                        {
                                            Thread.sleep(200);
                                        }
                                        catch (InterruptedException e)
                                        {
                                            e.printStackTrace();
                                        }
                                        // Moments follows the friend flow without a loading dialog
                                        // and passes "1", which sendShareImg maps to Moments.
                                        mergeThumbnailBitmap("1");
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }
}
